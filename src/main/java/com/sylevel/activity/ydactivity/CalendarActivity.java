/*
 * Shows a landscape month calendar for either the logged-in user or another employee named in the
 * launching Intent, marks the days that have events, and lists the selected day's events
 * underneath. onCreate reads the extras into dateSelect, empyId and empyName, builds the grid
 * around the shared CalendarAdapter and calls getData. getData loads every event of the chosen
 * user through CalendarService into lstEvent; updateControls turns it into per-day markers and
 * showDay filters it into lstDayEvent for the list. The arrow buttons and a horizontal swipe over
 * the grid both move dateSelect by one month and reload. List items open ScheduleActivity, long
 * press offers view, delete and complete on one's own schedule, and listed result codes coming
 * back trigger a reload.
 */
package com.sylevel.activity.ydactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.sylevel.adapter.ydadapter.CalendarAdapter;
import com.sylevel.adapter.ydadapter.CalendarInfoAdapter;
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
 * 个人日程管理
 */
public class CalendarActivity extends Activity implements OnGestureListener {

	// 申明控件
	private GridView gridView = null;
	/**
	 * Month title above the grid, rewritten by updateControls on every refresh.
	 */
	private TextView lblTop = null;
	/**
	 * Holds the single calendar grid, added at index 0 in onCreate.
	 */
	private ViewFlipper flipper = null;
	/**
	 * Fed every touch event of the grid by its touch listener; of the gesture callbacks only
	 * onFling acts.
	 */
	private GestureDetector gestureDetector = null;
	// 当前显示的GridView相应的adapter
	private CalendarInfoAdapter infoAdapter = null;
	/**
	 * One adapter is reused for every month; setDate and setDataSource change what the grid draws.
	 */
	private CalendarAdapter calAdapter = null;
	// adapter依赖
	private Calendar dateSelect = Calendar.getInstance();

	// 定义日历数据源
	private ArrayList<BaseCalendarEntity> lstEvent = null;
	/**
	 * Events of lstEvent whose beginTime starts with the selected day; list positions index into
	 * it, so it must stay unchanged between building the list and handling a click on it.
	 */
	private ArrayList<BaseCalendarEntity> lstDayEvent = new ArrayList<BaseCalendarEntity>();
	// 申明控件
	private TextView lblUserName;
	private TextView lblYearMonthDay;
	/**
	 * Selected day as yyyy-MM-dd, refreshed by showDay only while lstEvent is non-null, and passed
	 * on to ScheduleActivity.
	 */
	private String SelectedDayString = "";
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static CalendarActivity instance = null;// 单例对象
	// 滑动点的开始X和结束X的坐标
	private float pointStart;
	/**
	 * X of the last ACTION_UP on the grid; onFling compares it with pointStart.
	 */
	private float pointEnd;

	private ListView listView;
	// Button对象
	private Button lblLeft;
	private Button lblRight;

	// 参数
	private String empyId;
	public static String empyName;
	/**
	 * EmpId of the logged-in user, used as the query id when empyId is empty.
	 */
	public static String userId;
	// 参数
	public static String strEVENTID = null;
	/**
	 * Scratch copies of one event's fields, filled by the delete and complete handlers before
	 * calling the service.
	 */
	private String eventId;
	private String title;
	private String content;
	private String type;
	private String eventTypeId;
	private String beginTime;
	private String endTime;
	private String commentContent;
	private String status;
	private String createUser;
	private String updateUser;
	private String isAlarm;
	private String isSelf;

	// Dialog
	private ProgressDialog myDialog = null;

	// 定义日程对象控件
	private ImageButton btnAddCalendar;

	// 长按菜单项文字
	private static String queryDetails;
	/**
	 * Long-press menu labels loaded in onCreate; the menu handler tells choices apart by comparing
	 * text with these, so the three resource strings must differ.
	 */
	private static String deleteSchedule;
	private static String complete;

