/*
 * Keeps at most one wake lock for the whole process in a static field. The acquire and release
 * calls pair across callers, and an acquire while the lock is already held does nothing.
 */
package com.sylevel.activity.gyactivity;

import android.content.Context;
import android.os.PowerManager;

/**
 * 闹钟响铃时持有的 CPU 唤醒锁：AlarmActivity 取得，AlarmAlertService 销毁时释放。
 */
public class AlarmAlertWakeLock {

	private static PowerManager.WakeLock sCpuWakeLock;

	// 取得唤醒锁并点亮屏幕；已持有时不再重复取得
	public static void acquireCpuWakeLock(Context context) {
		if (sCpuWakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		sCpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "sylevel:AlarmAlertWakeLock");
		// There is no timeout, so the lock stays held until releaseCpuLock runs.
		sCpuWakeLock.acquire();
	}

	// 释放唤醒锁
	public static void releaseCpuLock() {
		if (sCpuWakeLock != null) {
			sCpuWakeLock.release();
			// Clearing the field lets the next acquire create a fresh lock instead of returning
			// early.
			sCpuWakeLock = null;
		}
	}
}
