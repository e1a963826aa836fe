/*
 * Drives the individual-channel policy search screens against the stub server started by the rule.
 * The tests cover a date-range search, opening a policy's detail screen from its row, narrowing
 * the search by holder, and refusing a policy number with a forbidden character. A last test
 * cross-checks that policy numbers returned by several query services all resolve to a detail
 * screen. Each test signs in as the same channel first. UI steps click real views and then wait
 * for the row counts the stub data should produce, while the last test calls the query services
 * directly and hands their results to a shared checker.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.PolicyDetails;
import com.sylevel.bussiness.bzbk.LCCont;
import com.sylevel.bussiness.search.ClaimsSearchBussiness;
import com.sylevel.bussiness.search.PayFailSearchBussiness;
import com.sylevel.bussiness.search.PaySuccessSearchBussiness;
import com.sylevel.bussiness.search.PreserveSearchBussiness;
import com.sylevel.bussiness.search.ReceiveSearchBussiness;
import com.sylevel.util.WSUnit;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.gybussiness.cxbk.XqbdSearchBussiness;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个险保单查询 */
@RunWith(RobolectricTestRunner.class)
public class BDSearchActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchesPoliciesByDateAndHolder() {
		App.signIn("gy");
		BDSearchActivity a = App.open(BDSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etbdstart)).setText("2014-01-01");
		((EditText) a.findViewById(R.id.etbdend)).setText("2014-12-31");
		a.findViewById(R.id.btnBDsearch).performClick();
		// The search result arrives asynchronously, so the test waits for exactly two rows before
		// reading row 0; the date range is expected to match two policies.
		App.waitFor("policies", () -> App.rows(a.findViewById(R.id.BDSearchScrollListView)) == 2);
		assertTrue(App.rowText(a.findViewById(R.id.BDSearchScrollListView), 0).contains("P05520001"));
		// 保单号打开保单详情: 投保人与险种简称
		ListView lv = App.list(a.findViewById(R.id.BDSearchScrollListView));
		// A fresh row view is built from the adapter and its policy-number field clicked; the
		// click only records the started intent, which is then taken from the shadow and used to
		// open the detail activity.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvbdh).performClick();
		ThreeMenuActivity detail = App.open(ThreeMenuActivity.class, shadowOf(a).getNextStartedActivity());
		// The detail screen fills its holder list asynchronously; only once it has a row are the
		// holder and product-short-name lists read.
		App.waitFor("policy", () -> App.rows(detail.findViewById(R.id.listtbrxx)) > 0);
		assertTrue(App.rowText(detail.findViewById(R.id.listtbrxx), 0).contains("赵刚"));
		assertTrue(App.rowText(detail.findViewById(R.id.lvxzxx), 0).contains("康宁终身"));

		((EditText) a.findViewById(R.id.ettbr)).setText("钱");
		// The date fields keep their earlier values, so this second query combines the range with
		// the one-character holder filter and is expected to leave a single policy.
		a.findViewById(R.id.btnBDsearch).performClick();
		App.waitFor("one policy", () -> App.rows(a.findViewById(R.id.BDSearchScrollListView)) == 1);
		assertTrue(App.rowText(a.findViewById(R.id.BDSearchScrollListView), 0).contains("鸿鑫两全保险"));
	}

	@Test
	public void policyNumberWithForbiddenCharToasts() {
		App.signIn("gy");
		BDSearchActivity a = App.open(BDSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etbdh)).setText("P0552<");
		// No wait follows the click: the forbidden-character toast is expected at once, before any
		// query result could arrive.
		a.findViewById(R.id.btnBDsearch).performClick();
		assertEquals("保单号含有非法字符", App.toast());
	}

	/** 保单查询、续期保单、投诉、交费、保全、领取、理赔和客户保单列出的每张保单都有其行打开的详情: ThreeMenuActivity 含险种简称, ContInfoActivity 含险种名称 */
	@Test
	public void everyListedPolicyHasDetail() throws Exception {
		App.signIn("gy");
		// Every service gets empty strings for its text arguments and its own new WSUnit; the
		// policy numbers gathered from all lists are checked with true, then the claims list alone
		// is checked again with false.
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				new BDSearchBussiness().getBDinfo("", "", "", "", "", new WSUnit()),
				new XqbdSearchBussiness().getXqbdList(),
				new BDSearchBussiness().getTSinfo("", "", "", new WSUnit()),
				new PaySuccessSearchBussiness().getPaySuccessInfo("", "", new WSUnit()),
				new PayFailSearchBussiness().getPayFailInfo(new WSUnit()),
				new PreserveSearchBussiness().getPreserveInfo("", "", "", new WSUnit()),
				new ReceiveSearchBussiness().getReceiveInfo("", "", "", new WSUnit()),
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit()),
				LCCont.getBDInfoDataTableByCustNo("C1001"), LCCont.getBDInfoDataTableByCustNo("C1002")), true);
		// 菜单的理赔查询点保单号打开 ContInfoActivity (另一理赔界面 LiPeiActivity 打开 ThreeMenuActivity)
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit())), false);
	}
}
