/*
 * Lists failed-payment records in rows built from a fixed and a movable layout inside a horizontal
 * LinearLayout, and collects each row's movable child in mArrayListMovable. Each bind fills eleven
 * fields from the record, including a 1-based row number, and underlines the policy number and
 * applicant name. Click listeners are installed only when StringUtil.isNullOrEmpty reports a value
 * for the field. Otherwise the listener is cleared, so a recycled row never keeps an action from
 * the record it showed before. The applicant name opens CustInfoInsertActivity, the policy number
 * opens ContInfoActivity under the "ContNo" key, and the risk name and reason show toasts.
 */
package com.sylevel.adapter;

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
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.cxbk.PayFailShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class PayFailAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<PayFailShow> list;
	
	/**
	 * Gains one movable child per row view created; the check at the end of getView keeps out
	 * duplicates.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public PayFailAdapter(Context context, ArrayList<PayFailShow> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView are not called for it.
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

		// Only used when there is no recycled view; a reused row replaces it.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		if (convertView == null) {
			// The cast needs an Activity context; the fixed part becomes child 0 and the movable
			// part child 1.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.pay_fail_info_list_gd, parent, false);  
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.pay_fail_info_list, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			holder.tv_xh = (TextView) view.findViewById(R.id.pfxh);
			holder.tv_polno = (TextView) view.findViewById(R.id.pfPolnoItem);
			holder.tv_appntname = (TextView) view.findViewById(R.id.pfAppntNameItem);
			holder.tv_riskname = (TextView) view.findViewById(R.id.pfRiskNameItem);
			holder.tv_amnt = (TextView) view.findViewById(R.id.pfAmntItem);
			holder.tv_sumprem = (TextView) view.findViewById(R.id.pfSumpremItem);
			holder.tv_paytodate = (TextView) view.findViewById(R.id.pfPayToDateItem);
			holder.tv_payyears = (TextView) view.findViewById(R.id.pfPayYearsItem);
			holder.tv_paycount = (TextView) view.findViewById(R.id.pfPayCountItem);
			holder.tv_bankdealdate = (TextView) view.findViewById(R.id.pfBankDealDateItem);
			holder.tv_reason= (TextView) view.findViewById(R.id.pfReasonItem);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both parities set a colour, so recycled rows always get the colour for their current
		// position.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Declared final so the listeners below can capture the record.
		final PayFailShow pfentity = list.get(position);
		// The row number is 1-based: position 2 shows "3".
		holder.tv_xh.setText((position+1)+"");
		holder.tv_polno.setText(String.valueOf(pfentity.getPOLNO()));
		// The underline is applied on every bind, and ORing it into the existing flags makes
		// repeats harmless.
		holder.tv_polno.getPaint().setFlags(holder.tv_polno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
		holder.tv_appntname.setText(String.valueOf(pfentity.getAPPNTNAME()));
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
		holder.tv_riskname.setText(String.valueOf(pfentity.getRISKNAME()));
		holder.tv_amnt.setText(String.valueOf(pfentity.getAMNT()));
		holder.tv_sumprem.setText(String.valueOf(pfentity.getSUMPREM()));
		// Comparing the text form with String.valueOf works whatever type the getter returns. For
		// "1000", the row shows 1 year, 1 payment and an empty paid-to date.
		if ("1000".equals(String.valueOf(pfentity.getPAYYEARS()))) {
			holder.tv_payyears.setText("1");
			holder.tv_paycount.setText("1");
			holder.tv_paytodate.setText("");
		} else {
			holder.tv_payyears.setText(pfentity.getPAYYEARS());
			holder.tv_paytodate.setText(pfentity.getPAYTODATE());
			holder.tv_paycount.setText(pfentity.getPAYCOUNT());
		}
		// The reason is shown as text here, and can also be read in full through the toast below.
		holder.tv_bankdealdate.setText(pfentity.getBANKDEALDATE());
		holder.tv_reason.setText(String.valueOf(pfentity.getREASON()));
		/**投保人响应监听**/
		if(!StringUtil.isNullOrEmpty(pfentity.getAPPNTNO())){
			holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,CustInfoInsertActivity.class);
					intent.putExtra("CustNo", String.valueOf(pfentity.getAPPNTNO()));
					context.startActivity(intent);
				}

			});
		} else {
			// Clearing here matters because a recycled row would otherwise keep the previous
			// record's listener and open the wrong customer.
			holder.tv_appntname.setOnClickListener(null);
		}
		/**保单号响应监听**/
		if(!StringUtil.isNullOrEmpty(pfentity.getPOLNO())){
			// The policy number is passed under the "ContNo" key that ContInfoActivity receives.
			holder.tv_polno.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,ContInfoActivity.class);
					intent.putExtra("ContNo", String.valueOf(pfentity.getPOLNO()));
					context.startActivity(intent);
				}

			});
		} else {
			// Clears any listener left from an earlier record that had a policy number.
			holder.tv_polno.setOnClickListener(null);
		}
		/**险种名称响应监听**/
		if(!StringUtil.isNullOrEmpty(pfentity.getRISKNAME())){
			// Shows the full risk name in a toast when one exists.
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, pfentity.getRISKNAME().toString(), Toast.LENGTH_SHORT).show();
				}

			});
		} else {
			// Clears the risk-name listener for records without a name.
			holder.tv_riskname.setOnClickListener(null);
		}
		/**失败原因响应监听**/
		if(!StringUtil.isNullOrEmpty(pfentity.getREASON())){
			holder.tv_reason.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, pfentity.getREASON().toString(), Toast.LENGTH_SHORT).show();
				}

			});
		} else {
			// Cleared so an empty reason never toasts the previous record's reason.
			holder.tv_reason.setOnClickListener(null);
		}
		// Child 1 is the movable part. It is appended once; a recycled row is not added again.
		if (!mArrayListMovable.contains(((ViewGroup) convertView).getChildAt(1))) {
			mArrayListMovable.add(((ViewGroup) convertView).getChildAt(1)); 
		}
		return convertView;
	}
	
	/**
	 * Caches the eleven text views of one row so that rebinding skips findViewById.
	 */
	static class ViewHolder {
		TextView tv_xh;
		TextView tv_polno;
		TextView tv_appntname;
		TextView tv_riskname;
		TextView tv_amnt;
		TextView tv_sumprem;
		TextView tv_payyears;
		TextView tv_paycount;
		TextView tv_paytodate;
		TextView tv_bankdealdate;
		TextView tv_reason;
	}
}
