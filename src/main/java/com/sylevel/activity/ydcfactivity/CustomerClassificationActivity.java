/*
 * A landscape screen that filters customer classifications through three code-driven dropdowns and
 * shows the matching rows in a scrolling table. findViewById must run before setListener and
 * processLogic, because both use the view fields it assigns. initValue fills each spinner from
 * system code lists, and the spinner listeners copy the chosen code into strKfnd, strXfnl and
 * strBxys. The query button runs the business call on a worker thread behind a progress dialog,
 * and the handler turns the returned code into a toast or a rebuilt table. Tapping a row opens the
 * edit screen for that entity, and a result code of 100 on return reruns the query.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydcfadapter.CustomerClassificationAdapter;
import com.sylevel.bussiness.gybussiness.customer.CustomerClassificationBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分类查询页面
 * 
 */
public class CustomerClassificationActivity extends SrxPubUIActivity {

	private Spinner spKfnd;

	private Spinner spXfnl;

	private Spinner spBxys;

	private Button btnSelect;

	private Button btnReset;

	private ScrollListView listview;

	private ProgressDialog myDialog;

	/**
	 * Code id of the selected item; it stays empty while the placeholder entry at index 0 is
	 * selected, because that entry's value is "".
	 */
	private String strKfnd = "";

	private String strXfnl = "";

	private String strBxys = "";

	private boolean flag = false;

	private List<CheckBoxPo> kfndAdapterList;

	private ArrayAdapter<CheckBoxPo> kfndAdapter;

	private List<CheckBoxPo> xfnlAdapterList;

	private ArrayAdapter<CheckBoxPo> xfnlAdapter;

	private List<CheckBoxPo> bxysAdapterList;

	private ArrayAdapter<CheckBoxPo> bxysAdapter;

	private CustomerClassificationAdapter adapter;

	/**
	 * Rows currently shown in the table. A row click indexes into this list by position, so it
	 * must stay in the same order as the adapter built from it.
	 */
	private List<CustomerClassificationEntity> custTypeList;

	public CustomerClassificationActivity() {
		// Created here so that a row click before any query finds an empty list rather than null.
		custTypeList = new ArrayList<CustomerClassificationEntity>();
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons registered in setListener reach this switch, so any other id falls
		// through and nothing happens.
		switch (v.getId()) {
		// 重置
		case R.id.btn_customer_fl_reset:
			reset();
			break;
		// 查询
		case R.id.btn_customer_fl_select:
			selectValue();
			break;
		}
	}

	/**
	 * 布局
	 */
	@Override
	protected void setViewLayout() {
		// The orientation is locked to landscape before the layout is inflated.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_customer_classification);

	}

	/**
	 * 属性
	 */
	@Override
	protected void findViewById() {
		spKfnd = (Spinner) findViewById(R.id.sp_customer_fl_kfnd);
		spXfnl = (Spinner) findViewById(R.id.sp_customer_fl_xfnl);
		spBxys = (Spinner) findViewById(R.id.sp_customer_fl_bxys);
		btnSelect = (Button) findViewById(R.id.btn_customer_fl_select);
		btnReset = (Button) findViewById(R.id.btn_customer_fl_reset);
		listview = (ScrollListView) findViewById(R.id.listview_customer_fl);

	}

