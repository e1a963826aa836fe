/*
 * Edits one calendar event. With no BaseCalendarEntity in the intent, the form is blank for a new
 * event, showing the date from the scheduleDate extra and the current time. With an entity, the
 * form is filled from it and the event can be updated, marked complete, deleted or left unchanged.
 * Each action calls CalendarService and finishes with a result code for CalendarActivity. The
 * event-type list is kept in a static field, loaded on a worker thread when it is null and handed
 * to the handler, which fills the spinner and then the form. A Save with the reminder on starts a
 * 500 ms timer whose ticks reach the same handler, which compares the current minute with the
 * form's "yyyy-MM-dd" and "HH:mm" text, cut at fixed positions.
 */
package com.sylevel.activity.ydactivity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.calendar.CalendarBuss;
import com.sylevel.bussiness.gybussiness.calendar.CalendarService;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.calendar.BaseCalendarEntity;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行事历编辑界面
 */
public class ScheduleActivity extends SrxPubUIActivity {

	/** 接收界面间传输值 **/
	private Intent receiveIntent;

	/** 行事历标题 **/
	private EditText txtTitle = null;

	/** 行事历内容 **/
	private EditText txtDescription;

	/** 行事历类型 **/
	private Spinner spScheduleType;

	/** 行事历年 **/
	private EditText lblYears = null;

	/** 行事历时 **/
	private EditText lblDate = null;

	/** 行事历类型适配器 **/
	private ArrayAdapter<CheckBoxPo> adapterType;

	/** 行事历类型列表 **/
	public static ArrayList<CheckBoxPo> list = null;

	/** 行事历年list **/
	private static ArrayList<String> scheduleDate = null;

	/** 行事历年 **/
	private String scheduleYear = "";

	/** 行事历月 **/
	private String scheduleMonth = "";

	/** 行事历日 **/
	private String scheduleDay = "";

	/** 行事历时 **/
	private int hour = -1;

	/** 行事历分 **/
	private int minute = -1;

	/** 行事历实体 **/
	private BaseCalendarEntity calendarEntity;

	/** 完成按钮 **/
	private ImageButton btnComplete;

	/** 取消按钮 **/
	private ImageButton btnCancel;

	/** 删除 **/
	private ImageButton btnDelete;

	/** 保存 **/
	private ImageButton btnSave;

	/** 行事历ID **/
	private String eventId;

	/** 行事历开始时间 **/
	private String beginTime;

	/** 行事历结束时间 **/
	private String endTime;

	/** 行事历创建人 **/
	private String createUser;

	/** 行事历更新人 **/
	private String updateUser;

	/** 行事历内容 **/
	private String content;

	/** 行事历标题 **/
	private String title;

	/** 行事历类型 **/
	private String eventTypeId;

	/** 行事历小记 **/
	private String commentContent;

	/** 行事历状态:0 没有完成,1已完成 **/
	private String status;

	/** 行事历提醒:0不提醒,1提醒 **/
	private String isAlarm;

	/** 行事历类别 **/
	private String type;

	/** 保存修改数据,判断是否有权限 **/
	private String isSelf;

	/** 是否提醒:0不提醒,1提醒 **/
	private RadioGroup rgSFALARM;

	/**
	 * While true, each timer tick posts message 2 to the handler; the handler clears it once the
	 * alarm fires, and the next tick then cancels its own timer.
	 */
	private boolean falg = false;
	/**
	 * Timer started by the most recent Save with the reminder on, kept so a later Save can cancel
	 * it before starting a new one.
	 */
	private Timer alarmTimer = null;

	/** 提醒是否list **/
	private List<SysCode> sfalarmList = null;

	/** 判断是否提醒flag **/
	private String alarmFlag;

	private String isComplete = "0";

	/** 开始时间: 日期 **/
	private String strDate;

	/** 开始时间 : 时间 **/
	private String strTime;

	/** 加载进度框 **/
	private ProgressDialog myDialog;

	/** 日期设置按钮 **/
	private ImageButton btScheduleYears;

	/** 时间设置按钮 **/
	private ImageButton btScheduleDate;

	/**
	 * Picker state. It is reset from the field text whenever a dialog is built and then takes the
	 * picked values; _month is zero-based, as Calendar and DatePicker use it.
	 */
	private int _year;

	private int _month;

	private int _day;

	private int _hour;

	private int _minute;

	private String empyName;

	/** 当前系统时间 **/
	private int sys_year;

	/**
	 * Parts of the current time as numbers, parsed in the handler's message 2.
	 */
	private int sys_month;

	private int sys_day;

	private int sys_hour;

	private int sys_minute;

	/**
	 * Zero-padded text forms of the sys_ values, compared as strings with the set_ values.
	 */
	private String sys2_year;

	private String sys2_month;

	private String sys2_day;

	private String sys2_hour;

