/*
 * Shows service registration records in a landscape list and returns the chosen one to the caller.
 * processLogic starts a worker thread that calls ServerSteps.getRegisterRecord under a progress
 * dialog. The worker posts the ReturnResult to the Handler, which maps error codes to toasts or
 * fills the ListView. Tapping a row puts that record's address, time and id into an Intent, sets
 * result code 101 and finishes. The layout is inflated into the content frame supplied by
 * SrxPubUIActivity.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ServiceRegisterListAdapter;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.dao.entity.bzbk.SearchRegisterEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ServiceRegisterActivity
 * @Description: 服务登记查询信息展示类
 */
public class ServiceRegisterActivity extends SrxPubUIActivity {

	private View view = null;// 定义此类装在的显示view
	// 获取签到签退页面控件
	private ListView lv_xcqd_info;
	private ServiceRegisterListAdapter adapter;
	/**
	 * Replaced by the list from each successful result; item clicks index into it, so it must be
	 * the same list the adapter shows.
	 */
	private List<SearchRegisterEntity> userSignList = new ArrayList<SearchRegisterEntity>();

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	protected void findViewById() {
		// 获取 界面展示的控件
		lv_xcqd_info = (ListView) this.findViewById(R.id.lv_xcqd_info);
	}

	@Override
	protected void setListener() {
		lv_xcqd_info
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent();
						// arg2 is the clicked position and is used directly as the index into
						// userSignList.
						intent.putExtra("address", userSignList.get(arg2)
								.getRegisterAddress());
						intent.putExtra("registerTime", userSignList.get(arg2)
								.getRegisterTime());
						intent.putExtra("registerId", userSignList.get(arg2)
								.getRegisterId());
						ServiceRegisterActivity.this.setResult(101, intent);
						ServiceRegisterActivity.this.finish();
					}
				});
	}

	@Override
	protected void processLogic() {
		// 显示服务登记信息
		searchSignRecord();
	}

	private ProgressDialog dialog;

	/**
	 * 显示服务登记信息
	 */
	public void searchSignRecord() {
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages
				.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// Back can close the dialog but an outside touch cannot; closing it does not stop the
		// worker thread.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					result = ServerSteps.getRegisterRecord();
				} catch (Exception e) {
					// Any exception becomes a "-9" result carrying its message, so the handler
					// still gets a message to show.
					result = new ReturnResult("-9", e.getMessage(), null);
				} finally {
					dialog.dismiss();
				}
				Message mess = new Message();
				mess.what = 1;
				mess.obj = result;
				handler.sendMessage(mess);
			}
		}.start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;// 获取返回参数
				// "-1" shows the server's message, "-2" a network text, "-9" the caught
				// exception's message and "0" the list; any other code is ignored.
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ServiceRegisterActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {// -2无网络连接的时候
					Toast.makeText(ServiceRegisterActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ServiceRegisterActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(result.ResultCode)) {// 成功的时候
					if (userSignList != null) {
						userSignList.clear();
					}
					if (result.getResultObject() != null) {
						userSignList = (List<SearchRegisterEntity>) result
								.getResultObject();
						// An empty list still gets a new adapter, so the list view is emptied as
						// well as the toast shown.
						if (userSignList == null || userSignList.size() == 0) {
							Toast.makeText(ServiceRegisterActivity.this,
									R.string.AllCustomer_SJKMYSJ,
									Toast.LENGTH_SHORT).show();
						}
						adapter = new ServiceRegisterListAdapter(
								ServiceRegisterActivity.this, userSignList);
						lv_xcqd_info.setAdapter(adapter);
					}
				}
				break;
			}
		}
	};

	@Override
	protected void setViewLayout() {
		// 布局资源的引用
		FrameLayout fl = (FrameLayout) this
				.findViewById(R.id.layout_srxpubui_content);
		// Inflated without a parent, then added to the frame from the base layout.
		view = View.inflate(this, R.layout.xs_service_register, null);
		if (view == null) {
			finish();
		}
		fl.addView(view);
	}

	// 重写返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
