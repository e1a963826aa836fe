/*
 * Shows one customer's insurance policies and service records in two scrolling tables, loaded on a
 * worker thread for the customer number passed in the Intent. searchData fetches the policy list
 * (only when its flag is "2") and then the service records, and posts each result to the handler
 * as message 1 and then message 2. The handler replaces lstLCCont or lstServer, installs a new
 * adapter, and hands each row's movable half to its list view. Message 2 also fills sCrmCustNo and
 * sIsSelf, which, with bflag from message 1, decide whether the add and profile buttons appear. A
 * selected policy number in tvSelectContNo feeds openAddOrModPage, and a RESULT_CANCELED return
 * from the update page reloads both tables.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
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
 * Implements the hooks of SrxPubUIActivity; the fields below are shared by the handler, both
 * adapters and the click listeners.
 */
public class CustInfoInsertActivity extends SrxPubUIActivity {
	private ScrollListView srxslvCustContlist, srxslvServerList;
	private ProgressDialog dialog;
	private ImageButton imgbtnKHDA;
	private Button btnAddServer;
	private TextView tvSelectContNo, tvkhxm;
	private ScrollListViewLCContAdapter lccontadapter; // 保单信息列表适配器
	/**
	 * Set to true only in message 1, when any policy's agent code equals the login employee id or
	 * when the policy list is empty; nothing here sets it back to false.
	 */
	boolean bflag = false; // 投保人 被保人 判断 true 可操作

	/**
	 * Collects the second child (the movable half) of each policy row; it is passed to
	 * setMovabaleView and is cleared before each new adapter is installed.
	 */
	private ArrayList<View> mArrayListMovableCont = new ArrayList<View>();
	private ArrayList<View> mArrayListMovableServer = new ArrayList<View>();

	private LinearLayout view;
	private String sAccCustNo; // 客户号
	private String sCrmCustNo; // CRM客户号
	private String sIsSelf; // 用于判断是否可操作
	private String scustname; // 客户姓名
	private String BDFWDZ = "0"; // 保单服务地址

	/**
	 * Replaced by the result object in message 1; read by the policy adapter, the row click
	 * listener and openAddOrModPage.
	 */
	public List<LCCont> lstLCCont = new ArrayList<LCCont>();
	public List<ServerSteps> lstServer = new ArrayList<ServerSteps>();
	/**
	 * Static, so it is reachable through the class without this activity instance;
	 * openAddOrModPage rebuilds it in add mode.
	 */
	public static List<LCCont> lstUserAgentLCCont = new ArrayList<LCCont>();

	/**
	 * Checked state of policy rows keyed by list position; the row click listener clears it before
	 * each put, so it holds at most one entry.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	/**
	 * Becomes 0 when the policy list has exactly one entry; the adapter then checks every row's
	 * box instead of reading map.
	 */
	private int icont = 1;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forces landscape for the wide tables.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		// The page layout is inflated into the base class's content frame.
		View view = View.inflate(this, R.layout.custinfoinsert_xml, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		// 获取控件并赋值
		Intent it = getIntent();
		// The same customer number drives both queries in searchData.
		this.sAccCustNo = it.getStringExtra("CustNo");

		// When the extra is absent the default "0" is kept; the value is forwarded to the update
		// page.
		if (it.getStringExtra("BDFWDZ") != null) {
			this.BDFWDZ = it.getStringExtra("BDFWDZ"); // 保单服务地址
		}

		// Only a toast: loading still goes on with the null or empty number.
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			Toast.makeText(this,
					Messages.getStringById(R.string.xushou_qshxkhh),
					Toast.LENGTH_LONG).show();
		}

		this.srxslvCustContlist = (ScrollListView) findViewById(R.id.srxslvCustContlist);

		this.srxslvServerList = (ScrollListView) findViewById(R.id.srxslvServerList);

		this.imgbtnKHDA = (ImageButton) findViewById(R.id.imgbtnKHDA);
		this.btnAddServer = (Button) findViewById(R.id.btnAddServer);
		this.tvSelectContNo = (TextView) findViewById(R.id.tvSelectContNo);
		this.tvkhxm = (TextView) findViewById(R.id.khxm);

