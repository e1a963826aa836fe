/*
 * Builds list rows for customer classification entries, each a horizontal LinearLayout joining a
 * fixed and a movable layout. A new row gets its five text views found and stored in a ViewHolder
 * tag, while a recycled row just reads that tag. Three fields are shown as SysCode text looked up
 * by category, rows alternate background colors, and each row's movable part is collected once
 * into the public mArrayListMovable. The context is cast to Activity for inflating.
 */
package com.sylevel.adapter.ydadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerClassificationAdapter extends BaseAdapter {

	private List<CustomerClassificationEntity> list;
	private Context context;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public CustomerClassificationAdapter(
			List<CustomerClassificationEntity> custTypeList, Context context) {
		this.list = custTypeList;
		this.context = context;
	}

	public int getCount() {
		// Needs a non-null list; the constructor stores the list as given.
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Used only when convertView is null; a recycled row is bound and returned as passed in.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);

		ViewHolder holder;
		if (convertView == null) {

			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.customer_classification_fix_items, parent, false);

			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(
							R.layout.gy_customer_classification_movable_items,
							parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			holder.khbm = (TextView) view
					.findViewById(R.id.txt_customer_fl_khbmItem);
			holder.khxm = (TextView) view
					.findViewById(R.id.txt_gy_customer_fl_custnameItem);
			holder.kfnd = (TextView) view
					.findViewById(R.id.txt_gy_customer_fl_kfndItem);
			holder.xfnl = (TextView) view
					.findViewById(R.id.txt_gy_customer_fl_xfnlItem);
			holder.bxys = (TextView) view
					.findViewById(R.id.txt_gy_customer_fl_bxysItem);
			// From here on convertView is the row being bound, new or recycled, so the code below
			// handles both cases the same way.
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		CustomerClassificationEntity entity = list.get(position);
		holder.khbm.setText(entity.getCUSTNO());
		holder.khxm.setText(entity.getCUSTNAME());
		//kfnd 开发年度
		SysCode syscode = SysCode.getCode("GY_KFND", entity.getKFND());
		// A null lookup sets empty text so a recycled row does not keep the last entry's value;
		// xfnl and bxys follow the same rule.
		if(null!=syscode){
			holder.kfnd.setText(syscode.toString());
		}else{
			holder.kfnd.setText("");
		}
		
		//xfnl 信访能力
		syscode = SysCode.getCode("GY_XFNL", entity.getXFNL());
		if(null!=syscode){
			holder.xfnl.setText(syscode.toString());
		}else{
			holder.xfnl.setText("");
		}
		
		//bxys 保险意识
		syscode = SysCode.getCode("GY_BXYS", entity.getBXYS());
		if(null!=syscode){
			holder.bxys.setText(syscode.toString());
		}else{
			holder.bxys.setText("");
		}
		
		//设置背景色
		if (position % 2 == 0) {
			// Positions 0, 2, 4 take thingray and 1, 3, 5 take finadiagnosisbackground. Both
			// branches set a color because a recycled row may still carry the other one.
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// Index 1 is the movable layout added second above. It is added once per row view, so
		// recycled rows are not added again.
		View movableChild = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movableChild)) {
			mArrayListMovable.add(movableChild);
		}
		return convertView;
	}

	/**
	 * Holds the five text views of one row so findViewById runs only when the row is first built.
	 */
	static class ViewHolder {
		TextView khbm;
		TextView khxm;
		TextView kfnd;
		TextView xfnl;
		TextView bxys;
	}

}
