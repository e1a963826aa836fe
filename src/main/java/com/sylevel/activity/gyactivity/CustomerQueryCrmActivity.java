/*
 * Searches customers by number, name, order number, ID document, phone, type and VIP grade, and
 * shows the matches in a list. Search runs CustomerQueryService on a worker thread; results come
 * back to the main thread through a Handler as message 1 (VIP grade load), 2 (out of memory) or 3
 * (search result). Result code "0" is success, and "-9", "-2" and "-1" are errors shown as toasts.
 * A long press on a row stores the row's customer numbers in static fields and returns number,
 * type and name as the result with code 1, then closes the screen. The VIP grade list is static
 * and shared by every instance.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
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
import com.sylevel.adapter.gyadapter.CustomerQueryCrmAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.CustomerQueryService;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.CustomerQuery;
import com.sylevel.dao.entity.gyentity.sellclue.VipCustomerGrade;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerQueryCrmActivity extends SrxPubUIActivity {
	private EditText edit_CustomerName, edit_Phone, edit_CustomerNo,edit_GuaranteeslipNo, edit_PapersNo;
	private Spinner spinner_PapersType, spinner_VipCustomerGrade;
	private RadioButton rbtn_LatentCustomer, rbtn_TradeCustomer;
	private RadioGroup rg_CustomerType;
	/**
	 * Shared by all instances: filled once, reused on later openings, and set back to null only by
	 * a failed load in handler case 1.
	 */
	public static List<SysCode> vipCustomerGradeList = null; 
	private Button btn_Search, btn_Reset;
	private ListView listView_CustomerQuery;
	private ProgressDialog myDialog;
	/**
	 * Carries an OutOfMemoryError from the search thread's catch to the code after finally, which
	 * clears it before sending message 2.
	 */
	private String strTag;
	private List<SysCode> customerTpyeList, papersTypeList;
	private ArrayAdapter<SysCode> customerTpyeAdapter, papersTypeAdapter,vipCustomerGradeAdapter;
	/**
	 * Written by the search thread, then read by the handler, the long-press listener and
	 * onKeyDown.
	 */
	private ArrayList<CustomerQuery> customerQuerys;
	private CustomerQueryCrmAdapter adapter;
	/**
	 * Both are set from the long-pressed row; being static, they keep their values after this
	 * screen finishes.
	 */
	public static String customerNoTag_HX = null; 
	public static String customerNoTag = null; 
	private ArrayList<VipCustomerGrade> vipCustomerGrades;//获取VIP等级的列表（PD）
	private ProgressBar progressBar ;
	private LinearLayout loadingLayout;
	private Thread mThread;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Runs after super.onCreate and sets adapters on spinner fields, so those fields must
		// already be bound by then.
		bindingSpinner();
	}

	/**
	 * 绑定spinner
	 */
	private void bindingSpinner() {
		// Kept only to turn the checked radio button into a code, by matching each entry's
		// description during search.
		customerTpyeList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");

		// Wrapped in a new ArrayList so inserting the placeholder does not change the list that
		// getCodes returned.
		papersTypeList = new ArrayList<SysCode>(SysCode.getCodes("FIN_XContacts_PaperType"));
		// Index 0 is the "-1" placeholder, which reset selects and which search then sends as the
		// document type.
		papersTypeList.add(0, new SysCode("-1", "请选择"));
		papersTypeAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, papersTypeList);
		papersTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_PapersType.setAdapter(papersTypeAdapter);

	//	绑定Vip客户等级的下拉列表
		if(vipCustomerGradeList==null){
			vipCustomerGradeList = new ArrayList<SysCode>();
			SysCode sCode=null;
			sCode=new SysCode("-1", "请选择");
			vipCustomerGradeList.add(0, sCode);
			displayVipCustomerGrade();
		}
		// The fetch thread's runOnUiThread call is made off the main thread, so it is posted and
		// cannot run before onCreate returns; by then this adapter exists for it to notify.
		vipCustomerGradeAdapter = new ArrayAdapter<SysCode>(this,android.R.layout.simple_spinner_item, vipCustomerGradeList);
		vipCustomerGradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_VipCustomerGrade.setAdapter(vipCustomerGradeAdapter);
		
	}

	/**
	 * 显示vip客户等级 (PD)
	 *
	 */
	private void displayVipCustomerGrade(){
		new Thread(){
			public void run() {
				ReturnResult result = null;
				try {
					// The grades come back as a public field of the service after
					// getVipCustomerGrade returns, not as the returned result.
					CustomerQueryService cqs = new CustomerQueryService();
					result = cqs.getVipCustomerGrade();
					vipCustomerGrades = cqs.vipCustomerGrades;
					
					// Levels and descriptions are copied into local arrays on this thread, so the
					// posted runnable reads only those arrays.
					String[] VIP_LEVEL = new String[vipCustomerGrades.size()];
					String[] VIP_DESC = new String[vipCustomerGrades.size()];
					
					for(int j=0;j<vipCustomerGrades.size();j++){
						VIP_LEVEL[j] = vipCustomerGrades.get(j).getVip_level();
					}
					for(int j=0;j<vipCustomerGrades.size();j++){
						VIP_DESC[j] = vipCustomerGrades.get(j).getVip_desc();
					}
					// j starts at 1 so the "-1" placeholder stays at position 0. For example,
					// grades A and B give [请选择, A, B]. The adds run on the main thread, and the
					// spinner's adapter is then told of them.
					runOnUiThread(new Runnable() {
						public void run() {
							for (int i = 0,j=1; i < VIP_LEVEL.length; i++,j++) {
									vipCustomerGradeList.add(j, new SysCode(VIP_LEVEL[i], VIP_DESC[i]));
							}
							vipCustomerGradeAdapter.notifyDataSetChanged();
						}
					});
					
				} catch (Exception e) {
					// Any exception, including one before the grades are posted, becomes code "-9"
					// carrying its message.
					result = new ReturnResult("-9", e.getMessage(), null);
				}

				// Message 1 is sent for success as well as failure; only the error codes act on
				// it.
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			};
		}.start();
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Search:
			
			// Only the customer name is checked for special characters; a hit shows a toast and
			// skips the search.
			if(StringUtil.checkSpecialchar(edit_CustomerName.getText().toString())){
				Toast.makeText(this, R.string.public_edit_illegal_character, 1000).show();
				break;
			}
		
			// Disabled until handler case 2 or 3 turns it back on, so a second search cannot start
			// while one is running.
			btn_Search.setEnabled(false);
			myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt), getText(R.string.public_load),true);
			// The dialog can be cancelled by the user, and the search thread's finally block
			// dismisses it in every outcome.
			myDialog.setCancelable(true);
			mnuSearchClick();
			break;
		case R.id.btn_Reset:
			mnuResetClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Created with the activity, so its messages are handled on the main thread, where the toasts
	 * and list updates are made.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ReturnResult result;
			switch (msg.what) {
			// Success needs no message here, because the grades were already added to the
			// spinner's list on the main thread and its adapter notified. A failed load sets the
			// shared list back to null, so the next opening fetches the grades again.
			case 1://VIP等级加载结果
				result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					vipCustomerGradeList = null;
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					vipCustomerGradeList = null;
				} else  if("-1".equals(result.ResultCode)){
					Toast.makeText(CustomerQueryCrmActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					vipCustomerGradeList = null;
				}
				break;
			// Sent only when the search thread caught an OutOfMemoryError; there is no result to
			// read here.
			case 2://内存不足
				Toast.makeText(CustomerQueryCrmActivity.this, R.string.public_connection_timeout,Toast.LENGTH_SHORT).show();
				btn_Search.setEnabled(true);
				break;
			case 3://查询结果
				result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryCrmActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else  if("-1".equals(result.ResultCode)){
					Toast.makeText(CustomerQueryCrmActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("0".equals(result.ResultCode)){
					if(customerQuerys != null && customerQuerys.size()>0){
						adapter = new CustomerQueryCrmAdapter(
								CustomerQueryCrmActivity.this, customerQuerys, listView_CustomerQuery);
						listView_CustomerQuery.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}else{
						adapter = new CustomerQueryCrmAdapter(
								CustomerQueryCrmActivity.this, customerQuerys, listView_CustomerQuery);
						listView_CustomerQuery.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listView_CustomerQuery.removeFooterView(loadingLayout);
						Toast.makeText(CustomerQueryCrmActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				// Re-enabled for every result code, including codes that none of the branches
				// match.
				btn_Search.setEnabled(true);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 查询客户信息
	 */
	private void mnuSearchClick() {
		new Thread() {
			public void run() {
				ReturnResult result = null;
				// The fields are read on the worker thread at the moment the search starts.
				String customerNo = edit_CustomerNo.getText().toString();//客户号 
				String customerName = edit_CustomerName.getText().toString();//客户名称
				String guaranteeslipNo = edit_GuaranteeslipNo.getText().toString();//交易申请单号
				String papersNo = edit_PapersNo.getText().toString();//证件号码
				String phone = edit_Phone.getText().toString();//移动电话
				String customerType = "";// 客户类型 
				// The checked button is mapped to the code whose description matches; if no entry
				// matches, customerType stays the empty string.
				if (rg_CustomerType.getCheckedRadioButtonId() == rbtn_LatentCustomer.getId()) { // 潜在客户
					for (SysCode sc : customerTpyeList) {
						if (sc.getCodeDesc().equals("新客户")) {
							customerType = sc.getCodeId().toString();
							break;
						}
					}
				} else if (rg_CustomerType.getCheckedRadioButtonId() == rbtn_TradeCustomer.getId()) {//我的客户
					for (SysCode sc : customerTpyeList) {
						if (sc.getCodeDesc().equals("老客户")) {
							customerType = sc.getCodeId().toString();
							break;
						}
					}
				} else {
					// No button checked, for example after reset, sends "-1".
					customerType = "-1";
				}
				// The selected SysCode's id is sent, so the placeholder row gives "-1".
				String papersType = ((SysCode) spinner_PapersType.getSelectedItem()).getCodeId().toString();
				String vipCustomerGradeValue = ((SysCode) spinner_VipCustomerGrade.getSelectedItem()).getCodeId().toString();
				try {
					CustomerQueryService cqs = new CustomerQueryService();//service类
					
					result = cqs.query(customerNo, customerName, customerType, guaranteeslipNo,papersType, papersNo,phone, vipCustomerGradeValue);
					customerQuerys = cqs.customerQuerys; // service返回来的arrayList
					
				} catch (Exception e) {
					result = new ReturnResult("-9", e.getMessage(),null);
				}catch(OutOfMemoryError outOfMemoryError){
					outOfMemoryError.printStackTrace();
					strTag="OutOfMemoryError";
				}finally{
					if(myDialog!=null){
						myDialog.dismiss();
					}
				}
				// strTag is cleared before message 2 is sent, so the next search is not taken as
				// another memory failure.
				if(strTag!=null && strTag.equals("OutOfMemoryError")){
					strTag = null;
					Message message = new Message();
					message.what = 2;
					handler.sendMessage(message);
				}else{
					Message message = new Message();
					message.what = 3;
					message.obj = result;
					handler.sendMessage(message);
				}
				// Called on the worker thread after the message is sent, so the listener is
				// attached only when the search found rows.
				displaySubset();
			};
		}.start();
	}

	private void displaySubset() {
		if(customerQuerys != null && customerQuerys.size() > 0) {
			listView_CustomerQuery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					listView_CustomerQuery.setItemsCanFocus(true);
					// Rows are looked up by position in customerQuerys, which must still hold the
					// list the adapter shows.
					customerNoTag = customerQuerys.get(position).getKhh();
					System.out.println("获取某一客户的客户号----------->"+customerNoTag);
					customerNoTag_HX = customerQuerys.get(position).getHxkhh();
					System.out.println("获取某一客户的核心客户号----------->"+customerNoTag_HX);
					// The intent serves as result data: setResult hands it back to the calling
					// activity with code 1, and finish closes this screen.
					Intent intent = new Intent();
					intent.putExtra("customerNo", customerQuerys.get(position).getKhh());
					intent.putExtra("customerType", customerQuerys.get(position).getKhlx()); //客户类型是潜在/我的
					intent.putExtra("customerName", customerQuerys.get(position).getKhxm()); //客户名称
					intent.setClass(CustomerQueryCrmActivity.this, QuerySellClueActivity.class);
					CustomerQueryCrmActivity.this.setResult(1, intent);
					CustomerQueryCrmActivity.this.finish();
					// Returning true consumes the long press so no click follows.
					return true;
				}
				
			});
		}
	}
	

	/**
	 * 重置
	 */
	private void mnuResetClick() {
		edit_CustomerNo.setText("");
		edit_CustomerName.setText("");
		edit_GuaranteeslipNo.setText("");
		edit_PapersNo.setText("");
		edit_Phone.setText("");
		// With no button checked, the next search sends customer type "-1".
		rg_CustomerType.clearCheck();
		spinner_PapersType.setSelection(0);
		// Index 0 of both spinners is the "-1" placeholder.
		spinner_VipCustomerGrade.setSelection(0);
	}

	@Override
	protected void setViewLayout() {
		// The screen's layout is inflated into the base activity's content frame rather than set
		// as the whole content view.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_query, null);
		fl.addView(view);
	}

	protected void findViewById() {
		edit_CustomerNo = (EditText) findViewById(R.id.edit_CustomerNo);
		edit_CustomerName = (EditText) findViewById(R.id.edit_CustomerName);
		edit_GuaranteeslipNo = (EditText) findViewById(R.id.edit_GuaranteeslipNo);
		edit_PapersNo = (EditText) findViewById(R.id.edit_PapersNo);
		edit_Phone = (EditText) findViewById(R.id.edit_Phone);
		rg_CustomerType = (RadioGroup) findViewById(R.id.rg_CustomerType);
		rbtn_LatentCustomer = (RadioButton) findViewById(R.id.rbtn_LatentCustomer);
		rbtn_TradeCustomer = (RadioButton) findViewById(R.id.rbtn_TradeCustomer);

		spinner_PapersType = (Spinner) findViewById(R.id.spinner_PapersType);
		spinner_VipCustomerGrade = (Spinner) findViewById(R.id.spinner_VipCustomerGrade);
		btn_Search = (Button) findViewById(R.id.btn_Search);
		btn_Reset = (Button) findViewById(R.id.btn_Reset);

		listView_CustomerQuery = (ListView) findViewById(R.id.list_CustomerQuery);
		listView_CustomerQuery.setDividerHeight(0);
	}

	protected void setListener() {
		// Both buttons go to onClick, which tells them apart by view id.
		btn_Search.setOnClickListener(this);
		btn_Reset.setOnClickListener(this);
	}
	
	protected void processLogic() {
	}
	 
	/**
	 * 全局监听事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// With no focused view, focus moves to the name field so there is a window token for
		// hiding the keyboard.
		View view = getCurrentFocus();
		if (view == null) {
			edit_CustomerName.requestFocus();
			view = edit_CustomerName;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 获取软键盘管理器
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 无查询结果时拦截向下键
		if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
			// D-pad down is swallowed while there are no results; with results, false is returned
			// without calling super.
			if (customerQuerys == null || customerQuerys.size() <= 0) {
				return true;
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

   
}
