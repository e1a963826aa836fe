/*
 * Checks the service statistics screens as the sales user. Five table screens go through the
 * shared drill-down check in CustStatisticsActivityTest, while the gold-standard detail report is
 * driven directly. In the report, a cell of the branch row starts the same activity with flag,
 * orgid and scope extras, and that intent is opened to show two area rows. Finally, the first
 * screen's search date is moved back two days, and its row must change.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 服务统计：各表按机构层级下钻；金标准明细报表由行打开下一层 */
@RunWith(RobolectricTestRunner.class)
public class ServiceStatisticsActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void tablesDrillDownFromBranchToAreas() {
		App.signIn("sales");
		// Each call passes the activity class and the ids of its org spinner, query button, list
		// and branch-name field; QFCustSortActivity uses its own set of ids.
		CustStatisticsActivityTest.drillsBranchToAreas(ChargeBeforeServiceActivity.class, R.id.sp_organization, R.id.btn_qy, R.id.scrollListView, R.id.zgsname);
		CustStatisticsActivityTest.drillsBranchToAreas(ChargIngServiceActivity.class, R.id.sp_organization, R.id.btn_qy, R.id.scrollListView, R.id.zgsname);
		CustStatisticsActivityTest.drillsBranchToAreas(LevelYnExitServiceActivity.class, R.id.sp_organization, R.id.btn_qy, R.id.scrollListView, R.id.zgsname);
		CustStatisticsActivityTest.drillsBranchToAreas(BasicServiceSortActivity.class, R.id.sp_organization, R.id.btn_qy, R.id.scrollListView, R.id.zgsname);
		CustStatisticsActivityTest.drillsBranchToAreas(QFCustSortActivity.class, R.id.sp_qfkh_yj_jgfw, R.id.btn_qfkh_yj_cx, R.id.listview_qfkh_yj, R.id.txt_qfkhfl_yj_zhigsItem);
	}

	@Test
	public void goldStandardReportOpensNextLevel() {
		App.signIn("sales");
		GStandardReportsDetailActivity a = App.open(GStandardReportsDetailActivity.class, new Intent());
		// Waits until the scope spinner holds five entries before searching.
		App.waitFor("org range", () -> ((Spinner) a.findViewById(R.id.gsreports_spn_scope)).getCount() == 5);
		a.findViewById(R.id.gsreports_btn_search).performClick();
		ListView list = App.list(a.findViewById(R.id.gsreports_sListView));
		App.waitFor("branch row", () -> App.rows(list) == 1);
		assertTrue(App.rowText(list, 0).contains("朝阳支公司"));
		// Builds the first row and clicks its gsreport_gd_zz cell; the started intent describes
		// the next level down.
		list.getAdapter().getView(0, null, list).findViewById(R.id.gsreport_gd_zz).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("GSR", next.getStringExtra("flag"));
		// For the 朝阳支公司 row, the intent must carry org 86110000 and scope 10.
		assertEquals("86110000", next.getStringExtra("orgid"));
		assertEquals("10", next.getStringExtra("scope"));
		GStandardReportsDetailActivity areas = App.open(GStandardReportsDetailActivity.class, next);
		ListView areaList = App.list(areas.findViewById(R.id.gsreports_sListView));
		App.waitFor("area rows", () -> App.rows(areaList) == 2);
		assertTrue(App.rowText(areaList, 1).contains("朝阳二区"));
		// 查询日改为前天：列出前天的数字
		String yesterday = App.rowText(list, 0);
		java.util.Calendar day = java.util.Calendar.getInstance();
		// Two days back from today, formatted as yyyy-MM-dd.
		day.add(java.util.Calendar.DATE, -2);
		((android.widget.EditText) a.findViewById(R.id.gsreports_et_searchdate)).setText(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
		a.findViewById(R.id.gsreports_btn_search).performClick();
		// Waits for a single row whose text differs from the saved one, showing that the report
		// reloaded for the new date.
		App.waitFor("day before", () -> App.rows(list) == 1 && !App.rowText(list, 0).equals(yesterday));
	}
}
