package com.sylevel.activity.ydactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class AlarmActivity extends Activity {
    Handler mHandler = new Handler();
    Runnable mRunable = new Runnable() {
       
		@Override
        public void run() {   
        	showAlarmWindow();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
              
        init();
        
    }    
    /**
     * Sets no layout and finishes right after taking the wake lock, so it only applies the
     * lock-screen flags and holds the CPU awake.
     */
    private void showAlarmWindow(){
    	 System.out.println("start ring ");
          Window win = getWindow();
          // Show over the lock screen; turn the screen on unless launched with screen_off.
          win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                  | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
          if (!getIntent().getBooleanExtra("screen_off", false)) {
              win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                      | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
              Log.d("hu", "heihei");
          }
          
          // Hold a wake lock so that the CPU stays awake after the screen turns off.
          AlarmAlertWakeLock.acquireCpuWakeLock(AlarmActivity.this);
          
          // The wake lock outlives this activity; only AlarmAlertService.onDestroy releases it.
          finish();
    }
    
    private void init(){
    	// Posted to the main thread, so the flags are set after onCreate returns.
    	mHandler.post(mRunable);
    }
}
