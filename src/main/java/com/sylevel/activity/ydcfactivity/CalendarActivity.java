/*
 * Shows a month grid of one employee's calendar events and, below it, a list of the events on the
 * selected day. The employee is the logged-in user unless the "num" and "name" extras name
 * another. getData loads that user's events through CalendarService on the UI thread.
 * updateControls then marks the distinct event days in the grid, and showDay filters lstEvent into
 * lstDayEvent for the list. Months change through the two buttons or through a horizontal swipe,
 * whose start and end X are recorded by the grid's touch listener and judged in onFling. Every
 * step reads and writes the single selection dateSelect, and onActivityResult reloads after
 * ScheduleActivity returns certain result codes.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.CalendarAdapter;
import com.sylevel.adapter.ydcfadapter.CalendarInfoAdapter;
import com.sylevel.bussiness.gybussiness.calendar.CalendarService;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.calendar.BaseCalendarEntity;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * @note 移动日程表 
 */
public class CalendarActivity extends Activity implements OnGestureListener {

	/** 当前Activity实例 **/
	public static CalendarActivity instance = null;

	/** 当前Event的ID **/
	public static String strEVENTID = null;

	/** gridview **/
	private GridView gridView = null;

	/** 顶部说明 **/
	private TextView lblTop = null;

	/** view 转换器 **/
	private ViewFlipper flipper = null;

	/** gesture 侦测 **/
	private GestureDetector gestureDetector = null;

	/**
	 * Buttons for the previous and next month; a click disables its button until getData, or the
	 * handler's case 3, enables it again.
	 */
	private Button lblLeft;
	private Button lblRight;
	private TextView lblUserName;
	private TextView lblYearMonthDay;
	private ImageButton btnAddCalendar;
	/**
	 * Shows lstDayEvent, the events of the selected day, through infoAdapter.
	 */
	private ListView listView;

	private CalendarInfoAdapter infoAdapter = null;
	/** 表adapter **/
	private CalendarAdapter calAdapter = null;

	/** 当前日期 **/
	private Calendar dateSelect = Calendar.getInstance();

	/** 当前用户日历列表 **/
	private ArrayList<BaseCalendarEntity> lstEvent = null;
	/**
	 * Events of dateSelect's day, filtered from lstEvent by showDay; list positions in the item
	 * listeners index into this list, so it must match the rows shown when a click is handled.
	 */
	private ArrayList<BaseCalendarEntity> lstDayEvent = new ArrayList<BaseCalendarEntity>();
	/**
	 * Selected day as yyyy-MM-dd, set in showDay only while lstEvent is non-null; it is passed on
	 * as the "date" extra so a restarted screen reopens on the same day.
	 */
	private String SelectedDayString = "";
	/**
	 * Employee id of the logged-in user, read in onCreate; being static, it holds the value set by
	 * the most recently created instance.
	 */
	public static String userId;
	// 从Intent传入的名字和ID
	public static String empyName;
	/**
	 * Employee whose calendar is shown, from the "num" extra; empty means the logged-in user's own
	 * calendar, which also allows adding and the long-press actions.
	 */
	private String empyId;
	/**
	 * Working copies of a long-pressed event's fields, filled by the complete action and then set
	 * on a CalendarService that serves as the update record.
	 */
	private String type;
	private String title;
	private String content;
	private String eventTypeId;
	private String status;
	private String commentContent;
	private String createUser;
	private String updateUser;
	private String isSelf;
	private String isAlarm;
	private String beginTime;
	private String endTime;
	private String eventId;
	private ProgressDialog myDialog = null;
	/**
	 * Texts of the three long-press menu items, loaded from resources in onCreate; the menu picks
	 * its action by comparing the chosen text with these, so the three must differ.
	 */
	private static String queryDetails;
	private static String deleteSchedule;
	private static String complete;

