/*
 * Runs the screen where a user works through one sales clue for a customer, switching between the
 * clue's marketing-note records and its product records. Lifecycle hooks from the base class
 * inflate the layout, read the customer and clue values passed in the launching intent, bind
 * views, wire listeners and start the first marketing-note load. Every server call runs on a plain
 * worker thread and posts its ReturnResult to the one handler, keyed by message code: 1 for a
 * product delete, 2 for a marketing-note list, 3 for a product list. The handler rebinds the lists
 * and updates shared fields such as the selected product, the opportunity id and the creation
 * time. Those fields are later sent to the add, update and clue-processing screens, whose results
 * trigger a reload through onActivityResult.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.sylevel.adapter.gyadapter.ClueNoteAdapter;
import com.sylevel.adapter.gyadapter.ProductAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the base class to call setViewLayout, findViewById, setListener and processLogic. It
 * also relies on it to route the buttons registered in setListener to onClick through the
 * View.OnClickListener interface.
 */
public class ClueDisposeActivity extends SrxPubUIActivity {

		private Spinner sp_cd_communication_mode;
		private RadioGroup radiogroup_cd;
		private RadioButton radiobutton_cd_marketing_note,radiobutton_cd_product;
		private Button  btn_cd_contact, btn_cd_explain, btn_cd_facilitate,
		btn_cd_dispose_success,btn_cd_add,btn_cd_update,btn_cd_delete;
		private TextView tv_cd_title;
		private RelativeLayout rl_cdButton;
		private ListView lv_cd_marketing_note,lv_cd_product;
		private TableLayout tl_cd_marketing_note_show_list,tl_cd_product_show_list;
		/**
		 * Replaced wholesale each time a product list arrives, and may become null if the server
		 * returns no object. Its indexes line up with the selection flags kept by
		 * ProductAdapter.getIsSelected(), so removals must happen in both places at the same
		 * index.
		 */
		private ArrayList<Product> product_list = new ArrayList<Product>();
		/**
		 * Holds the last marketing-note list from the server. On a reply other than code "0" that
		 * reaches the list branch, the previous contents are kept.
		 */
		private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();
		private ProductAdapter productadapter;
		private ClueNoteAdapter cluenoteadapter;
		/**
		 * One progress dialog reference is shared by every loader. Each new load overwrites it,
		 * and its worker thread dismisses it in a finally block, so the dialog closes even when
		 * the call throws.
		 */
		private ProgressDialog myDialog ;
		/**
		 * Customer number taken from the intent. It is sent with every server call and every
		 * launched screen, together with sCltId.
		 */
		private String sCustNo = "";
		private String sCltId = "";
		private String sCustType = "";
		/**
		 * Server flag from the last delete: "0" means the rows were removed, "-1" means the delete
		 * failed.
		 */
		private String sIsFlag = "";
		private String sMaintainer = "";
		private String sMaintainerId = "";
		private String sBelongOrg = "";
		private String sBelongOrgId = "";
		private String sCreateTime = "";
		/**
		 * Communication-way code id, recomputed from the spinner at the start of every click. It
		 * is empty when the placeholder entry or nothing is selected.
		 */
		private String sConways = "";
		/**
		 * Starts as null, so update and delete are blocked until a product row is tapped.
		 */
		private Product productentity = null;
		/**
		 * Read from the intent. When it is non-empty, or products exist, the four action buttons
		 * confirm and open the clue-processing screen instead of creating a new clue note.
		 */
		private String sHaveMarketingClue = "";
		private String isHaveValue = "";//为0时只显示最新的一条市场线索记录
		private String sBestCallDate = "";//最佳联系日期
		private String sBestCallTime = "";//最佳联系时间
		private String sBestCallType = "";//最佳联系方式
		private String sLikeAddress = "";//地址
		private String sProjectName = "";//项目名
		private String sClueName = "";//线索标题
		private String sLeadoppId = "";//机会ID
		private String sClueLeadoppId = "";//市场线索列表的机会id
		private String sClueCreateTime = "";//市场线索列表的创建时间
		private String sCustSrc="";//客户来源
		/**
		 * Built in processLogic only when the code table for communication types is found.
		 * Otherwise the spinner has no adapter, and onClick then reads a null selection.
		 */
		private ArrayAdapter<SysCode> adapterCommunicationMode;
		
