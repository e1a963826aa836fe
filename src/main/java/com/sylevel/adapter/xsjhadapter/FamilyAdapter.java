/*
 * Feeds a list of family-relationship records into list rows. Each row is a horizontal
 * LinearLayout holding two inflated layouts: a fixed part as child 0 and a movable part as child
 * 1. getView builds the row only when no recycled view is passed and stores its seven TextViews in
 * a ViewHolder kept as the row's tag. On every call it refills the text, the running number and
 * the alternating background. Child 1 of every bound row is gathered into the public
 * mArrayListMovable list. The Context passed in must be an Activity, because getView casts it to
 * reach the layout inflater.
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

public class FamilyAdapter extends BaseAdapter{
	private Context context;
	private List<CustRelationshipEntity> listEntity;
	/**
	 * Receives child 1 (the movable part) of each row from getView. Recycled rows are not added
	 * again, so this list holds each view once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Stores the list reference as given; getCount and getView read it directly, and a null list
	 * gives an empty adapter.
	 */
	public FamilyAdapter(Context mContext, List<CustRelationshipEntity> list) {
		context = mContext;
		listEntity = list;
	}

	@Override
	public int getCount() {
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list and for any position outside 0..size-1, instead of
		// throwing.
		if(listEntity != null && listEntity.size() > 0 && position < listEntity.size() && position > -1)
		return listEntity.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view = null;
		ViewHolder holder = null;
		// A fresh LinearLayout is built on every call; on the recycle branch it is replaced by
		// convertView, so only newly built rows use it.
		view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_linkmaninfo_family_activity_gd_item, parent,
					false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(
							R.layout.xsjh_linkmaninfo_family_activity_hd_item,
							parent, false);
			// The add order fixes viewFix as child 0 and viewMovable as child 1; the getChildAt(1)
			// lookup at the end depends on it.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// findViewById searches both inflated halves, so each id is found in whichever half
			// holds it.
			holder.tvNo = (TextView) view.findViewById(R.id.tvNo);
			holder.tvcustRelationship=(TextView) view.findViewById(R.id.tvcustRelationship);
			holder.tvName=(TextView) view.findViewById(R.id.tvName);
			holder.tvSex=(TextView) view.findViewById(R.id.tvSex);
			holder.tvBirthday=(TextView) view.findViewById(R.id.tvBirthday);
			holder.tvisMarry=(TextView) view.findViewById(R.id.tvisMarry);
			holder.tvEducation=(TextView) view.findViewById(R.id.tvEducation);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Shows a 1-based number: position 0 shows "1" and position 4 shows "5".
		holder.tvNo.setText(String.valueOf(position+1));
		// The getters are read without a null check on the list, so getView must only be called
		// for positions below getCount.
		holder.tvcustRelationship.setText(listEntity.get(position).getCustRelationship());
		holder.tvName.setText(listEntity.get(position).getName());
		holder.tvSex.setText(listEntity.get(position).getSex());
		holder.tvBirthday.setText(listEntity.get(position).getBirthday());
		holder.tvisMarry.setText(listEntity.get(position).getIsMarry());
		holder.tvEducation.setText(listEntity.get(position).getEducation());
		// Even positions (0, 2, 4) get thingray and odd ones get finadiagnosisbackground. Setting
		// the colour on every call keeps a recycled row from carrying its old colour.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// A recycled row's child 1 is already in the list and is skipped, so the list grows only
		// with newly built rows.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}
	class ViewHolder {
		TextView tvNo;
		TextView tvcustRelationship;
		TextView tvName;
		TextView tvSex;
		TextView tvBirthday;
		TextView tvisMarry;
		TextView tvEducation;
	}
}
