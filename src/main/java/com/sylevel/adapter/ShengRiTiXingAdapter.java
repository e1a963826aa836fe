/*
 * Displays birthday-reminder customer records, one tixing_shengri_list row each, showing name,
 * sex, birthday and three phone numbers. Rows are recycled through a ViewHolder stored as the tag.
 * Tapping the underlined name opens the customer screen for the record at that position.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;

import java.util.ArrayList;

/**
 * 生日提醒Adapter
 * 
 */
public class ShengRiTiXingAdapter extends BaseAdapter {
	private Context context;
	private ListView lv_annuciate;
	/**
	 * This must not be null, because getCount calls size on it directly.
	 */
	private ArrayList<ShengRiTiXingEntity> annuciates;

	public ShengRiTiXingAdapter(Context context,
			ArrayList<ShengRiTiXingEntity> annuciates, ListView lv_annuciate) {
		this.context = context;
		this.annuciates = annuciates;
		this.lv_annuciate = lv_annuciate;
	}

	public int getCount() {
		return annuciates.size();
	}

	public Object getItem(int position) {
		return annuciates.get(position);
	}

	/**
	 * The position is the id, so ids follow row order.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null root leaves the XML root's layout params unresolved against
			// the list; the lookups below happen only once per row.
			convertView = View.inflate(context, R.layout.tixing_shengri_list,
					null);
			holder = new ViewHolder();
			holder.tv_KHXM = (TextView) convertView
					.findViewById(R.id.txt_shengri_name);
			// The underline is set once, when the row is created. It stays on that view's paint,
			// so recycled rows keep it without repeating the call.
			holder.tv_KHXM.getPaint().setFlags(holder.tv_KHXM.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_KHXB = (TextView) convertView
					.findViewById(R.id.txt_shengri_sex);
			holder.tv_KHSR = (TextView) convertView
					.findViewById(R.id.txt_shengri_birthday);
			holder.tv_KHSJ = (TextView) convertView
					.findViewById(R.id.txt_shengri_shouji);
			holder.tv_DWDH = (TextView) convertView
					.findViewById(R.id.txt_shengri_danweidianhua);
			holder.tv_JTDH = (TextView) convertView
					.findViewById(R.id.txt_shengri_jiatingdianhua);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 斑马线
		if ((position % 2) == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		final ShengRiTiXingEntity srObj = annuciates.get(position);
		holder.tv_KHXM.setText(srObj.getCUSTOMERNAME());
		holder.tv_KHXB.setText(srObj.getAPPNTSEXNAME());
		holder.tv_KHSR.setText(srObj.getBIRTHDAY());
		holder.tv_KHSJ.setText(srObj.getMOBILEPHONE());
		holder.tv_DWDH.setText(srObj.getDWDH());
		holder.tv_JTDH.setText(srObj.getPHONE());
		// The handler is replaced on every bind, but it reads annuciates.get(position) at tap
		// time, so it uses whatever record is at that position then, not necessarily srObj.
		holder.tv_KHXM.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(context, CustInfoInsertActivity.class);
				it.putExtra("CustNo", annuciates.get(position).getCUSTOMERNO());
				context.startActivity(it);
			}
		});
		return convertView;
	}

	// 生日提醒ListView显示字段
	static class ViewHolder {
		TextView tv_KHXM;
		TextView tv_KHXB;
		TextView tv_KHSR;
		TextView tv_KHSJ;
		TextView tv_DWDH;
		TextView tv_JTDH;
	}
}
