/*
 * Shows one sales clue for handling. It reads the clue and customer identifiers from the launching
 * intent and loads the customer, the clue's contact preferences, the marketing notes and the
 * products through background threads. Each thread posts its ReturnResult to the handler with a
 * what code from 1 to 5, and the handler updates the views on the main thread. Customer info (5)
 * must arrive before setClueDetails starts the contact-preference load (1). Action buttons first
 * capture the form through Initialize, then open note or product screens for a result. A returned
 * isflag of "1" reloads the matching list.
 */
package com.sylevel.activity.ydactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.sylevel.adapter.ydadapter.ClueNoteAdapter;
import com.sylevel.adapter.ydadapter.ProductAdapter;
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
 * 线索处理
 */
public class DisposeClueActivity extends SrxPubUIActivity{
	
	//操作Spinner
	private Spinner sp_dc_communication_mode;
	//单选按钮组
	private RadioGroup dc_radiogroup_clue_dispose;
	/**
	 * The change listener tells these two apart by comparing their label text with the checked
	 * button's text, not by view id.
	 */
	private RadioButton dc_radiobutton_marketing_note,dc_radiobutton_product;
	// 新增、修改、删除
	private Button btn_dc_add,btn_dc_update,btn_dc_delete;
	/**
	 * Its text switches between the marketing note list title and the product list title as the
	 * radio selection changes.
	 */
	private TextView tv_showlist_title;
	//营销笔记列表、产品列表
	private TableLayout tl_marketing_note_show_list,tl_product_list;
	private ListView dc_lv_marketing_note,dc_lv_product;
	//客户拒绝沟通、电话失败、线索结束、已联系、已说明、已促成、已处理成功
	private Button btn_dc_cust_refuse,btn_dc_phone_fail,btn_dc_clue_fail,btn_dc_contact,btn_dc_explain,btn_dc_facilitate,btn_dc_dispose_success;
	
	/**
	 * Rebuilt from scratch each time a note list arrives in handler case 2, rather than updated in
	 * place.
	 */
	private ClueNoteAdapter cluenoteadapter;
	/**
	 * Rebuilt after every product load or delete. Its static selection map, read through
	 * ProductAdapter.getIsSelected(), is indexed by the same positions as product_list.
	 */
	private ProductAdapter productadapter;
	
	/**
	 * Holds a leading placeholder SysCode with an empty id, followed by the FIN_LEADOPPS_COMMTYPE
	 * codes, so a spinner left on the placeholder yields an empty sConways.
	 */
	private ArrayAdapter<SysCode>  adapterCommunicationMode;
	
	//最佳联系日期、最佳联系时间、最喜爱联系方式
	private LinearLayout dc_best_calldate,dc_best_calltime,dc_favorite_calltype;
	/**
	 * Hidden unless NewMarketingCluesBussiness.sHaveValueFlag is "0" when the clue details arrive.
	 */
	private TextView tv_dispose_hasOrNoBestTime;
	
	/**
	 * setClueDetails fills the customer fields for display. et_dc_favoriteaddress is also read
	 * back by Initialize into sLikeAddress.
	 */
	private EditText et_dc_clue_name,et_dc_customer_name,et_dc_customer_sex,et_dc_customer_age,
	                 et_dc_nochange_phone,et_dc_mobile,et_dc_project_name,et_dc_khly,et_dc_favoriteaddress;
	
	/**
	 * Shared by every load. Each new ProgressDialog.show replaces the reference, and worker
	 * threads dismiss whatever dialog the field holds when their finally block runs.
	 */
	private ProgressDialog myDialog = null;
	/**
	 * Server result for the clue details. Handler case 1 reads the keys "BestCallDate",
	 * "BestCallTime", "FavoriteCallType" and "Show" from it.
	 */
	private HashMap<String, ArrayList<CheckBoxPo>> hm_clueDetails = new HashMap<String, ArrayList<CheckBoxPo>>();
	/**
	 * Options that become the best-call-date checkboxes. Each entry's text is the label and its
	 * value becomes the checkbox tag.
	 */
	private ArrayList<CheckBoxPo> bestcalldate_list = new ArrayList<CheckBoxPo>();
	/**
	 * Options that become the best-call-time checkboxes, built the same way as the date options.
	 */
	private ArrayList<CheckBoxPo> bestcalltime_list = new ArrayList<CheckBoxPo>();
	/**
	 * Options that become the favourite-call-type checkboxes, built the same way as the date
	 * options.
	 */
	private ArrayList<CheckBoxPo> favoritecall_list = new ArrayList<CheckBoxPo>();
	/**
	 * The texts of entries 0 to 3 hold, in order, the stored date flags, time flags, call-type
	 * flags and favourite address that prefill the form.
	 */
	private ArrayList<CheckBoxPo> show_list = new ArrayList<CheckBoxPo>();
	
	/**
	 * Replaced in setViewLayout by the intent extras, so each of these is null when its extra is
	 * absent.
	 */
	private String sCustNo = "",sCltId="",sCustType = "";
	/**
	 * The first CustomerInfo in the "CustInfo" list of handler case 5. It is passed to
	 * setClueDetails.
	 */
	private CustomerInfo customer = new CustomerInfo();
	/**
	 * The clue's creation time. It is passed to every list load and to every started screen except
	 * product update, which sends the product's own ACDATE instead.
	 */
	private String sCreateTime="";
	
	/**
	 * Server map for the customer. Only its "CustInfo" entry is read.
	 */
	private HashMap<String,ArrayList> hm_custInfo;//客户详细信息
	private ArrayList<CustomerInfo> customerlist = new ArrayList<CustomerInfo>();
	
	/**
	 * Code id of the spinner's selected contact mode. Initialize sets it just before each click is
	 * handled.
	 */
	private String sConways = "";
	
