/*
 * Adds no behaviour to GY_ScrollListView; both constructors only forward to it, and layout
 * inflation uses the one taking attributes.
 */
package com.sylevel.util;

import android.content.Context;
import android.util.AttributeSet;

/** 固定列与可移动列的表格，即 GY_ScrollListView，供布局与界面按此名引用 */
public class ScrollListView extends GY_ScrollListView {
	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
