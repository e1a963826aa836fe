/*
 * Shows customer classification rows, each a fixed part and a movable part placed side by side in
 * a horizontal LinearLayout. The ViewHolder is created only in the branch that inflates a new row,
 * and later binds take it back from the row's tag. Three graded fields are translated through the
 * SysCode categories GY_KFND, GY_XFNL and GY_BXYS, and a missing code shows as an empty cell. Rows
 * are shaded alternately by position. Each row's movable child is gathered once into
 * mArrayListMovable.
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
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分类查询Adapter
 */
public class CustomerClassificationAdapter extends BaseAdapter {
	/**
	 * Backing rows; getCount calls size() on it directly, so it must not be null.
	 */
	private List<CustomerClassificationEntity> list;
	private Context context;
	static class ViewHolder {
		TextView khbm;//客户编码 0
		TextView khxm;//客户姓名 1
		TextView kfnd;//开发能力 2
		TextView xfnl;//消费能力  3
		TextView bxys;//保险意识 4
	}
	/**
	 * Public so outside code can reach every movable row part that has been bound.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public CustomerClassificationAdapter(List<CustomerClassificationEntity> custTypeList,Context context){
		this.list = custTypeList;	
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// This container is discarded when a recycled view is supplied.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		ViewHolder holder = null;
		
		if (convertView == null){
			
			View viewFix = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.customer_classification_fix_items, parent, false);
			
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.gy_customer_classification_movable_items, parent, false);
			
			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			holder.khbm = (TextView) view.findViewById(R.id.txt_customer_fl_khbmItem);
			holder.khxm = (TextView) view.findViewById(R.id.txt_gy_customer_fl_custnameItem);
			holder.kfnd = (TextView) view.findViewById(R.id.txt_gy_customer_fl_kfndItem);
			holder.xfnl = (TextView) view.findViewById(R.id.txt_gy_customer_fl_xfnlItem);
			holder.bxys = (TextView) view.findViewById(R.id.txt_gy_customer_fl_bxysItem);
			
			view.setTag(holder);
		} else {
			
			view = (LinearLayout) convertView;
			// The tag was set when this row was inflated, so the holder is always present here.
			holder = (ViewHolder) view.getTag();
		}
		
		CustomerClassificationEntity entity = list.get(position);
		holder.khbm.setText(entity.getCUSTNO());
		holder.khxm.setText(entity.getCUSTNAME());
		
		// One variable is reused for the three lookups; each null result writes an empty string so
		// recycled rows lose their old text.
		SysCode syscode = SysCode.getCode("GY_KFND",entity.getKFND());
		if(syscode != null){
			holder.kfnd.setText(syscode.toString());
		}else{
			holder.kfnd.setText("");
		}
		
		syscode = SysCode.getCode("GY_XFNL",entity.getXFNL());
		if(syscode != null){
			holder.xfnl.setText(syscode.toString());
		}else{
			holder.xfnl.setText("");
		}  
		
		syscode = SysCode.getCode("GY_BXYS",entity.getBXYS());
		if(syscode != null){
			holder.bxys.setText(syscode.toString());
		}else{
			holder.bxys.setText("");
		}
		
		// Both branches set a colour, so a recycled row always gets the shade for its new
		// position: positions 0 and 2 use thingray, 1 and 3 use finadiagnosisbackground.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		} 
		
		// Appended once per row view, so recycled rows are not added again.
		View movableChild = view.getChildAt(1);
		if (!mArrayListMovable.contains(movableChild)) {
			mArrayListMovable.add(movableChild);
		}
		
		return view;
	}
}
