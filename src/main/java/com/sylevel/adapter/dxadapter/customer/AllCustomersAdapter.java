/*
 * Builds the rows of a customer list. Each row is a horizontal LinearLayout holding a fixed half
 * and a movable half, inflated from two layouts. getView creates a row and its ViewHolder only
 * when no view is recycled, then on every call fills the row from the entity at that position and
 * maps coded fields to text through SysCode. It also sets the customer name's link style and click
 * target from the entity's custsign. Each row's movable half is gathered in mArrayListMovable,
 * which outside code can read to move all those halves together. The context must be an Activity,
 * because inflation casts it.
 */
package com.sylevel.adapter.dxadapter.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.activity.dxactivity.CustBaseInfoActivity;
import com.sylevel.activity.dxactivity.MessageInforActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.AllCustomersEntity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AllCustomersAdapter extends BaseAdapter {
	private List<AllCustomersEntity> list;
	private Context context;
	/**
	 * Gets one entry per distinct movable view; recycled rows do not add the same view again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	/**
	 * Keeps the caller's list object itself, so later changes to that list show up once the
	 * adapter is told its data changed.
	 */
	public AllCustomersAdapter(List<AllCustomersEntity> custTypeList,Context context){
		this.list = custTypeList;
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
		// The row position serves as the id, so an id follows the position, not the customer, when
		// the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//将Layout看做一个控件添加到ListView中
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);
		final ViewHolder holder;
		
		// Only a new row inflates its two halves; the holder is stored as the row's tag so a
		// recycled row skips the findViewById lookups.
		if(convertView==null){
			//获得固定的item
			View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.dx_allcustomers_fix_items, parent, false);
			//获得可以滑动的item
			View viewMovable  = ((Activity) context).getLayoutInflater().inflate(R.layout.dx_allcustomers_movable_items, parent, false);
			
			view.addView(viewFix);
			view.addView(viewMovable);
			
			holder = new ViewHolder();
			holder.xh = (TextView)view.findViewById(R.id.txt_allcustomers_xhItem);
			holder.message = (TextView)view.findViewById(R.id.txt_allcustomers_custmessageItem);
			holder.csutname = (TextView)view.findViewById(R.id.txt_allcustomers_custnameItem);
			// The name's original colors are saved here so that rows without a link can restore
			// them after the recycled view was painted blue for a linked customer.
			holder.csutnameColors = holder.csutname.getTextColors();
			holder.sex = (TextView)view.findViewById(R.id.txt_allcustomers_sexItem);
			holder.custtype=(TextView)view.findViewById(R.id.txt_allcustomers_custtypeItem);
			holder.papertype=(TextView)view.findViewById(R.id.txt_allcustomers_papertypeItem);
			holder.paperno=(TextView)view.findViewById(R.id.txt_allcustomers_papernoItem);
			holder.mobilephone = (TextView)view.findViewById(R.id.txt_allcustomers_mobilephoneItem);
			holder.phone=(TextView)view.findViewById(R.id.txt_allcustomers_phoneItem);
			holder.khly=(TextView)view.findViewById(R.id.txt_allcustomers_khlyItem);		
			convertView=view;
			convertView.setTag(holder);	
		}else{
			holder = (ViewHolder) ((LinearLayout) convertView).getTag();
		}
	
		final AllCustomersEntity entity = list.get(position);
		// The serial number is 1-based: position 0 shows "1", position 9 shows "10".
		holder.xh.setText(position+1+"");
		holder.message.setText(entity.getMessagenum());
		holder.message.setTextColor(Color.rgb(0, 0, 255));
		// ORing the underline bit keeps the paint's other flags, such as anti-aliasing, intact.
		holder.message.getPaint().setFlags(holder.message.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
		// A new listener replaces the old one on each bind, so a recycled row opens messages for
		// its current customer, passing acccustno under the key CrmCustNo.
		holder.message.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent intet=new Intent(context,MessageInforActivity.class);
				intet.putExtra("CrmCustNo", entity.getAcccustno());
				context.startActivity(intet);
			}
		});
		
		holder.csutname.setText(entity.getCustname());
		
		SysCode syscode;
		// Each coded field is looked up in its own SysCode table; with no match the cell is set to
		// empty, so a recycled row never keeps the previous customer's text.
		syscode=SysCode.getCode("FIN_XContacts_Sex",entity.getSex());
		if(syscode!=null){
			holder.sex.setText(syscode.toString());
		}else{
			holder.sex.setText("");
		}
		
		syscode=SysCode.getCode("CUST_TYPE_PAD",entity.getEcandxscusttype());
		if(syscode!=null){
			holder.custtype.setText(syscode.toString());
		}else{
			holder.custtype.setText("");
		}
		
		syscode=SysCode.getCode("FIN_XContacts_PaperType",entity.getPapertype());
		if(syscode!=null){
			holder.papertype.setText(syscode.toString());
		}else{
			holder.papertype.setText("");
		}
		
		holder.paperno.setText(entity.getPaperno());
		holder.mobilephone.setText(entity.getMobilephone());
		holder.phone.setText(entity.getPhone());
		syscode=SysCode.getCode("FIN_KHLY",entity.getKhly());
		if(syscode!=null){
			holder.khly.setText(syscode.toString());
		}else{
			holder.khly.setText("");
		}
		
		// Copied into final locals so the anonymous click listeners below can capture this row's
		// values.
		final String acccustno=entity.getAcccustno();
		final String custno = entity.getCustno();
		final String custtype = entity.getCusttype();
		final String custsourceway = entity.getCustsourceway();
			
		// custsign "0" makes the name a link whose target depends on the user's channel, "1" links
		// straight to CustBaseInfoActivity, and any other value, including null, leaves plain
		// text.
		if(!StringUtil.isNullOrEmpty(entity.getCustsign())&&
				"0".equals(entity.getCustsign())){
			holder.csutname.setTextColor(Color.rgb(0, 0, 255));
			holder.csutname.getPaint().setFlags(holder.csutname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
			holder.csutname.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = null;
					// The channel is read when the name is clicked, not when the row is bound, so
					// a change of logged-in user takes effect without rebinding.
					String channel = SysEmpuser.getLoginUser().getChannel();
					if(!StringUtil.isNullOrEmpty(channel)&&
							"1".equals(channel)){
						intent = new Intent(context, com.sylevel.activity.gyactivity.SecondDimensionActivity.class);
					}else if(!StringUtil.isNullOrEmpty(channel)&&
							"3".equals(channel)){
						intent = new Intent(context, com.sylevel.activity.ydactivity.SecondDimensionActivity.class);
					}else if(!StringUtil.isNullOrEmpty(channel)&&
							"8".equals(channel)){
						intent = new Intent(context, com.sylevel.activity.ydcfactivity.SecondDimensionActivity.class);
					}else{
						intent = new Intent(context, CustInfoInsertActivity.class);
					}
					// This check runs after the channel choice and overrides it: an empty custtype
					// with a non-empty custsourceway always opens CustBaseInfoActivity with
					// CrmCustNo added.
					if (StringUtil.isNullOrEmpty(custtype)&&(!StringUtil.isNullOrEmpty(custsourceway))) {
						intent = new Intent(context, CustBaseInfoActivity.class);
						intent.putExtra("CrmCustNo", custno);
					}
					intent.putExtra("CustNo", acccustno);					
					context.startActivity(intent);
				}
			});
		}else if(!StringUtil.isNullOrEmpty(entity.getCustsign())&&
				"1".equals(entity.getCustsign())){
			holder.csutname.setTextColor(Color.rgb(0, 0, 255));
			holder.csutname.getPaint().setFlags(holder.csutname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
			holder.csutname.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context,	CustBaseInfoActivity.class);
					intent.putExtra("CustNo", acccustno);
					intent.putExtra("CrmCustNo", custno);
					context.startActivity(intent);
				}
			});
		}else{
			// Undoing the blue color, the underline and the listener is needed because a recycled
			// view may come from a linked row.
			holder.csutname.setTextColor(holder.csutnameColors);
			holder.csutname.setPaintFlags(holder.csutname.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			holder.csutname.setOnClickListener(null);
		}
		
		//背景美化
		if(position%2==0){
			convertView.setBackgroundResource(R.color.thingray);
		}else{
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		//可以滑动位置的view存放在数组中
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if(!mArrayListMovable.contains(movable)){
			mArrayListMovable.add(movable);
		}
		return convertView;
	}
	static class ViewHolder {
		TextView xh;
		TextView message;
		TextView csutname;
		ColorStateList csutnameColors;
		TextView sex;
		TextView custtype;
		TextView papertype;
		TextView paperno;
		TextView mobilephone;
		TextView phone;
		TextView khly;
	}
}
