/*
 * Shows one customer's marketing clues and passes the chosen clue to ClueDisposeActivity. The
 * customer number comes from the launching intent. processLogic fetches the customer and its
 * marketing topics, projects and clue names on a background thread, and the handler fills three
 * chained spinners: topic filters project, and project filters clue name. Picking a clue fills the
 * customer fields and starts a second fetch; its result becomes rows of checkboxes whose checked
 * state is encoded as strings of '0' and '1'. onClick reads those strings back and forwards them
 * with the other fields. The spinner listeners call notifyDataSetChanged on the project and clue
 * adapters, so setClueInfoSpinner must create those adapters before any selection event fires.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;

public class ClueDetailsActivity extends SrxPubUIActivity{
	//营销主题
	private Spinner sp_marketing_topic;
	/**
	 * Rebuilt on every setClueInfoSpinner call around whatever list is passed in, so the topic
	 * spinner shows the current contents of marketingtopicList.
	 */
	private ArrayAdapter<CheckBoxPo> ap_marketing_topic;
	
	//营销项目
	private Spinner sp_marketing_project;
	/**
	 * Wraps marketingproject_adapter_list itself, so the topic listener can clear and refill that
	 * list and then call notifyDataSetChanged instead of making a new adapter.
	 */
	private ArrayAdapter<CheckBoxPo> ap_marketing_project;
	
	//营销名
	private Spinner sp_clue_name;
	/**
	 * Wraps cluename_adapter_list the same way, and the project listener refills it.
	 */
	private ArrayAdapter<CheckBoxPo> ap_clue_name;
	
	/**
	 * Holds the customer detail fields; the clue listener makes it visible once a real clue is
	 * chosen.
	 */
	private RelativeLayout relativelayout_clue_details;
	
	//项目名称
	private EditText et_cd_project_name;
	
	//营销名
	private EditText et_cd_clue_name;
	
	//客户名称
	private EditText et_cd_customer_name;
	
	//客户性别
	private EditText et_cd_customer_sex;
	
	//客户年龄
	private EditText et_cd_customer_age;
	
	//不变电话
	private EditText et_cd_nochange_phone;
	
	//手机
	private EditText et_cd_mobile;
	
	//客户来源
	private EditText et_cd_khly;
	
	//最佳联系地址
	private EditText et_cd_like_address;
	
	//最佳联系日期
	private LinearLayout cd_best_calldate;
	
	//最佳联系时间
	private LinearLayout cd_best_calltime;
	
	//偏好联系方式
	private LinearLayout cd_favorite_calltype;
	
	/**
	 * Opens the disposal screen; it is made visible together with the detail panel.
	 */
	private Button btncdintentcd;
	
	/**
	 * Shared by both background fetches; each thread dismisses it in its finally block.
	 */
	private ProgressDialog myDialog;
	
	/**
	 * Result of the customer fetch, read under the keys "CustInfo", "Marketing_Topic",
	 * "Marketing_Project" and "Marketing_Clue".
	 */
	private HashMap<String,ArrayList> hm_custInfo;
	
	/**
	 * Only the first entry is used, both to fill the detail fields and as the "customer" extra; it
	 * can become null if the result has no "CustInfo" key, hence the null checks where it is read.
	 */
	private ArrayList<CustomerInfo> customerlist = new ArrayList<CustomerInfo>();
	
	//营销主题
	private ArrayList<CheckBoxPo> marketingtopicList=new ArrayList<CheckBoxPo>();
			
	//营销项目 
	private ArrayList<CheckBoxPo> marketingprojectList=new ArrayList<CheckBoxPo>();
	
	//营销名
	private ArrayList<CheckBoxPo> cluenameList=new ArrayList<CheckBoxPo>();
	
	//营销项目 
	private ArrayList<CheckBoxPo> marketingproject_adapter_list=new ArrayList<CheckBoxPo>();
		
	//营销名
	private ArrayList<CheckBoxPo> cluename_adapter_list=new ArrayList<CheckBoxPo>();
	
	/**
	 * Result of the clue detail fetch, read under "BestCallDate", "BestCallTime",
	 * "FavoriteCallType", "Show" and "clue_sign".
	 */
	private HashMap<String,ArrayList<CheckBoxPo>> hm_clueDetails = new HashMap<String, ArrayList<CheckBoxPo>>();
	
	//最佳联系日期
	private ArrayList<CheckBoxPo> bestcalldate_list = new ArrayList<CheckBoxPo>();
	
	//最佳联系时间
	private ArrayList<CheckBoxPo> bestcalltime_list = new ArrayList<CheckBoxPo>();
	
	//偏好联系方式
	private ArrayList<CheckBoxPo> favoritecall_list = new ArrayList<CheckBoxPo>();
	
	//最佳联系
	private ArrayList<CheckBoxPo> show_list = new ArrayList<CheckBoxPo>();
	
	//是否是新增营销线索的标志
	private ArrayList<CheckBoxPo> clue_sign_list = new ArrayList<CheckBoxPo>();
	
	/**
	 * Read from the "custno" extra; when it is null or empty, processLogic skips the customer
	 * fetch and the spinners keep only their placeholders.
	 */
	private String sCustNo = "";
	private String sCustType = "";
	/**
	 * Value of the selected clue-name entry, forwarded as the "cltid" extra.
	 */
	private String clue_code = "";
	
	//客户经理名称
	private String sMaintainer = "";
	
	//客户经理ID
	private String sMaintainerId = "";
	
	//机构名称
	private String sBelongOrg = "";
	
	//机构id
	private String sBelongOrgId = "";
	
	/**
	 * Raw source code of the customer, forwarded unchanged, while et_cd_khly shows its translated
	 * label.
	 */
	private String sCustSrc = "";
	
	/**
	 * Taken from position 2 of the "clue_sign" list and reset to "" when that list is missing or
	 * empty.
	 */
	private String sCreateTime = "";
	
	/**
	 * Taken from position 1 of the "clue_sign" list, with the same reset to "".
	 */
	private String sLeadoppId = "";
	
	//营销线索表
	private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();
	
	/**
	 * Taken from position 0 of the "clue_sign" list; set or reset on every clue detail result, so
	 * it always belongs to the last clue loaded.
	 */
	private String sHaveMarketingClue = "";
	
	/**
	 * Reads each checkbox row as a '0'/'1' string through getChildView, plus the address, project
	 * and clue texts, and sends them with the stored customer, manager and clue fields to
	 * ClueDisposeActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btncdintentcd:
			String sBestCallDate = getChildView(cd_best_calldate);
			String sBestCallTime = getChildView(cd_best_calltime);
			String sBestCallType = getChildView(cd_favorite_calltype);
			String sLikeAddress = String.valueOf(et_cd_like_address.getText());
			String sProjectName = String.valueOf(et_cd_project_name.getText());
			String sClueName = String.valueOf(et_cd_clue_name.getText());
			Intent intent = new Intent(ClueDetailsActivity.this,
					ClueDisposeActivity.class);
			intent.putExtra("custno", sCustNo);
			intent.putExtra("custtype",sCustType);
			intent.putExtra("cltid", clue_code);
			intent.putExtra("maintainer", sMaintainer);
			intent.putExtra("belongorg", sBelongOrg);
			// The customer object is attached only when the first fetch returned at least one
			// customer, so the receiving screen may get no "customer" extra.
			if(customerlist!=null&&customerlist.size()>0)
			{
				intent.putExtra("customer", customerlist.get(0));
			}
			intent.putExtra("bestcalldate", sBestCallDate);
			intent.putExtra("bestcalltime", sBestCallTime);
			intent.putExtra("bestcalltype", sBestCallType);
			intent.putExtra("likeaddress", sLikeAddress);
			intent.putExtra("maintainerid", sMaintainerId);
			intent.putExtra("belongorgid", sBelongOrgId);
			intent.putExtra("belongorgid", sBelongOrgId);
			intent.putExtra("projectname",sProjectName);
			intent.putExtra("cluename", sClueName);
			intent.putExtra("createtime", sCreateTime);
			intent.putExtra("leadoppid", sLeadoppId);
			intent.putExtra("havemarketingclue", sHaveMarketingClue);
			intent.putExtra("custsrc", sCustSrc);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

	/**
	 * Inflates this screen's layout into the base class frame and reads the customer number and
	 * type that the later fetch depends on.
	 */
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(ClueDetailsActivity.this,
				R.layout.activity_cluedetails, null);
		fl.addView(view);
		sCustNo = this.getIntent().getStringExtra("custno");
		sCustType = this.getIntent().getStringExtra("custType");
	}

	@Override
	protected void findViewById() {

		sp_marketing_topic=(Spinner)findViewById(R.id.sp_cd_mk_topic);
		
		sp_marketing_project=(Spinner)findViewById(R.id.sp_cd_mk_project);
		
		sp_clue_name=(Spinner)findViewById(R.id.sp_cd_clue_name);
		
		relativelayout_clue_details=(RelativeLayout)findViewById(R.id.relativelayout_clue_details);
		
		//项目名称
		et_cd_project_name=(EditText)findViewById(R.id.et_cd_project_name);
		
		//营销名
		et_cd_clue_name=(EditText)findViewById(R.id.et_cd_clue_name);
		
		//客户名称
		et_cd_customer_name=(EditText)findViewById(R.id.et_cd_customer_name);
		
		//客户性别
		et_cd_customer_sex=(EditText)findViewById(R.id.et_cd_customer_sex);
		
		//客户年龄
		et_cd_customer_age=(EditText)findViewById(R.id.et_cd_customer_age);
		
		//不变电话
		et_cd_nochange_phone=(EditText)findViewById(R.id.et_cd_nochange_phone);
		
		//手机
		et_cd_mobile=(EditText)findViewById(R.id.et_cd_mobile);
		
		//客户来源
		et_cd_khly=(EditText)findViewById(R.id.et_cd_khly);
		
		//最佳联系地址
		et_cd_like_address=(EditText)findViewById(R.id.et_cd_like_address);
	
		//最佳联系日期
		cd_best_calldate=(LinearLayout)findViewById(R.id.cd_best_calldate);
		
		//最佳联系时间
		cd_best_calltime=(LinearLayout)findViewById(R.id.cd_best_calltime);
	
		//偏好联系方式
		cd_favorite_calltype=(LinearLayout)findViewById(R.id.cd_favorite_calltype);
		
		btncdintentcd=(Button)findViewById(R.id.btncdintentcd);
		
		
	}

	@Override
	protected void setListener() {
		btncdintentcd.setOnClickListener(this);
		// When the topic changes, rebuilds the project choices so they contain only projects whose
		// key equals the selected topic's value.
		sp_marketing_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				CheckBoxPo c=(CheckBoxPo)sp_marketing_topic.getSelectedItem();
				// The placeholder entry has an empty value, and that empty value is what selects
				// the branch that shows only the placeholder.
				String marketing_topic=c.value;
				//清空上一次select的选择项
				if(marketingproject_adapter_list!=null&&marketingproject_adapter_list.size()>0)
				{
					marketingproject_adapter_list.clear();
				}
				
				// The placeholder goes in first so index 0 of the project spinner is "请选择" with an
				// empty value, which the project listener relies on.
				marketingproject_adapter_list.add(new CheckBoxPo("", "请选择"));
				if(StringUtil.isNullOrEmpty(marketing_topic)){
					ap_marketing_project.notifyDataSetChanged();
					sp_marketing_project.setSelection(0);
				}else if(!StringUtil.isNullOrEmpty(marketing_topic))
				{
					for(int i=0;i<marketingprojectList.size();i++){
						if(!StringUtil.isNullOrEmpty(marketingprojectList.get(i).value))
						{
							// The filter key is the project entry's key field. For example, topic
							// value "T1" keeps every project whose key is "T1" and drops the rest.
							if(marketing_topic.equals(marketingprojectList.get(i).key))
							{
								// Builds a fresh entry from the project's value and text, so a
								// later project selection reads the project's own value as
								// c.value.
								marketingproject_adapter_list.add(new CheckBoxPo(marketingprojectList.get(i).value,marketingprojectList.get(i).text));
								sp_marketing_project.setSelection(0);
							}
						}
					}
					
					// The adapter holds this same list object, so this call is what makes the
					// spinner show the refilled entries.
					ap_marketing_project.notifyDataSetChanged();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Same pattern one level down: a project selection rebuilds the clue-name choices from
		// cluenameList, keyed by the project's value.
		sp_marketing_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				CheckBoxPo c=(CheckBoxPo)sp_marketing_project.getSelectedItem();
				String marketing_project=c.value;
				//清空上一次select的选择项
				if(cluename_adapter_list!=null&&cluename_adapter_list.size()>0)
				{
					cluename_adapter_list.clear();
				}
				
				cluename_adapter_list.add(new CheckBoxPo("", "请选择"));
				if(StringUtil.isNullOrEmpty(marketing_project)){
					ap_clue_name.notifyDataSetChanged();
					sp_clue_name.setSelection(0);
				}else if(!StringUtil.isNullOrEmpty(marketing_project))
				{
					for(int i=0;i<cluenameList.size();i++){
						if(!StringUtil.isNullOrEmpty(cluenameList.get(i).value))
						{
							if(marketing_project.equals(cluenameList.get(i).key))
							{
								// Each kept clue entry carries the clue's value, which becomes
								// clue_code and the sClueCode argument of the detail fetch.
								cluename_adapter_list.add(new CheckBoxPo(cluenameList.get(i).value,cluenameList.get(i).text));
								sp_clue_name.setSelection(0);
							}
						}
					}
					
					ap_clue_name.notifyDataSetChanged();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Any entry except the placeholder shows the detail panel and the button, fills the
		// customer fields, stores the clue code and fetches that clue's contact preferences.
		sp_clue_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				CheckBoxPo c=(CheckBoxPo)sp_clue_name.getSelectedItem();
				// Held in a final local so the anonymous thread below can read the value chosen at
				// this moment.
				final String sClueCode = c.value;
				// The placeholder is recognised by its text, not by its empty value.
				if(!"请选择".equals(c.text))
				{
					//显示客户信息
					relativelayout_clue_details.setVisibility(View.VISIBLE);
					btncdintentcd.setVisibility(View.VISIBLE);
					if(customerlist!=null&&customerlist.size()>0)
					{
						// setClueDetails also empties the three checkbox rows, so boxes from the
						// previous clue are gone before this clue's result builds new ones.
						setClueDetails(customerlist.get(0));
					}
					
					clue_code = c.value;
					// The dialog cannot be cancelled, which blocks other selections until the
					// fetch thread dismisses it.
					myDialog = ProgressDialog.show(ClueDetailsActivity.this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load), true);
			
					myDialog.setCancelable(false);
					
					new Thread()
					{
						@Override
						public void run() {
							ReturnResult result = null;
							try{
								NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();
								WSUnit info=new WSUnit();
								
								// Only the clue code and customer number are passed; the other
								// arguments are empty strings.
								result=nmcb.getClueDetailsInfo(sClueCode,"",sCustNo,"",info);
								
							}catch(Exception e){
								e.printStackTrace();
							}finally {
								// Dismissing in finally closes the dialog even when the call
								// throws; result then stays null and the handler shows the network
								// error toast.
								myDialog.dismiss();
							}
							// Views may only be changed on the UI thread, so the result is sent
							// through the handler; what = 2 selects the clue detail branch.
							Message message = new Message();
							message.what = 2;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
	}

	/**
	 * Creates the spinners with the still-empty topic list so the adapters exist before any
	 * listener runs, then loads the customer in the background when a customer number was given.
	 */
	@Override
	protected void processLogic() {
		//营销主题下拉框
		setClueInfoSpinner(marketingtopicList);
		if(!StringUtil.isNullOrEmpty(sCustNo)){
			myDialog = ProgressDialog.show(ClueDetailsActivity.this,
					Messages.getStringById(R.string.Finadiagnosis_Education_TS),
					Messages.getStringById(R.string.public_load), true);
			
			myDialog.setCancelable(false);
			
			new Thread()
			{
				@Override
				public void run() {
					ReturnResult result = null;
					try{
						NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();
						
						WSUnit info=new WSUnit();
						
						// Only the customer number and type are sent; every other filter argument
						// is an empty string.
						result=nmcb.getCustInfo("", "", "", "", "", sCustNo, "","","","",sCustType,info);
						
					}catch(Exception e){
						e.printStackTrace();
					}finally {
						myDialog.dismiss();
					}
					Message message = new Message();
					// what = 1 routes the result to the customer branch of the handler.
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			
		}
		
	}

	/**
	 * Runs on the UI thread. For both message kinds, a null result or code "-2" shows the network
	 * error, "-1" and "-9" show the server's message, and any other code is treated as success.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult cust_result = (ReturnResult) msg.obj;
				if (cust_result != null) {
					if ("-2".equals(cust_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}
					else if ("-1".equals(cust_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								cust_result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} 
					else if ("-9".equals(cust_result.ResultCode)) {
						Toast.makeText(ClueDetailsActivity.this,
								cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}  else {
						hm_custInfo=(HashMap<String,ArrayList>)cust_result.getResultObject();
						
						if(hm_custInfo==null)
						{
							Toast.makeText(getApplicationContext(), 
											Messages.getStringById(R.string.AllCustomer_SJKMYSJ), 
											Toast.LENGTH_LONG).show();
						}
						else{
							
							customerlist=(ArrayList<CustomerInfo>)hm_custInfo.get("CustInfo");
							
							// The placeholder is added before the server topics so it sits at
							// index 0, and the rebuilt topic spinner selects it.
							marketingtopicList.add(new CheckBoxPo("", "请选择"));
							if(hm_custInfo.get("Marketing_Topic")!=null&&((ArrayList<CheckBoxPo>)hm_custInfo.get("Marketing_Topic")).size()>0)
							{
								for(int i=0;i<((ArrayList<CheckBoxPo>)hm_custInfo.get("Marketing_Topic")).size();i++){
									marketingtopicList.add(((ArrayList<CheckBoxPo>)hm_custInfo.get("Marketing_Topic")).get(i));
								}
							}
							
							// Kept unfiltered; the topic listener copies out only the projects
							// that match the chosen topic.
							marketingprojectList=(ArrayList<CheckBoxPo>)hm_custInfo.get("Marketing_Project");
							
							cluenameList=(ArrayList<CheckBoxPo>)hm_custInfo.get("Marketing_Clue");
														
							// Rebuilds all three spinners so the topic spinner shows the entries
							// just added.
							setClueInfoSpinner(marketingtopicList);
							
						}
					
					}

				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
				
			case 2:
				ReturnResult clue_details_result = (ReturnResult) msg.obj;
				if (clue_details_result != null) {
					if ("-2".equals(clue_details_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}
					else if ("-1".equals(clue_details_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								clue_details_result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} 
					else if ("-9".equals(clue_details_result.ResultCode)) {
						Toast.makeText(ClueDetailsActivity.this,
								clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}  else {
						hm_clueDetails=(HashMap<String, ArrayList<CheckBoxPo>>)clue_details_result.getResultObject();
						if(hm_clueDetails==null){
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData), Toast.LENGTH_LONG)
									.show();
						}else{
							// Any of these lists may be null when its key is absent; each one is
							// checked before use below.
							bestcalldate_list = hm_clueDetails.get("BestCallDate");
							
							bestcalltime_list = hm_clueDetails.get("BestCallTime");
							
							favoritecall_list = hm_clueDetails.get("FavoriteCallType");
							
							show_list = hm_clueDetails.get("Show");
							
							clue_sign_list = hm_clueDetails.get("clue_sign");
							
							String sBestcalldate = "";
							String sBestcalltime = "";
							String sBestcalltype = "";
							String sLikeAddress = "";
							
							// Read by position: 0 holds the date string, 1 the time string, 2 the
							// contact-type string and 3 the address, so a non-empty list is
							// expected to have at least four entries.
							if (show_list!=null&&show_list.size()>0) {
								sBestcalldate = show_list.get(0).text;
								sBestcalltime = show_list.get(1).text;
								sBestcalltype = show_list.get(2).text;
								sLikeAddress = show_list.get(3).text;
							}
							
							// Read by position: 0 is the existing-clue flag, 1 the opportunity id
							// and 2 the creation time.
							if (clue_sign_list!=null&&clue_sign_list.size()>0) {
								sHaveMarketingClue = clue_sign_list.get(0).text;
								sLeadoppId = clue_sign_list.get(1).text;
								sCreateTime = clue_sign_list.get(2).text;
							}else {
								sHaveMarketingClue = "";
								sLeadoppId = "";
								sCreateTime = "";
							}

							// Boxes are first added unchecked in list order with ids 0, 1, 2 and
							// so on, and then the string from show_list checks them by position;
							// for example "101" checks the first and third boxes.
							if (bestcalldate_list != null&&bestcalldate_list.size() > 0) {
								addViewCheckBox(cd_best_calldate,
										bestcalldate_list,false);
								addViewCheckBox(cd_best_calldate, sBestcalldate);
								
							}
							if (bestcalltime_list != null&&bestcalltime_list.size() > 0) {
								addViewCheckBox(cd_best_calltime,
										bestcalltime_list,false);
								addViewCheckBox(cd_best_calltime, sBestcalltime);
								
							}
							if (favoritecall_list != null&&favoritecall_list.size() > 0) {
								addViewCheckBox(cd_favorite_calltype,
										favoritecall_list,false);
								addViewCheckBox(cd_favorite_calltype, sBestcalltype);
								
							}
							// Written unconditionally, so the address is cleared to "" when the
							// result has no "Show" list.
							et_cd_like_address.setText(sLikeAddress);
							
						}
						
					}

				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			
			default:
				break;
			}
		}
	};
	
	/**
	 * Puts the given list behind the topic spinner, adds a placeholder to the project and clue
	 * lists, and attaches new adapters to all three spinners, each selected at index 0.
	 */
	private void setClueInfoSpinner(ArrayList<CheckBoxPo> list)
	{
		//营销主题下拉框
		ap_marketing_topic = new ArrayAdapter<CheckBoxPo>(this,
				android.R.layout.simple_spinner_item, list);
		ap_marketing_topic
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_marketing_topic.setAdapter(ap_marketing_topic);
		sp_marketing_topic.setSelection(0);
		
		//营销项目下拉框
		marketingproject_adapter_list.add(new CheckBoxPo("", "请选择"));
		ap_marketing_project = new ArrayAdapter<CheckBoxPo>(this,
				android.R.layout.simple_spinner_item, marketingproject_adapter_list);
		ap_marketing_project
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_marketing_project.setAdapter(ap_marketing_project);
		sp_marketing_project.setSelection(0);
		
		//营销名下拉框
		cluename_adapter_list.add(new CheckBoxPo("", "请选择"));
		ap_clue_name = new ArrayAdapter<CheckBoxPo>(this,
				android.R.layout.simple_spinner_item, cluename_adapter_list);
		ap_clue_name
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_clue_name.setAdapter(ap_clue_name);
		sp_clue_name.setSelection(0);
	}
	
	/**
	 * Copies the manager, organisation and source fields that onClick forwards, and fills the
	 * read-only fields; age shows "0" when empty, and sex and source show the SysCode label, or ""
	 * when no code matches.
	 */
	private void setClueDetails(CustomerInfo customer){
		//清空容器内容
		cd_best_calldate.removeAllViews();
		cd_best_calltime.removeAllViews();
		cd_favorite_calltype.removeAllViews();
		
		sMaintainer = customer.getMAINTAINER();
		
		sMaintainerId = customer.getMAINTAINERID();
		
		sBelongOrg = customer.getBELONGORG();
		
		sBelongOrgId = customer.getBELONGORGID();
		
		sCustSrc = customer.getKHLY();
		
		//项目名称
		et_cd_project_name.setText(((CheckBoxPo)sp_marketing_project.getSelectedItem()).text.toString());
				
		//营销名
		et_cd_clue_name.setText(((CheckBoxPo)sp_clue_name.getSelectedItem()).text.toString());
		
		//客户名称
		et_cd_customer_name.setText(customer.getCUSTNAME());
		
		//客户性别
		SysCode syscode_sex=SysCode.getCode("FIN_XContacts_Sex", customer.getSEX());
		if(syscode_sex!=null){
			et_cd_customer_sex.setText(syscode_sex.toString());
		}else {
			et_cd_customer_sex.setText("");
		}
		//客户年龄
		et_cd_customer_age.setText((!StringUtil.isNullOrEmpty(customer.getAGE()))?customer.getAGE():"0");
		
		//不变电话
		et_cd_nochange_phone.setText(customer.getPHONE());
		
		//手机
		et_cd_mobile.setText(customer.getMOBILEPHONE());
		
		//客户来源
		SysCode syscode_khly = SysCode.getCode("FIN_KHLY", customer.getKHLY());
		if (syscode_khly != null) {
			et_cd_khly.setText(syscode_khly.toString());
		} else {
			et_cd_khly.setText("");
		}
	}
	/**
	 * With isAll, an "all" box takes id 0 and the list boxes are shifted to ids 1 and up; this
	 * class only passes false, so ids equal list positions.
	 */
	private void addViewCheckBox(final LinearLayout ll,
			final ArrayList<CheckBoxPo> list, boolean isAll) {
		if (isAll) {
			ll.addView(this.generateCheckBox(
					Messages.getStringById(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ll.addView(this.generateCheckBox(list.get(i).text,
						list.get(i).value, isAll == true ? i + 1 : i));
			}
		}
	}

	/**
	 * The tag keeps the code value and the id is the position number. The same small ids repeat in
	 * every row, so boxes are told apart by their container and index, not by id.
	 */
	private CheckBox generateCheckBox(String sCodeDescc, String sCodeId, int iId) {

		CheckBox cb = new CheckBox(this);
		cb.setWidth(80);
		cb.setText(sCodeDescc);
		cb.setTextSize(16);
		cb.setTag(sCodeId);
		cb.setId(iId);
		return cb;

	}

	/**
	 * 根据ischeck勾选上checkbox
	 */
	private void addViewCheckBox(final LinearLayout ll, final String sIsCheck) {
		// Character j of the string applies to child j of the row. Only '1' checks a box; other
		// characters leave it as it is, and characters beyond the last child find no child and are
		// skipped. Nothing is ever unchecked, so this relies on freshly built boxes.
		if (!StringUtil.isNullOrEmpty(sIsCheck)) {
			char[] ischeck = sIsCheck.toCharArray();
			for (int j = 0; j < ischeck.length; j++) {
				View view = ll.getChildAt(j);
				if (view instanceof CheckBox) {
					CheckBox checkbox = (CheckBox) view;
					if ("1".equals(String.valueOf(ischeck[j]))) {
						checkbox.setChecked(true);
					}
				}
			}
		}
	}

	/**
	 * 依次判断checkbox复选框，1表示勾选，0表示未勾选
	 */
	private String getChildView(LinearLayout ll) {
		// Builds the same '0'/'1' form that addViewCheckBox reads, in child order and skipping
		// non-checkbox children; for example, a checked, unchecked, checked row gives "101", and
		// an empty row gives "".
		String sIsCheck = "";
		int iChildCount = ll.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = ll.getChildAt(i);
			if (view instanceof CheckBox) {
				CheckBox checkbox = (CheckBox) view;
				if (checkbox.isChecked()) {
					sIsCheck += "1";
				} else {
					sIsCheck += "0";
				}
			}
		}
		return sIsCheck;
	}
	
	/**
	 * Hides the soft keyboard when a touch reaches the activity. If nothing has focus, the clue
	 * name field is focused so a window token is available.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View v = this.getCurrentFocus();
		if (v == null) {
			et_cd_clue_name.requestFocus();
			v = et_cd_clue_name;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

}
