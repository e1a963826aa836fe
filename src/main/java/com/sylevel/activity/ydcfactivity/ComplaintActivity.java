/*
 * A landscape screen that looks up complaint records by date range and policy number and shows
 * them in a horizontally scrolling table. The buttons route through onClick. search validates the
 * fields, shows a modal progress dialog and starts MyThread. MyThread runs
 * BDSearchBussiness.getTSinfo off the UI thread and posts a ReturnResult to handler, which shows a
 * toast for an error code or rebuilds the table adapter. The query inputs and the isflag stamp are
 * fields written by search and read by the worker thread.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.ComplaintAdapter;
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

public class ComplaintActivity extends BaseActivity {
	private EditText etStart,etEnd,bdh;
	private Button btnStart,btnEnd,btnReset,btnSearch;
	private ScrollListView scrollListView;
	/** 点击按钮的时间 **/
	private long firstClickTime;
	private ProgressDialog dialog;
	private String startTime="";
	private String endTime="";
	private String BDH="";
	private MyThread mythread;
	/**
	 * Stamp of the latest search; each MyThread compares it with its own copy before posting a
	 * result.
	 */
	private String isflag;
	private ComplaintAdapter adapter;
	/**
	 * Rows shown in the table; replaced wholesale by the list from each successful result.
	 */
	List<ComplaintEntity> tsList = new ArrayList<ComplaintEntity>();

	@Override
	public void onClick(View arg0) {


		switch(arg0.getId()){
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
		}

	}
	/**
	 * 始开时间选择框
	 */
	private void timeStart() {
		long ltmp = System.currentTimeMillis();
		// firstClickTime is shared by both date buttons, so any second tap within one second is
		// ignored. For example, start at 5000 ms and end at 5600 ms gives a gap of 600, below
		// 1000, so the end picker stays closed.
		if (Math.abs(ltmp - firstClickTime) >= 1000L) {
			firstClickTime = ltmp;
			new DateWidget(this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					// The picker opens on the field's current text, and a picked value is written
					// back only if it parses in the short date format.
					if (StringUtil.isDateFormat(Curdate,
					StringUtil.SHORT_DATE_FMT)) {
						etStart.setText(Curdate);
					}

				}
			}, etStart.getText().toString()).show();
		}
	}

	private void timeEnd(){
		long ltmp=System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) >= 1000L) {
			firstClickTime=ltmp;
			new DateWidget(this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if(StringUtil.isDateFormat(Curdate,
							StringUtil.SHORT_DATE_FMT)){
						etEnd.setText(Curdate);
					}

				}
			},etEnd.getText().toString()).show();

		}
	}
	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.complaint);

	}

	@Override
	protected void findViewById() {
		etStart =(EditText)findViewById(R.id.etgytsstart);
		etEnd = (EditText)findViewById(R.id.etgytsend);
		btnStart = (Button)findViewById(R.id.btnstart);
		btnEnd = (Button)findViewById(R.id.btnend);
		bdh = (EditText)findViewById(R.id.etgybdh);
		btnReset =(Button)findViewById(R.id.btngytsReset);
		btnSearch=(Button)findViewById(R.id.btngytsSearch);

		scrollListView = (ScrollListView) findViewById(R.id.gytsscrollListView);

		List<ListMember> lstMember=new ArrayList<ListMember>();
		String[] mCustMovableStr = { "保单号", "投保人", "主险险种", "主险保额",
				"保费合计",  "交费对应日", "交费期限", "已交次数","投诉日期", "投诉内容", "投诉人姓名", "投诉人性别", "投诉人类别", "投诉人手机好","结案日期","受理意见"};
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		// Every column starts 160 wide and 40 high; the first column, the policy number, is
		// widened to 200.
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
	 * Restores the default date range from setDate and clears the policy number; the table is left
	 * as it is.
	 */
	private void reset(){
		setDate();

		bdh.setText("");
	}


	/**
	 * 设置日期
	 */
	private void setDate() {
		String rqStart = StringUtil.getCurrentOne();
		String rqEnd = StringUtil.getDateByFormat("yyyy-MM-dd");
		etStart.setText(rqStart);
		etEnd.setText(rqEnd);

	}

	private boolean checkInputDate() {
		String sContNo = bdh.getText().toString();
		sContNo = SrxUtil.checkStrLegitimacy(sContNo, 90);

		// A return of "1" from checkStrLegitimacy marks the policy number as invalid; any other
		// return lets the search go on.
		if ("1".equals(sContNo)) {
			// 保单号校验不通过
			Toast.makeText(
					this,
					Messages.getStringById(
							R.string.public_contno_intszf),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;

	}





	private void search(){
		startTime = etStart.getText().toString();
		endTime = etEnd.getText().toString();
		BDH = bdh.getText().toString();
		// The search is abandoned if the dates fail either StringUtil check; this method shows no
		// message for that case itself.
		if (!(StringUtil.isDateQualified(String.valueOf(startTime),
				String.valueOf(endTime)) &&
				StringUtil.isDataJudge(startTime, endTime))) {
			return ;
		}
		if (!checkInputDate()) {
			return ;
		}
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// The dialog cannot be cancelled by a touch or by the usual cancel path; onKeyListener is
		// what closes it on Back.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		//返回键关闭对话框
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The stamp is the current time to the second, a dash, and System.nanoTime().
		isflag = simp.format(dt) + "-" + System.nanoTime();
		mythread = new MyThread();
		mythread.start();
	}

	class MyThread extends Thread{
		/**
		 * Bound when the thread object is built, so this thread dismisses its own dialog even
		 * after a newer search has replaced the dialog field.
		 */
		private final ProgressDialog myDialog = dialog;
		public void run(){
			// Gives the worker thread its own message queue before the query runs.
			Looper.prepare();
			WSUnit info;
			ReturnResult result;
			String tflag=isflag;
			try {
				info = new WSUnit();
				BDSearchBussiness bdSearch = new BDSearchBussiness();
				result = bdSearch.getTSinfo(startTime, endTime,BDH, info);
				// Each search stamps isflag with its start time to the second, and the thread
				// captured that stamp on entry. A result is posted only if no later search has
				// replaced the stamp, so a slow earlier query cannot overwrite newer rows. The
				// nanoTime suffix keeps two searches in the same second apart.
				if(isflag.equals(tflag)){
					Message mess=new Message();
					mess.what=1;
					mess.obj=result;
					handler.sendMessage(mess);
				}
			}catch(Exception ex){
				// On failure the error message is posted to the handler and shown as a toast.
				result = new ReturnResult("-1",ex.getMessage(),null);
				if(isflag.equals(tflag)){
					Message mess=new Message();
					mess.what=1;
					mess.obj=result;
					handler.sendMessage(mess);
				}
			}finally {
				// Runs on success and on failure alike, so the dialog closes even when the result
				// was dropped as stale.
				myDialog.dismiss();
			}
		}
	}

	private Handler handler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				case 1:
					ReturnResult result = (ReturnResult)msg.obj;
					// "-1" shows the message from the server or exception, and "-2" shows a fixed
					// resource string. Only "0" touches the table; any other code is ignored.
					if("-1".equals(result.ResultCode)){
						Toast.makeText(ComplaintActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
					}else if("-2".equals(result.ResultCode)){
						Toast.makeText(ComplaintActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();

					}else if("0".equals(result.ResultCode)){
						if(tsList!=null){
							tsList.clear();
						}

						if(result.getResultObject()!=null){
							// A non-null result object must be an ArrayList of ComplaintEntity. A
							// new adapter is built on it, and its movable views are handed to the
							// table.
							tsList = (ArrayList<ComplaintEntity>)result.getResultObject();

							adapter =new ComplaintAdapter(tsList,ComplaintActivity.this);
							scrollListView.setScrollListViewAdapter(adapter);
							scrollListView.setMovabaleView(adapter.mArrayListMovable);
						}
					}
			}
		}
	};

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back on key-down closes the dialog; the worker thread keeps running. Returning false
			// leaves the key unconsumed.
			if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
		}
		return false;
	}

	public void dismissDialog(){
		// The checks skip the call when the activity is finishing, when no search has created a
		// dialog yet, or when the dialog is already hidden.
		if(!this.isFinishing() && dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