	private String sys2_minute;

	/**
	 * Year, month, day, hour and minute cut from the form on Save: four digits for the year and
	 * two for each other part, so they compare directly with the sys2_ strings.
	 */
	private String set_year;

	private String set_month;

	private String set_day;

	private String set_hour;

	private String set_minute;

	/** 提醒时间 **/
	public static String strAlarmtime;

	/**
	 * Employee id from the EmpyId extra; when it is set and differs from the login user, the form
	 * becomes read-only and Complete and Delete are hidden.
	 */
	public String empyId;

	public String date;

	/**
	 * Value of the lowercase date extra, passed back under date in the 204 result.
	 */
	public String sDate;

	/**
	 * Calendar taken once in onCreate; its time in milliseconds is what the alarm broadcast is
	 * scheduled with.
	 */
	private Calendar c;

	/**
	 * Raw day and month text from the scheduleDate extra, before zero padding.
	 */
	private String tempDay;

	private String tempMonth;

	/**
	 * The same day, month and year parsed as int.
	 */
	private int one_day;

	private int one_month;

	private int one_year;

	/**
	 * Reads the extras, fills the date and time fields, wires every button, sets button visibility
	 * and field state from ownership and status, then fills the type spinner from the static list
	 * or starts loading it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏显示
		// 接收界面传输过来的值
		receiveIntent = this.getIntent();

		// The extra keys Date and date differ only in case and are separate values.
		date = receiveIntent.getStringExtra("Date");
		empyId = receiveIntent.getStringExtra("EmpyId");
		sDate = receiveIntent.getStringExtra("date");

		// An entity under the scheduleID extra puts the screen in edit mode; without one it is set
		// up for a new event.
		calendarEntity = (BaseCalendarEntity) receiveIntent.getSerializableExtra("scheduleID");

		// A non-empty EmpyId is copied into CalendarActivity.userId, a static field shared with
		// that activity.
		if (empyId != null && !"".equals(empyId)) {
			if (CalendarActivity.userId != empyId) {
				CalendarActivity.userId = empyId;
			}
		}

		// 创建一个Calendar用来获取当前日期
		c = Calendar.getInstance();
		// _hour comes from Calendar.HOUR, the 12-hour field; these starting values are replaced
		// from the field text whenever a picker dialog is built.
		_year = c.get(Calendar.YEAR);
		_month = c.get(Calendar.MONTH);
		_day = c.get(Calendar.DAY_OF_MONTH);
		_hour = c.get(Calendar.HOUR);
		_minute = c.get(Calendar.MINUTE);
		Date date = new Date();
		// hour and minute start at -1, so each create fills them with the current time, in 0-23
		// hour form from Date.
		if (hour == -1 && minute == -1) {
			hour = date.getHours();
			minute = date.getMinutes();
		}
		// A new event shows the extra's date and the current time; an opened event leaves both
		// blank until getCalendar fills them from its begin time.
		if (calendarEntity == null || "".equals(calendarEntity)) {
			// 行事栏年
			lblYears.setText(getScheduleYears());
			// 行事栏日期
			lblDate.setText(getScheduleDate());
		} else {
			lblYears.setText("");
			lblDate.setText("");
		}
		// 行事历(年)
		btScheduleYears.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Id 0 makes onCreateDialog build the date picker.
				showDialog(0);// 点击弹出对话框

			}
		});

		// 行事历(日期)
		btScheduleDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any id other than 0 builds the time picker.
				showDialog(1);// 点击弹出对话框
			}
		});

		// 完成
		btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null selection means the spinner has no type list yet, so the toast reports a
				// network problem.
				CheckBoxPo cbp = (CheckBoxPo) spScheduleType.getSelectedItem();
				if (cbp == null) {
					Toast.makeText(ScheduleActivity.this, getText(R.string.networkException), Toast.LENGTH_SHORT).show();
					return;
				} else {
					// Completing sends the whole event again with status 1; begin and end time are
					// both the same text, the date field, a space and the time field.
					eventId = calendarEntity.getEventId();
					type = calendarEntity.getType();
					title = txtTitle.getText().toString().trim();
					content = txtDescription.getText().toString().trim();
					eventTypeId = cbp.value.toString();
					beginTime = lblYears.getText().toString().trim() + " " + lblDate.getText().toString().trim();
					commentContent = calendarEntity.getCommentContent();
					// 完成
					status = "1";
					endTime = lblYears.getText().toString().trim() + " " + lblDate.getText().toString().trim();
					createUser = calendarEntity.getCreateUser();
					// Only the creator may complete: isSelf is "0" when the login user created the
					// event, else "1".
					updateUser = SysEmpuser.getLoginUser().getEmpId();
					isSelf = "";
					isAlarm = getChildView(rgSFALARM);
					if (createUser.equals(updateUser)) {
						isSelf = "0";
					} else {
						isSelf = "1";
					}
					if (title.trim().length() == 0) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_null), Toast.LENGTH_SHORT).show();
						return;
					}
					// Length limits count three per character: a 67-character title gives 201 and
					// is rejected, 66 gives 198 and passes; content allows up to 333 characters
					// and the note up to 66.
					if (title.length() * 3 > 200) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_long), Toast.LENGTH_SHORT).show();
						return;
					}
					if (content.length() * 3 > 1000) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_description_long), Toast.LENGTH_SHORT).show();
						return;
					}
					// The note checked here comes from the stored entity, not from the form.
					if (commentContent.length() * 3 > 200) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_notation_long), Toast.LENGTH_SHORT).show();
						return;
					}
					if (StringUtil.checkSpecialchar(title)) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_error), Toast.LENGTH_SHORT).show();
						return;
					}
					if (StringUtil.checkSpecialchar(content)) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_description_error), Toast.LENGTH_SHORT).show();
						return;
					}
					if (StringUtil.checkSpecialchar(commentContent)) {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_notation_error), Toast.LENGTH_SHORT).show();
						return;
					}
					if (isSelf.equals("0")) {
						btnComplete.setEnabled(false);
						Date now = new Date();
						// Update time on this path includes seconds; the Save paths format to the
						// minute.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String nowDate = dateFormat.format(now);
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
						calendarService.setUpdateTime(nowDate);
						try {
							CalendarService cs = new CalendarService();
							// A positive count means the row was changed; a zero count or an
							// exception is reported only by toast or stack trace, and the code
							// below closes the screen either way.
							int flag = cs.modUserCalendar(calendarService);
							if (flag > 0) {
								Toast.makeText(ScheduleActivity.this, "更新成功！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ScheduleActivity.this, "更新失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The Calendar marker under the CalendarActivity extra selects result 204,
						// which carries the date extra.
						String res = receiveIntent.getStringExtra("CalendarActivity");
						if(res != null && res.equals("Calendar")){
							Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
							intent.putExtra("date", sDate);
							ScheduleActivity.this.setResult(204, intent);
							ScheduleActivity.this.finish();
						}

						btnComplete.setEnabled(true);
						// Result 201 marks the completed path.
						Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
						ScheduleActivity.this.setResult(201, intent);
						ScheduleActivity.this.finish();
					} else {
						Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_no_iurisdiction), Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
		});

		// 保存
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save works only once the type list is loaded; an entity with a non-empty event
				// id means update, anything else means insert.
				if (list != null && !"".equals(list)) {
					// 修改
					if (calendarEntity != null && calendarEntity.getEventId() != null && !"".equals(calendarEntity.getEventId())) {
						eventId = calendarEntity.getEventId();
						type = calendarEntity.getType();
						title = txtTitle.getText().toString().trim();
						content = txtDescription.getText().toString().trim();
						CheckBoxPo cbp = (CheckBoxPo) spScheduleType.getSelectedItem();
						eventTypeId = cbp.value.toString();
						beginTime = lblYears.getText().toString().trim() + " " + lblDate.getText().toString().trim();
						// An update clears the note and keeps the stored status.
						commentContent = "";
						status = calendarEntity.getStatus();
						endTime = lblYears.getText().toString().trim() + " " + lblDate.getText().toString().trim();
						createUser = calendarEntity.createUser;
						updateUser = SysEmpuser.getLoginUser().getEmpId();
						isAlarm = getChildView(rgSFALARM);
						isSelf = "";
						if (createUser.equals(updateUser)) {
							isSelf = "0";
						} else {
							isSelf = "1";
						}
						// On this path ownership is checked before the field rules.
						if (!isSelf.equals("0")) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_no_iurisdiction), Toast.LENGTH_SHORT).show();
							return;
						}
						if (title.trim().length() == 0) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_null), Toast.LENGTH_SHORT).show();
							return;
						}
						if (title.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_long), Toast.LENGTH_SHORT).show();
							return;
						}
						if (content.length() * 3 > 1000) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_description_long), Toast.LENGTH_SHORT).show();
							return;
						}
						if (commentContent.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_notation_long), Toast.LENGTH_SHORT).show();
							return;
						}
						if (StringUtil.checkSpecialchar(title)) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_error), Toast.LENGTH_SHORT).show();
							return;
						}
						if (StringUtil.checkSpecialchar(content)) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_description_error), Toast.LENGTH_SHORT).show();
							return;
						}
						if (StringUtil.checkSpecialchar(commentContent)) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_notation_error), Toast.LENGTH_SHORT).show();
							return;
						}
						Date now = new Date();
						// Times on the Save paths are to the minute.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						String nowDate = dateFormat.format(now);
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
						calendarService.setUpdateTime(nowDate);
						CalendarService cs = new CalendarService();
						// The begin time must give 0 from getUserCalendarDateTime before the
						// update runs; any other value is shown as a clash with another event at
						// the same time.
						int intFlag = CalendarService.getUserCalendarDateTime(beginTime);
						StringUtil.compareDateTime(endTime, nowDate);
						
						if (intFlag == 0) {
							try {
								int flag = cs.modUserCalendar(calendarService);
								if (flag > 0) {
									Toast.makeText(ScheduleActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(ScheduleActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
							// Result 102 marks an update.
							ScheduleActivity.this.setResult(102, intent);
							ScheduleActivity.this.finish();
						} else {
							Toast.makeText(ScheduleActivity.this, "不能存在相同时间的行事历任务！", Toast.LENGTH_SHORT).show();
						}
						btnSave.setEnabled(true);
					
					} else {// 没有获取到数据：add
						// An empty id sends the event to insertUserCalendar.
						eventId = "";
						title = txtTitle.getText().toString().trim();
						content = txtDescription.getText().toString().trim();
						CheckBoxPo cbp = (CheckBoxPo) spScheduleType.getSelectedItem();
						eventTypeId = cbp.value.toString();
						beginTime = lblYears.getText().toString().trim() + " " + lblDate.getText().toString().trim();
						commentContent = "";
						endTime = lblYears.getText().toString().trim() + " " + lblDate.getText().toString().trim();
						// A new event belongs to the login user, with no update user and status
						// "0", not done.
						createUser = SysEmpuser.getLoginUser().getEmpId();
						updateUser = "";
						status = "0";
						isAlarm = getChildView(rgSFALARM);
						// Here the length limits run before the empty-title check; either order
						// rejects the same input, only the toast differs.
						if (title.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_long), Toast.LENGTH_SHORT).show();
							return;
						}
						if (content.length() * 3 > 1000) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_description_long), Toast.LENGTH_SHORT).show();
							return;
						}
						if (commentContent.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_notation_long), Toast.LENGTH_SHORT).show();
							return;
						}

						if (title.trim().length() == 0) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_null), Toast.LENGTH_SHORT).show();
							return;
						}

						if (StringUtil.checkSpecialchar(title)) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_title_error), Toast.LENGTH_SHORT).show();
							return;
						}
						if (StringUtil.checkSpecialchar(content)) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_description_error), Toast.LENGTH_SHORT).show();
							return;
						}
						if (StringUtil.checkSpecialchar(commentContent)) {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_notation_error), Toast.LENGTH_SHORT).show();
							return;
						}
						if (empyId != null && !"".equals(empyId)) {
							if (CalendarActivity.userId != empyId) {
								CalendarActivity.userId = empyId;
							}
						}
						// The button is disabled while the insert runs and re-enabled after it,
						// whichever way it ends.
						btnSave.setEnabled(false);
						Date now = new Date();
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						String nowDate = dateFormat.format(now);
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
						calendarService.setCreateTime(nowDate);
						CalendarService cs = new CalendarService();
						int intFlag = CalendarService.getUserCalendarDateTime(beginTime);
						StringUtil.compareDateTime(endTime, nowDate);
						if (intFlag == 0) {
							try {
								int flag = cs.insertUserCalendar(calendarService);
								// eventId takes the id from the service object after the insert;
								// the handler's alarm check looks up this id.
								eventId = calendarService.getEventId();
								if (flag > 0) {
									Toast.makeText(ScheduleActivity.this, "新建成功！", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(ScheduleActivity.this, "新建失败！", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
							// Result 101 marks an insert.
							ScheduleActivity.this.setResult(101, intent);
							ScheduleActivity.this.finish();
						} else {
							Toast.makeText(ScheduleActivity.this, "不能存在相同时间的行事历任务！", Toast.LENGTH_SHORT).show();
						}
						btnSave.setEnabled(true);
					}
				}
				// This runs after every Save tap, including after finish() has been called and
				// when the type list is still null. It needs lblYears in "yyyy-MM-dd" form and
				// lblDate in "HH:mm" form. An opened entry leaves both empty until the type list
				// loads; then no alarm is set.
				strDate = lblYears.getText().toString().trim();
				strTime = lblDate.getText().toString().trim();
				if (strDate.length() == 0 || strTime.length() == 0) {
					return;
				}
				// For yyyy-MM-dd text, positions 0-4 hold the year, 5-7 the month and 8-10 the
				// day; for HH:mm, 0-2 hold the hour and 3-5 the minute. Shorter text throws
				// StringIndexOutOfBoundsException here.
				set_year = strDate.substring(0, 4);
				set_month = strDate.substring(5, 7);
				set_day = strDate.substring(8, 10);
				set_hour = strTime.substring(0, 2);
				set_minute = strTime.substring(3, 5);
				// 提醒
				if (getChildView(rgSFALARM).equals("1")) {
					falg = true;
					// The task runs on the Timer thread every 500 ms from time 0. It only posts
					// message 2, so the time check and the UI work happen on the handler's thread.
					// Once falg is false the timer stops. A timer from an earlier tap is cancelled
					// first, so only one runs.
					if (alarmTimer != null) {
						alarmTimer.cancel();
					}
					// The timer is held in a local so the anonymous task can cancel the timer it
					// runs on.
					Timer timer = new Timer();
					alarmTimer = timer;
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							if (falg) {
								Message message = new Message();
								message.what = 2;
								handler.sendMessage(message);
							} else {
								timer.cancel();
							}
						}
					}, 0, 500);

				}

			}
		});

		// 删除
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 禁用删除按钮
				btnDelete.setEnabled(false);
				// Delete asks for confirmation first; the button stays disabled while the dialog
				// is open and is enabled again by Cancel or after the delete runs.
				AlertDialog.Builder builder = new AlertDialog.Builder(ScheduleActivity.this);
				builder.setTitle(getText(R.string.alert_dialog_del_warning_title));// 警告标题
				builder.setMessage(getText(R.string.public_delete_prompt));// 警告内容
				builder.setPositiveButton(getText(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 获取编号
						eventId = calendarEntity.getEventId();
						type = calendarEntity.getType();
						title = calendarEntity.getTitle();
						content = calendarEntity.getContent();
						eventTypeId = null;
						beginTime = calendarEntity.getBeginTime();
						commentContent = calendarEntity.getCommentContent();
						status = calendarEntity.getStatus();
						endTime = calendarEntity.getEndTime();
						createUser = calendarEntity.getCreateUser();
						updateUser = calendarEntity.getUpdateUser();
						isSelf = "";
						if (createUser.equals(SysEmpuser.getLoginUser().getEmpId())) {
							isSelf = "0";
						} else {
							isSelf = "1";
						}
						if (isSelf.equals("0")) {
							try {
								CalendarService cs = new CalendarService();
								int flag = cs.delUserCalendar(eventId);
								if (flag > 0) {
									Toast.makeText(ScheduleActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(ScheduleActivity.this, "删除失败！", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// 启用删除按钮
							btnDelete.setEnabled(true);
							Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
							// Result 202 marks a delete.
							ScheduleActivity.this.setResult(202, intent);
							ScheduleActivity.this.finish();
						} else {
							Toast.makeText(ScheduleActivity.this, getText(R.string.schedule_no_iurisdiction), Toast.LENGTH_SHORT).show();
							return;
						}
					}
				});
				builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 启用删除按钮
						btnDelete.setEnabled(true);
					}
				});
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.show();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
				// Result 203 marks a cancel with nothing saved.
				ScheduleActivity.this.setResult(203, intent);
				ScheduleActivity.this.finish();
			}
		});

		// 新建
		if (calendarEntity == null || "".equals(calendarEntity)) {
			// A new event can be neither completed nor deleted, so both buttons are hidden.
			btnComplete.setVisibility(View.INVISIBLE);
			btnDelete.setVisibility(View.GONE);
		}
		if (calendarEntity == null || "".equals(calendarEntity)) {
			// 不能完成
			btnComplete.setVisibility(View.INVISIBLE);
			// 不能删除
			btnDelete.setVisibility(View.GONE);
		}
		// When the calendar shown belongs to someone other than the login user, Complete and
		// Delete are hidden. The fields are disabled below, but Save stays visible.
		if (!StringUtil.isNullOrEmpty(empyId)) {
			if (!SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
				// 不能完成
				btnComplete.setVisibility(View.INVISIBLE);
				// 不能删除
				btnDelete.setVisibility(View.GONE);
			}
		}
		if (calendarEntity != null && !"".equals(calendarEntity)) {
			// A completed event keeps Delete and Save but cannot be completed again.
			if (calendarEntity.status.equals("1")) {
				// 状态为完成不可编辑
				btnComplete.setVisibility(View.INVISIBLE);
			}
		}
		// For another user's calendar every input and both picker buttons are disabled.
		if (!StringUtil.isNullOrEmpty(empyId)) {
			if (!SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
				txtTitle.setEnabled(false);
				txtDescription.setEnabled(false);
				spScheduleType.setEnabled(false);
				lblYears.setEnabled(false);
				lblDate.setEnabled(false);
				btScheduleYears.setEnabled(false);
				btScheduleDate.setEnabled(false);
			}
		}
		// The type list is static and kept after its first load, so later opens of this screen
		// skip the network load.
		if (list == null) {
			myDialog = ProgressDialog.show(ScheduleActivity.this, getString(R.string.public_warm_prompt), getString(R.string.public_load), true);
			new Thread() {
				public void run() {
					// Any exception becomes result code "-9" with its message; finally dismisses
					// the progress dialog from this worker thread before the result is posted.
					ReturnResult result;
					try {
						CalendarBuss calendarBuss = new CalendarBuss();
						result = calendarBuss.queryType();
					} catch (Exception e) {
						result = new ReturnResult("-9", e.getMessage(), null);
					} finally {
						myDialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					// The handler runs on the main thread, where the spinner and the form are
					// filled.
					handler.sendMessage(message);
				}
			}.start();
		} else {
			adapterType = new ArrayAdapter<CheckBoxPo>(ScheduleActivity.this, android.R.layout.simple_spinner_item, list);
			adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spScheduleType.setAdapter(adapterType);
			// With the list already present, an opened event can be shown at once.
			if (calendarEntity != null && !"".equals(calendarEntity)) {
				getCalendar();
			}
		}
	}

	/**
	 * 界面编辑
	 * 
	 */
	private void getCalendar() {
		// Needs list and calendarEntity both set; it copies title and content, picks the type,
		// then splits the begin time.
		txtTitle.setText(calendarEntity.getTitle().toString().trim());
		txtDescription.setText(calendarEntity.getContent().toString().trim());
		int num = list.size();
		// The type whose value equals the entity's type id is selected; if several match, the last
		// one wins.
		for (int i = 0; i < num; i++) {
			if (list.get(i).value.equals(calendarEntity.getTypeId())) {
				spScheduleType.setSelection(i);
			}
		}

		// Characters 0-10 go to the date field and 11-16 to the time field, so the begin time must
		// start with yyyy-MM-dd HH:mm.
		lblYears.setText(calendarEntity.getBeginTime().substring(0, 10));
		lblDate.setText(calendarEntity.getBeginTime().substring(11, 16));
	}

