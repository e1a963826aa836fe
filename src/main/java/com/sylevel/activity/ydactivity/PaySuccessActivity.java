/*
 * Shows pay-success records for a date range chosen by the user, in a scrollable list with movable
 * columns. The date fields are first filled with the first day of the current month and today.
 * Search checks the dates, ignores repeat clicks, shows a blocking progress dialog and runs
 * PaySuccessSearchBussiness on a new thread. The thread posts its result, tagged with a sequence
 * number, to the handler, which rebuilds the list adapter. The view fields must be bound in
 * findViewById before processLogic runs, because setDateTime writes to the date fields.
 */
package com.sylevel.activity.ydactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.sylevel.adapter.ydadapter.PaySuccessAdapter;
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

public class PaySuccessActivity extends BaseActivity{
	
private ScrollListView paysuccess_list;
	
	private EditText etStart_kkrq,etEnd_kkrq;
	private Button btnStart_kkrq, btnEnd_kkrq;
	
	private Button btn_psReset;
	private Button btn_psSearch;
	
	private int mYear;
	private int mMonth;
	private int mDay;
	
	private  ProgressDialog myDialog = null;
	/**
	 * Incremented for each search that starts; the handler drops any reply whose tag differs, so
	 * after searches 1 and 2 a late reply for 1 is ignored.
	 */
	private int querySeq;
	private PaySuccessAdapter psadapter;
	
	/**
	 * Shared by the search button and both date buttons, so a click on any of them within 2000 ms
	 * of another accepted click is ignored.
	 */
	private long firstClickTime;
	private ArrayList<PaySuccessShow> pslist;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Handles only what == 1; a null result or code "-2" shows the network message, "-1" shows
		// the server's message, and any other code is taken as a list of rows.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 != querySeq)
					break;
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else {
						if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else {
		                	// A new adapter is built for every reply, and its movable views are
		                	// handed to the list before the head is rebuilt.
		                	pslist = (ArrayList<PaySuccessShow>)result.getResultObject();
							psadapter = new PaySuccessAdapter(PaySuccessActivity.this, pslist);
							paysuccess_list.setScrollListViewAdapter(psadapter);
					        paysuccess_list.setMovabaleView(psadapter.mArrayListMovable);
							paysuccess_list.initMovableHead();

							// An empty list still replaces the adapter, so old rows are cleared
							// before the no-data toast appears.
							if (pslist.size() == 0) {
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
							}
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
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
			long ltmp;
			// Both date checks that lead to a break before the throttle leave firstClickTime
			// unchanged, so correcting the dates allows an immediate retry.
			if(!StringUtil.isDateQualified(String.valueOf(etStart_kkrq.getText()), String.valueOf(etEnd_kkrq.getText()))){
				Toast.makeText(context,Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
				break;
			}else{
				ltmp = System.currentTimeMillis();
				// Math.abs also rejects clicks if the clock moved backwards by less than 2000 ms.
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					break;
				}
				firstClickTime = ltmp;
			}		
			
			// This check runs after firstClickTime is updated, so a rejected range still blocks
			// the next search for 2 seconds.
			if (!StringUtil.isDataJudge(etStart_kkrq.getText().toString(), etEnd_kkrq.getText().toString())) {
				Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
				break;
			}
			// The dialog is not cancelable; the back key is handled by onKeyListener, which
			// dismisses it.
			myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load),true);
			myDialog.setCancelable(false);
			myDialog.setOnKeyListener(onKeyListener);
			final ProgressDialog waitDialog = myDialog;
			// Incremented on the UI thread before the worker starts, so this search's tag is
			// always the newest.
			final int seq = ++querySeq;
			new Thread() {

				@Override
				public void run() {
					ReturnResult result = null;
					try {
						// Any exception from the query leaves result null, which the handler
						// reports as a network error; the finally block dismisses the dialog
						// whether or not the call throws.
						try {
							PaySuccessSearchBussiness ps = new PaySuccessSearchBussiness();
							WSUnit info = new WSUnit();
							// The dates are read from the fields when the thread runs, not when
							// the button was clicked.
							result = ps.getPaySuccessInfo(String.valueOf(etStart_kkrq.getText()),String.valueOf(etEnd_kkrq.getText()), info);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} finally {
						waitDialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.arg1 = seq;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			break;
		}
	}

	

	@Override
	protected void findViewById() {
		
		etStart_kkrq =(EditText) findViewById(R.id.etps_start_kkrq);
		etEnd_kkrq =(EditText) findViewById(R.id.etps_end_kkrq);
				
		btnStart_kkrq = (Button) findViewById(R.id.btnps_start_kkrq);
		btnEnd_kkrq = ((Button) findViewById(R.id.btnps_end_kkrq));
		
		btn_psSearch = (Button) findViewById(R.id.btnPaySuccessSearch);
		
		btn_psReset = (Button) findViewById(R.id.btnPaySuccessReset);
		
		paysuccess_list = (ScrollListView) findViewById(R.id.paysuccess_list);
		// Ten column titles each get a ListMember with 150 and 60; the first two widths are then
		// set to 50 and 180.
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
			Messages.getStringById(R.string.Pay_Success_SuccessDate)};
	    for (int i = 0; i < paySuccessTitleMovable.length; i++) {
	        lstMember.add(new ListMember(paySuccessTitleMovable[i], 150, 60));
	      }
	    lstMember.get(0).setWidth(50);//序号
	    lstMember.get(1).setWidth(180);//保险合同号
	      
	    this.paysuccess_list.setMembers(lstMember, 2);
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
		setDateTime();
	}

	public void Reset() {
		setDateTime();
	}

	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); //获取当前年份
		// Calendar.MONTH counts from zero, so one is added; for the third month it is 2, stored as
		// 3.
		mMonth = c.get(Calendar.MONTH)+1;//获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
		
