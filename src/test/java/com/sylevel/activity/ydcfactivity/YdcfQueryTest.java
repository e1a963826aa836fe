/*
 * Robolectric tests for the policy, service, payment and complaint query screens against the stub
 * server. Most tests fill date-range and policy-number fields with type, then call search to click
 * the button and get the row count for an exact check. searchRejectsBadRangeAndContNo checks the
 * toasts for two refused date ranges.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 银代财富查询版块: 保单查询, 服务类查询, 收费类查询, 投诉查询 */
@RunWith(RobolectricTestRunner.class)
public class YdcfQueryTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * The found view is cast to EditText, so id must name an EditText in a's layout.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 点查询, 等列表出现第一行, 返回行数 */
	private static int search(Activity a, int button, int list) {
		// The wait ends at the first row, so search cannot be used to assert an empty result. The
		// count is read again after the wait for the exact comparison.
		a.findViewById(button).performClick();
		App.waitFor("rows", () -> App.rows(a.findViewById(list)) > 0);
		return App.rows(a.findViewById(list));
	}

	@Test
	public void policySearchByIssueDate() {
		App.signIn("ydcf");
		BDSearchActivity bd = App.open(BDSearchActivity.class, new Intent());
		// No fields are typed, so the screen searches with its own defaults.
		assertEquals(1, search(bd, R.id.btnBDsearch, R.id.BDSearchScrollListView));
		assertTrue(App.rowText(bd.findViewById(R.id.BDSearchScrollListView), 0).contains("P05158001"));
	}

	@Test
	public void serviceQueriesByMonth() {
		App.signIn("ydcf");
		PreserveSearchActivity pe = App.open(PreserveSearchActivity.class, new Intent());
		// Each screen gets a start and end date within one month. All three lists use the id
		// scrollListView, each in its own activity.
		type(pe, R.id.etpe_start_bqrq, "2014-04-01");
		type(pe, R.id.etpe_end_bqrq, "2014-04-30");
		assertEquals(1, search(pe, R.id.btnPreserveSearch, R.id.scrollListView));
		assertTrue(App.rowText(pe.findViewById(R.id.scrollListView), 0).contains("P04508001"));

		ReceiveSearchActivity re = App.open(ReceiveSearchActivity.class, new Intent());
		type(re, R.id.etre_start_ylrq, "2014-08-01");
		type(re, R.id.etre_end_ylrq, "2014-08-31");
		assertEquals(1, search(re, R.id.btnReceiveSearch, R.id.scrollListView));
		assertTrue(App.rowText(re.findViewById(R.id.scrollListView), 0).contains("P04518002"));

		ClaimsSearchActivity cs = App.open(ClaimsSearchActivity.class, new Intent());
		type(cs, R.id.etcs_start_barq, "2014-02-01");
		type(cs, R.id.etcs_end_barq, "2014-02-28");
		assertEquals(1, search(cs, R.id.btncsSearch, R.id.scrollListView));
		assertTrue(App.rowText(cs.findViewById(R.id.scrollListView), 0).contains("P04528001"));
		// 点保单号打开 ContInfoActivity, 险种列出险种名称
		ListView lv = App.list(cs.findViewById(R.id.scrollListView));
		// The policy number view inside the row, not the row itself, starts ContInfoActivity.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bdh).performClick();
		ContInfoActivity d = App.open(ContInfoActivity.class, shadowOf(cs).getNextStartedActivity());
		App.waitFor("risks", () -> App.rows(d.findViewById(R.id.lvxzxx)) == 1);
		assertTrue(App.rowText(d.findViewById(R.id.lvxzxx), 0).contains("康宁终身保险"));

		// 保全、领取、理赔的另一组查询界面, 按保单号查
		BaoQuanSearchActivity bq = App.open(BaoQuanSearchActivity.class, new Intent());
		// This second group reuses the first group's date field and button ids and adds a policy
		// number field.
		type(bq, R.id.etpe_start_bqrq, "2014-07-01");
		type(bq, R.id.etpe_end_bqrq, "2014-07-31");
		type(bq, R.id.et_preserve_contno, "P04508002");
		assertEquals(1, search(bq, R.id.btnPreserveSearch, R.id.scrollListView));
		LingQuSearchActivity lq = App.open(LingQuSearchActivity.class, new Intent());
		type(lq, R.id.etre_start_ylrq, "2014-03-01");
		type(lq, R.id.etre_end_ylrq, "2014-03-31");
		type(lq, R.id.et_receive_contno, "P04518001");
		assertEquals(1, search(lq, R.id.btnReceiveSearch, R.id.scrollListView));
		LiPeiActivity lp = App.open(LiPeiActivity.class, new Intent());
		type(lp, R.id.etcs_start_barq, "2014-06-01");
		type(lp, R.id.etcs_end_barq, "2014-06-30");
		type(lp, R.id.et_claims_contno, "P04528002");
		assertEquals(1, search(lp, R.id.btncsSearch, R.id.scrollListView));
	}

	@Test
	public void paymentQueries() {
		App.signIn("ydcf");
		PaySuccessActivity ps = App.open(PaySuccessActivity.class, new Intent());
		type(ps, R.id.etps_start_kkrq, "2014-06-01");
		type(ps, R.id.etps_end_kkrq, "2014-06-30");
		assertEquals(1, search(ps, R.id.btnPaySuccessSearch, R.id.paysuccess_list));
		assertTrue(App.rowText(ps.findViewById(R.id.paysuccess_list), 0).contains("P04298002"));

		PayFailSearchActivity pf = App.open(PayFailSearchActivity.class, new Intent());
		// The failed-payment list fills on open without a search click.
		App.waitFor("fail rows", () -> App.rows(pf.findViewById(R.id.payfail_list)) > 0);
		assertEquals(2, App.rows(pf.findViewById(R.id.payfail_list)));
	}

	@Test
	public void searchRejectsBadRangeAndContNo() {
		App.signIn("ydcf");
		PreserveSearchActivity pe = App.open(PreserveSearchActivity.class, new Intent());
		type(pe, R.id.etpe_start_bqrq, "2014-04-01");
		// First the range runs into a second month, then the start comes after the end. Each gets
		// its own string resource toast instead of a search.
		type(pe, R.id.etpe_end_bqrq, "2014-05-30");
		pe.findViewById(R.id.btnPreserveSearch).performClick();
		assertEquals(pe.getString(R.string.StartDate_EndDateBKY), App.toast());
		type(pe, R.id.etpe_start_bqrq, "2014-04-30");
		type(pe, R.id.etpe_end_bqrq, "2014-04-01");
		pe.findViewById(R.id.btnPreserveSearch).performClick();
		assertEquals(pe.getString(R.string.Search_StartDateDYEndDate), App.toast());
	}

	@Test
	public void complaintsByMonthAndPolicy() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("ydcf");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "投诉查询").performClick();
		ComplaintActivity ts = App.open(ComplaintActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		type(ts, R.id.etgytsstart, "2014-05-01");
		type(ts, R.id.etgytsend, "2014-05-31");
		// The month range alone gives two complaints. Adding a policy number narrows this to one,
		// so the wait checks for exactly one row; search would not work here, because its wait
		// already passes on the old rows.
		assertEquals(2, search(ts, R.id.btngytsSearch, R.id.gytsscrollListView));
		type(ts, R.id.etgybdh, "P05158002");
		ts.findViewById(R.id.btngytsSearch).performClick();
		App.waitFor("one complaint", () -> App.rows(ts.findViewById(R.id.gytsscrollListView)) == 1);
		assertTrue(App.rowText(ts.findViewById(R.id.gytsscrollListView), 0).contains("孙理财"));
	}
}
