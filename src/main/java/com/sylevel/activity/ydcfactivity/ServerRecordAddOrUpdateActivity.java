/*
 * Adds or edits one customer service record, in landscape. The intent's AddOrMod extra ("0" or
 * "1"), CustNo and Sid drive the screen. processLogic fills the form-type, relationship and reason
 * spinners, the service-content checkbox grid and the radio group from SysCode lists. In edit mode
 * it then loads the record on a worker thread, and handler message 2 hands it to modBindData.
 * saveServer validates the form and copies it into the shared _ServerSteps, then saves on a worker
 * thread (message 1); deleteServer does the same for deletion (message 3). The sign-in address
 * comes back from ServiceRegisterActivity through onActivityResult request 101. findViewById reads
 * from `view`, so setViewLayout must have inflated it first.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.yfcfbussiness.bzbk.ServerSteps;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 文件名：ServerRecordAddOrUpdateActivity.java
 * 类详细描述：服务记录新增和修改
 */
public class ServerRecordAddOrUpdateActivity extends SrxPubUIActivity {
	
	/**
	 * Holds the checkboxes built by ServerConten plus etFWNRQT; modBindData and saveServer walk
	 * its children and read each CheckBox tag as a content code id.
	 */
	private RelativeLayout llServerContent;
	private EditText etCreateDate,etFWNRQT,etQKJL,etXCLXSJ,etAddress,etTime;
	private RadioGroup rgXYZGPE;
	private Button btnXCLXSJ, btnSaveServer, btnDeleteServer,address_to_lead_text,address_close_text;
	private TextView tvSFPF,tvAddress,tvTime,tvWQDYY;
	private Spinner spServerType, spKHGX,spWQDYY;	
	
	/**
	 * Stays null in add mode until saveServer creates it; in edit mode modBindData sets it, and
	 * deleteServer and later saves reuse that same object.
	 */
	ServerSteps _ServerSteps = null;	
	private View view=null;
	private String sCustNo="";
	private String sAddOrMod="";
	/**
	 * Used as the record id that modGetdData loads, and as the sign-in id saved with the record;
	 * the close button clears it and request 101 replaces it.
	 */
	private String sSid = "";//签到id

	/**
	 * Set once in modBindData from the loaded record; the service-type listener compares against
	 * it to refuse switching a record to code 1, 2 or 3.
	 */
	private String initialFwxsItem = "";//起初服务形式选择值
	/**
	 * True when the selected service form code is "1", "2" or "3"; it decides whether the sign-in
	 * views show and whether saveServer requires and writes sign-in data.
	 */
	private boolean isAddormod = true;//是否可以编辑地址和原因
	/**
	 * Code id of the last accepted service-type selection; the listener parses it as an int and
	 * uses it as a spinner position when reverting a refused choice.
	 */
	private String fwxsItem = "";//服务形式选择值
	/**
	 * Record date normalized by modBindData to SHORT_DATE_FMT; deleteServer sends it along with
	 * the copy id.
	 */
	private String sJLRQ = "";  //删除记录时其值从getServerStepsInfoBySid(sSid)获取
	/**
	 * Time of the last accepted date-picker click, used by selectXCLXSJ to drop repeat clicks
	 * within 1000 ms.
	 */
	private long firstClickTime;  //时间选择
	/**
	 * Results of the IsTextSize checks on the "other" text (limit 50) and the customer notes
	 * (limit 500); saveServer only proceeds when both are true.
	 */
	private boolean isflag_qt=true;//填写其他
	private boolean isflag_kh=true;//客户勾选
	/**
	 * Read once when the activity object is built; processLogic hides the satisfaction question
	 * unless it equals "032".
	 */
	private String      userJob=SysEmpuser.getLoginUser().getJobName();//getUserJob
	/**
	 * Code id of the chosen no-sign-in reason; the placeholder row has code id "", so an empty
	 * value means no reason was picked.
	 */
	private String   wqdyyItem="";
	/**
	 * Raw sign-in time as received, which strToDate expects in yyyy-MM-dd HH:mm:ss form; it is
	 * saved as SIGNTIME while etTime only shows the formatted text.
	 */
	private String   registerTime = "";
    /**
     * One progress dialog shared by load, save and delete; each of them replaces it with a new one
     * before starting its worker thread.
     */
    private ProgressDialog dialog;  
    
