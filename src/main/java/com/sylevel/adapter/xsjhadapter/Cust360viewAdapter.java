/*
 * Shows a single-column menu of titles read from maps under the key "title". The row whose title
 * equals the fixed header text is styled as a centred, bold, larger heading, and the selected row
 * gets a different colour. Because rows are recycled between header and ordinary use, each holder
 * records the inflated text size, gravity and bold flag, and restoreRowStyle puts them back on
 * ordinary rows.
 */
package com.sylevel.adapter.xsjhadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.util.PadConfigInfo;

import java.util.List;
import java.util.Map;

public class Cust360viewAdapter extends BaseAdapter {

	private Context act=null;
	private List<Map<String, String>> listMap;
	/**
	 * -1 means no row is highlighted, since positions start at 0.
	 */
	private int selectItem = -1;// 选择的行项目
	
	public Cust360viewAdapter(Context context, List<Map<String, String>> listMap) {
		act = context;
		this.listMap = listMap;
	}

	//设置选中的列表项
	public void setSelectItem(int selectItem)
	{
		// Only stores the index; the highlight appears once the list redraws its rows through
		// getView.
		this.selectItem=selectItem;
	}
	
	@Override
	public int getCount() {
		return null == listMap ? 0 : listMap.size();
	}
	
	@Override
	public Object getItem(int position) {
		if(listMap == null||listMap.size()<=0||position>=listMap.size()||position<=-1)
			return null;
		else
			return listMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(act, R.layout.xsjh_custview_item, null);
			holder = new ViewHolder();	
			
			holder.txtName = (TextView) convertView.findViewById(R.id.tvListItemTxt);
			// getTextSize returns pixels, which is why restoreRowStyle sets it back with
			// COMPLEX_UNIT_PX.
			holder.textSize = holder.txtName.getTextSize();
			holder.gravity = holder.txtName.getGravity();
			holder.fakeBold = holder.txtName.getPaint().isFakeBoldText();
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
			
		//设置头值
		if ("客户360视图".equals(listMap.get(position).get("title"))) {
			holder.txtName.setTextColor(Color.rgb(0, 0, 0));
			// setTextSize(float) takes scaled-pixel units, while setHeight below takes pixels: 55
			// on extra-high-density screens and 49 otherwise.
			holder.txtName.setTextSize(24);
			if(PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH){
			holder.txtName.setHeight(55);			
			}else{
			holder.txtName.setHeight(49);
			}
			holder.txtName.setGravity(Gravity.CENTER);
			holder.txtName.getPaint().setFakeBoldText(true);
		} else {
			restoreRowStyle(holder);
			//设置列表项目字体颜色            	
			if (position == selectItem) {   
                //设置颜色       
				holder.txtName.setTextColor(Color.rgb(221, 183, 138));
            } else { 
            	//设置颜色
            	holder.txtName.setTextColor(Color.rgb(0, 0, 0));
            }			
		}
		
		holder.txtName.setText(listMap.get(position).get("title"));
	
		return convertView;
	}

	/**
	 * Undoes the header's size, gravity and bold on a recycled row so an ordinary title looks as
	 * inflated.
	 */
	private void restoreRowStyle(ViewHolder holder) {
		holder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.textSize);
		holder.txtName.setGravity(holder.gravity);
		holder.txtName.getPaint().setFakeBoldText(holder.fakeBold);
	}

	class ViewHolder {
		TextView txtName;
		float textSize;
		int gravity;
		boolean fakeBold;
	}

}
