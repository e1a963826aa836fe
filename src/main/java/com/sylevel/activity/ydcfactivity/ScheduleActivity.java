/*
 * Shows a form for creating, editing, completing and deleting one calendar entry, and checks for
 * that entry's alarm while the screen is open. onCreate reads the intent extras: an optional
 * BaseCalendarEntity, a date list and the viewed employee id. It then fills the date and time
 * fields and wires the buttons. Event types come from the static list, or are loaded on a
 * background thread whose result reaches handler as message 1. Save, Complete and Delete each
 * validate the form, call CalendarService and finish with their own result code for
 * CalendarActivity. Save also copies the chosen date and time into the set_* fields and may start
 * a 500 ms Timer whose message 2 makes handler compare the current minute with them.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
 * 新增日程
 */
public class ScheduleActivity extends SrxPubUIActivity {

	private EditText txtTitle = null; // 日程安排标题
	private EditText txtDescription; // 日程安排内容
	private Spinner spScheduleType; // 日程安排类型

	private EditText lblYears = null; // 日期（年）
	private EditText lblDate = null; // 日期（时分）

	private String scheduleYear = ""; // 日期（年）
	private String scheduleMonth = ""; // 日期（月）
	private String scheduleDay = ""; // 日期（日）

	private ImageButton btScheduleYears; // 日期（年）按钮
	private ImageButton btScheduleDate; // 日期（时分）按钮

	private ImageButton btnComplete; // 确认按钮
	private ImageButton btnCancel; // 取消按钮
	private ImageButton btnDelete; // 删除按钮
	private ImageButton btnSave; // 保存按钮

	private Calendar c; // 日期时间
	private int _year; // 年
	private int _month; // 月
	private int _day; // 日
	private int _hour; // 时
	private int _minute; // 分
	/**
	 * Starts at -1 so onCreate can tell the value is unset and fill in the current hour. Read by
	 * getScheduleDate.
	 */
	private int hour = -1; // 时
	private int minute = -1; // 分
	/**
	 * Gate for the alarm Timer. Save sets it to true, and handler clears it once the alarm has
	 * gone off. A tick that finds it false cancels its own task.
	 */
	private boolean falg = false;
	/**
	 * Only one Timer is kept. Save cancels the previous one before it schedules a new one.
	 */
	private Timer alarmTimer = null;
	public String date; // 日程表传递判断参数
	public String empyId; // 日程表传递判断参数
	private Intent receiveIntent;
	private ArrayAdapter<CheckBoxPo> adapterType; // 日程类型下拉框适配器

	private ProgressDialog myDialog; // 提示框

	/* 接受传递的类型参数 */
	public static ArrayList<CheckBoxPo> list = null;
	/**
	 * Static, so the [year, month, day] list from an earlier intent is still there when a later
	 * intent has no "scheduleDate" extra.
	 */
	private static ArrayList<String> scheduleDate = null; // 日程安排日期

	/**
	 * 新增日程所需字段
	 */
	private String eventId;
	/**
	 * The fields from here to isAlarm are overwritten by each Save, Complete or Delete press
	 * before being copied into a CalendarService record.
	 */
	private String type;
	private String title;
	private String content;
	private String eventTypeId;
	private String beginTime;
	private String commentContent;
	private String status;
	private String createUser;
	private String updateUser;
	private String isAlarm; // 是否智慧闹铃

	private String isSelf; // 是否是自己的
	private String isComplete = "0"; // 是否完成
	private String alarmFlag;
	private int one_year; // 第一个year
	private int one_month; // 第一个month
	private int one_day; // 第一个day
	/**
	 * Set by handler to the yyyy-MM-dd HH:mm minute at which the alarm matched. It is public
	 * static, so other classes can read the last alarm time.
	 */
	public static String strAlarmtime;
	// 定义系统日期时间相关参数
	private int sys_year; // 系统年
	private int sys_month; // 系统月
	private int sys_day; // 系统日
	private int sys_hour; // 系统时
	private int sys_minute; // 系统分
	private String sys2_year; // 系统年
	private String sys2_month; // 系统月
	private String sys2_day; // 系统日
	private String sys2_hour; // 系统时
	private String sys2_minute; // 系统分
	/**
	 * Written only by the Save handler, at fixed offsets of lblYears and lblDate. handler's
	 * message 2 compares them with the zero-padded current date and time, so they must be set
	 * before the Timer starts.
	 */
	private String set_year; // 年
	private String set_month; // 月
	private String set_day; // 日
	private String set_hour; // 时
	private String set_minute; // 分
	private String tempDay;
	private String tempMonth;
	public String sDate;
	/**
	 * Null when the screen opens to create a new entry. Complete and Delete read it without a null
	 * check and rely on their buttons being hidden in that case.
	 */
	private BaseCalendarEntity calendarEntity; // 获取传递的实体类
	private String endTime;
	private String strDate;
	private String strTime;
	private RadioGroup rgSFALARM;
	private List<SysCode> sfalarmList = null; // 得到系统码表中对应的分类值

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		receiveIntent = getIntent();
		date = receiveIntent.getStringExtra("Date"); // 接收传递过来的参数
		empyId = receiveIntent.getStringExtra("EmpyId");
		sDate = receiveIntent.getStringExtra("date");
		// 接收传递过来的参数
		calendarEntity = (BaseCalendarEntity) receiveIntent
				.getSerializableExtra("scheduleID");
		// A non-empty EmpyId extra becomes CalendarActivity's static userId. Save repeats this
		// step before inserting a new entry.
		if (empyId != null && !"".equals(empyId)
				&& CalendarActivity.userId != empyId) {
			CalendarActivity.userId = empyId;
		}

