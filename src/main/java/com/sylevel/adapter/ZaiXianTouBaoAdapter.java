/*
 * Shows online-application customer records in rows built from a fixed layout and a scrollable
 * layout placed side by side. A ViewHolder for the six text cells is cached in the row's tag. Each
 * bind writes the six record fields, applies the alternating row colour and registers the
 * scrollable half in mArrayListMovable. Inflation goes through the context cast to Activity, so an
 * Activity must be passed in.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.gjbk.ZaiXianTouBaoBussiness;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线投保的AdView
 */
public class ZaiXianTouBaoAdapter extends BaseAdapter {

	private List<ZaiXianTouBaoBussiness> list;
	private Context context;
	/**
	 * Collects child 1 (the scrollable half) of every row returned by getView. An entry is added
	 * once per row view; recycled rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public ZaiXianTouBaoAdapter(List<ZaiXianTouBaoBussiness> list,
			Context context) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ZaiXianTouBaoBussiness zxtb = this.list.get(position);
		// This container is built on every call but used only when no recycled row is given;
		// otherwise view is replaced by convertView.
		LinearLayout view = new LinearLayout(this.context
				.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// 获得定格布局和可滑动布局
			View viewFix = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.zxtb_listview_gd, parent, false);
			View viewMovable = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.zxtb_listview_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();

			holder.tvhxkhh = (TextView) view.findViewById(R.id.tvhxkhh);
			holder.tvkhxm = (TextView) view.findViewById(R.id.tvkhxm);
			holder.tvkhlx = (TextView) view.findViewById(R.id.tvkhlx);
			holder.tvyddh = (TextView) view.findViewById(R.id.tvyddh);
			holder.tvnl = (TextView) view.findViewById(R.id.tvnl);
			holder.tvxb = (TextView) view.findViewById(R.id.tvxb);

			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}

		// 呼叫中心客户号
		holder.tvhxkhh.setText(zxtb.getShxkhh());

		// 客户姓名
		holder.tvkhxm.setText(zxtb.getSkhxm());

		// 客户类型
		holder.tvkhlx.setText(zxtb.getSkhlx());

		// 移动电话
		holder.tvyddh.setText(zxtb.getSyddh());

		// 年龄
		holder.tvnl.setText(zxtb.getSNl());

		// 性别
		holder.tvxb.setText(zxtb.getSxb());

		// The drawable is replaced at once by one of the two colours below, so the row shows the
		// colour chosen by position parity: thingray for even positions and
		// finadiagnosisbackground for odd ones.
		view.setBackgroundResource(R.drawable.greadtextview_bg);
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// Child 1 is the scrollable layout added second; the contains check stops the same
		// recycled view from being listed again.
		if (!this.mArrayListMovable.contains(view.getChildAt(1))) {
			this.mArrayListMovable.add((view.getChildAt(1)));
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvhxkhh;// 呼叫中心客户号
		TextView tvkhxm;// 客户姓名

		TextView tvkhlx; // 客户类型
		TextView tvyddh;// 移动电话
		TextView tvnl;// 年龄
		TextView tvxb;// 性别
	}
}
