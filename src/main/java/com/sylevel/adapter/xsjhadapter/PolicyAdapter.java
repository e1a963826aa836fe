/*
 * Shows insurance policy records as rows made of two parts side by side, a fixed part and a
 * movable part, each inflated from its own layout into one horizontal LinearLayout. getView builds
 * that composite row only when nothing is recycled, caches its sixteen text views in a holder
 * stored in the tag, then fills every field from the record at that position. Three fields are
 * turned from stored codes into display text through SysCode lookups. The movable part of each
 * distinct row is collected into the public mArrayListMovable, so code outside the adapter can
 * reach every movable part built so far.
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
import com.sylevel.dao.entity.xsjh.PolicyEntity;

import java.util.ArrayList;
import java.util.List;

public class PolicyAdapter extends BaseAdapter {
	private Context context;

	private List<PolicyEntity> listEntity;

	/**
	 * Filled by getView with child 1 of each row container, which is the movable part; the list is
	 * public so other code can act on all of these parts together.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * The context must be an Activity, because getView casts it to one to reach its layout
	 * inflater.
	 */
	public PolicyAdapter(Context context, List<PolicyEntity> list) {
		this.context = context;
		this.listEntity = list;
	}

	@Override
	public int getCount() {
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position outside 0 to size-1; getView reads the list
		// directly and so relies on being asked only for positions below getCount.
		if (null != listEntity && listEntity.size()>0 && position<listEntity.size() && position > -1)
			return listEntity.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new horizontal container is made on every call but is kept only when there is no
		// recycled view; otherwise the recycled row replaces it below.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// view, since the view is added to the container instead.
			View viewFix = ((Activity) context)
					.getLayoutInflater()
					.inflate(
							R.layout.xsjh_cust_policy_activity_gd_item, parent,
							false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(
							R.layout.xsjh_cust_policy_activity_hd_item, parent,
							false);
			// The fixed part is added first and the movable part second, so the movable part is
			// always child index 1, which the collection step at the end depends on.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// The lookups run on the container, so each id is found in whichever of the two parts
			// holds it.
			holder.tvPolicyNo = (TextView) view.findViewById(R.id.tvPolicyNo);
			holder.tvInsuranceNo = (TextView) view
					.findViewById(R.id.tvInsuranceNo);
			holder.tvRiskName = (TextView) view.findViewById(R.id.tvRiskName);

			holder.tvInsuredPer = (TextView) view
					.findViewById(R.id.tvInsuredPer);
			holder.tvBeInsured = (TextView) view.findViewById(R.id.tvBeInsured);
			holder.tvBeneficiaryPer = (TextView) view
					.findViewById(R.id.tvBeneficiaryPer);
			holder.tvCoverage = (TextView) view.findViewById(R.id.tvCoverage);
			holder.tvPremium = (TextView) view.findViewById(R.id.tvPremium);
			holder.tvPaymentMethod = (TextView) view
					.findViewById(R.id.tvPaymentMethod);
			holder.tvPaymentPeriod = (TextView) view
					.findViewById(R.id.tvPaymentPeriod);
			holder.tvInsurancePeriod = (TextView) view
					.findViewById(R.id.tvInsurancePeriod);
			holder.tvInsuranceStatus = (TextView) view
					.findViewById(R.id.tvInsuranceStatus);
			holder.tvEffectiveDate = (TextView) view
					.findViewById(R.id.tvEffectiveDate);
			holder.tvServiceChannel = (TextView) view
					.findViewById(R.id.tvServiceChannel);
			holder.tvClerk = (TextView) view.findViewById(R.id.tvClerk);
			holder.tvNextPaymentDate = (TextView) view
					.findViewById(R.id.tvNextPaymentDate);

			convertView = view;
			convertView.setTag(holder);
		} else {
			// A recycled view is always a container built in the branch above, so the cast and the
			// holder in its tag are valid.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tvPolicyNo.setText(listEntity.get(position).getPolicyNo());
		holder.tvInsuranceNo.setText(listEntity.get(position).getInsuranceNo());
		holder.tvRiskName.setText(listEntity.get(position).getRiskName());

		holder.tvInsuredPer.setText(listEntity.get(position).getInsuredPer());
		holder.tvBeInsured.setText(listEntity.get(position).getBeInsured());
		holder.tvBeneficiaryPer.setText(listEntity.get(position).getBeneficiaryPer());
		holder.tvCoverage.setText(listEntity.get(position).getCoverage());
		holder.tvPremium.setText(listEntity.get(position).getPremium());
		// The stored payment-method code is turned into display text through the FIN_JFFS_FLAG
		// code table; when nothing matches, the text is cleared explicitly so a recycled row does
		// not keep the previous record's value.
		SysCode paymentMethodTxt=SysCode.getCode("FIN_JFFS_FLAG", listEntity.get(position).getPaymentMethod());
		if (paymentMethodTxt != null) {
			holder.tvPaymentMethod.setText(paymentMethodTxt.toString());
		}else{
			holder.tvPaymentMethod.setText("");
		}
		holder.tvPaymentPeriod.setText(listEntity.get(position).getPaymentPeriod());
		holder.tvInsurancePeriod.setText(listEntity.get(position).getInsurancePeriod());
		// Uses the same lookup-or-clear pattern for the policy status, with the FIN_CONTSTATE_FLAG
		// table.
		SysCode insuranceStatus=SysCode.getCode("FIN_CONTSTATE_FLAG", listEntity.get(position).getInsuranceStatus());
		if (insuranceStatus != null) {
			holder.tvInsuranceStatus.setText(insuranceStatus.toString());
		}else{
			holder.tvInsuranceStatus.setText("");
		}
		holder.tvEffectiveDate.setText(listEntity.get(position).getEffectiveDate());
		// Uses the same lookup-or-clear pattern for the service channel, with the
		// Fin_SALECHNLCODE_FLAG table.
		SysCode serviceChannelTxt=SysCode.getCode("Fin_SALECHNLCODE_FLAG", listEntity.get(position).getServiceChannel());
		if (serviceChannelTxt != null) {
			holder.tvServiceChannel.setText(serviceChannelTxt.toString());
		}else{
			holder.tvServiceChannel.setText("");
		}
		
		holder.tvClerk.setText(listEntity.get(position).getClerk());
		holder.tvNextPaymentDate.setText(listEntity.get(position).getNextPaymentDate());

		// The listener is replaced on every bind, so a tap shows the risk name of the record now
		// at this position, not the record the row was first built for.
		holder.tvRiskName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(
						context,
						listEntity.get(position).getRiskName(),
						2000).show();
			}
		});

		// Even positions are thingray and odd ones the second color; this is reset on each bind
		// because recycled rows keep their old background.
		if (position % 2 == 0)// 隔行变色
			view.setBackgroundResource(R.color.thingray);
		else
			view.setBackgroundResource(R.color.finadiagnosisbackground);

		// This runs on every bind; a recycled row's view is already in the list and is not added
		// again.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvPolicyNo, tvInsuranceNo, tvRiskName, tvInsuredPer,
				tvBeInsured, tvBeneficiaryPer, tvCoverage, tvPremium,
				tvPaymentMethod, tvPaymentPeriod, tvInsurancePeriod,
				tvInsuranceStatus, tvEffectiveDate, tvServiceChannel, tvClerk,
				tvNextPaymentDate;
	}

}
