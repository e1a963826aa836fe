package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;
import com.sylevel.util.ReturnResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J36 银代财富营销线索: 查询线索; 线索的批注清单读出服务器的应答 */
@RunWith(RobolectricTestRunner.class)
public class YdcfSellClueTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchListsOwnClues() {
		App.signIn("ydcf");
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, new Intent());
		View list = q.findViewById(R.id.scrollListView_SellClue);
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clues", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("子女教育金线索"));
		assertTrue(((TextView) q.findViewById(R.id.txt_SellClueStatus)).getText().toString().contains("处理中2条"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void annotationListReadsReply() {
		App.signIn("ydcf");
		ReturnResult r = new QuerySellClueBuss().getSellPiZhuList("LO80001", "2026-12-01", "CRM0801");
		List<SellPiZhuEntity> rows = (List<SellPiZhuEntity>) r.getResultObject();
		assertEquals("0", r.getResultCode());
		assertEquals(2, rows.size());
		assertEquals("审批意见", rows.get(1).getPzlx());
		assertEquals("王经理", rows.get(1).getCjr());
	}
}
