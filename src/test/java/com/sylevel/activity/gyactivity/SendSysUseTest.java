/*
 * Checks that opening a main-menu entry reports usage. uses sends a 0556Q query to the stubbed
 * service through SrxUtil.CallService and reads back the count stored for one menu id. The test
 * checks which menu sections appear and reads a count of zero. It then opens the incentive-scheme
 * entry and waits until the count reaches one.
 */
package com.sylevel.activity.gyactivity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 主菜单（个险渠道）：打开的菜单项上报使用记录 */
@RunWith(RobolectricTestRunner.class)
public class SendSysUseTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 替身记下的该员工该菜单的使用次数（0556Q） */
	private static String uses(String menuId) {
		WSUnit q = new WSUnit();
		q.TransCode = "0556Q";
		q.UserName = "10001";
		q.setInputData("<PARAMLIST><EMPID>10001</EMPID><MENUID>" + menuId + "</MENUID></PARAMLIST>");
		// The count is the N text of the first USE under USELIST, returned as a string: "0" before
		// the entry is opened, "1" after.
		return SrxUtil.CallService(q).getOutputDataNode().getChild("USELIST").getChild("USE").getChildText("N");
	}

	@Test
	public void gyMenuReportsOpenedEntry() throws Exception {
		SrxPubMenuUIActivity menu = App.signIn("gy");
		ListView lv = (ListView) menu.findViewById(R.id.listContent);
		String shown = App.texts(lv);
		// The shown menu text is passed as the assertion message, so a failure prints what the
		// menu actually listed.
		assertEquals(shown, true, shown.contains("个人工作管理") && !shown.contains("我的客户"));
		assertEquals("0", uses("nci_query_Incentive_scheme"));

		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(lv, "激励方案").performClick();
		assertEquals(EncourageSchemeActivity.class.getName(),
				SrxPubMenuUIActivityTest.tabIntent(menu).getComponent().getClassName());
		// The report is not counted by the time of the click, so the count is awaited rather than
		// asserted right away.
		App.waitFor("usage report", () -> "1".equals(uses("nci_query_Incentive_scheme")));
	}
}
