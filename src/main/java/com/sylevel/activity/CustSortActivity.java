/*
 * Shows a landscape table of customer counts per organization in a ScrollListView, with fixed name
 * columns and a block of count columns that scroll together. With no "sign" extra it loads the
 * spinner choices through processLogic3 and waits for the button. A row's name cell relaunches
 * this activity with sign "myself" and level numbers as extras, and that instance loads its data
 * at once. Worker threads call the business classes and post results to the handler, with what 1
 * for table data and 2 for spinner data. Level numbers are org-id string lengths compared with the
 * i_ values that setNumValue reads. The static index and newNextOrgNum fields are shared by every
 * instance as a stack of levels for going back.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.glbk.CustSortBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.CustSortEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base-class hooks fill the fields in steps: setViewLayout reads sign and the extras, findViewById
 * binds the widgets, and processLogic and setListener use both, so the first two must run before
 * the others.
 */
public class CustSortActivity extends SrxPubUIActivity {
	private RelativeLayout custSort;
	private Button btnCust;
	private Spinner spOrg;
	private ScrollListView sl;
	/**
	 * Spinner labels, one per orglist entry and in the same order, so a spinner position indexes
	 * orglist directly.
	 */
	private String[] jgfws;
	private ArrayAdapter<String> adapter;
	private View view;
	private String sign;
	private String orgId;
	private String selectOrgId;
	private TextView tvjg;
	private int selectOrgNum;
	/**
	 * Static, so it is shared by every instance in the process and outlives any single screen. It
	 * is the current depth in newNextOrgNum: getOrgValue raises it, onKeyDown lowers it, and the
	 * button resets it to 0.
	 */
	private static int index = 0;
	/**
	 * Stack of nextOrgNum values, one per drill depth, read at index by getView. processLogic
	 * seeds it only while it is empty, so only the first screen in a process, or the first after
	 * the button clears it, adds its starting level.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();
	private CustSortEntity csentity;
	/**
	 * Collects child 1 of every row getView builds, the part inflated from custsort_listview_hd,
	 * and hands it to sl.setMovabaleView so those parts move as one block.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ProgressDialog myDialog;
	// 声明存储公司编号数组
	private ArrayList<String> area = new ArrayList<String>();
	// 声明存储分省客户数据集合
	private List<CustSortEntity> list = new ArrayList<CustSortEntity>();
	// 赋值初始的机构层级
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 赋值初始传递的层级
	private int nextOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 赋值最小的层级
	private int minOrgNum = 0;
	// 赋值最大的层级
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 存储请求的区域数据
	private List<AreaReportEntity> orglist = new ArrayList<AreaReportEntity>();
	/**
	 * Level name to level number map from SysCode; setNumValue turns its values into the i_
	 * fields.
	 */
	private Map<String, String> orgMap;

