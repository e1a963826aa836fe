/*
 * Lists failed premium payments as two-part rows: a fixed layout and a scrolling layout sit side
 * by side in a horizontal LinearLayout. Each row's scrolling part is collected in
 * mArrayListMovable, for code that moves those parts together. getView fills policy, applicant,
 * coverage and failure fields from the PayFailShow at that position and wires taps. The applicant
 * name opens SecondDimensionActivity by customer number, the policy number opens ContInfoActivity
 * by contract number, and the plan name and failure reason appear as toasts.
 */
package com.sylevel.adapter.ydadapter;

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
import com.sylevel.activity.ydactivity.SecondDimensionActivity;
import com.sylevel.dao.entity.cxbk.PayFailShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

/**
 * 缴费失败信息-Adapter
 * 
 */
public class PayFailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PayFailShow> list;

	public PayFailAdapter(Context context, ArrayList<PayFailShow> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so no rows are shown.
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

	/**
	 * Collects child 1, the scrolling part, of each returned row. Each view is held once;
	 * recycled rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This container is created on every call but kept only when there is no recycled row; a
		// recycled convertView is already such a container, with its holder in the tag.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);

		ViewHolder holder;
		if (convertView == null) {
			// 得到摇晃百叶窗的固定View
			final View viewFix = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_fail_info_list_gd, parent, false);
			// 得到摇晃百叶窗的长View
			final View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_fail_info_list, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			// 编号
			holder.tv_xh = (TextView) view.findViewById(R.id.pfxh);
			// 保单号
			holder.tv_polno = (TextView) view.findViewById(R.id.pfPolnoItem);
			// 投保人姓名
			holder.tv_appntname = (TextView) view
					.findViewById(R.id.pfAppntNameItem);
			// 保单险种
			holder.tv_riskname = (TextView) view
					.findViewById(R.id.pfRiskNameItem);
			// 保额
			holder.tv_amnt = (TextView) view.findViewById(R.id.pfAmntItem);
			// 保费
			holder.tv_sumprem = (TextView) view
					.findViewById(R.id.pfSumpremItem);
			// 缴至日期
			holder.tv_paytodate = (TextView) view
					.findViewById(R.id.pfPayToDateItem);
			// 交费期间
			holder.tv_payyears = (TextView) view
					.findViewById(R.id.pfPayYearsItem);
			// 交费次数
			holder.tv_paycount = (TextView) view
					.findViewById(R.id.pfPayCountItem);
			//失败日期
			holder.tv_bankdealdate = (TextView) view
					.findViewById(R.id.pfBankDealDateItem);
			// 失败原因
			holder.tv_reason = (TextView) view.findViewById(R.id.pfReasonItem);

			// The new container becomes the row view, so the tag and the background set below land
			// on it.
			convertView = view;
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Even positions get thingray and odd ones get finadiagnosisbackground; positions are
		// never negative, so exactly one branch runs.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PayFailShow pfentity = list.get(position);
		holder.tv_xh.setText(position + 1 + "");
		// String.valueOf turns a null field into the text "null" instead of throwing.
		holder.tv_polno.setText(String.valueOf(pfentity.getPOLNO()));
		// Underline is added to the existing paint flags. It runs on every bind, which is
		// harmless because it sets the same value.
		holder.tv_polno.getPaint().setFlags(holder.tv_polno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线

		holder.tv_appntname.setText(String.valueOf(pfentity.getAPPNTNAME()));
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线

		holder.tv_riskname.setText(String.valueOf(pfentity.getRISKNAME()));
		holder.tv_amnt.setText(String.valueOf(pfentity.getAMNT()));
		holder.tv_sumprem.setText(String.valueOf(pfentity.getSUMPREM()));

		// A PAYYEARS of 1000 is shown as one period and one payment, with the paid-to date left
		// blank. Any other value is shown as stored, so "20" stays "20".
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
		// 投保人姓名点击event
		if (!StringUtil.isNullOrEmpty(pfentity.getAPPNTNO())) {
			// Each clickable cell gets a listener only when its field is non-empty and has the
			// listener cleared otherwise, so a recycled row never keeps the previous row's action.
			holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,SecondDimensionActivity.class);
					 intent.putExtra("CustNo", String.valueOf(pfentity.getAPPNTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_appntname.setOnClickListener(null);
		}
		// 保单号event
		if (!StringUtil.isNullOrEmpty(pfentity.getPOLNO())) {
			holder.tv_polno.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,ContInfoActivity.class);
					// The policy number is passed under the ContNo extra, while the applicant tap
					// above passes the customer number under CustNo.
					intent.putExtra("ContNo", String.valueOf(pfentity.getPOLNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_polno.setOnClickListener(null);
		}
		
		//保单险种event
		if (!StringUtil.isNullOrEmpty(pfentity.getRISKNAME())) {
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context,
							pfentity.getRISKNAME().toString(),Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			holder.tv_riskname.setOnClickListener(null);
		}
		
		//失败原因event
		if (!StringUtil.isNullOrEmpty(pfentity.getREASON())) {
			holder.tv_reason.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context,
							pfentity.getREASON().toString(),Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			holder.tv_reason.setOnClickListener(null);
		}
		

		// Child 1 is the scrolling layout, added second. The contains check keeps each one listed
		// once across rebinds of the same view.
		if (!mArrayListMovable.contains(((ViewGroup) convertView).getChildAt(1)))
			mArrayListMovable.add(((ViewGroup) convertView).getChildAt(1));

		return convertView;
	}

	static class ViewHolder {

		// 编号
		TextView tv_xh;
		// 保单号
		TextView tv_polno;
		// 投保人姓名
		TextView tv_appntname;
		// 保单险种
		TextView tv_riskname;
		// 保额
		TextView tv_amnt;
		// 保费
		TextView tv_sumprem;
		// 缴至日期
		TextView tv_paytodate;
		// 交费期间
		TextView tv_payyears;
		// 交费次数
		TextView tv_paycount;
		//失败日期
		TextView tv_bankdealdate;
		// 失败原因
		TextView tv_reason;

	}

}
