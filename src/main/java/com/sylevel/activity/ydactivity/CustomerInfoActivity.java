/*
 * Shows a form for creating a new customer record or editing an existing one, loading the record
 * and the industry/occupation code list through CustomerinfoBussiness and posting each result to
 * one Handler keyed by message code. processLogic picks the mode from the intent's CUSTNO value:
 * edit mode loads the record (message 3), whose handling fetches codes (message 5) and fills the
 * widgets, while create mode builds empty choice widgets and fetches codes. The industry spinner
 * filters the occupation spinner by code prefix, and the chosen occupation lands in strZydm. Save
 * validates the inputs, builds a CustomerInfo and runs an update (message 1) or insert (message 2)
 * on a worker thread. The handler reports the outcome and closes the screen on success.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.customer.CustomerinfoBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerInfoActivity   extends SrxPubUIActivity{
	private Button btnSave;
	private Button btnBirthday;
	private EditText etCustName;
	private RadioGroup rgSex;
	private Spinner spParperType;
	private EditText etPaperNo;
	private EditText etBirthday;
	private RadioGroup rgKhly;
	private EditText etMobile;
	private EditText etJtdh;
	private EditText etDwdh;
	private EditText etDz;
	private EditText etQQ;
	private EditText etEmail;
	private EditText etWx;
	private	EditText etBz;
	private	EditText etQT;
	private RadioGroup rgXyzk;
	private RadioGroup rgSfysb;
	private RadioGroup rgJz;
	private EditText etZjcx;
	private Spinner spZydl;
	private Spinner spZyxl;
	private TextView txtDz;
	private TextView txtDzMc;
	private RelativeLayout rl_customerinfo_qt;

	/**
	 * Customer number from the intent; empty means create mode. Save sends an update when it is
	 * set and an insert otherwise, and checkCust passes it along with the paper type and number.
	 */
	private String strCustno = "";		//客户编号 
	private String strCustName;			//客户名称
	private String strSex = "";			//性别
	private String strParperType = "";	//证件类型
	private String strPaperNo = "";		//证件号码
	private String strBirthday = "";	//出生日期
	private String strKhly = "";		//客户来源
	private String strMobile = "";		//手机号
	private String strJtdh = "";		//家庭电话
	private String strDwdh = "";		//单位电话
	private String strAddress = "";		//家庭地址
	private String strQQ = "";			//QQ
	private String strEmail = "";		//Email
	private String strWX = "";			//微信
	private String strBz = "";			//其他联系信息（备注）
	private String strQiTa = "";		//其他
	private String strXyzt = "";		//吸烟状态
	private String strSfysb = "";		//社保
	private String strJz = "";
	private String strZjcx = "";		//子女情况	
	/**
	 * Occupation code written only by the occupation spinner's listener, so Save picks up whatever
	 * that spinner last selected, or "" when its placeholder is chosen.
	 */
	private String strZydm = "";		//职业代码
	private ArrayAdapter<SysCode> adapter;
	/**
	 * Result object of the last insert or update; the handler reads getSfcz() from it to decide
	 * between the success and failure message.
	 */
	private CustomerInfo customersInsertBack;
	private String isZskh = "";
	/**
	 * Filled by handler case 4 and read straight back by checkCust within the same call.
	 */
	private List<CustomerInfo> customer;
	private CustomerInfo custinfo;
	private ProgressDialog dialog;
	/**
	 * Loaded record list; only element 0 is used, and setHyDm checks it to know whether the
	 * occupation spinners must be restored for edit mode.
	 */
	private List<GeRenXinXiEntity> custInfo;
	/**
	 * Copy of the loaded record's ISCMBCCUSTOMER value; when it is "1", Save skips the identity
	 * fields and calls updateCustInfo instead of updateCust.
	 */
	private String strIsModAllMessages="";
	/**
	 * Flat code list from getHyZyDm; setHyDm and setHyZyValue split it by key length into listHy
	 * and listZy.
	 */
	private List<KeyValuePair<String, String>> listHyZy=new ArrayList<KeyValuePair<String, String>>();
	private List<CheckBoxPo> listHy=new ArrayList<CheckBoxPo>();
	private List<CheckBoxPo> listZy=new ArrayList<CheckBoxPo>();
	/**
	 * Backing list of adapterZy; ArrayAdapter keeps this list object, so clearing and refilling it
	 * and then calling notifyDataSetChanged updates the occupation spinner without a new adapter.
	 */
	private List<CheckBoxPo> listZyAdapter=new ArrayList<CheckBoxPo>();
	private ArrayAdapter<CheckBoxPo> adapterHy=null;
	private ArrayAdapter<CheckBoxPo> adapterZy=null;
	/**
	 * Stays false until the first non-empty industry selection, so the occupation selection
	 * restored in edit mode is not reset to the placeholder when the listener first fires.
	 */
	private boolean flag=false;
	   //按钮重复点击
		private long firstClickTime=0;
	@Override
	public void onClick(View v) {
		// Only save, birthday picker and the read-only address text are wired to this listener in
		// setListener.
		switch (v.getId()) {
		case R.id.btn_customerInfo_save:
			Save();
			break;
		case R.id.btn_customerinfo_birthday:
			selectBirthday();
			break;
		case R.id.tv_customerinfo_address:
			checkDz();
			break;
		default:
			break;
		} 
	} 

	@Override
	protected void setViewLayout() {
		// Forces landscape and inflates the form into the base activity's content frame.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) this.findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_info, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() { 
		btnSave = (Button) findViewById(R.id.btn_customerInfo_save);
		etCustName = (EditText) findViewById(R.id.et_customerinfo_custname);
		rgSex = (RadioGroup) findViewById(R.id.rg_customerinfo_sex);
		spParperType = (Spinner) findViewById(R.id.sp_customerinfo_papertype);
		etPaperNo = (EditText) findViewById(R.id.et_customerinfo_paperno);
		etBirthday = (EditText) findViewById(R.id.et_customerinfo_birthday);
		btnBirthday = (Button) findViewById(R.id.btn_customerinfo_birthday);
		rgKhly = (RadioGroup) findViewById(R.id.rg_customerinfo_khly);
		etMobile = (EditText) findViewById(R.id.et_customerinfo_mobile);
		etJtdh = (EditText) findViewById(R.id.et_customerinfo_phone);
		etDwdh = (EditText) findViewById(R.id.et_csutomerinfo_dwdh);
		etDz = (EditText) findViewById(R.id.et_customerinfo_address);
		etQQ = (EditText) findViewById(R.id.et_customerinfo_qq);
		etEmail = (EditText) findViewById(R.id.et_customerinfo_email); 
		etWx = (EditText) findViewById(R.id.et_customerinfo_wx);
		etBz = (EditText) findViewById(R.id.et_customerinfo_bz);
		etQT = (EditText) findViewById(R.id.et_customerinfo_qt);
		rgXyzk = (RadioGroup) findViewById(R.id.rg_customerinfo_xyzt); 
		rgSfysb = (RadioGroup) findViewById(R.id.rg_customerinfo_sfysb);
		rgJz = (RadioGroup) findViewById(R.id.rg_customerinfo_jz);
		etZjcx = (EditText) findViewById(R.id.et_customerinfo_zjcx);
		spZydl = (Spinner) findViewById(R.id.sp_customerinfo_zydl);
		spZyxl = (Spinner) findViewById(R.id.sp_customerinfo_zyxl);
		txtDz=(TextView) findViewById(R.id.tv_customerinfo_address);
		txtDzMc=(TextView) findViewById(R.id.txt_customerinfo_address);
		rl_customerinfo_qt=(RelativeLayout) findViewById(R.id.rl_customerinfo_qt); 
	}

	@Override
	protected void setListener() {
		btnSave.setOnClickListener(this);
		btnBirthday.setOnClickListener(this);
		txtDz.setOnClickListener(this);
		// Rebuilds the occupation list whenever the industry changes; the placeholder entry always
		// sits at index 0.
		spZydl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				 CheckBoxPo c = (CheckBoxPo) spZydl.getSelectedItem();
				 String zydm=c.value;
				 // Industry placeholder chosen: the occupation spinner keeps only its own
				 // placeholder and is reset to it.
				 if(StringUtil.isNullOrEmpty(zydm)){
					 if(listZyAdapter!=null&&listZyAdapter.size()>0){
						 listZyAdapter.clear();
					 } 
					 listZyAdapter.add(new CheckBoxPo("","请选择"));
				     adapterZy.notifyDataSetChanged();
				     spZyxl.setSelection(0);
				 }else if(!StringUtil.isNullOrEmpty(zydm)){
					 if(listZyAdapter!=null&&listZyAdapter.size()>0){
						 listZyAdapter.clear();
					 } 
					 listZyAdapter.add(new CheckBoxPo("","请选择"));
					 for(int i=0;i<listZy.size();i++){
						 // Keeps occupations whose code starts with the industry code; for
						 // industry "0102", a code "010203" is kept and "020101" is dropped.
						 if(!StringUtil.isNullOrEmpty(listZy.get(i).value)&&zydm.equals(listZy.get(i).value.subSequence(0,zydm.length()))){
							 listZyAdapter.add(new CheckBoxPo(listZy.get(i).value,listZy.get(i).text));
						 } 
					 } 
				     adapterZy.notifyDataSetChanged();
				     // The first non-empty selection leaves the occupation position alone; every
				     // later industry change resets it to the placeholder.
				     if(flag){
					     spZyxl.setSelection(0); 
				     }
				     flag=true;
				 }  
			}


			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		spZyxl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				 CheckBoxPo c = (CheckBoxPo) spZyxl.getSelectedItem();
				 // The placeholder has an empty value, so choosing it clears strZydm.
				 if(!StringUtil.isNullOrEmpty(c.value)){
					 strZydm=c.value; 
				 }else{
					 strZydm="";
				 }
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
	} 

	@Override
	protected void processLogic() {
		// Edit mode when CUSTNO is given: the load result goes to handler case 3, which fills the
		// form. Otherwise the form starts empty.
		strCustno=this.getIntent().getStringExtra("CUSTNO");
		if(!StringUtil.isNullOrEmpty(strCustno)){
			try { 
				CustomerinfoBussiness custbus=new CustomerinfoBussiness();
				ReturnResult result= custbus.getGeRenXinxiById(strCustno);
				Message mess = new Message(); 
				mess.what = 3;
				mess.obj = result;
				handler.sendMessage(mess); 
			} catch (Exception e) {
				 // A thrown exception becomes a "-9" result through the same message path, so the
				 // handler shows its message.
				 handler.obtainMessage(3, new ReturnResult("-9", e.getMessage(), null)).sendToTarget();
			}
		}
		else{
			// Create mode: choice widgets are built with nothing preselected.
			initValue(); 
		} 
	}

