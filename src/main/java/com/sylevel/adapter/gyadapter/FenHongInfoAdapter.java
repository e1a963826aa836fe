/*
 * Binds a list of HONGLIInfo records to list rows. Each row joins two inflated layouts,
 * gy_hongli_gd and gy_hongli_hd, side by side in a horizontal LinearLayout and fills seventeen
 * TextViews from the record's getters. A row is built once, with its views cached in a ViewHolder
 * stored as the row's tag, and is reused when the list passes it back as convertView. Each bind
 * also records the row's right-hand half in mArrayListMovable, so callers holding that list can
 * reach every such half built so far. The context must be an Activity, because the layout inflater
 * is taken from it.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.HONGLIInfo;

import java.util.ArrayList;
import java.util.List;

public class FenHongInfoAdapter extends BaseAdapter {
	private List<HONGLIInfo> list;
	private Context context;
	/**
	 * On each getView call, the row's child at index 1 is appended here unless already present.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	public FenHongInfoAdapter(List<HONGLIInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null) {
			// Casting the context to Activity means a non-Activity context fails here with
			// ClassCastException. Passing the parent with attachToRoot false lets the inflater
			// build layout params from the parent without adding the half to the list.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.gy_hongli_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.gy_hongli_hd, parent, false);
			// The order matters: the fixed half becomes child 0 and the movable half child 1,
			// which is the index that mArrayListMovable reads further down.
			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			// findViewById on the wrapper searches both halves, so each id may live in either
			// layout.
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			holder.tvxzhm = (TextView) view.findViewById(R.id.tvxzhm);
			holder.tvxz = (TextView) view.findViewById(R.id.tvxz);
			holder.tvzrhm = (TextView) view.findViewById(R.id.tvzrhm);
			holder.tvzrmc = (TextView) view.findViewById(R.id.tvzrmc);
			holder.tvkjnd = (TextView) view.findViewById(R.id.tvkjnd);
			holder.tvnnfhcs = (TextView) view.findViewById(R.id.tvnnfhcs);
			holder.tvhllb = (TextView) view.findViewById(R.id.tvhllb);
			holder.tvfhl = (TextView) view.findViewById(R.id.tvfhl);
			holder.tvzlfhl = (TextView) view.findViewById(R.id.tvzlfhl);
			holder.tvjbbe = (TextView) view.findViewById(R.id.tvjbbe);
			holder.tvljhlbe = (TextView) view.findViewById(R.id.tvljhlbe);
			holder.tvhlbe = (TextView) view.findViewById(R.id.tvhlbe);
			holder.tvyxbe = (TextView) view.findViewById(R.id.tvyxbe);
			holder.tvhlgbr = (TextView) view.findViewById(R.id.tvhlgbr);
			holder.tvygfprq = (TextView) view.findViewById(R.id.tvygfprq);
			holder.tvsjfprq = (TextView) view.findViewById(R.id.tvsjfprq);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}

		final HONGLIInfo hl = list.get(position);

		holder.tvbdh.setText(hl.getContNo());
		holder.tvxzhm.setText(hl.getPolNo());
		holder.tvxz.setText(hl.getRiskCode());
		holder.tvzrhm.setText(hl.getDutyCode());
		holder.tvzrmc.setText(hl.getDutyName());
		holder.tvkjnd.setText(hl.getFisCalYear());
		holder.tvnnfhcs.setText(hl.getBonusNo());
		holder.tvhllb.setText(hl.getBonusType());
		holder.tvfhl.setText(hl.getBonusRate());
		holder.tvzlfhl.setText(hl.getTerminalBonusRate());
		holder.tvjbbe.setText(hl.getBaseAmnt());
		holder.tvljhlbe.setText(hl.getSumBonusAmnt());
		holder.tvhlbe.setText(hl.getBonusAmnt());
		holder.tvyxbe.setText(hl.getAvailableAmnt());
		holder.tvhlgbr.setText(hl.getBonusMakeDate());
		holder.tvygfprq.setText(hl.getSDispatchDate());
		holder.tvsjfprq.setText(hl.getADispatchDate());

		// A new listener is set on every bind so that it captures the item now shown, not the one
		// the recycled row held before. A click on an empty or null duty name does nothing.
		holder.tvzrmc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(hl.getDutyName()) || hl.getDutyName() == null) {
				} else {
					Toast.makeText(context, hl.getDutyName(), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The background is set on every bind because a recycled row keeps its old one. For
		// example, position 3 gives 3 % 2 = 1 and takes finadiagnosisbackground, while position 4
		// gives 0 and takes thingray.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}

		return convertView;
	}

	static class ViewHolder {

		TextView tvbdh;
		TextView tvxzhm;
		TextView tvxz;
		TextView tvzrhm;
		TextView tvzrmc;
		TextView tvkjnd;
		TextView tvnnfhcs;
		TextView tvhllb;
		TextView tvfhl;
		TextView tvzlfhl;
		TextView tvjbbe;
		TextView tvljhlbe;
		TextView tvhlbe;
		TextView tvyxbe;
		TextView tvhlgbr;
		TextView tvygfprq;
		TextView tvsjfprq;
	}
}
