/*
 * Filters a customer list by code-table radio groups and by date and text fields, fetches the
 * matching customers, and then lets the user pick one customer to fetch that customer's policy
 * details into a second table. processLogic fills the radio groups from SysCode tables. search
 * checks the fields, copies the chosen values into string fields, and starts MyThread, which calls
 * getCustList off the main thread and posts the result to handler. A row tap starts a second
 * thread that calls getAllCustInfo with the same stored filters plus the customer number, and
 * posts to hand. Each handler replaces its backing list and installs a fresh adapter, and each
 * adapter records the scrolling half of every row it builds for its ScrollListView.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.yfcfbussiness.cxbk.YDCFCustTypeBussiness;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.FlexForm;
import com.sylevel.util.FlexFormGroup;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class YDCFCustAllActivity extends BaseActivity {
	private Button btnSearch;
	private ScrollListView scrollListView;
	private ScrollListView scrollInfoListView;
	/**
	 * Each group's checked button carries a code in its tag, and getChildView returns that code;
	 * the "all" button's tag is "", so "" stands for no filter on that field.
	 */
	private RadioGroup rgSex,rgKhly,rgKhfl,rgFwzt,rgBdfl,rgBdzt,rgSfmq,rgJflx,rgKHLX;
	private EditText scfwsjStart,scfwsjEnd,jfdyrStart,jfdyrEnd,etbdxlStart,etbdxlEnd;
	private Button btndyrStart,btndyrEnd,btnfwsjStart,btnfwsjEnd,reSet,btnbdxlStart,btnbdxlEnd;
	private FlexForm ffCheckTJ;//查询条件
	private EditText ssqy,zqy,qysx;
	private MyThread mythread;
	private TextView BDInfo;
	/**
	 * Account customer number of the row last tapped in the customer table; the detail-query
	 * thread reads it.
	 */
	private String custno;
	private RelativeLayout rlCheck;
	private RadioGroup rg;
	private TextView shuzi;
	private ProgressDialog dialog;
	/**
	 * Second-resolution timestamp of the latest search. Each MyThread copies it at start and
	 * compares it again at the end, so a search that a newer one has superseded posts nothing.
	 */
	private String isflag;
	/**
	 * Backing list of the customer table. A search result replaces this reference rather than
	 * editing the list, which is why handler builds a new adapter afterwards.
	 */
	private List<CustomerInfo> custList = new ArrayList<CustomerInfo>();
	/**
	 * Backing list of the detail table. search sets it to null, and it stays null until a row is
	 * tapped; the detail adapter treats null as zero rows.
	 */
	private List<CustomerInfo> custInfoList = new ArrayList<CustomerInfo>();
	
	/**
	 * Kept so that a row tap can call notifyDataSetChanged to redraw the checkbox states.
	 */
	private CustAllScrollListView adapter ;
	// 可以移动的列表项
	private ArrayList<View> mArrayListMovable = new ArrayList<View>();
	// 可以移动的列表项
	private ArrayList<View> mArrayListInfoMovable = new ArrayList<View>();
	/**
	 * Blocking dialog for the detail query; the field dialog serves the customer search.
	 */
	private ProgressDialog pdialog;
	/**
	 * Time of the last accepted tap on any of the six date buttons. Because they share it, a tap
	 * on any date button within one second of an accepted tap is ignored.
	 */
	private long firstClickTime;
	/**
	 * Codes read from the radio groups by the last search. Both worker threads read them later, so
	 * changing a group has no effect until the next search.
	 */
	private String sex="",khly="",khfl="",bdzt="",jflx="",qjsfmq="",fwzt="",bdfl="",khlx="";
	/**
	 * Text and date filters copied by the last search; each is "" when its field is blank or only
	 * whitespace.
	 */
	private String sSsqy = "",sZqy="",sQysx="",sJfdyrStart="",sJfdyrEnd="",sScfwsjStart="",sScfwsjEnd="",sBdxlStart="",sBdxlEnd="";

	/** 用来记录多选时，当前的哪个项目checkbox为选中状态 **/
	HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	
	/**
	 * Runs on the main thread for what==1 messages from MyThread. "-1" shows the server message,
	 * "-2" shows the network string, "0" fills the customer table, and "-9" shows the exception
	 * message that the worker thread wrapped.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if("-1".equals(result.ResultCode)){
					Toast.makeText(YDCFCustAllActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(YDCFCustAllActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				}else  if ("0".equals(result.ResultCode)) {
					 // The old list is cleared before its reference is replaced. When the result
					 // object is null, the list simply stays empty, and the table shows no rows
					 // plus the "没有数据!" toast.
					 if(custList != null)
						 custList.clear();
					 if(result.getResultObject() != null)
					 {
						 custList = (ArrayList<CustomerInfo>)result.getResultObject();
					 }
					 // The movable-view list is emptied before the new adapter is set, so it holds
					 // only the halves of rows built by this adapter. Both headers are then
					 // re-initialised, which also resets the detail table's header.
					 mArrayListMovable.clear();
					 adapter = new CustAllScrollListView();
					scrollListView.setScrollListViewAdapter(adapter);
					scrollListView.setMovabaleView(mArrayListMovable);
					scrollListView.initMovableHead();
					scrollInfoListView.initMovableHead();
					if (custList.size() == 0) {
						shuzi.setText("");
						Toast.makeText(YDCFCustAllActivity.this, "没有数据!",
								Toast.LENGTH_LONG).show();
					} else {
						// Only the first row is read before the break. A blank page row number
						// gives the total count, for example 25 rows giving "(共25条数据)". Otherwise
						// the label shows the server's row limit instead of the list size.
						for (int i = 0; i < custList.size(); i++) {
							if (StringUtil.isNullOrEmpty(custList.get(i)
									.getPageRowNum())) {
								shuzi.setText("(共"
										+ custList.size()
										+ "条数据)");
							} else {

								shuzi.setText("(只展示前"
										+ custList.get(i)
												.getPageRowNum() + "条数据)");
							}
							break;
						}
					}
				}else if("-9".equals(result.ResultCode))
				{
					Toast.makeText(YDCFCustAllActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
		};
	};
	/**
	 * Runs on the main thread for what==2 messages from the row-tap thread. It uses the same
	 * result codes as handler, but on success it rebuilds only the detail table.
	 */
	private  Handler hand =new  Handler()
		{

			public void handleMessage(Message msg) {
				
				switch(msg.what)
				{
				case 2:
					ReturnResult result = (ReturnResult) msg.obj;
					if("-1".equals(result.ResultCode)){
						Toast.makeText(YDCFCustAllActivity.this,
								result.ResultMessage, Toast.LENGTH_LONG).show();
					}else if("-2".equals(result.ResultCode)){
						Toast.makeText(YDCFCustAllActivity.this,
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					}else  if ("0".equals(result.ResultCode)) {
						if(custInfoList != null)
							custInfoList.clear();
						if(result.getResultObject() != null)
						{
							custInfoList = (ArrayList<CustomerInfo>)result.getResultObject();
						}
						// The movable-view list is emptied first, so the new detail adapter
						// refills it from its own rows before the header is re-initialised.
						mArrayListInfoMovable.clear();
						scrollInfoListView.setScrollListViewAdapter(new CustinfoScrollListView());
						scrollInfoListView.setMovabaleView(mArrayListInfoMovable);
						scrollInfoListView.initMovableHead();
					}else if("-9".equals(result.ResultCode))
					{
						Toast.makeText(YDCFCustAllActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					}
					break;
				}
				
			}
			
		};


	@Override
	public void onClick(View v) {
		// Dispatches the buttons registered in setListener; clicks from any other id fall through
		// and do nothing.
		switch (v.getId()) {
		case R.id.btndyrStart:
			dyrStart();
			break;
		case R.id.btndyrEnd:
			dyrEnd();
			break;
		case R.id.btnfwsjStart:
			fwsjStart();
			break;
		case R.id.btnfwsjEnd:
			fwsjEnd();
			break;
		case R.id.btnsearch:
			search();
			break;
		case R.id.btncustAllReselect:
			reSelect();
			break;
		case R.id.btnbdxlStart:
			bdxlStart();
			break;
		case R.id.btnbdxlEnd:
			bdxlEnd();
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		// Landscape is forced before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.ydcf_cust_all);
		
	}

	@Override
	protected void findViewById() {
		btnSearch = (Button) findViewById(R.id.btnsearch);
		
		scrollListView = (ScrollListView) findViewById(R.id.custTypeScrollListView);
		scrollInfoListView = (ScrollListView) findViewById(R.id.custInfoScrollListView);
		
		// Several of these ids use rl or ll prefixes, but all are cast to RadioGroup. Each must
		// therefore be a RadioGroup in ydcf_cust_all, or the cast throws.
		rgSex = (RadioGroup) findViewById(R.id.rgSex);
		rgKhly = (RadioGroup) findViewById(R.id.rlkhly);
		rgKhfl = (RadioGroup) findViewById(R.id.rlkhfl);
		rgBdzt = (RadioGroup) findViewById(R.id.llBDZT);
		rgJflx = (RadioGroup) findViewById(R.id.llJflx);
		rgSfmq = (RadioGroup) findViewById(R.id.llSFMQ);
		rgFwzt = (RadioGroup) findViewById(R.id.rlFwzt);
		rgBdfl = (RadioGroup) findViewById(R.id.llBDFL);
		rgKHLX = (RadioGroup) findViewById(R.id.llKHLX);
		
		ffCheckTJ = (FlexForm) findViewById(R.id.flexfromCheck);
		rlCheck = (RelativeLayout) findViewById(R.id.relativeLayout19);
	    BDInfo = (TextView) findViewById(R.id.tvBDCustname);
	    
		ssqy = (EditText)findViewById(R.id.etSSQY);
		zqy = (EditText)findViewById(R.id.etZQY);
		qysx = (EditText)findViewById(R.id.etQYSX);
		jfdyrStart = (EditText)findViewById(R.id.etdyrstart);
		jfdyrEnd = (EditText)findViewById(R.id.etdyrend);
		scfwsjStart = (EditText)findViewById(R.id.etFWSJstart);
		scfwsjEnd = (EditText)findViewById(R.id.etFWSJend);
		etbdxlStart = (EditText)findViewById(R.id.etbdxlstart);
		etbdxlEnd = (EditText)findViewById(R.id.etbdxlend);
		
		btndyrStart= (Button)findViewById(R.id.btndyrStart);
		btndyrEnd = (Button)findViewById(R.id.btndyrEnd);
		btnfwsjStart = (Button)findViewById(R.id.btnfwsjStart);
		btnfwsjEnd = (Button)findViewById(R.id.btnfwsjEnd);
		reSet = (Button)findViewById(R.id.btncustAllReselect);
		btnbdxlStart = (Button)findViewById(R.id.btnbdxlStart);
		btnbdxlEnd = (Button)findViewById(R.id.btnbdxlEnd);
		
		shuzi = (TextView) findViewById(R.id.tvShuZi);
		ffCheckTJ.setOpenOrClose(rlCheck);
		FlexFormGroup group = new FlexFormGroup(true);
		group.addFlexForm(ffCheckTJ);
		
		
		// Header titles for the customer table. Every column starts at 160 by 40, then overrides
		// follow: indices 0 and 1 (the blank colour column and the serial number) become 50, and
		// index 10 becomes 350. The overrides are positional, so inserting a title here changes
		// which column they hit.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = {
				"",//色标
				Messages.getStringById(R.string.AllCustomer_XH),
				Messages.getStringById(R.string.AllCustomer_CustName),
				Messages.getStringById(R.string.AllCustomer_gander), 
				Messages.getStringById(R.string.AllCustomer_MobilePhone),
				Messages.getStringById(R.string.AllCustomer_phone),
				Messages.getStringById(R.string.AllCustomer_DWDH),
				Messages.getStringById(R.string.AllCustomer_CustLy), 
				Messages.getStringById(R.string.custType_gx), 
				Messages.getStringById(R.string.AllCustomer_CJRQ),
				Messages.getStringById(R.string.AllCustomer_ZJYCTBCP),
				Messages.getStringById(R.string.AllCustomer_ZJYCCBRQ),
				Messages.getStringById(R.string.AllCustomer_SCFWSJ1) };
		
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(50);
		lstMember.get(10).setWidth(350);
		scrollListView.setMembers(lstMember, 3);

		
		// Header titles for the detail table. Only index 0, the serial number, is narrowed to 50.
		List<ListMember> lstinfoMember = new ArrayList<ListMember>();
		String[] mCustinfoMovableStr = { 
				Messages.getStringById(R.string.AllCustomer_XH), 
				Messages.getStringById(R.string.AllCustomer_BDH),
				Messages.getStringById(R.string.Allcustomer_BDZT),
				Messages.getStringById(R.string.AllCustomer_JFLX1),
				Messages.getStringById(R.string.AllCustomer_QJSFMQ1),
				Messages.getStringById(R.string.Allcustomer_fwzt),
				Messages.getStringById(R.string.Allcustomer_jfdyr),
				Messages.getStringById(R.string.AllCustomer_SFSD),
				Messages.getStringById(R.string.Allcustomer_bdfl),
				Messages.getStringById(R.string.Allcustomer_ssqy),
				Messages.getStringById(R.string.Allcustomer_zqy),
				Messages.getStringById(R.string.Allcustomer_qysx), 
				};
		
		for (int i = 0; i < mCustinfoMovableStr.length; i++) {
			lstinfoMember.add(new ListMember(mCustinfoMovableStr[i], 160, 40));
		}
		lstinfoMember.get(0).setWidth(50);
		scrollInfoListView.setMembers(lstinfoMember, 2);
	}
	
	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btndyrStart.setOnClickListener(this);
		btndyrEnd.setOnClickListener(this);
		btnfwsjStart.setOnClickListener(this);
		btnfwsjEnd.setOnClickListener(this);
		btnbdxlStart.setOnClickListener(this);
		btnbdxlEnd.setOnClickListener(this);
		reSet.setOnClickListener(this);
		
	}

	/**
	 * Opens a month-day picker for the payment-date start field. Example: after an accepted tap at
	 * 5000 ms, a tap at 5600 ms gives 600 < 1000 and opens nothing, while a tap at 6200 ms opens
	 * and becomes the new reference. The picked value is stored with no format check, unlike the
	 * service-time and policy-validity pickers.
	 */
	private void dyrStart() {
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) < 1000L)
			return;
		firstClickTime = ltmp;
		new DateWidget(YDCFCustAllActivity.this, new DateInterface() {
			
			@Override
			public void setDateOnclick(String Curdate) {
				jfdyrStart.setText(Curdate);
			}
		}, jfdyrStart.getText().toString(),"MM-dd").show();
	}
	
	/**
	 * Same guard and month-day format as dyrStart, writing to the payment-date end field.
	 */
	private void dyrEnd() {
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) < 1000L)
			return;
		firstClickTime = ltmp;
		new DateWidget(YDCFCustAllActivity.this, new DateInterface() {
			
			@Override
			public void setDateOnclick(String Curdate) {
				jfdyrEnd.setText(Curdate);
			}
		}, jfdyrEnd.getText().toString(),"MM-dd").show();
	}
	
	/**
	 * Opens a picker for the last-service-time start field. The picked value replaces the text
	 * only if it matches SHORT_DATE_FMT; otherwise the field keeps its previous text.
	 */
	private void fwsjStart() {
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) < 1000L)
			return;
		firstClickTime = ltmp;
		new DateWidget(YDCFCustAllActivity.this, new DateInterface() {
			
			@Override
			public void setDateOnclick(String Curdate) {
				if(StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)){
					
					scfwsjStart.setText(Curdate);
				}
			}
		}, scfwsjStart.getText().toString()).show();
	}
	
	/**
	 * Same as fwsjStart, for the last-service-time end field.
	 */
	private void fwsjEnd() {
		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) < 1000L)
			return;
		firstClickTime = ltmp;
		new DateWidget(YDCFCustAllActivity.this, new DateInterface() {
			
			@Override
			public void setDateOnclick(String Curdate) {
				if(StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)){
					
					scfwsjEnd.setText(Curdate);
				}
			}
		}, scfwsjEnd.getText().toString()).show();
	}
	
	/**
	 * 保单效力终止开始
	 */
	public void bdxlStart(){
		// Applies the same shared one-second guard and SHORT_DATE_FMT check as the service-time
		// pickers.
		long ltmp = System.currentTimeMillis();
	    if (Math.abs(ltmp - firstClickTime) < 1000L)    /** 防止多次連點 */
	     return;
	    firstClickTime = ltmp;
	    new DateWidget(YDCFCustAllActivity.this, new DateInterface() {
			
			@Override
			public void setDateOnclick(String Curdate) {
				if(StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)){
					etbdxlStart.setText(Curdate);
				}
			}
		}, etbdxlStart.getText().toString()).show();
	}
	
	/**
	 * 保单效力终止结束
	 */
	public void bdxlEnd(){
		// Applies the same guard and format check, writing to the policy-validity end field.
		long ltmp = System.currentTimeMillis();
	    if (Math.abs(ltmp - firstClickTime) < 1000L)    /** 防止多次連點 */
	     return;
	    firstClickTime = ltmp;
	    new DateWidget(YDCFCustAllActivity.this, new DateInterface() {
			
			@Override
			public void setDateOnclick(String Curdate) {
				if(StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)){
					etbdxlEnd.setText(Curdate);
				}
			}
		}, etbdxlEnd.getText().toString()).show();
	}
	
	/**
	 * 给rediogroup加载text
	 * @param rg
	 * @param list
	 */
	private void addView(RadioGroup rg,List<SysCode> list) {
		// With no "all" entry, the code buttons take ids 0..n-1 and none is checked.
		addView(rg, list, false);
    	
    }
    /**
     * With isAll, an "all" button (id 0, tag "") comes first, the codes get ids 1..n, and id 0 is
     * checked. Example: two codes give ids 0, 1, 2 with 0 checked, so getChildView returns "".
     * With a null list, the "all" button is still added but is left unchecked.
     */
    private void addView(RadioGroup rg,List<SysCode> list,boolean isAll) {
    	if(isAll)
    		rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
    	if(list != null){
	    	for(int i=0;i<list.size();i++){
	    		rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll?i+1:i));
	    	}
	    	if(isAll)
	    		rg.check(0);
    	}
    }
    /**
	 * 灰色radiobutton
	 * @param rg
	 * @param list
	 * @param isAll
	 */
	private void addViewNoUser(RadioGroup rg,List<SysCode> list,boolean isAll) {
    	// Same id layout as addView, but every button is disabled. With isAll the "all" entry
    	// stays checked and cannot be changed, so these groups read as "".
    	if(isAll)
    		rg.addView(generateRadioButtonNoUse(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
    	if(list != null){
	    	for(int i=0;i<list.size();i++){
	    		rg.addView(generateRadioButtonNoUse(list.get(i).toString(), list.get(i).CodeId, isAll?i+1:i));
	    	}
	    	if(isAll)
	    		rg.check(0);
    	}
    }
    
    /**
     * With flag true, only the "all" button is added (when isAll is set) and nothing is checked.
     * With flag false, only the code buttons are added, taking ids 1..n when isAll is set, and id
     * 2 (the second code) is checked. reSelect checks the same id.
     */
    private void addView1(RadioGroup rg,List<SysCode> list,boolean isAll,boolean flag) {
    	if(flag)
    	{
	    	if(isAll)
	    		rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
    	}else
    	{
    		if(list != null){
    			for(int i=0;i<list.size();i++){
    				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll?i+1:i));
    			}
    			if(isAll)
    				rg.check(2);
    	    }
    	}
    	
    }
    
    /**
     * 生成单选按钮
     * @param sCodeDescc
     * @param sCodeId
     * @param iId
     * @return
     */
    private RadioButton generateRadioButton(String sCodeDescc,String sCodeId,int iId){
    	// The tag holds the code id that getChildView returns, and iId becomes the view id that
    	// RadioGroup.check selects by.
    	RadioButton rbtn = new RadioButton(this);
    	rbtn.setButtonDrawable(R.drawable.rb_login_bg);
    	rbtn.setText(sCodeDescc);
    	rbtn.setTextSize(16);
    	rbtn.setTag(sCodeId);
    	rbtn.setId(iId);
    	// At SDK 16 or below, or when the version could not be parsed (0), the left padding is
    	// forced to 20. Above 16 the button's own left padding is kept; the right padding is 15
    	// either way.
    	if (getAndroidSDKVersion() <= 16) {
    		rbtn.setPadding(20, 0, 15, 0);
        
		}else
		{
			rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
		}
    	return rbtn;
    }
    
    /**
     * 生成不可选的单选按钮
     * @param sCodeDescc
     * @param sCodeId
     * @param iId
     * @return
     */
	private RadioButton generateRadioButtonNoUse(String sCodeDescc, String sCodeId, int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		// Disabled buttons cannot be checked by the user, so the group keeps whichever button was
		// checked in code.
		rbtn.setEnabled(false);
		if (getAndroidSDKVersion() <= 16) {
			rbtn.setPadding(20, 0, 15, 0);

		} else {
			rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
		}
		return rbtn;
	}
	
	/**
	 * Parses the Build.VERSION.SDK string. It returns 0 when the string is not a number, which
	 * selects the low-version padding branch in the button builders.
	 */
	public static int getAndroidSDKVersion() {
	         int version = 0;
	         try {

	        	 version = Integer.valueOf(Build.VERSION.SDK);
	             Log.e("ok", version + "");
	         } catch (NumberFormatException e) {
	             Log.e("", e.toString());
	         }
	         return version;
	     }
    /**
     * 重选
     */

    private void reSelect()
    {
    	// Restores the defaults that processLogic set: id 0 ("all") for most groups and id 2 for
    	// customer type. rgKhfl and rgBdfl are disabled and are left alone. Neither table nor the
    	// stored filter fields change until the next search.
    	rgSex.check(0);
    	rgKhly.check(0);
    	rgBdzt.check(0);
    	rgJflx.check(0);
    	rgSfmq.check(0);
    	rgFwzt.check(0);
    	rgKHLX.check(2);
    	
    	scfwsjStart.setText("");
    	scfwsjEnd.setText("");
    	jfdyrStart.setText("");
    	jfdyrEnd.setText("");
    	ssqy.setText("");
    	zqy.setText("");
    	qysx.setText("");
    	etbdxlStart.setText("");
    	etbdxlEnd.setText("");
    }
	
	@Override
	protected void processLogic() {
		// When a code table comes back null, a toast is shown and the group stays empty, so
		// getChildView returns "" for it.
		List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if(sexList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView(rgSex, sexList, true);
		List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
		if(khlyList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView(rgKhly, khlyList, true);
		
		List<SysCode> khflList = SysCode.getCodes("FIN_XDCHKHFL_FLAG");
		if(khflList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addViewNoUser(rgKhfl, khflList, true);
		
		List<SysCode> bdztList = SysCode.getCodes("FIN_CONTSTATE_FLAG");
		if(bdztList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView(rgBdzt, bdztList, true);
		
		List<SysCode> jflxList = SysCode.getCodes("FIN_PAYINTV_FLAG");
		if(jflxList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView(rgJflx, jflxList, true);
		
		List<SysCode> sfmqList = SysCode.getCodes("FIN_ISPAYEND_FLAG");
		if(sfmqList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView(rgSfmq, sfmqList, true);
		
		
		List<SysCode> fwztList = SysCode.getCodes("FIN_SERVICESTATE_FLAG");
		if(fwztList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView(rgFwzt, fwztList, true);
		
		List<SysCode> bdflList = SysCode.getCodes("FIN_BDTYPE_FLAG");
		if(bdflList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addViewNoUser(rgBdfl, bdflList, true);
		
		
		List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		if(khlxList == null)
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		else
			addView1(rgKHLX, khlxList,true,false);
		ffCheckTJ.setName("查询条件");
		// A row tap shows the customer's name and stores the customer number. Only when the row is
		// not already selected does it become the single selected row, show a blocking dialog and
		// query details on a new thread; tapping the selected row again does nothing.
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				BDInfo.setText(custList.get(arg2).getCUSTNAME());
				custno = custList.get(arg2).getACCCUSTNO();
				ViewHolder holder = (ViewHolder) arg1.getTag();
				if (holder != null) {
					if (!isSelected
							.containsKey(arg2)) {
						// The checkbox is toggled right away, and notifyDataSetChanged then
						// redraws every row from isSelected, which now holds only this position.
						holder.cz.toggle();
						isSelected.clear();
						isSelected.put(arg2, true);
						adapter.notifyDataSetChanged();
						pdialog = new ProgressDialog(YDCFCustAllActivity.this);
						pdialog.setTitle(R.string.Finadiagnosis_Education_TS);
						pdialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
						pdialog.setCancelable(false);
						pdialog.setCanceledOnTouchOutside(false);
						pdialog.onStart();
						pdialog.show();
						new Thread() {
							public void run() {
								ReturnResult result;
								try {
									WSUnit info = new WSUnit();
									YDCFCustTypeBussiness custTypeBuss = new YDCFCustTypeBussiness();
									// The filters come from the fields stored by the last search,
									// not from the current form contents. Any exception becomes a
									// "-9" result, so hand always receives a message.
									result = custTypeBuss.getAllCustInfo(bdzt, jflx, qjsfmq, fwzt, bdfl,sJfdyrStart,sJfdyrEnd, sSsqy,
											sZqy,sQysx,custno, info);
								} catch (Exception e) {
									result = new ReturnResult("-9", e.getMessage(),null);
								} finally {
									// The dialog is dismissed in finally, before the result is
									// posted, whether or not the call threw.
									pdialog.dismiss();
								}
								Message mess = new Message();
								mess.what = 2;
								mess.obj = result;
								hand.sendMessage(mess);
	
							};
	
						}.start();
					}
				}
			}
		});
	}
	private void checkCustInfo()
	{
		// The dialog cannot be cancelled by back or by an outside touch; onKeyListener dismisses
		// it on a back press instead. The worker thread still runs and may post its result
		// afterwards.
		dialog = new ProgressDialog(YDCFCustAllActivity.this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		// isflag is set to this search's second-resolution timestamp. MyThread captures dialog
		// when it is constructed, so it must be created after dialog is assigned.
		Date dt= new Date();
		SimpleDateFormat simp= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		isflag = simp.format(dt);
		mythread = new MyThread();
		mythread.start();
	}
	
	private void search()
	{
		// The selected name, the detail list and the selection are cleared and the form is toggled
		// before any validation runs, so even a rejected search empties the detail table.
		if (!StringUtil.isNullOrEmpty(BDInfo.getText().toString().trim())) {
			BDInfo.setText("");
		}
		custInfoList = null;
		mArrayListInfoMovable.clear();
		scrollInfoListView.setScrollListViewAdapter(new CustinfoScrollListView());
		scrollInfoListView.setMovabaleView(mArrayListInfoMovable);
		if(isSelected !=null)
			isSelected.clear();
		ffCheckTJ.toggle();
		sex = getChildView(rgSex);
		khly = getChildView(rgKhly);
		khfl = getChildView(rgKhfl);
		bdzt = getChildView(rgBdzt);
		jflx = getChildView(rgJflx);
		qjsfmq = getChildView(rgSfmq);
		fwzt = getChildView(rgFwzt);
		bdfl = getChildView(rgBdfl);
		khlx = getChildView(rgKHLX);
		
		// The trimmed text only decides whether the field counts as blank; the untrimmed text is
		// what gets stored.
		if (!StringUtil.isNullOrEmpty(ssqy.getText().toString().trim())) {
			sSsqy = ssqy.getText().toString();
		}else{
			sSsqy = "";
		}
		if (!StringUtil.isNullOrEmpty(zqy.getText().toString().trim())) {
			sZqy = zqy.getText().toString();
		}else{
			sZqy  = "";
		}
		if (!StringUtil.isNullOrEmpty(qysx.getText().toString().trim())) {
			sQysx = qysx.getText().toString();
		}else{
			sQysx = "";
		}
		if (!StringUtil.isNullOrEmpty(jfdyrStart.getText().toString().trim())) {
			sJfdyrStart = jfdyrStart.getText().toString();
		}else{
			sJfdyrStart = "";
		}
		if (!StringUtil.isNullOrEmpty(jfdyrEnd.getText().toString().trim())) {
			sJfdyrEnd = jfdyrEnd.getText().toString();
		}else{
			sJfdyrEnd = "";
		}
		//交费对日的起止时间都不能为空。并且开始日期不能大于结束日期
		if(!StringUtil.isNullOrEmpty(jfdyrStart.getText().toString().trim())&&!StringUtil.isNullOrEmpty(jfdyrEnd.getText().toString().trim())){
			// The first five characters of the login user's last login time are put in front of
			// both month-day values, so isDateQualified compares the two under the same prefix. A
			// start after the end stops the search.
			String years = SysEmpuser.getLoginUser().getLastLoginTime().substring(0, 5);
			if(!StringUtil.isDateQualified(years+jfdyrStart.getText().toString(), years+jfdyrEnd.getText().toString())){
				Toast.makeText(this, "交费对应日的开始日期不能大于结束日期", Toast.LENGTH_LONG).show();
				return;
			}
		}else if(!(StringUtil.isNullOrEmpty(jfdyrStart.getText().toString().trim())	&& StringUtil.isNullOrEmpty(jfdyrEnd.getText().toString().trim()))){
			Toast.makeText(this, "输入的交费对应日的开始日期和结束日期不完全", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (!StringUtil.isNullOrEmpty(scfwsjStart.getText().toString().trim())) {
			sScfwsjStart = scfwsjStart.getText().toString();
		}else{
			sScfwsjStart = "";
		}
		if (!StringUtil.isNullOrEmpty(etbdxlStart.getText().toString().trim())) {
			sBdxlStart = etbdxlStart.getText().toString();
		}else{
			sBdxlStart = "";
		}
		if (!StringUtil.isNullOrEmpty(etbdxlEnd.getText().toString().trim())) {
			sBdxlEnd = etbdxlEnd.getText().toString();
		}else{
			sBdxlEnd = "";
		}
		if (!StringUtil.isNullOrEmpty(scfwsjEnd.getText().toString().trim())) {
			sScfwsjEnd =scfwsjEnd.getText().toString();
		}else{
			sScfwsjEnd = "";
		}
		// For last service time, a start after the end shows a toast, and the else block below is
		// skipped, so no search starts. If either side is empty the check is skipped, so unlike
		// the other two pairs a single bound is accepted.
		if (!StringUtil.isNullOrEmpty(scfwsjStart.getText().toString().trim())&&!StringUtil.isNullOrEmpty(scfwsjEnd.getText().toString().trim())&&!StringUtil.isDateQualified(scfwsjStart.getText().toString(), scfwsjEnd.getText().toString())) {
			Toast.makeText(this, "上次服务时间的开始日期不能大于结束日期", Toast.LENGTH_LONG).show();
		}else{
		// Policy-validity dates follow the same both-or-neither rule and start-not-after-end rule
		// as the payment-date pair.
		if(!StringUtil.isNullOrEmpty(etbdxlStart.getText().toString().trim())&&!StringUtil.isNullOrEmpty(etbdxlEnd.getText().toString().trim())){
			//保单效力终止时间如果不为空 开始时间不能大于结束时间
			if(!StringUtil.isDateQualified(etbdxlStart.getText().toString(), etbdxlEnd.getText().toString())){
				Toast.makeText(this, "保单效力终止时间开始日期不能大于结束日期", Toast.LENGTH_LONG).show();
				return;
			}
		
		}else if(!(StringUtil.isNullOrEmpty(etbdxlStart.getText().toString().trim())	&& StringUtil.isNullOrEmpty(etbdxlEnd.getText().toString().trim()))){
			Toast.makeText(this, "输入的保单效力终止时间的开始日期和结束日期不完全", Toast.LENGTH_LONG).show();
			return;
		}
		// Reached only after all three date pairs pass their checks.
		checkCustInfo();
		}
			
	}
	
	/**
	 * Returns the tag of the first checked RadioButton child as a string, skipping children of
	 * other types. It returns "" when nothing is checked or the group is empty.
	 */
	private String getChildView(RadioGroup rg) {
		RadioButton radioButton;
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch hides the soft keyboard. When nothing has focus, ssqy is focused first so
		// that a view with a window token is available.
		View view = getCurrentFocus(); // 获取焦点id
		if (view == null) {
			ssqy.requestFocus(); // 若没有id获得焦点，则自己设置
			view = getCurrentFocus();
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The touch is still dispatched normally after the keyboard is hidden.
		return super.dispatchTouchEvent(event);
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}
	
	/**
	 * Runs the customer search off the main thread using the filter fields stored by search, and
	 * posts the result to handler unless a newer search has started.
	 */
	class MyThread extends Thread
	{
		/**
		 * Captured at construction, so the finally block dismisses the dialog of this thread's own
		 * search even if a later search has replaced the dialog field.
		 */
		private final ProgressDialog tdialog = dialog;

		@Override
		public void run() {
			// Gives this worker thread its own Looper, so objects created on it that require one
			// do not throw; loop() is never called.
			Looper.prepare();
			String tflag = isflag;
			try
			{
				WSUnit info = new WSUnit();
				YDCFCustTypeBussiness custType = new YDCFCustTypeBussiness();
				// Two literal "" arguments are passed here; neither khfl nor bdfl is passed to
				// this call, though bdfl does go to getAllCustInfo.
				ReturnResult result = custType.getCustList(sex, khly,"",sScfwsjStart,sScfwsjEnd,bdzt, jflx,qjsfmq,fwzt,"", sJfdyrStart,sJfdyrEnd,sBdxlStart,sBdxlEnd,sSsqy,sZqy,sQysx,khlx,info);
				// Example: search A sets isflag to time A, and search B sets it to time B; when
				// A's thread finishes, isflag equals B rather than A, so A's result is dropped.
				// Two searches in the same second get equal flags.
				if(isflag.equals(tflag))
				{
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
								
			}catch(Exception e)
			{
				// An exception is wrapped as a "-9" result with its message and posted under the
				// same staleness check.
				ReturnResult result = new ReturnResult("-9", e.getMessage(),
						null);
				if(isflag.equals(tflag))
					handler.sendMessage(handler.obtainMessage(1, result));
					
			}finally
			{
				// Runs on every path, so this search's dialog closes whether or not a result was
				// posted.
				tdialog.dismiss();
				
			}
			
		}
		
	}
	
	/**
	 * A back press dismisses the search dialog. Returning false leaves the key to the dialog's own
	 * default handling.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			//点击回退键和返回键时，关闭dialog
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				 
				dismissDialog();
			}
			return false;
		}
	};
	
	
	/**
	 * 关闭dialog
	 */
	public void dismissDialog() {
		// Dismisses only while the activity is not finishing and the dialog exists and is showing.
		if(!isFinishing())
		if (dialog != null && dialog.isShowing()) {
			
			dialog.dismiss();
		}
	}
	/**
	 * Adapter for the customer table. It reads custList on every call, so handler gives it a fresh
	 * instance whenever the list reference is replaced.
	 */
	class CustAllScrollListView extends BaseAdapter
	{

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return custList == null?0:custList.size();
		}

		@Override
		public Object getItem(int position) {
			return custList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row places the fixed half (custall_gd) before the movable half
			// (ydcf_custall_hd) in a horizontal layout; a recycled convertView is reused whole.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if(convertView == null)
			{
				View fix = getLayoutInflater().inflate(R.layout.custall_gd, parent, false);
				View movable = getLayoutInflater().inflate(R.layout.ydcf_custall_hd, parent, false);
				view.addView(fix);
				view.addView(movable);
				
			}else{
				view = (LinearLayout) convertView;
			}
			// The holder is cached as the row's tag, so the findViewById lookups run once per row
			// view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if(holder == null)
			{
				holder = new ViewHolder();
				holder.cz = (CheckBox) view.findViewById(R.id.cbCaoZuo);
				holder.xh = (TextView)view.findViewById(R.id.tvallxh);
				holder.custName = (TextView)view.findViewById(R.id.tvallCustnoName);
				// The customer name is underlined. Tapping the name opens SecondDimensionActivity
				// for that customer, separately from the row tap that selects the customer.
				holder.custName.getPaint().setFlags(holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.sex = (TextView)view.findViewById(R.id.tvallsex);
				holder.mobilePhone = (TextView)view.findViewById(R.id.tvallmoblie);
				holder.phone = (TextView)view.findViewById(R.id.tvallphone);
				holder.DWDH = (TextView)view.findViewById(R.id.tvalldwdh);
				holder.KHLY = (TextView)view.findViewById(R.id.tvallkhly);
				holder.createTime = (TextView)view.findViewById(R.id.tvalltime);
				holder.tbcp = (TextView)view.findViewById(R.id.tvalltbcp);
				holder.cbri = (TextView)view.findViewById(R.id.tvallcbri);
				holder.scfwsj = (TextView)view.findViewById(R.id.tvallscfwsj);
				holder.khgx = (TextView)view.findViewById(R.id.tvAllKHGX);
				view.setTag(holder);
			}
			// Rows with no entry in isSelected are drawn unchecked, so a recycled row never keeps
			// another row's check.
			holder.cz.setChecked(isSelected
					.containsKey(position) ? isSelected
					.get(position) : false);
			holder.xh.setText((position+1)+"");
			holder.custName.setText(custList.get(position).getCUSTNAME());
			// Coded values are shown through their code table. An unknown or missing code gives an
			// empty cell.
			if(SysCode.getCode("FIN_XContacts_Sex",custList.get(position).getSEX()) != null)
				holder.sex.setText(SysCode.getCode("FIN_XContacts_Sex",custList.get(position).getSEX()).toString());
			else
				holder.sex.setText("");
			holder.mobilePhone.setText(custList.get(position).getMOBILEPHONE());
			holder.phone.setText(custList.get(position).getPHONE());
			holder.DWDH.setText(custList.get(position).getDWDH());
			if(SysCode.getCode("FIN_KHLY",custList.get(position).getKHLY()) != null)
				holder.KHLY.setText(SysCode.getCode("FIN_KHLY",custList.get(position).getKHLY()).toString());
			else
				holder.KHLY.setText("");
			if(SysCode.getCode("FIN_KHGX_CODE",custList.get(position).getKhgx()) != null)
				holder.khgx.setText(SysCode.getCode("FIN_KHGX_CODE",custList.get(position).getKhgx()).toString());
			else
				holder.khgx.setText("");
			holder.createTime.setText(custList.get(position).getCREATETIME());
			// The first ten characters go to the cbri column and the rest to tbcp. Example: a
			// 14-character value puts characters 0-9 in cbri and 10-13 in tbcp. A non-empty value
			// shorter than ten characters makes substring throw.
			String signRisk = custList.get(position).getSIGNRISK();
			if(!StringUtil.isNullOrEmpty(signRisk))
			{
				holder.tbcp.setText(signRisk.substring(10, signRisk.length()));
				holder.cbri.setText(signRisk.substring(0, 10));
			}else{
				holder.tbcp.setText("");
				holder.cbri.setText("");
			}
			holder.scfwsj.setText(custList.get(position).getMOD_DATE());
			holder.custName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// position is final, so each listener opens the row it was bound for; a
					// recycled row gets a new listener on its next bind.
					Intent intent = new Intent(YDCFCustAllActivity.this, SecondDimensionActivity.class);
					intent.putExtra("CustNo", custList.get(position).getACCCUSTNO());
					startActivity(intent);	
				}
			});
			// 设置隔行变色
			if (position % 2 == 0)
				view.setBackgroundResource(R.color.thingray);
			else
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			// Child 1 is the movable half inflated from ydcf_custall_hd. It is appended once per
			// row view to the list handed to setMovabaleView.
			if (!mArrayListMovable.contains(view.getChildAt(1)))
				mArrayListMovable.add(view.getChildAt(1));
			return view;
		}
		
	}
	
	/**
	 * Adapter for the detail table, built from custinfo_gd and custinfo_hd halves the same way as
	 * the customer table, and reading custInfoList on every call.
	 */
	class CustinfoScrollListView extends BaseAdapter
	{
		@Override
		public int getCount() {
			return custInfoList==null?0:custInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return custInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layoutView = new LinearLayout(getApplicationContext());
			layoutView.setOrientation(LinearLayout.HORIZONTAL);
			if(convertView == null)
			{
				View viewFix = getLayoutInflater().inflate(R.layout.custinfo_gd, parent, false);
				View HD = getLayoutInflater().inflate(R.layout.custinfo_hd, parent, false);
				
				layoutView.addView(viewFix);
				layoutView.addView(HD);
			}else{
				layoutView = (LinearLayout)convertView;
			}
			// The holder is cached as the tag, so field lookups happen once per row view.
			ViewHolder holder = (ViewHolder) layoutView.getTag();
			if( holder == null)
			{
				holder = new ViewHolder();
				holder.xh = (TextView)layoutView.findViewById(R.id.tvXH);
				holder.bdh = (TextView)layoutView.findViewById(R.id.tvBDH);
				holder.bdzt = (TextView)layoutView.findViewById(R.id.tvBDZT);
				holder.jflx = (TextView)layoutView.findViewById(R.id.tvJFLX);
				holder.qjsfmq = (TextView)layoutView.findViewById(R.id.tvSFMQ);
				holder.fwzt = (TextView)layoutView.findViewById(R.id.tvFWZT);
				holder.jfdyr = (TextView)layoutView.findViewById(R.id.tvJFDYR);
				holder.sfsd = (TextView)layoutView.findViewById(R.id.tvSFSD);
				holder.bdfl = (TextView)layoutView.findViewById(R.id.tvBDFL);
				holder.ssqy = (TextView)layoutView.findViewById(R.id.tvSSQY);
				holder.zqy = (TextView)layoutView.findViewById(R.id.tvZQY);
				holder.qysx = (TextView)layoutView.findViewById(R.id.tvQYSX);
				layoutView.setTag(holder);
			}
			
			holder.xh.setText((position+1)+"");
			holder.bdh.setText(custInfoList.get(position).getBDH());
			// Coded columns are translated through their code tables, giving an empty cell when
			// there is no match; the two area columns show the raw text.
			if(SysCode.getCode("FIN_CONTSTATE_FLAG",custInfoList.get(position).getContState()) != null)
				holder.bdzt.setText(SysCode.getCode("FIN_CONTSTATE_FLAG",custInfoList.get(position).getContState()).toString());
			else 
				holder.bdzt.setText("");
			if(SysCode.getCode("FIN_PAYINTV_FLAG",custInfoList.get(position).getPayintv()) != null)
				holder.jflx.setText(SysCode.getCode("FIN_PAYINTV_FLAG",custInfoList.get(position).getPayintv()).toString());
			else
				holder.jflx.setText("");
			if(SysCode.getCode("FIN_ISPAYEND_FLAG",custInfoList.get(position).getIsPayEnd()) != null)
				holder.qjsfmq.setText(SysCode.getCode("FIN_ISPAYEND_FLAG",custInfoList.get(position).getIsPayEnd()).toString());
			else
				holder.qjsfmq.setText("");
			if(SysCode.getCode("FIN_SERVICESTATE_FLAG",custInfoList.get(position).getServiceState()) != null)
				holder.fwzt.setText(SysCode.getCode("FIN_SERVICESTATE_FLAG",custInfoList.get(position).getServiceState()).toString());
			else
				holder.fwzt.setText("");
			holder.jfdyr.setText(custInfoList.get(position).getPAYTODATE());
			if(SysCode.getCode("FIN_ISLOCK_FLAG",custInfoList.get(position).getIsLock()) != null)
				holder.sfsd.setText(SysCode.getCode("FIN_ISLOCK_FLAG",custInfoList.get(position).getIsLock()).toString());
			else
				holder.sfsd.setText("");
			if(SysCode.getCode("FIN_BDTYPE_FLAG",custInfoList.get(position).getBDTYPE()) != null)
				holder.bdfl.setText(SysCode.getCode("FIN_BDTYPE_FLAG",custInfoList.get(position).getBDTYPE()).toString());
			else
				holder.bdfl.setText("");
			holder.ssqy.setText(custInfoList.get(position).getAgentArea());
			holder.zqy.setText(custInfoList.get(position).getAgentGrpArea());
			if(SysCode.getCode("FIN_AgentAreaFlag_FLAG",custInfoList.get(position).getAgentAreaFlag()) != null)
				holder.qysx.setText(SysCode.getCode("FIN_AgentAreaFlag_FLAG",custInfoList.get(position).getAgentAreaFlag()).toString());
			else
				holder.qysx.setText("");
			
			// 设置隔行变色
			if (position % 2 == 0)
				layoutView.setBackgroundResource(R.color.thingray);
			else
				layoutView.setBackgroundResource(R.color.finadiagnosisbackground);
			// Child 1 is the half inflated from custinfo_hd. It is appended once per row view to
			// the list handed to setMovabaleView.
			if (!mArrayListInfoMovable.contains(layoutView.getChildAt(1)))
				mArrayListInfoMovable.add(layoutView.getChildAt(1));
			return layoutView;
		}
		
	}
	
	/**
	 * One holder class serves both adapters, and each fills only its own fields, leaving the rest
	 * null. The customer adapter uses cz, xh through scfwsj, and khgx; the detail adapter uses xh
	 * and bdh through qysx.
	 */
	static class ViewHolder {
		TextView xh;
		TextView custName;
		TextView sex;
		TextView mobilePhone;
		TextView phone;
		TextView DWDH;
		TextView KHLY;
		TextView createTime;
		TextView tbcp;
		TextView cbri;
		TextView scfwsj;
		TextView bdh;
		TextView bdzt;
		TextView jflx;	
		TextView qjsfmq;
		TextView fwzt;
		TextView jfdyr;
		TextView sfsd;
		TextView bdfl;
		TextView ssqy;
		TextView zqy;
		TextView qysx;
		CheckBox cz;
		TextView khgx;
	}
}
