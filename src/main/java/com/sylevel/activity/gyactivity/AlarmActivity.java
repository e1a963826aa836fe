/*
 * Short-lived activity that wakes the device for an alarm: it shows over the lock screen, turns
 * the screen on unless the intent sets "screen_off", takes a CPU wake lock through
 * AlarmAlertWakeLock and finishes at once.
 */
package com.sylevel.activity.gyactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class AlarmActivity extends Activity {
	Handler mHandler = new Handler();
	Runnable mRunable = new Runnable(){
		public void run() {
			startAlarmRing();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
	}
	
	private void startAlarmRing(){
		System.out.println("start ring ");
		
		//make wake and alarm through lock screen.
		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		if (!getIntent().getBooleanExtra("screen_off", false)){
			win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			Log.d("hu", "heihei");
		}
		
		AlarmAlertWakeLock.acquireCpuWakeLock(this);
		finish();
	}
	
	private void init(){
		// Posting puts the work on the main thread's queue, so it runs only after onCreate has
		// returned.
		mHandler.post(mRunable);
	}
}
