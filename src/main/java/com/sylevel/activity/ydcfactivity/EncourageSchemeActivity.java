/*
 * Shows a landscape list of reward schemes that is fetched once on a worker thread. processLogic
 * opens a progress dialog and starts the thread. The thread's ReturnResult reaches the UI thread
 * through handler as message 1, and handler fills esList and binds the adapter. The row-click
 * listener reads esList by position and opens EncourageSchemeDetail, passing the scheme's JLFAID
 * as the "ANID" extra. Rows exist only after handler has set the adapter, so clicks can never come
 * before esList is filled.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.EncourageSchemeAdapter;
import com.sylevel.bussiness.gybussiness.fwtx.JiLiFangAnBussiness;
import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

/**
 * 奖励方案
 * 
 */
public class EncourageSchemeActivity extends BaseActivity {

	// 声明控件
	private ListView lvEs;
	/**
	 * Filled only by handler from a successful result; the same list backs the adapter and the
	 * click lookup.
	 */
	private ArrayList<EncourageSchemeEntity> esList;
	private EncourageSchemeAdapter esAdapter;
	
	@Override
	public void onClick(View v) { // 控件点击事件实现方法

	}

	@Override
	protected void loadViewLayout() { // 加载页面布局资源
		// 设置页面显示横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_selfhelp);

	}

	@Override
	protected void findViewById() { // 初始化布局元素
		lvEs = (ListView) findViewById(R.id.lv_encourage_scheme);
	}

	@Override
	protected void setListener() {
		// 设置奖励方案列表项点击事件
		lvEs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(EncourageSchemeActivity.this, EncourageSchemeDetail.class);
				// position indexes esList directly, which is valid because the adapter was built
				// from this exact list.
				intent.putExtra("ANID", esList.get(position).getJLFAID());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void processLogic() {
		// The dialog is indeterminate and cannot be cancelled, so only the worker's finally block
		// or the back-key listener closes it.
		myDialog = ProgressDialog.show(EncourageSchemeActivity.this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		Thread tihCQRZHJKThread = new Thread() {
			@Override
			public void run() {
				// Gives the worker thread its own Looper, so code run inside the business call
				// that needs one does not throw.
				Looper.prepare();
				ReturnResult ret = null;
				try {
					JiLiFangAnBussiness jlfa = new JiLiFangAnBussiness();
	                ret=jlfa.selectJiLiFangAn();	                
				} catch (Exception e) {
					// Any failure becomes a result whose code is the minus_nine string, carrying
					// the exception text, so handler always receives a result built here or
					// returned by the call.
					ret = new ReturnResult(Messages.getStringById(R.string.minus_nine), e.getMessage(), null);
				} finally {
					// Runs on success and on failure, so the dialog is closed before the result
					// message is even posted.
					myDialog.dismiss();
				}

				Message msg = new Message();
				msg.what = 1;
				msg.obj = ret;
				// handler was created on the UI thread, so the list update happens there.
				handler.sendMessage(msg);
			}
		};

		tihCQRZHJKThread.start();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
	 * the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {			
			case 1:
				ReturnResult ret = (ReturnResult) msg.obj;
				if (ret != null) {
					// Codes are tested in order: "-2" shows a fixed network text, "-1" and
					// minus_nine show the returned message, and any other code counts as success.
					if ("-2".equals(ret.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.XuShou_WLCS), Toast.LENGTH_SHORT).show();
					} else if ("-1".equals(ret.getResultCode())) {
						Toast.makeText(getApplicationContext(), ret.getResultMessage(), Toast.LENGTH_SHORT).show();
					} else if (Messages.getStringById(R.string.minus_nine).equals(ret.getResultCode())) {
						Toast.makeText(getApplicationContext(), ret.getResultMessage(), Toast.LENGTH_SHORT).show();
					} else {
						if (null != ret.getResultObject()) {
							// A success with an empty list shows noData and leaves the list view
							// without an adapter.
							esList=(ArrayList<EncourageSchemeEntity>) ret.getResultObject();
							if(esList!=null && esList.size()>0){
								esAdapter=new EncourageSchemeAdapter(EncourageSchemeActivity.this, esList, lvEs);
								lvEs.setAdapter(esAdapter);
							}else{
								Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// Reached only if selectJiLiFangAn itself returns null, because exceptions are
					// already turned into a result.
					Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	private ProgressDialog myDialog;

	// 处理键盘事件
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the key-down of back closes the dialog. Returning false lets the dialog carry
			// on with its normal key handling.
			if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 关闭对话框
	public void dismissDialog() {
		// Skips the call when the activity is finishing or nothing is showing.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called, so the Activity's own key-down handling is bypassed for every key.
		return false;
	}
}
