/*
 * Covers two list screens of the individual channel against the stub server. The complaint search
 * is reached through the main menu's tab, filtered first by date range and then also by policy
 * number, and finally made to refuse a policy number containing a quote. The renewal policy list
 * loads for the signed-in user without any input.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个险投诉查询, 个险续期保单 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchesComplaintsByDateAndPolicy() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "投诉查询").performClick();
		// The menu click records the complaint screen as the tab's intent; the test opens the
		// activity from that intent rather than hosting the tab.
		ComplaintActivity a = App.open(ComplaintActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		((EditText) a.findViewById(R.id.etgytsstart)).setText("2014-05-01");
		((EditText) a.findViewById(R.id.etgytsend)).setText("2014-05-31");
		a.findViewById(R.id.btngytsSearch).performClick();
		App.waitFor("complaints", () -> App.rows(a.findViewById(R.id.gytsscrollListView)) == 2);
		((EditText) a.findViewById(R.id.etgybdh)).setText("P05520002");
		a.findViewById(R.id.btngytsSearch).performClick();
		App.waitFor("one complaint", () -> App.rows(a.findViewById(R.id.gytsscrollListView)) == 1);
		assertTrue(App.rowText(a.findViewById(R.id.gytsscrollListView), 0).contains("保全办理慢"));
		assertTrue(App.rowText(a.findViewById(R.id.gytsscrollListView), 0).contains("|女|"));

		((EditText) a.findViewById(R.id.etgybdh)).setText("P'1");
		a.findViewById(R.id.btngytsSearch).performClick();
		// A quote in the policy number is refused by a toast, checked without any wait, so it
		// comes before any search runs.
		assertEquals(a.getString(R.string.public_contno_intszf), App.toast());
	}

	@Test
	public void listsRenewalPoliciesOfTheUser() {
		App.signIn("gy");
		XqbdSearchActivity a = App.open(XqbdSearchActivity.class, new Intent());
		// No search button is pressed; the list is expected to fill on open, and row 1 is checked
		// for its holder, payment method and paid status.
		App.waitFor("renewal policies", () -> App.rows(a.findViewById(R.id.xqbd_list)) == 2);
		assertTrue(App.rowText(a.findViewById(R.id.xqbd_list), 1).contains("钱丽"));
		assertTrue(App.rowText(a.findViewById(R.id.xqbd_list), 1).contains("|银行转账|"));
		assertTrue(App.rowText(a.findViewById(R.id.xqbd_list), 1).contains("|已缴费"));
	}
}
