/*
 * Android screen that adds, edits or deletes one family-member record for a customer, with sex,
 * role and marital-status choices, a row of coverage-type checkboxes and an annual-premium
 * spinner. processLogic reads the "addorupdate" extra. For "1" it fetches the record on a worker
 * thread and fills the form through the handler and FanXian. For "0" it builds empty choice
 * widgets for the customer number it was given. Save copies the widgets into the string fields
 * with Initialize, validates them, then sends them from a worker thread. Delete confirms first and
 * then runs on a worker thread. Each worker posts its ReturnResult to the handler as message 1
 * (save), 2 (load) or 3 (delete), and a successful save or delete returns result code 102 with
 * "CRMCustNo".
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.xushou.CustFamilyAddBussiness;
import com.sylevel.bussiness.xushou.CustFamilyUpdateBussiness;
import com.sylevel.dao.entity.bzbk.JiaTingBaoZhangEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 修改家庭成员信息类
 */
public class CustFamilyUpdateActivity extends SrxPubUIActivity {
	private EditText et_name,et_age,et_beizhu;
	/**
	 * Record loaded in edit mode by message 2; its ISMOD flag decides whether the buttons stay
	 * usable.
	 */
	private JiaTingBaoZhangEntity familyentity;
	private LinearLayout nf_family_jiatingbaozhang_ll;
	private RadioGroup radiogroup_hunfou,radiogroup_role,radiogroup_sex;
	private Spinner sp_nianjiaobaofei;
	private ArrayAdapter<SysCode> adapter,adapterYearBaofei;
	/**
	 * These string fields carry form values from the UI thread to the worker threads: Initialize
	 * writes them just before the save thread reads them.
	 */
	String sCustNo = "";
	String sCyxm = "";
	String sSex = "";
	String sAge = "";
	String sHyzk = "";
	String sRole = "";
	String sBzlx = "";
	private String[] nianjiaobaofeitypes;
	String sNjbf = "";
	String sBz = "";
	private ProgressDialog myDialog;
	/**
	 * Serial number of the record, taken from the "jtbz_lsbh" extra; it keys both the load and the
	 * delete calls and is passed to the save call.
	 */
	String sLsbh = "";
	/**
	 * Holds the save result object; "-1" there means no row was inserted.
	 */
	String isNullLsbh = "";
	
	private Button btnSave,btnDelete;
    /**
     * "1" means edit an existing record and "0" means add a new one; the same value is passed to
     * the save call.
     */
    String sAddOrUpdate = "";
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_newfamily_delete:
			new AlertDialog.Builder(this)
			.setIcon(R.drawable.delete_warning)
			.setTitle(Messages.getStringById(R.string.alert_dialog_del_warning_title))
			.setMessage(Messages.getStringById(R.string.public_delete_prompt))
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
            