	/**
	 * Backs the product ListView. Its positions line up with the adapter's selection map and with
	 * onItemClick positions.
	 */
	private ArrayList<Product> product_list = new ArrayList<Product>();
	/**
	 * The product chosen for update or delete, or null when none is chosen. Item clicks toggle it,
	 * and it is reset to null after a product reload or a delete.
	 */
	private Product productentity = new Product();
	
	/**
	 * Backs the marketing note ListView. It is replaced whole by handler case 2.
	 */
	private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();
	
	/**
	 * Taken from the intent and shown as text only.
	 */
	private String sProjectName="",sClueName="";
	/**
	 * The first three hold one '0' or '1' per checkbox, in child order, built by getChildView.
	 * sLikeAddress holds the address field text. Initialize refreshes all four before each click
	 * is handled.
	 */
	private String sBestCallDate="",sBestCallTime="",sBestCallType="",sLikeAddress = "";
	/**
	 * The maintainer and organisation values come from the intent and are forwarded only to
	 * NewClueNoteActivity.
	 */
	private String sMaintainer="",sBelongOrg="",sMaintainerId="",sBelongOrgId="",sHaveValue="";
	//商机ID
	private String sLeadoppId="";
	//客户来源
	private String sCustSrc = "";
	
	/**
	 * Kept positioned below whichever list is visible by adding a BELOW rule to its layout params.
	 */
	private RelativeLayout rl_clueDisposeButton;
	/**
	 * 功能：处理进度条、获取数据
	 */
	private Handler handler = new Handler()
	{
		// Runs on the thread that created the handler and branches on msg.what: 1 clue details, 2
		// notes, 3 products, 4 product delete, 5 customer info. Each case treats a null result
		// like a network failure. Result code "-2" shows the network-exception string, while "-1"
		// and "-9" show the server's message. Cases 1 to 3 treat any other code as success, but
		// cases 4 and 5 act only on "0".
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				//线索明细信息
				case 1:
					
					// Comes from the thread started in setClueDetails, which has already dismissed
					// the progress dialog.
					ReturnResult clue_details_result = (ReturnResult)msg.obj;
					if (clue_details_result != null)
					{
						if ("-2".equals(clue_details_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						}else  if ("-1".equals(clue_details_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else  if ("-9".equals(clue_details_result.ResultCode)) {
							Toast.makeText(DisposeClueActivity.this, clue_details_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							// A null map means no data. Returning early leaves the three checkbox
							// containers empty, because setClueDetails cleared them before
							// starting this load.
							hm_clueDetails = (HashMap<String, ArrayList<CheckBoxPo>>) clue_details_result.getResultObject();
							if(hm_clueDetails == null){
								Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.noData),Toast.LENGTH_LONG).show();
								return;
							}
							// Any of these lookups may return null. Each use below checks for null
							// and size before touching the list.
							bestcalldate_list = hm_clueDetails.get("BestCallDate");
							bestcalltime_list = hm_clueDetails.get("BestCallTime");
							favoritecall_list = hm_clueDetails.get("FavoriteCallType");
							show_list = hm_clueDetails.get("Show");
							
							String sBestcalldate = "";
							String sBestcalltime = "";
							String sBestcalltype = "";
							String sLikeAddress = "";
							// Defaults are empty strings, so when Show is absent the checkboxes
							// are still built but none of them is checked.
							if(show_list != null && show_list.size() >0){
								sBestcalldate = show_list.get(0).text;
								sBestcalltime = show_list.get(1).text;
								sBestcalltype = show_list.get(2).text;
								sLikeAddress = show_list.get(3).text;
							}
							if(bestcalldate_list != null && bestcalldate_list.size() >0)
							{
								// isAll is false, so checkbox ids run from 0 to n-1 with no "all"
								// box. Child index j then matches character j of the flag string
								// applied on the next line.
								addViewCheckBox(dc_best_calldate, bestcalldate_list,false);
								addViewCheckBox(dc_best_calldate,sBestcalldate);
							}
							
							if(bestcalltime_list != null && bestcalltime_list.size() >0)
							{
								addViewCheckBox(dc_best_calltime, bestcalltime_list,false);
								addViewCheckBox(dc_best_calltime,sBestcalltime);
							}
							
							if(favoritecall_list != null && favoritecall_list.size() >0)
							{
								addViewCheckBox(dc_favorite_calltype, favoritecall_list,false);
								addViewCheckBox(dc_favorite_calltype,sBestcalltype);
							}
							// Reads a static flag on the business class, presumably set during the
							// details load, rather than a value from this result.
							if("0".equals(NewMarketingCluesBussiness.sHaveValueFlag)){
								tv_dispose_hasOrNoBestTime.setVisibility(View.VISIBLE);
							}
							
							// Fills the address field only when the server supplied one, so an
							// empty value keeps whatever text is already there.
							if(!StringUtil.isNullOrEmpty(sLikeAddress)){
								et_dc_favoriteaddress.setText(sLikeAddress);
							}
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				//营销笔记
				case 2:
					
					// Posted by the note-list threads of processLogic, the radio listener and
					// onActivityResult request codes 1 and 2.
					ReturnResult marketing_note_result = (ReturnResult)msg.obj;
					if (marketing_note_result != null)
					{
						if ("-2".equals(marketing_note_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						}else  if ("-1".equals(marketing_note_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else  if ("-9".equals(marketing_note_result.ResultCode)) {
							Toast.makeText(DisposeClueActivity.this, marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							// The adapter is rebuilt even when the list is null or empty, so the
							// ListView always shows the latest result.
							cluenote_list = (ArrayList<ClueNote>) marketing_note_result.getResultObject();
							cluenoteadapter = new ClueNoteAdapter(cluenote_list, DisposeClueActivity.this);
							dc_lv_marketing_note.setAdapter(cluenoteadapter);
							cluenoteadapter.notifyDataSetChanged();
							
							// The list sits inside a scrolling layout, so it is resized to its
							// full content height only when rows exist. With sShowFlag "1", all
							// seven outcome buttons are disabled and given the disabled
							// background.
							if(cluenote_list != null && cluenote_list.size() > 0){
								
								setListViewHeightBasedOnChildren(dc_lv_marketing_note);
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
									
									//无效
									if("0".equals(sHaveValue)){

										// Closes the screen once the buttons are locked and
										// sHaveValue is "0".
										finish();
									}
								}
								
							}else{
								// A null or empty list shows the no-data toast. Returning here has
								// the same effect as breaking out of the switch.
								Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.noData),Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				//产品
				case 3:
					
					// Posted by the product radio selection and by onActivityResult request code
					// 3.
					ReturnResult product_result = (ReturnResult)msg.obj;
					if (product_result != null)
					{
						if ("-2".equals(product_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						}else  if ("-1".equals(product_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),product_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else  if ("-9".equals(product_result.ResultCode)) {
							Toast.makeText(DisposeClueActivity.this, product_result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							product_list = (ArrayList<Product>) product_result.getResultObject();
							// Clears the chosen product because the positions in the new list may
							// point to different products.
							productentity = null;
							if(product_list !=null){

								productadapter = new ProductAdapter(product_list,DisposeClueActivity.this);
								dc_lv_product.setAdapter(productadapter);
							}
							// Both lists are resized, with the notes list measured through its
							// current adapter, which setListViewHeightBasedOnChildren skips while
							// that adapter is null.
							if(product_list !=null && product_list.size()>0){
								setListViewHeightBasedOnChildren(dc_lv_product);
								
								setListViewHeightBasedOnChildren(dc_lv_marketing_note);
							}
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				// 删除产品
				case 4:
					// Posted by the delete confirmation thread. That thread has already dismissed
					// the dialog.
					ReturnResult result = (ReturnResult) msg.obj;
					if (result != null) {
						if ("-2".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						}else  if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),result.getResultMessage(), Toast.LENGTH_LONG).show();
						}else  if ("-9".equals(result.ResultCode)) {
							Toast.makeText(DisposeClueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else if ("0".equals(result.getResultCode())) {
							// Inside a "0" result code, the result object is itself a flag: "0"
							// means deleted and "-1" means the delete failed. Any other value does
							// nothing.
							String sIsFlag = (String) result.getResultObject();
							
							if ("0".equals(sIsFlag)) {
								// Walks from the last index down, so every product_list.remove(i)
								// happens after all higher indices are handled and the lower
								// indices still point at the same products. For example, with
								// flags true at 1 and 3 in five items, item 3 is removed before
								// item 1.
								for (int i = ProductAdapter.getIsSelected().size() - 1; i >= 0; i--) {
									if (ProductAdapter.getIsSelected().get(i)) {
										ProductAdapter.getIsSelected().remove(i);
										product_list.remove(i);
									}
								}
								// Clears the chosen product and rebuilds the adapter over the
								// shortened list before the success toast.
								productentity = null;
								productadapter = new ProductAdapter(product_list,DisposeClueActivity.this);
								dc_lv_product.setAdapter(productadapter);
								productadapter.notifyDataSetChanged();
								
								Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.CustomerList_deleteCG),Toast.LENGTH_LONG).show();
							}else if("-1".equals(sIsFlag)){
								Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.CustomerList_DeleteSB),Toast.LENGTH_LONG).show();
							}
						}
						
					} else {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
					}

					break;

				case 5:// 获取客户明细信息
					
					// Posted once by processLogic's customer thread. The progress dialog shown
					// there is dismissed on every error branch here.
					ReturnResult cust_result = (ReturnResult) msg.obj;
					if(cust_result != null)
					{
						if ("-2".equals(cust_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
							// Error branches close the dialog themselves, because on success the
							// setClueDetails thread is what dismisses it.
							dismissDialog();
						}else  if ("-1".equals(cust_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),cust_result.getResultMessage(),Toast.LENGTH_LONG).show();
							dismissDialog();
						}else  if ("-9".equals(cust_result.ResultCode)) {
							Toast.makeText(DisposeClueActivity.this, cust_result.getResultMessage(), Toast.LENGTH_LONG).show();
							dismissDialog();
						}
						else
						{
							if ("0".equals(cust_result.getResultCode()))
							{
								hm_custInfo = (HashMap<String, ArrayList>) cust_result.getResultObject();
								if (hm_custInfo == null)
								{
									Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.AllCustomer_SJKMYSJ),Toast.LENGTH_LONG).show();
									dismissDialog();
									return;
								}
								// Only the first customer under "CustInfo" is used. An empty list
								// shows the no-data toast.
								customerlist = (ArrayList<CustomerInfo>) hm_custInfo.get("CustInfo");
								if (customerlist == null || customerlist.isEmpty())
								{
									Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.AllCustomer_SJKMYSJ),Toast.LENGTH_LONG).show();
									dismissDialog();
									return;
								}
								// Chains the next load: setClueDetails fills the fields and starts
								// the clue-details request that ends in case 1.
								customer = customerlist.get(0);
								setClueDetails(customer);
							}
						}
						
					}else{
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}
                   break;
					
			 default:
					break;
			}
		}
	};
	
	/**
	 * Initialize runs before the switch, so every target screen receives the current spinner,
	 * checkbox flags and address, whichever button was pressed.
	 */
	@Override
	public void onClick(View v)
	{
		Initialize();
		switch(v.getId())
		{
			case R.id.btn_dc_add:
				
				// Adding a product needs at least one of the customer number or the clue id. With
				// both empty the tap does nothing.
				if(!StringUtil.isNullOrEmpty(sCustNo) || !StringUtil.isNullOrEmpty(sCltId)){
					
					Intent intent_add_pro = new Intent(this,NewProductActivity.class);
					// "0" tells NewProductActivity to add and "1" to update. Both use request code
					// 3, which onActivityResult answers with a product reload.
					intent_add_pro.putExtra("addorupdate", "0");
					intent_add_pro.putExtra("custno", sCustNo);
					intent_add_pro.putExtra("cltid", sCltId);
					intent_add_pro.putExtra("leadoppid", sLeadoppId);
					intent_add_pro.putExtra("conways", sConways);
					intent_add_pro.putExtra("createtime", sCreateTime);
					intent_add_pro.putExtra("custsrc", sCustSrc);
					startActivityForResult(intent_add_pro, 3);
				}

				break;
			case R.id.btn_dc_update:
				
				// Update and delete both need a product chosen by tapping a row in the product
				// list.
				if(productentity == null){
					Toast.makeText(this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
					return;
				}
				
				Intent intent_update_pro = new Intent(this,NewProductActivity.class);
				intent_update_pro.putExtra("addorupdate", "1");
				intent_update_pro.putExtra("custno", sCustNo);
				intent_update_pro.putExtra("cltid", sCltId);
				intent_update_pro.putExtra("conways", sConways);
				// Update sends the selected product's ACDATE as createtime instead of the clue's
				// sCreateTime, and it omits leadoppid.
				intent_update_pro.putExtra("createtime", productentity.getACDATE());
				intent_update_pro.putExtra("product", productentity);
				intent_update_pro.putExtra("custsrc", sCustSrc);
				startActivityForResult(intent_update_pro, 3);

				break;
			case R.id.btn_dc_delete:
				
				if(productentity == null){
					Toast.makeText(this, "请选择一条产品信息！",Toast.LENGTH_SHORT).show();
					return;
				}
				//提示是否删除
				new AlertDialog.Builder(this)
				.setTitle(getText(R.string.alert_dialog_del_warning_title))
				.setMessage(getText(R.string.public_delete_productmpt))
				.setPositiveButton(getText(R.string.alert_dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								
								// Shown before the thread starts. The thread dismisses it in
								// finally and then posts what=4 even when the call threw, leaving
								// result null, which case 4 reports as a network exception.
								myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
								myDialog.setCancelable(false);
								new Thread(){
									
									@Override
									public void run() {
										ReturnResult result = null;
										try
										{
											NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
											WSUnit info = new WSUnit();
											// Reads productentity on the worker thread, using the
											// product chosen when the dialog was confirmed.
											result = nmcb.deleteProduct(productentity.getACDATE(),productentity.getCLTID(),sCustNo,productentity.getPRODUCTID(),info);
										}
										catch (Exception e)
										{
											e.printStackTrace();
										}
										finally{
											myDialog.dismiss();
										}
										Message message = new Message();
										message.what = 4;
										message.obj = result;
										handler.sendMessage(message);
									}
								}.start();
							}
						})
				.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),
						new DialogInterface.OnClickListener() {
							// Cancel only closes the confirmation dialog.
							public void onClick(DialogInterface dialog,int which) {
							}
						}).show();
				
				break;
			// This button and the next two ask for confirmation, then open ClueNoteActivity with
			// isaddorlook "0" and a phase and insult pair that differs per button, here "2" and
			// "3". Request code 1 reloads the notes when isflag "1" comes back.
			case R.id.btn_dc_cust_refuse://客户拒绝沟通
				
				new AlertDialog.Builder(this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_sure_cust_refuse_communcation))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                            	
                            	Intent intent_cust_refuse = new Intent(DisposeClueActivity.this,ClueNoteActivity.class);
                            	intent_cust_refuse.putExtra("custno", sCustNo);
                            	intent_cust_refuse.putExtra("cltid", sCltId);
                            	intent_cust_refuse.putExtra("conways", sConways);
                            	intent_cust_refuse.putExtra("createtime", sCreateTime);
                            	intent_cust_refuse.putExtra("bestcalldate", sBestCallDate);
                            	intent_cust_refuse.putExtra("bestcalltime", sBestCallTime);
                            	intent_cust_refuse.putExtra("bestcalltype", sBestCallType);
                            	intent_cust_refuse.putExtra("likeaddress", sLikeAddress);
                            	intent_cust_refuse.putExtra("leadoppid", sLeadoppId);
                            	intent_cust_refuse.putExtra("custsrc", sCustSrc);
                            	intent_cust_refuse.putExtra("isaddorlook", "0");
                            	intent_cust_refuse.putExtra("phase", "2");
                            	intent_cust_refuse.putExtra("insult", "3");
                            	startActivityForResult(intent_cust_refuse, 1);
                            }
                        })
                .setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){ }}).create()
                        .show();
				
				break;
			// Same flow as customer refusal, but sends phase "2" with insult "2".
			case R.id.btn_dc_phone_fail://电话失败
				new AlertDialog.Builder(this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_sure_call_phone_fail))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                            	
                            	Intent intent_phone_fail = new Intent(DisposeClueActivity.this,ClueNoteActivity.class);
                            	intent_phone_fail.putExtra("custno", sCustNo);
                            	intent_phone_fail.putExtra("cltid", sCltId);
                            	intent_phone_fail.putExtra("conways", sConways);
                            	intent_phone_fail.putExtra("createtime", sCreateTime);
                            	intent_phone_fail.putExtra("bestcalldate", sBestCallDate);
                            	intent_phone_fail.putExtra("bestcalltime", sBestCallTime);
                            	intent_phone_fail.putExtra("bestcalltype", sBestCallType);
                            	intent_phone_fail.putExtra("likeaddress", sLikeAddress);
                            	intent_phone_fail.putExtra("leadoppid", sLeadoppId);
                            	intent_phone_fail.putExtra("custsrc", sCustSrc);
                            	intent_phone_fail.putExtra("isaddorlook", "0");
                            	intent_phone_fail.putExtra("phase", "2");
                            	intent_phone_fail.putExtra("insult", "2");
                            	startActivityForResult(intent_phone_fail, 1);
                            }
                        })
                .setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){ }}).create()
                        .show();
				
				break;
			// Same flow again, with phase "0" and insult "8".
			case R.id.btn_dc_clue_fail://线索结束
				
				new AlertDialog.Builder(this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_sure_clue_end))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                            	
                            	Intent intent_clue_fail = new Intent(DisposeClueActivity.this,ClueNoteActivity.class);
                            	intent_clue_fail.putExtra("custno", sCustNo);
                            	intent_clue_fail.putExtra("cltid", sCltId);
                            	intent_clue_fail.putExtra("conways", sConways);
                            	intent_clue_fail.putExtra("createtime", sCreateTime);
                            	intent_clue_fail.putExtra("bestcalldate", sBestCallDate);
                            	intent_clue_fail.putExtra("bestcalltime", sBestCallTime);
                            	intent_clue_fail.putExtra("bestcalltype", sBestCallType);
                            	intent_clue_fail.putExtra("likeaddress", sLikeAddress);
                            	intent_clue_fail.putExtra("leadoppid", sLeadoppId);
                            	intent_clue_fail.putExtra("custsrc", sCustSrc);
                            	intent_clue_fail.putExtra("isaddorlook", "0");
                            	intent_clue_fail.putExtra("phase", "0");
                            	intent_clue_fail.putExtra("insult", "8");
                            	startActivityForResult(intent_clue_fail, 1);
                            }
                        })
                .setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){ }}).create()
                        .show();
				break;
			// This button and the next two skip confirmation and open NewClueNoteActivity, which
			// also receives the maintainer and organisation names and ids. Request code 2 reloads
			// the notes on isflag "1". This one sends phase "2" and insult "1".
			case R.id.btn_dc_contact://已联系
				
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
		    	intent_contact.putExtra("custsrc", sCustSrc);
		    	intent_contact.putExtra("isaddorlook", "0");
		    	intent_contact.putExtra("phase", "2");
		    	intent_contact.putExtra("insult", "1");
		    	startActivityForResult(intent_contact, 2);

				
				break;
			// Same as the contact button, but with phase "3" and insult "4".
			case R.id.btn_dc_explain://已说明
				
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
		    	intent_explain.putExtra("custsrc", sCustSrc);
		    	intent_explain.putExtra("isaddorlook", "0");
		    	intent_explain.putExtra("phase", "3");
		    	intent_explain.putExtra("insult", "4");
		    	startActivityForResult(intent_explain, 2);
				
				break;
			// Same as the contact button, but with phase "4" and insult "5".
			case R.id.btn_dc_facilitate://已促成
				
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
		    	intent_facilitate.putExtra("custsrc", sCustSrc);
		    	intent_facilitate.putExtra("isaddorlook", "0");
		    	intent_facilitate.putExtra("phase", "4");
		    	intent_facilitate.putExtra("insult", "5");
		    	startActivityForResult(intent_facilitate, 2);
				
				break;
			// Confirms and then opens ClueNoteActivity like the first three outcomes, but sends no
			// isaddorlook extra. It uses phase "5" and insult "6".
			case R.id.btn_dc_dispose_success://已处理成功
				
				new AlertDialog.Builder(this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_success_dispose))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                            	
                            	Intent intent_dispose_success = new Intent(DisposeClueActivity.this,ClueNoteActivity.class);
                            	intent_dispose_success.putExtra("custno", sCustNo);
                            	intent_dispose_success.putExtra("cltid", sCltId);
                            	intent_dispose_success.putExtra("conways", sConways);
                            	intent_dispose_success.putExtra("createtime", sCreateTime);
                            	intent_dispose_success.putExtra("bestcalldate", sBestCallDate);
                            	intent_dispose_success.putExtra("bestcalltime", sBestCallTime);
                            	intent_dispose_success.putExtra("bestcalltype", sBestCallType);
                            	intent_dispose_success.putExtra("likeaddress", sLikeAddress);
                            	intent_dispose_success.putExtra("leadoppid", sLeadoppId);
                            	intent_dispose_success.putExtra("custsrc", sCustSrc);
                            	intent_dispose_success.putExtra("phase", "5");
                            	intent_dispose_success.putExtra("insult", "6");
                            	startActivityForResult(intent_dispose_success, 1);
                            }
                        })
                .setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){ }}).create()
                        .show();
				
				break;

			default :
				break;
		}
			
	}
	
	/**
	 * Inflates this screen into the base class's content frame and copies the intent extras into
	 * fields. It must run before processLogic, whose loads use these values.
	 */
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_disposeclue,null);
		fl.addView(view);
		Intent intent = getIntent();
		sCustNo = intent.getStringExtra("custno");
		sCustType = intent.getStringExtra("custtype");
		sCltId = intent.getStringExtra("cltid");
		sCreateTime = intent.getStringExtra("createtime");
		sProjectName = intent.getStringExtra("projectname");
		sClueName = intent.getStringExtra("cluename");
		sMaintainerId = intent.getStringExtra("maintainerid");
		sBelongOrgId = intent.getStringExtra("belongorgid");
		sMaintainer = intent.getStringExtra("maintainer");
		sBelongOrg = intent.getStringExtra("belongorg");
		sLeadoppId = intent.getStringExtra("leadoppid");
		sCustSrc = intent.getStringExtra("custsrc");
	}

	/**
	 * Binds every view this class uses. Note that dc_favorite_calltype is bound to the layout id
	 * dc_best_calltype.
	 */
	@Override
	protected void findViewById() {
		
		et_dc_project_name = (EditText) this.findViewById(R.id.et_dc_project_name);
		et_dc_clue_name = (EditText)this.findViewById(R.id.et_dc_clue_name);
		et_dc_customer_name = (EditText)this.findViewById(R.id.et_dc_customer_name);
		et_dc_customer_sex = (EditText)this.findViewById(R.id.et_dc_customer_sex);
		et_dc_customer_age = (EditText)this.findViewById(R.id.et_dc_customer_age);
		et_dc_nochange_phone = (EditText)this.findViewById(R.id.et_dc_nochange_phone);
		et_dc_mobile = (EditText)this.findViewById(R.id.et_dc_mobile);
		et_dc_khly = (EditText)this.findViewById(R.id.et_dc_khly);
		et_dc_favoriteaddress = (EditText)this.findViewById(R.id.et_dc_favoriteaddress);
		
		dc_best_calldate = (LinearLayout)this.findViewById(R.id.dc_best_calldate);
		dc_best_calltime = (LinearLayout)this.findViewById(R.id.dc_best_calltime);
		dc_favorite_calltype = (LinearLayout)this.findViewById(R.id.dc_best_calltype);
		tv_dispose_hasOrNoBestTime = (TextView)findViewById(R.id.tv_dispose_hasOrNoBestTime);
		
		sp_dc_communication_mode = (Spinner)this.findViewById(R.id.sp_dc_communication_mode);
		dc_radiogroup_clue_dispose = (RadioGroup)this.findViewById(R.id.dc_radiogroup_clue_dispose);
		dc_radiobutton_marketing_note = (RadioButton)this.findViewById(R.id.dc_radiobutton_marketing_note);
		dc_radiobutton_product = (RadioButton)this.findViewById(R.id.dc_radiobutton_product);
		btn_dc_add = (Button)this.findViewById(R.id.btn_dc_add);
		btn_dc_update = (Button)this.findViewById(R.id.btn_dc_update);
		btn_dc_delete = (Button)this.findViewById(R.id.btn_dc_delete);
		tv_showlist_title = (TextView)this.findViewById(R.id.showlist_title);
		dc_lv_marketing_note=(ListView)this.findViewById(R.id.dc_lv_marketing_note);
		dc_lv_product = (ListView)this.findViewById(R.id.dc_lv_product);
		tl_marketing_note_show_list = (TableLayout)this.findViewById(R.id.marketing_note_show_list);
		tl_product_list = (TableLayout)this.findViewById(R.id.product_show_list);
		
		btn_dc_cust_refuse = (Button)this.findViewById(R.id.btn_dc_cust_refuse);
		btn_dc_phone_fail = (Button)this.findViewById(R.id.btn_dc_phone_fail);
		btn_dc_clue_fail = (Button)this.findViewById(R.id.btn_dc_clue_fail);
		btn_dc_contact = (Button)this.findViewById(R.id.btn_dc_contact);
		btn_dc_explain = (Button)this.findViewById(R.id.btn_dc_explain);
		btn_dc_facilitate = (Button)this.findViewById(R.id.btn_dc_facilitate);
		btn_dc_dispose_success = (Button)this.findViewById(R.id.btn_dc_dispose_success);
		rl_clueDisposeButton = (RelativeLayout)this.findViewById(R.id.rl_clueDisposeButton);

	}

	/**
	 * Routes all ten buttons to onClick, and sets up the radio switch between notes and products
	 * and the product row selection.
	 */
	@Override
	protected void setListener() {
		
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
		//添加RadioButton选中监听器
		dc_radiogroup_clue_dispose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			// Triggered by each radio change. It reads the checked button's text and compares it
			// with the two known labels, so a button with another label changes nothing.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//获取选中RadioButton的id
			    int radioButtonId = group.getCheckedRadioButtonId();
			    //根据ID获取RadioButton的实例
			    RadioButton rb = (RadioButton)findViewById(radioButtonId);
			    String radioText = rb.getText().toString();
			    
			    // All three params objects are read up front. The branches below add BELOW rules
			    // to these objects without calling setLayoutParams.
			    RelativeLayout.LayoutParams mn_info = (RelativeLayout.LayoutParams)tl_marketing_note_show_list.getLayoutParams(); 	
			    RelativeLayout.LayoutParams cn_info = (RelativeLayout.LayoutParams)tl_product_list.getLayoutParams(); 
			    RelativeLayout.LayoutParams dc_button = (RelativeLayout.LayoutParams)rl_clueDisposeButton.getLayoutParams();
			    if(dc_radiobutton_marketing_note.getText().toString().equals(radioText))
			    {
			    	tv_showlist_title.setText(Messages.getStringById(R.string.marketing_note_list));
			    	btn_dc_add.setVisibility(View.GONE);
			    	btn_dc_update.setVisibility(View.GONE);
			    	btn_dc_delete.setVisibility(View.GONE);
			    	tl_product_list.setVisibility(View.GONE);
			    	dc_lv_product.setVisibility(View.GONE);
			    	tl_marketing_note_show_list.setVisibility(View.VISIBLE);
			    	dc_lv_marketing_note.setVisibility(View.VISIBLE);

			    	mn_info.addRule(RelativeLayout.BELOW, R.id.dc_line2);
			    	dc_button.addRule(RelativeLayout.BELOW,R.id.dc_lv_marketing_note);

			    	// Each tab switch refetches its list from the server, instead of reusing the
			    	// list already held.
			    	myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
			    	new Thread(){
						@Override
						public void run() {
							ReturnResult result = null;
							try
							{
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								// The note list is keyed by clue id, creation time and customer
								// number, as are all the other note loads.
								result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
								
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							finally{
								myDialog.dismiss();
							}
							
							Message message = new Message();
							message.what = 2;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
			    	
			    }else if(dc_radiobutton_product.getText().toString().equals(radioText)){
			    	
			    	// The product tab shows the add, update and delete buttons, which the notes
			    	// tab hides.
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
			    	
			    	myDialog = ProgressDialog.show(DisposeClueActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
			    	new Thread(){
						@Override
						public void run() {
							ReturnResult result = null;
							try
							{
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								// Same keys as the note list. The result is posted as what=3.
								result = nmcb.getProductList(sCltId, sCreateTime, sCustNo, info);
								
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							finally{
								myDialog.dismiss();
							}
							
							Message message = new Message();
							message.what = 3;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
			    }
				
			}
			
		});
		
		//ListView点击事件监听器
		dc_lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Toggles the chosen product. Tapping the chosen row again sets productentity to null,
			// and tapping any other row makes that row the chosen one. The loop then clears the
			// first true flag in the adapter's selection map, and the tapped row's checkbox is
			// toggled and stored at its position. For example, with row 0 chosen, tapping row 2
			// chooses product 2, clears flag 0, and sets flag 2 from its toggled checkbox.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				dc_lv_product.setItemsCanFocus(true);
				
				// Compares by PRODUCTID, so two rows sharing an id count as the same product.
				if(productentity != null &&!StringUtil.isNullOrEmpty(productentity.getPRODUCTID()) && productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())){
					
					if(productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())){
						
						productentity = null;
					}
				}else{
					
					productentity = product_list.get(position);
				}
				
                // Stops after the first true flag, clearing at most one entry per tap.
                for (int i = 0; i < product_list.size(); i++) {

	                if (ProductAdapter.getIsSelected().get(i)) {
		
		                ProductAdapter.getIsSelected().put(i, false);
		                productadapter.notifyDataSetChanged();
		                break;
	                }
                }

                // The row's tag is the adapter's ViewHolder, which gives direct access to that
                // row's checkbox.
                ProductAdapter.ViewHolder holder = (ProductAdapter.ViewHolder) view.getTag();
                holder.cb_select.toggle();
                ProductAdapter.getIsSelected().put(position, holder.cb_select.isChecked());
            }
		});
		
	}
	
	/**
	 * Request codes 1 and 2 come from the note screens and reload the note list (what=2). Code 3
	 * comes from the product screen and reloads products (what=3). Each reloads only when the
	 * returned data holds isflag "1", so a cancelled screen with no data reloads nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode){
			
			case 1:

				if(data != null){
					
					String sFlag = data.getStringExtra("isflag");
					if("1".equals(sFlag)){
						
						// Same pattern as the other loads: the dialog is dismissed in finally and
						// the result is posted even if the call threw.
						myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						new Thread()
						{
							@Override
							public void run()
							{
								ReturnResult result = null;
								try
								{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info = new WSUnit();
									result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
									
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								finally
								{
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
				break;
			case 2:
				
				if(data != null){
					
					String sFlag = data.getStringExtra("isflag");
					if("1".equals(sFlag)){
						
						myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						new Thread()
						{
							@Override
							public void run()
							{
								ReturnResult result = null;
								try
								{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info = new WSUnit();
									result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
									
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								finally
								{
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
				break;
			case 3:
				if(data != null)
				{
					String sIsFlag = data.getStringExtra("isflag");
					if ("1".equals(sIsFlag))
					{
						myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						new Thread()
						{
							@Override
							public void run()
							{
								ReturnResult result = null;
								try
								{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info = new WSUnit();
									result = nmcb.getProductList(sCltId, sCreateTime, sCustNo, info);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								finally
								{
									myDialog.dismiss();
								}
								Message message = new Message();
								message.what = 3;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					}
				}
				break;	
			default :
				break;
			
		}
		
	}
	
	/**
	 * Runs after the views are bound. It sets the notes tab title, pins the button row below the
	 * notes list, shows the dialog, starts the customer and note loads in parallel, and fills the
	 * contact-mode spinner.
	 */
	@Override
	protected void processLogic() {
		
		tv_showlist_title.setText(Messages.getStringById(R.string.marketing_note_list));
		RelativeLayout.LayoutParams dc_button = (RelativeLayout.LayoutParams)rl_clueDisposeButton.getLayoutParams();
    	dc_button.addRule(RelativeLayout.BELOW,R.id.dc_lv_marketing_note);
		
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
		myDialog.setCancelable(false);
		// The dialog cannot be cancelled, so this listener is the only way the back key closes it
		// while loading.
		myDialog.setOnKeyListener(onKeyListener);
		//获取客户详细信息
		new Thread()
		{
			@Override
			public void run()
			{
				// Posts what=5 only when no exception occurs. On an exception it just dismisses
				// the dialog, so the clue-detail chain never starts.
				try
				{
					NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
					WSUnit info = new WSUnit();
					// Only the customer number and customer type are sent, and every other filter
					// is left empty.
					ReturnResult result = nmcb.getCustInfo("", "", "", "", "", sCustNo, "", "", "", "", sCustType, info);
					Message message = new Message();
					message.what = 5;
					message.obj = result;
					handler.sendMessage(message);
				}
				catch (Exception e)
				{
					dismissDialog();
					e.printStackTrace();
				}
			}
		}.start();
		//营销笔记
		new Thread()
		{
			@Override
			public void run()
			{
				// This thread never dismisses the dialog. Dismissal relies on the customer and
				// clue-detail chain.
				ReturnResult result = null;
				try
				{
					NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
					WSUnit info = new WSUnit();
					result = nmcb.getClueNoteList(sCltId,sCreateTime,sCustNo,info);
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				Message message = new Message();
				message.what = 2;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		
		//联系方式
		List<SysCode> communicationModeList = SysCode.getCodes("FIN_LEADOPPS_COMMTYPE");
		if(communicationModeList != null){
			
			List<SysCode> lst = new ArrayList<SysCode>();
			// The placeholder goes first with an empty id, so an untouched spinner makes
			// Initialize set sConways to "".
			lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			
			for(SysCode sysCode:communicationModeList){
				lst.add(sysCode);
			}
			adapterCommunicationMode = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item,lst);
			adapterCommunicationMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_dc_communication_mode.setAdapter(adapterCommunicationMode);
		}
		
	}
	
	/**
	 * 功能：设置Layout的内容
	 * 
	 * @param customer
	 */
	private void setClueDetails(CustomerInfo customer)
	{
		
		// Clears the checkbox containers before the clue-details result rebuilds them, so repeated
		// loads do not stack duplicate boxes.
		dc_best_calldate.removeAllViews();
		dc_best_calltime.removeAllViews();
		dc_favorite_calltype.removeAllViews();
		
		et_dc_project_name.setText(sProjectName);
		et_dc_clue_name.setText(sClueName);
		et_dc_customer_name.setText(customer.getCUSTNAME());
		// Sex and customer source are stored as codes and shown through their SysCode text. An
		// unknown code shows an empty field.
		SysCode syscode_sex = SysCode.getCode("FIN_XContacts_Sex", customer.getSEX());
		if(syscode_sex != null){
		    	et_dc_customer_sex.setText(syscode_sex.toString());	
		}else{
			et_dc_customer_sex.setText("");
		}
		
		// A missing or empty age is shown as "0".
		et_dc_customer_age.setText(!StringUtil.isNullOrEmpty(customer.getAGE()) ? customer.getAGE() : "0");
		et_dc_nochange_phone.setText(customer.getPHONE());
		et_dc_mobile.setText(customer.getMOBILEPHONE());
		
		SysCode syscode_khly = SysCode.getCode("FIN_KHLY", customer.getKHLY());
		if(syscode_khly != null){
			et_dc_khly.setText(syscode_khly.toString());
		}else{
			et_dc_khly.setText("");
		}
		
		// Dismisses the dialog from processLogic in finally, then posts what=1 with the result,
		// which is null if the call threw.
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult result = null;
				try
				{
					NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
					WSUnit info = new WSUnit();
					result = nmcb.getClueDetailsInfo(sCltId,"",sCustNo, "", info);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally{
					dismissDialog();
				}
				
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
	}
	
	
	/**
	 * Copies the form into fields: the spinner's code id, or "" when nothing is selected, plus one
	 * flag string per checkbox group and the address text.
	 */
	private void Initialize(){
		
		SysCode code = (SysCode) sp_dc_communication_mode.getSelectedItem();
		sConways = code != null ? code.getCodeId() : "";
		sBestCallDate = getChildView(dc_best_calldate);
		sBestCallTime = getChildView(dc_best_calltime);
		sBestCallType = getChildView(dc_favorite_calltype);
		sLikeAddress = String.valueOf(et_dc_favoriteaddress.getText());
	}
	
	/**
	 * 动态创建复选框
	 * */	
	private void addViewCheckBox(LinearLayout ll,ArrayList<CheckBoxPo> list,boolean isAll)
	{
		if (isAll){
			ll.addView(generateCheckBox(Messages.getStringById(R.string.NoticeAll),"",0)); 
		}
		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				ll.addView(generateCheckBox(list.get(i).text,list.get(i).value, isAll ? i + 1 : i));
			}
		}
	}
	
	private CheckBox generateCheckBox(String sCodeDescc,String sCodeId,int iId)
	{
		// The tag holds the option's code value and the id is its position, so ids repeat across
		// the three containers.
		CheckBox cb = new CheckBox(this);
		cb.setWidth(80);
		cb.setText(sCodeDescc);
		cb.setTextSize(16);
		cb.setTag(sCodeId);
		cb.setId(iId);
		return cb;
	}
	
	/**
	 * 选中复选框
	 * 
	 */
	private void addViewCheckBox(LinearLayout ll,String sIsCheck){
		if(!StringUtil.isNullOrEmpty(sIsCheck)){
			
			char[] ischeck = sIsCheck.toCharArray();
			
			View view;
			for(int j=0;j<ischeck.length;j++){
				
				view = ll.getChildAt(j);
				
				if(view instanceof CheckBox){
					
					CheckBox checkbox = (CheckBox) view;
					if("1".equals(String.valueOf(ischeck[j]))){
						
						checkbox.setChecked(true);
					}
				}
				
			}
			
		}
	}
	
	/**
	 * 提取复选框选中的内容
	 * 
	 */

	private String getChildView(LinearLayout ll){
		
		String sIsCheck = "";
		
		View view;
		int iChildCount = ll.getChildCount();
		for(int i=0;i<iChildCount;i++){
			
			view = ll.getChildAt(i);
			
			if(view instanceof CheckBox){
				
				CheckBox checkbox = (CheckBox) view;
				
				if(checkbox.isChecked())
					sIsCheck+="1";
				else{
					sIsCheck+="0";
				}
			}
			
		}
		
		return sIsCheck;
	}
	
	/**
	 * 根据listview的内容动态调整大小
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The cast below requires the list's parent to supply margin-capable layout params, and it
		// resets all four margins to 10.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}
	
	/**
	 * Hides the soft keyboard on every touch while any view holds focus, then dispatches the touch
	 * as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Reached only for touches no child consumed. With nothing focused, it focuses the clue name
	 * field first so a window token is available to hide the keyboard.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		View v = getCurrentFocus();
		
		if(v == null){
			et_dc_clue_name.requestFocus();
			v = et_dc_clue_name;
		}
		
		if (v != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		return super.onTouchEvent(event);
	}
	
	/**
	 * 功能：取消进度条，防止退出Activity后还有进度条存在，从而报错
	 */
	public void dismissDialog()
	{
		if (!isFinishing())
		{
			if (myDialog != null)
			{
				if (myDialog.isShowing())
				{
					myDialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * Dismisses the loading dialog when the back key is pressed down. Returning false lets the
	 * dialog handle the key normally as well.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_DOWN)
			{
				dismissDialog();
			}
			return false;
		}
	};
}
