/*
 * Screen for working one sales clue. It shows either the clue's notes or its products, lets the
 * user add, edit or delete products, and opens the next note or disposal screen from four stage
 * buttons. setViewLayout copies the launch extras into fields that later requests and outgoing
 * Intents reuse, and it must run before findViewById, because the widgets come from the layout it
 * inflates. Each server call runs on a plain Thread through NewMarketingCluesBussiness and posts
 * its ReturnResult to handler with what 1 (delete), 2 (note list) or 3 (product list); handler
 * then updates lists, ids and buttons on the UI thread. Child screens started with request codes
 * 1, 2 or 3 send back an isflag extra, and only the value "1" makes onActivityResult reload the
 * matching list.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.sylevel.adapter.ydcfadapter.ClueNoteAdapter;
import com.sylevel.adapter.ydcfadapter.ProductAdapter;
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

public class ClueDisposeActivity extends SrxPubUIActivity {		
	private TextView tv_cd_title;// 标题
	private Spinner sp_cd_communication_mode;// 沟通方式
	private RadioGroup radiogroup_cd; // 选择营销笔记与产品
	private RadioButton radiobutton_cd_marketing_note;// 营销笔记
	private RadioButton radiobutton_cd_product;// 产品 
	private Button btn_cd_add; // 新增	
	private Button btn_cd_update; //编辑产品
	private Button btn_cd_delete; //删除产品
	
	private TableLayout tl_cd_marketing_note_show_list;//营销笔记布局
	private TableLayout tl_cd_product_show_list;//产品布局
    private ListView lv_cd_marketing_note;//营销笔记
    private ListView lv_cd_product;// 产品
    private RelativeLayout rl_cdButton;
    
    private Button btn_cd_contact; //联系
    private Button btn_cd_explain; //说明
    private Button btn_cd_facilitate;//通融
    private Button btn_cd_dispose_success; //处理成功
    
    
    
    private ClueNoteAdapter cluenoteadapter; //营销笔记适配器
    private ProductAdapter productadapter;// 产品适配器
    
	/**
	 * Products of the clue as last returned by the server. Index i here must match entry i of
	 * ProductAdapter's selection state, because the delete handler and row taps use the same
	 * positions for both. Its emptiness, together with sHaveMarketingClue, decides whether the
	 * four stage buttons start a new note or show the confirm dialog.
	 */
	private ArrayList<Product> product_list = new ArrayList<Product>();
    /**
     * Replaced as a whole by each note query that returns "0". Only its first entry is ever shown
     * or read.
     */
    private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();
    private ArrayAdapter<SysCode> adapterCommunicationMode;
    
    /**
     * Each of these string fields is overwritten in setViewLayout from an extra. getStringExtra
     * gives null for an absent key, so these "" defaults can become null.
     */
    private String sCustNo = "";	    //客户号
    private String sCltId = "";			//线索编号
    private String sCustType = "";		//客户类别
    /**
     * ResultObject of a delete reply: "0" removes the checked rows, "-1" shows the failure toast,
     * and any other value changes nothing.
     */
    private String sIsFlag = "";           //产品删除结果标记
    
    private String sMaintainer = "";	//线索维护人
    private String sMaintainerId = "";  //线索维护人ID
    private String sBelongOrg = "";		//归属营业部
    private String sBelongOrgId = "";	//归属营业部ID
    private String sCreateTime = "";	//线索创建时间
    private String sConways = "";       //沟通方式
    
    /**
     * The product picked in the list, or null when none is picked. Delete and update refuse to run
     * while it is null, and every product reload and successful delete clears it.
     */
    private Product productentity = null; //产品信息实体
    /**
     * Launch extra. When it is non-empty, every stage button goes through the confirm dialog to
     * DisposeClueActivity instead of starting a new note.
     */
    private String sHaveMarketingClue = "";//营销线索维护页面是否有沟通记录标记
    /**
     * Gate for showing notes: handler case 2 fills the note list and disables the stage buttons
     * only when this is "0". It starts empty and becomes "0" after a note query finds nothing, or
     * when a note screen returns isflag "1".
     */
    private String isHaveValue = "";// 是否显示已有营销笔记标记
    
    private String sBestCallDate = "";		//最佳联系日期
    private String sBestCallTime = "";      //最佳联系时间
    private String sBestCallType = "";      //最佳联系方式
    private String sLikeAddress = "";		//常住地址
    
    private String sProjectName = "";      //项目名称
    private String sClueName = "";         //线索名称
    /**
     * Starts from the leadoppid extra. It is overwritten together with sClueLeadoppId from the
     * first note or product loaded. Explain, facilitate and the success disposal forward this
     * field.
     */
    private String sLeadoppId = "";      //商机编号
    /**
     * Same source and updates as sLeadoppId. The contact confirmation, the product screens and the
     * contact note path forward this one.
     */
    private String sClueLeadoppId = "";  //商机编号（线索笔记页头）
    /**
     * Create time given to the product screens and used for the product reload after a product
     * save. The product tab fills it from server time when it is empty.
     */
    private String sClueCreateTime = ""; //商机创建时间（线索笔记页头）
    
    private String sCustSrc="";//客户来源
    
    /**
     * Progress dialog shown before a background request and dismissed in that request's finally
     * block, so it closes whether the call returns or throws.
     */
    private ProgressDialog myDialog=null;
	/**
	 * Handles all seven buttons. The spinner is read first so that each branch forwards the
	 * current communication mode. The placeholder at position 0 has an empty code id, and a
	 * spinner with no adapter gives a null item, so both cases send "".
	 */
	@Override
	public void onClick(View v) {		
		SysCode code = (SysCode) sp_cd_communication_mode.getSelectedItem();
		sConways = (code!=null) ? code.getCodeId() : "";
		
		switch (v.getId()) {
		case R.id.btn_cd_delete:// 删除
			// Delete needs a picked product. After confirmation the delete runs off the UI thread.
			if(productentity==null){
				Toast.makeText(this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
			} else {				
					new AlertDialog.Builder(this)
					.setTitle(getText(R.string.alert_dialog_del_warning_title))
					.setMessage(getText(R.string.public_delete_productmpt))
					.setPositiveButton(getText(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The non-cancelable dialog blocks further taps until the
									// worker's finally block dismisses it.
									myDialog = ProgressDialog.show(ClueDisposeActivity.this,
											Messages.getStringById(R.string.Finadiagnosis_Education_TS),
											Messages.getStringById(R.string.public_load),  
											true);
									myDialog.setCancelable(false);								
									new Thread() {
										@Override
										public void run() {
											// Stays null if deleteProduct throws. Handler case 1
											// shows a null result as a network exception.
											ReturnResult result = null;   
											try {
												NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();	
												WSUnit info=new WSUnit();												
												// The delete is keyed by the picked product's own
												// date, clue id and product id, plus the screen's
												// customer number.
												result=nmcb.deleteProduct(productentity.getACDATE(),productentity.getCLTID(),sCustNo,productentity.getPRODUCTID(),info); 												
											}catch (Exception e){
												e.printStackTrace();													
											}finally{
												myDialog.dismiss();
											}
											// Posted after the finally block, so the dialog is
											// already closed when handler reacts.
											Message message = new Message();
											message.what = 1;
											message.obj = result;
											handler.sendMessage(message);
									    }
									}.start();
								}})
					   .setNegativeButton(getText(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener(){
									@Override
									public void onClick(DialogInterface dialog, int which) {									

									}})
							   .show();						
			}
			break;
		case R.id.btn_cd_update:// 更新	
			if(productentity==null){
				Toast.makeText(this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
			}else{
				// Edit mode: addorupdate "1" plus the picked Product object. Request code 1 makes
				// onActivityResult reload products when the editor returns isflag "1".
				Intent intent_update_pro = new Intent(this, NewProductActivity.class);					
				intent_update_pro.putExtra("addorupdate", "1");
				intent_update_pro.putExtra("custno", sCustNo);
				intent_update_pro.putExtra("cltid", sCltId);
				intent_update_pro.putExtra("conways", sConways);
				intent_update_pro.putExtra("leadoppid", sClueLeadoppId);
				// Prefers the clue-level create time. Only a null value falls back to the
				// product's own date, so an empty string is forwarded unchanged.
				if(sClueCreateTime!=null){
					intent_update_pro.putExtra("createtime",sClueCreateTime);
				}else{
					intent_update_pro.putExtra("createtime", productentity.getACDATE());
				}							
				intent_update_pro.putExtra("product", productentity);
				intent_update_pro.putExtra("custsrc", sCustSrc);	
				startActivityForResult(intent_update_pro, 1);
			}
			break;
		case R.id.btn_cd_add:// 新增
			// Add is allowed when the customer number or the clue id is non-empty; with both empty
			// the tap does nothing. addorupdate "0" marks a new product, and no Product extra is
			// sent.
			if(!StringUtil.isNullOrEmpty(sCustNo) || !StringUtil.isNullOrEmpty(sCltId)){
				Intent intent_add_pro = new Intent(
						this, NewProductActivity.class);	
				intent_add_pro.putExtra("addorupdate", "0");
				intent_add_pro.putExtra("custno", sCustNo);
				intent_add_pro.putExtra("cltid", sCltId);
				intent_add_pro.putExtra("conways", sConways);
				intent_add_pro.putExtra("leadoppid", sClueLeadoppId);
				intent_add_pro.putExtra("createtime", sClueCreateTime);				
				intent_add_pro.putExtra("custsrc", sCustSrc);
				startActivityForResult(intent_add_pro, 1);
			}
			break;
		case R.id.btn_cd_contact:// 联系		
			// A new note is started only while the launch extra reports no note and no product is
			// loaded. Otherwise the user confirms and goes to DisposeClueActivity. The phase and
			// insult pair differs per button: "2"/"1" here, "3"/"4" for explain, "4"/"5" for
			// facilitate and "5"/"6" for the success disposal.
			if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null || product_list.size()==0)){
				Intent intent_add_mc1 = new Intent(this, NewClueNoteActivity.class);
				intent_add_mc1.putExtra("custno", sCustNo);
				intent_add_mc1.putExtra("cltid", sCltId);
				intent_add_mc1.putExtra("conways", sConways);
				intent_add_mc1.putExtra("maintainer", sMaintainer);
				intent_add_mc1.putExtra("belongorg", sBelongOrg);
				intent_add_mc1.putExtra("createtime","");
				intent_add_mc1.putExtra("bestcalldate", sBestCallDate);
	            intent_add_mc1.putExtra("bestcalltime", sBestCallTime);
	            intent_add_mc1.putExtra("bestcalltype", sBestCallType);
	            intent_add_mc1.putExtra("likeaddress", sLikeAddress);
	            intent_add_mc1.putExtra("maintainerid", sMaintainerId);
	            intent_add_mc1.putExtra("belongorgid", sBelongOrgId);
	            intent_add_mc1.putExtra("custsrc", sCustSrc);
				intent_add_mc1.putExtra("leadoppid", "");				
				// New-note mode with empty createtime and leadoppid. Request code 2 brings back a
				// note reload when the screen returns isflag "1".
				intent_add_mc1.putExtra("isaddorlook", "0");		
				intent_add_mc1.putExtra("phase", "2");		
				intent_add_mc1.putExtra("insult", "1");						
				startActivityForResult(intent_add_mc1, 2);
			}else{				
				// Confirm path. DisposeClueActivity is started without a result, so nothing on
				// this screen reloads when it closes.
				new AlertDialog.Builder(this).setIcon(R.drawable.delete_warning).setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
				.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue)).setPositiveButton(
						Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent_dispose_mc1 = new Intent(ClueDisposeActivity.this, DisposeClueActivity.class);									
								intent_dispose_mc1.putExtra("custno", sCustNo);		  
								intent_dispose_mc1.putExtra("custtype", sCustType);			
								intent_dispose_mc1.putExtra("cltid", sCltId);
								intent_dispose_mc1.putExtra("createtime", sCreateTime);
								intent_dispose_mc1.putExtra("projectname", sProjectName);
								intent_dispose_mc1.putExtra("cluename", sClueName);
								intent_dispose_mc1.putExtra("bestcalldate", sBestCallDate);
					            intent_dispose_mc1.putExtra("bestcalltime", sBestCallTime);
					            intent_dispose_mc1.putExtra("bestcalltype", sBestCallType);
					            intent_dispose_mc1.putExtra("likeaddress", sLikeAddress);
					            intent_dispose_mc1.putExtra("maintainerid", sMaintainerId);
					            intent_dispose_mc1.putExtra("belongorgid", sBelongOrgId);									          
								intent_dispose_mc1.putExtra("maintainer", sMaintainer);	
								// This branch forwards sClueLeadoppId, while explain, facilitate
								// and the success disposal forward sLeadoppId. Both are set
								// together whenever a list loads, but they start from the same
								// extra and can differ only if later code sets one alone.
								intent_dispose_mc1.putExtra("leadoppid", sClueLeadoppId);	
								intent_dispose_mc1.putExtra("belongorg", sBelongOrg);
								intent_dispose_mc1.putExtra("custsrc", sCustSrc);
								startActivity(intent_dispose_mc1);
							}
							
						}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
							
						}).create().show();
			}
			break;
		case R.id.btn_cd_explain:// 说明
			// Same gate as contact. The new-note path differs only in phase "3" and insult "4",
			// and the confirm path forwards sLeadoppId.
			if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null || product_list.size()==0)){
				Intent intent_add_mc2 = new Intent(this, NewClueNoteActivity.class);
				intent_add_mc2.putExtra("custno", sCustNo);
				intent_add_mc2.putExtra("cltid", sCltId);
				intent_add_mc2.putExtra("maintainer", sMaintainer);
				intent_add_mc2.putExtra("belongorg", sBelongOrg);
				intent_add_mc2.putExtra("conways", sConways);
				intent_add_mc2.putExtra("createtime","");
				intent_add_mc2.putExtra("bestcalldate", sBestCallDate);
	            intent_add_mc2.putExtra("bestcalltime", sBestCallTime);
	            intent_add_mc2.putExtra("bestcalltype", sBestCallType);
	            intent_add_mc2.putExtra("likeaddress", sLikeAddress);
	            intent_add_mc2.putExtra("maintainerid", sMaintainerId);
	            intent_add_mc2.putExtra("belongorgid", sBelongOrgId);
	            intent_add_mc2.putExtra("custsrc", sCustSrc);
				intent_add_mc2.putExtra("leadoppid", "");
				intent_add_mc2.putExtra("isaddorlook", "0");		
				// The phase/insult values are passed through unchanged; this screen never reads
				// them back.
				intent_add_mc2.putExtra("phase", "3");
				intent_add_mc2.putExtra("insult", "4");				
				startActivityForResult(intent_add_mc2, 2);	
			}else{
				new AlertDialog.Builder(this).setIcon(R.drawable.delete_warning).setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
				.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue)).setPositiveButton(
						Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent_dispose_mc2 = new Intent(ClueDisposeActivity.this, DisposeClueActivity.class);									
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
								intent_dispose_mc2.putExtra("leadoppid", sLeadoppId);
								intent_dispose_mc2.putExtra("custsrc", sCustSrc);
								startActivity(intent_dispose_mc2);
							}
							
						}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
							
						}).create().show();
			}
			break;
		case R.id.btn_cd_facilitate:// 通融
			// Same gate as contact, with phase "4" and insult "5" on the new-note path.
			if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null || product_list.size()==0)){
				Intent intent_add_mc3 = new Intent(this, NewClueNoteActivity.class);
				intent_add_mc3.putExtra("custno", sCustNo);
				intent_add_mc3.putExtra("cltid", sCltId);
				intent_add_mc3.putExtra("maintainer", sMaintainer);
				intent_add_mc3.putExtra("belongorg", sBelongOrg);
				intent_add_mc3.putExtra("conways", sConways);
				intent_add_mc3.putExtra("createtime","");
				intent_add_mc3.putExtra("bestcalldate", sBestCallDate);
	            intent_add_mc3.putExtra("bestcalltime", sBestCallTime);
	            intent_add_mc3.putExtra("bestcalltype", sBestCallType);
	            intent_add_mc3.putExtra("likeaddress", sLikeAddress);
	            intent_add_mc3.putExtra("maintainerid", sMaintainerId);
	            intent_add_mc3.putExtra("belongorgid", sBelongOrgId);
	            intent_add_mc3.putExtra("custsrc", sCustSrc);
				intent_add_mc3.putExtra("leadoppid", "");
				intent_add_mc3.putExtra("isaddorlook", "0");		
				intent_add_mc3.putExtra("phase", "4");
				intent_add_mc3.putExtra("insult", "5");				
				startActivityForResult(intent_add_mc3, 2);
			}else{
				new AlertDialog.Builder(this).setIcon(R.drawable.delete_warning).setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
				.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue)).setPositiveButton(
						Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent_dispose_mc3 = new Intent(ClueDisposeActivity.this, DisposeClueActivity.class);									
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
							
						}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
							
						}).create().show();
			}
			break;
		case R.id.btn_cd_dispose_success:// 处理成功
			// When there is no note and no product, a confirmation leads to ClueNoteActivity with
			// phase "5" and insult "6" under request code 3. The opposite case reuses the
			// DisposeClueActivity confirmation of the other stage buttons.
			if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null || product_list.size()==0)){
				new AlertDialog.Builder(this).setIcon(R.drawable.delete_warning).setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
				.setMessage(Messages.getStringById(R.string.xjxsxs_sure_make)).setPositiveButton(
						Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent_success_dispose = new Intent(ClueDisposeActivity.this, ClueNoteActivity.class);	
						intent_success_dispose.putExtra("custno", sCustNo);
						intent_success_dispose.putExtra("cltid", sCltId);
						intent_success_dispose.putExtra("conways", sConways);
						intent_success_dispose.putExtra("custsrc", sCustSrc);
						intent_success_dispose.putExtra("createtime", "");
						intent_success_dispose.putExtra("leadoppid", "");
						intent_success_dispose.putExtra("insult", "6");
						intent_success_dispose.putExtra("phase", "5");
						// onActivityResult treats request code 3 like 2: a returned isflag "1"
						// sets isHaveValue to "0" and reloads the note list.
						startActivityForResult(intent_success_dispose, 3);
					}
				}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {}
					
				}).create().show();					
			}else{
				new AlertDialog.Builder(this).setIcon(R.drawable.delete_warning).setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
				.setMessage(Messages.getStringById(R.string.xjxsxs_havevalue)).setPositiveButton(
						Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent_success_dispose = new Intent(ClueDisposeActivity.this, DisposeClueActivity.class);									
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
							
						}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
							
						}).create().show();					
			}			
			break;	
		}
	}
	/**
	 * Created while the activity is constructed on the UI thread, so handleMessage runs there and
	 * may touch views; the worker threads only post to it. In every case the codes "-2", "-1" and
	 * "-9" just show a toast, and a null result means the call threw before returning.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:	//	删除产品
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" maps to the fixed network text, "-1" to the fixed no-data text, and
					// "-9" to the server's own message.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();						
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(ClueDisposeActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();						
					} else if ("0".equals(result.getResultCode())){
						// The delete reply carries its own status inside ResultObject, apart from
						// ResultCode.
						sIsFlag = (String)result.getResultObject();
						if ("0".equals(sIsFlag)) {
							// Walks the selection flags from the top index down, so removing
							// product_list[i] never shifts an index that is still to be visited.
							// Example: flags {0:false, 1:true, 2:false} remove only
							// product_list[1] and leave two rows.
							for (int i=(ProductAdapter.getIsSelected().size()-1);i>=0;i--) {
							     if(ProductAdapter.getIsSelected().get(i)) {
							    	 ProductAdapter.getIsSelected().remove(i);
							    	 product_list.remove(i);									                                     									    	 
							     }
							 }
							// The removed row was the picked one. Clearing the pick stops a second
							// delete or edit aimed at it, and a fresh adapter is bound over the
							// shortened list.
							productentity = null;
							productadapter = new ProductAdapter(product_list, ClueDisposeActivity.this);
							lv_cd_product.setAdapter(productadapter);
							productadapter.notifyDataSetChanged();
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.CustomerList_deleteCG), Toast.LENGTH_LONG).show();									
						} else if("-1".equals(sIsFlag)) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.CustomerList_DeleteSB), Toast.LENGTH_LONG).show();									
						}								
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();	
				}		
				break;
			case 2://根据线索信息查询营销笔记列表
				// Result of a note query, from the first load, the notes tab, or a returning note
				// screen.
				ReturnResult marketing_note_result = (ReturnResult) msg.obj;
				if (marketing_note_result != null) {
					if ("-2".equals(marketing_note_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						// Error codes break out early, so cluenote_list keeps its previous
						// contents and the buttons stay as they were.
						break;
					} else if ("-1".equals(marketing_note_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
						break;
					} else if ("-9".equals(marketing_note_result.ResultCode)) {
						Toast.makeText(ClueDisposeActivity.this, marketing_note_result.getResultMessage(), Toast.LENGTH_LONG).show();
						break;
					} else if("0".equals(marketing_note_result.getResultCode())){
						// Only code "0" replaces the list. Any other code reaches the check below
						// with the list as it was.
						cluenote_list=(ArrayList<ClueNote>)marketing_note_result.getResultObject();							
					}
					if (cluenote_list!=null&& cluenote_list.size() > 0) {
						ArrayList<ClueNote> clue_list = new ArrayList<ClueNote>();
						// Notes are shown only once isHaveValue is "0". Only the first note is
						// listed, and its leadopp id and create date become the ids used by later
						// Intents and product queries. All four stage buttons are then disabled.
						// Example: the first load finds notes while isHaveValue is still "", so
						// nothing is shown; after a note screen returns isflag "1", the reload
						// shows that first note.
						if("0".equals(isHaveValue)){
							clue_list.add(cluenote_list.get(0));	
							cluenoteadapter = new ClueNoteAdapter(clue_list, ClueDisposeActivity.this);
							lv_cd_marketing_note.setAdapter(cluenoteadapter);
							sClueLeadoppId = cluenote_list.get(0).getLEADOPPID();
							sLeadoppId = cluenote_list.get(0).getLEADOPPID();
							sClueCreateTime = cluenote_list.get(0).getRECCREATEDATE();
							sCreateTime = cluenote_list.get(0).getRECCREATEDATE();
							cluenoteadapter.notifyDataSetChanged();
							btn_cd_contact.setEnabled(false);;
							btn_cd_contact.setBackgroundResource(R.drawable.button_enable);
							btn_cd_explain.setEnabled(false);
							btn_cd_explain.setBackgroundResource(R.drawable.button_enable);
							btn_cd_facilitate.setEnabled(false);
							btn_cd_facilitate.setBackgroundResource(R.drawable.button_enable);
							btn_cd_dispose_success.setEnabled(false);
							btn_cd_dispose_success.setBackgroundResource(R.drawable.button_enable);
						}					
					}else{
						// On an empty or null list, isHaveValue is set to "0" so that a later
						// query with notes shows them; a value that is already set is kept.
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						if(StringUtil.isNullOrEmpty(isHaveValue)){
							isHaveValue = "0";
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();		
				}
				break;	
			case 3://根据客户号获取产品列表信息
				// Result of a product query, from the products tab or after a product screen
				// returns.
				ReturnResult product_result = (ReturnResult) msg.obj;
				if (product_result != null) {
					if ("-2".equals(product_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();					
					} else if ("-1".equals(product_result.getResultCode())) {
						Toast.makeText(getApplicationContext(),product_result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("-9".equals(product_result.ResultCode)) {
						Toast.makeText(ClueDisposeActivity.this, product_result.getResultMessage(), Toast.LENGTH_LONG).show();					
					} else{
						// Any code other than "-2", "-1" or "-9" is taken as success. A null
						// ResultObject leaves product_list null, which the stage-button gate and
						// the row-tap guard both treat as empty.
						product_list=(ArrayList<Product>)product_result.getResultObject();	
						// Any previous pick is dropped, because its position may not match the new
						// list.
						productentity = null;
						if (product_list!=null&& product_list.size() > 0) {
							productadapter = new ProductAdapter(product_list, ClueDisposeActivity.this);
							lv_cd_product.setAdapter(productadapter);
						    // The first product's leadopp id and date overwrite both id pairs, in
						    // the same way a note load does.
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
	 * Reloads after a child screen returns: request 1 reloads products, and requests 2 and 3
	 * reload notes. Only an isflag extra of exactly "1" triggers a reload, so a screen closed with
	 * no data changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {			
		case 1:// 新增/更新产品信息
			 if (data!=null) {
				String sFlag = data.getStringExtra("isflag");
				if("1".equals(sFlag)){
					myDialog = ProgressDialog.show(ClueDisposeActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load),true);
					myDialog.setCancelable(false);
					new Thread() {
						@Override
						public void run() {
							ReturnResult result = null;
							try {
								NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();	
								WSUnit info=new WSUnit();											
								// Uses sClueCreateTime here, while the products tab queries with
								// sCreateTime. Both hold the same date after any list load.
								result=nmcb.getProductList(sCltId,sClueCreateTime,sCustNo,info);									
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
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
		case 2: //更新/新增营销笔记
			if (data!=null) {	
				String sFlag = data.getStringExtra("isflag");
				if("1".equals(sFlag)){	
					// Set before the reload, so handler case 2 shows the returned note and locks
					// the stage buttons.
					isHaveValue = "0";
					myDialog = ProgressDialog.show(ClueDisposeActivity.this, 
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load),true);
					myDialog.setCancelable(false);
					new Thread() {
						@Override
						public void run() {
							ReturnResult result = null;
							try {
								NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();	
								WSUnit info=new WSUnit();											
								result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);									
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
			break;
		case 3: //沟通阶段处理成功(更新/新增营销笔记)
			if (data!=null) {	
				String sFlag = data.getStringExtra("isflag");
				if("1".equals(sFlag)){		
					isHaveValue = "0";
					myDialog = ProgressDialog.show(ClueDisposeActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load),true);
					myDialog.setCancelable(false);
					new Thread() {
						@Override
						public void run() {
							ReturnResult result = null;
							try {
								NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();	
								WSUnit info=new WSUnit();											
								result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);									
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
			break;
		}
	}
	/**
	 * Inflates this screen into the base class's content frame and copies the launch extras into
	 * fields. The extras createtime and leadoppid each fill two fields, which list loads later
	 * overwrite.
	 */
	@Override
	protected void setViewLayout() {		
		// 读取布局文件
		FrameLayout fl = ((FrameLayout) findViewById(R.id.layout_srxpubui_content));
		View view = View.inflate(this, R.layout.activity_cluedispose, null);
		fl.addView(view);
		// 读取传入参数
		sCustNo = this.getIntent().getStringExtra("custno");
		sCustType = this.getIntent().getStringExtra("custtype");
		sCltId = this.getIntent().getStringExtra("cltid");
		sMaintainer = this.getIntent().getStringExtra("maintainer");
		sBelongOrg = this.getIntent().getStringExtra("belongorg");	
		sCreateTime = this.getIntent().getStringExtra("createtime");
		sClueCreateTime = this.getIntent().getStringExtra("createtime");
		sHaveMarketingClue = this.getIntent().getStringExtra("havemarketingclue");
		sBestCallDate = this.getIntent().getStringExtra("bestcalldate");
		sBestCallTime = this.getIntent().getStringExtra("bestcalltime");
		sBestCallType = this.getIntent().getStringExtra("bestcalltype");
		sLikeAddress = this.getIntent().getStringExtra("likeaddress");
		sMaintainerId = this.getIntent().getStringExtra("maintainerid");
		sBelongOrgId = this.getIntent().getStringExtra("belongorgid");
		sProjectName = this.getIntent().getStringExtra("projectname");
		sClueName = this.getIntent().getStringExtra("cluename");
		sLeadoppId = this.getIntent().getStringExtra("leadoppid");
		sClueLeadoppId = this.getIntent().getStringExtra("leadoppid");
		sCustSrc= this.getIntent().getStringExtra("custsrc");		
	}
	/**
	 * Binds the widgets from the layout inflated in setViewLayout. The listeners, the handler and
	 * onTouchEvent all use these fields, so this must run after that method.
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
		tl_cd_marketing_note_show_list = (TableLayout) findViewById(R.id.tl_cd_marketing_note_show_list);	
		tl_cd_product_show_list = (TableLayout) findViewById(R.id.tl_cd_product_show_list);	
		
		btn_cd_contact = (Button) findViewById(R.id.btn_cd_contact);
		btn_cd_explain = (Button) findViewById(R.id.btn_cd_explain);
		btn_cd_facilitate = (Button) findViewById(R.id.btn_cd_facilitate);
		btn_cd_dispose_success = (Button) findViewById(R.id.btn_cd_dispose_success);
		rl_cdButton = (RelativeLayout) findViewById(R.id.rl_cdButton);
	}
	/**
	 * Registers this activity for all seven buttons, then adds the tab switch and the product-row
	 * picks.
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
		
		radiogroup_cd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The tab is found by comparing button labels, not ids, so the two radio
						// buttons need different texts.
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						String radioText = rb.getText().toString();
						// These params are changed in place by addRule: the shown table goes below
						// line2, and the button bar goes below the visible list.
						RelativeLayout.LayoutParams mn_info = (RelativeLayout.LayoutParams)tl_cd_marketing_note_show_list.getLayoutParams();
						RelativeLayout.LayoutParams cn_info = (RelativeLayout.LayoutParams)tl_cd_product_show_list.getLayoutParams();
						RelativeLayout.LayoutParams cd_button = (RelativeLayout.LayoutParams)rl_cdButton.getLayoutParams();
						if (radiobutton_cd_marketing_note.getText().toString().equals(radioText)) {
							//营销笔记							
							tv_cd_title.setText(Messages.getStringById(R.string.marketing_note_list));
							btn_cd_add.setVisibility(RadioGroup.GONE);
							btn_cd_update.setVisibility(RadioGroup.GONE);
							btn_cd_delete.setVisibility(RadioGroup.GONE);
							tl_cd_product_show_list.setVisibility(TableLayout.GONE);
							lv_cd_product.setVisibility(ListView.GONE);
							tl_cd_marketing_note_show_list.setVisibility(TableLayout.VISIBLE);	
							lv_cd_marketing_note.setVisibility(ListView.VISIBLE);
							mn_info.addRule(RelativeLayout.BELOW,R.id.line2);
							cd_button.addRule(RelativeLayout.BELOW,R.id.lv_cd_marketing_note);
							// Switching to the notes tab reloads the notes every time; the result
							// goes through handler case 2.
							myDialog = ProgressDialog.show(ClueDisposeActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
	    							Messages.getStringById(R.string.public_load),true);
							myDialog.setCancelable(false);
	    					new Thread() {
	    						@Override
	    						public void run() {
	    							ReturnResult result=null;
	    							try {
		    							NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();	
		    							WSUnit info=new WSUnit();											
		    							result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);									
	    							}catch (Exception e){
	    								e.printStackTrace();
	    							}finally{
	    								myDialog.dismiss();
	    							}
	    							Message message = new Message();
									message.what = 2;
									message.obj = result;
									handler.sendMessage(message);
	    					    }
	    					}.start();							
						} else if (radiobutton_cd_product.getText().toString().equals(radioText)) {
							// 产品
							tv_cd_title.setText(Messages.getStringById(R.string.product_list));
							// Only the products tab shows the add, update and delete buttons.
							btn_cd_add.setVisibility(RadioGroup.VISIBLE);
							btn_cd_update.setVisibility(RadioGroup.VISIBLE);
							btn_cd_delete.setVisibility(RadioGroup.VISIBLE);
							tl_cd_marketing_note_show_list.setVisibility(TableLayout.GONE);
							lv_cd_marketing_note.setVisibility(ListView.GONE);
							tl_cd_product_show_list.setVisibility(TableLayout.VISIBLE);
							lv_cd_product.setVisibility(ListView.VISIBLE);
							cn_info.addRule(RelativeLayout.BELOW,R.id.line2);	
							cd_button.addRule(RelativeLayout.BELOW,R.id.lv_cd_product);
							myDialog = ProgressDialog.show(ClueDisposeActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
	    							Messages.getStringById(R.string.public_load),true);
							myDialog.setCancelable(false);
	    					new Thread() {
	    						@Override
	    						public void run() {
	    							ReturnResult result=null;
	    							try {
		    							NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();	
		    							WSUnit info=new WSUnit();	
		    							WSUnit info1=new WSUnit();	
		    							// With no create time, server time is fetched first and
		    							// used as the product query date. sClueCreateTime is
		    							// filled from it only when it is also empty. If
		    							// getServTime throws, the catch leaves result null and
		    							// handler shows a network error.
		    							if(StringUtil.isNullOrEmpty(sCreateTime)){
		    								sCreateTime = nmcb.getServTime(info1).getResultObject().toString();
		    								if(StringUtil.isNullOrEmpty(sClueCreateTime)){
		    									sClueCreateTime = sCreateTime;
		    								}
		    							}
		    							result=nmcb.getProductList(sCltId,sCreateTime,sCustNo,info);	
	    							}catch (Exception e){
	    								e.printStackTrace();
	    							}finally{
	    								myDialog.dismiss();
	    							}
	    							Message message = new Message();
									message.what = 3;
									message.obj = result;
									handler.sendMessage(message);
	    					    }
	    					}.start();						
						}
					}});		
		// Row taps pick or unpick a product and keep the adapter's checkboxes in step with
		// productentity.
		lv_cd_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long arg3) {
						// Ignores a tap on a position beyond the current list, for example after
						// the list was replaced or left null.
						if(product_list == null || position >= product_list.size()){
							return;
						}
						lv_cd_product.setItemsCanFocus(true);
						// Tapping the product that is already picked (same non-empty id) clears
						// the pick; a tap on any other row picks that row.
						if(productentity != null && !StringUtil.isNullOrEmpty(productentity.getPRODUCTID()) && 
								productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())) {
							if(productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())) {
								productentity = null;
							}
						} else {
							productentity = product_list.get(position);
						}
						// Keeps a single checked row: the first set flag found is cleared and the
						// scan stops.
						for(int i=0;i< product_list.size();i++){
							 if (ProductAdapter.getIsSelected().get(i)) {
								  ProductAdapter.getIsSelected().put(i,false);
								  productadapter.notifyDataSetChanged();
								  break;
							      }
							 }
						// The tapped row's checkbox is flipped and its new state is stored under
						// the same position, so the flags match what is drawn. Example: row 0
						// checked, tap row 2, then flag 0 is cleared and row 2 becomes checked.
						ProductAdapter.ViewHolder holder = (ProductAdapter.ViewHolder) view.getTag();
                        holder.cb_select.toggle();//反转
                        ProductAdapter.getIsSelected().put(position,holder.cb_select.isChecked());
					}
				});
	}
	/**
	 * Sets the title, fills the communication spinner, and starts the first note query.
	 */
	@Override
	protected void processLogic() {
		tv_cd_title.setText(Messages.getStringById(R.string.marketing_note_list));
		// Codes from the communication-type table. When this returns null the spinner gets no
		// adapter, and onClick then sends an empty conways.
		List<SysCode> communicationModeList = SysCode.getCodes("FIN_LEADOPPS_COMMTYPE");
		if (communicationModeList != null) {
			List<SysCode> lst = new ArrayList<SysCode>();
			// The placeholder entry with an empty id comes first, so the default selection means
			// no mode was chosen.
			lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode sysCode : communicationModeList) {
				lst.add(sysCode);
			}
			adapterCommunicationMode = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, lst);
			adapterCommunicationMode
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_cd_communication_mode.setAdapter(adapterCommunicationMode);		
		}
		// The first note load runs without a progress dialog. Because isHaveValue is still empty
		// here, handler case 2 shows no note from this load; it only sets "0" when none exist.
		new Thread() {
			@Override
			public void run() {
				ReturnResult result=null;
				try {
					NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();
					WSUnit info=new WSUnit();		
					result=nmcb.getClueNoteList(sCltId,"",sCustNo,info);
												
				}catch (Exception e){
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 2;
				message.obj = result;
				handler.sendMessage(message);
		    }
		}.start();		
	}
	/**
	 * 点击空白位置 隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Falls back to the title view when nothing has focus, so the keyboard is hidden through a
		// real window token; the event then goes to the default handling.
		View view=this.getCurrentFocus();
		if(view==null){
			tv_cd_title.requestFocus();
			view=tv_cd_title;
		}
		InputMethodManager mInputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		if(view!=null)
			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		return super.onTouchEvent(event);
	}
}
