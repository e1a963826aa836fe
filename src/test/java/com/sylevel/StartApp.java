/*
 * Robolectric entry point that signs in one demo user and saves screenshots of the login screen
 * and the main menu. The channel system property selects the user, and the password comes from
 * App. After the login click, the test waits until LoginActivity either starts another activity or
 * shows a toast. A toast without a started activity fails the run. Otherwise the captured Intent
 * is used to build SrxPubMenuUIActivity, its sliding drawer is opened, and both PNG paths are
 * printed.
 */
package com.sylevel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sylevel.activity.LoginActivity;
import com.sylevel.activity.SlidingDrawerUtil;
import com.sylevel.activity.SrxPubMenuUIActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动入口 (README): 启动服务替身, 在 Robolectric 中打开 LoginActivity, 以 -Dchannel 选择的演示用户登录,
 * 进入主菜单, 把登录界面和打开侧滑菜单的主菜单截图写到 target/screens/.
 * mvn -q test -Dtest=StartApp -Dchannel=sales|gy|yd|ydcf
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void start() throws Exception {
		// Without -Dchannel the sales user is used.
		String channel = System.getProperty("channel", "sales");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		App.typeIn(login, App.user(channel), App.PASSWORD);
		// Taken before the click, so the image shows the filled-in form rather than the screen
		// after sign-in.
		File loginShot = screenshot(login, "login-" + channel);
		login.findViewById(R.id.Login).performClick();
		// Either outcome ends the wait; peek leaves the intent queued so the next line can still
		// take it.
		App.waitFor("sign-in", () -> shadowOf(login).peekNextStartedActivity() != null || App.toast() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		if (next == null) {
			fail("sign-in as " + App.user(channel) + " failed: " + App.toast());
		}
		// Robolectric does not launch the started activity itself, so the menu is built from the
		// Intent that LoginActivity recorded.
		SrxPubMenuUIActivity menu = Robolectric.buildActivity(SrxPubMenuUIActivity.class, next).setup().get();
		SlidingDrawerUtil drawer = (SlidingDrawerUtil) menu.findViewById(R.id.slidingdrawer);
		drawer.open();
		App.waitFor("menu", () -> true);
		File menuShot = screenshot(menu, "menu-" + channel);
		System.out.println("login screen: " + loginShot.getAbsolutePath());
		System.out.println("main menu:    " + menuShot.getAbsolutePath());
	}

	private static File screenshot(Activity activity, String name) throws Exception {
		// Measured and laid out at exactly 1280x800 px; with the mdpi qualifier one dp equals one
		// pixel, so this matches the w1280dp-h800dp configuration.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1280, 800);
		Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The return value is ignored, because mkdirs also returns false when the directory
		// already exists.
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
