/*
 * Binds ClaimsEntity claim records to two-part rows, with a fixed and a movable layout placed side
 * by side in a horizontal LinearLayout. Nine claim fields are copied straight into text cells held
 * by a ViewHolder. No sequence number, formatting or click handling is applied; the rows only
 * alternate background colour. Each movable part handed out is appended once to mArrayListMovable.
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
import com.sylevel.dao.entity.xsjh.ClaimsEntity;

import java.util.ArrayList;
import java.util.List;

public class ClaimsAdapter extends BaseAdapter {
	
	private Context context;
	private List<ClaimsEntity> listEntity;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public ClaimsAdapter(Context context, List<ClaimsEntity> list) {
		this.context = context;
		this.listEntity = list;	
	}
	
	@Override
	public int getCount() {
		return null == listEntity ? 0 : listEntity.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing for a null or empty list or for an out-of-range
		// position such as -1 or size().
		if(listEntity == null||listEntity.size()<=0||position>=listEntity.size()||position<=-1)
			return null;
		else
			return listEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		ViewHolder holder = null;
		
		if (convertView == null) {
			// The context passed in must be an Activity, since this cast takes the inflater from
			// it.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_cust_claims_activity_gd_item, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xsjh_cust_claims_activity_hd_item, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			holder.tvPolicyNo = (TextView) view.findViewById(R.id.tvPolicyNo);
			holder.tvInsurance = (TextView) view.findViewById(R.id.tvInsurance);
			holder.tvDanger = (TextView) view.findViewById(R.id.tvDanger);
			holder.tvPolicyEffectiveDate = (TextView) view.findViewById(R.id.tvPolicyEffectiveDate);
			holder.tvClaimDate = (TextView) view.findViewById(R.id.tvClaimDate);
			holder.tvReportDate = (TextView) view.findViewById(R.id.tvReportDate);
			holder.tvClosingDate = (TextView) view.findViewById(R.id.tvClosingDate);
			holder.tvClaimAmount = (TextView) view.findViewById(R.id.tvClaimAmount);
			holder.tvClaimStatus = (TextView) view.findViewById(R.id.tvClaimStatus);		
						
			// Holder lookup and tagging run only for new rows; recycled rows reuse both, and the
			// container built above is dropped.
			convertView = view;
			convertView.setTag(holder);
		} else {		
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		// Every cell is overwritten on each bind, so a recycled row keeps none of its previous
		// record's values.
		holder.tvPolicyNo.setText(listEntity.get(position).getPolicyNo());
		holder.tvInsurance.setText(listEntity.get(position).getInsurance());							
		holder.tvDanger.setText(listEntity.get(position).getDanger());
		holder.tvPolicyEffectiveDate.setText(listEntity.get(position).getPolicyEffectiveDate());
		holder.tvClaimDate.setText(listEntity.get(position).getClaimDate());				
		holder.tvReportDate.setText(listEntity.get(position).getReportDate());
		holder.tvClosingDate.setText(listEntity.get(position).getClosingDate());		
		holder.tvClaimAmount.setText(listEntity.get(position).getClaimAmount());
		holder.tvClaimStatus.setText(listEntity.get(position).getClaimStatus());		
			
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// Child 1 is the movable layout, added second; the contains check keeps each row view
		// listed only once, however often it is recycled.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
		
	}	
	
	class ViewHolder {
	
		TextView tvPolicyNo;
		TextView tvInsurance;
		TextView tvDanger;
		TextView tvPolicyEffectiveDate;
		TextView tvClaimDate;
		TextView tvReportDate;
		TextView tvClosingDate;
		TextView tvClaimAmount;
		TextView tvClaimStatus;		
	}
}
