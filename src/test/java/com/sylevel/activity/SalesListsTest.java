/*
 * Checks the sales user's list screens against the stub server: the renewal lists, the classified
 * and all-customer lists, policy detail, a refused policy, and a bulk check that listed policies
 * have details. Each test signs in as sales first, opens an activity with App.open, waits for rows
 * to load, and then reads row text or taps rows and cells. Navigation is checked through the next
 * started Intent, and App.open is used on that Intent when the target screen itself must be
 * inspected. The helpers cell and tapRow build a fresh row view from the list adapter, so they act
 * on the data currently bound to that position.
 */
package com.sylevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.PolicyDetails;
import com.sylevel.bussiness.bzbk.LCCont;
import com.sylevel.bussiness.search.ClaimsSearchBussiness;
import com.sylevel.bussiness.search.PayFailSearchBussiness;
import com.sylevel.bussiness.search.PaySuccessSearchBussiness;
import com.sylevel.bussiness.search.PreserveSearchBussiness;
import com.sylevel.bussiness.search.ReceiveSearchBussiness;
import com.sylevel.util.WSUnit;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
import com.sylevel.bussiness.search.OneKeySearchBussiness;
import com.sylevel.bussiness.search.ServiceNoteSearchBussiness;
import com.sylevel.bussiness.dx.customer.CustBaseInfoBussiness;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 续收清单、分类客户、全客户、保单详情（销售渠道 10004） */
@RunWith(RobolectricTestRunner.class)
public class SalesListsTest {

	/**
	 * Declared as a JUnit rule, so the stub server wraps each test method.
	 */
	@Rule
	public StubServerRule stub = new StubServerRule();

	@Before
	public void signIn() {
		// Every test in this class runs as the sales user.
		App.signIn("sales");
	}

	/** 列表第 row 行里 id 的视图 */
	private static View cell(View list, int row, int id) {
		// getView with a null convertView builds a new row view for that position; clicks on the
		// returned cell run the listeners the adapter sets on it.
		ListView lv = App.list(list);
		return lv.getAdapter().getView(row, null, lv).findViewById(id);
	}

