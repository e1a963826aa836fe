/*
 * Adapts a list of Product records using the same two-part row as the clue list: a horizontal
 * LinearLayout holds a fixed layout and then a movable one, with a ViewHolder in its tag for
 * reuse. Product fields are copied straight into text views, except the confirm state, which is
 * turned into display text by a SysCode lookup. Checkbox flags sit in a static position-keyed map
 * that the constructor rebuilds, and every movable half is gathered into a public list.
 */
package com.sylevel.adapter.gyadapter;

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
	private ArrayList<Product> sellProducts;
	private Context context;
	/**
	 * Static, so all instances share it, and each new adapter replaces it, dropping the selections
	 * held for the previous one.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * sellProducts must be non-null here even though getCount accepts null. The loop seeds false
	 * for each position; for 2 products it gives {0=false, 1=false}.
	 */
	public SellProductAdapter(ArrayList<Product> sellProducts, Context context) {
		super();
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

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SellProductAdapter.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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

	/**
	 * Inflation happens only when convertView is null. Otherwise the recycled view's holder is
	 * reused and every field is rebound, so nothing from an earlier row remains visible.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);

		// The fixed half is added first, so the movable half is child 1, which the end of getView
		// reads.
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_query_sell_product_listview_gd, parent,
					false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.activity_query_sell_product_listview_hd,
							parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();

			// Ids are searched across both halves through the wrapper, and the first match is
			// kept.
			holder.xz = (CheckBox)view.findViewById(R.id.cb_Select);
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
			

			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		Product sel = sellProducts.get(position);
		// The flag is unboxed, so the map needs an entry for every position shown.
		holder.xz.setChecked(getIsSelected().get(position));
		holder.txt_cpmc.setText(sel.getRISKNAME());
		holder.txt_xzdm.setText(sel.getPRODUCTID());
		holder.txt_ygmje.setText(sel.getCONFIRMAMT());
		holder.txt_bz.setText(sel.getMEMO());
		holder.txt_cjsj.setText(sel.getCREATEDATE());
		holder.txt_cjr.setText(sel.getCREATOR());
		holder.txt_tbsh.setText(sel.getTBDH());
		// A null lookup result clears the status text instead of leaving a recycled row's value.
		if(null!=SysCode.getCode("FIN_LEADOPPPRODUCTS_CONFIRMSTAT", sel.getCONFIRMSTATE())){
			holder.txt_qrzt.setText(SysCode.getCode("FIN_LEADOPPPRODUCTS_CONFIRMSTAT", sel.getCONFIRMSTATE())
					.toString());
		}else{
			holder.txt_qrzt.setText("");
		}
		holder.txt_qrje.setText(sel.getGMJE());
		holder.txt_qrsj.setText(sel.getCONFIRMDATE());
		
		// Even rows get thingray and odd rows finadiagnosisbackground. The color is set on every
		// bind because recycled views keep their last one.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);

		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);

		}
		
		// One entry is added per row view; recycled rows are already in the list.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	public static class ViewHolder {
		public CheckBox xz;
		public TextView txt_cpmc;//产品名称
		public TextView txt_xzdm;//险种代码
		public TextView txt_ygmje;//意向认购金额
		public TextView txt_bz;//备注
		public TextView txt_cjsj;//创建时间
		public TextView txt_cjr;//创建人
		public TextView txt_tbsh;//投保单号
		public TextView txt_qrzt;//确认状态
		public TextView txt_qrje;//购买金额
		public TextView txt_qrsj;//确认时间
	}

}
