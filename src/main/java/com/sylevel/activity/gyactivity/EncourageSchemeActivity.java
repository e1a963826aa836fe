/*
 * Shows a landscape list of incentive schemes fetched in the background, and opens the detail
 * screen for a tapped row. processLogic shows a progress dialog that cannot be cancelled and runs
 * the business query on a new thread. It always posts the outcome to handler as a ReturnResult
 * with what = 1. handler then fills lvEs and stores esList, which the item click listener reads
 * later. The dialog's own back-key listener is the only way to close it early.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.EncourageSchemeAdapter;
import com.sylevel.bussiness.gybussiness.fwtx.JiLiFangAnBussiness;
import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

/**
 * 激励方案
 */
public class EncourageSchemeActivity extends BaseActivity{
	
	private ListView lvEs;
	private ArrayList<EncourageSchemeEntity> esList;
	private ProgressDialog myDialog;
	//激励方案列表适配器
	private EncourageSchemeAdapter esAdapter;
	
	@Override
	public void onClick(View arg0) {
		
	}

	//**************************************
	/**载入布局、样式、视图、图像等*/
	//**************************************
	@Override
	protected void loadViewLayout() {
		// The whole screen is fixed to landscape, whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.gy_activity_selfhelp);
	}

	//**************************************
	/**获取控件实例*/
	//**************************************
	@Override
	protected void findViewById() {
		lvEs = (ListView) findViewById(R.id.lv_encourage_scheme);
	}

	//**************************************
	/**设置监听器*/
	//**************************************
	@Override
	protected void setListener() {
		lvEs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(EncourageSchemeActivity.this, EncourageSchemeDetail.class);
				// The detail screen reads this extra with getStringExtra, which returns null
				// unless the id was stored as a String.
				intent.putExtra("ANID", esList.get(position).getJLFAID());
				startActivity(intent);
			}
		});
	}

	//**************************************
	/**处理逻辑及其它*/
	//**************************************
	@Override
	protected void processLogic() {
		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread(){
			@Override
			public void run() {
				// Gives the worker thread a Looper, so a Handler or Toast created on it during the
				// query does not throw.
				Looper.prepare();
				ReturnResult result = null;
				try {
					JiLiFangAnBussiness jlfa = new JiLiFangAnBussiness();
					result = jlfa.selectJiLiFangAn();
				} catch (Exception e) {
					// A thrown exception becomes a result with the minus_nine code and the
					// exception text, so handler shows that text instead of getting nothing.
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine),e.getMessage(),null);
				}finally{
					// Dialog.dismiss may be called off the UI thread: it posts the dismissal to
					// the dialog's own thread.
					myDialog.dismiss();
				}
				
				// handler is created in a field initializer, so it is bound to the thread that
				// built the activity, and handleMessage runs there rather than on this worker.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * 处理后台返回数据
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			
			switch(msg.what){
			case 1:
			ReturnResult result = (ReturnResult) msg.obj;
			if(result != null){
				// A "-2" code shows a fixed string. "-1" or the minus_nine code shows the result's
				// own message. Any other code is treated as success.
				if("-2".equals(result.getResultCode())){
					Toast.makeText(getApplicationContext(),getString(R.string.XuShou_WLCS), Toast.LENGTH_SHORT ).show();
				}else if("-1".equals(result.getResultCode()) || Messages.getStringById(R.string.minus_nine).equals(result.getResultCode())){
					Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_SHORT ).show();
				}else{
					if(result.getResultObject() != null){
						// A null object or an empty list both end in the noData toast, and the
						// list is then left without an adapter.
						esList = (ArrayList<EncourageSchemeEntity>) result.getResultObject();
						if(esList != null && esList.size() > 0){
							esAdapter = new EncourageSchemeAdapter(EncourageSchemeActivity.this, esList, lvEs);
							lvEs.setAdapter(esAdapter);
						}else{
							Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
			}
			break;
		}
			
	}
	};
	
	/**
	 * 取消等待对话框
	 */
	public void dismissDialog(){
		// Skips the dismissal while the activity is finishing, or when the dialog is absent or
		// already closed.
		if(!isFinishing() && myDialog != null && myDialog.isShowing()){
			myDialog.dismiss();
		}
	}
	/**
	 * The dialog is not cancelable, so this listener is what closes it on back. Returning false
	 * lets the key event continue its normal dispatch.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			//监听为返回键且为按下，取消此对话框
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==  KeyEvent.ACTION_DOWN){
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * The superclass onKeyDown is never called, so no key, back included, gets its default
	 * handling here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//不响应返回键
		return false;
	}
}
