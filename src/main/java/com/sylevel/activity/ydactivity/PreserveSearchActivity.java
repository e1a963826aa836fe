/*
 * Runs a search screen that looks up records by policy number and a date range, then shows them in
 * a scrollable table. The search button validates the dates and the policy number, shows a
 * progress dialog, and calls PreserveSearchBussiness.getPreserveInfo on a worker thread. The
 * result is posted as a Message with what = 1 to handler, which runs on the main thread and stores
 * the rows in pelist. It then builds a PreserveAdapter for the ScrollListView. Each row has a
 * fixed part and a movable part, and the movable parts are collected in mArrayListMovable for the
 * ScrollListView. Both date buttons share firstClickTime, so each press is throttled against the
 * last accepted press on either button.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.sylevel.activity.ContInfoActivity;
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
 * 保全查询
 */
public class PreserveSearchActivity extends BaseActivity {
	
	/**
	 * A new dialog is created for each search. It is dismissed in the worker thread's finally
	 * block, or by dismissDialog when back is pressed.
	 */
	private ProgressDialog myDialog;
	
	private EditText etpeContNo;
	private EditText etpeStart_bqrq;
	private Button   btnpeStart_bqrq;
	private EditText etpeEnd_bqrq;
	private Button   btnpeEnd_bqrq;
	private Button   btnpe_Search;
	private Button   btnpe_Reset;
	private ScrollListView sl;      //自定义列表
	private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Holds the time of the last accepted date-button press. It is shared by both date listeners,
     * so a press on either button within 2 seconds of the last accepted press on either button is
     * ignored.
     */
    private long firstClickTime;
	
	/**
	 * The handler replaces this list on each successful search and PreserveAdapter reads it. It is
	 * null before the first search, and getCount treats that as zero rows.
	 */
	private ArrayList<PreserveShow> pelist;//保全基本信息光动列表
	
