/*
 * Builds single-layout rows for a customer query list, reporting at most count rows, which is 30
 * unless changed. Each row caches its views in a ViewHolder tag, alternates between two background
 * drawables, and shows a VIP icon chosen by the row's grade. Four coded fields are turned into
 * text by scanning the code list of their category for a matching id. The other fields are copied
 * straight from the CustomerQuery at that position.
 */
package com.sylevel.adapter.ydadapter;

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

public class CustomerQueryCrmAdapter extends BaseAdapter{
	private ListView listView;
	/**
	 * Rows to show; only the first count of them are reachable through getCount.
	 */
	private ArrayList<CustomerQuery> customerQuerys;
	private Context context;
    /**
     * Public cap on the rows reported; a new value is used the next time the list asks for the
     * count.
     */
    public int count = 30;
    private TableLayout tl;
    /**
     * Holds the grade of the row being bound and is overwritten on every getView call.
     */
    private String vipCustomerGradeValue = null;
    private int[] color = { R.color.white, R.color.thingray };
	
	public CustomerQueryCrmAdapter(Context context,
			ArrayList<CustomerQuery> customerQuerys, ListView listView) {
		this.context = context;
		this.listView=listView;
		this.customerQuerys = customerQuerys;
	}
	@Override
	public int getCount() {
		// Returns the smaller of the list size and count, or zero for a null list. With count 30,
		// a list of 45 gives 30 and a list of 12 gives 12.
		return customerQuerys != null ? customerQuerys.size()<count?customerQuerys.size():count : 0;
	}

