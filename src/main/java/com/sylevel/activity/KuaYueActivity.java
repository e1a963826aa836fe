/*
 * Landscape screen that fetches a list of records from a web service on a worker thread and shows
 * them in a ScrollListView with a KuaYueAdapter. Each call to getDate shows a modal progress
 * dialog, stores a fresh token in isflag and starts a MyThread that captures that token and
 * dialog. The worker posts its result to the main-thread handler only if isflag still holds its
 * token, so results of an older query are dropped once a newer one has started. The handler turns
 * result codes -9, -2 and -1 into toasts and rebinds the list on code 0; the refresh button
 * repeats the query at most once per two seconds.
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
import com.sylevel.adapter.KuaYueAdapter;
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

public class KuaYueActivity extends BaseActivity {

	private Button btupdate;
	private TextView tvtitle;
	private ScrollListView listview;
	private KuaYueAdapter kyadapter;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 动态的行数据
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
	/**
	 * Starts at 0, so the first click always passes the two-second check.
	 */
	private Long firstClickTime = 0l;
	/**
	 * volatile because the worker thread reads it to compare with the token it captured, while the
	 * UI thread replaces it on each query.
	 */
	private volatile String isflag;
	private ProgressDialog dialog;
	private String stitle;
	private MyThread mythread;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btupdate:
			long ltmp = System.currentTimeMillis();
			// E.g. clicks at t, t+1500 and t+2100 ms run the query only at t and t+2100, because
			// only accepted clicks update firstClickTime.
			if (ltmp - firstClickTime >= 2000L) {
				firstClickTime = ltmp;
				getDate();
			}
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.kuayue);
	}

	@Override
	protected void findViewById() {
		btupdate = (Button) findViewById(R.id.btupdate);
		tvtitle = (TextView) findViewById(R.id.tvkytitle);
		listview = (ScrollListView) findViewById(R.id.kylist);

		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Sixteen column titles, each first created 100 wide and 60 high; the width overrides
		// below then widen the first four columns and the last one.
		String[] mTitleMovableStr = { Messages.getStringById(R.string.xushou_xuhao),
				Messages.getStringById(R.string.xushou_baodanhao), Messages.getStringById(R.string.xushou_toubaorenxingming),
				Messages.getStringById(R.string.xushou_zhuxianxianzhong), Messages.getStringById(R.string.xushou_baofeijheji),
				Messages.getStringById(R.string.xushou_jiaofeiduiyingri), Messages.getStringById(R.string.xushou_jiaofeiqixian),
				Messages.getStringById(R.string.xushou_yijiaobaofeicishu), Messages.getStringById(R.string.xushou_baodanxianzhuangtai),
				Messages.getStringById(R.string.xushou_shifousuoding), Messages.getStringById(R.string.xushou_fuwuzhuangtai),
				Messages.getStringById(R.string.xushou_baodanfenlei), Messages.getStringById(R.string.xushou_xindancuchengkehufenlei),
				Messages.getStringById(R.string.xushou_chixujingyingkehufenlei), Messages.getStringById(R.string.custType_gx), Messages.getStringById(R.string.xushou_banlibiaoshi) };
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(350);
		lstMember.get(mTitleMovableStr.length - 1).setWidth(120);
		listview.setMembers(lstMember, 3);
	}

	@Override
	protected void setListener() {
		btupdate.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		getDate();
	}

	private void getDate() {
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// Neither Back nor an outside touch closes the dialog on its own; onKeyListener handles
		// Back by calling dismissDialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd hh:MM:ss");
		// Appending System.nanoTime() gives each query its own token, even for two calls within
		// the same second.
		isflag = simp.format(dt) + "-" + System.nanoTime();
		mythread = new MyThread();
		mythread.start();
	}

	public void dismissDialog() {
		if (isFinishing())
			return;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Field initializers run when getDate calls new MyThread(), after isflag and dialog are set,
	 * so each thread holds the token and dialog of its own query.
	 */
	class MyThread extends Thread {
		// Snapshot of the token and dialog at start, compared after the query finishes.
		private final String tflag = isflag;
		private final ProgressDialog pdialog = dialog;
		@Override
		public void run() {
			Looper.prepare();
			String r = null;
			if (r == null) {
				try {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.XS_KY_QD;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					XuShouFirstBussiness kuayue = new XuShouFirstBussiness();
					ReturnResult result = kuayue.SelectXuShou(SysEmpuser.getLoginUser().getEmpId(), "0", info, "", "");
					// 仅在期间没有发起新的查询时才处理结果
					if (isflag.equals(tflag)) {
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}

				} catch (Exception ex) {
					// Errors are wrapped as result code -9, so the handler shows the exception
					// message as a toast, again only for the newest query.
					if (isflag.equals(tflag))
						handler.obtainMessage(1, new ReturnResult("-9", ex.getMessage(), null)).sendToTarget();
				} finally {
					// Closes this query's own dialog whether it succeeded, failed or was
					// superseded.
					if (pdialog != null)
						pdialog.dismiss();
				}
			}
		}
	}

	/**
	 * Created as a field of the activity on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(KuaYueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(KuaYueActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(KuaYueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// The old rows are cleared before the result is checked; if the result object
					// is null, the list stays cleared and no adapter is bound.
					if (list != null)
						list.clear();
					listview.initMovableHead();
					if (result.getResultObject() != null) {
						list = (ArrayList<XuShouFirstBussiness>) result.getResultObject();
						// An empty result still gets an adapter below, so the table shows no rows
						// and a toast explains why.
						if (list.size() == 0) {
							Toast.makeText(KuaYueActivity.this, Messages.getStringById(R.string.xushou_zanwushuju), 1000).show();
						}
						stitle = result.getResultStitle();
						tvtitle.setText(stitle);
						kyadapter = new KuaYueAdapter(list, KuaYueActivity.this);
						listview.setScrollListViewAdapter(kyadapter);
						// Passes the adapter's row views so horizontal drags scroll them along
						// with the header.
						listview.setMovabaleView(kyadapter.mArrayListMovable);
						listview.setOnItemClickedListener(new android.widget.AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
								// Gives the clicked row a background chosen by whether its
								// position is even or odd.
								if (position % 2 == 0)
									arg1.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
								else
									arg1.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
							}
						});
					}
				}
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back branch is empty and false is returned for every key without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

		}
		return false;
	}

	/**
	 * 对话框的返回键处理
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Because the dialog is not cancelable, Back while it shows is handled only by this
			// dismissDialog call; returning false still lets the dialog process the key.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
}
