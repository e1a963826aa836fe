/*
 * Robolectric tests that drive the customer screens end to end against the stub server set up by
 * the StubServerRule field. Tests sign in with App.signIn, open activities with App.open, click
 * buttons, and use App.waitFor until list rows, toasts or finishing states appear. A move between
 * screens is checked by taking the next started Intent from the activity's shadow and opening the
 * target with that Intent. Results go back to the caller with receiveResult, and the caller then
 * reloads its list. The two private pick overloads and the package-visible click helper stand in
 * for taps on spinners, radio groups and list rows.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.DeviceSpinner;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 银代财富客户管理: 客户分类分级, 客户查询与档案 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public class YdcfCustomerTest {

	/**
	 * JUnit 4 makes a new test class instance for every test method, so every test gets its own
	 * instance of this rule.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 选下拉第 i 项 (设备上选中回调随后才到) */
	private static void pick(Spinner sp, int i) {
		// The listener is called directly after setSelection, with null as the row view and i as
		// both position and id. Any cascade that hangs off the selection therefore runs before the
		// next assertion. A spinner with no listener set would throw a NullPointerException here.
		sp.setSelection(i);
		sp.getOnItemSelectedListener().onItemSelected(sp, null, i, i);
	}

	/** 点列表第 row 行 */
	static void click(View list, int row) {
		android.widget.ListView lv = App.list(list);
		// The row's view is built from the adapter and handed to performItemClick, with row as
		// both position and id. This fires the list's OnItemClickListener just as a tap would, on
		// the ListView that App.list finds inside the given view.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
	}

	/** 银代财富的销售机会模块: 菜单打开通知和机会客户列表, 只见本人的; 客户的 360 视图显示其资料和保单 */
	@Test
	public void salesOpportunities() throws Exception {
		// Reuses the shared sales-opportunity scenario from SalesOpportunityTest, with the sign-in
		// channel and three expected values from the stub data.
		com.sylevel.activity.xsjhActivity.SalesOpportunityTest.channelModule("ydcf", "钱财富", "110101198505120018", "P05158001");
	}

	@Test
	public void editClassShowsInList() {
		App.signIn("ydcf");
		CustomerClassificationActivity fl = App.open(CustomerClassificationActivity.class, new Intent());
		View list = fl.findViewById(R.id.listview_customer_fl);
		// The list stays empty until the query button is clicked. The stub data then gives two
		// rows, and the second row is the customer edited below.
		fl.findViewById(R.id.btn_customer_fl_select).performClick();
		App.waitFor("classes", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("孙理财"));

		click(list, 1);
		// getNextStartedActivity takes the edit Intent off the queue. The same Intent is used
		// twice: to open the edit screen, and later to send the result back to the list screen.
		Intent edit = shadowOf(fl).getNextStartedActivity();
		UpdateCustomerClassificationActivity up = App.open(UpdateCustomerClassificationActivity.class, edit);
		((Spinner) up.findViewById(R.id.sp_gy_khflxx_xg_kfnd)).setSelection(1);
		// The condition is already true, so this call is only a pause point between the spinner
		// change and the save click, not a real wait.
		App.waitFor("idle", () -> true);
		up.findViewById(R.id.btn_gy_khflxx_xg_save).performClick();
		// The save counts as done once the edit screen finishes itself. The toast is compared with
		// the app's own string resource, not a literal.
		App.waitFor("saved", () -> up.isFinishing());
		assertEquals(up.getString(R.string.NewCustomer_XGCG), App.toast());

		// Sends result code 100 with an empty Intent to the list screen, as if the edit screen had
		// returned. The wait below passes only once the reloaded second row holds the changed
		// text.
		shadowOf(fl).receiveResult(edit, 100, new Intent());
		App.waitFor("reloaded", () -> App.rows(list) > 0 && App.rowText(list, 1).contains("高"));
	}

	@Test
	public void searchPicksCustomerForClue() {
		App.signIn("ydcf");
		CustomerSearchActivity cs = App.open(CustomerSearchActivity.class, new Intent());
		View list = cs.findViewById(R.id.KHCXScrollListView);
		cs.findViewById(R.id.btnADDYXXS).performClick();
		// The add-clue button with no row selected must be turned down with this toast.
		assertEquals("请选择客户", App.toast());
		// The query section starts folded, so it is opened before the search button is clicked.
		App.openSection(cs.findViewById(R.id.flexfromCheck_yd), cs.findViewById(R.id.btnKHsearch));
		cs.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("孙理财"));

		click(list, 1);
		cs.findViewById(R.id.btnADDYXXS).performClick();
		// With the second row selected, the add button starts ClueDetailsActivity and passes that
		// row's CRM customer number as custno. Here only the Intent is checked; the screen itself
		// is opened below for the first row.
		Intent clue = shadowOf(cs).getNextStartedActivity();
		assertEquals(ClueDetailsActivity.class.getName(), clue.getComponent().getClassName());
		assertEquals("CRM0803", clue.getStringExtra("custno"));

		// 新增营销线索: 选主题带出项目, 选项目带出线索, 选线索带出详情
		click(list, 0);
		cs.findViewById(R.id.btnADDYXXS).performClick();
		ClueDetailsActivity d = App.open(ClueDetailsActivity.class, shadowOf(cs).getNextStartedActivity());
		Spinner topic = (Spinner) d.findViewById(R.id.sp_cd_mk_topic);
		// Waits for the three topic entries to arrive before picking. Each pick below fires its
		// listener at once, so the project and clue spinners are already refilled when the next
		// assertion reads them.
		App.waitFor("topics", () -> topic.getAdapter().getCount() == 3);
		Spinner project = (Spinner) d.findViewById(R.id.sp_cd_mk_project);
		Spinner clueName = (Spinner) d.findViewById(R.id.sp_cd_clue_name);
		pick(topic, 1);
		assertEquals("开门红", project.getAdapter().getItem(1).toString());
		pick(project, 1);
		assertEquals(2, clueName.getAdapter().getCount());
		assertEquals("年金加保线索", clueName.getAdapter().getItem(1).toString());
		pick(clueName, 1);
		// contentEquals compares the CharSequence from getText directly. The wait ends once the
		// chosen clue's details have filled the customer name field.
		App.waitFor("clue details", () -> "钱财富".contentEquals(((EditText) d.findViewById(R.id.et_cd_customer_name)).getText()));

		// 客户档案: 二维界面的档案按钮打开个人信息、家庭保障、历史投保和个人流水
		SecondDimensionActivity sd = App.open(SecondDimensionActivity.class, new Intent().putExtra("CustNo", "C0801"));
		// The file button shows only after the customer page has loaded for a core customer
		// number. fileWithoutCoreCustomerNumberWarns covers the case where it stays GONE.
		App.waitFor("file button", () -> sd.findViewById(R.id.imggybtnKHDA).getVisibility() == View.VISIBLE);
		// 保单号打开保单详情 (ThreeMenuActivity 须在清单中登记)
		View policies = sd.findViewById(R.id.gyScrollListView);
		App.waitFor("policies", () -> App.rows(policies) > 0);
		android.widget.ListView pl = App.list(policies);
		// Clicks the policy number view inside the first row, not the row itself. That inner view
		// is what starts the detail Intent checked next.
		pl.getAdapter().getView(0, null, pl).findViewById(R.id.tvContNo).performClick();
		Intent policy = shadowOf(sd).getNextStartedActivity();
		assertEquals("P05158001", policy.getStringExtra("ContNo"));
		// resolveActivity returns a non-null result only for a component the package manager knows
		// from the manifest.
		assertTrue(sd.getPackageManager().resolveActivity(policy, 0) != null);
		sd.findViewById(R.id.imggybtnKHDA).performClick();
		CustThreeMenuActivity file = App.open(CustThreeMenuActivity.class, shadowOf(sd).getNextStartedActivity());
		android.widget.TextView name = (android.widget.TextView) file.findViewById(R.id.txt_kehudangan_gerenxinxi_name);
		// The name and the three lists load on their own, so all four must be ready before any row
		// text is read.
		App.waitFor("file", () -> "钱财富".equals(name.getText().toString())
				&& App.rows(file.findViewById(R.id.lv_KHDA_jiatingbaozhang)) > 0
				&& App.rows(file.findViewById(R.id.lv_KHDA_lishitoubao)) > 0
				&& App.rows(file.findViewById(R.id.scrollListView_liushui)) > 0);
		assertTrue(App.rowText(file.findViewById(R.id.lv_KHDA_jiatingbaozhang), 0).contains("钱小宝"));
		assertTrue(App.rowText(file.findViewById(R.id.lv_KHDA_lishitoubao), 0).contains("财富年金保险"));
	}

	@Test
	public void serviceRecordSavedAndListedInFile() throws Exception {
		com.sylevel.activity.SrxPubMenuUIActivity menu = App.signIn("ydcf");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		// 全客户清单点客户姓名打开客户页（核心客户号 C0801），其“新建服务记录”带着 CRM 客户号打开编辑页
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "全客户清单").performClick();
		// tabIntent gives the Intent the menu would have launched for the clicked button, so the
		// all-customers list opens as it would from the menu.
		YDCFCustAllActivity all = App.open(YDCFCustAllActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		all.findViewById(R.id.btnsearch).performClick();
		android.widget.ListView custs = App.list(all.findViewById(R.id.custTypeScrollListView));
		App.waitFor("customers", () -> App.rows(custs) == 2);
		// Clicking the name view in the first row starts the customer page, and the next started
		// Intent is used to open it.
		custs.getAdapter().getView(0, null, custs).findViewById(R.id.tvallCustnoName).performClick();
		SecondDimensionActivity file = App.open(SecondDimensionActivity.class, shadowOf(all).getNextStartedActivity());
		View records = file.findViewById(R.id.gyScrollListView2);
		App.waitFor("service records", () -> App.rows(records) > 0);
		// The count is kept so later waits can require exactly one more row, and then the same
		// count again after the delete. With 3 rows before, for example, the new record is read at
		// index 3 of 4, the last row.
		int before = App.rows(records);
		file.findViewById(R.id.btnAddServer).performClick();
		Intent add = shadowOf(file).getNextStartedActivity();
		// Add mode carries AddOrMod "0" together with the CRM customer number. The modify Intent
		// further down carries "1".
		assertEquals("CRM0801", add.getStringExtra("CustNo"));
		assertEquals("0", add.getStringExtra("AddOrMod"));
		ServerRecordAddOrUpdateActivity fw = App.open(ServerRecordAddOrUpdateActivity.class, add);
		// Save is tried on an empty form and again after each fix, so the validation toasts are
		// checked in order: customer relation first, then service content.
		fw.findViewById(R.id.btnSaveServer).performClick();
		assertEquals("客户关系不能为空！", App.toast());
		((Spinner) fw.findViewById(R.id.spKHGX)).setSelection(1);
		fw.findViewById(R.id.btnSaveServer).performClick();
		assertEquals(fw.getString(R.string.xushou_tishi_fuwuneirongzhishaoxuanzeyixiang), App.toast());
		android.view.ViewGroup content = (android.view.ViewGroup) fw.findViewById(R.id.llServerContent);
		((android.widget.CheckBox) content.getChildAt(0)).setChecked(true);
		((android.widget.EditText) fw.findViewById(R.id.etQKJL)).setText("网点面谈，客户关注年金领取");
		// 服务形式选面访：签到地址和导入出现，导入打开签到记录，选中的签到地址随记录保存
		Spinner form = (Spinner) fw.findViewById(R.id.spServerType);
		// Finds the face-to-face form by its item text, not a fixed index. Selecting it through
		// pick runs the listener at once, so the address controls are shown for the next check.
		for (int i = 0; i < form.getCount(); i++) {
			if ("面访".equals(form.getItemAtPosition(i).toString())) {
				pick(form, i);
			}
		}
		assertTrue(fw.findViewById(R.id.address_to_lead_text).isShown());
		fw.findViewById(R.id.address_to_lead_text).performClick();
		// The import link starts the sign-in list, and its Intent is kept so the result can later
		// be matched to it.
		Intent reg = shadowOf(fw).getNextStartedActivity();
		ServiceRegisterActivity sr = App.open(ServiceRegisterActivity.class, reg);
		App.waitFor("sign-ins", () -> App.rows(sr.findViewById(R.id.lv_xcqd_info)) == 1);
		click(sr.findViewById(R.id.lv_xcqd_info), 0);
		// Forwards the result code and Intent that the sign-in screen set on its row click.
		// signInRecordIsPickedForServiceRecord checks that this result is code 101 with an address
		// extra, which is how the address reaches the record.
		shadowOf(fw).receiveResult(reg, shadowOf(sr).getResultCode(), shadowOf(sr).getResultIntent());
		fw.findViewById(R.id.btnSaveServer).performClick();
		App.waitFor("saved", () -> "保存成功！".equals(App.toast()) && fw.isFinishing());

		// 编辑页关闭后客户页重读：新记录在客户的核心客户号下，记录日期为今天，记录人是登录用户的姓名
		shadowOf(file).receiveResult(add, shadowOf(fw).getResultCode(), null);
		// The customer page rereads its records after getting the result, and the count must grow
		// by exactly one.
		App.waitFor("record listed", () -> App.rows(records) == before + 1);
		String row = App.rowText(records, before);
		// The row text is passed as the failure message. Today's date is formatted yyyy-MM-dd to
		// match the record date column.
		assertTrue(row, row.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		assertTrue(row, row.contains("网点面谈") && row.contains("财富演示"));

		// 点记录日期打开修改（0609），删除（0608）后客户页不再列出它
		android.widget.ListView lv = App.list(records);
		// Clicking the date view in the new row opens the editor in modify mode.
		lv.getAdapter().getView(before, null, lv).findViewById(R.id.tvModDate).performClick();
		Intent mod = shadowOf(file).getNextStartedActivity();
		assertEquals("1", mod.getStringExtra("AddOrMod"));
		ServerRecordAddOrUpdateActivity ed = App.open(ServerRecordAddOrUpdateActivity.class, mod);
		// The delete button is enabled only once the record has loaded, so its state is used as
		// the load signal before the fields are read.
		App.waitFor("record loaded", () -> ed.findViewById(R.id.btnDeleteServer).isEnabled());
		assertEquals("网点面谈，客户关注年金领取", ((android.widget.EditText) ed.findViewById(R.id.etQKJL)).getText().toString());
		assertEquals("北京市西城区八号银行网点", ((android.widget.EditText) ed.findViewById(R.id.etAddress)).getText().toString());
		ed.findViewById(R.id.btnDeleteServer).performClick();
		// Confirms the delete through the positive button of the most recent AlertDialog that
		// Robolectric tracked.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		App.waitFor("deleted", () -> ed.isFinishing());
		assertEquals(ed.getString(R.string.CustomerList_deleteCG), App.toast());
		// Passing the editor's result back makes the customer page reload, and the count returns
		// to its value from before the add.
		shadowOf(file).receiveResult(mod, shadowOf(ed).getResultCode(), null);
		App.waitFor("record gone", () -> App.rows(records) == before);
	}

	@Test
	public void allCustomersRowShowsItsPolicies() {
		App.signIn("ydcf");
		YDCFCustAllActivity all = App.open(YDCFCustAllActivity.class, new Intent());
		// The query section starts folded and must be opened before the first search.
		App.openSection(all.findViewById(R.id.flexfromCheck), all.findViewById(R.id.btnsearch));
		all.findViewById(R.id.btnsearch).performClick();
		View custs = all.findViewById(R.id.custTypeScrollListView);
		App.waitFor("customers", () -> App.rows(custs) == 2);
		assertTrue(App.rowText(custs, 0).contains("钱财富"));
		// 点客户行：按核心客户号取该客户的保单（0614）
		click(custs, 0);
		View policies = all.findViewById(R.id.custInfoScrollListView);
		// With no status filter, the customer shows two policies in the order checked below.
		App.waitFor("policies", () -> App.rows(policies) == 2);
		assertTrue(App.rowText(policies, 0).contains("P05158001"));
		assertTrue(App.rowText(policies, 1).contains("P06148002"));
		// 按保单状态“有效”再查，点同一客户只列有效保单
		android.widget.RadioGroup bdzt = (android.widget.RadioGroup) all.findViewById(R.id.llBDZT);
		// 查询后查询条件收起, 再点标题栏展开
		App.openSection(all.findViewById(R.id.flexfromCheck), bdzt);
		// The option is found by its tag "1", not by its label.
		pick(bdzt, "1");
		all.findViewById(R.id.btnsearch).performClick();
		// The new search clears the policy list. The wait therefore needs the customer list back
		// at two rows and the policy list empty before the row is clicked again.
		App.waitFor("customers again", () -> App.rows(custs) == 2 && App.rows(all.findViewById(R.id.custInfoScrollListView)) == 0);
		click(custs, 0);
		// With the status filter set, the same customer now lists one policy.
		App.waitFor("valid policies", () -> App.rows(all.findViewById(R.id.custInfoScrollListView)) == 1);
		assertTrue(App.rowText(all.findViewById(R.id.custInfoScrollListView), 0).contains("P05158001"));
		// 点姓名打开的客户页就是客户档案所用的核心客户号
		android.widget.ListView lv = App.list(custs);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvallCustnoName).performClick();
		// The name link passes the core customer number as CustNo, the same value
		// searchPicksCustomerForClue opens the customer page with.
		assertEquals("C0801", shadowOf(all).getNextStartedActivity().getStringExtra("CustNo"));
	}

	/**
	 * Checks every child whose tag equals code. Because code.equals is used, a child with a null
	 * tag is skipped. A matching child must be a RadioButton or the cast fails, and when nothing
	 * matches the group is left as it was.
	 */
	private static void pick(android.widget.RadioGroup rg, String code) {
		for (int i = 0; i < rg.getChildCount(); i++) {
			if (code.equals(rg.getChildAt(i).getTag())) {
				((android.widget.RadioButton) rg.getChildAt(i)).setChecked(true);
			}
		}
	}

	/** 新建客户 (先开过查询销售线索, 客户来源里仍无"全部"): 各项检查, 证件与钱财富的相同时提示已存在; 保存后查得到, 可删除 */
	@Test
	public void newCustomerIsCheckedThenFound() throws Exception {
		com.sylevel.activity.SrxPubMenuUIActivity menu = App.signIn("ydcf");
		com.sylevel.activity.SrxPubMenuUIActivityTest.noCurrentTab(menu);
		com.sylevel.activity.SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		// Opening the sales-clue query screen first is part of the scenario. The customer-source
		// group checked next must still have no option tagged "-1".
		App.open(QuerySellClueActivity.class, com.sylevel.activity.SrxPubMenuUIActivityTest.tabIntent(menu));
		CustomerSearchActivity cs = App.open(CustomerSearchActivity.class, new Intent());
		cs.findViewById(R.id.btnCustomerSave).performClick();
		CustomerInfoActivity ci = App.open(CustomerInfoActivity.class, shadowOf(cs).getNextStartedActivity());
		// findViewWithTag returns null when no view in the group carries that tag.
		assertEquals(null, ci.findViewById(R.id.rg_customerinfo_khly).findViewWithTag("-1"));
		// Each save click below trips one check in turn: name, sex, contact, mobile format, then a
		// duplicate certificate. One field is fixed before each next click.
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals(ci.getString(R.string.NewCustomer_CustnameKong), App.toast());
		((android.widget.EditText) ci.findViewById(R.id.et_customerinfo_custname)).setText("赵新客");
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals(ci.getString(R.string.customer_sex_not_null), App.toast());
		pick((android.widget.RadioGroup) ci.findViewById(R.id.rg_customerinfo_sex), "1");
		pick((android.widget.RadioGroup) ci.findViewById(R.id.rg_customerinfo_khly), "01");
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals(ci.getString(R.string.NewCustomer_LianXi), App.toast());
		((android.widget.EditText) ci.findViewById(R.id.et_customerinfo_mobile)).setText("12345");
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		assertEquals(ci.getString(R.string.NewCustomer_MobilePhone), App.toast());
		((android.widget.EditText) ci.findViewById(R.id.et_customerinfo_mobile)).setText("13900000012");
		((Spinner) ci.findViewById(R.id.sp_customerinfo_papertype)).setSelection(1);
		((android.widget.EditText) ci.findViewById(R.id.et_customerinfo_paperno)).setText("110101198505120018");
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		// The certificate number matches an existing stub customer, so the save is refused.
		// Changing the number lets the next save succeed.
		assertEquals(ci.getString(R.string.NewCustomer_YHCZ), App.toast());
		((android.widget.EditText) ci.findViewById(R.id.et_customerinfo_paperno)).setText("110101199206060035");
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		App.waitFor("added", () -> ci.getString(R.string.NewCustomer_TJCG).equals(App.toast()));

		App.openSection(cs.findViewById(R.id.flexfromCheck_yd), cs.findViewById(R.id.rgCustType));
		// Filters on customer type tag "0", so the new customer is the second of two rows.
		pick((android.widget.RadioGroup) cs.findViewById(R.id.rgCustType), "0");
		cs.findViewById(R.id.btnKHsearch).performClick();
		View list = cs.findViewById(R.id.KHCXScrollListView);
		App.waitFor("prospects", () -> App.rows(list) == 2);
		assertTrue(App.rowText(list, 1).contains("赵新客"));

		// 新客户可以删除
		click(list, 1);
		cs.findViewById(R.id.btnQDel).performClick();
		// Confirms the delete dialog. The list shrinking to one row marks the delete as done.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("deleted", () -> App.rows(list) == 1);
		assertEquals("删除成功", App.toast());
	}

	@Test
	public void fileWithoutCoreCustomerNumberWarns() throws Exception {
		App.signIn("ydcf");
		// 客户没有核心客户号时客户页提示而不崩溃，档案按钮隐藏
		SecondDimensionActivity sd = App.open(SecondDimensionActivity.class, new Intent());
		// An Intent without CustNo must raise this toast during creation and leave the file button
		// GONE, and creation must not crash.
		assertTrue(org.robolectric.shadows.ShadowToast.showedToast("缺少核心客户号"));
		assertEquals(View.GONE, sd.findViewById(R.id.imggybtnKHDA).getVisibility());
	}
}
