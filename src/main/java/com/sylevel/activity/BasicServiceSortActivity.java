/*
 * Shows a ranking table of service figures on a landscape screen, one row per organization or
 * person, and lets the user drill from one organization level to the next. The root screen loads
 * the organization choices for the spinner in the background and fills it. The query button, or
 * the opening of a drill-down screen, then loads rows in the background. The main-thread handler
 * stores the rows and rebuilds the header and adapter. Tapping a linked name cell starts a new
 * instance of this activity with the chosen organization. Static fields keep a stack of level
 * lengths shared by these nested screens, and the back key pops it.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.sylevel.bussiness.glbk.BaseServiceSortBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.BaseSortEntity;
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
 * 功能：基本服务队伍排行-主Activity类
 */
public class BasicServiceSortActivity extends SrxPubUIActivity {
	/**
	 * Rows currently shown by the table adapter; the handler replaces this list only when a
	 * successful load carries a result object.
	 */
	private List<BaseSortEntity> list = new ArrayList<BaseSortEntity>();
	/**
	 * Scrollable cell groups of every row built by the adapter, handed to the ScrollListView so
	 * they scroll horizontally together with the header.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	// 数据加载提示
	private ProgressDialog dialog, myDialog;
	private RelativeLayout basicService;
	// 机构下拉框
	private Spinner spOrganization;
	private Button btQy;
	private TextView tvjg;
	private View view;
	private List<SysCode> sysorgList;
	// 表格控件
	private ScrollListView sl;
	// 下拉列表中的机构名称
	private String[] jgfws;
	// 区域标识
	private ArrayList<String> area = new ArrayList<String>();
	// 当前选中人信息
	private BaseSortEntity ryentity;
	// 当前用户编号
	private String empId = "";
	// 当前用户组织编码
	private String orgId;

	/**
	 * Starts as the length of the login user's organization code, then is overwritten by the first
	 * spinner entry's VALUE, by spinner selection, or by the extras of a drill-down screen.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 最小机构级别
	private int minOrgNum = 0;
	// 最大机构级别
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 当前选中人机构编码的数字长度
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId()
			.length();
	// 选中机构
	private String selectOrgId;
	// 选中机构级别
	private int selectOrgNum;
	// 机构集合
	private List<BaseSortEntity> orglist = new ArrayList<BaseSortEntity>();

	private int i_zgs = 0;// 总公司
	private int i_fgs = 0;// 分公司
	private int i_zxz = 0;// 中心组
	private int i_zhi = 0;// 支/指
	private int i_q = 0;// 区
	private int i_b = 0;// 部
	private int i_z = 0;// 组
	private int i_r = 0;// 人

	private ArrayAdapter<String> adapter;
	/**
	 * Stack of nextOrgNum values, one per nested screen, indexed by index; it is shared across
	 * instances because both fields are static.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();
	/**
	 * Position of the current screen in newNextOrgNum: 0 on the root screen, raised by one on each
	 * drill-down and lowered by one on back.
	 */
	private static int index = 0;

