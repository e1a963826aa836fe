/*
 * Binds payout records to rows made of two layouts side by side, a fixed part and a movable part,
 * inside a horizontal LinearLayout. When a row is first created, its movable child is collected in
 * the public mArrayListMovable list, so other code can reach every movable part at once. Recycled
 * rows are reused through a cast and the holder tag, and ten text fields are refilled from the
 * record on every bind. Tapping the payment-type field shows that field's text in a toast. The
 * context must be an Activity, because inflation uses its layout inflater.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.LingQuInfo;

import java.util.ArrayList;
import java.util.List;

public class LingQuInfoAdapter extends BaseAdapter {

	private Context context;
	private List<LingQuInfo> list;
	
	/**
	 * Holds the movable child of each row view this adapter has built, one entry per row view.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public LingQuInfoAdapter(List<LingQuInfo> list, Context context) {
		this.list = list;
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
	
	/**
	 * Caches the ten text views of one row so that rebinding skips findViewById.
	 */
	static class ViewHolder {
		TextView tvsfhm;
		TextView tvzrbm;
		TextView tvjfzrbm;
		TextView tvjfzrlx;
		TextView tvjfje;
		TextView tvyfrq;
		TextView tvywhxrq;
		TextView tvcwdzrq;
		TextView tvbclzrq;
		TextView tvsfst;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Built on every call, but used only when there is no recycled view; otherwise the
		// recycled row replaces it below.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);

		if (convertView == null) {

			// The cast throws ClassCastException if the context is not an Activity; inflating with
			// parent and false takes the parent's layout params without attaching the view.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xushou_lingqu_gd, parent, false);
			
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xushou_lingqu_hd, parent, false);
			
			// The order matters: the fixed part becomes child 0 and the movable part child 1,
			// which getChildAt(1) relies on below.
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			// findViewById searches both children, so these ids may sit in either layout.
			holder.tvsfhm = (TextView) view.findViewById(R.id.tvsfhm);
			holder.tvzrbm = (TextView) view.findViewById(R.id.tvzrbm);
			holder.tvjfzrbm = (TextView) view.findViewById(R.id.tvjfzrbm);
			holder.tvjfzrlx = (TextView) view.findViewById(R.id.tvjfzrlx);
			holder.tvjfje = (TextView) view.findViewById(R.id.tvjfje);
			holder.tvyfrq = (TextView) view.findViewById(R.id.tvyfrq);
			holder.tvywhxrq = (TextView) view.findViewById(R.id.tvywhxrq);
			holder.tvcwdzrq = (TextView) view.findViewById(R.id.tvcwdzrq);
			holder.tvbclzrq = (TextView) view.findViewById(R.id.tvbclzrq);
			holder.tvsfst = (TextView) view.findViewById(R.id.tvsfst);
			convertView = view;
			convertView.setTag(holder);
			
		} else {
			// This cast holds because every row this adapter creates is a LinearLayout.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Declared final so the click listener below can capture the record.
		final LingQuInfo lq = list.get(position);
		holder.tvsfhm.setText(lq.getSsfhm());
		holder.tvzrbm.setText(lq.getSzrbm());
		holder.tvjfzrbm.setText(lq.getSjfzrbm());
		holder.tvjfzrlx.setText(lq.getSjfzrlx());
		holder.tvjfje.setText(lq.getSjfje());
		holder.tvyfrq.setText(lq.getSyfrq());
		holder.tvywhxrq.setText(lq.getSywhxrq());
		holder.tvcwdzrq.setText(lq.getScwdzrq());
		holder.tvbclzrq.setText(lq.getSbclzrq());
		holder.tvsfst.setText(lq.getSsfst());
		
		// A new listener is set on each bind and replaces the old one, so a recycled row toasts
		// its current record's value.
		holder.tvjfzrlx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, lq.getSjfzrlx(), 1000).show();
			}
		});

		// The alternating colours are set in both branches, so a recycled row never keeps the
		// colour of its earlier position.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Added once per row view; a recycled row's view is already in the list and not added again.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}

		return convertView;
	}
}
