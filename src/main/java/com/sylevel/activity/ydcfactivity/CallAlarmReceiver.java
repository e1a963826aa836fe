/*
 * Starts AlarmAlertService on every broadcast it receives. It builds a new bare intent, so nothing
 * from the incoming intent reaches the service.
 */
package com.sylevel.activity.ydcfactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 行事历闹钟接收者：ScheduleActivity 设置的闹钟到时后，启动闹钟提示服务（响铃、震动、弹出提示框）
 */
public class CallAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, AlarmAlertService.class);
		context.startService(i);
	}
}
