/*
 * Binds customer search results to two-part rows: getView puts a fixed layout and a scrolling
 * layout side by side in a horizontal LinearLayout and fills them from the entity at that
 * position. It also records each row's scrolling part in mArrayListMovable, for code that moves
 * those parts together. Checkbox state lives in a static map from position to flag, which the
 * constructor resets and the static accessors expose, so every instance shares it. Tapping a
 * customer name opens SecondDimensionActivity with that customer's number.
 */
package com.sylevel.adapter.ydadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydactivity.SecondDimensionActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户查询页面的适配器
 */
public class CustomerSearchAdapter extends BaseAdapter {

	// 存放数据的容器
	private List<CustomerSearchEntity> list;
	// 上下文
	private Context context;

	/**
	 * Keyed by row position. The constructor fills keys 0 to size minus one with false, so three
	 * rows start as {0=false, 1=false, 2=false}. Because it is static, building a new adapter
	 * replaces the map for every other instance.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	/**
	 * Collects child 1, the scrolling part, of each row that getView returns. Each row view is
	 * added once; recycled rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public CustomerSearchAdapter(Context context,
			List<CustomerSearchEntity> list) {
		this.context = context;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		// The list must be non-null here, since its size is read directly; only getCount treats a
		// null list as empty.
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		// A fresh container is made on every call, but it is kept only when there is no recycled
		// row; otherwise convertView replaces it.
		LinearLayout linearLayout = new LinearLayout(
				context.getApplicationContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 1判断视图是否重用
		if (convertView == null) {

			final View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.customersearch_gd, parent, false);

			final View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.customersearch_hd, parent, false);

			// 4将View添加到百叶窗容器
			linearLayout.addView(viewFix);
			linearLayout.addView(viewMovable);

		} else {

			linearLayout = (LinearLayout) convertView;
		}

		ViewHolder holder = (ViewHolder) linearLayout.getTag();
		// Only a newly built container lacks a tag, so the view lookups and the underline run once
		// per row view.
		if (holder == null) {
			holder = new ViewHolder();

			holder.xz = (CheckBox) linearLayout
					.findViewById(R.id.customerSelect);
			holder.xh = (TextView) linearLayout.findViewById(R.id.tvkhcxxh);
			holder.custName = (TextView) linearLayout
					.findViewById(R.id.tvkhcxcustname);
			// Adds the underline to the existing paint flags, marking the name as clickable.
			holder.custName.getPaint().setFlags(
					holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

			holder.sex = (TextView) linearLayout.findViewById(R.id.tvKHCXSex);
			holder.moblie = (TextView) linearLayout
					.findViewById(R.id.tvKHCXmobile);
			holder.dwdh = (TextView) linearLayout.findViewById(R.id.tvKHCXdwdh);
			holder.jtdh = (TextView) linearLayout.findViewById(R.id.tvKHCXjtdh);
			holder.khly = (TextView) linearLayout.findViewById(R.id.tvKHCXkhly);
			holder.cjsj = (TextView) linearLayout.findViewById(R.id.tvKHCXcjsj);
			holder.zhxgsj = (TextView) linearLayout
					.findViewById(R.id.tvKHCXzhxgsj);

			linearLayout.setTag(holder);
		}

		// Reads the shared map, so the checkbox follows the position rather than whatever the
		// recycled view showed.
		holder.xz.setChecked(getIsSelected().get(position));

		// The sequence number is one-based: position 0 displays "1".
		holder.xh.setText(position + 1 + "");
		holder.custName.setText(list.get(position).getCustName());
		// 根据性别编码得到性别名称
		if (SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()) != null) {
			holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex",
					list.get(position).getSex()).toString());
		} else {
			holder.sex.setText("");
		}

		holder.moblie.setText(list.get(position).getMobile());
		holder.dwdh.setText(list.get(position).getDWDH());
		holder.jtdh.setText(list.get(position).getJTDH());
		// 根据客户来源编码得到客户来源名称
		if (SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()) != null) {
			holder.khly.setText(SysCode.getCode("FIN_KHLY",
					list.get(position).getKHLY()).toString());
		} else {
			holder.khly.setText("");
		}
		holder.cjsj.setText(list.get(position).getCreateTime());

		holder.zhxgsj.setText(list.get(position).getMod_date());

		// The listener is replaced on each bind so the click uses this row's position and passes
		// its customer number as the CustNo extra.
		holder.custName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(context,SecondDimensionActivity.class);
					intent.putExtra("CustNo", list.get(position).getAcccustno());
					((Activity)context).startActivity(intent);
			}
		});

		// 9返回装有两个View的百页窗linearLayout
		if (!mArrayListMovable.contains(linearLayout.getChildAt(1))) {
			// The contains check keeps each scrolling view listed once; rebinding a recycled row
			// finds its view already present.
			mArrayListMovable.add(linearLayout.getChildAt(1));
		}

		return linearLayout;

	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		CustomerSearchAdapter.isSelected = isSelected;
	}

	/* class ViewHolder */
	public static class ViewHolder {

		public TextView xh;

		public TextView custName;

		public TextView sex;

		public TextView moblie;

		public TextView dwdh;

		public TextView jtdh;

		public TextView khly;

		public TextView cjsj;

		public TextView zhxgsj;

		public CheckBox xz;

	}
}
