/*
 * Shows a screen for adding or viewing a note on a marketing clue. Intent extras read in
 * loadViewLayout hold the clue's identifiers and context. Depending on the mode extra,
 * processLogic either prepares an editable form, with today's date, the next minute and radio
 * buttons for the customer-attitude codes, or fills a read-only form from a serialized ClueNote.
 * On OK, Initialize and checkInputDate gather and validate the form, and a background thread calls
 * setClueNote. The result comes back through the handler, which shows a toast, or returns result
 * code 1 to the caller and finishes. The date and time buttons share one click timestamp that
 * throttles their pickers.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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

public class NewClueNoteActivity extends BaseActivity {

	private EditText et_mc_dispose_note;
	private EditText et_mc_ordertime;
	private EditText et_mc_ordertimes;
	private Button btn_mc_ordertime;
	private EditText et_mc_orderplan;
	private RadioGroup radiogroup_mc_custmanager;
	private EditText et_mc_cfgw;
	private EditText et_mc_current_executor;
	private EditText et_mc_current_execut_org;
	private Button btnMcOk;
	private Button btnMcExit;
	private Button btn_mc_ordertimes;
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Time of the last accepted click on either picker button. Both listeners read and write it,
	 * so a click on the time button within 2000 ms of an accepted date-button click is ignored
	 * too, and the other way round.
	 */
	private long firstClickTime;
	private String sDispose_note = null;
	/**
	 * Set only by checkInputDate: null when either appointment field is blank, otherwise "date
	 * HH:mm" with no seconds.
	 */
	private String sOrder_time = null;
	private String sOrder_plan = null;
	private String sCust_manager = null;
	private String sCfgw = null;
	private String sMaintainerId = "";
	private String sBelongOrgId = "";
	private String sCurrent_executor = null;
	private String sCurrent_execut_org = null;
	/**
	 * Holds the result object of a successful save. The handler also toasts it after any result
	 * code other than -2, -1 or -9.
	 */
	private String sIsFlag = null;
	private TextView tv_marketingclue_title;
	private ProgressDialog myDialog;
	private String sCustNo = "";
	private String sCltId = "";
	private String sConways = "";
	private String sMaintainer = "";
	private String sBelongOrg = "";
	private String sCreateTime = "";
	private String sPhase = "";
	private String sInsult = "";
	private String sBestCallDate = "";
	private String sBestCallTime = "";
	private String sBestCallType = "";
	private String sLikeAddress = "";
	/**
	 * Mode passed by the caller: "0" builds an editable form, "1" shows the passed ClueNote
	 * read-only, and any other value leaves the form untouched.
	 */
	private String sIsAddOrLook = "";
	/**
	 * Replaced in loadViewLayout by the "cluenote" extra, so it is null whenever the caller did
	 * not send one; only view mode reads it.
	 */
	private ClueNote cluenote = new ClueNote();
	private String sLeadoppId = "";
	private String sCustSrc = "";
	/**
	 * Created on the activity's construction thread, so handleMessage runs there. That lets the
	 * worker thread hand over the save result and the toasts and finish() run off the worker.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ReturnResult result;
			switch (msg.what) {
			case 1:
				result = (ReturnResult) msg.obj;
				// A null result means setClueNote threw, and the worker caught it, or returned
				// nothing; both cases are reported as a network exception.
				if (result != null) {
					// Each of the error codes -2, -1 and -9 shows one toast, and its break leaves
					// the switch, so the trailing sIsFlag toast is skipped.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
						break;
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
						break;
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(NewClueNoteActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
						break;
					} else if ("0".equals(result.getResultCode())) {
						// Success: the caller receives result code 1 with extra isflag "1".
						// Execution then falls through to the toast of sIsFlag below, so a success
						// shows both.
						sIsFlag = (String) result.getResultObject();
						Intent intent = new Intent(NewClueNoteActivity.this,
								ClueDisposeActivity.class);
						intent.putExtra("isflag", "1");
						NewClueNoteActivity.this.setResult(1, intent);
						finish();
					}
					Toast.makeText(getApplicationContext(), sIsFlag,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMcExit:
			finish();
			break;
		case R.id.btnMcOk:
			// Initialize must run first so sCust_manager holds the checked radio tag.
			// checkInputDate also sets sOrder_time, which the worker reads.
			Initialize();
			if (checkInputDate()) {
				myDialog = ProgressDialog.show(NewClueNoteActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load),
						true);
				// The dialog cannot be dismissed by the user, so it stays until the worker's
				// finally block closes it, whether or not the call threw.
				myDialog.setCancelable(false);
				new Thread() {
					@Override
					public void run() {
						ReturnResult result = null;
						try {
							try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								// Arguments are positional for setClueNote, including the fixed
								// "1", "0" and "". The note and plan are read straight from the
								// fields. sOrder_time is null unless both appointment fields
								// were filled.
								result = nmcb.setClueNote("1", sLeadoppId, sCltId, sCustNo,
										sCreateTime, String.valueOf(et_mc_dispose_note.getText()), sConways, sOrder_time, "0",
										sMaintainerId, sBelongOrgId, String.valueOf(et_mc_orderplan.getText()), sCust_manager,
										sPhase, sInsult, "", sBestCallDate, sBestCallTime, sBestCallType,sLikeAddress, sCustSrc,info);
							} catch (Exception e) {
								// The exception is only printed, so result stays null and the
								// handler reports a network exception.
								e.printStackTrace();
							}

						} finally {
							myDialog.dismiss();
						}
						// The message is sent after the dialog is dismissed and even when the call
						// failed, so every OK press that passes validation produces exactly one
						// handler callback.
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);

					}

				}.start();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		// Any extra the caller omits comes back as null and replaces the field's "" default.
		setContentView(R.layout.new_marketingclue);
		sCustNo = getIntent().getStringExtra("custno");
		sCltId = getIntent().getStringExtra("cltid");
		sConways = getIntent().getStringExtra("conways");
		sMaintainer = getIntent().getStringExtra("maintainer");
		sBelongOrg = getIntent().getStringExtra("belongorg");
		sCreateTime = getIntent().getStringExtra("createtime");
		sPhase = getIntent().getStringExtra("phase");
		sInsult = getIntent().getStringExtra("insult");
		sBestCallDate = getIntent().getStringExtra("bestcalldate");
		sBestCallTime = getIntent().getStringExtra("bestcalltime");
		sBestCallType = getIntent().getStringExtra("bestcalltype");
		sLikeAddress = getIntent().getStringExtra("likeaddress");
		sMaintainerId = getIntent().getStringExtra("maintainerid");
		sBelongOrgId = getIntent().getStringExtra("belongorgid");
		sLeadoppId = getIntent().getStringExtra("leadoppid");
		sIsAddOrLook = getIntent().getStringExtra("isaddorlook");
		cluenote = (ClueNote) getIntent().getSerializableExtra("cluenote");
		sCustSrc = getIntent().getStringExtra("custsrc");
	}

	@Override
	protected void findViewById() {
		et_mc_dispose_note = (EditText) findViewById(R.id.et_mc_dispose_note);
		et_mc_ordertime = (EditText) findViewById(R.id.et_mc_ordertime);
		et_mc_ordertimes = (EditText) findViewById(R.id.et_mc_ordertimes);
		btn_mc_ordertime = (Button) findViewById(R.id.btn_mc_ordertime);
		et_mc_orderplan = (EditText) findViewById(R.id.et_mc_orderplan);
		radiogroup_mc_custmanager = (RadioGroup) findViewById(R.id.radiogroup_mc_custmanager);
		et_mc_cfgw = (EditText) findViewById(R.id.et_mc_cfgw);
		et_mc_current_executor = (EditText) findViewById(R.id.et_mc_current_executor);
		et_mc_current_execut_org = (EditText) findViewById(R.id.et_mc_current_execut_org);
		btnMcOk = (Button) findViewById(R.id.btnMcOk);
		btnMcExit = (Button) findViewById(R.id.btnMcExit);
		btn_mc_ordertimes = (Button) findViewById(R.id.btn_mc_ordertimes);
		tv_marketingclue_title = (TextView) findViewById(R.id.tv_marketingclue_title);
	}

	@Override
	protected void setListener() {
		btnMcOk.setOnClickListener(this);
		btnMcExit.setOnClickListener(this);
		// The date button uses the inner listener class. The time button's inline listener opens a
		// 24-hour TimePickerDialog preset to the current time.
		btn_mc_ordertime
				.setOnClickListener(new OrderTimeButtonOnClickListener());
		btn_mc_ordertimes
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						long ltmp = System.currentTimeMillis();
						if (Math.abs(ltmp - firstClickTime) >= 2000) {// 判断两次点击的时间大于2秒，就弹出对话框
							firstClickTime = ltmp;
							final Calendar c = Calendar.getInstance();
							c.setTimeInMillis(System.currentTimeMillis());
							int mHour = c.get(Calendar.HOUR_OF_DAY);
							int mMinute = c.get(Calendar.MINUTE);
							TimePickerDialog dl = new TimePickerDialog(NewClueNoteActivity.this,new TimePickerDialog.OnTimeSetListener() {
										@Override
										public void onTimeSet(TimePicker view,int hourOfDay, int minute) {
											c.setTimeInMillis(System.currentTimeMillis());
											c.set(Calendar.HOUR_OF_DAY,hourOfDay);
											c.set(Calendar.MINUTE, minute);
											c.set(Calendar.SECOND, 0);
											c.set(Calendar.MILLISECOND, 0);
											// Writes only "HH:mm" into the time field, e.g. hour 9
											// and minute 5 become "09:05". checkInputDate adds
											// ":00" when validating.
											String tmpS = formatTime(hourOfDay)+ ":"+ formatTime(minute);
											et_mc_ordertimes.setText(tmpS);
											Toast.makeText(NewClueNoteActivity.this,"设置预约时间为"+ tmpS,Toast.LENGTH_SHORT).show();
										}
									}, mHour, mMinute, true);
							dl.show();
							
						}
					}
				});
	}

	/**
	 * Left-pads a one-digit number with a zero: 7 gives "07", while 12 stays "12".
	 */
	private String formatTime(int x) {
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}
	@Override
	protected void processLogic() {
		// An empty or missing mode leaves every field as laid out, with no radio buttons.
		if (!StringUtil.isNullOrEmpty(sIsAddOrLook)) {
			if ("0".equals(sIsAddOrLook)) {
				setDateTime();
				// The first argument is ignored by setPersonValue; the maintainer name fills both
				// the consultant and executor fields.
				setPersonValue("", sMaintainer, sBelongOrg);
				List<SysCode> custmannerList = SysCode
						.getCodes("FIN_CUST_ACTIVITY_CUSTATTITUDE");
				if (custmannerList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
				} else {
					addView(radiogroup_mc_custmanager, custmannerList, false);
				}
			} else if ("1".equals(sIsAddOrLook)) {
				setClueNoteValue(cluenote);
				// In view mode the save and picker buttons are hidden, leaving Exit as the only
				// action.
				btnMcOk.setVisibility(View.GONE);
				tv_marketingclue_title.setText(Messages.getStringById(R.string.xjxsxs_marketing_note));
				btn_mc_ordertime.setVisibility(View.GONE);
				btn_mc_ordertimes.setVisibility(View.GONE);
			}
		}
		
	}

	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get the calendar month for the date
		// string.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
				StringUtil.SHORT_DATE_FMT);
		// 当前月开始一天
		c.set(Calendar.DAY_OF_MONTH, 1);
		// The string is built without zero padding, then parsed and reformatted with
		// SHORT_DATE_FMT through StringUtil so the field shows the normalized form. The local
		// sOrder_time shadows the field, which keeps its value.
		String order_time = mYear + "-" + mMonth + "-" + mDay;
		String sOrder_time = StringUtil.getDateByFormat(StringUtil
				.StringToDate(order_time, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		et_mc_ordertime.setText(sOrder_time);
		
		// The calendar is reset to now before adding a minute. Calendar.add carries into the hour,
		// so 10:59 becomes 11:00.
		c.setTimeInMillis(System.currentTimeMillis());
		c.add(Calendar.MINUTE, 1);
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		// The default time is the next minute.
		int mMinute = c.get(Calendar.MINUTE);
		String tmpS = formatTime(mHour)+ ":"+ formatTime(mMinute);
		et_mc_ordertimes.setText(tmpS);
		
	}

	/**
	 * With isAll, an extra "all" button with id 0 and an empty tag comes first and the code
	 * buttons get ids 1..n; otherwise they get ids 0..n-1. The later check(1) therefore selects
	 * the first code with isAll and the second code without it.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		if (isAll == true) {
			rg.addView(generateRadioButton(Messages.getStringById(R.string.NoticeAll), "", 0));
		}
		if (list == null) {
			return;
		} else {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, (isAll==true ?(i+1):i)));
			}
			rg.check(1);
		}
	}

	/**
	 * The tag carries the code id that getChildView returns, and the view id is what
	 * RadioGroup.check uses for selection.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId){
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setWidth(140);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTextColor(Color.BLACK);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}
	
	/**
	 * Builds one button per code with ids 0..n-1 and checks the one whose CodeId equals id. The id
	 * must be non-null because equals is called on it; if nothing matches, no button is checked.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		if (list == null) {
			return;
		} else {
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
				if (id.equals(list.get(i).CodeId)) {
					rg.check(i);
				}
			}
		}
	}

	/**
	 * Scans children in order and returns the tag of the first checked RadioButton as a string. It
	 * returns "" when none is checked, and "null" when a checked button has no tag.
	 */
	private String getChildView(RadioGroup rg) {
		// 得到子View的个数
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			// 判断子View是否属于RadioButton类
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				// 类型强制转换
				RadioButton radioButton = (RadioButton) view;
				// 判断是否被选中
				if (radioButton.isChecked()) {
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}

	private void setClueNoteValue(ClueNote cluenote) {
		et_mc_dispose_note.setText(cluenote.getMEMO());
		et_mc_dispose_note.setEnabled(false);
		if (!StringUtil.isNullOrEmpty(cluenote.getRESERVDATE())) {
			// RESERVDATE must contain a space separating date and time, since index 1 of the split
			// is read; a value with no space throws ArrayIndexOutOfBoundsException.
			String[] ordertime = cluenote.getRESERVDATE().split(" ");
			et_mc_ordertime.setText(ordertime[0]);
			et_mc_ordertimes.setText(ordertime[1]);
		}
		et_mc_orderplan.setText(cluenote.getRESERVMEMO());
		et_mc_orderplan.setEnabled(false);
		List<SysCode> clueNoteList = SysCode.getCodes("FIN_CUST_ACTIVITY_CUSTATTITUDE");
		if (clueNoteList == null) {
			Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		} else {
			addView(radiogroup_mc_custmanager, clueNoteList,cluenote.getCUSTATT());
		}
		radiogroup_mc_custmanager.setEnabled(false);
		// The consultant and current-executor fields both show the note's UID, and the
		// organization field shows its short name.
		et_mc_cfgw.setText(cluenote.getUID());
		et_mc_current_executor.setText(cluenote.getUID());
		et_mc_current_execut_org.setText(cluenote.getORGSHORTNAME());
	}

	/**
	 * The same person fills both the consultant and the executor field, and the organization goes
	 * to the executor-org field.
	 */
	private void setPersonValue(String sPrefix, String sPerson, String sOrg) {

		et_mc_cfgw.setText(sPerson);
		et_mc_current_executor.setText(sPerson);
		et_mc_current_execut_org.setText(sOrg);

	}

	/* 给当前类中的变量赋值 */
	private void Initialize() {

		// The note and plan fields are copied only when non-empty. A blank field keeps whatever
		// value an earlier OK press stored.
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_dispose_note.getText())))
			sDispose_note = String.valueOf(et_mc_dispose_note.getText());

		// Called on every OK press, so the attitude sent is always the radio button checked at
		// that moment, or "" if none is.
		sCust_manager = getChildView(radiogroup_mc_custmanager);
		
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_orderplan.getText())))
			sOrder_plan = String.valueOf(et_mc_orderplan.getText());

	}

	/*** 检查输入值是否正确 */
	private boolean checkInputDate() {
		// Checks run in a fixed order and stop at the first failure, each showing one toast.
		// Order: note non-empty, legal per checkStrLegitimacy with limit 200, shorter than 500
		// characters; the appointment if both parts are given; then the plan's legality with limit
		// 500 and its length. Only when all pass does it return true.
		boolean z = false;
		if (StringUtil.isNullOrEmpty(et_mc_dispose_note.getText().toString())) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_disposenote_notnull),
					Toast.LENGTH_SHORT).show();
		} else {
			String sDisposeNote = SrxUtil.checkStrLegitimacy(
					et_mc_dispose_note.getText().toString(), 200);
			if ("1".equals(sDisposeNote)) {
				Toast.makeText(getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_disposenote_intszf),
						Toast.LENGTH_SHORT).show();
			} else if (et_mc_dispose_note.getText().toString().length() >= 500) {
				Toast.makeText(getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_disposenote_length_more_yslength),
						Toast.LENGTH_SHORT).show();
			} else {
				// It is reset on every validation pass so an appointment from an earlier attempt
				// is not sent after the fields are cleared. One blank part is treated as no
				// appointment.
				sOrder_time = null;
				if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_ordertime
						.getText()))
						&& !StringUtil.isNullOrEmpty(String.valueOf(et_mc_ordertimes.getText()))) {
					// Seconds are added only for validation; e.g. a date plus "09:05" is checked
					// as that date with "09:05:00", but stored as the date with "09:05".
					String date_time = String.valueOf(et_mc_ordertime.getText())+" "+String.valueOf(et_mc_ordertimes.getText())+":00";
					if (!StringUtil.isLongDateQualified(date_time)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.xjxsxs_ordertime_bnzydqsj),
								Toast.LENGTH_SHORT).show();
						return z;
					}
					sOrder_time = String.valueOf(et_mc_ordertime
							.getText())+" "+String.valueOf(et_mc_ordertimes.getText());
				}
				String sOrderPlan = SrxUtil.checkStrLegitimacy(et_mc_orderplan
						.getText().toString(), 500);
				if ("1".equals(sOrderPlan)) {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.xjxsxs_orderplan_intszf),
							Toast.LENGTH_SHORT).show();
				} else if (et_mc_orderplan.getText().toString().length() >= 500) {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.xjxsxs_orderplan_length_more_yslength),
							Toast.LENGTH_SHORT).show();
				} else {
					z = true;
				}
			}

		}
		return z;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 收键盘
		View focus = getCurrentFocus();
		if (focus != null) {
			// Runs on every touch before normal dispatch, so any tap on the screen hides the soft
			// keyboard of the focused view while still passing the event on.
			InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Reached only for touches no child view consumed. When nothing has focus, the executor
		// field takes focus so there is a window token for hiding the keyboard.
		View v = this.getCurrentFocus();
		if (v == null) {
			// 确保et_mc_current_executor定焦，别人就不会定焦
			et_mc_current_executor.requestFocus();
			v = et_mc_current_executor;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(me);
	}

	/**
	 * Opens the date picker, handing it the current date text as its starting value. The shared
	 * firstClickTime throttle applies here as well.
	 */
	class OrderTimeButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000) {// 判断两次点击的时间大于2秒，就弹出对话框
				firstClickTime = ltmp;
				new DateWidget(NewClueNoteActivity.this,
						new DateInterface() {
							@Override
							public void setDateOnclick(String strValue) {
								// A picked value is written only if StringUtil accepts it as
								// SHORT_DATE_FMT; anything else leaves the date field unchanged.
								if (StringUtil.isDateFormat(strValue,
										StringUtil.SHORT_DATE_FMT)) {
									et_mc_ordertime.setText(strValue);
								}
							}
						}, et_mc_ordertime.getText().toString()).show();
			}
		}

	}
}