		SimpleDateFormat sdf=new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// This must come after mDay is read, because it moves the same calendar to day 1 of the
		// month for the start date.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String ps_startkkrq = sdf.format(c.getTime());
		etStart_kkrq.setText(ps_startkkrq);
		
		//当前时间
		String end_date = new StringBuilder().append(mYear).append("-").append((mMonth)).append("-").append((mDay)).toString();
		// The unpadded year-month-day string is parsed and formatted again with SHORT_DATE_FMT, so
		// the end date has the same format as the start date.
		String ps_endkkrq  = StringUtil.getDateByFormat(StringUtil.StringToDate( end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etEnd_kkrq.setText(ps_endkkrq);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_paysuccess);
	}
	
	
	public void dismissDialog() {
		// Skips dismissal while the activity is finishing or when there is no dialog showing.
		if (!this.isFinishing()) {
			if (null != myDialog && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
	
	 //触摸时隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		// Hides the soft keyboard on every touch, then lets normal dispatch continue.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super .dispatchTouchEvent(event);
	}
	
	
	public boolean onTouchEvent(MotionEvent event) {
		View view = getCurrentFocus();
		// With nothing focused, the start date field gets focus so that there is a window token to
		// hide the keyboard from.
		if (view == null) {
			etStart_kkrq.requestFocus();
			view = etStart_kkrq;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the key-down of back dismisses; returning false still lets the dialog handle
			// the key itself.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back presses return false without reaching super, so they are not passed on to the
			// base handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Opens a DateWidget seeded with the current end date, and writes back only a picked value
	 * that matches SHORT_DATE_FMT; it uses the same 2-second throttle as search.
	 */
	class EndDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000) {
				return;
			}
			firstClickTime = ltmp;
			
			new DateWidget(PaySuccessActivity.this, new DateInterface(){

				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
							etEnd_kkrq.setText(Curdate);
					}
				}, etEnd_kkrq.getText().toString()).show();
			}
	}
	/**
	 * Same as the end date listener, but reads and sets the start date field.
	 */
	class StartDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000) {
				return;
			}
			firstClickTime = ltmp;
			new DateWidget(PaySuccessActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
							etStart_kkrq.setText(Curdate);
					}

			},etStart_kkrq.getText().toString()).show();
		}
	}
}
