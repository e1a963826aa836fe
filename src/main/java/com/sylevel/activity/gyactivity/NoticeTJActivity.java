/*
 * Builds a landscape notice search form, runs the query on a worker thread and hands any matches
 * to NoticeTJshowActivity. processLogic fills the scope and type spinners and the radio groups
 * from SysCode lists and checks their defaults. getChildView later reads each group's checked tag
 * back as a filter value. On the query button, select runs on a new thread and stores the service
 * reply in the shared result field. The thread then posts that reply to handler on the main
 * thread, which reports errors or starts the list screen with the fw flag that select set. Reset
 * puts the groups, the type spinner, the week button and the title back to their defaults.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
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

/**
* @描述： 查询界面
*/

public class NoticeTJActivity extends BaseActivity {
	private Spinner spCxfw;// 查询范围
	private EditText edtTZBT;// 通知标题
	private Spinner spTzlx;// 通知类型分类
	private RadioGroup radioGpSFYD;// 是否阅读
	private RadioGroup radioGpCJSJ;// 创建时间
	private RadioButton radioBtnCJSJ_week;// 创建时间（一周）
	private RadioGroup radioGpGQBS;// 过期标识
	private RadioGroup radioGpZYX;// 重要性
	private RadioGroup radioGpJJCD;// 紧急程度
	// 查询按钮
	private ImageButton btnSelect;
	// 重置按钮
	private ImageButton btnReset;

	// 通知类型
	private ArrayAdapter<SysCode> tzlxAdapter;

	private ArrayAdapter<SysCode> cxfwAdapter;
	//进度条
	private ProgressDialog myDialog;
	//服务器端
	private ReturnResult result;

	/**
	 * Scope code sent to the service; select overwrites it with the selected spinner entry's code
	 * id, which is "1" or "2".
	 */
	private String selectFW = "2";

	/**
	 * Code id of the chosen notice type; it is "" when the added "All" entry at position 0 is
	 * selected, so no type filter is sent.
	 */
	private String TZLX_selectId = "";
	/**
	 * Creation-time choice kept in step by the radio listener: "0" is one week, "1" is one month
	 * and "2" is all; it starts at "0", matching the week button.
	 */
	private String CJSJ_selectId = "0";

	//显示的通知列表服务端传送过来的list
	private ArrayList<TongzhiEntity> TZObj;

	/**
	 * select sets this to "1" when the user has the notce_add_del right and to "0" otherwise; it
	 * travels as the "FW" extra, and the list screen treats "1" as edit rights.
	 */
	private String fw = "0";// 关于分行通知的查询范围标志
	/**
	 * Read once in processLogic; it decides whether the scope spinner stays enabled and which fw
	 * and zt values select sends.
	 */
	private boolean quanxian=false;  //特殊权限标志


