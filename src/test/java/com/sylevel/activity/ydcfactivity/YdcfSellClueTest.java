/*
 * Robolectric tests for the sell-clue screens that open from the "ydcf" menu. Robolectric records
 * each intent an activity starts but does not launch it, so each test reads the intent with
 * shadowOf(...).getNextStartedActivity() and opens the next activity itself with App.open. Results
 * from child screens go back through receiveResult with result code 1. The counts, ids and texts
 * asserted here, such as two clues or X05308001, come from the answers StubServerRule supplies.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 银代财富营销线索 (及 选客户、财务诊断): 查询线索, 营销记录、产品与批注标签页, 处理线索 */
@RunWith(RobolectricTestRunner.class)
public class YdcfSellClueTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * Opens the records, approval and product screens for the first clue, and checks that the
	 * records tab and the approval tab get the same clue id.
	 */
	@Test
	public void searchListsOwnCluesAndTabs() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("ydcf");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		// Clicking the menu button starts nothing, so the query activity is built from the intent
		// the menu's tab describes.
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		View list = q.findViewById(R.id.scrollListView_SellClue);
		// A search with empty criteria returns the stub's two clues, and the second row is the
		// children's-education clue.
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clues", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("子女教育金线索"));

		// 营销记录标签页与批注标签页取同一条线索
		ListView lv = App.list(list);
		// getView builds a row view bound to clue 0, so clicking its record link starts the
		// records screen for that clue without the row having to be on screen.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.txt_ckyxjl).performClick();
		Intent records = shadowOf(q).getNextStartedActivity();
		assertEquals("X05308001", records.getStringExtra("sellClueID"));
		// A copy of the intent goes to the approval screen, so the records activity below can be
		// opened from the same intent unchanged.
		QuerySellPiZhuActivity pz = App.open(QuerySellPiZhuActivity.class, new Intent(records));
		ListView approvals = (ListView) pz.findViewById(R.id.list_pizhu);
		App.waitFor("approvals", () -> App.rows(approvals) > 0);
		assertEquals(2, App.rows(approvals));
		assertTrue(App.rowText(approvals, 1).contains("审批意见"));

		QuerySellRecordActivity r = App.open(QuerySellRecordActivity.class, records);
		// The wait needs at least two rows because both row 0 and row 1 are read below.
		App.waitFor("records", () -> App.rows(r.findViewById(R.id.scrollListView_SellRecord)) >= 2);
		assertTrue(App.rowText(r.findViewById(R.id.scrollListView_SellRecord), 0).contains("电话联系，客户关注年金"));
		// 第二条记录沟通方式为面谈 (COMMTYPE 2), 沟通结果为有意向 (INTERRESULT 1)
		ListView rl = App.list(r.findViewById(R.id.scrollListView_SellRecord));
		assertEquals("面谈", ((TextView) rl.getAdapter().getView(1, null, rl).findViewById(R.id.txt_gtfs)).getText().toString());
		// The clue list's row 0 is used again; its product link starts another activity, which is
		// again recorded on q.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.txt_ckcp).performClick();
		QuerySellProductActivity p = App.open(QuerySellProductActivity.class, shadowOf(q).getNextStartedActivity());
		App.waitFor("products", () -> App.rows(p.findViewById(R.id.scrollListView_SellProduct)) > 0);
		assertTrue(App.rowText(p.findViewById(R.id.scrollListView_SellProduct), 0).contains("康宁终身保险"));
	}

	@Test
	public void disposeRecordsContactNote() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("ydcf");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		View clues = q.findViewById(R.id.scrollListView_SellClue);
		// Dispose with no row selected must show the select-clue toast. If this click had started
		// an activity, getNextStartedActivity further down would return that intent first.
		q.findViewById(R.id.btn_Dispose).performClick();
		assertEquals(q.getString(R.string.GY_XXXSXS_SelectSellClue), App.toast());
		((EditText) q.findViewById(R.id.edit_ClueName)).setText("年金");
		// The name filter 年金 must cut the stub's clues down to exactly one row.
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clue", () -> App.rows(clues) == 1);
		ListView lv = App.list(clues);
		// The item click selects row 0, which the second Dispose click then acts on.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		q.findViewById(R.id.btn_Dispose).performClick();
		DisposeClueActivity d = App.open(DisposeClueActivity.class, shadowOf(q).getNextStartedActivity());
		ListView notes = (ListView) d.findViewById(R.id.dc_lv_marketing_note);
		App.waitFor("notes", () -> App.rows(notes) > 0);
		// The count before the save gives the index the new note must take, at the end of the
		// list.
		int before = App.rows(notes);

		d.findViewById(R.id.btn_dc_contact).performClick();
		Intent contact = shadowOf(d).getNextStartedActivity();
		NewClueNoteActivity n = App.open(NewClueNoteActivity.class, contact);
		// OK with an empty note is refused with the not-null toast.
		n.findViewById(R.id.btnMcOk).performClick();
		assertEquals(n.getString(R.string.xjxsxs_disposenote_notnull), App.toast());
		((EditText) n.findViewById(R.id.et_mc_dispose_note)).setText("已到网点面谈，客户同意加保");
		n.findViewById(R.id.btnMcOk).performClick();
		// Saving finishes the note screen. Its result intent is then delivered by hand to the
		// dispose screen, which must reload its notes.
		App.waitFor("note saved", () -> n.isFinishing());
		shadowOf(d).receiveResult(contact, 1, shadowOf(n).getResultIntent());
		App.waitFor("new note", () -> App.rows(notes) == before + 1);
		assertTrue(App.texts(notes.getAdapter().getView(before, null, notes)).contains("已到网点面谈，客户同意加保"));
	}

	@Test
	public void picksCustomerForNewClueAndHandsOffFinancial() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("ydcf");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		// Create before a customer is picked only toasts the select-customer message.
		q.findViewById(R.id.btn_Create).performClick();
		assertEquals(q.getString(R.string.GY_XXXSXS_SelectCustomer), App.toast());
		q.findViewById(R.id.ibt_Select).performClick();
		Intent pick = shadowOf(q).getNextStartedActivity();
		CustomerQueryGyActivity c = App.open(CustomerQueryGyActivity.class, pick);
		View table = c.findViewById(R.id.KHCXScrollListView);
		c.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(table) > 0);
		assertEquals(1, App.rows(table));
		ListView lv = App.list(table);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		// Giving the picker's result to q must fill edit_Customer with the chosen customer's name.
		shadowOf(q).receiveResult(pick, 1, shadowOf(c).getResultIntent());
		assertEquals("钱财富", ((EditText) q.findViewById(R.id.edit_Customer)).getText().toString());
		q.findViewById(R.id.btn_Create).performClick();
		Intent create = shadowOf(q).getNextStartedActivity();
		// With a customer filled in, Create starts ClueDetailsActivity and passes the customer
		// number in custno.
		assertEquals(ClueDetailsActivity.class.getName(), create.getComponent().getClassName());
		assertEquals("CRM0801", create.getStringExtra("custno"));

		// The second argument true installs com.srx with the same signer, the opposite of the
		// false case in the last test.
		com.sylevel.activity.gyactivity.CustomerSearchActivityTest.install("com.srx", true);
		FinancialActivity f = App.open(FinancialActivity.class, new Intent());
		// FinancialActivity starts the com.srx app as soon as it opens and passes the signed-in
		// employee id 10008.
		Intent out = shadowOf(f).getNextStartedActivity();
		assertEquals("com.srx", out.getComponent().getPackageName());
		assertEquals("10008", out.getStringExtra("empid"));
	}

	/** 同包名而签名不同的应用拿不到财务诊断交出的用户和密码 */
	@Test
	public void financialHandOffSkipsAppOfOtherSigner() {
		App.signIn("ydcf");
		com.sylevel.activity.gyactivity.CustomerSearchActivityTest.install("com.srx", false);
		FinancialActivity f = App.open(FinancialActivity.class, new Intent());
		// A null next intent means FinancialActivity started nothing for an app that has a
		// different signer.
		assertNull(shadowOf(f).getNextStartedActivity());
	}
}
