/*
 * Binds customer search results to rows made of two inflated layouts placed side by side in a
 * horizontal LinearLayout: a fixed left part with a checkbox, a sequence number and an underlined
 * name, and a right part with contact, source and date fields. Checkbox states live in a static
 * map keyed by position; the constructor sets every entry to false and getView reads it. Sex,
 * customer source and the YDCF_IS_ONE flag are turned into display text through SysCode lookups.
 * Tapping a name opens SecondDimensionActivity for that customer.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerSearchAdapter extends BaseAdapter
{
	private Context context;
	private List<CustomerSearchEntity> list;


	/**
	 * Static, so it is shared by every instance, and each new adapter replaces it; only the latest
	 * adapter's selections remain. Keys run from 0 to size-1.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	
	/**
	 * Holds each distinct right-hand child of the row views, added in getView; the shown code
	 * never removes entries.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();


	/**
	 * The list must be non-null because size() is called here, and the context must be an Activity
	 * because getView casts it. With 3 items the map becomes {0:false, 1:false, 2:false}.
	 */
	public CustomerSearchAdapter(Context context, List<CustomerSearchEntity> list)
	{
		this.context = context;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++)
		{
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A fresh container is built on every call but is thrown away when a recycled convertView
		// is supplied.
		LinearLayout lineLayout = new LinearLayout(context.getApplicationContext());

		lineLayout.setOrientation(LinearLayout.HORIZONTAL);
		if (convertView == null)
		{
			// Passing parent with attachToRoot false gives each view layout params from the parent
			// without attaching it. Adding them in order makes child 0 the left part and child 1
			// the right part.
			View view1 = ((Activity) context).getLayoutInflater().inflate(R.layout.customersearch_ydcf_gd, parent, false);

			View view2 = ((Activity) context).getLayoutInflater().inflate(R.layout.customersearch_ydcf_hd, parent, false);

			lineLayout.addView(view1);
			lineLayout.addView(view2);
		}
		else
		{
			lineLayout = (LinearLayout) convertView;
		}

		// A new row has no tag, so the findViewById lookups below run once per row view and are
		// reused on later binds.
		ViewHolder holder = (ViewHolder) lineLayout.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			// 左端固定布局
			{
				holder.xz = (CheckBox) lineLayout.findViewById(R.id.customerSelect);
				holder.xh = (TextView) lineLayout.findViewById(R.id.tvkhcxxh);
				holder.custName = (TextView) lineLayout.findViewById(R.id.tvkhcxcustname);

				// OR-ing the flag keeps the paint's existing flags and adds the underline.
				holder.custName.getPaint().setFlags(holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}
			// 可变布局

			{
				holder.sex = (TextView) lineLayout.findViewById(R.id.tvKHCXSex);
				holder.moblie = (TextView) lineLayout.findViewById(R.id.tvKHCXmobile);
				holder.dwdh = (TextView) lineLayout.findViewById(R.id.tvKHCXdwdh);
				holder.jtdh = (TextView) lineLayout.findViewById(R.id.tvKHCXjtdh);
				holder.khly = (TextView) lineLayout.findViewById(R.id.tvKHCXkhly);
				holder.ydkh = (TextView) lineLayout.findViewById(R.id.tvKHCXydkh);
				holder.cjsj = (TextView) lineLayout.findViewById(R.id.tvKHCXcjsj);
				holder.zhxgsj = (TextView) lineLayout.findViewById(R.id.tvKHCXzhxgsj);
				holder.sclxsj = (TextView) lineLayout.findViewById(R.id.tvKHCXsclxsj);
			}
			lineLayout.setTag(holder);
		}

		// The map must hold an entry for this position, because unboxing a missing Boolean throws.
		holder.xz.setChecked(getIsSelected().get(position));
		// The number shown is 1-based: position 0 shows "1".
		holder.xh.setText(position + 1 + "");
		holder.custName.setText(list.get(position).getCustName());
		
		// An unknown or unmapped sex code leaves the field blank rather than showing the raw
		// value.
		SysCode code = SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex());
		if(code != null)
		{
			holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex", list.get(position).getSex()).toString());
		}
		else{
			holder.sex.setText("");
		}
		
		holder.moblie.setText(list.get(position).getMobile());
		holder.dwdh.setText(list.get(position).getDWDH());
		holder.jtdh.setText(list.get(position).getJTDH());
		
		SysCode codekhly = SysCode.getCode("FIN_KHLY", list.get(position).getKHLY());
		if(codekhly != null)
		{
			holder.khly.setText(SysCode.getCode("FIN_KHLY", list.get(position).getKHLY()).toString());
		}
		else{
			holder.khly.setText("");
		}
		
		// Unlike sex and source, a value with no YDCF_IS_ONE code falls back to showing the raw
		// sIcon text.
		SysCode one = SysCode.getCode("YDCF_IS_ONE", list.get(position).getsIcon());
		if(one != null)
		{
			holder.ydkh.setText(SysCode.getCode("YDCF_IS_ONE", list.get(position).getsIcon()).toString());
		}
		else{
			holder.ydkh.setText(list.get(position).getsIcon());
		}
		holder.cjsj.setText(list.get(position).getCreateTime());
		holder.zhxgsj.setText(list.get(position).getMod_date());
		holder.sclxsj.setText(list.get(position).getLastServiceDate());
		
		// The listener is set again on every bind so it captures this row's position and not a
		// recycled row's.
		holder.custName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context,SecondDimensionActivity.class);
				// The target activity receives the customer number and type under the extras
				// "CustNo" and "CustType".
				intent.putExtra("CustNo", list.get(position).getAcccustno());
				intent.putExtra("CustType", list.get(position).getCustType());
				((Activity)context).startActivity(intent);
			}
		});
		// Child 1 is the right-hand part. It is appended once per row view, so rebinding a recycled
		// row does not add it again.
		if (!mArrayListMovable.contains(lineLayout.getChildAt(1)))
		{
			mArrayListMovable.add(lineLayout.getChildAt(1));
		}
		
		return lineLayout;
	}
	public static HashMap<Integer, Boolean> getIsSelected()
	{
		return isSelected;
	}

	/**
	 * Replaces the map for every instance at once, since the field is static.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected)
	{
		CustomerSearchAdapter.isSelected = isSelected;
	}

	public static class ViewHolder
	{
		public TextView xh, custName, moblie, dwdh, jtdh, khly, ydkh, cjsj, zhxgsj, sclxsj,sex;
		public CheckBox xz;
	}
}
