/*
 * Provides a landscape customer-maintenance screen: search customers by name, source and type,
 * pick one row, delete it, open the create and import screens, or hand the picked customer to a
 * separately installed app. Buttons route through onClick. A search runs on a MyThread worker that
 * posts a message with what 1 to handler, which replaces customerList and builds a new adapter.
 * The external launch fetches download records on another thread, posts a message with what 2, and
 * the handler then checks that the package is installed, its signature and its version before
 * starting it. The selected customer lives in cse (null means none), and the bound views must
 * exist before setListener and processLogic touch them.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.CustOperateAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.gybussiness.cxbk.CustOperateBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.sys.SysUpdate;
import com.sylevel.dao.entity.gyentity.customer.DownloadNciEntity;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.SystemConfig;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:客户基本信息操作主页面
 */
public class CustOperateActivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		// Every button registered in setListener lands here, keyed by view id.
		switch (v.getId()) {
		case R.id.btnCX:// 查询
			// The typed name is checked for special characters before any request is made; on a
			// hit no search runs and the selection is kept.
			if ( StringUtil.checkSpecialchar(etcustname.getText().toString()) ) {
                Toast.makeText(this, R.string.public_edit_illegal_character, 1000).show();
                break;
            }
			Search();
			
			// Search only starts the worker, so the selection is cleared at once, before the new
			// results arrive.
			initCustObject();
			break;
		case R.id.btnCZ:// 重置
			reset();
			break;
		case R.id.btnSC: // 删除
			// Deletion needs a selected customer whose number is non-empty; the lock flag must be
			// exactly "0", and any other value is treated as locked.
			if(cse != null && ! StringUtil.isNullOrEmpty(cse.getCustNo())){
				if(cse.getLOCKEDFLAG().equals("0")){
					delQZtCust();
				}else{
					Toast.makeText(this, "客户已锁定,解锁后才能执行删除操作", Toast.LENGTH_LONG).show();
				}
				
			}else {
				Toast.makeText(this, "请选择客户", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.btnCWZD: // 财务诊断书
			toCWZD();
			break;
		case R.id.btnXJ: // 新建基本信息
			xinjian();
			break;
		case R.id.btnDR: // 导入客户
			toDR();
			break;
		
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.customeroperate);
	}

	@Override
	protected void findViewById() {
		// These fields must be bound before setListener and processLogic run, since both
		// dereference them.
		etcustname = (EditText) findViewById(R.id.etcustname);
		rgCustType = (RadioGroup) findViewById(R.id.rgcusttype);
		rgKHLY = (RadioGroup) findViewById(R.id.rgCustsource);
		listView = (ListView) findViewById(R.id.KHJYListview);
		btnSearch = (Button) findViewById(R.id.btnCX);
		btnReset = (Button) findViewById(R.id.btnCZ);
		btnSC = (Button) findViewById(R.id.btnSC);
		btnXJ = (Button) findViewById(R.id.btnXJ);
		btnCWZD = (Button) findViewById(R.id.btnCWZD);
		btnDR = (Button) findViewById(R.id.btnDR);

	}

	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnSC.setOnClickListener(this);
		btnXJ.setOnClickListener(this);
		btnCWZD.setOnClickListener(this);
		btnDR.setOnClickListener(this);

	}

	/**
	 * Currently selected customer, or null when nothing is picked. Row clicks, setcheck, onClick
	 * and the delete callback all write it.
	 */
	private CustomerSearchEntity cse;  
	/**
	 * Replaced wholesale by the search handler, so any adapter built earlier still holds the old
	 * list instance.
	 */
	private List<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();
	private ListView listView;
	private EditText etcustname; // 搜索条件客户名称
	private RadioGroup rgCustType,rgKHLY;
	/**
	 * Search criteria are copied here on the UI thread and read later by MyThread when it runs.
	 */
	private String custName = "", custKhlySC = "", custTypeSC = "";
	private MyThread mythread;
	private ProgressDialog dialog;
	private Button btnSearch, btnReset, btnSC, btnXJ,btnCWZD,btnDR;
	private CustOperateAdapter adapter;

	@Override
	protected void processLogic() {

		// 客户来源中去掉编码为"-1"或空的项
		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
		// Codes with id "-1" or "" are dropped from the source list, because addView adds its own
		// "all" button with tag "".
		if (khlyList != null) {
			List<SysCode> khlyList1 = new ArrayList<SysCode>();
			for (SysCode sysCode : khlyList) {
				if(!"-1".equals(sysCode.CodeId) && !"".equals(sysCode.CodeId)){
					khlyList1.add(sysCode);
				}
			}
			addView(rgKHLY, khlyList1, true);
		} else {
			Toast.makeText(CustOperateActivity.this,
					R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}

		List<SysCode> khlxList = SysCode.getCodes("CUST_TYPE_GR");
		if (khlxList == null) {
			Toast.makeText(CustOperateActivity.this,
					R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgCustType, khlxList, false);
			// The type group has no "all" button, so id 0 is the first type code and that code
			// becomes the default filter.
			rgCustType.check(0);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				String sFlag = "0";
		
				// sFlag becomes "1" when the clicked row's account customer number equals the
				// currently selected customer's number. For example, with selected number A and a
				// clicked row whose account number is A, the flag is "1".
				if(cse != null && cse.getCustNo().equals(customerList.get(arg2).getAcccustno()) ){
					// 已选中的客户是所点客户的主账号
					sFlag = "1";
				}else{
					sFlag = "0";
				}
				
				// With no selection, or any row other than such a linked row, the clicked row's
				// fields are copied into a fresh cse. A linked row leaves cse unchanged here.
				if(cse == null || StringUtil.isNullOrEmpty(cse.getCustNo()) || sFlag.equals("0") ){
					cse = new CustomerSearchEntity();
					cse.setCustName(customerList.get(arg2).getCustName());
					cse.setCustNo(customerList.get(arg2).getCustNo());
					cse.setMobile(customerList.get(arg2).getMobile());
					cse.setAge(customerList.get(arg2).getAge());
					cse.setCopyflag(customerList.get(arg2).getCopyflag());
					cse.setAcccustno(customerList.get(arg2).getAcccustno());
					cse.setLOCKEDFLAG(customerList.get(arg2).getLOCKEDFLAG());
				}
				
				// 取消之前选中的项，主账号时同时清空当前选中客户
				if(sFlag.equals("1")){
						for (int i = 0; i < customerList.size(); i++) {
							if (CustOperateAdapter.getIsSelected().get(i) == true) {
								CustOperateAdapter.getIsSelected()
										.put(i, false);
								initCustObject();
								adapter.notifyDataSetChanged();
								break;
							}
						}
				}else{
					for (int i = 0; i < customerList.size(); i++) {
						if (CustOperateAdapter.getIsSelected().get(i) == true) {
								CustOperateAdapter.getIsSelected().put(i, false);
								adapter.notifyDataSetChanged();
							break;
						}
					}
				}
				// The clicked row's checkbox is toggled, and its new state is written into the
				// adapter's selection map at the clicked position, so clicking a checked row
				// unchecks it.
				CustOperateAdapter.ViewHolder holder = (CustOperateAdapter.ViewHolder) arg1.getTag();
				holder.checkBox.toggle();
				CustOperateAdapter.getIsSelected().put(arg2,
						holder.checkBox.isChecked());

			}

		});
	}

	/**
	 * 添加单选按钮
	 * 
	 * @param rg
	 * @param list
	 * @param isAll
	 *            是否全部按钮
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {

		// With isAll, an "all" button with empty tag and id 0 comes first, and the code buttons
		// take ids 1..n. Without it they take ids 0..n-1. For example, three source codes get ids
		// 1, 2 and 3, and check(0) selects "all".
		if (isAll) {
			rg.addView(generateRadioButton(
					Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		}

		if (list != null) {

			// Button text comes from SysCode.toString, and the code id becomes the tag that
			// getChildView returns later.
			for (int i = 0; i < list.size(); i++) {

				rg.addView(generateRadioButton(list.get(i).toString(),
						list.get(i).CodeId, isAll ? i + 1 : i));
			}
			if (isAll) {
				rg.check(0);
			}

		} else {
			return;
		}
	}

	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		// The button id doubles as its position, which is why reset and processLogic can select
		// the first button with check(0).
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}

	/**
	 * Returns the tag of the checked RadioButton as a string, or "" when nothing is checked. With
	 * "all" checked it also returns "", because that button's tag is "".
	 */
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton thisRB = (RadioButton) view;
				if (thisRB.isChecked()) {
					return "" + thisRB.getTag();
				}
			}
		}
		return "";
	}

	class MyThread extends Thread {
		/**
		 * Captures the dialog that Search created just before constructing this thread, so the
		 * finally block dismisses that search's dialog even if a later Search has replaced the
		 * field.
		 */
		private final ProgressDialog tdialog = dialog;
		public void run() {
			Looper.prepare();
			ReturnResult result = null;
			try {
				WSUnit info = new WSUnit();
				CustOperateBussiness khjycxSearch = new CustOperateBussiness();
				// The result is posted with what 1, and failures are wrapped as code "-1" with the
				// exception message so the handler shows them as a toast.
				result = khjycxSearch.getCustomer(custName, custKhlySC,
						custTypeSC, info);

				Message mess = new Message();
				mess.what = 1;
				mess.obj = result;
				handler.sendMessage(mess);

			} catch (Exception e) {
				result = new ReturnResult("-1", e.getMessage(), null);
				Message mess = new Message();
				mess.what = 1;
				mess.obj = result;
				handler.sendMessage(mess);

			} finally {
				// Runs after the message is posted, on both the success and the failure path.
				tdialog.dismiss();
			}
		}

	}

	

	/**
	 * Snapshots the criteria into fields, shows a non-cancelable progress dialog, and starts a
	 * worker that reports back through handler. Callers include onClick, the delete callback and
	 * onActivityResult.
	 */
	public void Search() {
		custKhlySC = getChildView(rgKHLY);
		custTypeSC = getChildView(rgCustType);
		custName = etcustname.getText().toString();

		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		// The dialog ignores back and outside touches, so this listener is the only way to close
		// it before the worker finishes.
		dialog.setOnKeyListener(onKeyListener);

		 mythread = new MyThread();
		 mythread.start();
	}
	

	private android.content.DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Returns false, so the key event still goes on to the dialog after it has been
				// dismissed here.
				dismissDialog();

			}
			return false;
		}

	};

	public void dismissDialog() {
		// Skips dismissal while the activity is finishing or when no dialog is showing.
		if (!CustOperateActivity.this.isFinishing() && dialog != null
				&& dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void reset() {
		etcustname.setText(null);
		// Id 0 selects "all" for the source group and the first type code for the type group,
		// matching their defaults in processLogic.
		rgKHLY.check(0);
		rgCustType.check(0);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message passes through both switch statements. What 1 only matches the first
			// and what 2 only the second, and any other value matches neither.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;

				// Result codes: "-1" shows the server message, "-2" shows a string resource, and
				// "0" refreshes the list. Any other code changes nothing.
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustOperateActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustOperateActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// The old list is cleared, but with a null result object the list view keeps
					// its previous adapter.
					if (customerList != null)
						customerList.clear();
					if (result.getResultObject() != null) {

						customerList = (ArrayList<CustomerSearchEntity>) result
								.getResultObject();
						adapter = new CustOperateAdapter(
								CustOperateActivity.this, customerList);
						listView.setAdapter(adapter);
						// An empty list still gets a new adapter, which empties the view, and a
						// no-data toast is shown.
						if(customerList == null || customerList.size() == 0 ){
							Toast.makeText(CustOperateActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
						}
					}
				}
			}
			switch (msg.what) {
			case 2:
				ReturnResult result2 = (ReturnResult) msg.obj;
				// Codes "-1" and "-2" leave the case early, so no launch is attempted. Any other
				// code skips the refresh but still runs the install check with the previous
				// download records.
				if ("-1".equals(result2.ResultCode)) {
					Toast.makeText(CustOperateActivity.this,
							result2.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				} else if ("-2".equals(result2.ResultCode)) {
					Toast.makeText(CustOperateActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
				} else if ("0".equals(result2.ResultCode)) {
					if (downloadLists != null)
						downloadLists.clear();
					if (result2.getResultObject() != null) {
						downloadLists = (ArrayList<DownloadNciEntity>) result2
								.getResultObject();
						// Each record overwrites the global connection URL, choosing between its
						// two address getters by whether SystemConfig.CONN_WAY is "1". When
						// several records arrive, the last one wins.
						for (DownloadNciEntity DownloadNcitemp : downloadLists) {
							if ("1".equals(SystemConfig.CONN_WAY)) {
								URL = DownloadNcitemp.getNwxzdz();
							} else {
								URL = DownloadNcitemp.getWwxzdz();
							}
							SystemConfig.CONN_URL = URL;

						}

					}

				}

				String pkg = "com.srxsam";

				// The package counts as present only if it is installed and signed with the same
				// certificate as this app.
				boolean isExist = checkApkExist(getApplicationContext(), pkg)
						&& getPackageManager().checkSignatures(getPackageName(), pkg) == PackageManager.SIGNATURE_MATCH;
				if (isExist) {
					// The first download record supplies the expected version number, which is
					// compared with the installed versionCode as an int. For example, installed 12
					// against record "13" triggers the update prompt.
					if (downloadLists == null || downloadLists.isEmpty()) {
						Toast.makeText(CustOperateActivity.this,
								getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					} else if (getInstallAPKInfo(getApplicationContext(), pkg) != Integer
							.parseInt(downloadLists.get(0).getVersionNumber())) {
						showNormalDia("当前诊断书不是最新版本，请更新！");
					} else {
						try {

							ComponentName toActivity = new ComponentName(
									"com.srxsam",
									"com.srxsam.activity.LoginActivity");
							Intent intent = new Intent();
							// The login user's id and password travel as extras, and the customer
							// fields go in a nested bundle under "CustInfo".
							intent.putExtra("empid", SysEmpuser.getLoginUser()
									.getEmpId());
							intent.putExtra("pwd", SysEmpuser.getLoginUser()
									.getPassWord());

							intent.putExtra("IsGY", "gy");
							Bundle bundle = new Bundle();// 传输客户信息处理对象

							bundle.putString("custName", cse.getCustName());
							bundle.putString("Sex", cse.getSex());
							bundle.putString("mobile", cse.getMobile());
							bundle.putString("dwdh", cse.getDWDH());
							bundle.putString("jtdh", cse.getJTDH());
							bundle.putString("khly", cse.getKHLY());
							bundle.putString("cjsj", cse.getCreateTime());
							bundle.putString("uid", cse.getModUserId());
							bundle.putString("paperType", cse.getPaperType());
							bundle.putString("paperNo", cse.getPaperNo());
							intent.putExtra("CustInfo", bundle);
							intent.setComponent(toActivity);
							intent.setAction(Intent.ACTION_VIEW);
							startActivity(intent);
						} catch (Exception e) {
							// On launch failure the installed version is checked again, this time
							// against the login user's server version number. A mismatch offers
							// the update dialog, and otherwise a failure toast is shown.
							if (isExist
									&& getInstallAPKInfo(
											getApplicationContext(), pkg) != Integer
											.parseInt(SysEmpuser.getLoginUser()
													.getServerSoftVersionNum()))
							{
								showNormalDia("当前诊断书不是最新版本，请更新！");
							} else {
								Toast.makeText(CustOperateActivity.this,
										"财务诊断书启动失败", Toast.LENGTH_LONG).show();
								break;
							}

						}
					}
				} else {
					showNormalDia("不存在财务诊断书系统，是否需要下载？");
				}

				break;
			default:
				break;
			}
		};
	};

	
	/**
	 * Asks for confirmation first. Only the positive button calls doDelQZtCust, and any exception
	 * it throws becomes a failure toast.
	 */
	public void delQZtCust(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_prompt));
		builder.setPositiveButton(getText(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				try {
					doDelQZtCust();
				} catch (Exception e) {
					Toast.makeText(CustOperateActivity.this, "删除失败", Toast.LENGTH_LONG).show();
				}
			}
		});

		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();
	}
	
	private void doDelQZtCust(){
		WSUnit info = new WSUnit();

		info.TransCode = ETransCode.GY_QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<DELETECUSTLIST>");
		// The request lists only the selected customer number, with an empty account number
		// element.
		sb.append(   String.format("<CUSTNO>%s</CUSTNO>", cse.getCustNo() )); 
		sb.append(   String.format("<ACCCUSTNO>%s</ACCCUSTNO>", "")); 
		sb.append("</DELETECUSTLIST>");

		try {
			// If input validation throws, the message is shown and no request thread starts.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			Toast.makeText(CustOperateActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}

		new Thread() { public void run() {
		// The service call runs on a background thread, and the result is handled back on the UI
		// thread.
		WSUnit unitRtn = SrxUtil.CallService(info);

		runOnUiThread(new Runnable() { public void run() { try {
		// When no transaction result came back, ResultMsg is shown and neither the selection nor
		// the list is refreshed.
		if (!unitRtn.hasTrans()) {
			Toast.makeText(CustOperateActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
			return;
		}

		if ("-1".equals(unitRtn.ResultCode)) {
			Toast.makeText(CustOperateActivity.this,unitRtn.ResultMsg,Toast.LENGTH_LONG).show();
		}else{
			// Reads FLAG from the first item under the data-item list, where "0" is reported as
			// success. A missing node throws and is caught below as a delete failure.
			String s = unitRtn.getOutputDataNode().getChild("DATAITEMLIST").getChild("ITEM").getChildText("FLAG");
			Toast.makeText(CustOperateActivity.this, "0".equals(s)? "删除成功":"删除失败",Toast.LENGTH_LONG).show();
			// The selection is cleared and the search rerun whatever the FLAG value is, so the
			// list reflects the server state.
			initCustObject();
			Search();
		}
		} catch (Exception e) { Toast.makeText(CustOperateActivity.this, "删除失败", Toast.LENGTH_LONG).show(); } }});
		}}.start();
		
	}
	
	public void initCustObject(){
		if(cse != null){
			cse = null;
		}
	}
	
	private void toDR(){
		
		Intent intent = new Intent(this, CustomerSearchActivity.class);
		intent.putExtra("comeAct", "CustOperateActivity");
		// Request code 100 is paired with result code 101 in onActivityResult.
		startActivityForResult(intent, 100);
	}
	
	private void toCWZD(){
		// Both a customer number and a name are required before the download lookup starts.
		if(cse == null || StringUtil.isNullOrEmpty( cse.getCustNo() ) || StringUtil.isNullOrEmpty( cse.getCustName()  ) ){
			Toast.makeText(this, "请选择客户", Toast.LENGTH_LONG).show();
			return;
		}else{
			getZDData();
		}
 		
	}	
	
	/**
	 * Selects the given entity directly and marks its row as checked. Unlike a row click, it never
	 * unchecks other rows.
	 */
	public void setcheck(View arg1, CustomerSearchEntity entitiy, int index){
		cse = entitiy;
		CustOperateAdapter.ViewHolder holder = (CustOperateAdapter.ViewHolder) arg1.getTag();
		holder.checkBox.setChecked(true);
		CustOperateAdapter.getIsSelected().put(index, holder.checkBox.isChecked());
		adapter.notifyDataSetChanged();
	}
	
	private void xinjian(){
		Intent intent = new Intent(this, CustomerInfoActivity.class);
 		// Request code 102 is paired with result code 103 in onActivityResult.
 		startActivityForResult(intent, 102);
	}


	/**
	 * Written by the message-2 branch of handler for each download record.
	 */
	private String URL ; 
	public void getZDData() {
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {

					WSUnit info = new WSUnit();
					BDSearchBussiness bussiness = new BDSearchBussiness();
					// The result is posted with what 2. Exceptions become a result whose code
					// comes from the minus_nine string resource, and that code goes to the install
					// check like any other unmatched code.
					result = bussiness.getSoftDownload(info);
				} catch (Exception e) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine), e.getMessage(),
							null);
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			};
		}.start();
	}

	
	private List<DownloadNciEntity> downloadLists = new ArrayList<DownloadNciEntity>();
	
	private void showDownloadDialog() {
		// The same handler is passed in, so any messages the updater sends it go through
		// handleMessage.
		new SysUpdate(SystemConfig.CONN_WAY, CustOperateActivity.this, handler).runUpdate("gy");
	}

	private void showNormalDia(final String msg) {
		AlertDialog.Builder normalDia = new AlertDialog.Builder(
				CustOperateActivity.this);
		normalDia.setIcon(R.drawable.ic_launcher);
		normalDia.setTitle("财务诊断书下载框");
		normalDia.setMessage(msg);
		normalDia.setPositiveButton(
				"确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The positive button starts the update whatever message was shown, and
						// the negative button only closes the dialog.
						showDownloadDialog();
					}
				});
		normalDia.setNegativeButton(
				"取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		normalDia.create().show();
	}

	/**
	 * Returns the installed versionCode, or null when the package is not found.
	 */
	private Integer getInstallAPKInfo(Context ctx, String pak) {
		Integer versionCode = null;
		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo pakinfo;
		try {
			pakinfo = packageManager.getPackageInfo(pak,
					PackageManager.GET_ACTIVITIES);
			if (pakinfo != null) {
				versionCode = pakinfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		return versionCode;
	}

	public boolean checkApkExist(Context context, String packageName) {
		// Returns false for a null or empty name, or when the package manager does not know the
		// name.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			getPackageManager().getApplicationInfo(
					packageName,
					0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Hides the soft keyboard on every touch while some view has focus, then dispatches the
        // touch as usual.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }
	
	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		// Touches that no view consumed also hide the keyboard before default handling.
		View v = getCurrentFocus();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	};

	
	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
 		// Each request code pairs with one success result code. Only that pair reruns the search
 		// with the current criteria, and any other result is ignored.
 		switch(requestCode){
 		case 100:  
 			if (resultCode == 101) {
 				Search();
 			}
 			break;
 		case 102: 
 			if (resultCode == 103) {
 				Search();
 			}
 			break;
 		case 104:
 			if (resultCode == 105) {
 				Search();
 			}
 			break;
 		default:
 			break;
 		}
 	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { 
		} 

		// Returns false for every key without calling the superclass implementation.
		return false; 
	}

}
