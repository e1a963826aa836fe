/*
 * Shows one list row per history entry, with a product name and a sign date. A row layout is
 * inflated only when the list offers no recycled view. The two text views are kept in a ViewHolder
 * stored as the view's tag, so a recycled row needs no lookups. Each bind resets the row's
 * background and both texts from the entry at that position.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.LiShiTouBaoEntity;

import java.util.ArrayList;

public class LiShiTouBaoAdapter extends BaseAdapter{

	/**
	 * Used only to inflate the row layout in getView.
	 */
	private Context context;
	private ArrayList<LiShiTouBaoEntity> annuciates;
	private ListView lv_annuciate;
	
	public LiShiTouBaoAdapter(Context context,
			ArrayList<LiShiTouBaoEntity> annuciates,ListView lv_annuciate) {
		this.context = context;
		this.annuciates = annuciates;
		this.lv_annuciate=lv_annuciate;

	}

	public int getCount() {
		// The list is held by reference, so items added to it appear once the adapter is told the
		// data changed.
		return annuciates.size();
	}

	public Object getItem(int position) {
		return annuciates.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with an entry when the list is
		// reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.xushou_gerendangan_lishitoubaolist, null);
			holder = new ViewHolder();
			holder.tv_toubaochanpin = (TextView) convertView
					.findViewById(R.id.txt_xs_lishitoubao_toubaochanpin);
			holder.tv_chengbaoriqi = (TextView) convertView
					.findViewById(R.id.txt_xs_lishitoubao_chengbaorenqi);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions get one colour and odd positions the other; both cases always set a
		// colour, so a recycled row never keeps its old background.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		LiShiTouBaoEntity lsObj = annuciates.get(position);
		holder.tv_toubaochanpin.setText(lsObj.get_RISKNAME());
		holder.tv_chengbaoriqi.setText(lsObj.get_SIGNDATE());

		return convertView;
	}

	/**
	 * Caches the two text views of one inflated row.
	 */
	static class ViewHolder {
		TextView tv_toubaochanpin;
		TextView tv_chengbaoriqi;

	}


}
