/*
 * Runs a date-range search for pay-success records and shows the rows in a scrollable table whose
 * first two columns stay fixed. A search click first checks the dates and ignores repeat clicks.
 * It then shows a progress dialog and calls PaySuccessSearchBussiness on a background thread. The
 * thread posts the result to a main-thread handler, tagged with a sequence number; the handler
 * drops stale results and rebuilds the adapter. The date buttons open a picker that writes back
 * into the fields. processLogic and Reset both set the range to the first of the current month
 * through today.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.PaySuccessAdapter;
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
	private EditText etStart_kkrq;
	private EditText etEnd_kkrq;
	private Button btnStart_kkrq;
	private Button btnEnd_kkrq;
	private Button btn_psSearch;
	private Button btn_psReset;
	private ScrollListView paysuccess_list;
	private PaySuccessAdapter psadapter;
	private ArrayList<PaySuccessShow> pslist;
	private int mYear;
	private int mMonth;
	private int mDay;
	private ProgressDialog myDialog;
	/**
	 * Raised once per started query; the handler shows a result only if its tag still equals this
	 * value, so a slow earlier query cannot overwrite a newer one.
	 */
	private int querySeq;
	/**
	 * Shared by the search button and both date buttons, so a click on any of them blocks all
	 * three for two seconds.
	 */
	private long firstClickTime;// 第一次点击的时间
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnPaySuccessReset:
            Reset();
            break;
        case R.id.btnPaySuccessSearch:
        	//检测开始时间、结束时间是否合规
        	if (!StringUtil.isDateQualified(String.valueOf(etStart_kkrq.getText()), String.valueOf(etEnd_kkrq.getText()))) {
        		Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
                        Toast.LENGTH_SHORT).show();
        		return;
        	}
        	
        	//连续点击查询一次有效
        	long ltmp = System.currentTimeMillis();
    		// The throttle runs after the date-order check but before isDataJudge. A click that
    		// fails isDataJudge still uses up the window. For example, a failed click at 1000 ms
    		// makes a retry at 2500 ms return silently, since 1500 < 2000.
    		if (Math.abs(ltmp - firstClickTime) < 2000) 
    			return;
    		firstClickTime = ltmp;

    		//检测开始时间、结束时间数据校验
        	if(StringUtil.isDataJudge(etStart_kkrq.getText().toString(), etEnd_kkrq.getText().toString())==false){
        		Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
        		return;
        	}
        	
        	// Touch cannot cancel the dialog; only Back closes it, through onKeyListener.
        	myDialog = ProgressDialog.show(PaySuccessActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
					Messages.getStringById(R.string.public_load), true);
			myDialog.setCancelable(false);
			myDialog.setOnKeyListener(onKeyListener);
			// Copied into a final local because a later search replaces myDialog. This thread then
			// closes only the dialog it opened.
			final ProgressDialog waitDialog = myDialog;
			final int seq = ++querySeq;
			new Thread() {
				public void run() {
					// Stays null if the call throws, and the handler reports null as a network
					// exception.
					ReturnResult result = null;
					try {
						PaySuccessSearchBussiness ps = new PaySuccessSearchBussiness();
						WSUnit info = new WSUnit();
						result = ps.getPaySuccessInfo(
								String.valueOf(etStart_kkrq.getText()), 
								String.valueOf(etEnd_kkrq.getText()), info);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs in finally so the dialog closes even when the query fails.
						waitDialog.dismiss();
					}
					// The result is posted even after the user dismisses the dialog with Back; the
					// handler shows it unless a newer query started.
					Message message = new Message();
					message.what = 1;
					message.arg1 = seq;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();

            break;
        default:
            break;
        }

    }
	protected void findViewById() {
	 	etStart_kkrq = (EditText) findViewById(R.id.etps_start_kkrq);
		etEnd_kkrq = (EditText) findViewById(R.id.etps_end_kkrq);
		btnStart_kkrq = (Button) findViewById(R.id.btnps_start_kkrq);
		btnEnd_kkrq = (Button) findViewById(R.id.btnps_end_kkrq);
		btn_psSearch = (Button) findViewById(R.id.btnPaySuccessSearch);
		btn_psReset = (Button) findViewById(R.id.btnPaySuccessReset);
		paysuccess_list = (ScrollListView)this.findViewById(R.id.paysuccess_list);
		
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
			// Ten headers are added; columns 0 and 1 are then resized to 50 and 180 and form the
			// two fixed columns set below.
			lstMember.add(new ListMember(paySuccessTitleMovable[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		// 设置表头和列宽，第二个参数为固定列的个数
		paysuccess_list.setMembers(lstMember, 2);
	}
	
	/*
	 * 结果反馈
	 */
	 private Handler handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Results whose tag is older than the latest query are dropped without any
					// toast.
					if (msg.arg1 != querySeq)
						break;
					ReturnResult retMsg = (ReturnResult) msg.obj;
					if (retMsg != null) {
						// Code -2 shows a generic network message and -1 shows the server's own
						// message. Any other code is treated as success and must carry a list.
						if ("-2".equals(retMsg.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException),
									Toast.LENGTH_LONG).show();
						} else if ("-1".equals(retMsg.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									retMsg.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else {
							// An empty list still replaces the adapter, which clears rows from an
							// earlier search before the no-data toast appears.
							pslist = (ArrayList<PaySuccessShow>) retMsg.getResultObject();
							psadapter = new PaySuccessAdapter(PaySuccessActivity.this, pslist);
							paysuccess_list.setScrollListViewAdapter(psadapter);
							// Hands the adapter's movable column views to the list, and
							// initMovableHead then rebuilds the scrolling header to match.
							paysuccess_list.setMovabaleView(psadapter.mArrayListMovable);
							paysuccess_list.initMovableHead();
							if(pslist.size() == 0){
								Toast.makeText(getApplicationContext(),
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
			};
		};
		
	protected void setListener() {
		btnStart_kkrq.setOnClickListener(new StartDateButtonOnClickListener());
		btnEnd_kkrq.setOnClickListener(new EndDateButtonOnClickListener());
		btn_psSearch.setOnClickListener(this);
        btn_psReset.setOnClickListener(this);
	}

	protected void processLogic() {
		setDateTime();
	}
	public void Reset() {
		setDateTime();
	}

    /**
     * 设置日期：开始日期为当月1日，结束日期为当天
     */
    private void setDateTime() {
        // Today's year, month and day are read before the calendar is moved to day 1, so mDay
        // keeps today rather than 1.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to get the month number used in the end-date
        // string.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        
        SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
        c.set(Calendar.DAY_OF_MONTH, 1);//当月1日
        String ps_startkkrq = sdf.format(c.getTime());
        
        etStart_kkrq.setText(ps_startkkrq);
		
		// The string is built without zero padding. Parsing it and formatting it again with
		// SHORT_DATE_FMT yields an end date in the same format as the start date.
		String end_date = new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
		String ps_endkkrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etEnd_kkrq.setText(ps_endkkrq);
    }
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_paysuccess);
	}
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Returns false afterwards so the key event is still reported as unhandled.
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * 关闭进度对话框
	 */
	public void dismissDialog() {
		// Skips dismissal while the activity is finishing, and does nothing if no dialog exists or
		// it is already hidden.
		if (!this.isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}

		}
	}

	// 这里重写了BaseActivity的dispatchTouchEvent()，否则点击EditText控件外区域时无法使输入键盘消失
	//  主要通过view.getWindowToken();如果view没有自己的window token则，返回null
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Hides the keyboard on every touch anywhere in the window before normal dispatch runs.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		if (focused != null) {
			imm.hideSoftInputFromWindow(focused.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		return super.dispatchTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		// With no focused view there is no window token to pass. Focusing the start field supplies
		// one and keeps the keyboard closed.
		if (v == null) {// 设置EditText首次获取焦点时输入键盘不需要弹出，etStart_kkrq是第一个获取焦点的EditText
			etStart_kkrq.requestFocus();
			v = etStart_kkrq;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 捕获Back按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips super.onKeyDown and returns false; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 设置监听事件
	class StartDateButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 连续点击事件
			long ltmp2 = System.currentTimeMillis();
			// Uses the same firstClickTime as search, so opening a picker also delays the next
			// search click by two seconds.
			if (Math.abs(ltmp2 - firstClickTime) < 2000)
				return;
			firstClickTime = ltmp2;
			// The picker opens on the field's current text. Its choice is written back only if it
			// parses as SHORT_DATE_FMT, so other values leave the field unchanged.
			new DateWidget(PaySuccessActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)) {
						etStart_kkrq.setText(Curdate);
					}
				}
			}, etStart_kkrq.getText().toString()).show();
		}

	}

	class EndDateButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// 连续点击事件
			long ltmp2 = System.currentTimeMillis();
			if (Math.abs(ltmp2 - firstClickTime) < 2000)
				return;
			firstClickTime = ltmp2;
			// Same as the start picker, but reads and writes the end-date field and shares the
			// same click window.
			new DateWidget(PaySuccessActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)) {
						etEnd_kkrq.setText(Curdate);
					}
				}
			}, etEnd_kkrq.getText().toString()).show();
		}
	}
}
