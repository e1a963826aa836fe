/*
 * Binds ChanceEntity customer-opportunity records to two-part rows, with a fixed part and a
 * movable part inflated side by side in a horizontal LinearLayout. Nine text cells are filled
 * through a ViewHolder kept in the row's tag. Tapping the content cell shows that record's content
 * in a toast, and every movable part handed out is appended to mArrayListMovable.
 */
package com.sylevel.adapter.xsjhadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.xsjh.ChanceEntity;

import java.util.ArrayList;
import java.util.List;

// 客户机会返回适配器
public class ChanceAdapter extends BaseAdapter {

	private Context context;
	private List<ChanceEntity> list;	
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public ChanceAdapter(Context context, List<ChanceEntity> list) {
		this.context = context;
		this.list = list;	
	}
	
	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list or for any position outside 0..size-1, e.g. -1 or
		// size, instead of throwing.
		if(list == null||list.size()<=0||position>=list.size()||position<=-1)
			return null;
		else
			return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		ViewHolder holder = null;
		
		if (convertView == null) {
			// The context must be an Activity, since the inflater is taken from it; any other
			// Context makes this cast throw ClassCastException.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_chance_activity_gd_item, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xsjh_chance_activity_hd_item, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			holder.tvXuHao = (TextView) view.findViewById(R.id.tvChancexh);
			holder.tvContext = (TextView) view.findViewById(R.id.tvContext);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvActivityName = (TextView) view.findViewById(R.id.tvActivityName);
			holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
			holder.tvCustNo = (TextView) view.findViewById(R.id.tvCustNo);
			holder.tvMarketingId = (TextView) view.findViewById(R.id.tvMarketingId);
			holder.tvChanceStatus = (TextView) view.findViewById(R.id.tvChanceStatus);
			holder.tvChannelId = (TextView) view.findViewById(R.id.tvChannelId);
			// The new container becomes the returned view, so holder creation and tagging happen
			// once per row view.
			convertView = view;
			convertView.setTag(holder);
		} else {		
			// The container built above is discarded here; the recycled row already holds both
			// parts and its holder.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
	
		// The sequence number is 1-based, so position 4 shows "5".
		holder.tvXuHao.setText((position + 1) + "");		
		
		holder.tvContext.setText(list.get(position).getContent());
		holder.tvName.setText(list.get(position).getCustName());							
		holder.tvActivityName.setText(list.get(position).getMarketingName());
		holder.tvTime.setText(list.get(position).getPushTime());		
		holder.tvCustNo.setText(list.get(position).getCustNo());
		holder.tvMarketingId.setText(list.get(position).getMarketingId());
		holder.tvChannelId.setText(list.get(position).getChanceId());
		holder.tvChanceStatus.setText(list.get(position).getChanceStatus());
		
		// A fresh listener is set on every bind. It reads list.get(position) when tapped, so it
		// shows whatever record is at that position at that moment, not a copy taken now.
		holder.tvContext.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {	
				Toast.makeText(context, list.get(position).getContent(), 2000).show();
			}
		});
	
		// Background colour alternates by position parity and is reset on every bind because
		// recycled rows keep the old colour.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// Child 1 is the movable layout. One entry is appended per row view; recycled rows are not
		// added again.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		
		return convertView;
	}	
	class ViewHolder {		
		TextView tvXuHao;
		TextView tvContext;
		TextView tvName;
		TextView tvActivityName;
		TextView tvTime;
		TextView tvCustNo;
		TextView tvMarketingId;
		TextView tvChanceStatus;
		TextView tvChannelId;		
	}
}
