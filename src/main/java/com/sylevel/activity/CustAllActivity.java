/*
 * Runs a landscape customer query screen with two linked scrolling tables. findViewById must run
 * before setListener and processLogic, because both use the views it assigns; processLogic fills
 * the filter radio groups from SysCode code lists and sets up the row-click handling. search()
 * copies the radio tags and text fields into string fields, checks the date ranges and calls
 * checkCustInfo, whose MyThread runs CustTypeBussiness.getCustList off the UI thread and posts the
 * result to handler, which fills custList and the upper table. Clicking a customer row runs
 * getAllCustInfo with those same stored filters plus the row's ACCCUSTNO and posts to hand, which
 * fills custInfoList and the lower table. The filter strings, custno and isflag are written on the
 * UI thread and read by the worker threads.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.khjy.CustTypeBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.FlexForm;
import com.sylevel.util.FlexFormGroup;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 客户综合查询
 */
public class CustAllActivity extends BaseActivity {
	/** 查询 */
	private Button btnSearch;
	/** 客户类型的列表 */
	private ScrollListView scrollListView;
	/** 客户详情的列表 */
	private ScrollListView scrollInfoListView;
	/** 客户类型的列表 */
	private List<CustomerInfo> custList = new ArrayList<CustomerInfo>();
	/** 客户详情的列表 */
	private List<CustomerInfo> custInfoList = new ArrayList<CustomerInfo>();
	/** 客户类型滚动列表 */
	private CustAllScrollListView adapter;
	/** 客户列表的可移动视图 */
	private ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/** 客户详情列表的可移动视图 */
	private ArrayList<View> mArrayListInfoMovable = new ArrayList<View>(); 
	/** 性别 */
	private RadioGroup rgSex;
	/** 客户来源 */
	private RadioGroup rgKhly;
	/** 客户分类*/
	private RadioGroup rgKhfl;
	/** 保单状态*/
	private RadioGroup rgBdzt;
	/** 缴费类型*/
	private RadioGroup rgJflx;
	/** 缴费是否满期*/
	private RadioGroup rgSfmq;
	/** 服务状态*/
	private RadioGroup rgFwzt;
	/** 保单分类*/
	private RadioGroup rgBdfl;
	/**
	 * Filled by addView1, so it has no "all" button: its code buttons take ids starting at 1, and
	 * both processLogic and reSelect check id 2, the second code.
	 */
	private RadioGroup rgKHLX;
	/** 性别 */
	private String sex = "";
	/** 客户来源 */
	private String khly = "";
	/** 客户分类*/
	private String khfl = "";
	/** 保单状态*/
	private String bdzt = "";
	/** 缴费类型*/
	private String jflx = "";
	/** 是否满期*/
	private String qjsfmq = "";
	/** 服务状态*/
	private String fwzt = "";
	/** 保单分类*/
	private String bdfl = "";
	/** 客户类型*/
	private String khlx = "";
	/** 所属区域*/
	private EditText ssqy;
	/** 组区域*/
	private EditText zqy;
	/** 区域属性*/
	private EditText qysx;
	/**
	 * Snapshot of ssqy taken by search: the field's untrimmed text when it holds any non-blank
	 * character, otherwise "". Both background queries read it.
	 */
	private String sSsqy = "";
	/**
	 * Snapshot of zqy, taken the same way as sSsqy.
	 */
	private String sZqy = "";
	/**
	 * Snapshot of qysx, taken the same way as sSsqy.
	 */
	private String sQysx = "";
	private RadioGroup rg;
	/** 缴费对应月日开始月份*/
	private EditText jfdyrStart;
	/** 缴费对应月日结束月份*/
	private EditText jfdyrEnd;
	/**
	 * MM-dd text of jfdyrStart captured by search, or "" when the field is blank; sent to both
	 * queries.
	 */
	private String sJfdyrStart = "";
	/**
	 * MM-dd text of jfdyrEnd captured by search, or "" when the field is blank.
	 */
	private String sJfdyrEnd = "";
	/** 上次服务时间*/
	private EditText scfwsjStart;
	/**
	 * End of the last-service-time range; fwsjEnd fills it only with a picked date that passes the
	 * SHORT_DATE_FMT check.
	 */
	private EditText scfwsjEnd;
	/**
	 * Snapshot of scfwsjStart taken by search; only getCustList receives it.
	 */
	private String sScfwsjStart = "";
	/**
	 * Snapshot of scfwsjEnd taken by search; only getCustList receives it.
	 */
	private String sScfwsjEnd = "";
	/** 缴费对应月日开始的Buttom*/
	private Button btndyrStart;
	/** 缴费对应月日结束的Buttom*/
	private Button btndyrEnd;
	/** 上次服务时间开始*/
	private Button btnfwsjStart;
	/** 上次服务时间结束*/
	private Button btnfwsjEnd;
	/**
	 * One debounce timestamp shared by all four date buttons. For example, a click at 5000 ms
	 * followed by a click on any date button at 5600 ms gives a gap of 600, which is under 1000,
	 * so the second click opens nothing.
	 */
	private long firstClickTime;
	/**查询条件*/
	private FlexForm ffCheckTJ;
	/**
	 * Layout handed to ffCheckTJ.setOpenOrClose; search toggles ffCheckTJ each time it runs.
	 */
	private RelativeLayout rlCheck;
	/**重新选择*/
	private Button reSet;
	/**保单信息*/
	private TextView BDInfo;
	/**数字*/
	private TextView shuzi;
	/**
	 * ACCCUSTNO of the customer row last clicked; the detail thread passes it to getAllCustInfo.
	 */
	private String custno;
	/**
	 * Progress dialog of the newest customer search. MyThread copies the reference when it is
	 * constructed, so each thread dismisses the dialog created for its own search.
	 */
	private ProgressDialog dialog;
	/**
	 * Newest search thread; older threads keep running, and only their results are dropped through
	 * the isflag comparison.
	 */
	private MyThread mythread;
	/**
	 * Search stamp formatted "yyyy-MM-dd HH:mm:ss" in checkCustInfo. MyThread posts its result
	 * only if this still equals the copy it took when run began.
	 */
	private String isflag;
	/**
	 * Progress dialog for the customer-detail query; the detail thread dismisses it in its finally
	 * block.
	 */
	private ProgressDialog pdialog;
	/**
	 * Row position mapped to true for the selected customer row. The row click clears the map
	 * before putting, so it holds at most one entry; search clears it, and the adapter reads it to
	 * set each row's CheckBox.
	 */
	HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();//点击选中
	
