/*
 * Drives online application from the main menu. pickCustomer enters the screen and checks two
 * validation toasts, one for an empty name and one for a name containing '<'. It then finds one
 * customer, clicks that row, changes two radio choices in the completion dialog and confirms. The
 * two tests differ only in LoginActivity.sLinkType, set before pickCustomer runs. With "2", an
 * activity with a fixed action must start, carrying an INSURECE extra whose document reflects the
 * dialog choices. With "1", a refusal toast appears and nothing starts.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.LoginActivity;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 个险在线投保 */
@RunWith(RobolectricTestRunner.class)
public class GYZaiXianTouBaoActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 查到客户, 点该行, 在电子信息对话框点确定 */
	private static GYZaiXianTouBaoActivity pickCustomer(SrxPubMenuUIActivity menu) throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "在线投保").performClick();
		GYZaiXianTouBaoActivity a = App.open(GYZaiXianTouBaoActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		View table = a.findViewById(R.id.zxtblist);
		a.findViewById(R.id.search).performClick();
		// The toast is read right after the click, with no wait, so the empty-name check runs
		// before any search is sent.
		assertEquals(a.getString(R.string.xushou_kehuxingmingnotnull), App.toast());
		((EditText) a.findViewById(R.id.custname)).setText("赵刚<");
		a.findViewById(R.id.search).performClick();
		assertEquals(a.getString(R.string.xushou_hytszf), App.toast());
		((EditText) a.findViewById(R.id.custname)).setText("赵刚");
		a.findViewById(R.id.search).performClick();
		App.waitFor("customer", () -> App.rows(table) == 1);
		ListView lv = App.list(table);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		// 数据补全: 起初已选中"是"和纸质保单; 电子保单改选否, 邮寄服务改选电子保单
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog opens with "yes" and paper policy already checked. Both choices are then
		// changed, and handsEncryptedApplicationOn checks the changed values in the resulting
		// document.
		assertTrue(((RadioButton) d.findViewById(R.id.rbyes)).isChecked() && ((RadioButton) d.findViewById(R.id.rbzzbd)).isChecked());
		((RadioButton) d.findViewById(R.id.rbno)).setChecked(true);
		((RadioButton) d.findViewById(R.id.rbdzbd)).setChecked(true);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the positive button posted. Callers can then read
		// toasts or started activities without waiting.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void handsEncryptedApplicationOn() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		LoginActivity.sLinkType = "2"; // 登录时选了外网
		GYZaiXianTouBaoActivity a = pickCustomer(menu);
		Intent out = shadowOf(a).getNextStartedActivity();
		assertEquals("com.n22.nci.pages.policy.InsInsured", out.getAction());
		String sealed = out.getStringExtra("INSURECE");
		// INSURECE must be non-empty uppercase hex in whole 32-character groups. For example, 64
		// characters pass as two groups, while 40 characters fail.
		assertTrue(sealed, sealed.matches("([0-9A-F]{32})+"));
		// The document recovered from the Intent must show both changes made in the dialog:
		// policy_ele 0 after "no" was chosen, and mailService 2 after electronic policy was
		// chosen.
		String doc = App.application(out, "ENCRYPTION_SEED_PLACEHOLDER");
		assertTrue(doc, doc.contains("<policy_ele>0</policy_ele>") && doc.contains("<mailService>2</mailService>"));
	}

	@Test
	public void intranetLinkRefusesApplication() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		LoginActivity.sLinkType = "1";
		GYZaiXianTouBaoActivity a = pickCustomer(menu);
		// With link type "1", the refusal toast replaces the hand-off entirely.
		assertEquals("内网连接不能调用在线投保", App.toast());
		// getNextStartedActivity returns null here, so no activity was started.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}
}
