/*
 * Shows marketing activity records as composite rows, a fixed part and a movable part side by
 * side, built and recycled through a view holder kept in the tag. Each bind fills the texts from
 * the record at that position and translates the sex and current-status codes through SysCode
 * tables. It also computes an age from a stored timestamp and sets a tap on the message to show
 * its full text in a toast. The movable part of each distinct row is gathered in the public
 * mArrayListMovable.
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
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.xsjh.ChanceEntity;
import com.sylevel.util.SrxUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

 public class SalesAdapter extends BaseAdapter{
	private Context context;
	private List<ChanceEntity> lstEntity;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	/**
	 * The context must be an Activity, because getView casts it to one to reach the layout
	 * inflater.
	 */
	public SalesAdapter(Context context,List<ChanceEntity> lstEntity){
		this.context=context;
		this.lstEntity=lstEntity;
	}

	@Override
	public int getCount() {
		return lstEntity==null?0:lstEntity.size();
	}

	@Override
	public Object getItem(int position) {
		if (null != lstEntity && lstEntity.size()>0 && position<lstEntity.size() && position > -1)
			return lstEntity.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		if(convertView==null){
			// The fixed part is inflated and added first and the movable part second, so the
			// movable part is child 1 of the container.
			View viewFix=((Activity) context).getLayoutInflater().inflate(R.layout.xsjh_custlist_detail_sales_activity_gd_item, parent, false);
			View viewMovable=((Activity) context).getLayoutInflater().inflate(R.layout.xsjh_custlist_detail_sales_activity_hd_item, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder=new ViewHolder();
			holder.tvSaleName=(TextView) view.findViewById(R.id.tvSaleName);
			holder.tvTuiSongMessage=(TextView) view.findViewById(R.id.tvTuiSongMessage);
			holder.tvCustName=(TextView) view.findViewById(R.id.tvCustName);
			holder.tvCustSex=(TextView) view.findViewById(R.id.tvCustSex);
			holder.tvCustAge=(TextView) view.findViewById(R.id.tvCustAge);
			holder.tvNowType=(TextView) view.findViewById(R.id.tvNowType);
			holder.tvStartTime=(TextView) view.findViewById(R.id.tvStartTime);
			holder.tvEndTime=(TextView) view.findViewById(R.id.tvEndTime);
			convertView=view;
			convertView.setTag(holder);
		}else{
			view=(LinearLayout) convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.tvSaleName.setText(lstEntity.get(position).getMarketingName());
		holder.tvCustName.setText(lstEntity.get(position).getCustName());
		holder.tvTuiSongMessage.setText(lstEntity.get(position).getContent());
		// The listener is replaced on every bind, so the toast shows the content of the record now
		// at this position, not the record of the row's earlier use.
		holder.tvTuiSongMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, lstEntity.get(position).getContent(), 1000).show();
			}
		});
		// The sex code is looked up in the FIN_XContacts_Sex table; when nothing matches, the text
		// is cleared so a recycled row does not show the previous record's value.
		SysCode custSexTxt=SysCode.getCode("FIN_XContacts_Sex", lstEntity.get(position).getCustSex());
		if(custSexTxt!=null){
			holder.tvCustSex.setText(custSexTxt.toString());
		}else{
			holder.tvCustSex.setText("");
		}
		// getCustAge holds timestamp text in this pattern, not an age. The age computed by
		// SrxUtil.getAge from the parsed date is what gets displayed; a missing one leaves it empty.
		SimpleDateFormat sim =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		// Clearing first means both a null value and a ParseException leave the cell empty; for
		// example "1990-05-01 00:00:00" parses and its age is shown, while "1990-05-01" lacks the
		// time part, throws, and leaves the cell blank.
		holder.tvCustAge.setText("");
		if (lstEntity.get(position).getCustAge() != null) {
			try {
				date = sim.parse(lstEntity.get(position).getCustAge());
				holder.tvCustAge.setText(String.valueOf(SrxUtil.getAge(date)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The current status is translated through the FEEDBACK_TYPE table and cleared when there
		// is no match.
		SysCode nowStatusTxt=SysCode.getCode("FEEDBACK_TYPE", lstEntity.get(position).getNowStatus());
		if(nowStatusTxt!=null){
			holder.tvNowType.setText(nowStatusTxt.toString());
		}else{
			holder.tvNowType.setText("");
		}
		holder.tvStartTime.setText(lstEntity.get(position).getActivityStartDate());
		holder.tvEndTime.setText(lstEntity.get(position).getActivityEndDate());

		// Even positions are thingray and odd ones the second color, reset on each bind because
		// recycled rows keep their previous background.
		if (position % 2 == 0)//隔行变色
			view.setBackgroundResource(R.color.thingray);
		else
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		
		// This runs on every bind; a recycled row's view is already in the list and is not added
		// again.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		 return convertView;
	}
	
	class ViewHolder {
		TextView tvSaleName, tvTuiSongMessage, tvCustName, tvCustSex,tvCustAge, tvNowType,tvStartTime,tvEndTime;
	}

}
