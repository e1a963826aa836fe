/*
 * Shows a landscape table of charging figures by organization level, loaded on background threads
 * and drawn through a ScrollListView whose rows hold org-name columns followed by nine metric
 * columns. Started without a "sign" extra, it is the top screen: it loads the organization spinner
 * (handler message 2). Its query button resets drilling to the login user's org and runs either
 * the per-org or the per-person query, which arrive as message 1. Clicking a linked org name
 * starts a new instance of this activity with sign "myself" and the chosen org in its extras; that
 * instance hides the query controls and fetches that org's rows directly. Drill depth lives in the
 * static nextOrgNum, index and newNextOrgNum, which every instance shares, and the back key steps
 * them back one level so the screen underneath draws at its own depth again. Column choice
 * compares these depths with the per-level org-id lengths that setNumValue loads, which
 * processLogic does before it starts any query.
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
import com.sylevel.bussiness.glbk.ChargeIngBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.ChargeIngEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargIngServiceActivity extends SrxPubUIActivity {
	private ProgressDialog dialog;
	private List<SysCode> sysorgList;
	private Button btQy;
	private ArrayAdapter<String> adapter;
	private String[] jgfws;
	private Spinner spOrganization;
	private ScrollListView sl;
	private ChargeIngEntity ryentity;
	private TextView tvjg;
	private String selectOrgId;
	private String orgId;
	private RelativeLayout chargeIng;
	private View view;
	/**
	 * Static, so it is set from the login user's org-id length once, when the class loads, and is
	 * then shared by every instance; drilling down, the query button and the back key all
	 * overwrite it, and getView reads it to pick visible columns and linked levels.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Depth passed with selectOrgId to getChargeIngInfo; the personnel query does not take it.
	 */
	private int selectOrgNum;
	/**
	 * Current drill level, 0 on the top screen; static, so a new instance sees the level its
	 * parent left.
	 */
	private static int index = 0;
	/**
	 * Static stack of nextOrgNum values indexed by index: getOrgValue appends a value only when
	 * index reaches the end, the back key reads the entry at the decremented index, and the query
	 * button clears it back to one entry.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();
	/**
	 * Rows of the current table; replaced by each successful message-1 payload and read by
	 * position in the adapter.
	 */
	private List<ChargeIngEntity> list = new ArrayList<ChargeIngEntity>();

	/**
	 * Scrolling halves of the rows created so far, registered with sl; get() clears it before
	 * installing a new adapter.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private ArrayList<String> area = new ArrayList<String>();
	private String flag;
	private String empId = "";
	/**
	 * Depth chosen in the spinner: starts at the login org's length, becomes the first entry's
	 * VALUE when the spinner loads and the selected entry's VALUE after that, and is copied into
	 * selectOrgNum and nextOrgNum by the query button.
	 */
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	private ProgressDialog myDialog;
	/**
	 * Holds the largest spinner VALUE once the spinner loads, or the parent's value in a drill
	 * instance; a level is linked for drill-down only while nextOrgNum is below it.
	 */
	private int minOrgNum = 0;
	/**
	 * The login user's org-id length, or the parent's value in a drill instance; levels with
	 * longer ids than this get their own columns.
	 */
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	private Map<String,String> orgMap;
	private List<ChargeIngEntity> orglist = new ArrayList<ChargeIngEntity>();
	/**
	 * Org-id length of each level, filled by setNumValue; they stay 0 when the org map is empty.
	 */
	private int i_zgs=0,i_fgs=0,i_zxz=0,i_zhi=0,i_q=0,i_b=0,i_z=0,i_r=0;
	/**
	 * Empty on the top screen; "myself" marks an instance started by a drill-down click.
	 */
	private String sign = "";


	@Override
	protected void setViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();
		sign = intent.getStringExtra("sign");
		
		// A drill instance takes its whole context from the extras that getOrgValue puts; any
		// missing int extra reads as 0.
		if("myself".equals(sign)){
			selectOrgId = intent.getStringExtra("selectOrgId");
			maxOrgNum = intent.getIntExtra("maxOrgNum", 0);
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
			minOrgNum = intent.getIntExtra("minOrgNum", 0);
		}
		// The top screen sets the layout as its content view; a drill instance adds the same
		// layout into the layout_srxpubui_content frame, which findViewById must already find
		// here.
		if(StringUtil.isNullOrEmpty(sign)){
			setContentView(R.layout.activity_charging);
		}else{
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			view = View.inflate(this, R.layout.activity_charging, null);
			fl.addView(view);
		}
	}

	@Override
	protected void findViewById() {
		// Both sign cases look up the same views; only on XHIGH density is the chargeIng block
		// also bound, because processLogic hides that block instead of the three views.
		if(StringUtil.isNullOrEmpty(sign)){
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				chargeIng = (RelativeLayout) findViewById(R.id.Rl2);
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
		}else{
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				chargeIng = (RelativeLayout) findViewById(R.id.Rl2);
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
		// Seeds the depth stack the first time it is empty, so index 0 holds a value for the back
		// key to restore.
		if(newNextOrgNum != null && newNextOrgNum.size() == 0){
			newNextOrgNum.add(nextOrgNum);
		}
		//设置机构标识
		setNumValue();
		if("myself".equals(sign)){
			// Drill instances hide the spinner, its label and the query button, since their org
			// comes from the intent.
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				chargeIng.setVisibility(View.GONE);
			} else {
				spOrganization.setVisibility(View.GONE);
				tvjg.setVisibility(View.GONE);
				btQy.setVisibility(View.GONE);
			}
			// Ids shorter than the group length are queried per org, ids of group length or longer
			// per person; for example, with i_z of 12 an id of length 10 goes to processLogic1. An
			// empty selectOrgId starts no query at all.
			if (!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() < i_z) {
				processLogic1();
			} else if (!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() >= i_z) {
				processLogic2();
			}
		}else{
			// The top screen loads the spinner entries and shows header titles only until the user
			// queries.
			processLogic3();
			initList();
		}
	}

	@Override
	protected void setListener() {
		btQy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// firstClickTime starts at 0, so the first click passes; later clicks within 2000
				// ms of the last accepted one are ignored, and Math.abs also lets a click through
				// when the clock has moved back by 2 s or more.
				long ltmp= System.currentTimeMillis();
				//为了防止重复点击快捷的程序设置
				if (Math.abs(ltmp - firstClickTime) >= 2000l) {
					firstClickTime=ltmp;
					// A new query restarts drilling from the login user's org: the spinner depth
					// becomes both the query depth and the display depth, and the depth stack is
					// reset to that single value at index 0.
					orgId = SysEmpuser.getLoginUser().getOrgId();
					selectOrgId = orgId;
					selectOrgNum = spOrgNum;
					nextOrgNum = spOrgNum;
					newNextOrgNum.clear();
					nextOrgNum = spOrgNum;
					index = 0;
					newNextOrgNum.add(nextOrgNum);
					// The spinner position indexes orglist directly because the adapter was built
					// from it in the same order; an entry whose VALUE is "16" runs the personnel
					// query, while any other entry, or an empty spinner, runs the per-org query.
					if(orglist != null && orglist.size() > 0){
						if("16".equals(orglist.get(spOrganization.getSelectedItemPosition()).getVALUE())){
							processLogic2();
						}else{
							processLogic1();
						}
					}else{
						processLogic1();
					}
				}
			}
		});

		spOrganization.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only records the depth; nothing is queried until the button is pressed.
				spOrgNum = Integer.valueOf(orglist.get(position).getVALUE());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Builds the header for the table shown before the first query: one org title for each level
	 * whose length equals maxOrgNum, then the nine metric titles, with 1 as the second argument
	 * where get() passes its count of org and person titles.
	 */
	protected void initList() {
		sl.setScrollListViewAdapter(new ChargIngScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		// 定义表头
		ArrayList<String> mTitleList = new ArrayList<String>();
		if (maxOrgNum == i_zgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name)); // 总公司
		}
		if (maxOrgNum == i_fgs) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc)); // 分公司
		}
		if (maxOrgNum == i_zxz) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc)); // 中心支公司
		}
		if (maxOrgNum == i_zhi) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc)); // 支公司
		}
		if (maxOrgNum == i_q) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc)); // 区
		}
		if (maxOrgNum == i_b) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc)); // 部
		}
		if (maxOrgNum == i_z) {
			mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc)); // 组
		}
		if (maxOrgNum == i_r) {
			mTitleList.add(Messages.getStringById(R.string.manage_chargebefore_ywyname)); // 人员姓名
		}
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for(int i=0;i<mTitleList.size();i++){
			lstMember.add(new ListMember(mTitleList.get(i), 160, 55));
		}
		String[] mTitleStr = {
				Messages.getStringById(R.string.manage_chargeing_bdnumby),
				Messages.getStringById(R.string.manage_chargeing_blnumby),
				Messages.getStringById(R.string.manage_chargeing_mfnumby),
				Messages.getStringById(R.string.manage_chargeing_bdnumgdy),
				Messages.getStringById(R.string.manage_chargeing_blnumgdy),
				Messages.getStringById(R.string.manage_chargeing_mfnumgdy),
				Messages.getStringById(R.string.manage_chargeing_bdnumzzy),
				Messages.getStringById(R.string.manage_chargeing_blnumzzy),
				Messages.getStringById(R.string.manage_chargeing_mfnumzzy)
		};
		for(int i=0;i<mTitleStr.length;i++){
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		
		sl.setMembers(lstMember, 1);
	}

	/**
	 * 按机构查询数据
	 */
	protected void processLogic1() {
		// Blocks the screen with a non-cancelable dialog, then calls getChargeIngInfo for
		// selectOrgId at depth selectOrgNum on a new thread and posts the result to handler as
		// message 1. An exception becomes a result with the minus_nine code and the exception's
		// message, so a message is posted on failure too; the dialog is dismissed in finally
		// either way.
		myDialog = ProgressDialog.show(this, Messages
				.getStringById(R.string.NoticeTSjjiazai), Messages
				.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			@Override
			public void run() {
				// Gives the worker thread a Looper, which Android needs before a Handler is
				// created on that thread.
				Looper.prepare();
				ReturnResult result = null;
				try {
					ChargeIngBussiness charge = new ChargeIngBussiness();
					result = charge.getChargeIngInfo(selectOrgId, selectOrgNum);
				} catch (Exception e) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				}finally{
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
	 * 下钻到人员级别
	 */
	protected void processLogic2() {
		// Same flow as processLogic1, but fetches per-person rows for selectOrgId through
		// getChargePersonnelInfo, without a depth; the result also arrives as message 1.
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
					ChargeIngBussiness charge = new ChargeIngBussiness();
					result = charge.getChargePersonnelInfo(selectOrgId);
				} catch (Exception e) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				}finally{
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
		
		// Loads the spinner entries without a progress dialog and posts them as message 2; an
		// exception becomes a minus_nine result, as in the other loaders.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					ChargeIngBussiness charge = new ChargeIngBussiness();
					result = charge.GetSpinnerListConnection();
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
	 * Created as an activity field, so it is bound to the main thread and handleMessage may update
	 * views there; message 1 carries table rows and message 2 spinner entries.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 列表数据返回
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// Result codes are compared with string resources; a code that matches none of
					// them is ignored, while a null result shows the network error.
					if (Messages.getStringById(R.string.minus_nine).equals(
							result.ResultCode)) {
						Toast.makeText(ChargIngServiceActivity.this, result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(result.ResultCode)) {
						Toast.makeText(ChargIngServiceActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(result.ResultCode)) {
						Toast.makeText(ChargIngServiceActivity.this, result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.zero).equals(
							result.ResultCode)) {
						// A non-null payload replaces list and resets the movable header. get()
						// runs whether or not there are rows, so an empty payload gives an empty
						// table with headers plus the noData toast, while a null payload keeps the
						// previous rows.
						if (result.getResultObject() != null) {
							list = (ArrayList<ChargeIngEntity>) result
									.getResultObject();
							
							sl.initMovableHead();
						}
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
			// 机构下拉框数据返回
			case 2:
				ReturnResult result1 = (ReturnResult) msg.obj;
				if (result1 != null) {
					if (Messages.getStringById(R.string.minus_nine).equals(
							result1.ResultCode)) {
						Toast.makeText(ChargIngServiceActivity.this, result1.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_two)
							.equals(result1.ResultCode)) {
						Toast.makeText(ChargIngServiceActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if (Messages.getStringById(R.string.minus_one)
							.equals(result1.ResultCode)) {
						Toast.makeText(ChargIngServiceActivity.this, result1.getResultMessage(),
								Toast.LENGTH_LONG).show();
					}else if ("0".equals(result1.ResultCode)) {
						if (result1.getResultObject() != null) {
							orglist = (ArrayList<ChargeIngEntity>) result1
									.getResultObject();
							// minOrgNum becomes the largest VALUE among the entries, e.g. VALUEs
							// 4, 8 and 6 give 8; spOrgNum takes the first entry's VALUE and the
							// KEYs become the spinner labels. Each VALUE must parse as an int.
							if(orglist != null && orglist.size() > 0){
								minOrgNum = Integer.valueOf(orglist.get(0).getVALUE());
								for(int i = 0 ; i < orglist.size() ; i++){
									if(minOrgNum < Integer.valueOf(orglist.get(i).getVALUE())){
										minOrgNum = Integer.valueOf(orglist.get(i).getVALUE());
									}
								}
								spOrgNum = Integer.valueOf(orglist.get(0).getVALUE());
								jgfws = new String[orglist.size()];
								for(int i = 0 ; i < orglist.size() ; i++){
									jgfws[i] = orglist.get(i).getKEY();
								}
								adapter = new ArrayAdapter<String>(ChargIngServiceActivity.this,
										android.R.layout.simple_spinner_item, jgfws);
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

	// 重写实体返回键事件，返回上级页面
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
		 // On the top screen the back key returns false without reaching the superclass. In a
		 // drill instance the first press moves index back one level and restores nextOrgNum from
		 // the stack, because the screen below shares that static depth and draws its rows from
		 // it; the activity then finishes and the event still goes to the superclass. Example:
		 // after one drill from 4 to 8 the stack is [4, 8] at index 1, and back sets index 0 and
		 // nextOrgNum 4.
		 if (keyCode == KeyEvent.KEYCODE_BACK) { 
		 		if(StringUtil.isNullOrEmpty(sign)){
					return false;
				}else if (event.getRepeatCount() == 0) {
			 index--;
			 nextOrgNum = newNextOrgNum.get(index);
				finish();
				}
		 }
	
	 return super.onKeyDown(keyCode, event); 
	 }

	/**
	 * Rebuilds the headers and a fresh adapter from the current depths. An org level gets a column
	 * when maxOrgNum, spOrgNum and nextOrgNum all equal its length, or when it is deeper than
	 * maxOrgNum and no deeper than nextOrgNum; the group test uses <=, so a login at group length
	 * shows that column whatever spOrgNum is, once nextOrgNum reaches it. The person level adds
	 * both a name and an id title.
	 */
	public void get() {
		mArrayListMovable.clear();
		ArrayList<String> mTitleStr = new ArrayList<String>();
		// 总账只显示这个台帐总公司台账	
		if (maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs || maxOrgNum < i_zgs && nextOrgNum >= i_zgs) {
			mTitleStr.add(Messages
					.getStringById(R.string.manage_headoffice_name)); // 总公司
		}
		// 省区账显示到所有分公司台账
		if (maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs || maxOrgNum < i_fgs && nextOrgNum >= i_fgs) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc)); // 分公司
		}
		if (maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz || maxOrgNum < i_zxz && nextOrgNum >= i_zxz) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc)); // 中心支公司
		}
		if (maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi || maxOrgNum < i_zhi && nextOrgNum >= i_zhi) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc)); // 支公司
		}
		if (maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q || maxOrgNum < i_q && nextOrgNum >= i_q) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc)); // 区
		}
		if (maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b || maxOrgNum < i_b && nextOrgNum >= i_b) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc)); // 部
		}
		if (maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z || maxOrgNum <= i_z && nextOrgNum >= i_z) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc)); // 组
		}
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)|| maxOrgNum < i_r && nextOrgNum >= i_r) {
			mTitleStr.add(Messages
					.getStringById(R.string.manage_chargebefore_ywyname)); // 人员姓名
		}
		if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)|| maxOrgNum < i_r && nextOrgNum >= i_r) {
			mTitleStr.add(Messages
					.getStringById(R.string.manage_chargebefore_empid)); // 人员工号
		}

		// Org and person titles are built with 180 and metric titles with 160; the number of org
		// and person titles is passed to setMembers below.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for(int i=0;i<mTitleStr.size();i++){
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
		}
		String[] mTitleStrs1 =  {
				Messages.getStringById(R.string.manage_chargeing_bdnumby),
				Messages.getStringById(R.string.manage_chargeing_blnumby),
				Messages.getStringById(R.string.manage_chargeing_mfnumby),
				Messages.getStringById(R.string.manage_chargeing_bdnumgdy),
				Messages.getStringById(R.string.manage_chargeing_blnumgdy),
				Messages.getStringById(R.string.manage_chargeing_mfnumgdy),
				Messages.getStringById(R.string.manage_chargeing_bdnumzzy),
				Messages.getStringById(R.string.manage_chargeing_blnumzzy),
				Messages.getStringById(R.string.manage_chargeing_mfnumzzy)
		};
		for(int i=0;i<mTitleStrs1.length;i++){
			lstMember.add(new ListMember(mTitleStrs1[i], 160, 55));
		}
		

		sl.setMembers(lstMember, mTitleStr.size());

		// The new adapter is installed after the headers, and the movable list cleared above is
		// registered again so that rows created from now on add their scrolling parts to it.
		sl.setScrollListViewAdapter(new ChargIngScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Reads the activity's list, depth fields and level lengths directly, so each row is drawn
	 * with the values the activity holds at that moment.
	 */
	class ChargIngScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (list == null) ? 0 : list.size();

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
		 * Drills into a row's org: the new depth is the row's ORGID length plus 2, e.g. a
		 * 6-character id gives 8, and it becomes both the query and the display depth. index moves
		 * down one level, and the depth is appended only when index reaches the end of the stack,
		 * so an entry already at that index is left as it is. The current depths are then sent to
		 * a new instance of this activity with sign "myself".
		 */
		public void getOrgValue(int positions){
				ryentity = list.get(positions);
				orgId = ryentity.getORGID();
				nextOrgNum = orgId.length()+2;
				selectOrgId = orgId;
				selectOrgNum = nextOrgNum;
				index = index + 1;
				if(index >= newNextOrgNum.size()){
					newNextOrgNum.add(nextOrgNum);
				}
				Intent intent = new Intent(ChargIngServiceActivity.this, ChargIngServiceActivity.class);
				intent.putExtra("selectOrgId", selectOrgId);
				intent.putExtra("maxOrgNum", maxOrgNum);
				intent.putExtra("spOrgNum", spOrgNum);
				intent.putExtra("nextOrgNum", nextOrgNum);
				intent.putExtra("selectOrgNum", selectOrgNum);
				intent.putExtra("minOrgNum", minOrgNum);
				intent.putExtra("sign", "myself");
				startActivity(intent);
		}

		/**
		 * Fills one row: caches its TextViews in a ViewHolder tag, writes each level's name only
		 * when that level's id in the row has the level's length, shows the same columns get()
		 * gave titles to, and makes each level name either drill down or toast its short name.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// 每行是由固定列和滚动列组成的横向LinearLayout
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			// 如果缓存convertView为空，则需要创建View
			if (convertView == null) {
				// 固定列
				View viewFix = getLayoutInflater().inflate(
						R.layout.chargeing_listview_gd, parent, false);
				// 滚动列
				View viewMovable = getLayoutInflater().inflate(
						R.layout.chargeing_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
				// The scrolling part is registered once, when the row is created, so the
				// ScrollListView can move all scrolling parts together.
				mArrayListMovable.add(viewMovable);

			} else {
				// A recycled row keeps its holder and its already registered scrolling part; the
				// LinearLayout created above is dropped.
				view = (LinearLayout) convertView;
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			// 首次使用时查找控件并缓存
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
				holder.tv_bdlby = (TextView) view.findViewById(R.id.bdlby);
				holder.tv_bllby = (TextView) view.findViewById(R.id.bllby);
				holder.tv_mflby = (TextView) view.findViewById(R.id.mflby);
				holder.tv_bdlgdy = (TextView) view.findViewById(R.id.bdlgdy);
				holder.tv_bllgdy = (TextView) view.findViewById(R.id.bllgdy);
				holder.tv_mflgdy = (TextView) view.findViewById(R.id.mflgdy);
				holder.tv_bdlzzy = (TextView) view.findViewById(R.id.bdlzzy);
				holder.tv_bllzzy = (TextView) view.findViewById(R.id.bllzzy);
				holder.tv_mflzzy = (TextView) view.findViewById(R.id.mflzzy);
				view.setTag(holder);
			}
			// 获取ChargIngEntity的引用
			ryentity = list.get(position);
				// Each name is written only when the matching id field has that level's length,
				// e.g. ORGID5 must be i_fgs long; ORGID feeds both the zgname and groupname tests,
				// so unless i_zgs equals i_z at most one of them gets text.
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID()) && i_zgs == ryentity.getORGID().length()){
					holder.zgname.setText(ryentity.ORGSHORTNAME);
				}else{
					holder.zgname.setText("");
				}
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID5()) && i_fgs == ryentity.getORGID5().length()){
					holder.fgsname.setText(ryentity.getORGSHORTNAME5());
				}else{
					holder.fgsname.setText("");
				}
				
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID4()) && i_zxz == ryentity.getORGID4().length()){
					holder.zxzname.setText(ryentity.getORGSHORTNAME4());
				}else{
					holder.zxzname.setText("");
				}
				
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID3()) && i_zhi == ryentity.getORGID3().length()){
					holder.zgsname.setText(ryentity.getORGSHORTNAME3());
				}else{
					holder.zgsname.setText("");
				}
				
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID2()) && i_q == ryentity.getORGID2().length()){
					holder.areaname.setText(ryentity.getORGSHORTNAME2());
				}else{
					holder.areaname.setText("");
				}
				
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID1()) && i_b == ryentity.getORGID1().length()){
					holder.departmentname.setText(ryentity.getORGSHORTNAME1());
				}else{
					holder.departmentname.setText("");
				}
				if(!StringUtil.isNullOrEmpty(ryentity.getORGID()) && i_z == ryentity.getORGID().length()){
					holder.groupname.setText(ryentity.getORGSHORTNAME());
				}else{
					holder.groupname.setText("");
				}

			// Person and metric values are written for every row; the visibility step below
			// decides which org and person cells appear.
			holder.username.setText(ryentity.getUSERNAME());
			holder.empid.setText(ryentity.getEMPID());
			holder.tv_bdlby.setText(list.get(position).getBDLBY());
			holder.tv_bllby.setText(list.get(position).getBLLBY());
			holder.tv_mflby.setText(list.get(position).getMFLBY());
			holder.tv_bdlgdy.setText(list.get(position).getBDLGDY());
			holder.tv_bllgdy.setText(list.get(position).getBLLGDY());
			holder.tv_mflgdy.setText(list.get(position).getMFLGDY());
			holder.tv_bdlzzy.setText(list.get(position).getBDLZZY());
			holder.tv_bllzzy.setText(list.get(position).getBLLZZY());
			holder.tv_mflzzy.setText(list.get(position).getMFLZZY());

			// 先隐藏所有机构列，再按层级显示
			holder.zgname.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zgsname.setVisibility(View.GONE);
			holder.areaname.setVisibility(View.GONE);
			holder.departmentname.setVisibility(View.GONE);
			holder.groupname.setVisibility(View.GONE);
			// 总账只显示这个台帐总公司台账	
			if (maxOrgNum == i_zgs && spOrgNum == i_zgs && nextOrgNum == i_zgs || maxOrgNum < i_zgs && nextOrgNum >= i_zgs) {
				holder.zgname.setVisibility(View.VISIBLE); // 总公司
			}
			// 省区账显示到所有分公司台账
			if (maxOrgNum == i_fgs && spOrgNum == i_fgs && nextOrgNum == i_fgs || maxOrgNum < i_fgs && nextOrgNum >= i_fgs) {
				holder.fgsname.setVisibility(View.VISIBLE); // 分公司
			}
			if (maxOrgNum == i_zxz && spOrgNum == i_zxz && nextOrgNum == i_zxz || maxOrgNum < i_zxz && nextOrgNum >= i_zxz) {
				holder.zxzname.setVisibility(View.VISIBLE); // 中心支公司
			}
			if (maxOrgNum == i_zhi && spOrgNum == i_zhi && nextOrgNum == i_zhi || maxOrgNum < i_zhi && nextOrgNum >= i_zhi) {
				holder.zgsname.setVisibility(View.VISIBLE); // 支公司
			}
			if (maxOrgNum == i_q && spOrgNum == i_q && nextOrgNum == i_q || maxOrgNum < i_q && nextOrgNum >= i_q) {
				holder.areaname.setVisibility(View.VISIBLE); // 区
			}
			if (maxOrgNum == i_b && spOrgNum == i_b && nextOrgNum == i_b || maxOrgNum < i_b && nextOrgNum >= i_b) {
				holder.departmentname.setVisibility(View.VISIBLE); // 部
			}
			if (maxOrgNum == i_z && spOrgNum == i_z && nextOrgNum == i_z || maxOrgNum <= i_z && nextOrgNum >= i_z) {
				holder.groupname.setVisibility(View.VISIBLE); // 组
			}
			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)|| maxOrgNum < i_r && nextOrgNum >= i_r) {
				holder.username.setVisibility(View.VISIBLE); // 人员姓名
			}
			if ((maxOrgNum == i_r && spOrgNum == i_r && nextOrgNum == i_r)|| maxOrgNum < i_r && nextOrgNum >= i_r) {
				holder.empid.setVisibility(View.VISIBLE); // 人员工号
			}

			// 可下钻的机构名显示为蓝色下划线，点击进入下一级；否则点击提示机构全称
			if (nextOrgNum == i_zgs && nextOrgNum < minOrgNum) {// 显示到总公司
				holder.zgname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgname.getPaint().setFlags(holder.zgname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

				holder.zgname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(ryentity.ORGSHORTNAME)) {
				holder.zgname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								list.get(position).ORGSHORTNAME, Toast.LENGTH_LONG)
								.show();
					}
				});
			} else {
				holder.zgname.setOnClickListener(null);
			}

			if (nextOrgNum == i_fgs && nextOrgNum < minOrgNum) {// 显示到分公司
				holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.fgsname.getPaint().setFlags(holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgsname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME5())) {
				holder.fgsname.setOnClickListener(new View.OnClickListener() {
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

			if (nextOrgNum == i_zxz && nextOrgNum < minOrgNum) {// 显示到中心支公司
				holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
				holder.zxzname.getPaint().setFlags(holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zxzname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME4())) {
				holder.zxzname.setOnClickListener(new View.OnClickListener() {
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

			if (nextOrgNum == i_zhi && nextOrgNum < minOrgNum) {// 显示到支公司
				holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
				holder.zgsname.getPaint().setFlags(holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgsname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			} else if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME3())) {
				holder.zgsname.setOnClickListener(new View.OnClickListener() {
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

			if (nextOrgNum == i_q && nextOrgNum < minOrgNum) {// 显示到
				// 区
				holder.areaname.setTextColor(Color.rgb(0, 0, 255));
				holder.areaname.getPaint().setFlags(holder.areaname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.areaname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});

			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME2())) {
				holder.areaname.setOnClickListener(new View.OnClickListener() {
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

			if (nextOrgNum == i_b && nextOrgNum < minOrgNum) {// 显示到部
				holder.departmentname.setTextColor(Color.rgb(0, 0, 255));
				holder.departmentname.getPaint().setFlags(
						holder.departmentname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.departmentname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOrgValue(position);
					}
				});

			} else if (!StringUtil.isNullOrEmpty(list.get(position)
					.getORGSHORTNAME1())) {
				holder.departmentname
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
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

			if (nextOrgNum == i_z && nextOrgNum < minOrgNum) {// 显示到组
				holder.groupname.setTextColor(Color.rgb(0, 0, 255));
				holder.groupname.getPaint().setFlags(holder.groupname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.groupname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							// Same steps as getOrgValue, except that selectOrgNum is not put in
							// the intent, so the new instance reads 0 for it.
							ryentity = list.get(position);
							orgId = ryentity.getORGID();
							nextOrgNum = orgId.length()+2;
							selectOrgId = orgId;
							selectOrgNum = nextOrgNum;
							index = index + 1;
							if(index >= newNextOrgNum.size()){
								newNextOrgNum.add(nextOrgNum);
							}
							Intent intent = new Intent(ChargIngServiceActivity.this, ChargIngServiceActivity.class);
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
				holder.groupname.setOnClickListener(new View.OnClickListener() {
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

			// Background is set on every bind because rows are recycled; even and odd positions
			// alternate colors.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			return view;
		}
	}

	// 缓存列表行中的控件
	static class ViewHolder {
		/**
		 * Filled once per row view and kept as its tag, so later binds skip the findViewById
		 * lookups.
		 */
		TextView zgname;
		TextView username;
		TextView empid;
		TextView fgsname;
		TextView zxzname;
		TextView zgsname;
		TextView areaname;
		TextView departmentname;
		TextView groupname;
		TextView tv_bdlby;
		TextView tv_bllby;
		TextView tv_mflby;
		TextView tv_bdlgdy;
		TextView tv_bllgdy;
		TextView tv_mflgdy;
		TextView tv_bdlzzy;
		TextView tv_bllzzy;
		TextView tv_mflzzy;

	}
	

	/**
	 * 从机构代码表读取各级机构编号的长度
	 */
	public void setNumValue() {

		// Each length is read from the org map under a key taken from string resources and parsed
		// with Integer.valueOf, so every key must be present with a numeric value or a
		// NumberFormatException is thrown; a null or empty map leaves all lengths at 0.
		orgMap = SysCode.getOrgMap();
		if(orgMap != null && orgMap.size() > 0){
			i_zgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zgs)));
			i_fgs = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.fgs)));
			i_zxz = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zxz)));
			i_zhi = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zz)));
			i_q = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.qu)));
			i_b = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.bu)));
			i_z= Integer.valueOf(orgMap.get(Messages.getStringById(R.string.zu)));
			i_r = Integer.valueOf(orgMap.get(Messages.getStringById(R.string.ren)));
		}
	}
	
	/**
	 * The progress dialogs are non-cancelable, so this listener is how the back key closes them:
	 * it dismisses on key down and returns false. The worker thread keeps running and still posts
	 * its result to handler.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * Time of the last accepted query click, read by the button listener in setListener; 0 lets
	 * the first click through.
	 */
	private long firstClickTime = 0;

	
	/**
	 * 取消等待框
	 */
	public void dismissDialog() {
		// Skipped while the activity is finishing, and only a dialog that is still showing is
		// dismissed, since processLogic1 and processLogic2 also dismiss it from their threads.
		if (!isFinishing()) {
			if (this.myDialog != null && this.myDialog.isShowing()) {
				this.myDialog.dismiss();
			}
		}
	}
}
