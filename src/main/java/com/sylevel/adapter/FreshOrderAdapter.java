/*
 * Shows FreshOrderShow records as single-layout rows. A new row is inflated from
 * fresh_order_info_list, and its TextViews are cached in a ViewHolder kept as the view's tag. Each
 * bind stripes the background by position parity and copies the record's string fields into the
 * cells. The rows have no click handlers.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.cxbk.FreshOrderShow;

import java.util.ArrayList;

public class FreshOrderAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Kept by reference. getCount treats a null list as empty.
	 */
	private ArrayList<FreshOrderShow> list;
	public FreshOrderAdapter (Context context, ArrayList<FreshOrderShow> list) {
		this.context = context;
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the inflated root's XML layout params are not applied, and the
			// ListView supplies default ones when it adds the row.
			convertView = View.inflate(context, R.layout.fresh_order_info_list, null);
			holder = new ViewHolder();
			holder.tv_prtno = (TextView) convertView.findViewById(R.id.foPrtnoItem);
			holder.tv_contno = (TextView) convertView.findViewById(R.id.foContNoItem);
			holder.tv_appntname = (TextView) convertView.findViewById(R.id.foAppntNameItem);
			holder.tv_sumprem = (TextView) convertView.findViewById(R.id.foSumpremItem);
			holder.tv_riskname = (TextView) convertView.findViewById(R.id.foRiskNameItem);
			holder.tv_standprem = (TextView) convertView.findViewById(R.id.foStandpremItem);
			holder.tv_prem = (TextView) convertView.findViewById(R.id.foPremItem);
			holder.tv_fyc = (TextView) convertView.findViewById(R.id.foFycItem);
			holder.tv_ysrq = (TextView) convertView.findViewById(R.id.foYsrqItem);
			holder.tv_dzrq = (TextView) convertView.findViewById(R.id.foDzrqItem);
			holder.tv_cbrq = (TextView) convertView.findViewById(R.id.foCbrqItem);
			holder.tv_bankdealdate = (TextView) convertView.findViewById(R.id.foBankDealDateItem);
			holder.tv_reason = (TextView) convertView.findViewById(R.id.foReasonItem);
			
			// The tagged holder lets recycled rows skip the lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The colour is reset on every bind because a recycled row may carry the other colour. For
		// example, position 4 gives 4 % 2 = 0, so the row gets thingray.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// The getter results go straight to setText. TextView shows a null value as empty text.
		final FreshOrderShow foentity = list.get(position);
		holder.tv_contno.setText(foentity.getCONTNO());
		holder.tv_appntname.setText(foentity.getAPPNTNAME());
		holder.tv_sumprem.setText(foentity.getSUMPREM());
		holder.tv_riskname.setText(foentity.getRISKNAME());
		holder.tv_prem.setText(foentity.getPREM());
		holder.tv_standprem.setText(foentity.getSTANDPREM());
		holder.tv_fyc.setText(foentity.getFYC());
		holder.tv_ysrq.setText(foentity.getFIRSTPAYDATE());
		holder.tv_dzrq.setText(foentity.getENTERACCDATE());
		holder.tv_cbrq.setText(foentity.getSIGNDATE());
		holder.tv_bankdealdate.setText(foentity.getBANKDEALDATE());
		holder.tv_reason.setText(foentity.getREASON());
		
		return convertView;
	}
	
	/**
	 * Caches the row's TextViews, looked up once per inflated row.
	 */
	static class ViewHolder {
		TextView tv_contno;
		TextView tv_appntname;
		TextView tv_prtno;
		TextView tv_sumprem;
		TextView tv_riskname;
		TextView tv_standprem;
		TextView tv_prem;
		TextView tv_fyc;
		TextView tv_ysrq;
		TextView tv_dzrq;
		TextView tv_cbrq;
		TextView tv_bankdealdate;
		TextView tv_reason;
	}

}
