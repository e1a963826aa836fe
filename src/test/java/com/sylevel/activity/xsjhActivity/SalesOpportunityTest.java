/*
 * Exercises the sales-opportunity screens against StubServerRule: the notice list, the paged
 * customer list, the customer 360 view and the opportunity feedback flow. Small helpers read all
 * text in a view tree, including list rows read through their adapters. They also build adapter
 * rows with their click listeners, click a button and return the toast it raises, and open a menu
 * entry to capture the tab Intent. Screens are opened with App.open and linked by taking the
 * Intent each click started. Sub-screen results are handed back with receiveResult. channelModule
 * is public so the channel test classes reuse its checks with their own data.
 */
package com.sylevel.activity.xsjhActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.sylevel.App;
import com.sylevel.R;
import com.sylevel.StubServerRule;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.activity.SrxPubMenuUIActivityTest;
import com.sylevel.bussiness.sys.SysCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** 销售机会（销售渠道）：通知、机会客户（分页）、客户 360 视图的十个部分、机会与反馈 */
@RunWith(RobolectricTestRunner.class)
public class SalesOpportunityTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 视图树中的文字，加上其中各列表全部行的文字 */
	private static String shown(View v) {
		// Starts with the texts App.texts finds in v itself, then appends child content.
		StringBuilder sb = new StringBuilder(App.texts(v));
		// A ListView's rows are read by adapter position instead of by recursing into its child
		// views. That covers every row the adapter holds and does not add any row twice.
		if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
			for (int i = 0; i < ((ListView) v).getAdapter().getCount(); i++) {
				sb.append(App.rowText(v, i));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Recurses depth first, so texts appear in view-tree order.
				sb.append(shown(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** 列表第 row 行的视图（由适配器生成，带行内的点击） */
	private static View row(View list, int row) {
		ListView lv = App.list(list);
		// Passing null as convertView makes the adapter inflate a fresh row with its own
		// listeners. The row is not attached to the list, so only listeners on its inner views are
		// of use.
		return lv.getAdapter().getView(row, null, lv);
	}

	private static String tapOk(View button) {
		// Clears earlier toasts, so the wait below only succeeds on a toast raised by this click.
		ShadowToast.reset();
		button.performClick();
		App.waitFor("toast", () -> App.toast() != null);
		return App.toast();
	}

	/** 菜单项 name 交给选项卡的 Intent */
	private static Intent menuIntent(SrxPubMenuUIActivity menu, String name, Class<?> screen) throws Exception {
		// The tab must be cleared first, so that the tab Intent read afterwards belongs to this
		// click.
		SrxPubMenuUIActivityTest.noCurrentTab(menu);
		SrxPubMenuUIActivityTest.button(menu.findViewById(R.id.listContent), name).performClick();
		Intent tab = SrxPubMenuUIActivityTest.tabIntent(menu);
		// Fails early if the menu entry leads to a different screen than the caller expects.
		assertEquals(screen.getName(), tab.getComponent().getClassName());
		return tab;
	}

	/**
	 * 各渠道的销售机会模块（gy、yd、ydcf 的测试类调用）：渠道用户登录，从菜单打开通知和机会客户列表，
	 * 只见本人的两条；点第一个客户（custName）的姓名打开 360 视图，基本信息显示 idNo，保单信息显示 contNo
	 */
	public static void channelModule(String channel, String custName, String idNo, String contNo) throws Exception {
		// Signing in returns the menu screen, whose entries open the notice and customer lists
		// below.
		SrxPubMenuUIActivity menu = App.signIn(channel);
		ChanceActivity notices = App.open(ChanceActivity.class, menuIntent(menu, "销售机会通知", ChanceActivity.class));
		View noticeList = notices.findViewById(R.id.lv_chanceList);
		App.waitFor("notices", () -> App.rows(noticeList) > 0);
		// Exactly two notices are expected, which shows only the signed-in user's own records are
		// listed.
		assertEquals(2, App.rows(noticeList));
		assertTrue(App.rowText(noticeList, 0).contains(custName));

		ChanceCustActivity custs = App.open(ChanceCustActivity.class, menuIntent(menu, "销售机会客户列表", ChanceCustActivity.class));
		View custList = custs.findViewById(R.id.lv_chancecustList);
		App.waitFor("customers", () -> App.rows(custList) > 0);
		// The list carries a footer row for paging, so the footer is subtracted to count only
		// customers.
		assertEquals(2, App.rows(custList) - App.list(custList).getFooterViewsCount());
		row(custList, 0).findViewById(R.id.tvCustListName).performClick();
		// The name click started the 360 view, and getNextStartedActivity consumes that Intent.
		Cust360view view360 = App.open(Cust360view.class, shadowOf(custs).getNextStartedActivity());
		// Basic information shows first without a click, so the wait only needs the identity
		// number to appear.
		App.waitFor("基本信息", () -> shown(view360.findViewById(R.id.main_content)).contains(idNo));
		ListView sections = (ListView) view360.findViewById(R.id.lst_tree);
		// The section list has eleven entries: entry 0 is not a data section, and entries 1 to 10
		// are the sections tested in noticesCustomers360AndFeedback.
		assertEquals(11, sections.getAdapter().getCount());
		// Position 7 matches sections[6] in the full test, the policy section, so the policy
		// number should appear.
		sections.performItemClick(sections.getAdapter().getView(7, null, sections), 7, 7);
		App.waitFor("保单信息", () -> shown(view360.findViewById(R.id.main_content)).contains(contNo));
	}

	@Test
	public void noticesCustomers360AndFeedback() {
		App.signIn("sales");
		ChanceActivity notices = App.open(ChanceActivity.class, new Intent());
		App.waitFor("notices", () -> App.rows(notices.findViewById(R.id.lv_chanceList)) > 0);
		assertEquals(2, App.rows(notices.findViewById(R.id.lv_chanceList)));
		assertTrue(App.rowText(notices.findViewById(R.id.lv_chanceList), 0).contains("满期续保活动"));

		// 机会客户: 第一页 20 行, 滚到底再取第二页
		ChanceCustActivity custs = App.open(ChanceCustActivity.class, new Intent());
		View custList = custs.findViewById(R.id.lv_chancecustList);
		App.waitFor("customers", () -> App.rows(custList) > 0);
		ListAdapter page = App.list(custList).getAdapter();
		// ListView wraps an adapter that has footers, and the wrapper's count includes the footer.
		// For example, 21 entries minus 1 footer gives the 20 customers of the first page.
		assertEquals(20, App.list(custList).getAdapter().getCount() - App.list(custList).getFooterViewsCount());
		// Reports first visible row 1 plus 20 visible rows against a total of 21, so the last
		// entry (the footer) is visible. That is the bottom-reached case the screen pages on.
		custs.onScroll(App.list(custList), 1, 20, 21);
		custs.onScrollStateChanged(App.list(custList), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Advances the main looper clock by three seconds, so delayed work scheduled after the
		// scroll can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// page is the adapter captured before scrolling, so this also checks that the second page
		// was appended to the same adapter: 20 plus 5 rows gives 25.
		App.waitFor("more customers", () -> page.getCount() - App.list(custList).getFooterViewsCount() >= 25);
		assertEquals(25, page.getCount() - App.list(custList).getFooterViewsCount());
		// Row 24 is the last customer of the second page.
		assertTrue(App.rowText(custList, 24).contains("客户25"));
		// 第二页的客户, 360 视图同样有历史保单查询
		row(custList, 24).findViewById(R.id.tvCustListName).performClick();
		// A customer from the second page must get the same section list as one from the first.
		Cust360view second = App.open(Cust360view.class, shadowOf(custs).getNextStartedActivity());
		assertTrue(shown(second.findViewById(R.id.lst_tree)).contains("历史保单查询"));

		// 客户 360 视图: 每个部分显示该客户的数据
		row(custList, 0).findViewById(R.id.tvCustListName).performClick();
		Cust360view view360 = App.open(Cust360view.class, shadowOf(custs).getNextStartedActivity());
		ListView menu = (ListView) view360.findViewById(R.id.lst_tree);
		String[][] sections = { { "客户基本信息", "110101196103150011" }, { "客户联系信息", "kehu01@example.com" },
				{ "客户关系人", "王芳" }, { "客户纪念日", "1988-06-22" }, { "客户偏好", "羽毛球" },
				{ "客户资产状况", "50万以上" }, { "保单信息", "P880001" }, { "理赔信息", "3200" },
				{ "营销活动反馈信息", "已电话联系，客户考虑中" }, { "历史保单查询", "P770001" } };
		// The first menu entry is not a data section, so data sections start at position 1. That
		// is why the loop clicks i + 1.
		assertEquals(sections.length + 1, menu.getAdapter().getCount());
		for (int i = 0; i < sections.length; i++) {
			final String[] s = sections[i];
			menu.performItemClick(menu.getAdapter().getView(i + 1, null, menu), i + 1, i + 1);
			// Runs the work the section click posted before checking or pressing anything in the
			// new section.
			shadowOf(Looper.getMainLooper()).idle();
			if ("营销活动反馈信息".equals(s[0])) {
				// The feedback section needs its own query button pressed before any feedback
				// appears.
				view360.findViewById(R.id.btnSelect_xsjh).performClick();
			}
			App.waitFor(s[0], () -> shown(view360.findViewById(R.id.main_content)).contains(s[1]));
		}
		// After the loop the feedback section is showing, and this text must not be among what it
		// lists for this customer.
		assertTrue(!shown(view360.findViewById(R.id.main_content)).contains("上门拜访送挂历"));

		// 客户的销售机会: 选一条, 录入反馈, 反馈列表显示新的一条
		row(custList, 0).findViewById(R.id.tvCustListNum).performClick();
		SalesOpportunityActivity opp = App.open(SalesOpportunityActivity.class, shadowOf(custs).getNextStartedActivity());
		View chances = opp.findViewById(R.id.lv_xsjhList);
		App.waitFor("chances", () -> App.rows(chances) > 0);
		assertEquals(2, App.rows(chances));
		// Pressing feedback before a chance is selected only raises this prompt.
		assertEquals("请选择销售机会信息！", tapOk(opp.findViewById(R.id.btnFeedBack)));
		// Selecting the first chance loads its feedback list, which starts with one entry.
		App.list(chances).performItemClick(row(chances, 0), 0, 0);
		View feedbacks = opp.findViewById(R.id.lv_FeedBackList);
		App.waitFor("feedback", () -> App.rows(feedbacks) == 1);

		opp.findViewById(R.id.btnFeedBack).performClick();
		// The feedback screen is started for a result. Its Intent is kept so the result can be
		// matched back to this request at receiveResult.
		Intent ask = shadowOf(opp).getNextStartedActivityForResult().intent;
		SalesFeedBackActivity fb = App.open(SalesFeedBackActivity.class, ask);
		View confirm = fb.findViewById(R.id.btnSaleFeedBackConfirm);
		assertEquals("请选择反馈类型", tapOk(confirm));
		((Spinner) fb.findViewById(R.id.spinner_saleFeedBackType)).setSelection(3);
		assertEquals("反馈内容不能空！", tapOk(confirm));
		((EditText) fb.findViewById(R.id.et_saleFeedBackContext)).setText("客户同意下周签单");
		confirm.performClick();
		// ProgressDialog extends AlertDialog, so the latest alert may still be the loading dialog.
		// The wait skips it until the save answer appears.
		App.waitFor("saved", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the OK click posted, which must finish the feedback screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fb.isFinishing());
		// Robolectric does not deliver results between activities on its own, so the feedback
		// screen's code and data are passed to the opportunity screen by hand.
		shadowOf(opp).receiveResult(ask, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
		// The new entry arrives after a reload, as a second row after the one loaded on selection.
		App.waitFor("new feedback", () -> App.rows(feedbacks) == 2);
		assertTrue(App.rowText(feedbacks, 1).contains("客户同意下周签单"));
	}

	/** 字典里没有反馈类型时, 反馈界面照常打开, 点确定提示选择反馈类型 */
	@Test
	public void feedbackWithoutTypeCodesAsksForAType() {
		App.signIn("sales");
		// remove returns the list it took out, so the finally block can put the same list back.
		List<SysCode> types = SysCode.getCodeList().remove(SysCode.FEEDBACK_TYPE);
		try {
			// The screen is opened straight from an Intent carrying only a chance id, without
			// going through the opportunity list.
			SalesFeedBackActivity fb = App.open(SalesFeedBackActivity.class, new Intent().putExtra("chanceId", "L0001"));
			// With no types in the dictionary, confirming still raises the same prompt as an
			// unselected type.
			assertEquals("请选择反馈类型", tapOk(fb.findViewById(R.id.btnSaleFeedBackConfirm)));
		} finally {
			SysCode.getCodeList().put(SysCode.FEEDBACK_TYPE, types); // 字典在整个进程里共用
		}
	}

	/** 360 视图: 理赔信息（该客户没有理赔）未取回就换到基本信息, 迟到的结果不再落到已移走的部分 */
	@Test
	public void claimsAnswerAfterLeavingSection() {
		App.signIn("sales");
		ChanceCustActivity custs = App.open(ChanceCustActivity.class, new Intent());
		View custList = custs.findViewById(R.id.lv_chancecustList);
		App.waitFor("customers", () -> App.rows(custList) > 0);
		// Row 1 is the second customer, who has no claims.
		row(custList, 1).findViewById(R.id.tvCustListName).performClick();
		Cust360view view360 = App.open(Cust360view.class, shadowOf(custs).getNextStartedActivity());
		ListView menu = (ListView) view360.findViewById(R.id.lst_tree);
		// Position 8 is the claims section, and its query shows a loading dialog.
		menu.performItemClick(menu.getAdapter().getView(8, null, menu), 8, 8);
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog is captured now, before the next click, so the wait below tracks this query's
		// dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		// Switches to basic information before the claims answer has arrived.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		App.waitFor("claims answer", () -> !loading.isShowing());
		// The late claims answer must not replace the basic information, so the identity number
		// must still appear.
		App.waitFor("基本信息", () -> shown(view360.findViewById(R.id.main_content)).contains("110101196203150022"));
	}

	/** 机会客户: 取到空的一页时去掉尾部并提示已全部加载 */
	@Test
	public void customerPagingStopsAtLastPage() {
		App.signIn("sales");
		ChanceCustActivity custs = App.open(ChanceCustActivity.class, new Intent());
		ListView lv = App.list(custs.findViewById(R.id.lv_chancecustList));
		App.waitFor("customers", () -> App.rows(lv) > 0);
		// First visible row 1 plus 20 visible rows reaches the total of 21 (20 customers plus a
		// footer), which triggers page 2.
		custs.onScroll(lv, 1, 20, 21);
		custs.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// 25 customers plus the footer give 26 entries.
		App.waitFor("page 2", () -> App.rows(lv) == 26);
		// 6 + 20 = 26 reaches the new total, so the bottom is hit again and page 3 is requested.
		custs.onScroll(lv, 6, 20, 26);
		custs.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// An empty page removes the footer, which leaves the footer count at 0.
		App.waitFor("all loaded", () -> lv.getFooterViewsCount() == 0);
		assertEquals("所有数据已加载完毕", App.toast());
		// With the footer gone, the 25 loaded customers are the only entries.
		assertEquals(25, App.rows(lv));
	}
}
