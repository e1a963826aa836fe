/*
 * Reaches the service-reminder screen the way a user does, through the main menu, and then checks
 * what it shows. The screen is opened from the Intent the menu tab received. The test waits until
 * all four lists hold their expected row counts and the premium-total text is filled. It then
 * opens the reminder section and checks each of its six rows by content and in order.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** 个险服务提醒 */
@RunWith(RobolectricTestRunner.class)
public class FuWuTiXingActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	@Test
	public void reminderSectionsLoad() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		// noCurrentTab is called before the menu button is clicked, and tabIntent is read after
		// it. Every test here that enters a screen from the menu keeps this same order.
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), "服务提醒").performClick();
		FuWuTiXingActivity a = App.open(FuWuTiXingActivity.class, SrxPubMenuUIActivityTest.tabIntent(menu));
		// All the counts and the text are awaited in one condition. This way none of the
		// assertions below runs while any section is still empty or only partly filled.
		App.waitFor("sections", () -> App.rows(a.findViewById(R.id.FuWu_list)) == 6
				&& App.rows(a.findViewById(R.id.lvGeYinShengRi_list)) == 2
				&& App.rows(a.findViewById(R.id.TongZhi_list)) == 1
				&& App.rows(a.findViewById(R.id.gonggao_list)) == 2
				&& ((TextView) a.findViewById(R.id.txt_geyin_dangyueyushouguimobaofei)).length() > 0);
		assertEquals("52000元", ((TextView) a.findViewById(R.id.txt_geyin_dangyueyushouguimobaofei)).getText().toString());
		// The reminder section is opened before rowText reads its rows.
		App.openSection(a.findViewById(R.id.flexfrom_geyin_fuwutixing), a.findViewById(R.id.FuWu_list));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 0).contains("T05320001"));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 0).contains("人工核保结论:标准承保"));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 1).contains("钱丽"));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 1).contains("初审结论:通过"));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 2).contains("不通过原因:资料不全"));
		// 问题件、签单不成功、划款不成功催缴各一条
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 3).contains("问题件类型:体检件"));
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 4).contains("不成功原因:投保人未签名"));
		// Row 5 is told apart only by its code T05430001. No other field of that row is asserted.
		assertTrue(App.rowText(a.findViewById(R.id.FuWu_list), 5).contains("T05430001"));
		assertTrue(App.rowText(a.findViewById(R.id.TongZhi_list), 0).contains("业务推动会通知"));
	}
}
