/*
 * Shows a landscape, sideways-scrolling table of records requested with the logged-in user's
 * credentials on a background thread. getDate shows a modal progress dialog, stores a new request
 * tag in the volatile field isflag and starts MyThread, which copies the tag when it is created.
 * After XuShouFirstBussiness.SelectXuShou returns or throws, the thread posts to handler only if
 * isflag still equals its copy, so only the newest request's result reaches the screen. On code
 * "0", handler clears the old rows, resets the header, sets the title from the result, binds a new
 * YingShouYueAdapter and installs a row click listener. Pressing back while the dialog is up
 * interrupts the latest thread and closes the dialog.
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
import com.sylevel.adapter.ydcfadapter.YingShouYueAdapter;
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

public class YingShouYueActivity extends BaseActivity {
	private Button btupdate;// 更新表结
	private TextView tvtitle;// 标题

	private ProgressDialog dialog;
	private MyThread mythread;// 线程
	private ScrollListView listview;// 合页式列表
	private String stitle;// 标题内容
	private YingShouYueAdapter ysyadapter;
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();// 接收数据
	private volatile String isflag;
	private Long firstClickTime = 0l;// 上次点击时间，用于防止重复点击

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btupdate:
			long ltmp = System.currentTimeMillis();
			// Clicks within 2000 ms of the last accepted click are ignored; for example, a click
			// 1500 ms after an accepted click does nothing, while one 2100 ms after reloads and
			// resets the timestamp.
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
		setContentView(R.layout.yingshouyue);
	}

	@Override
	protected void findViewById() {
		this.btupdate = (Button) findViewById(R.id.btupdate);
		this.tvtitle = (TextView) findViewById(R.id.tvysytitle);
		this.listview = (ScrollListView) findViewById(R.id.ysylist);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleMovableStr = { Messages.getStringById(R.string.xushou_xuhao), Messages.getStringById(R.string.xushou_baodanhao),// 序号，保单号
				Messages.getStringById(R.string.xushou_toubaorenxingming), Messages.getStringById(R.string.xushou_zhuxianxianzhong),// 投保人姓名，主险险种
				Messages.getStringById(R.string.xushou_baofeijheji), Messages.getStringById(R.string.xushou_jiaofeiduiyingri),// 保费小计，缴费时间
				Messages.getStringById(R.string.xushou_jiaofeiqixian), Messages.getStringById(R.string.xushou_yijiaobaofeicishu),// 缴费期限，已交费cisu
				Messages.getStringById(R.string.xushou_baodanxianzhuangtai), Messages.getStringById(R.string.xushou_shifousuoding), // 保单效力状态，是否锁定，
				Messages.getStringById(R.string.xushou_fuwuzhuangtai), Messages.getStringById(R.string.xushou_kehudianhua),// 服务状态，客户电话
				Messages.getStringById(R.string.xushou_zuihouyicihuakuanshijian), Messages.getStringById(R.string.xushou_yinhangkahao),// 续期最后一次成功前空时间，银行卡号
				Messages.getStringById(R.string.xushou_zhanghumingcheng), Messages.getStringById(R.string.xushou_kehudizhi) };// 账户名称，客户地址
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// All 16 headers start with the same size arguments. Columns 0 to 3 and 11 to 14,
			// which hold the sequence, policy number, applicant, main product, phone, last charge
			// time, card number and account name, then get their own widths.
			lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(350);
		lstMember.get(11).setWidth(150);
		lstMember.get(12).setWidth(150);
		lstMember.get(13).setWidth(180);
		lstMember.get(14).setWidth(150);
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
		// Back cannot cancel the dialog itself; onKeyListener closes it and interrupts the thread.
		this.dialog.setCancelable(false);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.onStart();
		this.dialog.show();
		// 2:按返回键时中断加载并关闭dialog
		this.dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		// Adding System.nanoTime makes two requests started within the same second still get
		// different tags.
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This tags the request. A later request overwrites the tag, so an older
		// thread drops its result.
		isflag = simp.format(dt) + "-" + System.nanoTime();
		// 3:线程加载，
		mythread = new MyThread();
		mythread.start();
	}

	// 关闭dialog
	public void dismissDialog() {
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
				// Only the thread started most recently is interrupted, and it depends on the
				// request reacting to the flag. Its finally block dismisses the dialog either way.
				mythread.interrupt();
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		// Because super is not called, the activity's default key handling is skipped for every
		// key.
		return false;
	}

	// 后台加载数据的线程，只把本次请求的结果交给界面
	class MyThread extends Thread {
		/**
		 * Each thread keeps the dialog shown for its own request, so an older thread closes only
		 * its old dialog and never the one belonging to a newer request.
		 */
		private final ProgressDialog tdialog = dialog;
		// The tag is copied when the thread is created so it can be compared with the current tag
		// once the call returns.
		private final String tflag = isflag;
		@Override
		public void run() {
			Looper.prepare();
			boolean flag = false;
			do {
				try {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.XS_YSY_QD;
					// The login user's id and password go into the WSUnit, and the id is also
					// passed to SelectXuShou as its first argument.
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					XuShouFirstBussiness yingshouyue = new XuShouFirstBussiness();
					ReturnResult result = yingshouyue.SelectXuShou(SysEmpuser.getLoginUser().getEmpId(), "1", info, "", "");
					flag = true;
					// isflag is volatile, so this read sees a tag written on the main thread by a
					// later getDate. If the user reloaded during the call, the tags differ and
					// this result is dropped.
					if (isflag.equals(tflag)) {
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}
					if (flag == true) {
						break;
					}
				} catch (Exception e) {
					// Failures are filtered by the same tag, so a stale request never shows an
					// error toast.
					if (isflag.equals(tflag)) {
						Message message = new Message();
						message.what = 1;
						message.obj = new ReturnResult("-9", e.getMessage(), null);
						handler.sendMessage(message);
					}
				} finally {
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
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(YingShouYueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(YingShouYueActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(YingShouYueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// The previous rows are cleared and the header reset before the result object
					// is checked, so a "0" result with a null object leaves an empty table with
					// the old title.
					if (list != null) {
						list.clear();
					}
					listview.initMovableHead();
					if (result.getResultObject() != null) {

						list = (ArrayList<XuShouFirstBussiness>) result.getResultObject();// 全局list赋值椰树result的list
						if (list.size() == 0) {
							Toast.makeText(YingShouYueActivity.this, Messages.getStringById(R.string.xushou_zanwushuju), 1000).show();
						}
						// The title shown above the table comes from the result, not from a
						// resource.
						stitle = result.getResultStitle();
						tvtitle.setText(stitle);
						ysyadapter = new YingShouYueAdapter(list, YingShouYueActivity.this);// 数据交给适配器
						listview.setScrollListViewAdapter(ysyadapter);
						listview.setMovabaleView(ysyadapter.mArrayListMovable);
						// A new listener is installed on each successful load. Even positions get
						// one background and odd positions the other, so row 4 gets the thin-gray
						// background and row 5 gets the second one.
						listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
								if (arg2 % 2 == 0) {
									arg1.setBackgroundResource(R.drawable.greadtextview_bg_thingray);// 点击改变颜色
								} else {
									arg1.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);// 点击改变颜色
								}
							}
						});
					}
				}
				break;
			}
		}
	};

}
