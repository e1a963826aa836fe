/*
 * Loads the policies and service steps of one customer, whose number comes in the starting intent,
 * and shows the policies in a scrolling table with a checkbox per row. The overridden hooks
 * inflate the layout, bind the views and column headers, and processLogic starts searchData, which
 * runs both queries on a worker thread and posts each result to handler. Result 1 replaces
 * lstLCCont and installs a new adapter. Result 2 stores sCrmCustNo and sIsSelf, which decide
 * whether btnKHDA shows and what khda forwards. Rows whose agent code differs from the logged-in
 * user's EmpId cannot be checked or opened.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.bzbk.LCCont;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondDimensionActivity extends SrxPubUIActivity 
{
	/**
	 * Starts hidden and is made visible only by setBtnVisibility, after the service query returns
	 * a CRM customer number.
	 */
	private ImageButton btnKHDA;		//客户档案
	
	private String sAccCustNo = "";		//核心客户号
	private String sCrmCustNo = "";		//客户号
	/**
	 * Taken from the "IsSelf" entry of the service result; "1" together with a non-empty
	 * sCrmCustNo shows btnKHDA, and khda forwards it unchanged.
	 */
	private String sIsSelf;
	
	private TextView tvKHXM;
	private ImageView ivSingleFlag;
	
	/**
	 * Read from the "SingleFlag" intent extra; "1" shows ivSingleFlag once the service result
	 * arrives, and any other value hides it.
	 */
	private String sSingleFlag = "";
	
	//保单列表数据
	public List<LCCont> lstLCCont = new ArrayList<LCCont>();	
	
	/**
	 * Replaced by the "ServerList" entry of a successful service query, after being cleared.
	 */
	public List<ServerSteps> lstServer = new ArrayList<ServerSteps>();	
	
	private ScrollListView scrollListView;		
			
	/**
	 * Reassigned by every getView call, so it only ever holds the row most recently bound.
	 */
	private LinearLayout view; 	
	
	private ProgressDialog dialog;
	//可移动的view
	private ArrayList<View> mArrayListMovableCont = new ArrayList<View>();
	
	/**
	 * Keyed by adapter position. onItemClick clears it before each put, so at most one row is
	 * checked, and getView reads it to set each checkbox.
	 */
	private Map<Integer,Boolean> map = new HashMap<Integer, Boolean>();//用来记录CheckBox的选择状态
	
	/**
	 * A fresh instance is installed on each successful policy load; onItemClick calls
	 * notifyDataSetChanged on it to redraw the checkboxes.
	 */
	private ScrollListViewLCContAdapter lccontadapter;
	
	@Override
	public void onClick(View v) {	
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
 		switch (v.getId()) {	
		case R.id.imggybtnKHDA:
			khda();//客户档案
			break;
		default:
			break;
		}		
	}
	
	@Override
	protected void setViewLayout() {		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.seconddimension_gy, null);		
		fl.addView(view);
	}	
	
	@Override
	protected void findViewById() {
		Intent intent = this.getIntent();
		// An empty customer number only triggers a toast, and processLogic still calls searchData
		// with it.
		sAccCustNo = intent.getStringExtra("CustNo");
		sSingleFlag = intent.getStringExtra("SingleFlag");
		
		if(StringUtil.isNullOrEmpty(sAccCustNo))
		{
			Toast.makeText(SecondDimensionActivity.this, "\u7f3a\u5c11\u6838\u5fc3\u5ba2\u6237\u53f7", Toast.LENGTH_LONG).show();
		}
		
		tvKHXM = (TextView)findViewById(R.id.gykhxm);
		btnKHDA = (ImageButton)findViewById(R.id.imggybtnKHDA);
		ivSingleFlag = (ImageView)findViewById(R.id.img_single_flag);
		scrollListView = (ScrollListView)findViewById(R.id.gyScrollListView);
		
		// Kept hidden until the service result confirms a CRM customer number.
		btnKHDA.setVisibility(View.GONE);
				
		List<ListMember> lstMemberCont = new ArrayList<ListMember>();
		String[] mTitleMovableStrCont = { "",	
			Messages.getStringById(R.string.xushou_xuhao),					
			Messages.getStringById(R.string.xushou_baodanhao),			
			Messages.getStringById(R.string.Search_InsuredName),
			Messages.getStringById(R.string.Search_RelationName),
			Messages.getStringById(R.string.xushou_zhuxianxianzhong),
			Messages.getStringById(R.string.Search_AMNT),
			Messages.getStringById(R.string.Search_Sumprem),
			Messages.getStringById(R.string.Search_PayToDate),
			Messages.getStringById(R.string.xushou_fuwuzhuangtai),
			Messages.getStringById(R.string.xushou_baodanzhaungtai),	
			Messages.getStringById(R.string.xushou_jiaofeileixing),
			Messages.getStringById(R.string.xushou_shifousuoding),
			Messages.getStringById(R.string.xushou_xianfuwurenyuan)
		};
		
		// All 14 columns start at width 150 and height 55; the checkbox, row-number and
		// policy-number columns are then set to 20, 50 and 180.
		for (int i = 0; i < mTitleMovableStrCont.length; i++) {
			lstMemberCont.add(new ListMember(mTitleMovableStrCont[i], 150, 55));
		}
		lstMemberCont.get(0).setWidth(20);
		lstMemberCont.get(1).setWidth(50);
		lstMemberCont.get(2).setWidth(180);
		scrollListView.setMembers(lstMemberCont, 4);		
		
		//点击事件，针对组合控件
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// The tag is the ViewHolderContList that getView stores on each row; rows without
				// one ignore the click.
				ViewHolderContList holder = (ViewHolderContList) view.getTag();	
				if(holder != null)
				{
					//非本业务员的保单不选择且不可点击
					if(!SysEmpuser.getLoginUser().EmpId.equals(holder.sAgentCode)){
						return;
					}		
					//点击时先判断是否有记录，有读取否则默认未打勾
					Boolean bValue = false;
					// Trace: clicking unchecked row 3 gives bValue false, so map becomes {3=true}.
					// Clicking row 3 again reads true and puts true back, so the row stays
					// checked. Clicking row 5 then clears row 3 and stores {5=true}.
					if (map.containsKey(position)) 
					{
						bValue = map.get(position);
					}
					map.clear();
					if(bValue)
					{
						map.put(position, bValue);
					}else 
					{
						map.put(position, !bValue);// 否则设置为反选
					}
						
					//通知adpter页面有操作
					lccontadapter.notifyDataSetChanged();			
				}
			}
		});
	}

	@Override
	protected void setListener() {
		if(StringUtil.isNullOrEmpty(sAccCustNo))
		{			
			btnKHDA.setVisibility(View.GONE);
		}		
		// The listener is set even when the button is hidden.
		btnKHDA.setOnClickListener(this);
	}
		
	/**
	 * 客户档案环节
	 */
	private void khda(){
		// Does nothing until a successful service result has set sCrmCustNo.
		if(!StringUtil.isNullOrEmpty(sCrmCustNo))
		{
			Intent intent = new Intent(SecondDimensionActivity.this, CustThreeMenuActivity.class);				

			intent.putExtra("CRMCustNo", sCrmCustNo);
			intent.putExtra("ACCCustNo", sAccCustNo);
			intent.putExtra("IsSelf", sIsSelf);

			startActivity(intent);
		}		
	}
	
	@Override
	protected void processLogic() {
		if(StringUtil.isNullOrEmpty(sAccCustNo))
		{			
			btnKHDA.setVisibility(View.GONE);
		}		
		// "2" is the only flag that runs the policy query; the service query runs for any flag.
		searchData("2");		
	}
	//查询保单及服务信息并更新UI
	protected void searchData(final String sLoadFlag) 
	{
		// Each call replaces the dialog field, and dismissDialog acts on that field.
		dialog = new ProgressDialog(this);//创建对象
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));//设置提示框标题
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));//设置提示消息
		dialog.setCancelable(false);//设置不能通过点击回退按钮取消
		dialog.setCanceledOnTouchOutside(false);//设置点击屏幕不取消显示
		dialog.onStart();//开始显示
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		new Thread(){
			@Override
			public void run() {
				
				Looper.prepare();
				try {
					
					//按条件加载，条件=对应代号					
					if ("2".equals(sLoadFlag))//续收查保单
					{
						// Posted as what 1, which the handler's first case uses to rebuild the
						// policy table.
						ReturnResult resultCont = LCCont.getBDInfoDataTableByCustNo(sAccCustNo);					
						Message message = new Message();
						message.what = 1;
						message.obj = resultCont;
						handler.sendMessage(message);
					}				
					
					// Runs after the policy query whatever that query returned, and is posted as
					// what 2.
					ReturnResult resultCont = ServerSteps.getServerStepsListByCustNo(sAccCustNo);
					Message message = new Message();
					message.what = 2;
					message.obj = resultCont;
					handler.sendMessage(message);										
				} catch (Exception e) {					
					// An exception from either query becomes a result with code "-9" and the
					// exception message, posted as what 2, so the handler shows the message as a
					// toast.
					ReturnResult result = new ReturnResult("-9", e.getMessage(), null);
					Message message = new Message();
					message.what = 2;
					message.obj = result;
					handler.sendMessage(message);
				} finally{
					// Runs after both messages are posted or the error is posted.
					dialog.dismiss();
				}				
			}
		}.start();		
	}
	
	/**
	 * Created during field initialisation, so it is bound to the creating thread's Looper and
	 * handleMessage runs there.
	 */
	private Handler handler = new Handler() {		
		public void handleMessage(android.os.Message msg) {
			 switch(msg.what)
			{
			case 1:
				ReturnResult result = (ReturnResult)msg.obj;
				//错误处理
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					//更新保单列表
					if (lstLCCont != null) {
						// The adapter reads the lstLCCont field, so clearing it empties the table
						// even if no new list arrives.
						lstLCCont.clear();
					}		
					if (result.getResultObject() != null) {
						lstLCCont = (List<LCCont>)result.getResultObject();
						// The new adapter builds fresh rows, and each one appends its movable
						// section to this list, so the old entries are dropped first.
						mArrayListMovableCont.clear();
						lccontadapter = new ScrollListViewLCContAdapter();
						scrollListView.setScrollListViewAdapter(lccontadapter);
						scrollListView.setMovabaleView(mArrayListMovableCont);
					}
				}
				break;
			case 2:
				ReturnResult resultServer = (ReturnResult)msg.obj;
				//错误处理
				if ("-9".equals(resultServer.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this,resultServer.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultServer.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(resultServer.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this,resultServer.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultServer.ResultCode)) {
					//更新服务列表
					if (lstServer != null) {
						lstServer.clear();
					}	
										
					// On success the result object is a map carrying "CrmCustNo", "IsSelf",
					// "CustName" and "ServerList".
					HashMap<String, Object> map = (HashMap<String, Object>)resultServer.getResultObject();
					sCrmCustNo = (String)map.get("CrmCustNo");
					sIsSelf = (String)map.get("IsSelf");
					
					String scustname = (String)map.get("CustName");
					if (!StringUtil.isNullOrEmpty(scustname))
					{
						// A null or empty name leaves the current text unchanged.
						tvKHXM.setText(scustname);
					}
					
					if("1".equals(sSingleFlag))
					{
						ivSingleFlag.setVisibility(View.VISIBLE);
					} else
					{
						ivSingleFlag.setVisibility(View.GONE);
					}
					
					if(StringUtil.isNullOrEmpty(sCrmCustNo))
					{
						Toast.makeText(SecondDimensionActivity.this, "\u5ba2\u6237\u4fe1\u606f\u5f02\u5e38", Toast.LENGTH_LONG).show();
						btnKHDA.setVisibility(View.GONE);
						// Leaves the switch early, so the button stays hidden and lstServer stays
						// cleared.
						break;
					}	
					
					setBtnVisibility();
					
					if (map.get("ServerList") != null) {
						lstServer = (List<ServerSteps>)map.get("ServerList");
					}					
				}				
				break;
				default:
					break;
			}
		}
	};

	/**
	 * Only ever shows the button; hiding is done elsewhere.
	 */
	private void setBtnVisibility()
	{
		if(!StringUtil.isNullOrEmpty(sCrmCustNo) && "1".equals(sIsSelf))
		{
			btnKHDA.setVisibility(View.VISIBLE);
		}
	}
	
	/****
	* 点击后退按钮取消dialog的回调
	*****/
	private DialogInterface.OnKeyListener onKeyListener = 
			new DialogInterface.OnKeyListener() {
		        @Override
		        public boolean onKey(DialogInterface dialog, int keyCode,
		                KeyEvent event) {
		    		// Only the key-down of Back dismisses. Returning false leaves the event
		    		// unconsumed.
		    		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() 
		    				== KeyEvent.ACTION_DOWN) {
		    			dismissDialog();
		    		}
		        return false;
		        }
	};
	
	/**
	 * Dismisses only when the activity is not finishing and a dialog exists and is showing.
	 */
	public void dismissDialog(){
		if (!isFinishing()) {
	        if (dialog != null && dialog.isShowing()) {
	            dialog.dismiss();
	        }
	    }
	}
	
	class ScrollListViewLCContAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// Reads the field on each call, so replacing lstLCCont changes the row count.
			return lstLCCont.size(); 
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the policy at that position.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{			
			// A new layout is created on every call; when a convertView is supplied, it is dropped
			// for the recycled row.
			view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			if (convertView == null) 
			{				
				// Each row holds the fixed section as child 0 and the movable section as child 1.
				View viewFix = getLayoutInflater().inflate(R.layout.cont_listview_gd, parent,false);
				View viewMovable = getLayoutInflater().inflate(R.layout.cont_listview_hd, parent,false);
				view.addView(viewFix);
				view.addView(viewMovable);				
			} 
			else 
			{
				view = (LinearLayout) convertView;			
			}
			
			ViewHolderContList holder = (ViewHolderContList) view.getTag();
			
			// The holder is built once per new row and kept in its tag; recycled rows reuse it.
			if (holder == null) 
			{
				holder = new ViewHolderContList();
				holder.cbbox = (CheckBox)view.findViewById(R.id.cbselect);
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
				holder.sAgentCode = "";
				view.setTag(holder);				
			}
			
			// A position with no entry in map shows unchecked.
			holder.cbbox.setChecked(map.containsKey(position) ? map.get(position) : false);
			// Row numbers are 1-based: position 0 shows "1".
			holder.tvNumber.setText(String.valueOf(position + 1));		
			
			final String sContNo = lstLCCont.get(position).getContNo();
			holder.tvContNo.setText(sContNo);
			
			holder.tvInsuredName.setText(lstLCCont.get(position).getINSUREDNAME());
			holder.tvRelationToAppName.setText(lstLCCont.get(position).getRELATIONTOAPPNTNAME());
			holder.tvRiskName.setText(lstLCCont.get(position).getRISKNAME());	
			holder.tvAMNT.setText(lstLCCont.get(position).getAMNT());
			holder.tvSumPrem.setText(lstLCCont.get(position).getSUMPREM());
			
			String spriTmp = lstLCCont.get(position).getServiceState();
			// Each coded field shows the SysCode text found for its code type, or the raw value
			// when no code matches.
			SysCode code = SysCode.getCode("FIN_SERVICESTATE_FLAG", spriTmp);
			holder.tvServiceState.setText(code != null ? code.toString() : spriTmp);
			
			spriTmp = lstLCCont.get(position).getContState();
			code = SysCode.getCode("FIN_CONTSTATE_FLAG", spriTmp);
			holder.tvContState.setText(code != null ? code.toString() : spriTmp);			
			
			spriTmp = lstLCCont.get(position).getpayintv();
			code = SysCode.getCode("FIN_PAYINTV_FLAG", spriTmp);
			holder.tvPayIntv.setText(code != null ? code.toString() : spriTmp);
			
			//趸交缴费不显示缴至日期，放后面是因为code对象以上要使用			
			if (code != null && Messages.getStringById(R.string.Jfqx_dj).equals(code.toString()))
			{
				holder.tvPayToDate.setText("");
			} else
			{
				String sPayToDate = lstLCCont.get(position).getPAYTODATE();
				// Converts the date from the "yyyy/MM/dd HH:mm:ss" pattern to
				// StringUtil.SHORT_DATE_FMT.
				sPayToDate = StringUtil.formatToStr(sPayToDate, "yyyy/MM/dd HH:mm:ss", StringUtil.SHORT_DATE_FMT);
				holder.tvPayToDate.setText(sPayToDate);
			}			
						
			spriTmp = lstLCCont.get(position).getisLock();
			code = SysCode.getCode("FIN_ISLOCK_FLAG", spriTmp);
			holder.tvIsLock.setText(code != null ? code.toString() : spriTmp);
			
			final String sAgentCode = lstLCCont.get(position).getAGENTCODE();
			// Stored on the holder so onItemClick can compare it with the login user's EmpId.
			holder.sAgentCode = sAgentCode;
			holder.tvAgentName.setText(lstLCCont.get(position).getUSERNAME());
			final String sEmpid = SysEmpuser.getLoginUser().EmpId;
			//本业务员的保单，点击保单号进入下级菜单，点击险种显示险种名称
			holder.tvContNo.setOnClickListener(new View.OnClickListener() 
			{							
				@Override
				public void onClick(View v) 
				{		
					// Only the row's own agent can open the next screen with this policy number.
					if(sEmpid.equals(sAgentCode))
					{
						Intent intent = new Intent(SecondDimensionActivity.this, ThreeMenuActivity.class);							
						intent.putExtra("ContNo", sContNo);
						startActivity(intent);
					}	
				}
			});
			holder.tvRiskName.setOnClickListener(new View.OnClickListener() 
			{							
				@Override
				public void onClick(View v) 
				{							
					// Shows the risk name only when it is not empty.
					if(!StringUtil.isNullOrEmpty(lstLCCont.get(position).getRISKNAME()))
					{
						Toast.makeText(SecondDimensionActivity.this, lstLCCont.get(position).getRISKNAME(), 1000).show();
					}
				}
			});
			
			//本业务员的保单显示下划线
			if(sEmpid.equals(sAgentCode))
			{
				// setFlags adds the underline to the existing paint flags. Recycled rows must
				// therefore be reset explicitly in the else branch, or the underline would carry
				// over to other agents' policies.
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}else
			{
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			}
			
			//俩行颜色不同
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}			
			// Child 1 is the movable section; a newly built row appends it for the scroll list to
			// move together.
			if (convertView == null) {
				mArrayListMovableCont.add(view.getChildAt(1));
			}
			return view;
		}
	}
	
	/**
	 * Caches each row's child views in the row tag, along with the row's agent code.
	 */
	static class ViewHolderContList {
		CheckBox cbbox;//选择框
		TextView tvNumber; //序号							
		TextView tvContNo; //保单号
		TextView tvInsuredName;//被保人名字
		TextView tvRelationToAppName;//与投保人关系
		TextView tvRiskName;//险种名称
		TextView tvAMNT;	//保额
		TextView tvSumPrem;	//保费
		TextView tvServiceState; //服务状态
		TextView tvContState; //保单状态
		TextView tvPayIntv //缴费类型
		,tvPayToDate	 //缴至日期
		,tvIsLock; //是否锁定
		TextView tvAgentName; //服务人员
		/**
		 * Compared with the login user's EmpId to gate checking, opening and the underline.
		 */
		String sAgentCode; //服务人工号
	}
}
