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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HuoDongJianChaBean;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces {

	private long firstClickTime = 0; // 记录上一次点击的毫秒
	private Button button_begin_date;
	private Button button_end_date;
	private Button button_chaxun;
	private Button jgfw_button;
	private EditText edit_begin_date;
	private EditText edit_end_date;
	private Spinner fwxs_spinner;
	private Spinner cjr_spinner;
	private EditText jgfw_editText;
	private List<HuoDongJianChaBean> list_cx = new ArrayList<HuoDongJianChaBean>();
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ScrollListView gl_scrollListView;
	private ArrayAdapter<SysCode> fwxs_adapter;
	private ArrayAdapter<SysCode> cjr_adapter;
	private List<SysCode> list_SysCode_fwxs = new ArrayList<SysCode>();
	private List<SysCode> list_SysCode_fwxs1 = null;
	private List<SysCode> list_SysCode_cjr1 = null;
	private String fwxs_CodeIdNum = "";
	private View view1;
	private View views;
	private String orgid;
	private Map<String, String> orgNumMap;
	private String strCjbz = "";
	private String orgId = SysEmpuser.getLoginUser().getOrgId();
	private String wqiscj = "1";
	/**
	 * Computed once, when the activity is created, so a login user must exist by then.
	 */
	private int spOrgNum = orgId.length(); // 用户orgId的长度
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
	private Spinner chouchajielun_spinner;
	private Spinner ispeifang_spinner;
	private RelativeLayout layout_jgAndSfcj;
	private RelativeLayout layout_biaoshi_fwxs;
	private RelativeLayout layout_biaoshi_cjr;
	private RelativeLayout layout_biaoshi_jgfw;
	private RelativeLayout layout_biaoshi_wqsfcj;
	private RelativeLayout layout_jgfw;
	private RelativeLayout layout_sfpf;
	private RelativeLayout layout_sfwq;
	private Button button_chongzhi;
	private Button button_choucha;
	private ProgressDialog myDialog;
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	private GLHuoDongJianChaScrollListViewAdapter adapter; // listview适配器
	private boolean bValue = false;
	private int zgs = 0;
	private int fgs = 0;
	private int zxz = 0;
	private int zz = 0;
	private int qu = 0;
	private int bu = 0;
	private int zu = 0;
	private int ren = 0;
	private String sign = "";
	boolean fwxs_xz_bs;
	boolean nqbs = SysEmpuser.getLoginUser().IsNQFlag;
	boolean wqbs = SysEmpuser.getLoginUser().IsWQFlag;
	private boolean bFlag = false;
	private int flag = 0;
	private Intent intent;
	private ProgressDialog p_dialog;
	String s_fwxs_OrgNum;
	private StringBuffer slist;

	/**
	 * Runs on the main thread. what 1 carries a query result, 2 a save result and 3 the result of
	 * the check for an earlier inspection.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// This empties the old list. A null result object leaves it empty, so the list
					// shows no rows.
					if (list_cx != null) {
						list_cx.clear();
					}
					if (result.getResultObject() != null) {
						list_cx = (ArrayList<HuoDongJianChaBean>) result.getResultObject();
					}			
					updateList();
					if (list_cx == null || list_cx.size() <= 0) {
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
					}

					// The adapter and the movable header are rebuilt after every query, so the
					// header is set up for the new rows.
					adapter = new GLHuoDongJianChaScrollListViewAdapter();
					gl_scrollListView.setScrollListViewAdapter(adapter);
					gl_scrollListView.setMovabaleView(mArrayListMovable); // 设置需要移动的列标题
					gl_scrollListView.initMovableHead(); // 初始化可移动标题
				}
				break;
			case 2:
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
					// After a successful save, the query runs again so the list shows the saved
					// inspection.
					chaxun();
					Toast.makeText(getApplicationContext(), R.string.czcg, Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				ReturnResult ischecked = (ReturnResult) msg.obj;
				// A result object of "1" means the record was already inspected, so no dialog is
				// opened.
				if ("1".equals(ischecked.ResultObject)) {
					Toast.makeText(GLHuoDongJianChaActivity.this, "此客户的相应复制服务流水已经抽检过，不能重复抽检！", Toast.LENGTH_LONG).show();
				} else {
					// position_xb must be a valid index into list_cx. flag must be 1 and bFlag
					// must be true before the dialog is built.
					if (list_cx.size() > 0 && flag == 1) {
						if (bFlag) {
							views = (LinearLayout) getLayoutInflater().inflate(R.layout.gl_huodongjiancha_dialog, null);
							chouchajielun_spinner = (Spinner) views.findViewById(R.id.dialog_spinner_choujianjielun);
							ispeifang_spinner = (Spinner) views.findViewById(R.id.dialog_spinner_ispeifang);
							editText_beizhu = (EditText) views.findViewById(R.id.dialog_beizhu_wenbenyu);
							processLogic_CJJL(); // 抽查结论
							processLogic_ISPF();
							setListener_cjjl_sfpf();
							setSpinnerValue();

							layout_sfpf = (RelativeLayout) views.findViewById(R.id.sfpf);

							empid = SysEmpuser.getLoginUser().getEmpId();
							str_sid = list_cx.get(position_xb).getSID();
							str_buwqcjr = list_cx.get(position_xb).getBUWQCJR();

							// The role decides which previous inspection time is used and which
							// roleflag is sent. Other roles keep the earlier ftime and roleflag,
							// whose starting value is "0".
							if ("033".equals(roleno)) {
								ftime = list_cx.get(position_xb).getSCZGWQCJSJ();
								roleflag = "1";
							} else if ("001".equals(roleno) || "031".equals(roleno)) {
								ftime = list_cx.get(position_xb).getSCBUWQCJSJ();
								roleflag = "2";
							}
							
							if (list_cx.size() > 0 && list_cx != null) {
								// 服务形式为1或2、或角色为001/031时隐藏sfpf一行
								if ("1".equals(str_fwxs) || "2".equals(str_fwxs) || "001".equals(roleno) || "031".equals(roleno)) {
									layout_sfpf.setVisibility(View.GONE);
								} else {
									layout_sfpf.setVisibility(View.VISIBLE);
								}
							}
							
							alertDialog = new AlertDialog.Builder(GLHuoDongJianChaActivity.this).setTitle(Messages.getStringById(R.string.jcjgwh)).setView(views).setCancelable(false).setOnKeyListener(onKeyListener).setPositiveButton(Messages.getStringById(R.string.baocun), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// A result of "1" or "2" means the remark was
											// rejected. The remark may be at most 140 characters.
											String bz = SrxUtil.checkStrLegitimacy(editText_beizhu.getText().toString(), 140);
											hidden();
											if ("1".equals(bz)) {
												// 置mShowing为false，使对话框点击后不关闭
												try {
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
												// Restores mShowing to true so the dialog closes
												// after a valid save. Without this, a dialog held
												// open by an earlier rejected remark would never
												// close.
												try {
													Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
													field.setAccessible(true);
													field.set(dialog, true);
												} catch (Exception e) {
													e.printStackTrace();
												}
												processLogic_HDCJ();
											}
										}

									}).setNegativeButton(Messages.getStringById(R.string.quxiao), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											if (!StringUtil.isNullOrEmpty(orgEmpid)) {
												empid = "";
											}
											hidden();
											// mShowing may still be false from a rejected save, so
											// it is set back to true here so that cancel closes
											// the dialog.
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
							Toast.makeText(getApplicationContext(), R.string.cjtx, Toast.LENGTH_SHORT).show();
						}
					} else {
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
	private List<SysCode> list_SysCode_cjjl = new ArrayList<SysCode>();
	private ArrayAdapter<SysCode> ispf_adapter;
	private List<SysCode> list_SysCode_ispf = new ArrayList<SysCode>();
	private String str_fwxs; // 服务形式
	private String strs_fwxs_OrgNum = "";
	private String strs_cjr_OrgNum = "";
	private String cjjl_CodeIdNum = "";
	private String ispf_CodeIdNum = "";
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() { // 按返回键时关闭对话框
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (StringUtil.isNullOrEmpty(orgEmpid)) {
					empid = "";
				}
				dismissDialog();
			}
			// Returning false lets the dialog's own key handling run after this one.
			return false;
		}
	};
	private String empid = SysEmpuser.getLoginUser().getEmpId();
	private String roleflag = "0";
	private String roleno = SysEmpuser.getLoginUser().getJobName();
	private String orgEmpid = "";
	private String khnum = "";
	private String str_sid = "";
	private String ftime = "";
	private String str_buwqcjr = "";
	/**
	 * The right is checked once, when the activity is created.
	 */
	boolean cjbs = SysEmpuser.HasRight("XS_HDJC_CJ");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chongzhi_button:// 重置
			// Resetting clears empid and str_buwqcjr. The organisation goes back to the login
			// user's own, and the dates are set again.
			fwxs_spinner.setSelection(0);
			cjr_spinner.setSelection(0);
			str_buwqcjr = "";
			empid = "";
			jgfw_editText.setText("");
			orgid = SysEmpuser.getLoginUser().getOrgId();
			// The radio button is reset only when not embedded (sign is not "0") and nqbs is set.
			if (!"0".equals(sign) && nqbs) {
				yes_RadioButton.setChecked(true);
			}
			setDateTime();
			break;
		case R.id.choucha_button:
			// An empty str_sid means no record id is held, so no check request is sent.
			if (StringUtil.isNullOrEmpty(str_sid)) {
				Toast.makeText(getApplicationContext(), R.string.nocj, Toast.LENGTH_SHORT).show();
			} else {
				myDialog = ProgressDialog.show(GLHuoDongJianChaActivity.this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages.getStringById(R.string.NoticeTSqingshaohou), true);
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(onKeyListener);
				// The server call runs off the UI thread. Its result goes back through the
				// handler, which shows the toasts and the dialog.
				new Thread() {
					public void run() {
						Looper.prepare();
						try {
							new WSUnit();
							new ServerSteps();
							ReturnResult result = ServerSteps.isInspection(str_sid, roleflag);
							Message msg = new Message();
							// Only a result code of "0" leads to the check dialog. Every other
							// code goes to the error toasts for what 1.
							if ("0".equals(result.ResultCode)) {
								msg.what = 3;
							} else {
								msg.what = 1;
							}
							msg.obj = result;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// The progress dialog closes even when the call throws. In that case
							// no message is sent, so the user sees no result.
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
			long ltmp = System.currentTimeMillis();
			// 2000 ms guard between clicks. For example, clicks at 1000 and 2500 are 1500 apart,
			// so the second is ignored. Because firstClickTime starts at 0, the first click always
			// opens the dialog.
			if (ltmp - firstClickTime >= 2000) { // 两秒之内不能重复点击
				firstClickTime = ltmp;
				new OrgDialog(GLHuoDongJianChaActivity.this, GLHuoDongJianChaActivity.this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
		intent = getIntent();
		sign = intent.getStringExtra("biaoshi");
		// With biaoshi "0", the screen is put inside the shared frame layout. Otherwise it
		// replaces the whole content view.
		if ("0".equals(sign)) {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view1 = View.inflate(this, R.layout.gl_huodongjiancha, null);
			fl.addView(view1);
		} else {
			setContentView(R.layout.gl_huodongjiancha);
		}

		// An empid passed in the intent replaces the login user's id. If none is passed, empid
		// becomes "", so no employee filter is set.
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
}
