/*
 * Shows a landscape list of registration records fetched on a background thread, and hands the
 * tapped record back to the activity that started this one. processLogic calls searchSignRecord,
 * which shows a progress dialog, calls ServerSteps.getRegisterRecord off the main thread and posts
 * the outcome to handler as message 1. handler runs on the main thread and either shows a toast
 * for the result code or rebuilds the list adapter. userSignList is shared between handler and the
 * item-click listener, so a tap reads from whatever list the last successful load installed.
 */
package com.sylevel.activity;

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
import com.sylevel.adapter.ServiceRegisterListAdapter;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.dao.entity.bzbk.SearchRegisterEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 入户登记卡界面
 */
public class ServiceRegisterActivity extends SrxPubUIActivity {
	private View view=null;
	private ListView lv_xcqd_info;
	private List<SearchRegisterEntity> userSignList = new ArrayList<SearchRegisterEntity>();
	private ProgressDialog dialog;
	private ServiceRegisterListAdapter adapter;
	/**
	 * Created when the activity is built on the main thread, so handleMessage runs on the UI
	 * thread, where the ListView may be touched. For codes -1 and -9 it shows the result's own
	 * message, for -2 a fixed network string, and for 0 it fills the list.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if("-1".equals(result.ResultCode)){
					Toast.makeText(ServiceRegisterActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(ServiceRegisterActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-9".equals(result.ResultCode)){
					Toast.makeText(ServiceRegisterActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("0".equals(result.ResultCode)) {
					if (userSignList != null) {
						userSignList.clear();
					}
					if (result.getResultObject() != null) {
						// The field is replaced by the result object rather than filled in place,
						// so the click listener indexes the same list the new adapter is built
						// over.
						userSignList=(List<SearchRegisterEntity>) result.getResultObject();				
						if (userSignList == null
								|| userSignList.size() == 0) {
							Toast.makeText(ServiceRegisterActivity.this,R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_SHORT).show();
						}
						adapter = new ServiceRegisterListAdapter(ServiceRegisterActivity.this,userSignList);			
						lv_xcqd_info.setAdapter(adapter);
					}

				}
				break;
			default:
				break;
			}
		}
		
	};
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	protected void findViewById() {
		lv_xcqd_info = (ListView)findViewById(R.id.lv_xcqd_info);
	}

	@Override
	protected void setListener() {
		//设置listView条目被点击监听事件
		lv_xcqd_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				// position indexes userSignList directly, which matches the rows only because the
				// adapter was built from this same list.
				intent.putExtra("address", userSignList.get(position).getRegisterAddress());
				intent.putExtra("registerTime", userSignList.get(position).getRegisterTime());
				intent.putExtra("registerId", userSignList.get(position).getRegisterId());
				// Result code 101 carries address, registerTime and registerId back to the
				// activity that started this one for a result, and finish() then closes this
				// screen.
				ServiceRegisterActivity.this.setResult(101, intent);
				ServiceRegisterActivity.this.finish();
			}
		});
	}

	@Override
	protected void processLogic() {
		//查询所有已签到	
		searchSignRecord();
	}
	
	public void searchSignRecord() {
		//显示滚动进度条
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(true);//点击后退关闭进度条
		dialog.setCanceledOnTouchOutside(false);//点击屏幕关闭点击不消失
		dialog.onStart();
		dialog.show();
		//开线程 连接查询数据库
		new Thread() {
			public void run() {
				Message mess = new Message();
				ReturnResult result = null;
				try {
					result = ServerSteps.getRegisterRecord();					
				} catch (Exception e) {
					// Any failure becomes a -9 result carrying the exception message, so a failed
					// query still reaches handler as a message.
					result = new ReturnResult("-9",e.getMessage(),null);				
				}finally {
					// finally dismisses the dialog whether the query returned or threw.
					dialog.dismiss();
				}
				mess.what = 1;
				mess.obj = result;
				handler.sendMessage(mess);
			}
		}.start();
	}
	@Override
	protected void setViewLayout() {
		FrameLayout fl=(FrameLayout) findViewById(R.id.layout_srxpubui_content);
		// The screen's own layout is inflated and added into the layout_srxpubui_content frame.
		view = View.inflate(this,R.layout.xs_service_register,null);
		if (view==null) {
			finish();
		}
		fl.addView(view);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes without setting a result; the event is still passed to super afterwards.
		case KeyEvent.KEYCODE_BACK:this.finish();break;
		default:break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
