/*
 * Runs the screen for working one customer's sales clue. It shows either the customer's marketing
 * records or the products tied to the clue, and sends each status button on to the next screen.
 * Customer and clue details arrive in the launching Intent, are kept in string fields, and are
 * passed on as extras to NewProductActivity, NewClueNoteActivity, ClueNoteActivity and
 * DisposeClueActivity. Every server call runs on a new Thread through NewMarketingCluesBussiness
 * and posts its ReturnResult to the shared handler. The handler picks a branch by the what code (1
 * delete, 2 records, 3 products) and updates lists and fields on the UI thread.
 */
package com.sylevel.activity.ydactivity;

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
import com.sylevel.adapter.ydadapter.ClueNoteAdapter;
import com.sylevel.adapter.ydadapter.ProductAdapter;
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
 * 线索处置界面
 */
public class ClueDisposeActivity extends SrxPubUIActivity {
    
    /**
     * The two lists share one screen area; the radio group makes one visible and sets the other
     * and its header table to GONE.
     */
    private ListView lv_cd_marketing_note,lv_cd_product;  //营销记录列表和产品列表
    
    /**
     * Add, update and delete act on the product list and are hidden while records are shown. The
     * other four open follow-up screens depending on whether records or products exist, and are
     * disabled once the handler displays a fetched record.
     */
    private Button btn_cd_add,btn_cd_update,btn_cd_delete,btn_cd_contact,btn_cd_explain,btn_cd_facilitate,btn_cd_dispose_success; //操作按钮
    
    private RadioGroup radiogroup_cd;  //单选框组
    
    private RadioButton radiobutton_cd_marketing_note,radiobutton_cd_product;
    
    /**
     * Its selected SysCode id is copied into sConways at the start of every click, so each form
     * opened from here receives the current choice.
     */
    private Spinner sp_cd_communication_mode;  //沟通方式下拉框
    
    /**
     * Header tables for the two lists; each is shown or hidden together with its ListView.
     */
    private TableLayout tl_cd_marketing_note_show_list,tl_cd_product_show_list;  //表格布局
    
    private TextView tv_cd_title;  //列表标题
    
    /**
     * Button area that is re-anchored below whichever list is visible when the radio choice
     * changes.
     */
    private RelativeLayout rl_cdButton;
    
    /**
     * Replaced wholesale by each product fetch and may then be null, which is why the button
     * handlers and the item click check for null first; a successful delete trims it in place.
     */
    private ArrayList<Product> product_list = new ArrayList<Product>();
    
    /**
     * Set from a record fetch only when the server answers with code "0"; other answers leave the
     * earlier list in place for the handler to re-examine.
     */
    private ArrayList<ClueNote> cluenote_list = new ArrayList<ClueNote>();
    
    /**
     * Shared by every load that shows progress; it is shown on the UI thread and dismissed in the
     * worker thread's finally block, so it closes even when the call throws.
     */
    private ProgressDialog myDialog;  //提示框
    
    private ClueNoteAdapter cluenoteadapter;  //营销记录适配器
    
    private ProductAdapter productadapter;  //产品适配器
    
    /**
     * Built in processLogic with an empty-id placeholder as its first item; stays null when no
     * code list is found.
     */
    private ArrayAdapter<SysCode> adapterCommunicationMode;  //沟通方式适配器
    
    private String sCustNo = "";  //客户编号
    
    private String sCltId = "";  //集团
    
    private String sCustType = "";  //客户类型
    
    /**
     * Receives the result object of the last delete; "0" means the product was removed and "-1"
     * that the server refused.
     */
    private String sIsFlag = "";  //删除标识
    
    private String sMaintainer = "";  //维护人
    
    private String sMaintainerId = "";  //维护人id
    
    private String sBelongOrg = "";  //维护机构
    
    private String sBelongOrgId = "";  //维护机构id
    
    /**
     * Date sent to the product lookup when switching to the product tab; when empty at that point
     * it is filled from the server time. Also passed on as createtime to DisposeClueActivity.
     */
    private String sCreateTime = "";  //创建时间
    
    private String sConways = "";  //沟通方式
    
    /**
     * Starts as null, so update and delete are blocked until a product is tapped. A product tap
     * then sets or clears it.
     */
    private Product productentity = null;  //产品实体
    
    /**
     * Taken from the launching Intent; when it is empty and no products are loaded, the status
     * buttons open a blank new record instead of offering DisposeClueActivity.
     */
    private String sHaveMarketingClue = "";  //是否有营销线索
    
    /**
     * Gate for showing fetched records: the record branch of the handler fills the list and
     * disables the status buttons only when this is "0". It starts empty, becomes "0" before a
     * refetch after a record form returns saved, and also when a fetch finds no records.
     */
    private String isHaveValue = "";  
    
