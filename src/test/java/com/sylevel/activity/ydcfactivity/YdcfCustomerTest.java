package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.DeviceSpinner;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 银代财富客户管理: J30 客户分类分级, J32 客户查询与档案 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public class YdcfCustomerTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 点列表第 row 行 */
	static void click(View list, int row) {
		android.widget.ListView lv = App.list(list);
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
	}

	@Test
	public void j30EditClassShowsInList() {
		App.signIn("ydcf");
		CustomerClassificationActivity fl = App.open(CustomerClassificationActivity.class, new Intent());
		View list = fl.findViewById(R.id.listview_customer_fl);
		fl.findViewById(R.id.btn_customer_fl_select).performClick();
		App.waitFor("classes", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("孙理财"));

		click(list, 1);
		Intent edit = shadowOf(fl).getNextStartedActivity();
		UpdateCustomerClassificationActivity up = App.open(UpdateCustomerClassificationActivity.class, edit);
		((Spinner) up.findViewById(R.id.sp_gy_khflxx_xg_kfnd)).setSelection(1);
		App.waitFor("idle", () -> true);
		up.findViewById(R.id.btn_gy_khflxx_xg_save).performClick();
		App.waitFor("saved", () -> up.isFinishing());
		assertEquals(up.getString(R.string.NewCustomer_XGCG), App.toast());

		shadowOf(fl).receiveResult(edit, 100, new Intent());
		App.waitFor("reloaded", () -> App.rows(list) > 0 && App.rowText(list, 1).contains("高"));
	}

	@Test
	public void j32SearchPicksCustomerForClue() {
		App.signIn("ydcf");
		CustomerSearchActivity cs = App.open(CustomerSearchActivity.class, new Intent());
		View list = cs.findViewById(R.id.KHCXScrollListView);
		cs.findViewById(R.id.btnADDYXXS).performClick();
		assertEquals("请选择客户", App.toast());
		cs.findViewById(R.id.btnKHsearch).performClick();
		App.waitFor("customers", () -> App.rows(list) > 0);
		assertEquals(2, App.rows(list));
		assertTrue(App.rowText(list, 1).contains("孙理财"));

		click(list, 1);
		cs.findViewById(R.id.btnADDYXXS).performClick();
		Intent clue = shadowOf(cs).getNextStartedActivity();
		assertEquals(ClueDetailsActivity.class.getName(), clue.getComponent().getClassName());
		assertEquals("CRM0803", clue.getStringExtra("custno"));

		// 客户档案: 二维界面的档案按钮打开个人信息、家庭保障、历史投保和个人流水
		SecondDimensionActivity sd = App.open(SecondDimensionActivity.class, new Intent().putExtra("CustNo", "C0801"));
		App.waitFor("file button", () -> sd.findViewById(R.id.imggybtnKHDA).getVisibility() == View.VISIBLE);
		// 保单号打开保单详情 (ThreeMenuActivity 须在清单中登记)
		View policies = sd.findViewById(R.id.gyScrollListView);
		App.waitFor("policies", () -> App.rows(policies) > 0);
		android.widget.ListView pl = App.list(policies);
		pl.getAdapter().getView(0, null, pl).findViewById(R.id.tvContNo).performClick();
		Intent policy = shadowOf(sd).getNextStartedActivity();
		assertEquals("P05158001", policy.getStringExtra("ContNo"));
		assertTrue(sd.getPackageManager().resolveActivity(policy, 0) != null);
		sd.findViewById(R.id.imggybtnKHDA).performClick();
		CustThreeMenuActivity file = App.open(CustThreeMenuActivity.class, shadowOf(sd).getNextStartedActivity());
		android.widget.TextView name = (android.widget.TextView) file.findViewById(R.id.txt_kehudangan_gerenxinxi_name);
		App.waitFor("file", () -> "钱财富".equals(name.getText().toString())
				&& App.rows(file.findViewById(R.id.lv_KHDA_jiatingbaozhang)) > 0
				&& App.rows(file.findViewById(R.id.lv_KHDA_lishitoubao)) > 0
				&& App.rows(file.findViewById(R.id.scrollListView_liushui)) > 0);
		assertTrue(App.rowText(file.findViewById(R.id.lv_KHDA_jiatingbaozhang), 0).contains("钱小宝"));
		assertTrue(App.rowText(file.findViewById(R.id.lv_KHDA_lishitoubao), 0).contains("财富年金保险"));
	}

	@Test
	public void j39ServiceRecordSavedAndListedInFile() {
		App.signIn("ydcf");
		Intent add = new Intent().putExtra("AddOrMod", "0").putExtra("CustNo", "C0801");
		ServerRecordAddOrUpdateActivity fw = App.open(ServerRecordAddOrUpdateActivity.class, add);
		fw.findViewById(R.id.btnSaveServer).performClick();
		assertEquals("客户关系不能为空！", App.toast());
		((Spinner) fw.findViewById(R.id.spKHGX)).setSelection(1);
		fw.findViewById(R.id.btnSaveServer).performClick();
		assertEquals(fw.getString(R.string.xushou_tishi_fuwuneirongzhishaoxuanzeyixiang), App.toast());
		android.view.ViewGroup content = (android.view.ViewGroup) fw.findViewById(R.id.llServerContent);
		((android.widget.CheckBox) content.getChildAt(0)).setChecked(true);
		fw.findViewById(R.id.btnSaveServer).performClick();
		App.waitFor("saved", () -> "保存成功！".equals(App.toast()));

		SecondDimensionActivity file = App.open(SecondDimensionActivity.class, new Intent().putExtra("CustNo", "C0801"));
		View records = file.findViewById(R.id.gyScrollListView2);
		App.waitFor("service records", () -> App.rows(records) > 0);
		assertEquals(2, App.rows(records));
	}

	private static void pick(android.widget.RadioGroup rg, String code) {
		for (int i = 0; i < rg.getChildCount(); i++) {
			if (code.equals(rg.getChildAt(i).getTag())) {
				((android.widget.RadioButton) rg.getChildAt(i)).setChecked(true);
			}
		}
	}

	@Test
	public void j32NewCustomerIsCheckedThenFound() {
		App.signIn("ydcf");
		CustomerSearchActivity cs = App.open(CustomerSearchActivity.class, new Intent());
		cs.findViewById(R.id.btnCustomerSave).performClick();
		CustomerInfoActivity ci = App.open(CustomerInfoActivity.class, shadowOf(cs).getNextStartedActivity());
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
		ci.findViewById(R.id.btn_customerInfo_save).performClick();
		App.waitFor("added", () -> ci.getString(R.string.NewCustomer_TJCG).equals(App.toast()));

		pick((android.widget.RadioGroup) cs.findViewById(R.id.rgCustType), "0");
		cs.findViewById(R.id.btnKHsearch).performClick();
		View list = cs.findViewById(R.id.KHCXScrollListView);
		App.waitFor("prospects", () -> App.rows(list) == 2);
		assertTrue(App.rowText(list, 1).contains("赵新客"));

		// 新客户可以删除
		click(list, 1);
		cs.findViewById(R.id.btnQDel).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor("deleted", () -> App.rows(list) == 1);
		assertEquals("删除成功", App.toast());
	}
}
