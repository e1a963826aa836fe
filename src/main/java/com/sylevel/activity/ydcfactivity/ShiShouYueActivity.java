/*
 * Shows a landscape table of policy records fetched from a remote query, with two spinners whose
 * selected code ids are sent as filters. getDate() shows a modal progress dialog, stores a fresh
 * request token in isflag and starts a MyThread. The thread runs the query off the UI thread and
 * posts the result to handler only if its token is still current. The handler either shows a toast
 * for an error code or rebuilds the scrolling table. The back key on the dialog interrupts the
 * newest thread.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.ShiShouYueAdapter;
import com.sylevel.bussiness.sys.SysCode;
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

public class ShiShouYueActivity  extends BaseActivity{
	/**
	 * Rows currently in the table; the handler replaces this with the result list of each
	 * successful query.
	 */
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
	private Button btupdate;
	private Spinner ssy_spinner, jfcg_spinner;
	private String[] ssybz;
	/**
	 * Each list starts with a placeholder whose CodeId is empty, and spinner positions map one to
	 * one onto list indexes.
	 */
	private List<SysCode> ssybzlist, jfcgbzlist;
	/**
	 * Filter code ids sent with every query; they stay empty until a spinner item with a non-empty
	 * id is chosen.
	 */
	private String sflag = "", jflag = "";

	private ShiShouYueAdapter ssyadapter;
	private ProgressDialog dialog;
	private MyThread mythread;
	/**
	 * Volatile because getDate() writes it on the UI thread while worker threads read it to decide
	 * whether to post.
	 */
	private volatile String isflag;
	/**
	 * Time of the last accepted refresh click; it starts at 0, so the first click always passes
	 * the check.
	 */
	private Long firstClickTime=0l;
	private String stitle;
	private ScrollListView listview;
	private TextView tvtitle;
	private ArrayAdapter<SysCode> ssybsAdapter, jfcgbsAdapter;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btupdate:
			long ltmp = System.currentTimeMillis();
			// ignore clicks less than two seconds apart
			if (ltmp - firstClickTime >= 2000) {
				// Only accepted clicks move the timestamp: clicks at 10000 ms and 11500 ms start
				// one query, and the next one starts at 12000 ms or later.
				firstClickTime=ltmp;
				getDate();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.ydcf_shishouyue); // 加载布局文件
	}

	@Override
	protected void findViewById() {
		btupdate = (Button) findViewById(R.id.btupdate);
		tvtitle = (TextView) findViewById(R.id.tvssytitle);
		ssy_spinner = (Spinner) findViewById(R.id.sp_ssy_yj_ssybz);
		jfcg_spinner = (Spinner) findViewById(R.id.sp_ssy_yj_jfcgbz);
		listview = (ScrollListView) findViewById(R.id.ssylist);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleMovableStr = new String[] { Messages.getStringById(R.string.xushou_xuhao), // 序号
				Messages.getStringById(R.string.xushou_baodanhao),            // 保单号
				Messages.getStringById(R.string.xushou_toubaorenxingming),    // 投保人姓名
				Messages.getStringById(R.string.xushou_zhuxianxianzhong),     // 主险险种
				Messages.getStringById(R.string.xushou_baofeijheji),          // 保费及合计
				Messages.getStringById(R.string.xushou_jiaofeiduiyingri),     // 缴费对应日
				Messages.getStringById(R.string.xushou_jiaofeiqixian),         //缴费期限
				Messages.getStringById(R.string.xushou_yijiaobaofeicishu),     //已缴保费次数
				Messages.getStringById(R.string.xushou_baodanxianzhuangtai),   //保单现状
				Messages.getStringById(R.string.xushou_shifousuoding),         //是否锁定
				Messages.getStringById(R.string.xushou_fuwuzhuangtai),         // 服务状态
				Messages.getStringById(R.string.xushou_jiaofeifangshi),       // 缴费方式
				Messages.getStringById(R.string.xushou_jiaofeizhuangkuang),      //缴费状况
				Messages.getStringById(R.string.xushou_kehudianhua),       // 客户电话
				Messages.getStringById(R.string.xushou_zuihouyicihuakuanshijian),           // 最后一次划款时间
				Messages.getStringById(R.string.xushou_yinhangkahao),        // 银行卡号
				Messages.getStringById(R.string.xushou_zhanghumingcheng),         // 账户名称
				Messages.getStringById(R.string.xushou_kehudizhi)     // 客户地址
		};
		// Builds one header per title (18 in all), each given 100 and 60; the indexes below must
		// follow the title order, e.g. 14 is the last debit time and 16 the account name.
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
		}

		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(350);
		lstMember.get(14).setWidth(180);
		lstMember.get(15).setWidth(180);
		lstMember.get(16).setWidth(150);

		listview.setMembers(lstMember, 3);
	}

	@Override
	protected void setListener() {
		btupdate.setOnClickListener(this);

		ssy_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Without a loaded code list the selection is ignored, and sflag keeps its last
				// value.
				if (ssybzlist == null || ssybzlist.size() <= 0) {
					return;
				}
				// arg2 is the spinner position, which is also the list index because the adapter
				// wraps this same list; position 0 is the placeholder, so sflag becomes "".
				sflag = ssybzlist.get(arg2).getCodeId();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		jfcg_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (jfcgbzlist == null || jfcgbzlist.size() <= 0) {
					return;
				}
				// Same mapping as the first spinner: position 0 clears jflag to "", which the
				// placeholder labels as all.
				jflag = jfcgbzlist.get(arg2).getCodeId();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
	}

	@Override
	protected void processLogic() {
		// The first query starts before the spinners are filled, so it runs with the initial empty
		// filters.
		getDate();
		processLogic_ssy();
		processLogic_jfcg();
	}

	/**
	 * Builds the spinner list as an empty-id placeholder followed by copies of each "FIN_YSY_FLAG"
	 * code; if no codes come back, ssybzlist is not rebuilt, no adapter is set and the listener
	 * ignores selections.
	 */
	public void processLogic_ssy() {
		SysCode ssyCode = new SysCode();
		ssyCode.CodeId = "";
		ssyCode.CodeDesc = "请选择";
		List<SysCode> ssyist = new ArrayList<SysCode>();
		ssyist = SysCode.getCodes("FIN_YSY_FLAG");
		if (ssyist != null && ssyist.size() > 0) {
			ssybzlist = new ArrayList<SysCode>();
			ssybzlist.add(ssyCode);
			for (int i = 0; i < ssyist.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = ssyist.get(i).getCodeId();
				code.CodeDesc = ssyist.get(i).getCodeDesc();
				ssybzlist.add(code);
			}
		}

		if (ssybzlist != null && ssybzlist.size() > 0) {
			ssybsAdapter = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, ssybzlist);
			ssybsAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表形式
			ssy_spinner.setAdapter(ssybsAdapter);
		}
	}

	/**
	 * Same as processLogic_ssy for the "FIN_JFCG_FLAG" codes, with a placeholder whose empty id is
	 * labelled as all.
	 */
	public void processLogic_jfcg() {
		SysCode ssyCode = new SysCode();
		ssyCode.CodeId = "";
		ssyCode.CodeDesc = "全部";
		List<SysCode> jfcgist = new ArrayList<SysCode>();
		jfcgist = SysCode.getCodes("FIN_JFCG_FLAG");
		if (jfcgist != null && jfcgist.size() > 0) {
			jfcgbzlist = new ArrayList<SysCode>();
			jfcgbzlist.add(ssyCode);
			for (int i = 0; i < jfcgist.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = jfcgist.get(i).getCodeId();
				code.CodeDesc = jfcgist.get(i).getCodeDesc();
				jfcgbzlist.add(code);
			}
		}

		if (jfcgbzlist != null && jfcgbzlist.size() > 0) {
			jfcgbsAdapter = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, jfcgbzlist);
			jfcgbsAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表形式
			jfcg_spinner.setAdapter(jfcgbsAdapter);
		}
	}

	/**
	 * Every call makes a new dialog and thread without stopping earlier ones; each older thread
	 * still closes its own dialog and drops its own result.
	 */
	private void getDate() {
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS)); // 提示
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ)); // 加载中
		dialog.setCancelable(false); // 不能通过返回键取消
		dialog.setCanceledOnTouchOutside(false); // 不能通过触摸屏幕取消dialog
		dialog.onStart();
		dialog.show();
		// Lets the back key reach onKeyListener, which can stop the request even though the dialog
		// cannot be cancelled.
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		// request token; only the result of the latest request is shown
		isflag = simp.format(dt) + "-" + System.nanoTime();
		mythread = new MyThread();
		mythread.start();
	}

	/**
	 * Field initializers run on the UI thread inside getDate(), before start(), so each thread
	 * holds the dialog and token that were current when it was made.
	 */
	class MyThread extends Thread {
		private final ProgressDialog tdialog = dialog;
		private final String tflag = isflag;
		public void run() {
			Looper.prepare();
			ReturnResult result;
			try {
				WSUnit info = new WSUnit();
				info.TransCode = ETransCode.XS_SSY_QD;
				info.UserName = SysEmpuser.getLoginUser().getEmpId();
				info.Password = SysEmpuser.getLoginUser().getPassWord();
				XuShouFirstBussiness shishouyue = new XuShouFirstBussiness();
				// sflag and jflag are read here on the worker thread, so they are the values when
				// the thread runs, not when it was created.
				result = shishouyue.SelectXuShou(SysEmpuser.getLoginUser()
						.getEmpId(), "2", info, sflag, jflag);

				// tflag holds the token read when this thread was created. A later getDate() replaces
				// isflag, so this request's result is then dropped, and only the newest request
				// reaches the handler.
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}catch(Exception e){
				// Any exception becomes result code "-9" carrying the exception message, which the
				// handler shows as a toast.
				result = new ReturnResult("-9", e.getMessage(), null);
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}finally {
				// Runs whether the result was posted or dropped, so even a superseded request
				// closes the dialog it captured.
				if (tdialog != null) {
					tdialog.dismiss();
				}
			}
		}

	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // handle message
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// "-9" and "-1" show the message from the result, "-2" shows a fixed string, "0"
				// reloads the table, and any other code is ignored.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ShiShouYueActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ShiShouYueActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ShiShouYueActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// On success the old rows and the movable head are reset before the new data
					// is applied.
					if (list != null)
						list.clear();
					listview.initMovableHead();
					if (result.getResultObject() != null) {
						// An empty list still gets a title and adapter, so the table is shown
						// empty along with the no-data toast.
						list = (ArrayList<XuShouFirstBussiness>) result
								.getResultObject();

						if (list.size() == 0) {
							Toast.makeText(ShiShouYueActivity.this,
									Messages.getStringById(R.string.xushou_zanwushuju),
									1000).show();
						}
						stitle = result.getResultStitle();
						tvtitle.setText(stitle);

						ssyadapter = new ShiShouYueAdapter(list, ShiShouYueActivity.this);
						listview.setScrollListViewAdapter(ssyadapter);
						listview.setMovabaleView(ssyadapter.mArrayListMovable);
						listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								// Even positions (0, 2, …) get one background and odd positions
								// (1, 3, …) the other, so each clicked row takes its band's
								// colour.
								if ((position % 2) == 0)// 除2取余
								{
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
	};

	/**
	 * Closes only the dialog held in the field, which is the newest one, and skips it when the
	 * activity is finishing or the dialog is already hidden.
	 */
	public void dismissDialog() {
		if (!this.isFinishing() && (dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}

	// back key on the progress dialog stops the request
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Only the newest thread is interrupted, and isflag is unchanged, so whatever that
				// thread ends with, a result or a "-9" error, still reaches the handler.
				mythread.interrupt();
				dismissDialog();
			}
			// Returning false passes the key on to the dialog, which ignores it for cancelling
			// because it is not cancelable.
			return false;
		}

	};

}