	/**
	 *
	 * @方法功能描述： handler
	 * @param 参数：
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// obj is the result field captured by the worker thread; it is null when the
					// service call threw or returned nothing.
					ReturnResult result = (ReturnResult) msg.obj;
					if (result != null) {
						if ("-2".equals(result.getResultCode())) {

							Toast.makeText(getApplicationContext(),
									getString(R.string.networkException), Toast.LENGTH_SHORT).show();

						} else if ("-1".equals(result.getResultCode())) {

							Toast.makeText(getApplicationContext(),
									result.getResultMessage(), Toast.LENGTH_SHORT).show();

						} else {

							// Any code other than "-1" or "-2" counts as success, and the result
							// object is cast to a list of TongzhiEntity; an empty list only shows
							// a no-match toast.
							TZObj=(ArrayList<TongzhiEntity>) result.getResultObject();
							if(TZObj.size()==0)
							{
								Toast.makeText(NoticeTJActivity.this, getString(R.string.NoticeSelect_TiShi), Toast.LENGTH_SHORT).show();
							}
							else{
								// 启动通知详情界面
								Intent intent = new Intent(NoticeTJActivity.this,
										NoticeTJshowActivity.class);
								intent.putExtra("FW", fw);
								// ArrayList.toArray gives an Object[], and Java arrays are
								// Serializable, so it fits putExtra; NoticeTJshowActivity casts it
								// back element by element.
								intent.putExtra("tongzhi_list", (Serializable) TZObj.toArray());
								startActivity(intent);
							}
						}
					} else {

						Toast.makeText(getApplicationContext(),
								getString(R.string.networkException), Toast.LENGTH_SHORT).show();

					}
					break;
			}
		}
	};

	/**
	 *
	 * @方法功能描述： （隐藏提示框）
	 * @param 参数：
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs for touches no child view consumed; with no focused view it focuses the title field
		// so a window token is available to hide the keyboard.
		View view = getCurrentFocus();
		if(view==null){
			edtTZBT.requestFocus();
			view=edtTZBT;
		}
		if(view !=null){
			InputMethodManager imm = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 *
	 * @方法功能描述： 点击事件方法
	 * @param 参数：
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_notice_Select:// 查询
				// Shown before the thread starts; cancelling it with back only closes the dialog,
				// the thread keeps running and the handler still receives the reply.
				myDialog=ProgressDialog.show(NoticeTJActivity.this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou),
						true);
				myDialog.setCancelable(true);//可以按 返回键取消
				new Thread() {
					@Override
					public void run() {
						try {
							// The service call blocks here, so it must stay off the main thread;
							// if it throws, result is left null by select and the handler shows
							// the network message.
							select();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							myDialog.dismiss();
						}
						// Posted after the finally block, so the handler runs only once the dialog
						// has been dismissed.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}.start();
				break;
			// Only btnSelect and btnReset are registered in setListener, so any other id reaching
			// here is the reset button.
			default:// 重置按钮
				Reset();
				break;
		};
	};

	/**
	 *
	 * @方法功能描述： 控件
	 * @param 参数：
	 */
	@Override
	protected void findViewById() {
		spCxfw = (Spinner) findViewById(R.id.spinner_notice_CXFW);// 查询范围
		edtTZBT = (EditText) findViewById(R.id.edit_notice_BT);// 通知标题
		// 通知类型分类
		spTzlx = (Spinner) findViewById(R.id.spinner_notice_TZLX);
		// 是否阅读
		radioGpSFYD = (RadioGroup) findViewById(R.id.radioGroup_notice_YorN);
		// 创建时间
		radioGpCJSJ = (RadioGroup) findViewById(R.id.radioGroup_notice_CJSJ);
		// Kept as a field so Reset can check the one-week option directly.
		radioBtnCJSJ_week = (RadioButton) findViewById(R.id.radioBtn_notice_CJSJ_week);
		// 过期标识
		radioGpGQBS = (RadioGroup) findViewById(R.id.radioGroup_notice_GQBS);
		// 重要性
		radioGpZYX = (RadioGroup) findViewById(R.id.radioGroup_notice_ZYX);
		// 紧急程度
		radioGpJJCD = (RadioGroup) findViewById(R.id.radioGroup_notice_JJCD);
		// 查询按钮
		btnSelect = (ImageButton) findViewById(R.id.btn_notice_Select);
		// 重置按钮
		btnReset = (ImageButton) findViewById(R.id.btn_notice_Reset);

	};

