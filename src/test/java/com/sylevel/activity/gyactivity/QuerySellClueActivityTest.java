/*
 * Walks the sales-clue screens end to end. One clue row links to its records, products and
 * approval notes. The product flow adds an item through a picker and deletes it again. Results
 * between screens opened by App.open are passed by hand with receiveResult, using the Intent that
 * started the child screen. Other tests cover deleting a clue, and the dispose flow, which adds a
 * contact note and a refusal note in sequence. A last test checks that the product picker empties
 * its list when a search finds nothing.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 个险销售线索: 查询, 营销记录、产品、批注三个标签页, 新增与删除产品, 删除线索, 处理记录 */
@RunWith(RobolectricTestRunner.class)
public class QuerySellClueActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchesCluesAndListsTabsAndAddsProduct() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		// The list is wrapped in a container. App.list(clues) gets the ListView inside it, and
		// rows and rowText accept the container as well.
		View clues = q.findViewById(R.id.scrollListView_SellClue);
		((EditText) q.findViewById(R.id.edit_ClueName)).setText("康宁");
		q.findViewById(R.id.btn_Search).performClick();
		// 康宁加保是别的业务员的线索
		App.waitFor("clue", () -> App.rows(clues) == 1);
		ListView lv = App.list(clues);
		// A row view is built from the adapter, and its own links are clicked to open the records
		// and product screens.
		View row = lv.getAdapter().getView(0, null, lv);

		row.findViewById(R.id.txt_ckyxjl).performClick();
		// This Intent is kept, because the approvals screen below is opened from a copy of it.
		Intent records = shadowOf(q).getNextStartedActivity();
		QuerySellRecordActivity r = App.open(QuerySellRecordActivity.class, records);
		// 另一测试可能已添加一条营销记录 (服务替身在同一 JVM 中共用)
		App.waitFor("records", () -> App.rows(r.findViewById(R.id.scrollListView_SellRecord)) >= 2);
		assertTrue(App.rowText(r.findViewById(R.id.scrollListView_SellRecord), 0).contains("电话联系，客户有兴趣"));
		// 第二条记录沟通方式为面谈 (COMMTYPE 2), 沟通结果为有意向 (INTERRESULT 1)
		ListView rl = App.list(r.findViewById(R.id.scrollListView_SellRecord));
		assertEquals("面谈", ((TextView) rl.getAdapter().getView(1, null, rl).findViewById(R.id.txt_gtfs)).getText().toString());

		// 批注标签页与营销记录页取同样的线索参数
		QuerySellPiZhuActivity pz = App.open(QuerySellPiZhuActivity.class, new Intent(records));
		ListView approvals = (ListView) pz.findViewById(R.id.list_pizhu);
		// Two approval notes are expected. The first must be the face-to-face request.
		App.waitFor("approvals", () -> App.rows(approvals) == 2);
		assertTrue(App.rowText(approvals, 0).contains("请尽快安排面谈"));

		row.findViewById(R.id.txt_ckcp).performClick();
		Intent products = shadowOf(q).getNextStartedActivity();
		QuerySellProductActivity p = App.open(QuerySellProductActivity.class, products);
		View table = p.findViewById(R.id.scrollListView_SellProduct);
		App.waitFor("products", () -> App.rows(table) == 1);

		// Save is pressed once on an empty form so that its "all empty" toast is checked before a
		// product is chosen.
		p.findViewById(R.id.btn_NewCreate).performClick();
		Intent add = shadowOf(p).getNextStartedActivity();
		NewProductActivity np = App.open(NewProductActivity.class, add);
		np.findViewById(R.id.btnNpSave).performClick();
		assertEquals("各项都为空", App.toast());
		np.findViewById(R.id.btnProductName).performClick();
		Intent choose = shadowOf(np).getNextStartedActivity();
		ProductChoiceActivity pc = App.open(ProductChoiceActivity.class, choose);
		((EditText) pc.findViewById(R.id.et_pc_product_name)).setText("重大疾病");
		pc.findViewById(R.id.btnPcSearch).performClick();
		ListView choices = (ListView) pc.findViewById(R.id.lv_choice_product);
		App.waitFor("product to choose", () -> App.rows(choices) == 1);
		choices.performItemClick(null, 0, 0);
		// The picker's result goes back to the new-product screen together with the Intent that
		// started the picker. Only after this does the product-name field show the chosen product.
		shadowOf(np).receiveResult(choose, 101, shadowOf(pc).getResultIntent());
		assertEquals("健康人生重大疾病保险", ((EditText) np.findViewById(R.id.et_pn_product_name)).getText().toString());
		np.findViewById(R.id.btnNpSave).performClick();
		// The test waits for the new-product screen to finish, which shows the save succeeded,
		// before it takes that screen's result.
		App.waitFor("saved", () -> np.isFinishing());
		// Passing the result to the product list makes it reload. The new product becomes row 1,
		// holding R003 and its name.
		shadowOf(p).receiveResult(add, 1, shadowOf(np).getResultIntent());
		App.waitFor("new product", () -> App.rows(table) == 2);
		assertTrue(App.rowText(table, 1).contains("R003"));
		assertTrue(App.rowText(table, 1).contains("健康人生重大疾病保险"));

		// 选中新加的产品删除
		ListView pl = App.list(table);
		// Position 1 selects the product just added, as the two assertions above confirm.
		pl.performItemClick(pl.getAdapter().getView(1, null, pl), 1, 1);
		p.findViewById(R.id.btn_Delete).performClick();
		// The delete needs a confirmation dialog, and the row count drops to 1 only after the
		// positive button is clicked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("product deleted", () -> App.rows(table) == 1);
		assertEquals("删除成功！", App.toast());
	}

	@Test
	public void deletesAClue() {
		App.signIn("gy");
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, new Intent());
		View clues = q.findViewById(R.id.scrollListView_SellClue);
		((EditText) q.findViewById(R.id.edit_ClueName)).setText("鸿鑫");
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clue", () -> App.rows(clues) == 1);
		ListView lv = App.list(clues);
		// A row must be selected before the delete button does anything with it.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		q.findViewById(R.id.btn_Delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("clue deleted", () -> App.rows(clues) == 0);
		// Two toasts follow the delete. The success toast comes first, and the no-data message
		// from the reload comes second. App.toast returns that second one.
		assertTrue(ShadowToast.showedToast("删除成功！"));
		assertEquals(q.getString(R.string.AllCustomer_SJKMYSJ), App.toast());
	}

	@Test
	public void disposeRecordsAContactNote() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		View clues = q.findViewById(R.id.scrollListView_SellClue);
		q.findViewById(R.id.btn_Dispose).performClick();
		// Dispose with no selected clue only toasts and starts nothing.
		assertEquals(q.getString(R.string.GY_XXXSXS_SelectSellClue), App.toast());
		((EditText) q.findViewById(R.id.edit_ClueName)).setText("康宁");
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clue", () -> App.rows(clues) == 1);
		ListView lv = App.list(clues);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		q.findViewById(R.id.btn_Dispose).performClick();
		DisposeClueActivity d = App.open(DisposeClueActivity.class, shadowOf(q).getNextStartedActivity());
		ListView notes = (ListView) d.findViewById(R.id.dc_lv_marketing_note);
		// The dispose screen begins with two notes. Each saved note adds one row, for three and
		// then four rows.
		App.waitFor("notes", () -> App.rows(notes) == 2);

		d.findViewById(R.id.btn_dc_contact).performClick();
		Intent contact = shadowOf(d).getNextStartedActivity();
		NewClueNoteActivity n = App.open(NewClueNoteActivity.class, contact);
		n.findViewById(R.id.btnMcOk).performClick();
		// An empty note is refused with a toast, so the screen stays open until text is entered.
		assertEquals(n.getString(R.string.xjxsxs_disposenote_notnull), App.toast());
		((EditText) n.findViewById(R.id.et_mc_dispose_note)).setText("已电话联系，约定周五面谈");
		n.findViewById(R.id.btnMcOk).performClick();
		App.waitFor("note saved", () -> n.isFinishing());
		// Result code 1 with the note screen's result makes the dispose list reload and show the
		// new note at row 2.
		shadowOf(d).receiveResult(contact, 1, shadowOf(n).getResultIntent());
		App.waitFor("new note", () -> App.rows(notes) == 3);
		assertTrue(App.texts(notes.getAdapter().getView(2, null, notes)).contains("已电话联系，约定周五面谈"));

		// 客户拒绝: 确认后写处理记录
		d.findViewById(R.id.btn_dc_cust_refuse).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the refusal does not start the note screen at once, so the test waits for it
		// before taking its Intent.
		App.waitFor("note screen", () -> shadowOf(d).peekNextStartedActivity() != null);
		Intent refuse = shadowOf(d).getNextStartedActivity();
		ClueNoteActivity cn = App.open(ClueNoteActivity.class, refuse);
		((EditText) cn.findViewById(R.id.et_cn_notecontent)).setText("客户暂不考虑，半年后再联系");
		cn.findViewById(R.id.btnCnSave).performClick();
		App.waitFor("refusal saved", () -> cn.isFinishing());
		shadowOf(d).receiveResult(refuse, 1, shadowOf(cn).getResultIntent());
		App.waitFor("refusal note", () -> App.rows(notes) == 4);
		// The refusal note lands last, at row 3.
		assertTrue(App.texts(notes.getAdapter().getView(3, null, notes)).contains("客户暂不考虑，半年后再联系"));
	}

	/** 选产品: 再查一次查不到时列表清空, 不留上次的行 (点旧行会越界) */
	@Test
	public void productChoiceClearsRowsWhenNothingFound() {
		App.signIn("gy");
		ProductChoiceActivity pc = App.open(ProductChoiceActivity.class, new Intent());
		ListView choices = (ListView) pc.findViewById(R.id.lv_choice_product);
		((EditText) pc.findViewById(R.id.et_pc_product_name)).setText("康宁");
		pc.findViewById(R.id.btnPcSearch).performClick();
		App.waitFor("product to choose", () -> App.rows(choices) == 1);
		((EditText) pc.findViewById(R.id.et_pc_product_name)).setText("没有这种产品");
		pc.findViewById(R.id.btnPcSearch).performClick();
		App.waitFor("no product", () -> App.rows(choices) == 0);
	}
}
