/*
 * Checks the customer classification screen: an unfiltered query, a query by score level, and
 * editing one customer's level so that the customer leaves the old level's result and joins the
 * new one. The select helper sets the level spinner, idles the main looper so the selection is
 * delivered, and then presses query. Handing back the edit screen's result code makes the list
 * reload with whatever conditions are still selected.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个险客户分类分级 */
@RunWith(RobolectricTestRunner.class)
public class CustomerClassificationActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void listsClassesAndEditsOne() {
		App.signIn("gy");
		CustomerClassificationActivity a = App.open(CustomerClassificationActivity.class, new Intent());
		View table = a.findViewById(R.id.listview_customer_fl);
		a.findViewById(R.id.btn_customer_fl_select).performClick();
		// 客户类型非 0 的行 (孙强) 与他人的客户不列出
		App.waitFor("customers", () -> App.rows(table) == 2);
		assertTrue(App.rowText(table, 1).contains("钱丽"));

		// 评分档次"中"只有钱丽; 改为"高"后, 按原条件重查已无此人, 按"高"查则有两人
		select(a, 2);
		App.waitFor("middle class", () -> App.rows(table) == 1);
		ListView lv = App.list(table);
		// Clicking row 0 starts the update screen; its intent is taken from the shadow, so the
		// edit runs in a real activity.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Intent edit = shadowOf(a).getNextStartedActivity();
		UpdateCustomerClassificationActivity u = App.open(UpdateCustomerClassificationActivity.class, edit);
		((Spinner) u.findViewById(R.id.sp_gy_khflxx_xg_kfnd)).setSelection(1);
		// Idling lets the spinner's selection be delivered before save reads the chosen level.
		shadowOf(Looper.getMainLooper()).idle();
		u.findViewById(R.id.btn_gy_khflxx_xg_save).performClick();
		App.waitFor("saved", () -> u.isFinishing());
		assertEquals(u.getString(R.string.NewCustomer_XGCG), App.toast());
		// Result code 100 for the edit request makes the list reload with position 2 still
		// selected, which the edited customer no longer matches.
		shadowOf(a).receiveResult(edit, 100, new Intent());
		App.waitFor("moved away", () -> App.rows(table) == 0);
		select(a, 1);
		App.waitFor("high class", () -> App.rows(table) == 2);
		assertTrue(App.rowText(table, 1).contains("钱丽"));
	}

	/** 选评分档次, 点查询 */
	private static void select(CustomerClassificationActivity a, int kfnd) {
		((Spinner) a.findViewById(R.id.sp_customer_fl_kfnd)).setSelection(kfnd);
		// Without this idle, the query could run before the spinner's selection listener has
		// applied the new level.
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.btn_customer_fl_select).performClick();
	}
}
