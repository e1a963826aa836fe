/*
 * Turns a list of LiPeiGuiJiInfo records into rows, each a horizontal LinearLayout holding a fixed
 * left layout and a movable right layout side by side. getView inflates that pair only when no
 * recycled view is passed, keeps its eleven TextViews in a ViewHolder stored as the row's tag,
 * then fills them from the record at that position. Every row's right half is gathered once into
 * the public mArrayListMovable list so code outside the adapter can reach them.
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
import com.sylevel.dao.entity.bzbk.LiPeiGuiJiInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description：理赔轨迹信息adapter
 * 
 */
public class LiPeiGuiJiInfoAdapter extends BaseAdapter {

	/**
	 * Gets the right-hand (movable) half of each row, added once per row view, so a
	 * recycled row's view appears only once.
	 */
	public ArrayList<View> mArrayListMovable;

	private List<LiPeiGuiJiInfo> list;
	private Context context;

	/**
	 * The list is kept by reference and must not be null, since getCount reads its size directly;
	 * context must be an Activity because getView casts it to inflate rows.
	 */
	public LiPeiGuiJiInfoAdapter(List<LiPeiGuiJiInfo> list,
			Context context) {
		this.list = list;
		this.context = context;
		mArrayListMovable = new ArrayList<View>();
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
		// This new layout is used only when convertView is null; a recycled row replaces it in the
		// else branch.
		LinearLayout multiView = new LinearLayout(context);
		multiView.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder = null;
		if (convertView == null) {
			View fixview = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.xushou_lipeiguiji_gd, parent, false);
			View movableview = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.xushou_lipeiguiji_hd, parent, false);
			// 将固定不动的和可以移动的列表项layout加入到主列表项中
			multiView.addView(fixview);
			// Adding fixview first makes the movable layout child 1, which the lookup at the end
			// of getView depends on.
			multiView.addView(movableview);
			holder = new ViewHolder();
			holder.tvbdh = (TextView) multiView.findViewById(R.id.tvbdh);
			holder.tvtbr = (TextView) multiView.findViewById(R.id.tvtbr);
			holder.tvcxr = (TextView) multiView.findViewById(R.id.tvcxr);
			holder.tvxz = (TextView) multiView.findViewById(R.id.tvxz);
			holder.tvjfdyr = (TextView) multiView.findViewById(R.id.tvjfdyr);
			holder.tvbarq = (TextView) multiView.findViewById(R.id.tvbarq);
			holder.tvlarq = (TextView) multiView.findViewById(R.id.tvlarq);
			holder.tvjarq = (TextView) multiView.findViewById(R.id.tvjarq);
			holder.tvpazt = (TextView) multiView.findViewById(R.id.tvpazt);
			holder.tvlpje = (TextView) multiView.findViewById(R.id.tvlpje);
			holder.tvsfbz = (TextView) multiView.findViewById(R.id.tvsfbz);
			convertView = multiView;
			convertView.setTag(holder);

		} else {
			multiView = (LinearLayout) convertView;
			holder = (ViewHolder) multiView.getTag();
		}
		final LiPeiGuiJiInfo lpgj = list.get(position);

		holder.tvbdh.setText(lpgj.getSbdh());
		holder.tvtbr.setText(lpgj.getStbr());
		holder.tvcxr.setText(lpgj.getScxr());
		holder.tvxz.setText(lpgj.getSxzjc());
		holder.tvjfdyr.setText(lpgj.getSjfdyr());
		holder.tvbarq.setText(lpgj.getSbarq());
		holder.tvlarq.setText(lpgj.getSlarq());
		holder.tvjarq.setText(lpgj.getSjarq());
		holder.tvpazt.setText(lpgj.getSpazt());
		holder.tvlpje.setText(lpgj.getSlpje());
		holder.tvsfbz.setText(lpgj.getSsfbz());

		// The listener is replaced on every bind so a recycled row never keeps an earlier record;
		// the cell shows getSxzjc, the toast shows getSxz, and an empty getSxz shows nothing.
		holder.tvxz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(lpgj.getSxz())) {
					Toast.makeText(context, lpgj.getSxz(), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Set on every bind because a recycled row keeps its old color: positions 0 and 2 get
		// thingray, position 1 gets finadiagnosisbackground.
		if (position % 2 == 0) {
			multiView.setBackgroundResource(R.color.thingray);
		} else {
			multiView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Views compare by reference, so each distinct row view's movable half enters the list
		// once however often it is rebound.
		if (!mArrayListMovable.contains(multiView.getChildAt(1))) {
			mArrayListMovable.add(multiView.getChildAt(1));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvbdh;
		TextView tvtbr;
		TextView tvcxr;
		TextView tvxz;
		TextView tvjfdyr;
		TextView tvbarq;
		TextView tvlarq;
		TextView tvjarq;
		TextView tvpazt;
		TextView tvlpje;
		TextView tvsfbz;
	}
}
