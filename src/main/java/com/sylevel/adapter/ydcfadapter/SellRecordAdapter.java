/*
 * Binds a list of ClueNote records to rows. Each row is a horizontal LinearLayout with a fixed
 * inflated layout on the left and a movable one on the right. getView builds that pair and a
 * ViewHolder only for a new row. On every call it fills the text views, turns three coded fields
 * into display text through SysCode lookups, and shades the row by parity. Each row's movable
 * child is collected in mArrayListMovable, and tapping the underlined note text opens
 * NewClueNoteActivity for that record. The context must be an Activity, because it is cast both to
 * inflate layouts and to start the activity.
 */
package com.sylevel.adapter.ydcfadapter;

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
import com.sylevel.activity.ydcfactivity.NewClueNoteActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;

import java.io.Serializable;
import java.util.ArrayList;

public class SellRecordAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClueNote> sellRecords;
	/**
	 * getView adds the row's child 1 (the movable layout) once per row view. The list is public so
	 * callers can reach those views.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public SellRecordAdapter(ArrayList<ClueNote> sellRecords, Context context) {
		this.sellRecords = sellRecords;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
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
		LinearLayout view = new LinearLayout(context);
		// Horizontal, so the fixed part sits left of the movable part.
		view.setOrientation(LinearLayout.HORIZONTAL);
		final ViewHolder holder;
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_record_listview_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.activity_query_sell_record_listview_hd, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// findViewById searches both children, so these ids may sit in either inflated layout.
			holder.txt_xsjd = (TextView) view.findViewById(R.id.txt_xsjd);
			holder.txt_cjsj = (TextView) view.findViewById(R.id.txt_cjsj);
			holder.txt_gtjl = (TextView) view.findViewById(R.id.txt_gtjl);
			// The underline is set once, when the row is built; recycled rows keep it because they
			// reuse the same TextView.
			holder.txt_gtjl.getPaint().setFlags(holder.txt_gtjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.txt_gtfs = (TextView) view.findViewById(R.id.txt_gtfs);
			holder.txt_lyjh = (TextView) view.findViewById(R.id.txt_lyjh);
			holder.txt_lysj = (TextView) view.findViewById(R.id.txt_lysj);
			holder.txt_khtd = (TextView) view.findViewById(R.id.txt_khtd);
			holder.txt_jlsj = (TextView) view.findViewById(R.id.txt_jlsj);
			holder.txt_dqzxr = (TextView) view.findViewById(R.id.txt_dqzxr);
			holder.txt_dqzxjg = (TextView) view.findViewById(R.id.txt_dqzxjg);
			convertView = view;
			convertView.setTag(holder);
		} else {
			// Every recycled row here comes from the branch above, so it is a LinearLayout whose
			// tag is its holder.
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}

		ClueNote clueNote = sellRecords.get(position);
		// 销售阶段
		if (SysCode.getCode("FIN_LeadOpps_LeadOppInterResult",
				clueNote.getINTERRESULT()) != null) {
			holder.txt_xsjd.setText(SysCode.getCode(
					"FIN_LeadOpps_LeadOppInterResult",
					clueNote.getINTERRESULT()).toString());
		}
		else{
			// Clearing the text matters because a recycled row would otherwise keep the stage text
			// of the record it showed before.
			holder.txt_xsjd.setText("");
		}
		holder.txt_cjsj.setText(clueNote.getRECCREATEDATE());
		holder.txt_gtjl.setText(clueNote.getMEMO());
		// 沟通方式
		if (SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
				clueNote.getCOMMTYPE()) != null) {
			holder.txt_gtfs.setText(SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
					clueNote.getCOMMTYPE()).toString());
		}else{
			holder.txt_gtfs.setText("");
		}
		holder.txt_lyjh.setText(clueNote.getRESERVMEMO());
		holder.txt_lysj.setText(clueNote.getRESERVDATE());
		// 客户态度
		if (SysCode.getCode("FIN_CUST_ACTIVITY_CUSTATTITUDE",
				clueNote.getCUSTATT()) != null) {
			holder.txt_khtd.setText(SysCode.getCode(
					"FIN_CUST_ACTIVITY_CUSTATTITUDE", clueNote.getCUSTATT())
					.toString());
		}
		else{
			holder.txt_khtd.setText("");
		}
		holder.txt_jlsj.setText(clueNote.getSTEPDATE());
		holder.txt_dqzxr.setText(clueNote.getUID());
		holder.txt_dqzxjg.setText(clueNote.getORGSHORTNAME());
		// Even positions get thingray and odd ones finadiagnosisbackground; for example, position
		// 0 is gray, 1 uses the other colour, and 2 is gray again.
		if (position % 2 == 0) {
			convertView
					.setBackgroundResource(R.color.thingray);
		} else {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// The listener is replaced on every bind so that it captures this call's position. At
		// click time it reads sellRecords, passes the record as a serializable extra under
		// "cluenote", and sets "isaddorlook" to "1".
		holder.txt_gtjl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, NewClueNoteActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("cluenote", (Serializable) sellRecords.get(position));
				intent.putExtras(b);
				intent.putExtra("isaddorlook","1");
				((Activity) context).startActivity(intent);
			}
		});
		
		// Child 1 is the movable layout, added second above. The contains check keeps one entry
		// per row view, since recycled views pass through here many times.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView txt_xsjd;
		TextView txt_cjsj;
		TextView txt_gtjl;
		TextView txt_gtfs; // 沟通方式
		TextView txt_lyjh;
		TextView txt_lysj;
		TextView txt_khtd;
		TextView txt_jlsj;
		TextView txt_dqzxr;
		TextView txt_dqzxjg;
		TextView txt_yxjlpz;
		TextView txt_hyjg;
	}
}
