/*
 * Shows announcement rows with type, title, creator and a date-only creation time, on alternating
 * backgrounds by position. Each bind looks up the description for the row's status code through
 * SysCode. The status cell shows it only when the adapter was built with showStatus, and is hidden
 * otherwise. Recycled rows reuse the ViewHolder kept in their tag.
 */
package com.sylevel.adapter.ydadapter;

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
 * 公告管理-Adapter
 * 
 */
public class GongGaoGuanLiAdapter extends BaseAdapter {
	private ListView lv_annuciate;
	private Context context;
	private ArrayList<ANNUCIATE> annuciates;
	/**
	 * Fixed for the adapter's lifetime, so the status column is either shown on every row or
	 * hidden on every row.
	 */
	private boolean showStatus = false;// 是否显示公告状态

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

	private int[] color = new int[] { com.sylevel.R.color.white,
			com.sylevel.R.color.thingray };

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_chakangonggao_list, null);
			holder = new ViewHolder();
			// 公告类型
			holder.tv_gglx = (TextView) convertView.findViewById(R.id.gglxItem);
			// 公告标题
			holder.tv_ggbt = (TextView) convertView.findViewById(R.id.ggbtItem);
			// 公告状态
			holder.tv_ggzt = (TextView) convertView
					.findViewById(R.id.text_GGZT);
			holder.tv_cjr = (TextView) convertView.findViewById(R.id.cjrItem);
			// 发布时间
			holder.tv_cjsj = (TextView) convertView.findViewById(R.id.cjsjItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置条目间隔背景
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}

		ANNUCIATE anSE = annuciates.get(position);
		// The lookup runs even when showStatus is false; its result is read only in the branch
		// that shows the status.
		SysCode sys = SysCode.getCode("GG_STATUES", anSE.get_FLAG1());//公告状态编号
		if (showStatus) {
			holder.tv_ggzt.setText(sys.getCodeDesc());
		} else {
			holder.tv_ggzt.setVisibility(View.GONE);
		}

		ANNUCIATE annuciate = annuciates.get(position);
		holder.tv_gglx.setText(annuciate.get_TYPECLASS());
		holder.tv_ggbt.setText(annuciate.get_ANTITLE());
		holder.tv_cjr.setText(annuciate.get_CREID());
		String screat = "";

		// Reformats creation-time text of the form yyyy/MM/dd HH:mm:ss into yyyy-MM-dd, dropping
		// the clock time. Empty or null input leaves the cell blank.
		if (!StringUtil.isNullOrEmpty(annuciate.get_CREDATE())) {

			// 解析创建时间
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");// 日期格式
			Date cretime;
			try {
				cretime = formatter.parse(annuciate.get_CREDATE());
				// 格式化创建时间
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				screat = formatter1.format(cretime);
			} catch (ParseException e) {
				// If the text does not match the input pattern, screat stays empty and the cell is
				// cleared instead of showing the raw value.
				e.printStackTrace();
			}
			holder.tv_cjsj.setText(screat);
		} else {
			holder.tv_cjsj.setText(screat);
		}
		return convertView;
	}

	static class ViewHolder {

		// 公告类型
		public TextView tv_gglx;
		// 公告标题
		TextView tv_ggbt;
		// 公告状态
		TextView tv_ggzt;
		// 创建人
		TextView tv_cjr;
		// 创建时间
		TextView tv_cjsj;
		// 公告是否有附件
		TextView iv_fujianBS;
	}
}