	/**
	 * 侦听事件
	 */
	@Override
	protected void setListener() {
		btnSelect.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		// This listener also fires after setSelection(0) in initValue or reset, which returns the
		// filter to the placeholder's empty value. The cast holds because the adapter holds only
		// CheckBoxPo items.
		spKfnd.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				CheckBoxPo c = (CheckBoxPo) spKfnd.getSelectedItem();
				strKfnd = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spXfnl.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				CheckBoxPo c = (CheckBoxPo) spXfnl.getSelectedItem();
				strXfnl = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spBxys.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				CheckBoxPo c = (CheckBoxPo) spBxys.getSelectedItem();
				strBxys = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		listview.setOnItemClickedListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows alternate backgrounds by parity: positions 0 and 2 get the thin gray one,
				// and positions 1 and 3 get the other.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
				// The entity is serialized under "custtypeentity" in a Bundle stored as the
				// "entity" extra, and the edit screen is started with request code 1.
				if (custTypeList != null && custTypeList.size() > 0) {
					CustomerClassificationEntity entity = custTypeList.get(position);
					Intent intent = new Intent(CustomerClassificationActivity.this, UpdateCustomerClassificationActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("custtypeentity", entity);
					intent.putExtra("entity", bundle);
					startActivityForResult(intent, 1);
				}
			}
		});

	}

	/**
	 * 逻辑处理
	 */
	@Override
	protected void processLogic() {
		// The spinners are filled first, and then the five header titles are set on the table.
		initValue();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// 标题文字
		String[] mTitleStr = new String[] {
				//客户编号
				Messages.getStringById(R.string.khflcx_custno),
				//客户名称
				 Messages.getStringById(R.string.khflcx_custname),
				//开发难度
				 Messages.getStringById(R.string.khflcx_kfnd), 
				 //消费能力
				 Messages.getStringById(R.string.khflcx_xfnl), 
				 Messages.getStringById(R.string.khflcx_bxys), };
		// Every column gets a ListMember with the same two size arguments, 220 and 55.
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 220, 55));
		}
		listview.setMembers(lstMember, 1);

	}

	/**
	 * Each spinner is moved back to the placeholder at index 0, and only if its list has entries,
	 * since selecting index 0 in an empty adapter is not possible.
	 */
	public void reset() {
		if (kfndAdapterList != null && kfndAdapterList.size() > 0) {
			spKfnd.setSelection(0);
		}
		if (xfnlAdapterList != null && xfnlAdapterList.size() > 0) {
			spXfnl.setSelection(0);
		}
		if (bxysAdapterList != null && bxysAdapterList.size() > 0) {
			spBxys.setSelection(0);
		}
	}
	/**
	 * 查询客户分类
	 */
	public void selectValue() {
		// The dialog is indeterminate and cannot be cancelled by a touch outside it. Only the back
		// key, through onKeyListener, dismisses it before the query ends.
		myDialog = ProgressDialog.show(CustomerClassificationActivity.this,Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// This gives the worker thread a Looper, so code run here that needs one can
				// create handlers.
				Looper.prepare();
				try {
					CustomerClassificationBussiness bus = new CustomerClassificationBussiness();
					// The filters are read from the fields when the thread runs, together with the
					// logged-in user's employee id.
					ReturnResult result = bus.getCustTypeValues(SysEmpuser.getLoginUser().getEmpId(), strKfnd, strXfnl, strBxys);
					// The result is sent as what=1 to a handler built in a field initializer on
					// the main thread, so all UI updates happen there.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				} finally {
					// Runs on success and on exception alike; if the query throws, message 2 is
					// sent so the handler reports the failure.
					myDialog.dismiss();
				}
			};

		}.start();
	}

	/**
	 * Each list is built the same way: a placeholder with value "" and label "请选择", then one entry
	 * per SysCode with the code id as value and the description as label. For example, three
	 * GY_KFND codes give four entries.
	 */
	public void initValue() {
		
		List<SysCode> kfndList = SysCode.getCodes("GY_KFND");
		if (kfndAdapterList == null) {
			kfndAdapterList = new ArrayList<CheckBoxPo>();
		} else if (kfndAdapterList != null && kfndAdapterList.size() > 0) {
			kfndAdapterList.clear();
		}
		kfndAdapterList.add(new CheckBoxPo("", "请选择"));
		if (kfndList != null && kfndList.size() > 0) {
			for (int i = 0; i < kfndList.size(); i++) {
				kfndAdapterList.add(new CheckBoxPo(kfndList.get(i).getCodeId(), kfndList.get(i).getCodeDesc()));
			}
		}
		kfndAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, kfndAdapterList);
		// 设置下拉列表的风格
		kfndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spKfnd.setAdapter(kfndAdapter);
		spKfnd.setSelection(0);
		
		List<SysCode> xfnlList = SysCode.getCodes("GY_XFNL");
		if (xfnlAdapterList == null) {
			xfnlAdapterList = new ArrayList<CheckBoxPo>();
		} else if (xfnlAdapterList != null && xfnlAdapterList.size() > 0) {
			xfnlAdapterList.clear();
		}
		xfnlAdapterList.add(new CheckBoxPo("", "请选择"));
		if (xfnlList != null && xfnlList.size() > 0) {
			for (int i = 0; i < xfnlList.size(); i++) {
				xfnlAdapterList.add(new CheckBoxPo(xfnlList.get(i).getCodeId(), xfnlList.get(i).getCodeDesc()));
			}
		}
		xfnlAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, xfnlAdapterList);
		// 设置下拉列表的风格
		xfnlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spXfnl.setAdapter(xfnlAdapter);
		spXfnl.setSelection(0);
		
		List<SysCode> bxysList = SysCode.getCodes("GY_BXYS");
		if (bxysAdapterList == null) {
			bxysAdapterList = new ArrayList<CheckBoxPo>();
		} else if (bxysAdapterList != null && bxysAdapterList.size() > 0) {
			bxysAdapterList.clear();
		}
		bxysAdapterList.add(new CheckBoxPo("", "请选择"));
		if (bxysList != null && bxysList.size() > 0) {
			for (int i = 0; i < bxysList.size(); i++) {
				bxysAdapterList.add(new CheckBoxPo(bxysList.get(i).getCodeId(), bxysList.get(i).getCodeDesc()));
			}
		}
		bxysAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, bxysAdapterList);
		// 设置下拉列表的风格
		bxysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spBxys.setAdapter(bxysAdapter);
		spBxys.setSelection(0);

	}

	/**
	 * A back-key press dismisses the progress dialog but does not stop the worker thread, so its
	 * result is still delivered to the handler. Returning false leaves the event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}

	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// what=1 carries a ReturnResult from a completed call, and what=2 means the call
			// threw.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes -1 and -9 show the server's message, -2 shows the network-error string,
				// and 0 rebuilds the table. Any other code gives no feedback.
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustomerClassificationActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				}
				// 网络错误
				else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerClassificationActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
				// 成功
				else if ("0".equals(result.ResultCode)) {
					if (custTypeList == null) {
						custTypeList = new ArrayList<CustomerClassificationEntity>();
					}
					if (custTypeList != null && custTypeList.size() > 0) {
						custTypeList.clear();
					}
					// When a result object is present, it replaces the list, the table is rebuilt
					// from it, and an empty list triggers the no-data toast.
					if (result.getResultObject() != null) {
						custTypeList = (ArrayList<CustomerClassificationEntity>) result.getResultObject();
							adapter = new CustomerClassificationAdapter(custTypeList, CustomerClassificationActivity.this);
							listview.setScrollListViewAdapter(adapter);
							listview.setMovabaleView(adapter.mArrayListMovable);

							if (custTypeList == null || custTypeList.size() <= 0) {
								Toast.makeText(CustomerClassificationActivity.this, com.sylevel.util.Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT)
										.show();
							}
					}
					// The table is rebuilt again from custTypeList. When the result object was
					// null, this shows the list emptied above.
					adapter = new CustomerClassificationAdapter(custTypeList, CustomerClassificationActivity.this);
					listview.setScrollListViewAdapter(adapter);
					listview.setMovabaleView(adapter.mArrayListMovable);
				}
				// 错误
				else if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerClassificationActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				Toast.makeText(CustomerClassificationActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	/**
	 * 隐藏加载对话框
	 */
	public void dismissDialog() {
		// No dismissal happens while the activity is finishing, before the first query has created
		// the dialog, or when the dialog is already hidden.
		if (!isFinishing()) {
			if (myDialog != null) {
				if (myDialog.isShowing()) {
					myDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Every key, back included, gets false without the superclass's onKeyDown being called.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code is checked, so a 100 from any started activity reruns the query
		// with the filters currently selected.
		switch (resultCode) {
		case 100:
			selectValue();
			break;
		default:
			break;
		}
	}

}
