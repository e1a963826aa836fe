/*
 * An Android screen for adding one follow-up record to a sales lead, or for showing a stored
 * record read-only. loadViewLayout copies the lead's context from the starting Intent into fields,
 * and findViewById binds the widgets. processLogic then picks the mode from the "isaddorlook"
 * extra: "0" prefills the date, time and person fields and builds the attitude radio buttons, and
 * "1" fills the form from a ClueNote and hides the submit and picker buttons. On submit,
 * Initialize and checkInputDate read and validate the form and a worker thread sends it through
 * NewMarketingCluesBussiness.setClueNote. The handler reports the result on the main thread and,
 * on success, returns result code 1 to the caller.
 */
package com.sylevel.activity.ydcfactivity;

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

/***
 * 营促活动-销售线索追加跟进记录页面
 * 
 */
public class NewClueNoteActivity extends BaseActivity {
	private EditText et_mc_dispose_note; // 处理情况
	private Button btn_mc_orderTime, btn_mc_orderTime_second;// 预约时间
	private EditText et_mc_ordertime;// 预约时间
	private EditText et_mc_ordertimes;// 预约时间
	private EditText et_mc_orderplan;// 预约计划
	private RadioGroup radiogroup_mc_custmanager;// 客户管理态度
	private EditText et_mc_cfgw;
	private EditText et_mc_current_executor;
	private EditText et_mc_current_execut_org;
	private Button btnMcOk;// 下一步
	private Button btnMcExit;// 返回

	// 处理情况
	private String sDispose_note = null;
	// 预约时间
	private String sOrder_time = null;
	// 预约计划
	private String sOrder_plan = null;
	// 客户管理态度
	private String sCust_manager = null;
	// 存放稽核岗位
	private String sCfgw = null;
	// 存放客户经理ID
	private String sMaintainerId = "";
	// 存放客户经理所属网点ID
	private String sBelongOrgId = "";
	// 存放下一岗位
	private String sCurrent_executor = null;
	// 存放下一岗位所属网点
	private String sCurrent_execut_org = null;
	// 判断是否保存成功
	private String sIsFlag = null;
	// 存放客户号
	private String sCustNo = "";
	// 存放跟进人ID
	private String sCltId = "";
	// 存放CRM跟进记录Conways
	private String sConways = "";
	// 存放客户经理名称
	private String sMaintainer = "";
	// 存放客户经理所属网点名称
	private String sBelongOrg = "";
	// 拜访记录
	// 创建时间
	private String sCreateTime = "";
	// 当前阶段
	private String sPhase = "";
	// 受辱度
	private String sInsult = "";
	// 最佳联系日期
	private String sBestCallDate = "";
	// 最佳联系时间段
	private String sBestCallTime = "";
	// 最佳联系方式
	private String sBestCallType = "";
	// 可能产生的业务查询
	private String sLikeAddress = "";
	// 线索ID
	private String sLeadoppId = "";
	// 判断是新增跟进计划还是查看跟进计划
	private String sIsAddOrLook = "";
	// 可能潜力
	private String sCustSrc = "";
	/**
	 * Replaced in loadViewLayout by the "cluenote" extra, so it is null when that extra is absent;
	 * it is only read in view mode.
	 */
	private ClueNote cluenote = new ClueNote();
	/**
	 * Shared by both picker buttons: a tap within 2000 ms of the last accepted tap on either
	 * button is ignored, which keeps two dialogs from opening on a double tap.
	 */
	private long firstClickTime;

	/* 时间对话框 */
	private int mYear;
	/**
	 * mMonth holds a 1-based month (Calendar.MONTH + 1), as set in setDateTime.
	 */
	private int mMonth;
	private int mDay;
	private ProgressDialog myDialog;
	private TextView tv_marketingclue_title;

