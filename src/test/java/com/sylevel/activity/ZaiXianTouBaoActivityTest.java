/*
 * Checks the online-application screen. A search by customer name lists rows, and clicking a row
 * hands an encrypted application to another app through an Intent action. The private signIn
 * builds the login screen itself so the link type radio can be set before logging in. search opens
 * a fresh screen and waits for either rows or a toast. decrypt turns the hex extra back into the
 * plain document. The first test expects the hand-off; the second expects refusals for an empty
 * name and for the other link type.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 在线投保: 查客户, 点一行把加密的投保资料交给保险公司的应用 */
@RunWith(RobolectricTestRunner.class)
public class ZaiXianTouBaoActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 登录时选连接方式 (内网不能调用在线投保) */
	private static void signIn(int linkType) {
		// The login screen is built directly rather than through App.signIn, because the link type
		// must be checked before the login click.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((RadioGroup) login.findViewById(R.id.rgLoginNM)).check(linkType);
		((EditText) login.findViewById(R.id.custName)).setText(App.user("sales"));
		((EditText) login.findViewById(R.id.custPwd)).setText(App.PASSWORD);
		login.findViewById(R.id.Login).performClick();
		// Waits until login starts the menu, then consumes that Intent without opening the menu.
		App.waitFor("main menu", () -> shadowOf(login).peekNextStartedActivity() != null);
		shadowOf(login).getNextStartedActivity();
	}

	private static ZaiXianTouBaoActivity search(String name) {
		// Clearing earlier toasts makes App.toast() reflect only this search.
		ShadowToast.reset();
		ZaiXianTouBaoActivity a = App.open(ZaiXianTouBaoActivity.class, new Intent());
		((EditText) a.findViewById(R.id.custname)).setText(name);
		a.findViewById(R.id.search).performClick();
		// Either outcome ends the wait, so both a successful search and a refusal return.
		App.waitFor("rows", () -> App.rows(a.findViewById(R.id.zxtblist)) > 0 || App.toast() != null);
		return a;
	}

	private static String decrypt(String hex) throws Exception {
		// The AES-128 key is the first 16 bytes of a SHA-256 digest of a fixed passphrase.
		byte[] key = MessageDigest.getInstance("SHA-256").digest("nci-new-crm".getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
		// Two hex characters per byte, so an odd-length input drops its last character. For
		// example, "ff" parses to 255 and the cast stores -1.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(c.doFinal(data), "UTF-8");
	}

	@Test
	public void handsTheEncryptedApplicationToTheInsurerApp() throws Exception {
		// Radio id 2 is checked here, the link type under which the hand-off is allowed.
		signIn(2);
		ZaiXianTouBaoActivity a = search("张");
		ListView lv = App.list(a.findViewById(R.id.zxtblist));
		assertEquals(2, App.rows(lv));
		assertTrue(App.rowText(lv, 0), App.rowText(lv, 0).contains("核心客户"));

		// 第二行: 明细查询只回这一位客户
		lv.performItemClick(null, 1, 1);
		App.waitFor("intent", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent out = shadowOf(a).getNextStartedActivity();
		assertEquals("com.n22.nci.pages.policy.InsInsured", out.getAction());
		assertNotNull(out.getStringExtra("SN"));
		// The document must carry the user name, net 1, the customer's name, ID number and marital
		// status.
		String doc = decrypt(out.getStringExtra("INSURECE"));
		assertTrue(doc, doc.contains("<name>10004</name>") && doc.contains("<net>1</net>")
				&& doc.contains("<Custname>张丽</Custname>") && doc.contains("<cardNum>110101198608080066</cardNum>")
				&& doc.contains("<marriage>0</marriage>"));
	}

	@Test
	public void refusesEmptyNameAndIntranet() {
		// With radio id 1 checked, the row click below is refused with the intranet message.
		signIn(1);
		// An empty name gives a toast and no rows; the returned activity is not needed.
		search("");
		assertEquals("客户姓名不能为空", App.toast());

		ZaiXianTouBaoActivity a = search("李");
		App.list(a.findViewById(R.id.zxtblist)).performItemClick(null, 0, 0);
		App.waitFor("toast", () -> "内网连接不能调用在线投保".equals(App.toast()));
		// No Intent may be started after the refusal.
		assertFalse(shadowOf(a).peekNextStartedActivity() != null);
	}
}
