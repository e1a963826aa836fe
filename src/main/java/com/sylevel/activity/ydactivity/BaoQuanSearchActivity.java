/*
 * Runs a query for preservation records over a date range and an optional policy number, then
 * shows the matches in a scrolling table. A search click validates the inputs, shows a progress
 * dialog and starts a worker thread that calls PreserveSearchBussiness. The thread posts its
 * ReturnResult to handler, which stores the list in pelist and binds a new PreserveAdapter to the
 * ScrollListView. Each row has a fixed part and a movable part; the adapter collects the movable
 * parts in mArrayListMovable so the list can scroll them together. Policy-number and applicant
 * cells open other screens.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.sylevel.bussiness.search.PreserveSearchBussiness;
import com.sylevel.dao.entity.cxbk.PreserveShow;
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
import java.util.List;

/**
 * 保全查询界面
 */
public class BaoQuanSearchActivity extends BaseActivity{
	/** 保单号 */
	private EditText etpeContNo;
	/**保全日期开始*/
	private EditText etpeStart_bqrq;
	/**
	 * Opens a DateWidget that writes the chosen date into etpeStart_bqrq.
	 */
	private Button btnpeStart_bqrq;

	/**保全日期结束*/
	private EditText etpeEnd_bqrq;
	/**
	 * Opens a DateWidget that writes the chosen date into etpeEnd_bqrq.
	 */
	private Button btnpeEnd_bqrq;

	/** 查询、重置按钮 */
	private Button btnpe_Search,btnpe_Reset;
	/** 上次打开日期选择的时间,用于防止重复点击 */
	private long firstClickTime;
	/**
	 * mYear, mMonth and mDay are filled by setDateTime. mMonth is 1-based.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Shown during a query. It is dismissed by the worker thread's finally block, or by the back
	 * key through onKeyListener.
	 */
	private ProgressDialog myDialog;
	/**
	 * Rows from the last successful query, read by PreserveAdapter. It stays null until the first
	 * result arrives.
	 */
	private ArrayList<PreserveShow> pelist;
	
