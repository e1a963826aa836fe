/*
 * Lets the user filter customers by sex, source and customer type through radio groups built from
 * code lists, runs the query on a worker thread and shows the rows in a scrolling table. Tapping a
 * row hands the chosen customer back to the calling screen and finishes. Search() reads the
 * checked tags, shows a progress dialog, stamps isflag and starts MyThread. MyThread posts a
 * what=1 message to handler only while its stamp is still current, and handler rebuilds the
 * adapter. The delete path confirms, sends the request off the UI thread and searches again on a
 * non-error reply.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.CustomerQueryGyAdapter;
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

/**
 * Overrides the SrxPubUIActivity hooks setViewLayout, findViewById, setListener and processLogic
 * to build and wire this screen, and handles button clicks in onClick.
 */
public class CustomerQueryGyActivity extends SrxPubUIActivity {
	private RadioGroup rgSex;
	private RadioGroup rgKHLY;
	private RadioGroup rgCustType;
	private Button btnSearch;
	private Button btnReset;
	/**
	 * Customer picked from the list. The row click handler only acts while this is null or has an
	 * empty customer number, and initCustObject() clears it.
	 */
	private CustomerSearchEntity cse;
	private ScrollListView ScrollListView;
	private CustomerQueryGyAdapter adapter;
	/**** 获取性别、客户来源选中值 */
	private String custSexSC = "";
	private String custKhlySC = "";
	/**
	 * Customer type filter, taken like the two above from the checked button's tag; the "all"
	 * button's tag is "", so choosing it sends an empty filter.
	 */
	private String custTypeSC = "";

