/*
 * Shows a customer's marketing clues through three cascading spinners (topic, project, clue). Once
 * a clue is picked, it fills the customer fields and the preferred-contact checkboxes, and the
 * button passes everything to ClueDisposeActivity. processLogic starts a background customer
 * lookup whose result reaches the handler as message 1, which fills the option lists and rebuilds
 * the spinners. Picking a clue starts a second lookup that returns as message 2. Each selection
 * listener rebuilds the next spinner's list by filtering the full lists on key. Contact
 * preferences travel as strings of '0' and '1' characters, one per checkbox, in both directions.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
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

/**
 * The activity is its own click listener, registered for the forward button in setListener.
 */
public class ClueDetailsActivity extends SrxPubUIActivity {

	/**
	 * The project and clue adapters wrap the mutable marketingproject_adapter_list and
	 * cluename_adapter_list, so those lists are edited in place and the adapter is notified rather
	 * than replaced.
	 */
	private ArrayAdapter<CheckBoxPo> ap_marketing_topic,ap_marketing_project,ap_clue_name;
	private Spinner sp_marketing_topic,sp_marketing_project,sp_clue_name;
	private RelativeLayout relativelayout_clue_details;
	private EditText et_cd_project_name, et_cd_clue_name, et_cd_customer_name, et_cd_customer_sex, et_cd_customer_age,
			et_cd_nochange_phone, et_cd_mobile, et_cd_khly, et_cd_like_address;
	private LinearLayout cd_best_calldate, cd_best_calltime, cd_favorite_calltype;
	private Button btncdintentcd;
	private ArrayList<CustomerInfo> customerlist = new ArrayList<CustomerInfo>();
	/**
	 * Result of the customer lookup, read under the keys CustInfo, Marketing_Topic,
	 * Marketing_Project and Marketing_Clue; its values are raw lists cast on read.
	 */
	private HashMap<String, ArrayList> hm_custInfo;
	/**
	 * Topic options bound directly to the first spinner, with a leading placeholder whose value is
	 * empty.
	 */
	private ArrayList<CheckBoxPo> marketingtopicList = new ArrayList<>();
	/**
	 * Full project and clue option lists from the lookup; each entry's key holds the value of its
	 * parent option and is used for filtering.
	 */
	private ArrayList<CheckBoxPo> marketingprojectList = new ArrayList<>();
	private ArrayList<CheckBoxPo> cluenameList = new ArrayList<>();
	/**
	 * Filtered subsets actually bound to the project and clue spinners; after each rebuild, index
	 * 0 is the placeholder.
	 */
	private ArrayList<CheckBoxPo> marketingproject_adapter_list = new ArrayList<>();
	private ArrayList<CheckBoxPo> cluename_adapter_list = new ArrayList<>();
	/**
	 * Result of the clue detail lookup, read under BestCallDate, BestCallTime, FavoriteCallType,
	 * Show and clue_sign.
	 */
	private HashMap<String, ArrayList<CheckBoxPo>> hm_clueDetails = new HashMap<>();
	/**
	 * Option lists for the three checkbox groups, plus the Show and clue_sign lists, which are
	 * read by position.
	 */
	private ArrayList<CheckBoxPo> bestcalldate_list = new ArrayList<>(), bestcalltime_list = new ArrayList<>(),
			favoritecall_list = new ArrayList<>(), show_list = new ArrayList<>(),
			clue_sign_list = new ArrayList<>();
	/**
	 * Values forwarded to ClueDisposeActivity. The maintainer, organisation and source values are
	 * set in setClueDetails, clue_code on clue selection, and the creation time and lead id from
	 * clue_sign.
	 */
	private String sCustNo = "",sCustType = "",clue_code = "",sMaintainer = "",sMaintainerId = "",
					sBelongOrg = "",sBelongOrgId = "",sCustSrc = "",sCreateTime = "",sLeadoppId = "";
	private ArrayList<ClueNote> cluenote_list = new ArrayList<>();
	/**
	 * Text of the first clue_sign entry, forwarded as havemarketingclue; reset to empty when
	 * clue_sign is missing or empty.
	 */
	private String sHaveMarketingClue = "";
	/**
	 * Loading dialog shared by both lookups; each worker thread dismisses it in finally, so it
	 * closes even when the call throws.
	 */
	private ProgressDialog myDialog;

