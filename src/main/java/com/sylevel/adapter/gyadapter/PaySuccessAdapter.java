/*
 * Shows PaySuccessShow records as rows that pair a fixed left layout with a movable right layout
 * in one horizontal LinearLayout. getView inflates the pair only for a null convertView, caches
 * ten TextViews in a ViewHolder set as the row's tag, and then binds the record at that position.
 * Tapping the contract number or applicant name, when their keys are non-empty, starts another
 * Activity, and tapping a non-empty risk name shows it in a toast. Each row's movable half is
 * added once to the public mArrayListMovable.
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
import com.sylevel.dao.entity.cxbk.PaySuccessShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

/**
 * 类描述:划款成功数据的适配器
 */
public class PaySuccessAdapter extends BaseAdapter {
	private ArrayList<PaySuccessShow> list;
	/**
	 * Gets child 1 of each row (the movable layout) on getView calls, adding each view only once.
	 */
	public ArrayList<View> mArrayListMovable;
	private Context context;

	/**
	 * The cast in getView means context must be an Activity; a null list is allowed and shows no
	 * rows.
	 */
	public PaySuccessAdapter(Context context, ArrayList<PaySuccessShow> list) {
		this.context = context;
		this.list = list;
		mArrayListMovable = new ArrayList<View>();
	}

	@Override
	public int getCount() {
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

		// Only kept when convertView is null; otherwise the recycled row, with its holder in the
		// tag, is reused.
		LinearLayout multiView = new LinearLayout(
				context.getApplicationContext());
		multiView.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			View fixview = ((Activity) context).getLayoutInflater().inflate(
					R.layout.pay_success_info_list_gd, parent, false);
			View movableview = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_success_info_list, parent, false);
			// 将固定不动的和可以移动的列表项layout加入到主列表项中
			multiView.addView(fixview);
			// Added after fixview, so the movable layout is child 1, which is what
			// mArrayListMovable collects.
			multiView.addView(movableview);
			holder = new ViewHolder();
			holder.tv_xh = (TextView) multiView.findViewById(R.id.tv_xh);
			holder.tv_contno = (TextView) multiView
					.findViewById(R.id.psContNoItem);
			holder.tv_appntname = (TextView) multiView
					.findViewById(R.id.psAppntNameItem);
			holder.tv_riskname = (TextView) multiView
					.findViewById(R.id.psRiskNameItem);
			holder.tv_amnt = (TextView) multiView.findViewById(R.id.psAmntItem);
			holder.tv_sumprem = (TextView) multiView
					.findViewById(R.id.psSumpremItem);
			holder.tv_paytodate = (TextView) multiView
					.findViewById(R.id.psPayToDateItem);
			holder.tv_payyears = (TextView) multiView
					.findViewById(R.id.psPayYearsItem);
			holder.tv_paycount = (TextView) multiView
					.findViewById(R.id.psPayCountItem);
			holder.tv_bankdealdate = (TextView) multiView
					.findViewById(R.id.psBankDealDateItem);
			convertView = multiView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}// end if..else
		// Recycled rows keep their previous background, so it is set each time: position 0
		// thingray, position 1 finadiagnosisbackground, position 2 thingray.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PaySuccessShow psentity = list.get(position);
		// The first row shows 1, the tenth shows 10.
		holder.tv_xh.setText(String.valueOf(position + 1));
		holder.tv_contno.setText(psentity.getCONTNO());
		// Adding the flag with OR is idempotent, so repeated binds don't alter it; the underline
		// is set even when the contract number is empty.
		holder.tv_contno.getPaint().setFlags(
				holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
		holder.tv_appntname.setText(psentity.getAPPNTNAME());
		holder.tv_appntname.getPaint().setFlags(
				holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
		holder.tv_riskname.setText(psentity.getRISKNAME());
		holder.tv_amnt.setText(psentity.getAMNT());
		holder.tv_sumprem.setText(psentity.getSUMPREM());
		// A pay-years value that reads 1000 shows as 1 year and 1 payment with no paid-to date; a
		// value of 20 shows 20 with the record's own date and count.
		if ("1000".equals(String.valueOf(psentity.getPAYYEARS()))) {
			holder.tv_payyears.setText("1");
			holder.tv_paycount.setText("1");
			holder.tv_paytodate.setText("");
		} else {
			holder.tv_payyears.setText(psentity.getPAYYEARS());
			holder.tv_paytodate.setText(psentity.getPAYTODATE());
			holder.tv_paycount.setText(psentity.getPAYCOUNT());
		}
		holder.tv_bankdealdate.setText(psentity.getBANKDEALDATE());

		/*-------------------------------------点击具体事件-------------------------------------------------------------*/

		if (!StringUtil.isNullOrEmpty(psentity.getAPPNTNO())) {
			// The listener is replaced or cleared on every bind so a recycled row never opens the
			// previous record's customer; APPNTNO goes out as the CustNo extra.
			holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							SecondDimensionActivity.class);
					intent.putExtra("CustNo", String.valueOf(psentity
							.getAPPNTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_appntname.setOnClickListener(null);
		}
		if (!StringUtil.isNullOrEmpty(psentity.getCONTNO())) {
			holder.tv_contno.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The contract number travels as the ContNo extra to ThreeMenuActivity.
					Intent intent = new Intent(context, ThreeMenuActivity.class);
					intent.putExtra("ContNo",
							String.valueOf(psentity.getCONTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_contno.setOnClickListener(null);
		}
		// A non-empty risk name is shown whole in a short toast; an empty one leaves the cell
		// without a click target.
		if (!StringUtil.isNullOrEmpty(psentity.getRISKNAME())) {
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The toast shows the full risk name.
					Toast.makeText(context, psentity.getRISKNAME().toString(),
							Toast.LENGTH_SHORT).show();

				}
			});
		} else {
			holder.tv_riskname.setOnClickListener(null);
		}

		// The movable half is checked by reference, so rebinding the same row view adds nothing
		// new.
		if (!mArrayListMovable.contains(((ViewGroup) convertView).getChildAt(1))) {
			mArrayListMovable.add(((ViewGroup) convertView).getChildAt(1));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_xh;
		TextView tv_contno;
		TextView tv_appntname;
		TextView tv_riskname;
		TextView tv_amnt;
		TextView tv_sumprem;
		TextView tv_paytodate;
		TextView tv_payyears;
		TextView tv_paycount;
		TextView tv_bankdealdate;
	}
}
