/*
 * Runs a landscape search screen for customers: the user enters a name and ID number and picks
 * customer type, sex and document type from three spinners, then the query runs on a worker thread
 * and the result fills a ScrollListView. The spinner listeners store the chosen code ids in three
 * fields, which the worker thread reads when the query starts. The worker passes the ReturnResult
 * to a main-thread Handler, which shows a toast or rebuilds the table depending on ResultCode.
 * processLogic fills the spinners and table header and needs the views that findViewById looks up.
 */
package com.sylevel.activity.dxactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.dxadapter.customer.AllCustomersAdapter;
import com.sylevel.bussiness.dx.customer.AllCustomersBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.dxentity.customer.AllCustomersEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;

import java.util.ArrayList;
import java.util.List;

public class AllCustomersActivity extends SrxPubUIActivity {
	/* 客户类型 */
	private Spinner sp_custtype;

	/* 性别 */
	private Spinner sp_custsex;

	/* 证件类型 */
	private Spinner sp_zjtype;

	/* 客户姓名 */
	private EditText ET_custName;

	/* 证件号码 */
	private EditText ET_zjhaoma;

	/* 查询按钮 */
	private Button chaBtn;

	/* 重置按钮 */
	private Button resetBtn;

	/* 客户类型Id */
	private String custType_codeId;

	/* 客户性别Id */
	private String custSex_codeId;

	/* 证件类型id */
	private String zjtype_codeId;

