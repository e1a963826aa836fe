/*
 * Binds service-reminder entries with three fields: business step, reminder content and occurrence
 * time. Rows are inflated once, reused through a ViewHolder in the view tag, and given alternating
 * backgrounds by position parity. A non-empty reminder content shows in a toast when tapped, with
 * semicolons turned into line breaks.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTXXSEntivity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class FuWuTiXingadaper extends BaseAdapter {

	private Context context;
	private ArrayList<FuWuTXXSEntivity> annuciates;
	private ListView lv_annuciate;

	public FuWuTiXingadaper(Context context,
			ArrayList<FuWuTXXSEntivity> annuciates, ListView lv_annuciate) {
		this.context = context;
		this.annuciates = annuciates;
		this.lv_annuciate = lv_annuciate;

	}

	@Override
	public int getCount() {
		return annuciates.size();
	}

	@Override
	public Object getItem(int position) {
		return annuciates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_fuwutixing_geyin_list, null);
			holder = new ViewHolder();
			holder.tv_YWHJ = (TextView) convertView
					.findViewById(R.id.txt_geyin_FuWu_yewuhuanjie);
			holder.tv_FWTXNR = (TextView) convertView
					.findViewById(R.id.txt_geyin_FuWu_neirong);
			holder.tv_YWFSSJ = (TextView) convertView
					.findViewById(R.id.txt_geyin_FuWu_yewufashengshijian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions use xxx_bg1 and odd ones xxx_bg; setting it on every bind keeps recycled
		// views correct.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		FuWuTXXSEntivity fw = annuciates.get(position); // 从该位置得到一个信息

		holder.tv_YWHJ.setText(fw.getYWHJ());
		holder.tv_FWTXNR.setText(fw.getFWTXNR());
		holder.tv_YWFSSJ.setText(fw.getYWFSSJ());
		// An empty content clears the listener, so a recycled row cannot show an earlier row's
		// text.
		if(!StringUtil.isNullOrEmpty(annuciates.get(position).getFWTXNR())){
			holder.tv_FWTXNR.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For example, "x;y" is toasted as two lines; the shared field is cleared
					// right after.
					servicecontent = annuciates.get(position).getFWTXNR()
							.replace(";", "\n");
					Toast.makeText(context, servicecontent, Toast.LENGTH_SHORT)
							.show();
					servicecontent = "";
				}
			});
		} else {
			holder.tv_FWTXNR.setOnClickListener(null);
		}
		return convertView;

	}
	String servicecontent = "";
	static class ViewHolder {
		TextView tv_YWHJ;
		TextView tv_FWTXNR;
		TextView tv_YWFSSJ;

	}

}