	/** 点列表第 row 行 */
	private static void tapRow(View list, int row) {
		ListView lv = App.list(list);
		// Passing row as both position and id fires the list's item click listener as a tap on
		// that row would.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void renewalListsShowOwnPoliciesAndOpenPolicy() {
		// The cross-month list shows two rows, and the policy number cell of the second row must
		// open ContInfoActivity with ContNo P04030002.
		KuaYueActivity ky = App.open(KuaYueActivity.class, new Intent());
		View kylist = ky.findViewById(R.id.kylist);
		App.waitFor("跨月", () -> App.rows(kylist) > 0);
		assertEquals(2, App.rows(kylist));
		assertTrue(App.rowText(kylist, 0).contains("P04030001"));
		cell(kylist, 1, R.id.tvbdh).performClick();
		Intent it = next(ky);
		assertEquals(ContInfoActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("P04030002", it.getStringExtra("ContNo"));

		YingShouYueActivity ysy = App.open(YingShouYueActivity.class, new Intent());
		View ysylist = ysy.findViewById(R.id.ysylist);
		// Waits for exactly two rows, since the cells of row 1 are used below.
		App.waitFor("应收月", () -> App.rows(ysylist) == 2);
		// 投保人姓名打开其客户档案 (KHH 为投保人客户号), 保单号打开保单详情
		cell(ysylist, 1, R.id.tvtbrxm).performClick();
		it = next(ysy);
		assertEquals(CustInfoInsertActivity.class.getName(), it.getComponent().getClassName());
		CustInfoInsertActivity file = App.open(CustInfoInsertActivity.class, it);
		TextView name = (TextView) file.findViewById(R.id.khxm);
		View policies = file.findViewById(R.id.srxslvCustContlist);
		// The name field shows the name after a leading dash, and the file lists three policies.
		App.waitFor("客户档案", () -> "—李华".equals(name.getText().toString()) && App.rows(policies) == 3);
		assertTrue(App.rowText(policies, 1), App.rowText(policies, 1).contains("P04020002"));
		// The same row's policy number cell then opens the detail, which must show 李华 as holder.
		cell(ysylist, 1, R.id.tvbdh).performClick();
		ContInfoActivity detail = App.open(ContInfoActivity.class, next(ysy));
		App.waitFor("保单详情", () -> App.rows(detail.findViewById(R.id.listtbrxx)) > 0);
		assertTrue(App.rowText(detail.findViewById(R.id.listtbrxx), 0).contains("李华"));
		ShiXiaoQingDanActivity sx = App.open(ShiXiaoQingDanActivity.class, new Intent());
		// The lapsed list must show two rows.
		App.waitFor("失效清单", () -> App.rows(sx.findViewById(R.id.sxqdlist)) == 2);

		// 实收月按“实收月标识”筛选后刷新
		ShiShouYueActivity ssy = App.open(ShiShouYueActivity.class, new Intent());
		View ssylist = ssy.findViewById(R.id.ssylist);
		App.waitFor("实收月", () -> App.rows(ssylist) == 2);
		Spinner sp = (Spinner) ssy.findViewById(R.id.sp_ssy_yj_ssybz);
		// Position 2 of the 实收月标识 spinner is selected, and the wait makes sure the selection holds
		// before refreshing. The refreshed list drops from two rows to one.
		sp.setSelection(2);
		App.waitFor("选中", () -> sp.getSelectedItemPosition() == 2);
		ssy.findViewById(R.id.btupdate).performClick();
		App.waitFor("筛选", () -> App.rows(ssylist) == 1);
		assertTrue(App.rowText(ssylist, 0).contains("P04010002"));
	}

	@Test
	public void custTypeListsShowTheirClass() {
		// Each triple holds the TYPE extra, a customer name expected in the first row, and the
		// title expected in tvname.
		for (String[] t : new String[][] { { "A", "陈A一", "A类客户" }, { "BC", "陈B一", "BC类客户" },
				{ "ABC", "陈C一", "ABC类客户" }, { "ONE", "陈D一", "1年以上及未服务客户" } }) {
			CustTypeAActivity a = App.open(CustTypeAActivity.class, new Intent().putExtra("TYPE", t[0]));
			assertEquals(t[2], ((TextView) a.findViewById(R.id.tvname)).getText().toString());
			View list = a.findViewById(R.id.aCustScrollListView);
			App.waitFor(t[0], () -> App.rows(list) > 0);
			assertEquals(2, App.rows(list));
			assertTrue(App.rowText(list, 0).contains(t[1]));
			// 点选客户行，下表列出其保单
			View policies = a.findViewById(R.id.custInfoScrollListView);
			tapRow(list, 0);
			App.waitFor(t[0] + " 保单", () -> App.rows(policies) > 0);
			// Every policy number in these lists starts with P04, so that prefix is enough to show
			// a policy row appeared; the message names the type and the row on failure.
			assertTrue(t[0] + App.rowText(policies, 0), App.rowText(policies, 0).contains("P04"));
			// 点保单号打开保单详情
			TextView bdh = (TextView) cell(policies, 0, R.id.tvBDH);
			bdh.performClick();
			Intent it = next(a);
			assertEquals(ContInfoActivity.class.getName(), it.getComponent().getClassName());
			// The ContNo extra must equal the text shown in the tapped cell.
			assertEquals(bdh.getText().toString(), it.getStringExtra("ContNo"));
		}
	}

	@Test
	public void allCustomersFilterAndOpenFile() {
		CustAllActivity a = App.open(CustAllActivity.class, new Intent());
		View list = a.findViewById(R.id.custTypeScrollListView);
		RadioGroup sex = (RadioGroup) a.findViewById(R.id.rgSex);
		// Opens the filter section holding the sex radio group before any button in it is checked.
		App.openSection(a.findViewById(R.id.flexfromCheck), sex);
		for (int i = 0; i < sex.getChildCount(); i++) {
			// Buttons are picked by tag rather than position; with tag 1 checked, the search
			// returns the single row for 林二.
			if ("1".equals(sex.getChildAt(i).getTag())) {
				((RadioButton) sex.getChildAt(i)).setChecked(true);
			}
		}
		a.findViewById(R.id.btnsearch).performClick();
		App.waitFor("全客户", () -> App.rows(list) > 0);
		assertEquals(1, App.rows(list));
		assertTrue(App.rowText(list, 0).contains("林二"));
		View policies = a.findViewById(R.id.custInfoScrollListView);
		tapRow(list, 0);
		App.waitFor("保单", () -> App.rows(policies) > 0);
		assertTrue(App.rowText(policies, 0).contains("P04030002"));
		// Tapping the name cell must open the customer file with CustNo A48102.
		cell(list, 0, R.id.tvallCustnoName).performClick();
		Intent it = next(a);
		assertEquals(CustInfoInsertActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("A48102", it.getStringExtra("CustNo"));
	}

	@Test
	public void policyDetailShowsEverySection() {
		ContInfoActivity c = App.open(ContInfoActivity.class, new Intent().putExtra("ContNo", "P04030001"));
		// Only the holder list is waited on; the other sections are read right after it.
		App.waitFor("保单详情", () -> App.rows(c.findViewById(R.id.listtbrxx)) > 0);
		assertTrue(App.rowText(c.findViewById(R.id.listtbrxx), 0).contains("张明"));
		assertTrue(App.rowText(c.findViewById(R.id.listbbxrxx), 0).contains("张小雨"));
		assertTrue(App.rowText(c.findViewById(R.id.listsyrxx), 0).contains("身份证"));
		assertTrue(App.rowText(c.findViewById(R.id.lvxzxx), 0).contains("康宁终身保险"));
		// The payment section must hold exactly two rows.
		assertEquals(2, App.rows(c.findViewById(R.id.listjfxx)));
		assertTrue(App.rowText(c.findViewById(R.id.listbqxx), 0).contains("联系方式变更"));
		assertTrue(App.rowText(c.findViewById(R.id.listlpgjxx), 0).contains("2000.00"));
		assertTrue(App.rowText(c.findViewById(R.id.listfhxx), 0).contains("现金红利"));
		assertEquals("银行转账", ((TextView) c.findViewById(R.id.tvdisbdjfxx)).getText().toString());
	}

	@Test
	public void policyOfAnotherAgentIsRefused() {
		ContInfoActivity c = App.open(ContInfoActivity.class, new Intent().putExtra("ContNo", "P04030003"));
		// P04030003 belongs to another agent, so the screen shows a toast and finishes itself
		// instead of listing details.
		App.waitFor("提示", () -> App.toast() != null);
		assertEquals("该保单不是当前登陆人维护", App.toast());
		assertTrue(c.isFinishing());
	}

	/** 续期清单、一键查询、交费、保全、领取、理赔、服务记录、客户档案和客户保单表列出的每张保单都有详情 */
	@Test
	public void everyListedPolicyHasDetail() throws Exception {
		// The queries go straight through the business classes, not the screens. They cover the
		// renewal lists for types 0, 1 and 2, the lapsed list, each search with blank criteria,
		// and the policy tables of customers C0001, C0002, C0011 and C0012. Their results are
		// handed together to PolicyDetails.
		String me = SysEmpuser.getLoginUser().getEmpId();
		XuShouFirstBussiness xs = new XuShouFirstBussiness();
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				xs.SelectXuShou(me, "0", PolicyDetails.unit("0403"), "", ""),
				xs.SelectXuShou(me, "1", PolicyDetails.unit("0402"), "", ""),
				xs.SelectXuShou(me, "2", PolicyDetails.unit("0401"), "", ""),
				xs.SelectShiXiao(me, PolicyDetails.unit("0410")),
				new OneKeySearchBussiness().getOneKeyInfo("", "", "", "", new WSUnit()),
				new PaySuccessSearchBussiness().getPaySuccessInfo("", "", new WSUnit()),
				new PayFailSearchBussiness().getPayFailInfo(new WSUnit()),
				new PreserveSearchBussiness().getPreserveInfo("", "", "", new WSUnit()),
				new ReceiveSearchBussiness().getReceiveInfo("", "", "", new WSUnit()),
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit()),
				new ServiceNoteSearchBussiness().getServiceNoteInfo("", "", "", new WSUnit()),
				LCCont.getBDInfoDataTableByCustNo("C0001"), LCCont.getBDInfoDataTableByCustNo("C0002"),
				LCCont.getBDInfoDataTableByCustNo("C0011"), LCCont.getBDInfoDataTableByCustNo("C0012"),
				CustBaseInfoBussiness.getContInfoTableByCustNo("C0001", me)), false);
	}
}