	/**
	 * Handles the six buttons registered in setListener by view id; any other id falls to default
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btndyrStart:
			dyrStart();
			break;
		case R.id.btndyrEnd:
			dyrEnd();
			break;
		case R.id.btnfwsjStart:
			fwsjStart();
			break;
		case R.id.btnfwsjEnd:
			fwsjEnd();
			break;
		case R.id.btnsearch:
			search();
			break;
		case R.id.btncustAllReselect:
			reSelect();
			break;
		default:
			break;
		}
	}

	/**
	 * Locks the activity to landscape and inflates cust_all; every lookup in findViewById depends
	 * on this layout being set.
	 */
	@Override
	protected void loadViewLayout() {
		// 当前activity横屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.cust_all);
	}

	/**
	 * Binds every view used later, puts the filter form in a FlexFormGroup, and defines the column
	 * headers and widths of both scrolling tables.
	 */
	@Override
	protected void findViewById() {
		btnSearch = (Button) findViewById(R.id.btnsearch);
		scrollListView = (ScrollListView) findViewById(R.id.custTypeScrollListView);
		scrollInfoListView = (ScrollListView) findViewById(R.id.custInfoScrollListView);
		rgSex = (RadioGroup) findViewById(R.id.rgSex);
		rgKhly = (RadioGroup) findViewById(R.id.rlkhly);
		rgKhfl=(RadioGroup) findViewById(R.id.rlkhfl);
		rgBdzt=(RadioGroup) findViewById(R.id.llBDZT);
		rgJflx=(RadioGroup) findViewById(R.id.llJflx);
		rgSfmq=(RadioGroup) findViewById(R.id.llSFMQ);
		rgFwzt=(RadioGroup) findViewById(R.id.rlFwzt);
		rgBdfl=(RadioGroup) findViewById(R.id.llBDFL);
		rgKHLX=(RadioGroup) findViewById(R.id.llKHLX);
		ffCheckTJ=(FlexForm) findViewById(R.id.flexfromCheck);
		rlCheck=(RelativeLayout) findViewById(R.id.relativeLayout19);
		BDInfo=(TextView) findViewById(R.id.tvBDCustname);
		ssqy=(EditText) findViewById(R.id.etSSQY);
		zqy=(EditText) findViewById(R.id.etZQY);
		qysx=(EditText) findViewById(R.id.etQYSX);
		jfdyrStart=(EditText) findViewById(R.id.etdyrstart);
		jfdyrEnd=(EditText) findViewById(R.id.etdyrend);
		scfwsjStart=(EditText) findViewById(R.id.etFWSJstart);
		scfwsjEnd=(EditText) findViewById(R.id.etFWSJend) ;
		btndyrStart=(Button) findViewById(R.id.btndyrStart);
		btndyrEnd=(Button) findViewById(R.id.btndyrEnd);
		btnfwsjStart=(Button) findViewById(R.id.btnfwsjStart);
		btnfwsjEnd=(Button) findViewById(R.id.btnfwsjEnd);
		reSet=(Button) findViewById(R.id.btncustAllReselect);
		shuzi=(TextView) findViewById(R.id.tvShuZi);
		
		
		// ffCheckTJ opens and closes rlCheck; search toggles it after reading the filters.
		ffCheckTJ.setOpenOrClose(rlCheck);
		FlexFormGroup group = new FlexFormGroup(true);
		group.addFlexForm(ffCheckTJ);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Sixteen headers for the customer table; index 0 is empty for the CheckBox column, and
		// index 12 is the column that the adapter fills from the SIGNRISK text.
		String[] mCustMovableStr = {"", Messages.getStringById(R.string.AllCustomer_XH),
				Messages.getStringById(R.string.AllCustomer_CustName),
				Messages.getStringById(R.string.AllCustomer_gander),
				Messages.getStringById(R.string.AllCustomer_MobilePhone), 
				Messages.getStringById(R.string.AllCustomer_phone),
				Messages.getStringById(R.string.AllCustomer_DWDH),
				Messages.getStringById(R.string.AllCustomer_CustLy),
				Messages.getStringById(R.string.AllCustomer_NewCCKHFL),
				Messages.getStringById(R.string.AllCustomer_CXJYKHFL),
				Messages.getStringById(R.string.custType_gx),
				Messages.getStringById(R.string.AllCustomer_CJRQ),
				Messages.getStringById(R.string.AllCustomer_ZJYCTBCP),
				Messages.getStringById(R.string.AllCustomer_ZJYCCBRQ),
				Messages.getStringById(R.string.AllCustomer_SCFWSJ1),
				Messages.getStringById(R.string.AllCustomer_SSCFWSJ)
				};
		// Every column starts 160 wide and 40 high; the lines below adjust specific indexes.
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		// Indexes 0 and 1 (the CheckBox and row-number columns) are narrowed to 50, and index 12
		// is widened to 350.
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(50);
		lstMember.get(12).setWidth(350);
		scrollListView.setMembers(lstMember, 3);
		
		List<ListMember> lstinfoMember = new ArrayList<ListMember>();
		// Twelve headers for the detail table, in the order CustinfoScrollListView fills its
		// columns.
		String[] mCustinfoMovableStr = {
				Messages.getStringById(R.string.AllCustomer_XH), 
				Messages.getStringById(R.string.AllCustomer_BDH), 
				Messages.getStringById(R.string.Allcustomer_BDZT),
				Messages.getStringById(R.string.AllCustomer_JFLX1),
				Messages.getStringById(R.string.AllCustomer_QJSFMQ1),
				Messages.getStringById(R.string.Allcustomer_fwzt),
				Messages.getStringById(R.string.Allcustomer_jfdyr),
				Messages.getStringById(R.string.AllCustomer_SFSD),
				Messages.getStringById(R.string.Allcustomer_bdfl),
				Messages.getStringById(R.string.Allcustomer_ssqy),
				Messages.getStringById(R.string.Allcustomer_zqy),
				Messages.getStringById(R.string.Allcustomer_qysx)
				};
		for (int i = 0; i < mCustinfoMovableStr.length; i++) {
			lstinfoMember.add(new ListMember(mCustinfoMovableStr[i], 160, 40));
		}
		// Only the row-number column is narrowed; the other eleven stay 160 wide.
		lstinfoMember.get(0).setWidth(50);
		scrollInfoListView.setMembers(lstinfoMember, 2);

	}

