/*
 * Lets a user filter announcements by first- and second-level category, title text, two code
 * spinners, a creation-time window and a radio group of codes, then lists the matches.
 * BaseActivity's override hooks bind the views, attach listeners and fill the spinners from
 * SysCode tables. Choosing a first-level category rebuilds the second-level spinner. The query
 * button runs chaXun on a worker thread, which stores a ReturnResult in the shared field result
 * and posts it to handler. On the main thread, handler reads the result code and binds a new list
 * adapter; tapping a row opens a detail screen with that record's ANID.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.GongGaoGuanLiAdapter;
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

/**
 *  功能描述：用于公告通知的查询
 */
public class ChaKanGongGaoActivity extends BaseActivity{
	private Spinner spYJFL,spEJFL,spJJCD,spZYX;
	private TextView tvZT,tvgonggaoliebiaobiaoti;
	private EditText editGGBT ;  //  公告标题
	private RadioGroup radionGpCJSJ,radioGpGQBS;
	private RadioButton radioBtnCJSJ_week;
	/**
	 * Set by the radio listener and read by chaXun to choose the time window; the default "0"
	 * matches the week button that reset() checks.
	 */
	private String selectCJSJ = "0";  // 0表示一周 1表示 一个月  2表示全部
	private Button btnReset,btnChaXun;
	/**
	 * Written on the worker thread inside chaXun; the handler gets the value through message.obj
	 * rather than reading this field.
	 */
	private ReturnResult result;
	private ListView listView; //声明ListView对象
	private ProgressDialog myDialog; // 提示框
	private ArrayAdapter< SysCode > adYJFL,adEJFL,adZYX,adJJCD;
	private List< SysCode > lst = new ArrayList< SysCode >();
	/**
	 * After a successful query both names refer to the same list; the row click listener indexes
	 * annuciates by position.
	 */
	private ArrayList< ANNUCIATE > lstEntity,annuciates;
	private GongGaoGuanLiAdapter adListView;
	/**
	 * Both left empty when the "all time" option is chosen, so the query gets no time limit.
	 */
	private String sStartTime = "",sEndTime = "";   //  开始结束时间;
	/**
	 * Read once from the "ann_add_del" right; it decides whether tvZT is shown and is also passed
	 * to every list adapter.
	 */
	private boolean hasAddDelRight = false ;   //发布、删除权限
	@Override
	protected void findViewById(){
		hasAddDelRight = SysEmpuser.HasRight("ann_add_del");
		
		spYJFL = (Spinner)findViewById(R.id.spGonggaoleixing1) ;
		spEJFL = (Spinner)findViewById(R.id.spGonggaoleixing2) ;
		editGGBT = (EditText)findViewById(R.id.editGonggaoBT);
		spJJCD = (Spinner)findViewById(R.id.spGonggaoJJCD);
		spZYX = (Spinner)findViewById(R.id.spGonggaoZYX);
		
		btnReset = (Button)findViewById(R.id.btnGonggaoReset);
		btnChaXun =  (Button)findViewById(R.id.btnGonggaoSelect);
		listView = (ListView)findViewById(R.id.lvGonggaoInfo) ;	// 根据id在布局文件中获取控件
		
		radionGpCJSJ = (RadioGroup)findViewById(R.id.radionGroup_tongzhi_CJSJ);
		radioBtnCJSJ_week = (RadioButton)findViewById(R.id.radion_tongzhi_CJSJ_week);
		radioGpGQBS = (RadioGroup)findViewById(R.id.radionGroup_tongzhi_GQBS);
		
		tvgonggaoliebiaobiaoti = (TextView)findViewById(R.id.tv_gonggaoliebiaoBT);
		tvZT = (TextView)findViewById(R.id.text_GongGaoZT);
		// The list stays hidden until a query returns a non-null list.
		listView.setVisibility(View.INVISIBLE);
		
		if(hasAddDelRight == true){
			tvZT.setText(R.string.NoticeZTtitle);
		}else{
			tvZT.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void setListener(){
		btnChaXun.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		
		//点击列表项查看公告详情
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(ChaKanGongGaoActivity.this,GYChaKanGongGaoInfoActivity.class);
				// position lines up with annuciates because that same list is the one handed to
				// the adapter currently shown.
				intent.putExtra("ANID",annuciates.get(position).get_ANID());
				startActivity(intent);
				
			}		
		});
		
		
        //时间一周，一月的监听
		radionGpCJSJ.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Mapping: the "All" button gives "2", the week button gives "0", and any other
				// checked id gives "1".
				switch (checkedId) {
				case R.id.radion_tongzhi_CJSJ_All:
					selectCJSJ = "2" ;
					break;
				case R.id.radion_tongzhi_CJSJ_week:
					selectCJSJ = "0" ;
					break;
				default:
					selectCJSJ = "1" ;
					break;
				}
				
			}
		});
		
	}
	/**
	 * The "all" button has an empty tag and id 0, so code ids shift by one: three codes give ids 0
	 * to 3 with isAll and 0 to 2 without. Each tag holds the code's CodeId, which getChildView and
	 * ShowView read back.
	 */
	private void addView(RadioGroup rg, List< SysCode > list,boolean isAll){
		if(isAll){
			rg.addView(generateRadioButton(getString(R.string.NoticeAll),"",0)) ;
		}
		if(list != null){
			for (int i = 0; i < list.size(); i++) {
				rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId,isAll?i+1:i));
			}
		}		
	}
	
	private RadioButton generateRadioButton(String sCodeDescc,String sCodeId,int iId){
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		// On extra-high density screens the width is 80 scaled by the density divisor; otherwise
		// it is a fixed 120 pixels.
		if(PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH){
			rbtn.setWidth((int)(80 * PadConfigInfo.getDensity_divisor()));
		}else{
			rbtn.setWidth(120);
		}
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		return rbtn;
	}
	
	/**
	 *  获取RadioGroup上选中的RadioButton
	 * @param rg
	 * @return
	 */
	private String getChildView(RadioGroup rg){
		// Returns the tag of the first checked RadioButton as a string, or "" when none is
		// checked. A null tag would become "null" through the string concatenation.
		int iChildCount = rg.getChildCount();
		String sSource = "";
		for(int i = 0 ; i < iChildCount; i++){
			View view = rg.getChildAt(i);
			if(view instanceof RadioButton){
				RadioButton radioButton = (RadioButton)view;
				if(radioButton.isChecked()){
					sSource = radioButton.getTag() + "";
					return sSource;
				}
			}	
		}
		return sSource;
	}
	
	/**
	 * 选中标签与id相同的RadioButton
	 * @param rg
	 * @param id
	 */
	private void ShowView(RadioGroup rg, String id){
		if(rg == null){
			return;
		}
		// When the id is empty nothing is changed. Otherwise only the first button whose tag
		// equals id is checked, which unchecks the others in the group.
		if(StringUtil.isNullOrEmpty(id)){
			return;
		}
		int iChildCount = rg.getChildCount();
		for(int i = 0; i < iChildCount; i++){
			View view = rg.getChildAt(i);
			if(view instanceof RadioButton){
				RadioButton rbtn = (RadioButton)view;
				String sRbtnTag = (String)(rbtn.getTag());
				
				if(id.equals(sRbtnTag)){
					rbtn.setChecked(true);
					return;
				}
			}
		}
	}
	@Override
	protected void processLogic(){
		tvgonggaoliebiaobiaoti.setText("重要信息");
		
		// selectListener builds the second-level adapter with this inherited context, so it must
		// be set before the setSelection call below fires that listener.
		context = this ;
		
		List< SysCode > listCodeYJFL = SysCode.getCodes("GG_YJFL");
		
		// The leading entry has an empty code id and means "all"; selecting index 1 picks the
		// first real code.
		lst.add(new SysCode("", getString(R.string.GonggaoSelectAll)));
		for(SysCode sysCode:listCodeYJFL){
			lst.add(sysCode);
		} 
		adYJFL = new ArrayAdapter<SysCode>(this,
						android.R.layout.simple_spinner_item, lst);

		adYJFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spYJFL.setAdapter(adYJFL);
		// The listener is attached before setSelection(1), so the resulting selection event fills
		// spEJFL.
		spYJFL.setOnItemSelectedListener(selectListener);
		spYJFL.setSelection(1);
		
		
		
		// spJJCD and spZYX read the same code table, but each gets its own list and adapter.
		List<SysCode> listCodeJJCD = SysCode.getCodes("FIN_Annuciate_Import");
		List<SysCode> lst1=new ArrayList< SysCode >();
		lst1.add(new SysCode("", getString(R.string.GonggaoSelectAll))); 
		for(SysCode sysCode:listCodeJJCD){
			lst1.add(sysCode);
		}
		adJJCD = new ArrayAdapter<SysCode>(this,
						android.R.layout.simple_spinner_item, lst1);

		adJJCD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spJJCD.setAdapter(adJJCD);
		spJJCD.setSelection(1);
		
		
		
		List< SysCode > GQBSlist = SysCode.getCodes("GY_GG_GQBS");
		// With no codes the group stays empty, so ShowView checks nothing and getChildView yields
		// "".
		if(GQBSlist == null){
			Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
		}else{
			addView(radioGpGQBS,GQBSlist,false);
		}
		// Checks the button tagged "1" on first load and on reset().
		ShowView(radioGpGQBS,"1");
		
		
		List< SysCode > listCodeZYX = SysCode.getCodes("FIN_Annuciate_Import");
		List< SysCode > lst2 = new ArrayList< SysCode >();
		
		lst2.add(new SysCode("", getString(R.string.GonggaoSelectAll))); 
		for(SysCode sysCode:listCodeZYX){
			lst2.add(sysCode);
		}
		
		adZYX = new ArrayAdapter<SysCode>(this,
						android.R.layout.simple_spinner_item, lst2);

		adZYX.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spZYX.setAdapter(adZYX);		
		spZYX.setSelection(1);
		
	
	}

	@Override
	protected void loadViewLayout(){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //屏幕横向显示
		setContentView(R.layout.activity_chakangonggao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGonggaoSelect:
			// The button stays disabled until the handler processes the result; each handler
			// branch enables it again.
			btnChaXun.setEnabled(false);
			
			String sEjfl = ((SysCode)spEJFL.getSelectedItem()).getCodeId().toString();
			// The list title changes only for the second-level code "00104"; every other code
			// shows the default title.
			if("00104".equals(sEjfl)){
				tvgonggaoliebiaobiaoti.setText("核保核赔");
			}else{
				tvgonggaoliebiaobiaoti.setText("重要信息");
			}
			myDialog = ProgressDialog.show(this,getString(R.string.NoticeTSjjiazai) ,getString(R.string.NoticeTSqingshaohou), true); 
			myDialog.setCancelable(true); //允许取消弹框
			new Thread() {
				public void run() {
					// Clearing result first means that if chaXun throws, the handler receives null
					// and shows the network error toast.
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
					// what = 1 is the only case the handler acts on.
					Message message = new Message(); 	 // 定义一个Message对象
					message.what = 1; 					// 标志消息的标识  
					message.obj = result; 
					handler.sendMessage(message);
				}
			}.start(); 			
		
			break;
			
		case R.id.btnGonggaoReset:
			reset();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Runs on the worker thread. It reads every filter widget and builds the time window. A title
	 * with special characters becomes a "-1" result; anything else is sent to selectGonggaoJK
	 * together with the checked radio tag, the user's org id and job name.
	 */
	public void chaXun(){
		String sYjfl = ((SysCode)spYJFL.getSelectedItem()).getCodeId() ;
		String sEjfl = ((SysCode)spEJFL.getSelectedItem()).getCodeId() ;
		String sGgbt = editGGBT.getText().toString();
		String sJjcd = ((SysCode)spJJCD.getSelectedItem()).getCodeId() ;
		String sZyx = ((SysCode)spZYX.getSelectedItem()).getCodeId() ;
		Date dateNow = new Date();

		// For the week window, sEndTime is the current time and S[1] is its HH:mm:ss part. The
		// start joins the string returned for seven days earlier with that same time by a space.
		// The month branch does the same with -30.
		if("0".equals(selectCJSJ)){
			sEndTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss");
			String[] S = sEndTime.split(" ");
			
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -7) ;
			sStartTime = s + " "+ S[1];
			
			
		}else if("1".equals(selectCJSJ)){
			sEndTime = StringUtil.getDateByFormat(dateNow, "yyyy-MM-dd HH:mm:ss") ;
			String[] S = sEndTime.split(" ");
			
			String s = StringUtil.getAfterOrBeForDateStr(dateNow, -30) ;
			sStartTime = s + " "+ S[1];
			
		}else{
			sEndTime = ""; 
			sStartTime = ""; 
		}
		
		String orgid=SysEmpuser.getLoginUser().getOrgId();
		// An empty flag is passed for every query.
		String sflag = "";
		String role= SysEmpuser.getLoginUser().JobName;
		if(SrxUtil.checkSpecialchar(sGgbt)){
				result = new ReturnResult("-1", getString(R.string.NoticeTS_biaoti_TSZF), null);
		}else{
			result = null; 
			ShowGonggao showGG = new ShowGonggao();
			
			result = showGG.selectGonggaoJK(sYjfl,sEjfl,sGgbt,sJjcd,sZyx,sStartTime,sEndTime,getChildView(radioGpGQBS),orgid,sflag,role);
		} 		
	}
	
	/**
	 * Restores the defaults set in processLogic. Checking the week button fires the radio
	 * listener, so selectCJSJ returns to "0".
	 */
	public void reset(){
		spYJFL.setSelection(1);
		spEJFL.setSelection(0);
		radioBtnCJSJ_week.setChecked(true);
		ShowView(radioGpGQBS,"1");
		editGGBT.setText("");
		spJJCD.setSelection(1);
		spZYX.setSelection(1);
	}
	
	/**
	 * 此方法用于屏蔽所有按键
	 */
	@Override
	public boolean onKeyDown( int keyCode,KeyEvent event){
		// Because super is not called, the activity's default key handling, such as back
		// navigation, is not run.
		return false;
	}
	
	/**
	 * 点击空白处隐藏输入法
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// When nothing has focus, the title field is focused and used, so a window token is always
		// available for hiding the keyboard.
		View view = this.getCurrentFocus();
		if(view == null){
			editGGBT.requestFocus();
			view = editGGBT;
		}
		if(view != null){
			InputMethodManager inputMymager = (InputMethodManager)this .getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMymager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		
		// Runs before any child sees the touch, so the keyboard is hidden on every touch,
		// including touches on the title field itself.
		InputMethodManager inputMymager = (InputMethodManager)this .getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = this.getCurrentFocus();
		if(focusView != null){
			inputMymager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		return super.dispatchTouchEvent(ev);
		
	}
	
	
	
	/**
	 * Runs each time the first-level selection changes. It loads the GG_EJFL codes filtered by the
	 * chosen first-level id; the "all" entry passes an empty id. The new adapter puts spEJFL back
	 * to its leading "all" entry.
	 */
	private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener(){
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3){
			Object itemObj = spYJFL.getSelectedItem();			
			if(itemObj != null){
				SysCode sysCode = (SysCode)itemObj ;
				List< SysCode > listCodeEJFL = SysCode.getCodes("GG_EJFL",sysCode.getCodeId());
				List< SysCode > lst2 = new ArrayList< SysCode >();
			
				
				lst2.add(new SysCode("", getString(R.string.GonggaoSelectAll))); 
				for(SysCode codeEJFL:listCodeEJFL){
					lst2.add(codeEJFL);
				}
				adEJFL = new ArrayAdapter<SysCode>(context,
								android.R.layout.simple_spinner_item, lst2);
				adEJFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spEJFL.setAdapter(adEJFL);
				
			}
		}
		public void onNothingSelected(AdapterView<?> arg0){
			
		}
		
	};
	
	