	/**
	 * Each i_ field stays 0 until setNumValue fills it, and stays 0 if the org map is null or
	 * empty. Every column and visibility test compares a level number against these values.
	 */
	private int i_zgs = 0;
	private int i_fgs = 0;
	private int i_zxz = 0;
	private int i_zhi = 0;
	private int i_q = 0;
	private int i_b = 0;
	private int i_z = 0;
	private int i_r = 0;
	/**
	 * Time of the last accepted button click, used for the 2000 ms guard in setListener.
	 */
	private long firstClickTime = 0;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs the
	 * activity. The worker threads can therefore post here and the widget updates run on that
	 * thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Every result code below is compared as a string. The catch blocks in
				// processLogic1 and processLogic2 produce "-9" with the exception's message, so
				// that message reaches the toast.
				ReturnResult res = (ReturnResult) msg.obj;
				if (res != null) {
					if ("-9".equals(res.ResultCode)) {
						Toast.makeText(CustSortActivity.this,
								res.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("-2".equals(res.ResultCode)) {
						Toast.makeText(CustSortActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(res.ResultCode)) {
						Toast.makeText(CustSortActivity.this,
								res.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(res.ResultCode)) {
						// 获取客户结构信息
						if (res.getResultObject() != null) {
							// With code "0" and a null result object, list keeps its earlier rows,
							// but get() below still rebuilds the headers.
							list = (ArrayList<CustSortEntity>) res
									.getResultObject();
							// 初始化填充合并单元格
							sl.initMovableHead();
						}

						// 记载分省
						if (list != null && list.size() > 0) {
							get();

						} else {
							// An empty result still calls get(), so the headers and adapter are
							// rebuilt and the old table gives way to an empty one.
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
							get();
						}
					}
				} else {
					// A null result means no ReturnResult came back at all, and it gets the
					// network toast.
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				// Spinner branch, reached only from processLogic3. It compares codes against
				// string resources rather than literals.
				ReturnResult retSpinner = (ReturnResult) msg.obj;
				if (retSpinner != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							retSpinner.ResultCode)) {
						Toast.makeText(CustSortActivity.this,
								retSpinner.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(retSpinner.ResultCode)) {
						Toast.makeText(CustSortActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(retSpinner.ResultCode)) {
						Toast.makeText(CustSortActivity.this,
								retSpinner.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(retSpinner.ResultCode)) {
						if (retSpinner.getResultObject() != null) {
							orglist = (ArrayList<AreaReportEntity>) retSpinner
									.getResultObject();

							if (orglist != null && orglist.size() > 0) {
								// minOrgNum ends up holding the largest VALUE in orglist. For
								// example, VALUE 4, 8 and 16 give minOrgNum 16. getView uses it as
								// the level below which name cells become drill links.
								// Integer.valueOf throws on a VALUE that is not a decimal integer.
								minOrgNum = Integer
										.valueOf((orglist.get(0).getVALUE()));
								for (int i = 0; i < orglist.size(); i++) {
									if (minOrgNum < Integer.valueOf(orglist
											.get(i).getVALUE())) {
										minOrgNum = Integer.valueOf(orglist
												.get(i).getVALUE());
									}
								}
								// The spinner starts at position 0, so spOrgNum is set to the
								// first entry's value to match before any selection event.
								spOrgNum = Integer
										.valueOf((orglist.get(0).getVALUE()));
								jgfws = new String[orglist.size()];
								for (int i = 0; i < orglist.size(); i++) {
									jgfws[i] = orglist.get(i).getKEY();
								}

								// Building a new adapter on each response replaces any earlier
								// spinner contents rather than adding to them.
								adapter = new ArrayAdapter<String>(
										CustSortActivity.this,
										android.R.layout.simple_spinner_item,
										jgfws);
								adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spOrg.setAdapter(adapter);
							}

						}

					}
				}
				break;
			}

		};
	};
	/**
	 * Listens for back while a progress dialog is up. The dialog is not cancelable, so this is the
	 * way to close it by key.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed even after the dialog is dismissed.
			return false;
		}

	};

	/**
	 * Empty: the button, spinner and name cells get their own listeners in setListener and
	 * getView.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Sets the orientation before the layout is inflated, so the table is always laid out in
	 * landscape.
	 */
	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 屏幕横屏
		Intent i = this.getIntent();
		sign = i.getStringExtra("sign");

		// Only drill-down instances read the level extras. Any one that is missing falls back to
		// 0, which would match no level set by setNumValue unless the org map was empty.
		if ("myself".equals(sign)) {

			selectOrgId = i.getStringExtra("selectOrgId");
			maxOrgNum = i.getIntExtra("maxOrgNum", 0);
			spOrgNum = i.getIntExtra("spOrgNum", 0);
			nextOrgNum = i.getIntExtra("nextOrgNum", 0);
			selectOrgNum = i.getIntExtra("selectOrgNum", 0);
			minOrgNum = i.getIntExtra("minOrgNum", 0);

		}
		// An empty sign uses the table layout as the whole content view. Any other sign adds it
		// into the layout_srxpubui_content frame instead of replacing the content view.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_custsort);
		} else {
			FrameLayout fl = (FrameLayout) this
					.findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_custsort, null);
			fl.addView(view);
			// 外部界面
		}

	}