	/**
	 * Sets up the window and grid, wires the listeners, then loads data; getData runs last because
	 * it needs lblTop, gridView and both buttons in place.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which comes a few lines
		// later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置为横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_calendar);
		// 创建数据库
		SrxUtil.copyDataBase(this.getAssets());
		// 复制文件夹到指定目录
		SrxUtil.copyMusic(this.getAssets());
		// 参数
		empyId = "";
		empyName = "";
		// Cleared on each creation so a name left from an earlier instance does not show.
		instance = this;

		Intent dateIntent = getIntent();
		// The date extra is split on '-' into year, month and day; a value such as year-03-15
		// gives month index 2 since Calendar months start at 0. A part that is not a number throws
		// NumberFormatException here.
		if (dateIntent.getStringExtra("date") != null) {
			String[] dates = dateIntent.getStringExtra("date").split("-");
			if (dates != null && dates.length == 3) {
				int year = Integer.parseInt(dates[0]);
				int month = Integer.parseInt(dates[1]) - 1;
				int day = Integer.parseInt(dates[2]);
				dateSelect.set(year, month, day);
			}
		}
		// 查看个人
		if (dateIntent.getStringExtra("num") != null) {
			// Presence of num switches the screen to another employee's schedule.
			empyId = dateIntent.getStringExtra("num");
		}
		// 查看姓名
		if (dateIntent.getStringExtra("name") != null) {
			empyName = dateIntent.getStringExtra("name");
		}

		listView = (ListView) findViewById(R.id.lv_calendar);
		// 控件初始化
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.removeAllViews();
		lblLeft = (Button) findViewById(R.id.bt_Light);
		lblRight = (Button) findViewById(R.id.bt_Right);
		// 用户名
		lblUserName = (TextView) findViewById(R.id.tv_UserName);
		lblUserName.setText(empyName);
		// 判断是否是查看个人还是查看其他人的日程（如果等于空则是查看个人）
		if (StringUtil.isNullOrEmpty(empyName)) {
			lblUserName.setText(SysEmpuser.getLoginUser().getUserName());
		}
		// Events are fetched with empyId when it is set, otherwise with the login user's id (see getData).
		userId = SysEmpuser.getLoginUser().EmpId;
		lblYearMonthDay = (TextView) findViewById(R.id.tv_YearMonthDay);

		// 新建日历adapter对象
		calAdapter = new CalendarAdapter(this, getResources());

		// addGridView assigns the gridView field, so it has to run before the adapter is attached.
		addGridView(); // 添加一个GridView
		gridView.setAdapter(calAdapter); // 设置菜单Adapter
		flipper.addView(gridView, 0);
		lblTop = (TextView) findViewById(R.id.tv_Toptext);
		lblTop.setBackgroundDrawable(getResources().getDrawable(
				R.color.lightblue));
		lblTop.setTextColor(Color.BLACK);
		lblTop.setTypeface(Typeface.DEFAULT_BOLD);

		// 注册监听事件-lblLeft
		lblLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button stays disabled until getData enables it again, which blocks double
				// month jumps.
				lblLeft.setEnabled(false);
				Light();
			}
		});

		// 注册监听事件-CalendarAdapter
		calAdapter.setItemListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each cell's tag is its Calendar; the clone keeps later add calls on dateSelect
				// from changing the tagged object.
				Object obj = v.getTag();
				if (obj != null) {
					Calendar cal = (Calendar) obj;
					cal = (Calendar) cal.clone();
					// Cells of the neighbouring months are clickable too; picking one redraws the
					// grid for that month, while a day of the current month only refreshes the
					// list. No reload is needed because lstEvent holds all of the user's events.
					boolean bChangeMonth = cal.get(Calendar.MONTH) != dateSelect
							.get(Calendar.MONTH);
					dateSelect = cal;
					if (bChangeMonth) {
						updateControls();
					} else
						showDay();
				}
			}
		});

		// 注册监听事件-Right
		lblRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lblRight.setEnabled(false);
				Right();
			}
		});

		// 注册监听事件-AddCalendar
		btnAddCalendar = (ImageButton) findViewById(R.id.ib_AddCalendar);
		// 判断是否是查看个人还是查看其他人的日程（如果等于空则是查看个人）
		if (!StringUtil.isNullOrEmpty(empyId) && !userId.equals(empyId)) {
			btnAddCalendar.setVisibility(View.GONE);
		}
		btnAddCalendar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabled and re-enabled within the same click, around building the intent.
				btnAddCalendar.setEnabled(false);
				Intent intent = new Intent();
				ArrayList<String> scheduleDate = new ArrayList<String>();
				// Date goes as three strings with a 1-based month, e.g. month index 2 is sent as
				// "3".
				scheduleDate.add(Integer.toString(dateSelect.get(Calendar.YEAR)));
				scheduleDate.add(Integer.toString(dateSelect.get(Calendar.MONTH) + 1));
				scheduleDate.add(Integer.toString(dateSelect.get(Calendar.DAY_OF_MONTH)));
				intent.putStringArrayListExtra("scheduleDate", scheduleDate);
				intent.putExtra("EmpyId",empyId);
				intent.putExtra("Date", SelectedDayString);
				intent.setClass(CalendarActivity.this, ScheduleActivity.class);
				btnAddCalendar.setEnabled(true);
				// Request code 100; onActivityResult reloads on result 101 or 102.
				startActivityForResult(intent, 100);
			}
		});

		// 申明日程私有对象
		queryDetails = getString(R.string.schedule_query_details);
		deleteSchedule = getString(R.string.schedule_delete_schedule);
		complete = getString(R.string.schedule_complete);
		// Weeks start on Sunday for the selected date.
		dateSelect.setFirstDayOfWeek(Calendar.SUNDAY);
		getData();
	}

	// 查询日程数据并刷新日历
	public void getData() {
		// Both lists are emptied first, so the following updateControls draws no markers and an
		// empty day list while loading.
		if (lstDayEvent != null) {
			lstDayEvent.clear();
		}
		if (lstEvent != null) {
			lstEvent.clear();
		}
		updateControls();
		CalendarService cs = null;
		int year = dateSelect.get(Calendar.YEAR);
		int month = dateSelect.get(Calendar.MONTH);
		Calendar dateStart = Calendar.getInstance();
		dateStart.set(year, month, 1);
		dateStart.setFirstDayOfWeek(Calendar.SUNDAY);
		dateStart.add(Calendar.DATE, 1 - dateStart.get(Calendar.DAY_OF_WEEK));
		Calendar dateEnd = (Calendar) dateStart.clone();
		dateEnd.add(Calendar.DATE, 41);
		try {
			// The query takes only an employee id, so it returns that user's events for all
			// months, not only the shown one.
			cs = new CalendarService();
			lstEvent = (ArrayList<BaseCalendarEntity>) cs.getUserCalendarInfo(
					StringUtil.isNullOrEmpty(empyId) ? userId : empyId);
		} catch (Exception ex) {
			// On failure lstEvent keeps the cleared list, or stays null on the very first load, so
			// the calendar shows no events.
			ex.printStackTrace();
			Toast.makeText(CalendarActivity.this, "查询失败！",
					Toast.LENGTH_SHORT).show();
		}
		// Second refresh, now drawing the markers and the day list from the loaded events.
		updateControls();
		// Re-enables controls disabled by the arrow buttons and by onFling.
		lblLeft.setEnabled(true);
		lblRight.setEnabled(true);
		gridView.setEnabled(true);
	}

	// 点击左按钮的操作
	public void Light() {
		// Calendar.add rolls the year and clamps the day, e.g. the 31st moved back into a 30-day
		// month becomes the 30th.
		dateSelect.add(Calendar.MONTH, -1);
		getData();
	}

	// 点击右按钮的操作
	public void Right() {
		dateSelect.add(Calendar.MONTH, 1);
		getData();
	}

	// 更新页面显示
	public void updateControls() {
		int year = dateSelect.get(Calendar.YEAR);
		int month = dateSelect.get(Calendar.MONTH);
		// Shows the year and the 1-based month, e.g. month index 0 prints as 1.
		lblTop.setText(String.format("%4d 年 %d 月", year, month + 1));
		calAdapter.setDate(dateSelect);
		// 数据源
		if (lstEvent != null) {
			// Collects each distinct yyyy-MM-dd prefix of beginTime; beginTime needs at least 10
			// characters in the same form calendar2String produces, or the markers will not match
			// any cell.
			List<String> lstMarket = new ArrayList<String>();
			int c = lstEvent.size();
			for (int i = 0; i < c; i++) {
				BaseCalendarEntity event = lstEvent.get(i);
				String date = event.beginTime.substring(0, 10);
				if (!lstMarket.contains(date)) {
					lstMarket.add(date);
				}
			}
			// Only reached when lstEvent is non-null; otherwise the adapter keeps its previous
			// markers.
			calAdapter.setDataSource(lstMarket);
		}

		// Attaching the adapter again makes the grid rebuild its cells for the new date and
		// markers.
		gridView.setAdapter(calAdapter);
		showDay();
	}

	// 手势的滑动
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean bRet = false;
		// Uses the X values recorded by the grid's touch listener rather than e1 and e2; a swipe
		// of more than 60 pixels to the left moves to the next month, to the right to the previous
		// one.
		if (pointStart - pointEnd > 60) {
			// 禁止点击事件
			gridView.setEnabled(false);
			// Resetting the start stops the same swipe from firing a second month change.
			pointStart = 0;
			Right();
			bRet = true;
		} else if (pointStart - pointEnd < -60) {
			// 禁止点击事件
			gridView.setEnabled(false);
			pointStart = 0;
			Light();
			bRet = true;
		}
		return bRet;

	}

	// 添加一个GridView
	public void addGridView() {

		// Full width, height of the content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// 取得屏幕的宽度和高度
		@SuppressWarnings("deprecation")
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Screen size only affects the column width below.
		int Width = display.getWidth();
		int Height = display.getHeight();

		gridView = new GridView(this);
		// Seven columns, one per weekday.
		gridView.setNumColumns(7);
		gridView.setColumnWidth(36);

		if (Width == 480 && Height == 800) {
			// Wider columns are applied only for exactly 480 by 800 screens; every other size
			// keeps 36.
			gridView.setColumnWidth(69);
		}

		gridView.setGravity(Gravity.CENTER_VERTICAL);
		// A transparent selector hides the grid's pressed highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setBackgroundResource(R.drawable.gridview_bk);
		// 长按监听
		gridView.setLongClickable(true);

		// DOWN resets the start, the first MOVE records it (0 means not yet set), UP records the
		// end; the event then goes to the gesture detector, whose result decides whether the grid
		// handles the touch itself.
		gridView.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			public boolean onTouch(View v, MotionEvent event) {

				// 记录滑动起点和抬起时的终点
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					pointStart = 0;
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE
						&& pointStart == 0.0) {
					pointStart = event.getX();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					pointEnd = event.getX();
				}
				return gestureDetector.onTouchEvent(event);
			}
		});

		gridView.setLayoutParams(params);
	}

	/**
	 * Formats as zero-padded yyyy-MM-dd with a 1-based month, e.g. month index 0 and day 7 give
	 * -01-07 after the year.
	 */
	private String calendar2String(Calendar cal) {
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return String
				.format("%04d-%02d-%02d", year, month + 1, day);
	}

