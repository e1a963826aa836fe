/*
 * Shows a screen that queries successful payments between a start and an end date and lists them
 * in a scrolling table. Layout, view lookup, listeners and initial dates are set through the
 * BaseActivity hooks loadViewLayout, findViewById, setListener and processLogic. A search checks
 * both dates, shows a blocking progress dialog and runs the query on a worker thread. The thread
 * posts its ReturnResult to the handler, which shows an error toast or binds the rows to the
 * table. The querySeq counter links each reply to the search that sent it, and firstClickTime is
 * one click timestamp shared by the search and both date buttons.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.PaySuccessAdapter;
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

/**
 * The fields whose names end in _kkrq hold the start and end of the queried date range, and the
 * date buttons and the query both read them.
 */
public class PaySuccessActivity extends BaseActivity {
	private Button btnStart_kkrq;
	private EditText etStart_kkrq;
	private Button btnEnd_kkrq;
	private EditText etEnd_kkrq;
	private Button btn_psSearch;
	private Button btn_psReset;
	private ScrollListView paysuccess_list;
	private ArrayList<PaySuccessShow> pslist;
	private PaySuccessAdapter psadapter;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * A single timestamp for all three debounced buttons, so a click on any of them within 2000 ms
	 * of an accepted click on another is ignored.
	 */
	private long firstClickTime;
	private ProgressDialog myDialog;
	/**
	 * Raised once for each search that starts. Only a reply whose arg1 equals the current value is
	 * shown.
	 */
	private int querySeq;
	
	/**
	 * Runs on the main thread and is the only place that changes the table after a query.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x001:
				// Drops stale replies. If search 1 is still running when search 2 starts, querySeq
				// becomes 2, so a later reply with arg1 = 1 returns here.
				if (msg.arg1 != querySeq)
					return;
				ReturnResult psinfo = (ReturnResult) msg.obj;
				if (psinfo != null) {
					// A result code of "-2" gets the generic network message, and "-1" shows the
					// server's own message. Any other code is treated as success.
					if ("-2".equals(psinfo.getResultCode())) {
						Toast.makeText(PaySuccessActivity.this.getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						return;
					}
					if ("-1".equals(psinfo.getResultCode())) {
						Toast.makeText(PaySuccessActivity.this.getApplicationContext(), psinfo.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					}
					pslist = (ArrayList<PaySuccessShow>) psinfo.getResultObject();
					// A new adapter is built on every reply, so an empty list still replaces the
					// rows of the previous search before the no-data toast.
					psadapter = new PaySuccessAdapter(PaySuccessActivity.this, pslist);
					paysuccess_list.setScrollListViewAdapter(psadapter);
					paysuccess_list.setMovabaleView(psadapter.mArrayListMovable);
					if (pslist.size() == 0) {
						Toast.makeText(PaySuccessActivity.this.getApplicationContext(), Messages.getStringById(R.string.noData),
								Toast.LENGTH_LONG).show();
					}
					break;
				}
				// A null result means the worker thread caught an exception, and this is reported
				// like a network failure.
				Toast.makeText(PaySuccessActivity.this.getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPaySuccessReset:
			Reset();
			break;
		case R.id.btnPaySuccessSearch:
			// This first date check fails before the debounce, so a rejected click does not move
			// firstClickTime.
			if (!StringUtil.isDateQualified(String.valueOf(etStart_kkrq.getText()), String.valueOf(etEnd_kkrq.getText()))) {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
				return;
			}
			// ignore repeated clicks within two seconds
			long ltmp = System.currentTimeMillis();
			if ((Math.abs(ltmp - firstClickTime)) < 2000) {
				return;
			}
			firstClickTime = ltmp;
			if (StringUtil.isDataJudge(etStart_kkrq.getText().toString(), etEnd_kkrq.getText().toString())) {
				// The dialog is not cancelable, so Back only closes it through this listener on
				// key down. The query thread keeps running and its result is still delivered
				// unless a newer query started.
				DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface arg0, int KeyCode, KeyEvent event) {
						if (KeyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
							dismissDialog();
						}
						return false;
					}
				};
				// The dialog is indeterminate and is saved in myDialog so that dismissDialog can
				// close it from the key listener.
				myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load), true);
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(keyListener);
				// Captured separately so the thread closes its own dialog even if a newer search
				// has replaced myDialog.
				final ProgressDialog waitDialog = myDialog;
				final int seq = ++querySeq;
				new Thread() {
					public void run() {
						ReturnResult infoBean = null;
						try {
							PaySuccessSearchBussiness ps = new PaySuccessSearchBussiness();
							WSUnit info = new WSUnit();
							infoBean = ps.getPaySuccessInfo(String.valueOf(etStart_kkrq.getText()),
									String.valueOf(etEnd_kkrq.getText()), info);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// In finally, so the dialog closes whether the query returns or
							// throws, before the reply is posted.
							waitDialog.dismiss();
						}
						Message message = new Message();
						// Equals the 0x001 case in the handler.
						message.what = 1;
						message.arg1 = seq;
						message.obj = infoBean;
						handler.sendMessage(message);
					}
				}.start();
			} else {
				Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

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
		// Ten column titles. Each gets a default value of 150 and 60, and then the first two
		// widths are overridden to 50 and 180.
		String[] paySuccessTitleMovable =  new String[] { Messages.getStringById(R.string.Pay_Success_number), Messages.getStringById(R.string.Search_ContNo),
				Messages.getStringById(R.string.Search_AppntName), Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem), Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount), Messages.getStringById(R.string.Pay_Success_SuccessDate) };
		for (int i = 0; i < paySuccessTitleMovable.length; i++) {
			lstMember.add(new ListMember(paySuccessTitleMovable[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		paysuccess_list.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		btnStart_kkrq.setOnClickListener(new StartDateButtonOnClickListener());
		btnEnd_kkrq.setOnClickListener(new EndDateButtonOnClickListener());
		btn_psSearch.setOnClickListener(this);
		btn_psReset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Runs once the views exist, so the date fields start filled without any user input.
		setDateTime();
	}

	/**
	 * Only restores the default date range. The table keeps its current rows.
	 */
	public void Reset() {
		setDateTime();
	}

