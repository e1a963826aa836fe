/*
 * Shows a landscape, horizontally scrolling table of contacted-customer counts per organization,
 * with one name column per organization tier followed by four count columns. The instance opened
 * with no sign loads the org-range spinner through AreaReportBussiness, and its query button
 * fetches rows through GLJieChuBussiness on a worker thread. Results come back to handler as what
 * 1 (report rows) or what 2 (spinner entries). Clicking a linked cell starts another instance of
 * this activity with sign "myself" and the selected org and levels in extras; that instance hides
 * the range controls and queries at once. The static nextOrgNum, index and newNextOrgNum are
 * shared by every stacked instance and form a drill-down stack that the back key unwinds.
 */
package com.sylevel.activity;

import android.app.Dialog;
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
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.glbk.GLJieChuBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.JieChuTJBBean;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接触客户统计表Activity
 */
public class GLJieChuTJBActivity extends SrxPubUIActivity {
	/**
	 * Spinner adapter over jgfws, rebuilt each time spinner data arrives.
	 */
	private ArrayAdapter<String> adapter;
	/**
	 * Container of the org-range controls; it is looked up only on extra-high-density screens, so
	 * elsewhere it stays null.
	 */
	private RelativeLayout jiechuTJB;
	private ScrollListView sl;
	private Spinner spOrg;
	private Button btJc;
	private TextView tvJg;
	/**
	 * sign is "myself" for drill-down instances and empty for the instance opened from elsewhere;
	 * selectOrgId is the org whose rows are queried.
	 */
	private String selectOrgId, orgId, sign = "";
	private String[] jgfws;
	/**
	 * The i_ fields hold the level value of each tier; they are compared with org-ID lengths and
	 * stay 0 while the org map is empty. selectOrgNum is the level sent with processLogic1's
	 * query.
	 */
	private int selectOrgNum, i_zgs = 0, i_fgs = 0, i_zxz = 0, i_zhi = 0, i_q = 0,
			i_b = 0, i_z = 0, i_r = 0;
	private Dialog myDialog;
	private View view;

	/**
	 * Scrolling halves of the row views, collected in getView and handed to the ScrollListView;
	 * the list only grows, by one entry per newly created row view.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private Map<String, String> orgMap;// 机构类别Map
	/**
	 * Static, so shared by every instance on the drill-down stack: the level the current table
	 * shows. It starts as the login user's org-ID length at class load and is later overwritten
	 * from extras, by getOrgValue and by the query button, then restored by the back key.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Depth in the drill-down stack: raised by one per drill-down, reset to 0 by the query button
	 * and lowered on back.
	 */
	private static int index = 0;
	/**
	 * Level recorded per depth, so entry index holds the nextOrgNum shown at that depth;
	 * processLogic seeds entry 0 when the list is empty.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();

	/**
	 * Set from the spinner entries (see handler case 2); a tier is linkable only while nextOrgNum
	 * is below it.
	 */
	private int minOrgNum = 0;
	/**
	 * Login user's level, taken from the org-ID length, or from extras in drill-down instances; it
	 * decides which name columns appear.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Level chosen in the spinner; it starts at the login org-ID length, then takes the first
	 * spinner entry's VALUE and each later selection.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();

	/**
	 * Rows of the current report, replaced only when a successful result carries an object.
	 */
	private List<JieChuTJBBean> list = new ArrayList<JieChuTJBBean>();
	/**
	 * Spinner entries: KEY is the label shown, VALUE is parsed as an integer level.
	 */
	private List<AreaReportEntity> orglist = new ArrayList<AreaReportEntity>();