		// Both buttons start hidden; setBtnVisibility shows them after message 2.
		this.imgbtnKHDA.setVisibility(View.GONE);
		this.btnAddServer.setVisibility(View.GONE);

		List<ListMember> lstMemberCont = new ArrayList<ListMember>();
		// The first, empty title is the checkbox column.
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
				Messages.getStringById(R.string.xushou_xianfuwurenyuan) };
		// Every column starts at 150 by 30; the next lines set checkbox 20, serial 50 and policy
		// number 180.
		for (int i = 0; i < mTitleMovableStrCont.length; i++) {
			lstMemberCont.add(new ListMember(mTitleMovableStrCont[i], 150, 30));
		}
		lstMemberCont.get(0).setWidth(20);
		lstMemberCont.get(1).setWidth(50);
		lstMemberCont.get(2).setWidth(180);
		this.srxslvCustContlist.setMembers(lstMemberCont, 4);

		this.srxslvCustContlist
				.setOnItemClickedListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The holder is the tag set on the row in
						// ScrollListViewLCContAdapter.getView.
						ViewHolderContList holder = (ViewHolderContList) arg1
								.getTag();
						if (holder != null) {
							// Rows of policies handled by another agent ignore clicks.
							if (SysEmpuser.getLoginUser().EmpId
									.equals(holder.sAgentCode)) {
								// Both branches below store true: clicking row 2 with nothing
								// selected stores {2=true}, and clicking it again stores {2=true}
								// again. A click therefore leaves exactly the clicked row selected
								// and moves the selection when another row is clicked.
								Boolean bValue = false;
								if (map.containsKey(position))
									bValue = map.get(position);
								map.clear();
								if (bValue) {
									map.put(position, bValue);
								} else {
									map.put(position, !bValue);
								}
								// Redraws the rows so their checkboxes are reread from map.
								lccontadapter.notifyDataSetChanged();
								if (map.get(position)) {
									// openAddOrModPage matches this text against policy numbers.
									tvSelectContNo.setText(holder.tvContNo
											.getText().toString());
								} else {
									tvSelectContNo.setText("");
								}
							}
						}
					}

				});

		List<ListMember> lstMemberServer = new ArrayList<ListMember>();
		String[] mTitleMovableStrServer = {
				Messages.getStringById(R.string.xushou_xuhao),
				Messages.getStringById(R.string.xushou_jilushijian),
				Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.xushou_fuwuxingshi),
				Messages.getStringById(R.string.xushou_fuwuneirong),
				Messages.getStringById(R.string.NoticeTZLX_QT),
				Messages.getStringById(R.string.xushou_kehuqingkuang),
				Messages.getStringById(R.string.xushou_baodanfenlei),
				Messages.getStringById(R.string.xushou_xindanchuchengkehu),
				Messages.getStringById(R.string.xushou_chixujingyingkehu),
				Messages.getStringById(R.string.xushou_kehuguanxi),
				Messages.getStringById(R.string.xushou_xiacilianxishijian),
				Messages.getStringById(R.string.xushou_zhuguanpeifang),
				Messages.getStringById(R.string.xushou_kehujilei),
				Messages.getStringById(R.string.xushou_beizhu),
				Messages.getStringById(R.string.xushou_jiluren) };
		for (int i = 0; i < mTitleMovableStrServer.length; i++) {
			lstMemberServer.add(new ListMember(mTitleMovableStrServer[i], 150,
					30));
		}
		// Service columns: serial 50, record time 110, policy number 180.
		lstMemberServer.get(0).setWidth(50);
		lstMemberServer.get(1).setWidth(110);
		lstMemberServer.get(2).setWidth(180);
		this.srxslvServerList.setMembers(lstMemberServer, 3);

	}

	@Override
	protected void setListener() {
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			this.imgbtnKHDA.setVisibility(View.GONE);
			this.btnAddServer.setVisibility(View.GONE);
		}
		this.imgbtnKHDA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stays inert until message 2 has supplied a CRM customer number.
				if (!StringUtil.isNullOrEmpty(sCrmCustNo)) {
					Intent it = new Intent(CustInfoInsertActivity.this,
							CustInfoActivity.class);
					it.putExtra("CRMCustNo", sCrmCustNo);
					it.putExtra("ACCCustNo", sAccCustNo);
					it.putExtra("IsSelf", sIsSelf);
					startActivity(it);
				}
			}
		});

		this.btnAddServer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Add mode; no service record is passed.
				openAddOrModPage("0", null); // 0 新增
			}
		});

		this.srxslvServerList
				.setOnItemClickedListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						int iCount = lstServer.size();
						// Guards against a click on a position beyond the current list.
						if (iCount > arg2) {
							ServerSteps mod = lstServer.get(arg2);
							openAddOrModPage("1", mod);
						}
					}
				});
	}

	@Override
	protected void processLogic() {
		if (StringUtil.isNullOrEmpty(sAccCustNo)) {
			this.imgbtnKHDA.setVisibility(View.GONE);
			this.btnAddServer.setVisibility(View.GONE);
		}

		// 查询数据
		searchData("2");
	}

	/**
	 * Opens CustInfoUpdateActivity. Any mode other than "1" is add mode: the user's own policies
	 * go into lstUserAgentLCCont, except the one whose number equals tvSelectContNo, which
	 * supplies the extras. Example: the user owns A and B and B is selected, so the list becomes
	 * [A] and B's number, state and pay-to-date are passed. If the user owns policies but none is
	 * selected, a toast is shown and nothing opens. If the user owns none, the page opens without
	 * policy extras. Mode "1" needs a record and passes its SID.
	 */
	private void openAddOrModPage(String sAddOrMod, ServerSteps mod) {
		Intent it = new Intent(this, CustInfoUpdateActivity.class);

		if (!"1".equals(sAddOrMod)) {
			lstUserAgentLCCont = new ArrayList<LCCont>();
			String sLoginEmpid = SysEmpuser.getLoginUser().EmpId;
			LCCont lccont = null;
			for (LCCont _LCCont : lstLCCont) {
				if (sLoginEmpid.equals(_LCCont.getAGENTCODE())) {
					if (!StringUtil.isNullOrEmpty(_LCCont.getContNo())
							&& _LCCont.getContNo()
									.equals(tvSelectContNo.getText())) {
						lccont = _LCCont;
					} else {
						lstUserAgentLCCont.add(_LCCont);
					}
				}
			}
			if (lstUserAgentLCCont.size() > 0 || lccont != null) {
				if (lccont == null) {
					// 如果选择列表里所选为空 提示 请选择保单再进行操作
					Toast.makeText(
							this,
							Messages.getStringById(R.string.xushou_xzzjmxbd),
							Toast.LENGTH_LONG).show();
					return;
				}
				it.putExtra("ContNo", lccont.getContNo());
				it.putExtra("ContState", lccont.getContState());
				it.putExtra("PayToDate", lccont.getPAYTODATE());
			}
		} else {
			if (mod == null) {
				return;
			}
			it.putExtra("Sid", mod.getSID());
		}

		// Without a CRM customer number only a toast is shown and no page opens.
		if (StringUtil.isNullOrEmpty(sCrmCustNo)) {
			Toast.makeText(this,
					Messages.getStringById(R.string.xushou_khxxyc),
					Toast.LENGTH_LONG).show();
		} else {
			it.putExtra("CustNo", sCrmCustNo);
			it.putExtra("IsSelf", sIsSelf);
			it.putExtra("AddOrMod", sAddOrMod);
			it.putExtra("BDFWDZ", BDFWDZ);
			// Request code 100 is matched in onActivityResult.
			startActivityForResult(it, 100);
		}
	}

	/**
	 * 查询数据
	 */
	@SuppressWarnings("deprecation")
	protected void searchData(final String sLoadFlag) {

		// A new dialog replaces the field on every call; dismissDialog and the worker thread use
		// this latest one.
		dialog = new ProgressDialog(this);

		// 设置ProgressDialog 标题
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		// 设置ProgressDialog 提示信息
		dialog.setMessage(Messages
				.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// 设置ProgressDialog 是否可以按退回按键取消
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		// 显示
		dialog.show();
		// Lets the back key close the dialog even though setCancelable(false) is set.
		dialog.setOnKeyListener(onKeyListener);

		new Thread() {
			public void run() {
				// Attaches a Looper to the worker thread; loop() is never called.
				Looper.prepare();
				try {
					ReturnResult resultCont;
					// With any other flag only the service records are fetched and posted.
					if ("2".equals(sLoadFlag)) {
						resultCont = LCCont.getBDInfoDataTableByCustNo(sAccCustNo);
						Message message = new Message();
						message.what = 1;
						message.obj = resultCont;
						// Message 1 is queued before message 2, so the handler has set bflag
						// before setBtnVisibility runs.
						handler.sendMessage(message);
					}
					
					resultCont = ServerSteps.getServerStepsListByCustNo(sAccCustNo);
					Message messageServer = new Message();
					messageServer.what = 2;
					messageServer.obj = resultCont;
					handler.sendMessage(messageServer);

				} catch (Exception e) {
					// Any exception is posted as message 1 with code "-9"; if the second query
					// fails, message 1 has already been sent once.
					Message messageError = new Message();
					messageError.what = 1;
					messageError.obj = new ReturnResult("-9", e.getMessage(), null);
					handler.sendMessage(messageError);
				} finally {
					// Runs after the messages are queued, on the worker thread.
					dialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * 数据列表数据override填充逻辑
	 * 
	 */
	class ScrollListViewLCContAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lstLCCont.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the LCCont.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Writes the activity field view; when convertView is reused, the new layout is
			// dropped for it.
			view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.cont_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.cont_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}

			// The holder is cached on the row's tag, so the view lookups run once per row view.
			ViewHolderContList holder = (ViewHolderContList) view.getTag();
			if (holder == null) {
				holder = new ViewHolderContList();
				holder.cbbox = (CheckBox) view.findViewById(R.id.cbselect);
				holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
				holder.tvContNo = (TextView) view.findViewById(R.id.tvContNo);
				holder.tvInsuredName = (TextView) view
						.findViewById(R.id.tvInsuredName);
				holder.tvRelationToAppName = (TextView) view
						.findViewById(R.id.tvRelationToAppName);
				holder.tvRiskName = (TextView) view
						.findViewById(R.id.tvRiskName);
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
				holder.tvServiceState = (TextView) view
						.findViewById(R.id.tvServiceState);
				holder.tvContState = (TextView) view
						.findViewById(R.id.tvContState);
				holder.tvPayIntv = (TextView) view.findViewById(R.id.tvPayIntv);
				holder.tvIsLock = (TextView) view.findViewById(R.id.tvIsLock);
				holder.tvAgentName = (TextView) view
						.findViewById(R.id.tvAgentName);
				holder.sAgentCode = "";

				view.setTag(holder);
			}

			// With a single policy every checkbox is shown checked; otherwise map decides, and a
			// missing key means unchecked.
			if (icont == 0) {
				holder.cbbox.setChecked(true);
			} else {
				holder.cbbox
						.setChecked(map.containsKey(position) ? map.get(position)
								: false);
			}
			// One-based serial number.
			holder.tvNumber.setText((position + 1) + "");
			final String sContNo = lstLCCont.get(position).getContNo();
			holder.tvContNo.setText(sContNo);
			holder.tvInsuredName.setText(lstLCCont.get(position)
					.getINSUREDNAME());
			holder.tvRelationToAppName.setText(lstLCCont.get(position)
					.getRELATIONTOAPPNTNAME());
			holder.tvRiskName.setText(lstLCCont.get(position).getRISKNAME());
			holder.tvAMNT.setText(lstLCCont.get(position).getAMNT());
			holder.tvSumPrem.setText(lstLCCont.get(position).getSUMPREM());

			String spriTmp = lstLCCont.get(position).getServiceState();
			// Each code table lookup shows the code's text, or the raw value when no code is
			// found.
			SysCode code = SysCode
					.getCode("FIN_SERVICESTATE_FLAG", spriTmp);
			holder.tvServiceState.setText(code != null ? code.toString()
					: spriTmp);

			String spriTmp1 = lstLCCont.get(position).getContState();
			code = SysCode.getCode("FIN_CONTSTATE_FLAG", spriTmp1);
			holder.tvContState.setText(code != null ? code.toString()
					: spriTmp1);

			String spriTmp2 = lstLCCont.get(position).getpayintv();
			code = SysCode.getCode("FIN_PAYINTV_FLAG", spriTmp2);
			holder.tvPayIntv.setText(code != null ? code.toString() : spriTmp2);

			// 选项为趸交，则缴至日期显示为空字符串
			if (code != null
					&& Messages.getStringById(R.string.Jfqx_dj).equals(code.toString())) {
				holder.tvPayToDate.setText("");
			} else {
				holder.tvPayToDate.setText(StringUtil.formatToStr(
						lstLCCont.get(position).getPAYTODATE(),
						"yyyy/MM/dd HH:mm:ss",
						StringUtil.SHORT_DATE_FMT));
			}

			String spriTmp3 = lstLCCont.get(position).getisLock();
			code = SysCode.getCode("FIN_ISLOCK_FLAG", spriTmp3);
			holder.tvIsLock.setText(code != null ? code.toString() : spriTmp3);

			final String sAgentCode = lstLCCont.get(position).getAGENTCODE();
			// Kept on the holder so the row click listener can compare it with the login employee
			// id.
			holder.sAgentCode = sAgentCode;
			holder.tvAgentName.setText(lstLCCont.get(position).getUSERNAME());

			final String sEmpid = SysEmpuser.getLoginUser().EmpId;

			// Listeners are set again on every bind, so a reused row captures the current
			// position's values.
			holder.tvContNo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sEmpid.equals(sAgentCode)) { // 只能处理自己的保单
						Intent intent = new Intent(CustInfoInsertActivity.this,
								ContInfoActivity.class);
						intent.putExtra("ContNo", sContNo);
						startActivity(intent);
					}
				}
			});

			holder.tvRiskName.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!StringUtil.isNullOrEmpty(lstLCCont.get(position)
							.getRISKNAME())) {
						Toast.makeText(CustInfoInsertActivity.this,
								lstLCCont.get(position).getRISKNAME(),
								1000).show();
					}
				}
			});

			// 当前用户只能处理自己的保单（设置“合同号”为超链接样式）
			if (sEmpid.equals(sAgentCode)) {
				// The underline flag is set or cleared each time, so a reused row does not keep
				// the previous policy's underline.
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			} else {
				holder.tvContNo.getPaint().setFlags(holder.tvContNo.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			}

			// 隔行色
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			// Each movable child is added once to the list passed to setMovabaleView.
			if (!mArrayListMovableCont.contains(view.getChildAt(1))) {
				mArrayListMovableCont.add(view.getChildAt(1));
			}

			return view;
		}

	}

	static class ViewHolderContList {
		CheckBox cbbox;
		TextView tvNumber, tvContNo, tvInsuredName, tvRelationToAppName,
				tvRiskName, tvAMNT, tvSumPrem, tvPayToDate, tvServiceState,
				tvContState, tvPayIntv, tvIsLock, tvAgentName;
		String sAgentCode;
	}

	/**
	 * 数据列表数据override填充逻辑
	 * 
	 */
	class ScrollListViewServerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lstServer.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Unlike the policy adapter, this row layout is a local variable.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.server_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.server_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}

			ViewHolderServerList holder = (ViewHolderServerList) view.getTag();
			if (holder == null) {
				holder = new ViewHolderServerList();
				holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
				holder.tvModDate = (TextView) view.findViewById(R.id.tvModDate);
				holder.tvContNo = (TextView) view.findViewById(R.id.tvContNo);
				holder.tvFWXS = (TextView) view.findViewById(R.id.tvFWXS);
				holder.tvFWNR = (TextView) view.findViewById(R.id.tvFWNR);
				holder.tvFWNRQT = (TextView) view.findViewById(R.id.tvFWNRQT);
				holder.tvKHQKJL = (TextView) view.findViewById(R.id.tvKHQKJL);
				holder.tvBDTYPE = (TextView) view.findViewById(R.id.tvBDTYPE);
				holder.tvCustType = (TextView) view
						.findViewById(R.id.tvCustType);
				holder.tvCXJYKHFL = (TextView) view
						.findViewById(R.id.tvCXJYKHFL);
				holder.tvKHGX = (TextView) view.findViewById(R.id.tvkhgx);
				holder.tvXCLXSJ = (TextView) view.findViewById(R.id.tvXCLXSJ);
				holder.tvSFXYZGPF = (TextView) view
						.findViewById(R.id.tvSFXYZGPF);
				holder.tvKHLJSFYX = (TextView) view
						.findViewById(R.id.tvKHLJSFYX);

				holder.tvREMARK = (TextView) view.findViewById(R.id.tvREMARK);

				holder.tvCreateUser = (TextView) view
						.findViewById(R.id.tvCreateUser);
				view.setTag(holder);
			}
			holder.tvNumber.setText((position + 1) + "");
			// The date is parsed and written back in the same short format, so only strings that
			// parse are shown normalised.
			String spriTmp = lstServer.get(position).getMOD_DATE();
			spriTmp = StringUtil.getDateByFormat(
					StringUtil.StringToDate(spriTmp, StringUtil.SHORT_DATE_FMT),
					StringUtil.SHORT_DATE_FMT);
			holder.tvModDate.setText(spriTmp);
			holder.tvContNo.setText(lstServer.get(position).getBDH());
			spriTmp = lstServer.get(position).getFWXS();
			SysCode code = SysCode.getCode("FIN_FWXS_FLAG", spriTmp);
			holder.tvFWXS.setText(code != null ? code.toString() : spriTmp);

			spriTmp = "";
			final String sfwnr;
			// FWNR is split on the full-width comma "，". Each part is looked up in
			// MGT_SERVERSTEPS_FWNR, parts with no code text are dropped, and labels are joined
			// with "、". Example: "1，3" with labels L1 and L3 gives "L1、L3".
			String[] spriFWNRs = lstServer.get(position).getFWNR().split("，");

			if (spriFWNRs.length > 0) {
				for (int i = 0; i < spriFWNRs.length; i++) {
					code = SysCode.getCode("MGT_SERVERSTEPS_FWNR",
							spriFWNRs[i]);
					if (code != null && !StringUtil.isNullOrEmpty(code.toString())) {
						spriTmp = String.format("%s%s%s", spriTmp,
								(StringUtil.isNullOrEmpty(spriTmp) ? "" : "、"),
								code.toString());
					}
				}
			}
			// Final copy so the click listener below can show the joined labels.
			sfwnr = spriTmp;
			holder.tvFWNR.setText(spriTmp);

			holder.tvFWNRQT.setText(lstServer.get(position).getFWNRQT());

			// The captured value decides whether to toast, while the toast text is reread from
			// lstServer at click time.
			final String skhqkjl = lstServer.get(position).getKHQKJL();
			holder.tvKHQKJL.setText(skhqkjl);
			holder.tvKHQKJL.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!StringUtil.isNullOrEmpty(skhqkjl)) {
						Toast.makeText(
								CustInfoInsertActivity.this,
								lstServer.get(position).getKHQKJL(),
								1000).show();
					}
				}
			});

			spriTmp = lstServer.get(position).getBDTYPE();
			code = SysCode.getCode("FIN_BDTYPE_FLAG", spriTmp);
			holder.tvBDTYPE.setText(code != null ? code.toString() : spriTmp);
			spriTmp = lstServer.get(position).getCUSTTYPE();
			code = SysCode.getCode("FIN_XDCHKHFL_FLAG", spriTmp);
			holder.tvCustType
					.setText(code != null ? code.toString() : spriTmp);

			spriTmp = lstServer.get(position).getCXJYKHFL();
			code = SysCode.getCode("FIN_CXJYKHFL_FLAG", spriTmp);
			holder.tvCXJYKHFL.setText(code != null ? code.toString() : spriTmp);

			spriTmp = lstServer.get(position).getKHGX();
			code = SysCode.getCode("FIN_KHGX_CODE", spriTmp);
			holder.tvKHGX.setText(code != null ? code.toString() : spriTmp);

			spriTmp = lstServer.get(position).getXCLXSJ();
			// The next-contact date gets the same parse-and-reformat as the record time.
			spriTmp = StringUtil.getDateByFormat(
					StringUtil.StringToDate(spriTmp, StringUtil.SHORT_DATE_FMT),
					StringUtil.SHORT_DATE_FMT);
			holder.tvXCLXSJ.setText(spriTmp);

			spriTmp = lstServer.get(position).getSFXYZGPF();
			code = SysCode.getCode("MGT_SERVERSTEPS_SFXYZGPF",
					spriTmp);
			holder.tvSFXYZGPF.setText(code != null ? code.toString() : spriTmp);

			spriTmp = lstServer.get(position).getKHLJSFYX();
			code = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX",
					spriTmp);
			holder.tvKHLJSFYX.setText(code != null ? code.toString() : spriTmp);

			holder.tvREMARK.setText(lstServer.get(position).getREMARK());

			holder.tvCreateUser.setText(lstServer.get(position).getUSERNAME());

			holder.tvFWNR.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!StringUtil.isNullOrEmpty(sfwnr)) {
						Toast.makeText(CustInfoInsertActivity.this, sfwnr,
								1000).show();
					}
				}
			});
			// 隔行色
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			// Each movable child is added once to the list passed to setMovabaleView.
			if (!mArrayListMovableServer.contains(view.getChildAt(1))) {
				mArrayListMovableServer.add(view.getChildAt(1));
			}

			return view;
		}

	}

	static class ViewHolderServerList {
		TextView tvNumber, tvModDate, tvContNo, tvFWXS, tvFWNR, tvFWNRQT,
				tvKHQKJL, tvBDTYPE, tvCustType, tvCXJYKHFL, tvKHGX, tvXCLXSJ,
				tvSFXYZGPF, tvKHLJSFYX, tvREMARK, tvCreateUser;
	}

	// 处理信息的Handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 保单列表查询
				ReturnResult result = (ReturnResult) msg.obj;
				// "-9" and "-1" show the message and stop, "-2" shows the network string and falls
				// through to break, "0" refills the table, and any other code is ignored.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustInfoInsertActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG).show();
					return;
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustInfoInsertActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustInfoInsertActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					return;
				} else if ("0".equals(result.ResultCode)) {
					// The old list is emptied before being replaced, so a null result object
					// leaves an empty list behind the old adapter.
					if (lstLCCont != null) {
						lstLCCont.clear();
					}
					// Old movable views are dropped and the header is reset before new rows
					// register themselves.
					mArrayListMovableCont.clear();
					srxslvCustContlist.initMovableHead();
					if (result.getResultObject() != null) {
						lstLCCont = (ArrayList<LCCont>) result
								.getResultObject();
						String sagentcode = SysEmpuser.getLoginUser()
								.getEmpId();
						if (lstLCCont.size() != 0) {
							int isize = lstLCCont.size();
							for (int i = 0; i < isize; i++) {
								if (sagentcode.equals(lstLCCont.get(i)
										.getAGENTCODE())) {
									bflag = true;
								}
							}
							// A single policy is selected automatically; icont is 0 here, so it
							// indexes that policy.
							if (isize == 1) {
								icont = 0;
								tvSelectContNo.setText(lstLCCont.get(icont)
										.getContNo());
							}
							// Hides the add button when the user handles none of the policies.
							if (!bflag) {
								btnAddServer.setVisibility(View.GONE);
							}
						} else {
							// An empty policy list also counts as operable.
							bflag = true;
						}
						lccontadapter = new ScrollListViewLCContAdapter();
						srxslvCustContlist.setScrollListViewAdapter(lccontadapter);
						srxslvCustContlist.setMovabaleView(mArrayListMovableCont);

					}
				}
				break;
			case 2: {// 客户信息服务记录查询
				ReturnResult resultServer = (ReturnResult) msg.obj;
				if ("-9".equals(resultServer.ResultCode)) {
					Toast.makeText(CustInfoInsertActivity.this,
							resultServer.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					return;
				} else if ("-2".equals(resultServer.ResultCode)) {
					Toast.makeText(CustInfoInsertActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(resultServer.ResultCode)) {
					Toast.makeText(CustInfoInsertActivity.this,
							resultServer.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					return;
				} else if ("0".equals(resultServer.ResultCode)) {
					if (lstServer != null) {
						lstServer.clear();
					}
					mArrayListMovableServer.clear();
					srxslvServerList.initMovableHead();
					// Holds the keys CrmCustNo, IsSelf, CustName and ServerList; this local hides
					// the field map.
					HashMap<String, Object> map = (HashMap<String, Object>) resultServer
							.getResultObject();

					sCrmCustNo = (String) map.get("CrmCustNo");
					sIsSelf = (String) map.get("IsSelf");
					scustname = (String) map.get("CustName");
					if (!StringUtil.isNullOrEmpty(scustname)) {
						tvkhxm.setText("—" + scustname);
					}

					// With no CRM number both buttons stay hidden and the service table stays
					// cleared.
					if (StringUtil.isNullOrEmpty(sCrmCustNo)) {
						// 在CRM里面没匹配到该客户
						Toast.makeText(CustInfoInsertActivity.this,
								Messages.getStringById(R.string.xushou_khxxyc),
								Toast.LENGTH_LONG).show();

						imgbtnKHDA.setVisibility(View.GONE);
						btnAddServer.setVisibility(View.GONE);
						return;
					} else {
						setBtnVisibility();

						// With no ServerList entry the list stays empty and the previous adapter
						// is kept.
						if (map.get("ServerList") != null) {
							lstServer = (ArrayList<ServerSteps>) map
									.get("ServerList");
							srxslvServerList
									.setScrollListViewAdapter(new ScrollListViewServerAdapter());
							srxslvServerList
									.setMovabaleView(mArrayListMovableServer);
						}
					}
				}
				break;
			}
			}
		}
	};

	/**
	 * Shows both buttons only when the CRM number is non-empty, sIsSelf is "1" and bflag is true;
	 * in every other case visibility is left unchanged.
	 */
	private void setBtnVisibility() {
		if(!StringUtil.isNullOrEmpty(sCrmCustNo)){
			if("1".equals(sIsSelf)){
				if(bflag){ // 投保人 被保人 判断
					btnAddServer.setVisibility(View.VISIBLE);
					imgbtnKHDA.setVisibility(View.VISIBLE); // 客户资料按钮显示
					return;
				}
			}
		}
	}

	// 在对话框里按退回按键做出对应处理
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// On back-key down the dialog is dismissed; returning false leaves the event to the
			// dialog's own handling.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) { // 按退回键取消对话框
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100, from openAddOrModPage, is handled.
		switch (requestCode) {
		case 100:// 增加或者修改服务记录回调
			// Both lists are reloaded only when the update page returns RESULT_CANCELED.
			if(resultCode==RESULT_CANCELED){
				//查询数据
				searchData("2");
			}
			break;
		}
	}

	/**
	 * Skips dismissal while the activity is finishing or when no dialog is showing.
	 */
	public void dismissDialog() {
		if (!isFinishing()) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
