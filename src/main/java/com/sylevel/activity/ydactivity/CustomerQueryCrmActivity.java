/*
 * Screen for searching prospective and existing customers by number, name, guarantee number, paper
 * type and number, phone, customer type and VIP grade, and for returning one chosen customer to
 * the screen that started it. On creation the paper-type and VIP-grade spinners are filled, and
 * the grades are fetched on a worker thread only while the list shared by all instances is null. A
 * search runs on a worker thread that reads the form, calls the query service, stores its rows in
 * customerQuerys and posts the outcome to the handler, which shows the rows and re-enables the
 * search button. A long press on a row sets that customer as the result and closes the screen.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.CustomerQueryCrmAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.CustomerQueryService;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.CustomerQuery;
import com.sylevel.dao.entity.gyentity.sellclue.VipCustomerGrade;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 潜客/存量客户查询
 */
public class CustomerQueryCrmActivity extends SrxPubUIActivity {

	private EditText edit_CustomerNo;// 客户号
	private EditText edit_CustomerName;// 客户姓名
	private EditText edit_GuaranteeslipNo;// 担保号
	private EditText edit_PapersNo;// 证件号码
	private EditText edit_Phone;// 联系电话
	private RadioGroup rg_CustomerType;// 客户类型
	private RadioButton rbtn_LatentCustomer;// 潜在客户
	private RadioButton rbtn_TradeCustomer;// 交易客户
	private Spinner spinner_PapersType;// 证件类别
	private Spinner spinner_VipCustomerGrade;// VIP等级

	private Button btn_Search;// 查询
	private Button btn_Reset;// 重置

	private List<SysCode> customerTpyeList;// 客户类型
	private List<SysCode> papersTypeList;// 证件类型
	/**
	 * Shared by every instance of this screen. Index 0 always holds the "请选择" entry with code
	 * "-1", and server grades follow it. It is built only while null, and a failed load sets it back
	 * to null, so the grade fetch runs again at the next opening until one succeeds.
	 */
	public static List<SysCode> vipCustomerGradeList = null;// VIP等级

	private ArrayAdapter<SysCode> customerTpyeAdapter;// 客户类型
	private ArrayAdapter<SysCode> papersTypeAdapter;// 证件类型
	private ArrayAdapter<SysCode> vipCustomerGradeAdapter;// VIP等级

	/**
	 * Set by the search thread after each query that returns without throwing. It is read by the
	 * handler, displaySubset, the long-press listener and onKeyDown, and stays null until the
	 * first such search.
	 */
	private ArrayList<CustomerQuery> customerQuerys;
	/**
	 * Filled by the grade thread from the service; each entry gives one level and description
	 * pair.
	 */
	private ArrayList<VipCustomerGrade> vipCustomerGrades;

	private ListView listView_CustomerQuery;// 客户查询结果列表
	private CustomerQueryCrmAdapter adapter;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;

	/**
	 * Shown by onClick just before the search thread starts, and dismissed in that thread's
	 * finally block.
	 */
	private ProgressDialog myDialog = null;
	private Thread mThread;

	/**
	 * Set on a long press to the chosen customer's number and core number, and kept after this
	 * screen finishes because they are static.
	 */
	public static String customerNoTag = null;
	public static String customerNoTag_HX = null;

	/**
	 * Set to "OutOfMemoryError" by the search thread when the query runs out of memory, and
	 * cleared once that is reported, so the next search starts unmarked.
	 */
	private String strTag;// 内存溢出标记

