/*
 * Landscape screen for searching policies by a status radio choice, a policy number and an
 * underwriting date range. The overridden setup hooks set the layout, find the views, build the 13
 * scroll-list column headers, attach click listeners, fill in the date fields and build the status
 * radio group. BDSearch checks the input, shows a non-cancelable progress dialog, stamps the
 * request into isflag and starts MyThread. MyThread calls BDSearchBussiness.getBDinfo with the
 * captured query fields and posts the ReturnResult to handler as message 1, unless a newer search
 * has replaced the stamp. The handler turns result codes into toasts or rebuilds the adapter and
 * list.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.BDSearchAdapter;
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
	
	private EditText etCBRQStart, etCBRQEnd,BDH;
	private Button btnStart, btnEnd, btnSearch, btnReset;
	private RadioGroup rgBDZT;
	private BDSearchAdapter adapter;
	private ProgressDialog dialog;
	private ScrollListView ScrollListView;
	private MyThread mythread;
	/**
	 * BDSearch copies the query values in from the widgets and MyThread reads them on its
	 * background thread. isflag holds the stamp of the latest search.
	 */
	private String isflag,rqStart, rqEnd, bdh, bdzt;
	/**
	 * Time of the last accepted date-picker open. Both date buttons share it, so a second tap on
	 * either one within a second is ignored. It starts at 0, so the first tap always opens the
	 * picker.
	 */
	private long firstClickTime;
	private List<BDSearchEntity> bdlist = new ArrayList<BDSearchEntity>();

	/**
	 * For message 1, code "-1" shows the server message, and "-2" or "-9" show the network-error
	 * string ("-9" also covers exceptions from MyThread). Code "0" replaces the list. Any other
	 * code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ReturnResult searchResult = null;
			switch (msg.what) {
			case 1:
				searchResult = (ReturnResult) msg.obj;
				if ("-1".equals(searchResult.ResultCode)) {
					Toast.makeText(BDSearchActivity.this, searchResult.ResultMessage, Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(searchResult.ResultCode) || "-9".equals(searchResult.ResultCode)) {
					Toast.makeText(BDSearchActivity.this,getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if ("0".equals(searchResult.ResultCode)) {
					if (bdlist!= null)
						bdlist.clear();
					if (searchResult.getResultObject() != null) {
						// The result object must be an ArrayList of BDSearchEntity. It becomes
						// bdlist and the backing data for a freshly built adapter and movable
						// header.
						bdlist = (ArrayList<BDSearchEntity>) searchResult
								.getResultObject();
						adapter = new BDSearchAdapter(BDSearchActivity.this, bdlist);
						ScrollListView.setScrollListViewAdapter(adapter);
						ScrollListView.setMovabaleView(adapter.mArrayListMovable);
						ScrollListView.initMovableHead();
					}
					// When ResultObject is null, bdlist is only cleared, so its size is 0 and the
					// no-data toast shows.
					if (bdlist.size()==0) {
						Toast.makeText(getApplicationContext(), R.string.noData,
								Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
		};
	};
    
	/**
	 * The progress dialog is non-cancelable, so the back key is the only way to close it.
	 * Dismissing it does not stop MyThread, and its result still arrives if no newer search has
	 * started. Returning false keeps the default key handling.
	 */
	private DialogInterface.OnKeyListener onKeyListener=new DialogInterface.OnKeyListener()
    {
        public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
            if (keyCode== KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN )
            {
                dismissDialog();
            }
            return false;
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBDReselect: // 重置
			BDReset();
			break;
		case R.id.btnBDsearch: // 查询
			BDSearch();
			break;
		case R.id.btnbdStart: //承保日期起始
			cbrqStart();
			break;
		case R.id.btnbdEnd:   //承保日期截止
			cbrqEnd();
			break;
		}
	}

	/**
	 * With isAll, an "All" button with an empty tag and id 0 comes first, and the code buttons get
	 * ids shifted by one (codes A and B get ids 1 and 2). Without isAll, ids start at 0. "All" is
	 * checked only when list is non-null.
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
				rg.check(0); // 选中 “全部” Option
			}
		}
	}

	/**
	 * The tag carries the code id that getChildView hands to the search as bdzt.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}
	
	/* 返回 RadioGroup 中选中 RadioButton 的 Tag */
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked())
					return radioButton.getTag() + "";
			}
		}
		// This is reached when no button is checked. "All" also yields "", because its tag is
		// empty.
		return "";
	}
	
	/**
	 * The picker opens on the current field text. Only a value that matches SHORT_DATE_FMT is
	 * written back.
	 */
	private void cbrqStart(){
		long now = System.currentTimeMillis();  
		if (Math.abs(now - firstClickTime) >= 1 * 1000) {
			firstClickTime = now;
			DateWidget Date = new DateWidget(BDSearchActivity.this,
					new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etCBRQStart.setText(Curdate);
							}
						}
					}, etCBRQStart.getText().toString());
			Date.show();
		}
	}

	/**
	 * Same debounce and check as cbrqStart, writing to the end-date field instead.
	 */
	private void cbrqEnd(){
		long now = System.currentTimeMillis();  
		if (Math.abs(now - firstClickTime) >= 1 * 1000) {
			firstClickTime = now;
			DateWidget Date = new DateWidget(BDSearchActivity.this,
					new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etCBRQEnd.setText(Curdate);
							}
						}
					}, etCBRQEnd.getText().toString());
			Date.show();
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.bdsearch);
	}

	@Override
	protected void findViewById() {
		etCBRQStart = (EditText) findViewById(R.id.etbdstart);
		etCBRQEnd = (EditText) findViewById(R.id.etbdend);
		BDH = (EditText) findViewById(R.id.etbdh);
		btnStart = (Button) findViewById(R.id.btnbdStart);
		btnEnd = (Button) findViewById(R.id.btnbdEnd);
		btnSearch = (Button) findViewById(R.id.btnBDsearch);
		btnReset = (Button) findViewById(R.id.btnBDReselect);
		ScrollListView = (ScrollListView) findViewById(R.id.BDSearchScrollListView);
		rgBDZT = (RadioGroup) findViewById(R.id.rgBDZT);
		
		// Thirteen column headers, each 160 wide and 40 high. Then the policy-number column widens
		// to 200 and the fifth column, the main product, to 350.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = {"保单号","投保人","被保人","与投保人关系",
									"主险险种","主险保额","保费合计","保单状态",
									"承保日期","交费对应日","交费期限","交费次数","交费类型"};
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
		// Status codes come from SysCode under "FIN_CONTSTATE_FLAG". A null list shows a no-data
		// toast and leaves the radio group empty.
		setDate();
		List<SysCode> bdztList = SysCode
				.getCodes("FIN_CONTSTATE_FLAG");
		if (bdztList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
					Toast.LENGTH_LONG).show();
		} else {
			addView(rgBDZT, bdztList, true);
		}
	}

	private void setDate(){
		// These locals shadow the rqStart and rqEnd fields, so only the text fields change here.
		// BDSearch sets the fields later.
		String rqStart = StringUtil.getCurrentOne();
		String rqEnd = StringUtil.getDateByFormat("yyyy-MM-dd");
		etCBRQStart.setText(rqStart);
		etCBRQEnd.setText(rqEnd);
	}
	
	/* 重置 */
	private void BDReset(){
		setDate();
		BDH.setText("");
		// Reselects id 0, the "All" button that addView creates.
		rgBDZT.check(0);
	}
	
	private void BDSearch(){
		// A later search overwrites these fields, so a still-running older thread may read the
		// newer values. The stamp check keeps its result from being shown.
		bdzt = getChildView(rgBDZT);
		bdh = BDH.getText().toString();
		rqStart = etCBRQStart.getText().toString();
		rqEnd = etCBRQEnd.getText().toString();
		// The search starts only if StringUtil.isDateQualified accepts the range and
		// checkInputDate accepts the policy number. Otherwise no dialog or thread starts.
		if (StringUtil.isDateQualified(String.valueOf(rqStart), String
				.valueOf(rqEnd)) && checkInputDate()) {
			dialog = new ProgressDialog(this);
			dialog.setTitle(R.string.Finadiagnosis_Education_TS);
			dialog.setMessage(Messages
					.getStringById(R.string.Finadiagnosis_Education_JZZ));
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.onStart();
			dialog.show();
			dialog.setOnKeyListener(onKeyListener);
			// Stamps this search. A result whose stamp no longer matches is dropped. The nanoTime
			// suffix keeps two searches in the same second apart.
			Date dt = new Date();
			SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			isflag = simp.format(dt) + "-" + System.nanoTime();
			// The thread is built after dialog is assigned, so its tdialog field captures this
			// search's dialog and not a later one.
			mythread = new MyThread();
			mythread.start();
		}
	}
	
	private boolean checkInputDate() {
		boolean valid = false;
		// A return of "1" means SrxUtil rejected the policy number: a toast shows and the result
		// is false. Any other return counts as valid.
		String sContNo = SrxUtil.checkStrLegitimacy(BDH.getText()
				.toString(), 90);
		if ("1".equals(sContNo))// 保单号录入不合规
		{
			Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.public_contno_intszf),
							Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	
	/* 屏蔽系统自带按键功能 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key and never calls super.onKeyDown, so Activity's default key
		// handling does not run from here.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}
    
	public void dismissDialog() {
		// Dismisses only while the activity is alive and a dialog exists and is showing.
		if (!isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	class MyThread extends Thread {
		/**
		 * Set when the thread is constructed, so the finally block dismisses the dialog of the
		 * search that started this thread.
		 */
		private final ProgressDialog tdialog = dialog;

		@Override
		public void run() {
			// Gives this worker thread a Looper so that code it calls can create a Handler. loop()
			// is never called.
			Looper.prepare();
			String startedFlag = BDSearchActivity.this.isflag;
			try {
				WSUnit info = new WSUnit();
				BDSearchBussiness bdSearch = new BDSearchBussiness();
				ReturnResult res = bdSearch.getBDinfo(bdzt, bdh, rqStart,
						rqEnd, info);
				// For example, search A is stamped "...-100" and back dismisses its dialog, then
				// search B stamps "...-200". When A returns, isflag holds B's stamp, so A's result
				// is dropped.
				if (BDSearchActivity.this.isflag.equals(startedFlag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = res;
					handler.sendMessage(mess);
				}
			} catch (Exception e) {
				if (BDSearchActivity.this.isflag.equals(startedFlag)) {
					// Exceptions are mapped to code "-9", which the handler reports as a network
					// error.
					handler.obtainMessage(1, new ReturnResult("-9", e
							.getMessage(), null)).sendToTarget();
				}
			} finally {
				// Runs on success, on failure and for dropped results alike. It dismisses this
				// search's own dialog.
				tdialog.dismiss();
			}
		}

	}

}
