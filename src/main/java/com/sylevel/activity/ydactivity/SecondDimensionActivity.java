/*
 * Shows a customer's policies in a landscape scrolling table and loads the customer's service
 * data, starting from the customer number passed in the intent. The base class hooks inflate the
 * layout, set up the column headers and row-click selection, attach the button listener, and then
 * start the query, which reads fields that findViewById sets. A worker thread runs two lookups and
 * posts the results to a main-thread Handler: what 1 carries the policy list and what 2 carries
 * the service data. The policy result replaces the list and installs a new adapter. The service
 * result sets the CRM customer number and the IsSelf flag, which decide whether the
 * customer-archive button appears. The selection map and the list of movable row views are shared
 * between the click listener, the Handler and the adapter.
 */
package com.sylevel.activity.ydactivity;

import android.annotation.SuppressLint;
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

/**
 * @描述：
 * 		续收二维界面
 */
public class SecondDimensionActivity extends SrxPubUIActivity {
	
	/**
	 * Starts hidden and is only made visible by setBtnVisibility once the service reply has a CRM
	 * customer number and IsSelf is "1".
	 */
	private ImageButton btnKHDA;
	private String sAccCustNo = ""; //核心客户号
	private String sCrmCustNo = ""; //CRM客户号
	/**
	 * Set from the service reply; khda passes it on unchanged.
	 */
	private String sIsSelf;
	private TextView tvKHXM;
	
	/**
	 * Reassigned by every getView call, so it holds the last row the adapter built or rebound.
	 */
	private LinearLayout view;
	private ScrollListViewLCContAdapter lccontadapter;
	/**
	 * Replaced wholesale by the Handler's what 1 branch; the adapter reads this field on every
	 * call, not a copy.
	 */
	public List<LCCont> lstLCCont = new ArrayList<LCCont>();
	public List<ServerSteps> lstServer = new ArrayList<ServerSteps>(); 
	
	private ScrollListView scrollListView;
	/**
	 * Collects the movable right-hand half of each newly inflated row. The Handler clears it when
	 * a new policy list arrives and passes it to the ScrollListView.
	 */
	private ArrayList<View> mArrayListMovableCont = new ArrayList<View>();
	private ProgressDialog dialog;
	
	/**
	 * Maps row position to checked state. The item-click listener clears it before every put, so
	 * it holds at most one entry.
	 */
	private Map< Integer , Boolean> map = new HashMap<Integer , Boolean>();//保存已选中的
	
