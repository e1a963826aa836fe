package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J32 客户经营: 菜单先要二级密码, 对了才在选项卡中打开 CustOperateActivity */
@RunWith(RobolectricTestRunner.class)
public class CustOperateActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	private static AlertDialog answer(String pwd) {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.pwdsecond)).setText(pwd);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("dialog", () -> true);
		return ask;
	}

	@Test
	public void secondPasswordGuardsCustOperate() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		ListView lv = (ListView) menu.findViewById(R.id.listContent);
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(lv, "客户经营").performClick();
		answer("111111");
		assertEquals("密码不正确!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		ShadowAlertDialog.reset();
		SrxPubMenuUIActivityTest.button(lv, "客户经营").performClick();
		answer("654321");
		assertEquals(CustOperateActivity.class.getName(),
				SrxPubMenuUIActivityTest.tabIntent(menu).getComponent().getClassName());
	}
}
