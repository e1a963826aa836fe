/*
 * Lists notices in rows, capped at count items, and turns the notice type and status codes into
 * text through SysCode tables. getView inflates or reuses a row and its ViewHolder, alternates the
 * background drawable, and fills the type, title, sender and creation date. It also fills the
 * status, but only when showStatus was true at construction. The stored creation time is reparsed
 * and shown as a date only.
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
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TongzhiAdapter extends BaseAdapter {
	private boolean showStatus=false;//通知状态显示与否
	private ListView lv_notice;
	private ArrayList<TongzhiEntity> noticeList;
	private Context context;
	private int[] color = { R.color.white, R.color.thingray };// 行颜色
	/**
	 * A public cap on the rows shown, read by getCount on each call.
	 */
	public int count=15;
	public TongzhiAdapter(Context context,
			ArrayList<TongzhiEntity> noticelist,
			ListView lv_customers,boolean showStatus) {
		this.context = context;
		this.noticeList=noticelist;
		this.lv_notice=lv_customers;
		this.showStatus=showStatus;
	}

	@Override
	public int getCount() {
		// Returns the smaller of the list size and count, so with count 15 a list of 20 shows 15
		// rows and a list of 3 shows 3. getItem itself is not capped.
		return noticeList.size()<count?noticeList.size(): count ;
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
			holder.tv_TZLX = (TextView) convertView.findViewById(R.id.txt_TZLX); // 通知类型
			holder.tv_TZBT = (TextView) convertView.findViewById(R.id.txt_TZBT); // 通知标题
			holder.tv_CJR = (TextView) convertView.findViewById(R.id.txt_CJR); // 创建人
			holder.tv_CJSJ = (TextView) convertView.findViewById(R.id.txt_CJSJ); // 创建时间
			holder.tv_TZZT = (TextView) convertView.findViewById(R.id.txt_TZZT); // 通知状态
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.xxx_bg1);;
		} else {
			convertView.setBackgroundResource(R.drawable.xxx_bg);;
		}
		final TongzhiEntity notObj = noticeList.get(position);
		//通知类型
		List<SysCode> listCodeTZLX = SysCode.getCodes("TZ_FL");
		// The cell is cleared first so that a recycled row shows blank rather than the old type
		// when no TZ_FL code matches. The loop does not stop at a match, so if two codes share the
		// id, the last one's text wins.
		holder.tv_TZLX.setText("");
		for(int i=0;i<listCodeTZLX.size();i++){
			SysCode sysCode = listCodeTZLX.get(i);
			if(sysCode.getCodeId().equals(notObj.get_NOTICETYPE()))
				holder.tv_TZLX.setText(sysCode.CodeDesc);
		}
		holder.tv_TZBT.setText(notObj.get_TITLE());
		// Tapping the title shows the full title as a toast, using the notice captured at this
		// bind.
		holder.tv_TZBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, notObj.get_TITLE(), 1000).show();
			}
		});
		// getCode can give null when the flag has no GG_STATUES entry, and that case shows as
		// blank. With showStatus false the cell is set to GONE and takes no space. Because
		// showStatus is fixed per adapter, the cell is not made visible again.
		SysCode sys= SysCode.getCode("GG_STATUES", notObj.get_FLAGSTATUS());
		if(showStatus){
			holder.tv_TZZT.setText(sys != null ? sys.getCodeDesc() : "");//通知状态
		}else{
			holder.tv_TZZT.setVisibility(View.GONE);
		}
		holder.tv_CJR.setText(notObj.get_SENDERID());//创建人
		
		//创建时间
		String screat="";
		// The stored time is parsed with the pattern yyyy/MM/dd HH:mm:ss and rewritten as
		// yyyy-MM-dd, which drops the time of day. A null or empty value, or one that throws
		// ParseException, leaves screat empty, so the cell is blank.
		if(!StringUtil.isNullOrEmpty(notObj.get_CRETIME())){
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date cretime;
			try {
				cretime = formatter.parse(notObj.get_CRETIME());
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				screat=formatter1.format(cretime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tv_CJSJ.setText(screat);
		}else{
			holder.tv_CJSJ.setText(screat);
		}
		return convertView;
	}
	/**
	 * Caches the row's text views, which are looked up once when the row is inflated.
	 */
	static class ViewHolder{
		TextView tv_TZLX;
		TextView tv_TZBT;
		TextView tv_CJR;
		TextView tv_CJSJ;
		TextView tv_TZZT;
		TextView tv_TZFJBS;
	}
}