	/**listview的滑动属性*/
	private ScrollListView sl;
	/**
	 * Movable halves of the row views. It is cleared on each new result and filled as getView
	 * runs.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPreserveReset:
			Reset();
			break;
		case R.id.btnPreserveSearch:
			// Three checks run in order: isDateQualified, isDataJudge, then checkInputDate. The
			// first two failures each show their own toast, and checkInputDate shows its own.
			if(StringUtil.isDateQualified(String.valueOf(etpeStart_bqrq.getText()),
					String.valueOf(etpeEnd_bqrq.getText()))){
			if(StringUtil.isDataJudge(etpeStart_bqrq.getText().toString(), etpeEnd_bqrq.getText().toString())){   
				if(this.checkInputDate()){
					myDialog = ProgressDialog.show(BaoQuanSearchActivity.this,Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(true);
					myDialog.setOnKeyListener(onKeyListener);//监听键盘事件
					// The worker reads the three EditText values off the UI thread. If the call
					// throws, result stays null, and handler reports that as a network exception.
					new Thread(){
						public void run() {
							ReturnResult result = null;
							try{
								PreserveSearchBussiness pe = new PreserveSearchBussiness();
								WSUnit info = new WSUnit();
								result = pe.getPreserveInfo(String.valueOf(etpeStart_bqrq.getText()),
										String.valueOf(etpeEnd_bqrq.getText()),
										String.valueOf(etpeContNo.getText()),
										info);
							}catch(Exception e){
								e.printStackTrace();
							}finally{
								// Dismissing in finally closes the dialog even when
								// getPreserveInfo throws.
								myDialog.dismiss();
							}
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);
						};
					}.start();
				}
			}else{
				Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
			}
			}else{
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}	
		
	}
	/**
	 * 初始化布局
	 */
	@Override
	protected void loadViewLayout() {
		// Locks the screen to landscape orientation.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		setContentView(R.layout.activity_preserve);
	}
	@Override
	protected void findViewById() {
		etpeContNo = (EditText) this.findViewById(R.id.et_preserve_contno);
		etpeStart_bqrq = (EditText)findViewById(R.id.etpe_start_bqrq);
		btnpeStart_bqrq = (Button) findViewById(R.id.btnpe_start_bqrq);
		etpeEnd_bqrq =  (EditText)findViewById(R.id.etpe_end_bqrq);
		btnpeEnd_bqrq = (Button) findViewById(R.id.btnpe_end_bqrq);
		btnpe_Search = (Button) this.findViewById(R.id.btnPreserveSearch);
		btnpe_Reset = (Button) this.findViewById(R.id.btnPreserveReset);
		sl = (ScrollListView)findViewById(R.id.scrollListView);
		
	}
	/**
	 * 设置点击事件
	 */
	@Override
	protected void setListener() {
		btnpeStart_bqrq.setOnClickListener(new DateStartBqrqOnClickListener());
		btnpeEnd_bqrq.setOnClickListener(new DateEndBqrqOnClickListener());
		btnpe_Search.setOnClickListener(this);
		btnpe_Reset.setOnClickListener(this);
	}
	@Override
	protected void processLogic() {
		// Fills both date fields with the default range before the table headers are built.
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = new String[]{
				Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.Search_RiskCode),
				Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Search_PayToDate),
				Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount),
				Messages.getStringById(R.string.Preserve_Content),
				Messages.getStringById(R.string.Preserve_EdorAppdate),
				Messages.getStringById(R.string.Preserve_EdorStatename),
				Messages.getStringById(R.string.Preserve_EdorValiDate)
				
		};//标题名称
		
		 // Each of the twelve headers is created with 160 and 55. Index 2, the risk column, is
		 // then widened to 300.
		 for(int i=0;i<mTitleStr.length;i++){
			 lstMember.add(new ListMember(mTitleStr[i],160,55)); 
		 }
		 lstMember.get(2).setWidth(300);
		 sl.setMembers(lstMember,1);//第几个索引不移动,从0开始
		
	}

	/**
	 * 日期开始时间点击监听
	 */
	class DateStartBqrqOnClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// firstClickTime is shared by both date buttons, so any two taps within 2000 ms open
			// only one picker. For example, a tap at 10000 opens a picker, a tap at 11500 is
			// ignored, and a tap at 12000 opens one. Math.abs still allows a tap if the clock
			// moved backwards.
			if(Math.abs(ltmp - firstClickTime)>=2000L){
				firstClickTime = ltmp;
				new DateWidget(BaoQuanSearchActivity.this, new DateInterface() {

					@Override
					public void setDateOnclick(String Curdate) {
						// Only a string matching SHORT_DATE_FMT replaces the field; anything else
						// leaves it unchanged.
						if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							etpeStart_bqrq.setText(Curdate);
						}
					}
				},etpeStart_bqrq.getText().toString()).show();
			}
		}
	}
	/**
	 * 日期结束时间点击监听
	 */
	class DateEndBqrqOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if(Math.abs(ltmp - firstClickTime)>=2000L){
				firstClickTime = ltmp;
				new DateWidget(BaoQuanSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							etpeEnd_bqrq.setText(Curdate);
						}
					}
				},etpeEnd_bqrq.getText().toString()).show();
			}
		}
	}
	
	/**
	 * A Handler built with no argument binds to the looper of the thread that creates it. That is
	 * the UI thread, since this field is initialised with the activity, so handleMessage may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			//保全查询结果
			case 1:
				ReturnResult result = (ReturnResult)msg.obj;
				if(result != null){
					// "-2" means a network failure and "-1" shows the backend's message. Any other
					// code is treated as success, and its object is cast to
					// ArrayList<PreserveShow>.
					if ("-2".equals(result.getResultCode())) {//网络异常的处理
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if ("-1".equals(result.getResultCode())) {//后台接口返回错误
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						pelist=(ArrayList<PreserveShow>) result.getResultObject();
						// Clearing before the new adapter is set keeps views from the previous
						// result out of the movable set.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new PreserveAdapter());
						sl.setMovabaleView(mArrayListMovable);
						
						// An empty list still gets a new adapter, so old rows disappear before the
						// no-data toast.
						if(pelist.size()==0){//保全查询记录为0
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						}
					}
				}else{
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};
	class PreserveAdapter extends BaseAdapter {
		public int getCount() {
			// Returns 0 when pelist is null, so the list can be bound before any query.
			return pelist == null ? 0 : pelist.size();
		}
		public Object getItem(int position) {

			return pelist.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			// This new layout is discarded when a recycled convertView is used instead.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A fresh row puts the fixed part (preserve_listview_gd) at child 0 and the movable
			// part (preserve_listview_hd) at child 1.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.preserve_listview_gd,parent, false);
				View viewMovable = getLayoutInflater().inflate(R.layout.preserve_listview_hd, parent,false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}

			// The holder is cached in the row's tag, so the twelve findViewById lookups run once
			// per row view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
				holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);
				holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe);//保险金额
				holder.tv_sumprem=(TextView)view.findViewById(R.id.bfhj); //总保费
				holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);
				holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx);
				holder.tv_paycount=(TextView)view.findViewById(R.id.yjcs);
				holder.tv_edortype=(TextView)view.findViewById(R.id.bqnr);//保全内容
				holder.tv_edorappdate = (TextView) view.findViewById(R.id.sqrq);
				holder.tv_edorstatename = (TextView) view.findViewById(R.id.pgzt);
				holder.tv_edorvalidate = (TextView) view.findViewById(R.id.sxrq);
				view.setTag(holder);
			}
			// Rows alternate backgrounds: even positions get thingray and odd positions get
			// finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			
			PreserveShow peentity =pelist.get(position);
			
			holder.tv_contno.setText(peentity.getCONTNO());
			// Underlining is OR-ed into the existing paint flags, so other flags are kept. Setting
			// it again on a reused view changes nothing.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
		
			holder.tv_appntname.setText(peentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.tv_riskname.setText(peentity.getRISKNAME());
			
			holder.tv_amnt.setText(peentity.getAMNT());
			
			holder.tv_sumprem.setText(peentity.getSUMPREM());
			
			holder.tv_paytodate.setText(peentity.getPAYTODATE());
			
			holder.tv_payyears.setText(peentity.getPAYYEARS());
			
			holder.tv_paycount.setText(peentity.getPAYCOUNT());
			
			holder.tv_edortype.setText(peentity.getEDORTYPENAME());
			
			holder.tv_edorappdate.setText(peentity.getEDORAPPDATE());
			
			holder.tv_edorstatename.setText(peentity.getEDORSTATENAME());
			
			holder.tv_edorvalidate.setText(peentity.getEDORVALIDATE());
			
	        // Child 1 is the movable part. The contains check stops a recycled view from being
	        // added twice.
	        if (!mArrayListMovable.contains(view.getChildAt(1))) {
	        	mArrayListMovable.add(view.getChildAt(1));
	        }
	        
	        
	        // The listener is set to null when there is no applicant number. Otherwise a recycled
	        // row would keep the previous row's listener.
	        if(!StringUtil.isNullOrEmpty(peentity.getAPPNTNO())){
			  holder.tv_appntname.setOnClickListener(new OnClickListener() {
				  	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BaoQuanSearchActivity.this, SecondDimensionActivity.class);
						// The applicant number is passed under the key "CustNo".
						intent.putExtra("CustNo", String.valueOf(peentity.getAPPNTNO()));
						startActivity(intent);
					}
				 });
				    }else{
			  holder.tv_appntname.setOnClickListener(null);
	        }
	        
	        
	        // As with the applicant cell, the listener is cleared when there is no policy number.
	        if(!StringUtil.isNullOrEmpty(peentity.getCONTNO())){
			  holder.tv_contno.setOnClickListener(new OnClickListener() {
				  	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BaoQuanSearchActivity.this, ThreeMenuActivity.class);
						// The policy number is passed under the key "ContNo".
						intent.putExtra("ContNo", String.valueOf(peentity.getCONTNO()));
						startActivity(intent);
					}
				 });
				    }else{
			  holder.tv_contno.setOnClickListener(null);
	        }
			return view;
		}
		class ViewHolder {
			TextView  tv_contno,
					tv_appntname,
					tv_riskname,
					tv_amnt,
					tv_sumprem,
					tv_paytodate,
					tv_payyears,
					tv_paycount,
					tv_edortype,
					tv_edorappdate,
					tv_edorstatename,
					tv_edorvalidate;
					
		}
	}
	/** 重置查询条件 */
	private void Reset() {
		// Restores the default date range and empties the policy-number field.
		setDateTime();
		etpeContNo.setText(null);
	}
	
	/**
	 * Hides the soft keyboard on every touch while a view has focus, then continues normal
	 * dispatch.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View focus = getCurrentFocus();
		if(focus != null){
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(focus
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onTouchEvent only receives touches that no view consumed. With nothing focused,
		// etpeContNo takes focus so its window token can be used to hide the keyboard.
		View v = this.getCurrentFocus();
		if(v == null){
			etpeContNo.requestFocus();
			v = etpeContNo;
		}
		if(v != null){
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	 /**
     * 监听对话框的返回键,按下时关闭对话框
     */
	 private OnKeyListener onKeyListener = new OnKeyListener(){

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			   // The back key on the progress dialog closes it. Returning false lets the dialog
			   // handle the key too. The worker thread keeps running and still posts its result.
			   if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
				   dismissDialog();
			   }
			return false;
		}
      };
    public void dismissDialog(){
		// Skips dismissal while the activity is finishing.
		if(!isFinishing()){
			if(myDialog != null && myDialog.isShowing()){
				myDialog.dismiss();
			}
		}
	}
	/**
	 * 设置默认日期:本月1日至今天
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH is 0-based, hence the +1.
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Moving to day 1 makes the start date the first of the current month. On the 15th, the
		// range is day 1 to day 15.
		c.set(Calendar.DATE, 1);
		String pe_startbqrq = sdf.format(c.getTime());
		etpeStart_bqrq.setText(pe_startbqrq);
		// The end date is built unpadded, for example month 3 and day 5 give "year-3-5". It is
		// then parsed and reformatted with SHORT_DATE_FMT so it matches the start field's format.
		String end_date = new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
		String pe_endbqrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etpeEnd_bqrq.setText(pe_endbqrq);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key without calling super, so the base onKeyDown handling of
		// back is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 校验用户输入内容
	 */
	private boolean checkInputDate(){
		boolean valid = false;
		// A return of "1" from checkStrLegitimacy rejects the policy number and shows a toast. Any
		// other return counts as valid.
		String sContNo = SrxUtil.checkStrLegitimacy(etpeContNo.getText().toString(),90);
		if("1".equals(sContNo)){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
		}
		else{
			valid = true;
		}
		return valid;
	}

}
