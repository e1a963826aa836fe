package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sylevel.App;
import com.sylevel.StubServerRule;
import com.sylevel.bussiness.sys.SysEmpuser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J01 登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void signsInAndOpensMainMenu() {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		assertNotNull(menu);
		assertEquals("4", SysEmpuser.getLoginUser().getChannel());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		App.typeLogin("10004", "bad");
		App.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
	}
}
