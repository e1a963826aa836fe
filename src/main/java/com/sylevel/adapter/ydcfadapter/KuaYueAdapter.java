/*
 * Shows XuShouFirstBussiness records as list rows, each made of a fixed part and a movable part
 * side by side in a horizontal LinearLayout. getView builds and underlines a row's cells once,
 * when no recycled row is given, and keeps them in a ViewHolder tag. Each bind then fills the
 * texts and picks which of two BDH views is visible. It also wires clicks that either show a toast
 * or start SecondDimensionActivity or ThreeMenuActivity with an id from the record. Each row's
 * movable part is collected once into the public mArrayListMovable.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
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

public class KuaYueAdapter extends BaseAdapter {
	private List<XuShouFirstBussiness> list;
	/**
	 * Must be an Activity, because getView casts it for the layout inflater; it is also used to
	 * show toasts and to start activities.
	 */
	private Context context;

	public KuaYueAdapter(List<XuShouFirstBussiness> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	/**
	 * Holds child 1 (the movable part) of each returned row. Each row's movable part is added
	 * once; reused rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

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
		// This container becomes the row only when convertView is null; for a recycled row it is
		// left unused.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// The fixed part is added before the movable part, so the movable part is child 1,
			// which the lookup at the end of getView reads.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.ydcf_listview_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.ydcf_listview_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			holder.tvxh = (TextView) view.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			holder.tvbdhcolor = (TextView) view.findViewById(R.id.tvbdhcolor);
			// setFlags adds the underline to these views' existing paint flags.
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//增加下划线
			holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//增加下划线
			// These underline flags are set only when the row is first built. They stay on the
			// TextViews when the row is recycled, so later binds do not set them again.
			holder.tvtbrxm = (TextView) view.findViewById(R.id.tvtbrxm);
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//增加下划线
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
			// The tag holds the ViewHolder stored when this row was built, so no views are looked
			// up again.
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		// 为每个数据条模块填充内容
		final XuShouFirstBussiness buss = list.get(position);
		
		String xh=String.valueOf(position + 1);
		holder.tvxh.setText(xh);
		//SFTD为"1"且KYBS为“0”的保单号改用tvbdhcolor显示
		if ("1".equals(buss.get_SFTD())&& "0".equals(buss.get_KYBS())){
			holder.tvbdh.setVisibility(View.GONE);
			holder.tvbdhcolor.setVisibility(View.VISIBLE);
		}else{
			holder.tvbdhcolor.setVisibility(View.GONE);
			holder.tvbdh.setVisibility(View.VISIBLE);
		}
		// Both views get the same text, so whichever one is visible is current.
		holder.tvbdh.setText(buss.get_BDH());
		holder.tvbdhcolor.setText(buss.get_BDH());
		holder.tvtbrxm.setText(buss.get_TBRXM());
		holder.tvzxxz.setText(buss.get_ZXXZ());
		holder.tvbfhj.setText(buss.get_BFHJ());
		//若SJFJG为“0”，那么缴费到应日为空“”，缴费期限为“1”
		if("0".equals(buss.get_SJFJG())){
			holder.tvjfdyr.setText("");
			holder.tvjfqx.setText("1");
		}else{
		// Any SJFJG other than "0", including null, shows JFQX and JFDYR exactly as the record
		// holds them.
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
		
		// Every listener is set again on each bind, replacing the one the recycled row had for its
		// earlier position. This one captures buss, so it toasts the address of the record bound
		// now.
		holder.tvkhdz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Toast.makeText(context, buss.get_khdz(), Toast.LENGTH_LONG).show();
			}
		});
		holder.tvtbrxm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The record is fetched from list by position when clicked, and its KHH value is
				// passed under the key "CustNo".
				Intent it = new Intent(context,
						SecondDimensionActivity.class);
				it.putExtra("CustNo", list.get(position).get_KHH());
				context.startActivity(it);
			
			}
		});
		
		// tvbdh and tvbdhcolor open the same screen with the same "ContNo" extra, so either
		// visibility state leads to the same place.
		holder.tvbdh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,
						ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
				
			}
		});
		holder.tvbdhcolor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,
						ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
				
			}
		});
		// Set on every bind so a recycled row takes its new position's colour: position 0 is
		// thingray, position 1 is finadiagnosisbackground.
		if (position % 2 == 0) {
			// 第一，三，五行 , 偶数
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			// 第二，四，六行 , 奇数项
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		View movable = ((ViewGroup) convertView).getChildAt(1);
		// Because contains finds the stored view, a recycled row's movable part is not added
		// twice; the list grows only as rows are built.
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	/**
	 * One instance per built row, stored as the row's tag, so each bind skips the findViewById
	 * calls.
	 */
	static class ViewHolder {
		TextView tvxh; // 序号
		TextView tvbdh;// 保单号
		TextView tvbdhcolor;//保单号颜色改变
		TextView tvtbrxm;//投保人姓名
		TextView tvzxxz;//最新险种
		TextView tvbfhj;// 保费合计
		TextView tvjfdyr;// 缴费到应日
		TextView tvjfqx;//缴费期限
		TextView tvyjbfcs;// 预计保费差
		TextView tvbdxzt;// 保单性质
		TextView tvsfsd;// 是否锁定
		TextView tvfwzt;// 服务状态
		TextView tvkhdh;//客户电话
		TextView tvzhychksj;//账户抽盘验证时间
		TextView tvyhkh;//银行卡号
		TextView tvzhmc;//账户名称
		TextView tvkhdz;//客户地址
	}
}
