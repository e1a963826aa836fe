/*
 * Screen that creates a customer record or, when started with an "UPDATE" extra holding a customer
 * number, edits that record. processLogic either builds the sex and RgKhly radio groups and the
 * paper-type spinner from SysCode lists, or loads the stored record through KeHuDangAnBussiness so
 * getCustomerSource can copy it into the form. save checks the inputs, stores them in string
 * fields and passes them to CustTypeBussiness to insert, update fully or update contact details
 * only. Each service result is wrapped in a Message and passed to a Handler with dispatchMessage,
 * which runs handleMessage at once on the same thread, so the list field it fills can be read on
 * the next line.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.khjy.CustTypeBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.xushou.KeHuDangAnBussiness;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新建客户
 */
public class NewCustomerActivity extends SrxPubUIActivity {

	private EditText etBirthday, etParperNo, etQQ, etMSN, etWX, etEmail,
			etAddress, etQiTa, etMobile, etPhone, etDwdh, custName;
	private TextView tvAddress;
	private Button btnBirthday, btnSave;
	/**
	 * Time in milliseconds of the last accepted birthday click. It starts at 0, so the first click
	 * always passes the one-second check in selectBirthday.
	 */
	private long firstClickTime;
	private RadioGroup rgSex, RgKhly;
	private Spinner spinnerPaperType;
	private ArrayAdapter<SysCode> adapter;
	private ProgressDialog dialog;
	/**
	 * Values that save has checked and passes to the service calls. sCustno is set from the intent
	 * in processLogic; when it is non-empty, save takes the update path instead of insert.
	 */
	private String sCustno = "", sex = "", sPaperNo = "", sBirthday = "",
			sQQ = "", sMSN = "", sWX = "", sEmail = "", sQiTa = "",
			sAddress = "", sMobile = "", sPhone = "", sDwdh = "",
			sCustName = "", sKhly = "", sParperType = "";

	/**
	 * Set only by getCustomerSource from the record's ISCMBCCUSTOMER flag. When it is "1", save
	 * skips the name, phone, sex, RgKhly, paper, birthday and address checks and calls
	 * UpdateOfficialCustInfo with QQ, MSN, WX, email and other only.
	 */
	private String sIsModAllMessages = "";// 为"1"时只可修改部分联系信息

	/**
	 * Result lists written by the handlers: custs by handl after an update, customers by hand
	 * after an insert, and customer by handle during the duplicate-paper check. Each one is read
	 * straight after its dispatchMessage call.
	 */
	private List<CustomerInfo> custs, customers, customer;
	/**
	 * Stored record loaded for editing, filled by handler in processLogic and read by
	 * getCustomerSource.
	 */
	private List<GeRenXinXiEntity> custInfo;

	@Override
	public void onClick(View v) {
		// Routes the three clicks registered in setListener. No other view is given this listener.
		switch (v.getId()) {
		case R.id.btnNewCustomerSave:// 保存
			save();
			break;
		case R.id.btnNewCustomerBirthday:// 生日
			selectBirthday();
			break;
		case R.id.tvNewCustomerADDress:
			checkAddress();
			break;
		default:
			break;
		}
	}

	/**
	 * Must run before setListener, processLogic and getCustomerSource, because they all use these
	 * view fields without null checks.
	 */
	@Override
	protected void findViewById() {
		custName = (EditText) findViewById(R.id.etNewCustomerCustName);
		RgKhly = (RadioGroup) findViewById(R.id.rgNewCustomerkhly);
		btnBirthday = (Button) findViewById(R.id.btnNewCustomerBirthday);
		etBirthday = (EditText) findViewById(R.id.etNewCustomerBirthday);
		spinnerPaperType = (Spinner) findViewById(R.id.spNewCustomerSpinner);
		btnSave = (Button) findViewById(R.id.btnNewCustomerSave);
		etParperNo = (EditText) findViewById(R.id.etNewCustomerPaperNo);
		etMobile = (EditText) findViewById(R.id.etNewCustomerMobile);
		etPhone = (EditText) findViewById(R.id.etNewCustomerPhone);
		etDwdh = (EditText) findViewById(R.id.etNewCustomerDWDH);
		etQQ = (EditText) findViewById(R.id.etNewCustomerQQ);
		etMSN = (EditText) findViewById(R.id.etNewCustomerMSN);
		etWX = (EditText) findViewById(R.id.etNewCustomerWX);
		etEmail = (EditText) findViewById(R.id.etNewCustomerEMAIL);
		etQiTa = (EditText) findViewById(R.id.etNewCustomerOther);
		etAddress = (EditText) findViewById(R.id.etNewCustomerAddress);
		rgSex = (RadioGroup) findViewById(R.id.rgSex);
		tvAddress = (TextView) findViewById(R.id.tvNewCustomerADDress);
	}

