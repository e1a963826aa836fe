/*
 * Binds Product records to two-part list rows: a horizontal LinearLayout holds a first half from
 * the product _gd layout and a second half from the _hd layout, with a ViewHolder kept as the
 * container's tag. Per-row selection lives in a static position-to-Boolean map, which the
 * constructor fills with false and each bind copies into the row's CheckBox. The confirmation
 * state is shown through a SysCode.getCode lookup, and each row's second half is collected in
 * mArrayListMovable.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;

import java.util.ArrayList;
import java.util.HashMap;

public class SellProductAdapter extends BaseAdapter {

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ArrayList<Product> sellProducts;
	private Context context;

	/**
	 * The map is static, so all instances share it. Constructing another adapter replaces it and
	 * clears every selection.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	/**
	 * sellProducts must be non-null because its size is read. For example, 4 products give keys 0
	 * to 3, all set to false.
	 */
	public SellProductAdapter(ArrayList<Product> sellProducts, Context context) {
		this.sellProducts = sellProducts;
		this.context = context;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < sellProducts.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replaces the map shared by all instances. Every position that getView binds needs an entry,
	 * because the value is unboxed there.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SellProductAdapter.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		return sellProducts == null ? 0 : sellProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return sellProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		LinearLayout linear = new LinearLayout(context);
		// Rows are built only when no recycled view is offered. The context must be an Activity,
		// because of the inflater casts.
		if (convertView == null) {
			linear.setOrientation(LinearLayout.HORIZONTAL);

			View convertViewFix = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.activity_query_sell_product_listview_gd,
							parent, false);
			View convertViewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.activity_query_sell_product_listview_hd,
							parent, false);
			linear.addView(convertViewFix);
			linear.addView(convertViewMovable);

			viewHolder = new ViewHolder();
			viewHolder.xz = (CheckBox) linear.findViewById(R.id.cb_Select);
			viewHolder.txt_cpmc = (TextView) linear.findViewById(R.id.txt_cpmc);
			viewHolder.txt_xzdm = (TextView) linear.findViewById(R.id.txt_xzdm);
			viewHolder.txt_ygmje = (TextView) linear
					.findViewById(R.id.txt_ygmje);
			viewHolder.txt_bz = (TextView) linear.findViewById(R.id.txt_bz);
			viewHolder.txt_cjsj = (TextView) linear.findViewById(R.id.txt_cjsj);
			viewHolder.txt_cjr = (TextView) linear.findViewById(R.id.txt_cjr);
			viewHolder.txt_tbsh = (TextView) linear.findViewById(R.id.txt_tbsh);
			viewHolder.txt_qrzt = (TextView) linear.findViewById(R.id.txt_qrzt);
			viewHolder.txt_qrje = (TextView) linear.findViewById(R.id.txt_qrje);
			viewHolder.txt_qrsj = (TextView) linear.findViewById(R.id.txt_qrsj);
			convertView = linear;
			convertView.setTag(viewHolder);
		} else {
			linear = (LinearLayout) convertView;
			viewHolder = (ViewHolder) linear.getTag();
		}
		Product sellProduct = sellProducts.get(position);
		// Unboxing throws NullPointerException when the map lacks this position, for example after
		// setIsSelected with a smaller map.
		viewHolder.xz.setChecked(getIsSelected().get(position));
		viewHolder.txt_cpmc.setText(sellProduct.getRISKNAME());
		viewHolder.txt_xzdm.setText(sellProduct.getPRODUCTID());
		// Fields are filled by getter, not by id name: txt_ygmje takes getCONFIRMAMT, while
		// txt_qrje below takes getGMJE.
		viewHolder.txt_ygmje.setText(sellProduct.getCONFIRMAMT());
		viewHolder.txt_bz.setText(sellProduct.getMEMO());
		viewHolder.txt_cjsj.setText(sellProduct.getCREATEDATE());
		viewHolder.txt_cjr.setText(sellProduct.getCREATOR());
		viewHolder.txt_tbsh.setText(sellProduct.getTBDH());
		// A null lookup for the confirm state blanks the field, so a recycled row never shows the
		// previous product's state. getCode is called once to test and again to display.
		if (SysCode.getCode("FIN_LEADOPPPRODUCTS_CONFIRMSTAT",
				sellProduct.getCONFIRMSTATE()) != null) {
			viewHolder.txt_qrzt.setText(SysCode.getCode(
					"FIN_LEADOPPPRODUCTS_CONFIRMSTAT",
					sellProduct.getCONFIRMSTATE()).toString());
		} else {
			viewHolder.txt_qrzt.setText("");
		}
		viewHolder.txt_qrje.setText(sellProduct.getGMJE());
		viewHolder.txt_qrsj.setText(sellProduct.getCONFIRMDATE());

		// Even positions get thingray and odd ones finadiagnosisbackground. This is set on every
		// bind because rows are recycled.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// This runs on every bind; a recycled row's view is already in the list and not added again.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	public static class ViewHolder {
		public CheckBox xz;
		public TextView txt_cpmc;
		public TextView txt_xzdm;
		public TextView txt_ygmje;
		public TextView txt_bz;
		public TextView txt_cjsj;
		public TextView txt_cjr;
		public TextView txt_tbsh;
		public TextView txt_qrzt;
		public TextView txt_qrje;
		public TextView txt_qrsj;
	}
}
