/*
 * Shows a table of seven count columns per organisation, with name columns for each organisation
 * level, and lets the user drill into a child organisation by starting a new instance of this same
 * activity. The "sign" extra picks one of two modes. With no sign, the screen shows a level
 * spinner and a query button, loads the spinner choices through processLogic3, and queries when
 * the button is clicked. With sign "myself", it hides those controls and queries at once, using
 * the org ID and level numbers its parent put into the intent. Each query runs on a background
 * thread and posts a ReturnResult to handler, which replaces list, rebuilds the fixed columns in
 * get() and shows error toasts; the static nextOrgNum, index and newNextOrgNum are shared by every
 * instance on the back stack and act as a drill-down stack that row clicks push and the back key
 * pops.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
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
import com.sylevel.bussiness.glbk.LevelYnExitBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.LevelYnExitEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LevelYnExitServiceActivity extends SrxPubUIActivity {

	/**
	 * Two-part grid: fixed name columns on the left and the count columns that scroll together
	 * with the header. Its columns are set by initList and then replaced by get() once data
	 * arrives.
	 */
	private ScrollListView sl;

	private ProgressDialog myDialog;

	private Spinner spOrganization;

	/**
	 * Rows shown by BaseSortScrollListViewAdapter. The handler replaces the whole list only when a
	 * query returns a non-null result object; otherwise the previous rows stay.
	 */
	private List<LevelYnExitEntity> list = new ArrayList<LevelYnExitEntity>();
	/**
	 * Static, so one value is shared by every instance and survives finish(). Its first value is
	 * the length of the login user's org ID. In the code shown it is overwritten only by the
	 * "myself" extras, the query button, a drill-down click, or a back press that pops
	 * newNextOrgNum.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId()
			.length();
	/**
	 * Scratch reference to the row being rendered or clicked. getView and the click handlers both
	 * overwrite it, so it holds a row only for the duration of one call.
	 */
	private LevelYnExitEntity ryentity;
	/**
	 * Collects the movable half (child 1) of each newly created row, so the ScrollListView can
	 * scroll those cells in step with its header. Recycled rows are not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ArrayList<String> area = new ArrayList<String>();
	private String empId = "";
	/**
	 * Static position in newNextOrgNum for the current drill-down depth. A drill-down click adds
	 * 1, a back press in "myself" mode subtracts 1, and the query button resets it to 0.
	 */
	private static int index = 0;

	/**
	 * Static stack of nextOrgNum values, one per drill-down depth. Back navigation reads
	 * newNextOrgNum.get(index) from it to restore the parent's level, because nextOrgNum is shared
	 * by all instances.
	 */
	private static ArrayList<Integer> newNextOrgNum=new ArrayList<Integer>();

	/**
	 * Level length chosen in the spinner. It starts at the login org ID length, is set to the
	 * first spinner entry's VALUE when the spinner loads, and changes with each selection.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Level sent to getLevelExitInfo; the button sets it to spOrgNum and a drill-down sets it to
	 * nextOrgNum.
	 */
	private int selectOrgNum;
	/**
	 * Despite the name, the spinner loader sets this to the largest VALUE in orglist. A name cell
	 * becomes a drill-down link only while nextOrgNum is below this number.
	 */
	private int minOrgNum = 0;
	/**
	 * Length of the login user's org ID. In a "myself" instance it is replaced by the value from
	 * the parent's intent. It is compared with each level length to decide which fixed column
	 * headers appear.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	private String selectOrgId;
	private String orgId;
	private List<LevelYnExitEntity> orglist = new ArrayList<LevelYnExitEntity>();

	/**
	 * The eight level fields are filled by setNumValue from SysCode.getOrgMap(). Each is compared
	 * with the length of an org ID to tell which level that org belongs to. They stay 0 when the
	 * map is null or empty.
	 */
	private int headOfficeLevel = 0;// 公司总部的级别
	private int branchLevel = 0;// 分公司级别
	private int centerLevel = 0;
	private int subsidiaryLevel = 0;
	private int areaLevel = 0;// 区
	private int departmentLevel = 0;// 部
	private int groupLevel = 0;
	private int personLevel = 0;

	/**
	 * The intent's "sign" extra. Empty or null marks the top-level screen; "myself" marks a
	 * drill-down instance.
	 */
	private String sign = "";
	/**
	 * Time of the last accepted query-button click, used to ignore repeat clicks within 2000 ms.
	 */
	private long firstClickTime = 0;

	private Map<String, String> orgMap;
	private ArrayAdapter<String> adapter;
	private String[] jgfws;

	private RelativeLayout levelYn;
	private Button btQy;
	private TextView tvjg;
	private String flag;
	private View view;

	@Override
	protected void setViewLayout() {
		// setViewLayout must run before findViewById and processLogic, because those read sign,
		// which is set here. With no sign, the layout becomes the whole content view. Otherwise it
		// is inflated into the base class frame layout_srxpubui_content.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();
		sign = intent.getStringExtra("sign");

		// A drill-down instance takes over its parent's state from the extras. Every missing int
		// extra falls back to 0. Assigning nextOrgNum here also changes the static value that the
		// parent instance sees.
		if ("myself".equals(sign)) {
			selectOrgId = intent.getStringExtra("selectOrgId");
			maxOrgNum = intent.getIntExtra("maxOrgNum", 0);
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
			minOrgNum = intent.getIntExtra("minOrgNum", 0);

		}

		if (StringUtil.isNullOrEmpty(sign)) {
			this.setContentView(R.layout.activity_levelynexit);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_levelynexit, null);
			fl.addView(view);
		}

	}

	@Override
	protected void findViewById() {

		// Every branch looks up the same views, except that on DENSITY_XHIGH screens Rl2 is also
		// found. Rl2 is the only view processLogic hides in "myself" mode on those screens, so
		// levelYn stays null on other densities.
		if (StringUtil.isNullOrEmpty(sign)) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				levelYn = (RelativeLayout) findViewById(R.id.Rl2);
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
				levelYn = (RelativeLayout) findViewById(R.id.Rl2);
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
		// Seeds the drill-down stack with the starting level only once, while it is empty, so that
		// the bottom of the stack is the top-level screen's level.
		if (newNextOrgNum!=null && newNextOrgNum.size() == 0) {
			newNextOrgNum.add(nextOrgNum);
		}
		
		// Level thresholds must be loaded before the groupLevel comparison below, and before any
		// rendering that compares them.
		setNumValue();
		// 联网获取参数
		if ("myself".equals(sign)) {
			// A drill-down instance has no level picker. On high-density screens the whole Rl2
			// container is hidden; on other screens the three controls are hidden one by one.
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				levelYn.setVisibility(View.GONE);
			} else {
				spOrganization.setVisibility(View.GONE);
				tvjg.setVisibility(View.GONE);
				btQy.setVisibility(View.GONE);
			}
			// Chooses the query by the depth of the selected org. An ID shorter than groupLevel
			// loads organisation totals (processLogic1); a longer ID loads personnel rows
			// (processLogic2). An empty selectOrgId starts neither query. For example, with
			// groupLevel 12, an 8-character ID goes to processLogic1 and a 12-character ID to
			// processLogic2.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < groupLevel) {
				processLogic1();

			} else {
				if (!StringUtil.isNullOrEmpty(selectOrgId)
						&& selectOrgId.length() >= groupLevel) {
					processLogic2();

				}
			}
		} else {
			// Top-level mode loads the spinner choices in the background and, meanwhile, sets up
			// an initial column layout.
			processLogic3();
			initList();
		}
	}

	@Override
	protected void setListener() {
		btQy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks less than 2000 ms after the last accepted one are dropped. Math.abs also
				// covers a clock that has moved backwards.
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;

				// Each query from the button starts again from the login user's own organisation.
				// The drill-down stack is cleared and reseeded with the chosen spinner level at
				// index 0.
				orgId = SysEmpuser.getLoginUser().getOrgId();
				selectOrgId = orgId;
				selectOrgNum = spOrgNum;
				nextOrgNum = spOrgNum;
				newNextOrgNum.clear();
				nextOrgNum = spOrgNum;
				index=0;
				newNextOrgNum.add(nextOrgNum);
				
				// If the selected spinner entry's VALUE is "16", the personnel query runs; any
				// other entry, or an empty orglist, uses the organisation query with selectOrgNum.
				if (orglist != null && orglist.size() > 0) {
					if ("16".equals(orglist.get(
							spOrganization.getSelectedItemPosition())
							.getVALUE())) {
						processLogic2();
					} else {
						processLogic1();
					}
				} else {
					processLogic1();
				}

			}
		});
		spOrganization
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The spinner positions match orglist indexes because the adapter is built
						// from orglist in the same order. Integer.valueOf throws if a VALUE is not
						// numeric.
						spOrgNum = Integer.valueOf(orglist
								.get(position).getVALUE());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	protected void initList() {
		// Sets up the grid before data arrives. One fixed header is added for each level equal to
		// maxOrgNum, followed by the seven count headers. get() later replaces these columns when
		// query results arrive.
		sl.setScrollListViewAdapter(new BaseSortScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		ArrayList<String> mTitleList = new ArrayList<String>();
		// 不可移动项
		if (maxOrgNum == headOfficeLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if (maxOrgNum == branchLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if (maxOrgNum == centerLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if (maxOrgNum == subsidiaryLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if (maxOrgNum == areaLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if (maxOrgNum == departmentLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		if (maxOrgNum == groupLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if (maxOrgNum == personLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		// Fixed headers are 160 wide here. get() uses 180 for fixed headers but keeps 160 for the
		// count columns.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleList.size(); i++) {
			lstMember.add(new ListMember(mTitleList.get(i), 160, 55));
		}
		// -------活动项----------

		// 用来显示指定类型参数的个数
		String[] mTitleStr = {
				Messages.getStringById(R.string.manage_chargebefore_wgybdnum),
				Messages.getStringById(R.string.manage_chargebefore_yndnum),
				Messages.getStringById(R.string.manage_chargebefore_qfbdnumyn),
				Messages.getStringById(R.string.manage_chargebefore_mfnumyn),
				Messages.getStringById(R.string.manage_chargebefore_exitnum),
				Messages.getStringById(R.string.manage_chargebefore_qfbdnumtc),
				Messages.getStringById(R.string.manage_chargebefore_mfnumtc) };

		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// The second argument is 1 here. get() passes the number of fixed titles it built, which
		// suggests this argument counts the fixed columns.
		sl.setMembers(lstMember, 1);

	}

	/**
	 * 显示当前组织机构
	 */
	protected void processLogic1() {
		// The dialog cannot be cancelled by touch. onKeyListener still dismisses it on a back key
		// press, though the query thread keeps running.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		/** 将myDialog设置为不可取消 **/
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Each query thread prepares its own Looper before calling the business layer. The
				// thread ends after one request.
				Looper.prepare();
				ReturnResult result = null;
				try {
					LevelYnExitBussiness lyeb = new LevelYnExitBussiness();
					// Organisation query for selectOrgId at level selectOrgNum; both fields are
					// read when the thread runs, not when it starts.
					result = lyeb.getLevelExitInfo(selectOrgId, selectOrgNum);
				} catch (Exception ex) {
					// Any exception becomes a ReturnResult with the minus_nine code and the
					// exception text. The handler then shows that text as a toast instead of the
					// thread failing.
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							ex.getMessage(), null);
				} finally {
					// Runs whether or not the request failed, so the dialog never stays on screen
					// after this thread finishes.
					myDialog.dismiss();
				}

				// what = 1 sends the result to the query-result branch of handler, which updates
				// list and the grid on the main thread.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Same pattern as processLogic1, except that the personnel query takes only selectOrgId and no
	 * level number.
	 */
	protected void processLogic2() {
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		/** 将myDialog设置为不可取消 **/
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					LevelYnExitBussiness lyeb = new LevelYnExitBussiness();
					result = lyeb
							.getLevelYnExitPersonnelInfo(selectOrgId);
				} catch (Exception ex) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							ex.getMessage(), null);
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
	 * Loads the spinner entries without a progress dialog. It posts what = 2, so the handler fills
	 * orglist and the spinner instead of the grid.
	 */
	protected void processLogic3() {
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					LevelYnExitBussiness lyeb = new LevelYnExitBussiness();
					result = lyeb.GetSpinnerListConnection();
				} catch (Exception ex) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							ex.getMessage(), null);
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	// 处理查询结果和下拉框返回的数据
	private Handler handler = new Handler() {
		// Runs on the thread that created handler. The result codes are compared with string
		// resources: minus_nine and minus_one show the result message, minus_two shows a fixed
		// network message, and zero counts as success. A null result shows networkException.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							result.ResultCode)) {
						Toast.makeText(LevelYnExitServiceActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(result.ResultCode)) {
						Toast.makeText(
								LevelYnExitServiceActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(result.ResultCode)) {
						Toast.makeText(LevelYnExitServiceActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.zero).equals(
							result.ResultCode)) {
						// A null result object leaves the old list in place. get() still runs
						// afterwards, so the columns are rebuilt either way.
						if (result.getResultObject() != null) {
							list = (ArrayList<LevelYnExitEntity>) result
									.getResultObject();
							// Resets the grid's movable header before get() installs new columns
							// and a new adapter.
							sl.initMovableHead();
						}
						// When there are no rows, get() still runs after the noData toast, so the
						// headers match the current level and the grid is empty.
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
				result = (ReturnResult) msg.obj;
				if (result != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							result.ResultCode)) {
						Toast.makeText(LevelYnExitServiceActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(result.ResultCode)) {
						Toast.makeText(
								LevelYnExitServiceActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(result.ResultCode)) {
						Toast.makeText(LevelYnExitServiceActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(result.ResultCode)) {
						if (result.getResultObject() != null) {
							orglist = (List<LevelYnExitEntity>) result
									.getResultObject();
							if (orglist != null && orglist.size() > 0) {
								// Finds the largest VALUE. For example, VALUEs "6", "8", "16" give
								// minOrgNum 16, while spOrgNum becomes 6 from the first entry,
								// which matches the spinner's initial selection.
								minOrgNum = Integer.valueOf(orglist.get(0)
										.getVALUE());
								for (int i = 0; i < orglist.size(); i++) {
									if (minOrgNum < Integer.valueOf(orglist
											.get(i).getVALUE())) {
										minOrgNum = Integer.valueOf(orglist
												.get(i).getVALUE());
									}
								}
								spOrgNum = Integer.valueOf(orglist.get(0)
										.getVALUE());
								// The spinner shows each entry's KEY, and the selection listener
								// reads back the VALUE at the same index.
								jgfws = new String[orglist.size()];
								for (int i = 0; i < orglist.size(); i++) {
									jgfws[i] = orglist.get(i).getKEY();
								}
								adapter = new ArrayAdapter<String>(
										LevelYnExitServiceActivity.this,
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
		};
	};

	/**
	 * Builds the fixed columns for the current depth. A level column appears when maxOrgNum,
	 * spOrgNum and nextOrgNum all equal that level, or when the level lies deeper than maxOrgNum
	 * and no deeper than nextOrgNum. Example: with areaLevel 8, departmentLevel 10, groupLevel 12,
	 * maxOrgNum 6 and nextOrgNum 10, the area and department columns appear and the group column
	 * does not, because 10 is less than 12.
	 */
	public void get() {
		ArrayList<String> mTitleStr = new ArrayList<String>();
		if ((maxOrgNum == headOfficeLevel && spOrgNum == headOfficeLevel && nextOrgNum == headOfficeLevel)
				|| (maxOrgNum < headOfficeLevel && nextOrgNum >= headOfficeLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if ((maxOrgNum == branchLevel && spOrgNum == branchLevel && nextOrgNum == branchLevel)
				|| (maxOrgNum < branchLevel && nextOrgNum >= branchLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}

		if ((maxOrgNum == centerLevel && spOrgNum == centerLevel && nextOrgNum == centerLevel)
				|| (maxOrgNum < centerLevel && nextOrgNum >= centerLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}

		if ((maxOrgNum == subsidiaryLevel && spOrgNum == subsidiaryLevel && nextOrgNum == subsidiaryLevel)
				|| (maxOrgNum < subsidiaryLevel && nextOrgNum >= subsidiaryLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if ((maxOrgNum == areaLevel && spOrgNum == areaLevel && nextOrgNum == areaLevel)
				|| (maxOrgNum < areaLevel && nextOrgNum >= areaLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}

		if ((maxOrgNum == departmentLevel && spOrgNum == departmentLevel && nextOrgNum == departmentLevel)
				|| (maxOrgNum < departmentLevel && nextOrgNum >= departmentLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}

		// Unlike the other levels, the group level uses maxOrgNum <= groupLevel. So when maxOrgNum
		// equals groupLevel, the group column appears whatever the values of spOrgNum and
		// nextOrgNum.
		if ((maxOrgNum == groupLevel && spOrgNum == groupLevel && nextOrgNum == groupLevel)
				|| (maxOrgNum <= groupLevel && nextOrgNum >= groupLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}

		// The person level adds two fixed titles, name and employee ID. Both use the same
		// condition, so they appear or hide together.
		if ((maxOrgNum == personLevel && spOrgNum == personLevel && nextOrgNum == personLevel)
				|| (maxOrgNum < personLevel && nextOrgNum >= personLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		
		if ((maxOrgNum == personLevel && spOrgNum == personLevel && nextOrgNum == personLevel)
				|| (maxOrgNum < personLevel && nextOrgNum >= personLevel)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_empid));
		}


		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.size(); i++) {
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
		}

		// -------活动项----------

		// 用来显示指定类型参数的个数
		String[] mTitleStrs1 = {
				Messages.getStringById(R.string.manage_chargebefore_wgybdnum),
				Messages.getStringById(R.string.manage_chargebefore_yndnum),
				Messages.getStringById(R.string.manage_chargebefore_qfbdnumyn),
				Messages.getStringById(R.string.manage_chargebefore_mfnumyn),
				Messages.getStringById(R.string.manage_chargebefore_exitnum),
				Messages.getStringById(R.string.manage_chargebefore_qfbdnumtc),
				Messages.getStringById(R.string.manage_chargebefore_mfnumtc) };
		for (int i = 0; i < mTitleStrs1.length; i++) {
			lstMember.add(new ListMember(mTitleStrs1[i], 160, 55));

		}
		// The fixed-column count equals the titles added above. A new adapter and the movable-view
		// list are then installed so the rows are rendered against the new columns.
		sl.setMembers(lstMember, mTitleStr.size());
		sl.setScrollListViewAdapter(new BaseSortScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * Reads the outer list and level fields directly, so each notify or re-render shows the
	 * current state of the activity.
	 */
	class BaseSortScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows as an empty grid instead of failing.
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
		 * Drill-down from a clicked name cell. The next level is the clicked org ID's length plus
		 * 2; for example, ID length 8 gives nextOrgNum 10. The new level is pushed only when index
		 * has moved past the end of the stack, so revisiting a depth keeps the existing entry at
		 * that depth. All level numbers are passed to a new instance in "myself" mode.
		 */
		public void getOrgValue(final int position) {
			ryentity = list.get(position);
			orgId = ryentity.getORGID();
			nextOrgNum = (orgId.length() + 2);
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			index=index+1;
			if (index >= newNextOrgNum.size()) {
				newNextOrgNum.add(nextOrgNum);
			}
			Intent intent = new Intent(LevelYnExitServiceActivity.this,
					LevelYnExitServiceActivity.class);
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
			// A new row is a horizontal LinearLayout holding the fixed-column layout as child 0
			// and the movable count layout as child 1. A recycled row keeps that structure.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.levelynexit_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.levelynexit_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// 获得存储书对象
			ViewHolder holder = (ViewHolder) view.getTag();
			// The holder is created once per row view and stored as its tag, so later reuses skip
			// the findViewById lookups.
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
				holder.tv_wgybdl = (TextView) view.findViewById(R.id.wgybdl);
				holder.tv_yndl = (TextView) view.findViewById(R.id.yndl);
				holder.tv_qfbdlyn = (TextView) view.findViewById(R.id.qfbdlyn);
				holder.tv_mflyn = (TextView) view.findViewById(R.id.mflyn);
				holder.tv_tcdl = (TextView) view.findViewById(R.id.tcdl);
				holder.tv_qfbdltc = (TextView) view.findViewById(R.id.qfbdltc);
				holder.tv_mfltc = (TextView) view.findViewById(R.id.mfltc);
				view.setTag(holder);

			}
			ryentity = list.get(position);
			// Each name cell shows text only when its org ID has exactly that level's length;
			// otherwise it is cleared, so text from a recycled row does not remain. The
			// head-office and group cells both test getORGID() and differ only by the length they
			// expect.
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID())
					&& headOfficeLevel == ryentity.getORGID().length()) {
				holder.zgname.setText(ryentity.ORGSHORTNAME);
			} else {
				holder.zgname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID5())
					&& branchLevel == ryentity.getORGID5().length()) {
				holder.fgsname.setText(ryentity.getORGSHORTNAME5());
			} else {
				holder.fgsname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID4())
					&& centerLevel == ryentity.getORGID4().length()) {
				holder.zxzname.setText(ryentity.getORGSHORTNAME4());
			} else {
				holder.zxzname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID3())
					&& subsidiaryLevel == ryentity.getORGID3().length()) {
				holder.zgsname.setText(ryentity.getORGSHORTNAME3());
			} else {
				holder.zgsname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID2())
					&& areaLevel == ryentity.getORGID2().length()) {
				holder.areaname.setText(ryentity.getORGSHORTNAME2());
			} else {
				holder.areaname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID1())
					&& departmentLevel == ryentity.getORGID1().length()) {
				holder.departmentname.setText(ryentity.getORGSHORTNAME1());
			} else {
				holder.departmentname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID())
					&& groupLevel == ryentity.getORGID().length()) {
				holder.groupname.setText(ryentity.getORGSHORTNAME());
			} else {
				holder.groupname.setText("");
			}
			holder.username.setText(ryentity.getUSERNAME());
			holder.empid.setText(ryentity.getEMPID());

			holder.tv_wgybdl.setText(list.get(position).getWGYBDL());
			holder.tv_yndl.setText(list.get(position).getYNDL());
			holder.tv_qfbdlyn.setText(list.get(position).getQFBDLYN());
			holder.tv_mflyn.setText(list.get(position).getMFLYN());
			holder.tv_tcdl.setText(list.get(position).getTCDL());
			holder.tv_qfbdltc.setText(list.get(position).getQFBDLTC());
			holder.tv_mfltc.setText(list.get(position).getMFLTC());

			// All name cells are hidden first. The checks below then show exactly the columns
			// get() chose, so the cells line up with the fixed headers.
			holder.zgname.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zgsname.setVisibility(View.GONE);
			holder.areaname.setVisibility(View.GONE);
			holder.departmentname.setVisibility(View.GONE);
			holder.groupname.setVisibility(View.GONE);

			if ((maxOrgNum == headOfficeLevel
					&& spOrgNum == headOfficeLevel && nextOrgNum == headOfficeLevel)
					|| (maxOrgNum < headOfficeLevel && nextOrgNum >= headOfficeLevel)) {
				holder.zgname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == branchLevel && spOrgNum == branchLevel && nextOrgNum == branchLevel)
					|| (maxOrgNum < branchLevel && nextOrgNum >= branchLevel)) {
				holder.fgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == centerLevel && spOrgNum == centerLevel && nextOrgNum == centerLevel)
					|| (maxOrgNum < centerLevel && nextOrgNum >= centerLevel)) {
				holder.zxzname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == subsidiaryLevel && spOrgNum == subsidiaryLevel && nextOrgNum == subsidiaryLevel)
					|| (maxOrgNum < subsidiaryLevel && nextOrgNum >= subsidiaryLevel)) {
				holder.zgsname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == areaLevel && spOrgNum == areaLevel && nextOrgNum == areaLevel)
					|| (maxOrgNum < areaLevel && nextOrgNum >= areaLevel)) {
				holder.areaname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == departmentLevel && spOrgNum == departmentLevel && nextOrgNum == departmentLevel)
					|| (maxOrgNum < departmentLevel && nextOrgNum >= departmentLevel)) {
				holder.departmentname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == groupLevel && spOrgNum == groupLevel && nextOrgNum == groupLevel)
					|| (maxOrgNum <= groupLevel && nextOrgNum >= groupLevel)) {
				holder.groupname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == personLevel && spOrgNum == personLevel && nextOrgNum == personLevel)
					|| (maxOrgNum < personLevel && nextOrgNum >= personLevel)) {
				holder.username.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == personLevel && spOrgNum == personLevel && nextOrgNum == personLevel)
					|| (maxOrgNum < personLevel && nextOrgNum >= personLevel)) {
				holder.empid.setVisibility(View.VISIBLE);
			}
			// A name cell becomes a blue, underlined drill-down link only when nextOrgNum equals
			// that cell's level and is below minOrgNum. Otherwise a click shows the full short
			// name in a toast, or does nothing when the name is empty.
			if (nextOrgNum == headOfficeLevel
					&& nextOrgNum < minOrgNum) {
				holder.zgname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgname.getPaint().setFlags(holder.zgname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				holder.zgname.setOnClickListener(null);
				if (!StringUtil.isNullOrEmpty(ryentity.ORGSHORTNAME)) {
					holder.zgname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(getApplicationContext(),
									list.get(position).ORGSHORTNAME, Toast.LENGTH_LONG)
									.show();
						}
					});
				}
			}
			if (nextOrgNum == branchLevel
					&& nextOrgNum < minOrgNum) {
				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgsname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				// The listener is replaced or cleared on every bind, so a recycled row never keeps
				// the click action from its previous position.
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME5())) {
					holder.fgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getORGSHORTNAME5(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.fgsname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == centerLevel
					&& nextOrgNum < minOrgNum) {
				holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zxzname.getPaint().setFlags(holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zxzname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME4())) {
					holder.zxzname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getORGSHORTNAME4(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zxzname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == subsidiaryLevel
					&& nextOrgNum < minOrgNum) {
				holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgsname.getPaint().setFlags(holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgsname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME3())) {
					holder.zgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getORGSHORTNAME3(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zgsname.setOnClickListener(null);
				}
			}
			if (nextOrgNum == areaLevel
					&& nextOrgNum < minOrgNum) {
				holder.areaname.setTextColor(Color.rgb(0, 0, 255));
				holder.areaname.getPaint().setFlags(holder.areaname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.areaname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME2())) {
					holder.areaname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position).getORGSHORTNAME2(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.areaname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == departmentLevel
					&& nextOrgNum < minOrgNum) {
				holder.departmentname.setTextColor(Color.rgb(0, 0, 255));
				holder.departmentname.getPaint().setFlags(
						holder.departmentname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.departmentname
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								getOrgValue(position);
							}
						});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME1())) {
					holder.departmentname
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Toast.makeText(
											getApplicationContext(),
											list.get(position).getORGSHORTNAME1(),
											Toast.LENGTH_SHORT).show();
								}
							});
				} else {
					holder.departmentname.setOnClickListener(null);
				}
			}

			// The group cell drills down with its own copy of the getOrgValue steps, without
			// putting selectOrgNum in the intent.
			if (nextOrgNum == groupLevel
					&& nextOrgNum < minOrgNum) {
				holder.groupname.setTextColor(Color.rgb(0, 0, 255));
				holder.groupname.getPaint().setFlags(holder.groupname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.groupname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ryentity = list.get(position);
						orgId = ryentity.getORGID();
						nextOrgNum = (orgId.length() + 2);
						selectOrgId = orgId;
						selectOrgNum = nextOrgNum;
						index=index+1;
						if (index >= newNextOrgNum.size()) {
							newNextOrgNum.add(nextOrgNum);
						}
						Intent intent = new Intent(
								LevelYnExitServiceActivity.this,
								LevelYnExitServiceActivity.class);
						intent.putExtra("selectOrgId", selectOrgId);
						intent.putExtra("maxOrgNum", maxOrgNum);
						intent.putExtra("spOrgNum", spOrgNum);
						intent.putExtra("nextOrgNum", nextOrgNum);
						intent.putExtra("minOrgNum", minOrgNum);
						intent.putExtra("sign", "myself");
						startActivity(intent);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME())) {
					holder.groupname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.groupname.setOnClickListener(null);
				}
			}

			// Rows alternate background colours by position parity: even rows use thingray, odd
			// rows use finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			// A new row appends its movable child, so ScrollListView can scroll those cells
			// together with the header.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}

	}

	/**
	 * 列表行控件定义
	 */
	static class ViewHolder {
		/**
		 * Fields for the nine name cells from the fixed layout, followed by the seven count cells
		 * from the movable layout, which match the seven count headers.
		 */
		TextView zgname; // 总公司名称
		TextView fgsname; // 分公司名称
		TextView zxzname;// 中心组
		TextView zgsname;// 直属公司
		TextView areaname;// 区
		TextView departmentname;// 部
		TextView groupname;// 组
		TextView username;// 业务员姓名
		TextView empid;// 业务员工号
		TextView tv_wgybdl;
		TextView tv_yndl;
		TextView tv_qfbdlyn;
		TextView tv_mflyn;
		TextView tv_tcdl;
		TextView tv_qfbdltc;
		TextView tv_mfltc;
	}

	/** 返回上一层级 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On the top-level screen, back returns false at once, without calling super. In a
		// drill-down instance, only the first key-down (repeat count 0) pops the stack and
		// restores nextOrgNum for the parent. For example, with stack [6, 8, 10] and index 2, back
		// sets index 1 and nextOrgNum 8.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (StringUtil.isNullOrEmpty(sign)) {
				return false;
			} else if (event.getRepeatCount() == 0) {
				index=index-1;
				nextOrgNum = newNextOrgNum.get(index);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 返回是否销毁退出提示框
	private OnKeyListener onKeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Dismisses the loading dialog on a back key press. It returns false so the event is
			// not marked as handled.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * 将不同类型的层级标志位赋值
	 */
	public void setNumValue() {
		// Each level is looked up under a key from a string resource. If the map lacks a key or
		// holds a non-numeric value, Integer.valueOf throws. A null or empty map leaves every
		// level at 0.
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
			headOfficeLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zgs)));
			branchLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.fgs)));
			centerLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zxz)));
			subsidiaryLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zz)));
			areaLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.qu)));
			departmentLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.bu)));
			groupLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zu)));
			personLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.ren)));
		}
	}

	public void dismissDialog() {
		// Skips the dismiss while the activity is finishing, and when the dialog was never created
		// or is already hidden.
		if (!this.isFinishing()) {
			if (myDialog != null) {
				if (myDialog.isShowing()) {
					myDialog.dismiss();
				}
			}
		}
	}
}
