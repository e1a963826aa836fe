/*
 * Fills the rows of a receivables list from XuShouFirstBussiness records, each row joining a fixed
 * and a scrollable layout side by side in a horizontal LinearLayout. On first use getView inflates
 * both halves, looks up every field into a ViewHolder and underlines the three clickable cells;
 * recycled rows get the holder from the tag. Each bind writes a 1-based serial number, the policy
 * fields and two icon flags. Clicking the name opens CustInfoInsertActivity with the customer
 * number, and clicking the policy number opens ContInfoActivity. The scrollable halves are
 * collected in mArrayListMovable, and the context must be an Activity.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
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
 * 首页，应收跃适配器
 */
public class YingShouYueAdapter extends BaseAdapter {

	private List<XuShouFirstBussiness> list;
	private Context context;
	/**
	 * Collects child 1 (the scrollable half) of every row returned by getView. Each row is added
	 * once, so recycled rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public YingShouYueAdapter(List<XuShouFirstBussiness> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// This container is kept only when convertView is null; otherwise it is replaced by the
		// recycled row.
		LinearLayout view = new LinearLayout(this.context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// 获得定格布局和可滑动布局
			View viewFix = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.xushou_listview_gd, parent, false);
			View viewMovable = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.xushou_listview_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();

			holder.tvxh = (TextView) view.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			holder.tvbdhcolor = (TextView) view.findViewById(R.id.tvbdhcolor);
			// Underlining is set on each TextView's paint once, at inflation; the flag stays on
			// the recycled view, so binds do not repeat it.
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
			holder.tvbdfl = (TextView) view.findViewById(R.id.tvbdfl);
			holder.tvxdcckhfl = (TextView) view.findViewById(R.id.tvxdcckhfl);
			holder.tvcxjykhfl = (TextView) view.findViewById(R.id.tvcxjykhfl);
			holder.tvkhgx = (TextView) view.findViewById(R.id.tvkhgx);
			holder.tvkyblbs = (TextView) view.findViewById(R.id.tvkyblbs);

			holder.tvysyblbs = (TextView) view.findViewById(R.id.tvysyblbs);
			holder.tvysyblbs.setVisibility(View.VISIBLE);

			holder.ivky = (ImageView) view.findViewById(R.id.ivky);
			holder.ivysy = (ImageView) view.findViewById(R.id.ivysy);

			convertView = view;
			convertView.setTag(holder);

		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}

		final XuShouFirstBussiness buss = this.list.get(position);
		// Serial numbers are 1-based: position 0 shows "1" and position 9 shows "10".
		holder.tvxh.setText((position + 1) + "");

		// Exactly one of the two policy-number views is shown. tvbdhcolor appears only when
		// get_SFTD() is "1" and get_YSYBS() is "0"; the plain view appears otherwise. Both get the
		// same text and the same click target, so only their look differs.
		if ("1".equals(buss.get_SFTD()) && "0".equals(buss.get_YSYBS())) {
			holder.tvbdh.setVisibility(View.GONE);
			holder.tvbdhcolor.setVisibility(View.VISIBLE);
		} else {
			holder.tvbdhcolor.setVisibility(View.GONE);
			holder.tvbdh.setVisibility(View.VISIBLE);

		}
		holder.tvbdh.setText(buss.get_BDH());
		holder.tvbdhcolor.setText(buss.get_BDH());

		holder.tvtbrxm.setText(buss.get_TBRXM());

		// 主险险种（险种名称）
		holder.tvzxxz.setText(buss.get_ZXXZ());

		holder.tvbfhj.setText(buss.get_BFHJ());

		// A get_SJFJG() value of "0" blanks the due date and shows "1" as the period; any other
		// value takes both from the record.
		if ("0".equals(buss.get_SJFJG())) {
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
		holder.tvxdcckhfl.setText(buss.get_XDCCKHFL());
		holder.tvcxjykhfl.setText(buss.get_CXJYKHFL());
		holder.tvkhgx.setText(buss.get_KHGX());
		holder.tvkyblbs.setText(Messages.getStringById(R.string.xushou_ky));
		// 可用标识为1时显示图标，否则隐藏
		if ("1".equals(buss.get_KYBS())) {
			holder.ivky.setVisibility(View.VISIBLE);
		} else {
			holder.ivky.setVisibility(View.INVISIBLE);
		}

		holder.tvysyblbs.setText(Messages.getStringById(R.string.xushou_ys));
		if ("1".equals(buss.get_YSYBS())) {
			holder.ivysy.setVisibility(View.VISIBLE);
		} else {
			holder.ivysy.setVisibility(View.INVISIBLE);
		}

		// These listeners read list.get(position) when clicked rather than using the captured
		// buss, so they act on whatever record sits at that index at click time.
		holder.tvtbrxm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(YingShouYueAdapter.this.context,
						CustInfoInsertActivity.class);
				it.putExtra("CustNo", YingShouYueAdapter.this.list.get(position)
						.get_KHH());
				YingShouYueAdapter.this.context.startActivity(it);
			}
		});

		holder.tvbdh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(YingShouYueAdapter.this.context,
						ContInfoActivity.class);
				it.putExtra("ContNo",
						YingShouYueAdapter.this.list.get(position).get_BDH());
				YingShouYueAdapter.this.context.startActivity(it);
			}
		});

		holder.tvbdhcolor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(YingShouYueAdapter.this.context,
						ContInfoActivity.class);
				it.putExtra("ContNo",
						YingShouYueAdapter.this.list.get(position).get_BDH());
				YingShouYueAdapter.this.context.startActivity(it);
			}
		});

		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// By this point convertView is always the horizontal LinearLayout, so child 1 is the
		// scrollable half; contains keeps recycled rows from being added twice.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!this.mArrayListMovable.contains(movable)) {
			this.mArrayListMovable.add(movable);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvxh;// 序号
		TextView tvbdh;// 保单号
		TextView tvbdhcolor;

		TextView tvtbrxm;// 投保人姓名
		TextView tvzxxz;// 主险险种
		TextView tvbfhj; // 保障合计-应收金额

		TextView tvjfdyr; // 缴费对应日
		TextView tvjfqx; // 缴费期限

		TextView tvyjbfcs; // 应交保费次数
		TextView tvbdxzt; // 保单效状态

		TextView tvsfsd; // 是否寿单
		TextView tvfwzt; // 服务状态

		TextView tvbdfl; // 保单分类
		TextView tvxdcckhfl; // 信电查催客户分类

		TextView tvcxjykhfl; // 出险交易客户分类

		TextView tvkhgx; // 客户关系

		TextView tvkyblbs; // 可用标识
		TextView tvysyblbs; // 意外标识

		ImageView ivky;
		ImageView ivysy;
	}
}
