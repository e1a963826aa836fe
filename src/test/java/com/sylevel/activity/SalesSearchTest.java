/*
 * Exercises the sales search screens by filling date or name criteria, pressing each screen's
 * search button, and checking the list returned from the stub data. The search helper waits until
 * either rows appear or a toast is shown, so it serves both successful queries and the error cases
 * in badCriteriaShowTheirMessages. assertOneRow reports the latest toast when the row count is
 * wrong. A toast left from an earlier screen would end that wait early, so tests that run several
 * searches reset ShadowToast between them.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 销售渠道的查询界面 (演示用户 10004; 10009 的行不应出现) */
@RunWith(RobolectricTestRunner.class)
public class SalesSearchTest {

	/**
	 * Declared as a JUnit rule, so the stub server wraps each test method.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	@Before
	public void signIn() {
		// Every search in this class runs as the sales user.
		App.signIn("sales");
	}

	/** 填起止日期, 点查询, 等列表出来, 返回列表 */
	private static View search(Activity a, int start, int end, String from, String to, int button, int list) {
		((EditText) a.findViewById(start)).setText(from);
		((EditText) a.findViewById(end)).setText(to);
		a.findViewById(button).performClick();
		View lv = a.findViewById(list);
		// Stopping on a toast too keeps the wait from hanging when validation rejects the input or
		// nothing matches; the caller then inspects the toast or the rows.
		App.waitFor("rows", () -> App.rows(lv) > 0 || ShadowToast.getLatestToast() != null);
		return lv;
	}

	private static void assertOneRow(View lv, String text) {
		// The latest toast is the failure message, so a search that returned no rows shows why.
		assertEquals(App.toast(), 1, App.rows(lv));
		assertTrue(App.rowText(lv, 0), App.rowText(lv, 0).contains(text));
	}

