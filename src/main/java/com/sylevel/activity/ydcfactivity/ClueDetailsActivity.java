/*
 * Shows a customer's marketing clues, lets the user pick one and passes its details to
 * ClueDisposeActivity. processLogic starts a background load of customer data and the topic,
 * project and clue option lists, and the handler uses the result to fill three cascading spinners.
 * Picking a topic filters the projects, picking a project filters the clues, and picking a clue
 * fills the customer fields and starts a second load that builds the preference checkboxes. Both
 * loads report through the handler: what 1 carries customer data and what 2 carries clue details.
 * The button packs the shown values and the checkbox states, as strings of 0 and 1, into the
 * intent it starts.
 */
package com.sylevel.activity.ydcfactivity;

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

/**
 * 线索详情界面
 */
public class ClueDetailsActivity extends SrxPubUIActivity {

	private Spinner sp_marketing_topic;//营销主题
	private Spinner sp_marketing_project;//营销项目
	private Spinner sp_clue_name;//线索名称
	/**
	 * Adapters for the three spinners, built in setClueInfoSpinner; the project and clue adapters
	 * wrap the shared adapter lists, so the listeners clear and refill those lists and call
	 * notifyDataSetChanged instead of building new adapters.
	 */
	private ArrayAdapter<CheckBoxPo> ap_marketing_topic;
	private ArrayAdapter<CheckBoxPo> ap_marketing_project;
	private ArrayAdapter<CheckBoxPo> ap_clue_name;
	private RelativeLayout relativelayout_clue_details;//线索详情 layout
	/**
	 * Replaced by the CustInfo list from the customer load; only its first element is read, both
	 * for the detail fields and for the intent.
	 */
	private ArrayList<CustomerInfo> customerlist = new ArrayList<CustomerInfo>();//客户
	/**
	 * Topic options handed straight to the topic adapter; once data arrives, index 0 is the 请选择
	 * entry with an empty value.
	 */
	private ArrayList<CheckBoxPo> marketingtopicList = new ArrayList<CheckBoxPo>();
	/**
	 * Every project from the server; each entry's key holds the value of the topic it belongs to,
	 * and the topic listener filters on it.
	 */
	private ArrayList<CheckBoxPo> marketingprojectList = new ArrayList<CheckBoxPo>();
	/**
	 * Every clue from the server; each entry's key holds the value of the project it belongs to,
	 * and the project listener filters on it.
	 */
	private ArrayList<CheckBoxPo> cluenameList = new ArrayList<CheckBoxPo>();
	/**
	 * What the project and clue spinners actually show: a 请选择 entry with an empty value, followed
	 * by the entries that match the current parent choice.
	 */
	private ArrayList<CheckBoxPo> marketingproject_adapter_list = new ArrayList<CheckBoxPo>();
	private ArrayList<CheckBoxPo> cluename_adapter_list = new ArrayList<CheckBoxPo>();
	/**
	 * Customer load result, read under the keys CustInfo, Marketing_Topic, Marketing_Project and
	 * Marketing_Clue.
	 */
	private HashMap<String,ArrayList> hm_custInfo;//客户信息
	/**
	 * Clue details result, read under the keys BestCallDate, BestCallTime, FavoriteCallType, Show
	 * and clue_sign.
	 */
	private HashMap<String,ArrayList<CheckBoxPo>> hm_clueDetails = new HashMap<String,ArrayList<CheckBoxPo>>();
	private EditText et_cd_clue_name;//线索名称
	private EditText et_cd_customer_name;//客户名称
	private EditText et_cd_customer_sex;//性别
	private EditText et_cd_customer_age;//年龄
	private EditText et_cd_nochange_phone;//固定电话
	private EditText et_cd_mobile;//手机号码
	private EditText et_cd_project_name;//项目名称
	private EditText et_cd_khly;//来源
	private EditText et_cd_like_address;//偏好的拨打地址
	private LinearLayout cd_best_calldate;//最佳来电日期
	private LinearLayout cd_best_calltime;//最佳来电时间
	private LinearLayout cd_favorite_calltype;//偏好的来电方式
	private ArrayList<CheckBoxPo> bestcalldate_list = new ArrayList<CheckBoxPo>();//最佳来电日期
	private ArrayList<CheckBoxPo> bestcalltime_list = new ArrayList<CheckBoxPo>();//最佳来电时间
	private ArrayList<CheckBoxPo> favoritecall_list = new ArrayList<CheckBoxPo>();//偏好的来电类型
	/**
	 * Read by position: texts 0 to 2 are the 0/1 check strings for date, time and call type, and
	 * text 3 is the preferred address.
	 */
	private ArrayList<CheckBoxPo> show_list = new ArrayList<CheckBoxPo>();//偏好信息集合
	/**
	 * Read by position: texts 0 to 2 become sHaveMarketingClue, sLeadoppId and sCreateTime.
	 */
	private ArrayList<CheckBoxPo> clue_sign_list = new ArrayList<CheckBoxPo>();//跳转标识
	/**
	 * One reference serves both loads; each load shows a new dialog into it, and the worker thread
	 * that owns it dismisses it.
	 */
	private ProgressDialog myDialog;
	private Button btncdintentcd;//购买意向
	private String sCustNo = "";// 传递过来的客户号
	private String sCustType = "";//传递过来的客户类型
	/**
	 * Set when a real clue is picked and sent as the cltid extra; it stays empty until then.
	 */
	private String clue_code = "";//线索编码
	private String sMaintainer = "";//客户经理名称
	private String sMaintainerId= "";//客户经理工号
	private String sBelongOrg = "";//营业部名称
	private String sBelongOrgId = "";//营业部编号
	private String sCustSrc = "";//客户来源
	private String sCreateTime = "";//创建时间
	private String sLeadoppId = "";//机会标识
	private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();//线索日志list
	private String sHaveMarketingClue = "";//能否进行营销标识
	
