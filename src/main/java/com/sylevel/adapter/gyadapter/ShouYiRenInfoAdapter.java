/*
 * Shows beneficiary details as list rows, each built from a fixed part and a movable part that sit
 * side by side in one horizontal LinearLayout. getView builds that pair and a ViewHolder for a new
 * row, or reuses both from a recycled row, and then fills twelve cells from the record at that
 * position. The movable part of each row is gathered in the public mArrayListMovable list, and
 * tapping the occupation or address cell shows its text as a toast.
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
import com.sylevel.dao.entity.bzbk.ShouYiRenXiangXiInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShouYiRenInfoAdapter extends BaseAdapter {
	private List<ShouYiRenXiangXiInfo> list;
	private Context context;

	/**
	 * Holds child 1 of each row returned by getView. An entry is added once per row view, so
	 * recycled rows are not listed again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public ShouYiRenInfoAdapter(List<ShouYiRenXiangXiInfo> list, Context context) {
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
		ViewHolder holder = null;
		View viewFix = null;
		View viewMovable = null;
		LinearLayout view = new LinearLayout(context);
		// Horizontal, so the fixed part sits left of the movable part.
		view.setOrientation(LinearLayout.HORIZONTAL);
		// The context must be an Activity, because its layout inflater is reached through a cast,
		// and any other Context throws ClassCastException. Inflating with parent and attachToRoot
		// false gives each root layout params from the list without adding it to the list.
		if (convertView == null) {
			viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.gy_shouyiren_gd, parent, false);
			viewMovable = ((Activity) context).getLayoutInflater().inflate(
					R.layout.gy_shouyiren_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			// Lookups run on the combined container, so each id resolves in whichever of the two
			// parts contains it.
			holder = new ViewHolder();
			holder.tvsyrxm = (TextView) view.findViewById(R.id.tvsyrxm);
			holder.tvxb = (TextView) view.findViewById(R.id.tvxb);
			holder.tvybbrgx = (TextView) view.findViewById(R.id.tvybbrgx);
			holder.tvsysx = (TextView) view.findViewById(R.id.tvsyrsx);
			holder.tvsybl = (TextView) view.findViewById(R.id.tvsyrbl);
			holder.tvzjlx = (TextView) view.findViewById(R.id.tvzjlx);
			holder.tvzjhm = (TextView) view.findViewById(R.id.tvzjhm);
			holder.tvlxdh = (TextView) view.findViewById(R.id.tvlxdh);
			holder.tvzy = (TextView) view.findViewById(R.id.tvzy);
			holder.tvdz = (TextView) view.findViewById(R.id.tvdz);
			holder.tvyb = (TextView) view.findViewById(R.id.tvyb);
			holder.tvcsrq = (TextView) view.findViewById(R.id.tvcsrq);
			convertView = view;
			convertView.setTag(holder);
		} else {
			// A recycled row is a LinearLayout built by the branch above, so the cast holds and
			// its tag is the holder stored then.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		final ShouYiRenXiangXiInfo syr = list.get(position);
		holder.tvsyrxm.setText(syr.getSsyrxm());
		holder.tvxb.setText(syr.getSxb());
		holder.tvybbrgx.setText(syr.getSybbrgx());
		holder.tvsysx.setText(syr.getSsysx());
		// The ratio cell shows blank for null or empty, "0" unchanged, and any other value with a
		// percent sign added, so "50" becomes "50%".
		if (syr.getSsybl() != null && !"".equals(syr.getSsybl())) {
			if("0".equals(syr.getSsybl())){
				holder.tvsybl.setText(syr.getSsybl());
			}else{
				holder.tvsybl.setText(syr.getSsybl() + "%");
			}
		} else {
			holder.tvsybl.setText("");
		}
		holder.tvzjlx.setText(syr.getSzjlx());
		holder.tvzjhm.setText(syr.getSzjhm());
		holder.tvlxdh.setText(syr.getSlxrdh());
		holder.tvzy.setText(syr.getSzy());
		holder.tvdz.setText(syr.getSdz());
		holder.tvyb.setText(syr.getSyb());
		holder.tvcsrq.setText(syr.getScsrq());

		// Each bind sets new listeners bound to syr, so a recycled row toasts the current record's
		// value. A null or empty value shows nothing.
		holder.tvzy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(syr.getSzy())) {
					Toast.makeText(context, syr.getSzy(), 1000).show();
				}
			}
		});
		holder.tvdz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(syr.getSdz())) {
					Toast.makeText(context, syr.getSdz(), 1000).show();
				}
			}
		});

		// Child 1 is the movable part, because it was added after the fixed part at index 0.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));// 获取将要改变的行
		}
		// The background is set on every bind because recycled rows keep their last colour: even
		// positions get thingray and odd ones finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvsyrxm;
		TextView tvxb;
		TextView tvybbrgx;
		TextView tvsysx;
		TextView tvsybl;
		TextView tvzjlx;
		TextView tvzjhm;
		TextView tvlxdh;
		TextView tvzy;
		TextView tvdz;
		TextView tvyb;
		TextView tvcsrq;
	}
}
