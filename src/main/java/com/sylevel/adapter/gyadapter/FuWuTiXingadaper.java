/*
 * Binds FuWuTXXSEntivity service-reminder entries to rows inflated from
 * activity_fuwutixing_geyin_list, showing the business step, the reminder content and the time.
 * The row backgrounds alternate between two drawables. Rows are cached through a ViewHolder in the
 * view's tag, and the content cell gets a click toast only when the entry has content to show.
 */
package com.sylevel.adapter.gyadapter;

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
	private ArrayList<FuWuTXXSEntivity> annuciates;// 数据源
	private ListView lv_annuciate;
	String servicecontent = "";

	public FuWuTiXingadaper(Context context, ArrayList<FuWuTXXSEntivity> annuciates,
			ListView lv_annuciate) {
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
		ViewHolder holder;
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
		if (position % 2 == 0) {
			// Even positions use xxx_bg1 and odd ones xxx_bg, and the background is reset on each
			// bind because recycled rows keep their last one.
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		final FuWuTXXSEntivity fw = annuciates.get(position);
		holder.tv_YWHJ.setText(fw.getYWHJ());
		holder.tv_FWTXNR.setText(fw.getFWTXNR());
		holder.tv_YWFSSJ.setText(fw.getYWFSSJ());

		// The other branch clears the listener, so a recycled row never keeps a toast for the
		// entry it showed before.
		if (!StringUtil.isNullOrEmpty(annuciates.get(position).getFWTXNR())) {
			holder.tv_FWTXNR.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Semicolons become line breaks so that each part shows on its own line; for
					// example, "A;B" shows as A above B. The shared field is reset to empty once
					// the toast has been built from it.
					servicecontent = annuciates.get(position).getFWTXNR()
							.replace(";", "\n");
					Toast.makeText(context, servicecontent, Toast.LENGTH_SHORT).show();
					servicecontent = "";
				}
			});
		} else {
			holder.tv_FWTXNR.setOnClickListener(null);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_FWTXNR;
		TextView tv_YWFSSJ;
		TextView tv_YWHJ;
	}
}
