/*
 * Lets a user enter or edit one service-step record for a customer, optionally tied to a policy
 * number, and then save, delete or copy it. Intent extras set the mode, customer, policy and
 * record id. processLogic fills spinners, check boxes and radio groups from SysCode lists, and in
 * mode '1' a worker thread loads the record, which modBindData then writes into the controls.
 * saveServer checks the form, copies it into the shared _ServerSteps object and saves it on a
 * worker thread, and the load and deleteServer follow the same pattern. Each worker posts a
 * ReturnResult to handler with what 1 (save), 2 (load) or 3 (delete), and handler shows the
 * outcome on the UI thread.
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ComparatorImpl;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The base class drives this screen through setViewLayout, findViewById, setListener and
 * processLogic. findViewById needs view from setViewLayout, and processLogic needs the controls
 * that findViewById looks up.
 */
public class CustInfoUpdateActivity extends SrxPubUIActivity {
	private TextView tvContType;
	private TextView tvXYZGPEOrKHJLSFYX;
	private TextView tvSXYY;
	private EditText etCreateDate;
	private EditText etQKJL;
	private EditText etXCLXSJ;
	private EditText etRemark;

	private Spinner spSXYY;
	private Spinner spXDCCKHFL;
	private Spinner spCXJYKHFL;
	private Spinner spContType;
	private Spinner spServerType;
	private Spinner spKHGX;

	private RadioGroup rgXYZGPE;
	private RadioGroup rgKHJLSFYX;

	private RelativeLayout llServerContent;
	private View signInDataLayout;
	private View notSignInDataLayout;
	private View addressLayout;
	private View SignInBtnLayout;

	private EditText etFWNRQT;
	private EditText etAddress;
	private EditText etSignInTime;

	private Button btnXCLXSJ;
	private Button btnSaveServer;
	private Button btnDeleteServer;
	private Button addressBtn;
	private Button colseBtn;

	private Spinner spWQDYY;

	/**
	 * Record being worked on. modBindData replaces it with the loaded record, saveServer creates
	 * it on the first save in mode '0' and fills it, and deleteServer reads its copy id.
	 */
	ServerSteps _ServerSteps = null;
	/**
	 * Inflated screen layout, set in setViewLayout and used for most control lookups in
	 * findViewById.
	 */
	private View view = null;
	private ProgressDialog dialog;
	/**
	 * Sign-in time exactly as the sign-in screen returned it, unformatted; it is sent with the
	 * record on save, while etSignInTime shows the formatted form.
	 */
	private String registerTime;
	private String sCustNo = "";
	private String sContNo = "";
	private String sContState = "";
	/**
	 * Either '0' or '1'. Mode '1' loads an existing record by sSid, while a successful save in
	 * mode '0' may open the copy screen.
	 */
	private String sAddOrMod = "";
	private String sSid = "";
	private String sPayToDate = "";
	private String BDFWDZ = "";
	private String sYJFDYNY = "";
	/**
	 * Service form code of the loaded record; while it is not 0, 1 or 2, the form listener refuses
	 * a change to one of those codes.
	 */
	private String initialFwxsItem = "";
	private List<SysCode> list_SysCode_fwxs1 = null;
	private String strs_fwxs_OrgNum = "";
	private String sJLRQ = "";
	/**
	 * Results of the text checks on the other-content, record and remark fields in the latest
	 * save; all three must be true for the save request to go out.
	 */
	private boolean isflag_qt = true;
	private boolean isflag_bz = true;
	private boolean isflag_kh = true;
	/**
	 * Sign-in id from the sign-in screen, cleared by the close button and stored with the record
	 * on save.
	 */
	private String addID = "";
	/**
	 * Code of the last accepted service form selection; the form listener parses it as a position
	 * when it reverts a change.
	 */
	private String fwxsItem = "";
	/**
	 * Code of the chosen no-sign-in reason, read from the spinner at save time; it is empty while
	 * the placeholder entry is selected.
	 */
	private String wqdyyItem = "";
	private String[] fwxsbz = null;
	private SysCode serverTypeCode = null;
	/**
	 * True when the service form is 0, 1 or 2. In that case the sign-in section is shown, and
	 * saving needs either an address or a no-sign-in reason.
	 */
	private boolean isAddormod = true;

	/**
	 * Time in milliseconds of the last accepted date-button click, used by the one-second debounce
	 * in selectXCLXSJ.
	 */
	private long firstClickTime;

