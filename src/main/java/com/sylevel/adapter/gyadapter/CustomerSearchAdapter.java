/*
 * Lists customer search results with a selection checkbox, a 1-based index, a flag icon and an
 * underlined, clickable name. Checkbox states live in a static map keyed by position, shared by
 * every instance and reset by each constructor. A flag of "1" hides all checkboxes, an sIcon of
 * "1" shows the flag icon on a light grey row, and tapping a name opens SecondDimensionActivity
 * with the customer's account number and sIcon.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.SecondDimensionActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;

import java.util.ArrayList;
import java.util.HashMap;

//客户查询 页面的 listview的适配器
public class CustomerSearchAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CustomerSearchEntity> list;
	/**
	 * Static, so all adapters share it, and the most recently constructed one decides its
	 * contents.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	private boolean CKFlag=false;
	public CustomerSearchAdapter(Context context, ArrayList<CustomerSearchEntity> list) {
		
		this.context = context;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		// Every index gets false, e.g. three records give keys 0, 1 and 2, all unchecked; getView
		// relies on a key existing for each position.
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}
	public CustomerSearchAdapter(Context context, ArrayList<CustomerSearchEntity> list,String flag) {
		this(context, list);
		// Only the exact string "1" enables hiding; null or any other value leaves the checkboxes
		// visible.
		if ("1".equals(flag)) {
			CKFlag=true;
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.customersearch_gy_gd, null);
			holder = new ViewHolder();
			holder.xz = (CheckBox) convertView.findViewById(R.id.customerSelect);
			holder.xh = (TextView) convertView.findViewById(R.id.tvkhcxxh);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.custName = (TextView) convertView.findViewById(R.id.tvkhcxcustname);
			// The underline flag is set on the paint once, when the row is inflated, and stays
			// when the row is recycled.
			holder.custName.getPaint().setFlags(holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);   //下滑线
			holder.sex = (TextView) convertView.findViewById(R.id.tvKHCXSex);
			holder.moblie = (TextView) convertView.findViewById(R.id.tvKHCXmobile);
			holder.cjsj = (TextView) convertView.findViewById(R.id.tvKHCXcjsj);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		final CustomerSearchEntity entity = list.get(position);
		holder.xz.setChecked(getIsSelected().get(position));
		if (CKFlag) {
			holder.xz.setVisibility(View.INVISIBLE);
		}
		// Position 0 shows "1", and position 9 shows "10".
		holder.xh.setText((position+1)+"");
		holder.ivIcon.setImageResource(R.drawable.flag);

		if ("1".equals(entity.getsIcon())) {
			holder.ivIcon.setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.color.lightgrey);
		}else{
			holder.ivIcon.setVisibility(View.INVISIBLE);
			convertView.setBackgroundResource(R.color.white);
		}
		holder.custName.setText(entity.getCustName());
		if (SysCode.getCode("FIN_XContacts_Sex", entity.getSex()) != null) {
			holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex", entity.getSex()).toString());
		} else {
			holder.sex.setText("");
		}
		holder.moblie.setText(entity.getMobile());
		holder.cjsj.setText(entity.getCreateTime());
		
		//给客户姓名添加点击事件
		holder.custName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,SecondDimensionActivity.class);
				intent.putExtra("CustNo", list.get(position).getAcccustno());
				intent.putExtra("SingleFlag", list.get(position).getsIcon());
				((Activity)context).startActivity(intent);
			}
		});
		
		
		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replacing the map affects every instance; the new map needs an entry for each position
	 * getView will bind.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		CustomerSearchAdapter.isSelected = isSelected;
	}

	 public static class ViewHolder {
		public TextView xh; //序号
		public TextView custName; //客户姓名
		public CheckBox xz; //选择
		public TextView moblie; //手机号
		public TextView sex; //性别
		public TextView cjsj; //创建时间
		public ImageView ivIcon;
	}
}
