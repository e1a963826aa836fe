/*
 * Binds XuShouFirstBussiness records to list rows. Each row is a horizontal LinearLayout holding
 * two inflated layouts: a fixed one first and a movable one second. The movable one is also
 * collected in the public mArrayListMovable list. getView reuses a recycled row through the
 * ViewHolder kept as its tag, fills the text views from the record, and makes the policy number
 * and applicant name cells open ThreeMenuActivity and SecondDimensionActivity. The context must be
 * an Activity, because it is cast to one for its layout inflater and is also used to start those
 * activities.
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

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.activity.ydcfactivity.ThreeMenuActivity;
import com.sylevel.bussiness.yfcfbussiness.xqsf.XuShouFirstBussiness;

import java.util.ArrayList;
import java.util.List;

public class ShiXiaoQingDanAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Read on every getCount, getItem, getView and click; the adapter keeps the caller's
	 * reference, so changes to that list show on the next bind.
	 */
	private List<XuShouFirstBussiness> list;

	public ShiXiaoQingDanAdapter(List<XuShouFirstBussiness> list,
			Context context) {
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
		// The position doubles as the id, so an id follows the row slot, not the record, if the
		// list is reordered.
		return position;
	}
	
	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh container is built on every call, but it is only filled and returned on the
		// first-time path; with a recycled row it is replaced by convertView below.
		LinearLayout view=new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		if (convertView == null) {
			// Both layouts are inflated with attachToRoot false so they can be added to the
			// container by hand, with parent supplying their layout params.
			View viewFix = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.ydcf_shixiaoqingdan_gd, parent, false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.ydcf_shixiaoqingdan_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder=new ViewHolder();
			// Lookups run on the container, so each id is searched across both inflated layouts.
			holder.tvxh = (TextView) view.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			holder.tvbdhcolor = (TextView) view.findViewById(R.id.tvbdhcolor);
			// setFlags adds the underline flag to the paint's existing flags.
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvtbrxm = (TextView) view.findViewById(R.id.tvtbrxm);
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvzxxz = (TextView) view.findViewById(R.id.tvzxxz);
			holder.tvbfhj = (TextView) view.findViewById(R.id.tvbfhj);
			holder.tvjfdyr = (TextView) view.findViewById(R.id.tvjfdyr);
			holder.tvsxrq = (TextView) view.findViewById(R.id.tvsxrq);
			holder.tvjfqx = (TextView) view.findViewById(R.id.tvjfqx);
			holder.tvyjbfcs = (TextView) view.findViewById(R.id.tvyjbfcs);
			holder.tvsfsd = (TextView) view.findViewById(R.id.tvsfsd);
			holder.tvfwzt = (TextView) view.findViewById(R.id.tvfwzt);
			holder.tvjfzk = (TextView) view.findViewById(R.id.tvjfzk);
			holder.tvjffs = (TextView) view.findViewById(R.id.tvjffs);
			// Storing the holder on the tag lets a recycled row skip inflation and every
			// findViewById call.
			view.setTag(holder);
		} else{
			view=(LinearLayout)convertView;
			holder = (ViewHolder) view.getTag();
		}
		final XuShouFirstBussiness buss=list.get(position);
		// Row numbers are 1-based: position 0 shows "1".
		holder.tvxh.setText(position+1+"");
		// Records with SFTD "1" and SXBS "0" show the policy number in tvbdhcolor instead of
		// tvbdh. Both views get the same text and the same click target, so the switch changes
		// only which one is visible.
		if("1".equals(buss.get_SFTD()) && "0".equals(buss.get_SXBS())){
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
		// A JFQX of "1000" blanks both the term and the pay-to date columns.
		if ("1000".equals(buss.get_JFQX())) {
			holder.tvjfqx.setText("");
			holder.tvjfdyr.setText("");
		} else {
			holder.tvjfqx.setText(buss.get_JFQX());
			holder.tvjfdyr.setText(buss.get_JFDYR());
		}
		holder.tvyjbfcs.setText(buss.get_YJBFCS());
		holder.tvsxrq.setText(buss.get_SXRQ());
		holder.tvsfsd.setText(buss.get_SFSD());
		holder.tvfwzt.setText(buss.get_FWZT());
		holder.tvjffs.setText(buss.get_JFFS());
		holder.tvjfzk.setText(buss.get_JFZK());
		// Listeners are set again on every bind so a recycled row acts on its new position; each
		// reads list.get(position) at click time, not at bind time.
		holder.tvtbrxm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,SecondDimensionActivity.class);
				it.putExtra("CustNo", list.get(position).get_KHH());
				context.startActivity(it);
			}
		});

		holder.tvbdh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		holder.tvbdhcolor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		// Set on every bind because recycled rows move between even and odd positions; position 0
		// gets thingray, position 1 finadiagnosisbackground.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// An entry is appended once per row view and never removed here. A recycled view is not
		// added again.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return view;
	}
	/**
	 * Grows by one per distinct row container created, holding that row's second child; callers
	 * reach the movable part of every row built so far through it.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Caches each row's text views so they are looked up once per row view rather than on every
	 * bind.
	 */
	static class ViewHolder {
		private TextView tvxh;//序号
		private TextView tvbdh;//保单号
		private TextView tvbdhcolor;//保单号
		private TextView tvtbrxm;//投保人姓名
		private TextView tvzxxz;//最新险种
		private TextView tvbfhj;//保费合计
		private TextView tvjfdyr;//交费到了日
		private TextView tvsxrq;//失效日期
		private TextView tvjfqx;//交费期限
		private TextView tvyjbfcs;//应交保费次数
		private TextView tvsfsd;//是否锁定
		private TextView tvfwzt;//服务状态
		private TextView tvjfzk;//交费状况
		private TextView tvjffs;//交费方式
		
	}
}
