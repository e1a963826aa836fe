/*
 * Runs a customer search screen: processLogic builds radio groups and spinners from code lists,
 * Search copies the chosen filters into the *SC fields and starts a MyThread, and that thread
 * posts its ReturnResult to handler as what=1, which rebuilds the adapter over customerList. A row
 * click stores the chosen customer in cse, which the clue, delete and CWZD actions all read. The
 * CWZD path runs getZDData on a worker thread and posts what=2; handler then compares the
 * installed external diagnosis app with the download info and either launches it or offers an
 * update through SysUpdate. The isflag token is shared by Search, MyThread and the progress
 * dialog's back-key listener, and a query result is posted only while the token still matches the
 * one the thread read at start.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.CustomerSearchAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.sys.SysUpdate;
import com.sylevel.bussiness.yfcfbussiness.cxbk.BDSearchBussiness;
import com.sylevel.dao.entity.gyentity.customer.DownloadNciEntity;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ETransCode;
import com.sylevel.util.FlexForm;
import com.sylevel.util.FlexFormGroup;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.SystemConfig;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * @function 客户查询
 *
 */
public class CustomerSearchActivity extends BaseActivity{
	private EditText etBDZZRQStart, etBDZZRQEnd,
			etSCFWSJStart, etSCFWSJEnd,etBDZXZ;
	private Button btnBDZZRQStart, btnBDZZRQEnd,
			btnSCFWSJStart, btnSCFWSJEnd,btnCWZD,btnXSXSSC,btnQDel;
	private Spinner spHY, spAHLX, spJTNSR;
	private RadioGroup rgSex, rgKHLY, rgCustType, rgJFLX, rgBDZT;
	private ProgressDialog dialog;
	private Button btnSearch,btnReset, btnXinJian;
	/**
	 * Shared by all four date pickers, so opening any one of them blocks the other three for 1000
	 * ms as well.
	 */
	private long firstClickTime;
	private CheckBox cbone_custmer;
	/**
	 * 查询条件参数
	 */
	private String custSexSC = "",custKhlySC = "",custTypeSC = "",jflxSC = "",
			bdztSC = "",hySC = "", ahlxSC = "",jtnsrSC = "";
	/**
	 * Together with the fields above, these are written on the UI thread by Search before MyThread
	 * starts, and the thread reads them when it calls getCustomer.
	 */
	private String bdzzrqStartSC = "", bdzzrqEndSC = "",scfwsjStartSC = "",
			scfwsjEndSC = "",bdzxzSC = "";
	// 是否勾中一单客户
	private String isone_custmer ="";

	private MyThread mythread; //自定义子线程

	/**
	 * Token in the form "yyyy-MM-dd HH:mm:ss_<uuid>" set by each Search; replacing it makes a
	 * running MyThread drop its result.
	 */
	private String isflag;
	/**
	 * Row index in the list view equals the index in this list; the item click listener uses its
	 * position argument directly as an index here.
	 */
	private List<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();
	private CustomerSearchAdapter adapter;
	private List<DownloadNciEntity> downloadLists = new ArrayList<DownloadNciEntity>();

	/**
	 * Holds the address taken from the last entry of downloadLists, which is also copied to
	 * SystemConfig.CONN_URL.
	 */
	private String URL;

	/**
	 * Currently selected customer; set to null after a search, after re-clicking the selected row,
	 * after a delete and after a 202 result from the info screen.
	 */
	private CustomerSearchEntity cse;

	private ScrollListView ScrollListView;
	private RelativeLayout rlCheck;
	private FlexForm ffCheckTJ;

	private ArrayAdapter<String> workTradeAdapter;
	/**
	 * Industry key/value pairs; lstKv1 holds the same values with an "all" label prepended, so
	 * spinner position i matches lstKv entry i-1, and Search maps the shown text back to a key
	 * with getKeyByValue.
	 */
	private List<KeyValuePair<String, String>> lstKv = null;
	private List<String> lstKv1 = new ArrayList<String>();

	private ArrayAdapter<SysCode> hahaoleixingAdapter = null;
	private ArrayAdapter<SysCode> jtnsrAdapter = null;

	/**
	 * Evaluated once when the activity object is created; when false, findViewById hides
	 * btnXSXSSC.
	 */
	private boolean newIndexBtnIsAble = SysEmpuser.HasRight("GY_XJXS");

