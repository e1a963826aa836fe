/*
 * Shows a landscape, horizontally scrollable table of per-organisation and per-person collection
 * figures and lets the user drill down one organisation level at a time. On the top screen the
 * user sets a date range, a level range, a qfxs code and a cjr code. A query button validates the
 * dates and runs HuoDongGuanLiBussiness on a worker thread, and the handler rebuilds the column
 * header and the adapter from the result. Tapping a linked organisation cell starts a new instance
 * of this activity with sign "myself" and every filter in extras; that instance hides the form and
 * queries at once. Levels are identified by organisation id length, compared with the i_* values
 * read from SysCode.getOrgMap. The static nextOrgNum, listNextOrgNum and index track the drill
 * depth across the stacked instances.
 */
package com.sylevel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.glbk.HuoDongGuanLiBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.HouDongGuanLiEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 活动管理__月结
 * 
 */
public class HuoDongGuanLiActivity extends SrxPubUIActivity {
	private Button btn_select, btn_reset;
	private ScrollListView listview;
	/**
	 * Rows shown by ScrollListViewAdapter. It is null until the first successful query and is
	 * replaced only when a "0" result carries a non-null object.
	 */
	private ArrayList<HouDongGuanLiEntity> hdglList;
	private HouDongGuanLiEntity hdglEntity;
	/**
	 * Options for the level range spinner, filled by handler case 2. Each entry's VALUE is parsed
	 * as an int level, and getListValues compares it with "16".
	 */
	private List<AreaReportEntity> orgList = new ArrayList<AreaReportEntity>();
	/**
	 * Level picked in the range spinner, parsed from the chosen orgList VALUE. It stays 0 until
	 * the org list arrives, and it feeds the column visibility tests and the query's level.
	 */
	private int spOrgNum = 0;
	private String[] jgfws;// 机构范围
	private ArrayAdapter<String> jgfwAdapter;
	private Spinner sp_jgfw;// 机构范围
	private Spinner sp_qfxs;// 欠费形式
	private Spinner sp_hdgl_yj_cjr;// 催缴人
	private View view;
	/**
	 * Only forwarded to drill-down instances through the "datasign" extra.
	 */
	private String datasign = "0";
	/**
	 * Code id of the selected qfxs entry. For the first ("全部") entry this is the quoted,
	 * comma-joined list of every code built in getQfxs.
	 */
	private String qfxs;
	private String strs_cjr_OrgNum = "";
	private String[] qfxss;
	private List<SysCode> qfxsList;
	private ArrayAdapter<String> qfxsAdapter;
	private List<SysCode> cjrList;
	private ArrayAdapter<SysCode> cjr_adapter;
	/**
	 * Code id of the selected cjr entry. It is copied into cjr_tj when the query runs, and cjr_tj
	 * decides which group of metric columns appears.
	 */
	private String cjr;
	/**
	 * Starts as the length of the login user's org id. Handler case 2 replaces it with the largest
	 * VALUE in orgList. An org cell becomes a drill-down link only while nextOrgNum is below this
	 * value, and the value is passed on to child instances.
	 */
	private int minOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 默认日期
	private Button btn_xuan_begin_date;
	private Button btn_xuan_end_date;
	private EditText tv_begin_date,
			tv_end_date;
	/**
	 * Query bounds as "date 00:00:00" and "date 23:59:59". They are forwarded to child instances,
	 * and getOrgValue copies them back into renSDate/renEDate.
	 */
	private String begin, end;
	/**
	 * Date-time bounds actually sent to the business calls in getJGListValue and getRYListValue.
	 */
	private String renSDate, renEDate;
	private int mYear;
	private int mMonth;
	private int mDay;
	private String nowdate;
	private String selectOrgId;
	private int selectOrgNum;
	private String orgId;
	private RelativeLayout rl_hdgl_yj_cx, rl_hdgl_yj_cx_cjr;
	private String empid = SysEmpuser.getLoginUser().getEmpId();
	private int enday;
	private int iday;
	private ProgressDialog myDialog;

	// 横向滑动属性
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Level of the organisation the table starts from: the login org id length on the top screen,
	 * or the "maxOrgNum" extra in a drill-down. It decides which org-name columns exist.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();

	/**
	 * Level of the rows currently listed. It is static, so every stacked instance sees the same
	 * value. A drill-down sets it to the clicked org id length + 2, and the back key restores the
	 * parent's value from listNextOrgNum.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId()
			.length();
	/**
	 * Stack of nextOrgNum values, one per drill depth, indexed by index. The query button resets
	 * it to a single entry; getOrgValue pushes and onKeyDown pops by moving index.
	 */
	private static List<Integer> listNextOrgNum = new ArrayList<Integer>();
	private static int index = 0;
	private int startyear;
	private int endyear;
	private int startmonth;
	private int endmonth;
	private int iYear;
	private int imonth;
	private int startday;

	// 催缴人加入二级搜索
	private String cjr_tj;
	private String strQfxs;
	/**
	 * Level map from SysCode.getOrgMap. Its values are parsed into the i_* level lengths below,
	 * which all stay 0 if the map is null or empty.
	 */
	private Map<String, String> orgMap;
	private int i_zgs = 0;
	private int i_fgs = 0;
	private int i_zxz = 0;
	private int i_zhi = 0;
	private int i_q = 0;
	private int i_b = 0;
	private int i_z = 0;
	private int i_r = 0;

	// 二级搜索
	private String sign = "";
	/**
	 * Shared by the query button and both date buttons, so a tap on any of them within 2000 ms of
	 * the last accepted tap on any of them is ignored.
	 */
	private long firstClickTime = 0;

