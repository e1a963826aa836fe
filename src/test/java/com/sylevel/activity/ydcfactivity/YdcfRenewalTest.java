/*
 * Robolectric tests that open the renewal, lapse, pre-lapse, birthday, all-customer, sign-in and
 * activity screens against the stub server. They check that each list holds only the rows expected
 * for the signed-in user. Most lists are waited on as soon as their screen opens, while the
 * birthday, all-customer and activity screens need a search click first.
 * everyListedPolicyHasDetail skips the UI: it calls the business classes behind these lists,
 * gathers their policy numbers with PolicyDetails.contNos and passes them to
 * PolicyDetails.assertDetails.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.sylevel.bussiness.yfcfbussiness.cxbk.YuShiXiaoBussiness;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 银代财富: 续期清单、预失效提醒、生日查询、全客户清单只列登录用户 10008 的数据 */
@RunWith(RobolectricTestRunner.class)
public class YdcfRenewalTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void renewalListsShowOwnPolicies() {
		App.signIn("ydcf");
		KuaYueActivity ky = App.open(KuaYueActivity.class, new Intent());
		// The list fills on open, so only a wait is needed before counting.
		App.waitFor("kuayue", () -> App.rows(ky.findViewById(R.id.kylist)) > 0);
		assertEquals(1, App.rows(ky.findViewById(R.id.kylist)));
		assertTrue(App.rowText(ky.findViewById(R.id.kylist), 0).contains("P04038001"));

		YingShouYueActivity ysy = App.open(YingShouYueActivity.class, new Intent());
		App.waitFor("yingshou", () -> App.rows(ysy.findViewById(R.id.ysylist)) > 0);
		assertTrue(App.rowText(ysy.findViewById(R.id.ysylist), 0).contains("P04028001"));
		ShiShouYueActivity ssy = App.open(ShiShouYueActivity.class, new Intent());
		App.waitFor("shishou", () -> App.rows(ssy.findViewById(R.id.ssylist)) > 0);
		assertTrue(App.rowText(ssy.findViewById(R.id.ssylist), 0).contains("P04018001"));

		ShiXiaoQingDanActivity sx = App.open(ShiXiaoQingDanActivity.class, new Intent());
		App.waitFor("shixiao", () -> App.rows(sx.findViewById(R.id.sxqdlist)) > 0);
		assertEquals(2, App.rows(sx.findViewById(R.id.sxqdlist)));
		assertTrue(App.rowText(sx.findViewById(R.id.sxqdlist), 1).contains("吴银代"));
		// 失效状态下拉：“全部”与字典 FIN_SXZT 的两项
		android.widget.Spinner sxzt = (android.widget.Spinner) sx.findViewById(R.id.sp_sxqd_sxzt);
		assertEquals(3, sxzt.getCount());
		assertEquals("永久失效", sxzt.getItemAtPosition(2).toString());

