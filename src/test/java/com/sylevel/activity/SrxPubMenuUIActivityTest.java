/*
 * Drives the main menu activity under Robolectric. It signs in users of different channels, reads
 * which module buttons the menu's ListView holds, and checks what each button hands on: a tab
 * Intent, an action for another app, the exit dialog, and the log-off call. The static helpers
 * button, tabIntent and noCurrentTab are public so the other activity tests can open menu entries
 * the same way. noCurrentTab must run before any click that switches tabs.
 * lapseListRightStandsAlone edits the process-wide function map and Menu's static field before it
 * builds a new menu.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.bussiness.sys.CDIModuleBbussiness;
import com.sylevel.bussiness.sys.Crmsystembusiness;
import com.sylevel.bussiness.sys.Menu;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.basefunction.FUNCTIONS;
import com.sylevel.util.ETransCode;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;


/** 主菜单（销售渠道） */
@RunWith(RobolectricTestRunner.class)
public class SrxPubMenuUIActivityTest {

	/**
	 * JUnit only applies rules held in public fields; this one supplies the stub answers that the
	 * sign-ins and menu clicks call.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 视图树中文字为 text 的按钮（含收起的子菜单） */
	public static Button button(View v, String text) {
		// Depth-first search in child order, so with duplicate labels the earliest button wins.
		// Only Button instances match, not plain TextViews with the same text.
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		// Null means no such button anywhere in the tree, collapsed submenus included; tests use
		// this to assert that an entry is absent.
		return null;
	}

	/** 当前选项卡的 Intent（其内容 LocalActivityManager 在 Robolectric 下无法承载，只看菜单交给选项卡的 Intent） */
	public static Intent tabIntent(SrxPubMenuUIActivity menu) {
		// TabHost has no public getter for a spec's content, so both the current spec and its
		// Intent are read through Robolectric shadows.
		TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(menu.getTabHost())).getCurrentTabSpec();
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
	}

	/** Robolectric 的 TabHost 替身不做 setup，切换菜单时的 clearAllTabs 缺 TabWidget：补上布局里的两个视图 */
	public static void noCurrentTab(SrxPubMenuUIActivity menu) throws ReflectiveOperationException {
		// These are private framework fields. If the SDK renames them, getDeclaredField throws
		// NoSuchFieldException, which the throws clause passes on to the test.
		Field w = TabHost.class.getDeclaredField("mTabWidget");
		Field c = TabHost.class.getDeclaredField("mTabContent");
		w.setAccessible(true);
		c.setAccessible(true);
		// The layout's standard android tabs and tabcontent views are put into the fields, so that
		// clearAllTabs finds a widget when the menu switches entries.
		w.set(menu.getTabHost(), menu.findViewById(android.R.id.tabs));
		c.set(menu.getTabHost(), menu.findViewById(android.R.id.tabcontent));
	}

	@Test
	public void menuShowsChannelModulesAndOpensEntries() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		ListView lv = (ListView) menu.findViewById(R.id.listContent);
		String shown = App.texts(lv);
		// The whole shown text is the assertion message, so a failure prints exactly what the menu
		// listed.
		assertTrue(shown, shown.contains("我的客户") && shown.contains("销售机会管理") && shown.contains("密码管理"));
		assertFalse(shown, shown.contains("个人工作管理") || shown.contains("银代工作管理"));
		assertNull(button(lv, "服务提醒"));

		// 首屏为首页提醒; 点 "3个月+当月B、C类客户清单" 在选项卡中打开 CustTypeAActivity, 带 TYPE=BC
		assertEquals(TiXingActity.class.getName(), tabIntent(menu).getComponent().getClassName());
		// This must come before the click below; without the reflected fields the tab switch
		// fails.
		noCurrentTab(menu);
		button(lv, "3个月+当月B、C类客户清单").performClick();
		Intent tab = tabIntent(menu);
		assertEquals(CustTypeAActivity.class.getName(), tab.getComponent().getClassName());
		assertEquals("BC", tab.getStringExtra("TYPE"));
		assertNotNull(menu.getTabHost().getCurrentTabTag());

		// 资料夹: 交给其他应用
		button(lv, "资料夹").performClick();
		// getNextStartedActivity consumes the recorded start, so later checks see only starts made
		// after this one.
		assertEquals("com.n22.tnt.doc.DOCUMENT", shadowOf(menu).getNextStartedActivity().getAction());

		// 返回键: 先询问
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());

		// 确认退出：注销（040003）后结束进程
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The wait ends once the shadow process records that this process's own pid was killed.
		App.waitFor("exit", () -> org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
		// After the exit, the test calls the log-off transaction directly with the signed-in
		// user's credentials. It expects "0" for that user and "-1" once the user name is blanked.
		WSUnit off = new WSUnit();
		off.TransCode = ETransCode.Log_Off;
		off.UserName = SysEmpuser.getLoginUser().getEmpId();
		off.Password = SysEmpuser.getLoginUser().getPassWord();
		WSUnit answer = SrxUtil.CallService(off);
		assertEquals("0", answer.ResultCode);
		off.UserName = "";
		assertEquals("-1", SrxUtil.CallService(off).ResultCode);
	}

	/** 有失效清单权限 (xs_xqsf_sx) 而无应收月、实收月权限 (xs_xqsf_ssy) 的用户: 菜单只给失效清单 */
	@Test
	public void lapseListRightStandsAlone() throws Exception {
		App.signIn("sales");
		// Entry.setValue replaces each module's array in place, keeping the keys, with the
		// xs_xqsf_ssy right filtered out of it.
		for (Map.Entry<String, FUNCTIONS[]> e : CDIModuleBbussiness.getFUNCTIONSMap().entrySet()) {
			e.setValue(Arrays.stream(e.getValue()).filter(f -> !"xs_xqsf_ssy".equals(f.FUNCID)).toArray(FUNCTIONS[]::new));
		}
		Field granted = Menu.class.getDeclaredField("mapModule");
		granted.setAccessible(true);
		// Nulls Menu's static mapModule field. GetModuleList then runs again, so the activity
		// built below reads module rights after the filter.
		granted.set(null, null);
		Crmsystembusiness.GetModuleList();
		// setup() takes the new activity through create, start and resume without a second
		// sign-in.
		ListView lv = (ListView) Robolectric.buildActivity(SrxPubMenuUIActivity.class).setup().get().findViewById(R.id.listContent);
		assertNotNull(button(lv, "失效清单"));
		assertNull(button(lv, "应收月"));
		assertNull(button(lv, "实收月"));
	}

	/** 同一进程中先后登录不同渠道的用户（如修改密码后回到登录界面）：菜单按后登录用户的渠道显示 */
	@Test
	public void laterSignInOfAnotherChannelShowsItsModules() {
		App.signIn("sales");
		// This is a second sign-in in the same process. The asserts check that the first (sales)
		// user's modules do not carry over into this user's menu.
		SrxPubMenuUIActivity menu = App.signIn("gy");
		String shown = App.texts(menu.findViewById(R.id.listContent));
		assertTrue(shown, shown.contains("个人工作管理") && shown.contains("密码管理"));
		assertFalse(shown, shown.contains("我的客户"));
	}
}
