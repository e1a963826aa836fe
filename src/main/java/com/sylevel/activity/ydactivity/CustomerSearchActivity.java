/*
 * Lets a user filter customers by sex, source and customer type, pick one row from the results,
 * and then act on that customer. Actions include opening a lead or new-customer screen, deleting a
 * new customer, or launching an installed diagnosis app with the customer's data. Searches,
 * download-info lookups and deletes each run on their own background thread and report back to the
 * UI thread. The shared field cse holds the selected customer that every action reads. The isflag
 * token lets a search cancelled with the back key drop its late result.
 */
package com.sylevel.activity.ydactivity;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.CustomerSearchAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.sys.SysUpdate;
import com.sylevel.dao.entity.gyentity.customer.DownloadNciEntity;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.SystemConfig;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Screen setup relies on BaseActivity calling loadViewLayout, findViewById, setListener and
 * processLogic, so the views and radio groups exist before any click arrives.
 */
public class CustomerSearchActivity extends BaseActivity {

	private RadioGroup rgSex;// 性别单选
	private RadioGroup rgKHLY;// 客户来源单选
	private RadioGroup rgCustType;// 客户类型单选
	private Button btnSearch; // 查询按钮
	private Button btnReset; // 重置
	private Button btnXinJian; // 新建
	private Button btnCWZD; // 财务诊断
	private Button btnXSXSSC;// 新增异销线索
	private Button btnQDel;// 删除
	private String URL;

    private CustomerSearchEntity cse;
	private ScrollListView ScrollListView;
	private CustomerSearchAdapter adapter;
	private ProgressDialog dialog;
	private MyThread mythread;
	/**
	 * Evaluated once when the activity object is built, so a right granted later only takes effect
	 * on a new instance.
	 */
	private boolean newIndexBtnIsAble = SysEmpuser.HasRight("GY_XJXS"); // 新建异销线索

	// 查询条件
	private String custSexSC = "";
	/**
	 * The three filters are copied from the radio groups in Search before MyThread starts, and the
	 * thread reads these fields rather than the views.
	 */
	private String custKhlySC = "";
	private String custTypeSC = "";

