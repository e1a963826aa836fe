/*
 * Shows a per-organisation report for one chosen day in a list whose leading organisation-level
 * columns stay fixed while the metric columns scroll. At start the date defaults to yesterday, the
 * scope choices load on a worker thread, and the headers are built for the login user's own level.
 * A search copies the date, the scope and the login org into sDate, sScope and sOrgID, then
 * getReports checks the date and fetches rows on another thread. Both threads post to the handler
 * (what 1 for report rows, 2 for scope choices), which updates the views on the main thread. When
 * the intent carries flag "GSR", the search panel is hidden and the intent extras are queried at
 * once.
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.GStandardReportsAdapter;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.xushou.GStandardReportsBussiness;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.GStandardReportsEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class GStandardReportsDetailActivity extends SrxPubUIActivity {
	private RelativeLayout searchPanel;
	private EditText etDate;
	private Spinner spnScope;
	private Button btnDate;
	private Button btnSearch;
	private Button btnReset;
	private Button btnHelp;
	private ScrollListView listview;
	private List<AreaReportEntity> orgList = new ArrayList<AreaReportEntity>();
	/**
	 * Org-code length picked in the scope spinner; it is copied into sScope only when Search is
	 * pressed.
	 */
	private int iScope = 0;
	/**
	 * Shared by two features: setDate uses it to ignore taps within 2 seconds, and getReports
	 * overwrites it with each query's start time so older results are dropped.
	 */
	private Long firstClickTime = 0L;
	/**
	 * processLogic moves this back one day; after that it is the default date, the value reset
	 * restores, and the upper bound in getReports.
	 */
	private Calendar c = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<GStandardReportsEntity> lsReport = null;
	private GStandardReportsAdapter adp = null;
	/**
	 * Query parameters read by the worker thread and by the handler; they come from intent extras
	 * in "GSR" mode or from the form in getReports_Btn.
	 */
	private String sDate;
	private String sScope;
	private String sOrgID;
	/**
	 * Intent "flag" extra; "GSR" switches to embedded, pre-filled mode, and any non-empty value
	 * makes Back close the screen.
	 */
	private String isSelf = "";
	private int empOrgLen;   //当前登陆人所在组织树的长度
	private int lowOrgLen;   //选择组织列表中最低的组织长度
	/**
	 * Code lengths of each organisation level, filled by setNumValue; they stay 0 if SysCode
	 * supplies no map.
	 */
	private int i_zgs, i_fgs, i_zxz, i_zhi, i_qu, i_bu, i_zu, i_ren;
	private Map<String, String> orgMap = null;
	private ProgressDialog dialog;

	@Override
	protected void setViewLayout() {
		Intent intent = this.getIntent();
		isSelf = intent.getStringExtra("flag");
		// In "GSR" mode the layout is placed inside the parent's content frame rather than
		// replacing the whole content view.
		if ("GSR".equals(isSelf)) {
			FrameLayout fl = (FrameLayout) this
					.findViewById(R.id.layout_srxpubui_content);
			View view = View.inflate(this, R.layout.gstandardreports_act, null);
			fl.addView(view);
			sDate = intent.getStringExtra("sdate");
			sScope = intent.getStringExtra("scope");
			sOrgID = intent.getStringExtra("orgid");
		} else {
			this.setContentView(R.layout.gstandardreports_act);
		}
	}

	@Override
	protected void findViewById() {
		btnDate = (Button) this.findViewById(R.id.gsreports_btn_date);
		btnSearch = (Button) this.findViewById(R.id.gsreports_btn_search);
		btnReset = (Button) this.findViewById(R.id.gsreports_btn_reset);
		btnHelp = (Button) this.findViewById(R.id.gsreports_btn_help);
		spnScope = (Spinner) this.findViewById(R.id.gsreports_spn_scope);
		etDate = (EditText) this.findViewById(R.id.gsreports_et_searchdate);
		listview = (ScrollListView) findViewById(R.id.gsreports_sListView);
		searchPanel = (RelativeLayout) findViewById(R.id.gsreports_rl_searchPanel);
	}

	@Override
	protected void setListener() {
		btnDate.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		spnScope.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				if (orgList != null && orgList.size() > 0) {
					// Spinner positions match orgList indexes, because the handler builds the
					// spinner labels from orgList in the same order.
					iScope = Integer.valueOf(orgList.get(pos).getVALUE());
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void processLogic() {
		empOrgLen = SysEmpuser.getLoginUser().getOrgId().length();
		// Only c is shifted; the date text, reset and the upper-bound check in getReports all read
		// this same shifted instance.
		c.add(Calendar.DATE, - 1);
		etDate.setText(sdf.format(c.getTime()));
		getOrg();
		// Scope choices are still loading at this point, so the first headers use the user's own
		// org length as the scope, which shows only that level's column.
		initListview(empOrgLen);
		// 如果由其他界面或其他程序传值，则直接可查询出数据
		if ("GSR".equals(isSelf)) {
			searchPanel.setVisibility(View.GONE);
			// sScope comes from the intent here; the handler parses it with Integer.valueOf to
			// rebuild the headers.
			getReports();
		}
	}

	public void getOrg() {
		new Thread() {
			public void run() {
				// A looper is prepared on this worker thread; results are still delivered through
				// handler, which was created on the activity's thread.
				Looper.prepare();
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					ReturnResult result = area.GetSpinnerListConnection();
					Message msg = new Message();
					msg.what = 2;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// A thrown exception becomes a ReturnResult so the handler's error branches
					// show its message.
					handler.sendMessage(handler.obtainMessage(2, new ReturnResult(Messages
							.getStringById(R.string.minus_nine), e
							.getMessage(), null)));
				}
			}
		}.start();
	}
	/**
	 * 精细化管理月报助手Handler事件
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ReturnResult result = null;
			switch (msg.what) {
			case 1:
				result = (ReturnResult) msg.obj;
				if (result != null) {
					// Result codes: "-2" shows a generic network message, "-1" and "-9" show the
					// server or exception text, and "0" is success; any other code is ignored.
					if ("-2".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("0".equals(result.ResultCode)) {
						// The previous rows are emptied before the new result replaces the
						// reference.
						if (lsReport != null) {
							lsReport.clear();
						}
						
						if (result.getResultObject() != null) {
							lsReport = (ArrayList<GStandardReportsEntity>) result
									.getResultObject();
						}
						
						// Headers are rebuilt for the scope of this query before the adapter is
						// attached, so column counts match the row layout.
						initListview(Integer.valueOf(sScope));
						if (lsReport != null && lsReport.size() > 0) {
							adp = new GStandardReportsAdapter(
									GStandardReportsDetailActivity.this, lsReport,
									sScope, sDate);
							listview.setScrollListViewAdapter(adp);
							// Links the adapter's movable views to the list so the scrolling part
							// of each row moves with the header.
							listview.setMovabaleView(adp.mArrayListMovable);
							listview.initMovableHead();
						}
					}
				}
				break;
			case 2:
				result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("0".equals(result.ResultCode)) {
						if (result.getResultObject() != null) {
							orgList = (ArrayList<AreaReportEntity>) result
									.getResultObject();
							if (orgList != null && orgList.size() > 0) {
								// The loop keeps the largest VALUE in lowOrgLen; with values 4, 6,
								// 8 it ends at 8.
								lowOrgLen = Integer.valueOf(orgList.get(0).getVALUE());
								for (int i = 0; i < orgList.size(); i++) {
									if (lowOrgLen < Integer.valueOf(orgList.get(i).getVALUE())) {
										lowOrgLen = Integer.valueOf(orgList.get(i).getVALUE());
									}
								}
								// Matches the spinner's initial position 0, because setting an
								// adapter does not guarantee an onItemSelected callback.
								iScope = Integer.valueOf(orgList.get(0).getVALUE());
								String[] jgfws = new String[orgList.size()];
								for (int i = 0; i < orgList.size(); i++) {
									jgfws[i] = orgList.get(i).getKEY();
								}
								ArrayAdapter<String> jgfwAdapter = new ArrayAdapter<String>(
										GStandardReportsDetailActivity.this,
										android.R.layout.simple_spinner_item, jgfws);
								jgfwAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spnScope.setAdapter(jgfwAdapter);
							}
						}
					}
				}
				break;
			}
		}
	};
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gsreports_btn_help:
			String[] helps = {
				"精细化管理标准及统计口径说明：",
				"指标1：月亲访量≥70  ，对应报表字段“亲访量月累计”",
				"释义：①“亲访量当日”：指“个人亲访”、“服务行”、“联谊会”三种面见客户当天次数； ②“亲访量月累计”：“亲访量当日”数据月累计求和；",
				"指标2：月团队活动≥10  ，对应报表字段“团队活动访月累计”",
				"释义：①“团队活动访当日”：指“服务行”、“联谊会”两种面见客户当天次数； ②“团队活动访月累计”：“团队活动访当日”数据月累计求和；",
				"指标3：月销售访≥ 30，对应报表字段“销售访月累计”",
				"释义：①“销售访当日”：指“亲访量当日”中A类客户次数； ②“销售访月累计”：“销售访当日”数据月累计求和；",
				"指标4：月平均金标准动作执行≥ 120：对应报表字段“金标准动作执行月累计”",
				"释义：①“金标准动作执行当日”：业绩提醒、生日提醒、服务提醒、失效清单、新单促成客户清单、收费清单、新单清单、理赔、领取、保全以上10个清单，日点击清单不低于6个；②“金标准动作执行月累计”：“金标准动作执行当日” 数据月累计求和；",
				"指标5：跨月保单办理量月累计≥ 100% ：对应报表字段= “跨月保单办理量月累计”/“跨月保单量”",
				"释义：①“跨月保单办理量当日”：当天办理的跨月保单件数；②“跨月保单办理量月累计”：“跨月保单办理量当日” 数据月累计求和；③“跨月保单量”：被分配跨月保单件数；",
				"指标6：月客户积累量≥ 30 ：对应报表字段 “客户积累月累计”",
				"释义：①“客户积累当日”：“亲访量当日”去掉重复客户数量；②“客户积累月累计”：“亲访量月积累” 去掉重复客户数量；",
				"指标7：月亲访老客户覆盖率≥ 80% ：对应报表字段=“亲访老客户月累计”/“亲访老客户月应访”",
				"释义：①“亲访老客户当日”：当日亲访老客户数量；②“亲访新客户当日”：当日亲访新客户数量；③“亲访老客户月累计”：当月累计亲访不重复的老客户数量；④“亲访老客户月应访”：所有老客户数量/12，只有月初计算一次；",
				"指标8：转介绍≥ 3 ：对应报表字段“转介绍月累计”",
				"释义：“转介绍月累计”：当月新建新客户数量；",
				"指标9：亲访抽检≥ 30% ：对应报表字段=“亲访抽检量月累计”/“亲访量月累计”",
				"释义：“亲访抽检量月累计”：亲访服务流水中被 内外勤抽检总量，包括：主管抽检量、部抽检量、中支抽检量、分公司抽检量；",
				"指标10：亲访抽检≥ 30% ：对应报表字段=“团队活动抽检量月累计”/“团队活动月累计”",
				"释义：“团队活动抽检量月累计”：团队活动服务流水中被 内外勤抽检总量，包括：主管抽检量、部抽检量、中支抽检量、分公司抽检量；"
			};
			new AlertDialog.Builder(this).setTitle(R.string.gsreports_help)
					.setItems(helps, null).setPositiveButton(
							R.string.alert_dialog_ok, null).show();
			break;
		case R.id.gsreports_btn_date:
			setDate();
			break;
		case R.id.gsreports_btn_reset:
			reset();
			break;
		case R.id.gsreports_btn_search:
			getReports_Btn();
			break;
		default:
			break;
		}
	}

	/** 设置查询时间 */
	private void setDate() {
		// Debounce: a second tap within 2000 ms of the last accepted tap (or of the last search
		// start) does nothing.
		long secondClickTime = System.currentTimeMillis();// 第二次点击获取当前时间毫秒数
		if (Math.abs(secondClickTime - firstClickTime) >= 2000)// 两次点击间隔大于2秒则进行处理
		{
			firstClickTime = secondClickTime;// 通过判断后将第二次点击时间赋值给第一次时间做下次判断
			new DateWidget(
					GStandardReportsDetailActivity.this,
					new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							// A picked date is written back only if it parses as a short date, so
							// the field keeps its last valid value.
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etDate.setText(Curdate);
							}
						}
					}, etDate.getText().toString()).show();
		}
	}
	
	/** 页面查询功能 */
	private void getReports_Btn() {
		sDate = etDate.getText().toString();
		sScope = String.valueOf(iScope);
		// Searches from the form always start at the login user's organisation; only the level
		// depth varies.
		sOrgID = SysEmpuser.getLoginUser().getOrgId();
		getReports();
	}

	/** 查询精细化管理报表 */
	private void getReports() {
		Calendar ca = Calendar.getInstance();
		ca.add(Calendar.MONTH, -1);// 月份减一
		// Formatting with a literal "01" day gives the first day of the month before this one, the
		// lower bound for sDate.
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-01");
		// sDate is checked against the lower bound first, then against yesterday as the upper
		// bound; the query runs only if both checks pass.
		if (!StringUtil.isDateQualified(sdfs.format(ca.getTime()), sDate)) {
			Toast.makeText(getApplicationContext(),
					R.string.nowmonthandbeforemonth, 1000).show();
		} else if (!StringUtil.isDateQualified(sDate, sdf.format(c.getTime()))) {
			Toast
					.makeText(getApplicationContext(),
							R.string.datenobeyondnowdate, 1000).show();
		} else {
			//开启等待框
			dialog = new ProgressDialog(this) ;
			dialog.setTitle(R.string.Finadiagnosis_Education_TS) ;
			dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
			// The dialog cannot be closed by tapping outside it; only the key listener below can
			// close it early.
			dialog.setCancelable(false);//设为false，实现数据返回前，用户不可操作   
			dialog.setCanceledOnTouchOutside(false);//设为false，实现数据返回前，用户不可操作   
			dialog.onStart();
			dialog.show();   
			dialog.setOnKeyListener(onKeyListener);   
			//记录本次查询时间，只处理最新一次查询的结果
			firstClickTime = System.currentTimeMillis() ;
			new Thread() {
				public void run() {
					Looper.prepare();
					try {
						// Reads the shared timestamp when this thread starts; if a later search
						// overwrites it before the call returns, this result is dropped.
						Long newClickTime = firstClickTime ;
						GStandardReportsBussiness sb = new GStandardReportsBussiness();
						ReturnResult result = sb.getGSReports(sDate, sScope,
								sOrgID);
						if (firstClickTime.equals(newClickTime)) {// 当前查询
							Message msg = new Message();
							msg.what = 1;
							msg.obj = result;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						// Errors are posted whether or not a newer query has started, and they use
						// code "-9" so the handler shows the exception message.
						handler.sendMessage(handler.obtainMessage(1, new ReturnResult("-9", e.getMessage(), null)));
					}finally{
						// Runs on every path, so the wait dialog closes even when the result is
						// dropped.
						dialog.dismiss() ;
					}
				}
			}.start();
		}
	}
	/** 重置 */
	private void reset() {
		etDate.setText(sdf.format(c.getTime()));
		// Selecting position 0 fires onItemSelected, which resets iScope to the first org's
		// length.
		spnScope.setSelection(0);
	}

	/** 初始化Listview */
	private void initListview(int _scope) {
		// orgMap stays null while SysCode has no map, so the level lengths are looked up again on
		// the next build.
		if (orgMap == null) {
			setNumValue();
		}
		List<ListMember> lstMember =new ArrayList<ListMember>();
		ArrayList<String> mTitleList = new ArrayList<String>();
		//根据登陆人的权限来确定查询列表组织机构长度
		//必须大于登陆人的权限
		if ((i_zgs > empOrgLen && i_zgs <= _scope) || (i_zgs == empOrgLen && i_zgs == _scope)){
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if ((i_fgs > empOrgLen && i_fgs <= _scope) || (i_fgs == empOrgLen && i_fgs == _scope)) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if ((i_zxz > empOrgLen && i_zxz <= _scope) || (i_zxz == empOrgLen && i_zxz == _scope)) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if ((i_zhi > empOrgLen && i_zhi <= _scope) || (i_zhi == empOrgLen && i_zhi == _scope)) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		//区
		if ((i_qu > empOrgLen && i_qu <= _scope) || (i_qu == empOrgLen && i_qu == _scope)) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		//部
		if ((i_bu > empOrgLen && i_bu <= _scope) || (i_bu == empOrgLen && i_bu == _scope)) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		//组
		if ((i_zu > empOrgLen && i_zu <= _scope) || (i_zu == empOrgLen && i_zu == _scope)) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		//人
		if ((i_ren > empOrgLen && i_ren <= _scope) || (i_ren == empOrgLen && i_ren == _scope)) {
			// The person level adds two frozen columns, name and id, so the frozen count can
			// exceed the number of levels by one.
			mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
			mTitleList.add(Messages.getStringById(R.string.manage_mandun_empid));
			
		}
		// 初始化需要冻结的第一行列
		for (int i = 0; i < mTitleList.size(); i++) {
			// Each frozen header starts at width 180 and height 55, the same as the scrolling
			// headers.
			lstMember.add(new ListMember(mTitleList.get(i),180,55));
		}
		// 初始化滚动的行
		String[] mTitleStr = new String[] {
			Messages.getStringById(R.string.gsreports_fl),
			Messages.getStringById(R.string.gsreports_monthfl),
			Messages.getStringById(R.string.gsreports_comfl),
			Messages.getStringById(R.string.gsreports_monthcomfl),
			Messages.getStringById(R.string.gsreports_salefl),
			Messages.getStringById(R.string.gsreports_monthsalefl),
			Messages.getStringById(R.string.gsreports_action),
			Messages.getStringById(R.string.gsreports_monthaction),
			Messages.getStringById(R.string.gsreports_blbdl),
			Messages.getStringById(R.string.gsreports_monthblbdl),
			Messages.getStringById(R.string.gsreports_monthbdl),
			Messages.getStringById(R.string.gsreports_customernum),
			Messages.getStringById(R.string.gsreports_monthcustomernum),
			Messages.getStringById(R.string.gsreports_oldcustfl),
			Messages.getStringById(R.string.gsreports_newcustfl),
			Messages.getStringById(R.string.gsreports_montholdcustfl),
			Messages.getStringById(R.string.gsreports_montholdcustmustfl),
			Messages.getStringById(R.string.gsreports_monthintro),
			Messages.getStringById(R.string.gsreports_qfcheck),
			Messages.getStringById(R.string.gsreports_comcheck)
		};
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 180, 55)) ;
		}
		// 加载列表
		lstMember.get(lstMember.size() - 4).setWidth(200) ;
		// The second argument tells the list how many leading columns stay fixed.
		listview.setMembers(lstMember, mTitleList.size());
	}
	
	/** 将各层级实际长度赋初值 */
	public void setNumValue() {
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
			// Keys are localized level names from string resources; a key missing from the map
			// makes Integer.valueOf throw.
			i_zgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zgs)));
			i_fgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.fgs)));
			i_zxz = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zxz)));
			i_zhi = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zz)));
			//区lenght
			i_qu = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.qu)));
			//部lenght
			i_bu = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.bu)));
			//组lenght
			i_zu = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zu)));
			//人lenght
			i_ren = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.ren)));
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// With a flag, Back closes the screen; without one, the method returns false and skips
			// the superclass handling.
			if (!StringUtil.isNullOrEmpty(isSelf)) {
				finish();
			} else {
				return false ;
			}
		}
		return super.onKeyDown(keyCode, event) ;
	}
	
	/**等待框响应回退按钮*/
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {             
			// Only the key-down half of Back dismisses the wait dialog; returning false lets the
			// dialog's own key handling continue.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}   
			return false;
		}
	};
	/**取消等待框*/
	public void dismissDialog(){
		// Skipped while finishing, and only a visible, non-null dialog is dismissed, so repeated
		// calls do nothing.
		if(!isFinishing()){
			if ((dialog != null)&&(dialog.isShowing())) {
				dialog.dismiss();
			}
		}
	}
}
