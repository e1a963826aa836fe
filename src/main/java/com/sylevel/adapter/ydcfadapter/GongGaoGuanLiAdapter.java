/*
 * Binds announcement records to rows inflated once and reused through a ViewHolder in the view
 * tag, with backgrounds alternating by position parity. Type, title and creator are copied as they
 * are. The status column shows the GG_STATUES code description only when the adapter was built
 * with showStatus. The creation time is reformatted from "yyyy/MM/dd HH:mm:ss" to just
 * "yyyy-MM-dd".
 */
package com.sylevel.adapter.ydcfadapter;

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

/**
 * 
 *公告管理 适配器
 * 
 */
public class GongGaoGuanLiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ANNUCIATE> annuciates;
	private ListView lv_annuciate;
	/**
	 * Fixed at construction, so every row either shows the status or hides it.
	 */
	private boolean showStatus = false;
	private int[] color = new int[] { R.color.white, R.color.thingray };

	public GongGaoGuanLiAdapter(Context context,
			ArrayList<ANNUCIATE> annuciates, ListView lv_annuciate,
			boolean showStatus) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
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
		// Row 0 gets xxx_bg1, row 1 gets xxx_bg, and so on, set again on every bind.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		ANNUCIATE annuciate = annuciates.get(position); // 从该位置得到一个信息
		
		// When no code matches the flag, an empty status is shown.
		SysCode sys = SysCode.getCode("GG_STATUES", annuciate.get_FLAG1());
		if (showStatus) {
			holder.tv_ggzt.setText(sys != null ? sys.getCodeDesc() : "");
		} else {
			// GONE also removes the field from the layout, so the other columns take its space.
			holder.tv_ggzt.setVisibility(View.GONE);
		}
		holder.tv_gglx.setText(annuciate.get_TYPECLASS());
		holder.tv_ggbt.setText(annuciate.get_ANTITLE());
		holder.tv_cjr.setText(annuciate.get_CREID());
		// Stays empty when the date is missing or does not match the input pattern.
		String screat = "";
		if(!StringUtil.isNullOrEmpty(annuciate.get_CREDATE()))
		{
			// A new formatter is built on every bind. Text not matching the pattern throws
			// ParseException, which is caught, so the field is left blank instead of failing the
			// row.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date cretime;
			try {
				cretime = formatter.parse(annuciate.get_CREDATE());
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				screat = formatter1.format(cretime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Both branches set the text, so a recycled row never keeps the previous row's date.
			holder.tv_cjsj.setText(screat);
		}else{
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
