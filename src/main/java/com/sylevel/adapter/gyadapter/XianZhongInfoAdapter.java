/*
 * Shows one row per XianZhongInfo record with six text cells. A ViewHolder kept in the row tag
 * means views are looked up only once per inflated row. The background alternates by position, and
 * the two payment cells depend on the record's Sjfjg value. Tapping the name cell shows its full
 * text as a toast.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.XianZhongInfo;
import com.sylevel.util.StringUtil;

import java.util.List;

public class XianZhongInfoAdapter extends BaseAdapter{
	private List<XianZhongInfo> list;
	private Context context;
	
	
	public XianZhongInfoAdapter(List<XianZhongInfo> list, Context context) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		View view=null;
		// view and convertView refer to the same row in both branches, so the background is
		// applied to the row that is returned.
		if (convertView == null) {
			view = View.inflate(context, R.layout.gy_xianzhonginfo_item, null);
			holder = new ViewHolder();
			holder.tvxzmc = (TextView) view.findViewById(R.id.tvxzmc);
			holder.tvbf = (TextView) view.findViewById(R.id.tvbf);
			holder.tvbe = (TextView) view.findViewById(R.id.tvbe);
			holder.tvjfqx = (TextView) view.findViewById(R.id.tvjfqx);
			holder.tvyjqs= (TextView) view.findViewById(R.id.tvyjqs);
			holder.tvjfdyr= (TextView) view.findViewById(R.id.tvjfdyr);
			convertView = view;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		if (position%2==0) {
			view.setBackgroundResource(R.color.thingray);
		}else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		final XianZhongInfo xzxx = list.get(position);
		holder.tvxzmc.setText(xzxx.getSxzjc());
		holder.tvbf.setText(xzxx.getSbf());
		holder.tvbe.setText(xzxx.getSbe());
		// When Sjfjg is exactly "0", the record's Sjfqx and Sjfdyr are not shown: the period cell
		// reads "1" and the date cell is blank. Any other value, including null, shows both fields
		// as stored.
		if("0".equals(xzxx.getSjfjg())){
			holder.tvjfdyr.setText("");
			holder.tvjfqx.setText("1");
		}else{
			holder.tvjfqx.setText(xzxx.getSjfqx());
			holder.tvjfdyr.setText(xzxx.getSjfdyr());
		}
		
		holder.tvyjqs.setText(xzxx.getSyjqs());
		
		// The listener is replaced on each bind and bound to xzxx, so it uses the record currently
		// in the row. A null or empty name shows nothing.
		holder.tvxzmc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(xzxx.getSxzjc())){
					Toast.makeText(context, xzxx.getSxzjc(), 1000).show();
				}
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView tvxzmc;
		TextView tvbf;
		TextView tvbe;
		TextView tvjfqx;
		TextView tvyjqs;
		TextView tvjfdyr;
	}

}
