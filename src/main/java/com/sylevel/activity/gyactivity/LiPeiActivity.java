/*
 * Screen for searching claim records by a report-date range and an optional policy number, shown
 * as a table whose left part stays fixed while the right part scrolls sideways. processLogic fills
 * both date fields and sets up the table columns, so it relies on findViewById having already
 * bound the fields. A search checks the dates and the policy number, shows a progress dialog and
 * runs the business query on a worker thread. The query posts its ReturnResult to handler on the
 * UI thread, which stores the rows in cslist and installs a new ClaimsSearchAdapter. The adapter
 * collects each row's right-hand half into mArrayListMovable, which the ScrollListView uses to
 * scroll those halves together.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.search.ClaimsSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.cxbk.ClaimsShow;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiPeiActivity extends BaseActivity {

	private EditText etcs_startbarq;// 开始报案日期

	private Button btncs_startbarq;// 查询开始报案日期鍵

	private EditText etcs_endbarq;// 结束报案日期

	private Button btncs_endbarq;// 查询结束报案日期鍵

	private EditText etcsContNo;// 保单号

	/**
	 * Set by setDateTime to today's date; the month is stored 1-based, so January is 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	
	/**
	 * Shared by both date-button listeners, so a tap on either button within 2000 ms of the last
	 * accepted tap on either one is ignored.
	 */
	private long firstClickTime; //防止重复点击

	private Button btncsSearch;// 查询按钮

	private ProgressDialog myDialog;

	private Button btncsReset;// 重置按钮
	
	private ScrollListView sl;
	private ClaimsSearchAdapter csadapter; 
	private ArrayList<ClaimsShow> cslist;
	/**
	 * Holds the right-hand half of each built row and is handed to the ScrollListView; it is
	 * cleared before each new adapter and refilled by getView.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * 事件处理
	 * 
	 * @param v
	 *            被点击的控件
	 */
	@Override
	public void onClick(View v) {
		// Only the search and reset buttons use this listener; the two date buttons have their own
		// listener classes.
		switch (v.getId()) {
		case R.id.btncsReset:
			Reset();// 重置
			break;
		case R.id.btncsSearch:
			// Checks run in order and stop at the first failure: isDateQualified failing shows
			// Search_StartDateDYEndDate, isDataJudge failing shows StartDate_EndDateBKY, and
			// checkInputDate shows its own message.
			if (StringUtil.isDateQualified(String.valueOf(this.etcs_startbarq
					.getText()), String
					.valueOf(this.etcs_endbarq.getText()))) {
				if (StringUtil.isDataJudge(this.etcs_startbarq.getText()
						.toString(), this.etcs_endbarq.getText().toString())) {
					if (checkInputDate()) {
						myDialog = ProgressDialog
								.show(
										this,
										Messages
												.getStringById(R.string.Finadiagnosis_Education_TS),
										Messages
												.getStringById(R.string.public_load),
										true);
						// The dialog cannot be cancelled by touch, so the back key is handled only
						// through onKeyListener.
						myDialog.setCancelable(false);
						myDialog.setOnKeyListener(onKeyListener);
						// The query runs off the UI thread; any exception leaves result null,
						// which handler reports as a network error.
						new Thread() {
							public void run() {
								ReturnResult result = null;
								try {
									ClaimsSearchBussiness cs = new ClaimsSearchBussiness();
									WSUnit info = new WSUnit();
									result = cs.getClaimsInfo(String
											.valueOf(etcs_startbarq.getText()),
											String.valueOf(etcs_endbarq
													.getText()),
											String.valueOf(etcsContNo.getText()),
											info);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// The finally block closes the dialog whether the query
									// returned or threw.
									myDialog.dismiss();
								}
								Message message = new Message();
								// Code 1 is the only message code handler acts on.
								message.what = 1;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					}
				} else {
					Toast.makeText(context,
							Messages.getStringById(R.string.StartDate_EndDateBKY),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context,
						Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
				break;
		}

	}

	@SuppressWarnings("unchecked")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				ReturnResult result = (ReturnResult) msg.obj;
				if(result!=null){
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(LiPeiActivity.this.getApplicationContext(),
								Messages
										.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(LiPeiActivity.this.getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						// On success the result object is cast to ArrayList<ClaimsShow> and
						// becomes the adapter's data.
						cslist= (ArrayList<ClaimsShow>) result.getResultObject();	
						// Clearing first means the movable list holds only views built for the new
						// adapter.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						// An empty result still installs the empty adapter, so old rows disappear
						// before the no-data message appears.
						if(cslist.size()==0){
							Toast.makeText(LiPeiActivity.this.getApplicationContext(),
									Messages
											.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				}else{
					Toast.makeText(LiPeiActivity.this.getApplicationContext(),
							Messages
									.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
			}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		// The table is wide, so the screen is fixed to landscape.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_claims);
	}

	@Override
	protected void findViewById() {
		this.etcs_startbarq = (EditText) this.findViewById(R.id.etcs_start_barq);
		this.btncs_startbarq = (Button) this.findViewById(R.id.btncs_start_barq);
		this.etcs_endbarq = (EditText) this.findViewById(R.id.etcs_end_barq);
		this.btncs_endbarq = (Button) this.findViewById(R.id.btncs_end_barq);
		this.etcsContNo = (EditText) this.findViewById(R.id.et_claims_contno);
		this.btncsSearch = (Button) this.findViewById(R.id.btncsSearch);
		this.btncsReset = (Button) this.findViewById(R.id.btncsReset);
		this.sl = (ScrollListView) this.findViewById(R.id.scrollListView);
	}

	@Override
	protected void setListener() {
		this.btncs_startbarq.setOnClickListener(new StartBarqOnClickListener());
		this.btncs_endbarq.setOnClickListener(new EndBarqOnClickListener());
		this.btncsSearch.setOnClickListener(this);
		this.btncsReset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The date fields are filled first, so a search can run straight away on the default
		// range.
		setDateTime();
		List<ListMember> lstMember=new ArrayList<ListMember>();
		String[] mTitleStr = { 
				Messages.getStringById(R.string.AllCustomer_BDH),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.xushou_chuxianren),
				Messages.getStringById(R.string.xushou_xzxx),
				Messages.getStringById(R.string.Allcustomer_jfdyr),
				Messages.getStringById(R.string.xushou_baoanriqi),
				Messages.getStringById(R.string.xushou_lianriqi),
				Messages.getStringById(R.string.xushou_jieanriqi),
				Messages.getStringById(R.string.xushou_peianzhuangtai),
				Messages.getStringById(R.string.xushou_lipeijine),
				Messages.getStringById(R.string.xushou_shifubiaozhi),
				};
		// Each of the 11 columns is created with 160 and 55; setWidth then widens column 0 (policy
		// number) to 180 and column 3 to 300.
		for(int i=0;i<mTitleStr.length;i++){
			lstMember.add(new ListMember(mTitleStr[i], 160,55));
		}
		lstMember.get(0).setWidth(180);
		lstMember.get(3).setWidth(300);
		sl.setMembers(lstMember, 1);
	}

	/**
	 * 重置
	 */
	private void Reset() {
		// Restores the default date range and clears the policy number; rows already in the table
		// stay.
		setDateTime();
		this.etcsContNo.setText(null);
	}

	/**
	 * 检验输入内容
	 */
	private boolean checkInputDate() {
		// checkStrLegitimacy is called with the text and 90; a return of "1" rejects the input
		// with a message, and any other value lets the search go on.
		boolean checkFlag = false;
		String sContNo = SrxUtil.checkStrLegitimacy(this.etcsContNo.getText()
				.toString(), 90);
		if ("1".equals(sContNo)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_contno_intszf),
					Toast.LENGTH_SHORT).show();
		} else {
			checkFlag = true;
		}
		return checkFlag;
	}

	public void dismissDialog() {
		// Does nothing while the activity is finishing, and dismisses the dialog only if it exists
		// and is showing.
		if (!this.isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	private android.content.DialogInterface.OnKeyListener onKeyListener = new android.content.DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back-key down closes the dialog; returning false passes the key on. The worker
			// thread keeps running and still posts its result.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 时间
	private void setDateTime() {
		// Sets the start field to the first day of the current month and the end field to today,
		// so on the 17th of a month the range runs from the 1st to the 17th.
		final Calendar c = Calendar.getInstance();
		this.mYear = c.get(Calendar.YEAR); // 获取当前年份
		this.mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		this.mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// This runs after today's values were read, so mYear, mMonth and mDay still hold today.
		c.set(Calendar.DAY_OF_MONTH, 1);// 设置DAY_OF_MONTH为1
		String cs_startlprq = sdf.format(c.getTime());
		this.etcs_startbarq.setText(cs_startlprq);
		// The unpadded year-month-day string is parsed and formatted again, so the end field uses
		// the same SHORT_DATE_FMT as the start field.
		Date end_date = StringUtil.StringToDate(mYear + "-" + mMonth + "-"
				+ mDay, StringUtil.SHORT_DATE_FMT);
		
		String cs_endlprq = StringUtil.getDateByFormat(end_date, StringUtil.SHORT_DATE_FMT);
		this.etcs_endbarq.setText(cs_endlprq);

	}

	// 开始报案日期
	class StartBarqOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			long ltmp=System.currentTimeMillis();
			// Math.abs also treats a backward clock jump of under 2000 ms as too soon.
			if(Math.abs(ltmp-firstClickTime)<2000){			
				return;
			}
			firstClickTime=ltmp;
			// The picker opens with the field's current text; a picked value is written back only
			// if it matches SHORT_DATE_FMT.
			new DateWidget(LiPeiActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
						etcs_startbarq.setText(Curdate);
					}
				}
			}, etcs_startbarq.getText().toString()).show();
		}
	}

	// 结束报案日期
	class EndBarqOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			long ltmp=System.currentTimeMillis();
			if(Math.abs(ltmp-firstClickTime)<2000){			
				return;
			}
			firstClickTime=ltmp;
			// Same as the start picker, but reads and writes the end-date field.
			new DateWidget(LiPeiActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
						etcs_endbarq.setText(Curdate);
					}
				}
			}, etcs_endbarq.getText().toString()).show();
		}
	}

	/**
	 * Reads cslist whenever it is called; getCount returns 0 while no search has succeeded.
	 */
	class ClaimsSearchAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cslist == null ? 0 : cslist.size();
		}
		
		@Override
		public Object getItem(int position) {
			return cslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout view = new LinearLayout(LiPeiActivity.this.getApplicationContext());	
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A new row holds the fixed layout as child 0 and the movable layout as child 1; a
			// recycled row already has both, so the LinearLayout made above is dropped.
			if (convertView == null) {				
					View viewFix=getLayoutInflater().inflate(R.layout.claims_listview_gd, parent, false);	
					View viewMovable=getLayoutInflater().inflate(R.layout.claims_listview_hd, parent, false);	
					view.addView(viewFix);
					view.addView(viewMovable);
			} else {
				view = (LinearLayout)convertView;
			}
			// The holder is kept in the row's tag, so the cell lookups run only once per row view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
				holder.tv_customername = (TextView) view.findViewById(R.id.cxr);
				holder.tv_riskname = (TextView) view.findViewById(R.id.xzxx);
				holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);
				holder.tv_rptdate = (TextView) view.findViewById(R.id.barq);
				holder.tv_rgtdate = (TextView) view.findViewById(R.id.larq);
				holder.tv_endcasedate = (TextView) view.findViewById(R.id.jarq);
				holder.tv_clmstatename = (TextView) view.findViewById(R.id.pazt);
				holder.tv_realpay = (TextView) view.findViewById(R.id.lpje);
				holder.tv_getflag = (TextView) view.findViewById(R.id.sfbz);
				view.setTag(holder);
			}
			// Rows alternate colours: even positions such as 4 get thingray, and odd positions
			// such as 5 get finadiagnosisbackground.
			if(position % 2 == 0){
				view.setBackgroundResource(R.color.thingray);
			}else if(position % 2 == 1){
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ClaimsShow csentity = cslist.get(position);					        
						
			String sGetFlag = csentity.getGETFLAG();
			// The get flag is looked up in the FIN_GetFlag_CODE code table; if no entry is found,
			// the raw value is shown.
			SysCode getflagcode = SysCode.getCode("FIN_GetFlag_CODE", sGetFlag);
			holder.tv_getflag.setText(getflagcode!=null?getflagcode.toString():sGetFlag);
			holder.tv_contno.setText(csentity.getCONTNO());
			// Underlining marks the two cells that open detail screens; OR-ing keeps the existing
			// paint flags, and repeating it on a recycled view changes nothing.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_appntname.setText(csentity.getAPPNTNAME());			
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_customername.setText(csentity.getCUSTOMERNAME());
			holder.tv_riskname.setText(csentity.getRISKNAME());
			holder.tv_paytodate.setText(csentity.getPAYTODATE());
			holder.tv_rptdate.setText(csentity.getRPTDATE());
			holder.tv_rgtdate.setText(csentity.getRGTDATE());
			holder.tv_endcasedate.setText(csentity.getENDCASEDATE());
			holder.tv_clmstatename.setText(csentity.getCLMSTATENAME());
			holder.tv_realpay.setText(csentity.getREALPAY());
			
			// The listener is set or cleared on every bind, because a recycled view would
			// otherwise keep the previous row's listener and open the wrong customer.
			if(!StringUtil.isNullOrEmpty(csentity.getAPPNTNO())){
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(LiPeiActivity.this,SecondDimensionActivity.class);
						intent.putExtra("CustNo", String.valueOf(csentity.getAPPNTNO()));
						startActivity(intent);
					}
				});
			} else {
				holder.tv_appntname.setOnClickListener(null);
			}
			// A non-empty policy number opens ThreeMenuActivity with it as ContNo.
			if(!StringUtil.isNullOrEmpty(csentity.getCONTNO())){
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(LiPeiActivity.this,ThreeMenuActivity.class);
						intent.putExtra("ContNo", String.valueOf(csentity.getCONTNO()));
						startActivity(intent);
					}
				});
			} else {
				holder.tv_contno.setOnClickListener(null);
			}
			// Recycled rows come back with the same movable child, and this check stops it from
			// being added twice.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));// 获得view中的可移动view
			}
			return view;
		}
	}
	
	/**
	 * Static, so each holder keeps no reference to the activity.
	 */
	static class ViewHolder {
		private TextView tv_contno;
		private TextView tv_appntname;
		private TextView tv_customername;
		private TextView tv_riskname;
		private TextView tv_paytodate;
		private TextView tv_rptdate;
		private TextView tv_rgtdate;
		private TextView tv_endcasedate;
		private TextView tv_clmstatename;
		private TextView tv_realpay;	
		private TextView tv_getflag;	
	}

	/**
	 * 捕捉主屏区域内点击
	 * 调用系统方法让软键盘消失
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch anywhere in the window hides the soft keyboard first, then dispatches as
		// normal.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 隐藏系统软键盘
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * 捕捉边框区域内点击
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 触屏操作
		View view = getCurrentFocus();
		// When nothing has focus, focus moves to the policy-number field so there is a window
		// token to hide the keyboard with.
		if (view == null) {//若点击退出软键盘
			etcsContNo.requestFocus();//获取第一组件焦点，若第一组件获取焦点无法隐藏，可选择其他点击后不获取焦点的Vview如button
			view=etcsContNo;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 物理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // The back key returns false without calling super, which skips the superclass's own
		 // back-key handling.
		 if(keyCode == KeyEvent.KEYCODE_BACK){  
             return false;  
         }  
         return super.onKeyDown(keyCode, event);  
	}
}
