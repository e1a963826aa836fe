/*
 * Robolectric test for the notice and announcement query screens against the stub server. The
 * notice search hands its results to a separate display activity, while the announcement screen
 * fills its own ListView. In both cases the row click is followed through the started Intent, and
 * the id extra it carries is checked. A title with a special character must be turned down with a
 * toast.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.ChaKanGongGaoInfoActivity;
import com.sylevel.activity.NoticeInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 银代财富通知查看、公告查看: 按条件查询, 点行打开详情 */
@RunWith(RobolectricTestRunner.class)
public class YdcfNoticeTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void searchesNoticesAndAnnouncements() {
		App.signIn("ydcf");
		NoticeTJActivity tz = App.open(NoticeTJActivity.class, new Intent());
		tz.findViewById(R.id.btn_notice_Select).performClick();
		// The notice search opens NoticeTJshowActivity rather than filling a list.
		// peekNextStartedActivity watches for that start and leaves the Intent queued for
		// getNextStartedActivity.
		App.waitFor("notices", () -> shadowOf(tz).peekNextStartedActivity() != null);
		NoticeTJshowActivity show = App.open(NoticeTJshowActivity.class, shadowOf(tz).getNextStartedActivity());
		ListView lv = (ListView) show.findViewById(R.id.notice_TZTJ_listinfo);
		assertEquals(1, App.rows(lv));
		// The first row is clicked through performItemClick with position 0 and id 0.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Intent info = shadowOf(show).getNextStartedActivity();
		assertEquals(NoticeInformationActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("N03028001", info.getStringExtra("NOTICEID"));

		ChaKanGongGaoActivity gg = App.open(ChaKanGongGaoActivity.class, new Intent());
		((RadioButton) gg.findViewById(R.id.radion_tongzhi_CJSJ_All)).setChecked(true);
		((Spinner) gg.findViewById(R.id.spGonggaoJJCD)).setSelection(0);
		((Spinner) gg.findViewById(R.id.spGonggaoZYX)).setSelection(0);
		// Searches with all creation times and the first entry of both spinners.
		gg.findViewById(R.id.btnGonggaoSelect).performClick();
		ListView list = (ListView) gg.findViewById(R.id.lvGonggaoInfo);
		App.waitFor("announcements", () -> App.rows(list) > 0);
		assertEquals(1, App.rows(list));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(gg).getNextStartedActivity();
		assertEquals(ChaKanGongGaoInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("A03000001", open.getStringExtra("ANID"));

		// 标题含特殊字符: 不查询, 提示
		ShadowToast.reset();
		((EditText) gg.findViewById(R.id.editGonggaoBT)).setText("新产品%");
		// Toasts were reset just before, so the wait ends only on a toast raised by this click. A
		// title containing % is refused without any query.
		gg.findViewById(R.id.btnGonggaoSelect).performClick();
		App.waitFor("toast", () -> App.toast() != null);
		assertEquals("标题含有特殊字符", App.toast());
	}
}
