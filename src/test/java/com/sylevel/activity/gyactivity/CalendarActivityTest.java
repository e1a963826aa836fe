/*
 * Tests the calendar, the schedule editor and the reminder chain against the stub server. The
 * schedule helper opens the editor from an intent captured from the calendar and waits until its
 * type spinner is ready. Each list change happens only after the test hands the editor's result
 * code back to the calendar by hand. Reminders are followed step by step: the scheduled alarm's
 * intent is delivered to the receiver, the receiver starts the ringing service, and that service
 * is built and driven to its dialog and self-stop. The last test sends raw touch events to check
 * that a long press opens only its menu.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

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
import java.time.Duration;
import java.util.Date;

/** 个险行事历与闹钟 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 打开行事历传来的日程界面, 等类型列表载入 */
	private static ScheduleActivity schedule(Intent intent) {
		ScheduleActivity s = App.open(ScheduleActivity.class, intent);
		Spinner type = (Spinner) s.findViewById(R.id.spScheduleType);
		// The type spinner is filled after the screen opens; callers receive the form only once
		// its adapter exists and holds two entries, so no field is touched before then.
		App.waitFor("event types", () -> type.getAdapter() != null && type.getAdapter().getCount() == 2);
		return s;
	}

	@Test
	public void monthViewShowsLunarDates() {
		App.signIn("gy");
		// The date extra is given without zero-padding; the header is expected to show that year
		// and month.
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent().putExtra("date", "2014-1-31"));
		assertEquals("2014 年 1 月", ((TextView) cal.findViewById(R.id.tv_Toptext)).getText().toString());
		GridView grid = (GridView) ((ViewFlipper) cal.findViewById(R.id.flipper)).getChildAt(0);
		StringBuilder month = new StringBuilder();
		// Cells from index 7 onward are joined into one string, so the first seven cells are never
		// searched for lunar month names.
		for (int i = 7; i < grid.getAdapter().getCount(); i++) {
			month.append(App.texts(grid.getAdapter().getView(i, null, grid)));
		}
		// 2014-01-31 为农历正月初一, 2014-01-01 为腊月初一
		assertTrue(month.toString(), month.toString().contains("正月") && month.toString().contains("腊月"));
	}

	@Test
	public void addsEditsRingsAndDeletesAnEvent() throws Exception {
		App.signIn("gy");
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		ListView day = (ListView) cal.findViewById(R.id.lv_calendar);
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		Intent add = shadowOf(cal).getNextStartedActivity();
		ScheduleActivity s = schedule(add);
		// Saving with an empty title must be refused with the resource message, before anything is
		// stored.
		s.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals(s.getString(R.string.schedule_title_null), App.toast());
		((EditText) s.findViewById(R.id.txtSchedule)).setText("拜访赵刚");
		((EditText) s.findViewById(R.id.scheduleDate)).setText("00:00");
		s.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("新建成功！", App.toast());
		// Result code 101 for the add request is returned by hand; the day list is expected to
		// reload from it and show the new event.
		shadowOf(cal).receiveResult(add, 101, new Intent());
		assertEquals(1, App.rows(day));
		assertTrue(App.rowText(day, 0).contains("拜访赵刚"));

		// 打开该日程, 改为此刻并开启提醒: 到点后闹钟响起
		day.performItemClick(null, 0, 0);
		Intent edit = shadowOf(cal).getNextStartedActivity();
		s = schedule(edit);
		// If fewer than five seconds remain in the minute, sleeping six seconds moves into the
		// next minute first, so the HH:mm written below is still current when the alarm is set.
		// For example, at hh:mm:57 the sleep ends at about hh:(mm+1):03.
		if (new Date().getSeconds() > 55) {
			Thread.sleep(6000);
		}
		((EditText) s.findViewById(R.id.txtSchedule)).setText("拜访赵刚并签单");
		((EditText) s.findViewById(R.id.scheduleDate)).setText(new SimpleDateFormat("HH:mm").format(new Date()));
		((RadioGroup) s.findViewById(R.id.rg_Alarm)).check(1);
		s.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("修改成功！", App.toast());
		ScheduleActivity edited = s;
		// The event is saved for the current minute, so the editor is expected to start the alarm
		// activity; the wait lasts until any activity start is queued.
		App.waitFor("alarm", () -> shadowOf(edited).peekNextStartedActivity() != null);
		assertEquals(AlarmActivity.class.getName(), shadowOf(edited).getNextStartedActivity().getComponent().getClassName());
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The shadow alarm manager only records alarms, so the pending intent of the next
		// scheduled alarm is unwrapped and its saved intent delivered to the receiver by hand.
		Intent fired = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(CallAlarmReceiver.class.getName(), fired.getComponent().getClassName());
		new CallAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
		Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlarmAlertService.class.getName(), ring.getComponent().getClassName());
		// The ringing service plays this file, so the shadow media player is given media info for
		// that path: a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/.NCISAM/calendar/alarm.mp3"), new MediaInfo(1000, 0));
		// The service is created and started with flags 0 and start id 1; the dialog it raises
		// must carry the edited title.
		AlarmAlertService ringing = Robolectric.buildService(AlarmAlertService.class, ring).create().startCommand(0, 1).get();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("未完成的行事历任务：拜访赵刚并签单", shadowOf(alert).getMessage().toString());
		// 点关闭: 服务自行结束, 其 onDestroy 放开唤醒锁
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the close button's posted work run before the test checks
		// that the service stopped itself.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ringing).isStoppedBySelf());

		// Result code 102 for the edit request makes the list show the new title; the same row is
		// then opened again, this time for deletion.
		shadowOf(cal).receiveResult(edit, 102, new Intent());
		assertTrue(App.rowText(day, 0).contains("拜访赵刚并签单"));
		day.performItemClick(null, 0, 0);
		Intent del = shadowOf(cal).getNextStartedActivity();
		s = schedule(del);
		s.findViewById(R.id.btnScheduleDelete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deletion is confirmed in a dialog and finishes asynchronously, so the test waits for the
		// success toast before returning result 202 and expecting an empty day.
		App.waitFor("deleted", () -> "删除成功！".equals(App.toast()));
		shadowOf(cal).receiveResult(del, 202, new Intent());
		assertEquals(0, App.rows(day));
	}

	@Test
	public void aNewEventWithReminderRingsAtItsMinute() throws Exception {
		App.signIn("gy");
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		ScheduleActivity s = schedule(shadowOf(cal).getNextStartedActivity());
		if (new Date().getSeconds() > 55) {
			Thread.sleep(6000);
		}
		((EditText) s.findViewById(R.id.txtSchedule)).setText("拜访孙丽");
		((EditText) s.findViewById(R.id.scheduleDate)).setText(new SimpleDateFormat("HH:mm").format(new Date()));
		((RadioGroup) s.findViewById(R.id.rg_Alarm)).check(1);
		s.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("新建成功！", App.toast());
		// The new event is saved for the current minute with the reminder on, so the editor itself
		// is expected to start the alarm activity.
		App.waitFor("alarm", () -> shadowOf(s).peekNextStartedActivity() != null);
		assertEquals(AlarmActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void longPressOnAnEventOpensOnlyItsMenu() {
		App.signIn("gy");
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		ListView day = (ListView) cal.findViewById(R.id.lv_calendar);
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		Intent add = shadowOf(cal).getNextStartedActivity();
		ScheduleActivity s = schedule(add);
		((EditText) s.findViewById(R.id.txtSchedule)).setText("拜访赵刚");
		((EditText) s.findViewById(R.id.scheduleDate)).setText("00:00");
		s.findViewById(R.id.btnScheduleSave).performClick();
		shadowOf(cal).receiveResult(add, 101, new Intent());
		// getChildCount counts laid-out row views, not adapter items; the touch below needs a real
		// child's position, so the wait is for one laid-out row.
		App.waitFor("event row", () -> day.getChildCount() == 1);

		// 按住该日程直到长按菜单弹出, 再松手: 只有菜单, 不另开详情
		View row = day.getChildAt(0);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		day.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// While the finger stays down, the looper is advanced by twice the platform long-press
		// timeout, so the long-press callback has fired before ACTION_UP.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
		// The up event reuses the down time, so both events belong to one gesture; afterwards a
		// dialog must be showing and no activity may have been started.
		day.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(cal).getNextStartedActivity());
	}
}