	/**
	 * Both sign branches bind the same widgets; they differ only by density.
	 */
	@Override
	protected void findViewById() {
		if (StringUtil.isNullOrEmpty(sign)) {
			// 自己界面
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				// custSort is bound only at DENSITY_XHIGH and stays null otherwise. processLogic
				// touches it only under the same density check.
				custSort = (RelativeLayout) findViewById(R.id.Rl2);
				spOrg = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btnCust = (Button) findViewById(R.id.btn_cust);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			} else {
				spOrg = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btnCust = (Button) findViewById(R.id.btn_cust);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			}
		} else {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				custSort = (RelativeLayout) findViewById(R.id.Rl2);
				spOrg = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btnCust = (Button) findViewById(R.id.btn_cust);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			} else {
				spOrg = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btnCust = (Button) findViewById(R.id.btn_cust);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			}
		}

	}

	@Override
	protected void processLogic() {
		// The null check cannot fail because the list is created with the class. The size test
		// limits seeding to an empty stack.
		if (newNextOrgNum != null && newNextOrgNum.size() == 0) {
			newNextOrgNum.add(nextOrgNum);
		}
		// Must come before any level comparison: until it runs, every i_ value is 0.
		setNumValue();
		if ("myself".equals(sign)) {
			// Drill-down screens hide their controls. At XHIGH density the whole custSort group is
			// hidden, elsewhere the three widgets one by one.
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {// 判断是否为小屏手机
				custSort.setVisibility(View.GONE);
			} else {
				spOrg.setVisibility(View.GONE);
				tvjg.setVisibility(View.GONE);
				btnCust.setVisibility(View.GONE);
			}

			// A selected org id of 1 to 13 characters loads through getCustSortInfo with
			// selectOrgNum. A null, empty, or 14-plus character id goes through getCustSortRYInfo.
			// For example, an 8-character id takes processLogic1, and a null one takes
			// processLogic2.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < 14) {
				processLogic1();
			} else {
				processLogic2();
			}
		} else {
			// 自己界面
			processLogic3();
			initList();
		}

	}

	/**
	 * Spinner selection only records a level. No request starts until the button is pressed.
	 */
	@Override
	protected void setListener() {
		btnCust.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// Clicks closer than 2000 ms apart are dropped. Math.abs also drops clicks when
				// the clock has moved back by less than that. For example, clicks at 1000 and 2500
				// ms load once, because 1500 is under 2000.
				if (Math.abs(ltmp - firstClickTime) >= 2000) {
					firstClickTime = ltmp;

					if (orglist != null && orglist.size() > 0) {
						// Pressing the button returns to the top of the drill-down. The selection
						// goes back to the login user's org id, the static stack is cleared and
						// reseeded with the chosen level, and index returns to 0.
						orgId = SysEmpuser.getLoginUser().getOrgId();
						selectOrgId = orgId;
						selectOrgNum = spOrgNum;
						nextOrgNum = spOrgNum;
						newNextOrgNum.clear();
						nextOrgNum = spOrgNum;
						index = 0;
						newNextOrgNum.add(nextOrgNum);
						// A selected spinner VALUE of "16" uses the org-id-only request; every
						// other VALUE uses the level-based one.
						if ("16".equals(orglist.get(
								spOrg.getSelectedItemPosition()).getVALUE())) {
							processLogic2();
						} else {
							processLogic1();
						}
					} else {
						// Without spinner data the request uses whatever selectOrgId and
						// selectOrgNum already hold.
						processLogic1();
					}
				}
			}
		});
		spOrg.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes orglist directly because jgfws was built from orglist in the
				// same order.
				spOrgNum = Integer.valueOf((orglist.get(position).getVALUE()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Used by the top-level screen before any data arrives, so the adapter starts with whatever
	 * list holds, empty on a fresh screen. The name headers follow get() but width 150 is used
	 * instead of 180.
	 */
	protected void initList() {
		// 填充中间可以移动的区域
		sl.setScrollListViewAdapter(new CustSortAdapter());
		sl.setMovabaleView(mArrayListMovable);
		// 总分层级
		ArrayList<String> mTitleList = new ArrayList<String>();
		// At most one name header is added here: the one whose level equals maxOrgNum. The test is
		// done for each level in turn.
		if (maxOrgNum == i_zgs) {
			mTitleList.add(Messages
					.getStringById(R.string.manage_headoffice_name));
		}
		if (maxOrgNum == i_fgs) {
			mTitleList.add(Messages
					.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if (maxOrgNum == i_zxz) {
			mTitleList.add(Messages
					.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if (maxOrgNum == i_zhi) {
			mTitleList
					.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if (maxOrgNum == i_q) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if (maxOrgNum == i_b) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		if (maxOrgNum == i_z) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if (maxOrgNum == i_r) {
			mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleList.size(); i++) {
			// Each header is a ListMember with a title, a width and a height. Name columns get 150
			// and count columns 160, all 55 high.
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}
		String[] mTitleStr = { Messages.getStringById(R.string.cust_num),
				Messages.getStringById(R.string.acust),
				Messages.getStringById(R.string.bcust),
				Messages.getStringById(R.string.ccust),
				Messages.getStringById(R.string.hxcust),
				Messages.getStringById(R.string.qzcust),
				Messages.getStringById(R.string.bycust) };
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// Passes 1 as the second argument. get() passes the number of name headers in that place.
		sl.setMembers(lstMember, 1);
	}

	/**
	 * Level-based request: sends selectOrgId with selectOrgNum and posts what 1. The progress
	 * dialog blocks the screen until the thread finishes.
	 */
	protected void processLogic1() {
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// Not cancelable, so only onKeyListener's back handling or the worker's finally block
		// closes it.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {

			@Override
			public void run() {
				// Looper.prepare gives this worker thread a message queue, which Android requires
				// before a Handler or Toast is created on it.
				Looper.prepare();
				ReturnResult result = null;
				try {
					CustSortBussiness custSort = new CustSortBussiness();
					result = custSort.getCustSortInfo(selectOrgId, selectOrgNum);

				} catch (Exception e) {
					result = new ReturnResult("-9", e.getMessage(), null);
				} finally {
					// Dismissing in finally closes the dialog whether the request returned or
					// threw.
					myDialog.dismiss();
				}
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				// Results go back through the handler because widgets may only be touched on the
				// thread the handler is bound to.
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Same flow as processLogic1, but the request takes only selectOrgId and no level number.
	 */
	protected void processLogic2() {
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					CustSortBussiness custSort = new CustSortBussiness();
					// getCustSortRYInfo takes only the org id. Both this and getCustSortInfo
					// report through handler case 1.
					result = custSort.getCustSortRYInfo(selectOrgId);

				} catch (Exception e) {
					result = new ReturnResult("-9", e.getMessage(), null);
				} finally {
					myDialog.dismiss();
				}
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Spinner request: no progress dialog, and its result arrives as handler case 2.
	 */
	protected void processLogic3() {
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					// The catch below builds the error code from the minus_nine string resource,
					// matching what handler case 2 compares against.
					result = area.GetSpinnerListConnection();
				} catch (Exception e) {
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine), e.getMessage(), null);
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Rebuilds the headers and adapter after each table response. The name columns shown are the
	 * levels picked by the conditions below, followed by seven fixed count columns.
	 */
	protected void get() {
		// 总分层级
		ArrayList<String> mTitleStr = new ArrayList<String>();
		// A level gets a name column in either of two cases. The first is when maxOrgNum, spOrgNum
		// and nextOrgNum all equal it. The second is when it lies above maxOrgNum and at or below
		// nextOrgNum. For example, with maxOrgNum 6 and nextOrgNum 10, a level of 8 shows and a
		// level of 12 does not. getView applies the same tests to cell visibility, so the two must
		// stay in step or headers and cells misalign.
		if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
				|| (maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
			mTitleStr.add(Messages
					.getStringById(R.string.manage_headoffice_name));
		}
		if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
				|| (maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
			mTitleStr.add(Messages
					.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
				|| (maxOrgNum < i_zxz && nextOrgNum >= i_zxz)) {
			mTitleStr
					.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
				|| (maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
			mTitleStr
					.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q)
				|| (maxOrgNum < i_q && nextOrgNum >= i_q)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b)
				|| (maxOrgNum < i_b && nextOrgNum >= i_b)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		// Unlike the other levels, this test uses <= against maxOrgNum. With maxOrgNum equal to
		// i_z, the column shows whenever nextOrgNum is at least i_z, whatever spOrgNum is.
		if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z)
				|| (maxOrgNum <= i_z&& nextOrgNum >= i_z)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
				|| (maxOrgNum < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_mandun_username));
		}

		// 总公司 分公司 中心支行  支行 区  部/营业部 组/所 业务人员
		List<ListMember> lstMember = new ArrayList<ListMember>();

		String[] mTitleStrs = {
				Messages.getStringById(R.string.cust_num),
				Messages.getStringById(R.string.acust),
				Messages.getStringById(R.string.bcust),
				Messages.getStringById(R.string.ccust),
				Messages.getStringById(R.string.hxcust),
				Messages.getStringById(R.string.qzcust),
				Messages.getStringById(R.string.bycust) };

		// Name headers are 180 wide here; the count headers stay at 160.
		for (int i = 0; i < mTitleStr.size(); i++) {
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));

		}
		for (int i = 0; i < mTitleStrs.length; i++) {
			lstMember.add(new ListMember(mTitleStrs[i], 160, 55));
		}

		// The second argument is the number of name columns just chosen.
		sl.setMembers(lstMember, mTitleStr.size());
		// A fresh adapter is set so the table redraws from the newly assigned list.
		sl.setScrollListViewAdapter(new CustSortAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

		
	
	/**
	 * Back on the top-level screen returns false without calling super, so this method does not
	 * finish that screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(StringUtil.isNullOrEmpty(sign)){
				return false ;
			}
			// Going back from a drill-down pops one depth and restores that level. Because index
			// and the stack are static, the previous screen picks up the restored level the next
			// time getView binds its rows.
			if (index > 0) {
				index--;
				nextOrgNum = newNextOrgNum.get(index);
			}
			// finish() runs before super.onKeyDown, so the screen closes by this call itself.
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Reads eight level numbers from the org map, each keyed by a localized string.
	 */
	public void setNumValue() {
		orgMap = SysCode.getOrgMap();

		// Each key must be present with a numeric value. A missing key gives null, and
		// Integer.valueOf then throws NumberFormatException.
		if (orgMap != null && orgMap.size() > 0) {
			i_zgs = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zgs)));
			i_fgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.fgs)));
			i_zxz = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zxz)));
			i_zhi = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zz)));
			i_q = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.qu)));
			i_b = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.bu)));
			i_z = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zu)));
			i_r = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.ren)));
			
		}
	}

	/**
	 * 关闭等待提示框
	 */
	public void dismissDialog() {
		// Skips dismissal when the activity is finishing or the dialog was never shown or is
		// already closed.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	/**
	 * Reads the activity's list field on every call, so a reassigned list shows once an adapter is
	 * set again.
	 */
	class CustSortAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows instead of throwing.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each row is a horizontal LinearLayout. Child 0 is inflated from custsort_listview_gd and
		 * child 1 from custsort_listview_hd. Name cells are then filled, shown or hidden by level,
		 * and turned into drill links or name toasts.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A reused convertView is cast back to LinearLayout, which holds only if every row
			// comes from this method.
			if (convertView == null) {

				View viewFix = getLayoutInflater().inflate(
						R.layout.custsort_listview_gd, parent, false);

				View viewMovable = getLayoutInflater().inflate(
						R.layout.custsort_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The ViewHolder is cached in the row's tag, so the child lookups run once per row
			// view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.zgname = (TextView) view.findViewById(R.id.zgname);
				holder.fgsname = (TextView) view.findViewById(R.id.fgsname);
				holder.zxzname = (TextView) view.findViewById(R.id.zxzname);
				holder.zgsname = (TextView) view.findViewById(R.id.zgsname);
				holder.areaname = (TextView) view.findViewById(R.id.areaname);
				holder.departmentname = (TextView) view
						.findViewById(R.id.bname);
				holder.groupname = (TextView) view.findViewById(R.id.zname);
				holder.username = (TextView) view.findViewById(R.id.username);
				holder.custnum = (TextView) view.findViewById(R.id.khl);
				holder.ACust = (TextView) view.findViewById(R.id.alkh);
				holder.BCust = (TextView) view.findViewById(R.id.blkh);
				holder.CCust = (TextView) view.findViewById(R.id.clkh);
				holder.coreCust = (TextView) view.findViewById(R.id.hxkh);
				holder.potentialCust = (TextView) view.findViewById(R.id.qlkh);
				holder.borderCust = (TextView) view.findViewById(R.id.bykh);
				holder.view = view.findViewById(R.id.view);
				view.setTag(holder);
			}

			// Stored in a field rather than a local, so the groupname click handler and
			// getOrgValue overwrite the same field later.
			csentity = list.get(position);

			// A name is filled only when that column's org id has exactly that level's length, so
			// each row carries a name only at its own levels. For example, if i_fgs were 4 and
			// ORGID5 had 4 characters, fgsname would show JGMC5; otherwise it is blanked for the
			// reused view.
			if (!StringUtil.isNullOrEmpty(csentity.getORGID())
					&& i_zgs == csentity.getORGID().length()) {
				holder.zgname.setText(csentity.JGMC);
			} else {
				holder.zgname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(csentity.getORGID5())
					&& i_fgs == csentity.getORGID5().length()) {
				holder.fgsname.setText(csentity.getJGMC5());
			} else {
				holder.fgsname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(csentity.getORGID4())
					&& i_zxz == csentity.getORGID4().length()) {
				holder.zxzname.setText(csentity.getJGMC4());
			} else {
				holder.zxzname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(csentity.getORGID3())
					&& i_zhi == csentity.getORGID3().length()) {
				holder.zgsname.setText(csentity.getJGMC3());
			} else {
				holder.zgsname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(csentity.getORGID2())
					&& i_q == csentity.getORGID2().length()) {
				holder.areaname.setText(csentity.getJGMC2());
			} else {
				holder.areaname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(csentity.getORGID1())
					&& i_b == csentity.getORGID1().length()) {
				holder.departmentname.setText(csentity.getJGMC1());
			} else {
				holder.departmentname.setText("");
			}
			// Both zgname and groupname read ORGID and JGMC. They differ only by which level
			// length the id must match.
			if (!StringUtil.isNullOrEmpty(csentity.getORGID())
					&& i_z == csentity.getORGID().length()) {
				holder.groupname.setText(csentity.getJGMC());
			} else {
				holder.groupname.setText("");
			}
			// Username and the seven count cells are set with no level check.
			holder.username.setText(csentity.getCEMPNAME());

			holder.custnum.setText(csentity.getKHSL());
			holder.ACust.setText(csentity.getALKHSL());
			holder.BCust.setText(csentity.getBLKHSL());
			holder.CCust.setText(csentity.getCLKHSL());

			holder.coreCust.setText(csentity.getHX());
			holder.potentialCust.setText(csentity.getQL());
			holder.borderCust.setText(csentity.getBORDER());
			// 隐藏
			holder.zgname.setVisibility(View.GONE);
			// Every name cell is hidden first, so the tests below only need to turn cells on, and
			// a recycled row keeps nothing from its last binding.
			holder.username.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zgsname.setVisibility(View.GONE);
			holder.areaname.setVisibility(View.GONE);
			holder.departmentname.setVisibility(View.GONE);
			holder.groupname.setVisibility(View.GONE);
			// 根据客户层级和看自己层级显示

			if (index >= 0 && newNextOrgNum.size() > 0) {
				// Refreshes nextOrgNum from the shared stack on every bind, so a screen revealed
				// by back uses the level restored in onKeyDown.
				nextOrgNum = newNextOrgNum.get(index);
			}

			// Same tests as get(), column for column.
			if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
					|| (maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
				holder.zgname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
					|| (maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
				holder.fgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
					|| (maxOrgNum < i_zxz && nextOrgNum >= i_zxz)) {
				holder.zxzname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
					|| (maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
				holder.zgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q)
					|| (maxOrgNum < i_q && nextOrgNum >= i_q)) {
				holder.areaname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b)
					|| (maxOrgNum < i_b && nextOrgNum >= i_b)) {
				holder.departmentname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z)
					|| (maxOrgNum <= i_z && nextOrgNum >= i_z)) {
				holder.groupname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r) || (maxOrgNum < i_r && nextOrgNum >= i_r)) {
				holder.username.setVisibility(View.VISIBLE);
			}
			// Only the cell at nextOrgNum's level becomes a blue, underlined drill link. That
			// happens only while this level is below minOrgNum, the largest spinner VALUE, so the
			// deepest level never links further.
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgNum) {
				holder.zgname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgname.getPaint().setFlags(
						holder.zgname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.zgname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);

					}
				});
			}

			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {

				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(
						holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.fgsname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);

					}
				});
			} else {

				// A cell that is not a drill link shows its full name in a short toast when
				// tapped, if it has one.
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC5())) {
					holder.fgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getJGMC5(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					// Clearing the listener matters because a recycled view may still carry a
					// handler from an earlier row or position.
					holder.fgsname.setOnClickListener(null);
				}
			}
			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {

				holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zxzname.getPaint().setFlags(
						holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.zxzname
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								getOrgValue(position);

							}
						});
			} else {

				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC4())) {
					holder.zxzname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getJGMC4(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zxzname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {

				holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgsname.getPaint().setFlags(
						holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.zgsname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);

					}
				});
			} else {

				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC3())) {
					holder.zgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getJGMC3(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zgsname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {

				holder.areaname.setTextColor(Color.rgb(0, 0, 255));
				holder.areaname.getPaint().setFlags(
						holder.areaname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.areaname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);

					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC2())) {
					holder.areaname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getJGMC2(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.areaname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_b && nextOrgNum < minOrgNum) {

				holder.departmentname.setTextColor(Color.rgb(0, 0, 255));
				holder.departmentname.getPaint().setFlags(
						holder.departmentname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.departmentname
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								getOrgValue(position);

							}
						});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC1())) {
					holder.departmentname
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Toast.makeText(
											getApplicationContext(),
											list.get(position)
													.getJGMC1(),
											Toast.LENGTH_SHORT).show();
								}
							});
				} else {
					holder.departmentname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_z && nextOrgNum < minOrgNum) {

				holder.groupname.setTextColor(Color.rgb(0, 0, 255));
				holder.groupname.getPaint().setFlags(
						holder.groupname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.groupname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Repeats getOrgValue step for step. The two copies must change together.
						csentity = list.get(position);

						orgId = csentity.getORGID();
						// The next level is the org id length plus 2. For example, a 6-character
						// id gives nextOrgNum and selectOrgNum of 8.
						nextOrgNum = orgId.length() + 2;
						selectOrgId = orgId;
						selectOrgNum = nextOrgNum;
						index = index + 1;
						if (index >= newNextOrgNum.size()) {
							newNextOrgNum.add(nextOrgNum);
						}
						Intent i = new Intent(CustSortActivity.this,
								CustSortActivity.class);
						i.putExtra("selectOrgId", selectOrgId);
						i.putExtra("maxOrgNum", maxOrgNum);
						i.putExtra("spOrgNum", spOrgNum);
						i.putExtra("nextOrgNum", nextOrgNum);
						i.putExtra("selectOrgNum", selectOrgNum);
						i.putExtra("minOrgNum", minOrgNum);
						i.putExtra("sign", "myself");
						startActivity(i);

					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC())) {
					holder.groupname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getJGMC(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.groupname.setOnClickListener(null);
				}
			}

			// Even positions get thingray and odd ones finadiagnosisbackground, giving alternating
			// row colours.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			// The movable part is added once, when the row is created.
			if (convertView == null) {
				// Only fresh rows register their movable half, so each row view appears in
				// mArrayListMovable once however often it is reused.
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}

		/**
		 * Drills into the row's organization. It sets the next level, advances the shared depth,
		 * and starts a new instance with sign "myself" and the extras that setViewLayout reads
		 * back.
		 */
		public void getOrgValue(final int position) {
			csentity = list.get(position);

			orgId = csentity.getORGID();
			// For example, a row org id of 10 characters gives level 12 for both nextOrgNum and
			// selectOrgNum.
			nextOrgNum = orgId.length() + 2;
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			index = index + 1;
			// A level is pushed only when index reaches the end of the stack; an entry already at
			// that depth is left as it is.
			if (index >= newNextOrgNum.size()) {
				newNextOrgNum.add(nextOrgNum);
			}
			// The new instance inherits maxOrgNum, spOrgNum and minOrgNum unchanged. Only the
			// selection and next level move down.
			Intent i = new Intent(CustSortActivity.this,
					CustSortActivity.class);
			i.putExtra("selectOrgId", selectOrgId);
			i.putExtra("maxOrgNum", maxOrgNum);
			i.putExtra("spOrgNum", spOrgNum);
			i.putExtra("nextOrgNum", nextOrgNum);
			i.putExtra("selectOrgNum", selectOrgNum);
			i.putExtra("minOrgNum", minOrgNum);
			i.putExtra("sign", "myself");
			startActivity(i);

		}
	}

	/**
	 * Holds a row's cells: eight name cells that getView shows or hides by level, and seven count
	 * cells that are always filled.
	 */
	static class ViewHolder {
		// 固定
		TextView zgname;
		TextView fgsname;
		TextView zxzname;
		TextView zgsname;
		TextView areaname;
		TextView departmentname;
		TextView groupname;
		TextView username;
		// 可移动
		TextView custnum;
		TextView ACust;
		TextView BCust;
		TextView CCust;
		TextView coreCust;
		TextView potentialCust;
		TextView borderCust;
		View view;
	}
}
