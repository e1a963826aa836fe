/*
 * Shows a two-part scrolling table of charge figures for the organizations under the logged-in
 * user, with one name column per organization level and six count columns, and lets the user drill
 * down one level at a time. The level of an organization is told by the length of its org id:
 * setNumValue reads the length of each level from SysCode's org map, and every header, cell
 * visibility and link choice compares those lengths with maxOrgLen, spOrgNum, nextOrgNum and
 * minOrgLen. A top screen loads the level spinner on a worker thread, and its query button runs an
 * organization or personnel query whose ReturnResult comes back through handler, which stores the
 * rows and rebuilds the columns with get(). Clicking a linked name starts a new instance of this
 * activity with sign "myself" and the current lengths as extras. The static nextOrgNum, index and
 * newNextOrgNum form a depth stack shared by every instance, pushed on each drill and popped by
 * the back key.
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
import com.sylevel.bussiness.glbk.ChargeBeforeBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.ChargeBeforeEntity;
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
 * The overridden hooks read each other's fields: processLogic and setListener need the views
 * looked up in findViewById and the intent values set in setViewLayout.
 */
public class ChargeBeforeServiceActivity extends SrxPubUIActivity {
	private TextView tvjg;
	private RelativeLayout chargeBefore;
	private Spinner spOrganization;
	private ScrollListView sl;
	private Button btQy;
	private ChargeBeforeEntity ryentity;
	/**
	 * Rows shown by the table adapter; handler replaces the whole list with each successful query
	 * result, and the adapter reads it by position.
	 */
	private List<ChargeBeforeEntity> list = new ArrayList<ChargeBeforeEntity>();
	private View view;
	/**
	 * Collects the movable right half of each newly created row so ScrollListView can move them
	 * together with the header; getView adds one entry per row view it creates and none for
	 * recycled ones.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ArrayList<String> area = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	/**
	 * Org id length of the level currently being listed. It is static, so every instance of this
	 * screen shares it; it starts as the login user's org id length, grows by 2 on each drill and
	 * is restored from newNextOrgNum on back.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId()
			.length();
	/**
	 * Depth of the current screen in the drill stack: 0 on the top screen, plus 1 per drill, minus
	 * 1 per back press, and reset to 0 by the query button.
	 */
	private static int index = 0;
	/**
	 * Stack of nextOrgNum values, one per depth, which onKeyDown reads back at the new index.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();

	private String orgId;
	private String empId = "";
	private String selectOrgId;// 需要查询的机构Id
	private int selectOrgLen;// 查询机构的长度
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();// 选择机构查询菜单下的的长度
	/**
	 * Set to the largest spinner VALUE when the spinner loads; a name cell is a drill link only
	 * while nextOrgNum is below it.
	 */
	private int minOrgLen = 0;// 界面最小机构下的长度
	private int maxOrgLen = SysEmpuser.getLoginUser().getOrgId().length();// 该用户登录的时候，所对应的机构下的长度
	/**
	 * Spinner items; each VALUE is parsed as an org id length and each KEY is the label shown, in
	 * the same order as the spinner positions.
	 */
	private List<ChargeBeforeEntity> orglist = new ArrayList<ChargeBeforeEntity>();
	private List<SysCode> sysorgList;
	private ProgressDialog dialog;
	/**
	 * Org id lengths of each level, from head office down to the person level in i_r; all stay 0
	 * until setNumValue finds a non-empty org map.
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
	 * Spinner labels, copied from the orglist KEYs in order.
	 */
	private String[] jgfws;
	private String flag;

	// 为"myself"时表示由本界面下钻打开
	private String sign = "";
	/**
	 * Level name to length map from SysCode; its values are parsed with Integer.valueOf in
	 * setNumValue.
	 */
	private Map<String, String> orgMap;

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();
		// sign is null on a top screen opened from elsewhere, which selects setContentView below
		// and leaves the query bar visible in processLogic.
		sign = intent.getStringExtra("sign");
		// 下钻时传来的数值
		if ("myself".equals(sign)) {
			// A drilled instance takes its query target and every length from the parent's extras
			// instead of the login user's org id; any missing int extra reads as 0.
			selectOrgId = intent.getStringExtra("selectOrgId");
			maxOrgLen = intent.getIntExtra("maxOrgNum", 0);
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			// Writes the static shared with the parent; the value equals what the parent just set
			// before starting this screen.
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgLen = intent.getIntExtra("selectOrgNum", 0);
			minOrgLen = intent.getIntExtra("minOrgNum", 0);
		}

