package com.sylevel.adapter.ydadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;

import java.util.ArrayList;

/**
 * 产品选择列表：险种代码、险种名称、销售起止日期。
 */
public class ProductChoiceAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Product> list;

	public ProductChoiceAdapter(Context context, ArrayList<Product> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.product_info_list, null);
			holder = new ViewHolder();
			holder.tv_riskcode = (TextView) convertView.findViewById(R.id.txt_pc_riskcode);
			holder.tv_riskname = (TextView) convertView.findViewById(R.id.txt_pc_riskname);
			holder.tv_startsaledate = (TextView) convertView.findViewById(R.id.txt_pc_startsaledate);
			holder.tv_endsaledate = (TextView) convertView.findViewById(R.id.txt_pc_endsaledate);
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
		holder.tv_riskcode.setText(product.getRISKCODE());
		holder.tv_riskname.setText(product.getRISKNAME());
		holder.tv_startsaledate.setText(product.getSTARTSALEDATE());
		holder.tv_endsaledate.setText(product.getENDSALEDATE());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_riskcode;//险种代码
		TextView tv_riskname;//险种名称
		TextView tv_startsaledate;//开始销售日期
		TextView tv_endsaledate;//停止销售日期
	}
}