    private String sBestCallDate = "";  //最佳沟通日期
    
    private String sBestCallTime = "";  //最佳沟通时段
    
    private String sBestCallType = "";  //沟通方式
    
    private String sLikeAddress = "";  //客户偏好地址
    
    private String sProjectName="";  //营销项目名称
    
    private String sClueName="";  //营销线索名称
    
    /**
     * Every assignment in this class sets sLeadoppId and sClueLeadoppId together to the same
     * value, from the Intent, the first fetched record or the first fetched product.
     */
    private String sLeadoppId="";  //营销线索线索id
    
    private String sClueLeadoppId ="";  //营销线索id
    
    /**
     * Clue creation date sent to NewProductActivity and used for the product reload after that
     * screen returns; comes from the Intent, the first record or product, or the server time.
     */
    private String sClueCreateTime = ""; //营销线索创建日期
    
    private String sCustSrc = "";  //客户来源
    
    /**
     * Handles all seven buttons registered in setListener, switching on the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        //根据选择的沟通方式确定记录的沟通方式
        SysCode code = (SysCode)sp_cd_communication_mode.getSelectedItem();
        // The first spinner entry has an empty id, so leaving the placeholder selected gives an
        // empty sConways; the null check covers a spinner with no adapter, when processLogic found
        // no code list.
        sConways = code != null ? code.getCodeId() : "";
        switch (view.getId()) {
        case R.id.btn_cd_delete:  //删除产品
            // productentity is set only by tapping a product row, and is cleared by a second tap
            // on the same row, by any product reload and by a successful delete.
            if (productentity == null) {
                Toast.makeText(ClueDisposeActivity.this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
            } else {
                //删除记录产品
                new AlertDialog.Builder(ClueDisposeActivity.this)
                        .setTitle(getText(R.string.alert_dialog_del_warning_title))
                        .setMessage(getText(R.string.public_delete_productmpt))
                        .setPositiveButton(getText(R.string.alert_dialog_ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        // Shown before the worker starts so the user cannot act
                                        // while the delete runs; setCancelable(false) keeps the
                                        // back key from closing it.
                                        myDialog = ProgressDialog.show(ClueDisposeActivity.this,
                                                Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                                                Messages.getStringById(R.string.public_load), true);
                                        myDialog.setCancelable(false);
                                        // The delete runs off the UI thread; its result, or null
                                        // if the call threw, reaches handler with what 1.
                                        new Thread() {
                                            public void run() {
                                                ReturnResult result = null;
                                                try {
                                                    NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                                    WSUnit info = new WSUnit();
                                                    //删除产品
                                                    result = nmcb.deleteProduct(productentity.getACDATE(), productentity.getCLTID(), sCustNo, 
                                                            productentity.getPRODUCTID(), info);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    // Dismissed in finally so the dialog closes whether
                                                    // or not the business call throws.
                                                    myDialog.dismiss();
                                                }
                                                // The message is sent even when result is null, so
                                                // the handler can report a network error for a call
                                                // that threw.
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = result;
                                                // On success the handler then removes the selected
                                                // rows locally instead of refetching the list.
                                                handler.sendMessage(message);
                                            };
                                        }.start();
                                    }
                                })
                        .setNegativeButton(getText(R.string.Finadiagnosis_Cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
            }
            
            break;
        case R.id.btn_cd_update:  //更改产品
            if (productentity == null) {
                Toast.makeText(ClueDisposeActivity.this, "请选择一条产品信息！", Toast.LENGTH_SHORT).show();
            } else {
                // Opens the product form in update mode; request code 1 brings its answer back to
                // onActivityResult, which reloads products when isflag is "1".
                Intent intent_update_pro = new Intent(ClueDisposeActivity.this,NewProductActivity.class); //页面跳转
                intent_update_pro.putExtra("addorupdate", "1");  //是否更改产品标识
                intent_update_pro.putExtra("custno", sCustNo);
                intent_update_pro.putExtra("cltid", sCltId);
                intent_update_pro.putExtra("conways", sConways); //沟通方式
                intent_update_pro.putExtra("leadoppid", sClueLeadoppId);  //营销线索id
                // Only null falls back to the product's own ACDATE; an empty sClueCreateTime is
                // sent as it is.
                if (sClueCreateTime != null) {
                    intent_update_pro.putExtra("createtime", sClueCreateTime); //营销线索创建时间
                }else {
                    intent_update_pro.putExtra("createtime", productentity.getACDATE());
                }
                // The chosen Product goes in as an extra, so Product has to be Serializable or
                // Parcelable for this putExtra overload to compile.
                intent_update_pro.putExtra("product", productentity);
                intent_update_pro.putExtra("custsrc", sCustSrc);  //客户来源
                startActivityForResult(intent_update_pro, 1);
            }
            
            break;
        case R.id.btn_cd_add:  //新增产品
            // The form opens when at least one of customer number and group is non-empty.
            if(StringUtil.isNullOrEmpty(sCustNo) && StringUtil.isNullOrEmpty(sCltId)) {
                
            }else {
                // Same extras as the update path, with "0" in addorupdate and no product; request
                // code 1 shares the same product reload on return.
                Intent intent_add_pro = new Intent(ClueDisposeActivity.this,NewProductActivity.class);
                intent_add_pro.putExtra("addorupdate", "0");  //新增产品标识
                intent_add_pro.putExtra("custno", sCustNo); //客户编号
                intent_add_pro.putExtra("cltid", sCltId);   //集团
                intent_add_pro.putExtra("conways", sConways); //沟通方式
                intent_add_pro.putExtra("leadoppid", sClueLeadoppId); //营销线索id
                intent_add_pro.putExtra("createtime", sClueCreateTime); //营销线索创建时间
                intent_add_pro.putExtra("custsrc", sCustSrc); //客户来源
                startActivityForResult(intent_add_pro, 1);
            }
            
            break;
        case R.id.btn_cd_contact:  //已联系客户状态
            
            // A blank new record starts only when the Intent gave no marketing-clue value and no
            // products are loaded. Example: havemarketingclue empty and product_list null or empty
            // opens NewClueNoteActivity; one loaded product shows the dialog offering
            // DisposeClueActivity instead.
            if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null||product_list.size()==0)) {  //无营销记录和产品
                //页面跳转
                Intent intent_add_mc1 = new Intent(ClueDisposeActivity.this,NewClueNoteActivity.class);  //新增营销记录
                intent_add_mc1.putExtra("custno", sCustNo);  //客户编号
                intent_add_mc1.putExtra("cltid", sCltId);  //集团
                intent_add_mc1.putExtra("conways", sConways); //沟通方式
                intent_add_mc1.putExtra("maintainer", sMaintainer); //维护人
                intent_add_mc1.putExtra("belongorg", sBelongOrg); //维护机构
                intent_add_mc1.putExtra("createtime", "");  //创建日期 
                intent_add_mc1.putExtra("bestcalldate", sBestCallDate);  //最佳沟通日期
                intent_add_mc1.putExtra("bestcalltime", sBestCallTime);  //最佳沟通时段
                intent_add_mc1.putExtra("bestcalltype", sBestCallType);  //沟通方式
                intent_add_mc1.putExtra("likeaddress", sLikeAddress);  //客户偏好地址
                intent_add_mc1.putExtra("maintainerid", sMaintainerId);  //维护人id
                intent_add_mc1.putExtra("belongorgid", sBelongOrgId); //维护机构id
                intent_add_mc1.putExtra("custsrc", sCustSrc); //客户来源
                intent_add_mc1.putExtra("leadoppid", ""); //营销线索id
                // createtime and leadoppid are sent empty, so the form receives no existing clue
                // id or date from this screen.
                intent_add_mc1.putExtra("isaddorlook", "0");   //是否新增标识
                // The phase and insult pairs differ by button: contact sends 2 and 1, explain 3
                // and 4, facilitate 4 and 5, and dispose success sends 5 and 6 to
                // ClueNoteActivity.
                intent_add_mc1.putExtra("phase", "2");
                intent_add_mc1.putExtra("insult", "1");
                // With request code 2, a saved form (isflag "1") makes onActivityResult set
                // isHaveValue to "0" and refetch records, so the first record is displayed and the
                // status buttons are disabled.
                startActivityForResult(intent_add_mc1,2);
                
            }else {
                new AlertDialog.Builder(ClueDisposeActivity.this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),  //有产品或者营销记录点击跳转到线索跟踪记录
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                // DisposeClueActivity is started without a request code, so
                                // nothing on this screen is reloaded when it closes.
                                Intent intent_dispose_mc1 = new Intent(ClueDisposeActivity.this,DisposeClueActivity.class);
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
                                // This branch sends sClueLeadoppId while the other status buttons
                                // send sLeadoppId; both fields hold the same value throughout this
                                // class.
                                intent_dispose_mc1.putExtra("leadoppid", sClueLeadoppId);
                                intent_dispose_mc1.putExtra("belongorg", sBelongOrg);
                                intent_dispose_mc1.putExtra("custsrc", sCustSrc);
                                startActivity(intent_dispose_mc1); 
                        }
            }).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
            }
            
            break;
        case R.id.btn_cd_explain:  //进行产品讲解状态
            if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null||product_list.size()==0)) {
                // Same choice as the contact button; only the phase and insult extras differ.
                Intent intent_add_mc2 = new Intent(ClueDisposeActivity.this,NewClueNoteActivity.class);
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
                intent_add_mc2.putExtra("phase", "3");
                intent_add_mc2.putExtra("insult", "4");
                startActivityForResult(intent_add_mc2,2);
            }else {
                new AlertDialog.Builder(ClueDisposeActivity.this)
                        .setIcon(R.drawable.delete_warning)
                        .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                        .setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
                        .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), 
                            new DialogInterface.OnClickListener() {         
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the same follow-up screen with the same extras as the
                                    // contact button.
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
                                    intent_dispose_mc2.putExtra("leadoppid", sLeadoppId);
                                    intent_dispose_mc2.putExtra("custsrc", sCustSrc);
                                    startActivity(intent_dispose_mc2);
                                }
                        }).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create().show();
            }
            break;
        case R.id.btn_cd_facilitate:  //成功促成
            if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null||product_list.size()==0)) {
                // Same choice as the contact button, with the facilitate phase and insult values.
                Intent intent_add_mc3 = new Intent(ClueDisposeActivity.this,NewClueNoteActivity.class);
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
                intent_add_mc3.putExtra("phase", "4");
                intent_add_mc3.putExtra("insult", "5");
                startActivityForResult(intent_add_mc3,2);
            }else {
                new AlertDialog.Builder(ClueDisposeActivity.this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), 
                    new DialogInterface.OnClickListener() {         
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
                }).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
            break;
        case R.id.btn_cd_dispose_success:  //处置成交
            if(StringUtil.isNullOrEmpty(sHaveMarketingClue) && (product_list==null||product_list.size()==0)) {
                // With no records and no products, dispose success asks for confirmation and then
                // opens ClueNoteActivity with request code 3, which on return reloads records just
                // as code 2 does.
                new AlertDialog.Builder(ClueDisposeActivity.this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_sure_make))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), 
                        new DialogInterface.OnClickListener() {         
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
                                startActivityForResult(intent_success_dispose,3);
                            }
                    }).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
            }else {
                // With existing records or products it offers DisposeClueActivity, as the other
                // status buttons do.
                new AlertDialog.Builder(ClueDisposeActivity.this)
                .setIcon(R.drawable.delete_warning)
                .setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
                .setMessage(Messages.getStringById(R.string.xjxsxs_havevalue))
                .setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), 
                    new DialogInterface.OnClickListener() {         
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
                }).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }

            break;
        }
    }
    
    /**
     * 界面操作传值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those set in onClick: 1 for the product form, 2 for the record form,
        // 3 for ClueNoteActivity. A result with no data, or with an isflag other than "1", leaves
        // the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1:
            if(data!=null) {
                // This local is separate from the sIsFlag field, which only the delete branch of
                // the handler writes.
                String sIsFlag = data.getStringExtra("isflag");
                if ("1".equals(sIsFlag)) {
                    myDialog = ProgressDialog.show(ClueDisposeActivity.this,
                            Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                            Messages.getStringById(R.string.public_load), true);
                    myDialog.setCancelable(false);
                    new Thread() {
                        public void run() {
                            ReturnResult result = null;
                            try {
                                NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                WSUnit info = new WSUnit();
                                // Uses sClueCreateTime, while the product tab uses sCreateTime; a
                                // product load sets both to the first product's ACDATE.
                                result = nmcb.getProductList(sCltId, sClueCreateTime, sCustNo, info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                myDialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = 3;
                            message.obj = result;
                            handler.sendMessage(message); 
                        };
                    }.start();
                }
            }
            break;
        case 2:
            if(data!=null) {
                String sFlag = data.getStringExtra("isflag");
                if("1".equals(sFlag)) {
                    // Setting this before the fetch makes the record branch of the handler display
                    // the first record and disable the four status buttons.
                    isHaveValue="0";
                    myDialog = ProgressDialog.show(ClueDisposeActivity.this,
                            Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                            Messages.getStringById(R.string.public_load), true);
                    myDialog.setCancelable(false);
                    new Thread() {
                        public void run() {
                            ReturnResult result = null;
                            try {
                                NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                WSUnit info = new WSUnit();
                                // The second argument is passed empty here, unlike the product
                                // lookup, which passes a date.
                                result = nmcb.getClueNoteList(sCltId, "", sCustNo, info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                myDialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = 2;
                            message.obj = result;
                            handler.sendMessage(message);
                        };
                    }.start();
                }
            }
            break;
        case 3:
            if(data != null) {
                String sFlag = data.getStringExtra("isflag");
                if("1".equals(sFlag)) {
                    // ClueNoteActivity's saved result is treated like the record form's: the gate
                    // is opened and records are refetched.
                    isHaveValue = "0";
                    myDialog = ProgressDialog.show(ClueDisposeActivity.this,
                            Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                            Messages.getStringById(R.string.public_load), true);
                    myDialog.setCancelable(false);
                    new Thread() {
                        public void run() {
                            ReturnResult result = null;
                            try {
                                NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                WSUnit info = new WSUnit();
                                result = nmcb.getClueNoteList(sCltId, "", sCustNo, info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                myDialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = 2;
                            message.obj = result;
                            handler.sendMessage(message);
                        };
                    }.start();
                }
            }
            break;
        }
    }
    
    /**
     * 处理网络请求结果
     */
    private Handler handler = new Handler(){
        // Runs on the thread the Handler was built on, the UI thread that creates the activity, so
        // it may update views that the worker threads must not touch.
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case 1:  //产品删除
                ReturnResult result = (ReturnResult) msg.obj;
                if (result != null) {
                    // Result codes are checked in the order -2, -1, -9, then 0; a null result
                    // means the worker's call threw and is shown as a network error.
                    if ("-2".equals(result.getResultCode())) {
                        Toast.makeText(getApplicationContext(),
                                Messages.getStringById(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(result.getResultCode())) {
                        Toast.makeText(getApplicationContext(),
                                Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
                    } else if ("-9".equals(result.ResultCode)) {
                        Toast.makeText(ClueDisposeActivity.this, result.getResultMessage(),
                                Toast.LENGTH_LONG).show();
                    } else if ("0".equals(result.getResultCode())) {
                        // For code "0" the result object is the delete flag string, kept in the
                        // sIsFlag field.
                        sIsFlag = (String) result.getResultObject();
                        if("0".equals(sIsFlag)) {
                            // Walks from the highest index down so that removing an entry from
                            // product_list does not shift rows still to be checked. Example: with
                            // rows 0 to 3 and row 2 selected, i runs 3, 2 (row 2 removed), 1, 0,
                            // and rows 0 and 1 keep their indices.
                            for(int i=ProductAdapter.getIsSelected().size()-1;i>=0;i--) {
                                if(ProductAdapter.getIsSelected().get(i)) {
                                    ProductAdapter.getIsSelected().remove(i);
                                    product_list.remove(i);
                                }
                            }
                        // The deleted product must not stay selected, so update and delete are
                        // blocked again until the next tap.
                        productentity = null;
                        // A new adapter is set rather than only notifying, so the ListView rebinds
                        // against the shortened list.
                        productadapter = new ProductAdapter(product_list,ClueDisposeActivity.this);
                        lv_cd_product.setAdapter(productadapter);
                        productadapter.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(),
                                    Messages.getStringById(R.string.CustomerList_deleteCG),
                                    Toast.LENGTH_LONG).show();
                        }
                        else if ("-1".equals(sIsFlag)){ //删除失败
                            Toast.makeText(getApplicationContext(),
                                    Messages.getStringById(R.string.CustomerList_DeleteSB),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 2:  //营销记录
                ReturnResult marketing_note_result = (ReturnResult) msg.obj;
                if (marketing_note_result != null) {
                    if ("-2".equals(marketing_note_result.getResultCode())) {
                        Toast.makeText(getApplicationContext(),
                                Messages.getStringById(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(marketing_note_result.getResultCode())) {
                        Toast.makeText(getApplicationContext(), marketing_note_result.getResultMessage(),
                                Toast.LENGTH_LONG).show();
                    } else if ("-9".equals(marketing_note_result.ResultCode)) {
                        Toast.makeText(ClueDisposeActivity.this, marketing_note_result.getResultMessage(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Any code other than -2, -1 and -9 reaches here, but only "0" replaces
                        // cluenote_list; any other code reuses the list from the previous fetch.
                        if ("0".equals(marketing_note_result.getResultCode())) {
                            cluenote_list = (ArrayList<ClueNote>) marketing_note_result.getResultObject();
                        }
                        if(cluenote_list!=null && cluenote_list.size()>0) {
                            ArrayList<ClueNote> clue_list = new ArrayList<ClueNote>();
                            // Records are displayed only when isHaveValue is "0". Example: the
                            // first fetch from processLogic runs with isHaveValue empty, so the
                            // list is not filled; after a record form returns saved, the gate is
                            // "0" and the first record appears.
                            if("0".equals(isHaveValue)) {
                                // Only the first returned record is shown, and its lead id and
                                // creation date become the clue id and both dates sent to later
                                // screens.
                                clue_list.add(cluenote_list.get(0));
                                cluenoteadapter = new ClueNoteAdapter(clue_list, ClueDisposeActivity.this);       
                                lv_cd_marketing_note.setAdapter(cluenoteadapter);
                                sClueLeadoppId = cluenote_list.get(0).getLEADOPPID();
                                sLeadoppId = cluenote_list.get(0).getLEADOPPID();
                                sClueCreateTime = cluenote_list.get(0).getRECCREATEDATE();   //营销线索创建时间
                                sCreateTime = cluenote_list.get(0).getRECCREATEDATE();  //产品创建日期
                                cluenoteadapter.notifyDataSetChanged();
                                
                                // Once a record is displayed the status buttons are switched off
                                // and given the disabled background, so none of the status flows
                                // can start again from this screen.
                                btn_cd_contact.setEnabled(false);
                                btn_cd_contact.setBackgroundResource(R.drawable.button_enable);
                                btn_cd_explain.setEnabled(false);
                                btn_cd_explain.setBackgroundResource(R.drawable.button_enable);
                                btn_cd_facilitate.setEnabled(false);
                                btn_cd_facilitate.setBackgroundResource(R.drawable.button_enable);
                                btn_cd_dispose_success.setEnabled(false);
                                btn_cd_dispose_success.setBackgroundResource(R.drawable.button_enable);
                            }
                        }else {
                            Toast.makeText(getApplicationContext(),
                                    Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
                            // An empty result also opens the gate, so the next fetch that finds
                            // records displays them.
                            if(StringUtil.isNullOrEmpty(isHaveValue)) {
                                isHaveValue = "0";
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 3:  //产品
                ReturnResult product_result = (ReturnResult) msg.obj;
                if (product_result != null) {
                    if ("-2".equals(product_result.getResultCode())) {
                        Toast.makeText(getApplicationContext(),
                                Messages.getStringById(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(product_result.getResultCode())) {
                        Toast.makeText(getApplicationContext(), product_result.getResultMessage(),
                                Toast.LENGTH_LONG).show();
                    } else if ("-9".equals(product_result.ResultCode)) {
                        Toast.makeText(ClueDisposeActivity.this, product_result.getResultMessage(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // The list is replaced even when the result object is null, which is why
                        // later readers check product_list for null.
                        product_list = (ArrayList<Product>) product_result.getResultObject();
                        // Reloaded rows may not include the tapped product, so the selection is
                        // dropped.
                        productentity = null;  //用于更新或删除的实体
                        if(product_list!=null && product_list.size()>0) {
                            productadapter = new ProductAdapter(product_list, ClueDisposeActivity.this);  
                            lv_cd_product.setAdapter(productadapter);
                            // The first product supplies the clue id and both dates; with no
                            // products these fields keep their earlier values.
                            sClueLeadoppId = product_list.get(0).getLEADOPPID();
                            sLeadoppId = sClueLeadoppId;
                            sClueCreateTime = product_list.get(0).getACDATE();   //营销线索创建时间
                            sCreateTime = product_list.get(0).getACDATE();      //产品创建时间
                            productadapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            }
        };
    };
    
    @Override
    protected void setViewLayout() {
        // Inflates the screen into the base class's content frame; the views looked up in
        // findViewById live in this layout, so it has to be attached first.
        FrameLayout fl = (FrameLayout)findViewById(R.id.layout_srxpubui_content);
        View view = View.inflate(this, R.layout.activity_cluedispose, null);
        fl.addView(view);
        
        // getStringExtra returns null for a missing extra, so any of these fields may hold null
        // instead of its empty default.
        sCustNo = getIntent().getStringExtra("custno");
        sCustType = getIntent().getStringExtra("custtype");
        sCltId = getIntent().getStringExtra("cltid");
        sMaintainer = getIntent().getStringExtra("maintainer");
        sBelongOrg=getIntent().getStringExtra("belongorg");
        // Both create-time fields start from the same createtime extra, as both lead-id fields do
        // from leadoppid below; later code reassigns each pair together.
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
        sLeadoppId = getIntent().getStringExtra("leadoppid");
        sClueLeadoppId = getIntent().getStringExtra("leadoppid");
        sCustSrc = getIntent().getStringExtra("custsrc");
    }

    @Override
    protected void findViewById() {
        // Each cast has to match the view type declared in activity_cluedispose, or a
        // ClassCastException is thrown here.
        sp_cd_communication_mode=(Spinner)findViewById(R.id.sp_cd_communication_mode);
        radiogroup_cd=(RadioGroup)findViewById(R.id.radiogroup_cd);
        radiobutton_cd_marketing_note=(RadioButton)findViewById(R.id.radiobutton_cd_marketing_note);
        radiobutton_cd_product=(RadioButton)findViewById(R.id.radiobutton_cd_product);
        btn_cd_add=(Button)findViewById(R.id.btn_cd_add);
        btn_cd_update=(Button)findViewById(R.id.btn_cd_update);
        btn_cd_delete=(Button)findViewById(R.id.btn_cd_delete);
        tv_cd_title=(TextView)findViewById(R.id.tv_cd_showlist_title);
        lv_cd_marketing_note=(ListView)findViewById(R.id.lv_cd_marketing_note);
        lv_cd_product=(ListView)findViewById(R.id.lv_cd_product);
        tl_cd_marketing_note_show_list=(TableLayout)findViewById(R.id.tl_cd_marketing_note_show_list);
        tl_cd_product_show_list=(TableLayout)findViewById(R.id.tl_cd_product_show_list);
        btn_cd_contact=(Button)findViewById(R.id.btn_cd_contact);
        btn_cd_explain=(Button)findViewById(R.id.btn_cd_explain);
        btn_cd_facilitate=(Button)findViewById(R.id.btn_cd_facilitate);
        btn_cd_dispose_success=(Button)findViewById(R.id.btn_cd_dispose_success);
        rl_cdButton=(RelativeLayout)findViewById(R.id.rl_cdButton);
    }

    @Override
    protected void setListener() {
        // The seven buttons share this activity's onClick, which tells them apart by view id.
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
                // The checked button is found by id and then identified by comparing its text with
                // the texts of the two radio buttons.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) ClueDisposeActivity.this.findViewById(radioButtonId);
                String radioText = rb.getText().toString();
                // These params are edited in place with addRule so the visible header table sits
                // under line2 and the button area under the visible list.
                RelativeLayout.LayoutParams mn_info = (RelativeLayout.LayoutParams)tl_cd_marketing_note_show_list.getLayoutParams(); //取营销记录表格当前的布局参数
                RelativeLayout.LayoutParams cn_info = (RelativeLayout.LayoutParams)tl_cd_product_show_list.getLayoutParams();//取产品表格当前的布局参数
                RelativeLayout.LayoutParams cd_button = (RelativeLayout.LayoutParams)rl_cdButton.getLayoutParams();//取按钮区域的布局参数
                
                if (radiobutton_cd_marketing_note.getText().toString().equals(radioText)) {  //RadioButton切换切换列表布局
                    tv_cd_title.setText(Messages.getStringById(R.string.marketing_note_list));
                    btn_cd_add.setVisibility(Button.GONE);
                    btn_cd_update.setVisibility(Button.GONE);
                    btn_cd_delete.setVisibility(Button.GONE);
                    tl_cd_product_show_list.setVisibility(TableLayout.GONE);
                    lv_cd_product.setVisibility(ListView.GONE);
                    tl_cd_marketing_note_show_list.setVisibility(TableLayout.VISIBLE);
                    lv_cd_marketing_note.setVisibility(ListView.VISIBLE);
                    mn_info.addRule(RelativeLayout.BELOW,R.id.line2);  //设置控件的位置在line2下
                    cd_button.addRule(RelativeLayout.BELOW,R.id.lv_cd_marketing_note);    

                    // Switching to records refetches them every time; the result goes through the
                    // handler's record branch, so it is displayed only when isHaveValue is "0".
                    myDialog = ProgressDialog.show(ClueDisposeActivity.this,
                            Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                            Messages.getStringById(R.string.public_load), true);
                    myDialog.setCancelable(false);
                    new Thread() {
                        public void run() {
                            ReturnResult result = null;
                            try {
                                NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                WSUnit info = new WSUnit();
                                result = nmcb.getClueNoteList(sCltId, "", sCustNo, info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                myDialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = 2;
                            message.obj = result;
                            handler.sendMessage(message);
                        };
                    }.start();
                    
                } else if (radiobutton_cd_product.getText().toString().equals(radioText)) {
                    tv_cd_title.setText(Messages.getStringById(R.string.product_list));
                    btn_cd_add.setVisibility(Button.VISIBLE);
                    btn_cd_update.setVisibility(Button.VISIBLE);
                    btn_cd_delete.setVisibility(Button.VISIBLE);
                    tl_cd_marketing_note_show_list.setVisibility(TableLayout.GONE);
                    lv_cd_marketing_note.setVisibility(ListView.GONE);
                    tl_cd_product_show_list.setVisibility(TableLayout.VISIBLE);
                    lv_cd_product.setVisibility(ListView.VISIBLE);
                    cn_info.addRule(RelativeLayout.BELOW,R.id.line2);  //设置控件的位置在line2下
                    cd_button.addRule(RelativeLayout.BELOW,R.id.lv_cd_product);
                    // Switching to products shows a progress dialog and refetches the product
                    // list, whose result reaches handler with what 3.
                    myDialog = ProgressDialog.show(ClueDisposeActivity.this,
                            Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                            Messages.getStringById(R.string.public_load), true);
                    myDialog.setCancelable(false);
                    new Thread() {
                        public void run() {
                            ReturnResult result = null;
                            try {
                                NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                WSUnit info = new WSUnit();
                                WSUnit info1 = new WSUnit();
                                // The product lookup needs a date. When none came from the Intent
                                // or an earlier load, the server time is stored in sCreateTime,
                                // and in sClueCreateTime if that is empty too. If this step
                                // throws, result stays null and the handler reports a network
                                // error.
                                if(StringUtil.isNullOrEmpty(sCreateTime)) {
                                    sCreateTime = nmcb.getServTime(info1).getResultObject().toString();
                                    if(StringUtil.isNullOrEmpty(sClueCreateTime)) {
                                        sClueCreateTime = sCreateTime;
                                    }
                                }
                                result = nmcb.getProductList(sCltId, sCreateTime, sCustNo, info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                myDialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = 3;
                            message.obj = result;
                            handler.sendMessage(message); 
                        };
                    }.start();
                }
            }
        });
        //点击list获得单条数据
        lv_cd_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Guards against a tap on a row index that the current product_list no longer has,
                // or a null list.
                if (product_list == null || position >= product_list.size()) {
                    return;
                }
                lv_cd_product.setItemsCanFocus(true);  //设置item内部的单选框可获得焦点
                // Tapping the already selected product clears productentity; tapping any other
                // product selects it. Products are compared by PRODUCTID, not by position.
                if ((productentity != null)&&(!StringUtil.isNullOrEmpty(productentity.getPRODUCTID()))
                            && productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())) {
                    if (productentity.getPRODUCTID().equals(product_list.get(position).getPRODUCTID())) {
                       productentity=null;
                    }
                }else {
                    productentity=product_list.get(position);
                }
                // Clears the first flag found set, since one row is selected at a time. Example:
                // row 1 checked and row 3 tapped: flag 1 becomes false, then row 3's box flips on
                // and flag 3 is stored as true.
                for(int i=0;i<product_list.size();i++) {
                    if(ProductAdapter.getIsSelected().get(i)) {
                            ProductAdapter.getIsSelected().put(i, false);
                            productadapter.notifyDataSetChanged();
                            break;
                       }
                }
                // The holder comes from the tapped row's tag, so its checkbox is flipped directly
                // and the new state is written to the shared selection map that the delete branch
                // reads.
                ProductAdapter.ViewHolder holder = (ProductAdapter.ViewHolder)view.getTag();
                holder.cb_select.toggle();  //切换单选框的选中状态
                ProductAdapter.getIsSelected().put(position, holder.cb_select.isChecked());  //将单选框的选中状况记录下来
            }
        });
    }

    @Override
    protected void processLogic() {
        // The screen starts on the records view, matching the record fetch started below.
        tv_cd_title.setText(Messages.getStringById(R.string.marketing_note_list));
        // The spinner gets a leading placeholder with an empty id before the codes; when getCodes
        // returns null no adapter is set, and onClick then uses an empty sConways.
        List<SysCode> communicationModeList = SysCode
                .getCodes("FIN_LEADOPPS_COMMTYPE");
        if (communicationModeList != null) {
            List<SysCode> lst = new ArrayList<SysCode>();
            lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
            for (SysCode sysCode : communicationModeList) {
                lst.add(sysCode);
            }
            adapterCommunicationMode = new ArrayAdapter<SysCode>(ClueDisposeActivity.this,
                    android.R.layout.simple_spinner_item, lst);
            adapterCommunicationMode
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_cd_communication_mode.setAdapter(adapterCommunicationMode);
        }
        
        // The initial record fetch shows no progress dialog, unlike the later loads, and because
        // isHaveValue is still empty the handler does not display the records it returns.
        new Thread() {
            public void run() {
                ReturnResult result = null;
                try {
                    NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                    WSUnit info = new WSUnit();
                    result = nmcb.getClueNoteList(sCltId, "", sCustNo, info);
                } catch (Exception e) {
                    e.printStackTrace();
                } 
                Message message = new Message();
                message.what = 2;
                message.obj = result;
                handler.sendMessage(message);
            };
        }.start();
    }
    
    /**
     * 键盘隐藏
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself hide the soft keyboard; with nothing focused, the
        // title takes focus so a window token is available.
        View view = getCurrentFocus();
        if (view == null) {
            tv_cd_title.requestFocus();
            view = tv_cd_title;
        }
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The event still goes to the base class, so its default handling is kept.
        return super.onTouchEvent(event);
    }

}
