/*
 * Covers the paid and failed-payment queries. The paid screen searches the date range typed into
 * its two fields. The failed-payment screen fills its list on opening, with no search click. The
 * second test checks date validation through toasts alone.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个险交费成功、交费不成功查询 */
@RunWith(RobolectricTestRunner.class)
public class PaySearchTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void listsPaymentsOfTheUser() {
		App.signIn("gy");
		PaySuccessActivity a = App.open(PaySuccessActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etps_start_kkrq)).setText("2014-03-01");
		((EditText) a.findViewById(R.id.etps_end_kkrq)).setText("2014-03-31");
		a.findViewById(R.id.btnPaySuccessSearch).performClick();
		App.waitFor("payments", () -> App.rows(a.findViewById(R.id.paysuccess_list)) == 1);
		assertTrue(App.rowText(a.findViewById(R.id.paysuccess_list), 0).contains("G04290001"));

		PayFailSearchActivity f = App.open(PayFailSearchActivity.class, new Intent());
		// No search button is pressed, yet two rows arrive.
		App.waitFor("failed payments", () -> App.rows(f.findViewById(R.id.payfail_list)) == 2);
		assertTrue(App.rowText(f.findViewById(R.id.payfail_list), 0).contains("冯涛"));
	}

	@Test
	public void badDateRangesToast() {
		App.signIn("gy");
		PaySuccessActivity a = App.open(PaySuccessActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etps_start_kkrq)).setText("2014-03-31");
		((EditText) a.findViewById(R.id.etps_end_kkrq)).setText("2014-03-01");
		a.findViewById(R.id.btnPaySuccessSearch).performClick();
		// A start date after the end date is refused before any query runs, so the toast is read
		// without waiting.
		assertEquals(a.getString(R.string.Search_StartDateDYEndDate), App.toast());
		((EditText) a.findViewById(R.id.etps_start_kkrq)).setText("2014-02-01");
		a.findViewById(R.id.btnPaySuccessSearch).performClick();
		// The range 2014-02-01 to 2014-03-01 is in the right order but is still refused, with a
		// different message. So the screen checks more than the order of the dates.
		assertEquals(a.getString(R.string.StartDate_EndDateBKY), App.toast());
	}
}
