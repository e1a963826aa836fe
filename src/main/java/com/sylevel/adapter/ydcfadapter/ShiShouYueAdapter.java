/*
 * Binds XuShouFirstBussiness records to two-part rows: a fixed layout and a movable layout side by
 * side in a horizontal LinearLayout. The movable child of each row is collected into
 * mArrayListMovable for outside code. getView creates the pair and a ViewHolder only for a new
 * row. On each call it writes the 1-based row number and the record's fields, picks one of two
 * _BDH views, and rebinds click listeners. Taps open SecondDimensionActivity for _KHH, open
 * ThreeMenuActivity for _BDH, or show a long toast of _khdz. The context must be an Activity
 * because it is cast to reach the layout inflater.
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
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.activity.ydcfactivity.ThreeMenuActivity;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;

import java.util.ArrayList;
import java.util.List;

public class ShiShouYueAdapter extends BaseAdapter{
	private Context context;
	private List<XuShouFirstBussiness> list;
	/**
	 * getView fills this with child 1 of each row view, at most once per view; it is public so
	 * callers can reach the movable parts.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public ShiShouYueAdapter(final List<XuShouFirstBussiness> list,final Context context) {
		this.list=list;
		this.context=context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout view = new LinearLayout(context);
		// Horizontal, so the fixed part sits left of the movable part.
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.ydcf_listview_gd_ssy, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.ydcf_listview_hd_ssy, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			holder.tvxh=(TextView)view.findViewById(R.id.tvxh);
			holder.tvtbrxm=(TextView)view.findViewById(R.id.tvtbrxm);
			// Underlines are set only at creation; recycled rows reuse these TextViews and keep
			// them.
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvbdh=(TextView)view.findViewById(R.id.tvbdh);
			holder.tvbdhcolor=(TextView)view.findViewById(R.id.tvbdhcolor);
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvzxxz=(TextView)view.findViewById(R.id.tvzxxz);
			holder.tvbfhj=(TextView)view.findViewById(R.id.tvbfhj);
			holder.tvjfdyr=(TextView)view.findViewById(R.id.tvjfdyr);
			holder.tvjfqx = (TextView)view.findViewById(R.id.tvjfqx);
			holder.tvyjbfcs=(TextView)view.findViewById(R.id.tvyjbfcs);
			holder.tvbdxzt=(TextView)view.findViewById(R.id.tvbdxzt);
			holder.tvsfsd = (TextView)view.findViewById(R.id.tvsfsd);
			holder.tvfwzt=(TextView)view.findViewById(R.id.tvfwzt);
			holder.tvjffs=(TextView)view.findViewById(R.id.tvjffs);
			holder.tvjfzk=(TextView)view.findViewById(R.id.tvjfzk);
			holder.tvkhdh=(TextView)view.findViewById(R.id.tvkhdh);
			holder.tvzhychksj=(TextView)view.findViewById(R.id.tvzhychksj);
			holder.tvyhkh=(TextView)view.findViewById(R.id.tvyhkh);
			holder.tvzhmc=(TextView)view.findViewById(R.id.tvzhmc);
			holder.tvkhdz=(TextView)view.findViewById(R.id.tvkhdz);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		// Row numbers are 1-based: position 0 shows "1" and position 4 shows "5".
		holder.tvxh.setText((position+1)+"");
		final XuShouFirstBussiness buss = list.get(position);
		// Exactly one of the two _BDH views is visible: tvbdhcolor only when _SFTD is "1" and
		// _SSYBS is "0", tvbdh otherwise. Visibility is set both ways because a recycled row may
		// carry the other state.
		if("1".equals(buss.get_SFTD())&&"0".equals(buss.get_SSYBS())){
			holder.tvbdh.setVisibility(View.GONE);
			holder.tvbdhcolor.setVisibility(View.VISIBLE);
		}else{
			holder.tvbdhcolor.setVisibility(View.GONE);
			holder.tvbdh.setVisibility(View.VISIBLE);
		}
		holder.tvbdh.setText(buss.get_BDH());
		holder.tvbdhcolor.setText(buss.get_BDH());
		holder.tvtbrxm.setText(buss.get_TBRXM());
		holder.tvzxxz.setText(buss.get_ZXXZ());
		holder.tvbfhj.setText(buss.get_BFHJ());
		// When _SJFJG is "0", tvjfdyr is cleared and tvjfqx is forced to "1" instead of taking
		// _JFQX and _JFDYR.
		if("0".equals(buss.get_SJFJG())){
			holder.tvjfdyr.setText("");
			holder.tvjfqx.setText("1");
		}else{
			holder.tvjfqx.setText(buss.get_JFQX());
			holder.tvjfdyr.setText(buss.get_JFDYR());
		}
		holder.tvyjbfcs.setText(buss.get_YJBFCS());
		holder.tvbdxzt.setText(buss.get_BDXZT());
		holder.tvsfsd.setText(buss.get_SFSD());
		holder.tvfwzt.setText(buss.get_FWZT());
		holder.tvjffs.setText(buss.get_JFFS());
		holder.tvjfzk.setText(buss.get_JFZK());
		holder.tvkhdh.setText(buss.get_khdh());
		holder.tvzhychksj.setText(buss.get_zhychksj());
		holder.tvyhkh.setText(buss.get_yhkh());
		holder.tvzhmc.setText(buss.get_zhmc());
		holder.tvkhdz.setText(buss.get_khdz());
		// This listener uses the record captured at bind time, while the ones below read list at
		// click time, so they differ if the list changes before a tap.
		holder.tvkhdz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, buss.get_khdz(), Toast.LENGTH_LONG).show();
			}
		});
		holder.tvtbrxm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,SecondDimensionActivity.class);
				it.putExtra("CustNo",list.get(position).get_KHH());
				context.startActivity(it);
			}
		});
		holder.tvbdh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		// This has the same target as tvbdh, so the tap works whichever of the two views is
		// visible.
		holder.tvbdhcolor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		// The shade is set on every bind because a recycled row may come from a position of the
		// other parity.
		if(position%2==0){
			convertView
					.setBackgroundResource(R.color.thingray);
		}else{
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Child 1 is the movable layout; the contains check stops a recycled row view from being
		// added again, so the list holds one entry per row view created.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}
	

	/**
	 * Holds the row's text views so recycled rows skip findViewById; every field is assigned in
	 * getView's creation branch.
	 */
	static class ViewHolder {
		TextView tvxh;
		TextView tvbdh;
		TextView tvbdhcolor;
		TextView tvtbrxm;
		TextView tvzxxz;
		TextView tvbfhj;
		TextView tvjfdyr;
		TextView tvjfqx;
		TextView tvyjbfcs;
		TextView tvbdxzt;
		TextView tvsfsd;
		TextView tvfwzt;
		TextView tvjffs;
		TextView tvjfzk;
		TextView tvkhdh;
		TextView tvzhychksj;
		TextView tvyhkh;
		TextView tvzhmc;
		TextView tvkhdz;
	}

}
