/*
 * Binds CustomerInfo records to two-pane rows that also carry a selection checkbox. Per-position
 * checked flags live in a static map shared by every instance. The constructor resets that map to
 * false for each position, and getView reads it to set the checkbox. getView also resolves sex,
 * paper type and KHLY codes through SysCode and joins the contact handles into one cell. Tapping
 * the name starts CustInfoInsertActivity for a result, and tapping the joined cell shows its text
 * in a Toast. The Context must be an Activity, because inflation and startActivityForResult cast
 * it.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<CustomerInfo> list;// 客户数据集合
	/**
	 * Holds the second pane of each distinct row, added once per view. Nothing here removes
	 * entries.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	// 用来控制CheckBox的选中状况
	private static HashMap<Integer, Boolean> isSelected;

	public CustomerListAdapter(Context context, List<CustomerInfo> list) {
		this.context = context;
		this.list = list;
		// The map is static, so building a new adapter replaces the flags for every instance, and
		// setIsSelected can swap the map from outside.
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化isSelected的数据
		for (int i = 0; i < list.size(); i++) {
			// Keys run from 0 to size-1, all unchecked. For example, a list of 3 gives {0=false,
			// 1=false, 2=false}.
			getIsSelected().put(i, false);
		}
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout linearLayout = new LinearLayout(context.getApplicationContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// A new row gets customer_list_gd and then customer_list_hd as its two panes. A recycled
		// row is reused, and its tag decides whether a holder must be built.
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.customer_list_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(
					R.layout.customer_list_hd, parent, false);
			linearLayout.addView(viewFix);
			linearLayout.addView(viewMovable);
		} else {
			linearLayout = (LinearLayout) convertView;
		}
		// The holder is read from the tag, not created in the null branch, so any row without a
		// tag gets one built here.
		ViewHolder holder = (ViewHolder) linearLayout.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.xz = (CheckBox) linearLayout.findViewById(R.id.tvSelectIten);
			holder.xh = (TextView) linearLayout.findViewById(R.id.tvCustomerxh);
			holder.custName = (TextView) linearLayout
					.findViewById(R.id.tvCustomerCustName);
			// The underline is set once when the holder is built, because the flag stays on the
			// TextView's paint across rebinds.
			holder.custName.getPaint().setFlags(holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.sex = (TextView) linearLayout.findViewById(R.id.tvcustomersex);
			holder.paperType = (TextView) linearLayout
					.findViewById(R.id.tvcustomerPaperType);
			holder.paperNo = (TextView) linearLayout.findViewById(R.id.tvcustomerPaperNo);
			holder.khly = (TextView) linearLayout.findViewById(R.id.tvcustomerkhly);
			holder.mobilePhone = (TextView) linearLayout
					.findViewById(R.id.tvcustomermoblie);
			holder.dwdh = (TextView) linearLayout.findViewById(R.id.tvcustomerdwdh);
			holder.phone = (TextView) linearLayout.findViewById(R.id.tvcustomerphone);
			holder.QiTa = (TextView) linearLayout.findViewById(R.id.tvcustomerQT);
			holder.address = (TextView) linearLayout
					.findViewById(R.id.tvcustomerAddress);
			holder.createDate = (TextView) linearLayout
					.findViewById(R.id.tvcustomertime);
			
			linearLayout.setTag(holder);
		}
		// The checkbox state comes from the shared map by position, not from the view, so
		// recycling does not move a tick to another row. Unboxing needs an entry for this
		// position.
		holder.xz.setChecked(getIsSelected().get(position));
		// 行号
		holder.xh.setText((position + 1) + "");
		holder.custName.setText(list.get(position).getCUSTNAME());
		
		// A missing or unknown sex code shows as empty text rather than the raw code. Paper type
		// and KHLY below work the same way.
		if (SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSEX()) != null) {
			holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex",
					list.get(position).getSEX()).toString());
		} else {
			holder.sex.setText("");
		}

		if (SysCode.getCode("FIN_XContacts_PaperType", list.get(position).getPAPERTYPE()) != null) {
			holder.paperType.setText(SysCode.getCode("FIN_XContacts_PaperType",
					list.get(position).getPAPERTYPE()).toString());
		} else {
			holder.paperType.setText("");
		}
		holder.paperNo.setText(list.get(position).getPAPERNO());
		if (SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()) != null) {
			holder.khly.setText(SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()).toString());
		} else {
			holder.khly.setText("");
		}

		holder.mobilePhone.setText(list.get(position).getMOBILEPHONE());
		holder.dwdh.setText(list.get(position).getDWDH());
		holder.phone.setText(list.get(position).getPHONE());
		// Each present handle gets a label, and every one but QQ gets a leading ';'. For example,
		// QQ and EMAIL set give "QQ：a;EMAIL：b", while WX alone gives ";WX：w".
		String qq="",wx="",msn="",email="",other="";
		if(!StringUtil.isNullOrEmpty(list.get(position).getQQ())){
			qq="QQ："+list.get(position).getQQ();
		}
		if(!StringUtil.isNullOrEmpty(list.get(position).getWx())){
			wx=";WX："+list.get(position).getWx();
		}
		if(!StringUtil.isNullOrEmpty(list.get(position).getMSN())){
			msn=";MSN："+list.get(position).getMSN();
		}
		if(!StringUtil.isNullOrEmpty(list.get(position).getEMAIL())){
			email=";EMAIL："+list.get(position).getEMAIL();
		}
		if(!StringUtil.isNullOrEmpty(list.get(position).getOther())){
			other=";其他："+list.get(position).getOther();
		}
		holder.QiTa.setText(qq+wx+msn+email+other);
		holder.address.setText(list.get(position).getADDRESS());
		holder.createDate.setText(list.get(position).getCREATETIME());
		
		// The listener is reassigned on each bind so that it reads the record at this row's
		// current position.
		holder.custName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 跳转客户信息详细界面
				Intent intent = new Intent(context,
						CustInfoInsertActivity.class);
				// The account customer number goes under the CustNo extra. The result returns to
				// the host Activity's onActivityResult with request code 55.
				intent.putExtra("CustNo", list.get(position).getACCCUSTNO());
				((Activity) context).startActivityForResult(intent, 55);
			}
		});
		// Anonymous classes may capture only effectively final locals, and the parts above are
		// reassigned, so they are copied into finals.
		final String sqq = qq;
		final String sWx = wx;
		final String sMsn = msn;
		final String sEmail = email;
		final String sOther = other;
		holder.QiTa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, sqq+sWx+sMsn+sEmail+sOther, Toast.LENGTH_LONG).show();
			}
		});
		// Rows are striped on every bind so that recycled rows are recoloured. For example,
		// position 4 gets thingray and position 5 gets finadiagnosisbackground.
		if (position % 2 == 0) {
			linearLayout.setBackgroundResource(R.color.thingray);
		} else {
			linearLayout.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Child 1 is the customer_list_hd pane. The contains check keeps a recycled row from being
		// added twice.
		if (!mArrayListMovable.contains(linearLayout.getChildAt(1))) {
			mArrayListMovable.add(linearLayout.getChildAt(1));
		}
		return linearLayout;
	}

	/**
	 * Caches the row's checkbox and text cells, built once per row and stored as its tag.
	 */
	public static class ViewHolder {
		public CheckBox xz;
		TextView xh;
		public TextView custName;
		public TextView sex;
		public TextView paperType;
		public TextView paperNo;
		public TextView khly;
		public TextView mobilePhone;
		public TextView dwdh;
		public TextView phone;
		public TextView QiTa;
		public TextView address;
		public TextView createDate;
		
	}

	/**
	 * Returns the live shared map, so changes made through it show on the next getView.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replaces the map for all instances. The new map needs an entry for each position that
	 * getView will bind.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		CustomerListAdapter.isSelected = isSelected;
	}
}