	/**
	 * Handles messages whose what is 1, 2 or 3 and whose obj is a ReturnResult; a Handler built
	 * with no looper argument binds to the thread that creates it, here the one building the
	 * activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// For cases 1 and 2, code "0" shows the message, restarts this activity on
			// SelectedDayString (which onCreate parses back into dateSelect) and finishes the
			// current one; codes -9, -2 and -1 only show a toast, and any other code does nothing.
			case 1: {
				ReturnResult result1 = (ReturnResult) msg.obj;
				if ("-9".equals(result1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result1.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(result1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result1.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("0".equals(result1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result1.ResultMessage, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(CalendarActivity.this,
							CalendarActivity.class);
					intent.putExtra("date", SelectedDayString);
					startActivity(intent);
					finish();
				}
				break;
			}
			case 2: {
				ReturnResult result2 = (ReturnResult) msg.obj;
				if ("-9".equals(result2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result2.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(result2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result2.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("0".equals(result2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result2.ResultMessage, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(CalendarActivity.this,
							CalendarActivity.class);
					intent.putExtra("date", SelectedDayString);
					startActivity(intent);
					finish();
				}
				break;
			}
			// Case 3 replaces lstEvent with the result object on code "0"; each handled code
			// enables the month buttons and the grid again, so navigation is not left blocked
			// after a failure.
			case 3: {
				ReturnResult result3 = (ReturnResult) msg.obj;
				if ("-9".equals(result3.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result3.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				} else if ("-2".equals(result3.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				} else if ("-1".equals(result3.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result3.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				} else if ("0".equals(result3.ResultCode)) {
					// The old list is cleared first, so a null result object leaves an empty list
					// and the previous marks are not kept.
					if (lstEvent != null) {
						lstEvent.clear();
					}
					if (result3.getResultObject() != null) {
						lstEvent = (ArrayList<BaseCalendarEntity>) result3
								.getResultObject();
					}
					updateControls();
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				}
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏窗口的标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏android系统的状态栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置屏幕方向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Copies the database and music assets through SrxUtil before getData queries
		// CalendarService.
		setContentView(R.layout.activity_calendar);
		// 加载数据库
		SrxUtil.copyDataBase(getAssets());
		SrxUtil.copyMusic(getAssets());
		// empyName is static and keeps the last instance's value, so both names are reset before
		// the extras are read.
		empyId = "";
		empyName = "";
		instance = this;

		Intent intent = getIntent();
		// 得到从前一个Activity传过来的Date
		if (intent.getStringExtra("date") != null) {
			// The "date" extra must have three numeric parts joined by "-", year first. Calendar
			// months are zero-based, so a middle part of 3 becomes index 2. Any other part count
			// keeps today's date, and non-numeric parts throw NumberFormatException.
			String[] date = intent.getStringExtra("date").split("-");
			if (null != date && date.length == 3) {
				int year = Integer.parseInt(date[0]);// 截取年月日
				int month = Integer.parseInt(date[1]) - 1;
				int day = Integer.parseInt(date[2]);
				dateSelect.set(year, month, day);
			}

		}

		if (intent.getStringExtra("num") != null) {
			empyId = intent.getStringExtra("num");
		}
		if (intent.getStringExtra("name") != null) {
			empyName = intent.getStringExtra("name");
		}

		listView = (ListView) findViewById(R.id.lv_calendar);

		// The detector receives events only through the grid's touch listener in addGridView, and
		// it reports swipes back to onFling.
		gestureDetector = new GestureDetector(this);// 获得各控件的引用
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// Emptied so that the grid built below is the flipper's only child, at index 0.
		flipper.removeAllViews();

		lblLeft = (Button) findViewById(R.id.bt_Light);
		lblRight = (Button) findViewById(R.id.bt_Right);
		lblUserName = (TextView) findViewById(R.id.tv_UserName);
		// Shows the "name" extra; when that is empty, the logged-in user's name replaces it just
		// below.
		lblUserName.setText(empyName);
		// 如果empyName为空，在取当前登录用户的用户名

		if (StringUtil.isNullOrEmpty(empyName)) {
			lblUserName.setText(SysEmpuser.getLoginUser().getUserName());
		}
		userId = SysEmpuser.getLoginUser().EmpId;
		lblYearMonthDay = (TextView) findViewById(R.id.tv_YearMonthDay);
		// 创建adapter对象
		calAdapter = new CalendarAdapter(this, getResources());
		// addGridView creates gridView, so it must run before setAdapter and addView.
		addGridView();
		gridView.setAdapter(calAdapter);
		flipper.addView(gridView, 0);
		lblTop = (TextView) findViewById(R.id.tv_Toptext);
		lblTop.setBackgroundDrawable(getResources().getDrawable(
				R.color.lightblue));
		lblTop.setTextColor(Color.BLACK);
		lblTop.setTypeface(Typeface.DEFAULT_BOLD);

		// Label_Light
		lblLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lblLeft.setEnabled(false);
				// 上个月
				Light();
			}
		});

		// 选择日期事件
		calAdapter.setItemListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				if (null != obj) {
					// The tag is cloned so that later changes to dateSelect, such as Light and
					// Right adding months, do not alter the Calendar the adapter attached to the
					// cell.
					Calendar cur = (Calendar) ((Calendar) obj).clone();
					// 是否变更了月份
					boolean bChangeMonth = (cur.get(Calendar.MONTH) == dateSelect
							.get(Calendar.MONTH)) ? false : true;
					dateSelect = cur;

					// Only the month field is compared. A tapped cell from a neighbouring month
					// redraws the grid for that month; otherwise only the day list is refreshed.
					// Neither path reloads events, so the marks come from the list getData already
					// holds.
					if (bChangeMonth) {
						updateControls();
					} else {
						showDay();
					}
				}
			}
		});

		// Label_Right
		lblRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 下个月
				lblRight.setEnabled(false);
				Right();
			}
		});

		// When another employee's calendar is shown (empyId non-empty and not the user's own id),
		// the add button is hidden.
		btnAddCalendar = (ImageButton) findViewById(R.id.ib_AddCalendar);
		// 不是本人权限不能增加日历事件
		if (!StringUtil.isNullOrEmpty(empyId) && !userId.equals(empyId)) {
			btnAddCalendar.setVisibility(View.GONE);
		}
		btnAddCalendar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 添加日历事件
				btnAddCalendar.setEnabled(false);
				Intent intent = new Intent();
				// Sends the selected day as three strings: the year, the one-based month and the
				// day, so month index 11 becomes "12".
				ArrayList<String> scheduleDate = new ArrayList<String>();
				scheduleDate.add(Integer.toString(dateSelect.get(Calendar.YEAR)));
				scheduleDate.add(Integer.toString(dateSelect
						.get(Calendar.MONTH) + 1));
				scheduleDate.add(Integer.toString(dateSelect
						.get(Calendar.DAY_OF_MONTH)));
				// 传递Date到 ScheduleActivity
				intent.putStringArrayListExtra("scheduleDate", scheduleDate);
				intent.putExtra("EmpyId", empyId);
				intent.putExtra("Date", SelectedDayString);
				intent.setClass(CalendarActivity.this, ScheduleActivity.class);
				// Enabled again before the launch; request code 100 is matched in
				// onActivityResult.
				btnAddCalendar.setEnabled(true);
				startActivityForResult(intent, 100);
			}
		});

		queryDetails = getString(R.string.schedule_query_details);
		deleteSchedule = getString(R.string.schedule_delete_schedule);
		complete = getString(R.string.schedule_complete);
		// 设置一周显示的起始日期为周日（Calendar.SUNDAY）
		dateSelect.setFirstDayOfWeek(Calendar.SUNDAY);
		// Loads the events and draws the first month.
		getData();
	}

	/**
	 * 
	 * @Title: getData
	 * @Description: 得到数据源
	 * @param
	 * @return void
	 */
	public void getData() {
		// Clears both lists and redraws before the query, so after a failed query the previously
		// loaded events are gone instead of staying on screen.
		if (null != lstDayEvent) {
			lstDayEvent.clear();
		}
		if (null != lstEvent) {
			lstEvent.clear();
		}
		updateControls();

		int year = dateSelect.get(Calendar.YEAR);
		int month = dateSelect.get(Calendar.MONTH);
		// Finds the first grid cell. DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 1
		// minus it moves back to the Sunday on or before the 1st; if the 1st is a Wednesday (4),
		// it moves back 3 days.
		Calendar dateStart = Calendar.getInstance();
		dateStart.set(year, month, 1);
		dateStart.setFirstDayOfWeek(Calendar.SUNDAY);
		// 查询开始日期
		dateStart.add(Calendar.DATE, 1 - dateStart.get(Calendar.DAY_OF_WEEK));
		// 结束日期
		Calendar dateEnd = (Calendar) dateStart.clone();
		// Adding 41 days gives the last of 42 cells, six weeks of seven columns.
		dateEnd.add(Calendar.DATE, 42 - 1);
		try {
			// Asks for the events of the viewed employee, or of the logged-in user when empyId is
			// empty; the call blocks the UI thread until it returns.
			CalendarService cs = new CalendarService();
			// 获取所查看用户的日历事件
			lstEvent = (ArrayList<BaseCalendarEntity>) cs
					.getUserCalendarInfo(StringUtil.isNullOrEmpty(empyId) ? userId : empyId);
		} catch (Exception e) {
			// On failure, lstEvent keeps the cleared or null value from above, and a toast reports
			// the error.
			e.printStackTrace();
			Toast.makeText(CalendarActivity.this, "查询失败！",
					Toast.LENGTH_SHORT).show();
		}
		// Redraws with the new events and enables the controls that the buttons and onFling
		// disabled.
		updateControls();
		lblLeft.setEnabled(true);
		lblRight.setEnabled(true);
		gridView.setEnabled(true);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	/**
	 * 
	 * @Title: onFling
	 * @Description: 左右滑动切换月份
	 * @param
	 * @return boolean
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;

		// Judged from the X positions recorded by the grid's touch listener rather than from e1
		// and e2; a gap of more than 60 pixels counts. Start 300 and end 200 give 100, a
		// right-to-left swipe that shows the next month; start 200 and end 300 give -100 and the
		// previous month. Resetting pointStart lets the next ACTION_MOVE record a fresh start.
		if (pointStart - pointEnd > 60) {
			gridView.setEnabled(false);
			pointStart = 0;
			Right();
		} else if (pointStart - pointEnd < -60) {
			gridView.setEnabled(false);
			pointStart = 0;
			Light();
		} else {
			// Smaller movements return false, so the event is not reported as consumed.
			result = false;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 
	 * @Title: Light
	 * @Description: 上个月
	 * @return void
	 */
	public void Light() {
		// Calendar.add carries into the year, so month index 0 becomes index 11 of the previous
		// year, and a day past the new month's end is clamped to its last day.
		dateSelect.add(Calendar.MONTH, -1);
		getData();
	}

	/**
	 * 
	 * @Title: Right
	 * @Description: 下个月
	 * @return void
	 */
	public void Right() {
		// The same carry and clamping as in Light, in the other direction.
		dateSelect.add(Calendar.MONTH, 1);
		getData();
	}

	/**
	 * Touch X positions shared between the grid's touch listener, which writes them, and onFling,
	 * which compares them.
	 */
	private float pointStart, pointEnd;

	/**
	 * 
	 * @Title: updateControls
	 * @Description: 更新
	 * @param
	 * @return void
	 */
	public void updateControls() {
		int year = dateSelect.get(Calendar.YEAR);
		int month = dateSelect.get(Calendar.MONTH);
		// The header shows the year padded to four places and the one-based month.
		lblTop.setText(String.format("%4d 年 %d 月", year, month + 1));
		calAdapter.setDate(dateSelect);

		// Builds the distinct yyyy-MM-dd prefixes of all event begin times as the adapter's days
		// to mark, which needs each beginTime to have at least 10 characters; three events on one
		// day give one entry. When lstEvent is null, the adapter keeps its earlier data source.
		if (lstEvent != null) {
			List<String> lstMarket = new ArrayList<String>();
			int c = lstEvent.size();
			for (int i = 0; i < c; i++) {
				BaseCalendarEntity event = lstEvent.get(i);
				String date = event.beginTime.substring(0, 10);
				if (lstMarket.contains(date) == false) {
					lstMarket.add(date);
				}
			}
			calAdapter.setDataSource(lstMarket);
		}
		// Setting the adapter again makes the grid rebuild its cells with the new date and marks.
		gridView.setAdapter(calAdapter);

		// Refreshes the day label and the event list for dateSelect after every grid redraw.
		showDay();
	}

	/**
	 * 
	 * @Title: addGridView
	 * @Description: 创建日历表格
	 * @param
	 * @return void
	 */
	public void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		WindowManager localWim = getWindowManager();
		Display disp = localWim.getDefaultDisplay();
		// Column width is 36, except on a display reporting exactly 480 by 800, where it is 69.
		int Width = disp.getWidth();
		int Height = disp.getHeight();

		gridView = new GridView(this);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(36);
		if (Width == 480 && Height == 800) {
			gridView.setColumnWidth(69);
		}
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);

