/*
 * Shows sales-opportunity follow-up records (ClueNote) in a list, one row per record. Each row is
 * a horizontal LinearLayout made of two inflated layouts side by side: a fixed part first and a
 * movable part second. getView collects each row's movable part in the public mArrayListMovable so
 * outside code can reach those views. Coded fields are turned into display text through SysCode
 * lookups. Tapping the communication memo opens NewClueNoteActivity for that record.
 */
package com.sylevel.adapter.ydadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydactivity.NewClueNoteActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销售机会销售记录
 */
public class SellRecordAdapter extends BaseAdapter {

	/**
	 * Must be an Activity: getView and the click handler cast it to Activity for the inflater and
	 * startActivity, and any other Context throws ClassCastException.
	 */
	private Context context;

	/**
	 * Gets the second child (index 1) of a row when getView runs; a recycled row's view is
	 * added only once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Held by reference. getCount treats null as an empty list, so getItem and getView are then
	 * never reached for it.
	 */
	private ArrayList<ClueNote> sellRecords;

	public SellRecordAdapter(ArrayList<ClueNote> sellRecords, Context context) {
		this.sellRecords = sellRecords;
		this.context = context;
	}

	@Override
	public int getCount() {
		return sellRecords == null ? 0 : sellRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return sellRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout view = null;

		ViewHolder holder = null;
		View viewFix;
		final View viewMovable;

		// A new row is built here. The fixed layout must be added before the movable one, because
		// the end of getView reads the movable part as child index 1.
		if (convertView == null) {
			view = new LinearLayout(context);
			view.setOrientation(LinearLayout.HORIZONTAL);
			// attachToRoot is false, so the inflated views are not put into the ListView; they are
			// added to the row LinearLayout below instead.
			viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_record_listview_gd, parent,
					false);
			viewMovable = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_record_listview_hd, parent,
					false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// findViewById searches the whole row, so each id may sit in either the fixed or the
			// movable layout.
			holder.txt_xsjd = (TextView) view.findViewById(R.id.txt_xsjd);// 销售阶段
			holder.txt_cjsj = (TextView) view.findViewById(R.id.txt_cjsj);// 创建时间
			holder.txt_gtjl = (TextView) view.findViewById(R.id.txt_gtjl);// 沟通记录
			// setFlags adds the underline to the paint's existing flags.
			holder.txt_gtjl.getPaint().setFlags(holder.txt_gtjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.txt_gtfs = (TextView) view.findViewById(R.id.txt_gtfs);// 沟通方式
			holder.txt_lyjh = (TextView) view.findViewById(R.id.txt_lyjh);// 留意计划
			holder.txt_lysj = (TextView) view.findViewById(R.id.txt_lysj);// 留意时间
			holder.txt_khtd = (TextView) view.findViewById(R.id.txt_khtd);// 客户态度
			holder.txt_jlsj = (TextView) view.findViewById(R.id.txt_jlsj);// 记录时间
			holder.txt_dqzxr = (TextView) view.findViewById(R.id.txt_dqzxr);// 当前执行人
			holder.txt_dqzxjg = (TextView) view.findViewById(R.id.txt_dqzxjg);// 当前执行机构

			// The holder is stored as the tag, so recycled rows skip every findViewById lookup.
			convertView = view;
			convertView.setTag(holder);

		} else {
			// This assumes each recycled view was built by this adapter as a LinearLayout carrying
			// a ViewHolder tag.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		ClueNote entity = sellRecords.get(position);
		// getCode runs twice with the same arguments. A null result (unknown code) gives blank
		// text, which also clears text left from a recycled row.
		if (SysCode.getCode("FIN_LeadOpps_LeadOppInterResult",
				entity.getINTERRESULT()) != null) {
			holder.txt_xsjd.setText(SysCode.getCode(
					"FIN_LeadOpps_LeadOppInterResult", entity.getINTERRESULT()).toString());
		} else {
			holder.txt_xsjd.setText("");
		}
		holder.txt_cjsj.setText(entity.getRECCREATEDATE());// 创建时间
		holder.txt_gtjl.setText(entity.getMEMO());// 沟通记录
		
		if(SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
				entity.getCOMMTYPE()) != null){
			String s = SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
					entity.getCOMMTYPE()).toString();
			holder.txt_gtfs.setText(s);// 沟通方式
		}else{
			holder.txt_gtfs.setText("");
		}
		holder.txt_lyjh.setText(entity.getRESERVMEMO());// 留意计划
		holder.txt_lysj.setText(entity.getRESERVDATE());// 留意时间
		if(SysCode.getCode(
				"FIN_CUST_ACTIVITY_CUSTATTITUDE",
				entity.getCUSTATT()) != null){
			holder.txt_khtd.setText(SysCode.getCode(
					"FIN_CUST_ACTIVITY_CUSTATTITUDE",
					entity.getCUSTATT()).toString());// 客户态度
		}else {
			holder.txt_khtd.setText("");
		}
		holder.txt_jlsj.setText(entity.getSTEPDATE());// 记录时间
		holder.txt_dqzxr.setText(entity.getUID());// 当前执行人
		holder.txt_dqzxjg.setText(entity.getORGSHORTNAME());// 当前执行机构

		// Even positions (0, 2, 4…) get thingray and odd ones get finadiagnosisbackground. Each
		// bind resets the colour, so recycled rows never keep the wrong one.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// 沟通记录，进入沟通记录界面
		holder.txt_gtjl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SellRecordAdapter.this.context,
						NewClueNoteActivity.class);
				Bundle bundle = new Bundle();
				// The record must implement Serializable, or this cast throws ClassCastException.
				// It is read from the list when the click happens, not when the row was bound.
				bundle.putSerializable("cluenote",
						(Serializable) SellRecordAdapter.this.sellRecords
								.get(position));
				intent.putExtras(bundle);
				// 标记进行查询所有沟通记录的页面
				intent.putExtra("isaddorlook", "1");
				((Activity) SellRecordAdapter.this.context)
						.startActivity(intent);
			}
		});

		View movable = ((ViewGroup) convertView).getChildAt(1);
		// Each bind adds a new listener in place of the old one. A row view is listed once, so the
		// list grows with the number of distinct row views, not with the number of positions.
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView txt_xsjd; //销售阶段
		TextView txt_cjsj; //创建时间
		TextView txt_gtjl; //沟通记录
		TextView txt_gtfs; //沟通方式
		TextView txt_lyjh; //留意计划
		TextView txt_lysj; //留意时间
		TextView txt_yxjlpz; //营销建议拍照
		TextView txt_khtd; //客户态度
		TextView txt_jlsj; //记录时间
		TextView txt_hyjg; //会议结果  
		TextView txt_dqzxr; //当前执行人
		TextView txt_dqzxjg; //当前执行机构
	}

}
