/*
 * Binds historical insurance policy records to list rows, each a horizontal LinearLayout of a
 * fixed layout (child 0) and a movable layout (child 1), with thirty text fields between them.
 * getView creates the row and its ViewHolder only when no recycled view is given, then copies
 * every record field into its TextView on each call. Four fields (insurance name, sales bank,
 * sales lattice point, end reasons) also get a click listener that shows their full text in a long
 * Toast. Rows alternate background, each row's movable half is collected in mArrayListMovable, and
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
import com.sylevel.dao.entity.xsjh.HistoryInsranceEntity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryInsuranceAdapter extends BaseAdapter {
	private Context context;
	private List<HistoryInsranceEntity> listEntity;
	/**
	 * Child 1 of each row is appended the first time it is bound. Recycled rows are not added
	 * again, so each view appears once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Keeps the given list reference; a null list makes getCount return 0 and getItem return null.
	 */
	public HistoryInsuranceAdapter(Context mContext,
			List<HistoryInsranceEntity> list) {
		context = mContext;
		listEntity = list;
	}

	@Override
	public int getCount() {
		return listEntity == null ? 0 : listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Guards against a null list, an empty list and out-of-range positions, returning null
		// rather than throwing.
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

	/**
	 * position is final so the anonymous click listeners below can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout view = null;
		ViewHolder holder = null;
		// Only used when convertView is null; otherwise it is replaced by the recycled row.
		view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_history_insurance_gd_item, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xsjh_history_insurance_hd_item, parent,
							false);
			// The add order makes viewMovable child 1, which the mArrayListMovable step reads.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// Each lookup searches both halves. All thirty ids must exist in one of the two item
			// layouts, or findViewById returns null and the matching setText below fails.
			holder.insuranceNum = (TextView) view
					.findViewById(R.id.tvActivityInsNum);
			holder.policyHolderName = (TextView) view
					.findViewById(R.id.tvActivityName);
			holder.policyHolderCustNum = (TextView) view
					.findViewById(R.id.tvPolicyHolderCustNum);
			holder.policyHolderPaperType = (TextView) view
					.findViewById(R.id.tvPolicyHolderPaperType);
			holder.policyHolderPaperNum = (TextView) view
					.findViewById(R.id.tvPolicyHolderPaperNum);
			holder.sex = (TextView) view.findViewById(R.id.tvSex);
			holder.bithday = (TextView) view.findViewById(R.id.tvBithday);
			holder.occupation = (TextView) view.findViewById(R.id.tvOccupation);
			holder.policyHolderPhone = (TextView) view
					.findViewById(R.id.tvPolicyHolderPhone);
			holder.policyHolderMobilePhone = (TextView) view
					.findViewById(R.id.tvPolicyHolderMobilePhone);
			holder.policyHolderAddress = (TextView) view
					.findViewById(R.id.tvPolicyHolderAddress);
			holder.insurantName = (TextView) view
					.findViewById(R.id.tvInsurantName);
			holder.insurantCustNum = (TextView) view
					.findViewById(R.id.tvInsurantCustNum);
			holder.insuranceNumber = (TextView) view
					.findViewById(R.id.tvInsuranceNumber);
			holder.insuranceName = (TextView) view
					.findViewById(R.id.tvInsuranceName);
			holder.payment = (TextView) view.findViewById(R.id.tvPayment);
			holder.paymentPeriod = (TextView) view
					.findViewById(R.id.tvPaymentPeriod);
			holder.premium = (TextView) view.findViewById(R.id.tvPremium);
			holder.coverage = (TextView) view.findViewById(R.id.tvCoverage);
			holder.insuranceDate = (TextView) view
					.findViewById(R.id.tvInsuranceDate);
			holder.insuranceEndDate = (TextView) view
					.findViewById(R.id.tvInsuranceEndDate);
			holder.insPactEndDate = (TextView) view
					.findViewById(R.id.tvInsPactEndDate);
			holder.insuranceStatus = (TextView) view
					.findViewById(R.id.tvInsuranceStatus);
			holder.isLoan = (TextView) view.findViewById(R.id.tvIsLoan);
			holder.salesBank = (TextView) view.findViewById(R.id.tvSalesBank);
			holder.salesLatticePoint = (TextView) view
					.findViewById(R.id.tvSalesLatticePoint);
			holder.salesStaffNumber = (TextView) view
					.findViewById(R.id.tvSalesStaffNumber);
			holder.salesStaffName = (TextView) view
					.findViewById(R.id.tvSalesStaffName);
			holder.yInsuranceReceivedAmount = (TextView) view
					.findViewById(R.id.tvYInsuranceReceivedAmount);
			holder.endReasons = (TextView) view.findViewById(R.id.tvEndReasons);

			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Every field is set on every bind, so a recycled row never shows values left over from an
		// earlier position.
		holder.insuranceNum.setText(listEntity.get(position).getInsuranceNum());
		holder.policyHolderName.setText(listEntity.get(position)
				.getPolicyHolderName());
		holder.policyHolderCustNum.setText(listEntity.get(position)
				.getPolicyHolderCustNum());
		holder.policyHolderPaperType.setText(listEntity.get(position)
				.getPolicyHolderPaperType());
		holder.policyHolderPaperNum.setText(listEntity.get(position)
				.getPolicyHolderPaperNum());
		holder.sex.setText(listEntity.get(position).getSex());
		holder.bithday.setText(listEntity.get(position).getBithday());
		holder.occupation.setText(listEntity.get(position).getOccupation());
		holder.policyHolderPhone.setText(listEntity.get(position)
				.getPolicyHolderPhone());
		holder.policyHolderMobilePhone.setText(listEntity.get(position)
				.getPolicyHolderMobilePhone());
		holder.policyHolderAddress.setText(listEntity.get(position)
				.getPolicyHolderAddress());
		holder.insurantName
				.setText(listEntity.get(position).getInsurantName());
		holder.insurantCustNum.setText(listEntity.get(position)
				.getInsurantCustNum());
		holder.insuranceNumber.setText(listEntity.get(position)
				.getInsuranceNumber());
		holder.insuranceName.setText(listEntity.get(position).getInsuranceName());
		/**
		 * 点击时以Toast显示完整内容
		 */
		holder.insuranceName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// The text is read from the list at click time, not captured when bound, and a
				// null or empty name shows no Toast. A new listener replaces the old one on each
				// bind, so a recycled view toasts for the position it now shows.
				if(!StringUtil.isNullOrEmpty(listEntity.get(position).getInsuranceName())){
					Toast.makeText(context, listEntity.get(position)
							.getInsuranceName(), Toast.LENGTH_LONG).show();
				}
			}
		});
		holder.payment.setText(listEntity.get(position).getPayment());
		holder.paymentPeriod.setText(listEntity.get(position)
				.getPaymentPeriod());
		holder.premium.setText(listEntity.get(position).getPremium());
		holder.coverage.setText(listEntity.get(position).getCoverage());
		holder.insuranceDate.setText(listEntity.get(position)
				.getInsuranceDate());
		holder.insuranceEndDate.setText(listEntity.get(position)
				.getInsuranceEndDate());
		holder.insPactEndDate.setText(listEntity.get(position)
				.getInsPactEndDate());
		holder.insuranceStatus.setText(listEntity.get(position)
				.getInsuranceStatus());
		holder.isLoan.setText(listEntity.get(position).getIsLoan());
		holder.salesBank.setText(listEntity.get(position).getSalesBank());
		holder.salesBank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Same pattern as the insurance name: the text is read at click time, and no Toast
				// is shown when StringUtil.isNullOrEmpty is true.
				if(!StringUtil.isNullOrEmpty(listEntity.get(position).getSalesBank())){
					Toast.makeText(context, listEntity.get(position)
							.getSalesBank(), Toast.LENGTH_LONG).show();
				}
			}
		});
		holder.salesLatticePoint.setText(listEntity.get(position)
				.getSalesLatticePoint());
		holder.salesLatticePoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Shows the full sales lattice point text only when it is non-empty.
				if(!StringUtil.isNullOrEmpty(listEntity.get(position).getSalesLatticePoint())){
					Toast.makeText(context, listEntity.get(position)
							.getSalesLatticePoint(), Toast.LENGTH_LONG).show();
				}
			}
		});
		holder.salesStaffNumber.setText(listEntity.get(position)
				.getSalesStaffNumber());
		holder.salesStaffName.setText(listEntity.get(position)
				.getSalesStaffName());
		holder.yInsuranceReceivedAmount.setText(listEntity.get(position)
				.getyInsuranceReceivedAmount());
		holder.endReasons.setText(listEntity.get(position).getEndReasons());
		holder.endReasons.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// End reasons get the same click-to-Toast handling, skipped when the text is null
				// or empty.
				if(!StringUtil.isNullOrEmpty(listEntity.get(position).getEndReasons())){
					Toast.makeText(context, listEntity.get(position)
							.getEndReasons(), Toast.LENGTH_LONG).show();
				}
			}
		});
		// Even positions get thingray and odd ones get finadiagnosisbackground; for example,
		// position 3 is odd and gets finadiagnosisbackground.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Only the first bind of a row adds its child 1; later binds of the recycled row find it
		// already present.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}

	/**
	 * Caches the thirty TextViews found once per built row, so rebinding skips the findViewById
	 * searches.
	 */
	class ViewHolder {
		TextView insuranceNum;
		TextView policyHolderName;
		TextView policyHolderCustNum;
		TextView policyHolderPaperType;
		TextView policyHolderPaperNum;
		TextView sex;
		TextView bithday;
		TextView occupation;
		TextView policyHolderPhone;
		TextView policyHolderMobilePhone;
		TextView policyHolderAddress;
		TextView insurantName;
		TextView insurantCustNum;
		TextView insuranceNumber;
		TextView insuranceName;
		TextView payment;
		TextView paymentPeriod;
		TextView premium;
		TextView coverage;
		TextView insuranceDate;
		TextView insuranceEndDate;
		TextView insPactEndDate;
		TextView insuranceStatus;
		TextView isLoan;
		TextView salesBank;
		TextView salesLatticePoint;
		TextView salesStaffNumber;
		TextView salesStaffName;
		TextView yInsuranceReceivedAmount;
		TextView endReasons;
	}
}
