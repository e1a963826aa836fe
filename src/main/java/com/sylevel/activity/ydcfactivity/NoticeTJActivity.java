/*
 * Builds a notice search form: a scope spinner, a category spinner filled from the "TZ_FL" code
 * table, a title field, and radio groups whose buttons are generated from code lists, each preset
 * to a default tag. The query button runs select() on a worker thread. select() reads the form
 * into filter strings, calls ShowNoticeJK.selectNoticeByTJ and stores the answer in the shared
 * field result. A Message then carries that answer to handler on the main thread, which either
 * shows an error toast or, for a non-empty list, opens NoticeTJshowActivity with the list and the
 * fw flag. select() relies on processLogic() having filled the adapters, the radio groups and the
 * permission flag quanxian.
 */
package com.sylevel.activity.ydcfactivity;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeTJActivity extends BaseActivity {

	private ImageButton btnSelect, btnReset;
	private Spinner spCxfw, spTzlx;
	private EditText edtTZBT;
	private RadioButton  radioBtnCJSJ_week;
	private RadioGroup radioGpSFYD, radioGpCJSJ, radioGpGQBS, radioGpZYX,radioGpJJCD;
	private ProgressDialog myDialog;
	private ArrayAdapter<SysCode> tzlxAdapter;
	private ArrayAdapter<SysCode> cxfwAdapter;
	private ReturnResult result;
	private ArrayList<TongzhiEntity> TZObj;// 结果集
	/**
	 * Overwritten in select() with the code id of the scope spinner's selected entry, "1" or "2".
	 */
	private String selectFW = "2";
	/**
	 * Code id of the chosen category; the added "all" entry gives "".
	 */
	private String TZLX_selectId = "";
	/**
	 * Kept in step by the time group's listener: "0" means one week, "1" means one month, and "2"
	 * means all, for which select() passes empty start and end strings.
	 */
	private String CJSJ_selectId = "0";// 默认选中一周内创建
	/**
	 * Set in select() from quanxian ("1" with the right, "0" without) and sent as the "FW" extra
	 * to the list screen.
	 */
	private String fw = "0";
	private boolean quanxian = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击任意区域隐藏软键盘
		View view = getCurrentFocus();
		// With nothing focused, the title field takes focus so there is still a window token to
		// hide the keyboard from.
		if (view == null) {
			edtTZBT.requestFocus();
			view = edtTZBT;
		}
		// This method only sees touches that no child view consumed.
		if (view != null) {

			((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/*
	 * 响应方法
	 */
	public void onClick(View v) {
		// Only the query button is matched, so any other view routed here, the reset button
		// included, resets the form.
		switch (v.getId()) {
		case R.id.btn_notice_Select:
			// The dialog is cancelable, so the user can close it while the query is still running;
			// the result is still delivered to handler afterwards.
			myDialog = ProgressDialog.show(NoticeTJActivity.this, getString(R.string.NoticeTSjjiazai),
					getString(R.string.NoticeTSqingshaohou), true);
			myDialog.setCancelable(true);
			// select() makes a blocking service call, so it runs off the main thread.
			new Thread() {
				@Override
				public void run() {
					try {
						select();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Dismissing in finally closes the dialog even when select() throws.
						myDialog.dismiss();
					}
					// The message is sent whether or not select() threw; if the call failed after
					// result was cleared, handler gets null and shows the network error toast.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			}.start();
			break;
		default:
			Reset();
			break;
		}

	}

	// 基本组件初始化操作
	@Override
	protected void findViewById() {
		spCxfw = (Spinner) findViewById(R.id.spinner_notice_CXFW);
		edtTZBT = (EditText) findViewById(R.id.edit_notice_BT);
		spTzlx = (Spinner) findViewById(R.id.spinner_notice_TZLX);
		radioGpSFYD = (RadioGroup) findViewById(R.id.radioGroup_notice_YorN);
		radioGpCJSJ = (RadioGroup) findViewById(R.id.radioGroup_notice_CJSJ);
		// Reset() checks this button directly, which fires the group's listener and puts
		// CJSJ_selectId back to "0".
		radioBtnCJSJ_week = (RadioButton) findViewById(R.id.radioBtn_notice_CJSJ_week);
		radioGpGQBS = (RadioGroup) findViewById(R.id.radioGroup_notice_GQBS);
		radioGpZYX = (RadioGroup) findViewById(R.id.radioGroup_notice_ZYX);
		radioGpJJCD = (RadioGroup) findViewById(R.id.radioGroup_notice_JJCD);
		btnSelect = (ImageButton) findViewById(R.id.btn_notice_Select);
		btnReset = (ImageButton) findViewById(R.id.btn_notice_Reset);

	}

	// 设置监听
	@Override
	protected void setListener() {
		btnSelect.setOnClickListener(this);
		btnReset.setOnClickListener(this);

		// Any checked id that is neither the All nor the week button, such as a month button, maps
		// to "1".
		radioGpCJSJ.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioBtn_notice_CJSJ_All:
					CJSJ_selectId = "2";
					break;
				case R.id.radioBtn_notice_CJSJ_week:
					CJSJ_selectId = "0";
					break;
				default:
					CJSJ_selectId = "1";
					break;
				}

			}
		});

	}

	@Override
	protected void processLogic() {
		quanxian = SysEmpuser.HasRight("notce_add_del");
		// Scope choices are fixed here rather than loaded, with codes "1" and "2"; the spinner is
		// later set to position 1, which is code "2".
		List<SysCode> listCodeCXFW=new ArrayList<SysCode>();
		listCodeCXFW.add(0,new SysCode("1",getString(R.string.NoticeCXFW_WFSD)));
		listCodeCXFW.add(1,new SysCode("2",getString(R.string.NoticeCXFW_WJSD)));
		cxfwAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, listCodeCXFW);
		cxfwAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCxfw.setAdapter(cxfwAdapter);
		// 提醒类别 下拉框
		List<SysCode> listTZLX = SysCode.getCodes("TZ_FL");
		List<SysCode> lst1= new ArrayList<SysCode>();
		// An entry with an empty code id is put first, so position 0 means no category filter and
		// Reset() can return to it; a null code list leaves only this entry.
		lst1.add(new SysCode("", getString(R.string.NoticeAll)));
		if(listTZLX != null){
			for(SysCode sysCode:listTZLX){
				lst1.add(sysCode);
			}
		}
		tzlxAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item,
				lst1);
		tzlxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTzlx.setAdapter(tzlxAdapter);
		// 是否阅读
		List<SysCode> sfydList = SysCode.getCodes("FIN_Questionnaire_IsReadOnly");
		// A null code list only shows a toast; ShowView then finds no buttons, the group stays
		// unchecked and getChildView returns "" for it.
		if (sfydList == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else
			addView(radioGpSFYD, sfydList, true);
		ShowView(radioGpSFYD, "0");
		
		// 是否过期 
		List<SysCode> GQBSlist = SysCode.getCodes("GY_TZ_GQBS");
		if (GQBSlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else
			addView(radioGpGQBS, GQBSlist, true);
		ShowView(radioGpGQBS, "2");
		
		//重要性
		List<SysCode> ZYXlist = SysCode.getCodes("FIN_Annuciate_Import");
		if (ZYXlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else
			addView(radioGpZYX, ZYXlist, true);
		ShowView(radioGpZYX, "1");
		//紧急程度
		List<SysCode> JJCDlist = SysCode.getCodes("FIN_Annuciate_Import");
		if (JJCDlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else
			addView(radioGpJJCD, JJCDlist, true);
		ShowView(radioGpJJCD, "1");
		//判断权限
		if(quanxian){
			spCxfw.setSelection(1);
		}else {
			spCxfw.setSelection(1);
			spCxfw.setEnabled(false);
		}

	}

	/**
	 * With isAll, a leading button tagged "" gets id 0 and the list items get ids 1..n; without
	 * it, items get 0..n-1. Example: two codes with isAll give ids 0, 1, 2 with tags "", first
	 * code id, second code id. Every group reuses the same small ids, so selections are read and
	 * set by tag, not by id.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		if (isAll) {
			rg.addView(generateRadioButton(getString(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll ? (i + 1) : i));
			}
		}
	}

	
	/**
	 * setWidth takes pixels and setTextSize(float) takes sp; the tag holds the code id that
	 * select() later sends.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId) {

		RadioButton rbtn = new RadioButton(this);

		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setWidth(150);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}

	
	/**
	 * Returns the tag of the first checked RadioButton, skipping other children; returns "" when
	 * nothing is checked, the same value the "all" button carries.
	 */
	private String getChildView(RadioGroup rg) {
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

	
	/**
	 * Checks the first button whose tag equals id and stops; checking it unchecks the rest of the
	 * group. A null group or an empty id does nothing, and an id with no matching tag leaves the
	 * current check in place.
	 */
	private void ShowView(RadioGroup rg, String id) {
		if (rg == null || StringUtil.isNullOrEmpty(id))
			return;
		String sRbtnTag = null;
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton rbtn = (RadioButton) view;
				sRbtnTag = (String) rbtn.getTag();
				if (id.equals(sRbtnTag)) {
					rbtn.setChecked(true);
					return;
				}
			}
		}
	}
	/*
	 * 查寻.进行传值
	 */
	public void select() {
		// Reads the code ids of the current spinner entries; the category "all" entry yields "".
		TZLX_selectId = ((SysCode) spTzlx.getSelectedItem()).getCodeId().toString();
		selectFW = ((SysCode) spCxfw.getSelectedItem()).getCodeId().toString();
		String zt;
		// The permission flag decides both zt, which is sent to the service, and fw, which is
		// passed on to the list screen.
		if(quanxian){
			fw="1";
			zt="0";
		}else{
			fw="0";
			zt="1";
		}
		Date dateNow = new Date();
		String endTime = "";
		String startTime = "";
		// End is now, formatted as "yyyy-MM-dd HH:mm:ss"; start is the date from
		// getAfterOrBeForDateStr with -7 days (or -30 in the month branch), joined to the same
		// clock time taken from the end string.
		if ("0".equals(CJSJ_selectId)) { // 选中一周内创建
			endTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String S[] = endTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -7);
			startTime = s + " " + S[1];
		} else if ("1".equals(CJSJ_selectId)) {// 选中一月内创建
			endTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String S[] = endTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -30);
			startTime = s + " " + S[1];
		}
		// Cleared before the call, so a failed call leaves null and the handler reports a network
		// error instead of showing a previous answer.
		result = null;
		ShowNoticeJK showNoticeJk =new ShowNoticeJK();
		
		/*
		 * 是否阅读, 是否过期, 查询范围, 开始结束时间, 通知类别, 通知标题, 通知重要性, 紧急程度, 状态
		 */
		result= showNoticeJk.selectNoticeByTJ(getChildView(radioGpSFYD),
				getChildView(radioGpGQBS), 
				selectFW, 
				startTime, 
				endTime, 
				TZLX_selectId, 
				edtTZBT.getText().toString(),
				getChildView(radioGpZYX),
				getChildView(radioGpJJCD),
				zt);
	

	}

	/*
	 * 点击重置，将条件重置默认
	 */
	public void Reset() {
		// Restores the defaults set in processLogic; the scope spinner is left as it is.
		ShowView(radioGpSFYD, "0");
		ShowView(radioGpZYX, "1");
		ShowView(radioGpJJCD, "1");
		ShowView(radioGpGQBS, "2");
		spTzlx.setSelection(0);
		radioBtnCJSJ_week.setChecked(true);
		edtTZBT.setText(null);
	}

	

	/**
	 * Created on the main thread, so messages from the query thread are handled there. "-2" shows
	 * the network error, "-1" shows the server's message, and any other code is treated as
	 * success.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.networkException),
								Toast.LENGTH_SHORT).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_SHORT).show();

					} else {
						// On success the result object is cast to the notice list; it is sent on
						// as an Object[], which NoticeTJshowActivity casts back element by
						// element.
						TZObj = (ArrayList<TongzhiEntity>) result.getResultObject();
						if (TZObj.size() != 0) {
							Intent intent = new Intent(NoticeTJActivity.this, NoticeTJshowActivity.class);
							intent.putExtra("FW", fw);
							intent.putExtra("tongzhi_list", (Serializable) TZObj.toArray());
							startActivity(intent);

						} else {
							Toast.makeText(NoticeTJActivity.this,
									getString(R.string.NoticeSelect_TiShi), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called, so no key, back included, reaches the default handling.
		return false;
	}

	@Override
	protected void loadViewLayout() {
		// 通知的查询 条件 界面
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_notice_chaxuniaojian);
	}
}
