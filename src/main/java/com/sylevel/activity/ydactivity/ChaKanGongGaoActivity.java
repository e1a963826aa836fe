/*
 * Runs an announcement search screen. The filters are four spinners (first- and second-level
 * category, urgency, importance), a title field, a creation-date radio group, and a status radio
 * group that is built at runtime from a code list. The query button starts a worker thread that
 * runs chaXun. chaXun reads the filters, builds a time window, calls ShowGonggao.selectGonggaoJK
 * and leaves the outcome in the shared result field. The thread then posts a what=1 message, and
 * the handler, running on the main thread, re-enables the button and either fills the list or
 * shows a toast. The setListener and processLogic hooks use views that findViewById must have
 * bound first. Tapping a row opens ChaKanGongGaoInfoActivity with that announcement's ANID.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.activity.ChaKanGongGaoInfoActivity;
import com.sylevel.adapter.ydadapter.GongGaoGuanLiAdapter;
import com.sylevel.bussiness.gybussiness.selfhelp.ShowGonggao;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChaKanGongGaoActivity extends BaseActivity {

	private Spinner spYJFL, spEJFL, spJJCD, spZYX;
	private ArrayAdapter<SysCode> adYJFL, adEJFL, adJJCD, adZYX;
	private EditText editGGBT;
	private Button btnReset, btnChaXun;
	private ListView listView;
	private RadioGroup radionGpCJSJ;
	private RadioButton radioBtnCJSJ_week;
	private RadioGroup radioGpGQBS;
	private ProgressDialog myDialog;
	/**
	 * Shared between the worker thread, which writes it in onClick and chaXun, and the message it
	 * posts. A null value here reaches the handler as a network error.
	 */
	private ReturnResult result;
	private ArrayList<ANNUCIATE> lstEntity;
	private List<SysCode> lst = new ArrayList<SysCode>();
	/**
	 * Creation-date filter code. "0" means the last 7 days, "1" the last 30 days and "2" no time
	 * bound. The default "0" matches the week button that reset checks.
	 */
	private String selectCJSJ = "0";
	private String sStartTime = "";
	private String sEndTime = "";
	private TextView tvZT;
	/**
	 * The list last handed to the list adapter. Row click positions index into this list.
	 */
	private ArrayList<ANNUCIATE> annuciates;
	private GongGaoGuanLiAdapter adListView;
	/**
	 * Set from the "ann_add_del" right. It decides whether tvZT is shown and is passed to the list
	 * adapter.
	 */
	private boolean canAddAndDelete = false;
	private TextView tvgonggaoliebiaobiaoti;

	@Override
	protected void loadViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.activity_chakangonggao);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the base class, so this activity does no key handling of
		// its own in onKeyDown.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGonggaoSelect:
			// Disabled so that only one query runs at a time. Every branch of the handler turns it
			// back on.
			btnChaXun.setEnabled(false);
			// 控制标题显示
			String sEjfl = ((SysCode) spEJFL.getSelectedItem()).getCodeId().toString();
			// Second-level code "00104" switches the list heading. Any other code, including the
			// empty "all" code, gets the default heading that processLogic also sets.
			if ("00104".equals(sEjfl)) {
				tvgonggaoliebiaobiaoti.setText("核保核赔");
			} else {
				tvgonggaoliebiaobiaoti.setText("重要信息");
			}
			myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
			// The user can dismiss the dialog, but the thread keeps running and still posts its
			// result.
			myDialog.setCancelable(true);
			new Thread() {
				public void run() {
					// Cleared first, so if chaXun throws, the handler receives null and reports a
					// network error instead of showing a stale result.
					result = null;
					try {
						chaXun();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (myDialog != null) {
							myDialog.dismiss();
						}
					}
					Message message = new Message();
					// what=1 is the only message code the handler acts on.
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			break;
		case R.id.btnGonggaoReset:
			reset();
			break;
		}
	}

	@Override
	protected void findViewById() {

		canAddAndDelete = SysEmpuser.HasRight("ann_add_del");

		spYJFL = (Spinner) findViewById(R.id.spGonggaoleixing1);
		spEJFL = (Spinner) findViewById(R.id.spGonggaoleixing2);
		editGGBT = (EditText) findViewById(R.id.editGonggaoBT);
		spJJCD = (Spinner) findViewById(R.id.spGonggaoJJCD);
		spZYX = (Spinner) findViewById(R.id.spGonggaoZYX);
		btnReset = (Button) findViewById(R.id.btnGonggaoReset);
		btnChaXun = (Button) findViewById(R.id.btnGonggaoSelect);
		listView = (ListView) findViewById(R.id.lvGonggaoInfo);
		radionGpCJSJ = (RadioGroup) findViewById(R.id.radionGroup_tongzhi_CJSJ);
		radioBtnCJSJ_week = (RadioButton) findViewById(R.id.radion_tongzhi_CJSJ_week);
		radioGpGQBS = (RadioGroup) findViewById(R.id.radionGroup_tongzhi_GQBS);
		tvgonggaoliebiaobiaoti = (TextView) findViewById(R.id.tv_gonggaoliebiaoBT);
		tvZT = (TextView) findViewById(R.id.text_GongGaoZT);
		
		// Stays hidden until a query returns a non-null list.
		listView.setVisibility(View.INVISIBLE);

		// 控制添加公告权限
		if (canAddAndDelete) {
			tvZT.setText(R.string.NoticeZTtitle);
		} else {
			tvZT.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		btnChaXun.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(ChaKanGongGaoActivity.this, ChaKanGongGaoInfoActivity.class);
				// The position maps into annuciates, the list currently shown by the adapter.
				intent.putExtra("ANID", annuciates.get(position).get_ANID());
				startActivity(intent);
			}
		});

		// 创建日期监听
		radionGpCJSJ.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The All button maps to "2" and the week button to "0". Any other button in the
				// group maps to "1", which chaXun treats as 30 days.
				switch (checkedId) {
				case R.id.radion_tongzhi_CJSJ_All:
					selectCJSJ = "2";
					break;
				case R.id.radion_tongzhi_CJSJ_week:
					selectCJSJ = "0";
					break;
				default:
					selectCJSJ = "1";
					break;
				}
			}
		});

	}

	/**
	 * Appends one radio button per code, with the code id as its tag, which getChildView later
	 * returns. When isAll is set, an "all" button with an empty tag takes id 0 and the code
	 * buttons are shifted up by one. For example, three codes with isAll give ids 0 to 3, and
	 * without it they give ids 0 to 2.
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {

		// 添加“全部”选项
		if (isAll) {
			rg.addView(generateRadioButton(getString(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll ? i + 1 : i));
			}
		}
	}

	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16f);
		// On extra-high-density screens the width is 80 scaled by the configured divisor. On every
		// other density it is a fixed 120.
		if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {// getDensity为屏幕密度，高密度时按比例设置宽度
			rbtn.setWidth((int) (80 * PadConfigInfo.getDensity_divisor()));
		} else {
			rbtn.setWidth(120);
		}
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}

	/**
	 * Returns the tag of the first checked button as text, or "" when no button in the group is
	 * checked.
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
	 * Checks the first button whose tag equals id and stops there. It does nothing for a null
	 * group, an empty id or an id with no matching tag.
	 */
	private void ShowView(RadioGroup rg, String id) {
		if (rg == null || StringUtil.isNullOrEmpty(id)) {
			return;
		}

		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton rbtn = (RadioButton) view;
				String sRbtnTag = (String) rbtn.getTag();
				if (id.equals(sRbtnTag)) {
					rbtn.setChecked(true);
					return;
				}
			}
		}
	}

	@Override
	protected void processLogic() {
		tvgonggaoliebiaobiaoti.setText("重要信息");
		// selectListener builds the second-level adapter with this context.
		context = this;
		// 一级分类
		List<SysCode> listCodeYJFL = SysCode.getCodes("GG_YJFL");
		// An "all" entry with an empty code id sits at index 0, so setSelection(1) picks the first
		// real code. The urgency and importance spinners below follow the same pattern.
		lst.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for (SysCode sysCode : listCodeYJFL) {
			lst.add(sysCode);
		}
		adYJFL = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, lst);
		adYJFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spYJFL.setAdapter(adYJFL);
		// The listener is attached before setSelection(1) so that the initial selection fills the
		// second-level spinner.
		spYJFL.setOnItemSelectedListener(selectListener);
		spYJFL.setSelection(1);
		// 紧急程度
		List<SysCode> listCodeJJCD = SysCode.getCodes("FIN_Annuciate_Import");
		List<SysCode> lst1 = new ArrayList<SysCode>();
		lst1.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for (SysCode sysCode : listCodeJJCD) {
			lst1.add(sysCode);
		}
		adJJCD = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, lst1);
		adJJCD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spJJCD.setAdapter(adJJCD);
		spJJCD.setSelection(1);
		List<SysCode> GQBSlist = SysCode.getCodes("GY_GG_GQBS");
		// When the status code list is null, a toast is shown and no buttons are added, so the
		// ShowView call below finds nothing to check.
		if (GQBSlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpGQBS, GQBSlist, false);
		}
		// Preselects the status button whose tag is "1". reset applies the same default.
		ShowView(radioGpGQBS, "1");
		// 重要性
		List<SysCode> listCodeZYX = SysCode.getCodes("FIN_Annuciate_Import");
		List<SysCode> lst2 = new ArrayList<SysCode>();
		lst2.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for (SysCode sysCode : listCodeZYX) {
			lst2.add(sysCode);
		}
		adZYX = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, lst2);
		adZYX.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spZYX.setAdapter(adZYX);
		spZYX.setSelection(1);
	}

	private OnItemSelectedListener selectListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Reads the current first-level item directly instead of using the callback arguments.
			// It loads "GG_EJFL" codes under that item's code id and puts "all" in front.
			Object itemObj = spYJFL.getSelectedItem();
			if (itemObj != null) {
				List<SysCode> listCodeEJFL = SysCode.getCodes("GG_EJFL", ((SysCode) itemObj).getCodeId());
				List<SysCode> lst2 = new ArrayList<SysCode>();
				lst2.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
				for (SysCode sysCode : listCodeEJFL) {
					lst2.add(sysCode);
				}
				adEJFL = new ArrayAdapter<SysCode>(context, android.R.layout.simple_spinner_item, lst2);
				adEJFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Replacing the adapter drops any previous second-level choice.
				spEJFL.setAdapter(adEJFL);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * Runs on the worker thread started in onClick. It leaves its outcome in result rather than
	 * returning it.
	 */
	public void chaXun() {
		String sYjfl = ((SysCode) spYJFL.getSelectedItem()).getCodeId();
		String sEjfl = ((SysCode) spEJFL.getSelectedItem()).getCodeId();
		String sGgbt = editGGBT.getText().toString();
		String sJjcd = ((SysCode) spJJCD.getSelectedItem()).getCodeId();
		String sZyx = ((SysCode) spZYX.getSelectedItem()).getCodeId();

		Date dateNow = new Date();
		// For the week case, the end stamp is now formatted as "yyyy-MM-dd HH:mm:ss". The start is
		// the date string 7 days back followed by S[1], the time-of-day part of that end stamp, so
		// both bounds share the same clock time. The 30-day case works the same way, and the "all"
		// case sends empty bounds.
		if ("0".equals(selectCJSJ)) {
			sEndTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = sEndTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -7);
			sStartTime = s + " " + S[1];
		} else if ("1".equals(selectCJSJ)) {
			sEndTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = sEndTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -30);
			sStartTime = s + " " + S[1];
		} else {
			sEndTime = "";
			sStartTime = "";
		}
		// The organisation id and job name come from the logged-in user. sflag is always sent
		// empty.
		String orgid = SysEmpuser.getLoginUser().getOrgId();
		String sflag = "";
		String role = SysEmpuser.getLoginUser().JobName;
		// A title containing special characters produces a "-1" result with a message, and no
		// query is sent.
		if (SrxUtil.checkSpecialchar(sGgbt)) {
			result = new ReturnResult("-1", getString(R.string.NoticeTS_biaoti_TSZF), null);
		} else {
			result = null;
			ShowGonggao showGG = new ShowGonggao();
			// The status filter is the tag of the checked status button, or "" when none is
			// checked.
			result = showGG.selectGonggaoJK(sYjfl, sEjfl, sGgbt, sJjcd, sZyx, sStartTime, sEndTime,
					getChildView(radioGpGQBS), orgid, sflag, role);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Result code "-2" means a network error and "-1" shows the returned message. Any
			// other code is treated as a list of announcements. A null result also gets the
			// network error toast.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						btnChaXun.setEnabled(true);
						// 网络异常
						Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.networkException),
								Toast.LENGTH_SHORT).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(ChaKanGongGaoActivity.this, result.getResultMessage(), Toast.LENGTH_SHORT).show();
						btnChaXun.setEnabled(true);
					} else {
						// Even a null list is installed as the adapter data and stored in
						// annuciates, while the list view stays invisible. A null or empty list
						// adds a no-data toast.
						lstEntity = (ArrayList<ANNUCIATE>) result.getResultObject();
						btnChaXun.setEnabled(true);
						if (lstEntity == null) {
							listView.setVisibility(View.INVISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
						}
						annuciates = lstEntity;
						adListView = new GongGaoGuanLiAdapter(ChaKanGongGaoActivity.this, annuciates, listView,
								canAddAndDelete);
						listView.setAdapter(adListView);
						adListView.notifyDataSetChanged();
						if (annuciates == null || annuciates.size() == 0) {
							Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.NoticeTS_wushuju), 1000)
									.show();
						}

					}
				} else {
					btnChaXun.setEnabled(true);
					Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.networkException), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}
	};

	/**
	 * Restores the defaults set in processLogic: first real code for category, urgency and
	 * importance, "all" for the second level, the week date range, status "1" and an empty title.
	 * Changing the first-level selection can fire selectListener, which rebuilds the second-level
	 * spinner.
	 */
	public void reset() {
		spYJFL.setSelection(1);
		spEJFL.setSelection(0);
		radioBtnCJSJ_week.setChecked(true);
		ShowView(radioGpGQBS, "1");
		editGGBT.setText("");
		spJJCD.setSelection(1);
		spZYX.setSelection(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When nothing has focus, the title field is focused so there is a window token to hide
		// the keyboard from.
		View view = ChaKanGongGaoActivity.this.getCurrentFocus();
		if (view == null) {
			editGGBT.requestFocus();
			view = editGGBT;
		}
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Hides the soft keyboard for the focused view on every touch, before normal dispatch
		// continues.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}
}