	/**
	 * 行事历Handler
	 * 
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 carries the type-list result; message 2 comes from the reminder timer.
			switch (msg.what) {
			case 1:// 行事历加载
			{
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes "-2", "-1" and "0" break; "-9" and any other code reach the time check in
				// case 2.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ScheduleActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ScheduleActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ScheduleActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				} else if ("0".equals(result.ResultCode)) {
					// A null result object keeps whatever list was there before.
					if (result.getResultObject() != null)
						list = (ArrayList<CheckBoxPo>) result.getResultObject();
					adapterType = new ArrayAdapter<CheckBoxPo>(ScheduleActivity.this, android.R.layout.simple_spinner_item, list);
					adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spScheduleType.setAdapter(adapterType);
					if (calendarEntity != null && !"".equals(calendarEntity)) {
						getCalendar();
					}
					break;
				}
				// 其余结果继续进行提醒时间比较
			}
			case 2:
			{
				try {// 当前时间与提醒时间进行比较
					Date now = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String nowDate = dateFormat.format(now);
					// Each part is padded back to two digits, so month 3 becomes "03" to match the
					// set_month text cut from the field.
					sys_year = Integer.parseInt(nowDate.substring(0, 4));
					sys2_year = ("" + sys_year).trim();
					sys_month = Integer.parseInt(nowDate.substring(5, 7));
					if (sys_month < 10) {
						sys2_month = ("0" + sys_month).trim();
					} else {
						sys2_month = ("" + sys_month).trim();
					}	
					sys_day = Integer.parseInt(nowDate.substring(8, 10));
					if (sys_day < 10) {
						sys2_day = ("0" + sys_day).trim();
					} else {
						sys2_day = ("" + sys_day).trim();
					}
					sys_hour = Integer.parseInt(nowDate.substring(11, 13));
					if (sys_hour < 10) {
						sys2_hour = ("0" + sys_hour).trim();
					} else {
						sys2_hour = ("" + sys_hour).trim();
					}
					sys_minute = Integer.parseInt(nowDate.substring(14, 16));
					if (sys_minute < 10) {
						sys2_minute = ("0" + sys_minute).trim();
					} else {
						sys2_minute = ("" + sys_minute).trim();
					}
					
					// The match is to the minute, so with 500 ms ticks it can hold for up to about
					// 120 ticks in that minute.
					if (set_hour.equals(sys2_hour) && set_minute.equals(sys2_minute) && set_day.equals(sys2_day) && set_month.equals(sys2_month) 
							&& set_year.equals(sys2_year)) {
						strAlarmtime = sys2_year + "-" + sys2_month + "-" + sys2_day + " " + sys2_hour + ":" + sys2_minute;
						CalendarService cs = new CalendarService();
						// Both flags are read for eventId on each matching tick, so a change made
						// elsewhere during that minute is seen.
						String strCompleteFlag = cs.getUserIsComplete(eventId);
						String strAlarmFlag = cs.getUserIsAlarm(eventId);
						// The alarm fires only if the event saved from this form (eventId) is
						// still unfinished ("0") and still has its alarm on ("1"). Clearing falg
						// afterwards makes later timer ticks do nothing, so it fires once.
						if ("0".equals(strCompleteFlag) && "1".equals(strAlarmFlag)) {
							// On a match the broadcast to CallAlarmReceiver is handed to
							// AlarmManager and AlarmActivity is started from this screen.
							Intent intent = new Intent(ScheduleActivity.this, CallAlarmReceiver.class);
							PendingIntent sender = PendingIntent.getBroadcast(ScheduleActivity.this, 0, intent, 0);
							AlarmManager am;
							am = (AlarmManager) getSystemService(ALARM_SERVICE);
							am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
							Intent i = new Intent(ScheduleActivity.this, AlarmActivity.class);
							startActivity(i);
							falg = false;
						}
					}
				} catch (Exception e) {
					// Parse or service errors only print a stack trace; falg stays set and the
					// timer keeps ticking.
					e.printStackTrace();
				}
				break;
			}
			}

		}
	};

	/**
	 * 行事历年
	 * 
	 * @return
	 */
	public String getScheduleYears() {
		// 接收传过来的日期
		if (receiveIntent.getStringArrayListExtra("scheduleDate") != null) {
			// The extra is a list of year, month and day strings; it replaces the static copy only
			// when present, so a missing extra reuses the list from an earlier open.
			scheduleDate = receiveIntent.getStringArrayListExtra("scheduleDate");
		}
		scheduleYear = scheduleDate.get(0);
		one_year = Integer.parseInt(scheduleYear);
		scheduleMonth = scheduleDate.get(1);
		tempMonth = scheduleMonth;
		one_month = Integer.parseInt(scheduleMonth);
		// Month and day below 10 get a leading zero, so "3" and "5" give "03" and "05"; tempMonth
		// and tempDay keep the raw text.
		if (Integer.parseInt(scheduleMonth) < 10) {
			scheduleMonth = "0" + scheduleMonth;
		}
		scheduleDay = scheduleDate.get(2);
		tempDay = scheduleDay;
		one_day = Integer.parseInt(scheduleDay);
		if (Integer.parseInt(scheduleDay) < 10) {
			scheduleDay = "0" + scheduleDay;
		}
		StringBuffer scheduleDateStr = new StringBuffer();
		scheduleDateStr.append(scheduleYear).append("-").append(scheduleMonth).append("-").append(scheduleDay);
		return scheduleDateStr.toString();
	}