	public CustomerQueryCrmActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// bindingSpinner dereferences the spinner fields, so findViewById must already have set
		// them when this runs.
		this.bindingSpinner();
	}

	private void bindingSpinner() {
		// 客户类型是二级数据字典
		customerTpyeList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		// 证件类型的二级数据字典
		papersTypeList = new ArrayList<SysCode>(SysCode.getCodes("FIN_XContacts_PaperType"));

		// The placeholder at index 0 is what the spinner shows first and what mnuResetClick
		// selects, so an untouched spinner sends papersType "-1" to the query.
		SysCode sc = new SysCode("-1", "请选择");
		papersTypeList.add(0, sc);

		papersTypeAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, papersTypeList);
		papersTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_PapersType.setAdapter(papersTypeAdapter);
		// VIP等级下拉列表
		if (vipCustomerGradeList == null) {
			vipCustomerGradeList = new ArrayList<SysCode>();
			SysCode sCode = new SysCode("-1", "请选择");
			vipCustomerGradeList.add(0, sCode);
			// The fetch starts before vipCustomerGradeAdapter exists, but its UI-thread runnable
			// can only run after onCreate returns on the main thread, so the adapter is set by
			// then.
			this.displayVipCustomerGrade();
		}

		// The adapter wraps the shared list itself, so grades added later by the fetch appear once
		// notifyDataSetChanged is called; on a later opening with the list already loaded, no
		// fetch runs.
		vipCustomerGradeAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, vipCustomerGradeList);
		vipCustomerGradeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_VipCustomerGrade.setAdapter(vipCustomerGradeAdapter);

	}

	// 显示VIP等级
	private void displayVipCustomerGrade() {
		new Thread() {

			@Override
			public void run() {
				ReturnResult result;
				try {
					CustomerQueryService cqs = new CustomerQueryService();
					result = cqs.getVipCustomerGrade();
					// If the service leaves vipCustomerGrades null, the size call below throws and
					// is reported as code "-9".
					vipCustomerGrades = cqs.vipCustomerGrades;
					// 将VIP等级文本数据放入数组
					String[] VIP_LEVEL = new String[vipCustomerGrades.size()];
					String[] VIP_DESC = new String[vipCustomerGrades.size()];
					// The two arrays share indexes: level i and description i later become one
					// SysCode with the level as code and the description as text.
					for (int i = 0; i < vipCustomerGrades.size(); i++) {
						VIP_LEVEL[i] = vipCustomerGrades.get(i).getVip_level();
					}
					for (int i = 0; i < vipCustomerGrades.size(); i++) {
						VIP_DESC[i] = vipCustomerGrades.get(i).getVip_desc();
					}
					// j starts at 1 so the fetched grades go after the placeholder at index 0.
					// With three grades they land at indexes 1, 2 and 3. The adds run on the main
					// thread, and the spinner's adapter is then told of them.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							for (int i = 0, j = 1; i < VIP_LEVEL.length; i++, j++) {
								vipCustomerGradeList.add(j, new SysCode(VIP_LEVEL[i],
										VIP_DESC[i]));
							}
							vipCustomerGradeAdapter.notifyDataSetChanged();
						}
					});

				} catch (Exception ex) {
					result = new ReturnResult("-9", ex.getMessage(), null);
				}
				// Sent whether the fetch succeeded or threw, so the handler always learns the
				// outcome of the grade load.
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}

		}.start();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. what 1 carries
	 * the grade-load result, 2 marks an out-of-memory search, 3 carries a search result.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult gradeResult = (ReturnResult) msg.obj;
				// "-9" is a caught exception, "-2" shows the network-error text, "-1" shows the
				// server's message; on "0" nothing more is needed because the runnable has already
				// added the grades.
				if ("-9".equals(gradeResult.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,
							gradeResult.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					vipCustomerGradeList = null;
				} else if ("-2".equals(gradeResult.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					vipCustomerGradeList = null;
				} else if ("-1".equals(gradeResult.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,
							gradeResult.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					vipCustomerGradeList = null;
				} else if ("0".equals(gradeResult.ResultCode)) {
				}
				break;
			// 内存溢出异常提示
			case 2:
				Toast.makeText(CustomerQueryCrmActivity.this,
						R.string.public_connection_timeout, Toast.LENGTH_SHORT)
						.show();
				// The button is re-enabled here and in case 3, so it stays disabled only while a
				// search is running.
				btn_Search.setEnabled(true);
				break;
			case 3:
				ReturnResult queryResult = (ReturnResult) msg.obj;
				if ("-9".equals(queryResult.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,
							queryResult.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(queryResult.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(queryResult.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,
							queryResult.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(queryResult.ResultCode)) {
					// Both branches build a new adapter, so an empty result also clears earlier
					// rows; the empty branch also removes the loading footer and shows the no-data
					// toast.
					if (customerQuerys != null && customerQuerys.size() > 0) {
						adapter = new CustomerQueryCrmAdapter(
								CustomerQueryCrmActivity.this, customerQuerys,
								listView_CustomerQuery);
						listView_CustomerQuery.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						adapter = new CustomerQueryCrmAdapter(
								CustomerQueryCrmActivity.this, customerQuerys,
								listView_CustomerQuery);
						listView_CustomerQuery.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listView_CustomerQuery.removeFooterView(loadingLayout);
						Toast.makeText(CustomerQueryCrmActivity.this,
								R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				// Re-enabled for every result code, including ones not matched above.
				btn_Search.setEnabled(true);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// 查询
		case R.id.btn_Search:
			// Only the name field is checked for special characters; a rejected entry leaves the
			// button enabled and shows no dialog.
			if (StringUtil.checkSpecialchar(edit_CustomerName.getText()
					.toString())) {
				Toast.makeText(CustomerQueryCrmActivity.this,
						R.string.public_edit_illegal_character, 1000).show();
				break;
			}
			// Disabled until the handler gets message 2 or 3, so searches cannot overlap.
			btn_Search.setEnabled(false);
			myDialog = ProgressDialog.show(CustomerQueryCrmActivity.this,
					getText(R.string.public_warm_prompt),
					getText(R.string.public_load), true);
			// Cancelling closes only the dialog; the search thread keeps running and its result
			// still reaches the handler.
			myDialog.setCancelable(true);
			this.mnuSearchClick();
			break;
		// 重置
		case R.id.btn_Reset:
			this.mnuResetClick();
			break;
		default:
			break;

		}

	}

	private void mnuSearchClick() {

		new Thread() {

			@Override
			public void run() {
				ReturnResult result = null;
				// The form is read when the thread starts, so later edits do not change a search
				// in progress.
				String customerNo = CustomerQueryCrmActivity.this.edit_CustomerNo
						.getText().toString();
				String customerName = CustomerQueryCrmActivity.this.edit_CustomerName
						.getText().toString();
				String guaranteeslipNo = CustomerQueryCrmActivity.this.edit_GuaranteeslipNo
						.getText().toString();
				String papersNo = CustomerQueryCrmActivity.this.edit_PapersNo
						.getText().toString();
				String phone = CustomerQueryCrmActivity.this.edit_Phone
						.getText().toString();
				// 获取客户类型的值
				String customerType = "";
				// ***************判断客户类型***************//
				if (rg_CustomerType.getCheckedRadioButtonId() == rbtn_LatentCustomer
						.getId()) {
					// With the prospective-customer button checked, the code whose description is
					// "新客户" is sent; if no description matches, customerType stays "" rather than
					// "-1".
					for (SysCode sc : CustomerQueryCrmActivity.this.customerTpyeList) {
						if (sc.getCodeDesc().equals("新客户")) {
							// 读取当前客户类型的值
							customerType = sc.getCodeId().toString();
							break;
						}
					}
				} else if (rg_CustomerType.getCheckedRadioButtonId() == rbtn_TradeCustomer
						.getId()) {
					for (SysCode sc : CustomerQueryCrmActivity.this.customerTpyeList) {
						if (sc.getCodeDesc().equals("老客户")) {
							// 读取当前客户类型的值
							customerType = sc.getCodeId().toString();
							break;
						}
					}
				} else {
					// -1表示客户类型未选
					customerType = "-1";
				}
				// 证件类型的选值
				String papersType = ((SysCode) CustomerQueryCrmActivity.this.spinner_PapersType
						.getSelectedItem()).getCodeId().toString();
				// Both spinners always hold at least the placeholder, so getSelectedItem has an
				// item; an untouched VIP spinner gives "-1".
				String vipCustomerGradeValue = ((SysCode) CustomerQueryCrmActivity.this.spinner_VipCustomerGrade
						.getSelectedItem()).getCodeId().toString();

				try {
					CustomerQueryService cqs = new CustomerQueryService();
					result = cqs.query(customerNo, customerName, customerType,
							guaranteeslipNo, papersType, papersNo, phone,
							vipCustomerGradeValue);
					customerQuerys = cqs.customerQuerys;
				} catch (Exception ex) {
					result = new ReturnResult("-9", ex.getMessage(), null);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					strTag = "OutOfMemoryError";
				} finally {
					// The finally block closes the dialog on every path, including the
					// out-of-memory one.
					if (myDialog != null) {
						myDialog.dismiss();
					}
				}
				if ((strTag != null)
						&& (strTag.equals("OutOfMemoryError") == true)) {
					strTag = null;
					Message message = new Message();
					message.what = 2;
					handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 3;
					message.obj = result;
					handler.sendMessage(message);
				}
				// Runs after the message is queued; the long-press listener is attached only when
				// the current customerQuerys has rows.
				CustomerQueryCrmActivity.this.displaySubset();// 显示列表内容
			}

		}.start();
	}

	// 显示列表内容
	private void displaySubset() {
		// The listener reads customerQuerys at press time, so the pressed position indexes
		// whatever list the last query stored.
		if (customerQuerys != null && customerQuerys.size() > 0) {
			listView_CustomerQuery
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							listView_CustomerQuery.setItemsCanFocus(true);
							// Printed and kept in the static fields so the chosen numbers remain
							// available after this screen finishes.
							customerNoTag = customerQuerys.get(position).getKhh();
							System.out.println("获取某一客户的客户号----------->" + customerNoTag);
							customerNoTag_HX = customerQuerys.get(position)
									.getHxkhh();
							System.out.println("获取某一客户的核心客户号----------->"
									+ customerNoTag_HX);
							// 将获得的客户号通过意图传回销售线索列表
							Intent intent = new Intent();
							intent.putExtra("customerNo", customerQuerys
									.get(position).getKhh());
							intent.putExtra("customerType", customerQuerys
									.get(position).getKhlx());
							intent.putExtra("customerName", customerQuerys
									.get(position).getKhxm());
							intent.setClass(CustomerQueryCrmActivity.this,
									QuerySellClueActivity.class);
							// Result code 1 carries the customer's number, type and name as
							// extras; finishing closes this screen.
							CustomerQueryCrmActivity.this.setResult(1, intent);
							CustomerQueryCrmActivity.this.finish();
							return true;// 消耗事件通知
						}
					});
		}
	}

	private void mnuResetClick() {
		// Clears the inputs and selects each spinner's placeholder at index 0; the result list and
		// customerQuerys are left as they are.
		this.edit_CustomerNo.setText("");
		this.edit_CustomerName.setText("");
		this.edit_GuaranteeslipNo.setText("");
		this.edit_PapersNo.setText("");
		this.edit_Phone.setText("");
		this.rg_CustomerType.clearCheck();
		this.spinner_PapersType.setSelection(0);
		this.spinner_VipCustomerGrade.setSelection(0);
	}

	@Override
	protected void setViewLayout() {
		// Inflates activity_customer_query into the base layout's content frame.
		FrameLayout fl = (FrameLayout) this
				.findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_query, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		this.edit_CustomerNo = (EditText) this.findViewById(R.id.edit_CustomerNo);
		this.edit_CustomerName = (EditText) this
				.findViewById(R.id.edit_CustomerName);
		this.edit_GuaranteeslipNo = (EditText) this
				.findViewById(R.id.edit_GuaranteeslipNo);
		this.edit_PapersNo = (EditText) this.findViewById(R.id.edit_PapersNo);
		this.edit_Phone = (EditText) this.findViewById(R.id.edit_Phone);
		this.rg_CustomerType = (RadioGroup) this
				.findViewById(R.id.rg_CustomerType);
		this.rbtn_LatentCustomer = (RadioButton) this
				.findViewById(R.id.rbtn_LatentCustomer);
		this.rbtn_TradeCustomer = (RadioButton) this
				.findViewById(R.id.rbtn_TradeCustomer);
		this.spinner_PapersType = (Spinner) this
				.findViewById(R.id.spinner_PapersType);
		this.spinner_VipCustomerGrade = (Spinner) this
				.findViewById(R.id.spinner_VipCustomerGrade);
		this.btn_Search = (Button) this.findViewById(R.id.btn_Search);
		this.btn_Reset = (Button) this.findViewById(R.id.btn_Reset);
		this.listView_CustomerQuery = (ListView) this
				.findViewById(R.id.list_CustomerQuery);
		// A divider height of 0 removes the gap between result rows.
		this.listView_CustomerQuery.setDividerHeight(0);
	}

	@Override
	protected void setListener() {
		// The activity itself handles both buttons; onClick tells them apart by view id.
		this.btn_Search.setOnClickListener(this);
		this.btn_Reset.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the soft keyboard for touches no child view consumed; when nothing has focus, the
		// name field takes focus so a window token is available.
		View view = getCurrentFocus();
		if (view == null) {
			edit_CustomerName.requestFocus();
			view = edit_CustomerName;
		}

		if (view != null) {
			InputMethodManager manager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 列表无数据时屏蔽方向下键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Down is swallowed only while there are no results; with two rows, a down press returns
		// false without calling super, and every other key goes to super.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (customerQuerys == null || customerQuerys.size() <= 0) {
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
