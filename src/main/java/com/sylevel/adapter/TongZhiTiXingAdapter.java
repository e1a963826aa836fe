/*
 * Binds TongzhiEntity records to rows showing CREORG, a reformatted CRETIME, the content with its
 * first link tag removed, and a "new" label when ISREAD is "0". Each row is inflated once and its
 * TextViews are cached in a ViewHolder tag. Backgrounds alternate between two drawables.
 */
package com.sylevel.adapter;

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

public class TongZhiTiXingAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TongzhiEntity> annuciates;// 填充适配器的数据源
	private ListView lv_annuciate;

	public TongZhiTiXingAdapter(Context context, ArrayList<TongzhiEntity> annuciates, ListView lv_annuciate) {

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

		if (null == convertView) {
			convertView = View.inflate(context, R.layout.tixing_tongzhi_list, null);
			holder = new ViewHolder();
			holder.tv_jigou = (TextView) convertView.findViewById(R.id.txt_TongZhi_jigou);
			holder.tv_shijian = (TextView) convertView.findViewById(R.id.txt_TongZhi_shijian);
			holder.tv_neirong = (TextView) convertView.findViewById(R.id.txt_TongZhi_neirong);
			holder.tv_new = (TextView) convertView.findViewById(R.id.txt_TongZhi_new);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Even positions use xxx_bg1 and odd ones xxx_bg.
		if (position%2==0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		TongzhiEntity tz = annuciates.get(position);
		//判断是否已读
		if("0".equals(tz.get_ISREAD())){
			holder.tv_new.setText("new");
		}else{
			holder.tv_new.setText("");
		}
		String str = tz.get_CONTENT();
		//过滤掉 <a></a>標簽
		int pos1 = str.indexOf("<a ");
		int pos2 = str.indexOf("</a>");
		if(pos1 !=-1 &&pos2 !=-1){
			pos2 = pos2+4;
			str = str.substring(0, pos1)+str.substring(pos2);
		}
		holder.tv_neirong.setText(str);
		holder.tv_jigou.setText(tz.get_CREORG());
		// Reformats "yyyy/MM/dd HH:mm:ss" as "yyyy-MM-dd HH:mm", dropping the seconds. If parsing
		// fails, the time view shows the text as it came.
		if(!StringUtil.isNullOrEmpty(tz.get_CRETIME())){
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
			
		}else{
			// Cleared so a recycled row does not show an earlier record's time.
			holder.tv_shijian.setText("");
		}
		
		return convertView;
	}

	static class ViewHolder {
		TextView tv_jigou;
		TextView tv_shijian;
		TextView tv_neirong;
		TextView tv_new;
	}

}