	/**
	 * Built on the main thread while the activity is constructed, so handleMessage runs on the UI
	 * thread; the save, load and delete workers post their ReturnResult objects here.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Save result. '-9' carries the message of an exception caught on the worker thread,
			// '-1' the result's own message, and '-2' a fixed string resource; '0' means success,
			// and any other code shows nothing.
			case 1:
				ReturnResult result1 = (ReturnResult) msg.obj;
				if ("-9".equals(result1.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, result1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result1.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result1.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, result1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result1.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, "保存成功！", Toast.LENGTH_LONG).show();

					// After a successful save in mode '0', a returned id plus a non-empty
					// lstUserAgentLCCont opens CopyServerStepsActivity with request 100; in every
					// other case the screen closes at once.
					if ("0".equals(sAddOrMod)) {
						String spriSid = (String) result1.getResultObject();
						if (!StringUtil.isNullOrEmpty(spriSid) && CustInfoInsertActivity.lstUserAgentLCCont != null
								&& CustInfoInsertActivity.lstUserAgentLCCont.size() > 0) {
							Intent intent = new Intent(CustInfoUpdateActivity.this, CopyServerStepsActivity.class);
							intent.putExtra("SID", spriSid);
							// SXYY is passed on only when the policy state is '1', the same
							// condition under which saveServer stores it.
							if ("1".equals(sContState)) {
								SysCode tempSysCode = (SysCode) spSXYY.getSelectedItem();
								if (tempSysCode != null)
									intent.putExtra("SXYY", tempSysCode.getCodeId());
							}
							startActivityForResult(intent, 100);
						} else {
							closeActivity();
						}
					} else {
						closeActivity();
					}
				}
				break;
			// Load result; on success the returned ServerSteps is written into the controls.
			case 2:
				ReturnResult result2 = (ReturnResult) msg.obj;
				if ("-9".equals(result2.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, result2.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result2.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this,
					getString(R.string.XuShou_WLCS) , Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result2.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, result2.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result2.ResultCode)) {
					ServerSteps mod = (ServerSteps) result2.getResultObject();
					modBindData(mod);
				}
				break;
			// Delete result; on success a message is shown and the screen closes.
			case 3:
				ReturnResult result3 = (ReturnResult) msg.obj;
				if ("-9".equals(result3.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, result3.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result3.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result3.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, result3.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result3.ResultCode)) {
					Toast.makeText(CustInfoUpdateActivity.this, Messages.getStringById(R.string.CustomerList_deleteCG), Toast.LENGTH_LONG).show();
					closeActivity();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * The checks run in order, and the first one that fails shows a toast and stops the save. Only
	 * when all of them pass is the form copied into _ServerSteps and sent on a worker thread
	 * behind a non-cancelable progress dialog.
	 */
	private void saveServer() {

		// An empty CodeId counts as no choice; bindSpinner puts a placeholder built from an empty
		// code first in these lists.
		SysCode custTypeCode = (SysCode) spXDCCKHFL.getSelectedItem();
		SysCode contTypeCode = (SysCode) spContType.getSelectedItem();
		SysCode khgxCode = (SysCode) spKHGX.getSelectedItem();
		SysCode cxjykhflCode = (SysCode) spCXJYKHFL.getSelectedItem();
		SysCode wqdyyCode = (SysCode) spWQDYY.getSelectedItem();
		// The record text must not be empty, and it must pass SrxUtil.validateStrLength with the
		// bounds 500 and 21.
		if (StringUtil.isNullOrEmpty(etQKJL.getText().toString()))// 客户情况记录
		{
			Toast.makeText(getApplication(), "客户情况记录不能为空！", Toast.LENGTH_SHORT).show();

		} else if (!SrxUtil.validateStrLength(etQKJL.getText().toString(), 500, 21)) {// 最小长度验证
			Toast.makeText(getApplication(), "客户情况记录长度不能小于8个汉字！", Toast.LENGTH_SHORT).show();

		} else if ("".equals(custTypeCode.CodeId)) {// 新单促成客户分类

			Toast.makeText(getApplication(), "新单促成客户分类不能为空！", Toast.LENGTH_SHORT).show();

		} else if ("".equals(khgxCode.CodeId)) {// 客户关系
			Toast.makeText(getApplication(), "客户关系不能为空！", Toast.LENGTH_SHORT).show();
		} else if ("".equals(cxjykhflCode.CodeId)) {// 持续经营客户分类
			Toast.makeText(getApplication(), "持续经营客户分类不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!StringUtil.isNullOrEmpty(sContNo) && "".equals(contTypeCode.CodeId)) {// 有保单时保单分类必输
			Toast.makeText(getApplication(), "保单分类不能为空！", Toast.LENGTH_SHORT).show();
		} else {

			String sfwxs = "";

			// In mode '0' the object is created on the first save and reused on later tries. In
			// mode '1' it is the loaded record, so fields the form does not set keep their loaded
			// values.
			if (_ServerSteps == null)
				_ServerSteps = new ServerSteps();

			_ServerSteps.setCUSTNO(sCustNo);

			SysCode selserverTypeCode = (SysCode) spServerType.getSelectedItem();
			if (selserverTypeCode != null) {
				sfwxs = selserverTypeCode == null ? null : selserverTypeCode.CodeId;
				_ServerSteps.setFWXS(sfwxs);
			}

			// 服务内容
			String sSelectServerContent = "";
			// The tags (codes) of the checked boxes are joined with a full-width comma; for
			// example, checking the boxes tagged 1, 3 and 8 gives '1，3，8'.
			int iChildCount = llServerContent.getChildCount();
			for (int i = 0; i < iChildCount; i++) {
				View viewChild = llServerContent.getChildAt(i);
				if (viewChild instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) viewChild;
					if (checkBox.isChecked()) {
						sSelectServerContent = String.format("%s%s%s", sSelectServerContent,
								StringUtil.isNullOrEmpty(sSelectServerContent) ? "" : "，", checkBox.getTag());
					}
				}
			}
			// Splitting counts the chosen items, and four or more are rejected. With nothing
			// checked, the split gives one empty element, so the count stays within the limit.
			String[] aryFWNR = sSelectServerContent.split("，");
			if (aryFWNR.length > 3) {
				Toast.makeText(this, Messages.getStringById(R.string.xushou_tishi_fuwuneirongsanxiang), Toast.LENGTH_LONG).show();
				return;
			} else {
				// The items go into a list so code '8' can be looked up; choosing '8' requires the
				// extra text box to be filled.
				List<String> lstFWNR = new ArrayList<String>();
				for (int i = 0; i < aryFWNR.length; i++) {
					lstFWNR.add(aryFWNR[i]);
				}
				// 如果选择了服务内容其它，内容未输入时不让提交
				if (lstFWNR.contains("8") && StringUtil.isNullOrEmpty(etFWNRQT.getText().toString())) {
					Toast.makeText(this, Messages.getStringById(R.string.xushou_tishi_fuwuneirongqitabunengweikong), Toast.LENGTH_LONG).show();
					return;
				}
			}
			// 服务形式为0、1、2时服务内容必填
			String sFWXSCode = _ServerSteps.getFWXS();
			// Forms 0, 1 and 2 need at least one content item.
			if (StringUtil.isNullOrEmpty(sSelectServerContent)
					&& ("0".equals(sFWXSCode) || "1".equals(sFWXSCode) || "2".equals(sFWXSCode))) {
				Toast.makeText(this, Messages.getStringById(R.string.xushou_tishi_fuwuneirongzhishaoxuanzeyixiang), Toast.LENGTH_LONG).show();
				return;
			}
			// IsTextSize shows its own toast when it fails. The else branch calls it again only to
			// store its result, and the save is refused further down when any of the three flags
			// is false.
			if (IsTextSize(etFWNRQT, 50)) {
				_ServerSteps.setFWNRQT(etFWNRQT.getText().toString());
				isflag_qt = true;
			} else {
				isflag_qt = IsTextSize(etFWNRQT, 50);
			}

			_ServerSteps.setFWNR(sSelectServerContent);

			// The same pattern is used for the record text, with a limit of 500.
			if (IsTextSize(etQKJL, 500)) {
				_ServerSteps.setKHQKJL(etQKJL.getText().toString());
				isflag_kh = true;
			} else {
				isflag_kh = IsTextSize(etQKJL, 500);
			}

			// BDH and BDTYPE are set only when a policy number is known.
			if (!StringUtil.isNullOrEmpty(sContNo))
				_ServerSteps.setBDH(sContNo);

			// 新单促成客户分类
			if (custTypeCode != null)
				_ServerSteps.setCUSTTYPE(custTypeCode.getCodeId());

			_ServerSteps.setXCLXSJ(etXCLXSJ.getText().toString());
			if (!StringUtil.isNullOrEmpty(sContNo) && contTypeCode != null)
				_ServerSteps.setBDTYPE(contTypeCode.getCodeId());

			if (khgxCode != null)
				_ServerSteps.setKHGX(khgxCode.getCodeId());

			// Forms 1 and 2 store the rgKHJLSFYX answer, which is required, and clear SFXYZGPF.
			// Other forms store the rgXYZGPE answer, which is required only for form 0, and clear
			// KHLJSFYX, so only one of the two answers is kept.
			if ("1".equals(_ServerSteps.getFWXS()) || "2".equals(_ServerSteps.getFWXS())) {
				iChildCount = rgKHJLSFYX.getChildCount();
				for (int i = 0; i < iChildCount; i++) {
					View viewChild = rgKHJLSFYX.getChildAt(i);
					if (viewChild instanceof RadioButton) {
						RadioButton radioButton = (RadioButton) viewChild;
						if (radioButton.isChecked()) {
							// The tag holds the SysCode id that ServerRadioGroup set on the
							// button.
							_ServerSteps.setKHLJSFYX(radioButton.getTag().toString());
							break;
						}
					}
				}

				if (StringUtil.isNullOrEmpty(_ServerSteps.getKHLJSFYX())) {
					Toast.makeText(this, Messages.getStringById(R.string.xushou_tishi_notnull_kehujileishifouyouxiao), 1000).show();
					return;
				}
				_ServerSteps.setSFXYZGPF(null);

			} else {

				iChildCount = rgXYZGPE.getChildCount();
				for (int i = 0; i < iChildCount; i++) {
					View viewChild = rgXYZGPE.getChildAt(i);
					if (viewChild instanceof RadioButton) {
						RadioButton radioButton = (RadioButton) viewChild;
						if (radioButton.isChecked()) {
							_ServerSteps.setSFXYZGPF(radioButton.getTag().toString());
							break;
						}
					}
				}

				if ("0".equals(sfwxs) && StringUtil.isNullOrEmpty(_ServerSteps.getSFXYZGPF())) {
					Toast.makeText(this, Messages.getStringById(R.string.xushou_tishi_notnull_xuyaozhuguanpeifang), 1000).show();
					return;
				}
				_ServerSteps.setKHLJSFYX(null);

			}

			if (cxjykhflCode != null)
				_ServerSteps.setCXJYKHFL(cxjykhflCode.getCodeId());

			// SXYY is recorded only when the policy state is '1'; modBindData sets that state for
			// loaded records whose BZQBS is 3 or 4.
			if ("1".equals(sContState)) {
				SysCode tempSysCode = (SysCode) spSXYY.getSelectedItem();
				if (tempSysCode != null)
					_ServerSteps.setSXYY(tempSysCode.getCodeId());
			}
			if (IsTextSize(etRemark, 500)) {
				_ServerSteps.setREMARK(etRemark.getText().toString());
				isflag_bz = true;
			} else {
				isflag_bz = IsTextSize(etRemark, 500);
			}

			if (wqdyyCode != null)
				wqdyyItem = wqdyyCode.getCodeId();
			String dizhi = etAddress.getText().toString();
			// While the sign-in section is shown, an imported address or a no-sign-in reason is
			// needed, and only then are the four sign-in fields copied into the record.
			if (isAddormod && StringUtil.isNullOrEmpty(dizhi) && StringUtil.isNullOrEmpty(wqdyyItem)) {
				Toast.makeText(this, "签到地址和未签到原因必须选择其一", Toast.LENGTH_LONG).show();
				return;
			}
			if (isAddormod) {
				_ServerSteps.setSIGNADDRESS(dizhi);
				_ServerSteps.setSIGNID(addID);
				_ServerSteps.setSIGNTIME(registerTime);
				_ServerSteps.setNOSIGNREASON(wqdyyItem);
			}

			// The dialog is shown before the flag check, so the refusal branch below dismisses it
			// again.
			dialog = new ProgressDialog(this);
			dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
			dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.onStart();
			dialog.show();

			if (isflag_bz && isflag_kh && isflag_qt) {
				new Thread() {
					@Override
					public void run() {
						// Looper.prepare gives this worker thread a Looper, which Handler-based
						// objects such as toasts need when they are created on it; the loop itself
						// is never started here.
						Looper.prepare();

						try {
							ReturnResult resultCont = ServerSteps.saveServer(_ServerSteps, sContState, sPayToDate,
									sAddOrMod, BDFWDZ);
							Message message = new Message();
							message.what = 1;
							message.obj = resultCont;
							handler.sendMessage(message);
						} catch (Exception e) {
							// Any exception becomes a '-9' result that carries its message, so
							// handler shows it like any other failed save.
							ReturnResult resultCont = new ReturnResult("-9", e.getMessage(), null);
							handler.sendMessage(handler.obtainMessage(1, resultCont));
							return;
						} finally {
							// The progress dialog is closed whether the call returned or threw.
							dialog.dismiss();
						}
					}
				}.start();
			} else {
				Toast.makeText(this, Messages.getStringById(R.string.NoticeTS_teshuzifu), 1000).show();
				dialog.dismiss();
			}
		}
	}

