/*
 * Abstract base screen that makes the window full-screen with no title bar, inflates the shared
 * activity_srxpubui layout, shows the logged-in user's name in its header and then calls
 * setViewLayout so each subclass can add its own content. It also offers helpers to set the menu
 * header's height and to close the screen.
 */
package com.sylevel.activity;

import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.sys.Menu;
import com.sylevel.bussiness.sys.SysEmpuser;

import java.util.List;

/**
 * 
 * @ClassName: SrxPubUIActivity
 * @Description:抽象类 系统公共界面视图
 */
public abstract class SrxPubUIActivity extends BaseActivity {

	private RelativeLayout rl_srxpub_menu_topcolor;

	private SlidingDrawerUtil slidingDrawerUtil;

	private TextView tvsrxpubtop_username;

	protected LinearLayout linearLayout;

	private List<Menu> list;

	private String sCustNo = "";

	@Override
	protected void loadViewLayout() {
		// Window features must be requested before setContentView, or Android throws; keep this
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除头部
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_srxpubui);

		rl_srxpub_menu_topcolor = (RelativeLayout) findViewById(R.id.rl_srxpub_menu_topcolor);

		tvsrxpubtop_username = (TextView) findViewById(R.id.tvsrxpubtop_username);
		// SysEmpuser.getLoginUser() must return a user here, or this line throws; the screen
		// assumes a login has already happened.
		tvsrxpubtop_username
				.setText(SysEmpuser.getLoginUser().UserName);// 加载登录人员用户名

		// Runs only after setContentView, so the subclass can find views of the shared layout,
		// such as its content frame.
		setViewLayout();

	}

	/**
	 * 
	 * @Description: 设置左边菜单头部高度
	 * @param iValue
	 */
	public void setMenuTopColor(int iValue) {
		// The value is a height in pixels despite the method name; the cast holds only while this
		// header's parent is a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_srxpub_menu_topcolor
				.getLayoutParams();
		params.height = iValue;
		rl_srxpub_menu_topcolor.setLayoutParams(params);
	}

	/**
	 * 
	 * @Description: 此页返回
	 */
	public void finishActivity() {
		finish();
	}

	/**
	 * 
	 * @Description: 由继承此类的子类实现添加内容到中间Framelayout区域
	 */
	protected abstract void setViewLayout();
}
