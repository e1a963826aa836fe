/*
 * Drives the password-change dialog through Robolectric against the stub server rule, in two ways:
 * from the sales main menu, and as the forced dialog shown at sign-in. Each attempt opens or waits
 * for a dialog, fills its edit fields by id, presses the positive button through ok, and compares
 * the toast that appears. The menu test walks the checks in order: empty old password, no level
 * chosen, mismatched pair, then wrong old password. Only after those does it expect a success that
 * restarts LoginActivity. Both tests finish by signing in with the new password to show that it
 * took effect.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 修改密码：菜单 密码管理/密码修改，以及登录时强制修改（ISFPWD=1） */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

	/**
	 * Declared as a JUnit rule, so the stub server wraps each test method.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 等到弹出新的（不是 old 的）新密码对话框 */
	private static AlertDialog pwdDialog(AlertDialog old) {
		// The dialog must differ from old because the previous dialog stays the latest one until a
		// new one appears. Checking for editmima1 also skips dialogs that are not the password
		// dialog, and passing null accepts the first such dialog.
		App.waitFor("new-password dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != old
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editmima1) != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void type(AlertDialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	/** 点确定，等到出现新的 Toast，返回其文字 */
	private static String ok(AlertDialog d) {
		// Clears earlier toasts so that the wait below only ends on the toast caused by this
		// click; without the reset a stale message would be returned at once.
		ShadowToast.reset();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** 菜单中点 密码修改，返回弹出的对话框 */
	private static AlertDialog openDialog(ListView lv) {
		// The menu entry is found by its label, and the latest dialog is taken as the one just
		// opened, so callers reopen the dialog before every attempt.
		SrxPubMenuUIActivityTest.button(lv, "密码修改").performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void menuChangesPasswordAndRestartsAtSignIn() {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		ListView lv = (ListView) menu.findViewById(R.id.listContent);

		// Nothing filled in, so the old-password check is the first to fail.
		AlertDialog d = openDialog(lv);
		assertEquals("原始密码不能为空", ok(d));
		d = openDialog(lv);
		type(d, R.id.editmima1, "123456");
		// The old password is given but neither level checkbox is ticked.
		assertEquals("请选择修改一级密码或二级密码", ok(d));
		d = openDialog(lv);
		type(d, R.id.editmima1, "123456");
		((CheckBox) d.findViewById(R.id.checkbox_yiji)).setChecked(true);
		type(d, R.id.editmima2, "222222");
		type(d, R.id.editmima3, "333333");
		// The two new entries differ (222222 vs 333333), so the mismatch message is shown.
		assertEquals("两次输入的一级密码不一致", ok(d));
		d = openDialog(lv);
		type(d, R.id.editmima1, "000000");
		((CheckBox) d.findViewById(R.id.checkbox_yiji)).setChecked(true);
		type(d, R.id.editmima2, "222222");
		type(d, R.id.editmima3, "222222");
		// The new entries now match but the old password is 000000, which is refused, while 123456
		// in the next attempt is accepted.
		assertEquals("原一级密码错误！", ok(d));

		d = openDialog(lv);
		type(d, R.id.editmima1, "123456");
		((CheckBox) d.findViewById(R.id.checkbox_yiji)).setChecked(true);
		type(d, R.id.editmima2, "222222");
		type(d, R.id.editmima3, "222222");
		assertEquals("修改成功，请重新登录", ok(d));
		// After success the menu must start LoginActivity, so the user signs in again.
		Intent restart = shadowOf(menu).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());

		// Signing in with 222222 and seeing a next activity started shows that the new first-level
		// password is the one now accepted.
		LoginActivity login = App.typeLogin("10004", "222222");
		App.waitFor("main menu", () -> shadowOf(login).peekNextStartedActivity() != null);
	}

	@Test
	public void firstSignInForcesNewPasswords() {
		// Signing in as 10009 brings up the password dialog instead of the menu, so the helper
		// waits for it with no earlier dialog to skip.
		LoginActivity login = App.typeLogin("10009", "123456");
		AlertDialog d = pwdDialog(null);
		type(d, R.id.editmima1, "123456");
		type(d, R.id.editmima2, "111111");
		// 111111 vs 111112 trips the first-level mismatch check.
		type(d, R.id.editmima3, "111112");
		assertEquals("两次输入的一级密码不一致", ok(d));

		// 再登录一次，这次输入正确（前一次的输入不再混入）
		login.findViewById(R.id.Login).performClick();
		// Passing the old dialog makes the helper wait for a new one. The forced dialog has five
		// fields, with editmima4 and editmima5 holding the second-level pair.
		AlertDialog d2 = pwdDialog(d);
		type(d2, R.id.editmima1, "123456");
		type(d2, R.id.editmima2, "111111");
		type(d2, R.id.editmima3, "111111");
		type(d2, R.id.editmima4, "222222");
		type(d2, R.id.editmima5, "222222");
		assertEquals("修改成功", ok(d2));
		// A successful change must start some activity from the login screen; only its presence is
		// checked.
		assertNotNull(shadowOf(login).getNextStartedActivity());

		// Signing in again with 111111 must now reach SrxPubMenuUIActivity directly.
		LoginActivity again = App.typeLogin("10009", "111111");
		App.waitFor("main menu", () -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(SrxPubMenuUIActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
