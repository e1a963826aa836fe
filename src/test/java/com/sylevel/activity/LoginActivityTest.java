/*
 * Robolectric tests of sign-in against the stub server. The first test signs in as sales and
 * checks the stored channel. The second starts LoginActivity with the extras a calling app sends.
 * It expects the main menu to be started at once, the login button to stay hidden, and the code
 * table and user to be taken from those extras. The last test types a wrong password and expects
 * the server's message as a toast.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.StubServerRule;
import com.sylevel.bussiness.sys.SysEmpuser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void signsInAndOpensMainMenu() {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		assertNotNull(menu);
		// The sales demo user is stored with channel "4".
		assertEquals("4", SysEmpuser.getLoginUser().getChannel());
	}

	/** 被其他应用调用时带着登录信息直接进入主菜单, 不显示登录框 */
	@Test
	public void startedByAnotherAppGoesStraightToMenu() {
		// Clearing the user and the code table makes the assertions below depend only on the
		// extras, not on an earlier sign-in in the same JVM.
		SysEmpuser.setLoginUser(null);
		SysCode.setMapCodes(null);
		// Both XML extras share this response envelope; %s is filled once with a function list and
		// once with a JSON code list.
		String out = "<ROOT><BaseInfo><TransCode>x</TransCode><ResultCode>0</ResultCode></BaseInfo><InputData/><OutputData>%s</OutputData></ROOT>";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("callapp", "ebt").putExtra("empid", "10004").putExtra("pwd", "x").putExtra("channel", "4")
				.putExtra("username", "销售演示").putExtra("LinkType", "1")
				.putExtra("FunctionXml", String.format(out, "<FUNCTIONLIST><ITEM KEY=\"01\"><F><FUNCID>1</FUNCID><FUNCNAME>a</FUNCNAME></F></ITEM></FUNCTIONLIST>"))
				.putExtra("SysCodeXml", String.format(out, "[{\"CODETYPE\":\"T\",\"CODEID\":\"1\",\"CODENAME\":\"甲\",\"DEPPARENTCODE\":\"\"}]"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		assertEquals(SrxPubMenuUIActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// With callapp set, the login form is never shown.
		assertFalse(App.shown(login.findViewById(R.id.Login)));
		// Code type "T" comes from the SysCodeXml extra, so its first entry holds the CODENAME
		// given there.
		assertEquals("甲", SysCode.getCodes("T").get(0).getCodeDesc());
		assertEquals("销售演示", SysEmpuser.getLoginUser().getUserName());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		// No waiting for a screen change here; the test only waits until any toast appears and
		// then compares its text.
		App.typeLogin("10004", "bad");
		App.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
	}
}
