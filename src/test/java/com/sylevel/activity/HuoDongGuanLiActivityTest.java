/*
 * Robolectric tests for the monthly activity-management report as the sales user. The first test
 * queries with the default date range and expects one branch row. Clicking the branch cell must
 * yield an Intent with the branch id, level and start date. That Intent reopens the same activity
 * at area level with two areas listed. The second test checks the toasts for a start date after
 * the end date and for an end date after today.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 活动管理：本月各机构活动数，支公司下钻到区 */
@RunWith(RobolectricTestRunner.class)
public class HuoDongGuanLiActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void listsMonthlyFiguresAndDrillsDown() {
		App.signIn("sales");
		HuoDongGuanLiActivity a = App.open(HuoDongGuanLiActivity.class, new Intent());
		// The range spinner is filled after opening; the query waits until it holds five entries.
		App.waitFor("org range", () -> ((Spinner) a.findViewById(R.id.sp_hdgl_yj_jgfw)).getCount() == 5);
		a.findViewById(R.id.btn_hdgl_yj_cx).performClick();
		ListView list = App.list(a.findViewById(R.id.listview_hdgl_yj));
		App.waitFor("branch row", () -> App.rows(list) == 1);
		assertTrue(App.rowText(list, 0).contains("朝阳支公司"));
		// The cell inside a freshly built row view is clicked, not the list item.
		list.getAdapter().getView(0, null, list).findViewById(R.id.txt_hdgl_yj_zhigsItem).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("86110000", next.getStringExtra("selectOrgId"));
		assertEquals(10, next.getIntExtra("selectOrgNum", 0));
		HuoDongGuanLiActivity qu = App.open(HuoDongGuanLiActivity.class, next);
		ListView quList = App.list(qu.findViewById(R.id.listview_hdgl_yj));
		// 默认本月一日到今天：朝阳三区的数在 40 天前，不在其中
		App.waitFor("area rows", () -> App.rows(quList) == 2);
		assertTrue(App.rowText(quList, 1).contains("朝阳二区"));
		assertTrue(App.rowText(quList, 0).contains("朝阳一区"));
		// The start date is passed on with a midnight time appended, for example "<begin date>
		// 00:00:00", taken from the first page's begin_date field.
		assertEquals(((EditText) a.findViewById(R.id.begin_date)).getText().toString() + " 00:00:00", next.getStringExtra("renSDate"));
	}

	@Test
	public void refusesBadDateRanges() {
		App.signIn("sales");
		HuoDongGuanLiActivity a = App.open(HuoDongGuanLiActivity.class, new Intent());
		EditText begin = a.findViewById(R.id.begin_date);
		EditText end = a.findViewById(R.id.end_date);
		// The end field opens holding today as yyyy-MM-dd, so substring(0, 8) keeps "yyyy-MM-" and
		// the next lines build the 1st and 28th of this month.
		String today = end.getText().toString();
		begin.setText("2099-01-02");
		end.setText("2099-01-01");
		a.findViewById(R.id.btn_hdgl_yj_cx).performClick();
		assertEquals("起始日期不能大于结束日期", App.toast());
		begin.setText(today.substring(0, 8) + "01");
		end.setText(today.substring(0, 8) + "28");
		// On the 28th the range ends today and is valid, so the future-date check only runs on
		// other days.
		if (!today.endsWith("28")) {
			try {
				// Waits past the query button's two-second guard so the second click is not
				// ignored.
				Thread.sleep(2100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			a.findViewById(R.id.btn_hdgl_yj_cx).performClick();
			assertEquals("日期不能超过当前日期", App.toast());
		}
	}
}
