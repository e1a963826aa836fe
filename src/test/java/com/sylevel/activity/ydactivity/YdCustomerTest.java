/*
 * Covers the yd customer screens. It runs sales opportunities through the shared channelModule,
 * then classification edits, customer search with the file and contact edit pages, and the finance
 * and online-application hand-offs. It also covers picking a customer for the clue search, the CRM
 * customer query and new-customer checks. Every test signs in as yd first and keeps the returned
 * menu for tab screens, and StubServerRule answers the calls. Several tests change process-wide
 * static values (link type, service address, the cached VIP grade list), and the tests that depend
 * on them set them before opening a screen.
 */
package com.sylevel.activity.ydactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.DeviceSpinner;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;
import com.sylevel.activity.LoginActivity;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;
import com.sylevel.util.SystemConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** 银代客户管理与客户查询 (用户 10003) */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public class YdCustomerTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	private SrxPubMenuUIActivity menu;

	@Before
	public void signIn() {
		menu = App.signIn("yd");
	}

	private static Intent next(Activity a) {
		App.waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static void click(ListView lv, int row) {
		// Builds the row view through the adapter and clicks it with the row used as both position
		// and id.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
	}

	/** 银代的销售机会模块: 菜单打开通知和机会客户列表, 只见本人的; 客户的 360 视图显示其资料和保单 */
	@Test
	public void salesOpportunities() throws Exception {
		// Reuses the shared module with this channel's customer name, identity number and policy
		// number.
		com.sylevel.activity.xsjhActivity.SalesOpportunityTest.channelModule("yd", "陈静", "110101198012200021", "Y05150001");
	}

	/** 客户分类分级: 列出本人客户的分级, 改一个客户的开发难度, 回到列表后显示新值 */
	@Test
	public void classificationListsAndEdits() {
		CustomerClassificationActivity a = App.open(CustomerClassificationActivity.class, new Intent());
		a.findViewById(R.id.btn_customer_fl_select).performClick();
		App.waitFor("classes", () -> App.rows(a.findViewById(R.id.listview_customer_fl)) == 2);
		click(App.list(a.findViewById(R.id.listview_customer_fl)), 0);
		Intent edit = next(a);
		UpdateCustomerClassificationActivity u = App.open(UpdateCustomerClassificationActivity.class, edit);
		((Spinner) u.findViewById(R.id.sp_gy_khflxx_xg_kfnd)).setSelection(3);
		// The selection is handled by work posted to the main looper, so the looper is idled
		// before saving.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		u.findViewById(R.id.btn_gy_khflxx_xg_save).performClick();
		App.waitFor("saved", u::isFinishing);
		assertEquals("修改成功", App.toast());
		// The classification screen refreshes only for result code 100, and the same code is
		// passed on in receiveResult.
		assertEquals(100, shadowOf(u).getResultCode());
		shadowOf(a).receiveResult(edit, 100, shadowOf(u).getResultIntent());
		// The reload replaces the rows, so the test waits for both the count and the new
		// difficulty value in row 0.
		App.waitFor("reload", () -> App.rows(a.findViewById(R.id.listview_customer_fl)) == 2
				&& App.rowText(a.findViewById(R.id.listview_customer_fl), 0).contains("低"));
	}
	/** 客户查询与档案: 按性别筛选本人客户; 客户的二级页列出保单, 点档案进入三级菜单, 编辑联系方式 */
	@Test
	public void customerSearchAndFile() {
		CustomerSearchActivity s = App.open(CustomerSearchActivity.class, new Intent());
		s.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 2);
		((RadioGroup) s.findViewById(R.id.rgkhcxSex)).check(2);
		// Searching again after setting the sex filter narrows the list to one customer.
		s.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("women", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 1);
		assertTrue(App.rowText(s.findViewById(R.id.KHCXScrollListView), 0).contains("陈静"));

		// The second-level screen is opened directly with the customer number it reads.
		SecondDimensionActivity d = App.open(SecondDimensionActivity.class, new Intent().putExtra("CustNo", "C3001"));
		App.waitFor("policies", () -> App.rows(d.findViewById(R.id.gyScrollListView)) == 1
				&& ((TextView) d.findViewById(R.id.gykhxm)).getText().toString().contains("陈静"));
		assertTrue(App.rowText(d.findViewById(R.id.gyScrollListView), 0).contains("Y05150001"));
		d.findViewById(R.id.imggybtnKHDA).performClick();
		Intent file = next(d);
		assertEquals(CustThreeMenuActivity.class.getName(), file.getComponent().getClassName());
		// The file screen receives the same customer number as CRMCustNo.
		assertEquals("C3001", file.getStringExtra("CRMCustNo"));
		CustThreeMenuActivity f = App.open(CustThreeMenuActivity.class, file);
		// The two lists load independently, so the test waits for both before checking the family
		// row.
		App.waitFor("flow and family", () -> App.rows(f.findViewById(R.id.scrollListView_liushui)) == 1
				&& App.rows(f.findViewById(R.id.lv_KHDA_jiatingbaozhang)) == 1);
		assertTrue(App.rowText(f.findViewById(R.id.lv_KHDA_jiatingbaozhang), 0).contains("陈小乐"));

		// 档案编辑: 联名客户只可改联系方式, 改后再打开仍在
		f.findViewById(R.id.btn_KHDA_bianji).performClick();
		Intent edit = next(f);
		CustomerInfoActivity c = App.open(CustomerInfoActivity.class, edit);
		EditText name = (EditText) c.findViewById(R.id.et_customerinfo_custname);
		App.waitFor("customer info", () -> "陈静".contentEquals(name.getText()));
		// For this customer the name field is disabled, and only contact fields can change.
		assertFalse(name.isEnabled());
		((EditText) c.findViewById(R.id.et_customerinfo_qq)).setText("66668888");
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		App.waitFor("edited", c::isFinishing);
		assertEquals("修改成功", App.toast());
		// Copying the edit Intent reopens the same customer, which checks that the changed field
		// was saved on the stub.
		CustomerInfoActivity again = App.open(CustomerInfoActivity.class, new Intent(edit));
		App.waitFor("saved contacts", () -> "66668888".contentEquals(((EditText) again.findViewById(R.id.et_customerinfo_qq)).getText()));
	}
	/** 同包名而签名不同的应用拿不到财务诊断交出的用户和密码: 客户查询里问是否下载, 如同没装 */
	@Test
	public void financialHandOffSkipsAppOfOtherSigner() {
		// Registers both packages through the helper from CustomerSearchActivityTest with its flag
		// false, which is the other-signer case the javadoc describes.
		com.sylevel.activity.gyactivity.CustomerSearchActivityTest.install("com.srx", false);
		com.sylevel.activity.gyactivity.CustomerSearchActivityTest.install("com.srxsam", false);
		FinancialActivity f = App.open(FinancialActivity.class, new Intent());
		// With only those apps present, the finance screen starts nothing.
		assertNull(shadowOf(f).getNextStartedActivity());
		CustomerSearchActivity s = App.open(CustomerSearchActivity.class, new Intent());
		s.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 2);
		click(App.list(s.findViewById(R.id.KHCXScrollListView)), 0);
		s.findViewById(R.id.btnCWZD).performClick();
		// The download question appears only after the check, so the test waits for that exact
		// message.
		App.waitFor("download question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "不存在财务诊断书系统，是否需要下载？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// Asking to download must not start another screen by itself.
		assertNull(shadowOf(s).getNextStartedActivity());
	}
	/** 在线投保: 按姓名查客户, 选中后确认数据补全, 加密的投保信息交给投保程序; 内网连接时拒绝, 姓名为空时提示 */
	@Test
	public void onlineApplicationHandsOver() throws Exception {
		GYZaiXianTouBaoActivity a = App.open(GYZaiXianTouBaoActivity.class, new Intent());
		a.findViewById(R.id.search).performClick();
		// Searching with an empty name is refused before any call.
		assertEquals("客户姓名不能为空", App.toast());
		((EditText) a.findViewById(R.id.custname)).setText("陈静");
		a.findViewById(R.id.search).performClick();
		App.waitFor("customer", () -> App.rows(a.findViewById(R.id.zxtblist)) == 1);
		assertTrue(App.rowText(a.findViewById(R.id.zxtblist), 0).contains("陈静"));
		ListView lv = App.list(a.findViewById(R.id.zxtblist));

		// Link type "1" must make the online application refuse to start.
		LoginActivity.sLinkType = "1";
		click(lv, 0);
		// Row clicks ask for confirmation, and the positive button goes on to the link check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The refusal is posted, so the looper is idled before reading the toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("内网连接不能调用在线投保", App.toast());

		// With link type "2" the same row click goes on to the data-completion dialog.
		LoginActivity.sLinkType = "2";
		click(lv, 0);
		// 数据补全: 邮寄服务选电子纸质
		AlertDialog fill = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) fill.findViewById(R.id.rbdzzzbx)).setChecked(true);
		// Confirming the dialog hands the data to the application program through a started
		// Intent.
		fill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent handOff = next(a);
		assertEquals("com.n22.nci.pages.policy.InsInsured", handOff.getAction());
		// Reads the application text that the hand-off carries under this key.
		String doc = App.application(handOff, "nci-new-crm");
		// The document must carry these two values, which follow from the mail option chosen in
		// the dialog.
		assertTrue(doc, doc.contains("<policy_ele>1</policy_ele>") && doc.contains("<mailService>3</mailService>"));
	}
	/** 选客户: 线索查询页打开客户查询, 点一位客户带回, 线索只查这位客户的 */
	@Test
	public void customerPickedForClueSearch() throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		// The select button opens the customer picker for a result.
		q.findViewById(R.id.ibt_Select).performClick();
		Intent pick = next(q);
		CustomerQueryGyActivity c = App.open(CustomerQueryGyActivity.class, pick);
		c.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(c.findViewById(R.id.KHCXScrollListView)) == 2);
		// Clicking row 1 returns that customer and finishes the picker straight away.
		click(App.list(c.findViewById(R.id.KHCXScrollListView)), 1);
		assertTrue(c.isFinishing());
		shadowOf(q).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		// The picked customer's name appears in the clue search's customer field.
		assertEquals("刘洋", ((EditText) q.findViewById(R.id.edit_Customer)).getText().toString());
		q.findViewById(R.id.btn_Search).performClick();
		// The search is now limited to that customer, who has a single clue.
		App.waitFor("clue", () -> App.rows(q.findViewById(R.id.scrollListView_SellClue)) == 1);
		assertTrue(App.rowText(q.findViewById(R.id.scrollListView_SellClue), 0).contains("刘洋教育金规划"));
	}
	/** 客户查询 (另一个选客户界面): 再打开时证件类型里不多出"请选择"; 姓名含非法字符时只提示不查询; 服务端回 -1 时提示其信息, 查询按钮恢复可用 */
	@Test
	public void customerQueryCrmSearch() {
		CustomerQueryCrmActivity c = App.open(CustomerQueryCrmActivity.class, new Intent());
		// The type count is taken once so a second open can be compared with it.
		int types = ((Spinner) c.findViewById(R.id.spinner_PapersType)).getCount();
		c = App.open(CustomerQueryCrmActivity.class, new Intent());
		// Opening the screen again must not add another prompt entry to the shared type list.
		assertEquals(types, ((Spinner) c.findViewById(R.id.spinner_PapersType)).getCount());
		View search = c.findViewById(R.id.btn_Search);
		// 姓名含非法字符: 只提示, 不查询
		((EditText) c.findViewById(R.id.edit_CustomerName)).setText("陈%");
		search.performClick();
		assertEquals(c.getString(R.string.public_edit_illegal_character), App.toast());
		// A name with an illegal character only raises a toast and leaves the button enabled.
		assertTrue(search.isEnabled());
		((EditText) c.findViewById(R.id.edit_CustomerName)).setText("");
		search.performClick();
		// String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
		// failing on null.
		App.waitFor("server message", () -> String.valueOf(App.toast()).contains("0308"));
		// The button is enabled again after the server's error answer.
		assertTrue(search.isEnabled());
	}
	/** 客户查询的 VIP等级: 服务端的等级载入后下拉框里有 (请选择 之后的两级) */
	@Test
	public void customerQueryCrmVipGrades() {
		// The grade list is a static cache that lives across tests. Clearing it forces this open
		// to load it from the stub.
		CustomerQueryCrmActivity.vipCustomerGradeList = null;
		CustomerQueryCrmActivity c = App.open(CustomerQueryCrmActivity.class, new Intent());
		// Three entries are expected: the prompt plus two grades.
		App.waitFor("grades", () -> CustomerQueryCrmActivity.vipCustomerGradeList.size() == 3);
		assertEquals(3, ((Spinner) c.findViewById(R.id.spinner_VipCustomerGrade)).getCount());
	}
	/** 客户查询的 VIP等级: 第一次打开时连不上服务端, 再打开时重新载入 */
	@Test
	public void customerQueryCrmVipGradesAfterNetworkError() {
		CustomerQueryCrmActivity.vipCustomerGradeList = null;
		// Points the service address where the first load cannot connect.
		SystemConfig.webServiceIP = "https://127.0.0.1:1";
		StubServerRule.resetCallService();
		CustomerQueryCrmActivity c = App.open(CustomerQueryCrmActivity.class, new Intent());
		// The first load fails and reports the network-error string as a toast.
		App.waitFor("network message", () -> c.getString(R.string.XuShou_WLCS).equals(App.toast()));
		StubServerRule.pointApp();
		// After the stub is pointed to again, a second open must load the grades instead of
		// keeping the failed state.
		Spinner grades = App.open(CustomerQueryCrmActivity.class, new Intent()).findViewById(R.id.spinner_VipCustomerGrade);
		App.waitFor("grades", () -> grades.getCount() == 3);
	}
	/** 新建客户 (先开过查询销售线索, 客户来源里仍无"全部"): 姓名、客户来源、联系方式缺了各自提示, 证件与陈静的相同时提示已存在; 填齐保存后客户查询里能查到这位准客户, 选中可删除 */
	@Test
	public void newCustomerSavedAndFound() throws Exception {
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		// Opens the clue query first, because that screen must not leave an extra option in the
		// new-customer source choices.
		App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		CustomerSearchActivity s = App.open(CustomerSearchActivity.class, new Intent());
		s.findViewById(R.id.btnCustomerSave).performClick();
		CustomerInfoActivity c = App.open(CustomerInfoActivity.class, next(s));
		// No option tagged "-1" may be present in the source group.
		assertEquals(null, c.findViewById(R.id.rg_customerinfo_khly).findViewWithTag("-1"));
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		// An empty form stops at the name check first.
		assertEquals(c.getString(R.string.NewCustomer_CustnameKong), App.toast());
		((EditText) c.findViewById(R.id.et_customerinfo_custname)).setText("赵敏");
		((RadioGroup) c.findViewById(R.id.rg_customerinfo_sex)).check(1);
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		// With name and sex filled, the next missing field reported is the customer source.
		assertEquals("客户来源不能为空", App.toast());
		((RadioGroup) c.findViewById(R.id.rg_customerinfo_khly)).check(0);
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		// With a source chosen, the next missing field reported is a contact method.
		assertEquals("请至少填写一种联系方式", App.toast());
		((EditText) c.findViewById(R.id.et_customerinfo_mobile)).setText("13900000399");
		((Spinner) c.findViewById(R.id.sp_customerinfo_papertype)).setSelection(1);
		((EditText) c.findViewById(R.id.et_customerinfo_paperno)).setText("110101198012200021");
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		// This identity number belongs to an existing customer, so saving reports that the
		// customer exists.
		assertEquals(c.getString(R.string.NewCustomer_YHCZ), App.toast());
		((EditText) c.findViewById(R.id.et_customerinfo_paperno)).setText("110101199206060035");
		c.findViewById(R.id.btn_customerInfo_save).performClick();
		// A new identity number lets the save go through, and the screen finishes itself.
		App.waitFor("saved", c::isFinishing);
		assertEquals("添加成功", App.toast());

		((RadioGroup) s.findViewById(R.id.rgCustType)).check(0);
		s.findViewById(R.id.btnKHsearch).performClick();
		// Prospects now list the new customer after the existing one.
		App.waitFor("prospects", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 2);
		assertTrue(App.rowText(s.findViewById(R.id.KHCXScrollListView), 1).contains("赵敏"));
		// 选中这位准客户删除
		click(App.list(s.findViewById(R.id.KHCXScrollListView)), 1);
		s.findViewById(R.id.btnQDel).performClick();
		// Deleting asks for confirmation, and the positive button starts the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 删除在后台进行：主线程处理完确认时还没有答复
		while (ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// The success toast must not have appeared yet, because the answer arrives later.
		assertFalse("删除成功".equals(App.toast()));
		// The list is reloaded after the delete, leaving one prospect.
		App.waitFor("deleted", () -> App.rows(s.findViewById(R.id.KHCXScrollListView)) == 1);
		assertEquals("删除成功", App.toast());
	}
	/** 改分级时服务端找不到这位客户: 页面显示服务端的答复, 不关闭 */
	@Test
	public void classificationEditOfUnknownCustomerShowsServerMessage() {
		CustomerClassificationEntity gone = new CustomerClassificationEntity();
		gone.setCUSTNO("C3999");
		gone.setCUSTNAME("已迁出客户");
		Bundle extras = new Bundle();
		// The screen reads the entity from a Bundle nested under "entity", stored there as
		// custtypeentity.
		extras.putSerializable("custtypeentity", gone);
		UpdateCustomerClassificationActivity u = App.open(UpdateCustomerClassificationActivity.class,
				new Intent().putExtra("entity", extras));
		u.findViewById(R.id.btn_gy_khflxx_xg_save).performClick();
		// The stub has no record for this customer number and answers with this message, which the
		// screen shows.
		App.waitFor("answer", () -> "没有找到对应记录".equals(App.toast()));
		// The screen stays open after the refused save.
		assertFalse(u.isFinishing());
	}
}
