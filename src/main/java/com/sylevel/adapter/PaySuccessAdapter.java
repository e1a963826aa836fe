/*
 * Shows PaySuccessShow records as list rows, each row a horizontal LinearLayout that holds two
 * inflated layouts side by side. getView builds a row or reuses a recycled one, keeps its
 * TextViews in a ViewHolder stored as the row tag, and fills them from the record at that
 * position. It also sets click actions that open the customer or contract screen or show the risk
 * name. The second part of each row is recorded in the public mArrayListMovable list, which other
 * code can read.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.cxbk.PaySuccessShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class PaySuccessAdapter extends BaseAdapter {

	/**
	 * Gets the second child of each row bound in getView. Each view is added once, so a recycled
	 * row does not appear again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * This must be an Activity, because getView casts it to get a layout inflater; it is also used
	 * to launch the detail screens.
	 */
	private Context context; // 上下文

	/**
	 * This may be null, in which case getCount reports zero rows. The constructor keeps the
	 * reference as passed, so later edits to it appear on the next redraw.
	 */
	private ArrayList<PaySuccessShow> list; // 数据集合

	public PaySuccessAdapter(Context context,
							 ArrayList<PaySuccessShow> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position is used as the id, so ids follow row order and change when items are inserted
	 * or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is assembled here, but it becomes the returned row only on the convertView
		// == null path; a recycled row keeps the children it already has.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		// 重用
		if (convertView == null) {
			// Inflating with parent and attachToRoot false gives each part list layout params
			// without attaching it there; each part is then added to the row just below.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.pay_success_info_list_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.pay_success_info_list, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			// 赋值重用
			holder = new ViewHolder();
			// findViewById searches both inflated parts, so any id may sit in either the fixed
			// half or the movable half.
			holder.tv_xh = (TextView) view.findViewById(R.id.tv_xh);
			holder.tv_contno = (TextView)view.findViewById(R.id.psContNoItem);
			holder.tv_appntname = (TextView)view.findViewById(R.id.psAppntNameItem);
			holder.tv_riskname = (TextView)view.findViewById(R.id.psRiskNameItem);
			holder.tv_amnt = (TextView)view.findViewById(R.id.psAmntItem);
			holder.tv_sumprem = (TextView)view.findViewById(R.id.psSumpremItem);
			holder.tv_paytodate = (TextView)view.findViewById(R.id.psPayToDateItem);
			holder.tv_payyears=(TextView)view.findViewById(R.id.psPayYearsItem);
			holder.tv_paycount=(TextView)view.findViewById(R.id.psPayCountItem);
			holder.tv_bankdealdate=(TextView)view.findViewById(R.id.psBankDealDateItem);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 斑马线
		if ((position % 2) == 0) {

			convertView.setBackgroundResource(R.color.thingray);

		} else if ((position % 2) == 1) {

			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PaySuccessShow psentity  = list.get(position);

		// The serial number is one-based, so position 0 shows 1 and position 9 shows 10.
		holder.tv_xh.setText(String.valueOf(position+1));
		holder.tv_contno.setText(psentity.getCONTNO());
		// OR-ing in the underline flag keeps the other paint flags. It is harmless to repeat on a
		// recycled row, so the clickable contract number and applicant name always show
		// underlined.
		holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_appntname.setText(psentity.getAPPNTNAME());
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_riskname.setText(psentity.getRISKNAME());
		holder.tv_amnt.setText(psentity.getAMNT());
		holder.tv_sumprem.setText(psentity.getSUMPREM());

		// This compares the text form of PAYYEARS. A value of 1000 shows 1 for both pay years and
		// pay count and blanks pay-to-date. Any other value, such as 20, is shown as-is along with
		// its own pay-to-date and pay count.
		if("1000".equals(String.valueOf(psentity.getPAYYEARS()))){
			holder.tv_payyears.setText("1");
			holder.tv_paycount.setText("1");
			holder.tv_paytodate.setText("");
		}else{
			holder.tv_payyears.setText(psentity.getPAYYEARS());
			holder.tv_paytodate.setText(psentity.getPAYTODATE());
			holder.tv_paycount.setText(psentity.getPAYCOUNT());
		}

		holder.tv_bankdealdate.setText(psentity.getBANKDEALDATE());

		// Each listener is set or cleared on every bind; otherwise a recycled row would keep the
		// previous record's click action. A null or empty applicant number leaves the name with no
		// action.
		if(!StringUtil.isNullOrEmpty(psentity.getAPPNTNO())){
			holder.tv_appntname.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// The listener captures psentity, so a tap acts on the record bound now and
					// passes its applicant number as the CustNo extra.
					Intent intent = new Intent(context,CustInfoInsertActivity.class);
					intent.putExtra("CustNo", String.valueOf(psentity.getAPPNTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_appntname.setOnClickListener(null);
		}

		if(!StringUtil.isNullOrEmpty(psentity.getCONTNO())){
			holder.tv_contno.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Intent intent = new Intent(context,ContInfoActivity.class);
					intent.putExtra("ContNo", String.valueOf(psentity.getCONTNO()));
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_contno.setOnClickListener(null);
		}

		if(!StringUtil.isNullOrEmpty(psentity.getRISKNAME())){
			holder.tv_riskname.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Toast.makeText(context,psentity.getRISKNAME().toString(), Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			holder.tv_riskname.setOnClickListener(null);
		}

		// contains skips a part that is already listed, so each movable part is stored once even
		// though getView runs on every scroll; the check is a linear scan.
		if (!mArrayListMovable.contains(((ViewGroup) convertView).getChildAt(1))) {
			mArrayListMovable.add(((ViewGroup) convertView).getChildAt(1));
		}

		return convertView;
	}

	/*
	 * 用于重用
	 */
	static class ViewHolder {
		TextView tv_xh;//序号
		TextView tv_contno;//保单号
		TextView tv_appntname;//要保人姓名
		TextView tv_riskname;//险种名称
		TextView tv_amnt;//保额
		TextView tv_sumprem;//总保费
		TextView tv_paytodate;//缴费至
		TextView tv_payyears;//缴费年期
		TextView tv_paycount;//缴费次数
		TextView tv_bankdealdate;//财务进帐日期

	}
}
