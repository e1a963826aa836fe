/*
 * Adapts a list of contract records to two-part table rows: a fixed half and a movable half,
 * inflated into a horizontal LinearLayout. The ViewHolder is created lazily whenever the row's tag
 * is empty, then every getView call fills its cells from the entity at that position. Coded fields
 * go through SysCode lookups that fall back to the raw code. The contract number is a link whose
 * target activity depends on the logged-in user's channel, and the risk name shows in full in a
 * toast when tapped. Each row's movable half is gathered in mArrayListMovable for outside code to
 * scroll together. The context must be an Activity.
 */
package com.sylevel.adapter.dxadapter.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.gyactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.ContInfoTableEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContInfoTableAdapter extends BaseAdapter{
	/**
	 * The empty initial list is replaced by the constructor's argument.
	 */
	private List<ContInfoTableEntity> list = new ArrayList<ContInfoTableEntity>();
	private Context context;
	/**
	 * Gets one entry per row view from getView; a recycled row's view is not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>(); 
	/*构造函数*/
	public ContInfoTableAdapter(List<ContInfoTableEntity> list, Context context) {
		// Keeps the caller's list object itself, not a copy.
		this.list = list;
		this.context = context;
	}

	/*
	 * 返回list的长度，即数据的条数
	 */
	@Override
	public int getCount() {
		return list.size();
	}
	/*
	 * 得到项目在列表中对应的数据：
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	/*
	 * 得到项目在列表中对应的行号：
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/*
	 * 得到项目对应的布局中控件的值，并返回一个view
	 * 
	 * 把list中的数据一一附到相应的textview上面去，并设置监听器
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/*convertView：复用。*/
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		// A new row gets both halves, with the movable one at index 1, which the lookup at the end
		// of getView relies on.
		if (convertView == null) {
			//获取一个不可以滑动的的item
			View viewFix = ((Activity)context).getLayoutInflater().inflate(R.layout.guarantee_listview_gd, parent, false);
			
			//获取一个可以滑动的的item
			View viewMovable = ((Activity)context).getLayoutInflater().inflate(R.layout.guarantee_listview_hd, parent, false);
			
			//将这两个item添加到我们layout中
			view.addView(viewFix);
				view.addView(viewMovable);
		} else {
			// A recycled row replaces the new layout, so the returned view is the one that carries
			// the holder tag.
			view = (LinearLayout)convertView;
		}
		// A null tag marks a row that has not been set up yet, so the TextView lookups run once
		// per row view.
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder == null) {
		
			holder = new ViewHolder();

			holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
			holder.tvContNo = (TextView) view.findViewById(R.id.tvContNo);

		
			holder.tvInsuredName = (TextView) view.findViewById(R.id.tvInsuredName);
			holder.tvRelationToAppName = (TextView) view.findViewById(R.id.tvRelationToAppName);
			holder.tvRiskName = (TextView) view.findViewById(R.id.tvRiskName);
			
			holder.tvInsuredName = (TextView) view.findViewById(R.id.tvInsuredName);
			holder.tvRelationToAppName = (TextView) view.findViewById(R.id.tvRelationToAppName);
			holder.tvRiskName = (TextView) view.findViewById(R.id.tvRiskName);
			holder.tvAMNT = (TextView) view.findViewById(R.id.tvAMNT);  
			holder.tvSumPrem = (TextView) view.findViewById(R.id.tvSumPrem);
			holder.tvPayToDate = (TextView) view.findViewById(R.id.tvPayToDate);
			holder.tvServiceState = (TextView) view.findViewById(R.id.tvServiceState);
			holder.tvContState = (TextView) view.findViewById(R.id.tvContState);  
			holder.tvPayIntv = (TextView) view.findViewById(R.id.tvPayIntv);
			holder.tvIsLock = (TextView) view.findViewById(R.id.tvIsLock);
			holder.tvAgentName = (TextView) view.findViewById(R.id.tvAgentName);
			
			// Set to empty here and overwritten with the entity's agent code on every bind.
			holder.sAgentCode = "";
			
			view.setTag(holder);
		}
		

		holder.tvNumber.setText((position + 1) + "");
		
		// Captured as a final local so the link listener opens the contract shown in this row,
		// even after the view is recycled.
		final String sContNo = list.get(position).getContNo();
		holder.tvContNo.setText(sContNo);
		holder.tvContNo.setTextColor(Color.rgb(0, 0,255));
		holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
		
		holder.tvContNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent;
				// Channels "1", "3" and "8" each open a different ThreeMenuActivity class; any
				// other value, null or empty, opens ContInfoActivity. All of them receive ContNo.
				String channel=SysEmpuser.getLoginUser().getChannel();
				if(!StringUtil.isNullOrEmpty(channel)&&
						"1".equals(channel)){
					intent = new Intent(context, ThreeMenuActivity.class);
				}else if(!StringUtil.isNullOrEmpty(channel)&&
						"3".equals(channel)){
					intent = new Intent(context, com.sylevel.activity.ydactivity.ThreeMenuActivity.class);
				}else if(!StringUtil.isNullOrEmpty(channel)&&
						"8".equals(channel)){
					intent = new Intent(context, com.sylevel.activity.ydcfactivity.ThreeMenuActivity.class);
				}else{
					intent = new Intent(context, ContInfoActivity.class);
				}
				intent.putExtra("ContNo", sContNo);
				context.startActivity(intent);
			}
		});
		
		holder.tvInsuredName.setText(list.get(position).getINSUREDNAME());
		holder.tvRelationToAppName.setText(list.get(position).getRELATIONTOAPPNTNAME());
		holder.tvRiskName.setText(list.get(position).getRISKNAME());
		//风险名称较长，点击后弹出toast显示完整名称
		holder.tvRiskName.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(context, list.get(position).getRISKNAME(), Toast.LENGTH_LONG).show();
			}
		});

		holder.tvAMNT.setText(list.get(position).getAMNT());
		holder.tvSumPrem.setText(list.get(position).getSUMPREM());
		
		String spriTmp = list.get(position).getServiceState();
		// When SysCode has no entry the raw code is shown instead: an unmatched value "X" appears
		// as "X".
		SysCode code = SysCode.getCode("FIN_SERVICESTATE_FLAG", spriTmp);
		holder.tvServiceState.setText(code!=null?code.toString():spriTmp);
		
		String spriTmp1 = list.get(position).getContState();
		code = SysCode.getCode("FIN_CONTSTATE_FLAG", spriTmp1);
		holder.tvContState.setText(code!=null?code.toString():spriTmp1);
		
		String spriTmp2 = list.get(position).getPayintv();
		code = SysCode.getCode("FIN_PAYINTV_FLAG", spriTmp2);
		holder.tvPayIntv.setText(code!=null?code.toString():spriTmp2);
		
		// code still holds the pay-interval lookup here. When its text equals the Jfqx_dj string,
		// the pay-to date is blanked; otherwise the date is converted from "yyyy/MM/dd HH:mm:ss"
		// to the short date format.
		if(code!=null&&Messages.getStringById(R.string.Jfqx_dj).equals(code.toString())){
			holder.tvPayToDate.setText("");
		}else{
			String sPayToDate = list.get(position).getPAYTODATE();
			sPayToDate = StringUtil.formatToStr(sPayToDate, "yyyy/MM/dd HH:mm:ss", StringUtil.SHORT_DATE_FMT);
			holder.tvPayToDate.setText(sPayToDate);
		}
		
		
		String spriTmp3 = list.get(position).getIsLock();
		code = SysCode.getCode("FIN_ISLOCK_FLAG", spriTmp3);
		holder.tvIsLock.setText(code!=null?code.toString():spriTmp3);
			
		String sAgentCode = list.get(position).getAGENTCODE();
		holder.sAgentCode = sAgentCode;
		holder.tvAgentName.setText(list.get(position).getUSERNAME());
		
		String s = SysEmpuser.getLoginUser().EmpId;
		// Even positions get thingray and odd positions get the other color, giving striped rows.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// Each distinct movable half is added once; a recycled row's view is already in the list.
		View movable = view.getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return view;
		
	}
	/*类似于C语言中定义一个结构体：viewholder,这样我们就可以随便用里面的参数名进行操作了*/
	static class ViewHolder {
		
		TextView tvNumber;
		
		TextView tvContNo;
		
		TextView tvInsuredName ;
		TextView tvRelationToAppName ;
		TextView tvRiskName ;
		
		TextView tvAMNT ;
		TextView tvSumPrem ;
		TextView tvPayToDate ;
		TextView tvServiceState ;
		TextView tvContState ;
		TextView tvPayIntv ;
		TextView tvIsLock ;
		TextView tvAgentName;
		String sAgentCode ;
	}
}
