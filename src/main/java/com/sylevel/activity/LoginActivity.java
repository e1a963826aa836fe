/*
 * Login screen for the app. It either lets a user type an employee number and password and pick a
 * connection type, or, when another app starts it with a "callapp" extra, builds the logged-in
 * user from intent extras and goes straight to SrxPubMenuUIActivity. A typed login runs on a
 * worker thread (AutoLogin). That thread hashes the password, calls SysEmpuser.userLogin, may
 * check for a newer build, and posts the outcome to the main-thread handler. The handler sends
 * success to varLoginIsOk and isfPWDFunction, which either force a password change or open the
 * menu. The connection type lives in static fields shared with SrxCallService and SystemConfig.
 */
package com.sylevel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.CDIModuleBbussiness;
import com.sylevel.bussiness.sys.Crmsystembusiness;
import com.sylevel.bussiness.sys.SoftUpdateBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.sys.SysUpdate;
import com.sylevel.bussiness.sys.UpdatePassWordBussiness;
import com.sylevel.util.ETransCode;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxCallService;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.SystemConfig;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the connection-type radio group's listener; link type, caller name and screen size
 * are static, so they outlive this instance.
 */
public class LoginActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Set in onCreate from the default display; being static, the values stay readable from any
	 * class after onCreate has run.
	 */
	public static int iScreenWidth = 0;// 屏幕宽度 
	public static int iScreenHeight = 0;// 屏幕高度 
	public Button btnLogin;// 登录按钮
	public EditText edtCustName;//编辑框编号
	public EditText edtCustPwd;//编辑框密码
	public static String UserName; //编号姓名
	public static String Pwd; //密码
	/*下载APK*/
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;
	public static String SACT="";
	public static boolean IsMount=false;
	/**
	 * While true, login errors show as toasts and the form is restored; when false, they become
	 * dialogs whose OK ends the process.
	 */
	public static boolean IsSelfApp=true;//用于判断是否自行调试应用 true表示自行调试应用 false接被其他应用调用
	/**
	 * Null or empty means the normal typed-login form; AutoLogin tests it against "ebt".
	 */
	public static String callapp="";//判断哪一个应用调用了CDI
	/**
	 * Link type code sent with login and update calls. It starts as "1" and is replaced by
	 * onCheckedChanged when the radio group reports its pre-checked button, or by the "LinkType"
	 * extra when another app launches this screen.
	 */
	public static String sLinkType="1"; //连接方式
	public static String TYPE="";
	/**
	 * Private preferences file "userName"; its "UserName" key holds the last successful user
	 * number and prefills the field in onCreate.
	 */
	private SharedPreferences sp;
	private RadioGroup rgNM;
	private RadioButton rdIntranet,rdExternalNetwork,rdOffLine;
	public static Boolean BCALLAPP = false;
	private String sAccorgId;
	private TextView tvversion;
	private LinearLayout llMain1,llMain2;
	//消息常量
	protected static final int COPY_ERROR = 10;
	protected static final int LOGIN_INFO = 11;
	protected static final int SOFTUPDATE = 12;
	protected static final int ISFPWD = 13;
	protected static final int DOWNLOAD_ERROR = 22;
	//密文传输
	public boolean IsCipher=false;
	/**
	 * Holds the password-change inputs in order: old password, new password, new second-level
	 * password. It is cleared at every OK press and then passed to UpdatePwd by the update thread.
	 */
	final List<String> slist = new ArrayList<String>();
	/**
	 * Progress dialog shown while AutoLogin runs; the worker dismisses it when it finishes or when
	 * it stops for a software update.
	 */
	private ProgressDialog dialog;//弹出对话框
	
	/**
	 * Shows a non-cancelable dialog only when SrxUtil.networkDetector reports no network; OK opens
	 * the system network settings and Cancel ends the process with System.exit(0). It does not
	 * block, so callers carry on as soon as it returns.
	 */
	private void getNetworkDetector() {
		boolean networkState = SrxUtil.networkDetector(LoginActivity.this);
		if (!networkState){  
			new AlertDialog.Builder(LoginActivity.this)
			.setCancelable(false)
			.setIcon(R.drawable.delete_warning)
			.setTitle(Messages.getStringById(R.string.xushou_mykywl))
			.setMessage(Messages.getStringById(R.string.xushou_qkqwllj))
			.setPositiveButton(getString(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = null;  
					//先判断当前系统版本  
					
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){//3.0以上  
					    // Systems above GINGERBREAD_MR1 (API 10), that is API 11 and up, get the
					    // Wi-Fi settings action; older ones get an explicit intent to the settings
					    // app's WirelessSettings screen.
					    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);  
					}else{
					    intent = new Intent();  
					    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");    
					    intent.setComponent(component);  
					    intent.setAction(Intent.ACTION_VIEW);  
					    
					} 
					LoginActivity.this.startActivity(intent);
				}
			})
			.setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			}).create().show(); 	
		}
	}
	
	// 动态添加 RadioButton 
	private void addView(RadioGroup rg){
		// Project flag "0" takes its choices from eLinkType and any other flag from eLinkTypecs.
		// Each value's code string becomes the button's view id, so the codes must be numeric and
		// unique within the group.
		if("0".equals(SystemConfig.System_project_flag)){
			SystemConfig.eLinkType[] list = SystemConfig.eLinkType.values();
			for (int i = 0; i < list.length; i++) {
				rg.addView(generateRadioButton(list[i].toString(), Integer.parseInt(list[i].getCode())));
			}
		}else{
			SystemConfig.eLinkTypecs[] list = SystemConfig.eLinkTypecs.values();
			for (int i = 0; i < list.length; i++) {
				rg.addView(generateRadioButton(list[i].toString(), Integer.parseInt(list[i].getCode())));
			}
		}
		
	}
	
	// 生成 RadioButton 对象
	private RadioButton generateRadioButton(String sText, int iId)	{
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sText);
		rbtn.setTextSize(25);
		rbtn.setId(iId);
		rbtn.setTextColor(Color.rgb(255, 255, 255));
		rbtn.setPadding(30, 0, 15, 0);
		
		// Only the button whose id equals eLinkType.NW's code starts checked. Adding a checked
		// button makes RadioGroup report it to onCheckedChanged, so the listener must already be
		// attached when addView runs.
		if(iId == Integer.parseInt(SystemConfig.eLinkType.NW.getCode()))	{
			rbtn.setChecked(true);
		}
		return rbtn;
	}

	/** Called when the activity is first created. */   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Locks the screen to landscape. Messages.context is set before any Messages.getStringById
		// call below.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Messages.context = LoginActivity.this;
		
		//启用StrictMode检测
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()   
		        .detectDiskReads()   
		        .detectDiskWrites()   
		        .detectNetwork()   .penaltyLog()   .build());   
		// This VM policy uses penaltyDeath, so a leaked SQLite object kills the process; the
		// thread policy above only logs disk and network access on the main thread.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()   
		        .detectLeakedSqlLiteObjects()   
		        .penaltyLog()   
		        .penaltyDeath()   
		        .build()); 
		// requestWindowFeature must come before setContentView or Android throws; both window
		// calls here come before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		/* 设置屏幕中显示的View 为login.xml */
		setContentView(R.layout.login);
		
		iScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		iScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		// Checks connectivity at start-up; with no network the dialog appears over the form, but
		// setup below still runs.
		getNetworkDetector();

		llMain1 = (LinearLayout) findViewById(R.id.llLoginmain1);
		llMain2 = (LinearLayout) findViewById(R.id.llLoginmain2);
		edtCustName = (EditText) findViewById(R.id.custName);
		sp = getSharedPreferences("userName",Context.MODE_PRIVATE);
		// Prefills the user number saved by varLoginIsOk after the last successful login, or an
		// empty string if there is none.
		edtCustName.setText(sp.getString("UserName", ""));
		edtCustPwd = (EditText) findViewById(R.id.custPwd);
		tvversion = (TextView) findViewById(R.id.tvversions);

		{
            // Version name shown on the form; it stays empty, with a toast, when the package info
            // is missing or has no name.
            String versionName="";
            try {
                // ---get the package info---
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                 versionName = pi.versionName;

                if (versionName == null || versionName.length() <= 0) {
                    Toast.makeText(this, "当前版本无版本号", 1000).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "获取版本号异常" + e, 1000).show();
            }
			tvversion.setText(versionName);
		}
		
		rgNM = (RadioGroup)findViewById(R.id.rgLoginNM);
		rgNM.setOnCheckedChangeListener(this);
		addView(rgNM);//需要添加在触发事件声明的下面
		btnLogin = (Button) findViewById(R.id.Login);

		Intent intent = getIntent();
		String sEmpId = intent.getStringExtra("empid");//用户编号
		String sPwd = intent.getStringExtra("pwd");//用户密码
		String sPwd1 = intent.getStringExtra("pwd1");//用户二级密码
		intent.getStringExtra("checkcoed");
		boolean sIsNQFlag = intent.getBooleanExtra("isnqflag", false);
		boolean sIsWQFlag = intent.getBooleanExtra("iswqflag", true);
		String sUserName = intent.getStringExtra("username");
		String sOrgId = intent.getStringExtra("orgid");
		String sAccOrgId = intent.getStringExtra("accorgid");
		String sIsUser = intent.getStringExtra("isuser");
		String sJobName = intent.getStringExtra("jobname");
		String sDimissionStatus = intent.getStringExtra("dimissionstatus");
		String sUserUsetatus = intent.getStringExtra("userusetatus");
		String sLast_Update_Date = intent.getStringExtra("last_update_date");
		String sChannel = intent.getStringExtra("channel");
		String sLastLoginTime = intent.getStringExtra("lastlogintime");
		String syscodexml = intent.getStringExtra("SysCodeXml");//系统代码
		String linktype = intent.getStringExtra("LinkType");//连接方式
		String functionxml = intent.getStringExtra("FunctionXml");
		String modulelistxml = intent.getStringExtra("ModulelistXml");
		intent.getStringExtra("LoginuserXml");
		TYPE=intent.getStringExtra("TYPE");
		SACT=intent.getStringExtra("sflag");
		callapp = intent.getStringExtra("callapp");//判断哪一个应用调用的CDI,如果为空或者null，则为自行调试
		
		// Launched by another app: the form is hidden, the user comes from the extras, and menu
		// data is loaded from the XML extras instead of through the login calls. Then
		// SrxPubMenuUIActivity opens, and this activity stays alive in SrxPubMenuUIActivity.litac.
		if(callapp!=null && !"".equals(callapp)){
			llMain1.setVisibility(View.GONE);
			edtCustName.setVisibility(View.GONE);
			edtCustName.setText(sEmpId);
			edtCustPwd.setVisibility(View.GONE);
			edtCustPwd.setText(sPwd);
			rgNM.setVisibility(View.GONE);
			btnLogin.setVisibility(View.GONE);
			
			// An existing login user is kept; a new one is built from the extras only when none is
			// set.
			if(SysEmpuser.getLoginUser() == null){
				SysEmpuser loginuser = new SysEmpuser();
				loginuser.setEmpId(sEmpId);
				loginuser.setPassWord(sPwd);
				loginuser.setUserName(sUserName);
				loginuser.setPassWord1(sPwd1);
				loginuser.setDimissionStatus(sDimissionStatus);
				loginuser.setUserUsetatus(sUserUsetatus);
				loginuser.setAccOrgId(sAccOrgId);
				loginuser.setJobName(sJobName);
				loginuser.setLast_Update_Date(sLast_Update_Date);
				loginuser.setLastLoginTime(sLastLoginTime);
				loginuser.setOrgId(sOrgId);
				loginuser.setIsUser(sIsUser);
				loginuser.setIsWQFlag(sIsNQFlag);
				loginuser.setIsWQFlag(sIsWQFlag);
				loginuser.setChannel(sChannel);
				SysEmpuser.setLoginUser(loginuser);
			}
			// This class and SrxCallService both take the caller's link type; if the extra is
			// absent, both become null.
			sLinkType=linktype;
			SrxCallService.sLinkType = linktype;			
			CDIModuleBbussiness.setRoleGuidFunctions(functionxml);
			SysCode.initData(syscodexml);
			Crmsystembusiness.GetModuleList(modulelistxml);
			SrxPubMenuUIActivity.litac.add(LoginActivity.this);
			startActivity(new Intent(LoginActivity.this,SrxPubMenuUIActivity.class));
		}

		// getNetworkDetector shows the offline dialog; login goes ahead only when the second check
		// finds a network.
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                getNetworkDetector();
	            boolean networkState = SrxUtil.networkDetector(LoginActivity.this);
	            if(networkState){
				UserLogin();
	            }

			}
		});
		
		
		getPadConfigInfo();
	}
	
	/*获取PAD屏幕信息*/
	public void getPadConfigInfo(){
		Display display=this.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		float density=displayMetrics.densityDpi;
		float width=displayMetrics.widthPixels;
		float height=displayMetrics.heightPixels;
		PadConfigInfo.setDensity(density);
		PadConfigInfo.setHeight(height);
		PadConfigInfo.setWidth(width);
		
	}
	//用来处理登陆用
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 1 carries AutoLogin's login string: "0" on success, "1" on plain failure, or
			// the server's result message for other codes.
			case 1:
				String login_result= (String) msg.obj;
				varLoginIsOk(login_result);
				break;
			case LOGIN_INFO:
				String sMsg = msg.getData().getString("msg");
				// "1" is replaced by the localized login-failure text; any other message is shown
				// as it is.
				if("1".equals(sMsg)){
					sMsg = LoginActivity.this.getString(R.string.Login_Failure);
				}
				// When IsSelfApp is false, the error ends the process. Otherwise the form is
				// restored (llMain1 shown, llMain2 hidden) and IsCipher is reset, so the next
				// attempt hashes the typed password.
				if(!IsSelfApp){//报错退出
					new AlertDialog.Builder(LoginActivity.this)
					.setCancelable(false)
					.setIcon(R.drawable.delete_warning)
					.setTitle(LoginActivity.this.getString(R.string.alert_dialog_del_warning_title))
					.setMessage(sMsg)
					.setPositiveButton(LoginActivity.this.getString(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					}).create().show();
				}else{
					llMain1.setVisibility(View.VISIBLE);
					llMain2.setVisibility(View.GONE);
					IsCipher = false;
					Toast.makeText(LoginActivity.this, sMsg, Toast.LENGTH_SHORT).show();
				}
				break;
			case SOFTUPDATE:
				ReturnResult result =(ReturnResult) msg.obj;
				// Result codes: "-9" and "-1" show the server message, "-2" shows a network error
				// text, and only "0" goes on to the update prompt.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(LoginActivity.this, result.getResultMessage()	,Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(LoginActivity.this,LoginActivity.this.getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(LoginActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					//更新操作
					String sServerSoftVer = SysEmpuser.getLoginUser().getServerSoftVersionNum();
					int iClientSoftVer = getVersionNum();
					if (!StringUtil.isNullOrEmpty(sServerSoftVer) && !sServerSoftVer.equals(iClientSoftVer)) {
						try {
							// The parsed value is not used; parsing only tests that the server
							// version is numeric. A non-number throws into the catch below and no
							// dialog appears.
							Integer.parseInt(sServerSoftVer);
							AlertDialog.Builder builderpri = new AlertDialog.Builder(
									LoginActivity.this)
									.setTitle(
											Messages.getStringById(R.string.xushou_rjgx))
									.setMessage(
											Messages.getStringById(R.string.xushou_ljgx))
									.setPositiveButton(
											Messages.getStringById(R.string.xushou_gx),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
													showDownloadDialog();
												}
											})
									.setNegativeButton(
											Messages.getStringById(R.string.xushou_shgx),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
													System.exit(0);
												}
											});

							// Not cancelable by the back key or an outside touch, so the user must
							// choose between updating and exiting the process.
							Dialog dialogpri = builderpri.create();
							dialogpri.setCancelable(false);
							dialogpri.setCanceledOnTouchOutside(false);
							dialogpri.show();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				
				break;
			case ISFPWD:
				ReturnResult result1=(ReturnResult) msg.obj;
				if ("-9".equals(result1.ResultCode)) {
					Toast.makeText(LoginActivity.this, result1.getResultMessage()	,Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result1.ResultCode)) {
					Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result1.ResultCode)) {
					Toast.makeText(LoginActivity.this, result1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result1.ResultCode)) {
					Toast.makeText(LoginActivity.this, Messages.getStringById(R.string.NewCustomer_XGCG), Toast.LENGTH_LONG).show();
					//重启应用
					Intent i = getBaseContext().getPackageManager()
				            .getLaunchIntentForPackage( getBaseContext().getPackageName() );
				    // After a successful password change, relaunches the package's launch activity
				    // with CLEAR_TOP.
				    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(i);
				}
				  break;
			case DOWNLOAD_ERROR:
				// Shows the text stored under "msg" by whatever posted the download error.
				String sMsg1 = msg.getData().getString("msg");
				Toast.makeText(LoginActivity.this, sMsg1, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button id back to a link type code. Flag "0" accepts NW, WWLT or WWDX;
		// flag "1" accepts only NW and WWDX ids from eLinkTypecs and stores the matching eLinkType
		// codes. An unknown id or other flag leaves sLinkType unchanged, and SystemConfig.CONN_WAY
		// is set from it either way.
		if("0".equals(SystemConfig.System_project_flag)){
			if(checkedId == Integer.parseInt(SystemConfig.eLinkType.NW.getCode())){
				sLinkType = SystemConfig.eLinkType.NW.getCode();
			}else if(checkedId == Integer.parseInt(SystemConfig.eLinkType.WWLT.getCode())){
				sLinkType = SystemConfig.eLinkType.WWLT.getCode();
			}else if(checkedId == Integer.parseInt(SystemConfig.eLinkType.WWDX.getCode())){
				sLinkType = SystemConfig.eLinkType.WWDX.getCode();
			}
		}else if("1".equals(SystemConfig.System_project_flag)){
			if(checkedId == Integer.parseInt(SystemConfig.eLinkTypecs.NW.getCode())){
				sLinkType = SystemConfig.eLinkType.NW.getCode();
			}else if(checkedId == Integer.parseInt(SystemConfig.eLinkTypecs.WWDX.getCode())){
				sLinkType = SystemConfig.eLinkType.WWDX.getCode();
			}
		}
		
		
		SystemConfig.CONN_WAY = sLinkType;
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && IsSelfApp==true) {
			return super.onKeyDown(keyCode, event);
		} 
		else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Touches no view handles hide the soft keyboard. If nothing has focus, the user-number field
	 * is focused first so there is a window token to pass.
	 */
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		View localView = getCurrentFocus();
		if (localView == null) {
			edtCustName.requestFocus();
			localView = edtCustName;
		}
		if (localView != null) {
			((InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(paramMotionEvent);
	}
	/**
	 * 登陆
	 */

	private void UserLogin() {
		// Checks run in order: special characters in the user number, then in the password, then
		// both fields filled; the first failing check decides the message. Empty fields skip the
		// special-character checks and end in a final branch with SystemConfig.Login_IsNull.
		String username = edtCustName.getText().toString();
		String pwd = edtCustPwd.getText().toString();
		if (!StringUtil.isNullOrEmpty(username) && SrxUtil.checkSpecialchar(username)) {
			// When not running as its own app, each validation error is a blocking dialog whose OK
			// exits the process; otherwise it is a short toast.
			if(!IsSelfApp){//报错退出
				new AlertDialog.Builder(this).setCancelable(false)
						.setIcon(R.drawable.delete_warning)
						.setTitle(getString(R.string.alert_dialog_del_warning_title))
						.setMessage(getString(R.string.Login_InputUserName))
						.setPositiveButton(getString(R.string.alert_dialog_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,	int which) {
										System.exit(0);
									}
								}).create().show();
			}else{
				
				Toast.makeText(this,
						getString(R.string.Login_InputUserName),
						Toast.LENGTH_SHORT).show();
			}

		} else if (!StringUtil.isNullOrEmpty(pwd) && SrxUtil.checkSpecialchar_pwd(pwd)) {
			if(!IsSelfApp){//报错退出
				new AlertDialog.Builder(this)
				.setCancelable(false)
				.setIcon(R.drawable.delete_warning)
				.setTitle(getString(R.string.alert_dialog_del_warning_title))
				.setMessage(getString(R.string.Login_InputPassWord))
				.setPositiveButton(getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				}).create().show();
			}else{
				Toast.makeText(this,
						getString(R.string.Login_InputPassWord),
						Toast.LENGTH_SHORT).show();
			}

		} else if (!StringUtil.isNullOrEmpty(username) && !StringUtil.isNullOrEmpty(pwd)) {
			 // The progress dialog is shown before the worker starts; AutoLogin reads the fields
			 // itself and dismisses it.
			 dialog = new ProgressDialog(this);  
	         dialog.setTitle(getString(R.string.Finadiagnosis_Education_TS));  
	         dialog.setMessage(getString(R.string.Finadiagnosis_Education_JZZ));  
	         dialog.setCanceledOnTouchOutside(false); //设置点击屏幕不消失  
	         dialog.onStart();
	         dialog.show();  

	         new Thread(new AutoLogin()).start();

		} else if(!IsSelfApp){//报错退出
			new AlertDialog.Builder(this).setCancelable(false)
			.setIcon(R.drawable.delete_warning)
			.setTitle(getString(R.string.alert_dialog_del_warning_title))
			.setMessage(SystemConfig.Login_IsNull)
			.setPositiveButton(getString(R.string.alert_dialog_ok),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					System.exit(0);
				}
			}).create().show();
		}else{
			Toast.makeText(this,SystemConfig.Login_IsNull,Toast.LENGTH_SHORT).show();
		}

	}
	
	private void varLoginIsOk(String rtn){
		
		// Only "0" counts as success: the user number is saved, any stored "Pwd" is removed, and
		// isfPWDFunction uses the user's IsPWD flag to choose between a forced password change and
		// the menu. Any other value goes to LOGIN_INFO through the handler.
		if ("0".equals(rtn)) {
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("UserName", edtCustName.getText().toString());
			edit.remove("Pwd");
			edit.commit();
			
			isfPWDFunction(SysEmpuser.getLoginUser().getIsPWD());
            
		} else {
			Message msg = Message.obtain();
			msg.what = LOGIN_INFO;
			Bundle bundle = new Bundle();
			bundle.putString("msg", rtn);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	
	}

	/**
	 * Gives SysUpdate the current link type, this activity and the handler, then starts it with
	 * "xs".
	 */
	private void showDownloadDialog() {
		SysUpdate sysupdate = new SysUpdate(sLinkType, LoginActivity.this,
				handler);
		sysupdate.runUpdate("xs");

	}
	
	//获取当前应用版本号
	private String getVersionName() {
		String version = null;
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
    /**
     * Returns the installed package's versionCode, or -1 when the package cannot be found;
     * AutoLogin compares it with the server's version number.
     */
    private int getVersionNum() {
    	int  version =-1;
     try {
         PackageManager packageManager = getPackageManager();
         PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
         version = packInfo.versionCode;
     } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
     }
     return version;
 }
    
    /**
     * IsPWD "1" forces a password change in a non-cancelable dialog before the menu opens; any
     * other value opens SrxPubMenuUIActivity and finishes this screen.
     */
    public void isfPWDFunction(String str){ 
    	if("1".equals(str)){
           	View view = getLayoutInflater().inflate(R.layout.activity_ercimima, null);
    		final EditText etoldpwd = (EditText) view.findViewById(R.id.editmima1);// 旧密码
    		final EditText etnewpwd = (EditText) view.findViewById(R.id.editmima2);// 新密码
    		final EditText etnewpwd2 = (EditText) view.findViewById(R.id.editmima3);// 重复新密码
    		final EditText etnewpwdsecond = (EditText) view.findViewById(R.id.editmima4);// 新密码2
    		final EditText etnewpwdsecond2 = (EditText) view.findViewById(R.id.editmima5);// 重复新密码2
    		RelativeLayout rlt4=(RelativeLayout) view.findViewById(R.id.rlt4);
			final CheckBox cbpwdone = (CheckBox) view.findViewById(R.id.checkbox_yiji);
			final CheckBox cbpwdtwo = (CheckBox) view.findViewById(R.id.checkbox_erji);
			// The rlt4 row and both checkboxes are hidden, so the dialog asks only for the old
			// password and two confirmed new values.
			rlt4.setVisibility(View.GONE);
			cbpwdone.setVisibility(View.GONE);
			cbpwdtwo.setVisibility(View.GONE);
			
			new AlertDialog.Builder(LoginActivity.this)
			.setCancelable(false)
			.setTitle(Messages.getStringById(R.string.xushou_qsrxmm))
			.setView(view)
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
						// Each press rebuilds slist from scratch. Checks run in order: old
						// password, first new pair, second new pair; the first failure shows a
						// toast and returns without starting the update. AlertDialog still closes
						// after a button press, so a failed check leaves only the toast.
						slist.clear();
						if(!StringUtil.isNullOrEmpty(etoldpwd.getText().toString())){
							slist.add(etoldpwd.getText().toString());
						}else{
							Toast.makeText(LoginActivity.this,Messages.getStringById(R.string.xushou_qsrjmm),1000).show();
							return;
						}
						
						
						String newpwd = etnewpwd.getText().toString();
						String newpwd2 = etnewpwd2.getText().toString();
						
						if(!StringUtil.isNullOrEmpty(newpwd) && !StringUtil.isNullOrEmpty(newpwd2)){
							if(newpwd.equals(newpwd2)){
								slist.add(newpwd);
							}else{
								Toast.makeText(LoginActivity.this,Messages.getStringById(R.string.xushou_lcyjmmbyz),1000).show();
								return;
							}
						}else{
							Toast.makeText(LoginActivity.this,Messages.getStringById(R.string.xushou_yjmmbnwk),1000).show();
							return;
						}
							
							String newpwdsecond = etnewpwdsecond.getText().toString();
							String newpwdsecond2 = etnewpwdsecond2.getText().toString();
							if( !StringUtil.isNullOrEmpty(newpwdsecond) && !StringUtil.isNullOrEmpty(newpwdsecond2)){
							   if(newpwdsecond.equals(newpwdsecond2)){
								  slist.add(newpwdsecond);
							   }else{
								Toast.makeText(LoginActivity.this,Messages.getStringById(R.string.xushou_lcejmmbyz),1000).show();
								return;
							   }
							}else{
								Toast.makeText(LoginActivity.this,Messages.getStringById(R.string.xushou_ejmmbnwk),1000).show();
						    	return;
							}
						
						String pwd="";
						if(pwd.equals("")){
							//修改密码
							new Thread(new Runnable() {
								// Runs UpdatePwd with slist and "00" off the main thread. An
								// exception becomes a "-9" result carrying its message, and either
								// way ISFPWD is posted to the handler.
								public void run() {
									ReturnResult result;
									try {
										final UpdatePassWordBussiness buss =new UpdatePassWordBussiness();
										result =buss.UpdatePwd(slist,"00");
									} catch (Exception e) {
										result = new ReturnResult("-9",e.getMessage(),null);
									}
									Message message =new Message();
									message.what = ISFPWD;
									message.obj = result;
									handler.sendMessage(message); 
								}
							}).start();
						}
						
						
					}
				}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), null).create().show();
    	}else{
    		// Ordinary login: opens the menu and finishes, so back does not return to the login
    		// form.
    		startActivity(new Intent(LoginActivity.this,SrxPubMenuUIActivity.class));
    		finish();
    	}
    }
	
	
	/**
	 * Runs on the thread started by UserLogin and reaches the UI only through handler messages and
	 * the progress dialog.
	 */
	private class AutoLogin implements Runnable {

		@Override
		public void run() {
			String sEmpId = edtCustName.getText().toString();
			String pwd = edtCustPwd.getText().toString();
			String login_result;
			if(!IsCipher){//非密文时对密码进行加密
				try {
					// The password is MD5-hashed, the lowercase hex is hashed again and
					// lowercased, and "§" is appended. If hashing throws, pwd keeps the typed
					// text.
					pwd = SrxUtil.md5Digest(SrxUtil.md5Digest(pwd).toLowerCase()).toLowerCase() + "§";
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			ReturnCode rbtResult = null;
			if (!StringUtil.isNullOrEmpty(callapp)&&"ebt".equals(callapp)) {//ebt登陆
				sAccorgId = StringUtil.isNullOrEmpty(sAccorgId) ? "86" : sAccorgId;
				rbtResult = SysEmpuser.userLogin(sEmpId, pwd, sLinkType,getAssets());
			} else {
				rbtResult = SysEmpuser.userLogin(sEmpId, pwd, sLinkType,getAssets());
			}
			// "0" means success and "1" is passed on unchanged; any other code is replaced by the
			// result message so it can be displayed.
			login_result = rbtResult.ResultCode;
			/**"0"登陆成功 其他登陆失败**/
			if("0".equals(login_result)){
				// With ISUPDATESOFT on, an empty server version counts as "0". Example: server "5"
				// and installed versionCode 3 gives 5 > 3, so SOFTUPDATE is posted and the thread
				// returns before module data loads. Server "3" with client 3 falls through to the
				// loading below.
				if (SystemConfig.ISUPDATESOFT) {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.PAD_SOFTUPDATE;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					ReturnResult result = SoftUpdateBussiness.getSoftUpdate(info);
					// 更新操作
					int iClientSoftVer = getVersionNum();
					String sServerSoftVer = SysEmpuser.getLoginUser().getServerSoftVersionNum();
					sServerSoftVer=StringUtil.isNullOrEmpty(sServerSoftVer)?"0":sServerSoftVer;
					int iServerSoftVer=Integer.parseInt(sServerSoftVer);
					if (iServerSoftVer>iClientSoftVer) {
						Message msg = Message.obtain();
						msg.what = SOFTUPDATE;
						msg.obj = result;
						handler.sendMessage(msg);
						dialog.dismiss();
						return;
					}
				}

				// Loads role functions, the module list and system codes with the no-argument
				// calls, unlike the XML-fed calls used when another app starts this screen.
				CDIModuleBbussiness.setRoleGuidFunctions();
				Crmsystembusiness.GetModuleList();
				SysCode.initData();
			}else if(!"1".equals(login_result)){
				login_result =rbtResult.getResultMessage();
			}

			// The login code is posted only after the data above has loaded, so varLoginIsOk never
			// runs ahead of it.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = login_result;
			handler.sendMessage(msg);
			
			// The dialog field is tested before dismissing, as it is set only by UserLogin.
			if(dialog != null){
				dialog.dismiss(); 
			}
			
		}
	}
	
	class MysThread extends Thread{
		public void run(){
			Looper.prepare();
		}
	}
	
}
