/*
 * Checks that signing in offers a software update when the stub reports a newer version, and that
 * accepting it ends in an install intent. The test lowers the installed version code and marks
 * external storage as mounted. It then signs in and waits for the dialog titled 软件更新. After
 * pressing the dialog's positive button, it expects an ACTION_VIEW intent with the package-archive
 * MIME type.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.sylevel.App;
import com.sylevel.StubServerRule;
import com.sylevel.util.FakeX509TrustManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** 登录：服务端软件版本比应用新时提示更新，更新包下载后交给安装程序 */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void newerServerVersionOffersUpdate() {
		// 装的是旧版本（versionCode 0），替身的版本为 1
		PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		// Both the int field and the long version code are set to 0, so the installed version
		// reads as 0 whichever form is asked for.
		pi.versionCode = 0;
		pi.setLongVersionCode(0);
		// Marks external storage as mounted for the download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 真机信任正式服务的证书；替身的证书是自签的，下载（HttpsURLConnection）前像 SOAP/HTTPS 方式一样全部信任
		FakeX509TrustManager.allowAllSSL();

		LoginActivity login = App.typeLogin("10004", App.PASSWORD);
		// The wait matches the dialog by its title, not just by a dialog being present.
		App.waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "软件更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否立即更新？", shadowOf(prompt).getMessage().toString());

		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until the login screen starts an activity, which here is the installer for the
		// downloaded package.
		App.waitFor("installer", () -> shadowOf(login).peekNextStartedActivity() != null);
		Intent install = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