	// start date: first day of the current month, end date: today
	private void setDateTime() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the third month reads as 2 and is stored as 3.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf=new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Changing the day after the fields above were read moves only c to the first of the
		// month, while mDay still holds today.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String ps_startkkrq = sdf.format(c.getTime());
		etStart_kkrq.setText(ps_startkkrq);
		// Joins today's parts as year-month-day without padding, then parses and formats the
		// result with SHORT_DATE_FMT, so the end field uses the same pattern as the start field.
		String ps_endkkrq = StringUtil.getDateByFormat(StringUtil.StringToDate(new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString(),StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		etEnd_kkrq.setText(ps_endkkrq);
	}

	class StartDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if ((Math.abs(ltmp - firstClickTime)) < 2000) {
				return;
			}
			firstClickTime = ltmp;
			// The picker opens at the date in the field and writes back only a value that passes
			// isDateFormat. Anything else leaves the field unchanged.
			new DateWidget(PaySuccessActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etStart_kkrq.setText(Curdate);
					}
				}
			}, etStart_kkrq.getText().toString()).show();
		}

	}

	class EndDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if ((Math.abs(ltmp - firstClickTime)) < 2000) {
				return;
			}
			firstClickTime = ltmp;
			new DateWidget(PaySuccessActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etEnd_kkrq.setText(Curdate);
					}
				}
			}, etEnd_kkrq.getText().toString()).show();
		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_paysuccess);
	}

	public void dismissDialog() {
		// Skips the dismiss while the activity is finishing, and also when no dialog exists or it
		// is already hidden.
		if (!isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the soft keyboard on every touch on this screen, then passes the event on so views
		// still handle it.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = this.getCurrentFocus();
		if (focus != null) {
			inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The activity gets this only when no view used the touch. With nothing focused, the start
	 * date field takes focus so a window token is available for hiding the keyboard.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		View view = getCurrentFocus();
		if (view == null) {
			etStart_kkrq.requestFocus();
			view = etStart_kkrq;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	// the back key is swallowed on this screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
