/*
 * Robolectric tests of the new-customer and customer-file pages, run as the sales user against the
 * stub server. Each test opens activities through App.open and follows the Intents they record.
 * Results of child pages are handed back to the parent by hand with receiveResult, since
 * Robolectric does not deliver them itself. Several tests change stub data and then reopen a page
 * to confirm the change, counting rows before and after. rowOf and tapRow find a row by its text
 * and click it without assuming a fixed position.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 新客户：清单、新增（校验）、客户档案、家庭成员、个人流水、服务记录与现场签到（销售渠道 10004） */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * Every test starts from a fresh sign-in, because each one opens screens that read the
	 * logged-in user.
	 */
	@Before
	public void signIn() {
		App.signIn("sales");
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Selects the first option of a radio group by checking its first child.
	 */
	private static void checkFirst(Activity a, int id) {
		((RadioButton) ((RadioGroup) a.findViewById(id)).getChildAt(0)).setChecked(true);
	}

	@Test
	public void createsCustomerAndListShowsIt() {
		CustomerListActivity list = App.open(CustomerListActivity.class, new Intent());
		View rows = list.findViewById(R.id.customerScrollListView);
		App.waitFor("新客户清单", () -> App.rows(rows) > 0);
		// The count before saving lets the re-query below expect exactly one more row.
		int before = App.rows(rows);
		list.findViewById(R.id.btnCustomerSave).performClick();
		Intent it = shadowOf(list).getNextStartedActivity();
		NewCustomerActivity n = App.open(NewCustomerActivity.class, it);

		// Saving with an empty form shows the missing-name message first.
		n.findViewById(R.id.btnNewCustomerSave).performClick();
		assertEquals(n.getString(R.string.NewCustomer_CustnameKong), App.toast());
		type(n, R.id.etNewCustomerCustName, "韩梅");
		type(n, R.id.etNewCustomerMobile, "13911112222");
		checkFirst(n, R.id.rgSex);
		checkFirst(n, R.id.rgNewCustomerkhly);
		((Spinner) n.findViewById(R.id.spNewCustomerSpinner)).setSelection(1);
		// 已有客户用过的证件号码
		type(n, R.id.etNewCustomerPaperNo, "110101198504120011");
		// The ID number already in use is refused before any other change is needed.
		n.findViewById(R.id.btnNewCustomerSave).performClick();
		assertEquals(n.getString(R.string.NewCustomer_YHCZ), App.toast());
		type(n, R.id.etNewCustomerPaperNo, "110101199201010044");
		n.findViewById(R.id.btnNewCustomerSave).performClick();
		assertEquals(n.getString(R.string.NewCustomer_TJCG), App.toast());
		// The page sets result code 100 on a successful add; the test only checks the value.
		assertEquals(100, shadowOf(n).getResultCode());

		list.findViewById(R.id.btnCustomerQuery).performClick();
		App.waitFor("再读清单", () -> App.rows(rows) == before + 1);
		// The new customer is expected in the first new position, the index equal to the old
		// count.
		assertTrue(App.rowText(rows, before).contains("韩梅"));
	}

	/** 新客户管理的删除（0456）：只删有核心客户号的客户，删后清单不再列出 */
	@Test
	public void deletesCustomerWithCoreNumber() {
		CustomerListActivity list = App.open(CustomerListActivity.class, new Intent());
		View rows = list.findViewById(R.id.customerScrollListView);
		App.waitFor("新客户清单", () -> App.rows(rows) > 0);
		int before = App.rows(rows);
		list.findViewById(R.id.btnCustomerDelete).performClick();
		// Delete with nothing selected only asks for a customer.
		assertEquals(list.getString(R.string.CustomerList_SCKH), App.toast());
		// 再点已选的行取消选中，或选中后查出的清单里无选中行：删除只提示选择客户，不问删除
		tapRow(rows, rowOf(rows, "褚明"));
		tapRow(rows, rowOf(rows, "褚明"));
		// Two taps on the same row leave nothing selected.
		deleteAsksForCustomer(list);
		// Selected again, then filtered by another name, so the selected row is no longer in the
		// list.
		tapRow(rows, rowOf(rows, "褚明"));
		type(list, R.id.cust_name, "冯悦");
		list.findViewById(R.id.btnCustomerQuery).performClick();
		App.waitFor("查冯悦", () -> App.rows(rows) == 1);
		deleteAsksForCustomer(list);
		// An empty name query brings back the full list before the real delete.
		type(list, R.id.cust_name, "");
		list.findViewById(R.id.btnCustomerQuery).performClick();
		App.waitFor("全部清单", () -> App.rows(rows) == before);
		tapRow(rows, rowOf(rows, "褚明"));
		list.findViewById(R.id.btnCustomerDelete).performClick();
		// The dialog count before confirming tells which new dialog is the delete's loading
		// dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// 删除在后台进行：主线程处理完确认时，删除的加载框仍显示
		while (ShadowDialog.getShownDialogs().size() == shown) {
			// Tasks run one at a time so the loop stops as soon as the loading dialog appears,
			// before the background delete can close it.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// Index shown is the first dialog opened after the confirmation.
		assertTrue(ShadowDialog.getShownDialogs().get(shown).isShowing());
		App.waitFor("删除", () -> list.getString(R.string.CustomerList_deleteCG).equals(App.toast()));
		App.waitFor("再读清单", () -> App.rows(rows) == before - 1);
		assertEquals(-1, rowOf(rows, "褚明"));
	}

	/** 点删除：只提示选择客户，不弹出删除确认 */
	private static void deleteAsksForCustomer(CustomerListActivity list) {
		int shown = ShadowDialog.getShownDialogs().size();
		// The toast is reset so the assertion cannot pass on the earlier delete prompt.
		ShadowToast.reset();
		list.findViewById(R.id.btnCustomerDelete).performClick();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertEquals(list.getString(R.string.CustomerList_SCKH), App.toast());
	}

	/** 信用卡客户（ISCMBCCUSTOMER=1）的档案编辑只改联系方式（0499），档案随即显示 */
	@Test
	public void editsContactsOfCardCustomer() {
		// This customer number marks a card customer in the stub data.
		CustInfoInsertActivity ins = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "A48101"));
		// The file button is clicked only after the service records have loaded.
		App.waitFor("服务记录", () -> App.rows(ins.findViewById(R.id.srxslvServerList)) > 0);
		ins.findViewById(R.id.imgbtnKHDA).performClick();
		CustInfoActivity c = App.open(CustInfoActivity.class, shadowOf(ins).getNextStartedActivity());
		TextView others = (TextView) c.findViewById(R.id.txt_kehudangan_gerenxinxi_qitalianxifangshi);
		App.waitFor("个人信息", () -> others.getText().toString().contains("chenyi@example.com"));
		c.findViewById(R.id.btn_KHDA_bianji).performClick();
		Intent edit = shadowOf(c).getNextStartedActivity();
		NewCustomerActivity n = App.open(NewCustomerActivity.class, edit);
		assertEquals("陈一", ((EditText) n.findViewById(R.id.etNewCustomerCustName)).getText().toString());
		// The name cannot be edited for this customer; only contact fields change.
		assertTrue(!n.findViewById(R.id.etNewCustomerCustName).isEnabled());
		type(n, R.id.etNewCustomerEMAIL, "chen.yi@example.com");
		n.findViewById(R.id.btnNewCustomerSave).performClick();
		assertEquals(n.getString(R.string.NewCustomer_XGCG), App.toast());
		// Passing the editor's result back makes the file page reload the personal information.
		shadowOf(c).receiveResult(edit, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
		App.waitFor("再读个人信息", () -> others.getText().toString().contains("chen.yi@example.com"));
	}

	/** 删除自己新建的服务记录（0434）：点记录打开修改页，删除后客户页不再列出 */
	@Test
	public void deletesOwnServiceRecord() {
		CustInfoInsertActivity ins = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "90001"));
		View steps = ins.findViewById(R.id.srxslvServerList);
		App.waitFor("服务记录", () -> App.rows(steps) > 0);
		int before = App.rows(steps);
		// A policy must be selected before a service record can be added.
		tapRow(ins.findViewById(R.id.srxslvCustContlist), 0);
		ins.findViewById(R.id.btnAddServer).performClick();
		CustInfoUpdateActivity add = App.open(CustInfoUpdateActivity.class, shadowOf(ins).getNextStartedActivity());
		type(add, R.id.etQKJL, "电话约访，客户要求下月再联系确认");
		// Every required spinner gets its second entry and the first service-content box is
		// checked, so the save is not refused.
		for (int id : new int[] { R.id.spXDCCKHFL, R.id.spKHGX, R.id.spCXJYKHFL, R.id.spContType }) {
			((Spinner) add.findViewById(id)).setSelection(1);
		}
		((android.widget.CheckBox) ((android.view.ViewGroup) add.findViewById(R.id.llServerContent)).getChildAt(0)).setChecked(true);
		add.findViewById(R.id.btnSaveServer).performClick();
		App.waitFor("保存", () -> "保存成功！".equals(App.toast()));

		// A freshly opened page reloads the records from the stub, proving the save was stored.
		CustInfoInsertActivity again = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "90001"));
		View steps2 = again.findViewById(R.id.srxslvServerList);
		App.waitFor("再读服务记录", () -> App.rows(steps2) == before + 1);
		// The row is found by its text, since its position among existing records is not fixed.
		int mine = rowOf(steps2, "电话约访");
		String row = App.rowText(steps2, mine);
		assertTrue(row, row.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) && row.contains("销售演示"));
		tapRow(steps2, mine);
		CustInfoUpdateActivity mod = App.open(CustInfoUpdateActivity.class, shadowOf(again).getNextStartedActivity());
		// Delete becomes enabled only after the record has loaded into the form.
		App.waitFor("记录读出", () -> mod.findViewById(R.id.btnDeleteServer).isEnabled());
		mod.findViewById(R.id.btnDeleteServer).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The page finishes itself once the delete succeeds.
		App.waitFor("删除", () -> mod.isFinishing());
		assertEquals(mod.getString(R.string.CustomerList_deleteCG), App.toast());

		CustInfoInsertActivity after = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "90001"));
		View steps3 = after.findViewById(R.id.srxslvServerList);
		App.waitFor("删后服务记录", () -> App.rows(steps3) == before);
		assertEquals(-1, rowOf(steps3, "电话约访"));
	}

	/** 列表中文字含 text 的第一行，没有为 -1 */
	private static int rowOf(View list, String text) {
		// App.rows is read on every pass; with no match the result is -1.
		for (int i = 0; i < App.rows(list); i++) {
			if (App.rowText(list, i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void customerFileShowsPoliciesFamilyAndSavedRecords() {
		CustInfoInsertActivity ins = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "90001"));
		App.waitFor("服务记录", () -> App.rows(ins.findViewById(R.id.srxslvServerList)) > 0);
		// The stub gives this customer three policies.
		assertEquals(3, App.rows(ins.findViewById(R.id.srxslvCustContlist)));
		ins.findViewById(R.id.imgbtnKHDA).performClick();
		Intent file = shadowOf(ins).getNextStartedActivity();
		assertEquals("90001", file.getStringExtra("CRMCustNo"));

		// 家庭成员与个人流水各存一条
		CustFamilyUpdateActivity fam = App.open(CustFamilyUpdateActivity.class,
				new Intent().putExtra("CustNo", "90001").putExtra("addorupdate", "0"));
		type(fam, R.id.et_family_name, "郑大山");
		type(fam, R.id.et_family_age, "60");
		fam.findViewById(R.id.btn_newfamily_save).performClick();
		App.waitFor("家庭成员保存", () -> fam.isFinishing());
		// The family page sets result 102 on save and the personal-record page sets 101; the test
		// only checks these values.
		assertEquals(102, shadowOf(fam).getResultCode());
		GeRenLiuShuiSaveActivity ls = App.open(GeRenLiuShuiSaveActivity.class,
				new Intent().putExtra("CUSTNO", "90001").putExtra("AddOrUpdate_LS", "0"));
		type(ls, R.id.edit_gerenliushui_zhiwu, "总监");
		ls.findViewById(R.id.imgBtn_gerenliushui_save).performClick();
		App.waitFor("个人流水保存", () -> ls.isFinishing());
		assertEquals(101, shadowOf(ls).getResultCode());

		// A copy of the file Intent reopens the customer file with the same extras.
		CustInfoActivity c = App.open(CustInfoActivity.class, new Intent(file));
		App.waitFor("个人信息", () -> "郑新".equals(((TextView) c.findViewById(R.id.txt_kehudangan_gerenxinxi_name)).getText().toString()));
		// Two family rows are expected: the existing one plus the member saved above at index 1.
		App.waitFor("家庭成员", () -> App.rows(c.findViewById(R.id.lv_KHDA_jiatingbaozhang)) == 2);
		assertTrue(App.rowText(c.findViewById(R.id.lv_KHDA_jiatingbaozhang), 1).contains("郑大山"));
		App.waitFor("个人流水", () -> App.rows(c.findViewById(R.id.scrollListView_liushui)) == 2);
		assertTrue(App.rowText(c.findViewById(R.id.scrollListView_liushui), 1).contains("总监"));
		assertEquals(2, App.rows(c.findViewById(R.id.lv_KHDA_lishitoubao)));
	}

	@Test
	public void faceVisitNeedsRegistrationThenServiceStepShows() {
		CustInfoInsertActivity ins = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "90001"));
		View policies = ins.findViewById(R.id.srxslvCustContlist);
		App.waitFor("服务记录", () -> App.rows(ins.findViewById(R.id.srxslvServerList)) > 0);
		int before = App.rows(ins.findViewById(R.id.srxslvServerList));
		tapRow(policies, 0);
		ins.findViewById(R.id.btnAddServer).performClick();
		Intent add = shadowOf(ins).getNextStartedActivity();
		// The first policy row supplies the ContNo extra for the new service record.
		assertEquals("P04030001", add.getStringExtra("ContNo"));
		CustInfoUpdateActivity upd = App.open(CustInfoUpdateActivity.class, add);
		type(upd, R.id.etQKJL, "客户家中面谈，讲解保单责任并确认受益人信息");
		Spinner form = (Spinner) upd.findViewById(R.id.spServerType);
		// The form type is chosen by its label, not by its position; if several entries share the
		// label, the last one wins.
		for (int i = 0; i < form.getCount(); i++) {
			if ("面访".equals(form.getItemAtPosition(i).toString())) {
				form.setSelection(i);
			}
		}
		// Choosing a face visit shows the sign-in address field, and the save below then needs an
		// address or a reason.
		App.waitFor("面访", () -> upd.findViewById(R.id.address_to_lead_text).isShown());
		for (int id : new int[] { R.id.spXDCCKHFL, R.id.spKHGX, R.id.spCXJYKHFL, R.id.spContType }) {
			((Spinner) upd.findViewById(id)).setSelection(1);
		}
		((android.widget.CheckBox) ((android.view.ViewGroup) upd.findViewById(R.id.llServerContent)).getChildAt(0)).setChecked(true);
		checkFirst(upd, R.id.rgXYZGPE);
		// 面访未签到也未选未签到原因
		upd.findViewById(R.id.btnSaveServer).performClick();
		assertEquals("签到地址和未签到原因必须选择其一", App.toast());

		upd.findViewById(R.id.address_to_lead_text).performClick();
		Intent reg = shadowOf(upd).getNextStartedActivity();
		ServiceRegisterActivity sr = App.open(ServiceRegisterActivity.class, reg);
		View signs = sr.findViewById(R.id.lv_xcqd_info);
		App.waitFor("签到记录", () -> App.rows(signs) == 2);
		tapRow(signs, 0);
		// Handing the register page's result back fills the address field of the form.
		shadowOf(upd).receiveResult(reg, shadowOf(sr).getResultCode(), shadowOf(sr).getResultIntent());
		assertEquals("北京市朝阳区一号客户家中", ((EditText) upd.findViewById(R.id.address_edit)).getText().toString());
		upd.findViewById(R.id.btnSaveServer).performClick();
		App.waitFor("保存", () -> "保存成功！".equals(App.toast()));
		// 把服务结论复制到业务员的另一张保单
		Intent copy = shadowOf(upd).getNextStartedActivity();
		CopyServerStepsActivity cp = App.open(CopyServerStepsActivity.class, copy);
		View conts = cp.findViewById(R.id.listCopyContContent);
		// The copy page lists the agent's other policy first.
		assertTrue(App.rowText(conts, 0).contains("P04030011"));
		tapRow(conts, 0);
		cp.findViewById(R.id.btnSaveCopyServer).performClick();
		App.waitFor("复制", () -> cp.isFinishing());

		CustInfoInsertActivity again = App.open(CustInfoInsertActivity.class, new Intent().putExtra("CustNo", "90001"));
		View steps = again.findViewById(R.id.srxslvServerList);
		// Two new records are expected: the saved one and its copy on the other policy.
		App.waitFor("再读服务记录", () -> App.rows(steps) == before + 2);
		assertTrue(App.rowText(steps, before).contains("讲解保单责任"));
		// 记录时间为今天（yyyy-MM-dd），记录人是登录用户的姓名，与其他记录一样
		assertTrue(App.rowText(steps, before), App.rowText(steps, before).contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		// The new record names the same recorder as the existing first row.
		assertTrue(App.rowText(steps, before).contains("销售演示") && App.rowText(steps, 0).contains("销售演示"));
		assertTrue(App.rowText(steps, before + 1).contains("P04030011"));
	}

	@Test
	public void editsCustomerAndFamilyMember() {
		// The same Intent is reused below to reopen the file after the family edit.
		Intent file = new Intent().putExtra("CRMCustNo", "90001").putExtra("ACCCustNo", "90001").putExtra("IsSelf", "1");
		CustInfoActivity c = App.open(CustInfoActivity.class, file);
		TextView mobile = (TextView) c.findViewById(R.id.txt_kehudangan_gerenxinxi_shouji);
		App.waitFor("个人信息", () -> mobile.getText().length() > 0);
		c.findViewById(R.id.btn_KHDA_bianji).performClick();
		Intent edit = shadowOf(c).getNextStartedActivity();
		NewCustomerActivity n = App.open(NewCustomerActivity.class, edit);
		assertEquals("郑新", ((EditText) n.findViewById(R.id.etNewCustomerCustName)).getText().toString());
		type(n, R.id.etNewCustomerMobile, "13911119999");
		n.findViewById(R.id.btnNewCustomerSave).performClick();
		assertEquals(n.getString(R.string.NewCustomer_XGCG), App.toast());
		shadowOf(c).receiveResult(edit, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
		App.waitFor("再读个人信息", () -> "13911119999".equals(mobile.getText().toString()));

		View family = c.findViewById(R.id.lv_KHDA_jiatingbaozhang);
		App.waitFor("家庭成员清单", () -> App.rows(family) > 0);
		tapRow(family, 0);
		Intent famEdit = shadowOf(c).getNextStartedActivity();
		// The family row passes its record number in jtbz_lsbh.
		assertEquals("8001", famEdit.getStringExtra("jtbz_lsbh"));
		CustFamilyUpdateActivity fam = App.open(CustFamilyUpdateActivity.class, famEdit);
		EditText name = (EditText) fam.findViewById(R.id.et_family_name);
		// The family form loads asynchronously, so the name is read only after it appears.
		App.waitFor("家庭成员", () -> "郑小雨".equals(name.getText().toString()));
		name.setText("郑小雪");
		fam.findViewById(R.id.btn_newfamily_save).performClick();
		App.waitFor("家庭成员保存", () -> fam.isFinishing());
		assertEquals(102, shadowOf(fam).getResultCode());
		CustInfoActivity again = App.open(CustInfoActivity.class, file);
		View family2 = again.findViewById(R.id.lv_KHDA_jiatingbaozhang);
		App.waitFor("再读家庭成员", () -> App.rows(family2) > 0 && App.rowText(family2, 0).contains("郑小雪"));
	}

	@Test
	public void recordChecksShowTheirMessages() {
		GeRenLiuShuiSaveActivity ls = App.open(GeRenLiuShuiSaveActivity.class,
				new Intent().putExtra("CUSTNO", "90001").putExtra("AddOrUpdate_LS", "0"));
		// A 13-digit income is refused with the amount-too-large message.
		type(ls, R.id.edit_gerenliushui_shouru, "1234567890123");
		ls.findViewById(R.id.imgBtn_gerenliushui_save).performClick();
		assertEquals(ls.getString(R.string.NoticeTS_jineguoda), App.toast());
		CustFamilyUpdateActivity fam = App.open(CustFamilyUpdateActivity.class,
				new Intent().putExtra("CustNo", "90001").putExtra("addorupdate", "0"));
		// Saving a family member with no name is refused.
		fam.findViewById(R.id.btn_newfamily_save).performClick();
		assertEquals(fam.getString(R.string.xushou_kehuxingmingnotnull), App.toast());
	}

	private static void tapRow(View list, int row) {
		android.widget.ListView lv = App.list(list);
		// A new row view is built for the click, and its position is passed as both position and
		// id.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
	}
}
