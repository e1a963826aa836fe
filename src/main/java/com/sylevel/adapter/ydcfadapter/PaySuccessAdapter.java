/*
 * Binds a list of PaySuccessShow records to list rows. Each row is a horizontal LinearLayout
 * holding a first part inflated from pay_success_info_list_gd and a second part from
 * pay_success_info_list. getView builds the row and a ViewHolder of its text views only when no
 * recycled view is offered. It then fills the fields, sets or clears the click listeners and
 * records the second part in mArrayListMovable. The context must be an Activity, because getView
 * casts it to one to reach its layout inflater.
 */
package com.sylevel.adapter.ydcfadapter;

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
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.dao.entity.cxbk.PaySuccessShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class PaySuccessAdapter extends BaseAdapter {
	/**
	 * getView appends each row's movable view to this list once; a recycled row is not added
	 * again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Backing rows. getCount treats null as zero rows, but getItem and getView read the list
	 * directly.
	 */
	private ArrayList<PaySuccessShow> list;
	private Context context;

	public PaySuccessAdapter(Context context, ArrayList<PaySuccessShow> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check, so an index outside 0..size-1 throws from ArrayList.get.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new container is made on every call, but it only becomes the row when convertView is
		// null; a recycled row keeps its own container.
		LinearLayout linear = new LinearLayout(context.getApplicationContext());
		linear.setOrientation(LinearLayout.HORIZONTAL);

		// Both parts are inflated with attachToRoot false and then added to the container, so they
		// take layout params from parent but belong only to this row.
		if (convertView == null) {
			View convertViewFix = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_success_info_list_gd, parent, false);
			View convertViewMovable = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.pay_success_info_list, parent, false);

			linear.addView(convertViewFix);
			linear.addView(convertViewMovable);

			// findViewById on the container searches the first part before the second, so if an id
			// appeared in both layouts the first part's view would be returned.
			holder = new ViewHolder();
			holder.tv_xh = ((TextView) linear.findViewById(R.id.tv_xh));
			holder.tv_contno = ((TextView) linear
					.findViewById(R.id.psContNoItem));
			holder.tv_appntname = ((TextView) linear
					.findViewById(R.id.psAppntNameItem));
			holder.tv_riskname = ((TextView) linear
					.findViewById(R.id.psRiskNameItem));
			holder.tv_amnt = ((TextView) linear.findViewById(R.id.psAmntItem));
			holder.tv_sumprem = ((TextView) linear
					.findViewById(R.id.psSumpremItem));
			holder.tv_paytodate = ((TextView) linear
					.findViewById(R.id.psPayToDateItem));
			holder.tv_payyears = ((TextView) linear
					.findViewById(R.id.psPayYearsItem));
			holder.tv_paycount = ((TextView) linear
					.findViewById(R.id.psPayCountItem));
			holder.tv_bankdealdate = ((TextView) linear
					.findViewById(R.id.psBankDealDateItem));

			convertView = linear;
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// Row shading alternates by position: index 0 gets thingray, 1 gets
		// finadiagnosisbackground and 2 gets thingray again. index is never negative, so one of
		// the two branches always applies.
		if (index % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (index % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PaySuccessShow psentity = list.get(index);

		// Shows a 1-based row number, so index 4 displays "5".
		holder.tv_xh.setText((index + 1) + "");

		holder.tv_contno.setText(psentity.getCONTNO());
		// Underlines the two fields that get click listeners below. The flag is added to the
		// existing paint flags.
		holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_appntname.setText(psentity.getAPPNTNAME());
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_riskname.setText(psentity.getRISKNAME());
		holder.tv_amnt.setText(psentity.getAMNT());
		holder.tv_sumprem.setText(psentity.getSUMPREM());

		// String.valueOf lets a null value compare as "null", which falls to the else branch. When
		// the value is "1000", the row shows 1 pay year, 1 payment and a blank paid-to date
		// instead of the stored values.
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

		// Listeners are reassigned on every bind and set to null when the value is missing.
		// Otherwise a recycled row would keep a listener that opens the previous row's record.
		if (!StringUtil.isNullOrEmpty(psentity.getAPPNTNO())) {
			holder.tv_appntname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// psentity is captured at bind time, so the click opens the customer shown in
					// this row, passed as the "CustNo" extra.
					Intent intent = new Intent(context,
							SecondDimensionActivity.class);
					intent.putExtra("CustNo",
							String.valueOf(psentity.getAPPNTNO()));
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
					Intent intent = new Intent(context, ContInfoActivity.class);
					intent.putExtra("ContNo",
							String.valueOf(psentity.getCONTNO()));
					context.startActivity(intent);

				}
			});
		} else {
			holder.tv_contno.setOnClickListener(null);
		}
		// Tapping the risk name shows it in a short toast. The listener is cleared in the same way
		// as the other two when there is no name.
		if (!StringUtil.isNullOrEmpty(psentity.getRISKNAME())) {
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, psentity.getRISKNAME().toString(),
							Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			holder.tv_riskname.setOnClickListener(null);
		}
		if (!mArrayListMovable.contains(((ViewGroup) convertView).getChildAt(1))) {
			mArrayListMovable.add(((ViewGroup) convertView).getChildAt(1));
		}
		return convertView;
	}

	/**
	 * Caches the row's text views so that a recycled row skips findViewById. It is stored as the
	 * container's tag.
	 */
	static class ViewHolder {

		TextView tv_xh, tv_contno, tv_appntname, tv_riskname, tv_amnt,
				tv_sumprem, tv_paytodate, tv_payyears, tv_paycount,
				tv_bankdealdate;
	}

}
