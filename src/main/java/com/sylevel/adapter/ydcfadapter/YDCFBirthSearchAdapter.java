/*
 * Lists birthday search results. Each row is a horizontal container of a fixed layout and a second
 * layout, and that second view is collected in mArrayListMovable. getView reuses recycled rows
 * through a ViewHolder tag and turns the ROLE id into a name through the FIN_ROLE_FLAG code table.
 * It makes the applicant name open SecondDimensionActivity only when the record has an APPNTNO.
 * The context is cast to Activity for its inflater, so it must be one.
 */
package com.sylevel.adapter.ydcfadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.ydcfentity.YDCFBirthSearchShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class YDCFBirthSearchAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<YDCFBirthSearchShow> list;
	/**
	 * Holds the second child of each distinct row container built so far, in creation order.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public YDCFBirthSearchAdapter(Context context,ArrayList<YDCFBirthSearchShow>  list){
		this.context = context;
		this.list=list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows and never calls getView.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Built with the application context and used only when no recycled row is passed in; a
		// recycled convertView is bound instead.
		LinearLayout view=new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		if (convertView==null) {
			View viewFix = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.birth_info_list_gd, parent, false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.birth_info_list, parent, false);
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			holder.tv_xh = (TextView) view.findViewById(R.id.brxh);
			holder.tv_appntname=(TextView) view.findViewById(R.id.brAppntNameItem);
			holder.tv_appntsexname=(TextView) view.findViewById(R.id.brAppntSexNameItem);
			holder.tv_mobile=(TextView) view.findViewById(R.id.brMobileItem);
			holder.tv_companyphone=(TextView) view.findViewById(R.id.brCompAnyPhoneItem);
			holder.tv_homephone=(TextView) view.findViewById(R.id.brHomePhoneItem);
			holder.tv_customername=(TextView) view.findViewById(R.id.brCustomerNameItem);
			holder.tv_birthday=(TextView) view.findViewById(R.id.brBirthdayItem);
			holder.tv_role=(TextView) view.findViewById(R.id.brRoleItem);
			holder.tv_relationtoappntname=(TextView) view.findViewById(R.id.brRelationToAppntNameItem);
			// From here on new and recycled rows are handled alike through convertView.
			convertView=view;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) ((LinearLayout)convertView).getTag();
		}
		// For non-negative positions one branch always runs: even rows thingray, odd rows
		// finadiagnosisbackground.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if(position%2==1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		final YDCFBirthSearchShow brentity = list.get(position);
		//客户角色的ID转换成相对应的角色名称
		String sBirthRole = brentity.getROLE();	
		SysCode code=SysCode.getCode("FIN_ROLE_FLAG", sBirthRole);
		// A missing code falls back to the raw role id, so an unknown role still shows something.
		holder.tv_role.setText(code!=null? code.toString():sBirthRole);
		holder.tv_xh.setText(position +1+"");
		// Appending "" makes a null field display as the text "null" rather than an empty cell.
		holder.tv_appntname.setText(brentity.getAPPNTNAME()+"");
		// setFlags adds the underline to the existing paint flags.
		holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint. UNDERLINE_TEXT_FLAG );
		holder.tv_appntsexname.setText(brentity.getAPPNTSEXNAME()+"");
		holder.tv_mobile.setText(brentity.getMOBILE()+"");
		holder.tv_companyphone.setText(brentity.getCOMPANYPHONE()+"");
		holder.tv_homephone.setText(brentity.getHOMEPHONE()+"");
		holder.tv_customername.setText(brentity.getCUSTOMERNAME()+"");
		holder.tv_birthday.setText(brentity.getBIRTHDAY()+"");
		holder.tv_relationtoappntname.setText(brentity.getRELATIONTOAPPNTNAME()+"");
		// Only a non-empty APPNTNO gets a click target; the listener captures this record object,
		// not the position.
		if(!StringUtil.isNullOrEmpty(brentity.getAPPNTNO())){
			holder.tv_appntname.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,SecondDimensionActivity.class);
					intent.putExtra("CustNo", brentity.getAPPNTNO()+"");
					context.startActivity(intent);
				}
			});
		} else {
			// a recycled row must not keep the previous row's click target
			holder.tv_appntname.setOnClickListener(null);
		}
		// Appended once per row view and never removed here. The movable part is child 1 because it
		// was added second.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;

	}

	/**
	 * Caches the row's text views so getView looks them up once per row view.
	 */
	static class ViewHolder {
		private TextView tv_xh; // 序号
		private TextView tv_appntname; // 投保人姓名
		private TextView tv_appntsexname; // 投保人性别
		private TextView tv_mobile; // 移动电话
		private TextView tv_companyphone; // 单位电话
		private TextView tv_homephone; // 住宅电话
		private TextView tv_customername; // 被保人姓名
		private TextView tv_birthday; // 出生日期
		private TextView tv_role; // 角色
		private TextView tv_relationtoappntname; // 关联投保人类型
	}
}
