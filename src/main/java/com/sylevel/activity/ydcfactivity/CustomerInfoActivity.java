/*
 * Lets a user create a customer record or edit an existing one on a landscape form. processLogic
 * reads the "CUSTNO" intent extra. If it is non-empty, the record is fetched and handed to the
 * handler as message 3, which fills the form. Otherwise initValue builds an empty form. Save
 * checks the inputs, builds a CustomerInfo, and runs the update or insert on a worker thread whose
 * result returns to the handler as message 1 or 2. Category codes load in the background as
 * message 5 and feed the two linked spinners spZydl and spZyxl. When the loaded entity's
 * getISCMBCCUSTOMER is "1", most fields are locked and Save sends only the always-editable fields.
 */
package com.sylevel.activity.ydcfactivity;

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
import android.widget.AdapterView.OnItemSelectedListener;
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

public class CustomerInfoActivity extends SrxPubUIActivity {
	
	/**
	 * Time of the last accepted birthday-button click; selectBirthday ignores any click within
	 * 2000 ms of it.
	 */
	private long firstClickTime;
	/**
	 * Set in processLogic from the intent; a non-empty value means edit mode (update), while null
	 * or empty means insert mode.
	 */
	private String strCustno = "";
	private String strCustName;
	private String strSex = "";
	private String strParperType = "";
	private String strPaperNo = "";
	private String strBirthday = "";
	private String strKhly = "";
	private String strMobile = "";
	private String strJtdh = "";
	private String strDwdh = "";
	private String strAddress = "";
	private String strQQ = "";
	private String strEmail = "";
	private String strWX = "";
	private String strBz = "";
	private String strQiTa = "";
	private String strXyzt = "";
	private String strSfysb = "";
	private String strJz = "";
	private String strZjcx = "";
	private String strZydm = "";
	private String isZskh = "";
	/**
	 * Copied from the loaded entity's getISCMBCCUSTOMER in setCustValue; "1" makes Save skip the
	 * locked block and call updateCustInfo instead of updateCust.
	 */
	private String strIsModAllMessages = "";
	
	/**
	 * Built anew on every Save and then read by the worker thread that sends it to the business
	 * layer.
	 */
	private CustomerInfo custinfo;
	/**
	 * Result object of the last update or insert; the handler treats its getSfcz value "0" as
	 * success.
	 */
	private CustomerInfo customersInsertBack;
	/**
	 * Filled only by message 4 during checkCust; it is reset to null at the start of each such
	 * message, so a failed lookup leaves it null.
	 */
	private List<CustomerInfo> customer;
	private RadioGroup rgSex;
	private Spinner spParperType;
	private ArrayAdapter<SysCode> adapter;
	private RadioGroup rgKhly;
	private RadioGroup rgXyzk;
	private RadioGroup rgSfysb;
	private RadioGroup rgJz;
	private Button btnSave;
	private Button btnBirthday;
	private ProgressDialog dialog;
	private EditText etCustName;
	private EditText etPaperNo;
	private EditText etMobile;
	private EditText etJtdh;
	private EditText etDwdh;
	private EditText etDz;
	private EditText etQQ;
	private EditText etEmail;
	private EditText etWx;
	private EditText etBz;
	private EditText etQT;
	private EditText etZjcx;
	private EditText etBirthday;
	
	/**
	 * Records loaded for strCustno; only element 0 is ever used to fill the form.
	 */
	private List<GeRenXinXiEntity> custInfo;
	private Spinner spZydl;
	private Spinner spZyxl;
	private RelativeLayout rl_customerinfo_qt;
	
	/**
	 * Code/name pairs from getHyZyDm. Keys of exactly 4 characters become spZydl entries, and
	 * longer keys become spZyxl candidates.
	 */
	private List<KeyValuePair<String, String>> listHyZy = new ArrayList<KeyValuePair<String, String>>();
	/**
	 * Entries backing spZydl, with a placeholder whose value is empty at index 0.
	 */
	private List<CheckBoxPo> listHy = new ArrayList<CheckBoxPo>();
	/**
	 * Every longer-key entry, unfiltered; spZyxl shows only the subset whose value starts with the
	 * chosen spZydl code.
	 */
	private List<CheckBoxPo> listZy = new ArrayList<CheckBoxPo>();
	/**
	 * Backing list of adapterZy. The spZydl listener clears and refills it in place, so
	 * notifyDataSetChanged is enough to refresh spZyxl.
	 */
	private List<CheckBoxPo> listZyAdapter = new ArrayList<CheckBoxPo>();
	private ArrayAdapter<CheckBoxPo> adapterHy = null;
	/**
	 * Created in setHyDm or setHyZyValue; the spZydl listener dereferences it, so it must exist
	 * before spZydl reports a selection.
	 */
	private ArrayAdapter<CheckBoxPo> adapterZy = null;
	private TextView txtDz;
	private TextView txtDzMc;