	// 结束跟进
	private Handler handler = new Handler() {

		// Receives only what == 1, posted by the submit thread; the no-argument Handler is created
		// during field initialisation, so this runs on the main thread. A null result or code "-2"
		// shows the network error, "-1" and "-9" show the server message, and "0" stores the
		// result object in sIsFlag and finishes with the result.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(NewClueNoteActivity.this.getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(NewClueNoteActivity.this.getApplicationContext(), result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(NewClueNoteActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						if ("0".equals(result.getResultCode())) {
							sIsFlag = (String) result.getResultObject();
							Intent intent = new Intent(NewClueNoteActivity.this, ClueDisposeActivity.class);
							/* 1 表示结束跟进成功 */
							intent.putExtra("isflag", "1");
							// The caller reads result code 1 and the "isflag" extra "1"; setResult
							// must come before finish for them to be delivered.
							NewClueNoteActivity.this.setResult(1, intent);
							NewClueNoteActivity.this.finish();
						}
						// For codes other than "0" this shows sIsFlag as it stood before this
						// message.
						Toast.makeText(NewClueNoteActivity.this.getApplicationContext(), sIsFlag, Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(NewClueNoteActivity.this.getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 加载布局文件
	 */
	@Override
	protected void loadViewLayout() {
		// Every extra is read here; a missing extra yields null, even for fields that start as "".
		setContentView(R.layout.new_marketingclue);
		// 0: 新增跟进 1：查看
		Intent intent = getIntent();
		// 客户号
		sCustNo = intent.getStringExtra("custno");
		// 存放跟进人ID
		sCltId = intent.getStringExtra("cltid");
		// 最后一条跟进记录的ID conways
		sConways = intent.getStringExtra("conways");
		sMaintainer = intent.getStringExtra("maintainer");
		sBelongOrg = intent.getStringExtra("belongorg");
		sCreateTime = intent.getStringExtra("createtime");
		sPhase = intent.getStringExtra("phase");
		sInsult = intent.getStringExtra("insult");
		sBestCallDate = intent.getStringExtra("bestcalldate");
		sBestCallTime = intent.getStringExtra("bestcalltime");
		sBestCallType = intent.getStringExtra("bestcalltype");
		sLikeAddress = intent.getStringExtra("likeaddress");
		sMaintainerId = intent.getStringExtra("maintainerid");
		sBelongOrgId = intent.getStringExtra("belongorgid");
		sLeadoppId = intent.getStringExtra("leadoppid");
		sIsAddOrLook = intent.getStringExtra("isaddorlook");
		// setClueNoteValue dereferences this, so the extra must be present whenever "isaddorlook"
		// is "1".
		cluenote = (ClueNote) getIntent().getSerializableExtra("cluenote");
		sCustSrc = intent.getStringExtra("custsrc");
	}

	/**
	 * 初始化组件
	 */
	@Override
	protected void findViewById() {
		et_mc_dispose_note = (EditText) findViewById(R.id.et_mc_dispose_note);
		et_mc_ordertime = (EditText) findViewById(R.id.et_mc_ordertime);
		et_mc_ordertimes = (EditText) findViewById(R.id.et_mc_ordertimes);
		btn_mc_orderTime = (Button) findViewById(R.id.btn_mc_ordertime);
		et_mc_orderplan = (EditText) findViewById(R.id.et_mc_orderplan);
		radiogroup_mc_custmanager = (RadioGroup) findViewById(R.id.radiogroup_mc_custmanager);
		et_mc_cfgw = (EditText) findViewById(R.id.et_mc_cfgw);
		et_mc_current_executor = (EditText) findViewById(R.id.et_mc_current_executor);
		et_mc_current_execut_org = (EditText) findViewById(R.id.et_mc_current_execut_org);
		btnMcOk = (Button) findViewById(R.id.btnMcOk);
		btnMcExit = (Button) findViewById(R.id.btnMcExit);
		btn_mc_orderTime_second = (Button) findViewById(R.id.btn_mc_ordertimes);
		tv_marketingclue_title = (TextView) findViewById(R.id.tv_marketingclue_title);
	}

	/**
	 * 事件监听
	 */
	@Override
	protected void setListener() {
		btnMcOk.setOnClickListener(this);
		btnMcExit.setOnClickListener(this);
		/* 为"时间"按钮增加时间选择对话框 */
		btn_mc_orderTime.setOnClickListener(new OrderTimeButtonOnClickListener());

		// Opens a 24-hour time picker at the current hour and minute and writes the choice as
		// HH:mm into the time field, for example 9 and 5 become "09:05".
		btn_mc_orderTime_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;
				final Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
				int mHour = c.get(Calendar.HOUR_OF_DAY);
				int mMinute = c.get(Calendar.MINUTE);
				new TimePickerDialog(NewClueNoteActivity.this, new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						c.setTimeInMillis(System.currentTimeMillis());
						c.set(Calendar.HOUR_OF_DAY, hourOfDay);
						c.set(Calendar.MINUTE, minute);
						c.set(Calendar.SECOND, 0);
						c.set(Calendar.MILLISECOND, 0);
						String tmpS = formatTime(hourOfDay) + ":" + formatTime(minute);
						et_mc_ordertimes.setText(tmpS);
						Toast.makeText(NewClueNoteActivity.this, "设置预约时间为" + tmpS, Toast.LENGTH_SHORT).show();
					}
				}, mHour, mMinute, true).show();
			}
		});
	}

	/**
	 * Pads one-digit values to two characters, so 7 gives "07" and 12 stays "12".
	 */
	private String formatTime(int x) {
		String s = "" + x;
		if (s.length() == 1) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * 业务逻辑
	 */
	@Override
	protected void processLogic() {
		// A null or empty mode, or any value other than "0" or "1", leaves the form unfilled.
		if (!StringUtil.isNullOrEmpty(sIsAddOrLook)) {
			// 0：表示跟进记录的新增
			if ("0".equals(sIsAddOrLook)) {
				setDateTime();
				// The first argument is ignored; the auditor and executor fields both show the
				// maintainer's name.
				setPersonValue("", sMaintainer, sBelongOrg);
				List<SysCode> custmannerList = SysCode.getCodes("FIN_CUST_ACTIVITY_CUSTATTITUDE");
				if (custmannerList == null) {
					Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
				} else {
					// With isAll false the button ids start at 0, so the check(1) inside addView
					// selects the second code.
					addView(radiogroup_mc_custmanager, custmannerList, false);
				}
			} else if ("1".equals(sIsAddOrLook)) {
				setClueNoteValue(cluenote);
				btnMcOk.setVisibility(View.GONE);
				tv_marketingclue_title.setText(Messages.getStringById(R.string.xjxsxs_marketing_note));
				btn_mc_orderTime.setVisibility(View.GONE);
				btn_mc_orderTime_second.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置系统当前日期
	 */
	private void setDateTime() {
		// 获得当前日期
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat df = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Month and day are not zero-padded here; the text goes through StringUtil parsing and
		// formatting with SHORT_DATE_FMT before it is shown.
		String order_time = mYear + "-" + mMonth + "-" + mDay;
		String sOrder_time = StringUtil.getDateByFormat(StringUtil.StringToDate(order_time, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		et_mc_ordertime.setText(sOrder_time);

		// The default time is one minute past now, so the default date and time lie ahead of the
		// current moment. For example 14:59 gives "15:00". At 23:59 the hour rolls to 00:00 while
		// the date field keeps today.
		c.setTimeInMillis(System.currentTimeMillis());
		c.add(Calendar.MINUTE, 1);
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		String tmpS = formatTime(mHour) + ":" + formatTime(mMinute);
		et_mc_ordertimes.setText(tmpS);

	}

	/* 圆形下拉按钮填充数据 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		// isAll adds a leading "all" button with id 0 and an empty tag, which shifts every code's
		// id up by one.
		if (isAll) {
			rg.addView(generateRadioButton(Messages.getStringById(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll ? i + 1 : i));
			}
			// Checks view id 1, which is the first code when isAll is true and the second code
			// otherwise; a one-item list without isAll has no button with id 1.
			rg.check(1);
		}
	}

	/**
	 * The tag carries the CodeId that getChildView reads back; the id is the view id that
	 * RadioGroup.check uses.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setWidth(140);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16.0F);
		rbtn.setTextColor(Color.BLACK);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}

	/* 圆形下拉按钮填充数据 */
	private void addView(RadioGroup rg, List<SysCode> list, String id) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				RadioButton rbtn = new RadioButton(this);
				rbtn.setButtonDrawable(R.drawable.rb_login_bg);
				rbtn.setText(list.get(i).toString());
				rbtn.setTextSize(16.0F);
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
	 * Returns the tag of the first checked RadioButton as a string, or "" when none is checked.
	 */
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);

			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					return "" + radioButton.getTag();
				}
			}
		}
		return "";
	}

	/**
	 * A non-empty RESERVDATE must hold a date and a time separated by a space; text without a
	 * space has no ordertime[1].
	 */
	private void setClueNoteValue(ClueNote cluenote) {
		et_mc_dispose_note.setText(cluenote.getMEMO());
		et_mc_dispose_note.setEnabled(false);
		if (!StringUtil.isNullOrEmpty(cluenote.getRESERVDATE())) {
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
			addView(radiogroup_mc_custmanager, clueNoteList, cluenote.getCUSTATT());
		}
		radiogroup_mc_custmanager.setEnabled(false);
		// Both the auditor and the executor fields show the record's UID.
		et_mc_cfgw.setText(cluenote.getUID());
		et_mc_current_executor.setText(cluenote.getUID());
		et_mc_current_execut_org.setText(cluenote.getORGSHORTNAME());
	}

	/**
	 * 设置展示当前柜员或者客户经理的信息
	 * 
	 * @param sPerson
	 *            客户经理或者当前柜员
	 * @param sOrg
	 *            所属网点
	 */
	private void setPersonValue(String s1, String sPerson, String sOrg) {
		et_mc_cfgw.setText(sPerson);
		et_mc_current_executor.setText(sPerson);
		et_mc_current_execut_org.setText(sOrg);
	}

	/**
	 * 读取页面输入值
	 */
	private void Initialize() {
		// Each value is set only when its field is non-empty, so an empty field keeps the earlier
		// value; the submit call reads the note and plan text fields directly.
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_dispose_note.getText())))
			sDispose_note = String.valueOf(et_mc_dispose_note.getText());
		// The tag of the checked attitude button, or "" when none is checked; it is sent as the
		// attitude code.
		sCust_manager = getChildView(radiogroup_mc_custmanager);
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_orderplan.getText())))
			sOrder_plan = String.valueOf(et_mc_orderplan.getText());

	}

	/**
	 * 页面输入数据校验 返回结果：TRUE表示校验通过
	 * 
	 * @return 返回Boolean类型的校验结果
	 */
	private boolean checkInputDate() {
		// Each failed check shows one toast and returns false. The checks run in order: note
		// present, note passes checkStrLegitimacy (a "1" result rejects it), note under 500
		// characters, optional order time, plan passes checkStrLegitimacy, plan under 500
		// characters.
		boolean result = false;

		if (StringUtil.isNullOrEmpty(et_mc_dispose_note.getText().toString()))
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_disposenote_notnull),
					Toast.LENGTH_SHORT).show();
		else {
			String sDisposeNote = SrxUtil.checkStrLegitimacy(et_mc_dispose_note.getText().toString(), 200);
			if ("1".equals(sDisposeNote)) {
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_disposenote_intszf),
						Toast.LENGTH_SHORT).show();
			} else {
				if (et_mc_dispose_note.getText().toString().length() >= 500) {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.xjxsxs_disposenote_length_more_yslength),
							Toast.LENGTH_SHORT).show();
				} else {
					// The order time is checked and stored only when both the date and the time
					// fields are filled. Otherwise sOrder_time is null.
					sOrder_time = null;
					if (!StringUtil.isNullOrEmpty(String.valueOf(et_mc_ordertime.getText()))
							&& !StringUtil.isNullOrEmpty(String.valueOf(et_mc_ordertimes.getText()))) {
						// ":00" is appended so the value has seconds for isLongDateQualified, for
						// example "15:00" becomes "15:00:00" after the date; the stored
						// sOrder_time keeps the form without seconds.
						String date_time = String.valueOf(et_mc_ordertime.getText()) + " "
								+ String.valueOf(et_mc_ordertimes.getText()) + ":00";
						if (!StringUtil.isLongDateQualified(date_time)) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.xjxsxs_ordertime_bnzydqsj), Toast.LENGTH_SHORT)
									.show();
							// This is the only early return; every other failure falls through to
							// the final return with result still false.
							return result;
						}
						sOrder_time = String.valueOf(et_mc_ordertime.getText()) + " "
								+ String.valueOf(et_mc_ordertimes.getText());
					}
					{
						String sOrderPlan = SrxUtil.checkStrLegitimacy(et_mc_orderplan.getText().toString(), 500);
						if ("1".equals(sOrderPlan)) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.xjxsxs_orderplan_intszf), Toast.LENGTH_SHORT)
									.show();
						} else {
							if (et_mc_orderplan.getText().toString().length() >= 500) {
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.xjxsxs_orderplan_length_more_yslength),
										Toast.LENGTH_SHORT).show();
							} else {
								result = true;
							}
						}
					}
				}
			}

		}

		return result;
	}

	/**
	 * Opens a DateWidget prefilled with the current date text; a picked value replaces the field
	 * only if it matches SHORT_DATE_FMT.
	 */
	class OrderTimeButtonOnClickListener implements Button.OnClickListener {
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000) {
				return;
			}
			firstClickTime = ltmp;
			// 点击按钮日期选择框，文本框初始化里面的值
			new DateWidget(NewClueNoteActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						et_mc_ordertime.setText(Curdate);
					}

				}
			}, et_mc_ordertime.getText().toString()).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMcExit:
			NewClueNoteActivity.this.finish();
			break;
		case R.id.btnMcOk:
			// Initialize must run first so sCust_manager holds the checked attitude before the
			// values are sent.
			Initialize();
			if (checkInputDate()) {
				// A modal dialog that cannot be cancelled blocks another submit until the worker
				// thread dismisses it.
				myDialog = ProgressDialog.show(NewClueNoteActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS),
						Messages.getStringById(R.string.public_load), true);
				myDialog.setCancelable(false);
				// The network call runs off the main thread and its result is posted to handler
				// with what = 1. An exception leaves result null, which the handler reports as a
				// network error; the finally block closes the dialog even when an exception is
				// thrown.
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
							WSUnit info = new WSUnit();
							// sOrder_time is null when the date or time field was empty.
							result = nmcb.setClueNote("1", sLeadoppId, sCltId, sCustNo, sCreateTime,
									String.valueOf(et_mc_dispose_note.getText()), sConways, sOrder_time, "0",
									sMaintainerId, sBelongOrgId, String.valueOf(et_mc_orderplan.getText()),
									sCust_manager, sPhase, sInsult, "", sBestCallDate, sBestCallTime, sBestCallType,
									sLikeAddress, sCustSrc, info);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							myDialog.dismiss();
						}
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}
				}.start();
			}
			break;
		}
	}

	/**
	 * 点击空白处，隐藏键盘
	 * 
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch first hides the soft keyboard for the focused view and then dispatches as
		// usual.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 点击空白处，隐藏键盘 这样写主要是为了点击到界面上的textview等组件部分也能让键盘消失
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach this method; with nothing focused, the
		// executor field is given focus so there is a window token for hiding the keyboard.
		View view = getCurrentFocus();
		if (view == null) {
			et_mc_current_executor.requestFocus();
			view = et_mc_current_executor;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

}
