/*
 * Builds each policy search result row from two inflated layouts placed side by side in a
 * horizontal LinearLayout, and fills them from the BDSearchEntity at that position. Status and
 * payment-type codes are turned into labels through SysCode lookups, with a blank or the raw code
 * shown when a lookup finds nothing. The policy-number and applicant fields are underlined and
 * open ThreeMenuActivity or SecondDimensionActivity with the row's ContNo or CustNo. The second
 * child of every distinct row is collected in mArrayListMovable, which callers read as a public
 * list. The context must be an Activity, since it is cast to one to inflate layouts and start
 * activities.
 */
package com.sylevel.adapter.ydadapter;

import android.annotation.SuppressLint;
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
import com.sylevel.activity.ydactivity.SecondDimensionActivity;
import com.sylevel.activity.ydactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.BDSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class BDSearchAdapter extends BaseAdapter {

	/**
	 * Holds the second child (the bdsearch_hd part) of each distinct row returned by getView,
	 * without duplicates; it only grows.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private List<BDSearchEntity> list;
	private Context context;

	public BDSearchAdapter(Context context,
			List<BDSearchEntity> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the adapter can be built before data arrives.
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

	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView,
                        ViewGroup parent) {
		// A fresh row is always allocated, but when convertView is given it is replaced by the
		// recycled row, and only a new row gets the two inflated halves.
		LinearLayout linearLayout = new LinearLayout(context.getApplicationContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.bdsearch_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater().inflate(
					R.layout.bdsearch_hd, parent, false);
			linearLayout.addView(viewFix);
			linearLayout.addView(viewMovable);

		} else {
			// A recycled row already carries both halves and its ViewHolder tag from an earlier
			// call.
			linearLayout = (LinearLayout) convertView;
		}

		ViewHolder holder = (ViewHolder) linearLayout.getTag();
		// Lookups run once per row; the underline flag is ORed onto the paint, so the other paint
		// flags are kept.
		if (holder == null) {
			holder = new ViewHolder();
			holder.bdh = (TextView) linearLayout.findViewById(R.id.tvbdh);
			holder.bdh.getPaint().setFlags(holder.bdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tbr = (TextView) linearLayout.findViewById(R.id.tvbdtbr);
			holder.tbr.getPaint().setFlags(holder.tbr.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.bbr = (TextView) linearLayout.findViewById(R.id.tvbdbbr);
			holder.tbrgx = (TextView) linearLayout.findViewById(R.id.tvbdytbrgx);
			holder.zxxz = (TextView) linearLayout.findViewById(R.id.tvbdzxxz);
			holder.zxbe = (TextView) linearLayout.findViewById(R.id.tvbdzxbe);
			holder.bfhj = (TextView) linearLayout.findViewById(R.id.tvbdbfhj);
			
			holder.bdzt = (TextView) linearLayout.findViewById(R.id.tvbdzt);
			holder.cbrq = (TextView) linearLayout.findViewById(R.id.tvbdcbrq);
			holder.jfdyr = (TextView) linearLayout.findViewById(R.id.tvbdjfdyr);
			holder.jfqx = (TextView) linearLayout.findViewById(R.id.tvbdjfqx);
			holder.jfcs = (TextView) linearLayout.findViewById(R.id.tvbdjfcs);
			holder.jflx = (TextView) linearLayout.findViewById(R.id.tvbdjflx);
			linearLayout.setTag(holder);

		}
		holder.bdh.setText(list.get(position).getBDH());
		holder.tbr.setText(list.get(position).getTbName());
		holder.bbr.setText(list.get(position).getBbName());

		holder.tbrgx.setText(list.get(position).getYtbrgx());
		holder.zxxz.setText(list.get(position).getZxxz());
		holder.zxbe.setText(list.get(position).getZxbe());
		holder.bfhj.setText(list.get(position).getBfhj());
		
		// Blank text is set on a failed lookup so a recycled row does not keep the previous
		// policy's status.
		if (SysCode.getCode("FIN_CONTSTATE_FLAG", list.get(position).getBdzt()) != null) {
			holder.bdzt.setText(SysCode.getCode("FIN_CONTSTATE_FLAG", list.get(position).getBdzt()).toString());
		} else {
			holder.bdzt.setText("");
		}
		
		holder.cbrq.setText(list.get(position).getCbrq());
		// A payment type of "0" hides the due date; any other value, including null, shows
		// getJfdyr().
		if ("0".equals(list.get(position).getJflx())) {
			holder.jfdyr.setText("");
		} else {
			holder.jfdyr.setText(list.get(position).getJfdyr());
		}
		holder.jfqx.setText(list.get(position).getJfqx());
		holder.jfcs.setText(list.get(position).getJfcs());
		String spriTmp =list.get(position).getJflx();
		SysCode sysCodeId1 =SysCode.getCode("FIN_CONTSTATE_FLAG",spriTmp);
		SysCode sysCodeId2 =SysCode.getCode("FIN_PAYINTV_FLAG",spriTmp);
		// The FIN_PAYINTV_FLAG label is shown when one exists for the code; otherwise the raw
		// getJflx() value is shown.
		holder.jflx.setText(sysCodeId2!=null?sysCodeId2.toString():list.get(position).getJflx());
		
		// Listeners are set again on every bind because they capture position, so a recycled row
		// opens the item it now shows.
		holder.bdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(context,
						ThreeMenuActivity.class);
				intent.putExtra("ContNo", list.get(position).getBDH());
				((Activity) context).startActivity(intent);

			}
		});
		holder.tbr.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								SecondDimensionActivity.class);
						intent.putExtra("CustNo", list.get(position).getAcccustno());
						((Activity) context).startActivity(intent);
					}
				});
		// The row's second child is appended once per distinct view; rebinding a recycled row does
		// not append it again.
		if (!mArrayListMovable.contains(linearLayout.getChildAt(1))) {
			mArrayListMovable.add(linearLayout.getChildAt(1));
		}

		return linearLayout;
	}

	/**
	 * Cached on the row's tag so findViewById runs only when a row is first built.
	 */
	private static class ViewHolder {

		public TextView bdh; // 保单号码
		public TextView tbr; // 投保人
		public TextView bbr; // 被保人
		public TextView tbrgx; // 投保人关系
		public TextView zxxz; // 主险险种
		public TextView zxbe; // 主险保额
		public TextView bfhj; // 缴费合计
		
		public TextView bdzt; //保单状态
		public TextView cbrq; // 承保日期
		public TextView jfdyr; // 缴费到约日
		public TextView jfqx; // 缴费期限
		public TextView jfcs; // 缴费次数
		public TextView jflx; // 缴费类型
	}

}
