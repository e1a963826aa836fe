/*
 * Shows a landscape, two-part scrolling report of metrics per organisation or per person, and
 * drills down by starting this same activity again for each chosen node. At the top level, the
 * spinners and the month radio fill shared filter fields. The query button resets the drill state
 * and starts a background query whose ReturnResult reaches handler as message 1, which rebuilds
 * the headers and the adapter over xqzblist. A drilled instance takes its filters from intent
 * extras, hides the filter rows and queries at once. The static nextOrgNum, listNextOrgNum and
 * index act as a drill stack that every instance shares.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.glbk.XuqizhibiaoZZBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.XuqizhibiaoZZYJEntity;
import com.sylevel.dao.entity.sys.SysEmpuserEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The hooks setViewLayout, findViewById, processLogic and setListener need to run in that order.
 * Each one reads fields the one before it sets: sign and view, then the widgets, then the lists.
 */
public class XQZBZZ_YJActivity extends SrxPubUIActivity {

	// 查询
	private Button btnXQZBZZ_YJ_CX;
	// 重置
	private Button btnXQZBZZ_yj_reset;
	// 条件
	// 机构范围
	private Spinner spJgfw;
	// 销售渠道
	private Spinner spXsqd;
	// 险种类型
	private Spinner spXzlx;
	// 隔代标识
	private Spinner spGedbs;
	// 延收延保标识
	private Spinner spysybz;
	// 主任时间
	private RadioButton rbtnby;
	private RadioButton rbtnsy;
	/**
	 * Month radio group; the query button reads its checked button to set datasign.
	 */
	private RadioGroup rgzrsj;

	// 主任时间
	private RadioButton rbtn_by;
	private RadioButton rbtn_sy;

	/**
	 * The two filter rows; processLogic stacks them under the divider and puts the list below
	 * them, or hides them in a drilled instance.
	 */
	private RelativeLayout rl_xqzbzz_yj_tjs;
	private RelativeLayout rl_xqzbzz_yj_tjx;

	/**
	 * Set only in a drilled instance, where the layout is inflated into the base frame;
	 * findViewById then searches this view.
	 */
	private View view;
	/**
	 * Organisation code used by the person query. The query button sets it to the login user's
	 * code, and a drilled instance takes it from the orgId extra.
	 */
	private String orgId;
	// 销售渠道
	private TextView tv_xsqd;
	// 机构范围
	private String[] jgfws;
	private ArrayAdapter<String> jgfwAdapter;
	// 销售渠道
	private String[] xsqds;
	private ArrayAdapter<String> xsqdAdapter;
	// 险种类型
	private String[] xzlxs;
	private ArrayAdapter<String> xzlxAdapter;
	// 隔代标识
	private String[] gedbss;
	private ArrayAdapter<String> gedbsAdapter;
	// 延收延保标识
	private String[] ysybz;
	private ArrayAdapter<String> ysybsAdapter;
	// listview
	private ScrollListView listview;
	/**
	 * Rows of the current report. handler replaces them only when a successful result carries a
	 * non-null object, and every adapter method and click listener reads them by position.
	 */
	private ArrayList<XuqizhibiaoZZYJEntity> xqzblist = new ArrayList<XuqizhibiaoZZYJEntity>();
	/**
	 * Gathers the movable half of each newly created row so ScrollListView can scroll those halves
	 * together with the header; getView adds one entry per fresh row.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Entity of the row last bound or clicked. getView and the drill clicks overwrite it, so it
	 * holds the right row only just after it is assigned.
	 */
	private XuqizhibiaoZZYJEntity zqzbyjentity;
	
	/**
	 * Code length of the level picked in the org-scope spinner. It starts at the login user's code
	 * length and is then set from the first scope entry when the list loads and on each spinner
	 * change. Values above 8 lock the channel filter.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	// 下一级机构编码长度
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Static drill stack of nextOrgNum values, read at position index. processLogic seeds it when
	 * empty, and the query button clears it back to one entry.
	 */
	private static List<Integer> listNextOrgNum = new ArrayList<Integer>();
	// 报表标识：按选中的单选按钮取0或1
	private String datasign = "0";
	// 渠道
	private String salechnlcode = "";
	/**
	 * Entries for the channel spinner. Entry 0 is 全部, whose CodeId holds all the other channel
	 * codes joined. The field stays null when the login user has no channels.
	 */
	private List<SysCode> salechnlcodeList;
	// 险种类型
	private String risktype = "";
	/**
	 * Built like salechnlcodeList from the Fin_RISKTYPE_FLAG codes, with 全部 first carrying every
	 * code joined.
	 */
	private List<SysCode> risktypeList;
	// 隔代标识
	private String orphanflag = "";
	/**
	 * Built the same way from the Fin_ORPHANFLAG_FLAG codes.
	 */
	private List<SysCode> orphanflagList;
	// 延收延保标示
	private String ysyflag = "0";
	/**
	 * Delay flag codes. Unlike the other lists, it gets no 全部 entry, so entry 0 is a real code
	 * whose CodeId is later overwritten by the joined string.
	 */
	private List<SysCode> ysybzlist;
	/**
	 * Scope entries from message 2: KEY is the spinner label and VALUE is a code length as text.
	 * The list stays empty until that message arrives.
	 */
	private List<AreaReportEntity> orgList = new ArrayList<AreaReportEntity>();
	/**
	 * The latest progress dialog. The query thread's finally block closes it, or dismissDialog
	 * does when back is pressed.
	 */
	private ProgressDialog myDialog;
	// 最小层级机构
	private int minOrgNum = SysEmpuser.getLoginUser().OrgId.length();
	/**
	 * The login user's code length, or the maxOrgNum extra in a drilled instance. The header and
	 * cell column tests compare it with the level lengths.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	//某一人员或者机构点击之前的机构码
	private String selectOrgId;
	//某个机构节点的机构长度编码
	private int selectOrgNum;
	
	/**
	 * Code lengths for each level, read by setNumValue from SysCode.getOrgMap. Every header and
	 * cell column test compares lengths against these.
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
	 * Empty at the top level, and "myself" in an instance started by a drill click. It switches
	 * the layout, the view lookup and the back-key handling.
	 */
	private String sign = "";
	/**
	 * Static position in listNextOrgNum, shared by all instances. It rises on each drill and falls
	 * on back, never below 0.
	 */
	private static int index = 0; 
	private Map<String, String> orgMap;
	
	// 上次点击查询的时间，用于防止重复点击
	private long firstClickTime = 0L;

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void setViewLayout() {
		// Fixes landscape, then reads the drill extras before any layout, so later hooks see the
		// right mode.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		Intent jtcyIntent = getIntent();
		// Only the exact value "myself" enables the drill branch below.
		sign = jtcyIntent.getStringExtra("sign");
		if("myself".equals(sign)){// 下钻进入的页面
			datasign = jtcyIntent.getStringExtra("datasign");
			// Sent only by getOrgValue. After a group-level click it stays null, so processLogic
			// skips the org query.
			selectOrgId = jtcyIntent.getStringExtra("selectOrgId");
			selectOrgNum = jtcyIntent.getIntExtra("selectOrgNum", 0);
			
			salechnlcode = jtcyIntent.getStringExtra("salechnlcode");
			risktype = jtcyIntent.getStringExtra("risktype");
			orphanflag  = jtcyIntent.getStringExtra("orphanflag");
			ysyflag = jtcyIntent.getStringExtra("ysyflag");
			
			// Sent only by the group-level click. After getOrgValue it stays null, so the person
			// query is skipped there.
			orgId = jtcyIntent.getStringExtra("orgId"); 
			// Missing int extras fall back to 0. nextOrgNum is static, so this assignment also
			// changes the value the parent instance sees.
			maxOrgNum= jtcyIntent.getIntExtra("maxOrgNum", 0);
			spOrgNum = jtcyIntent.getIntExtra("spOrgNum", 0);
			nextOrgNum = jtcyIntent.getIntExtra("nextOrgNum", 0);
			minOrgNum = jtcyIntent.getIntExtra("minOrgNum", 0);
		} 
		
		// At the top level the layout is the whole content; a drilled instance inflates it into
		// the base layout's layout_srxpubui_content frame instead.
		if(StringUtil.isNullOrEmpty(sign)){
			setContentView(R.layout.activity_xqzbzz_yj);
		}else{
			// This is the platform lookup by id, not the no-argument hook overridden below.
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			 view = View.inflate(this,
					R.layout.activity_xqzbzz_yj, null);
			fl.addView(view);
		}
		
	}

