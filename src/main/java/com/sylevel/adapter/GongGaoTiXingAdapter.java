/*
 * A list adapter that shows one announcement per row, recycling rows through a ViewHolder stored
 * as the view tag. For each row it shows the creator, the organisation and the content as they
 * are. The creation time is reformatted, and rows alternate between two backgrounds.
 */
package com.sylevel.adapter;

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

public class GongGaoTiXingAdapter extends BaseAdapter {
	private Context context; 
	private ArrayList<ANNUCIATE> annuciates;
	private ListView lv_annuciate;
	public GongGaoTiXingAdapter(Context context, ArrayList<ANNUCIATE> annuciates,ListView lv_annuciate){
		this.context = context;
		this.annuciates=annuciates;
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
		if(convertView == null) {
			// The view is inflated without a parent, and the holder is attached once here;
			// recycled views reuse it through getTag.
			convertView = View.inflate(context, R.layout.tixing_gonggao_list, null);
			holder = new ViewHolder();
			holder.tv_faburen = (TextView) convertView.findViewById(R.id.txt_faburen);
			holder.tv_fabushijian = (TextView) convertView.findViewById(R.id.txt_fabushijian);
			holder.tv_neirong = (TextView) convertView.findViewById(R.id.txt_gonggaoneirong);
			holder.tv_jigou = (TextView) convertView.findViewById(R.id.txt_fabujigou);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions get xxx_bg1 and odd positions get xxx_bg.
		if(position % 2 == 0)
		{
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		}
		else
		{
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		ANNUCIATE gonggao = annuciates.get(position);
		holder.tv_faburen.setText(gonggao.get_CREID());
		if(!StringUtil.isNullOrEmpty(gonggao.get_CREDATE())){
			// The input must use slashes and include seconds. The output uses dashes and drops the
			// seconds, so 10:05:30 is shown as 10:05. Text that cannot be parsed is shown
			// unchanged, and an empty value gives an empty cell.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date date = sdf.parse(gonggao.get_CREDATE());
				String time= sdf1.format(date) ;
				holder.tv_fabushijian.setText(time);
			} catch (ParseException e) {
				e.printStackTrace();
				holder.tv_fabushijian.setText(gonggao.get_CREDATE());
			}
		}else{
			holder.tv_fabushijian.setText("");
		}
		holder.tv_neirong.setText(gonggao.get_ANCONTENT());
		holder.tv_jigou.setText(gonggao.get_CREORG());

		return convertView;
	}
	/**
	 * Holds the four text views found when the row is inflated.
	 */
	static class ViewHolder {
		TextView tv_faburen ; 
		TextView tv_fabushijian;
		TextView tv_neirong;
		TextView tv_jigou;
	}	
}
