/*
 * Shows a landscape screen that filters customer classification records by three code-table
 * dropdowns and lists the matches in a scrolling table. initValue fills each spinner with a
 * placeholder plus the codes for its type, and each spinner's listener copies the selected code
 * into one of the three filter strings. The query button runs the business lookup on a worker
 * thread with those strings and hands the ReturnResult to the main-thread handler, which rebuilds
 * the table adapter. Tapping a row opens the edit screen for that record, and a returned result
 * code of 100 re-runs the same query.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.CustomerClassificationAdapter;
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
 * 客户分类信息查询
 */
public class CustomerClassificationActivity extends SrxPubUIActivity {

	/**
	 * Recreated on every query in selectValue; the worker's finally block dismisses it, and the
	 * back key can also dismiss it through onKeyListener.
	 */
	private ProgressDialog myDialog;
	/**
	 * Its header columns are set once in processLogic, and a new adapter is attached after each
	 * successful query.
	 */
	private ScrollListView listview;

	private Spinner spKfnd; // 客户评分档次
	private Spinner spXfnl; // 客户风险能力
	private Spinner spBxys; // 客户保险意识
	private Button btnSelect; // 查询
	private Button btnReset; // 重置

	private CustomerClassificationAdapter adapter;

	/**
	 * These hold the codeId of each spinner's current item. They start empty, the same value as
	 * the placeholder entry, so a query run before any selection sends three empty strings.
	 */
	private String strKfnd = "";
	private String strXfnl = "";
	private String strBxys = "";

	/** 客户评分档次下拉数据 */
	private List<CheckBoxPo> kfndAdapterList;
	private ArrayAdapter<CheckBoxPo> kfndAdapter;

	/** 客户风险能力下拉数据 */
	private List<CheckBoxPo> xfnlAdapterList;
	private ArrayAdapter<CheckBoxPo> xfnlAdapter;

	/** 客户保险意识下拉数据 */
	private List<CheckBoxPo> bxysAdapterList;
	private ArrayAdapter<CheckBoxPo> bxysAdapter;

	private boolean flag = false;

	/** 客户类型集合数据 */
	private List<CustomerClassificationEntity> custTypeList = new ArrayList<CustomerClassificationEntity>();

