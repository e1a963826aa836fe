/*
 * Adapts a list of SellClueEntity records for a list view. Each row is a horizontal LinearLayout
 * holding a fixed layout and then a movable layout, with a ViewHolder kept in its tag so recycled
 * rows skip inflation. getView copies entity fields into text views and turns three coded fields
 * into display text through SysCode lookups. It also wires two underlined links that open the
 * record and product screens for that clue. Checkbox flags live in a static map keyed by position,
 * which the constructor rebuilds, and each movable half is collected into a public list as rows
 * are created.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.QuerySellProductActivity;
import com.sylevel.activity.gyactivity.QuerySellRecordActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class SellClueAdapter extends BaseAdapter {
	private ArrayList<SellClueEntity> sellClues;
	private Context context;
	/**
	 * Static, so one map is shared by every instance, and each constructor call replaces it with a
	 * fresh one. Keys are list positions, not entity ids, so entries follow the list as it was
	 * when the adapter was built.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	
	
	/**
	 * getView adds child 1 of the returned row when it is not already held, so each row appears
	 * here only once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * sellClues must be non-null here even though getCount accepts null. The loop puts false for
	 * positions 0 to size minus 1; with 3 clues the map becomes {0=false, 1=false, 2=false}.
	 */
	public SellClueAdapter(ArrayList<SellClueEntity> sellClues, Context context) {
		super();
		this.sellClues = sellClues;
		this.context = context;
		isSelected = new HashMap<Integer, Boolean>();  
        for (int i = 0; i < sellClues.size(); i++) {
        	getIsSelected().put(i, false);
        } 
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Swapping the map changes what every later getView binds to the checkboxes, for all adapters
	 * of this class.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SellClueAdapter.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return sellClues == null ? 0 : sellClues.size();
	}

	@Override
	public Object getItem(int position) {
		return sellClues.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);

		// The fixed layout is added before the movable one, and the child index 1 read at the end
		// of getView relies on that order.
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_clue_listview_gd, parent,
					false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.activity_query_sell_clue_listview_hd,
							parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();

			// Lookups run on the wrapper, so they search both inflated halves, and each id
			// resolves to the first match found.
			holder.xz = (CheckBox)view.findViewById(R.id.cb_Select);
			holder.txt_ckyxjl = (TextView) view.findViewById(R.id.txt_ckyxjl);
			// setFlags adds the underline flag to this text's existing paint flags.
			holder.txt_ckyxjl.getPaint().setFlags(holder.txt_ckyxjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.txt_ckcp = (TextView) view.findViewById(R.id.txt_ckcp);
			holder.txt_ckcp.getPaint().setFlags(holder.txt_ckcp.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.txt_xsmc = (TextView) view.findViewById(R.id.txt_xsmc);
			holder.txt_khxm = (TextView) view.findViewById(R.id.txt_khxm);
			holder.txt_yxzt = (TextView) view.findViewById(R.id.txt_yxzt);
			holder.txt_yxxm = (TextView) view.findViewById(R.id.txt_yxxm);
			holder.txt_xszt = (TextView) view.findViewById(R.id.txt_xszt);
			holder.txt_khly = (TextView) view.findViewById(R.id.txt_khly);
			holder.txt_hyjg = (TextView) view.findViewById(R.id.txt_hyjg);
			holder.txt_cfgw = (TextView) view.findViewById(R.id.txt_cfgw);
			holder.txt_zxjg = (TextView) view.findViewById(R.id.txt_zxjg);
			holder.txt_cjsj = (TextView) view.findViewById(R.id.txt_cjsj);
			holder.txt_cjr = (TextView) view.findViewById(R.id.txt_cjr);
			holder.txt_zjclrq = (TextView) view.findViewById(R.id.txt_zjclrq);
			

			// The holder travels in the tag so the recycled branch can reuse these references.
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		SellClueEntity sl = sellClues.get(position);
		// The stored Boolean is unboxed, so each bound position needs an entry in the map.
		holder.xz.setChecked(getIsSelected().get(position));
		holder.txt_ckyxjl.setText(sl.getCkyxjl());
		holder.txt_ckcp.setText(sl.getCkcp());
		holder.txt_xsmc.setText(sl.getXsmc());
		holder.txt_khxm.setText(sl.getKhxm());
		holder.txt_yxzt.setText(sl.getYxzt());
		holder.txt_yxxm.setText(sl.getYxxm());
		// When the lookup returns null, the field is set to empty text rather than keeping a
		// recycled row's old status.
		if(null!=SysCode.getCode("FIN_LeadOpps_LeadOppStatus", sl.getXszt())){
			holder.txt_xszt.setText(SysCode.getCode("FIN_LeadOpps_LeadOppStatus", sl.getXszt())
					.toString());
		}else{
			holder.txt_xszt.setText("");
		}
		if(null!=SysCode.getCode("FIN_KHLY", sl.getKhly())){
			holder.txt_khly.setText(SysCode.getCode("FIN_KHLY", sl.getKhly())
					.toString());
		}else{
			holder.txt_khly.setText("");
		}
		if(null!=SysCode.getCode("FIN_LeadOpps_LeadOppInterResult", sl.getHyjg())){
			holder.txt_hyjg.setText(SysCode.getCode("FIN_LeadOpps_LeadOppInterResult", sl.getHyjg())
					.toString());
		}else{
			holder.txt_hyjg.setText("");
		}
		holder.txt_cfgw.setText(sl.getZxr());
		holder.txt_zxjg.setText(sl.getZxjg());
		holder.txt_cjsj.setText(sl.getCjsj());
		holder.txt_cjr.setText(sl.getCjr());
		holder.txt_zjclrq.setText(sl.getZjclrq());
		
		// Even positions get thingray and odd ones finadiagnosisbackground. The color is applied
		// on each bind because a recycled view keeps its last background.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);

		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);

		}
		
		// A new listener replaces the old one on each bind and captures this call's position, so a
		// recycled row opens the clue it now shows. getCz, getCjsj and getKhh are sent as
		// sellClueID, createTime and custNo.
		holder.txt_ckyxjl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, QuerySellRecordActivity.class);
				intent.putExtra("sellClueID", sellClues.get(position).getCz());
				intent.putExtra("createTime", sellClues.get(position).getCjsj());
				intent.putExtra("custNo", sellClues.get(position).getKhh());
				((Activity)context).startActivity(intent);
			}
		});
		
		// Sends the same three extras as the record link, plus getKhly as custsrc.
		holder.txt_ckcp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, QuerySellProductActivity.class);
				intent.putExtra("sellClueID", sellClues.get(position).getCz());
				intent.putExtra("createTime", sellClues.get(position).getCjsj());
				intent.putExtra("custNo", sellClues.get(position).getKhh());
				intent.putExtra("custsrc", sellClues.get(position).getKhly());
				((Activity)context).startActivity(intent);
			}
		});
		
		// Child 1 is the viewMovable added in the creation branch.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	public static class ViewHolder {
		public CheckBox xz;
		public TextView txt_ckyxjl;//查看营销记录
		public TextView txt_ckcp;//查看产品
		public TextView txt_xsmc;//线索名称
		public TextView txt_khxm;//客户姓名
		public TextView txt_yxzt;//营销状态
		public TextView txt_yxxm;//营销项目
		public TextView txt_xszt;//线索状态
		public TextView txt_xsjd;//线索阶段
		public TextView txt_khly;//客户来源
		public TextView txt_hyjg;//最近营销结果
		public TextView txt_xsly;
		public TextView txt_cfgw;
		public TextView txt_zxjg;
		public TextView txt_cjsj;//创建时间
		public TextView txt_cjr;//创建人
		public TextView txt_zjclrq;
	}

}
