/*
 * Binds a list of XuShouFirstBussiness records to list rows, each row a horizontal LinearLayout
 * holding two inflated layouts side by side. getView builds a row once and caches its child views
 * in a ViewHolder kept as the row's tag. On every bind it fills the texts and check icons from the
 * record's string flags and rewires click handlers that open customer or policy detail screens.
 * Rows alternate two background colours, and the second part of each row is collected in the
 * public mArrayListMovable list. The context must be an Activity, because getView casts it to
 * reach the layout inflater.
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

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
import com.sylevel.util.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * description：实收月clientListViewAdapter
 * 
 * 
 */
public class ShiShouYueAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; the click handlers call list.get(position) when tapped, so
	 * they see whatever the list holds at that index at that moment.
	 */
	private List<XuShouFirstBussiness> list;// 实收月
	/**
	 * Also used by the click handlers to start the detail activities.
	 */
	private Context context;
	/**
	 * Receives the second, right-hand part of each bound row; getView adds each row view once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 存放移动的格子

	public ShiShouYueAdapter(List<XuShouFirstBussiness> list, Context context) {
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

	/**
	 * position must lie in 0..getCount()-1, since list.get(position) would otherwise throw.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		int childCount = 0;
		LinearLayout v = new LinearLayout(context);
		v.setOrientation(LinearLayout.HORIZONTAL);
		View v1 = null;
		View v2 = null;
		// A new row is built only when there is no recycled view; the two parts are added in
		// order, so the last child is always the second inflated layout.
		if (convertView == null) {
			v1 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xushou_listview_gd, parent, false);
			v2 = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xushou_listview_hd, parent, false);
			v.addView(v1);
			v.addView(v2);
			holder = new ViewHolder();
			// findViewById searches both parts of the row and returns the first match, so an id
			// present in both layouts resolves to the first part.
			holder.tvxh = (TextView) v.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) v.findViewById(R.id.tvbdh);
			holder.tvbdhcolor = (TextView) v.findViewById(R.id.tvbdhcolor);
			// OR-ing the underline flag into the current paint flags keeps every other flag the
			// paint already has.
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvtbrxm = (TextView) v.findViewById(R.id.tvtbrxm);
			// 给投保人姓名加下划线并添加内容
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvzxxz = (TextView) v.findViewById(R.id.tvzxxz);
			holder.tvbfhj = (TextView) v.findViewById(R.id.tvbfhj);
			holder.tvjfdyr = (TextView) v.findViewById(R.id.tvjfdyr);
			holder.tvjfqx = (TextView) v.findViewById(R.id.tvjfqx);
			holder.tvyjbfcs = (TextView) v.findViewById(R.id.tvyjbfcs);
			holder.tvbdxzt = (TextView) v.findViewById(R.id.tvbdxzt);
			holder.tvsfsd = (TextView) v.findViewById(R.id.tvsfsd);
			holder.tvfwzt = (TextView) v.findViewById(R.id.tvfwzt);
			holder.tvbdfl = (TextView) v.findViewById(R.id.tvbdfl);
			holder.tvjffs = (TextView) v.findViewById(R.id.tvjffs);
			holder.tvjfzk = (TextView) v.findViewById(R.id.tvjfzk);

			holder.tvxdcckhfl = (TextView) v.findViewById(R.id.tvxdcckhfl);
			holder.tvcxjykhfl = (TextView) v.findViewById(R.id.tvcxjykhfl);
			holder.tvkhgx = (TextView) v.findViewById(R.id.tvkhgx);
			// 实收月表标识
			holder.tvkyblbs = (TextView) v.findViewById(R.id.tvkyblbs);
			holder.tvysyblbs = (TextView) v.findViewById(R.id.tvysyblbs);
			holder.tvssyblbs = (TextView) v.findViewById(R.id.tvssyblbs);
			// Set only when the row is created; binding never hides these views, so recycled rows
			// keep them visible.
			holder.tvjffs.setVisibility(View.VISIBLE);
			holder.tvysyblbs.setVisibility(View.VISIBLE);
			holder.tvssyblbs.setVisibility(View.VISIBLE);
			holder.tvjfzk.setVisibility(View.VISIBLE);
			holder.ivky = (ImageView) v.findViewById(R.id.ivky);
			holder.ivysy = (ImageView) v.findViewById(R.id.ivysy);
			holder.ivssy = (ImageView) v.findViewById(R.id.ivssy);

			v.setTag(holder);
		} else {
			// Recycled row: the holder comes from the tag, and the LinearLayout created above is
			// replaced by the recycled one.
			v = (LinearLayout) convertView;
			holder = (ViewHolder) v.getTag();
		}
		// The serial number is 1-based: position 0 shows "1".
		holder.tvxh.setText(position + 1 + "");
		final XuShouFirstBussiness buss = list.get(position);
		// Only SFTD "1" together with SSYBS "0" shows the alternate policy-number view; any other
		// pair, including null values since "1".equals(null) is false, shows the plain one. Both
		// views get the same text below, so only visibility differs.
		if (("1".equals(buss.get_SFTD()))&&("0".equals(buss.get_SSYBS()))) {// 判断是否退单
			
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
		// When SJFJG is "0" the due-date view is blanked and the term shows a fixed "1"; any other
		// value shows JFQX and JFDYR as given.
		if ("0".equals(buss.get_SJFJG())) {// 判断是否是趸交
			holder.tvjfdyr.setText("");
			holder.tvjfqx.setText("1");
		} else {
			holder.tvjfqx.setText(buss.get_JFQX());
			holder.tvjfdyr.setText(buss.get_JFDYR());
		}
		holder.tvyjbfcs.setText(buss.get_YJBFCS());
		holder.tvbdxzt.setText(buss.get_BDXZT());
		holder.tvsfsd.setText(buss.get_SFSD());
		holder.tvfwzt.setText(buss.get_FWZT());
		holder.tvbdfl.setText(buss.get_BDFL());
		holder.tvjffs.setText(buss.get_JFFS());
		holder.tvjfzk.setText(buss.get_JFZK());

		holder.tvxdcckhfl.setText(buss.get_XDCCKHFL());
		holder.tvcxjykhfl.setText(buss.get_CXJYKHFL());
		holder.tvkhgx.setText(buss.get_KHGX());
		holder.tvkyblbs.setText(Messages.getStringById(R.string.xushou_ky));
		// Only exactly "1" shows the icon; INVISIBLE, unlike GONE, keeps the icon's layout space.
		if ("1".equals(buss.get_KYBS())) {// 判断勾叉
			holder.ivky.setVisibility(View.VISIBLE);
		} else {
			holder.ivky.setVisibility(View.INVISIBLE);
		}

		holder.tvysyblbs.setText(Messages.getStringById(R.string.xushou_ys));
		// 判断勾叉
		if ("1".equals(buss.get_YSYBS())) {
			holder.ivysy.setVisibility(View.VISIBLE);
		} else {
			holder.ivysy.setVisibility(View.INVISIBLE);
		}

		holder.tvssyblbs.setText(Messages.getStringById(R.string.xushou_ss));
		// 判断勾叉
		if ("1".equals(buss.get_SSYBS())) {
			holder.ivssy.setVisibility(View.VISIBLE);
		} else {
			holder.ivssy.setVisibility(View.INVISIBLE);
		}

		// Listeners are set on every bind, so a recycled row opens the record at its current
		// position, not the one it was built for.
		holder.tvtbrxm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, CustInfoInsertActivity.class);
				it.putExtra("CustNo", list.get(position).get_KHH());
				context.startActivity(it);
			}
		});
		// 保单号上面加下划线，并点击进入保单详情界面
		holder.tvbdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ContInfoActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		holder.tvbdhcolor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ContInfoActivity.class);
				it.putExtra("ContNo", list.get(position).get_BDH());
				context.startActivity(it);
			}
		});
		// Even positions get thingray and odd ones finadiagnosisbackground, so rows 0, 2 and 4
		// share one colour.
		if ((position) % 2 == 0) {

			v.setBackgroundResource(R.color.thingray);
		} else {

			v.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// With two children, childCount - 1 is 1, the second inflated part. contains compares with
		// equals, which for views is identity, so a recycled row already in the list is not added
		// again; the list grows once per row view created.
		childCount = v.getChildCount();
		if (!mArrayListMovable.contains(v.getChildAt(childCount - 1))) {
			mArrayListMovable.add(v.getChildAt(childCount - 1));
		}

		return v;
	}

	static class ViewHolder {
		TextView tvxh;
		TextView tvbdh, tvtbrxm, tvzxxz, tvbfhj, tvjfqx, tvjfdyr, tvyjbfcs,
				tvbdxzt, tvsfsd, tvfwzt, tvbdfl, tvjffs, tvjfzk, tvxdcckhfl,
				tvcxjykhfl, tvkhgx, tvkyblbs, tvysyblbs, tvssyblbs, tvbdhcolor;
		ImageView ivky, ivysy, ivssy;

	}
}
