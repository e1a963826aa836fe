/*
 * Shows policyholder details as list rows, each a horizontal LinearLayout that holds a fixed part
 * and a movable part inflated from two layouts. getView builds that pair and a ViewHolder for a
 * new row, or reuses both from a recycled one. It then fills eleven cells from the record at that
 * position, sets the alternating background, and records the movable part in the public
 * mArrayListMovable list. Tapping the occupation or address cell shows its full text as a toast.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.TouBaoRenXiangXiInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TouBaoRenInfoAdapter extends BaseAdapter{
	private List<TouBaoRenXiangXiInfo> list;
	private Context context;
	
	/**
	 * Holds child 1 of each row returned by getView. An entry is added only the first time a
	 * row view is seen, so each view appears once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public TouBaoRenInfoAdapter(List<TouBaoRenXiangXiInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder holder =null;
		View viewFix = null;
		View viewMovable = null;
		// A new container is built on every call but is used only when convertView is null.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		// The context must be an Activity, because its layout inflater is reached through a cast.
		// Passing parent with attachToRoot false gives each root layout params without adding it
		// to the list.
		if (convertView == null) {
			viewFix = ((Activity)context).getLayoutInflater().inflate(R.layout.gy_toubaoren_gd, parent, false);
			viewMovable = ((Activity)context).getLayoutInflater().inflate(R.layout.gy_toubaoren_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			// Lookups go through the combined container, so each id resolves in whichever part
			// holds it. The name cell is found by the id tvtbr.
			holder.tvtbrxm = (TextView) view.findViewById(R.id.tvtbr);
			holder.tvxb = (TextView) view.findViewById(R.id.tvxb);
			holder.tvsj = (TextView) view.findViewById(R.id.tvsj);
			holder.tvjtdh = (TextView) view.findViewById(R.id.tvjtdh);
			holder.tvbgdh = (TextView) view.findViewById(R.id.tvbgdh);
			holder.tvzy = (TextView) view.findViewById(R.id.tvzy);
			holder.tvdz = (TextView) view.findViewById(R.id.tvdz);
			holder.tvyb = (TextView) view.findViewById(R.id.tvyb);
			holder.tvzjhm = (TextView) view.findViewById(R.id.tvzjhm);
			holder.tvzjlx = (TextView) view.findViewById(R.id.tvzjlx);
			holder.tvcsrq = (TextView) view.findViewById(R.id.tvcsrq);
			convertView = view;
			convertView.setTag(holder);
		} else {
			// A recycled row is always a container built by the branch above, so the cast holds
			// and its tag is that row's holder.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		final TouBaoRenXiangXiInfo tbr = list.get(position);
		holder.tvtbrxm.setText(tbr.getStbrxm());
		holder.tvxb.setText(tbr.getSxb());
		holder.tvsj.setText(tbr.getSsj());
		holder.tvjtdh.setText(tbr.getSjtdh());
		holder.tvbgdh.setText(tbr.getSbgdh());
		holder.tvzy.setText(tbr.getSzy());
		holder.tvdz.setText(tbr.getSdz());
		holder.tvyb.setText(tbr.getSyb());
		holder.tvzjhm.setText(tbr.getSzjh());
		holder.tvzjlx.setText(tbr.getSzjlx());
		holder.tvcsrq.setText(tbr.getScsrq());
		
		// Each bind replaces the listeners with new ones bound to tbr, so a recycled row toasts
		// the current record's value. A null or empty value shows nothing.
		holder.tvzy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(tbr.getSzy())){
					Toast.makeText(context, tbr.getSzy(), 1000).show();
				}
			}
		});
		holder.tvdz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(tbr.getSdz())){
					Toast.makeText(context, tbr.getSdz(), 1000).show();
				}
			}
		});
		
		// The background is set on view, which is the same object as convertView in both branches:
		// even positions get thingray and odd ones finadiagnosisbackground.
		if (position%2==0) {
			view.setBackgroundResource(R.color.thingray);
		}else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Index 1 is the movable part, because it was added after the fixed part at index 0.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));// 获取将要改变的行
		}
		return convertView;
	}
	
	/**
	 * Holds the cell views found at inflation, so rebinding a recycled row skips findViewById.
	 */
	static class ViewHolder{
		TextView tvtbrxm;
		TextView tvxb;
		TextView tvsj;
		TextView tvjtdh;
		TextView tvbgdh;
		TextView tvzy;
		TextView tvdz;
		TextView tvyb;
		TextView tvzjhm;
		TextView tvzjlx;
		TextView tvcsrq;
		TextView tvbdxzt;
	}

}
