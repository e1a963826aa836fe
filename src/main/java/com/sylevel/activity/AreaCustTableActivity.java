/*
 * Shows an area customer report as a landscape table. Its left columns name organisation levels,
 * its right columns hold area and customer counts, and the user can drill down level by level.
 * Started without a "sign" extra, it fills a spinner of levels from a background call and waits
 * for the query button. Started by itself with sign "myself", it hides those controls and loads
 * data at once for the organisation passed in the extras. Worker threads post ReturnResult objects
 * to a UI-thread Handler, which stores the rows and rebuilds header and adapter through get();
 * nextOrgNum, index and newNextOrgNum are static, so every stacked instance shares them.
 */
package com.sylevel.activity;

import android.annotation.SuppressLint;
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
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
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
 * A row's level is read from the length of an org ID: each i_ field holds the ID length of one
 * level, and an org name goes into the level column whose length it matches.
 */
public class AreaCustTableActivity extends SrxPubUIActivity {

	/**
	 * Table widget with fixed left columns and a horizontally scrolling right part; its header and
	 * adapter are replaced whenever new data arrives.
	 */
	private ScrollListView sl;
	/**
	 * Rows currently shown; replaced only when a query returns the zero code with a non-null
	 * object, and read directly by the adapter at draw time.
	 */
	private List<AreaReportEntity> list = new ArrayList<AreaReportEntity>();
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 用于存放滑动记录
	private View view;
	private ProgressDialog dialog;
	/**
	 * Org ID of the login user or of the last clicked row; also sent to AreaNumActivity.
	 */
	private String orgId;// 机构编号
	/**
	 * Org ID the query threads read when they run; set from the extras, the query button or a
	 * drilled row.
	 */
	private String selectOrgId;// 机构编号
	private ArrayList<String> area = new ArrayList<String>();
	/**
	 * Row entity shared by getView and the click handlers, each of which reloads it from list by
	 * position before use.
	 */
	private AreaReportEntity ryentity;
	/**
	 * Progress dialog of the running area or personnel query; the spinner load shows none.
	 */
	private ProgressDialog myDialog;
	private String empId = "";
	private String flag;
	private Button btQy;
	private RelativeLayout areaCustTongji;
	private Spinner spOrganization;
	/**
	 * Level chosen in the spinner; starts as the login user's org ID length, then takes the first
	 * spinner VALUE and each later selection.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Level sent together with selectOrgId to getAreaReportInfo.
	 */
	private int selectOrgNum;// 点击机构所选机构编号
	/**
	 * Static, so all instances in a drill-down chain share it: the deepest level whose name
	 * columns are shown, set to a clicked org ID length plus two and restored on back.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId()
			.length();// 区域报表去下一层列表所选机构编号
	/**
	 * Holds the largest VALUE in the spinner list; a name column is a drill-down link only while
	 * nextOrgNum is below it.
	 */
	private int minOrgNum = 0;
	/**
	 * The login user's own level; name columns appear only for levels deeper than this, or equal
	 * to it for the group level.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();// 最大机构编号
	/**
	 * Spinner entries: KEY is the shown label, VALUE a numeric string parsed as a level; list
	 * positions match spinner positions.
	 */
	private List<AreaReportEntity> orglist = new ArrayList<AreaReportEntity>();
	private String[] jgfws;
	/**
	 * Level ID lengths from SysCode.getOrgMap(); all stay 0 until setNumValue runs in
	 * processLogic.
	 */
	private int i_zgs = 0;
	private int i_fgs = 0;
	private int i_zxz = 0;
	private int i_zhi = 0;
	private int i_q = 0;
	private int i_b = 0;
	private int i_z = 0;
	private int i_r = 0;
	private TextView tvjg;
	private ArrayAdapter<String> adapter;
	/**
	 * Empty for an instance opened from elsewhere, "myself" for one started by a drill-down click;
	 * it picks the layout, the visible controls and the loading path.
	 */
	private String sign = "";
	/**
	 * Time of the last accepted query press, used by the two-second guard.
	 */
	private long firstClickTime = 0L;
	/**
	 * Static depth of the current instance in newNextOrgNum: raised on each drill-down, lowered on
	 * back, reset to 0 by the query button.
	 */
	private static int index = 0;
	private Map<String, String> orgMap;
	/**
	 * Static stack of nextOrgNum per drill depth, so back can restore the level of the instance
	 * underneath; seeded in processLogic when empty.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();

	/**
	 * Created on the activity's thread, so handleMessage runs on the UI thread although results
	 * come from worker threads. what 1 carries an area or personnel result, what 2 the spinner
	 * entries.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ReturnResult result;
			switch (msg.what) {
			case 1:
				result = (ReturnResult) msg.obj;
				
				// A null result means no ReturnResult was produced and is shown as a network
				// error.
				if (result != null) {
					// Result codes are compared with string resources; minus nine also marks an
					// exception caught in a worker thread, whose message is shown.
					if (Messages.getStringById(R.string.minus_nine).equals(
							result.ResultCode)) {
						Toast.makeText(AreaCustTableActivity.this,
								result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_two).equals(result.ResultCode)) {
						Toast.makeText(AreaCustTableActivity.this, getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one).equals(
							result.ResultCode)) {
						Toast.makeText(AreaCustTableActivity.this,
								result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.zero).equals(result.ResultCode)) {
						// With a null object the old list stays, yet get() still rebuilds the
						// table; the movable header is reset only when rows are replaced.
						if(result.getResultObject() != null) {
							list = (ArrayList<AreaReportEntity>) result.getResultObject();
							sl.initMovableHead();
						}
						// Both branches call get(), so an empty result still leaves a header-only
						// table besides the no-data toast.
						if (list != null && list.size() > 0) {
							get();
						} else {
							Toast.makeText(getApplicationContext(), R.string.noData,
									Toast.LENGTH_LONG).show();
							get();
						}
					}
					// This break leaves the switch, so the network toast below runs only for a
					// null result.
					break;
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.networkException,
							Toast.LENGTH_LONG).show();
				}
				break;
				
			case 2:
					result = (ReturnResult) msg
							.obj;
					if (result != null) {
						if (Messages.getStringById(R.string.minus_nine).equals(
								result.ResultCode)) {
							Toast.makeText(AreaCustTableActivity.this,
									result.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else if (Messages.getStringById(R.string.minus_two).equals(result.ResultCode)) {
							Toast.makeText(AreaCustTableActivity.this, getString(R.string.XuShou_WLCS),
									Toast.LENGTH_LONG).show();
						} else if (Messages.getStringById(R.string.minus_one).equals(
								result.ResultCode)) {
							Toast.makeText(AreaCustTableActivity.this,
									result.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else if ("0".equals(result.ResultCode)) {
							if(result.getResultObject() != null) {
								orglist = (ArrayList<AreaReportEntity>) result.getResultObject();
								if (orglist != null && orglist.size() > 0) {
									// minOrgNum ends as the largest VALUE: for values 6, 10, 8 it
									// starts at 6, becomes 10 and stays there. A non-numeric VALUE
									// throws NumberFormatException.
									minOrgNum =Integer.valueOf(orglist.get(0).getVALUE());
									for (int i = 0; i < orglist.size(); i++) {
										if(minOrgNum < Integer.valueOf(orglist.get(i).getVALUE())) {
											minOrgNum = Integer.valueOf(orglist.get(i).getVALUE());
										}
									}
									// Matches the spinner's default first selection, so the query
									// button works before the user picks anything.
									spOrgNum = Integer.valueOf(orglist.get(0).getVALUE());
									// Labels come from KEY in list order, keeping spinner
									// positions aligned with orglist indexes.
									jgfws = new String[orglist.size()];
									for (int i = 0; i < orglist.size(); i++) {
										jgfws[i] = orglist.get(i).getKEY();
									}
									adapter = new ArrayAdapter<String>(
											AreaCustTableActivity.this,
											android.R.layout.simple_spinner_item, jgfws);
									// 设置数组适配器的布局样式
									adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									// 设置下拉列表选择项加载adapter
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
	 * Back on the non-cancelable progress dialog still dismisses it; returning false leaves the
	 * key event unconsumed.
	 */
	private OnKeyListener onKeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	/**
	 * Overrides the base class hook with no action; all clicks use listeners set in setListener
	 * and getView.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();
		// sign must be read here first, since findViewById and processLogic branch on it.
		sign = intent.getStringExtra("sign");
		// A drill-down instance takes its levels and org ID from the extras, each defaulting to 0;
		// nextOrgNum is static, so this also overwrites the shared value.
		if ("myself".equals(sign)) {
			selectOrgId = intent.getStringExtra("selectOrgId");
			maxOrgNum = intent.getIntExtra("maxOrgNum", 0);
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
			minOrgNum = intent.getIntExtra("minOrgNum", 0);
		}
		// An instance without sign uses the layout as its whole content; a drill-down instance
		// adds it inside layout_srxpubui_content, which must already be in the window.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_areareport);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_areareport, null);
			fl.addView(view);
		}
	}

	@Override
	protected void findViewById() {
		// All branches look up the same views, but only XHIGH density also fetches Rl2, the
		// container processLogic hides there, so areaCustTongji stays null on other densities.
		if (StringUtil.isNullOrEmpty(sign)) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
					areaCustTongji = (RelativeLayout) findViewById(R.id.Rl2);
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
					areaCustTongji = (RelativeLayout) findViewById(R.id.Rl2);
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
		// Seeds the shared stack with the starting level once per chain; later instances find it
		// non-empty.
		if(newNextOrgNum != null && newNextOrgNum.size() == 0) {
			newNextOrgNum.add(nextOrgNum);
		}
		// Level lengths must be loaded before any comparison with the i_ fields here or in the
		// adapter.
		setNumValue();
		if ("myself".equals(sign)) {
			// Drill-down instances hide the query controls: the whole container on XHIGH, the
			// three views one by one elsewhere.
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				areaCustTongji.setVisibility(View.GONE);
			} else {
				spOrganization.setVisibility(View.GONE);
				tvjg.setVisibility(View.GONE);
				btQy.setVisibility(View.GONE);
			}
			
			// An org ID shorter than the group level asks for the area report, one at group length
			// or longer asks for personnel, and an empty ID loads nothing.
			if (!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() < i_z) {
				processLogic1();
			} else if (!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() >= i_z) {
				processLogic2();
			}
		} else {
			// Fills the spinner in the background and shows the default header at once, before any
			// report data is queried.
			processLogic3();
			initList();
		}
	}

	@Override
	protected void setListener() {
		btQy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// Presses less than two seconds after the last accepted one are ignored; abs also
				// accepts a press if the clock went backwards.
				if (Math.abs(ltmp - firstClickTime) >= 2000L) {
					firstClickTime = ltmp;
					// A button query always restarts at the login user's org and the spinner
					// level, resetting the shared stack to that single level with index 0.
					orgId = SysEmpuser.getLoginUser().getOrgId();
					selectOrgId = orgId;
					selectOrgNum = spOrgNum;
					nextOrgNum = spOrgNum;
					newNextOrgNum.clear();
					nextOrgNum = spOrgNum;
					index = 0;
					newNextOrgNum.add(nextOrgNum);
					// Falls back to the area report when the spinner list is empty; otherwise a
					// selected entry whose VALUE is "16" picks the personnel query.
					if(orglist != null && orglist.size() > 0) {
						if("16".equals(orglist.get(spOrganization.getSelectedItemPosition()).getVALUE())) {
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

		spOrganization.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps spOrgNum equal to the selected entry's VALUE; a non-numeric VALUE throws
				// NumberFormatException.
				spOrgNum = Integer.valueOf(orglist.get(position).getVALUE());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Header before any data: the title of the level equal to maxOrgNum, then eleven count titles.
	 * If maxOrgNum equals i_q, only the i_q title is added, so the 1 passed to setMembers matches
	 * that one title.
	 */
	protected void initList() {
		sl.setScrollListViewAdapter(new AreaCustScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		ArrayList<String> mTitleList = new ArrayList<String>();
		if (maxOrgNum == i_zgs) {
			mTitleList.add(Messages
					.getStringById(R.string.manage_headoffice_name));
		}
		if (maxOrgNum == i_fgs) {
			mTitleList
					.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if (maxOrgNum == i_zxz) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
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
			mTitleList.add(Messages
					.getStringById(R.string.manage_mandun_username));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleList.size(); i++) {
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}
		// Same count titles as get(), in the order getView fills the row's data fields; a
		// files-count title follows each of the three customer counts.
		String mTitleStr[] = { Messages.getStringById(R.string.manage_grouparea_address),
				 Messages.getStringById(R.string.manage_area_address),
				Messages.getStringById(R.string.manage_city),
				Messages.getStringById(R.string.manage_country),
				Messages.getStringById(R.string.manage_prosperous),
				Messages.getStringById(R.string.manage_regularcustomer_num),
				Messages.getStringById(R.string.manage_files_num),
				Messages.getStringById(R.string.manage_nonlocality_num),
				Messages.getStringById(R.string.manage_files_num),
				Messages.getStringById(R.string.manage_newcust_num),
				Messages.getStringById(R.string.manage_files_num)};
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		sl.setMembers(lstMember, 1);
	}

	/**
	 * 获取区域报表信息
	 */
	protected void processLogic1() {
		// Shown on the UI thread before the worker starts; not cancelable, so only back through
		// onKeyListener and dismissDialog closes it early.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			@Override
			public void run() {
				// The worker thread gets a Looper, but loop() is never called, so no messages are
				// processed on it.
				Looper.prepare();
				ReturnResult result = null;
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					// selectOrgId and selectOrgNum are read when the thread runs, so callers must
					// set them before calling this method.
					result = area.getAreaReportInfo(selectOrgId, selectOrgNum);
				} catch (Exception e) {
					// Any exception becomes a minus-nine ReturnResult carrying its message, so the
					// handler always has something to show.
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine), 
							e.getMessage(), null);
				} finally {
					// The dialog is closed in finally, before the result is posted, whatever the
					// outcome.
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
	 * 获取区域报表人员信息
	 */
	protected void processLogic2() {
		myDialog = ProgressDialog.show(this, Messages
				.getStringById(R.string.NoticeTSjjiazai), Messages
				.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			@Override
			public void run() {

				Looper.prepare();
				ReturnResult result = null;
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					// Only selectOrgId is sent; the result goes out as what 1 like the area
					// report, so both share the same table handling.
					result = area.getAreaPersonnelInfo(selectOrgId);
				} catch (Exception e) {
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine), 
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

	protected void processLogic3() {
		// Loads the spinner entries without a progress dialog and posts them as what 2, with
		// exceptions wrapped as in the other loaders.
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result1 = null;
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					result1 = area.GetSpinnerListConnection();
				} catch (Exception e) {
					result1 = new ReturnResult(Messages.getStringById(R.string.minus_nine), 
							e.getMessage(), null);
				}
				Message msg1 = new Message();
				msg1.what = 2;
				msg1.obj = result1;
				handler.sendMessage(msg1);
			};
		}.start();

	}

