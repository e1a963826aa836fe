/*
 * Checks notice and announcement lookup and their attachment downloads. Each flow goes search,
 * then detail screen, then attachment row, then a confirm dialog. The download helper returns the
 * data string of the Intent that the dialog's first item starts. attachmentAddressEncodesItsValues
 * opens both detail screens directly by id. It sets a password with '+' and '&' and checks that
 * the address returns it intact. The announcement test ends by checking that a title with '%' is
 * refused with a toast.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

/** 个险通知、公告查看, 附件下载 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTJActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 点附件行, 在对话框中选"是", 返回打开的下载地址 */
	private static String download(Activity a, ListView files) {
		files.performItemClick(null, 0, 0);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// clickOnItem(0) assumes "yes" is the dialog's first item. getNextStartedActivity removes
		// the Intent it returns, so each call of download sees only the activity started by its
		// own click.
		shadowOf(d).clickOnItem(0);
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	@Test
	public void searchesNoticesOpensOneAndDownloadsAttachment() {
		App.signIn("gy");
		NoticeTJActivity a = App.open(NoticeTJActivity.class, new Intent());
		a.findViewById(R.id.btn_notice_Select).performClick();
		// The notice search starts a results screen rather than filling a list here, so the wait
		// is on a started activity. peek leaves that Intent queued for the next line.
		App.waitFor("notice list", () -> shadowOf(a).peekNextStartedActivity() != null);
		NoticeTJshowActivity show = App.open(NoticeTJshowActivity.class, shadowOf(a).getNextStartedActivity());
		ListView lv = (ListView) show.findViewById(R.id.notice_TZTJ_listinfo);
		// The result row count is asserted right after the screen opens, with no wait.
		assertEquals(1, App.rows(lv));
		lv.performItemClick(null, 0, 0);

		GYNoticeInformationActivity info = App.open(GYNoticeInformationActivity.class,
				shadowOf(show).getNextStartedActivity());
		TextView title = (TextView) info.findViewById(R.id.editNoticeInfo_TZBT);
		App.waitFor("notice", () -> title.length() > 0);
		assertEquals("业务推动会通知", title.getText().toString());
		// The attachment section is opened before its list is used for the download.
		App.openSection(info.findViewById(R.id.NoticeShousuo), info.findViewById(R.id.lvNoticefujian));
		assertTrue(download(info, (ListView) info.findViewById(R.id.lvNoticefujian)).contains("id=F0302001"));
	}

	/** 附件地址的各值按查询参数编码: 含 + 和 & 的密码原样交给文件服务 */
	@Test
	public void attachmentAddressEncodesItsValues() {
		App.signIn("gy");
		// The password is changed on the signed-in user before the notice screen opens, so the
		// attachment address is built with it. Without encoding, '&' would end the value at
		// "12+34", and '+' would read back as a space.
		com.sylevel.bussiness.sys.SysEmpuser.getLoginUser().PassWord = "12+34&56";
		GYNoticeInformationActivity notice = App.open(GYNoticeInformationActivity.class,
				new Intent().putExtra("NOTICEID", "N03020001"));
		ListView files = (ListView) notice.findViewById(R.id.lvNoticefujian);
		App.waitFor("notice", () -> App.rows(files) == 1);
		assertEquals("12+34&56", Uri.parse(download(notice, files)).getQueryParameter("DFpassword"));
		GYChaKanGongGaoInfoActivity info = App.open(GYChaKanGongGaoInfoActivity.class,
				new Intent().putExtra("ANID", "A03000001"));
		ListView gg = (ListView) info.findViewById(R.id.lvGonggaofujian);
		App.waitFor("announcement", () -> App.rows(gg) == 1);
		// The announcement screen must encode the address the same way the notice screen does.
		assertEquals("12+34&56", Uri.parse(download(info, gg)).getQueryParameter("DFpassword"));
	}

	@Test
	public void searchesAnnouncementsOpensOneAndDownloadsAttachment() {
		App.signIn("gy");
		ChaKanGongGaoActivity a = App.open(ChaKanGongGaoActivity.class, new Intent());
		((RadioButton) a.findViewById(R.id.radion_tongzhi_CJSJ_All)).setChecked(true);
		((Spinner) a.findViewById(R.id.spGonggaoJJCD)).setSelection(0);
		((Spinner) a.findViewById(R.id.spGonggaoZYX)).setSelection(0);
		// With the filters set above, the stubbed search returns exactly one announcement.
		a.findViewById(R.id.btnGonggaoSelect).performClick();
		ListView lv = (ListView) a.findViewById(R.id.lvGonggaoInfo);
		App.waitFor("announcements", () -> App.rows(lv) == 1);
		lv.performItemClick(null, 0, 0);

		GYChaKanGongGaoInfoActivity info = App.open(GYChaKanGongGaoInfoActivity.class,
				shadowOf(a).getNextStartedActivity());
		TextView title = (TextView) info.findViewById(R.id.editGonggaoInfo_GGBT);
		App.waitFor("announcement", () -> title.length() > 0);
		assertEquals("新产品上市公告", title.getText().toString());
		App.openSection(info.findViewById(R.id.GongGaoShousuo), info.findViewById(R.id.lvGonggaofujian));
		assertTrue(download(info, (ListView) info.findViewById(R.id.lvGonggaofujian)).contains("id=F0300001"));

		// 标题含特殊字符: 不查询, 提示
		ShadowToast.reset();
		((EditText) a.findViewById(R.id.editGonggaoBT)).setText("新产品%");
		a.findViewById(R.id.btnGonggaoSelect).performClick();
		App.waitFor("toast", () -> App.toast() != null);
		// '%' in the title is refused with a message.
		assertEquals("标题含有特殊字符", App.toast());
	}
}
