/*
 * Shows complaint records as rows made of two inflated parts side by side in a horizontal
 * LinearLayout: a fixed part from complaint_gd and a movable part from complaint_hd. Sixteen text
 * views are found once per row and kept in the layout's tag, and each bind copies the record's
 * fields into them, turning the sex code into text through SysCode. Tapping the bdh view opens
 * ThreeMenuActivity and tapping the tbr view opens SecondDimensionActivity. The second child of
 * every row is collected in mArrayListMovable.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.SecondDimensionActivity;
import com.sylevel.activity.gyactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.ComplaintEntity;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseAdapter {
	List<ComplaintEntity> list;
	/**
	 * Holds the movable part of each distinct row view, in the order rows were first bound;
	 * nothing in this class removes entries.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private Context context;
	public ComplaintAdapter(List<ComplaintEntity> list,Context context) {
		this.list = list;
		this.context=context;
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
		final ViewHolder holder;
	    // A fresh container is made on every call; when convertView is supplied it replaces this
	    // one below, and this one goes unused.
	    LinearLayout linear = new LinearLayout(context.getApplicationContext());
		linear.setOrientation(LinearLayout.HORIZONTAL);
		View viewFix =null;
		View viewMovable=null;
		if (convertView == null) {
			// The context must be an Activity for these casts; inflating with parent and false
			// takes layout params from the parent without attaching the view.
			viewFix = ((Activity)context).getLayoutInflater().inflate(R.layout.complaint_gd, parent, false);
			viewMovable =((Activity)context).getLayoutInflater().inflate(R.layout.complaint_hd, parent, false);
			linear.addView(viewFix);
			linear.addView(viewMovable);
		}else{
			linear=(LinearLayout) convertView;
		}
		// The holder is read from the tag rather than tied to the branch above: a new container
		// has no tag yet, so its views are found and stored, while a recycled one returns the
		// holder set on its first bind.
		ViewHolder holder1 = (ViewHolder)linear.getTag();
		if (holder1 == null) {
		holder = new ViewHolder();
		holder.bdh = (TextView)linear.findViewById(R.id.tvtsbdh);
		holder.tbr = (TextView)linear.findViewById(R.id.tvtstbr);
		holder.zxxz = (TextView)linear.findViewById(R.id.tvzxxz);
		holder.zxbe = (TextView)linear.findViewById(R.id.tvzxbe);
		holder.bfhj = (TextView)linear.findViewById(R.id.tvbfhj);
		holder.jfdyr = (TextView)linear.findViewById(R.id.tvjfdyr);
		holder.jfqx = (TextView)linear.findViewById(R.id.tvjfqx);
		holder.jfcs = (TextView)linear.findViewById(R.id.tvyjcs);
		holder.tsrq = (TextView)linear.findViewById(R.id.tvtsrq);
		holder.tsnr = (TextView)linear.findViewById(R.id.tvtsnr);
		holder.tsrxm = (TextView)linear.findViewById(R.id.tvtsrxm);
		holder.tsrxb = (TextView)linear.findViewById(R.id.tvtsrxb);
		holder.tsrlb = (TextView)linear.findViewById(R.id.tvtsrlb);
		holder.tsrsjh = (TextView)linear.findViewById(R.id.tvtsrsjh);
		holder.jarq = (TextView)linear.findViewById(R.id.tvjarq);
		holder.slyj = (TextView)linear.findViewById(R.id.tvslyj);
		linear.setTag(holder);
		}else{
		 holder = holder1;	
		}

		holder.bdh.setText(list.get(position).getBDH());
		holder.tbr.setText(list.get(position).getTBR());
		holder.zxxz.setText(list.get(position).getZxxz());
		holder.zxbe.setText(list.get(position).getZxbe());
		holder.bfhj.setText(list.get(position).getBfhj());
		holder.jfdyr.setText(list.get(position).getJfdyr());
		holder.jfqx.setText(list.get(position).getJfqx());
		holder.jfcs.setText(list.get(position).getJfcs());
		holder.tsrq.setText(list.get(position).getTsrq());
		holder.tsnr.setText(list.get(position).getTsnr());
		holder.tsrxm.setText(list.get(position).getTsrxm());
		// The same code table and value are looked up twice; a null result blanks the field so a
		// recycled row does not show the previous record's value.
		if (SysCode.getCode("FIN_XContacts_Sex",
				list.get(position).getTsrxb()) != null) {
			holder.tsrxb.setText(SysCode.getCode(
					"FIN_XContacts_Sex", list.get(position).getTsrxb())
					.toString());
		}else{
			holder.tsrxb.setText("");
		}
		holder.tsrlb.setText(list.get(position).getTsrlb());
		holder.tsrsjh.setText(list.get(position).getTsrsjh());
		holder.jarq.setText(list.get(position).getJarq());
		holder.slyj.setText(list.get(position).getSlyj());

		// Both listeners are replaced on each bind and call list.get(position) when clicked, so
		// they act on the element at that position at click time; ContNo carries the bdh value and
		// CustNo carries the record's AcccustNo.
		holder.bdh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ThreeMenuActivity.class);
				intent.putExtra("ContNo",list.get(position).getBDH());
				((Activity)context).startActivity(intent);
				
			}
		});
		holder.tbr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SecondDimensionActivity.class);
				intent.putExtra("CustNo",list.get(position).getAcccustNo());
				((Activity)context).startActivity(intent);				
			}
		});
		
		// Appended once per row view, so a recycled row is not added again.
		View movable = linear.getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return linear;
	}

	private static class ViewHolder {
		public TextView bdh;
		public TextView tbr;
		public TextView zxxz;
		public TextView zxbe;
		public TextView bfhj;
		public TextView jfdyr;
		public TextView jfqx;
		public TextView jfcs;
		public TextView tsrq;
		public TextView tsnr;
		public TextView tsrxm;
		public TextView tsrxb;
		public TextView tsrlb;
		public TextView tsrsjh;
		public TextView jarq;
		public TextView slyj;
	}

}
