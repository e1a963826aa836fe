/*
 * Fills rows of the cluenote_info_list layout with one note record each, keeping the row's text
 * views in a ViewHolder in the view tag so recycled rows skip the lookups. Three fields hold coded
 * values that are turned into text through SysCode tables, and the others are shown as stored.
 * Rows alternate two background colours by position, and tapping the underlined record text opens
 * NewClueNoteActivity with that note.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.NewClueNoteActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;

import java.util.ArrayList;

public class ClueNoteAdapter extends BaseAdapter {
	private ArrayList<ClueNote> list;
	private Context context;

	public ClueNoteAdapter(ArrayList<ClueNote> list,Context context) {
		this.list = list;
		this.context=context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cluenote_info_list,null);
			holder = new ViewHolder();
			holder.tv_clue_unit=(TextView) convertView.findViewById(R.id.clue_unit);
			holder.tv_clue_createtime=(TextView) convertView.findViewById(R.id.clue_createtime);
			holder.tv_clue_gtjl=(TextView) convertView.findViewById(R.id.clue_gtjl);
			holder.tv_clue_gtfs=(TextView) convertView.findViewById(R.id.clue_gtfs);
			holder.tv_clue_yyjh=(TextView) convertView.findViewById(R.id.clue_yyjh);
			holder.tv_clue_yysj=(TextView) convertView.findViewById(R.id.clue_yysj);
			holder.tv_clue_khtd=(TextView) convertView.findViewById(R.id.clue_khtd);
			holder.tv_clue_current_executor=(TextView) convertView.findViewById(R.id.clue_current_executor);
			holder.tv_clue_current_execut_org=(TextView) convertView.findViewById(R.id.clue_current_execut_org);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//改变每一行的背景色
		if(position%2== 0){
			// Both branches set a colour, so a recycled row never keeps the colour of the position
			// it showed before; even positions get thingray and odd ones get
			// finadiagnosisbackground.
			convertView.setBackgroundResource(R.color.thingray);
		}else if(position%2 ==1){
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		final ClueNote cluenoteentity = list.get(position);
		// getCode looks the stored value up in the named code table; a null result means no match,
		// and the field is blanked so a recycled row does not keep old text. The two lookups below
		// follow the same pattern.
		SysCode syscode_xsjd = SysCode.getCode("FIN_LeadOpps_LeadOppInterResult", cluenoteentity.getINTERRESULT());
		if (syscode_xsjd != null) {
			holder.tv_clue_unit.setText(syscode_xsjd.toString());
		} else {
			holder.tv_clue_unit.setText("");
		}
		holder.tv_clue_createtime.setText(cluenoteentity.getRECCREATEDATE());
		holder.tv_clue_gtjl.setText(cluenoteentity.getMEMO());
		// setFlags adds the underline to the paint flags already set on this view.
		holder.tv_clue_gtjl.getPaint().setFlags(holder.tv_clue_gtjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG );
		SysCode syscode_gtfs = SysCode.getCode("FIN_LEADOPPS_COMMTYPE",cluenoteentity.getCOMMTYPE());
		if (syscode_gtfs != null) {
			holder.tv_clue_gtfs.setText(syscode_gtfs.toString());
		} else {
			holder.tv_clue_gtfs.setText("");
		}
		holder.tv_clue_yyjh.setText(cluenoteentity.getRESERVMEMO());
		holder.tv_clue_yysj.setText(cluenoteentity.getRESERVDATE());
		SysCode syscode_khtd = SysCode.getCode("FIN_CUST_ACTIVITY_CUSTATTITUDE",cluenoteentity.getCUSTATT());
		if (syscode_khtd != null) {
			holder.tv_clue_khtd.setText(syscode_khtd.toString());
		} else {
			holder.tv_clue_khtd.setText("");
		}
		holder.tv_clue_current_executor .setText(cluenoteentity.getUID());
		holder.tv_clue_current_execut_org.setText(cluenoteentity.getORGSHORTNAME());
		// A new listener is set on every bind so a tap always opens the note now shown in this
		// row, not the one the recycled view held before; the activity receives isaddorlook "1"
		// and the note object, and passing the note this way requires ClueNote to be Serializable
		// or Parcelable.
		holder.tv_clue_gtjl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewClueNoteActivity.class);
				intent.putExtra("isaddorlook", "1");
				intent.putExtra("cluenote", cluenoteentity);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	static class ViewHolder {
		TextView tv_clue_unit;
		TextView tv_clue_createtime;
		TextView tv_clue_gtjl;
		TextView tv_clue_gtfs;
		TextView tv_clue_yyjh;
		TextView tv_clue_yysj;
		TextView tv_clue_khtd;
		TextView tv_clue_current_executor;
		TextView tv_clue_current_execut_org;
	}
}