		// 投保人姓名打开其客户二维界面 (KHH 为投保人客户号), 保单号打开保单详情
		ListView lv = App.list(sx.findViewById(R.id.sxqdlist));
		// Builds the second row's view from the adapter and clicks its holder-name view, which
		// starts the customer page.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvtbrxm).performClick();
		SecondDimensionActivity file = App.open(SecondDimensionActivity.class, shadowOf(sx).getNextStartedActivity());
		TextView name = (TextView) file.findViewById(R.id.gykhxm);
		// The expected name includes the leading dash as the page shows it. The page must also
		// list exactly one policy.
		App.waitFor("customer", () -> "—吴银代".equals(name.getText().toString())
				&& App.rows(file.findViewById(R.id.gyScrollListView)) == 1);
		// The policy number view in the same row starts ThreeMenuActivity. Its holder and risk
		// lists are checked below.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvbdh).performClick();
		ThreeMenuActivity detail = App.open(ThreeMenuActivity.class, shadowOf(sx).getNextStartedActivity());
		App.waitFor("policy", () -> App.rows(detail.findViewById(R.id.listtbrxx)) > 0);
		assertTrue(App.rowText(detail.findViewById(R.id.listtbrxx), 0).contains("吴银代"));
		assertTrue(App.rowText(detail.findViewById(R.id.lvxzxx), 0).contains("鸿鑫两全"));
	}

	@Test
	public void queriesListOwnCustomers() {
		App.signIn("ydcf");
		YDCFYuShiXiaoActivity ysx = App.open(YDCFYuShiXiaoActivity.class, new Intent());
		App.waitFor("yushixiao", () -> App.rows(ysx.findViewById(R.id.ssylist)) > 0);
		// The pre-lapse list fills on open with two rows.
		assertEquals(2, App.rows(ysx.findViewById(R.id.ssylist)));

		YDCFBirthSearchActivity br = App.open(YDCFBirthSearchActivity.class, new Intent());
		((EditText) br.findViewById(R.id.etbr_start_birthday)).setText("05-01");
		((EditText) br.findViewById(R.id.etbr_end_birthday)).setText("05-20");
		// The birthday bounds are month-day strings with no year.
		br.findViewById(R.id.btnBirthSearch).performClick();
		App.waitFor("birthdays", () -> App.rows(br.findViewById(R.id.birth_list)) > 0);
		assertEquals(1, App.rows(br.findViewById(R.id.birth_list)));
		assertTrue(App.rowText(br.findViewById(R.id.birth_list), 0).contains("钱财富"));

		YDCFCustAllActivity all = App.open(YDCFCustAllActivity.class, new Intent());
		RadioGroup sex = (RadioGroup) all.findViewById(R.id.rgSex);
		App.openSection(all.findViewById(R.id.flexfromCheck), sex);
		// Checks the sex option tagged "1" by scanning the group's children, as the RadioGroup
		// pick helper in YdcfCustomerTest does.
		for (int i = 0; i < sex.getChildCount(); i++) {
			if ("1".equals(sex.getChildAt(i).getTag())) {
				((RadioButton) sex.getChildAt(i)).setChecked(true);
			}
		}
		all.findViewById(R.id.btnsearch).performClick();
		App.waitFor("customers", () -> App.rows(all.findViewById(R.id.custTypeScrollListView)) > 0);
		// With the sex filter set, one customer remains.
		assertEquals(1, App.rows(all.findViewById(R.id.custTypeScrollListView)));
		assertTrue(App.rowText(all.findViewById(R.id.custTypeScrollListView), 0).contains("孙理财"));
	}

	@Test
	public void activityCheckListsOwnOrgThisMonth() {
		App.signIn("ydcf");
		YDCFHuoDongJianChaActivity jc = App.open(YDCFHuoDongJianChaActivity.class, new Intent());
		jc.findViewById(R.id.chaxun_button).performClick();
		App.waitFor("checks", () -> App.rows(jc.findViewById(R.id.hdcx_listView)) > 0);
		assertEquals(1, App.rows(jc.findViewById(R.id.hdcx_listView)));
		assertTrue(App.rowText(jc.findViewById(R.id.hdcx_listView), 0).contains("钱财富"));
	}

	@Test
	public void signInRecordIsPickedForServiceRecord() {
		App.signIn("ydcf");
		ServiceRegisterActivity sr = App.open(ServiceRegisterActivity.class, new Intent());
		android.widget.ListView lv = (android.widget.ListView) sr.findViewById(R.id.lv_xcqd_info);
		App.waitFor("sign-ins", () -> App.rows(lv) > 0);
		assertEquals(1, App.rows(lv));
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		// A row click alone ends the pick: it sets result code 101 and puts the address in the
		// result Intent. serviceRecordSavedAndListedInFile forwards this result into the service
		// record editor.
		assertEquals(101, org.robolectric.Shadows.shadowOf(sr).getResultCode());
		assertEquals("北京市西城区八号银行网点", org.robolectric.Shadows.shadowOf(sr).getResultIntent().getStringExtra("address"));
	}

	@Test
	public void activityFiguresOfOwnOrg() {
		App.signIn("ydcf");
		HuoDongGuanLiActivity gl = App.open(HuoDongGuanLiActivity.class, new Intent());
		android.widget.Spinner org = (android.widget.Spinner) gl.findViewById(R.id.sp_hdgl_ydcf_jgfw);
		// The level spinner gets its adapter only after loading, so the query waits for it.
		App.waitFor("org levels", () -> org.getAdapter() != null);
		gl.findViewById(R.id.btn_hdgl_ydcf_cx).performClick();
		App.waitFor("figures", () -> App.rows(gl.findViewById(R.id.listview_hdgl_ydcf)) > 0);
		assertEquals(1, App.rows(gl.findViewById(R.id.listview_hdgl_ydcf)));
		assertTrue(App.rowText(gl.findViewById(R.id.listview_hdgl_ydcf), 0).contains("西城支公司"));
		// 行里只有数字和机构, 没有查询条件的控件
		android.widget.ListView lv = App.list(gl.findViewById(R.id.listview_hdgl_ydcf));
		android.view.View row = lv.getAdapter().getView(0, null, lv);
		// findViewById on the row view returns null for the screen's query button and list, so the
		// row layout holds neither.
		assertEquals(null, row.findViewById(R.id.btn_hdgl_ydcf_cx));
		assertEquals(null, row.findViewById(R.id.listview_hdgl_ydcf));

		// 网点一级：默认本月一日到今天，只列这段时间有数的网点（展览路网点的数在 40 天前）
		HuoDongGuanLiActivity wd = App.open(HuoDongGuanLiActivity.class, new Intent());
		android.widget.Spinner range = (android.widget.Spinner) wd.findViewById(R.id.sp_hdgl_ydcf_jgfw);
		// Waits until the level spinner has exactly two entries before picking index 1.
		App.waitFor("org levels", () -> range.getAdapter() != null && range.getCount() == 2);
		range.setSelection(1);
		// The condition is already true, so this is only a pause between the selection and the
		// query click.
		App.waitFor("range picked", () -> true);
		wd.findViewById(R.id.btn_hdgl_ydcf_cx).performClick();
		View outlets = wd.findViewById(R.id.listview_hdgl_ydcf);
		App.waitFor("outlets", () -> App.rows(outlets) > 0);
		// Two outlets are listed, in the order checked below.
		assertEquals(2, App.rows(outlets));
		assertTrue(App.rowText(outlets, 0).contains("金融街网点"));
		assertTrue(App.rowText(outlets, 1).contains("月坛网点"));
	}

	/** 续期与失效清单、预失效提醒、交费、保全、领取、理赔、保单查询、投诉和客户保单列出的每张保单都有其行打开的详情: ThreeMenuActivity 含险种简称, ContInfoActivity 含险种名称 */
	@Test
	public void everyListedPolicyHasDetail() throws Exception {
		App.signIn("ydcf");
		// The signed-in user's employee id is the first argument of each renewal query below.
		String me = SysEmpuser.getLoginUser().getEmpId();
		XuShouFirstBussiness xs = new XuShouFirstBussiness();
		// The renewal query is called with "0", "1" and "2" as its second argument, each paired
		// with its own PolicyDetails.unit. All results feed one contNos call. This first check
		// covers lists whose rows open ThreeMenuActivity and passes true. The second covers the
		// menu's payment, preserve, receive and claims queries, whose rows open ContInfoActivity,
		// and passes false.
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				xs.SelectXuShou(me, "0", PolicyDetails.unit("0403"), "", ""),
				xs.SelectXuShou(me, "1", PolicyDetails.unit("0402"), "", ""),
				xs.SelectXuShou(me, "2", PolicyDetails.unit("0401"), "", ""),
				new com.sylevel.bussiness.yfcfbussiness.xqsf.XuShouFirstBussiness().SelectShiXiao("", PolicyDetails.unit("0612")),
				new YuShiXiaoBussiness().SelectYuShiXiao(),
				new PreserveSearchBussiness().getPreserveInfo("", "", "", new WSUnit()),
				new ReceiveSearchBussiness().getReceiveInfo("", "", "", new WSUnit()),
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit()),
				new BDSearchBussiness().getBDinfo("", "", "", "", new WSUnit()),
				new BDSearchBussiness().getTSinfo("", "", "", new WSUnit()),
				LCCont.getBDInfoDataTableByCustNo("C0801"), LCCont.getBDInfoDataTableByCustNo("C0802")), true);
		// 菜单的保全、领取、理赔和交费查询点保单号打开 ContInfoActivity (另一组保全、领取、理赔界面打开 ThreeMenuActivity)
		PolicyDetails.assertDetails(PolicyDetails.contNos(
				new PaySuccessSearchBussiness().getPaySuccessInfo("", "", new WSUnit()),
				new PayFailSearchBussiness().getPayFailInfo(new WSUnit()),
				new PreserveSearchBussiness().getPreserveInfo("", "", "", new WSUnit()),
				new ReceiveSearchBussiness().getReceiveInfo("", "", "", new WSUnit()),
				new ClaimsSearchBussiness().getClaimsInfo("", "", "", new WSUnit())), false);
	}
}
