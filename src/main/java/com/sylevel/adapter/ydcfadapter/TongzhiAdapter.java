/*
 * Shows notices in a list, capped at the first count entries. Each row shows the type name from
 * the TZ_FL code table, the title and the sender. It also shows the creation time cut to its
 * yyyy-MM-dd date, and, when showStatus is set, a status name from the GG_STATUES code table. Rows
 * reuse a ViewHolder kept as their tag and alternate between two background drawables.
 */
package com.sylevel.adapter.ydcfadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TongzhiAdapter extends BaseAdapter {
	private ArrayList<TongzhiEntity> noticeList;
	private Context context;
	private ListView lv_notice;
	private boolean showStatus = false;
	private int[] color = { R.color.white, R.color.thingray };
	/**
	 * Public cap on rows shown; a new value takes effect the next time the list view calls
	 * getCount.
	 */
	public int count = 15;
	public TongzhiAdapter(Context context,
			ArrayList<TongzhiEntity> noticelist, ListView lv_customers,boolean showStatus) {
		this.context = context;
		this.noticeList = noticelist;
		this.lv_notice = lv_customers;
		this.showStatus=showStatus;
	}

	@Override
	public int getCount() {
		// Returns the smaller of list size and count: 20 notices with count 15 give 15 rows, 4
		// notices give 4.
		return this.noticeList.size()<count?noticeList.size():count;
	}

	@Override
	public Object getItem(int position) {
		return noticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_notice_list,
					null);
			holder = new ViewHolder();
			holder.tv_TZLX = (TextView) convertView.findViewById(R.id.txt_TZLX);
			holder.tv_TZBT = (TextView) convertView.findViewById(R.id.txt_TZBT);
			holder.tv_CJR = (TextView) convertView.findViewById(R.id.txt_CJR);
			holder.tv_CJSJ = (TextView) convertView.findViewById(R.id.txt_CJSJ);
			holder.tv_TZZT = (TextView) convertView.findViewById(R.id.txt_TZZT);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		}
		else{
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		TongzhiEntity notObj = this.noticeList.get(position);
		// The code table is fetched on every bind. The text is cleared first so a recycled row
		// stays blank when no code matches. The loop does not stop at a match, so if two codes
		// share the id the later one wins.
		List<SysCode> listCodeTZLX = SysCode.getCodes("TZ_FL");
		holder.tv_TZLX.setText("");
		for (int i = 0; i < listCodeTZLX.size(); i++) {
			SysCode sysCode = listCodeTZLX.get(i);
			if (sysCode.getCodeId().equals(notObj.get_NOTICETYPE())) {
				holder.tv_TZLX.setText(sysCode.CodeDesc);
			}
		}
		holder.tv_TZBT.setText(notObj.get_TITLE());
		// A null code shows an empty status; when showStatus is false the status cell is hidden
		// instead.
		SysCode sys = SysCode.getCode("GG_STATUES",
				notObj.get_FLAGSTATUS());
		if(showStatus){
			holder.tv_TZZT.setText(sys == null ? "" : sys.getCodeDesc());
		}else{
			holder.tv_TZZT.setVisibility(View.GONE);
		}
		holder.tv_CJR.setText(notObj.get_SENDERID());
		// Stays empty when the time is missing or fails to parse, so the cell is blank in both
		// cases.
		String screat = "";
		if (!StringUtil.isNullOrEmpty(notObj.get_CRETIME())) {
			@SuppressWarnings("deprecation")
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			Date cretime;
			try {
				// Input must match yyyy/MM/dd HH:mm:ss from its start; otherwise ParseException is
				// printed and screat keeps its empty value.
				cretime = formatter.parse(notObj.get_CRETIME());
				@SuppressWarnings("deprecation")
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				screat = formatter1.format(cretime);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tv_CJSJ.setText(screat);
		} else {
			holder.tv_CJSJ.setText(screat);
		}
		return convertView;
	}

	/**
	 * Caches the row's text views so getView looks them up once per row view.
	 */
	static class ViewHolder {
		private TextView tv_TZLX;
		private TextView tv_TZBT;
		private TextView tv_TZFJBS;
		private TextView tv_CJR;
		private TextView tv_CJSJ;
		private TextView tv_TZZT;
	}
}
