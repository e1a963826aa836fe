/*
 * Follows the yd sales-clue flows. It searches clues from the menu tab and opens their record,
 * approval and product pages. It adds a product through the chooser, disposes a clue with a new
 * note, creates a clue from a selected customer, and searches products again after clearing a
 * code. Each screen after the first is opened from the Intent the previous click started, with
 * next() waiting for it. Sub-screen results are passed back with receiveResult. pick() fires a
 * spinner's listener, and clickText() clicks a row's inner control by its text. DeviceSpinner is
 * installed as a shadow for every test here.
 */
package com.sylevel.activity.ydactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.DeviceSpinner;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 银代销售线索: 查询线索, 营销记录、产品、批注各页列出所存, 新增产品后产品页列出 (用户 10003) */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public class YdClueTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	private SrxPubMenuUIActivity menu;

	@Before
	public void signIn() {
		menu = App.signIn("yd");
	}

	private static Intent next(Activity a) {
		App.waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** 在下拉框里选第 i 项 (如同手点: 选中并通知其监听) */
	private static void pick(Spinner sp, int i) {
		sp.setSelection(i);
		// The listener is called with a null view, and i is passed as both position and id.
		sp.getOnItemSelectedListener().onItemSelected(sp, null, i, i);
	}

	/** 点视图树中文字为 text 的控件 */
	private static boolean clickText(View v, String text) {
		// Matching is exact, and contentEquals compares against whatever CharSequence the TextView
		// holds. performClick returns true only when a click listener ran, so a control without
		// one counts as no match.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Depth first, and the first child that matched and clicked ends the search.
				if (clickText(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		// False means no control with that text was clicked, and the callers assert against that.
		return false;
	}

	@Test
	public void cluesSearchTabsAndAddProduct() throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		// The clue screen is opened with the Intent the menu put on the tab, so it sees what the
		// menu passed.
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		View clues = q.findViewById(R.id.scrollListView_SellClue);
		// With no filters the search returns both clues of this user.
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clues", () -> App.rows(clues) == 2);
		// The summary line counts the found clues by status and must agree with the two rows.
		assertEquals("(尚未处理1条，处理中1条，成功0条，失败0条)",
				((TextView) q.findViewById(R.id.txt_SellClueStatus)).getText().toString());
		((EditText) q.findViewById(R.id.edit_ClueName)).setText("年金");
		q.findViewById(R.id.btn_Search).performClick();
		// Filtering by the name text narrows the result to one clue.
		App.waitFor("one clue", () -> App.rows(clues) == 1);
		ListView lv = App.list(clues);
		// The row view is built once and reused below for both the record link and the product
		// link.
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(clickText(row, "查看营销记录"));
		Intent records = next(q);
		// The record page receives the clue's id as sellClueID.
		assertEquals("XS3001", records.getStringExtra("sellClueID"));
		QuerySellRecordActivity r = App.open(QuerySellRecordActivity.class, records);
		App.waitFor("records", () -> App.rows(r.findViewById(R.id.scrollListView_SellRecord)) == 1);
		assertTrue(App.rowText(r.findViewById(R.id.scrollListView_SellRecord), 0).contains("网点面谈"));
		// 沟通方式为面谈 (COMMTYPE 2), 沟通结果为有意向 (INTERRESULT 1)
		ListView rl = App.list(r.findViewById(R.id.scrollListView_SellRecord));
		// Reads the communication-method field of the built row itself, which must show the label
		// instead of the code.
		assertEquals("面谈", ((TextView) rl.getAdapter().getView(0, null, rl).findViewById(R.id.txt_gtfs)).getText().toString());

		// Copies the records Intent, so the approval page opens with the same clue id.
		QuerySellPiZhuActivity p = App.open(QuerySellPiZhuActivity.class, new Intent(records));
		App.waitFor("approvals", () -> App.rows(p.findViewById(R.id.list_pizhu)) == 1);
		assertTrue(App.rowText(p.findViewById(R.id.list_pizhu), 0).contains("请本周内带方案回访"));

		assertTrue(clickText(row, "查看产品"));
		Intent products = next(q);
		QuerySellProductActivity sp = App.open(QuerySellProductActivity.class, products);
		// The clue starts with one product, and saving a new one must make it two.
		App.waitFor("products", () -> App.rows(sp.findViewById(R.id.scrollListView_SellProduct)) == 1);

		// 新增产品: 选产品, 保存, 产品页多出一行
		NewProductActivity np = App.open(NewProductActivity.class, new Intent().putExtra("addorupdate", "0")
				.putExtra("custno", "C3001").putExtra("cltid", "XS3001").putExtra("leadoppid", "LO3001")
				.putExtra("createtime", "2026-12-16").putExtra("custsrc", "01"));
		np.findViewById(R.id.btnProductName).performClick();
		Intent choose = next(np);
		ProductChoiceActivity pc = App.open(ProductChoiceActivity.class, choose);
		((EditText) pc.findViewById(R.id.et_pc_product_name)).setText("稳赢");
		pc.findViewById(R.id.btnPcSearch).performClick();
		ListView choices = (ListView) pc.findViewById(R.id.lv_choice_product);
		App.waitFor("choices", () -> App.rows(choices) == 1);
		// Choosing row 0 sets the chooser's result and finishes it.
		choices.performItemClick(null, 0, 0);
		shadowOf(np).receiveResult(choose, shadowOf(pc).getResultCode(), shadowOf(pc).getResultIntent());
		// The name field is filled only after the chooser's result is handed back.
		assertEquals("稳赢终身寿险", ((EditText) np.findViewById(R.id.et_pn_product_name)).getText().toString());
		np.findViewById(R.id.btnNpSave).performClick();
		// The save is asynchronous, so the test waits until the screen finishes itself.
		App.waitFor("saved", np::isFinishing);
		assertEquals("保存成功！", App.toast());
		// Reopening with the same products Intent loads the list from the stub again, which now
		// returns both products.
		QuerySellProductActivity sp2 = App.open(QuerySellProductActivity.class, products);
		App.waitFor("two products", () -> App.rows(sp2.findViewById(R.id.scrollListView_SellProduct)) == 2);
	}
	/** 选中线索去处理: 处理页列出营销记录; 已联系录入处理描述 (为空时提示), 保存后记录多出一条 */
	@Test
	public void disposeClueAddsNote() throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		View clues = q.findViewById(R.id.scrollListView_SellClue);
		// Pressing dispose before any clue is selected only raises the selection prompt.
		q.findViewById(R.id.btn_Dispose).performClick();
		assertEquals(q.getString(R.string.GY_XXXSXS_SelectSellClue), App.toast());
		q.findViewById(R.id.btn_Search).performClick();
		App.waitFor("clues", () -> App.rows(clues) == 2);
		ListView lv = App.list(clues);
		// Selecting row 0 gives the dispose button a clue to act on.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		q.findViewById(R.id.btn_Dispose).performClick();
		Intent dispose = next(q);
		// The dispose screen receives the selected clue's id as cltid.
		assertEquals("XS3001", dispose.getStringExtra("cltid"));
		DisposeClueActivity d = App.open(DisposeClueActivity.class, dispose);
		ListView notes = (ListView) d.findViewById(R.id.dc_lv_marketing_note);
		App.waitFor("notes", () -> App.rows(notes) == 1);
		d.findViewById(R.id.btn_dc_contact).performClick();
		Intent add = next(d);
		NewClueNoteActivity n = App.open(NewClueNoteActivity.class, add);
		// An empty description is refused with a toast, and the screen stays open.
		n.findViewById(R.id.btnMcOk).performClick();
		assertEquals("处理描述不能为空", App.toast());
		((EditText) n.findViewById(R.id.et_mc_dispose_note)).setText("客户同意下周到网点签单");
		n.findViewById(R.id.btnMcOk).performClick();
		App.waitFor("saved", n::isFinishing);
		// Handing back the note screen's result makes the dispose screen reload its notes.
		shadowOf(d).receiveResult(add, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
		App.waitFor("two notes", () -> App.rows(notes) == 2);
		assertTrue(App.rowText(notes, 1).contains("客户同意下周到网点签单"));
	}
	/** 客户查询里选客户新增异销线索: 线索详情带出客户, 依次选主题、项目、线索后带出详情, 意向确定后转去线索处理 */
	@Test
	public void clueDetailsLeadToDisposal() {
		CustomerSearchActivity s = App.open(CustomerSearchActivity.class, new Intent());
		// Without a selected customer the add button only raises this prompt.
		s.findViewById(R.id.btnADDYXXS).performClick();
		assertEquals("请选择客户", App.toast());
		s.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 2);
		ListView lv = App.list(s.findViewById(R.id.KHCXScrollListView));
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		s.findViewById(R.id.btnADDYXXS).performClick();
		// The details screen receives the selected customer's number.
		Intent details = next(s);
		assertEquals("C3001", details.getStringExtra("custno"));
		ClueDetailsActivity d = App.open(ClueDetailsActivity.class, details);
		Spinner topic = (Spinner) d.findViewById(R.id.sp_cd_mk_topic);
		// Three topic entries are expected once the topics have loaded.
		App.waitFor("topics", () -> topic.getAdapter().getCount() == 3);
		// Each pick fires its spinner's listener. The spinners are chosen in the order topic,
		// project, clue name, as the test expects each choice to feed the next.
		pick(topic, 1);
		pick((Spinner) d.findViewById(R.id.sp_cd_mk_project), 1);
		pick((Spinner) d.findViewById(R.id.sp_cd_clue_name), 1);
		EditText name = (EditText) d.findViewById(R.id.et_cd_customer_name);
		// The details arrive after the last pick, so the test waits until the customer name is
		// filled in.
		App.waitFor("clue details", () -> "陈静".contentEquals(name.getText()));
		assertEquals("陈静年金需求", ((EditText) d.findViewById(R.id.et_cd_clue_name)).getText().toString());
		d.findViewById(R.id.btncdintentcd).performClick();
		Intent dispose = next(d);
		// The intent-confirmed button moves on to ClueDisposeActivity, carrying the clue id and
		// the customer number.
		assertEquals(ClueDisposeActivity.class.getName(), dispose.getComponent().getClassName());
		assertEquals("XS3001", dispose.getStringExtra("cltid"));
		assertEquals("C3001", dispose.getStringExtra("custno"));
	}

	/** 选产品: 清空产品代码后按名称再查, 不再按上次的代码过滤 */
	@Test
	public void productChoiceDropsClearedCode() {
		ProductChoiceActivity pc = App.open(ProductChoiceActivity.class, new Intent());
		ListView choices = (ListView) pc.findViewById(R.id.lv_choice_product);
		((EditText) pc.findViewById(R.id.et_pc_product_code)).setText("Y301");
		pc.findViewById(R.id.btnPcSearch).performClick();
		// The code alone finds one product.
		App.waitFor("product by code", () -> App.rows(choices) == 1);
		((EditText) pc.findViewById(R.id.et_pc_product_code)).setText("");
		((EditText) pc.findViewById(R.id.et_pc_product_name)).setText("稳赢");
		// The code field is now empty, so only the name must filter. A code carried over from the
		// first search would narrow the result away from the expected product.
		pc.findViewById(R.id.btnPcSearch).performClick();
		App.waitFor("product by name", () -> App.rows(choices) == 1 && App.rowText(choices, 0).contains("稳赢终身寿险"));
	}
}
