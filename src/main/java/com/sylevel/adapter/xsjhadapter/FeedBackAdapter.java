/*
 * Shows marketing feedback records as list rows, each made of a fixed and a movable inflated
 * layout side by side in a horizontal LinearLayout. getView builds and tags a ViewHolder for new
 * rows and reuses it for recycled ones. It then fills the type, content and time, translating the
 * type through a system code table. Rows are shaded by even or odd position, and each row's
 * movable half is collected into mArrayListMovable. The Context must be an Activity, since getView
 * casts it to get the inflater.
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
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.xsjh.MarketingFeedbackEntity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Gets child 1 of each row view once; rebinding a recycled row does not add it again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private List<MarketingFeedbackEntity> listEntity;//营销反馈信息
	public FeedBackAdapter(Context mContext, List<MarketingFeedbackEntity> list) {
		context = mContext;
		listEntity = list;
	}

	@Override
	public int getCount() {
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or for any position outside 0..size-1.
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
		FeedBackAdapter.ViewHolder holder = null;
		// Built on every call but only kept when convertView is null; a recycled row replaces it.
		view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_custlist_detail_feedback_activity_gd_item, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_custlist_detail_feedback_activity_hd_item,parent,false);
					
			// viewFix becomes child 0 and viewMovable child 1, which is the index read when
			// filling mArrayListMovable.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new FeedBackAdapter.ViewHolder();
			holder.tvFeedBackType = (TextView) view.findViewById(R.id.tvFeedBackType);
			holder.tvFeedBackContext = (TextView) view.findViewById(R.id.tvFeedBackContext);
			holder.tvFeedBackTime = (TextView) view.findViewById(R.id.tvFeedBackTime);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (FeedBackAdapter.ViewHolder) view.getTag();
		}
		// The stored type value is looked up under "FEEDBACK_TYPE". When no code matches, the
		// field is set to "" so a recycled row does not keep the previous row's type text.
		SysCode feedbackTypeTxt = SysCode.getCode("FEEDBACK_TYPE", listEntity.get(position).getFeedbackType());
		if(feedbackTypeTxt != null)
			holder.tvFeedBackType.setText(feedbackTypeTxt.toString());
		else
			holder.tvFeedBackType.setText("");
		holder.tvFeedBackContext.setText(listEntity.get(position).getFeedbackContext());
		holder.tvFeedBackTime.setText(listEntity.get(position).getFeedbackTime());
		// Even positions use thingray and odd ones use finadiagnosisbackground, reset on every
		// bind.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}
	class ViewHolder  {
		TextView tvFeedBackType;
		TextView tvFeedBackContext;
		TextView tvFeedBackTime;
	}
}
