/*
 * Adds a note to a marketing lead, or shows an existing note read-only, depending on the
 * "isaddorlook" extra. loadViewLayout copies the intent extras into fields, and processLogic
 * relies on them. In add mode ("0") the form is prefilled with today's date, a time one minute
 * ahead and the maintainer, and one radio button is built per attitude code. In view mode ("1")
 * the passed ClueNote fills the form and the confirm and picker buttons are hidden. Confirm
 * validates on the UI thread, calls setClueNote on a worker thread, and hands the result to
 * handler through a message with what = 1.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * @Description:[新线索批注]
 */
public class NewClueNoteActivity extends BaseActivity {

	private EditText et_mc_dispose_note, et_mc_ordertime, et_mc_ordertimes,et_mc_orderplan, et_mc_cfgw, et_mc_current_executor,et_mc_current_execut_org;
	private Button btn_mc_ordertime ,btn_mc_ordertimes,btnMcOk, btnMcExit;
	private RadioGroup radiogroup_mc_custmanager ;
	private TextView tv_marketingclue_title;
	/**
	 * Initialize fills sDispose_note, sOrder_plan and sCust_manager, and checkInputDate recomputes
	 * sOrder_time on every call; sIsFlag keeps the last successful result object.
	 */
	private String sDispose_note = null, sOrder_time = null, sOrder_plan = null,sCust_manager = null;
	private String sCfgw = null, sMaintainerId = "",sBelongOrgId = "";
	private String sCurrent_executor = null,sCurrent_execut_org = null,sIsFlag = null;
	/**
	 * getStringExtra returns null for a missing key, so these "" defaults become null whenever the
	 * caller omits an extra.
	 */
	private String sCustNo = "", sCltId = "", sConways = "", sMaintainer = "",sBelongOrg = "", sCreateTime = "", sPhase = "";
	private String sInsult = "", sBestCallDate = "", sBestCallTime = "",sBestCallType = "", sLikeAddress = "",sIsAddOrLook = "";
	private ClueNote cluenote = new ClueNote();
	private String sLeadoppId = "";
	private String sCustSrc = "";
	private ProgressDialog myDialog;
	/**
	 * mMonth is 1-based because setDateTime adds 1 to Calendar.MONTH.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * Both picker buttons share this timestamp, so tapping either one within 2 seconds of the
	 * other is ignored.
	 */
	private long firstClickTime;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMcOk:// 确认按钮
			// Initialize runs before validation so the selected radio tag is captured even when
			// checkInputDate later fails.
			Initialize();//数据初始化
			if (checkInputDate()) {
			    myDialog = ProgressDialog.show(NewClueNoteActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
			    // The dialog cannot be cancelled, which keeps the form blocked until the worker
			    // thread dismisses it.
			    myDialog.setCancelable(false);
				new Thread() {
					public void run() {
						// result stays null if setClueNote throws; the handler reports a null
						// result as a network exception.
						ReturnResult result = null;
						try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								// The note and plan are read straight from the editors, not from
								// the fields Initialize filled. sOrder_time is set only when
								// checkInputDate saw both the date and the time filled in;
								// otherwise it is null.
								result = nmcb.setClueNote("1",sLeadoppId, sCltId, sCustNo, sCreateTime,String.valueOf(et_mc_dispose_note.getText()), sConways,
										sOrder_time, "0",sMaintainerId, sBelongOrgId,
										String.valueOf(et_mc_orderplan.getText()),sCust_manager, sPhase, sInsult, "",sBestCallDate, sBestCallTime, sBestCallType,
										sLikeAddress,sCustSrc,info);
						} catch (Exception e) {
							e.printStackTrace();
						}finally{
							// Dismissing in finally closes the dialog whether or not the service
							// call threw.
							myDialog.dismiss();
						}
						Message message = new Message();
						// what = 1 is the only case handleMessage acts on.
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}
				}.start();
			}
			break;
		case R.id.btnMcExit:// 取消/返回按钮
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载视图布局
	 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.new_marketingclue);

		sCustNo = this.getIntent().getStringExtra("custno");
		sCltId = this.getIntent().getStringExtra("cltid");
		sConways = this.getIntent().getStringExtra("conways");
		sMaintainer = this.getIntent().getStringExtra("maintainer");
		sBelongOrg = this.getIntent().getStringExtra("belongorg");
		sCreateTime = this.getIntent().getStringExtra("createtime");
		sPhase = this.getIntent().getStringExtra("phase");
		sInsult = this.getIntent().getStringExtra("insult");
		sBestCallDate = this.getIntent().getStringExtra("bestcalldate");
		sBestCallTime = this.getIntent().getStringExtra("bestcalltime");
		sBestCallType = this.getIntent().getStringExtra("bestcalltype");
		sLikeAddress = this.getIntent().getStringExtra("likeaddress");
		sMaintainerId = this.getIntent().getStringExtra("maintainerid");
		sBelongOrgId = this.getIntent().getStringExtra("belongorgid");
		
		sLeadoppId = this.getIntent().getStringExtra("leadoppid");
		sIsAddOrLook = this.getIntent().getStringExtra("isaddorlook");

		// This is null when the caller sends no "cluenote" extra, and view mode dereferences it in
		// setClueNoteValue.
		cluenote = (ClueNote) this.getIntent().getSerializableExtra("cluenote");
		sCustSrc = this.getIntent().getStringExtra("custsrc");

	}

	/**
	 * 查找布局ById
	 */
	@Override
	protected void findViewById() {
		et_mc_dispose_note = (EditText) this.findViewById(R.id.et_mc_dispose_note);// 处理描述
		et_mc_ordertime = (EditText) this.findViewById(R.id.et_mc_ordertime);// 预约时间
		et_mc_ordertimes= (EditText)this.findViewById(R.id.et_mc_ordertimes);//预约时间:(时分)
		btn_mc_ordertime = (Button) this.findViewById(R.id.btn_mc_ordertime);// 预约时间
		et_mc_orderplan = (EditText) this.findViewById(R.id.et_mc_orderplan);// 预约方案
		radiogroup_mc_custmanager = (RadioGroup) this.findViewById(R.id.radiogroup_mc_custmanager);// 处理结果
		et_mc_cfgw = (EditText) this.findViewById(R.id.et_mc_cfgw);// 创建岗位
		et_mc_current_executor = (EditText) this.findViewById(R.id.et_mc_current_executor);// 当前执行人
		et_mc_current_execut_org = (EditText) this.findViewById(R.id.et_mc_current_execut_org);// 当前执行机构
		btnMcOk = (Button) this.findViewById(R.id.btnMcOk);// 确认
		btnMcExit = (Button) this.findViewById(R.id.btnMcExit);// 取消
		btn_mc_ordertimes = (Button) this.findViewById(R.id.btn_mc_ordertimes);// 预约时间：时/分
		tv_marketingclue_title = (TextView) this.findViewById(R.id.tv_marketingclue_title);

	}

	/**
	 * 设置监听事件
	 */
	@Override
	protected void setListener() {
		btnMcOk.setOnClickListener(this);
		btnMcExit.setOnClickListener(this);
		btn_mc_ordertime.setOnClickListener(new OrderTimeButtonOnClickListener());
		btn_mc_ordertimes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// Math.abs treats a backward clock change like elapsed time. firstClickTime starts
				// at 0, so the first tap always passes; a tap 1500 ms after an accepted one is
				// dropped.
				if (Math.abs(ltmp - firstClickTime) >= 2000){
					firstClickTime = ltmp;
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					int mHour = c.get(Calendar.HOUR_OF_DAY);
					int mMinute = c.get(Calendar.MINUTE);
	                // The final true selects 24-hour mode, and the picker opens at the current
	                // hour and minute.
	                new TimePickerDialog(NewClueNoteActivity.this, new TimePickerDialog.OnTimeSetListener(){
	                      @Override
	                      public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	                             c.setTimeInMillis(System.currentTimeMillis());
	                             c.set(Calendar.HOUR_OF_DAY, hourOfDay);
	                             c.set(Calendar.MINUTE, minute);
	                             c.set(Calendar.SECOND, 0);
	                             c.set(Calendar.MILLISECOND, 0);
	                            // The editor gets only this string, never the Calendar; for
	                            // example hour 9 and minute 5 become "09:05".
	                            String tmpS = formatTime(hourOfDay) + ":" + formatTime(minute);
	                            et_mc_ordertimes.setText(tmpS);
	                            Toast.makeText(NewClueNoteActivity.this, "设置预约时间为" + tmpS, Toast.LENGTH_SHORT).show();
	                      }
	                 }, mHour, mMinute, true).show();
				}


			}
		});

	}

   private String formatTime(int x) {
        // Only single-character values are padded: 7 gives "07" and 12 stays "12".
        String s = "" + x;
        if (s.length() == 1) s = "0" + s;
        return s;
   }
	/**
	 * 进行业务逻辑处理
	 */
	@Override
	protected void processLogic() {
		// A null, empty or unrecognised mode value leaves the form blank, with no radio buttons.
		if (!StringUtil.isNullOrEmpty(sIsAddOrLook)) {
			if( "0".equals(sIsAddOrLook)){
				setDateTime();
				setPersonValue("",sMaintainer, sBelongOrg);
				 List<SysCode> custmannerList = SysCode.getCodes("FIN_CUST_ACTIVITY_CUSTATTITUDE");
				 if(custmannerList == null){
					 Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
				 }else{
					 // With isAll false the button ids start at 0, so the check(1) inside addView
					 // selects the second code.
					 addView(radiogroup_mc_custmanager,custmannerList,false);
				 }
			 }else if("1".equals(sIsAddOrLook)){
				 setClueNoteValue(cluenote);
				 btnMcOk.setVisibility(View.GONE);
				 tv_marketingclue_title.setText(Messages.getStringById(R.string.xjxsxs_marketing_note));
				 btn_mc_ordertime.setVisibility(View.GONE);
				 btn_mc_ordertimes.setVisibility(View.GONE);
			 }
		 }

	}
	
  /**
   * Fills the date editor with today and the time editor with now plus one minute.
   */
  private void setDateTime() {
	Calendar c = Calendar.getInstance();
	mYear = c.get(Calendar.YEAR);
	mMonth = c.get(Calendar.MONTH)  + 1;
	mDay = c.get(Calendar.DAY_OF_MONTH);
	SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
	c.set(Calendar.DAY_OF_MONTH, 1);
	String order_time = mYear + "-" + mMonth + "-" + mDay;
	// Parsing and reformatting rewrites the unpadded "year-month-day" text, for example year-3-7,
	// in the SHORT_DATE_FMT layout.
	String sOrder_time = StringUtil.getDateByFormat(StringUtil.StringToDate(order_time, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
	et_mc_ordertime.setText(sOrder_time);//预约时间：年月日
	//设置默认的时间
	c.setTimeInMillis(System.currentTimeMillis());
	// Adding a minute carries into the hour when needed, for example 14:59 becomes 15:00.
	c.add(Calendar.MINUTE, 1);
	int mHour = c.get(Calendar.HOUR_OF_DAY);
	int mMinute = c.get(Calendar.MINUTE);
    String tmpS = formatTime(mHour) + ":" + formatTime(mMinute);
	et_mc_ordertimes.setText(tmpS);
}
  /**
   * When isAll is true, an "all" button with id 0 and an empty tag comes first and the code
   * buttons shift to ids 1..n. The button with id 1 is checked only when list is not null.
   */
  private void addView(RadioGroup rg, List<SysCode> list,boolean isAll) {
		
		if(isAll){
			rg.addView(generateRadioButton(Messages.getStringById(R.string.NoticeAll), "",0));
		}
		if (list != null ) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(),list.get(i).CodeId,isAll?i+1:i));
			}
			rg.check(1);
		}
	}

	private RadioButton generateRadioButton(String sCodeDescc,String sCodeId,int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setWidth(140);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTextColor(Color.BLACK);
		// The tag carries the CodeId that getChildView returns; the id is the button's position
		// and is used by check().
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}
	
	
	/**
	 * View-mode variant: it checks the button whose CodeId equals id. id must not be null, because
	 * equals is called on it.
	 */
	private void addView(RadioGroup rg, List<SysCode> list,String id) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16);
				rbtn.setWidth(120);
				rbtn.setTextColor(Color.BLACK);
				rbtn.setTag(list.get(i).CodeId);
				rbtn.setId(i);
				rg.addView(rbtn);
				if (id.equals(list.get(i).CodeId))
					rg.check(i);
			}
		}
	}

	/**
	 * 获取选中的项数据
	 * 
	 * @return
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked RadioButton as a string, or "" when none is
		// checked.
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}
	private void setClueNoteValue(ClueNote cluenote){
		et_mc_dispose_note .setText(cluenote.getMEMO());
		et_mc_dispose_note.setEnabled(false);
		if(!StringUtil.isNullOrEmpty(cluenote.getRESERVDATE())){
			// RESERVDATE must contain a space: "D HH:mm" splits into the date and the time, and a
			// value with no space makes index 1 throw.
			String[] ordertime = cluenote.getRESERVDATE().split(" ");
			et_mc_ordertime .setText(ordertime[0]);
			et_mc_ordertimes.setText(ordertime[1]);
		}
		et_mc_orderplan .setText(cluenote.getRESERVMEMO());
		et_mc_orderplan.setEnabled(false);
		
		List<SysCode> clueNoteList = SysCode.getCodes("FIN_CUST_ACTIVITY_CUSTATTITUDE");
		
		if (clueNoteList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(radiogroup_mc_custmanager, clueNoteList, cluenote.getCUSTATT());
		}
		radiogroup_mc_custmanager.setEnabled(false);
		
		// The post field and the executor field both show the note's UID.
		et_mc_cfgw .setText(cluenote.getUID());
		et_mc_current_executor.setText(cluenote.getUID());
		et_mc_current_execut_org.setText(cluenote.getORGSHORTNAME());
	}
	private void setPersonValue(String sCfgw,String currentExecutor, String currentExecuteOrg){
		// The post and executor fields both receive currentExecutor.
		et_mc_cfgw.setText(currentExecutor);
		et_mc_current_executor.setText(currentExecutor);
		et_mc_current_execut_org.setText(currentExecuteOrg);
	}
	
	/**
	 * 数据初始化
	 */
	private void Initialize(){
		// Empty editors leave the field at its earlier value rather than clearing it.
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_dispose_note.getText()))) {
			sDispose_note = String.valueOf(et_mc_dispose_note.getText());
		}
		
		sCust_manager=getChildView(radiogroup_mc_custmanager);	
		
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_orderplan.getText()))) {
			sOrder_plan = String.valueOf(et_mc_orderplan.getText());
		}
	}
	/**
	 * 检查输入数据
	 * @return
	 */
	private boolean checkInputDate() {
		// Checks run in order: note present, note text legal, note length, appointment time, plan
		// text legal, plan length. The first failure shows its toast and returns false, and z
		// becomes true only after every check passes.
		boolean z = false;
		//检查 处理描述
		if (StringUtil.isNullOrEmpty(et_mc_dispose_note.getText().toString())){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_disposenote_notnull),Toast.LENGTH_SHORT).show();
		}
		else{	
				String sDisposeNote = SrxUtil.checkStrLegitimacy(et_mc_dispose_note.getText().toString(),200);
				// SrxUtil.checkStrLegitimacy returning "1" rejects the text.
				if("1".equals(sDisposeNote)){
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_disposenote_intszf),Toast.LENGTH_SHORT).show();
				}
				else{
					if( et_mc_dispose_note.getText().toString().length() >= 500 ){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_disposenote_length_more_yslength), Toast.LENGTH_SHORT).show();
					}else{					
						// Resetting first keeps an earlier accepted time from leaking into this
						// submission; if either the date or the time is empty, no time is sent.
						sOrder_time = null;
						if(!StringUtil.isNullOrEmpty(String.valueOf(et_mc_ordertime.getText()))&&!StringUtil.isNullOrEmpty(String.valueOf(et_mc_ordertimes.getText()))){
						    // Seconds are appended only for the check: a date plus "09:05" is
						    // tested as date + " 09:05:00", but the stored value keeps "09:05".
						    String date_time = String.valueOf(et_mc_ordertime.getText()) + " " + String.valueOf(et_mc_ordertimes.getText()) + ":00";
							if(!StringUtil.isLongDateQualified(date_time)){
								Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_ordertime_bnzydqsj), Toast.LENGTH_SHORT).show();
								return z;								
							}	
							sOrder_time = String.valueOf(et_mc_ordertime.getText()) + " " + String.valueOf(et_mc_ordertimes.getText());
						}

						//检查 预约方案
						String sOrderPlan =SrxUtil.checkStrLegitimacy(et_mc_orderplan.getText().toString(),500);
						if("1".equals(sOrderPlan)){
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_orderplan_intszf),Toast.LENGTH_SHORT).show();
						}
						else {
							if( et_mc_orderplan.getText().toString().length() >= 500 ){
								Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_orderplan_length_more_yslength), Toast.LENGTH_SHORT).show();
							}else{
								z = true;
							}																			
						}
					}									
				}
		}
		return z;
	}
	//新建线索批注确认后返回处理
	private Handler handler = new Handler() {
		// Result codes: "-2" shows the network message, "-1" and "-9" show the server message, and
		// "0" returns isflag "1" with result code 1 and closes the screen.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						break;
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
						break;
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(NewClueNoteActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
						break;
					} else if ("0".equals(result.getResultCode())) {
						 sIsFlag = (String) result.getResultObject();
						 Intent intent = new Intent(NewClueNoteActivity.this,ClueDisposeActivity.class);
						 intent.putExtra("isflag", "1");
						 NewClueNoteActivity.this.setResult(1, intent);
						 finish();
					}
					// Reached only for "0" or an unlisted code, because the error branches break
					// first; for an unlisted code it shows whatever sIsFlag held before.
					Toast.makeText(getApplicationContext(),sIsFlag, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 点击屏幕之外，关闭输入键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch hides the keyboard while a view has focus, including touches on that field,
		// before the normal dispatch.
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 若点击文本父控件之外(使其之外的父控件获得焦点)，隐藏输入法
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		View v = getCurrentFocus();
		
		// With nothing focused, focus moves to the executor field so that a window token exists
		// for hiding the keyboard.
		if (v == null)
		{
			et_mc_current_executor.requestFocus();
			
			v = et_mc_current_executor;
		}
		
		if (v != null)
		{
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		return super.onTouchEvent(event);
	}
	/**
	 * Opens DateWidget seeded with the current date text, shares the 2-second guard, and accepts a
	 * picked date only if it matches SHORT_DATE_FMT.
	 */
	class OrderTimeButtonOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000){
				firstClickTime = ltmp;
				 new DateWidget(NewClueNoteActivity.this,new DateInterface() {
		                public void setDateOnclick(String Curdate) {
		                	 if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
		                	 {    
		                		 et_mc_ordertime.setText(Curdate); 
		                	 }
		                }
				 }, et_mc_ordertime.getText().toString()).show(); //预约时间
			}
		}
		
	}
}
