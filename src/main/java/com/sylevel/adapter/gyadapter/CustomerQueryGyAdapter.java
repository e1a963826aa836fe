/*
 * Builds list rows for customer search records, each a horizontal LinearLayout holding a fixed
 * part from customerquery_gd and a movable part from customersearch_hd. The row's text views are
 * found once and kept in a ViewHolder tag; each bind fills name, phones, source, sex and dates,
 * mapping sex and source through SysCode, and adds the row's movable part to mArrayListMovable.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;

import java.util.ArrayList;
import java.util.List;

//客户查询 个贷 界面的 listview的适配器
public class CustomerQueryGyAdapter extends BaseAdapter{
	private Context context;
	private List<CustomerSearchEntity> list;
	/**
	 * The context must be an Activity, since getView casts it to get the layout inflater.
	 */
	public CustomerQueryGyAdapter(Context context, List<CustomerSearchEntity> list) {
		this.context =context;
		this.list = list;
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	/**
	 * Public list of distinct movable parts, one per row view built, kept across binds; it grows
	 * as new rows are created and is not cleared anywhere in this class.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new layout is made on every call; when a recycled row arrives, it is replaced by that
		// row, and the two parts are added only for a fresh one.
		LinearLayout v = new LinearLayout(context.getApplicationContext());
		v.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.customerquery_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.customersearch_hd, parent, false);
			v.addView(viewFix);
			v.addView(viewMovable);
		} else {
			v = (LinearLayout) convertView;
		}

		//优化系统，缓存控件
		ViewHolder holder = (ViewHolder) v.getTag();
		// A fresh row has no tag yet, so its holder is built here; a recycled row returns the
		// holder set on its first bind.
		if (holder == null) {
			holder = new ViewHolder();
			holder.custName = (TextView) v.findViewById(R.id.tvkhcxcustname);
			holder.sex = (TextView) v.findViewById(R.id.tvKHCXSex);
			holder.moblie = (TextView) v.findViewById(R.id.tvKHCXmobile);

			holder.dwdh = (TextView) v.findViewById(R.id.tvKHCXdwdh);
			holder.jtdh = (TextView) v.findViewById(R.id.tvKHCXjtdh);
			holder.khly = (TextView) v.findViewById(R.id.tvKHCXkhly);
			holder.cjsj = (TextView) v.findViewById(R.id.tvKHCXcjsj);
			holder.zhxgsj = (TextView) v.findViewById(R.id.tvKHCXzhxgsj);
			v.setTag(holder);
		}




		holder.custName.setText(list.get(position).getCustName());
		// Sex and source are looked up twice each, once to test for null and once for the text; a
		// null result clears the cell.
		if (SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()) != null) {
			holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()).toString());
		} else {
			holder.sex.setText("");
		}
		holder.moblie.setText(list.get(position).getMobile());
		holder.dwdh.setText(list.get(position).getDWDH());
		holder.jtdh.setText(list.get(position).getJTDH());
		if (SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()) != null) {
			holder.khly.setText(SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()).toString());
		} else {
			holder.khly.setText("");
		}
		holder.cjsj.setText(list.get(position).getCreateTime());
		holder.zhxgsj.setText(list.get(position).getMod_date());

		// Child 1 is the customersearch_hd part, because it was added second; each row's part is
		// added to the list only once.
		if (!mArrayListMovable.contains(v.getChildAt(1))) {
			mArrayListMovable.add(v.getChildAt(1));
		}
		return v;
	}

	public static class ViewHolder {
		public TextView custName; //客户姓名
		public TextView sex; //性別
		public TextView moblie; //手機
		public TextView dwdh; //單位電話
		public TextView jtdh; //家庭電話
		public TextView cjsj; //創建時間
		public TextView zhxgsj; //最後修改時間
		public TextView khly; //客戶来源
	}


}
