/*
 * Lists the contact notes of a marketing lead, one ClueNote per row, in alternating row colors.
 * Interaction result, contact method and customer attitude are stored as codes and shown through
 * SysCode lookups, with blank text when no label is found. The underlined memo field opens
 * NewClueNoteActivity with the row's note and the flag isaddorlook set to "1". Child views are
 * cached in a ViewHolder on the row's tag.
 */
package com.sylevel.adapter.ydadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydactivity.NewClueNoteActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;

import java.util.ArrayList;

public class ClueNoteAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ClueNote> list;

	public ClueNoteAdapter(ArrayList<ClueNote> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cluenote_info_list,
					null);
			holder = new ViewHolder();
			holder.tv_clue_unit = (TextView) convertView
					.findViewById(R.id.clue_unit);
			holder.tv_clue_createtime = (TextView) convertView
					.findViewById(R.id.clue_createtime);
			holder.tv_clue_gtjl = (TextView) convertView
					.findViewById(R.id.clue_gtjl);
			holder.tv_clue_gtfs = (TextView) convertView
					.findViewById(R.id.clue_gtfs);
			holder.tv_clue_yyjh = (TextView) convertView
					.findViewById(R.id.clue_yyjh);
			holder.tv_clue_yysj = (TextView) convertView
					.findViewById(R.id.clue_yysj);
			holder.tv_clue_khtd = (TextView) convertView
					.findViewById(R.id.clue_khtd);
			holder.tv_clue_current_executor = (TextView) convertView
					.findViewById(R.id.clue_current_executor);
			holder.tv_clue_current_execut_org = (TextView) convertView
					.findViewById(R.id.clue_current_execut_org);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions get thingray and odd positions get finadiagnosisbackground; both branches
		// set a color, so a recycled row never keeps the wrong stripe.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// Declared final so the click listener below can capture this row's note.
		final ClueNote cluenoteentity = list.get(position);
		SysCode syscode_xsjd = SysCode.getCode(
				"FIN_LeadOpps_LeadOppInterResult",
				cluenoteentity.getINTERRESULT());
		if (syscode_xsjd != null) {
			holder.tv_clue_unit.setText(syscode_xsjd.toString());
		} else {
			// Blank text is set so a recycled row does not keep the previous note's label; the
			// other two lookups do the same.
			holder.tv_clue_unit.setText("");
		}
		holder.tv_clue_createtime.setText(cluenoteentity.getRECCREATEDATE());
		holder.tv_clue_gtjl.setText(cluenoteentity.getMEMO());
		// The underline is ORed into the existing paint flags, so repeating it on every bind has
		// no further effect.
		holder.tv_clue_gtjl.getPaint().setFlags(holder.tv_clue_gtjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		SysCode syscode_gtfs = SysCode.getCode("FIN_LEADOPPS_COMMTYPE",
				cluenoteentity.getCOMMTYPE());
		if (syscode_gtfs != null) {
			holder.tv_clue_gtfs.setText(syscode_gtfs.toString());
		} else {
			holder.tv_clue_gtfs.setText("");
		}
		holder.tv_clue_yyjh.setText(cluenoteentity.getRESERVMEMO());
		holder.tv_clue_yysj.setText(cluenoteentity.getRESERVDATE());
		SysCode syscode_khtd = SysCode.getCode(
				"FIN_CUST_ACTIVITY_CUSTATTITUDE", cluenoteentity.getCUSTATT());
		if (syscode_khtd != null) {
			holder.tv_clue_khtd.setText(syscode_khtd.toString());
		} else {
			holder.tv_clue_khtd.setText("");
		}
		holder.tv_clue_current_executor.setText(cluenoteentity.getUID());
		holder.tv_clue_current_execut_org.setText(cluenoteentity
				.getORGSHORTNAME());

		// Set on every bind because it captures cluenoteentity, so a recycled row opens the note
		// it now shows.
		holder.tv_clue_gtjl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewClueNoteActivity.class);
				// The note itself travels as the "cluenote" extra, so the new screen gets it
				// without another lookup.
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
