/*
 * Shows PayFailShow records as rows made of a fixed left layout and a movable right layout placed
 * side by side in one horizontal LinearLayout. getView inflates that pair only when no recycled
 * view is given, keeps its TextViews in a ViewHolder set as the row's tag, then binds the record's
 * numbering, underlined policy and applicant cells, pay terms and reason. Underlined cells open
 * other screens through Intents, while risk name and reason show their full text in a toast.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.SecondDimensionActivity;
import com.sylevel.activity.gyactivity.ThreeMenuActivity;
import com.sylevel.dao.entity.cxbk.PayFailShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

/**
 * 类描述:划款失败数据的适配器
 */
public class PayFailAdapter extends BaseAdapter {
	private ArrayList<PayFailShow> list;
	/**
	 * Holds child 1 of each row (the movable layout); a recycled view is added only once.
	 */
	public ArrayList<View> mArrayListMovable;
	private Context context;

	/**
	 * Context must be an Activity, since getView casts it to inflate rows; the list is kept by
	 * reference and may be null.
	 */
	public PayFailAdapter(Context context, ArrayList<PayFailShow> list) {
		this.context = context;
		this.list = list;
		mArrayListMovable = new ArrayList<View>();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Built from the application context and kept only when convertView is null; a recycled
		// row is used as is.
		LinearLayout multiView = new LinearLayout(
				context.getApplicationContext());
		multiView.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			View fixview = ((Activity) context).getLayoutInflater().inflate(
					R.layout.pay_fail_info_list_gd, parent, false);
			View movableview = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_fail_info_list, parent, false);
			// 将固定不动的和可以移动的列表项layout加入到主列表项中
			multiView.addView(fixview);
			// The movable layout is added second, making it child 1 for the lookup at the end of
			// getView.
			multiView.addView(movableview);
			holder = new ViewHolder();
			holder.tv_xh = (TextView) multiView.findViewById(R.id.pfxh);
			holder.tv_polno = (TextView) multiView
					.findViewById(R.id.pfPolnoItem);
			holder.tv_appntname = (TextView) multiView
					.findViewById(R.id.pfAppntNameItem);
			holder.tv_riskname = (TextView) multiView
					.findViewById(R.id.pfRiskNameItem);
			holder.tv_amnt = (TextView) multiView.findViewById(R.id.pfAmntItem);
			holder.tv_sumprem = (TextView) multiView
					.findViewById(R.id.pfSumpremItem);
			holder.tv_paytodate = (TextView) multiView
					.findViewById(R.id.pfPayToDateItem);
			holder.tv_payyears = (TextView) multiView
					.findViewById(R.id.pfPayYearsItem);
			holder.tv_paycount = (TextView) multiView
					.findViewById(R.id.pfPayCountItem);
			holder.tv_bankdealdate = (TextView) multiView
					.findViewById(R.id.pfBankDealDateItem);
			holder.tv_reason = (TextView) multiView
					.findViewById(R.id.pfReasonItem);
			convertView = multiView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}// end if..else
		// Reset on every bind because recycled rows keep their old color; positions are never
		// negative, so even rows get thingray and odd rows finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PayFailShow pfentity = list.get(position);
		// Numbering is 1-based: position 0 shows 1, position 4 shows 5.
		holder.tv_xh.setText(String.valueOf(position + 1));
		holder.tv_polno.setText(String.valueOf(pfentity.getPOLNO()));
		// OR-ing the flag leaves it unchanged on repeat binds of a recycled row; the underline is
		// drawn even when the policy number is empty and no click target is set.
		holder.tv_polno.getPaint().setFlags(holder.tv_polno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
		holder.tv_appntname.setText(String.valueOf(pfentity.getAPPNTNAME()));
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
		holder.tv_riskname.setText(String.valueOf(pfentity.getRISKNAME()));
		holder.tv_amnt.setText(String.valueOf(pfentity.getAMNT()));
		holder.tv_sumprem.setText(String.valueOf(pfentity.getSUMPREM()));

		// The value is turned into text for the check: when it reads 1000, years and count both
		// show 1 and the paid-to date is blank; any other value fills all three from the record.
		if ("1000".equals(String.valueOf(pfentity.getPAYYEARS()))) {
			holder.tv_payyears.setText("1");
			holder.tv_paycount.setText("1");
			holder.tv_paytodate.setText("");
		} else {
			holder.tv_payyears.setText(pfentity.getPAYYEARS());
			holder.tv_paytodate.setText(pfentity.getPAYTODATE());
			holder.tv_paycount.setText(pfentity.getPAYCOUNT());
		}
		holder.tv_bankdealdate.setText(pfentity.getBANKDEALDATE());
		holder.tv_reason.setText(String.valueOf(pfentity.getREASON()));

		/*-------------------------------------点击具体事件-------------------------------------------------------------*/

		if (!StringUtil.isNullOrEmpty(pfentity.getAPPNTNO())) {
			// Each click target is set only when its key is non-empty and cleared with null
			// otherwise, so a recycled row cannot open a screen for the record it showed before;
			// APPNTNO goes out as the CustNo extra.
			holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							SecondDimensionActivity.class);
					intent.putExtra("CustNo", String.valueOf(pfentity
							.getAPPNTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_appntname.setOnClickListener(null);
		}
		if (!StringUtil.isNullOrEmpty(pfentity.getPOLNO())) {
			holder.tv_polno.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The policy number travels to ThreeMenuActivity under the extra name ContNo.
					Intent intent = new Intent(context, ThreeMenuActivity.class);
					intent.putExtra("ContNo",
							String.valueOf(pfentity.getPOLNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_polno.setOnClickListener(null);
		}
		if (!StringUtil.isNullOrEmpty(pfentity.getRISKNAME())) {
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The toast shows the full risk name, which may not fit in the cell.
					Toast.makeText(context, pfentity.getRISKNAME().toString(),
							Toast.LENGTH_SHORT).show();

				}
			});
		} else {
			holder.tv_riskname.setOnClickListener(null);
		}
		if (!StringUtil.isNullOrEmpty(pfentity.getREASON())) {
			// Like the risk name, a non-empty reason is shown whole in a short toast when its cell
			// is tapped.
			holder.tv_reason.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast
							.makeText(context, pfentity.getREASON().toString(),
									Toast.LENGTH_SHORT).show();

				}
			});
		} else {
			holder.tv_reason.setOnClickListener(null);
		}

		// Child 1 of the row is the movable layout; views compare by reference, so each recycled
		// row view is listed once.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_xh;
		TextView tv_polno;
		TextView tv_appntname;
		TextView tv_riskname;
		TextView tv_amnt;
		TextView tv_sumprem;
		TextView tv_paytodate;
		TextView tv_payyears;
		TextView tv_paycount;
		TextView tv_bankdealdate;
		TextView tv_reason;
	}
}