	/**
	 * Clicks are handled by the per-view listeners installed in setListener, so this override does
	 * nothing.
	 */
	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void setViewLayout() {
		// The activity is always landscape because the table is wide.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// 加入二级搜索
		Intent jtcyIntent = getIntent();
		sign = jtcyIntent.getStringExtra("sign");
		// A drill-down instance takes every filter and level from its parent's intent instead of
		// from the form. The form is hidden later in processLogic.
		if ("myself".equals(sign)) {
			maxOrgNum = jtcyIntent.getIntExtra("maxOrgNum", 0);
			nextOrgNum = jtcyIntent.getIntExtra("nextOrgNum", 0);
			minOrgNum = jtcyIntent.getIntExtra("minOrgNum", 0);
			datasign = jtcyIntent.getStringExtra("datasign");
			strQfxs = jtcyIntent.getStringExtra("strQfxs");
			cjr_tj = jtcyIntent.getStringExtra("cjr_tj");
			selectOrgId = jtcyIntent.getStringExtra("selectOrgId");
			selectOrgNum = jtcyIntent.getIntExtra("selectOrgNum", 0);
			begin = jtcyIntent.getStringExtra("begin");
			end = jtcyIntent.getStringExtra("end");
			renSDate = jtcyIntent.getStringExtra("renSDate");
			renEDate = jtcyIntent.getStringExtra("renEDate");
		}
		// The top screen uses the layout as its content. A drill-down inflates it into the
		// layout_srxpubui_content frame already on screen and keeps it in view, which findViewById
		// reads.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_hdgl_yj);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_hdgl_yj, null);
			fl.addView(view);
		}

	}

	@Override
	protected void findViewById() {
		// In a drill-down the widgets live inside the inflated view. Lookups through the activity
		// also reach them, because that view has already been added to the frame.
		if (StringUtil.isNullOrEmpty(sign)) {
			btn_select = (Button) findViewById(R.id.btn_hdgl_yj_cx);
			btn_reset = (Button) findViewById(R.id.btn_hdgl_yj_reset);
			sp_jgfw = (Spinner) findViewById(R.id.sp_hdgl_yj_jgfw);
			sp_qfxs = (Spinner) findViewById(R.id.sp_hdgl_yj_qfxs);
			sp_hdgl_yj_cjr = (Spinner) findViewById(R.id.sp_hdgl_yj_cjr);
			listview = (ScrollListView) findViewById(R.id.listview_hdgl_yj);
			btn_xuan_begin_date = (Button) findViewById(R.id.xuan_begin_date);
			btn_xuan_end_date = (Button) findViewById(R.id.xuan_end_date);
			tv_begin_date = (EditText) findViewById(R.id.begin_date);
			tv_end_date = (EditText) findViewById(R.id.end_date);
			rl_hdgl_yj_cx = (RelativeLayout) findViewById(R.id.rl_hdgl_yj_cx);
			rl_hdgl_yj_cx_cjr = (RelativeLayout) findViewById(R.id.rl_hdgl_yj_cx_cjr);
		} else {
			btn_select = (Button) view.findViewById(R.id.btn_hdgl_yj_cx);
			btn_reset = (Button) view.findViewById(R.id.btn_hdgl_yj_reset);
			sp_jgfw = (Spinner) view.findViewById(R.id.sp_hdgl_yj_jgfw);
			sp_qfxs = (Spinner) view.findViewById(R.id.sp_hdgl_yj_qfxs);
			sp_hdgl_yj_cjr = (Spinner) findViewById(R.id.sp_hdgl_yj_cjr);
			listview = (ScrollListView) view.findViewById(R.id.listview_hdgl_yj);
			btn_xuan_begin_date = (Button) findViewById(R.id.xuan_begin_date);
			btn_xuan_end_date = (Button) findViewById(R.id.xuan_end_date);
			tv_begin_date = (EditText) findViewById(R.id.begin_date);
			tv_end_date = (EditText) findViewById(R.id.end_date);
			rl_hdgl_yj_cx = (RelativeLayout) view
					.findViewById(R.id.rl_hdgl_yj_cx);
			rl_hdgl_yj_cx_cjr = (RelativeLayout) findViewById(R.id.rl_hdgl_yj_cx_cjr);
		}

	}

	@Override
	protected void processLogic() {

		// 加入默认时间
		setDateTime();

		// Seeds the level stack only when it is empty. Because it is static, a drill-down instance
		// finds it already filled and leaves it alone.
		if (listNextOrgNum != null && listNextOrgNum.size() == 0) {
			listNextOrgNum.add(nextOrgNum);
		}

		// 填补没有的层级默认为0
		setNumValue();
		// 获取欠费形式
		getQfxs();
		// Both spinners are filled from local SysCode tables before any query can read qfxs or
		// cjr.
		getCjr();
		// Layout parameters of the form rows and the list. They are only re-chained on the top
		// screen, where all three are visible.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_hdgl_yj_cx
				.getLayoutParams();
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) listview
				.getLayoutParams();
		RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) rl_hdgl_yj_cx_cjr
				.getLayoutParams();

		// 二级搜索
		if ("myself".equals(sign)) {
			rl_hdgl_yj_cx_cjr.setVisibility(View.GONE);
			rl_hdgl_yj_cx.setVisibility(View.GONE);
			btn_select.setVisibility(View.GONE);
			btn_reset.setVisibility(View.GONE);
			// A drill-down queries immediately. Example: a 12-character selectOrgId takes the
			// by-organisation query, and one of 14 or more characters takes the per-person query.
			// With an empty selectOrgId nothing is loaded.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < 14) {
				getJGListValue();// 获取客户经理月结机构范围
			} else if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() >= 14) {
				getRYListValue();
			}

		} else {
			// Stacks the list below the cjr row and the cjr row below the query row.
			lp2.addRule(RelativeLayout.BELOW, R.id.rl_hdgl_yj_cx_cjr);
			lp3.addRule(RelativeLayout.BELOW, R.id.rl_hdgl_yj_cx);
			// The top screen loads the level range list in the background and shows an empty
			// header until the user queries.
			getOrg();
			initList();

		}

	}

	/**
	 * 默认初始时间
	 */
	public void setDateTime() {
		// Sets the begin field to the first of the current month and the end field to today. On
		// the 17th of a month the fields show that month's 1st and 17th.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH is zero-based, hence the + 1.
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

		// 开始时间
		SimpleDateFormat sdf = new SimpleDateFormat(
				StringUtil.SHORT_DATE_FMT);

		// 默认时间为当月一号
		c.set(Calendar.DAY_OF_MONTH, 1);
		// The calendar has just been moved to day 1, so this formats the first of the month.
		String pe_startbqrq = sdf.format(c.getTime());
		tv_begin_date.setText(pe_startbqrq);

		// 结束时间
		String end_date = new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();
		String endhdrq = StringUtil.getDateByFormat(
				StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		tv_end_date.setText(endhdrq);
	}

	/**
	 * Picks the query for the selected range. A VALUE of "16" runs the per-person query, and any
	 * other value, or an empty org list, runs the by-organisation query.
	 */
	public void getListValues() {
		if (orgList != null && orgList.size() > 0) {
			String orgNum = orgList.get(sp_jgfw.getSelectedItemPosition())
					.getVALUE();
			if ("16".equals(orgNum)) {
				getRYListValue();
			} else {
				getJGListValue();
			}
		} else {
			getJGListValue();
		}
	}

	@Override
	protected void setListener() {
		// 查询操作
		btn_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 解决二次点击问题
				long ltmp = System.currentTimeMillis();
				// Drops a second tap that arrives within 2000 ms of the previous accepted tap.
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;
				// Both pairs of bounds are built from the same field text, so begin equals
				// renSDate and end equals renEDate after this.
				begin = new StringBuilder().append(
						tv_begin_date.getText().toString().trim())
						.append(" 00:00:00").toString();
				end = new StringBuilder().append(
						tv_end_date.getText().toString().trim())
						.append(" 23:59:59").toString();

				renSDate = new StringBuilder().append(
						tv_begin_date.getText().toString().trim())
						.append(" 00:00:00").toString();
				renEDate = new StringBuilder().append(
						tv_end_date.getText().toString().trim())
						.append(" 23:59:59").toString();

				// A top-level query always starts from the login user's organisation, whatever is
				// selected below it.
				orgId = SysEmpuser.getLoginUser().getOrgId();// 用户所属机构编码

				selectOrgId = orgId;

				selectOrgNum = spOrgNum;// 加入二级搜索

				strQfxs = qfxs;// 加入二级搜索

				cjr_tj = cjr;// 加入二级搜索催缴人条件

				// A new query restarts the drill stack with the spinner's level as its only entry
				// at index 0.
				listNextOrgNum.clear();
				// 加入二级搜索
				nextOrgNum = spOrgNum;
				index = 0;
				listNextOrgNum.add(nextOrgNum);
				// 加入日期条件
				Calendar cal = Calendar.getInstance();//获取当前日期 
				iYear = cal.get(Calendar.YEAR);
				imonth = cal.get(Calendar.MONTH) + 1;
				iday = cal.get(Calendar.DAY_OF_MONTH);	
				SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
				nowdate = sdf.format(cal.getTime());
				// On a parse error the stack trace is only printed. The start/end parts then keep
				// their values from an earlier click, or 0.
				try {
					// Date.getYear counts from 1900 and getMonth is zero-based, hence + 1900 and +
					// 1.
					startyear = sdf.parse(String.valueOf(tv_begin_date.getText())).getYear() + 1900;
					endyear = sdf.parse(String.valueOf(tv_end_date.getText())).getYear() + 1900;
					startmonth = sdf.parse(String.valueOf(tv_begin_date.getText())).getMonth() + 1;
					endmonth = sdf.parse(String.valueOf(tv_end_date.getText())).getMonth() + 1;
					Date startDate = sdf.parse(String.valueOf(tv_begin_date.getText()));
					startday = startDate.getDate();
					Date endDate = sdf.parse(String.valueOf(tv_end_date.getText()));
					enday = endDate.getDate();
				} catch (ParseException e) {			
					e.printStackTrace();
				}
				// 如果开始日期大于结束时间
				if (StringUtil.isDateQualified(
						String.valueOf(tv_begin_date.getText()),
						String.valueOf(tv_end_date.getText())) == false) {
					Toast.makeText(context,
							Messages.getStringById(R.string.Search_StartDateDYEndDate),
							Toast.LENGTH_SHORT).show();
				}
				// 同一月中开始日期等于结束日期
				else if (StringUtil.isDataJudge(tv_begin_date.getText()
						.toString(), tv_end_date.getText().toString()) == false) {
					// When isDataJudge fails, the message depends on whether both dates fall in
					// the current year.
					if(startyear == iYear && endyear == iYear){
						Toast.makeText(context,
								Messages.getStringById(R.string.StartDate_EndDateBKY),
								Toast.LENGTH_SHORT).show();
					}
					else{
						Toast.makeText(context, "选择日期只能是今年",
								Toast.LENGTH_SHORT).show();
					}
				} 
				else {
					if ("0".equals(sign)) {
						empid = "";
					}
					// Rejects a start or end month in the current year more than one month before
					// today's month. Example: in month 5, a start in month 3 fails (3 < 4) and a
					// start in month 4 passes.
					if(startmonth < imonth - 1 && startyear == iYear || endmonth < imonth - 1 && endyear == iYear){
						Toast.makeText(context,
								Messages.getStringById(R.string.nowmonthandbeforemonth),
								Toast.LENGTH_SHORT).show();
					}
					else if(startyear == iYear && startmonth > imonth || startmonth == imonth && startday > iday || endyear == iYear && endmonth > imonth || endmonth == imonth && enday > iday){ 
						Toast.makeText(context,
								Messages.getStringById(R.string.datenobeyondnowdate),
								Toast.LENGTH_SHORT).show();
					}
					else{
						// Passes when at least one of the two dates lies in the current year.
						if (startyear != iYear && endyear != iYear){
							Toast.makeText(context, "选择日期只能是今年",
									Toast.LENGTH_SHORT).show();
						}else{
							getListValues();// 按月与按日选择的条件
						}
					}
				}		

			}
		});

		// 机构范围
		sp_jgfw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Integer.valueOf throws if a VALUE is not numeric. The list is guarded because
				// the spinner can be touched before the org list arrives.
				if (orgList != null && orgList.size() > 0) {
					// 获取机构范围
					spOrgNum = Integer
							.valueOf(orgList.get(position).getVALUE());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 欠费形式的选择处理事件
		sp_qfxs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (qfxsList != null && qfxsList.size() > 0) {
					// Position 0 yields the joined list of all codes built in getQfxs.
					qfxs = qfxsList.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 加入二级搜索
		// 催缴人
		sp_hdgl_yj_cjr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				if (cjrList != null && cjrList.size() > 0) {
					// With several cjr codes, position 0 yields the joined list built in getCjr,
					// which matches none of "1" to "4", so the full column set is used.
					cjr = cjrList.get(arg2).getCodeId();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// 重置按钮
		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restores the default filters without running a query.
				Reset();

			}
		});

		listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Alternates row backgrounds by position parity on tap: even positions get
				// thingray and odd positions get the diagnosis background.
				if (position % 2 == 0) {
					arg1.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					arg1.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}

			}
		});

		btn_xuan_begin_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 解决二次点击问题
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;
				// The callback writes the picked date into the field only if it matches
				// SHORT_DATE_FMT, so invalid picks leave the field unchanged.
				new DateWidget(HuoDongGuanLiActivity.this,
						new DateInterface() {

							@Override
							public void setDateOnclick(String Curdate) {
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									tv_begin_date.setText(Curdate);
								}
							}

						}, tv_begin_date.getText().toString()).show();

				// Uses the field text as it is when the dialog opens. The query button rebuilds
				// begin from the field in any case.
				begin = new StringBuilder().append(
						tv_begin_date.getText().toString().trim())
						.append(" 00:00:00").toString();
				renSDate = begin;

			}
		});

		btn_xuan_end_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 解决二次点击问题
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;
				new DateWidget(HuoDongGuanLiActivity.this,
						new DateInterface() {

							@Override
							public void setDateOnclick(String Curdate) {
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									tv_end_date.setText(Curdate);
								}
							}

						}, tv_end_date.getText().toString()).show();

				// Like the begin button, this reads the end field at the moment the dialog is
				// shown.
				end = new StringBuilder().append(
						tv_end_date.getText().toString().trim())
						.append(" 23:59:59").toString();
				renEDate = end;
			}
		});

	}

	/**
	 * 初始化为月结情况表标题
	 */
	public void initList() {

		// An adapter over a null hdglList reports 0 rows, so the top screen starts with an empty
		// table carrying only headers.
		listview.setScrollListViewAdapter(new ScrollListViewAdapter());
		listview.setMovabaleView(mArrayListMovable);

		ArrayList<String> mTitleList = new ArrayList<String>();
		// Adds one org-name title for each level equal to maxOrgNum. When the org map is missing
		// every level is 0, so several or none may match.
		if (maxOrgNum == i_zgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if (maxOrgNum == i_fgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if (maxOrgNum == i_zxz) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if (maxOrgNum == i_zhi) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if (maxOrgNum == i_q) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if (maxOrgNum == i_b) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		if (maxOrgNum == i_z) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if (maxOrgNum == i_r) {
			mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
		}

		List<ListMember> lstMember = new ArrayList<ListMember>();

		for (int i = 0; i < mTitleList.size(); i++) {
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}

		// The two zzrl/hdrl titles are added only when the starting level is at or above i_z in
		// the hierarchy, that is, at a numerically smaller or equal length.
		if (maxOrgNum <= i_z) {
			String[] mTitle = new String[] { Messages.getStringById(R.string.manage_hdgl_zzrl),
					Messages.getStringById(R.string.manage_hdgl_hdrl) };
			for (int i = 0; i <mTitle.length; i ++){
				lstMember.add(new ListMember(mTitle[i], 150, 55));
			}
		}

		String[] mTitleStr = new String[] { Messages.getStringById(R.string.manage_hdgl_fl),
				Messages.getStringById(R.string.manage_hdgl_zgcjl), Messages.getStringById(R.string.manage_hdgl_zghgl),
				Messages.getStringById(R.string.manage_hdgl_zgcjwhgl), Messages.getStringById(R.string.manage_hdgl_zgcjwqfl),
				Messages.getStringById(R.string.manage_hdgl_bcjl), Messages.getStringById(R.string.manage_hdgl_bhgl),
				Messages.getStringById(R.string.manage_hdgl_bcjwhgl), Messages.getStringById(R.string.manage_hdgl_bcjwqfl),
				Messages.getStringById(R.string.manage_hdgl_zzcjl), Messages.getStringById(R.string.manage_hdgl_zzcjhgl),
				Messages.getStringById(R.string.manage_hdgl_zzcjwhgl), Messages.getStringById(R.string.manage_hdgl_zzcjwqfl),
				Messages.getStringById(R.string.manage_hdgl_fgscjl), Messages.getStringById(R.string.manage_hdgl_fgscjhgl),
				Messages.getStringById(R.string.manage_hdgl_fgscjwhgl), Messages.getStringById(R.string.manage_hdgl_fgscjwqfl) };

		// Values "1" to "4" each select a block of five metric titles. Any other value, including
		// the joined default, selects all seventeen.
		if("1".equals(cjr_tj)){
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zgcjl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zghgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zgcjwqfl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zgcjwqfl), 180, 55));
		}else if("2".equals(cjr_tj)){
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bcjl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bhgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bcjwhgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bcjwqfl), 180, 55));
		}else if("3".equals(cjr_tj)){
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjhgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjwhgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjwqfl), 180, 55));
		}else if("4".equals(cjr_tj)){
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjhgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjwhgl), 180, 55));
			lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjwqfl), 180, 55));
		}else{
			for (int i = 0; i < mTitleStr.length; i++) {
				lstMember.add(new ListMember(mTitleStr[i], 180, 55));
			}
		}

		// This header passes 1 as the second argument, while the handler passes the number of
		// org-name titles.
		listview.setMembers(lstMember, 1);

	}

	/**
	 * 获取对公的月结列表中的数据
	 */
	public void getJGListValue() {

		// 加载进度显示
		this.myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		this.myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		new Thread() {
			@Override
			public void run() {
				// 子线程进行网络查询数据
				Looper.prepare();
				try {
					HuoDongGuanLiBussiness bus = new HuoDongGuanLiBussiness();

					// The by-organisation query passes the level chosen for this screen and the
					// flag "0".
					ReturnResult result = bus
							.getKHGLYJ_JG(renSDate, renEDate, strQfxs,
									selectOrgId, selectOrgNum, "0");
					// Results always arrive as what = 1, so handler case 1 rebuilds the table on
					// the main thread.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					// An empty message has a null obj, which the handler turns into the
					// network-exception toast.
					handler.sendEmptyMessage(1);
				} finally {
					// Runs on success and on failure, so the dialog never stays up after the
					// worker finishes.
					myDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * 获取到人员的信息
	 */
	public void getRYListValue() {

		// 加载进度显示
		this.myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		this.myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		new Thread() {
			@Override
			public void run() {
				// 子线程进行网络查询数据
				Looper.prepare();
				try {
					HuoDongGuanLiBussiness bus = new HuoDongGuanLiBussiness();

					// The per-person query takes no level argument and passes the flag "1". It is
					// otherwise identical to getJGListValue.
					ReturnResult result = bus.getKHGLYJ_RY(renSDate, renEDate,
							strQfxs, selectOrgId, "1");
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();

	}

	// 加载框按返回键时关闭
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Reacts only to the key-down of Back. Returning false leaves the event unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * 获取欠费形式，加入默认欠费形式
	 */
	public void getQfxs() {

		// Builds the qfxs spinner with a leading "全部" entry whose code id becomes a list of every
		// non-empty code. Example: codes A and B give "'A','B'", and a single code A gives A
		// unquoted.
		List<SysCode> list = SysCode.getCodes("FIN_QFXS_FLAG");

		SysCode code = new SysCode();
		code.setCodeId("");
		code.setCodeDesc("全部");
		String strcodeid = "";
		qfxsList = new ArrayList<SysCode>();
		if (list != null && list.size() > 0) {
			qfxsList.add(code);
			for (SysCode codeEntity : list) {
				qfxsList.add(codeEntity);
				if (!StringUtil.isNullOrEmpty(codeEntity.getCodeId())) {

					// The quoting choice looks at the size of the whole code list, not at how many
					// ids are non-empty.
					if (list.size() > 1) {
						strcodeid = strcodeid + "'" + codeEntity.getCodeId()
								+ "'" + ",";
					} else {
						strcodeid = codeEntity.getCodeId();
					}

				}
			}
			if (!StringUtil.isNullOrEmpty(strcodeid)
					&& strcodeid.endsWith(",")) {
				// Drops the trailing comma left by the last appended code.
				strcodeid = strcodeid.substring(0, strcodeid.length() - 1);
			}
			// Overwrites the empty code id of the leading "全部" entry with the joined list.
			qfxsList.get(0).CodeId = strcodeid;

		}
		// If the code table was null or empty, qfxsList stays empty, the spinner gets no adapter
		// and qfxs stays null.
		if (qfxsList != null && qfxsList.size() > 0) {
			// The default selection is the leading entry, so a first query covers every code.
			qfxs = qfxsList.get(0).getCodeId();
			qfxss = new String[qfxsList.size()];
			SysCode syscode;
			for (int i = 0; i < qfxsList.size(); i++) {
				syscode = qfxsList.get(i);
				qfxss[i] = syscode.getCodeDesc();
			}
			qfxsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
					qfxss);
			qfxsAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_qfxs.setAdapter(qfxsAdapter);
		}
	}

	// 加入二级搜索
	/**
	 * 催缴人类型
	 */
	public void getCjr() {

		String strCjrCode = "";
		List<SysCode> searchSearchList = new ArrayList<SysCode>();
		// Copies each cjr code into a new SysCode and collects the same quoted, comma-joined list
		// as getQfxs.
		List<SysCode> cjrCodeList = SysCode.getCodes("FIN_CJR_CODE");
		if (cjrCodeList != null && cjrCodeList.size() > 0) {
			cjrList = new ArrayList<SysCode>();
			for (int i = 0; i < cjrCodeList.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = cjrCodeList.get(i).getCodeId();
				code.CodeDesc = cjrCodeList.get(i).getCodeDesc();
				cjrList.add(code);
				if (!StringUtil.isNullOrEmpty(code.CodeId)) {

					if (cjrCodeList.size() > 1) {
						strCjrCode = strCjrCode + "'" + code.CodeId + "'" + ",";
					} else {
						strCjrCode = code.CodeId;
					}
				}
			}

			if (!StringUtil.isNullOrEmpty(strCjrCode)
					&& strCjrCode.endsWith(",")) {
				strCjrCode = strCjrCode.substring(0, strCjrCode.length() - 1);
			}
			// No separate leading entry is added here. The first copied entry's code id is
			// replaced by the joined list, and that entry is the default selection.
			cjrList.get(0).CodeId = strCjrCode;
		}
		if (cjrList != null && cjrList.size() > 0) {
			// Stored only here; the query reads cjr_tj instead.
			strs_cjr_OrgNum = cjrList.get(0).getCodeId();
			// The adapter holds the SysCode objects directly, not their descriptions as getQfxs
			// does.
			cjr_adapter = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, cjrList);
			cjr_adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_hdgl_yj_cjr.setAdapter(cjr_adapter);
		}
	}

	/**
	 * 获取当前用户所属的机构向下一级列表
	 */
	public void getOrg() {

		// 查询 服务端的所属 当前机构及其下一级的机构

		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					// The level list arrives as what = 2 and is applied by handler case 2 on the
					// main thread.
					ReturnResult result = area.GetSpinnerListConnection();
					Message msg = new Message();
					msg.what = 2;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// A failure is sent to handler, which shows its message; the range spinner
					// stays empty and spOrgNum keeps its last value.
					handler.obtainMessage(2, new ReturnResult(
							Messages.getStringById(R.string.minus_nine), e.getMessage(),
							null)).sendToTarget();
				}
			}
		}.start();

	}

	/**
	 * 重置所有条件
	 */
	public void Reset() {
		// Puts each spinner back on its first entry, then resets both date fields.
		sp_jgfw.setSelection(0);
		sp_qfxs.setSelection(0);
		sp_hdgl_yj_cjr.setSelection(0);
		// 加入默认重置时间
		setDateTime();

	}

	/**
	 * 对网络返回的数据进行处理的句柄
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Case 1 handles query results: "-2" shows a network toast, "-1" shows the server
			// message, "0" rebuilds the table, and other codes do nothing.
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;// 网络返回的消息结果实体
				if (result != null) {
					if ("-2".equals(result.ResultCode)) {// 返回的网络异常提示
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(result.ResultCode)) {

						// A null result object keeps the previous rows, and the no-data check
						// below then looks at those rows.
						if (result.getResultObject() != null) {
							hdglList = (ArrayList<HouDongGuanLiEntity>) result
									.getResultObject();
						}

						// 给list设置自定义适配器
						mArrayListMovable.clear();
						listview.setScrollListViewAdapter(new ScrollListViewAdapter());
						listview.setMovabaleView(mArrayListMovable);

						// 添加头信息
						listview.initMovableHead();

						// 填充标题头，并添加相应的信息

						ArrayList<String> mTitleStr = new ArrayList<String>();

						// Each org-name title uses the same test as the matching cell in getView.
						// All three levels must equal the column's level, or the start must be
						// above it while the listed level is at or below it. Example: maxOrgNum 4
						// and nextOrgNum 8 show a column whose level is 6 (4 < 6 and 8 >= 6).
						if (maxOrgNum == i_zgs && spOrgNum == i_zgs
								&& nextOrgNum == i_zgs || maxOrgNum < i_zgs
								&& nextOrgNum >= i_zgs) {
							mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
						}
						if (maxOrgNum == i_fgs && spOrgNum == i_fgs
								&& nextOrgNum == i_fgs || maxOrgNum < i_fgs
								&& nextOrgNum >= i_fgs) {
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
						}
						if (maxOrgNum == i_zxz && spOrgNum == i_zxz
								&& nextOrgNum == i_zxz || maxOrgNum < i_zxz
								&& nextOrgNum >= i_zxz) {
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
						}
						if (maxOrgNum == i_zhi && spOrgNum == i_zhi
								&& nextOrgNum == i_zhi || maxOrgNum < i_zhi
								&& nextOrgNum >= i_zhi) {
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
						}
						if (maxOrgNum == i_q && spOrgNum == i_q
								&& nextOrgNum == i_q || maxOrgNum < i_q
								&& nextOrgNum >= i_q) {
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
						}
						if (maxOrgNum == i_b && spOrgNum == i_b
								&& nextOrgNum == i_b || maxOrgNum < i_b
								&& nextOrgNum >= i_b) {
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
						}
						// Unlike the levels above, this uses <=, so the zmc title also shows when
						// maxOrgNum equals i_z and nextOrgNum is at least i_z, whatever the
						// spinner holds.
						if (maxOrgNum == i_z && spOrgNum == i_z
								&& nextOrgNum == i_z || maxOrgNum <= i_z
								&& nextOrgNum >= i_z) {
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
						}
						// The person level gets two titles, username and employee number.
						if (maxOrgNum == i_r && spOrgNum == i_r
								&& nextOrgNum == i_r || maxOrgNum < i_r
								&& nextOrgNum >= i_r) {
							mTitleStr.add(Messages.getStringById(R.string.manage_mandun_username));
						}
						if (maxOrgNum == i_r && spOrgNum == i_r
								&& nextOrgNum == i_r || maxOrgNum < i_r
								&& nextOrgNum >= i_r) {
							mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_gonghao));
						}

						List<ListMember> lstMember = new ArrayList<ListMember>();
						for (int i = 0; i < mTitleStr.size(); i++) {
							lstMember.add(new ListMember(mTitleStr.get(i), 180,
									55));
						}
						// The zzrl/hdrl titles require the spinner level and the listed level to
						// be at most i_z, with the listed level not beyond minOrgNum. getView
						// applies the same test to the cells.
						if (spOrgNum <= i_z && nextOrgNum <= i_z
								&& nextOrgNum <= minOrgNum) {
							String[] mTitle = new String[] { Messages.getStringById(R.string.manage_hdgl_zzrl),
									Messages.getStringById(R.string.manage_hdgl_hdrl) };
							for (int i = 0; i <mTitle.length; i ++){
								lstMember.add(new ListMember(mTitle[i], 150, 55));
							}
						}
						
						// 表头
						String[] mTitleStrs = new String[] {
								Messages.getStringById(R.string.manage_hdgl_fl),
								Messages.getStringById(R.string.manage_hdgl_zgcjl),
								Messages.getStringById(R.string.manage_hdgl_zghgl),
								Messages.getStringById(R.string.manage_hdgl_zgcjwhgl),
								Messages.getStringById(R.string.manage_hdgl_zgcjwqfl),
								Messages.getStringById(R.string.manage_hdgl_bcjl),
								Messages.getStringById(R.string.manage_hdgl_bhgl),
								Messages.getStringById(R.string.manage_hdgl_bcjwhgl),
								Messages.getStringById(R.string.manage_hdgl_bcjwqfl),								
								Messages.getStringById(R.string.manage_hdgl_zzcjl),
								Messages.getStringById(R.string.manage_hdgl_zzcjhgl),
								Messages.getStringById(R.string.manage_hdgl_zzcjwhgl),
								Messages.getStringById(R.string.manage_hdgl_zzcjwqfl),
								Messages.getStringById(R.string.manage_hdgl_fgscjl),
								Messages.getStringById(R.string.manage_hdgl_fgscjhgl),
								Messages.getStringById(R.string.manage_hdgl_fgscjwhgl),
								Messages.getStringById(R.string.manage_hdgl_fgscjwqfl) 
								};
						
						if("1".equals(cjr_tj)){
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zgcjl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zghgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zgcjwhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zgcjwqfl), 180, 55));
						}else if("2".equals(cjr_tj)){
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bcjl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bcjwhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_bcjwqfl), 180, 55));
						}else if("3".equals(cjr_tj)){
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjwhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_zzcjwqfl), 180, 55));
						}else if("4".equals(cjr_tj)){
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjwhgl), 180, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_hdgl_fgscjwqfl), 180, 55));
						}else{
							for (int i = 0; i < mTitleStrs.length; i++) {
								lstMember.add(new ListMember(mTitleStrs[i], 180, 55));
							}
						}

						// The number of org-name titles is passed as the second argument.
						listview.setMembers(lstMember, mTitleStr.size());

						// The header is rebuilt even when there are no rows, and the user is then
						// told there is no data.
						if (hdglList == null || hdglList.size() <= 0) {
							Toast.makeText(
									getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					// A null result, for example from sendEmptyMessage after an exception, is
					// reported as a network exception.
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}

				break;

			// Case 2 fills the level range spinner. minOrgNum becomes the largest VALUE and
			// spOrgNum the first. Example: VALUEs "8", "10", "12" give minOrgNum 12 and spOrgNum
			// 8.
			case 2:
				ReturnResult resultOrg = (ReturnResult) msg.obj;// 网络返回的消息结果实体

				if (resultOrg != null) {
					if ("-2".equals(resultOrg.ResultCode)) {// 返回的网络异常提示
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(resultOrg.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								resultOrg.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(resultOrg.ResultCode)) {

						if (resultOrg.getResultObject() != null) {
							orgList = (ArrayList<AreaReportEntity>) resultOrg
									.getResultObject();
							if (orgList != null && orgList.size() > 0) {
								// A non-numeric VALUE throws NumberFormatException here, on the
								// main thread.
								minOrgNum = Integer.valueOf(orgList.get(0)
										.getVALUE());
								for(int i = 0; i < orgList.size(); i++){
									if(minOrgNum < Integer.valueOf(orgList.get(i).getVALUE())){
										minOrgNum = Integer.valueOf(orgList.get(i).getVALUE());
									}
								}
								spOrgNum = Integer.valueOf(orgList.get(0).getVALUE());
								// The spinner shows each entry's KEY, while selection reads the
								// VALUE at the same position.
								jgfws = new String[orgList.size()];
								for (int i = 0; i < orgList.size(); i++) {
									jgfws[i] = orgList.get(i).getKEY();
								}
								jgfwAdapter = new ArrayAdapter<String>(HuoDongGuanLiActivity.this,
										android.R.layout.simple_spinner_item, jgfws);
								jgfwAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								sp_jgfw.setAdapter(jgfwAdapter);
							}
						}
					} else {
						// Any other result code, including the failure code built in getOrg, shows
						// the result's own message.
						Toast.makeText(getApplicationContext(),
								resultOrg.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					}

				}

				break;
			}
		}
	};

	/**
	 * 返回关闭尚未完成窗口
	 */
	public void dismissDialog() {

		// Skipped while the activity is finishing, and only dismisses a dialog that is still
		// showing.
		if (!this.isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	// 设置具有返回键功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the top screen Back returns false here, without reaching super.onKeyDown.
			if(StringUtil.isNullOrEmpty(sign)){
				return false;
			}else if (event.getRepeatCount() == 0) {
				// A drill-down pops one level. The parent's nextOrgNum is restored from the stack
				// before finishing, because the field is static and the parent's getView reads it.
				// Repeat key events skip this.
				index--;
				nextOrgNum = listNextOrgNum.get(index);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 填补没有的层级默认为0
	 */
	public void setNumValue() {

		// Each level length is parsed from the map by its resource-named key. A missing key makes
		// Integer.valueOf throw, and an empty map leaves all levels at 0.
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
			i_zgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zgs)));
			i_fgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.fgs)));
			i_zxz = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zxz)));
			i_zhi = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zz)));
			i_q = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.qu)));
			i_b = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.bu)));
			i_z = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zu)));
			i_r = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.ren)));
		}

	}

	/**
	 * 自定义适配器，用于处理化列表显示
	 */
	class ScrollListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return hdglList == null ? 0 : hdglList.size();
		}

		@Override
		public Object getItem(int position) {
			// No null check here; the list calls this only for positions below getCount.
			return hdglList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Drills into the organisation of the row at position. The next level is its id length +
		 * 2, so an 8-character id gives nextOrgNum 10. The stack entry is pushed only when index
		 * runs past the end, and an existing entry at that index is kept. All filters are
		 * forwarded to a new instance.
		 */
		public void getOrgValue(int position) {
			orgId = hdglList.get(position).getORGID();
			nextOrgNum = orgId.length() + 2;

			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;

			// Restores the query bounds from begin and end before they are forwarded.
			renSDate = begin;
			renEDate = end;
			index = index + 1;
			if (index >= listNextOrgNum.size()) {
				listNextOrgNum.add(nextOrgNum);
			}
			
			Intent intent = new Intent(HuoDongGuanLiActivity.this,
					HuoDongGuanLiActivity.class);
			intent.putExtra("sign", "myself");
			intent.putExtra("maxOrgNum", maxOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("minOrgNum", minOrgNum);
			intent.putExtra("datasign", datasign);
			intent.putExtra("strQfxs", strQfxs);
			intent.putExtra("cjr_tj", cjr_tj);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("selectOrgNum", selectOrgNum);
			intent.putExtra("begin", begin);
			intent.putExtra("end", end);
			intent.putExtra("renSDate", renSDate);
			intent.putExtra("renEDate", renEDate);
			startActivity(intent);
			
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new row container is built on each call and discarded when a recycled convertView
			// is used instead.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.hdgl_yj_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.hdgl_yj_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}

			// The holder is stored in the row's tag, so the cell lookups below run only once per
			// row view.
			holder = (ViewHolder) view.getTag();

			if (holder == null) {
				holder = new ViewHolder();

				holder.zgs = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zgsItem);// 总公司
				holder.fgs = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_fgsItem);// 分公司
				holder.zxz = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zxzItem);// 中心支行
				holder.zhigs = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zhigsItem);// 支行
				holder.qmc = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_qItem);// 区
				holder.bmc = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_bItem);// 部
				holder.zmc = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zItem);// 组

				holder.username = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_usernameItem);// 姓名
				holder.empid = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_empidItem);// 工号
				holder.zzrl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zzrlItem);// 直投总融量(万元)
				holder.hdrl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_hdrlItem);// 换电回融量(万元)
				holder.fl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_flItem);
				holder.qfkhs = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_qfkhsItem);// 欠费客户数
																	
				// 总公司
				holder.zgcjl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zgcjlItem);// 总公司催缴率
				holder.bcjl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_bcjlItem);// 部催缴率
				holder.zgcjhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zgcjhglItem);// 总公司催缴回收率
				holder.bcjhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_bcjhglItem);// 部客户经理客户催缴回收率
				holder.zgcjwhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zgcjwhglItem);// 总公司欠费处理未回覆
				holder.bcjwhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_bcjwhglItem);// 客户经理为回覆欠费客户数
				holder.zgcjwqfl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zgcjwqflItem);// 总公司欠费处理未清覆率
				holder.bcjwqfl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_bcjwqflItem);// 部催缴未清覆率

				holder.zzcjl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zzcjlItem);
				holder.fgscjl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_fgscjlItem);// 分公司催缴率
				holder.zzcjhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zzcjhglItem);
				holder.fgscjhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_fgscjhglItem);// 分公司催缴回收率
				holder.zzcjwhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zzcjwhglItem);
				holder.fgscjwhgl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_fgscjwhglItem);// 分公司为回复欠费客户数
				holder.zzcjwqfl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_zzcjwqflItem);
				holder.fgscjwqfl = (TextView) view
						.findViewById(R.id.txt_hdgl_yj_fgscjwqflItem);// 分公司未清覆率

				view.setTag(holder);
			}

			hdglEntity = hdglList.get(position);
			

			// Each org-name cell shows text only when the matching id's length equals that
			// column's level. ORGID is used for both the zgs and zmc columns.
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID())
					&& i_zgs == hdglEntity.getORGID().length()) {
				holder.zgs.setText(hdglEntity.getJGMC());
			} else {
				holder.zgs.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID5())
					&& i_fgs == hdglEntity.getORGID5().length()) {
				holder.fgs.setText(hdglEntity.getJGMC5());
			} else {
				holder.fgs.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID4())
					&& i_zxz == hdglEntity.getORGID4().length()) {
				holder.zxz.setText(hdglEntity.getJGMC4());
			} else {
				holder.zxz.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID3())
					&& i_zhi == hdglEntity.getORGID3().length()) {
				holder.zhigs.setText(hdglEntity.getJGMC3());
			} else {
				holder.zhigs.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID2())
					&& i_q == hdglEntity.getORGID2().length()) {
				holder.qmc.setText(hdglEntity.getJGMC2());
			} else {
				holder.qmc.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID1())
					&& i_b == hdglEntity.getORGID1().length()) {
				holder.bmc.setText(hdglEntity.getJGMC1());
			} else {
				holder.bmc.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID())
					&& i_z == hdglEntity.getORGID().length()) {
				holder.zmc.setText(hdglEntity.getJGMC());
			} else {
				holder.zmc.setText("");
			}

			// Every metric cell is hidden first, because recycled rows keep the visibility set for
			// an earlier cjr_tj group.
			holder.fl.setVisibility(View.GONE);
			holder.qfkhs.setVisibility(View.GONE);
			holder.zgcjl.setVisibility(View.GONE);
			holder.bcjl.setVisibility(View.GONE);
			holder.zgcjhgl.setVisibility(View.GONE);
			holder.bcjhgl.setVisibility(View.GONE);
			holder.zgcjwhgl.setVisibility(View.GONE);
			holder.bcjwhgl.setVisibility(View.GONE);
			holder.zgcjwqfl.setVisibility(View.GONE);
			holder.bcjwqfl.setVisibility(View.GONE);
			
			holder.zzcjl.setVisibility(View.GONE);
			holder.fgscjl.setVisibility(View.GONE);
			holder.zzcjhgl.setVisibility(View.GONE);
			holder.fgscjhgl.setVisibility(View.GONE);
			holder.zzcjwhgl.setVisibility(View.GONE);
			holder.fgscjwhgl.setVisibility(View.GONE);
			holder.zzcjwqfl.setVisibility(View.GONE);
			holder.fgscjwqfl.setVisibility(View.GONE);
			
			// Each cjr_tj group fills the common fields and its own four metrics and shows only
			// those. Any other value fills and shows all of them.
			if("1".equals(cjr_tj)){
				holder.username.setText(hdglEntity.getUSERNAME());
				holder.empid.setText(hdglEntity.getEMPID());
				holder.zzrl.setText(hdglEntity.getZZRL());
				holder.hdrl.setText(hdglEntity.getHDRL());
				holder.fl.setText(hdglEntity.getFL());
				// 总公司
				holder.zgcjl.setText(hdglEntity.getZGWQCJL());// 总公司催缴率
				holder.zgcjhgl.setText(hdglEntity.getZGWQHGL());// 总公司催缴回收率
				holder.zgcjwhgl.setText(hdglEntity.getZGWQBHGL());// 总公司欠费处理未回覆
				holder.zgcjwqfl.setText(hdglEntity.getZGWQWQFL());// 总公司欠费处理未清覆率
				
				holder.zzrl.setVisibility(View.VISIBLE);
				holder.hdrl.setVisibility(View.VISIBLE);
				
				holder.fl.setVisibility(View.VISIBLE);
				holder.zgcjl.setVisibility(View.VISIBLE);
				holder.zgcjhgl.setVisibility(View.VISIBLE);
				holder.zgcjwhgl.setVisibility(View.VISIBLE);
				holder.zgcjwqfl.setVisibility(View.VISIBLE);
				
			}else if("2".equals(cjr_tj)){
				holder.username.setText(hdglEntity.getUSERNAME());
				holder.empid.setText(hdglEntity.getEMPID());
				holder.zzrl.setText(hdglEntity.getZZRL());
				holder.hdrl.setText(hdglEntity.getHDRL());
				holder.fl.setText(hdglEntity.getFL());
				// 部
				holder.bcjl.setText(hdglEntity.getBUWQCJL());// 部催缴率
				holder.bcjhgl.setText(hdglEntity.getBUWQHGL());// 部客户经理客户催缴回收率
				holder.bcjwhgl.setText(hdglEntity.getBUWQBHGL());// 客户经理为回覆欠费客户数
				holder.bcjwqfl.setText(hdglEntity.getBUWQWQFL());// 部催缴未清覆率
				
				holder.zzrl.setVisibility(View.VISIBLE);
				holder.hdrl.setVisibility(View.VISIBLE);
				holder.fl.setVisibility(View.VISIBLE);
				
				holder.bcjl.setVisibility(View.VISIBLE);
				holder.bcjhgl.setVisibility(View.VISIBLE);
				holder.bcjwhgl.setVisibility(View.VISIBLE);
				holder.bcjwqfl.setVisibility(View.VISIBLE);
			}else if("3".equals(cjr_tj)){
				holder.username.setText(hdglEntity.getUSERNAME());
				holder.empid.setText(hdglEntity.getEMPID());
				holder.zzrl.setText(hdglEntity.getZZRL());
				holder.hdrl.setText(hdglEntity.getHDRL());
				holder.fl.setText(hdglEntity.getFL());
				holder.zzcjl.setText(hdglEntity.getZZNQCJL());
				holder.zzcjhgl.setText(hdglEntity.getZZNQHGL());
				holder.zzcjwhgl.setText(hdglEntity.getZZNQBHGL());
				holder.zzcjwqfl.setText(hdglEntity.getZZNQWQFL());
				
				holder.zzrl.setVisibility(View.VISIBLE);
				holder.hdrl.setVisibility(View.VISIBLE);
				holder.fl.setVisibility(View.VISIBLE);
				
				holder.zzcjl.setVisibility(View.VISIBLE);
				holder.zzcjhgl.setVisibility(View.VISIBLE);
				holder.zzcjwhgl.setVisibility(View.VISIBLE);
				holder.zzcjwqfl.setVisibility(View.VISIBLE);
			}else if("4".equals(cjr_tj)){
				holder.username.setText(hdglEntity.getUSERNAME());
				holder.empid.setText(hdglEntity.getEMPID());
				holder.zzrl.setText(hdglEntity.getZZRL());
				holder.hdrl.setText(hdglEntity.getHDRL());
				holder.fl.setText(hdglEntity.getFL());
				
				holder.fgscjl.setText(hdglEntity.getFGSNQCJL());// 分公司催缴率
				holder.fgscjhgl.setText(hdglEntity.getFGSNQHGL());// 分公司催缴回收率
				holder.fgscjwhgl.setText(hdglEntity.getFGSNQBHGL());// 分公司为回复欠费客户数
				holder.fgscjwqfl.setText(hdglEntity.getFGSNQWQFL());//分公司未清覆率
				
				holder.zzrl.setVisibility(View.VISIBLE);
				holder.hdrl.setVisibility(View.VISIBLE);
				holder.fl.setVisibility(View.VISIBLE);
				
				holder.fgscjl.setVisibility(View.VISIBLE);
				holder.fgscjhgl.setVisibility(View.VISIBLE);
				holder.fgscjwhgl.setVisibility(View.VISIBLE);
				holder.fgscjwqfl.setVisibility(View.VISIBLE);
			}else{
				// 最下层显示：
				holder.username.setText(hdglEntity.getUSERNAME());
				holder.empid.setText(hdglEntity.getEMPID());
				holder.zzrl.setText(hdglEntity.getZZRL());
				holder.hdrl.setText(hdglEntity.getHDRL());
				holder.fl.setText(hdglEntity.getFL());
				holder.qfkhs.setText(hdglEntity.getQFKHS());

				// 总公司
				holder.zgcjl.setText(hdglEntity.getZGWQCJL());// 总公司催缴率
				holder.bcjl.setText(hdglEntity.getBUWQCJL());// 部催缴率

				holder.zgcjhgl.setText(hdglEntity.getZGWQHGL());// 总公司催缴回收率
				holder.bcjhgl.setText(hdglEntity.getBUWQHGL());// 部客户经理客户催缴回收率

				holder.zgcjwhgl.setText(hdglEntity.getZGWQBHGL());// 总公司欠费处理未回覆
				holder.bcjwhgl.setText(hdglEntity.getBUWQBHGL());// 客户经理为回覆欠费客户数

				holder.zgcjwqfl.setText(hdglEntity.getZGWQWQFL());// 总公司欠费处理未清覆率
				holder.bcjwqfl.setText(hdglEntity.getBUWQWQFL());// 部催缴未清覆率

				holder.zzcjl.setText(hdglEntity.getZZNQCJL());
				holder.fgscjl.setText(hdglEntity.getFGSNQCJL());// 分公司催缴率
				holder.zzcjhgl.setText(hdglEntity.getZZNQHGL());
				holder.fgscjhgl.setText(hdglEntity.getFGSNQHGL());// 分公司催缴回收率
				holder.zzcjwhgl.setText(hdglEntity.getZZNQBHGL());
				holder.fgscjwhgl.setText(hdglEntity.getFGSNQBHGL());// 分公司为回复欠费客户数
				holder.zzcjwqfl.setText(hdglEntity.getZZNQWQFL());
				holder.fgscjwqfl.setText(hdglEntity.getFGSNQWQFL());// 分公司未清覆率

				holder.username.setVisibility(View.VISIBLE);
				holder.empid.setVisibility(View.VISIBLE);
				holder.fl.setVisibility(View.VISIBLE);
				holder.zgcjl.setVisibility(View.VISIBLE);
				holder.bcjl.setVisibility(View.VISIBLE);
				holder.zgcjhgl.setVisibility(View.VISIBLE);
				holder.bcjhgl.setVisibility(View.VISIBLE);
				holder.zgcjwhgl.setVisibility(View.VISIBLE);
				holder.bcjwhgl.setVisibility(View.VISIBLE);
				holder.zgcjwqfl.setVisibility(View.VISIBLE);
				holder.bcjwqfl.setVisibility(View.VISIBLE);
				
				holder.zzcjl.setVisibility(View.VISIBLE);
				holder.fgscjl.setVisibility(View.VISIBLE);
				holder.zzcjhgl.setVisibility(View.VISIBLE);
				holder.fgscjhgl.setVisibility(View.VISIBLE);
				holder.zzcjwhgl.setVisibility(View.VISIBLE);
				holder.fgscjwhgl.setVisibility(View.VISIBLE);
				holder.zzcjwqfl.setVisibility(View.VISIBLE);
				holder.fgscjwqfl.setVisibility(View.VISIBLE);
			}
			// 隐藏：
			holder.zgs.setVisibility(View.GONE);
			holder.fgs.setVisibility(View.GONE);
			holder.zxz.setVisibility(View.GONE);
			holder.zhigs.setVisibility(View.GONE);
			holder.qmc.setVisibility(View.GONE);
			holder.bmc.setVisibility(View.GONE);
			holder.zmc.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.zzrl.setVisibility(View.GONE);
			holder.hdrl.setVisibility(View.GONE);
			
			// Same level tests as the handler's title row, so each row's cells stay aligned with
			// the header.
			if(maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs || maxOrgNum < i_zgs && nextOrgNum >= i_zgs){
				holder.zgs.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs || maxOrgNum < i_fgs && nextOrgNum >= i_fgs){
				holder.fgs.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz || maxOrgNum < i_zxz && nextOrgNum >= i_zxz){
				holder.zxz.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi || maxOrgNum < i_zhi && nextOrgNum >= i_zhi){
				holder.zhigs.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q || maxOrgNum < i_q && nextOrgNum >= i_q){
				holder.qmc.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b || maxOrgNum < i_b && nextOrgNum >= i_b){
				holder.bmc.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z || maxOrgNum <= i_z && nextOrgNum >= i_z){
				holder.zmc.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r || maxOrgNum < i_r && nextOrgNum >= i_r){
				holder.username.setVisibility(View.VISIBLE);
			}
			if(maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r || maxOrgNum < i_r && nextOrgNum >= i_r){
				holder.empid.setVisibility(View.VISIBLE);
			}
			
			// Same zzrl/hdrl test as the header.
			if(spOrgNum <= i_z && nextOrgNum <= i_z && nextOrgNum <= minOrgNum){
				holder.zzrl.setVisibility(View.VISIBLE);
				holder.hdrl.setVisibility(View.VISIBLE);
			}
			// A cell becomes a blue, underlined drill-down link when its level equals the listed
			// level and that level is still below minOrgNum.
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgNum) {
				holder.zgs.setTextColor(Color.rgb(0, 0, 255));
				holder.zgs.getPaint().setFlags(holder.zgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}
			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {
				holder.fgs.setTextColor(Color.rgb(0, 0, 255));
				holder.fgs.getPaint().setFlags(holder.fgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgs.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if (!StringUtil.isNullOrEmpty(hdglList.get(position).getJGMC5())) {
					holder.fgs.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(HuoDongGuanLiActivity.this, hdglList.get(position).getJGMC5(), Toast.LENGTH_SHORT)
							.show();
						}
					});
			} else {
				holder.fgs.setOnClickListener(null);
			}
			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {
				holder.zxz.setTextColor(Color.rgb(0, 0, 255));
				holder.zxz.getPaint().setFlags(holder.zxz.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zxz.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}

				});
			}else if (!StringUtil.isNullOrEmpty(hdglList.get(position).getJGMC4())){
					holder.zxz.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(HuoDongGuanLiActivity.this, hdglList.get(position).getJGMC4(), Toast.LENGTH_SHORT)
							.show();
						}
					});	
			} else {
				holder.zxz.setOnClickListener(null);
			}
			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {
				holder.zhigs.setTextColor(Color.rgb(0, 0, 255));
				holder.zhigs.getPaint().setFlags(holder.zhigs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zhigs.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if (!StringUtil.isNullOrEmpty(hdglList.get(position).getJGMC3())){
					holder.zhigs.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(HuoDongGuanLiActivity.this, hdglList.get(position).getJGMC3(), Toast.LENGTH_SHORT)
							.show();
						}
					});
			} else {
				holder.zhigs.setOnClickListener(null);
			}
			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {
				holder.qmc.setTextColor(Color.rgb(0, 0, 255));
				holder.qmc.getPaint().setFlags(holder.qmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.qmc.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if (!StringUtil.isNullOrEmpty(hdglList.get(position).getJGMC2())){
					holder.qmc.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(HuoDongGuanLiActivity.this, hdglList.get(position).getJGMC2(), Toast.LENGTH_SHORT)
							.show();
						}
					});
			} else {
				holder.qmc.setOnClickListener(null);
			}
			if (nextOrgNum == i_b && nextOrgNum < minOrgNum) {
				holder.bmc.setTextColor(Color.rgb(0, 0, 255));
				holder.bmc.getPaint().setFlags(holder.bmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.bmc.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if (!StringUtil.isNullOrEmpty(hdglList.get(position).getJGMC1())){
					holder.bmc.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(HuoDongGuanLiActivity.this, hdglList.get(position).getJGMC1(), Toast.LENGTH_SHORT)
							.show();
						}
					});
			} else {
				holder.bmc.setOnClickListener(null);
			}
			if (nextOrgNum == i_z && nextOrgNum < minOrgNum) {
				holder.zmc.setTextColor(Color.rgb(0, 0, 255));
				holder.zmc.getPaint().setFlags(holder.zmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zmc.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// Performs the drill-down inline rather than through getOrgValue. It
						// updates the activity's hdglEntity, orgId and level stack the same way
						// before starting the new instance.
						HuoDongGuanLiActivity.this.hdglEntity = hdglList
								.get(position);
						HuoDongGuanLiActivity.this.orgId = hdglEntity
								.getORGID();
						nextOrgNum = orgId.length() + 2;

						selectOrgId = orgId;
						selectOrgNum = nextOrgNum;
						index = index + 1;
						if (index >= listNextOrgNum.size()) {
							listNextOrgNum.add(nextOrgNum);
						}
						Intent intent = new Intent(HuoDongGuanLiActivity.this,
								HuoDongGuanLiActivity.class);
						intent.putExtra("sign", "myself");
						intent.putExtra("maxOrgNum", maxOrgNum);
						intent.putExtra("nextOrgNum", nextOrgNum);
						intent.putExtra("minOrgNum", minOrgNum);
						intent.putExtra("datasign", datasign);
						intent.putExtra("strQfxs", strQfxs);
						intent.putExtra("cjr_tj", cjr_tj);
						intent.putExtra("selectOrgId", selectOrgId);
						intent.putExtra("renSDate", renSDate);
						intent.putExtra("renEDate", renEDate);
						startActivity(intent);
					}
				});
			}else if (!StringUtil.isNullOrEmpty(hdglList.get(position).getJGMC())){
					holder.zmc.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(HuoDongGuanLiActivity.this, hdglList.get(position).getJGMC(), Toast.LENGTH_SHORT)
							.show();
						}
					});
			} else {
				holder.zmc.setOnClickListener(null);
			}
			// Background alternates by position parity, matching the colours used on tap.
			if (position % 2 == 0) {

				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Child 1 is the movable part inflated above. Registering it lets the list scroll this
			// row's metric cells together with the header. It is added once, when the row is
			// created.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			return view;
		}
	}

	// 视图类
	static class ViewHolder {
		TextView zgs;// 总公司
		TextView fgs;// 分公司
		TextView zxz;// 中心支行
		TextView zhigs;// 支行
		TextView qmc;// 区
		TextView bmc;// 部
		TextView zmc;// 组
		TextView username;// 姓名
		TextView empid;// 工号
		TextView zzrl;// 直投总融量(万元)
		TextView hdrl;// 换电回融量(万元)
		TextView fl;
		TextView qfkhs;// 欠费客户数

		// 总公司
		TextView zgcjl;// 总公司催缴率
		TextView bcjl;// 部催缴率
		TextView zgcjhgl;// 总公司催缴回收率
		TextView bcjhgl;// 部客户经理客户催缴回收率
		TextView zgcjwhgl;// 总公司欠费处理未回覆
		TextView bcjwhgl;// 客户经理为回覆欠费客户数
		TextView zgcjwqfl;// 总公司欠费处理未清覆率
		TextView bcjwqfl;// 部催缴未清覆率

		TextView zzcjl;
		TextView fgscjl;// 分公司催缴率
		TextView zzcjhgl;
		TextView fgscjhgl;// 分公司催缴回收率
		TextView zzcjwhgl;
		TextView fgscjwhgl;// 分公司为回复欠费客户数
		TextView zzcjwqfl;
		TextView fgscjwqfl;// 分公司未清覆率

	}

}
