/*
 * Started service that raises an alarm. It builds the alarm message from a calendar title looked
 * up for ScheduleActivity.strAlarmtime, starts a repeating vibration, plays an mp3 from external
 * storage, and shows a system-alert dialog. The dialog's close button stops the vibration and the
 * sound, then stops the service. onDestroy then releases the CPU wake lock through
 * AlarmAlertWakeLock. Each start command overwrites the calendarTitle, strMessage and vibrator
 * fields, which the close button reads.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.WindowManager;

import com.sylevel.R;
import com.sylevel.bussiness.gybussiness.calendar.CalendarService;
import com.sylevel.util.StringUtil;

public class AlarmAlertService extends Service {
	private String calendarTitle = "";
	Vibrator vibrator;
	private String strMessage = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the lookup throws, calendarTitle stays "" and the generic message is used.
		calendarTitle = "";
		try {
			CalendarService cs = new CalendarService();
			calendarTitle = cs.getUserCalendarTitle(ScheduleActivity.strAlarmtime);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (!(StringUtil.isNullOrEmpty(calendarTitle))) {
			strMessage = String.format("未完成的行事历任务：%s", calendarTitle);
		} else {
			strMessage = "快完成你制定的计划吧!!!";
		}
		
		// 震动
		vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
		// Pattern {500, 500} with repeat index 0 waits 500 ms, vibrates 500 ms, then loops from
		// the start until cancel() is called.
		vibrator.vibrate(new long[]{500, 500}, 0);
		// 响铃
		final MediaPlayer mp = new MediaPlayer();  
		try {
			mp.setDataSource("/sdcard/.NCISAM/calendar/alarm.mp3");  
			// If the file is missing or unreadable, the exception is printed and the alarm goes on
			// with no sound.
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.clock)
				.setTitle("闹钟响了!").setMessage(strMessage)
				.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						vibrator.cancel();
						try {
							// stop() throws IllegalStateException when the player never started,
							// for example after setDataSource or prepare failed. Catching it lets
							// release() and stopSelf() still run.
							mp.stop();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
						mp.release();
						stopSelf();
					}
				}).create();
		// The system-alert window type lets a dialog built from a Service context show without an
		// activity window.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		// This is the compatibility form of START_STICKY, which does not promise that
		// onStartCommand runs again after the process is killed.
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		AlarmAlertWakeLock
				.releaseCpuLock();
		super.onDestroy();
	}
}