	/**
	 * Each id registered here has a case in onClick.
	 */
	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btndyrStart.setOnClickListener(this);
		btndyrEnd.setOnClickListener(this);
		btnfwsjStart.setOnClickListener(this);
		btnfwsjEnd.setOnClickListener(this);
		reSet.setOnClickListener(this);
	}
	/**
	 * 缴费对应月日开始
	 */
	private void dyrStart(){
		// Opens a picker only when at least 1000 ms have passed since the last accepted
		// date-button click; the shared timestamp is updated only on accepted clicks.
		long ltmp = System.currentTimeMillis();
		// 若<1000ms则认为是快速点击
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			// 给时间赋现值
			firstClickTime = ltmp;
			// Picker in "MM-dd" form, started from the field's current text. There is no year, so
			// search prefixes one before comparing the two month-days.
			new DateWidget(CustAllActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					jfdyrStart.setText(Curdate);
				}
			}, jfdyrStart.getText().toString(), "MM-dd").show();
		}
	}
	/**
	 * 缴费对应月日结束
	 */
	private void dyrEnd(){
		long ltmp = System.currentTimeMillis();
		// 若<1000ms则认为是快速点击
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			// 给时间赋现值
			firstClickTime = ltmp;
			// Same MM-dd picker as dyrStart, writing into the end field.
			new DateWidget(CustAllActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					jfdyrEnd.setText(Curdate);
				}
			}, jfdyrEnd.getText().toString(), "MM-dd").show();
		}
	}
	/**
	 *	上次服务时间开始
	 */
	private void fwsjStart(){
		long ltmp = System.currentTimeMillis();
		// 若<1000ms则认为是快速点击
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			// 给时间赋现值
			firstClickTime = ltmp;
			// Uses DateWidget's three-argument form with no pattern. A picked value that fails the
			// SHORT_DATE_FMT check is ignored, and the field keeps its old text.
			new DateWidget(CustAllActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					if (!StringUtil.isDateFormat(Curdate,
							StringUtil.SHORT_DATE_FMT)) {
						return;
					}
					scfwsjStart.setText(Curdate);
				}
			}, scfwsjStart.getText().toString()).show();
		}
	}
	/**
	 * 上次服务时间结束
	 */
	private void fwsjEnd(){
		long ltmp = System.currentTimeMillis();
		// 若<1000ms则认为是快速点击
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			// 给时间赋现值
			firstClickTime = ltmp;
			// Same as fwsjStart, for the end of the range.
			new DateWidget(CustAllActivity.this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					if (!StringUtil.isDateFormat(Curdate,
							StringUtil.SHORT_DATE_FMT)) {
						return;
					}
					scfwsjEnd.setText(Curdate);
				}
			}, scfwsjEnd.getText().toString()).show();
		}
	}
	/**
	 * FIN_KHLY ：客户来源 FIN_XDCHKHFL_FLAG：客户分类 FIN_CXJYKHFL_FLAG：CXJY客户分类
	 * FIN_SERVICESTATE_FLAG：服务状态 FIN_CONTSTATE_FLAG：保单状态
	 * FIN_BDTYPE_FLAG：保单分类 FINCUSTINFOBASE_ISCMBCCUSTOMER：客户类型
	 * FIN_ISLOCK_FLAG：客户是否上锁 FIN_AgentAreaFlag_FLAG：区域属性
	 * FIN_PAYINTV_FLAG：缴费类型 FIN_ISPAYEND_FLAG：是否满期
	 * FIN_XContacts_Sex：客户性别
	 */
	private void addView(RadioGroup rg, List<SysCode> list) {
		// Adds one button per code with ids 0..n-1 and no "all" option.
		addView(rg, list, false);
	}

	/**
	 * With isAll, inserts an "all" button with id 0 and an empty tag, shifts the codes to ids 1..n
	 * and checks id 0, so getChildView returns "" for that group. For example, codes A and B give
	 * ids 0(all), 1(A), 2(B). If list is null, only the unchecked "all" button is added.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		if (isAll) {
			rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(),
						list.get(i).CodeId, (isAll ? i + 1 : i)));
			}
			if (isAll) {
				rg.check(0);
			}
		}
	}

	/**
	 * With flag true, only the "all" button is added (when isAll) and list is ignored. With flag
	 * false, only the codes are added, with ids i+1 when isAll, and id 2 is checked. For example,
	 * codes X, Y, Z get ids 1, 2, 3, and Y is selected; a single code gets id 1 and nothing
	 * matches 2.
	 */
	private void addView1(RadioGroup rg, List<SysCode> list, boolean isAll, boolean flag) {
		if (flag) {
			if (isAll) {
				rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
			}
		} else {
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					rg.addView(generateRadioButton(list.get(i).toString(),
							list.get(i).CodeId, (isAll ? i + 1 : i)));
				}
				if (isAll) {
					rg.check(2);
				}
			}
		}

	}
	/**
	 * The tag holds the code id that getChildView returns; the id is the value that
	 * RadioGroup.check and reSelect use.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId) {
		RadioButton rbtn = new RadioButton(this);

		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		// On SDK 16 and lower the left padding is fixed at 20; later versions keep the button's
		// own left padding. Both cases use a right padding of 15.
		if (getAndroidSDKVersion() <= 16) {
			rbtn.setPadding(20, 0, 15, 0);
		} else {
			rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
		}
		return rbtn;
	}

	/**
	 * 得到系统版本号
	 * 
	 * @return 系统版本号
	 */
	public static int getAndroidSDKVersion() {
		// Build.VERSION.SDK is a string. If it fails to parse, 0 is returned, which sends
		// generateRadioButton into the SDK 16-and-lower branch.
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
			Log.e("ok", "" + version);
		} catch (NumberFormatException e) {
			Log.e("", e.toString());
		}
		return version;
	}
	/**
	 * 重新选择
	 */
	private void reSelect(){
		// Id 0 is the "all" button added by addView. rgKHLX goes back to id 2, matching addView1's
		// default. The stored s-prefixed snapshots are not touched until the next search.
		rgSex.check(0);
		rgKhly.check(0);
		rgKhfl.check(0);
		rgBdzt.check(0);
		rgJflx.check(0);
		rgSfmq.check(0);
		rgFwzt.check(0);
		rgBdfl.check(0);
		rgKHLX.check(2);
		scfwsjStart.setText("");
		scfwsjEnd.setText("");
		jfdyrStart.setText("");
		jfdyrEnd.setText("");
		ssqy.setText("");
		zqy.setText("");
		qysx.setText("");
	}
	@Override
	protected void processLogic() {
		// Each code list fills its radio group. A null list shows a toast and leaves that group
		// empty, so getChildView returns "" for it.
		List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgSex, sexList, true);
		}
		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
		if (khlyList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgKhly, khlyList, true);
		}
		List<SysCode> khflList = SysCode.getCodes("FIN_XDCHKHFL_FLAG");
		if (khflList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgKhfl, khflList, true);
		}
		List<SysCode> bdztList = SysCode.getCodes("FIN_CONTSTATE_FLAG");
		if (bdztList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgBdzt, bdztList, true);
		}
		List<SysCode> jflxList = SysCode.getCodes("FIN_PAYINTV_FLAG");
		if (jflxList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgJflx, jflxList, true);
		}
		List<SysCode> sfmqList = SysCode.getCodes("FIN_ISPAYEND_FLAG");
		if (sfmqList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgSfmq, sfmqList, true);
		}
		List<SysCode> fwztList = SysCode.getCodes("FIN_SERVICESTATE_FLAG");
		if (fwztList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgFwzt, fwztList, true);
		}
		List<SysCode> bdflList = SysCode.getCodes("FIN_BDTYPE_FLAG");
		if (bdflList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgBdfl, bdflList, true);
		}
		List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		if (khlxList == null) {
			Toast.makeText(CustAllActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView1(rgKHLX, khlxList, true,false);
		}
		ffCheckTJ.setName("查询条件");
		// 客户类型滚动列表添加点击事件
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					final int position, long id) {
				// The name label and custno are updated before the selection check, so clicking
				// the already selected row still updates them but returns without a new query.
				BDInfo.setText(custList.get(position).getCUSTNAME());
				custno=custList.get(position).getACCCUSTNO();
				ViewHolder holder = (ViewHolder) view
						.getTag();
				// Without a holder, nothing is selected and no query starts.
				if (holder != null) {
					// On a new row, checks its box, makes it the only entry in isSelected and
					// refreshes the table so that the previously checked row redraws unchecked.
					if(!isSelected.containsKey(position)){
						holder.cz.toggle();// 让CheckBox选中
						isSelected.clear();
						isSelected.put(position,true);
						adapter.notifyDataSetChanged();
					}else{
						return;
					}
					// Non-cancelable progress dialog kept open until the detail thread's finally
					// block.
					pdialog=new ProgressDialog(CustAllActivity.this);
					pdialog.setTitle(R.string.Finadiagnosis_Education_TS);
					pdialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
					pdialog.setCancelable(false);
					pdialog.setCanceledOnTouchOutside(false);
					pdialog.onStart();
					pdialog.show();
					// Reads the filter snapshots from the last search plus custno. Any exception
					// becomes a "-9" result carrying the exception message, and the result is
					// posted to hand with what=2.
					new Thread(){
						@Override
						public void run() {
							ReturnResult result;
							try {
								WSUnit info=new WSUnit();
								CustTypeBussiness custTypeBuss = new CustTypeBussiness();
								result=custTypeBuss.getAllCustInfo(bdzt,jflx,qjsfmq,fwzt,
										bdfl,sJfdyrStart,sJfdyrEnd,sSsqy,sZqy,sQysx,custno,info);
							} catch (Exception e) {
								result=new ReturnResult("-9",e.getMessage(),null);
							}finally{
								pdialog.dismiss();
							}
							Message mess=new Message();
							mess.what=2;
							mess.obj=result;
							hand.sendMessage(mess);
						}
					}.start();
				}
			}
		});
	}
	/**
	 * 查询客户信息
	 */
	private void checkCustInfo() {
		// Shows the search progress dialog, lets the back key dismiss it through onKeyListener,
		// stamps isflag and starts a new MyThread.
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The stamp has one-second resolution, per the format pattern.
		isflag = simp.format(dt);
		// dialog must be assigned before this constructor runs, because MyThread's field
		// initializer copies it.
		mythread = new MyThread();
		mythread.start();
	}
	/**
	 *  选项搜索框
	 */
	private void search(){
		// Clears the selected customer name, empties the detail table and drops the row selection
		// before reading the new filters.
		if(!StringUtil.isNullOrEmpty(BDInfo.getText().toString().trim())){
			BDInfo.setText("");
		}
		// A null list makes CustinfoScrollListView.getCount return 0, so the fresh adapter shows
		// an empty detail table.
		custInfoList=null;
		mArrayListInfoMovable.clear();
		scrollInfoListView.setScrollListViewAdapter(new CustinfoScrollListView());
        scrollInfoListView.setMovabaleView(mArrayListInfoMovable);
		if(isSelected != null){
			isSelected.clear();
		}
		// Toggles the filter form even when a validation check below then returns without
		// querying.
		ffCheckTJ.toggle();
		// Each group yields the tag of its checked button, or "" when nothing is checked or the
		// "all" button is checked.
		sex = getChildView(rgSex);
		khly = getChildView(rgKhly);
		khfl = getChildView(rgKhfl);
		bdzt = getChildView(rgBdzt);
		jflx = getChildView(rgJflx);
		qjsfmq = getChildView(rgSfmq);
		fwzt = getChildView(rgFwzt);
		bdfl = getChildView(rgBdfl);
		khlx = getChildView(rgKHLX);
		
		// A whitespace-only field becomes ""; any other text is kept untrimmed.
		if (!StringUtil.isNullOrEmpty(ssqy.getText().toString().trim())) {
			sSsqy = ssqy.getText().toString();
		}else{
			sSsqy = "";
		}
		if (!StringUtil.isNullOrEmpty(zqy.getText().toString().trim())) {
			sZqy = zqy.getText().toString();
		}else{
			sZqy = "";
		}
		if (!StringUtil.isNullOrEmpty(qysx.getText().toString().trim())) {
			sQysx = qysx.getText().toString();
		}else{
			sQysx = "";
		}
		if (!StringUtil.isNullOrEmpty(jfdyrStart.getText().toString().trim())) {
			sJfdyrStart = jfdyrStart.getText().toString();
		}else{
			sJfdyrStart = "";
		}
		if (!StringUtil.isNullOrEmpty(jfdyrEnd.getText().toString().trim())) {
			sJfdyrEnd = jfdyrEnd.getText().toString();
		}else{
			sJfdyrEnd = "";
		}
		// When both month-days are present, the first five characters of the login user's last
		// login time are prefixed to each one, so isDateQualified compares two full date strings
		// with the same prefix. An inverted range shows a toast and stops.
		if (!StringUtil.isNullOrEmpty(jfdyrStart.getText().toString().trim())
				&& !StringUtil.isNullOrEmpty(jfdyrEnd.getText().toString().trim())) {
			String years=SysEmpuser.getLoginUser().getLastLoginTime().substring(0, 5);
			boolean flag = StringUtil
					.isDateQualified(years+jfdyrStart.getText().toString(), years+jfdyrEnd
							.getText().toString());
			if (!flag) {
				Toast.makeText(CustAllActivity.this, "交费对应日的开始日期不能大于结束日期",
						Toast.LENGTH_LONG).show();
				return;
			}
		} else if (!StringUtil.isNullOrEmpty(jfdyrStart.getText().toString().trim())
				|| !StringUtil.isNullOrEmpty(jfdyrEnd.getText().toString().trim())) {
			Toast.makeText(CustAllActivity.this, "输入的交费对应日的开始日期和结束日期不完全",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (!StringUtil.isNullOrEmpty(scfwsjStart.getText().toString().trim())) {
			sScfwsjStart = scfwsjStart.getText().toString();
		}else{
			sScfwsjStart = "";
		}
		if (!StringUtil.isNullOrEmpty(scfwsjEnd.getText().toString().trim())) {
			sScfwsjEnd = scfwsjEnd.getText().toString();
		}else{
			sScfwsjEnd = "";
		}
		// The last-service-time range is validated only when both ends are present; a single bound
		// is passed on without any check.
		if (!StringUtil.isNullOrEmpty(scfwsjStart.getText().toString().trim())
				&& !StringUtil.isNullOrEmpty(scfwsjEnd.getText().toString().trim())) {
			boolean flag = StringUtil
					.isDateQualified(scfwsjStart.getText().toString(), scfwsjEnd
							.getText().toString());
			if (!flag) {
				Toast.makeText(CustAllActivity.this, "上次服务时间的开始日期不能大于结束日期",
						Toast.LENGTH_LONG).show();
				return;
			}
		}
		checkCustInfo();
		
	}
	/**
	 *  单选框的值
	 */
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return "" + (radioButton.getTag());
				}
			}
		}
		return "";
	}
	// 触摸屏幕时隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		View view = getCurrentFocus();
		if (view == null) {
			ssqy.requestFocus();
			view = getCurrentFocus();
		}
		if (view != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	// 屏蔽按键的默认处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}
	
	/**
	 * Dismisses only while the activity is not finishing and the current dialog is showing.
	 */
	public void dismissDialog() {
		if (!isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**按返回键关闭进度框*/
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	/**
	 * Created on the UI thread with the activity, so what=1 results sent from worker threads are
	 * handled on the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustAllActivity.this, result.ResultMessage,
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustAllActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(result.ResultCode)) {
					// Clears the current list first; if the result object is null, the table is
					// rebuilt from this emptied list.
					if (custList != null) {
						custList.clear();
					}
					if (null != result.getResultObject()) {
						custList = (ArrayList<CustomerInfo>) result
								.getResultObject();
					}
					// Must be emptied before the new adapter is set, because getView appends each
					// row's movable half to this list.
					mArrayListMovable.clear();
					adapter=new CustAllScrollListView();
					scrollListView.setScrollListViewAdapter(adapter);
					scrollListView.setMovabaleView(mArrayListMovable);
					scrollListView.initMovableHead();
					scrollInfoListView.initMovableHead();
					// Shows "no data" and leaves the count label blank when the list is empty.
					if (custList.size() == 0) {
						shuzi.setText("");
						Toast.makeText(CustAllActivity.this, "没有数据!", Toast.LENGTH_LONG)
								.show();
						return;
					}
					// 只根据第一条数据判断是否分页显示
					if (!StringUtil.isNullOrEmpty(custList.get(0).getPageRowNum())) {
						shuzi.setText("(只展示前"+custList.get(0).getPageRowNum()+"条数据)");
					}else{
						shuzi.setText("(共"+custList.size()+"条数据)");
					}
					
				}else if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustAllActivity.this, result.getResultMessage(),
							Toast.LENGTH_LONG).show();
				}
			}

		}
	};
	// 接收客户详情信息的handler
	private Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CustAllActivity.this, result.ResultMessage,
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustAllActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("0".equals(result.ResultCode)) {
					// custInfoList may be null after search, so it is checked before clearing.
					if (custInfoList != null) {
						custInfoList.clear();
					}
					if (null != result.getResultObject()) {
						custInfoList = (ArrayList<CustomerInfo>) result.getResultObject();
					}
					// Emptied before the new adapter is set, for the same reason as
					// mArrayListMovable.
					mArrayListInfoMovable.clear();
					scrollInfoListView.setScrollListViewAdapter(new CustinfoScrollListView());
                    scrollInfoListView.setMovabaleView(mArrayListInfoMovable);
                    scrollInfoListView.initMovableHead();
				}else if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CustAllActivity.this, result.getResultMessage(),
							Toast.LENGTH_LONG).show();
				}
			}

		}

	};
	/**
	 * 客户滚动列表
	 *
	 */
	class CustAllScrollListView extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return custList == null ? 0 : custList.size();
		}

		@Override
		public Object getItem(int position) {
			return custList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Without convertView, a row is assembled from custall_gd at child 0 and custall_hd at
			// child 1. A recycled row already holds both halves and its ViewHolder.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View fix = getLayoutInflater().inflate(
						R.layout.custall_gd, parent, false);
				View movable = getLayoutInflater().inflate(
						R.layout.custall_hd, parent, false);
				view.addView(fix);
				view.addView(movable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is created once per row view and stored as its tag; later calls reuse it.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.cz = (CheckBox) view
						.findViewById(R.id.cbCaoZuo);
				holder.xh = (TextView) view.findViewById(R.id.tvallxh);
				holder.custName = (TextView) view
						.findViewById(R.id.tvallCustnoName);
				// Underlines the name to mark it as clickable; clicking it opens the customer
				// screen.
				holder.custName.getPaint().setFlags(
						holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.sex = (TextView) view.findViewById(R.id.tvallsex);
				holder.mobilePhone = (TextView) view
						.findViewById(R.id.tvallmoblie);
				holder.phone = (TextView) view.findViewById(R.id.tvallphone);
				holder.DWDH = (TextView) view.findViewById(R.id.tvalldwdh);
				holder.KHLY = (TextView) view.findViewById(R.id.tvallkhly);
				holder.KHFL = (TextView) view.findViewById(R.id.tvallkhfl);
				holder.CXJYKHFL=(TextView) view.findViewById(R.id.tvallCXJYKHFL);
				holder.khgx=(TextView) view
						.findViewById(R.id.tvAllKHGX);
				holder.createTime= (TextView) view.findViewById(R.id.tvalltime);
				holder.tbcp=(TextView) view.findViewById(R.id.tvalltbcp);
				holder.cbri=(TextView) view.findViewById(R.id.tvallcbri);
				holder.scfwsj=(TextView) view.findViewById(R.id.tvallscfwsj);
				holder.sscfwsj=(TextView) view.findViewById(R.id.tvallsscfwsj);
				view.setTag(holder);
			}
			// Set on every bind, because recycled rows would otherwise keep another position's
			// check state.
			holder.cz.setChecked(isSelected.containsKey(position)?isSelected.get(position):false);
			// Row numbers start at 1.
			holder.xh.setText(position + 1 + "");
			holder.custName.setText(custList.get(position).getCUSTNAME());
			// A code not found in the code list shows as blank.
			if (SysCode.getCode("FIN_XContacts_Sex", custList.get(position).getSEX()) != null) {
				holder.sex.setText(SysCode
						.getCode("FIN_XContacts_Sex", custList.get(position).getSEX())
						.toString());
			} else {
				holder.sex.setText("");
			}
			holder.mobilePhone.setText(custList.get(position).getMOBILEPHONE());
			holder.phone.setText(custList.get(position).getPHONE());
			holder.DWDH.setText(custList.get(position).getDWDH());
			if (SysCode.getCode("FIN_KHLY",custList.get(position).getKHLY()) != null) {
				holder.KHLY.setText(SysCode.getCode("FIN_KHLY",custList.get(position).getKHLY()).toString());
			} else {
				holder.KHLY.setText("");
			}
			if (SysCode.getCode("FIN_XDCHKHFL_FLAG",custList.get(position).getCustType()) != null) {
				holder.KHFL.setText(SysCode.getCode("FIN_XDCHKHFL_FLAG",custList.get(position).getCustType()).toString());
			} else {
				holder.KHFL.setText("");
			}
			if (SysCode.getCode("FIN_CXJYKHFL_FLAG",custList.get(position).getCXJYKHFL()) != null) {
				holder.CXJYKHFL.setText(SysCode.getCode("FIN_CXJYKHFL_FLAG",custList.get(position).getCXJYKHFL()).toString());
			} else {
				holder.CXJYKHFL.setText("");
			}
			if (SysCode.getCode("FIN_KHGX_CODE",custList.get(position).getKhgx()) != null) {
				holder.khgx.setText(SysCode.getCode("FIN_KHGX_CODE",custList.get(position).getKhgx()).toString());
			} else {
				holder.khgx.setText("");
			}
			
			holder.createTime.setText(custList.get(position).getCREATETIME());
			// The first 10 characters go to cbri and the rest to tbcp. For example,
			// "ABCDEFGHIJxyz" gives cbri "ABCDEFGHIJ" and tbcp "xyz".
			String signRisk=custList.get(position).getSIGNRISK();
			if(!StringUtil.isNullOrEmpty(signRisk)){
				holder.tbcp.setText(signRisk.substring(10, signRisk.length()));
				holder.cbri.setText(signRisk.substring(0, 10));
			}else{
				holder.tbcp.setText("");
				holder.cbri.setText("");
			}
			holder.scfwsj.setText(custList.get(position).getMOD_DATE());
			holder.sscfwsj.setText(custList.get(position).getSCLXSJ());
			// Opens CustInfoInsertActivity with the row's ACCCUSTNO under the "CustNo" extra;
			// position is final so the listener reads this row.
			holder.custName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CustAllActivity.this,
							CustInfoInsertActivity.class);
					intent.putExtra("CustNo", custList.get(position)
							.getACCCUSTNO());
					startActivity(intent);
				}
			});
			
			// Even positions use thingray and odd positions finadiagnosisbackground, alternating
			// row colours.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Appends the movable half to the list handed to setMovabaleView once per row view.
			// The list is cleared when a new adapter is set.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}

	}
	/**
	 * Shared by both adapters. The customer adapter fills cz through sscfwsj, the detail adapter
	 * fills xh and the fields from bdh on, and each row view keeps its own instance as its tag.
	 */
	static class ViewHolder {
		CheckBox cz;
		TextView xh;
		TextView custName;
		TextView sex;
		TextView mobilePhone;
		TextView phone;
		TextView DWDH;
		TextView KHLY;
		TextView KHFL;
		TextView CXJYKHFL;
		TextView khgx;
		TextView createTime;
		TextView tbcp;
		TextView cbri;
		TextView scfwsj;
		TextView sscfwsj;
		
		/**
		 * Fields from here down are used only by CustinfoScrollListView.
		 */
		TextView bdh;
		TextView bdzt;
		TextView jflx;
		TextView qjsfmq;
		TextView fwzt;
		TextView jfdyr;
		TextView sfsd;
		TextView bdfl;
		TextView ssqy;
		TextView zqy;
		TextView qysx;
	}
	/**
	 * 客户详情滚动列表
	 *
	 */
	class CustinfoScrollListView extends BaseAdapter {

		@Override
		public int getCount() {
			// custInfoList is null after search until the next detail result arrives.
			return custInfoList == null ? 0 : custInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return custInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Without convertView, a row is assembled from custinfo_gd at child 0 and custinfo_hd
			// at child 1.
			LinearLayout layoutView = new LinearLayout(getApplicationContext());
			layoutView.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.custinfo_gd,
						parent, false);
				View HD = getLayoutInflater().inflate(R.layout.custinfo_hd,
						parent, false);
				layoutView.addView(viewFix);
				layoutView.addView(HD);
			} else {
				layoutView = (LinearLayout) convertView;
			}
			ViewHolder holder = (ViewHolder) layoutView.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.xh = (TextView) layoutView.findViewById(R.id.tvXH);
				holder.bdh = (TextView) layoutView.findViewById(R.id.tvBDH);
				holder.bdzt = (TextView) layoutView.findViewById(R.id.tvBDZT);
				holder.jflx = (TextView) layoutView.findViewById(R.id.tvJFLX);
				holder.qjsfmq = (TextView) layoutView.findViewById(R.id.tvSFMQ);
				holder.fwzt=(TextView) layoutView.findViewById(R.id.tvFWZT);
				holder.jfdyr=(TextView) layoutView.findViewById(R.id.tvJFDYR);
				holder.sfsd=(TextView) layoutView.findViewById(R.id.tvSFSD);
				holder.bdfl = (TextView)layoutView.findViewById(R.id.tvBDFL);
				holder.ssqy=(TextView)layoutView.findViewById(R.id.tvSSQY);
				holder.zqy=(TextView)layoutView.findViewById(R.id.tvZQY);
				holder.qysx=(TextView)layoutView.findViewById(R.id.tvQYSX);
				layoutView.setTag(holder);
			}
			holder.xh.setText(position + 1 + "");
			holder.bdh.setText(custInfoList.get(position).getBDH());
			// Coded columns show the code-list text, or blank when the code is not found.
			if (SysCode.getCode("FIN_CONTSTATE_FLAG", custInfoList.get(position).getContState()) != null) {
				holder.bdzt.setText(SysCode
						.getCode("FIN_CONTSTATE_FLAG", custInfoList.get(position).getContState())
						.toString());
			} else {
				holder.bdzt.setText("");
			}
			if (SysCode.getCode("FIN_PAYINTV_FLAG",custInfoList.get(position).getPayintv()) != null) {
				holder.jflx.setText(SysCode.getCode(
						"FIN_PAYINTV_FLAG",custInfoList.get(position).getPayintv()).toString());
			} else {
				holder.jflx.setText("");
			}
			if (SysCode.getCode("FIN_ISPAYEND_FLAG", custInfoList.get(position).getIsPayEnd()) != null) {
				holder.qjsfmq.setText(SysCode.getCode("FIN_ISPAYEND_FLAG",custInfoList.get(position).getIsPayEnd()).toString());
			} else {
				holder.qjsfmq.setText("");
			}
			if (SysCode.getCode("FIN_SERVICESTATE_FLAG", custInfoList.get(position).getServiceState()) != null) {
				holder.fwzt.setText(SysCode.getCode("FIN_SERVICESTATE_FLAG",custInfoList.get(position).getServiceState()).toString());
			} else {
				holder.fwzt.setText("");
			}
			// The pay-to date, area and group area are shown raw, with no code lookup.
			holder.jfdyr.setText(custInfoList.get(position).getPAYTODATE());
			if (SysCode.getCode("FIN_ISLOCK_FLAG", custInfoList.get(position).getIsLock()) != null) {
				holder.sfsd.setText(SysCode.getCode("FIN_ISLOCK_FLAG",custInfoList.get(position).getIsLock()).toString());
			} else {
				holder.sfsd.setText("");
			}
			if (SysCode.getCode("FIN_BDTYPE_FLAG", custInfoList.get(position).getBDTYPE()) != null) {
				holder.bdfl.setText(SysCode.getCode("FIN_BDTYPE_FLAG",custInfoList.get(position).getBDTYPE()).toString());
			} else {
				holder.bdfl.setText("");
			}
			holder.ssqy.setText(custInfoList.get(position).getAgentArea());
			holder.zqy.setText(custInfoList.get(position).getAgentGrpArea());
			if (SysCode.getCode("FIN_AgentAreaFlag_FLAG", custInfoList.get(position).getAgentAreaFlag()) != null) {
				holder.qysx.setText(SysCode.getCode("FIN_AgentAreaFlag_FLAG",custInfoList.get(position).getAgentAreaFlag()).toString());
			} else {
				holder.qysx.setText("");
			}
			if (position % 2 == 0) {
				layoutView.setBackgroundResource(R.color.thingray);
			} else {
				layoutView.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Same as the customer table: each row view's movable half is appended once to
			// mArrayListInfoMovable.
			if (!mArrayListInfoMovable.contains(layoutView.getChildAt(1))) {
				mArrayListInfoMovable.add(layoutView.getChildAt(1));
			}
			return layoutView;
		}

	}
	
	/**
	 * Runs the customer-list query off the UI thread and posts its result to handler with what=1,
	 * only if no newer search has restamped isflag.
	 */
	class MyThread extends Thread{
		/**
		 * Copied at construction, so this thread dismisses its own search's dialog even after
		 * checkCustInfo has replaced dialog.
		 */
		private final ProgressDialog mDialog = dialog;
		@Override
		public void run() {
			// Prepares a Looper for this thread; the result still reaches the UI thread through
			// handler.
			Looper.prepare();
			// Copy of the stamp taken when run begins, compared with isflag after the query
			// returns.
			final String tflag = isflag;
			ReturnResult result;
			try {
				WSUnit info=new WSUnit();
				CustTypeBussiness custType=new CustTypeBussiness();
				// Sends every snapshot taken by search, including sex, khly, khfl and khlx, which
				// the detail query does not use.
				result=custType.getCustList(sex,khly,khfl,sScfwsjStart,sScfwsjEnd,bdzt,jflx,qjsfmq,
						fwzt,bdfl,sJfdyrStart,sJfdyrEnd,sSsqy,sZqy,sQysx,khlx,info);
				// 只发送最近一次查询的结果
				if (isflag.equals(tflag)) {
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
			} catch (Exception ex) {
				// An exception becomes a "-9" result carrying its message, posted under the same
				// newest-search check.
				result = new ReturnResult("-9", ex.getMessage(), null);
				if (isflag.equals(tflag)) {
					handler.obtainMessage(1, result).sendToTarget();
				}
			} finally {
				// Dismisses the dialog that was opened for this search.
				mDialog.dismiss();
			}
		}
	}
}
