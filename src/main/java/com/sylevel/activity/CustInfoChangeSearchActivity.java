/*
 * Queries customer information changes between a start and an end date and shows them in a
 * horizontally scrollable table. Each of the two date buttons opens a DateWidget, and both share
 * one two-second debounce stamp. The search button validates the range, shows a progress dialog
 * and calls CustInfoChangeSearchBussiness on a worker thread. The result is posted as message 1 to
 * the handler, which rebuilds the adapter and table header. Reset and processLogic both set the
 * default range, which runs from the first day of the current month to today.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.CustInfoChangeAdapter;
import com.sylevel.bussiness.search.CustInfoChangeSearchBussiness;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 客户资料变更查询
 * 
 * 
 */
public class CustInfoChangeSearchActivity extends BaseActivity {
	private EditText etcc_start_cbrq;
	private Button btncc_start_cbrq;
	private EditText etcc_end_cbrq;
	private Button btncc_end_cbrq;
	private Button btnCustInfoChangeSearch;
	private Button btnCustInfoChangeReset;
	private ScrollListView lv_cc;

	private ProgressDialog myDialog;

	// 日期选择器
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Shared by both date listeners, so a tap on either button blocks both for two seconds.
	 */
	private long firstClickTime; // 第一次点击时间

	private ArrayList<CustomerInfo> cclist;
	private CustInfoChangeAdapter ccadapter;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// A null result means the worker thread caught an exception, so it is reported as
				// a network exception just like code "-2".
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						// Any code other than "-2" or "-1" is treated as success, and the result
						// object must be a list of CustomerInfo. An empty list still rebuilds the
						// table, leaving it empty, and shows a no-data toast.
						cclist = (ArrayList<CustomerInfo>) result.getResultObject();