	/**
	 * 行事历日期
	 * 
	 * @return
	 */
	public String getScheduleDate() {
		// Pads hour and minute to two digits: 9 and 7 give "09:07", 14 and 30 give "14:30".
		String hour_c = String.valueOf(hour);
		String minute_c = String.valueOf(minute);
		if (hour < 10) {
			hour_c = "0" + hour_c;
		}
		if (minute < 10) {
			minute_c = "0" + minute_c;
		}
		StringBuffer scheduleDateStr = new StringBuffer();
		scheduleDateStr.append(hour_c).append(":").append(minute_c);
		return scheduleDateStr.toString();
	}

	/**
	 * 日期、时间选择对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog builds each id's dialog once and reuses it, so the starting values come from
		// the field text on the first open.
		Dialog dialog = null;
		switch (id) {
		case 0:
			// Reads the date field at fixed positions; DatePickerDialog takes a zero-based month,
			// so a "03" month opens at index 2.
			String years = lblYears.getText().toString().trim();
			_year = Integer.parseInt((String) years.subSequence(0, 4));
			_month = Integer.parseInt((String) years.subSequence(5, 7)) - 1;
			_day = Integer.parseInt((String) years.subSequence(8, 10));
			dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					_year = year;
					_month = monthOfYear;
					_day = dayOfMonth;
					// 更新EditText控件日期 小于10加0
					lblYears.setText(new StringBuilder().append(_year).append("-").append((_month + 1)).append("-").append((_day)));
					// Later setText calls overwrite earlier ones, so the last matching case wins.
					// _month < 9 means the shown month (_month + 1) is below 10. For example,
					// index 2 and day 5 end in the last case as "-03-05".
					if (_month < 9) {
						lblYears.setText(new StringBuilder().append(_year).append("-").append("0").append(_month + 1).append("-").append((_day)));
					}
					if (_day < 10) {
						lblYears.setText(new StringBuilder().append(_year).append("-").append(_month + 1).append("-").append("0").append(_day));
					}
					if (_day < 10 && _month < 9) {
						lblYears.setText(new StringBuilder().append(_year).append("-").append("0").append(_month + 1).append("-").append("0").append(_day));
					}
				}
			}, _year, _month, _day);
			break;
		default:
			// Reads HH:mm at positions 0-2 and 3-5; the final true selects the 24-hour view.
			String date = lblDate.getText().toString().trim();
			_hour = Integer.parseInt((String) date.subSequence(0, 2));
			_minute = Integer.parseInt((String) date.subSequence(3, 5));
			dialog = new TimePickerDialog(ScheduleActivity.this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					_hour = hourOfDay;
					_minute = minute;
					// 时间格式化
					lblDate.setText(new StringBuilder().append(_hour).append(":").append((_minute)));
					// The same overwrite chain pads to "HH:mm": 7 and 5 end in the last case as
					// "07:05". 14 and 5 end in the minute case as "14:05".
					if (_hour < 10) {
						lblDate.setText("0" + _hour + ":" + _minute);
					}
					if (_minute < 10) {
						lblDate.setText(new StringBuilder().append(_hour).append(":").append("0").append((_minute)));
					}
					if (_hour < 10 && _minute < 10) {
						lblDate.setText("0" + _hour + ":" + "0" + _minute);
					}

				}
			}, _hour, _minute, true);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes hide the soft keyboard; with nothing focused, the title
		// takes focus so its window token can be used.
		View v = ScheduleActivity.this.getCurrentFocus();
		if (v == null) {
			txtTitle.requestFocus();
			v = txtTitle;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void setViewLayout() {
		// Inflates this screen's layout into the content frame of the shared parent layout.
		FrameLayout fl = (FrameLayout) this.findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.schedulea, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		// Binds each view field; the text, listeners and states set in onCreate need these fields
		// bound first.
		txtTitle = (EditText) this.findViewById(R.id.txtSchedule);
		// 描述
		txtDescription = (EditText) this.findViewById(R.id.txtDescription); 
		// 类型
		spScheduleType = (Spinner) this.findViewById(R.id.spScheduleType);
		// 行事历年
		lblYears = (EditText) this.findViewById(R.id.scheduleYears);
		// 行事历日期
		lblDate = (EditText) this.findViewById(R.id.scheduleDate);
		// 行事历年
		btScheduleYears = (ImageButton) this.findViewById(R.id.bt_scheduleYears);
		// 行事历时分
		btScheduleDate = (ImageButton) this.findViewById(R.id.bt_scheduleDate);
		// 完成
		btnComplete = (ImageButton) this.findViewById(R.id.btnScheduleComplete);
		// 取消
		btnCancel = (ImageButton) this.findViewById(R.id.btnScheduleCancel);
		// 删除
		btnDelete = (ImageButton) this.findViewById(R.id.btnScheduleDelete);
		// 保存
		btnSave = (ImageButton) this.findViewById(R.id.btnScheduleSave);
		// 提醒
		rgSFALARM = (RadioGroup) this.findViewById(R.id.rg_Alarm);

	}

	/**
	 * Listeners are attached in onCreate instead.
	 */
	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		// The alarm flag comes from the event in CalendarActivity.strEVENTID, or "0" when there is
		// none or the lookup throws.
		if (CalendarActivity.strEVENTID != null) {
			try {
				CalendarService cs = new CalendarService();
				alarmFlag = cs.getUserIsAlarm(CalendarActivity.strEVENTID);
			} catch (Exception e) {
				e.printStackTrace();
				alarmFlag = "0";
			}
		} else {
			alarmFlag = "0";
		}
		// The code list supplies the reminder choices; addView turns each into a radio button and
		// checks the one whose code id equals the chosen flag.
		sfalarmList = SysCode.getCodes("MGT_SERVERSTEPS_SFXYZGPF");

