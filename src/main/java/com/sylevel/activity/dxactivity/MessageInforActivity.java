/*
 * Shows a landscape list of messages for one customer, whose number arrives in the intent extra
 * "CrmCustNo". processLogic calls getValues, which shows a blocking progress dialog and loads the
 * messages on a worker thread through MessageInforBussiness. The worker posts the ReturnResult as
 * message 1 to the handler, which runs on the main thread. The handler turns the result code into
 * a toast or puts a new MessageInfoAdapter on the list view. The back key on the dialog closes it
 * through dismissDialog.
 */
package com.sylevel.activity.dxactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.dxadapter.customer.MessageInfoAdapter;
import com.sylevel.bussiness.dx.customer.MessageInforBussiness;
import com.sylevel.dao.entity.dxentity.customer.MessageInfoEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;
import java.util.List;

public class MessageInforActivity extends
		SrxPubUIActivity {
	/**
	 * Set in setViewLayout and read by the worker thread in getValues; it is null if the intent
	 * has no such extra.
	 */
	private String custno = "";
	private ProgressDialog myDialog;
	/**
	 * Rows given to the adapter; each successful result replaces this list rather than adding to
	 * it.
	 */
	public List<MessageInfoEntity> jtlist = new ArrayList<MessageInfoEntity>();
	private MessageInfoAdapter msgcontentAdapter;
	private ListView msgInfo_list ;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult resultMessageInfo = (ReturnResult) msg.obj;
				if(resultMessageInfo!=null){
					// Code "-9" shows the server's message but does not break, unlike "-1" and
					// "-2", so the current jtlist is still put on the list view below.
					if ("-9".equals(resultMessageInfo.ResultCode)) {
						Toast.makeText(MessageInforActivity.this,resultMessageInfo.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						// Codes "-2" and "-1" leave the switch early, so the list view keeps
						// whatever adapter it had before.
						if("-2".equals(resultMessageInfo.getResultCode())){
							Toast.makeText(getApplicationContext(), getString(R.string.networkException),
								Toast.LENGTH_LONG).show();
							break;
						}
						else if("-1".equals(resultMessageInfo.getResultCode())){
						Toast.makeText(getApplicationContext(), resultMessageInfo.getResultMessage(),
								Toast.LENGTH_LONG).show();
						break;
						}
						else{
							//(1)返回数据
							jtlist = (ArrayList<MessageInfoEntity>) resultMessageInfo.getResultObject();
						}
					}
						// An empty list gets one placeholder row whose UNAME is the no-data text,
						// so that text shows in the list as well as in the toast.
						if(jtlist.size()==0){
							MessageInfoEntity jtObj   = new MessageInfoEntity();
							jtObj.setUNAME(getString(R.string.NoticeTS_wushuju));
							jtlist.add(jtObj);
							Toast.makeText(context, getString(R.string.NoticeTS_wushuju), Toast.LENGTH_LONG).show();
				        }
						 // Every load sets a new adapter instead of updating the old one.
						 msgcontentAdapter = new MessageInfoAdapter(MessageInforActivity.this,jtlist);
						 msgInfo_list.setAdapter(msgcontentAdapter);
						 msgcontentAdapter.notifyDataSetChanged();
					
				}else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		};
	};
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() { 
		   
	    // Returns false, so the back key is not consumed and the dialog's own handling still runs
	    // after it closes.
	    public boolean onKey(DialogInterface dialog, int keyCode, 
	                KeyEvent event) { 
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { // 按下返回键时
	        	dismissDialog();
	        } 
	        return false; 
	    } 
	}; 
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_messageinfo, null); // 引用自定义的xml布局
		fl.addView(view);
		custno = getIntent().getStringExtra("CrmCustNo");
	}
	@Override
	protected void findViewById() {
		msgInfo_list =(ListView) findViewById(R.id.lv_msginfo_listview);
		
	}
	@Override
	protected void setListener() {
		
	}
	@Override
	protected void processLogic() {
		List<ListMember> lstMemberCont = new ArrayList<ListMember>();
		String[] mTitleMovableStrCont = { "",Messages.getStringById(R.string.dx_messagecontent_khly),Messages.getStringById(R.string.dx_sendtime_khly)};
		for (int i = 0; i < mTitleMovableStrCont.length; i++) {
			lstMemberCont.add(new ListMember(mTitleMovableStrCont[i], 150, 55));
		}
		lstMemberCont.get(0).setWidth(10);
		lstMemberCont.get(1).setWidth(40);
		lstMemberCont.get(2).setWidth(180);
		getValues();
	}
	public void getValues(){
		// The dialog cannot be cancelled, so it closes only through the back-key listener or the
		// worker thread's finally block.
		myDialog = ProgressDialog.show(MessageInforActivity.this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Gives the worker thread its own Looper, which Android needs before a Handler or
				// Toast is created on that thread; loop() is never called, so the thread does not
				// block here.
				Looper.prepare();
				try {
					MessageInforBussiness bus = new MessageInforBussiness();
					ReturnResult result = bus.getMessageInfo(custno);				
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					// The result is handed to the main thread, since views may only be touched
					// there. If an exception is thrown, a message with no result is sent instead,
					// so the network-error toast is shown and the list keeps its old contents.
					handler.sendMessage(msg);
					
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();
	}
	public void dismissDialog() {
		// Does nothing while the activity is finishing, before the dialog exists, or after it has
		// already closed.
		if (!MessageInforActivity.this.isFinishing() && myDialog != null
				&& myDialog.isShowing())
			myDialog.dismiss();
	}
}
