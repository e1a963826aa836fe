/*
 * Hosts the app's main menu screen. It is a full-screen tab container, with a sliding drawer of
 * menu entries and a label showing the logged-in user's name. changedActivity reads a Menu entry's
 * URL and flag. From these it either fires an action intent, shows a dialog for changing the
 * first- and second-level passwords, or replaces the current tab with an activity loaded by class
 * name and filled with the entry's parameters. The password change runs on a worker thread and
 * reports back through the handler. Opening the customer-operation module first asks for the
 * second-level password. The back key either exits the whole process or asks for confirmation.
 */
package com.sylevel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.gybussiness.sendSysUse.SendSysUseBussiness;
import com.sylevel.bussiness.sys.Menu;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.sys.UpdatePassWordBussiness;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SrxPubMenuUIActivity extends TabActivity implements
		android.view.View.OnClickListener {

	/*
	 * 选项卡
	 */
	private TabHost mTabHost = null;

	private Intent intentAllCustListActivity = null;
	private Intent intentNewCustManagerActivity = null;
	private Intent intentOneYearABCTypeCustActivity = null;
	private Intent intentOneYearNoServerCustActivity = null;
	private Intent intentXinDanZhiBiaoZhuiZongActivity = null;
	private Intent intentXuQiZhiBiaoZhuiZongActivity = null;
	private Intent intentKuoYueActivity = null;
	private Intent intentShiShouYueActivity = null;
	private Intent intentYingShouYueActivity = null;
	private Intent intentATypeCustActivity = null;
	private Intent intentBCTypeCustActivity = null;
	private Intent intentMainRelativeActivity = null;
	private Intent intentJiChuKeHuTongJiActivity = null;
	private Intent intentQuYuKeHuTongJiActivity = null;
	private Intent intentKeHuFenLeiTongJiActivity = null;
	private Intent intentManDunKeHuTongJiActivity = null;
	private Intent intentAKeyQueryActivity = null;
	/**
	 * The one intent reused for every tab this screen builds; changedActivity creates a new one
	 * for each module it opens.
	 */
	private Intent intentJieChuKeHuTongJiActivity = null;
	private Intent intentCustInfoChangeQueryActivity = null;
	private Intent intentServerInfoQueryActivity = null;
	private Intent intentShiXiaoActivity = null;
	private Intent intentPayentQueryActivity = null;
	private Intent intentReceiveQueryActivity = null;
	private Intent intentRepairQueryActivity = null;
	private Intent intentPayUnsuccessfulActivity = null;
	private Intent intentPaySuccessActivity = null;
	private Intent intentNewOrderQueryActivity = null;
	private Intent intentHuoDongGuanLiActivity = null;
	private Intent intentArchivesFamliyInfoActivity = null;
	private Intent intentServerCheckActivity = null;
	private Intent intentBirthdayQueryActivity = null;
	/**
	 * Holds the menu URL while a module is resolved, then is overwritten with a random UUID that
	 * becomes the new tab's tag.
	 */
	String sModuleClassName = null;
	/**
	 * The last class opened in a tab other than CustOperateActivity; the cancel button of the
	 * second-password dialog reopens this class instead.
	 */
	public static Class<?> nextActivity;

	private TextView tvUsername = null;
	protected LinearLayout linearLayout;
	private SlidingDrawerUtil slidingDrawerUtil;
	private String beforFlag = null;
	private RelativeLayout rl_srxpubmenu_menu_topcolor = null;

	/**
	 * Set in onCreate so other code can reach the live menu screen statically.
	 */
	public static SrxPubMenuUIActivity _instance = null;
	/**
	 * Activities collected here are all finished when the back key exits an externally started
	 * session.
	 */
	public static List<Activity> litac = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, so this order must stay.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_srxpubmenuui);
		getIntent();
		mTabHost = getTabHost();
		// Published before initView so the drawer setup can already reach this activity through
		// _instance.
		_instance = this;
		initView();
	}

	/**
	 * 初始化
	 * */
	private void initView() {
		findViewById();
		processLogic();
		setListener();
	}

	/**
	 * 绑定控件
	 * */
	private void findViewById() {
		rl_srxpubmenu_menu_topcolor = (RelativeLayout) findViewById(R.id.rl_srxpubmenu_menu_topcolor);
		tvUsername = (TextView) findViewById(R.id.tvsrxpubmenutop_username);
	}

	/**
	 * 处理逻辑
	 * */
	private void processLogic() {
		// The drawer layout is inflated into its container first; only after addView can
		// findViewById locate the slidingdrawer view inside it.
		linearLayout = (LinearLayout) findViewById(R.id.lineSlidingDrawer);
		View vc = View.inflate(this, R.layout.slidingdrawer, null);
		linearLayout.addView(vc);
		slidingDrawerUtil = (SlidingDrawerUtil) findViewById(R.id.slidingdrawer);
		slidingDrawerUtil.initData();
		tvUsername.setText(SysEmpuser.getLoginUser().UserName);
		setupIntent();
		// Opens the first menu module as the initial tab, so the screen never starts with an empty
		// tab host.
		changedActivity(Menu.getFirstModule());
	}

	private void setListener() {
	}

	private void setupIntent() {
	}

	/**
	 * tab确定
	 * 
	 * @params tag new TabSpec 方法 参数 1 std标签 2 resLabel图片文字 3 图标样式 4 intent 内容
	 * @return TabHost.TabSpec
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		// Builds a tab whose label comes from the string resource resLabel and whose icon is the
		// drawable resIcon, with the given intent as its content.
		return this.mTabHost.newTabSpec(tag)
				.setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
				.setContent(content);
	}

	/**
	 * Does nothing when mod is null or has an empty URL. Flag "0" treats the URL as an intent
	 * action, flag "2" shows the password-change dialog, and any other flag loads the URL as a
	 * class into a fresh tab.
	 */
	public void changedActivity(Menu mod) {
		if (mod != null) {

			sModuleClassName = mod.getMenuURL();

			if (!StringUtil.isNullOrEmpty(sModuleClassName)) {
				if ("0".equals(mod.getMenuFlag())) {
					Intent intent;
					try {
						// The URL is used as an action string; if no activity answers it,
						// startActivity throws and the toast is shown instead.
						intent = new Intent(sModuleClassName);
						startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(this, Messages.getStringById(R.string.xushou_tzyw), 1000).show();
					}
				} else if ("2".equals(mod.getMenuFlag())) {
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.activity_ercimima,null);
					final EditText etoldpwd = (EditText) layout.findViewById(R.id.editmima1);
					final EditText etnewpwd = (EditText) layout.findViewById(R.id.editmima2);
					final EditText etnewpwd2 = (EditText) layout.findViewById(R.id.editmima3);
					final EditText etnewpwdsecond = (EditText) layout.findViewById(R.id.editmima4);
					final EditText etnewpwdsecond2 = (EditText) layout.findViewById(R.id.editmima5);
					final EditText etoldpwdsecond = (EditText) layout.findViewById(R.id.editmima6);
					final CheckBox cbyijimima = (CheckBox) layout.findViewById(R.id.checkbox_yiji);
					final CheckBox cberjimima = (CheckBox) layout.findViewById(R.id.checkbox_erji);

					// New-password fields start disabled and are enabled only while the matching
					// level's checkbox is ticked.
					etnewpwd.setEnabled(false);
					etnewpwd2.setEnabled(false);
					etnewpwdsecond.setEnabled(false);
					etnewpwdsecond2.setEnabled(false);
					// 勾选后才允许输入对应的新密码
					CompoundButton.OnCheckedChangeListener checklistener = new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							switch (buttonView.getId()) {
							case R.id.checkbox_yiji:
								if (cbyijimima.isChecked()) {
									etnewpwd.setEnabled(true);
									etnewpwd2.setEnabled(true);
								} else {
									etnewpwd.setEnabled(false);
									etnewpwd2.setEnabled(false);
								}
								break;
							case R.id.checkbox_erji:
								if (cberjimima.isChecked()) {
									etnewpwdsecond.setEnabled(true);
									etnewpwdsecond2.setEnabled(true);
								} else {
									etnewpwdsecond.setEnabled(false);
									etnewpwdsecond2.setEnabled(false);
								}
								break;
							}
						}
					};
					cbyijimima.setOnCheckedChangeListener(checklistener);
					cberjimima.setOnCheckedChangeListener(checklistener);
					AlertDialog alert = new AlertDialog.Builder(this)
							.setCancelable(false)
							.setTitle(Messages.getStringById(R.string.xushou_qsrxmm))
							.setView(layout)
							.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											// The checks run in this order and stop at the first
											// failure, each with its own toast. They require an
											// old password, the new password of each ticked level,
											// a second-level old password when that level is
											// ticked, and at least one ticked level. The two
											// entries of each ticked level must also match.
											if (StringUtil.isNullOrEmpty(etoldpwd.getText().toString())) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_ysmmbnwk),
																Toast.LENGTH_SHORT).show();
											} else if (cbyijimima.isChecked()
													&& StringUtil.isNullOrEmpty(etnewpwd.getText().toString())) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_yjxmmbnwk),
																Toast.LENGTH_SHORT).show();
											} else if (cberjimima.isChecked()
													&& StringUtil.isNullOrEmpty(etoldpwdsecond.getText().toString())) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_ejymmbnwk),
																Toast.LENGTH_SHORT).show();
											} else if (cberjimima.isChecked()
													&& StringUtil.isNullOrEmpty(etnewpwdsecond.getText().toString())) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_ejxmmbnwk),
																Toast.LENGTH_SHORT).show();
											} else if (!cbyijimima.isChecked()
													&& !cberjimima.isChecked()) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_qsryjxmmhejxmm),
																Toast.LENGTH_SHORT).show();
											} else if (cbyijimima.isChecked()
													&& !etnewpwd.getText()
															.toString()
															.equals(etnewpwd2.getText().toString())) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_lcyjmmbyz),
																Toast.LENGTH_SHORT)
														.show();
											} else if (cberjimima.isChecked()
													&& !etnewpwdsecond.getText()
															.toString()
															.equals(etnewpwdsecond2.getText().toString())) {
												Toast.makeText(getApplicationContext(),
																Messages.getStringById(R.string.xushou_lcejmmbyz),
																Toast.LENGTH_SHORT)
														.show();
											} else {
												 // The change request runs off the UI thread; its
												 // result, or null if it threw, goes back to handler
												 // with what = 1.
												 new Thread() {
												 @Override
												 public void run() {
												 ReturnResult result = null;
												 // The list order is fixed: old password, new
												 // first-level, new second-level, old second-level;
												 // the confirmation fields are only used for the
												 // match check.
												 List<String> slist = new
												 ArrayList<String>();
												 slist.add(etoldpwd.getText().toString());
												 slist.add(etnewpwd.getText().toString());
												 slist.add(etnewpwdsecond.getText().toString());
												 slist.add(etoldpwdsecond.getText().toString());
												 // "01" means first level only, "02" second level
												 // only, "03" both. "00" is kept only when neither
												 // box is ticked, which the validation above already
												 // rejects.
												 String pwdtype = "00";
												 if (cbyijimima
												 .isChecked()
												 && !cberjimima
												 .isChecked()) {
												 pwdtype = "01";
												 }
												 if (!cbyijimima.isChecked()
												 && cberjimima
												 .isChecked()) {
												 pwdtype = "02";
												 }
												 if (cbyijimima.isChecked()
												 && cberjimima
												 .isChecked()) {
												 pwdtype = "03";
												 }
												 try {
												 UpdatePassWordBussiness buss =
												 new
												 UpdatePassWordBussiness();
												 result = buss.UpdatePwd(
												 		slist,
												 pwdtype);
												 } catch (Exception e) {
												 e.printStackTrace();
												 }
												 Message message = new
												 Message();
												 message.what = 1;
												 message.obj = result;
												 handler.sendMessage(message);
												 }
												 }.start();
											}
										}
									}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), null).create();

					alert.show();

				} else {
					// Any open tab is removed, so each module opened this way replaces the
					// previous one instead of stacking.
					if (!StringUtil
							.isNullOrEmpty(mTabHost.getCurrentTabTag())) {
						mTabHost.clearAllTabs();
					}
					String sclass = "";
					Class<?> cls = null;
					try {
						// A non-empty LoginActivity.SACT takes priority over the menu URL and is
						// consumed here by clearing it. Opening it this way also hides the sliding
						// drawer container.
						if (LoginActivity.SACT != null
								&& !"".equals(LoginActivity.SACT)) {
							cls = Class.forName(LoginActivity.SACT);
							sclass = LoginActivity.SACT;
							LoginActivity.SACT = "";
							linearLayout.setVisibility(View.GONE);
						} else {
							cls = Class.forName(sModuleClassName);
						}
						if (cls == null) {
							return;
						}
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
						Toast.makeText(this, Messages.getStringById(R.string.xushou_tzyw), Toast.LENGTH_SHORT).show();
						return;
					}

					// A new UUID per opening gives each tab a unique tag, so setCurrentTabByTag
					// always selects the tab just added.
					sModuleClassName = SrxUtil.getUUID();
					intentJieChuKeHuTongJiActivity = new Intent(this, cls);
					// sclass is only set on the SACT path, so the TYPE extra is added only when
					// CustTypeAActivity was requested through SACT.
					if ("com.sylevel.activity.CustTypeAActivity"
							.equals(sclass)) {
						intentJieChuKeHuTongJiActivity.putExtra("TYPE",
								LoginActivity.TYPE);
					} else if ("com.sylevel.activity.gyactivity.CustOperateActivity"
							.equals(cls.getName())) {
						// For CustOperateActivity no tab is added yet; the tab is built in the
						// dialog's buttons after the second password is checked.
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.passwordsecond,
								(ViewGroup) findViewById(R.id.dialog));
						final EditText txtPassWord = (EditText) layout.findViewById(R.id.pwdsecond);
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
								.setTitle("请填写二次密码验证!")
								.setView(layout)
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												if (!StringUtil
														.isNullOrEmpty(txtPassWord
																.getText().toString()
																.trim())) {
													try {
														// The entry is hashed with MD5 and lower-cased
														// before it is compared with the stored second-level
														// password of the logged-in user.
														String pwd = SrxUtil
																.md5Digest(
																		txtPassWord
																				.getText()
																				.toString())
																.toLowerCase();

														String passWord = SysEmpuser
																.getLoginUser()
																.getPassWord1();
														// An empty stored second password blocks access with
														// a request to set it again, whatever was typed.
														if (StringUtil
																.isNullOrEmpty(passWord)) {
															Toast.makeText(
																	SrxPubMenuUIActivity.this,
																	"请重新设置二次密码！",
																	Toast.LENGTH_LONG)
																	.show();
														} else {
															if (pwd.equals(passWord)) {
																try {
																	// Sets the mShowing field found on the dialog's
																	// superclass back to true, undoing the false written
																	// after a wrong attempt.
																	Field field = dialog
																			.getClass()
																			.getSuperclass()
																			.getDeclaredField(
																					"mShowing");
																	field.setAccessible(true);
																	// 将mShowing设置为true，允许对话框正常关闭
																	field.set(
																			dialog,
																			true);
																} catch (Exception e) {
																	e.printStackTrace();
																}

																InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
																imm.hideSoftInputFromWindow(
																		txtPassWord
																				.getWindowToken(),
																		0); // 强制隐藏键盘
																// 通过ID打开并且加载后续页面
																HashMap<String, String> mapParam = mod
																		.getMapParam();
																String oKey = null;
																String oValue = null;
																if (mapParam != null
																		&& mapParam
																				.size() > 0) {
																	Iterator<Map.Entry<String, String>> iter = mapParam
																			.entrySet()
																			.iterator();
																	while (iter
																			.hasNext()) {
																		Map.Entry<String, String> entry = iter
																				.next();
																		oKey = entry
																				.getKey();
																		oValue = entry
																				.getValue();
																		if (oKey != null
																				&& oValue != null) {
																			intentJieChuKeHuTongJiActivity
																					.putExtra(
																							oKey,
																							oValue);
																		}
																	}
																}

																mTabHost.addTab(buildTabSpec(
																		sModuleClassName,
																		R.drawable.ic_launcher,
																		R.drawable.ic_launcher,
																		intentJieChuKeHuTongJiActivity));
																mTabHost.setCurrentTabByTag(sModuleClassName);
															} else {
																// On a wrong password a separate error dialog is
																// shown and mShowing is set to false on the entry
																// dialog.
																android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
																		SrxPubMenuUIActivity.this)
																		.setTitle("密码不正确!")
																		.setMessage(
																				"密码不正确!");
																android.app.AlertDialog dig = builder
																		.create();
																dig.show();

																try {
																	Field field = dialog
																			.getClass()
																			.getSuperclass()
																			.getDeclaredField(
																					"mShowing");
																	field.setAccessible(true);
																	// 将field的mShowing变量设置为false，表示对话框已经关闭了
																	field.set(
																			dialog,
																			false);
																} catch (Exception e) {
																	e.printStackTrace();
																}

																InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
																imm.hideSoftInputFromWindow(
																		txtPassWord
																				.getWindowToken(),
																		0); // 强制隐藏键盘
															}
														}
													} catch (Exception e) {
														e.printStackTrace();
													}
												} else {
													Toast.makeText(
															SrxPubMenuUIActivity.this,
															"二次验证密码为空！",
															Toast.LENGTH_LONG)
															.show();
												}
											}
										})
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Cancel does not just close: it opens the previously
										// shown module again. Example: the user opens module A
										// (nextActivity = A), then picks CustOperateActivity,
										// which clears A's tab. Pressing cancel adds a new tab for
										// A that carries the CustOperate menu entry's parameters.
										try {
											Field field = dialog.getClass()
													.getSuperclass()
													.getDeclaredField(
															"mShowing");
											field.setAccessible(true);
											// 将mShowing设置为true，允许对话框正常关闭
											field.set(dialog, true);
										} catch (Exception e) {
											e.printStackTrace();
										}
										// If CustOperateActivity was the first module ever opened,
										// nextActivity is still null and cancel leaves the tab
										// host empty.
										if (nextActivity == null) {
											return;
										}
										sModuleClassName = SrxUtil.getUUID();
										intentJieChuKeHuTongJiActivity = new Intent(
												SrxPubMenuUIActivity.this,
												nextActivity);
										HashMap<String, String> mapParam = mod
												.getMapParam();
										String oKey = null;
										String oValue = null;
										if (mapParam != null
												&& mapParam.size() > 0) {
											Iterator<Map.Entry<String, String>> iter = mapParam
													.entrySet().iterator();
											while (iter.hasNext()) {
												Map.Entry<String, String> entry = iter
														.next();
												oKey = entry.getKey();
												oValue = entry.getValue();
												if (oKey != null
														&& oValue != null) {
													intentJieChuKeHuTongJiActivity
															.putExtra(
																	oKey,
																	oValue);
												}
											}
										}
										mTabHost.addTab(buildTabSpec(
												sModuleClassName,
												R.drawable.ic_launcher,
												R.drawable.ic_launcher,
												intentJieChuKeHuTongJiActivity));
										mTabHost.setCurrentTabByTag(sModuleClassName);
									}
								});
						builder.show();
					}
					// Every other class is recorded as nextActivity for the cancel path and opened
					// immediately as the new current tab.
					if (!"com.sylevel.activity.gyactivity.CustOperateActivity"
							.equals(cls.getName())) {
						nextActivity = cls;
						HashMap<String, String> mapParam = mod
								.getMapParam();
						String oKey = null;
						String oValue = null;
						if (mapParam != null && mapParam.size() > 0) {
							Iterator<Map.Entry<String, String>> iter = mapParam
									.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<String, String> entry = iter
										.next();
								oKey = entry.getKey();
								oValue = entry.getValue();
								if (oKey != null && oValue != null) {
									intentJieChuKeHuTongJiActivity.putExtra(
											oKey, oValue);
								}
							}
						}
						mTabHost.addTab(buildTabSpec(sModuleClassName,
								R.drawable.ic_launcher, R.drawable.ic_launcher,
								intentJieChuKeHuTongJiActivity));
						mTabHost.setCurrentTabByTag(sModuleClassName);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置顶部颜色标签
	 * */
	public void setMenuTopColor(int iValue) {
		// Sets the top bar's height, in pixels, to iValue through its RelativeLayout parameters.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_srxpubmenu_menu_topcolor
				.getLayoutParams();
		params.height = iValue;
		rl_srxpubmenu_menu_topcolor.setLayoutParams(params);
	}

	/**
	 * 首页选中背景
	 * */
	private void setImgButtonEnableBackground(String sModuleClassName) {
		// The sModuleClassName argument is not read; the top bar is always set to 70 pixels.
		setMenuTopColor(70);
	}

	public void setImgButtonBackground(String sFlag) {
	}

	/**
	 * 打开菜单对应的页面
	 * */
	public void setOpenActivity(Menu mod) {
		// Usage is reported on a background thread only for users whose channel is "1". The module
		// is then opened and the drawer closed in every case.
		if("1".equals(SysEmpuser.getLoginUser().getChannel())){
			sendSysUse(mod);
		}
		this.changedActivity(mod);
		slidingDrawerUtil.closeSlidingDrawer();
	}
	
	/**
	 * The caller must set menuId, menuName and moduleId before start(); run sends them with the
	 * logged-in user's name and employee id.
	 */
	class MyThread extends Thread{
		String menuId;
		String menuName;
		String moduleId;
		
		@Override
		public void run() {
			String userName = SysEmpuser.getLoginUser().UserName;
			String empId = SysEmpuser.getLoginUser().EmpId;
			SendSysUseBussiness ssb = new SendSysUseBussiness();
			ssb.sendSysUse(userName, empId, menuId, menuName, moduleId);
		}		
	}
	
	public void sendSysUse(Menu mod){
		MyThread mt = new MyThread();
		mt.menuId = mod.getMenuId();
		mt.menuName = mod.getMenuName();
		mt.moduleId = mod.getModule();
		mt.start();
	}
	

	/**
	 * handler获取数据
	 * */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what = 1, the password-change result, is handled. A null result, meaning the
			// request threw, shows nothing.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" shows the network-error text, "-1" shows the server's own message, and
					// any other code counts as success.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_SHORT).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.xushou_czcgcxdl),
								Toast.LENGTH_SHORT).show();
						// After a successful change, the app's launch intent is started with
						// CLEAR_TOP, returning the user to the start screen.
						Intent i = SrxPubMenuUIActivity.this.getBaseContext()
								.getPackageManager()
								.getLaunchIntentForPackage(SrxPubMenuUIActivity.this.getBaseContext().getPackageName());
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
				}
				break;
			}
		}
	};

	/**
	 * 返回键：外部调用时直接退出，否则弹出退出确认对话框
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled; auto-repeat events and other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// When LoginActivity.callapp is set, back exits at once with no prompt: every activity
			// in litac is finished, the user is logged off and the process is killed.
			if (LoginActivity.callapp != null
					&& !"".equals(LoginActivity.callapp)) {
				for (int i = 0; i < litac.size(); i++) {
					litac.get(i).finish();
				}
				finish();
				SysEmpuser.logOff();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			} else {
				dialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 手机退出按钮提示对话框
	 * */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.main_qdtcm));
		builder.setTitle(getString(R.string.alert_dialog_del_warning_title));
		builder.setPositiveButton(getString(R.string.btnOK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SysEmpuser.logOff();
						dialog.dismiss();

						// Confirming logs the user off and kills the process; cancelling only
						// closes the dialog.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		builder.setNegativeButton(getString(R.string.Finadiagnosis_Cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
