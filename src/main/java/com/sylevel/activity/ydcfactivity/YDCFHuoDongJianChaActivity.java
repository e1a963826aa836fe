/*
 * Screen for searching activity-check records, filtered by a date range, by an organization or
 * employee, by three code-list spinners and by a radio group built at run time. The base class's
 * hooks set the layout, bind the widgets, wire the click listeners, fill the spinners and put in
 * the default dates. A search click checks the dates, shows a progress dialog and runs the
 * business query on a worker thread. The result comes back through a Handler message and fills the
 * scrolling table. The fields orgId and empid are changed by getOrg and by reset and read by the
 * worker thread, and firstClickTime is one debounce clock shared by every button.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.OrgDialog;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydcfadapter.HuoDongJianChaAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.yfcfbussiness.glbk.HuoDongJianChaBussiness;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 业管-活动检查
 */
public class YDCFHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces{
	/** 组织机构查询条件 */
	private String orgId = SysEmpuser.getLoginUser().getOrgId();
	/** 选中的机构代码长度 */
	private int spOrgNum = orgId.length();
	/** 选中的机构员工编号 */
	private String orgEmpid = "";
	/** 机构员工编号 */
	private String empid = "";
	private Button orgbt, serchbt, resetbt, startbt, endbt;
	private int mYear, mMonth, mDay;
	/**
	 * Time of the last accepted click on the date, search or organization buttons. The date
	 * pickers wait 1 s and the other two wait 2 s, so an accepted click on any button also blocks
	 * the others for that window.
	 */
	private long firstClickTime;
	private RadioGroup rgpf;
	private Spinner spcustrela, spservefrom, spserveinfo;
	private ScrollListView listview;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private HuoDongJianChaAdapter hdjcadapter;
	public List<HuoDongJianChaBussiness> list = new ArrayList<HuoDongJianChaBussiness>();
	/**
	 * Shown before each query and dismissed by the worker thread's finally block, or by the back
	 * key through onKeyListener.
	 */
	private ProgressDialog myDialog;
	// 查询的起始时间editText
	private EditText etstart;
	// 查询的终止时间editText
	private EditText etend;
	// 组织机构名称显示框
	private EditText etorg;

	@Override
	protected void setViewLayout() {
		setContentView(R.layout.ydcf_gl_huodongjiancha);
	}

	@Override
	protected void findViewById() {
		etstart = (EditText) this.findViewById(R.id.begin_date);
		etend = (EditText) this.findViewById(R.id.end_date);
		etorg = (EditText) findViewById(R.id.jigoufanwei_editText);
		startbt = (Button) this.findViewById(R.id.xuan_begin_date);
		endbt = (Button) this.findViewById(R.id.xuan_end_date);
		orgbt = (Button) this.findViewById(R.id.jigoufanwei_button);
		serchbt = (Button) this.findViewById(R.id.chaxun_button);
		resetbt = (Button) this.findViewById(R.id.chongzhi_button);
		spcustrela = (Spinner) findViewById(R.id.kehuguanxi_spinner);
		spserveinfo = (Spinner) findViewById(R.id.fuwuneirong_spinner);
		spservefrom = (Spinner) findViewById(R.id.fuwunxingshi_spinner);
		rgpf = (RadioGroup) this.findViewById(R.id.rg_sfxypf);
		// Fills the radio group when the views are bound, so its "all" button with id 0 exists
		// before any reset calls rgpf.check(0).
		ServerRadioGroup(rgpf, "FIN_SFPF_CODE");
		listview = (ScrollListView) findViewById(R.id.hdcx_listView);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Thirteen column titles. Each column starts 160 wide and 60 high, and the next lines
		// widen the first three.
		String[] mTitleMovableStr = { "序号", "营业区", "部名称", "员工编号", "员工姓名", "客户姓名",
				"服务内容", "客户关系", "服务形式", "是否需要陪访", "客户情况记录", "服务创建时间",
				"下次联系时间" };
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 160, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(230);
		lstMember.get(2).setWidth(240);
		listview.setMembers(lstMember, 3);
	}

	@Override
	protected void setListener() {
		orgbt.setOnClickListener(this);
		serchbt.setOnClickListener(this);
		resetbt.setOnClickListener(this);
		startbt.setOnClickListener(this);
		endbt.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		setSpinnerAdapter();
		setDateTime();
	}

	// 初始化查询时间
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to get the month number written into
		// the text date.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// 设置起始日期为本月1号
		String ps_startkkrq;
		// c already holds today's values in mYear, mMonth and mDay, so it is reused to get the
		// first day of the month. A run on the 17th gives the 1st of the same month.
		c.set(Calendar.DAY_OF_MONTH, 1);
		ps_startkkrq = sdf.format(c.getTime());
		etstart.setText(ps_startkkrq);
		
