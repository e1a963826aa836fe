/*
 * Walks the new-business tracking report through its levels. A branch row leads to area rows, and
 * with the agent range chosen, an agent row leads to that agent's customers and then to the
 * selected customer's policies. Robolectric does not launch started activities, so each level is
 * opened with the Intent the previous one recorded, after checking the extras on it. The
 * organisation range spinner fills asynchronously, and its count of 5 is awaited before each
 * query. The second test checks that the month radio buttons and the channel spinner filter the
 * rows at both levels.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 新单指标追踪：支公司 → 区；业务员 → 客户 → 保单 */
@RunWith(RobolectricTestRunner.class)
public class XDZBZZActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void drillsDownToAgentCustomersAndPolicies() {
		App.signIn("sales");
		XDZBZZ_YJActivity yj = App.open(XDZBZZ_YJActivity.class, new Intent());
		// Five entries in the range spinner mean its asynchronous load has finished; querying
		// earlier would run against an empty range.
		App.waitFor("org range", () -> ((Spinner) yj.findViewById(R.id.sp_xdzbzz_yj_Jgmc)).getCount() == 5);
		yj.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz).performClick();
		ListView list = App.list(yj.findViewById(R.id.XDZBZZ_YJ_ListView));
		App.waitFor("branch row", () -> App.rows(list) == 1);
		// Builds row 0's view straight from the adapter and clicks its branch name cell. The
		// Intent checked next shows that this click starts the area level.
		list.getAdapter().getView(0, null, list).findViewById(R.id.txt_xdzbzz_yj_zhigsmcItem).performClick();
		Intent next = shadowOf(yj).getNextStartedActivity();
		assertEquals("86110000", next.getStringExtra("selectOrgId"));
		// 10 is the level number the branch row passes on, and the area query reads it back.
		assertEquals(10, next.getIntExtra("selectOrgNum", 0));
		XDZBZZ_YJActivity qu = App.open(XDZBZZ_YJActivity.class, next);
		ListView quList = App.list(qu.findViewById(R.id.XDZBZZ_YJ_ListView));
		// “全部”渠道（04 与 06）：区一级有销售渠道的两个区和收展渠道的朝阳收展区
		App.waitFor("area rows", () -> App.rows(quList) == 3);
		assertTrue(App.rowText(quList, 0).contains("朝阳一区"));

		XDZBZZ_YJActivity ry = App.open(XDZBZZ_YJActivity.class, new Intent());
		Spinner range = ry.findViewById(R.id.sp_xdzbzz_yj_Jgmc);
		App.waitFor("org range", () -> range.getCount() == 5);
		// Position 4 is the last of the five range entries and lists agents instead of
		// organisations.
		range.setSelection(4);
		ry.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz).performClick();
		ListView ryList = App.list(ry.findViewById(R.id.XDZBZZ_YJ_ListView));
		App.waitFor("agent rows", () -> App.rows(ryList) == 2);
		assertTrue(App.rowText(ryList, 1).contains("王丽"));
		// The cumulative-customers cell of agent row 0 opens the second level for employee 10004
		// with ljsign "0".
		ryList.getAdapter().getView(0, null, ryList).findViewById(R.id.txt_xdzbzz_yj_ljfdkhItem).performClick();
		Intent ej = shadowOf(ry).getNextStartedActivity();
		assertEquals("10004", ej.getStringExtra("empid"));
		assertEquals("0", ej.getStringExtra("ljsign"));
		XDZBZZ_EJActivity ejAct = App.open(XDZBZZ_EJActivity.class, ej);
		ListView kh = App.list(ejAct.findViewById(R.id.XDZBZZ_EJ_ListViewKH));
		App.waitFor("customers", () -> App.rows(kh) == 1);
		assertTrue(App.rowText(kh, 0).contains("赵强"));
		// The customer click happens inside the same activity; it fills the second list with that
		// customer's policies and sets the name field.
		kh.performItemClick(kh.getAdapter().getView(0, null, kh), 0, 0);
		ListView bd = App.list(ejAct.findViewById(R.id.XDZBZZ_EJ_ListViewBD));
		App.waitFor("policies", () -> App.rows(bd) == 2);
		assertEquals("赵强", ((TextView) ejAct.findViewById(R.id.txt_xdzbzz_ej_khm)).getText().toString());
		assertTrue(App.rowText(bd, 1).contains("P04770002"));
	}

	/** 本月与上月（DATESIGN）与销售渠道（SALECHNLCODE）筛选机构行 */
	@Test
	public void filtersByMonthAndChannel() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		// Opening through the menu checks that the menu entry's tab Intent reaches this report.
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "新单指标追踪报表").performClick();
		XDZBZZ_YJActivity by = App.open(XDZBZZ_YJActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		App.waitFor("org range", () -> ((Spinner) by.findViewById(R.id.sp_xdzbzz_yj_Jgmc)).getCount() == 5);
		by.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz).performClick();
		ListView byList = App.list(by.findViewById(R.id.XDZBZZ_YJ_ListView));
		// 未选月份时查询发 DATESIGN=0：只列本月的一行（上月的数都在 100 以上）
		App.waitFor("this month", () -> App.rows(byList) == 1);
		// Row text is matched for a pipe-delimited field from 100 to 199. In the stub only
		// last-month figures are that large, so no match means this month's row.
		assertFalse(App.rowText(byList, 0), App.rowText(byList, 0).matches(".*\\|1[0-9][0-9]\\|.*"));

		// 点“本月”再点“上月”：只勾着“上月”，支公司与业务员两级都列上月的数
		XDZBZZ_YJActivity sy = App.open(XDZBZZ_YJActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		App.waitFor("org range", () -> ((Spinner) sy.findViewById(R.id.sp_xdzbzz_yj_Jgmc)).getCount() == 5);
		sy.findViewById(R.id.rbtn_xdzbzz_yj_zrsj_by).performClick();
		// Clicking this month and then last month must leave only last month checked, so the two
		// buttons exclude each other.
		sy.findViewById(R.id.rbtn_xdzbzz_yj_zrsj_sy).performClick();
		assertFalse(((RadioButton) sy.findViewById(R.id.rbtn_xdzbzz_yj_zrsj_by)).isChecked());
		sy.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz).performClick();
		ListView syList = App.list(sy.findViewById(R.id.XDZBZZ_YJ_ListView));
		App.waitFor("last month", () -> App.rows(syList) == 1);
		assertTrue(App.rowText(syList, 0), App.rowText(syList, 0).matches(".*\\|1[0-9][0-9]\\|.*"));
		XDZBZZ_YJActivity ry = App.open(XDZBZZ_YJActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		Spinner range = ry.findViewById(R.id.sp_xdzbzz_yj_Jgmc);
		App.waitFor("org range", () -> range.getCount() == 5);
		range.setSelection(4);
		// At the agent level only last month is clicked, and the second agent row must show a 1xx
		// figure.
		ry.findViewById(R.id.rbtn_xdzbzz_yj_zrsj_sy).performClick();
		ry.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz).performClick();
		ListView ryList = App.list(ry.findViewById(R.id.XDZBZZ_YJ_ListView));
		App.waitFor("agent rows", () -> App.rows(ryList) == 2);
		assertTrue(App.rowText(ryList, 1), App.rowText(ryList, 1).matches(".*\\|1[0-9][0-9]\\|.*"));

		// 渠道选“销售渠道”（04）：下钻到区时不再列收展渠道的区
		XDZBZZ_YJActivity qd = App.open(XDZBZZ_YJActivity.class, new Intent());
		App.waitFor("org range", () -> ((Spinner) qd.findViewById(R.id.sp_xdzbzz_yj_Jgmc)).getCount() == 5);
		Spinner channel = qd.findViewById(R.id.sp_xdzbzz_yj_Xsqd);
		// The channel spinner holds three entries; position 1 is the sales channel, code 04.
		assertEquals(3, channel.getCount());
		channel.setSelection(1);
		App.waitFor("channel picked", () -> true);
		qd.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz).performClick();
		ListView qdList = App.list(qd.findViewById(R.id.XDZBZZ_YJ_ListView));
		App.waitFor("branch row", () -> App.rows(qdList) == 1);
		qdList.getAdapter().getView(0, null, qdList).findViewById(R.id.txt_xdzbzz_yj_zhigsmcItem).performClick();
		Intent next = shadowOf(qd).getNextStartedActivity();
		// The channel code rides on the drill-down Intent, so the area level applies the same
		// filter.
		assertEquals("04", next.getStringExtra("salechnlcode"));
		XDZBZZ_YJActivity qu = App.open(XDZBZZ_YJActivity.class, next);
		ListView quList = App.list(qu.findViewById(R.id.XDZBZZ_YJ_ListView));
		App.waitFor("area rows", () -> App.rows(quList) == 2);
		// With 04 alone, only the two sales areas remain, so neither row may contain the
		// collection-channel marker.
		assertFalse(App.rowText(quList, 0).contains("收展") || App.rowText(quList, 1).contains("收展"));
	}
}
