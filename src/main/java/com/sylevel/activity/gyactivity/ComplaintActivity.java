/*
 * Shows a landscape screen where the user picks a start and end date and may enter a policy
 * number, then looks up complaint records for them and lists them in a horizontally scrolling
 * table. A search validates the inputs, copies them into fields, shows a blocking progress dialog
 * and starts a MyThread that calls BDSearchBussiness.getTSinfo. The worker hands its ReturnResult
 * to the main-thread handler, which shows an error toast or rebuilds the table adapter. A
 * per-search token in isflag lets the worker drop results from a search that a newer one has
 * replaced.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.ComplaintAdapter;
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

public class ComplaintActivity extends BaseActivity{
	
	private ProgressDialog dialog;
	private EditText etStart,etEnd;
	private Button btnStart, btnEnd,btnReset,btnSearch;
	private EditText bdh;
	private ScrollListView scrollListView;
	private ComplaintAdapter adapter;
	/**
	 * Shared by both date buttons, so one 1000 ms debounce window covers them together.
	 */
	private long firstClickTime;
	/**
	 * Copied from the inputs in search() and read later by MyThread on its own thread.
	 */
	private String startTime="", endTime="",BDH="";
	List<ComplaintEntity> tsList=new ArrayList<ComplaintEntity>();
	private MyThread mythread;
	/**
	 * Set by each search and compared by the worker afterwards, so only the newest search can post
	 * its result.
	 */
	private String isflag;

	@Override
	public void onClick(View view) {		
		switch (view.getId()) {
		case R.id.btnstart://开始时间
			timeStart();
			break;
		case R.id.btnend://结束时间
			timeEnd();
			break;
		case R.id.btngytsReset://重置
			reset();
			break;
		case R.id.btngytsSearch://查询
			search();
			break;		
		default:
			break;
		}
	}
	//开始时间
	private void timeStart() {
		long currentTime = System.currentTimeMillis();
		// Example: tapping start at 5000 ms and end at 5600 ms opens only the first picker,
		// because 600 is under 1000.
		if (Math.abs(currentTime - firstClickTime) >= 1000) {
			firstClickTime = currentTime;		
			new DateWidget(ComplaintActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					// A picked value that fails the short date format leaves the field unchanged.
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etStart.setText(Curdate);
					}
				}
			},etStart.getText().toString()).show();
		}
	}
	// 结束时间
	private void timeEnd() {		
		long currentTime = System.currentTimeMillis();
		if (Math.abs(currentTime - firstClickTime) >= 1000) {
			firstClickTime = currentTime;		
			new DateWidget(ComplaintActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etEnd.setText(Curdate);
					}
				}
			},etEnd.getText().toString()).show();
		}	
	}
	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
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
		List<ListMember> lstMember=new ArrayList<ListMember>();
		// Sixteen column headers, each 160 wide and 40 high; the first is widened to 200 below.
		String[] mCustMovableStr={"保单号","投保人","主险险种","主险保额","保费合计","交费对应日","交费期限","已交次数","投诉日期","投诉内容",
				"投诉人姓名","投诉人性别","投诉人类别","投诉人手机好","结案日期","受理意见"};
		for(int i=0;i<mCustMovableStr.length;i++){
			lstMember.add(new ListMember(mCustMovableStr[i], 160,40));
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
	private void reset() {
		setDate();
		bdh.setText("");
	}
	/**
	 * Runs on start and on reset; the end date is today in yyyy-MM-dd.
	 */
	private void setDate(){
		String rqStart = StringUtil.getCurrentOne();	
		String rqEnd= StringUtil.getDateByFormat("yyyy-MM-dd");
		etStart.setText(rqStart);
		etEnd.setText(rqEnd);	
	}
	private boolean checkInputDate() {
		boolean valid = false;
		// 验证保单号是否含有特殊字符
		String sContNo = SrxUtil.checkStrLegitimacy(bdh.getText().toString(), 90);
		// A result of "1" counts as illegal input and shows a toast; any other result passes.
		if ("1".equals(sContNo)) {
			Toast.makeText(ComplaintActivity.this,Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled. Code "-1" shows the returned message, "-2" shows a fixed
			// string resource, "0" rebuilds the table, and any other code is ignored.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult)msg.obj;
				if ("-1".equals(result.ResultCode)) {// 请求失败
					Toast.makeText(ComplaintActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(ComplaintActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if ("0".equals(result.ResultCode)) {
					if (tsList != null) {
						tsList.clear();
					}
					// A success with a null result object leaves the old adapter in place.
					if(result.getResultObject() != null){
						tsList = (ArrayList<ComplaintEntity>)result.getResultObject();
						adapter = new ComplaintAdapter(tsList,ComplaintActivity.this);
						scrollListView.setScrollListViewAdapter(adapter);			
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					}
				}	
				break;
			}
		}
	};
	/**
	 * Checks run in order: date range, date comparison, then the policy number; the first failure
	 * returns without a dialog or a thread.
	 */
	private void search() {
		startTime = etStart.getText().toString();
		endTime =  etEnd.getText().toString();
		BDH = bdh.getText().toString();
		if (!StringUtil.isDateQualified(String.valueOf(startTime),String.valueOf(endTime))) {
			return;
		}else{
			if(!StringUtil.isDataJudge(startTime, endTime)){
				return;
			}
			if (!this.checkInputDate()) {
				return;
			}
			// A new dialog is made for each search, and the MyThread built below captures this
			// one.
			dialog = new ProgressDialog(ComplaintActivity.this);
			dialog.setTitle(R.string.Finadiagnosis_Education_TS);
			dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
			dialog.setCancelable(false);/** 设置点击 ProgressDialog 外部或按返回键，ProgressDialog 不会被关闭 */
			dialog.setCanceledOnTouchOutside(false);
			dialog.onStart();
			
			dialog.show();
			dialog.setOnKeyListener(onKeyListener);
			// The nanoTime suffix keeps two searches started in the same second apart.
			Date dt=new Date();
   		 	SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   		 	isflag=simp.format(dt) + "-" + System.nanoTime();
			mythread = new MyThread();
			mythread.start();
			
		}
	
	}
	/**
	 * 按返回键时关闭加载对话框
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back dismisses only the dialog. The query keeps running, and its result is still
			// shown if no newer search has started. Returning false leaves the key event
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
		    
		    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		    }
		    return false;
	 }
	   public void dismissDialog() {
			// Skips dismissal while the activity is finishing.
			if (!this.isFinishing()) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
	   }
	class MyThread extends Thread{
		/**
		 * Captured when search() builds the thread, so this worker dismisses its own dialog and
		 * not one from a later search.
		 */
		private final ProgressDialog tdialog = dialog;
    
		@Override
		public void run() {
			Looper.prepare();
			// Example: search A sets token X and starts; search B sets Y before A returns; A sees
			// X differs from Y and drops its result.
			String tflag = isflag;
			try {
				WSUnit info = new WSUnit();
				BDSearchBussiness bdSearch = new BDSearchBussiness();
				ReturnResult result = bdSearch.getTSinfo(startTime, endTime,BDH,info);	
				if(isflag.equals(tflag)){
					Message mess = new Message();
             		mess.what = 1;
             		mess.obj = result;
                	handler.sendMessage(mess);  
				}
				
			} catch (Exception ex) {
				// Any exception becomes a "-1" result carrying the exception message, which the
				// handler shows as a toast.
				ReturnResult err = new ReturnResult("-1", ex.getMessage(), null);
				if(isflag.equals(tflag)){
					handler.obtainMessage(1, err).sendToTarget();
				}
			} finally {
				// Runs whether or not a result was posted, so the dialog never stays open after
				// the call ends.
				tdialog.dismiss();
			}
		}
		
	}
}
