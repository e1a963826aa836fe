/*
 * Binds a list of FuWuRenYuanInfo service-staff records to rows inflated from gy_fuwurenyuan_item.
 * Each row shows the service start and end dates, the staff code and name, and the area,
 * department and group. Rows are reused through a ViewHolder kept in the view's tag. Each bind
 * sets the alternating background and attaches listeners that show the full area, department or
 * group text as a short toast.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.FuWuRenYuanInfo;
import com.sylevel.util.StringUtil;

import java.util.List;

public class FuWuRenYuanInfoAdapter extends BaseAdapter {
	private List<FuWuRenYuanInfo> list;// 定制服务人员列表
	private Context context;

	public FuWuRenYuanInfoAdapter(List<FuWuRenYuanInfo> list, Context context) {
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
		ViewHolder holder;
		if (convertView == null) {
			// With a null root, the layout_ attributes on the row XML's outer element are not
			// applied; only its children's layout is kept as written.
			convertView = View.inflate(context, R.layout.gy_fuwurenyuan_item,
					null);

			holder = new ViewHolder();
			holder.tvfwqsrq = (TextView) convertView.findViewById(R.id.tvfwqsrq);
			holder.tvfwzzrq = (TextView) convertView.findViewById(R.id.tvfwzzrq);
			holder.tvfwrybm = (TextView) convertView.findViewById(R.id.tvfwrybm);
			holder.tvfwryxm = (TextView) convertView.findViewById(R.id.tvfwryxm);
			holder.tvqu = (TextView) convertView.findViewById(R.id.tvqu);
			holder.tvbu = (TextView) convertView.findViewById(R.id.tvbu);
			holder.tvzu = (TextView) convertView.findViewById(R.id.tvzu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 设置颜色高亮
		if (position % 2 == 0) {
			// This is set on every bind because a recycled row keeps the previous position's
			// background. Even positions, such as 0 and 2, get thingray, and odd ones get
			// finadiagnosisbackground.
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final FuWuRenYuanInfo fwry = list.get(position);

		holder.tvfwqsrq.setText(fwry.getSfwqsrq());
		holder.tvfwzzrq.setText(fwry.getSfwzzrq());
		holder.tvfwrybm.setText(fwry.getSfwrybm());
		holder.tvfwryxm.setText(fwry.getSfwryxm());
		holder.tvqu.setText(fwry.getSqu());
		holder.tvbu.setText(fwry.getSbu());
		holder.tvzu.setText(fwry.getSzu());
		
		// All three listeners are replaced on each bind so that they read the current fwry rather
		// than the record the recycled row showed earlier. Text that StringUtil.isNullOrEmpty
		// reports as empty shows no toast.
		holder.tvqu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(fwry.getSqu())) {
					Toast.makeText(context, fwry.getSqu(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		holder.tvbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(fwry.getSbu())) {
					Toast.makeText(context, fwry.getSbu(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		holder.tvzu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(fwry.getSzu())) {
					Toast.makeText(context, fwry.getSzu(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tvfwqsrq;// 服务期始日期
		TextView tvfwzzrq;// 服务期终止日期
		TextView tvfwrybm;// 服务人员编码
		TextView tvfwryxm;// 服务人员姓名
		TextView tvqu;// 区
		TextView tvbu;// 部
		TextView tvzu;// 组
	}
}
