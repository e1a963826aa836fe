/*
 * Robolectric tests for the activity-check screen against the stub server. The first test lists
 * all service records and then narrows them to one agent picked through the organisation dialog.
 * It then opens the check dialog for the single row, has a remark with angle brackets refused,
 * saves a valid one, and expects a second check of that row to be refused. The second test cancels
 * the check dialog and expects the next query to still return every record. pause() runs before
 * buttons that the screen guards against repeated clicks.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 活动检查：机构选择框选人员，查询服务流水，记录抽检结果 */
@RunWith(RobolectricTestRunner.class)
public class GLHuoDongJianChaActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * Sleeps 2.1 s, just past the two-second guard, so the next click is not dropped as a repeat.
	 */
	private static void pause() {
		// 查询、选机构与抽检按钮共用两秒防重复点击
		try {
			Thread.sleep(2100);
		} catch (InterruptedException e) {
			// The interrupt is rethrown unchecked so the test method needs no throws clause.
			throw new RuntimeException(e);
		}
	}

	@Test
	public void picksAgentListsChecksAndRecordsResult() {
		App.signIn("sales");
		GLHuoDongJianChaActivity a = App.open(GLHuoDongJianChaActivity.class, new Intent());
		a.findViewById(R.id.chaxun_button).performClick();
		ListView rows = App.list(a.findViewById(R.id.hdcx_listView));
		App.waitFor("all checks", () -> App.rows(rows) == 3);

		// 机构选择框：区 → 部 → 组 → 人员，长按选中王丽
		pause();
		a.findViewById(R.id.jigoufanwei_button).performClick();
		ListView found = null;
		// All shown dialogs are scanned, and the last one that contains the orgSelect list is
		// kept.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(R.id.orgSelect) != null) {
				found = d.findViewById(R.id.orgSelect);
			}
		}
		// Copied into a variable that is never reassigned, so the lambdas below can capture it.
		ListView orgs = found;
		App.waitFor("areas", () -> App.rows(orgs) == 2);
		assertTrue(App.rowText(orgs, 0).contains("朝阳一区"));
		// Each item click reloads the same ListView with the next level down, which is why row 0
		// is checked again after every click.
		orgs.performItemClick(null, 0, 0);
		assertTrue(App.rowText(orgs, 0).contains("一区一部"));
		orgs.performItemClick(null, 0, 0);
		assertTrue(App.rowText(orgs, 0).contains("一部一组"));
		orgs.performItemClick(null, 0, 0);
		App.waitFor("people", () -> App.rows(orgs) == 2 && App.rowText(orgs, 1).contains("王丽"));
		// The long-click listener is called directly because performItemClick only fires the short
		// click; position 1 is the second person row.
		orgs.getOnItemLongClickListener().onItemLongClick(orgs, orgs.getAdapter().getView(1, null, orgs), 1, 1);
		assertEquals("王丽", ((EditText) a.findViewById(R.id.jigoufanwei_editText)).getText().toString());

		pause();
		a.findViewById(R.id.chaxun_button).performClick();
		App.waitFor("agent's check", () -> App.rows(rows) == 1);
		assertTrue(App.rowText(rows, 0).contains("周敏"));

		// 选中该行，抽检，填备注保存；再抽检同一行时提示已抽检
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		a.findViewById(R.id.choucha_button).performClick();
		// 先弹出的加载框也是 AlertDialog，等到含备注框的抽检框
		App.waitFor("check dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_beizhu_wenbenyu) != null);
		AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
		EditText remark = check.findViewById(R.id.dialog_beizhu_wenbenyu);
		// This remark is expected to be rejected, so the same dialog's positive button is clicked
		// again with plain text.
		remark.setText("<回访>");
		check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("remark refused", () -> "备注含有非法字符".equals(App.toast()));
		remark.setText("已电话回访");
		check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("saved", () -> "操作成功".equals(App.toast()));
		// The check button falls under the same two-second guard, so the test waits before
		// clicking it again.
		pause();
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		a.findViewById(R.id.choucha_button).performClick();
		App.waitFor("already checked", () -> App.toast().contains("不能重复抽检"));
	}

	@Test
	public void cancelledCheckLeavesQueryUnfiltered() {
		App.signIn("sales");
		GLHuoDongJianChaActivity a = App.open(GLHuoDongJianChaActivity.class, new Intent());
		a.findViewById(R.id.chaxun_button).performClick();
		ListView rows = App.list(a.findViewById(R.id.hdcx_listView));
		App.waitFor("all checks", () -> App.rows(rows) == 3);

		// 抽检框取消后再查询：未选人员，仍列出全部服务流水
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		a.findViewById(R.id.choucha_button).performClick();
		// 先弹出的加载框也是 AlertDialog，等到含备注框的抽检框
		App.waitFor("check dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_beizhu_wenbenyu) != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// 取消的监听经主线程消息执行；先执行完，再查询（查询线程读取 empid）
		shadowOf(Looper.getMainLooper()).idle();
		// The row count stays at 3, so the wait tracks the new query through the adapter instance
		// changing instead of the count.
		Object before = rows.getAdapter();
		pause();
		a.findViewById(R.id.chaxun_button).performClick();
		App.waitFor("query again", () -> rows.getAdapter() != before);
		assertEquals(3, App.rows(rows));
	}
}
