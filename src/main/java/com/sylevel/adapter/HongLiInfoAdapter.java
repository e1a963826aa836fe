/*
 * A list adapter that shows one HONGLIInfo per row. Each row is a horizontal LinearLayout that
 * joins a fixed layout (child 0) and a movable layout (child 1). getView copies the record's
 * string fields straight into seventeen text views, with no formatting. It sets a click toast on
 * the duty-name cell and alternates two background colours. The movable child of every row is
 * gathered in mArrayListMovable.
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
import com.sylevel.dao.entity.bzbk.HONGLIInfo;

import java.util.ArrayList;
import java.util.List;

public class HongLiInfoAdapter extends BaseAdapter {
	private Context context;
	private List<HONGLIInfo> list;

	public HongLiInfoAdapter(List<HONGLIInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself, not the HONGLIInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appended to on getView unless the view is already held, so each view is held once.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new LinearLayout is made on every call, but when convertView is given it is replaced
		// by the recycled row.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);

		// The holder is built and tagged only when a row is first made; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			View viewFix = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xushou_hongli_gd, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xushou_hongli_hd, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);

			holder = new ViewHolder();
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			holder.tvxzhm = (TextView) view.findViewById(R.id.tvxzhm);
			holder.tvxzbm = (TextView) view.findViewById(R.id.tvxzbm);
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
			// The built row becomes convertView, so the row carrying the holder tag is the one
			// that is returned.
			convertView = view;
			convertView.setTag(holder);
		} else {
			// The cast holds only because every recycled view is a row built by this method.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		// The record is final so that the click listener below can read it.
		final HONGLIInfo hl = list.get(position);
		holder.tvbdh.setText(hl.getContNo());
		holder.tvxzhm.setText(hl.getPolNo());
		holder.tvxzbm.setText(hl.getRiskCode());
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
		// A new listener is set on every bind, so a recycled row shows its current record's duty
		// name and not an older one. The toast appears only when the name is neither null nor
		// empty.
		holder.tvzrmc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!"".equals(hl.getDutyName()) && hl.getDutyName() != null) {
					Toast.makeText(context, hl.getDutyName(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// Even positions get the thingray colour and odd positions get finadiagnosisbackground.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Child 1 is the movable layout. It is added only if not already held, so a recycled row
		// is not stored twice.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return convertView;
	}

	/**
	 * Caches the text views of both row parts. They are found once per row and reused on every
	 * later bind.
	 */
	static class ViewHolder {
		TextView tvbdh;// 保單號
		TextView tvxzhm;
		TextView tvxzbm;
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