	@Override
	public void onClick(View view) {

		// Dispatches the three clickable views registered in setListener.
		switch (view.getId()) {
		case R.id.btn_customerInfo_save:
			Save();
			break;
		case R.id.btn_customerinfo_birthday:
			selectBirthday();
			break;
		case R.id.tv_customerinfo_address:
			checkDz();
			break;
		}
	}
	
	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The base activity supplies a FrameLayout container, and this form's layout is inflated
		// into it.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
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
		spZydl = (Spinner)findViewById(R.id.sp_customerinfo_zydl);
		spZyxl = (Spinner)findViewById(R.id.sp_customerinfo_zyxl);
		txtDz = (TextView)findViewById(R.id.tv_customerinfo_address);
		txtDzMc = (TextView)findViewById(R.id.txt_customerinfo_address);
		rl_customerinfo_qt = (RelativeLayout)findViewById(R.id.rl_customerinfo_qt);
	}
	
	@Override
	protected void setListener() {
		btnSave.setOnClickListener(this);
		btnBirthday.setOnClickListener(this);
		txtDz.setOnClickListener(this);
		
		spZydl.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The placeholder has an empty value, so choosing it shrinks spZyxl back to just
				// its own placeholder.
				CheckBoxPo c = (CheckBoxPo)spZydl.getSelectedItem();
				String zydm = c.value;
				if (StringUtil.isNullOrEmpty(zydm)) 
				{
					if(listZyAdapter != null && listZyAdapter.size() > 0)
					{
						listZyAdapter.clear();
					}
					listZyAdapter.add(new CheckBoxPo("", "请选择"));
					adapterZy.notifyDataSetChanged();
					spZyxl.setSelection(0);
				}else if (!StringUtil.isNullOrEmpty(zydm)) {
					if(listZyAdapter != null && listZyAdapter.size() > 0)
					{
						listZyAdapter.clear();
					}
					listZyAdapter.add(new CheckBoxPo("", "请选择"));
					for (int i = 0; i < listZy.size(); i++)
					{
						// Keeps entries whose value starts with the selected code. For example,
						// code "0101" keeps "010102", because subSequence(0, 4) gives "0101".
						// Entries with an empty value, such as a placeholder, are skipped before
						// the prefix is taken.
						if (!StringUtil.isNullOrEmpty(listZy.get(i).value) && zydm.equals(listZy.get(i).value.subSequence(0, zydm.length())))
						{
							listZyAdapter.add(new CheckBoxPo(listZy.get(i).value,listZy.get(i).text));
						}
					}
					adapterZy.notifyDataSetChanged();
					// The first time a non-empty category is selected, spZyxl's position is left
					// as is, which keeps any subcategory preselected by setHyZyValue. Every later
					// category change resets spZyxl to its placeholder.
					if (flag)
					{
						spZyxl.setSelection(0);
					}
					flag = true;
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		spZyxl.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The value chosen here becomes strZydm, which Save passes to setZYDM.
				CheckBoxPo c = (CheckBoxPo)spZyxl.getSelectedItem();
				// The placeholder has an empty value, so choosing it clears strZydm.
				if (!StringUtil.isNullOrEmpty(c.value))
				{
					strZydm = c.value;
				}
				else
				{
					strZydm = "";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
		});
	}

	@Override
	protected void processLogic() {
		strCustno = getIntent().getStringExtra("CUSTNO");

		if (!StringUtil.isNullOrEmpty(strCustno)) {
			try {

				// The fetch runs directly in this method. Its result is queued on the handler as
				// message 3 rather than applied here, so filling the form happens when the handler
				// processes the queue.
				CustomerinfoBussiness custbus = new CustomerinfoBussiness();
				ReturnResult result = custbus.getGeRenXinxiById(strCustno);
				Message mess = new Message();
				mess.what = 3;
				mess.obj = result;
				handler.sendMessage(mess);

			} catch (Exception e) {
				Message mess = new Message();
				mess.what = 3;
				// An exception is turned into a "-9" result so that message 3 shows its text as a
				// toast.
				mess.obj = new ReturnResult("-9", e.getMessage(), null);
				handler.sendMessage(mess);
			}

		} else {
			// No customer number: build the empty form for a new customer.
			initValue();
		}

	}

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity. The what codes are 1 update, 2 insert, 3 load by id, 4 duplicate check and 5
	 * category codes. For every kind, ResultCode "-1" and "-9" show the result's message, "-2"
	 * shows a fixed string resource and "0" is success; codes not matched do nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				ReturnResult resultUpdaateBack = (ReturnResult) msg.obj;

				if ("-1".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultUpdaateBack.ResultCode)) {
					// These null checks guarantee customersInsertBack is non-null before getSfcz
					// is called on it, even when the result carries no object.
					if (customersInsertBack == null) {
						customersInsertBack = new CustomerInfo();
					}
					if (resultUpdaateBack.getResultObject() != null) {
						customersInsertBack = (CustomerInfo) resultUpdaateBack.getResultObject();
					}
					if (customersInsertBack == null) {
						customersInsertBack = new CustomerInfo();
					}
					String icount = customersInsertBack.getSfcz();
					// On success the update path only finishes, while the insert path at message 2
					// goes through closeActivity, which also sets result code 202.
					if ("0".equals(icount)) {
						Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_XGCG, Toast.LENGTH_LONG).show();
						CustomerInfoActivity.this.finish();
					} else {
						Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_XGSB, Toast.LENGTH_LONG).show();
					}
				}else if("-999".equals(resultUpdaateBack.ResultCode)){
					Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("-9".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.getResultMessage(),Toast.LENGTH_LONG).show();
				}

				break;

			case 2:

				ReturnResult resultInsertBack = (ReturnResult) msg.obj;

				if ("-1".equals(resultInsertBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultInsertBack.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultInsertBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultInsertBack.ResultCode)) {
					if (customersInsertBack == null) {
						customersInsertBack = new CustomerInfo();
					}
					if (resultInsertBack.getResultObject() != null) {
						customersInsertBack = (CustomerInfo) resultInsertBack.getResultObject();
					}
					if (customersInsertBack == null) {
						customersInsertBack = new CustomerInfo();
					}
					String icount = customersInsertBack.getSfcz();
					if ("0".equals(icount)) {
						Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_TJCG, Toast.LENGTH_LONG).show();
						CustomerInfoActivity.this.closeActivity();
					} else {
						Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_TJSB, Toast.LENGTH_LONG).show();
					}
				} else if("-999".equals(resultInsertBack.ResultCode)){
					Toast.makeText(CustomerInfoActivity.this, resultInsertBack.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("-9".equals(resultInsertBack.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultInsertBack.getResultMessage(),Toast.LENGTH_LONG).show();
				}

				break;
			case 3:
				ReturnResult resultSelectById = (ReturnResult) msg.obj;

				if ("-1".equals(resultSelectById.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultSelectById.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultSelectById.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultSelectById.ResultCode)) {

					// Clears any earlier records before the new list replaces the field.
					if (custInfo != null)
						custInfo.clear();
					
					if (resultSelectById.getResultObject() != null) {
						custInfo = (ArrayList<GeRenXinXiEntity>) resultSelectById.getResultObject();
						if (custInfo != null) {
							// Starts the background category fetch before setCustValue runs. Its
							// message 5 is queued behind this one, so setHyDm later finds custInfo
							// filled and calls setHyZyValue.
							getHyzy();
							setCustValue();// 给界面元素赋值
						}
					}

				} else if ("-9".equals(resultSelectById.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultSelectById.getResultMessage(), Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				ReturnResult resultSelectByTypeId = (ReturnResult) msg.obj;
				// Cleared first so that any non-success result makes checkCust read no rows.
				customer = null;
				if ("-1".equals(resultSelectByTypeId.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultSelectByTypeId.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultSelectByTypeId.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultSelectByTypeId.ResultCode)) {

					if (resultSelectByTypeId.getResultObject() != null) {
						customer = (ArrayList<CustomerInfo>) resultSelectByTypeId.getResultObject();

					}
				} else if ("-9".equals(resultSelectByTypeId.ResultCode)) {
					Toast.makeText(CustomerInfoActivity.this, resultSelectByTypeId.getResultMessage(), Toast.LENGTH_LONG).show();
				}

				break;
			case 5:
				ReturnResult resultHyZy = (ReturnResult)msg.obj;
				if ("-1".equals(resultHyZy.ResultCode)) 
				{
					Toast.makeText(CustomerInfoActivity.this, resultHyZy.ResultMessage, Toast.LENGTH_LONG).show();
				} 
				else if ("-2".equals(resultHyZy.ResultCode)) 
				{
					Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} 
				else if ("0".equals(resultHyZy.ResultCode)) 
				{
					
					if (listHyZy != null && listHyZy.size() > 0) 
					{
						listHyZy.clear();
					}
					
					if(resultHyZy.getResultObject() != null)
					{
						// The fetched list replaces the field outright; setHyDm then splits it
						// into the two spinner lists.
						listHyZy = (ArrayList<KeyValuePair<String, String>>)resultHyZy.getResultObject();
						setHyDm();
					}
					
				} 
				else if ("-9".equals(resultHyZy.ResultCode)) 
				{
					Toast.makeText(CustomerInfoActivity.this, resultHyZy.getResultMessage(), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Read and set by the spZydl listener; false until the first non-empty category selection.
	 */
	private boolean flag = false;
	/**
	 * Fills the form from custInfo element 0. If the list is null or empty, it shows a no-data
	 * toast and finishes the activity. If the first record has a null custno, it returns and
	 * leaves the form untouched.
	 */
	public void setCustValue() {
		
		List<SysCode> sexList = null;
		List<SysCode> khlyList = null;
		List<SysCode> jzList = null;
		List<SysCode> sfysbList = null;
		List<SysCode> xyzkbList = null;
		List<SysCode> zjlxList = null;
		List<SysCode> zjlxLista1 = null;

		GeRenXinXiEntity cust = new GeRenXinXiEntity();
		if(custInfo != null && custInfo.size() > 0){
			if(custInfo.get(0).getCustno() != null){
				cust = custInfo.get(0);	
			}else{
				return;
			}
		}else{
			Toast.makeText(this, Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}
		etCustName.setText(cust.getName());
		sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			// The overload with a code also checks the matching button and disables the buttons
			// for locked customers.
			addView(rgSex, sexList, cust.getSex(), cust);
		}

		zjlxList = SysCode.getCodes("FIN_XContacts_PaperType");

		if (zjlxList != null) {
			zjlxLista1 = new ArrayList<SysCode>();
			// A placeholder with an empty code takes index 0, so real paper types start at index 1
			// and an empty code means none chosen.
			zjlxLista1.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			Iterator<SysCode> itorCode = zjlxList.iterator();
			while (itorCode.hasNext()) {
				zjlxLista1.add(itorCode.next());
			}

			adapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, zjlxLista1);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spParperType.setAdapter(adapter);

		} else {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}

		// The null test sits in the loop condition because zjlxLista1 stays null when the code
		// list is missing. For example, if the entity's type equals item 3's code, position 3 is
		// selected; an empty type keeps position 0.
		for (int j = 0; zjlxLista1 != null && j < zjlxLista1.size(); j++) {
			if (!StringUtil.isNullOrEmpty(cust.getZhengjianType())
					&& cust.getZhengjianType().equals(zjlxLista1.get(j).getCodeId())) {
				spParperType.setSelection(j);
				
			}
			if (StringUtil.isNullOrEmpty(cust.getZhengjianType())) {
				spParperType.setSelection(0);
			}
		}
		etPaperNo.setText(cust.getZhengjianhaoma());
		etBirthday.setText(cust.getBirthday());
		khlyList = SysCode.getCodes("FIN_KHLY");
		if (khlyList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(rgKhly, khlyList, cust.getKehulaiyuan(),cust);
		}

		etMobile.setText(cust.getShouji());
		etJtdh.setText(cust.getJiatingdianhua());
		etDwdh.setText(cust.getBangongshi());
		etDz.setText(cust.getDizhi());
		// txtDz mirrors the address because locked customers see it instead of the hidden etDz.
		txtDz.setText(cust.getDizhi());
		etQQ.setText(cust.getQQ());
		etEmail.setText(cust.getEmail());
		etWx.setText(cust.getWeixin());
		etBz.setText(cust.getBz());
		etQT.setText(cust.getQita());

		// 吸烟状态
		xyzkbList = SysCode.getCodes("GY_SMOKE_FLAG");
		if (xyzkbList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgXyzk, xyzkbList, cust.getXyzt(),cust);
		}

		// 是否（属）有社保
		sfysbList = SysCode.getCodes("GY_SOCIAL_INSU_FLAG");
		if (sfysbList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgSfysb, sfysbList, cust.getSfysb(),cust);
		}

		// 家长
		jzList = SysCode.getCodes("GY_ID_TYPE");
		if (jzList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgJz, jzList, cust.getJz(),cust);
		}

		etZjcx.setText(cust.getZjcx());
		
		strIsModAllMessages = cust.getISCMBCCUSTOMER();
		// 此类客户的大部分信息不可修改
		if ("1".equals(cust.getISCMBCCUSTOMER())) {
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
			// The address is shown read-only; tapping txtDz toasts its full text through checkDz.
			etDz.setVisibility(View.GONE);
			txtDz.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化数据
	 */
	public void initValue() {
		getHyzy();
        
		List<SysCode> sexList = null;
		List<SysCode> khlyList = null;
		List<SysCode> jzList = null;
		List<SysCode> sfysbList = null;
		List<SysCode> xyzkbList = null;
		List<SysCode> zjlxList = null;
		List<SysCode> zjlxLista1 = null;

		sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			// The two-argument overload adds buttons without checking any of them and without
			// disabling them.
			addView(rgSex, sexList);
		}
		// 客户来源
		khlyList = SysCode.getCodes("FIN_KHLY");
		if (khlyList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgKhly, khlyList);
		}

		// 家长
		jzList = SysCode.getCodes("GY_ID_TYPE");
		if (jzList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgJz, jzList);
		}
		// 是否（属）有社保
		sfysbList = SysCode.getCodes("GY_SOCIAL_INSU_FLAG");
		if (sfysbList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgSfysb, sfysbList);
		}

		// 吸烟状态
		xyzkbList = SysCode.getCodes("GY_SMOKE_FLAG");
		if (xyzkbList == null) {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
		} else {
			addView(rgXyzk, xyzkbList);
		}
		// 证件类型
		zjlxList = SysCode.getCodes("FIN_XContacts_PaperType");
		// Same placeholder layout as in setCustValue, so position 0 always means no paper type.
		if (zjlxList != null) {
			zjlxLista1 = new ArrayList<SysCode>();
			zjlxLista1.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			Iterator<SysCode> itorCode = zjlxList.iterator();
			while (itorCode.hasNext()) {
				zjlxLista1.add(itorCode.next());
			}

			adapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, zjlxLista1);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spParperType.setAdapter(adapter);

		} else {
			Toast.makeText(CustomerInfoActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("deprecation")
	public void Save() {
		custinfo = new CustomerInfo();

		if (!"1".equals(strIsModAllMessages)) {
			if (StringUtil.isNullOrEmpty(etCustName.getText().toString().trim())) {
				Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_CustnameKong, Toast.LENGTH_LONG).show();
				etCustName.requestFocus();
				return;
			} else {
				// Rejects the name when the check returns "1" or "2", each with its own message,
				// using a limit of 90; any other return value accepts it.
				String str = SrxUtil.checkStrLegitimacy(etCustName.getText().toString(), 90);
				if ("1".equals(str)) {
					Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.public_custname_intszf), Toast.LENGTH_LONG).show();
					return;
				} else if ("2".equals(str)) {
					Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.public_custname_length_more_yslength), Toast.LENGTH_LONG).show();
					return;
				}
					
				strCustName = etCustName.getText().toString();
				custinfo.setCUSTNAME(strCustName);
			}

			// getChildView returns the code tag of the checked button, or "" when none is checked,
			// which makes this group required.
			strSex = getChildView(rgSex);
			if (StringUtil.isNullOrEmpty(strSex)) {
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_sex_not_null), Toast.LENGTH_LONG).show();
				return;
			} else {
				custinfo.setSEX(strSex);
			}

			// Paper type and paper number must be both set or both empty. The placeholder's empty
			// code counts as no type.
			strParperType = ((SysCode) spParperType.getSelectedItem()).getCodeId();
			if (!StringUtil.isNullOrEmpty(strParperType)) {
				if (StringUtil.isNullOrEmpty(etPaperNo.getText().toString().trim())) {
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_PatperTypeKong,
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			custinfo.setPAPERTYPE(strParperType);

			if (!StringUtil.isNullOrEmpty(etPaperNo.getText().toString().trim())) {
				if (StringUtil.isNullOrEmpty(strParperType)) {
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_ParperNoKong, Toast.LENGTH_LONG).show();
					return;
				} else {
					strPaperNo = etPaperNo.getText().toString();
					// Runs a blocking duplicate lookup on this thread; true means another customer
					// already holds this type and number. This local flag hides the field of the
					// same name.
					boolean flag = checkCust(strCustno, strParperType, strPaperNo);
					if (flag) {
						Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_YHCZ, Toast.LENGTH_LONG).show();
						return;
					}
				}
			} else {
				strPaperNo = "";
			}
			
			custinfo.setPAPERNO(strPaperNo);
			
			if (!StringUtil.isNullOrEmpty(etBirthday.getText().toString().trim())) {
				strBirthday = etBirthday.getText().toString();
			} else {
				strBirthday = "";
			}
			custinfo.setBirthday(strBirthday);

			strKhly = getChildView(rgKhly);
			if (StringUtil.isNullOrEmpty(strKhly)) {
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_khly_not_null), Toast.LENGTH_LONG).show();
				return;
			} else {
				custinfo.setKHLY(strKhly);
			}
			
			// At least one of the three phone fields must be filled.
			if (StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())
					&& StringUtil.isNullOrEmpty(etJtdh.getText().toString().trim())
					&& StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim())) {
				Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_LianXi,
						Toast.LENGTH_LONG).show();

				etMobile.requestFocus();
				return;
			}

			// Reset first so a number cleared since the last attempt is not sent with a stale
			// value.
			strMobile = "";
			strJtdh = "";
			strDwdh = "";
			if (!StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())) {
				if (!SrxUtil.checkMobilePhone(etMobile.getText().toString().trim())) {
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_MobilePhone,
							Toast.LENGTH_LONG).show();
					return;
				} else {
					strMobile = etMobile.getText().toString().trim();
				}
			}

			if (!StringUtil.isNullOrEmpty(etJtdh.getText().toString().trim())) {
				// etJtdh and etDwdh are both checked with checkWorkPhone; only etMobile uses
				// checkMobilePhone.
				if (!SrxUtil.checkWorkPhone(etJtdh.getText().toString().trim())) {
					Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_JiaTDH, Toast.LENGTH_LONG).show();
					return;
				} else {
					strJtdh = etJtdh.getText().toString().trim();
				}
			}

			if (!StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim())) {
				if (!SrxUtil.checkWorkPhone(etDwdh.getText().toString().trim())) {
					Toast.makeText(CustomerInfoActivity.this, R.string.Newustomer_DWDHBZQ,
							Toast.LENGTH_LONG).show();
					return;
				} else {
					strDwdh = etDwdh.getText().toString().trim();
				}
			}
			custinfo.setMOBILEPHONE(strMobile);
			custinfo.setPHONE(strJtdh);
			custinfo.setDWDH(strDwdh);

			if (!StringUtil.isNullOrEmpty(etDz.getText().toString().trim())) {
				strAddress = etDz.getText().toString();
			} else {
				strAddress = "";
			}
			custinfo.setADDRESS(strAddress);
			
			// These three groups are optional, so an unchecked group is stored as "".
			strXyzt = getChildView(rgXyzk);
			custinfo.setXYZT(strXyzt);
			
			strSfysb = getChildView(rgSfysb);
			custinfo.setSFYSB(strSfysb);

			strJz = getChildView(rgJz);
			custinfo.setJZ(strJz);
			
			if (!StringUtil.isNullOrEmpty(etZjcx.getText().toString().trim())) {
				strZjcx = etZjcx.getText().toString();
			} else {
				strZjcx = "";
			}
			custinfo.setZJCX(strZjcx);
			// strZydm comes from the spZyxl listener and stays "" if the placeholder is selected.
			custinfo.setZYDM(strZydm);
		}

		// From here on, the fields are saved for every customer, locked or not.
		if (!StringUtil.isNullOrEmpty(etQQ.getText().toString().trim())) {
			strQQ = etQQ.getText().toString();
		} else {
			strQQ = "";
		}
		custinfo.setQQ(strQQ);

		if (!StringUtil.isNullOrEmpty(etEmail.getText().toString().trim())) 
		{
			if(!SrxUtil.checkEmail(etEmail.getText().toString().trim())){
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_email_not_null), Toast.LENGTH_LONG).show();
				return;
			}
			strEmail = etEmail.getText().toString();
		} else {
			strEmail = "";
		}
		custinfo.setEMAIL(strEmail);

		if (!StringUtil.isNullOrEmpty(etWx.getText().toString().trim())) {
			strWX = etWx.getText().toString();
		} else {
			strWX = "";
		}
		custinfo.setWx(strWX);

		if (!StringUtil.isNullOrEmpty(etBz.getText().toString().trim())) 
		{
			// checkSpecialchar returning true rejects the remark text.
			boolean flag = SrxUtil.checkSpecialchar(etBz.getText().toString());
			if(flag) 
			{
				Toast.makeText(CustomerInfoActivity.this, Messages.getStringById(R.string.customer_bz_not_null), Toast.LENGTH_LONG).show();
				return;
			}
			strBz = etBz.getText().toString();
		} else {
			strBz = "";
		}
		custinfo.setBZ(strBz);

		if (!StringUtil.isNullOrEmpty(etQT.getText().toString().trim())) {
			strQiTa = etQT.getText().toString();
		} else {
			strQiTa = "";
		}
		custinfo.setOther(strQiTa);
		// setCancelable(false) keeps the user from closing the dialog; only the worker's finally
		// block dismisses it, whether or not the call throws.
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);// 不能取消
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();

		// Reset before the request so the handler reads only this save's result.
		customersInsertBack = new CustomerInfo();
		if (!StringUtil.isNullOrEmpty(strCustno)) {
			custinfo.setCustNo(strCustno);

			new Thread() {
				public void run() {

					// Gives the worker thread a Looper so anything on it that needs one can be
					// created; loop() is never called, so no messages are processed here.
					Looper.prepare();
					CustomerinfoBussiness custBussiness = new CustomerinfoBussiness();
					ReturnResult result = null;
					try 
					{
						// Locked customers go through updateCustInfo, which receives only the
						// always-editable fields set above.
						if("1".equals(strIsModAllMessages))
						{
							result = custBussiness.updateCustInfo(custinfo);
						}
						else
						{
							result = custBussiness.updateCust(custinfo);
						}
					} catch (Exception e) {
						result = new ReturnResult("-9", e.getMessage(), null);
					} finally {
						dialog.dismiss();
					}
					// The result goes back through the handler so that toasts and finishing happen
					// on the handler's thread.
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				};
			}.start();
		} else {
			new Thread() {
				public void run() {

					Looper.prepare();
					CustomerinfoBussiness custBussiness = new CustomerinfoBussiness();
					ReturnResult result = null;
					try {
						result = custBussiness.insertCustInfo(custinfo);
					} catch (Exception e) {
						result = new ReturnResult("-9", e.getMessage(), null);
					} finally {
						dialog.dismiss();
					}
					Message mess = new Message();
					// Same pattern as the update branch, but tagged 2 so the handler uses the
					// insert messages and closeActivity.
					mess.what = 2;
					mess.obj = result;
					handler.sendMessage(mess);
				};
			}.start();
		}
	}

	/**
	 * Returns true only when the lookup's first row has getSfcz "0"; Save treats that as a
	 * duplicate. It also returns false without any query when either argument is empty.
	 * handleMessage is called directly, not posted, so message 4 runs synchronously and customer
	 * is set before it is read. An exception becomes a "-9" result, leaves customer null and
	 * yields false.
	 */
	private boolean checkCust(String custno, String parperType, String parperNo) {
		String count = "";
		if (!StringUtil.isNullOrEmpty(parperType) && !StringUtil.isNullOrEmpty(parperNo)) {
			ReturnResult result;
			try {

				CustomerinfoBussiness custTypeBuss = new CustomerinfoBussiness();
				result = custTypeBuss.getCustNameInfo(custno, parperType, parperNo);
			} catch (Exception e) {
				result = new ReturnResult("-9", e.getMessage(), null);
			}
			Message mess = new Message();
			mess.what = 4;
			mess.obj = result;
			handler.handleMessage(mess);
			if (customer != null && customer.size() > 0) {
				count = customer.get(0).getSfcz();
			}
			if ("0".equals(count)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Math.abs keeps the 2000 ms guard working even if the clock moves backwards. The date widget
	 * opens with the current field text, and only a value that parses as SHORT_DATE_FMT is written
	 * back.
	 */
	private void selectBirthday() {

		long ltmp = System.currentTimeMillis();
		if (Math.abs(ltmp - firstClickTime) < 2000) {
			return;
		} else {
			firstClickTime = ltmp;

			new DateWidget(this, new DateInterface() {

				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etBirthday.setText(Curdate);
					}

				}
			}, etBirthday.getText().toString()).show();

		}
	}

	/**
	 * Each button's id is its list index i and its tag is the code. Checking and reading therefore
	 * go by position, while getChildView returns the code from the tag.
	 */
	private void addView(RadioGroup rg, List<SysCode> list) {

		int iVersion = getAndroidSDKVersion();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {

				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setTag(list.get(i).CodeId);
				
				/* *********设置ID************ */
				rbtn.setId(i);
				rg.addView(rbtn);
				// On SDK level 16 or lower, the left padding is forced to 20; above that, the
				// button's own left padding is kept.
				if (iVersion <= 16) {
					rbtn.setPadding(20, 0, 15, 0);
					
				}else{
					rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
				}
			}
		}
	}

	/**
	 * Parses the string Build.VERSION.SDK; on a NumberFormatException it returns 0, which addView
	 * treats like an old version.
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
	 * Like the two-argument version, but it also checks the button whose code equals id, so id
	 * must not be null. It also disables every button when the entity's getISCMBCCUSTOMER is "1".
	 */
	private void addView(RadioGroup rg, List<SysCode> list, String id, GeRenXinXiEntity custentity) {
		// Each new button copies the group's enabled state as it is at the time of this call.
		boolean isEnable = rg.isEnabled();
		int iVersion = getAndroidSDKVersion();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {

				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setTag(list.get(i).CodeId);
				if (iVersion <= 16) {
					rbtn.setPadding(20, 0, 15, 0);
				}else{
					rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
				}
				rbtn.setEnabled(isEnable);
				rbtn.setId(i);
				rg.addView(rbtn);
				if (id.equals(list.get(i).CodeId)) {
					rg.check(i);
				}
				if("1".equals(custentity.getISCMBCCUSTOMER()))
				{
					rbtn.setEnabled(false);
				}
			}
		}
	}

	private String getChildView(RadioGroup rg) {

		int iChildCount = rg.getChildCount();
		RadioButton radioButton;
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					// Concatenating with "" turns a null tag into the text "null" rather than
					// throwing.
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}
	
	@Override  
    public boolean dispatchTouchEvent(MotionEvent ev) {  
          
        // On every touch the soft keyboard is hidden. If nothing has focus, etCustName takes it so
        // a window token is available, and the event is still passed on unchanged.
        View view = getCurrentFocus();  
         
        if (view == null) {  
           
        	etCustName.requestFocus();
           
        	view = getCurrentFocus();  
        }  
        if (view != null) {  
           
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
              
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
              
        }  
          
        return super.dispatchTouchEvent(ev); 
    }
	
	private void checkDz(){
		// Shows the full address text as a toast; txtDz is visible only for locked customers.
		Toast.makeText(CustomerInfoActivity.this, txtDz.getText(), Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * On an exception an error result is sent as message 5, so the error text is shown and the
	 * category spinners stay unfilled.
	 */
	public void getHyzy()
	{
		new Thread(){
			public void run() 
			{
				Looper.prepare();
				
				try
				{
					CustomerinfoBussiness custbus = new CustomerinfoBussiness();
					ReturnResult result = custbus.getHyZyDm();
					Message msg = new Message();
					msg.what = 5;
					msg.obj = result;
					handler.sendMessage(msg);
				}
				catch (Exception e)
				{
					Message msg = new Message();
					msg.what = 5;
					msg.obj = new ReturnResult(Messages.getStringById(R.string.minus_nine), e.getMessage(), null);
					handler.sendMessage(msg);
				}
			};
		}.start();
	}
	
	/**
	 * Runs on message 5. When codes exist, it rebuilds listHy and listZy and gives spZydl a fresh
	 * adapter on its placeholder. It always appends a placeholder to listZyAdapter and gives
	 * spZyxl a fresh adapter. In edit mode it then calls setHyZyValue to preselect the saved
	 * codes.
	 */
	public void setHyDm()
	{
		if(listHyZy != null && listHyZy.size() > 0)
		{
			if(listHy != null && listHy.size() > 0)
			{
				listHy.clear();
			}
			if(listZy != null && listZy.size() > 0)
			{
				listZy.clear();
			}
			
			listHy.add(new CheckBoxPo("", "请选择"));
			for(int i = 0; i < listHyZy.size(); i++)
			{
				KeyValuePair<String, String> key = listHyZy.get(i);
				// Splits by key length. "0101" is 4 characters and goes to listHy, "010101" is
				// longer and goes to listZy, and empty or shorter keys are dropped.
				if(!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() == 4)
				{
					listHy.add(new CheckBoxPo(key.getKey(), key.getValue()));
				}
				else if(!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() > 4)
				{
					listZy.add(new CheckBoxPo(key.getKey(), key.getValue()));
				}
			}
			
			adapterHy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listHy);
			adapterHy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spZydl.setAdapter(adapterHy);
			spZydl.setSelection(0);
		}
		
		listZyAdapter.add(new CheckBoxPo("", "请选择"));
		adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter);
		adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spZyxl.setAdapter(adapterZy);
		spZyxl.setSelection(0);
		// Only a loaded record with a non-empty custno triggers preselection, so insert mode ends
		// with both spinners on their placeholders.
		if(custInfo != null && custInfo.size() > 0 && !StringUtil.isNullOrEmpty(custInfo.get(0).getCustno()))
		{
			setHyZyValue(custInfo.get(0));
		}
	}
	
	/**
	 * Rebuilds both lists, this time with a placeholder in listZy too, and preselects from
	 * cust.getZydm. For example, "010203" gives the category "0102", which is selected in spZydl;
	 * spZyxl is then filled with listZy entries starting with "0102", and "010203" is selected.
	 * For a code of 4 characters or fewer, the category stays "" and every non-empty listZy entry
	 * matches the empty prefix.
	 */
	public void setHyZyValue(GeRenXinXiEntity cust)
	{
		if(listHyZy != null && listHyZy.size() > 0)
		{
			if(listHy != null && listHy.size() > 0)
			{
				listHy.clear();
			}
			if(listZy != null && listZy.size() > 0)
			{
				listZy.clear();
			}
			
			listHy.add(new CheckBoxPo("", "请选择"));
			listZy.add(new CheckBoxPo("", "请选择"));
			for(int i = 0; i < listHyZy.size(); i++)
			{
				KeyValuePair<String, String> key = listHyZy.get(i);
				if(!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() == 4)
				{
					listHy.add(new CheckBoxPo(key.getKey(), key.getValue()));
				}
				else if(!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() > 4)
				{
					listZy.add(new CheckBoxPo(key.getKey(), key.getValue()));
				}
			}
			
			adapterHy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listHy);
			adapterHy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spZydl.setAdapter(adapterHy);
			
			String zydm = cust.getZydm();
			// An empty saved code leaves both spinners on their placeholders.
			if(StringUtil.isNullOrEmpty(zydm))
			{
				spZydl.setSelection(0);
				if(listZyAdapter != null && listZyAdapter.size() > 0)
				{
					listZyAdapter.clear();
				}
				listZyAdapter.add(new CheckBoxPo("", "请选择"));
				adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter);
				adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spZyxl.setAdapter(adapterZy);
				spZyxl.setSelection(0);
			}
			else
			{
				String hydm = "";
				if(zydm.length() > 4)
				{
					hydm = zydm.substring(0, 4);
					
					for(int i = 0; i < listHy.size(); i++)
					{
						if(hydm.equals(listHy.get(i).value))
						{
							spZydl.setSelection(i);
						}
					}
				}
				if(listZyAdapter != null && listZyAdapter.size() > 0)
				{
					listZyAdapter.clear();
				}
				listZyAdapter.add(new CheckBoxPo("", "请选择"));
				for(int i = 0; i < listZy.size(); i++)
				{
					// Placeholder entries have an empty value and are skipped before substring is
					// taken.
					if(!StringUtil.isNullOrEmpty(listZy.get(i).value) && hydm.equals(listZy.get(i).value.substring(0, hydm.length())))
					{
						listZyAdapter.add(new CheckBoxPo(listZy.get(i).value, listZy.get(i).text));
					}
				}
				adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter);
				adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spZyxl.setAdapter(adapterZy);
				// Selects the entry whose value equals the saved code; if none matches, spZyxl
				// keeps the placeholder set by the new adapter.
				for(int i = 0; i < listZyAdapter.size(); i++)
				{
					if(zydm.equals(listZyAdapter.get(i).value))
					{
						spZyxl.setSelection(i);
					}
				}
			}
		}
	}

	/**
	 * Result code 202 tells the caller that an insert succeeded before the activity closes.
	 */
	private void closeActivity() {

		setResult(202);
		finish();
	}

	
}
