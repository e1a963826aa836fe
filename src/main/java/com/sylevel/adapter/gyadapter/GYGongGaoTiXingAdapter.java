/*
 * Binds ANNUCIATE announcements to rows inflated from tixing_gonggao_list, showing the publisher,
 * the publish time, the title and the publishing organisation. Rows reuse a ViewHolder kept in the
 * view's tag. Backgrounds alternate between xxx_bg1 for even positions and xxx_bg for odd ones,
 * and are reset on every bind.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GYGongGaoTiXingAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ANNUCIATE> annuciates;// 数据源
	private ListView lv_annuciate;

	public GYGongGaoTiXingAdapter(Context context,
			ArrayList<ANNUCIATE> annuciates, ListView lv_annuciate) {
		this.context = context;
		this.annuciates = annuciates;
		this.lv_annuciate = lv_annuciate;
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
					R.layout.tixing_gonggao_list, null);// 设置清单的行布局样式
			holder = new ViewHolder();
			holder.tv_faburen = (TextView) convertView
					.findViewById(R.id.txt_faburen);
			holder.tv_fabushijian = (TextView) convertView
					.findViewById(R.id.txt_fabushijian);
			holder.tv_neirong = (TextView) convertView
					.findViewById(R.id.txt_gonggaoneirong);
			holder.tv_jigou = (TextView) convertView
					.findViewById(R.id.txt_fabujigou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}

		final ANNUCIATE gonggao = annuciates.get(position);
		holder.tv_faburen.setText(gonggao.get_CREID());
		// A null or empty creation date clears the cell, so a recycled row does not keep the
		// previous entry's time.
		if (!StringUtil.isNullOrEmpty(gonggao.get_CREDATE())) {
			// Both formatters are built on each bind. The input pattern expects a slash-separated
			// date with seconds, and the output uses hyphens and drops the seconds, so text in
			// yyyy/MM/dd HH:mm:ss form is shown as yyyy-MM-dd HH:mm.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			try {
				Date date = sdf.parse(gonggao.get_CREDATE());
				String time = sdf1.format(date);
				holder.tv_fabushijian.setText(time);
			} catch (ParseException e) {
				e.printStackTrace();
				holder.tv_fabushijian.setText(gonggao.get_CREDATE());
			}

		} else {
			holder.tv_fabushijian.setText("");
		}

		holder.tv_neirong.setText(gonggao.get_ANTITLE());
		holder.tv_jigou.setText(gonggao.get_CREORG());

		return convertView;
	}

	static class ViewHolder {
		TextView tv_neirong;
		TextView tv_faburen;
		TextView tv_fabushijian;
		TextView tv_jigou;
	}

}
