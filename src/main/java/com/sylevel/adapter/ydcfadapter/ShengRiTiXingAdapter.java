/*
 * Shows ShengRiTiXingEntity records in a ListView, one row per entry from the
 * ydcf_tixing_shengri_list layout. getView inflates a row and a ViewHolder only when no recycled
 * view is given. It then fills the name, sex, BIRTHDAY, phone fields and a coded ISONE flag for
 * the entry at that position, and shades the row by parity. Tapping the underlined name opens
 * SecondDimensionActivity with the entry's customer number.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;

import java.util.ArrayList;

public class ShengRiTiXingAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<ShengRiTiXingEntity> annuciates;
	private ListView lv_annuciate;
	
	public ShengRiTiXingAdapter(Context context,
			ArrayList<ShengRiTiXingEntity> annuciates,ListView lv_annuciate) {
		super();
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
			// Inflating with a null root gives the view no parent layout params; the ListView
			// supplies default ones when it adds the row.
			convertView = View.inflate(context, R.layout.ydcf_tixing_shengri_list,
					null);
			holder = new ViewHolder();
			holder.tv_KHXM = (TextView) convertView.findViewById(R.id.txt_shengri_name);
			// The underline is set once at creation and stays on recycled rows, marking the name
			// as tappable.
			holder.tv_KHXM.getPaint().setFlags(holder.tv_KHXM.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_KHXB = (TextView) convertView.findViewById(R.id.txt_shengri_sex);
			holder.tv_KHSR = (TextView) convertView.findViewById(R.id.txt_shengri_birthday);
			holder.tv_KHSJ = (TextView) convertView.findViewById(R.id.txt_shengri_shouji);
			holder.tv_DWDH = (TextView) convertView.findViewById(R.id.txt_shengri_danweidianhua);
			holder.tv_JTDH = (TextView) convertView.findViewById(R.id.txt_shengri_jiatingdianhua);
			holder.tv_YDKH = (TextView) convertView.findViewById(R.id.txt_shengri_ydkh);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Parity picks the colour: positions 0 and 2 get thingray, position 1 gets
		// finadiagnosisbackground.
		if(position%2==0){
			convertView
					.setBackgroundResource(R.color.thingray);
		}else{
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		ShengRiTiXingEntity srObj = annuciates.get(position);
		
		holder.tv_KHXM.setText(srObj.getCUSTOMERNAME());
		holder.tv_KHXB.setText(srObj.getAPPNTSEXNAME());
		holder.tv_KHSR.setText(srObj.getBIRTHDAY());
		holder.tv_KHSJ.setText(srObj.getMOBILEPHONE());
		holder.tv_DWDH.setText(srObj.getDWDH());
		holder.tv_JTDH.setText(srObj.getPHONE());
		// If the YDCF_IS_ONE lookup finds no code for ISONE, the raw ISONE value is shown instead.
		SysCode code = SysCode.getCode("YDCF_IS_ONE", srObj.getISONE());
		holder.tv_YDKH.setText(code!=null?code.toString():srObj.getISONE());
		
		// The listener is rebound each time so it captures the current position; the customer
		// number is read from the list when the tap happens, not when the row is bound.
		holder.tv_KHXM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,SecondDimensionActivity.class);
				it.putExtra("CustNo",annuciates.get(position).getCUSTOMERNO());
				context.startActivity(it);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_KHXM;
		TextView tv_KHXB;
		TextView tv_KHSR;
		TextView tv_KHSJ;
		TextView tv_DWDH;
		TextView tv_JTDH;
		TextView tv_YDKH;
	}

}
