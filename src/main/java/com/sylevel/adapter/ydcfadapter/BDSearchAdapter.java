/*
 * Binds a list of policy-query entities to list rows, each row a horizontal LinearLayout that
 * holds two inflated views, bdsearch_gd then bdsearch_hd. getView fills a ViewHolder cached in the
 * row's tag, then copies each entity field into its cell. Status and payment-type codes are turned
 * into display text through SysCode lookups. The policy-number and applicant cells open other
 * activities with the row's contract number or customer number. The context is cast to Activity
 * for inflation and for starting screens, so callers must pass an Activity.
 */
package com.sylevel.adapter.ydcfadapter;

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
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.activity.ydcfactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.BDSearchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保单查询adapter
 *
 */
public class BDSearchAdapter extends BaseAdapter {
	
	
	
	/**
	 * getView appends the row's second child, the view inflated from bdsearch_hd, once per
	 * distinct view; rebinding a recycled row does not append it again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	
	private Context context;

	/**
	 * Row data. When null, getCount reports zero rows; getItem and getView index it directly.
	 */
	private List<BDSearchEntity> list;

	public BDSearchAdapter(Context context, List<BDSearchEntity> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout ll = new LinearLayout(context.getApplicationContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		View gd, hd;
		// A new row gets gd first and hd second, so getChildAt(1) at the end is the hd view for
		// rows built here. A recycled convertView is reused as it is and cast to LinearLayout.
		if (convertView == null) {
			gd = ((Activity) context).getLayoutInflater().inflate(
					R.layout.bdsearch_gd, parent, false);
			hd = ((Activity) context).getLayoutInflater().inflate(
					R.layout.bdsearch_hd, parent, false);
			ll.addView(gd);
			ll.addView(hd);
		} else {
			ll = (LinearLayout) convertView;

		}
		// The holder lives in the row's tag, so the findViewById calls and the underline setup run
		// once per row layout. A recycled row only rebinds its text and listeners.
		ViewHolder holder = (ViewHolder) ll.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			//  初始化控件
			holder.bdh = (TextView) ll.findViewById(R.id.tvbdh);
			// The underline is added to the paint flags. It marks the policy number and
			// applicant as the clickable fields.
			holder.bdh.getPaint().setFlags(holder.bdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

			
			holder.tbr = (TextView) ll.findViewById(R.id.tvbdtbr);
			holder.tbr.getPaint().setFlags(holder.tbr.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.bbr = (TextView) ll.findViewById(R.id.tvbdbbr);
			holder.tbrgx = (TextView) ll.findViewById(R.id.tvbdytbrgx);
			holder.zxxz = (TextView) ll.findViewById(R.id.tvbdzxxz);

			holder.zxbe = (TextView) ll.findViewById(R.id.tvbdzxbe);
			holder.bfhj = (TextView) ll.findViewById(R.id.tvbdbfhj);
			holder.bdzt = (TextView) ll.findViewById(R.id.tvbdzt);
			holder.cbrq = (TextView) ll.findViewById(R.id.tvbdcbrq);
			holder.jfdyr = (TextView) ll.findViewById(R.id.tvbdjfdyr);
			holder.jfqx = (TextView) ll.findViewById(R.id.tvbdjfqx);
			holder.jfcs = (TextView) ll.findViewById(R.id.tvbdjfcs);
			holder.jflx = (TextView) ll.findViewById(R.id.tvbdjflx);
			ll.setTag(holder);

		}
		holder.bdh.setText(list.get(position).getBDH());
		holder.tbr.setText(list.get(position).getTbName());
		
		holder.bbr.setText(list.get(position).getBbName());
		holder.tbrgx.setText(list.get(position).getYtbrgx());

		holder.zxxz.setText(list.get(position).getZxxz());

		holder.zxbe.setText(list.get(position).getZxbe());
		holder.bfhj.setText(list.get(position).getBfhj());
		// 保单状态 从缓存获取
		if (SysCode.getCode("FIN_CONTSTATE_FLAG", list.get(position).getBdzt()) != null) {
			holder.bdzt.setText(SysCode.getCode("FIN_CONTSTATE_FLAG",
					list.get(position).getBdzt()).toString());
		} else {
			holder.bdzt.setText("");
		}
		holder.cbrq.setText(list.get(position).getCbrq());
		
		// A jflx of "0" blanks the payment due day. Any other value, including null, shows
		// getJfdyr.
		if("0".equals(list.get(position).getJflx()))
		{
			holder.jfdyr.setText("");
		}
		else
		{
			holder.jfdyr.setText(list.get(position).getJfdyr());
		}
		
		holder.jfqx.setText(list.get(position).getJfqx());
		holder.jfcs.setText(list.get(position).getJfcs());
	
		
		//缴费类型 从缓存获取
		String zzfs_code = list.get(position).getJflx();
		SysCode.getCode("FIN_CONTSTATE_FLAG", zzfs_code);
		// The payment type shows the FIN_PAYINTV_FLAG text when one is found, else the raw code;
		// an unmatched code "9" displays as "9".
		SysCode zzfs_payTerm = SysCode.getCode("FIN_PAYINTV_FLAG", zzfs_code);
		holder.jflx.setText((zzfs_payTerm != null) ? zzfs_payTerm.toString()
				: zzfs_code);
		
		
		
		// Listeners are replaced on every bind and capture the final position, so a recycled row
		// opens the entry it currently shows. The list is read at click time, so it must still
		// hold that index.
		holder.bdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, ThreeMenuActivity.class);
				intent.putExtra("ContNo", list.get(position).getBDH());
				((Activity) context).startActivity(intent);
			}
		});
		
		
		// Passes the row's getAcccustno value under the key "CustNo".
		holder.tbr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, SecondDimensionActivity.class);
				intent.putExtra("CustNo",list.get(position).getAcccustno());
				((Activity) context).startActivity(intent);
			}
		});
		
		

		// The contains check keeps each distinct hd view in the list once, however often its row
		// is rebound.
		if (!mArrayListMovable.contains(ll.getChildAt(1))) {
			mArrayListMovable.add(ll.getChildAt(1));
		}
		return ll;
	}
	
	
	
	/**
	 * Holds one TextView reference per cell, filled once per row layout in getView.
	 */
	private static class ViewHolder {
	  
	    public TextView bdh, tbr, bbr, tbrgx, zxxz,zxbe ,bfhj , bdzt , cbrq, jfdyr,jfqx,jfcs,jflx ;
	}

}
