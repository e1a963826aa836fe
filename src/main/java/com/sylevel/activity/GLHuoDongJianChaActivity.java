/*
 * Lets a user filter records by date range, a service-form code, a creator-level code, an
 * organisation or employee and a yes/no radio choice. It fetches the matching records on a worker
 * thread and shows them in a ScrollListView whose columns depend on the chosen creator level.
 * Worker threads report to the main-thread handler as message 1 (query list), 2 (submit outcome)
 * or 3 (pre-check outcome). Tapping a row stores its index, SID and earlier check values in shared
 * fields; the choucha button then calls ServerSteps.isInspection for that SID, and the entry
 * dialog opens only for a "0" result whose object is not "1", with a row tapped and the row's
 * month accepted by isDateQualified. Saving the dialog submits through
 * GLHuoDongJianChaBussiness.getHDJCCJInfo and, on success, re-runs the query through chaxun, so
 * empid, str_sid, roleflag and ftime must be set by a row tap before the dialog.
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.bussiness.glbk.GLHuoDongJianChaBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HuoDongJianChaBean;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：主管—互动检查
 */
public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces {

	/**
	 * One timestamp shared by the org-range button, both date buttons, chaxun and chaxunlist, so
	 * an accepted tap on any of them blocks all of them for 2000 ms; for example a tap at t=1000
	 * blocks a query tap at t=2500 but accepts one at t=3000.
	 */
	private long firstClickTime = 0; // 记录上一次点击的毫秒
	private Button button_begin_date;//开始日期
	private Button button_end_date;//结束日期
	private Button button_chaxun;
	private Button jgfw_button; //机构范围
	private EditText edit_begin_date;//开始日期
	private EditText edit_end_date;//结束日期
	private Spinner fwxs_spinner;//分销方式
	private Spinner cjr_spinner;//创建人
	private EditText jgfw_editText;
	/**
	 * Backing list for the adapter and for row clicks. Handler message 1 with ResultCode "0"
	 * clears it and replaces it with the result object, and every list access below indexes it by
	 * the list position.
	 */
	private List<HuoDongJianChaBean> list_cx = new ArrayList<HuoDongJianChaBean>();
	/**
	 * Collects child 1 (the scrolling part) of each row view that getView builds, and is handed to
	 * the ScrollListView as the movable views after each result.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ScrollListView gl_scrollListView;
	private ArrayAdapter<SysCode> fwxs_adapter;
	private ArrayAdapter<SysCode> cjr_adapter;
	private List<SysCode> list_SysCode_fwxs = new ArrayList<SysCode>();
	/**
	 * Built by processLogic_FWXS; entry 0 is an added "all" entry whose CodeId is replaced by the
	 * joined list of every code, so the spinner position maps straight onto this list.
	 */
	private List<SysCode> list_SysCode_fwxs1 = null; //分销范围
	/**
	 * Built by processLogic_CJR from FIN_CJR_CODE; its first entry's CodeId is replaced by the
	 * joined list of all codes, and the selected entry's code drives which column set is shown.
	 */
	private List<SysCode> list_SysCode_cjr1 = null; //创建人机构
	private String fwxs_CodeIdNum = "";
	private View view1;
	private View views;
	private String orgid;
	private Map<String, String> orgNumMap;
	private String strCjbz = "";
	/**
	 * Login organisation captured once when the activity is constructed; used as the fallback for
	 * orgid and in the visibility test against zu in processLogic.
	 */
	private String orgId = SysEmpuser.getLoginUser().getOrgId();
	private String wqiscj = "1";
	/**
	 * Length of the organisation id; recomputed when getOrg accepts an "org" pick and when an
	 * embedded ("0" sign) query runs.
	 */
	private int spOrgNum = orgId.length(); // 用户orgId的长度
	/**
	 * Index of the last tapped row; read by the check dialog and by chaxun, which re-marks this
	 * row as selected after a refresh.
	 */
	private int position_xb; // 选中行
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mDays;
	private int mMonths;
	private AlertDialog alertDialog;
	private RadioGroup iswqchoujian_RadioGroup;
	private RadioButton yes_RadioButton;
	private RadioButton no_RadioButton;
	private EditText editText_beizhu;
	private Spinner chouchajielun_spinner;//抽查结论
	private Spinner ispeifang_spinner; //是否剖分
	private RelativeLayout layout_jgAndSfcj;
	private RelativeLayout layout_biaoshi_fwxs;
	private RelativeLayout layout_biaoshi_cjr;
	private RelativeLayout layout_biaoshi_jgfw;
	private RelativeLayout layout_biaoshi_wqsfcj;
	private RelativeLayout layout_jgfw;
	private RelativeLayout layout_sfpf;
	private RelativeLayout layout_sfwq;
	private Button button_chongzhi;
	private Button button_choucha;//抽查
	private ProgressDialog myDialog;
	/**
	 * Row selection state, position to checked flag; getView ticks a row's checkbox only when its
	 * position maps to true, and row clicks clear the map before putting one entry, so at most one
	 * row is ticked.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	private GLHuoDongJianChaScrollListViewAdapter adapter; // listview适配器
	/**
	 * Scratch value for the selection toggle: it holds the tapped row's current checked state
	 * before the map is updated.
	 */
	private boolean bValue = false;
	/**
	 * The eight level lengths below come from OrgNumValue and stay 0 when SysCode.getOrgMap
	 * returns nothing; only zu is read in this file.
	 */
	private int zgs = 0;
	private int fgs = 0;
	private int zxz = 0;
	private int zz = 0;
	private int qu = 0;
	private int bu = 0;
	private int zu = 0;
	private int ren = 0;
	/**
	 * Intent extra "biaoshi"; "0" embeds the layout into the base frame, hides most filter rows
	 * and makes queries drop the service-form, radio and org filters.
	 */
	private String sign = "";
	boolean fwxs_xz_bs;
	/**
	 * Login-user flags read once; nqbs decides whether the radio choice feeds wqiscj, and wqbs
	 * hides layout_sfwq and affects layout_jgAndSfcj.
	 */
	boolean nqbs = SysEmpuser.getLoginUser().IsNQFlag;
	boolean wqbs = SysEmpuser.getLoginUser().IsWQFlag;
	/**
	 * Set on each row tap from isDateQualified(row month, last-login month); when false the check
	 * dialog is refused with the cjtx message. It keeps its old value if either date is empty.
	 */
	private boolean bFlag = false;
	/**
	 * Gate for the check dialog in handler case 3: a row tap or chaxun sets it to 1, chaxunlist
	 * leaves it at 0 so a fresh query requires a new tap.
	 */
	private int flag = 0;// 0 表示没有点击查询
	private Intent intent;
	private ProgressDialog p_dialog;
	String s_fwxs_OrgNum;
	/**
	 * Rebuilt inside getView for each bind that has service content; it holds the joined
	 * descriptions before the trailing separator is cut.
	 */
	private StringBuffer slist;

	/**
	 * Handler created on the thread that constructs the activity, so worker threads can post
	 * results here and the UI updates run on that thread. Message 1 carries a query result or an
	 * error, 2 a submit result, 3 a pre-check result.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes "-9" (also produced by the worker catch blocks with the exception message)
				// and "-1" show the server message, "-2" shows a fixed resource string; other
				// non-zero codes show nothing.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// The old list object is emptied before being replaced, so if the result
					// object is null the screen shows an empty list rather than the previous rows.
					if (list_cx != null) {
						list_cx.clear();
					}
					if (result.getResultObject() != null) {
						// The result object must be an ArrayList of HuoDongJianChaBean; any other
						// type fails this cast with a ClassCastException on the main thread.
						list_cx = (ArrayList<HuoDongJianChaBean>) result.getResultObject();
					}			
					// Headers are rebuilt for the current creator level before the new adapter is
					// attached, so header and row column sets are chosen from the same
					// strs_cjr_OrgNum value.
					updateList();
					if (list_cx == null || list_cx.size() <= 0) {
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
					}

					// A fresh adapter is attached for each successful result, then the movable
					// head is re-initialised so its columns line up with the new rows.
					adapter = new GLHuoDongJianChaScrollListViewAdapter();
					gl_scrollListView.setScrollListViewAdapter(adapter);
					gl_scrollListView.setMovabaleView(mArrayListMovable); // 设置需要移动的列标题
					gl_scrollListView.initMovableHead(); // 初始化可移动标题
				}
				break;
			case 2:
				// Submit outcome: "-3" and "-2" show fixed resource strings, "-9" and "-1" show
				// the returned message, and "0" refreshes the list and shows a success toast.
				ReturnResult resultc = (ReturnResult) msg.obj;
				if ("-9".equals(resultc.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, resultc.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-3".equals(resultc.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, getString(R.string.XuShou_WLCS3), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultc.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(resultc.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, resultc.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultc.ResultCode)) {
					// chaxun clears the selection map and flag first, then runs the query only if
					// 2000 ms have passed since the last accepted tap on any gated control.
					chaxun();
					Toast.makeText(getApplicationContext(), R.string.czcg, Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				// Reached only when isInspection returned ResultCode "0"; a ResultObject of "1"
				// means the toast saying this customer's service record was already checked and
				// cannot be checked again.
				ReturnResult ischecked = (ReturnResult) msg.obj;
				if ("1".equals(ischecked.ResultObject)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, "此客户的相应复制服务流水已经抽检过，不能重复抽检！", Toast.LENGTH_LONG).show();
				} else {
					// Opens the dialog only when rows are loaded and a row was tapped (or
					// re-marked by chaxun); otherwise the nocj toast is shown.
					if (list_cx.size() > 0 && flag == 1) {
						if (bFlag) {
							// The dialog layout is inflated anew each time, so the spinners and
							// remark field referenced by the other methods always belong to the
							// latest dialog.
							views = (LinearLayout) getLayoutInflater().inflate(R.layout.gl_huodongjiancha_dialog, null);
							chouchajielun_spinner = (Spinner) views.findViewById(R.id.dialog_spinner_choujianjielun);
							ispeifang_spinner = (Spinner) views.findViewById(R.id.dialog_spinner_ispeifang);
							editText_beizhu = (EditText) views.findViewById(R.id.dialog_beizhu_wenbenyu);
							// Order matters: adapters are set first, then listeners, then
							// setSpinnerValue selects the row's saved codes, so the listeners end
							// up copying the preselected codes back into cjjl_CodeIdNum and
							// ispf_CodeIdNum.
							processLogic_CJJL(); // 抽查结论
							processLogic_ISPF();
							setListener_cjjl_sfpf();
							setSpinnerValue();

							layout_sfpf = (RelativeLayout) views.findViewById(R.id.sfpf);

							// empid is reset to the login user here because the query worker
							// clears it; this is the id that processLogic_HDCJ submits.
							empid = SysEmpuser.getLoginUser().getEmpId();
							str_sid = list_cx.get(position_xb).getSID();
							str_buwqcjr = list_cx.get(position_xb).getBUWQCJR();

							// Repeats the row-tap mapping so the submit uses the selected row's
							// time: roleno "033" takes SCZGWQCJSJ with roleflag "1", "001" or
							// "031" takes SCBUWQCJSJ with roleflag "2", other roles keep the
							// earlier values.
							if ("033".equals(roleno)) {
								ftime = list_cx.get(position_xb).getSCZGWQCJSJ();
								roleflag = "1";
							} else if ("001".equals(roleno) || "031".equals(roleno)) {
								ftime = list_cx.get(position_xb).getSCBUWQCJSJ();
								roleflag = "2";
							}
							
							// The sfpf row is hidden when the row's FWXS is "1" or "2" or the role
							// is "001" or "031"; for example roleno "033" with FWXS "3" shows it.
							if (list_cx.size() > 0 && list_cx != null) {
								// 服务形式为1或2、或角色为001/031时隐藏sfpf一行
								if ("1".equals(str_fwxs) || "2".equals(str_fwxs) || "001".equals(roleno) || "031".equals(roleno)) {
									layout_sfpf.setVisibility(View.GONE);
								} else {
									layout_sfpf.setVisibility(View.VISIBLE);
								}
							}
							
							// Not cancelable, so only the two buttons and the shared key listener
							// close the dialog; the key listener clears empid and dismisses it on
							// back.
							alertDialog = new AlertDialog.Builder(GLHuoDongJianChaActivity.this).setTitle(Messages.getStringById(R.string.jcjgwh)).setView(views).setCancelable(false).setOnKeyListener(onKeyListener).setPositiveButton(Messages.getStringById(R.string.baocun), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// checkStrLegitimacy is given the remark and 140; a
											// result of "1" or "2" shows its own message and keeps
											// the dialog open, any other result saves.
											String bz = SrxUtil.checkStrLegitimacy(editText_beizhu.getText().toString(), 140);
											hidden();
											if ("1".equals(bz)) {
												// 置mShowing为false，使对话框点击后不关闭
												try {
													// Sets the private mShowing field found on the
													// superclass of the dialog's class to false, which
													// makes the dismiss that follows the button click a
													// no-op and keeps the dialog open for correction. If
													// the field lookup throws, the trace is printed and
													// the dialog closes as usual.
													Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
													field.setAccessible(true);
													field.set(dialog, false);
												} catch (Exception e) {
													e.printStackTrace();
												}
												Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_beizhu_intszf), Toast.LENGTH_SHORT).show();
												editText_beizhu.requestFocus();
											} else if ("2".equals(bz)) {
												try {
													Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
													field.setAccessible(true);
													field.set(dialog, false);
												} catch (Exception e) {
													e.printStackTrace();
												}
												Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_beizhu_length_more_yslength), Toast.LENGTH_SHORT).show();
												editText_beizhu.requestFocus();
											} else {
												try {
													Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
													field.setAccessible(true);
													// mShowing is restored to true before saving so that
													// the normal dismiss after the click actually closes
													// the dialog, even if an earlier rejected save had
													// set it to false.
													field.set(dialog, true);
												} catch (Exception e) {
													e.printStackTrace();
												}
												// Submits on a worker thread; the result comes back
												// as handler message 2, whose success branch
												// refreshes the list.
												processLogic_HDCJ();
											}
										}

									}).setNegativeButton(Messages.getStringById(R.string.quxiao), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// With no employee chosen through the org dialog,
											// empid is cleared so the login id set when the dialog
											// opened does not filter the next query.
											if (StringUtil.isNullOrEmpty(orgEmpid)) {
												empid = "";
											}
											hidden();
											// Sets mShowing back to true so a dialog left open by
											// a rejected save can close on cancel.
											try {
												Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
												field.setAccessible(true);
												field.set(dialog, true);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}).create();
							alertDialog.show();
						} else {
							// Row's month was not after the cut-off computed by isDateQualified,
							// so the dialog is refused.
							Toast.makeText(getApplicationContext(), R.string.cjtx, Toast.LENGTH_SHORT).show();
						}
					} else {
						// No rows loaded or no row tapped since the last query.
						Toast.makeText(getApplicationContext(), R.string.nocj, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		};
	};
	private ArrayAdapter<SysCode> cjjl_adapter;
	private List<SysCode> list_SysCode_cjjl = new ArrayList<SysCode>(); //抽查结论
	private ArrayAdapter<SysCode> ispf_adapter;
	private List<SysCode> list_SysCode_ispf = new ArrayList<SysCode>(); //是否剖分
	private String str_fwxs; // 服务形式
	private String strs_fwxs_OrgNum = "";
	private String strs_cjr_OrgNum = "";
	/**
	 * Conclusion code sent on submit: preset from the tapped row, changed by the conclusion
	 * spinner, and matched against list_SysCode_cjjl by setSpinnerValue.
	 */
	private String cjjl_CodeIdNum = "";
	/**
	 * Second code sent on submit: preset from ZGWQSFPF for role "033", cleared for "001"/"031",
	 * then overwritten by the ispeifang spinner.
	 */
	private String ispf_CodeIdNum = "";
	/**
	 * Shared by the progress dialogs and the check dialog; on a back key-down it clears empid when
	 * no employee was picked and closes p_dialog and alertDialog through dismissDialog. Returning
	 * false lets the dialog continue its own back handling.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() { // 按返回键时关闭对话框
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (StringUtil.isNullOrEmpty(orgEmpid)) {
					empid = "";
				}
				dismissDialog();
			}
			return false;
		}
	};
	/**
	 * Employee filter for queries and actor id for submits; overwritten in setViewLayout from the
	 * "empid" extra (or ""), set by getOrg for an employee pick, and cleared by both worker
	 * threads after their call.
	 */
	private String empid = SysEmpuser.getLoginUser().getEmpId();
	/**
	 * Sent to isInspection and to the submit; "0" until a row tap or the dialog sets "1" for role
	 * "033" or "2" for "001"/"031".
	 */
	private String roleflag = "0";
	private String roleno = SysEmpuser.getLoginUser().getJobName();
	/**
	 * Non-empty only after getOrg received an employee pick; decides whether cancel and back clear
	 * empid.
	 */
	private String orgEmpid = "";
	/**
	 * Intent extra "khnum", or "" when absent; passed unchanged to every query.
	 */
	private String khnum = "";
	/**
	 * SID of the tapped row; the choucha button refuses to start while it is empty, and the submit
	 * uses it as the record key.
	 */
	private String str_sid = "";
	/**
	 * Time value from the tapped row, SCZGWQCJSJ or SCBUWQCJSJ depending on role; a null value
	 * becomes "" on row tap.
	 */
	private String ftime = "";
	private String str_buwqcjr = "";
	/**
	 * Right XS_HDJC_CJ, read once; findViewById shows the choucha button only when it is held.
	 */
	boolean cjbs = SysEmpuser.HasRight("XS_HDJC_CJ");

	/**
	 * Routes the reset, choucha, query and org-range buttons; the date buttons have their own
	 * listeners.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Setting both spinners to position 0 fires their listeners, which restore
		// strs_fwxs_OrgNum and strs_cjr_OrgNum to the joined all-codes value of entry 0.
		case R.id.chongzhi_button:// 重置
			fwxs_spinner.setSelection(0);
			cjr_spinner.setSelection(0);
			str_buwqcjr = "";
			empid = "";
			jgfw_editText.setText("");
			orgid = SysEmpuser.getLoginUser().getOrgId();
			// The radio goes back to yes only in standalone mode with nqbs set; in embedded mode
			// the radio row is hidden.
			if (!"0".equals(sign) && nqbs) {
				yes_RadioButton.setChecked(true);
			}
			// Dates go back to the first of the current month through today.
			setDateTime();
			break;
		case R.id.choucha_button:
			// A row must have been tapped at some point so that str_sid holds an SID.
			if (StringUtil.isNullOrEmpty(str_sid)) {
				Toast.makeText(getApplicationContext(), R.string.nocj, Toast.LENGTH_SHORT).show();
			} else {
				// Uses myDialog, separate from p_dialog, so the query and submit dialogs are not
				// affected by this one.
				myDialog = ProgressDialog.show(GLHuoDongJianChaActivity.this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages.getStringById(R.string.NoticeTSqingshaohou), true);
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(onKeyListener);
				new Thread() {
					public void run() {
						// Prepares a Looper on the worker thread so any Handler or Toast created
						// by code on this thread can be constructed without throwing.
						Looper.prepare();
						try {
							new WSUnit();
							new ServerSteps();
							// Asks the server about the tapped row's SID using the roleflag from
							// the last row tap.
							ReturnResult result = ServerSteps.isInspection(str_sid, roleflag);
							Message msg = new Message();
							// Only ResultCode "0" goes to case 3; any other code goes to case 1,
							// which shows its message for "-9", "-2" or "-1" without touching the
							// list.
							if ("0".equals(result.ResultCode)) {
								msg.what = 3;
							} else {
								msg.what = 1;
							}
							msg.obj = result;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							// Exceptions are turned into a "-9" result carrying the exception
							// message, which case 1 shows as a long toast.
							handler.sendMessage(handler.obtainMessage(1, new ReturnResult("-9", e.getMessage(), null)));
						} finally {
							// The progress dialog closes even when the call throws. In that case
							// an error result is sent to the handler instead.
							myDialog.dismiss();
						}
					}
				}.start();
			}
			break;
		case R.id.chaxun_button:
			chaxunlist();
			break;
		case R.id.jigoufanwei_button:
			// Gate of 2000 ms without Math.abs, so a clock moved backwards blocks this button
			// until the gap is positive again.
			long ltmp = System.currentTimeMillis();
			if (ltmp - firstClickTime >= 2000) { // 两秒之内不能重复点击
				firstClickTime = ltmp;
				// This activity is passed as the second argument and implements OrgInterfaces,
				// whose getOrg method receives the selection.
				new OrgDialog(GLHuoDongJianChaActivity.this, GLHuoDongJianChaActivity.this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs before findViewById, so sign, empid and khnum are set before any view lookup or query.
	 */
	@Override
	protected void setViewLayout() {
		// Forces landscape for the wide scroll list.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
		intent = getIntent();
		sign = intent.getStringExtra("biaoshi");
		// In embedded mode the layout is added to the base frame and kept in view1, which is why
		// findViewById searches view1 in that case; otherwise setContentView replaces the whole
		// content.
		if ("0".equals(sign)) {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view1 = View.inflate(this, R.layout.gl_huodongjiancha, null);
			fl.addView(view1);
		} else {
			setContentView(R.layout.gl_huodongjiancha);
		}

		// An absent extra gives "", so the query is not limited to the login user whose id the
		// field initializer stored.
		if (intent.getStringExtra("empid") != null) {
			empid = intent.getStringExtra("empid");
		} else {
			empid = "";
		}

		if (intent.getStringExtra("khnum") != null) {
			khnum = intent.getStringExtra("khnum");
		} else {
			khnum = "";
		}
	}
	
	/**
	 * Both branches look up the same ids; the first searches the inflated view1 subtree, the
	 * second the activity window.
	 */
	@Override
	protected void findViewById()
	{
		if("0".equals(sign))
		{
			layout_sfwq = (RelativeLayout)view1.findViewById(R.id.gl_wqsfcj);
			layout_biaoshi_jgfw = (RelativeLayout)view1.findViewById(R.id.gl_jgfw_layout);
			layout_biaoshi_cjr = (RelativeLayout)view1.findViewById(R.id.gl_cjr_buju);
			layout_biaoshi_fwxs = (RelativeLayout)view1.findViewById(R.id.gl_fwxs_buju);
			layout_biaoshi_wqsfcj = (RelativeLayout)view1.findViewById(R.id.gl_wqsfcj);
			layout_jgAndSfcj = (RelativeLayout)view1.findViewById(R.id.gl_hdjc_layout3);
			
			button_begin_date = (Button)view1.findViewById(R.id.xuan_begin_date);
			button_end_date = (Button)view1.findViewById(R.id.xuan_end_date);
			edit_begin_date = (EditText)view1.findViewById(R.id.begin_date);
			edit_end_date = (EditText)view1.findViewById(R.id.end_date);
			fwxs_spinner = (Spinner)view1.findViewById(R.id.fuwuxingshi_spinner);
			// The window lookup still reaches this spinner because view1 was already added to the
			// content frame in setViewLayout.
			cjr_spinner = (Spinner)findViewById(R.id.choujianren_spinner);
			jgfw_editText = (EditText)view1.findViewById(R.id.jigoufanwei_editText);
			jgfw_button = (Button)view1.findViewById(R.id.jigoufanwei_button);
			button_chaxun = (Button)view1.findViewById(R.id.chaxun_button);
			button_chongzhi = (Button)view1.findViewById(R.id.chongzhi_button);
			iswqchoujian_RadioGroup = (RadioGroup)view1.findViewById(R.id.waiqinchoujian_radioGroup);
			yes_RadioButton = (RadioButton)view1.findViewById(R.id.waiqinchoujian_yes);
			// Yes is preselected so wqiscj starts as "1" when nqbs lets the radio decide.
			yes_RadioButton.setChecked(true);
			no_RadioButton = (RadioButton)view1.findViewById(R.id.waiqinchoujian_no);
			
			button_choucha = (Button)view1.findViewById(R.id.choucha_button);
			// The choucha button is shown only for users with the XS_HDJC_CJ right.
			if(cjbs)
			{
				button_choucha.setVisibility(View.VISIBLE);
			}
			else
			{
				button_choucha.setVisibility(View.GONE);
			}
			
			gl_scrollListView = (ScrollListView)view1.findViewById(R.id.hdcx_listView);
		}
		else
		{
			layout_sfwq = (RelativeLayout)findViewById(R.id.gl_wqsfcj);
			layout_biaoshi_jgfw = (RelativeLayout)findViewById(R.id.gl_jgfw_layout);
			layout_biaoshi_cjr = (RelativeLayout)findViewById(R.id.gl_cjr_buju);
			layout_biaoshi_fwxs = (RelativeLayout)findViewById(R.id.gl_fwxs_buju);
			layout_biaoshi_wqsfcj = (RelativeLayout)findViewById(R.id.gl_wqsfcj);
			layout_jgAndSfcj = (RelativeLayout)findViewById(R.id.gl_hdjc_layout3);
			
			button_begin_date = (Button)findViewById(R.id.xuan_begin_date);
			button_end_date = (Button)findViewById(R.id.xuan_end_date);
			edit_begin_date = (EditText)findViewById(R.id.begin_date);
			edit_end_date = (EditText)findViewById(R.id.end_date);
			fwxs_spinner = (Spinner)findViewById(R.id.fuwuxingshi_spinner);
			cjr_spinner = (Spinner)findViewById(R.id.choujianren_spinner);
			jgfw_editText = (EditText)findViewById(R.id.jigoufanwei_editText);
			jgfw_button = (Button)findViewById(R.id.jigoufanwei_button);
			button_chaxun = (Button)findViewById(R.id.chaxun_button);
			button_chongzhi = (Button)findViewById(R.id.chongzhi_button);
			iswqchoujian_RadioGroup = (RadioGroup)findViewById(R.id.waiqinchoujian_radioGroup);
			yes_RadioButton = (RadioButton)findViewById(R.id.waiqinchoujian_yes);
			yes_RadioButton.setChecked(true);
			no_RadioButton = (RadioButton)findViewById(R.id.waiqinchoujian_no);
			
			button_choucha = (Button)findViewById(R.id.choucha_button);
			if(cjbs)
			{
				button_choucha.setVisibility(View.VISIBLE);
			}
			else
			{
				button_choucha.setVisibility(View.GONE);
			}
			
			gl_scrollListView = (ScrollListView)findViewById(R.id.hdcx_listView);
		}
	}

	
	/**
	 * Preselects the dialog's spinners with the tapped row's saved codes; the loops do not stop at
	 * a match, so with duplicate codes the last matching index wins, and an empty code leaves the
	 * default position 0.
	 */
	private void setSpinnerValue()
	{
		// Needs processLogic_CJJL to have filled the list and set the adapter first, otherwise
		// setSelection has nothing to select.
		if(!StringUtil.isNullOrEmpty(cjjl_CodeIdNum) && null != list_SysCode_cjjl && list_SysCode_cjjl.size() > 0)
		{
			for (int i = 0; i < list_SysCode_cjjl.size(); i++)
			{
				if(cjjl_CodeIdNum.equals(list_SysCode_cjjl.get(i).getCodeId()))
				{
					chouchajielun_spinner.setSelection(i);
				}
			}
		}
		
		if(!StringUtil.isNullOrEmpty(ispf_CodeIdNum) && null != list_SysCode_ispf && list_SysCode_ispf.size() > 0)
		{
			for (int i = 0; i < list_SysCode_ispf.size(); i++)
			{
				if(ispf_CodeIdNum.equals(list_SysCode_ispf.get(i).getCodeId()))
				{
					ispeifang_spinner.setSelection(i);
				}
			}
		}
		
		// Puts the row's saved remark into the new dialog's field.
		if(null != editText_beizhu)
		{
			editText_beizhu.setText(strCjbz);
		}
	}
	
	/**
	 * Spinner positions index straight into the lists that back their adapters, so each selection
	 * copies the matching code into the field that processLogic_HDCJ submits.
	 */
	protected void setListener_cjjl_sfpf()
	{
		if(null != chouchajielun_spinner)
		{
			chouchajielun_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// Also fires for the initial or preselected item once the spinner lays out, so
					// the field holds the shown item's code even without a user choice.
					cjjl_CodeIdNum = list_SysCode_cjjl.get(position).getCodeId();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
		else
		{
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.cjjl_kong), Toast.LENGTH_SHORT).show();
		}

		// A null spinner means the dialog layout lacks that id, so only the sfpf_kong toast is
		// shown.
		if(null != ispeifang_spinner)
		{
			ispeifang_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					ispf_CodeIdNum = list_SysCode_ispf.get(position).getCodeId();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
		else
		{
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.sfpf_kong), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs the visibility rules, fills the filter spinners and installs an empty list with the
	 * header set for the default creator level.
	 */
	@Override
	protected void processLogic() {
		// Must run first so zu holds the configured length before the layout_jgAndSfcj test; with
		// an empty org map zu stays 0, every orgId length passes, and the row is hidden whenever
		// wqbs is false.
		OrgNumValue();
		// 根据标识判断是否隐藏
		if (wqbs) {
			layout_sfwq.setVisibility(View.GONE);
		} else {
			layout_sfwq.setVisibility(View.VISIBLE);
		}
		
			// 具备 XS_ISYWY 权限时隐藏机构范围标识
			if(SysEmpuser.HasRight("XS_ISYWY")) {
				layout_biaoshi_jgfw.setVisibility(View.GONE);
			} else {
				// Without XS_ISYWY, role "033" still hides the org-range row; other roles see it,
				// and the creator row is shown in both cases.
				if(roleno.equals("033")){
					layout_biaoshi_jgfw.setVisibility(View.GONE);
				}else{
					layout_biaoshi_jgfw.setVisibility(View.VISIBLE);
				}
				layout_biaoshi_cjr.setVisibility(View.VISIBLE);
			}
			
			// 标识为false且机构OrgId长度不小于zu时隐藏，否则展现
			if(!wqbs && orgId.length() >= zu) {
				// Example: with wqbs false, an orgId of length 4 and zu 6 gives 4 >= 6 false, so
				// the row is shown; with zu 4 it is hidden.
				layout_jgAndSfcj.setVisibility(View.GONE);
			} else {
				layout_jgAndSfcj.setVisibility(View.VISIBLE);
			}
			
			// sign 为 "0" 时隐藏以下标识
			if("0".equals(sign)){
				// Embedded mode hides these rows after the rules above, so its hiding wins over
				// any earlier choice.
				layout_jgAndSfcj.setVisibility(View.GONE);
				layout_biaoshi_jgfw.setVisibility(View.GONE);
				layout_biaoshi_fwxs.setVisibility(View.GONE);
				layout_biaoshi_wqsfcj.setVisibility(View.GONE);
			}

		// 日期
		setDateTime();
		// 服务形式
		processLogic_FWXS();
		// 创建人
		processLogic_CJR();

		// processLogic_CJR has just set strs_cjr_OrgNum to the code of its first entry, and that
		// value chooses which header set below is installed.
		List<ArrayList<String>> arrays = new ArrayList<ArrayList<String>>();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Full header set used when the creator level is none of "1" to "4"; it carries all four
		// groups of check columns but, unlike updateList, no sign time, address or reason columns.
		final String[] mTitleStr  = {
				"",
				Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.manage_mandun_username),
				Messages.getStringById(R.string.xushou_bcjrgh),
				Messages.getStringById(R.string.manage_hdjc_fwdate),
				Messages.getStringById(R.string.manage_hdjc_khname),
				Messages.getStringById(R.string.manage_hdjc_khsex),
				Messages.getStringById(R.string.manage_hdjc_shouji),
				Messages.getStringById(R.string.manage_hdjc_jtdianhua),
				Messages.getStringById(R.string.manage_hdjc_dwdianhua),
				Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
				Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
				Messages.getStringById(R.string.xushou_chixujingyingkehu),
				Messages.getStringById(R.string.manage_hdjc_fwxingshi),
				Messages.getStringById(R.string.manage_hdjc_fwneirong),
				Messages.getStringById(R.string.manage_hdjc_baodanhao),
				Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
				Messages.getStringById(R.string.manage_hdjc_jfleixing),
				Messages.getStringById(R.string.manage_hdjc_isqjmq),
				Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),
				Messages.getStringById(R.string.manage_hdjc_bzqbs),
				Messages.getStringById(R.string.manage_hdjc_issuoding),
				Messages.getStringById(R.string.manage_hdjc_baodanfenlei),
				Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
				Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
				Messages.getStringById(R.string.manage_hdjc_khqkjl),
				Messages.getStringById(R.string.manage_hdjc_zgsfcj),
				Messages.getStringById(R.string.manage_hdjc_zgcjjl),
				Messages.getStringById(R.string.manage_hdjc_iszgpeifang),
				Messages.getStringById(R.string.manage_hdjc_zgcjdate),
				Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu),
				Messages.getStringById(R.string.manage_hdjc_bsfcj),
				Messages.getStringById(R.string.manage_hdjc_bcjjl),
				Messages.getStringById(R.string.manage_hdjc_bucjr),
				Messages.getStringById(R.string.manage_hdjc_bcjdate),
				Messages.getStringById(R.string.manage_hdjc_bcjbeizhu),
				Messages.getStringById(R.string.manage_hdjc_zzsfcj),
				Messages.getStringById(R.string.manage_hdjc_zzcjjl),
				Messages.getStringById(R.string.manage_hdjc_zzcjren),
				Messages.getStringById(R.string.manage_hdjc_zzcjdate),
				Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu),
				Messages.getStringById(R.string.manage_hdjc_fgssfcj),
				Messages.getStringById(R.string.manage_hdjc_fgscjjl),
				Messages.getStringById(R.string.manage_hdjc_fgscjren),
				Messages.getStringById(R.string.manage_hdjc_fgscjdate),
				Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu)
				};
		// 创建人机构层级为 "1" 时的列
		if("1".equals(strs_cjr_OrgNum)){
			// Level "1" keeps the shared columns plus the manage_hdjc_zg* group; getView shows the
			// matching zgwq* cells for this level.
			String [] zgmTitleStr  = {
					"",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),
					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),
					Messages.getStringById(R.string.manage_hdjc_zgsfcj),
					Messages.getStringById(R.string.manage_hdjc_zgcjjl),
					Messages.getStringById(R.string.manage_hdjc_iszgpeifang),
					Messages.getStringById(R.string.manage_hdjc_zgcjdate),
					Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu)
			};
			// Each column starts as ListMember(title, 180, 55) before the widths below are
			// overridden.
			for (int i = 0; i < zgmTitleStr.length; i++) {
				lstMember.add(new ListMember(zgmTitleStr[i], 180, 55));
			}
			// Columns 0, 1 and 3 get widths 40, 50 and 220; the same widths are set in every
			// branch here and in updateList.
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			// The adapter reads list_cx, which is still empty here, so the list starts with no
			// rows.
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			// Passes the shared list that getView appends each new row's scrolling part to.
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 创建人机构层级为 "2" 时的列
		else if("2".equals(strs_cjr_OrgNum)){
			// Level "2" keeps the shared columns plus the bucj* group; getView shows the buwq*
			// cells for this level.
			String [] bumTitleStr  = {
					"",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),
					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),
					Messages.getStringById(R.string.manage_hdjc_bsfcj),
					Messages.getStringById(R.string.manage_hdjc_bcjjl),
					Messages.getStringById(R.string.manage_hdjc_bucjr),
					Messages.getStringById(R.string.manage_hdjc_bcjdate),
					Messages.getStringById(R.string.manage_hdjc_bcjbeizhu)
			};
			for (int i = 0; i < bumTitleStr.length; i++) {
				lstMember.add(new ListMember(bumTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 创建人机构层级为 "3" 时的列
		else if("3".equals(strs_cjr_OrgNum)){
			// Level "3" keeps the shared columns plus the zzcj* group; getView shows the zznq*
			// cells.
			String [] zzmTitleStr  = {
					"",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),
					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),
					Messages.getStringById(R.string.manage_hdjc_zzsfcj),
					Messages.getStringById(R.string.manage_hdjc_zzcjjl),
					Messages.getStringById(R.string.manage_hdjc_zzcjren),
					Messages.getStringById(R.string.manage_hdjc_zzcjdate),
					Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu)
			};
			for (int i = 0; i < zzmTitleStr.length; i++) {
				lstMember.add(new ListMember(zzmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 创建人机构层级为 "4" 时的列
		else if ("4".equals(strs_cjr_OrgNum)){
			// Level "4" keeps the shared columns plus the fgscj* group; getView shows the fgsnq*
			// cells.
			String [] fgsmTitleStr  = {
					"",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),
					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),
					Messages.getStringById(R.string.manage_hdjc_fgssfcj),
					Messages.getStringById(R.string.manage_hdjc_fgscjjl),
					Messages.getStringById(R.string.manage_hdjc_fgscjren),
					Messages.getStringById(R.string.manage_hdjc_fgscjdate),
					Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu)
			};
			for (int i = 0; i < fgsmTitleStr.length; i++) {
				lstMember.add(new ListMember(fgsmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 其他情况显示全部列
		else{
			// Fallback for any other level, including the joined multi-code string that
			// processLogic_CJR puts on its first entry when there is more than one code.
			for (int i = 0; i < mTitleStr.length; i++) {
				lstMember.add(new ListMember(mTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
	}

	/**
	 * 描述: <b>给各控件添加监听器</b>
	 */
	@Override
	protected void setListener()
	{
		// The date buttons use their own listener classes; the other four buttons go through
		// onClick.
		button_begin_date.setOnClickListener(new BeginDateButtonOnClickListener());
		button_end_date.setOnClickListener(new EndDateButtonOnClickListener());
		button_chaxun.setOnClickListener(this);
		button_chongzhi.setOnClickListener(this);
		button_choucha.setOnClickListener(this);
		jgfw_button.setOnClickListener(this);
		
		// Installs the row-tap handling that the check dialog depends on.
		ListView_Listener();
		
		if(fwxs_spinner!=null){
		   fwxs_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		   {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Position 0 yields entry 0's joined code list, so "all" sends every service-form
				// code to the query.
				if(list_SysCode_fwxs1!=null&&list_SysCode_fwxs1.size()>0){
				   strs_fwxs_OrgNum=list_SysCode_fwxs1.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		  }); 
		}else{
		   Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.fwxs_kong), Toast.LENGTH_SHORT).show();
		}
		
        // A null spinner means the layout lacks the id; only the cjr_kong toast is shown.
        if(cjr_spinner!=null){
		   cjr_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		   {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				
				// The new level is read by getView right away but the headers change only when a
				// query result runs updateList.
				if(list_SysCode_cjr1!=null&&list_SysCode_cjr1.size()>0){
			       strs_cjr_OrgNum=list_SysCode_cjr1.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		}); 
		}else{
		   Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.cjr_kong), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * A row tap selects the row and copies its SID, service form and role-specific saved values
	 * into the shared fields that choucha, the dialog and the submit read.
	 */
	protected void ListView_Listener(){
	    gl_scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Rows built by getView carry a ViewHolder tag; a tap on a view without one is
				// ignored.
				ViewHolder holder=(ViewHolder)view.getTag();
                if(holder!=null){
                    bValue=false;
	                // Trace: tapping an unchecked row gives bValue false, so the map is cleared
	                // and the row set to true; tapping the already checked row gives bValue true
	                // and leaves the map unchanged, so selection does not toggle off.
	                if(map.containsKey(position)){
                       bValue=map.get(position);
	                }
	                // Allows handler case 3 to open the dialog.
	                flag=1;
                    if(!bValue){
	                   map.clear();
	                   map.put(position, !bValue);
                    }
					adapter.notifyDataSetChanged();

					position_xb=position;
					// The list guard comes before the get, so str_sid is only read from a loaded
					// list.
					if(list_cx != null && list_cx.size()> 0){
					   str_sid=list_cx.get(position_xb).getSID();
					}
				
					// Both strings are cut to their first seven characters, the "yyyy-MM" part, so
					// only year and month are compared.
					if(!StringUtil.isNullOrEmpty(list_cx.get(position).getMOD_DATE())&&!StringUtil.isNullOrEmpty(SysEmpuser.getLoginUser().getLastLoginTime())){
                      bFlag=isDateQualified(list_cx.get(position).getMOD_DATE().substring(0, 7),SysEmpuser.getLoginUser().getLastLoginTime().substring(0, 7));
					}
					
					// Role "033" presets the dialog from the ZG* fields, "001"/"031" from the BU*
					// fields; other roles keep roleflag, presets and ftime from the previous tap.
					if("033".equals(roleno)){
						ftime=list_cx.get(position_xb).getSCZGWQCJSJ();
						// A null ftime fails the second test and becomes "", so the submit never
						// receives null from here.
						if(!"".equals(ftime)&&ftime!=null){
					    	ftime=list_cx.get(position_xb).getSCZGWQCJSJ();
						}else{
						   	ftime="";
						}
						roleflag="1";
						cjjl_CodeIdNum=list_cx.get(position).getZGWQCJJL();
						strCjbz=list_cx.get(position).getZGWQCJBZ();
						ispf_CodeIdNum=list_cx.get(position).getZGWQSFPF();
                    }else if("001".equals(roleno) || "031".equals(roleno)){
		            	ftime=list_cx.get(position_xb).getSCBUWQCJSJ();
			            if(!"".equals(ftime)&&ftime!=null){
			            	ftime=list_cx.get(position_xb).getSCBUWQCJSJ();
			            }else{
			              ftime="";
			            }
			            roleflag="2";
			            cjjl_CodeIdNum=list_cx.get(position).getBUWQCJJL();
			            strCjbz=list_cx.get(position).getBUWQCJBZ();
			            // Roles "001"/"031" start with no second code; the dialog hides that row
			            // for them.
			            ispf_CodeIdNum="";
                   }
					
					// Read by the dialog to decide whether the sfpf row is shown.
					str_fwxs=list_cx.get(position_xb).getFWXS();
                }
			}
	    });
	}
	
  
    /**
     * Replaces p_dialog with a new non-cancelable progress dialog and shows it; dismissDialog and
     * processLogic_HDCJ then act on this one.
     */
    public void Progress_Dialog()
	{
		p_dialog = new ProgressDialog(this);
		p_dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		p_dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		p_dialog.setCancelable(false);
		p_dialog.setCanceledOnTouchOutside(false);
		p_dialog.onStart();
		p_dialog.show();
	}
    
    private void setDateTime()
	{
		// Reads the current date once, so year, month and day come from the same moment.
		Calendar c = Calendar.getInstance();
		// 当前日期时间
		mYear = c.get(Calendar.YEAR);
		
		mMonth = c.get(Calendar.MONTH);
		// Calendar.MONTH counts from 0, so one is added to get the month number written into the
		// date text.
		mMonths = c.get(Calendar.MONTH) + 1;

		// 获得该月当前时间
		mDay = c.get(Calendar.DATE);

		// 获得当月第一天
		mDays = 1;

		// 开始时间赋值
		String start_date = mYear + "-" + mMonths + "-" + mDays;
		// Parsing and re-formatting with SHORT_DATE_FMT turns the unpadded text built above into
		// the format the date checks and the query expect.
		String str_start_date = StringUtil.getDateByFormat(StringUtil.StringToDate(start_date,StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		
		// Begin is the first day of the current month and end, set next, is today.
		edit_begin_date.setText(str_start_date);
		// 结束时间赋值
		String end_date = mYear + "-" + mMonths + "-" + mDay;
		String str_end_date = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		
		edit_end_date.setText(str_end_date);
	}
    
	 /**
	  * 描述: <b>对客户分销方式登录机构spinner处理</b>
	  */
    public void processLogic_FWXS(){
    	// Entry 0 is an added "all" item; its empty CodeId is replaced after the loop by the
    	// joined list of every service-form code.
    	SysCode fwxsCode=new SysCode();
    	fwxsCode.CodeId="";
    	fwxsCode.CodeDesc="全部";
    	// Example: codes A and B give "'A','B'" after the trailing comma is cut; a single code A
    	// gives plain A without quotes.
    	StringBuffer str_allCode = new StringBuffer();
	    List<SysCode> fwxsCodeList=new ArrayList<SysCode>();
	    fwxsCodeList=SysCode.getCodes("FIN_QFXS_FLAG");
		if(fwxsCodeList!=null&&fwxsCodeList.size()>0){
		   // The list is built only when FIN_QFXS_FLAG returns codes; otherwise it stays null, the
		   // spinner gets no adapter and strs_fwxs_OrgNum keeps its previous value.
		   list_SysCode_fwxs1=new ArrayList<SysCode>();
		   list_SysCode_fwxs1.add(fwxsCode);
		   for(int i=0;i<fwxsCodeList.size();i++){
				// Copies each code so changing entry CodeIds here does not touch the objects
				// returned by SysCode.getCodes.
				SysCode code=new SysCode();
				code.CodeId=fwxsCodeList.get(i).getCodeId();
				code.CodeDesc=fwxsCodeList.get(i).getCodeDesc();
				list_SysCode_fwxs1.add(code);	
				if (!StringUtil.isNullOrEmpty(code.CodeId)) {
					// Quoting depends on the number of codes, not on the number of non-empty ids,
					// so empty ids are skipped but still count toward the quoted form.
					if (fwxsCodeList.size() > 1) {
						str_allCode.append("'").append(code.CodeId)
								.append("'").append(",");
					} else {
						str_allCode.append(code.CodeId);
					}
				}		
			}
			String str_fwxsCode = str_allCode.toString();
			if(!StringUtil.isNullOrEmpty(str_fwxsCode)
								&& str_fwxsCode.endsWith(",")) {
		    	// Cuts the trailing comma left by the loop; an empty result is left as is.
		    	str_fwxsCode = str_fwxsCode.substring(0, str_fwxsCode.length() - 1);
		    }
			list_SysCode_fwxs1.get(0).CodeId=str_fwxsCode;
		}
		if(list_SysCode_fwxs1!=null&&list_SysCode_fwxs1.size()>0){
		   // Initial filter is entry 0, the all-codes value.
		   strs_fwxs_OrgNum=list_SysCode_fwxs1.get(0).getCodeId();
		   fwxs_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this, android.R.layout.simple_spinner_dropdown_item,list_SysCode_fwxs1);
		   fwxs_spinner.setAdapter(fwxs_adapter);
		}
    }
    
    /**
     * 描述: <b>对客户创建人机构spinner处理</b>
     */
    public void processLogic_CJR(){
    	// Unlike the service-form spinner no "all" entry is added; the joined string overwrites
    	// the first real entry's CodeId, so that entry stands for every code.
    	StringBuffer str_allCode = new StringBuffer();
	    List<SysCode> cjrCodeList=new ArrayList<SysCode>();	    
	    // Without codes the list stays null, no adapter is set and strs_cjr_OrgNum remains "",
	    // which selects the full column set.
	    cjrCodeList=SysCode.getCodes("FIN_CJR_CODE");
		if(cjrCodeList!=null&&cjrCodeList.size()>0){
		   list_SysCode_cjr1=new ArrayList<SysCode>();
		   for(int i=0;i<cjrCodeList.size();i++){
				SysCode code=new SysCode();
				code.CodeId=cjrCodeList.get(i).getCodeId();
				code.CodeDesc=cjrCodeList.get(i).getCodeDesc();
				list_SysCode_cjr1.add(code);	
				if (!StringUtil.isNullOrEmpty(code.CodeId)) {
					// Example: if the codes were 1, 2, 3 and 4, the first entry's id becomes
					// "'1','2','3','4'", which equals none of "1" to "4", so the default column
					// set is the full one; with a single code "1" the joined value is "1" and the
					// level "1" set is used.
					if (cjrCodeList.size() > 1) {
						str_allCode.append("'").append(code.CodeId).append("'")
								.append(",");
					} else {
						str_allCode.append(code.CodeId);
					}
				}							
		   }
			String cjrCode = str_allCode.toString();
			if(!StringUtil.isNullOrEmpty(cjrCode)
					&& cjrCode.endsWith(",")) {
		    	cjrCode = cjrCode.substring(0, cjrCode.length() - 1);
		    }
			// After this the first code on its own can no longer be chosen; the spinner position 0
			// means the joined value.
			list_SysCode_cjr1.get(0).CodeId=cjrCode;
		}
		if(list_SysCode_cjr1!=null&&list_SysCode_cjr1.size()>0){
		   // Chosen before the column branches in processLogic, which read this value.
		   strs_cjr_OrgNum=list_SysCode_cjr1.get(0).getCodeId();
		   cjr_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this,android.R.layout.simple_spinner_dropdown_item, list_SysCode_cjr1);  
		   cjr_spinner.setAdapter(cjr_adapter);
		}
	}
    
    /**
     * 描述: <b>对客户抽查结论spinner处理</b>
     */
    public void processLogic_CJJL(){
    	// The list is replaced from FIN_WQCJJL_CODE each time a dialog opens; setSpinnerValue and
    	// the spinner listener index into it.
    	list_SysCode_cjjl=SysCode.getCodes("FIN_WQCJJL_CODE");
		if(list_SysCode_cjjl!=null&&list_SysCode_cjjl.size()>0){
		    cjjl_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this,android.R.layout.simple_dropdown_item_1line,list_SysCode_cjjl);
			chouchajielun_spinner.setAdapter(cjjl_adapter);
		}else{
		   Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.cjjl_kong), Toast.LENGTH_SHORT).show();
		}
    }
    
    /**
     * 描述: <b>对客户是否剖分spinner处理</b>
     */
    public void processLogic_ISPF(){
    	// Same pattern for FIN_SFPF_CODE; a null or empty result leaves the spinner without an
    	// adapter and shows the sfpf_kong toast.
    	list_SysCode_ispf=SysCode.getCodes("FIN_SFPF_CODE");
		if(list_SysCode_ispf!=null&&list_SysCode_ispf.size()>0){
		    ispf_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this,android.R.layout.simple_dropdown_item_1line,list_SysCode_ispf);
			ispeifang_spinner.setAdapter(ispf_adapter);
		}else{
		    Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.sfpf_kong), Toast.LENGTH_SHORT).show();
		}
    }

    /**
	 * 描述: <b>后台查询活动检查数据，结果交给handler处理</b>
	 */
	public void processLogic_HDJC()
	{
		// p_dialog is not cancelable; the shared key listener is the only way to close it early.
		p_dialog = ProgressDialog.show(
				GLHuoDongJianChaActivity.this, 
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		p_dialog.setCancelable(false);
		p_dialog.setOnKeyListener(onKeyListener);
		// The query runs off the main thread and reports back through handler message 1.
		new Thread()
		{
			@Override
			public void run()
			{
				// Prepares a Looper so any Handler or Toast created on this worker thread can be
				// constructed.
				Looper.prepare();
				try
				{
					WSUnit wsinfo = new WSUnit();
					// Transaction code HDJC_CX with the login user's credentials identifies the
					// query call.
					wsinfo.TransCode = ETransCode.HDJC_CX;
					wsinfo.UserName = SysEmpuser.getLoginUser().getEmpId();
					wsinfo.Password = SysEmpuser.getLoginUser().getPassWord();
					GLHuoDongJianChaBussiness bussiness=new GLHuoDongJianChaBussiness();
					// " 00:00" and " 23:59" are appended so both boundary days are covered in
					// full; for example begin and end on the same day ask for that day from 00:00
					// to 23:59.
					ReturnResult rc = bussiness.getHuoDongJianChaInfo(edit_begin_date.getText().toString().trim()+" 00:00", 
							edit_end_date.getText().toString().trim()+" 23:59", 
							strs_fwxs_OrgNum, orgid, wqiscj, empid,khnum,wsinfo);
					
					// Cleared after each query so a later query is not filtered by an employee
					// unless one is picked again; the dialog sets its own empid before a submit.
					empid="";
					Message message = new Message();
					message.what = 1;
					message.obj = rc;
					handler.sendMessage(message);
				}catch (Exception e){
					// Failures become a "-9" result with the exception message, shown by case 1.
					handler.sendMessage(handler.obtainMessage(1, new ReturnResult("-9", e.getMessage(), null)));
				}finally{
				   // Runs on success and on failure, so the dialog is always closed. On failure an
				   // error result is sent to the handler.
				   if(p_dialog != null) p_dialog.dismiss();
				}
			}
			
		}.start();
	}

	/**
	 * Submits the dialog values for the tapped SID on a worker thread and reports through handler
	 * message 2.
	 */
	public void processLogic_HDCJ() {
		// A new dialog is created unless one is already showing.
		if (p_dialog == null || !p_dialog.isShowing()) {
			// Reuses a dialog that is already showing instead of stacking a second one.
			p_dialog = ProgressDialog.show(this,
					Messages.getStringById(R.string.NoticeTSjjiazai),
					Messages.getStringById(R.string.NoticeTSqingshaohou), true);
			p_dialog.setCancelable(false);
			p_dialog.setOnKeyListener(onKeyListener);
		}
		// The local copy keeps the finally block closing this dialog even if p_dialog is replaced
		// before the call returns.
		final ProgressDialog dialog = p_dialog;

		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					WSUnit info = new WSUnit();
					// Transaction code HDJC_CJ with the login user's credentials identifies the
					// submit.
					info.TransCode = ETransCode.HDJC_CJ;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					GLHuoDongJianChaBussiness bussiness = new GLHuoDongJianChaBussiness();
					// Sends the SID, both codes, the trimmed remark, the actor empid, roleflag and
					// ftime chosen by the last row tap and the dialog.
					ReturnResult returnResult = bussiness.getHDJCCJInfo(str_sid,
							cjjl_CodeIdNum, ispf_CodeIdNum, editText_beizhu.getText()
									.toString().trim(), empid, roleflag,
							ftime, info);
					// Cleared like after a query, so the next query is not filtered by the actor
					// id.
					empid = "";

					Message message = new Message();
					message.what = 2;
					message.obj = returnResult;
					handler.sendMessage(message);
				} catch (Exception e) {
					// Errors come back as "-9" with the exception message, which case 2 shows as a
					// long toast.
					handler.sendMessage(handler.obtainMessage(2, new ReturnResult("-9", e.getMessage(), null)));
				} finally {
					dialog.dismiss();
				}
			}
		}.start();
	}
	
	
	/**
	 * Rebuilds the header set for the current creator level when a query result arrives; these
	 * sets add the sign time, sign address and sign reason columns after the service-content
	 * column, matching the cells getView shows.
	 */
	private void updateList() {
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Full set for any level other than "1" to "4", with all four groups of check columns.
		String[] mTitleStrs = { "", Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.manage_mandun_username),
				Messages.getStringById(R.string.xushou_bcjrgh),
				Messages.getStringById(R.string.manage_hdjc_fwdate),
				Messages.getStringById(R.string.manage_hdjc_khname),
				Messages.getStringById(R.string.manage_hdjc_khsex),
				Messages.getStringById(R.string.manage_hdjc_shouji),
				Messages.getStringById(R.string.manage_hdjc_jtdianhua),
				Messages.getStringById(R.string.manage_hdjc_dwdianhua),
				Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
				Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
				Messages.getStringById(R.string.xushou_chixujingyingkehu),
				Messages.getStringById(R.string.manage_hdjc_fwxingshi),
				Messages.getStringById(R.string.manage_hdjc_fwneirong),
				Messages.getStringById(R.string.manage_hdjc_signtime),
				Messages.getStringById(R.string.manage_hdjc_signaddress),
				Messages.getStringById(R.string.manage_hdjc_signreason),

				Messages.getStringById(R.string.manage_hdjc_baodanhao),
				Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
				Messages.getStringById(R.string.manage_hdjc_jfleixing),
				Messages.getStringById(R.string.manage_hdjc_isqjmq),
				Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

				Messages.getStringById(R.string.manage_hdjc_bzqbs),
				Messages.getStringById(R.string.manage_hdjc_issuoding),
				Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

				Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
				Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
				Messages.getStringById(R.string.manage_hdjc_khqkjl),

				Messages.getStringById(R.string.manage_hdjc_zgsfcj),
				Messages.getStringById(R.string.manage_hdjc_zgcjjl),
				Messages.getStringById(R.string.manage_hdjc_iszgpeifang),
				Messages.getStringById(R.string.manage_hdjc_zgcjdate),
				Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu),

				Messages.getStringById(R.string.manage_hdjc_bsfcj),
				Messages.getStringById(R.string.manage_hdjc_bcjjl),
				Messages.getStringById(R.string.manage_hdjc_bucjr),
				Messages.getStringById(R.string.manage_hdjc_bcjdate),
				Messages.getStringById(R.string.manage_hdjc_bcjbeizhu),

				Messages.getStringById(R.string.manage_hdjc_zzsfcj),
				Messages.getStringById(R.string.manage_hdjc_zzcjjl),
				Messages.getStringById(R.string.manage_hdjc_zzcjren),
				Messages.getStringById(R.string.manage_hdjc_zzcjdate),
				Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu),

				Messages.getStringById(R.string.manage_hdjc_fgssfcj),
				Messages.getStringById(R.string.manage_hdjc_fgscjjl),
				Messages.getStringById(R.string.manage_hdjc_fgscjren),
				Messages.getStringById(R.string.manage_hdjc_fgscjdate),
				Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu)

		};

		// Same level choice as getView, so headers and row cells come from the same branch.
		if ("1".equals(strs_cjr_OrgNum)) {

			String[] zgmTitleStrs = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_zgsfcj),
					Messages.getStringById(R.string.manage_hdjc_zgcjjl),
					Messages.getStringById(R.string.manage_hdjc_iszgpeifang),
					Messages.getStringById(R.string.manage_hdjc_zgcjdate),
					Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu) };

			for (int i = 0; i < zgmTitleStrs.length; i++) {
				lstMember.add(new ListMember(zgmTitleStrs[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			// The adapter is not replaced here; handler case 1 sets a new one right after this
			// call.
			gl_scrollListView.setMembers(lstMember, 4);

		} else if ("2".equals(strs_cjr_OrgNum)) {

			// Level "2" keeps the shared columns plus the bucj* group.
			String[] bumTitleStr = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_bsfcj),
					Messages.getStringById(R.string.manage_hdjc_bcjjl),
					Messages.getStringById(R.string.manage_hdjc_bucjr),
					Messages.getStringById(R.string.manage_hdjc_bcjdate),
					Messages.getStringById(R.string.manage_hdjc_bcjbeizhu) };
			for (int i = 0; i < bumTitleStr.length; i++) {
				lstMember.add(new ListMember(bumTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		} else if ("3".equals(strs_cjr_OrgNum)) {

			// Level "3" keeps the shared columns plus the zzcj* group.
			String[] zzmTitleStr = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_zzsfcj),
					Messages.getStringById(R.string.manage_hdjc_zzcjjl),
					Messages.getStringById(R.string.manage_hdjc_zzcjren),
					Messages.getStringById(R.string.manage_hdjc_zzcjdate),
					Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu) };
			for (int i = 0; i < zzmTitleStr.length; i++) {
				lstMember.add(new ListMember(zzmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		} else if ("4".equals(strs_cjr_OrgNum)) {

			// Level "4" keeps the shared columns plus the fgscj* group.
			String[] fgsmTitleStr = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_fgssfcj),
					Messages.getStringById(R.string.manage_hdjc_fgscjjl),
					Messages.getStringById(R.string.manage_hdjc_fgscjren),
					Messages.getStringById(R.string.manage_hdjc_fgscjdate),
					Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu) };

			for (int i = 0; i < fgsmTitleStr.length; i++) {
				lstMember.add(new ListMember(fgsmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		} else {

			// Fallback, including the joined multi-code value.
			for (int i = 0; i < mTitleStrs.length; i++) {
				lstMember.add(new ListMember(mTitleStrs[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		}
	}

    /**
     * Loads the eight level lengths from SysCode.getOrgMap, keyed by resource strings.
     */
    public void OrgNumValue() {
	orgNumMap = SysCode.getOrgMap();
	if (null != orgNumMap && orgNumMap.size() > 0) {
	    // Each key must map to a numeric string; a missing key gives null, and Integer.valueOf
	    // then throws NumberFormatException out of processLogic.
	    zgs = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zgs)));
	    fgs = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.fgs)));
	    zxz = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zxz)));
	    zz = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zz)));
	    qu = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.qu)));
	    bu = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.bu)));
	    zu = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zu)));
	    ren = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.ren)));
	}
    }

    /**
     * Back key-down finishes the screen only in embedded mode; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result;
	// 点击手机上的返回键时
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	    // 判断是主界面时
	    if ("0".equals(sign)) {
		// 进行关闭
		finish();
	    }
	    // Back key-down does not reach the base class in either mode; the false return reports it
	    // as not handled here.
	    result = false;
	} else {
	    result = super.onKeyDown(keyCode, event);
	}
	return result;
    }

    /**
     * Does nothing while the activity is finishing; otherwise closes p_dialog and the check dialog
     * if they are showing.
     */
    public void dismissDialog() {
	if (!isFinishing()) {
	    if (p_dialog != null && p_dialog.isShowing()) {
		p_dialog.dismiss();
	    }
	    if (alertDialog != null && alertDialog.isShowing()) {
		alertDialog.dismiss();
	    }
	}
    }

    /**
     * OrgInterfaces callback from OrgDialog, also called by chaxun and chaxunlist to re-apply the
     * org shown in the text field.
     */
    @Override
    public void getOrg(String orgname, String orgnum, String org_emp) {
	// A null name resets the login organisation field orgId, not the filter orgid.
	if (orgname == null) {
	    orgId = SysEmpuser.getLoginUser().getOrgId();
	} else {
	    jgfw_editText.setText(orgname);
	    if (orgnum != null) {
		// An "org" pick filters by that organisation and recomputes spOrgNum from its length.
		if ("org".equals(org_emp)) {
		    orgid = orgnum;
		    spOrgNum = orgid.length();
		} else if ("emp".equals(org_emp)) {
		    // An employee pick filters by that employee, remembers it in orgEmpid and clears orgid
		    // so only the employee filter applies.
		    empid = orgnum;
		    orgEmpid = orgnum;
		    orgid = "";
		}
	    } else {
		// A name without a number falls back to the login organisation.
		orgid = orgId;
	    }
	}
    }

    // 查询
    public void chaxun() {
	// Refresh path used after a successful submit. The map and flag are reset first; if the 2000
	// ms gate passes, the row at position_xb is marked again and flag set to 1 so the same row can
	// be checked again without another tap.
	map.clear();
	flag = 0;
	long ltmp = System.currentTimeMillis();
	if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
	    firstClickTime = ltmp;
	    bValue = false;
	    // The map was just cleared, so bValue stays false and the previous row is set to true
	    // below.
	    if (map.containsKey(this.position_xb)) {
		bValue = map.get(this.position_xb);
	    }
	    flag = 1;
	    if (!bValue) {
		map.clear();
		map.put(position_xb, !bValue);
	    }
	    // adapter is set in processLogic before any query, so it is never null here.
	    adapter.notifyDataSetChanged();
	    // Embedded mode drops the service-form, radio and org filters; standalone mode without
	    // nqbs drops only the radio filter.
	    if("0".equals(sign)){
		strs_fwxs_OrgNum = "";
		wqiscj = "";
		orgid = "";
	    }else if (!nqbs) {
		// Without nqbs the radio is ignored and wqiscj is sent empty.
		wqiscj = "";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == yes_RadioButton
		    .getId())) {
		// Yes sends "1", no sends "0"; with neither checked wqiscj keeps its previous value.
		wqiscj = "1";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == no_RadioButton
		    .getId())) {
		wqiscj = "0";
	    }
	    // orgid is null until reset or an org pick; in that case the login organisation is used,
	    // so a first query without any pick filters by the user's own organisation.
	    if (orgid != null) {
		if("0".equals(sign)){
		    spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
		}else{
		    // Re-applies orgid through getOrg, which also rewrites the text field with its trimmed
		    // content and recomputes spOrgNum.
		    getOrg(jgfw_editText.getText().toString().trim(), orgid, "org");
		}
	    } else {
		orgid = orgId;
	    }

	    // The first check failing shows Search_StartDateDYEndDate and stops; the second failing
	    // shows StartDate_EndDateBKY; only when both pass is the query started.
	    if (StringUtil.isDateQualified(String.valueOf(edit_begin_date.getText()), String
		    .valueOf(edit_end_date.getText()))) {
		if(StringUtil.isDataJudge(edit_begin_date.getText().toString(), edit_end_date.getText().toString())){
		    // Embedded queries never filter by employee.
		    if("0".equals(sign)){
			this.empid = "";
		    }
		    processLogic_HDJC();//处理查询逻辑
		}else{
		    Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
		}
	    } else {
		Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),Toast.LENGTH_SHORT).show();
		return;
	    }
	}
    }

    /**
     * Query button path: same filter setup as chaxun, but the selection is cleared and flag stays
     * 0, so a row must be tapped again before the check dialog opens.
     */
    public void chaxunlist() {
	map.clear();
	flag = 0;
	long ltmp = System.currentTimeMillis();
	if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
	    firstClickTime = ltmp;
	    bValue = true;
	    // bValue is true here, so the stored value is false and the previous row's checkbox is
	    // drawn unticked.
	    map.put(position_xb, bValue ? false : true);
	    adapter.notifyDataSetChanged();
	    // Same embedded and nqbs rules as chaxun.
	    if("0".equals(sign)){
		strs_fwxs_OrgNum = "";
		wqiscj = "";
		orgid = "";
	    }else if (!nqbs) {
		wqiscj = "";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == yes_RadioButton
		    .getId())) {
		wqiscj = "1";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == no_RadioButton
		    .getId())) {
		wqiscj = "0";
	    }
	    if (orgid != null) {
	    	if("0".equals(sign)){
	    	    spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	    	}else{
	    	    getOrg(jgfw_editText.getText().toString().trim(), orgid, "org");
	    	}
	        } else {
	            orgid = orgId;
	        }

	    if (StringUtil.isDateQualified(String.valueOf(edit_begin_date.getText()), String
		    .valueOf(edit_end_date.getText()))) {
		if(StringUtil.isDataJudge(edit_begin_date.getText().toString(), edit_end_date.getText().toString())){
		    if("0".equals(sign)){
			this.empid = "";
		    }
		    // Starts the background query whose result arrives as handler message 1.
		    processLogic_HDJC();
		}else{
		    Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
		}
	    } else {
		Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),Toast.LENGTH_SHORT).show();
		return;
	    }
	}
    }

    // 开始日期须晚于结束日期两个月前的日期（按年月比较）
    public static boolean isDateQualified(String sStartDate, String sEndDate) {
	// Compares year and month only; days in the input are not allowed since the pattern parses
	// "yyyy-MM".
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
	boolean dateIsLegal = false;
	// Null or empty input leaves the result false.
	if (sStartDate == null || StringUtil.isNullOrEmpty(sStartDate)
		|| sEndDate == null || StringUtil.isNullOrEmpty(sEndDate))
	    ;
	else {
	    try {
		// Trace: end "…-07" minus two months is "…-05"; a start of "…-06" gives a positive
		// difference and passes, while "…-05" gives zero and fails, so only the two most recent
		// months or later qualify.
		Calendar ca = Calendar.getInstance();
		// 得到输入的结束日期
		ca.setTime(sdf.parse(sEndDate));
		//获取两个月前的日期
		ca.add(Calendar.MONTH, -2);
		// 开始日期生成long型如下：
		long lstartDateTmp = sdf.parse(sStartDate).getTime();
		// 输入的结束日期减去多少个月分之后生成long型参数如下：
		long lendDateTmp = ca.getTime().getTime();
		// 开始日期与结束日期差值
		long lDateTmpdiff = lstartDateTmp - lendDateTmp;
		// 差值大于0时，为满足条件
		if (lDateTmpdiff > 0)
		    dateIsLegal = true;
	    } catch (ParseException e) {
		// Unparseable input is printed and treated as not qualified.
		e.printStackTrace();
	    }
	}
	return dateIsLegal;
    }

    // 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	// Hides the soft keyboard on every touch before normal dispatch, using the focused view's
	// window token.
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	View currentFocus = getCurrentFocus();
	if (currentFocus != null) {
	    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	/* 隐藏软键盘 */
	View view = getCurrentFocus();
	// Reached only for touches no view consumed; the dialog's remark field, once it exists,
	// becomes the fallback focus so its keyboard can be hidden.
	if(view == null && this.editText_beizhu != null){
	    this.editText_beizhu.requestFocus();
	    view = this.editText_beizhu;
	}
	if (view != null) {
	    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	return super.onTouchEvent(event);
    }

    /**
     * Hides the keyboard of the dialog's remark field; it needs that field, so it is only called
     * from the dialog's buttons.
     */
    public void hidden() {
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(editText_beizhu.getWindowToken(),
		0);
    }// 隐藏输入法
    
    /**
     * Opens the date picker seeded with the current begin text; only a value in SHORT_DATE_FMT
     * replaces it.
     */
    class BeginDateButtonOnClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
	    long ltmp = System.currentTimeMillis();
	    // Uses the same 2000 ms gate as the other filter controls.
	    if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
		firstClickTime = ltmp;
		new DateWidget(GLHuoDongJianChaActivity.this, new DateInterface() {
		    @Override
		    public void setDateOnclick(String Curdate) {
			if (StringUtil.isDateFormat(Curdate,
				StringUtil.SHORT_DATE_FMT)) {
			    edit_begin_date.setText(Curdate);
			}
		    }
		}, edit_begin_date.getText().toString()).show();
	    }
	}
    }

    /**
     * The end date can be picked only after a begin date exists; otherwise the srqsdate toast is
     * shown.
     */
    class EndDateButtonOnClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
	    // Checks the trimmed begin text, so blanks alone count as empty.
	    if (!StringUtil.isNullOrEmpty(edit_begin_date.getText().toString().trim())) {
		long ltmp = System.currentTimeMillis();
		if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
		    firstClickTime = ltmp;
		    new DateWidget(GLHuoDongJianChaActivity.this,new DateInterface() {
			@Override
			public void setDateOnclick(String Curdate) {
			    if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)) {
				edit_end_date.setText(Curdate);
			    }
			}
		    }, edit_end_date.getText().toString()).show();
		}
	    } else {
		Toast.makeText(getApplicationContext(), 
			Messages.getStringById(R.string.srqsdate), Toast.LENGTH_SHORT).show();
	    }
	}
    }

	/**
	 * Reads list_cx directly each time it is asked, so it always reflects the current list object.
	 */
	class GLHuoDongJianChaScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows before the first result, since list_cx starts empty.
			return list_cx.size();
		}

		@Override
		public Object getItem(int position) {
			return list_cx.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds or reuses a row made of a fixed part and a scrolling part, then hides every cell
		 * and re-shows only the cells of the current creator level.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new container is created on every call but discarded when a recycled row is given.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// New rows get the fixed part first and the scrolling part second; the code at the end
			// relies on that order when it takes child 1.
			if (convertView == null) {
				View view_gd = getLayoutInflater()
						.inflate(
								R.layout.gl_huodongjiancha_gd_item,
								parent,
								false);
				View view_hd = getLayoutInflater()
						.inflate(
								R.layout.gl_huodongjiancha_hd_item,
								parent,
								false);
				view.addView(view_gd);
				view.addView(view_hd);
			} else {
				view = (LinearLayout) convertView;
			}

			// The holder is stored on the row container, so recycled rows skip the lookups below.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
				holder.xh = (TextView) view.findViewById(R.id.xh);
				holder.fgsname = (TextView) view.findViewById(R.id.gl_hdjc_fgongsi);
				holder.zxzname = (TextView) view.findViewById(R.id.gl_hdjc_zxz);
				holder.zzname = (TextView) view.findViewById(R.id.gl_hdjc_zhongzhi);
				holder.quname = (TextView) view.findViewById(R.id.gl_hdjc_qu);
				holder.buname = (TextView) view.findViewById(R.id.gl_hdjc_bu);
				holder.zuname = (TextView) view.findViewById(R.id.gl_hdjc_zu);
				holder.username = (TextView) view.findViewById(R.id.gl_hdjc_ren);
				holder.empid = (TextView) view.findViewById(R.id.gl_hdjc_gh);
				holder.fwdate = (TextView) view.findViewById(R.id.gl_hdjc_fwdate);
				holder.fwxs = (TextView) view.findViewById(R.id.gl_hdjc_fwxingshi);
				holder.fwzt = (TextView) view.findViewById(R.id.gl_hdjc_fwzhuangtai);
				holder.fwnr = (TextView) view.findViewById(R.id.gl_hdjc_fwneirong);
				holder.khname = (TextView) view.findViewById(R.id.gl_hdjc_khname);
				holder.khsex = (TextView) view.findViewById(R.id.gl_hdjc_khsex);
				holder.khlaiyuan = (TextView) view.findViewById(R.id.gl_hdjc_khlaiyuan);
				holder.jtphone = (TextView) view.findViewById(R.id.gl_hdjc_homephone);
				holder.khphone = (TextView) view.findViewById(R.id.gl_hdjc_phone);
				holder.dwphone = (TextView) view.findViewById(R.id.gl_hdjc_dwphone);
				holder.khfenlei = (TextView) view.findViewById(R.id.gl_hdjc_xdcckhfl);
				holder.cxjykhfl = (TextView) view.findViewById(R.id.gl_hdjc_cxjykhfl);
				holder.bdh = (TextView) view.findViewById(R.id.gl_hdjc_bdid);
				holder.bdfenlei = (TextView) view.findViewById(R.id.gl_hdjc_bdfenlei);
				holder.iszgpf = (TextView) view.findViewById(R.id.gl_hdjc_isxyzgpeifang);
				holder.iskhjlyx = (TextView) view.findViewById(R.id.gl_hdjc_iskhjlyx);
				holder.khqkjl = (TextView) view.findViewById(R.id.gl_hdjc_khqkjl);
				holder.zgwqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_iszgwqcj);
				holder.buwqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_isbuwqcj);
				holder.zgwqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_zgwqcjjielun);
				holder.buwqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjjielun);
				holder.zgwqsfpf = (TextView) view.findViewById(R.id.gl_hdjc_iszgwqpeifang);
				holder.buwqcjr = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjren);
				holder.zgwqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_zgwqcjbeizhu);
				holder.buwqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjbeizhu);
				holder.zgwqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_zgwqcjdate);
				holder.buwqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjdate);
				holder.zznqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_iszznqcj);
				holder.fgsnqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_isfgsnqcj);
				holder.zznqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjjielun);
				holder.fgsnqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjjielun);
				holder.zznqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjbeizhu);
				holder.fgsnqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjbeizhu);
				holder.zznqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjdate);
				holder.fgsnqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjdate);
				holder.zznqcjr = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjren);
				holder.fgsnqcjr = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjren);
				holder.islock = (TextView) view.findViewById(R.id.gl_hdjc_issuoding);
				holder.isqjmq = (TextView) view.findViewById(R.id.gl_hdjc_isqjmanqi);
				holder.jfleixing = (TextView) view.findViewById(R.id.gl_hdjc_jfleixing);
				holder.bdzt = (TextView) view.findViewById(R.id.gl_hdjc_bdzhuangtai);
				holder.bzqbs = (TextView) view.findViewById(R.id.gl_hdjc_bzqbiaoshi);
				holder.sczgnqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_sczgwqcjsj);
				holder.scbunqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_scbuwqcjsj);
				holder.sczznqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_sczznqcjsj);
				holder.scfgsnqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_scfgsnqcjsj);
				holder.signTime = (TextView) view.findViewById(R.id.gl_hdjc_signtime);
				holder.signAddress = (TextView) view.findViewById(R.id.gl_hdjc_signaddress);
				holder.signReason = (TextView) view.findViewById(R.id.gl_hdjc_signreason);
				holder.view = view.findViewById(R.id.view);

				view.setTag(holder);
			}

			// A position missing from the map is drawn unticked.
			holder.checkBox.setChecked(map.containsKey(position)&&(map.get(position)));

			// Shown number is 1-based: position 0 displays "1".
			holder.xh.setText(position + 1 + "");
			// The organisation name cells get text here but are hidden below and no branch shows
			// them again.
			holder.fgsname.setText(list_cx.get(position).getORGSHORTNAME5());
			holder.zxzname.setText(list_cx.get(position).getORGSHORTNAME4());
			holder.zzname.setText(list_cx.get(position).getORGSHORTNAME3());
			holder.quname.setText(list_cx.get(position).getORGSHORTNAME2());
			holder.buname.setText(list_cx.get(position).getORGSHORTNAME1());
			holder.zuname.setText(list_cx.get(position).getORGSHORTNAME());
			holder.username.setText(list_cx.get(position).getUSERNAME());
			holder.empid.setText(list_cx.get(position).getEMPID());
			holder.fwdate.setText(list_cx.get(position).getMOD_DATE());
			holder.signTime.setText(list_cx.get(position).getSIGNTIME());
			holder.signAddress.setText(list_cx.get(position).getSIGNADDRESS());
			holder.signReason.setText(list_cx.get(position).getNOSIGNREASON());

			// Every cell is hidden first because a recycled row may still show cells from another
			// level's branch; each branch then shows its own set.
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zzname.setVisibility(View.GONE);
			holder.quname.setVisibility(View.GONE);
			holder.buname.setVisibility(View.GONE);
			holder.zuname.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.fwdate.setVisibility(View.GONE);
			holder.fwxs.setVisibility(View.GONE);
			holder.fwzt.setVisibility(View.GONE);
			holder.fwnr.setVisibility(View.GONE);
			holder.signTime.setVisibility(View.GONE);
			holder.signAddress.setVisibility(View.GONE);
			holder.signReason.setVisibility(View.GONE);
			holder.khname.setVisibility(View.GONE);
			holder.khsex.setVisibility(View.GONE);
			holder.khlaiyuan.setVisibility(View.GONE);
			holder.jtphone.setVisibility(View.GONE);
			holder.khphone.setVisibility(View.GONE);
			holder.dwphone.setVisibility(View.GONE);
			holder.khfenlei.setVisibility(View.GONE);
			holder.cxjykhfl.setVisibility(View.GONE);
			holder.bdh.setVisibility(View.GONE);
			holder.bdfenlei.setVisibility(View.GONE);
			holder.iszgpf.setVisibility(View.GONE);
			holder.iskhjlyx.setVisibility(View.GONE);
			holder.khqkjl.setVisibility(View.GONE);
			holder.zgwqcjbs.setVisibility(View.GONE);
			holder.buwqcjbs.setVisibility(View.GONE);
			holder.zgwqcjjl.setVisibility(View.GONE);
			holder.buwqcjjl.setVisibility(View.GONE);
			holder.zgwqsfpf.setVisibility(View.GONE);
			holder.buwqcjr.setVisibility(View.GONE);
			holder.zgwqcjbz.setVisibility(View.GONE);
			holder.buwqcjbz.setVisibility(View.GONE);
			holder.zgwqcjdate.setVisibility(View.GONE);
			holder.buwqcjdate.setVisibility(View.GONE);
			holder.zznqcjbs.setVisibility(View.GONE);
			holder.fgsnqcjbs.setVisibility(View.GONE);
			holder.zznqcjjl.setVisibility(View.GONE);
			holder.fgsnqcjjl.setVisibility(View.GONE);
			holder.sczgnqcjsj.setVisibility(View.GONE);
			holder.scbunqcjsj.setVisibility(View.GONE);
			holder.sczznqcjsj.setVisibility(View.GONE);
			holder.scfgsnqcjsj.setVisibility(View.GONE);
			holder.zznqcjbz.setVisibility(View.GONE);
			holder.fgsnqcjbz.setVisibility(View.GONE);
			holder.zznqcjdate.setVisibility(View.GONE);
			holder.fgsnqcjdate.setVisibility(View.GONE);
			holder.zznqcjr.setVisibility(View.GONE);
			holder.fgsnqcjr.setVisibility(View.GONE);
			holder.islock.setVisibility(View.GONE);
			holder.isqjmq.setVisibility(View.GONE);
			holder.jfleixing.setVisibility(View.GONE);
			holder.bdzt.setVisibility(View.GONE);
			holder.bzqbs.setVisibility(View.GONE);

			// Level "1" shows the shared cells plus the zgwq* cells.
			if ("1".equals(strs_cjr_OrgNum)) {
				// Each getCode call maps the raw value to its description in that code table; a
				// null lookup leaves the cell blank.
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				// Captured per bind, so the click shows this row's address even when the view is
				// reused for another row.
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				if (list_cx.get(position).getFWNR() != null) {
					// The content is split on the full-width comma; each known code adds its
					// description, code "8" also adds "_" plus FWNRQT, and "、" separates items.
					// Example: codes for D1 and D8 with FWNRQT "x" give "D1、D8_x". Unknown codes
					// are skipped.
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						// Cuts the last separator; runs only if at least one code matched,
						// otherwise the cell keeps the text it already had.
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				// The click reads list_cx at click time, so it shows whatever record is at this
				// position when tapped.
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});
				// Level "1" check cells come from the ZGWQ* fields and the FIN_CHECK_FLAG,
				// FIN_WQCJJL_CODE and FIN_SFPF_CODE tables.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZGWQCJBS());
				if (syscode != null) {
					holder.zgwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZGWQCJJL());
				if (syscode != null) {
					holder.zgwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getZGWQSFPF());
				if (syscode != null) {
					holder.zgwqsfpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqsfpf.setText("");
				}
				holder.zgwqcjbz.setText(list_cx.get(position).getZGWQCJBZ());
				holder.zgwqcjdate.setText(list_cx.get(position).getZGWQCJSJ());

				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				// Re-shows only this level's cells after the hide-all above.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.zgwqcjbs.setVisibility(View.VISIBLE);
				holder.zgwqcjjl.setVisibility(View.VISIBLE);
				holder.zgwqsfpf.setVisibility(View.VISIBLE);
				holder.zgwqcjbz.setVisibility(View.VISIBLE);
				holder.zgwqcjdate.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
			} else if ("2".equals(strs_cjr_OrgNum)) {
				// Level "2" shows the shared cells plus the buwq* cells, including the name from
				// BUWQCJRNAME.
				SysCode syscode = SysCode
						.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});

				// Level "2" check cells come from the BUWQ* fields.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getBUWQCJBS());
				if (syscode != null) {
					holder.buwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getBUWQCJJL());
				if (syscode != null) {
					holder.buwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjjl.setText("");
				}
				holder.buwqcjbz.setText(list_cx.get(position).getBUWQCJBZ());
				holder.buwqcjdate.setText(list_cx.get(position).getBUWQCJSJ());
				holder.buwqcjr.setText(list_cx.get(position).getBUWQCJRNAME());
				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}

				// This branch sets no text on bzqbs, so its shown value is the one kept from the
				// earlier binding of this row view.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.buwqcjbs.setVisibility(View.VISIBLE);
				holder.buwqcjjl.setVisibility(View.VISIBLE);
				holder.buwqcjr.setVisibility(View.VISIBLE);
				holder.buwqcjbz.setVisibility(View.VISIBLE);
				holder.buwqcjdate.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
			} else if ("3".equals(strs_cjr_OrgNum)) {
				// Level "3" shows the shared cells plus the zznq* cells.
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});

				// Level "3" check cells come from the ZZNQ* fields.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZZNQCJBS());
				if (syscode != null) {
					holder.zznqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZZNQCJJL());
				if (syscode != null) {
					holder.zznqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjjl.setText("");
				}
				holder.zznqcjbz.setText(list_cx.get(position).getZZNQCJBZ());
				holder.zznqcjdate.setText(list_cx.get(position).getZZNQCJSJ());
				holder.zznqcjr.setText(list_cx.get(position).getZZNQCJRNAME());
				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				// Shared cells plus the five zznq* cells.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
				holder.zznqcjbs.setVisibility(View.VISIBLE);
				holder.zznqcjjl.setVisibility(View.VISIBLE);
				holder.zznqcjbz.setVisibility(View.VISIBLE);
				holder.zznqcjdate.setVisibility(View.VISIBLE);
				holder.zznqcjr.setVisibility(View.VISIBLE);
			} else if ("4".equals(strs_cjr_OrgNum)) {
				// Level "4" shows the shared cells plus the fgsnq* cells.
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});
				// Level "4" check cells come from the FGSNQ* fields.
				syscode = SysCode
						.getCode("FIN_CHECK_FLAG", list_cx
								.get(position).getFGSNQCJBS());
				if (syscode != null) {
					holder.fgsnqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjbs.setText("");
				}
				syscode = SysCode
						.getCode("FIN_WQCJJL_CODE", list_cx
								.get(position).getFGSNQCJJL());
				if (syscode != null) {
					holder.fgsnqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjjl.setText("");
				}
				holder.fgsnqcjbz.setText(list_cx.get(position).getFGSNQCJBZ());
				holder.fgsnqcjdate.setText(list_cx.get(position).getFGSNQCJSJ());
				holder.fgsnqcjr.setText(list_cx.get(position).getFGSNQCJRNAME());
				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				// Shared cells plus the five fgsnq* cells.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
				holder.fgsnqcjbs.setVisibility(View.VISIBLE);
				holder.fgsnqcjjl.setVisibility(View.VISIBLE);
				holder.fgsnqcjbz.setVisibility(View.VISIBLE);
				holder.fgsnqcjdate.setVisibility(View.VISIBLE);
				holder.fgsnqcjr.setVisibility(View.VISIBLE);
			} else {
				// Any other level shows every group, and its remark cells also show the full
				// remark on tap.
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});

				// Both the ZG and BU flags use FIN_CHECK_FLAG; conclusions use FIN_WQCJJL_CODE.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZGWQCJBS());
				if (syscode != null) {
					holder.zgwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getBUWQCJBS());
				if (syscode != null) {
					holder.buwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZGWQCJJL());
				if (syscode != null) {
					holder.zgwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getBUWQCJJL());
				if (syscode != null) {
					holder.buwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getZGWQSFPF());
				if (syscode != null) {
					holder.zgwqsfpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqsfpf.setText("");
				}
				holder.zgwqcjbz.setText(list_cx.get(position).getZGWQCJBZ());
				// Long remarks can be read in full through a toast on tap.
				holder.zgwqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getZGWQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.buwqcjbz.setText(list_cx.get(position).getBUWQCJBZ());
				holder.buwqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getBUWQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.zgwqcjdate.setText(list_cx.get(position).getZGWQCJSJ());
				holder.buwqcjdate.setText(list_cx.get(position).getBUWQCJSJ());
				holder.buwqcjr.setText(list_cx.get(position).getBUWQCJRNAME());

				// The ZZ and FGS groups use the same code tables as the ZG and BU groups.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZZNQCJBS());
				if (syscode != null) {
					holder.zznqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getFGSNQCJBS());
				if (syscode != null) {
					holder.fgsnqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZZNQCJJL());
				if (syscode != null) {
					holder.zznqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getFGSNQCJJL());
				if (syscode != null) {
					holder.fgsnqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjjl.setText("");
				}
				holder.zznqcjbz.setText(list_cx.get(position).getZZNQCJBZ());
				holder.zznqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getZZNQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.fgsnqcjbz.setText(list_cx.get(position).getFGSNQCJBZ());
				holder.fgsnqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getFGSNQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.zznqcjdate.setText(list_cx.get(position).getZZNQCJSJ());
				holder.fgsnqcjdate.setText(list_cx.get(position).getFGSNQCJSJ());
				SysCode.getCode("FIN_CJR_CODE", list_cx.get(position).getBUWQCJR());
				holder.zznqcjr.setText(list_cx.get(position).getZZNQCJRNAME());
				SysCode.getCode("FIN_CJR_CODE", list_cx.get(position).getBUWQCJR());
				holder.fgsnqcjr.setText(list_cx.get(position).getFGSNQCJRNAME());

				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				// This branch also shows the four sc*sj cells, which no other branch shows.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.zgwqcjbs.setVisibility(View.VISIBLE);
				holder.buwqcjbs.setVisibility(View.VISIBLE);
				holder.zgwqcjjl.setVisibility(View.VISIBLE);
				holder.buwqcjjl.setVisibility(View.VISIBLE);
				holder.zgwqsfpf.setVisibility(View.VISIBLE);
				holder.buwqcjr.setVisibility(View.VISIBLE);
				holder.zgwqcjbz.setVisibility(View.VISIBLE);
				holder.buwqcjbz.setVisibility(View.VISIBLE);
				holder.zgwqcjdate.setVisibility(View.VISIBLE);
				holder.buwqcjdate.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
				holder.zznqcjbs.setVisibility(View.VISIBLE);
				holder.fgsnqcjbs.setVisibility(View.VISIBLE);
				holder.zznqcjjl.setVisibility(View.VISIBLE);
				holder.fgsnqcjjl.setVisibility(View.VISIBLE);
				holder.sczgnqcjsj.setVisibility(View.VISIBLE);
				holder.scbunqcjsj.setVisibility(View.VISIBLE);
				holder.sczznqcjsj.setVisibility(View.VISIBLE);
				holder.scfgsnqcjsj.setVisibility(View.VISIBLE);
				holder.zznqcjbz.setVisibility(View.VISIBLE);
				holder.fgsnqcjbz.setVisibility(View.VISIBLE);
				holder.zznqcjdate.setVisibility(View.VISIBLE);
				holder.fgsnqcjdate.setVisibility(View.VISIBLE);
				holder.zznqcjr.setVisibility(View.VISIBLE);
				holder.fgsnqcjr.setVisibility(View.VISIBLE);
			}

			// User name and employee id cells are shown in every branch.
			holder.username.setVisibility(View.VISIBLE);
			holder.empid.setVisibility(View.VISIBLE);

			// Alternates two background colours by row position, even rows using thingray.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Child 1 is the hd part added second when the row was built. It is appended once,
			// when the row is built.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * Caches the cell references of one row so getView looks them up only when the row is first
	 * built.
	 */
	static class ViewHolder {
		TextView xh;
		TextView fgsname;
		TextView zxzname;
		TextView zzname;
		TextView quname;
		TextView buname;
		TextView zuname;
		TextView username;
		TextView empid;
		TextView fwdate;
		TextView fwxs;
		TextView fwzt;
		TextView fwnr;
		TextView khname;
		TextView khsex;
		TextView khlaiyuan;
		TextView jtphone;
		TextView khphone;
		TextView dwphone;
		TextView khfenlei;
		TextView cxjykhfl;
		TextView bdh;
		TextView bdfenlei;
		TextView iszgpf;
		TextView iskhjlyx;
		TextView khqkjl;
		TextView zgwqcjbs;
		TextView buwqcjbs;
		TextView zgwqcjjl;
		TextView buwqcjjl;
		TextView zgwqsfpf;
		TextView buwqcjr;
		TextView zgwqcjbz;
		TextView buwqcjbz;
		TextView zgwqcjdate;
		TextView buwqcjdate;
		TextView zznqcjbs;
		TextView zznqcjjl;
		TextView zznqcjbz;
		TextView zznqcjdate;
		TextView zznqcjr;
		TextView fgsnqcjbs;
		TextView fgsnqcjjl;
		TextView fgsnqcjbz;
		TextView fgsnqcjdate;
		TextView fgsnqcjr;
		TextView islock;
		TextView isqjmq;
		TextView jfleixing;
		TextView bdzt;
		TextView bzqbs;
		/**
		 * Ticked when the selection map maps this row's position to true.
		 */
		CheckBox checkBox;
		TextView sczgnqcjsj;
		TextView scbunqcjsj;
		TextView sczznqcjsj;
		TextView scfgsnqcjsj;

		/**
		 * The three sign cells are used only by the header sets built in updateList.
		 */
		TextView signTime;
		TextView signAddress;
		TextView signReason;
		/**
		 * Looked up and stored, but not read by the code in this class.
		 */
		View view;
	}
}
