/*
 * Lists policy query results in rows built from a fixed and a movable layout placed in a
 * horizontal LinearLayout, and collects each row's movable child in mArrayListMovable. Each bind
 * fills eleven fields, including a row number that starts at 1, from the record at that position.
 * Three taps are wired: the underlined applicant name opens CustInfoInsertActivity with a "CustNo"
 * extra, the underlined policy number opens ContInfoActivity with a "ContNo" extra, and the risk
 * name shows a toast. The context must be an Activity, because both layouts are inflated through
 * its layout inflater.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.sys.BaoDanShiShiXinXi;

import java.util.ArrayList;

public class OneKeySearchAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<BaoDanShiShiXinXi> list;
	/**
	 * Gains one movable child per row view created, as checked at the end of getView.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public OneKeySearchAdapter(Context context, ArrayList<BaoDanShiShiXinXi> list2) {
		this.context = context;
		this.list = list2;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getItem is not reached.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only used for a new row; when a recycled view arrives, this layout is dropped.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with parent and false gives the view the parent's layout params without
			// attaching it; viewFix becomes child 0 and viewMovable child 1.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.onekey_info_list_gd, parent, false);  
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.onekey_info_list, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			holder.tv_xh = (TextView) view.findViewById(R.id.xh);
			holder.tv_contno = (TextView) view.findViewById(R.id.okContNoItem);
			// The underline is ORed into the existing paint flags once at creation, and it stays
			// with the view when the view is recycled.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
			holder.tv_appntname = (TextView) view.findViewById(R.id.okAppntNameItem);
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
			holder.tv_insuredname = (TextView) view.findViewById(R.id.okInsuredNameItem);
			holder.tv_relationname = (TextView) view.findViewById(R.id.okRelationNameItem);
			holder.tv_riskname = (TextView) view.findViewById(R.id.okRiskNameItem);
			holder.tv_amnt = (TextView) view.findViewById(R.id.okAmntItem);
			holder.tv_sumprem = (TextView) view.findViewById(R.id.okSumpremItem);
			holder.tv_payyears = (TextView) view.findViewById(R.id.okPayYearsItem);
			holder.tv_paycount = (TextView) view.findViewById(R.id.okPayCountItem);
			holder.tv_paytodate = (TextView) view.findViewById(R.id.okPayToDateItem);

			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both parities set a colour, so a recycled row is always repainted for its new position.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Declared final so the three click listeners can capture the record.
		final BaoDanShiShiXinXi onekeyentity = list.get(position);
		// The row number is 1-based: position 0 shows "1" and position 4 shows "5".
		holder.tv_xh.setText((position+1)+"");
		holder.tv_contno.setText(String.valueOf(onekeyentity.get_ContNo()));
		holder.tv_appntname.setText(onekeyentity.get_AppntName());
		holder.tv_insuredname.setText(onekeyentity.get_INSUREDNAME());
		holder.tv_relationname.setText(onekeyentity.get_RELATIONTOAPPNTNAME());
		holder.tv_riskname.setText(onekeyentity.get_RISKNAME()
				);
		holder.tv_amnt.setText(onekeyentity.get_AMNT());
		holder.tv_sumprem.setText(onekeyentity.get_SUMPREM()
				);
		// Comparing on the literal is null-safe. When payment years is "1000", the row shows 1
		// year, 1 payment and an empty paid-to date instead of the stored values.
		if ("1000".equals(onekeyentity.get_PAYYEARS())) {
			holder.tv_payyears.setText("1");
			holder.tv_paycount.setText("1");
			holder.tv_paytodate.setText("");
		} else {
			holder.tv_payyears.setText(onekeyentity.get_PAYYEARS());
			holder.tv_paytodate.setText(onekeyentity.get_PAYTODATE()
					);
			holder.tv_paycount.setText(onekeyentity.get_PAYCOUNT());
		}
		/**投保人响应监听**/
		holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the customer screen for this row's applicant.
				Intent intent = new Intent(context,CustInfoInsertActivity.class);
				// A null number is sent as a null CustNo rather than the text "null".
				intent.putExtra("CustNo", onekeyentity.get_AppntNo() == null ? null
						: onekeyentity.get_AppntNo()+"");
				context.startActivity(intent);
			}

		});
		/**保单号响应监听**/
		holder.tv_contno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With +"", a null policy number is sent as the text "null".
				Intent intent = new Intent(context,ContInfoActivity.class);
				intent.putExtra("ContNo", onekeyentity.get_ContNo()+"");
				context.startActivity(intent);
			}

		});
		/**险种名称响应监听**/
		holder.tv_riskname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toast is shown only when a risk name exists.
				if (onekeyentity.get_RISKNAME() != null) {
					Toast.makeText(context, onekeyentity.get_RISKNAME(), Toast.LENGTH_SHORT).show();
				}
			}
			

		});
		// Child 1 is the movable part. It is added once per row view, so rebinds add no duplicates.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	/**
	 * Caches the eleven text views of one row, including the two that are underlined.
	 */
	static class ViewHolder {
		TextView tv_xh;
		TextView tv_contno;
		TextView tv_appntname;
		TextView tv_insuredname;
		TextView tv_relationname;
		TextView tv_riskname;
		TextView tv_amnt;
		TextView tv_sumprem;
		TextView tv_payyears;
		TextView tv_paycount;
		TextView tv_paytodate;
	}

}
