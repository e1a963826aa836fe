/*
 * One Robolectric test signs in as "ydcf" and takes a schedule through the calendar. It checks the
 * month grid for lunar day names and creates a schedule whose alarm is due in the current minute.
 * It fires that alarm into AlarmAlertService to check the dialog and vibration, then edits and
 * deletes the schedule, reading the store through CalendarService after each change. The steps
 * depend on order: the edit intent is taken before the alarm steps, and results 101 and 102 go
 * back to the calendar before its day list is read or clicked.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.bussiness.gybussiness.calendar.CalendarService;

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
import java.util.Calendar;
import java.util.Date;

/** 银代财富行事历: 月历带农历; 新建、修改、删除日程存本地库; 到点闹钟响铃并提示 */
@RunWith(RobolectricTestRunner.class)
public class YdcfCalendarTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * The type spinner gets its adapter after the screen opens. Waiting for it keeps the test from
	 * filling and saving the form before the types are loaded.
	 */
	private static ScheduleActivity openSchedule(Intent intent) {
		ScheduleActivity s = App.open(ScheduleActivity.class, intent);
		App.waitFor("schedule types", () -> ((android.widget.Spinner) s.findViewById(R.id.spScheduleType)).getAdapter() != null);
		return s;
	}

	/**
	 * Checks each child whose tag equals code, and leaves the selection unchanged when nothing
	 * matches. A matching child must be a RadioButton or the cast fails.
	 */
	private static void pick(RadioGroup rg, String code) {
		for (int i = 0; i < rg.getChildCount(); i++) {
			if (code.equals(rg.getChildAt(i).getTag())) {
				((RadioButton) rg.getChildAt(i)).setChecked(true);
			}
		}
	}

	@Test
	public void addEditDeleteAndAlarm() throws Exception {
		App.signIn("ydcf");
		CalendarActivity cal = App.open(CalendarActivity.class, new Intent());
		// Child 0 of the flipper is taken as the visible month grid.
		GridView month = (GridView) ((ViewFlipper) cal.findViewById(R.id.flipper)).getChildAt(0);
		StringBuilder cells = new StringBuilder();
		// Each cell is built through the adapter and its texts are appended, so the regex below
		// sees the whole month as one string.
		for (int i = 0; i < month.getAdapter().getCount(); i++) {
			cells.append(App.texts(month.getAdapter().getView(i, null, month)));
		}
		// (?s) lets the dot span line breaks. The check passes if any cell shows 初一, 初十, 十五 or a
		// day starting with 廿.
		assertTrue(cells.toString(), cells.toString().matches("(?s).*(初一|初十|十五|廿).*"));

		// 新建: 闹钟设为当前这一分钟
		if (Calendar.getInstance().get(Calendar.SECOND) > 50) {
			// Past second 50, sleeping 11 s crosses into the next minute: 10:15:55 becomes
			// 10:16:06. The HH:mm written below then stays the current minute while the schedule
			// is saved.
			Thread.sleep(11000);
		}
		Date now = new Date();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(now);
		cal.findViewById(R.id.ib_AddCalendar).performClick();
		Intent addIntent = shadowOf(cal).getNextStartedActivity();
		ScheduleActivity add = openSchedule(addIntent);
		((EditText) add.findViewById(R.id.txtSchedule)).setText("拜访钱财富");
		((EditText) add.findViewById(R.id.txtDescription)).setText("介绍年金产品");
		((EditText) add.findViewById(R.id.scheduleYears)).setText(day);
		((EditText) add.findViewById(R.id.scheduleDate)).setText(new SimpleDateFormat("HH:mm").format(now));
		pick((RadioGroup) add.findViewById(R.id.rg_Alarm), "1");
		add.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("新建成功！", App.toast());
		// 新建时开启的闹钟到点响起, 不必先在行事历中点开该日程
		App.waitFor("alarm", () -> shadowOf(add).peekNextStartedActivity() != null);
		assertEquals(AlarmActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		// Hands result code 101 back to the calendar as the add screen's result. The day list
		// checked next must show the new row after it.
		shadowOf(cal).receiveResult(addIntent, 101, new Intent());

		ListView dayList = (ListView) cal.findViewById(R.id.lv_calendar);
		assertEquals(1, App.rows(dayList));
		assertTrue(App.rowText(dayList, 0).contains("拜访钱财富"));
		shadowOf(dayList).performItemClick(0);
		// The intent is taken now but opened only after the alarm steps. getNextStartedActivity
		// removes it from the calendar's queue.
		Intent editIntent = shadowOf(cal).getNextStartedActivity();
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// Sends the saved alarm's PendingIntent directly instead of waiting for the alarm time.
		shadowOf(am).getNextScheduledAlarm().operation.send();
		App.waitFor("alarm service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		// Removes the started service intent so it can be passed to buildService below.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The shadow media player rejects data sources it has no MediaInfo for. This registers a
		// 1000 ms clip with no preparation delay at that path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/.NCISAM/calendar/alarm.mp3"), new MediaInfo(1000, 0));
		// Creates the service and runs onStartCommand with flags 0 and start id 1; the ring dialog
		// checked next comes from this.
		Robolectric.buildService(AlarmAlertService.class, service).create().startCommand(0, 1);
		AlertDialog ring = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("未完成的行事历任务：拜访钱财富", shadowOf(ring).getMessage().toString());
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		ring.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button must stop the vibration, and this wait confirms it.
		App.waitFor("ring stopped", () -> !shadowOf(vibrator).isVibrating());

		// 修改标题和时间
		ScheduleActivity edit = openSchedule(editIntent);
		((EditText) edit.findViewById(R.id.txtSchedule)).setText("回访钱财富");
		((EditText) edit.findViewById(R.id.scheduleYears)).setText(day);
		((EditText) edit.findViewById(R.id.scheduleDate)).setText("23:59".equals(new SimpleDateFormat("HH:mm").format(now)) ? "00:00" : "23:59");
		// The edited time always differs from the creation time: it is 23:59, or 00:00 when the
		// schedule was created at 23:59.
		edit.findViewById(R.id.btnScheduleSave).performClick();
		assertEquals("修改成功！", App.toast());
		// Reads the stored schedules for "10008" directly, so the title check covers the local
		// store and not only the screen.
		assertEquals("回访钱财富", new CalendarService().getUserCalendarInfo("10008").get(0).getTitle());

		// 删除
		shadowOf(cal).receiveResult(editIntent, 102, new Intent());
		// After result 102 the day list is clicked again, and position 0 still holds the edited
		// schedule.
		shadowOf(dayList).performItemClick(0);
		ScheduleActivity del = openSchedule(shadowOf(cal).getNextStartedActivity());
		del.findViewById(R.id.btnScheduleDelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The success toast is awaited rather than read at once, because it may appear after the
		// confirmation click returns.
		App.waitFor("deleted", () -> "删除成功！".equals(App.toast()));
		java.util.List<?> left = new CalendarService().getUserCalendarInfo("10008");
		// A null list and an empty list both count as no schedules left.
		assertTrue(left == null || left.isEmpty());
	}
}
