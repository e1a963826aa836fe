/*
 * Adapts a list of ClueNote records into two-part rows: a fixed layout followed by a movable one
 * inside a horizontal LinearLayout, reused through a ViewHolder stored in the tag. Three coded
 * fields go through SysCode lookups and are cleared when a lookup returns null. The underlined
 * txt_gtjl cell opens NewClueNoteActivity with the whole record, and each movable half is
 * collected into a public list. No selection state is kept, so the rows have no checkbox binding.
 */
package com.sylevel.adapter.gyadapter;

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
import com.sylevel.activity.gyactivity.NewClueNoteActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;

import java.io.Serializable;
import java.util.ArrayList;

public class SellRecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ClueNote> sellRecords;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * The list is stored as given, and getCount treats null as empty.
	 */
	public SellRecordAdapter(ArrayList<ClueNote> sellRecords, Context context) {
		super();
		this.sellRecords = sellRecords;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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

	/**
	 * A new row is built only when convertView is null. A recycled row reuses its tagged holder,
	 * and every field below is rebound so no earlier value survives.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);

		// The fixed layout goes in first, so the movable one is child 1, which is read at the end.
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_record_listview_gd, parent,
					false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.activity_query_sell_record_listview_hd,
							parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();

			// Lookups on the wrapper search both inflated halves, and each id resolves to the
			// first match.
			holder.txt_xsjd = (TextView) view.findViewById(R.id.txt_xsjd);
			holder.txt_cjsj = (TextView) view.findViewById(R.id.txt_cjsj);
			holder.txt_gtjl = (TextView) view.findViewById(R.id.txt_gtjl);
			// setFlags adds the underline to this text's existing paint flags.
			holder.txt_gtjl.getPaint().setFlags(holder.txt_gtjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.txt_gtfs = (TextView) view.findViewById(R.id.txt_gtfs);
			holder.txt_lyjh = (TextView) view.findViewById(R.id.txt_lyjh);
			holder.txt_lysj = (TextView) view.findViewById(R.id.txt_lysj);

			holder.txt_khtd = (TextView) view.findViewById(R.id.txt_khtd);
			holder.txt_jlsj = (TextView) view.findViewById(R.id.txt_jlsj);
			holder.txt_dqzxr = (TextView) view.findViewById(R.id.txt_dqzxr);
			holder.txt_dqzxjg = (TextView) view.findViewById(R.id.txt_dqzxjg);

			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		ClueNote sr = sellRecords.get(position);
		// txt_xsjd shows the FIN_LeadOpps_LeadOppInterResult text for getINTERRESULT, or empty
		// text when the lookup returns null.
		if (null != SysCode.getCode("FIN_LeadOpps_LeadOppInterResult",
				sr.getINTERRESULT())) {
			holder.txt_xsjd.setText(SysCode.getCode(
					"FIN_LeadOpps_LeadOppInterResult", sr.getINTERRESULT())
					.toString());
		} else {
			holder.txt_xsjd.setText("");
		}
		holder.txt_cjsj.setText(sr.getRECCREATEDATE());
		holder.txt_gtjl.setText(sr.getMEMO());
		// A null lookup clears the field so a recycled row does not keep the previous type.
		if (null != SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
				sr.getCOMMTYPE())) {
			holder.txt_gtfs.setText(SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
					sr.getCOMMTYPE()).toString());
		} else {
			holder.txt_gtfs.setText("");
		}
		holder.txt_lyjh.setText(sr.getRESERVMEMO());
		holder.txt_lysj.setText(sr.getRESERVDATE());
		// The same clear-on-null rule applies to the FIN_CUST_ACTIVITY_CUSTATTITUDE lookup.
		if (null != SysCode.getCode("FIN_CUST_ACTIVITY_CUSTATTITUDE",
				sr.getCUSTATT())) {
			holder.txt_khtd.setText(SysCode.getCode(
					"FIN_CUST_ACTIVITY_CUSTATTITUDE", sr.getCUSTATT())
					.toString());
		} else {
			holder.txt_khtd.setText("");
		}

		holder.txt_jlsj.setText(sr.getSTEPDATE());
		// The executor column shows getUID and the organization column shows getORGSHORTNAME, both
		// as stored.
		holder.txt_dqzxr.setText(sr.getUID());
		holder.txt_dqzxjg.setText(sr.getORGSHORTNAME());

		// Backgrounds alternate, with even positions thingray and odd ones
		// finadiagnosisbackground, and are reapplied because recycled views keep their old color.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);

		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);

		}

		// Rebound on each call so the captured position matches the record this row now shows.
		holder.txt_gtjl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,NewClueNoteActivity.class);
				Bundle b = new Bundle();
				// The record is cast to Serializable for the Bundle, so ClueNote must implement
				// Serializable or the click throws ClassCastException.
				b.putSerializable("cluenote", (Serializable) sellRecords.get(position));
				intent.putExtras(b);
				// The string "1" is passed as isaddorlook alongside the record.
				intent.putExtra("isaddorlook", "1");
				((Activity) context).startActivity(intent);
			}
		});

		// One entry is added per row view; recycled rows are not added again.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView txt_xsjd;// 线索阶段
		TextView txt_cjsj;// 创建时间
		TextView txt_gtjl;// 沟通记录
		TextView txt_gtfs;// 沟通方式
		TextView txt_lyjh;// 留言计划
		TextView txt_lysj;// 留言时间
		TextView txt_khtd;// 客户态度
		TextView txt_hyjg;// 回应结果
		TextView txt_yxjlpz;// 营销记录批注
		TextView txt_jlsj;// 记录时间
		TextView txt_dqzxr;// 当前执行人
		TextView txt_dqzxjg;// 当前执行机构
	}

}