	@Override
	protected void findViewById() {
		// Both branches look up the same ids; the drilled branch searches the inflated view.
		if(StringUtil.isNullOrEmpty(sign)){
			listview = (ScrollListView) findViewById(R.id.XQZBZZ_YJ_ListView);
			btnXQZBZZ_YJ_CX = (Button) findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz);
			btnXQZBZZ_yj_reset = (Button) findViewById(R.id.btn_xqzbzz_yj_reset);
			spJgfw = (Spinner) findViewById(R.id.sp_xqzbzz_yj_Jgmc);
			spXsqd = (Spinner) findViewById(R.id.sp_xqzbzz_yj_Xsqd);
			spXzlx = (Spinner) findViewById(R.id.sp_xqzbzz_yj_xzlx);
			spGedbs = (Spinner) findViewById(R.id.sp_xqzbzz_yj_Gedbs);
			spysybz = (Spinner) findViewById(R.id.sp_xqzbzz_yj_ysybz);
			rbtn_by = (RadioButton) findViewById(R.id.rbtn_xqzbzz_yj_zrsj_by);
			rbtn_sy = (RadioButton) findViewById(R.id.rbtn_xqzbzz_yj_zrsj_sy);
			rgzrsj = (RadioGroup) findViewById(R.id.rg_xqzbzz_yj_zrsj);
			rl_xqzbzz_yj_tjs = (RelativeLayout) findViewById(R.id.rl_xqzbzz_yj_tj1);
			rl_xqzbzz_yj_tjx = (RelativeLayout) findViewById(R.id.rl_xqzbzz_yj_tj2);
			tv_xsqd = (TextView) findViewById(R.id.txt_xqzbzz_yj_Xsqd);
		}else{
			listview = (ScrollListView) view.findViewById(R.id.XQZBZZ_YJ_ListView);
			btnXQZBZZ_YJ_CX = (Button) view.findViewById(R.id.btn_xqzbzz_yj_CXxqzbzz);
			btnXQZBZZ_yj_reset = (Button) view.findViewById(R.id.btn_xqzbzz_yj_reset);
			spJgfw = (Spinner) view.findViewById(R.id.sp_xqzbzz_yj_Jgmc);
			spXsqd = (Spinner) view.findViewById(R.id.sp_xqzbzz_yj_Xsqd);
			spXzlx = (Spinner) view.findViewById(R.id.sp_xqzbzz_yj_xzlx);
			spGedbs = (Spinner) view.findViewById(R.id.sp_xqzbzz_yj_Gedbs);
			spysybz = (Spinner) view.findViewById(R.id.sp_xqzbzz_yj_ysybz);
			rbtn_by = (RadioButton) view.findViewById(R.id.rbtn_xqzbzz_yj_zrsj_by);
			rbtn_sy = (RadioButton) view.findViewById(R.id.rbtn_xqzbzz_yj_zrsj_sy);
			rgzrsj = (RadioGroup) view.findViewById(R.id.rg_xqzbzz_yj_zrsj);
			rl_xqzbzz_yj_tjs = (RelativeLayout) view.findViewById(R.id.rl_xqzbzz_yj_tj1);
			rl_xqzbzz_yj_tjx = (RelativeLayout) view.findViewById(R.id.rl_xqzbzz_yj_tj2);
			tv_xsqd = (TextView) view.findViewById(R.id.txt_xqzbzz_yj_Xsqd);
		}
		
	}

	@Override
	protected void processLogic() {
		// Seeds the static drill stack once; a later instance finds it non-empty and keeps what
		// the drill path stored.
		if(listNextOrgNum != null && listNextOrgNum.size() == 0){
			listNextOrgNum.add(nextOrgNum);
			
		}
		// Level lengths must be loaded before the header tests below read them.
		setNumValue();
		// The three casts require the filter rows and the list to sit in a RelativeLayout.
		LayoutParams lp1 = (LayoutParams) rl_xqzbzz_yj_tjs.getLayoutParams();
		LayoutParams lp2 = (LayoutParams) rl_xqzbzz_yj_tjx.getLayoutParams();
		LayoutParams lp3 = (LayoutParams) listview.getLayoutParams();
		// Top level: stack the filter rows above the list, start loading the scope list, set a
		// first header, and fill the code spinners.
		if(!"myself".equals(sign)){
			lp1.addRule(RelativeLayout.BELOW,R.id.xian_xqzbzz_yj);
			lp2.addRule(RelativeLayout.BELOW,R.id.rl_xqzbzz_yj_tj1);
			lp3.addRule(RelativeLayout.BELOW,R.id.rl_xqzbzz_yj_tj2);
			// Asynchronous: the scope spinner fills later when message 2 arrives, so orgList is
			// still empty for the rest of this method.
			getOrg();
			// An adapter is set before any data arrives, so the list starts with zero rows.
			listview.setScrollListViewAdapter(new ScrollListViewAdapter());
			listview.setMovabaleView(mArrayListMovable);
			// The first header shows a fixed title only for a level whose length equals maxOrgNum,
			// the login code length at the top level.
			ArrayList<String> mTitleList = new ArrayList<String>();
			
			// 总公司
			if (maxOrgNum == i_zgs) {
				mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
			}
			// 分公司
			if (maxOrgNum == i_fgs) {
				mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
			}
			// 中心支公司
			if (maxOrgNum == i_zxz) {
				mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
			}
			// 支公司
			if (maxOrgNum == i_zhi) {
				mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
			}
			// 区
			if (maxOrgNum == i_q) {
				mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
			}
			// 部
			if (maxOrgNum == i_b) {
				mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
			}
			// 组
			if (maxOrgNum == i_z) {
				mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
			}
			// 人
			if (maxOrgNum == i_r) {
				mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
			}

			// Fixed columns are 150 wide here but 180 in handler; both use a height of 55.
			List<ListMember> lstMember = new ArrayList<ListMember>();
			// 固定列表头
			for (int i = 0; i < mTitleList.size(); i++) {
				lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
			}
			// 动态的其他表头
			List<String> mTitleStrList = new ArrayList<String>();
			mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_ssyjxl));
			// At the top level, ysyflag still holds its initial "0" here, because the delay
			// spinner is filled further down; handler rebuilds the header on every result.
			if ("0".equals(ysyflag)) {
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_byec_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_byec_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_byec_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_byec_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_byec_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_byec_wsjs));

				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysc_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysc_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysc_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysc_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysc_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysc_wsjs));

				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysic_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysic_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysic_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysic_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysic_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_bysic_wsjs));
			} else if ("1".equals(ysyflag)) {
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdyec_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdyec_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdyec_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdyec_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdyec_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdyec_wsjs));

				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysc_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysc_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysc_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysc_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysc_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysc_wsjs));

				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysic_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysic_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysic_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysic_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysic_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_gdysic_wsjs));
			} else if ("2".equals(ysyflag)) {
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzec_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzec_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzec_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzec_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzec_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzec_wsjs));

				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsc_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsc_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsc_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsc_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsc_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsc_wsjs));

				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsic_ysbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsic_ssbf));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsic_bfdc));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsic_ysjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsic_ssjs));
				mTitleStrList.add(Messages.getStringById(R.string.manage_xqzbzz_zzsic_wsjs));
			}
			for (int i = 0; i < mTitleStrList.size(); i++) {
				lstMember.add(new ListMember(mTitleStrList.get(i), 180, 55));
			}

			// Passes 1 as the count of fixed columns that stay put while the rest scroll.
			listview.setMembers(lstMember, 1);
			
			
			// The person query filters on this login code until a drill or a query changes it.
			orgId = SysEmpuser.getLoginUser().getOrgId();// 机构编码
			// 取得对应的销售渠道
			SysCode salechannel = new SysCode();
			salechannel.CodeId = "";
			salechannel.CodeDesc = "全部";
			String strCode = "";
			List<SysEmpuserEntity.SALECHANNEL> salechannelList = new ArrayList<SysEmpuserEntity.SALECHANNEL>();
			salechannelList = SysEmpuser.getLoginUser().salechannelList;
			// A user with no channels leaves salechnlcodeList null, the channel spinner without an
			// adapter, and salechnlcode empty.
			if (salechannelList != null && salechannelList.size() > 0) {
				salechnlcodeList = new ArrayList<SysCode>();
				salechnlcodeList.add(salechannel);
					for (int i = 0; i < salechannelList.size(); i++) {
						SysCode code = new SysCode();
						code.CodeId = salechannelList.get(i).SALECHANNELID;
						code.CodeDesc = salechannelList.get(i).SALECHANNELNAME;
						// Channel 7 never appears in the spinner and is left out of the joined
						// string.
						if (!"7".equals(code.CodeId)) {// 排除渠道代码7
							salechnlcodeList.add(code);
							// 渠道代码非空时拼接
							if (!StringUtil.isNullOrEmpty(code.CodeId)) {
								// Quoting depends on the size of the raw list, 7 included.
								// Channels 1 and 2 build "'1','2'," which is trimmed to "'1','2'",
								// while a lone channel 3 gives the bare "3".
								if (salechannelList.size() > 1) {
									strCode += "'" + code.CodeId + "'" + ",";
								} else {
									strCode = code.CodeId;
								}
							}
						
						}
					}
					// Removes the trailing comma left by the last quoted append.
					if (!StringUtil.isNullOrEmpty(strCode)) {
						if (strCode.endsWith(",")) {
							int tmp = strCode.length();
							strCode = strCode.substring(0, tmp - 1);

						}
					}
					// If every code was empty or 7, the 全部 entry keeps an empty CodeId.
					salechnlcodeList.get(0).CodeId = strCode;

			}

			if (salechnlcodeList != null && salechnlcodeList.size() > 0) {
				// The default channel filter is entry 0, the joined string, until the spinner
				// listener replaces it.
				salechnlcode = salechnlcodeList.get(0).getCodeId();
				xsqds = new String[salechnlcodeList.size()];
				for (int i = 0; i < salechnlcodeList.size(); i++) {
					SysCode code = salechnlcodeList.get(i);
					xsqds[i] = code.getCodeDesc();

				}
				// Labels follow the order of salechnlcodeList, so a spinner position indexes that
				// list directly.
				xsqdAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, xsqds);
				xsqdAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spXsqd.setAdapter(xsqdAdapter);

			}
			//取得对应的险种
			
			SysCode risktypeCode = new SysCode();
			risktypeCode.CodeId = "";
			risktypeCode.CodeDesc = "全部";
			String strRisktypeCode = "";
			List<SysCode> risktypeCodeList = new ArrayList<SysCode>();
			// Same build as the channel list, without the 7 exclusion. For example, codes A and B
			// give a 全部 CodeId of "'A','B'".
			risktypeCodeList = SysCode.getCodes("Fin_RISKTYPE_FLAG");
			if (risktypeCodeList != null && risktypeCodeList.size() > 0) {
				risktypeList = new ArrayList<SysCode>();
				risktypeList.add(risktypeCode);
				for (int i = 0; i < risktypeCodeList.size(); i++) {
					SysCode code = new SysCode();
					code.CodeId = risktypeCodeList.get(i).getCodeId();
					code.CodeDesc = risktypeCodeList.get(i).getCodeDesc();
					risktypeList.add(code);
					if (!StringUtil.isNullOrEmpty(code.CodeId)) {
						if (risktypeCodeList.size() > 1) {
							strRisktypeCode +=  "'" + code.CodeId + "'" + ",";
						}else{
							strRisktypeCode = code.CodeId;
						}
						
					}
				}
				if(!StringUtil.isNullOrEmpty(strRisktypeCode)){
					if(strRisktypeCode.endsWith(",")){
						int tmp = strRisktypeCode.length();
						strRisktypeCode = strRisktypeCode.substring(0, tmp - 1);
						
					}
				}
				risktypeList.get(0).CodeId = strRisktypeCode;
			}

			if (risktypeList != null && risktypeList.size() > 0) {
				// risktype defaults to all risk types joined.
				risktype = risktypeList.get(0).getCodeId();
				xzlxs = new String[risktypeList.size()];
				for (int i = 0; i < risktypeList.size(); i++) {
					SysCode code = risktypeList.get(i);
					xzlxs[i] = code.getCodeDesc();

				}
				xzlxAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, xzlxs);
				xzlxAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spXzlx.setAdapter(xzlxAdapter);

			}
			//取得隔代标识
			SysCode orphanflagCode = new SysCode();
			orphanflagCode.CodeId = "";
			orphanflagCode.CodeDesc = "全部";
			String strOrphanflagCode = "";
			List<SysCode> orphanflagCodeList = new ArrayList<SysCode>();
			// Orphan flags follow the same pattern; a list with a single code uses it unquoted.
			orphanflagCodeList = SysCode.getCodes("Fin_ORPHANFLAG_FLAG");
			if (orphanflagCodeList != null && orphanflagCodeList.size() > 0) {
				orphanflagList = new ArrayList<SysCode>();
				orphanflagList.add(orphanflagCode);
				for (int i = 0; i < orphanflagCodeList.size(); i++) {
					SysCode code = new SysCode();
					code.CodeId = orphanflagCodeList.get(i).getCodeId();
					code.CodeDesc = orphanflagCodeList.get(i).getCodeDesc();
					orphanflagList.add(code);
					if (!StringUtil.isNullOrEmpty(code.CodeId)) {
						if (orphanflagCodeList.size() > 1) {
							strOrphanflagCode +=  "'" + code.CodeId + "'" + ",";
						}else{
							strOrphanflagCode = code.CodeId;
						}
						
						
					}
				}
				if(!StringUtil.isNullOrEmpty(strOrphanflagCode)){
					if(strOrphanflagCode.endsWith(",")){
						int tmp = strOrphanflagCode.length();
						strOrphanflagCode = strOrphanflagCode.substring(0, tmp - 1);
						
					}
				}
				orphanflagList.get(0).CodeId = strOrphanflagCode;
			}

			if (orphanflagList != null && orphanflagList.size() > 0) {
				// orphanflag defaults to the joined string of every flag.
				orphanflag = orphanflagList.get(0).getCodeId();
				gedbss = new String[orphanflagList.size()];
				for (int i = 0; i < orphanflagList.size(); i++) {
					SysCode code = orphanflagList.get(i);
					gedbss[i] = code.getCodeDesc();

				}
				gedbsAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, gedbss);
				gedbsAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spGedbs.setAdapter(gedbsAdapter);

			}
			
			//取得延收延保标识
			
			List<SysCode> ysyList = new ArrayList<SysCode>();
			// No 全部 entry is added here, so the spinner shows only the real flag descriptions.
			ysyList = SysCode.getCodes("FIN_YSY_FLAG");
			String sysybz = "";
			if (ysyList != null && ysyList.size() > 0) {
				ysybzlist = new ArrayList<SysCode>();
				for (int i = 0; i < ysyList.size(); i++) {
					SysCode code = new SysCode();
					code.CodeId = ysyList.get(i).getCodeId();
					code.CodeDesc = ysyList.get(i).getCodeDesc();
					ysybzlist.add(code);
					if (!StringUtil.isNullOrEmpty(code.CodeId)) {
						if (ysyList.size() > 1) {
							sysybz +=  "'" + code.CodeId + "'" + ",";
						}else{
							sysybz = code.CodeId;
						}
						
					}
				}
				if(!StringUtil.isNullOrEmpty(sysybz)){
					if(sysybz.endsWith(",")){
						int tmp = sysybz.length();
						sysybz = sysybz.substring(0, tmp - 1);
						
					}
				}
				// Overwrites the first real code's CodeId with the joined string; its description
				// stays, so the first label still names that flag.
				ysybzlist.get(0).CodeId = sysybz;
			}

			if (ysybzlist != null && ysybzlist.size() > 0) {
				// ysyflag becomes the joined string here. When the spinner reports a selection,
				// its listener replaces it with the position as text, which is what the "0", "1"
				// and "2" tests compare.
				ysyflag = ysybzlist.get(0).getCodeId();
				ysybz = new String[ysybzlist.size()];
				for (int i = 0; i < ysybzlist.size(); i++) {
					SysCode code = ysybzlist.get(i);
					ysybz[i] = code.getCodeDesc();

				}
				ysybsAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, ysybz);
				ysybsAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spysybz.setAdapter(ysybsAdapter);

			}
		}else{
			// Drilled instance: hide both filter rows and pin the list directly under the divider.
			rl_xqzbzz_yj_tjs.setVisibility(View.GONE);
			rl_xqzbzz_yj_tjx.setVisibility(View.GONE);
			
			lp3.addRule(RelativeLayout.BELOW,R.id.xian_xqzbzz_yj);
			// Org query for the node chosen through getOrgValue, run only while that code is
			// shorter than 14.
			if(!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length()<14){// 机构编码存在且未到人员层级时查询机构数据
				getJGListValue();
			}
			// Person query when a group-level click passed an orgId of length 14 or more. If
			// neither condition holds, nothing is queried and the list stays empty.
			if(!StringUtil.isNullOrEmpty(orgId) && orgId.length() >= 14){// 已到人员层级时查询人员数据
				getRYListValue();
			}
			

		} 
		// A user whose own code is longer than 8 never sees the channel filter, in line with the
		// spOrgNum > 8 rule in the scope listener.
		if(!StringUtil.isNullOrEmpty(String.valueOf(SysEmpuser.getLoginUser().getOrgId().length()))
				&&SysEmpuser.getLoginUser().getOrgId().length()>8){
			spXsqd.setVisibility(View.GONE);
			tv_xsqd.setVisibility(View.GONE);
		} 

	}

	@Override
	protected void setListener() {
		btnXQZBZZ_YJ_CX.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps within 2000 ms of the last accepted one are ignored. Math.abs also lets a
				// tap through if the clock moved backwards.
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) >= 2000) {
					firstClickTime = ltmp;
					orgId = SysEmpuser.getLoginUser().getOrgId();// 机构编码
					
					// The by radio sets datasign to "0" and the sy radio sets it to "1"; with
					// neither checked, the previous value stays.
					if (rgzrsj.getCheckedRadioButtonId() == rbtn_by.getId()) {
						datasign = "0";
					} else if (rgzrsj.getCheckedRadioButtonId() == rbtn_sy
							.getId()) {
						// 上月
						datasign = "1";
					}
					// A new query restarts drilling at the chosen scope: the selection becomes the
					// login code at length spOrgNum, and the stack shrinks to that one length at
					// index 0.
					selectOrgId = orgId;
					selectOrgNum = spOrgNum;
					listNextOrgNum.clear();
					nextOrgNum = spOrgNum;
					index = 0;
					listNextOrgNum.add(nextOrgNum);
					/**
					 * 判断机构范围是否选择的是人员，当选择的已经是人员时，可以直接查人员信息 否则可查机构信息
					 * */
					if(orgList != null && orgList.size() > 0){
						// The spinner position indexes orgList because the labels were built from
						// it in order. VALUE "16" runs the person query; any other value, or a
						// scope list not yet loaded, runs the org query.
						AreaReportEntity entity = orgList.get(spJgfw.getSelectedItemPosition());
						 if("16".equals(entity.getVALUE())){//查人员信息
							 getRYListValue();
						 }else{
							 getJGListValue();
						 }
					}else{
						getJGListValue();
					}
					
					
				}

			}
		});
		btnXQZBZZ_yj_reset.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves the controls back to their first choices. The spinner listeners then reset
				// the stored codes, but no query runs.
				Reset();
			}
		});
		spJgfw.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (orgList != null && orgList.size() > 0) {
					// The scope's code length drives the channel filter. Above 8 the channel
					// spinner is disabled and set to entry 0, all channels; 8 or less enables it
					// again. For example, VALUE "10" gives spOrgNum 10 and disables it.
					spOrgNum = Integer.valueOf(orgList.get(position).getVALUE());
					//判断机构
					if (spOrgNum > 8) {
						spXsqd.setEnabled(false);
						if (salechnlcodeList != null
								&& salechnlcodeList.size() > 0) {
							spXsqd.setSelection(0);
						} else {
							// With no channel list there is no entry 0 to select, so the filter is
							// cleared directly.
							salechnlcode = "";
						}
					}else if(spOrgNum <= 8){
						spXsqd.setEnabled(true);
					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spXsqd.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (salechnlcodeList != null && salechnlcodeList.size() > 0) {
					// Position 0 yields the joined string of all channel codes; any other position
					// yields one code.
					salechnlcode = salechnlcodeList.get(position).getCodeId();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// 选择险种
		spXzlx.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (risktypeList != null && risktypeList.size() > 0) {
					// Position 0 again means every risk type joined.
					risktype = risktypeList.get(position).getCodeId();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// 选择隔代标识
		spGedbs.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (orphanflagList != null && orphanflagList.size() > 0) {
					// Position 0 means every orphan flag joined.
					orphanflag = orphanflagList.get(position).getCodeId();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// 选择延收延保
		spysybz.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (ysybzlist != null && ysybzlist.size() > 0) {
					// Stores the position, not the code, as the flag: the first entry gives "0",
					// the second "1", the third "2", matching the header and row branches.
					ysyflag = String.valueOf(arg2);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		listview.setOnItemClickedListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reapplies the alternating row background on click, with the same even/odd rule
				// as getView but using drawable resources.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
			}
		});
	}

	/**
	 * Loads the scope choices off the UI thread. It always posts message 2, carrying either the
	 * service result or a failure result with the exception message.
	 */
	public void getOrg() {
		new Thread() {
			@Override
			public void run() {
				// Looper.prepare lets code called on this thread create a Handler; the thread
				// never calls Looper.loop.
				Looper.prepare();
				try {
					// 实例化并调用业务方法处理
					AreaReportBussiness area = new AreaReportBussiness();
					// 列表返回
					ReturnResult result = area.GetSpinnerListConnection();
					Message msg = new Message();
					msg.what = 2;// 通知handler显示机构范围
					msg.obj = result;// handle方法中msg.obj
					handler.sendMessage(msg);
				} catch (Exception e) {
					// 1.返回访问异常的定义
					Message msg = new Message();
					msg.what = 2;// 通知handler显示机构范围
					// The result code comes from the minus_nine string resource. Case 2 of handler
					// reports it as a network error unless it equals "-1" or "0".
					msg.obj = new ReturnResult(Messages
							.getStringById(R.string.minus_nine), e
							.getMessage(), null);
					handler.sendMessage(msg);
				}
			};
		}.start();
	}

	// 机构查询方法
	public void getJGListValue() {
		// Covers the screen while the org query runs.
		myDialog = ProgressDialog.show(
				XQZBZZ_YJActivity.this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// The dialog cannot be cancelled on its own, so back reaches it only through
		// onKeyListener.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		// The thread keeps its own reference, so a later query that reassigns myDialog does not
		// change which dialog this thread closes.
		final ProgressDialog dialog = myDialog;

		new Thread() {

			@Override
			public void run() {
				// 在使用Handler之前，必须先初始化Looper
				Looper.prepare();
				try {
					// 实例化并调用业务方法处理
					WSUnit info = new WSUnit();
					XuqizhibiaoZZBussiness bus = new XuqizhibiaoZZBussiness();
					// Sends the drill selection (selectOrgId, selectOrgNum), datasign for the
					// month and the three code filters. ysyflag is not sent; it only decides which
					// columns are shown.
					ReturnResult result = bus.getXQZBZZBBYJ_JG(datasign, selectOrgId,
							selectOrgNum, salechnlcode, risktype,  orphanflag,
							info);

					Message msg = new Message();
					msg.what = 1;// 通知handler显示查询结果
					msg.obj = result;// handle方法中msg.obj
					handler.sendMessage(msg);
				} catch (Exception e) {
					// On an exception an empty message reaches handler, which shows an error; the
					// list stays as it was, and the finally block still closes the dialog.
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				} finally {
					// 查询结束后关闭进度条
					dialog.dismiss();
				}
			}
		}.start();
	}
	// 人员查询方法
	public void getRYListValue() {
		// Same flow as getJGListValue, but fetches per-person rows for orgId instead of the drill
		// selection.
		myDialog = ProgressDialog.show(
				XQZBZZ_YJActivity.this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		final ProgressDialog dialog = myDialog;

		new Thread() {

			@Override
			public void run() {
				// 在使用Handler之前，必须先初始化Looper
				Looper.prepare();
				try {
					// 实例化并调用业务方法处理
					WSUnit info = new WSUnit();
					XuqizhibiaoZZBussiness bus = new XuqizhibiaoZZBussiness();
					// Gets no level length; the organisation is given only by orgId.
					ReturnResult result = bus.getXQZBZZBBYJ_RY(datasign, orgId,
							salechnlcode, risktype, orphanflag, info);

					Message msg = new Message();
					msg.what = 1;// 通知handler显示查询结果
					msg.obj = result;// handle方法中msg.obj
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				} finally {
					// 查询结束后关闭进度条
					dialog.dismiss();
				}
			}
		}.start();
	}

	// 跳转到人员明细页面
	public void tz(String empid, String username, String by2wsjs,
			String zz2wsjs, String zz3wsjs, String zz4wsjs) {
		// Opens XQZBZZ_EJActivity for one person, passing the agent code, the name and the BY2,
		// ZZ2, ZZ3 and ZZ4 WSJS values as string extras.
		Intent intent = new Intent(this,XQZBZZ_EJActivity.class);
		intent.putExtra("empid", empid);
		intent.putExtra("username", username);
		intent.putExtra("by2wsjs", by2wsjs);
		intent.putExtra("zz2wsjs", zz2wsjs);
		intent.putExtra("zz3wsjs", zz3wsjs);
		intent.putExtra("zz4wsjs", zz4wsjs);
		startActivity(intent);

	}

	public void Reset() {
		// Checking rbtn_by resets the month choice; datasign itself changes only when the next
		// query reads the group.
		rbtn_by.setChecked(true);
		spJgfw.setSelection(0);
		spXsqd.setSelection(0);
		spXzlx.setSelection(0);
		spGedbs.setSelection(0);
		spysybz.setSelection(0);
	}

	// 对话框上的返回键
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed, so the dialog's own key handling
			// still runs afterwards.
			return false;
		}
	};

	// 销毁加载的进度条
	public void dismissDialog() {
		// Nothing is done while the activity is finishing; isShowing guards against a dialog the
		// query thread already closed.
		if (!isFinishing()) {
			// 判断进度条是否有值
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
	
	// 通知Handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// A null obj comes from sendEmptyMessage in a query thread's catch and is
					// reported as a network problem below.
					ReturnResult resultSq = (ReturnResult) msg.obj;

					if (resultSq != null) {
						// 网络错误
						if ("-2".equals(resultSq.ResultCode)) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException),
									Toast.LENGTH_LONG).show();

						}
						// 实例化异常
						else if ("-1".equals(resultSq.ResultCode)) {
							Toast.makeText(getApplicationContext(),
									resultSq.getResultMessage(), Toast.LENGTH_LONG)
									.show();
						}
						// 查询到结果
						else if ("0".equals(resultSq.ResultCode)) {
							// 得到列表数据
							if (resultSq.getResultObject() != null) {
								// A success whose object is null keeps the previous rows, which
								// are then shown again under the new headers.
								xqzblist = (ArrayList<XuqizhibiaoZZYJEntity>) resultSq
										.getResultObject();
							}

							// 设置Adapter
							// 滚动数据
							listview.setScrollListViewAdapter(new ScrollListViewAdapter());
							listview.setMovabaleView(mArrayListMovable);
							listview.initMovableHead();

							// Level rule, repeated in getView so titles and cells line up: show a
							// level if max, scope and next lengths all equal it, or if it lies
							// above maxOrgNum and at or below nextOrgNum. With level lengths 4, 6
							// and 8, a login length 4 and nextOrgNum 8 show the 6 and 8 columns
							// but not 4.
							ArrayList<String> mTitleStr = new ArrayList<String>();
							
							// 总公司
							if (maxOrgNum == i_zgs && spOrgNum == i_zgs  && nextOrgNum == i_zgs|| maxOrgNum < i_zgs && nextOrgNum >= i_zgs) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_headoffice_name));
							}

							// 分公司
							if (maxOrgNum == i_fgs && spOrgNum == i_fgs  && nextOrgNum == i_fgs || maxOrgNum < i_fgs && nextOrgNum >= i_fgs) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
							}
							// 中心支公司
							if (maxOrgNum == i_zxz && spOrgNum == i_zxz  && nextOrgNum == i_zxz || maxOrgNum < i_zxz && nextOrgNum >= i_zxz) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
							}
							// 支公司
							if (maxOrgNum == i_zhi && spOrgNum == i_zhi&& nextOrgNum == i_zhi || maxOrgNum < i_zhi && nextOrgNum >= i_zhi) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
							}
							// 区
							if (maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q || maxOrgNum < i_q && nextOrgNum >= i_q) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
							}
							// 部
							if (maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b || maxOrgNum < i_b && nextOrgNum >= i_b) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
							}
							// 组
							if (maxOrgNum == i_z  && spOrgNum == i_z && nextOrgNum == i_z || maxOrgNum <= i_z && nextOrgNum >= i_z) {
								// The group level uses <= for maxOrgNum, so it also shows when the
								// login length equals it and nextOrgNum reaches it.
								mTitleStr
										.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
							}
							// 人
							if (maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r || maxOrgNum < i_r && nextOrgNum >= i_r) {
								mTitleStr
										.add(Messages.getStringById(R.string.manage_mandun_username));
							}

							List<ListMember> lstMember = new ArrayList<ListMember>();
							// 动态的其他表头
							List<String> mTitleStrList = new ArrayList<String>();
							mTitleStrList
									.add(Messages.getStringById(R.string.manage_xqzbzz_ssyjxl));
							if ("0".equals(ysyflag)) {
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_byec_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_byec_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_byec_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_byec_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_byec_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_byec_wsjs));

								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysc_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysc_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysc_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysc_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysc_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysc_wsjs));

								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysic_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysic_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysic_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysic_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysic_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_bysic_wsjs));

							} else if ("1".equals(ysyflag)) {
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdyec_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdyec_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdyec_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdyec_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdyec_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdyec_wsjs));

								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysc_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysc_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysc_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysc_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysc_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysc_wsjs));

								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysic_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysic_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysic_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysic_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysic_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_gdysic_wsjs));
							} else if ("2".equals(ysyflag)) {
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzec_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzec_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzec_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzec_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzec_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzec_wsjs));

								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsc_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsc_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsc_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsc_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsc_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsc_wsjs));

								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsic_ysbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsic_ssbf));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsic_bfdc));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsic_ysjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsic_ssjs));
								mTitleStrList
										.add(Messages
												.getStringById(R.string.manage_xqzbzz_zzsic_wsjs));
							}
							// 固定列表头
							for (int i = 0; i < mTitleStr.size(); i++) {
								// Fixed columns are 180 wide here, and their count tells
								// setMembers how many stay fixed.
								lstMember.add(new ListMember(mTitleStr.get(i),
										180, 55));
							}
							for (int i = 0; i < mTitleStrList.size(); i++) {
								lstMember.add(new ListMember(mTitleStrList
										.get(i), 180, 55));
							}

							// If no level matched, the fixed count is 0 and every column scrolls.
							listview.setMembers(lstMember, mTitleStr.size());

							// 查询结果为空时
							if (xqzblist == null || xqzblist.size() <= 0) {

								// 提示，无任何数据
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.noData),
										Toast.LENGTH_LONG).show();
							}
						}
					}
					// 网络链接出现问题
					else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}
					break;
			
					// 显示机构
				case 2:
					ReturnResult resultOrg = (ReturnResult) msg.obj;
					// 判断是否获得结果
					if (resultOrg != null) {
						// 网络异常
						if (!"-1".equals(resultOrg.ResultCode) && !"0".equals(resultOrg.ResultCode)) {
							// Any code other than "-1" and "0" is shown as a network error.
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException),
									Toast.LENGTH_LONG).show();
						}
						// 实例化异常
						else if ("-1".equals(resultOrg.ResultCode)) {
	
							Toast.makeText(getApplicationContext(),
									resultOrg.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else if ("0".equals(resultOrg.ResultCode)) {
							// 得到列表数据
							if (resultOrg.getResultObject() != null) {
								// Replaces the scope list; an empty list leaves the spinner as it
								// was.
								orgList = (List<AreaReportEntity>) resultOrg
										.getResultObject();
								
								
								if (orgList != null && orgList.size() > 0) {
									// The loop keeps the largest VALUE: values 4, 8 and 16 give
									// minOrgNum 16.
									minOrgNum = Integer.valueOf(orgList.get(0).getVALUE());
									for (int i = 0; i < orgList.size(); i++) {
										if(minOrgNum < Integer.valueOf(orgList.get(i).getVALUE())){
											minOrgNum = Integer.valueOf(orgList.get(i).getVALUE());
										}
									}
									// The scope defaults to the first entry, which is also the
									// spinner's first label.
									spOrgNum = Integer.valueOf(orgList.get(0).getVALUE());
									jgfws = new String[orgList.size()];
									for (int i = 0; i < orgList.size(); i++) {
										jgfws[i] = orgList.get(i).getKEY();
									}
									jgfwAdapter = new ArrayAdapter<String>(
											XQZBZZ_YJActivity.this,
											android.R.layout.simple_spinner_item,
											jgfws);
									jgfwAdapter
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									// The spinner then reports position 0 to its listener, which
									// applies the channel rule for that scope.
									spJgfw.setAdapter(jgfwAdapter);

								}
		
							}

						}

					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Each row is a horizontal pair, a fixed part and a movable part, bound from xqzblist and
	 * wired with the drill and name clicks.
	 */
	class ScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return xqzblist == null ? 0 : xqzblist.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the row entity from xqzblist at that position.
			return xqzblist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 点击机构后进入下一级查询
		public void getOrgValue(int position) {
			// Drills into the clicked row's ORGID. The child level length is that code's length
			// plus 2, so a 6-character code gives nextOrgNum 8, which also becomes selectOrgNum
			// for the child's org query.
			zqzbyjentity = xqzblist.get(position);
			orgId = zqzbyjentity.getORGID();
			nextOrgNum = orgId.length() + 2; // 下一级机构编码长度
			selectOrgId = orgId;
			selectOrgNum = nextOrgNum;
			// Advances the static stack. A slot is added only when index passes the end, so a slot
			// left from an earlier drill keeps its old value.
			index = index + 1;
			//判断集合的长度，如长度小，则添加nextOrgNum
			if(index >= listNextOrgNum.size()){
				listNextOrgNum.add(nextOrgNum);
			}
			// The child starts in drill mode with every filter copied and queries the chosen node;
			// orgId is not sent.
			Intent intent = new Intent(XQZBZZ_YJActivity.this,
					XQZBZZ_YJActivity.class);
			intent.putExtra("sign", "myself");
			intent.putExtra("maxOrgNum", maxOrgNum);
			intent.putExtra("spOrgNum", spOrgNum);
			intent.putExtra("nextOrgNum", nextOrgNum);
			intent.putExtra("minOrgNum", minOrgNum);
			intent.putExtra("datasign", datasign);
			intent.putExtra("selectOrgId", selectOrgId);
			intent.putExtra("selectOrgNum", selectOrgNum);
			intent.putExtra("salechnlcode", salechnlcode);
			intent.putExtra("risktype", risktype);
			intent.putExtra("orphanflag", orphanflag);
			intent.putExtra("ysyflag", ysyflag);
			startActivity(intent);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new LinearLayout is built on every call but replaced by convertView when one is
			// supplied.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			ViewHolder holder;
			// In a fresh row the fixed part is child 0 and the movable part child 1; the order
			// matters because child 1 is registered as movable at the end.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.xqzbzz_yj_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.xqzbzz_yj_movable_items, parent, false);

				view.addView(viewFix);
				view.addView(viewMovable);

			} else {
				 view = (LinearLayout) convertView;
			}
			// The holder is cached in the row tag and filled once per created row.
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.zgs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_zgsmcItem);
				holder.username = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_usernameItem);
				holder.xqzbzz_fgsmc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_fgsmcItem);
				holder.xqzbzz_zxzmc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_zxzmcItem);
				holder.xqzbzz_zhigsmc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_zhigsmcItem);
				holder.xqzbzz_qmc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_qmcItem);
				holder.xqzbzz_bmc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_bmcItem);
				holder.xqzbzz_zmc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_zmcItem);
				holder.xqzbzz_ssyjxl = (TextView) view
						.findViewById(R.id.txt_xqzbzz_yj_ssyjxlItem);

				holder.xqzbzz_byec_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_byec_ysbfItem);
				holder.xqzbzz_byec_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_byec_ssbfItem);
				holder.xqzbzz_byec_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_byec_bfdcItem);
				holder.xqzbzz_byec_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_byec_ysjsItem);
				holder.xqzbzz_byec_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_byec_ssjsItem);
				holder.xqzbzz_byec_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_byec_wsjsItem);

				holder.xqzbzz_bysc_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysc_ysbfItem);
				holder.xqzbzz_bysc_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysc_ssbfItem);
				holder.xqzbzz_bysc_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysc_bfdcItem);
				holder.xqzbzz_bysc_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysc_ysjsItem);
				holder.xqzbzz_bysc_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysc_ssjsItem);
				holder.xqzbzz_bysc_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysc_wsjsItem);

				holder.xqzbzz_bysic_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysic_ysbfItem);
				holder.xqzbzz_bysic_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysic_ssbfItem);
				holder.xqzbzz_bysic_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysic_bfdcItem);
				holder.xqzbzz_bysic_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysic_ysjsItem);
				holder.xqzbzz_bysic_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysic_ssjsItem);
				holder.xqzbzz_bysic_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_bysic_wsjsItem);

				holder.xqzbzz_gdyec_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdyec_ysbfItem);
				holder.xqzbzz_gdyec_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdyec_ssbfItem);
				holder.xqzbzz_gdyec_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdyec_bfdcItem);
				holder.xqzbzz_gdyec_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdyec_ysjsItem);
				holder.xqzbzz_gdyec_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdyec_ssjsItem);
				holder.xqzbzz_gdyec_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdyec_wsjsItem);

				holder.xqzbzz_gdysc_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysc_ysbfItem);
				holder.xqzbzz_gdysc_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysc_ssbfItem);
				holder.xqzbzz_gdysc_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysc_bfdcItem);
				holder.xqzbzz_gdysc_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysc_ysjsItem);
				holder.xqzbzz_gdysc_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysc_ssjsItem);
				holder.xqzbzz_gdysc_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysc_wsjsItem);

				holder.xqzbzz_gdysic_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysic_ysbfItem);
				holder.xqzbzz_gdysic_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysic_ssbfItem);
				holder.xqzbzz_gdysic_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysic_bfdcItem);
				holder.xqzbzz_gdysic_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysic_ysjsItem);
				holder.xqzbzz_gdysic_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysic_ssjsItem);
				holder.xqzbzz_gdysic_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_gdysic_wsjsItem);

				holder.xqzbzz_zzec_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzec_ysbfItem);
				holder.xqzbzz_zzec_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzec_ssbfItem);
				holder.xqzbzz_zzec_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzec_bfdcItem);
				holder.xqzbzz_zzec_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzec_ysjsItem);
				holder.xqzbzz_zzec_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzec_ssjsItem);
				holder.xqzbzz_zzec_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzec_wsjsItem);

				holder.xqzbzz_zzsc_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsc_ysbfItem);
				holder.xqzbzz_zzsc_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsc_ssbfItem);
				holder.xqzbzz_zzsc_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsc_bfdcItem);
				holder.xqzbzz_zzsc_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsc_ysjsItem);
				holder.xqzbzz_zzsc_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsc_ssjsItem);
				holder.xqzbzz_zzsc_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsc_wsjsItem);

				holder.xqzbzz_zzsic_ysbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsic_ysbfItem);
				holder.xqzbzz_zzsic_ssbf = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsic_ssbfItem);
				holder.xqzbzz_zzsic_bfdc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsic_bfdcItem);
				holder.xqzbzz_zzsic_ysjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsic_ysjsItem);
				holder.xqzbzz_zzsic_ssjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsic_ssjsItem);
				holder.xqzbzz_zzsic_wsjs = (TextView) view
						.findViewById(R.id.txt_xqzbzz_zzsic_wsjsItem);

				// 将布局里的控件放入holder中
				view.setTag(holder);

			}

			zqzbyjentity = xqzblist.get(position);
			// The username text is always set. Each name cell below shows a name only when its
			// code has that level's length, and is blanked otherwise so a reused row shows no old
			// name. The first and the last of these checks both read ORGID and JGMC.
			holder.username.setText(zqzbyjentity.getAGENTNAME());

			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID())
					&& i_zgs == zqzbyjentity.getORGID().length()) {
				holder.zgs.setText(zqzbyjentity.getJGMC());
			} else {
				holder.zgs.setText("");
			}

			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID5())
					&& i_fgs == zqzbyjentity.getORGID5().length()) {
				holder.xqzbzz_fgsmc.setText(zqzbyjentity.getJGMC5());
			} else {
				holder.xqzbzz_fgsmc.setText("");
			}
			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID4())
					&& i_zxz == zqzbyjentity.getORGID4().length()) {
				holder.xqzbzz_zxzmc.setText(zqzbyjentity.getJGMC4());
			} else {
				holder.xqzbzz_zxzmc.setText("");
			}
			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID3())
					&& i_zhi == zqzbyjentity.getORGID3().length()) {
				holder.xqzbzz_zhigsmc.setText(zqzbyjentity.getJGMC3());
			} else {
				holder.xqzbzz_zhigsmc.setText("");
			}
			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID2())
					&& i_q == zqzbyjentity.getORGID2().length()) {
				holder.xqzbzz_qmc.setText(zqzbyjentity.getJGMC2());
			} else {
				holder.xqzbzz_qmc.setText("");
			}

			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID1())
					&& i_b == zqzbyjentity.getORGID1().length()) {
				holder.xqzbzz_bmc.setText(zqzbyjentity.getJGMC1());
			} else {
				holder.xqzbzz_bmc.setText("");
			}
			// 显示机构名称
			if (!StringUtil.isNullOrEmpty(zqzbyjentity.getORGID())
					&& i_z == zqzbyjentity.getORGID().length()) {
				holder.xqzbzz_zmc.setText(zqzbyjentity.getJGMC());
			} else {
				holder.xqzbzz_zmc.setText("");
			}

			holder.xqzbzz_ssyjxl.setText(zqzbyjentity.getSSYJXL());

			// All three metric blocks are hidden first and then only the block chosen by ysyflag
			// is shown, so a reused row never keeps another block visible.
			holder.xqzbzz_byec_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_byec_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_byec_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_byec_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_byec_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_byec_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_bysc_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_bysc_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_bysc_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_bysc_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_bysc_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_bysc_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_bysic_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_bysic_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_bysic_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_bysic_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_bysic_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_bysic_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_gdyec_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_gdyec_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_gdyec_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_gdyec_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_gdyec_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_gdyec_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_gdysc_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_gdysc_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_gdysc_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_gdysc_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_gdysc_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_gdysc_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_gdysic_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_gdysic_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_gdysic_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_gdysic_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_gdysic_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_gdysic_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_zzec_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_zzec_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_zzec_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_zzec_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_zzec_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_zzec_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_zzsc_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_zzsc_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_zzsc_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_zzsc_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_zzsc_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_zzsc_wsjs.setVisibility(View.GONE);

			holder.xqzbzz_zzsic_ssbf.setVisibility(View.GONE);
			holder.xqzbzz_zzsic_ysbf.setVisibility(View.GONE);
			holder.xqzbzz_zzsic_bfdc.setVisibility(View.GONE);
			holder.xqzbzz_zzsic_ysjs.setVisibility(View.GONE);
			holder.xqzbzz_zzsic_ssjs.setVisibility(View.GONE);
			holder.xqzbzz_zzsic_wsjs.setVisibility(View.GONE);

			// "0" fills the BY2, BY3 and BY4 fields, "1" the GD fields and "2" the ZZ fields. Any
			// other value leaves every block hidden.
			if ("0".equals(ysyflag)) {
				holder.xqzbzz_byec_ssbf.setText(zqzbyjentity.getBY2SSBF());
				holder.xqzbzz_byec_ysbf.setText(zqzbyjentity.getBY2YSBF());
				holder.xqzbzz_byec_bfdc.setText(zqzbyjentity.getBY2BFDC());
				holder.xqzbzz_byec_ysjs.setText(zqzbyjentity.getBY2YSJS());
				holder.xqzbzz_byec_ssjs.setText(zqzbyjentity.getBY2SSJS());
				holder.xqzbzz_byec_wsjs.setText(zqzbyjentity.getBY2WSJS());

				holder.xqzbzz_bysc_ssbf.setText(zqzbyjentity.getBY3SSBF());
				holder.xqzbzz_bysc_ysbf.setText(zqzbyjentity.getBY3YSBF());
				holder.xqzbzz_bysc_bfdc.setText(zqzbyjentity.getBY3BFDC());
				holder.xqzbzz_bysc_ysjs.setText(zqzbyjentity.getBY3YSJS());
				holder.xqzbzz_bysc_ssjs.setText(zqzbyjentity.getBY3SSJS());
				holder.xqzbzz_bysc_wsjs.setText(zqzbyjentity.getBY3WSJS());

				holder.xqzbzz_bysic_ssbf.setText(zqzbyjentity.getBY4SSBF());
				holder.xqzbzz_bysic_ysbf.setText(zqzbyjentity.getBY4YSBF());
				holder.xqzbzz_bysic_bfdc.setText(zqzbyjentity.getBY4BFDC());
				holder.xqzbzz_bysic_ysjs.setText(zqzbyjentity.getBY4YSJS());
				holder.xqzbzz_bysic_ssjs.setText(zqzbyjentity.getBY4SSJS());
				holder.xqzbzz_bysic_wsjs.setText(zqzbyjentity.getBY4WSJS());

				holder.xqzbzz_byec_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_byec_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_byec_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_byec_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_byec_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_byec_wsjs.setVisibility(View.VISIBLE);

				holder.xqzbzz_bysc_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysc_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysc_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysc_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysc_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysc_wsjs.setVisibility(View.VISIBLE);

				holder.xqzbzz_bysic_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysic_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysic_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysic_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysic_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_bysic_wsjs.setVisibility(View.VISIBLE);
			} else if ("1".equals(ysyflag)) {
				holder.xqzbzz_gdyec_ssbf.setText(zqzbyjentity.getGD2SSBF());
				holder.xqzbzz_gdyec_ysbf.setText(zqzbyjentity.getGD2YSBF());
				holder.xqzbzz_gdyec_bfdc.setText(zqzbyjentity.getGD2BFDC());
				holder.xqzbzz_gdyec_ysjs.setText(zqzbyjentity.getGD2YSJS());
				holder.xqzbzz_gdyec_ssjs.setText(zqzbyjentity.getGD2SSJS());
				holder.xqzbzz_gdyec_wsjs.setText(zqzbyjentity.getGD2WSJS());

				holder.xqzbzz_gdysc_ssbf.setText(zqzbyjentity.getGD3SSBF());
				holder.xqzbzz_gdysc_ysbf.setText(zqzbyjentity.getGD3YSBF());
				holder.xqzbzz_gdysc_bfdc.setText(zqzbyjentity.getGD3BFDC());
				holder.xqzbzz_gdysc_ysjs.setText(zqzbyjentity.getGD3YSJS());
				holder.xqzbzz_gdysc_ssjs.setText(zqzbyjentity.getGD3SSJS());
				holder.xqzbzz_gdysc_wsjs.setText(zqzbyjentity.getGD3WSJS());

				holder.xqzbzz_gdysic_ssbf.setText(zqzbyjentity.getGD4SSBF());
				holder.xqzbzz_gdysic_ysbf.setText(zqzbyjentity.getGD4YSBF());
				holder.xqzbzz_gdysic_bfdc.setText(zqzbyjentity.getGD4BFDC());
				holder.xqzbzz_gdysic_ysjs.setText(zqzbyjentity.getGD4YSJS());
				holder.xqzbzz_gdysic_ssjs.setText(zqzbyjentity.getGD4SSJS());
				holder.xqzbzz_gdysic_wsjs.setText(zqzbyjentity.getGD4WSJS());

				holder.xqzbzz_gdyec_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdyec_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdyec_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdyec_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdyec_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdyec_wsjs.setVisibility(View.VISIBLE);

				holder.xqzbzz_gdysc_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysc_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysc_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysc_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysc_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysc_wsjs.setVisibility(View.VISIBLE);

				holder.xqzbzz_gdysic_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysic_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysic_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysic_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysic_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_gdysic_wsjs.setVisibility(View.VISIBLE);
			} else if ("2".equals(ysyflag)) {
				holder.xqzbzz_zzec_ssbf.setText(zqzbyjentity.getZZ2SSBF());
				holder.xqzbzz_zzec_ysbf.setText(zqzbyjentity.getZZ2YSBF());
				holder.xqzbzz_zzec_bfdc.setText(zqzbyjentity.getZZ2BFDC());
				holder.xqzbzz_zzec_ysjs.setText(zqzbyjentity.getZZ2YSJS());
				holder.xqzbzz_zzec_ssjs.setText(zqzbyjentity.getZZ2SSJS());
				holder.xqzbzz_zzec_wsjs.setText(zqzbyjentity.getZZ2WSJS());

				holder.xqzbzz_zzsc_ssbf.setText(zqzbyjentity.getZZ3SSBF());
				holder.xqzbzz_zzsc_ysbf.setText(zqzbyjentity.getZZ3YSBF());
				holder.xqzbzz_zzsc_bfdc.setText(zqzbyjentity.getZZ3BFDC());
				holder.xqzbzz_zzsc_ysjs.setText(zqzbyjentity.getZZ3YSJS());
				holder.xqzbzz_zzsc_ssjs.setText(zqzbyjentity.getZZ3SSJS());
				holder.xqzbzz_zzsc_wsjs.setText(zqzbyjentity.getZZ3WSJS());

				holder.xqzbzz_zzsic_ssbf.setText(zqzbyjentity.getZZ4SSBF());
				holder.xqzbzz_zzsic_ysbf.setText(zqzbyjentity.getZZ4YSBF());
				holder.xqzbzz_zzsic_bfdc.setText(zqzbyjentity.getZZ4BFDC());
				holder.xqzbzz_zzsic_ysjs.setText(zqzbyjentity.getZZ4YSJS());
				holder.xqzbzz_zzsic_ssjs.setText(zqzbyjentity.getZZ4SSJS());
				holder.xqzbzz_zzsic_wsjs.setText(zqzbyjentity.getZZ4WSJS());

				holder.xqzbzz_zzec_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzec_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzec_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzec_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzec_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzec_wsjs.setVisibility(View.VISIBLE);

				holder.xqzbzz_zzsc_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsc_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsc_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsc_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsc_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsc_wsjs.setVisibility(View.VISIBLE);

				holder.xqzbzz_zzsic_ssbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsic_ysbf.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsic_bfdc.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsic_ysjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsic_ssjs.setVisibility(View.VISIBLE);
				holder.xqzbzz_zzsic_wsjs.setVisibility(View.VISIBLE);
			}
			// Same hide-then-show pattern for the name columns.
			holder.username.setVisibility(View.GONE);
			holder.zgs.setVisibility(View.GONE);
			holder.xqzbzz_fgsmc.setVisibility(View.GONE);
			holder.xqzbzz_zxzmc.setVisibility(View.GONE);
			holder.xqzbzz_zhigsmc.setVisibility(View.GONE);
			holder.xqzbzz_qmc.setVisibility(View.GONE);
			holder.xqzbzz_bmc.setVisibility(View.GONE);
			holder.xqzbzz_zmc.setVisibility(View.GONE);

			// Same tests as the header block in handler, so each cell sits under its title.
			if (maxOrgNum == i_zgs && spOrgNum == i_zgs  && nextOrgNum == i_zgs || maxOrgNum < i_zgs && nextOrgNum >= i_zgs) {
				holder.zgs.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_fgs && spOrgNum == i_fgs  && nextOrgNum == i_fgs || maxOrgNum < i_fgs && nextOrgNum >= i_fgs) {
				holder.xqzbzz_fgsmc.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz || maxOrgNum < i_zxz && nextOrgNum >= i_zxz) {
				holder.xqzbzz_zxzmc.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi || maxOrgNum < i_zhi && nextOrgNum >= i_zhi) {
				holder.xqzbzz_zhigsmc.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q || maxOrgNum < i_q && nextOrgNum >= i_q) {
				holder.xqzbzz_qmc.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b || maxOrgNum < i_b && nextOrgNum >= i_b) {
				holder.xqzbzz_bmc.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z || maxOrgNum <=  i_z && nextOrgNum >= i_z) {
				holder.xqzbzz_zmc.setVisibility(View.VISIBLE);
			}
			if (maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r|| maxOrgNum < i_r && nextOrgNum >= i_r) {
				holder.username.setVisibility(View.VISIBLE);
			}

			// Name cell listeners are cleared first because rows are reused.
			holder.xqzbzz_fgsmc.setOnClickListener(null);
			holder.xqzbzz_zxzmc.setOnClickListener(null);
			holder.xqzbzz_zhigsmc.setOnClickListener(null);
			holder.xqzbzz_qmc.setOnClickListener(null);
			holder.xqzbzz_bmc.setOnClickListener(null);
			holder.xqzbzz_zmc.setOnClickListener(null);
			// 点击显示机构
			// 单位一
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgNum) {
				// Only the column whose length equals nextOrgNum becomes a blue, underlined drill
				// link, and only while nextOrgNum is below minOrgNum.
				holder.zgs.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.zgs.getPaint().setFlags(holder.zgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				holder.zgs.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 查询该机构的下级数据
						getOrgValue(position);

					}
				});
			}
			// 单位二
			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {
				holder.xqzbzz_fgsmc.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.xqzbzz_fgsmc.getPaint().setFlags(
						holder.xqzbzz_fgsmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线

				holder.xqzbzz_fgsmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// 查询该机构的下级数据
						getOrgValue(position);

					}
				});
			} else if (!StringUtil.isNullOrEmpty(xqzblist.get(position)
					.getJGMC5())) {
				// A name cell that is not the link shows its full name in a short toast when the
				// name is non-empty.
				holder.xqzbzz_fgsmc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(XQZBZZ_YJActivity.this,
								xqzblist.get(position).getJGMC5(),
								Toast.LENGTH_SHORT).show();
					}
				});

			}
			// 单位三
			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {
				holder.xqzbzz_zxzmc.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.xqzbzz_zxzmc.getPaint().setFlags(
						holder.xqzbzz_zxzmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				holder.xqzbzz_zxzmc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 查询该机构的下级数据
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(xqzblist.get(position)
					.getJGMC4())) {
				holder.xqzbzz_zxzmc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(XQZBZZ_YJActivity.this,
								xqzblist.get(position).getJGMC4(),
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			// 单位四
			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {
				holder.xqzbzz_zhigsmc.setTextColor(Color.rgb(0, 0, 255)); // 蓝
				holder.xqzbzz_zhigsmc.getPaint().setFlags(
						holder.xqzbzz_zhigsmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				holder.xqzbzz_zhigsmc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 查询该机构的下级数据
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(xqzblist.get(position)
					.getJGMC3())) {
				holder.xqzbzz_zhigsmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(XQZBZZ_YJActivity.this,
								xqzblist.get(position).getJGMC3(),
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			// 单位五
			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {
				holder.xqzbzz_qmc.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.xqzbzz_qmc.getPaint().setFlags(holder.xqzbzz_qmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				holder.xqzbzz_qmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// 查询该机构的下级数据
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(xqzblist.get(position)
					.getJGMC2())) {
				holder.xqzbzz_qmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(XQZBZZ_YJActivity.this,
								xqzblist.get(position).getJGMC2(),
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			// 单位六
			if (nextOrgNum == i_b && nextOrgNum < minOrgNum) {
				holder.xqzbzz_bmc.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.xqzbzz_bmc.getPaint().setFlags(holder.xqzbzz_bmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				holder.xqzbzz_bmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// 查询该机构的下级数据
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(xqzblist.get(position)
					.getJGMC1())) {
				holder.xqzbzz_bmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(XQZBZZ_YJActivity.this,
								xqzblist.get(position).getJGMC1(),
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			// 单位七
			if (nextOrgNum == i_z && nextOrgNum < minOrgNum) {
				holder.xqzbzz_zmc.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.xqzbzz_zmc.getPaint()
						.setFlags(holder.xqzbzz_zmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线

				holder.xqzbzz_zmc.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The group-level drill is handled inline. It passes orgId but not
						// selectOrgId, so the child skips the org query and runs the person query
						// only if that code is at least 14 long.
						zqzbyjentity = xqzblist.get(position);

						orgId = zqzbyjentity.getORGID();
						nextOrgNum = orgId.length() + 2; // 下一级机构编码长度
						// Same stack rule as getOrgValue; selectOrgNum is sent unchanged from this
						// instance.
						index = index + 1;
						//判断集合的长度，如长度小，则添加nextOrgNum
						if(index >= listNextOrgNum.size()){
							listNextOrgNum.add(nextOrgNum);
						}
						Intent intent = new Intent(XQZBZZ_YJActivity.this,
								XQZBZZ_YJActivity.class);
						intent.putExtra("sign", "myself");
						intent.putExtra("maxOrgNum", maxOrgNum);
						intent.putExtra("spOrgNum", spOrgNum);
						intent.putExtra("nextOrgNum", nextOrgNum);
						intent.putExtra("minOrgNum", minOrgNum);
						intent.putExtra("datasign", datasign);
						intent.putExtra("orgId", orgId);
						intent.putExtra("selectOrgNum", selectOrgNum);
						intent.putExtra("salechnlcode", salechnlcode);
						intent.putExtra("risktype", risktype);
						intent.putExtra("orphanflag", orphanflag);
						intent.putExtra("ysyflag", ysyflag);
						startActivity(intent);

					}
				});
			} else if (!StringUtil.isNullOrEmpty(xqzblist.get(position)
					.getJGMC())) {
				holder.xqzbzz_zmc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(XQZBZZ_YJActivity.this,
								xqzblist.get(position).getJGMC(),
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			// 点击人员名称跳转到人员明细
			if ("0".equals(datasign)) {
				// Person names link to the detail page only when datasign is "0".
				holder.username.setTextColor(Color.rgb(0, 0, 255)); // 蓝色
				holder.username.getPaint().setFlags(holder.username.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
				holder.username.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						XuqizhibiaoZZYJEntity xqentity = xqzblist
								.get(position);
						tz(xqentity.getAGENTCODE(), xqentity.getAGENTNAME(),
								xqentity.getBY2WSJS(), xqentity.getZZ2WSJS(),
								xqentity.getZZ3WSJS(), xqentity.getZZ4WSJS());
					}
				});
			}
			// Even rows use thingray and odd rows finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Each new row's movable part is registered once; rows passed in as convertView were
			// registered when they were created.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	// 列表项控件缓存
	static class ViewHolder {

		// 机构及人员名称
		TextView username;
		TextView xqzbzz_zmc;
		TextView xqzbzz_bmc;
		TextView xqzbzz_qmc;
		TextView xqzbzz_zhigsmc;
		TextView xqzbzz_zxzmc;
		TextView xqzbzz_fgsmc;
		TextView zgs;

		/**
		 * Always visible, bound from getSSYJXL for every row.
		 */
		TextView xqzbzz_ssyjxl;
		TextView xqzbzz_zyywssyjxl;

		/**
		 * Cells for the BY2, BY3 and BY4 values, shown when ysyflag is "0".
		 */
		TextView xqzbzz_byec_ysbf;
		TextView xqzbzz_byec_ssbf;
		TextView xqzbzz_byec_bfdc;
		TextView xqzbzz_byec_ysjs;
		TextView xqzbzz_byec_ssjs;
		TextView xqzbzz_byec_wsjs;

		TextView xqzbzz_bysc_ysbf;
		TextView xqzbzz_bysc_ssbf;
		TextView xqzbzz_bysc_bfdc;
		TextView xqzbzz_bysc_ysjs;
		TextView xqzbzz_bysc_ssjs;
		TextView xqzbzz_bysc_wsjs;

		TextView xqzbzz_bysic_ysbf;
		TextView xqzbzz_bysic_ssbf;
		TextView xqzbzz_bysic_bfdc;
		TextView xqzbzz_bysic_ysjs;
		TextView xqzbzz_bysic_ssjs;
		TextView xqzbzz_bysic_wsjs;

		/**
		 * Cells for the GD2, GD3 and GD4 values, shown when ysyflag is "1".
		 */
		TextView xqzbzz_gdyec_ysbf;
		TextView xqzbzz_gdyec_ssbf;
		TextView xqzbzz_gdyec_bfdc;
		TextView xqzbzz_gdyec_ysjs;
		TextView xqzbzz_gdyec_ssjs;
		TextView xqzbzz_gdyec_wsjs;

		TextView xqzbzz_gdysc_ysbf;
		TextView xqzbzz_gdysc_ssbf;
		TextView xqzbzz_gdysc_bfdc;
		TextView xqzbzz_gdysc_ysjs;
		TextView xqzbzz_gdysc_ssjs;
		TextView xqzbzz_gdysc_wsjs;

		TextView xqzbzz_gdysic_ysbf;
		TextView xqzbzz_gdysic_ssbf;
		TextView xqzbzz_gdysic_bfdc;
		TextView xqzbzz_gdysic_ysjs;
		TextView xqzbzz_gdysic_ssjs;
		TextView xqzbzz_gdysic_wsjs;

		/**
		 * Cells for the ZZ2, ZZ3 and ZZ4 values, shown when ysyflag is "2".
		 */
		TextView xqzbzz_zzec_ysbf;
		TextView xqzbzz_zzec_ssbf;
		TextView xqzbzz_zzec_bfdc;
		TextView xqzbzz_zzec_ysjs;
		TextView xqzbzz_zzec_ssjs;
		TextView xqzbzz_zzec_wsjs;

		TextView xqzbzz_zzsc_ysbf;
		TextView xqzbzz_zzsc_ssbf;
		TextView xqzbzz_zzsc_bfdc;
		TextView xqzbzz_zzsc_ysjs;
		TextView xqzbzz_zzsc_ssjs;
		TextView xqzbzz_zzsc_wsjs;

		TextView xqzbzz_zzsic_ysbf;
		TextView xqzbzz_zzsic_ssbf;
		TextView xqzbzz_zzsic_bfdc;
		TextView xqzbzz_zzsic_ysjs;
		TextView xqzbzz_zzsic_ssjs;
		TextView xqzbzz_zzsic_wsjs;

	}
	
	//返回上一级的数据--
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back at the top level returns false without calling super. In a drilled instance it
		// steps the static stack back, restores the parent's nextOrgNum and finishes this
		// instance, so the parent uses that value when it binds rows again.
		if(keyCode == KeyEvent.KEYCODE_BACK){// 返回键
			if(StringUtil.isNullOrEmpty(sign)){
				return false;
			}else{
				// 防止索引越界
				if(index>0){
					// index never goes below 0: a stack of 4, 6, 8 at index 2 becomes index 1 with
					// nextOrgNum 6.
					index=index-1;
				}
				nextOrgNum = listNextOrgNum.get(index);
				finish();
			}
		}
		// Other keys fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 判断机构
	 * */
	public void setNumValue(){
		// Level lengths come from the org map, keyed by the localized level names. When the map is
		// null or empty, every i_ field keeps its previous value, 0 at first.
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
	 * 获取列表数据
	 * */
	public List<SysCode> getListValue(String codeType){
		// Returns null when the code type has no codes. Otherwise 全部 comes first, and its CodeId
		// becomes every code joined by commas without quotes: codes A and B give "A,B".
		List<SysCode> list = null;
		SysCode syscode = new SysCode();
		syscode.CodeId = "";
		syscode.CodeDesc = "全部";
		String strCodeId = "";
		List<SysCode> sysCodeList = new ArrayList<SysCode>();
		sysCodeList = SysCode.getCodes(codeType);
		if(sysCodeList != null && sysCodeList.size() > 0){
			list = new ArrayList<SysCode>();
			list.add(syscode);
			for (int i = 0; i < sysCodeList.size(); i++) {
				SysCode code = new SysCode();
				code.CodeId = sysCodeList.get(i).getCodeId();
				code.CodeDesc = sysCodeList.get(i).getCodeDesc();
				list.add(code);
				// Empty codes are appended too, so codes A, an empty code and B give "A,,B".
				strCodeId += code.CodeId + ",";
			}
			if(!StringUtil.isNullOrEmpty(strCodeId)){
				if(strCodeId.endsWith(",")){
					int tmp = strCodeId.length();
					strCodeId = strCodeId.substring(0, tmp - 1);
					
				}
			}
			list.get(0).CodeId = strCodeId;
			return list;
		}
		return list;
		
	}
	
}