	@Override
	protected void setViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_customer_classification);
	}

	@Override
	protected void findViewById() {
		spKfnd = (Spinner) findViewById(R.id.sp_customer_fl_kfnd);
		spXfnl = (Spinner) findViewById(R.id.sp_customer_fl_xfnl);
		spBxys = (Spinner) findViewById(R.id.sp_customer_fl_bxys);
		btnSelect = (Button) findViewById(R.id.btn_customer_fl_select);
		btnReset = (Button) findViewById(R.id.btn_customer_fl_reset);
		listview = (ScrollListView) findViewById(R.id.listview_customer_fl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重置
		case R.id.btn_customer_fl_reset:
			reset();
			break;
		// 查询
		case R.id.btn_customer_fl_select:
			selectValue();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setListener() {

		btnSelect.setOnClickListener(this);
		btnReset.setOnClickListener(this);

		// 客户评分档次下拉
		spKfnd.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read from the spinner rather than by position, and its value is the
				// codeId, which is empty for the placeholder.
				CheckBoxPo c = (CheckBoxPo) spKfnd.getSelectedItem();
				strKfnd = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 客户风险能力下拉
		spXfnl.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBoxPo c = (CheckBoxPo) spXfnl.getSelectedItem();
				strXfnl = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 客户保险意识下拉
		spBxys.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBoxPo c = (CheckBoxPo) spBxys.getSelectedItem();
				strBxys = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 设置每行的点击事件
		listview.setOnItemClickedListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				// Row parity picks the background: rows 0, 2, 4 get the thin gray drawable and
				// rows 1, 3, 5 the other one.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
				// The position indexes custTypeList, which is the same list the current adapter
				// shows. The entity goes in a Bundle under "custtypeentity", and that Bundle goes
				// in the Intent under "entity". onActivityResult checks only the result code, not
				// request code 1.
				if (custTypeList != null && custTypeList.size() > 0) {
					CustomerClassificationEntity entity = custTypeList
							.get(position);
					Intent intent = new Intent(
							CustomerClassificationActivity.this,
							UpdateCustomerClassificationActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("custtypeentity", entity);
					intent.putExtra("entity", bundle);
					startActivityForResult(intent, 1);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		// The spinners get their adapters first, and then the five table header columns are built.
		initValue();
		List<ListMember> lstMember = new ArrayList<ListMember>();

		String[] mTitleStr = {
				Messages.getStringById(R.string.khflcx_custno),
				Messages.getStringById(R.string.khflcx_custname),
				Messages.getStringById(R.string.khflcx_kfnd),
				Messages.getStringById(R.string.khflcx_xfnl),
				Messages.getStringById(R.string.khflcx_bxys)

		};

		// Each header column gets the same arguments, 220 and 55, so all five columns are built
		// alike.
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 220, 55));
		}
		listview.setMembers(lstMember, 1);
	}

	/**
	 * 重置
	 */
	public void reset() {
		// Only the selection moves back to the placeholder at index 0. The filter strings are
		// reset by the selection listeners, not here, and no query is run.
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
	 * 查询
	 */
	public void selectValue() {
		// The dialog is shown on the UI thread before the worker starts. Because it is not
		// cancelable, only the back-key listener or the worker can close it.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// This gives the worker thread a Looper, which Android needs before that thread
				// can create a Handler or a Toast.
				Looper.prepare();

				Message msg;
				try {
					CustomerClassificationBussiness bus = new CustomerClassificationBussiness();

					// The filter fields are read at this moment, so changing a spinner while the
					// query runs does not affect this query.
					ReturnResult result = bus.getCustTypeValues(SysEmpuser
							.getLoginUser().getEmpId(), strKfnd, strXfnl,
							strBxys);

					// what = 1 carries the ReturnResult to the main-thread handler. Any exception
					// instead sends what = 2, which shows the network-error message.
					msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				} finally {
					// Runs on both success and failure, so the progress dialog does not stay open
					// after the call ends.
					myDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * 初始化数据
	 */
	public void initValue() {

		/*************************** 下拉列表数据 *********************************/
		// 客户评分档次
		List<SysCode> kfndList = SysCode.getCodes("GY_KFND");
		// The list is created on the first call and cleared on later calls, so calling this again
		// does not duplicate entries. The placeholder always comes first. For example, three
		// GY_KFND codes give four items, with the codes at indexes 1 to 3.
		if (kfndAdapterList == null) {
			kfndAdapterList = new ArrayList<CheckBoxPo>();
		} else {
			if (kfndAdapterList != null && kfndAdapterList.size() > 0) {
				kfndAdapterList.clear();
			}
		}
		kfndAdapterList.add(new CheckBoxPo("", "请选择"));
		if (kfndList != null && kfndList.size() > 0) {
			for (int i = 0; i < kfndList.size(); i++) {
				kfndAdapterList.add(new CheckBoxPo(kfndList.get(i).getCodeId(),
						kfndList.get(i).getCodeDesc()));
			}
		}
		// A new adapter is built on each call around the same list, so the spinner shows the
		// rebuilt contents.
		kfndAdapter = new ArrayAdapter<CheckBoxPo>(this,
				android.R.layout.simple_spinner_item, kfndAdapterList);
		kfndAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spKfnd.setAdapter(kfndAdapter);
		spKfnd.setSelection(0); // 默认选中首项

		// 客户风险能力
		List<SysCode> xfnlList = SysCode.getCodes("GY_XFNL");
		// Same rebuild pattern as the first spinner, using the GY_XFNL codes.
		if (xfnlAdapterList == null) {
			xfnlAdapterList = new ArrayList<CheckBoxPo>();
		} else {
			if (xfnlAdapterList != null && xfnlAdapterList.size() > 0) {
				xfnlAdapterList.clear();
			}
		}
		xfnlAdapterList.add(new CheckBoxPo("", "请选择"));
		if (xfnlList != null && xfnlList.size() > 0) {
			for (int i = 0; i < xfnlList.size(); i++) {
				xfnlAdapterList.add(new CheckBoxPo(xfnlList.get(i).getCodeId(),
						xfnlList.get(i).getCodeDesc()));
			}
		}
		xfnlAdapter = new ArrayAdapter<CheckBoxPo>(this,
				android.R.layout.simple_spinner_item, xfnlAdapterList);
		xfnlAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spXfnl.setAdapter(xfnlAdapter);
		spXfnl.setSelection(0); // 默认选中首项

		// 客户保险意识
		List<SysCode> bxysList = SysCode.getCodes("GY_BXYS");
		// Same rebuild pattern, using the GY_BXYS codes.
		if (bxysAdapterList == null) {
			bxysAdapterList = new ArrayList<CheckBoxPo>();
		} else {
			if (bxysAdapterList != null && bxysAdapterList.size() > 0) {
				bxysAdapterList.clear();
			}
		}
		bxysAdapterList.add(new CheckBoxPo("", "请选择"));
		if (bxysList != null && bxysList.size() > 0) {
			for (int i = 0; i < bxysList.size(); i++) {
				bxysAdapterList.add(new CheckBoxPo(
						bxysList.get(i).getCodeId(), bxysList.get(i)
								.getCodeDesc()));
			}
		}
		bxysAdapter = new ArrayAdapter<CheckBoxPo>(this,
				android.R.layout.simple_spinner_item, bxysAdapterList);
		bxysAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spBxys.setAdapter(bxysAdapter);
		spBxys.setSelection(0); // 默认选中首项
		/****************************************************************************/
	}

	/** Handler */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Dispatch on ResultCode: "-1" and "-9" show the server's message, "-2" shows the
				// network-error string, "0" refreshes the table, and any other code does nothing.
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustomerClassificationActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerClassificationActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(result.ResultCode)) {

					if (custTypeList == null) {
						custTypeList = new ArrayList<CustomerClassificationEntity>();
					}

					if (custTypeList != null && custTypeList.size() > 0) {
						custTypeList.clear();
					}
					// A non-null result object replaces custTypeList, which keeps row clicks
					// indexing the displayed data. An empty list also shows the no-data toast.
					if (result.getResultObject() != null) {
						custTypeList = (ArrayList<CustomerClassificationEntity>) result
								.getResultObject();
						adapter = new CustomerClassificationAdapter(
								custTypeList, CustomerClassificationActivity.this);
						listview.setScrollListViewAdapter(adapter);
						listview.setMovabaleView(adapter.mArrayListMovable);
						if (custTypeList == null || custTypeList.size() <= 0) {
							Toast.makeText(CustomerClassificationActivity.this,
									Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT)
									.show();
						}
					}

					// The adapter is built again after the branch. When the result object is null,
					// this shows the list as it stands after being cleared, so the table empties.
					adapter = new CustomerClassificationAdapter(
							custTypeList, CustomerClassificationActivity.this);
					listview.setScrollListViewAdapter(adapter);
					listview.setMovabaleView(adapter.mArrayListMovable);

				} else if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerClassificationActivity.this,
							result.getResultMessage(),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				// Sent only from the worker's catch block.
				Toast.makeText(CustomerClassificationActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 页面加载loading
	 */
	public void dismissDialog() {
		// Skips the dismiss when the activity is finishing, the dialog was never created, or it is
		// already hidden.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back key-down closes the loading dialog. Returning false leaves the key event
			// unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The body is empty and the superclass is never called; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch checks the result code, not the request code. A result of 100 re-runs the
		// query with the current filters, so the table reflects the edit.
		switch (resultCode) {
		case 100:
			selectValue();
			break;
		default:
			break;
		}
	}
}
