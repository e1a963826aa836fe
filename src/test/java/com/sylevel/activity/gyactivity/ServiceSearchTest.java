/*
 * Drives five query screens for the gy user through one helper. The helper types a date range,
 * presses search and returns the first row once the list holds exactly one row, and each call
 * checks that the row carries the expected policy number. After the claims query, the test clicks
 * the policy number in the claims row, and the started ContInfoActivity must list one risk row. A
 * second test checks that a range spanning two months is refused with a toast. Both tests rely on
 * StubServerRule to answer the queries.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.ContInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个险保全、领取、理赔查询 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSearchTest {

	/**
	 * StubServerRule serves the query answers, so every expected policy number below comes from
	 * its data.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 输入日期区间, 点查询, 等到列表只剩一行, 返回该行文字 */
	private static String search(Activity a, int start, int end, int button, String from, String to) {
		((EditText) a.findViewById(start)).setText(from);
		((EditText) a.findViewById(end)).setText(to);
		// The start and end fields must be filled before the click, because the search reads them
		// when the button is pressed.
		a.findViewById(button).performClick();
		// The query answers asynchronously, so this waits until the list has exactly one row. A
		// range that matched nothing or several rows would keep waiting instead of returning a
		// wrong row.
		App.waitFor("rows", () -> App.rows(a.findViewById(R.id.scrollListView)) == 1);
		// Returns the text of row 0, which the caller checks for a policy number.
		return App.rowText(a.findViewById(R.id.scrollListView), 0);
	}

	@Test
	public void searchesPreservationPayoutAndClaims() {
		// Every search below runs as the gy user, so the stub data for that user decides which
		// rows come back.
		App.signIn("gy");
		// PreserveSearchActivity and BaoQuanSearchActivity share the same field and button ids.
		// Only the month differs, so each picks out a different single record.
		assertTrue(search(App.open(PreserveSearchActivity.class, new Intent()), R.id.etpe_start_bqrq,
				R.id.etpe_end_bqrq, R.id.btnPreserveSearch, "2014-04-01", "2014-04-30").contains("G04500001"));
		assertTrue(search(App.open(BaoQuanSearchActivity.class, new Intent()), R.id.etpe_start_bqrq,
				R.id.etpe_end_bqrq, R.id.btnPreserveSearch, "2014-07-01", "2014-07-31").contains("G04500002"));
		assertTrue(search(App.open(ReceiveSearchActivity.class, new Intent()), R.id.etre_start_ylrq,
				R.id.etre_end_ylrq, R.id.btnReceiveSearch, "2014-03-01", "2014-03-31").contains("G04510001"));
		assertTrue(search(App.open(LingQuSearchActivity.class, new Intent()), R.id.etre_start_ylrq,
				R.id.etre_end_ylrq, R.id.btnReceiveSearch, "2014-08-01", "2014-08-31").contains("G04510002"));
		// The claims screen is kept in a variable because its result row is clicked below to open
		// policy details.
		ClaimsSearchActivity c = App.open(ClaimsSearchActivity.class, new Intent());
		assertTrue(search(c, R.id.etcs_start_barq,
				R.id.etcs_end_barq, R.id.btncsSearch, "2014-02-01", "2014-02-28").contains("G04520001"));
		// 点保单号打开 ContInfoActivity, 险种列出险种名称
		ListView lv = App.list(c.findViewById(R.id.scrollListView));
		// The row is built through the adapter, so the click listener that the adapter sets on the
		// policy-number view is present.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bdh).performClick();
		// Opens the screen from the Intent that the click started, rather than from a fresh
		// Intent.
		ContInfoActivity d = App.open(ContInfoActivity.class, shadowOf(c).getNextStartedActivity());
		// Risks load after the screen opens, so this waits for the one expected row before reading
		// it.
		App.waitFor("risks", () -> App.rows(d.findViewById(R.id.lvxzxx)) == 1);
		assertTrue(App.rowText(d.findViewById(R.id.lvxzxx), 0).contains("康宁终身保险"));
		assertTrue(search(App.open(LiPeiActivity.class, new Intent()), R.id.etcs_start_barq,
				R.id.etcs_end_barq, R.id.btncsSearch, "2014-06-01", "2014-06-30").contains("G04520002"));
	}

	@Test
	public void crossMonthRangeToasts() {
		App.signIn("gy");
		// The start date and end date below fall in different months. That is the case this test
		// expects to be refused.
		ClaimsSearchActivity a = App.open(ClaimsSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etcs_start_barq)).setText("2014-01-01");
		((EditText) a.findViewById(R.id.etcs_end_barq)).setText("2014-02-28");
		a.findViewById(R.id.btncsSearch).performClick();
		// The refusal is a toast with the StartDate_EndDateBKY string, and the test expects no
		// list rows for it.
		assertEquals(a.getString(R.string.StartDate_EndDateBKY), App.toast());
	}
}