		// A top screen uses the layout as its whole content; a drilled one inflates it into the
		// layout_srxpubui_content frame instead.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_chargebefore);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_chargebefore, null);
			fl.addView(view);
		}
	}

	@Override
	protected void findViewById() {
		// The same views are looked up in both branches; only XHIGH density also finds the Rl2
		// container, which processLogic then hides as one unit. On other densities chargeBefore
		// stays null, so nothing may use it there.
		if (StringUtil.isNullOrEmpty(sign)) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				chargeBefore = (RelativeLayout) findViewById(R.id.Rl2);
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
				chargeBefore = (RelativeLayout) findViewById(R.id.Rl2);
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
		// Seeds the depth stack with the starting depth the first time any instance runs; later
		// instances find it non-empty and leave it alone.
		if (newNextOrgNum != null && newNextOrgNum.size() == 0) {
			newNextOrgNum.add(nextOrgNum);
		}
		// Must run before the comparisons below, because i_z and the other level lengths are 0
		// until it does.
		setNumValue();

		// A drilled screen hides the query controls and queries at once; a top screen waits for
		// the button.
		if ("myself".equals(sign)) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				chargeBefore.setVisibility(View.GONE);
			} else {
				spOrganization.setVisibility(View.GONE);
				tvjg.setVisibility(View.GONE);
				btQy.setVisibility(View.GONE);
			}
			// An id shorter than the group length lists sub-organizations; an id at group length
			// or longer lists personnel. With an empty selectOrgId neither query runs and the
			// table stays empty.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < i_z) {
				processLogic1();
			} else if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() >= i_z) {
				processLogic2();
			}
		} else {
			// Loads the spinner in the background, then builds the first headers right away,
			// before any rows exist.
			processLogic3();
			initList();
		}
	}

	@Override
	protected void setListener() {
		btQy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Ignores clicks less than 2000 ms after the last accepted one; Math.abs also lets
				// a click through if the clock has moved backward.
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) >= 2000) {
					firstClickTime = ltmp;
					// Each query starts over from the login user's own organization at the level
					// picked in the spinner, and resets the depth stack to a single entry.
					orgId = SysEmpuser.getLoginUser().getOrgId();
					selectOrgId = orgId;
					selectOrgLen = spOrgNum;
					nextOrgNum = spOrgNum;
					newNextOrgNum.clear();
					nextOrgNum = spOrgNum;
					index = 0;
					newNextOrgNum.add(nextOrgNum);

					// A spinner item whose VALUE is "16" runs the personnel query; any other item,
					// or an empty spinner, runs the organization query with selectOrgLen equal to
					// spOrgNum.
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
			}
		});

		spOrganization
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Keeps spOrgNum as the picked level's length; Integer.valueOf throws
						// NumberFormatException if the VALUE is not a number.
						spOrgNum = Integer.valueOf(orglist.get(position)
								.getVALUE());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
	}

	/**
	 * 初始化列表及标题
	 */
	protected void initList() {
		// Sets an adapter over the still-empty list and builds the top screen's headers: one name
		// column for each level whose length equals maxOrgLen, then the six count columns.
		sl.setScrollListViewAdapter(new ChargeBeforeScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		// 创建标题
		ArrayList<String> mTitleList = new ArrayList<String>();
		// If two level lengths are equal both titles are added; if maxOrgLen matches no level,
		// only the six count columns appear.
		if (maxOrgLen == i_zgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if (maxOrgLen == i_fgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if (maxOrgLen == i_zxz) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if (maxOrgLen == i_zhi) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if (maxOrgLen == i_q) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if (maxOrgLen == i_b) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		if (maxOrgLen == i_z) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if (maxOrgLen == i_r) {
			mTitleList.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		int i;
		for (i = 0; i < mTitleList.size(); i++) {
			// Name columns are 150 wide and 55 high here, narrower than the 180 that get() uses.
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}
		String[] mTitleStr = {
				Messages.getStringById(R.string.manage_chargebefore_bdnumky),
				Messages.getStringById(R.string.manage_chargebefore_blnumky),
				Messages.getStringById(R.string.manage_chargebefore_mfnumky),
				Messages.getStringById(R.string.manage_chargebefore_bdnumys),
				Messages.getStringById(R.string.manage_chargebefore_blnumys),
				Messages.getStringById(R.string.manage_chargebefore_mfnumys) };
		for (i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}

		// Passes 1 whatever mTitleList holds, whereas get() passes the real count of name columns.
		sl.setMembers(lstMember, 1);
	}

	/**
	 * Shared by processLogic1, processLogic2 and dismissDialog; each query replaces it, so
	 * dismissDialog can reach only the latest dialog.
	 */
	private ProgressDialog myDialog;

	/**
	 * 总公司下的机构
	 */
	protected void processLogic1() {
		// 显示 Dialog
		myDialog = ProgressDialog.show(ChargeBeforeServiceActivity.this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// Not cancelable, so only onKeyListener's back handling or the worker's finally block
		// closes it.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Gives this worker thread a Looper so calls on it that need one do not throw; the
				// loop itself is never run.
				Looper.prepare();
				ReturnResult result;
				try {
					ChargeBeforeBussiness charge = new ChargeBeforeBussiness();
					// Blocking call made off the UI thread; any exception becomes a result whose
					// code is the minus_nine string and whose message is the exception's, which
					// handler then shows as a toast.
					result = charge.getChargeBeforeInfo(selectOrgId,
							selectOrgLen);
				} catch (Exception e) {
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				} finally {
					// finally closes the dialog whether the call succeeds or throws, before the
					// result is posted.
					myDialog.dismiss();
				}
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;

				// Results reach the UI thread only through handler, where what = 1 means table
				// rows.
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 业务员
	 */
	protected void processLogic2() {
		// 显示 Dialog
		myDialog = ProgressDialog.show(ChargeBeforeServiceActivity.this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {
					ChargeBeforeBussiness charge = new ChargeBeforeBussiness();
					// Personnel rows need only the org id, not selectOrgLen.
					result = charge.getChargePersonnelInfo(selectOrgId);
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

	/**
	 * 给sipnner添加数据
	 */
	protected void processLogic3() {
		// No dialog here, so the spinner loads without blocking the screen; what = 2 routes the
		// result to the spinner branch of handler.
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {
					ChargeBeforeBussiness charge = new ChargeBeforeBussiness();
					result = charge.GetSpinnerListConnection();
				} catch (Exception e) {
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine),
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
	 * 按当前机构层级重建标题和列表
	 */
	public void get() {
		// 创建标题
		ArrayList<String> mTitleStr = new ArrayList<String>();
		// A level's column shows when user, spinner and depth all sit exactly at that level, or
		// when the user's level is shorter and the current depth has reached it. For example, with
		// maxOrgLen 4 and nextOrgNum 8, every level whose length is over 4 and at most 8 gets a
		// column.
		if ((maxOrgLen == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
				|| (maxOrgLen < i_zgs && nextOrgNum >= i_zgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if ((maxOrgLen == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
				|| (maxOrgLen < i_fgs && nextOrgNum >= i_fgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if ((maxOrgLen == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
				|| (maxOrgLen < i_zxz && nextOrgNum >= i_zxz)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if ((maxOrgLen == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
				|| (maxOrgLen < i_zhi && nextOrgNum >= i_zhi)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if ((maxOrgLen == i_q && spOrgNum == i_q && nextOrgNum == i_q)
				|| (maxOrgLen < i_q && nextOrgNum >= i_q)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if ((maxOrgLen == i_b && spOrgNum == i_b && nextOrgNum == i_b)
				|| (maxOrgLen < i_b && nextOrgNum >= i_b)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		// The group level uses <= so its column also shows when the user is at group level and the
		// depth has reached it, whatever the spinner holds.
		if ((maxOrgLen == i_z && spOrgNum == i_z && nextOrgNum == i_z)
				|| ((maxOrgLen <= i_z && nextOrgNum >= i_z))) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		// The person level adds two columns under the same rule, the name here and the employee id
		// below.
		if ((maxOrgLen == i_r && spOrgNum == i_r && nextOrgNum == i_r)
				|| (maxOrgLen < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		if ((maxOrgLen == i_r && spOrgNum == i_r && nextOrgNum == i_r)
				|| (maxOrgLen < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_empid));
		}

		List<ListMember> lstMember = new ArrayList<ListMember>();
		int i;
		String[] mTitleStrs = {
				Messages.getStringById(R.string.manage_chargebefore_bdnumky),
				Messages.getStringById(R.string.manage_chargebefore_blnumky),
				Messages.getStringById(R.string.manage_chargebefore_mfnumky),
				Messages.getStringById(R.string.manage_chargebefore_bdnumys),
				Messages.getStringById(R.string.manage_chargebefore_blnumys),
				Messages.getStringById(R.string.manage_chargebefore_mfnumys) };
		// Name columns are added first, so they lead the count columns in every row.
		for (i = 0; i < mTitleStr.size(); i++) {
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
		}

		for (i = 0; i < mTitleStrs.length; i++) {
			lstMember.add(new ListMember(mTitleStrs[i], 160, 55));
		}

		// Passes the number of name columns with the members and sets a new adapter, so the rows
		// are drawn again under the new headers; getView applies the same rules so each cell lines
		// up with these titles.
		sl.setMembers(lstMember, mTitleStr.size());
		sl.setScrollListViewAdapter(new ChargeBeforeScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	/**
	 * Caches a row's TextViews in the row's tag so findViewById runs only once per row view.
	 */
	static class ViewHolder {
		TextView zgname;
		TextView groupname;
		TextView departmentname;
		TextView areaname;
		TextView zgsname;
		TextView zxzname;
		TextView fgsname;
		TextView username;
		TextView empid;
		TextView tv_bdlky;
		TextView tv_bllky;
		TextView tv_mflky;
		TextView tv_bdlysy;
		TextView tv_bllysy;
		TextView tv_mflysy;
	}

	/**
	 * Reads list and the shared length fields at draw time, so they must be set before the table
	 * is refreshed.
	 */
	class ChargeBeforeScrollListViewAdapter extends BaseAdapter {
		public ChargeBeforeScrollListViewAdapter() {
		}

		@Override
		public int getCount() {
			// A null list shows no rows.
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
		 * 获取下级机构
		 * 
		 * @param position
		 */
		public void getOrgValue(final int position) {
			// Drills into the tapped row's organization: the next level's id is two characters
			// longer, so an id of length 4 gives nextOrgNum 6, which becomes both the depth and
			// the query length for the child.
			ryentity = list.get(position);
			orgId = ryentity.getORGID();
			nextOrgNum = orgId.length() + 2;
			selectOrgId = orgId;
			selectOrgLen = nextOrgNum;
			// Appends to the stack only when there is no entry yet at the new depth.
			index = index + 1;

			if (index >= newNextOrgNum.size()) {
				newNextOrgNum.add(nextOrgNum);
			}

			// Starts a new instance of this activity, marked "myself", carrying the query target
			// and every length; this one stays beneath it and is returned to by back.
			Intent intent = new Intent(ChargeBeforeServiceActivity.this,
					ChargeBeforeServiceActivity.class);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("maxOrgNum", maxOrgLen);
			intent.putExtra("spOrgNum", spOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("selectOrgNum", selectOrgLen);
			intent.putExtra("minOrgNum", minOrgLen);
			intent.putExtra("sign", "myself");
			startActivity(intent);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A fresh row container is built on each call but dropped when convertView can be
			// reused.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				// A new row is a fixed left half and a movable right half side by side; the second
				// child is the one handed to ScrollListView below.
				View viewFix = getLayoutInflater().inflate(
						R.layout.chargebefore_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.chargebefore_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// A reused row already carries its holder in the tag, so lookups happen only for new
			// rows.
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				// 机构
				holder.zgname = (TextView) view.findViewById(R.id.zgname);
				holder.username = (TextView) view.findViewById(R.id.username);
				holder.empid = (TextView) view.findViewById(R.id.empid);
				holder.areaname = (TextView) view.findViewById(R.id.areaname);
				holder.fgsname = (TextView) view.findViewById(R.id.fgsname);
				holder.zxzname = (TextView) view.findViewById(R.id.zxzname);
				holder.zgsname = (TextView) view.findViewById(R.id.zgsname);

				holder.departmentname = (TextView) view
						.findViewById(R.id.bname);
				holder.groupname = (TextView) view.findViewById(R.id.zname);

				holder.tv_bdlky = (TextView) view.findViewById(R.id.bdlky);
				holder.tv_bllky = (TextView) view.findViewById(R.id.bllky);
				holder.tv_mflky = (TextView) view.findViewById(R.id.mflky);
				holder.tv_bdlysy = (TextView) view.findViewById(R.id.bdlysy);
				holder.tv_bllysy = (TextView) view.findViewById(R.id.bllysy);
				holder.tv_mflysy = (TextView) view.findViewById(R.id.mflysy);

				view.setTag(holder);
			}
			// Also overwrites the activity's ryentity field, which getOrgValue sets again on
			// click.
			ryentity = list.get(position);
			// Each name cell is filled only when the row's org id for that level has that level's
			// length; the head office and group cells both read the row's own ORGID.
			if (!StringUtil.isNullOrEmpty(ryentity.getORGID())
					&& i_zgs == ryentity.getORGID().length()) {
				holder.zgname.setText(ryentity.ORGSHORTNAME);
			} else {
				holder.zgname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID5())
					&& i_fgs == ryentity.getORGID5().length()) {
				holder.fgsname.setText(ryentity.getORGSHORTNAME5());
			} else {
				holder.fgsname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID4())
					&& i_zxz == ryentity.getORGID4().length()) {
				holder.zxzname.setText(ryentity.getORGSHORTNAME4());
			} else {
				holder.zxzname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID3())
					&& i_zhi == ryentity.getORGID3().length()) {
				holder.zgsname.setText(ryentity.getORGSHORTNAME3());
			} else {
				holder.zgsname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID2())
					&& i_q == ryentity.getORGID2().length()) {
				holder.areaname.setText(ryentity.getORGSHORTNAME2());
			} else {
				holder.areaname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID1())
					&& i_b == ryentity.getORGID1().length()) {
				holder.departmentname.setText(ryentity.getORGSHORTNAME1());
			} else {
				holder.departmentname.setText("");
			}

			if (!StringUtil.isNullOrEmpty(ryentity.getORGID())
					&& i_z == ryentity.getORGID().length()) {
				holder.groupname.setText(ryentity.getORGSHORTNAME());
			} else {
				holder.groupname.setText("");
			}

			holder.username.setText(ryentity.getUSERNAME());
			holder.empid.setText(list.get(position).getEMPID());
			holder.tv_bdlky.setText(list.get(position).getBDLKY());
			holder.tv_bllky.setText(list.get(position).getBLLKY());
			holder.tv_mflky.setText(list.get(position).getMFLKY());
			holder.tv_bdlysy.setText(list.get(position).getBDLYSY());
			holder.tv_bllysy.setText(list.get(position).getBLLYSY());
			holder.tv_mflysy.setText(list.get(position).getMFLYSY());

			// 默认隐藏文字，不显示
			holder.zgname.setVisibility(View.GONE);
			// Name cells are hidden first and then shown by the same rules get() uses for headers,
			// so each visible cell sits under its title.
			holder.username.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zgsname.setVisibility(View.GONE);
			holder.areaname.setVisibility(View.GONE);
			holder.departmentname.setVisibility(View.GONE);
			holder.groupname.setVisibility(View.GONE);
			// 分别:总公司，分公司，中心支公司，支公司，区市，部，组
			if ((maxOrgLen == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
					|| (maxOrgLen < i_zgs && nextOrgNum >= i_zgs)) {
				holder.zgname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
					|| (maxOrgLen < i_fgs && nextOrgNum >= i_fgs)) {
				holder.fgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
					|| (maxOrgLen < i_zxz && nextOrgNum >= i_zxz)) {
				holder.zxzname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
					|| (maxOrgLen < i_zhi && nextOrgNum >= i_zhi)) {
				holder.zgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_q && spOrgNum == i_q && nextOrgNum == i_q)
					|| (maxOrgLen < i_q && nextOrgNum >= i_q)) {
				holder.areaname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_b && spOrgNum == i_b && nextOrgNum == i_b)
					|| (maxOrgLen < i_b && nextOrgNum >= i_b)) {
				holder.departmentname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_z && spOrgNum == i_z && nextOrgNum == i_z)
					|| (maxOrgLen <= i_z && nextOrgNum >= i_z)) {
				holder.groupname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_r && spOrgNum == i_r && nextOrgNum == i_r)
					|| (maxOrgLen < i_r && nextOrgNum >= i_r)) {
				holder.username.setVisibility(View.VISIBLE);
			}
			if ((maxOrgLen == i_r && spOrgNum == i_r && nextOrgNum == i_r)
					|| (maxOrgLen < i_r && nextOrgNum >= i_r)) {
				holder.empid.setVisibility(View.VISIBLE);
			}

			// A cell becomes a blue, underlined drill link only when the current depth is its
			// level and is still shorter than minOrgLen, the deepest spinner level; otherwise a
			// click toasts the full name, or does nothing when the name is empty.
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgLen) {
				holder.zgname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgname.getPaint().setFlags(holder.zgname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(ryentity.ORGSHORTNAME)) {
					holder.zgname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(getApplicationContext(),
									list.get(position).ORGSHORTNAME, Toast.LENGTH_LONG)
									.show();
						}
					});
				} else {
					holder.zgname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_fgs && nextOrgNum < minOrgLen) {
				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgsname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getOrgValue(position);
					}
				});
			} else {
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME5())) {
					holder.fgsname.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME5(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.fgsname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_zxz && nextOrgNum < minOrgLen) {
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
							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME4(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zxzname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_zhi && nextOrgNum < minOrgLen) {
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
							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME3(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.zgsname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_q && nextOrgNum < minOrgLen) {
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
							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME2(),
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					holder.areaname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_b && nextOrgNum < minOrgLen) {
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
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME1())) {
					holder.departmentname
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Toast.makeText(
											getApplicationContext(),
											list.get(position)
													.getORGSHORTNAME1(),
											Toast.LENGTH_SHORT).show();
								}
							});
				} else {
					holder.departmentname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_z && nextOrgNum < minOrgLen) {
				holder.groupname.setTextColor(Color.rgb(0, 0, 255));
				holder.groupname.getPaint().setFlags(holder.groupname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				// Drills like getOrgValue but sends no selectOrgNum extra; the child gets an id of
				// group length, takes the personnel query and so never reads that value.
				holder.groupname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ryentity = list.get(position);
						orgId = ryentity.getORGID();
						nextOrgNum = orgId.length() + 2;
						selectOrgId = orgId;
						selectOrgLen = nextOrgNum;
						index = index + 1;

						if (index >= newNextOrgNum.size()) {
							newNextOrgNum.add(nextOrgNum);
						}

						Intent intent = new Intent(
								ChargeBeforeServiceActivity.this,
								ChargeBeforeServiceActivity.class);
						intent.putExtra("selectOrgId", selectOrgId);
						intent.putExtra("maxOrgNum", maxOrgLen);
						intent.putExtra("spOrgNum", spOrgNum);
						intent.putExtra("nextOrgNum", nextOrgNum);
						intent.putExtra("minOrgNum", minOrgLen);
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

			// 实现表格的交替表色效果
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// mArrayListMovabale用来存放联动的View对象
			if (convertView == null) {
				// Only newly created rows are registered; a recycled row is already in the list.
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * Does nothing; clicks are handled by the listeners set in setListener and getView.
	 */
	@Override
	public void onClick(View arg0) {
	}

	/**
	 * 处理查询结果：1为列表数据，2为机构下拉数据
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that created handler, the UI thread for an activity field, so
			// views can be updated here.
			ReturnResult result;
			switch (msg.what) {
			// Result codes are matched against string resources by value, in the order shown.
			case 1:
				result = (ReturnResult) msg.obj;
				// A null result shows the network error toast and leaves the table as it was.
				if (result == null) {
					Toast.makeText(getApplicationContext(),
							R.string.networkException, Toast.LENGTH_LONG)
							.show();

				} else if (Messages.getStringById(R.string.minus_nine)
						.equals(result.ResultCode)) {
					Toast.makeText(ChargeBeforeServiceActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if (Messages.getStringById(R.string.minus_two)
						.equals(result.ResultCode)) {
					Toast.makeText(ChargeBeforeServiceActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if (Messages.getStringById(R.string.minus_one)
						.equals(result.ResultCode)) {
					Toast.makeText(ChargeBeforeServiceActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if (Messages.getStringById(R.string.zero).equals(
						result.ResultCode)) {
					// On success a non-null result object replaces list and resets the movable
					// header; a null object keeps the previous rows.
					if (result.getResultObject() != null) {
						list = (ArrayList<ChargeBeforeEntity>) result
								.getResultObject();
						sl.initMovableHead();
					}

					// Headers are rebuilt in both branches, so an empty result still redraws the
					// table for the current level, along with a no-data toast.
					if (list != null && list.size() > 0) {
						get();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.noData, Toast.LENGTH_LONG).show();
						get();
					}
				}
				break;
			case 2:
				result = (ReturnResult) msg.obj;
				if (result != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							result.ResultCode)) {
						Toast.makeText(ChargeBeforeServiceActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(result.ResultCode)) {
						Toast.makeText(ChargeBeforeServiceActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one).equals(
							result.ResultCode)) {
						Toast.makeText(ChargeBeforeServiceActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(result.ResultCode)
							&& result.getResultObject() != null) {
						// This branch compares with the literal "0" rather than the zero resource.
						orglist = (ArrayList<ChargeBeforeEntity>) result
								.getResultObject();
						if (orglist != null && orglist.size() > 0) {
							// minOrgLen ends as the largest VALUE in the spinner: VALUEs "4", "8",
							// "12" give minOrgLen 12 and spOrgNum 4, the first item's value.
							minOrgLen = Integer.valueOf(orglist.get(0)
									.getVALUE()); // 第一个
							for (int i = 0; i < orglist.size(); i++) {
								if (minOrgLen < Integer.valueOf(orglist.get(i)
										.getVALUE())) {
									minOrgLen = Integer.valueOf(orglist.get(i)
											.getVALUE());
								}
							}
							spOrgNum = Integer
									.valueOf(orglist.get(0).getVALUE()); // 默认第一项

							// Labels follow orglist order, so spinner positions index orglist
							// directly in the item listener and the query button.
							jgfws = new String[orglist.size()];// 定义字符数组
							for (int i = 0; i < orglist.size(); i++) {
								jgfws[i] = orglist.get(i).getKEY();
							}
							adapter = new ArrayAdapter<String>(
									ChargeBeforeServiceActivity.this,
									android.R.layout.simple_spinner_item,
									jgfws);// 建立Adapter对象
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spOrganization.setAdapter(adapter);
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * Starts at 0 so the first click always passes the 2000 ms check.
	 */
	private long firstClickTime = 0;// 上次点击查询的时间

	/**
	 * 返回键时回到上一级机构
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a top screen back returns false without calling super. On a drilled screen the first
		// press (repeat count 0) steps the shared depth back: leaving depth 2 sets index 1 and
		// restores nextOrgNum from newNextOrgNum.get(1) for the screen beneath, then finishes this
		// one.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (StringUtil.isNullOrEmpty(sign)) {
				return false;
			} else if (event.getRepeatCount() == 0) {
				index = index - 1;
				nextOrgNum = newNextOrgNum.get(index);
				finish();
			}
			break;
		}
		// Other keys, and the drilled back press after finish, go on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keys are level names from string resources; a missing key gives Integer.valueOf a null,
	 * which throws NumberFormatException. If the map is null or empty every length stays 0.
	 */
	public void setNumValue() {
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
			i_zgs = Integer
					.valueOf(orgMap.get(Messages.getStringById(R.string.zgs)));
			i_fgs = Integer
					.valueOf(orgMap.get(Messages.getStringById(R.string.fgs)));
			i_zxz = Integer
					.valueOf(orgMap.get(Messages.getStringById(R.string.zxz)));
			i_zhi = Integer
					.valueOf(orgMap.get(Messages.getStringById(R.string.zz)));
			i_q = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.qu)));
			i_b = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.bu)));
			i_z = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zu)));
			i_r = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.ren)));
		}
	}

	/**
	 * 按返回键时关闭加载框
	 */
	private OnKeyListener onKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// Back key down while the loading dialog shows closes it; returning false leaves the
			// event unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	//dialog关闭
	public void dismissDialog() {
		// Skipped once the activity is finishing, and when myDialog is null or not showing.
		if (!isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

}
