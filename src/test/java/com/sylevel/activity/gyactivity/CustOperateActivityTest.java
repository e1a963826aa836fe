/*
 * Exercises customer management for the individual channel. It covers the menu's second-password
 * gate, creating a prospect through duplicate and required-field checks, and editing, locking and
 * deleting that prospect. It also imports a joint customer from the customer search and re-saves a
 * new customer after a failed check. Helpers drive the shared widgets: answer fills the latest
 * password dialog, row finds a row by its text, pick checks radio buttons by tag, tap clicks a
 * view in a freshly built row, and search re-queries and waits for a new adapter. A list change
 * shows only after the test hands back the child screen's result code by hand.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.DeviceSpinner;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** 客户经营: 菜单先要二级密码, 对了才在选项卡中打开 CustOperateActivity; 新建、查重、修改、锁定、删除、导入客户 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public class CustOperateActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * Types into the password field of the most recent alert and confirms it; the password dialog
	 * must have been opened just before, because only the latest alert is read.
	 */
	private static AlertDialog answer(String pwd) {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.pwdsecond)).setText(pwd);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("dialog", () -> true);
		return ask;
	}

	@Test
	public void secondPasswordGuardsCustOperate() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		ListView lv = (ListView) menu.findViewById(R.id.listContent);
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(lv, "客户经营").performClick();
		answer("111111");
		// The first password is expected to be refused with a message alert instead of opening the
		// tab.
		assertEquals("密码不正确!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Resetting the shadow's dialog record makes the next answer read the fresh password
		// dialog, not the refusal alert.
		ShadowAlertDialog.reset();
		SrxPubMenuUIActivityTest.button(lv, "客户经营").performClick();
		answer("654321");
		// The accepted password is expected to make the menu's tab intent point at the customer
		// management screen.
		assertEquals(CustOperateActivity.class.getName(),
				SrxPubMenuUIActivityTest.tabIntent(menu).getComponent().getClassName());
	}

	/** 客户经营列表中含 text 的一行 (没有为 -1) */
	private static int row(ListView lv, String text) {
		// Scans rows in order and returns the first whose text contains the given text; App.rows
		// is called on each pass, so the scan follows the list as it is now.
		for (int i = 0; i < App.rows(lv); i++) {
			if (App.rowText(lv, i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	private static void pick(RadioGroup rg, String code) {
		for (int i = 0; i < rg.getChildCount(); i++) {
			// Each child's tag is compared with the code: every match is checked, and a code with
			// no match leaves the group unchanged. The code must not be null, while children
			// without a tag simply never match.
			if (code.equals(rg.getChildAt(i).getTag())) {
				((RadioButton) rg.getChildAt(i)).setChecked(true);
			}
		}
	}

	/** 点列表第 i 行的视图 id (客户名打开客户信息, 锁图标锁定或解锁) */
	private static void tap(ListView lv, int i, int id) {
		// getView with a null convert view builds a new row for position i, and the click goes to
		// the listener bound to that row's child view.
		lv.getAdapter().getView(i, null, lv).findViewById(id).performClick();
	}

	/** 按客户类型重查, 等新的列表到了 */
	private static void search(CustOperateActivity a, ListView lv, int type) {
		// The current adapter object is kept so that the wait can tell a new result apart: it ends
		// only once the activity sets a different adapter, so reusing the same adapter would never
		// satisfy it.
		Object before = lv.getAdapter();
		((RadioGroup) a.findViewById(R.id.rgcusttype)).check(type);
		a.findViewById(R.id.btnCX).performClick();
		App.waitFor("list", () -> lv.getAdapter() != before);
	}

	/** 新建准客户 (先开过查询销售线索, 客户来源里仍无"全部"): 证件与别的客户重复时提示已存在; 保存后客户经营的准客户和客户查询都列出; 修改、锁定后不能删、解锁后删除 */
	@Test
	public void prospectIsCheckedSavedEditedLockedAndDeleted() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		// The sales-clue screen is opened first, from its tab intent, so any state it leaves is in
		// place before the new-customer form opens.
		App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		CustOperateActivity a = App.open(CustOperateActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.KHJYListview);
		a.findViewById(R.id.btnXJ).performClick();
		Intent add = shadowOf(a).getNextStartedActivity();
		CustomerInfoActivity c = App.open(CustomerInfoActivity.class, add);
		assertEquals(null, c.findViewById(R.id.rg_customerinfo_khly).findViewWithTag("-1"));
		((EditText) c.findViewById(R.id.et_customerinfo_custname)).setText("孙新客");
		pick((RadioGroup) c.findViewById(R.id.rg_customerinfo_sex), "0");
		// 赵刚已用这个证件
		((Spinner) c.findViewById(R.id.sp_customerinfo_papertype)).setSelection(1);
		((EditText) c.findViewById(R.id.et_customerinfo_paperno)).setText("110101197503160011");
		// The customer source is still unset here, yet the duplicate toast is expected, so the
		// duplicate-paper check runs before the source check.
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals("该客户已存在", App.toast());
		((Spinner) c.findViewById(R.id.sp_customerinfo_papertype)).setSelection(0);
		((EditText) c.findViewById(R.id.et_customerinfo_paperno)).setText("");
		// With the paper type back at index 0 and no number, the duplicate check no longer fires
		// and the missing source is reported.
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals("客户来源不能为空", App.toast());
		pick((RadioGroup) c.findViewById(R.id.rg_customerinfo_khly), "01");
		((EditText) c.findViewById(R.id.et_customerinfo_mobile)).setText("13900001234");
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		// The form saves asynchronously and finishes itself, so the toast is read only after
		// isFinishing turns true.
		App.waitFor("saved", c::isFinishing);
		assertEquals("添加成功", App.toast());
		// 新建页关上后客户经营按所选类型重查
		((RadioGroup) a.findViewById(R.id.rgcusttype)).check(1);
		// Result code 103 with no data makes the management screen re-query; view id 1 was checked
		// just before, so the reload lists prospects and the new name can be found.
		shadowOf(a).receiveResult(add, 103, null);
		App.waitFor("new prospect", () -> row(lv, "孙新客") >= 0);

		CustomerSearchActivity s = App.open(CustomerSearchActivity.class, new Intent());
		((EditText) s.findViewById(R.id.etKHName)).setText("孙新客");
		s.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("found in customer search", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 1);

		tap(lv, row(lv, "孙新客"), R.id.tvkhjycustname);
		Intent edit = shadowOf(a).getNextStartedActivity();
		CustomerInfoActivity e = App.open(CustomerInfoActivity.class, edit);
		EditText mobile = (EditText) e.findViewById(R.id.et_customerinfo_mobile);
		// The edit form fills its fields after it opens; the mobile number is changed only once
		// the saved value has loaded, so the load cannot overwrite the edit.
		App.waitFor("file", () -> "13900001234".contentEquals(mobile.getText()));
		mobile.setText("13900005678");
		e.findViewById(R.id.btn_customerInfo_save).performClick();
		App.waitFor("edited", e::isFinishing);
		assertEquals("修改成功", App.toast());
		// Result code 105 for the edit request makes the list reload, and the new number must then
		// appear in a row.
		shadowOf(a).receiveResult(edit, 105, null);
		App.waitFor("edited row", () -> row(lv, "13900005678") >= 0);

		// 锁定后再查, 选中这位客户删除: 服务端记下了锁定
		tap(lv, row(lv, "孙新客"), R.id.tvkhjylock);
		search(a, lv, 1);
		// performItemClick selects by position; row is called again each time because every search
		// rebuilds the list.
		lv.performItemClick(lv.getAdapter().getView(row(lv, "孙新客"), null, lv), row(lv, "孙新客"), 0);
		a.findViewById(R.id.btnSC).performClick();
		assertEquals("客户已锁定,解锁后才能执行删除操作", App.toast());
		tap(lv, row(lv, "孙新客"), R.id.tvkhjylock);
		search(a, lv, 1);
		lv.performItemClick(lv.getAdapter().getView(row(lv, "孙新客"), null, lv), row(lv, "孙新客"), 0);
		a.findViewById(R.id.btnSC).performClick();
		// Once unlocked, delete asks for confirmation; after confirming, the other prospect must
		// remain while the deleted one is gone.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("deleted", () -> row(lv, "李娜") >= 0 && row(lv, "孙新客") < 0);
		assertEquals("删除成功", App.toast());
	}

	/** 导入客户: 客户查询里勾选联名客户提交导入, 客户经营的正式客户列出她; 联名客户只可改联系方式, 改后再打开仍在 */
	@Test
	public void importedCustomerListsAndItsContactsEdit() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "客户经营").performClick();
		// The password gate must pass here, because the management screen is then opened from the
		// tab intent the menu records.
		answer("654321");
		CustOperateActivity a = App.open(CustOperateActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		ListView lv = (ListView) a.findViewById(R.id.KHJYListview);
		a.findViewById(R.id.btnDR).performClick();
		Intent imp = shadowOf(a).getNextStartedActivity();
		CustomerSearchActivity s = App.open(CustomerSearchActivity.class, imp);
		ListView found = (ListView) s.findViewById(R.id.KHCXScrollListView);
		// 不忽略已导入: 本人的客户都列出; 忽略已导入: 只剩未进客户经营的联名客户
		s.findViewById(R.id.btnKHsearch).performClick();
		// The first search must list three rows with the joint customer second; only then is the
		// filter box checked and the search repeated.
		App.waitFor("all customers", () -> App.rows(found) == 3 && App.rowText(found, 1).contains("钱丽"));
		((CheckBox) s.findViewById(R.id.checkBox_ydkh)).setChecked(true);
		s.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("joint customers", () -> App.rows(found) == 1 && App.rowText(found, 0).contains("钱丽"));
		// The one remaining row is selected before the commit; the import then finishes the search
		// screen, and result 101 makes management reload.
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		s.findViewById(R.id.btnCommitImport).performClick();
		App.waitFor("imported", s::isFinishing);
		assertEquals("客户导入完成", App.toast());
		shadowOf(a).receiveResult(imp, 101, null);
		App.waitFor("imported customer", () -> row(lv, "钱丽") >= 0);

		tap(lv, row(lv, "钱丽"), R.id.tvkhjycustname);
		CustomerInfoActivity c = App.open(CustomerInfoActivity.class, shadowOf(a).getNextStartedActivity());
		EditText name = (EditText) c.findViewById(R.id.et_customerinfo_custname);
		App.waitFor("file", () -> "钱丽".contentEquals(name.getText()));
		// The name field is disabled for this customer, so the edit goes through a contact field,
		// the QQ number.
		assertFalse(name.isEnabled());
		((EditText) c.findViewById(R.id.et_customerinfo_qq)).setText("88886666");
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		App.waitFor("edited", c::isFinishing);
		assertEquals("修改成功", App.toast());
		tap(lv, row(lv, "钱丽"), R.id.tvkhjycustname);
		CustomerInfoActivity again = App.open(CustomerInfoActivity.class, shadowOf(a).getNextStartedActivity());
		EditText qq = (EditText) again.findViewById(R.id.et_customerinfo_qq);
		// Opening the same customer a second time must show the saved QQ, which shows it was
		// stored rather than only kept in the closed form.
		App.waitFor("saved contacts", () -> "88886666".contentEquals(qq.getText()));
	}

	/** 新建客户被后面的邮箱格式拦下, 清掉手机、填家庭电话后再存: 存下的客户不带清掉的手机号 */
	@Test
	public void resaveAfterFailedCheckDropsClearedMobile() throws Exception {
		App.signIn("gy");
		CustOperateActivity a = App.open(CustOperateActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.KHJYListview);
		a.findViewById(R.id.btnXJ).performClick();
		Intent add = shadowOf(a).getNextStartedActivity();
		CustomerInfoActivity c = App.open(CustomerInfoActivity.class, add);
		((EditText) c.findViewById(R.id.et_customerinfo_custname)).setText("周新客");
		pick((RadioGroup) c.findViewById(R.id.rg_customerinfo_sex), "0");
		pick((RadioGroup) c.findViewById(R.id.rg_customerinfo_khly), "01");
		EditText mobile = (EditText) c.findViewById(R.id.et_customerinfo_mobile);
		EditText email = (EditText) c.findViewById(R.id.et_customerinfo_email);
		mobile.setText("13900004321");
		email.setText("zhou");
		// The malformed email stops the save with a toast naming the email field, while the mobile
		// number is already filled.
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals("电子邮箱不能为空", App.toast());
		// Mobile and email are cleared and a home phone is given, so the second save passes; the
		// stored row must not carry the cleared mobile.
		mobile.setText("");
		email.setText("");
		((EditText) c.findViewById(R.id.et_customerinfo_phone)).setText("010-88001234");
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		App.waitFor("saved", c::isFinishing);
		((RadioGroup) a.findViewById(R.id.rgcusttype)).check(1);
		shadowOf(a).receiveResult(add, 103, null);
		App.waitFor("new prospect", () -> row(lv, "周新客") >= 0);
		assertFalse(App.rowText(lv, row(lv, "周新客")).contains("13900004321"));
	}
}
