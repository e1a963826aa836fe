/*
 * Robolectric tests for the customer-statistics reports, run against the stub server as the sales
 * user. tablesDrillDownFromBranchToAreas runs the same check on four report activities through
 * drillsBranchToAreas. Each report is queried, the one branch row is checked, and clicking the
 * branch-name cell must start the same activity with the branch id and level. Reopened with that
 * Intent, each report must list two areas. agentAreaCountOpensAreaDetail drills from an agent row
 * into AreaNumActivity instead.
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

/** 客户持续经营报表：各表按机构层级下钻；区域客户统计的业务员区域数打开区域明细 */
@RunWith(RobolectricTestRunner.class)
public class CustStatisticsActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void tablesDrillDownFromBranchToAreas() {
		App.signIn("sales");
		// The four reports share one drill-down shape; each call passes its own range spinner,
		// query button, list and clickable cell ids.
		drillsBranchToAreas(AreaCustTableActivity.class, R.id.sp_organization, R.id.btn_qy, R.id.scrollListView, R.id.zgsname);
		drillsBranchToAreas(CustSortActivity.class, R.id.sp_organization, R.id.btn_cust, R.id.scrollListView, R.id.zgsname);
		drillsBranchToAreas(GLManDunTJBActivity.class, R.id.mandun_tjb_spinner, R.id.mandun_chaxun_button, R.id.mandun_tjb_listView, R.id.gl_mandun_zzname);
		drillsBranchToAreas(GLJieChuTJBActivity.class, R.id.jiechu_tjb_spinner, R.id.jiechu_chaxun_button, R.id.jiechu_tjb_listView, R.id.gl_jiechu_zzname);
	}

	@Test
	public void agentAreaCountOpensAreaDetail() {
		App.signIn("sales");
		AreaCustTableActivity a = App.open(AreaCustTableActivity.class, new Intent());
		Spinner range = a.findViewById(R.id.sp_organization);
		// The range spinner fills after the activity opens, so selection waits until it holds all
		// five entries; index 4 is the last one.
		App.waitFor("org range", () -> range.getCount() == 5);
		range.setSelection(4);
		a.findViewById(R.id.btn_qy).performClick();
		ListView list = App.list(a.findViewById(R.id.scrollListView));
		App.waitFor("agent rows", () -> App.rows(list) == 2);
		assertTrue(App.rowText(list, 0).contains("销售演示"));
		// getView builds a fresh row from the adapter, so the click reaches whatever listener the
		// adapter sets on that cell.
		list.getAdapter().getView(0, null, list).findViewById(R.id.qydz1).performClick();
		// Robolectric records the started Intent without launching it; its extras are checked and
		// then used to open the detail page.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("10004", next.getStringExtra("empId"));
		assertEquals("0", next.getStringExtra("flag"));
		AreaNumActivity n = App.open(AreaNumActivity.class, next);
		ListView areas = n.findViewById(R.id.lv_areanum);
		App.waitFor("agent areas", () -> App.rows(areas) == 2);
		assertTrue(App.rowText(areas, 1).contains("将台乡"));
	}

	/** 打开报表，按登录机构查询出支公司一行，点支公司名称下钻，以该 Intent 打开下一层并列出两个区 */
	static <T extends Activity> void drillsBranchToAreas(Class<T> cls, int spinner, int query, int listId, int cell) {
		T top = App.open(cls, new Intent());
		// The query is clicked only after the spinner holds its five entries, so it never runs
		// against an empty range.
		App.waitFor("org range", () -> ((Spinner) top.findViewById(spinner)).getCount() == 5);
		top.findViewById(query).performClick();
		ListView list = App.list(top.findViewById(listId));
		App.waitFor(cls.getSimpleName() + " branch row", () -> App.rows(list) == 1);
		assertTrue(App.rowText(list, 0), App.rowText(list, 0).contains("朝阳支公司"));
		// Clicking the branch-name cell of a freshly built row view starts the next level; the
		// list row itself is not clicked.
		list.getAdapter().getView(0, null, list).findViewById(cell).performClick();
		Intent next = shadowOf(top).getNextStartedActivity();
		// The drill-down reopens the same report class, one organisation level lower.
		assertEquals(cls.getName(), next.getComponent().getClassName());
		assertEquals("86110000", next.getStringExtra("selectOrgId"));
		assertEquals(10, next.getIntExtra("selectOrgNum", 0));
		// The lower level comes from the Intent extras alone; the spinner is not touched again.
		T areas = App.open(cls, next);
		ListView areaList = App.list(areas.findViewById(listId));
		App.waitFor(cls.getSimpleName() + " area rows", () -> App.rows(areaList) == 2);
		assertTrue(App.rowText(areaList, 1), App.rowText(areaList, 1).contains("朝阳二区"));
	}
}