	/**
	 * Left empty; the query button and the table cells install their own listeners.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void setViewLayout() {
		// sign is read here because findViewById and processLogic both branch on it, so this must
		// run before them. Drill-down instances take every level and the selected org from extras,
		// with 0 for any absent int extra; the outer instance keeps the field defaults.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();
		sign = intent.getStringExtra("sign");

		if ("myself".equals(sign)) {
			selectOrgId = intent.getStringExtra("selectOrgId");
			maxOrgNum = intent.getIntExtra("maxOrgNum", 0);// 登陆人机构层级的数值
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
			minOrgNum = intent.getIntExtra("minOrgNum", 0);

		}
		// The outer instance uses the layout as its whole content view; a drill-down instance
		// inflates it into the base layout's content frame instead.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.gl_jiechu_tjb);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.gl_jiechu_tjb, null);
			fl.addView(view);
		}
	}

	@Override
	protected void findViewById() {
		// Both sign branches look up the same views, so only the density check matters: jiechuTJB
		// is found only on extra-high-density screens, and on other screens processLogic hides the
		// individual controls instead.
		if (StringUtil.isNullOrEmpty(sign)) {

			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {

				jiechuTJB = (RelativeLayout) findViewById(R.id.jiechu_layout_jgfw);
				spOrg = (Spinner) findViewById(R.id.jiechu_tjb_spinner);
				sl = (ScrollListView) findViewById(R.id.jiechu_tjb_listView);
				btJc = (Button) findViewById(R.id.jiechu_chaxun_button);
				tvJg = (TextView) findViewById(R.id.jiechu_tjb_jgfw);

			} else {

				spOrg = (Spinner) findViewById(R.id.jiechu_tjb_spinner);
				sl = (ScrollListView) findViewById(R.id.jiechu_tjb_listView);
				btJc = (Button) findViewById(R.id.jiechu_chaxun_button);
				tvJg = (TextView) findViewById(R.id.jiechu_tjb_jgfw);

			}

		} else {

			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {

				jiechuTJB = (RelativeLayout) findViewById(R.id.jiechu_layout_jgfw);
				spOrg = (Spinner) findViewById(R.id.jiechu_tjb_spinner);
				sl = (ScrollListView) findViewById(R.id.jiechu_tjb_listView);
				btJc = (Button) findViewById(R.id.jiechu_chaxun_button);
				tvJg = (TextView) findViewById(R.id.jiechu_tjb_jgfw);

			} else {

				spOrg = (Spinner) findViewById(R.id.jiechu_tjb_spinner);
				sl = (ScrollListView) findViewById(R.id.jiechu_tjb_listView);
				btJc = (Button) findViewById(R.id.jiechu_chaxun_button);
				tvJg = (TextView) findViewById(R.id.jiechu_tjb_jgfw);

			}
		}

	}

	@Override
	protected void processLogic() {

		// Seeds depth 0 of the shared stack with the current level the first time it is empty, so
		// the back key always has a level to restore there.
		if (newNextOrgNum != null && newNextOrgNum.size() == 0) {
			newNextOrgNum.add(nextOrgNum);
		}

		// Level values must be loaded before the comparisons below and before any header or row is
		// built.
		setNumValue();

		if ("myself".equals(sign)) {

			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				jiechuTJB.setVisibility(View.GONE);
			} else {
				spOrg.setVisibility(View.GONE);
				btJc.setVisibility(View.GONE);
				tvJg.setVisibility(View.GONE);
			}

			// A selected org whose ID is shorter than the zu level is queried together with its
			// level (processLogic1); one at least that long is queried by org alone
			// (processLogic2). An empty selectOrgId starts no query.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < i_z) {

				processLogic1();

			} else if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() >= i_z) {

				processLogic2();

			}

		} else {
			// Outer instance: spinner entries load in the background while an empty table shows
			// the header for the login level until the user queries.
			processLogic3();
			
			initList();
			
		}

	}

	@Override
	protected void setListener() {

		btJc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Debounce: a click counts only if at least 2000 ms separate it from the last
				// accepted one, in either direction because of Math.abs. Example: accepted at
				// 10000, a click at 11500 is ignored, a click at 12100 is accepted.
				long lTmp = System.currentTimeMillis() ;
				if(Math.abs(lTmp-firstClickTime)>=2000){
					firstClickTime = lTmp ;

				}else{
					return;
				}


				// A query restarts from the login user's org at the spinner level, so the shared
				// stack is cleared and reset to depth 0 holding that level.
				orgId = SysEmpuser.getLoginUser().getOrgId();
				selectOrgId = orgId;
				selectOrgNum = spOrgNum;
				nextOrgNum = spOrgNum;

				newNextOrgNum.clear();
				nextOrgNum = spOrgNum;
				index = 0;

				newNextOrgNum.add(nextOrgNum);

				// A selected entry whose VALUE is the string "16" uses processLogic2's org-only
				// query; any other entry, or no spinner data yet, uses processLogic1 with
				// selectOrgNum.
				if (orglist != null && orglist.size() > 0) {

					if ("16".equals(
							orglist.get(spOrg.getSelectedItemPosition())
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

		spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View arg1,
					int position, long arg3) {

				// Integer.valueOf throws NumberFormatException if VALUE is not numeric; the level
				// is only stored here and used by the next query.
				spOrgNum = Integer.valueOf(orglist.get(position).getVALUE());

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/**
	 * 初始化滚动列表
	 */
	protected void initList() {

		// Built before any data arrives: the header gets a name column for each tier whose level
		// equals maxOrgNum (none if no tier matches), then the four count columns.
		sl.setScrollListViewAdapter(new ContactCustScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		ArrayList<String> mTitleList = new ArrayList<String>();

		if (maxOrgNum == i_zgs)
			mTitleList
					.add(Messages.getStringById(R.string.manage_headoffice_name));
		if (maxOrgNum == i_fgs)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		if (maxOrgNum == i_zxz)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		if (maxOrgNum == i_zhi)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		if (maxOrgNum == i_q)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		if (maxOrgNum == i_b)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		if (maxOrgNum == i_z)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		if (maxOrgNum == i_r)
			mTitleList
					.add(Messages.getStringById(R.string.manage_mandun_username));

		List<ListMember> lstMember = new ArrayList<ListMember>();

		int i = 0;
		for (; i < mTitleList.size(); i++) {

			// Name columns are 150 wide here and count columns 160.
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));

		}

