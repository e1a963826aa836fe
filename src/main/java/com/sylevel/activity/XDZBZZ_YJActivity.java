/*
 * Shows a landscape table of indicator rows per organisation. The rows are fetched on worker
 * threads for a chosen org range, period, sales channel and credit scope, and the user can drill
 * down one org level at a time by starting a new instance of this same activity. setViewLayout
 * restores drill state from Intent extras, findViewById binds views (through the inflated view
 * when a sign is present), setListener wires the controls, and processLogic either builds headers
 * and spinners or, in a "myself" instance, runs the query at once. Worker threads post
 * ReturnResult messages to handler, which fills the org-range spinner (what 2) or swaps xdList and
 * rebuilds the table columns (what 1). The static nextOrgNum, listNextOrgNum and index form a
 * drill stack shared by all instances: it is pushed on drill-down and popped on back.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.glbk.XindanzhibiaoZZBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.XindanzhibiaoZZYJEntity;
import com.sylevel.dao.entity.sys.SysEmpuserEntity;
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

public class XDZBZZ_YJActivity extends SrxPubUIActivity {

	/**
	 * Org-id length of the level the table currently lists. It is static, so every instance of
	 * this activity shares it. It is set once from the login user when the class loads, reset to
	 * spOrgNum by the query button, raised to a row's ORGID length plus 2 on drill-down, and
	 * restored from listNextOrgNum on back.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().OrgId.length();
	/**
	 * Stack of nextOrgNum values, one per drill depth, with index pointing at the current depth.
	 * An entry is appended only when index moves past the end, so an existing slot keeps its value
	 * when the user drills again at that depth. Example: [4] with index 0, then a drill into a
	 * 4-character ORGID pushes 6, giving [4, 6] with index 1.
	 */
	private static List<Integer> listNextOrgNum = new ArrayList<Integer>();

	private static int index = 0;

	private ScrollListView listview;
	/**
	 * Movable halves of the rows built by the adapter, handed to listview.setMovabaleView; getView
	 * adds one entry for each newly inflated row.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private RadioButton rbtn_by;
	private RadioButton rbtn_sy;

	/**
	 * Period flag sent to the server: "0" when rbtn_by is checked and "1" when rbtn_sy is checked.
	 * The query button sets it, and it is carried into drill-down instances and the detail screen.
	 */
	private String datasign = "0";
	private String orgId; // orgId查询
	/**
	 * VALUE of the entry selected in spJgfw, parsed as an int. It starts as the login user's
	 * org-id length. It decides whether the sales-channel spinner is enabled and, with maxOrgNum
	 * and nextOrgNum, which name columns show.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().OrgId.length();
	private Spinner spJgfw; // 机构范围
	private Button btnXd_YJ_CX;
	private Button btnXd_YJ_reset;

	private ArrayList<XindanzhibiaoZZYJEntity> xdList;
	private XindanzhibiaoZZYJEntity xdEntity;

	private List<SysCode> sysorgList;
	private ArrayAdapter<String> jgfwAdapter;
	private String[] jgfws;

	private RadioGroup rgzrsj;

	private List<AreaReportEntity> orgList = new ArrayList<AreaReportEntity>();

	private ProgressDialog myDialog;

	/**
	 * Channel filter passed to both queries: the CodeId of the selected spXsqd entry. The first
	 * entry's CodeId is a joined list of the user's channels, built in processLogic.
	 */
	private String salechnlcode; // 销售渠道
	/**
	 * Org id and level sent with the next query. The query button sets them to the login user's
	 * org id and spOrgNum; a drill-down sets them to the row's ORGID and its length plus 2.
	 */
	private String selectOrgId;
	private int selectOrgNum;
	private ScrollListView XDZBZZ_YJ_ListView;
	private Spinner spXsqd;
	private String[] xsqds;
	private List<SysCode> salechnlcodeList;
	private ArrayAdapter<String> xsqdAdapter;
	/**
	 * Whatever its starting value, the org-range result handler overwrites this with the largest
	 * VALUE in orgList. getView makes a level's name a drill link only while nextOrgNum is below
	 * it.
	 */
	private int minOrgNum = SysEmpuser.getLoginUser().OrgId.length();
	private String sign = "";
	private RelativeLayout rl_xdzbzz_yj_cx;
	private View view;
	private TextView tv_xsqd;

	private Spinner spxdkj;
	private ArrayAdapter<String> xdkjAdapter;
	private String[] sxdkj; //授信口径

	/**
	 * Org-id lengths of each level, read by setNumValue from SysCode.getOrgMap(); they stay 0 when
	 * that map is null or empty. They are compared against maxOrgNum, spOrgNum and nextOrgNum to
	 * choose columns and links.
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
	 * Org-id length of the login user. Drill-down instances receive it unchanged through the
	 * extras, so the header rules always compare against the user's own level.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	private Map<String, String> orgMap;
	/**
	 * Time of the last accepted query click, used by the two-second debounce in setListener.
	 */
	private long firstClickTime = 0;

	/**
	 * Position chosen in spxdkj. Each of 0, 1 and 2 selects a different set of four indicator
	 * titles and entity getters; any other value adds no indicator titles.
	 */
	private int sxdkjflag = 0;//授信口径的标记

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Intent jtcyIntent = getIntent();
        sign = jtcyIntent.getStringExtra("sign");
		// Only instances started by a drill-down carry sign "myself". They restore the query state
		// and level numbers from the extras instead of using the field defaults, and a missing int
		// extra falls back to 0.
		if ("myself".equals(sign)) {	//判断是否是第一次进入此界面
				datasign = jtcyIntent.getStringExtra("datasign");
				selectOrgId = jtcyIntent.getStringExtra("selectOrgId");
				salechnlcode = jtcyIntent.getStringExtra("salechnlcode");
				maxOrgNum = jtcyIntent.getIntExtra("maxOrgNum", 0);
				spOrgNum = jtcyIntent.getIntExtra("spOrgNum", 0);
				nextOrgNum = jtcyIntent.getIntExtra("nextOrgNum", 0);
				selectOrgNum =jtcyIntent.getIntExtra("selectOrgNum", 0);
				minOrgNum = jtcyIntent.getIntExtra("minOrgNum", 0);
				sxdkjflag=jtcyIntent.getIntExtra("sxdkjflag",0);
		}
		// With no sign the layout becomes the whole content view. With any sign it is inflated,
		// added to the FrameLayout layout_srxpubui_content, and its root is kept in view so
		// findViewById can search inside it.
		if (StringUtil.isNullOrEmpty(sign)) {
			setContentView(R.layout.activity_xdzbzz_yj);
		} else {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			//附属在以前的界面中
			view = View.inflate(this, R.layout.activity_xdzbzz_yj, null);
			fl.addView(view);
		}
	}

	@Override
	protected void findViewById() {
		// Must run after setViewLayout, because in the else branch most lookups go through view,
		// which is only set there when sign is non-empty. listview and XDZBZZ_YJ_ListView are
		// bound to the same ScrollListView id.
		if (StringUtil.isNullOrEmpty(sign)) {
			listview = (ScrollListView) findViewById(R.id.XDZBZZ_YJ_ListView);
			btnXd_YJ_CX = (Button) findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz);
			btnXd_YJ_reset = (Button) findViewById(R.id.btn_xdzbzz_yj_reset);
			spJgfw = (Spinner) findViewById(R.id.sp_xdzbzz_yj_Jgmc);
			spXsqd = (Spinner) findViewById(R.id.sp_xdzbzz_yj_Xsqd);
			spxdkj = (Spinner)findViewById(R.id.sp_xdzbzz_yj_xdkj);

			rbtn_by = (RadioButton) findViewById(R.id.rbtn_xdzbzz_yj_zrsj_by);
			rbtn_sy = (RadioButton) findViewById(R.id.rbtn_xdzbzz_yj_zrsj_sy);
			rgzrsj = (RadioGroup) findViewById(R.id.rg_xdzbzz_yj_zrsj);
			rl_xdzbzz_yj_cx = (RelativeLayout) findViewById(R.id.rl_xdzbzz_yj_tj1);
			XDZBZZ_YJ_ListView = (ScrollListView) findViewById(R.id.XDZBZZ_YJ_ListView);
			tv_xsqd = (TextView) findViewById(R.id.txt_xdzbzz_yj_Xsqd);
		} else {
			listview = (ScrollListView) view.findViewById(R.id.XDZBZZ_YJ_ListView);
			btnXd_YJ_CX = (Button) view
					.findViewById(R.id.btn_xdzbzz_yj_CXxdzbzz);
			btnXd_YJ_reset = (Button) view.findViewById(R.id.btn_xdzbzz_yj_reset);
			spJgfw = (Spinner) view.findViewById(R.id.sp_xdzbzz_yj_Jgmc);

			spXsqd = (Spinner) view.findViewById(R.id.sp_xdzbzz_yj_Xsqd);
			spxdkj = (Spinner)findViewById(R.id.sp_xdzbzz_yj_xdkj);

			rbtn_by = (RadioButton) view.findViewById(R.id.rbtn_xdzbzz_yj_zrsj_by);
			rbtn_sy = (RadioButton) view.findViewById(R.id.rbtn_xdzbzz_yj_zrsj_sy);
			rgzrsj = (RadioGroup) view.findViewById(R.id.rg_xdzbzz_yj_zrsj);
			rl_xdzbzz_yj_cx = (RelativeLayout) view.findViewById(R.id.rl_xdzbzz_yj_tj1);
			XDZBZZ_YJ_ListView = (ScrollListView) view.findViewById(R.id.XDZBZZ_YJ_ListView);
			tv_xsqd = (TextView) view.findViewById(R.id.txt_xdzbzz_yj_Xsqd);
		}

	}

	@Override
	protected void setListener() {
		btnXd_YJ_CX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Debounce: a click within 2000 ms of the last accepted one is dropped. Example:
				// after an accepted click at 10000, a click at 11500 differs by 1500 and returns,
				// while one at 12100 differs by 2100 and runs. The first click always passes
				// because firstClickTime starts at 0.
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;
				// A fresh query starts again from the login user's own org id. The shared drill
				// stack is cleared and reseeded with spOrgNum at index 0, so a later back press in
				// a child instance returns to this level.
				orgId = SysEmpuser.getLoginUser().getOrgId();
				//周期radiobutton 选择事件
				if (rgzrsj.getCheckedRadioButtonId() == rbtn_by.getId()) {
					datasign = "0";
				} else if (rgzrsj.getCheckedRadioButtonId() == rbtn_sy.getId()) {
					datasign = "1";
				}
				selectOrgId = orgId;
				selectOrgNum = spOrgNum;
				listNextOrgNum.clear();
				nextOrgNum = spOrgNum;
				index = 0;
				listNextOrgNum.add(nextOrgNum);
				// The person-level query getRYListValue runs when the selected range's VALUE is
				// "16". Every other case, including an org list that has not loaded yet, runs the
				// org query.
				if(orgList!=null&&orgList.size()>0){
					if("16".equals(orgList.get(spJgfw.getSelectedItemPosition()).getVALUE())){
						getRYListValue();
						return;
					}
					getJGListValue();
				}else{
					getJGListValue();
				}

			}
		});

		spJgfw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(orgList!=null&&orgList.size()>0){
				// Integer.valueOf throws NumberFormatException if VALUE is not numeric. Ranges
				// above 8 disable the channel spinner and move it back to its first, combined
				// entry; with no channel list the filter is cleared to "".
				spOrgNum = Integer.valueOf(orgList.get(position).getVALUE());
				if (spOrgNum>8) {
					spXsqd.setEnabled(false);
					if(salechnlcodeList!=null&&salechnlcodeList.size()>0){
						spXsqd.setSelection(0);
					}
					else{
						salechnlcode = "";
					}
				}else if (spOrgNum<=8) {
					spXsqd.setEnabled(true);
				}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spxdkj.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// The selected position becomes sxdkjflag directly, so the order of the
				// FIN_XDKJ_FLAG codes fixes which column set each flag value selects. The new flag
				// only shows once the next query result rebuilds the table.
				sxdkjflag=arg2;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spXsqd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Positions map one-to-one onto salechnlcodeList because the spinner's string
				// array is built from that list in the same order.
				if(salechnlcodeList!=null&&salechnlcodeList.size()>0){
					salechnlcode = salechnlcodeList.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		btnXd_YJ_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset only moves the controls back to their first entries; the table keeps its
				// rows until the next query.
				Reset();
			}
		});
		listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Even positions get one background and odd positions the other, the same
				// alternation getView applies with colour resources.
				if ((position % 2) == 0) {
					arg1.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					arg1.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		// Seeds the shared drill stack when it is empty, so onKeyDown always has an entry at index
		// 0 to read.
		if(listNextOrgNum!=null&&listNextOrgNum.size()==0) {
			listNextOrgNum.add(nextOrgNum);
		}
		// The level lengths must be loaded before any header rule below compares against them.
		setNumValue();

		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rl_xdzbzz_yj_cx
				.getLayoutParams();
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) XDZBZZ_YJ_ListView
				.getLayoutParams();
		// Top-level path (sign not "myself"): place the query panel, load the org ranges
		// asynchronously and build an empty table with its initial header. The else branch is the
		// drill-down path.
		if (!"myself".equals(sign)) {
		lp1.addRule(RelativeLayout.BELOW,R.id.xian_xdzbzz_yj);
		lp2.addRule(RelativeLayout.BELOW,R.id.rl_xdzbzz_yj_tj1);
		getOrg();
		listview.setScrollListViewAdapter(new ScrollListViewAdapter());
		listview.setMovabaleView(mArrayListMovable);
		ArrayList<String> mTitleList = new ArrayList<String>();
		// The initial header has a name column only for the level whose length equals the user's
		// own org-id length. The result handler later rebuilds the header with its wider rule.
		if(maxOrgNum==i_zgs){
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if(maxOrgNum==i_fgs){
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if(maxOrgNum==i_zxz){
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if(maxOrgNum==i_zhi){
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if(maxOrgNum==i_q){
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if(maxOrgNum==i_b){
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		if(maxOrgNum==i_z){
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		if(maxOrgNum==i_r){
			mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Name columns are 150 by 55 and indicator columns 180 by 55. Of the five trailing
		// columns, the third is 230 by 60 and the rest are 180 by 60.
		for (int i = 0; i <mTitleList.size() ; i++) {
			lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
		}


		ArrayList<String> mTitleStrlis = new ArrayList<String>();

		// On this path sxdkjflag was never restored from extras and spxdkj has no adapter yet, so
		// the flag is 0 and the first column set is used.
		if(sxdkjflag==0){
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysjb));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysgb));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysfyc));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysjs));
		}else if(sxdkjflag==1){
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzjb));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzgb));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzfyc));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzjs));
		}else if(sxdkjflag==2){
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_jzbf));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_gmbf));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_cbfyc));
			mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_js));
		}

		String[] mTitleStrs = new String[] { Messages.getStringById(R.string.manage_xdzbzz_yjb),
				Messages.getStringById(R.string.manage_xdzbzz_yjj),
				Messages.getStringById(R.string.manage_xdzbzz_sgydyal),
				Messages.getStringById(R.string.manage_xdzbzz_fdkh),
				Messages.getStringById(R.string.manage_xdzbzz_wfdkh) };
		for (int i = 0; i < mTitleStrlis.size(); i++) {
			lstMember.add(new ListMember(mTitleStrlis.get(i), 180, 55));
		}
		for (int i = 0; i < mTitleStrs.length; i++) {
			if (i == 2) {
				lstMember.add(new ListMember(mTitleStrs[i], 230, 60));
			} else {
				lstMember.add(new ListMember(mTitleStrs[i], 180, 60));
			}
		}
		// Here the second argument is 1, while the result handler passes the number of name
		// columns it added.
		listview.setMembers(lstMember, 1);


		//设置销售渠道下拉选项
		SysCode salechannel = new SysCode();
		salechannel.CodeId = "";

		salechannel.CodeDesc = "全部";
		String strCode = "";
		List<SysCode> codeList = new ArrayList<SysCode>();
		List<SysEmpuserEntity.SALECHANNEL> salechannelList = SysEmpuser.getLoginUser().salechannelList;

		if (salechannelList != null && salechannelList.size() > 0) {
			salechnlcodeList = new ArrayList<SysCode>();
			salechnlcodeList.add(salechannel);//第一个添加全部
			for (int i = 0; i < salechannelList.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = salechannelList.get(i).SALECHANNELID;
				code.CodeDesc = salechannelList.get(i).SALECHANNELNAME;
				if (!"7".equals(code.CodeId)) {
					salechnlcodeList.add(code);
					if (!StringUtil.isNullOrEmpty(code.CodeId)) {
						if (salechannelList.size() > 1) {
							strCode += "'" + code.CodeId + "'" + ",";
						} else {
							strCode = code.CodeId;
						}
					}
				}
			}
			if (!StringUtil.isNullOrEmpty(strCode) && strCode.endsWith(",")) {
				strCode = strCode.substring(0, strCode.length() - 1);
			}
			salechnlcodeList.get(0).CodeId = strCode;
		}
		
		// With no channels salechnlcodeList stays null, spXsqd gets no adapter and salechnlcode
		// keeps its earlier value.
		if (salechnlcodeList != null && salechnlcodeList.size() > 0) {
			// The filter starts as the "all" entry's combined code, matching spinner position 0.
			salechnlcode = salechnlcodeList.get(0).getCodeId();
			xsqds = new String[salechnlcodeList.size()];
			for (int i = 0; i < salechnlcodeList.size(); i++) {
				SysCode code = salechnlcodeList.get(i);
				xsqds[i] = code.getCodeDesc();
			}
			xsqdAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, xsqds);
			xsqdAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spXsqd.setAdapter(xsqdAdapter);
		}

		//授信口径
		List<SysCode> list= SysCode.getCodes("FIN_XDKJ_FLAG");
        sxdkj = new String[list.size()];
        for(int i =0;i<list.size();i++){
            sxdkj[i]=list.get(i).toString();
        }
		xdkjAdapter=new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sxdkj);
		xdkjAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spxdkj.setAdapter(xdkjAdapter);

		} else {
			// Drill-down path: the query panel is hidden and the query runs at once for the org
			// carried in the extras. An org id of 14 or more characters goes to the person query,
			// a shorter one to the org query, and an empty one runs nothing.
			rl_xdzbzz_yj_cx.setVisibility(View.GONE);
			// 机构范围查询按钮应该隐藏
			if (PadConfigInfo.getDensity()==DisplayMetrics.DENSITY_XHIGH) {
				btnXd_YJ_CX.setVisibility(View.GONE);
				btnXd_YJ_reset.setVisibility(View.GONE);
			}
			lp2.addRule(RelativeLayout.BELOW,R.id.xian_xdzbzz_yj);
			if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() < 14) {
				getJGListValue();
			}else if (!StringUtil.isNullOrEmpty(selectOrgId)
					&& selectOrgId.length() >= 14) {
				getRYListValue();
			}
		}

		// Runs on both paths: users whose own org id is longer than 8 characters never see the
		// channel filter or its label.
		if(!StringUtil.isNullOrEmpty(String.valueOf(SysEmpuser.getLoginUser().getOrgId().length()))&& SysEmpuser.getLoginUser().getOrgId().length()>8){
			spXsqd.setVisibility(View.GONE);
			tv_xsqd.setVisibility(View.GONE);
		}
	}

	public void getOrg() {
		// Loads the org-range choices off the UI thread and posts the ReturnResult to handler with
		// what 2. An exception becomes a ReturnResult carrying the minus_nine string as its code
		// and the exception text as its message, so the handler always gets an object from this
		// thread.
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
					ReturnResult result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	public void getJGListValue() {
		// Shows a modal loading dialog that the user cannot cancel by touch. Only the back key,
		// through onKeyListener, can close it early. The worker then runs the org-level query with
		// the current datasign, selectOrgId, selectOrgNum and salechnlcode and posts the result
		// with what 1.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					WSUnit wsunit = new WSUnit();
					XindanzhibiaoZZBussiness bus = new XindanzhibiaoZZBussiness();
					ReturnResult result = bus.getXDZBZZBBYJJG(datasign,
							selectOrgId, selectOrgNum, salechnlcode);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				} finally {
					// Runs whether the query returned or threw, so the dialog does not stay up. On
					// an exception a null result is sent, the network error is shown and the list
					// keeps its old rows.
					myDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Same flow as getJGListValue, but the person-level query takes no level number.
	 */
	public void getRYListValue() {
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					WSUnit wsunit = new WSUnit();
					XindanzhibiaoZZBussiness bus = new XindanzhibiaoZZBussiness();
					ReturnResult result = bus.getXDZBZZBBYJRY(datasign,
							selectOrgId, salechnlcode);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();
	}
	public void Reset() {
		// Each setSelection fires the matching spinner listener when the position changes, so
		// spOrgNum, salechnlcode and sxdkjflag follow the reset. The array checks keep the
		// spinners from being touched before their adapters exist.
		rbtn_by.setChecked(true);
		if (jgfws != null && jgfws.length > 0) {
			spJgfw.setSelection(0);
		}
		if (xsqds != null && xsqds.length > 0) {
			spXsqd.setSelection(0);
		}
		if (spxdkj != null && sxdkj != null && sxdkj.length > 0) {
			spxdkj.setSelection(0);
		}
	}

	/**
	 * 添加与服务器端通信
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler is created with the constructing thread's looper when the activity is
			// built, so the worker threads' messages are handled on that thread and can touch
			// views.
			switch (msg.what) {
			case 1: {
				ReturnResult resultSq = (ReturnResult) msg.obj;
				if (resultSq != null) {
					// A null result or "-2" shows the generic network message, "-1" shows the
					// server's own message, and "0" refreshes the table. Any other code does
					// nothing here.
					if ("-2".equals(resultSq.ResultCode)) {
						Toast.makeText(
								XDZBZZ_YJActivity.this.getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();

					} else if ("-1".equals(resultSq.ResultCode)) {
						Toast.makeText(
								XDZBZZ_YJActivity.this.getApplicationContext(),
								resultSq.getResultMessage(), Toast.LENGTH_LONG)
								.show();

					} else if ("0".equals(resultSq.ResultCode)) {
						// A null result object keeps the previous xdList, so the table redraws the
						// old rows.
						if (resultSq.getResultObject() != null) {
							xdList = (ArrayList<XindanzhibiaoZZYJEntity>) resultSq
									.getResultObject();
						}
						// The header is rebuilt on every result so its name columns follow the
						// current levels. A level L gets a column when maxOrgNum, spOrgNum and
						// nextOrgNum all equal L, or when L is deeper than maxOrgNum and not
						// deeper than nextOrgNum; the i_z rule also accepts L equal to maxOrgNum.
						// Example: maxOrgNum 4 with nextOrgNum 8 gives columns for lengths 6 and 8
						// but not 4.
						listview.initMovableHead();
						listview.setScrollListViewAdapter(new ScrollListViewAdapter());
						listview.setMovabaleView(mArrayListMovable);
						ArrayList<String> mTitleStr = new ArrayList<String>();
						if(maxOrgNum==i_zgs&&spOrgNum==i_zgs&&nextOrgNum==i_zgs||
								maxOrgNum<i_zgs&&nextOrgNum>=i_zgs){
							mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
						}
						if(maxOrgNum==i_fgs&&spOrgNum==i_fgs&&nextOrgNum==i_fgs||
								maxOrgNum<i_fgs&&nextOrgNum>=i_fgs){
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
						}
						if(maxOrgNum==i_zxz&&spOrgNum==i_zxz&&nextOrgNum==i_zxz||
								maxOrgNum<i_zxz&&nextOrgNum>=i_zxz){
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
						}
						if(maxOrgNum==i_zhi&&spOrgNum==i_zhi&&nextOrgNum==i_zhi||
								maxOrgNum<i_zhi&&nextOrgNum>=i_zhi){
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
						}
						if(maxOrgNum==i_q&&spOrgNum==i_q&&nextOrgNum==i_q ||
								maxOrgNum<i_q&&nextOrgNum>=i_q){
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
						}
						if(maxOrgNum==i_b&&spOrgNum==i_b&&nextOrgNum==i_b ||
								maxOrgNum<i_b&&nextOrgNum>=i_b){
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
						}
						if(maxOrgNum==i_z&&spOrgNum==i_z&&nextOrgNum==i_z ||
								maxOrgNum<=i_z&&nextOrgNum>=i_z){
							mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
						}
						if(maxOrgNum==i_r&&spOrgNum==i_r&&nextOrgNum==i_r ||
								maxOrgNum<i_r&&nextOrgNum>=i_r){
							mTitleStr.add(Messages.getStringById(R.string.manage_mandun_username));
						}


						ArrayList<String> mTitleStrlis = new ArrayList<String>();

						// Four indicator titles chosen by the current sxdkjflag; a flag outside 0
						// to 2 adds none.
						if(sxdkjflag==0){
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysjb));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysgb));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysjs));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysfyc));

						}else if(sxdkjflag==1){
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzjb));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzgb));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzjs));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_ysdzfyc));
						}else if(sxdkjflag==2){
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_jzbf));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_gmbf));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_js));
							mTitleStrlis.add(Messages.getStringById(R.string.manage_xdzbzz_cbfyc));
						}

						List<ListMember> lstMember = new ArrayList<ListMember>();
						String[] mTitleStrs = new String[] {
								Messages.getStringById(R.string.manage_xdzbzz_yjb),
								Messages.getStringById(R.string.manage_xdzbzz_yjj) };
						for (int i = 0; i < mTitleStr.size(); i++) {
							lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
						}
						for (int i = 0; i < mTitleStrlis.size(); i++) {
							lstMember.add(new ListMember(mTitleStrlis.get(i), 180, 55));
						}
						for (int i = 0; i < mTitleStrs.length; i++) {
							lstMember.add(new ListMember(mTitleStrs[i], 180, 55));
						}
						lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xdzbzz_sgydyal), 230, 60));
						lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xdzbzz_fdkh), 180, 55));
						lstMember.add(new ListMember(Messages.getStringById(R.string.manage_xdzbzz_wfdkh), 180, 55));
						// The second argument is the number of name columns added above.
						listview.setMembers(lstMember, mTitleStr.size());
						// An empty or missing list still gets the new header, followed by a
						// no-data toast.
						if (xdList == null || xdList.size() <= 0) {
							Toast.makeText(
									XDZBZZ_YJActivity.this.getApplicationContext(),
									Messages.getStringById(R.string.noData), Toast.LENGTH_LONG)
									.show();
						}
					}
				} else {
					Toast.makeText(
							XDZBZZ_YJActivity.this.getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
			case 2: {
				// A null result does nothing. "-2" shows the network message, "-1" the server
				// message, and "0" fills the range spinner; any other code shows the generic
				// network message.
				ReturnResult resultOrg = (ReturnResult) msg.obj;
				if (resultOrg != null) {
					if ("-2".equals(resultOrg.ResultCode)) {
						Toast.makeText(XDZBZZ_YJActivity.this.getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(resultOrg.ResultCode)) {
						Toast.makeText(XDZBZZ_YJActivity.this.getApplicationContext(),
								resultOrg.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("0".equals(resultOrg.ResultCode)) {
						if (resultOrg.getResultObject() != null) {
							orgList = (ArrayList<AreaReportEntity>) resultOrg.getResultObject();
							if (orgList != null && orgList.size() > 0) {
								// minOrgNum ends as the largest VALUE in the list and spOrgNum as
								// the first one. Example: VALUEs "4", "8", "6" give minOrgNum 8
								// and spOrgNum 4. A VALUE that is not numeric makes
								// Integer.valueOf throw.
								minOrgNum = Integer.valueOf(orgList.get(0).getVALUE());
								for (int i = 0; i < orgList.size(); i++) {
									if(minOrgNum<Integer.valueOf(orgList.get(i).getVALUE())){
										minOrgNum = Integer.valueOf(orgList.get(i).getVALUE());
									}
								}
								spOrgNum = Integer.valueOf(orgList.get(0).getVALUE());
								jgfws = new String[orgList.size()];
								for (int i = 0; i < orgList.size(); i++) {
									jgfws[i] = orgList.get(i).getKEY();
								}
								jgfwAdapter = new ArrayAdapter<String>(XDZBZZ_YJActivity.this,
										android.R.layout.simple_spinner_item, jgfws);
								jgfwAdapter
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spJgfw.setAdapter(jgfwAdapter);
							}
						}
					} else {
						Toast.makeText(XDZBZZ_YJActivity.this.getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};
	// 表格适配器
	class ScrollListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 while xdList is null, so the empty initial adapter draws no rows and
			// getView never reads a null list.
			return xdList == null ? 0 : xdList.size();
		}

		@Override
		public Object getItem(int position) {
			return xdList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Drills into the row's organisation. The next level is its ORGID length plus 2 (a
		 * 6-character ORGID gives 8); it is stored in the shared nextOrgNum, pushed if this depth
		 * is new, and sent with the rest of the query state to a new "myself" instance. Because
		 * nextOrgNum is static, this instance also sees the new level until back in the new
		 * instance restores it.
		 */
		public void getOrgValue(int position) {
			orgId = xdList.get(position).getORGID();
			nextOrgNum = orgId.length() + 2;
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			index = index + 1;
			if (index >= listNextOrgNum.size()) {
				listNextOrgNum.add(nextOrgNum);
			}
			Intent intent = new Intent(XDZBZZ_YJActivity.this,
					XDZBZZ_YJActivity.class);
			intent.putExtra("sign", "myself");
			intent.putExtra("datasign", datasign);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("salechnlcode", salechnlcode);
			intent.putExtra("maxOrgNum", maxOrgNum);
			intent.putExtra("spOrgNum", spOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("selectOrgNum", selectOrgNum);
			intent.putExtra("minOrgNum", minOrgNum);
			intent.putExtra("sxdkjflag",sxdkjflag);
			startActivity(intent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new LinearLayout is made on each call but replaced by convertView when one is
			// given. A fresh row holds the fixed part at child 0 and the movable part at child 1.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			View viewFix = null;
			View viewMovable = null;
			if (convertView == null) {
				viewFix = getLayoutInflater().inflate(
						R.layout.xdzbzz_yj_fix_items, parent, false);
				viewMovable = getLayoutInflater().inflate(
						R.layout.xdzbzz_yj_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}

			// The ViewHolder is stored as the row's tag, so recycled rows skip the view lookups.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.zgs = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_zgsItem);
				holder.username = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_usernameItem);
				holder.xdzbzz_fgsmc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_fgsmcItem);
				holder.xdzbzz_zxzmc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_zxzmcItem);
				holder.xdzbzz_zhigsmc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_zhigsmcItem);
				holder.xdzbzz_qmc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_qmcItem);
				holder.xdzbzz_bmc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_bmcItem);
				holder.xdzbzz_zmc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_zmcItem);
				holder.xdzbzz_jzbf = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_jzbfItem);
				holder.xdzbzz_gmbf = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_gmbfItem);
				holder.xdzbzz_js = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_jsItem);
				holder.xdzbzz_yjb = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_yjbItem);
				holder.xdzbzz_yjj = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_yjjItem);
				holder.xdzbzz_3yal = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_sgyalItem);
				holder.xdzbzz_fd = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_fdkhItem);
				holder.xdzbzz_ljfd = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_ljfdkhItem);
				holder.xdzbzz_wfd = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_wfdkhItem);
				holder.xdzbzz_ljwfd = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_ljwfdkhItem);
				holder.xdzbzz_fyc = (TextView) view
						.findViewById(R.id.txt_xdzbzz_yj_fycItem);
				view.setTag(holder);
			}
            final int curposition = position;
			// Listeners capture curposition and look the row up in xdList when tapped, so they
			// read whichever list is current at that moment.
			xdEntity = xdList.get(curposition);
			//总公司
			if (nextOrgNum == i_zgs&& nextOrgNum<minOrgNum) {
				holder.zgs.setTextColor(Color.rgb(0, 0, 255));
				holder.zgs.getPaint().setFlags(
						holder.zgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(curposition);
					}
				});
			}
			//分公司
			if (nextOrgNum == i_fgs&& nextOrgNum<minOrgNum) {
				holder.xdzbzz_fgsmc.setTextColor(Color.rgb(0, 0, 255));
				holder.xdzbzz_fgsmc.getPaint().setFlags(
						holder.xdzbzz_fgsmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.xdzbzz_fgsmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(curposition);
					}
				});
			}else if (!StringUtil.isNullOrEmpty((xdList.get(curposition).getJGMC5()))) {
				holder.xdzbzz_fgsmc
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								Toast.makeText(XDZBZZ_YJActivity.this,
										xdList.get(curposition).getJGMC5(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.xdzbzz_fgsmc.setOnClickListener(null);
			}
			//中心组
			if (nextOrgNum == i_zxz && nextOrgNum<minOrgNum) {
				holder.xdzbzz_zxzmc.setTextColor(Color.rgb(0, 0, 255));
				holder.xdzbzz_zxzmc.getPaint().setFlags(
						holder.xdzbzz_zxzmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.xdzbzz_zxzmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(curposition);
					}
				});
			}else if (!StringUtil.isNullOrEmpty((xdList.get(curposition).getJGMC4()))) {
				holder.xdzbzz_zxzmc
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								Toast.makeText(XDZBZZ_YJActivity.this,
										xdList.get(curposition).getJGMC4(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.xdzbzz_zxzmc.setOnClickListener(null);
			}
			//支行
			if (nextOrgNum == i_zhi && nextOrgNum<minOrgNum) {
				holder.xdzbzz_zhigsmc.setTextColor(Color.rgb(0, 0, 255));
				holder.xdzbzz_zhigsmc.getPaint().setFlags(
						holder.xdzbzz_zhigsmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.xdzbzz_zhigsmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(curposition);
					}
				});
			}else if (!StringUtil.isNullOrEmpty((xdList.get(curposition).getJGMC3()))) {
				holder.xdzbzz_zhigsmc
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								Toast.makeText(XDZBZZ_YJActivity.this,
										xdList.get(curposition).getJGMC3(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.xdzbzz_zhigsmc.setOnClickListener(null);
			}
			//区
			if (nextOrgNum == i_q && nextOrgNum<minOrgNum) {
				holder.xdzbzz_qmc.setTextColor(Color.rgb(0, 0, 255));
				holder.xdzbzz_qmc.getPaint().setFlags(
						holder.xdzbzz_qmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.xdzbzz_qmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(curposition);
					}
				});
			}else if (!StringUtil.isNullOrEmpty((xdList.get(curposition).getJGMC2()))) {
				holder.xdzbzz_qmc
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								Toast.makeText(XDZBZZ_YJActivity.this,
										xdList.get(curposition).getJGMC2(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.xdzbzz_qmc.setOnClickListener(null);
			}
			//部
			if (nextOrgNum == i_b && nextOrgNum<minOrgNum) {
				holder.xdzbzz_bmc.setTextColor(Color.rgb(0, 0, 255));
				holder.xdzbzz_bmc.getPaint().setFlags(
						holder.xdzbzz_bmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.xdzbzz_bmc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(curposition);
					}
				});
			}else if (!StringUtil.isNullOrEmpty((xdList.get(curposition).getJGMC1()))) {
				holder.xdzbzz_bmc
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								Toast.makeText(XDZBZZ_YJActivity.this,
										xdList.get(curposition).getJGMC1(),
										Toast.LENGTH_SHORT).show();
							}
						});
			} else {
				holder.xdzbzz_bmc.setOnClickListener(null);
			}
			//组 ：如果为组显示
				if (nextOrgNum == i_z && nextOrgNum<minOrgNum) {
					holder.xdzbzz_zmc.setTextColor(Color.rgb(0, 0, 255));
					holder.xdzbzz_zmc.getPaint().setFlags(
							holder.xdzbzz_zmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
					// At this level the listener repeats getOrgValue's steps inline instead of
					// calling it, so a change to the drill-down state has to be made in both
					// places.
					holder.xdzbzz_zmc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							orgId = xdList.get(curposition).getORGID();
							nextOrgNum = orgId.length() + 2;
							selectOrgId = orgId;
							selectOrgNum = nextOrgNum;
							index = index + 1;
							if (index >= listNextOrgNum.size()) {
								listNextOrgNum.add(nextOrgNum);
							}
							Intent intent = new Intent(XDZBZZ_YJActivity.this,
									XDZBZZ_YJActivity.class);
							intent.putExtra("sign", "myself");
							intent.putExtra("datasign", datasign);
							intent.putExtra("selectOrgId", selectOrgId);
							intent.putExtra("salechnlcode", salechnlcode);
							intent.putExtra("maxOrgNum", maxOrgNum);
							intent.putExtra("spOrgNum", spOrgNum);
							intent.putExtra("nextOrgNum", nextOrgNum);
							intent.putExtra("selectOrgNum", selectOrgNum);
							intent.putExtra("minOrgNum", minOrgNum);
							intent.putExtra("sxdkjflag",sxdkjflag);
							startActivity(intent);
						}
					});
				}else if (!StringUtil.isNullOrEmpty((xdList.get(curposition).getJGMC()))) {
					holder.xdzbzz_zmc
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(final View v) {
									Toast.makeText(XDZBZZ_YJActivity.this,
											xdList.get(curposition).getJGMC(),
											Toast.LENGTH_SHORT).show();
								}
							});
				} else {
					holder.xdzbzz_zmc.setOnClickListener(null);
				}
			 xdEntity = xdList.get(curposition);
			holder.username.setText(xdEntity.getUSERNAME());
			// A name cell is filled only when the matching ORGID value has exactly that level's
			// length; otherwise it is blanked so a recycled row drops old text. The first and the
			// last name column both read ORGID and JGMC.
			if (!StringUtil.isNullOrEmpty(xdEntity.getORGID()) && i_zgs == xdEntity.getORGID().length()) {
				holder.zgs.setText(xdEntity.getJGMC());
			} else{
				holder.zgs.setText("");
			}
			if(!StringUtil.isNullOrEmpty(xdEntity.getORGID5())&&i_fgs==xdEntity.getORGID5().length()){
				holder.xdzbzz_fgsmc.setText(xdEntity.getJGMC5());
			} else{
				holder.xdzbzz_fgsmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(xdEntity.getORGID4())&&i_zxz==xdEntity.getORGID4().length()){
				holder.xdzbzz_zxzmc.setText(xdEntity.getJGMC4());
			} else{
				holder.xdzbzz_zxzmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(xdEntity.getORGID3())&&i_zhi==xdEntity.getORGID3().length()){
				holder.xdzbzz_zhigsmc.setText(xdEntity.getJGMC3());
			} else{
				holder.xdzbzz_zhigsmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(xdEntity.getORGID2())&&i_q==xdEntity.getORGID2().length()){
				holder.xdzbzz_qmc.setText(xdEntity.getJGMC2());
			} else{
				holder.xdzbzz_qmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(xdEntity.getORGID1())&&i_b==xdEntity.getORGID1().length()){
				holder.xdzbzz_bmc.setText(xdEntity.getJGMC1());
			} else{
				holder.xdzbzz_bmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(xdEntity.getORGID())&&i_z==xdEntity.getORGID().length()){
				holder.xdzbzz_zmc.setText(xdEntity.getJGMC());
			} else{
				holder.xdzbzz_zmc.setText("");
			}
			// The four indicator cells serve all three credit scopes; the flag picks which entity
			// getters feed them, and any other flag leaves their text as it was.
			if(sxdkjflag==0){
			    holder.xdzbzz_jzbf.setText(xdEntity.getYSJB());
			    holder.xdzbzz_gmbf.setText(xdEntity.getYSGB());
			    holder.xdzbzz_js.setText(xdEntity.getYSJS());
				holder.xdzbzz_fyc.setText(xdEntity.getYSFYC());
			}else if(sxdkjflag==1){
				holder.xdzbzz_jzbf.setText(xdEntity.getYSDZJB());
				holder.xdzbzz_gmbf.setText(xdEntity.getYSDZGB());
				holder.xdzbzz_js.setText(xdEntity.getYSDZJS());
				holder.xdzbzz_fyc.setText(xdEntity.getYSDZFYC());
			}else if(sxdkjflag==2){
				holder.xdzbzz_jzbf.setText(xdEntity.getJZBF());
				holder.xdzbzz_gmbf.setText(xdEntity.getGMBF());
				holder.xdzbzz_js.setText(xdEntity.getJS());
				holder.xdzbzz_fyc.setText(xdEntity.getFYC());
			}

			holder.xdzbzz_yjb.setText(xdEntity.getYJB());
			holder.xdzbzz_yjj.setText(xdEntity.getYJJ());
			holder.xdzbzz_3yal.setText(xdEntity.getSYDYAL());
			holder.xdzbzz_fd.setText(xdEntity.getFDKHS());
			// The plain and link cells of each count pair hold the same value; the block below
			// decides which one is visible.
			holder.xdzbzz_ljfd.setText(xdEntity.getFDKHS());

			holder.xdzbzz_wfd.setText(xdEntity.getWFDKHS());
			holder.xdzbzz_ljwfd.setText(xdEntity.getWFDKHS());

			//客户经理设置点击事件,
			if (nextOrgNum == i_r&& nextOrgNum<=minOrgNum) {
                if ("0".equals(datasign)) {   //当datasign==0时
                    if (!StringUtil.isNullOrEmpty(xdEntity.getFDKHS()) && !"0".equals(xdEntity.getFDKHS())) {
                        holder.xdzbzz_fd.setVisibility(View.GONE);
                        holder.xdzbzz_ljfd.setVisibility(View.VISIBLE);
                    } else {
                        holder.xdzbzz_fd.setVisibility(View.VISIBLE);
                        holder.xdzbzz_ljfd.setVisibility(View.GONE);
                    }
                    if (!StringUtil.isNullOrEmpty(xdEntity.getWFDKHS()) && !"0".equals(xdEntity.getWFDKHS())) {
                        holder.xdzbzz_wfd.setVisibility(View.GONE);
                        holder.xdzbzz_ljwfd.setVisibility(View.VISIBLE);
                    } else {
                        holder.xdzbzz_wfd.setVisibility(View.VISIBLE);
                        holder.xdzbzz_ljwfd.setVisibility(View.GONE);
                    }
                } else {
                    holder.xdzbzz_ljfd.setVisibility(View.GONE);
                    holder.xdzbzz_ljwfd.setVisibility(View.GONE);
				}
			} else {
				holder.xdzbzz_ljfd.setVisibility(View.GONE);
				holder.xdzbzz_ljwfd.setVisibility(View.GONE);
			}
			holder.xdzbzz_ljfd.setTextColor(Color.rgb(0, 0, 255));
			holder.xdzbzz_ljfd.getPaint().setFlags(
					holder.xdzbzz_ljfd.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// Link taps open the detail screen for the row's EMPID, with ljsign "0" for the fd
			// count and "1" for the wfd count.
			holder.xdzbzz_ljfd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
                    tz((xdList.get(curposition)).getEMPID(), "0");
				}
			});
			holder.xdzbzz_ljwfd.setTextColor(Color.rgb(0, 0, 255));
			holder.xdzbzz_ljwfd.getPaint().setFlags(
					holder.xdzbzz_ljwfd.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.xdzbzz_ljwfd
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
                            tz((xdList.get(curposition)).getEMPID(), "1");
                        }
					});

			// All name cells are hidden and then re-shown with the same rules the result handler
			// uses for the header, so each row's visible cells line up with the header columns.
			holder.username.setVisibility(View.GONE);
			holder.zgs.setVisibility(View.GONE);
			holder.xdzbzz_fgsmc.setVisibility(View.GONE);
			holder.xdzbzz_zxzmc.setVisibility(View.GONE);
			holder.xdzbzz_zhigsmc.setVisibility(View.GONE);
			holder.xdzbzz_qmc.setVisibility(View.GONE);
			holder.xdzbzz_bmc.setVisibility(View.GONE);
			holder.xdzbzz_zmc.setVisibility(View.GONE);
			if((maxOrgNum==i_zgs&&spOrgNum==i_zgs&&nextOrgNum==i_zgs)||
					(maxOrgNum<i_zgs&&nextOrgNum>=i_zgs)){
				holder.zgs.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_fgs&&spOrgNum==i_fgs&&nextOrgNum==i_fgs)||
					(maxOrgNum<i_fgs&&nextOrgNum>=i_fgs)){
				holder.xdzbzz_fgsmc.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_zxz&&spOrgNum==i_zxz&&nextOrgNum==i_zxz)||
					(maxOrgNum<i_zxz&&nextOrgNum>=i_zxz)){
				holder.xdzbzz_zxzmc.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_zhi&&spOrgNum==i_zhi&&nextOrgNum==i_zhi)||
					(maxOrgNum<i_zhi&&nextOrgNum>=i_zhi)){
				holder.xdzbzz_zhigsmc.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_q&&spOrgNum==i_q&&nextOrgNum==i_q)||
					(maxOrgNum<i_q&&nextOrgNum>=i_q)){
				holder.xdzbzz_qmc.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_b&&spOrgNum==i_b&&nextOrgNum==i_b)||
					(maxOrgNum<i_b&&nextOrgNum>=i_b)){
				holder.xdzbzz_bmc.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_z&&spOrgNum==i_z&&nextOrgNum==i_z)||
					(maxOrgNum<=i_z&&nextOrgNum>=i_z)){
				holder.xdzbzz_zmc.setVisibility(View.VISIBLE);
			}
			if((maxOrgNum==i_r&&spOrgNum==i_r&&nextOrgNum==i_r)||
					(maxOrgNum<i_r&&nextOrgNum>=i_r)){
				holder.username.setVisibility(View.VISIBLE);
			}

			if ((position % 2) == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Only newly built rows are added, because a recycled convertView is already in
			// mArrayListMovable.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * Caches the cells of one row; getView looks them up once per row view.
	 */
	static class ViewHolder {
		TextView zgs; // 总公司名称
		TextView username; // 客户经理名称
		TextView xdzbzz_fgsmc; // 分公司
		TextView xdzbzz_zxzmc; // 中心组
		TextView xdzbzz_zhigsmc; // 支行
		TextView xdzbzz_qmc; // 区
		TextView xdzbzz_bmc; // 部
		TextView xdzbzz_zmc; // 组

		TextView xdzbzz_jzbf;
		TextView xdzbzz_gmbf;
		TextView xdzbzz_js;
		TextView xdzbzz_yjb;
		TextView xdzbzz_yjj;
		TextView xdzbzz_fyc;

		TextView xdzbzz_3yal;
		TextView xdzbzz_fd;
		TextView xdzbzz_ljfd;

		TextView xdzbzz_wfd;
		TextView xdzbzz_ljwfd;
	}

	/**
	 * Opens XDZBZZ_EJActivity with the employee id, which count was tapped ("0" or "1") and the
	 * current period flag.
	 */
	public void tz(String empid, String ljsign) {
		Intent intent = new Intent(XDZBZZ_YJActivity.this,
				XDZBZZ_EJActivity.class);
		intent.putExtra("empid", empid);
		intent.putExtra("ljsign", ljsign);
		intent.putExtra("datasign", datasign);
		startActivity(intent);
	}

	/**
	 * Lets the back key close the loading dialog even though it is not cancelable. Returning false
	 * leaves the key event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new  DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * Dismisses only while the activity is not finishing and the dialog exists and is showing, so
	 * repeat calls do nothing.
	 */
	public void dismissDialog() {
		if (!isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, a drill-down instance steps the shared stack down one depth (never below 0) and
		// puts that depth's level back into nextOrgNum, so the instance underneath renders its own
		// level, then finishes. Example: [4, 6] at index 1 becomes index 0 with nextOrgNum 4. A
		// top-level instance returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!StringUtil.isNullOrEmpty(sign)) {
				if (index > 0) {
					index = index - 1;
				}
				nextOrgNum = listNextOrgNum.get(index);
				finish();
			} else {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Fills the level lengths from the org map, keyed by resource strings. If the map is non-empty
	 * but lacks a key, Integer.valueOf receives null and throws NumberFormatException.
	 */
	public void setNumValue(){
        orgMap = SysCode.getOrgMap();
        if(orgMap!=null&&orgMap.size()>0){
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
}