	/**
	 * Replaced wholesale by each successful search result; row positions from the list view index
	 * straight into it.
	 */
	private List<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();
	private List<DownloadNciEntity> downloadLists = new ArrayList<DownloadNciEntity>();
	private boolean flag = false;
	/**
	 * Timestamp-plus-UUID token of the current search; MyThread posts only if it still matches the
	 * value it read on start.
	 */
	private String isflag;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnKHsearch:// 查询
			// The selection is cleared right after the search starts, so the old row cannot
			// survive into the new result list.
			Search();
			initCustObject();
			break;
		case R.id.btnKHReset:// 重置
			reset();
			break;
		case R.id.btnCustomerSave:// 新建
			xinjian();
			break;
		case R.id.btnCWZD:// 财务诊断
			toCWZD();
			break;
		case R.id.btnADDYXXS:// 新增异销线索
				// A selection needs a non-blank customer number; the lead screen then gets the CRM
				// number and the customer-type flag.
				if(cse==null||cse.getCustNo()==null||"".equals(cse.getCustNo().trim())){
					Toast.makeText(CustomerSearchActivity.this, "请选择客户", Toast.LENGTH_LONG).show();
				}else{
					Intent intent = new Intent(context, ClueDetailsActivity.class);
					intent.putExtra("custno", cse.getCrmCustNo());
					intent.putExtra("custType",cse.getCustFlag());
					startActivity(intent);
				}
			break;
			case R.id.btnQDel:// 新客户删除
				// Only customers whose flag is "0" count as new and can be deleted; any other
				// flag, or no number, shows a prompt instead.
				if (cse == null	|| !"0".equals(cse.getCustFlag()) || StringUtil.isNullOrEmpty(cse.getCustNo())) {
					Toast.makeText(CustomerSearchActivity.this, "请选择新客户",Toast.LENGTH_LONG).show();
				} else {
					delQZtCust();
				}
				break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.customersearch);
	}

	@Override
	protected void findViewById() {
		rgSex = (RadioGroup) this.findViewById(R.id.rgkhcxSex);
		rgKHLY = (RadioGroup) this.findViewById(R.id.rgkhcxKHLY);
		rgCustType = (RadioGroup) this.findViewById(R.id.rgCustType);
		btnSearch = (Button) this.findViewById(R.id.btnKHsearch);
		btnReset = (Button) this.findViewById(R.id.btnKHReset);
		btnXinJian = (Button) this.findViewById(R.id.btnCustomerSave);
		btnCWZD = (Button) this.findViewById(R.id.btnCWZD);
		btnXSXSSC = (Button) this.findViewById(R.id.btnADDYXXS);
		btnQDel = (Button) findViewById(R.id.btnQDel);
		ScrollListView = (ScrollListView) this.findViewById(R.id.KHCXScrollListView);
		if (!newIndexBtnIsAble) {
			btnXSXSSC.setVisibility(View.GONE);
		}

		List<ListMember> lstMember = new ArrayList<ListMember>();

		String[] mCustMovableStr = { "",
				"序号",
				"客户姓名",
				"性别",
				"手机",
				"单位电话",
				"家庭电话",
				"客户来源",
				"创建时间",
				"最后修改时间" };
		ListMember lmTempMember;

		for (int i = 0; i < mCustMovableStr.length; i++) {
			// Each of the ten columns starts at width 160 and height 40; the index column and the
			// row-number column are narrowed to 50, and the two time columns are widened to 200.
			lmTempMember = new ListMember(mCustMovableStr[i], 160, 40);
			lstMember.add(lmTempMember);
		}

		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(50);
		lstMember.get(8).setWidth(200);
		lstMember.get(9).setWidth(200);

		ScrollListView.setMembers(lstMember, 3);

	}

	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnXinJian.setOnClickListener(this);
		btnCWZD.setOnClickListener(this);
		btnXSXSSC.setOnClickListener(this);
		btnQDel.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {

		// Each code list fills one radio group; a null list shows the no-data toast and leaves
		// that group empty.
		List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");// 性别
		if (sexList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgSex, sexList, true);
		}

		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");// 客户来源
		if (khlyList != null) {
			List<SysCode> khlyList1 = new ArrayList<SysCode>();
			for (SysCode sysCode : khlyList) {
				// Source codes with id "-1" or an empty id are dropped, since addView already adds
				// its own "all" button with an empty tag.
				if (!"-1".equals(sysCode.CodeId)
						&& !"".equals(sysCode.CodeId))
					khlyList1.add(sysCode);
			}
			addView(rgKHLY, khlyList1, true);
		} else {
			Toast.makeText(this,
					R.string.AllCustomer_SJKMYSJ,
					Toast.LENGTH_LONG).show();
		}

		List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");// 是否本行客户
		if(khlxList == null){
			Toast.makeText(this,R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
		}else {
			// Without an "all" button the ids run from 0, so check(1) selects the second code.
			// With three codes, for example, the buttons get ids 0, 1 and 2, and the second is
			// checked by default.
			addView(rgCustType,khlxList,false);
			rgCustType.check(1);
		}

		ScrollListView
				.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
						String sFlag;
						// sFlag is "1" when the clicked row is the customer already held in cse,
						// which marks a click that deselects it.
						if(cse != null && cse.getCustNo().equals(customerList.get(arg2).getAcccustno())){
							sFlag = "1";//模拟单选按钮被选中状态   已经被选中为1   未被选中为0
						}else {
							sFlag = "0";
						}
						// A different row, or no current selection, replaces cse with a fresh copy
						// of the clicked row. Re-clicking the same row keeps cse until the loop
						// below clears it.
						if (cse == null
								|| StringUtil.isNullOrEmpty(cse.getCustNo())
								|| "0".equals(sFlag)) {
								cse = new CustomerSearchEntity();
								cse.setCustName(customerList.get(arg2).getCustName());
								cse.setSex(customerList.get(arg2).getSex());
								cse.setCustNo(customerList.get(arg2).getAcccustno());
								cse.setMobile(customerList.get(arg2).getMobile());
								cse.setDWDH(customerList.get(arg2).getDWDH());
								cse.setJTDH(customerList.get(arg2).getJTDH());
								cse.setKHLY(customerList.get(arg2).getKHLY());
								cse.setCreateTime(customerList.get(arg2).getCreateTime());
								cse.setModUserId(customerList.get(arg2).getMod_date());
								cse.setCustFlag(customerList.get(arg2).getsIscmbcCustoMer());
								cse.setPaperType(customerList.get(arg2).getPaperType());
								cse.setPaperNo(customerList.get(arg2).getPaperNo());
								cse.setCrmCustNo(customerList.get(arg2).getCrmCustNo());
							}
						// Only one row may be checked. The loop unchecks the first checked row it
						// finds, and if that was a re-click it also empties cse. For example,
						// clicking row 2 twice checks it and then unchecks it, leaving cse null.
						// Clicking row 2 then row 5 moves the check and cse to row 5.
						for (int i = 0; i < customerList.size(); i++) {
							if (CustomerSearchAdapter.getIsSelected().get(i)) {

								CustomerSearchAdapter.getIsSelected().put(i,
										false);// 取消已经选中的
								if("1".equals(sFlag))
									initCustObject();
								adapter.notifyDataSetChanged();
								break;
							}
						}

						// 选中当前选中的
						CustomerSearchAdapter.ViewHolder holder = (CustomerSearchAdapter.ViewHolder) arg1.getTag();
						// The clicked row's own checkbox is flipped and its new state is stored in
						// the adapter's shared selection map.
						holder.xz.toggle();
						CustomerSearchAdapter.getIsSelected().put(arg2,
								holder.xz.isChecked());
					}
				});

	}

	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		// With isAll an "all" button gets id 0 and an empty tag, and the codes follow as ids 1..n.
		// That empty tag becomes an empty filter in getChildView.
		if (isAll)
			rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {

				rg.addView(generateRadioButton(list.get(i).toString(),
						list.get(i).CodeId, isAll ? (i + 1) : i));
			}
			if (isAll)
				rg.check(0);
		}
	}

	/**
	 * The button id doubles as its position, which is why reset and processLogic can select
	 * buttons with check(0) or check(1).
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		// 设置文字
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16f);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}

	/**
	 * 重置
	 */

	private void reset() {
		// Restores the same defaults processLogic sets: "all" for sex and source, and the second
		// code for customer type.
		rgSex.check(0);
		rgKHLY.check(0);
		rgCustType.check(1);
	}

	/**
	 * 新建
	 */
	private void xinjian() {
		Intent intent = new Intent(this, CustomerInfoActivity.class);
		this.startActivity(intent);
	}

	private void Search() {
		custSexSC = getChildView(rgSex);
		custKhlySC = getChildView(rgKHLY);
		custTypeSC = getChildView(rgCustType);

		// The dialog cannot be cancelled normally; only onKeyListener can close it on back, and it
		// swaps isflag when it does.
		dialog = new ProgressDialog(CustomerSearchActivity.this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);

		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A fresh token per search; MyThread compares against it so that only the latest,
		// uncancelled search updates the list.
		isflag = simp.format(dt) + "_" + UUID.randomUUID();
		mythread = new MyThread();
		mythread.start();
	}
    
	
	private void showDownloadDialog() {
		// Runs the update flow for "gy", handing it this activity's handler for its callbacks.
		SysUpdate update = new SysUpdate(SystemConfig.CONN_WAY, this, handler);
		update.runUpdate("gy");
	}
	


	private void toCWZD() {

		// Both number and name must be present before download info is fetched; the diagnosis
		// launch later reads more fields from cse.
		if (cse != null && !StringUtil.isNullOrEmpty(cse.getCustNo()) && !StringUtil.isNullOrEmpty(cse.getCustName())) {
			getZDData();
		}
		else {
			Toast.makeText(this,"请选择客户",Toast.LENGTH_LONG).show();
		}
	}
	//判断相应的apk是否存在
		/**
		 * 判断相应包名的Android手机终端上的应用程序是否已安装。
		 * 
		 * @param context
		 *            上下文
		 * @param packageName
		 *            程序包名
		 * @return [是true，否false]
		 */
		public boolean checkApkExist(Context context, String packageName) {
			// The context argument is not used; the lookup goes through this activity's own
			// PackageManager. A null or empty name returns false without a lookup.
			boolean flag = false;
			if (packageName == null || "".equals(packageName))
				return flag;
			try {
				getPackageManager().getApplicationInfo(packageName,
						0);
				flag = true;
			} catch (PackageManager.NameNotFoundException e) {
			}
			return flag;
		}

		private Integer getInstallAPKInfo(Context ctx, String pak) {
			// Returns null when the package is not installed, so callers get either the installed
			// versionCode or null.
			Integer versionCode = null;
			PackageManager packageManager = ctx.getPackageManager();
			PackageInfo pakinfo;
			try {
				pakinfo = packageManager.getPackageInfo(pak,
						PackageManager.GET_ACTIVITIES);
				if (pakinfo != null) {
					versionCode = pakinfo.versionCode;// 版本号
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return versionCode;
		}
	    @SuppressWarnings("deprecation")
		private void showNormalDia(String msg) {
			AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
			normalDia.setIcon(R.drawable.ic_launcher);
			normalDia.setTitle("财务诊断书下载框");
			normalDia.setMessage(msg);
			// 说明下载的是财务的诊断书
			normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					showDownloadDialog();
				}
			});
			normalDia.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			normalDia.create().show();
		}
	//获取诊断书的下载信息
    public void getZDData(){
    	// Looper.prepare lets code on this thread create Handlers. Any exception becomes a result
    	// whose code comes from the minus_nine string, and every outcome is posted as message 2.
    	new Thread() {
    		@Override
    		public void run() {
    			Looper.prepare();
    			ReturnResult result;
    			try {
    				WSUnit info = new WSUnit();
    				
    				BDSearchBussiness khcxSearch = new BDSearchBussiness();
    				result = khcxSearch.getSoftDownload(info);
    			} catch (Exception e) {
    				result = new ReturnResult(Messages.getStringById(R.string.minus_nine), e.getMessage(),null);
    			}
    			Message msg = new Message();
    			msg.what = 2;
    			msg.obj = result;
    			handler.sendMessage(msg);
    		}
    	}.start();
    	
    }

	private Handler handler = new Handler() {

		// Message 1 carries a customer search result from MyThread; message 2 carries diagnosis
		// download info from getZDData.
		public void handleMessage(Message msg) {
			// 查询客户资料
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes "-1" and "-9" show the server or exception text, and "-2" shows a network
				// message. Only "0" refreshes the list.
				if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					if (customerList != null)
						customerList.clear();
					if (result.getResultObject() != null) {
						customerList = (ArrayList<CustomerSearchEntity>) result.getResultObject();
						// A new adapter is built for each result, and the movable column views
						// come from it, so the header is rebuilt with initMovableHead.
						adapter = new CustomerSearchAdapter(
								CustomerSearchActivity.this, customerList);// 获取适配器
						ScrollListView.setScrollListViewAdapter(adapter);

						ScrollListView
								.setMovabaleView(adapter.mArrayListMovable);
						ScrollListView.initMovableHead();
						if (customerList == null || customerList.size() == 0) {
							Toast.makeText(CustomerSearchActivity.this,
									R.string.AllCustomer_SJKMYSJ,
									1000).show();
						}
					}
				}
				break;
			case 2:
				ReturnResult result2 = (ReturnResult) msg.obj;
				// Every code except "-1" and "-2" goes on to the install check. Only "0" refreshes
				// downloadLists, so other codes use whatever the list already holds.
				if ("-1".equals(result2.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this, result2.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result2.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else {
				if ("0".equals(result2.ResultCode)) {//获取到数据后
					if (downloadLists != null)
						downloadLists.clear();
					if (result2.getResultObject() != null) {
						downloadLists = (ArrayList<DownloadNciEntity>) result2.getResultObject();
						for(DownloadNciEntity d:downloadLists){
							// Connection mode "1" picks the first address field and other modes
							// pick the second. With several entries, the last entry sets CONN_URL.
							if("1".equals(SystemConfig.CONN_WAY)){
								URL=d.getNwxzdz();
							}else{
								URL=d.getWwxzdz();
							}
							SystemConfig.CONN_URL = URL;
						}
					}
				}
				String apkPackage="com.srxsam";
				// The app counts as present only when it is installed and signed with the same
				// certificate as this app.
				boolean isExist=checkApkExist(getApplicationContext(), apkPackage)
						&& getPackageManager().checkSignatures(getPackageName(), apkPackage) == PackageManager.SIGNATURE_MATCH;
				//财务诊断包已安装且与本应用同签名,则判断当前安装版本是不是新版本
				if(isExist){
					if (downloadLists == null || downloadLists.isEmpty()) {
						Toast.makeText(CustomerSearchActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					} else if(getInstallAPKInfo(getApplicationContext(), apkPackage)!=Integer.parseInt(downloadLists.get(0).getVersionNumber())){
							showNormalDia("当前诊断书不是最新版本，请更新！");	
					}else {
						try {					
				            // 调用其他包名的Activity此时需要通过Component绑定效果  
							ComponentName toActivity = new ComponentName("com.srxsam", "com.srxsam.activity.LoginActivity");  
				            Intent intent=new Intent();
				            intent.putExtra("empid", SysEmpuser.getLoginUser().getEmpId());
				            intent.putExtra("pwd", SysEmpuser.getLoginUser().getPassWord());
				            intent.putExtra("IsGY", "gy");
				            Bundle b = new Bundle();  	
				            b.putString("custName", cse.getCustName());
				            b.putString("Sex", cse.getSex());
				            b.putString("mobile", cse.getMobile());
				            b.putString("dwdh",cse.getDWDH());
				            b.putString("jtdh",cse.getJTDH());
				            b.putString("khly",cse.getKHLY());
				            b.putString("cjsj",cse.getCreateTime());
				            b.putString("uid",cse.getModUserId());
				            b.putString("paperType",cse.getPaperType());
				            b.putString("paperNo",cse.getPaperNo());

				            intent.putExtra("CustInfo", b);
				            
				            intent.setComponent(toActivity);  
				            intent.setAction(Intent.ACTION_VIEW); 
				            startActivity(intent); 
			            } catch (Exception e) {
			            	// When the launch throws, the installed version is checked again, this
			            	// time against the server version stored on the login user, to decide
			            	// between an update prompt and a failure toast.
			            	if(isExist){
			        			if(getInstallAPKInfo(getApplicationContext(), apkPackage)!=Integer.parseInt(SysEmpuser.getLoginUser().getServerSoftVersionNum())){
			        					showNormalDia("当前诊断书不是最新版本，请更新！");	
			        			} else {
			        				Toast.makeText(CustomerSearchActivity.this, "财务诊断书启动失败", Toast.LENGTH_LONG).show();
			        			}
			        	   }
			             else{	
			                    showNormalDia("不存在财务诊断书系统，是否需要下载？");	
			           }
		            } 
					}
				}
				else{	//财务诊断包未安装或签名不符
					 showNormalDia("不存在财务诊断书系统，是否需要下载？");	
			    
		        }
				}
				break;
			}
		}
	};

	class MyThread extends Thread {
		/**
		 * Captured when the thread is built, so this thread dismisses the dialog of its own search
		 * even if a later Search has replaced the dialog field.
		 */
		private final ProgressDialog tdialog = dialog;
		@Override
		public void run() {
			Looper.prepare();
			// If the back key changed isflag while the query ran, the tokens differ and neither a
			// result nor an error is posted.
			String startedFlag = isflag; 
			ReturnResult result;

			try {
				WSUnit info = new WSUnit();
				BDSearchBussiness khcxSearch = new BDSearchBussiness();
				result = khcxSearch.getCustomer(custSexSC, custKhlySC,
						custTypeSC, info);
				// 数据查询提交后 查询数据
				if (isflag.equals(startedFlag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}

			} catch (Exception e) {
				// Exceptions become a "-9" result, which the handler shows as a toast with the
				// exception message.
				result = new ReturnResult("-9", e.getMessage(), null);
				if (isflag.equals(startedFlag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
			} finally {
				// Runs on every path, including cancelled searches, so the captured dialog is
				// dismissed once the query returns.
				tdialog.dismiss();
			}
		}
	};

	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked RadioButton, or "" when none is checked. The "all"
		// button's empty tag therefore also gives "".
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return radioButton.getTag() + "";
				}
			}
		}

		return "";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does not call super; every key, back included, returns false.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
		}
		return false;
	}

	/**
	 * 取消进度条事件
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
							 KeyEvent event) {
			switch (keyCode) {
			// Back on the progress dialog replaces isflag with a plain UUID, so the running
			// MyThread sees a mismatch and discards its result; the dialog closes at once.
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					isflag = UUID.randomUUID().toString();
					dismissDialog();
				}
			}
			return false;
		}
	};

	public void dismissDialog() {
		// Skips dismissal while the activity is finishing, and when no dialog exists or it is
		// already hidden.
		if (!isFinishing()) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

  /*
  * 删除新客户
  * */
    public void delQZtCust() {
        // The delete runs only after the user confirms. The catch here only sees errors raised
        // before doDelQZtCust starts its thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
        builder.setMessage(getText(R.string.public_delete_prompt));
        builder.setPositiveButton(getText(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
                    try {
                        doDelQZtCust();
                    }
                     catch (Exception e) {
                        Toast.makeText(CustomerSearchActivity.this, "删除失败", Toast.LENGTH_LONG).show();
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
		WSUnit info =  new WSUnit();
		// The request carries the login user's credentials and the selected customer number, with
		// an empty ACCCUSTNO element.
		info.TransCode = ETransCode.GY_QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		
		sb.append("<DELETECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", cse.getCustNo()));
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", ""));
		
		sb.append("</DELETECUSTLIST>");

		try{
			// If the XML fails the input check, a toast shows the message and no service call is
			// made.
			info.setInputDataByCheck(sb.toString());
		}catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}

		new Thread() { public void run() {
		// The blocking service call runs off the UI thread, and its reply is handled back on the
		// UI thread through runOnUiThread.
		WSUnit unitRtn = SrxUtil.CallService(info);
		
		runOnUiThread(new Runnable() { public void run() { try {
		// No transaction reply and a "-1" code both show the returned message. Otherwise the FLAG
		// item decides the toast, where "0" means deleted.
		if(!unitRtn.hasTrans()){
			Toast.makeText(CustomerSearchActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
		}else if("-1".equals(unitRtn.ResultCode)){
			Toast.makeText(CustomerSearchActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
		}else{
			String s = unitRtn.getOutputDataNode().getChild("DATAITEMLIST").getChild("ITEM").getChildText("FLAG");
		
			Toast.makeText(CustomerSearchActivity.this, "0".equals(s) ? "删除成功" : "删除失败", Toast.LENGTH_LONG).show();	
			// 清空选择项
			initCustObject();
			CustomerSearchActivity.this.Search();
		}
		} catch (Exception e) { Toast.makeText(CustomerSearchActivity.this, "删除失败", Toast.LENGTH_LONG).show(); } }});
		}}.start();
	}
	/**
	 * 清空上一个选择的客户
	 */
	private void initCustObject() {
		// Sets the selected customer to null, so actions that need a customer show their prompt
		// until a row is picked again.
		if(cse != null){
		    cse = null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
