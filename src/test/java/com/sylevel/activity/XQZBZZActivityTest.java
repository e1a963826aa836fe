/*
 * Walks the renewal tracking report through branch, area, agent, outstanding-count and
 * policy-detail levels. Each level is opened from the Intent the previous click recorded, because
 * Robolectric does not start activities. The extras on that Intent (sign, organisation id and
 * level, employee id, pay count) are asserted before each step. The organisation range spinner's
 * count of 5 is awaited before every query, since it loads asynchronously. The second test checks
 * that the month radio buttons, the sales channel spinner and the risk type spinner each narrow
 * the rows, and that the channel and risk filters carry into the area drill-down.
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

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 续期指标追踪：支公司 → 区 → 业务员 → 未收件 → 保单明细 */
@RunWith(RobolectricTestRunner.class)
public class XQZBZZActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void drillsDownFromBranchToPolicies() {
		App.signIn("sales");
		XQZBZZ_YJActivity yj = App.open(XQZBZZ_YJActivity.class, new Intent());
		// The branch query is only issued after all five range entries have loaded.
		App.waitFor("org range", () -> ((android.widget.Spinner) yj.findViewById(R.id.sp_xqzbzz_yj_Jgmc)).getCount() == 5);
		yj.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView list = App.list(yj.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("branch row", () -> App.rows(list) == 1);
		assertTrue(App.rowText(list, 0), App.rowText(list, 0).contains("朝阳支公司"));
		// 点支公司名称：下钻到区
		list.getAdapter().getView(0, null, list).findViewById(R.id.txt_xqzbzz_yj_zhigsmcItem).performClick();
		Intent next = shadowOf(yj).getNextStartedActivity();
		// "myself" marks a drill-down from this screen's own branch row, alongside the org id and
		// level 10.
		assertEquals("myself", next.getStringExtra("sign"));
		assertEquals("86110000", next.getStringExtra("selectOrgId"));
		assertEquals(10, next.getIntExtra("selectOrgNum", 0));
		XQZBZZ_YJActivity qu = App.open(XQZBZZ_YJActivity.class, next);
		ListView quList = App.list(qu.findViewById(R.id.XQZBZZ_YJ_ListView));
		// “全部”渠道（04 与 06）：区一级有销售渠道的两个区和收展渠道的朝阳收展区
		App.waitFor("area rows", () -> App.rows(quList) == 3);
		assertTrue(App.rowText(quList, 1).contains("朝阳二区"));

		// 机构范围选“人”：列出业务员，点姓名进二级，再点未收件数进三级保单明细
		XQZBZZ_YJActivity ry = App.open(XQZBZZ_YJActivity.class, new Intent());
		android.widget.Spinner range = ry.findViewById(R.id.sp_xqzbzz_yj_Jgmc);
		App.waitFor("org range", () -> range.getCount() == 5);
		// Position 4, the last range entry, switches the listing from organisations to agents.
		range.setSelection(4);
		App.waitFor("range picked", () -> true);
		ry.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView ryList = App.list(ry.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("agent rows", () -> App.rows(ryList) == 2);
		assertTrue(App.rowText(ryList, 0).contains("销售演示"));
		// The user name cell of agent row 0 opens the agent's second level for employee 10004.
		ryList.getAdapter().getView(0, null, ryList).findViewById(R.id.txt_xqzbzz_yj_usernameItem).performClick();
		Intent ej = shadowOf(ry).getNextStartedActivity();
		assertEquals("10004", ej.getStringExtra("empid"));
		XQZBZZ_EJActivity ejAct = App.open(XQZBZZ_EJActivity.class, ej);
		ListView ejList = App.list(ejAct.findViewById(R.id.XQZBZZ_EJ_ListView));
		App.waitFor("agent figures", () -> App.rows(ejList) == 1);
		// The agent's single figures row must include the stub's value 15.
		assertTrue(App.rowText(ejList, 0).contains("15"));
		// This outstanding-count cell starts the policy-detail level with paycount "1", which the
		// third level uses to select its policies.
		ejList.getAdapter().getView(0, null, ejList).findViewById(R.id.txt_xqzbzz_ej_byecwsitem).performClick();
		Intent sj = shadowOf(ejAct).getNextStartedActivity();
		assertEquals("1", sj.getStringExtra("paycount"));
		XQZBZZ_SJActivity sjAct = App.open(XQZBZZ_SJActivity.class, sj);
		ListView sjList = App.list(sjAct.findViewById(R.id.XQZBZZ_SJ_ListView));
		App.waitFor("policy rows", () -> App.rows(sjList) == 1);
		assertTrue(App.rowText(sjList, 0).contains("P04480001"));
	}

	/** 本月与上月（DATESIGN）、销售渠道（SALECHNLCODE）与险种（RISKTYPE）筛选机构行 */
	@Test
	public void filtersByMonthAndChannel() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "续期指标追踪报表").performClick();
		XQZBZZ_YJActivity by = App.open(XQZBZZ_YJActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		App.waitFor("org range", () -> ((Spinner) by.findViewById(R.id.sp_xqzbzz_yj_Jgmc)).getCount() == 5);
		by.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView byList = App.list(by.findViewById(R.id.XQZBZZ_YJ_ListView));
		// 未选月份时查询发 DATESIGN=0：只列本月的一行（上月的数都在 100 以上）
		App.waitFor("this month", () -> App.rows(byList) == 1);
		// A 1xx field between pipes marks a last-month figure in the stub, so the default query
		// must show none.
		assertFalse(App.rowText(byList, 0), App.rowText(byList, 0).matches(".*\\|1[0-9][0-9]\\|.*"));

		// 点“本月”再点“上月”：只勾着“上月”，支公司与业务员两级都列上月的数
		XQZBZZ_YJActivity sy = App.open(XQZBZZ_YJActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		App.waitFor("org range", () -> ((Spinner) sy.findViewById(R.id.sp_xqzbzz_yj_Jgmc)).getCount() == 5);
		sy.findViewById(R.id.rbtn_xqzbzz_yj_zrsj_by).performClick();
		sy.findViewById(R.id.rbtn_xqzbzz_yj_zrsj_sy).performClick();
		// After both clicks only last month stays checked.
		assertFalse(((RadioButton) sy.findViewById(R.id.rbtn_xqzbzz_yj_zrsj_by)).isChecked());
		sy.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView syList = App.list(sy.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("last month", () -> App.rows(syList) == 1);
		assertTrue(App.rowText(syList, 0), App.rowText(syList, 0).matches(".*\\|1[0-9][0-9]\\|.*"));
		XQZBZZ_YJActivity ry = App.open(XQZBZZ_YJActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		Spinner range = ry.findViewById(R.id.sp_xqzbzz_yj_Jgmc);
		App.waitFor("org range", () -> range.getCount() == 5);
		range.setSelection(4);
		// Only last month is clicked at the agent level, which is enough to switch that query.
		ry.findViewById(R.id.rbtn_xqzbzz_yj_zrsj_sy).performClick();
		ry.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView ryList = App.list(ry.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("agent rows", () -> App.rows(ryList) == 2);
		assertTrue(App.rowText(ryList, 1), App.rowText(ryList, 1).matches(".*\\|1[0-9][0-9]\\|.*"));

		// 渠道选“销售渠道”（04）：下钻到区时不再列收展渠道的区
		XQZBZZ_YJActivity qd = App.open(XQZBZZ_YJActivity.class, new Intent());
		App.waitFor("org range", () -> ((Spinner) qd.findViewById(R.id.sp_xqzbzz_yj_Jgmc)).getCount() == 5);
		Spinner channel = qd.findViewById(R.id.sp_xqzbzz_yj_Xsqd);
		// Both filter spinners hold three entries; channel position 1 is code 04.
		assertEquals(3, channel.getCount());
		channel.setSelection(1);
		App.waitFor("channel picked", () -> true);
		qd.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView qdList = App.list(qd.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("branch row", () -> App.rows(qdList) == 1);
		qdList.getAdapter().getView(0, null, qdList).findViewById(R.id.txt_xqzbzz_yj_zhigsmcItem).performClick();
		Intent next = shadowOf(qd).getNextStartedActivity();
		// The chosen channel is passed to the area level through the salechnlcode extra.
		assertEquals("04", next.getStringExtra("salechnlcode"));
		XQZBZZ_YJActivity qu = App.open(XQZBZZ_YJActivity.class, next);
		ListView quList = App.list(qu.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("area rows", () -> App.rows(quList) == 2);
		// With channel 04 the two areas left are sales areas, so neither may show the
		// collection-channel marker.
		assertFalse(App.rowText(quList, 0).contains("收展") || App.rowText(quList, 1).contains("收展"));

		// 险种选“分红险”（Fin_RISKTYPE_FLAG 2）：下钻到区只列做分红险的朝阳二区与朝阳收展区
		XQZBZZ_YJActivity xz = App.open(XQZBZZ_YJActivity.class, new Intent());
		App.waitFor("org range", () -> ((Spinner) xz.findViewById(R.id.sp_xqzbzz_yj_Jgmc)).getCount() == 5);
		Spinner risk = xz.findViewById(R.id.sp_xqzbzz_yj_xzlx);
		// Risk position 2 is the dividend type; per the stub, only two areas sell it.
		assertEquals(3, risk.getCount());
		risk.setSelection(2);
		App.waitFor("risk type picked", () -> true);
		xz.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView xzList = App.list(xz.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("branch row", () -> App.rows(xzList) == 1);
		xzList.getAdapter().getView(0, null, xzList).findViewById(R.id.txt_xqzbzz_yj_zhigsmcItem).performClick();
		// The area level is opened from the branch click's Intent; only the row outcome is
		// checked, not the extras.
		XQZBZZ_YJActivity fh = App.open(XQZBZZ_YJActivity.class, shadowOf(xz).getNextStartedActivity());
		ListView fhList = App.list(fh.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("area rows", () -> App.rows(fhList) == 2);
		assertTrue(App.rowText(fhList, 0).contains("朝阳二区"));
		// Both a sales area and the collection area qualify, so the risk filter is independent of
		// the channel filter.
		assertTrue(App.rowText(fhList, 1).contains("朝阳收展区"));
	}
}
