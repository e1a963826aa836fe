package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter for notification reminders, showing an unread marker, title, organisation and time.
 */
public class GYTongZhiTiXingAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TongzhiEntity> annuciates;// 数据源
	private ListView lv_annuciate;

	public GYTongZhiTiXingAdapter(Context context,
			ArrayList<TongzhiEntity> annuciates, ListView lv_annuciate) {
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
			convertView = View.inflate(context, R.layout.tixing_tongzhi_list,
					null);// 设置清单的行布局样式
			holder = new ViewHolder();
			holder.tv_jigou = (TextView) convertView
					.findViewById(R.id.txt_TongZhi_jigou);
			holder.tv_shijian = (TextView) convertView
					.findViewById(R.id.txt_TongZhi_shijian);
			holder.tv_neirong = (TextView) convertView
					.findViewById(R.id.txt_TongZhi_neirong);
			holder.tv_new = (TextView) convertView
					.findViewById(R.id.txt_TongZhi_new);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}

		final TongzhiEntity tz = annuciates.get(position);
		// The "new" marker is set only when the read flag equals "0".
		if ("0".equals(tz.get_ISREAD())) {
			holder.tv_new.setText("new");
		}
		// 去掉标题中的链接部分
		String str = tz.get_TITLE();
		// The title must not be null, since indexOf is called on it directly.
		int pos1 = str.indexOf("<a ");
		int pos2 = str.indexOf("</a>");
		// Only the first link is removed, and only when both "<a " and "</a>" occur. The 4 added
		// to pos2 is the length of "</a>". Example: "ab<a href=x>go</a>cd" becomes "abcd".
		if (pos1 != -1 && pos2 != -1) {
			pos2 += 4;
			str = str.substring(0, pos1) + str.substring(pos2);
		}
		holder.tv_neirong.setText(str);
		holder.tv_jigou.setText(tz.get_CREORG());
		// The same conversion applies here: "yyyy/MM/dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm". An
		// empty value clears the cell so a recycled row shows no old time.
		if (!StringUtil.isNullOrEmpty(tz.get_CRETIME())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			try {
				Date date = sdf.parse(tz.get_CRETIME());
				String time = sdf1.format(date);
				holder.tv_shijian.setText(time);
			} catch (ParseException e) {
				e.printStackTrace();
				holder.tv_shijian.setText(tz.get_CRETIME());
			}

		} else {
			holder.tv_shijian.setText("");
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tv_new;
		TextView tv_neirong;
		TextView tv_shijian;
		TextView tv_jigou;
	}

}
