/*
 * Presents PayFailShow records as list rows, each made of a fixed part and a movable part placed
 * side by side in a horizontal LinearLayout. A null backing list counts as empty. getView builds
 * the parts and a ViewHolder only when no recycled row is given. On every call it sets the
 * background, the texts and the underlines, and replaces or clears click listeners depending on
 * whether each field has a value. The listeners open SecondDimensionActivity or ContInfoActivity,
 * or show short toasts. Each row's movable part is collected once into the public
 * mArrayListMovable.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.dao.entity.cxbk.PayFailShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class PayFailAdapter extends BaseAdapter {

	/**
	 * Holds child 1 (the movable part) of each returned row. Each row's movable part is added
	 * once; reused rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Must be an Activity, because getView casts it for the inflater and uses it to start
	 * activities and show toasts.
	 */
	private Context context;
	private ArrayList<PayFailShow> list;

	public PayFailAdapter(Context context, ArrayList<PayFailShow> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list never asks getView for a position and list.get
		// is not reached there; getItem still indexes the list directly.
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
		// Becomes the row only when convertView is null; a recycled row is refilled instead.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {

			// The fixed part is added first, so the movable part is child 1 for the getChildAt(1)
			// lookup at the end.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.pay_fail_info_list_gd, parent, false);

			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_fail_info_list, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();

			holder.tv_xh = (TextView) view.findViewById(R.id.pfxh);
			holder.tv_polno = (TextView) view.findViewById(R.id.pfPolnoItem);
			holder.tv_appntname = (TextView) view
					.findViewById(R.id.pfAppntNameItem);
			holder.tv_riskname = (TextView) view
					.findViewById(R.id.pfRiskNameItem);
			holder.tv_amnt = (TextView) view.findViewById(R.id.pfAmntItem);
			holder.tv_sumprem = (TextView) view.findViewById(R.id.pfSumpremItem);
			holder.tv_paytodate = (TextView) view
					.findViewById(R.id.pfPayToDateItem);
			holder.tv_payyears = (TextView) view
					.findViewById(R.id.pfPayYearsItem);
			holder.tv_paycount = (TextView) view
					.findViewById(R.id.pfPayCountItem);
			holder.tv_bankdealdate = (TextView) view
					.findViewById(R.id.pfBankDealDateItem);
			holder.tv_reason = (TextView) view.findViewById(R.id.pfReasonItem);

			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Positions are never negative, so the two branches cover every row: even positions get
		// thingray and odd ones get finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PayFailShow pfentity = list.get(position);

		// One-based row number: position 0 shows "1".
		holder.tv_xh.setText(String.valueOf(position + 1));
		holder.tv_polno.setText(String.valueOf(pfentity.getPOLNO()));
		// The underline is added to the existing paint flags.
		holder.tv_polno.getPaint().setFlags(holder.tv_polno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_appntname.setText(String.valueOf(pfentity.getAPPNTNAME()));
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
		holder.tv_riskname.setText(String.valueOf(pfentity.getRISKNAME()));
		holder.tv_amnt.setText(String.valueOf(pfentity.getAMNT()));
		holder.tv_sumprem.setText(String.valueOf(pfentity.getSUMPREM()));

		// The match is on the string form of PAYYEARS. A "1000" value shows years and count as "1"
		// and blanks the pay-to date; any other value shows the three fields as the record holds
		// them.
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

		// 复用的行可能带有上一条数据的点击事件，数据为空时清除
		if (!StringUtil.isNullOrEmpty(pfentity.getAPPNTNO())) {
			// pfentity is final and captured, so a click opens the customer screen for the record
			// bound now, passing APPNTNO as "CustNo".
			holder.tv_appntname.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							SecondDimensionActivity.class);
					intent.putExtra("CustNo",
							String.valueOf(pfentity.getAPPNTNO()));
					context.startActivity(intent);

				}
			});
		} else {
			holder.tv_appntname.setOnClickListener(null);
		}

		if (!StringUtil.isNullOrEmpty(pfentity.getPOLNO())) {
			// Opens ContInfoActivity for this record's POLNO under the key "ContNo"; when POLNO is
			// empty, the else branch removes any listener left by the row's earlier position.
			holder.tv_polno.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ContInfoActivity.class);
					intent.putExtra("ContNo",
							String.valueOf(pfentity.getPOLNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_polno.setOnClickListener(null);
		}

		if (!StringUtil.isNullOrEmpty(pfentity.getRISKNAME())) {
			// RISKNAME and REASON are shown in full as short toasts, and only when the field has a
			// value at bind time.
			holder.tv_riskname.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Toast.makeText(context,
							pfentity.getRISKNAME().toString(), Toast.LENGTH_SHORT)
							.show();
				}
			});
		} else {
			holder.tv_riskname.setOnClickListener(null);
		}

		if (!StringUtil.isNullOrEmpty(pfentity.getREASON())) {
			holder.tv_reason.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context,
							pfentity.getREASON().toString(), Toast.LENGTH_SHORT)
							.show();
				}
			});
		} else {
			holder.tv_reason.setOnClickListener(null);
		}
		// The movable part of a recycled row is already in the list, so contains keeps it from
		// being added twice.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	/**
	 * Created once per built row and kept as its tag; each field is looked up once from one of the
	 * two inflated parts.
	 */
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
