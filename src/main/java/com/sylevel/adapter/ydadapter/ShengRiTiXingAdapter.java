/*
 * Shows birthday reminders, one row per customer, built from the tixing_shengri_list layout with a
 * reused ViewHolder. Rows alternate two background colours. The underlined customer name opens
 * SecondDimensionActivity, passing that customer's number under the "CustNo" extra.
 */
package com.sylevel.adapter.ydadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydactivity.SecondDimensionActivity;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;

import java.util.ArrayList;

/**
 * 生日提醒
 */
public class ShengRiTiXingAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and must not be null, because getCount calls size() on it directly.
	 */
	private ArrayList<ShengRiTiXingEntity> annuciates;  
	private ListView lv_annuciate;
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
			// Inflating with a null root drops the layout_* attributes of the layout's root
			// element, so the ListView gives the row its default layout params.
			convertView = View.inflate(context, R.layout.tixing_shengri_list, null);
			holder = new ViewHolder();
			holder.tv_KHXM = (TextView) convertView.findViewById(R.id.txt_shengri_name);// 客户姓名
			// Adds underline while keeping the paint's existing flags.
			holder.tv_KHXM.getPaint().setFlags(holder.tv_KHXM.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_KHXB = (TextView) convertView.findViewById(R.id.txt_shengri_sex);// 客户性别
			holder.tv_KHSR = (TextView) convertView.findViewById(R.id.txt_shengri_birthday);// 客户生日 
			holder.tv_KHSJ = (TextView) convertView.findViewById(R.id.txt_shengri_shouji);// 客户手机
			holder.tv_DWDH = (TextView) convertView.findViewById(R.id.txt_shengri_danweidianhua);// 单位电话
			holder.tv_JTDH = (TextView) convertView.findViewById(R.id.txt_shengri_jiatingdianhua);// 家庭电话

			// The holder is kept as the tag, so recycled rows skip the view lookups.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 变色
		if(position % 2 == 0){ 
            convertView.setBackgroundResource(R.color.thingray);
        } else {
            convertView.setBackgroundResource(R.color.finadiagnosisbackground);
        }
		
		ShengRiTiXingEntity srObj = annuciates.get(position);
		// Every field is set on each bind, which overwrites whatever a recycled row showed before.
		holder.tv_KHXM.setText(srObj.getCUSTOMERNAME());// 客户姓名
		holder.tv_KHXB.setText(srObj.getAPPNTSEXNAME());// 客户性别
		holder.tv_KHSR.setText(srObj.getBIRTHDAY());// 客户生日
		holder.tv_KHSJ.setText(srObj.getMOBILEPHONE());// 客户手机
		holder.tv_DWDH.setText(srObj.getDWDH());// 单位电话
		holder.tv_JTDH.setText(srObj.getPHONE());// 家庭电话
		
		// 进入二维信息查询相关内容
		holder.tv_KHXM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity starts from the adapter's context, so that context should be an
				// Activity.
				Intent it = new Intent(context, SecondDimensionActivity.class);
				// The entity is read again when the click happens, using the position captured at
				// bind time.
				it.putExtra("CustNo", annuciates.get(position).getCUSTOMERNO());
				context.startActivity(it);
			}
		});
		return convertView;
	}
	
	static class ViewHolder { 
		TextView tv_KHXM; // 客户姓名
		TextView tv_KHXB; // 客户性别
		TextView tv_KHSR; // 客户生日
		TextView tv_KHSJ; //　客户手机
		TextView tv_DWDH; // 单位电话
		TextView tv_JTDH; //家庭电话
	}
}