	/**
	 *
	 * @方法功能描述： 监听器
	 * @param 参数：
	 */
	@Override
	protected void setListener() {
		btnSelect.setOnClickListener(this);
		btnReset.setOnClickListener(this);

		// Any checked id other than the All and week buttons maps to "1", the one-month choice.
		radioGpCJSJ
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
												 int checkedId) {

						switch (checkedId) {
							case R.id.radioBtn_notice_CJSJ_All:// 全部

								CJSJ_selectId = "2";
								break;

							case R.id.radioBtn_notice_CJSJ_week:// 一周

								CJSJ_selectId = "0";
								break;

							default:// 一月

								CJSJ_selectId = "1";
								break;
						};
					}
				});
	};

	/**
	 *
	 * @方法功能描述： 处理业务
	 * @param 参数：
	 */
	@Override
	protected void processLogic() {
		quanxian=SysEmpuser.HasRight("notce_add_del");

		List<SysCode> listCodeCXFW = new ArrayList<SysCode>();

		// Two scope entries with codes "1" and "2"; select sends the selected entry's code id as
		// selectFW.
		listCodeCXFW.add(0, new SysCode("1", getString(R.string.NoticeCXFW_WFSD)));
		listCodeCXFW.add(1, new SysCode("2", getString(R.string.NoticeCXFW_WJSD)));

		cxfwAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item,
				listCodeCXFW);
		// 设置下拉列表风格
		cxfwAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到查询范围下拉框中
		spCxfw.setAdapter(cxfwAdapter);


		List<SysCode> listTZLX = SysCode.getCodes("TZ_FL");

		//动态加入“全部”选项
		List<SysCode> lst1 = new ArrayList<SysCode>();
		// "All" entry with an empty code id goes first, so position 0 means no type filter; Reset
		// selects index 0 to restore it.
		lst1.add(new SysCode("", getString(R.string.NoticeAll)));

		// A null code list leaves only the "All" entry.
		if (listTZLX != null) {
			for (SysCode sysCode : listTZLX) {
				lst1.add(sysCode);
			}
		}

		tzlxAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item,
				lst1);
		// 设置下拉列表风格
		tzlxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到通知类型下拉框中
		spTzlx.setAdapter(tzlxAdapter);


		List<SysCode> sfydList = SysCode.getCodes("FIN_Questionnaire_IsReadOnly");
		// With no codes the group gets no buttons, so the following ShowView checks nothing and
		// getChildView returns "" for this filter.
		if (sfydList == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpSFYD,sfydList, true);
		}
		// Checks the button whose code id is "0"; if no button carries that tag, nothing is
		// checked.
		ShowView(radioGpSFYD,"0");

		List<SysCode> GQBSlist = SysCode.getCodes("GY_TZ_GQBS");
		if (GQBSlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpGQBS,GQBSlist, true);
		}
		// Defaults are "0" for read state, "2" for expiry and "1" for importance and urgency;
		// Reset applies the same four values.
		ShowView(radioGpGQBS,"2");

		List<SysCode> ZYXlist = SysCode.getCodes("FIN_Annuciate_Import");
		if (ZYXlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpZYX,ZYXlist, true);
		}
		ShowView(radioGpZYX,"1");

		List<SysCode> JJCDlist = SysCode.getCodes("FIN_Annuciate_Import");
		if (JJCDlist == null) {
			Toast.makeText(this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		} else {
			addView(radioGpJJCD,JJCDlist, true);
		}
		ShowView(radioGpJJCD,"1");

		// Both branches select index 1, the code "2" entry; without the right the spinner is also
		// disabled so the scope cannot be changed.
		if(quanxian==true){
			spCxfw.setSelection(1);//默认为我接受的
		}else{
			spCxfw.setSelection(1);//默认为我接受的
			spCxfw.setEnabled(false);
		}

	}


	/**
	 *
	 * @方法功能描述： 动态填充单选组件
	 * @param 参数： @param rg  单选组件
	 * @param 参数： @param list  单选项数据
	 * @param 参数： @param boo  是否设置“全部”项（true 显示 “全部”选项 false 不显示 “全部”）
	 */
	private void addView(RadioGroup rg, List<SysCode> list, boolean boo) {
		// With boo the "All" button gets tag "" and id 0 and the list buttons get ids 1 to n;
		// without it they get ids 0 to n-1.
		if (boo)
			rg.addView(generateRadioButton(getString(R.string.NoticeAll), "", 0));

		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// The button text comes from SysCode.toString and its tag is the CodeId.
				rg.addView(generateRadioButton(list.get(i).toString(),list.get(i).CodeId, boo ? i + 1 : i));
			}
		} else {
			return;
		}
	}
	/**
	 *
	 * @方法功能描述： 创建单选项
	 * @param 参数： @param sCodeDescc  单选项代码描述
	 * @param 参数： @param sCodeId     单选项代码id
	 * @param 参数： @param iId      单选项Id
	 */
	private RadioButton generateRadioButton(String sCodeDescc,String sCodeId,int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setWidth(150);
		// The tag is what getChildView returns and what ShowView compares; the id only reflects
		// the position in the group.
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}
	/**
	 *
	 * @方法功能描述： 获取选中项
	 * @param 参数： @param rg        单选组件
	 */
	private String getChildView(RadioGroup rg) {
		// find out how many child views are in this radiogroup:
		int iChildCount = rg.getChildCount();
		// Returns the tag of the checked RadioButton, skipping other child views; it returns ""
		// when nothing is checked and also when "All" is checked, since that tag is "". For
		// example, a checked button with code "0" yields "0".
		for (int i = 0; i < iChildCount; ++i) {
			// for each view, check first if we have a radiobutton:
			View view = rg.getChildAt(i);
    		/*
             * if view is null, do nothing - otherwise check if the radiobutton
             * is checked, and then return its tag
             */
			if (view != null && view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;

				if (radioButton.isChecked()) {

					return radioButton.getTag()+"";
				}
			}
		}
		return "";
	}
	/**
	 *
	 * @方法功能描述： 设置选中项
	 * @param 参数： @param rg        单选组件
	 * @param 参数： @param id     单选项id
	 */
	private void ShowView(RadioGroup rg,String id){
		// An empty id returns at once, so the "All" button can never be checked here; when no tag
		// matches, the previously checked button stays checked.
		if(rg == null || StringUtil.isNullOrEmpty(id)) return;
		//find out how many child views are in this radiogroup:
		int iChildCount = rg.getChildCount();
		for(int i=0; i<iChildCount; ++i) {
			//for each view, check first if we have a radiobutton:
			View view = rg.getChildAt(i);
    		/*
             * if view is null, do nothing - otherwise check the radiobutton whose tag matches the id
             */
			if( view != null && view instanceof RadioButton ) {
				RadioButton rbtn = (RadioButton)view;
				String sRbtnTag =(String) rbtn.getTag();
				if(id.equals(sRbtnTag)){
					// Checking a child makes the RadioGroup uncheck the button that was checked
					// before.
					rbtn.setChecked(true);
					break;
				}
			}
		}
	}


	/**
	 *
	 * @方法功能描述： 执行查询操作
	 * @param 参数：
	 */
	public void select() {
		// Read from the worker thread; the "All" entry yields "".
		TZLX_selectId = ((SysCode) spTzlx.getSelectedItem()).getCodeId()
				.toString();

		selectFW= ((SysCode) spCxfw.getSelectedItem()).getCodeId().toString();

		// fw and zt both follow quanxian: with the right fw is "1" and zt is "0", otherwise fw is
		// "0" and zt is "1".
		String zt=null;
			if(quanxian==true){
				fw="1";
				zt="0";
			}else{
				fw="0";
				zt="1";
			}
		Date dateNow = new Date();
		String startTime="";//开始时间
		String endTime="";//结束时间
		// For the week choice, endTime is now and startTime joins the date from
		// getAfterOrBeForDateStr(now, -7) with endTime's time part S[1], so the window ends at the
		// current second. The month choice uses -30, and "2" leaves both strings empty so no time
		// filter is sent.
		if("0".equals(CJSJ_selectId)){
			//所选时间为“一周”
			endTime=StringUtil.getDateByFormat(dateNow,"yyyy-MM-dd HH:mm:ss");
			String S[] = endTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow,-7);
			startTime=s+" "+S[1];
		}
		else if("1".equals(CJSJ_selectId)){
			//所选时间为“一月”
			endTime=StringUtil.getDateByFormat(dateNow,"yyyy-MM-dd HH:mm:ss");
			String S[] = endTime.split(" ");
			String s = StringUtil.getAfterOrBeForDateStr(dateNow,-30);
			startTime=s+" "+S[1];
		}

		// Cleared before the call so that a throw from the service leaves null for the handler.
		result=null;
		ShowNoticeJK gzcjk=new ShowNoticeJK();
		// Argument order is read state, expiry, scope, start, end, type, title text, importance,
		// urgency and zt.
		result=gzcjk.selectNoticeByTJ(getChildView(radioGpSFYD), getChildView(radioGpGQBS), selectFW,
				startTime, endTime, TZLX_selectId,edtTZBT.getText().toString(),
				getChildView(radioGpZYX), getChildView(radioGpJJCD),zt);


	}

	/**
	 *
	 * @方法功能描述： 执行重置操作
	 * @param 参数：
	 */
	public void Reset() {
		ShowView(radioGpSFYD,"0");
		ShowView(radioGpZYX,"1");
		ShowView(radioGpJJCD,"1");
		ShowView(radioGpGQBS,"2");
		// The scope spinner is left as it is.
		spTzlx.setSelection(0);
		// When this changes the checked button, the group listener sets CJSJ_selectId back to "0".
		radioBtnCJSJ_week.setChecked(true);
		edtTZBT.setText(null);
	}

	/**
	 *
	 * @方法功能描述： 设置横屏
	 * @param 参数：
	 */
	@Override
	protected void loadViewLayout() {
		// Orientation is requested before the layout is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_notice_chaxuniaojian);

	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//禁用所有按键
		// Returns false for every key without calling super, so the Activity's default key
		// handling, including back, never runs.
		return false;
	}

}