	/**
	 * Holds the movable right-hand part of each row view built so far. The handler clears it
	 * before each new adapter and passes it to the ScrollListView, and getView adds to it.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
			case R.id.btnPreserveSearch:
			{   
				//校验开始日期与结束日期
				if(!StringUtil.isDateQualified(String.valueOf(etpeStart_bqrq.getText()),
						String.valueOf(etpeEnd_bqrq.getText()))){
					Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
				    break;
				}
				//校验日期区间
				if(!StringUtil.isDataJudge(etpeStart_bqrq.getText().toString(), 
						etpeEnd_bqrq.getText().toString())){
					Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY),Toast.LENGTH_SHORT).show();
					break;					
				}			   
				
				//参数合法性校验
				if (checkInputDate()) {
					myDialog = ProgressDialog.show(PreserveSearchActivity.this, 
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load),true);
					// The dialog is cancelable so the back key reaches onKeyListener, but the
					// thread keeps running and still posts its result.
					myDialog.setCancelable(true);
					myDialog.setOnKeyListener(onKeyListener);
					// The request runs off the main thread, and the field texts are read inside
					// run.
					new Thread(){
						public void run() {
							ReturnResult rs = null;
							try {
								PreserveSearchBussiness pe = new PreserveSearchBussiness();
								WSUnit info = new WSUnit();
								rs = pe.getPreserveInfo(
										String.valueOf(etpeStart_bqrq.getText()),
										String.valueOf(etpeEnd_bqrq.getText()), 
										String.valueOf(etpeContNo.getText()), 
										info);
							} catch (Exception e) {
								// An exception leaves rs null, which the handler reports as a
								// network error.
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							
							}
							// The message is sent even after a failure, so the handler always gets
							// a reply for each search.
							Message message = new Message();
							message.what = 1;
							message.obj = rs;
							handler.sendMessage(message);
							
						};
					}.start();
				}
	        
			}
		        break;
		        //重新设置日期
			case R.id.btnPreserveReset:
				Reset();
				break;				
				
		}
		
	}
	
	
	/**
	 * 
	 * 在使用show()方法显示Dialog后，可以为这个dialog设置Key监听 不能捕捉返回键，所以用此方法
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		// Returns false, so the key event is not consumed after the dialog is dismissed.
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_preserve);		
	}

	@Override
	protected void findViewById() {
		etpeContNo = (EditText) findViewById(R.id.et_preserve_contno);
		etpeStart_bqrq = (EditText) findViewById(R.id.etpe_start_bqrq);
		btnpeStart_bqrq = (Button) findViewById(R.id.btnpe_start_bqrq);
		etpeEnd_bqrq = (EditText) findViewById(R.id.etpe_end_bqrq);
		btnpeEnd_bqrq = (Button) findViewById(R.id.btnpe_end_bqrq);
		btnpe_Search =(Button) findViewById(R.id.btnPreserveSearch);
		btnpe_Reset = (Button) findViewById(R.id.btnPreserveReset);
		sl = (ScrollListView) findViewById(R.id.scrollListView);
	}

	@Override
	protected void setListener() {
		// Uses the button fields, so findViewById must have assigned them first.
		btnpeStart_bqrq.setOnClickListener(new DateStartBqrqOnClickListener());
		btnpeEnd_bqrq.setOnClickListener(new DateEndBqrqOnClickListener());
		btnpe_Search.setOnClickListener(this);
		btnpe_Reset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Fills both date fields with their defaults before the table header is built.
		setDateTime();
		//自定义listView中所需数据
		List<ListMember> lstMember = new ArrayList<ListMember>();
		
		// Thirteen column titles in display order; setMembers below receives 2 as the count of
		// static columns.
		String mTitleStr[] ={Messages.getStringById(R.string.xushou_xuhao),Messages.getStringById(R.string.xushou_baodanhao),Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.Search_RiskCode),Messages.getStringById(R.string.Search_AMNT),Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Search_PayToDate),Messages.getStringById(R.string.Search_PayYears),Messages.getStringById(R.string.Search_PayCount),
				Messages.getStringById(R.string.Preserve_Content),Messages.getStringById(R.string.Preserve_EdorAppdate),Messages.getStringById(R.string.Preserve_EdorStatename),
				Messages.getStringById(R.string.Preserve_EdorValiDate)};

		for (int i = 0; i < mTitleStr.length; i++) 
		{
			// Every column starts 160 wide and 55 high. The index column is then narrowed to 50
			// and the fourth column widened to 300.
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(3).setWidth(300);
		sl.setMembers(lstMember, 2);//静止列的数量
	}
	
	//选择开始日期，两次点击间隔至少2秒
	class DateStartBqrqOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Math.abs lets any press through once 2000 ms separate it from the last accepted
			// press. For example, with the last press at 10000 ms, a press at 11500 gives 1500 and
			// is ignored, while a press at 12000 is accepted and becomes the new firstClickTime.
			if (Math.abs(ltmp - firstClickTime) >=2*1000) {
				//当前点击时间
				firstClickTime = ltmp ;
				// The picker opens on the field's current text, and the chosen date is written
				// back only if it matches SHORT_DATE_FMT.
				new DateWidget(PreserveSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						// 校验日期格式
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							etpeStart_bqrq.setText(Curdate);
						}
			
					}
				}, etpeStart_bqrq.getText().toString()).show();
			}
		}
	}
	
	//选择结束日期，两次点击间隔至少2秒
	class DateEndBqrqOnClickListener implements  View.OnClickListener{
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >=2*1000) {
				//当前点击时间
				firstClickTime = ltmp ;
				new DateWidget(PreserveSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						// 校验日期格式
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							etpeEnd_bqrq.setText(Curdate);
						}
			
					}
				}, etpeEnd_bqrq.getText().toString()).show();
			}
		}
	}	
	
	/**
	 * 重新设置日期并清空保单号
	 */
	private void Reset(){	
		setDateTime();
		// Restores the default dates and clears the policy number; the result table is left as it
		// is.
		etpeContNo.setText(null);
	}