	/**
	 * Built during activity construction, so it posts to the main thread; worker threads send
	 * their results here so that toasts and view updates happen on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ReturnResult result;
			switch (msg.what) {
			// 保存服务记录结果
			case 1:
				// Every case checks result codes in turn: "-9" (also built from exceptions in the
				// worker catch blocks) and "-1" show the result message, "-2" shows a fixed string
				// resource, "0" is success, and any other code does nothing.
				result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
					// closeActivity returns RESULT_CANCELED and finishes, so the caller sees the
					// same result it gets on delete.
					closeActivity();
				}
				break;
			// 查询服务记录结果
			case 2:
				result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					// Only a "0" result fills the form; on any other code the save and delete
					// buttons disabled in processLogic stay disabled.
					modBindData((ServerSteps) result.getResultObject());
				}
				break;
			// 删除服务记录结果
			case 3:
				result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this,
							Messages.getStringById(R.string.CustomerList_deleteCG), Toast.LENGTH_LONG).show();
					closeActivity();
				}
				break;
			// 获取服务器时间结果
			case 7:
				result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
				}
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ServerRecordAddOrUpdateActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					// Case 7 carries a time string: registerTime keeps the raw value and etTime
					// shows the strToDate form; on ParseException registerTime is already set but
					// etTime keeps its old text.
					String sysTime = (String) result.getResultObject();
					if (StringUtil.isNullOrEmpty(sysTime)) {
						Toast.makeText(ServerRecordAddOrUpdateActivity.this, R.string.CustomerList_deleteCG, Toast.LENGTH_LONG).show();
						break;
					}
					try {
						registerTime = sysTime;
						sysTime = strToDate(sysTime);
						etTime.setText(sysTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	};
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//删除服务信息
		case R.id.btnDeleteServer:
			// Deletion goes through a confirmation dialog; only the positive button calls
			// deleteServer, and the negative button just dismisses the dialog.
			new AlertDialog.Builder(this).setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS))
			.setMessage(Messages.getStringById(R.string.CUstomerList_delete))
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteServer();
				}
			}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), null).create().show();
			break;
		//保存服务信息
		case R.id.btnSaveServer:
			saveServer();
			break;
		//选择回访日期
		case R.id.btnXCLXSJ:
			selectXCLXSJ();
			break;
		case R.id.address_to_lead_text:
		    
		    // Request code 101 is matched in onActivityResult, which takes the address, time and
		    // sign-in id from the returned intent.
		    Intent intent =new Intent(this,ServiceRegisterActivity.class);
		    startActivityForResult(intent, 101);
		    break;
	    case R.id.address_close_text:
	        // Clears all sign-in state and unlocks the reason spinner, so that the user can give a
	        // reason instead; saveServer needs one of the two when isAddormod is true.
	        etAddress.setText("");
	        etTime.setText("");
	        sSid = "";
	        registerTime = "";
	        spWQDYY.setEnabled(true);
	        break;

		default:
			break;
		}
	}
	

	@Override
	protected void findViewById() {
		//获取传递参数
		Intent intent=this.getIntent();
		// AddOrMod must be "0" (add) or "1" (edit); any other value, or no value, shows the
		// missing-parameter toast and finishes.
		sAddOrMod=intent.getStringExtra("AddOrMod");
        if (StringUtil.isNullOrEmpty(sAddOrMod) || (!"0".equals(sAddOrMod) && !"1".equals(sAddOrMod))){
        	Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
        	finish();
        }
		sCustNo=intent.getStringExtra("CustNo");
		if (StringUtil.isNullOrEmpty(sCustNo)){
			Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
			finish();
		}
		// Sid may be absent here; modGetdData rejects an empty Sid in edit mode, and in add mode
		// it is later filled from the sign-in result.
		sSid = intent.getStringExtra("Sid");
		// 记录时间
		etCreateDate=(EditText)view.findViewById(R.id.etCreateDate);
		// 服务形式
		spServerType=(Spinner) view.findViewById(R.id.spServerType);
		//服务内容
		llServerContent = (RelativeLayout) view.findViewById(R.id.llServerContent);
		// The "other" text box is built in code rather than taken from the layout, and starts as
		// GONE. ServerConten later adds it next to the last checkbox.
		etFWNRQT = new EditText(this);etFWNRQT.setVisibility(View.GONE);
		//客户请况记录
		etQKJL=(EditText)view.findViewById(R.id.etQKJL);
		//下次联系时间
		etXCLXSJ=(EditText)view.findViewById(R.id.etXCLXSJ);
		//是否需要转高品额选项
		rgXYZGPE=(RadioGroup)view.findViewById(R.id.rgXYZGPE);
		// "时间选择"按钮
		btnXCLXSJ=(Button)view.findViewById(R.id.btnXCLXSJ);
		// Both buttons get this activity as listener in setListener and are handled in onClick by
		// view id.
		btnSaveServer=(Button)view.findViewById(R.id.btnSaveServer);
		btnDeleteServer=(Button)view.findViewById(R.id.btnDeleteServer); 	
		// 客户关系
		spKHGX=(Spinner) view.findViewById(R.id.spKHGX);    
		// 满意度问题提示，客户经理是否提醒
		tvSFPF=(TextView) view.findViewById(R.id.tvXYZGPEOrKHJLSFYX);
		//签到信息
        etAddress=(EditText)view.findViewById(R.id.etAddress);
        etTime=(EditText)view.findViewById(R.id.etTime);
        //未签到原因
        spWQDYY=(Spinner) view.findViewById(R.id.spWQDYY);
        address_to_lead_text=(Button) view.findViewById(R.id.address_to_lead_text);
        address_close_text=(Button) view.findViewById(R.id.address_close_text);
        tvAddress=(TextView) view.findViewById(R.id.tvAddress);
        tvTime=(TextView) view.findViewById(R.id.tvTime);
        tvWQDYY=(TextView) view.findViewById(R.id.tvWQDYY);
        		
	}

	@Override
	protected void setListener() {
	    
	    address_to_lead_text.setOnClickListener(this);
	    address_close_text.setOnClickListener(this);
	    btnXCLXSJ.setOnClickListener(this);
		btnSaveServer.setOnClickListener(this);
		btnDeleteServer.setOnClickListener(this);
		// 当服务记录不为面访时，服务形式中仅面访可修改，否则不能修改
		spServerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				SysCode code = (SysCode) spServerType.getSelectedItem();
				if(code != null) {
					// 初始传进来的值为非面访，且将服务形式选择成面访
					if(StringUtil.equals("1", sAddOrMod)) {
						if(!StringUtil.equals("1", initialFwxsItem) && !StringUtil.equals("2", initialFwxsItem) && !StringUtil.equals("3", initialFwxsItem)) {  
							String fwxsItems = code.getCodeId();
							// 且将服务形式选择成面访
							if(StringUtil.equals("1", fwxsItems) || StringUtil.equals("2", fwxsItems) || StringUtil.equals("3", fwxsItems)) {
								if(!StringUtil.equals("", fwxsItem)) {
									// fwxsItem holds a code id, and it is used as a spinner
									// position here; if it is empty the selection goes to position
									// 0.
									int i = new Integer(fwxsItem);
									spServerType.setSelection(i);	
								}else {
									spServerType.setSelection(0);
								}
								Toast.makeText(context, "服务形式不能改成面访", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
					// An accepted choice becomes the new fwxsItem, and the sign-in views are shown
					// for codes 1 to 3 and hidden for any other code.
					fwxsItem = code.CodeId;
					
					// 签到信息：保留字段：只有选择面访和联网，地址和未签到原因可编辑
					if(StringUtil.equals("1", fwxsItem) || StringUtil.equals("2", fwxsItem) || StringUtil.equals("3", fwxsItem)){
						isAddormod = true;
					}else{
						isAddormod = false;
					}
					setVisibleView(isAddormod);//签到信息  
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		//未签到原因
		spWQDYY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// Keeps wqdyyItem in step with the spinner; picking the placeholder sets it to "".
				SysCode codeWqdyy = (SysCode) spWQDYY.getSelectedItem();
				if(codeWqdyy != null) {
					wqdyyItem = codeWqdyy.getCodeId();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置屏幕横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	protected void processLogic() {
			
		// Order matters: the spinners, checkboxes and radio buttons must exist before modGetdData
		// runs, because modBindData selects items and ticks boxes by matching against them.
		bindSpinner();//初始化Spinner
		ServerConten();//初始化服务内容
		ServerRadioGroup(rgXYZGPE,"MGT_SERVERSTEPS_SFXYZGPF");
        //修改记录时，先禁用删除和保存按钮，读取记录后再根据记录是否可修改启用；新增记录时，删除按钮为灰色
		if("1".equals(sAddOrMod)){
			btnSaveServer.setEnabled(false);
			btnDeleteServer.setEnabled(false);
			btnSaveServer.setBackgroundResource(R.drawable.finadiagnosis_save_ban);
			btnDeleteServer.setBackgroundResource(R.drawable.finadiagnosis_delete_ban);
			modGetdData();			
		}else{
			btnDeleteServer.setEnabled(false);
			btnDeleteServer.setBackgroundResource(R.drawable.finadiagnosis_delete_ban);
		}
		// 客户满意度问题,客户经理是否提醒
        if(!"032".equals(userJob)){
            tvSFPF.setVisibility(View.GONE);
            rgXYZGPE.setVisibility(View.GONE);
        }
	}

	@Override
	protected void setViewLayout() {
		// Inflates the form into the base layout's content frame and keeps it in `view`, which
		// findViewById searches for every child view.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		view=View.inflate(this, R.layout.ydcf_fwjl_add, null);
		if(view==null){
			finish();
		}
		fl.addView(view);
	}
	
	/**
	 * 初始化Spinner
	 */
	private void bindSpinner(){
		// The service-form codes are sorted in place by DisplayOrder, ascending, with a bubble
		// sort before binding.
		List<SysCode> list = new ArrayList<SysCode>();
		// 服务形式
		list=SysCode.getCodes("FIN_FWXS_FLAG");
		// 按显示顺序对服务形式排序
		if(list!=null&&list.size()>0){
			// Each pass moves the smallest remaining DisplayOrder down to index i, and it swaps
			// only on strictly less, so equal orders keep their order; for example 3, 1, 2 becomes
			// 1, 2, 3.
			for (int i = 0; i < list.size(); i++) {
				for (int j = list.size()-1 ; j > i ; j--) {
					 if (list.get(j).DisplayOrder < list.get(j-1).DisplayOrder){
	                     SysCode scode = list.get(j);
	                     list.set(j, list.get(j-1)); list.set(j-1,scode);
					 }
				}
			}
		}	
		// With no codes the spinner gets no adapter, and getSelectedItem then returns null, which
		// saveServer checks for.
		if(list != null && list.size() > 0) {
			ArrayAdapter<SysCode> codeAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_dropdown_item_1line, list);
			spServerType.setAdapter(codeAdapter);
		}
		//客户关系
		List<SysCode> khgxList = SysCode.getCodes("FIN_KHGX_CODE");
		if(khgxList != null && khgxList.size() > 0){
			// 加上“请选择”选项
	        List<SysCode> spList = new ArrayList<SysCode>();
	        // Placeholder row at position 0 with code id ""; saveServer refuses to save while it
	        // is selected.
	        spList.add(new SysCode("",Messages.getStringById(R.string.NewCustomer_QXZ)));
	        for (SysCode sysCode : khgxList) {
	        	spList.add(sysCode);
			}
			list = spList;
			ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, list);
			adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spKHGX.setAdapter(adapterPaper);
		}
		// 默认值为当前日期
		etCreateDate.setText(Messages.getStringById(R.string.PayFail_todaydate));
		//未签到原因
		createSpinner("FIN_WQDYY", spWQDYY, true,null);
	}
	

	/**
	 * Loads the record identified by sSid; it only acts when sAddOrMod is "1".
	 */
	private void modGetdData(){
		if("1".equals(sAddOrMod) ){
			// Without a Sid the form stays empty and the buttons stay disabled.
			if (StringUtil.isNullOrEmpty(sSid)){
	            Toast.makeText(this, Messages.getStringById(R.string.public_queshaocanshu), Toast.LENGTH_LONG).show();
	            return;
	        }
			dialog= new ProgressDialog(this);
	        dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
	        dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
	        dialog.setCancelable(false);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.onStart();
	        dialog.show(); 
	        // The load runs off the main thread; its result, or the exception wrapped as code
	        // "-9", is posted as message 2.
	        new Thread(){
	        	@Override
	        	public void run() {  
	        		 Looper.prepare();
		             try{
		                 ReturnResult resultCont = ServerSteps.getServerStepsInfoBySid(sSid);
			             Message message = new Message();
			             message.what = 2;
			             message.obj = resultCont;
			             handler.sendMessage(message);
		             } catch (Exception e) { 
		            	 handler.sendMessage(handler.obtainMessage(2, new ReturnResult("-9", e.getMessage(),null)));
		             }finally{
		            	 dialog.dismiss();
		             }
	        	}
	        }.start();		
		}
	}
	//初始化服务记录数据
	private void modBindData(ServerSteps mod){
		// The loaded record becomes the shared _ServerSteps, so a later save updates this object
		// and a delete uses its copy id.
		_ServerSteps = mod;
		//判断单据是否为只读,因为查看最后一条记录的时候，删除按钮才可见，
		//且删除的是记录表中copyid主键，主要是考虑一次签到由多次服务的情况，同一签到id会因流水的不同而不同,
		//所以需要读取查看的具体这一流水号
		if("0".equals(_ServerSteps.getISMOD())) {
			btnSaveServer.setEnabled(true);
			btnDeleteServer.setEnabled(true);
			btnSaveServer.setBackgroundResource(R.drawable.save_button);
			btnDeleteServer.setBackgroundResource(R.drawable.delete_button);
		}else {
			spServerType.setEnabled(false);
			spKHGX.setEnabled(false);
			btnXCLXSJ.setEnabled(false);
			etQKJL.setEnabled(false);
			etFWNRQT.setEnabled(false);
		}
		sJLRQ = _ServerSteps.getJLRQ();
		// JLRQ is parsed and reformatted with SHORT_DATE_FMT, so that both the display and the
		// delete request use the short date form.
		sJLRQ = StringUtil.getDateByFormat(StringUtil.StringToDate(sJLRQ, StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		etCreateDate.setText(sJLRQ);
		sCustNo = _ServerSteps.getCUSTNO();
		//服务形式
		SysCode code = SysCode.getCode("FIN_FWXS_FLAG", _ServerSteps.getFWXS());
		for (int i = 0 ; i < spServerType.getCount() ; i ++){
			SysCode code1 = (SysCode)spServerType.getItemAtPosition(i);
			if(code1.equals(code)){
				//设置spServerType值
				spServerType.setSelection(i);
				break;
			}
		}
		initialFwxsItem = code.CodeId;
		// 签到信息：保留字段：地址和未签到原因可编辑
		if(StringUtil.equals("1", code.CodeId) || StringUtil.equals("2", code.CodeId) || StringUtil.equals("3", code.CodeId)){
			isAddormod = true;
		}else{
			isAddormod = false;
		}
		setVisibleView(isAddormod);//签到信息  
		//客户关系
		code = SysCode.getCode("FIN_KHGX_CODE", _ServerSteps.getKHGX());
		for (int i = 0 ; i < spKHGX.getCount() ; i ++){
			SysCode code1 = (SysCode)spKHGX.getItemAtPosition(i);
			if(code1.equals(code)){
				//设置spKHGX值
				spKHGX.setSelection(i);
				break;
			}
		}
		//服务内容
		String[] aryFWNR = _ServerSteps.getFWNR().split("，");
		List<String> lstFWNR = new ArrayList<String>();
		for(int i=0;i<aryFWNR.length;i++){
			lstFWNR.add(aryFWNR[i]);
		}
		String sFWNRID = "";
		int iChildCount = llServerContent.getChildCount();
		View viewChild;
		for( int i = 0; i < iChildCount ; i++ ){
			viewChild = llServerContent.getChildAt(i); 
			if(viewChild instanceof CheckBox ){
				CheckBox checkBox = (CheckBox)viewChild; 
				if("1".equals( _ServerSteps.getISMOD() )){
					checkBox.setEnabled(false);//查看记录时，所有服务内容均不能选择修改
				}
				sFWNRID = (String)checkBox.getTag();
				if(lstFWNR.contains(sFWNRID) ){
					// Tag "8" also shows the "other" text box and, if IsTextSize passes, fills it
					// from FWNRQT.
					if("8".equals(sFWNRID)){
						etFWNRQT.setVisibility(View.VISIBLE);
						if(IsTextSize(etFWNRQT,50)){etFWNRQT.setText(_ServerSteps.getFWNRQT());}						
					}
					checkBox.setChecked(true);
				}
			}
		}
		//客户请况记录
	    if(IsTextSize(etQKJL,500)){etQKJL.setText(_ServerSteps.getKHQKJL());}
		etXCLXSJ.setText( _ServerSteps.getXCLXSJ() );
		iChildCount = rgXYZGPE.getChildCount();
		for( int i = 0; i < iChildCount ; i++ ){
			viewChild = rgXYZGPE.getChildAt(i); 
			if( viewChild instanceof RadioButton ){
				RadioButton radioButton = (RadioButton)viewChild;
				if("1".equals( _ServerSteps.getISMOD() )){
					radioButton.setEnabled(false);//查看记录时，所有服务内容均不能选择修改
				}
				// Each radio button's tag is its code id, and the one equal to SFXYZGPF gets
				// checked.
				if( radioButton.getTag().toString().equals(_ServerSteps.getSFXYZGPF()) ){
					radioButton.setChecked(true);
				}
			}
		}
		
        // The sign-in views are filled only when the form shows them; the address and reason
        // buttons are locked in both branches, so an existing record's sign-in cannot be replaced
        // from here.
        code = SysCode.getCode("FIN_WQDYY", _ServerSteps.getNOSIGNREASON());
        if(isAddormod){
            
            String str = _ServerSteps.getLOCALREGISTER();
            // A stored address means sign-in happened, so the reason spinner is also locked and
            // reset to the placeholder.
            if(! StringUtil.isNullOrEmpty(str)){
                etAddress.setText(str);
                address_to_lead_text.setEnabled(false);
                address_to_lead_text.setClickable(false);
                address_close_text.setEnabled(false);
                address_close_text.setClickable(false);
                spWQDYY.setEnabled(false);
                spWQDYY.setSelection(0);
            }else{
                etAddress.setText(str);
                address_to_lead_text.setEnabled(false);
                address_to_lead_text.setClickable(false);
                address_close_text.setEnabled(false);
                address_close_text.setClickable(false);
            }
            String str1 = _ServerSteps.getSIGNTIME();
            try {
                str1 = strToDate(str1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The time is shown only when an address exists; if the stored time fails to parse,
            // str1 keeps the raw value.
            if(!StringUtil.isNullOrEmpty(str)){
                etTime.setText(str1);
            }
            // A stored no-sign-in reason that matches a spinner item selects it, and that also
            // locks the address buttons.
            if(code != null) {
                for(int i = 0 ; i < spWQDYY.getCount() ; i ++){
                    SysCode code1 = (SysCode)spWQDYY.getItemAtPosition(i);
                    if(code1.equals(code)){
                        //设置spWQDYY值
                        spWQDYY.setSelection(i);
                        address_to_lead_text.setEnabled(false);
                        address_to_lead_text.setClickable(false);
                        address_close_text.setEnabled(false);
                        address_close_text.setClickable(false);
                        break;
                    }
                }
            }
        }
	}
	
	/**
	 * 选择下次回访日期的时间选择器
	 */
	private void selectXCLXSJ(){
		
		// Debounce: a click at 10000 ms followed by one at 10600 ms is ignored (600 < 1000);
		// Math.abs also drops clicks when the clock has moved backwards by less than a second.
		long ltmp = System.currentTimeMillis();
        if (Math.abs(ltmp - firstClickTime) < 1000){  return; }
        firstClickTime = ltmp;
		// 日期选择器
		DateWidget dateWidg = new DateWidget(this, new DateInterface(){
			@Override
			public void setDateOnclick(String Curdate) {
				if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
					etXCLXSJ.setText(Curdate);
				}
			}
		}, etXCLXSJ.getText().toString());
		dateWidg.show();
	}
	
	/**
	 * 服务内容值设置
	 * iniFWNRT:初始化服务内容
	 */
	private void ServerConten(){
		//清除所有控件
		llServerContent.removeAllViews();
		//服务内容
		List<SysCode> list = SysCode.getCodes("MGT_SERVERSTEPS_FWNR");
		//内容条目为2列
		CheckBox cbox_pri = null;
		// iCount doubles as the view id of each checkbox (0, 1, 2, ...), so the RelativeLayout
		// rules can point at the box before it.
		int iCount = 0 ;
		for (SysCode sysCode : list) {
			cbox_pri = new CheckBox(this);
			cbox_pri.setId(iCount);
			cbox_pri.setTag(sysCode.getCodeId());
			cbox_pri.setText( sysCode.toString() );
			RelativeLayout.LayoutParams parmItemRL = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT );
			//第一个服务内容条目
			if(iCount == 0){
				parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				parmItemRL.setMargins((int)(10 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
			}else{
				// iCount % 2 == 0 时换行，位于前一条目下方
				if( iCount%2==0 ){
					parmItemRL.addRule(RelativeLayout.BELOW, (iCount-1));
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int)(10 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
				}
				// iCount % 2 == 1 时与前一条目 (view_id-1) 顶部对齐，位于第二列
				else{
					parmItemRL.addRule(RelativeLayout.ALIGN_TOP, (iCount - 1));
					parmItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmItemRL.setMargins((int)(150 * PadConfigInfo.getDensity_divisor()), 0, 0, 0);
				}
			}
			cbox_pri.setLayoutParams(parmItemRL);
			llServerContent.addView(cbox_pri);	
			// 设置服务内容为其他时可输入的EditText,初步设置8为其他值
			if(iCount == 8) {
				cbox_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// 当选择其他时，出现对应的etFWNRQT
						if(isChecked){
							etFWNRQT.setVisibility(View.VISIBLE);
						}else{
							etFWNRQT.setVisibility(View.GONE);
							etFWNRQT.setText("");
						}
					}
				});
			}
			iCount ++ ;
		}		
		//将其他具体内容EditText放在最后一个服务内容条目右侧
		if(cbox_pri != null && iCount > 0) {
			RelativeLayout.LayoutParams parmFWNRQT = new RelativeLayout.LayoutParams(200,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			parmFWNRQT.setMargins(10, 0, 0, 0);
			parmFWNRQT.addRule(RelativeLayout.RIGHT_OF, (iCount - 1));
			parmFWNRQT.addRule(RelativeLayout.ALIGN_BOTTOM, (iCount - 1));
			etFWNRQT.setLayoutParams(parmFWNRQT);
			etFWNRQT.setLines(1);
			llServerContent.addView(etFWNRQT);
		}
	}

	/**
	 * 满意度情况选择按钮控件添加
	 * @param rg
	 * @param syscode
	 */
	private void ServerRadioGroup(RadioGroup rg,String syscode){
		// One button per code, with ids 0, 1, 2 and so on by index and the code id as tag;
		// modBindData and saveServer match buttons by that tag.
		List<SysCode> list = SysCode.getCodes(syscode);
		int iCount = 0;
		for (SysCode sysCode : list) {
			RadioButton rb = new RadioButton(this);
			rb.setId(iCount);
			rb.setTag(sysCode.getCodeId());
			rb.setText(sysCode.toString());
			RelativeLayout.LayoutParams parmItemRL = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT );
			rb.setLayoutParams(parmItemRL);
			rg.addView(rb);
			iCount ++ ;
		}
	}
	
	/**
	 * 删除服务记录
	 */
	private void deleteServer() {
		// Reached only from the delete button, which only modBindData enables, so _ServerSteps and
		// sJLRQ are already set here.
		dialog= new ProgressDialog(this);
        dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
        dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onStart();
        dialog.show(); 
        // The delete runs off the main thread and its outcome is posted as message 3; exceptions
        // become a "-9" result.
        new Thread(){
        	@Override
        	public void run() {  
        		 Looper.prepare();
	             try{
	                 ReturnResult resultCont = ServerSteps.deleteServerStepsById(_ServerSteps.getCOPYID(), sJLRQ);
		             Message message = new Message();
		             message.what = 3;
		             message.obj = resultCont;
		             handler.sendMessage(message);
	             } catch (Exception e) { 
	            	 handler.sendMessage(handler.obtainMessage(3, new ReturnResult("-9", e.getMessage(),null)));
	             }finally{
	            	 dialog.dismiss();
	             }
        	}
        }.start();		
	}
	
	/**
	 * Runs the time query on the calling thread and posts the result as message 7, whose handler
	 * fills registerTime and etTime.
	 */
	private void getServiceTime() {
		
		ReturnResult result;
		try {
			ServerSteps business = new ServerSteps();
			result = business.getSysTime();
		} catch (Exception e) {
			result = new ReturnResult("-9",e.getMessage(),null);
		}
		Message mess = new Message();
		mess.what = 7;
		mess.obj  = result;
		handler.sendMessage(mess);
	}
	
	/**
	 * 保存服务记录，如果不存在时就新建
	 */
	private void saveServer() {
		//1、输入项验证
		String dizhi ="";
		// code4 is read without a null check, so the relationship spinner must have an adapter;
		// its placeholder has code id "" and is rejected just below.
		SysCode code4 = (SysCode) spKHGX.getSelectedItem();
		SysCode code5 = (SysCode) spWQDYY.getSelectedItem();
		if("".equals(code4.CodeId)){
		    Toast.makeText(getApplication(), "客户关系不能为空！", Toast.LENGTH_SHORT).show();
		    return;
		}
	    
		// In add mode this is the first point where a record object exists; in edit mode the
		// loaded one is updated in place.
		if(_ServerSteps == null){
			_ServerSteps = new ServerSteps();
		}
		_ServerSteps.setCUSTNO(sCustNo);
		// 服务形式
		SysCode code1 = (SysCode) spServerType.getSelectedItem();
		if(code1 != null) {
		    
			_ServerSteps.setFWXS(code1==null?null:code1.CodeId);	
		}
		//获取选中服务内容项
		int iChildCount = llServerContent.getChildCount();
		View viewChild;
		String sSelectServerContent = "";
		// Checked boxes are joined by tag with "，" in child order; ticking the boxes tagged 1 and
		// 3 gives "1，3".
		for( int i = 0; i < iChildCount ; i++ ){
			viewChild = llServerContent.getChildAt(i); 
			// 获取选择的服务内容
			if(viewChild instanceof CheckBox ){
				CheckBox checkBox = (CheckBox)viewChild; 
				if(checkBox.isChecked()){
					sSelectServerContent = String.format("%s%s%s",
							sSelectServerContent,StringUtil.isNullOrEmpty(sSelectServerContent) ? "" : "，",
							checkBox.getTag());
				}
			}
		}
		if("".equals(sSelectServerContent)) {
			Toast.makeText(getApplication(),R.string.xushou_tishi_fuwuneirongzhishaoxuanzeyixiang, Toast.LENGTH_SHORT).show();
			return;
		}
		
		String[] aryFWNR = sSelectServerContent.split("，");
		// At most three contents: "1，3，8" passes, and a fourth ticked box is rejected.
		if(aryFWNR.length > 3) {
			Toast.makeText(this,Messages.getStringById(R.string.xushou_tishi_fuwuneirongsanxiang), 
					Toast.LENGTH_LONG).show();
			return;
		}
		List<String> lstFWNR = new ArrayList<String>();
		for(int i=0;i<aryFWNR.length;i++){
			lstFWNR.add(aryFWNR[i]);
		}
		// 若包含其他，必须填写具体内容
		if(lstFWNR.contains("8")&& StringUtil.isNullOrEmpty(etFWNRQT.getText().toString())){
			Toast.makeText(this, Messages.getStringById(R.string.xushou_tishi_fuwuneirongqitabunengweikong), 
					Toast.LENGTH_LONG).show();
			return;
		}else{
		    isflag_qt=IsTextSize(etFWNRQT,50);
		    if(isflag_qt){_ServerSteps.setFWNRQT(etFWNRQT.getText().toString());}
		}
		//主要判断客户请况记录
        isflag_kh=IsTextSize(etQKJL,500);
        if(isflag_kh){_ServerSteps.setKHQKJL(etQKJL.getText().toString());}
		
		// Both text checks must pass before anything else is written or sent; IsTextSize has
		// already shown the specific toast for a failure.
		if(isflag_kh&&isflag_qt){
	        //服务内容
	        _ServerSteps.setFWNR(sSelectServerContent);
	        //下次联系时间
	        _ServerSteps.setXCLXSJ(etXCLXSJ.getText().toString());
	        if(code4 != null) { _ServerSteps.setKHGX(code4.getCodeId()); }
	        //当选择满意度问题勾选时
    		iChildCount = rgXYZGPE.getChildCount();
    		for( int i = 0; i < iChildCount ; i++ ){
    			viewChild = rgXYZGPE.getChildAt(i); 
    			if( viewChild instanceof RadioButton ){
    				RadioButton radioButton = (RadioButton)viewChild;
    				if(radioButton.isChecked()){
    					_ServerSteps.setSFXYZGPF( radioButton.getTag().toString() );
    					break;
    				}
    			}
    		}
	    	//未签到原因
	        if(code5 != null)   wqdyyItem = code5.getCodeId();
	        //签到地址是否为空，如果为空且例如服务形式为面访或联网时未签到原因为空
	        dizhi = etAddress.getText().toString();
	        // Only forms that show sign-in (1 to 3) need an address or a reason; an empty address
	        // with the placeholder reason blocks the save.
	        if(isAddormod && StringUtil.isNullOrEmpty(dizhi) && StringUtil.isNullOrEmpty(wqdyyItem)){
	            Toast.makeText(this, "签到地址和未签到原因必须选择其一", Toast.LENGTH_LONG).show();
	            return;
	        }
	        // For other forms the sign-in fields are not written, so _ServerSteps keeps whatever
	        // values it already held.
	        if(isAddormod){
	            _ServerSteps.setLOCALREGISTER(dizhi);
	            _ServerSteps.setSIGNTIME(registerTime);
	            _ServerSteps.setSIGNID(sSid);
	            _ServerSteps.setNOSIGNREASON(wqdyyItem);
	        }
			dialog= new ProgressDialog(this);
	        dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
	        dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
	        dialog.setCancelable(false);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.onStart();
	        dialog.show(); 
	        // sAddOrMod tells the save call whether to insert or update; the result is posted as
	        // message 1, and on "0" the screen closes.
	        new Thread(){
	        	@Override
	        	public void run() {  
	        		 Looper.prepare();
		             try {
		                 ReturnResult resultCont = ServerSteps.saveServer(_ServerSteps,sAddOrMod);
			             Message message = new Message();
			             message.what = 1;
			             message.obj = resultCont;
			             handler.sendMessage(message);
		             } catch (Exception e) { 
		            	 handler.sendMessage(handler.obtainMessage(1, new ReturnResult("-9", e.getMessage(),null)));
		             } finally{
		            	 dialog.dismiss();
		             }
	        	}
	        }.start();		
		}else{
			Toast.makeText(this, Messages.getStringById(R.string.NoticeTS_teshuzifu),1000).show();
		}
	}
	
	/**
	 * 更新视图界面
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 100 is not started anywhere in this class.
		case 100:
			// A child returning RESULT_CANCELED closes this screen as well, passing it on to the
			// caller.
			if(resultCode==RESULT_CANCELED){
				closeActivity();
			} 
			break;
		case 101:
		    // 对签到返回的地址赋值
		    if(data!=null){
                String str = data.getStringExtra("address");
                String str1 = data.getStringExtra("registerTime");
                // registerTime and sSid are stored before formatting, so they are kept even if
                // strToDate throws.
                registerTime = str1;
                sSid = data.getStringExtra("registerId");
                try {
                    str1 = strToDate(str1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                etAddress.setText(str);
                etTime.setText(str1);
                // A returned sign-in replaces the need for a reason, so the reason spinner is
                // reset to the placeholder and locked until the close button clears the sign-in.
                spWQDYY.setEnabled(false);
                spWQDYY.setSelection(0);
		    }
		    break;
		default:
			break;
		}
	}
	
	private void closeActivity() {
		// Callers of this screen receive RESULT_CANCELED both on save and on delete.
		this.setResult(RESULT_CANCELED);
		this.finish();
	}
	
	/*
	 * 键盘自动隐藏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
        /**获取InputMethodManager，隐藏软键盘*/
        InputMethodManager manager = (InputMethodManager) getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for whichever view has focus whenever a touch reaches the
        // activity itself.
        View view = getCurrentFocus();
        if (view != null) {
            /**强制隐藏键盘*/
            manager.hideSoftInputFromWindow(view.getWindowToken(), 
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
	
	private boolean IsTextSize(EditText et,int size){
	    boolean isflag=false;
	    // checkStrLegitimacy returns "1" or "2" for the two failure kinds, each with its own
	    // toast, and the method then returns false; any other value passes.
	    String stext = SrxUtil.checkStrLegitimacy(et.getText().toString(), size);
        if("1".equals(stext)){
            Toast.makeText(this,Messages.getStringById(R.string.NoticeTS_teshuzifu), Toast.LENGTH_SHORT).show();
        }else if("2".equals(stext)){
            Toast.makeText(this,Messages.getStringById(R.string.xushou_cdccys), Toast.LENGTH_SHORT).show();    
        }else{
            isflag=true;
        }
        return isflag;
	}
	
	/***
	* 签到信息：保留字段：根据服务形式显示或隐藏签到地址、签到时间和未签到原因
	* @param visible
	*/
	public void setVisibleView(boolean visible){
	    // Shows or hides the address, time, reason, their labels and both address buttons
	    // together.
	    if(visible){
	        etAddress.setVisibility(View.VISIBLE);
            etTime.setVisibility(View.VISIBLE);
            spWQDYY.setVisibility(View.VISIBLE);
            address_close_text.setVisibility(View.VISIBLE);
            address_to_lead_text.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvWQDYY.setVisibility(View.VISIBLE);
	    }else{
            etAddress.setVisibility(View.GONE);
            etTime.setVisibility(View.GONE);
            spWQDYY.setVisibility(View.GONE);
            address_close_text.setVisibility(View.GONE);
            address_to_lead_text.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvWQDYY.setVisibility(View.GONE);
	    }
	}
	
	/***
	* 日期格式化
	* @param strDate
	*/
	public static String strToDate(String strDate) throws ParseException{

	    // Input must match "yyyy-MM-dd HH:mm:ss" or ParseException is thrown, and null input
	    // throws NullPointerException instead. The output shows the full weekday name in the
	    // default locale and the hour as HH, which runs from 0 to 23.
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date strtodate = formatter.parse(strDate);    
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日 EEEE HH:mm");  
        return df.format(strtodate);  
	}
	
	/***
	* 创建spinner信息
	* @param codeKey
	* @param sp
	* @param isSelect
	* @param id
	*/
	private void createSpinner(String codeKey, Spinner sp, boolean isSelect, String id) {
        // The codes are copied into a new list, so inserting the placeholder leaves the list from
        // SysCode.getCodes unchanged.
        List<SysCode> list = new ArrayList<SysCode>();
        List<SysCode> sysCode = SysCode.getCodes(codeKey);
        if(sysCode != null) {
        	list.addAll(sysCode);
        }
        if(list != null && list.size() > 0) {
            if(isSelect) {
                list.add(0, new SysCode("", getText(R.string.NewCustomer_QXZ).toString()));
            }            
            if(list == null || list.size() == 0)
                return;
            ArrayAdapter<SysCode> adapterPaper = new ArrayAdapter<SysCode>(this,
                    android.R.layout.simple_spinner_item, list);
            adapterPaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(adapterPaper);
			
			// Every item whose code id equals id is selected in turn, so the last match wins; a
			// null id keeps position 0.
			if(id != null) {
				for (int i = 0; i < list.size(); i++) {
					if(id.equals(list.get(i).getCodeId()))
						sp.setSelection(i);
				}
			}
        } else {
        	// When there are no codes, the spinner gets no adapter and the toast is the only sign
        	// of it.
        	Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_SHORT).show();
        }
	}
	
}