	/**
	 * Backs the table's adapter. handler swaps in the list from each successful result, and the
	 * row click indexes into it by position.
	 */
	private List<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();
	private ProgressDialog dialog;
	private MyThread mythread;
	/**
	 * Stamp of the latest search: time plus a random UUID. MyThread compares its copy against this
	 * field before posting.
	 */
	private String isflag;
	/**
	 * False until the first onResume(), so opening the screen does not search; every later resume
	 * searches again.
	 */
	private boolean flag = false;
	/**
	 * 处理查询结果
	 */
	private android.os.Handler handler = new android.os.Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				com.sylevel.util.ReturnResult result = (com.sylevel.util.ReturnResult) msg.obj;
				// "-1" and "-9" show the result message and "-2" shows a network string. Any other code
				// leaves the list unchanged.
				if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryGyActivity.this, result.ResultMessage,
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryGyActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(result.ResultCode)) {
					// On code "0" the old list is emptied first and the adapter is rebuilt on it. The
					// adapter is rebuilt again when the new result is non-empty.
					if (customerList != null) {
						customerList.clear();
						if (adapter != null) {
							adapter = new CustomerQueryGyAdapter(CustomerQueryGyActivity.this, customerList);
							ScrollListView.setScrollListViewAdapter(adapter);
							ScrollListView.setMovabaleView(adapter.mArrayListMovable);
							ScrollListView.initMovableHead();
						}
					}
					// A "0" result with no result object leaves the list emptied and shows no
					// message.
					if (result.getResultObject() != null) {
						customerList = (ArrayList<CustomerSearchEntity>) result
								.getResultObject();

						if (customerList != null && customerList.size() > 0) {
							adapter = new CustomerQueryGyAdapter(CustomerQueryGyActivity.this, customerList);
							ScrollListView.setScrollListViewAdapter(adapter);
							ScrollListView
									.setMovabaleView(adapter.mArrayListMovable);
							ScrollListView.initMovableHead();
						} else {
							// An empty result list shows the no-data string instead of a table.
							Toast.makeText(CustomerQueryGyActivity.this,
									R.string.AllCustomer_SJKMYSJ,
									1000).show();
						}

					}
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnKHsearch:
			// Search runs before cse is cleared, so a row tap on the new results is accepted.
			Search();// 查询
			initCustObject();
			break;
		case R.id.btnKHReset:
			reset();// 重置
			break;
		}
	}

	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_query_other, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		this.rgSex = (RadioGroup) findViewById(R.id.rgkhcxSex);
		this.rgKHLY = (RadioGroup) findViewById(R.id.rgkhcxKHLY);
		this.rgCustType = (RadioGroup) findViewById(R.id.rgCustType);

		this.btnSearch = (Button) findViewById(R.id.btnKHsearch);
		this.btnReset = (Button) findViewById(R.id.btnKHReset);
		// 设置表格中的表头
		ScrollListView = (ScrollListView) findViewById(R.id.KHCXScrollListView);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Eight movable columns, each built with 160 and 40; indices 6 and 7 (creation and
		// last-modified time) are then widened to 200.
		String[] mCustMovableStr = { "客户姓名", "性别", "手机", "单位电话", "家庭电话",
				"客户来源", "创建时间", "最后修改时间"};
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		// 设置固定的宽
		lstMember.get(6).setWidth(200);
		lstMember.get(7).setWidth(200);
		ScrollListView.setMembers(lstMember, 1);
	}

	@Override
	protected void setListener() {
		this.btnSearch.setOnClickListener(this);
		this.btnReset.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {
		// 获取性别配置项
		List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(CustomerQueryGyActivity.this,
					R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG)
					.show();
		} else {
			addView(this.rgSex, sexList, true);
		}
		// 获取客户来源配置项
		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
		if (khlyList != null) {
			List<SysCode> khlyList1 = new ArrayList<SysCode>();
			for (SysCode sysCode : khlyList) {
				// Source codes with id "-1" or "" are dropped, since addView adds its own "all"
				// button whose tag is "".
				if (!"-1".equals(sysCode.CodeId) && !"".equals(sysCode.CodeId)) {
					khlyList1.add(sysCode);
				}
			}
			addView(this.rgKHLY, khlyList1, true);
		} else {
			Toast.makeText(CustomerQueryGyActivity.this,
					R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG)
					.show();
		}
		
		// 获取客户类型
		List<SysCode> khlxList = SysCode
				.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		if (khlxList == null) {
			Toast.makeText(CustomerQueryGyActivity.this,
					R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG)
					.show();
		} else {
			// The type group gets no "all" button, so its ids start at 0 and check(1) selects the
			// second code. With fewer than two codes no button has id 1.
			addView(this.rgCustType, khlxList, false);
			this.rgCustType.check(1);
		}
		// 查询后的点击记录事件
		ScrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Copies the tapped row into cse; custNo comes from getAcccustno() and the
				// modification date goes into ModUserId. A second tap is ignored until cse is
				// cleared.
				if (cse == null  || StringUtil.isNullOrEmpty(cse.getCustNo())) {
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
					// Returns CRM customer number, customer flag and name to the starting activity
					// with result code 1, then closes.
					Intent intent = new Intent();
					intent.putExtra("customerNo", cse.getCrmCustNo());
					intent.putExtra("customerType", cse.getCustFlag());
					intent.putExtra("customerName", cse.getCustName());
					intent.setClass(CustomerQueryGyActivity.this,
							QuerySellClueActivity.class);
					CustomerQueryGyActivity.this.setResult(1, intent);
					CustomerQueryGyActivity.this.finish();// 返回
				}
			}
		});
	}

	/**
	 * 创建项
	 * 
	 * @param rg
	 * @param list
	 * @param isAll
	 */

	private void addView(RadioGroup rg, List<SysCode> list,
			boolean isAll) {
		// 添加全部选项
		if (isAll) {
			// The "all" button gets id 0 and tag "", so the code buttons are shifted up by one
			// below.
			rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Button ids follow list position, shifted by one when isAll is set. Example:
				// three codes with isAll give ids 0 (all), 1, 2, 3; without isAll they get 0, 1,
				// 2. The tag holds the CodeId later read by getChildView().
				rg.addView(generateRadioButton(list.get(i).toString(),
						list.get(i).CodeId, isAll ? i + 1 : i));
			}
			if (isAll) {
				// Preselects "all" (id 0), but only when a list was given.
				rg.check(0);
			}
		}
	}

	/**
	 * 创建RadioButton
	 * 
	 * @param sCodeDescc
	 * @param sCodeId
	 * @param iId
	 * @return
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}

	/**
	 * 获取选中值
	 * 
	 * @param rg
	 * @return
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag text of the first checked RadioButton, or "" when none is checked.
		String rtnChildValue = "";
		RadioButton radioButton;
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					rtnChildValue = radioButton.getTag() + "";
					break;
				}
			}
		}
		return rtnChildValue;
	}

	/**
	 * 重置
	 */
	private void reset() {
		// Relies on the ids set in addView: 0 is "all" for sex and source, and 1 is the second
		// type code.
		this.rgSex.check(0);
		this.rgKHLY.check(0);
		this.rgCustType.check(1);
	}

	/**
	 * 查询
	 */
	private void Search() {
		custSexSC = this.getChildView(rgSex);
		custKhlySC = this.getChildView(rgKHLY);
		custTypeSC = this.getChildView(rgCustType);
		// A new dialog is made for each search and the field is overwritten; MyThread copies it at
		// construction so each thread dismisses its own.
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		// Catches Back while the dialog is showing, since the dialog cannot be cancelled
		// otherwise.
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		// Time stamp with a random suffix, used only to tell queries apart.
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		isflag = simp.format(dt) + "_" + UUID.randomUUID();
		this.mythread = new MyThread();
		this.mythread.start();
	}

	class MyThread extends Thread {
		/**
		 * Initialised when Search() constructs the thread, after dialog has been assigned.
		 */
		private final ProgressDialog tdialog = dialog;
		@Override
		public void run() {
			// Gives this worker thread a Looper; loop() is not called here.
			Looper.prepare();
			// Captures the stamp this search started with. A newer Search() overwrites isflag, so
			// only the latest query posts its result; Back on the dialog replaces it too, so a
			// cancelled query does not post.
			String tflag = isflag;
			try {
				ReturnResult result;
				WSUnit info = new WSUnit();
				BDSearchBussiness khcxSearch = new BDSearchBussiness();
				// Blocking call that reads the filter fields Search() set before starting this
				// thread.
				result = khcxSearch.getCustomer(custSexSC, custKhlySC,
						custTypeSC, info);
				// 只处理最近一次查询的结果
				if (isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}

			} catch (Exception e) {
				if (isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					// An exception is turned into code "-9" with its message, which handler shows
					// as a toast.
					mess.obj = new ReturnResult("-9", e.getMessage(), null);
					handler.sendMessage(mess);
				}
			} finally {
				// Runs on the worker thread whether the call succeeded or threw. It closes
				// the dialog of the search that started this thread.
				tdialog.dismiss();
			}
		}
	}

	/**
	 * 关闭等待框事件
	 */
	public void dismissDialog() {
		// Does nothing while the activity is finishing or when no dialog is showing.
		if (!isFinishing()) {
			if (this.dialog != null && dialog.isShowing()) {
				this.dialog.dismiss();
			}
		}
	}

	/**
	 * 返回键关闭等待框
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// A fresh value makes the running thread's stamp check fail, so its result is
				// dropped.
				isflag = UUID.randomUUID().toString();
				dismissDialog();
				// Returns false so the back key is not consumed. The worker keeps running, but its
				// result is dropped.
				return false;
			}
			return false;
		}
	};

	/**
	 * Asks for confirmation; only the positive button runs doDelQZtCust(), and any exception it
	 * throws becomes a "删除失败" toast.
	 */
	public void delQZtCust() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_prompt));
		builder.setPositiveButton(getText(R.string.alert_dialog_ok),
			new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 确定
						try {
							doDelQZtCust();// 暂存客户删除
						} catch (Exception e) {
							Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show();
						}
				}
			});
		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),
			new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();
	}

	/**
	 * 删除暂存客户
	 */
	private void doDelQZtCust() {
		WSUnit info = new WSUnit();
		// Request uses the delete transaction code with the login user's id and password as
		// credentials.
		info.TransCode = ETransCode.GY_QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<DELETECUSTLIST>");
		// Requires cse to be set. A null cse throws here, and the caller in delQZtCust() shows
		// "删除失败".
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", cse.getCustNo()));
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", ""));
		sb.append("</DELETECUSTLIST>");
		try {
			// If the body fails the input check, the message is shown and no request is sent.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// The service call runs on a new thread; its reply is handled on the UI thread through
		// runOnUiThread.
		new Thread() { public void run() {
		WSUnit unitRtn = SrxUtil.CallService(info);
		runOnUiThread(new Runnable() { public void run() { try {
		// No transaction shows the reply message. Code "-1" shows the message. Otherwise FLAG
		// under DATAITEMLIST/ITEM decides: "0" means success. In both FLAG cases cse is cleared
		// and the search reruns, and a missing node lands in the catch.
		if (!unitRtn.hasTrans()) {
			Toast.makeText(CustomerQueryGyActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
			return;
		} else {
			if ("-1".equals(unitRtn.ResultCode)) {
				Toast.makeText(CustomerQueryGyActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
			} else {
				String s = unitRtn.getOutputDataNode().getChild("DATAITEMLIST")
						.getChild("ITEM").getChildText("FLAG");
				Toast.makeText(CustomerQueryGyActivity.this, ("0").equals(s) ? "删除成功" : "删除失败", Toast.LENGTH_LONG).show();
				CustomerQueryGyActivity.this.initCustObject();
				CustomerQueryGyActivity.this.Search();
			}
		}
		} catch (Exception e) { Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show(); } }});
		}}.start();
	}

	/**
	 * 清空选中客户
	 */
	private void initCustObject() {
		// Clearing cse re-enables the row click handler.
		if (cse != null) {
			cse = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-runs the last filters when coming back to this screen, for example after another
		// activity closes, and clears the picked customer.
		if (flag) {
			this.Search();
			this.initCustObject();
		}
		flag = true;
	}
}