	/* 查询中弹出dialog */
	private ProgressDialog myDialog;
	SysCode code = null;
	/**
	 * These three lists back the spinner adapters, with a placeholder whose code id is empty at
	 * index 0; the listeners read them by spinner position, so each must be the same list its
	 * adapter holds.
	 */
	List<SysCode> list = null;
	List<SysCode> listsex = null;
	List<SysCode> listzjtype = null;
	private ArrayAdapter<SysCode> adapterPaper;
	private ScrollListView listview;
	private AllCustomersAdapter adapter;
	/**
	 * Starts empty and is replaced by the query result in the handler.
	 */
	private List<AllCustomersEntity> custList = new ArrayList<AllCustomersEntity>();

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_allcustomers);
	}

	@Override
	protected void findViewById() {
		listview = (ScrollListView) findViewById(R.id.listview_allcustomers);
		//客户类型下拉选择
		sp_custtype = (Spinner) findViewById(R.id.spinner_appntidtype);
		//性别下拉选择
		sp_custsex = (Spinner) findViewById(R.id.spinner_custNameid);
		//证件类型下拉选择
		sp_zjtype = (Spinner) findViewById(R.id.spinner_zjtypeid);
		//客户姓名文本框
		ET_custName = (EditText) findViewById(R.id.Et_custnameid);
		//证件号码文本框
		ET_zjhaoma = (EditText) findViewById(R.id.Et_zjhaomaid);
		chaBtn = (Button) findViewById(R.id.btnfoSearch);
		resetBtn = (Button) findViewById(R.id.btnfoReset);

	}

	@Override
	protected void setListener() {
		chaBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectValue();
			}
		});
		resetBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selecting position 0, the placeholder, makes the spinner listeners store its
				// empty code id again.
				ET_custName.setText("");
				ET_zjhaoma.setText("");
				sp_custtype.setSelection(0);
				sp_custsex.setSelection(0);
				sp_zjtype.setSelection(0);
			}
		});

		/* 客户类型下拉选择 */
		sp_custtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The guard covers selection events that arrive before processLogic_custtype has
				// filled the list; until any item is selected, custType_codeId stays null and is
				// passed to the query as such.
				if (list != null && list.size() > 0) {
					custType_codeId = list.get(position).getCodeId();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		/* 客户性别下拉选择 */
		sp_custsex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (listsex != null && listsex.size() > 0) {
					custSex_codeId = listsex.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		/* 证件类型下拉选择 */
		sp_zjtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (listzjtype != null && listzjtype.size() > 0) {
					zjtype_codeId = listzjtype.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * 业务逻辑处理--加载客户类型下拉数据
	 * */
	public void processLogic_custtype() {
		SysCode ssyCode = new SysCode();
		ssyCode.CodeId = "";
		ssyCode.CodeDesc = "请选择";
		List<SysCode> ssyist = new ArrayList<SysCode>();
		// getCodes may return null; the placeholder is still the only entry in that case.
		ssyist = SysCode.getCodes("CUST_TYPE_PAD");
		// The list field is rebuilt with the placeholder even when no codes are returned; each
		// code is copied into a new SysCode after the placeholder.
		list = new ArrayList<SysCode>();
		list.add(ssyCode);
		if (ssyist != null && ssyist.size() > 0) {
			for (int i = 0; i < ssyist.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = ssyist.get(i).getCodeId();
				code.CodeDesc = ssyist.get(i).getCodeDesc();
				list.add(code);
			}
		}

		// ArrayAdapter shows each SysCode through its toString, and the same layout is used for
		// the closed spinner and the dropdown.
		ArrayAdapter<SysCode> codeAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_dropdown_item_1line, list);
		sp_custtype.setAdapter(codeAdapter);

	}

	/**
	 * 业务逻辑处理--加载客户性别下拉数据
	 * */
	public void processLogic_custsex() {
		SysCode ssyCode = new SysCode();
		ssyCode.CodeId = "";
		ssyCode.CodeDesc = "请选择";
		List<SysCode> ssyist = new ArrayList<SysCode>();
		ssyist = SysCode.getCodes("FIN_XContacts_Sex");
		listsex = new ArrayList<SysCode>();
		listsex.add(ssyCode);
		if (ssyist != null && ssyist.size() > 0) {
			for (int i = 0; i < ssyist.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = ssyist.get(i).getCodeId();
				code.CodeDesc = ssyist.get(i).getCodeDesc();
				listsex.add(code);
			}
		}
		ArrayAdapter<SysCode> codeAdaptersex = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_dropdown_item_1line, listsex);
		sp_custsex.setAdapter(codeAdaptersex);
	}

	/**
	 * 业务逻辑处理--加载证件类型下拉数据
	 * */
	public void processLogic_zjtype() {
		// Unlike the other two loaders, a null result shows a toast and leaves listzjtype null
		// with no adapter set; a non-null empty list still yields a spinner holding only the
		// placeholder. Codes are added as returned, not copied.
		List<SysCode> paperList = SysCode.getCodes("FIN_XContacts_PaperType");
		if (paperList != null) {
			listzjtype = new ArrayList<SysCode>();
			listzjtype.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			// 循环数据
			for (SysCode sysCode : paperList) {
				listzjtype.add(sysCode);
			}

			adapterPaper = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, listzjtype);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_zjtype.setAdapter(adapterPaper);
		} else {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_syscode_nodata), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void processLogic() {
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = {Messages.getStringById(R.string.dx_allcustomers_xh),
				Messages.getStringById(R.string.dx_allcustomers_messagenum),
				Messages.getStringById(R.string.dx_allcustomers_custname), 
				Messages.getStringById(R.string.dx_allcustomers_sex),
				Messages.getStringById(R.string.dx_allcustomers_custtype),
				Messages.getStringById(R.string.dx_allcustomers_papertype),
				Messages.getStringById(R.string.dx_allcustomers_paperno),
				Messages.getStringById(R.string.dx_allcustomers_mobilephone),
				Messages.getStringById(R.string.dx_allcustomers_phone),
				Messages.getStringById(R.string.dx_allcustomers_khly)};

		// The index column gets 50 and the other nine titles get 220 each, all with 55 as the last
		// argument.
		lstMember.add(new ListMember(mTitleStr[0], 50, 55));
		for (int i = 1; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 220, 55));
		}
		listview.setMembers(lstMember, 3);
		// The spinners are filled after the table header is set up.
		processLogic_custtype();
		processLogic_custsex();
		processLogic_zjtype();
	}

	/**
	 * 查询全部客户
	 * */
	public void selectValue() {
		// When validation fails a toast has already been shown and no dialog or thread starts.
		if (checkInputDate()) {
			// The dialog is indeterminate and cannot be cancelled by touch; the back key reaches
			// onKeyListener instead.
			myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai),
					Messages.getStringById(R.string.NoticeTSqingshaohou), true);
			myDialog.setCancelable(false);
			myDialog.setOnKeyListener(onKeyListener);
			new Thread() {

				@Override
				public void run() {

					// Gives the worker thread a Looper so code on it that needs one, such as
					// creating a Handler or Toast, does not throw.
					Looper.prepare();
					// Text and the three code ids are read on the worker thread, at the moment the
					// query starts.
					String custName = String.valueOf(ET_custName.getText());
					String sAppntIdNo = ET_zjhaoma.getText().toString();

					try {
						// 业务逻辑处理类
						AllCustomersBussiness bus = new AllCustomersBussiness();
						ReturnResult result = bus.getAllCustomers(custName, zjtype_codeId, sAppntIdNo, custType_codeId,
								custSex_codeId);
						// The result is handed to the handler, which was created on the main
						// thread, so the table update happens there. When getAllCustomers throws,
						// the stack trace is printed and no message is sent, so the screen only
						// sees the dialog close.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						handler.sendMessage(msg);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The finally block closes the dialog after success and after an exception
						// alike.
						myDialog.dismiss();
					}
				}
			}.start();
		}
	}

	@Override
	public void onClick(View v) {

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled; it carries the ReturnResult from selectValue.
			switch (msg.what) {
			case 1:
				ReturnResult resultUpdaateBack = (ReturnResult) msg.obj;
				// ResultCode "-1" and "-9" show the server message, "-2" shows a fixed string, "0"
				// rebuilds the table, and any other code does nothing.
				if ("-1".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(AllCustomersActivity.this, resultUpdaateBack.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(AllCustomersActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(resultUpdaateBack.ResultCode)) {
					// The old rows are cleared before the new result is assigned.
					if (custList == null) {
						custList = new ArrayList<AllCustomersEntity>();
					}
					if (custList != null && custList.size() > 0) {
						custList.clear();
					}

					if (resultUpdaateBack.getResultObject() != null) {
						// 设置数据
						custList = (ArrayList<AllCustomersEntity>) resultUpdaateBack.getResultObject();
						adapter = new AllCustomersAdapter(custList, AllCustomersActivity.this);
						listview.setScrollListViewAdapter(adapter);
						listview.setMovabaleView(adapter.mArrayListMovable);
						if (custList == null || custList.size() <= 0) {
							Toast.makeText(AllCustomersActivity.this, Messages.getStringById(R.string.noData),
									Toast.LENGTH_SHORT).show();
						}
					}
					// 设置数据
					adapter = new AllCustomersAdapter(custList, AllCustomersActivity.this);
					listview.setScrollListViewAdapter(adapter);
					listview.setMovabaleView(adapter.mArrayListMovable);
				} else if ("-9".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(AllCustomersActivity.this, resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 设置监听后退键
		// The branch for the back key is empty, and the method returns false for every key without
		// calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}

	// 可取消掉关闭ProgressDialog
	public void dismissDialog() {
		// Skips dismissal while the activity is finishing or when the dialog was never shown or is
		// already gone.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back on the dialog closes it through dismissDialog; returning false leaves the key
			// to the dialog's own handling, which does not cancel it because setCancelable is
			// false.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * 查询前界面数据效验
	 */
	private boolean checkInputDate() {
		// checkStrLegitimacy returns "1" for a rejected value, checked with 90 as its second
		// argument. The ID number is checked first and the name only if it passes, so only the
		// first failing field gets a toast.
		String sZjhm = SrxUtil.checkStrLegitimacy(ET_zjhaoma.getText().toString(), 90);
		if ("1".equals(sZjhm)) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_appidtype_intszf),
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			String sBz = SrxUtil.checkStrLegitimacy(ET_custName.getText().toString(), 90);
			if ("1".equals(sBz)) {
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_name_intszf),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
}