	/**
	 * Fills the day list from lstEvent for dateSelect; when lstEvent is null only the date label
	 * changes.
	 */
	public void showDay() {
		lblYearMonthDay.setText(calendar2String(dateSelect));
		if (lstEvent != null) {
			lstDayEvent.clear();
			SelectedDayString = calendar2String(dateSelect);
			int c = lstEvent.size();
			for (int i = 0; i < c; i++) {
				BaseCalendarEntity event = lstEvent.get(i);
				// Plain text compare of the first 10 characters of beginTime with the selected
				// day.
				if (SelectedDayString.equals(event.beginTime.substring(0,10))) {
					lstDayEvent.add(event);
				}
			}
			if (lstDayEvent != null && lstDayEvent.size() > 0) {
				infoAdapter = new CalendarInfoAdapter(this, lstDayEvent,
						listView);
				listView.setAdapter(infoAdapter);

				// Long-press actions are offered only on one's own schedule: no employee given, or
				// the given one is the logged-in user.
				if (StringUtil.isNullOrEmpty(empyId)
						|| SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
					listView.setOnItemLongClickListener(new OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position,long id) {
							listView.setItemsCanFocus(true);
							// Menu order is view details, delete, complete; item 0 is preselected.
							final String[] item = { queryDetails,
									deleteSchedule, complete };
							new AlertDialog.Builder(CalendarActivity.this)
									.setIcon(R.drawable.alert_dialog_icon)
									.setSingleChoiceItems(item, 0,new OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// The chosen label is matched by text, then the
													// dialog is cancelled at the end whichever action
													// ran.
													if (queryDetails.equals(item[which].toString())) {
														Intent intent = new Intent(CalendarActivity.this,ScheduleActivity.class);
														intent.putExtra("CalendarActivity","Calendar");
														intent.putExtra("EmpyId", empyId);
														// The entity goes as a Serializable extra and its id
														// is also kept in the static strEVENTID; request
														// code 200.
														intent.putExtra("scheduleID",(Serializable) lstDayEvent.get(position));
														strEVENTID = lstDayEvent.get(position).getEventId();
														startActivityForResult(intent,200);
													}
													if (deleteSchedule.equals(item[which].toString())) {
														// Delete asks for confirmation first; only the
														// positive button calls the service.
														final Builder builder = new AlertDialog.Builder(CalendarActivity.this);
														builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
														builder.setMessage(getText(R.string.public_delete_prompt));
														builder.setPositiveButton(getText(R.string.alert_dialog_ok),new OnClickListener() {
																			@Override
																			public void onClick(DialogInterface dialog,int which) {
																				dialog.dismiss();
																				// 执行操作
																				eventId = lstDayEvent.get(position).getEventId();
																				CalendarService cs = null ;
																				try {
																					cs = new CalendarService();
																					// A positive count means the row was deleted;
																					// anything else shows the failure toast.
																					int flag = cs.delUserCalendar(eventId);
																					if (flag > 0) {
																						Toast.makeText(
																							CalendarActivity.this,
																							"删除成功！",
																							Toast.LENGTH_SHORT).show();
																					} else {
																						Toast.makeText(
																							CalendarActivity.this,
																							"删除失败！",
																							Toast.LENGTH_SHORT).show();
																					}
																				} catch (Exception e) {
																					e.printStackTrace();
																				}
																				// Reloads after either outcome, and also after an
																				// exception.
																				getData();
																			}
																		});
														builder.setNegativeButton(
																getText(R.string.Finadiagnosis_Cancel),
																new OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,int which) {
																		dialog.dismiss();
																	}
																});
														builder
																.setIcon(android.R.drawable.ic_dialog_info);
														builder.show();
													}
													if (complete.equals(item[which].toString())) {
														// Complete copies the event, sets status "1" and
														// cuts both times to 16 characters, i.e. yyyy-MM-dd
														// HH:mm.
														eventId = lstDayEvent.get(position).getEventId();
														type = lstDayEvent.get(position).getType();
														title = lstDayEvent.get(position).getTitle();
														content = lstDayEvent.get(position).getContent();
														eventTypeId = lstDayEvent.get(position).getTypeId();
														beginTime = lstDayEvent.get(position).getBeginTime().substring(0, 16);
														commentContent = lstDayEvent.get(position).getCommentContent();
														status = "1";
														endTime = lstDayEvent.get(position).getEndTime().substring(0, 16);
														createUser = lstDayEvent.get(position).getCreateUser();
														updateUser = SysEmpuser.getLoginUser().getEmpId();
														isAlarm = lstDayEvent.get(position).getIsAlarm();
														isSelf = "";
														// Only the event's creator may complete it: isSelf
														// is "0" when the creator equals the logged-in
														// EmpId.
														if (createUser.equals(updateUser)) {
															isSelf = "0";
														} else {
															isSelf = "1";
														}
														if (isSelf.equals("0")) {
															Date now = new Date();
															SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 可以方便地修改日期格式
															String nowDate = dateFormat.format(now);
	
															// This service instance only carries the updated
															// values; a second instance sends them through
															// modUserCalendar.
															CalendarService calendarService = new CalendarService();
															calendarService.setEventId(eventId);
															calendarService.setTitle(title);
															calendarService.setContent(content);
															calendarService.setTypeId(eventTypeId);
															calendarService.setBeginTime(beginTime);
															calendarService.setEndTime(endTime);
															calendarService.setCommentContent(commentContent);
															calendarService.setStatus(status);
															calendarService.setCreateUser(createUser);
															calendarService.setUpdateUser(updateUser);
															calendarService.setIsAlarm(isAlarm);
	
															// Update time is the device's current local time in
															// yyyy-MM-dd HH:mm:ss.
															calendarService.setUpdateTime(nowDate);
															CalendarService cs = null;
															try {
																cs = new CalendarService();
																int flag = cs.modUserCalendar(calendarService);
																if (flag > 0) {
																	Toast.makeText(CalendarActivity.this,"更新成功！",
																					Toast.LENGTH_SHORT).show();
																} else {
																	Toast.makeText(CalendarActivity.this,"更新失败！",
																					Toast.LENGTH_SHORT).show();
																}
															} catch (Exception e) {
																e.printStackTrace();
															}
															getData();
														} else {
															// Shown when the logged-in user did not create the
															// event.
															Toast.makeText(CalendarActivity.this,getText(R.string.schedule_no_iurisdiction),Toast.LENGTH_SHORT).show();
														}
													}
													dialog.cancel();
												}
												}).show();
							// Returning true consumes the long press so the item click does not
							// also fire.
							return true;
						}
					});
				}
				// Opening details works for anyone's schedule, with request code 300 and the
				// selected day attached.
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent intent = new Intent(CalendarActivity.this,ScheduleActivity.class);
						intent.putExtra("CalendarActivity", "Calendar");
						intent.putExtra("EmpyId", empyId);
						intent.putExtra("date", SelectedDayString);
						intent.putExtra("scheduleID", (Serializable) lstDayEvent.get(position));
						strEVENTID = lstDayEvent.get(position).getEventId();
						startActivityForResult(intent, 300);
					}
				});

			} else {
				// An empty day still gets a fresh adapter so the previous day's rows disappear.
				infoAdapter = new CalendarInfoAdapter(this, lstDayEvent,listView);
				listView.setAdapter(infoAdapter);
			}
		}
	}

	/**
	 * The remaining gesture callbacks do nothing and report the event as not handled.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Any listed result code of the three requests triggers a full reload; other codes, such as a
	 * cancelled return, leave the screen as it is.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Adding answers with 101 or 102.
		case 100:
			switch (resultCode) {
			case 101:
				getData();
				break;
			case 102:
				getData();
				break;
			}
			break;
		// Viewing from the long-press menu also reacts to 201 through 204.
		case 200:
			switch (resultCode) {
			case 101:
				getData();
				break;
			case 102:
				getData();
				break;
			case 201:
				getData();
				break;
			case 202:
				getData();
				break;
			case 203:
				getData();
				break;
			case 204:
				getData();
				break;
			}
			break;
		case 300:
			switch (resultCode) {
			case 101:
				getData();
				break;
			case 102:
				getData();
				break;
			case 201:
				getData();
				break;
			case 202:
				getData();
				break;
			case 203:
				getData();
				break;
			case 204:
				getData();
				break;
			}
			break;
		}
	}
	
	/**
	 * Handles ReturnResult messages: codes -9, -2 and -1 show a toast; code 0 restarts the
	 * activity on the same day for what 1 and 2, and replaces the events and redraws for what 3.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result_1 = (ReturnResult) msg.obj;
				if ("-9".equals(result_1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_1.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(result_1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result_1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_1.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("0".equals(result_1.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_1.ResultMessage, Toast.LENGTH_LONG).show();
					// The date extra makes the new instance's onCreate open on the same selected
					// day before this one finishes.
					Intent intent = new Intent(CalendarActivity.this,
							CalendarActivity.class);
					intent.putExtra("date", SelectedDayString);
					startActivity(intent);
					finish();
				}
				break;
			case 2:
				ReturnResult result_2 = (ReturnResult) msg.obj;
				if ("-9".equals(result_2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_2.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(result_2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result_2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_2.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("0".equals(result_2.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_2.ResultMessage, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(CalendarActivity.this,
							CalendarActivity.class);
					intent.putExtra("date", SelectedDayString);
					startActivity(intent);
					finish();
				}
				break;
			case 3:
				ReturnResult result_3 = (ReturnResult) msg.obj;
				if ("-9".equals(result_3.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_3.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					// Every outcome of what 3 enables the controls again, since a failure would
					// otherwise leave them disabled.
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				} else if ("-2".equals(result_3.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				} else if ("-1".equals(result_3.ResultCode)) {
					Toast.makeText(CalendarActivity.this,
							result_3.getResultMessage(), Toast.LENGTH_LONG)
							.show();
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				} else if ("0".equals(result_3.ResultCode)) {
					// A null result object leaves lstEvent cleared rather than replaced, so no
					// events are shown.
					if (lstEvent != null) {
						lstEvent.clear();
					}
					if (result_3.getResultObject() != null) {
						lstEvent = (ArrayList<BaseCalendarEntity>) result_3
								.getResultObject();
					}
					updateControls();// 更新日历视图上的标记及事件
					lblLeft.setEnabled(true);
					lblRight.setEnabled(true);
					gridView.setEnabled(true);
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Back is intercepted and answered by the exit dialog; returning true keeps the default back
	 * handling from closing the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dialog();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

	/**
	 * Closes the activity only on the positive button; the negative one just dismisses the dialog.
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认要退出吗?");
		builder.setTitle("提示!");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.create().show();
	}
}
