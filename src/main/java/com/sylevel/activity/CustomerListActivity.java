/*
 * Shows a landscape, scrollable table of customers and lets the user pick one row, delete that
 * customer, or open a screen to add one. Each query reads the name filter, shows a modal loading
 * dialog and runs the list call on MyThread. Queries run at start, from the query button, after a
 * successful delete, and after returning from the add screen. The result reaches handler, which
 * installs a new adapter and count label. Row clicks store the checked row's two keys in CUSTNO
 * and Acccustno, which customerDelete needs before it confirms and calls the delete service on a
 * worker thread. That reply goes through handl into custinfo, whose flag picks the success or
 * failure message.
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.CustomerListAdapter;
import com.sylevel.bussiness.khjy.CustTypeBussiness;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerListActivity extends BaseActivity{
	//客户信息列表
	private List<CustomerInfo> customerList = new ArrayList<CustomerInfo>();
	//客户信息
	private List<CustomerInfo> custinfo = new ArrayList<CustomerInfo>();
	//有滚动条的listview
	private ScrollListView customerListView;
	//适配器
	private CustomerListAdapter adapter;
	//删除 新增 查询按钮
	private Button btnDelete,btnSave,btnQuery;
	//显示数字
	private TextView shuzi;
	//对话框弹出
	private ProgressDialog pdialog;
	//客户信息
	String CUSTNO="",Acccustno="";
	//加载对话框
	private ProgressDialog dialog;
	/**
	 * Started anew by each getCustInfo call; earlier threads are not stopped, and their results
	 * are filtered by isflag instead.
	 */
	private MyThread mythread;
	/**
	 * Timestamp token of the latest query; a query thread posts its result only if this still
	 * equals the value it captured at start.
	 */
	private String isflag;
	private EditText etCustName;
	/**
	 * Snapshot of the name filter taken on the UI thread, read later by MyThread.
	 */
	private String scustName;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCustomerDelete:
			customerDelete(); 
			break;
		case R.id.btnCustomerSave:
			customerSave();
			break;
		case R.id.btnCustomerQuery:
			getCustInfo();
		// The query case has no break, so it falls into default, which only breaks.
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.customer_list);
	}

	@Override
	protected void findViewById() {
		customerListView=(ScrollListView) findViewById(R.id.customerScrollListView);
		btnDelete=(Button) findViewById(R.id.btnCustomerDelete);
		btnSave=(Button) findViewById(R.id.btnCustomerSave);
		shuzi=(TextView) findViewById(R.id.tvShuZi);
		btnQuery=(Button) findViewById(R.id.btnCustomerQuery);
		etCustName = (EditText) findViewById(R.id.cust_name);

		// Builds 13 header columns, all 160 wide by default, then widens or narrows six of them by
		// index; the index order must match the order of the strings below.
		List <ListMember>lstMember=new ArrayList<ListMember>();
		String[] mCustMovableStr={
				Messages.getStringById(R.string.CustomerList_XuanZe),
				Messages.getStringById(R.string.AllCustomer_XH),
				Messages.getStringById(R.string.AllCustomer_CustName),
				Messages.getStringById(R.string.AllCustomer_gander),
				Messages.getStringById(R.string.CustomerList_paperType),
				Messages.getStringById(R.string.CustomerList_paperNo),
				Messages.getStringById(R.string.AllCustomer_CustLy),
				Messages.getStringById(R.string.AllCustomer_MobilePhone),
				Messages.getStringById(R.string.AllCustomer_DWDH),
				Messages.getStringById(R.string.AllCustomer_phone),
				Messages.getStringById(R.string.CustomerList_QiTa),
				Messages.getStringById(R.string.CustomerList_Address),
				Messages.getStringById(R.string.AllCustomer_CJRQ)
		};
		for(int i=0;i<mCustMovableStr.length;i++){
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 60));
		}
		// Indices 0 and 1 shrink to 50, while 4, 5, 10 and 11 grow to 200, 250, 400 and 300.
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(50);
		lstMember.get(4).setWidth(200);
		lstMember.get(5).setWidth(250);
		lstMember.get(10).setWidth(400);
		lstMember.get(11).setWidth(300);
		customerListView.setMembers(lstMember, 3);
	}

	@Override
	protected void setListener() {
		btnDelete.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnQuery.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The first query starts before the row listener is attached, but its result only arrives
		// later through handler.
		getCustInfo();
		customerListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CUSTNO=customerList.get(position).getCustNo();
				Acccustno=customerList.get(position).getACCCUSTNO();

				// Clear the first checked row so that at most one row is selected. The clicked row
				// is then toggled and stored, and CUSTNO and Acccustno keep it only while it stays
				// checked.
				for (int i = 0; i <customerList.size(); i++) { 
					if (CustomerListAdapter.getIsSelected().get(i)) {
						CustomerListAdapter.getIsSelected().put(i, false); 
						adapter.notifyDataSetChanged(); 
						break;
					}
				}
				
				// The tag is the ViewHolder set by the adapter; the toggled state is written back
				// into the static selection map under the clicked position.
				CustomerListAdapter.ViewHolder holder=(CustomerListAdapter.ViewHolder) view.getTag();
				holder.xz.toggle();
				CustomerListAdapter.getIsSelected().put(position, holder.xz.isChecked());
				if (!holder.xz.isChecked()) {
					CUSTNO="";
					Acccustno="";
				}
			}
		});
	}

	// 查询客户列表
	private void getCustInfo() {
		// The filter is captured here so the thread uses the text present when the query started.
		scustName = etCustName.getText().toString();
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		// With cancel disabled, back is handled only by onKeyListener, which dismisses the dialog
		// while the query keeps running.
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Seconds resolution, e.g. "2020-01-01 10:00:05"; the new value makes any still running
		// older query drop its result.
		isflag = simp.format(dt);
		mythread = new MyThread();
		mythread.start();
		
	}
	
	//删除
	private void customerDelete(){
		// Both keys must be non-empty; otherwise the same prompt toast is shown and nothing is
		// sent.
		if(!StringUtil.isNullOrEmpty(Acccustno)){
		if(!StringUtil.isNullOrEmpty(CUSTNO)){
			new AlertDialog.Builder(this).setTitle(R.string.Finadiagnosis_Education_TS)
			.setMessage(R.string.CUstomerList_delete).setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog1, int which) {
					dialog1.dismiss();
					pdialog= new ProgressDialog(CustomerListActivity.this);
					pdialog.setTitle(R.string.Finadiagnosis_Education_TS);
					pdialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
					pdialog.setCancelable(false);
					pdialog.setCanceledOnTouchOutside(false);
					pdialog.onStart();
					pdialog.show();
					new Thread() { public void run() {
					ReturnResult result;
					try {
						WSUnit info=new WSUnit();
						CustTypeBussiness custTypeBuss=new CustTypeBussiness();
						result=custTypeBuss.deleteCust(Acccustno, CUSTNO, info);
					} catch (Exception e) {
						// A thrown call becomes a "-9" result, so handl still runs and shows the
						// exception message.
						result = new ReturnResult("-9", e.getMessage(), null);
					} finally {
						pdialog.dismiss();
					}
					final Message mess = new Message();
					mess.what = 2;
					mess.obj = result;
					// dispatchMessage runs handl synchronously here on the UI thread, so custinfo
					// is already replaced before the loop below reads it.
					runOnUiThread(new Runnable() { public void run() {
					handl.dispatchMessage(mess);
					String icount="";
					if (custinfo != null) {
						// Only the flag of the last row counts; an empty or cleared custinfo
						// leaves icount as "", which takes the failure branch.
						for (int i = 0; i < custinfo.size(); i++) {
							icount=custinfo.get(i).getSfcz();
						}
						if ("0".equals(icount)) {
							Toast.makeText(CustomerListActivity.this,
									R.string.CustomerList_deleteCG,
									Toast.LENGTH_LONG).show();
							// The list is requeried, and its result resets both keys again to ""
							// once it arrives.
							getCustInfo();
							if(StringUtil.isNullOrEmpty(Acccustno)&&StringUtil.isNullOrEmpty(CUSTNO)){
								return;
							}
							Acccustno=null;
							CUSTNO=null;
							return;
						}else{
							Toast.makeText(CustomerListActivity.this,
									R.string.CustomerList_DeleteSB,
									Toast.LENGTH_LONG).show();
							return;
						}
					}
					}});
					}}.start();
				}
					
			}).setNegativeButton(R.string.Finadiagnosis_Cancel,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();

		}else{Toast.makeText(this, R.string.CustomerList_SCKH, Toast.LENGTH_LONG).show();}
		}
		else{Toast.makeText(this, R.string.CustomerList_SCKH, Toast.LENGTH_LONG).show();}
		
	}
	//新增客户
	private void customerSave(){
		Intent intent=new Intent(this, NewCustomerActivity.class);
		// Request code 10 is matched in onActivityResult.
		startActivityForResult(intent,10);
		
	}
	
	/************************************************回调函数***********************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10:
			// Only result code 100 from the add screen triggers a requery; other codes leave the
			// table unchanged.
			if (resultCode == 100) {
				getCustInfo();
			}
			break;
		case 55:
			// Any result for request 55 requeries regardless of its code.
			getCustInfo();
			break;
		default:
			break;
		}
	}

	/******************************************************回调******************************************/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustomerListActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					//网络超时
					Toast.makeText(CustomerListActivity.this, CustomerListActivity.this.getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					if (customerList != null) {
						// The old list is emptied before the reference is replaced.
						customerList.clear();
					}
					if (result.getResultObject() != null) {
						customerList = (ArrayList<CustomerInfo>) result.getResultObject();
						adapter=new CustomerListAdapter(CustomerListActivity.this, customerList);
						// The new list starts with no row checked, so the keys of the earlier pick go too.
						CUSTNO="";
						Acccustno="";
						customerListView.setScrollListViewAdapter(adapter);
						customerListView.setMovabaleView(adapter.mArrayListMovable);
						customerListView.initMovableHead();
						// An empty list gets "(共0条数据)" here, as the loop below does not run.
						if(customerList.size()==0){
							shuzi.setText("(共"+customerList.size()+"条数据)");
						}
						// Both branches break, so only the first row is examined: if it carries
						// TotalRowNum 1200 and PageRowNum 500 the label reads "(共1200条数据
						// 只展示前500条数据)", otherwise it shows the list size.
						for(int i=0;i<customerList.size();i++){
							if(!StringUtil.isNullOrEmpty(customerList.get(i).getTotalRowNum())&&!StringUtil.isNullOrEmpty(customerList.get(i).getPageRowNum())){
								shuzi.setText("(共"+customerList.get(i).getTotalRowNum()+"条数据 只展示前"+customerList.get(i).getPageRowNum()+"条数据)");
								break;
							}else{
								shuzi.setText("(共"+customerList.size()+"条数据)");
								break;
							}
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * Handles delete replies; it always clears custinfo first, so an error code leaves it empty
	 * and the caller then reports failure.
	 */
	private Handler handl = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				ReturnResult result = (ReturnResult) msg.obj;
				if (custinfo != null) {
					custinfo.clear();
				}
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustomerListActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) { 
					Toast.makeText(CustomerListActivity.this, CustomerListActivity.this.getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) { 
					if (result.getResultObject() != null) {
						// Rows returned by the delete call; their Sfcz value is checked by
						// customerDelete.
						custinfo = (ArrayList<CustomerInfo>) result.getResultObject();
					}
				} else if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerListActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}
				break;
			}
		};
	};
	// 后台查询客户列表的线程
	class MyThread extends Thread {
		public void run() {
			// handler was created on the UI thread, so sendMessage delivers the result there, not
			// on this thread's looper.
			Looper.prepare();
			ReturnResult result;
			// Captures the token at start; a newer getCustInfo overwrites isflag and the stale
			// result is not posted.
			String tflag = isflag;
			try {
				WSUnit info=new WSUnit();
				CustTypeBussiness custTypeBuss=new CustTypeBussiness();
				result=custTypeBuss.customerInfoList(scustName, info);
				if (isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
			} catch (Exception e) {
				result = new ReturnResult("-9", e.getMessage(), null);
			} finally {
				// Dismissed in finally whether the call succeeds, throws or is stale; dialog
				// refers to the newest query's dialog.
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	}
	/********************************************屏蔽back键*********************************/
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false lets the dialog's default key handling continue after the dismiss.
			return false;
		}
	};

	
	/***********************************************屏蔽back键**********************************************/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		// super.onKeyDown is never called, so the activity's default key handling, back included,
		// does not run from here.
		return false;
	}

	public void dismissDialog() {
		// Skipped while the activity is finishing; otherwise the dialog is dismissed only if it is
		// still showing.
		if (isFinishing()) {
			return;
		}
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

}