	/**
	 * Only the forward button is handled. Each checkbox group is turned into a string by
	 * getChildView, e.g. three date boxes with the first and third ticked give "101".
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

				// Every extra is a String except customer, which is added only when a record
				// exists.
				Intent intent = new Intent(ClueDetailsActivity.this,ClueDisposeActivity.class);
				intent.putExtra("custno", sCustNo);//客户编号
				intent.putExtra("custtype", sCustType);//客户类型
				intent.putExtra("cltid", clue_code);//线索编号

				intent.putExtra("maintainer",sMaintainer);//维护人
				intent.putExtra("belongorg",sBelongOrg);//所属机构
				// Sends the first record of the customer list loaded for sCustNo, when there is one.
				if (customerlist != null && customerlist.size() > 0) {
					intent.putExtra("customer",customerlist.get(0));
				}

				intent.putExtra("bestcalldate",sBestCallDate);//最佳联系日期
				intent.putExtra("bestcalltime",sBestCallTime);//最佳联系时段
				intent.putExtra("bestcalltype",sBestCallType);//最喜爱的联系方式
				intent.putExtra("likeaddress",sLikeAddress);//偏好地点

				intent.putExtra("maintainerid",sMaintainerId);//维护人ID
				intent.putExtra("belongorgid",sBelongOrgId);//所属机构ID
				intent.putExtra("belongorgid",sBelongOrgId);//所属机构ID

				intent.putExtra("projectname", sProjectName);//项目名称
				intent.putExtra("cluename",sClueName);//线索名称

				intent.putExtra("createtime",sCreateTime);//创建时间
				intent.putExtra("leadoppid",sLeadoppId);//潜在商机

				intent.putExtra("havemarketingclue",sHaveMarketingClue);//该客户已有进行中的营销线索
				intent.putExtra("custsrc",sCustSrc);//客户来源

				startActivity(intent);
				break;
		}
	}

	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(ClueDetailsActivity.this, R.layout.activity_cluedetails, null);
		fl.addView(view);
		sCustNo = getIntent().getStringExtra("custno");
		sCustType = getIntent().getStringExtra("custType");
	}

	@Override
	protected void findViewById() {
		sp_marketing_topic = (Spinner) findViewById(R.id.sp_cd_mk_topic);
		sp_marketing_project = (Spinner) findViewById(R.id.sp_cd_mk_project);
		sp_clue_name = (Spinner) findViewById(R.id.sp_cd_clue_name);
		relativelayout_clue_details = (RelativeLayout) findViewById(R.id.relativelayout_clue_details);
		et_cd_project_name = (EditText) findViewById(R.id.et_cd_project_name);
		et_cd_clue_name = (EditText) findViewById(R.id.et_cd_clue_name);
		et_cd_customer_name = (EditText) findViewById(R.id.et_cd_customer_name);
		et_cd_customer_sex = (EditText) findViewById(R.id.et_cd_customer_sex);
		et_cd_customer_age = (EditText) findViewById(R.id.et_cd_customer_age);
		et_cd_nochange_phone = (EditText) findViewById(R.id.et_cd_nochange_phone);
		et_cd_mobile = (EditText) findViewById(R.id.et_cd_mobile);
		et_cd_khly = (EditText) findViewById(R.id.et_cd_khly);
		et_cd_like_address = (EditText) findViewById(R.id.et_cd_like_address);
		cd_best_calldate = (LinearLayout) findViewById(R.id.cd_best_calldate);
		cd_best_calltime = (LinearLayout) findViewById(R.id.cd_best_calltime);
		cd_favorite_calltype = (LinearLayout) findViewById(R.id.cd_favorite_calltype);
		btncdintentcd = (Button) findViewById(R.id.btncdintentcd);
	}

	@Override
	protected void setListener() {
		btncdintentcd.setOnClickListener(this);

		sp_marketing_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The placeholder's empty value takes the first branch, which leaves the project
				// spinner with only the placeholder.
				CheckBoxPo c = (CheckBoxPo) sp_marketing_topic.getSelectedItem();
				String marketing_topic = c.value;
				if (marketingproject_adapter_list != null && marketingproject_adapter_list.size() > 0) {
					marketingproject_adapter_list.clear();
				}
				// The placeholder goes back at index 0 after clearing, so the adapter never holds
				// an empty list.
				marketingproject_adapter_list.add(new CheckBoxPo("", "请选择"));
				if (StringUtil.isNullOrEmpty(marketing_topic)) {
					ap_marketing_project.notifyDataSetChanged();
					sp_marketing_project.setSelection(0);
				} else if (!StringUtil.isNullOrEmpty(marketing_topic)) {
					// Keeps projects whose key equals the topic value and whose value is
					// non-empty. For example, topic value "A" keeps {key "A", value "P1"} but
					// skips {key "B"} and {key "A", value ""}; kept entries are copied as
					// value/text pairs.
					for (int i = 0; i < marketingprojectList.size(); i++) {
						if (!StringUtil.isNullOrEmpty(marketingprojectList.get(i).value)) {
							if (marketing_topic.equals(marketingprojectList.get(i).key)) {
								marketingproject_adapter_list.add(new CheckBoxPo(marketingprojectList.get(i).value,marketingprojectList.get(i).text));
								sp_marketing_project.setSelection(0);
							}
						}
					}
					// The adapter wraps this same list object, so notifying it is enough.
					ap_marketing_project.notifyDataSetChanged();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		sp_marketing_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Same filtering one level down: keeps clue entries whose key equals the selected
				// project's value.
				CheckBoxPo c = (CheckBoxPo) sp_marketing_project.getSelectedItem();
				String marketing_project = c.value;
				if (cluename_adapter_list != null && cluename_adapter_list.size() > 0) {
					cluename_adapter_list.clear();
				}
				cluename_adapter_list.add(new CheckBoxPo("", "请选择"));
				if (StringUtil.isNullOrEmpty(marketing_project)) {
					ap_clue_name.notifyDataSetChanged();
					sp_clue_name.setSelection(0);
				} else if (!StringUtil.isNullOrEmpty(marketing_project)) {
					for (int i = 0; i < cluenameList.size(); i++) {
						if (!StringUtil.isNullOrEmpty(cluenameList.get(i).value)) {
							if (marketing_project.equals(cluenameList.get(i).key)) {
								cluename_adapter_list.add(new CheckBoxPo(cluenameList.get(i).value,cluenameList.get(i).text));
								sp_clue_name.setSelection(0);
							}
						}
					}
					ap_clue_name.notifyDataSetChanged();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		sp_clue_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The placeholder is recognised by its text, not its value. Choosing it does
				// nothing, so earlier details stay on screen.
				CheckBoxPo c = (CheckBoxPo) sp_clue_name.getSelectedItem();
				// Final copy of the value so the worker thread below can capture it.
				final String sClueCode = c.value;
				if (!"请选择".equals(c.text)) {
					relativelayout_clue_details.setVisibility(View.VISIBLE);
					btncdintentcd.setVisibility(View.VISIBLE);
					// Fills the customer fields and empties the three checkbox layouts before the
					// detail lookup adds new boxes; this is skipped when no customer record was
					// loaded.
					if (customerlist != null && customerlist.size() > 0) {
						setClueDetails(customerlist.get(0));
					}
					// Kept for the forward intent, where it is sent as cltid.
					clue_code = c.value;
					myDialog = ProgressDialog.show(ClueDetailsActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
					// The network call runs off the main thread; the result, or null if the call
					// threw, is posted to the handler as message 2.
					new Thread() {
						public void run() {
							ReturnResult result = null;
							try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								result = nmcb.getClueDetailsInfo(sClueCode,"",sCustNo,"",info);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							}
							Message message = new Message();
							message.what = 2;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void processLogic() {
		setClueInfoSpinner(marketingtopicList);
		if(!StringUtil.isNullOrEmpty(sCustNo)){
			myDialog = ProgressDialog.show(ClueDetailsActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
			myDialog.setCancelable(false);
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
						WSUnit info = new WSUnit();
						result = nmcb.getCustInfo("","","","","",sCustNo,"","","","",sCustType,info);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						myDialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * Builds a new topic adapter on the given list, and new project and clue adapters after
	 * appending a placeholder to each of their lists. It runs at startup and again after message
	 * 1.
	 */
	private void setClueInfoSpinner(ArrayList<CheckBoxPo> list){
		ap_marketing_topic = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, list);
		ap_marketing_topic.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_marketing_topic.setAdapter(ap_marketing_topic);
		sp_marketing_topic.setSelection(0);

