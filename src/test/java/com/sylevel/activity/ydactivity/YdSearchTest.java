/*
 * Robolectric tests sign in as "yd" and exercise the policy, preserve, receive, claims, payment
 * and complaint query screens against the stub server. The search helper clicks a screen's search
 * button and waits until its list shows the expected row count. Tests then check row text, and for
 * some rows they build the row view, click the policy number and inspect or open the launched
 * detail screen. One test checks the validation toasts, and the last calls the query business
 * classes directly so PolicyDetails can check every listed policy.
 */
package com.sylevel.activity.ydactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;
import com.sylevel.PolicyDetails;
import com.sylevel.bussiness.bzbk.LCCont;
import com.sylevel.bussiness.search.ClaimsSearchBussiness;
import com.sylevel.bussiness.search.PayFailSearchBussiness;
import com.sylevel.bussiness.search.PaySuccessSearchBussiness;
import com.sylevel.bussiness.search.PreserveSearchBussiness;
import com.sylevel.bussiness.search.ReceiveSearchBussiness;
import com.sylevel.util.WSUnit;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 银代查询界面 (用户 10003) */
@RunWith(RobolectricTestRunner.class)
public class YdSearchTest {

	/**
	 * JUnit creates a test instance per method, so each test gets a new stub server rule.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	private SrxPubMenuUIActivity menu;

	@Before
	public void signIn() {
		// Only the complaint test uses the returned menu, to reach its screen through the 投诉查询
		// entry.
		menu = App.signIn("yd");
	}

	/**
	 * The wait compares only the row count, so a search that leaves the count unchanged passes at
	 * once. complaintsByDateAndPolicy waits on row text instead for that reason.
	 */
	private static void search(Activity a, int button, int list, int expected) {
		a.findViewById(button).performClick();
		View lv = a.findViewById(list);
		App.waitFor("rows", () -> App.rows(lv) == expected);
	}

	/** 保单查询: 状态和保单号筛选本人保单 */
	@Test
	public void policySearchFiltersByStatusAndNumber() {
		BDSearchActivity a = App.open(BDSearchActivity.class, new Intent());
		// The unfiltered search lists two policies. Checking the radio button with id 2 below
		// narrows the list to one.
		search(a, R.id.btnBDsearch, R.id.BDSearchScrollListView, 2);
		((RadioGroup) a.findViewById(R.id.rgBDZT)).check(2);
		search(a, R.id.btnBDsearch, R.id.BDSearchScrollListView, 1);
		assertTrue(App.rowText(a.findViewById(R.id.BDSearchScrollListView), 0).contains("Y05150002"));
		assertTrue(App.rowText(a.findViewById(R.id.BDSearchScrollListView), 0).contains("年交"));
		// 点保单号打开的保单详情须在清单中登记, 否则真机上抛 ActivityNotFoundException
		ListView lv = App.list(a.findViewById(R.id.BDSearchScrollListView));
		// getView builds a fresh row through the adapter with no recycled view. The click listener
		// the adapter puts on tvbdh therefore fires without scrolling the real list.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvbdh).performClick();
		// This is read straight after the click with no wait, so the row click must start the
		// detail screen synchronously.
		Intent policy = shadowOf(a).getNextStartedActivity();
		assertEquals(ThreeMenuActivity.class.getName(), policy.getComponent().getClassName());
		assertNotNull(a.getPackageManager().resolveActivity(policy, 0));
	}