	/**
	 * Routes the clicks registered in setListener by view id.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnSaveServer: {
			saveServer();
		}
			break;
		case R.id.btnDeleteServer: {

			// Deleting needs a confirmation, and only the OK button calls deleteServer.
			new AlertDialog.Builder(this).setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS))
					.setMessage(Messages.getStringById(R.string.CUstomerList_delete))
					.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), (dialog, which) -> deleteServer())
					.setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), null).create().show();

		}
			break;
		case R.id.btnXCLXSJ:
			selectXCLXSJ();
			break;
		case R.id.address_to_lead_text: // 引入
			// Request 101: onActivityResult fills the address and sign-in time from the returned
			// data.
			Intent intent = new Intent(CustInfoUpdateActivity.this, ServiceRegisterActivity.class);
			startActivityForResult(intent, 101);
			break;
		case R.id.address_close_text: // 关闭
			// Clearing the sign-in data unlocks the no-sign-in reason spinner, so a reason can be
			// given instead.
			etAddress.setText("");
			etSignInTime.setText("");
			addID = "";
			registerTime = "";
			spWQDYY.setEnabled(true);
			break;

		}
	}

	/**
	 * Reads the intent extras and looks up the controls; view must already have been inflated by
	 * setViewLayout.
	 */
	@Override
	protected void findViewById() {
		Intent intent = getIntent();
		sAddOrMod = intent.getStringExtra("AddOrMod");
		// finish() only asks for the screen to close, so the method keeps running past a missing
		// value.
		if (StringUtil.isNullOrEmpty(sAddOrMod) || !("0".equals(sAddOrMod) || "1".equals(sAddOrMod))) {
			Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
			finish();
		}

		sCustNo = intent.getStringExtra("CustNo");
		if (StringUtil.isNullOrEmpty(sCustNo)) {
			Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
			finish();
		}

		sContNo = intent.getStringExtra("ContNo");
		sContState = intent.getStringExtra("ContState");
		sPayToDate = intent.getStringExtra("PayToDate");
		BDFWDZ = intent.getStringExtra("BDFWDZ");
		sSid = intent.getStringExtra("Sid");

		etCreateDate = (EditText) view.findViewById(R.id.etCreateDate);
		spServerType = (Spinner) view.findViewById(R.id.spServerType);
		llServerContent = (RelativeLayout) view.findViewById(R.id.llServerContent);
		etFWNRQT = new EditText(this);
		etFWNRQT.setVisibility(View.GONE);
		tvContType = (TextView) view.findViewById(R.id.tvContType);
		spContType = (Spinner) view.findViewById(R.id.spContType);
		spXDCCKHFL = (Spinner) view.findViewById(R.id.spXDCCKHFL);
		spCXJYKHFL = (Spinner) view.findViewById(R.id.spCXJYKHFL);
		etQKJL = (EditText) view.findViewById(R.id.etQKJL);

		etXCLXSJ = (EditText) view.findViewById(R.id.etXCLXSJ);
		rgXYZGPE = (RadioGroup) view.findViewById(R.id.rgXYZGPE);
		rgKHJLSFYX = (RadioGroup) view.findViewById(R.id.rgKHJLSFYX);
		etRemark = (EditText) view.findViewById(R.id.etRemark);
		spSXYY = (Spinner) view.findViewById(R.id.spSXYY);
		tvSXYY = (TextView) view.findViewById(R.id.tvSXYY);
		btnXCLXSJ = (Button) view.findViewById(R.id.btnXCLXSJ);
		btnSaveServer = (Button) view.findViewById(R.id.btnSaveServer);
		btnDeleteServer = (Button) view.findViewById(R.id.btnDeleteServer);
		tvXYZGPEOrKHJLSFYX = (TextView) view.findViewById(R.id.tvXYZGPEOrKHJLSFYX);
		// 客户关系
		spKHGX = (Spinner) view.findViewById(R.id.spKHGX);

		tvSXYY.setVisibility(View.GONE);
		spSXYY.setVisibility(View.GONE);
		// Without a policy number the classification row is hidden but keeps its space; with one,
		// PayToDate and ContState are also required.
		if (StringUtil.isNullOrEmpty(sContNo)) {
			tvContType.setVisibility(View.INVISIBLE);
			spContType.setVisibility(View.INVISIBLE);
		} else {
			if (StringUtil.isNullOrEmpty(sPayToDate) || StringUtil.isNullOrEmpty(sContState)) {
				Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
				finish();
			}
		}

		// State '1' shows the SXYY row, which saveServer then reads.
		if ("1".equals(sContState)) {
			tvSXYY.setVisibility(View.VISIBLE);
			spSXYY.setVisibility(View.VISIBLE);
		}

		// 未签到原因
		spWQDYY = (Spinner) findViewById(R.id.sp_wqdyy);

		// 现场签到LAYOUT
		etSignInTime = (EditText) findViewById(R.id.sign_in_time_edit);
		// These controls and the two above are looked up on the activity itself, which finds them
		// once setViewLayout has added view to the content frame.
		etAddress = (EditText) findViewById(R.id.address_edit);
		addressBtn = (Button) view.findViewById(R.id.address_to_lead_text);
		colseBtn = (Button) view.findViewById(R.id.address_close_text);
		addressLayout = findViewById(R.id.ll_xianchang_qiandao);
		signInDataLayout = findViewById(R.id.ll_qiandao_shijian);
		notSignInDataLayout = findViewById(R.id.ll_noregister_reason);
		SignInBtnLayout = findViewById(R.id.ll_qiandao_btn);

	}

