/*
 * Screen for creating, editing, completing and deleting one calendar event (行事历) and for starting
 * a minute-level alarm check for it. onCreate reads the intent extras, fills the date and time
 * fields and wires the buttons. The event-type list is loaded once into the static list on a
 * background thread, and the result is sent to handler as message 1, which fills the spinner and,
 * when editing, copies the entity into the form through getCalendar. Save inserts or modifies
 * through CalendarService, and each action reports back to the caller with its own result code
 * (101, 102, 201, 202, 203 or 204) before finish. When the alarm option "1" is checked, a 500 ms
 * Timer posts message 2, and the handler compares the current minute with the set_* fields parsed
 * from the form.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.widget.Button;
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
 * 行事历任务类
 */
public class ScheduleActivity extends SrxPubUIActivity {
	private EditText txtTitle = null;
	private EditText lblYears = null;
	private EditText lblDate = null;
	private ImageButton btScheduleYears;
	private ImageButton btScheduleDate;
	private ImageButton btnComplete;
	private ImageButton btnSave;
	private ImageButton btnDelete;
	private ImageButton btnCancel;
	private Spinner spScheduleType;
	private Intent receiveIntent;
	/**
	 * Static, so a date list from an earlier launch is reused when the intent carries no
	 * "scheduleDate" extra; getScheduleYears reads its indexes 0, 1 and 2 as year, month and day.
	 */
	private static ArrayList<String> scheduleDate = null;
	private String scheduleYear = "";
	private String scheduleMonth = "";
	private String scheduleDay = "";
	// 日历当前年、月、日
	private int _year, _month, _day;
	// 日历当前小时、分钟
	private int _hour, _minute;
	/**
	 * Integer forms of the intent's year, month and day, filled by getScheduleYears.
	 */
	private int one_year, one_month, one_day;// 个人事件活动日程的日期
	private int sys_year, sys_month, sys_day;
	/**
	 * Zero-padded strings of the current year, month, day, hour and minute, rebuilt on every
	 * message 2 and compared as strings with the set_* fields.
	 */
	private String sys2_year, sys2_month, sys2_day;
	/**
	 * Parsed from the date and time fields at the end of the save click by fixed substring
	 * positions; they stay null until a save reaches that point.
	 */
	private String set_year, set_month, set_day;
	private int sys_hour, sys_minute;
	private String sys2_hour, sys2_minute;
	private String set_hour, set_minute;
	public String date;
	/**
	 * The "date" extra, sent back unchanged with result 204.
	 */
	public String sDate;
	/**
	 * Captured once in onCreate; its time in millis is later used as the AlarmManager trigger
	 * time.
	 */
	private Calendar c;
	/**
	 * -1 means not yet set; onCreate replaces both with the current 24-hour clock values, which
	 * getScheduleDate formats.
	 */
	private int hour =-1, minute =-1; 
	/**
	 * Non-null means an existing event is being shown; null means a new one. It decides field
	 * filling, button visibility and insert versus modify.
	 */
	private BaseCalendarEntity calendarEntity;
	/**
	 * Set by each action; after an insert it is read back from the service object, and handler
	 * message 2 uses it to look up completion and alarm flags.
	 */
	private String eventId;
	private String title;
	private String content;
	private String eventTypeId;
	private String beginTime;
	private String endTime;
	private String strDate;
	private String strTime;
	private String status;
	private String commentContent;
	private String updateUser;
	private String createUser;
	/**
	 * "0" when the event's creator equals the logged-in employee, otherwise "1"; only "0" may
	 * complete, modify or delete.
	 */
	private String isSelf;
	private EditText txtDescription;
	public String empyId;
	private String isAlarm;
	private RadioGroup rgSFALARM;// 是否启用提醒
	/**
	 * Alarm flag of CalendarActivity.strEVENTID as reported by the service, or "0" on no id or an
	 * exception; it picks the radio button that starts checked.
	 */
	private String alarmFlag;
	private String empyName;
	// 行事历类型集合
	public static ArrayList<CheckBoxPo> list = null;
	// 日历行为类型
	private String type;
	// 类型下拉列表适配器
	private ArrayAdapter<CheckBoxPo> adapterType;
	/**
	 * Set to "yyyy-MM-dd HH:mm" of the minute at which the alarm matched.
	 */
	public static String strAlarmtime;
	private String tempDay;
	private String tempMonth;
	private ProgressDialog myDialog;
	/**
	 * True while the timer should keep posting message 2; cleared after the alarm fires so later
	 * ticks in the same minute do nothing.
	 */
	private boolean falg = false;// 判断重复闹钟的布尔值
	/**
	 * At most one polling timer per screen: the save click cancels the old one before creating a
	 * new one.
	 */
	private Timer alarmTimer = null;
	// 是否提醒的数据字典项
	private List<SysCode> sfalarmList = null;
	private String isComplete = "0";// 是否完成
	/**
	 * Inflates the schedulea layout into the base screen's content frame.
	 */
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.schedulea, null);
		fl.addView(view);
	}

	/**
	 * Binds the form widgets used by onCreate, the listeners and the handler.
	 */
	@Override
	protected void findViewById() {
		txtTitle = (EditText) findViewById(R.id.txtSchedule);
		txtDescription = (EditText) findViewById(R.id.txtDescription);
		spScheduleType = (Spinner) findViewById(R.id.spScheduleType);
		lblYears = (EditText) findViewById(R.id.scheduleYears);
		lblDate = (EditText) findViewById(R.id.scheduleDate);
		btScheduleYears = (ImageButton) findViewById(R.id.bt_scheduleYears);
		btScheduleDate = (ImageButton) findViewById(R.id.bt_scheduleDate);
		btnComplete = (ImageButton) findViewById(R.id.btnScheduleComplete);
		btnCancel = (ImageButton) findViewById(R.id.btnScheduleCancel);
		btnDelete = (ImageButton) findViewById(R.id.btnScheduleDelete);
		btnSave = (ImageButton) findViewById(R.id.btnScheduleSave);
		rgSFALARM = (RadioGroup) findViewById(R.id.rg_Alarm);
	}

	@Override
	protected void setListener() {
	}

	/**
	 * If the service call throws, the flag falls back to "0". Any flag other than "0", including a
	 * null result, checks the button whose code is "1".
	 */
	@Override
	protected void processLogic() {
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
		// 数据字典的项目
		sfalarmList = SysCode.getCodes("MGT_SERVERSTEPS_SFXYZGPF");
		// With no code list the radio group stays empty, so getChildView returns "" and neither a
		// stored alarm value nor the timer is set.
		if (sfalarmList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG)
					.show();
		} else {
			if ("0".equals(alarmFlag)) {
				this.addView(rgSFALARM, sfalarmList, "0");
			} else {
				this.addView(rgSFALARM, sfalarmList, "1");
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载全屏效果
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Kept as a field because getScheduleYears and the complete listener read extras from it
		// later.
		receiveIntent = this.getIntent();
		// 获取接收过来的Intent数据
		date = receiveIntent.getStringExtra("Date");
		empyId = receiveIntent.getStringExtra("EmpyId");
		sDate = receiveIntent.getStringExtra("date");
		calendarEntity = (BaseCalendarEntity) receiveIntent
				.getSerializableExtra("scheduleID");
		// When an employee id was passed, points the shared CalendarActivity.userId at that
		// employee.
		if(empyId != null && !"".equals(empyId) && CalendarActivity.userId != empyId){
			CalendarActivity.userId = empyId;
		}
		
		// _month is zero-based as Calendar.MONTH returns it; onCreateDialog reparses all of these
		// from the fields before showing a picker.
		c = Calendar.getInstance();
		_year = c.get(Calendar.YEAR);
		_month = c.get(Calendar.MONTH);
		_day = c.get(Calendar.DAY_OF_MONTH);
		_hour = c.get(Calendar.HOUR);
		_minute = c.get(Calendar.MINUTE);
		Date date = new Date();
		
		// Both start at -1, so on creation this always runs and takes 24-hour values from Date.
		if(hour == -1 && minute == -1){
			hour = date.getHours();
			minute = date.getMinutes();
		}

		// An existing event leaves the fields blank here, and getCalendar fills them once types
		// are available. A new event takes the date from the intent list and the time from the
		// current clock.
		if (calendarEntity != null && !"".equals(calendarEntity)) {
			lblYears.setText("");
			lblDate.setText("");
		} else {
			lblYears.setText(getScheduleYears());
			lblDate.setText(getScheduleDate());
		}

		// Id 0 opens the date picker and id 1 the time picker, both built in onCreateDialog.
		btScheduleYears.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(0);
			}
		});

		btScheduleDate.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(1);
			}
		});

		// 事件完成
		btnComplete.setOnClickListener(new ImageButton.OnClickListener() {
			// Marks the existing event completed (status "1"). The button is hidden for new
			// events, so calendarEntity is expected to be non-null here. A null spinner selection
			// means the types never loaded, so a network message is shown instead.
			public void onClick(View v) {
				CheckBoxPo cbp = (CheckBoxPo) spScheduleType.getSelectedItem();
				if (cbp == null) {
					Toast.makeText(ScheduleActivity.this,
							getText(R.string.networkException), Toast.LENGTH_SHORT)
							.show();
				} else {
					eventId = calendarEntity.getEventId();
					type = calendarEntity.getType();
					title = txtTitle.getText().toString().trim();
					content = txtDescription.getText().toString().trim();
					eventTypeId = cbp.value.toString();// 行为类型 ID
					// Begin and end time are the same "yyyy-MM-dd HH:mm" string joined from the
					// two fields.
					beginTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim(); // 行为开始时间
					commentContent = calendarEntity.getCommentContent(); // 批复
					status = "1";// 行为已完成
					endTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim(); // 行为结束计划时间
					createUser = calendarEntity.getCreateUser(); // 创建用户
					updateUser = SysEmpuser.getLoginUser().getEmpId(); // 修改用户

					isSelf = "";
					isAlarm = ScheduleActivity.this
							.getChildView(ScheduleActivity.this.rgSFALARM);
					
					// The creator is compared with the logged-in employee; only the creator may
					// complete.
					if (createUser.equals(updateUser)) {
						isSelf = "0";
					} else {
						isSelf = "1";
					}
					// Each length is multiplied by 3 and checked against its limit. A title of 66
					// characters gives 198 and passes, while 67 gives 201 and is rejected; content
					// allows 333 characters and the comment 66.
					if (title.trim().length() == 0) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_null),
								Toast.LENGTH_SHORT).show();
					}else if(title.length()*3>200){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_long),
								Toast.LENGTH_SHORT).show();
					}else if(content.length()*3>1000){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_long),
								Toast.LENGTH_SHORT).show();
					}else if(commentContent.length()*3>200){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_long),
								Toast.LENGTH_SHORT).show();
					} else if(StringUtil.checkSpecialchar(title)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_error),
								Toast.LENGTH_SHORT).show();
					} else if(StringUtil.checkSpecialchar(content)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_error),
								Toast.LENGTH_SHORT).show();
					} else if(StringUtil.checkSpecialchar(commentContent)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_error),
								Toast.LENGTH_SHORT).show();
					} else {
						// The button is disabled while the update runs so a second tap cannot send
						// it again.
						if (isSelf.equals("0")) {
							btnComplete.setEnabled(false);
							Date now = new Date();
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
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
							// Exceptions are only printed; the screen still sets a result and
							// finishes.
							try {
								CalendarService cs = new CalendarService();
								int flag = cs.modUserCalendar(calendarService);
								if (flag > 0) {
									Toast.makeText(ScheduleActivity.this,
											"更新成功！", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(ScheduleActivity.this,
											"更新失败！", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// A caller that tagged the launch "Calendar" receives result 204
							// carrying the original "date" extra.
							String tag = receiveIntent.getStringExtra("CalendarActivity");
							if(tag!=null){
								if (tag.equals("Calendar")) {
									Intent intent = new Intent(ScheduleActivity.this, CalendarActivity.class);
									intent.putExtra("date", sDate);
									ScheduleActivity.this.setResult(204, intent);
									ScheduleActivity.this.finish();
								}
							}
							btnComplete.setEnabled(true);
							// Result 201 reports a completed event to CalendarActivity.
							Intent intent=new Intent(ScheduleActivity.this,CalendarActivity.class);
							ScheduleActivity.this.setResult(201, intent);
							ScheduleActivity.this.finish();
						} else {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_no_iurisdiction),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// 保存
		btnSave.setOnClickListener(new ImageButton.OnClickListener() {
			// Runs only once the type list exists. An entity with a non-empty event id is
			// modified; otherwise a new event is inserted. Any early return skips the alarm setup
			// at the end.
			public void onClick(View v) {
				if(list != null && !"".equals(list)){
				if (calendarEntity != null
						&& calendarEntity.getEventId() != null
						&& !"".equals(calendarEntity.getEventId())) {
					eventId = calendarEntity.getEventId();
					type = calendarEntity.getType();
					title = txtTitle.getText().toString().trim();
					content = txtDescription.getText().toString().trim();
					CheckBoxPo cbp = (CheckBoxPo) spScheduleType
							.getSelectedItem();
					eventTypeId = cbp.value.toString();// 行为类型 ID
					beginTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim(); // 行为开始时间
					// Saving from this form always clears the comment (批复).
					commentContent = ""; // 批复
					status = calendarEntity.getStatus();// 行为完成状况
					endTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim(); // 行为结束计划时间
					createUser = calendarEntity.createUser; // 创建用户
					updateUser = SysEmpuser.getLoginUser().getEmpId(); // 修改用户
					isAlarm = ScheduleActivity.this
							.getChildView(ScheduleActivity.this.rgSFALARM);
					isSelf = "";
					if (createUser.equals(updateUser)) {
						isSelf = "0";
					} else {
						isSelf = "1";
					}
					// Only the creator may modify; the check returns before any service call.
					if (!isSelf.equals("0")) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_no_iurisdiction),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (title.trim().length() == 0) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_null),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(title.length()*3>200){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_long),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(content.length()*3>1000){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_long),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(commentContent.length()*3>200){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_long),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(StringUtil.checkSpecialchar(title)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(StringUtil.checkSpecialchar(content)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(StringUtil.checkSpecialchar(commentContent)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					// The update time here is formatted to the minute, while the complete listener
					// formats it to the second.
					Date now = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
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
					// Only a result of 0 from getUserCalendarDateTime lets the save go on; any
					// other value shows the "same time already exists" message.
					int intFlag = CalendarService.getUserCalendarDateTime(beginTime);
					StringUtil.compareDateTime(endTime, nowDate);
					if(intFlag == 0){
						try {
							int flag = cs.modUserCalendar(calendarService);
							if (flag > 0) {
								Toast.makeText(ScheduleActivity.this,
										"修改成功！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ScheduleActivity.this,
										"修改失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Result 102 reports a modification.
						Intent intent = new Intent(ScheduleActivity.this,
								CalendarActivity.class);
						ScheduleActivity.this.setResult(102, intent);
						ScheduleActivity.this.finish();
					}else{
						Toast.makeText(ScheduleActivity.this,
								"不能存在相同时间的行事历任务！",
								Toast.LENGTH_SHORT).show();
					}
					// finish() does not end this method, so the button is re-enabled and the alarm
					// setup below still runs after a successful save.
					btnSave.setEnabled(true);
					
				} else {
					// An empty event id marks a new record. The creator is the logged-in employee,
					// the updater is empty and the status "0" means not completed.
					eventId = ""; // 行为 ID
					title = txtTitle.getText().toString().trim(); // 行为标题
					content = txtDescription.getText().toString().trim();// 行为内容
					// 行为类型
					CheckBoxPo cbp = (CheckBoxPo) spScheduleType.getSelectedItem();
					eventTypeId = cbp.value.toString();
					beginTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim(); // 行为开始时间
					commentContent = ""; // 批复
					endTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim(); // 行为结束计划时间
					createUser = SysEmpuser.getLoginUser().getEmpId(); // 创建用户
					updateUser = "";
					status = "0";// 行为未完成
					isAlarm = ScheduleActivity.this
							.getChildView(ScheduleActivity.this.rgSFALARM);
					// Here the lengths are checked before the empty-title check, the reverse of
					// the modify branch.
					if(title.length()*3>200){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_long),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(content.length()*3>1000){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_long),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(commentContent.length()*3>200){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_long),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (title.trim().length() == 0) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_null),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(StringUtil.checkSpecialchar(title)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(StringUtil.checkSpecialchar(content)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(StringUtil.checkSpecialchar(commentContent)){
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if(empyId != null && !"".equals(empyId) && CalendarActivity.userId != empyId){
						CalendarActivity.userId = empyId;
					}
					// Disabled while the insert runs and re-enabled after it, whatever the
					// outcome.
					btnSave.setEnabled(false);
					Date now = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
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
					if(intFlag == 0){
						try {
							// The event id is read back from the service object after the insert,
							// so the alarm check in message 2 looks up the new record.
							int flag = cs.insertUserCalendar(calendarService);
							eventId = calendarService.getEventId();
							if (flag > 0) {
								Toast.makeText(ScheduleActivity.this,
										"新建成功！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ScheduleActivity.this,
										"新建失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						Intent intent = new Intent(ScheduleActivity.this,
								CalendarActivity.class);
						// Result 101 reports a new event.
						ScheduleActivity.this.setResult(101, intent);
						ScheduleActivity.this.finish();
					}else{
						Toast.makeText(ScheduleActivity.this,
								"不能存在相同时间的行事历任务！",
								Toast.LENGTH_SHORT).show();
					}
					btnSave.setEnabled(true);
				}
				}
				strDate = lblYears.getText().toString().trim();
				strTime = lblDate.getText().toString().trim();
				// Without both a date and a time there is nothing to schedule.
				if (strDate.length() == 0 || strTime.length() == 0) {
					return;
				}
				// Fixed positions expect "yyyy-MM-dd" and "HH:mm", as the pickers and the get*
				// helpers produce. Characters 0–3, 5–6 and 8–9 give year, month and day, and 0–1
				// and 3–4 give hour and minute; shorter text throws
				// StringIndexOutOfBoundsException.
				set_year = strDate.substring(0, 4);
				set_month = strDate.substring(5, 7);
				set_day = strDate.substring(8, 10);
				set_hour = strTime.substring(0, 2);
				set_minute = strTime.substring(3, 5);

				String alarmState = ScheduleActivity.this
						.getChildView(ScheduleActivity.this.rgSFALARM);
				// "1" is the tag of the "alarm on" radio button; any other value starts no timer.
				if (alarmState.equals("1")) {
					falg = true;
					if (alarmTimer != null) {
						alarmTimer.cancel();
					}
					// Starts immediately and repeats every 500 ms. Each tick posts message 2 to
					// handler, which processes it on the thread that created it.
					alarmTimer = new Timer(); // 每500毫秒重复检查一次闹钟时间
					alarmTimer.schedule(new TimerTask() {
						public void run() {
							if (falg) {
								Message message = new Message();
								message.what = 2;
								handler.sendMessage(message);
							}
						}
					}, 0, 500);
				}
			}
		});

		// 删除
		btnDelete.setOnClickListener(new ImageButton.OnClickListener() {
			// Disabled until the dialog is answered. Only the event id is sent to the service; the
			// other copied fields serve the creator check.
			public void onClick(View v) {
				btnDelete.setEnabled(false);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ScheduleActivity.this);
				builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
				builder.setMessage(getText(R.string.public_delete_prompt));
				builder.setPositiveButton(getText(R.string.alert_dialog_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								eventId = calendarEntity.getEventId();
								type = calendarEntity.getType();
								title = calendarEntity.getTitle();
								content = calendarEntity.getContent();
								eventTypeId = null;
								beginTime = calendarEntity.getBeginTime();
								commentContent = calendarEntity
										.getCommentContent();
								status = calendarEntity.getStatus();
								endTime = calendarEntity.getEndTime();
								createUser = calendarEntity.getCreateUser();
								updateUser = calendarEntity.getUpdateUser();
								isSelf = "";
								if (createUser.equals(SysEmpuser.getLoginUser()
										.getEmpId())) {
									isSelf = "0";
								} else {
									isSelf = "1";
								}
								// Only the creator may delete; on success or failure, result 202
								// is set and the screen finishes.
								if (isSelf.equals("0")) {
									try {
										CalendarService cs = new CalendarService();
										int flag = cs
												.delUserCalendar(eventId);
										if (flag > 0) {
											Toast.makeText(
													ScheduleActivity.this,
													"删除成功！",
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(
													ScheduleActivity.this,
													"删除失败！",
													Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									btnDelete.setEnabled(true);
									Intent intent = new Intent(
											ScheduleActivity.this,
											CalendarActivity.class);
									ScheduleActivity.this
											.setResult(202, intent);
									ScheduleActivity.this.finish();
								} else {
									Toast.makeText(
											ScheduleActivity.this,
											getText(R.string.schedule_no_iurisdiction),
											Toast.LENGTH_SHORT).show();
								}
							}
						});
				builder.setNegativeButton(
						getText(R.string.Finadiagnosis_Cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Cancelling the dialog re-enables delete without any service
								// call.
								btnDelete.setEnabled(true);
							}
						});

				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.show();
			}
		});

		// 取消
		btnCancel.setOnClickListener(new ImageButton.OnClickListener() {
			// Result 203 reports a cancel without changes.
			public void onClick(View v) {
				Intent intent = new Intent(ScheduleActivity.this,
						CalendarActivity.class);
				ScheduleActivity.this.setResult(203, intent);
				ScheduleActivity.this.finish();
			}

		});

		// A new event has nothing to complete or delete.
		if (calendarEntity == null || "".equals(calendarEntity)) {
			btnComplete.setVisibility(Button.INVISIBLE);
			btnDelete.setVisibility(Button.GONE);
		}
		if (calendarEntity == null || "".equals(calendarEntity)) {
			btnComplete.setVisibility(Button.INVISIBLE);
			btnDelete.setVisibility(Button.GONE);
		}

		// When the shown calendar belongs to another employee, complete and delete are hidden, and
		// the block below disables the editing fields and pickers.
		if (!StringUtil.isNullOrEmpty(empyId)
				&& !SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
			btnComplete.setVisibility(Button.INVISIBLE);
			btnDelete.setVisibility(Button.GONE);
		}
		// An event already completed (status "1") cannot be completed again.
		if (calendarEntity != null && !"".equals(calendarEntity) && calendarEntity.status.equals("1")) {
			btnComplete.setVisibility(Button.INVISIBLE);
		}
		if (!StringUtil.isNullOrEmpty(empyId)
				&& !SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
			txtTitle.setEnabled(false);
			txtDescription.setEnabled(false);
			spScheduleType.setEnabled(false);

			lblYears.setEnabled(false);;
			lblDate.setEnabled(false);;
			btScheduleYears.setEnabled(false);
			btScheduleDate.setEnabled(false);
		}

		// First launch: types load off the UI thread. The progress dialog is dismissed in finally
		// whatever happens, and an exception becomes ResultCode "-9" with its message, delivered
		// as message 1.
		if (list == null) {
			myDialog = ProgressDialog.show(ScheduleActivity.this,
					getString(R.string.public_warm_prompt),
					getString(R.string.public_load), true);

			new Thread() {
				public void run() {
					ReturnResult result;
					try {
						CalendarBuss calendarBuss = new CalendarBuss();
						result = calendarBuss.queryType();
					} catch (Exception ex) {
						// 初始化失败
						result = new ReturnResult("-9",
								ex.getMessage(), null);
					} finally {
						myDialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
		} else {
			// A cached list is reused at once, so an existing event can be copied into the form
			// immediately.
			adapterType = new ArrayAdapter<CheckBoxPo>(ScheduleActivity.this,
					android.R.layout.simple_spinner_item, list);
			adapterType
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spScheduleType.setAdapter(adapterType);

			// 判断： 如果行事历的信息不为空
			if (calendarEntity != null && !"".equals(calendarEntity)) {
				this.getCalendar();
			}
		}
	}

	// 为组件赋值
	private void getCalendar() {
		// Selects the spinner index whose value equals the entity's type id (the last match wins).
		// The begin time is cut at 0–10 and 11–16, so "yyyy-MM-dd HH:mm:ss" yields "yyyy-MM-dd"
		// and "HH:mm".
		txtTitle.setText(calendarEntity.getTitle().toString().trim());
		txtDescription.setText(calendarEntity.getContent().toString().trim());
		int num = list.size();
		for (int i = 0; i < num; i++) {
			if (list.get(i).value.equals(calendarEntity.getTypeId()))
				spScheduleType.setSelection(i);
		}
		lblYears.setText(calendarEntity.getBeginTime().substring(0, 10));
		lblDate.setText(calendarEntity.getBeginTime().substring(11, 16));
	}

	/**
	 * Builds "yyyy-MM-dd" from the three list entries, taken from the intent or else from the
	 * static copy. Month and day values below 10 get one leading zero, so month "3" becomes "03"
	 * and day "12" stays "12"; non-numeric entries throw NumberFormatException.
	 */
	public String getScheduleYears() {
		if (receiveIntent.getStringArrayListExtra("scheduleDate") != null) {
			scheduleDate = receiveIntent.getStringArrayListExtra("scheduleDate");
		}
		scheduleYear = scheduleDate.get(0);// 拿到日期集合的第一个值 yyyy
		one_year = Integer.parseInt(scheduleYear);
		scheduleMonth = scheduleDate.get(1);// 拿到日期集合的第二个值 MM
		tempMonth = scheduleMonth;
		one_month = Integer.parseInt(scheduleMonth);
		if (Integer.parseInt(scheduleMonth) < 10) {
			scheduleMonth = "0" + scheduleMonth;
		}
		scheduleDay = scheduleDate.get(2);// 拿到日期集合的第三个值 dd
		tempDay = scheduleDay;
		one_day = Integer.parseInt(scheduleDay);
		if (Integer.parseInt(scheduleDay) < 10) {
			scheduleDay = "0" + scheduleDay;
		}
		StringBuffer scheduleDateStr = new StringBuffer();
		scheduleDateStr.append(scheduleYear).append("-").append(scheduleMonth)
				.append("-").append(scheduleDay);
		return scheduleDateStr.toString();
	}

	/**
	 * Zero-pads hour and minute, so hour 9 and minute 5 give "09:05".
	 */
	public String getScheduleDate() {
		String strHour_c = String.valueOf(hour);
		String strMinute_c = String.valueOf(minute);
		if (hour < 10) {
			strHour_c = "0" + strHour_c;
		}
		if (minute < 10) {
			strMinute_c = "0" + strMinute_c;
		}
		StringBuffer scheduleDateStr = new StringBuffer();
		scheduleDateStr.append(strHour_c).append(":").append(strMinute_c);
		return scheduleDateStr.toString();
	}

	/**
	 * Managed dialogs are created once per id and then reused, so the picker defaults come from
	 * the field text at the first showDialog call only.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			String years = lblYears.getText().toString().trim();
			// The month is converted to zero-based for DatePickerDialog, so "03" becomes 2.
			_year = Integer.parseInt((String) years.subSequence(0, 4));
			_month = Integer.parseInt((String) years.subSequence(5, 7)) - 1;
			_day = Integer.parseInt((String) years.subSequence(8, 10));
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							_year = year;
							_month = monthOfYear;
							_day = dayOfMonth;
							lblYears.setText(new StringBuilder()
									.append(_year).append("-")
									.append(_month + 1).append("-")
									.append(_day));
							// Up to four setText calls run, and the last one that applies wins.
							// For month index 2 and day 7, the final branch writes "yyyy-03-07";
							// _month < 9 covers months 1 to 9.
							if (_month < 9) {
								lblYears.setText(new StringBuilder()
										.append(_year).append("-").append("0")
										.append(_month + 1).append("-")
										.append(_day));
							}
							if (_day < 10) {
								lblYears.setText(new StringBuilder()
										.append(_year).append("-")
										.append(_month + 1).append("-")
										.append("0").append(_day));
							}
							if (_day < 10 && _month < 9) {
								lblYears.setText(new StringBuilder()
										.append(_year).append("-").append("0")
										.append(_month + 1).append("-")
										.append("0").append(_day));
							}
						}
					}, _year, _month, _day);
			break;
		default:
			// Covers id 1 and any other id; the time field is expected in "HH:mm".
			String date = lblDate.getText().toString().trim();
			_hour = Integer.parseInt((String) date.subSequence(0, 2));
			_minute = Integer.parseInt((String) date.subSequence(3, 5));
			dialog = new TimePickerDialog(this,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							_hour = hourOfDay;
							_minute = minute;
							lblDate.setText(new StringBuilder()
									.append(_hour).append(":")
									.append(_minute));
							// Same padding pattern: hour 9 and minute 5 go through all three
							// branches and end as "09:05".
							if (_hour < 10) {
								lblDate.setText("0" + _hour + ":" + _minute);
							}
							if (_minute < 10) {
								lblDate.setText(new StringBuilder()
										.append(_hour).append(":").append("0")
										.append(_minute));
							}
							if (_hour < 10 && _minute < 10) {
								lblDate.setText("0" + _hour + ":0" + _minute);
							}
						}
					}, _hour, _minute, true);
			break;
		}
		return dialog;
	}

	/**
	 * Touches that reach the activity hide the soft keyboard. If nothing has focus, the title gets
	 * focus first so a window token is available.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();

		if (v == null) {
			txtTitle.requestFocus();
			v = txtTitle;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Buttons are handled by the individual listeners set in onCreate.
	 */
	@Override
	public void onClick(View arg0) {
	}

	/**
	 * 行事历任务的Handler
	 */
	private Handler handler = new Handler() {
		// Message 1 carries the type-loading result; message 2 is a timer tick. Codes "-2", "-1"
		// and "0" break after handling, while "-9" and any unlisted code fall through into case 2,
		// whose exceptions are caught and printed.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 初始化完成
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					// 捕获后台异常
					Toast.makeText(ScheduleActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ScheduleActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					break;
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ScheduleActivity.this, result.ResultMessage,
							Toast.LENGTH_LONG).show();
					break;
				} else if ("0".equals(result.ResultCode)) {
					if (result.getResultObject() != null) {
						// A null result object keeps whatever list was already held.
						list = (ArrayList<CheckBoxPo>) result.getResultObject();
					}
					// 行事历信息类型
					adapterType = new ArrayAdapter<CheckBoxPo>(
							ScheduleActivity.this,
							android.R.layout.simple_spinner_item, list);
					adapterType
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spScheduleType.setAdapter(adapterType);
					if (calendarEntity != null
							&& !"".equals(calendarEntity)) { // 判断：
						// 行事历信息不为空
						ScheduleActivity.this.getCalendar();
					}
					break;
				}
				// 其余结果继续执行闹钟时间检查
			case 2:
				try {
					// Formatting already zero-pads, so parsing to ints and padding again yields
					// the same "yyyy", "MM", "dd", "HH" and "mm" strings for the comparison with
					// set_*.
					Date now = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String nowDate = dateFormat.format(now);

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

					// Matching is to the minute, so about 120 ticks fall inside a matching minute;
					// falg and the timer cancel below stop repeats.
					if (set_hour.equals(sys2_hour)
							&& set_minute.equals(sys2_minute)
							&& set_day.equals(sys2_day)
							&& set_month.equals(sys2_month)
							&& set_year.equals(sys2_year)) {
						strAlarmtime = "" + sys2_year + "-" + sys2_month + "-"
								+ sys2_day + " " + sys2_hour + ":" + sys2_minute;
						CalendarService cs = new CalendarService();
						String strCompleteFlag = cs
								.getUserIsComplete(eventId);
						String strAlarmFlag = cs
								.getUserIsAlarm(eventId);
						// The alarm fires only when the service reports the event as not completed
						// ("0") and alarm enabled ("1"). Both are looked up by eventId, the event
						// saved from this form.
						if ("0".equals(strCompleteFlag)
								&& "1".equals(strAlarmFlag)) {
							// 建立闹钟
							Intent intent = new Intent(ScheduleActivity.this,
									CallAlarmReceiver.class);
							// c still holds the time captured in onCreate, which is already past,
							// so AlarmManager delivers the broadcast right away; AlarmActivity is
							// also started directly.
							PendingIntent sender = PendingIntent.getBroadcast(
									ScheduleActivity.this, 0, intent, 0);
							AlarmManager am;
							// AlarmManager
							am = (AlarmManager) getSystemService(ALARM_SERVICE);
							am.set(AlarmManager.RTC_WAKEUP,
									c.getTimeInMillis(), sender);

							Intent i = new Intent(ScheduleActivity.this,
									AlarmActivity.class);
							startActivity(i);
							// Stops further matches in this minute and stops the timer.
							falg = false;
							alarmTimer.cancel();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
	/** 添加单选按钮 **/
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		// Each button's tag is its CodeId, which getChildView returns. Ids are list indexes, so
		// the skipped code "6" leaves a gap, and the buttons copy the group's enabled state.
		boolean isEnable = rg.isEnabled();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				RadioButton rbtn = new RadioButton(ScheduleActivity.this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setTag(list.get(i).CodeId);
				rbtn.setPadding(rbtn.getPaddingLeft(), 10, 15, 0);
				rbtn.setEnabled(isEnable);
				
				if(!"6".equals(list.get(i).CodeId)){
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
	 * 获取单选按钮组中选中按钮的Tag
	 * @return Tag
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked RadioButton as a string, or "" when none is
		// checked; "" never equals "1", so no alarm timer starts.
		int iChildCount = rg.getChildCount();
		
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return "" + radioButton.getTag();
				}
			}
		}
		
		return "";
	}
}
