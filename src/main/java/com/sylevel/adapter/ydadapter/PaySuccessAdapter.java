/*
 * Supplies the rows for a list of PaySuccessShow records. Each row is a horizontal LinearLayout
 * that holds two inflated layouts side by side: a fixed half and a movable half. getView looks up
 * the row's text views once, keeps them in a ViewHolder stored as the row's tag, and reuses them
 * when a row is recycled. It then binds the record at that position, alternates the background
 * colour and wires taps that open other screens or show a toast. The movable half of each row view
 * is gathered into mArrayListMovable so code outside the adapter can reach all of them.
 */
package com.sylevel.adapter.ydadapter;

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
import com.sylevel.activity.ydactivity.SecondDimensionActivity;
import com.sylevel.dao.entity.cxbk.PaySuccessShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class PaySuccessAdapter extends BaseAdapter{
	/**
	 * Holds the ten text views of one row, so findViewById runs only when a row view is first
	 * built.
	 */
	static class ViewHolder {
		TextView tv_xh;
		TextView tv_contno;
		TextView tv_appntname;
		TextView tv_riskname;
		TextView tv_amnt;
		TextView tv_sumprem;
		TextView tv_paytodate;
		TextView tv_payyears;
		TextView tv_paycount;
		TextView tv_bankdealdate;
	}
	/**
	 * getView appends each row's movable view to this list once, skipping ones already held.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private Context context;
	private ArrayList<PaySuccessShow> list;
	
	/**
	 * The context must be an Activity, because getView casts it to inflate layouts and starts
	 * activities from it. A null list is reported by getCount as zero rows.
	 */
	public PaySuccessAdapter(Context context,ArrayList<PaySuccessShow> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so row 3 has id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh container is made on every call, but it becomes the row root only when
		// convertView is null.
		LinearLayout view = new LinearLayout(context.getApplicationContext());//整体布局
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		final ViewHolder holder;
		if (convertView == null) {
			// Both halves are inflated with attachToRoot false so they can be added to the
			// container. The fixed half goes in first, which puts the movable half at child index
			// 1, the index read at the end of getView.
			View viewFix = ((Activity)context).getLayoutInflater().inflate(
					R.layout.pay_success_info_list_gd, parent, false);
			View viewMovable = ((Activity)context).getLayoutInflater().inflate(
					R.layout.pay_success_info_list, parent, false);
			
			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			
			// The lookups search the whole container, so ids in either half are found.
			holder.tv_xh = (TextView) view.findViewById(R.id.tv_xh);
			
			holder.tv_contno = (TextView) view.findViewById(R.id.psContNoItem);
			holder.tv_appntname = (TextView) view.findViewById(R.id.psAppntNameItem);
			holder.tv_riskname = (TextView) view.findViewById(R.id.psRiskNameItem);
			holder.tv_amnt = (TextView) view.findViewById(R.id.psAmntItem);
			holder.tv_sumprem = (TextView) view.findViewById(R.id.psSumpremItem);
			holder.tv_paytodate = (TextView) view.findViewById(R.id.psPayToDateItem);
			holder.tv_payyears = (TextView) view.findViewById(R.id.psPayYearsItem);
			holder.tv_paycount = (TextView) view.findViewById(R.id.psPayCountItem);
			holder.tv_bankdealdate = (TextView) view.findViewById(R.id.psBankDealDateItem);
			
			convertView = view;
			convertView.setTag(holder);
			
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		//隔行换色
		if (position % 2 == 0) {
			// The colour must be set on every call, because a recycled row still has the previous
			// row's colour. Position 0 gets thingray and position 1 gets the other colour.
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		final PaySuccessShow psentity = list.get(position);
		// The serial number is one-based: position 0 shows 1.
		holder.tv_xh.setText((position+1)+"");
		holder.tv_contno.setText(psentity.getCONTNO());
		// Underline is added to the existing paint flags.
		holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_appntname.setText(psentity.getAPPNTNAME());
		// OR-ing the underline flag into a recycled row's paint again leaves it unchanged.
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_riskname.setText(psentity.getRISKNAME());
		holder.tv_amnt.setText(psentity.getAMNT());
		holder.tv_sumprem.setText(psentity.getSUMPREM());
		// String.valueOf lets the match work whatever type getPAYYEARS returns. A null value
		// becomes "null", which fails the match and falls to the else branch.
		if("1000".equals(String.valueOf(psentity.getPAYYEARS()))){//缴费期限为1000  则为趸缴 显示为缴费期次为1
			holder.tv_payyears.setText("1");
			holder.tv_paycount.setText("1");
			// The pay-to date is cleared explicitly, or a recycled row would keep the date it last
			// showed.
			holder.tv_paytodate.setText("");
		}else{
			holder.tv_payyears.setText(psentity.getPAYYEARS());
			holder.tv_paytodate.setText(psentity.getPAYTODATE());
			holder.tv_paycount.setText(psentity.getPAYCOUNT());
		}
		
		holder.tv_bankdealdate.setText(psentity.getBANKDEALDATE());
		
		
		// Each clickable field either gets a listener or has its listener removed with null. A
		// recycled row therefore never keeps a listener bound to an earlier record.
		if(!StringUtil.isNullOrEmpty(psentity.getAPPNTNO())){
			//跳转到客户活动二维码界面
			holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, SecondDimensionActivity.class);// 跳转到客户活动二维码界面
					// The applicant number is passed under the key CustNo as a string.
					intent.putExtra("CustNo", String.valueOf(psentity.getAPPNTNO()));
					context.startActivity(intent);
				}
			});
		}else{
			holder.tv_appntname.setOnClickListener(null);
		}
		if(!StringUtil.isNullOrEmpty(psentity.getCONTNO())){
			//跳转到保单详情界面
			holder.tv_contno.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ContInfoActivity.class);// 跳转到保单详情界面
					// The contract number is passed under the key ContNo.
					intent.putExtra("ContNo", String.valueOf(psentity.getCONTNO()));
					context.startActivity(intent);
				}
			});
		}else{
			holder.tv_contno.setOnClickListener(null);
		}
		
		if(!StringUtil.isNullOrEmpty(psentity.getRISKNAME())){
			//显示险种名称
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap shows the risk name as a short toast.
					Toast.makeText(context,psentity.getRISKNAME().toString(), Toast.LENGTH_SHORT).show();
				}
			});
		}else{
			holder.tv_riskname.setOnClickListener(null);
		}
		
		// A recycled row returns the same movable child, so the contains check keeps each view in
		// the list only once. The list only grows, by one entry for each new row view.
		if (!mArrayListMovable.contains(((ViewGroup)convertView).getChildAt(1))) {
			mArrayListMovable.add(((ViewGroup)convertView).getChildAt(1));
		}
		
		return convertView;
	}
}
