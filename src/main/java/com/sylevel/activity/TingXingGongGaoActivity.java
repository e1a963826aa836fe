/*
 * Landscape screen that lists notices. processLogic shows a progress dialog and starts a worker
 * thread that calls GongGaoTiXingBussiness.selectnotice(); the result, or null after an exception,
 * is posted as message 1 to the handler, which shows a toast or binds the list. listGonggao is
 * shared: the handler fills it and the item click listener reads it to open
 * ChaKanGongGaoInfoActivity with the chosen notice's ANID. Back key presses are swallowed.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.GongGaoTiXingAdapter;
import com.sylevel.bussiness.tixing.GongGaoTiXingBussiness;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

/**
 * 
 * @ClassName: TingXingGongGaoActivity
 * @Description:提醒功能---》系统公共消息提示
 */
public class TingXingGongGaoActivity extends BaseActivity {
	private ArrayList<ANNUCIATE> listGonggao;
	private ListView lv_gonggao;
	private ProgressDialog myDialog;
    private GongGaoTiXingAdapter gonggaoAdaper;
	/**
	 * Created as a field during construction on the main thread, so handleMessage runs on the UI
	 * thread and may touch views the worker thread must not.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult resultSq = (ReturnResult) msg.obj;
				if (resultSq != null) {
					// Codes "-2" and "-1" both show the server's message; any other code is
					// treated as success and the result object is read as the notice list.
					if ("-2".equals(resultSq.getResultCode())) {
						Toast.makeText(getApplicationContext(), resultSq.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(resultSq.getResultCode())) {
						Toast.makeText(getApplicationContext(), resultSq.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {	
	                     listGonggao=(ArrayList<ANNUCIATE>) resultSq.getResultObject();
	                     // An empty list shows the no-data toast and leaves any earlier adapter in
	                     // place.
	                     if(listGonggao.size()!=0){
	                    	 gonggaoAdaper=new GongGaoTiXingAdapter(TingXingGongGaoActivity.this,listGonggao,lv_gonggao);
	                     	lv_gonggao.setAdapter(gonggaoAdaper);

	                     }else{
	                    	 Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_wushuju), Toast.LENGTH_LONG).show();
	                     }
					     }
				} else {
					// A null result means the worker caught an exception or the call returned
					// nothing, so a network error toast is shown.
					Toast.makeText(getApplicationContext(),getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
				break;
		}
		}
	};

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
		setContentView(R.layout.activity_tixing_gonggao);
	}

	@Override
	protected void findViewById() {
		lv_gonggao = (ListView) findViewById(R.id.GongGao_list);
	}

	@Override
	protected void setListener() {
		
		lv_gonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {


				Intent intent = new Intent(TingXingGongGaoActivity.this, ChaKanGongGaoInfoActivity.class);
				// position indexes the same list the adapter was built from, so the clicked row
				// and the ANID sent always match.
				intent.putExtra("ANID", listGonggao.get(position).get_ANID());
				startActivity(intent);
			}
		});

	}

	@Override
	protected void processLogic() {
		
		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai),
				getString(R.string.NoticeTSqingshaohou), true);
		// Cancelable, so Back can close the dialog while the worker thread keeps running and still
		// posts its result.
		myDialog.setCancelable(true);
		new Thread() {
			public void run() {
				ReturnResult returnResult = null;
				try {
					GongGaoTiXingBussiness yejiJK = new GongGaoTiXingBussiness();
                    returnResult=yejiJK.selectnotice();
	                     
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// In finally so the dialog closes even when the call throws; the message below
					// is still sent, with a null result in that case.
					myDialog.dismiss();
				}
   							Message message = new Message();
							message.what = 1;
							message.obj = returnResult;
							handler.sendMessage(message);
			}

		}.start();

	}

	public void onClick(View arg0) {


	}
	/**
	 * 
	 * @Description 点击Back键不销毁activity，界面不动
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽Back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For Back, super.onKeyDown is skipped, so the activity's default back handling is
			// never started and the screen stays open.
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
