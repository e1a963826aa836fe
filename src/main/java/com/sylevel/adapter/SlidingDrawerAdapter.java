/*
 * Supplies menu rows, one per top-level Menu module, each hosting a PleadUC built from the full
 * module tree and that module. The constructor loads the tree from Menu.getModuleTree() and keeps
 * the top-level entries. getView reuses rows through a ViewHolder and rebuilds the PleadUC only
 * when a row is rebound to a different module.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.Menu;
import com.sylevel.util.PleadUC;

import java.util.ArrayList;
import java.util.List;

public class SlidingDrawerAdapter extends BaseAdapter {

	private List<Menu> mData;
	private List<Menu> mData_main;
	/**
	 * Holds three entries: the row layout, the id of the title TextView, and the id of the
	 * LinearLayout that hosts the PleadUC.
	 */
	private int[] layout;
	private int iMenuCount = 0;
	private Context context;

	public SlidingDrawerAdapter(Context context, int[] layout) {
		this.context = context;
		mData = Menu.getModuleTree();
		this.layout = layout;
		// 此处是为了分离主模块明细
		mData_main = new ArrayList<Menu>();
		String flag = "2";

		// Keeps modules whose code is exactly two characters long and whose isRight() is true; a
		// null module code would throw at the equals call.
		for (Menu mod : mData) {
			if (mod.getModule().equals("09")) {
				flag = "2";
			}
			if (mod.getModule().length() == 2 && mod.isRight()
					&& "2".equals(flag)) {
				mData_main.add(mod);
			}
		}

	}

	@Override
	public int getCount() {
		return mData_main.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mData_main.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(context, layout[0], null);
			holder.tvContent = (TextView) convertView
					.findViewById(layout[1]);
			holder.llMenuContent = (LinearLayout) convertView
					.findViewById(layout[2]);// 存放各个子分类
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		holder.tvContent.setText(mData_main.get(position).getMenuName());
		// The title text is set but its view is hidden, so only the PleadUC content shows.
		holder.tvContent.setVisibility(View.GONE);
		
		convertView.setBackgroundResource(R.color.trans);
		// A row whose PleadUC belongs to another module gets it replaced with this position's
		// sub-menu; a row already showing this module keeps its PleadUC.
		if (holder.llMenuContent.getTag() != mData_main.get(position)) {
			holder.llMenuContent.removeAllViews();
			PleadUC uc = new PleadUC(context, mData,
					mData_main.get(position));
			holder.llMenuContent.addView(uc);
			holder.llMenuContent.setTag(mData_main.get(position));
		}
		// iMenuCount counts getView calls rather than distinct items, so it keeps rising as rows
		// are rebound.
		Log.e("*****************" + iMenuCount, mData_main.get(position).getMenuName());
		iMenuCount = iMenuCount + 1;
		return convertView;
	}

	static class ViewHolder {

		TextView tvContent;
		LinearLayout llMenuContent;
	}
}