						ccadapter = new CustInfoChangeAdapter(CustInfoChangeSearchActivity.this,
								cclist);
						lv_cc.setScrollListViewAdapter(ccadapter);
						// The table's movable columns come from the adapter's mArrayListMovable
						// and must be set before initMovableHead.
						lv_cc.setMovabaleView(ccadapter.mArrayListMovable);
						lv_cc.initMovableHead();
						if (cclist.size() == 0)
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnCustInfoChangeReset: // 重置
			Reset();
			break;
		case R.id.btnCustInfoChangeSearch: // 查询
			// Two separate checks run on the date texts, each with its own failure message; the
			// query runs only when both pass.
			if (StringUtil.isDateQualified(
					String.valueOf(etcc_start_cbrq.getText()),
					String.valueOf(etcc_end_cbrq.getText()))) {
				if (StringUtil.isDataJudge(etcc_start_cbrq.getText().toString(),
						etcc_end_cbrq.getText().toString())) {
					
					myDialog = ProgressDialog.show(CustInfoChangeSearchActivity.this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
					myDialog.setOnKeyListener(onKeyListener);
					new Thread() {
						public void run() {
							// Stays null if the query throws, and the handler treats null as a
							// network error.
							ReturnResult result = null;
							try {
								CustInfoChangeSearchBussiness cc = new CustInfoChangeSearchBussiness();
								WSUnit info = new WSUnit();
								result = cc.getCustInfoChange(String
										.valueOf(etcc_start_cbrq.getText()),
										String.valueOf(etcc_end_cbrq.getText()), info);

							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// The dialog is dismissed before the message is posted, on both
								// the success and the failure path.
								myDialog.dismiss();
							}
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
				} else {
					Toast.makeText(context,
							Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_custinfochange);
	}

	/**
	 * 获取界面控件对象
	 */
	@Override
	protected void findViewById() {
		etcc_start_cbrq = (EditText) findViewById(R.id.etcc_start_cbrq);
		btncc_start_cbrq = (Button) findViewById(R.id.btncc_start_cbrq);
		etcc_end_cbrq = (EditText) findViewById(R.id.etcc_end_cbrq);
		btncc_end_cbrq = (Button) findViewById(R.id.btncc_end_cbrq);
		btnCustInfoChangeSearch = (Button) findViewById(R.id.btnCustInfoChangeSearch);
		btnCustInfoChangeReset = (Button) findViewById(R.id.btnCustInfoChangeReset);
		lv_cc = (ScrollListView) findViewById(R.id.custinfochange_list);
		List<ListMember> lstMember = new ArrayList<ListMember>();

		// The ten titles must stay in the same order as the columns that CustInfoChangeAdapter
		// produces.
		String[] custChangeTitleMovable = {
													Messages.getStringById(R.string.Pay_Success_number),		// 保单号
													Messages.getStringById(R.string.Search_AppntName),			// 投保人 
													Messages.getStringById(R.string.tixing_xingbie),			// 性别
													Messages.getStringById(R.string.tixing_shouji),				// 手机
													Messages.getStringById(R.string.tixing_danweidianhua),		// 单位电话
													Messages.getStringById(R.string.tixing_jiatingdianhua),		// 家庭电话
													Messages.getStringById(R.string.NoticelistCJSJ),
													Messages.getStringById(R.string.CustInfoChange_Cbsj),		// 变更时间
													Messages.getStringById(R.string.CustInfoChange_Zjlx),		// 证件类型
													Messages.getStringById(R.string.CustInfoChange_Zjhm)		// 证件号码
											  };
		for (int i = 0; i < custChangeTitleMovable.length; i++) {
			// Each column starts with 150 and 60. The widths of columns 0 and 2 are then narrowed
			// to 50 and 80.
			lstMember.add(new ListMember(custChangeTitleMovable[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(2).setWidth(80);
		lv_cc.setMembers(lstMember, 2);

	}

	@Override
	protected void setListener() {

		// 客户资料变更开始日期
		btncc_start_cbrq
				.setOnClickListener(new StartCbrqOnClickListener());
		// 客户资料变更结束日期
		btncc_end_cbrq.setOnClickListener(new EndCbrqOnClickListener());
		// 点击查询按钮
		btnCustInfoChangeSearch.setOnClickListener(this);
		// 点击重置按钮
		btnCustInfoChangeReset.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {
		// 设置默认时间
		setDateTime();
		
	}

	/**
	 * 重置按钮事件
	 */
	public void Reset() {
		setDateTime();
	}

	/**
	 * 初始化查询日期
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get the month as people count it.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat(
				StringUtil.SHORT_DATE_FMT);
		// Moved to day 1 only after mDay has been read, so the start field gets the first of the
		// month and the end field gets today.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String cc_startkkrq = sdf.format(c.getTime());
		etcc_start_cbrq.setText(cc_startkkrq);
		
		// Builds unpadded text such as month 3 and day 7 as "-3-7" after the year. It is then
		// parsed and reformatted with SHORT_DATE_FMT so it matches the start field's format.
		String end_date = new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();
		String cc_endkkrq = StringUtil.getDateByFormat(StringUtil
				.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etcc_end_cbrq.setText(cc_endkkrq);

	}

	/**
	 * 变更开始时间监听事件
	 * 
	 */
	class StartCbrqOnClickListener implements
			android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Example: a tap at 10000 ms sets the stamp, and a tap at 11500 ms gives a difference
			// of 1500, below 2000, so it is ignored. Math.abs also lets a tap through if the clock
			// moves backwards.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
			} else {
				return;
			}
			DateWidget dateWidget = new DateWidget(CustInfoChangeSearchActivity.this,
					new DateInterface() {

						@Override
						public void setDateOnclick(String Curdate) {
							// Only a date text that passes isDateFormat with SHORT_DATE_FMT
							// replaces the field; otherwise the field keeps its old value.
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etcc_start_cbrq.setText(Curdate);
							}
						}
					}, etcc_start_cbrq.getText().toString());
			dateWidget.show();
		}
	}

	/**
	 * 变更结束时间监听事件
	 * 
	 */
	class EndCbrqOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
			} else {
				return;
			}
			DateWidget dateWidget = new DateWidget(CustInfoChangeSearchActivity.this,
					new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etcc_end_cbrq.setText(Curdate);
							}
						}
					}, etcc_end_cbrq.getText().toString());
			dateWidget.show();
		}
	}
	/**
	 * 菜单、返回键响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A Back key press returns false without being passed to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * dialog消失
	 */
	public void dismissDialog(){
		// Skips dismissal while the activity is finishing or when no dialog is showing.
		if(!isFinishing() && myDialog != null && myDialog.isShowing()){
			myDialog.dismiss();
		}
	}
	/**
	 * progressDialog监听
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
			// Checks for ACTION_DOWN so that one press dismisses the dialog only once. This works
			// even though the dialog was made non-cancelable, and returning false leaves the key
			// event unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && arg2.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			
			return false;
		}
	};

}
