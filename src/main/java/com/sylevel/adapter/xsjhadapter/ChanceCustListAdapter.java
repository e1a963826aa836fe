/*
 * Binds ChanceCustEntity customer records to two-part rows, with fixed and movable layouts side by
 * side. Each row shows a number, name, sex, an age worked out from the birthday, mobile and an
 * opportunity count. The name cell opens Cust360view with the customer number, type and flag, and
 * the count cell opens SalesOpportunityActivity with the customer number; both cells are
 * underlined and blue. Each movable part handed out is appended to mArrayListMovable so the caller
 * can move them together.
 */
package com.sylevel.adapter.xsjhadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.xsjhActivity.Cust360view;
import com.sylevel.activity.xsjhActivity.SalesOpportunityActivity;
import com.sylevel.dao.entity.xsjh.ChanceCustEntity;
import com.sylevel.util.SrxUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChanceCustListAdapter extends BaseAdapter {
	private Context context;
	private List<ChanceCustEntity> lstEntity;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public ChanceCustListAdapter(Context context, List<ChanceCustEntity> lstEntity) {
		this.context = context;
		this.lstEntity = lstEntity;
	}

	@Override
	public int getCount() {
		return null == lstEntity ? 0 : lstEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing for a null or empty list or for a position outside
		// 0..size-1.
		if(lstEntity == null||lstEntity.size()<=0||position>=lstEntity.size()||position<=-1)
			return null;
		else
			return lstEntity.get(position);
			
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
			// Needs an Activity context for getLayoutInflater; any other Context fails this cast.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.xsjh_chancecustlist_activity_gd_item, parent, false);
			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.xsjh_chancecustlist_activity_hd_item, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			holder.tvXuHao = (TextView) view.findViewById(R.id.tvCustListxh);
			holder.tvCustNo = (TextView) view.findViewById(R.id.tvCustNo);
			holder.tvCustListName = (TextView) view.findViewById(R.id.tvCustListName);
			// The underline is applied once when the row is built and stays on the TextView's
			// paint when the row is recycled, so binding does not repeat it.
			holder.tvCustListName.getPaint().setFlags(holder.tvCustListName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//加下划线
			holder.tvCustListSex = (TextView) view.findViewById(R.id.tvCustListSex);
			holder.tvCustListAge = (TextView) view.findViewById(R.id.tvCustListAge);
			holder.tvCustListMobile = (TextView) view.findViewById(R.id.tvCustListMobile);
			holder.tvCustListNum = (TextView) view.findViewById(R.id.tvCustListNum);
			holder.tvCustListNum.getPaint().setFlags(holder.tvCustListNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//加下划线			
			
			// The container becomes the returned row and carries the holder in its tag; on
			// recycle, the new container built above is dropped.
			convertView = view;
			convertView.setTag(holder);
		} else {
			
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		holder.tvCustNo.setText(lstEntity.get(position).getCustNo());
		holder.tvXuHao.setText((position + 1) + "");		
		holder.tvCustListName.setText(lstEntity.get(position).getCustName());
		holder.tvCustListSex.setText(lstEntity.get(position).getCustSex());
		
		
		// The birthday is expected as yyyy-MM-dd, e.g. "1980-05-20", and the age cell shows
		// SrxUtil.getAge of the parsed date. A missing birthday or one in any other format leaves
		// the cell empty; a bad format is also logged.
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");  
		Date date;
		// Cleared first so a recycled row never keeps the previous customer's age when this
		// birthday is null or fails to parse.
		holder.tvCustListAge.setText("");
		String birthday = lstEntity.get(position).getBirthday();
		if (birthday != null) {
			try {
				// SimpleDateFormat is lenient by default, so a string such as "1980-13-01" parses
				// and rolls over into the next year rather than throwing.
				date = sim.parse(birthday);		
				holder.tvCustListAge.setText(String.valueOf(SrxUtil.getAge(date)));
			} catch (ParseException e) {			
				e.printStackTrace();
			}
		}                          
		
		holder.tvCustListMobile.setText(lstEntity.get(position).getMobile());
		holder.tvCustListNum.setText(lstEntity.get(position).getChanceNumber());		
		
		// The colour is set on each bind, and it is the same for every row.
		holder.tvCustListName.setTextColor(Color.rgb(0, 0, 255));
		// The listener is reset on each bind and reads lstEntity.get(position) at tap time, so it
		// uses whatever record sits at that position at that moment.
		holder.tvCustListName.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {						
				
				Intent intent = new Intent(context,Cust360view.class);
	    		intent.putExtra("custNo", lstEntity.get(position).getCustNo());
	    		intent.putExtra("custType", lstEntity.get(position).getCustType());
	    		intent.putExtra("flag", lstEntity.get(position).getFlag());
	    		// If the activity fails to start, the error is printed and the user stays on the
	    		// list.
	    		try {
					context.startActivity(intent);
				} catch (Exception e1) {					
					e1.printStackTrace();
				}
			}
		});
		
		holder.tvCustListNum.setTextColor(Color.rgb(0, 0, 255));
		holder.tvCustListNum.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {		
				Intent intent = new Intent(context,SalesOpportunityActivity.class);
	    		intent.putExtra("custNo", lstEntity.get(position).getCustNo());	    		
	    		try {
					context.startActivity(intent);
				} catch (Exception e) {					
					e.printStackTrace();
				}		
			}
		});
		
		// Row colour alternates by position parity and is reset on every bind, since recycled rows
		// keep the old one.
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
		TextView tvCustNo;
		TextView tvXuHao;
		TextView tvCustListName;
		TextView tvCustListSex;
		TextView tvCustListAge;
		TextView tvCustListMobile;
		TextView tvCustListNum;
	}
}
