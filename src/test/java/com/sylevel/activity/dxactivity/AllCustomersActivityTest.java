/*
 * Tests the full customer list. It searches by customer type or by name, then follows a customer's
 * name cell to the profile with policies, family and spending features, and the SMS count cell to
 * the message list. Before each test a sales user signs in. cell and find locate a row's text view
 * by its exact text, so tests click the cell that carries a name or count. The dictionary test
 * removes the shared customer-type codes and restores them in finally, because later tests in the
 * process use the same map.
 */
package com.sylevel.activity.dxactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.bussiness.sys.SysCode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 全客户列表 (dx): 按类型查客户, 点姓名看基本信息、保单、家庭、消费, 点短信条数看短信 */
@RunWith(RobolectricTestRunner.class)
public class AllCustomersActivityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/**
	 * Runs before each test, so every test starts signed in as the sales user.
	 */
	@Before
	public void signIn() {
		App.signIn("sales");
	}

	/** 列表第 row 行中文字为 text 的视图 */
	private static View cell(View list, int row, String text) {
		ListView lv = App.list(list);
		// Builds a fresh view for the row from the adapter and searches it, rather than asking the
		// ListView for a laid-out child.
		return find(lv.getAdapter().getView(row, null, lv), text);
	}

	private static View find(View v, String text) {
		// contentEquals compares the CharSequence directly, and the first matching TextView in
		// depth-first order is returned.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static AllCustomersActivity searchByType(int position) {
		AllCustomersActivity a = App.open(AllCustomersActivity.class, new Intent());
		((Spinner) a.findViewById(R.id.spinner_appntidtype)).setSelection(position);
		App.waitFor("type", () -> true);
		a.findViewById(R.id.btnfoSearch).performClick();
		View lv = a.findViewById(R.id.listview_allcustomers);
		App.waitFor("rows", () -> App.rows(lv) > 0);
		return a;
	}

	@Test
	public void listsCustomersByTypeAndOpensTheirFile() {
		// 类型 "转化客户" (代码 1): 只有张明; 10009 的同类客户不出现
		AllCustomersActivity a = searchByType(2);
		View lv = a.findViewById(R.id.listview_allcustomers);
		assertEquals(1, App.rows(lv));
		assertTrue(App.rowText(lv, 0), App.rowText(lv, 0).contains("转化客户"));

		// Clicking the name cell starts the profile, which is opened from that recorded Intent.
		cell(lv, 0, "张明").performClick();
		Intent file = shadowOf(a).getNextStartedActivity();
		CustBaseInfoActivity info = App.open(CustBaseInfoActivity.class, file);
		ListView family = info.findViewById(R.id.lv_familyinfo_listview);
		TextView features = info.findViewById(R.id.txt_cust_xfxwtz);
		View conts = info.findViewById(R.id.scrollListView_custinfo);
		// Policies, family and features load separately, so the wait requires all three to be
		// filled.
		App.waitFor("file", () -> App.rows(conts) > 0 && App.rows(family) > 0
				&& features.getText().length() > 0);
		assertEquals("张明", ((TextView) info.findViewById(R.id.txt_cust_name)).getText().toString());
		assertEquals("1980-03-15", ((TextView) info.findViewById(R.id.txt_cust_birthday)).getText().toString());
		assertEquals(2, App.rows(conts));
		assertTrue(App.rowText(family, 1), App.rowText(family, 1).contains("张小明"));
		assertTrue(features.getText().toString().contains("储蓄"));

		// The cell showing 2 is the SMS count; it opens the message list for that customer.
		cell(lv, 0, "2").performClick();
		MessageInforActivity msgs = App.open(MessageInforActivity.class, shadowOf(a).getNextStartedActivity());
		ListView ml = msgs.findViewById(R.id.lv_msginfo_listview);
		App.waitFor("messages", () -> App.rows(ml) > 0);
		assertEquals(2, App.rows(ml));
		assertTrue(App.rowText(ml, 0), App.rowText(ml, 0).contains("生日快乐"));
	}

	/** 字典里没有客户类型时, 类型下拉只有"请选择", 仍按姓名查得到客户 */
	@Test
	public void opensAndSearchesWithoutCustomerTypeCodes() {
		// remove returns the removed list so the finally block can put it back even when an
		// assertion fails.
		List<SysCode> types = SysCode.getCodeList().remove("CUST_TYPE_PAD");
		try {
			AllCustomersActivity a = App.open(AllCustomersActivity.class, new Intent());
			// With no type codes, only the placeholder entry is left.
			assertEquals(1, ((Spinner) a.findViewById(R.id.spinner_appntidtype)).getCount());
			((EditText) a.findViewById(R.id.Et_custnameid)).setText("张明");
			a.findViewById(R.id.btnfoSearch).performClick();
			View lv = a.findViewById(R.id.listview_allcustomers);
			App.waitFor("rows", () -> App.rows(lv) > 0);
			assertTrue(App.rowText(lv, 0), App.rowText(lv, 0).contains("张明"));
		} finally {
			SysCode.getCodeList().put("CUST_TYPE_PAD", types); // 字典在整个进程里共用
		}
	}

	@Test
	public void illegalCharacterInNameIsRefused() {
		AllCustomersActivity a = App.open(AllCustomersActivity.class, new Intent());
		((EditText) a.findViewById(R.id.Et_custnameid)).setText("张'明");
		a.findViewById(R.id.btnfoSearch).performClick();
		// The name with an apostrophe is refused by a toast at search time.
		assertEquals("姓名含有非法字符", App.toast());
	}
}