/**
 * 用异步消息处理机制来让UI主线程处理返回的结果
 */
		 private Handler handler = new Handler() {
				// Created as a field initializer, so it is bound to the thread that constructs the
				// activity, and handleMessage runs on that thread.
				public void handleMessage(Message msg) {
					switch (msg.what) { 		// 识别消息来源  
						case 1:
							 ReturnResult	result = (ReturnResult) msg.obj;
							if (result != null) {
								String resultCode = result.getResultCode();
								// "-2" and a null result both show the network error toast, and
								// "-1" shows the result's own message. Any other code is treated
								// as success, with the result object cast to the announcement
								// list.
								if ("-2".equals(resultCode)) {
									btnChaXun.setEnabled(true);
									Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.networkException), Toast.LENGTH_SHORT).show();
								} else if ("-1".equals(resultCode)) {
									String resultMessage = result.getResultMessage();
									Toast.makeText(ChaKanGongGaoActivity.this, resultMessage, Toast.LENGTH_SHORT).show();
									btnChaXun.setEnabled(true);
								}else{
									 lstEntity = (ArrayList<ANNUCIATE>)result.getResultObject();
								    	btnChaXun.setEnabled(true);
								    	if(lstEntity == null){
								    		listView.setVisibility(View.INVISIBLE);
								    	}else{
								    		listView.setVisibility(View.VISIBLE);
								    	}
								    	
								    	annuciates = lstEntity ;
								    	// A new adapter is built for each query instead of
								    	// refreshing the old one.
								    	adListView = new GongGaoGuanLiAdapter(ChaKanGongGaoActivity.this, annuciates, listView,hasAddDelRight);
								    	listView.setAdapter(adListView);
								    	adListView.notifyDataSetChanged();
								    	if(annuciates.size() == 0 ){ 
								    		Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.NoticeTS_wushuju), 1000).show();
								    	}
									
								}
							}else{
								btnChaXun.setEnabled(true);
								Toast.makeText(ChaKanGongGaoActivity.this, getString(R.string.networkException), Toast.LENGTH_SHORT).show();
							}							
							break;
						default:
							break;
					}
				}
			};
}