		gridView.setBackgroundResource(R.drawable.gridview_bk);
		gridView.setLongClickable(true);

		// 记录滑动起止位置，交给手势侦测处理
		gridView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Each gesture starts with pointStart reset; the up event stores pointEnd for
				// onFling to compare.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					pointStart = 0;
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// 0 means no start has been recorded. Once set, the value stays until the
					// next ACTION_DOWN or until onFling resets it after a month change.
					if (pointStart == 0) {
						pointStart = event.getX();
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					pointEnd = event.getX();
				}
				// Returning the detector's result lets touches it does not consume reach the
				// grid's own cell handling.
				return gestureDetector.onTouchEvent(event);

			}
		});
		gridView.setLayoutParams(params);
	}

	/**
	 * 
	 * @Title: calendar2String
	 * @Description: 日期转为yyyy-MM-dd格式的字符串
	 * @param @param cal
	 * @param @return
	 * @return String
	 */
	private String calendar2String(Calendar cal) {
		// Calendar.DATE is the day of the month; month index 2 and day 7 give a string ending in
		// "-03-07", and the year is zero-padded to four digits.
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		String sDate = String.format("%04d-%02d-%02d", year, month + 1, day);
		return sDate;
	}

	/**
	 * 
	 * @Title: showDay
	 * @Description: 日期标题相关的信息
	 * @param
	 * @return void
	 */
	public void showDay() {

		// The label always updates, but the day list and SelectedDayString change only while
		// lstEvent is non-null.
		lblYearMonthDay.setText(calendar2String(dateSelect));
		if (lstEvent != null) {
			lstDayEvent.clear();
			SelectedDayString = calendar2String(dateSelect);
			int c = lstEvent.size();
			for (int i = 0; i < c; i++) {
				BaseCalendarEntity event = lstEvent.get(i);
				// Matches on the first 10 characters of beginTime, the same key updateControls
				// uses for the grid marks.
				if (SelectedDayString.equals(event.beginTime.substring(0, 10))) {
					lstDayEvent.add(event);
				}
			}
			// A fresh adapter and fresh listeners are set on each call, so the listeners read the
			// current lstDayEvent.
			if ((lstDayEvent != null) && (lstDayEvent.size() > 0)) {
				infoAdapter = new CalendarInfoAdapter(CalendarActivity.this,
						lstDayEvent, listView);
				listView.setAdapter(infoAdapter);

				// Long-press actions are offered only on one's own calendar, where empyId is empty
				// or equals the logged-in employee id.
				if (StringUtil.isNullOrEmpty(empyId)
						|| SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
					listView.setOnItemLongClickListener(new OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, final int position, long id) {
							listView.setItemsCanFocus(true);
							// The options are the three resource texts, and which is the index of
							// the tapped option.
							final String[] item = { queryDetails,
									deleteSchedule, complete };
							new AlertDialog.Builder(CalendarActivity.this)
									.setIcon(R.drawable.alert_dialog_icon)
									.setSingleChoiceItems(item, 0,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Details opens ScheduleActivity with the event
													// itself, cast to Serializable, stores its id in the
													// static strEVENTID and uses request code 200.
													if (queryDetails
															.equals(item[which]
																	.toString())) {
														Intent intent = new Intent(
																CalendarActivity.this,
																ScheduleActivity.class);
														intent.putExtra(
																"CalendarActivity",
																"Calendar");// 标记从CalendarActivity进入ScheduleActivity
														intent.putExtra(
																"EmpyId", empyId);
														intent.putExtra(
																"scheduleID",
																(Serializable) lstDayEvent
																		.get(position));
														strEVENTID = lstDayEvent
																.get(position)
																.getEventId();
														startActivityForResult(
																intent, 200);
													}
													if (deleteSchedule
															.equals(item[which]
																	.toString())) {
														// Delete asks for confirmation in a second dialog;
														// the choice dialog is closed by dialog.cancel below
														// in any case.
														AlertDialog.Builder builder = new AlertDialog.Builder(
																CalendarActivity.this);
														builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
														builder.setMessage(getText(R.string.public_delete_prompt));
														builder.setPositiveButton(
																getText(R.string.alert_dialog_ok),
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																		// 日历事件的ID
																		eventId = lstDayEvent
																				.get(position)
																				.getEventId();
																		try {
																			// delUserCalendar returns a count, and more than
																			// zero means success; an exception is only printed,
																			// and getData reloads in every case.
																			CalendarService cs = new CalendarService();
																			// 删除-日历事件
																			int flag = cs
																					.delUserCalendar(eventId);
																			if (flag > 0) {
																				Toast.makeText(
																						CalendarActivity.this,
																						"删除成功！",
																						Toast.LENGTH_SHORT)
																						.show();
																			} else {
																				Toast.makeText(
																						CalendarActivity.this,
																						"删除失败！",
																						Toast.LENGTH_SHORT)
																						.show();
																			}
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																		getData();
																	}
																});
														builder.setNegativeButton(
																getText(R.string.Finadiagnosis_Cancel),
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																	}
																});
														builder.setIcon(android.R.drawable.ic_dialog_info);
														builder.show();
													}

													if (complete
															.equals(item[which]
																	.toString())) {
														// Complete copies the event's fields, keeps the
														// first 16 characters of its begin and end times,
														// and sets status "1" with the current user as
														// updater.
														eventId = lstDayEvent
																.get(position)
																.getEventId();
														type = lstDayEvent
																.get(position)
																.getType();
														title = lstDayEvent
																.get(position)
																.getTitle();
														content = lstDayEvent
																.get(position)
																.getContent();
														eventTypeId = lstDayEvent
																.get(position)
																.getTypeId();
														beginTime = lstDayEvent
																.get(position)
																.getBeginTime()
																.substring(0,
																		16);
														commentContent = lstDayEvent
																.get(position)
																.getCommentContent();
														status = "1";
														endTime = lstDayEvent
																.get(position)
																.getEndTime()
																.substring(0,
																		16);
														createUser = lstDayEvent
																.get(position)
																.getCreateUser();
														updateUser = SysEmpuser
																.getLoginUser()
																.getEmpId();
														isAlarm = lstDayEvent
																.get(position)
																.getIsAlarm();
														isSelf = "";
														// isSelf is "0" only when the event's creator is the
														// logged-in user; any other user gets a
														// no-permission toast, and nothing is changed.
														if (createUser
																.equals(updateUser)) {
															isSelf = "0";
														} else {
															isSelf = "1";
														}
														if (isSelf
																.equals("0")) {
															// The update time is the current local time,
															// formatted as yyyy-MM-dd HH:mm:ss.
															Date now = new Date();
															SimpleDateFormat dateFormat = new SimpleDateFormat(
																	"yyyy-MM-dd HH:mm:ss");
															String nowDate = dateFormat
																	.format(now);

															// This instance only carries the new values; a
															// second CalendarService below passes it to
															// modUserCalendar.
															CalendarService calendarService = new CalendarService();
															calendarService
																	.setEventId(eventId);
															calendarService
																	.setTitle(title);
															calendarService
																	.setContent(content);
															calendarService
																	.setTypeId(eventTypeId);
															calendarService
																	.setBeginTime(beginTime);
															calendarService
																	.setEndTime(endTime);
															calendarService
																	.setCommentContent(commentContent);
															calendarService
																	.setStatus(status);
															calendarService
																	.setCreateUser(createUser);
															calendarService
																	.setUpdateUser(updateUser);
															calendarService
																	.setIsAlarm(isAlarm);
															calendarService
																	.setUpdateTime(nowDate);

															try {
																CalendarService cs = new CalendarService();
																// 修改日历事件
																int flag = cs.modUserCalendar(calendarService);

																// As with delete, a count above zero means success;
																// getData then reloads so the changed status shows.
																if (flag > 0) {
																	Toast.makeText(
																			CalendarActivity.this,
																			"更新成功！",
																			Toast.LENGTH_SHORT)
																			.show();
																} else {
																	Toast.makeText(
																			CalendarActivity.this,
																			"更新失败！",
																			Toast.LENGTH_SHORT)
																			.show();
																}
															} catch (Exception e) {
																e.printStackTrace();
															}
															getData();
														} else {
															Toast.makeText(
																	CalendarActivity.this,
																	getText(R.string.schedule_no_iurisdiction),
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}
													// Closes the choice dialog after any option is
													// picked.
													dialog.cancel();
												}
											}).show();
							return true;
						}
					});

				}

				// A plain tap opens the event in ScheduleActivity even on another employee's
				// calendar; it also passes SelectedDayString and uses request code 300.
				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(CalendarActivity.this,
								ScheduleActivity.class);
						intent.putExtra("CalendarActivity", "Calendar");// 标记从CalendarActivity进入ScheduleActivity
						intent.putExtra("EmpyId", empyId);
						intent.putExtra("date", SelectedDayString);
						intent.putExtra("scheduleID",
								(Serializable) lstDayEvent.get(position));
						// 获取eventId
						strEVENTID = lstDayEvent.get(position).getEventId();
						startActivityForResult(intent, 300);
					}
				});
			} else {
				// With no events on the day, an empty adapter clears the list; listeners from an
				// earlier call stay attached but have no rows to act on.
				infoAdapter = new CalendarInfoAdapter(CalendarActivity.this,
						lstDayEvent, listView);
				listView.setAdapter(infoAdapter);
			}
		}

	}

	@Override
	/**
	 * 
	 * @Title: onActivityResult
	 * @Description: 从ScheduleActivity返回时刷新数据
	 * @param @param requestCode
	 * @param @param resultCode
	 * @param @param data
	 * @return void
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code reloads only for the result codes listed with it; any other result or
		// request code leaves the screen as it is.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case 100: // 从添加日历事件返回
			if (resultCode == 101 || resultCode == 102)
			{
				getData();
			}
			break;

		case 200: // 从长按查看详情返回
			if (resultCode == 101 || resultCode == 102 || resultCode == 201
					|| resultCode == 202 || resultCode == 203
					|| resultCode == 204)
			{
				getData();
			}
			break;

		case 300: // 从点击查看日历事件返回
			if (resultCode == 101 || resultCode == 102
					|| resultCode == 201
					|| resultCode == 202
					|| resultCode == 203
					|| resultCode == 204)
			{
				getData();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断是否按下“返回”键
		switch (keyCode) {
		// Back is consumed and replaced by an exit confirmation; other keys keep their default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			// 执行返回操作
			dialog();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 
	 * @Title: dialog
	 * @Description: 以对话框询问用户是否退出。
	 * @param
	 * @return void
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认要退出吗?");
		builder.setTitle("提示!");
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Confirming finishes the activity, while cancelling only closes the
						// dialog.
						finish();
					}
				});
		builder.create().show();
	}
}
