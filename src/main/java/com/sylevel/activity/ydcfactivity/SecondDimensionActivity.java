/*
 * Shows one customer's policies and service records in two scrollable tables, in landscape. The
 * core customer number comes from the starting intent. searchData loads both lists on a worker
 * thread through LCCont and ServerSteps and hands each result to a main-thread Handler: message 1
 * carries the policies, and message 2 carries the service records together with the CRM customer
 * number, IsSelf and the customer name. The CRM number from message 2 gates the archive and add
 * actions and the record editor. When the editor returns with request code 100, both lists are
 * reloaded. A policy row can be selected or opened only when the logged-in employee's id equals
 * that row's agent code.
 */
package com.sylevel.activity.ydcfactivity;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.bzbk.LCCont;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.yfcfbussiness.bzbk.ServerSteps;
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
 * 综合服务
 */
public class SecondDimensionActivity extends SrxPubUIActivity{

	private String sAccCustNo = "";   //核心客户号
	private String sCrmCustNo = "";   //crm客户号
	/**
	 * Set from the "IsSelf" entry of the service result. The archive button is shown only when
	 * this is "1" and a CRM number is present, and the value is passed on to
	 * CustThreeMenuActivity.
	 */
	private String sIsSelf;
	
	/**
	 * Replaced by the list from each successful policy load. The adapter reads this field on every
	 * call, so it always sees the current list.
	 */
	public List<LCCont>lstLCCont = new ArrayList<LCCont>();
	/**
	 * Replaced by the "ServerList" entry of each successful service load; read by
	 * ScrollListViewServerAdapter on every call.
	 */
	public List<ServerSteps>lstServer = new ArrayList<ServerSteps>();
	private ScrollListView scrollListView;
	private ScrollListView scrollListView2;
	private TextView tvKHXM;
	private LinearLayout view;
	private ProgressDialog dialog;
	private ImageButton btnKHDA;
	/**
	 * Kept so the row click listener can call notifyDataSetChanged on the adapter currently
	 * attached.
	 */
	private ScrollListViewLCContAdapter lccontadapter;
	/**
	 * Movable halves of the policy rows, handed to scrollListView. It is cleared before a new
	 * adapter is attached, so it holds only views built by that adapter.
	 */
	private ArrayList<View> mArrayListMovableCont = new ArrayList<View>();
	/**
	 * Row position mapped to its selected flag for the policy table. The click listener clears it
	 * before each put, so it holds at most one entry, and a row's checkbox is checked only when
	 * its position maps to true.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	private TextView sBDNo;
	/**
	 * Movable halves of the service rows, handed to scrollListView2. It is cleared before each new
	 * adapter in the same way as the policy list.
	 */
	private ArrayList<View> mArrayListMovableServer = new ArrayList<View>();
	private Button btnFWJL;
	
