/*
 * Shows family members in a list, one row per entity, from a single layout: name, relation, age,
 * sex and marital state. A ViewHolder kept in the row's tag caches the TextViews across recycled
 * views. Sex and marital state are turned into display text through SysCode tables.
 */
package com.sylevel.adapter.dxadapter.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.dxentity.customer.FamilyJieGouEntity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyJieGouAdapter extends BaseAdapter{
	private ArrayList<FamilyJieGouEntity> list = new ArrayList<FamilyJieGouEntity>();
	private Context context;
	
	public FamilyJieGouAdapter(Context context,List<FamilyJieGouEntity> list) {
		// The cast means the caller must pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		this.list = (ArrayList<FamilyJieGouEntity>) list;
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
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the row's root layout params from the XML are not
			// applied against the list.
			convertView = View.inflate(context,
					R.layout.dx_familyjiegou_info, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView)convertView.findViewById(R.id.txt_xs_familyinfo_name);
			holder.tv_relation = (TextView)convertView.findViewById(R.id.txt_xs_familyinfo_relation);
			holder.tv_sex = (TextView)convertView.findViewById(R.id.txt_xs_familyinfo_sex);
			holder.tv_age = (TextView)convertView.findViewById(R.id.txt_xs_familyinfo_age);
			holder.tv_marry = (TextView)convertView.findViewById(R.id.txt_xs_familyinfo_marry);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//设置背景色
		if(position%2==0){
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		}else{
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		
		FamilyJieGouEntity jtObj = list.get(position);
		//客户信息数据绑定
		holder.tv_name.setText(jtObj.getUNAME());
		holder.tv_relation.setText(jtObj.getCUSTRELATION());
		
		// Only non-empty codes are looked up; an empty code clears the cell so a recycled row does
		// not show the previous member's sex.
		if(!StringUtil.isNullOrEmpty(jtObj.getXB())){
			SysCode xingbie = SysCode.getCode("FIN_XContacts_Sex",jtObj.getXB());
			holder.tv_sex.setText(xingbie.toString());
		}else {
			holder.tv_sex.setText("");
		}
		
		holder.tv_age.setText(jtObj.getNL());
		// Marital state follows the same rule as sex, using the FIN_XContacts_CivilState table.
		if(!StringUtil.isNullOrEmpty(jtObj.getHYZK())){
			SysCode hunfou = SysCode.getCode("FIN_XContacts_CivilState",jtObj.getHYZK());
			holder.tv_marry.setText(hunfou.toString());
		}else {
			holder.tv_marry.setText("");
		}
		
		return convertView;
	}
	
		
	static class ViewHolder {
		TextView tv_name;
		TextView tv_relation;
		TextView tv_sex;
		TextView tv_age;
		TextView tv_marry;
	}
}