		// c keeps the moment this screen was created. handler later passes c.getTimeInMillis() to
		// AlarmManager.
		c = Calendar.getInstance();
		_year = c.get(Calendar.YEAR); // 获取当前年份
		_month = c.get(Calendar.MONTH); // 获取当前月份
		_day = c.get(Calendar.DAY_OF_MONTH);// 获取当前日

		// Calendar.HOUR is the 12-hour field. Both values are replaced when the time dialog is
		// built from lblDate's text.
		_hour = c.get(Calendar.HOUR); // 获取当前小时
		_minute = c.get(Calendar.MINUTE); // 获取当前分钟
		Date date = new Date();
		// hour and minute start at -1, so on a fresh instance this branch always takes the current
		// 24-hour time for the default time text.
		if (hour == -1 && minute == -1) {
			hour = date.getHours();
			minute = date.getMinutes();
		}

		// 有传入的日程实体时，日期和时间的文本先清空，否则使用传入的日期和当前时间
		if (calendarEntity != null && !"".equals(calendarEntity)) {

			// For an existing entry the fields stay empty until the type list is present.
			// getCalendar then fills them from the entry's begin time.
			lblYears.setText("");

			lblDate.setText("");
		} else {
			// Both helpers pad to two digits. The date part needs the scheduleDate list from this
			// intent or an earlier one.
			lblYears.setText(getScheduleYears());// 设置年份初始值

			lblDate.setText(getScheduleDate()); // 设置时间初始值
		}