/**
 * 设置控件的值
 */
	public void setCustValue(){
		// Fills the form from the first loaded record; with no record it shows a message and
		// closes the screen.
		if(null!=custInfo&&custInfo.size()>0){ 
			GeRenXinXiEntity cust=new GeRenXinXiEntity();
			cust=custInfo.get(0);
			if(null!=cust.getCustno()){
				//姓名
				etCustName.setText(cust.getName());
				//性别
				List<SysCode> sexList=SysCode.getCodes("FIN_XContacts_Sex");
				if (sexList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
				}else{
					// The four-argument addView checks the radio button whose code equals the
					// record's value.
					addView(rgSex, sexList,cust.getSex(),cust);
				} 
				//证件类型
				List<SysCode> zjlxList=SysCode.getCodes("FIN_XContacts_PaperType");
				List<SysCode> zjlxLista1 = null;
				if(zjlxList!=null){
					zjlxLista1 = new ArrayList<SysCode>();
					zjlxLista1.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
					Iterator<SysCode> itorCode = zjlxList.iterator();
					while (itorCode.hasNext()){
						zjlxLista1.add(itorCode.next());
					}
					adapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, zjlxLista1); //选中状态的Item样式
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
					spParperType.setAdapter(adapter);
				}else{
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
				}
				// Index 0 is the placeholder, so position j lines up with the code list; an empty
				// paper type on the record keeps the placeholder selected.
				if(zjlxLista1!=null){
					for(int j=0;j<zjlxLista1.size();j++){
						if(!StringUtil.isNullOrEmpty(cust.getZhengjianType())&&cust.getZhengjianType().equals(zjlxLista1.get(j).getCodeId())){
							spParperType.setSelection(j);
						}
						if(StringUtil.isNullOrEmpty(cust.getZhengjianType())){
							spParperType.setSelection(0);
						}
					}
				}
				//证件号码
				etPaperNo.setText(cust.getZhengjianhaoma());
				//出生日期
				etBirthday.setText(cust.getBirthday());
				//客户来源
				List<SysCode> khlyList=SysCode.getCodes("FIN_KHLY");
				if (khlyList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
				}else{
					addView(rgKhly, khlyList,cust.getKehulaiyuan(),cust);
				}
				//手机号
				etMobile.setText(cust.getShouji());
				//家庭电话
				etJtdh.setText(cust.getJiatingdianhua());
				//单位电话
				etDwdh.setText(cust.getBangongshi());
				//家庭地址
				etDz.setText(cust.getDizhi());
				txtDz.setText(cust.getDizhi());
				//QQ
				etQQ.setText(cust.getQQ());
				//E-mail
				etEmail.setText(cust.getEmail());
				//微信
				etWx.setText(cust.getWeixin());
				//其他联系方式（备注）
				etBz.setText(cust.getBz());
				//其他
				etQT.setText(cust.getQita());
				//吸烟状态
				List<SysCode> xyzkbList=SysCode.getCodes("GY_SMOKE_FLAG");
				if (xyzkbList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
				}else{ 
					addView(rgXyzk, xyzkbList,cust.getXyzt(),cust);
				} 
				//是否有社保
				List<SysCode> sfysbList=SysCode.getCodes("GY_SOCIAL_INSU_FLAG");
				if (sfysbList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
				}else{
					addView(rgSfysb, sfysbList,cust.getSfysb(),cust); 
				}
				// 家长
				List<SysCode> jzList=SysCode.getCodes("GY_ID_TYPE");
				if (jzList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
				}else{
					addView(rgJz, jzList,cust.getJz(),cust); 
				}
				//子女情况
				etZjcx.setText(cust.getZjcx());  
				// Records whose flag is "1" get their identity and classification fields locked
				// below, and Save then only sends the contact fields.
				strIsModAllMessages=cust.getISCMBCCUSTOMER();
				if("1".equals(cust.getISCMBCCUSTOMER())){
					// Disabling a RadioGroup does not disable its buttons; addView already
					// disabled them for this flag.
					etCustName.setEnabled(false);
					etCustName.setBackgroundResource(R.drawable.ncisam_editview_ban);
					rgSex.setEnabled(false);   
					spParperType.setEnabled(false);
					etPaperNo.setEnabled(false);    
					etPaperNo.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etBirthday.setEnabled(false);
					rgKhly.setEnabled(false);
					etMobile.setEnabled(false);
					etMobile.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etJtdh.setEnabled(false);
					etJtdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etDwdh.setEnabled(false);
					etDwdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
					rgXyzk.setEnabled(false);   
					rgSfysb.setEnabled(false);
					rgJz.setEnabled(false);   
					spZydl.setEnabled(false);
					spZyxl.setEnabled(false);
					etZjcx.setEnabled(false);  
					etZjcx.setBackgroundResource(R.drawable.ncisam_editview_ban);
					// Swaps the editable address for a read-only text whose click shows the full
					// address in a toast.
					etDz.setVisibility(View.GONE);  
					txtDz.setVisibility(View.VISIBLE);

				} 
			}}else{
				// A successful load with no rows closes the screen.
				Toast.makeText(this, Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
				this.finish();
			} 
			
	}
	/**
	 * 控制的初始值
	 */
	public void initValue(){  
		 // Code loading runs asynchronously; its result reaches setHyDm through handler case 5.
		 getHyzy();
		//性别
		List<SysCode> sexList=SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		}else{ 
			addView(rgSex, sexList); 
		}
		//客户来源
		List<SysCode> khlyList=SysCode.getCodes("FIN_KHLY");
		if (khlyList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		}else{
			addView(rgKhly, khlyList);
		}
		// 家长
		List<SysCode> jzList=SysCode.getCodes("GY_ID_TYPE");
		if (jzList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		}else{
			addView(rgJz, jzList);
		}
		//是否有社保
		List<SysCode> sfysbList=SysCode.getCodes("GY_SOCIAL_INSU_FLAG");
		if (sfysbList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		}else{
			addView(rgSfysb, sfysbList);
		}
		//吸烟状态
		List<SysCode> xyzkbList=SysCode.getCodes("GY_SMOKE_FLAG");
		if (xyzkbList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		}else{
			addView(rgXyzk, xyzkbList);
		}
		//证件类型
		List<SysCode> zjlxList=SysCode.getCodes("FIN_XContacts_PaperType");
		if(zjlxList!=null){
			List<SysCode> zjlxLista1 = new ArrayList<SysCode>();
			zjlxLista1.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			Iterator<SysCode> itorCode = zjlxList.iterator();
			while (itorCode.hasNext()){
				zjlxLista1.add(itorCode.next()); 
			}
			adapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, zjlxLista1); //选中状态的Item样式
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
			spParperType.setAdapter(adapter);
		}else{
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}
		
	}
	/**
	 * Routes every worker result by what: 1 update, 2 insert, 3 load, 4 duplicate check, 5 code
	 * list. In each case "0" is success, "-2" shows a fixed resource string, and the other handled
	 * codes show the result's own message.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) { 
			switch (msg.what) {
			case 1:
				ReturnResult resultUpdaateBack = (ReturnResult)msg.obj;
				if ("-1".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.ResultMessage, Toast.LENGTH_LONG).show(); 
				}
				else if ("-2".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show(); 
				}
				else if ("0".equals(resultUpdaateBack.ResultCode)) {  
					// Guarantees a non-null object both before and after taking the result, so
					// getSfcz() below never runs on null.
					if(customersInsertBack==null){
						customersInsertBack=new CustomerInfo();
					}
					if(resultUpdaateBack.getResultObject()!=null){
						customersInsertBack=(CustomerInfo)resultUpdaateBack.getResultObject();
					}
					if(customersInsertBack==null){
						customersInsertBack=new CustomerInfo();
					}
					// Only a getSfcz() of "0" counts as a saved change and closes the screen; any
					// other value shows the failure message and keeps the form open.
					String icount=customersInsertBack.getSfcz();
					if ("0".equals(icount))
					{ 
					    Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_XGCG, Toast.LENGTH_LONG).show();
						CustomerInfoActivity.this.finish();
					}
					else{
						 Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_XGSB, Toast.LENGTH_LONG).show();						
					}  
				}
				else if ("-999".equals(resultUpdaateBack.ResultCode)) { 
				    Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG).show();  
				}
				else if ("-9".equals(resultUpdaateBack.ResultCode)) {  
				    Toast.makeText(CustomerInfoActivity.this,resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG).show();
				}  
				break;
			// Same flow as case 1, with the insert success and failure messages.
			case 2:
				ReturnResult resultInsertBack = (ReturnResult)msg.obj;
				if ("-1".equals(resultInsertBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultInsertBack.ResultMessage, Toast.LENGTH_LONG).show(); 
				}
				else if ("-2".equals(resultInsertBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show(); 
				}
				else if ("0".equals(resultInsertBack.ResultCode)) {  
					if(customersInsertBack==null){
						customersInsertBack=new CustomerInfo();
					}
					if(resultInsertBack.getResultObject()!=null){
						customersInsertBack=(CustomerInfo)resultInsertBack.getResultObject();
					}
					if(customersInsertBack==null){
						customersInsertBack=new CustomerInfo();
					}
					String icount=customersInsertBack.getSfcz();
					if ("0".equals(icount))
					{ 
					    Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_TJCG, Toast.LENGTH_LONG).show();
						CustomerInfoActivity.this.finish();
					}
					else{
						 Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_TJSB, Toast.LENGTH_LONG).show();						
					}  
				}
				else if ("-999".equals(resultInsertBack.ResultCode)) { 
				    Toast.makeText(CustomerInfoActivity.this, resultInsertBack.getResultMessage(), Toast.LENGTH_LONG).show();  
				}
				else if ("-9".equals(resultInsertBack.ResultCode)) {  
				    Toast.makeText(CustomerInfoActivity.this,resultInsertBack.getResultMessage(), Toast.LENGTH_LONG).show();
				}  
				break; 
			// The old list is cleared before the result replaces it.
			case 3:
				ReturnResult resultSelectById = (ReturnResult)msg.obj;
				if ("-1".equals(resultSelectById.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultSelectById.ResultMessage, Toast.LENGTH_LONG).show(); 
				}
				else if ("-2".equals(resultSelectById.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show(); 
				}
				else if ("0".equals(resultSelectById.ResultCode)) {  
					if(custInfo!=null){
						custInfo.clear();
					}
					if(resultSelectById.getResultObject()!=null){
						custInfo=(ArrayList<GeRenXinXiEntity>)resultSelectById.getResultObject();
						if(custInfo!=null){
							// Codes are requested before the form is filled; the occupation
							// spinners are restored later, when message 5 arrives and setHyDm sees
							// custInfo.
							getHyzy();
							setCustValue();
						}
					}
					}
				else if ("-9".equals(resultSelectById.ResultCode)) {
					 Toast.makeText(CustomerInfoActivity.this, resultSelectById.getResultMessage(), Toast.LENGTH_LONG).show();  
				}
				break; 
			case 4:
				ReturnResult resultSelectByTypeId = (ReturnResult)msg.obj;
				// Cleared first so a failed check never leaves an earlier result for checkCust to
				// read.
				customer=null;
				if ("-1".equals(resultSelectByTypeId.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultSelectByTypeId.ResultMessage, Toast.LENGTH_LONG).show(); 
				}
				else if ("-2".equals(resultSelectByTypeId.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show(); 
				}
				else if ("0".equals(resultSelectByTypeId.ResultCode)) {  
					if(resultSelectByTypeId.getResultObject()!=null){
						customer=(ArrayList<CustomerInfo>)resultSelectByTypeId.getResultObject();
					} 
					}
				else if ("-9".equals(resultSelectByTypeId.ResultCode)) {
					 Toast.makeText(CustomerInfoActivity.this, resultSelectByTypeId.getResultMessage(), Toast.LENGTH_LONG).show();  
				}
				break; 
			// A successful result replaces the code list and rebuilds both spinners.
			case 5:
				ReturnResult resultHyZy = (ReturnResult)msg.obj;
				if ("-1".equals(resultHyZy.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultHyZy.ResultMessage, Toast.LENGTH_LONG).show(); 
				}
				else if ("-2".equals(resultHyZy.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show(); 
				}
				else if ("0".equals(resultHyZy.ResultCode)) {  
					if(listHyZy!=null&&listHyZy.size()>0){
						listHyZy.clear();
					}
					if(resultHyZy.getResultObject()!=null){
						listHyZy=(ArrayList<KeyValuePair<String, String>>)resultHyZy.getResultObject();
						setHyDm();
					}
					}
				else if ("-9".equals(resultHyZy.ResultCode)) {
					 Toast.makeText(CustomerInfoActivity.this, resultHyZy.getResultMessage(), Toast.LENGTH_LONG).show();  
				}
				break; 
			} 
		}
	}; 
 
	/**
	 * 保存信息
	 */
	public void Save(){ 
		// Validates in order and returns at the first failing field after showing its message.
		// Values are tested trimmed, but name, paper number, address and similar fields are stored
		// untrimmed, so "  " is stored as "" while " Li " keeps its spaces. Phone numbers are
		// stored trimmed.
		custinfo=new CustomerInfo();
		
		// The identity and classification fields are validated and sent only when the record is
		// not flagged "1".
		if(!"1".equals(strIsModAllMessages)){
			//客户姓名
			if (StringUtil.isNullOrEmpty(etCustName.getText().toString().trim())) {
				Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_CustnameKong, Toast.LENGTH_LONG).show();

				etCustName.requestFocus();
				return;
			}
			
				//验证客户名称是否合法
			String str=SrxUtil.checkStrLegitimacy(etCustName.getText().toString(),90);
			// checkStrLegitimacy returns "1" or "2" for the two error messages; any other value
			// passes.
			if ("1".equals(str)){ 
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.public_custname_intszf), Toast.LENGTH_LONG).show();
				return;
			}else if ("2".equals(str)){ 
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.public_custname_length_more_yslength), Toast.LENGTH_LONG).show();
				return;
			}
			
			strCustName = etCustName.getText().toString();
			custinfo.setCUSTNAME(strCustName);
		
			//性别
			strSex=getChildView(rgSex);
			if(StringUtil.isNullOrEmpty(strSex)){
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_sex_not_null), Toast.LENGTH_LONG).show();
				return; 
			}
			custinfo.setSEX(strSex);
		
		
			//证件类型
			strParperType = ((SysCode)spParperType.getSelectedItem()).getCodeId();
			// A chosen paper type needs a number, and the block below requires a type for an
			// entered number, so the two are saved together or both left empty.
			if(!StringUtil.isNullOrEmpty(strParperType)&&StringUtil.isNullOrEmpty(etPaperNo.getText().toString().trim())){
				Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_PatperTypeKong, Toast.LENGTH_LONG).show();
				return; 
			}
			custinfo.setPAPERTYPE(strParperType);
		
			//证件号码
			if(!StringUtil.isNullOrEmpty(etPaperNo.getText().toString().trim()))
			{
				if(StringUtil.isNullOrEmpty(strParperType)){
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_ParperNoKong, Toast.LENGTH_LONG).show();
					return;
				}else{
					strPaperNo = etPaperNo.getText().toString();
					// A true result from checkCust means a matching record exists, and the save
					// stops.
					boolean flag=checkCust(strCustno, strParperType, strPaperNo);
					if (flag) {
						Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_YHCZ, Toast.LENGTH_LONG).show();
						return;
					}
				} 
			}
			else{
				strPaperNo="";
			}
			custinfo.setPAPERNO(strPaperNo);
		
			//出生日期
			if(!StringUtil.isNullOrEmpty(etBirthday.getText().toString().trim())){
				strBirthday = etBirthday.getText().toString();
			}
			else{
				strBirthday = "";
			}
			custinfo.setBirthday(strBirthday);
		
			//客户来源
			strKhly = getChildView(rgKhly);
			if(StringUtil.isNullOrEmpty(strKhly)){
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_khly_not_null), Toast.LENGTH_LONG).show();
				return; 
			}
			custinfo.setKHLY(strKhly);
		
			//是否有手机号或者家庭电话或单位电话
			
			if(StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())&&StringUtil.isNullOrEmpty(etJtdh.getText().toString().trim())&&StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim()))
			{
				Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_LianXi, Toast.LENGTH_LONG).show();
				etMobile.requestFocus();
				return;
			} 
		
			// Reset so a phone left empty this time does not reuse a value kept from an earlier
			// attempt.
			strMobile = "";
			strJtdh = "";
			strDwdh = "";
			//手机号
			if(!StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())){
				if((SrxUtil.checkMobilePhone(etMobile.getText().toString().trim())))
				{
					strMobile = etMobile.getText().toString().trim();
				}else{
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_MobilePhone, Toast.LENGTH_LONG).show();
					return;
				}
			}
		
		
			//家庭电话
			if(!StringUtil.isNullOrEmpty(etJtdh.getText().toString().trim())){
				if(SrxUtil.checkWorkPhone(etJtdh.getText().toString().trim()))
				{
					strJtdh = etJtdh.getText().toString().trim();
				}else{ 
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_JiaTDH, Toast.LENGTH_LONG).show();
					return;
				}
			}
			
			//单位电话
			if(!StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim())){
				if(SrxUtil.checkWorkPhone(etDwdh.getText().toString().trim()))
				{
					strDwdh = etDwdh.getText().toString().trim();
				}else{ 
					Toast.makeText(CustomerInfoActivity.this, R.string.Newustomer_DWDHBZQ, Toast.LENGTH_LONG).show();
					return;
				}
			}
			
			custinfo.setMOBILEPHONE(strMobile);
			custinfo.setPHONE(strJtdh);
			custinfo.setDWDH(strDwdh);
		
			//家庭地址
			if(!StringUtil.isNullOrEmpty(etDz.getText().toString().trim())){
				strAddress = etDz.getText().toString();
			}
			else{
				strAddress = "";
			}
			custinfo.setADDRESS(strAddress);
		
			//吸烟状态
			strXyzt=getChildView(rgXyzk);
			custinfo.setXYZT(strXyzt);
		
			//是否有社保
			strSfysb=getChildView(rgSfysb);
			custinfo.setSFYSB(strSfysb);
		
			strJz=getChildView(rgJz);
			custinfo.setJZ(strJz);
		
			//子女情况
			if(!StringUtil.isNullOrEmpty(etZjcx.getText().toString().trim())){
				strZjcx = etZjcx.getText().toString();
			}
			else{
				strZjcx = ""; 
			}
			custinfo.setZJCX(strZjcx);
			// Comes from the occupation spinner listener, not from a widget read here.
			custinfo.setZYDM(strZydm);
		}
		
			//QQ
			if(!StringUtil.isNullOrEmpty(etQQ.getText().toString().trim())){
				// QQ and every field below are read in both modes, so a flagged record can still
				// change these contact details.
				strQQ = etQQ.getText().toString();
			}
			else{
				strQQ = ""; 
			}
			custinfo.setQQ(strQQ);
		
			//E-mail
			if(!StringUtil.isNullOrEmpty(etEmail.getText().toString().trim())){
				// An email that is filled in must pass checkEmail; an empty one is saved as "".
				if(SrxUtil.checkEmail(etEmail.getText().toString().trim())){
					strEmail = etEmail.getText().toString();
				}else
				{
					Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_email_not_null), Toast.LENGTH_LONG).show();
					return;
				}
			}else{
				strEmail = ""; 
			}
			custinfo.setEMAIL(strEmail);
		
		
			//微信
			if(!StringUtil.isNullOrEmpty(etWx.getText().toString().trim())){
				strWX = etWx.getText().toString();
			}
			else{
				strWX = ""; 
			}
			custinfo.setWx(strWX);
		
			//其他联系方式
			if(!StringUtil.isNullOrEmpty(etBz.getText().toString().trim())){
				// checkSpecialchar returning true rejects the remark text.
				boolean flag=SrxUtil.checkSpecialchar(etBz.getText().toString());
				if(flag){
					Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_bz_not_null), Toast.LENGTH_LONG).show();
					return;
				}else
				{ 
					strBz = etBz.getText().toString();
				}
			}
			else{
				strBz = ""; 
			}
			custinfo.setBZ(strBz);
		
			//其他
			if(!StringUtil.isNullOrEmpty(etQT.getText().toString().trim())){
				strQiTa = etQT.getText().toString();
			}
			else{
				strQiTa = ""; 
			}
			custinfo.setOther(strQiTa);
			 // A modal dialog that cannot be cancelled blocks further input until the worker
			 // thread dismisses it.
			 dialog = new ProgressDialog(CustomerInfoActivity.this);
			dialog.setTitle(R.string.Finadiagnosis_Education_TS);
			dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ)); 
			dialog.setCancelable(false);// 是否可以按“取消键消失”
			dialog.setCanceledOnTouchOutside(false);
			dialog.onStart();
			dialog.show(); 
			// Reset so the handler never reads a result left from an earlier save.
			customersInsertBack=new CustomerInfo(); 
			// A known customer number means update; otherwise insert.
			if (!StringUtil.isNullOrEmpty(strCustno)) {
				custinfo.setCustNo(strCustno); 
				new Thread(){
					@Override
					public void run() { 
						// Gives the worker thread a Looper, which some Android calls need on the
						// calling thread.
						Looper.prepare();
						ReturnResult result;
						CustomerinfoBussiness custBussiness = new CustomerinfoBussiness();
						try {
							// Flagged records go through updateCustInfo, the others through
							// updateCust.
							if("1".equals(strIsModAllMessages)){
								 
								result = custBussiness.updateCustInfo(custinfo);
							}else{
								
								result = custBussiness.updateCust(custinfo);
							}
							
						} catch (Exception e) {
							result = new ReturnResult("-9", e.getMessage(), null);
						} 
						finally {
                	    	// Dismissed in finally so the dialog closes whether or not the call
                	    	// threw.
                	    	dialog.dismiss();
						}
						Message mess = new Message();
					 	mess.what = 1; 
						mess.obj = result;
						handler.sendMessage(mess);
					}
				}.start();
				
			}else {  
				
				new Thread(){
					@Override
					public void run() { 
						Looper.prepare();
						CustomerinfoBussiness custBussiness = new CustomerinfoBussiness();
						ReturnResult result;
						try {
							// An insert result is posted as message 2.
							result = custBussiness.insertCustInfo(custinfo);
						} catch (Exception e) {
							result = new ReturnResult("-9", e.getMessage(), null);
						} 
						finally {
                	    	dialog.dismiss();
						}
						Message mess = new Message();
					 	mess.what = 2; 
						mess.obj = result;
						handler.sendMessage(mess);
					}
				}.start();
			}
	}
	
	/**
	 * 
	 * 	方法名：checkCust（）<br>
	 * 	描述：验证客户信息是否存在<br>  
	 * 	参数：custno 客户编号<br>
		parperType  证件类型<br>
		parperNo    证件号<br> 
	 * 	返回类型：boolean<br>
	 */
	private  boolean checkCust(String custno,String parperType,String parperNo)  
	{ 
		// Checks for an existing record with the same paper type and number, and only when both
		// are non-empty. It returns true when the first matching row's getSfcz() is "0", which
		// Save treats as a duplicate.
		boolean ret=false;
		String count="";
		if((!StringUtil.isNullOrEmpty(parperType))&&(!StringUtil.isNullOrEmpty(parperNo)))
		{
			ReturnResult result;
			
			try {
				CustomerinfoBussiness custTypeBuss=new CustomerinfoBussiness();
				result = custTypeBuss.getCustNameInfo(custno, parperType, parperNo);
			} catch (Exception e) {
				result = new ReturnResult("-9", e.getMessage(), null);
			}
	    	Message mess = new Message();
			mess.what = 4;
			mess.obj = result;
			// Calls handleMessage directly instead of posting, so case 4 sets customer before the
			// check below reads it.
			handler.handleMessage(mess);
			if(null!=customer&&customer.size()>0){
				count=customer.get(0).getSfcz();
			}
		}
		if("0".equals(count)){
			ret=true;
			return ret;
		}
		return ret;
		
	}
	
	//选择出生日期
	private void selectBirthday()
	{ 
	   	//按钮重复点击
		long ltmp  = System.currentTimeMillis();
		// Ignores taps within 2000 ms of the last accepted one; for example, a tap 1500 ms after
		// the previous accepted tap returns here.
		if (Math.abs(ltmp-firstClickTime)<2000)
			return;
		
		firstClickTime = ltmp;
		new DateWidget(this, new DateInterface(){
			@Override
			public void setDateOnclick(String Curdate) {
				// Only dates in the short date format are written to the field.
				if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
					etBirthday.setText(Curdate);
				}
				
			}}, etBirthday.getText().toString()).show();
	}

	/**
	 * 向RadioGroup中添加RadioButton
	 * @param rg
	 * @param list
	 */
	private void addView(RadioGroup rg, List<SysCode> list){
		// Adds one radio button per code with no preselection; the tag carries the code that
		// getChildView later returns.
		int iVersion=getAndroidSDKVersion();
		if (list != null) {
			for(int i=0;i<list.size();i++){
				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setTag(list.get(i).CodeId);
				// Button ids are the list index, 0 to n-1 within each group.
				rbtn.setId(i);
				rg.addView(rbtn); 
				// On SDK 16 or lower a fixed left padding of 20 is used; above that the button
				// keeps its own left padding.
				if(iVersion<=16){

					rbtn.setPadding(20, 0, 15, 0);
				}else{
				 rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
				}

			}
		}
	}
	/**
	 * 放回Android的SDK版本号
	 */
	public static int getAndroidSDKVersion() {
		// Parses Build.VERSION.SDK and returns 0 if the string is not a number.
		int version = 0;
		try {
		version = Integer.valueOf(Build.VERSION.SDK);
		Log.e("ok",""+version);
		} catch (NumberFormatException e) {
		Log.e("", e.toString());
		}

		return version;
	}
	
	private void addView(RadioGroup rg, List<SysCode> list,String id,GeRenXinXiEntity custentity){
		// Buttons copy the group's current enabled state, because disabling a group does not reach
		// its children.
		boolean isEnable=rg.isEnabled()==true?true:false;
		int iVersion=getAndroidSDKVersion();
		
		if (list != null) {
			for(int i=0;i<list.size();i++){
				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setTag(list.get(i).CodeId);
				if(iVersion<=16){
					rbtn.setPadding(20, 0, 15, 0);
				}else{
				 rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
				}
				rbtn.setEnabled(isEnable);
				rbtn.setId(i);
				rg.addView(rbtn);
				// Because ids equal indexes, check(i) selects the button whose code matches the
				// record's value.
				if(id.equals(list.get(i).CodeId)){
					rg.check(i);
				}
				// setCustValue locks flagged records only after these buttons exist, so each
				// button is disabled here.
				if("1".equals(custentity.getISCMBCCUSTOMER())){
					rbtn.setEnabled(false);
				}
			}
		}
	}
	
	//获得RadioGroup中被选中的值
	private String getChildView(RadioGroup rg)
	{
		// Returns the tag of the first checked radio button as text, or "" when none is checked;
		// Save treats "" as missing for the required groups.
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) { 
			View view = rg.getChildAt(i); 
			if(view instanceof RadioButton){
				RadioButton radioButton = (RadioButton)view; 
				if(radioButton.isChecked()){
					return radioButton.getTag()+"";
				} 
			} 
		}
		return "";
	}
	
	//获取焦点，收起软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Every touch hides the soft keyboard before normal dispatch; when nothing has focus, the
		// name field takes focus so a window token is available.
		View view = getCurrentFocus();
		if (view == null) {
			etCustName.requestFocus();
			view =getCurrentFocus();
		}
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.dispatchTouchEvent(ev);

	}
	private void checkDz() {
		// Shows the full address text, which is the only way to read it when the field is
		// read-only.
		Toast.makeText(CustomerInfoActivity.this,txtDz.getText(), Toast.LENGTH_SHORT).show();
		  
	}
	
	public void getHyzy(){
		  // Fetches the code list on a worker thread; success and failure both arrive as message
		  // 5.
		  new Thread(){
			  @Override
			public void run() {
				Looper.prepare();
				try { 
					CustomerinfoBussiness custbus=new CustomerinfoBussiness();
					ReturnResult result= custbus.getHyZyDm();
					Message msg = new Message();
					msg.what = 5;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					handler.obtainMessage(5, new ReturnResult(Messages.getStringById(R.string.minus_nine), e.getMessage(), null)).sendToTarget();
				}
			}  
		  }.start();
	}

	/**
	 * 考虑到修改记录 需要在加载行业与职业数据再查询客户信息
	 */
	public void setHyDm(){    
		 // Keys of length 4 go to the industry list and longer keys to the full occupation list;
		 // empty keys are skipped. For example, "0102" is an industry and "010203" an occupation.
		 if(listHyZy!=null&&listHyZy.size()>0){
			 if(listHy!=null&&listHy.size()>0){
				 listHy.clear();
			 }   
			 if(listZy!=null&&listZy.size()>0){
				 listZy.clear();
			 }   
			 listHy.add(new CheckBoxPo("","请选择"));
			 for(int i=0;i<listHyZy.size();i++){ 
				 KeyValuePair<String, String> key=listHyZy.get(i);
				 if(!StringUtil.isNullOrEmpty(key.getKey())&&key.getKey().length()==4){
					 listHy.add(new CheckBoxPo(key.getKey(),key.getValue()));
				 } else if(!StringUtil.isNullOrEmpty(key.getKey())&&key.getKey().length()>4){
					 listZy.add(new CheckBoxPo(key.getKey(),key.getValue()));
				 } 
			 } 
				adapterHy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listHy); //选中状态的Item样式
				adapterHy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
				spZydl.setAdapter(adapterHy);
				spZydl.setSelection(0);
			 }
			 // The occupation spinner starts with only its placeholder until an industry is
			 // chosen.
			 listZyAdapter.add(new CheckBoxPo("","请选择"));
			 adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter); //选中状态的Item样式
			 adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
			 spZyxl.setAdapter(adapterZy);
			 spZyxl.setSelection(0);
			 //判断是修改页面查询客户信息
			 if(null!=custInfo&&custInfo.size()>0){
				 if(!StringUtil.isNullOrEmpty(custInfo.get(0).getCustno())){
					 setHyZyValue(custInfo.get(0));
				 }
			 }
		 }
	
		/**
		 * 修改需要回显行业职业的代码
		 */
		public void setHyZyValue(GeRenXinXiEntity cust){    
			 // Rebuilds both lists and selects the record's industry and occupation. For zydm
			 // "010203", the industry becomes "0102", the occupation list is filtered to codes
			 // starting with "0102", and "010203" is then selected.
			 if(listHyZy!=null&&listHyZy.size()>0){
				 if(listHy!=null&&listHy.size()>0){
					 listHy.clear();
				 }   
				 if(listZy!=null&&listZy.size()>0){
					 listZy.clear();
				 }   
				 listHy.add(new CheckBoxPo("","请选择"));
				 // This placeholder has an empty value and is skipped by the prefix filter below.
				 listZy.add(new CheckBoxPo("","请选择"));
				 for(int i=0;i<listHyZy.size();i++){ 
					 KeyValuePair<String, String> key=listHyZy.get(i);
					 if(!StringUtil.isNullOrEmpty(key.getKey())&&key.getKey().length()==4){
						 listHy.add(new CheckBoxPo(key.getKey(),key.getValue()));
					 } else if(!StringUtil.isNullOrEmpty(key.getKey())&&key.getKey().length()>4){
						 listZy.add(new CheckBoxPo(key.getKey(),key.getValue()));
					 } 
				 } 
					adapterHy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listHy); //选中状态的Item样式
					adapterHy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
					spZydl.setAdapter(adapterHy); 
					String zydm=cust.getZydm();
					if(!StringUtil.isNullOrEmpty(zydm)){
						String hydm="";
						// A code of 4 characters or fewer leaves hydm as "", so no industry is
						// selected and every non-empty occupation passes the filter, since
						// substring(0,0) is "".
						if(zydm.length()>4){
						    hydm=zydm.substring(0,4);
							for(int i=0;i<listHy.size();i++){
								if(hydm.equals(listHy.get(i).value)){
									spZydl.setSelection(i);
								}
							}
						} 
						 if(listZyAdapter!=null&&listZyAdapter.size()>0){
							 listZyAdapter.clear();
						 } 
						 listZyAdapter.add(new CheckBoxPo("","请选择"));
						 for(int i=0;i<listZy.size();i++){
							 if(!StringUtil.isNullOrEmpty(listZy.get(i).value)&&hydm.equals(listZy.get(i).value.substring(0,hydm.length()))){
								 listZyAdapter.add(new CheckBoxPo(listZy.get(i).value,listZy.get(i).text));
							 } 
						 } 
						    adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter); //选中状态的Item样式
							adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
							spZyxl.setAdapter(adapterZy);
							
							// A code that is not in the filtered list leaves the occupation
							// placeholder selected.
							for(int j=0;j<listZyAdapter.size();j++){
								if(zydm.equals(listZyAdapter.get(j).value)){
									spZyxl.setSelection(j); 
								}
							} 
						
						
					}else{
						// No stored occupation: both spinners fall back to their placeholders.
						spZydl.setSelection(0);
						 if(listZyAdapter!=null&&listZyAdapter.size()>0){
							 listZyAdapter.clear();
						 }  
						 listZyAdapter.add(new CheckBoxPo("","请选择"));
						 adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter); //选中状态的Item样式
						 adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //所有Item的样式
						 spZyxl.setAdapter(adapterZy);
						 spZyxl.setSelection(0);
					} 
				}
			 }
}
