package com.sylevel.activity.ydcfactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39 银代财富续期清单: 跨月、应收月、实收月、失效清单只列登录用户 10008 的保单 */
@RunWith(RobolectricTestRunner.class)
public class YdcfRenewalTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void renewalListsShowOwnPolicies() {
		App.signIn("ydcf");
		KuaYueActivity ky = App.open(KuaYueActivity.class, new Intent());
		App.waitFor("kuayue", () -> App.rows(ky.findViewById(R.id.kylist)) > 0);
		assertEquals(1, App.rows(ky.findViewById(R.id.kylist)));
		assertTrue(App.rowText(ky.findViewById(R.id.kylist), 0).contains("P04038001"));

		ShiXiaoQingDanActivity sx = App.open(ShiXiaoQingDanActivity.class, new Intent());
		App.waitFor("shixiao", () -> App.rows(sx.findViewById(R.id.sxqdlist)) > 0);
		assertEquals(2, App.rows(sx.findViewById(R.id.sxqdlist)));
		assertTrue(App.rowText(sx.findViewById(R.id.sxqdlist), 1).contains("吴银代"));
	}
}
