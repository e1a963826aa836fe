/*
 * Runs a landscape query screen for announcements, with filters for first- and second-level
 * category, two spinners filled from the same code type, a title, a creation-time window and an
 * expiry radio group. The overridden setup methods load the layout, bind the views, attach the
 * listeners and fill the choices from SysCode lists. Pressing query disables the button, shows a
 * progress dialog and runs chaXun on a worker thread, which stores a ReturnResult in a shared
 * field. The thread posts that result as message 1 to the handler, which re-enables the button and
 * either shows a toast for an error or binds the returned list to the ListView. Tapping a row
 * opens ChaKanGongGaoInfoActivity for that announcement.
 */
package com.sylevel.activity.ydcfactivity;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.activity.ChaKanGongGaoInfoActivity;
import com.sylevel.adapter.ydcfadapter.GongGaoGuanLiAdapter;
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

	// 一级分类
	private Spinner spYJFL;
	// 二级分类
	private Spinner spEJFL;
	// 标题
	private EditText editGGBT;
	private Spinner spJJCD;
	private Spinner spZYX;
	// 创建时间
	private RadioGroup radionGpCJSJ;
	private RadioButton radioBtnCJSJ_week;
	private RadioGroup radioGpGQBS;

	// 重置按钮
	private Button btnReset;
	// 查询按钮
	private Button btnChaXun;
	// 公告管理查询列表
	private ListView listView;
	/**
	 * Choices for the first-level spinner: a leading "all" entry with an empty code id, then the
	 * GG_YJFL codes, so index 1 is the first real code.
	 */
	private List<SysCode> lst = new ArrayList<SysCode>();
	private ArrayAdapter<SysCode> adYJFL;
	private ArrayAdapter<SysCode> adEJFL;
	private ArrayAdapter<SysCode> adJJCD;
	private ArrayAdapter<SysCode> adZYX;
	/**
	 * Set by the handler from a successful result; annuciates then points to the same list, and
	 * row clicks index into it.
	 */
	private ArrayList<ANNUCIATE> lstEntity;// 从服务端拿回来的列表
	private ArrayList<ANNUCIATE> annuciates;
	private GongGaoGuanLiAdapter adListView;
	private ProgressDialog myDialog;
	/**
	 * "0" means the last week, "1" the last 30 days and "2" no time limit; it starts at "0" to
	 * match the week radio button that reset() checks.
	 */
	private String selectCJSJ = "0";// 查询时间标志：一周内，一月内，全部
	private String sStartTime = "";// 开始时间
	private String sEndTime = "";// 结束时间
	private ReturnResult result;
	private TextView tvgonggaoliebiaobiaoti;// 公告列表标题
	private TextView tvZT;
	/**
	 * Read from the user's "ann_add_del" right; it decides whether tvZT is shown and is passed on
	 * to the list adapter.
	 */
	private boolean canAddDel=false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGonggaoSelect:
			// Stays disabled until the handler receives the result, so a second query cannot start
			// while one is running; every handler branch turns it back on.
			btnChaXun.setEnabled(false);
			String sEjfl = ((SysCode) spEJFL.getSelectedItem()).getCodeId()
					.toString();
			// The list heading depends only on the second-level code: "00104" gives "核保核赔", and
			// any other code, including the empty "all" code, gives "重要信息".
			if ("00104".equals(sEjfl)) {
				tvgonggaoliebiaobiaoti.setText("核保核赔");
			} else {
				tvgonggaoliebiaobiaoti.setText("重要信息");
			}
			myDialog = ProgressDialog.show(this,
					getString(R.string.NoticeTSjjiazai),
					getString(R.string.NoticeTSqingshaohou), true);
			myDialog.setCancelable(true);
			new Thread() {
				public void run() {
					// The shared field is cleared first, so a chaXun that throws posts null, and
					// the handler shows the network-error toast for that.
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
					Message me = new Message();
					me.what = 1;
					me.obj = result;
					handler.sendMessage(me);

				};
			}.start();
			break;
		case R.id.btnGonggaoReset:
			reset();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		// Reads the permission before the views are bound so the branch at the end of this method
		// can use it.
		canAddDel = SysEmpuser.HasRight("ann_add_del");
		spYJFL = (Spinner) findViewById(R.id.spGonggaoleixing1);
		spEJFL = (Spinner) findViewById(R.id.spGonggaoleixing2);
		editGGBT = (EditText) findViewById(R.id.editGonggaoBT);
		spJJCD = (Spinner) findViewById(R.id.spGonggaoJJCD);
		spZYX = (Spinner) findViewById(R.id.spGonggaoZYX);
		btnReset = (Button) findViewById(R.id.btnGonggaoReset);
		btnChaXun = (Button) findViewById(R.id.btnGonggaoSelect);
		listView = (ListView) findViewById(R.id.lvGonggaoInfo);
		radionGpCJSJ = (RadioGroup) this
				.findViewById(R.id.radionGroup_tongzhi_CJSJ);
		radioBtnCJSJ_week = (RadioButton) this
				.findViewById(R.id.radion_tongzhi_CJSJ_week);
		radioGpGQBS = (RadioGroup) this
				.findViewById(R.id.radionGroup_tongzhi_GQBS);
		tvgonggaoliebiaobiaoti = (TextView) findViewById(R.id.tv_gonggaoliebiaoBT);
		tvZT = (TextView) findViewById(R.id.text_GongGaoZT);
		// Hidden until a query returns a non-null list.
		listView.setVisibility(ListView.INVISIBLE);
		if(canAddDel)
		{
			tvZT.setText(R.string.NoticeZTtitle);
		}else
		{
			tvZT.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		btnChaXun.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				Intent intent = new Intent(ChaKanGongGaoActivity.this,
						ChaKanGongGaoInfoActivity.class);
				// position indexes annuciates, the same list handed to the adapter, so the row and
				// the ANID extra refer to the same entry.
				intent.putExtra("ANID", annuciates.get(position).get_ANID());
				startActivity(intent);
			}
		});

		/**
		 * 当前时间选择
		 */
		radionGpCJSJ
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.radion_tongzhi_CJSJ_week:
							// Any checked id other than the week and all buttons falls to the
							// default branch and selects the 30-day window.
							selectCJSJ = "0";
							break;
						case R.id.radion_tongzhi_CJSJ_All:
							selectCJSJ = "2";
							break;
						default:
							selectCJSJ = "1";
							break;
						}
					}
				});
	}

	/**
	 * 给RadioGroup添加组件
	 * 
	 * @param rg
	 * @param list
	 *            不包括"全部"
	 * @param isAll
	 *            是否添加"全部"按钮
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
		// With isAll, the "all" button gets id 0 and the codes are shifted by one. For example,
		// three codes get ids 1, 2 and 3; without isAll they get 0, 1 and 2.
		if (isAll)// 如果添加"全部"按钮
		{
			// 给RadioGroup增加"全部"按钮,代码值为""
			rg.addView(generateRadioButton(getString(R.string.NoticeAll), "", 0));
		}
		if (list != null) {
			int iOffset = 0;
			for (int i = 0; i < list.size(); i++) {
				if (isAll) {
					iOffset = i + 1;// 包括"全部"按钮时的偏移量
				} else {
					iOffset = i;
				}
				rg.addView(generateRadioButton(list.get(i).toString(), list
						.get(i).CodeId, iOffset));
			}
		}
	}

	/**
	 * 根据描述和代码生成RadioButton
	 * 
	 * @param sCodeDescc
	 *            描述
	 * @param sCodeId
	 *            代码
	 * @return
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,
			int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16.0f);
		// At DENSITY_XHIGH (320) the width is 80 times the density divisor; every other density
		// uses a fixed 120 pixels.
		if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
			// 密度为320
			rbtn.setWidth((int) (80.0F * PadConfigInfo.getDensity_divisor()));// 设置宽度

		} else {
			rbtn.setWidth(120);// 设置宽度
		}
		// The tag carries the code id that getChildView and ShowView later read back; the id only
		// orders the buttons.
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}

	/**
	 * 获取选中的RadioButton的值
	 * 
	 * @param rg
	 *            传入的RadioGroup
	 * @return
	 */
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked RadioButton as a string, or "" when none is
		// checked; any child that is not a RadioButton is skipped.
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
	 * 初始化选中RadioBtn的值
	 */
	private void ShowView(RadioGroup rg, String id) {
		// A null group or an empty id leaves the current check unchanged; otherwise only the first
		// button whose tag equals id is checked.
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
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.activity_chakangonggao);
	}

	@Override
	protected void processLogic() {
		tvgonggaoliebiaobiaoti.setText("重要信息");
		// Sets the context field that selectListener uses to build the second-level adapter.
		context = this;
		// 一级分类
		List<SysCode> listCodeYJFL = SysCode.getCodes("GG_YJFL");
		// 默认添加"全部"选项
		lst.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for (SysCode sysCode : listCodeYJFL) {
			lst.add(sysCode);
		}
		adYJFL = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, lst);
		adYJFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spYJFL.setAdapter(adYJFL);
		// The listener is attached before the preselection so the second-level spinner is filled
		// for the default first-level entry.
		spYJFL.setOnItemSelectedListener(selectListener);
		// Index 1 skips the leading "all" entry and selects the first GG_YJFL code.
		spYJFL.setSelection(1);

		List<SysCode> codes = SysCode.getCodes("FIN_Annuciate_Import");
		List<SysCode> lst1 = new ArrayList<SysCode>();
		lst1.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for (SysCode sysCode : codes) {
			lst1.add(sysCode);
		}
		adJJCD = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, lst1);
		adJJCD
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spJJCD.setAdapter(adJJCD);
		spJJCD.setSelection(1);

		// 是否过期
		List<SysCode> GQBSlist = SysCode.getCodes("GY_GG_GQBS");
		// When no expiry codes are returned, the group stays empty, and the ShowView call below
		// finds nothing to check.
		if (GQBSlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ),
					Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpGQBS, GQBSlist, false);
		}
		// Preselects the expiry button whose code id is "1"; reset() restores the same choice.
		ShowView(radioGpGQBS, "1");

		List<SysCode> codesZYX = SysCode.getCodes("FIN_Annuciate_Import");
		List<SysCode> lst2 = new ArrayList<SysCode>();
		lst2.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for (SysCode sysCode : codesZYX) {
			lst2.add(sysCode);
		}
		adZYX = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, lst2);
		adZYX
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spZYX.setAdapter(adZYX);
		spZYX.setSelection(1);
	}

	/**
	 * Rebuilds the second-level choices each time the first level changes: an "all" entry followed
	 * by the GG_EJFL codes filtered by the selected first-level code id. Choosing the first-level
	 * "all" entry passes its empty code id.
	 */
	private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 二级分类下拉框联动事件(根据一级分类下拉框联动)
			Object itemObj = spYJFL.getSelectedItem();
			if (itemObj == null) {
				return;
			}
			String sQDMCodeID = ((SysCode) itemObj).getCodeId();
			List<SysCode> listCodeEJFL = SysCode.getCodes("GG_EJFL",
					sQDMCodeID);
			List<SysCode> lst2 = new ArrayList<SysCode>();
			lst2.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
			for (SysCode sysCode : listCodeEJFL) {
				lst2.add(sysCode);
			}
			adEJFL = new ArrayAdapter<SysCode>(context,
					android.R.layout.simple_spinner_item, lst2);
			adEJFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spEJFL.setAdapter(adEJFL);
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" and "-1" are error codes; "-1" is also what chaXun sets when the title
					// fails the special-character check, so its message is shown as is.
					if ("-2".equals(result.getResultCode())) {
						btnChaXun.setEnabled(true);
						Toast.makeText(ChaKanGongGaoActivity.this,
								getString(R.string.networkException), Toast.LENGTH_SHORT)
								.show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(ChaKanGongGaoActivity.this,
								result.getResultMessage(), Toast.LENGTH_SHORT)
								.show();
						btnChaXun.setEnabled(true);
					} else {
						lstEntity = (ArrayList<ANNUCIATE>) result
								.getResultObject();
						btnChaXun.setEnabled(true);
						if (lstEntity == null) {
							listView.setVisibility(ListView.INVISIBLE);
						} else {
							listView.setVisibility(ListView.VISIBLE);
						}
						// The adapter is rebuilt with each result rather than updated, so the list
						// always shows only the latest query.
						annuciates = lstEntity;
						adListView = new GongGaoGuanLiAdapter(
								ChaKanGongGaoActivity.this, annuciates,
								listView,canAddDel);
						listView.setAdapter(adListView);
						adListView.notifyDataSetChanged();
						if (annuciates.size() == 0) {
							Toast.makeText(ChaKanGongGaoActivity.this,
									getString(R.string.NoticeTS_wushuju),
									1000).show();
						}
					}
				} else {
					btnChaXun.setEnabled(true);
					Toast.makeText(ChaKanGongGaoActivity.this,
							getString(R.string.networkException), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
			}
		};
	};

	public void chaXun()// 查询公告
	{
		// Runs on the worker thread and reads the current widget values; each spinner item is a
		// SysCode whose code id is sent, so an "all" entry sends "".
		String sYjfl = ((SysCode) spYJFL.getSelectedItem()).getCodeId();
		String sEjfl = ((SysCode) spEJFL.getSelectedItem()).getCodeId();
		String sGgbt = editGGBT.getText().toString();
		String sJjcd = ((SysCode) spJJCD.getSelectedItem()).getCodeId();
		String sZyx = ((SysCode) spZYX.getSelectedItem()).getCodeId();
		Date dateNow = new Date();
		if ("0".equals(selectCJSJ))// 一星期内
		{
			// The end is the current time. The start takes the date string returned for seven days
			// back and appends the time part of the end string, which is the second piece after
			// splitting on the space.
			sEndTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = sEndTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -7);
			sStartTime = s + " " + S[1];
		} else if ("1".equals(selectCJSJ))// 最近30天
		{
			sEndTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = sEndTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -30);
			sStartTime = s + " " + S[1];
		} else
		// 2 全部
		{
			// Empty bounds are sent for the "all" window.
			sEndTime = "";
			sStartTime = "";
		}
		String orgid = SysEmpuser.getLoginUser().getOrgId();
		String sflag = "";
		String role = SysEmpuser.getLoginUser().JobName;
		// When SrxUtil.checkSpecialchar returns true for the title, no request is made; the shared
		// result carries "-1" and the message text instead.
		if (SrxUtil.checkSpecialchar(sGgbt)) {
			result = new ReturnResult("-1", getString(R.string.NoticeTS_biaoti_TSZF), null);
			return;
		} else {
			result = null;
			ShowGonggao showGG = new ShowGonggao();
			// The selected expiry code comes from the radio button tags, together with the user's
			// org id and job name; sflag is always sent empty.
			result = showGG.selectGonggaoJK(sYjfl, sEjfl, sGgbt, sJjcd, sZyx,
					sStartTime, sEndTime, getChildView(radioGpGQBS), orgid,
					sflag, role);
		}
	}

	/**
	 * Restores the defaults set up in processLogic. Checking the week button fires the time
	 * listener, which sets selectCJSJ back to "0".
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super reports every key as unhandled and skips the
		// superclass key handling.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		if (v == null) {
			// When nothing has focus, the title field is focused so its window token can be used
			// to hide the keyboard.
			editGGBT.requestFocus();
			v = editGGBT;
		}
		if (v != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View focus = getCurrentFocus();
		// Hides the soft keyboard on every touch before the touch reaches child views.
		if (focus != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(focus
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}
}