	@Override
	public void onClick(View v) {
		// Forces landscape again before handling any click.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横向显示
		switch (v.getId()) {
			case R.id.imggybtnKHDA:
				khda(); //客户档案
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void setViewLayout() {
		//设置横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The base layout's content frame; this screen's own layout is added into it.
		FrameLayout fl = (FrameLayout)findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.seconddimension, null);
		fl.addView(view);
	}
	
	/**
	 * @描述：进行界面控件的初始化工作
	 */
	@Override
	protected void findViewById() {
		// If the extra is missing, only a toast is shown; processLogic still queries with the
		// empty value.
		sAccCustNo = getIntent().getStringExtra("CustNo");
		if(StringUtil.isNullOrEmpty(sAccCustNo)){
			Toast.makeText(SecondDimensionActivity.this, "缺少核心客户号", Toast.LENGTH_LONG).show();
		}
		tvKHXM = (TextView)findViewById(R.id.gykhxm);
		btnKHDA = (ImageButton)findViewById(R.id.imggybtnKHDA);
		scrollListView = (ScrollListView) findViewById(R.id.gyScrollListView);
		btnKHDA.setVisibility(View.GONE);
		//初始化列表表头
		List<ListMember> lstMemberCont = new ArrayList<ListMember>();
		// Fourteen column titles; the empty first title heads the checkbox column.
		String mTitleMovableStrCont[] = {"",Messages.getStringById(R.string.xushou_xuhao),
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
				Messages.getStringById(R.string.xushou_xianfuwurenyuan)};
		for(int i = 0 ; i < mTitleMovableStrCont.length ; i ++ ){
			// Every column starts 150 wide and 55 high; the next lines narrow the checkbox,
			// row-number and policy-number columns to 20, 50 and 180.
			lstMemberCont.add(new ListMember(mTitleMovableStrCont[i], 150, 55));
		}
		//设置前三列宽度
		lstMemberCont.get(0).setWidth(20);
		lstMemberCont.get(1).setWidth(50);
		lstMemberCont.get(2).setWidth(180);
		
		scrollListView.setMembers(lstMemberCont, 4);
		
		scrollListView.setOnItemClickedListener(
				new AdapterView.OnItemClickListener() {
					
					public void onItemClick(
							AdapterView<?> parent, View view, int position, long id) {
						// The holder is the tag getView sets on each row.
						ViewHolderContList holder = (ViewHolderContList) view.getTag();
						boolean add = false;
						if(holder != null){
							String sAgentCode = holder.sAgentCode;//点击行的代理人编号
							// Only rows whose agent code equals the logged-in employee's id can be
							// selected.
							if(SysEmpuser.getLoginUser().EmpId.equals(sAgentCode))
							{
								// Both branches below store true. Clicking row 3 while row 1 is
								// checked clears row 1 and stores 3→true; clicking row 3 again
								// stores 3→true again, so a click never unchecks.
								Boolean bValue = false;
								if(map.containsKey(position)){
									bValue = map.get(position);	
								}
								map.clear();
								if(bValue){
									add = true;
									map.put(position, add);
								}
								else{
									map.put(position, !bValue);
								}
								// Rebinding makes getView redraw every checkbox from the map.
								lccontadapter.notifyDataSetChanged();
							}
						}
					}
				});
	}
	
	@Override
	protected void setListener() {
		// The listener is attached even when the button stays hidden.
		if(StringUtil.isNullOrEmpty(sAccCustNo)){
			btnKHDA.setVisibility(View.GONE);
		}
		btnKHDA.setOnClickListener(this);
	}
	
	/**
	 * @描述：跳转到客户档案界面
	 */
	private void khda(){
		// Does nothing until the Handler's what 2 branch has filled sCrmCustNo.
		if(!StringUtil.isNullOrEmpty(sCrmCustNo)){
			Intent intent = new Intent(SecondDimensionActivity.this,CustThreeMenuActivity.class);
			intent.putExtra("CRMCustNo", sCrmCustNo);
			intent.putExtra("ACCCustNo", sAccCustNo);
			intent.putExtra("IsSelf", sIsSelf);
			startActivity(intent);
		}
	}
	
	@Override
	protected void processLogic() {
		if(StringUtil.isNullOrEmpty(sAccCustNo)){
			btnKHDA.setVisibility(View.GONE);
		}
		// Flag "2" runs both the policy and the service lookups.
		searchData("2"); //查询保单信息 
	}
	
	/**
	 * @描述：调取服务查询保单信息及服务步骤
	 * @param sLoadFlag 为"2"时查询保单信息
	 */
	protected void searchData(final String sLoadFlag) {
		// Each call creates a new dialog and overwrites the field that dismissDialog checks.
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// Touches cannot close it; only the Back key, through onKeyListener, or the worker's
		// finally block does.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		
		new Thread() {
			public void run() {
				ReturnResult result;
				ReturnResult resultServer;
				// Gives the worker thread its own Looper before the lookups run.
				Looper.prepare();
				try {
					// Any other flag skips the policy lookup and only the service query runs.
					if("2".equals(sLoadFlag)){
						//查询保单信息
						result = LCCont.getBDInfoDataTableByCustNo(sAccCustNo);//客户保单列表接口
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						// The Handler was created with the activity, so handleMessage runs on the
						// main thread where views may be touched.
						handler.sendMessage(message);
					}
					//查询服务步骤
					resultServer = ServerSteps.getServerStepsListByCustNo(sAccCustNo);
					Message messageServer = new Message();
					messageServer.what = 2;
					messageServer.obj = resultServer;
					handler.sendMessage(messageServer);
				} catch (Exception e) {
					// An exception from either lookup is reported as code "-9" under what 1. If
					// the policy lookup throws, the service lookup and its what 2 message are
					// skipped.
					result = new ReturnResult("-9", e.getMessage(), null);
					handler.sendMessage(handler.obtainMessage(1, result));
				}finally
				{
					// Closes the dialog whether the lookups succeed or throw.
					dialog.dismiss();
				}
			}
		}.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Both cases handle the same result codes: "-9" and "-1" toast the returned message,
			// "-2" toasts a fixed string resource, and "0" applies the data.
			switch (msg.what) {
			case 1://查询保单信息
				ReturnResult result = (ReturnResult) msg.obj;
				if("-9".equals(result.ResultCode)){
					//出现异常
					Toast.makeText(SecondDimensionActivity.this,result.getResultMessage() , Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(SecondDimensionActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-1".equals(result.ResultCode)){
					Toast.makeText(SecondDimensionActivity.this,result.getResultMessage() , Toast.LENGTH_LONG).show();
				}else if("0".equals(result.ResultCode)){
					//成功返回
					if(lstLCCont != null){
						// The old list is emptied first, so a "0" reply with no object leaves an
						// empty list behind the existing adapter.
						lstLCCont.clear();
					}
					if(result.getResultObject() != null){
						// A new adapter and an emptied movable-view list keep old rows' views from
						// staying registered with the table.
						lstLCCont = (ArrayList<LCCont>)result.getResultObject();
						mArrayListMovableCont.clear();
						lccontadapter = new ScrollListViewLCContAdapter();
						scrollListView.setScrollListViewAdapter(lccontadapter);
						// Passes the same list object that getView appends to as rows are created.
						scrollListView.setMovabaleView(mArrayListMovableCont);
					}
				}
				break;
			case 2://查询服务步骤
				ReturnResult resultServer = (ReturnResult) msg.obj;
				if("-9".equals(resultServer.ResultCode)){
					//出现异常
					Toast.makeText(SecondDimensionActivity.this,resultServer.getResultMessage() , Toast.LENGTH_LONG).show();
				}else if("-2".equals(resultServer.ResultCode)){
					Toast.makeText(SecondDimensionActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-1".equals(resultServer.ResultCode)){
					Toast.makeText(SecondDimensionActivity.this, resultServer.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("0".equals(resultServer.ResultCode)){
					if(lstServer != null){
						lstServer.clear();
					}
					// The reply object is read as a map with keys CrmCustNo, IsSelf, CustName and
					// ServerList.
					HashMap<String, Object> map = (HashMap<String, Object>) resultServer.getResultObject();
					sCrmCustNo = (String) map.get("CrmCustNo");
					sIsSelf = (String) map.get("IsSelf");
					String scustname = (String) map.get("CustName");
					if(!StringUtil.isNullOrEmpty(scustname)){
						tvKHXM.setText("—" + scustname);
					}
					// Without a CRM number the button is hidden and ServerList is ignored, so
					// lstServer stays empty.
					if(StringUtil.isNullOrEmpty(sCrmCustNo)){
						Toast.makeText(SecondDimensionActivity.this, "客户信息异常", Toast.LENGTH_LONG).show();
						btnKHDA.setVisibility(View.GONE);
					}else{
						setBtnVisibility();
						if(map.get("ServerList") != null){
							// lstServer is replaced only when the key is present; otherwise it
							// stays cleared.
							lstServer = (ArrayList<ServerSteps>) map.get("ServerList");
						}
					}
				}
				break;
			default:
				break;
				}
			}
		};
	
	/**
	 * @描述:显示相关客户档案，需满足两个条件
	 * 		1、CRM客户号不为空
	 * 		2、IsSelf为1
	 */
	private void setBtnVisibility(){
		// Both conditions must hold; this method never hides the button.
		if(!StringUtil.isNullOrEmpty(sCrmCustNo) && "1".equals(sIsSelf)){
			 btnKHDA.setVisibility(View.VISIBLE);
		 }
	}
	
	/**
	 * 进度条返回键事件，关闭进度条
	 */
	private  DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Reacts only to the key-down of Back. Returning false lets the dialog's default key
			// handling continue.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	public void dismissDialog() {
		// Skips the dismiss when the activity is finishing, no dialog exists, or it is not
		// showing.
		if ((!SecondDimensionActivity.this.isFinishing()) && (dialog != null)
				&& (dialog.isShowing())) {
			dialog.dismiss();
		}
	}
	
	/**
	 * @描述：保单列表
	 */
	class ScrollListViewLCContAdapter extends BaseAdapter {

		public int getCount() {
			return lstLCCont.size();
		}

		/**
		 * Returns the position itself, not the LCCont at that position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder field is shared across all getView calls and holds the most recently bound
		 * row's holder.
		 */
		ViewHolderContList holder;
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new container is built on every call but is discarded when a recycled row is
			// passed in.
			view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// New rows get the fixed columns as child 0 and the movable columns as child 1.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.cont_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(R.layout.cont_listview_hd, parent, false);
				
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}

			// The tag is null only for rows created in this call, so the view lookups run once per
			// row.
			holder = (ViewHolderContList) view.getTag();
			if (holder == null) {
				holder = new ViewHolderContList();
				holder.cbbox = (CheckBox)view.findViewById(R.id.cbselect);
				holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
				holder.tvContNo = (TextView) view.findViewById(R.id.tvContNo);
				holder.tvInsuredName = (TextView) view.findViewById(R.id.tvInsuredName);
				holder.tvRelationToAppName = (TextView) view.findViewById(R.id.tvRelationToAppName);
				holder.tvRiskName = (TextView) view.findViewById(R.id.tvRiskName);
				holder.tvInsuredName = (TextView) view
						.findViewById(R.id.tvInsuredName);
				holder.tvRelationToAppName = (TextView) view
						.findViewById(R.id.tvRelationToAppName);
				holder.tvRiskName = (TextView) view
						.findViewById(R.id.tvRiskName);
				holder.tvAMNT = (TextView) view.findViewById(R.id.tvAMNT);
				holder.tvSumPrem = (TextView) view.findViewById(R.id.tvSumPrem);
				holder.tvPayToDate = (TextView) view
						.findViewById(R.id.tvPayToDate);
				holder.tvServiceState = (TextView) view.findViewById(R.id.tvServiceState);
				holder.tvContState = (TextView) view.findViewById(R.id.tvContState);
				holder.tvPayIntv = (TextView) view.findViewById(R.id.tvPayIntv);
				holder.tvIsLock = (TextView) view.findViewById(R.id.tvIsLock);
				holder.tvAgentName = (TextView) view.findViewById(R.id.tvAgentName);
				holder.sAgentCode = "";
				view.setTag(holder);
			}
			// Positions absent from the selection map show unchecked.
			holder.cbbox.setChecked(map.containsKey(position) ? map.get(position) : false);
			// The number column is 1-based: position 0 shows "1".
			holder.tvNumber.setText(position + 1 + "");
			final String sContNo = lstLCCont.get(position).getContNo();
			holder.tvContNo.setText(sContNo);
			holder.tvInsuredName.setText(lstLCCont.get(position)
					.getINSUREDNAME());
			holder.tvRelationToAppName.setText(lstLCCont.get(position)
					.getRELATIONTOAPPNTNAME());
			holder.tvRiskName.setText(lstLCCont.get(position).getRISKNAME());
			holder.tvAMNT.setText(lstLCCont.get(position).getAMNT());
			holder.tvSumPrem.setText(lstLCCont.get(position).getSUMPREM());
			//获取服务状态
			String sServiceState = lstLCCont.get(position).getServiceState();
			// Each SysCode lookup turns a raw code into display text and falls back to the raw
			// code when no entry exists.
			SysCode code = SysCode.getCode("FIN_SERVICESTATE_FLAG", sServiceState);
			holder.tvServiceState.setText(code != null ? code.toString() : sServiceState);
			//获取保单状态下拉框选值
			String sContState = lstLCCont.get(position).getContState();
			code = SysCode.getCode("FIN_CONTSTATE_FLAG", sContState);
			holder.tvContState.setText(code != null ? code.toString() : sContState);
			//缴费类型
			String sPayIntv = lstLCCont.get(position).getpayintv();
			code = SysCode.getCode("FIN_PAYINTV_FLAG", sPayIntv);
			holder.tvPayIntv.setText(code != null ? code.toString() : sPayIntv);
			
			// code still holds the payment-type entry here, so the pay-to date is blank when that
			// entry's text equals the Jfqx_dj string resource.
			if(code != null && Messages.getStringById(R.string.Jfqx_dj).equals(code.toString())){
				holder.tvPayToDate.setText("");
			}else{
				String sPayToDate = lstLCCont.get(position).getPAYTODATE();
				// Reformats the date from "yyyy/MM/dd HH:mm:ss" to StringUtil's short date format.
				sPayToDate = StringUtil.formatToStr(sPayToDate, "yyyy/MM/dd HH:mm:ss", StringUtil.SHORT_DATE_FMT);
				holder.tvPayToDate.setText(sPayToDate);
			}
			
			String sIsLock = lstLCCont.get(position).getisLock();
			code = SysCode.getCode("FIN_ISLOCK_FLAG", sIsLock);
			holder.tvIsLock.setText(code != null ? code.toString() : sIsLock );
			
			final String sAgentCode = lstLCCont.get(position).getAGENTCODE();
			// Stored on the holder so onItemClick can check ownership of the row.
			holder.sAgentCode = sAgentCode;
			holder.tvAgentName.setText(lstLCCont.get(position).getUSERNAME());
			final String sEmpid = SysEmpuser.getLoginUser().EmpId;
			// Tapping the policy number opens ThreeMenuActivity only for the logged-in employee's
			// own policies; each bind replaces the listener.
			holder.tvContNo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					if (sEmpid.equals(sAgentCode)) {
						Intent intent = new Intent(SecondDimensionActivity.this,ThreeMenuActivity.class);
						intent.putExtra("ContNo", sContNo);
						startActivity(intent);
					}
				}
			});
			holder.tvRiskName.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// Shows the full risk name in a toast when it is not empty.
					if(!StringUtil.isNullOrEmpty(lstLCCont.get(position).getRISKNAME())){
						Toast.makeText(SecondDimensionActivity.this, lstLCCont.get(position).getRISKNAME(), 1000).show();
					}
				}
			});
			// Owned rows are underlined so they look clickable; the others clear the underline flag.
			if (sEmpid.equals(sAgentCode)) {
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}else{
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			}
			// Even positions use one background colour and odd positions the other, for
			// alternating stripes.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Child 1 is the movable half of the row. Only a newly built row appends it.
			if (convertView == null) {
				mArrayListMovableCont.add(view.getChildAt(1));
			}
			return view;
		}
	}
	
	/**
	 * Caches each row's cell views and the agent code of the policy currently bound to it.
	 */
	static class ViewHolderContList {
		
		TextView tvContNo;
		TextView tvNumber;
		TextView tvInsuredName;
		TextView tvRelationToAppName;
		TextView tvRiskName;
		TextView tvAMNT;
		TextView tvSumPrem;
		TextView tvPayToDate;
		TextView tvServiceState;
		TextView tvContState;
		TextView tvPayIntv;
		TextView tvIsLock;
		TextView tvAgentName;
		CheckBox cbbox;
		/**
		 * Refreshed on every bind; the item-click listener compares it with the logged-in
		 * employee's id.
		 */
		String sAgentCode;
	}
}
