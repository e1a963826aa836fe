/*
 * Shows one sales clue: its customer details, three rows of preferred-contact checkboxes, a
 * marketing-note list and a product list. From here the user records follow-up actions or adds,
 * edits and deletes products. Server calls run on background threads through
 * NewMarketingCluesBussiness, and each posts its ReturnResult to the shared handler, where what 1
 * to 5 picks the view to fill on the main thread. At startup, processLogic requests the customer
 * (what 5) and the notes (what 2); a customer result calls setClueDetails, which requests the clue
 * details (what 1). Each click first runs Initialize, which copies the spinner and checkbox state
 * into fields that become intent extras for child screens. onActivityResult reloads notes or
 * products when a child returns isflag "1".
 */
package com.sylevel.activity.ydcfactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydcfadapter.ClueNoteAdapter;
import com.sylevel.adapter.ydcfadapter.ProductAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 线索信息详细信息界面
 */
public class DisposeClueActivity extends SrxPubUIActivity {
	
	/**
	 * One field shared by every load path. Each ProgressDialog.show replaces the reference, and
	 * the worker threads or dismissDialog close whichever dialog it holds at that moment.
	 */
	private ProgressDialog myDialog;		// 自定义进度条
	/**
	 * Replaced whole by the what 1 result. It is keyed by BestCallDate, BestCallTime,
	 * FavoriteCallType and Show.
	 */
	private HashMap<String, ArrayList<CheckBoxPo>> hm_clueDetails = new HashMap<String, ArrayList<CheckBoxPo>>();
	/**
	 * Result of the what 5 customer lookup. The handler reads its CustInfo entry and also tests
	 * the map for null when deciding whether to close the progress dialog.
	 */
	private HashMap<String, ArrayList> hm_custInfo;
	
	private ArrayList<CheckBoxPo> bestcalldate_list = new ArrayList<CheckBoxPo>();	// 最佳致电日列表集合
	private ArrayList<CheckBoxPo> bestcalltime_list = new ArrayList<CheckBoxPo>();	// 最佳致电时间列表集合
	private ArrayList<CheckBoxPo> favoritecall_list = new ArrayList<CheckBoxPo>();	// 喜欢的联系方式列表集合
	/**
	 * The handler reads the text of its first four entries by position as saved values: call-date
	 * flags, call-time flags, contact-type flags and the liked address.
	 */
	private ArrayList<CheckBoxPo> show_list = new ArrayList<CheckBoxPo>() ;			// 显示列表
	
	/**
	 * setViewLayout overwrites these with getStringExtra, so each one becomes null when the caller
	 * leaves out that extra; the empty start value holds only until then.
	 */
	private String sCustNo = "";			// 客户编号
	private String sCltId = ""; 			// 线索标识
	private String sCustType = ""; 			// 客户类别
	private CustomerInfo customer = new CustomerInfo();	// 客户详细信息
	private String sCreateTime = "";		// 创建时间

	/**
	 * Filled by Initialize with the code id of the selected spinner entry. The placeholder first
	 * entry gives an empty id.
	 */
	private String sConways = "";			// 沟通方式
	
	private ArrayList<Product> product_list = new ArrayList<Product>();		// 产品展示列表
	/**
	 * The product row the user has picked; null means none. The edit and delete buttons refuse to
	 * act while it is null, and each product reload or delete sets it back to null.
	 */
	private Product productentity = new Product();			// 选中项
	
	private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();		// 跟踪记录集合

	private String sProjectName = "";		// 项目名称
	private String sClueName = ""; 			// 线索名称
	/**
	 * Flag strings built by getChildView, one character per checkbox ('1' checked, '0' not).
	 * Initialize refreshes them on every click, and they are sent to child screens as extras.
	 */
	private String sBestCallDate = "";		// 最佳致电日
	private String sBestCallTime = ""; 		// 最佳致电时间
	private String sBestCallType = ""; 		// 喜欢的联系方式
	private String sLikeAddress = "";		// 住宅周边的喜欢地址

	private String sMaintainer = "";		// 维护人
	private String sBelongOrg = "";			// 所属机构
	private String sMaintainerId = "";		// 维护人标识
	private String sBelongOrgId = "";		// 所属机构标识
    
	private String sHaveValue = "";			// 是否有价值
	private String sLeadoppId = "";			// 销售线索Id
	private String sCustSrc = "";			// 线索来源
	
	private ArrayAdapter<SysCode> adapterCommunicationMode;
	
	/**
	 * Customer list taken from the CustInfo entry; only element 0 is shown.
	 */
	private ArrayList<CustomerInfo> customerlist = new ArrayList<CustomerInfo>();		// 客户详细信息
	
	private EditText et_dc_project_name;				// 项目名称
	private EditText et_dc_clue_name;					// 线索名称
	private EditText et_dc_customer_name;				// 客户名称
	private EditText et_dc_customer_sex;				// 性别
	private EditText et_dc_customer_age;				// 年龄
	private EditText et_dc_nochange_phone;				// 不变电话
	private EditText et_dc_mobile;						// 移动电话
	private EditText et_dc_khly; 						// 客户来源
	
	private Spinner sp_dc_communication_mode;			// 沟通方式
	
	private EditText et_dc_favoriteaddress;				// 喜欢的住宅周边地址
	private LinearLayout dc_best_calldate;				// 最佳致电日
	private LinearLayout dc_best_calltime;				// 最佳致电时间段
	private LinearLayout dc_favorite_calltype;			// 喜欢的联系方式
	private TextView tv_dispose_hasOrNoBestTime;		// 是否评估有最佳致电时间
	
	private RadioGroup dc_radiogroup_clue_dispose;		// 营销笔记或者产品单选按钮
	private RadioButton dc_radiobutton_marketing_note;	// 营销笔记
	private RadioButton dc_radiobutton_product;			// 产品
	
	private Button btn_dc_add;			// 新增
	private Button btn_dc_update;		// 编辑
	private Button btn_dc_delete;		// 删除
	
	private TextView tv_showlist_title;							// 显示标题
	private ListView dc_lv_marketing_note;							// 营销笔记记录集合
	private ListView dc_lv_product;										// 产品
	
	private TableLayout tl_marketing_note_show_list;		// 营销笔记列表
	private TableLayout tl_product_list;				// 产品列表
	
	private Button btn_dc_cust_refuse;		// 客户拒绝再沟通
	private Button btn_dc_phone_fail;		// 电话联系失败
	private Button btn_dc_clue_fail;		// 线索失败
	private Button btn_dc_contact;			// 联系客户
	private Button btn_dc_explain;			// 方案说明
	private Button btn_dc_facilitate;		// 协助/网点办理
	private Button btn_dc_dispose_success;	// 转化成功线索
	/**
	 * The block that holds the seven follow-up buttons. processLogic and the tab switch lay it out
	 * below whichever list is visible.
	 */
	private RelativeLayout rl_clueDisposeButton;		// 操作按钮
	
