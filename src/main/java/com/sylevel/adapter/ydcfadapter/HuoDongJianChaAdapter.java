/*
 * Binds a list of HuoDongJianChaBussiness records to list rows that each hold a fixed part and a
 * movable part, laid side by side in a horizontal LinearLayout. getCount, getItem and getItemId
 * map straight onto the backing list and the position. getView builds a row's two parts only when
 * no recycled row is passed in, and caches their TextViews in a ViewHolder tag. On every call it
 * fills the cells, attaches toast click handlers and sets the alternating background. Each row's
 * movable part is gathered into the public mArrayListMovable, which callers can read.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.yfcfbussiness.glbk.HuoDongJianChaBussiness;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HuoDongJianChaAdapter extends BaseAdapter {
	private List<HuoDongJianChaBussiness> list;
	/**
	 * Must be an Activity, because getView casts it to reach the layout inflater.
	 */
	private Context context;

	public HuoDongJianChaAdapter(List<HuoDongJianChaBussiness> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	/**
	 * Holds child 1 (the movable part) of each returned row. Each row's movable part is added
	 * once; reused rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new container is made on every call, but it only becomes the row when convertView is
		// null; otherwise the recycled row is filled instead.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with the parent and false gives each part layout params from the list
			// without attaching it. Adding the fixed part first makes it child 0 and the movable
			// part child 1, and the getChildAt(1) lookup at the end depends on that order.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.ydcf_huodongjiancha_gd_item, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.ydcf_huodongjiancha_hd_item, parent,
							false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			// findViewById on the container searches both inflated parts, so a cell id may come
			// from either layout.
			holder.tvxh = (TextView) view.findViewById(R.id.xh);
			holder.tvyyqzj = (TextView) view.findViewById(R.id.gl_hdjc_yyqzj);
			holder.tvbmc = (TextView) view.findViewById(R.id.gl_hdjc_bmc);
			holder.tvygbh = (TextView) view.findViewById(R.id.gl_hdjc_yhbh);
			holder.tvygxm = (TextView) view.findViewById(R.id.gl_hdjc_ygxm);
			holder.tvkhxm = (TextView) view.findViewById(R.id.gl_hdjc_khxm);
			holder.tvfwnr = (TextView) view.findViewById(R.id.gl_hdjc_fwnr);
			holder.tvkhgx = (TextView) view.findViewById(R.id.gl_hdjc_khgx);
			holder.tvfwxs = (TextView) view.findViewById(R.id.gl_hdjc_fwxs);
			holder.tvsfxypf = (TextView) view.findViewById(R.id.gl_hdjc_sfxypf);
			holder.tvkhqkjl = (TextView) view.findViewById(R.id.gl_hdjc_khqkjl);
			holder.tvfwcjsj = (TextView) view.findViewById(R.id.gl_hdjc_fwcjsj);
			holder.tvxclxsj = (TextView) view.findViewById(R.id.gl_hdjc_xclxsj);
			convertView = view;
			convertView.setTag(holder);
		} else {
			// A recycled row carries the ViewHolder set when it was built, so none of the lookups
			// are repeated.
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
		// 为每个数据条模块填充内容
		final HuoDongJianChaBussiness buss = list.get(position);
		
		// Row numbers are one-based: position 0 shows "1".
		String xh=String.valueOf(position + 1);
		holder.tvxh.setText(xh);
		holder.tvyyqzj.setText(buss.getYYQZJ());
		holder.tvbmc.setText(buss.getBMC());
		holder.tvygbh.setText(buss.getYGBH());
		holder.tvygxm.setText(buss.getYGXM());
		holder.tvkhxm.setText(buss.getKHXM());
		holder.tvfwnr.setText(buss.getFWNR());
		holder.tvkhgx.setText(buss.getKHGX());
		holder.tvfwxs.setText(buss.getFWXS());
		holder.tvsfxypf.setText(buss.getSFXYPF());
		holder.tvkhqkjl.setText(buss.getKHQKJL());
		// Listeners are set again on every bind, replacing whatever the recycled row held for its
		// previous position. This one captures buss, so it shows the value of the record bound
		// now.
		holder.tvkhqkjl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Toast.makeText(context, buss.getKHQKJL(), Toast.LENGTH_LONG).show();
				
			}
		});
		holder.tvfwcjsj.setText(buss.getFWCJSJ());
		holder.tvxclxsj.setText(buss.getXCLXSJ());
		
		//如果YYQZJ不为空，那么点击之后弹出框显示YYQZJ
		holder.tvyyqzj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The record is fetched from list by position at click time. The toast only
				// appears when StringUtil.isNullOrEmpty reports the value as not empty.
				if(!StringUtil.isNullOrEmpty(list.get(position).getYYQZJ())){
				Toast.makeText(context,list.get(position).getYYQZJ(), 1000).show();
				}
				}
		});
		//如果营业部名称不为空，点击之后，显示营业部名称
		holder.tvbmc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(list.get(position).getBMC())){
				Toast.makeText(context,list.get(position).getBMC(), 1000).show();
				}
			}
		});
		//如果服务内容不为空，点击之后，显示服务内容
		holder.tvfwnr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(list.get(position).getFWNR())){
					Toast.makeText(context,list.get(position).getFWNR(), 1000).show();
					}
				
			}
		});
		// The colour is set on every bind, so a recycled row takes the colour of its new position;
		// for example, position 3 shows row 4 on finadiagnosisbackground.
		if (position % 2 == 0) {
			// 第一，三，五行 , 偶数
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			// 第二，四，六行 , 奇数项
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		View movable = ((ViewGroup) convertView).getChildAt(1);
		// contains scans the whole list. A recycled row's movable part is already stored, so the
		// list grows only when a new row is built.
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}
	static class ViewHolder {
		TextView tvxh; 
		TextView tvyyqzj;
		TextView tvbmc;
		TextView tvygbh;
		TextView tvygxm;
		TextView tvkhxm;
		TextView tvfwnr;
		TextView tvkhgx;
		TextView tvfwxs;//服务形式
		TextView tvsfxypf;
		TextView tvkhqkjl;
		TextView tvfwcjsj;
		TextView tvxclxsj;
	}
}