	/**
	 * 触摸时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//隐藏软键盘
		View focus = getCurrentFocus();
		// Runs for every touch before the views receive it, so any open keyboard is hidden on each
		// tap.
		if (focus != null) {
			((InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE)).
			hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 收起键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View v = PreserveSearchActivity.this.getCurrentFocus();
		//让一个编辑框获取焦点
		if (v == null) {
			// When nothing has focus, the policy number field is focused so there is a window
			// token to hide the keyboard from.
			etpeContNo.requestFocus();
			v = etpeContNo;	
		}
		
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 
	 * 关闭进度条对话框
	 */
	public void dismissDialog() {
		// Skips dismissing when the activity is finishing or no dialog is showing.
		if (!this.isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	/**
	 * 默认查询条件时间为：本月1号--系统时间
	 */
	private void setDateTime(){
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); //获取当前年份
		// Calendar months are zero-based, so 1 is added for display.
		mMonth = c.get(Calendar.MONTH)+ 1;//获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
		
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// The same Calendar is moved to day 1 after the day was read, so the start date is the
		// first of the current month.
		c.set(Calendar.DATE, 1);
		String pe_startbqrq = sdf.format(c.getTime());
		etpeStart_bqrq.setText(pe_startbqrq);//初始化开始日期
		
		//结束日期为当天
		String end_date = new StringBuilder().append(
				mYear).append("-").append(mMonth).append("-").append(mDay).toString();
	    String pe_endbqrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
	    		StringUtil.SHORT_DATE_FMT);
	    etpeEnd_bqrq.setText(pe_endbqrq);//初始化结束日期
	}

	
   //自定义listView适配器
 	class PreserveAdapter extends BaseAdapter 
 	{

 		@Override
 		public int getCount() {
 			return pelist == null ? 0 : pelist.size();
 		}

 		@Override
 		public Object getItem(int position) {			
 			return pelist.get(position);

 		}

 		@Override
 		public long getItemId(int position) {
 			return position;
 		}
 		

