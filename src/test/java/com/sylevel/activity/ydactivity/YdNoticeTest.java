/*
 * Robolectric tests sign in as "yd" before each case and drive the service reminder, incentive
 * scheme, notice and announcement screens against the stub server. Each test opens a screen,
 * triggers a load, click or search, and waits until a list reaches its expected row count. It then
 * checks row text, the extras of the screen the click launches, or the toast shown. The next
 * helper takes launched intents one at a time, so each call must follow exactly one launch.
 */
package com.sylevel.activity.ydactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.ChaKanGongGaoInfoActivity;
import com.sylevel.activity.LoginActivity;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;


/** 银代工作管理: 服务提醒、激励方案、通知与公告 (用户 10003) */
@RunWith(RobolectricTestRunner.class)
public class YdNoticeTest {

	/**
	 * JUnit builds a new test instance for every method, so each test gets its own stub server
	 * rule.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	private SrxPubMenuUIActivity menu;

	@Before
	public void signIn() {
		menu = App.signIn("yd");
	}

	/**
	 * Waits until the activity has queued a launch, then removes and returns that intent. Peek
	 * leaves the intent queued and get consumes it, so a second call waits for a second launch.
	 */
	private static Intent next(Activity a) {
		App.waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** 服务提醒: 各栏目加载, 服务提醒列出本人的新契约提醒 */
	@Test
	public void serviceRemindersLoadSections() throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		// The intent this menu click produces is read back through tabIntent on the next line.
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "服务提醒").performClick();
		FuWuTiXingActivity a = App.open(FuWuTiXingActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		// The list fills after the screen opens, so both rows must arrive before the per-row
		// checks.
		App.waitFor("reminders", () -> App.rows(a.findViewById(R.id.FuWu_list)) == 2);
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 0).contains("T05323001"));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 1).contains("不通过原因:告知不实"));
		App.waitFor("notices", () -> App.rows(a.findViewById(R.id.TongZhi_list)) == 1);
		// "(2)" matches the two reminder rows counted above.
		assertTrue(App.texts(a.findViewById(R.id.flexfrom_geyin_fuwutixing)).contains("(2)"));
	}

	/** 激励方案: 列出方案, 点一行打开详细 */
	@Test
	public void schemesListAndOpenDetail() {
		EncourageSchemeActivity a = App.open(EncourageSchemeActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.lv_encourage_scheme);
		App.waitFor("schemes", () -> App.rows(lv) == 2);
		// A null view with position 0 and id 0 fires the item-click listener for the first row.
		lv.performItemClick(null, 0, 0);
		Intent detail = next(a);
		assertEquals("JL3001", detail.getStringExtra("ANID"));
		EncourageSchemeDetail d = App.open(EncourageSchemeDetail.class, detail);
		EditText title = (EditText) d.findViewById(R.id.et_title);
		// The detail fields fill after the screen opens, so the test waits for a non-empty title
		// before reading any field.
		App.waitFor("detail", () -> title.getText().length() > 0);
		assertEquals("银保期交冲刺奖", title.getText().toString());
		assertEquals("2026-12-31", ((EditText) d.findViewById(R.id.et_end_time)).getText().toString());
	}

	/** 通知与公告: 按条件查出未读通知并列出; 公告按分类查询, 一行打开详细 */
	@Test
	public void noticesAndAnnouncementsSearch() {
		NoticeTJActivity n = App.open(NoticeTJActivity.class, new Intent());
		n.findViewById(R.id.btn_notice_Select).performClick();
		NoticeTJshowActivity show = App.open(NoticeTJshowActivity.class, next(n));
		// This is asserted without waiting, so the result rows must already be listed once the
		// screen is created from the launched intent.
		assertEquals(1, App.rows(show.findViewById(R.id.notice_TZTJ_listinfo)));
		assertTrue(App.rowText(show.findViewById(R.id.notice_TZTJ_listinfo), 0).contains("培训"));

		ChaKanGongGaoActivity g = App.open(ChaKanGongGaoActivity.class, new Intent());
		ListView lv = (ListView) g.findViewById(R.id.lvGonggaoInfo);
		((RadioButton) g.findViewById(R.id.radion_tongzhi_CJSJ_All)).setChecked(true);
		g.findViewById(R.id.btnGonggaoSelect).performClick();
		App.waitFor("announcements", () -> App.rows(lv) == 1);
		assertTrue(App.rowText(lv, 0).contains("银保新产品上市公告"));
		lv.performItemClick(null, 0, 0);
		assertEquals("GG3001", next(g).getStringExtra("ANID"));

		// 标题含特殊字符: 不查询, 提示
		ShadowToast.reset();
		((EditText) g.findViewById(R.id.editGonggaoBT)).setText("新产品%");
		g.findViewById(R.id.btnGonggaoSelect).performClick();
		// The toast reset before the title change keeps an earlier toast from satisfying this
		// wait.
		App.waitFor("toast", () -> App.toast() != null);
		assertEquals("标题含有特殊字符", App.toast());
	}
	/** 公告附件: 公告详细列出附件, 选“下载”把附件地址交给浏览器 */
	@Test
	public void announcementAttachmentDownloads() {
		// The static is set before the info screen is created, and every reader of
		// LoginActivity.sLinkType in this process shares it.
		LoginActivity.sLinkType = "2";
		ChaKanGongGaoInfoActivity info = App.open(ChaKanGongGaoInfoActivity.class, new Intent().putExtra("ANID", "GG3001"));
		ListView files = (ListView) info.findViewById(R.id.lvGonggaofujian);
		App.waitFor("attachments", () -> App.rows(files) == 1);
		assertTrue(App.rowText(files, 0).contains("产品说明.txt"));
		App.openSection(info.findViewById(R.id.GongGaoShousuo), files);
		files.performItemClick(null, 0, 0);
		// The row click opens a choice dialog, and clicking its item 0 launches the viewer intent
		// read next.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent view = next(info);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The full data string is the failure message, so a mismatch shows the address that was
		// built.
		assertTrue(view.getDataString(), view.getDataString().contains("id=F3003"));
	}
}
