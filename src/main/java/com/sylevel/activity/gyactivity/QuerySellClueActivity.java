/*
 * Searches sales clues and lets the user act on one of them. The filter fields are read on a
 * worker thread and passed to QuerySellClueBuss.querySellClue. The result comes back through the
 * handler as message 2, which fills the scrollable table and a line of counts per status. Tapping
 * a row copies that row into the s* selection fields and switches the Dispose and Delete buttons
 * on or off, based on the row's result code and the logged-in user. Dispose and Create open other
 * screens with the selection or the chosen customer, while a confirmed Delete runs on a worker
 * thread and its message 3 starts a fresh search. The customer filter comes back from
 * CustomerQueryGyActivity through onActivityResult with request code 1.
 */
package com.sylevel.activity.gyactivity;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.SellClueAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueDELNUMEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * QuerySellClueActivity：查询线索
 * 
 *
 */
public class QuerySellClueActivity extends BaseActivity {
	
	/**
	 * 控件定义
	 */
    private TextView txt_SellClueStatus;
    /**
     * edit_Start and edit_End hold yyyy-MM-dd text set by the date pickers, and check() parses
     * both before a search is allowed to run.
     */
    private EditText edit_ClueName,edit_Start,edit_End, edit_Customer; 
    /**
     * Each spinner item is a SysCode, and the query sends the selected item's CodeId, so the
     * inserted 全部 entry sends "-1".
     */
    private Spinner spinner_CustomerSource,spinner_RespondResule;
    
    private ImageButton ibt_Select,ibt_Clear,ibt_rqstart,ibt_rqend;
    /**
     * btn_Dispose and btn_Delete always change their enabled flag and their background together:
     * finish_button when usable, button_enable when disabled.
     */
    private Button btn_Dispose,btn_Create,btn_Delete,btn_Search,btn_Reset; 
    /**
     * One progress dialog field is shared by search and delete. Each show replaces the reference,
     * and the worker threads dismiss whatever dialog it points to when their call ends.
     */
    private ProgressDialog myDialog;
    
    private ScrollListView scrollListView;
    /**
     * Rebuilt on every message 2. The row listener calls notifyDataSetChanged on it, so it always
     * belongs to the rows shown last.
     */
    private SellClueAdapter adapter;
    
    /**
     * 适配器
     */
    private ArrayAdapter<SysCode> clueSourceAdapter, clueStageAdapter, workClueAdapter, customerSourceAdapter, respondResuleAdapter;

	/**
	 * List的Array
	 */
    private ArrayList<SellClueEntity> sellClues = null;
    /**
     * Per-status counts from the last successful query. Message 2 maps their Hyzt codes "1" to "4"
     * onto the four counters below.
     */
    private ArrayList<SellClueDELNUMEntity>  sellClueDELNUMs = null;
	
	/**
	 * 字符串定义
	*/
	public static String sCustomerNo = "", sCustType = "";
	private String querySellRecord, queryPiZhu, queryProduct;
    private String sCustomerName = "";
    /**
     * The counters are kept as strings because they are copied straight from getSl() into the
     * status text, and they are reset to "0" before each count.
     */
    private String disposeStatus, untreated = "0", inhand = "0", succeed = "0", fail = "0";
    /**
     * Selection state of the tapped row. sSellClueID, sCreateTime and sCustNo together identify
     * it, and an empty value in any of the three means Dispose and Delete treat nothing as
     * selected.
     */
    private String sSellClueID = "", sSellClueName = "", sCreateTime = "", sCustNo = "", sLeadoppId = "", sInterResult = "", sSellClueStage = "",sProject = "", sCreatePeopleID = "";
    /**
     * Maintainer name, organisation and their IDs for the selected row. sZxrID is compared with
     * the login user's ID to decide whether Dispose stays enabled.
     */
    private String sZxr = "",sZxjg = "",sZxrID = "",sZxjgID = "";
    /**
     * Set from SysEmpuser.getLoginUser().EmpId on each new row selection, then compared with the
     * maintainer and creator IDs by the two button rules.
     */
    private String sUserId = "";
    private String sIsTranCust = "";
    private String sCam = "";
    private String sCustSrc = "";//客户来源
    private String sUpdateDate = "";//最近处理日期
    private String sCustName = "";
    private String sCustomerType = "";//客户类型
    /**
     * 其他
     */
    private  String strTag;
    /**
     * 历史单击时间
     */
    private long firstClickTime;

