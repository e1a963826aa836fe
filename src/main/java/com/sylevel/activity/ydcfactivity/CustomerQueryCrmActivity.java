/*
 * Shows a customer search form, runs the search on a worker thread and lists the results, and lets
 * the user long-press a result to hand that customer back to the calling screen. onCreate fills
 * the certificate-type and VIP-grade spinners, each headed by a "请选择" entry with code "-1". The
 * VIP grades are fetched once and kept in a static list shared by every instance of this screen.
 * Worker threads talk back only through the handler: message 1 reports the grade load, message 3 a
 * search result and message 2 an OutOfMemoryError during search. A long-press stores the chosen
 * customer numbers in static fields, sets result code 1 with the customer's number, type and name,
 * and finishes.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.CustomerQueryCrmAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.CustomerQueryService;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.CustomerQuery;
import com.sylevel.dao.entity.gyentity.sellclue.VipCustomerGrade;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户查询
 */
public class CustomerQueryCrmActivity extends SrxPubUIActivity{
	
	private EditText edit_CustomerNo, edit_CustomerName, edit_GuaranteeslipNo, 
					 edit_PapersNo, edit_Phone;
	private RadioGroup rg_CustomerType;
	private RadioButton rbtn_LatentCustomer, rbtn_TradeCustomer;
	private Spinner spinner_PapersType, spinner_VipCustomerGrade;
	private Button btn_Search, btn_Reset;
	private ListView listView_CustomerQuery;
	private ArrayAdapter<SysCode> customerTpyeAdapter, papersTypeAdapter, vipCustomerGradeAdapter;
	private CustomerQueryCrmAdapter adapter;
	private List<SysCode> customerTpyeList, papersTypeList;
	/**
	 * Written by the search thread from the service's result list, then read by the handler, the
	 * down-key check and the long-press listener.
	 */
	private ArrayList<CustomerQuery> customerQuerys;
	private ArrayList<VipCustomerGrade> vipCustomerGrades;
	private ProgressBar progressBar;
	private LinearLayout loadingLayout;
	/**
	 * Set to "OutOfMemoryError" by a search that ran out of memory, then cleared by that same
	 * search before it reports.
	 */
	private String strTag;
	private ProgressDialog myDialog;
	private Thread mThread;
	public static List<SysCode> vipCustomerGradeList = null;
	public static String customerNoTag = null;  //用来传递所选客户的客户号
	public static String customerNoTag_HX = null;  //用来传递所选客户的核心客户号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindingSpinner uses the spinner fields, so findViewById must already have run by this
		// point.
		context = this;
		