	/** 一键查询: 按投保人姓名查出本人的保单 */
	@Test
	public void oneKeySearchListsMatchingPolicies() {
		OneKeySearchActivity a = App.open(OneKeySearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.onekey_name)).setText("李");
		a.findViewById(R.id.btn_onekey_search).performClick();
		View lv = a.findViewById(R.id.onekey_list);
		App.waitFor("rows", () -> App.rows(lv) > 0);
		assertOneRow(lv, "P04010002");
	}

	/** 交费成功查询 (日期区间) 与交费不成功查询 (打开即列出) */
	@Test
	public void paymentQueriesListRows() {
		PaySuccessActivity ok = App.open(PaySuccessActivity.class, new Intent());
		// The June 2014 range stays inside one month, as the cross-month check in
		// badCriteriaShowTheirMessages requires.
		assertOneRow(search(ok, R.id.etps_start_kkrq, R.id.etps_end_kkrq, "2014-06-01", "2014-06-30",
				R.id.btnPaySuccessSearch, R.id.paysuccess_list), "P04290002");

		PayFailSearchActivity fail = App.open(PayFailSearchActivity.class, new Intent());
		// The failed-payment list fills on opening without any criteria: two rows, the second with
		// the reason 账户冻结.
		View lv = fail.findViewById(R.id.payfail_list);
		App.waitFor("rows", () -> App.rows(lv) > 0);
		assertEquals(2, App.rows(lv));
		assertTrue(App.rowText(lv, 1), App.rowText(lv, 1).contains("账户冻结"));
	}

	/** 新单查询: 预收日期区间按首期交费日, 承保日期区间按签单日 */
	@Test
	public void freshOrderSearchListsNewPolicies() {
		FreshOrderSearchActivity a = App.open(FreshOrderSearchActivity.class, new Intent());
		assertEquals("到账日期", ((CheckBox) a.findViewById(R.id.fo_dzrq)).getText().toString());
		assertEquals("承保日期", ((CheckBox) a.findViewById(R.id.fo_cbrq)).getText().toString());
		CheckBox ys = (CheckBox) a.findViewById(R.id.fo_ysrq);
		assertEquals("预收日期", ys.getText().toString());
		// Only the 预收日期 box is ticked, so that range alone decides the match.
		ys.setChecked(true);
		View lv = search(a, R.id.etfo_start_ysrq, R.id.etfo_end_ysrq, "2014-06-01", "2014-06-18",
				R.id.btnfoSearch, R.id.freshorder_list);
		assertOneRow(lv, "P04070002");
		// 各值在表头的次序下: …承保日期, 回单日期, 银行扣款日期, 失败原因 (空), 电子投保确认书
		assertTrue(App.rowText(lv, 0), App.rowText(lv, 0).endsWith("|2014-06-20|2014-06-28|2014-06-19||2014-06-17|"));

		// A fresh screen keeps the earlier ticked box from carrying over; here the 承保日期 range
		// 2014-05-01 to 2014-05-15 matches P04070001.
		FreshOrderSearchActivity cb = App.open(FreshOrderSearchActivity.class, new Intent());
		((CheckBox) cb.findViewById(R.id.fo_cbrq)).setChecked(true);
		assertOneRow(search(cb, R.id.etfo_start_cbrq, R.id.etfo_end_cbrq, "2014-05-01", "2014-05-15",
				R.id.btnfoSearch, R.id.freshorder_list), "P04070001");
	}

	/** 保全、领取、理赔、服务记录查询 */
	@Test
	public void serviceQueriesListRowsInRange() {
		PreserveSearchActivity pe = App.open(PreserveSearchActivity.class, new Intent());
		assertOneRow(search(pe, R.id.etpe_start_bqrq, R.id.etpe_end_bqrq, "2014-07-01", "2014-07-31",
				R.id.btnPreserveSearch, R.id.scrollListView), "P04500002");

		// Clears the previous toast so that the next search waits for its own result.
		ShadowToast.reset();
		ReceiveSearchActivity re = App.open(ReceiveSearchActivity.class, new Intent());
		assertOneRow(search(re, R.id.etre_start_ylrq, R.id.etre_end_ylrq, "2014-08-01", "2014-08-31",
				R.id.btnReceiveSearch, R.id.scrollListView), "P04510002");
		// 领取金额一列的表头
		assertTrue(App.texts(re.findViewById(R.id.scrollListView)).contains("|应领日期|领取金额|受理日期|"));

		ShadowToast.reset();
		ClaimsSearchActivity cs = App.open(ClaimsSearchActivity.class, new Intent());
		((EditText) cs.findViewById(R.id.et_claims_contno)).setText("P04520002");
		assertOneRow(search(cs, R.id.etcs_start_barq, R.id.etcs_end_barq, "", "",
				R.id.btncsSearch, R.id.scrollListView), "审核中");

		ShadowToast.reset();
		ServiceNoteSearchActivity sn = App.open(ServiceNoteSearchActivity.class, new Intent());
		assertOneRow(search(sn, R.id.etsn_start_jlrq, R.id.etsn_end_jlrq, "2014-06-01", "2014-06-30",
				R.id.btnServiceNoteSearch, R.id.ServiceListView), "李华");
	}

	/** 生日查询 (月-日) */
	@Test
	public void birthSearchListsBirthdaysInPeriod() {
		BirthSearchActivity a = App.open(BirthSearchActivity.class, new Intent());
		// Birthdays are given as month-day, both in July.
		assertOneRow(search(a, R.id.etbr_start_birthday, R.id.etbr_end_birthday, "07-01", "07-31",
				R.id.btnBirthSearch, R.id.birth_list), "张小明");
	}

	/** 客户转换信息查询 */
	@Test
	public void custInfoChangeSearchListsChanges() {
		CustInfoChangeSearchActivity a = App.open(CustInfoChangeSearchActivity.class, new Intent());
		assertOneRow(search(a, R.id.etcc_start_cbrq, R.id.etcc_end_cbrq, "2014-06-01", "2014-06-30",
				R.id.btnCustInfoChangeSearch, R.id.custinfochange_list), "冯悦");
	}

	/** 查询条件有误时只提示, 不发请求 */
	@Test
	public void badCriteriaShowTheirMessages() {
		OneKeySearchActivity one = App.open(OneKeySearchActivity.class, new Intent());
		// Nothing is filled in, so the one-key search only shows the prompt.
		one.findViewById(R.id.btn_onekey_search).performClick();
		assertEquals("请至少输入一个查询条件", App.toast());
		OneKeySearchActivity byId = App.open(OneKeySearchActivity.class, new Intent());
		// Choosing the holder-ID option with a number but no ID type brings the missing-type
		// message.
		byId.findViewById(R.id.radioAppntIdType).performClick();
		((EditText) byId.findViewById(R.id.onekey_appntidno)).setText("110101198003150011");
		byId.findViewById(R.id.btn_onekey_search).performClick();
		assertEquals("证件类型不能为空！", App.toast());

		PaySuccessActivity ok = App.open(PaySuccessActivity.class, new Intent());
		// A start after the end (06-30 to 06-01) is rejected, and the helper returns on the toast.
		search(ok, R.id.etps_start_kkrq, R.id.etps_end_kkrq, "2014-06-30", "2014-06-01",
				R.id.btnPaySuccessSearch, R.id.paysuccess_list);
		assertEquals("起始日期不能大于结束日期", App.toast());
		// 05-01 to 06-01 is in order but spans two months. The earlier toast is not cleared first,
		// so the assertion reads whichever toast is latest after the click.
		search(ok, R.id.etps_start_kkrq, R.id.etps_end_kkrq, "2014-05-01", "2014-06-01",
				R.id.btnPaySuccessSearch, R.id.paysuccess_list);
		assertEquals("起止日期不可跨月", App.toast());

		FreshOrderSearchActivity fo = App.open(FreshOrderSearchActivity.class, new Intent());
		// No date checkbox is ticked, so the search asks for one.
		fo.findViewById(R.id.btnfoSearch).performClick();
		assertEquals("请至少选择一个日期条件", App.toast());

		// Clears earlier toasts so that the birthday search waits for its own message.
		ShadowToast.reset();
		BirthSearchActivity br = App.open(BirthSearchActivity.class, new Intent());
		// 03-25 to 04-02 runs from March into April, which the birthday search refuses.
		search(br, R.id.etbr_start_birthday, R.id.etbr_end_birthday, "03-25", "04-02",
				R.id.btnBirthSearch, R.id.birth_list);
		assertEquals("生日查询的起止日期不可跨月", App.toast());
	}

	/** 服务记录: 无记录的查询把总数改为 0 */
	@Test
	public void serviceNoteTotalFollowsEmptySearch() {
		ServiceNoteSearchActivity sn = App.open(ServiceNoteSearchActivity.class, new Intent());
		// The June 2014 search finds one note, so the counter reads 共1条.
		search(sn, R.id.etsn_start_jlrq, R.id.etsn_end_jlrq, "2014-06-01", "2014-06-30",
				R.id.btnServiceNoteSearch, R.id.ServiceListView);
		assertEquals("共1条服务记录", ((TextView) sn.findViewById(R.id.SumServiceNote)).getText().toString());
		ShadowToast.reset();
		((EditText) sn.findViewById(R.id.etsn_start_jlrq)).setText("2013-01-01");
		((EditText) sn.findViewById(R.id.etsn_end_jlrq)).setText("2013-01-31");
		sn.findViewById(R.id.btnServiceNoteSearch).performClick();
		// Waits for the toast shown for the empty result; the list must then be empty and the
		// counter reset to 0 rather than keeping 1.
		App.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals(0, App.rows(sn.findViewById(R.id.ServiceListView)));
		assertEquals("共0条服务记录", ((TextView) sn.findViewById(R.id.SumServiceNote)).getText().toString());
	}
}
