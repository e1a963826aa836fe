/*
 * Shows marketing feedback records with customer details as list rows, each a horizontal
 * LinearLayout of a fixed layout and a movable layout. getView builds the row and its ViewHolder
 * only when no recycled view arrives. On every call it fills the activity, customer name, sex,
 * age, feedback type, content and time. Sex and feedback type are translated through system code
 * tables, age is computed from a stored date, and the content field shows its full text in a Toast
 * on click. Rows alternate background, each movable half is collected in mArrayListMovable, and
 * the Context must be an Activity.
 */
package com.sylevel.adapter.xsjhadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.xsjh.MarketingFeedbackEntity;
import com.sylevel.util.SrxUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketingFeedbackAdapter extends BaseAdapter {
	private Context context;
	private List<MarketingFeedbackEntity> listEntity;
	/**
	 * Gets child 1 of each row once; recycled rows do not add the same view again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public MarketingFeedbackAdapter(Context mContext,
			List<MarketingFeedbackEntity> list) {
		context = mContext;
		listEntity = list;
	}

	@Override
	public int getCount() {
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		if (listEntity != null && listEntity.size() > 0
				&& position < listEntity.size() && position > -1)
			return listEntity.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout view = null;
		ViewHolder holder = null;
		// Replaced by convertView on the recycle branch, so it is only used for newly built rows.
		view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_cust_mfeedback_activity_gd_item, parent,
					false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.xsjh_cust_mfeedback_activity_hd_item,
							parent, false);
			// viewMovable is added second, so it is child 1 for the collection step at the end.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			holder.tvActivityName = (TextView) view
					.findViewById(R.id.tvActivityName);
			holder.tvCustName = (TextView) view.findViewById(R.id.tvCustName);
			holder.tvCustSex = (TextView) view.findViewById(R.id.tvCustSex);
			holder.tvCustAge = (TextView) view.findViewById(R.id.tvCustAge);
			holder.tvFeedbackType = (TextView) view
					.findViewById(R.id.tvFeedbackType);
			holder.tvFeedbackContext = (TextView) view
					.findViewById(R.id.tvFeedbackContext);
			holder.tvFeedbackTime = (TextView) view
					.findViewById(R.id.tvFeedbackTime);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tvActivityName.setText(listEntity.get(position)
				.getActivityName());
		holder.tvCustName.setText(listEntity.get(position).getCustName());
		// The stored sex value is looked up in the "FIN_XContacts_Sex" code table. With no match
		// the field is cleared instead of keeping a recycled row's text.
		SysCode custSexTxt = SysCode.getCode("FIN_XContacts_Sex", listEntity.get(position).getCustSex());
		if(custSexTxt != null)
			holder.tvCustSex.setText(custSexTxt.toString());
		else
			holder.tvCustSex.setText("");
		// getCustAge holds a date in yyyy-MM-dd form, not an age. SrxUtil.getAge turns the parsed
		// date into the number shown; a missing date leaves it empty.
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
		// Cleared first so that a null date or a ParseException leaves the field empty rather than
		// showing the previous row's age.
		holder.tvCustAge.setText("");
		if (listEntity.get(position).getCustAge() != null) {
			try {
				Date date = sim.parse(listEntity.get(position).getCustAge());
				holder.tvCustAge.setText(String.valueOf(SrxUtil.getAge(date)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Same lookup and clearing as for sex, using the "FEEDBACK_TYPE" table.
		SysCode feedbackTypeTxt = SysCode.getCode("FEEDBACK_TYPE", listEntity.get(position).getFeedbackType());
		if(feedbackTypeTxt != null)
			holder.tvFeedbackType.setText(feedbackTypeTxt.toString());
		else
			holder.tvFeedbackType.setText("");
		holder.tvFeedbackContext.setText(listEntity.get(position)
				.getFeedbackContext());
		/**
		 * 点击时以Toast显示完整反馈内容
		 */
		holder.tvFeedbackContext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Reads the content from the list when clicked, for the position of the latest
				// bind of this view.
				Toast.makeText(context, listEntity.get(position)
							.getFeedbackContext(), 2000).show();
			}
		});
		holder.tvFeedbackTime.setText(listEntity.get(position)
				.getFeedbackTime());
		// Even positions get thingray and odd ones get finadiagnosisbackground, set on every bind.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Adds child 1 only once per row view, so rebinding a recycled row does not duplicate it.
		if (!mArrayListMovable.contains(view.getChildAt(1)))
			mArrayListMovable.add(view.getChildAt(1));
		return convertView;
	}

	/**
	 * Holds the seven TextViews looked up once when the row is built.
	 */
	class ViewHolder {
		TextView tvActivityName;
		TextView tvCustName;
		TextView tvCustSex;
		TextView tvCustAge;
		TextView tvFeedbackType;
		TextView tvFeedbackContext;
		TextView tvFeedbackTime;
	}
}
