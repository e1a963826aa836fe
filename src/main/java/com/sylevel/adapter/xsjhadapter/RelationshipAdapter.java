/*
 * Shows a customer's relationship records as rows built from a fixed part and a movable part
 * placed side by side in one horizontal LinearLayout. getView builds the composite row only when
 * nothing is recycled and caches its eight text views in a holder in the tag. It then fills them
 * from the record, numbers the rows from one, and records each row's movable part in the public
 * mArrayListMovable.
 */
package com.sylevel.adapter.xsjhadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.xsjh.CustRelationshipEntity;

import java.util.ArrayList;
import java.util.List;

public class RelationshipAdapter extends BaseAdapter {

	private Context context;

	private List<CustRelationshipEntity> listEntity;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * The context must be an Activity, because getView casts it to one to inflate both row parts.
	 */
	public RelationshipAdapter(Context context, List<CustRelationshipEntity> list) {
		this.context = context;
		this.listEntity = list;
	}

	@Override
	public int getCount() {
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		if (null != listEntity && listEntity.size()>0 && position<listEntity.size() && position > -1)
			return listEntity.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context)
					.getLayoutInflater()
					.inflate(
							R.layout.xsjh_linkmaninfo_relationship_activity_gd_item, parent,
							false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(
							R.layout.xsjh_linkmaninfo_relationship_activity_hd_item, parent,
							false);
			// Adding the fixed part before the movable part makes the movable part child 1, which
			// the collection step at the end reads.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();

			// tvNo shows no field of the record; it is filled from the position.
			holder.tvNo = (TextView) view.findViewById(R.id.tvNo);
			holder.tvRelationship = (TextView) view.findViewById(R.id.tvRelationship);
			holder.tvCustRelationship = (TextView) view.findViewById(R.id.tvCustRelationship);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvSex = (TextView) view
					.findViewById(R.id.tvSex);
			holder.tvBirthday = (TextView) view
					.findViewById(R.id.tvBirthday);
			holder.tvisMarry = (TextView) view.findViewById(R.id.tvisMarry);
			holder.tvEducation = (TextView) view
					.findViewById(R.id.tvEducation);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Row numbers are one-based: position 0 shows 1, position 4 shows 5.
		holder.tvNo.setText(String.valueOf(position + 1));
		holder.tvRelationship.setText(listEntity.get(position).getRelationship());
		holder.tvCustRelationship.setText(listEntity.get(position).getCustRelationship());
		holder.tvName.setText(listEntity.get(position).getName());
		holder.tvSex.setText(listEntity.get(position).getSex());
		holder.tvBirthday.setText(listEntity.get(position).getBirthday());
		holder.tvisMarry.setText(listEntity.get(position).getIsMarry());
		holder.tvEducation.setText(listEntity.get(position).getEducation());

		// Alternates thingray on even positions and the second color on odd ones, set on each bind
		// so recycled rows do not keep a stale color.
		if (position % 2 == 0)// 隔行变色
			view.setBackgroundResource(R.color.thingray);
		else
			view.setBackgroundResource(R.color.finadiagnosisbackground);

		// This runs on every bind; a recycled row's view is already listed and is not added again.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvNo,tvRelationship,tvCustRelationship,tvName,tvSex,tvBirthday,tvisMarry,tvEducation;
	}

}
