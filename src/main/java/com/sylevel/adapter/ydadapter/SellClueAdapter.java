/*
 * Supplies the rows for a list of SellClueEntity items. Each row pairs a fixed layout and a
 * movable layout inside a horizontal LinearLayout, and the movable half of every row view is
 * gathered into mArrayListMovable. Checkbox state lives in the static isSelected map, keyed by
 * position. The constructor refills that map with false for each entry, getView reads from it, and
 * the static accessors let other code read or replace it. Because the map is static, all instances
 * share it. getView caches the views in a tagged ViewHolder and binds the text, turning three
 * codes into display text through SysCode. It also alternates backgrounds and wires two underlined
 * links that open the record screen and the product screen for the clue.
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
import com.sylevel.activity.ydactivity.QuerySellProductActivity;
import com.sylevel.activity.ydactivity.QuerySellRecordActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class SellClueAdapter extends BaseAdapter{
	//定义内部类ViewHolder
	public static class ViewHolder {
		public CheckBox xz;
		public TextView txt_ckyxjl;
		public TextView txt_ckcp;
		public TextView txt_xsmc;
		public TextView txt_khxm;
		public TextView txt_yxzt;
		public TextView txt_yxxm;
		public TextView txt_xszt;
		public TextView txt_xsjd;
		public TextView txt_khly;
		public TextView txt_hyjg;
		public TextView txt_cfgw;
		public TextView txt_zxr;
		public TextView txt_zxjg;
		public TextView txt_xsly;
		public TextView txt_cjsj;
		public TextView txt_cjr;
		public TextView txt_zjclrq;
	}
	
	/**
	 * 每行可滑动部分的视图
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private Context context = null;
	private ArrayList<SellClueEntity> sellClues;
	
	/**
	 * Maps each position to its checked state. getView unboxes the value, so every position it
	 * shows must have an entry.
	 */
	private static HashMap<Integer,Boolean> isSelected;
    public static HashMap<Integer, Boolean> getIsSelected() { 
        return isSelected; 
    } 
    
    /**
     * Replacing the map affects every instance, since the field is static.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) { 
        SellClueAdapter.isSelected = isSelected; 
    } 
	
	/**
	 * sellClues must be non-null, because its size is read here, and context must be an Activity
	 * for getView. Each construction replaces the shared map: for example, three clues give
	 * {0=false, 1=false, 2=false}.
	 */
	public SellClueAdapter(ArrayList<SellClueEntity> sellClues,Context context){
		this.sellClues = sellClues;
		this.context = context;
		
		
		isSelected = new HashMap<Integer, Boolean>(); 
        // 初始化数据 
        for (int i = 0; i < sellClues.size(); i++) { 
            getIsSelected().put(i, false); 
        } 
	}
	
	@Override
	public int getCount() {
		return sellClues == null ? 0 : sellClues.size();
	}

	@Override
	public Object getItem(final int position) {
		return sellClues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//赋值
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The container becomes the row root only when no recycled view is passed in.
		LinearLayout view = new LinearLayout(context);//整体布局
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// The fixed half is added before the movable half, which places the movable half at
			// child index 1, read near the end of getView.
			View viewFix = ((Activity)context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_clue_listview_gd, parent, false);
			View viewMovable = ((Activity)context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_clue_listview_hd, parent, false);
			
			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			holder.xz = (CheckBox) view.findViewById(R.id.cb_Select);
			holder.txt_ckyxjl = (TextView)view.findViewById(R.id.txt_ckyxjl);
			// The underline is set only when a row is built, and the flag stays on the views when
			// they are recycled.
			holder.txt_ckyxjl.getPaint().setFlags(holder.txt_ckyxjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.txt_ckcp = (TextView)view.findViewById(R.id.txt_ckcp);
			holder.txt_ckcp.getPaint().setFlags(holder.txt_ckcp.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.txt_xsmc = (TextView)view.findViewById(R.id.txt_xsmc);
			holder.txt_khxm = (TextView)view.findViewById(R.id.txt_khxm);
			holder.txt_yxzt = (TextView)view.findViewById(R.id.txt_yxzt);
			holder.txt_yxxm = (TextView)view.findViewById(R.id.txt_yxxm);
			holder.txt_xszt = (TextView)view.findViewById(R.id.txt_xszt);
			holder.txt_khly = (TextView)view.findViewById(R.id.txt_khly);
			holder.txt_hyjg = (TextView)view.findViewById(R.id.txt_hyjg);
			holder.txt_cfgw = (TextView)view.findViewById(R.id.txt_cfgw);
			holder.txt_zxjg = (TextView)view.findViewById(R.id.txt_zxjg);
			holder.txt_cjsj = (TextView)view.findViewById(R.id.txt_cjsj);
			holder.txt_cjr = (TextView)view.findViewById(R.id.txt_cjr);
			holder.txt_zjclrq = (TextView)view.findViewById(R.id.txt_zjclrq);
			
			convertView = view;
			convertView.setTag(holder);
			
		} else {

			holder = (ViewHolder) ((LinearLayout)convertView).getTag();
		}
		
		SellClueEntity scEntity = sellClues.get(position);
		// Restores this position's checked state, since a recycled checkbox still shows the
		// previous row's state.
		holder.xz.setChecked(getIsSelected().get(position));
		holder.txt_ckyxjl.setText(scEntity.getCkyxjl());
		holder.txt_ckcp.setText(scEntity.getCkcp());
		holder.txt_xsmc.setText(scEntity.getXsmc());
		holder.txt_khxm.setText(scEntity.getKhxm());
		holder.txt_yxzt.setText(scEntity.getYxzt());
		holder.txt_yxxm.setText(scEntity.getYxxm());
		// A code with no SysCode entry shows empty text, which also clears whatever a recycled row
		// held.
		if(SysCode.getCode("FIN_LeadOpps_LeadOppStatus", scEntity.getXszt())!=null){
			holder.txt_xszt.setText(SysCode.getCode("FIN_LeadOpps_LeadOppStatus", scEntity.getXszt()).toString());
		}else{
			holder.txt_xszt.setText("");
		}
		if(SysCode.getCode("FIN_KHLY", scEntity.getKhly())!=null){
			holder.txt_khly.setText(SysCode.getCode("FIN_KHLY", scEntity.getKhly()).toString());
		}else{
			holder.txt_khly.setText("");
		}
		if(SysCode.getCode("FIN_LeadOpps_LeadOppInterResult", scEntity.getHyjg())!=null){
			holder.txt_hyjg.setText(SysCode.getCode("FIN_LeadOpps_LeadOppInterResult", scEntity.getHyjg()).toString());
		}else{
			holder.txt_hyjg.setText("");
		}
		holder.txt_cfgw.setText(scEntity.getZxr());
		holder.txt_zxjg.setText(scEntity.getZxjg());
		holder.txt_cjsj.setText(scEntity.getCjsj());
		holder.txt_cjr.setText(scEntity.getCjr());
		holder.txt_zjclrq.setText(scEntity.getZjclrq());
		
		// 设置隔行变色
		if (position % 2 == 0) {
			// Even positions get thingray and odd positions the other colour. It is reset on every
			// call because rows are recycled.
			convertView
					.setBackgroundResource(R.color.thingray);
		} else {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// New listeners are attached on each call and capture the final position. A click reads
		// that clue from sellClues at the moment it happens.
		holder.txt_ckyxjl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,QuerySellRecordActivity.class);
				// The record screen receives the clue id from getCz, the creation time and the
				// customer number.
				intent.putExtra("sellClueID", sellClues.get(position).getCz());
				intent.putExtra("createTime", sellClues.get(position).getCjsj());
				intent.putExtra("custNo", sellClues.get(position).getKhh());
				((Activity) context).startActivity(intent);
				
			}
		});
		
		holder.txt_ckcp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,QuerySellProductActivity.class);
				intent.putExtra("sellClueID", sellClues.get(position).getCz());
				intent.putExtra("createTime", sellClues.get(position).getCjsj());
				intent.putExtra("custNo", sellClues.get(position).getKhh());
				// Unlike the record link, the product link also passes custsrc, which is the raw
				// customer-source code rather than its SysCode text.
				intent.putExtra("custsrc", sellClues.get(position).getKhly());
				((Activity) context).startActivity(intent);
				
			}
		});
		
		// Index 1 is the movable half. A recycled row yields the same child, so each one is stored
		// only once.
		View movableView = ((ViewGroup)convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movableView)) {
			mArrayListMovable.add(movableView);
		}
		
		return convertView;
	}

}