		marketingproject_adapter_list.add(new CheckBoxPo("", "请选择"));
		ap_marketing_project = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item,marketingproject_adapter_list);
		ap_marketing_project.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_marketing_project.setAdapter(ap_marketing_project);
		sp_marketing_project.setSelection(0);

		cluename_adapter_list.add(new CheckBoxPo("", "请选择"));
		ap_clue_name = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item,cluename_adapter_list);
		ap_clue_name.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_clue_name.setAdapter(ap_clue_name);
		sp_clue_name.setSelection(0);
	}

	/**
	 * Copies maintainer, organisation and source from the customer into the forwarded fields and
	 * fills the read-only fields. Project and clue names come from the current spinner selections,
	 * so both spinners must hold a selected item when it runs.
	 */
	private void setClueDetails(CustomerInfo customer){
		cd_best_calldate.removeAllViews();
		cd_best_calltime.removeAllViews();
		cd_favorite_calltype.removeAllViews();
        sMaintainer = customer.getMAINTAINER();
		sMaintainerId = customer.getMAINTAINERID();
        sBelongOrg = customer.getBELONGORG();
		sBelongOrgId = customer.getBELONGORGID();
        sCustSrc = customer.getKHLY();

		et_cd_project_name.setText(((CheckBoxPo)sp_marketing_project.getSelectedItem()).text.toString());
		et_cd_clue_name.setText(((CheckBoxPo)sp_clue_name.getSelectedItem()).text.toString());
		et_cd_customer_name.setText(customer.getCUSTNAME());

		// Sex and source are stored as codes and shown through SysCode lookups; an unknown code
		// shows empty text.
		SysCode syscode_sex = SysCode.getCode("FIN_XContacts_Sex",customer.getSEX());
		if(syscode_sex != null){
			et_cd_customer_sex.setText(syscode_sex.toString());
		}else{
			et_cd_customer_sex.setText("");
		}

		// A missing or empty age is shown as "0".
		et_cd_customer_age.setText(!StringUtil.isNullOrEmpty(customer.getAGE()) ? customer.getAGE() : "0");
		et_cd_nochange_phone.setText(customer.getPHONE());
		et_cd_mobile.setText(customer.getMOBILEPHONE());

		SysCode syscode_khly = SysCode.getCode("FIN_KHLY",customer.getKHLY());
		if(syscode_khly != null){
			et_cd_khly.setText(syscode_khly.toString());
		}else{
			et_cd_khly.setText("");
		}
	}

	/**
	 * Both messages share the same result-code handling. A null result means the call failed or
	 * returned nothing, "-2" shows the network error text, "-1" and "-9" show the server's
	 * message, and any other code is treated as success.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				case 1:
					ReturnResult cust_result = (ReturnResult) msg.obj;
					if (cust_result != null) {
						if ("-2".equals(cust_result.getResultCode())) {
							Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						} else if ("-1".equals(cust_result.getResultCode())) {
							Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else if ("-9".equals(cust_result.ResultCode)) {
							Toast.makeText(ClueDetailsActivity.this, cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else {
							hm_custInfo = (HashMap<String, ArrayList>) cust_result.getResultObject();
							if (hm_custInfo == null) {
								Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), Messages.getStringById(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
								// break leaves the switch, so no list or spinner is touched when
								// the result object is null.
								break;
							}
							// May be null if the key is absent; later uses check for null before
							// reading it.
							customerlist = (ArrayList<CustomerInfo>) hm_custInfo.get("CustInfo");
							// The placeholder goes first so that index 0 has an empty value; the
							// server's topics follow in their order.
							marketingtopicList.add(new CheckBoxPo("", "请选择"));
							if (hm_custInfo.get("Marketing_Topic") != null && hm_custInfo.get("Marketing_Topic").size() > 0) {
								for (int i = 0; i < hm_custInfo.get("Marketing_Topic").size(); i++) {
									marketingtopicList.add((CheckBoxPo) hm_custInfo.get("Marketing_Topic").get(i));
								}
							}
							// Kept whole; the spinner listeners filter them by key on each
							// selection.
							marketingprojectList = (ArrayList<CheckBoxPo>) hm_custInfo.get("Marketing_Project");
							cluenameList = (ArrayList<CheckBoxPo>) hm_custInfo.get("Marketing_Clue");
							setClueInfoSpinner(marketingtopicList);
						}
					}else{
						Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				case 2:
					ReturnResult clue_details_result = (ReturnResult) msg.obj;
					if (clue_details_result != null) {
						if ("-2".equals(clue_details_result.getResultCode())) {
							Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						} else if ("-1".equals(clue_details_result.getResultCode())) {
							Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else if ("-9".equals(clue_details_result.ResultCode)) {
							Toast.makeText(ClueDetailsActivity.this, clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else {
							hm_clueDetails = (HashMap<String, ArrayList<CheckBoxPo>>) clue_details_result.getResultObject();
							if (hm_clueDetails == null) {
								Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
								break;
							}

							// Raw casts: entries are used as CheckBoxPo with value and text.
							bestcalldate_list = (ArrayList)hm_clueDetails.get("BestCallDate");
							bestcalltime_list = (ArrayList)hm_clueDetails.get("BestCallTime");
							favoritecall_list = (ArrayList)hm_clueDetails.get("FavoriteCallType");
							show_list = (ArrayList)hm_clueDetails.get("Show");
							clue_sign_list = (ArrayList)hm_clueDetails.get("clue_sign");

                            String sBestcalldate = "",sBestcalltime = "",sBestcalltype = "",sLikeAddress = "";
							// Show is read by position: entries 0 to 3 hold the date, time and
							// contact-type bit strings and the preferred place. A non-empty list
							// is therefore read as holding all four.
							if(show_list != null && show_list.size() > 0){
                                sBestcalldate = show_list.get(0).text;
								sBestcalltime = show_list.get(1).text;
								sBestcalltype = show_list.get(2).text;
								sLikeAddress = show_list.get(3).text;
							}

							// clue_sign is also read by position: the ongoing-clue flag text, the
							// lead opportunity id and the creation time.
							if(clue_sign_list != null && clue_sign_list.size() > 0){
								sHaveMarketingClue = clue_sign_list.get(0).text;
								sLeadoppId = clue_sign_list.get(1).text;
								sCreateTime = clue_sign_list.get(2).text;
							}else{
								sHaveMarketingClue = "";
								sLeadoppId = "";
								sCreateTime = "";
							}

							// Builds one checkbox per option, then ticks them from the bit string.
							// For example, three options with "011" tick the second and third.
							if (bestcalldate_list != null && bestcalldate_list.size() > 0) {
								addViewCheckBox(cd_best_calldate,bestcalldate_list,false);
								addViewCheckBox(cd_best_calldate,sBestcalldate);
							}
							if (bestcalltime_list != null && bestcalltime_list.size() > 0) {
								addViewCheckBox(cd_best_calltime,bestcalltime_list,false);
								addViewCheckBox(cd_best_calltime,sBestcalltime);
							}
							if (favoritecall_list != null && favoritecall_list.size() > 0) {
								addViewCheckBox(cd_favorite_calltype,favoritecall_list,false);
								addViewCheckBox(cd_favorite_calltype,sBestcalltype);
							}
							et_cd_like_address.setText(sLikeAddress);
						}
					}else{
						Toast.makeText(ClueDetailsActivity.this.getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Appends one checkbox per option, with the option's text as its label and its value as the
	 * tag. With isAll, an extra "all" box comes first with id 0 and the options are numbered from
	 * 1; otherwise ids run from 0 to n-1, restarting in each layout.
	 */
	private void addViewCheckBox(LinearLayout ll,ArrayList<CheckBoxPo> list,boolean isAll){
		if(isAll){
			ll.addView(generateCheckBox(Messages.getStringById(R.string.NoticeAll),"",0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ll.addView(generateCheckBox(list.get(i).text,list.get(i).value,isAll ? (i + 1) : i));
			}
		}
	}

	/**
	 * The tag carries the option value; the id is the position supplied by the caller.
	 */
	private CheckBox generateCheckBox(String sCodeDescc,String sCodeId,int iId){
		CheckBox cb = new CheckBox(this);
		cb.setWidth(80);
		cb.setText(sCodeDescc);
		cb.setTextSize(16);
		cb.setTag(sCodeId);
		cb.setId(iId);
		return cb;
	}

	/**
	 * Ticks the child at position j when character j is '1'; other characters leave that box
	 * unchanged. Characters past the last child are skipped because getChildAt returns null there.
	 * Positions count all children, so they match option order only when the layout holds nothing
	 * but these checkboxes.
	 */
	private void addViewCheckBox(LinearLayout ll, String sIsCheck){
		if(!StringUtil.isNullOrEmpty(sIsCheck)){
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
	 * Inverse of the string form read by addViewCheckBox: one '0' or '1' per CheckBox child in
	 * layout order, with other children skipped. An empty layout gives "".
	 */
	private String getChildView(LinearLayout ll){
		String sIsCheck = "";
		final int iChildCount = ll.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = ll.getChildAt(i);
			if (view instanceof CheckBox) {
				CheckBox checkbox = (CheckBox) view;
				if (checkbox.isChecked()) {
					sIsCheck = sIsCheck + "1";
				} else {
					sIsCheck = sIsCheck + "0";
				}
			}
		}
		return sIsCheck;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View view = getCurrentFocus();
		if(view == null) {
			et_cd_clue_name.requestFocus();
			view = et_cd_clue_name;
		}
		if (view != null) {
			InputMethodManager localInputMethodManager = ((InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE));
			localInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
