/*
 * Renders customer search results, one inflated layout per row with a ViewHolder kept in the row's
 * tag. getCount caps the shown rows at the public count field, so callers can raise it to reveal
 * more of the list. For each bind, the adapter sets alternating backgrounds and picks a VIP icon
 * from the grade value. It translates five coded fields (customer type, source, sex, marital state
 * and children) by scanning SysCode lists for a matching code id. The remaining fields are shown
 * as stored.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.CustomerQuery;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户查询Adapter
 */
public class CustomerQueryCrmAdapter extends BaseAdapter {

	static class ViewHolder{
		TextView txt_khh;
		TextView txt_hxkhh;
		ImageView ivIcon;
		TextView txt_khxm;
		TextView txt_khlx;
		TextView txt_khly;
		TextView txt_yddh;
		TextView txt_nl;
		TextView txt_xb;
		TextView txt_hyzk;
		TextView txt_zlqk;
		TextView txt_wzdfz;
		TextView txt_zhpf;
		TextView txt_qdbs;
	
	}

	/**
	 * Upper bound on visible rows; getCount returns the smaller of this and the list size, e.g. 45
	 * results show 30 rows and 12 results show 12.
	 */
	public int count=30;
	private ListView listView;
	private Context context;
	/**
	 * Working value overwritten on each bind with the current row's VIP grade.
	 */
	private String vipCustomerGradeValue = null;
	private ArrayList<CustomerQuery> customerQuerys=null;
	private TableLayout tl;
	
	private int[] color = new int[] {R.color.white, R.color.thingray};

	public CustomerQueryCrmAdapter(Context context,ArrayList<CustomerQuery> customerQuerys,ListView listView ){

		this.context = context;
		this.listView=listView;
		this.customerQuerys = customerQuerys;
	}

