/*
 * Builds the rows of a list from XuShouFirstBussiness records. Each row is a horizontal
 * LinearLayout that holds a fixed part and a movable part, each inflated from its own layout. The
 * first call for a row inflates both parts and caches their TextViews in a ViewHolder stored as
 * the view's tag. A recycled row only gets its data, visibility, listeners and background set
 * again. The movable part of each row is kept in the public mArrayListMovable. The context must be
 * an Activity, because getView casts it to get a layout inflater.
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

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.activity.ydcfactivity.ThreeMenuActivity;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;

import java.util.ArrayList;
import java.util.List;

public class YingShouYueAdapter extends BaseAdapter {

	/**
	 * Read directly on each bind and at click time, so rows and click targets follow whatever the
	 * list holds at those moments.
	 */
	private List<XuShouFirstBussiness> list;
	private Context context;
	/**
	 * One entry is appended per row view; a recycled row is not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public YingShouYueAdapter(List<XuShouFirstBussiness> list, Context context) {
		super();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A fresh container is built on every call, but when convertView is reused it is dropped
		// and view points to the recycled row instead.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		ViewHolder holder = null;

		if (convertView == null) {

			// The parts are inflated with attachToRoot false and then added by hand, so the fixed
			// part is child 0 and the movable part is child 1, which the lookup near the end
			// relies on.
			View viewFix = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.ydcf_listview_gd, parent, false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.ydcf_listview_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);//将超过屏幕的数据放在移动Layout中以方便移动  
			
			holder = new ViewHolder();
			
			holder.tvxh = (TextView) view.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			holder.tvbdhcolor = (TextView) view.findViewById(R.id.tvbdhcolor);
			// OR-ing UNDERLINE_TEXT_FLAG adds an underline and keeps the existing paint flags; it
			// runs only when a holder is created, and the underline stays on recycled rows.
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvtbrxm = (TextView) view.findViewById(R.id.tvtbrxm);
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvzxxz = (TextView) view.findViewById(R.id.tvzxxz);
			holder.tvbfhj = (TextView) view.findViewById(R.id.tvbfhj);
			holder.tvjfdyr = (TextView) view.findViewById(R.id.tvjfdyr);
			holder.tvjfqx = (TextView) view.findViewById(R.id.tvjfqx);
			holder.tvyjbfcs = (TextView) view.findViewById(R.id.tvyjbfcs);
			holder.tvbdxzt = (TextView) view.findViewById(R.id.tvbdxzt);
			holder.tvsfsd = (TextView) view.findViewById(R.id.tvsfsd);
			holder.tvfwzt = (TextView) view.findViewById(R.id.tvfwzt);
			holder.tvkhdh = (TextView) view.findViewById(R.id.tvkhdh);
			holder.tvzhychksj = (TextView) view.findViewById(R.id.tvzhychksj);
			holder.tvyhkh = (TextView) view.findViewById(R.id.tvyhkh);
			holder.tvzhmc = (TextView) view.findViewById(R.id.tvzhmc);
			holder.tvkhdz = (TextView) view.findViewById(R.id.tvkhdz);
			
			convertView = view;
			
			convertView.setTag(holder);
		} else {
			view = (LinearLayout)convertView;
			holder = (ViewHolder)view.getTag();
		}

		final XuShouFirstBussiness buss = list.get(position);

		// The expression evaluates left to right, so position 4 gives 4+1=5, then "5"; the
		// displayed index is one-based.
		holder.tvxh.setText(position+1+"");

		// Calling equals on the literal means a null getter value falls to the else branch. Both
		// TextViews get the same text and a matching listener, so whichever one is visible behaves
		// the same.
		if("1".equals(buss.get_SFTD())&&"0".equals(buss.get_YSYBS())){// 显示带颜色的保单号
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
		
		// When SJFJG is "0", the JFDYR cell is cleared and JFQX is forced to "1"; any other value,
		// including null, shows the record's own fields.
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
		holder.tvkhdh.setText(buss.get_khdh());
		holder.tvzhychksj.setText(buss.get_zhychksj());
		holder.tvyhkh.setText(buss.get_yhkh());
		holder.tvzhmc.setText(buss.get_zhmc());
		holder.tvkhdz.setText(buss.get_khdz());
		// Listeners are replaced on every bind and capture the current position, so a recycled row
		// opens the item it now shows.
		holder.tvtbrxm.setOnClickListener(new View.OnClickListener() {// 客户化链接
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, SecondDimensionActivity.class);
				it.putExtra("CustNo", list.get(position).get_KHH());
				context.startActivity(it);
			}
		});
		holder.tvbdh.setOnClickListener(new View.OnClickListener() {// 保单号链接
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		holder.tvbdhcolor.setOnClickListener(new View.OnClickListener() {// 保单号链接
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		
		// Set on every bind because a recycled row can move between even and odd positions. For
		// example, position 0 is thingray and position 1 is finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// contains is a linear scan by identity, so the list grows only by the number of distinct
		// row views ever created, not by binds.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	/**
	 * Holds the looked-up TextViews so that rebinding a recycled row skips findViewById.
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
		TextView tvkhdh;
		TextView tvzhychksj;
		TextView tvyhkh;
		TextView tvzhmc;
		TextView tvkhdz;
	}
}