	@Override
    protected void setViewLayout() {
    	// The screen's own layout is inflated into the content frame provided by SrxPubUIActivity.
    	FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
    	View view = View.inflate(this, R.layout.activity_cluedetails, null);
    	fl.addView(view);
    	// getStringExtra returns null when the extra is absent; processLogic starts the customer
    	// load only when sCustNo passes StringUtil.isNullOrEmpty.
    	sCustNo = getIntent().getStringExtra("custno");//获取客户号
    	sCustType = getIntent().getStringExtra("custType");//获取客户类型
    }

    @Override
    protected void findViewById() {
    	// Every view field is looked up here; setListener, processLogic and setClueDetails use
    	// them, so this lookup must run before those methods.
    	sp_marketing_topic = (Spinner) this.findViewById(R.id.sp_cd_mk_topic);
    	sp_marketing_project = (Spinner) this.findViewById(R.id.sp_cd_mk_project);
    	sp_clue_name = (Spinner) this.findViewById(R.id.sp_cd_clue_name);
    	relativelayout_clue_details = (RelativeLayout) this.findViewById(R.id.relativelayout_clue_details);
    	et_cd_project_name = (EditText) this.findViewById(R.id.et_cd_project_name);
    	et_cd_clue_name = (EditText) this.findViewById(R.id.et_cd_clue_name);
    	et_cd_customer_name = (EditText) this.findViewById(R.id.et_cd_customer_name);
    	et_cd_customer_sex = (EditText) this.findViewById(R.id.et_cd_customer_sex);
    	et_cd_customer_age = (EditText) this.findViewById(R.id.et_cd_customer_age);
    	et_cd_nochange_phone = (EditText) this.findViewById(R.id.et_cd_nochange_phone);
    	et_cd_mobile = (EditText) this.findViewById(R.id.et_cd_mobile);
    	et_cd_khly = (EditText) this.findViewById(R.id.et_cd_khly);
    	et_cd_like_address = (EditText) this.findViewById(R.id.et_cd_like_address);
    	cd_best_calldate = (LinearLayout) this.findViewById(R.id.cd_best_calldate);
    	cd_best_calltime = (LinearLayout) this.findViewById(R.id.cd_best_calltime);
    	cd_favorite_calltype = (LinearLayout) this.findViewById(R.id.cd_favorite_calltype);
    	btncdintentcd = (Button) this.findViewById(R.id.btncdintentcd);
    }

