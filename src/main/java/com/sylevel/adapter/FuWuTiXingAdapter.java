/*
 * Binds FuWuTXingEntity records to ListView rows inflated from tixing_fuwu_list, caching a
 * ViewHolder in each row's tag so recycled rows skip the view lookups. getView fills five text
 * fields, maps FWGJXS through SysCode to display text and alternates two backgrounds. Tapping the
 * underlined name opens CustInfoInsertActivity for the row's customer number, and tapping a
 * non-empty KHQKJL shows it in a long toast.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.tixing.FuWuTXingEntity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class FuWuTiXingAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FuWuTXingEntity> annuciates;
	private ListView lv_annuciate;

	public FuWuTiXingAdapter(Context context,
			ArrayList<FuWuTXingEntity> annuciates, ListView lv_annuciate) {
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

		// Only a fresh row inflates and sets the underline; a recycled row already carries its
		// holder, and the underline flag stays set on that TextView's Paint.
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.tixing_fuwu_list, null);
			holder = new ViewHolder();

			holder.tv_KHXM = (TextView) convertView.findViewById(R.id.txt_FuWu_name);

			holder.tv_KHXM.getPaint().setFlags(holder.tv_KHXM.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.tv_KHJLQK = (TextView) convertView
					.findViewById(R.id.txt_FuWu_KHQKJL);
			holder.tv_FWGJXS = (TextView) convertView
					.findViewById(R.id.txt_FuWu_FWGJXS);

			holder.tv_SCFWSJ = (TextView) convertView
					.findViewById(R.id.txt_FuWu_SCFWSJ);
			holder.tv_XCLXSJ = (TextView) convertView
					.findViewById(R.id.txt_FuWu_XCFWSJ);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 隔行它特殊。每两行一个bg值
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}

		FuWuTXingEntity fw = annuciates.get(position);

		holder.tv_KHXM.setText(fw.getKHXM());
		holder.tv_KHJLQK.setText(fw.getKHQKJL());
		// With no code match the field is cleared, so a recycled row never keeps the previous
		// row's text.
		SysCode FWXS = SysCode.getCode("FIN_FWXS_FLAG", fw.getFWGJXS());
		if (FWXS != null) {
			holder.tv_FWGJXS.setText(FWXS.toString());
		} else {
			holder.tv_FWGJXS.setText("");
		}

		holder.tv_SCFWSJ.setText(fw.getSCFWSJ());
		holder.tv_XCLXSJ.setText(fw.getXCLXSJ());

		// The listener reads the list again at click time through the captured position, so it
		// uses whatever entry sits at that index when tapped.
		holder.tv_KHXM.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, CustInfoInsertActivity.class);
				it.putExtra("CustNo", annuciates.get(position).getCUSTNO());

				context.startActivity(it); // 前往客户信息维护界面
			}
		});

		if (!StringUtil.isNullOrEmpty(annuciates.get(position).getKHQKJL())) {
			holder.tv_KHJLQK.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Toast.makeText(context, annuciates.get(position).getKHQKJL(),
							Toast.LENGTH_LONG).show();
				}
			});
		} else {
			// a recycled row must not keep the previous row's listener
			holder.tv_KHJLQK.setOnClickListener(null);
		}

		return convertView;

	}

	static class ViewHolder {

		TextView tv_KHXM;
		TextView tv_KHJLQK;
		TextView tv_FWGJXS;
		TextView tv_SCFWSJ;
		TextView tv_XCLXSJ;

	}

}
