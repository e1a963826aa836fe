/*
 * Raises the alarm each time the service is started: it looks up an unfinished calendar title for
 * the alarm time, builds the message from it, vibrates, plays a sound file and shows a dialog with
 * one close button. Closing the dialog stops the vibration and the sound, releases the player and
 * stops the service. Its onDestroy then releases the CPU wake lock that AlarmActivity acquires
 * before it finishes, so the phone stays awake from the activity until the user closes the dialog.
 */
package com.sylevel.activity.ydactivity;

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
	
	
	public void onCreate(Bundle icicle) {
        super.onCreate();
    }
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A failed lookup is only logged; calendarTitle stays empty
		// and the generic message is shown.
		calendarTitle = "";
		try {
			// 根据当前闹钟时间查询
			CalendarService cs = new CalendarService();
			// 获得未完成的行事历标题
			calendarTitle = cs.getUserCalendarTitle(ScheduleActivity.strAlarmtime);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!StringUtil.isNullOrEmpty(calendarTitle)) {
			strMessage = String.format("未完成的行事历任务：%s", calendarTitle);
		} else {
			strMessage = "快完成你制定的计划吧!!!";
		}
		//震动和声音提示
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		// The pattern waits 500 ms and then vibrates 500 ms, and repeat index 0 loops it from the
		// start until vibrator.cancel() runs in the close handler.
		vibrator.vibrate(new long[] { 500, 500 }, 0);
		
    	final MediaPlayer mp = new MediaPlayer();
    	try{
    		mp.setDataSource("/sdcard/.NCISAM/calendar/alarm.mp3");
    	
		    mp.prepare();
		    mp.start();
    	}
		catch (Exception e) {			
			e.printStackTrace();
		}		
		
		//弹出对话框，可关闭闹钟
		AlertDialog dialog=new AlertDialog.Builder(this)
		.setIcon(R.drawable.clock)
		.setTitle("闹钟响了!")
		.setMessage(strMessage)
		.setNegativeButton("关闭", new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					vibrator.cancel(); //停止震动
					try {
						mp.stop();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					mp.release();
					stopSelf();
					
				}
			}).create();
		// A Service has no activity window to attach the dialog to, so it is shown as a system
		// alert window.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		return Service.START_STICKY_COMPATIBILITY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		AlarmAlertWakeLock.releaseCpuLock();
		super.onDestroy();
	}	
}
