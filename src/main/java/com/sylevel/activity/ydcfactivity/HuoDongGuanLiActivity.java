/*
 * Landscape activity that queries per-organization or per-employee figures for a date range and
 * shows them in a ScrollListView, where the leading organization or employee columns stay fixed
 * while the figure columns scroll sideways. The root instance loads organization scopes from
 * AreaReportBussiness into a spinner, checks the chosen dates, runs the query on a background
 * thread, and the handler then rebuilds the header and adapter from the ReturnResult it receives.
 * Tapping a linked organization cell starts another instance with sign "myself" and the selection
 * in its extras; that instance hides the query bar and queries the next level at once. The static
 * nextOrgNum, listNextOrgNum and index form a drill-down stack shared by every instance:
 * getOrgValue pushes a level, and the back key pops it before finishing. The header and getView
 * show columns by the same tests on maxOrgNum, spOrgNum and nextOrgNum against the level lengths
 * loaded by setNumValue, which must run before either of them.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.yfcfbussiness.glbk.HuoDongGuanLiBussiness;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.HouDongGuanLiEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 活动管理
 * 
 */
public class HuoDongGuanLiActivity extends SrxPubUIActivity {

	private Button btn_select, btn_reset;
	private EditText tv_begin_date, tv_end_date;
	private Button btn_xuan_begin_date, btn_xuan_end_date;
	private Spinner sp_jgfw;
	private ScrollListView listview;
	private ProgressDialog myDialog; // 等待窗体
	private View view;
	private HouDongGuanLiEntity hdglEntity;
	private ArrayList<HouDongGuanLiEntity> hdglList;
	private ArrayAdapter<String> jgfwAdapter;
	private int mYear;
	private int mMonth;
	private int mDay;
	private String[] jgfws;
	private List<AreaReportEntity> orgList = new ArrayList<AreaReportEntity>(); // 取得已授权的机构范围
	/**
	 * Level value of the spinner entry: taken from the first entry when the list loads, then from
	 * each selection, and used as the starting level by the select button.
	 */
	private int spOrgNum = 0;
	/**
	 * Static, so it is set once from the login user's org ID length when the class loads and is
	 * shared by every instance of this activity; drilling down and the back key overwrite it for
	 * all of them.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId()
			.length(); // 下一个组织机构层级
	/**
	 * Stack of nextOrgNum values, one per drill-down depth; index points at the entry for the page
	 * now on top.
	 */
	private static List<Integer> listNextOrgNum = new ArrayList<Integer>();
	private static int index = 0;
	/**
	 * Replaced by the largest VALUE in the organization list when it loads, not the smallest; a
	 * cell is drawn as a link only while its level is below this value.
	 */
	private int minOrgNum = SysEmpuser.getLoginUser().getOrgId().length(); // 取得OrgList内的最小层级值
	/**
	 * Movable (scrolling) half of each row created by the adapter; the handler clears it before
	 * attaching a new adapter, so only rows of the current result are scrolled together.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * On the root page this stays the login user's org ID length; drilled pages receive it through
	 * the intent, so every page in a chain shares the same starting level.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length(); // 最大层级值
	/**
	 * Org ID lengths that mark each level; they stay 0 until setNumValue reads them from SysCode,
	 * and both the column tests and the cell name checks compare against them.
	 */
	private int headOfficeLevel = 0, branchOfficeLevel = 0,
			centerBranchLevel = 0, subBranchLevel = 0, districtLevel = 0,
			departmentLevel = 0, personLevel = 0; // 总公司、分公司、中心支公司、支公司、区、部门、人级别
	private String orgId, // 机构ID
			begin, end, renSDate, renEDate, selectOrgId; // 点击的机构查询开始时间
	/**
	 * Level passed to the organization query; getOrgValue sets it to the clicked org ID length
	 * plus 2.
	 */
	private int selectOrgNum; // 点击机构查询的机构层次
	/**
	 * Null or empty on the root page; "myself" on pages opened by getOrgValue, which chooses the
	 * layout, view lookup, query path and back-key handling.
	 */
	private String sign = "";
	private RelativeLayout rl_hdgl_ydcf_cx;
	private Map<String, String> orgMap;
	private int iYear, imonth, iday, startyear, endyear, startmonth, endmonth,
			startday, enday;

	/**
	 * Shared by the select and both date buttons, so pressing any of them within 2000 ms of
	 * another ignores the press.
	 */
	private long firstClickTime;

