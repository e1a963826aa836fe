/*
 * Short-lived activity that lets its window show over and dismiss the keyguard, can also turn the
 * screen on and keep it on, takes a CPU wake lock through AlarmAlertWakeLock, and then finishes at
 * once.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class AlarmActivity extends Activity {
	
	Handler mHandler = new Handler();
	Runnable mRunable = new Runnable() {
       
        public void run() { 
            showAlarmScreen();
        }
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void showAlarmScreen() {
		System.out.println("start ring ");
		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
			| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		// set the alarm screen
		if (!getIntent().getBooleanExtra("screen_off", false)) {
			// These flags are added only when the launching intent has no screen_off extra or sets
			// it to false.
			win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			Log.d("hu", "heihei");
		}
		
		AlarmAlertWakeLock.acquireCpuWakeLock(this) ;
		this.finish();
		
	}
	
	private void init(){
		// Posting runs showAlarmScreen on the main thread after onCreate returns, not inside it.
		mHandler.post(mRunable);
		
	}

}
