/*
 * Robolectric tests for online insurance application. chooseCustomer signs in, sets the link type,
 * searches for one customer, picks the row and confirms the dialog, then hands the activity back.
 * With link type "2" the activity starts the insurer app with a hex-encoded document. With link
 * type "1" it refuses with a toast and starts nothing.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 银代财富在线投保: 查客户, 选中后把加密的投保信息交给投保程序 */
@RunWith(RobolectricTestRunner.class)
public class YdcfZaiXianTouBaoTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	private static GYZaiXianTouBaoActivity chooseCustomer(String link) {
		App.signIn("ydcf");
		// sLinkType is static, so it must be set before the activity is created, and it stays set
		// for later tests in the same process.
		LoginActivity.sLinkType = link;
		GYZaiXianTouBaoActivity a = App.open(GYZaiXianTouBaoActivity.class, new Intent());
		View table = a.findViewById(R.id.zxtblist);
		((EditText) a.findViewById(R.id.custname)).setText("钱财富");
		a.findViewById(R.id.search).performClick();
		App.waitFor("customer", () -> App.rows(table) > 0);
		assertEquals(1, App.rows(table));
		ListView lv = App.list(table);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void handsApplicationToInsurerApp() throws Exception {
		GYZaiXianTouBaoActivity a = chooseCustomer("2");
		Intent out = shadowOf(a).getNextStartedActivity();
		assertEquals("com.n22.nci.pages.policy.InsInsured", out.getAction());
		// INSURECE must be uppercase hex made of whole 32-character groups.
		assertTrue(out.getStringExtra("INSURECE").matches("([0-9A-F]{32})+"));
		// 数据补全未改动: 电子保单是, 邮寄服务纸质保单
		String doc = App.application(out, "PLACEHOLDER_CRYPTO_SEED");
		assertTrue(doc, doc.contains("<policy_ele>1</policy_ele>") && doc.contains("<mailService>1</mailService>"));
	}

	@Test
	public void emptyNameAndIntranetAreRefused() {
		GYZaiXianTouBaoActivity a = chooseCustomer("1");
		assertEquals("内网连接不能调用在线投保", App.toast());
		assertNull(shadowOf(a).getNextStartedActivity());
		((EditText) a.findViewById(R.id.custname)).setText("");
		a.findViewById(R.id.search).performClick();
		assertEquals(a.getString(R.string.xushou_kehuxingmingnotnull), App.toast());
	}
}
