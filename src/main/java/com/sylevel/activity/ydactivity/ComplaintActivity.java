/*
 * Android screen that looks up complaint records for a date range and the number typed into bdh,
 * and shows them in a scrolling table. A click on search checks the input, shows a progress dialog
 * that cannot be cancelled, and gives the request a new token in isflag. It then starts MyThread,
 * which calls getTSinfo off the main thread. The thread posts the result to the handler only if
 * isflag still holds its token, so only the latest search is shown. The search inputs are stored
 * in the startTime, endTime and BDH fields, which the worker thread reads after search() sets
 * them.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.ComplaintAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.dao.entity.gyentity.cxbk.ComplaintEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplaintActivity  extends BaseActivity {
	private EditText etStart, etEnd, bdh;

	private ScrollListView scrollListView;
	private String startTime = "";
	private String endTime = "";
	private String BDH="";

	private Button btnStart, btnEnd, btnReset, btnSearch;
	/**
	 * Both date buttons share this timestamp, so any two date-picker clicks less than 1000 ms
	 * apart open only one picker, even across buttons.
	 */
	private long firstClickTime;
	private ProgressDialog dialog;
	private ComplaintAdapter adapter;
	/**
	 * Request token for the newest search; MyThread compares it with its own copy to drop results
	 * from older searches.
	 */
	private String isflag;
	private MyThread mythread;
    List<ComplaintEntity> tsList = new ArrayList<ComplaintEntity>();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnstart:
			timeStart();
			break;
		case R.id.btnend:
			timeEnd();
			break;
		case R.id.btngytsReset:
			reset();
			break;
		case R.id.btngytsSearch:
			search();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens DateWidget preset with etStart's current text, and writes the picked value back only
	 * if it matches StringUtil.SHORT_DATE_FMT.
	 */
	private void timeStart() {
		long secondClickTime = System.currentTimeMillis();
		if (Math.abs(secondClickTime - firstClickTime) >= 1000) {
			firstClickTime = secondClickTime;
			new DateWidget(this, new DateInterface() {
				@Override
				public void setDateOnclick(String curDate) {
					if (StringUtil.isDateFormat(curDate,
							StringUtil.SHORT_DATE_FMT)) {
						etStart.setText(curDate);
					}
				}
			}, etStart.getText().toString())
					.show();
		}
	}

	/**
	 * Same as timeStart but for etEnd, sharing the same debounce timestamp.
	 */
	private void timeEnd() {
		long secondClickTime = System.currentTimeMillis();
		if (Math.abs(secondClickTime - firstClickTime) >= 1000) {
			firstClickTime = secondClickTime;
			new DateWidget(this, new DateInterface() {
				@Override
				public void setDateOnclick(String curDate) {
					if (StringUtil.isDateFormat(curDate,
							StringUtil.SHORT_DATE_FMT)) {
						etEnd.setText(curDate);
					}
				}
			}, etEnd.getText().toString()).show();
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.complaint);
	}

	@Override
	protected void findViewById() {
		etStart = (EditText) findViewById(R.id.etgytsstart);
		etEnd = (EditText) findViewById(R.id.etgytsend);
		btnStart = (Button) findViewById(R.id.btnstart);
		btnEnd = (Button) findViewById(R.id.btnend);
		bdh = (EditText) findViewById(R.id.etgybdh);
		btnReset = (Button) findViewById(R.id.btngytsReset);
		btnSearch = (Button) findViewById(R.id.btngytsSearch);
		scrollListView = (ScrollListView) findViewById(R.id.gytsscrollListView);

		// Builds 16 column headers, each 160 by 40; the first column is then widened to 200.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = { "保单号", "投保人", "主险险种", "主险保额", "保费合计", "交费对应日",
				"交费期限", "已交次数", "投诉日期", "投诉内容", "投诉人姓名", "投诉人性别", "投诉人类别", "投诉人手机好",
				"结案日期", "受理意见" };
		int nCustMovableLen = mCustMovableStr.length;

		for (int i = 0; i < nCustMovableLen; i++) {

			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
			lstMember.get(0).setWidth(200);
		scrollListView.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		btnStart.setOnClickListener(this);
		btnEnd.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		setDate();
	}

	/**
	 * Restores the default dates and clears bdh; the table keeps its rows.
	 */
	private void reset() {
		setDate();
		bdh.setText("");
	}

	/**
	 * The start date comes from StringUtil.getCurrentOne and the end date is today's date as
	 * yyyy-MM-dd.
	 */
	private void setDate() {
		String rqStart = StringUtil.getCurrentOne();
		String rqEnd = StringUtil.getDateByFormat("yyyy-MM-dd");

		etStart.setText(rqStart);
		etEnd.setText(rqEnd);
	}
	
	/**
	 * 检查录入的保单号是否合法
	 * @return
	 *        === true表示合法
	 */
	private boolean checkInputDate(){
		boolean flag = false;
		String sContNo = SrxUtil.checkStrLegitimacy(bdh.getText().toString(), 90);
		// Only a return of "1" counts as invalid and shows a toast; any other return lets the
		// search go on.
		if("1".equals(sContNo)){
			Toast.makeText(this, Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
		}else{
			flag = true;
		}
		return flag;
	}

	private void search() {
		// The values are copied into fields because the worker thread reads the fields, not the
		// views.
		startTime = etStart.getText().toString();
		endTime = etEnd.getText().toString();
		BDH=bdh.getText().toString();
		// If either date check fails, no dialog or thread is started from here.
		if (StringUtil.isDateQualified(startTime,
				endTime)
				&& StringUtil.isDataJudge(startTime, endTime)) {
			if(checkInputDate()){
				
				dialog = new ProgressDialog(this);
				dialog.setTitle(R.string.Finadiagnosis_Education_TS);
				dialog.setMessage(Messages
						.getStringById(R.string.Finadiagnosis_Education_JZZ));

				// The back key cannot cancel the dialog; onKeyListener dismisses it on back-down
				// instead.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);//触摸屏幕不消失
				dialog.onStart();
				dialog.show();
				dialog.setOnKeyListener(onKeyListener);
				Date dt= new Date();
				SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Each search gets a new token made of the formatted time plus System.nanoTime.
				isflag =simp.format(dt) + "-" + System.nanoTime();
				mythread = new MyThread();
				mythread.start();
			}
		}
	}

	/**
	 * Back-down only closes the dialog; the running thread is not stopped, and its result is still
	 * shown if its token is still current. Returning false leaves the event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

	public boolean onKey(DialogInterface dialog, int keyCode,
	KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK
	&& event.getAction() == KeyEvent.ACTION_DOWN) {
		dismissDialog();
	}
	return false;
	}

	};


	/**
	 * Returns false for every key and action, and super.onKeyDown is not called.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK
	&& event.getAction() == KeyEvent.ACTION_DOWN) {

	return false;
	}
	return false;
	}

	public void dismissDialog() {
		// Skips dismissing once the activity is finishing, and also when no dialog exists or it is
		// already hidden.
		if (!this.isFinishing())
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
	}
	
	class MyThread extends Thread{
		/**
		 * Captured when the thread is built, so the finally block closes this search's dialog even
		 * after a later search has replaced the dialog field.
		 */
		private final ProgressDialog tdialog = dialog;
		@Override
		public void run() {
			// Gives the worker thread its own Looper; loop() is never called, so the thread ends
			// when run returns.
			Looper.prepare();
			String	tflag = isflag;
			try {
			WSUnit info = new WSUnit();
			BDSearchBussiness bdSearch = new BDSearchBussiness();
			ReturnResult result = null;
			  result = bdSearch.getTSinfo(startTime, endTime,BDH, info);
				// The token is compared after the query returns; a newer search will have changed
				// isflag, and this result is then dropped.
				if(isflag.equals(tflag)){
				Message mess = new Message();
				mess.what = 1;
				mess.obj = result;
				handler.sendMessage(mess);
				}
				
			} catch (Exception e) {
				if(isflag.equals(tflag)){
				Message mess = new Message();
				mess.what = 1;
				// Any exception is sent as a "-9" result carrying the exception message, and the
				// handler shows that message.
				mess.obj = new ReturnResult("-9", e.getMessage(), null);
				handler.sendMessage(mess);
				}
			}finally{
				// Runs on success and on exception, so this search's progress dialog is always closed
				// once the query ends, including for dropped stale results.
				tdialog.dismiss();
			}
		}
		
	}
	
	/**
	 * The handler is created when the activity is constructed, so handleMessage runs on the main
	 * thread and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult rst = (ReturnResult) msg.obj;
				// Codes "-1" and "-9" show the server or exception message, "-2" shows a fixed
				// string resource, and "0" refreshes the table. The handler ignores every other
				// code.
				if ("-1".equals(rst.ResultCode) || "-9".equals(rst.ResultCode)) {
					Toast.makeText(ComplaintActivity.this,
							rst.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(rst.ResultCode)) {
					Toast.makeText(ComplaintActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(rst.ResultCode)) {
					if (tsList != null) {
						// The old rows are cleared first; a new adapter is built only when the
						// result carries a non-null object.
						tsList.clear();
					}
					if (rst.getResultObject() != null) {
						// The result object is cast to a ComplaintEntity list and replaces tsList,
						// which the new adapter then uses.
						tsList = (ArrayList<ComplaintEntity>) rst.getResultObject();
						adapter = new ComplaintAdapter(tsList, ComplaintActivity.this);
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					}
				}
				break;
			default:
				break;
			}
		};
	};

}
