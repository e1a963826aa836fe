/*
 * Helpers for Robolectric tests that drive the real login screen and pump the main looper until
 * work posted from background threads has run. They also open activities with given intents and
 * read back list rows, visible texts, the latest toast and the encrypted application handed to
 * another program.
 */
package com.sylevel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.activity.LoginActivity;
import com.sylevel.activity.SrxPubMenuUIActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 测试用: 经 LoginActivity 登录演示用户, 等待工作线程的消息在主线程处理完 */
public final class App {

	/** 各渠道的演示用户 (stubs/server/data/users.xml) */
	public static String user(String channel) {
		// Any channel not listed falls back to the same default user.
		switch (channel) {
		case "gy": return "10001";
		case "yd": return "10003";
		case "ydcf": return "10008";
		default: return "10004";
		}
	}

	public static final String PASSWORD = "123456";

	private App() {
	}

	/** 反复处理主线程消息, 直到条件成立 (最多 20 秒) */
	public static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// idle runs every task queued on the main looper, where messages from worker threads
			// are handled, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// Fails the test once 20 seconds pass without the condition holding; the short sleep
			// gives worker threads time to post.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** 打开登录界面, 输入编号和密码, 点登录 */
	public static LoginActivity typeLogin(String empId, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		typeIn(login, empId, pwd);
		login.findViewById(R.id.Login).performClick();
		return login;
	}

	/** 在登录界面输入编号和密码 */
	public static void typeIn(LoginActivity login, String empId, String pwd) {
		((EditText) login.findViewById(R.id.custName)).setText(empId);
		((EditText) login.findViewById(R.id.custPwd)).setText(pwd);
	}

	/** 以渠道的演示用户登录, 返回打开的主菜单 */
	public static SrxPubMenuUIActivity signIn(String channel) {
		LoginActivity login = typeLogin(user(channel), PASSWORD);
		// peek leaves the intent in place so it can be taken once below, where get removes it.
		waitFor("main menu", () -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(SrxPubMenuUIActivity.class, next).setup().get();
	}

	/** 以调用方给的 Intent 打开一个界面 */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setClass overwrites any component already in the caller's intent, so cls decides which
		// activity opens.
		intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 点 FlexForm 栏目的标题栏: 点前栏目内容 content 收起看不见, 点后展开可见 */
	public static void openSection(View form, View content) {
		assertFalse(content.isShown());
		((ViewGroup) form).getChildAt(0).performClick();
		assertTrue(content.isShown());
	}

	public static boolean shown(View v) {
		// Unlike View.isShown, this checks only the view's own visibility, not its parents'.
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** 最近一次 Toast 的文字 (没有则为 null) */
	public static String toast() {
		return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
	}

	/** 交给投保程序的申请书: Intent 的 INSURECE 以界面所用的种子解密 (SimpleCrypto 的逆运算) */
	public static String application(Intent out, String seed) throws Exception {
		// The AES key is the first 16 bytes of the seed's SHA-256 digest, which gives AES-128.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
		String hex = out.getStringExtra("INSURECE");
		// Every two hex characters make one byte, so "0a" becomes 10; the byte count is half the
		// string length.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(c.doFinal(data), "UTF-8");
	}

	/** 视图 (如 ScrollListView) 里第一个 ListView */
	public static ListView list(View root) {
		// Searches depth-first in child order; the first ListView reached wins, and null means
		// none exists.
		if (root instanceof ListView) {
			return (ListView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView found = list(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 列表的行数 (适配器的项数) */
	public static int rows(View root) {
		ListView lv = list(root);
		return lv == null || lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	/** 列表第 row 行显示的全部文字, 以 | 相连 */
	public static String rowText(View root, int row) {
		ListView lv = list(root);
		StringBuilder sb = new StringBuilder();
		// A null convertView makes the adapter build a fresh row view, which is then walked for
		// its visible texts.
		texts(lv.getAdapter().getView(row, null, lv), sb);
		return sb.toString();
	}

	/** 视图树中全部可见 TextView 的文字, 以 | 相连 */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		texts(v, sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		// A view that is not VISIBLE is skipped with its whole subtree, so text inside a hidden
		// parent is left out.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			// Every text is followed by '|', so two labels "A" and "B" give "A|B|".
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