	/**
	 * Registers the click handlers and the service form listener, which keeps the sign-in section,
	 * the shown radio group and its label matched to the selected form.
	 */
	@Override
	protected void setListener() {
		btnXCLXSJ.setOnClickListener(this);
		btnSaveServer.setOnClickListener(this);
		btnDeleteServer.setOnClickListener(this);
		colseBtn.setOnClickListener(this);
		addressBtn.setOnClickListener(this);
		spServerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				SysCode serverTypeCode = (SysCode) spServerType.getSelectedItem();
				if (serverTypeCode != null) {
					// In mode '1', a record loaded with a form other than 0, 1 or 2 may not be
					// switched to one of those forms: the selection is put back and a toast is
					// shown.
					if (StringUtil.equals("1", sAddOrMod)
							&& !StringUtil.equals("0", initialFwxsItem) && !StringUtil.equals("1", initialFwxsItem)
							&& !StringUtil.equals("2", initialFwxsItem)) {
						String fwxsItems = serverTypeCode.getCodeId();
						if (StringUtil.equals("0", fwxsItems) || StringUtil.equals("1", fwxsItems)
								|| StringUtil.equals("2", fwxsItems)) {
							if (!StringUtil.equals("", fwxsItem)) {
								// The previous code is parsed as an integer and used as the
								// spinner position; for example, fwxsItem '4' selects position 4,
								// and an empty fwxsItem selects position 0.
								int i = new Integer(fwxsItem);
								spServerType.setSelection(i);
							} else {
								spServerType.setSelection(0);
							}
							Toast.makeText(context, "服务形式不能改成面访", Toast.LENGTH_SHORT).show();
							return;
						}
					}

					// An accepted selection updates fwxsItem and isAddormod before the sign-in
					// section is shown or hidden.
					fwxsItem = serverTypeCode.CodeId;
					if (StringUtil.equals("0", fwxsItem) || StringUtil.equals("1", fwxsItem)
							|| StringUtil.equals("2", fwxsItem)) {
						isAddormod = true;
					} else {
						isAddormod = false;
					}
					setVisibleView(isAddormod);

					// Forms 1 and 2 show rgKHJLSFYX and every other form shows rgXYZGPE;
					// saveServer picks which group to read by the same rule.
					if ("1".equals(serverTypeCode.getCodeId()) || "2".equals(serverTypeCode.getCodeId())) {
						tvXYZGPEOrKHJLSFYX.setText(Messages.getStringById(R.string.xushou_kehujilei));
						rgXYZGPE.setVisibility(View.GONE);
						rgKHJLSFYX.setVisibility(View.VISIBLE);
					} else {
						tvXYZGPEOrKHJLSFYX.setText(Messages.getStringById(R.string.xushou_zhuguanpeifang));
						rgXYZGPE.setVisibility(View.VISIBLE);
						rgKHJLSFYX.setVisibility(View.GONE);
					}
				}
			}