		// 日期（年）设置
		btScheduleYears.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Id 0 builds the date picker in onCreateDialog. Any other id builds the time
				// picker.
				showDialog(0);
			}
		});

		// 日期（时分）设置
		btScheduleDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(1);
			}
		});

		// Marks an existing entry as done by saving it with status "1" and the form's current
		// values. The entry must belong to the logged-in user.
		btnComplete.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				CheckBoxPo cbp = (CheckBoxPo) spScheduleType.getSelectedItem();
				// 如果cbp为空，则跳出提示框
				if (cbp == null) {
					// getSelectedItem is null when the spinner has no adapter or no items, which
					// is the case while the event types have not loaded yet.
					Toast.makeText(ScheduleActivity.this,
							getText(R.string.networkException),
							Toast.LENGTH_SHORT).show();
				}

				else {
					// 获取ID
					eventId = calendarEntity.getEventId();
					// Id, type, comment and creator come from the passed entity rather than from
					// the form.
					type = calendarEntity.getType();
					// 获取内容
					title = txtTitle.getText().toString().trim();
					content = txtDescription.getText().toString().trim();
					eventTypeId = cbp.value.toString();
					// 获取开始时间
					beginTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim();

					// Unlike Save, Complete keeps the entity's existing comment. It is still
					// checked for length and special characters below.
					commentContent = calendarEntity.getCommentContent();
					status = "1";

					// 获取结束时间
					endTime = lblYears.getText().toString().trim() + " "
							+ lblDate.getText().toString().trim();

					// 获取创建用户
					createUser = calendarEntity.getCreateUser();
					// 获取更新用户
					updateUser = SysEmpuser.getLoginUser().getEmpId();

					// 是否是自己的
					isSelf = "";
					// 智慧闹铃
					isAlarm = getChildView(rgSFALARM);
					// 判断创建用户和更新用户，如果相等说明是自己的，否则不是自己的
					if (createUser.equals(updateUser)) {
						// "0" means the logged-in user created the entry. Only "0" reaches the
						// update below, and any other value shows the no-permission message.
						isSelf = "0";
					} else {
						isSelf = "1";

					}

					// 编辑日程标题字段为空时，提示信息
					if (title.trim().length() == 0) {
						// The checks run in this order, and only the first failing one shows a
						// message.
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_null),
								Toast.LENGTH_SHORT).show();
					}

					else if (title.length() * 3 > 200) {
						// Each character is counted as three units against a limit of 200. This
						// allows at most 66 characters: 66 × 3 = 198 passes, but 67 × 3 = 201 is
						// rejected. The content limit of 1000 allows 333 characters.
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_long),
								Toast.LENGTH_SHORT).show();
					}

					else if (content.length() * 3 > 1000) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_long),
								Toast.LENGTH_SHORT).show();
					}

					else if (commentContent.length() * 3 > 200) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_long),
								Toast.LENGTH_SHORT).show();
					}

					// 标题带有特殊字符的，则弹出提示框
					else if (StringUtil.checkSpecialchar(title)) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_title_error),
								Toast.LENGTH_SHORT).show();
					}

					// 内容带有特殊字符的，则弹出提示框
					else if (StringUtil.checkSpecialchar(content)) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_description_error),
								Toast.LENGTH_SHORT).show();
					}

					// 备注带有特殊字符的，则弹出提示框
					else if (StringUtil.checkSpecialchar(commentContent)) {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_notation_error),
								Toast.LENGTH_SHORT).show();
					}

					// 是自己的日程表，则更新日程
					else if (isSelf.equals("0")) {
						// 单击确认按钮后，让其不可用
						btnComplete.setEnabled(false);

						// 新建一个Date对象
						Date now = new Date();
						// 格式化当前时间
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						// Complete stamps the update time with seconds (yyyy-MM-dd HH:mm:ss). Save
						// uses only minutes.
						String nowDate = dateFormat.format(now);

						// The record carries begin and end times built from the same two text
						// fields, so an entry always starts and ends at the same minute.
						CalendarService calendarService = new CalendarService();
						// 日程安排编号
						calendarService.setEventId(eventId);
						// 日程安排标题
						calendarService.setTitle(title);
						// 日程安排内容
						calendarService.setContent(content);
						// 日程安排类型
						calendarService.setTypeId(eventTypeId);
						// 日程安排开始时间
						calendarService.setBeginTime(beginTime);
						// 日程安排结束时间
						calendarService.setEndTime(endTime);
						// 备注
						calendarService.setCommentContent(commentContent);
						// 日程安排状态
						calendarService.setStatus(status);
						// 创建用户
						calendarService.setCreateUser(createUser);
						// 更新用户
						calendarService.setUpdateUser(updateUser);
						// 智慧闹铃
						calendarService.setIsAlarm(isAlarm);
						// 更新时间
						calendarService.setUpdateTime(nowDate);
						// Any exception from modUserCalendar is only printed. The screen still
						// finishes below without a success or failure message.
						try {
							CalendarService cs = new CalendarService();
							// 修改日程
							int flag = cs.modUserCalendar(calendarService);
							// 大于0表示修改成功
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

						// When the caller passed CalendarActivity="Calendar", result 204 is set
						// with the calendar's "date" extra so that view can return to the same
						// day.
						String tag3 = receiveIntent
								.getStringExtra("CalendarActivity");
						if (tag3 != null && tag3.equals("Calendar")) {
							Intent intent = new Intent(
									ScheduleActivity.this,
									CalendarActivity.class);
							intent.putExtra("date", sDate);
							setResult(204, intent);
							finish();
						}
						// 窗口退出后该按钮可用
						btnComplete.setEnabled(true);

						// Result 201 tells CalendarActivity that an entry was completed.
						Intent intent = new Intent(ScheduleActivity.this,
								CalendarActivity.class);
						// 传回平板日程表主界面所需要的参数
						setResult(201, intent);
						// 跳转到平板日程的主界面
						finish();
					} else {
						Toast.makeText(ScheduleActivity.this,
								getText(R.string.schedule_no_iurisdiction),
								Toast.LENGTH_SHORT).show();

					}
				}

			}
		});

		// Save does one of two things. If the entity has an event id it updates that entry, with
		// result 102. Otherwise it inserts a new entry, with result 101. Afterwards it arms the
		// alarm check for the chosen minute.
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is saved until the event types have loaded into the static list. In that
				// case only the alarm step at the end can run.
				if (list != null && !"".equals(list)) {
					// 已有日程则修改
					if (calendarEntity != null
							&& calendarEntity.getEventId() != null
							&& !"".equals(calendarEntity.getEventId())) {
						// This branch edits the existing entry. The ownership check comes before
						// the field checks, so a user who does not own the entry sees only the
						// no-permission message.
						eventId = calendarEntity.getEventId();
						type = calendarEntity.getType();
						// 获取内容
						title = txtTitle.getText().toString().trim();
						content = txtDescription.getText().toString().trim();
						CheckBoxPo cbp = (CheckBoxPo) spScheduleType
								.getSelectedItem();
						// cbp is read without a null check. The spinner has an adapter whenever
						// list is non-null.
						eventTypeId = cbp.value.toString();
						// 获取开始时间
						beginTime = lblYears.getText().toString().trim() + " "
								+ lblDate.getText().toString().trim();

						// Save always sends an empty comment, so the comment checks below always
						// pass.
						commentContent = "";
						// The entity's stored status is kept, so editing does not change whether
						// the entry is complete.
						status = calendarEntity.getStatus();

						// 获取结束时间
						endTime = lblYears.getText().toString().trim() + " "
								+ lblDate.getText().toString().trim();

						// 获取创建用户
						createUser = calendarEntity.createUser;
						// 获取更新用户
						updateUser = SysEmpuser.getLoginUser().getEmpId();
						// 智慧闹铃
						isAlarm = getChildView(rgSFALARM);
						// 是否是自己的
						isSelf = "";
						// 判断创建用户和更新用户，如果相等说明是自己的，否则不是自己的
						if (createUser.equals(updateUser)) {
							isSelf = "0";
						} else {
							isSelf = "1";

						}
						if (!isSelf.equals("0")) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_no_iurisdiction),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 编辑日程标题字段为空时，提示信息
						if (title.trim().length() == 0) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_title_null),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 日程安排标题
						else if (title.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_title_long),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 描述
						else if (content.length() * 3 > 1000) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_description_long),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 备注
						else if (commentContent.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_notation_long),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 标题带有特殊字符的，则弹出提示框
						else if (StringUtil.checkSpecialchar(title)) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_title_error),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 内容带有特殊字符的，则弹出提示框
						else if (StringUtil.checkSpecialchar(content)) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_description_error),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 备注带有特殊字符的，则弹出提示框
						else if (StringUtil.checkSpecialchar(commentContent)) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_notation_error),
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							// 新建一个Date对象
							Date now = new Date();
							// 格式化当前时间，只取年月日、时分
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							// The edit time is stamped to the minute (yyyy-MM-dd HH:mm).
							String nowDate = dateFormat.format(now);

							CalendarService calendarService = new CalendarService();
							// 日程安排编号
							calendarService.setEventId(eventId);
							// 日程安排标题
							calendarService.setTitle(title);
							// 日程安排内容
							calendarService.setContent(content);
							// 日程安排类型
							calendarService.setTypeId(eventTypeId);
							// 日程安排开始时间
							calendarService.setBeginTime(beginTime);
							// 日程安排结束时间
							calendarService.setEndTime(endTime);
							// 备注
							calendarService.setCommentContent(commentContent);
							// 日程安排状态
							calendarService.setStatus(status);
							// 创建用户
							calendarService.setCreateUser(createUser);
							// 更新用户
							calendarService.setUpdateUser(updateUser);
							// 智慧闹铃
							calendarService.setIsAlarm(isAlarm);
							// 更新时间
							calendarService.setUpdateTime(nowDate);

							CalendarService cs = new CalendarService();

							// The begin time is checked against the user's other entries. Only a
							// return of 0 lets the save go ahead, and any other value shows the
							// same-time message instead.
							int intFlag = CalendarService
									.getUserCalendarDateTime(beginTime);
							// The result of this comparison is not used. Only intFlag decides
							// whether to save.
							StringUtil.compareDateTime(endTime, nowDate);
							if (intFlag == 0) {
								try {
									// 修改日程
									int flag = cs
											.modUserCalendar(calendarService);
									// 大于0表示修改成功
									if (flag > 0) {
										Toast.makeText(ScheduleActivity.this,
												"修改成功！", Toast.LENGTH_SHORT)
												.show();

									} else {
										Toast.makeText(ScheduleActivity.this,
												"修改失败！", Toast.LENGTH_SHORT)
												.show();

									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Result 102 tells CalendarActivity that an entry was edited. The
								// screen finishes even if modUserCalendar threw.
								Intent intent = new Intent(ScheduleActivity.this,
										CalendarActivity.class);
								// 传回平板日程表所需要的参数
								setResult(102, intent);
								// 跳转到平板日程的主界面
								finish();
							} else {
								Toast.makeText(ScheduleActivity.this,
										"不能存在相同时间的行事历任务！",
										Toast.LENGTH_SHORT).show();
							}
						}

						// 窗口退出后该按钮可用
						btnSave.setEnabled(true);

					}
					// 否则新建日程
					else {
						// This branch creates a new entry. An empty event id is sent, and the id
						// is read back from the record after the insert.
						eventId = "";
						// 获取内容
						title = txtTitle.getText().toString().trim();
						content = txtDescription.getText().toString().trim();
						CheckBoxPo cbp = (CheckBoxPo) spScheduleType
								.getSelectedItem();
						// The new entry's creator is the logged-in user, with status "0" (not
						// complete) and no update user.
						eventTypeId = cbp.value.toString();
						beginTime = lblYears.getText().toString().trim() + " "
								+ lblDate.getText().toString().trim();
						commentContent = "";
						endTime = lblYears.getText().toString().trim() + " "
								+ lblDate.getText().toString().trim();
						// 获取创建用户
						createUser = SysEmpuser.getLoginUser().getEmpId();
						// 获取更新用户
						updateUser = "";
						// 日程安排状态
						status = "0";

						// 智慧闹铃
						isAlarm = getChildView(rgSFALARM);

						// 日程安排标题
						if (title.length() * 3 > 200) {
							// Here the length checks run before the empty-title check. A blank
							// title still fails, because its length is 0.
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_title_long),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 描述
						else if (content.length() * 3 > 1000) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_description_long),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 备注
						else if (commentContent.length() * 3 > 200) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_notation_long),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 编辑日程标题字段为空时，提示信息
						else if (title.trim().length() == 0) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_title_null),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 标题带有特殊字符的，则弹出提示框
						else if (StringUtil.checkSpecialchar(title)) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_title_error),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 内容带有特殊字符的，则弹出提示框
						else if (StringUtil.checkSpecialchar(content)) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_description_error),
									Toast.LENGTH_SHORT).show();
							return;
						}

						// 备注带有特殊字符的，则弹出提示框
						else if (StringUtil.checkSpecialchar(commentContent)) {
							Toast.makeText(ScheduleActivity.this,
									getText(R.string.schedule_notation_error),
									Toast.LENGTH_SHORT).show();
							return;
						}

						else {
							// The viewed employee id is copied to CalendarActivity before
							// inserting, as in onCreate.
							if (empyId != null && !"".equals(empyId)
									&& CalendarActivity.userId != empyId) {
								CalendarActivity.userId = empyId;
							}
							// 单击保存按钮后，让其不可用
							btnSave.setEnabled(false);

							// 新建一个Date对象
							Date now = new Date();
							// 格式化当前时间，只取年月日、时分
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							// The creation time is stamped to the minute.
							String nowDate = dateFormat.format(now);

							CalendarService calendarService = new CalendarService();
							// 日程安排编号
							calendarService.setEventId(eventId);
							// 日程安排标题
							calendarService.setTitle(title);
							// 日程安排内容
							calendarService.setContent(content);
							// 日程安排类型
							calendarService.setTypeId(eventTypeId);
							// 日程安排开始时间
							calendarService.setBeginTime(beginTime);
							// 日程安排结束时间
							calendarService.setEndTime(endTime);
							// 备注
							calendarService.setCommentContent(commentContent);
							// 日程安排状态
							calendarService.setStatus(status);
							// 创建用户
							calendarService.setCreateUser(createUser);
							// 更新用户
							calendarService.setUpdateUser(updateUser);
							// 智慧闹铃
							calendarService.setIsAlarm(isAlarm);
							// 创建时间
							calendarService.setCreateTime(nowDate);

							CalendarService cs = new CalendarService();
							int intFlag = CalendarService
									.getUserCalendarDateTime(beginTime);
							// The result of this comparison is not used. Only intFlag decides
							// whether to insert.
							StringUtil.compareDateTime(endTime, nowDate);
							if (intFlag == 0) {
								try {
									// 新建日程
									int flag = cs
											.insertUserCalendar(calendarService);
									// The id is read back from the record after the insert.
									// handler's message 2 uses it to look up the completion and
									// alarm flags of this entry.
									eventId = calendarService.getEventId();
									// 大于0表示新建成功
									if (flag > 0) {
										Toast.makeText(ScheduleActivity.this,
												"新建成功！", Toast.LENGTH_SHORT)
												.show();

									} else {
										Toast.makeText(ScheduleActivity.this,
												"新建失败！", Toast.LENGTH_SHORT)
												.show();

									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Result 101 tells CalendarActivity that an entry was created.
								Intent intent = new Intent(ScheduleActivity.this,
										CalendarActivity.class);
								// 传回平板日程表所需要的参数
								setResult(101, intent);
								// 跳转到平板日程的主界面
								finish();
							} else {
								Toast.makeText(ScheduleActivity.this,
										"不能存在相同时间的行事历任务！",
										Toast.LENGTH_SHORT).show();
							}
						}
						// 窗口退出后该按钮可用
						btnSave.setEnabled(true);
					}

				}
				// 记录设定的闹铃时间
				strDate = lblYears.getText().toString().trim();
				// lblYears must be yyyy-MM-dd and lblDate HH:mm, or the substrings below will not
				// line up.
				strTime = lblDate.getText().toString().trim();
				// Reached on every Save press that did not return early, including when list is
				// null or the save was refused. The fixed offsets need lblYears as yyyy-MM-dd and
				// lblDate as HH:mm; e.g. "09:05" gives hour "09" and minute "05". An opened entry
				// leaves both empty until the type list loads; then no alarm is set.
				if (strDate.length() == 0 || strTime.length() == 0) {
					return;
				}
				// Worked example: "YYYY-03-07" gives month "03" and day "07". These are
				// zero-padded strings, the same form handler builds for the current time.
				set_year = strDate.substring(0, 4);
				set_month = strDate.substring(5, 7);
				set_day = strDate.substring(8, 10);
				set_hour = strTime.substring(0, 2);
				set_minute = strTime.substring(3, 5);
				// getChildView returns the code of the checked alarm option. "1" switches the
				// alarm check on, and any other code leaves any earlier Timer running.
				if (getChildView(rgSFALARM).equals("1")) {
					// Each press that gets here cancels the Timer of an earlier press and starts
					// one with no delay and a 500 ms period. falg decides whether a tick posts
					// message 2 to the handler.
					falg = true;
					if (alarmTimer != null) {
						alarmTimer.cancel();
					}
					// 每500毫秒检查一次是否到达闹铃时间
					alarmTimer = new Timer();
					// The task runs on the Timer's own thread. It only posts message 2, so all
					// view and service work happens on the handler's thread.
					alarmTimer.schedule(new TimerTask() {
						public void run() {
							if (falg) {
								Message message = new Message();
								message.what = 2;
								handler.sendMessage(message);
							} else {
								cancel();
							}
						}

					}, 0, 500);
				}
			}
		});

		// Deletes the entry passed in the intent after a confirmation dialog. Only its creator may
		// delete it.
		btnDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button stays disabled while the dialog is open. Both dialog buttons enable
				// it again.
				btnDelete.setEnabled(false);
				// 确认框
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ScheduleActivity.this);
				builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
				builder.setMessage(getText(R.string.public_delete_prompt));
				// Every field is taken from the stored entity, not from the form, so unsaved edits
				// have no effect on a delete.
				builder.setPositiveButton(
						getText(R.string.alert_dialog_ok),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

								// 获取ID
								eventId = calendarEntity.getEventId();
								type = calendarEntity.getType();
								// 获取内容
								title = calendarEntity.getTitle();
								content = calendarEntity.getContent();
								// The type id is not needed for a delete and is cleared.
								eventTypeId = null;
								// 获取开始时间
								beginTime = calendarEntity.getBeginTime();

								commentContent = calendarEntity
										.getCommentContent();
								status = calendarEntity.getStatus();

								// 获取结束时间
								endTime = calendarEntity.getEndTime();

								// 获取创建用户
								createUser = calendarEntity.getCreateUser();
								// 获取更新用户
								updateUser = calendarEntity.getUpdateUser();

								// 是否是自己的
								isSelf = "";
								// 判断创建用户和登录用户，如果相等说明是自己的，否则不是自己的
								if (createUser.equals(SysEmpuser.getLoginUser()
										.getEmpId())) {
									// Ownership is checked against the logged-in user's id, since
									// the update user stored on the entity may differ.
									isSelf = "0";
								} else {
									isSelf = "1";

								}

								// 是自己的日程表，则删除日程
								if (isSelf.equals("0")) {
									// Any exception from delUserCalendar is only printed, and the
									// screen still finishes with result 202 (deleted).
									try {
										CalendarService cs = new CalendarService();
										// 删除日程
										int flag = cs.delUserCalendar(eventId);
										// 大于0表示删除成功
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
									// 删除完后该按钮可用
									btnDelete.setEnabled(true);
									Intent intent = new Intent(
											ScheduleActivity.this,
											CalendarActivity.class);
									// 传回平板日程表所需要的参数
									setResult(202, intent);
									// 跳转到平板日程的主界面
									finish();
								}

								else {
									// If the user does not own the entry, a no-permission message
									// is shown and the Delete button stays disabled.
									Toast.makeText(ScheduleActivity.this,
											getText(R.string.schedule_no_iurisdiction),
											Toast.LENGTH_SHORT).show();

								}

							}
						});
				builder.setNegativeButton(
						getText(R.string.Finadiagnosis_Cancel),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Cancelling the dialog enables Delete again, so the user can try
								// again later.
								btnDelete.setEnabled(true);
							}
						});
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.show();
			}
		});

		/* 取消按钮响应事件 */
		btnCancel.setOnClickListener(new OnClickListener() {

			// Result 203 tells CalendarActivity that the form was closed without a change.
			public void onClick(View v) {
				Intent intent = new Intent(ScheduleActivity.this,
						CalendarActivity.class);
				// 传回平板日程表所需要的参数
				setResult(203, intent);
				// 跳转到平板日程的主界面
				finish();
			}
		});

		// 没有传入日程实体时，隐藏完成和删除按钮
		if (calendarEntity == null || "".equals(calendarEntity)) {
			// With no entity there is nothing to complete or delete. INVISIBLE keeps Complete's
			// space in the layout, while GONE removes Delete.
			btnComplete.setVisibility(View.INVISIBLE);
			btnDelete.setVisibility(View.GONE);

		}

		// 没有传入日程实体时，隐藏完成和删除按钮
		if (calendarEntity == null || "".equals(calendarEntity)) {
			btnComplete.setVisibility(View.INVISIBLE);
			btnDelete.setVisibility(View.GONE);
		}

		// The same buttons are hidden when the screen shows another employee's entry.
		if (!StringUtil.isNullOrEmpty(empyId)
				&& !SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {

			btnComplete.setVisibility(View.INVISIBLE);
			btnDelete.setVisibility(View.GONE);

		}

		// 如果查看行事历详情完成标记为1，则完成标记按钮不可用
		if (calendarEntity != null && !"".equals(calendarEntity)) {
			// An entry whose status is already "1" (complete) cannot be completed again.
			if (calendarEntity.status.equals("1")) {
				btnComplete.setVisibility(View.INVISIBLE);
			}
		}

		// 查看他人的行事历详情时，只可查看，无权修改
		if (!StringUtil.isNullOrEmpty(empyId)
				&& !SysEmpuser.getLoginUser().getEmpId().equals(empyId)) {
			// Viewing another employee's entry makes the form read-only.
			txtTitle.setEnabled(false);
			txtDescription.setEnabled(false);
			spScheduleType.setEnabled(false);
			lblYears.setEnabled(false);
			lblDate.setEnabled(false);

			btScheduleYears.setEnabled(false);

			btScheduleDate.setEnabled(false);

		}

		// The static list is shared by every instance. Once loaded, later screens reuse it without
		// a query.
		if (list == null) {
			// 弹出数据加载框
			myDialog = ProgressDialog.show(this,
					getString(R.string.public_warm_prompt),
					getString(R.string.public_load), true);

			// queryType runs off the main thread. Its result goes to handler as message 1, which
			// sets the spinner adapter on the UI thread.
			Thread thread = new Thread() {
				public void run() {

					ReturnResult rrt = null;
					try {
						/* 查询日程类型 */
						CalendarBuss calendarBuss = new CalendarBuss();
						rrt = calendarBuss.queryType();
					} catch (Exception ex) {
						// Any exception becomes result code "-9" with the exception text. handler
						// shows that text in a toast.
						rrt = new ReturnResult("-9", ex.getMessage(), null);

					} finally {
						// The progress dialog is dismissed in finally, so it closes whether or not
						// the query succeeds.
						myDialog.dismiss();

					}
					Message msg = new Message();
					msg.obj = rrt;
					msg.what = 1;

					handler.sendMessage(msg);
				}
			};
			thread.start();
		} else {
			// 设置日程类型下拉框
			adapterType = new ArrayAdapter<CheckBoxPo>(this,
					android.R.layout.simple_spinner_item, list);

			// The cached list is used directly. For an existing entry, getCalendar then selects
			// its type and fills the date and time.
			adapterType
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spScheduleType.setAdapter(adapterType);
			if (calendarEntity != null && !"".equals(calendarEntity)) {
				getCalendar();
			}
		}
	}

	/**
	 * 获取跳转参数值
	 */
	private void getCalendar() {
		// Fills the form from calendarEntity. It needs list to be non-null and the begin time to
		// hold at least 16 characters in the form yyyy-MM-dd HH:mm.
		txtTitle.setText(calendarEntity.getTitle().toString().trim());
		txtDescription.setText(calendarEntity.getContent().toString().trim());
		int num = list.size();
		for (int i = 0; i < num; i++) {
			// Selects the spinner item whose value equals the entity's type id. If several items
			// match, the last one wins.
			if (list.get(i).value.equals(calendarEntity.getTypeId())) {
				spScheduleType.setSelection(i);
			}
		}

		// Characters 0–9 give the date and 11–15 give the time. For example, "...-03-07 09:05:00"
		// shows "09:05" in the time field.
		lblYears.setText(calendarEntity.getBeginTime().substring(0, 10));
		lblDate.setText(calendarEntity.getBeginTime().substring(11, 16));

	}

	/**
	 * 日期（年）
	 * 
	 * @return
	 */
	public String getScheduleYears() {
		// Reads a [year, month, day] list of unpadded number strings. If the extra is missing, the
		// static copy from an earlier intent is used.
		if (receiveIntent.getStringArrayListExtra("scheduleDate") != null) {
			scheduleDate = receiveIntent
					.getStringArrayListExtra("scheduleDate");
		}
		// one_year, one_month and one_day keep the parsed numbers. tempMonth and tempDay keep the
		// strings before padding.
		scheduleYear = scheduleDate.get(0);
		one_year = Integer.parseInt(scheduleYear);
		scheduleMonth = scheduleDate.get(1);
		tempMonth = scheduleMonth;
		one_month = Integer.parseInt(scheduleMonth);
		// Values below 10 get a leading zero. For example, month "3" and day "7" become
		// "YYYY-03-07".
		if (Integer.parseInt(scheduleMonth) < 10) {
			scheduleMonth = "0" + scheduleMonth;
		}
		scheduleDay = scheduleDate.get(2);
		tempDay = scheduleDay;
		one_day = Integer.parseInt(scheduleDay);
		if (Integer.parseInt(scheduleDay) < 10) {
			scheduleDay = "0" + scheduleDay;
		}
		// 拼接日期
		StringBuffer scheduleDateStr = new StringBuffer();
		scheduleDateStr.append(scheduleYear).append("-").append(scheduleMonth)
				.append("-").append(scheduleDay);
		return scheduleDateStr.toString();
	}

	/**
	 * 当前时间（时:分）
	 */
	public String getScheduleDate() {

		// Pads the -1-initialised hour and minute. For example, 9 and 5 give "09:05".
		String hour_c = String.valueOf(hour);
		String minute_c = String.valueOf(minute);

		if (hour < 10) {
			hour_c = "0" + hour_c;
		}

		if (minute < 10) {
			minute_c = "0" + minute_c;
		}

		// 拼接时间
		StringBuffer scheduleDateStr = new StringBuffer();
		scheduleDateStr.append(hour_c).append(":").append(minute_c);
		return scheduleDateStr.toString();
	}

	/**
	 * Builds a dialog on request. Android's showDialog creates it once per id and reuses it
	 * afterwards, so the starting values are read from the text fields only on the first show.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		// Case 0 is the date picker. It starts from lblYears, which must be yyyy-MM-dd.
		case 0:
			String years = lblYears.getText().toString().trim();
			_year = Integer.parseInt((String) years.subSequence(0, 4));
			// DatePickerDialog counts months from 0, so the text month is reduced by 1. For
			// example, "03" becomes 2.
			_month = Integer.parseInt((String) years.subSequence(5, 7)) - 1;
			_day = Integer.parseInt((String) years.subSequence(8, 10));
			return new DatePickerDialog(this, new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					_year = year;
					_month = monthOfYear;
					_day = dayOfMonth;
					// The later calls replace earlier ones, so the last one that applies sets the
					// final text. For example, month index 2 and day 7 give "YYYY-03-07". _month <
					// 9 means the shown month is below 10.
					lblYears.setText(_year + "-" + (_month + 1) + "-" + _day);
					if (_month < 9) {
						lblYears.setText(_year + "-" + "0" + (_month + 1) + "-"
								+ _day);
					}
					if (_day < 10) {
						lblYears.setText(_year + "-" + (_month + 1) + "-" + "0"
								+ _day);
					}
					if (_day < 10 && _month < 9) {
						lblYears.setText(_year + "-" + "0" + (_month + 1) + "-"
								+ "0" + _day);
					}
				}
			}, _year, _month, _day);

		// Any other id shows a 24-hour time picker, which starts from lblDate in the form HH:mm.
		default:
			// 获取文本框中的时间参数
			String date = lblDate.getText().toString().trim();
			_hour = Integer.parseInt((String) date.subSequence(0, 2));
			_minute = Integer.parseInt((String) date.subSequence(3, 5));

			return new TimePickerDialog(this, new OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					_hour = hourOfDay;
					_minute = minute;
					// Same padding pattern as the date. For example, hour 9 and minute 5 end as
					// "09:05", and 14:30 stays "14:30".
					lblDate.setText(_hour + ":" + _minute);
					if (_hour < 10) {
						lblDate.setText("0" + _hour + ":" + _minute);
					}
					if (_minute < 10) {
						lblDate.setText(_hour + ":" + "0" + _minute);
					}
					if (_hour < 10 && _minute < 10) {
						lblDate.setText("0" + _hour + ":" + "0" + _minute);
					}
				}
			}, _hour, _minute, true);

		}
	}

	// 隐藏软键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called for touches that no child view handles. It hides the soft keyboard using the
		// focused view's window token.
		View view = getCurrentFocus();
		// 如果当前没有获取过焦点，取第一个输入框
		if (view == null) {
			// With nothing focused, the title field is focused and its window token is used.
			txtTitle.requestFocus();
			view = txtTitle;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 处理日程类型加载结果和闹铃检查的 Message
	 */
	private Handler handler = new Handler() {

		// Handles two kinds of message. Message 1 carries the type-query result. Message 2 is the
		// Timer's alarm tick.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 日程类型加载结果
			case 1:
				// Result codes: "-9" exception, "-2" network problem, "-1" server message, "0"
				// success. The "-9" case has no return, so it falls through to the alarm check in
				// case 2.
				ReturnResult rrG = (ReturnResult) msg.obj;
				// 查询出错
				if ("-9".equals(rrG.ResultCode)) {
					Toast.makeText(ScheduleActivity.this,
							rrG.getResultMessage(), Toast.LENGTH_LONG).show();
				}

				else if ("-2".equals(rrG.ResultCode)) {
					Toast.makeText(ScheduleActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					return;
				}

				else if ("-1".equals(rrG.ResultCode)) {
					Toast.makeText(ScheduleActivity.this,
							rrG.ResultMessage, Toast.LENGTH_LONG).show();
					return;
				} else if ("0".equals(rrG.ResultCode)) {
					// A null result object leaves the static list unchanged, so the adapter is
					// built from whatever list already held.
					if (rrG.getResultObject() != null) {
						list = (ArrayList<CheckBoxPo>) rrG.getResultObject();

					}

					// 实例化适配器
					adapterType = new ArrayAdapter<CheckBoxPo>(
							ScheduleActivity.this,
							android.R.layout.simple_spinner_item, list);
					adapterType
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spScheduleType.setAdapter(adapterType);
					// Once the types are in the spinner, the passed entity can pick its type and
					// fill the form.
					if (calendarEntity != null && !"".equals(calendarEntity)) {
						getCalendar();
					}
					return;
				}
				// 其余结果继续执行下面的闹铃检查

			// 闹铃开始
			case 2:
				// Each tick formats the current time and zero-pads each part so it can be compared
				// with the set_* strings. For example, hour 9 becomes "09".
				try {
					Date now = new Date();

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");

					String nowDate = dateFormat.format(now);

					sys_year = Integer.parseInt(nowDate.substring(0, 4));
					sys2_year = (sys_year + "").trim();
					sys_month = Integer.parseInt(nowDate.substring(5, 7));
					if (sys_month < 10) {
						sys2_month = ("0" + sys_month).trim();
					} else {
						sys2_month = (sys_month + "").trim();
					}
					sys_day = Integer.parseInt(nowDate.substring(8, 10));
					if (sys_day < 10) {
						sys2_day = ("0" + sys_day).trim();
					} else {
						sys2_day = (sys_day + "").trim();
					}
					sys_hour = Integer.parseInt(nowDate.substring(11, 13));
					if (sys_hour < 10) {
						sys2_hour = ("0" + sys_hour).trim();
					} else {
						sys2_hour = (sys_hour + "").trim();
					}
					sys_minute = Integer.parseInt(nowDate.substring(14, 16));
					if (sys_minute < 10) {
						sys2_minute = ("0" + sys_minute).trim();
					} else {
						sys2_minute = (sys_minute + "").trim();
					}
					// The match is to the minute. Ticks every 500 ms therefore find it about twice
					// a second for that whole minute, until falg is cleared.
					if (set_hour.equals(sys2_hour)
							&& set_minute.equals(sys2_minute)
							&& set_day.equals(sys2_day)
							&& set_month.equals(sys2_month)
							&& set_year.equals(sys2_year)) {
						strAlarmtime = sys2_year + "-" + sys2_month + "-"
								+ sys2_day + " " + sys2_hour + ":"
								+ sys2_minute;
						// Both flags are read from the service again on each matching tick. An
						// entry completed since Save is therefore skipped.
						CalendarService cs = new CalendarService();
						String strCompleteFlag = cs
								.getUserIsComplete(eventId);
						String strAlarmFlag = cs
								.getUserIsAlarm(eventId);
						// The alarm goes off only when the event is not complete ("0") and has its
						// alarm flag set ("1"). Both flags are read for eventId, the event saved
						// from this form.
						if ("0".equals(strCompleteFlag)
								&& "1".equals(strAlarmFlag)) {
							// 调用接收者
							Intent intent = new Intent(ScheduleActivity.this,
									CallAlarmReceiver.class);
							// Request code 0 with no flags, so each match builds the same
							// broadcast to CallAlarmReceiver.
							PendingIntent sender = PendingIntent.getBroadcast(
									ScheduleActivity.this, 0, intent, 0);

							// 创建闹铃类
							AlarmManager am;
							// 初始化
							am = (AlarmManager) getSystemService(ALARM_SERVICE);

							// c holds the time captured in onCreate, which is already past here.
							// AlarmManager delivers an alarm whose time has passed right away.
							am.set(AlarmManager.RTC_WAKEUP,
									c.getTimeInMillis(), sender);

							// AlarmActivity is opened together with the broadcast.
							Intent i = new Intent(ScheduleActivity.this,
									AlarmActivity.class);
							startActivity(i);
							// Clearing falg stops the timer.
							falg = false;

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 闹铃结束
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {

	}

	/**
	 * Inflates the schedulea layout into the shared frame of the base screen.
	 */
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);

		View view = View.inflate(this, R.layout.schedulea, null);

		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		// Binds every view field that onCreate uses, so it must run before onCreate reaches them.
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
	 * Builds the alarm radio group and checks the option that matches the stored alarm flag of
	 * CalendarActivity's current event.
	 */
	@Override
	protected void processLogic() {
		// With no current event id, or when the lookup throws, the alarm option defaults to "0".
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
		// 智慧闹铃 MGT_SERVERSTEPS_SFXYZGPF
		sfalarmList = SysCode.getCodes("MGT_SERVERSTEPS_SFXYZGPF");
		// With no codes for this category, a message is shown and the group stays empty.
		// getChildView then returns "" and no alarm is set.
		if (sfalarmList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
					Toast.LENGTH_LONG).show();
		} else {
			// Any flag other than "0", including null, preselects code "1".
			if ("0".equals(alarmFlag)) {
				// 添加单选框，并按闹铃标记设置选中项
				addView(rgSFALARM, sfalarmList, "0");
			} else {
				addView(rgSFALARM, sfalarmList, "1");
			}
		}
	}

	/**
	 * Adds one radio button per system code and checks the one whose code equals id. For example,
	 * codes "0", "1", "6" add two buttons, with ids 0 and 1.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		// New buttons copy the group's enabled state.
		boolean isEnable = rg.isEnabled();
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);

				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16f);
				// The code is stored as the tag, which getChildView returns as the selected value.
				rbtn.setTag(list.get(i).CodeId);
				rbtn.setPadding(rbtn.getPaddingLeft(), 10, 15, 0);
				rbtn.setEnabled(isEnable);
				// 跳过编码为6的选项
				if (!"6".equals(list.get(i).CodeId)) {
					// The list index is used as the view id, so rg.check(i) can select the button
					// by its position.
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
	 * Returns the tag of the first checked RadioButton as a string, or "" when none is checked.
	 * Save and Complete use it as the alarm flag.
	 */
	private String getChildView(RadioGroup rg) {
		// 得到总的控件数量，返回选中项的编码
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
}
