/*
 * Binds customer search results into two-part rows, a fixed part and a movable part side by side
 * in a horizontal LinearLayout. A recycled row is reused when given, and the ViewHolder is built
 * only when the row's tag is empty. Sex and customer source are translated through SysCode, and an
 * unmatched code leaves the cell empty. Each row's movable child is gathered into the public
 * mArrayListMovable list. The context is cast to Activity for inflation, so it must be an
 * Activity.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerQueryGyAdapter extends BaseAdapter {
	private Context context;
	private List<CustomerSearchEntity> list;

	public CustomerQueryGyAdapter(Context context, List<CustomerSearchEntity> list) {
		this.context = context;
		this.list = list;
	}

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Needs a non-null list; only positions below getCount are expected.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Replaced by convertView when a recycled row is supplied, so it is kept only for new
		// rows.
		LinearLayout wholeView = new LinearLayout(context.getApplicationContext());
		wholeView.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;

		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.customerquery_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.customersearch_hd, parent, false);

			wholeView.addView(viewFix);
			wholeView.addView(viewMovable);

		} else {
			wholeView = (LinearLayout) convertView;
		}
		// A new row has no tag yet, so its holder is built here once and stored for later binds.
		holder = (ViewHolder) wholeView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.custName = (TextView) wholeView.findViewById(R.id.tvkhcxcustname);
			holder.sex = (TextView) wholeView.findViewById(R.id.tvKHCXSex);
			holder.moblie = (TextView) wholeView.findViewById(R.id.tvKHCXmobile);
			holder.dwdh = (TextView) wholeView.findViewById(R.id.tvKHCXdwdh);
			holder.jtdh = (TextView) wholeView.findViewById(R.id.tvKHCXjtdh);
			holder.khly = (TextView) wholeView.findViewById(R.id.tvKHCXkhly);
			holder.cjsj = (TextView) wholeView.findViewById(R.id.tvKHCXcjsj);
			holder.zhxgsj = (TextView) wholeView.findViewById(R.id.tvKHCXzhxgsj);
			wholeView.setTag(holder);
		}

		holder.custName.setText(list.get(position).getCustName());
		// getCode runs twice per field; a null result writes an empty string so recycled rows do
		// not show stale text.
		if (SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()) != null) {
			holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()).toString());
		} else {
			holder.sex.setText("");
		}
		holder.moblie.setText(list.get(position).getMobile());
		holder.dwdh.setText(list.get(position).getDWDH());
		holder.jtdh.setText(list.get(position).getJTDH());
		// Same translate-or-clear rule for customer source, using the FIN_KHLY codes.
		if (SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()) != null) {
			holder.khly.setText(SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()).toString());
		} else {
			holder.khly.setText("");
		}
		// Creation and last-modified times are shown as the entity stores them.
		holder.cjsj.setText(list.get(position).getCreateTime());
		holder.zhxgsj.setText(list.get(position).getMod_date());

		// Child 1, the movable part, is added once per row view and never removed here.
		if (!mArrayListMovable.contains(wholeView.getChildAt(1))) {
			mArrayListMovable.add(wholeView.getChildAt(1));
		}

		return wholeView;

	}

	/**
	 * Caches the eight TextViews of one row so lookups run once per row view.
	 */
	public static class ViewHolder {

		public TextView custName;
		public TextView sex;
		public TextView moblie;
		public TextView dwdh;
		public TextView jtdh;
		public TextView khly;
		public TextView cjsj;
		public TextView zhxgsj;
	}
}
