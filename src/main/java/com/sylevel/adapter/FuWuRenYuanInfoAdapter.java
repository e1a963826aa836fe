/*
 * Displays FuWuRenYuanInfo records as rows of seven TextViews inflated from
 * xushou_fuwurenyuan_item. Views are reused through a ViewHolder tag, and backgrounds are striped
 * by position parity. The last three cells also get click handlers that show the cell's value in a
 * short Toast when that value is non-empty.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.FuWuRenYuanInfo;
import com.sylevel.util.StringUtil;

import java.util.List;

public class FuWuRenYuanInfoAdapter extends BaseAdapter {

	private List<FuWuRenYuanInfo> list;
	private Context context;

	public FuWuRenYuanInfoAdapter(List<FuWuRenYuanInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the root's XML layout params are ignored, and the ListView
			// supplies default ones.
			convertView = View.inflate(context, R.layout.xushou_fuwurenyuan_item, null);
			holder = new ViewHolder();
			holder.tvfwqsrq = (TextView) convertView.findViewById(R.id.tvfwqsrq);
			holder.tvfwzzrq = (TextView) convertView.findViewById(R.id.tvfwzzrq);
			holder.tvfwrybm = (TextView) convertView.findViewById(R.id.tvfwrybm);
			holder.tvfwryxm = (TextView) convertView.findViewById(R.id.tvfwryxm);
			holder.tvqu = (TextView) convertView.findViewById(R.id.tvqu);
			holder.tvbu = (TextView) convertView.findViewById(R.id.tvbu);
			holder.tvzu = (TextView) convertView.findViewById(R.id.tvzu);
			
			// The tag carries the holder, so recycled rows skip every findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions are thingray and odd ones finadiagnosisbackground. For example, position
		// 1 gives 1 % 2 = 1, so the row gets finadiagnosisbackground.
		if(position % 2 ==0){
			convertView.setBackgroundResource(R.color.thingray);
		}else{
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// The record is declared final so the three listeners below can capture it. Each bind
		// replaces them, so a recycled row shows its current record.
		final FuWuRenYuanInfo fwry = list.get(position);
		holder.tvfwqsrq.setText(fwry.getSfwqsrq());
		holder.tvfwzzrq.setText(fwry.getSfwzzrq());
		holder.tvfwrybm.setText(fwry.getSfwrybm());
		holder.tvfwryxm.setText(fwry.getSfwryxm());
		holder.tvqu.setText(fwry.getSqu());
		holder.tvbu.setText(fwry.getSbu());
		holder.tvzu.setText(fwry.getSzu());
		
		holder.tvqu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty value produces no Toast.
				if(!StringUtil.isNullOrEmpty(fwry.getSqu())){
					Toast.makeText(context,fwry.getSqu(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		holder.tvbu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(fwry.getSbu())){
					Toast.makeText(context,fwry.getSbu(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		holder.tvzu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(fwry.getSzu())){
					Toast.makeText(context,fwry.getSzu(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tvfwqsrq;
		TextView tvfwzzrq;
		TextView tvfwrybm;
		TextView tvfwryxm;
		TextView tvqu;
		TextView tvbu;
		TextView tvzu;
	}

}