	/** 服务类查询: 保全、领取、理赔按日期区间列出本人保单 */
	@Test
	public void serviceQueriesListRowsInRange() {
		PreserveSearchActivity p = App.open(PreserveSearchActivity.class, new Intent());
		search(p, R.id.btnPreserveSearch, R.id.scrollListView, 1);
		assertTrue(App.rowText(p.findViewById(R.id.scrollListView), 0).contains("Y04500001"));
		ReceiveSearchActivity r = App.open(ReceiveSearchActivity.class, new Intent());
		((EditText) r.findViewById(R.id.etre_start_ylrq)).setText("2014-01-01");
		((EditText) r.findViewById(R.id.etre_end_ylrq)).setText("2014-01-31");
		// Start and end fall in the same month. A range that crosses months is rejected with a
		// toast, as searchInputChecksShowTheirMessage shows.
		search(r, R.id.btnReceiveSearch, R.id.scrollListView, 1);
		assertTrue(App.rowText(r.findViewById(R.id.scrollListView), 0).contains("Y04510002"));
		ClaimsSearchActivity c = App.open(ClaimsSearchActivity.class, new Intent());
		((EditText) c.findViewById(R.id.etcs_start_barq)).setText("2014-03-01");
		((EditText) c.findViewById(R.id.etcs_end_barq)).setText("2014-03-31");
		((EditText) c.findViewById(R.id.et_claims_contno)).setText("Y04520002");
		search(c, R.id.btncsSearch, R.id.scrollListView, 1);
		assertTrue(App.rowText(c.findViewById(R.id.scrollListView), 0).contains("结案"));
		// 点保单号打开 ContInfoActivity, 险种列出险种名称
		ListView lv = App.list(c.findViewById(R.id.scrollListView));
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bdh).performClick();
		// The launched intent is opened as a real ContInfoActivity so its risk list can be
		// checked.
		ContInfoActivity d = App.open(ContInfoActivity.class, shadowOf(c).getNextStartedActivity());
		App.waitFor("risks", () -> App.rows(d.findViewById(R.id.lvxzxx)) == 1);
		assertTrue(App.rowText(d.findViewById(R.id.lvxzxx), 0).contains("鑫利年金保险"));
	}

	/** 收费类查询: 交费成功按扣款日期, 交费不成功打开即列出 */
	@Test
	public void paymentQueriesListOwnPayments() {
		PaySuccessActivity s = App.open(PaySuccessActivity.class, new Intent());
		search(s, R.id.btnPaySuccessSearch, R.id.paysuccess_list, 1);
		assertTrue(App.rowText(s.findViewById(R.id.paysuccess_list), 0).contains("Y04290001"));
		PayFailSearchActivity f = App.open(PayFailSearchActivity.class, new Intent());
		// There is no search click here: the pay-fail screen lists its rows as soon as it opens.
		App.waitFor("rows", () -> App.rows(f.findViewById(R.id.payfail_list)) == 1);
		assertTrue(App.rowText(f.findViewById(R.id.payfail_list), 0).contains("余额不足"));
	}
	/** 投诉查询: 日期区间和保单号查出本人保单的投诉 */
	@Test
	public void complaintsByDateAndPolicy() throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "投诉查询").performClick();
		ComplaintActivity a = App.open(ComplaintActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		search(a, R.id.btngytsSearch, R.id.gytsscrollListView, 1);
		assertTrue(App.rowText(a.findViewById(R.id.gytsscrollListView), 0).contains("网点销售说明不清"));
		((EditText) a.findViewById(R.id.etgytsstart)).setText("2014-03-01");
		((EditText) a.findViewById(R.id.etgytsend)).setText("2014-03-31");
		((EditText) a.findViewById(R.id.etgybdh)).setText("Y05150002");
		// The list holds one row from the first search and still holds one after this one, so the
		// wait below looks for the closed complaint's text rather than the count.
		a.findViewById(R.id.btngytsSearch).performClick();
		App.waitFor("closed complaint", () -> App.rowText(a.findViewById(R.id.gytsscrollListView), 0).contains("已解释并结案"));
		assertEquals(1, App.rows(a.findViewById(R.id.gytsscrollListView)));
	}

	/** 查询条件的校验: 起期晚于止期、跨月、保单号含非法字符, 都只提示不查询 */
	@Test
	public void searchInputChecksShowTheirMessage() {
		ReceiveSearchActivity r = App.open(ReceiveSearchActivity.class, new Intent());
		((EditText) r.findViewById(R.id.etre_start_ylrq)).setText("2014-02-10");
		((EditText) r.findViewById(R.id.etre_end_ylrq)).setText("2014-02-01");
		r.findViewById(R.id.btnReceiveSearch).performClick();
		// This is asserted right after the click, so the date checks run synchronously. Here
		// 2014-02-10 comes after the end date 2014-02-01.
		assertEquals("起始日期不能大于结束日期", App.toast());
		((EditText) r.findViewById(R.id.etre_end_ylrq)).setText("2014-03-01");
		// With the end moved to 2014-03-01 the order is valid, but 2014-02-10 and 2014-03-01 lie
		// in different months, which gives the second message.
		r.findViewById(R.id.btnReceiveSearch).performClick();
		assertEquals("起止日期不可跨月", App.toast());
		BDSearchActivity b = App.open(BDSearchActivity.class, new Intent());
		((EditText) b.findViewById(R.id.etbdh)).setText("Y0515<0001");
		b.findViewById(R.id.btnBDsearch).performClick();
		assertEquals("保单号含有非法字符", App.toast());
		// The screen was only opened and then searched with the bad number, so zero rows shows the
		// rejected input never produced a listing.
		assertEquals(0, App.rows(b.findViewById(R.id.BDSearchScrollListView)));
	}
	/** 保全、领取、理赔 (另一组界面): 列出本人保单; 点保单号打开保单详情, 列出险种 */
	@Test
	public void serviceQueryVariantsOpenPolicy() {
		// These screens use the same button and list ids as the earlier preserve, receive and
		// claims screens, so the same search helper drives them.
		BaoQuanSearchActivity b = App.open(BaoQuanSearchActivity.class, new Intent());
		search(b, R.id.btnPreserveSearch, R.id.scrollListView, 1);
		LingQuSearchActivity l = App.open(LingQuSearchActivity.class, new Intent());
		search(l, R.id.btnReceiveSearch, R.id.scrollListView, 1);
		LiPeiActivity c = App.open(LiPeiActivity.class, new Intent());
		search(c, R.id.btncsSearch, R.id.scrollListView, 1);
		assertTrue(App.rowText(c.findViewById(R.id.scrollListView), 0).contains("Y04520001"));

		ListView lv = App.list(b.findViewById(R.id.scrollListView));
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bdh).performClick();
		Intent policy = shadowOf(b).getNextStartedActivity();
		// ContNo carries the number of the clicked row, Y04500001 from the preserve list.
		assertEquals("Y04500001", policy.getStringExtra("ContNo"));
		// In this variant the row opens ThreeMenuActivity, which also lists risks under lvxzxx,
		// where the menu claims screen opens ContInfoActivity.
		ThreeMenuActivity t = App.open(ThreeMenuActivity.class, policy);
		App.waitFor("risks", () -> App.rows(t.findViewById(R.id.lvxzxx)) == 1);
		assertTrue(App.rowText(t.findViewById(R.id.lvxzxx), 0).contains("银行专属两全"));
	}

	/** 保单查询、投诉、交费、保全、领取、理赔和客户保单列出的每张保单都有其行打开的详情: ThreeMenuActivity 含险种简称, ContInfoActivity 含险种名称 */
	@Test
	public void everyListedPolicyHasDetail() throws Exception {
		// Every business call runs with empty strings for all conditions and a new WSUnit, and the
		// customer list comes from LCCont for C3001. The results go through PolicyDetails.contNos
		// into assertDetails. The preserve, receive and claims results are passed twice, once with
		// true and once with false, because both sets of screens open detail pages for those
		// numbers.
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				new BDSearchBussiness().getBDinfo("", "", "", "", new WSUnit()),
				new BDSearchBussiness().getTSinfo("", "", "", new WSUnit()),
				new PreserveSearchBussiness().getPreserveInfo("", "", "", new WSUnit()),
				new ReceiveSearchBussiness().getReceiveInfo("", "", "", new WSUnit()),
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit()),
				LCCont.getBDInfoDataTableByCustNo("C3001")), true);
		// 菜单的保全、领取、理赔和交费查询点保单号打开 ContInfoActivity (另一组保全、领取、理赔界面打开 ThreeMenuActivity)
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				new PaySuccessSearchBussiness().getPaySuccessInfo("", "", new WSUnit()),
				new PayFailSearchBussiness().getPayFailInfo(new WSUnit()),
				new PreserveSearchBussiness().getPreserveInfo("", "", "", new WSUnit()),
				new ReceiveSearchBussiness().getReceiveInfo("", "", "", new WSUnit()),
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit())), false);
	}
}
