/*
 * Binds a list of CustomerInfo records to list rows, each row being a horizontal LinearLayout that
 * holds two inflated panes side by side. getView builds a row or reuses a recycled one, and caches
 * its TextViews in a ViewHolder kept as the row's tag. It then fills the cells from the record at
 * that position and records the row's second pane in mArrayListMovable. Sex and paper-type codes
 * become display text through SysCode, and tapping the name opens CustInfoInsertActivity for that
 * customer. The Context must be an Activity, because inflation casts it.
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

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.sys.CustomerInfo;

import java.util.ArrayList;

public class CustInfoChangeAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Kept by reference. A null list makes getCount report zero rows.
	 */
	private ArrayList<CustomerInfo> list;
	
	public CustInfoChangeAdapter(Context context, ArrayList<CustomerInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the row id.
		return arg0;
	}
	/**
	 * getView appends each row's second child here once, and nothing ever removes entries, so a
	 * recycled view appears only once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// This container becomes the row only when convertView is null; a recycled row is used as
		// it is.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false gives the pane the parent's layout
			// params without attaching it, so it can be added to the LinearLayout instead.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.cust_info_change_list_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.cust_info_change_list, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// findViewById searches the whole LinearLayout, so ids from either pane are found.
			holder.tv_xh = (TextView) view.findViewById(R.id.ccxh);
			holder.tv_appntname = (TextView) view.findViewById(R.id.ccAppntNameItem);
			holder.tv_appntsexname = (TextView) view.findViewById(R.id.ccAppntSexNameItem);
			holder.tv_mobile = (TextView) view.findViewById(R.id.ccMobileItem);
			holder.tv_companyphone = (TextView) view.findViewById(R.id.ccCompAnyPhoneItem);
			holder.tv_homephone = (TextView) view.findViewById(R.id.ccHomePhoneItem);
			holder.tv_createtime = (TextView) view.findViewById(R.id.ccCreateTimeItem);
			holder.tv_sccbrq = (TextView) view.findViewById(R.id.ccSccbrqItem);
			holder.tv_papertype = (TextView) view.findViewById(R.id.ccPaperTypeItem);
			holder.tv_paperno = (TextView) view.findViewById(R.id.ccPaperNoItem);
			convertView = view;
			// Storing the holder as the tag lets a recycled convertView skip every findViewById
			// call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Colour is set on every bind because a recycled row may carry the other colour. For
		// example, position 3 gives 3 % 2 = 1, so the row gets finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final CustomerInfo ccentity = list.get(position);
		String sSex = ccentity.getSEX();
		// When SysCode has no entry, the raw code string is shown in place of its display text.
		SysCode sexcode = SysCode.getCode("FIN_XContacts_Sex", sSex);
		holder.tv_appntsexname.setText(sexcode == null ? sSex : sexcode.toString());
		String sPaperType = ccentity.getPAPERTYPE();
		SysCode papertypecode = SysCode.getCode("FIN_XContacts_PaperType", sPaperType);
		// Numbering is one-based: position 0 shows "1".
		holder.tv_xh.setText((position+1)+"");
		holder.tv_papertype.setText(papertypecode == null ? sPaperType : papertypecode.toString());
		holder.tv_appntname.setText(String.valueOf(ccentity.getCUSTNAME()));
		// OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags and underlines the name,
		// the one cell with a click handler.
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// String.valueOf renders a null field as the text "null". The creation time is passed
		// unchanged instead.
		holder.tv_mobile.setText(String.valueOf(ccentity.getMOBILEPHONE()));
		holder.tv_companyphone.setText(String.valueOf(ccentity.getDWDH()));
		holder.tv_homephone.setText(String.valueOf(ccentity.getPHONE()));
		holder.tv_createtime.setText(ccentity.getCREATETIME());
		holder.tv_sccbrq.setText(String.valueOf(ccentity.getSCCBRQ()));
		holder.tv_paperno.setText(String.valueOf(ccentity.getPAPERNO()));
		// A new listener replaces the previous one on each bind, so a tap on a recycled row uses
		// the record now shown.
		holder.tv_appntname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						CustInfoInsertActivity.class);
				// The customer number is passed as a string under the extra key CustNo.
				intent.putExtra("CustNo", String.valueOf(ccentity
						.getACCCUSTNO()));
				context.startActivity(intent);
			}

		});
		// Child index 1 is the pane inflated from cust_info_change_list.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	/**
	 * Caches the row's TextViews, found once when the row is created.
	 */
	static class ViewHolder {
		TextView tv_xh;
		TextView tv_appntname;
		TextView tv_appntsexname;
		TextView tv_mobile;
		TextView tv_companyphone;
		TextView tv_homephone;
		TextView tv_createtime;
		TextView tv_sccbrq;
		TextView tv_papertype;
		TextView tv_paperno;
	}
}
