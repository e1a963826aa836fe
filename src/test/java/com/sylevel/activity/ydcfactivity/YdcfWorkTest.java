/*
 * Robolectric tests for two work-management screens of the ydcf user. The service-reminder page
 * fills several sections that each load separately, and the incentive-scheme list opens a detail
 * page. Every expected count, name and amount comes from the StubServerRule data.
 */
package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 银代财富工作管理: 服务提醒, 激励方案 */
@RunWith(RobolectricTestRunner.class)
public class YdcfWorkTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void remindersLoadOwnSections() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("ydcf");
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "服务提醒").performClick();
		FuWuTiXingActivity fw = App.open(FuWuTiXingActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		// Birthdays and notices are waited for together because both are asserted next. The other
		// sections get their own waits later, since they may still be loading.
		App.waitFor("birthdays", () -> App.rows(fw.findViewById(R.id.lvGeYinShengRi_list)) > 0
				&& App.rows(fw.findViewById(R.id.TongZhi_list)) > 0);
		assertEquals(2, App.rows(fw.findViewById(R.id.lvGeYinShengRi_list)));
		assertTrue(App.rowText(fw.findViewById(R.id.lvGeYinShengRi_list), 0).contains("钱财富"));
		assertTrue(App.rowText(fw.findViewById(R.id.TongZhi_list), 0).contains("财富客户经营会"));
		App.waitFor("customer service", () -> App.rows(fw.findViewById(R.id.FuWu_khwd_list)) > 0);
		assertEquals(2, App.rows(fw.findViewById(R.id.FuWu_khwd_list)));
		// Row 1 of the customer-service list is read only after App.openSection opens its flexible
		// section.
		App.openSection(fw.findViewById(R.id.flexfrom_yindai_fuwutixing_khwd), fw.findViewById(R.id.FuWu_khwd_list));
		assertTrue(App.rowText(fw.findViewById(R.id.FuWu_khwd_list), 1).contains("孙理财"));
		// The wait asks for exactly five new-business rows. Row 1 must show the rejection reason.
		App.waitFor("new business", () -> App.rows(fw.findViewById(R.id.FuWu_list)) == 5);
		assertTrue(App.rowText(fw.findViewById(R.id.FuWu_list), 1).contains("不通过原因:影像不清"));
		// The premium is matched by its leading digits only, while the value-increase figure is
		// compared in full, with its 元 unit.
		App.waitFor("figures", () -> ((TextView) fw.findViewById(R.id.txt_yindai_qijiaobaofei)).getText().toString().startsWith("120000"));
		assertEquals("4500元", ((TextView) fw.findViewById(R.id.txt_yindai_jiazhitijiang)).getText().toString());
	}

	@Test
	public void schemeRowOpensDetail() {
		App.signIn("ydcf");
		EncourageSchemeActivity es = App.open(EncourageSchemeActivity.class, new Intent());
		ListView lv = (ListView) es.findViewById(R.id.lv_encourage_scheme);
		App.waitFor("schemes", () -> App.rows(lv) > 0);
		assertEquals(2, App.rows(lv));
		// The item click passes a null view and position 1. The started intent must still carry
		// the second scheme's id, JL8002, in ANID.
		lv.performItemClick(null, 1, 1);
		Intent next = shadowOf(es).getNextStartedActivity();
		assertEquals("JL8002", next.getStringExtra("ANID"));

		EncourageSchemeDetail detail = App.open(EncourageSchemeDetail.class, next);
		EditText title = (EditText) detail.findViewById(R.id.et_title);
		// The detail fields stay empty until the scheme loads, so the title length is what the
		// wait checks.
		App.waitFor("detail", () -> title.getText().length() > 0);
		assertEquals("理财经理季度奖", title.getText().toString());
		assertEquals("2026-12-15", ((EditText) detail.findViewById(R.id.et_end_time)).getText().toString());
	}
}