		bindingSpinner();//加载下拉框信息
	}

	private void bindingSpinner() {
		//绑定客户类型的含义
		customerTpyeList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		//绑定证件类型Spinner
		papersTypeList = new ArrayList<SysCode>(SysCode.getCodes("FIN_XContacts_PaperType"));
		SysCode sCode = new SysCode("-1","请选择");
		papersTypeList.add(0, sCode);
		papersTypeAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, papersTypeList);
		papersTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_PapersType.setAdapter(papersTypeAdapter);
		
		//绑定客户等级
		if(vipCustomerGradeList == null) { //全局变量，加载成功后不再加载；加载失败时置回 null，下次打开重新加载
			// The placeholder goes in at once, before the grades arrive. The spinner can be bound
			// straight away while displayVipCustomerGrade fills in the rest later.
			vipCustomerGradeList = new ArrayList<SysCode>();
			SysCode sCode1 = new SysCode("-1","请选择");
			vipCustomerGradeList.add(0, sCode1);
			displayVipCustomerGrade();
		}
		vipCustomerGradeAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, vipCustomerGradeList);
		vipCustomerGradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_VipCustomerGrade.setAdapter(vipCustomerGradeAdapter);
	}

	/**
	 * Fetches grades on a worker thread and inserts them from index 1 on the main thread, so the
	 * "请选择" placeholder stays first. For example, three grades land at indices 1, 2 and 3. Any
	 * exception becomes result code "-9" with its message, and the result is posted as message 1.
	 */
	private void displayVipCustomerGrade() {
		new Thread(){
			@Override
			public void run() {
			ReturnResult mReturnResult;
			try {
				CustomerQueryService cqs = new CustomerQueryService();
				mReturnResult = cqs.getVipCustomerGrade();
				vipCustomerGrades = cqs.vipCustomerGrades;
				// The level and description strings are copied into arrays before switching
				// threads, so the main-thread runnable reads only these arrays.
				String[] VIP_LEVEL = new String[vipCustomerGrades.size()];
				String[] VIP_DESC  = new String[vipCustomerGrades.size()];
				for(int i = 0; i < vipCustomerGrades.size();i++) {
					VIP_LEVEL[i] = vipCustomerGrades.get(i).getVip_level();
				}
				for(int i = 0; i < vipCustomerGrades.size();i++) {
					VIP_DESC[i] = vipCustomerGrades.get(i).getVip_desc();
				}
				// Starts at 1 to skip the placeholder already at index 0. The adds run on the
				// main thread, and the spinner's adapter is then told of them.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						int j = 1;
						for(int i = 0; i < VIP_LEVEL.length;i++) {
							vipCustomerGradeList.add(j, new SysCode(VIP_LEVEL[i], VIP_DESC[i]));
							j++;
						}
						vipCustomerGradeAdapter.notifyDataSetChanged();
					}
				});
			} catch (Exception e) {
				mReturnResult = new ReturnResult("-9",e.getMessage(),null);
			}
			// Message 1 is sent whether the fetch worked or failed, so the handler can null the
			// shared list on failure.
			Message message = new Message();
			message.what = 1;
			message.obj = mReturnResult;
			handler.sendMessage(message);
			}
		}.start();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Search:
			 //特殊字符验证
		     if(StringUtil.checkSpecialchar(edit_CustomerName.getText().toString())) {
		    	 Toast.makeText(this, R.string.public_edit_illegal_character, 1000).show();
		    	 break;
		     }
			// Stays disabled until handler message 2 or 3 turns it back on, so only one search
			// runs at a time.
			btn_Search.setEnabled(false);
			// 显示查询进度框
			myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt),
        			getText(R.string.public_load), true);
			// Cancelling only dismisses the dialog. The search thread keeps running and still
			// posts its result.
			myDialog.setCancelable(true);
			mnuSearchClick(); // 开线程进行方法执行
			break;
		case R.id.btn_Reset:
			mnuResetClick();
			break;
		default:
			break;
		}

	}

	private void mnuSearchClick() {
		new Thread() {
			@Override
			public void run() {
				ReturnResult mReturnResult = null;
				String customerNo = edit_CustomerNo.getText().toString();
				String customerName = edit_CustomerName.getText().toString();
				String guaranteeslipNo = edit_GuaranteeslipNo.getText().toString();
				String papersNo = edit_PapersNo.getText().toString();
				String phone = edit_Phone.getText().toString();
				// Example: if the latent-customer button is checked, the code whose description is
				// "新客户" is sent. If neither button is checked, "-1" is sent. If a checked button
				// finds no matching description, the value stays "".
				String customerType = "";
				if(rg_CustomerType.getCheckedRadioButtonId() == rbtn_LatentCustomer.getId()) {
					for(SysCode sc:customerTpyeList) {
						if(sc.getCodeDesc().equals("新客户")) {
							customerType = sc.getCodeId().toString();
							break;
						}
					}
				}else
					if(rg_CustomerType.getCheckedRadioButtonId() == rbtn_TradeCustomer.getId()) {
						for(SysCode sc:customerTpyeList) {
							if(sc.getCodeDesc().equals("老客户")) {
								customerType = sc.getCodeId().toString();
								break;
							}
						}
					}else
						customerType = "-1";
				// Both spinners hold SysCode items, so the placeholder row sends "-1" as its code.
				SysCode sc1 = (SysCode) spinner_PapersType.getSelectedItem();
				String papersType = sc1.getCodeId().toString();
				SysCode sc2 = (SysCode) spinner_VipCustomerGrade.getSelectedItem();
				String vipCustomerGradeValue = sc2.getCodeId().toString();
				try {
					CustomerQueryService cqs = new CustomerQueryService();
					mReturnResult = cqs.query(customerNo, customerName, customerType,
							guaranteeslipNo, papersType, papersNo, phone, vipCustomerGradeValue);
					// The rows come from the service's field, not from the return value, so this
					// must be read after query returns.
					customerQuerys = cqs.customerQuerys;
				} catch (Exception e) {
					mReturnResult = new ReturnResult("-9", e.getMessage(), null);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					strTag = "OutOfMemoryError";
					
				}finally{  //关闭查询进度框
					// Runs on success, on exception and on out-of-memory, so the progress dialog
					// is always closed before any message is sent.
					if(myDialog != null) {
						myDialog.dismiss();
					}					
			    }
				if((strTag != null) && (strTag.equals("OutOfMemoryError"))) {
					// Cleared before reporting, so the next search is judged only by its own
					// outcome.
					strTag = null;
					Message message = new Message();
					message.what = 2;
					handler.sendMessage(message);
				}else
				{
					Message message = new Message();
					message.what = 3;
					message.obj = mReturnResult;
					handler.sendMessage(message);
				}
				// 绑定子窗体数据
				displaySubset();
			}
		}.start();
	}
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that built the handler, so widget and toast calls here are made
			// there, not on the worker threads.
			switch(msg.what){
			case 1:
				ReturnResult rs = (ReturnResult)msg.obj;
				// Codes "-9", "-2" and "-1" null the shared grade list, so the next bindingSpinner
				// call fetches the grades again. Code "0" keeps the list.
				if("-9".equals(rs.ResultCode)){
					Toast.makeText(CustomerQueryCrmActivity.this, rs.getResultMessage(), Toast.LENGTH_LONG).show();
					vipCustomerGradeList = null;
				}else
					if("-2".equals(rs.ResultCode)){
						Toast.makeText(CustomerQueryCrmActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
						vipCustomerGradeList = null;
					}else
						if("-1".equals(rs.ResultCode)){
							Toast.makeText(CustomerQueryCrmActivity.this, rs.getResultMessage(), Toast.LENGTH_LONG).show();
							vipCustomerGradeList = null;
						}else
							if("0".equals(rs.ResultCode)){
							}
				break;
			// Sent only after an out-of-memory search. It shows the timeout text and re-enables
			// Search.
			case 2:
				Toast.makeText(CustomerQueryCrmActivity.this, R.string.public_connection_timeout, Toast.LENGTH_SHORT).show();
				btn_Search.setEnabled(true);
				break;
			case 3:
				ReturnResult reR = (ReturnResult)msg.obj;
				if("-9".equals(reR.ResultCode)){
					Toast.makeText(CustomerQueryCrmActivity.this, reR.getResultMessage(), Toast.LENGTH_LONG).show();
				}else
					if("-2".equals(reR.ResultCode)){
						Toast.makeText(CustomerQueryCrmActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					}else
						if("-1".equals(reR.ResultCode)){
							Toast.makeText(CustomerQueryCrmActivity.this, reR.getResultMessage(), Toast.LENGTH_LONG).show();
						}else
							if("0".equals(reR.ResultCode)){
							// A new adapter is built for every successful search, so the list
							// shows only the latest result set.
							if(customerQuerys != null && customerQuerys.size() > 0){
								adapter = new CustomerQueryCrmAdapter(CustomerQueryCrmActivity.this,customerQuerys,listView_CustomerQuery);
								listView_CustomerQuery.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}else{  //如果查询集合CustomerQuerys没有数据，提示数据库没有数据
								// An empty or null result still gets an adapter, which replaces
								// the rows from any earlier search before the no-data toast.
								adapter = new CustomerQueryCrmAdapter(CustomerQueryCrmActivity.this,customerQuerys,listView_CustomerQuery);
								listView_CustomerQuery.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								// 加载完以后移除加载条
								listView_CustomerQuery.removeFooterView(loadingLayout);
								Toast.makeText(CustomerQueryCrmActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
							}
						}
				// Runs for every result code in message 3, so Search is re-enabled even after a
				// failed query.
				btn_Search.setEnabled(true);
				break;
			}
		}
		
	};

	// 绑定子窗体数据
	private void displaySubset() {
		if (customerQuerys != null && customerQuerys.size() > 0) {
			listView_CustomerQuery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,int postion, long id) {
					listView_CustomerQuery.setItemsCanFocus(true);//item 可以获得焦点
					//获取所选客户的客户号
					customerNoTag = customerQuerys.get(postion).getKhh(); 
					System.out.println("获取某一客户的客户号----------->"+customerNoTag);
					//获取所选客户的核心客户号
					customerNoTag_HX = customerQuerys.get(postion).getHxkhh();
					System.out.println("获取某一客户的核心客户号----------->"+customerNoTag_HX);
					Intent it = new Intent();
					it.putExtra("customerNo",customerQuerys.get(postion).getKhh());
					it.putExtra("customerType", customerQuerys.get(postion).getKhlx());
					it.putExtra("customerName", customerQuerys.get(postion).getKhxm());
					it.setClass(CustomerQueryCrmActivity.this,QuerySellClueActivity.class);
					// The result Intent carries the row's khh as "customerNo", khlx as
					// "customerType" and khxm as "customerName", under result code 1.
					setResult(1,it);
					// 关闭此窗体
					CustomerQueryCrmActivity.this.finish();
					return true;
				}
			});
		}
	}

	/**
	 * The two setSelection(0) calls return the spinners to their "请选择" placeholder.
	 */
	private void mnuResetClick() {
		edit_CustomerNo.setText("");
		edit_CustomerName.setText("");
		edit_GuaranteeslipNo.setText("");
		edit_PapersNo.setText("");
		edit_Phone.setText("");
		rg_CustomerType.clearCheck();
		spinner_PapersType.setSelection(0);
		spinner_VipCustomerGrade.setSelection(0);
	}

	@Override
	protected void setViewLayout() {
		// Adds the form layout into the shared content frame. Every view that findViewById looks
		// up lives inside this layout.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_query, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		edit_CustomerNo = (EditText) findViewById(R.id.edit_CustomerNo);
		edit_CustomerName = (EditText) findViewById(R.id.edit_CustomerName);
		edit_GuaranteeslipNo = (EditText) findViewById(R.id.edit_GuaranteeslipNo);
		edit_PapersNo = (EditText) findViewById(R.id.edit_PapersNo);
		edit_Phone = (EditText) findViewById(R.id.edit_Phone);
		rg_CustomerType = (RadioGroup) findViewById(R.id.rg_CustomerType);
		rbtn_LatentCustomer = (RadioButton) findViewById(R.id.rbtn_LatentCustomer);
		rbtn_TradeCustomer  = (RadioButton) findViewById(R.id.rbtn_TradeCustomer);
		spinner_PapersType = (Spinner) findViewById(R.id.spinner_PapersType);
		spinner_VipCustomerGrade = (Spinner) findViewById(R.id.spinner_VipCustomerGrade);
		btn_Search = (Button) findViewById(R.id.btn_Search);
		btn_Reset  = (Button) findViewById(R.id.btn_Reset);
		listView_CustomerQuery = (ListView) findViewById(R.id.list_CustomerQuery);
		listView_CustomerQuery.setDividerHeight(0);//设置item间隔为0
	}

	@Override
	protected void setListener() {
		btn_Search.setOnClickListener(this);
		btn_Reset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// If nothing has focus, the customer-name field takes focus, so there is always a window
		// token for hiding the soft keyboard.
		View v =getCurrentFocus();
				if (v == null) {
					edit_CustomerName.requestFocus();
					v=edit_CustomerName;
				}
				if (v != null) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return super.onTouchEvent(event);
	}
	
	//按下down键时，没有查询结果则拦截该键，有结果时交由系统处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The down key is consumed while there are no results. With results, false is returned
		// instead of passing the key to super.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if(customerQuerys != null && customerQuerys.size() > 0){
				return false;
			}
			return  true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
