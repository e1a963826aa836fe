/*
 * Lists FuJianInfoEntity names, one TextView per row from the activity_fujian layout, with
 * backgrounds alternating by position between white and thingray and a ViewHolder tag for reuse.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.tixing.FuJianInfoEntity;

import java.util.ArrayList;

public class FuJianAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<FuJianInfoEntity> annuciates;
	/**
	 * Indexed by position % 2: even rows are white and odd rows are thingray. For example,
	 * position 5 gives color[1].
	 */
	private int[] color = {R.color.white,R.color.thingray}; 
	private ListView lv_annuciate;

	public FuJianAdapter(Context context,ArrayList<FuJianInfoEntity> annuciates,ListView lv_annuciate) {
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
			convertView = View.inflate(context, R.layout.activity_fujian, null);
			holder = new ViewHolder();
			holder.FJname = (TextView) convertView.findViewById(R.id.textFujianName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set color[position % 2], so the colour depends only on parity. It is
		// reapplied because rows are recycled.
		if(position % 2 == 0){
			convertView.setBackgroundResource(color[position % 2]);
		}else{
			convertView.setBackgroundResource(color[position % 2]);
		}
		final FuJianInfoEntity annuciate = annuciates.get(position);
		// The name is the only value bound to the row.
		holder.FJname.setText(annuciate.getName());
		return convertView;
	}



	static class ViewHolder {
		TextView FJname;
		TextView FJid;
	}
}
