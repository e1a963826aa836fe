/*
 * Binds SellPiZhuEntity records to single-layout list rows with five text fields, reusing recycled
 * rows through a ViewHolder kept in the view's tag and alternating row background by position.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;

import java.util.ArrayList;

public class SellPiZhuAdapter extends BaseAdapter {
	private ArrayList<SellPiZhuEntity> piZhus;
	private Context context;
	private ListView listView;

	public SellPiZhuAdapter(Context context, ArrayList<SellPiZhuEntity> piZhus,
			ListView listView) {
		super();
		this.context = context;
		this.piZhus = piZhus;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// piZhus must be non-null, since a null list throws here.
		return piZhus.size();
	}

	@Override
	public Object getItem(int position) {
		return piZhus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			// Inflated with a null root, so the layout's own root layout attributes are not
			// applied; this happens only for a fresh row.
			convertView = View.inflate(context,
					R.layout.activity_query_sell_pizhu_list, null);
			holder = new ViewHolder();
			holder.txt_ckxq = (TextView) convertView
					.findViewById(R.id.txt_ckxq);
			holder.txt_pzlx = (TextView) convertView
					.findViewById(R.id.txt_pzlx);
			holder.txt_cjr = (TextView) convertView.findViewById(R.id.txt_cjr);
			holder.txt_cjsj = (TextView) convertView
					.findViewById(R.id.txt_cjsj);
			holder.txt_cjjg = (TextView) convertView
					.findViewById(R.id.txt_cjjg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 0 gets thingray and position 1 gets finadiagnosisbackground. The color is set
		// on each bind because a recycled row carries its old color.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// All five fields are rewritten on every bind, so no text from a recycled row remains.
		SellPiZhuEntity piZhuEntity = piZhus.get(position);
		holder.txt_ckxq.setText(piZhuEntity.getCkxx());
		holder.txt_pzlx.setText(piZhuEntity.getPzlx());
		holder.txt_cjr.setText(piZhuEntity.getCjr());
		holder.txt_cjsj.setText(piZhuEntity.getCjsj());
		holder.txt_cjjg.setText(piZhuEntity.getCjjg());
		return convertView;
	}

	static class ViewHolder {
		TextView txt_ckxq;
		TextView txt_pzlx;
		TextView txt_cjr;
		TextView txt_cjsj;
		TextView txt_cjjg;
	}
}
