/*
 * Binds customer memorial-day records to a list view, one inflated row per record showing its type
 * and its two date fields. Rows are recycled through a view holder kept in the row's tag, and each
 * bind rewrites the three texts and the alternating background.
 */
package com.sylevel.adapter.xsjhadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.xsjh.CustMemorialDay;

import java.util.ArrayList;
import java.util.List;

public class MemorialDaydapter extends BaseAdapter {
	private Context context;
	private List<CustMemorialDay> listEntity;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public MemorialDaydapter(Context context, List<CustMemorialDay> listEntity) {
		this.context = context;
		this.listEntity = listEntity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or for any position outside 0 to size-1, instead of
		// throwing.
		if (null != listEntity && listEntity.size()>0 && position<listEntity.size() && position > -1)
			return listEntity.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is no recycled view; its three text views are looked
		// up once and kept in the tag, so later binds skip the lookups.
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.xsjh_cust_memorialday_activity_item, null);
			holder = new ViewHolder();
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvYinLunar = (TextView) convertView.findViewById(R.id.tvYinLunar);
			holder.tvYangLunar = (TextView) convertView.findViewById(R.id.tvYangLunar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvType.setText(listEntity.get(position).getCustType());
		holder.tvYinLunar.setText(listEntity.get(position).getMemorialDayYin());
		holder.tvYangLunar.setText(listEntity.get(position).getMemorialDayYang());

		// Even positions get one color and odd ones the other, e.g. 0 and 2 thingray, 1 and 3 the
		// second color; it is set on every bind because a recycled row still carries the color of
		// its previous position.
		if (position % 2 == 0)// 隔行变色
			convertView.setBackgroundResource(R.color.thingray);
		else
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		return convertView;
	}

	class ViewHolder {
		TextView tvType,tvYinLunar,tvYangLunar;
	}
}