		if (sfalarmList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			if ("0".equals(alarmFlag)) {
				addView(rgSFALARM, sfalarmList, "0");
			} else {
				addView(rgSFALARM, sfalarmList, "1");
			}
		}
	}

	// 提醒
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		// Buttons copy the group's enabled state; each button's id is its list index and its tag
		// is its code id, which getChildView returns.
		boolean isEnable = rg.isEnabled();
		if (list != null) {
			// 循环添加到列表中
			for (int i = 0; i < list.size(); i++) {
				RadioButton rbtn = new RadioButton(ScheduleActivity.this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setTag(list.get(i).CodeId);
				rbtn.setPadding(rbtn.getPaddingLeft(), 10, 15, 0);
				rbtn.setEnabled(isEnable);
				// Code id "6" is left out of the group.
				if (!"6".equals(list.get(i).CodeId)) {
					rbtn.setId(i);
					rg.addView(rbtn);
				}
				if (id.equals(list.get(i).CodeId)) {
					rg.check(i);
				}
			}
		}
	}

	/**
	 * 获取子节点值
	 * 
	 * @param rg
	 * @return
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked radio button, or an empty string when none is
		// checked; an empty value is never "1", so Save then starts no reminder.
		String str = "";
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					str = radioButton.getTag() + "";
					return str;
				}
			}
		}
		return str;
	}

	/**
	 * Clicks are handled by the per-view listeners set in onCreate.
	 */
	@Override
	public void onClick(View v) {
	}

}