            // No progress dialog is shown for delete; a null result still reaches the handler,
            // which treats it as a network error.
            new Thread() {
    			public void run() {
    			ReturnResult del_results = null;
    			CustFamilyUpdateBussiness cfub = new CustFamilyUpdateBussiness();
    			WSUnit info = new WSUnit();
	           	 
    			del_results = cfub.DeleteCustFamilyUpdateInfo(sLsbh,info);
    			
				    Message m = new Message();
					m.what = 3;
					m.obj = del_results;
					handler.sendMessage(m);			
    		    }
              }.start();
			}	
			})
			.setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
			}).create().show();
			break;
		case R.id.btn_newfamily_save:// 保存
			// Initialize runs before the check so the fields hold the current widget values when
			// the save thread starts.
			Initialize();
			if(checkInputDate()){
				myDialog = ProgressDialog.show(CustFamilyUpdateActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
				myDialog.setCancelable(false);
				new Thread() {
					public void run() {
							ReturnResult custfamilyaddresults = null;
							try {
								CustFamilyAddBussiness cfab = new CustFamilyAddBussiness();
								WSUnit info = new WSUnit();
								custfamilyaddresults = cfab.getCustFamilyAddInfo(sLsbh, sCustNo, sCyxm, sSex, sAge, sHyzk, sRole, sBzlx, sNjbf, sBz, sAddOrUpdate, info);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// Dismissed in finally so the non-cancelable dialog closes even
								// when the call throws; the message is still sent, with a null
								// result in that case.
								myDialog.dismiss();
							}
						   Message m = new Message();
							m.what = 1;
							m.obj = custfamilyaddresults;
							handler.sendMessage(m);	
					}
				}.start();
			}
			break;
		default:
			break;	
		}
	}	
	
	@Override
	protected void findViewById() {
		radiogroup_sex = (RadioGroup) findViewById(R.id.nf_sex_rg);
		radiogroup_role = (RadioGroup) findViewById(R.id.nf_family_role_rg);
		radiogroup_hunfou = (RadioGroup) findViewById(R.id.nf_hunfou_rg);
		nf_family_jiatingbaozhang_ll = (LinearLayout) findViewById(R.id.nf_family_jiatingbaozhang_ll);
		sp_nianjiaobaofei = (Spinner) findViewById(R.id.nf_family_nianjiaobaofei_sp);
		et_name = (EditText) findViewById(R.id.et_family_name);
		et_age = (EditText) findViewById(R.id.et_family_age);
		et_beizhu = (EditText) findViewById(R.id.et_family_beizhu);
		btnSave = (Button) this.findViewById(R.id.btn_newfamily_save);
		btnDelete = (Button) this.findViewById(R.id.btn_newfamily_delete);
	}

	@Override
	protected void setListener() {
		btnSave.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
	}

	@Override
	// 处理自己的业务逻辑
	protected void processLogic() {
		// With any "addorupdate" value other than "1" or "0", neither branch runs and the form
		// stays empty.
		Intent intent = this.getIntent();
		sLsbh = intent.getStringExtra("jtbz_lsbh");
		sAddOrUpdate = intent.getStringExtra("addorupdate");
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) btnSave
				.getLayoutParams();
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) btnDelete
				.getLayoutParams();
		// Edit mode keeps both buttons visible, with save placed 20 px left of delete, which is
		// pinned to the right.
		if ("1".equals(sAddOrUpdate)) {// 修改
			lp1.addRule(RelativeLayout.LEFT_OF, R.id.btn_newfamily_delete);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp1.setMargins(0, 0, 20, 0);
			// Without a serial number there is nothing to load, so the screen closes.
			if(!StringUtil.isNullOrEmpty(sLsbh)){
				myDialog = ProgressDialog.show(CustFamilyUpdateActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
				myDialog.setCancelable(false);
				new Thread() {
					public void run() {
							ReturnResult custfamilyupdateresults = null;
							try {
								CustFamilyUpdateBussiness cfup = new CustFamilyUpdateBussiness();
								WSUnit info = new WSUnit();
								custfamilyupdateresults = cfup.getCustFamilyUpdateInfo(sLsbh, info);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							}
						   Message m = new Message();
							m.what = 2;
							m.obj = custfamilyupdateresults;
							handler.sendMessage(m);
					}
				}.start();
			}
			else {
				finish();
			}
		} else if ("0".equals(sAddOrUpdate)) {// 添加
			sCustNo = intent.getStringExtra("CustNo");
			// Add mode needs a customer number to attach the new member to; without one the screen
			// closes.
			if(!StringUtil.isNullOrEmpty(sCustNo)){
				btnDelete.setVisibility(View.GONE);
				lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// Delete is hidden, so save takes the right edge with a wider 130 px margin.
				lp1.setMargins(0, 0, 130, 0);
					// 性别
					List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
					if (sexList == null) {
						Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
					} else {
						addView(radiogroup_sex, sexList,false);
					}
					List<SysCode> roleList = SysCode.getCodes("FIN_CUST_JTChY");
					if (roleList == null) {
						Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
					} else {
						addView(radiogroup_role, roleList, false);
					}
					List<SysCode> marryList = SysCode.getCodes("FIN_XContacts_CivilState");
					if (marryList == null) {
						Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
					} else {
						addView(radiogroup_hunfou, marryList, false);
					}
					List<SysCode> familybzList = SysCode.getCodes("FIN_CUST_JTBZLX");
					if (familybzList == null) {
						Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
					} else {
						addViewCheckBox(nf_family_jiatingbaozhang_ll, familybzList, false);
					}
					List<SysCode> nianjiaobaofeiList = SysCode.getCodes("FIN_CUST_INFO_SUB_NJBF");
					if (nianjiaobaofeiList == null) {
						Toast.makeText(getApplicationContext(), R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_SHORT).show();
					} else {
						// A placeholder entry with an empty code id goes first, so choosing it
						// makes Initialize send an empty premium code.
						List<SysCode> lst = new ArrayList<SysCode>();
						lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
						for (SysCode sysCode : nianjiaobaofeiList) {
							lst.add(sysCode);
						}
						adapterYearBaofei = new ArrayAdapter<SysCode>(this,android.R.layout.simple_spinner_item, lst);
						adapterYearBaofei.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sp_nianjiaobaofei.setAdapter(adapterYearBaofei);
					}
				}
				else {
					finish();
				}
		}
		
	}

	/** 单select*/
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		// Buttons get ids 0..n-1 in list order, and the one whose CodeId equals id is checked. For
		// example, codes A, B, C with id "B" check the button with id 1. Any other id checks
		// nothing.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				RadioButton rbtn = new RadioButton(CustFamilyUpdateActivity.this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
					rbtn.setWidth((int) (120 * PadConfigInfo
							.getDensity_divisor()));
				} else {
					rbtn.setWidth((int) (85 * PadConfigInfo
							.getDensity_divisor()));
				}
				rbtn.setTag(list.get(i).CodeId);
				rbtn.setId(i);
				rg.addView(rbtn);
				if (id.equals(list.get(i).CodeId)) {
					rg.check(i);
				}
			}
		}

	}
	/*
	 * 动态添加radiobutton
	 */
	private void addView(RadioGroup rg, List<SysCode> list,boolean isAll) {
		// With isAll an extra "all" button with id 0 and an empty tag comes first and the list
		// buttons shift to ids 1..n, so 3 codes give ids 0..3; every call here passes false,
		// giving 0..n-1.
		if(isAll){
			rg.addView(generateRadioButton(Messages.getStringById(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(),list.get(i).CodeId, isAll?i + 1:i));
			}
		}

	}

	/**
	 * Width is 120 at medium density and 85 otherwise, scaled by the density divisor and truncated
	 * by the int cast; for example, a divisor of 1.5 on a non-medium screen gives 127.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(CustFamilyUpdateActivity.this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
			rbtn.setWidth((int) (120 * PadConfigInfo.getDensity_divisor()));
		} else {
			rbtn.setWidth((int) (85 * PadConfigInfo.getDensity_divisor()));
		}
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}
	
	/**
	 * Returns the tag, which is the code id, of the first checked RadioButton, or "" when nothing
	 * is checked. Children that are not RadioButtons are skipped.
	 */
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return radioButton.getTag()+"";
				}
			}
		}
		return "";
	}
	
	/*
	 * 文本框初始化
	 */
	private void Initialize(){
		// Name is only taken when non-empty. An emptied name keeps whatever value it held
		// before, initially "". An emptied age or remark is taken as "".
		if(!StringUtil.isNullOrEmpty(String.valueOf(et_name.getText()))){
			sCyxm =  String.valueOf(et_name.getText());
		}
		// The radio groups give the checked code id or "". The checkbox row gives one '0'/'1'
		// character per box.
		sSex =  getChildView(radiogroup_sex);
		sHyzk =  getChildView(radiogroup_hunfou);
		sRole =  getChildView(radiogroup_role);
		sBzlx =  getChildView(nf_family_jiatingbaozhang_ll);
		// The placeholder item has an empty code id, so choosing it gives "" just like having no
		// selection.
		SysCode code =  (SysCode)sp_nianjiaobaofei.getSelectedItem();
		sNjbf = (code != null) ? code.getCodeId() : "";
		// An empty age or remark is sent as "", so clearing a field on edit blanks it rather than
		// keeping the loaded value.
		if(!StringUtil.isNullOrEmpty(String.valueOf(et_age.getText()))){
			sAge =  String.valueOf(et_age.getText());
		} else {
			sAge = "";
		}
		if(!StringUtil.isNullOrEmpty(String.valueOf(et_beizhu.getText()))){
			sBz =  String.valueOf(et_beizhu.getText());
		} else {
			sBz = "";
		}
	}
	
	/*
	 * 验证检查内容
	 */
	private boolean checkInputDate(){
		// Checks run in order: the name must be non-empty, then the name is checked against 200
		// and the remark against 500. Only the first failure is shown. Result code "1" and result
		// code "2" each show their own message, and any other result passes.
		boolean z = false;
		if(StringUtil.isNullOrEmpty(et_name.getText().toString())){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xushou_kehuxingmingnotnull), Toast.LENGTH_SHORT).show();
		}else{
			String sCustName = SrxUtil.checkStrLegitimacy(et_name.getText().toString(), 200);
			if("1".equals(sCustName)){
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_custname_intszf), Toast.LENGTH_SHORT).show();
			}else if("2".equals(sCustName)){
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_custname_length_more_yslength), Toast.LENGTH_SHORT).show();
			}else{
				// This local sBz holds the check result code, not the field of the same name.
				String sBz = SrxUtil.checkStrLegitimacy(et_beizhu.getText().toString(), 500);
				if("1".equals(sBz)){
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_beizhu_intszf), Toast.LENGTH_SHORT).show();
				}else if("2".equals(sBz)){
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_beizhu_length_more_yslength), Toast.LENGTH_SHORT).show();
				}else{
					z = true;
				}
			}
		}
		return z;
	}
	
	
	/*
	 * 选择框初始化并回显！
	 */
	private void FanXian(JiaTingBaoZhangEntity familyentity) {
		// Rebuilds every choice widget with the stored selection. The customer number comes from
		// the record here, so save and delete report it back as "CRMCustNo".
		sCustNo =  familyentity.get_CUSTNO();
		et_name.setText(familyentity.get_CYXM());
		et_age.setText(familyentity.get_NL());
		et_beizhu.setText(familyentity.get_BZ());
		// 性别
		List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
		if (sexList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(radiogroup_sex, sexList,familyentity.get_XB());
		}
		List<SysCode> roleList = SysCode.getCodes("FIN_CUST_JTChY");
		if (roleList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
		} else {
			addView(radiogroup_role, roleList, familyentity.get_JS());
		}
		List<SysCode> marryList = SysCode.getCodes("FIN_XContacts_CivilState");
		if (marryList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
		} else {
			addView(radiogroup_hunfou, marryList, familyentity.get_HYZK());
		}
		List<SysCode> familybzList = SysCode.getCodes("FIN_CUST_JTBZLX");
		if (familybzList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
		} else {
			// Boxes are created unchecked first, then the stored flag string checks them by
			// position.
			addViewCheckBox(nf_family_jiatingbaozhang_ll, familybzList, false);
			addViewCheckBox(nf_family_jiatingbaozhang_ll, familyentity.get_BZLX());
		}
		
		List<SysCode> nianjiaobaofeiList = SysCode.getCodes("FIN_CUST_INFO_SUB_NJBF");
		List<SysCode> nianjiaobaofeilists = null;
		if (nianjiaobaofeiList != null) {
			nianjiaobaofeilists = new ArrayList<SysCode>();
			nianjiaobaofeilists.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			Iterator<SysCode> itorCode = nianjiaobaofeiList.iterator();
			while (itorCode.hasNext()) {
				nianjiaobaofeilists.add(itorCode.next());
			}
			adapter = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, nianjiaobaofeilists);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_nianjiaobaofei.setAdapter(adapter);
		} else {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
		}
		// The placeholder shifts stored codes by one, so a code found at list index j selects item
		// j. An empty stored code selects item 0, the placeholder. A code not in the list leaves
		// the selection unchanged.
		if (nianjiaobaofeilists != null) {
		for(int j = 0;j< nianjiaobaofeilists.size();j++){
		if(!StringUtil.isNullOrEmpty(familyentity.get_NJBF()) && familyentity.get_NJBF().equals(nianjiaobaofeilists.get(j).getCodeId())){
				sp_nianjiaobaofei.setSelection(j);
			}
		if (StringUtil.isNullOrEmpty(familyentity.get_NJBF())) {
			sp_nianjiaobaofei.setSelection(0);
		} 
		}
		}
	}
	
	/**
	 * Same id numbering as the radio version: with isAll the "all" box gets id 0 and the list
	 * boxes get 1..n; each caller passes false.
	 */
	private void addViewCheckBox(LinearLayout ll, List<SysCode> list,
			boolean isAll) {
		if (isAll) {
			ll.addView(generateCheckBox(Messages.getStringById(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ll.addView(generateCheckBox(list.get(i).getCodeDesc(),
						list.get(i).getCodeId(), isAll ? i + 1 : i));
			}
		}
	}

	/**
	 * Fixed width of 80 scaled by the density divisor, with no medium-density case unlike the
	 * radio buttons.
	 */
	private CheckBox generateCheckBox(String sCodeDescc, String sCodeId, int iId) {
		CheckBox cb = new CheckBox(CustFamilyUpdateActivity.this);
		cb.setWidth((int) (80 * PadConfigInfo.getDensity_divisor()));
		cb.setText(sCodeDescc);
		cb.setTextSize(16);
		cb.setTag(sCodeId);
		cb.setId(iId);
		return cb;
	}
	
	/**
	 * 客户家庭成员保障特征多选默认回显
	 */
	private void addViewCheckBox(LinearLayout ll,String sIsCheck) {
		// Character j of the flag string sets child j; only '1' checks a box, and other characters
		// leave it as it is. For example, "010" checks only the second box. Positions with no
		// child are skipped, since getChildAt returns null there and null is never a CheckBox.
		if(!StringUtil.isNullOrEmpty(sIsCheck)){
		char ischeck[] = sIsCheck.toCharArray();  
		    for(int j =0;j< ischeck.length;j++){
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
	 * 返回多选 checkbox 的 isckecked 值
	 */
	private String getChildView(LinearLayout ll) {
		// Builds one character per CheckBox child in layout order, '1' if checked and '0' if not.
		// For example, three boxes with only the last checked give "001". This is the same format
		// the String overload of addViewCheckBox reads back.
		String sIsCheck = "";
		int iChildCount = ll.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = ll.getChildAt(i);
			if (view instanceof CheckBox) {
				CheckBox checkbox = (CheckBox) view;
				if (checkbox.isChecked()) {
					sIsCheck += "1";
				}else {
					sIsCheck += "0";
				}

			}
		}
		return sIsCheck;
	}
	
	/**
	 * Every case follows the same result rules: a null result or result code "-2" shows the
	 * network error, "-1" shows the server's own message, and anything else counts as success.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				ReturnResult custfamilyaddresults = (ReturnResult) msg.obj;
				if (custfamilyaddresults != null) {
					if ("-2".equals(custfamilyaddresults.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(custfamilyaddresults.getResultCode())) {
						Toast.makeText(getApplicationContext(), custfamilyaddresults.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						
						// 获取返回的数据
						isNullLsbh = (String)custfamilyaddresults.getResultObject();

						if ("-1".equals(isNullLsbh)) {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_data_no_insert), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_save_prompt), Toast.LENGTH_LONG).show();
							Intent intent =new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("CRMCustNo", sCustNo);
						 	intent.putExtras(bundle);
						 	// Result code 102 with the customer number tells the calling screen to
						 	// refresh that customer; the same code is used after delete.
						 	setResult(102, intent);
						 	finish();
						 	
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
			}
				break;
			case 2: {
				// 从msg中获得返回值
				ReturnResult custfamilyupdateresults = (ReturnResult) msg.obj;
				if (custfamilyupdateresults != null) {
                if ("-2".equals(custfamilyupdateresults.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(custfamilyupdateresults.getResultCode())) {
						Toast.makeText(getApplicationContext(), custfamilyupdateresults.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						familyentity = (JiaTingBaoZhangEntity) custfamilyupdateresults.getResultObject();
						FanXian(familyentity);
						// An ISMOD of "1" disables both save and delete and swaps in their
						// disabled backgrounds, leaving the loaded record read-only on this
						// screen.
						if ("1".equals(familyentity.get_ISMOD())) {
							btnSave.setEnabled(false);
							btnSave.setBackgroundResource(R.drawable.finadiagnosis_save_ban);
							btnDelete.setEnabled(false);
							btnDelete.setBackgroundResource(R.drawable.finadiagnosis_delete_ban);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
			}
				break;
				// 删除数据
				case 3: {
					ReturnResult del_results = (ReturnResult) msg.obj;
					if (del_results != null) {
						if ("-2".equals(del_results.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
									.show();
						} else if ("-1".equals(del_results.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									del_results.getResultMessage(), Toast.LENGTH_LONG).show();
						} else {
							    Intent intent =new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("CRMCustNo", sCustNo);
							 	intent.putExtras(bundle);
							 	setResult(102, intent);
								finish();
						}
					} else {
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}
					}
					break;
			default:
				break;
			}
		}
	};


	
	/*
	 * 键盘隐藏！
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When nothing has focus the name field takes focus, so there is always a view whose
		// window token can hide the soft keyboard.
		View view = getCurrentFocus();
		if (view == null) {
			et_name.requestFocus();
			view = et_name;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	/*
	 * 填充布局
	 */
	@Override
	protected void setViewLayout() {
		// Forces landscape, then inflates the form into the shared content frame with id
		// layout_srxpubui_content.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
        View view = View.inflate(CustFamilyUpdateActivity.this,R.layout.activity_new_family, null);
        fl.addView(view);
	}
	
}
