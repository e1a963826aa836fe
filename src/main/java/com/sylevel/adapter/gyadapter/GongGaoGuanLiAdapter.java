/*
 * Binds ANNUCIATE announcements to rows of activity_chakangonggao_list, showing the type, title,
 * creator and creation day. When the adapter is built with showStatus true, each row also shows a
 * status text that SysCode looks up under GG_STATUES from the entry's FLAG1 value. Rows reuse a
 * ViewHolder kept in the view's tag and alternate two background drawables by position parity.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GongGaoGuanLiAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ANNUCIATE> annuciates;// 数据源
	private ListView lv_annuciate;
	/**
	 * This is fixed for the adapter's lifetime, so once a status cell is hidden it never has to be
	 * made visible again on a recycled row.
	 */
	private boolean showStatus = false;

	private int [] color = {R.color.white,R.color.thingray};  

	public GongGaoGuanLiAdapter(Context context,
			ArrayList<ANNUCIATE> annuciates, ListView lv_annuciate,boolean showStatus) {
		this.context = context;
		this.annuciates = annuciates;
		this.lv_annuciate = lv_annuciate;
		this.showStatus = showStatus;
	}

	@Override
	public int getCount() {
		return annuciates.size();
	}

	@Override
	public Object getItem(int position) {
		return annuciates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_chakangonggao_list, null);
			holder = new ViewHolder();
			holder.tv_gglx = (TextView) convertView.findViewById(R.id.gglxItem);
			holder.tv_ggbt = (TextView) convertView.findViewById(R.id.ggbtItem);
			holder.tv_ggzt = (TextView) convertView.findViewById(R.id.text_GGZT);
			holder.tv_cjr = (TextView) convertView.findViewById(R.id.cjrItem);
			holder.tv_cjsj = (TextView) convertView.findViewById(R.id.cjsjItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置颜色高亮
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		
		ANNUCIATE annuciate = annuciates.get(position);
		// The code lookup runs on every bind, even when the status is not shown.
		SysCode sys = SysCode.getCode("GG_STATUES",
				annuciate.get_FLAG1());
		if(showStatus){
			holder.tv_ggzt.setText(sys.getCodeDesc());
		}else{
			holder.tv_ggzt.setVisibility(View.GONE);
		}
		
		holder.tv_gglx.setText(annuciate.get_TYPECLASS());
		holder.tv_ggbt.setText(annuciate.get_ANTITLE());
		holder.tv_cjr.setText(annuciate.get_CREID());
		// This stays empty when the date is missing or fails to parse, so both cases leave the
		// creation cell blank instead of showing the raw text.
		String screat = "";
		if (!StringUtil.isNullOrEmpty(annuciate.get_CREDATE())) {
			// Only the day is kept: input in yyyy/MM/dd HH:mm:ss form is written out as
			// yyyy-MM-dd, and the time of day is dropped.
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			try {
				Date cretime = formatter.parse(annuciate.get_CREDATE());
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				screat = formatter1.format(cretime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tv_cjsj.setText(screat);
		} else {
			holder.tv_cjsj.setText(screat);
		}
		return convertView;
	}

	static class ViewHolder {
		public TextView tv_gglx;
		TextView tv_ggzt;
		TextView tv_ggbt;
		TextView tv_cjr;
		TextView tv_cjsj;
		TextView iv_fujianBS;
	}

}
