/*
 * Shows notices in a list, but never more rows than the public count field (15 by default). The
 * notice type comes from the TZ_FL code list and the status from the GG_STATUES code. The status
 * is shown only when the adapter was built with showStatus set to true. The creation time is cut
 * down to a dashed date.
 */
package com.sylevel.adapter.ydadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通知
 */
public class TongzhiAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TongzhiEntity> noticeList;
	private ListView lv_notice;

	/**
	 * Fixed when the adapter is built. When false, every row hides its status view.
	 */
	private boolean showStatus = false;

	// 控制listView行背景颜色
	private int[] color = { R.color.white, R.color.thingray };
	
	// 默认显示通知总数
	public int count = 15;
	
	public TongzhiAdapter(Context context, 
			ArrayList<TongzhiEntity> noticelist,
			ListView lv_customers, boolean showStatus) {
		this.context = context;
		this.noticeList = noticelist;
		this.lv_notice = lv_customers;
		this.showStatus = showStatus;

	}

	/**
	 * 改变项目的数量方法。少于count条时显示所有的，否则只显示count条。
	 */
	@Override
	public int getCount() {
		// With 40 notices and count 15 it returns 15; with 7 notices it returns 7. A caller that
		// changes count has to call notifyDataSetChanged for the list to ask for the count again.
		return noticeList.size() < count ? noticeList.size() : count;
	}
	
	@Override
	public Object getItem(int position) {
		return noticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_notice_list, null);
			holder = new ViewHolder();

			holder.tv_TZLX = (TextView) convertView.findViewById(R.id.txt_TZLX);// 通知类型
			holder.tv_TZBT = (TextView) convertView.findViewById(R.id.txt_TZBT);// 通知标题
			holder.tv_CJR = (TextView) convertView.findViewById(R.id.txt_CJR);// 创建人
			holder.tv_CJSJ = (TextView) convertView.findViewById(R.id.txt_CJSJ);// 创建时间
			holder.tv_TZZT = (TextView) convertView.findViewById(R.id.txt_TZZT);// 通知状态

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//变色
		if (position % 2 == 0) {
			// Even positions use xxx_bg1 and odd ones xxx_bg, and this is reset on every bind.
			convertView.setBackgroundResource(R.drawable.xxx_bg1);
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);
		}

		TongzhiEntity notObj = noticeList.get(position);

		// The code list is fetched again on each getView call.
		List<SysCode> listCodeTZLX = SysCode.getCodes("TZ_FL");
		// There is no break, so the last matching code wins. If none matches, the type text is
		// left empty.
		holder.tv_TZLX.setText("");
		for(int i = 0; i < listCodeTZLX.size(); i++){
			SysCode sysCode = listCodeTZLX.get(i);
			// getCodeId() must not be null. A notice type of null or an unknown type matches
			// nothing, so the type stays blank.
			if(sysCode.getCodeId().equals( notObj.get_NOTICETYPE())){
				holder.tv_TZLX.setText(sysCode.CodeDesc);// 通知类型
			}
		}

		holder.tv_TZBT.setText(notObj.get_TITLE());// 通知标题
		// A status with no matching code shows as blank text.
		SysCode sys = SysCode.getCode("GG_STATUES", notObj.get_FLAGSTATUS());
		if (showStatus) {
			holder.tv_TZZT.setText(sys != null ? sys.getCodeDesc() : "");// 通知状态
		} else {
			// The view is never set back to VISIBLE. Because showStatus never changes, every row
			// of this adapter agrees.
			holder.tv_TZZT.setVisibility(View.GONE);
		}
		holder.tv_CJR.setText(notObj.get_SENDERID());// 创建人
		
		// 时间格式转换  '生成时间' 变成 YYYY-MM-dd
		String screat = "";
		if (!StringUtil.isNullOrEmpty(notObj.get_CRETIME())) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			
			try {
				// A value in yyyy/MM/dd HH:mm:ss form keeps only its date part, with dashes in
				// place of slashes. parse reads from the start of the string and may leave
				// trailing text unused.
				Date cretime = formatter.parse(notObj.get_CRETIME());
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				screat = formatter1.format(cretime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Both branches set the text, so a recycled row never keeps an old date.
			holder.tv_CJSJ.setText(screat);
		}else{
			holder.tv_CJSJ.setText(screat);
		}
		
		return convertView;
	}

	static class ViewHolder {
		TextView tv_TZLX; // 通知类型
		TextView tv_TZBT; // 通知标题
		TextView tv_CJR; //　创建人
		TextView tv_CJSJ; // 创建时间
		TextView tv_TZZT; // 通知状态
		TextView tv_TZFJBS; //通知附件标识
	}
}
