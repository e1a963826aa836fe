/*
 * Shows a landscape table of customer classification rates for an organization and month, with
 * name columns for organization levels, and drills into a child organization by starting a new
 * copy of itself. The first instance (no "sign" extra) loads the level spinner through
 * processLogic3 and queries when the button is pressed. Drill-down instances read the
 * organization, levels and date from the Intent, hide the query bar and query at once. Queries run
 * on worker threads and post ReturnResult objects to handler, which stores rows in list and
 * rebuilds the headers in get(). The static nextOrgNum, newNextOrgNum and index are shared by all
 * stacked instances to track the drill path.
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
import com.sylevel.bussiness.glbk.QFCustSortBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.QFCustSortEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * findViewById relies on sign and view set by setViewLayout, and processLogic and setListener use
 * the widgets it finds, so setViewLayout must run before findViewById, and findViewById before the
 * other two.
 */
public class QFCustSortActivity extends SrxPubUIActivity{
	private Spinner spOrganization,spYear,spMonth; 
	private ScrollListView sl; 
	/**
	 * Rows from the latest query; replaced in handler case 1 and read by the adapter, which
	 * reports zero rows while it is null.
	 */
	private List<QFCustSortEntity> list = new ArrayList<QFCustSortEntity>();//查询出来的信息
	/**
	 * Collects the movable half of each newly built row so the same list can be passed to
	 * sl.setMovabaleView.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Overwritten by getView for every bound row and by the drill-down handlers for the clicked
	 * row.
	 */
	private QFCustSortEntity qfkhEntity;//分类
	private Button btQy,btReset;
	private TextView tvjg;
	private RelativeLayout rl_qfkh_yj;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> area = new ArrayList<String>();
	private String strYear,strMonth;
	/**
	 * flag starts as "0" and is only forwarded to child instances through the Intent.
	 */
	private String orgId,flag="0";
	/**
	 * Organization id and level passed to the queries; reset to the login organization on each
	 * query press and to the clicked row on drill-down.
	 */
	private String selectOrgId;
	private int selectOrgNum;
	/**
	 * Static, so a child instance's back press can restore the level its parent uses; it starts as
	 * the length of the login user's organization id.
	 */
	private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	private String empId = "";
	/**
	 * Feeds spYear; the month listener builds dates from the current year, not from this spinner.
	 */
	private String[] year = {"2013", "2014"}; 
	/**
	 * Indexed by spMonth position in the month listener; this works because month_initTime also
	 * starts its list at "01", so position p means month p+1 in both.
	 */
	private String[] month = {"01", "02", "03", "04", "05", "06", "07","08","09","10","11","12"};
	private int imonth,iYear,iday,sday;
	private String smon;
	/**
	 * Query date in yyyy-MM-dd form for the branch query; renDste is the date for the person query
	 * and normally mirrors it.
	 */
	private String cstr;
	private String spDate;
	private String renDste;
	private ArrayAdapter<String> month_adapter;
	private ArrayAdapter<String> year_adapter;
	private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length(); //下拉列表框中选择的结构
	/**
	 * Set in handler case 2 to the largest VALUE in orglist; a name cell becomes a drill-down link
	 * only while nextOrgNum is below it.
	 */
	private int minOrgNum = 0;//组织下最小的级别
	private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length(); //上个界面中传过来的组织级别
	/**
	 * Spinner entries: getKEY() supplies the label and getVALUE() a numeric level string parsed
	 * with Integer.valueOf.
	 */
	private List<QFCustSortEntity> orglist = new ArrayList<QFCustSortEntity>();
	private String empid = SysEmpuser.getLoginUser().getEmpId();
	/**
	 * Level lengths read by setNumValue; all stay 0 when SysCode.getOrgMap() returns null or an
	 * empty map.
	 */
	private int i_zgs = 0;
	private int i_fgs = 0;
	private int i_zxz = 0;
	private int i_zhi = 0;
	private int i_q = 0;
	private int i_b = 0;
	private int i_z = 0;
	private int i_r = 0;
	private String sign ="";
	/**
	 * Time of the last accepted query press, used to ignore repeated presses within two seconds.
	 */
	private long firstClickTime = 0;
	/**
	 * Drill path of levels shared by all instances; index is the position of the current instance
	 * in it, raised on drill-down and lowered on back.
	 */
	private static ArrayList<Integer> newNextOrgNum = new ArrayList<Integer>();
	private static int index =0;
	private Map<String, String> orgMap; 
	private View view;
	/**
	 * Labels built from orglist for the organization spinner.
	 */
	private String jgfws[];
	private ProgressDialog myDialog;
	/**
	 * Reads the drill-down extras only when sign is "myself". Without sign the layout becomes the
	 * whole content view; otherwise it is inflated into the base layout's layout_srxpubui_content
	 * frame and kept in view for lookups in findViewById.
	 */
	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();
		sign = intent.getStringExtra("sign");//标示符
		if("myself".equals(sign)){//组织级别
			selectOrgId = intent.getStringExtra("selectOrgId");
			// Missing int extras read as 0, so a child started without one of these keys runs with
			// level 0 there.
			maxOrgNum = intent.getIntExtra("maxOrgNum", 0);
			spOrgNum = intent.getIntExtra("spOrgNum", 0);
			flag = intent.getStringExtra("flag");
			// Writes the static field, so the new value is also what any instance below this one
			// on the stack sees.
			nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
			selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
			minOrgNum = intent.getIntExtra("minOrgNum", 0);
			// The zmc link in getView sends renDste but neither spDate nor selectOrgNum, so those
			// read as null and 0; getOrgValue sends spDate but not renDste.
			spDate=intent.getStringExtra("spDate");
			renDste = intent.getStringExtra("renDste");
		}
		if(StringUtil.isNullOrEmpty(sign)){
			setContentView(R.layout.activity_qinfang_custsort);
		}else{
			FrameLayout fl = (FrameLayout) this.findViewById(R.id.layout_srxpubui_content);
			view=View.inflate(this, R.layout.activity_qinfang_custsort, null);
			fl.addView(view);
		}
	}

	/**
	 * In the embedded case some widgets are looked up through view and some through the activity;
	 * both reach the inflated layout because view was added to the activity's frame. The spinner
	 * adapters are set last because they need spYear and spMonth.
	 */
	@Override
	protected void findViewById() {
		if(StringUtil.isNullOrEmpty(sign)){
			spOrganization = (Spinner)findViewById(R.id.sp_qfkh_yj_jgfw);
			spYear = (Spinner)findViewById(R.id.sp_qfkh_yj_year);
			spMonth = (Spinner)findViewById(R.id.sp_qfkh_yj_month);
			sl = (ScrollListView)findViewById(R.id.listview_qfkh_yj);
			btQy = (Button)findViewById(R.id.btn_qfkh_yj_cx);
			btReset = (Button)findViewById(R.id.btn_qfkh_yj_reset);
			tvjg = (TextView)findViewById(R.id.txt_qfkh_jgfw);
			rl_qfkh_yj = (RelativeLayout)findViewById(R.id.rl_qfkh_yj_cx);
		}else{
			spOrganization = (Spinner)view.findViewById(R.id.sp_qfkh_yj_jgfw);
			spYear = (Spinner)findViewById(R.id.sp_qfkh_yj_year);
			spMonth = (Spinner)findViewById(R.id.sp_qfkh_yj_month);
			sl = (ScrollListView)view.findViewById(R.id.listview_qfkh_yj);
			btQy = (Button)view.findViewById(R.id.btn_qfkh_yj_cx);
			btReset = (Button)findViewById(R.id.btn_qfkh_yj_reset);
			tvjg = (TextView)view.findViewById(R.id.txt_qfkh_jgfw); 
			rl_qfkh_yj = (RelativeLayout)findViewById(R.id.rl_qfkh_yj_cx);
		}
		//初始化年
		year_initTime();
		//初始化月份
		month_initTime();
	}

	/**
	 * setNumValue must run before any level comparison because the i_ fields are 0 until then.
	 * Drill-down instances choose the query from the length of selectOrgId; the first instance
	 * loads the spinner and shows the default header.
	 */
	@Override
	protected void processLogic() {
		// Seeds the path with the starting level only while it is empty, so the first instance
		// sits at index 0 and later instances keep the existing path.
		if(newNextOrgNum!=null&&newNextOrgNum.size()==0){
			newNextOrgNum.add(nextOrgNum);
		}
		setNumValue();
		if("myself".equals(sign)){
			rl_qfkh_yj.setVisibility(View.GONE);
			spOrganization.setVisibility(View.GONE);
			tvjg.setVisibility(View.GONE);
			btQy.setVisibility(View.GONE);
			// Ids shorter than the i_z length use the branch query and longer or equal ones use
			// the person query; with i_z at 10, an id of length 8 goes to processLogic1 and one of
			// length 10 to processLogic2. An empty selectOrgId starts no query.
			if (!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() < i_z) {
				processLogic1();//分支机构
			}else if(!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() >= i_z){
				processLogic2();//责任人
			}
		}else{
			processLogic3();//加载下拉列表框
			initList();
		}
		
	}

	/**
	 * Query press, organization, month and reset handlers; the spinner listeners only update
	 * fields, and nothing is fetched until the query button is pressed.
	 */
	@Override
	protected void setListener() {
		//点击查询事件
		btQy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// Presses within 2000 ms of the last accepted one are dropped; presses at 10000
				// and 11500 ms keep only the first. Math.abs also blocks presses when the clock
				// has moved backwards by less than two seconds.
				if ((Math.abs(ltmp - firstClickTime) < 2000L)) {
					return;
				}
				firstClickTime = ltmp;
				// A new query always starts from the login organization at the spinner level and
				// restarts the drill path with one entry at index 0.
				orgId = SysEmpuser.getLoginUser().getOrgId();
				selectOrgId = orgId;
				selectOrgNum = spOrgNum;
				nextOrgNum =spOrgNum;
				newNextOrgNum.clear();
				nextOrgNum = spOrgNum;
				index=0;
				newNextOrgNum.add(nextOrgNum);
				if(orglist!=null && orglist.size()>0){
					// The spinner position indexes orglist because the adapter labels were built
					// from it in the same order; a VALUE of "16" selects the person query, any
					// other the branch query, and an empty orglist falls back to the branch query.
					String m = orglist.get(spOrganization.getSelectedItemPosition()).getVALUE();
					if("16".equals(m)){
						 processLogic2();
					}else{
						processLogic1();
					}
				}else{
					processLogic1();
				}
			}
		});
		 
		spOrganization.setOnItemSelectedListener(new OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// A VALUE that is not a number throws NumberFormatException here.
				spOrgNum = Integer.valueOf(orglist.get(position).getVALUE());
			}
			public void onNothingSelected(AdapterView<?> parent) {
				 
			}
		});
		
		spYear.setOnItemSelectedListener(new OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
			}
			public void onNothingSelected(AdapterView<?> parent) {
				 
			}
		});
		
		spMonth.setOnItemSelectedListener(new OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Rebuilds spDate from today whenever a month is chosen; the year always comes
				// from the current date.
				Calendar cal = Calendar.getInstance();   
				iYear = cal.get(Calendar.YEAR);
				imonth = cal.get(Calendar.MONTH)+1;//从零开始算的
				iday = cal.get(Calendar.DAY_OF_MONTH);
				smon = String.valueOf(imonth);
				if(imonth<10){
					smon = "0"+imonth;
				}
				// For the current month the date is yesterday, or today when today is the 1st, so
				// only days already past are asked for.
				if(month[position].equals(smon)){//拿当前月份的存在的数据
					 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					 if(iday==1){
						 Calendar ca=Calendar.getInstance();//得到一个Calendar的实例     
						 ca.set(Calendar.DATE,1); //设置为当月1号    
						 cstr = sdf.format(ca.getTime());
						 spDate = cstr; 
					 }else{
						Calendar c=Calendar.getInstance();     
						c.add(Calendar.DATE,-1);   //日期减1    
						cstr = sdf.format(c.getTime());
						spDate = cstr; 
					}  
				} else{
					// Other months use their last day; choosing position 1 in 2014 gives 28 and
					// spDate "2014-02-28". sday is at least 28, so it always has two digits.
					sday= getDaysByYearMonth(iYear,position+1);
					spDate=iYear+"-"+month[position]+"-"+sday;
				}  
				// Keeps the person query on the same date as the branch query.
				renDste = spDate;
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		//清空点击事件
		btReset.setOnClickListener(new OnClickListener() {
			// Resets the organization to the first entry and the month to the current month; if
			// the month position changes, its listener runs and recomputes spDate.
			public void onClick(View v) {
				spOrganization.setSelection(0);
				Calendar cal = Calendar.getInstance();   //得到日历    
				imonth = cal.get(Calendar.MONTH)+1;//从零开始算的    
				spMonth.setSelection(imonth-1);
			}
		});
	}
	
	/**
	 * 初始化年
	 */
	public void year_initTime(){
		year_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, year);
		year_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spYear.setAdapter(year_adapter); 
	}
	
	/**
	 * 初始化月份
	 */
	public void month_initTime(){
		Calendar cal = Calendar.getInstance();  
		imonth = cal.get(Calendar.MONTH)+1;//从零开始算的  
		List<String> monthList = new ArrayList<String>();
		for(int j=1;j<=imonth;j++){
			if(j<10){
				monthList.add("0"+String.valueOf(j));
			}else{
				monthList.add(String.valueOf(j));
			}
		}
		String[] month = monthList.toArray(new String[monthList.size()]);
		for(int i=0;i<imonth;i++){
			month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, month);
			month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spMonth.setAdapter(month_adapter); 
		}
		spMonth.setSelection(imonth-1); 
	}
 
	/**
	 * Default header shown before any data: one name column for each level equal to maxOrgNum,
	 * followed by the eight rate columns, all 160 wide and 55 high. The second setMembers argument
	 * is 1 here, while get() passes the number of name columns.
	 */
	protected void initList() {
		sl.setScrollListViewAdapter(new BaseSortScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
		ArrayList<String> mTitleList = new ArrayList<String>();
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
			mTitleList.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
	 
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleList.size(); i++) {
			lstMember.add(new ListMember(mTitleList.get(i), 160, 55));
		}
		String[] mTitleStr = {
				Messages.getStringById(R.string.manage_qfcustsort_mfl),//买方优良率  
				Messages.getStringById(R.string.manage_qfcustsort_alkufl),//A类分类率
				Messages.getStringById(R.string.manage_qfcustsort_blkufl),//B类分类率
				Messages.getStringById(R.string.manage_qfcustsort_clkufl),//C类分类率
				Messages.getStringById(R.string.manage_qfcustsort_khl),//卡户率
				Messages.getStringById(R.string.manage_qfcustsort_alkhl),//A类卡户率
				Messages.getStringById(R.string.manage_qfcustsort_blhl),//B类卡户率
				Messages.getStringById(R.string.manage_qfcustsort_clkhl),//C类卡户率
		};
		for (int j = 0; j < mTitleStr.length; j++) {
			lstMember.add(new ListMember(mTitleStr[j], 160, 55));
		}
		sl.setMembers(lstMember, 1);
	}

	/**
	 * 按分支机构查询客户分类
	 */
	protected void processLogic1(){
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Looper.prepare gives the worker thread a message queue before the business call
				// runs.
				Looper.prepare();
				ReturnResult result;
				try {
					QFCustSortBussiness QinF = new QFCustSortBussiness();
					result = QinF.getKHFLTJ_JG(spDate,selectOrgId, selectOrgNum,"0");
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1, new ReturnResult(Messages.getStringById(R.string.minus_nine),e.getMessage(),null)));
				}finally{
					myDialog.dismiss();
				}
			}
			
		}
		.start();
	}
	
	/**
	 * 按责任人查询客户分类
	 */
	protected void processLogic2(){	
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {
					QFCustSortBussiness QinF = new QFCustSortBussiness();
					result = QinF.getKHFLTJ_RY(renDste,selectOrgId,"1");
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1, new ReturnResult(Messages.getStringById(R.string.minus_nine),e.getMessage(),null)));
				}finally{
					myDialog.dismiss();
				}
			}
			
		}
		.start();
	}
	
	/**
	 * Loads the organization spinner entries on a worker thread without a dialog. A failure
	 * becomes a minus_nine ReturnResult, so message 2 is always posted.
	 */
	protected void processLogic3(){
		new Thread() {
			public void run() {
				ReturnResult result;
				Looper.prepare();
				try {
					QFCustSortBussiness QinF = new QFCustSortBussiness();
			        result = QinF.GetSpinnerListConnection();
				} catch (Exception e) {
					result = new ReturnResult(Messages.getStringById(R.string.minus_nine),e.getMessage(),null);
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}
		.start();
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch widgets. Message 1
	 * carries query rows and message 2 the spinner entries. Result codes are compared with string
	 * resources, except that case 2 compares its success code with the literal "0".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ReturnResult result;
			switch (msg.what) {
				case 1:
					result = (ReturnResult) msg.obj;
					if (result != null) {
						if(Messages.getStringById(R.string.minus_nine).equals(result.ResultCode)){
							Toast.makeText(QFCustSortActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else if(Messages.getStringById(R.string.minus_two).equals(result.ResultCode)){
							Toast.makeText(QFCustSortActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
						}else if(Messages.getStringById(R.string.minus_one).equals(result.ResultCode)){
							Toast.makeText(QFCustSortActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else if(Messages.getStringById(R.string.zero).equals(result.ResultCode)){
							// A null result object keeps the previous rows; get() rebuilds the
							// headers either way, and an empty result also shows the noData toast.
							if (result.getResultObject() != null) {
								list = (ArrayList<QFCustSortEntity>) result.getResultObject();
								sl.initMovableHead();
							}
							if(list != null && list.size() > 0){
								get();
							}else{
								Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_LONG).show();
								get();
							}
						}
					} else{
						Toast.makeText(getApplicationContext(), R.string.networkException, Toast.LENGTH_LONG).show();
					}
					break;
				case 2:
					result = (ReturnResult) msg.obj;
					if (result != null) {
						if(Messages.getStringById(R.string.minus_nine).equals(result.ResultCode)){
							Toast.makeText(QFCustSortActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else if(Messages.getStringById(R.string.minus_two).equals(result.ResultCode)){
							Toast.makeText(QFCustSortActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
						}else if(Messages.getStringById(R.string.minus_one).equals(result.ResultCode)){
							Toast.makeText(QFCustSortActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else if("0".equals(result.ResultCode)){
							if (result.getResultObject() != null) {
								orglist = (ArrayList<QFCustSortEntity>) result.getResultObject();
								if(orglist!= null && orglist.size() >0){
									// Takes the largest VALUE as minOrgNum; VALUEs 4, 8 and 16
									// give 16. spOrgNum starts from the first entry to match the
									// spinner's initial selection.
									minOrgNum = Integer.valueOf(orglist.get(0).getVALUE());
									for(int i= 0;i<orglist.size();i++){
										if(minOrgNum < Integer.valueOf(orglist.get(i).getVALUE())){
											minOrgNum = Integer.valueOf(orglist.get(i).getVALUE());
										}
									}
									spOrgNum = Integer.valueOf(orglist.get(0).getVALUE());
									jgfws = new String[orglist.size()]; 
									for(int j = 0;j<orglist.size();j++){
										jgfws[j] = orglist.get(j).getKEY();
									}
									adapter = new ArrayAdapter<String>(QFCustSortActivity.this, android.R.layout.simple_spinner_item, jgfws);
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
	
	/**
	 *返回list集合值返回Adapter 
	 */
	public void get(){
		ArrayList<String> mTitleStr = new ArrayList<String>();
		if ((maxOrgNum == i_zgs&&spOrgNum==i_zgs&&nextOrgNum == i_zgs)||(maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_headoffice_name));
		}
		if ((maxOrgNum == i_fgs&&spOrgNum==i_fgs&&nextOrgNum == i_fgs)||(maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
		}
		if ((maxOrgNum == i_zxz&&spOrgNum==i_zxz&&nextOrgNum == i_zxz)||(maxOrgNum < i_zxz && nextOrgNum >= i_zxz)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
		}
		if ((maxOrgNum == i_zhi&&spOrgNum==i_zhi&&nextOrgNum == i_zhi)||(maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
		}
		if ((maxOrgNum == i_q&&spOrgNum==i_q&&nextOrgNum == i_q)||(maxOrgNum < i_q && nextOrgNum >= i_q)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
		}
		if ((maxOrgNum == i_b&&spOrgNum==i_b&&nextOrgNum == i_b)||(maxOrgNum < i_b && nextOrgNum >= i_b)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
		}
		if ((maxOrgNum == i_z&&spOrgNum==i_z&&nextOrgNum == i_z)||(maxOrgNum <= i_z && nextOrgNum >= i_z)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
		}
		// The person level adds two columns, name and employee id, matching the username and empid
		// cells shown in getView.
		if ((maxOrgNum == i_r&&spOrgNum==i_r&&nextOrgNum == i_r)||(maxOrgNum < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_ywyname));
		}
		if ((maxOrgNum == i_r&&spOrgNum==i_r&&nextOrgNum == i_r)||(maxOrgNum < i_r && nextOrgNum >= i_r)) {
			mTitleStr.add(Messages.getStringById(R.string.manage_chargebefore_empid));
		}

		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.size(); i++) {
			// Name columns are 180 wide here against 160 in initList; rate columns stay 160.
			lstMember.add(new ListMember(mTitleStr.get(i), 180, 55));
		}
		String[] mTitleStrs1 ={
				 Messages.getStringById(R.string.manage_qfcustsort_mfl),//买方优良率  
				 Messages.getStringById(R.string.manage_qfcustsort_alkufl),//A类分类率
				 Messages.getStringById(R.string.manage_qfcustsort_blkufl),//B类分类率
				 Messages.getStringById(R.string.manage_qfcustsort_clkufl),//C类分类率
				 Messages.getStringById(R.string.manage_qfcustsort_khl),//卡户率
				 Messages.getStringById(R.string.manage_qfcustsort_alkhl),//A类卡户率
				 Messages.getStringById(R.string.manage_qfcustsort_blhl),//B类卡户率
				 Messages.getStringById(R.string.manage_qfcustsort_clkhl),//C类卡户率
		};
		for (int j = 0; j < mTitleStrs1.length; j++) {
			lstMember.add(new ListMember(mTitleStrs1[j], 160, 55));
		}
		// A new adapter is set after the members so the rows are rebuilt for the new header, and
		// the movable-view list is passed again.
		sl.setMembers(lstMember, mTitleStr.size());
		sl.setScrollListViewAdapter(new BaseSortScrollListViewAdapter());
		sl.setMovabaleView(mArrayListMovable);
	}

	
	/**
	 * Builds each row as a fixed part with name cells and a movable part with the eight rates, and
	 * turns name cells into drill-down links or name toasts.
	 */
	class BaseSortScrollListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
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
		 * Drills into the clicked row: the child level is the row's organization id length plus 2,
		 * so an id of length 6 gives level 8. The level is appended to the shared path only when
		 * index moves past its end, and a new instance starts with sign "myself" and the current
		 * levels and spDate.
		 */
		public void getOrgValue(int position){
			 qfkhEntity = list.get(position);
			 orgId = qfkhEntity.getORGID();
			 nextOrgNum = orgId.length() + 2;
			 selectOrgId = orgId;
			 selectOrgNum = nextOrgNum;
			 renDste = spDate;
			 index++;
			 if(index>=newNextOrgNum.size()){//用来存储路径的要把他存储下
				 newNextOrgNum.add(nextOrgNum);
			 }
			 Intent it = new Intent(QFCustSortActivity.this,QFCustSortActivity.class);
			 it.putExtra("selectOrgId", selectOrgId);
			 it.putExtra("maxOrgNum", maxOrgNum);
			 it.putExtra("flag", flag);
			 it.putExtra("spOrgNum", spOrgNum);
			 it.putExtra("nextOrgNum", nextOrgNum);
			 it.putExtra("selectOrgNum",selectOrgNum);
			 it.putExtra("minOrgNum", minOrgNum);
			 it.putExtra("spDate", spDate);
			 it.putExtra("sign", "myself");
			 startActivity(it);
		}
        @Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
            LinearLayout view = new LinearLayout(getApplicationContext());
            view.setOrientation(LinearLayout.HORIZONTAL);
            if (convertView  == null ) {
            	View viewFix = getLayoutInflater().inflate(R.layout.qfkhfl_fix_items, parent, false);//固定表头部分
            	View viewMovable = getLayoutInflater().inflate(R.layout.qfkhfl_movable_items, parent, false);
        	    view.addView(viewFix);
        	    view.addView(viewMovable);
            }else{
                view = (LinearLayout) convertView;
            }
            // The holder is cached in the row's tag so the lookups run once for each new row.
            ViewHolder holder = (ViewHolder) view.getTag();
            if(holder  == null){
            	holder  = new ViewHolder();
    			holder.zgs=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_zgsItem);//总公司ID
    			holder.qmc=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_qItem);//区机构
    			holder.fgs=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_fgsItem);//分公司ID
    			holder.zxz=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_zxzItem); //中心组ID
    			holder.zhigs=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_zhigsItem);//支公司ID
    			holder.bmc=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_bItem);//部机构
    			holder.zmc=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_zItem);//组机构
    			holder.username=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_usernameItem);//业务员ID
    			holder.empid=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_empidItem);//员工ID
    			
    			holder.tv_mfl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_mflItem);//买方率分类率
    			holder.tv_alkhfl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_alkhflItem);//a类买方分类率
    			holder.tv_blkhfl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_blkhflItem);
    			holder.tv_clkhfl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_clkhflItem);
    			holder.tv_khl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_khlItem);//买方卡户率
    			holder.tv_alkhl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_alkhlItem);
    			holder.tv_blkhl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_blkhlItem);
    			holder.tv_clkhl=(TextView) view.findViewById(R.id.txt_qfkhfl_yj_clkhlItem);
            	view.setTag(holder);
            }
            // Each name cell shows its short name only when the matching ORGID field has exactly
            // that level's length; the zgs and zmc cells both test getORGID().
            qfkhEntity= list.get(position);
            
            if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID())&&i_zgs==qfkhEntity.getORGID().length()){
				holder.zgs.setText(qfkhEntity.getORGSHORTNAME());
			}else{
				holder.zgs.setText("");
			}
			if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID5())&&i_fgs==qfkhEntity.getORGID5().length()){
				holder.fgs.setText(qfkhEntity.getORGSHORTNAME5());
			}else{
				holder.fgs.setText("");
			}
			if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID4())&&i_zxz==qfkhEntity.getORGID4().length()){
				holder.zxz.setText(qfkhEntity.getORGSHORTNAME4());
			}else{
				holder.zxz.setText("");
			}
			if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID3())&&i_zhi==qfkhEntity.getORGID3().length()){
				holder.zhigs.setText(qfkhEntity.getORGSHORTNAME3());
			}else{
				holder.zhigs.setText("");
			}
			if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID2())&&i_q==qfkhEntity.getORGID2().length()){
				holder.qmc.setText(qfkhEntity.getORGSHORTNAME2());
			}else{
				holder.qmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID1())&& i_b==qfkhEntity.getORGID1().length()){
				holder.bmc.setText(qfkhEntity.getORGSHORTNAME1());
			}else{
				holder.bmc.setText("");
			}
			if(!StringUtil.isNullOrEmpty(qfkhEntity.getORGID())&&i_z==qfkhEntity.getORGID().length()){
				holder.zmc.setText(qfkhEntity.getORGSHORTNAME());
			}else{
				holder.zmc.setText("");
			}
			holder.username.setText(qfkhEntity.getUSERNAME());
			holder.empid.setText(qfkhEntity.getEMPID());
			holder.tv_mfl.setText(qfkhEntity.getMFL());
			holder.tv_alkhfl.setText(qfkhEntity.getALKHFL());
			holder.tv_blkhfl.setText(qfkhEntity.getBLKHFL());
			holder.tv_clkhfl.setText(qfkhEntity.getCLKHFL());
			holder.tv_khl.setText(qfkhEntity.getKHL());
			holder.tv_alkhl.setText(qfkhEntity.getALKH());
			holder.tv_blkhl.setText(qfkhEntity.getBLKH());
			holder.tv_clkhl.setText(qfkhEntity.getCLKH());
			
            // Every name cell is hidden first and then shown by the same rule get() uses for
            // headers, so the cells line up with the header columns.
            holder.zgs.setVisibility(View.GONE);
            holder.username.setVisibility(View.GONE);
            holder.empid.setVisibility(View.GONE);
            holder.fgs.setVisibility(View.GONE);
            holder.zxz.setVisibility(View.GONE);
            holder.zhigs.setVisibility(View.GONE);
            holder.qmc.setVisibility(View.GONE);
            holder.bmc.setVisibility(View.GONE);
            holder.zmc.setVisibility(View.GONE);
            
            if ((maxOrgNum == i_zgs && spOrgNum==i_zgs && nextOrgNum == i_zgs)||(maxOrgNum < i_zgs && nextOrgNum >= i_zgs)) {
    			holder.zgs.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_fgs && spOrgNum==i_fgs && nextOrgNum == i_fgs)||(maxOrgNum < i_fgs && nextOrgNum >= i_fgs)) {
            	holder.fgs.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_zxz && spOrgNum==i_zxz&& nextOrgNum == i_zxz)||(maxOrgNum < i_zxz && nextOrgNum >= i_zxz)) {
            	holder.zxz.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_zhi && spOrgNum==i_zhi && nextOrgNum == i_zhi)||(maxOrgNum < i_zhi && nextOrgNum >= i_zhi)) {
            	holder.zhigs.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_q && spOrgNum==i_q && nextOrgNum == i_q)||(maxOrgNum < i_q && nextOrgNum >= i_q)) {
            	holder.qmc.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_b && spOrgNum==i_b&& nextOrgNum == i_b)||(maxOrgNum < i_b && nextOrgNum >= i_b)) {
            	holder.bmc.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_z && spOrgNum==i_z && nextOrgNum == i_z)||(maxOrgNum <= i_z && nextOrgNum >= i_z)) {
            	holder.zmc.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_r && spOrgNum==i_r && nextOrgNum == i_r)||(maxOrgNum < i_r && nextOrgNum >= i_r)) {
            	holder.username.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == i_r && spOrgNum==i_r && nextOrgNum == i_r)||(maxOrgNum < i_r && nextOrgNum >= i_r)) {
            	holder.empid.setVisibility(View.VISIBLE);
            }
             
            // A cell becomes a blue underlined link only when its level equals nextOrgNum and
            // deeper levels exist (nextOrgNum below minOrgNum). Otherwise clicking toasts the full
            // short name, or the listener is cleared so a recycled row does not keep an old one.
            if((nextOrgNum==i_zgs)&& nextOrgNum < minOrgNum){
            	holder.zgs.setTextColor(Color.rgb(0, 0, 255));
				holder.zgs.getPaint().setFlags(holder.zgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zgs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
            }else if(!StringUtil.isNullOrEmpty(qfkhEntity.ORGSHORTNAME)){
				holder.zgs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).ORGSHORTNAME, Toast.LENGTH_LONG).show();
					}
				});
			} else {
				holder.zgs.setOnClickListener(null);
			}
            if((nextOrgNum==i_fgs)&& nextOrgNum < minOrgNum){
            	holder.fgs.setTextColor(Color.rgb(0, 0, 255));
				holder.fgs.getPaint().setFlags(holder.fgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.fgs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if(!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME5())){
				holder.fgs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).getORGSHORTNAME5(), Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.fgs.setOnClickListener(null);
			}
            if((nextOrgNum==i_zxz)&& nextOrgNum < minOrgNum){
            	holder.zxz.setTextColor(Color.rgb(0, 0, 255));
				holder.zxz.getPaint().setFlags(holder.zxz.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zxz.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if(!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME4())){
				holder.zxz.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).getORGSHORTNAME4(), Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.zxz.setOnClickListener(null);
			}
            if((nextOrgNum==i_zhi)&& nextOrgNum < minOrgNum){
            	holder.zhigs.setTextColor(Color.rgb(0, 0, 255));
				holder.zhigs.getPaint().setFlags(holder.zhigs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zhigs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if(!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME3())){
				holder.zhigs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).getORGSHORTNAME3(), Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.zhigs.setOnClickListener(null);
			}
            if((nextOrgNum==i_q)&& nextOrgNum < minOrgNum){
            	holder.qmc.setTextColor(Color.rgb(0, 0, 255));
				holder.qmc.getPaint().setFlags(holder.qmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.qmc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if(!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME2())){
				holder.qmc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).getORGSHORTNAME2(), Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.qmc.setOnClickListener(null);
			}
            if((nextOrgNum==i_b)&& nextOrgNum < minOrgNum){
            	holder.bmc.setTextColor(Color.rgb(0, 0, 255));
				holder.bmc.getPaint().setFlags(holder.bmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.bmc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						getOrgValue(position);
					}
				});
			}else if(!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME1())){
				holder.bmc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).getORGSHORTNAME1(), Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.bmc.setOnClickListener(null);
			}
            if((nextOrgNum==i_z)&& nextOrgNum < minOrgNum){
            	holder.zmc.setTextColor(Color.rgb(0, 0, 255));
				holder.zmc.getPaint().setFlags(holder.zmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				// Repeats getOrgValue's steps but sends renDste and neither spDate nor
				// selectOrgNum to the child instance.
				holder.zmc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						qfkhEntity = list.get(position);
						orgId = qfkhEntity.getORGID();
						nextOrgNum = orgId.length() + 2;
						selectOrgId = orgId;
						selectOrgNum = nextOrgNum;
						renDste = spDate;
						index++;
						if(index>=newNextOrgNum.size()){//用来存储路径的要把他存储下
							 newNextOrgNum.add(nextOrgNum);
						 }
						Intent it = new Intent(QFCustSortActivity.this,QFCustSortActivity.class);
						it.putExtra("sign", "myself");//标示符
						it.putExtra("selectOrgId", selectOrgId);
						it.putExtra("maxOrgNum", maxOrgNum);
						it.putExtra("spOrgNum", spOrgNum);
						it.putExtra("flag", flag);
						it.putExtra("nextOrgNum", nextOrgNum);
						it.putExtra("minOrgNum", minOrgNum);
						it.putExtra("renDste", renDste);
						startActivity(it);
					}
				});
			}else if(!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME())){
				holder.zmc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),list.get(position).getORGSHORTNAME(), Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.zmc.setOnClickListener(null);
			}
            // Even and odd positions get different backgrounds.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.thingray);
            } else {
                view.setBackgroundResource(R.color.finadiagnosisbackground);
            }
            // Only the movable half of a newly built row is registered, so a recycled row is not
            // added twice.
            if (convertView == null) {
                mArrayListMovable.add(view.getChildAt(1));
            }
            return view;
		}
	}
	
	/**
	 * Caches the nine name cells and eight rate cells of one row.
	 */
	static class ViewHolder {
		TextView zgs;
		TextView username;
		TextView empid;
		TextView fgs;
		TextView zxz;
		TextView zhigs;
		TextView qmc;
		TextView bmc;
		TextView zmc;
		TextView tv_mfl;//买方率分类率
		TextView tv_alkhfl;//a类买方分类率
		TextView tv_blkhfl;
		TextView tv_clkhfl;
		TextView tv_khl;//买方卡户率
		TextView tv_alkhl;
		TextView tv_blkhl;
		TextView tv_clkhl;
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK){   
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

	@Override
	public void onClick(View v) {
		
	}
	
	/**设置组织级别的值*/
	public void setNumValue(){
		orgMap = SysCode.getOrgMap();
		if(orgMap !=null && orgMap.size()>0){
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
	 * The progress dialog is not cancelable, so a back key press is caught here and dismisses it;
	 * returning false still passes the key on.
	 */
	private DialogInterface.OnKeyListener onKeyListener=new DialogInterface.OnKeyListener(){
		public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
			if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){//按取消键
				dismissDialog();
				 
			}
			return false;
		}
		
	};
	
	/**
	 * 加载框消失
	 */
	public void dismissDialog(){
		if(!isFinishing()){
			if(myDialog!=null&&myDialog.isShowing()){
				myDialog.dismiss();
			}
		}
	}
	 
	
	/**
	 * DATE is set to 1 first, so today's day number cannot push a short month into the next month;
	 * rolling DATE back by one then wraps within the month to its last day without changing it.
	 * For 2014 and 2 this returns 28.
	 */
	public static int getDaysByYearMonth(int year, int month) {  
	    Calendar a = Calendar.getInstance();  
	    a.set(Calendar.YEAR, year);  
	    a.set(Calendar.MONTH, month - 1);  
	    a.set(Calendar.DATE, 1);  
	    a.roll(Calendar.DATE, -1);  
	    int maxDate = a.get(Calendar.DATE);  
	    return maxDate;  
	}
	
}
