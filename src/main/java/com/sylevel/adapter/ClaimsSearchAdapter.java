/*
 * Lists claim search results in single-layout rows, inflating claims_info_list once per new row
 * and caching its eleven text views in a ViewHolder kept as the view tag. Each bind colours the
 * row by position parity, copies the record's fields into the cells, and sets three click
 * listeners. Tapping the policyholder name opens CustInfoInsertActivity with the record's
 * policyholder number, and tapping the risk name toasts the full risk name.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.cxbk.ClaimsShow;

import java.util.ArrayList;

/**
 * 理赔查询
 */
public class ClaimsSearchAdapter extends BaseAdapter {
	private Context context;
	/**
	 * A null list gives a count of 0, but getItem would still throw if called.
	 */
	private ArrayList<ClaimsShow> list;

	public ClaimsSearchAdapter(Context context, ArrayList<ClaimsShow> list) {
		super();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// The layout is inflated with no parent, so it is created once per recycled slot and
			// reused afterwards through the tag.
			convertView = View.inflate(context, R.layout.claims_info_list, null);
			holder = new ViewHolder();
			holder.tv_contno = (TextView) convertView
					.findViewById(R.id.csContNoItem);
			holder.tv_appntname = (TextView) convertView
					.findViewById(R.id.csAppntNameItem);
			holder.tv_customername = (TextView) convertView
					.findViewById(R.id.csCustomerNameItem);
			holder.tv_riskname = (TextView) convertView
					.findViewById(R.id.csRiskNameItem);
			holder.tv_paytodate = (TextView) convertView
					.findViewById(R.id.csPayToDateItem);
			holder.tv_rptdate = (TextView) convertView
					.findViewById(R.id.csRptDateItem);
			holder.tv_rgtdate = (TextView) convertView
					.findViewById(R.id.csRgtDateItem);
			holder.tv_endcasedate = (TextView) convertView
					.findViewById(R.id.csEndCaseDateItem);
			holder.tv_clmstatename = (TextView) convertView
					.findViewById(R.id.csClmStateNameItem);
			holder.tv_realpay = (TextView) convertView
					.findViewById(R.id.csRealPayItem);
			holder.tv_getflag = (TextView) convertView
					.findViewById(R.id.csGetFlagItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position parity picks the colour, for example position 3 gets finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final ClaimsShow csentity = list.get(position);

		// Fields are passed to setText as they are, so a null value shows as empty text rather
		// than "null".
		holder.tv_contno.setText(csentity.getCONTNO());
		holder.tv_appntname.setText(csentity.getAPPNTNAME());
		holder.tv_customername.setText(csentity.getCUSTOMERNAME());
		holder.tv_riskname.setText(csentity.getRISKNAME());
		holder.tv_paytodate.setText(csentity.getPAYTODATE());
		holder.tv_rptdate.setText(csentity.getRPTDATE());
		holder.tv_rgtdate.setText(csentity.getRGTDATE());
		holder.tv_endcasedate.setText(csentity.getENDCASEDATE());
		holder.tv_clmstatename.setText(csentity.getCLMSTATENAME());
		holder.tv_realpay.setText(csentity.getREALPAY());
		holder.tv_getflag.setText(csentity.getGETFLAG());

		// This listener is set on every bind, so a recycled row always opens the customer of the
		// record now shown. Unlike the birth-search list, the listener is set even when APPNTNO is
		// missing.
		holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						CustInfoInsertActivity.class);
				// A null APPNTNO is sent as a null CustNo rather than the text "null".
				intent.putExtra("CustNo", csentity.getAPPNTNO() == null ? null
						: csentity.getAPPNTNO() + "");
				context.startActivity(intent);
			}
		});
		holder.tv_contno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		holder.tv_riskname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null risk name is toasted as an empty string so that makeText gets non-null
				// text.
				Toast.makeText(context,
						csentity.getRISKNAME() == null ? "" : csentity.getRISKNAME(),
						Toast.LENGTH_SHORT).show();

			}
		});
		return convertView;
	}

	static class ViewHolder {
		private TextView tv_contno;
		private TextView tv_realpay;
		private TextView tv_rgtdate;
		private TextView tv_appntname;
		private TextView tv_customername;
		private TextView tv_riskname;
		private TextView tv_paytodate;
		private TextView tv_rptdate;
		private TextView tv_endcasedate;
		private TextView tv_clmstatename;
		private TextView tv_getflag;
	}

}
