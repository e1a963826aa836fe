/*
 * Shows individual customers' application data in rows made of the shared fixed layout and a
 * separate scrollable layout, caching six text views in a ViewHolder on the row tag. Sex and
 * ID-type codes become display text through SysCode lookups, which fall back to an empty string
 * when no code matches. The mobile number comes from the contact-address list when that list has
 * entries, and from the row's own record otherwise.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.gjbk.ZaiXianTouBaoBussiness;
import com.sylevel.bussiness.sys.SysCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人客户在线投保适配器
 */
public class ZaiXianTouBaoAdapterGR extends BaseAdapter {

	private List<ZaiXianTouBaoBussiness> list;
	private List<ZaiXianTouBaoBussiness> listdz; // 联系地址列表
	private Context context;
	/**
	 * Holds child 1, the scrollable half, of each row view that getView produces; the contains
	 * check there adds each view only once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public ZaiXianTouBaoAdapterGR(List<ZaiXianTouBaoBussiness> list,
			List<ZaiXianTouBaoBussiness> listdz, Context context) {
		this.list = list;
		this.listdz = listdz;
		this.context = context;

	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZaiXianTouBaoBussiness zxtb = this.list.get(position);
		LinearLayout view = new LinearLayout(this.context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// 获得定格布局和可滑动布局
			View viewFix = ((Activity) this.context).getLayoutInflater().inflate(R.layout.zxtb_listview_gd, parent, false);
			View viewMovable = ((Activity) this.context).getLayoutInflater().
					inflate(R.layout.zxtb_listview_hd_gy, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// The fixed layout is the same one ZaiXianTouBaoAdapter uses, so the name goes into
			// the view with id tvhxkhh and the sex into the view with id tvkhxm.
			holder.tvkhxm = (TextView) view.findViewById(R.id.tvhxkhh);
			holder.tvxb = (TextView) view.findViewById(R.id.tvkhxm);
			holder.tvcsrq = (TextView) view.findViewById(R.id.tvcsrq);
			holder.tvzjlx = (TextView) view.findViewById(R.id.tvzjlx);
			holder.tvzjhm = (TextView) view.findViewById(R.id.tvzjhm);
			holder.tvyddh = (TextView) view.findViewById(R.id.tvyddh);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}

		// 客户姓名
		holder.tvkhxm.setText(zxtb.getSkhxm());

		// 性别
		SysCode syscode = SysCode.getCode("FIN_XContacts_Sex", zxtb.getSxb());
		// Writing an empty string when the lookup fails keeps a recycled row from showing the
		// previous row's value.
		if (syscode != null) {
			holder.tvxb.setText(syscode.toString());
		} else {
			holder.tvxb.setText("");
		}
		// 出生日期
		holder.tvcsrq.setText(zxtb.getSsr());

		// 证件类型
		syscode = SysCode.getCode("FIN_IDTYPE_CODE", zxtb.getSzjlx());
		if (syscode != null) {
			holder.tvzjlx.setText(syscode.toString());
		} else {
			holder.tvzjlx.setText("");
		}

		// 证件号码
		holder.tvzjhm.setText(zxtb.getSzjhm());

		// 移动电话
		if (this.listdz != null && this.listdz.size() != 0) {
			holder.tvyddh.setText(this.listdz.get(0).getSyddh());
		} else {
			holder.tvyddh.setText(zxtb.getSyddh());
		}

		view.setBackgroundResource(R.drawable.greadtextview_bg);
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		if (!this.mArrayListMovable.contains(view.getChildAt(1))) {
			this.mArrayListMovable.add((view.getChildAt(1)));
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvkhxm;// 客户姓名
		TextView tvcsrq; // 出生日期
		TextView tvzjlx; // 证件类型
		TextView tvzjhm; // 证件号码
		TextView tvxb;// 性别
		TextView tvyddh;// 移动电话
	}
}
