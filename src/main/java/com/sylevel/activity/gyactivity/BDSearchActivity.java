/*
 * Policy search screen. The user picks an underwriting date range, a policy number, a policyholder
 * name and a policy status; the status choices are radio buttons built from the FIN_CONTSTATE_FLAG
 * system codes. BDSearch checks the inputs, copies them into fields, shows a progress dialog and
 * starts a MyThread. That thread calls BDSearchBussiness and posts the ReturnResult as message 1
 * to the handler, which shows a toast for error codes or rebuilds the ScrollListView adapter from
 * the returned list. The isflag token shared by BDSearch and MyThread lets only the latest search
 * reach the table.
 */
package com.sylevel.activity.gyactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.BDSearchAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.BDSearchEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BDSearchActivity extends BaseActivity {
	private EditText BDH;
	private EditText etCBRQStart;
	private EditText etCBRQEnd;
	private EditText etTBR;// 投保人
	private Button btnStart;
	private Button btnEnd;
	private Button btnSearch;
	private Button btnReset;
	private ScrollListView ScrollListView;
	private List<BDSearchEntity> bdlist = new ArrayList<BDSearchEntity>();
	private BDSearchAdapter adapter;
	/**
	 * CodeId tag of the checked status button; it is empty when "All" is checked or when no button
	 * is checked.
	 */
	private String bdzt; //保单状态

	/**
	 * Inputs copied by BDSearch and read by MyThread at the moment it runs.
	 */
	private String bdh, rqStart, rqEnd, tbr;
	/**
	 * Token of the most recent search; each MyThread compares it before posting its result.
	 */
	private String isflag;
	private ProgressDialog dialog;
	private MyThread mythread;
	private RadioGroup rgBDZT;
	/**
	 * Time of the last accepted date-button click, shared by both date pickers.
	 */
	private long firstClickTime;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// "-1" and "-9" show the result message, "-2" is a network error and "0" is
				// success. Any other code is ignored.
				if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
					Toast.makeText(BDSearchActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(BDSearchActivity.this,
							getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(result.ResultCode)) {
					// The old list is emptied first; if the result object is null, bdlist stays
					// empty and the no-data toast below fires.
					if (bdlist != null) {
						bdlist.clear();
					}

					if (result.getResultObject() != null) {
						// The cast needs the result object of a "0" result to be a list of
						// BDSearchEntity.
						bdlist = (ArrayList<BDSearchEntity>) result
								.getResultObject();
						adapter = new BDSearchAdapter(BDSearchActivity.this,
								bdlist);
						ScrollListView.setScrollListViewAdapter(adapter);
						ScrollListView
								.setMovabaleView(adapter.mArrayListMovable);
						ScrollListView.initMovableHead();
					}

					if (bdlist.size() == 0) {
						Toast.makeText(getApplicationContext(), R.string.noData,
								Toast.LENGTH_LONG).show();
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
		switch (v.getId()) {
		case R.id.btnBDReselect:// 重置
			BDReset();
			break;
		case R.id.btnBDsearch:// 查询
			BDSearch();
			break;
		case R.id.btnbdStart:// 承保开始
			cbrqStart();
			break;
		case R.id.btnbdEnd:// 承保结束
			cbrqEnd();
			break;
		}
	}
	/**
	 * Adds an optional "All" button with tag "" and id 0, then one button per code with its CodeId
	 * as the tag. With isAll the code buttons get ids i + 1 so they never clash with "All": for
	 * three codes the ids are 0, 1, 2 and 3, and check(0) selects "All". Without isAll the ids
	 * start at 0 and no button is checked in advance.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
        if (isAll) {
            rg.addView(generateRadioButton(
                    Messages.getStringById(R.string.AllCustomer_QB), "", 0));
        }
        if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    rg.addView(generateRadioButton(list.get(i).toString(),
                            list.get(i).CodeId, isAll ? i + 1 : i));
                }
                if (isAll) {
                    rg.check(0);// 默认全部选中
                }
        }
    }

    private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
            int iId) {
        RadioButton rbtn = new RadioButton(this);
        rbtn.setButtonDrawable(R.drawable.rb_login_bg);
        rbtn.setText(sCodeDescc);
        rbtn.setTextSize(16f);
        // The tag carries the code id that getChildView reads back for the query.
        rbtn.setTag(sCodeId);
        rbtn.setId(iId);
        rbtn.setPadding(20, 0, 15, 0);
        return rbtn;
    }

    /**
     * Scans the group's children, skipping any that are not RadioButtons, and returns the tag of
     * the first checked one as a string, or "" when none is checked.
     */
    private String getChildView(RadioGroup rg) {
        String sCodeId = "";
        int iChildCount = rg.getChildCount();
        for (int i = 0; i < iChildCount; i++) {
            View view = rg.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                if (radioButton.isChecked()) {
                    sCodeId = radioButton.getTag() + "";
                    break;
                }
            }
        }
        return sCodeId;
    }
	
	private void cbrqStart() {
		// Ignores clicks that come within 1000 ms of the last accepted one, so a double tap opens
		// only one picker. A click at 5000 ms is taken, one at 5600 ms is ignored and one at 6200
		// ms is taken. Math.abs also drops a click when the clock has moved back by less than a
		// second.
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) < 1000) return;
		firstClickTime = ltmp;
		// The picker opens on the field's current text and writes back only a date that matches
		// SHORT_DATE_FMT.
		new DateWidget(BDSearchActivity.this, new DateInterface() {
			@Override
			public void setDateOnclick(String Curdate) {
				if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
					etCBRQStart.setText(Curdate);
				}
			}
		}, etCBRQStart.getText().toString()).show();
	}

	private void cbrqEnd() {
		long ltmp = System.currentTimeMillis();
		// This method shares firstClickTime with cbrqStart, so opening the end picker within a
		// second of the start picker is also ignored.
		if (Math.abs(ltmp - firstClickTime) < 1000) return;
		firstClickTime = ltmp;
		new DateWidget(BDSearchActivity.this, new DateInterface() {
			@Override
			public void setDateOnclick(String Curdate) {
				if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
					etCBRQEnd.setText(Curdate);
				}
			}
		}, etCBRQEnd.getText().toString()).show();
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.bdsearch_gy);
	}

	@Override
	protected void findViewById() {
		etCBRQStart = (EditText) findViewById(R.id.etbdstart);// 开始时间
		etCBRQEnd = (EditText) findViewById(R.id.etbdend);// 结束时间
		BDH = (EditText) findViewById(R.id.etbdh);// 保单号
		btnStart = (Button) findViewById(R.id.btnbdStart);
		btnEnd = (Button) findViewById(R.id.btnbdEnd);
		btnSearch = (Button) findViewById(R.id.btnBDsearch);
		btnReset = (Button) findViewById(R.id.btnBDReselect);
		ScrollListView = (ScrollListView) findViewById(R.id.BDSearchScrollListView);
		rgBDZT = (RadioGroup) findViewById(R.id.rgBDZT);
		etTBR =(EditText) findViewById(R.id.ettbr);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Thirteen column headers, each 160 wide and 40 high by default; the first column, for the
		// policy number, is widened to 200 and the fifth, for the main product, to 350.
		String[] mCustMovableStr = { "保单号", "投保人", "被保人", "与投保人关系", "主险险种",
				"主险保额", "保费合计", "保单状态", "承保日期", "交费对应日", "交费期限", "交费次数","交费类型" };
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		lstMember.get(0).setWidth(200);
		lstMember.get(4).setWidth(350);
		ScrollListView.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		btnStart.setOnClickListener(this);
		btnEnd.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		setDate();// 设置日期
		// With no codes the group stays empty, so getChildView returns "" and every search sends
		// an empty status.
		List<SysCode> bdztList= SysCode.getCodes("FIN_CONTSTATE_FLAG");
		if (bdztList==null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgBDZT,bdztList,true);
		}
	}

	private void setDate() {// 设置默认的时间
		// The default range runs from StringUtil.getCurrentOne() to today's date in yyyy-MM-dd
		// form.
		String rqStart=StringUtil.getCurrentOne();
		String rqEnd=StringUtil.getDateByFormat("yyyy-MM-dd");
		etCBRQStart.setText(rqStart);
		etCBRQEnd.setText(rqEnd);
	}

	private void BDReset() {// 重置
		setDate();
		BDH.setText("");
		// check(0) selects the "All" button, whose id addView set to 0.
		rgBDZT.check(0);
		etTBR.setText("");
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {// 加载框的返回键监听
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) { // 按下返回键时
				dismissDialog();
			}
			// Returning false leaves the key unconsumed, so the dialog's default handling still
			// runs.
			return false;
		}
	};

	public void dismissDialog() {
		// Does nothing while the activity is finishing, before any search has created the dialog,
		// or once the dialog has closed.
		if (!BDSearchActivity.this.isFinishing() && dialog != null
				&& dialog.isShowing())
			dialog.dismiss();
	}

	private void BDSearch() {// 保单查询
		// The inputs go into fields before the thread starts. A search starts only when
		// isDateQualified accepts the date range and checkInputDate accepts the policy number.
		bdzt = getChildView(rgBDZT);
		bdh = BDH.getText().toString();
		rqStart = etCBRQStart.getText().toString();
		rqEnd = etCBRQEnd.getText().toString();
		tbr=etTBR.getText().toString();
		if(StringUtil.isDateQualified(String.valueOf(rqStart), String.valueOf(rqEnd))&&checkInputDate()){
			// 防恶意点击
			dialog = new ProgressDialog(this);
			dialog.setTitle(R.string.Finadiagnosis_Education_TS);
			dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.onStart();
			dialog.show();
			dialog.setOnKeyListener(onKeyListener);
	
			// Each thread snapshots the flag and posts only if it still matches, so only the latest
			// search updates the table. The nanoTime suffix keeps searches in the same second apart.
			Date dt = new Date();
			SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			isflag = simp.format(dt) + "-" + System.nanoTime();
			mythread = new MyThread();
			mythread.start();
		}
	}

	class MyThread extends Thread {
		/**
		 * Captured when the thread object is created, so it refers to the dialog of the search
		 * that started this thread, even after a newer search has replaced the dialog field.
		 */
		private final ProgressDialog tdialog = dialog;
		@SuppressWarnings("unused")
		@Override
		public void run() {
			// Gives the worker thread a Looper, which is needed before a Handler or Toast is
			// created on it; loop() is never called.
			Looper.prepare();
			String tflag = isflag;
			try {
				ReturnResult result;
				WSUnit info = new WSUnit();
				BDSearchBussiness bdSearch = new BDSearchBussiness();
				// Reads the shared input fields when it runs, and a newer search may already have
				// overwritten them; the token check below throws the result away in that case.
				result = bdSearch.getBDinfo(bdzt, bdh, rqStart, rqEnd,tbr, info);
				// 只处理最近一次查询的结果
				if (isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
			} catch (Exception e) {
				// On failure the error result is posted and its message shown.
				ReturnResult result = new ReturnResult("-9", e.getMessage(),
						null);
				if (isflag.equals(tflag)) {
					handler.obtainMessage(1, result).sendToTarget();
				}
			} finally {
				// Dismisses this search's own dialog, not a newer search's.
				tdialog.dismiss();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity, meaning those no child view consumed, hide the soft
		// keyboard of the focused view.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	private boolean checkInputDate() {
		boolean rtn = false;
		// SrxUtil.checkStrLegitimacy returns "1" to reject the policy number, which shows a toast
		// and blocks the search; any other value lets the search go ahead.
		String sContNo = SrxUtil.checkStrLegitimacy(BDH.getText().toString(), 90);
		if ("1".equals(sContNo)) {
			Toast.makeText(
					getApplicationContext(),
					Messages.getStringById(R.string.public_contno_intszf),
					Toast.LENGTH_SHORT).show();
		} else {
			rtn = true;
		}
		return rtn;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

		}
		return false;
	}
}