		/**
		 * Created without an explicit Looper, so it is bound to the thread that builds the
		 * activity, which is the main thread. Worker threads can therefore hand results here and
		 * have them touch views safely.
		 */
		private Handler handler = new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what) {
				// Result of the product delete started from the delete button. A null result,
				// which happens when the worker thread caught an exception, falls to the
				// network-exception toast at the end.
				case 1:
					ReturnResult result = (ReturnResult) msg.obj;
					if (null != result) {
						// All three message cases share this code ladder: "-2" is a network
						// failure, "-1" is no data, "-9" shows the server's own message, and other
						// codes are handled per case.
						if ("-2".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
									.show();
						} else if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						} else if ("-9".equals(result.ResultCode)) {
							Toast.makeText(ClueDisposeActivity.this, result.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else if ("0".equals(result.getResultCode())) {
							// On code "0" the result object is the delete flag string rather than
							// a list, and a non-string object would fail the cast here.
							sIsFlag = (String) result.getResultObject();
							if("0".equals(sIsFlag)){
							// Walks the selection flags from the highest index down, so removing
							// index i from product_list does not shift the indexes still to be
							// visited. For example, with flags {0:false, 1:true, 2:true} and three
							// products, the loop removes index 2 and then index 1, leaving only
							// product 0.
							for (int i = ProductAdapter.getIsSelected().size() - 1; i >= 0; i--) {
								if (ProductAdapter.getIsSelected().get(i)) {
									// 删除在内存中的记录
									ProductAdapter.getIsSelected().remove(i);
									// 从产品列表中删除数据
									product_list.remove(i);
								}
							}
							// The selected row may have been removed, so the selection is cleared
							// and update or delete must wait for a new tap.
							productentity = null;
							//刷新适配器
							productadapter = new ProductAdapter(product_list, ClueDisposeActivity.this);
							lv_cd_product.setAdapter(productadapter);
							productadapter.notifyDataSetChanged();

							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.CustomerList_deleteCG), Toast.LENGTH_LONG)
									.show();
							}else if("-1".equals(sIsFlag)){
								// Any other flag value falls through with no toast, leaving the
								// list unchanged.
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.CustomerList_DeleteSB), Toast.LENGTH_LONG)
										.show();
							}
						}
					} else {
						// Reached when the worker posted a null result.
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
					}
					break;
				// Marketing-note list reply, posted by the initial load, the radio switch and the
				// returns from the new-clue and success screens.
				case 2:
					ReturnResult marketing_note_result = (ReturnResult) msg.obj;
					if (null != marketing_note_result) {
						if ("-2".equals(marketing_note_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
									.show();
						} else if ("-1".equals(marketing_note_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else if ("-9".equals(marketing_note_result.ResultCode)) {
							Toast.makeText(ClueDisposeActivity.this, marketing_note_result.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else {
							// Only code "0" replaces the cached list. Other unlisted codes reuse
							// whatever cluenote_list held before.
							if ("0".equals(marketing_note_result.getResultCode())) {
								cluenote_list = (ArrayList<ClueNote>) marketing_note_result
										.getResultObject();
							}
							// Ordering is taken from the server: index 0 is treated as the newest
							// record.
							if (null != cluenote_list && cluenote_list.size() > 0) {
								ArrayList<ClueNote> clue_list = new ArrayList<ClueNote>();
								// Only when isHaveValue is "0" is the list rebound, showing just
								// the first record, and the opportunity id and creation time
								// copied from it. With any other value the list view keeps its
								// previous adapter.
								if("0".equals(isHaveValue)) {
									//只取最新的一条
									clue_list.add(cluenote_list.get(0));
									cluenoteadapter = new ClueNoteAdapter( clue_list,ClueDisposeActivity.this);
									lv_cd_marketing_note.setAdapter(cluenoteadapter);
									// Both id fields and both time fields are updated as pairs, so
									// the screens launched later get the same opportunity id and
									// creation time whichever field they read.
									sClueLeadoppId = cluenote_list.get(0).getLEADOPPID();
									sLeadoppId = cluenote_list.get(0).getLEADOPPID();
									sClueCreateTime = cluenote_list.get(0).getRECCREATEDATE();
									sCreateTime = cluenote_list.get(0).getRECCREATEDATE();
									cluenoteadapter.notifyDataSetChanged();
									// Once a newest note is shown, all four clue-action buttons
									// are disabled and given the disabled background, so the user
									// cannot start another action from this screen.
									btn_cd_contact.setEnabled(false);
									btn_cd_contact.setBackgroundResource(R.drawable.button_enable);
									btn_cd_explain.setEnabled(false);
									btn_cd_explain.setBackgroundResource(R.drawable.button_enable);
									btn_cd_facilitate.setEnabled(false);
									btn_cd_facilitate.setBackgroundResource(R.drawable.button_enable);
									btn_cd_dispose_success.setEnabled(false);
									btn_cd_dispose_success.setBackgroundResource(R.drawable.button_enable);
								}
								
								
							} else {
								// Empty or null list: after the toast, an empty isHaveValue is set
								// to "0", so the next successful load shows the newest record.
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
								if(StringUtil.isNullOrEmpty(isHaveValue)){
									isHaveValue = "0";
								}
							}
						}
					} else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}

					break;
				// Product list reply, posted after switching to the product tab or after returning
				// from the add or update product screen.
				case 3:
					ReturnResult product_result = (ReturnResult) msg.obj;
					if (null != product_result) {
						if ("-2".equals(product_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
									.show();
						} else if ("-1".equals(product_result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									product_result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else if ("-9".equals(product_result.ResultCode)) {
							Toast.makeText(ClueDisposeActivity.this, product_result.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else  {
							// Every code not matched above, including "0", lands here, and the
							// result object replaces product_list even if it is null.
							product_list = (ArrayList<Product>) product_result.getResultObject();
							// The old selection refers to the previous list, so it is dropped.
							productentity = null;
							
							// On an empty or null list the old adapter stays attached to the list
							// view.
							if (null != product_list && product_list.size() > 0) {

								productadapter = new ProductAdapter(product_list,ClueDisposeActivity.this);
								lv_cd_product.setAdapter(productadapter);
								// Takes the opportunity id and creation time from the first
								// product, so the add and update screens are launched with the
								// values of the loaded list.
								sClueLeadoppId = product_list.get(0).getLEADOPPID();
								sLeadoppId = sClueLeadoppId;
								sClueCreateTime = product_list.get(0).getACDATE();
								sCreateTime = product_list.get(0).getACDATE();
								productadapter.notifyDataSetChanged();
								
							}  
						}
					} else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}

					break;
				}
			}
		};
		
		/**
		 * Shared click handler for the seven buttons registered in setListener. The four
		 * clue-action buttons each choose between creating a new clue note and opening clue
		 * processing, based on sHaveMarketingClue and product_list.
		 */
		public void onClick(View v) {
			// Read before the switch so every branch sends the communication way currently shown
			// in the spinner.
			SysCode code = (SysCode)sp_cd_communication_mode.getSelectedItem();
			sConways = code!=null?code.getCodeId():"";
			switch (v.getId()) {
			
			// 删除产品信息
			case R.id.btn_cd_delete:
				// productentity is set only by tapping a product row and cleared after reloads and
				// deletes, so this guard blocks delete without a current selection.
				if(productentity == null){
					Toast.makeText(ClueDisposeActivity.this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
				}else{
					new AlertDialog.Builder(ClueDisposeActivity.this)
					.setTitle(getText(R.string.alert_dialog_del_warning_title))
					.setMessage(getText(R.string.public_delete_productmpt))
					.setPositiveButton(getText(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int i) {
									
									// The progress dialog is non-cancelable, so the user waits for
									// the worker thread to finish.
									myDialog = ProgressDialog.show(ClueDisposeActivity.this,  Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load),true);
									myDialog.setCancelable(false);
									new Thread() {
										public void run() {
											ReturnResult result = null;
											try {
		
												NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
												WSUnit info = new WSUnit();
												// The call identifies the row by the product's
												// ACDATE, CLTID and PRODUCTID, plus the customer
												// number. It reads productentity from the worker
												// thread at the time the call is made.
												result = nmcb.deleteProduct(productentity.getACDATE(), productentity.getCLTID(),sCustNo,productentity.getPRODUCTID(),info);
											} catch (Exception e) {
												e.printStackTrace();
											} finally {
												// Dismissed before the message is posted, whether
												// the call succeeded or threw.
												myDialog.dismiss();
											}
		
											// When the call threw, result is still null here, and
											// the handler shows the network-exception toast.
											Message message = new Message();
											message.what = 1;
											message.obj = result;
											handler.sendMessage(message);
		
										};
									}.start();
		
								}
							})
					.setNegativeButton(
							getText(R.string.Finadiagnosis_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
		
								}
							}).show();
				}
				break;
				
			// 修改产品信息
			case R.id.btn_cd_update:
				// Same selection guard as delete.
				if(productentity == null){
					Toast.makeText(ClueDisposeActivity.this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent_update_pro = new Intent(ClueDisposeActivity.this,NewProductActivity.class);
					// "1" marks update mode for the product screen. The add branch sends "0".
					intent_update_pro.putExtra("addorupdate", "1");
					intent_update_pro.putExtra("custno", sCustNo);
					intent_update_pro.putExtra("cltid", sCltId);
					intent_update_pro.putExtra("conways", sConways);
					intent_update_pro.putExtra("leadoppid", sClueLeadoppId);
					// sClueCreateTime is null when the launching intent had no "createtime" extra
					// and no later load set it. The selected product's ACDATE is then sent
					// instead.
					if(sClueCreateTime != null){
						intent_update_pro.putExtra("createtime", sClueCreateTime);
					}else{
						intent_update_pro.putExtra("createtime", productentity.getACDATE());
					}
					intent_update_pro.putExtra("product", productentity);
					intent_update_pro.putExtra("custsrc", sCustSrc);
					// Request code 1 makes onActivityResult reload the product list when the
					// product screen returns "isflag" = "1".
					startActivityForResult(intent_update_pro, 1);
				}
				break;
			// 增加产品信息
			case R.id.btn_cd_add:
				// Adding is skipped silently only when both the customer number and the client id
				// are null or empty. One of them is enough to continue.
				if (StringUtil.isNullOrEmpty(sCustNo) && StringUtil.isNullOrEmpty(sCltId)) {
					break;
				}
				// Unlike update, add needs no selected product and passes no "product" extra.
				Intent intent_add_pro = new Intent(ClueDisposeActivity.this,NewProductActivity.class);
				intent_add_pro.putExtra("addorupdate", "0");
				intent_add_pro.putExtra("custno", sCustNo);
				intent_add_pro.putExtra("cltid", sCltId);
				intent_add_pro.putExtra("conways", sConways);
				intent_add_pro.putExtra("leadoppid", sClueLeadoppId);
				intent_add_pro.putExtra("createtime", sClueCreateTime);
				intent_add_pro.putExtra("custsrc", sCustSrc);
				startActivityForResult(intent_add_pro, 1);
				
				break;
				
			// 已联系
			case R.id.btn_cd_contact:
				// 没有市场线索和产品记录时新增线索，否则提示后进入线索处理界面
				if ((StringUtil.isNullOrEmpty(sHaveMarketingClue)&&(product_list == null || product_list
						.size() == 0))) {
					// No clue and no products: opens the new clue-note screen directly, with empty
					// creation time and opportunity id so a fresh record is made.
					Intent intent_add_mc1 = new Intent(ClueDisposeActivity.this,
							NewClueNoteActivity.class);
					intent_add_mc1.putExtra("custno", sCustNo);
					intent_add_mc1.putExtra("cltid", sCltId);
					intent_add_mc1.putExtra("conways", sConways);
					intent_add_mc1.putExtra("maintainer", sMaintainer);
					intent_add_mc1.putExtra("belongorg", sBelongOrg);
					intent_add_mc1.putExtra("createtime", "");
					intent_add_mc1.putExtra("bestcalldate", sBestCallDate);
					intent_add_mc1.putExtra("bestcalltime", sBestCallTime);
					intent_add_mc1.putExtra("bestcalltype", sBestCallType);
					intent_add_mc1.putExtra("likeaddress", sLikeAddress);
					intent_add_mc1.putExtra("maintainerid", sMaintainerId);
					intent_add_mc1.putExtra("belongorgid", sBelongOrgId);
					intent_add_mc1.putExtra("custsrc", sCustSrc);
					intent_add_mc1.putExtra("leadoppid", "");
					intent_add_mc1.putExtra("isaddorlook", "0");
					// The "phase" and "insult" values differ per action button. This button sends
					// "2" and "1".
					intent_add_mc1.putExtra("phase", "2");
					intent_add_mc1.putExtra("insult", "1");
					// Request code 2 reloads the marketing-note list on a "1" result and then
					// shows only the newest record.
					startActivityForResult(intent_add_mc1, 2);
				} else {
					// Existing clue or products: the user confirms first, and then the
					// clue-processing screen opens with the stored clue values.
					new AlertDialog.Builder(ClueDisposeActivity.this)
					.setIcon(R.drawable.delete_warning)
					.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
					.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
					.setPositiveButton(
							Messages.getStringById(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int i) {
									Intent intent_dispose_mc1 = new Intent(
											ClueDisposeActivity.this,
											DisposeClueActivity.class);
									intent_dispose_mc1.putExtra("custno", sCustNo);
									intent_dispose_mc1.putExtra("custtype",
											sCustType);
									intent_dispose_mc1.putExtra("cltid", sCltId);
									intent_dispose_mc1.putExtra("createtime",
											sCreateTime);
									intent_dispose_mc1.putExtra("projectname",
											sProjectName);
									intent_dispose_mc1.putExtra("cluename", sClueName);
									intent_dispose_mc1.putExtra("bestcalldate", sBestCallDate);
									intent_dispose_mc1.putExtra("bestcalltime", sBestCallTime);
									intent_dispose_mc1.putExtra("bestcalltype", sBestCallType);
									intent_dispose_mc1.putExtra("likeaddress", sLikeAddress);
									intent_dispose_mc1.putExtra("maintainerid", sMaintainerId);
									intent_dispose_mc1.putExtra("belongorgid", sBelongOrgId);
									intent_dispose_mc1.putExtra("maintainer", sMaintainer);
									// This branch sends sClueLeadoppId while the other three send
									// sLeadoppId. Every assignment in this class sets the two
									// fields together, so they carry the same value.
									intent_dispose_mc1.putExtra("leadoppid", sClueLeadoppId);
									intent_dispose_mc1.putExtra("belongorg", sBelongOrg);
									intent_dispose_mc1.putExtra("custsrc", sCustSrc);
									// Started without a request code, so returning from clue
									// processing triggers no reload here.
									startActivity(intent_dispose_mc1);

								}
							})
					.setNegativeButton(
							Messages.getStringById(R.string.Finadiagnosis_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();
				}
				break;
			// 说明方案
			case R.id.btn_cd_explain:
				// 没有市场线索和产品记录时新增线索，否则提示后进入线索处理界面
				if (StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list == null || product_list.size() == 0)) {
					Intent intent_add_mc2 = new Intent(ClueDisposeActivity.this,NewClueNoteActivity.class);
					// 传值
					intent_add_mc2.putExtra("custno", sCustNo);
					intent_add_mc2.putExtra("cltid", sCltId);
					intent_add_mc2.putExtra("maintainer", sMaintainer);
					intent_add_mc2.putExtra("belongorg", sBelongOrg);
					intent_add_mc2.putExtra("conways", sConways);
					intent_add_mc2.putExtra("createtime", "");
					intent_add_mc2.putExtra("bestcalldate", sBestCallDate);
					intent_add_mc2.putExtra("bestcalltime", sBestCallTime);
					intent_add_mc2.putExtra("bestcalltype", sBestCallType);
					intent_add_mc2.putExtra("likeaddress", sLikeAddress);
					intent_add_mc2.putExtra("maintainerid", sMaintainerId);
					intent_add_mc2.putExtra("belongorgid", sBelongOrgId);
					intent_add_mc2.putExtra("custsrc", sCustSrc);
					intent_add_mc2.putExtra("leadoppid", "");
					intent_add_mc2.putExtra("isaddorlook", "0");
					// The explain action sends phase "3" and insult "4".
					intent_add_mc2.putExtra("phase", "3");
					intent_add_mc2.putExtra("insult", "4");
					startActivityForResult(intent_add_mc2, 2);
				} else {
					new AlertDialog.Builder(ClueDisposeActivity.this)
					.setIcon(R.drawable.delete_warning)
					.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
					.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
					.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int i) {
									Intent intent_dispose_mc2 = new Intent(ClueDisposeActivity.this,DisposeClueActivity.class);
									intent_dispose_mc2.putExtra("custno", sCustNo);
									intent_dispose_mc2.putExtra("custtype", sCustType);
									intent_dispose_mc2.putExtra("cltid", sCltId);
									intent_dispose_mc2.putExtra("createtime", sCreateTime);
									intent_dispose_mc2.putExtra("projectname", sProjectName);
									intent_dispose_mc2.putExtra("cluename", sClueName);
									intent_dispose_mc2.putExtra("bestcalldate", sBestCallDate);
									intent_dispose_mc2.putExtra("bestcalltime", sBestCallTime);
									intent_dispose_mc2.putExtra("bestcalltype", sBestCallType);
									intent_dispose_mc2.putExtra("likeaddress", sLikeAddress);
									intent_dispose_mc2.putExtra("maintainerid", sMaintainerId);
									intent_dispose_mc2.putExtra("belongorgid", sBelongOrgId);
									intent_dispose_mc2.putExtra("maintainer", sMaintainer);
									intent_dispose_mc2.putExtra("belongorg", sBelongOrg);
									// sLeadoppId is kept in step with sClueLeadoppId by the
									// handler and by setViewLayout.
									intent_dispose_mc2.putExtra("leadoppid", sLeadoppId);
									intent_dispose_mc2.putExtra("custsrc", sCustSrc);
									startActivity(intent_dispose_mc2);

								}
							})
					.setNegativeButton(
							Messages.getStringById(R.string.Finadiagnosis_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();
				}
				break;

			// 方便收费
			case R.id.btn_cd_facilitate:
				// 没有市场线索和产品记录时新增线索，否则提示后进入线索处理界面
				if (StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list == null || product_list.size() == 0)) {
					Intent intent_add_mc3 = new Intent(ClueDisposeActivity.this,NewClueNoteActivity.class);
					// 传值
					intent_add_mc3.putExtra("custno", sCustNo);
					intent_add_mc3.putExtra("cltid", sCltId);
					intent_add_mc3.putExtra("maintainer", sMaintainer);
					intent_add_mc3.putExtra("belongorg", sBelongOrg);
					intent_add_mc3.putExtra("conways", sConways);
					intent_add_mc3.putExtra("createtime", "");
					intent_add_mc3.putExtra("bestcalldate", sBestCallDate);
					intent_add_mc3.putExtra("bestcalltime", sBestCallTime);
					intent_add_mc3.putExtra("bestcalltype", sBestCallType);
					intent_add_mc3.putExtra("likeaddress", sLikeAddress);
					intent_add_mc3.putExtra("maintainerid", sMaintainerId);
					intent_add_mc3.putExtra("belongorgid", sBelongOrgId);
					intent_add_mc3.putExtra("custsrc", sCustSrc);
					intent_add_mc3.putExtra("leadoppid", "");
					intent_add_mc3.putExtra("isaddorlook", "0");
					// The facilitate action sends phase "4" and insult "5".
					intent_add_mc3.putExtra("phase", "4");
					intent_add_mc3.putExtra("insult", "5");
					startActivityForResult(intent_add_mc3, 2);
				} else {
					new AlertDialog.Builder(ClueDisposeActivity.this)
					.setIcon(R.drawable.delete_warning)
					.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
					.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
					.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int i) {
									Intent intent_dispose_mc3 = new Intent(ClueDisposeActivity.this,DisposeClueActivity.class);
									intent_dispose_mc3.putExtra("custno", sCustNo);
									intent_dispose_mc3.putExtra("custtype", sCustType);
									intent_dispose_mc3.putExtra("cltid", sCltId);
									intent_dispose_mc3.putExtra("createtime", sCreateTime);
									intent_dispose_mc3.putExtra("projectname", sProjectName);
									intent_dispose_mc3.putExtra("cluename", sClueName);
									intent_dispose_mc3.putExtra("bestcalldate", sBestCallDate);
									intent_dispose_mc3.putExtra("bestcalltime", sBestCallTime);
									intent_dispose_mc3.putExtra("bestcalltype", sBestCallType);
									intent_dispose_mc3.putExtra("likeaddress", sLikeAddress);
									intent_dispose_mc3.putExtra("maintainerid", sMaintainerId);
									intent_dispose_mc3.putExtra("belongorgid", sBelongOrgId);
									intent_dispose_mc3.putExtra("maintainer", sMaintainer);
									intent_dispose_mc3.putExtra("belongorg", sBelongOrg);
									intent_dispose_mc3.putExtra("leadoppid", sLeadoppId);
									intent_dispose_mc3.putExtra("custsrc", sCustSrc);
									startActivity(intent_dispose_mc3);

								}
							})
					.setNegativeButton(
							Messages.getStringById(R.string.Finadiagnosis_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int whichButton) {
								}
							}).create().show();
				}
				break;

			// 处理成功
			case R.id.btn_cd_dispose_success:
				// 没有市场线索和产品记录时确认后新增线索，否则提示后进入线索处理界面
				if (StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list == null || product_list.size() == 0)) {
					// Confirmation uses its own message string, separate from the one shown when a
					// clue already exists.
					new AlertDialog.Builder(ClueDisposeActivity.this)
					.setIcon(R.drawable.delete_warning)
					.setTitle(
							Messages.getStringById(R.string.alert_dialog_del_warning_title))
					.setMessage(Messages.getStringById(R.string.xjxsxs_sure_make))
					.setPositiveButton(
							Messages.getStringById(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int i) {
									Intent intent_success_dispose = new Intent(ClueDisposeActivity.this,ClueNoteActivity.class);
									intent_success_dispose.putExtra("custno", sCustNo);
									intent_success_dispose.putExtra("cltid", sCltId);
									intent_success_dispose.putExtra("conways", sConways);
									intent_success_dispose.putExtra("custsrc", sCustSrc);
									intent_success_dispose.putExtra("createtime", "");
									intent_success_dispose.putExtra("leadoppid", "");
									// Opens ClueNoteActivity rather than NewClueNoteActivity, with
									// phase "5", insult "6" and fewer extras than the other action
									// buttons.
									intent_success_dispose.putExtra("insult", "6");
									intent_success_dispose.putExtra("phase", "5");
									// Request code 3 is handled like code 2: a "1" result reloads
									// the marketing notes and shows only the newest.
									startActivityForResult(intent_success_dispose, 3);
								}
							})
					.setNegativeButton(
							Messages.getStringById(R.string.Finadiagnosis_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();
				} else {
					// With an existing clue or products, the success action behaves like the other
					// three and opens clue processing.
					new AlertDialog.Builder(ClueDisposeActivity.this)
					.setIcon(R.drawable.delete_warning)
					.setTitle(
							Messages.getStringById(R.string.alert_dialog_del_warning_title))
					.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
					.setPositiveButton(
							Messages.getStringById(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int i) {
									Intent intent_success_dispose = new Intent(ClueDisposeActivity.this,DisposeClueActivity.class);
									intent_success_dispose.putExtra("custno", sCustNo);
									intent_success_dispose.putExtra("custtype", sCustType);
									intent_success_dispose.putExtra("cltid", sCltId);
									intent_success_dispose.putExtra("createtime", sCreateTime);
									intent_success_dispose.putExtra("projectname", sProjectName);
									intent_success_dispose.putExtra("cluename", sClueName);
									intent_success_dispose.putExtra("bestcalldate", sBestCallDate);
									intent_success_dispose.putExtra("bestcalltime", sBestCallTime);
									intent_success_dispose.putExtra("bestcalltype", sBestCallType);
									intent_success_dispose.putExtra("likeaddress", sLikeAddress);
									intent_success_dispose.putExtra("maintainerid", sMaintainerId);
									intent_success_dispose.putExtra("belongorgid", sBelongOrgId);
									intent_success_dispose.putExtra("maintainer", sMaintainer);
									intent_success_dispose.putExtra("belongorg", sBelongOrg);
									intent_success_dispose.putExtra("leadoppid", sLeadoppId);
									intent_success_dispose.putExtra("custsrc", sCustSrc);
									startActivity(intent_success_dispose);

								}
							})
					.setNegativeButton(
							Messages.getStringById(R.string.Finadiagnosis_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();

				}
				break;

			}
		};
		
		 /**
		  * Reloads data after a child screen returns an "isflag" extra of "1". Any other flag, or
		  * a null data intent such as after a back press, leaves the screen as it is.
		  */
		 @Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
		
			// Return from the product add or update screen.
			case 1:
				if(data != null){
					// A local variable that shadows the field, so the delete flag from the handler
					// is not overwritten here.
					String sIsFlag = data.getStringExtra("isflag");
					if("1".equals(sIsFlag)){
						// The dialog is shown on the main thread and dismissed on the worker
						// thread, as in the other loaders.
						myDialog = ProgressDialog.show(ClueDisposeActivity.this,  Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load),true);
						myDialog.setCancelable(false);
						new Thread(){
							public void run(){
								ReturnResult result = null;
								try{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info=new WSUnit();
									// Uses sClueCreateTime, which the handler sets from the newest
									// note or first product, and which the product tab fills with
									// server time when it is empty.
									result=nmcb.getProductList(sCltId,sClueCreateTime,sCustNo,info);
								}catch(Exception e){
									e.printStackTrace();
								}finally{
									myDialog.dismiss();
								}
								Message message=new Message();
								message.what = 3;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					}
				}
				break;
			// Return from the new clue-note screen started by the contact, explain or facilitate
			// buttons.
			case 2:
				// 操作市场线索记录
				if (data != null) {
					String sFlag = data.getStringExtra("isflag");
					if ("1".equals(sFlag)) {
						// 重新进入市场线索列表时只取最新的一条
						isHaveValue="0";
						// isHaveValue was set to "0" just before this, so the reply shows only the
						// newest note and disables the action buttons.
						myDialog = ProgressDialog.show(ClueDisposeActivity.this,  Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load),true);
						myDialog.setCancelable(false);
						new Thread(){
							public void run(){
								ReturnResult result = null;
								try{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info=new WSUnit();
									result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);
								}catch(Exception e){
									e.printStackTrace();
								}finally{
									myDialog.dismiss();
								}
								Message message=new Message();
								message.what = 2;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					}
				}
				break;
				// 处理成功
			case 3:
				// Return from ClueNoteActivity after the success action. The steps are the same as
				// for request code 2.
				if (data != null) {
					String sFlag = data.getStringExtra("isflag");
					if ("1".equals(sFlag)) {
						// 重新进入市场线索列表时只取最新的一条
						isHaveValue = "0";
						myDialog = ProgressDialog.show(ClueDisposeActivity.this,  Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load),true);
						myDialog.setCancelable(false);
						new Thread(){
							public void run(){
								ReturnResult result = null;
								try{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info=new WSUnit();
									result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);
								}catch(Exception e){
									e.printStackTrace();
								}finally{
									myDialog.dismiss();
								}
								Message message=new Message();
								message.what = 2;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					}
				}
				break;
			// Other request codes are not started by this class and are ignored.
			default:
				break;
			}
		
		 }

		/**
		 * Adds the screen's own layout inside the base class's content frame, then copies the
		 * launch values into fields.
		 */
		@Override
		protected void setViewLayout() {
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			View view = View.inflate(this, R.layout.activity_cluedispose,null);
			fl.addView(view);
			
			// getStringExtra returns null for a missing key, so any absent extra replaces the
			// empty-string default with null. The later isNullOrEmpty checks cover both values.
			sCustNo = getIntent().getStringExtra("custno");
			sCustType = getIntent().getStringExtra("custtype");
			sCltId = getIntent().getStringExtra("cltid");
			sMaintainer = getIntent().getStringExtra("maintainer");
			sBelongOrg = getIntent().getStringExtra("belongorg");
			// The same "createtime" extra seeds both time fields. The product tab fills them from
			// server time only when they are still empty.
			sCreateTime = getIntent().getStringExtra("createtime");
			sClueCreateTime = getIntent().getStringExtra("createtime");
			sHaveMarketingClue = getIntent().getStringExtra("havemarketingclue");
			sBestCallDate = getIntent().getStringExtra("bestcalldate");
			sBestCallTime = getIntent().getStringExtra("bestcalltime");
			sBestCallType = getIntent().getStringExtra("bestcalltype");
			sLikeAddress = getIntent().getStringExtra("likeaddress");
			sMaintainerId = getIntent().getStringExtra("maintainerid");
			sBelongOrgId = getIntent().getStringExtra("belongorgid");
			sProjectName = getIntent().getStringExtra("projectname");
			sClueName = getIntent().getStringExtra("cluename");
			// Both opportunity-id fields start from the same extra.
			sLeadoppId = getIntent().getStringExtra("leadoppid");
			sClueLeadoppId = getIntent().getStringExtra("leadoppid");
			sCustSrc = getIntent().getStringExtra("custsrc");
		}

		/**
		 * Binds every view field. setListener and processLogic dereference these fields, so this
		 * binding must be done first.
		 */
		@Override
		protected void findViewById() {
			sp_cd_communication_mode = (Spinner) findViewById(R.id.sp_cd_communication_mode);
			radiogroup_cd = (RadioGroup) findViewById(R.id.radiogroup_cd);
			radiobutton_cd_marketing_note = (RadioButton) findViewById(R.id.radiobutton_cd_marketing_note);
			radiobutton_cd_product = (RadioButton) findViewById(R.id.radiobutton_cd_product);
			btn_cd_add = (Button) findViewById(R.id.btn_cd_add);
			btn_cd_update = (Button) findViewById(R.id.btn_cd_update);
			btn_cd_delete = (Button) findViewById(R.id.btn_cd_delete);
			tv_cd_title = (TextView) findViewById(R.id.tv_cd_showlist_title);
		    lv_cd_marketing_note = (ListView) findViewById(R.id.lv_cd_marketing_note);
		    lv_cd_product = (ListView) findViewById(R.id.lv_cd_product);
		    tl_cd_marketing_note_show_list = (TableLayout)findViewById(R.id.tl_cd_marketing_note_show_list);
		    tl_cd_product_show_list = (TableLayout) findViewById(R.id.tl_cd_product_show_list);
			btn_cd_contact = (Button) findViewById(R.id.btn_cd_contact);
			btn_cd_explain = (Button) findViewById(R.id.btn_cd_explain);
			btn_cd_facilitate = (Button) findViewById(R.id.btn_cd_facilitate);
			btn_cd_dispose_success = (Button) findViewById(R.id.btn_cd_dispose_success);
			rl_cdButton = (RelativeLayout) findViewById(R.id.rl_cdButton);
		}

		/**
		 * Registers this activity for the seven buttons, and adds the tab-switch and product-row
		 * listeners.
		 */
		@Override
		protected void setListener() {
			btn_cd_add.setOnClickListener(this);
			btn_cd_update.setOnClickListener(this);
			btn_cd_delete.setOnClickListener(this);
			btn_cd_contact.setOnClickListener(this);
			btn_cd_explain.setOnClickListener(this);
			btn_cd_facilitate.setOnClickListener(this);
			btn_cd_dispose_success.setOnClickListener(this);
			// Switching tabs swaps which table header and list are visible, moves the button bar
			// below the visible list, and reloads that list from the server.
			radiogroup_cd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int radioButtonId = group.getCheckedRadioButtonId();
					RadioButton rb = (RadioButton) findViewById(radioButtonId);
					String radioText = rb.getText().toString();
					// Layout params are fetched as RelativeLayout params, so these views must sit
					// directly in a RelativeLayout.
					RelativeLayout.LayoutParams mn_info = (RelativeLayout.LayoutParams) tl_cd_marketing_note_show_list.getLayoutParams();
					RelativeLayout.LayoutParams cn_info = (RelativeLayout.LayoutParams) tl_cd_product_show_list.getLayoutParams();
					RelativeLayout.LayoutParams cd_button = (RelativeLayout.LayoutParams) rl_cdButton.getLayoutParams();
					// The checked button is matched by its label text, so both radio buttons need
					// distinct labels.
					if (radiobutton_cd_marketing_note.getText().toString().equals(radioText)) {
						//显示的属性
						tv_cd_title.setText(Messages.getStringById(R.string.marketing_note_list));
						// 隐藏的属性
						btn_cd_add.setVisibility(View.GONE);
						btn_cd_update.setVisibility(View.GONE);
						btn_cd_delete.setVisibility(View.GONE);
						tl_cd_product_show_list.setVisibility(View.GONE);
						lv_cd_product.setVisibility(View.GONE);
						tl_cd_marketing_note_show_list.setVisibility(View.VISIBLE);
						lv_cd_marketing_note.setVisibility(View.VISIBLE);
						// addRule changes the existing params in place. The button bar is
						// re-anchored below whichever list is now visible.
						mn_info.addRule(RelativeLayout.BELOW, R.id.line2);
						cd_button.addRule(RelativeLayout.BELOW, R.id.lv_cd_marketing_note);
						//实现对数据的显示
						myDialog = ProgressDialog.show(ClueDisposeActivity.this,  Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load),true);
						myDialog.setCancelable(false);
						new Thread(){
							public void run(){
								ReturnResult result = null;
								try{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info=new WSUnit();
									result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);
								}catch(Exception e){
									e.printStackTrace();
								}finally{
									myDialog.dismiss();
								}
								Message message=new Message();
								message.what = 2;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
						
					} else if (radiobutton_cd_product.getText().toString().equals(radioText)) {
						//显示的属性
						tv_cd_title.setText(Messages.getStringById(R.string.product_list));
						btn_cd_add.setVisibility(View.VISIBLE);
						btn_cd_update.setVisibility(View.VISIBLE);
						btn_cd_delete.setVisibility(View.VISIBLE);
						tl_cd_marketing_note_show_list.setVisibility(View.GONE);
						lv_cd_marketing_note.setVisibility(View.GONE);
						tl_cd_product_show_list.setVisibility(View.VISIBLE);
						lv_cd_product.setVisibility(View.VISIBLE);
						cn_info.addRule(RelativeLayout.BELOW, R.id.line2);
						cd_button.addRule(RelativeLayout.BELOW, R.id.lv_cd_product);
						// Product tab: one worker may make two server calls, first for server time
						// when no creation time is known, then for the product list.
						myDialog = ProgressDialog.show(ClueDisposeActivity.this,  Messages.getStringById(R.string.Finadiagnosis_Education_TS),Messages.getStringById(R.string.public_load),true);
						myDialog.setCancelable(false);
						
						new Thread(){
							public void run(){
								ReturnResult result = null;
								try{
									NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
									WSUnit info=new WSUnit();
									//需要市场线索列表creatime
									WSUnit info1 = new WSUnit();
									// 没有创建时间时取服务器时间
									if(StringUtil.isNullOrEmpty(sCreateTime)){
										// The server time is written to shared fields from the
										// worker thread. If the call or toString throws, the catch
										// below runs, result stays null and the handler shows the
										// network toast.
										sCreateTime =  nmcb.getServTime(info1).getResultObject().toString();
										if(StringUtil.isNullOrEmpty(sClueCreateTime)){
											sClueCreateTime = sCreateTime;
										}
									}
									// Uses sCreateTime, while the reload in onActivityResult uses
									// sClueCreateTime. Both come from the same sources in the
									// shown code.
									result=nmcb.getProductList(sCltId,sCreateTime,sCustNo,info);
								}catch(Exception e){
									e.printStackTrace();
								}finally{
									myDialog.dismiss();
								}
								Message message=new Message();
								message.what = 3;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					
					}

				}

			});
			//产品listView
			lv_cd_product.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				// Toggles single selection of a product row: tapping the selected product again
				// clears productentity, and tapping another row selects it.
				public void onItemClick(
						AdapterView<?> parent,
						View view,
						int position, long arg3) {
					// Guards against taps on positions past the current list, and against a null
					// list after a reply with no object.
					if (product_list == null || position >= product_list.size()) {
						return;
					}
					// 用来控制CheckBox的选中状况
					lv_cd_product.setItemsCanFocus(true);
					// Products are compared by PRODUCTID. When the current selection has no id,
					// the tapped row simply becomes the selection.
					if (productentity != null
							&& !StringUtil.isNullOrEmpty(productentity.getPRODUCTID())) {
						if (productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())) {
							if (productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())) {
								productentity = null;
							} 
						}else{
							productentity = product_list.get(position);

						}
					} else {
						productentity = product_list.get(position);
					}

					// Clears only the first checked flag found. Since only one row is kept
					// checked, that is the previous selection. For example, with row 2 checked and
					// a tap on row 5, flag 2 becomes false, and the toggle below sets flag 5.
					for (int i = 0; i < product_list.size(); i++) {
						if (ProductAdapter.getIsSelected().get(i)) {
							ProductAdapter.getIsSelected().put(i, false);
							productadapter.notifyDataSetChanged();
							break;
						}
					}
					// 用来控制CheckBox的选中状况
					ProductAdapter.ViewHolder holder = (ProductAdapter.ViewHolder) view.getTag();
					holder.cb_select.toggle();
					ProductAdapter.getIsSelected().put( position, holder.cb_select.isChecked());
				}

			});

		}

		/**
		 * Fills the communication-way spinner and starts the first marketing-note load.
		 */
		@Override
		protected void processLogic() {
			tv_cd_title.setText(Messages.getStringById(R.string.marketing_note_list));
			// When the code table returns null, the spinner is left without entries.
			List<SysCode> communicationModeList = SysCode.getCodes("FIN_LEADOPPS_COMMTYPE");
			if(communicationModeList != null){
				List<SysCode> lst = new ArrayList<SysCode>();
				// A placeholder with an empty code id is added first, so the spinner starts on
				// "please choose" and onClick then sends an empty communication way.
				lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
				for(SysCode sysCode : communicationModeList){
					lst.add(sysCode);
				}
				adapterCommunicationMode = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item,lst);
				adapterCommunicationMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_cd_communication_mode.setAdapter(adapterCommunicationMode);
			}
				
				//市场线索列表数据显示
				new Thread(){
					// The first load shows no progress dialog and runs with isHaveValue still
					// empty. The handler then rebinds nothing, only setting isHaveValue to "0"
					// when the list comes back empty.
					public void run(){
						ReturnResult result = null;
						try{
							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
							WSUnit info=new WSUnit();
							result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);
						}catch(Exception e){
							e.printStackTrace();
						}
						// Posted even when the call threw, so the handler can report the network
						// failure for a null result.
						Message message=new Message();
						message.what = 2;
						message.obj = result;
						handler.sendMessage(message);
					}
				}.start();
		}
		
		/**
		 * Any touch the views do not consume hides the soft keyboard.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			View v = getCurrentFocus();
			// When nothing has focus, the title view takes focus and supplies the window token for
			// hiding the keyboard.
			if (v == null) {
				tv_cd_title.requestFocus();
				v = tv_cd_title;
			}
			if (v != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
				imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return super.onTouchEvent(event);

		}
		
		
}
