/*
 * Binds a list of coverage records to rows inflated from one layout. The seven text views are
 * cached in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. Each bind
 * sets an alternating background colour, fills the fields and attaches a toast that shows the
 * coverage name.
 */
package com.sylevel.adapter;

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

public class XianZhongInfoAdapter extends BaseAdapter {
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
	public Object getItem(int arg0) {
		return this.list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.xushou_xianzhonginfo_item, null);
			holder = new ViewHolder();
			holder.tvxzmc = (TextView) convertView.findViewById(R.id.tvxzmc);
			holder.tvbf = (TextView) convertView.findViewById(R.id.tvbf);
			holder.tvbe = (TextView) convertView.findViewById(R.id.tvbe);
			holder.tvjfqx = (TextView) convertView.findViewById(R.id.tvjfqx);
			holder.tvyjqs = (TextView) convertView.findViewById(R.id.tvyjqs);
			holder.tvjfdyr = (TextView) convertView.findViewById(R.id.tvjfdyr);
			holder.tvcbrq = (TextView) convertView.findViewById(R.id.tvcbrq);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置颜色
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView
					.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// xzxx is final, so the click listener below captures the record of the row being bound
		// rather than one from an earlier position of a recycled view.
		final XianZhongInfo xzxx = this.list.get(position);
		holder.tvxzmc.setText(xzxx.getSxzmc());
		holder.tvbf.setText(xzxx.getSbf());
		holder.tvbe.setText(xzxx.getSbe());

		// When getSjfjg() is exactly "0", the due-date cell is cleared and the period cell shows
		// "1". Any other value, including null, shows the record's own period and due date. Both
		// cells are written on both paths, so a recycled row never keeps stale text.
		if ("0".equals(xzxx.getSjfjg())) {
			holder.tvjfdyr.setText("");
			holder.tvjfqx.setText("1");
		} else {
			holder.tvjfqx.setText(xzxx.getSjfqx());
			holder.tvjfdyr.setText(xzxx.getSjfdyr());
		}
		holder.tvyjqs.setText(xzxx.getSyjqs());
		holder.tvcbrq.setText(xzxx.getScbrq());

		holder.tvxzmc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null or empty name produces no toast.
				if (!StringUtil.isNullOrEmpty(xzxx.getSxzmc())) {
					Toast.makeText(context, xzxx.getSxzmc(), 1000).show();
				}
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView tvxzmc; // 险种名称
		TextView tvbf; // 保费
		TextView tvbe; // 保额

		TextView tvjfdyr; // 缴费对应日
		TextView tvjfqx; // 缴费期限
		TextView tvyjqs; // 已缴期数
		TextView tvcbrq; // 承保日期
	}
}
