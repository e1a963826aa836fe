/*
 * Binds a list of ShengRiTiXingEntity records to ListView rows. Each row's views are cached in a
 * ViewHolder that is stored as the row's tag. getView either inflates a new row and looks up its
 * seven views once, or takes the holder from a recycled row, and then fills it from the entity at
 * that position. Tapping the customer name opens SecondDimensionActivity for that customer,
 * passing its number and ISONE value.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.SecondDimensionActivity;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;

import java.util.ArrayList;

public class ShengRiTiXingAdapter extends BaseAdapter {
	private Context context;
	private ListView lv_annuciate;
	private ArrayList<ShengRiTiXingEntity> annuciates;

	public ShengRiTiXingAdapter(Context context,
			ArrayList<ShengRiTiXingEntity> annuciates, ListView lv_annuciate) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.tixing_shengri_list_gy, null);
			holder = new ViewHolder();
			holder.iv_SingleFlag = (ImageView) convertView
					.findViewById(R.id.ivIcon); // 是否为主要客户标识
			holder.tv_KHXM = (TextView) convertView
					.findViewById(R.id.txt_shengri_name); // 客户姓名
			// The underline is added only when the row is inflated, by OR-ing UNDERLINE_TEXT_FLAG
			// into the paint's current flags so the other flags stay set. Recycled rows keep it
			// because the same TextView is reused.
			holder.tv_KHXM.getPaint().setFlags(holder.tv_KHXM.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_KHXB = (TextView) convertView
					.findViewById(R.id.txt_shengri_sex); // 客户性别
			holder.tv_KHSR = (TextView) convertView
					.findViewById(R.id.txt_shengri_birthday); // 客户生日
			holder.tv_KHSJ = (TextView) convertView
					.findViewById(R.id.txt_shengri_shouji); // 客户手机
			holder.tv_DWDH = (TextView) convertView
					.findViewById(R.id.txt_shengri_danweidianhua); // 单位电话
			holder.tv_JTDH = (TextView) convertView
					.findViewById(R.id.txt_shengri_jiatingdianhua); // 家庭电话
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The colour is set on every bind because a recycled row may still carry the other one.
		// For example, position 0 gets thingray and position 1 gets finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		final ShengRiTiXingEntity srObj = annuciates.get(position);
		// Only an ISONE value of exactly "1" shows the icon, and null or any other value hides it.
		// INVISIBLE keeps the icon's space, so the text cells do not shift between rows.
		if ("1".equals(srObj.getISONE())) {
			holder.iv_SingleFlag.setVisibility(View.VISIBLE);
		} else {
			holder.iv_SingleFlag.setVisibility(View.INVISIBLE);
		}
		holder.tv_KHXM.setText(srObj.getCUSTOMERNAME());
		holder.tv_KHXB.setText(srObj.getAPPNTSEXNAME());
		holder.tv_KHSR.setText(srObj.getBIRTHDAY());
		holder.tv_KHSJ.setText(srObj.getMOBILEPHONE());
		holder.tv_DWDH.setText(srObj.getDWDH());
		holder.tv_JTDH.setText(srObj.getPHONE());

		// Each bind replaces the previous listener, so a recycled row does not open the customer
		// it showed before.
		holder.tv_KHXM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,
						SecondDimensionActivity.class);
				// The extras are read from annuciates by position when the tap happens, so they
				// reflect whatever the list holds at that index then, not the srObj captured at
				// bind time.
				it.putExtra("CustNo", annuciates.get(
						position).getCUSTOMERNO());
				it.putExtra("SingleFlag", annuciates.get(
						position).getISONE());
				context.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's views so findViewById runs only once per inflated row.
	 */
	static class ViewHolder {
		ImageView iv_SingleFlag;
		TextView tv_KHXM;
		TextView tv_KHXB;
		TextView tv_KHSJ;
		TextView tv_KHSR;
		TextView tv_DWDH;
		TextView tv_JTDH;
	}
}
