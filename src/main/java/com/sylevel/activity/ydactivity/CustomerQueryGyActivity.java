/*
 * Lets the user filter customers by sex, customer source and customer type, runs the search on a
 * background thread, shows the rows in a scrolling table and hands the tapped customer back to the
 * calling screen. The filter radio groups are built from system code lists, and the tag of each
 * checked button becomes a query argument. Each search stamps the shared isflag token, and the
 * worker posts its result to the handler only if the token is still unchanged. The handler then
 * rebuilds the table adapter. A separate confirm-and-delete flow sends the selected customer
 * number to a service and then searches again.
 */
package com.sylevel.activity.ydactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.CustomerQueryGyAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CustomerQueryGyActivity extends SrxPubUIActivity {
	/**
	 * Query arguments taken from the checked radio buttons in Search() and read by MyThread; an
	 * empty value comes from the "all" button.
	 */
	private String custSexSC = "";
	private String custKhlySC = "";
	private String custTypeSC = "";

	private ScrollListView ScrollListView;

	private RadioGroup rgSex, rgKHLY, rgCustType;

	private Button btnSearch, btnReset;

	/**
	 * Selected customer; while it is set with a non-empty customer number, item taps are ignored,
	 * so Search() callers clear it with initCustObject().
	 */
	private CustomerSearchEntity cse;

	private CustomerQueryGyAdapter adapter;

	private List<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();

	private MyThread mythread;
	/**
	 * Token for the current search, made of a timestamp and a random UUID; replacing it makes any
	 * running search drop its result.
	 */
	private String isflag;
	private ProgressDialog dialog;
	/**
	 * Stays false until the first onResume has run, so the search is skipped on first display and
	 * rerun on later resumes.
	 */
	private boolean flag = false;

	/**
	 * Messages with what == 1 carry a ReturnResult: "-1" and "-9" show the result message, "-2" a
	 * network message, "0" loads the list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryGyActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(
							CustomerQueryGyActivity.this,
							CustomerQueryGyActivity.this
									.getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// Clearing empties the list that the previous adapter still holds before the
					// new list replaces it; if the result carries no object, the list stays empty.
					if (customerList != null) {
						customerList.clear();
					}
					if (result.getResultObject() != null) {
						customerList = (ArrayList<CustomerSearchEntity>) result
								.getResultObject();
					}
					// The adapter is rebuilt on every result, so an empty one clears the old rows.
					adapter = new CustomerQueryGyAdapter(
							CustomerQueryGyActivity.this, customerList);
					ScrollListView.setScrollListViewAdapter(adapter);
					ScrollListView
							.setMovabaleView(adapter.mArrayListMovable);
					ScrollListView.initMovableHead();
					// An empty result still installs the empty adapter, which wipes the old rows,
					// and then shows the no-data toast.
					if (customerList == null || customerList.size() <= 0) {
						Toast.makeText(CustomerQueryGyActivity.this,
								R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				break;

			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The search reads the filters first; clearing the selection afterwards lets the next row
		// tap be accepted.
		case R.id.btnKHsearch:
			Search();
			initCustObject();
			break;
		case R.id.btnKHReset:
			reset();
			break;
		}
	}

	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_query_other,
				null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		rgSex = (RadioGroup) findViewById(R.id.rgkhcxSex);
		rgKHLY = (RadioGroup) findViewById(R.id.rgkhcxKHLY);
		rgCustType = (RadioGroup) findViewById(R.id.rgCustType);
		btnSearch = (Button) findViewById(R.id.btnKHsearch);
		btnReset = (Button) findViewById(R.id.btnKHReset);
		ScrollListView = (ScrollListView) findViewById(R.id.KHCXScrollListView);

		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Eight columns, each created at 160 and 40; indices 6 and 7, the two time columns, are
		// then widened to 200.
		String[] mCustMovableStr = { "客户姓名", "性别", "手机", "单位电话", "家庭电话", "客户来源",
				"创建时间", "最后修改时间" };
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		lstMember.get(6).setWidth(200);
		lstMember.get(7).setWidth(200);
		ScrollListView.setMembers(lstMember, 1);

	}

	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {
		List<SysCode> sexList = null;
		sexList = SysCode.getCodes("FIN_XContacts_Sex");

		if (sexList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
					Toast.LENGTH_LONG).show();
		} else {
			// Adds an "all" button ahead of the sex codes and checks it.
			addView(rgSex, sexList, true);
		}

		// 客户来源
		List<SysCode> khlyList = null;
		khlyList = SysCode.getCodes("FIN_KHLY");
		if (khlyList != null) {
			List<SysCode> khlyList1 = new ArrayList<SysCode>();
			for (SysCode sysCode : khlyList) {
				// Source codes whose id is "-1" or empty are dropped, because the added "all"
				// button already stands for no filter.
				if (!"-1".equals(sysCode.CodeId)
						&& !"".equals(sysCode.CodeId)) {
					khlyList1.add(sysCode);
				}
			}
			addView(rgKHLY, khlyList1, true);
		} else {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
					Toast.LENGTH_LONG).show();
		}

		// 客户类型
		List<SysCode> khlxList = null;
		khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		if (khlxList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
					Toast.LENGTH_LONG).show();
		} else {
			// No "all" button here, so ids start at 0, and check(1) selects the second type code;
			// reset() restores the same choice.
			addView(rgCustType, khlxList, false);
			rgCustType.check(1);
		}

		// 选中客户后将其信息返回给调用方
		ScrollListView
				.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Copies the tapped row, indexed by position into customerList, and
						// returns its CRM number, type flag and name with result code 1 before
						// closing.
						if (cse == null
								|| StringUtil.isNullOrEmpty(cse.getCustNo())) {
							cse = new CustomerSearchEntity();
							cse.setCustName(customerList.get(arg2)
									.getCustName());
							cse.setSex(customerList.get(arg2).getSex());
							cse.setCustNo(customerList.get(arg2).getAcccustno());
							cse.setMobile(customerList.get(arg2).getMobile());
							cse.setDWDH(customerList.get(arg2).getDWDH());
							cse.setJTDH(customerList.get(arg2).getJTDH());
							cse.setKHLY(customerList.get(arg2).getKHLY());
							cse.setCreateTime(customerList.get(arg2)
									.getCreateTime());
							cse.setModUserId(customerList.get(arg2).getMod_date());
							
							cse.setCustFlag(customerList.get(arg2).getsIscmbcCustoMer());
							cse.setPaperType(customerList.get(arg2).getPaperType());
							cse.setPaperNo(customerList.get(arg2).getPaperNo());
							cse.setCrmCustNo(customerList.get(arg2).getCrmCustNo());
							
							Intent intent = new Intent();
							intent.putExtra("customerNo", cse.getCrmCustNo());
							intent.putExtra("customerType", cse.getCustFlag());
							intent.putExtra("customerName", cse.getCustName());
							intent.setClass(CustomerQueryGyActivity.this,
									QuerySellClueActivity.class);
							setResult(1, intent);
							finish();
						}
					}
				});
	}

	/**
	 * With isAll the "all" button gets id 0 and tag "", and the codes get ids from 1. For example,
	 * three codes give ids 0,1,2,3 with 0 checked. Without it, the codes get ids 0..n-1 and
	 * nothing is checked. A null list still gets the "all" button but returns before it is
	 * checked.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		if (isAll) {
			rg.addView(generateRadioButton(
					Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		}
		if (list == null)
			return;
		for (int i = 0; i < list.size(); i++) {
			rg.addView(generateRadioButton(list.get(i).toString(),
					list.get(i).CodeId, isAll ? i + 1 : i));
		}
		if (isAll) {
			rg.check(0);
		}
	}

	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);// 去除圆圈图标，显示背景图标
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		// The tag holds the code id and is the value the search sends; the id only serves check()
		// calls within one group.
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}

	/**
	 * Returns the tag of the first checked RadioButton as a string, or "" if none is checked,
	 * which matches what the "all" button yields.
	 */
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		View view = null;
		for (int i = 0; i < iChildCount; i++) {
			view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}

	// 重置
	private void reset() {
		// Id 0 is the "all" button in the sex and source groups.
		rgSex.check(0);
		rgKHLY.check(0);
		rgCustType.check(1);
	}

	// 搜索
	private void Search() {
		custSexSC = getChildView(rgSex);
		custKhlySC = getChildView(rgKHLY);
		custTypeSC = getChildView(rgCustType);
		// The dialog cannot be cancelled, so only the key listener and the worker's finally block
		// close it.
		dialog = new ProgressDialog(CustomerQueryGyActivity.this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages
				.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// MyThread reads this token when run() starts and compares it again once the service
		// returns.
		isflag = simp.format(dt) + "_" + UUID.randomUUID();// 当前时间
		mythread = new CustomerQueryGyActivity.MyThread();
		mythread.start();
	}

	class MyThread extends Thread {
		/**
		 * Set when the thread object is created in Search(), so a later search replacing dialog
		 * does not change which dialog this worker closes.
		 */
		private final ProgressDialog tdialog = dialog;
		@Override
		public void run() {
			Looper.prepare();
			String tflag = isflag;
			try {
				WSUnit info = new WSUnit();
				BDSearchBussiness khcxSearch = new BDSearchBussiness();
				ReturnResult result = khcxSearch.getCustomer(custSexSC,
						custKhlySC, custTypeSC, info);
				// A back press or a newer search replaces isflag, so a stale result is dropped
				// silently.
				if (CustomerQueryGyActivity.this.isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
			} catch (Exception ex) {
				if (CustomerQueryGyActivity.this.isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					// Any exception is turned into a "-9" result, which the handler shows as a
					// toast with the exception message.
					mess.obj = new ReturnResult("-9", ex.getMessage(), null);
					handler.sendMessage(mess);
				}
			} finally {
				// Runs on success and on exception, so the loading dialog of this search never
				// stays up after it ends.
				tdialog.dismiss();
			}
		}
	}

	// 关闭加载对话框
	public void dismissDialog() {
		// Skips dismissal when the activity is finishing or the dialog is absent or already
		// hidden.
		if (!this.isFinishing() && dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	// 按返回键时关闭加载对话框
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Replacing the token discards the result of the running search; returning false
				// leaves the key event unconsumed.
				isflag = UUID.randomUUID().toString();
				dismissDialog();
			}
			return false;
		}

	};

	/**
	 * Asks for confirmation first; errors thrown during the delete are shown as a failure toast
	 * rather than propagated.
	 */
	public void delQZtCust() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this
				.getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(this.getText(R.string.public_delete_prompt));
		builder.setPositiveButton(this.getText(R.string.alert_dialog_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							doDelQZtCust();

						} catch (Exception e) {
							Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show();
						}
					}
				});

		builder.setNegativeButton(this.getText(R.string.Finadiagnosis_Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();
	}

	/**
	 * Requires cse to be set, since its customer number fills CUSTNO in the request XML sent with
	 * the delete transaction code and the logged-in user's credentials.
	 */
	private void doDelQZtCust() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<DELETECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", cse.getCustNo()));
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", ""));
		sb.append("</DELETECUSTLIST>");
		// If the input is rejected, the message is shown and no service call is made.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// The service call runs off the UI thread, and the reply is handled through runOnUiThread
		// so toasts and the follow-up search touch views on the main thread.
		new Thread() { public void run() {
		WSUnit unitRtn = SrxUtil.CallService(info);
		runOnUiThread(new Runnable() { public void run() { try {
		if (!unitRtn.hasTrans()) {
			Toast.makeText(CustomerQueryGyActivity.this, unitRtn.ResultMsg,
					Toast.LENGTH_LONG).show();
		} else if ("-1".equals(unitRtn.ResultCode)) {
			Toast.makeText(CustomerQueryGyActivity.this, unitRtn.ResultMsg,
					Toast.LENGTH_LONG).show();
		} else {
			// A FLAG of "0" under DATAITEMLIST/ITEM means the delete succeeded; any other value is
			// reported as a failure, and a missing node falls into the catch and shows the same
			// failure toast.
			String s = unitRtn.getOutputDataNode().getChild("DATAITEMLIST")
					.getChild("ITEM").getChildText("FLAG");
			if ("0".equals(s)) {
				Toast.makeText(CustomerQueryGyActivity.this, "删除成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show();
			}
			// Clears the selection and refreshes the table whether or not the flag reported
			// success.
			initCustObject();
			Search();

		}
		} catch (Exception e) { Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show(); } }});
		}}.start();
	}

	private void initCustObject() {
		if (cse != null) {
			cse = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reruns the search when the activity comes back to the foreground, then clears the
		// selection so a new tap can return a customer.
		if (flag == true) {
			Search();
			initCustObject();
		}
		flag = true;

	}
}