		// Builds an unpadded year-month-day string, such as "-3-5" after the year for March 5. It
		// is then parsed and re-formatted so the end date has the same SHORT_DATE_FMT layout as
		// the start date.
		String end_date = (new StringBuilder()).append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();
		// 设置结束日期
		String ps_endkkrq;
		ps_endkkrq = StringUtil.getDateByFormat(
				StringUtil.StringToDate(end_date,
						StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etend.setText(ps_endkkrq);
	}

	/** 设置spinner适配器 */
	private void setSpinnerAdapter() {
		// 服务内容
		List<SysCode> fwnrList = SysCode.getCodes("MGT_SERVERSTEPS_FWNR");
		// Each spinner gets a leading entry with an empty code id and the "all" label, then the
		// codes in list order. If the code list is null or empty, that spinner is given no
		// adapter.
		if (fwnrList != null && fwnrList.size() > 0) {
			List<SysCode> list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.YD_khcx_qb)));
			for (SysCode sysCode : fwnrList) {
				list.add(sysCode);
			}
			// 建立Adapter并且绑定数据源
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 绑定 Adapter到控件
			spserveinfo.setAdapter(adapterPaper);
		}
		// 服务形式
		List<SysCode> fwxsList = SysCode.getCodes("FIN_FWXS_FLAG");
		if (fwxsList != null && fwxsList.size() > 0) {
			List<SysCode> list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.YD_khcx_qb)));
			for (SysCode sysCode : fwxsList) {
				list.add(sysCode);
			}
			// 建立Adapter并且绑定数据源
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 绑定 Adapter到控件
			spservefrom.setAdapter(adapterPaper);
		}
		// 客户关系
		List<SysCode> khgxList = SysCode.getCodes("FIN_KHGX_CODE");
		if (khgxList != null && khgxList.size() > 0) {
			List<SysCode> list = new ArrayList<SysCode>();
			list.add(new SysCode("", Messages.getStringById(R.string.YD_khcx_qb)));
			for (SysCode sysCode : khgxList) {
				list.add(sysCode);
			}
			// 建立Adapter并且绑定数据源
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, list);
			adapterPaper
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 绑定 Adapter到控件
			spcustrela.setAdapter(adapterPaper);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xuan_begin_date:
			selectXCLXSJ(etstart);
			break;
		case R.id.xuan_end_date:
			selectXCLXSJ(etend);
			break;
		case R.id.chongzhi_button:// 重置
			// Reset puts back the month-start and today dates, the login user's organization, no
			// employee, and the first entry of every spinner.
			setDateTime();
			etorg.setText("");
			orgId = SysEmpuser.getLoginUser().getOrgId();
			spOrgNum = orgId.length();
			empid = "";
			spcustrela.setSelection(0);
			spservefrom.setSelection(0);
			spserveinfo.setSelection(0);
			// Id 0 is the "all" button that ServerRadioGroup adds first.
			rgpf.check(0);
			break;
		case R.id.chaxun_button:// 查询
			// The start-before-end check runs before the debounce, so a bad range shows its toast
			// even on a quick second click.
			if(StringUtil.isDateQualified(String.valueOf(etstart.getText()), String.valueOf(etend.getText()))){
				long ltmp = System.currentTimeMillis();
				// Math.abs also lets a click through if the clock has moved back 2 s or more since
				// the last accepted click.
				if(Math.abs(ltmp - firstClickTime) >= 2000L){
					firstClickTime = ltmp;
					if (StringUtil.isDataJudge(etstart.getText().toString(), etend
							.getText().toString())) {
						// Selections are read on the UI thread and captured as finals for the
						// worker thread.
						final SysCode code = (SysCode) spcustrela.getSelectedItem();
						final SysCode code1 = (SysCode) spserveinfo.getSelectedItem();
						final SysCode code2 = (SysCode) spservefrom.getSelectedItem();
						// The dialog cannot be cancelled by touch, but onKeyListener still
						// dismisses it on back.
						myDialog = ProgressDialog.show(this,
								Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						myDialog.setOnKeyListener(onKeyListener);
						new Thread() {
							@Override
							public void run() {
								ReturnResult rr = null;
								try {
									HuoDongJianChaBussiness hdjcbuss = new HuoDongJianChaBussiness();
									// Passes the text dates, the current orgId, the three selected
									// code ids, the tag of the checked radio button and empid.
									// After an employee is picked, orgId is "" and empid carries
									// the filter.
									rr = hdjcbuss
											.DataTable_HuoDongJianCha(etstart
													.getText().toString(), etend.getText()
													.toString(), orgId, code.getCodeId(), code1.getCodeId(),
													code2.getCodeId(),getChildView(rgpf), empid);
								} catch (Exception e) {
									// On an exception rr stays null, and the handler then does
									// nothing.
									e.printStackTrace();
								} finally {
									// Dismissed in finally so the dialog closes whether the query
									// succeeds or throws.
									myDialog.dismiss();
								}
								Message message = new Message();
								message.what = 1;
								message.obj = rr;
								// The result goes to the UI thread as what = 1, the only case the
								// handler reads.
								handler.sendMessage(message);
							}
						}.start();
					}else {
						Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),
								Toast.LENGTH_SHORT).show();
					}
				}
			}else {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.jigoufanwei_button:// 选机构
			// No Math.abs here, unlike the search and date buttons.
			long ltmp = System.currentTimeMillis();
			if (ltmp - firstClickTime >= 2000L) {
				firstClickTime = ltmp;
				// The activity is passed both as the context and as the OrgInterfaces callback
				// that receives getOrg.
				new OrgDialog(this, this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getOrg(String orgname, String orgnum, String org_emp) {
		// A null name only puts back the login user's organization. The text field and empid stay
		// as they were.
		if (orgname == null) {
			orgId = SysEmpuser.getLoginUser().getOrgId();
		} else {
			etorg.setText(orgname);
			if (orgnum != null) {
				// "org" switches to an organization filter and drops any employee. "emp" stores
				// the employee and blanks orgId. Any other value only changes the displayed name.
				if ("org".equals(org_emp)) {
					orgId = orgnum;
					spOrgNum = orgId.length();
					empid = "";
				} else if ("emp".equals(org_emp)) {
					empid = orgnum;
					orgEmpid = orgnum;
					orgId = "";
				}
			}
		}
	}

	/** 动态生成单选按钮 */
	private void ServerRadioGroup(RadioGroup rg, String syscode) {
		// The "all" button has an empty tag and id 0. Codes get ids 1..n while j indexes the list
		// one behind i, so two codes give the ids 0, 1 and 2.
		rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		List<SysCode> list = SysCode.getCodes(syscode);
		for (int i = 1, j = 0; i <= list
				.size(); i++, j++) {
			rg.addView(generateRadioButton(list.get(j).getCodeDesc(), list
					.get(j).getCodeId(), i));
		}

		// Starts with "all" selected, so an untouched group sends an empty tag.
		rg.check(0);
	}

	/**
	 * 动态生成RadioButton选项
	 * 
	 * @param sCodeDescc
	 * @param sCodeId
	 * @param iId
	 * @return
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		// On SDK 16 or lower the left padding is set to 20 by hand. Newer versions keep their own
		// left padding, and both get 15 on the right.
		if (getAndroidSDKVersion() <= 16) {
			rbtn.setPadding(20, 0, 15, 0);
		} else {
			rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
		}
		return rbtn;
	}

	/**
	 * 获取当前android版本号
	 * 
	 * @return int
	 */
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Build.VERSION.SDK is a string. If it fails to parse, 0 is returned, which takes the
			// ≤16 padding branch.
			version = Integer.valueOf(Build.VERSION.SDK);
			Log.e("ok", version + "");
		} catch (NumberFormatException e) {
			Log.e("", e.toString());
		}
		return version;
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Null comes from a query that threw, and nothing is shown.
				if (result == null) {
					break;
				}
				// Codes "-9" and "-1" show the server's message, "-2" shows a fixed local string
				// and "0" is success. Any other code does nothing.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(YDCFHuoDongJianChaActivity.this, result.getResultMessage(),
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(YDCFHuoDongJianChaActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(YDCFHuoDongJianChaActivity.this, result.getResultMessage(),
							Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// Clears the list the current adapter still holds before the reference is
					// swapped for the new result.
					if (list != null) {
						list.clear();
					}
					listview.initMovableHead();
					// With success but no result object, the method returns after the head is
					// reset and the old list is cleared, and no new adapter is set.
					if (result.getResultObject() != null) {
						list = (ArrayList<HuoDongJianChaBussiness>) result
						.getResultObject();
						if(list.size()==0){
							Toast.makeText(YDCFHuoDongJianChaActivity.this, Messages.getStringById(R.string.xushou_zanwushuju), 1000).show();
						}
					}else{
						return;
					}
					// A new adapter is built for each successful query, and its movable views are
					// handed to the table for the sideways-scrolling columns.
					hdjcadapter = new HuoDongJianChaAdapter(list, YDCFHuoDongJianChaActivity.this);
					listview.setScrollListViewAdapter(hdjcadapter);
					listview.setMovabaleView(hdjcadapter.mArrayListMovable);
					
					listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// The clicked row's background depends on whether its position is even
							// or odd.
							if(position % 2 == 0){
								arg1.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
							}else {
								arg1.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
							}
						}
					});
					
				}
				break;
			}
		}
	};

	// 操作时间选择
	private void selectXCLXSJ(final EditText et) {
		long ltmp = System.currentTimeMillis();
		// Date pickers use a 1 s window instead of the 2 s used by the search and organization
		// buttons.
		if (Math.abs(ltmp - firstClickTime) >= 1000L) {
			firstClickTime = ltmp;
			// The picker opens on the field's current text. A date that does not match
			// SHORT_DATE_FMT is ignored and the field keeps its old value.
			new DateWidget(this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						et.setText(Curdate);
					}
				}
			}, et.getText().toString()).show();
		}
	}

	// 遍历RadioGroup获取选中RadioButton tag
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked RadioButton as a string, or "" when none is
		// checked. The "all" button's tag is "", so it gives the same result.
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}

	// 点击任一地方隐藏软键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the keyboard for any touch that reaches the activity, as long as some view has
		// focus.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	public void dismissDialog() {
		// Skips the dismiss when the activity is finishing or no dialog is showing.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as unhandled without going through super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on the back key-down event. Returning false lets the dialog's own key
			// handling go on.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
}
