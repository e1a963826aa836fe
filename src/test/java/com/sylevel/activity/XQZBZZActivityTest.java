package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20 续期指标追踪：支公司 → 区 → 业务员 → 未收件 → 保单明细 */
@RunWith(RobolectricTestRunner.class)
public class XQZBZZActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void drillsDownFromBranchToPolicies() {
		App.signIn("sales");
		XQZBZZ_YJActivity yj = App.open(XQZBZZ_YJActivity.class, new Intent());
		App.waitFor("org range", () -> ((android.widget.Spinner) yj.findViewById(R.id.sp_xqzbzz_yj_Jgmc)).getCount() == 5);
		yj.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView list = App.list(yj.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("branch row", () -> App.rows(list) == 1);
		assertTrue(App.rowText(list, 0), App.rowText(list, 0).contains("朝阳支公司"));
		// 点支公司名称：下钻到区
		list.getAdapter().getView(0, null, list).findViewById(R.id.txt_xqzbzz_yj_zhigsmcItem).performClick();
		Intent next = shadowOf(yj).getNextStartedActivity();
		assertEquals("myself", next.getStringExtra("sign"));
		assertEquals("86110000", next.getStringExtra("selectOrgId"));
		assertEquals(10, next.getIntExtra("selectOrgNum", 0));
		XQZBZZ_YJActivity qu = App.open(XQZBZZ_YJActivity.class, next);
		ListView quList = App.list(qu.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("area rows", () -> App.rows(quList) == 2);
		assertTrue(App.rowText(quList, 1).contains("朝阳二区"));

		// 机构范围选“人”：列出业务员，点姓名进二级，再点未收件数进三级保单明细
		XQZBZZ_YJActivity ry = App.open(XQZBZZ_YJActivity.class, new Intent());
		android.widget.Spinner range = ry.findViewById(R.id.sp_xqzbzz_yj_Jgmc);
		App.waitFor("org range", () -> range.getCount() == 5);
		range.setSelection(4);
		App.waitFor("range picked", () -> true);
		ry.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz).performClick();
		ListView ryList = App.list(ry.findViewById(R.id.XQZBZZ_YJ_ListView));
		App.waitFor("agent rows", () -> App.rows(ryList) == 2);
		assertTrue(App.rowText(ryList, 0).contains("销售演示"));
		ryList.getAdapter().getView(0, null, ryList).findViewById(R.id.txt_xqzbzz_yj_usernameItem).performClick();
		Intent ej = shadowOf(ry).getNextStartedActivity();
		assertEquals("10004", ej.getStringExtra("empid"));
		XQZBZZ_EJActivity ejAct = App.open(XQZBZZ_EJActivity.class, ej);
		ListView ejList = App.list(ejAct.findViewById(R.id.XQZBZZ_EJ_ListView));
		App.waitFor("agent figures", () -> App.rows(ejList) == 1);
		assertTrue(App.rowText(ejList, 0).contains("15"));
		ejList.getAdapter().getView(0, null, ejList).findViewById(R.id.txt_xqzbzz_ej_byecwsitem).performClick();
		Intent sj = shadowOf(ejAct).getNextStartedActivity();
		assertEquals("1", sj.getStringExtra("paycount"));
		XQZBZZ_SJActivity sjAct = App.open(XQZBZZ_SJActivity.class, sj);
		ListView sjList = App.list(sjAct.findViewById(R.id.XQZBZZ_SJ_ListView));
		App.waitFor("policy rows", () -> App.rows(sjList) == 1);
		assertTrue(App.rowText(sjList, 0).contains("P04480001"));
	}
}
