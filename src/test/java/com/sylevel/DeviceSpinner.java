/*
 * Robolectric shadow for AbsSpinner that replaces the shadow's setSelection with a call straight
 * to the framework method.
 */
package com.sylevel;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * 设备上 Spinner.setSelection 只请求布局, 选中回调在下次布局时才到; Robolectric 的影子却立即回调。
 * 新建客户页、线索详情页在下拉的回调里用到随后才建的适配器或数据, 这里按设备的做法只请求布局。
 */
@Implements(AbsSpinner.class)
public class DeviceSpinner extends ShadowAbsSpinner {
	@RealObject
	private AbsSpinner spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		// The reflector's @Direct call runs AbsSpinner's own setSelection rather than the shadowed
		// one, so the selection listener waits for the next layout as on a device.
		reflector(SpinnerReflector.class, spinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface SpinnerReflector {
		@Direct
		void setSelection(int position);
	}
}
