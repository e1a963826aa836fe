/*
 * Lists the follow-up records of a lead, one row per ClueNote. getView reuses rows through a
 * ViewHolder and alternates the row background by position parity. It turns the result,
 * communication-type and attitude codes into text through SysCode, leaving a field blank when no
 * match is found. The memo cell opens NewClueNoteActivity with the record under "cluenote" and
 * "isaddorlook" set to "1".
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.NewClueNoteActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;

import java.util.ArrayList;

/**
 * 线索轨迹adapter
 *
 */
public class ClueNoteAdapter extends BaseAdapter {
	
	/**
	 * Used both to inflate rows and to start the detail activity.
	 */
	private Context context;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private ArrayList<ClueNote> list;

	
	public ClueNoteAdapter(ArrayList<ClueNote> list,
			Context context) {
		
		this.list = list;
		this.context = context;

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
	public View getView(int position, View convertView, ViewGroup parent) {

		//复用convertView
		ViewHolder holder;
		
		if (convertView == null) {
			
			convertView = View.inflate(context, R.layout.cluenote_info_list, null);
			
			holder = new ViewHolder();
			holder.tv_clue_unit = (TextView) convertView.findViewById(R.id.clue_unit);
			holder.tv_clue_createtime = (TextView) convertView.findViewById(R.id.clue_createtime);
			holder.tv_clue_gtjl = (TextView) convertView.findViewById(R.id.clue_gtjl);
			holder.tv_clue_gtfs = (TextView) convertView.findViewById(R.id.clue_gtfs);
			holder.tv_clue_yyjh = (TextView) convertView.findViewById(R.id.clue_yyjh);
			holder.tv_clue_yysj = (TextView) convertView.findViewById(R.id.clue_yysj);
			holder.tv_clue_khtd = (TextView) convertView.findViewById(R.id.clue_khtd);
			holder.tv_clue_current_executor = (TextView) convertView.findViewById(R.id.clue_current_executor);
			holder.tv_clue_current_execut_org = (TextView) convertView.findViewById(R.id.clue_current_execut_org);
			
			//把ViewHolder对象存储到每一个条目的布局文件中
			convertView.setTag(holder);
		}
		 else {
			//把缓存取出来
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Even positions get thingray and odd positions get finadiagnosisbackground. Setting the
		// colour on every bind keeps a recycled row from showing the other colour.
		if(position%2 == 0){
			convertView.setBackgroundResource(R.color.thingray);
		}else if(position%2 == 1){
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Final so that the click listener captures this row's record.
		final ClueNote cluenoteentity = list.get(position);
		
		// Each code lookup blanks its field on a null result, so recycled rows never show stale
		// text.
		SysCode syscode_xsjd = SysCode.getCode("FIN_LeadOpps_LeadOppInterResult", cluenoteentity.getINTERRESULT());
		if(syscode_xsjd != null){
			holder.tv_clue_unit.setText(syscode_xsjd.toString());
		}else{
			holder.tv_clue_unit.setText("");
		}
		
		holder.tv_clue_createtime.setText(cluenoteentity.getRECCREATEDATE());
		//添加下划线
		holder.tv_clue_gtjl.setText(cluenoteentity.getMEMO());
		// setFlags adds the underline to the existing paint flags. The underline marks the memo as
		// the clickable field.
		holder.tv_clue_gtjl.getPaint().setFlags(holder.tv_clue_gtjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		SysCode syscode_gtfs = SysCode.getCode("FIN_LEADOPPS_COMMTYPE", cluenoteentity.getCOMMTYPE());
		if(syscode_gtfs != null){
			holder.tv_clue_gtfs.setText(syscode_gtfs.toString());
		}else{
			holder.tv_clue_gtfs.setText("");
		}
		
		holder.tv_clue_yyjh.setText(cluenoteentity.getRESERVMEMO());
		holder.tv_clue_yysj.setText(cluenoteentity.getRESERVDATE());
		
		SysCode syscode_khtd = SysCode.getCode("FIN_CUST_ACTIVITY_CUSTATTITUDE", cluenoteentity.getCUSTATT());
		if(syscode_khtd != null){
			holder.tv_clue_khtd.setText(syscode_khtd.toString());
		}else{
			holder.tv_clue_khtd.setText("");
		}
		
		// The executor cell shows the record's UID value.
		holder.tv_clue_current_executor.setText(cluenoteentity.getUID());
		holder.tv_clue_current_execut_org.setText(cluenoteentity.getORGSHORTNAME());
		
		// Replaced on every bind, so a recycled row opens the record it now shows.
		holder.tv_clue_gtjl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context, NewClueNoteActivity.class);
				intent.putExtra("isaddorlook", "1");
				// The record goes into the Intent as an extra, which compiles only if ClueNote is
				// Serializable or Parcelable.
				intent.putExtra("cluenote", cluenoteentity);
				
				context.startActivity(intent);
					
				
			}
		});
			
		return convertView;
	}
	
	/**
	 * One TextView per displayed field, looked up once when a row layout is inflated.
	 */
	static class ViewHolder {

		private TextView tv_clue_unit;//沟通结果
		private TextView tv_clue_createtime;//跟进时间
		private TextView tv_clue_gtjl;//沟通记录
		private TextView tv_clue_gtfs;//沟通方式
		private TextView tv_clue_yyjh;//预约计划
		private TextView tv_clue_yysj;//预约时间
		private TextView tv_clue_khtd;//客户态度
		private TextView tv_clue_current_executor;//执行人
		private TextView tv_clue_current_execut_org;//机构
	}

}
