/*
 * Binds XuShouFirstBussiness records to two-part horizontal rows, filling policy and payment
 * columns plus the lapse date, the lapse reason and a check icon driven by SXBS. Views are looked
 * up once per new row and cached in a ViewHolder tag. Each bind then sets texts, visibilities and
 * click handlers: tapping the name or a policy number starts a detail activity, and tapping the
 * JFZK text shows it in a toast. Rows alternate background colours, and each row's second part is
 * gathered in the public mArrayListMovable list. The context must be an Activity for the inflater
 * cast.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
import com.sylevel.util.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * description：实效清单clientListViewAdapter
 * 
 * 
 */
public class ShiXiaoQingDanAdapter extends BaseAdapter {

	/**
	 * Held by reference; the position-based click handlers read it when tapped.
	 */
	private List<XuShouFirstBussiness> list;// 实效清单
	private Context context;
	/**
	 * Receives the second, right-hand part of each bound row; getView adds each row view once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 存放移动的格子

	public ShiXiaoQingDanAdapter(List<XuShouFirstBussiness> list, Context context) {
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
		final ViewHolder holder;
		int childCount = 0;
		LinearLayout v = new LinearLayout(context);
		v.setOrientation(LinearLayout.HORIZONTAL);
		View v1 = null;
		View v2 = null;
		// Only a missing convertView builds a new two-part row; otherwise the recycled row and its
		// holder are reused.
		if (convertView == null) {
			v1 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xushou_listview_gd, parent, false);
			v2 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xushou_listview_sx, parent, false);
			v.addView(v1);
			v.addView(v2);
			holder = new ViewHolder();
			// Lookups search both parts of the row and return the first match.
			holder.tvxh = (TextView) v.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) v.findViewById(R.id.tvbdh);
			holder.tvbdhcolor = (TextView) v.findViewById(R.id.tvbdhcolor);
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvtbrxm = (TextView) v.findViewById(R.id.tvtbrxm);
			// 给投保人姓名加下划线并添加内容
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvzxxz = (TextView) v.findViewById(R.id.tvzxxz);
			holder.tvbfhj = (TextView) v.findViewById(R.id.tvbfhj);
			holder.tvjfdyr = (TextView) v.findViewById(R.id.tvjfdyr);
			// 失效日期
			holder.tvsxrq = (TextView) v.findViewById(R.id.tvsxrq);
			holder.tvjfqx = (TextView) v.findViewById(R.id.tvjfqx);
			holder.tvyjbfcs = (TextView) v.findViewById(R.id.tvyjbfcs);
			holder.tvsfsd = (TextView) v.findViewById(R.id.tvsfsd);
			holder.tvfwzt = (TextView) v.findViewById(R.id.tvfwzt);
			holder.tvjfzk = (TextView) v.findViewById(R.id.tvjfzk);

			holder.tvbdfl = (TextView) v.findViewById(R.id.tvbdfl);
			holder.tvjffs = (TextView) v.findViewById(R.id.tvjffs);
			holder.tvxdcckhfl = (TextView) v.findViewById(R.id.tvxdcckhfl);
			holder.tvcxjykhfl = (TextView) v.findViewById(R.id.tvcxjykhfl);
			holder.tvkhgx = (TextView) v.findViewById(R.id.tvkfgx);
			holder.tvsxblbs = (TextView) v.findViewById(R.id.tvsxblbs);
			holder.tvsxyy = (TextView) v.findViewById(R.id.tvsxyy);

			holder.ivsx = (ImageView) v.findViewById(R.id.ivsx);
			v.setTag(holder);
		} else {
			v = (LinearLayout) convertView;
			holder = (ViewHolder) v.getTag();
		}
		// buss is final, so the toast listener captures this record at bind time, whereas the
		// other listeners look up the record by position when tapped.
		final XuShouFirstBussiness buss = list.get(position);
		holder.tvxh.setText(position + 1 + "");
		// Only SFTD "1" together with SXBS "0" shows the alternate policy-number view; null or any
		// other values show the plain one.
		if (("1".equals(buss.get_SFTD()))&&("0".equals(buss.get_SXBS()))) {// 判断是否退单
			holder.tvbdh.setVisibility(View.GONE);
			holder.tvbdhcolor.setVisibility(View.VISIBLE);
		} else {
			holder.tvbdhcolor.setVisibility(View.GONE);
			holder.tvbdh.setVisibility(View.VISIBLE);
		}
		holder.tvbdh.setText(buss.get_BDH());
		holder.tvbdhcolor.setText(buss.get_BDH());
		holder.tvtbrxm.setText(buss.get_TBRXM());
		holder.tvzxxz.setText(buss.get_ZXXZ());
		holder.tvbfhj.setText(buss.get_BFHJ());
		// When JFQX is "1000", both the due date and the term view are blanked.
		if (("1000".equals(buss.get_JFQX()))) {// 判断是否是趸交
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
		holder.tvbdfl.setText(buss.get_BDFL());
		holder.tvjffs.setText(buss.get_JFFS());
		holder.tvxdcckhfl.setText(buss.get_XDCCKHFL());
		holder.tvcxjykhfl.setText(buss.get_CXJYKHFL());
		holder.tvkhgx.setText(buss.get_KHGX());
		holder.tvjfzk.setText(buss.get_JFZK());
		// Replaced on each bind; it shows the bound record's JFZK value in a toast using
		// LENGTH_LONG.
		holder.tvjfzk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, buss.get_JFZK(), Toast.LENGTH_LONG)
						.show();
			}
		});

		holder.tvsxblbs.setText(Messages.getStringById(R.string.xushou_sx));

		// Only exactly "1" shows the icon; INVISIBLE keeps its layout space.
		if ("1".equals(buss.get_SXBS())) {// 判断勾叉
			holder.ivsx.setVisibility(View.VISIBLE);
		} else {
			holder.ivsx.setVisibility(View.INVISIBLE);
		}
		holder.tvsxyy.setText(buss.get_SXYY());// 失效原因
		
		// Set on every bind, so a recycled row opens the record at its current position.
		holder.tvtbrxm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, CustInfoInsertActivity.class);
				it.putExtra("CustNo", list.get(position).get_KHH());
				context.startActivity(it);
			}
		});
		// 保单号上面加下划线，并点击进行保单详情界面
		holder.tvbdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ContInfoActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});

		// 退单时显示的保单号，点击进入保单详情界面
		holder.tvbdhcolor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ContInfoActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		// Even positions use thingray and odd ones finadiagnosisbackground.
		if ((position) % 2 == 0) {
			v.setBackgroundResource(R.color.thingray);// 隔行换背景色
		} else {
			v.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// childCount - 1 is 1, the second inflated part; the identity comparison keeps a recycled
		// row from being added twice.
		childCount = v.getChildCount();
		if (!mArrayListMovable.contains(v.getChildAt(childCount - 1))) {
			mArrayListMovable.add(v.getChildAt(childCount - 1));
		}

		return v;
	}

	static class ViewHolder {
		TextView tvxh;
		TextView tvbdh, tvtbrxm, tvzxxz, tvbfhj, tvjfqx, tvjfdyr, tvyjbfcs,
				tvbdfl, tvsfsd, tvfwzt, tvsxyy, tvjffs, tvjfzk, tvxdcckhfl,
				tvcxjykhfl, tvkhgx, tvsxblbs, tvsxrq, tvbdhcolor;
		ImageView ivsx;

	}

}