	@Override
	public void onClick(View arg0) {
		// Every button on the screen routes through this switch; setListener registers this
		// activity as the listener for each one.
		switch (arg0.getId()){
		case R.id.btnKHsearch://查询
			// 查询数据
			Search();
			// Search only starts a background thread, so the selection is cleared at once, before
			// the new list arrives, because the old row indexes will not match it.
			initCustObject();
			break;
		case R.id.btnKHReset://重置	
			// 重置查询条件
			reset();
			break;
		case R.id.btnCustomerSave://信息采集
			// 新增客户
			xinjian();
			break;
		case R.id.btnCWZD://财务诊断
			toCWZD();
			break;
		case R.id.btnADDYXXS://新增营销线索
			// The check uses CustNo, but the clue screen receives CrmCustNo and CustFlag.
			if(cse!=null&&cse.getCustNo()!=null&&!"".equals(cse.getCustNo().trim())){
				Intent intent=new Intent(context, ClueDetailsActivity.class);
				intent.putExtra("custno", cse.getCrmCustNo());
				intent.putExtra("custType", cse.getCustFlag());
				startActivity(intent);
			}else{
				Toast.makeText(this, "请选择客户",Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnQDel://删除
			// Deletion is offered only when CustFlag is "0" and CustNo is non-empty; every other
			// case, including no selection, shows the toast.
			if(cse!=null&&"0".equals(cse.getCustFlag())&&!StringUtil.isNullOrEmpty(cse.getCustNo())){
				delQZtCust();
			}else{
				Toast.makeText(this, "已成交客户不能删除",Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnkhcxBdzzrqStart://保单终止日期开始
			bdzzrqStart();
			break;
		case R.id.btnkhcxBdzzrqEnd://保单终止日期终止
			bdzzrqEnd();
			break;
		case R.id.btnkhcxScfwsjStart://上次联系时间开始
			scfwsjStart();
			break;
		case R.id.btnkhcxScfwsjEnd://上次联系时间终止
			scfwsjEnd();
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.customersearch_ydcf);
	}

	@Override
	protected void findViewById() {
		this.rgSex = (RadioGroup) findViewById(R.id.rgkhcxSex);
		this.rgKHLY = (RadioGroup) findViewById(R.id.rgkhcxKHLY);
		this.rgCustType = (RadioGroup) findViewById(R.id.rgCustType);
		this.rgJFLX = (RadioGroup) findViewById(R.id.rgkhcxJflx);
		this.rgBDZT = (RadioGroup) findViewById(R.id.rgkhcxBdzt);
		this.spHY = (Spinner) findViewById(R.id.khcx_spinner_hangye);
		this.spAHLX = (Spinner) findViewById(R.id.khcx_spinner_ahlx);
		this.spJTNSR = (Spinner) findViewById(R.id.khcx_spinner_jtnsr);

		this.etBDZZRQStart = (EditText) findViewById(R.id.etkhcxBdzzrqStart);
		this.btnBDZZRQStart = (Button) findViewById(R.id.btnkhcxBdzzrqStart);
		this.etBDZZRQEnd = (EditText) findViewById(R.id.etkhcxBdzzrqEnd);
		this.btnBDZZRQEnd = (Button) findViewById(R.id.btnkhcxBdzzrqEnd);
		this.etSCFWSJStart = (EditText) findViewById(R.id.etkhcxScfwsjStart);
		this.btnSCFWSJStart = (Button) findViewById(R.id.btnkhcxScfwsjStart);
		this.etSCFWSJEnd = (EditText) findViewById(R.id.etkhcxScfwsjEnd);
		this.btnSCFWSJEnd = (Button) findViewById(R.id.btnkhcxScfwsjEnd);

		this.cbone_custmer = (CheckBox) findViewById(R.id.cbone_custmer);

		this.btnSearch = (Button) findViewById(R.id.btnKHsearch);
		this.etBDZXZ = (EditText) findViewById(R.id.etkhcxBdzxz);
		this.btnReset = (Button) findViewById(R.id.btnKHReset);
		this.btnXinJian = (Button) findViewById(R.id.btnCustomerSave);
		this.btnCWZD=(Button) findViewById(R.id.btnCWZD);
		this.btnXSXSSC=(Button) findViewById(R.id.btnADDYXXS);
		this.btnQDel=(Button) findViewById(R.id.btnQDel);
		this.ScrollListView = (ScrollListView) findViewById(R.id.KHCXScrollListView);

		this.ffCheckTJ = (FlexForm) findViewById(R.id.flexfromCheck_yd);
		this.rlCheck = (RelativeLayout) findViewById(R.id.relativeLayout2);
		// The filter form shows or hides rlCheck, and the group is created with true and holds
		// this single form.
		this.ffCheckTJ.setOpenOrClose(rlCheck);
		FlexFormGroup group = new FlexFormGroup(true);
		group.addFlexForm(ffCheckTJ);

		//根据是否有新建线索的权限 来决定按钮是否显示
		if(!newIndexBtnIsAble)btnXSXSSC.setVisibility(View.GONE);
		
		// Twelve column headers, each 160 wide and 40 high by default; columns 0 and 1 are
		// narrowed to 50, and columns 9 to 11 ("创建时间", "最后修改时间", "上次服务时间") are widened to 200.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = { "", "序号", "客户姓名", "性别", "手机", "单位电话","家庭电话",
				"客户来源", "一单客户","创建时间","最后修改时间","上次服务时间"};
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		//默认长度
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(50);
		lstMember.get(9).setWidth(200);
		lstMember.get(10).setWidth(200);
		lstMember.get(11).setWidth(200);
		
		ScrollListView.setMembers(lstMember, 3);
	}

	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnXinJian.setOnClickListener(this);
		btnCWZD.setOnClickListener(this);
		btnXSXSSC.setOnClickListener(this);
		btnQDel.setOnClickListener(this);
		btnBDZZRQStart.setOnClickListener(this);
		btnBDZZRQEnd.setOnClickListener(this);
		btnSCFWSJStart.setOnClickListener(this);
		btnSCFWSJEnd.setOnClickListener(this);

		// 选择一单客户时候，其余查询条件全部变灰
		rgCustType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
				// 当前点中都为禁用状态
				if ("0".equals(radioButton.getTag())) {
					enabledRadioGroup(rgJFLX, false);
					// check(0) selects the "all" button, because addView gives that button id 0
					// when isAll is true.
					rgJFLX.check(0);
					enabledRadioGroup(rgBDZT, false);
					rgBDZT.check(0);

					btnBDZZRQEnd.setEnabled(false);
					etBDZZRQEnd.setText("");
					btnBDZZRQStart.setEnabled(false);
					etBDZZRQStart.setText("");
					etBDZXZ.setEnabled(false);
					etBDZXZ.setText("");

					// The checkbox is unticked and made unclickable rather than disabled, so it
					// keeps its normal look while it ignores taps.
					cbone_custmer.setChecked(false);
					cbone_custmer.setClickable(false);
					// 非当前点中都为可用状态
				} else {
					enabledRadioGroup(rgJFLX, true);
					enabledRadioGroup(rgBDZT, true);
					btnBDZZRQEnd.setEnabled(true);
					btnBDZZRQStart.setEnabled(true);
					etBDZXZ.setEnabled(true);

					cbone_custmer.setClickable(true);
				}
			}
		});
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void processLogic() {

		ffCheckTJ.setName("查询条件");

		// 性别
		List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgSex, sexList, true);
		}

		// 客户来源
		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
		if (khlyList != null) {
			List<SysCode> khlyList1 = new ArrayList<SysCode>();
			for (SysCode sysCode : khlyList) {
				// Codes with id "-1" or "" are dropped, so the "all" button that addView adds is
				// the only one in this group with an empty tag.
				if ("-1".equals(sysCode.CodeId) || "".equals(sysCode.CodeId)) {

				} else {
					khlyList1.add(sysCode);
				}
			}
			addView(rgKHLY, khlyList1, true);
		} else {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}

		// 客户类型 1:XX工作站,0:一单客户
		List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		if (khlxList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			// With isAll false, button ids start at 0 in list order, so check(1) selects the
			// second code in the list.
			addView(rgCustType, khlxList, false);
			rgCustType.check(1);// 默认选择中XX工作站
		}

		// 缴费类型
		List<SysCode> jflxList = SysCode.getCodes("FIN_PAYINTV_FLAG");
		if (jflxList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgJFLX, jflxList, true);
		}

		// 保单状态
		List<SysCode> bdztList = SysCode.getCodes("FIN_CONTSTATE_FLAG");
		if (bdztList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgBDZT, bdztList, true);
		}

		// 行业
		lstKv = SrxUtil.getAllIndustry();
		// Position 0 of the spinner is the "all" label; it has no entry in lstKv, so getKeyByValue
		// turns it into "".
		lstKv1.add(getString(R.string.YD_khcx_qb));
		for (int i = 0; i < lstKv.size(); i++) {
			KeyValuePair<String, String> kvp = lstKv.get(i);
			lstKv1.add(kvp.getValue());
		}
		workTradeAdapter = new ArrayAdapter<String>(this,R.layout.myspinner, lstKv1);
		workTradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spHY.setAdapter(workTradeAdapter);

		// 爱好类型
		List<SysCode> AHLXlist = SysCode.getCodes("ARCHIVESCUSTINFODL");
		List<SysCode> ahList = new ArrayList<SysCode>();
		// The prepended SysCode has CodeId "", so leaving this spinner on "all" sends an empty
		// filter; the adapter displays each item through SysCode.toString().
		ahList.add(0, new SysCode("", getString(R.string.YD_khcx_qb)));
		for (SysCode s : AHLXlist) {
			ahList.add(s);
		}
		hahaoleixingAdapter = new ArrayAdapter<SysCode>(this,android.R.layout.simple_spinner_item, ahList);
		hahaoleixingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spAHLX.setAdapter(hahaoleixingAdapter);

		// 家庭收入
		List<SysCode> JTNSRList = SysCode.getCodes("FIN_JTSR_CODE");
		List<SysCode> nsrList = new ArrayList<SysCode>();
		nsrList.add(0, new SysCode("", getString(R.string.YD_khcx_qb)));
		for (SysCode s : JTNSRList) {
			nsrList.add(s);
		}
		jtnsrAdapter = new ArrayAdapter<SysCode>(this,android.R.layout.simple_spinner_item, nsrList);
		jtnsrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spJTNSR.setAdapter(jtnsrAdapter);

		//listview点击事件
		ScrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				//是否点选的是当前已选中的客户
				String sFlag = "";
				// The comparison is against Acccustno because cse's CustNo is filled from the
				// row's Acccustno below.
				if(cse != null && cse.getCustNo().equals(customerList.get(arg2).getAcccustno())){
					sFlag = "1";
				}else{
					sFlag = "0";
				}
				if(cse == null || StringUtil.isNullOrEmpty(cse.getCustNo())|| "0".equals(sFlag)){
					cse = new CustomerSearchEntity();
					cse.setCustName(customerList.get(arg2).getCustName());
					cse.setSex(customerList.get(arg2).getSex());
					cse.setCustNo(customerList.get(arg2).getAcccustno());
					cse.setMobile(customerList.get(arg2).getMobile());
					cse.setDWDH(customerList.get(arg2).getDWDH());
					cse.setJTDH(customerList.get(arg2).getJTDH());
					cse.setKHLY(customerList.get(arg2).getKHLY());
					cse.setCreateTime(customerList.get(arg2).getCreateTime());
					cse.setModUserId(customerList.get(arg2).getMod_date());
					
					cse.setCustFlag(customerList.get(arg2).getsIscmbcCustoMer());
					cse.setPaperType(customerList.get(arg2).getPaperType());
					cse.setPaperNo(customerList.get(arg2).getPaperNo());
					cse.setCrmCustNo(customerList.get(arg2).getCrmCustNo());
					cse.setLastServiceDate(customerList.get(arg2).getLastServiceDate());
					cse.setsIcon(customerList.get(arg2).getsIcon());
				}
				//把前面选中的项置为不选中（单选）
				int selectedIndex = -1;
				for(int i = 0; i < customerList.size(); i++){
					if(CustomerSearchAdapter.getIsSelected().get(i)){
						selectedIndex = i;
						break;
					}
				}
				if(selectedIndex >= 0){
					CustomerSearchAdapter.getIsSelected().put(selectedIndex,false);
					if("1".equals(sFlag)){
						initCustObject();
					}
					adapter.notifyDataSetChanged();
				}
				CustomerSearchAdapter.ViewHolder holder = (CustomerSearchAdapter.ViewHolder) arg1.getTag();
				holder.xz.toggle();// 改变CheckBox的状态
				CustomerSearchAdapter.getIsSelected().put(arg2,holder.xz.isChecked()); // 将CheckBox的选中状况记录下来
			}
		});
	}

	/**
	 * <p>
	 * 自己封装的方法，动态添加RadioButton
	 * </p>
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		// With isAll, the "all" button gets tag "" and id 0, and codes get ids 1..n; without it,
		// codes get ids 0..n-1. Example: three codes with isAll give ids 0,1,2,3, and check(0)
		// picks "all". A null list adds only the "all" button and leaves it unchecked.
		if (isAll)
			rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		// 动态生成RadioButton
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll ? i + 1: i));
			}
			if (isAll) {
				rg.check(0);// 默认选择全部
			}
		}
	}

	/**
	 * <p>
	 * 自己封装的方法，生成RadioButton
	 * </p>
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,int iId) {
		// The tag carries the CodeId that getChildView reads back, and the id is the position that
		// the check(0) and check(1) calls elsewhere depend on.
		RadioButton rbtn = new RadioButton(this);

		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}

	/**
	 * <p>
	 * 自己封装的方法，获取RadioButton的选中值
	 * </p>
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked RadioButton as a string, or "" when none is
		// checked; a null tag would come back as the text "null" through the string concatenation.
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

	/**
	 * <p>
	 * 自己封装的方法，点选一单客户后，其它查询条件变灰
	 * </p>
	 */
	private void enabledRadioGroup(RadioGroup rg, boolean flag) {
		// Casts every child to RadioButton, so the group must hold only buttons added by addView.
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			RadioButton radioBtn = (RadioButton) rg.getChildAt(i);
			radioBtn.setEnabled(flag);
		}
	}

	/**
	 * 重置
	 */
	private void reset() {
		// These checks rely on the position ids from addView; checking rgCustType fires the
		// listener in setListener, which sets the enabled state of the policy filters from that
		// button's tag.
		rgSex.check(0);
		rgKHLY.check(0);
		rgCustType.check(1);

		rgJFLX.check(0);
		rgBDZT.check(0);

		spHY.setSelection(0);
		spAHLX.setSelection(0);
		spJTNSR.setSelection(0);

		etBDZZRQStart.setText("");
		etBDZZRQEnd.setText("");
		etSCFWSJStart.setText("");
		etSCFWSJEnd.setText("");
		etBDZXZ.setText("");
		cbone_custmer.setChecked(false);
	}

	/**
	 * 信息采集
	 */
	private void xinjian() {
		// Request code 100 is matched in onActivityResult, where result 202 triggers a new search.
		Intent intent = new Intent(this, CustomerInfoActivity.class);
		startActivityForResult(intent, 100);
	}

	/**
	 * 查询数据
	 */
	private void Search() {

		// 获取需要传递的数据
		custSexSC = getChildView(rgSex);
		custKhlySC = getChildView(rgKHLY);
		custTypeSC = getChildView(rgCustType);
		jflxSC = getChildView(rgJFLX);
		bdztSC = getChildView(rgBDZT);

		//getKeyByValue行业字典
		hySC = getKeyByValue(spHY.getSelectedItem().toString().trim(),lstKv);
		//爱好类型、家庭收入
		ahlxSC = ((SysCode) spAHLX.getSelectedItem()).CodeId.toString();
		jtnsrSC = ((SysCode) spJTNSR.getSelectedItem()).CodeId.toString();

		// Each text filter becomes its trimmed text, or "" when blank, so a value left over from
		// an earlier search is always overwritten.
		if (!StringUtil.isNullOrEmpty(etBDZZRQStart.getText().toString().trim())) {
			bdzzrqStartSC = etBDZZRQStart.getText().toString().trim();
		} else {
			bdzzrqStartSC = "";
		}

		if (!StringUtil.isNullOrEmpty(etBDZZRQEnd.getText().toString().trim())) {
			bdzzrqEndSC = etBDZZRQEnd.getText().toString().trim();
		} else {
			bdzzrqEndSC = "";
		}

		if (!StringUtil.isNullOrEmpty(etSCFWSJStart.getText().toString().trim())) {
			scfwsjStartSC = etSCFWSJStart.getText().toString().trim();
		} else {
			scfwsjStartSC = "";
		}

		if (!StringUtil.isNullOrEmpty(etSCFWSJEnd.getText().toString().trim())) {
			scfwsjEndSC = etSCFWSJEnd.getText().toString().trim();
		} else {
			scfwsjEndSC = "";
		}
		if (!StringUtil.isNullOrEmpty(etBDZXZ.getText().toString().trim())) {
			bdzxzSC = etBDZXZ.getText().toString().trim();
		} else {
			bdzxzSC = "";
		}

		//1表示是
		isone_custmer = cbone_custmer.isChecked() ? "1" : "";

		// A date range is passed to StringUtil.isDateQualified only when both ends are filled;
		// empty or one-sided ranges pass. A failed check shows a toast and starts no thread.
		if(StringUtil.isNullOrEmpty(bdzzrqStartSC) || StringUtil.isNullOrEmpty(bdzzrqEndSC)
				|| StringUtil.isDateQualified(bdzzrqStartSC,bdzzrqEndSC)){
			if(StringUtil.isNullOrEmpty(scfwsjStartSC) || StringUtil.isNullOrEmpty(scfwsjEndSC)
					|| StringUtil.isDateQualified(scfwsjStartSC,scfwsjEndSC)){
				// 关闭查询条件页面
				ffCheckTJ.toggle();
				// The dialog cannot be cancelled by touch or the usual back handling;
				// onKeyListener handles the back key and invalidates the running query.
				dialog = new ProgressDialog(this);
				dialog.setTitle(R.string.Finadiagnosis_Education_TS);
				dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.onStart();
				dialog.show();
				dialog.setOnKeyListener(onKeyListener);
				//设置时间戳，只处理最近一次查询的结果
				Date dt = new Date();
				SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				isflag = simp.format(dt) + "_" + UUID.randomUUID();
				// MyThread copies the dialog in its field initializer, so each thread dismisses
				// the dialog it was started with, not a later one.
				mythread = new MyThread();
				mythread.start();
			}else{
				Toast.makeText(this,"上次联系时间的开始日期不能大于结束日期",Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(this,"保单终止日期的开始日期不能大于结束日期",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 保单终止日期开始
	 */
	private void bdzzrqStart(){
		// Ignores taps within 1000 ms of the last accepted picker tap; Math.abs also lets a tap
		// through if the clock moved backwards. Example: a tap at 5000 ms is accepted, and one at
		// 5600 ms is ignored.
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			firstClickTime = ltmp;
			DateInterface dateInterface = new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					// Only text in StringUtil.SHORT_DATE_FMT is written back; any other value
					// leaves the field unchanged.
					if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT))
						etBDZZRQStart.setText(Curdate);
				}
			};

			// The widget receives the field's current text as its starting value.
			DateWidget dateWidget = new DateWidget(this,dateInterface, etBDZZRQStart.getText().toString());
			dateWidget.show();
		}
	}

	/**
	 * 保单终止日期终止
	 */
	private void bdzzrqEnd(){
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			firstClickTime = ltmp;
			DateInterface dateInterface = new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT))
						etBDZZRQEnd.setText(Curdate);
				}
			};

			DateWidget dateWidget = new DateWidget(this,dateInterface, etBDZZRQEnd.getText().toString());
			dateWidget.show();
		}
	}

	/**
	 * 上次联系时间开始
	 */
	private void scfwsjStart(){
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			firstClickTime = ltmp;
			DateInterface dateInterface = new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT))
						etSCFWSJStart.setText(Curdate);
				}
			};

			DateWidget dateWidget = new DateWidget(this,dateInterface, etSCFWSJStart.getText().toString());
			dateWidget.show();
		}
	}

	/**
	 * 上次联系时间结束
	 */
	private void scfwsjEnd(){
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			firstClickTime = ltmp;
			DateInterface dateInterface = new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT))
						etSCFWSJEnd.setText(Curdate);
				}
			};

			DateWidget dateWidget = new DateWidget(this,dateInterface, etSCFWSJEnd.getText().toString());
			dateWidget.show();
		}
	}

	/**
	 * 下载更新诊断书
	 */
	private void showDownloadDialog() {
		// SysUpdate reports through the same handler, with CONN_WAY choosing the connection mode.
		SysUpdate update = new SysUpdate(SystemConfig.CONN_WAY,CustomerSearchActivity.this, handler);
		update.runUpdate("gy");

	}

	/**
	 * 进行【CW自动化评估】
	 */
	private void toCWZD() {
		// Requires a selected customer with both a number and a name, because the launch path
		// reads cse fields.
		if (cse == null|| StringUtil.isNullOrEmpty(cse.getCustNo())
				|| StringUtil.isNullOrEmpty(cse.getCustName())) {
			Toast.makeText(this, "请选择客户", Toast.LENGTH_LONG).show();
		} else {
			getZDData();
		}
	}

	/**
	 * 处理客户查询结果及诊断书信息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult rt = (ReturnResult) msg.obj;
				// "-9" is the code MyThread uses for exceptions, so those show the exception
				// message.
				if ("-1".equals(rt.ResultCode) || "-9".equals(rt.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this, rt.ResultMessage,Toast.LENGTH_LONG).show();
				} else if ("-2".equals(rt.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if ("0".equals(rt.ResultCode)) {
					// The old list is cleared and then replaced by the result object, and a new
					// adapter is bound each time, so row indexes start over with every search.
					if(customerList != null){
						customerList.clear();
					}
					if(rt.getResultObject() != null){
						customerList = (ArrayList<CustomerSearchEntity>) rt.getResultObject();
						adapter = new CustomerSearchAdapter(CustomerSearchActivity.this, customerList);
						ScrollListView.setScrollListViewAdapter(adapter);
						ScrollListView.setMovabaleView(adapter.mArrayListMovable);
						ScrollListView.initMovableHead();
						// 查询成功没有数据的操作
						if (customerList == null || customerList.size() == 0) {
							Toast.makeText(CustomerSearchActivity.this,R.string.AllCustomer_SJKMYSJ, 1000).show();
						}
					}
				}
				break;
			default:
				break;
			}
			switch (msg.what) {
			case 2:
				// The "-1" and "-2" branches break out before the installed-app check; every other
				// code reaches it.
				ReturnResult rt2 = (ReturnResult) msg.obj;
				if ("-1".equals(rt2.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this, rt2.ResultMessage,Toast.LENGTH_LONG).show();
					break;
				} else if ("-2".equals(rt2.ResultCode)) {
					Toast.makeText(CustomerSearchActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
					break;
				} else if ("0".equals(rt2.ResultCode)) {
					if(downloadLists != null){
						downloadLists.clear();
					}
					if(rt2.getResultObject() != null){
						downloadLists = (ArrayList<DownloadNciEntity>) rt2.getResultObject();
						// Each entry overwrites URL, so the last entry's address wins; CONN_WAY
						// "1" picks getNwxzdz and any other value picks getWwxzdz.
						for (DownloadNciEntity downloadList : downloadLists) {
							String connWay = SystemConfig.CONN_WAY;
							if("1".equals(connWay)){
								URL = downloadList.getNwxzdz();
							}else{
								URL = downloadList.getWwxzdz();
							}
							SystemConfig.CONN_URL = URL;
						}
					}
				}

				// z is true only when the package is installed and its signature matches this
				// app's own.
				String pkgName = "com.srxsam";
				boolean z = checkApkExist(getApplicationContext(), pkgName)
						&& getPackageManager().checkSignatures(getPackageName(), pkgName) == PackageManager.SIGNATURE_MATCH;

				// Installed but with no download info gives a network toast. Installed and
				// matching versions launch the app; a version mismatch or a missing app leads to
				// the download dialog.
				if(z && (downloadLists == null || downloadLists.isEmpty())){
					Toast.makeText(CustomerSearchActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if(z){
					//获得本地版本号
					int currVersionCode = getInstallAPKInfo(getApplicationContext(),pkgName).intValue();
					//获取网络版本号
					int netVersionCode = Integer.parseInt(downloadLists.get(0).getVersionNumber());
					if(currVersionCode == netVersionCode){
						try {
							//打开诊断书应用的登录界面
							ComponentName toActivity  = new ComponentName("com.srxsam",  "com.srxsam.activity.LoginActivity");  
							Intent intent = new Intent();  
							intent.putExtra("empid", SysEmpuser.getLoginUser().getEmpId());
							intent.putExtra("pwd", SysEmpuser.getLoginUser().getPassWord());
							intent.putExtra("IsGY","gy");
							//传递客户信息
							Bundle b = new Bundle();
							b.putString("custName", cse.getCustName());
							b.putString("Sex", cse.getSex());
							b.putString("mobile", cse.getMobile());
							b.putString("dwdh", cse.getDWDH());
							b.putString("jtdh", cse.getJTDH());
							b.putString("khly", cse.getKHLY());
							b.putString("cjsj", cse.getCreateTime());
							b.putString("uid", cse.getModUserId());
							b.putString("paperType", cse.getPaperType());
							b.putString("paperNo", cse.getPaperNo());
							intent.putExtra("CustInfo", b);
							intent.setComponent(toActivity);  
							intent.setAction(Intent.ACTION_VIEW);  
							startActivity(intent);
						} catch (Exception e) {
								if(z){
									//获得本地版本号
									int currVersionCode1 = getInstallAPKInfo(getApplicationContext(),pkgName);
									//获取网络版本号
									int netVersionCode1 = Integer.parseInt(SysEmpuser.getLoginUser().getServerSoftVersionNum());
									if(currVersionCode1 == netVersionCode1){
										Toast.makeText(CustomerSearchActivity.this, "财务诊断书启动失败", Toast.LENGTH_LONG).show();
									}else{
										showNormalDia("当前诊断书不是最新版本，请更新！");
									}
								}else{
									showNormalDia("不存在财务诊断书系统，是否需要下载？");
								}
						}
					}else{
						showNormalDia("当前诊断书不是最新版本，请更新！");
					}
				}else{
						showNormalDia("不存在财务诊断书系统，是否需要下载？");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 判断APP是否存在
	 */
    public boolean checkApkExist(Context context, String packageName) 
    {  
        // Returns false for a null or empty name, or when the package manager reports the package
        // as not found.
        boolean z = false;  
        if (packageName != null && !"".equals(packageName))  
        {
            try 
            {  
                ApplicationInfo info = getPackageManager().getApplicationInfo(packageName, 
                                0);  
                if (info != null)
                { 
                    z = true; 
                } 
            } 
            catch (PackageManager.NameNotFoundException e)
            { 
             
            } 
        }
        return z; 
    } 
    
    /**通过包名，获取安装APP的VersionCode*/
	private Integer getInstallAPKInfo(Context ctx,String pak){
		// Returns null when the package is not found; callers unbox the result, so they must first
		// confirm the app exists.
		Integer versionCode = null;
		// 获取packagemanager的实例  
		PackageManager packageManager = ctx.getPackageManager();
		try {  
		        //这里的getPackageInfo方法的第一个参数是包名，第二个参数是用来控制显示一些额外信息的。  
			 PackageInfo pakinfo = packageManager.getPackageInfo(pak, PackageManager.GET_ACTIVITIES);
	         if (pakinfo == null) {
	        	 
	         } else {
	            versionCode = pakinfo.versionCode;
	         }
		} catch (PackageManager.NameNotFoundException e) {  
		    e.printStackTrace();  
		}
		return versionCode;
	}
	
	/**
	 * 对话框，下载
	 */
	private void showNormalDia(String msg) {
		// Confirming starts SysUpdate through showDownloadDialog; cancelling only closes the
		// dialog.
		AlertDialog.Builder normalDia = new AlertDialog.Builder(this);
        normalDia.setIcon(R.drawable.ic_launcher);
        normalDia.setTitle("财务诊断书下载框");
        normalDia.setMessage(msg);
        normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                      showDownloadDialog();
               }

        });
        normalDia.setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {

                     
               }
        });

        normalDia.create().show();

	}
	
	/**
	 * 查询诊断书下载信息，结果交由handler处理
	 */
	public void getZDData() {
		// Runs the download-info query off the UI thread; any exception becomes a ReturnResult
		// whose code comes from R.string.minus_nine, and a what=2 message is posted in every case.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult rt = null;
				try {
					WSUnit info = new WSUnit();
					BDSearchBussiness khcxSearch = new BDSearchBussiness();
					rt = khcxSearch.getSoftDownload(info);
				} catch (Exception ex) {
					rt = new ReturnResult(Messages
							.getStringById(R.string.minus_nine), ex.getMessage(),null);
				}
				android.os.Message msg = new android.os.Message();
				msg.what = 2;
				msg.obj = rt;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 不响应返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Overrides without calling super and returns false for every key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Back on the progress dialog replaces isflag with a bare UUID, so the running MyThread's
	 * saved token no longer matches and its result is dropped; the dialog is also closed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				isflag = UUID.randomUUID().toString();
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * Skips dismissal while the activity is finishing.
	 */
	public void dismissDialog() {
		if (isFinishing()) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 删除潜在客户,查询后客户列表中有一单客户标志表示可删除
	 */
	public void delQZtCust() {
		// Asks for confirmation first; any exception thrown while preparing the request becomes a
		// "删除失败" toast.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_prompt));
		builder.setPositiveButton(getText(R.string.alert_dialog_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try{
							doDelQZtCust();
						}catch(Exception ex){
							Toast.makeText(CustomerSearchActivity.this, "删除失败", Toast.LENGTH_LONG).show();
						}
					}
				});
		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel)
				, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();	
	}

	/**
	 * 提交删除潜在客户请求
	 */
	private void doDelQZtCust() {
		// Sends the selected CustNo and an empty ACCCUSTNO in the request body; if
		// setInputDataByCheck rejects it, the error message is shown and nothing is sent.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_QZKH_SC;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		//客户号
		StringBuffer sb = new StringBuffer();
		sb.append("<DELETECUSTLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",cse.getCustNo()));
		//一单客户
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>",""));
		sb.append("</DELETECUSTLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(),Toast.LENGTH_LONG).show();
			return ;
		}
		// The service call runs on a new thread, and its result is handled on the UI thread
		// through runOnUiThread.
		new Thread() { public void run() {
		WSUnit unitRtn = SrxUtil.CallService(info);
		runOnUiThread(new Runnable() { public void run() { try {
		//交易未成功
		if (!unitRtn.hasTrans()) {
			Toast.makeText(CustomerSearchActivity.this, unitRtn.ResultMsg,Toast.LENGTH_LONG).show();
		} else {
			//这里是程序逻辑错误
			if ("-1".equals(unitRtn.ResultCode)) {
				Toast.makeText(CustomerSearchActivity.this, unitRtn.ResultMsg,Toast.LENGTH_LONG).show();
				return ;
			}
			//完全没有任何逻辑错误，这里就是客户端显示下的数据了
			String s = unitRtn.getOutputDataNode().getChild("DATAITEMLIST").getChild("ITEM").getChildText("FLAG");
			//"0":"删除成功",其它:"删除失败"
			Toast.makeText(CustomerSearchActivity.this, "0".equals(s)?"删除成功":"删除失败",Toast.LENGTH_LONG).show();
			// The follow-up search reads the filter controls as they are now, then starts a new
			// query thread.
			initCustObject();// 清空选中的客户
			// 根据上次查询条件重新查询
			Search();	
		}
		} catch (Exception e) { Toast.makeText(CustomerSearchActivity.this, "删除失败", Toast.LENGTH_LONG).show(); } }});
		}}.start();
	}

	/**
	 * 根据Value取得Key
	 */
	private String getKeyByValue(String value,List<KeyValuePair<String, String>> lstKv){
		// Linear scan in which a later duplicate value overwrites an earlier one; no match or a
		// null list returns "".
		String sKey = "";
		if(lstKv != null){
			for (int i = 0; i < lstKv.size(); i++) {
				if(value.equals(lstKv.get(i).getValue())){
					sKey = lstKv.get(i).getKey();
				}
			}
		}
		return sKey;
	}
	
	/**
	 * 查询客户的子线程
	 */
	class MyThread extends Thread{
		private final ProgressDialog tdialog = dialog;

		@Override
		public void run() {
			// tflag is captured when the thread starts; if Search or the back key changes isflag
			// during the call, nothing is posted. finally dismisses this thread's own dialog on
			// every path.
			Looper.prepare();
			String tflag = isflag;
			try {
				WSUnit info = new WSUnit();
				BDSearchBussiness khcxSearch = new BDSearchBussiness();
				ReturnResult	rt = khcxSearch.getCustomer(custSexSC,custKhlySC,custTypeSC,
						jflxSC,bdztSC,hySC,ahlxSC,jtnsrSC,
						bdzzrqStartSC,bdzzrqEndSC,scfwsjStartSC,
						scfwsjEndSC,bdzxzSC,isone_custmer,info);
				if(isflag.equals(tflag)){
				}else{
					return ;
				}
				Message mess = new Message();
				mess.what = 1;
				mess.obj = rt;
				handler.sendMessage(mess);
			} catch (Exception ex) {
				if(isflag.equals(tflag)){
					Message mess = new Message();
					mess.what = 1;
					mess.obj = new ReturnResult("-9",ex.getMessage(),null);
					handler.sendMessage(mess);
				}
			}finally{
				tdialog.dismiss();
			}

		}
	}
	
	/**
	 * 初始化（置空）
	 */
	private void initCustObject(){
		// Drops the selection; callers use it whenever the list is about to change or the same row
		// is clicked again.
		if(cse != null){
			cse = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if(resultCode == 202){
				//查询
				reset();
				rgCustType.check(0);
				Search();
				ffCheckTJ.setContentVisibility(false);
				initCustObject();
			}
			break;

		default:
			break;
		}
	}
	
}
