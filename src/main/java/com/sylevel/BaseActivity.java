/*
 * Runs four setup steps in a fixed order from onCreate: load the layout, find the views, set the
 * listeners, then run the screen logic. The activity is also the click listener that subclass
 * buttons use.
 */
package com.sylevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 界面基类：onCreate 中依次加载布局、初始化控件、设置监听、处理页面逻辑；
 * 子类作为按钮的点击监听（setOnClickListener(this)）实现 onClick。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/** 当前界面上下文（Toast、Intent 等用） */
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set before the four steps, so each step can already use it.
		context = this;
		// The layout must be loaded first, because the view lookup depends on it, and the
		// listeners need those views.
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	/** 加载页面布局 */
	protected abstract void loadViewLayout();

	/** 初始化控件 */
	protected abstract void findViewById();

	/** 设置监听 */
	protected abstract void setListener();

	/** 页面逻辑处理 */
	protected abstract void processLogic();
}