	@Override
	public Object getItem(int position) {
		// Indexes the whole list without checking count; positions come from the list view, below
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
        	
        	// Inflated with no parent, so the layout is built standalone and the list view
        	// attaches it when the row is returned.
        	convertView = View.inflate(context,R.layout.activity_customer_query_list, null);
            viewHolder = new ViewHolder();
            //客户号
            viewHolder.txt_khh = (TextView) convertView.findViewById(R.id.txt_khh);
            //合戏客户号
            viewHolder.txt_hxkhh = (TextView) convertView.findViewById(R.id.txt_hxkhh);
            //vip标志
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            //客户姓名
            viewHolder.txt_khxm = (TextView) convertView.findViewById(R.id.txt_khxm);
            //客户类型
            viewHolder.txt_khlx = (TextView) convertView.findViewById(R.id.txt_khlx);
            //客户来源
            viewHolder.txt_khly = (TextView) convertView.findViewById(R.id.txt_khly);
            //移动电话
            viewHolder.txt_yddh = (TextView) convertView.findViewById(R.id.txt_yddh);
            //年龄
            viewHolder.txt_nl = (TextView) convertView.findViewById(R.id.txt_nl);
            //性别
            viewHolder.txt_xb = (TextView) convertView.findViewById(R.id.txt_xb);
            //婚姻状况
            viewHolder.txt_hyzk = (TextView) convertView.findViewById(R.id.txt_hyzk);
            //子女情况
            viewHolder.txt_zlqk = (TextView) convertView.findViewById(R.id.txt_zlqk);
            //危重大病指标
            viewHolder.txt_wzdfz = (TextView) convertView.findViewById(R.id.txt_wzdfz);
            //综合评分
            viewHolder.txt_zhpf = (TextView) convertView.findViewById(R.id.txt_zhpf);
            //渠道标识
            viewHolder.txt_qdbs = (TextView) convertView.findViewById(R.id.txt_qdbs);

            tl = (TableLayout) convertView.findViewById(R.id.Table1);

            convertView.setTag(viewHolder);
        } else {
        	
            viewHolder = (ViewHolder) convertView.getTag();
            
        }
        //隔行换色
		if((position % 2 == 0)){
			// Both branches set a drawable so a recycled row never keeps the other background;
			// even positions use xxx_bg1 and odd ones xxx_bg.
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		}else{
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
      //开始进行数据设置，设置数据
        CustomerQuery customerQuery= customerQuerys.get(position);
        //客户号
        viewHolder.txt_khh.setText(customerQuery.getKhh());
      //合戏客户号
        viewHolder.txt_hxkhh.setText(customerQuery.getHxkhh());
        //vip标志
        vipCustomerGradeValue = customerQuery.getVip();
        // Grades "1" to "4" pick vip1 to vip4. Any other non-empty value hides the icon, as an
        // empty value does.
        if (!StringUtil.isNullOrEmpty(vipCustomerGradeValue)) {
			// Visibility is set before the grade checks because a recycled row may have had its
			// icon hidden.
			viewHolder.ivIcon.setVisibility(View.VISIBLE);
			// The grade cannot be null here, because the empty check above already passed.
			if (vipCustomerGradeValue.equals("1")) {
				viewHolder.ivIcon.setImageResource(R.drawable.vip1);
			} else if (vipCustomerGradeValue.equals("2")) {
				viewHolder.ivIcon.setImageResource(R.drawable.vip2);
			} else if (vipCustomerGradeValue.equals("3")) {
				viewHolder.ivIcon.setImageResource(R.drawable.vip3);
			} else if (vipCustomerGradeValue.equals("4")) {
				viewHolder.ivIcon.setImageResource(R.drawable.vip4);
			} else {
				viewHolder.ivIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			// INVISIBLE: the icon is hidden but still takes its space, so the columns stay
			// aligned.
			viewHolder.ivIcon.setVisibility(View.INVISIBLE);
		}
		
        //客户姓名
        viewHolder.txt_khxm.setText(customerQuery.getKhxm());
        //客户类型
        List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
        // The category's full code list is read on every getView call and scanned in order,
        // comparing the row's value with each code id by equals.
        if (!StringUtil.isNullOrEmpty(customerQuery.getKhlx())) {
        	// Cleared before the scan, since a recycled row still holds the previous item's text.
        	viewHolder.txt_khlx.setText("");
        	for (int i = 0; i < khlxList.size(); i++) {
        		SysCode sysCode = khlxList.get(i);
        		// The last matching code wins. If no code matches, the text is left empty.
        		if (sysCode.getCodeId().equals(customerQuery.getKhlx())) {
        			viewHolder.txt_khlx.setText(sysCode.getCodeDesc());
        		}
        	}
		}else{
			viewHolder.txt_khlx.setText("");
		}
        //客户来源
        List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
        // Same clear-then-scan as above, using the FIN_KHLY codes and getKhly.
        if (!StringUtil.isNullOrEmpty(customerQuery.getKhly())) {
        	viewHolder.txt_khly.setText("");
        	for (int i = 0; i < khlyList.size(); i++) {
        		SysCode sysCode = khlyList.get(i);
        		if (sysCode.getCodeId().equals(customerQuery.getKhly())) {
        			viewHolder.txt_khly.setText(sysCode.getCodeDesc());
        		}
        	}
		}else{
			viewHolder.txt_khly.setText("");
		}
        //移动电话
        viewHolder.txt_yddh.setText(customerQuery.getYddh());
        //年龄
        viewHolder.txt_nl.setText(customerQuery.getNl());
        //性别
        List<SysCode> xbList = SysCode.getCodes("FIN_XContacts_Sex");
        // This uses the same lookup pattern: an empty value clears the text, and an unmatched
        // value clears it too.
        if (!StringUtil.isNullOrEmpty(customerQuery.getXb())){
        	viewHolder.txt_xb.setText("");
        	for (int i = 0; i < xbList.size(); i++) {
        		SysCode sysCode = xbList.get(i);
        		if (sysCode.getCodeId().equals(customerQuery.getXb())) {
        			viewHolder.txt_xb.setText(sysCode.getCodeDesc());
        		}
        	}
        }else{
        	viewHolder.txt_xb.setText("");
        }
        //婚姻状况
        List<SysCode> hyzkList = SysCode.getCodes("FIN_XContacts_CivilState");
        // Same clear-then-scan, using the FIN_XContacts_CivilState codes.
        if (!StringUtil.isNullOrEmpty(customerQuery.getHyzk())){
        	viewHolder.txt_hyzk.setText("");
        	for (int i = 0; i < hyzkList.size(); i++) {
        		SysCode sysCode = hyzkList.get(i);
        		if (sysCode.getCodeId().equals(customerQuery.getHyzk())) {
        			viewHolder.txt_hyzk.setText(sysCode.getCodeDesc());
        		}
        	}
        }else{
        	viewHolder.txt_hyzk.setText("");
        }
        //子女情况
        List<SysCode> zlqkList = SysCode.getCodes("FIN_XContacts_FamilyNo");
        // Same clear-then-scan, using the FIN_XContacts_FamilyNo codes.
        if (!StringUtil.isNullOrEmpty(customerQuery.getZlqk())){
        	viewHolder.txt_zlqk.setText("");
        	for (int i = 0; i < zlqkList.size(); i++) {
        		SysCode sysCode = zlqkList.get(i);
        		if (sysCode.getCodeId().equals(customerQuery.getZlqk())) {
        			viewHolder.txt_zlqk.setText(sysCode.getCodeDesc());
        		}
        	}
        }else{
        	viewHolder.txt_zlqk.setText("");
        }
        //危重大病指标
        viewHolder.txt_wzdfz.setText(customerQuery.getWzdfz());
        //综合评分
        viewHolder.txt_zhpf.setText(customerQuery.getZhpf());
        //渠道标识
        viewHolder.txt_qdbs.setText(customerQuery.getQdbs());
		// The returned view carries its holder as tag, whether it was freshly inflated or
		// recycled.
		return convertView;
	}
	/**
	 * Caches the thirteen text views and the icon of one row, filled once when the row is
	 * inflated.
	 */
	static class ViewHolder {
        TextView txt_khh;//客户号
        TextView txt_hxkhh;//合戏客户号
        TextView txt_khxm;//客户姓名
        TextView txt_khlx;//客户类型
        TextView txt_khly;//客户来源
        TextView txt_yddh;//移动电话
        TextView txt_nl;//年龄
        TextView txt_xb;//性别
        TextView txt_hyzk;//婚姻状况
        TextView txt_zlqk;//子女情况
        TextView txt_wzdfz;//危重大病指标
        TextView txt_zhpf;//综合评分
        TextView txt_qdbs;//渠道标识
        ImageView ivIcon;   //贵宾卡标识
    }
}