	/**
	 * Empty on the root screen; "myself" marks an instance started by a drill-down tap, which
	 * hides the filter controls and loads rows at once.
	 */
	private String sign = "";
	// 记录上一次点击的时间
	private long firstClickTime = 0;
	// 接收返回数据的消息
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Created on the main thread without a Looper argument, so these cases run on the main
			// thread even though the loads post from worker threads; what 1 carries table rows and
			// what 2 carries spinner organizations.
			switch (msg.what) {
			case 1:
				// Result codes are matched against strings read from R.string resources; a null
				// result means the worker produced nothing and is reported as a network failure.
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							result.ResultCode)) {// 请求异常
						Toast.makeText(BasicServiceSortActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(result.ResultCode)) {
						Toast.makeText(BasicServiceSortActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(result.ResultCode)) {
						Toast.makeText(BasicServiceSortActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.zero).equals(
							result.ResultCode)) {
						// If the object is null the previous rows stay in place but the header is
						// still rebuilt below.
						if (result.getResultObject() != null) {
							list = (ArrayList<BaseSortEntity>) result
									.getResultObject();
							// Resets the movable header before get() builds the new header and
							// adapter for the new rows.
							sl.initMovableHead();
						}
						// Both branches rebuild the table, so an empty result still clears the old
						// header and adapter and shows the no-data toast.
						if (list != null && list.size() > 0) {
							get();
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.noData, Toast.LENGTH_LONG).show();
							get();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.networkException, Toast.LENGTH_LONG)
							.show();
				}
				break;
			case 2:
				// Unlike case 1, success here is tested against the literal "0" rather than a
				// resource string.
				ReturnResult resultSp = (ReturnResult) msg.obj;
				if (resultSp != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							resultSp.ResultCode)) {// 请求异常
						Toast.makeText(BasicServiceSortActivity.this,
								resultSp.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(resultSp.ResultCode)) {
						Toast.makeText(BasicServiceSortActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(resultSp.ResultCode)) {
						Toast.makeText(BasicServiceSortActivity.this,
								resultSp.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(resultSp.ResultCode)) {
						// Each entry's KEY is the label shown in the spinner and its VALUE is a
						// numeric level length; Integer.valueOf throws NumberFormatException on a
						// non-numeric VALUE.
						if (null != resultSp.getResultObject()) {
							orglist = (ArrayList<BaseSortEntity>) resultSp
									.getResultObject();

							if (null != orglist && orglist.size() > 0) {
								// Despite its name, minOrgNum ends up holding the largest VALUE in
								// the list; with VALUEs 4, 6 and 8 it becomes 8, and getView only
								// links a name cell while nextOrgNum is below it.
								minOrgNum = Integer.valueOf(orglist.get(0)
										.getVALUE());
								for (int i = 0; i < orglist.size(); i++) {
									if (minOrgNum < Integer.valueOf(orglist
											.get(i).getVALUE())) {
										minOrgNum = Integer.valueOf(orglist
												.get(i).getVALUE());
									}
								}
								// The spinner starts on position 0, so spOrgNum takes that entry's
								// VALUE until the user picks another entry.
								spOrgNum = Integer.valueOf(orglist.get(0)
										.getVALUE());
								// Spinner labels are kept in the same order as orglist, so a
								// spinner position indexes orglist directly in the listeners.
								jgfws = new String[orglist.size()];
								for (int i = 0; i < orglist.size(); i++) {
									jgfws[i] = orglist.get(i).getKEY();
								}
								// Setting the adapter triggers onItemSelected for position 0,
								// which sets spOrgNum again from orglist.
								adapter = new ArrayAdapter<String>(
										BasicServiceSortActivity.this,
										android.R.layout.simple_spinner_item,
										jgfws);
								adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spOrganization.setAdapter(adapter);
							}

						}
					}
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void setViewLayout() {
		// 屏幕方向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// 接收传过来的value
		Intent intent = getIntent();
		// A null extra, as on a plain launch, leaves sign empty and the screen in root mode.
		sign = intent.getStringExtra("sign");

		// A drill-down screen takes its whole level state from the extras written by getOrgValue;
		// a missing int extra reads as 0.
		if ("myself".equals(sign)) {
			selectOrgId = intent.getStringExtra("selectOrgId");
			maxOrgNum = intent.getIntExtra("maxOrgNum", 0);
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
			minOrgNum = intent.getIntExtra("minOrgNum", 0);
		}
		// The root screen uses the layout as its whole content; a nested screen inflates it into
		// the layout_srxpubui_content frame and keeps it in view.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_basicsort);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_basicsort, null);
			fl.addView(view);
		}
	}

	@Override
	protected void findViewById() {
		// All four branches bind the same controls; only the XHIGH branches also bind
		// basicService, which processLogic hides on nested screens at that density.
		if (StringUtil.isNullOrEmpty(sign)) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				basicService = (RelativeLayout) findViewById(R.id.Rl2);
				spOrganization = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btQy = (Button) findViewById(R.id.btn_qy);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			} else {
				spOrganization = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btQy = (Button) findViewById(R.id.btn_qy);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			}

		} else {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				basicService = (RelativeLayout) findViewById(R.id.Rl2);
				spOrganization = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btQy = (Button) findViewById(R.id.btn_qy);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			} else {
				spOrganization = (Spinner) findViewById(R.id.sp_organization);
				sl = (ScrollListView) findViewById(R.id.scrollListView);
				btQy = (Button) findViewById(R.id.btn_qy);
				tvjg = (TextView) findViewById(R.id.tv_jg);
			}

		}
	}

	@Override
	protected void processLogic() {
		// Seeds the shared stack with the starting level only once, on the first screen created
		// while the stack is empty.
		if (null != newNextOrgNum && newNextOrgNum.size() == 0) {
			newNextOrgNum.add(nextOrgNum);
		}
		// The level lengths must be loaded before any of the comparisons below or in the adapter,
		// otherwise they all compare against 0.
		setNumValue();

		// Nested screens load their rows immediately: organizations whose code is shorter than i_z
		// go through processLogic1, longer or equal ones through processLogic2; an empty
		// selectOrgId loads nothing.
		if ("myself".equals(sign)) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				basicService.setVisibility(View.GONE);
			} else {
				spOrganization.setVisibility(View.GONE);
				tvjg.setVisibility(View.GONE);
				btQy.setVisibility(View.GONE);
			}

			// For example, with i_z of 10, a selectOrgId of 8 characters takes the organization
			// query and one of 10 characters takes the personnel query.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < i_z) {
				processLogic1();
			} else if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() >= i_z) {
				processLogic2();
			}
		} else {
			processLogic3();
			initList();
		}

	}

	@Override
	protected void setListener() {
		btQy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取当前的系统时间
				long currentTime = System.currentTimeMillis();
				// Clicks less than 2000 ms after the last accepted one are ignored, so a double
				// tap does not start two loads and two progress dialogs.
				if (Math.abs(currentTime - firstClickTime) >= 2000) {
					firstClickTime = currentTime;
					// A query always restarts from the login user's organization, with
					// selectOrgNum and nextOrgNum taken from the spinner level.
					orgId = SysEmpuser.getLoginUser().getOrgId();
					selectOrgId = orgId;
					selectOrgNum = spOrgNum;
					nextOrgNum = spOrgNum;
					// The drill-down stack is reset to a single entry holding the new starting
					// level, with index back at 0.
					newNextOrgNum.clear();
					nextOrgNum = spOrgNum;
					index = 0;
					newNextOrgNum.add(nextOrgNum);
					// The spinner position is valid whenever orglist is non-empty, since the
					// spinner was filled from that same list.
					if (orglist != null && orglist.size() > 0) {
						String value = orglist.get(
								spOrganization.getSelectedItemPosition())
								.getVALUE();
						// A selected VALUE equal to "16" loads personnel rows; any other value, or
						// an empty orglist, loads organization rows.
						if ("16".equals(value)) {
							processLogic2();
						} else {
							processLogic1();
						}
					} else {
						processLogic1();
					}

				}

			}
		});
		spOrganization.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps spOrgNum in step with the selection; it only takes effect on the next
				// query or header rebuild.
				spOrgNum = Integer.valueOf(orglist.get(position).getVALUE());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * 列表表头
	 */

	protected void initList() {
		// Builds the empty table shown before the first query, with the adapter bound to whatever
		// list holds at that point.
		sl.setScrollListViewAdapter(new BaseSortScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		ArrayList<String> mTitleList = new ArrayList<String>();
		// At most one name column is added here: the one whose level length equals maxOrgNum; if
		// none match, only the metric columns remain.
		if (maxOrgNum == i_zgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if (maxOrgNum == i_fgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if (maxOrgNum == i_zxz) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if (maxOrgNum == i_zhi) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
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
			mTitleList.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleList.size(); i++) {
			// Name columns are 150 wide here and metric columns 160, both 55 high; get() later
			// uses 180 and 150.
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}
		String[] mTitleStr = {
				Messages.getStringById(R.string.manage_basicservicesort_srkhsl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl1),
				Messages.getStringById(R.string.manage_basicservicesort_bqbdl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl2),
				Messages.getStringById(R.string.manage_basicservicesort_lpbdl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl3),
				Messages.getStringById(R.string.manage_basicservicesort_lqbdl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl4) };
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// The second argument is 1 here, while get() passes the number of name columns it added.
		sl.setMembers(lstMember, 1);

	}
	/**
	 * Level-name to code-length map read in setNumValue; null or empty leaves every level length
	 * at 0.
	 */
	private Map<String, String> orgMap;

	/**
	 * 查询数据库获得数据-组织
	 */

	protected void processLogic1() {

		// The dialog cannot be cancelled by touch; onKeyListener lets the back key dismiss it
		// instead.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou),
				true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		// The query runs off the main thread and hands its result to the handler as what 1, which
		// rebuilds the table on the main thread.
		new Thread() {
			public void run() {
				// Prepares a Looper for this worker thread before the business call runs on it.
				Looper.prepare();
				ReturnResult result;
				try {
					BaseServiceSortBussiness base = new BaseServiceSortBussiness();
					// selectOrgId and selectOrgNum are read when the thread runs, so they must be
					// set before processLogic1 is called, as setListener and setViewLayout do.
					result = base.getBaseSortIngInfo(selectOrgId, selectOrgNum);
				} catch (Exception e) {
					// Any exception becomes a result with the minus_nine resource code and the
					// exception message, which the handler shows as a toast.
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				} finally {
					// The dialog is dismissed whether the query succeeded or threw, before the
					// result is posted.
					myDialog.dismiss();
				}
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				// The message is posted only after the dialog is dismissed, so the table is never
				// rebuilt under the loading dialog.
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 查询数据库获得数据-人
	 */
	protected void processLogic2() {
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou),
				true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {
					BaseServiceSortBussiness base = new BaseServiceSortBussiness();
					// Same flow as processLogic1 but asks for personnel rows by selectOrgId alone,
					// without a level.
					result = base.getBaseSortPersonnelInfo(selectOrgId);
				} catch (Exception e) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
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
	 * 查询下拉列表中的机构信息
	 */
	protected void processLogic3() {

		// Spinner data loads with no progress dialog; the result arrives as what 2, and exceptions
		// are wrapped with the minus_nine code as in the row queries.
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {
					BaseServiceSortBussiness base = new BaseServiceSortBussiness();
					result = base.GetSpinnerListConnection();
				} catch (Exception e) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * 根据机构级别设置表头和列表
	 */
	public void get() {
		// Chooses the name columns for the current rows from the three level values, mirroring the
		// visibility rules in getView so header and cells line up.
		ArrayList<String> mTitleStr = new ArrayList<String>();
		// A level column appears when all three values equal that level, or when the level lies
		// above maxOrgNum and no deeper than nextOrgNum; with maxOrgNum 4 and nextOrgNum 8, levels
		// of length 6 and 8 get columns but 4 does not.
		if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
				|| (maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
				|| (maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
				|| (maxOrgNum < i_zxz && nextOrgNum >= i_zxz)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
				|| (maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q)
				|| (maxOrgNum < i_q && nextOrgNum >= i_q)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b)
				|| (maxOrgNum < i_b && nextOrgNum >= i_b)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		// This group test uses maxOrgNum <= i_z, so the group column also appears when maxOrgNum
		// equals i_z and nextOrgNum is at least i_z.
		if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z)
				|| (maxOrgNum <= i_z && nextOrgNum >= i_z)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
				|| (maxOrgNum < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		// Uses the same test as the preceding block, so the person name and employee id columns
		// always appear together.
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
				|| (maxOrgNum < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_empid));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.size(); i++) {
			// Name columns are 180 wide; the eight metric columns that follow are 150, all 55
			// high.
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
		}
		String[] titleStr = {
				Messages.getStringById(R.string.manage_basicservicesort_srkhsl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl1),
				Messages.getStringById(R.string.manage_basicservicesort_bqbdl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl2),
				Messages.getStringById(R.string.manage_basicservicesort_lpbdl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl3),
				Messages.getStringById(R.string.manage_basicservicesort_lqbdl),
				Messages.getStringById(R.string.manage_basicservicesort_fwl4) };
		for (int i = 0; i < titleStr.length; i++) {
			lstMember.add(new ListMember(titleStr[i], 150, 55));
		}
		// The count of name columns is passed as the second argument so it matches the number of
		// name cells made visible per row.
		sl.setMembers(lstMember, mTitleStr.size());
		// A fresh adapter is attached after the columns are set, and the shared movable list is
		// handed over again for the rows it will create.
		sl.setScrollListViewAdapter(new BaseSortScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	/**
	 * Binds list rows to two-part row views: fixed name cells, then scrollable metric cells. It
	 * also starts drill-down screens when a linked name cell is tapped.
	 */
	class BaseSortScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list yields an empty table rather than an exception.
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
		 * Pushes a drill-down screen for the organization in the given row, passing all level
		 * state as extras with sign "myself".
		 */
		public void getOrgValue(int position) {
			ryentity = list.get(position);
			orgId = ryentity.getORGID();
			// The next level length is the tapped organization code's length plus 2; a 6-character
			// code gives 8, which the new screen uses both as its query level and as its column
			// depth.
			nextOrgNum = (orgId.length()) + 2;
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			index = index + 1;
			// The stack only grows when the new index is past its end; if an entry already exists
			// at that index after an earlier back, it is kept and not replaced.
			if (index >= newNextOrgNum.size()) {
				newNextOrgNum.add(nextOrgNum);
			}
			// Each drill-down is a new instance of this same activity, so the screens stack and
			// the back key returns through them one by one.
			Intent intent = new Intent(BasicServiceSortActivity.this,
					BasicServiceSortActivity.class);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("maxOrgNum", maxOrgNum);
			intent.putExtra("spOrgNum", spOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("selectOrgNum", selectOrgNum);
			intent.putExtra("minOrgNum", minOrgNum);
			intent.putExtra("sign", "myself");
			startActivity(intent);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// The fresh layout is only used when there is no view to reuse; otherwise convertView
			// replaces it below.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			ViewHolder holder;
			// A new row view gets the fixed cells as child 0 and the movable cells as child 1; the
			// code at the end of this method relies on that order.
			if (convertView == null) {
				// 加载固定列
				View viewFix = getLayoutInflater().inflate(
						R.layout.basesort_listview_gd, parent, false);
				// 加载可滚动部分
				View viewMovable = getLayoutInflater().inflate(
						R.layout.basesort_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);

			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is cached in the view tag so a reused row skips the findViewById lookups.
			holder = (ViewHolder) view.getTag();

			if (holder == null) {
				holder = new ViewHolder();
				holder.zgname = (TextView) view.findViewById(R.id.zgname);
				holder.empid = (TextView) view.findViewById(R.id.empid);
				holder.username = (TextView) view.findViewById(R.id.username);
				holder.areaname = (TextView) view.findViewById(R.id.areaname);
				holder.fgsname = (TextView) view.findViewById(R.id.fgsname);
				holder.zxzname = (TextView) view.findViewById(R.id.zxzname);
				holder.zgsname = (TextView) view.findViewById(R.id.zgsname);
				holder.departmentname = (TextView) view
						.findViewById(R.id.bname);
				holder.groupname = (TextView) view.findViewById(R.id.zname);
				holder.tv_srkhsl = (TextView) view.findViewById(R.id.srkhsl);
				holder.tv_fwlone = (TextView) view.findViewById(R.id.fwlone);
				holder.tv_bqbdl = (TextView) view.findViewById(R.id.bqbdl);
				holder.tv_fwltwo = (TextView) view.findViewById(R.id.fwltwo);
				holder.tv_lpbdl = (TextView) view.findViewById(R.id.lpbdl);
				holder.tv_fwthree = (TextView) view.findViewById(R.id.fwlthree);
				holder.tv_lqbdl = (TextView) view.findViewById(R.id.lqbdl);
				holder.tv_fwfour = (TextView) view.findViewById(R.id.fwlfour);

				view.setTag(holder);

			}

			// ryentity is an activity field, so the latest bound row overwrites it. The zgname
			// toast below reads this position's row at click time.
			ryentity = list.get(position);

			// Each name cell shows its level's short name only when that level's code has exactly
			// that level's length; otherwise it is cleared so a reused row shows no stale text.
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID())
					&& (i_zgs == ryentity.getORGID().length())) {
				holder.zgname.setText(ryentity.ORGSHORTNAME);
			} else {
				holder.zgname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID5())
					&& (i_fgs == ryentity.getORGID5().length())) {
				holder.fgsname.setText(ryentity.getORGSHORTNAME5());
			} else {
				holder.fgsname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID4())
					&& (i_zxz == ryentity.getORGID4().length())) {
				holder.zxzname.setText(ryentity.getORGSHORTNAME4());
			} else {
				holder.zxzname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID3())
					&& (i_zhi == ryentity.getORGID3().length())) {
				holder.zgsname.setText(ryentity.getORGSHORTNAME3());
			} else {
				holder.zgsname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID2())
					&& (i_q == ryentity.getORGID2().length())) {
				holder.areaname.setText(ryentity.getORGSHORTNAME2());
			} else {
				holder.areaname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID1())
					&& (i_b == ryentity.getORGID1().length())) {
				holder.departmentname.setText(ryentity.getORGSHORTNAME1());
			} else {
				holder.departmentname.setText("");
			}
			// The group cell reads the same ORGID field as the first name cell, checked against
			// i_z instead of i_zgs.
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID())
					&& (i_z == ryentity.getORGID().length())) {
				holder.groupname.setText(ryentity.getORGSHORTNAME());
			} else {
				holder.groupname.setText("");
			}
			// Person name and employee id are always filled; whether they show depends on the
			// visibility rules below.
			holder.username.setText(ryentity.getUSERNAME());
			holder.empid.setText(ryentity.getEMPID());

			// The metric columns are taken from the row unconditionally and are always visible.
			holder.tv_srkhsl.setText(list.get(position).getSRKHSL());
			holder.tv_fwlone.setText(list.get(position).getFWLONE());
			holder.tv_bqbdl.setText(list.get(position).getBQBDL());
			holder.tv_fwltwo.setText(list.get(position).getFWLTWO());
			holder.tv_lpbdl.setText(list.get(position).getLPBDL());
			holder.tv_fwthree.setText(list.get(position).getFWLTHREE());
			holder.tv_lqbdl.setText(list.get(position).getLQBDL());
			holder.tv_fwfour.setText(list.get(position).getFWLFOUR());
			// All name cells are hidden first so a reused row does not keep visibility from
			// another level, then the rules mirroring get() reveal the matching ones.
			holder.zgname.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zgsname.setVisibility(View.GONE);
			holder.areaname.setVisibility(View.GONE);
			holder.departmentname.setVisibility(View.GONE);
			holder.groupname.setVisibility(View.GONE);
			// The same conditions as in get(), so each visible cell sits under a header built from
			// the same level values.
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
			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
					|| (maxOrgNum < i_r && nextOrgNum >= i_r)) {
				holder.username.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
					|| (maxOrgNum < i_r && nextOrgNum >= i_r)) {
				holder.empid.setVisibility(View.VISIBLE);
			}

			// A name cell becomes a blue, underlined drill-down link only at the current level,
			// and only while that level is shorter than the largest spinner VALUE kept in
			// minOrgNum; otherwise a tap toasts the full name, or does nothing when the name is
			// empty.
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgNum) {
				holder.zgname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgname.getPaint().setFlags(holder.zgname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getOrgValue(position);
							}
						});
			} else if (!StringUtil.isNullOrEmpty(ryentity.ORGSHORTNAME)) {

				holder.zgname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(),
										list.get(position).ORGSHORTNAME,
										Toast.LENGTH_LONG).show();
							}

						});
			} else {
				// Clears any listener left from an earlier binding of a reused row.
				holder.zgname.setOnClickListener(null);
			}

			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {
				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgsname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getOrgValue(position);
							}
						});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME5())) {

				holder.fgsname
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(
										getApplicationContext(),
										list.get(position).getORGSHORTNAME5(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.fgsname.setOnClickListener(null);
			}

			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {
				holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zxzname.getPaint().setFlags(holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zxzname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getOrgValue(position);
							}
						});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME4())) {

				holder.zxzname
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(
										getApplicationContext(),
										list.get(position).getORGSHORTNAME4(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.zxzname.setOnClickListener(null);
			}

			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {
				holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgsname.getPaint().setFlags(holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgsname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getOrgValue(position);
							}
						});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME3())) {

				holder.zgsname
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(
										getApplicationContext(),
										list.get(position).getORGSHORTNAME3(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.zgsname.setOnClickListener(null);
			}

			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {
				holder.areaname.setTextColor(Color.rgb(0, 0, 255));
				holder.areaname.getPaint().setFlags(holder.areaname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.areaname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getOrgValue(position);
							}
						});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME2())) {

				holder.areaname
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(
										getApplicationContext(),
										list.get(position).getORGSHORTNAME2(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.areaname.setOnClickListener(null);
			}

			if (nextOrgNum == i_b && nextOrgNum < minOrgNum) {
				holder.departmentname.setTextColor(Color.rgb(0, 0, 255));
				holder.departmentname.getPaint().setFlags(
						holder.departmentname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.departmentname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getOrgValue(position);
							}
						});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME1())) {

				holder.departmentname
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(
										getApplicationContext(),
										list.get(position).getORGSHORTNAME1(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.departmentname.setOnClickListener(null);
			}

			// The group link sets the same stack and selection state as getOrgValue before
			// starting the next screen.
			if (nextOrgNum == i_z && nextOrgNum < minOrgNum) {
				holder.groupname.setTextColor(Color.rgb(0, 0, 255));
				holder.groupname.getPaint().setFlags(holder.groupname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.groupname
						.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The row is looked up by the captured position at tap time, not
								// from ryentity, which holds the last row bound.
								ryentity = list.get(position);
								orgId = ryentity.getORGID();
								nextOrgNum = (orgId.length()) + 2;
								selectOrgId = orgId;
								selectOrgNum = nextOrgNum;
								index = index + 1;
								if (index >= newNextOrgNum.size()) {
									newNextOrgNum.add(nextOrgNum);
								}
								Intent intent = new Intent(
										BasicServiceSortActivity.this,
										BasicServiceSortActivity.class);
								intent.putExtra("selectOrgId", selectOrgId);
								intent.putExtra("maxOrgNum", maxOrgNum);
								intent.putExtra("spOrgNum", spOrgNum);
								intent.putExtra("nextOrgNum", nextOrgNum);
								intent.putExtra("minOrgNum", minOrgNum);
								intent.putExtra("sign", "myself");
								startActivity(intent);
							}

						});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME())) {

				holder.groupname
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(
										getApplicationContext(),
										list.get(position).getORGSHORTNAME(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.groupname.setOnClickListener(null);
			}

			// Even and odd rows get different background colors so adjacent rows stay
			// distinguishable while scrolling.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			// Only newly built rows register their movable cells, so each cell group is added to
			// the shared list once.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			return view;
		}

	}

	/**
	 * Cached cell views for one row, filled once and stored in the row's tag.
	 */
	static class ViewHolder {
		TextView zgname;
		TextView fgsname;
		TextView zxzname;
		TextView zgsname;
		TextView areaname;
		TextView departmentname;
		TextView groupname;
		TextView empid;
		TextView username;
		TextView tv_srkhsl;
		TextView tv_fwlone;
		TextView tv_bqbdl;
		TextView tv_fwltwo;
		TextView tv_lpbdl;
		TextView tv_fwthree;
		TextView tv_lqbdl;
		TextView tv_fwfour;
	}

	/**
	 * 按手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key gets special handling; other keys go straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the root screen the method returns false without calling the superclass for the
			// back key.
			if (StringUtil.isNullOrEmpty(sign)) {
				return false;
			} else if (event.getRepeatCount() == 0) {
				// Pops the shared stack: with stack [8, 10] and index 1, back sets index 0 and
				// nextOrgNum 8, so the screen beneath renders and links at its own level again.
				index = index - 1;
				nextOrgNum = newNextOrgNum.get(index);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置各机构级别对应的编码长度
	 */

	public void setNumValue() {
		// Fills the level lengths from the organization map, keyed by level names read from
		// resources.
		orgMap = SysCode.getOrgMap();
		// With no map every level length stays 0; a key missing from a non-empty map makes
		// Integer.valueOf throw NumberFormatException.
		if (null != orgMap && orgMap.size() > 0) {
			i_zgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zgs)));// 总公司
			i_fgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.fgs)));// 分公司
			i_zxz = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zxz)));// 中心组
			i_zhi = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zz)));// 支/指
			i_q = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.qu)));// 区
			i_b = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.bu)));// 部
			i_z = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zu)));// 组
			i_r = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.ren)));// 人
		}
	}

	/**
	 * 取消加载窗口
	 */
	public void dismissDialog() {
		// Dismisses only while the activity is still running and the dialog exists and is showing,
		// so it is harmless to call when nothing is open.
		if (!isFinishing()) { // 判断activity是否存在
			if (null != myDialog) { // 判断dialog是否不为空
				if (myDialog.isShowing()) { // 判断dialog是否正在显示
					myDialog.dismiss(); // 消除加载窗口
				}
			}
		}
	}
	/**
	 * 对手机实体回退键的监听处理
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// 表示按返回键时的操作
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Because the loading dialogs are not cancelable, this back-key handler is the
				// only way the user can close them early.
				dismissDialog();

			}
			// Returning false leaves the key event unconsumed, so normal dialog key handling still
			// runs after dismissal.
			return false;
		}
	};
}
