/*
 * Shows a landscape scrolling table of policy records from XuShouFirstBussiness, with a title and
 * a refresh button limited to one reload every two seconds. Each getDate call shows a fresh
 * dialog, writes a unique token to isflag and starts a MyThread. The thread copies both the token
 * and the dialog when it is created. A thread posts its result as message 1 only if its token
 * still equals isflag, so only the newest request updates the table. Older threads still close
 * their own dialogs.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.KuaYueAdapter;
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

/*
 * 跨越期状态查询
 */

public class KuaYueActivity extends BaseActivity {
	private Button btupdate;    //刷新按钮
	private ScrollListView listview;  //跨越期scrollListView
	private KuaYueAdapter kyadapter;  //跨越期查询适配器
	private TextView tvtitle;         //查询点标题
	private String stitle;            //查询点标题
	/**
	 * Starts at 0, so the first click always passes the two-second check.
	 */
	private Long firstClickTime = 0L;
	/**
	 * volatile so that worker threads see the token most recently written by the UI thread.
	 */
	private volatile String isflag;  //按时间判断是否是同一次点击
	/**
	 * Overwritten on every refresh; earlier threads keep running and are filtered only by the
	 * token.
	 */
	private MyThread mythread;
	// 动态创建适配器的控件
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	// 动态创建的适配器的控件的数据项
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
	//等待提示控件
	private ProgressDialog dialog;
	@Override
	protected void loadViewLayout() {//加载布局资源
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.kuayue);
	}

	@Override
	protected void findViewById() {//初始化控件
		btupdate = (Button) findViewById(R.id.btupdate);
		tvtitle=(TextView) findViewById(R.id.tvkytitle);
		listview = (ScrollListView) findViewById(R.id.kylist);
	/*
	 * 以下主要是为了设置框的大小
	 */
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// 创建标头数据
		String[] mTitleMovableStr = {
				Messages.getStringById(R.string.xushou_xuhao),
				Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.xushou_toubaorenxingming),
				Messages.getStringById(R.string.xushou_zhuxianxianzhong),
				Messages.getStringById(R.string.xushou_baofeijheji),
				Messages.getStringById(R.string.xushou_jiaofeiduiyingri),
				Messages.getStringById(R.string.xushou_jiaofeiqixian),
				Messages.getStringById(R.string.xushou_yijiaobaofeicishu),				
				Messages.getStringById(R.string.xushou_baodanxianzhuangtai),
				Messages.getStringById(R.string.xushou_shifousuoding), 
				Messages.getStringById(R.string.xushou_fuwuzhuangtai),
				Messages.getStringById(R.string.xushou_kehudianhua),
				Messages.getStringById(R.string.xushou_zuihouyicihuakuanshijian),
				Messages.getStringById(R.string.xushou_yinhangkahao),
				Messages.getStringById(R.string.xushou_zhanghumingcheng),				
				Messages.getStringById(R.string.xushou_kehudizhi) 
				};

		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column gets the same two size values first; chosen indices are then widened or
			// narrowed below.
			lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
		}
		// Indices refer to positions in mTitleMovableStr, which has 16 entries, so valid indices
		// run from 0 to 15.
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(350);
		lstMember.get(11).setWidth(150);
		lstMember.get(12).setWidth(150);
		lstMember.get(13).setWidth(180);
		lstMember.get(14).setWidth(150);
		listview.setMembers(lstMember, 3);
		
	}

	@Override
	protected void setListener() {//按钮监听事件
		btupdate.setOnClickListener(this);
	}

	@Override
	protected void processLogic() { //页面逻辑处理
		getDate();		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btupdate:
			// 两秒内重复点击不再刷新
			long ltmp = System.currentTimeMillis();
			// Example: with the last accepted click at t=5000 ms, a click at 6500 is ignored, and
			// one at 7000 reloads and moves the base to 7000.
			if (ltmp - firstClickTime >= 2000) {
				firstClickTime = ltmp;
				   getDate();
			}			
			break;
		}
		
	}

	private void getDate() {
		// 显示等待对话框并启动查询线程
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);// 设置为当屏幕被点击，不消失
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		// "hh" is a 12-hour clock, so nanoTime is appended to keep each call's token distinct;
		// tokens are only compared for equality.
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		isflag = simp.format(dt) + "-" + System.nanoTime();
		mythread = new MyThread();
		mythread.start();
	}
	
	class MyThread extends Thread {
		/**
		 * Built on the UI thread right after getDate sets isflag, so it holds this request's
		 * token.
		 */
		private final String tflag = isflag;
		/**
		 * Captured so this thread dismisses the dialog it was started with, not a newer one.
		 */
		private final ProgressDialog pdialog = dialog;
		@Override
		public void run() {
			// Gives this worker thread its own Looper.
			Looper.prepare();
			try {
				ReturnResult result = null;
					// 构建请求参数
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.XS_KY_QD;
					info.UserName =  SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();					
					XuShouFirstBussiness kuayue=new XuShouFirstBussiness();					
					result = kuayue.SelectXuShou(SysEmpuser.getLoginUser().getEmpId(), "0", info,"","");			
					// 只处理最近一次请求的结果
					if (isflag.equals(tflag)){						
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);	
					}			
			} catch (Exception ex) {
				if (isflag.equals(tflag))
					handler.obtainMessage(1, new ReturnResult("-9", ex.getMessage(), null)).sendToTarget();
			} finally {
				// Runs even when the result was dropped, so a superseded request's dialog still
				// closes.
				if (pdialog != null)
					pdialog.dismiss();
			}
		}
	}

	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes are tested in order "-9", "-2", "-1", "0"; any other code changes nothing
				// on screen.
				if (("-9").equals(result.ResultCode)) {
					Toast.makeText(KuaYueActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if (("-2").equals(result.ResultCode)) {
					Toast.makeText(KuaYueActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if (("-1").equals(result.ResultCode)) {
					Toast.makeText(KuaYueActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if (("0").equals(result.ResultCode)) {
					// 清空原有数据
					if (list != null)
						list.clear();
					// 初始化标题
					listview.initMovableHead();
					if (result.getResultObject() != null) {
						list = (ArrayList<XuShouFirstBussiness>) result
								.getResultObject();
						// An empty list shows a notice but still builds an adapter and sets the
						// title, so the table is emptied.
						if (list.size() == 0) {
							Toast.makeText(
									KuaYueActivity.this,
									Messages.getStringById(R.string.xushou_zanwushuju),
									1000).show();
						}
						stitle=result.getResultStitle();
						tvtitle.setText(stitle);
						kyadapter = new KuaYueAdapter(list,
								KuaYueActivity.this);
						listview.setScrollListViewAdapter(kyadapter);
						// The list view needs the adapter's movable views as well as the adapter
						// itself.
						listview.setMovabaleView(kyadapter.mArrayListMovable);
						listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The background depends on the parity of the clicked row: even
								// positions get one drawable, odd positions the other.
								if (position % 2 == 0) {
									view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
								} else {
									view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
								}
							}
						});
					}

				}
				break;
			}
		}
	};
	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (KeyEvent.KEYCODE_BACK == keyCode
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 关闭对话框
	public void dismissDialog() {
		// Closes only the dialog of the most recent getDate call.
		if (!isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * The back-key branch is empty and super is not called, so the Activity's own key-down
	 * handling is bypassed.
	 */
	public boolean onKeyDown(int iKeyCode, KeyEvent keyEvent) {
		if (KeyEvent.KEYCODE_BACK == iKeyCode
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

		}
		return false;
	}

	
}