	/**
	 * 按当前机构层级重建表头并刷新列表
	 */
	public void get() {
		// A level's title is added when maxOrgNum, spOrgNum and nextOrgNum all equal it, or when
		// it is deeper than maxOrgNum and not deeper than nextOrgNum. With maxOrgNum 4, nextOrgNum
		// 8, i_q 6 and i_b 8, both the i_q and i_b titles are added.
		ArrayList<String> mTitleStr = new ArrayList<String>();
		if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs) || (maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs) || (maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz) || (maxOrgNum < i_zxz && nextOrgNum >= i_zxz)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi) || (maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q) || (maxOrgNum < i_q && nextOrgNum >= i_q)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b) || (maxOrgNum < i_b && nextOrgNum >= i_b)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		// Only the group level uses <=, so its title also appears when maxOrgNum equals i_z and
		// the other two differ, as long as nextOrgNum reaches i_z.
		if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z) || (maxOrgNum <= i_z && nextOrgNum >= i_z)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r) || (maxOrgNum < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_mandun_username));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.size(); i++) {
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
		}
		// Count columns follow the level titles in the same order getView sets the data fields.
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_grouparea_num), 150, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_area_num), 140, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_city), 120, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_country), 120, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_prosperous), 120, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_regularcustomer_num), 160, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_files_num), 150, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.manage_nonlocality_num), 160, 55));
		String mTitleStrs1[] = { Messages.getStringById(R.string.manage_files_num),
				Messages.getStringById(R.string.manage_newcust_num),
				Messages.getStringById(R.string.manage_files_num)};
		for (int i = 0; i < mTitleStrs1.length; i++) {
			lstMember.add(new ListMember(mTitleStrs1[i], 150, 55));
		}
		// The number of level titles goes in as the second argument, and a fresh adapter is
		// attached so rows are drawn against the new header.
		sl.setMembers(lstMember, mTitleStr.size());
		sl.setScrollListViewAdapter(new AreaCustScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	/**
	 * Reads the outer list and level fields at draw time, so changing them and calling get() is
	 * enough to redraw.
	 */
	class AreaCustScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty.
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
		 * The next level is two characters longer than the row's org ID: length 6 gives nextOrgNum
		 * 8. index moves one deeper, and the level is pushed only when the stack has no entry
		 * there. A new instance then starts with sign "myself" and the current levels.
		 */
		public void getOrgValue(final int position) {
			ryentity = list.get(position);
			orgId = ryentity.getORGID();
			nextOrgNum = orgId.length() + 2;
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			index = index + 1 ;
			if (index >= newNextOrgNum.size()) {
				newNextOrgNum.add(nextOrgNum);
			}
			Intent intent = new Intent(AreaCustTableActivity.this,
					AreaCustTableActivity.class);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("maxOrgNum", maxOrgNum);
			intent.putExtra("spOrgNum", spOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("selectOrgNum", selectOrgNum);
			intent.putExtra("minOrgNum", minOrgNum);
			intent.putExtra("sign", "myself");
			startActivity(intent);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is a fixed part (child 0) plus a movable part (child 1); the empty layout made
			// first is discarded when convertView can be reused.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.areacust_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.areacust_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// View lookups are cached in the row tag, made once per new row.
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.zgname = (TextView) view.findViewById(R.id.zgname);
				holder.username = (TextView) view.findViewById(R.id.username);
				holder.areaname = (TextView) view.findViewById(R.id.areaname);
				holder.fgsname = (TextView) view.findViewById(R.id.fgsname);
				holder.zxzname = (TextView) view.findViewById(R.id.zxzname);
				holder.zgsname = (TextView) view.findViewById(R.id.zgsname);
				holder.departmentname = (TextView) view.findViewById(R.id.bname);
				holder.groupname = (TextView) view.findViewById(R.id.zname);
				holder.groupareaaddress = (TextView) view.findViewById(R.id.zqydz);
				holder.groupareaaddress1 = (TextView) view.findViewById(R.id.zqydz1);
				holder.areaaddress = (TextView) view.findViewById(R.id.qydz);
				holder.areaaddress1 = (TextView) view.findViewById(R.id.qydz1);
				holder.city = (TextView) view.findViewById(R.id.city);
				holder.country = (TextView) view.findViewById(R.id.country);
				holder.prosperous = (TextView) view.findViewById(R.id.prosperous);
				holder.regularcustomerNum = (TextView) view.findViewById(R.id.qylhk_num);
				holder.filesNum1 = (TextView) view.findViewById(R.id.qylhk_files_num);
				holder.nonlocalityNum = (TextView) view.findViewById(R.id.fqylhk_num);
				holder.filesNum2 = (TextView) view.findViewById(R.id.fqylhk_files_num);
				holder.newcustNum = (TextView) view.findViewById(R.id.xkh_num);
				holder.filesNum3 = (TextView) view.findViewById(R.id.xkh_files_num);
				view.setTag(holder);
			}
			// Each name column is filled only if the org ID stored for that depth has exactly the
			// level's length; otherwise it is blanked, so a reused row shows nothing stale.
			ryentity = list.get(position);
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID()) && i_zgs == ryentity.getORGID().length()) {
				holder.zgname.setText(ryentity.JGMC);
			} else {
				holder.zgname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID5()) && i_fgs == ryentity.getORGID5().length()) {
				holder.fgsname.setText(ryentity.getJGMC5());
			} else {
				holder.fgsname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID4()) && i_zxz == ryentity.getORGID4().length()) {
				holder.zxzname.setText(ryentity.getJGMC4());
			} else {
				holder.zxzname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID3()) && i_zhi == ryentity.getORGID3().length()) {
				holder.zgsname.setText(ryentity.getJGMC3());
			} else {
				holder.zgsname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID2()) && i_q == ryentity.getORGID2().length()) {
				holder.areaname.setText(ryentity.getJGMC2());
			} else {
				holder.areaname.setText("");
			}
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID1()) && i_b == ryentity.getORGID1().length()) {
				holder.departmentname.setText(ryentity.getJGMC1());
			} else {
				holder.departmentname.setText("");
			}
			// The group column reads the same ORGID and JGMC as the head-office column, told apart
			// only by which length matches.
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID()) && i_z == ryentity.getORGID().length()) {
				holder.groupname.setText(ryentity.getJGMC());
			} else {
				holder.groupname.setText("");
			}
			


			holder.username.setText(ryentity.getCEMPNAME());
			// Each area count is written to two views, a plain one and a clickable one, and only
			// one of each pair is shown.
			holder.groupareaaddress.setText(list.get(position).getZQYSL());
			holder.groupareaaddress1.setText(list.get(position).getZQYSL());
			holder.areaaddress.setText(list.get(position).getQYSL());
			holder.areaaddress1.setText(list.get(position).getQYSL());
			holder.city.setText(list.get(position).getCSKHSL());
			holder.country.setText(list.get(position).getNCKHSL());
			holder.prosperous.setText(list.get(position).getFYKHSL());
			holder.regularcustomerNum.setText(list.get(position).getQYLKHSL());
			holder.filesNum1.setText(list.get(position).getQYLKHDASL());
			holder.nonlocalityNum.setText(list.get(position).getFQYLKHSL());
			holder.filesNum2.setText(list.get(position).getFQYLKHDASL());
			holder.newcustNum.setText(list.get(position).getXKHSL());
			holder.filesNum3.setText(list.get(position).getXKHDASL());

			// Everything optional starts hidden on each call, because a reused row may keep
			// visibility from a row drawn at another level.
			holder.zgname.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zgsname.setVisibility(View.GONE);
			holder.areaname.setVisibility(View.GONE);
			holder.departmentname.setVisibility(View.GONE);
			holder.groupname.setVisibility(View.GONE);
			holder.areaaddress1.setVisibility(View.GONE);
			holder.groupareaaddress1.setVisibility(View.GONE);


			// These checks repeat the ones in get(), so each visible name column lines up with a
			// header title.
			if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs) ||  (maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
				holder.zgname.setVisibility(View.VISIBLE);
			} 
			if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs) || (maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
				holder.fgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz) || (maxOrgNum < i_zxz && nextOrgNum >= i_zxz) ) {
				holder.zxzname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi) || (maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
				holder.zgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q) || (maxOrgNum < i_q && nextOrgNum >= i_q)) {
				holder.areaname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b) || (maxOrgNum < i_b && nextOrgNum >= i_b)) {
				holder.departmentname.setVisibility(View.VISIBLE);
			}
			// At the group level the clickable variants of both area counts replace the plain
			// ones.
			if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z) || (maxOrgNum <= i_z && nextOrgNum >= i_z ) ) {
				holder.groupname.setVisibility(View.VISIBLE);
				holder.groupareaaddress.setVisibility(View.GONE);
				holder.groupareaaddress1.setVisibility(View.VISIBLE);	
				holder.areaaddress.setVisibility(View.GONE);
				holder.areaaddress1.setVisibility(View.VISIBLE);
			}
			// At the person level the name column appears, with the clickable area count and the
			// plain group-area count.
			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r) || (maxOrgNum < i_r && nextOrgNum >= i_r)) {
				holder.username.setVisibility(View.VISIBLE);
				holder.areaaddress.setVisibility(View.GONE);
				holder.areaaddress1.setVisibility(View.VISIBLE);	
				holder.groupareaaddress.setVisibility(View.VISIBLE);
				holder.groupareaaddress1.setVisibility(View.GONE);
			}

			// A name column becomes a blue underlined drill-down link only at the current level
			// and only while nextOrgNum is below minOrgNum. Otherwise a tap toasts the full name,
			// or does nothing when the name is empty.
			if (nextOrgNum ==i_zgs && nextOrgNum < minOrgNum) {
				holder.zgname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgname.getPaint().setFlags(holder.zgname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(ryentity.JGMC)) {
					holder.zgname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(getApplicationContext(),
									list.get(position).JGMC,
									Toast.LENGTH_LONG).show();
						}
					});
				} else {
					holder.zgname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {
				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgsname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC5())) {
					holder.fgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(getApplicationContext(),
									list.get(position).getJGMC5(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.fgsname.setOnClickListener(null);
				}
			}
			
			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {
				holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zxzname.getPaint().setFlags(holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zxzname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC4())) {
					holder.zxzname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position)
											.getJGMC4(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zxzname.setOnClickListener(null);
				}
			}
			
			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {
				holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgsname.getPaint().setFlags(holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgsname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC3())) {
					holder.zgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position)
											.getJGMC3(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zgsname.setOnClickListener(null);
				}
			}
			
			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {
				holder.areaname.setTextColor(Color.rgb(0, 0, 255));
				holder.areaname.getPaint().setFlags(holder.areaname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.areaname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC2())) {
					holder.areaname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position)
											.getJGMC2(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.areaname.setOnClickListener(null);
				}
			}
			
			if (nextOrgNum ==i_b && nextOrgNum < minOrgNum ) {
				holder.departmentname.setTextColor(Color.rgb(0, 0, 255));
				holder.departmentname.getPaint().setFlags(
						holder.departmentname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.departmentname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC1())) {
					holder.departmentname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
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
				holder.groupname.getPaint().setFlags(holder.groupname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.groupname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Same drill-down as getOrgValue but without the selectOrgNum extra. When
						// the row's ORGID has length i_z, the new instance goes to processLogic2,
						// which does not read selectOrgNum.
						ryentity = list.get(position);
						orgId = ryentity.getORGID();
						nextOrgNum = orgId.length() + 2;
						selectOrgId = orgId;
						selectOrgNum = nextOrgNum;
						index = index + 1;
						if (index >= newNextOrgNum.size()) {
							newNextOrgNum.add(nextOrgNum);
						}
						Intent intent = new Intent(AreaCustTableActivity.this,
								AreaCustTableActivity.class);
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
				if (!StringUtil.isNullOrEmpty(list.get(position).getJGMC())) {
					holder.groupname.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Toast.makeText(
									getApplicationContext(),
									list.get(position)
											.getJGMC(),
									Toast.LENGTH_SHORT).show();
						}

					});

				} else {
					holder.groupname.setOnClickListener(null);
				}
			}

			// A zero group-area count forces the plain view; any other value makes the clickable
			// view blue and underlined, its visibility still set by the level checks.
			if ("0".equals(ryentity.getZQYSL())) {
				holder.groupareaaddress.setVisibility(View.VISIBLE);
				holder.groupareaaddress1.setVisibility(View.GONE);
			} else {
				holder.groupareaaddress1
						.setTextColor(Color.rgb(0, 0, 255));
				holder.groupareaaddress1.getPaint().setFlags(
						holder.groupareaaddress1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.groupareaaddress1
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Opens AreaNumActivity for the row's org with flag "1" and no
								// employee.
								ryentity = list.get(position);
								orgId = ryentity.getORGID();
								flag = "1";
								Intent intent = new Intent(
										AreaCustTableActivity.this,
										AreaNumActivity.class);
								intent.putExtra("orgId", orgId);
								intent.putExtra("empId", "");
								intent.putExtra("flag", flag);
								startActivity(intent);
							}
						});
			}
			if ("0".equals(ryentity.getQYSL())) {
				holder.areaaddress.setVisibility(View.VISIBLE);
				holder.areaaddress1.setVisibility(View.GONE);
			} else {
				holder.areaaddress1.setTextColor(Color.rgb(0, 0, 255));
				holder.areaaddress1.getPaint().setFlags(
						holder.areaaddress1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.areaaddress1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Rows without an employee ID open AreaNumActivity by org, rows with one
						// open it by employee with an empty org; both use flag "0".
						ryentity = list.get(position);
						empId = ryentity.getCEMPID();
						orgId = ryentity.getORGID();
						if (empId == null) {
							orgId = ryentity.getORGID();
							flag = "0";
							Intent intent = new Intent(
									AreaCustTableActivity.this,
									AreaNumActivity.class);
							intent.putExtra("orgId", orgId);
							intent.putExtra("empId", "");
							intent.putExtra("flag", flag);
							startActivity(intent);
						} else {
							empId = ryentity.getCEMPID();
							flag = "0";
							Intent intent = new Intent(
									AreaCustTableActivity.this,
									AreaNumActivity.class);
							intent.putExtra("orgId", "");
							intent.putExtra("empId", empId);
							intent.putExtra("flag", flag);
							startActivity(intent);
						}
					}

				});
			}
			// Row colours alternate by position parity.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Each new row adds its scrolling half, so ScrollListView can move it together with
			// the header.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}

	}

	/**
	 * Cached views of one row; the fields ending in 1 are the clickable count views.
	 */
	static class ViewHolder {
		TextView zgname;
		TextView username;
		TextView fgsname;
		TextView areaname;
		TextView zxzname;
		TextView zgsname;
		TextView departmentname;
		TextView groupname;
		TextView city;
		TextView country;
		TextView prosperous;
		TextView regularcustomerNum;
		TextView filesNum1;
		TextView nonlocalityNum;
		TextView filesNum2;
		TextView newcustNum;
		TextView filesNum3;
		TextView groupareaaddress;
		TextView groupareaaddress1;
		TextView areaaddress;
		TextView areaaddress1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For an instance without sign, back returns false and skips the superclass call. A
		// drill-down instance handles only the first press: it steps index back and restores the
		// shared nextOrgNum before finishing. After one drill-down the stack is [4, 8] with index
		// 1, and back gives index 0 and nextOrgNum 4.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (StringUtil.isNullOrEmpty(sign)) {
				return false;
			} else if (event.getRepeatCount() == 0) {
				index--;
				nextOrgNum = newNextOrgNum.get(index);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Loads each level's ID length from SysCode.getOrgMap() under keys from string resources. A
	 * null or empty map leaves every level at 0, and a missing key makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public void setNumValue(){
		orgMap = SysCode.getOrgMap();
		if(orgMap != null && orgMap.size() > 0){
			i_zgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zgs)));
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
	  * Closes the query dialog only while the activity is not finishing and the dialog is still
	  * showing.
	  */
	 public void dismissDialog() {
			if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
}