 		@Override
 		public View getView( int position,View convertView,ViewGroup parent) 
 		{
 			ViewHolder holder = null;
 			// A fresh LinearLayout is made on every call but is replaced when convertView is
 			// given.
 			LinearLayout view = new LinearLayout(getApplicationContext());
 			
			view.setOrientation(LinearLayout.HORIZONTAL);// 设置水平布局
			
			// New rows get the fixed layout as child 0 and the movable layout as child 1; child 1
			// is collected further down.
			if (convertView == null) {	
								
				// 获取不可移动的view
				View viewFix = getLayoutInflater().inflate(R.layout.preserve_listview_gd, parent, false);
				// 获取可以移动的View
				View viewMovable = getLayoutInflater().inflate(R.layout.preserve_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
         		
			} else {
				view = (LinearLayout) convertView;
			}
 			// The holder is stored as the view's tag, so the findViewById lookups happen only once
 			// per row view.
 			holder = (ViewHolder) view.getTag();//刷新每条的数据
 			
 			if (holder == null) {
 				holder = new ViewHolder();
 			
 				holder.tv_xh = (TextView)view.findViewById(R.id.xh);
 				holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
 				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
 				holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);
 				holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe);
 				holder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj);
 				holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);
 				holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx);
 				holder.tv_paycount = (TextView) view.findViewById(R.id.yjcs);
 				holder.tv_edortype = (TextView) view.findViewById(R.id.bqnr);
 				holder.tv_edorappdate = (TextView) view.findViewById(R.id.sqrq);
 				holder.tv_edorstatename = (TextView) view.findViewById(R.id.pgzt);
 				holder.tv_edorvalidate = (TextView) view.findViewById(R.id.sxrq);
 				
 				view.setTag(holder);
 			}
 			// Rows alternate backgrounds: even positions (0, 2, 4) get one colour and odd
 			// positions the other.
 			if (position%2 == 0){
 				view.setBackgroundResource(R.color.thingray);
 			}else if(position%2 == 1){
 				view.setBackgroundResource(R.color.finadiagnosisbackground);
 			}

			final PreserveShow peentity; 
			peentity = pelist.get(position);
 			// The shown index is 1-based, so position 0 displays 1.
 			holder.tv_xh.setText(position+1+"");
 			holder.tv_contno.setText(peentity.getCONTNO());
 			// OR-ing in the underline flag keeps the paint's other flags.
 			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
 			holder.tv_appntname.setText(peentity.getAPPNTNAME());
 			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_riskname.setText(peentity.getRISKNAME());
			holder.tv_amnt.setText(peentity.getAMNT());
			holder.tv_sumprem.setText(peentity.getSUMPREM());
			//缴费年期为1000时，缴费年期和缴费期数显示1，缴费对应日为空
			if("1000".equals(String.valueOf(peentity.getPAYYEARS()))){
				holder.tv_payyears.setText("1");
				holder.tv_paycount.setText("1");
				holder.tv_paytodate.setText("");
			}else{
				holder.tv_payyears.setText(peentity.getPAYYEARS());
				holder.tv_paytodate.setText(peentity.getPAYTODATE());
				holder.tv_paycount.setText(peentity.getPAYCOUNT());
			}
			holder.tv_edortype.setText(peentity.getEDORTYPENAME());
			holder.tv_edorappdate.setText(peentity.getEDORAPPDATE());
			holder.tv_edorstatename.setText(peentity.getEDORSTATENAME());
			holder.tv_edorvalidate.setText(peentity.getEDORVALIDATE());
			
			// Views are reused, so contains keeps each movable part in the list once.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			
			//跳转二维
			if(!StringUtil.isNullOrEmpty(peentity.getAPPNTNO())){
			 	holder.tv_appntname.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PreserveSearchActivity.this, SecondDimensionActivity.class);
						// peentity is final, so each listener keeps the record of the row it was
						// set for.
						intent.putExtra("CustNo", String.valueOf(peentity.getAPPNTNO()));
						startActivity(intent);
						
					}
				});
 			} else {
 				holder.tv_appntname.setOnClickListener(null);
 			}
			
			//跳转合同信息
			if(!StringUtil.isNullOrEmpty(peentity.getCONTNO())){
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PreserveSearchActivity.this, ContInfoActivity.class);
						intent.putExtra("ContNo", String.valueOf(peentity.getCONTNO()));
						startActivity(intent);
						
					}
				});
			} else {
				holder.tv_contno.setOnClickListener(null);
			}
	
			return view;
 		}
 			
 		class ViewHolder 
 		{
 			TextView tv_xh;
 			TextView tv_contno;
 			TextView tv_appntname;
 			TextView tv_riskname;
 			TextView tv_amnt;
 			TextView tv_sumprem;
 			TextView tv_paytodate;
 			TextView tv_payyears;
 			TextView tv_paycount;	
 			TextView tv_edortype;
 			TextView tv_edorappdate;
 			TextView tv_edorstatename;
 			TextView tv_edorvalidate;
 		}
 		
 	}
 	
	 /**
	  * Created on the main thread, so handleMessage runs there and may update views.
	  */
	 private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// 对UI控件的更新只能由主线程(UI线程)负责，其他线程(非UI线程)不能更新UI控件
				switch (msg.what) {
				case 1:// 接口WSUnit返回的ReturnResult
					ReturnResult result = (ReturnResult) msg.obj;
					if (result != null) {
						// A result code of -2 means a network failure, and -1 shows the server's
						// message as it is. Any other code is treated as success.
						if ("-2".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException),
									Toast.LENGTH_LONG).show();
						} else if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									result.getResultMessage(),
									Toast.LENGTH_LONG).show();
						} else {	
                            //返回的基本保全信息光动列表		
							pelist = (ArrayList<PreserveShow>) result.getResultObject();
							// Cleared before the new adapter so the ScrollListView only gets
							// movable views built for the new data.
							mArrayListMovable.clear();
							sl.setScrollListViewAdapter(new PreserveAdapter());
							sl.setMovabaleView(mArrayListMovable);
							sl.initMovableHead();
							if (pelist.size() == 0) {
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.noData),
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			}
	 };
	

	/**
	 * 验证参数
	 * 
	 * @return
	 */
	private boolean checkInputDate() {
		boolean flag = false;

		// The policy number is checked with a limit of 90. Only a result of "1" blocks the search
		// here; every other result returns true.
		String sContNo = SrxUtil.checkStrLegitimacy(etpeContNo.getText()
				.toString(), 90);
		if ("1".equals(sContNo)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_contno_intszf),
					Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}

		return flag;
	}
	
	//按返回键无效
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) { 
	        //如果返回键按下 
	        if (keyCode == KeyEvent.KEYCODE_BACK) { 
	                // On the back key this returns false without calling super.
	                return false; 
	        } 
	        return super.onKeyDown(keyCode, event); 
	  } 
	
}
