/*
 * Binds service-reminder entries to rows of one inflated layout, reused through a ViewHolder kept
 * in the view tag, with backgrounds alternating by position parity. The service form code is
 * translated through SysCode and falls back to the raw value. The underlined name opens
 * SecondDimensionActivity with the TBRKHH value as CustNo. A non-empty KHQKJL text shows in a
 * toast when tapped, with semicolons turned into line breaks.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTiXingEntivity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class FuWuTiXingKhwdAdaper extends BaseAdapter {

	private Context context;
	private ArrayList<FuWuTiXingEntivity> listFwKhwd;
	private ListView lv_annuciate;

	public FuWuTiXingKhwdAdaper(Context context,
			ArrayList<FuWuTiXingEntivity> listFwKhwd, ListView lv_annuciate) {
		this.context = context;
		this.listFwKhwd = listFwKhwd;
		this.lv_annuciate = lv_annuciate;

	}

	@Override
	public int getCount() {
		// The list must be non-null; it is not checked here.
		return listFwKhwd.size();
	}

	@Override
	public Object getItem(int position) {
		return listFwKhwd.get(position);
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
					R.layout.activity_fuwutixing_khwd_list, null);
			holder = new ViewHolder();
			holder.tv_KHXM = (TextView) convertView
					.findViewById(R.id.txt_yd_FuWu_khxm);
			holder.tv_KHQKJL = (TextView) convertView
					.findViewById(R.id.txt_yd_FuWu_khqkjl);
			holder.tv_FWGJXS = (TextView) convertView
					.findViewById(R.id.txt_yd_FuWu_fwgjxs);
			holder.tv_FWSJ = (TextView) convertView
					.findViewById(R.id.txt_yd_FuWu_fwsj);
			holder.tv_XCLXSJ = (TextView) convertView
					.findViewById(R.id.txt_yd_FuWu_xclxsj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions get xxx_bg1 and odd ones xxx_bg, so rows 0 and 2 share one background and
		// row 1 uses the other. The background is set on every bind, so recycled views never keep
		// the wrong one.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}
		FuWuTiXingEntivity fw = listFwKhwd.get(position); // 从该位置得到一个信息

		holder.tv_KHXM.setText(fw.getKHXM());
		// Done on every bind; OR-ing the flag keeps the paint's other flags, and repeating it
		// changes nothing.
		holder.tv_KHXM.getPaint().setFlags(holder.tv_KHXM.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tv_KHQKJL.setText(fw.getKHQKJL());
		String spriTmp = fw.getFWGJXS();
		SysCode code = SysCode.getCode("FIN_FWXS_FLAG", spriTmp);
		// When FIN_FWXS_FLAG has no entry for the value, the raw value is shown.
		holder.tv_FWGJXS.setText(code != null ? code.toString() : spriTmp);
		holder.tv_FWSJ.setText(fw.getFWSJ());
		holder.tv_XCLXSJ.setText(fw.getXCLXSJ());
		holder.tv_KHXM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, SecondDimensionActivity.class);
				it.putExtra("CustNo", listFwKhwd.get(position).getTBRKHH());
				context.startActivity(it);
			}
		});
		// When the text is empty the listener is cleared, so a recycled row does not keep the
		// previous row's toast handler.
		if(!StringUtil.isNullOrEmpty(listFwKhwd.get(position).getKHQKJL())){
			holder.tv_KHQKJL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For example, "a;b" is shown as two lines, "a" and "b". The field is reset
					// after the toast, and all rows share it.
					servicecontent = listFwKhwd.get(position).getKHQKJL()
							.replace(";", "\n");
					Toast.makeText(context, servicecontent, Toast.LENGTH_SHORT)
							.show();
					servicecontent = "";
				}
			});
		} else {
			holder.tv_KHQKJL.setOnClickListener(null);
		}
		return convertView;

	}
	String servicecontent = "";
	static class ViewHolder {
		TextView tv_KHXM;
		TextView tv_KHQKJL;
		TextView tv_FWGJXS;
		TextView tv_FWSJ;
		TextView tv_XCLXSJ;
	}

}
