/*
 * Fetches a list of XuShouFirstBussiness records on a worker thread and shows them in a landscape,
 * horizontally scrollable table. getDate shows a blocking progress dialog, stamps the request in
 * isflag and starts MyThread. MyThread captures that dialog and stamp, queries with the logged-in
 * user's id and password, and posts the ReturnResult to handler as message 1. handler runs on the
 * UI thread and either toasts an error or rebuilds the title and adapter. The refresh button and
 * processLogic both go through getDate, and Back in the dialog interrupts the worker and closes
 * the dialog.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ShiXiaoQingDanAdapter;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiXiaoQingDanActivity extends BaseActivity {
	
	private MyThread mythread;
	
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
	
	private ScrollListView listview;
	
	private TextView tvtitle;
	
	private Button btupdate;
	
	private String stitle;
	
	private ShiXiaoQingDanAdapter sxqdadapter;
	/**
	 * Written on the UI thread by getDate and read on the worker thread, so volatile makes each
	 * new stamp visible to workers already running.
	 */
	private volatile String isflag;
	
	private ProgressDialog dialog;
	
	private  Long firstClick = 0L; 
	
	
	
	public static String FLAG = "0";
	
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.btupdate:
			//（防止重复提交，2秒内不允许重复提交）  
	    	  
            long ltmp = System.currentTimeMillis();
             // firstClick starts at 0, so the first click always passes; after a click at t=10000,
             // one at 11500 is ignored (1500 < 2000) and one at 12000 starts a new load.
             if (ltmp - firstClick >= 2000) {  
                firstClick = ltmp;  
                
               getDate();
            } 
            
			break;
		}
		
	}

	@Override
	protected void loadViewLayout() {
		
		// 设置屏幕方向为横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.shixiaoqingdan);

	}

	@Override
	protected void findViewById() {
		btupdate = (Button)findViewById(R.id.btupdate);
		tvtitle = (TextView)findViewById(R.id.tvsxtitle);
		listview = (ScrollListView)findViewById(R.id.sxqdlist);
		
			
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleMovableStr = { Messages.getStringById(R.string.xushou_xuhao), 
				Messages.getStringById(R.string.xushou_baodanhao), 
				Messages.getStringById(R.string.xushou_toubaorenxingming),
				Messages.getStringById(R.string.xushou_zhuxianxianzhong), 
				Messages.getStringById(R.string.xushou_baofeijheji),
				Messages.getStringById(R.string.xushou_jiaofeiduiyingri), 
				Messages.getStringById(R.string.xushou_shixiaoriqi),
				Messages.getStringById(R.string.xushou_jiaofeiqixian),
				Messages.getStringById(R.string.xushou_yijiaobaofeicishu),
				Messages.getStringById(R.string.xushou_shifousuoding),
				Messages.getStringById(R.string.xushou_fuwuzhuangtai), 
				Messages.getStringById(R.string.xushou_jiaofeizhuangkuang),
				Messages.getStringById(R.string.xushou_baodanfenlei), 
				Messages.getStringById(R.string.xushou_jiaofeifangshi),
				Messages.getStringById(R.string.xushou_xindancuchengkehufenlei),
				Messages.getStringById(R.string.xushou_chixujingyingkehufenlei),
				Messages.getStringById(R.string.custType_gx),
				Messages.getStringById(R.string.xushou_banlibiaoshi),
				Messages.getStringById(R.string.xushou_shixiaoyuanyin) };
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column starts with 100 and 60, and the setWidth calls below override the width
			// of chosen columns only.
			lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
		}
		//序号列
		lstMember.get(0).setWidth(50);
		//保单号列
		lstMember.get(1).setWidth(180);
		//投保人姓名列
		lstMember.get(2).setWidth(150);
		//主险险种列
		lstMember.get(3).setWidth(350);
		//缴费状况列
		lstMember.get(11).setWidth(150);
		//缴费方式列
		lstMember.get(13).setWidth(200);
		//办理标识列
		lstMember.get(mTitleMovableStr.length-2).setWidth(80);
		
		// The overrides above address columns by position among the 19 titles: 11 is the
		// payment-status title, 13 the payment-method title, and length-2 = 17 the handling-flag
		// title, so adding or removing a title shifts which column each override hits.
		listview.setMembers(lstMember, 3);
		
	}

	@Override
	protected void setListener() {
		
		btupdate.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		
		// Starts the first load; later loads come only from the refresh button.
		getDate();
		
	}

	private void getDate() {
			dialog = new ProgressDialog(ShiXiaoQingDanActivity.this);
			dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
			dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			// Not cancelable, even by an outside touch, so the only way to close it early is the
			// Back handling in onKeyListener.
			dialog.onStart();
			dialog.show();
			dialog.setOnKeyListener(onKeyListener);
			
			  Date dt = new Date();
		      SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		     // Appending nanoTime keeps two requests made within the same second distinct, which
		     // the stale-reply check in MyThread relies on.
		     isflag =  simp.format(dt) + "-" + System.nanoTime();
			 // MyThread copies dialog and isflag in its field initializers, so it must be created
			 // after both are set for this request.
			 mythread = new MyThread();
			 mythread.start();
		
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes -9, -2 and -1 only show a toast and leave the table as it was; any code not
			// listed here is ignored.
			case 1: {
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					 Toast.makeText(ShiXiaoQingDanActivity.this,result.getResultMessage(),Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ShiXiaoQingDanActivity.this, getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
					
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ShiXiaoQingDanActivity.this, result.getResultMessage(),Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					if (list!=null) {
						list.clear();
					}
					listview.initMovableHead();
	
					if (result.getResultObject() != null) {
						   //参数赋值
							list = (ArrayList<XuShouFirstBussiness>) result.getResultObject();
							if (list.size() == 0) {
								Toast.makeText(ShiXiaoQingDanActivity.this,
										Messages.getStringById(R.string.xushou_zanwushuju), 1000)
										.show();
							}
							stitle = result.getResultStitle();
							tvtitle.setText(stitle);
							
							//为listview添加数据
							sxqdadapter = new ShiXiaoQingDanAdapter(list,ShiXiaoQingDanActivity.this);
							listview.setScrollListViewAdapter(sxqdadapter);
							listview.setMovabaleView(sxqdadapter.mArrayListMovable);
							
							listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
									// Rows take one of two backgrounds by the parity of their
									// position, e.g. row 4 the first and row 5 the second.
									if ((position % 2) == 0) {
										arg1.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
									} else {
										arg1.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
									}

								}
							});	
					}

				}
				break;  
			}
			}
		}
	};
	
	/** 按键取消 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Returning false lets the key go on to the dialog's own handling, which, being
			// non-cancelable, does not close it itself.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				mythread.interrupt();
				dismissDialog();
			
			}
			return false;
		}
	};

	
	/** 
     * 关闭Loading 
     */  
	public void dismissDialog() {
		// Skips the dismiss once the activity is finishing.
		if (isFinishing() == false) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	
	
	class MyThread extends Thread {
		/**
		 * Holds the dialog of this request, so the finally block closes that dialog even if a
		 * later getDate has replaced the field.
		 */
		private final ProgressDialog tdialog = dialog;
		private final String tflag = isflag;

		@Override
		public void run() {
				// Each MyThread is a new thread, so prepare runs once per thread as Looper
				// requires; loop is never called.
				Looper.prepare();
				try {
					boolean interrupeted = false;
					if (!interrupeted) {
						//wsUnit

						 WSUnit info = new WSUnit();
						 info.TransCode = ETransCode.ZX_SXQD_CX;//查询失效清单
						 info.UserName = SysEmpuser.getLoginUser().getEmpId();
						 info.Password = SysEmpuser.getLoginUser().getPassWord();
						 
						 
						 XuShouFirstBussiness kuayue = new XuShouFirstBussiness();
						 ReturnResult result =	kuayue.SelectShiXiao(SysEmpuser.getLoginUser().getEmpId(),info);
						 
						// Only the newest request may fill the table: getDate replaces isflag with
						// a new stamp, so a reply whose captured stamp no longer matches is dropped.
						if(isflag.equals(tflag)){
							Message message = new Message();
							message.what  = 1;
							message.obj = result;
							handler.sendMessage(message);
						}  
						
						
						
					}

				} catch (Exception ex) {
					// Any exception becomes code -9 with its message, shown by the toast branch;
					// this path posts without the stamp check.
					ReturnResult result3 = new ReturnResult("-9",ex.getMessage(),null);
					Message message = new Message();
					message.what = 1;
					message.obj = result3;
					handler.sendMessage(message);
				} finally {
					// Runs whether the reply was posted, dropped as stale or replaced by an error.
					if (tdialog != null) {// 判断是否还处于连接等待状态
						tdialog.dismiss();
					}
				}
			}

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		// Does not call the superclass method and returns false for every key, including Back.
		return false;
	}
	
	
}
