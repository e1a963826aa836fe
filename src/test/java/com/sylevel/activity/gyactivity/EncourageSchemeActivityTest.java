/*
 * Checks the incentive-scheme list against the stubbed services. The test signs in, opens the list
 * screen and waits for two rows, then clicks the first row and takes the Intent that click
 * started. That same Intent opens the detail screen, whose title and end-date fields must match
 * the first scheme.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个险激励方案 */
@RunWith(RobolectricTestRunner.class)
public class EncourageSchemeActivityTest {

	/**
	 * JUnit builds a new rule for each test method, because each test runs on a new instance of
	 * the class.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void listsSchemesAndOpensDetail() {
		App.signIn("gy");
		EncourageSchemeActivity a = App.open(EncourageSchemeActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.lv_encourage_scheme);
		App.waitFor("schemes", () -> App.rows(lv) == 2);
		// Row 0 must start the detail screen with that scheme's ANID extra. That Intent is reused
		// unchanged on the next screen, so what the detail screen loads depends on this extra.
		lv.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("J05040001", next.getStringExtra("ANID"));

		EncourageSchemeDetail d = App.open(EncourageSchemeDetail.class, next);
		TextView title = (TextView) d.findViewById(R.id.et_title);
		// The end date on the last line is read only after this wait, so it does not race the
		// detail load.
		App.waitFor("detail", () -> title.length() > 0);
		assertEquals("一季度开门红激励方案", title.getText().toString());
		assertEquals("2014-03-31", ((TextView) d.findViewById(R.id.et_end_time)).getText().toString());
	}
}
