/*
 * Builds a landscape search form for notices and fills its spinners and radio groups from system
 * code lists. The search button runs the query on a worker thread. That thread calls select(),
 * which turns the form into filter strings and stores the ShowNoticeJK reply in the shared result
 * field, then posts result to handler as message 1. The handler shows a toast for code -2, code
 * -1, a null result or an empty list, and otherwise opens NoticeTJshowActivity with the scope flag
 * fw and the entity array. processLogic and select rely on the views that findViewById has already
 * looked up.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.tixing.ShowNoticeJK;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 类描述：消息提醒界面初始化
 */
public class NoticeTJActivity extends BaseActivity {

	private Spinner spCxfw;// 查询范围
	/** 标题 */
	private EditText edtTZBT;
	/** 通知类型 */
	private Spinner spTzlx;
	/** 是否已读 */
	private RadioGroup radioGpSFYD;
	/** 重要性 */
	private RadioGroup radioGpZYX;
	/** 告警状态 **/
	private RadioGroup radioGpGQBS;
	/** 紧急程度 **/
	private RadioGroup radioGpJJCD;
	/** 查询按钮 */
	private ImageButton btnSelect;
	/** 重置按钮 */
	private ImageButton btnReset;
	/** 创建时间 **/
	private RadioGroup radioGpCJSJ;
	/** 本周 */
	private RadioButton radioBtnCJSJ_week;
	/** 通知类型数据源 **/
	private ArrayAdapter<SysCode> tzlxAdapter;
	/** 查询范围数据源 */
	private ArrayAdapter<SysCode> cxfwAdapter;

	/**
	 * Scope code id ("1" or "2"), overwritten in select() from the scope spinner's selected
	 * SysCode.
	 */
	private String selectFW = "2";
	/**
	 * Notice-type code id from the type spinner; it is "" when the prepended "all" entry is
	 * selected.
	 */
	private String TZLX_selectId = "";
	/**
	 * "0" means the last 7 days, "1" the last 30 days and "2" no time limit. The listener in
	 * setListener sets it, and the default "0" matches the week button that Reset checks.
	 */
	private String CJSJ_selectId = "0";//创建时间
	/**
	 * Written by select() on the worker thread and read on that same thread to build the message.
	 * select() first sets it to null, so if the query call throws, null is posted and the handler
	 * reports a network exception.
	 */
	private ReturnResult result;
	/**
	 * "1" when the user holds the notce_add_del right, else "0"; it is sent as the "FW" extra and
	 * controls the status column on the result screen.
	 */
	private String fw = "0";//判断查询范围
	private ProgressDialog myDialog;
	/**
	 * Set in processLogic from SysEmpuser.HasRight; select() derives fw and zt from it.
	 */
	private boolean quanxian = false;//是否有权限标记
	private ArrayList<TongzhiEntity> TZObj;//存储返回的数据

