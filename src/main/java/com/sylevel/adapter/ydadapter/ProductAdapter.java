package com.sylevel.adapter.ydadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 线索处置界面的产品列表。选中状态按位置记在静态表 isSelected 中，界面点击行时切换 cb_select。
 */
public class ProductAdapter extends BaseAdapter {
	private ArrayList<Product> list;
	private Context context;
	// 每次新建适配器时重建，每个位置都有一项
	private static HashMap<Integer, Boolean> isSelected;

	public ProductAdapter(ArrayList<Product> list, Context context) {
		this.list = list;
		this.context = context;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.product_cd_info_list, null);
			holder = new ViewHolder();
			holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_Select);
			holder.txt_cpmc = (TextView) convertView.findViewById(R.id.txt_cpmc);
			holder.txt_xzdm = (TextView) convertView.findViewById(R.id.txt_xzdm);
			holder.txt_ygmje = (TextView) convertView.findViewById(R.id.txt_ygmje);
			holder.txt_bz = (TextView) convertView.findViewById(R.id.txt_bz);
			holder.txt_cjsj = (TextView) convertView.findViewById(R.id.txt_cjsj);
			holder.txt_cjr = (TextView) convertView.findViewById(R.id.txt_cjr);
			holder.txt_tbsh = (TextView) convertView.findViewById(R.id.txt_tbsh);
			holder.txt_qrzt = (TextView) convertView.findViewById(R.id.txt_qrzt);
			holder.txt_qrje = (TextView) convertView.findViewById(R.id.txt_qrje);
			holder.txt_qrsj = (TextView) convertView.findViewById(R.id.txt_qrsj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//改变每一行的背景色
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		Product product = list.get(position);
		holder.cb_select.setChecked(isSelected.get(position));
		holder.txt_cpmc.setText(product.getRISKNAME());
		holder.txt_xzdm.setText(product.getPRODUCTID());
		holder.txt_ygmje.setText(product.getCONFIRMAMT());
		holder.txt_bz.setText(product.getMEMO());
		holder.txt_cjsj.setText(product.getCREATEDATE());
		holder.txt_cjr.setText(product.getCREATOR());
		holder.txt_tbsh.setText(product.getTBDH());
		// 确认状态显示代码表中的名称，无对应时为空
		SysCode syscode_qrzt = SysCode.getCode("FIN_LEADOPPPRODUCTS_CONFIRMSTAT", product.getCONFIRMSTATE());
		if (syscode_qrzt != null) {
			holder.txt_qrzt.setText(syscode_qrzt.toString());
		} else {
			holder.txt_qrzt.setText("");
		}
		holder.txt_qrje.setText(product.getGMJE());
		holder.txt_qrsj.setText(product.getCONFIRMDATE());
		return convertView;
	}

	public static class ViewHolder {
		public CheckBox cb_select;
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