	@Override
	protected void setListener() {
		btnBirthday.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		tvAddress.setOnClickListener(this);
	}

	/**
	 * tvAddress is shown only for locked credit-card records, in place of etAddress. Tapping it
	 * shows the full address in a long toast, because the field cannot be edited.
	 */
	private void checkAddress() {
		if (tvAddress.getVisibility() == View.VISIBLE)
			Toast.makeText(this, tvAddress.getText(), Toast.LENGTH_LONG).show();
	}

	private void selectBirthday() {
		// Example: accepted clicks at t=5000 and t=5400 differ by 400 ms, so the second one is
		// ignored; a click at t=6000 opens the picker again. Math.abs also lets a click through if
		// the clock has moved backwards by a second or more.
		long ltmp = System.currentTimeMillis();
		// 防止一秒内重复点击
		if (Math.abs(ltmp - firstClickTime) >= 1000) {
			firstClickTime = ltmp;
			new DateWidget(this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					// Text returned by the picker that does not match SHORT_DATE_FMT leaves the
					// current birthday unchanged.
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etBirthday.setText(Curdate);
					}
				}
			}, etBirthday.getText().toString()).show();
		}
	}

	/**
	 * 单选按钮创建并选中指定项，按钮是否可编辑取决于RadioGroup是否可用
	 * 
	 * @param rg
	 * @param list
	 * @param id 需要选中的代码值
	 */
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		// The group's enabled state is read once, before the loop, and copied to every new button.
		// For this reason getCustomerSource disables rgSex and RgKhly before it calls this method;
		// otherwise the rebuilt buttons would stay clickable.
		boolean isEnable = rg.isEnabled();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				/** 以编程的方式生成一个RadioButton */
				RadioButton rbtn = new RadioButton(this);
				/** 设置单选按钮的风格 */
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				// 设置每个单选按钮的tag值（作为从child中判断用户选择了哪个选项的标记）
				rbtn.setTag(list.get(i).CodeId);
				// Keeps the left padding and sets 15 px on the right, so buttons placed in one row
				// do not run into each other.
				rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
				/** 设置单选按钮是否是可编辑的 **/
				rbtn.setEnabled(isEnable);

				// Entries with CodeId "6" are not added to the group. Each added button's view id
				// is its list index i, so ids follow list positions even when an entry is skipped.
				if (!"6".equals(list.get(i).CodeId)) {
					rbtn.setId(i);
					rg.addView(rbtn);
				}
				// RadioGroup.check takes a view id, and the id set above is the index i. Example:
				// the code matching id at position 2 gives check(2).
				if (id.equals(list.get(i).CodeId)) {
					rg.check(i);
				}
			}
		}
		return;
	}

	/**
	 * 单选按钮创建
	 * 
	 * @param rg
	 * @param list
	 */
	private void addView(RadioGroup rg, List<SysCode> list) {
		// Same as the three-argument version, but no button is pre-selected and each button keeps
		// its default enabled state. Used only when a new customer is being created.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				/** 以编程的方式生成一个RadioButton */
				RadioButton rbtn = new RadioButton(this);
				if (!"6".equals(list.get(i).CodeId)) {
					/** 设置单选按钮的风格 */
					rbtn.setButtonDrawable(R.drawable.rb_login_bg);
					rbtn.setText(list.get(i).toString());
					rbtn.setTextSize(16);
					// 设置每个单选按钮的tag值（作为从child中判断用户选择了哪个选项的标记）
					rbtn.setTag(list.get(i).CodeId);
					rbtn.setId(i);
					rbtn.setPadding(rbtn.getPaddingLeft(), 0, 15, 0);
					rg.addView(rbtn);
				}
			}
		}
		return;
	}

	/**
	 * 获取所有相应组件选中的项
	 * 
	 * @return
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag (the CodeId) of the first checked RadioButton as a string. Children that
		// are not RadioButtons are skipped, and "" is returned when nothing is checked, which save
		// treats as a missing choice.
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			// 如果radio按钮被选中
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					// tag为选项的代码值
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}

	/**
	 * 保存
	 */
	private void save() {
		
		// The checks run in a fixed order, and the first failure shows a toast and returns before
		// the progress dialog or any service call.
		if(!"1".equals(sIsModAllMessages)){
		// 完整<客户姓名>:长度是90(多语言字符
			if (StringUtil.isNullOrEmpty(custName.getText().toString().trim())) {
				Toast.makeText(this, R.string.NewCustomer_CustnameKong,
						Toast.LENGTH_LONG).show();
				custName.requestFocus();
				return;
			} else {
				
				// checkStrLegitimacy limits the name to 90 and returns "1" for illegal characters
				// or "2" for excess length. Any other value accepts the name as typed, without
				// trimming.
				String str = SrxUtil.checkStrLegitimacy(custName.getText()
						.toString(), 90);
				if ("1".equals(str)) {
					Toast.makeText(this, "客户姓名含有特殊字符!", Toast.LENGTH_LONG)
							.show();
					return;
				}else if("2".equals(str)){
					Toast.makeText(this, "客户姓名长度超出预设长度!", Toast.LENGTH_LONG)
							.show();
					return;
				}else{
				sCustName = custName.getText().toString();
				}
			}
			/** 完整<客户联系方式> */
			if (StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())
					&& StringUtil.isNullOrEmpty(etPhone.getText().toString()
							.trim())
					&& StringUtil.isNullOrEmpty(etDwdh.getText().toString()
							.trim())) {
				// Reached only when mobile, home and office phone are all blank after trimming; at
				// least one is required.
				Toast.makeText(this, R.string.NewCustomer_LianXi,
						Toast.LENGTH_LONG).show();
				etMobile.requestFocus();
				return;
			}
			// Each phone that is filled in must pass its format check: mobile through
			// checkMobilePhone, home and office through checkWorkPhone. The stored values are
			// trimmed.
			if (!StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())) {
				if (!SrxUtil.checkMobilePhone(etMobile.getText().toString()
						.trim())) {
					Toast.makeText(this, R.string.NewCustomer_MobilePhone,
							Toast.LENGTH_LONG).show();
					return;
				} else {
					sMobile = etMobile.getText().toString().trim();
				}
			}
			if (!StringUtil.isNullOrEmpty(etPhone.getText().toString().trim())) {
				if (!SrxUtil.checkWorkPhone(etPhone.getText().toString().trim())) {
					Toast.makeText(this, R.string.NewCustomer_JiaTDH,
							Toast.LENGTH_LONG).show();
					return;
				} else {
					sPhone = etPhone.getText().toString().trim();
				}
			}
			if (!StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim())) {
				if (!SrxUtil.checkWorkPhone(etDwdh.getText().toString().trim())) {
					Toast.makeText(this, R.string.Newustomer_DWDHBZQ,
							Toast.LENGTH_LONG).show();
					return;
				} else {
					sDwdh = etDwdh.getText().toString().trim();
				}
			}
			// Sex and RgKhly are required. Their values are the tags of the checked buttons, not
			// the labels shown.
			sex = getChildView(rgSex);
			if (StringUtil.isNullOrEmpty(sex)) {
				Toast.makeText(this, "性别不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			sKhly = getChildView(RgKhly);
			if (StringUtil.isNullOrEmpty(sKhly)) {
				Toast.makeText(this, "客户来源不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			// The first spinner item is a placeholder SysCode with an empty code, so "please
			// choose" gives an empty sParperType here.
			sParperType = spinnerPaperType.getSelectedItem() == null ? ""
					: ((SysCode) spinnerPaperType.getSelectedItem()).getCodeId();

			// Type and number must come as a pair. A type without a number shows PatperTypeKong, a
			// number without a type shows ParperNoKong, and neither clears sPaperNo.
			if (!StringUtil.isNullOrEmpty(sParperType)
					&& StringUtil
							.isNullOrEmpty(etParperNo.getText().toString()
									.trim())) {
				Toast.makeText(this, R.string.NewCustomer_PatperTypeKong,
						Toast.LENGTH_LONG).show();
				return;
			} else {
				if (!StringUtil.isNullOrEmpty(etParperNo.getText().toString()
						.trim())) {
					if (StringUtil.isNullOrEmpty(sParperType)) {
						Toast.makeText(this, R.string.NewCustomer_ParperNoKong,
								Toast.LENGTH_LONG).show();
						return;
					} else {
						sPaperNo = etParperNo.getText().toString();
						// 判断证件类型和证件号码是否已存在
						boolean flag = checkCust(sParperType, sPaperNo, sCustno);
						// checkCust returns true when the service reports a record with the same
						// type and number. sCustno is passed so the service can compare it with
						// the record being edited.
						if (flag) {
							Toast.makeText(this, R.string.NewCustomer_YHCZ,
									Toast.LENGTH_LONG).show();
							return;
						}
					}
				} else {
					sPaperNo = "";
				}
			}

			if (!StringUtil.isNullOrEmpty(etBirthday.getText().toString()
					.trim())) {
				// The birthday is taken from the text field as it stands. It can only be typed in
				// or set by the picker after a format check.
				sBirthday = etBirthday.getText().toString();
			} else {
				sBirthday = "";
			}
			if (!StringUtil.isNullOrEmpty(etAddress.getText().toString().trim())) {
				sAddress = etAddress.getText().toString();
			} else {
				sAddress = "";
			}
		}
		
		// The contact fields below are checked in both modes; only MSN and email have format
		// checks. The other fields are kept untrimmed, as typed.
		if (!StringUtil.isNullOrEmpty(etQQ.getText().toString().trim())) {
			sQQ = etQQ.getText().toString();
		} else {
			sQQ = "";
		}
		if (!StringUtil.isNullOrEmpty(etMSN.getText().toString().trim())) {
			if (!SrxUtil.checkMSN(etMSN.getText().toString().trim())) {
				Toast.makeText(this, "MSN格式不正确!", Toast.LENGTH_LONG).show();
				return;
			} else {
				sMSN = etMSN.getText().toString();
			}
		} else {
			sMSN = "";
		}
		if (!StringUtil.isNullOrEmpty(etWX.getText().toString().trim())) {
			sWX = etWX.getText().toString();
		} else {
			sWX = "";
		}

		if (!StringUtil.isNullOrEmpty(etEmail.getText().toString().trim())) {
			if (!SrxUtil.checkEmail(etEmail.getText().toString().trim())) {
				Toast.makeText(this, "email格式不正确!", Toast.LENGTH_LONG).show();
				return;
			} else {
				sEmail = etEmail.getText().toString();
			}
		} else {
			sEmail = "";
		}

		if (!StringUtil.isNullOrEmpty(etQiTa.getText().toString().trim())) {
			sQiTa = etQiTa.getText().toString();
		} else {
			sQiTa = "";
		}
		// Non-cancellable dialog that is dismissed in the finally block of the service call that
		// follows, even when the call throws.
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages
				.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();

		// A non-empty sCustno means an existing record is being edited.
		if (!StringUtil.isNullOrEmpty(sCustno)) {
			ReturnResult result;
			try {
				WSUnit info = new WSUnit();
				// 客户加工 CustTypeBussiness
				CustTypeBussiness custTypeBuss = new CustTypeBussiness();
				
				// Locked records send only the five contact fields; other records send every field
				// together with sCustno.
				if("1".equals(sIsModAllMessages)){
					result = custTypeBuss.UpdateOfficialCustInfo(sQQ, sMSN, sWX, sEmail, sQiTa, sCustno, info);
				}else{
					result = custTypeBuss.updateCust(sCustName, sex, sKhly, sBirthday, 
							                         sParperType, sPaperNo, sMobile, sPhone, sDwdh,
							                         sQQ, sMSN, sWX, sEmail, sQiTa, sAddress, sCustno, info);
				}

			} catch (Exception e) {
				// Exceptions become a local result with code "-9", which handl shows as a toast
				// with the exception message.
				result = new ReturnResult("-9", e.getMessage(), null);
			} finally {
				dialog.dismiss();
			}
			// handl runs at once and, on code "0", puts the returned list into custs before it is
			// read below.
			Message mess = new Message();
			mess.what = 4;
			mess.obj = result;
			handl.dispatchMessage(mess);
			// Only the Sfcz of the last element is kept. "0" counts as success; an empty or null
			// list leaves icount "" and shows the failure toast.
			String icount = "";
			if (custs != null) {
				for (int i = 0; i < custs.size(); i++) {
					icount = custs.get(i).getSfcz();
				}
			}
			if ("0".equals(icount)) {
				Toast.makeText(this, R.string.NewCustomer_XGCG,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, R.string.NewCustomer_XGSB,
						Toast.LENGTH_LONG).show();
			}
			// Result code 200 returns control to the caller whether the update succeeded or
			// failed, as shown by the toast.
			Intent intent = new Intent(this, CustInfoActivity.class);
			setResult(200, intent);

			finish();
			return;
		}

		// Insert path, taken when no customer number came in the intent.
		ReturnResult result;
		try {
			WSUnit info = new WSUnit();
			// 客户加工 CustTypeBussiness
			CustTypeBussiness custTypeBuss = new CustTypeBussiness();
			result = custTypeBuss.insertCustInfo(sCustName, sex, sKhly, sBirthday, sParperType,
					sPaperNo, sMobile, sPhone, sDwdh, sQQ, sMSN, sWX, sEmail,
					sQiTa, sAddress, info);

		} catch (Exception e) {
			result = new ReturnResult("-9", e.getMessage(), null);
		} finally {
			dialog.dismiss();
		}
		// hand handles the result and, on code "0", puts the returned list into customers.
		Message mess = new Message();
		mess.what = 2;
		mess.obj = result;
		hand.dispatchMessage(mess);
		String icount = "";
		// customers is null when no call has ever returned code "0", because hand assigns it only
		// then. In that case no toast or result code is set before finish.
		if(customers != null){
			for (int i = 0; i < customers.size(); i++) {
				icount = customers.get(i).getSfcz();
			}
			if ("0".equals(icount)) {
				Toast.makeText(this, R.string.NewCustomer_TJCG,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, R.string.NewCustomer_TJSB,
						Toast.LENGTH_LONG).show();
			}
			Intent intent = new Intent(this, CustomerListActivity.class);
			// Result code 100 tells the caller a save was attempted; the toast just above shows
			// whether it succeeded.
			setResult(100, intent);
			finish();
			return;
		}else{
			finish();
		}
	}

	/**
	 * 判断证件类型和证件号码是否已存在
	 * 
	 * @param parperType
	 * @param parperNo
	 * @param sCustno
	 * @return
	 */
	private boolean checkCust(String parperType, String parperNo,
			String sCustno) {
		// Returns false without a service call unless both type and number are present.
		if (!StringUtil.isNullOrEmpty(parperType)
				&& !StringUtil.isNullOrEmpty(parperNo)) {
			ReturnResult result;
			String count = "";
			try {
				WSUnit info = new WSUnit();
				CustTypeBussiness custTypeBuss = new CustTypeBussiness();
				result = custTypeBuss.getCustNameInfo(parperType, parperNo,
						info, sCustno);
			} catch (Exception e) {
				result = new ReturnResult("-9", e.getMessage(), null);
			}
			Message mess = new Message();
			mess.what = 1;
			mess.obj = result;
			// Cleared first so a list from an earlier check cannot be taken for this one; handle
			// fills it again only on code "0" with a non-null object.
			customer = null;
			handle.dispatchMessage(mess);
			if (customer != null) {
				for (int i = 0; i < customer.size(); i++) {
					count = customer.get(i).getSfcz();
				}
			}
			// Example: a result list with a single record whose Sfcz is "0" returns true, and save
			// stops with the NewCustomer_YHCZ toast. An empty list returns false.
			return "0".equals(count);
		} else {
			return false;
		}
	}

	/**
	 * processLogic
	 */
	@Override
	protected void processLogic() {
		// The "UPDATE" extra decides the mode. When it is present, the record is loaded and the
		// form is filled by getCustomerSource. When it is absent, blank radio groups and spinner
		// are built for a new customer.
		sCustno = getIntent().getStringExtra("UPDATE");
		if (!StringUtil.isNullOrEmpty(sCustno)) {
			ReturnResult result;
			try {
				new WSUnit();

				// 客户加工 KeHuDangAnBussiness
				KeHuDangAnBussiness custType = new KeHuDangAnBussiness();
				result = custType.getGeRenXinxiById(sCustno);

			} catch (Exception e) {
				result = new ReturnResult("-9", e.getMessage(), null);
			}
			Message mess = new Message();
			mess.what = 3;
			mess.obj = result;
			handler.dispatchMessage(mess);
			// Runs after handler has set custInfo during the dispatch above. If the load failed,
			// custInfo stays null and the screen closes.
			getCustomerSource();
		} else {
			
			/**性别*/
			List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
			// A missing code list shows a toast, and that control is left empty.
			if (sexList == null) {
				Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
						Toast.LENGTH_LONG).show();
			} else {
				addView(rgSex,sexList);
			}
			
			/**客户来源*/
			List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
			if (khlyList == null) {
				Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
						Toast.LENGTH_LONG).show();
			} else {
				addView(RgKhly, khlyList);
			}
			
			// 获取数据字典保存动态Spiner
			List<SysCode> zjlxList = SysCode
					.getCodes("FIN_XContacts_PaperType");
			if (zjlxList != null) {
				// An entry with an empty code is put at index 0, so the spinner starts on "please
				// choose" and save reads it as no paper type.
				List<SysCode> zjlxLista1 = new ArrayList<SysCode>();
				SysCode s1 = new SysCode("", Messages
						.getStringById(R.string.NewCustomer_QXZ));
				zjlxLista1.add(s1);
				Iterator<SysCode> itorCode = zjlxList.iterator();
				while (itorCode.hasNext()) {
					zjlxLista1.add(itorCode.next());
				}
				adapter = new ArrayAdapter<SysCode>(this,
						android.R.layout.simple_spinner_item, zjlxLista1);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerPaperType.setAdapter(adapter);
			} else {
				Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Copies each record in custInfo into the form. With one record, the controls are built once
	 * and then selected to match it.
	 */
	private void getCustomerSource() {
		// 备注：此处为数据显示整个Activity执行一次即可, 说明：但传递过来一条记录，可此处全是for循环 不合理
		
		// 获取客户信息... 判断是否是信用审卡客户
		if(custInfo != null && custInfo.size() > 0){
			
			for (int i = 0; i < custInfo.size(); i++) {

				// 是从信用卡客户界面进入标记（信用卡客户过来的客户只可修改部分信息）
				if ("1".equals(custInfo.get(i).getISCMBCCUSTOMER())) {
					// The locking below runs before addView in this same pass, so the radio
					// buttons created afterwards inherit the disabled state of their groups.
					sIsModAllMessages = custInfo.get(i).getISCMBCCUSTOMER();
					
					custName.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etParperNo.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etMobile.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etPhone.setBackgroundResource(R.drawable.ncisam_editview_ban);
					etDwdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
					tvAddress.setBackgroundResource(R.drawable.ncisam_editview_ban);

					custName.setEnabled(false);
					rgSex.setEnabled(false);
					RgKhly.setEnabled(false);
					btnBirthday.setEnabled(false);
					spinnerPaperType.setEnabled(false);
					etParperNo.setEnabled(false);
					etMobile.setEnabled(false);
					etPhone.setEnabled(false);
					etDwdh.setEnabled(false);

					// The editable address is hidden and the read-only tvAddress is shown instead;
					// later code checks tvAddress visibility to decide which view gets the
					// address.
					etAddress.setVisibility(View.GONE);
					tvAddress.setVisibility(View.VISIBLE);

					etQQ.requestFocus();
				}
				custName.setText(custInfo.get(i).getName());

				/**性别*/
				List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
				if (sexList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
				} else {
					// The stored sex code picks the button whose tag matches it.
					addView(rgSex, sexList, custInfo.get(i).getSex());
				}
				
				// 获取数据字典保存动态Spiner
				List<SysCode> zjlxList = SysCode.getCodes("FIN_XContacts_PaperType");
				List<SysCode> zjlxLista1 = null;
				if (zjlxList != null) {
					zjlxLista1 = new ArrayList<SysCode>();
					SysCode s1 = new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ));
					zjlxLista1.add(s1);
					Iterator<SysCode> itorCode = zjlxList.iterator();
					while (itorCode.hasNext()) {
						zjlxLista1.add(itorCode.next());
					}
					
					adapter = new ArrayAdapter<SysCode>(NewCustomerActivity.this,android.R.layout.simple_spinner_item, zjlxLista1);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerPaperType.setAdapter(adapter);
					
				} else {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
				}

				// Finds the spinner position whose code equals the stored paper type. When the
				// stored type is empty, the placeholder at 0 is selected; when no code matches,
				// the default position is kept.
				for (int j = 0; zjlxLista1 != null && j < zjlxLista1.size(); j++) {
					if (!StringUtil.isNullOrEmpty(custInfo.get(i)
							.getZhengjianType())
							&& custInfo.get(i).getZhengjianType()
									.equals(zjlxLista1.get(j).getCodeId())) {
						spinnerPaperType.setSelection(j);
					}
					
					if(StringUtil.isNullOrEmpty(custInfo.get(i).getZhengjianType())){
						spinnerPaperType.setSelection(0);
					}
				}
				etParperNo.setText(custInfo.get(i).getZhengjianhaoma());
				etBirthday.setText(custInfo.get(i).getBirthday());

				/**客户来源*/
				List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
				if (khlyList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ,Toast.LENGTH_LONG).show();
				} else {
					addView(RgKhly, khlyList, custInfo.get(i).getKehulaiyuan());
				}
				etMobile.setText(custInfo.get(i).getShouji());
				etPhone.setText(custInfo.get(i).getJiatingdianhua());
				etDwdh.setText(custInfo.get(i).getBangongshi());
				etQQ.setText(custInfo.get(i).getQQ());
				etMSN.setText(custInfo.get(i).getMSN());
				etWX.setText(custInfo.get(i).getWeixin());
				etEmail.setText(custInfo.get(i).getEmail());
				etQiTa.setText(custInfo.get(i).getQita());
				// The address goes to whichever address view the lock step left visible.
				if (tvAddress.getVisibility() == View.VISIBLE) {
					tvAddress.setText(custInfo.get(i).getDizhi());
				} else {
					etAddress.setText(custInfo.get(i).getDizhi());
				}

			}
		}else{
			// The screen closes when the record load returned nothing or failed.
			Toast.makeText(this, "未查询到客户信息！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * 设置页面布局
	 */
	@Override
	protected void setViewLayout() {
		// Fixes the screen to landscape and inflates new_customer into the base layout's content
		// frame. Views must be inflated here before findViewById can find them.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.new_customer, null);
		fl.addView(view);
	}

	/**
	 * Handles the duplicate-paper check (what 1). "-1" shows the server message, "-2" shows
	 * XuShou_WLCS, "-9" shows the exception text, and "0" replaces customer with the returned
	 * list.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					if (customer != null) {
						customer.clear();
					}
					// On code "0" with a null object, the old list is cleared but kept, so
					// checkCust sees it as empty.
					if (result.getResultObject() != null) {
						customer = (ArrayList<CustomerInfo>) result
								.getResultObject();
					}
					break;
				}
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
			default:
				break;
			}
		}

	};

	/**
	 * Handles the insert result (what 2). It uses the same code rules as handle, and the returned
	 * list goes into customers.
	 */
	private Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					if (customers != null) {
						customers.clear();
					}
					if (result.getResultObject() != null) {
						customers = (ArrayList<CustomerInfo>) result
								.getResultObject();
					}
					break;
				}
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
			default:
				break;
			}
		}

	};

	/**
	 * Handles the record load (what 3). It uses the same code rules, and the list of
	 * GeRenXinXiEntity goes into custInfo for getCustomerSource.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					if (custInfo != null) {
						custInfo.clear();
					}
					if (result.getResultObject() != null) {
						custInfo = (ArrayList<GeRenXinXiEntity>) result
								.getResultObject();
					}
					break;
				}
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
			default:
				break;
			}
		}

	};
	
	/**
	 * Handles the update result (what 4). It uses the same code rules, and the returned list goes
	 * into custs, which save reads for its toast.
	 */
	private Handler handl = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 4:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-1".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.ResultMessage, Toast.LENGTH_LONG).show();
					break;
				}
				if ("-2".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
					break;
				}
				if ("0".equals(result.ResultCode)) {
					if (custs != null) {
						custs.clear();
					}
					if (result.getResultObject() != null) {
						custs = (ArrayList<CustomerInfo>) result
								.getResultObject();
					}
					break;
				}
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(NewCustomerActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
			default:
				break;
			}
		}

	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the soft keyboard on every touch before passing the event on. When nothing has
		// focus, the name field is focused first so there is a window token to close the keyboard
		// with.
		View view = getCurrentFocus();

		if (view == null) {// 判断获取的焦点是否存在
			custName.requestFocus();// 不存在则让姓名输入框获取焦点
			view = getCurrentFocus();
		}
		// 当获取到焦点的view存在就隐藏键盘
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.dispatchTouchEvent(ev);
	}
}
