/*
 * Drives the home reminder screen and the notice and announcement detail screens against the stub
 * server. expand and download wrap two repeated gestures: opening a collapsible section and
 * waiting for its list to fill, and choosing an attachment's download item and returning the
 * address handed to the viewer. The main test walks the reminder sections, then the notice detail
 * and its attachment. It then reaches the announcement list through the menu's tab Intent, using
 * the helpers of SrxPubMenuUIActivityTest. The other tests cover the gold-standard figures, query
 * encoding of the attachment address, and the message shown for a missing notice.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.util.SystemConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 首页提醒：业绩、生日、服务、通知提醒，公告，通知与公告的附件下载 */
@RunWith(RobolectricTestRunner.class)
public class TiXingActityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 展开 FlexForm（点它的标题栏），等列表出来 */
	private static void expand(Activity a, int form, int list) {
		// App.openSection is given both the clickable section and the list it reveals.
		App.openSection(a.findViewById(form), a.findViewById(list));
		// Rows arrive asynchronously, so the wait ends at the first non-empty count; the list id
		// is in the label so a timeout names the list.
		App.waitFor("list " + list, () -> App.rows(a.findViewById(list)) > 0);
	}

	/** 点附件第 row 行，选“下载”，返回交给浏览器的下载地址 */
	private static String download(Activity a, int list) {
		ListView lv = (ListView) a.findViewById(list);
		// Always clicks position 0 with id 0.
		lv.performItemClick(lv, 0, 0);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the chooser dialog is taken as the download choice.
		shadowOf(choose).clickOnItem(0);
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Returns the full data string, query included, so callers can compare or parse the
		// parameters.
		return view.getDataString();
	}

	@Test
	public void homeShowsRemindersNoticesAndAnnouncements() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("sales");
		// Home is opened directly with an empty Intent, because the tab content cannot be hosted
		// here.
		TiXingActity home = App.open(TiXingActity.class, new Intent());
		TextView yeji = (TextView) home.findViewById(R.id.YeJi_text);
		App.waitFor("performance", () -> yeji.getText().length() > 0);
		// The expected sentence is assembled from the stub's figures; the rates and FYC values
		// must match those exact numbers.
		assertEquals("中止月达成率：25.0%；过渡月达成率：50.0%；本月达成率：75.0%；预收FYC：3000；预收到账FYC：2500；承保FYC：1200。",
				yeji.getText().toString());

		// Each section is expanded first, because its list is only filled once the section is
		// open.
		expand(home, R.id.flexfrom_shengRi, R.id.ShengRi_list);
		assertEquals(2, App.rows(home.findViewById(R.id.ShengRi_list)));
		assertTrue(App.rowText(home.findViewById(R.id.ShengRi_list), 1).contains("李四"));
		expand(home, R.id.flexfrom_fuwutixing, R.id.FuWu_list);
		assertEquals(1, App.rows(home.findViewById(R.id.FuWu_list)));
		assertTrue(App.rowText(home.findViewById(R.id.FuWu_list), 0).contains("保单即将满期"));
		expand(home, R.id.flexfrom_tongzhi, R.id.TongZhi_list);
		assertEquals(1, App.rows(home.findViewById(R.id.TongZhi_list)));

		// 通知: 打开详情, 附件交给浏览器从文件服务下载
		ListView tz = (ListView) home.findViewById(R.id.TongZhi_list);
		// The item click only starts the detail activity; its recorded Intent is then passed to
		// App.open to build it.
		tz.performItemClick(tz, 0, 0);
		NoticeInformationActivity notice = App.open(NoticeInformationActivity.class,
				shadowOf(home).getNextStartedActivity());
		// The attachment list is expected to hold exactly one row.
		App.waitFor("notice", () -> App.rows(notice.findViewById(R.id.lvNoticefujian)) == 1);
		App.openSection(notice.findViewById(R.id.NoticeShousuo), notice.findViewById(R.id.lvNoticefujian));
		assertEquals("七月续期收费安排", ((TextView) notice.findViewById(R.id.editNoticeInfo_TZBT)).getText().toString());
		assertEquals("请10004于月底前完成续期收费。", ((TextView) notice.findViewById(R.id.editNoticeInfo_TZNR)).getText().toString());
		// The expected address is DownFileUrlN, then id, DFusername=10004 and the signed-in user's
		// PassWord. The password is read at assert time, so the check follows whatever password
		// the stub login set.
		assertEquals(SystemConfig.DownFileUrlN + "?id=doc/gonggao.txt&DFusername=10004&DFpassword=" + com.sylevel.bussiness.sys.SysEmpuser.getLoginUser().PassWord,
				download(notice, R.id.lvNoticefujian));

		// 公告: 列表, 详情, 附件
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "系统公共消息提示").performClick();
		TingXingGongGaoActivity gg = App.open(TingXingGongGaoActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		App.waitFor("announcements", () -> App.rows(gg.findViewById(R.id.GongGao_list)) > 0);
		assertEquals(1, App.rows(gg.findViewById(R.id.GongGao_list)));
		ListView ggl = (ListView) gg.findViewById(R.id.GongGao_list);
		ggl.performItemClick(ggl, 0, 0);
		ChaKanGongGaoInfoActivity info = App.open(ChaKanGongGaoInfoActivity.class, shadowOf(gg).getNextStartedActivity());
		App.waitFor("announcement", () -> App.rows(info.findViewById(R.id.lvGonggaofujian)) == 1);
		App.openSection(info.findViewById(R.id.GongGaoShousuo), info.findViewById(R.id.lvGonggaofujian));
		assertEquals("端午节放假安排", ((TextView) info.findViewById(R.id.editGonggaoInfo_GGBT)).getText().toString());
		assertEquals("重要", ((TextView) info.findViewById(R.id.editGonggaoInfo_ZYX)).getText().toString());
		// Only the id and user part is checked here; the password part is covered by
		// attachmentAddressEncodesItsValues.
		assertTrue(download(info, R.id.lvGonggaofujian).contains("?id=doc/gonggao.txt&DFusername=10004"));
	}

	/** 金标准：展开该栏按昨天（默认日期）读登录用户的当月指标（040012） */
	@Test
	public void goldStandardFiguresOfYesterday() {
		App.signIn("sales");
		TiXingActity home = App.open(TiXingActity.class, new Intent());
		TextView jbz = (TextView) home.findViewById(R.id.JinBiaoZhun_text);
		// The second view passed to openSection is the date display inside the section.
		App.openSection(home.findViewById(R.id.flexfrom_huodong), home.findViewById(R.id.tv_time_display));
		App.waitFor("gold standard", () -> jbz.getText().length() > 0);
		String text = jbz.getText().toString();
		assertTrue(text, text.startsWith("本月亲访量") && text.contains("团队活动抽检量"));
		// 十二项当月指标依次为该行的 MONTHFL、MONTHCOMFL、MONTHSALEFL、MONTHACTION、MONTHBLBDL、MONTHBDL、
		// MONTHCUSTOMERNUM、MONTHOLDCUSTFL、MONTHOLDCUSTMUSTFL、MONTHINTRO、QFCHECK、COMCHECK
		assertEquals("2 4 6 8 10 11 13 16 17 18 19 20", text.replaceAll("[^0-9]+", " ").trim());
	}

	/** 附件地址的各值按查询参数编码: 含 + 和 & 的密码原样交给文件服务 */
	@Test
	public void attachmentAddressEncodesItsValues() {
		App.signIn("sales");
		// A raw & would end the DFpassword value early in the query, so reading it back whole
		// shows each value was encoded.
		com.sylevel.bussiness.sys.SysEmpuser.getLoginUser().PassWord = "12+34&56";
		// The detail is opened directly with NOTICEID N001 instead of through the home list.
		NoticeInformationActivity notice = App.open(NoticeInformationActivity.class, new Intent().putExtra("NOTICEID", "N001"));
		App.waitFor("notice", () -> App.rows(notice.findViewById(R.id.lvNoticefujian)) == 1);
		Uri uri = Uri.parse(download(notice, R.id.lvNoticefujian));
		assertEquals("12+34&56", uri.getQueryParameter("DFpassword"));
		assertEquals("doc/gonggao.txt", uri.getQueryParameter("id"));
		// The announcement detail takes its id from the ANID extra.
		ChaKanGongGaoInfoActivity info = App.open(ChaKanGongGaoInfoActivity.class, new Intent().putExtra("ANID", "A001"));
		App.waitFor("announcement", () -> App.rows(info.findViewById(R.id.lvGonggaofujian)) == 1);
		assertEquals("12+34&56", Uri.parse(download(info, R.id.lvGonggaofujian)).getQueryParameter("DFpassword"));
	}

	@Test
	public void removedNoticeShowsMessage() {
		App.signIn("sales");
		NoticeInformationActivity notice = App.open(NoticeInformationActivity.class,
				new Intent().putExtra("NOTICEID", "N999"));
		App.waitFor("toast", () -> App.toast() != null);
		assertEquals("该数据已被修改或删除", App.toast());
		View files = notice.findViewById(R.id.lvNoticefujian);
		// Nothing is loaded into the attachment list in that case.
		assertEquals(0, App.rows(files));
	}
}
