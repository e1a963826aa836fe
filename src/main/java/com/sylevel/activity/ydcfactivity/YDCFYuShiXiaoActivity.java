/*
 * Shows a landscape, sideways-scrolling table of records that are loaded on a background thread.
 * Both processLogic and the update button call getDate, which shows a modal progress dialog and
 * starts MyThread. The thread calls YuShiXiaoBussiness.SelectYuShiXiao once and posts the
 * ReturnResult to handler as message 1, turning any exception into a "-9" result. On the main
 * thread, handler shows a toast for codes "-9", "-2" and "-1"; for "0" with a non-null object it
 * binds a new YDCFYuShiXiaoAdapter to the ScrollListView. Pressing back while the dialog is up
 * interrupts the thread and closes the dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.YDCFYuShiXiaoAdapter;
import com.sylevel.bussiness.yfcfbussiness.cxbk.YuShiXiaoBussiness;
import com.sylevel.dao.entity.ydcfentity.YuShiXiaoEntity_YDCF;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class YDCFYuShiXiaoActivity extends BaseActivity {
	private Button btupdate;// 更新表结
	private TextView tvtitle;// 标题

	private ProgressDialog dialog;
	private MyThread mythread;// 线程
	private ScrollListView listview;// 合页式列表
	private String stitle;// 标题内容
	private YDCFYuShiXiaoAdapter ysxadapter;
	public List<YuShiXiaoEntity_YDCF> list = new ArrayList<YuShiXiaoEntity_YDCF>();// 接收数据
	private String isflag;
	private String sflag = "";
	private Long firstClickTime = 0l;// 上次点击时间，用于防止重复点击

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btupdate:
			long ltmp = System.currentTimeMillis();
			// Only accepted clicks move the timestamp. With an accepted click at 10000 ms, a click
			// at 11500 gives 1500 < 2000 and is ignored. A click at 12100 gives 2100, so it
			// reloads and becomes the new timestamp.
			if (ltmp - firstClickTime < 2000) {

			} else {
				firstClickTime = ltmp;
				getDate();
			}
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		// 设置全局为横屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.yushixiao);

	}

	@Override
	protected void findViewById() {
		this.btupdate = (Button) findViewById(R.id.btupdate);
		this.tvtitle = (TextView) findViewById(R.id.tvssytitle);
		this.listview = (ScrollListView) findViewById(R.id.ssylist);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleMovableStr = { Messages.getStringById(R.string.xushou_xuhao), Messages.getStringById(R.string.xushou_baodanhao),// 序号，保单号
				Messages.getStringById(R.string.xushou_toubaorenxingming), Messages.getStringById(R.string.xushou_zhuxianxianzhong),// 投保人姓名，主险险种
				Messages.getStringById(R.string.xushou_baofeijheji), Messages.getStringById(R.string.xushou_jiaofeiduiyingri),// 保费小计，缴费时间
				Messages.getStringById(R.string.xushou_jiaofeiqixian), Messages.getStringById(R.string.xushou_yijiaobaofeicishu),// 缴费期限，已交费cisu
				Messages.getStringById(R.string.xushou_baodanxianzhuangtai), Messages.getStringById(R.string.xushou_shifousuoding), // 保单效力状态，是否锁定，
				Messages.getStringById(R.string.xushou_fuwuzhuangtai), Messages.getStringById(R.string.xushou_jiaofeifangshi),// 服务状态，缴费方式
				Messages.getStringById(R.string.xushou_jiaofeizhuangkuang), Messages.getStringById(R.string.xushou_kehudianhua),// 缴费情况，客户电话
				Messages.getStringById(R.string.xushou_zuihouyicihuakuanshijian), Messages.getStringById(R.string.xushou_yinhangkahao),// 续期最后一次成功前空时间，银行卡号
				Messages.getStringById(R.string.xushou_zhanghumingcheng), Messages.getStringById(R.string.xushou_kehudizhi) };// 账户名称，客户地址
		// All 18 headers get the same size arguments, and the next lines then override the widths
		// of columns 0, 1 and 3.
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lstMember.get(3).setWidth(250);
		this.listview.setMembers(lstMember, 3);
	}

	@Override
	protected void setListener() {
		this.btupdate.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		getDate();
	}

	// 1:首先展示页面，告诉用户数据正在加载，请稍候

	private void getDate() {
		// 1:首先展示页面，告诉用户数据正在加载，请稍候
		this.dialog = new ProgressDialog(this);
		this.dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		this.dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// Because the dialog cannot be cancelled, back does not close it by itself; onKeyListener
		// handles that key instead.
		this.dialog.setCancelable(false);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.onStart();
		this.dialog.show();
		// 2:按返回键时中断加载并关闭dialog
		this.dialog.setOnKeyListener(onKeyListener);
		// Each call starts a new thread, and mythread then refers only to the latest one. An older
		// thread still running will also post its result, and whichever result arrives last fills
		// the table.
		mythread = new MyThread();
		mythread.start();
	}

	// 关闭dialog
	public void dismissDialog() {
		// Dismisses only while the activity is not finishing and the dialog is actually showing.
		if (this != null && !this.isFinishing()) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}

	// dialog弹出时按back键：中断线程并关闭dialog
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// This only sets the thread's interrupt flag. The request stops early only if
				// SelectYuShiXiao reacts to that flag; either way the thread's finally block
				// dismisses its dialog.
				mythread.interrupt();
				dismissDialog();
			}
			// Returning false leaves the event unconsumed, but the dialog stays open because it is
			// not cancelable, so dismissDialog is what closes it.
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		// super is not called, so the activity's default key handling is skipped for every key.
		return false;
	}

	// 后台加载数据的线程
	class MyThread extends Thread {
		/**
		 * Captured when the thread is constructed, right after getDate assigned the new dialog, so
		 * each thread closes the dialog shown for its own request even if a later call replaces
		 * the field.
		 */
		private final ProgressDialog tdialog = dialog;
		@Override
		public void run() {
			Looper.prepare();
			boolean flag = false;
			// The body runs exactly once; the loop only gives the try block a scope for break.
			do {
				try {
					YuShiXiaoBussiness yushixiao = new YuShiXiaoBussiness();
					ReturnResult result = yushixiao.SelectYuShiXiao();
					flag = true;
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
					if (flag == true) {
						break;
					}
				} catch (Exception e) {
					Message message = new Message();
					message.what = 1;
					// The exception message travels as the result message, so handler shows it in
					// the "-9" toast.
					message.obj = new ReturnResult("-9", e.getMessage(), null);
					handler.sendMessage(message);
				} finally {
					// Runs on success and on failure, so the dialog always closes once the request
					// returns or throws.
					if (tdialog != null) {
						tdialog.dismiss();
					}
				}
			} while (false);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes other than these four produce no feedback and leave the table unchanged.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(YDCFYuShiXiaoActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					// For "-2" a fixed string resource is shown instead of the result's own
					// message.
					Toast.makeText(YDCFYuShiXiaoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(YDCFYuShiXiaoActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					if (result.getResultObject() != null) {
						list = (ArrayList<YuShiXiaoEntity_YDCF>) result.getResultObject();// 全局list赋值椰树result的list
						// An empty list still gets an adapter below, so the table is emptied as
						// well as the toast being shown.
						if (list.size() == 0) {
							Toast.makeText(YDCFYuShiXiaoActivity.this, Messages.getStringById(R.string.xushou_zanwushuju), 1000).show();
						}
						ysxadapter = new YDCFYuShiXiaoAdapter(list, YDCFYuShiXiaoActivity.this);// 数据交给适配器
						listview.setScrollListViewAdapter(ysxadapter);
						// The movable views come from the newly built adapter, so they must be set
						// before initMovableHead redraws the header.
						listview.setMovabaleView(ysxadapter.mArrayListMovable);
						listview.initMovableHead();
					}
				}
				break;
			}
		}
	};

}
