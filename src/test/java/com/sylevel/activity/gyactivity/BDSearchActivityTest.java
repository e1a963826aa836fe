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

/** J33 个险保单查询 */
@RunWith(RobolectricTestRunner.class)
public class BDSearchActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchesPoliciesByDateAndHolder() {
		App.signIn("gy");
		BDSearchActivity a = App.open(BDSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etbdstart)).setText("2014-01-01");
		((EditText) a.findViewById(R.id.etbdend)).setText("2014-12-31");
		a.findViewById(R.id.btnBDsearch).performClick();
		App.waitFor("policies", () -> App.rows(a.findViewById(R.id.BDSearchScrollListView)) == 2);
		assertTrue(App.rowText(a.findViewById(R.id.BDSearchScrollListView), 0).contains("P05520001"));

		((EditText) a.findViewById(R.id.ettbr)).setText("钱");
		a.findViewById(R.id.btnBDsearch).performClick();
		App.waitFor("one policy", () -> App.rows(a.findViewById(R.id.BDSearchScrollListView)) == 1);
		assertTrue(App.rowText(a.findViewById(R.id.BDSearchScrollListView), 0).contains("鸿鑫两全保险"));
	}

	@Test
	public void policyNumberWithForbiddenCharToasts() {
		App.signIn("gy");
		BDSearchActivity a = App.open(BDSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etbdh)).setText("P0552<");
		a.findViewById(R.id.btnBDsearch).performClick();
		assertEquals("保单号含有非法字符", App.toast());
	}
}
