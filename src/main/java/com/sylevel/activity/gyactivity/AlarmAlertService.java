/*
 * Sounds an alarm for a calendar reminder. Each start command looks up the task title for
 * ScheduleActivity.strAlarmtime, vibrates in a loop, plays a fixed MP3 file and shows a
 * system-alert dialog. The dialog's close button stops the sound and the vibration and then stops
 * the service. onDestroy then releases the CPU wake lock held through AlarmAlertWakeLock.
 */
package com.sylevel.activity.gyactivity;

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
	Vibrator vibrator;
	private String calendarTitle = "";
	private String strMessage = "";
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate();    
	}

	public int onStartCommand(Intent intent, int flags, int startId){
		calendarTitle = "";
		try {
			CalendarService cs = new CalendarService();
			// If the lookup throws, calendarTitle stays "" and the generic message is used.
			calendarTitle = cs.getUserCalendarTitle(ScheduleActivity.strAlarmtime);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// A non-empty title gives the message "Unfinished calendar task: <title>"; otherwise a
		// general reminder to finish the plan is shown.
		if(!StringUtil.isNullOrEmpty(calendarTitle)){
			strMessage = String.format("未完成的行事历任务：%s", calendarTitle);
		}else{
			strMessage = "快完成你制定的计划吧!!!";
		}
		// The pattern {500, 500} waits 500 ms and then vibrates for 500 ms; repeat index 0
		// restarts it from the beginning until the close button calls cancel().
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// 循环震动
		vibrator.vibrate(new long[]{ 500,500 }, 0);

		final MediaPlayer mp= new MediaPlayer(); // 播放闹钟铃声
		try {
			mp.setDataSource("/sdcard/.NCISAM/calendar/alarm.mp3");
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			// A missing file or a failed prepare is only logged; the vibration and the dialog
			// still go ahead.
			e.printStackTrace();
		}

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setIcon(R.drawable.clock)
		.setTitle("闹钟响了!")
		.setMessage(strMessage)
		.setNegativeButton("关闭", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				vibrator.cancel();
				try {
					mp.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				mp.release();
				stopSelf();
			}
		}).create();
		// TYPE_SYSTEM_ALERT lets the dialog appear from a service that has no activity window of
		// its own.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		
		return START_STICKY_COMPATIBILITY;
	}

	public IBinder onBind(Intent intent){    
		return null;                         
	};

	public void onDestroy(){
		AlarmAlertWakeLock.releaseCpuLock();
		super.onDestroy();
	}
}
