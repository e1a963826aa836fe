package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36 银代财富营销线索: 查询线索, 营销记录与批注标签页 */
@RunWith(RobolectricTestRunner.class)
public class YdcfSellClueTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchListsOwnCluesAndTabs() {
		App.signIn("ydcf");
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, new Intent());
		View list = q.findViewById(R.id.scrollListView_SellClue);
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clues", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("子女教育金线索"));

		// 营销记录标签页与批注标签页取同一条线索
		ListView lv = App.list(list);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.txt_ckyxjl).performClick();
		Intent records = shadowOf(q).getNextStartedActivity();
		assertEquals("X05308001", records.getStringExtra("sellClueID"));
		QuerySellPiZhuActivity pz = App.open(QuerySellPiZhuActivity.class, new Intent(records));
		ListView approvals = (ListView) pz.findViewById(R.id.list_pizhu);
		App.waitFor("approvals", () -> App.rows(approvals) > 0);
		assertEquals(2, App.rows(approvals));
		assertTrue(App.rowText(approvals, 1).contains("审批意见"));
	}
}
