/*
 * Shows complaint records as list rows, each a horizontal LinearLayout holding a fixed part and a
 * movable part inflated from two layouts. getView reuses a recycled row when one is passed in. It
 * builds the ViewHolder only when the row has no tag yet, then fills sixteen text cells from the
 * entity at that position. The sex code is translated through SysCode. Two cells open other
 * screens on click: the policy number opens ThreeMenuActivity and the applicant opens
 * SecondDimensionActivity. The context is cast to Activity for inflating and starting screens, so
 * it must be an Activity.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.activity.ydcfactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.ComplaintEntity;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseAdapter {
	/**
	 * getView adds each row's movable view once and nothing here clears it; a recycled row is
	 * not added again when it is rebound.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Backing rows; it may be null, and getCount then reports zero rows.
	 */
	List<ComplaintEntity> list;
	private Context context;

	public ComplaintAdapter(List<ComplaintEntity> list, Context context) {

		this.list = list;
		this.context = context;

	}

	@Override
	public int getCount() {
		// A null list gives 0, so the ListView shows no rows instead of failing on size().
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		// Unlike getCount, this reads the list directly and so needs a non-null list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh container is built on every call but only kept when there is no recycled view;
		// otherwise it is replaced by convertView.
		LinearLayout wholeView = new LinearLayout(context.getApplicationContext());
		wholeView.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder=null;
		if (convertView == null) {
			View viewFix = ((Activity) context).
					getLayoutInflater().inflate(R.layout.complaint_gd, parent, false);
			View viewMovable = ((Activity) context).
					getLayoutInflater().inflate(R.layout.complaint_hd, parent, false);

			wholeView.addView(viewFix);
			wholeView.addView(viewMovable);

		}else{
			wholeView=(LinearLayout)convertView;
		}
		// The holder is keyed on the row's tag, so it is created on the first bind of a new row
		// and reused on later binds; findViewById searches both children of the row.
		holder = (ViewHolder) wholeView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.bdh = (TextView) wholeView.findViewById(R.id.tvtsbdh);
			holder.tbr = (TextView) wholeView.findViewById(R.id.tvtstbr);
			holder.zxxz = (TextView) wholeView.findViewById(R.id.tvzxxz);
			holder.zxbe = (TextView) wholeView.findViewById(R.id.tvzxbe);
			holder.bfhj = (TextView) wholeView.findViewById(R.id.tvbfhj);
			holder.jfdyr = (TextView) wholeView.findViewById(R.id.tvjfdyr);
			holder.jfqx = (TextView) wholeView.findViewById(R.id.tvjfqx);
			holder.jfcs = (TextView) wholeView.findViewById(R.id.tvyjcs);
			holder.tsrq = (TextView) wholeView.findViewById(R.id.tvtsrq);
			holder.tsnr = (TextView) wholeView.findViewById(R.id.tvtsnr);
			holder.tsrxm = (TextView) wholeView.findViewById(R.id.tvtsrxm);
			holder.tsrxb = (TextView) wholeView.findViewById(R.id.tvtsrxb);
			holder.tsrlb = (TextView) wholeView.findViewById(R.id.tvtsrlb);
			holder.tsrsjh = (TextView) wholeView.findViewById(R.id.tvtsrsjh);
			holder.jarq = (TextView) wholeView.findViewById(R.id.tvjarq);
			holder.slyj = (TextView) wholeView.findViewById(R.id.tvslyj);
			wholeView.setTag(holder);
		}

		// Each setText overwrites the recycled row's previous values, so every cell must be set on
		// every bind.
		holder.bdh.setText(list.get(position).getBDH());
		holder.tbr.setText(list.get(position).getTBR());
		holder.zxxz.setText(list.get(position).getZxxz());
		holder.zxbe.setText(list.get(position).getZxbe());
		holder.bfhj.setText(list.get(position).getBfhj());
		holder.jfdyr.setText(list.get(position).getJfdyr());
		holder.jfqx.setText(list.get(position).getJfqx());
		holder.jfcs.setText(list.get(position).getJfcs());
		holder.tsrq.setText(list.get(position).getTsrq());
		holder.tsnr.setText(list.get(position).getTsnr());
		holder.tsrxm.setText(list.get(position).getTsrxm());
		// A code with no SysCode match falls to the else branch, which writes an empty string so a
		// recycled row does not keep the previous row's sex text.
		if (SysCode.getCode("FIN_XContacts_Sex",
				list.get(position).getTsrxb())!=null) {
			holder.tsrxb.setText(SysCode.getCode("FIN_XContacts_Sex",list.get(position).getTsrxb()).
					toString());
		}else {
			holder.tsrxb.setText("");
		}
		holder.tsrlb.setText(list.get(position).getTsrlb());
		holder.tsrsjh.setText(list.get(position).getTsrsjh());
		holder.jarq.setText(list.get(position).getJarq());
		holder.slyj.setText(list.get(position).getSlyj());
		
		// Listeners are set again on each bind so that they capture the current position; a
		// recycled row therefore opens the record it now shows.
		holder.bdh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, ThreeMenuActivity.class);
				// The policy number shown in the bdh cell is passed as the ContNo extra.
				intent.putExtra("ContNo", list.get(position).getBDH());
				((Activity) context).startActivity(intent);

			}
		});
		holder.tbr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SecondDimensionActivity.class);
				// The CustNo extra comes from getAcccustNo, not from the applicant name shown in
				// the cell.
				intent.putExtra("CustNo",
						list.get(position).getAcccustNo());
				((Activity) context).startActivity(intent);
			}
		});

		// Child 1 is the movable part added second when the row was built.
		if (!mArrayListMovable.contains(wholeView.getChildAt(1))) {
			mArrayListMovable.add(wholeView.getChildAt(1));
		}

		return wholeView;

	}

	/**
	 * Caches the sixteen TextViews of one row so findViewById runs only once per row view.
	 */
	private static class ViewHolder {

		public TextView bdh;
		public TextView tbr;
		public TextView zxxz;
		public TextView zxbe;
		public TextView bfhj;
		public TextView jfdyr;
		public TextView jfqx;
		public TextView jfcs;
		public TextView tsrq;
		public TextView tsnr;
		public TextView tsrxm;
		public TextView tsrxb;
		public TextView tsrlb;
		public TextView tsrsjh;
		public TextView jarq;
		public TextView slyj;

	}

}
