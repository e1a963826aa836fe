/*
 * Builds two-part rows for a list of ZaiXianTouBaoBussiness records, using the same fixed/movable
 * layout, ViewHolder caching and collection of movable parts as the other adapter here. SysCode
 * lookups turn the sex, ID type and YDCF_IS_ONE codes into display text; the ID type and sex cells
 * fall back to an empty string when no code matches. A non-empty listdz supplies the mobile number
 * for every row. The context must be an Activity, because it is cast to get the inflater.
 */
package com.sylevel.adapter.ydcfadapter;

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

public class ZaiXianTouBaoAdapterGR extends BaseAdapter {

	private List<ZaiXianTouBaoBussiness> list;
	private List<ZaiXianTouBaoBussiness> listdz;
	private Context context;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public ZaiXianTouBaoAdapterGR(List<ZaiXianTouBaoBussiness> list,
			List<ZaiXianTouBaoBussiness> listdz, Context context) {
			
			this.list = list;
			this.listdz = listdz;
			this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The container is built on the application context, while the inflated children come from
		// the Activity's inflater.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		ViewHolder holder = null;

		if (convertView == null) {

			View viewFix = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.zxtb_listview_gd, parent, false);
			
			View viewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.zxtb_listview_hd_ydcf, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);//将超过屏幕的数据放在移动Layout中以方便移动  
			
			holder = new ViewHolder();
			holder.tvkhxm = (TextView) view.findViewById(R.id.tvhxkhh);
			holder.tvxb = (TextView) view.findViewById(R.id.tvkhxm);
			holder.tvcsrq = (TextView) view.findViewById(R.id.tvcsrq);
			holder.tvzjlx = (TextView) view.findViewById(R.id.tvzjlx);
			holder.tvzjhm = (TextView) view.findViewById(R.id.tvzjhm);
			holder.tvyddh = (TextView) view.findViewById(R.id.tvyddh);
			holder.tvydkh = (TextView) view.findViewById(R.id.tvydkh);
			
			convertView = view;
			
			convertView.setTag(holder);
		} else {
			view = (LinearLayout)convertView;
			holder = (ViewHolder)view.getTag();
		}

		ZaiXianTouBaoBussiness zxtb = list.get(position);

		holder.tvkhxm.setText(zxtb.getSkhxm());
		// A null lookup result sets empty text explicitly, so a recycled row never keeps the
		// previous record's label.
		SysCode syscode = SysCode.getCode("FIN_XContacts_Sex", zxtb.getSxb());
		if (syscode != null) {
			holder.tvxb.setText(syscode.toString());
		} else {
			holder.tvxb.setText("");
		}

		holder.tvcsrq.setText(zxtb.getSsr());
		syscode = SysCode.getCode("FIN_IDTYPE_CODE", zxtb.getSzjlx());
		if (syscode != null) {
			holder.tvzjlx.setText(syscode.toString());
		} else {
			holder.tvzjlx.setText("");
		}

		holder.tvzjhm.setText(zxtb.getSzjhm());
		// 手机号取号码栏
		if (listdz == null || listdz.size() == 0) {
			holder.tvyddh.setText(zxtb.getSyddh());
		} else {
			holder.tvyddh.setText(listdz.get(0).getSyddh());
		}
		// If no code matches, the raw isone value is shown as is; a null value gives getCode a
		// null key.
		if (SysCode.getCode("YDCF_IS_ONE", zxtb.getIsone()) != null) {
			holder.tvydkh.setText(SysCode.getCode("YDCF_IS_ONE",
					zxtb.getIsone()).toString());

		} else {
			holder.tvydkh.setText(zxtb.getIsone());
		}
		view.setBackgroundResource(R.drawable.greadtextview_bg);
		
		// Even positions get thingray and odd positions get finadiagnosisbackground; this replaces
		// the drawable set just above.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Index 1 is the scrolling layout added second; it is not appended again when the row is
		// rebound.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}

	/**
	 * Caches the TextViews found for a new row; it is stored as the row's tag and read back when
	 * the row is recycled.
	 */
	static class ViewHolder {
		TextView tvkhxm;
		TextView tvxb;
		TextView tvcsrq;
		TextView tvzjlx;
		TextView tvzjhm;
		TextView tvyddh;
		TextView tvydkh;
	}
}
