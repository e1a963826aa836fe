/*
 * Builds list rows for customer search entries, each a horizontal LinearLayout of a fixed and a
 * movable layout inflated with the Activity's inflater. A recycled row is reused and its
 * ViewHolder tag read, while a new row's eight text views are looked up once and stored as the
 * tag. Sex and source values are turned into SysCode text, the other fields are copied as given,
 * and each distinct movable part is kept in the public mArrayListMovable.
 */
package com.sylevel.adapter.ydadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerQueryGyAdapter extends BaseAdapter {
	private List<CustomerSearchEntity> list;
	private Context context;
	public ArrayList<View> mArrayListMovable=new ArrayList<View>();
	public CustomerQueryGyAdapter(Context context,List<CustomerSearchEntity> list) {
		this.context = context;
		this.list=list;
	}

	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no positions.
		return list == null ? 0 : list.size();
	}
	
	public Object getItem(int position) {
		return list.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView,ViewGroup parent) {
		// Used only when convertView is null; otherwise the recycled row replaces it.
		LinearLayout view= new LinearLayout(context.getApplicationContext());
	    view.setOrientation(LinearLayout.HORIZONTAL);
	    if (convertView==null) 
	    {
	          View viewFix = ((Activity)context).
	          getLayoutInflater().inflate(R.layout.customerquery_gd,
	              parent, false);
	          View viewMovable  = ((Activity)context).
	          getLayoutInflater().inflate(R.layout.customersearch_hd,
	              parent, false);
	          view.addView(viewFix);
	          view.addView(viewMovable);
	    } 
	    else 
	    {
	          view= (LinearLayout)convertView;
	    }
	    // Null only for a newly built row, which gets its lookups and its tag here.
	    ViewHolder holder= (ViewHolder) view.getTag();
	    if (holder==null)
	    {
	          	holder = new ViewHolder();
	          	holder.custName=(TextView) view.findViewById(R.id.tvkhcxcustname);
	          	holder.sex=(TextView) view.findViewById(R.id.tvKHCXSex);
	          	holder.moblie=(TextView) view.findViewById(R.id.tvKHCXmobile);
	          	holder.dwdh=(TextView) view.findViewById(R.id.tvKHCXdwdh);
	          	holder.jtdh=(TextView) view.findViewById(R.id.tvKHCXjtdh);
	          	holder.khly=(TextView) view.findViewById(R.id.tvKHCXkhly);
	          	holder.cjsj=(TextView) view.findViewById(R.id.tvKHCXcjsj);
	          	holder.zhxgsj=(TextView) view.findViewById(R.id.tvKHCXzhxgsj);
	          	
	          	view.setTag(holder);
	    }
	    holder.custName.setText(list.get(position).getCustName());
	    // A null lookup clears the field so that text from a recycled row's previous entry does
	    // not remain.
	    if(null!=SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()))
	    {
	    	holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()).toString());
	    }else{
	    	holder.sex.setText("");
	    }
	    holder.moblie.setText((list.get(position).getMobile()));
	    holder.dwdh.setText((list.get(position).getDWDH()));
	    holder.jtdh.setText((list.get(position).getJTDH()));
	    // Same rule for the FIN_KHLY code of the entity's KHLY value.
	    if(null!=SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()))
	    {
	    	holder.khly.setText(SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()).toString());
	    }else{
	    	holder.khly.setText("");
	    }
	    holder.cjsj.setText(list.get(position).getCreateTime());
	    holder.zhxgsj.setText((list.get(position).getMod_date()));
		
	    // This runs on every bind; a recycled row's movable view is added only once.
	    if (!mArrayListMovable.contains(view.getChildAt(1))) {
	    	// View does not override equals, so contains compares by identity, and each row's
	    	// movable part is listed once however often the row is rebound.
	    	mArrayListMovable.add(view.getChildAt(1));
	    }
		return view;
	}

	/**
	 * Holds the eight text views of one row, found once when the row is built.
	 */
	public static class ViewHolder {
		public TextView custName;
		public TextView sex;
		public TextView moblie;
		public TextView dwdh;
		public TextView jtdh;
		public TextView khly;
		public TextView cjsj;
		public TextView zhxgsj;
	}
}
