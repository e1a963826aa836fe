/*
 * Binds a list of policyholder detail records to list rows. Each row is a horizontal LinearLayout
 * holding a fixed half and a scrollable half, inflated from two layouts. getView builds the row
 * and a ViewHolder on first use, then reuses both through the recycled convertView. It fills
 * twelve text fields from the record and attaches toast listeners to the occupation, address and
 * tvwd cells. The scrollable halves are gathered in mArrayListMovable so outside code can reach
 * them, and the context must be an Activity because inflation goes through its LayoutInflater.
 */
package com.sylevel.adapter;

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

/**
 * 投保人信息适配器
 */
public class TouBaoRenInfoAdapter extends BaseAdapter {

	private List<TouBaoRenXiangXiInfo> list;
	private Context context;
	/**
	 * Collects child 1 (the scrollable half) of every row returned by getView. Each View is added
	 * once; calls for recycled rows do not add it again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public TouBaoRenInfoAdapter(List<TouBaoRenXiangXiInfo> list, Context context) {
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
		final TouBaoRenXiangXiInfo tbr = this.list.get(position);
		// A fresh container is built on every call, but on the recycled path it is replaced by
		// convertView below, so only the first-use path keeps it.
		LinearLayout view = new LinearLayout(this.context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		// The holder lookups run only when a row view is first created; recycled rows read the
		// holder back from the tag, so findViewById runs once per row view.
		if (convertView == null) {
			// 获得定格布局和可滑动布局
			View viewFix = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.xushou_toubaoren_gd, parent, false);
			View viewMovable = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.xushou_toubaoren_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			holder.tvtbrxm = (TextView) view.findViewById(R.id.tvtbr);
			holder.tvxb = (TextView) view.findViewById(R.id.tvxb);
			holder.tvsj = (TextView) view.findViewById(R.id.tvsj);
			holder.tvjtdh = (TextView) view.findViewById(R.id.tvjtdh);
			holder.tvbgdh = (TextView) view.findViewById(R.id.tvbgdh);
			holder.tvzy = (TextView) view.findViewById(R.id.tvzy);
			holder.tvdz = (TextView) view.findViewById(R.id.tvdz);
			holder.tvyb = (TextView) view.findViewById(R.id.tvyb);
			holder.tvwd = (TextView) view.findViewById(R.id.tvwd);
			holder.tvzjhm = (TextView) view.findViewById(R.id.tvzjhm);
			holder.tvzjlx = (TextView) view.findViewById(R.id.tvzjlx);
			holder.tvcsrq = (TextView) view.findViewById(R.id.tvcsrq);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}

		holder.tvtbrxm.setText(tbr.getStbrxm());

		holder.tvxb.setText(tbr.getSxb());

		holder.tvsj.setText(tbr.getSsj());

		holder.tvjtdh.setText(tbr.getSjtdh());

		holder.tvbgdh.setText(tbr.getSbgdh());

		holder.tvzy.setText(tbr.getSzy());

		holder.tvdz.setText(tbr.getSdz());

		holder.tvyb.setText(tbr.getSyb());

		holder.tvwd.setText(tbr.getSwd());
		// tbr is final, so each listener captures this row's record; listeners are set again on
		// every bind, so a recycled row always toasts its current record.
		holder.tvwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, tbr.getSwd(), Toast.LENGTH_LONG).show();
			}
		});

		holder.tvzjhm.setText(tbr.getSzjh());

		holder.tvzjlx.setText(tbr.getSzjlx());

		holder.tvcsrq.setText(tbr.getScsrq());

		// No toast is shown when the occupation is null or empty, so tapping a blank cell does
		// nothing.
		holder.tvzy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(tbr.getSzy())) {
					Toast.makeText(context, tbr.getSzy(), 1000).show();
				}
			}
		});

		holder.tvdz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(tbr.getSdz())) {
					Toast.makeText(context, tbr.getSdz(), 1000).show();
				}
			}
		});

		// A view keeps a single click listener, so this one replaces the tvwd listener set above
		// and is the one that runs.
		holder.tvwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, tbr.getSwd(), 1000).show();
			}
		});

		// Rows alternate background by index parity: position 0 gets thingray and position 3 gets
		// finadiagnosisbackground.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// Child 1 is the scrollable half added second above; the contains check keeps a recycled
		// row from being listed twice.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvtbrxm; // 投保人姓名
		TextView tvxb; // 性别
		TextView tvsj; // 手机
		TextView tvjtdh; // 家庭电话
		TextView tvbgdh; // 办公电话
		TextView tvzy; // 职业
		TextView tvdz; // 地址
		TextView tvyb; // 邮编
		TextView tvwd;
		TextView tvzjhm; // 证件号码
		TextView tvzjlx; // 证件类型
		TextView tvcsrq; // 出生日期
		TextView tvbdxzt; // 保单效状态
	}

}