	/** handel处理结果 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// Carries whatever select() left in result, possibly null.
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.networkException),
								Toast.LENGTH_SHORT).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_SHORT)
								.show();
					} else {
						// The result object is cast to a TongzhiEntity list without a type check.
						TZObj = (ArrayList<TongzhiEntity>) result
								.getResultObject();
						if(TZObj.size() != 0){
							Intent intent = new Intent(NoticeTJActivity.this,
									NoticeTJshowActivity.class);
							intent.putExtra("FW", fw);
							// toArray() yields an Object[]; NoticeTJshowActivity reads it back
							// with getSerializableExtra and casts each element.
							intent.putExtra("tongzhi_list", TZObj.toArray());
							startActivity(intent);
						}else{
							Toast.makeText(NoticeTJActivity.this,
									getString(R.string.NoticeSelect_TiShi), Toast.LENGTH_SHORT).show();
						}

					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.networkException),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_notice_chaxuniaojian);
	}
	// 根据循环添加radiobutton
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		//组中"全部"添加
		if (isAll) {
			// The "all" button gets tag "" and id 0, so the codes below get ids from 1 upward.
			rg.addView(generateRadioButton(getString(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Button ids follow list position: with isAll and two codes the ids are 0, 1, 2;
				// without isAll they are 0, 1.
				rg.addView(generateRadioButton(list.get(i).toString(), list
						.get(i).CodeId, isAll ? i + 1 : i));
			}
		}
	}
	// 动态生成rb
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg); // 添加背景
		rbtn.setText(sCodeDescc); // 添加文字
		rbtn.setTextSize(16); // 文字大小
		rbtn.setWidth(150);
		// The tag holds the code id; getChildView returns it and ShowView matches against it.
		rbtn.setTag(sCodeId); // 用于后文提取值
		rbtn.setId(iId);
		return rbtn;
	}
	// 获取被选中的radiobutton
	private String getChildView(RadioGroup rg) {
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					// Returns the first checked button's tag as text. Both the "all" button and a
					// group with nothing checked give "".
					return radioButton.getTag() + "";
				}
			}
		}
		return "";
	}
	//选中radiobutton并设置默认
	private void ShowView(RadioGroup rg, String id) {
		// With an empty id this returns at once, so the "all" button (tag "") cannot be selected
		// through this method.
		if (null == rg || StringUtil.isNullOrEmpty(id)) {
			return;
		}
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton rbtn = (RadioButton) view;
				String sRbtnTag = (String) rbtn.getTag();
				// Checks the first button whose tag equals id; if none matches, the group's
				// checked state is left as it was.
				if (id.equals(sRbtnTag)) {
					rbtn.setChecked(true);
					return;
				}
			}
		}
	}

	@Override
	protected void findViewById() {
		spCxfw = (Spinner) this.findViewById(R.id.spinner_notice_CXFW);
		edtTZBT = (EditText) this.findViewById(R.id.edit_notice_BT);
		spTzlx = (Spinner) this.findViewById(R.id.spinner_notice_TZLX);
		radioGpSFYD = (RadioGroup) this
				.findViewById(R.id.radioGroup_notice_YorN);
		radioGpCJSJ = (RadioGroup) this
				.findViewById(R.id.radioGroup_notice_CJSJ);
		radioBtnCJSJ_week = (RadioButton) this
				.findViewById(R.id.radioBtn_notice_CJSJ_week);
		radioGpGQBS = (RadioGroup) this
				.findViewById(R.id.radioGroup_notice_GQBS);
		radioGpZYX = (RadioGroup) this.findViewById(R.id.radioGroup_notice_ZYX);
		radioGpJJCD = (RadioGroup) this
				.findViewById(R.id.radioGroup_notice_JJCD);
		btnSelect = (ImageButton) this.findViewById(R.id.btn_notice_Select);
		btnReset = (ImageButton) this.findViewById(R.id.btn_notice_Reset);

	}

	@Override
	protected void setListener() {
		btnSelect.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		radioGpCJSJ
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any checked button other than "all time" or "week" counts as "month"
						// (CJSJ_selectId "1").
						switch (checkedId) {
						case R.id.radioBtn_notice_CJSJ_All:// 全部时间
							CJSJ_selectId = "2";
							break;
						case R.id.radioBtn_notice_CJSJ_week:// 本周
							CJSJ_selectId = "0";
							break;
						default:// 本月
							CJSJ_selectId = "1";
							break;
						}
					}
				});

	}

	
	@Override
	protected void processLogic() {

		if (SysEmpuser.HasRight("notce_add_del")) {
			quanxian = true;
		} else {
			quanxian = false;
		}
		// 查询范围
		List<SysCode> listCodeCXFW = new ArrayList<SysCode>();
		// Scope codes "1" and "2"; select() sends the chosen one as selectFW.
		listCodeCXFW.add(0, new SysCode("1", getString(R.string.NoticeCXFW_WFSD)));
		listCodeCXFW.add(1, new SysCode("2", getString(R.string.NoticeCXFW_WJSD)));

		cxfwAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, listCodeCXFW);
		cxfwAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCxfw.setAdapter(cxfwAdapter);

		// 通知类型数据源
		List<SysCode> listTZLX = SysCode.getCodes("TZ_FL");
		List<SysCode> lst1 = new ArrayList<SysCode>();
		// An "all" entry with an empty code id sits at position 0, which Reset selects again.
		lst1.add(new SysCode("", getString(R.string.NoticeAll)));
		if (listTZLX != null) {
			for (SysCode sysCode : listTZLX) {
				lst1.add(sysCode);
			}
		}

		tzlxAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, lst1);
		tzlxAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTzlx.setAdapter(tzlxAdapter);

		// 是否已读
		List<SysCode> sfydList = SysCode.getCodes("FIN_Questionnaire_IsReadOnly");
		// If the code list is null, the group gets no buttons, and the ShowView call below finds
		// nothing to check.
		if (sfydList == null) {
			Toast.makeText(this,getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpSFYD, sfydList, true);

		}
		// These default tags ("0", "2", "1", "1") are the same ones Reset applies.
		ShowView(radioGpSFYD, "0");

		// 告警状态
		List<SysCode> GQBSlist = SysCode.getCodes("GY_TZ_GQBS");
		if (GQBSlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ),
					Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpGQBS, GQBSlist, true);

		}
		ShowView(radioGpGQBS, "2");

		// 重要性
		List<SysCode> ZYXlist = SysCode.getCodes("FIN_Annuciate_Import");
		if (ZYXlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ),
					Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpZYX, ZYXlist, true);

		}
		ShowView(radioGpZYX, "1");

		// 紧急程度
		List<SysCode> JJCDlist = SysCode.getCodes("FIN_Annuciate_Import");
		if (JJCDlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ),
					Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpJJCD, JJCDlist, true);

		}
		ShowView(radioGpJJCD, "1");
		// Both branches select position 1 (code "2"); only without the right is the scope spinner
		// disabled so it cannot be changed.
		if (quanxian) {
			spCxfw.setSelection(1);
		} else {
			spCxfw.setSelection(1);
			spCxfw.setEnabled(false);
		}
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_notice_Select:
			// A cancelable progress dialog is shown while the worker thread runs.
			myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
			myDialog.setCancelable(true);
			new Thread() {
				public void run() {
					try {
						select();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The dialog is dismissed in finally, so it closes even when select()
						// throws.
						myDialog.dismiss();
					}
					// 得到信息，显示出来，把数据封装成消息对象，利用handle往主线程发送信息
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			}.start();

			break;

		// Only the search and reset buttons are registered, so any other id here is the reset
		// button.
		default: // 重置
			
			Reset();
			break;
		}

	}

	public void select() {
		TZLX_selectId = ((SysCode) spTzlx.getSelectedItem()).getCodeId().toString();
		selectFW = ((SysCode) spCxfw.getSelectedItem()).getCodeId().toString();
		String zt = "";
		// zt is "0" with the right and "1" without it; fw is set at the same time for the later
		// intent.
		if (quanxian == true) {
			fw = "1";
			zt = "0";
		} else {
			fw = "0";
			zt = "1";
		}
		Date dateNow = new Date(); // 获取系统时间
		String endTime = "";
		String startTime = "";
		// Week range: endTime is now as "yyyy-MM-dd HH:mm:ss". startTime is the date string 7 days
		// back, joined with endTime's time part S[1]. At 14:05:09 both ends share 14:05:09, 7 days
		// apart.
		if ("0".equals(CJSJ_selectId)) {
			endTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = endTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -7);
			startTime = s + " " + S[1];

		} else if ("1".equals(CJSJ_selectId)) {
			endTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = endTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -30);
			startTime = s + " " + S[1];
		} else {
			// "All time" sends empty start and end strings.
			endTime = "";
			startTime = "";
		}
		result = null;
		ShowNoticeJK showNoticeJk = new ShowNoticeJK();
		// Argument order: read flag, alarm state, scope, start, end, type, title text, importance,
		// urgency, zt.
		result = showNoticeJk.selectNoticeByTJ(getChildView(radioGpSFYD),getChildView(radioGpGQBS), selectFW,
				startTime, endTime, TZLX_selectId, edtTZBT.getText().toString(),
				getChildView(radioGpZYX), getChildView(radioGpJJCD), zt);
	}

	// 重置
	public void Reset() {
		ShowView(radioGpSFYD, "0");
		ShowView(radioGpZYX, "1");
		ShowView(radioGpJJCD, "1");
		ShowView(radioGpGQBS, "2");
		spTzlx.setSelection(0);
		// Checking the week button fires the group listener, which resets CJSJ_selectId to "0".
		radioBtnCJSJ_week.setChecked(true);
		edtTZBT.setText(null);
	}

	/** 点击界面便关闭系统键盘 */
	public boolean onTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		// With no focused view, focus moves to the title field so there is a window token for
		// hiding the keyboard.
		if (v == null) {
			edtTZBT.requestFocus();
			v = edtTZBT;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so no key is handled here.
		return false;
	}

}