	@Override
	public int getCount() {
		if (customerQuerys != null) {
			// A null list yields no rows rather than an exception.
			return (customerQuerys.size() < count) ? customerQuerys.size():count;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Indexes the full list, not the capped count; the ListView only asks for positions below
		// getCount.
		return customerQuerys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {

			// Inflated with no parent, so the layout's root layout parameters are not applied from
			// a parent.
			convertView = View.inflate(context, R.layout.activity_customer_query_list, null);			
			viewHolder=new ViewHolder();
			
			viewHolder.txt_khh=(TextView)convertView.findViewById(R.id.txt_khh);
			viewHolder.txt_hxkhh=(TextView)convertView.findViewById(R.id.txt_hxkhh);
			viewHolder.ivIcon=(ImageView)convertView.findViewById(R.id.ivIcon);
			viewHolder.txt_khxm=(TextView)convertView.findViewById(R.id.txt_khxm);
			viewHolder.txt_khlx=(TextView)convertView.findViewById(R.id.txt_khlx);
			viewHolder.txt_khly=(TextView)convertView.findViewById(R.id.txt_khly);
			viewHolder.txt_yddh=(TextView)convertView.findViewById(R.id.txt_yddh);
			viewHolder.txt_nl=(TextView)convertView.findViewById(R.id.txt_nl);
			viewHolder.txt_xb=(TextView)convertView.findViewById(R.id.txt_xb);
			viewHolder.txt_hyzk=(TextView)convertView.findViewById(R.id.txt_hyzk);
			viewHolder.txt_zlqk=(TextView)convertView.findViewById(R.id.txt_zlqk);
			viewHolder.txt_wzdfz=(TextView)convertView.findViewById(R.id.txt_wzdfz);
			viewHolder.txt_zhpf=(TextView)convertView.findViewById(R.id.txt_zhpf);
			viewHolder.txt_qdbs=(TextView)convertView.findViewById(R.id.txt_qdbs);	
			tl=(TableLayout)convertView.findViewById(R.id.Table1);
			
			convertView.setTag(viewHolder);	
			
		}else{
			
			viewHolder=(ViewHolder) convertView.getTag();
			
		}
		
		//隔行交错背景加载xml文件的背景
		if(position %2 == 0){
			// Even positions get xxx_bg1 and odd ones xxx_bg; both branches run so recycled rows
			// take the shade of their new position.
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		}else{
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}

		/** 数据 **/
		CustomerQuery customerQuery = customerQuerys.get(position);
		viewHolder.txt_khh.setText(customerQuery.getKhh());
		viewHolder.txt_hxkhh.setText(customerQuery.getHxkhh());
		
		vipCustomerGradeValue=customerQuery.getVip();
		
		// A value outside "1" to "4" hides the icon, as an empty value does.
		if(!StringUtil.isNullOrEmpty(vipCustomerGradeValue)){
			
			// Made visible first, because a recycled row may have hidden the icon for an earlier
			// row.
			viewHolder.ivIcon.setVisibility(View.VISIBLE);
			if(vipCustomerGradeValue.equals("1")){
				viewHolder.ivIcon.setImageResource(R.drawable.vip1);
			}else if(vipCustomerGradeValue.equals("2")){
				viewHolder.ivIcon.setImageResource(R.drawable.vip2);
			}else if(vipCustomerGradeValue.equals("3")){
				viewHolder.ivIcon.setImageResource(R.drawable.vip3);
			}else if(vipCustomerGradeValue.equals("4")){
				viewHolder.ivIcon.setImageResource(R.drawable.vip4);
			}else{
				viewHolder.ivIcon.setVisibility(View.INVISIBLE);
			}
		}else{
			
			viewHolder.ivIcon.setVisibility(View.INVISIBLE);
		}
		
		viewHolder.txt_khxm.setText(customerQuery.getKhxm());
		
		// The code list is fetched on every bind. A non-empty value with no matching code id leaves
		// the cell empty. If two codes share an id, the last
		// match wins.
		List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		
		if (!StringUtil.isNullOrEmpty(customerQuery.getKhlx())) {
			
			// Cleared before the scan so a recycled row shows nothing when no code matches.
			viewHolder.txt_khlx.setText("");
			for (int i = 0; i < khlxList.size(); i++) {
				SysCode sysCode = khlxList.get(i);
				if (sysCode.getCodeId().equals(customerQuery.getKhlx())) {
					viewHolder.txt_khlx.setText(sysCode.getCodeDesc());
				}
			}
	
		}else {		
			viewHolder.txt_khlx.setText("");
		}
		
		// Same lookup pattern as the customer type, against the FIN_KHLY customer-source codes.
		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
		
		if (!StringUtil.isNullOrEmpty(customerQuery.getKhly())) {
			
			viewHolder.txt_khly.setText("");
			for (int i = 0; i < khlyList.size(); i++) {
				SysCode sysCode = khlyList.get(i);
				if (sysCode.getCodeId().equals(customerQuery.getKhly())) {
					viewHolder.txt_khly.setText(sysCode.getCodeDesc());
				}
			}
		}else {
			viewHolder.txt_khly.setText("");
		}
		
		viewHolder.txt_yddh.setText(customerQuery.getYddh());
		viewHolder.txt_nl.setText(customerQuery.getNl());	
		
		// Sex codes, matched by code id as above.
		List<SysCode> xbList = SysCode.getCodes("FIN_XContacts_Sex");
		
		if (!StringUtil.isNullOrEmpty(customerQuery.getXb())) {
			
			viewHolder.txt_xb.setText("");
			for (int i = 0; i < xbList.size(); i++) {
				SysCode sysCode = xbList.get(i);
				if (sysCode.getCodeId().equals(customerQuery.getXb())) {
					viewHolder.txt_xb.setText(sysCode.getCodeDesc());
				}
			}
			
		}else {
			viewHolder.txt_xb.setText("");
		}	
		
		// Marital-state codes, matched the same way.
		List<SysCode> hyzkList = SysCode.getCodes("FIN_XContacts_CivilState");
		
		if (!StringUtil.isNullOrEmpty(customerQuery.getHyzk())) {
			
			viewHolder.txt_hyzk.setText("");
			for (int i = 0; i < hyzkList.size(); i++) {
				SysCode sysCode = hyzkList.get(i);
				if (sysCode.getCodeId().equals(customerQuery.getHyzk())) {
					viewHolder.txt_hyzk.setText(sysCode.getCodeDesc());
				}
			}
			
		}else {
			viewHolder.txt_hyzk.setText("");
		}
		
		// Children-status codes, matched the same way.
		List<SysCode> zlqkList = SysCode.getCodes("FIN_XContacts_FamilyNo");
		
		if (!StringUtil.isNullOrEmpty(customerQuery.getZlqk())) {
			
			viewHolder.txt_zlqk.setText("");
			for (int i = 0; i < zlqkList.size(); i++) {
				SysCode sysCode = zlqkList.get(i);
				if (sysCode.getCodeId().equals(customerQuery.getZlqk())) {
					viewHolder.txt_zlqk.setText(sysCode.getCodeDesc());
				}
			}
			
		}else {
			viewHolder.txt_zlqk.setText("");
		}
		
		// These last three values are shown without any code translation.
		viewHolder.txt_wzdfz.setText(customerQuery.getWzdfz());
		viewHolder.txt_zhpf.setText(customerQuery.getZhpf());
		viewHolder.txt_qdbs.setText(customerQuery.getQdbs());

		return convertView;
	}

}
