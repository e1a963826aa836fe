/*
 * Shows a list of LCCont policies in rows inflated from activity_copyserver_info, with a CheckBox
 * and three text cells cached in a public ViewHolder stored as the view tag. Each bind shows the
 * contract number and risk name, maps the BLBS code to a status label, and alternates the row
 * background.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.bzbk.LCCont;

import java.util.List;

public class CopyServerAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Overwritten with the current record on every getView call, so afterwards it holds whichever
	 * record was bound last.
	 */
	private LCCont lccont;

	private ListView listView;

	private List<LCCont> lstLCCont;

	public CopyServerAdapter(Context context, ListView listView, List<LCCont> lstLCCont) {
		super();

		this.context = context;
		this.listView = listView;
		this.lstLCCont = lstLCCont;

	}

	@Override
	public int getCount() {
		return lstLCCont.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lstLCCont.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_copyserver_info, null);
			// The checkbox is cached but not set during binding; the holder is public, so code
			// holding a row can reach it through the tag.
			holder.cboxSelect = (CheckBox) convertView.findViewById(R.id.tvSelectItem);
			holder.tvContNo = (TextView) convertView.findViewById(R.id.tvContNo);
			holder.tvBLBS = (TextView) convertView.findViewById(R.id.tvBLBS);
			holder.tvContName = (TextView) convertView.findViewById(R.id.tvContName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		lccont = lstLCCont.get(position);

		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.color_lightgray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.color_gaywhile);
		}

		holder.tvContNo.setText(lccont.getContNo());
		String sBLBS = lccont.getBLBS();
		// "1" shows 已办理 and "5" shows an empty label. Any other value, including null, shows 未办理.
		holder.tvBLBS.setText("1".equals(sBLBS) ? "已办理" : "5".equals(sBLBS) ? "" : "未办理");

		holder.tvContName.setText(lccont.getRISKNAME());

		return convertView;
	}

	public static class ViewHolder {
		public CheckBox cboxSelect;

		public TextView tvContNo;
		public TextView tvBLBS;
		public TextView tvContName;
	}
}