	private ClueNoteAdapter cluenoteadapter;
	private ProductAdapter productadapter;
	
	/**
	 * Runs on the main thread and is the one place where background results reach the UI. msg.what
	 * picks the request: 1 clue details, 2 marketing notes, 3 products, 4 product delete, 5
	 * customer info. In each case a null result or code "-2" shows the network-error toast, and
	 * "-1" or "-9" shows the server's own message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult clue_details_result = (ReturnResult)msg.obj;
				if(clue_details_result != null){
					if("-2".equals(clue_details_result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if ("-1".equals(clue_details_result.getResultCode())){
						Toast.makeText(getApplicationContext(), clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if("-9".equals(clue_details_result.ResultCode)){
						Toast.makeText(DisposeClueActivity.this, clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						// Any code other than -2, -1 and -9 counts as success here, and the result
						// object is cast straight to the detail map.
						hm_clueDetails = (HashMap<String, ArrayList<CheckBoxPo>>) clue_details_result.getResultObject();
						if(hm_clueDetails == null){
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						} else{
							// Each list supplies the options for one checkbox row; the matching
							// Show entry holds the saved selection for that row.
							bestcalldate_list = hm_clueDetails.get("BestCallDate");
							bestcalltime_list = hm_clueDetails.get("BestCallTime");
							favoritecall_list = hm_clueDetails.get("FavoriteCallType");
							show_list = hm_clueDetails.get("Show");
							String sBestcalldate = "";
							String sBestcalltime = "";
							String sBestcalltype = "";
							String sLikeAddress = "";
							
							// Show is read by fixed positions 0 to 3 once it has at least one
							// entry, and the four values feed the three rows and the address
							// field.
							if(show_list != null && show_list.size() > 0){
								sBestcalldate = show_list.get(0).text;
								sBestcalltime = show_list.get(1).text;
								sBestcalltype = show_list.get(2).text;
								sLikeAddress = show_list.get(3).text;
							}
							
							if(bestcalldate_list != null && bestcalldate_list.size() > 0){
								// First adds one unchecked box per option, with ids 0..n-1 and no
								// leading All box because isAll is false. The saved flag string
								// then ticks boxes by position: for options Mon, Tue, Wed with
								// saved "101", Mon and Wed end up checked.
								addViewCheckBox(dc_best_calldate, bestcalldate_list, false);
								addViewCheckBox(dc_best_calldate, sBestcalldate);
							}
							
							if(bestcalltime_list != null && bestcalltime_list.size() > 0){
								addViewCheckBox(dc_best_calltime, bestcalltime_list, false);
								addViewCheckBox(dc_best_calltime, sBestcalltime);
							}
							
							if(favoritecall_list != null && favoritecall_list.size() > 0){
								addViewCheckBox(dc_favorite_calltype, favoritecall_list, false);
								addViewCheckBox(dc_favorite_calltype, sBestcalltype);
							}
							// The hint is shown only when the static flag on the business class
							// equals "0". This activity only reads that flag and never sets it.
							if("0".equals(NewMarketingCluesBussiness.sHaveValueFlag)){
								tv_dispose_hasOrNoBestTime.setVisibility(View.VISIBLE);
							}
							if(!StringUtil.isNullOrEmpty(sLikeAddress)){
								et_dc_favoriteaddress.setText(sLikeAddress);
							}
						}
					}
				}else{
					// A null result means the worker thread caught an exception, or the call
					// returned nothing.
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				ReturnResult marketing_note_result = (ReturnResult)msg.obj;
				if(marketing_note_result != null){
					if("-2".equals(marketing_note_result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if ("-1".equals(marketing_note_result.getResultCode())){
						Toast.makeText(getApplicationContext(), marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else if("-9".equals(marketing_note_result.ResultCode)){
						Toast.makeText(DisposeClueActivity.this, marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						// The adapter is rebuilt even when the list is null or empty, so notes
						// from an earlier load do not stay on screen.
						cluenote_list = (ArrayList<ClueNote>)marketing_note_result.getResultObject();
						// 跟踪记录记录集合
	                	cluenoteadapter = new ClueNoteAdapter(cluenote_list, DisposeClueActivity.this);
	                	dc_lv_marketing_note.setAdapter(cluenoteadapter);
						cluenoteadapter.notifyDataSetChanged();
						if(cluenote_list != null && cluenote_list.size() > 0){
							// Fixes the list height to the sum of its rows, so every note is laid
							// out at full length inside the page.
							setListViewHeightBasedOnChildren(dc_lv_marketing_note);
							
							// When the static sShowFlag is "1", all seven follow-up buttons are
							// disabled and get the disabled background, so the clue can only be
							// viewed.
							if("1".equals(NewMarketingCluesBussiness.sShowFlag)){		
							btn_dc_cust_refuse.setEnabled(false);
							btn_dc_cust_refuse.setBackgroundResource(R.drawable.button_enable);
							btn_dc_phone_fail.setEnabled(false);
							btn_dc_phone_fail.setBackgroundResource(R.drawable.button_enable);
							btn_dc_clue_fail.setEnabled(false);
							btn_dc_clue_fail.setBackgroundResource(R.drawable.button_enable);
							btn_dc_contact.setEnabled(false);
							btn_dc_contact.setBackgroundResource(R.drawable.button_enable);
							btn_dc_explain.setEnabled(false);
							btn_dc_explain.setBackgroundResource(R.drawable.button_enable);
							btn_dc_facilitate.setEnabled(false);
							btn_dc_facilitate.setBackgroundResource(R.drawable.button_enable);
							btn_dc_dispose_success.setEnabled(false);
							btn_dc_dispose_success.setBackgroundResource(R.drawable.button_enable);
							if("0".equals(sHaveValue)){
							finish();}
							}
						}else {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						}
					}
				}else{
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				ReturnResult product_result = (ReturnResult)msg.obj;
				if(product_result != null){
					if("-2".equals(product_result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if ("-1".equals(product_result.getResultCode())){
						Toast.makeText(getApplicationContext(), product_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else if("-9".equals(product_result.ResultCode)){
						Toast.makeText(DisposeClueActivity.this, product_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						product_list = (ArrayList<Product>)product_result.getResultObject();
						// The selection is cleared on every product reload, because an old pick
						// may not match a row in the new list.
						productentity = null;
	                	if(product_list != null){
	                	productadapter = new ProductAdapter(product_list,DisposeClueActivity.this);				
						dc_lv_product.setAdapter(productadapter);
	                	}
	                	// Both list heights are recalculated after products arrive, and only when
	                	// at least one product came back.
	                	if(product_list != null && product_list.size() > 0){
						setListViewHeightBasedOnChildren(dc_lv_product);
						setListViewHeightBasedOnChildren(dc_lv_marketing_note);
	                	}
					}
				}else{
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				ReturnResult result = (ReturnResult)msg.obj;
				if(result != null){
					if("-2".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if ("-1".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else if("-9".equals(result.ResultCode)){
						Toast.makeText(DisposeClueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						
						// The object carries a flag: "0" means deleted and "-1" shows the failure
						// toast; any other flag shows nothing.
						if("0".equals(result.getResultCode())){
							String sIsFlag = (String)result.getResultObject();
							if("0".equals(sIsFlag)){
								// Walks the static selection map from the highest index down.
								// Removing from product_list by index then cannot shift rows that
								// are still to be checked: with selections at 1 and 3, index 3
								// goes first, then 1.
								for (int i=ProductAdapter.getIsSelected().size()-1;i>=0;i--) {
									if(ProductAdapter.getIsSelected().get(i)){
									// On the map this removes key i (a boxed Integer), and the
									// product at the same index goes from the list.
									ProductAdapter.getIsSelected().remove(Integer.valueOf(i));
									product_list.remove(i);
									}
								}
								// A fresh adapter is built on the shortened list and productentity
								// is cleared, so a further edit or delete needs a new pick.
								productadapter = new ProductAdapter(product_list,DisposeClueActivity.this);				
								dc_lv_product.setAdapter(productadapter);
		    					productadapter.notifyDataSetChanged();
		    					productentity = null;
		    					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.CustomerList_deleteCG), Toast.LENGTH_LONG).show();
							} else if("-1".equals(sIsFlag)){
								Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.CustomerList_DeleteSB), Toast.LENGTH_LONG).show();
							}
						}
					}
				}else{
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 5:
				ReturnResult cust_result = (ReturnResult)msg.obj;
				if(cust_result != null){
					if("-2".equals(cust_result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if ("-1".equals(cust_result.getResultCode())){
						Toast.makeText(getApplicationContext(), cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else if("-9".equals(cust_result.ResultCode)){
						Toast.makeText(DisposeClueActivity.this, cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						if("0".equals(cust_result.getResultCode())){
							// The customer result is a map whose CustInfo entry lists the matching
							// customers.
							hm_custInfo = (HashMap<String, ArrayList>)cust_result.getResultObject();
							if(hm_custInfo == null){
								Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
							} else{
								customerlist = hm_custInfo.get("CustInfo");
								if(customerlist == null || customerlist.isEmpty()){
									Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
									// An empty customer list ends the work here. The dialog is
									// closed, and break leaves the switch, so the closing check
									// below is skipped.
									dismissDialog();
									break;
								}
								// setClueDetails starts the clue-details request, whose worker
								// closes the progress dialog, so the dialog is left open on this
								// path.
								customer = customerlist.get(0);
								// 显示客户信息
								setClueDetails(customer);
							}
						}
					}
					}else{
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					// Closes the dialog for every outcome except a successful lookup that returned
					// a map; in that case the clue-details thread closes it instead.
					if(cust_result == null || !"0".equals(cust_result.getResultCode()) || hm_custInfo == null){
						dismissDialog();
					}
					break;
			default:
				break;
			}
	
		}
	};
	
	/**
	 * Handles the ten buttons registered in setListener. Initialize runs first for every click, so
	 * the extras carry the spinner and checkbox state as it is at the moment of the click.
	 */
	@Override
	public void onClick(View v) {
		Initialize();
		switch (v.getId()) {
		// 操作按钮
        case R.id.btn_dc_delete:	// 删除
        	// Delete needs a product picked in the list; without one only a short toast is shown.
        	if(productentity == null){
        		Toast.makeText(this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
        		break;
        	}else{
        	
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
    		builder.setMessage(getText(R.string.public_delete_productmpt)); 
    		builder.setPositiveButton(getText(R.string.alert_dialog_ok), new android.content.DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				// After confirmation a non-cancelable dialog opens, and a background delete
    				// reports back as what 4.
    				myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load) ,true);
    				myDialog.setCancelable(false);
    				new Thread() {
    					@Override
    					public void run() {
    						ReturnResult result = null;
    						try{
    							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
    							WSUnit info= new WSUnit();
    							// Sends the picked product's ACDATE, CLTID and PRODUCTID with this
    							// screen's customer number. Any exception leaves result null,
    							// which the handler reports as a network error.
    							result = nmcb.deleteProduct(productentity.getACDATE(),productentity.getCLTID(),
    									sCustNo,productentity.getPRODUCTID(),info);
    						}catch (Exception e) {
    							e.printStackTrace();
    						}finally{
    							// Dismissed in finally, so the dialog closes even when the call
    							// throws.
    							myDialog.dismiss();
    						 }
    						Message message=new Message();
                    		message.what=4;
                    		message.obj = result;
                    		handler.sendMessage(message);
    					}
    				}.start();
    		    }

            });
    		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),new android.content.DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    		    }
    		}).show();
    		}
            break;
        case R.id.btn_dc_update:	// 编辑
        	// Edit, like delete, needs a picked product.
        	if(productentity == null){
        		Toast.makeText(this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
        		break;
        	}else{
        	
        	// Opens the product editor with addorupdate "1" and the picked product. Request code 3
        	// makes onActivityResult reload the products.
        	Intent intent_update_pro = new Intent(this,NewProductActivity.class);
        	intent_update_pro.putExtra("addorupdate", "1");
        	intent_update_pro.putExtra("custno", sCustNo);
            intent_update_pro.putExtra("cltid", sCltId);
            intent_update_pro.putExtra("conways", sConways);
            intent_update_pro.putExtra("createtime", productentity.getACDATE());	// 创建时间
            intent_update_pro.putExtra("product", productentity);
            intent_update_pro.putExtra("custsrc", sCustSrc); // 线索来源
            startActivityForResult(intent_update_pro, 3);
        	}
            break;
        case R.id.btn_dc_add:	// 新增
        	// Adding needs a customer number or a clue id; with both empty the click does nothing.
        	// addorupdate is "0" here, and the clue's create time is passed rather than a
        	// product's.
        	if(!StringUtil.isNullOrEmpty(sCustNo) || !StringUtil.isNullOrEmpty(sCltId)){
        		Intent intent_add_pro = new Intent(this,NewProductActivity.class);
        		intent_add_pro.putExtra("addorupdate", "0");
        		intent_add_pro.putExtra("custno", sCustNo);
        		intent_add_pro.putExtra("cltid", sCltId);
        		intent_add_pro.putExtra("leadoppid", sLeadoppId);
        		intent_add_pro.putExtra("conways", sConways);
        		intent_add_pro.putExtra("createtime", sCreateTime);
        		intent_add_pro.putExtra("custsrc", sCustSrc);// 线索来源
        		startActivityForResult(intent_add_pro, 3);
        	}
            break;
        //营销跟踪记录操作按钮
        case R.id.btn_dc_cust_refuse:	// 客户拒绝再沟通
        	// Customer refusal, failed call and failed clue ask for confirmation, then open
        	// ClueNoteActivity with request code 1. They differ only in the confirmation text and
        	// in the phase and insult extras.
        	new AlertDialog.Builder(this)
			.setIcon(R.drawable.delete_warning)
			.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
			.setMessage(Messages.getStringById(R.string.xjxsxs_sure_cust_refuse_communcation))
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
			new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 切换到编辑营销笔记界面
				Intent intent_cust_refuse = new Intent(DisposeClueActivity.this, ClueNoteActivity.class);
	            intent_cust_refuse.putExtra("custno", sCustNo);
	            intent_cust_refuse.putExtra("cltid", sCltId);
	            intent_cust_refuse.putExtra("conways", sConways);
	            intent_cust_refuse.putExtra("createtime", sCreateTime);	// 创建时间
	            intent_cust_refuse.putExtra("bestcalldate", sBestCallDate);
				intent_cust_refuse.putExtra("bestcalltime", sBestCallTime);
				intent_cust_refuse.putExtra("bestcalltype", sBestCallType);
				intent_cust_refuse.putExtra("likeaddress", sLikeAddress);
				intent_cust_refuse.putExtra("leadoppid", sLeadoppId);
				intent_cust_refuse.putExtra("custsrc", sCustSrc); // 线索来源
				// isaddorlook "0" is sent by each follow-up button except the conversion-success
				// one.
				intent_cust_refuse.putExtra("isaddorlook", "0");
				intent_cust_refuse.putExtra("phase", "2");
				intent_cust_refuse.putExtra("insult", "3");
	            startActivityForResult(intent_cust_refuse, 1);
			}
	})
	.setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
		}
	}).create().show();
            break;
        case R.id.btn_dc_phone_fail:	// 电话联系失败
        	new AlertDialog.Builder(this)
			.setIcon(R.drawable.delete_warning)
			.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
			.setMessage(Messages.getStringById(R.string.xjxsxs_sure_call_phone_fail))
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
			new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 切换到编辑营销笔记界面
				Intent intent_phone_fail = new Intent(DisposeClueActivity.this, ClueNoteActivity.class);
	            intent_phone_fail.putExtra("custno", sCustNo);
	            intent_phone_fail.putExtra("cltid", sCltId);
	            intent_phone_fail.putExtra("conways", sConways);
	            intent_phone_fail.putExtra("createtime", sCreateTime);	// 创建时间
	            intent_phone_fail.putExtra("bestcalldate", sBestCallDate);
				intent_phone_fail.putExtra("bestcalltime", sBestCallTime);
				intent_phone_fail.putExtra("bestcalltype", sBestCallType);
				intent_phone_fail.putExtra("likeaddress", sLikeAddress);
				intent_phone_fail.putExtra("leadoppid", sLeadoppId);
				intent_phone_fail.putExtra("custsrc", sCustSrc); // 线索来源
				intent_phone_fail.putExtra("isaddorlook", "0");
				intent_phone_fail.putExtra("phase", "2");
				intent_phone_fail.putExtra("insult", "2");
	            startActivityForResult(intent_phone_fail, 1);
			}
	})
	.setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
		}
	}).create().show();	
        	
            break;
        case R.id.btn_dc_clue_fail:	// 线索失败
        	new AlertDialog.Builder(this)
			.setIcon(R.drawable.delete_warning)
			.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
			.setMessage(Messages.getStringById(R.string.xjxsxs_sure_clue_end))
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
			new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 切换到编辑营销笔记界面
				Intent intent_clue_fail = new Intent(DisposeClueActivity.this, ClueNoteActivity.class);
	            intent_clue_fail.putExtra("custno", sCustNo);
	            intent_clue_fail.putExtra("cltid", sCltId);
	            intent_clue_fail.putExtra("conways", sConways);
	            intent_clue_fail.putExtra("createtime", sCreateTime);	// 创建时间
	            intent_clue_fail.putExtra("bestcalldate", sBestCallDate);
				intent_clue_fail.putExtra("bestcalltime", sBestCallTime);
				intent_clue_fail.putExtra("bestcalltype", sBestCallType);
				intent_clue_fail.putExtra("likeaddress", sLikeAddress);
				intent_clue_fail.putExtra("leadoppid", sLeadoppId);
				intent_clue_fail.putExtra("custsrc", sCustSrc); // 线索来源
				intent_clue_fail.putExtra("isaddorlook", "0");
				intent_clue_fail.putExtra("phase", "0");
				intent_clue_fail.putExtra("insult", "8");
	            startActivityForResult(intent_clue_fail, 1);
			}
	})
	.setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
		}
    }).create().show();
            break;
        case R.id.btn_dc_contact:	// 联系客户
        	// Contact, explain and facilitate open NewClueNoteActivity at once, with no
        	// confirmation and with request code 2. Besides the shared extras they pass the
        	// maintainer and organisation names and ids, and each sends its own phase and insult
        	// values.
        	Intent intent_contact = new Intent(this,NewClueNoteActivity.class);
        	intent_contact.putExtra("custno", sCustNo);
        	intent_contact.putExtra("cltid", sCltId);
        	intent_contact.putExtra("maintainer", sMaintainer);
        	intent_contact.putExtra("belongorg", sBelongOrg);
        	intent_contact.putExtra("conways", sConways);
        	intent_contact.putExtra("createtime", sCreateTime);
			intent_contact.putExtra("bestcalldate", sBestCallDate);
			intent_contact.putExtra("bestcalltime", sBestCallTime);
			intent_contact.putExtra("bestcalltype", sBestCallType);
			intent_contact.putExtra("likeaddress", sLikeAddress);
			intent_contact.putExtra("maintainerid", sMaintainerId);
			intent_contact.putExtra("belongorgid", sBelongOrgId);
			intent_contact.putExtra("leadoppid", sLeadoppId);
			intent_contact.putExtra("custsrc", sCustSrc); // 线索来源
			intent_contact.putExtra("isaddorlook", "0");
			intent_contact.putExtra("phase", "2");
			intent_contact.putExtra("insult", "1");
        	startActivityForResult(intent_contact, 2);
            break;
        case R.id.btn_dc_explain:	// 方案说明
        	Intent intent_explain = new Intent(this,NewClueNoteActivity.class);
        	intent_explain.putExtra("custno", sCustNo);
        	intent_explain.putExtra("cltid", sCltId);
        	intent_explain.putExtra("maintainer", sMaintainer);
		    intent_explain.putExtra("belongorg", sBelongOrg);
		    intent_explain.putExtra("conways", sConways);
		    intent_explain.putExtra("createtime", sCreateTime);
			intent_explain.putExtra("bestcalldate", sBestCallDate);
			intent_explain.putExtra("bestcalltime", sBestCallTime);
			intent_explain.putExtra("bestcalltype", sBestCallType);
			intent_explain.putExtra("likeaddress", sLikeAddress);
			intent_explain.putExtra("maintainerid", sMaintainerId);
			intent_explain.putExtra("belongorgid", sBelongOrgId);
			intent_explain.putExtra("leadoppid", sLeadoppId);
			intent_explain.putExtra("custsrc", sCustSrc); // 线索来源
			intent_explain.putExtra("isaddorlook", "0");
			intent_explain.putExtra("phase", "3");
			intent_explain.putExtra("insult", "4");
        	startActivityForResult(intent_explain, 2);
            break;
        case R.id.btn_dc_facilitate:	// 协助/网点办理
        	Intent intent_facilitate = new Intent(this,NewClueNoteActivity.class);
        	intent_facilitate.putExtra("custno", sCustNo);
        	intent_facilitate.putExtra("cltid", sCltId);
		    intent_facilitate.putExtra("maintainer", sMaintainer);
		    intent_facilitate.putExtra("belongorg", sBelongOrg);
		    intent_facilitate.putExtra("conways", sConways);
		    intent_facilitate.putExtra("createtime", sCreateTime);
			intent_facilitate.putExtra("bestcalldate", sBestCallDate);
			intent_facilitate.putExtra("bestcalltime", sBestCallTime);
			intent_facilitate.putExtra("bestcalltype", sBestCallType);
			intent_facilitate.putExtra("likeaddress", sLikeAddress);
			intent_facilitate.putExtra("maintainerid", sMaintainerId);
			intent_facilitate.putExtra("belongorgid", sBelongOrgId);
			intent_facilitate.putExtra("leadoppid", sLeadoppId);
			intent_facilitate.putExtra("custsrc", sCustSrc); // 线索来源
			intent_facilitate.putExtra("isaddorlook", "0");
			intent_facilitate.putExtra("phase", "4");
			intent_facilitate.putExtra("insult", "5");
        	startActivityForResult(intent_facilitate, 2);
            break;
        case R.id.btn_dc_dispose_success:	// 转化成功线索
        	// Conversion success also confirms first and opens ClueNoteActivity with request code
        	// 1. Unlike the other follow-up launches it sends no isaddorlook extra.
        	new AlertDialog.Builder(this)
			.setIcon(R.drawable.delete_warning)
			.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
			.setMessage(Messages.getStringById(R.string.xjxsxs_success_dispose))
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
			new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 切换到编辑营销笔记界面
				Intent intent_dispose_success = new Intent(DisposeClueActivity.this, ClueNoteActivity.class);
				intent_dispose_success.putExtra("custno", sCustNo);
				intent_dispose_success.putExtra("cltid", sCltId);
				intent_dispose_success.putExtra("conways", sConways);
				intent_dispose_success.putExtra("createtime", sCreateTime);	// 创建时间
				intent_dispose_success.putExtra("bestcalldate", sBestCallDate);
				intent_dispose_success.putExtra("bestcalltime", sBestCallTime);
				intent_dispose_success.putExtra("bestcalltype", sBestCallType);
				intent_dispose_success.putExtra("likeaddress", sLikeAddress);
				intent_dispose_success.putExtra("leadoppid", sLeadoppId);
				intent_dispose_success.putExtra("custsrc", sCustSrc); // 线索来源
				intent_dispose_success.putExtra("phase", "5");
				intent_dispose_success.putExtra("insult", "6");
				startActivityForResult(intent_dispose_success, 1);
			}
	     })
	     .setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
		 new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
		}
	   }).create().show();
            break;
        }
	}

	@Override
	protected void setViewLayout() {
		// Inflates this screen into the base activity's content frame, then copies the launching
		// intent's extras into fields that every later request and child intent uses.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_disposeclue, null);
		fl.addView(view);
		
		sCustNo = getIntent().getStringExtra("custno");
		sCustType = getIntent().getStringExtra("custtype");
		sCltId = getIntent().getStringExtra("cltid");
		sCreateTime = getIntent().getStringExtra("createtime");	// 创建时间
		
		sProjectName = getIntent().getStringExtra("projectname");
		sClueName = getIntent().getStringExtra("cluename");
		
		sMaintainerId = getIntent().getStringExtra("maintainerid");
		sBelongOrgId = getIntent().getStringExtra("belongorgid");
		sMaintainer = getIntent().getStringExtra("maintainer");
		sBelongOrg = getIntent().getStringExtra("belongorg");
		
		sLeadoppId = getIntent().getStringExtra("leadoppid");
		sCustSrc = getIntent().getStringExtra("custsrc");  // 线索来源
	}

	@Override
	protected void findViewById() {
		// Binds widgets from activity_disposeclue. It must run after setViewLayout has inflated
		// that layout, otherwise every lookup returns null.
		et_dc_project_name = (EditText) findViewById(R.id.et_dc_project_name);
		et_dc_clue_name = (EditText) findViewById(R.id.et_dc_clue_name);
		et_dc_customer_name = (EditText) findViewById(R.id.et_dc_customer_name);
		et_dc_customer_sex = (EditText) findViewById(R.id.et_dc_customer_sex);
		et_dc_customer_age = (EditText) findViewById(R.id.et_dc_customer_age);
		et_dc_nochange_phone = (EditText) findViewById(R.id.et_dc_nochange_phone);
		et_dc_mobile = (EditText) findViewById(R.id.et_dc_mobile);
		et_dc_khly = (EditText) findViewById(R.id.et_dc_khly);
		
		et_dc_favoriteaddress = (EditText) findViewById(R.id.et_dc_favoriteaddress);
		dc_best_calldate = (LinearLayout) findViewById(R.id.dc_best_calldate);
		dc_best_calltime = (LinearLayout) findViewById(R.id.dc_best_calltime);
		// The contact-type row is bound to the view id dc_best_calltype.
		dc_favorite_calltype = (LinearLayout) findViewById(R.id.dc_best_calltype);
		tv_dispose_hasOrNoBestTime = (TextView) findViewById(R.id.tv_dispose_hasOrNoBestTime);
		
		sp_dc_communication_mode = (Spinner) findViewById(R.id.sp_dc_communication_mode);
		
		dc_radiogroup_clue_dispose = (RadioGroup) findViewById(R.id.dc_radiogroup_clue_dispose);
		dc_radiobutton_marketing_note = (RadioButton) findViewById(R.id.dc_radiobutton_marketing_note);
		dc_radiobutton_product = (RadioButton) findViewById(R.id.dc_radiobutton_product);
		
		btn_dc_add = (Button) findViewById(R.id.btn_dc_add);
		btn_dc_update = (Button) findViewById(R.id.btn_dc_update);
		btn_dc_delete = (Button) findViewById(R.id.btn_dc_delete);
		tv_showlist_title = (TextView) findViewById(R.id.showlist_title);
		dc_lv_marketing_note = (ListView) findViewById(R.id.dc_lv_marketing_note);
		dc_lv_product = (ListView) findViewById(R.id.dc_lv_product);
		
		tl_marketing_note_show_list = (TableLayout) findViewById(R.id.marketing_note_show_list);
		tl_product_list = (TableLayout)findViewById(R.id.product_show_list);

		btn_dc_cust_refuse = (Button) findViewById(R.id.btn_dc_cust_refuse);
		btn_dc_phone_fail = (Button) findViewById(R.id.btn_dc_phone_fail);
		btn_dc_clue_fail = (Button) findViewById(R.id.btn_dc_clue_fail);
		btn_dc_contact = (Button) findViewById(R.id.btn_dc_contact);
		btn_dc_explain = (Button) findViewById(R.id.btn_dc_explain);
		btn_dc_facilitate = (Button) findViewById(R.id.btn_dc_facilitate);
		btn_dc_dispose_success = (Button) findViewById(R.id.btn_dc_dispose_success);
		rl_clueDisposeButton = (RelativeLayout) findViewById(R.id.rl_clueDisposeButton);
		
	}

	@Override
	protected void setListener() {
		// Every action button shares this activity's onClick, which branches on the view id.
		btn_dc_add.setOnClickListener(this);
		btn_dc_update.setOnClickListener(this);
        btn_dc_delete.setOnClickListener(this);
        btn_dc_cust_refuse.setOnClickListener(this);
        btn_dc_phone_fail.setOnClickListener(this);
        btn_dc_clue_fail.setOnClickListener(this);
        btn_dc_contact.setOnClickListener(this);
        btn_dc_explain.setOnClickListener(this);
        btn_dc_facilitate.setOnClickListener(this);
        btn_dc_dispose_success.setOnClickListener(this);
        
        
        // Switching tabs swaps which table and list are visible and hides add, edit and delete on
        // the note tab. It moves the button block below the visible list and reloads that list
        // from the server behind a new dialog.
        dc_radiogroup_clue_dispose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			        @Override
			        public void onCheckedChanged(RadioGroup group, int checkedId) {
			            //获取组内被选中按钮的ID
			            int radioButtonId = group.getCheckedRadioButtonId();

			            //根据Id获取这个RadioButton
			            RadioButton rb = (RadioButton) findViewById(radioButtonId);
			            // The two branches are chosen by comparing the checked button's label with
			            // each radio button's label, not by view id.
			            String radioText = rb.getText().toString();
			            RelativeLayout.LayoutParams mn_info = (RelativeLayout.LayoutParams)tl_marketing_note_show_list.getLayoutParams();
			            RelativeLayout.LayoutParams cn_info = (RelativeLayout.LayoutParams)tl_product_list.getLayoutParams();
			            RelativeLayout.LayoutParams dc_button = (RelativeLayout.LayoutParams)rl_clueDisposeButton.getLayoutParams();
			            
			            if(dc_radiobutton_marketing_note.getText().toString().equals(radioText)){
			            	tv_showlist_title.setText(Messages.getStringById(R.string.marketing_note_list));
			            	btn_dc_add.setVisibility(View.GONE);
			            	btn_dc_update.setVisibility(View.GONE);
			            	btn_dc_delete.setVisibility(View.GONE);
			            	tl_product_list.setVisibility(View.GONE);
			            	dc_lv_product.setVisibility(View.GONE);
			            	tl_marketing_note_show_list.setVisibility(View.VISIBLE);
			            	dc_lv_marketing_note.setVisibility(View.VISIBLE);
			            	
			            	mn_info.addRule(RelativeLayout.BELOW, R.id.dc_line2);
			            	dc_button.addRule(RelativeLayout.BELOW, R.id.dc_lv_marketing_note);    
			            	//营销笔记 RadioButton 
			            	myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load) ,true);
			        		myDialog.setCancelable(false);
			        		new Thread() {
			        			@Override
			        			public void run() {
			        				ReturnResult result = null;
		        					try {
		        						NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
		        						WSUnit info = new WSUnit();
		        						// The note list goes to the handler as what 2; a thrown
		        						// call posts null.
		        						result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
		        					} catch (Exception e) {
		        						e.printStackTrace();
		        					}finally {
		        						myDialog.dismiss();
		        					}
		        					Message message = new Message();
			        				message.what=2;
			        				message.obj=result;
			        				handler.sendMessage(message);
			        			}
			        		}.start();
			            }else if(dc_radiobutton_product.getText().toString().equals(radioText)){
			            	tv_showlist_title.setText(Messages.getStringById(R.string.product_list));
			            	btn_dc_add.setVisibility(View.VISIBLE);
			            	btn_dc_update.setVisibility(View.VISIBLE);
			            	btn_dc_delete.setVisibility(View.VISIBLE);
			            	tl_marketing_note_show_list.setVisibility(View.GONE);
			            	dc_lv_marketing_note.setVisibility(View.GONE);
			            	tl_product_list.setVisibility(View.VISIBLE);
			            	dc_lv_product.setVisibility(View.VISIBLE);
			            	
			            	cn_info.addRule(RelativeLayout.BELOW, R.id.dc_line2);
			            	dc_button.addRule(RelativeLayout.BELOW,R.id.dc_lv_product);
			            	
			            	// 产品列表 RadioButton
			            	myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load) ,true);
				    		myDialog.setCancelable(false);
				    		new Thread() {
				    			@Override
				    			public void run() {
				    				ReturnResult result = null;
			    					try {
			    						NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
			    						WSUnit info = new WSUnit();
			    						// The product list goes to the handler as what 3; a thrown
			    						// call posts null.
			    						result = nmcb.getProductList(sCltId,sCreateTime,sCustNo,info);
			    					} catch (Exception e) {
			    						e.printStackTrace();
			    					}finally {
			    						myDialog.dismiss();
			    					}
			    					Message message = new Message();
				    				message.what=3;
				    				message.obj=result;
				    				handler.sendMessage(message);
				    			}
				    		}.start();
			            }
			        }
			
			    });
        // Row taps give single selection: tapping a row other than the picked one picks it, and
        // tapping the picked row again sets productentity back to null.
        dc_lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dc_lv_product.setItemsCanFocus(true);// 设置checkbox可以获取焦点
				if (productentity == null || StringUtil.isNullOrEmpty(productentity.getPRODUCTID())
						||!productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())){
					productentity = product_list.get(position);
				} else if(productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())){
					productentity = null;
				}
				// Clears the first set flag it finds in the shared selection map, asks the adapter
				// to redraw and stops at that flag.
				for (int i = 0; i < product_list.size(); i++) {
					if (ProductAdapter.getIsSelected().get(i)) {
						ProductAdapter.getIsSelected().put(i, false);
						productadapter.notifyDataSetChanged();
						break;
					}
				}
				
				// 执行选择
				ProductAdapter.ViewHolder holder = (ProductAdapter.ViewHolder)view.getTag();
				holder.cb_select.toggle();// 将checkBox的选中状态取反
				ProductAdapter.getIsSelected().put(position, holder.cb_select.isChecked());				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request codes match onClick: 1 ClueNoteActivity, 2 NewClueNoteActivity, 3
			// NewProductActivity. A child must put isflag "1" in its result data to trigger a
			// reload; codes 1 and 2 reload notes (what 2) and 3 reloads products (what 3).
			// resultCode is not checked, and null data does nothing.
			switch (requestCode) {
			case 1:
				if(data != null){
					String sFlag = data.getStringExtra("isflag");
					if ("1".equals(sFlag)) {	
						myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						new Thread() {
							@Override
							public void run() {
								ReturnResult result = null;
								try {
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info = new WSUnit();
									result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
								} catch (Exception e) {
									e.printStackTrace();
								}finally {
									myDialog.dismiss();
								}
								Message message = new Message();
								message.what=2;
								message.obj=result;
								handler.sendMessage(message);
							}
						}.start();	
					}
				}
				break;
			case 2:
				if(data != null){
					String sFlag = data.getStringExtra("isflag");
					if ("1".equals(sFlag)) {	
						myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						new Thread() {
							@Override
							public void run() {
								ReturnResult result = null;
								try {
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info = new WSUnit();
									result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
								} catch (Exception e) {
									e.printStackTrace();
								}finally {
									myDialog.dismiss();
								}
								Message message = new Message();
								message.what=2;
								message.obj=result;
								handler.sendMessage(message);
							}
						}.start();	
					}
				}
				break;
			case 3:
				if (data != null) { 
					String sIsFlag = data.getStringExtra("isflag");
					if ("1".equals(sIsFlag)){	
						myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						new Thread() {
							@Override
							public void run() {
								ReturnResult result = null;
								try {
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info = new WSUnit();
									result = nmcb.getProductList(sCltId,sCreateTime,sCustNo,info);
								} catch (Exception e) {
									e.printStackTrace();
								}finally {
									myDialog.dismiss();
								}
								Message message = new Message();
								message.what=3;
								message.obj=result;
								handler.sendMessage(message);
							}
						}.start();	
					}
				}
				break;

			default:
				break;
			}
}

	@Override
	protected void processLogic() {
		// Sets the default note-tab state, then starts two separate requests: customer info, which
		// chains into clue details, and the note list.
		tv_showlist_title.setText(Messages.getStringById(R.string.marketing_note_list));
        
        RelativeLayout.LayoutParams dc_button = (RelativeLayout.LayoutParams) rl_clueDisposeButton.getLayoutParams();
        dc_button.addRule(RelativeLayout.BELOW,R.id.dc_lv_marketing_note);
		//获取客户信息
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load) ,true);
		myDialog.setCancelable(false);
		// Only this first dialog gets the key listener, so the back key can close it while the
		// customer chain is still running.
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			@Override
			public void run() {
				try{
					NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();
					WSUnit info=new WSUnit();
					ReturnResult cust_result = nmcb.getCustInfo("", "", "", "", "",
	        				sCustNo, "", "", "", "", sCustType, info);
	        		Message message=new Message();
	        		message.what=5;
	        		message.obj=cust_result;
	        		handler.sendMessage(message);
				  } catch (Exception e) {
	        		// On an exception no message is posted, so the handler never sees what 5 and
	        		// this dismiss is what closes the dialog.
	        		dismissDialog();
		            e.printStackTrace();
		       }
			}
		}.start();

		// The note request leaves the dialog alone; closing it falls to the customer chain.
		new Thread() {
			@Override
			public void run() {
				ReturnResult marketing_note_result = null ;
				try {
					NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
					WSUnit info = new WSUnit();
					marketing_note_result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what=2;
				message.obj = marketing_note_result;
				handler.sendMessage(message);
			}
		}.start();
	
		// 沟通方式
		List<SysCode> communicationModeList = SysCode.getCodes("FIN_LEADOPPS_COMMTYPE");
		if (communicationModeList != null) {
			List<SysCode> lst = new ArrayList<SysCode>();
			lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode sysCode : communicationModeList) {
				lst.add(sysCode);
			}
			adapterCommunicationMode = new ArrayAdapter<SysCode>(this,android.R.layout.simple_spinner_item, lst);
			adapterCommunicationMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_dc_communication_mode.setAdapter(adapterCommunicationMode);
		}

	}
	
	/**
	 * 显示线索详细信息
	 * @param customer
	 */
	private void setClueDetails(CustomerInfo customer){
		// Clears the three checkbox rows first, so a repeated customer load does not add a second
		// set of boxes when the details arrive.
		dc_best_calldate.removeAllViews();
		dc_best_calltime.removeAllViews();
		dc_favorite_calltype.removeAllViews();
		
		et_dc_project_name.setText(sProjectName);
		et_dc_clue_name.setText(sClueName);
		et_dc_customer_name.setText(customer.getCUSTNAME());
		
		// 性别
		SysCode syscode_sex = SysCode.getCode("FIN_XContacts_Sex", customer.getSEX());
		if(syscode_sex != null){
			et_dc_customer_sex.setText(syscode_sex.toString());
		}else{
			et_dc_customer_sex.setText("");
		}
		// Shows "0" when the customer has no age.
		et_dc_customer_age.setText(!StringUtil.isNullOrEmpty(customer.getAGE()) ? customer.getAGE() : "0");
		et_dc_nochange_phone.setText(customer.getPHONE());
		et_dc_mobile.setText(customer.getMOBILEPHONE());
		
		SysCode syscode_khly = SysCode.getCode("FIN_KHLY", customer.getKHLY());
		if(syscode_khly != null){
			et_dc_khly.setText(syscode_khly.toString());
		}else{
			et_dc_khly.setText("");
		}
		
		// Requests the clue details. Its finally closes the progress dialog left open by the
		// customer step, and the result is posted as what 1 even when the call threw.
		new Thread() {
			@Override
			public void run() {
				ReturnResult clue_details_result = null ;
				try {
					NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
					WSUnit info = new WSUnit();
					clue_details_result = nmcb.getClueDetailsInfo(sCltId,"",sCustNo,"",info);
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					dismissDialog();
				}
				Message message = new Message();
				message.what=1;
				message.obj = clue_details_result;
				handler.sendMessage(message);
			}
		}.start();
	}
	
	/**
	 * 读取沟通方式、最佳致电信息及喜欢的地址
	 */
	private void Initialize(){
		// Copies the form into fields just before any button action. getChildView turns each
		// checkbox row into a 0/1 string, in child order.
		SysCode code = (SysCode) sp_dc_communication_mode.getSelectedItem();
		sConways = code != null ? code.getCodeId() : "";
		sBestCallDate = getChildView(dc_best_calldate);
		sBestCallTime = getChildView(dc_best_calltime);
		sBestCallType = getChildView(dc_favorite_calltype);
		sLikeAddress = String.valueOf(et_dc_favoriteaddress.getText());
	}
	
	/**
     * 将Checkbox控件生成到LinearLayout中
     * @param ll LinearLayout
     * @param list 数据源
     */
    private void addViewCheckBox(LinearLayout ll, ArrayList<CheckBoxPo> list,boolean isAll) {
    	// With isAll, a leading All box with an empty tag and id 0 comes first and the option ids
    	// move up by one: three options get ids 1, 2, 3 instead of 0, 1, 2. Each box's tag holds
    	// the option value.
    	if(isAll){
    		ll.addView(generateCheckBox(Messages.getStringById(R.string.NoticeAll), "", 0));
    	}
    	if (list != null) {
    		for(int i = 0;i < list.size(); i++) {
    			ll.addView(generateCheckBox(list.get(i).text, list.get(i).value, isAll ? i+1 : i));
    		}
    	}
    }
    
    /**
     * 动态生成Checkbox
     * @param sCodeDescc
     * @param sCodeId
     * @param iId 
     * @return
     */
    private CheckBox generateCheckBox(String sCodeDescc, String sCodeId, int iId) {
    	// Width 80 and text size 16. The id is the box's position within its row, so the same ids
    	// appear in all three rows.
    	CheckBox cb = new CheckBox(this);
        cb.setWidth(80);
        cb.setText(sCodeDescc);
        cb.setTextSize(16);
        cb.setTag(sCodeId);
        cb.setId(iId);
        return cb;
    }
    
    /**
     * 将Checkbox控件选中
     * @param ll LinearLayout
     * @param sIsCheck 选中标识（1为选中）
     */
    private void addViewCheckBox(LinearLayout ll, String sIsCheck) {
    	// Walks the flag string and the row's children by the same index. A character with no
    	// child at that index finds nothing and is skipped, and a '0' leaves its box unchanged
    	// rather than unchecking it. For example, "011" on four boxes ticks boxes 1 and 2.
    	if (!StringUtil.isNullOrEmpty(sIsCheck)) {
    		char[] ischeck = sIsCheck.toCharArray();
    		for(int j = 0; j < ischeck.length ; j++) {
				View view = ll.getChildAt(j);
				if (view instanceof CheckBox){
					CheckBox checkbox = (CheckBox)view;
					if ("1".equals(String.valueOf(ischeck[j]))) {
						checkbox.setChecked(true);
					}
				}	
	    	}
    	}
    }
    
    /** 
     * 拼接CheckBox选中状态（1选中，0未选中）
     * @param ll
     * @return
     */
    private String getChildView(LinearLayout ll) {
		// Reverses the flag reader: one character per CheckBox child in order, '1' if checked and
		// '0' if not. Other children are skipped, and a row with no boxes gives "". Boxes checked,
		// unchecked, checked give "101".
		String sIsCheck = "";	
		int iChildCount = ll.getChildCount();
		for(int i = 0; i < iChildCount; i++) {
			View view = ll.getChildAt(i);
			if (view instanceof CheckBox){
				CheckBox checkbox = (CheckBox)view;
				if(checkbox.isChecked()){
					sIsCheck += "1";
				}else{
					sIsCheck += "0";
				}
			}
		}
		return sIsCheck;
	}
    
    /**
     * getAdapter()方法的参数是整个ListView的adapter 
     * getCount()方法得到的是ListView的Item的总数 
     * getMeasuredHeight()方法得到控件的实际高度，即在实际屏幕中占的像素 
     * @param listView
     */
	public  void setListViewHeightBasedOnChildren(ListView listView) { 
	    // Returns without change when the list has no adapter.
	    ListAdapter listAdapter = listView.getAdapter();  
	    if (listAdapter == null) {
	        return;
	    }
	  
	    int totalHeight = 0; 
	    // Builds each row view, measures it without size limits and adds its height.
	    for (int i = 0,len = listAdapter.getCount(); i < len; i++) {
	        View listItem = listAdapter.getView(i, null, listView);
	        listItem.measure(0, 0);  
	        totalHeight += listItem.getMeasuredHeight();  
	    }
	    
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Adds one divider between each pair of rows: three rows of 60 px with a 2 px divider give
	    // 60*3 + 2*2 = 184.
	    params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));	
	    ((ViewGroup.MarginLayoutParams)params).setMargins(10, 10, 10, 10);
	    listView.setLayoutParams(params);
	}
	    
	/**
	 * 隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch anywhere on the screen first hides the soft keyboard for the focused view,
		// then dispatches as normal.
		View focusView = getCurrentFocus();
		if (focusView != null) {
			InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached for touches that no child consumed. With nothing focused it moves focus to the
		// clue-name field and hides the keyboard using that field's window token.
		View view = getCurrentFocus();
		if (view == null){
			et_dc_clue_name.requestFocus();
			view = this.et_dc_clue_name;
		}	
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 
		}
		return super.onTouchEvent(event);
	}
	
	
	/**
	 * Reacts only to the back key's ACTION_DOWN. Returning false leaves the key for the dialog's
	 * own handling.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
				dismissDialog();
			}
			return false;
		}
	};
		
	/**
	 * Dismisses only while the activity is not finishing and the dialog exists and is showing. It
	 * is called from the handler, from worker threads and from the back-key listener.
	 */
	public void dismissDialog() {
		if (!isFinishing() && myDialog != null) {
			if (myDialog.isShowing())
				myDialog.dismiss();
				
		}
	}


}
