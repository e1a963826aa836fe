/*
 * Shows service reminder rows, each with a business step, the reminder text and the time it
 * occurred, on alternating backgrounds by position. Recycled rows reuse the ViewHolder kept in
 * their tag. Tapping non-empty reminder text shows it in a toast, with semicolons turned into line
 * breaks.
 */
package com.sylevel.adapter.ydadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTXXSEntivity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

/**
 * 服务提醒-Adapter
 */
public class FuWuTiXingadaper extends BaseAdapter {
	private ListView lv_annuciate;
	private Context context;
	String servicecontent="";
	private ArrayList<FuWuTXXSEntivity> annuciates ;

	public FuWuTiXingadaper(Context context,
			ArrayList<FuWuTXXSEntivity> annuciates, ListView lv_annuciate) {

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_fuwutixing_geyin_list, null);
			holder = new ViewHolder();
			// 业务环节
			holder.tv_YWHJ = (TextView)convertView.findViewById(R.id.txt_geyin_FuWu_yewuhuanjie);
			// 服务提醒内容
			holder.tv_FWTXNR = (TextView)convertView.findViewById(R.id.txt_geyin_FuWu_neirong);
			holder.tv_YWFSSJ = (TextView)convertView.findViewById(R.id.txt_geyin_FuWu_yewufashengshijian);//业务发生日期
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
		
		FuWuTXXSEntivity fw = annuciates.get(position);
		holder.tv_YWHJ.setText(fw.getYWHJ());//业务环节
		holder.tv_FWTXNR.setText(fw.getFWTXNR());//服务提醒
		holder.tv_YWFSSJ.setText(fw.getYWFSSJ());//业务发生时间
		// Clears any listener left from the row this view showed before, so an empty reminder
		// stays unclickable.
		holder.tv_FWTXNR.setOnClickListener(null);
		//把分号换成换行符
		if (!StringUtil.isNullOrEmpty(annuciates.get(position).getFWTXNR())){
		holder.tv_FWTXNR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For the text "A;B" the toast shows A and B on separate lines; the field is reset
				// to empty right after the toast.
				servicecontent=annuciates.get(position).getFWTXNR().replace(";", "\n");
				Toast.makeText(context, servicecontent, Toast.LENGTH_SHORT).show();
				servicecontent="";
			}
		});
		}
		
		return convertView;
	}

	static class ViewHolder {

		TextView tv_YWHJ;
		TextView tv_FWTXNR;
		TextView tv_YWFSSJ;
	}
}