    @Override
    protected void setListener() {
    	// The activity itself handles the click; onClick reacts only to this button's id.
    	btncdintentcd.setOnClickListener(this);
    	
    	//营销主题
    	sp_marketing_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// The selected item is read instead of the position argument; its value is the
				// topic code, and it is empty for 请选择.
				CheckBoxPo c = (CheckBoxPo) sp_marketing_topic.getSelectedItem();
				String marketing_topic = c.value;
				// The list is cleared and the placeholder re-added, so index 0 of the project
				// spinner is always 请选择, whichever topic was picked before.
				if(marketingproject_adapter_list != null && marketingproject_adapter_list.size() > 0){
					marketingproject_adapter_list.clear();
				}
				marketingproject_adapter_list.add(new CheckBoxPo("","请选择"));
				// With the placeholder chosen, only 请选择 is left in the project list and the
				// spinner returns to it.
				if(StringUtil.isNullOrEmpty(marketing_topic)){
					ap_marketing_project.notifyDataSetChanged();
					sp_marketing_project.setSelection(0);
				}else if(!StringUtil.isNullOrEmpty(marketing_topic)){
					// Keeps projects whose key equals the topic code and whose value is not empty;
					// for topic value A, only projects with key A are copied, and the copy carries
					// value and text without the key.
					for(int i = 0; i < marketingprojectList.size();i++){
						if(!StringUtil.isNullOrEmpty(marketingprojectList.get(i).value)){
							if(marketing_topic.equals(marketingprojectList.get(i).key)){
								marketingproject_adapter_list.add(new CheckBoxPo(marketingprojectList.get(i).value, marketingprojectList.get(i).text));
								// Puts the project spinner back on 请选择, so the user has to choose
								// a project again under the new topic.
								sp_marketing_project.setSelection(0);
							}
						}
					}
					// Refreshes the spinner after the shared list has been refilled in place.
					ap_marketing_project.notifyDataSetChanged();
					
				}
				
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		//营销项目
    	sp_marketing_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Same cascade one level down: the project value filters cluenameList by key into
				// the clue spinner.
				CheckBoxPo c = (CheckBoxPo) sp_marketing_project.getSelectedItem();
				String marketing_project = c.value;
				if(cluename_adapter_list != null && cluename_adapter_list.size() > 0){
					cluename_adapter_list.clear();
				}
				// The placeholder goes first again, so 请选择 stays at index 0 of the clue spinner.
				cluename_adapter_list.add(new CheckBoxPo("","请选择"));
				if(StringUtil.isNullOrEmpty(marketing_project)){
					ap_clue_name.notifyDataSetChanged();
					sp_clue_name.setSelection(0);
				}else if(!StringUtil.isNullOrEmpty(marketing_project)){
					for(int i = 0; i < cluenameList.size();i++){
						if(!StringUtil.isNullOrEmpty(cluenameList.get(i).value)){
							// Keeps clues whose key equals the chosen project's value; entries
							// with an empty value are skipped.
							if(marketing_project.equals(cluenameList.get(i).key)){
                                cluename_adapter_list.add(new CheckBoxPo(cluenameList.get(i).value, cluenameList.get(i).text));
                                sp_clue_name.setSelection(0);
							}
						}
					}
					ap_clue_name.notifyDataSetChanged();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	//线索名称
    	sp_clue_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				// Final, so the worker thread below can capture the clue code.
				final CheckBoxPo c = (CheckBoxPo) sp_clue_name.getSelectedItem();
				final String sClueCode = c.value;
				// The placeholder is detected by its text and not by its value; choosing it does
				// nothing, so earlier details stay on screen.
				if(!"请选择".equals(c.text)){
					// The details area and the button appear only after a real clue has been
					// chosen.
					relativelayout_clue_details.setVisibility(View.VISIBLE);
					btncdintentcd.setVisibility(View.VISIBLE);
					// Fills the customer fields from the first customer; this also copies the
					// chosen project and clue texts and clears the old checkboxes.
					if(customerlist != null && customerlist.size() > 0){
						setClueDetails(customerlist.get(0));
					}
					clue_code = c.value;
					/**
					 * 根据线索编码、客户号sCustNo查询线索详情
					 */
					myDialog = ProgressDialog.show(ClueDetailsActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
					// The dialog cannot be cancelled, so the user waits until the load ends.
					myDialog.setCancelable(false); //设置点击屏幕不会消失
					// The network call runs off the main thread; the result goes back through the
					// handler.
					new Thread(){
						public void run(){
							ReturnResult result = null;
							try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								// Queries by clue code and customer number; the other parameters
								// are passed as empty strings.
								result = nmcb.getClueDetailsInfo(sClueCode,"", sCustNo, "", info);
							} catch (Exception e) {
								e.printStackTrace();
							}finally{
								// The dismiss sits in finally, so the dialog closes even when the
								// call throws; result then stays null, which the handler reports
								// as a network error.
								myDialog.dismiss();
							}
							Message message = new Message();
							// what 2 sends the result to the clue details branch of the handler.
							message.what = 2;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    }

	@Override
    protected void processLogic() {
		// Spinners get adapters at once; marketingtopicList is still empty here, so the topic
		// spinner shows nothing until the customer load finishes.
		setClueInfoSpinner(marketingtopicList);
		// Without a customer number no load runs, and the screen keeps its empty spinners.
		if(!StringUtil.isNullOrEmpty(sCustNo)){
			
			/**
			 * 获取客户信息及 spinner下拉值
			 */
			myDialog = ProgressDialog.show(ClueDetailsActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
			myDialog.setCancelable(false); //设置点击屏幕不会消失
			new Thread(){
				public void run(){
					ReturnResult result = null;
					try{
						NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
						WSUnit info = new WSUnit();
						// The query uses only the customer number and customer type; the other
						// parameters are empty strings.
						result = nmcb.getCustInfo("", "", "", "", "", sCustNo, "", "", "", "", sCustType, info);//查询条件  客户号、客户类型
					}catch(Exception e){
						e.printStackTrace();
					}finally{
						myDialog.dismiss();
					}
					Message message = new Message();
					// what 1 sends the result to the customer branch of the handler.
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
		}
	}
    
	/**
	 * 填充线索信息spinner
	 */
	private void setClueInfoSpinner(ArrayList<CheckBoxPo> list){
		//二级营销主题
				ap_marketing_topic = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, list);
				// Runs once in processLogic and once more after the customer load, and builds new
				// adapters over the same lists each time.
				ap_marketing_topic.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_marketing_topic.setAdapter(ap_marketing_topic);
				sp_marketing_topic.setSelection(0);
				//二级营销项目
				marketingproject_adapter_list.add(new CheckBoxPo("","请选择"));
				// This adapter wraps the shared marketingproject_adapter_list, so the topic
				// listener's in-place edits show through it.
				ap_marketing_project = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, marketingproject_adapter_list);
				ap_marketing_project.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_marketing_project.setAdapter(ap_marketing_project);
				sp_marketing_project.setSelection(0);
				//线索名称
				cluename_adapter_list.add(new CheckBoxPo("","请选择"));
				// This adapter wraps the shared cluename_adapter_list, which the project listener
				// edits in place.
				ap_clue_name = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, cluename_adapter_list);
				ap_clue_name.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_clue_name.setAdapter(ap_clue_name);
				sp_clue_name.setSelection(0);
	}

	/**
	 * 设置客户详情
	 * @param customer
	 */
	private void setClueDetails(CustomerInfo customer) {
		/**
		 * 清空最佳来电时间、日期、偏好方式
		 */
		cd_best_calldate.removeAllViews();
		// Old checkboxes are removed, so a newly chosen clue does not stack its options onto the
		// previous clue's.
		cd_best_calltime.removeAllViews();
		cd_favorite_calltype.removeAllViews();
		/**
		 * 放入跳转传递的字段
		 */
		sMaintainer = customer.getMAINTAINER();
		// These values are kept in fields only to be put into the intent in onClick.
		sMaintainerId = customer.getMAINTAINERID();
		sBelongOrg = customer.getBELONGORG();
		sBelongOrgId = customer.getBELONGORGID();
		sCustSrc = customer.getKHLY();
		/**
		 * 设置客户信息
		 */
		//营销项目
		et_cd_project_name.setText(((CheckBoxPo)(sp_marketing_project.getSelectedItem())).text.toString());
		//线索名称
		et_cd_clue_name.setText(((CheckBoxPo)(sp_clue_name.getSelectedItem())).text.toString());
		//客户名称
		et_cd_customer_name.setText(customer.getCUSTNAME());
		//性别
		SysCode syscode_sex = SysCode.getCode("FIN_XContacts_Sex", customer.getSEX());
		// SysCode maps the stored sex code to display text; when the code is not found the field
		// is left blank.
		if(syscode_sex != null){
			et_cd_customer_sex.setText(syscode_sex.toString());
		}else{
			et_cd_customer_sex.setText("");
		}
		//年龄
		et_cd_customer_age.setText(StringUtil.isNullOrEmpty(customer.getAGE()) ? "0" : customer.getAGE());
		//固定电话
        et_cd_nochange_phone.setText(customer.getPHONE());
        //手机号码
        et_cd_mobile.setText(customer.getMOBILEPHONE());
		//来源
        SysCode syscode_khly = SysCode.getCode("FIN_KHLY", customer.getKHLY());
        // The source code is shown as SysCode text, or blank when it is not found; the raw code is
        // kept in sCustSrc.
        if(syscode_khly != null){
        	et_cd_khly.setText(syscode_khly.toString());
        }else{
        	et_cd_khly.setText("");
        }
	}
	
	/**
	 * 动态复选框
	 * isAll 为 true 时包含一个 全部 复选框
	 * @param ll 动态创建的父布局
	 * @param list 动态创建的复选框内容集合
	 * @param isAll 动态创建的复选框是否包含 全部
	 */
	private void addViewCheckBox(LinearLayout ll, ArrayList<CheckBoxPo> list, boolean isAll) {
		// i is shared. With isAll the 全部 box takes id 0, the loop still starts at list index 0,
		// and the items get ids i + 1; three items then have ids 0, 1, 2, 3.
		int i = 0;
		if(isAll){
			// The 全部 box has an empty tag.
			ll.addView(generateCheckBox(Messages.getStringById(R.string.NoticeAll), "", i));
		}
		if (list != null) {
			for (; i < list.size(); i++) {
				// Text is the label, value goes into the tag, and the order follows the list.
				ll.addView(generateCheckBox(list.get(i).text, list.get(i).value, isAll ? (i + 1) : i));
			}
		}
	}

	/**
	 * 创建复选框
	 * @param sCodeDescc 复选框内容
	 * @param sCodeId 复选框tag
	 * @param iId 复选框id
	 * @return
	 */
	private CheckBox generateCheckBox(String sCodeDescc,String sCodeId, int iId) {
		// Ids are list positions, so the same ids repeat across the three layouts; the reading and
		// checking code uses child position, not id.
		CheckBox cb = new CheckBox(this);
		// setWidth takes pixels, so every box is 80 px wide whatever the screen density.
		cb.setWidth(80);
		cb.setText(sCodeDescc);
		cb.setTextSize(16.0F);
		// The tag holds the option code; the 0/1 strings used here carry only position and state.
		cb.setTag(sCodeId);
		cb.setId(iId);
		return cb;
	}
	
	/**
	 * 增加单个复选按钮选中的状态
	 * 
	 * @param ll   LinearLayout
	 * @param sIsCheck  字符串形式的数字
	 */
	private void addViewCheckBox(LinearLayout ll, String sIsCheck) {

		// A null or empty string leaves every box unchecked.
		if (!StringUtil.isNullOrEmpty(sIsCheck)) {

			// Character j sets child j, and only '1' checks a box. "0101" over four boxes checks
			// the second and fourth; extra characters meet a null child and are skipped.
			char[] ischeck = sIsCheck.toCharArray();

			for (int j = 0; j < ischeck.length; j++) {
				// getChildAt returns null past the last child, and null fails the instanceof test.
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
	 * 获取动态填充复选框的值和状态
	 * 
	 * @param ll   LinearLayout
	 * @return 字符串形式的数字，选中为1，未选中为0
	 */
	private String getChildView(LinearLayout ll) {
		// Builds the opposite of the setter: one character per CheckBox child, in order. Three
		// boxes with the first and third checked give "101", and an empty layout gives "".
		String sIsCheck = "";

		int iChildCount = ll.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = ll.getChildAt(i);
			// Children that are not CheckBoxes add no character.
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
	 * 任意点击，关闭软键盘及点击非输入框时间
	 */
	public boolean onTouchEvent(MotionEvent event) {

		// Only touches that no child view consumed arrive here; the handler just hides the soft
		// keyboard.
		View view = getCurrentFocus();
		// 没有任何的输入框获得焦点时，让线索名称获得焦点
		if (view == null) {
			// With no focused view there is no window token, so the clue name field takes focus
			// and supplies one.
			et_cd_clue_name.requestFocus();
			view = et_cd_clue_name;
		}

		if (view != null) { // 一般情况会进入
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 获取输入法管理器对象
			// 关闭输入法所在的窗口
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// The event is still handed to the base class after the keyboard is hidden.
		return super.onTouchEvent(event);
	}
	
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btncdintentcd:
			// Checkbox states are sent as the same 0/1 strings that the details load provides.
			String sBestCallDate = getChildView(cd_best_calldate);
			String sBestCallTime = getChildView(cd_best_calltime);
			String sBestCallType = getChildView(cd_favorite_calltype);
			String sLikeAddress = String.valueOf(et_cd_like_address.getText());
			String sProjectName = String.valueOf(et_cd_project_name.getText());
			String sClueName = String.valueOf(et_cd_clue_name.getText());
			// All extras are strings except the customer object; fields that no load has set are
			// sent as empty strings.
			Intent intent = new Intent(this,ClueDisposeActivity.class);
			intent.putExtra("custno", sCustNo);//客户号
			intent.putExtra("custtype", sCustType);//客户类型
			intent.putExtra("cltid", clue_code);//线索编号
			intent.putExtra("maintainer", sMaintainer);//维护人姓名
			intent.putExtra("belongorg", sBelongOrg);//所属营业部名称
			// The customer extra is added only once the customer load has produced at least one
			// customer.
			if(customerlist != null && customerlist.size() > 0){
				intent.putExtra("customer", customerlist.get(0));//客户信息
			}
			intent.putExtra("bestcalldate", sBestCallDate);//最佳来电日期
			intent.putExtra("bestcalltime", sBestCallTime);//最佳来电时间
			intent.putExtra("bestcalltype", sBestCallType);//偏好来电方式
			intent.putExtra("likeaddress", sLikeAddress);//偏好地址
			intent.putExtra("maintainerid", sMaintainerId);//维护人工号
			intent.putExtra("belongorgid", sBelongOrgId);//所属营业部编号
			intent.putExtra("belongorgid", sBelongOrgId);//所属营业部编号
			intent.putExtra("projectname", sProjectName);//项目名称
			intent.putExtra("cluename", sClueName);//线索名称
			// sCreateTime, sLeadoppId and sHaveMarketingClue are filled only by the clue details
			// load.
			intent.putExtra("createtime", sCreateTime);//创建时间
			intent.putExtra("leadoppid", sLeadoppId);//机会标识
			intent.putExtra("havemarketingclue", sHaveMarketingClue);//能否进行营销标识
			intent.putExtra("custsrc", sCustSrc);//客户来源
			// The button is shown only after a clue is picked, so normally clue_code is set by
			// this point.
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Created during activity construction without a Looper argument, so it is bound to the main
	 * thread and its views can be changed here.
	 */
	private Handler handler = new Handler() { // handle from thread
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case 1://获取客户信息
				// A null result, from a thrown call, and code -2 both show the network error; -1
				// and -9 show the server's own message.
				ReturnResult cust_result = (ReturnResult) msg.obj;
				if (cust_result != null) {
					if ("-2".equals(cust_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(cust_result.getResultCode())) {
						Toast.makeText(getApplicationContext(), cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if("-9".equals(cust_result.ResultCode)){
						Toast.makeText(ClueDetailsActivity.this, cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else {
						// The customer lists arrive as raw ArrayLists in the map and are cast to
						// their element types as they are read.
						hm_custInfo = (HashMap<String, ArrayList>) cust_result.getResultObject();
						if(hm_custInfo == null){
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
						}else{
							customerlist = hm_custInfo.get("CustInfo");//客户信息
							// The placeholder goes first, so its empty value makes the topic
							// listener clear the project spinner.
							marketingtopicList.add(new CheckBoxPo("", "请选择"));//营销主题
							if(hm_custInfo.get("Marketing_Topic") != null && hm_custInfo.get("Marketing_Topic").size() > 0){
								// Each server topic is appended after the placeholder, in server
								// order.
								for(int i = 0; i < hm_custInfo.get("Marketing_Topic").size(); i++){
									marketingtopicList.add(((ArrayList<CheckBoxPo>)hm_custInfo.get("Marketing_Topic")).get(i));
								}
							}
							// The full project and clue lists replace the old ones; the listeners
							// filter them when a choice is made.
							marketingprojectList = hm_custInfo.get("Marketing_Project");
							cluenameList = hm_custInfo.get("Marketing_Clue");
							// Rebuilds the spinners, now with the filled topic list.
							setClueInfoSpinner(marketingtopicList);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),  Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 2://获取线索详情
				ReturnResult clue_details_result = (ReturnResult) msg.obj;
				if (clue_details_result != null) {
					if ("-2".equals(clue_details_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(clue_details_result.getResultCode())) {
						Toast.makeText(getApplicationContext(), clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if("-9".equals(clue_details_result.ResultCode)){
						Toast.makeText(ClueDetailsActivity.this, clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else {
						// A null map shows a no-data message and leaves the fields as they were.
						hm_clueDetails = (HashMap<String, ArrayList<CheckBoxPo>>) clue_details_result.getResultObject();
						if(hm_clueDetails == null){
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						}else{
							bestcalldate_list = hm_clueDetails.get("BestCallDate");//最佳来电日期
							bestcalltime_list = hm_clueDetails.get("BestCallTime");//最佳来电时间
							favoritecall_list = hm_clueDetails.get("FavoriteCallType");//偏好来电方式
							show_list = hm_clueDetails.get("Show");//偏好信息
							clue_sign_list = hm_clueDetails.get("clue_sign");//跳转标识
							// These stay empty when Show is missing, so no box gets checked and
							// the address is cleared.
							String sBestcalldate = "";
							String sBestcalltime = "";
							String sBestcalltype = "";
							String sLikeAddress = "";
							if(show_list != null && show_list.size() > 0){
								sBestcalldate = show_list.get(0).text;
								sBestcalltime = show_list.get(1).text;
								sBestcalltype = show_list.get(2).text;
								sLikeAddress = show_list.get(3).text;
							}
							// Without clue_sign the three values are reset, so no earlier clue's
							// values reach the intent.
							if(clue_sign_list != null && clue_sign_list.size() > 0){
								sHaveMarketingClue = clue_sign_list.get(0).text;
								sLeadoppId = clue_sign_list.get(1).text;
								sCreateTime = clue_sign_list.get(2).text;
							}else{
								sHaveMarketingClue = "";
								sLeadoppId = "";
								sCreateTime = "";
							}
							// Boxes are built first and then checked, because the check string is
							// applied to existing children by position.
							if(bestcalldate_list != null && bestcalldate_list.size() > 0){
								addViewCheckBox(cd_best_calldate, bestcalldate_list, false);
								addViewCheckBox(cd_best_calldate, sBestcalldate);
							}
							if(bestcalltime_list != null && bestcalltime_list.size() > 0){
								addViewCheckBox(cd_best_calltime, bestcalltime_list, false);
								addViewCheckBox(cd_best_calltime, sBestcalltime);
							}
							if(favoritecall_list != null && favoritecall_list.size() > 0){
								addViewCheckBox(cd_favorite_calltype, favoritecall_list, false);
								addViewCheckBox(cd_favorite_calltype, sBestcalltype);
							}
							// Always set, so a clue with no Show data clears the previous address.
							et_cd_like_address.setText(sLikeAddress);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),  Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};
}
