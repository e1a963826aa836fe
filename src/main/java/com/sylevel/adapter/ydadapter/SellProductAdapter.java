/*
 * Supplies the rows for a list of Product items. Each row is a fixed layout and a movable layout
 * side by side in a horizontal LinearLayout, and the movable half of every row view is gathered
 * into mArrayListMovable. Checkbox state is kept in the static isSelected map, keyed by position.
 * The constructor refills that map with false for each product, getView reads from it, and all
 * instances share it through the static accessors. getView caches the views in a tagged
 * ViewHolder, binds the product fields, and turns the confirm-state code into text through SysCode
 * before alternating the background colour.
 */
package com.sylevel.adapter.ydadapter;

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
	// 定义内部类ViewHolder
	public static class ViewHolder {
		/**
		 * The holder is public so code outside can reach a row's checkbox and fields through the
		 * row tag.
		 */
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

	/**
	 * Holds the movable half, at child index 1, of each row view created; getView appends it at
	 * the end.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ArrayList<Product> sellProducts;
	private Context context;
	/**
	 * Maps each position to its checked state. getView unboxes the value, so each position it
	 * shows needs an entry.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SellProductAdapter.isSelected = isSelected;
	}

	/**
	 * sellProducts must be non-null, since its size is read, and context must be an Activity for
	 * getView. Each construction replaces the shared map: two products give {0=false, 1=false}.
	 */
	public SellProductAdapter(ArrayList<Product> sellProducts, Context context) {
		this.sellProducts = sellProducts;
		this.context = context;
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		for (int i = 0; i < sellProducts.size(); i++) {
			getIsSelected().put(i, false);
		}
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

	// 赋值
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The container becomes the row root only when convertView is null.
		LinearLayout view = new LinearLayout(context);// 整体布局
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// Adding the fixed half first leaves the movable half at child index 1.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_product_listview_gd, parent,
					false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.activity_query_sell_product_listview_hd,
							parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			holder.xz = (CheckBox) view.findViewById(R.id.cb_Select);
			holder.txt_cpmc = (TextView) view.findViewById(R.id.txt_cpmc);
			holder.txt_xzdm = (TextView) view.findViewById(R.id.txt_xzdm);
			holder.txt_ygmje = (TextView) view.findViewById(R.id.txt_ygmje);
			holder.txt_bz = (TextView) view.findViewById(R.id.txt_bz);
			holder.txt_cjsj = (TextView) view.findViewById(R.id.txt_cjsj);
			holder.txt_cjr = (TextView) view.findViewById(R.id.txt_cjr);
			holder.txt_tbsh = (TextView) view.findViewById(R.id.txt_tbsh);
			holder.txt_qrzt = (TextView) view.findViewById(R.id.txt_qrzt);
			holder.txt_qrje = (TextView) view.findViewById(R.id.txt_qrje);
			holder.txt_qrsj = (TextView) view.findViewById(R.id.txt_qrsj);

			convertView = view;
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}

		Product scEntity = sellProducts.get(position);
		// Restores this position's checked state, because a recycled checkbox keeps the previous
		// row's state.
		holder.xz.setChecked(getIsSelected().get(position));
		holder.txt_cpmc.setText(scEntity.getRISKNAME());
		holder.txt_xzdm.setText(scEntity.getPRODUCTID());
		holder.txt_ygmje.setText(scEntity.getCONFIRMAMT());
		holder.txt_bz.setText(scEntity.getMEMO());
		holder.txt_cjsj.setText(scEntity.getCREATEDATE());
		holder.txt_cjr.setText(scEntity.getCREATOR());
		holder.txt_tbsh.setText(scEntity.getTBDH());
		// A confirm-state code with no SysCode entry shows empty text, clearing what a recycled
		// row held.
		if (SysCode.getCode("FIN_LEADOPPPRODUCTS_CONFIRMSTAT",
				scEntity.getCONFIRMSTATE()) != null) {
			holder.txt_qrzt
					.setText(SysCode.getCode(
							"FIN_LEADOPPPRODUCTS_CONFIRMSTAT",
							scEntity.getCONFIRMSTATE()).toString());
		} else {
			holder.txt_qrzt.setText("");
		}
		holder.txt_qrje.setText(scEntity.getGMJE());
		holder.txt_qrsj.setText(scEntity.getCONFIRMDATE());

		// 设置隔行变色
		if (position % 2 == 0) {
			// Even positions get thingray and odd positions the other colour, reset on every call
			// for recycled rows.
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Appended once per row view; recycled rows are already in the list.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}

		return convertView;
	}
}