	private List<SysCode> clueSourceList;
	private List<SysCode> clueStageList;
	private List<SysCode> workClueList;
	/**
	 * customerSourceList and respondResuleList are rebuilt in bindingSpinner as copies of the
	 * SysCode tables, with a "-1" 全部 entry at the head when none exists.
	 */
	private List<SysCode> customerSourceList;
	private List<SysCode> respondResuleList;
	private List<SysCode> empIsNullList;

	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            // Message 1 follows an OutOfMemoryError during a query, message 2 carries a query
	            // ReturnResult and message 3 a delete ReturnResult. The handler is built with the
	            // no-argument constructor while the activity is constructed, so these cases run on
	            // that thread's looper and worker threads update views only through it. Every case
	            // ends by enabling the search button again.
	            switch (msg.what) {
	                case 1:
	                    Toast.makeText(QuerySellClueActivity.this, R.string.public_connection_timeout, Toast.LENGTH_SHORT).show();
	                    btn_Search.setEnabled(true);
	                    break;
	                
	                case 2:
	                	ReturnResult rr2 = (ReturnResult) msg.obj;
	                    // "-9" carries an exception message from a worker, "-2" shows a fixed
	                    // network string, "-1" shows the returned message and "0" is success. Any
	                    // other code only enables search again.
	                    if ("-9".equals(rr2.ResultCode)) {
	                        Toast.makeText(QuerySellClueActivity.this, rr2.getResultMessage(), Toast.LENGTH_LONG).show();
	                    } else if ("-2".equals(rr2.ResultCode)) {
	                        Toast.makeText(QuerySellClueActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
	                    } else if ("-1".equals(rr2.ResultCode)) {
	                        Toast.makeText(QuerySellClueActivity.this, rr2.getResultMessage(), Toast.LENGTH_LONG).show();
	                    } else if ("0".equals(rr2.ResultCode)) {
	                    	untreated = "0";
	    					inhand = "0";
	    					succeed = "0";
	    					fail = "0";
	    					// For example, rows (Hyzt "1", Sl "5") and (Hyzt "3", Sl "2") give
	    					// "(尚未处理5条，处理中0条，成功2条，失败0条)". A repeated Hyzt keeps the later row's
	    					// count, and unknown codes are ignored.
	    					if(sellClueDELNUMs != null && sellClueDELNUMs.size() > 0){
	    						for (int i=0;i < sellClueDELNUMs.size();i++){
	    							if("1".equals(sellClueDELNUMs.get(i).getHyzt())){
	    								untreated = sellClueDELNUMs.get(i).getSl();
	    							} else if("2".equals(sellClueDELNUMs.get(i).getHyzt())){
	    								inhand = sellClueDELNUMs.get(i).getSl();
	    							} else if("3".equals(sellClueDELNUMs.get(i).getHyzt())){
	    								succeed = sellClueDELNUMs.get(i).getSl();
	    							} else if("4".equals(sellClueDELNUMs.get(i).getHyzt())){
	    								fail = sellClueDELNUMs.get(i).getSl();
	    							}
	    						}
	    					} else {
		    					untreated = "0";
		    					inhand = "0";
		    					succeed = "0";
		    					fail = "0";
	    					}
	                    	
	                    	disposeStatus = String.format("(尚未处理%s条，处理中%s条，成功%s条，失败%s条)", untreated, inhand, succeed, fail);
	                    	txt_SellClueStatus.setText(disposeStatus);
	                    	
	                    	// Both branches rebuild the adapter and the movable header, so an
	                    	// empty result also removes rows shown before. Only the empty branch
	                    	// adds the no-data toast.
	                    	if(sellClues != null && sellClues.size() > 0){
		 					   adapter = new SellClueAdapter(sellClues, QuerySellClueActivity.this);
		 					   scrollListView.initMovableHead();
		 					   scrollListView.setScrollListViewAdapter(adapter);
		 					   scrollListView.setMovabaleView(adapter.mArrayListMovable);
	                    	}else{
		 					   adapter = new SellClueAdapter(sellClues, QuerySellClueActivity.this);
		 					   scrollListView.initMovableHead();
		 					   scrollListView.setScrollListViewAdapter(adapter);
		 					   scrollListView.setMovabaleView(adapter.mArrayListMovable);
		 					  Toast.makeText(QuerySellClueActivity.this,R.string.AllCustomer_SJKMYSJ, 1000).show();
	                    	}
	                     }
	                    
	                    btn_Search.setEnabled(true);
	                    break;

	                case 3:
	                	ReturnResult rr3 = (ReturnResult) msg.obj;
	                    if ("-9".equals(rr3.ResultCode)) {
	                        Toast.makeText(QuerySellClueActivity.this, rr3.getResultMessage(), Toast.LENGTH_LONG).show();
	                    } else if ("-2".equals(rr3.ResultCode)) {
	                        Toast.makeText(QuerySellClueActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
	                    } else if ("-1".equals(rr3.ResultCode)) {
	                        Toast.makeText(QuerySellClueActivity.this, rr3.getResultMessage(), Toast.LENGTH_LONG).show();
	                    } else if ("0".equals(rr3.ResultCode)) {
	                        // After a successful delete the returned message is shown and the
	                        // search is run again under a new progress dialog, so the table
	                        // reflects the deletion. The selection is then cleared because the
	                        // deleted row no longer exists.
	                        Toast.makeText(QuerySellClueActivity.this, rr3.ResultMessage, Toast.LENGTH_LONG).show();
	                        btn_Search.setEnabled(false);
	                        myDialog = ProgressDialog.show(QuerySellClueActivity.this, 
	      						  									getText(R.string.public_warm_prompt),
	      						  									getText(R.string.public_load), true);
	                        mnuSearchClick();
	                        
	                        initVariable();
	                        btn_Delete.setEnabled(true);
	                        btn_Delete.setBackgroundResource(R.drawable.finish_button);
	                     }
	                    
	                    btn_Search.setEnabled(true);
	                    break;
	                    
	                default:
	                    break;
	            }
	        }
	    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Search:
            	//防止特殊字符输入
            	if(StringUtil.checkSpecialchar(edit_ClueName.getText().toString()))
            	{
            		Toast.makeText(QuerySellClueActivity.this, R.string.public_edit_illegal_character, Toast.LENGTH_SHORT).show();
            		break;
            	}
            	// Dispose and Delete are made usable again because the new result set replaces the
            	// row that decided their state.
            	btn_Search.setEnabled(false);
            	btn_Dispose.setEnabled(true);
                btn_Delete.setEnabled(true);
                btn_Dispose.setBackgroundResource(R.drawable.finish_button);
            	btn_Delete.setBackgroundResource(R.drawable.finish_button);
            	myDialog = ProgressDialog.show(this, 
								  									getText(R.string.public_warm_prompt),
								  									getText(R.string.public_load), true);
            	// check() runs after the dialog is already showing, so a failed date check has to
            	// dismiss it here, and no query starts.
            	if(!check()){
            		myDialog.dismiss();
            		break;
            	}
                mnuSearchClick();
                break;
            case R.id.btn_Reset:
                mnuResetClick();
                break;
            case R.id.ibt_Clear:
            	// Clears the customer key and type as well as the shown name, so the next search
            	// is not limited to that customer and Create will refuse to run.
            	sCustomerNo = "";
            	sCustType = "";
                edit_Customer.setText("");
                break;
            case R.id.btn_Dispose:
            	// Dispose and Delete both need a selected row. The row listener sets the three
            	// keys together and initVariable clears them together.
            	if(StringUtil.isNullOrEmpty(sSellClueID) || StringUtil.isNullOrEmpty(sCreateTime) || StringUtil.isNullOrEmpty(sCustNo) ){
            		Toast.makeText(this, R.string.GY_XXXSXS_SelectSellClue, Toast.LENGTH_SHORT).show();
            		break;
            	}
            	mnuDisposeClick();
            	break;
            case R.id.btn_Create:
            	// Create needs a customer picked through ibt_Select. sCustomerNo is also emptied
            	// by Reset and by ibt_Clear.
            	if(StringUtil.isNullOrEmpty(sCustomerNo)){
            		Toast.makeText(this, R.string.GY_XXXSXS_SelectCustomer, Toast.LENGTH_SHORT).show();
            		break;
            	}
            	mnuNewCreateClick();
            	break;
            case R.id.btn_Delete:
            	if(StringUtil.isNullOrEmpty(sSellClueID) || StringUtil.isNullOrEmpty(sCreateTime) || StringUtil.isNullOrEmpty(sCustNo) ){
            		Toast.makeText(this, R.string.GY_XXXSXS_SelectSellClue, Toast.LENGTH_SHORT).show();
            		break;
            	}
            	mnuDeleteClick();
            	break;
            default:
                break;
        }
    }

    /**
     * 处理点击
     */
    private void mnuDisposeClick() {
    	// Sends the selected row's keys and details to DisposeClueActivity. Every value comes from
    	// the last row selection, which onClick checks before calling this.
    	Intent intent = new Intent(QuerySellClueActivity.this, DisposeClueActivity.class );
    	intent.putExtra("custno", sCustNo);
    	intent.putExtra("cltid", sSellClueID);
    	intent.putExtra("createtime",sCreateTime);
    	intent.putExtra("cluename",sSellClueName);
    	intent.putExtra("projectname", sProject);
    	intent.putExtra("leadoppid", sLeadoppId);
    	intent.putExtra("maintainer", sZxr);
    	intent.putExtra("belongorg", sZxjg);
    	intent.putExtra("maintainerid", sZxrID);
    	intent.putExtra("belongorgid", sZxjgID);
    	intent.putExtra("custtype", sCustomerType);
    	intent.putExtra("custsrc", sCustSrc);
    	startActivity(intent);
    }
    
    /**
     * 创建点击
     */
    private void mnuNewCreateClick() {
    	// Only the picked customer's number and type are passed to ClueDetailsActivity, so no
    	// table row needs to be selected.
    	Intent intent = new Intent(QuerySellClueActivity.this, ClueDetailsActivity.class );
    	intent.putExtra("custno", sCustomerNo);
    	intent.putExtra("custType", sCustType);
    	startActivity(intent);
    }
    
    /**
     * 删除
     */
    private void mnuDeleteClick() {
        // Nothing is deleted until the user confirms. The positive button calls deleteSellClue on
        // a new thread with the selected row's three keys and posts the result as message 3.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
        builder.setMessage(getText(R.string.public_delete_prompt));
        builder.setPositiveButton(getText(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new Thread() {
		            @Override
		           public void run() {
		            	ReturnResult rr;
		            	try{
		            		QuerySellClueBuss qscbs = new QuerySellClueBuss();
		            		rr = qscbs.deleteSellClue( sSellClueID, sCreateTime, sCustNo);
		            	}catch(Exception e){
		            		// Any exception becomes a "-9" result carrying its message, and the
		            		// handler shows that message as a toast.
		            		rr = new ReturnResult("-9",e.getMessage(),null);
		            	}
		            	finally{
		            		myDialog.dismiss();
		            	}
							
						// The Message is posted even when the call threw, so the handler always
						// gets a result and enables search again.
						Message message = new Message();
		            	message.what = 3;
		            	message.obj = rr;
		            	handler.sendMessage(message);
		            }
		        }.start();
            }
        });
        builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.show();
    }

    /**
     * 点击Reset的操作
     */
    private void mnuResetClick() {
    	// Empties the clue name and customer filter and puts both spinners on index 0, which is
    	// the 全部 entry when bindingSpinner inserted it. The date fields keep their text.
    	edit_ClueName.setText("");
        edit_Customer.setText("");
        sCustomerNo = "";
        sCustType = "";
        spinner_CustomerSource.setSelection(0);//客户来源
        spinner_RespondResule.setSelection(0);//响应结果
    }
    
    /**
     * 点击Button的Search
     *
     */
    private void mnuSearchClick() {
    	// Runs the query off the main thread. The caller must already have shown myDialog, which
    	// is dismissed in finally however the call ends.
    	new Thread() {
            @Override
            public void run() {
            	ReturnResult rr = null;
				// 初始化接口字段
            	String sFempId = "", sClueName = "", sStartDate="", sEndDate = "", sCustomerSource = "", sRespondResule = "",
            			 sProdValue = "", sUserID_Dir = "";
            	// Filter values are read from the widgets at the start of the worker. sProdValue,
            	// sUserID_Dir and sFempId are always sent empty.
            	sClueName = edit_ClueName.getText().toString();
				sStartDate = edit_Start.getText().toString();
				sEndDate = edit_End.getText().toString();
				sCustomerSource = ((SysCode)spinner_CustomerSource.getSelectedItem()).getCodeId().toString();
				sRespondResule = ((SysCode)spinner_RespondResule.getSelectedItem()).getCodeId().toString();
				
            	try{
            		QuerySellClueBuss qscs = new QuerySellClueBuss();
            		rr = qscs.querySellClue(sClueName, sStartDate, sEndDate, sCustomerNo, sCustomerSource, sRespondResule, 
            														sProdValue, sUserID_Dir, sFempId);
            		// After a successful query the business object's lists replace the activity's,
            		// and the handler reads them when message 2 arrives. After a failure the rows
            		// shown and the list the row listener reads stay the previous ones.
            		if("0".equals(rr.ResultCode)){
            			sellClues =  qscs.sellClues;
            			sellClueDELNUMs =  qscs.sellClueDELNUMs;
            		}
            	}
            	catch(Exception e){
            		rr = new ReturnResult("-9",e.getMessage(),null);
            	}
            	catch (OutOfMemoryError e) {
					e.printStackTrace();
					strTag = "OutOfMemoryError";
				}finally{
					if(myDialog !=null){
						myDialog.dismiss();
					}
				}
            	
            	if(strTag!= null  && strTag.equals("OutOfMemoryError")){
            		// strTag is cleared before posting so the next search does not take the
            		// OutOfMemoryError path again.
            		strTag = null;
            		Message message = new Message();
                	message.what = 1;  
                	handler.sendMessage(message);
            	}else{
            		Message message = new Message();
                	message.what = 2;
                	message.obj = rr;
                	handler.sendMessage(message);
            	}
            	
            	// A new row listener replaces the old one after every search, whatever its result.
            	// It reads sellClues when the tap happens, so it indexes the list kept from the
            	// last successful query.
            	scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
							String curSellClueID = sellClues.get(position).getCz();
							String curCreateTime = sellClues.get(position).getCjsj();
							String curCustNo = sellClues.get(position).getKhh();
							
							// Tapping the row that is already selected deselects it. Both buttons
							// become usable and green, and the fields are cleared, so a Dispose or
							// Delete click then only shows the select-a-clue toast.
							if(sSellClueID.equals(curSellClueID) && sCreateTime.equals(curCreateTime) && sCustNo.equals(curCustNo)){
								//恢复按钮可用
								btn_Dispose.setEnabled(true);
				                btn_Delete.setEnabled(true);
				                
				                btn_Dispose.setBackgroundResource(R.drawable.finish_button);
				            	btn_Delete.setBackgroundResource(R.drawable.finish_button);
				            	
								//清空变量
								initVariable();
							}
							else{
						    	// Otherwise the tapped row becomes the selection. sUserId is set
						    	// first because both button rules below compare IDs with it.
						    	sCustName = sellClues.get(position).getKhxm();
								sUserId = SysEmpuser.getLoginUser().EmpId;
								
								sSellClueID = sellClues.get(position).getCz();
								sCreateTime = sellClues.get(position).getCjsj();
								sCustNo = sellClues.get(position).getKhh();
								sSellClueName = sellClues.get(position).getXsmc();//线索名称
								sLeadoppId = sellClues.get(position).getsLeadoppId(); //销售机会号
						    	sIsTranCust = sellClues.get(position).getZjkh();
								sInterResult = sellClues.get(position).getHyjg(); //会议结果
								sSellClueStage = sellClues.get(position).getXsjd(); //线索阶段
								sCam = sellClues.get(position).getYxzt(); //意向状态
								sProject = sellClues.get(position).getYxxm(); //意向项目
								sCustSrc = sellClues.get(position).getKhly(); //客户来源
								sUpdateDate = sellClues.get(position).getZjclrq();//最近处理日期
								sCreatePeopleID = sellClues.get(position).getCjrId(); //创建人
								sZxr = sellClues.get(position).getZxr();
								sZxjg = sellClues.get(position).getZxjg();
								sZxrID = sellClues.get(position).getZxrId();
								sZxjgID = sellClues.get(position).getZxjgId();
								
								//获取客户类型
								sCustomerType = sellClues.get(position).getKhlx(); 
								
								//根据状态设置按钮
								prohibitDisposeButton();
								prohibitDeleteButton();
							}
							
							//重置adapter
			                for(int i = 0; i < sellClues.size(); i++){
			                	// Clears at most one checked entry in SellClueAdapter's shared
			                	// selection map. The loop stops at the first true value, which
			                	// keeps the table to one checked row.
			                	if(SellClueAdapter.getIsSelected().get(i)){
			                		SellClueAdapter.getIsSelected().put(i, false);
			                		adapter.notifyDataSetChanged();
			                		break;
			                	}
			                }

							// The tapped row's checkbox is toggled through its ViewHolder, and the
							// new state is stored under its position for the adapter to use when
							// it redraws rows.
							SellClueAdapter.ViewHolder holder = (SellClueAdapter.ViewHolder) v.getTag();
							holder.xz.toggle();// 改变CheckBox的状态
							SellClueAdapter.getIsSelected().put(position, holder.xz.isChecked());// 将CheckBox的选中状况记录下来
						}
					});
            }
        }.start();
    }
    
    /**
     * 清空所有变量
     */
    private void initVariable() {
    	// Clears every field of the selected row, including sUserId. The customer filter in
    	// sCustomerNo and sCustType is left as it is.
    	sUserId = "";
		sSellClueID = "";
		sSellClueName = "";
		sCreateTime = "";
		sCustNo = "";
		sLeadoppId = "";
    	sIsTranCust = "";
		sInterResult = "";
		sSellClueStage = "";
		sCam = "";
		sProject = "";
		sCustSrc = "";//客户来源
		sUpdateDate = "";//最近处理日期
		sCreatePeopleID = "";
		sZxr = "";
		sZxjg = "";
		sZxrID = "";
		sZxjgID = "";
		
		sCustomerType = "";
    }
    
    /**
     *  禁用处理或转客户按钮
     */
    private void prohibitDisposeButton() {
    	//会议结果为2、3、8时禁用按钮
    	//会议结果为2或6且线索阶段为5时禁用按钮
    	//其余情况仅当前登录用户为维护人时按钮可用
    	
    	if(sInterResult.equals("2") || sInterResult.equals("3") || sInterResult.equals("8")){
    		btn_Dispose.setEnabled(false);
            btn_Dispose.setBackgroundResource(R.drawable.button_enable);
    	}
    	else{
    		//设置按钮可用并设置成绿色
    		btn_Dispose.setEnabled(true);
    		btn_Dispose.setBackgroundResource(R.drawable.finish_button);
    		// Taken with the outer test, the final state is: disabled for result 2, 3 or 8;
    		// disabled for result 6 at stage 5; otherwise usable only when sZxrID equals sUserId.
    		// For example, result "6" at stage "4" with matching IDs ends usable, and at stage "5"
    		// ends disabled.
    		if(sInterResult.equals("2") && sSellClueStage.equals("5")){
				btn_Dispose.setEnabled(false);
	            btn_Dispose.setBackgroundResource(R.drawable.button_enable);
			}
    		else{
    			btn_Dispose.setEnabled(true);
	            btn_Dispose.setBackgroundResource(R.drawable.finish_button);
	            if(sInterResult.equals("6") && sSellClueStage.equals("5")){
	            	btn_Dispose.setEnabled(false);
		            btn_Dispose.setBackgroundResource(R.drawable.button_enable);
	            }
	            else{
	            	//设置按钮可用并设置成绿色
	            	btn_Dispose.setEnabled(true);
	            	btn_Dispose.setBackgroundResource(R.drawable.finish_button);
	            	
	            	//如果当前登录用户不是维护人则禁用按钮
	            	if (!sZxrID.equals(sUserId)){
	            		btn_Dispose.setEnabled(false);
	            		btn_Dispose.setBackgroundResource(R.drawable.button_enable);
	            	}
	            	else{
	            		//设置按钮可用并设置成绿色
	            		btn_Dispose.setEnabled(true);
	            		btn_Dispose.setBackgroundResource(R.drawable.finish_button);
	            	}
	            }
    		}
    	}
    }

    /**
     *  禁用删除按钮
     */
    private void prohibitDeleteButton() {
    	//会议结果为W且当前登录用户为创建人时才可以删除，其余不可以删除
    	if(!sInterResult.equals("W") ){
    		// Delete ends usable only when the result is "W" and sCreatePeopleID equals sUserId.
    		// For example, a "W" row created by another user ends disabled.
    		btn_Delete.setEnabled(false);
            btn_Delete.setBackgroundResource(R.drawable.button_enable);
    	}
    	else{
    		
    		//设置按钮可用并设置成绿色
    		btn_Delete.setEnabled(true);
    		btn_Delete.setBackgroundResource(R.drawable.finish_button);
    		
    		//如果当前登录用户不是创建人则禁用按钮
    		if(!sCreatePeopleID.equals(sUserId)){
    			btn_Delete.setEnabled(false);
    			btn_Delete.setBackgroundResource(R.drawable.button_enable);
    		}
    		else{
    			//设置按钮可用并设置成绿色
        		btn_Delete.setEnabled(true);
        		btn_Delete.setBackgroundResource(R.drawable.finish_button);
    		}
    		
    	}
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_query_sell_clue);
    }

    @Override
    protected void findViewById() {
    	txt_SellClueStatus = (TextView) findViewById(R.id.txt_SellClueStatus);
        edit_ClueName = (EditText) findViewById(R.id.edit_ClueName);
        edit_Start = (EditText) findViewById(R.id.edit_CreateTime_Start);
        edit_End = (EditText) findViewById(R.id.edit_CreateTime_End);
        edit_Customer = (EditText) findViewById(R.id.edit_Customer);
        ibt_Select = (ImageButton) findViewById(R.id.ibt_Select);
        ibt_Clear = (ImageButton) findViewById(R.id.ibt_Clear);
        ibt_rqstart = (ImageButton) findViewById(R.id.ibt_rqstart);
    	ibt_rqend  = (ImageButton) findViewById(R.id.ibt_rqend);
        spinner_CustomerSource = (Spinner) findViewById(R.id.spinner_CustomerSource);
        spinner_RespondResule = (Spinner) findViewById(R.id.spinner_RespondResule);
        btn_Dispose = (Button) findViewById(R.id.btn_Dispose);
        btn_Create = (Button) findViewById(R.id.btn_Create);
        btn_Delete = (Button) findViewById(R.id.btn_Delete);
        btn_Search = (Button) findViewById(R.id.btn_Search);
        btn_Reset = (Button) findViewById(R.id.btn_Reset);
        scrollListView = (ScrollListView) findViewById(R.id.scrollListView_SellClue);
    }

    @Override
    protected void setListener() {
        // These six buttons go to the activity's own onClick. The date and customer buttons get
        // separate listeners below.
        btn_Search.setOnClickListener(this); 
        btn_Reset.setOnClickListener(this);
        ibt_Clear.setOnClickListener(this);
        btn_Delete.setOnClickListener(this);
        btn_Create.setOnClickListener(this);
        btn_Dispose.setOnClickListener(this);
        //开始日期
        ibt_rqstart.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			//双击之间的时间间隔不能少于2000毫秒
    			long ltmp = System.currentTimeMillis();
    			// Both date buttons share firstClickTime, so a tap on either within 2000 ms of the
    			// last accepted tap is ignored. For example, taps at 10,000 ms and 11,500 ms open
    			// only one picker.
    			if (ltmp - firstClickTime >= 2000) {
    				firstClickTime = ltmp;
    				new DateWidget(QuerySellClueActivity.this, new DateInterface() {
    					@Override
    					public void setDateOnclick(String Curdate) {
    						// A returned date that does not match StringUtil.SHORT_DATE_FMT is
    						// dropped, and the field keeps its previous text.
    						if(StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)){
    							edit_Start.setText(Curdate);
    						}
    					}
    				},edit_Start.getText().toString()).show();
    			}
    		}
    	});
        //结束日期
        ibt_rqend.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			//如果开始日期未选中则提示
    			if (edit_Start.getText().toString()!=null&& !edit_Start.getText().toString().trim().equals("")) {
    				long ltmp = System.currentTimeMillis();
    				if (Math.abs(ltmp - firstClickTime) >= 2000) {
    					firstClickTime = ltmp;
    					new DateWidget(QuerySellClueActivity.this, new DateInterface() {
    						@Override
    						public void setDateOnclick(String Curdate) {
    							if(StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)){
    								edit_End.setText(Curdate);
    							}
    						}
    					},edit_End.getText().toString()).show();
    				}
    		  } 
    		  else{
    			  Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.srqsdate), Toast.LENGTH_SHORT).show();
    		   }
    		}
    	});
        ibt_Select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QuerySellClueActivity.this, CustomerQueryGyActivity.class );
				// Request code 1 must match the test in onActivityResult, which reads the chosen
				// customer's number, type and name.
				startActivityForResult(intent,1);
			}
		});
    }

    @Override
    protected void processLogic() {
    	//配置清单各项
    	List<ListMember> lstMember = new ArrayList<ListMember>();
    	// There are fifteen column titles, and the first three have no resource-based text. Each
    	// column is first created with 100 and 60.
    	String[] mTitleMovableStr = { "", "", "操作", Messages.getStringById(R.string.GY_XXXSXS_XSMC),
    			Messages.getStringById(R.string.GY_XXXSXS_KHXM),Messages.getStringById(R.string.GY_XXXSXS_YXZT),
    			Messages.getStringById(R.string.GY_XXXSXS_YXXM),
    			Messages.getStringById(R.string.GY_XXXSXS_XSZT), Messages.getStringById(R.string.GY_XXXSXS_KHLY),
    			Messages.getStringById(R.string.GY_XXXSXS_XSJD), Messages.getStringById(R.string.GY_XXXSXS_CFGW),
    			Messages.getStringById(R.string.GY_XXXSXS_ZXJG), 
    			Messages.getStringById(R.string.GY_XXXSXS_CJSJ), Messages.getStringById(R.string.GY_XXXSXS_CJR),
    			Messages.getStringById(R.string.GY_XXXSXS_ZJCLRQ)};//表头
    	for (int i = 0; i < mTitleMovableStr.length; i++) {
    		lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
    	}
    	// These widths are set by index, so adding or removing a title shifts which column each
    	// line changes.
    	lstMember.get(0).setWidth(40);
    	lstMember.get(1).setWidth(40);
    	lstMember.get(2).setWidth(140);
    	lstMember.get(3).setWidth(150);
    	lstMember.get(5).setWidth(140);
    	lstMember.get(6).setWidth(140);
    	lstMember.get(11).setWidth(150);
    	lstMember.get(12).setWidth(200);
    	lstMember.get(14).setWidth(200);
    	scrollListView.setMembers(lstMember, 5);// 第二个参数为冻结列数
    	
    	// The spinners must be bound before mnuResetClick, because it selects index 0 of each.
    	bindingSpinner();
        mnuResetClick();
    }
    
    /**
     * 获取默认的时间
     */
	private void setDateTime() {
    	// Today is formatted as yyyy-MM-dd so it can be compared with StringUtil.getDefaultDay and
    	// its MM-dd part tested through substring(5).
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	String todayTime = sdf.format(new Date());
    	
    	Date currentTime = new Date();
		long now =currentTime.getTime();
		// 取当前时间24天前的日期
		Date currentTime1 = new Date(now-2*24*60*60*12000L);
		long now1 =currentTime1.getTime();
		// 再往前推6天
		Date currentTime2 = new Date(now1-1*24*60*60*6000L);
    	String lastMonthTime = sdf.format(currentTime2);
    	
    	// When today equals getDefaultDay, the range runs from the previous month's end to that
    	// day. On 01-31 it starts at the previous year's end, and on 03-29 or 03-30 at the
    	// previous month's end with today as the end.
    	if(todayTime.equals(StringUtil.getDefaultDay())){
    		edit_Start.setText(StringUtil.getPreviousMonthEnd());
			edit_End.setText(StringUtil.getDefaultDay());
			
		}
		else if(todayTime.substring(5).equals("01-31")){
			edit_Start.setText(StringUtil.getPreviousYearEnd());
			edit_End.setText(StringUtil.getDefaultDay());
		}
		else if(todayTime.substring(5).equals("03-29") || todayTime.substring(5).equals("03-30")){
			edit_Start.setText(StringUtil.getPreviousMonthEnd());
			edit_End.setText(todayTime);
		}
		else{
	    	//其余情况开始时间为30天前
	    	edit_Start.setText(lastMonthTime);
	    	edit_End.setText(todayTime);
		}
    }
    
    /**
     * 绑定下拉框
     */
    private void bindingSpinner() {
    	//客户来源
        if (customerSourceList != null)  customerSourceList = null; 
        // The codes are copied into a new ArrayList, so inserting the 全部 entry does not change the
        // list SysCode.getCodes returned.
        customerSourceList = new ArrayList<SysCode>(SysCode.getCodes("FIN_KHLY"));
        // The "-1" entry is added at index 0 only when none is present, so a code table that
        // already has it is not duplicated.
        if(!getIsExistAllQB(customerSourceList)){
        	customerSourceList.add(0, new SysCode("-1","全部"));
        }
        customerSourceAdapter = new ArrayAdapter<SysCode>(QuerySellClueActivity.this, android.R.layout.simple_spinner_item, customerSourceList);
        customerSourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spinner_CustomerSource.setAdapter(customerSourceAdapter);
        
        //响应结果
        if (respondResuleList != null) respondResuleList = null;
        respondResuleList = new ArrayList<SysCode>(SysCode.getCodes("FIN_LeadOpps_LeadOppInterResult"));
        if(!getIsExistAllQB(respondResuleList)){
        	respondResuleList.add(0, new SysCode("-1","全部"));
        }
        respondResuleAdapter = new ArrayAdapter<SysCode>(QuerySellClueActivity.this, android.R.layout.simple_spinner_item, respondResuleList);
        respondResuleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spinner_RespondResule.setAdapter(respondResuleAdapter);
        
    }
    
    /**
     * 判断数据源中是否已经有全部
     * @param sysCodeList 数据源
     * @return 是否已经有全部
     */
    private boolean getIsExistAllQB(List<SysCode> sysCodeList) {
    	boolean isExistAllQB = false;
		// A linear scan that compares each CodeId with "-1". An empty list gives false.
		for (int i = 0;i<sysCodeList.size();i++){
			if("-1".equals(sysCodeList.get(i).CodeId)){
				isExistAllQB = true;
				break;
			}
		}
		return isExistAllQB;
	}
    
    /**
     * 验证开始和结束日期
     * @return
     */
    public Boolean  check(){
    	// If both dates are empty the check passes and the search has no date limit. If only one
    	// is empty it fails with a toast naming the missing date.
    	Boolean result = false;
    	// Search is enabled again before validation, so a failed check leaves the button usable.
    	btn_Search.setEnabled(true);
		String s1 = edit_Start.getText().toString();
		String s2 = edit_End .getText().toString();
		if(StringUtil.isNullOrEmpty(s1)&&StringUtil.isNullOrEmpty(s2)){
			result =true;
		}
		else if(StringUtil.isNullOrEmpty(s1)){
			Toast.makeText(getApplicationContext(), "请填写开始日期", Toast.LENGTH_SHORT).show();
			result =false;
		}
		else if(StringUtil.isNullOrEmpty(s2)){
			Toast.makeText(getApplicationContext(), "请填写终止日期", Toast.LENGTH_SHORT).show();
			result =false;
		}
		else{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date d1;
			try {
				d1 = sdf.parse(s1);
				Date d2= sdf.parse(s2);
				//差的天数
				long diff    =   (d2.getTime() - d1.getTime())/(24*60*60*1000);
				if(diff>=0&&diff<=31){
					result =true;
			    }
				else{
					if(diff<0){
						Toast.makeText(getApplicationContext(), "终止日期不能小于开始日期", Toast.LENGTH_SHORT).show();
						result =false;
					}
				}
			} catch (ParseException e) {
				// A date that does not parse as yyyy-MM-dd makes the check return false.
				result =false;
			}
		}
		return result;
    }

    /**
     * 选择客户取得的值
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
    	// Only request code 1 with result code 1 updates the customer filter. Any other result
    	// leaves the previous customer in place.
    	super.onActivityResult(requestCode, resultCode, data);
    	//当选择客户页面点确定按钮关闭时
    	if ( requestCode == 1 && resultCode == 1 ) {
    		//客户PK
    		sCustomerNo = data.getExtras().getString("customerNo");
    		sCustType = data.getExtras().getString("customerType");
    		//客户名称
    		sCustomerName = data.getExtras().getString("customerName");
    		// The name is only displayed; the search and Create use sCustomerNo.
    		edit_Customer.setText(sCustomerName);
    	}
    }

    /**
     * 隐藏输入键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity hide the soft keyboard. When nothing has focus, focus
        // moves to the clue name field so there is a window token to pass.
        View view = getCurrentFocus();
        if (view == null) {
            edit_ClueName.requestFocus();
            view = edit_ClueName;
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 重载返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the activity's default key
        // handling, back included, does not run from here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

        }
        return false;
    }
    
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            	dismissDialog();
            }
            return false;
        }
    };
    
    /**
     * 取消进程框
     */
    public void dismissDialog() {
		// Skips the dismissal while the activity is finishing, or when there is no dialog or it is
		// already hidden.
		if (!isFinishing() && myDialog != null&& myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}
}
