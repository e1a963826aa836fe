/*
 * Shows ReceiveShow records in a list, one inflated receive_info_list row each. getView inflates a
 * row and a ViewHolder the first time, then reuses both through the row tag. It writes the
 * contract, premium and payment fields plus the due date, amount due and actual receipt date.
 * Tapping the applicant name opens the customer screen, and tapping the risk name shows it in a
 * toast.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.cxbk.ReceiveShow;

import java.util.ArrayList;

public class ReceiveSearchAdapter extends BaseAdapter {
	private Context context; // 上下文
	/**
	 * This may be null, which getCount reports as zero rows. The reference is kept as passed.
	 */
	private ArrayList<ReceiveShow> list; // 数据集合

	public ReceiveSearchAdapter(Context context, ArrayList<ReceiveShow> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position is returned as the id, so an id follows the row rather than the record.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 重用
		if (convertView == null) {
			// Inflating with a null root leaves the row's root layout params unresolved against
			// the list. All eleven lookups are cached so recycled rows skip them.
			convertView = View
					.inflate(context, R.layout.receive_info_list, null);
			// 赋值重用
			holder = new ViewHolder();

			holder.tv_contno = (TextView)convertView.findViewById(R.id.reContNoItem);
			holder.tv_appntname = (TextView)convertView.findViewById(R.id.reAppntNameItem);
			holder.tv_riskname = (TextView)convertView.findViewById(R.id.reRiskNameItem);
			holder.tv_amnt = (TextView)convertView.findViewById(R.id.reAmntItem);
			holder.tv_sumprem = (TextView)convertView.findViewById(R.id.reSumpremItem);
			holder.tv_paytodate = (TextView)convertView.findViewById(R.id.rePayToDateItem);
			holder.tv_payyears=(TextView)convertView.findViewById(R.id.rePayYearsItem);
			holder.tv_paycount=(TextView)convertView.findViewById(R.id.rePayCountItem);
			holder.tv_shoulddate=(TextView)convertView.findViewById(R.id.reShouldDateItem);
			holder.tv_sumgetmoney=(TextView)convertView.findViewById(R.id.reSumGetMoneyItem);
			holder.tv_shilingriqi=(TextView)convertView.findViewById(R.id.reShilingriqiItem);
			// The holder is stored as the tag so the else branch can recover it from a recycled
			// row.
			convertView.setTag(holder);


		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 斑马线
		if ((position % 2) == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if ((position % 2) == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final ReceiveShow reentity  = list.get(position);

		holder.tv_contno.setText(reentity.getCONTNO());
		holder.tv_appntname.setText(reentity.getAPPNTNAME());
		holder.tv_riskname.setText(reentity.getRISKNAME());
		holder.tv_amnt.setText(reentity.getAMNT());
		holder.tv_sumprem.setText(reentity.getSUMPREM());
		holder.tv_paytodate.setText(reentity.getPAYTODATE());
		holder.tv_payyears.setText(reentity.getPAYYEARS());
		holder.tv_paycount.setText(reentity.getPAYCOUNT());
		// The due date, amount due and actual receipt date come from SHOULDDATE, SUMGETMONEY and
		// SLRQ respectively.
		holder.tv_shoulddate.setText(reentity.getSHOULDDATE());
		holder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());
		holder.tv_shilingriqi.setText(reentity.getSLRQ());

		// The listener captures reentity and is replaced on every bind, so a recycled row opens
		// the customer for its current record. The number is sent as CustNo without a presence
		// check.
		holder.tv_appntname.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context,CustInfoInsertActivity.class);
				intent.putExtra("CustNo", String.valueOf(reentity.getAPPNTNO()));
				context.startActivity(intent);
			}
		});

		holder.tv_contno.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
			}
		});

		// The risk name is checked for null when tapped, so a missing name produces no toast.
		holder.tv_riskname.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if (reentity.getRISKNAME() != null) {
					Toast.makeText(context,reentity.getRISKNAME(), Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertView;
	}
	/*
	 * 用于重用
	 */
	static class ViewHolder {
		TextView tv_contno;//保单号
		TextView tv_appntname;//要保人姓名
		TextView tv_riskname;//险种名称
		TextView tv_amnt;//保额
		TextView tv_sumprem;//总保费
		TextView tv_paytodate;//缴费至
		TextView tv_payyears;//缴费年期
		TextView tv_paycount;//缴费次数
		TextView tv_shoulddate;//应领日期
		TextView tv_sumgetmoney;//应领金额
		TextView tv_shilingriqi;//实领日期
	}
}
