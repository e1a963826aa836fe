/*
 * Lets the user look up policy records by one of three exclusive criteria: policy number, ID type
 * plus ID number, or applicant name. A radio group picks the criterion, enables only its inputs
 * and clears the rest. A search click is checked for input and rapid repeats, then shows a
 * non-cancelable progress dialog and runs the lookup on a worker thread. The worker posts its
 * result to a main-thread Handler, tagged with a sequence number so only the newest search fills
 * the scrolling table. The view fields bound in findViewById are used by every later method.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.OneKeySearchAdapter;
import com.sylevel.bussiness.search.OneKeySearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.sys.BaoDanShiShiXinXi;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

public class OneKeySearchActivity extends BaseActivity {
	private Spinner appntidtype;// 证件类型
	private EditText contno, appntidno, name;
	private Button search, reset;// 查询、清空

	private OneKeySearchAdapter onekeyadapter;// 一键查询列表

	private ArrayAdapter<SysCode> adapterPaper;// 证件类型下拉列表

	private ProgressDialog myDialog;// 等待

	private ScrollListView lv_onekey;

	private ArrayList<BaoDanShiShiXinXi> onekeylist;

	private RadioGroup oneKey_radioGroup;
	private RadioButton radioContNo, radioAppntIdType, radioName;

	/**
	 * Time of the last accepted search click, in milliseconds. Starting at 0 means the first click
	 * always passes the 2000 ms gap check.
	 */
	private long firstClickTime;

	/**
	 * Raised once per launched search. The handler drops any result whose tag differs, so a slow
	 * older request cannot overwrite a newer one.
	 */
	private int searchSeq;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_onekeysearch);
	}

	@Override
	protected void findViewById() {
		appntidtype = (Spinner) this.findViewById(R.id.onekey_appntidtype);// 证件类型
		contno = (EditText) this.findViewById(R.id.onekey_contno);// 保单号
		appntidno = (EditText) this.findViewById(R.id.onekey_appntidno);// 证件号码
		name = (EditText) this.findViewById(R.id.onekey_name);// 投保人姓名
		search = (Button) this.findViewById(R.id.btn_onekey_search);
		reset = (Button) this.findViewById(R.id.btn_onekey_reset);
		oneKey_radioGroup = (RadioGroup) this
				.findViewById(R.id.oneKey_radioGroup);
		radioContNo = (RadioButton) this.findViewById(R.id.radioContNo);
		radioAppntIdType = (RadioButton) this
				.findViewById(R.id.radioAppntIdType);
		radioName = (RadioButton) this.findViewById(R.id.radioName);
		// Name mode is the default, and the disable calls below match the radioName branch of the
		// listener so the starting state agrees with it.
		radioName.setChecked(true);
		contno.setEnabled(false);
		appntidtype.setEnabled(false);
		appntidno.setEnabled(false);
		lv_onekey = (ScrollListView) findViewById(R.id.onekey_list);

		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] oneKeyTitleMovable = {
				Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.Search_ContNo),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.Search_InsuredName),
				Messages.getStringById(R.string.Search_RelationName),
				Messages.getStringById(R.string.Search_RiskCode),
				Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount),
				Messages.getStringById(R.string.Search_PayToDate) };
		for (int i = 0; i < oneKeyTitleMovable.length; i++) {
			lstMember.add(new ListMember(oneKeyTitleMovable[i], 150, 60));
		}
		// Every header starts with 150 and 60. The number column is then narrowed to 50 and the
		// policy-number column widened to 180.
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lv_onekey.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		search.setOnClickListener(this);
		reset.setOnClickListener(this);

		oneKey_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						// 根据ID获取RadioButton的实例
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						// The branch is chosen by comparing button labels, not IDs. If two radios
						// shared a label, the first matching branch would win.
						String radioText = rb.getText().toString();

						if (radioContNo.getText().toString().equals(radioText)) {
							appntidtype.setEnabled(false);
							// Index 0 is the empty-code placeholder added in processLogic, so this
							// means "no ID type chosen".
							appntidtype.setSelection(0);
							appntidno.setEnabled(false);
							appntidno.setText(null);
							name.setEnabled(false);
							name.setText(null);
							contno.setEnabled(true);

						} else if (radioAppntIdType.getText().toString()
								.equals(radioText)) {
							contno.setEnabled(false);
							contno.setText(null);
							name.setEnabled(false);
							name.setText(null);
							appntidtype.setEnabled(true);
							appntidno.setEnabled(true);
						} else if (radioName.getText().toString()
								.equals(radioText)) {
							contno.setEnabled(false);
							contno.setText(null);
							appntidtype.setEnabled(false);
							appntidtype.setSelection(0);
							appntidno.setEnabled(false);
							appntidno.setText(null);
							name.setEnabled(true);
						}
					}
				});
	}

	@Override
	protected void processLogic() {
		List<SysCode> paperList = SysCode.getCodes("FIN_XContacts_PaperType");
		if (paperList != null) {
			List<SysCode> lst = new ArrayList<SysCode>();
			// The placeholder has an empty code ID, which checkInputDate rejects in ID mode. If no
			// codes load, no adapter is set, getSelectedItem gives null, and the null branches
			// fall back to "".
			lst.add(new SysCode("", Messages
					.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode sysCode : paperList) {
				lst.add(sysCode);
			}
			adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, lst);
			adapterPaper
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			appntidtype.setAdapter(adapterPaper);
		} else {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_syscode_nodata),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void Reset() {
		contno.setText(null);
		appntidtype.setSelection(0);
		appntidno.setText(null);
		name.setText(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_onekey_search:
			// 非空判断，保单号、证件号码、投保人姓名中至少有一项非空
			if ((contno.getText() == null || StringUtil.isNullOrEmpty(contno
					.getText().toString()))
					&& (appntidno.getText() == null || StringUtil
							.isNullOrEmpty(appntidno.getText().toString()))
					&& (name.getText() == null || StringUtil
							.isNullOrEmpty(name.getText().toString()))) {
				// This runs before the throttle, so an all-empty click does not start the 2-second
				// window.
				Toast.makeText(context,
						Messages.getStringById(R.string.OnekeySearch_contidion_notnull),
						Toast.LENGTH_SHORT).show();
				return;
			}

			// 防快速点击
			long ltmp = System.currentTimeMillis();
			// Example: accepted clicks at 10000 and 11500 ms mean the second is ignored, while one
			// at 12100 is accepted. The timestamp is stored before checkInputDate runs, so a click
			// that fails validation still blocks the next 2 seconds.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				if (checkInputDate()) {
					myDialog = ProgressDialog.show(
							OneKeySearchActivity.this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load), true);
					// Back does not cancel the dialog. onKeyListener only dismisses it; the search
					// keeps running and its result is still delivered unless a newer search started.
					myDialog.setCancelable(false);
					// 监听 back 事件
					myDialog.setOnKeyListener(onKeyListener);
					// These are captured copies, so this worker dismisses its own dialog and tags
					// its own result even if a later search replaces myDialog and bumps searchSeq.
					final ProgressDialog dialog = myDialog;
					final int seq = ++searchSeq;
					new Thread() {
						@Override
						public void run() {
							// Gives the worker a Looper so objects needing one can be created
							// here. loop() is never called, so nothing queued to it runs.
							Looper.prepare();
							ReturnResult result = null;
							try {
								OneKeySearchBussiness onekey = new OneKeySearchBussiness();
								WSUnit info = new WSUnit();
								String sAppntIdType = "";
								String sAppntIdNo = "";
								String sContNo = "";
								String sName = "";
								// Only the checked mode's inputs are read, and the other
								// parameters stay "". The views are read from the worker thread.
								if (radioContNo.isChecked()) {
									sContNo = String.valueOf(contno.getText());
								}
								if (radioAppntIdType.isChecked()) {
									SysCode code = (SysCode) appntidtype
											.getSelectedItem();
									if (code != null) {
										sAppntIdType = code.getCodeId();
									} else {
										sAppntIdType = "";
									}
									sAppntIdNo = appntidno.getText().toString();
								}
								if (radioName.isChecked()) {
									sName = String.valueOf(name.getText());
								}
								result = onekey.getOneKeyInfo(sContNo,
										sAppntIdType, sAppntIdNo, sName, info);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								dialog.dismiss();
							}
							Message message = new Message();
							message.what = 1;
							// Carries the search's sequence number so handleMessage can tell stale
							// replies.
							message.arg1 = seq;
							message.obj = result;
							handler.sendMessage(message);
						}

					}.start();
				}
			}
			break;
		case R.id.btn_onekey_reset:
			Reset();
			break;
		}

	}

	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may touch
	 * views and searchSeq.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A newer search has started, so this reply is discarded without any toast.
				if (msg.arg1 != searchSeq) {
					break;
				}
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" shows a network error and "-1" shows the server's own message. Any
					// other code is treated as success, and the result object is cast to a list of
					// records.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(
								getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else {
						onekeylist = (ArrayList<BaoDanShiShiXinXi>) result
								.getResultObject();
						// A new adapter is built for each result. The movable columns must be
						// handed to the list before initMovableHead builds the header.
						onekeyadapter = new OneKeySearchAdapter(
								OneKeySearchActivity.this, onekeylist);
						lv_onekey.setScrollListViewAdapter(onekeyadapter);
						lv_onekey
								.setMovabaleView(onekeyadapter.mArrayListMovable);
						lv_onekey.initMovableHead();
						// An empty but successful result still replaces the table, so old rows
						// vanish before the no-data toast.
						if (onekeylist.size() == 0) {
							Toast.makeText(
									getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(
							getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acting only on ACTION_DOWN keeps one press and release from triggering twice.
			// Returning false leaves the key unconsumed, but setCancelable(false) still stops the
			// dialog from cancelling itself.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * 关闭转圈
	 */
	public void dismissDialog() {
		// Skips the call when the activity is finishing or the dialog is absent or already hidden.
		if (!this.isFinishing() && (myDialog != null && myDialog.isShowing())) {
			myDialog.dismiss();
		}
	}

	/**
	 * Returns false, after a toast, at the first rejected field. checkStrLegitimacy returns "1"
	 * for text it rejects, with 90 as the limit passed for each field. All three texts are checked
	 * whatever the mode, but fields of other modes were cleared by the radio listener.
	 */
	private boolean checkInputDate() {
		String sContNo = SrxUtil
				.checkStrLegitimacy(contno.getText().toString(), 90);
		if ("1".equals(sContNo)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_contno_intszf),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		String sZjhm = SrxUtil.checkStrLegitimacy(appntidno.getText()
				.toString(), 90);
		if ("1".equals(sZjhm)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_appidtype_intszf),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		// The ID type is required only in ID mode. Selecting the placeholder or having no adapter
		// both yield an empty ID and block the search.
		if (radioAppntIdType.isChecked()) {
			SysCode code = (SysCode) appntidtype.getSelectedItem();
			String idType = "";
			if (code != null) {
				idType = code.getCodeId();
			} else {
				idType = "";
			}
			if (StringUtil.isNullOrEmpty(idType)) {
				Toast.makeText(context,"证件类型不能为空！",Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		String sBz = SrxUtil
				.checkStrLegitimacy(name.getText().toString(), 90);
		if ("1".equals(sBz)) {

			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_name_intszf),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