			@Override

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is fixed to landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	}

	/**
	 * The lists, boxes and buttons are built before any record loads, because modBindData selects
	 * entries by scanning these adapters and child views.
	 */
	@Override
	protected void processLogic() {
		bindSpinner();
		ServerConten();
		ServerRadioGroup(rgKHJLSFYX, "MGT_SERVERSTEPS_KHLJSFYX");
		ServerRadioGroup(rgXYZGPE, "MGT_SERVERSTEPS_SFXYZGPF");

		if ("1".equals(sAddOrMod)) {

			// In mode '1', save and delete stay disabled until modBindData finds the record
			// editable; in mode '0' there is nothing to delete.
			btnSaveServer.setEnabled(false);
			btnDeleteServer.setEnabled(false);
			btnSaveServer.setBackgroundResource(R.drawable.finadiagnosis_save_ban);
			btnDeleteServer.setBackgroundResource(R.drawable.finadiagnosis_delete_ban);
			modGetdData();
		} else {
			btnDeleteServer.setEnabled(false);
			btnDeleteServer.setBackgroundResource(R.drawable.finadiagnosis_delete_ban);
		}

	}

	@Override
	protected void setViewLayout() {
		// The inflated layout is placed inside the base screen's content frame.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		view = View.inflate(this, R.layout.custinfoupdate_xml, null);
		if (view == null) {
			finish();
		}
		fl.addView(view);
	}

	/**
	 * Fills the code spinners. Apart from the service form and SXYY lists, each list gets a
	 * placeholder with an empty code as its first entry.
	 */
	private void bindSpinner() {

		List<SysCode> list = new ArrayList<SysCode>();
		list = SysCode.getCodes("FIN_FWXS_FLAG");

		if (list != null && list.size() > 0) {
			// Bubble sort by DisplayOrder, smallest first; for example, orders 3, 1, 2 become 1,
			// 3, 2 after the first pass and 1, 2, 3 after the second.
			for (int i = 0; i < list.size(); i++) {
				for (int j = list.size() - 1; j > i; j--) {
					if (list.get(j).DisplayOrder < list.get(j - 1).DisplayOrder) {
						SysCode scode = list.get(j);
						list.set(j, list.get(j - 1));
						list.set(j - 1, scode);
					}
				}
			}
		}

		// The service form list has no placeholder, so the first sorted form is selected by
		// default.
		if (list != null && list.size() > 0) {
			ArrayAdapter<SysCode> codeAdapter = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_dropdown_item_1line, list);
			spServerType.setAdapter(codeAdapter);
		}

		List<SysCode> xdcckhflList = new ArrayList<SysCode>();
		xdcckhflList = SysCode.getCodes("FIN_XDCHKHFL_FLAG");

		if (xdcckhflList != null && xdcckhflList.size() > 0) {
			list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode temp : xdcckhflList) {
				list.add(temp);
			}
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spXDCCKHFL.setAdapter(adapterPaper);
		}

		List<SysCode> cxjykhflList = new ArrayList<SysCode>();
		cxjykhflList = SysCode.getCodes("FIN_CXJYKHFL_FLAG");

		if (cxjykhflList != null && cxjykhflList.size() > 0) {
			list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode temp : cxjykhflList) {
				list.add(temp);
			}
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spCXJYKHFL.setAdapter(adapterPaper);
		}

		List<SysCode> bdflList = new ArrayList<SysCode>();
		bdflList = SysCode.getCodes("FIN_BDTYPE_FLAG");

		if (bdflList != null && bdflList.size() > 0) {
			list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode temp : bdflList) {
				list.add(temp);
			}
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spContType.setAdapter(adapterPaper);
		}

		// SXYY gets no placeholder, so its first code is the default.
		list = SysCode.getCodes("MGT_SERVERSTEPS_SXYY");
		ArrayAdapter<SysCode> codeAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_dropdown_item_1line,
				list);
		spSXYY.setAdapter(codeAdapter);

		// 客户关系
		List<SysCode> khgxList = new ArrayList<SysCode>();
		khgxList = SysCode.getCodes("FIN_KHGX_CODE");

		if (khgxList != null && khgxList.size() > 0) {
			list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode temp : khgxList) {
				list.add(temp);
			}
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spKHGX.setAdapter(adapterPaper);
		}

		// 联系
		etCreateDate.setText(Messages.getStringById(R.string.PayFail_todaydate));
		// 未签到原因
		createSpinner("FIN_WQDYY", spWQDYY, true, null);

	}

	/**
	 * 修改页面绑定
	 */
	private void modGetdData() {
		// Only mode '1' with a record id loads. The fetch runs on a worker thread and posts what
		// 2, and save and delete stay disabled until the result arrives.
		if ("1".equals(sAddOrMod)) {
			if (StringUtil.isNullOrEmpty(sSid)) {
				// Without Sid, only a toast is shown; the form stays empty and save stays
				// disabled.
				Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
			} else {
				dialog = new ProgressDialog(this);
				dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
				dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.onStart();
				dialog.show();
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();
						try {
							ReturnResult resultCont = ServerSteps.getServerStepsInfoBySid(sSid);
							Message message = new Message();
							message.what = 2;
							message.obj = resultCont;
							handler.sendMessage(message);

						} catch (Exception e) {
							ReturnResult resultCont = new ReturnResult("-9", e.getMessage(), null);
							handler.sendMessage(handler.obtainMessage(2, resultCont));
							return;
						} finally {
							dialog.dismiss();
						}
					}
				}.start();
			}

		}
	}

	/**
	 * 修改绑定
	 * 
	 * @param mod
	 */
	private void modBindData(ServerSteps mod) {
		// Writes a loaded record into the controls. Each spinner is matched by scanning its items
		// with SysCode.equals and stops at the first match; when nothing matches, the selection
		// stays as it was.
		_ServerSteps = mod;// 获取对象
		if (_ServerSteps != null) {
			// The record can be changed or deleted only when ISMOD is '0' and neither WQCJBS nor
			// NQCJBS is '1'; otherwise both buttons stay disabled.
			if ("0".equals(_ServerSteps.getISMOD()) && !"1".equals(_ServerSteps.getWQCJBS())
					&& !"1".equals(_ServerSteps.getNQCJBS())) {
				btnSaveServer.setEnabled(true);
				btnDeleteServer.setEnabled(true);
				btnSaveServer.setBackgroundResource(R.drawable.save_button);
				btnDeleteServer.setBackgroundResource(R.drawable.delete_button);
			}

			// 联系单日期
			sJLRQ = _ServerSteps.getJLRQ();
			// The record date is reduced to the short date format, and this same value is sent
			// with a delete.
			sJLRQ=StringUtil.getDateByFormat(StringUtil.StringToDate(sJLRQ,StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
			etCreateDate.setText(sJLRQ);

			// The customer and policy numbers from the record replace the intent values, so a
			// later save uses the record's own numbers.
			sCustNo = _ServerSteps.getCUSTNO();
			sContNo = _ServerSteps.getBDH();
			// 服务形式
			SysCode code_fwxs = SysCode.getCode("FIN_FWXS_FLAG", _ServerSteps.getFWXS());
			for (int i = 0; i < spServerType.getCount(); i++) {
				SysCode kk = (SysCode) spServerType.getItemAtPosition(i);
				if (kk.equals(code_fwxs)) {
					spServerType.setSelection(i);
					break;
				}
			}
			// Kept for the form listener's rule against switching to form 0, 1 or 2.
			initialFwxsItem = code_fwxs.CodeId;
			if (StringUtil.equals("0", code_fwxs.CodeId) || StringUtil.equals("1", code_fwxs.CodeId)
					|| StringUtil.equals("2", code_fwxs.CodeId)) {
				isAddormod = true;
			} else {
				isAddormod = false;
			}
			setVisibleView(isAddormod);

			SysCode code_khgx = SysCode.getCode("FIN_KHGX_CODE", _ServerSteps.getKHGX());
			for (int i = 0; i < spKHGX.getCount(); i++) {
				SysCode kk = (SysCode) spKHGX.getItemAtPosition(i);
				if (kk.equals(code_khgx)) {
					spKHGX.setSelection(i);
					break;
				}
			}

			// FWNR is split on the same full-width comma that saveServer joins with, and each box
			// whose tag is in the list is checked.
			String[] aryFWNR = _ServerSteps.getFWNR().split("，");
			List<String> lstFWNR = new ArrayList<String>();
			for (int i = 0; i < aryFWNR.length; i++) {
				lstFWNR.add(aryFWNR[i]);
			}
			// 服务内容
			int iChildCount = llServerContent.getChildCount();
			for (int i = 0; i < iChildCount; i++) {
				View viewChild = llServerContent.getChildAt(i);
				if (viewChild instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) viewChild;
					String sFWNRID = (String) checkBox.getTag();
					if (lstFWNR.contains(sFWNRID)) {
						if ("8".equals(sFWNRID)) {// 如果选中了其它选项
							etFWNRQT.setVisibility(View.VISIBLE);
							if (IsTextSize(etFWNRQT, 50))
								etFWNRQT.setText(_ServerSteps.getFWNRQT());
						}
						checkBox.setChecked(true);
					}
				}
			}
			if (IsTextSize(etQKJL, 500))
				etQKJL.setText(_ServerSteps.getKHQKJL());
			etXCLXSJ.setText(_ServerSteps.getXCLXSJ());
			if (IsTextSize(etRemark, 500))
				etRemark.setText(_ServerSteps.getREMARK());

			// The policy classification row is shown again only when the record has a policy
			// number.
			if (!StringUtil.isNullOrEmpty(_ServerSteps.getBDH())) {
				spContType.setVisibility(View.VISIBLE);
				tvContType.setVisibility(View.VISIBLE);
				SysCode code = SysCode.getCode("FIN_BDTYPE_FLAG", _ServerSteps.getBDTYPE());
				for (int i = 0; i < spContType.getCount(); i++) {
					SysCode kk = (SysCode) spContType.getItemAtPosition(i);
					if (kk.equals(code)) {
						spContType.setSelection(i);
						break;
					}
				}
			}

			// 新单促成客户分类
			SysCode code = SysCode.getCode("FIN_XDCHKHFL_FLAG", _ServerSteps.getCUSTTYPE());
			for (int i = 0; i < spXDCCKHFL.getCount(); i++) {
				SysCode kk = (SysCode) spXDCCKHFL.getItemAtPosition(i);
				if (kk.equals(code)) {
					spXDCCKHFL.setSelection(i);
					break;
				}
			}

			// 服务形式为1或2时为客户经理是否有效
			if ("1".equals(_ServerSteps.getFWXS()) || "2".equals(_ServerSteps.getFWXS())) {
				iChildCount = rgKHJLSFYX.getChildCount();
				for (int i = 0; i < iChildCount; i++) {
					View viewChild = rgKHJLSFYX.getChildAt(i);
					if (viewChild instanceof RadioButton) {
						RadioButton radioButton = (RadioButton) viewChild;
						if (radioButton.getTag().toString().equals(_ServerSteps.getKHLJSFYX())) {
							radioButton.setChecked(true);
							break;
						}
					}
				}

				rgXYZGPE.setVisibility(View.GONE);
				rgKHJLSFYX.setVisibility(View.VISIBLE);
			} else {
				// 服务需要主管配方
				iChildCount = rgXYZGPE.getChildCount();
				for (int i = 0; i < iChildCount; i++) {
					View viewChild = rgXYZGPE.getChildAt(i);
					if (viewChild instanceof RadioButton) {
						RadioButton radioButton = (RadioButton) viewChild;
						if (radioButton.getTag().toString().equals(_ServerSteps.getSFXYZGPF())) {
							radioButton.setChecked(true);
							break;
						}
					}
				}

				rgXYZGPE.setVisibility(View.VISIBLE);
				rgKHJLSFYX.setVisibility(View.GONE);
			}

			// 持续经营客户分类
			code = SysCode.getCode("FIN_CXJYKHFL_FLAG", _ServerSteps.getCXJYKHFL());
			for (int i = 0; i < spCXJYKHFL.getCount(); i++) {
				SysCode kk = (SysCode) spCXJYKHFL.getItemAtPosition(i);
				if (kk.equals(code)) {
					spCXJYKHFL.setSelection(i);
					break;
				}
			}

			// BZQBS '3' or '4' shows the SXYY row and sets the policy state to '1', so saveServer
			// and the copy step include SXYY.
			if ("3".equals(_ServerSteps.getBZQBS()) || "4".equals(_ServerSteps.getBZQBS())) {
				code = SysCode.getCode("MGT_SERVERSTEPS_SXYY", _ServerSteps.getSXYY());

				spSXYY.setVisibility(View.VISIBLE);
				tvSXYY.setVisibility(View.VISIBLE);
				sContState = "1";

				for (int i = 0; i < spSXYY.getCount(); i++) {
					SysCode kk = (SysCode) spSXYY.getItemAtPosition(i);
					if (kk.equals(code)) {
						spSXYY.setSelection(i);
						break;
					}
				}
			} else {
				spSXYY.setVisibility(View.GONE);
				tvSXYY.setVisibility(View.GONE);
			}

			// 未签到原因
			code = SysCode.getCode("FIN_WQDYY", _ServerSteps.getNOSIGNREASON());
			// For forms 0, 1 and 2 the stored sign-in is shown read-only: import and close are
			// disabled in both branches, and a stored address also locks the reason spinner on its
			// placeholder.
			if (isAddormod) {

				String address = _ServerSteps.getSIGNADDRESS();
				if (!StringUtil.isNullOrEmpty(address)) {
					etAddress.setText(address);
					addressBtn.setEnabled(false);
					colseBtn.setEnabled(false);
					colseBtn.setClickable(false);
					addressBtn.setClickable(false);
					spWQDYY.setEnabled(false);
					spWQDYY.setSelection(0);
				} else {
					etAddress.setText(address);
					addressBtn.setEnabled(false);
					colseBtn.setEnabled(false);
					addressBtn.setClickable(false);
					colseBtn.setClickable(false);
				}

				// A sign time that does not parse is kept as stored, and it is shown only when
				// there is an address.
				String addTime = _ServerSteps.getSIGNTIME();
				try {
					addTime = strToDate(addTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!StringUtil.isNullOrEmpty(address))
					etSignInTime.setText(addTime);

				// A stored reason that matches an entry is selected, and the import and close
				// buttons stay disabled.
				if (code != null)
					for (int i = 0; i < spWQDYY.getCount(); i++) {
						SysCode kk = (SysCode) spWQDYY.getItemAtPosition(i);
						if (kk.equals(code)) {
							spWQDYY.setSelection(i);
							addressBtn.setEnabled(false);
							colseBtn.setEnabled(false);
							addressBtn.setClickable(false);
							colseBtn.setClickable(false);
							break;
						}
					}
			}
		}
	}

	/**
	 * 选择服务时间
	 */
	private void selectXCLXSJ() {
		// Clicks less than 1000 ms apart are ignored: after a click accepted at 5000, a click at
		// 5600 returns early, while one at 6000 opens the picker. firstClickTime starts at 0, so
		// the first click opens it.
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) >= 1000L) {
			firstClickTime = ltmp;
		} else {
			return;
		}
		// The picker starts from the current field text, and only a date in SHORT_DATE_FMT is
		// written back.
		new DateWidget(CustInfoUpdateActivity.this, new DateInterface() {
			@Override
			public void setDateOnclick(String strDate) {
				if (StringUtil.isDateFormat(strDate, StringUtil.SHORT_DATE_FMT))
					etXCLXSJ.setText(strDate);
			}
		}, etXCLXSJ.getText().toString()).show();
	}

	/**
	 * Builds one check box per content code, in ComparatorImpl order, as a two-column
	 * RelativeLayout grid. Each box's id is its position, which later boxes use as a layout
	 * anchor, and its tag is its code.
	 */
	private void ServerConten() {
		llServerContent.removeAllViews();
		List<SysCode> list = SysCode.getCodes("MGT_SERVERSTEPS_FWNR");

		Comparator comp = new ComparatorImpl();
		Collections.sort(list, comp);

		int iCount = 0;
		CheckBox cbox_pri = null;
		for (SysCode sysCode : list) {
			System.out.println(iCount + "====" + sysCode.toString() + "//" + sysCode.getCodeId());
			cbox_pri = new CheckBox(this);
			cbox_pri.setId(iCount);
			cbox_pri.setTag(sysCode.getCodeId());
			cbox_pri.setText(sysCode.toString());
			RelativeLayout.LayoutParams parmItemRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Position 0 sits at the top left. Odd positions below 8 sit level with the box
			// before, 180 scaled units in, and even positions below 8 go under the box before at
			// the left, so positions 0 to 7 form four rows of two.
			if (iCount == 0) {
				// 第一个
				parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				parmItemRL.setMargins((int) (10 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
			} else if (iCount % 2 == 0) {// 偶数
				if (iCount < 8) {
					parmItemRL.addRule(RelativeLayout.BELOW, iCount - 1);
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int) (10 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
				} else if (iCount == 8) {
					parmItemRL.addRule(RelativeLayout.BELOW, iCount - 1);
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int) (10 * PadConfigInfo.getDensity_divisor()),
							(int) (30 * PadConfigInfo.getDensity_divisor()), 0, 0);
				} else {
					// Past position 8, even positions sit level with the box before at 180 units,
					// and odd positions go under the box two places back at the left.
					parmItemRL.addRule(RelativeLayout.ALIGN_TOP, iCount - 1);
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int) (180 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
				}
			} else { // 奇数
				if (iCount < 8) {
					parmItemRL.addRule(RelativeLayout.ALIGN_TOP, iCount - 1);
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int) (180 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
				} else {
					parmItemRL.addRule(RelativeLayout.BELOW, iCount - 2);
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int) (10 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
				}
			}

			cbox_pri.setLayoutParams(parmItemRL);

			llServerContent.addView(cbox_pri);
			// The ninth box (position 8) shows the extra text box when checked, and hides and
			// empties it when unchecked.
			if (iCount == 8) {
				cbox_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							etFWNRQT.setVisibility(View.VISIBLE);
						} else {
							etFWNRQT.setVisibility(View.GONE);
							etFWNRQT.setText("");
						}
					}
				});
			}
			iCount++;
		}

		// The extra text box is added last, 200 scaled units wide and to the right of id 8; its
		// left margin is 10 raw pixels, not scaled.
		if (cbox_pri != null && iCount > 0) {
			RelativeLayout.LayoutParams parmFWNRQT = new RelativeLayout.LayoutParams(
					(int) (200 * PadConfigInfo.getDensity_divisor()), RelativeLayout.LayoutParams.WRAP_CONTENT);
			parmFWNRQT.setMargins(10, 0, 0, 0);
			parmFWNRQT.addRule(RelativeLayout.RIGHT_OF, 8);
			parmFWNRQT.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, iCount - 1);
			etFWNRQT.setLayoutParams(parmFWNRQT);
			etFWNRQT.setLines(1);
			etFWNRQT.setSingleLine(true);
			llServerContent.addView(etFWNRQT);
		}
	}

	/**
	 * Adds one radio button per code in list order. The tag holds the code that saveServer reads
	 * and modBindData matches, and ids start at 0 in each group.
	 */
	private void ServerRadioGroup(RadioGroup rg, String syscode) {

		List<SysCode> list = new ArrayList<SysCode>();
		list = SysCode.getCodes(syscode);

		int iCount = 0;
		for (SysCode sysCode : list) {

			RadioButton rb = new RadioButton(this);
			rb.setId(iCount);
			rb.setTag(sysCode.getCodeId());
			rb.setText(sysCode.toString());
			RelativeLayout.LayoutParams parmItemRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rb.setLayoutParams(parmItemRL);
			rg.addView(rb);// 参考加入时候的索引
			iCount++;
		}
	}

	/**
	 * Reached only from the confirmed delete, which only modBindData enables, so _ServerSteps and
	 * sJLRQ come from the loaded record; the result is posted as what 3.
	 */
	private void deleteServer() {
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					ReturnResult resultCont = ServerSteps.deleteServerStepsById(_ServerSteps.getCOPYID(), sJLRQ);
					Message message = new Message();
					message.what = 3;
					message.obj = resultCont;
					handler.sendMessage(message);

				} catch (Exception e) {
					ReturnResult resultCont = new ReturnResult("-9", e.getMessage(), null);
					handler.sendMessage(handler.obtainMessage(3, resultCont));
					return;
				} finally {
					dialog.dismiss();
				}
			}
		}.start();

	}

	/**
	 * The caller always gets RESULT_CANCELED, even after a successful save or delete.
	 */
	private void closeActivity() {
		setResult(RESULT_CANCELED);
		CustInfoUpdateActivity.this.finish();
	}

	/**
	 * Request 100 is the copy screen: a canceled return closes this screen too, and other results
	 * keep it open. Request 101 is the sign-in screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 根据上面发送过去的请求码来区别
		switch (requestCode) {
		case 100:
			// 服务步骤
			if (resultCode == RESULT_CANCELED) {
				closeActivity();
			}
			break;
		case 101:
			// 签到返回数据
			if (data != null) {

				String addressStr = data.getStringExtra("address");
				String registerTime = data.getStringExtra("registerTime");
				// The field keeps the raw time for saving, while the local copy is reformatted for
				// display; if parsing fails, the raw text is shown.
				this.registerTime = registerTime;
				addID = data.getStringExtra("registerId");
				try {
					registerTime = strToDate(registerTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				etAddress.setText(addressStr);
				etSignInTime.setText(registerTime);
				// An imported sign-in locks the reason spinner on its placeholder, since only one
				// of the two is wanted.
				spWQDYY.setEnabled(false);
				spWQDYY.setSelection(0);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Touches that reach the activity, because no view consumed them, hide the soft keyboard for
	 * the focused view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		if (v != null)
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		return super.onTouchEvent(event);
	}

	// 验证字符串
	private boolean IsTextSize(EditText et, int size) {
		// checkStrLegitimacy is given the text and the size limit. A result of '1' or '2' shows
		// its own resource message and returns false; any other value returns true.
		String stext = SrxUtil.checkStrLegitimacy(et.getText().toString(), size);
		boolean bResult = false;
		if ("1".equals(stext)) {
			Toast.makeText(this, Messages.getStringById(R.string.NoticeTS_teshuzifu), Toast.LENGTH_SHORT).show();
		} else if ("2".equals(stext)) {
			Toast.makeText(this, Messages.getStringById(R.string.xushou_cdccys), Toast.LENGTH_SHORT).show();
		} else {
			bResult = true;
		}
		return bResult;
	}

	// 格式化时间
	public static String strToDate(String strDate) throws ParseException {
		// HH reads and prints the hour as 0 to 23. Weekday names follow the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parses 'yyyy-MM-dd HH:mm:ss' and prints year, month and day with Chinese unit marks,
		// then the weekday name and hours and minutes, dropping seconds; text that does not match
		// throws ParseException.
		Date strtodate = formatter.parse(strDate);
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日 EEEE HH:mm");
		return df.format(strtodate);
	}

	/**
	 * 通用方法
	 * 
	 * @param codeKey
	 *            SysCode key
	 * @param sp
	 *            Spinner
	 * @param isSelect
	 *            是否有"请选择"选项
	 * @param id
	 *            缺省选项
	 */
	private void createSpinner(String codeKey, Spinner sp, boolean isSelect, String id) {

		// The codes are copied into a new list, so inserting the placeholder at index 0 leaves the
		// list from getCodes unchanged.
		List<SysCode> list = new ArrayList<SysCode>();
		List<SysCode> sysCode = SysCode.getCodes(codeKey);
		if (sysCode != null) {
			list.addAll(sysCode);
		}

		if (list != null && list.size() > 0) {
			if (isSelect)
				list.add(0, new SysCode("", getText(R.string.NewCustomer_QXZ).toString()));

			if (list == null || list.size() == 0)
				return;

			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item,
					list);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp.setAdapter(adapterPaper);

			// When several entries match id, the last match stays selected; this screen passes
			// null.
			if (id != null) {
				for (int i = 0; i < list.size(); i++) {
					if (id.equals(list.get(i).getCodeId())) {
						sp.setSelection(i);
					}
				}
			}

		} else {
			// With no codes, a no-data toast is shown and the spinner gets no adapter.
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Shows or hides all four sign-in layouts together; the callers pass isAddormod.
	 */
	public void setVisibleView(boolean visible) {
		if (visible) {
			addressLayout.setVisibility(View.VISIBLE);
			signInDataLayout.setVisibility(View.VISIBLE);
			notSignInDataLayout.setVisibility(View.VISIBLE);
			SignInBtnLayout.setVisibility(View.VISIBLE);
		} else {
			addressLayout.setVisibility(View.GONE);
			signInDataLayout.setVisibility(View.GONE);
			notSignInDataLayout.setVisibility(View.GONE);
			SignInBtnLayout.setVisibility(View.GONE);
		}
	}

}
