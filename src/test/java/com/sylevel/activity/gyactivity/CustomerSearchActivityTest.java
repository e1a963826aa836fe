/*
 * Tests customer search, the customer file and its policy drill-down, the customer management
 * lists, the hand-off to a separate financial-diagnosis app, and picking a customer for a sales
 * clue, all against the stub server. The install helper fakes a second installed package whose
 * signature either matches this app's or differs from it; that choice decides whether the
 * financial screen starts the other app. The pick helper selects a spinner item and calls its
 * listener directly, so chained spinners load in the order a user would choose them. Waits on row
 * counts or field text stand in for the asynchronous queries.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** 个险客户查询与客户档案, 客户经营 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public class CustomerSearchActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 个险的销售机会模块: 菜单打开通知和机会客户列表, 只见本人的; 客户的 360 视图显示其资料和保单 */
	@Test
	public void salesOpportunities() throws Exception {
		// Delegates to the shared sales-opportunity check, passing this channel's code, one
		// customer's name and ID number, and a policy number.
		com.sylevel.activity.xsjhActivity.SalesOpportunityTest.channelModule("gy", "赵刚", "110101197503160011", "P05520001");
	}

	@Test
	public void searchesCustomersAndOpensFileAndPolicy() {
		App.signIn("gy");
		CustomerSearchActivity a = App.open(CustomerSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etbirthstart)).setText("2014-03-01");
		a.findViewById(R.id.btnKHsearch).performClick();
		// Giving only a start birth date triggers the missing-end-date toast; adding an end date
		// in a different month then triggers the cross-month toast.
		assertEquals("出生日期范围 结束日期不能为空", App.toast());
		((EditText) a.findViewById(R.id.etbirthend)).setText("2014-04-30");
		a.findViewById(R.id.btnKHsearch).performClick();
		assertEquals("出生日期范围 起始日期和结束日期不能跨月", App.toast());
		((EditText) a.findViewById(R.id.etbirthstart)).setText("");
		((EditText) a.findViewById(R.id.etbirthend)).setText("");

		// 赵明是别的业务员的客户
		((EditText) a.findViewById(R.id.etKHName)).setText("赵");
		a.findViewById(R.id.btnKHsearch).performClick();
		ListView lv = (ListView) a.findViewById(R.id.KHCXScrollListView);
		// The one-character name filter must match one row; clicking the name in that row opens
		// the customer file, with CustNo carried in the intent.
		App.waitFor("customers", () -> App.rows(lv) == 1);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvkhcxcustname).performClick();
		Intent file = shadowOf(a).getNextStartedActivity();
		assertEquals("C1001", file.getStringExtra("CustNo"));

		SecondDimensionActivity s = App.open(SecondDimensionActivity.class, file);
		View policies = s.findViewById(R.id.gyScrollListView);
		TextView name = (TextView) s.findViewById(R.id.gykhxm);
		// The file loads its policies and the name asynchronously; both are awaited together, so
		// neither check reads a half-filled screen.
		App.waitFor("customer file", () -> App.rows(policies) == 1 && "赵刚".equals(name.getText().toString()));
		assertTrue(App.rowText(policies, 0).contains("康宁终身保险"));
		ListView pl = App.list(policies);
		pl.getAdapter().getView(0, null, pl).findViewById(R.id.tvContNo).performClick();
		Intent policy = shadowOf(s).getNextStartedActivity();
		assertEquals(ThreeMenuActivity.class.getName(), policy.getComponent().getClassName());
		// Clicking the policy number starts the three-menu detail, with ContNo carrying that
		// number.
		assertEquals("P05520001", policy.getStringExtra("ContNo"));
	}

	@Test
	public void custOperateListsOwnCustomers() {
		App.signIn("gy");
		// 菜单在二次密码通过后打开客户经营 (菜单的标签页在 Robolectric 下无法承载, 故直接打开)
		CustOperateActivity a = App.open(CustOperateActivity.class, new Intent());
		a.findViewById(R.id.btnCX).performClick();
		ListView lv = (ListView) a.findViewById(R.id.KHJYListview);
		// 默认查正式客户; 赵明是别的业务员的客户
		App.waitFor("customers", () -> App.rows(lv) == 1);
		assertTrue(App.rowText(lv, 0).contains("赵刚"));
		((RadioGroup) a.findViewById(R.id.rgcusttype)).check(1);
		a.findViewById(R.id.btnCX).performClick();
		App.waitFor("prospect", () -> App.rows(lv) == 1 && App.rowText(lv, 0).contains("李娜"));

		// 财务诊断交给财务诊断应用 (与本应用同签名), 带上登录用户
		install("com.srx", true);
		// With a same-signature package installed, opening the financial screen starts an activity
		// in that package and passes the signed-in employee id as empid.
		FinancialActivity f = App.open(FinancialActivity.class, new Intent());
		Intent out = shadowOf(f).getNextStartedActivity();
		assertEquals("com.srx", out.getComponent().getPackageName());
		assertEquals("10001", out.getStringExtra("empid"));
		// Starting the other app leaves the management list still showing the prospect.
		assertTrue(App.rowText(lv, 0).contains("李娜"));
	}

	/** 装上包名为 pkg、版本 1 的应用; sameSigner 时与本应用同签名 */
	public static void install(String pkg, boolean sameSigner) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		Signature ours = new Signature("0a0b0c0d");
		// This app's own package info gets a fixed signature, so the installed package can be
		// given either that same signature object or a different one.
		pm.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] { ours };
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionCode = 1;
		p.signatures = new Signature[] { sameSigner ? ours : new Signature("01020304") };
		pm.installPackage(p);
	}

	/** 同包名而签名不同的应用拿不到财务诊断交出的用户和密码: 客户经营里问是否下载, 如同没装 */
	@Test
	public void financialHandOffSkipsAppOfOtherSigner() {
		App.signIn("gy");
		// Both candidate packages carry a foreign signature, so the financial screen starts
		// nothing and management behaves as if no app were installed.
		install("com.srx", false);
		install("com.srxsam", false);
		FinancialActivity f = App.open(FinancialActivity.class, new Intent());
		assertNull(shadowOf(f).getNextStartedActivity());
		CustOperateActivity a = App.open(CustOperateActivity.class, new Intent());
		a.findViewById(R.id.btnCX).performClick();
		ListView lv = (ListView) a.findViewById(R.id.KHJYListview);
		App.waitFor("customers", () -> App.rows(lv) == 1);
		// A row is selected before the diagnosis button is pressed; the button then asks about
		// downloading instead of launching anything.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		a.findViewById(R.id.btnCWZD).performClick();
		App.waitFor("download question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "不存在财务诊断书系统，是否需要下载？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void picksCustomerForSalesClue() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "查询销售线索").performClick();
		QuerySellClueActivity q = App.open(QuerySellClueActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		q.findViewById(R.id.btn_Create).performClick();
		// Creating a clue before a customer is chosen must be refused with the select-customer
		// toast.
		assertEquals(q.getString(R.string.GY_XXXSXS_SelectCustomer), App.toast());
		q.findViewById(R.id.ibt_Select).performClick();
		Intent pick = shadowOf(q).getNextStartedActivity();
		CustomerQueryGyActivity c = App.open(CustomerQueryGyActivity.class, pick);
		View table = c.findViewById(R.id.KHCXScrollListView);
		c.findViewById(R.id.btnKHsearch).performClick();
		// 默认查联名客户; 张明是别的业务员的客户
		App.waitFor("customers", () -> App.rows(table) == 1);
		ListView lv = App.list(table);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		// Result code 1, with the picker's result intent as data, is handed back by hand; the clue
		// screen then fills its customer field from it.
		shadowOf(q).receiveResult(pick, 1, shadowOf(c).getResultIntent());
		assertEquals("钱丽", ((EditText) q.findViewById(R.id.edit_Customer)).getText().toString());
		q.findViewById(R.id.btn_Create).performClick();
		Intent create = shadowOf(q).getNextStartedActivity();
		assertEquals(ClueDetailsActivity.class.getName(), create.getComponent().getClassName());
		// The custno extra holds the CRM number, a different series from the CustNo that the file
		// screen receives.
		assertEquals("K1002", create.getStringExtra("custno"));
	}

	/** 在下拉框里选第 i 项 (如同手点: 选中并通知其监听) */
	private static void pick(Spinner sp, int i) {
		sp.setSelection(i);
		// The listener is called with a null view and with i as both position and id; a spinner
		// that has no listener set would fail here.
		sp.getOnItemSelectedListener().onItemSelected(sp, null, i, i);
	}

	/** 客户查询里选客户新增营销线索: 线索详情以 CRM 客户号带出客户, 依次选主题、项目、线索后带出联系偏好 */
	@Test
	public void newClueForSearchedCustomerShowsItsDetails() {
		App.signIn("gy");
		CustomerSearchActivity a = App.open(CustomerSearchActivity.class, new Intent());
		((EditText) a.findViewById(R.id.etKHName)).setText("赵刚");
		a.findViewById(R.id.btnKHsearch).performClick();
		ListView lv = (ListView) a.findViewById(R.id.KHCXScrollListView);
		App.waitFor("customer", () -> App.rows(lv) == 1);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		a.findViewById(R.id.btnADDYXXS).performClick();
		Intent clue = shadowOf(a).getNextStartedActivity();
		assertEquals("K1001", clue.getStringExtra("custno"));
		ClueDetailsActivity d = App.open(ClueDetailsActivity.class, clue);
		Spinner topic = (Spinner) d.findViewById(R.id.sp_cd_mk_topic);
		// Topics load asynchronously, so index 1 is picked only once three entries are present;
		// each later pick waits on nothing, because its list comes from the pick before it.
		App.waitFor("topics", () -> topic.getAdapter().getCount() == 3);
		pick(topic, 1);
		pick((Spinner) d.findViewById(R.id.sp_cd_mk_project), 1);
		pick((Spinner) d.findViewById(R.id.sp_cd_clue_name), 1);
		EditText name = (EditText) d.findViewById(R.id.et_cd_customer_name);
		// The name and the preferred contact address are filled after the last pick, so both are
		// awaited before the clue name is checked.
		App.waitFor("clue details", () -> "赵刚".contentEquals(name.getText())
				&& "公司附近".contentEquals(((EditText) d.findViewById(R.id.et_cd_like_address)).getText()));
		assertEquals("推荐康宁终身保险", ((EditText) d.findViewById(R.id.et_cd_clue_name)).getText().toString());
	}

	/** 个险客户选择: 查出一位后按查无客户的条件重查, 表格随之清空, 不留点不得的旧行 */
	@Test
	public void customerPickerClearsRowsOnEmptyResult() {
		App.signIn("gy");
		CustomerQueryGyActivity c = App.open(CustomerQueryGyActivity.class, new Intent());
		View table = c.findViewById(R.id.KHCXScrollListView);
		c.findViewById(R.id.btnKHsearch).performClick();
		// The table is read through App.list; after one match, its count must drop to zero once
		// the query with sex id 1 matches no one.
		App.waitFor("customers", () -> App.list(table).getCount() == 1);
		// 本人的联名客户只有女客户钱丽
		((RadioGroup) c.findViewById(R.id.rgkhcxSex)).check(1);
		c.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("no customers", () -> App.list(table).getCount() == 0);
	}
}
