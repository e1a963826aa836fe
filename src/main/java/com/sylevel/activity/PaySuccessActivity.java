/*
 * Lets the user choose a date range for the deduction date and lists successful payments in that
 * range, in a scrolling table with two fixed leading columns. The range defaults to the first of
 * the current month through today, and Reset restores that default. A search first checks the
 * dates, then applies a 2000 ms debounce shared with both date buttons, then shows a wait dialog.
 * The query runs on a worker thread, which posts its result with a sequence number. The Handler
 * shows only the result whose number matches the latest querySeq, binding it through
 * PaySuccessAdapter or turning error codes into toasts.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.PaySuccessAdapter;
import com.sylevel.bussiness.search.PaySuccessSearchBussiness;
import com.sylevel.dao.entity.cxbk.PaySuccessShow;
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

public class PaySuccessActivity extends BaseActivity {

	private EditText etStart_kkrq, etEnd_kkrq;
	private Button btnStart_kkrq, btnEnd_kkrq, btn_psSearch, btn_psReset;
	/**
	 * Shared by the search button and both date buttons: a click on any of them within 2000 ms of
	 * the last accepted click is ignored, e.g. a date button at 0 ms then search at 1500 ms does
	 * nothing.
	 */
	private long firstClickTime;
	/**
	 * Set by setDateTime; mMonth is 1-based because Calendar.MONTH starts at 0.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private ScrollListView paysuccess_list;

	private ProgressDialog myDialog = null; // 设置查询等待框
	/** Number of the latest query. Only its result is shown. */
	private int querySeq;

	private ArrayList<PaySuccessShow> pslist;
	private PaySuccessAdapter psadapter;

	/** 初始化 界面元件 **/
	@Override
	protected void findViewById() {
		etStart_kkrq = (EditText) findViewById(R.id.etps_start_kkrq);
		etEnd_kkrq = (EditText) findViewById(R.id.etps_end_kkrq);
		btnStart_kkrq = (Button) findViewById(R.id.btnps_start_kkrq);
		btnEnd_kkrq = (Button) findViewById(R.id.btnps_end_kkrq);
		btn_psSearch = (Button) findViewById(R.id.btnPaySuccessSearch);
		btn_psReset = (Button) findViewById(R.id.btnPaySuccessReset);
		paysuccess_list = (ScrollListView) findViewById(R.id.paysuccess_list);

		List<ListMember> lstMember = new ArrayList<ListMember>();

		String[] paySuccessTitleMovable = new String[] {
				Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.Search_ContNo),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.Search_RiskCode),
				Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Search_PayToDate),
				Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount),
				Messages.getStringById(R.string.Pay_Success_SuccessDate)
		}; // 可移动表头

		for (int i = 0; i < paySuccessTitleMovable.length; i++) {
			lstMember.add(new ListMember(paySuccessTitleMovable[i],150,60));
		}

		lstMember.get(0).setWidth(50); // 设置第1个固定列的宽度
		lstMember.get(1).setWidth(180); // 设置第2个固定列的宽度
		paysuccess_list.setMembers(lstMember, 2);
	}

	/** 设置监听事件 **/

	@Override
	protected void setListener() {
		// The date buttons have their own listeners, while search and reset are routed to onClick
		// by view id.
		btnStart_kkrq.setOnClickListener(new StartDateButtonOnClickListener());
		btnEnd_kkrq.setOnClickListener(new EndDateButtonOnClickListener());
		btn_psSearch.setOnClickListener(this);
		btn_psReset.setOnClickListener(this);

	}

	/** 页面业务逻辑 **/
	@Override
	protected void processLogic() {
		// 初始化日期控件的默认值
		setDateTime();

	}

	/** 加载数据 **/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 执行查询
			case 1:
				// Drops stale results: if queries 1 and 2 are both in flight, querySeq is 2, and
				// when query 1's message arrives with arg1 = 1 it is ignored.
				if (msg.arg1 != querySeq)
					break;
				ReturnResult result = (ReturnResult) msg.obj;
				if (null != result) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),result.getResultMessage(),Toast.LENGTH_LONG).show();
					} else {
						// 显示数据列表
						pslist = (ArrayList<PaySuccessShow>) result.getResultObject();
						// The table is rebuilt from a new adapter for each accepted result; an
						// empty list clears old rows and then shows the noData toast.
						psadapter = new PaySuccessAdapter(PaySuccessActivity.this, pslist);
						paysuccess_list.setScrollListViewAdapter(psadapter);
						paysuccess_list.setMovabaleView(psadapter.mArrayListMovable);
						paysuccess_list.initMovableHead();

						if (pslist.size() == 0) {
							Toast.makeText(
									getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_paysuccess);
	}

	/** 点击事件监听方法 **/
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPaySuccessReset:
			Reset();
			break;
		case R.id.btnPaySuccessSearch:
			// 判断起始日期/结束日期是否符合标准
			if (!StringUtil.isDateQualified(
					String.valueOf(etStart_kkrq.getText()),
					String.valueOf(etEnd_kkrq.getText()))) {
				Toast.makeText(
						context,
						Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
				break;
			}
			long ltmp = System.currentTimeMillis();
			// 防止多次点击
			if (Math.abs(ltmp - firstClickTime) < 2000)
				break;
			else
				firstClickTime = ltmp;
			// This second check runs after the debounce, so a failure here still starts the 2000
			// ms window.
			if (!StringUtil.isDataJudge(etStart_kkrq.getText().toString(),
					etEnd_kkrq.getText().toString())) {
				Toast.makeText(context,
						Messages.getStringById(R.string.StartDate_EndDateBKY),
						Toast.LENGTH_SHORT).show();
				break;
			}
			myDialog = ProgressDialog.show(PaySuccessActivity.this,
					Messages.getStringById(R.string.Finadiagnosis_Education_TS),
					Messages.getStringById(R.string.public_load), true);
			myDialog.setCancelable(false); // 设置点击屏幕Dialog不消失
			myDialog.setOnKeyListener(onKeyListener); // 设置监听
			// The thread keeps its own dialog reference, so it closes the dialog it was started
			// with even if a later search replaces myDialog.
			final ProgressDialog waitDialog = myDialog;
			// Each search gets the next number on the UI thread, and the same number goes back as
			// arg1 so the Handler can match it against querySeq.
			final int seq = ++querySeq;
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						PaySuccessSearchBussiness ps = new PaySuccessSearchBussiness();
						WSUnit info = new WSUnit();
						// The date texts are read on the worker thread when it runs, not at click
						// time.
						result = ps.getPaySuccessInfo(
								String.valueOf(etStart_kkrq.getText()),
								String.valueOf(etEnd_kkrq.getText()), info);
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					} finally {
						// Closing in finally covers both success and a thrown exception, which
						// leaves result null and is reported as a network error.
						waitDialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.arg1 = seq;
					message.obj = result;
					handler.sendMessage(message);// 发送消息
				}
			}.start();
			break;

		default:
			break;
		}
	}

	/** 数据筛选区重置 **/
	public void Reset() {
		setDateTime(); // 重置日期框为默认值
	}

	/** 设置日期默认值 **/
	private void setDateTime() {
		// Worked case: on day 17 of month 3, mMonth is 3 and mDay 17. The start field gets day 1
		// of this month, and the end field gets "Y-3-17" reformatted with SHORT_DATE_FMT.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH); // 获取当前月份的日期号码
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Must come after mDay is read, since it overwrites the calendar's day with 1 for the
		// start date.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String ps_startkkrq = sdf.format(c.getTime());
		etStart_kkrq.setText(ps_startkkrq);
		// 设置结束时间默认当前时间
		String end_date = new StringBuilder().append(mYear).append("-")
				.append((mMonth)).append("-").append((mDay)).toString();
		// 按 SHORT_DATE_FMT 格式格式化
		String ps_endkkrq = StringUtil.getDateByFormat(StringUtil.StringToDate(
				end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etEnd_kkrq.setText(ps_endkkrq);
	}

	/** 起始日期按钮监听 **/
	class StartDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Same shared firstClickTime debounce as search and the end-date button.
			long ltmp = System.currentTimeMillis();
			// 防止多次点击
			if (Math.abs(ltmp - firstClickTime) < 2000)
				return;
			else
				firstClickTime = ltmp;

			// 获取显示文本框中日期
			String yyyyMMdd = etStart_kkrq.getText().toString();

			// 显示日期对话框
			new DateWidget(PaySuccessActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					// A picked date that fails the SHORT_DATE_FMT check leaves the field
					// unchanged.
					if (StringUtil.isDateFormat(Curdate,
							StringUtil.SHORT_DATE_FMT)) {
						etStart_kkrq.setText(Curdate);
					}
				}
			}, yyyyMMdd).show();
		}
	}

	/** 结束日期按钮监听 **/
	class EndDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 防止多次点击
			long ltmp = System.currentTimeMillis();
			// Shares the 2000 ms window with search and the start-date button.
			if (Math.abs(ltmp - firstClickTime) < 2000)
				return;
			else
				firstClickTime = ltmp;

			// 获取显示文本框中日期
			String yyyyMMdd = etEnd_kkrq.getText().toString();

			// 显示日期对话框
			new DateWidget(PaySuccessActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate,
							StringUtil.SHORT_DATE_FMT)) {
						etEnd_kkrq.setText(Curdate);
					}
				}
			}, yyyyMMdd).show();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before normal dispatch, so every touch hides the keyboard when some view has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View currentFocus = getCurrentFocus();
		if (currentFocus != null)
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View currentFocus = getCurrentFocus();
		// With nothing focused, the start field is focused so that a window token is available for
		// hiding the keyboard.
		if (currentFocus == null) {
			etStart_kkrq.requestFocus(); // 获取焦点
			currentFocus = etStart_kkrq;
		}
		if (currentFocus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	// 屏蔽返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key presses skip the superclass handling, while other keys use it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/** 关闭Dialog **/
	public void dismissDialog() {
		// Skips when the activity is finishing, when there is no dialog, or when it is already
		// hidden, so repeated calls are harmless.
		if (isFinishing()) {
			return;
		}
		if (null == myDialog || !myDialog.isShowing()) {
			return;
		}
		myDialog.dismiss();
	}

	/** 查询Dialog的OnKey监听事件 **/
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// Because the wait dialog is not cancelable, this listener is what lets back key down
			// close it.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
}