	@Override
	public void onClick(View v) {
		// Landscape is requested again on every click before dispatching on the view id.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
		switch (v.getId()) {
		case R.id.imggybtnKHDA:
			khda();
			break;
		case R.id.btnAddServer:
			xjfwjl();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
		// The screen layout is inflated into the base class's content frame rather than set as the
		// whole content view.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.seconddimension_ydcf, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		// May be null or empty. Both data requests use this value as it stands, and the empty case
		// is only reported with a toast.
		sAccCustNo = getIntent().getStringExtra("CustNo");
		tvKHXM = (TextView) findViewById(R.id.gykhxm);
		btnKHDA = (ImageButton) findViewById(R.id.imggybtnKHDA);
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			Toast.makeText(this, "缺少核心客户号", Toast.LENGTH_LONG).show();
			btnKHDA.setVisibility(View.GONE);
		}
		scrollListView = (ScrollListView) findViewById(R.id.gyScrollListView);
		// Hidden unconditionally here, so the archive button appears only when setBtnVisibility
		// later finds a CRM number and IsSelf "1".
		btnKHDA.setVisibility(View.GONE);
		
		List<ListMember> lstMemberCont = new ArrayList<ListMember>();
		String[] mTitleMovableStrCont = {
				"",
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
				Messages.getStringById(R.string.xushou_xianfuwurenyuan)};
		// Every column starts at 150 by 55. The first three are then narrowed to 20, 50 and 180,
		// and the empty first title heads the 20-wide column.
		for (int i = 0; i < mTitleMovableStrCont.length; i++) {
			lstMemberCont.add(new ListMember(mTitleMovableStrCont[i], 150,55));
		}
		lstMemberCont.get(0).setWidth(20);
		lstMemberCont.get(1).setWidth(50);
		lstMemberCont.get(2).setWidth(180);
		scrollListView.setMembers(lstMemberCont , 4);
		
		//单击ListView选中保单
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3){
				// The holder is the tag set in ScrollListViewLCContAdapter.getView, and it carries
				// the row's agent code used for the check below.
				ViewHolderContList holder = (ViewHolderContList) arg1.getTag();
				if (holder==null) {
					return;
				}
				String sEmpid = SysEmpuser.getLoginUser().EmpId;
				String sAgentCode = holder.sAgentCode;
				if (sEmpid.equals(sAgentCode)) {
					Boolean bValue = false;
					if (map.containsKey(position)) {
						bValue = map.get(position);
					}
					// Both branches store true. For example, clicking row 3 when row 1 is selected
					// leaves only {3=true}, and clicking row 3 again keeps it selected.
					map.clear();
					if (bValue) {//选中
						map.put(position, bValue);
					}else {//未选中
						map.put(position, !bValue);
					}
					lccontadapter.notifyDataSetChanged();//通知出发getView()方法
				}
			}
		});

		sBDNo = (TextView) findViewById(R.id.tvSelectContNo);
		scrollListView2 = (ScrollListView) findViewById(R.id.gyScrollListView2);
		btnFWJL = (Button)findViewById(R.id.btnAddServer);
		List<ListMember> lstMemberSer = new ArrayList<ListMember>();
		String[] mTitleSer = {
				Messages.getStringById(R.string.xushou_xuhao), 
				Messages.getStringById(R.string.YD_custservice_jlrq), 
				Messages.getStringById(R.string.YD_custservice_fwxs),
				Messages.getStringById(R.string.YD_custservice_fwnr),
				Messages.getStringById(R.string.YD_custservice_khgx), 
				Messages.getStringById(R.string.YD_custservice_sfxypf), 
				Messages.getStringById(R.string.YD_custservice_xclxsj),
				Messages.getStringById(R.string.YD_custservice_khqkjl),
				Messages.getStringById(R.string.YD_custservice_jlr)
				};
		for (int i = 0; i < mTitleSer.length; i++) {
			lstMemberSer.add(new ListMember(mTitleSer[i], 150,55));
		}
		lstMemberSer.get(0).setWidth(50);
		lstMemberSer.get(1).setWidth(150);
		scrollListView2.setMembers(lstMemberSer , 2);
	}

	@Override
	protected void setListener() {
		// Uses btnKHDA and btnFWJL found in findViewById, so it must run after that method. The
		// listeners are attached even when the buttons are hidden.
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			btnKHDA.setVisibility(View.GONE);
		}
		btnKHDA.setOnClickListener(this);
		
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			btnFWJL.setVisibility(View.GONE);
		}
		btnFWJL.setOnClickListener(this);
	}
	
	private void khda() {
		// sCrmCustNo is filled only by a successful service load, so before that, or when the load
		// returned no CRM number, the click does nothing.
		if (!StringUtil.isNullOrEmpty(sCrmCustNo)) {
			Intent intent = new Intent(SecondDimensionActivity.this,CustThreeMenuActivity.class);
			intent.putExtra("CRMCustNo", sCrmCustNo);
			intent.putExtra("ACCCustNo", sAccCustNo);
			intent.putExtra("CustType", getIntent().getStringExtra("CustType"));
			intent.putExtra("IsSelf", sIsSelf);
			startActivity(intent);
		}
	}

	private void xjfwjl() {
		// Same gate as khda. The editor is started for a result with request code 100, which
		// triggers a reload on return.
		if (!StringUtil.isNullOrEmpty(sCrmCustNo)) {
			Intent intent = new Intent(SecondDimensionActivity.this,ServerRecordAddOrUpdateActivity.class);
			intent.putExtra("CustNo", sCrmCustNo);
			intent.putExtra("ACCCustNo", sAccCustNo);
			// "0" opens the record editor for a new record; the row date click passes "1" with a
			// Sid for an existing one.
			intent.putExtra("AddOrMod", "0");
			startActivityForResult(intent, 100);
		}
	}
	
	@Override
	protected void processLogic() {
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			btnKHDA.setVisibility(View.GONE);
		}
		// Flag "2" makes searchData fetch the policy list as well as the service records.
		this.searchData("2");
	}
	
	/**
	 * Created during activity construction on the main thread, so it is bound to the main looper
	 * and its handleMessage may touch views. The worker thread in searchData posts to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				/************************网络检查************************/
				if ("-9".equals(result.ResultCode)) {
					// "-9" and "-1" show the message carried in the result, while "-2" shows a
					// fixed string resource instead.
					Toast.makeText(SecondDimensionActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("0".equals(result.ResultCode)) {
					// The old list is emptied in place before being replaced. If the result object
					// is null, the list stays empty and the adapter is not replaced.
					if (lstLCCont != null) {
						lstLCCont.clear();
					}
					if (result.getResultObject() != null) {
						lstLCCont = (ArrayList<LCCont>) result.getResultObject();
						// Cleared before the new adapter is attached, so the movable list is
						// refilled only with rows that the new adapter inflates.
						mArrayListMovableCont.clear();
						lccontadapter = new ScrollListViewLCContAdapter();
						scrollListView.setScrollListViewAdapter(lccontadapter);
						scrollListView.setMovabaleView(mArrayListMovableCont);
					}
				}
				break;
			case 2:
				ReturnResult resultServer = (ReturnResult) msg.obj;
				/************************网络检查************************/
				if ("-9".equals(resultServer.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, resultServer.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("-2".equals(resultServer.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if ("-1".equals(resultServer.ResultCode)) {
					Toast.makeText(SecondDimensionActivity.this, resultServer.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("0".equals(resultServer.ResultCode)) {
					if (lstServer != null) {
						lstServer.clear();
					}
					// On code "0" the result object is a map with the keys CrmCustNo, IsSelf,
					// CustName and ServerList.
					HashMap<String, Object> map = (HashMap<String, Object>) resultServer.getResultObject();
					sCrmCustNo = (String) map.get("CrmCustNo");
					sIsSelf = (String) map.get("IsSelf");
					String scustname = (String) map.get("CustName");
					if (!StringUtil.isNullOrEmpty(scustname)) {
						tvKHXM.setText("—"+scustname);
					}
					// Without a CRM number the handler returns early. The button visibility and
					// the service table are then left as they were, and the CRM-gated actions stay
					// inert.
					if (StringUtil.isNullOrEmpty(sCrmCustNo)) {
						Toast.makeText(SecondDimensionActivity.this, "客户信息异常", Toast.LENGTH_LONG).show();
						btnKHDA.setVisibility(View.GONE);
						return;
					}
					// Runs only after sCrmCustNo and sIsSelf are both set from this result.
					setBtnVisibility();
					if (map.get("ServerList") != null) {
						lstServer = (ArrayList<ServerSteps>) map.get("ServerList");
						mArrayListMovableServer.clear();
						scrollListView2.setScrollListViewAdapter(new ScrollListViewServerAdapter());
						scrollListView2.setMovabaleView(mArrayListMovableServer);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The dialog is not cancelable, so a back-key press is the only way the user can close it
	 * early. Returning false lets the key event continue to its default handling, and the worker
	 * thread keeps running either way.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * 更新UI  添加数据
	 * 
	 * @param sLoadFlag  2同时更新保单信息，其他值仅更新服务信息
	 */
	protected void searchData(final String sLoadFlag) {
		// A fresh dialog is created on each call and replaces the field that dismissDialog uses.
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		// Network calls run off the main thread. Results reach the UI only through the handler, in
		// the order they are sent: policies first, then service records.
		new Thread() {
			public void run() {
				Looper.prepare();
				Message message =null;
				try {
					/******************************更新保单信息******************************/
					if ("2".equals(sLoadFlag)) {
						// This policy result is posted before the service request starts, so the
						// policy table can refresh even if the second request fails.
						ReturnResult resultCont = LCCont.getBDInfoDataTableByCustNo(sAccCustNo);
						message = new Message();
						message.what = 1;// 保单信息
						message.obj = resultCont;
						handler.sendMessage(message);
					}
					/*******************************更新服务信息*****************************/
					ReturnResult resultCont = ServerSteps.getServerStepsListByCustNo(sAccCustNo);
					// The service records are requested on every call, whatever the flag.
					message = new Message();
					message.what = 2; //服务信息
					message.obj = resultCont;
					handler.sendMessage(message);
				} catch (Exception ex) {
					// Any exception from either request is posted as what 1 with code "-9", so the
					// handler's policy branch shows the exception message as a toast.
					ReturnResult result = new ReturnResult("-9", ex.getMessage(), null);
					handler.sendMessage(handler.obtainMessage(1, result));
				}finally{
					// The dialog is dismissed on success and on failure alike.
					dialog.dismiss();
				}
			};
		}.start();
	}
	
	/**
	 * 根据情况是否显示客户档案按钮
	 */
	private void setBtnVisibility() {
		// Only shows the button and never hides it. Hiding happens in findViewById, processLogic
		// and the handler's missing-CRM branch.
		if (!StringUtil.isNullOrEmpty(sCrmCustNo)&&"1".equals(sIsSelf)) {
			btnKHDA.setVisibility(View.VISIBLE);
		}	
	}

	class ScrollListViewServerAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Sized from the current lstServer field, which the handler replaces before attaching
			// each new adapter.
			return lstServer.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the record; callers read lstServer directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new layout is always built here. When a recycled view is passed in, that view
			// replaces it, and the unused layout is discarded.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A new row holds two children: the fixed part inflated first at index 0, and the
			// movable part at index 1.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.server_listview_gd_ydcf, parent, false);
				View viewMovable = getLayoutInflater().inflate(R.layout.server_listview_hd_ydcf, parent, false); 
				view.addView(viewFix);
				view.addView(viewMovable);
			}else {
				view = (LinearLayout) convertView;
			}
			// The holder is cached in the row's tag, so the findViewById lookups below run once
			// per inflated row.
			ViewHolderServerList holder = (ViewHolderServerList) view.getTag();
			if (holder == null) {
				holder = new ViewHolderServerList();
				
				holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
				holder.tvModDate = (TextView) view.findViewById(R.id.tvModDate);
				holder.tvFWNR = (TextView) view.findViewById(R.id.tvFWNR);
				holder.tvKHGX = (TextView) view.findViewById(R.id.tvkhgx);
				holder.tvFWXS = (TextView) view.findViewById(R.id.tvFWXS);
				holder.tvKHQKJL = (TextView) view.findViewById(R.id.tvKHQKJL);
				holder.tvSFXYZGPF = (TextView) view.findViewById(R.id.tvSFXYZGPF);
				holder.tvXCLXSJ = (TextView) view.findViewById(R.id.tvXCLXSJ);
				holder.tvCreateUser = (TextView) view.findViewById(R.id.tvCreateUser);
				
				view.setTag(holder);
			}
			
			holder.tvNumber.setText(String.valueOf(position+1));
			
			//跟踪记录时间
			String spriTmp = lstServer.get(position).getMOD_DATE();
			// The date is parsed and then reformatted with the same short format, so a value with
			// extra text is reduced to the date alone.
			spriTmp= StringUtil.getDateByFormat(StringUtil.StringToDate(spriTmp, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
			holder.tvModDate.setText(spriTmp);
			holder.tvModDate.getPaint().setFlags(holder.tvModDate.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvModDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Opens the editor for the record at this position, identified by its Sid. No
					// ACCCustNo is passed, unlike the add path in xjfwjl.
					Intent intent = new Intent(SecondDimensionActivity.this,ServerRecordAddOrUpdateActivity.class);
					intent.putExtra("CustNo", sCrmCustNo);
					intent.putExtra("AddOrMod", "1");
					intent.putExtra("Sid", lstServer.get(position).getSID());
					startActivityForResult(intent, 100);
				}
			});
			//服务形式
			spriTmp = lstServer.get(position).getFWXS();
			// Each coded field falls back to its raw value when no SysCode exists for it, so
			// unknown codes still appear in the table.
			SysCode code = SysCode.getCode("FIN_FWXS_FLAG", spriTmp);
			holder.tvFWXS.setText(code != null ? code.toString(): spriTmp);
			
			//服务内容
			String spriTmp1 = "";
			String fwnrs = lstServer.get(position).getFWNR();
			// FWNR holds several codes separated by a full-width comma. Each code is looked up on
			// its own, and codes with no name or an empty name are dropped.
			String[] spriFWNRs = fwnrs.split("，");
			if (spriFWNRs.length > 0) {
				for (int i = 0; i < spriFWNRs.length; i++) {
					SysCode code1 = SysCode.getCode("MGT_SERVERSTEPS_FWNR", spriFWNRs[i]);
					if (code1 != null && !StringUtil.isNullOrEmpty((code1.toString()))) {
						// Names are joined with "、" and no leading separator. For codes A and B
						// mapping to names X and Y the cell shows "X、Y", and if only B maps it
						// shows "Y".
						spriTmp1 = String.format("%s%s%s", spriTmp1,StringUtil.isNullOrEmpty(spriTmp1) ? "" : "、",code1.toString());
					}
				}
			}
			// Copied into a final local so the click listener can toast the full joined text.
			final String sfwnr = spriTmp1;
			holder.tvFWNR.setText(spriTmp1);
			holder.tvFWNR.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (!StringUtil.isNullOrEmpty(sfwnr)) {
						Toast.makeText(SecondDimensionActivity.this, sfwnr, 1000).show();
					}
				}
			});
			
			//客户关系
			spriTmp = lstServer.get(position).getKHGX();
			code = SysCode.getCode("FIN_KHGX_CODE", spriTmp);
			holder.tvKHGX.setText(code != null ? code.toString(): spriTmp);
			
			//是否需要跟踪评分
			spriTmp = lstServer.get(position).getSFXYZGPF();
			code = SysCode.getCode("MGT_SERVERSTEPS_SFXYZGPF", spriTmp);
			holder.tvSFXYZGPF.setText(code != null ? code.toString(): spriTmp);
			//下次联系时间
			spriTmp = lstServer.get(position).getXCLXSJ();
			spriTmp= StringUtil.getDateByFormat(StringUtil.StringToDate(spriTmp, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
			holder.tvXCLXSJ.setText(spriTmp);			
			//客户情况记录
			final String skhqkjl = lstServer.get(position).getKHQKJL();
			holder.tvKHQKJL.setText(skhqkjl);
			holder.tvKHQKJL.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!StringUtil.isNullOrEmpty(skhqkjl)) {
						Toast.makeText(SecondDimensionActivity.this, lstServer.get(position).getKHQKJL(), 1000).show();
					}
				}
			});
			//跟踪人
			String sCreatUser = lstServer.get(position).getUSERNAME();
			holder.tvCreateUser.setText(sCreatUser);
			
			// Even positions get thingray and odd ones finadiagnosisbackground, so rows alternate
			// starting from the first.
			if (position%2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			}else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			
			// A newly built row adds its second child, the movable part, to the list given to
			// setMovabaleView.
			if (convertView == null) {
				mArrayListMovableServer.add(view.getChildAt(1));
			}
			return view;
		}
		
	}
	
	class ScrollListViewLCContAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Sized from the current lstLCCont field, which the handler replaces before attaching
			// each new adapter.
			return lstLCCont.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Assigns the activity's view field rather than a local, so that field ends up holding
			// the most recently returned row.
			view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.cont_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(R.layout.cont_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			}else {
				view = (LinearLayout) convertView;
			}
			
			// The holder is stored in the row's tag. The row click listener in findViewById reads
			// it back to get the agent code.
			ViewHolderContList holder = (ViewHolderContList) view.getTag();
			if (holder == null) {
				holder = new ViewHolderContList();
				
				holder.cbbox = (CheckBox) view.findViewById(R.id.cbselect);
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
			//选择
			holder.cbbox.setChecked(map.containsKey(position)&&map.get(position)?true:false);
			//序号
			holder.tvNumber.setText(String.valueOf(position+1));
			//保单号
			final String sContNo = lstLCCont.get(position).getContNo();
			holder.tvContNo.setText(sContNo);
			//被保人
			holder.tvInsuredName.setText(lstLCCont.get(position).getINSUREDNAME());
			//与投保人关系
			holder.tvRelationToAppName.setText(lstLCCont.get(position).getRELATIONTOAPPNTNAME());
			//主险险种
			holder.tvRiskName.setText(lstLCCont.get(position).getRISKNAME());
			//保险金额
			holder.tvAMNT.setText(lstLCCont.get(position).getAMNT());
			//保险费
			holder.tvSumPrem.setText(lstLCCont.get(position).getSUMPREM());
			//服务状态
			String spriTmp = lstLCCont.get(position).getServiceState();
			// Service state, policy state, pay interval and lock status are all shown as SysCode
			// names, falling back to the raw code.
			SysCode code = SysCode.getCode("FIN_SERVICESTATE_FLAG", spriTmp);
			holder.tvServiceState.setText(code != null ? code.toString(): spriTmp);
			//保单状态
			spriTmp = lstLCCont.get(position).getContState();
			code = SysCode.getCode("FIN_CONTSTATE_FLAG", spriTmp);
			holder.tvContState.setText(code != null ? code.toString(): spriTmp);
			//缴费类型
			spriTmp = lstLCCont.get(position).getpayintv();
			code = SysCode.getCode("FIN_PAYINTV_FLAG", spriTmp);
			holder.tvPayIntv.setText(code != null ? code.toString(): spriTmp);
			// When the pay-interval name equals the Jfqx_dj string resource, the pay-to date is
			// left blank.
			if (code != null && Messages.getStringById(R.string.Jfqx_dj).equals(code.toString())) {
				holder.tvPayToDate.setText("");
			}else{
				String sPayToDate = lstLCCont.get(position).getPAYTODATE();
				// The stored pay-to date is expected as "yyyy/MM/dd HH:mm:ss" and is shown in the
				// short date format.
				sPayToDate = StringUtil.formatToStr(sPayToDate, "yyyy/MM/dd HH:mm:ss", StringUtil.SHORT_DATE_FMT);
				//缴至日期
				holder.tvPayToDate.setText(sPayToDate);
			}
			//是否锁单
			spriTmp = lstLCCont.get(position).getisLock();
			code = SysCode.getCode("FIN_ISLOCK_FLAG", spriTmp);
			holder.tvIsLock.setText(code != null ? code.toString() : spriTmp);
			//保全员
			final String sAgentCode = lstLCCont.get(position).getAGENTCODE();
			// The holder's agent code is overwritten on every bind, so a recycled row carries the
			// agent code of its current position.
			holder.sAgentCode = sAgentCode;
			holder.tvAgentName.setText(lstLCCont.get(position).getUSERNAME());
			//保单号点击
			final String sEmpid = SysEmpuser.getLoginUser().EmpId;
			// The listener is replaced on each bind. It captures the login id read above and this
			// row's agent code and policy number.
			holder.tvContNo.setOnClickListener(new View.OnClickListener() {
				//跳转到概要页面
				public void onClick(View v) {
					// Only the agent's own policies open ThreeMenuActivity; other rows ignore the
					// click.
					if (sEmpid.equals(sAgentCode)) {
						Intent intent = new Intent(SecondDimensionActivity.this,ThreeMenuActivity.class);
						intent.putExtra("ContNo", sContNo);
						SecondDimensionActivity.this.startActivity(intent);
					}
				}
			});
			//险种名称点击
			holder.tvRiskName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!StringUtil.isNullOrEmpty(lstLCCont.get(position).getRISKNAME())) {
						Toast.makeText(SecondDimensionActivity.this, lstLCCont.get(position).getRISKNAME(), 1000).show();
					}
				}
			});
			// The underline marks the rows whose policy number opens the detail page. It uses the
			// same employee/agent rule as the click listener. The other rows clear the underline flag,
			// which removes it on recycled views.
			if (sEmpid.equals(sAgentCode)) {
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);   //设置下划线
			}else{
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);  //取消下划线
			}
			
			if (position%2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			}else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// A newly built row adds its second child, the movable part, to the list given to
			// setMovabaleView.
			if (convertView == null) {
				mArrayListMovableCont.add(view.getChildAt(1));
			}
			return view;
		}
	}
	
	/**
	 * Holds the views of one policy row, plus the agent code that the row click listener checks
	 * against the login id.
	 */
	static class ViewHolderContList{
		CheckBox cbbox;
		TextView tvNumber;
		TextView tvContNo;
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
		String sAgentCode;		
	}
	
	/**
	 * Holds the views of one service row so that rebinding does not search the row again.
	 */
	static class ViewHolderServerList{
		TextView tvNumber;
		TextView tvModDate;
		TextView tvFWNR;
		TextView tvKHGX;
		TextView tvFWXS;
		TextView tvKHQKJL;
		TextView tvSFXYZGPF;
		TextView tvXCLXSJ;
		TextView tvCreateUser;
	}
	
	public void dismissDialog() {
		// Dismisses only when the activity is not finishing and the dialog exists and is still
		// showing.
		if (!this.isFinishing()) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is used by both the add button and the row date click, so either return
		// goes through this case.
		switch (requestCode) {
		case 100:
			// RESULT_CANCELED is what the child returns after a save or delete, and also when left
			// with back. In that case both lists are reloaded.
			if (resultCode == RESULT_CANCELED) {
				searchData("2");
			}
			break;
		default:
			break;
		}
	}

}
