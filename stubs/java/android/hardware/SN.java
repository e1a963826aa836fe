/*
 * Stand-in for android.hardware.SN, the tablet maker's serial-number class that the
 * ZaiXianTouBao screens create (new SN(), or by reflection) and ask for getSNtoString().
 * Here it answers the serial number the platform gives (android.os.Build.SERIAL).
 */
package android.hardware;

import android.os.Build;

public class SN {

	public SN() {
	}

	/** 设备序列号 */
	public String getSNtoString() {
		return Build.SERIAL;
	}
}