	/**
	 * 处理异步线程返回的结果
	 */
	private Handler handler = new Handler() {
		// what 1 carries a query result and what 2 carries the organization list; both are posted
		// from worker threads and handled here on the main thread.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult resultSq = (ReturnResult) msg.obj;
				if (resultSq != null) {
					// Code "-2" shows the network message and returns; "-1" shows the server's
					// message; only "0" rebuilds the list.
					if ("-2".equals(resultSq.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						return;
					} else if ("-1".equals(resultSq.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								resultSq.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(resultSq.ResultCode)) {
						if (resultSq.getResultObject() != null) {
							// A "0" result with a null object keeps the previous hdglList, so the
							// old rows are shown again under the new header.
							hdglList = (ArrayList<HouDongGuanLiEntity>) resultSq
									.getResultObject();// 月度承付实例化
						}
						// The new adapter recreates every row view, so the old movable views must
						// be dropped before it is attached.
						mArrayListMovable.clear();
						listview.setScrollListViewAdapter(new ScrollListViewAdapter());// 向ScrollListView中增加Adapter
						listview.setMovabaleView(mArrayListMovable);// 向ScrollListView中增加需要移动的View
						listview.initMovableHead();// 初始化ScrollListView中的使用的头

						// Number of leading fixed columns passed to setMembers; it must match the
						// views in hdgl_ydcf_fix_items that getView leaves visible.
						int fixConut = 0;
						List<ListMember> lstMember = new ArrayList<ListMember>();
						// A level column shows when maxOrgNum, spOrgNum and nextOrgNum all equal
						// that level (a query on one level only) or when the level lies between
						// the start level and the current one. If maxOrgNum is 2, nextOrgNum is 6,
						// branchOfficeLevel is 4 and centerBranchLevel is 6, then 2<4 and 6>=4 and
						// also 2<6 and 6>=6, so both columns show, while a head office level of 2
						// fails both tests.
						if ((maxOrgNum == headOfficeLevel
								&& spOrgNum == headOfficeLevel
								&& nextOrgNum == headOfficeLevel)
								|| (maxOrgNum < headOfficeLevel && nextOrgNum >= headOfficeLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_headoffice_name), 220, 55));
							fixConut++;
						}

						if ((maxOrgNum == branchOfficeLevel
								&& spOrgNum == branchOfficeLevel
								&& nextOrgNum == branchOfficeLevel)
								|| (maxOrgNum < branchOfficeLevel && nextOrgNum >= branchOfficeLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xqzbzz_fgsmc), 220, 55));
							fixConut++;
						}

						if ((maxOrgNum == centerBranchLevel
								&& spOrgNum == centerBranchLevel && nextOrgNum == centerBranchLevel)
								|| (maxOrgNum < centerBranchLevel && nextOrgNum >= centerBranchLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xqzbzz_zxzmc), 220, 55));
							fixConut++;
						}

						if ((maxOrgNum == subBranchLevel
								&& spOrgNum == subBranchLevel && nextOrgNum == subBranchLevel)
								|| (maxOrgNum < subBranchLevel && nextOrgNum >= subBranchLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xqzbzz_zhimc), 220, 55));
							fixConut++;
						}

						if ((maxOrgNum == districtLevel
								&& spOrgNum == districtLevel && nextOrgNum == districtLevel)
								|| (maxOrgNum < districtLevel && nextOrgNum >= districtLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xqzbzz_qmc), 220, 55));
							fixConut++;
						}

						if ((maxOrgNum == departmentLevel
								&& spOrgNum == departmentLevel && nextOrgNum == departmentLevel)
								|| (maxOrgNum < departmentLevel && nextOrgNum >= departmentLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xqzbzz_bmc), 250, 55));
							fixConut++;
						}

						if ((maxOrgNum == personLevel
								&& spOrgNum == personLevel && nextOrgNum == personLevel)
								|| (maxOrgNum < personLevel && nextOrgNum >= personLevel)) {
							// The person level takes two fixed columns, employee ID and name, so
							// it adds 2 to the count.
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_mandun_empid), 150, 55));
							lstMember.add(new ListMember(Messages.getStringById(R.string.manage_mandun_username), 150, 55));
							fixConut += 2;
						}

						lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_dhfwl), 150, 55));
						lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_zcfwl), 150, 55));
						lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_qffwl), 150, 55));
						lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_hdfwl), 150, 55));
						// The last figure column is left out when the query is at person level and
						// kept otherwise; getView hides or shows mtfwl by the same test so cells
						// line up under the header.
						if ((maxOrgNum != personLevel
								&& spOrgNum != personLevel && nextOrgNum != personLevel)
								|| (maxOrgNum >= personLevel && nextOrgNum < personLevel)) {
							lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_mtfwl), 150, 55));
						}

						listview.setMembers(lstMember, fixConut);

						// An empty or null list still leaves the new header in place and adds a
						// no-data toast.
						if (hdglList == null || hdglList.size() == 0) {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				// The organization list arrives here; there is no progress dialog to close for
				// this request.
				ReturnResult resultOrg = (ReturnResult) msg.obj;
				if (resultOrg != null) {
					if ("-2".equals(resultOrg.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						return;
					} else if ("-1".equals(resultOrg.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								resultOrg.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(resultOrg.ResultCode)) {
						if (resultOrg.getResultObject() != null) {
							orgList = (ArrayList<AreaReportEntity>) resultOrg
									.getResultObject();
							// minOrgNum ends up as the largest VALUE; for VALUEs 4, 8 and 6 the
							// loop gives 8.
							if (orgList != null && orgList.size() > 0) {
								minOrgNum = Integer.valueOf(orgList.get(0)
										.getVALUE());// 传值给对象
								for (int i = 0; i < orgList.size(); i++) {
									if (minOrgNum < Integer.valueOf(orgList
											.get(i).getVALUE())) {
										minOrgNum = Integer.valueOf(orgList
												.get(i).getVALUE());
									}
								}

								// The first entry is the spinner's initial selection, so spOrgNum
								// is seeded from it before any onItemSelected call.
								spOrgNum = Integer.valueOf(orgList.get(0)
										.getVALUE());

								// Spinner labels come from each entry's KEY in list order, so
								// position i in the spinner maps back to orgList.get(i).
								jgfws = new String[orgList.size()];
								for (int i = 0; i < orgList.size(); i++) {
									jgfws[i] = orgList.get(i).getKEY();
								}
								jgfwAdapter = new ArrayAdapter<String>(
										HuoDongGuanLiActivity.this,
										android.R.layout.simple_spinner_item,
										jgfws);
								jgfwAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								sp_jgfw.setAdapter(jgfwAdapter);
							}
						}
					} else {
						Toast.makeText(getApplicationContext(),
								resultOrg.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					}
				}

			// Case 2 has no break and continues here, where default only breaks.
			default:
				break;
			}
		};
	};

	/**
	 * Builds each row from a fixed half and a movable half and decides which cells are visible,
	 * linked or clickable from the shared level fields.
	 */
	class ScrollListViewAdapter extends BaseAdapter {
		/**
		 * 取到行记录数
		 */
		@Override
		public int getCount() {
			// A null list counts as empty so the list can be shown before any query returns.
			return (hdglList == null) ? 0 : hdglList.size();
		}

		@Override
		public Object getItem(int position) {
			return hdglList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 点击机构名称获取机构内信息
		 * 
		 * @param position
		 */
		public void getOrgValue(int position) {
			// The clicked row's org ID becomes the next query scope, and its length plus 2 the
			// next level: an org ID of length 4 gives nextOrgNum 6.
			orgId = hdglList.get(position).getORGID();
			nextOrgNum = (orgId.length()) + 2;
			// 获取下一级机构信息方法用
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;

			// 存储开始时间与结束时间
			renSDate = begin;
			renEDate = end;

			// Moves one depth down the shared stack.
			index++;

			// Appends only when the stack has no entry at this depth; an existing entry at that
			// depth is kept as it is.
			if (index >= listNextOrgNum.size()) {
				listNextOrgNum.add(nextOrgNum);
			}

			// 页面传值用
			Intent intent = new Intent(HuoDongGuanLiActivity.this,
					HuoDongGuanLiActivity.class);
			// The new instance reads these extras in setViewLayout; begin and end are passed so
			// its dates match this page's query.
			intent.putExtra("sign", "myself");
			intent.putExtra("maxOrgNum", maxOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("minOrgNum", minOrgNum);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("selectOrgNum", selectOrgNum);
			intent.putExtra("renSDate", renSDate);
			intent.putExtra("renEDate", renEDate);
			intent.putExtra("begin", begin);
			intent.putExtra("end", end);
			startActivity(intent);
		}

		/**
		 * 取得行
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new LinearLayout is made each call but replaced by convertView when one is
			// supplied.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A fresh row gets the fixed half as child 0 and the movable half as child 1; the
			// movable child is registered at the end of this method.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.hdgl_ydcf_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.hdgl_ydcf_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is kept in the row's tag, so the findViewById lookups run once per row
			// view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.zgs = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_zgsItem);
				holder.fgs = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_fgsItem);
				holder.zxz = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_zxzItem);
				holder.zhigs = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_zhigsItem);
				holder.qmc = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_qItem);
				holder.bmc = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_bItem);
				holder.empid = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_empidItem);
				holder.username = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_usernameItem);
				holder.dhfwl = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_dhfwlItem);
				holder.zcfwl = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_zcfwlItem);
				holder.qffwl = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_qffwlItem);
				holder.hdfwl = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_hdfwlItem);
				holder.mtfwl = (TextView) view
						.findViewById(R.id.txt_hdgl_ydcf_mtfwlItem);
				view.setTag(holder);
			}
			hdglEntity = hdglList.get(position);
			// A level's name is shown only when the matching org ID slot has exactly that level's
			// length; otherwise the cell is cleared so a reused row does not keep an old name.
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID())
					&& headOfficeLevel == hdglEntity.getORGID().length()) {
				holder.zgs.setText(hdglEntity.getJGMC());
			} else {
				holder.zgs.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID5())
					&& branchOfficeLevel == hdglEntity.getORGID5().length()) {
				holder.fgs.setText(hdglEntity.getJGMC5());
			} else {
				holder.fgs.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID4())
					&& centerBranchLevel == hdglEntity.getORGID4().length()) {
				holder.zxz.setText(hdglEntity.getJGMC4());
			} else {
				holder.zxz.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID3())
					&& subBranchLevel == hdglEntity.getORGID3().length()) {
				holder.zhigs.setText(hdglEntity.getJGMC3());
			} else {
				holder.zhigs.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID2())
					&& districtLevel == hdglEntity.getORGID2().length()) {
				holder.qmc.setText(hdglEntity.getJGMC2());
			} else {
				holder.qmc.setText("");
			}
			if (!StringUtil.isNullOrEmpty(hdglEntity.getORGID1())
					&& departmentLevel == hdglEntity.getORGID1().length()) {
				holder.bmc.setText(hdglEntity.getJGMC1());
			} else {
				holder.bmc.setText("");
			}
			holder.empid.setText(hdglEntity.getEMPID());
			holder.username.setText(hdglEntity.getUSERNAME());
			holder.dhfwl.setText(hdglEntity.getDHFWL());
			holder.zcfwl.setText(hdglEntity.getZCFWL());
			holder.qffwl.setText(hdglEntity.getQFFWL());
			holder.hdfwl.setText(hdglEntity.getHDFWL());
			holder.mtfwl.setText(hdglEntity.getMTFWL());

			// 先全部隐藏，再按规则显示
			holder.zgs.setVisibility(View.GONE);
			holder.fgs.setVisibility(View.GONE);
			holder.zxz.setVisibility(View.GONE);
			holder.zhigs.setVisibility(View.GONE);
			holder.qmc.setVisibility(View.GONE);
			holder.bmc.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.mtfwl.setVisibility(View.GONE);

			// Same tests as the header built in the handler; any change must be made in both
			// places or cells will fall under the wrong titles.
			if (((maxOrgNum == headOfficeLevel
					&& spOrgNum == headOfficeLevel && nextOrgNum == headOfficeLevel) || (maxOrgNum < headOfficeLevel && nextOrgNum >= headOfficeLevel))) {
				holder.zgs.setVisibility(View.VISIBLE);
			}

			if (((maxOrgNum == branchOfficeLevel
					&& spOrgNum == branchOfficeLevel
					&& nextOrgNum == branchOfficeLevel) || (maxOrgNum < branchOfficeLevel && nextOrgNum >= branchOfficeLevel))) {
				holder.fgs.setVisibility(View.VISIBLE);
			}

			if (((maxOrgNum == centerBranchLevel
					&& spOrgNum == centerBranchLevel && nextOrgNum == centerBranchLevel) || (maxOrgNum < centerBranchLevel && nextOrgNum >= centerBranchLevel))) {
				holder.zxz.setVisibility(View.VISIBLE);
			}

			if (((maxOrgNum == subBranchLevel
					&& spOrgNum == subBranchLevel && nextOrgNum == subBranchLevel) || (maxOrgNum < subBranchLevel && nextOrgNum >= subBranchLevel))) {
				holder.zhigs.setVisibility(View.VISIBLE);
			}

			if (((maxOrgNum == districtLevel
					&& spOrgNum == districtLevel && nextOrgNum == districtLevel) || (maxOrgNum < districtLevel && nextOrgNum >= districtLevel))) {
				holder.qmc.setVisibility(View.VISIBLE);
			}

			if (((maxOrgNum == departmentLevel
					&& spOrgNum == departmentLevel && nextOrgNum == departmentLevel) || (maxOrgNum < departmentLevel && nextOrgNum >= departmentLevel))) {
				holder.bmc.setVisibility(View.VISIBLE);
			}

			if (((maxOrgNum == personLevel
					&& spOrgNum == personLevel && nextOrgNum == personLevel) || (maxOrgNum < personLevel && nextOrgNum >= personLevel))) {
				holder.username.setVisibility(View.VISIBLE);
				holder.empid.setVisibility(View.VISIBLE);
			}

			if ((maxOrgNum != personLevel && spOrgNum != personLevel && nextOrgNum != personLevel)
					|| (maxOrgNum >= personLevel && nextOrgNum < personLevel)) {
				holder.mtfwl.setVisibility(View.VISIBLE);
			}

			// Only the column whose level equals nextOrgNum, and only while that level is below
			// minOrgNum, becomes a blue underlined link that drills down.
			if (nextOrgNum == headOfficeLevel && nextOrgNum < minOrgNum) {
				holder.zgs.setTextColor(Color.rgb(0, 0, 255)); // 设置蓝色
				holder.zgs.getPaint().setFlags(holder.zgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
				holder.zgs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}

			if (nextOrgNum == branchOfficeLevel && nextOrgNum < minOrgNum) {
				holder.fgs.setTextColor(Color.rgb(0, 0, 255)); // 设置蓝色
				holder.fgs.getPaint().setFlags(holder.fgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
				holder.fgs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(hdglList.get(position)
					.getJGMC5())) {
				holder.fgs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(HuoDongGuanLiActivity.this,
								hdglList.get(position).getJGMC5(),
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				// Clears any listener left from a previous binding of this row view.
				holder.fgs.setOnClickListener(null);
			}

			if (nextOrgNum == centerBranchLevel && nextOrgNum < minOrgNum) {
				holder.zxz.setTextColor(Color.rgb(0, 0, 255)); // 设置蓝色
				holder.zxz.getPaint().setFlags(holder.zxz.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
				holder.zxz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(hdglList.get(position)
					.getJGMC4())) {
				holder.zxz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(HuoDongGuanLiActivity.this,
								hdglList.get(position).getJGMC4(),
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.zxz.setOnClickListener(null);
			}

			if (nextOrgNum == subBranchLevel && nextOrgNum < minOrgNum) {
				holder.zhigs.setTextColor(Color.rgb(0, 0, 255)); // 设置蓝色
				holder.zhigs.getPaint().setFlags(
						holder.zhigs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
				holder.zhigs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(hdglList.get(position)
					.getJGMC3())) {
				holder.zhigs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(HuoDongGuanLiActivity.this,
								hdglList.get(position).getJGMC3(),
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.zhigs.setOnClickListener(null);
			}

			if (nextOrgNum == districtLevel && nextOrgNum < minOrgNum) {
				holder.qmc.setTextColor(Color.rgb(0, 0, 255)); // 设置蓝色
				holder.qmc.getPaint().setFlags(holder.qmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
				holder.qmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(hdglList.get(position)
					.getJGMC2())) {
				holder.qmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(HuoDongGuanLiActivity.this,
								hdglList.get(position).getJGMC2(),
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.qmc.setOnClickListener(null);
			}

			if (nextOrgNum == departmentLevel && nextOrgNum < minOrgNum) {
				holder.bmc.setTextColor(Color.rgb(0, 0, 255)); // 设置蓝色
				holder.bmc.getPaint().setFlags(holder.bmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
				holder.bmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(hdglList.get(position)
					.getJGMC1())) {
				holder.bmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(HuoDongGuanLiActivity.this,
								hdglList.get(position).getJGMC1(),
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.bmc.setOnClickListener(null);
			}

			// Alternating background by position parity: even rows get thingray and odd rows get
			// finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Only newly built rows are registered, so each movable view is added to the shared
			// list once.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1)); // 向ScrollListView中增加需要移动的View
			}
			return view;
		}

	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 设置布局
	 */
	@Override
	protected void setViewLayout() {
		// 横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Drill-down extras are read only when sign is "myself"; the root page keeps its field
		// initial values.
		Intent jtcyIntent = getIntent();
		sign = jtcyIntent.getStringExtra("sign");
		if ("myself".equals(sign)) {
			maxOrgNum = jtcyIntent.getIntExtra("maxOrgNum", 0);
			nextOrgNum = jtcyIntent.getIntExtra("nextOrgNum", 0);
			minOrgNum = jtcyIntent.getIntExtra("minOrgNum", 0);
			selectOrgId = jtcyIntent.getStringExtra("selectOrgId");
			selectOrgNum = jtcyIntent.getIntExtra("selectOrgNum", 0);
			begin = jtcyIntent.getStringExtra("begin");
			end = jtcyIntent.getStringExtra("end");
			renSDate = jtcyIntent.getStringExtra("renSDate");
			renEDate = jtcyIntent.getStringExtra("renEDate");
		}
		// The root page replaces the whole content view, while a drilled page inflates the layout
		// into the frame found by layout_srxpubui_content and keeps a reference in view for
		// findViewById.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_hdgl_ydcf);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_hdgl_ydcf, null);
			fl.addView(view);
		}

	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void findViewById() {
		// Views are looked up on the activity or on the inflated view depending on sign, so
		// setViewLayout must have run first.
		if (StringUtil.isNullOrEmpty(sign)) {
			btn_select = (Button) findViewById(R.id.btn_hdgl_ydcf_cx);
			btn_reset = (Button) findViewById(R.id.btn_hdgl_ydcf_reset);
			sp_jgfw = (Spinner) findViewById(R.id.sp_hdgl_ydcf_jgfw);
			listview = (ScrollListView) findViewById(R.id.listview_hdgl_ydcf);
			btn_xuan_begin_date = (Button) findViewById(R.id.ydcf_hdgl_hdsj_start_btn);
			btn_xuan_end_date = (Button) findViewById(R.id.ydcf_hdgl_hdsj_end_btn);
			tv_begin_date = (EditText) findViewById(R.id.ydcf_gdgl_hdsj_start);
			tv_end_date = (EditText) findViewById(R.id.ydcf_gdgl_hdsj_end);
			rl_hdgl_ydcf_cx = (RelativeLayout) findViewById(R.id.rl_hdgl_ydcf_cx);
		} else {
			btn_select = (Button) view.findViewById(R.id.btn_hdgl_ydcf_cx);
			btn_reset = (Button) view.findViewById(R.id.btn_hdgl_ydcf_reset);
			sp_jgfw = (Spinner) view.findViewById(R.id.sp_hdgl_ydcf_jgfw);
			listview = (ScrollListView) view
					.findViewById(R.id.listview_hdgl_ydcf);
			btn_xuan_begin_date = (Button) view
					.findViewById(R.id.ydcf_hdgl_hdsj_start_btn);
			btn_xuan_end_date = (Button) view
					.findViewById(R.id.ydcf_hdgl_hdsj_end_btn);
			tv_begin_date = (EditText) view.findViewById(R.id.ydcf_gdgl_hdsj_start);
			tv_end_date = (EditText) view.findViewById(R.id.ydcf_gdgl_hdsj_end);
			rl_hdgl_ydcf_cx = (RelativeLayout) view
					.findViewById(R.id.rl_hdgl_ydcf_cx);
		}

	}

	/**
	 * 实现数据处理
	 */
	@Override
	protected void processLogic() {
		// Date fields are filled before anything else so the select button has values to read.
		setDateTime();
		// Seeds the stack with the starting level only when it is empty, so a drilled page does
		// not push again here.
		if (listNextOrgNum != null && listNextOrgNum.size() == 0) {
			listNextOrgNum.add(nextOrgNum);
		}
		// Level lengths must be loaded before the header or any row is built, since every
		// visibility test uses them.
		setNumValue();

		// 定义列表
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) listview
				.getLayoutParams();

		if ("myself".equals(sign)) {
			rl_hdgl_ydcf_cx.setVisibility(View.GONE);
			btn_select.setVisibility(View.GONE);
			btn_reset.setVisibility(View.GONE);
			// The query path follows the selected org ID length: shorter than 12 runs the
			// organization query, 12 or longer runs the person query, and an empty ID runs
			// neither.
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < 12) {
				getJGListValue();
			} else if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() >= 12) {
				getRYListValue();
			}
		} else {
			// Only the root page shows the query bar, so only there is the list placed below it.
			lp2.addRule(RelativeLayout.BELOW, R.id.rl_hdgl_ydcf_cx);
			getOrg();
			initList();
		}

	}

	/**
	 * 默认当月第一天至今天
	 */
	public void setDateTime() {
		// Sets the begin field to the first day of this month and the end field to today.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		c.set(Calendar.DAY_OF_MONTH, 1); // 设置当前月的第一天
		String pe_startbqrq = sdf.format(c.getTime());
		tv_begin_date.setText(pe_startbqrq);
		// Month and day are appended without padding, then parsed and reformatted with
		// SHORT_DATE_FMT so the end field has the same form as the begin field.
		String end_date = new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();
		String endhdrq = StringUtil.getDateByFormat(
				StringUtil.StringToDate(end_date,
						StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		tv_end_date.setText(endhdrq);
	}

	/**
	 * 执行相应查询
	 */
	public void getListValues() {
		if (orgList != null && orgList.size() > 0) {
			// The person query runs when the selected spinner entry's VALUE is "14"; any other
			// entry, or an empty list, runs the organization query.
			if ("14".equals(orgList.get(sp_jgfw.getSelectedItemPosition())
					.getVALUE())) {
				getRYListValue();
			} else {
				getJGListValue();
			}
		} else {
			getJGListValue();
		}
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void setListener() {
		btn_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;

				// Day-wide bounds: the start date from 00:00:00 and the end date through 23:59:59.
				begin = tv_begin_date.getText().toString().trim() + " 00:00:00";
				end = tv_end_date.getText().toString().trim() + " 23:59:59";
				renSDate = tv_begin_date.getText().toString().trim()
						+ " 00:00:00";
				renEDate = tv_end_date.getText().toString().trim()
						+ " 23:59:59";

				orgId = SysEmpuser.getLoginUser().getOrgId();
				selectOrgId = orgId;
				selectOrgNum = spOrgNum;

				// A new search resets the shared drill-down stack to a single entry at the
				// spinner's level, with index back at 0.
				listNextOrgNum.clear();
				nextOrgNum = spOrgNum;
				index = 0;
				listNextOrgNum.add(nextOrgNum);
				Calendar cal = Calendar.getInstance();
				iYear = cal.get(Calendar.YEAR);
				imonth = cal.get(Calendar.MONTH) + 1;
				iday = cal.get(Calendar.DAY_OF_MONTH);
				SimpleDateFormat sdf = new SimpleDateFormat(
						StringUtil.SHORT_DATE_FMT);
				try {
					// Date.getYear counts from 1900 and Date.getMonth is zero-based, hence the
					// added 1900 and 1; if parsing fails, the previous values stay in these
					// fields.
					startyear = 1900 + sdf.parse(
							String.valueOf(tv_begin_date.getText()))
							.getYear();
					endyear = 1900 + sdf.parse(
							String.valueOf(tv_end_date.getText())).getYear();
					startmonth = 1 + sdf.parse(
							String.valueOf(tv_begin_date.getText()))
							.getMonth();
					endmonth = 1 + sdf.parse(
							String.valueOf(tv_end_date.getText())).getMonth();

					// 获取起止日期的天
					Date startDate = sdf.parse(String.valueOf(tv_begin_date.getText()));
					startday = startDate.getDate();
					Date endDate = sdf.parse(String.valueOf(tv_end_date.getText()));
					enday = endDate.getDate();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				if (StringUtil.isDateQualified(String.valueOf(tv_begin_date.getText()), String.valueOf(tv_end_date.getText()))) {
					if (StringUtil.isDataJudge(tv_begin_date.getText().toString(), tv_end_date.getText().toString())) {
							// A start or end month before last month in the current year is
							// rejected: with imonth 5, month 3 is refused (3 < 4) and month 4 is
							// allowed.
							if (startmonth < (imonth - 1) && startyear == iYear
									|| endmonth < (imonth - 1)
									&& endyear == iYear) {
								Toast.makeText(context,
										Messages.getStringById(R.string.nowmonthandbeforemonth),
										Toast.LENGTH_SHORT).show();
							} else if ((startyear == iYear && startmonth > imonth)
									|| (startmonth == imonth && startday > iday)
									|| (endyear == iYear && endmonth > imonth)
									|| (endmonth == imonth && enday > iday)) {
								Toast.makeText(context,
										Messages.getStringById(R.string.datenobeyondnowdate),
										Toast.LENGTH_SHORT).show();
							} else {
								getListValues();
							}
					} else {
						if (startyear == iYear && endyear == iYear) {
							Toast.makeText(context,
									Messages.getStringById(R.string.StartDate_EndDateBKY),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context,
									"选择日期只能是今年",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(context,
							Messages.getStringById(R.string.Search_StartDateDYEndDate),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Only records the selected entry's level; the query uses it the next time the select
		// button is pressed.
		sp_jgfw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (orgList != null && orgList.size() > 0) {
					spOrgNum = Integer.valueOf(orgList.get(position).getVALUE());// 传值给下面层级参数
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Spinner back to its first entry and dates back to this month's first day through
				// today.
				Reset();
			}
		});
		btn_xuan_begin_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;

				new DateWidget(HuoDongGuanLiActivity.this,
						new DateInterface() {

							@Override
							public void setDateOnclick(String Curdate) {
								// 仅接受yyyy-MM-dd格式的日期
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									tv_begin_date.setText(Curdate);
								}
							}
						}, tv_begin_date.getText().toString()).show();

				// Taken from the field's text when this line runs; the select button recomputes
				// begin and end from the fields, so a query always uses their text at that moment.
				begin = tv_begin_date.getText().toString().trim() + " 00:00:00";
				renSDate = begin;
			}
		});
		btn_xuan_end_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;

				new DateWidget(HuoDongGuanLiActivity.this,
						new DateInterface() {

							@Override
							public void setDateOnclick(String Curdate) {
								// 仅接受yyyy-MM-dd格式的日期
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									tv_end_date.setText(Curdate);
								}
							}
						}, tv_end_date.getText().toString()).show();

				end = tv_end_date.getText().toString().trim() + " 23:59:59";
				renEDate = end;
			}
		});
	}

	/**
	 * 初使化固定表头
	 */
	public void initList() {
		// Initial header for the root page before any query: one fixed column per title that
		// matches maxOrgNum, then the figure columns.
		listview.setScrollListViewAdapter(new ScrollListViewAdapter());// 向ScrollListView中增加Adapter
		listview.setMovabaleView(mArrayListMovable);// 向ScrollListView中增加需要移动的View
		ArrayList<String> mTitleList = new ArrayList<String>();
		if (maxOrgNum == headOfficeLevel)
			mTitleList.add(Messages
					.getStringById(R.string.manage_headoffice_name));
		if (maxOrgNum == branchOfficeLevel)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		if (maxOrgNum == centerBranchLevel)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		if (maxOrgNum == subBranchLevel)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		if (maxOrgNum == districtLevel)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		if (maxOrgNum == departmentLevel)
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		// At person level two fixed titles are added, and the mtfwl column is left out below.
		if (maxOrgNum == personLevel) {
			mTitleList.add(Messages.getStringById(R.string.manage_mandun_empid));
			mTitleList.add(Messages.getStringById(R.string
					.manage_mandun_username));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleList.size(); i++) {
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}
		lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_dhfwl), 180, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_zcfwl), 180, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_qffwl), 180, 55));
		lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_hdfwl), 180, 55));
		if (maxOrgNum != personLevel) {
			lstMember.add(new ListMember(Messages.getStringById(R.string.str_ydcf_hdgl_mtfwl), 180, 55));
		}
		// The fixed column count equals the number of titles added above.
		listview.setMembers(lstMember, mTitleList.size());
	}

	/**
	 * 取得机构服务量
	 */
	public void getJGListValue() {
		// The dialog cannot be cancelled by touch; onKeyListener lets the back key close it.
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages
						.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Prepares a Looper on the worker thread before the business call; the result goes
				// to the main thread through handler.
				Looper.prepare();
				try {
					HuoDongGuanLiBussiness bus = new HuoDongGuanLiBussiness();
					ReturnResult result = bus.getKHGLYDCF_JG(renSDate, renEDate,
							selectOrgId, selectOrgNum);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception posts what 1 with no object, which the handler reports as a
					// network exception.
					handler.sendEmptyMessage(1);
				} finally {
					// Runs whether or not the call succeeded, so the dialog is closed after every
					// attempt.
					myDialog.dismiss();
				}
			};
		}.start();
	}

	/**
	 * 取得人员服务量
	 */
	public void getRYListValue() {
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages
						.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					HuoDongGuanLiBussiness bus = new HuoDongGuanLiBussiness();
					// Unlike the organization query, the person query takes no level, only the
					// date range and selectOrgId.
					ReturnResult result = bus.getKHGLYDCF_RY(renSDate, renEDate,
							selectOrgId);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				} finally {
					myDialog.dismiss();
				}
			};
		}.start();
	}

	/**
	 * 取得己授权下级机构范围
	 */
	public void getOrg() {
		// No progress dialog here; the spinner is filled when the handler processes what 2.
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					AreaReportBussiness area = new AreaReportBussiness();
					ReturnResult result = area.GetSpinnerListConnection();
					Message msg = new Message();
					msg.what = 2;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// The ReturnResult built here is sent to handler, which shows its message;
					// the spinner stays empty.
					handler.obtainMessage(2, new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null)).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * 重置页面
	 */
	public void Reset() {
		// If this changes the selection, the spinner listener then updates spOrgNum to the first
		// entry's level.
		sp_jgfw.setSelection(0);
		setDateTime();
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back key-down on the progress dialog closes it; returning false leaves the event to
			// the dialog's default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) 
				dismissDialog();
			return false;
		}
	};
	
	public void dismissDialog() {
		// Skips the dismiss while the activity is finishing or when no dialog has been shown.
		if ((!this.isFinishing()) && (myDialog != null))
			if (myDialog.isShowing())
				myDialog.dismiss();
	}


	/**
	 * 列表行中各单元格控件的持有者
	 */
	static class ViewHolder {
		TextView zgs; // 总公司
		TextView fgs; // 分公司
		TextView zxz; // 中心支公司
		TextView zhigs; // 支公司
		TextView qmc; // 区名称
		TextView bmc; // 部名称
		TextView empid; // 工号
		TextView username; // 员工名称
		TextView dhfwl; // 电话服务量
		TextView zcfwl; // 走出服务量
		TextView qffwl; // 签发服务量
		TextView hdfwl; // 活动服务量
		TextView mtfwl; // 慢投服务量
	}

	/*
	 * 手机上的后退键作用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the root page the method returns false at once, without calling super.
			if (StringUtil.isNullOrEmpty(sign)) {
				return false;
			}
			// Only the first key-down event pops: index moves up one depth and nextOrgNum is
			// restored from the stack, so the parent page, which reads the same statics, draws
			// with its own level again. After one drill from depth 0 with list [4, 6], back gives
			// index 0 and nextOrgNum 4.
			if (event.getRepeatCount() == 0) {
				index = index - 1;
				nextOrgNum = listNextOrgNum.get(index);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);

	}
	
	/**
	 * 获取机构层级
	 */
	public void setNumValue() {
		// Each level key is a string resource looked up in the SysCode org map and must map to a
		// numeric string; when the map is null or empty all levels stay 0.
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
			headOfficeLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zgs)));
			branchOfficeLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.fgs)));
			centerBranchLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zxz)));
			subBranchLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zz)));
			districtLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.qu)));
			departmentLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.bu)));
			personLevel = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.ren)));
		}
	}
}
