/*
 * Lists ServerSteps service-note records, one service_note_info_list row each. getView inflates a
 * row and its ViewHolder once and reuses them through the row tag. It writes eleven text fields
 * through String.valueOf. It links the customer-name and policy-number cells to the customer and
 * contract screens only when the record has those keys.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.sys.ServerSteps;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class ServiceNoteSearchAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This may be null, reported as zero rows. The reference is used as passed, so later edits to
	 * the list show on the next redraw.
	 */
	private ArrayList<ServerSteps> list;
	
	public ServiceNoteSearchAdapter(Context context,ArrayList<ServerSteps> list){
		this.context = context;
		this.list = list;
	}
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}
	public Object getItem(int position) {
		return list.get(position);
	}
	/**
	 * The position serves as the id, so ids shift when records are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			// Inflating with a null root means the XML root's layout params are not resolved
			// against the list. The holder then caches each lookup for recycled rows.
			convertView = View.inflate(context, R.layout.service_note_info_list, null);
			holder = new ViewHolder();
			holder.tv_jlrq = (TextView)convertView.findViewById(R.id.snJlrqItem);//记录时间
			holder.tv_custname = (TextView)convertView.findViewById(R.id.snCustnameItem);//客户姓名
			holder.tv_bdh = (TextView)convertView.findViewById(R.id.snBdhItem);//保单号
			holder.tv_fwxs = (TextView)convertView.findViewById(R.id.snFwxsItem);//服务形式
			holder.tv_fwnr = (TextView)convertView.findViewById(R.id.snFwnrItem);//服务内容
			holder.tv_khqkjl = (TextView)convertView.findViewById(R.id.snKhqkjlItem);//客户情况记录
			holder.tv_custtype = (TextView)convertView.findViewById(R.id.snCusttypeItem);//客户分类
			holder.tv_bdtype =(TextView)convertView.findViewById(R.id.snBdtypeItem);//保单类型
			holder.tv_sfxyzgpf=(TextView)convertView.findViewById(R.id.snSfxyzgpfItem);//是否需要最高评分
			holder.tv_khljsfyx=(TextView)convertView.findViewById(R.id.snKhljsfyxItem);//客户转介绍是否有效
			holder.tv_xclxsj=(TextView)convertView.findViewById(R.id.snXclxsjItem);//下次联系时间
			// The tag links a recycled row to its holder for the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// 斑马线
		if ((position % 2) == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if ((position % 2) == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		
		final ServerSteps snentity = list.get(position);
		
		// String.valueOf turns each value into text; a null reference would appear as the word
		// null rather than a blank cell.
		holder.tv_jlrq.setText(String.valueOf(snentity.get_JLRQ()));
		holder.tv_custname.setText(String.valueOf(snentity.get_CUSTNAME()));
		holder.tv_bdh.setText(String.valueOf(snentity.get_BDH()));
		holder.tv_fwxs.setText(String.valueOf(snentity.get_FWXS()));
		holder.tv_fwnr.setText(String.valueOf(snentity.get_FWNR()));
		holder.tv_khqkjl.setText(String.valueOf(snentity.get_KHQKJL()));
		holder.tv_custtype.setText(String.valueOf(snentity.get_CUSTTYPE()));
		holder.tv_bdtype.setText(String.valueOf(snentity.get_BDTYPE()));
		holder.tv_sfxyzgpf.setText(String.valueOf(snentity.get_SFXYZGPF()));
		holder.tv_khljsfyx.setText(String.valueOf(snentity.get_KHLJSFYX()));
		holder.tv_xclxsj.setText(String.valueOf(snentity.get_XCLXSJ()));
		
		
		// Setting or clearing the listener on every bind keeps a recycled row from carrying the
		// previous record's action. StringUtil.isNullOrEmpty decides whether the link exists at
		// all.
		if(!StringUtil.isNullOrEmpty(snentity.get_CUSTNO())){
			holder.tv_custname.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// snentity is captured, so the tap opens the customer of the record bound now,
					// passing its number as CustNo.
					Intent intent = new Intent(context,CustInfoInsertActivity.class);
					intent.putExtra("CustNo", String.valueOf(snentity.get_CUSTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_custname.setOnClickListener(null);
		}
		
		// The same policy number shown in tv_bdh is sent as the ContNo extra, and the link is
		// cleared when it is null or empty.
		if(!StringUtil.isNullOrEmpty(snentity.get_BDH())){
			holder.tv_bdh.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Intent intent = new Intent(context,ContInfoActivity.class);
					intent.putExtra("ContNo", String.valueOf(snentity.get_BDH()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_bdh.setOnClickListener(null);
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_jlrq;
		TextView tv_custname;
		TextView tv_bdh;
		TextView tv_fwxs;
		TextView tv_fwnr;
		TextView tv_khqkjl;
		TextView tv_custtype;
		TextView tv_bdtype;
		TextView tv_sfxyzgpf;
		TextView tv_khljsfyx;
		TextView tv_xclxsj;
	}
}
