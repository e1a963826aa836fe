/*
 * Checks the yd calendar: the month grid shows lunar names, and schedule entries are added, edited
 * with a reminder and deleted through ScheduleActivity. The calendar's day list is reloaded after
 * each result is handed back. The reminder is followed from the alarm set in AlarmManager through
 * CallAlarmReceiver to AlarmAlertService, which must vibrate and show the pending task until its
 * dialog is dismissed. @Before signs in as yd for every test. next() and schedule() wait for the
 * started screen and for the type spinner to load before a test touches them.
 */
package com.sylevel.activity.ydactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 银代行事历: 月历带农历, 本地库增改删日程, 日程闹钟到时响铃并提示 (用户 10003) */
@RunWith(RobolectricTestRunner.class)
public class YdCalendarTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Before
	public void signIn() {
		App.signIn("yd");
	}

	private static Intent next(Activity a) {
		// The next screen can be started after other work has run, so this peeks without consuming
		// until one appears, then takes it.
		App.waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static ScheduleActivity schedule(Intent intent) {
		ScheduleActivity s = App.open(ScheduleActivity.class, intent);
		// The schedule types load after the screen opens. Until the spinner has an adapter, saving
		// would not see a type.
		App.waitFor("types", () -> ((Spinner) s.findViewById(R.id.spScheduleType)).getAdapter() != null);
		return s;
	}

	@Test
	public void monthViewEventsAndAlarm() {
		// 2026-02-17 为农历正月初一
		CalendarActivity feb = App.open(CalendarActivity.class, new Intent().putExtra("date", "2026-02-17"));
		// The flipper's first child is taken as the month grid to read.
		GridView grid = (GridView) ((ViewFlipper) feb.findViewById(R.id.flipper)).getChildAt(0);
		StringBuilder cells = new StringBuilder();
		// Each cell is built from the adapter, so cells are read even when the grid has laid out
		// no children.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			cells.append(App.texts(grid.getAdapter().getView(i, null, grid)));
		}
		// The collected cell text is the failure message, so a failed check shows what the grid
		// held.
		assertTrue(cells.toString(), cells.toString().contains("正月"));

		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		// The add Intent is kept because receiveResult needs the same Intent to deliver the new
		// entry back to the calendar.
		Intent addIntent = next(cal);
		ScheduleActivity add = schedule(addIntent);
		((EditText) add.findViewById(R.id.txtSchedule)).setText("拜访陈静");
		((EditText) add.findViewById(R.id.scheduleDate)).setText("00:01");
		add.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("新建成功！", App.toast());
		// Handing back the result makes the calendar reload the day list, which then holds the one
		// new entry.
		shadowOf(cal).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		ListView day = (ListView) cal.findViewById(R.id.lv_calendar);
		assertEquals(1, App.rows(day));
		assertTrue(App.rowText(day, 0).contains("拜访陈静"));

		// 改到当前时刻并开启提醒: 闹钟设定, 提示界面打开
		day.performItemClick(null, 0, 0);
		Intent editIntent = next(cal);
		ScheduleActivity edit = schedule(editIntent);
		assertEquals("拜访陈静", ((EditText) edit.findViewById(R.id.txtSchedule)).getText().toString());
		((RadioGroup) edit.findViewById(R.id.rg_Alarm)).check(1);
		((EditText) edit.findViewById(R.id.scheduleDate)).setText(new SimpleDateFormat("HH:mm").format(new Date()));
		edit.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("修改成功！", App.toast());
		// Saving with the reminder on at the current minute starts AlarmActivity. It may start
		// later than the save, so the test waits.
		App.waitFor("alarm", () -> shadowOf(edit).peekNextStartedActivity() != null);
		assertEquals(AlarmActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// A scheduled alarm must exist in AlarmManager, not only the started screen.
		assertNotNull(shadowOf(am).getNextScheduledAlarm());

		// 闹钟广播启动提示服务: 震动响铃并弹出未完成日程的标题
		new CallAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
		// The receiver's only visible effect here is starting AlarmAlertService, taken from the
		// application's started services.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlarmAlertService.class.getName(), service.getComponent().getClassName());
		// Registers a one-second media entry for the alarm sound file, so the shadow MediaPlayer
		// can prepare and play it instead of failing.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/.NCISAM/calendar/alarm.mp3"), new MediaInfo(1000, 0));
		// Builds the service from the received Intent and runs onCreate and then onStartCommand
		// with flags 0 and start id 1.
		Robolectric.buildService(AlarmAlertService.class, service).create().startCommand(0, 1);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The alert names the unfinished task, which shows the service read the saved entry.
		assertEquals("未完成的行事历任务：拜访陈静", shadowOf(alert).getMessage().toString());
		// The negative button dismisses the alert. Together with the idle below it, this must stop
		// the vibration.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(shadowOf(vibrator).isVibrating());

		// 删除
		shadowOf(cal).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		// Handing back the edit result reloaded the list, so row 0 is still the same entry to
		// delete.
		day.performItemClick(null, 0, 0);
		ScheduleActivity del = schedule(next(cal));
		del.findViewById(R.id.btnScheduleDelete).performClick();
		// Deletion asks for confirmation, and the positive button carries it out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("deleted", () -> "删除成功！".equals(App.toast()));
		// The delete result is delivered under the edit Intent, so that the calendar reloads a day
		// list that is then empty.
		shadowOf(cal).receiveResult(editIntent, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
		assertEquals(0, App.rows(day));
	}
	/** 新建日程开启提醒, 未在行事历中点开它, 到点同样响起 */
	@Test
	public void newEventWithReminderRings() throws Exception {
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		ScheduleActivity add = schedule(next(cal));
		// Sleeping 6 seconds after second 55 moves past the minute boundary. The HH:mm typed below
		// then stays the current minute through the save.
		if (new Date().getSeconds() > 55) {
			Thread.sleep(6000);
		}
		((EditText) add.findViewById(R.id.txtSchedule)).setText("拜访周敏");
		((EditText) add.findViewById(R.id.scheduleDate)).setText(new SimpleDateFormat("HH:mm").format(new Date()));
		((RadioGroup) add.findViewById(R.id.rg_Alarm)).check(1);
		add.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("新建成功！", App.toast());
		App.waitFor("alarm", () -> shadowOf(add).peekNextStartedActivity() != null);
		assertEquals(AlarmActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	/** 新建日程的校验: 标题为空提示, 同一时刻已有日程时不再新建 */
	@Test
	public void scheduleChecksTitleAndTime() {
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		ScheduleActivity add = schedule(next(cal));
		((EditText) add.findViewById(R.id.scheduleDate)).setText("09:30");
		add.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals(add.getString(R.string.schedule_title_null), App.toast());
		((EditText) add.findViewById(R.id.txtSchedule)).setText("网点早会");
		add.findViewById(R.id.btnScheduleSave).performClick();
		// A title is added and the same 09:30 save now succeeds, so 09:30 is now taken.
		assertEquals("新建成功！", App.toast());

		cal.findViewById(R.id.ib_AddCalendar).performClick();
		ScheduleActivity again = schedule(next(cal));
		((EditText) again.findViewById(R.id.txtSchedule)).setText("客户回访");
		((EditText) again.findViewById(R.id.scheduleDate)).setText("09:30");
		((RadioGroup) again.findViewById(R.id.rg_Alarm)).check(1);
		// Timer threads are counted before the double save, so the wait below compares against
		// this baseline.
		long timers = timerThreads();
		again.findViewById(R.id.btnScheduleSave).performClick();
		again.findViewById(R.id.btnScheduleSave).performClick();
		// Both saves hit the 09:30 entry created above and are refused with this toast.
		assertEquals("不能存在相同时间的行事历任务！", App.toast());
		// A refused save leaves the screen open.
		assertFalse(again.isFinishing());
		// 开启提醒连点两次保存, 只留一个提醒计时器
		App.waitFor("one alarm timer", () -> timerThreads() == timers + 1);
	}

	/**
	 * java.util.Timer names its thread with the prefix "Timer-", and that thread stays alive until
	 * the timer is cancelled. Counting them shows how many reminder timers exist.
	 */
	private static long timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}
}