		String[] mTitleStr = {
				Messages.getStringById(R.string.manage_jiechu_khnum),
				Messages.getStringById(R.string.manage_jiechu_qf1khnum),
				Messages.getStringById(R.string.manage_jiechu_qf2khnum),
				Messages.getStringById(R.string.manage_jiechu_qf3khnum) };

		for (i = 0; i < mTitleStr.length; i++) {

			lstMember.add(new ListMember(mTitleStr[i], 160, 55));

		}

		// Index mTitleList.size()+3 is the fourth count column, the last entry; with one name
		// column it is index 4 of 5. It is widened to 180.
		lstMember.get(mTitleList.size() + 3).setWidth(180);
		// Unlike get(), the second argument is fixed at 1 rather than the number of name columns.
		sl.setMembers(lstMember, 1);
	}

	/**
	 * 按所选机构及层级查询接触客户统计
	 */
	protected void processLogic1() {

		// The dialog is not cancelable, but onKeyListener still closes it on back; the thread
		// keeps running either way and posts its result.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		new Thread() {
			public void run() {
				// Gives this worker thread a Looper of its own; Looper.loop is never called.
				Looper.prepare();
				ReturnResult rr;
				try {
					WSUnit info = new WSUnit();
					// The request carries the login user's ID and password under trans code
					// JCKHTJB_JG, and the org is sent with selectOrgNum and "0".
					info.TransCode = ETransCode.JCKHTJB_JG;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					GLJieChuBussiness jcbus = new GLJieChuBussiness();
					rr = jcbus.getJieChuInfo(selectOrgId, selectOrgNum, "0",
							info);
				} catch (Exception e) {
					// Any exception becomes a result with the minus_nine code and the exception
					// message, which the handler shows as a toast.
					rr = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				} finally {
					// Dismissed in finally so the dialog closes after success or failure, before
					// the result is posted.
					myDialog.dismiss();
				}
				// Posting to handler moves the result onto the thread that created the activity,
				// where the views are updated.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = rr;
				handler.sendMessage(msg);
			};
		}.start();

	}

	/**
	 * 按所选机构查询接触客户统计
	 */
	protected void processLogic2() {

		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		new Thread() {
			public void run() {

				Looper.prepare();
				ReturnResult rr;
				try {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.JCKHTJB_JG;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					GLJieChuBussiness bussiness = new GLJieChuBussiness();
					// Same request as processLogic1, but through the overload that takes only the
					// org and "1".
					rr = bussiness.getJieChuInfo(selectOrgId, "1", info);
				} catch (Exception e) {
					// Exceptions become a result with code "-9" and the exception message.
					rr = new ReturnResult("-9", e.getMessage(), null);
				} finally {
					myDialog.dismiss();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = rr;
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取机构范围下拉列表数据
	 */
	protected void processLogic3() {

		// No progress dialog is shown for the spinner load; its result reaches handler as what 2.
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult rr;
				try {

					AreaReportBussiness area = new AreaReportBussiness();
					rr = area.GetSpinnerListConnection();

				} catch (Exception e) {
					rr = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = rr;
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Runs on the thread that constructs the activity. Both message kinds show the server message
	 * for minus_nine and minus_one, a fixed network text for minus_two, and a network-exception
	 * toast for a null result.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ReturnResult rr;
			switch (msg.what) {
			case 1:
				rr = (ReturnResult) msg.obj;
				if (rr != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							rr.ResultCode)) {
						Toast.makeText(GLJieChuTJBActivity.this,
								rr.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(rr.ResultCode)) {
						Toast.makeText(GLJieChuTJBActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(rr.ResultCode)) {
						Toast.makeText(GLJieChuTJBActivity.this,
								rr.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.zero).equals(
							rr.ResultCode)) {

						// When a successful result has no object, list keeps its previous rows.
						// get() runs whether or not rows came back, so the header always follows
						// the current levels; an empty result also shows noData.
						if (rr.getResultObject() != null) {
							list = (ArrayList<JieChuTJBBean>) rr
									.getResultObject();

							sl.initMovableHead();
						}
						if (null == list || 0 == list.size()) {
							Toast.makeText(getApplicationContext(),
									R.string.noData, Toast.LENGTH_LONG).show();

							get();

						} else {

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
				rr = (ReturnResult) msg.obj;
				if (rr != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							rr.ResultCode)) {
						Toast.makeText(GLJieChuTJBActivity.this,
								rr.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(rr.ResultCode)) {
						Toast.makeText(GLJieChuTJBActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(rr.ResultCode)) {
						Toast.makeText(GLJieChuTJBActivity.this,
								rr.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("0".equals(rr.ResultCode)) {

						// Success for spinner data is tested against the literal "0".
						if (rr.getResultObject() != null) {

							orglist = (ArrayList<AreaReportEntity>) rr
									.getResultObject();
							if (orglist != null && orglist.size() > 0) {

								// The loop leaves minOrgNum at the largest VALUE in the list;
								// VALUEs 4, 8, 6 give 8. Every VALUE must parse as an integer or
								// Integer.valueOf throws.
								minOrgNum = Integer.valueOf(orglist.get(0)
										.getVALUE());

								for (int i = 0; i < orglist.size(); i++) {

									if (minOrgNum < Integer.valueOf(orglist
											.get(i).getVALUE())) {

										minOrgNum = Integer.valueOf(orglist
												.get(i).getVALUE());

									}

								}

								// The default level is the first entry's VALUE, the item the
								// spinner shows first; labels come from KEY in list order, so a
								// spinner position maps straight back to orglist.
								spOrgNum = Integer.valueOf(orglist.get(0)
										.getVALUE());
								jgfws = new String[orglist.size()];
								for (int i = 0; i < orglist.size(); i++) {

									jgfws[i] = orglist.get(i).getKEY();

								}

								adapter = new ArrayAdapter<String>(GLJieChuTJBActivity.this,
										android.R.layout.simple_spinner_item,
										jgfws);
									adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spOrg.setAdapter(adapter);

							}

						}

					}

				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * 按机构层级设置列表表头并刷新列表
	 */
	public void get() {

		// A tier L gets a name column when all three levels equal L, or when maxOrgNum < L and
		// nextOrgNum >= L (&& binds tighter than ||). Example with maxOrgNum 4, spOrgNum 4,
		// nextOrgNum 8 and tiers 4, 6, 8, 10: tier 4 fails because nextOrgNum is 8, tiers 6 and 8
		// pass, tier 10 fails, giving two name columns.
		ArrayList<String> mTitleStr = new ArrayList<String>();

		if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
				|| (maxOrgNum < i_zgs)
				&& (nextOrgNum >= i_zgs))
			mTitleStr
					.add(Messages.getStringById(R.string.manage_headoffice_name));
		if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
				|| (maxOrgNum < i_fgs)
				&& (nextOrgNum >= i_fgs))
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
				|| (maxOrgNum < i_zxz)
				&& (nextOrgNum >= i_zxz))
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
				|| (maxOrgNum < i_zhi)
				&& (nextOrgNum >= i_zhi))
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q)
				|| (maxOrgNum < i_q)
				&& (nextOrgNum >= i_q))
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b)
				|| (maxOrgNum < i_b)
				&& (nextOrgNum >= i_b))
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		// The zu tier uses <=, so it also appears when it is the login level itself, as long as
		// nextOrgNum reaches it.
		if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z)
				|| (maxOrgNum <= i_z)
				&& (nextOrgNum >= i_z))
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
				|| (maxOrgNum < i_r)
				&& (nextOrgNum >= i_r))
			mTitleStr
					.add(Messages.getStringById(R.string.manage_mandun_username));

		List<ListMember> lstMember = new ArrayList<ListMember>();

		String[] mTitleStrs = {
				Messages.getStringById(R.string.manage_jiechu_khnum),
				Messages.getStringById(R.string.manage_jiechu_qf1khnum),
				Messages.getStringById(R.string.manage_jiechu_qf2khnum),
				Messages.getStringById(R.string.manage_jiechu_qf3khnum) };
		int i = 0;
		for (; i < mTitleStr.size(); i++) {

			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));

		}

		for (i = 0; i < mTitleStrs.length; i++) {

			lstMember.add(new ListMember(mTitleStrs[i], 180, 55));

		}

		// The second argument is the number of name columns. getView repeats the rules above so
		// that each row's cells line up with these headers.
		sl.setMembers(lstMember, mTitleStr.size());
		sl.setScrollListViewAdapter(new ContactCustScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	/**
	 * 滚动列表适配器
	 *
	 */
	class ContactCustScrollListViewAdapter extends BaseAdapter {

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
		 * Drills into the row's org. The new level is the org ID's length plus 2, so a 6-character
		 * ID gives 8. The depth grows by one, and the level is recorded at that depth if the stack
		 * is not yet that long. Then a new instance starts with every level in extras and sign
		 * "myself". Because nextOrgNum is static, this instance also sees the new level the next
		 * time it renders.
		 */
		public void getOrgValue(final int position) {

			orgId = list.get(position).getORGID();
			nextOrgNum = orgId.length() + 2;
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			index = index + 1;
			if (index >= newNextOrgNum.size()) {
				newNextOrgNum.add(nextOrgNum);
			}
			Intent intent = new Intent(GLJieChuTJBActivity.this,
					GLJieChuTJBActivity.class);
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
			// A new row is a horizontal pair of the fixed part (gd item) and the scrolling part
			// (hd item); a recycled row is reused as is. The holder is cached in the tag, so the
			// view lookups run once per row view.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			ViewHolder holder;
			if (convertView == null)
			{
				View view_gd = getLayoutInflater().inflate(
						R.layout.gl_jiechu_tjb_gd_item, parent, false);
				View view_hd = getLayoutInflater().inflate(
						R.layout.gl_jiechu_tjb_hd_item, parent, false);
				view.addView(view_gd);
				view.addView(view_hd);
			} else {
				view = (LinearLayout) convertView;
			}

			holder = (ViewHolder) view.getTag();

			if (holder == null) {
				holder = new ViewHolder();

				holder.zgsname = (TextView) view
						.findViewById(R.id.gl_jiechu_zgsname);
				holder.fgsname = (TextView) view
						.findViewById(R.id.gl_jiechu_fgsname);
				holder.zxzname = (TextView) view
						.findViewById(R.id.gl_jiechu_zxzname);
				holder.zzname = (TextView) view
						.findViewById(R.id.gl_jiechu_zzname);
				holder.quname = (TextView) view
						.findViewById(R.id.gl_jiechu_quname);
				holder.buname = (TextView) view
						.findViewById(R.id.gl_jiechu_buname);
				holder.zuname = (TextView) view
						.findViewById(R.id.gl_jiechu_zuname);
				holder.username = (TextView) view
						.findViewById(R.id.gl_jiechu_username);
				holder.khnum = (TextView) view
						.findViewById(R.id.gl_jiechu_kehunum);
				holder.qf1khsl = (TextView) view
						.findViewById(R.id.gl_jiechu_qinfang1kehunum);
				holder.qf2khsl = (TextView) view
						.findViewById(R.id.gl_jiechu_qinfang2kehunum);
				holder.qf3khsl = (TextView) view
						.findViewById(R.id.gl_jiechu_qinfang3kehunum);
				holder.view = view.findViewById(R.id.view);

				view.setTag(holder);
			}

			// A name cell gets the row's short name only when the matching org-ID field has
			// exactly that tier's length; otherwise it is blanked, which also clears text left
			// from a recycled row.
			if (i_zgs == list.get(position).getORGID().length()) {

				holder.zgsname.setText(list.get(position).ORGSHORTNAME);

			} else {

				holder.zgsname.setText("");

			}

			if (i_fgs == list.get(position).getORGID5().length()) {

				holder.fgsname.setText(list.get(position).getORGSHORTNAME5());

			} else {

				holder.fgsname.setText("");

			}

			if (i_zxz == list.get(position).getORGID4().length()) {

				holder.zxzname.setText(list.get(position).getORGSHORTNAME4());

			} else {

				holder.zxzname.setText("");

			}

			if (i_zhi == list.get(position).getORGID3().length()) {

				holder.zzname.setText(list.get(position).getORGSHORTNAME3());

			} else {

				holder.zzname.setText("");

			}

			if (i_q == list.get(position).getORGID2().length()) {

				holder.quname.setText(list.get(position).getORGSHORTNAME2());

			} else {

				holder.quname.setText("");

			}

			if (i_b == list.get(position).getORGID1().length()) {

				holder.buname.setText(list.get(position).getORGSHORTNAME1());

			} else {

				holder.buname.setText("");

			}

			if (i_z == list.get(position).getORGID().length()) {

				holder.zuname.setText(list.get(position).getORGSHORTNAME());

			} else {

				holder.zuname.setText("");

			}
			// The user name and the four counts are set on every row regardless of level.
			holder.username.setText(list.get(position).getUSERNAME());
			holder.khnum.setText(list.get(position).getKHSL());// 接触客户数量
			holder.qf1khsl.setText(list.get(position).getQF1KHSL());
			holder.qf2khsl.setText(list.get(position).getQF2KHSL());
			holder.qf3khsl.setText(list.get(position).getQF3JYSKHSL());

			// All name cells are hidden first, then shown by the same rules as the headers in
			// get(), so a recycled row cannot keep a column from an earlier level.
			holder.zgsname.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zzname.setVisibility(View.GONE);
			holder.quname.setVisibility(View.GONE);
			holder.buname.setVisibility(View.GONE);
			holder.zuname.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);

			if ((maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs)
					|| (maxOrgNum < i_zgs)
					&& (nextOrgNum >= i_zgs)) {
				holder.zgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs)
					|| (maxOrgNum < i_fgs)
					&& (nextOrgNum >= i_fgs)) {
				holder.fgsname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz)
					|| (maxOrgNum < i_zxz)
					&& (nextOrgNum >= i_zxz)) {
				holder.zxzname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi)
					|| (maxOrgNum < i_zhi)
					&& (nextOrgNum >= i_zhi)) {
				holder.zzname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q)
					|| (maxOrgNum < i_q)
					&& (nextOrgNum >= i_q)) {
				holder.quname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b)
					|| (maxOrgNum < i_b)
					&& (nextOrgNum >= i_b)) {
				holder.buname.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z)
					|| (maxOrgNum <= i_z)
					&& (nextOrgNum >= i_z)) {
				holder.zuname.setVisibility(View.VISIBLE);
			}
			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)
					|| (maxOrgNum < i_r)
					&& (nextOrgNum >= i_r)) {
				holder.username.setVisibility(View.VISIBLE);
			}

			// A tier is linked (blue, underlined, click drills down) when it is the level being
			// shown and a deeper spinner level remains, that is, when nextOrgNum is below
			// minOrgNum.
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgNum) {

				holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgsname.getPaint().setFlags(
						holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				holder.zgsname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);
					}
				});
			}

			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {

				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(
						holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				holder.fgsname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);
					}
				});
			} else {

				// Otherwise a click on a non-empty short name shows it in full as a short toast,
				// and an empty name removes the listener so a recycled cell does not act on
				// another row.
				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME5())) {

					holder.fgsname.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME5(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.fgsname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {

				holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zxzname.getPaint().setFlags(
						holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				holder.zxzname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);
					}
				});
			} else {

				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME4())) {

					holder.zxzname.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME4(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.zxzname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {

				holder.zzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zzname.getPaint().setFlags(
						holder.zzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				holder.zzname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);
					}
				});
			} else {

				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME3())) {

					holder.zzname.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME3(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.zzname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {

				holder.quname.setTextColor(Color.rgb(0, 0, 255));
				holder.quname.getPaint().setFlags(
						holder.quname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				holder.quname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);
					}
				});
			} else {

				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME2())) {

					holder.quname.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME2(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.quname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_b && nextOrgNum < minOrgNum) {

				holder.buname.setTextColor(Color.rgb(0, 0, 255));
				holder.buname.getPaint().setFlags(
						holder.buname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				holder.buname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getOrgValue(position);
					}
				});
			} else {

				if (!StringUtil.isNullOrEmpty(list.get(position)
						.getORGSHORTNAME1())) {

					holder.buname.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME1(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.buname.setOnClickListener(null);
				}
			}

			if (nextOrgNum == i_z && nextOrgNum < minOrgNum) {

				holder.zuname.setTextColor(Color.rgb(0, 0, 255));
				holder.zuname.getPaint().setFlags(
						holder.zuname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 定义为下划线
				// Repeats getOrgValue's drill-down steps inline for the zu tier.
				holder.zuname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						orgId = list.get(position).getORGID();
						nextOrgNum = orgId.length() + 2;
						selectOrgId = orgId;
						selectOrgNum = nextOrgNum;
						index = index + 1;
						if (index >= newNextOrgNum.size()) {
							newNextOrgNum.add(nextOrgNum);
						}
						Intent intent = new Intent(GLJieChuTJBActivity.this,
								GLJieChuTJBActivity.class);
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

					holder.zuname.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Toast.makeText(getApplicationContext(),
									list.get(position).getORGSHORTNAME(),
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					holder.zuname.setOnClickListener(null);
				}
			}

			// Backgrounds alternate by position parity: even rows use thingray, odd rows
			// finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			if (convertView == null) {
				// Only newly created row views register their scrolling part, so a recycled row is
				// not added twice.
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	};

	/**
	 * Cached cell references for one row view, stored in its tag by getView.
	 */
	static class ViewHolder {
		TextView zgsname, fgsname, zxzname, zzname, quname, buname, zuname,
				username;
		TextView khnum, qf1khsl, qf2khsl, qf3khsl;
		View view;
	}

	/**
	 * 返回键回到上一级机构
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the outer instance returns false without calling super. On the first press only
		// (repeat count 0), a drill-down instance steps the shared depth back by one and restores
		// that depth's level before finishing, so the static level again matches the instance
		// below it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (StringUtil.isNullOrEmpty(sign)) {
				return false;
			} else if (event.getRepeatCount() == 0) {
				index = index - 1;
				nextOrgNum = newNextOrgNum.get(index);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 读取各机构层级对应的数值
	 */
	public void setNumValue() {
		// Each tier's level is looked up by its localized name. With a null or empty map the
		// values keep their previous state (initially 0); a missing key or non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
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
	 * 等待框点击回退的响应
	 */
	public void dismissDialog() {
		// Does nothing when the activity is finishing or no dialog is showing, so repeated back
		// presses have no further effect.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	/**
	 * Back on the progress dialog closes it despite setCancelable(false); returning false leaves
	 * the key event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		public boolean onKey(DialogInterface dialog, int keyCode,
							 KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * Time of the last accepted query click in milliseconds; 0 lets the first click through.
	 */
	private long firstClickTime = 0 ;
}
