/*
 * Searches records by a date range and an optional contract number and shows them in a
 * ScrollListView, whose rows are split into a fixed part and a horizontally movable part.
 * processLogic fills both date fields with defaults and sets the column titles. A search click
 * checks the dates and the input, then runs the query on a background thread behind a progress
 * dialog. The thread posts the ReturnResult to handler, which either shows a toast or stores the
 * rows in pelist and rebuilds the adapter. PreserveAdapter reads pelist and collects each row's
 * movable part into mArrayListMovable, and tapping a contract number or applicant name opens a
 * detail screen for that record.
 */
package com.sylevel.activity.ydcfactivity;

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

public class PreserveSearchActivity extends BaseActivity{
	private EditText etpeContNo;  //保单号
	private EditText etpeStart_bqrq; // 保全起始日期
	private Button btnpeStart_bqrq;
	private EditText etpeEnd_bqrq; // 保全结束日期
	private Button btnpeEnd_bqrq;
	
	private Button btnpe_Search;
	private Button btnpe_Reset;	//重置
	private ArrayList<PreserveShow> pelist;
	private ScrollListView sl;
    /**
     * Holds the movable halves of the rendered rows, filled by PreserveAdapter.getView and handed
     * to the list through setMovabaleView; it outlives a single search, so handler clears it
     * before each new adapter is set.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    //-----------------------日期公用变量--------------------------
	private long firstClickTime;	//日期按钮防止快速重复点击
	/**
	 * Today's year, one-based month and day, written by setDateTime and read only there to build
	 * the end date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	//------------------------------------------------------------
	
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
		btnpe_Search = (Button) findViewById(R.id.btnPreserveSearch);
		btnpe_Reset = (Button) findViewById(R.id.btnPreserveReset);
		sl = (ScrollListView) findViewById(R.id.scrollListView);
	}

	@Override
	protected void setListener() {
		btnpeStart_bqrq.setOnClickListener(new DateStartBqrqOnClickListener());
		btnpeEnd_bqrq.setOnClickListener(new DateEndBqrqOnClickListener());
		btnpe_Search.setOnClickListener(this);
		btnpe_Reset.setOnClickListener(this);
	}
	@Override
	protected void processLogic() {
		//设置系统默认日期
		setDateTime();
		// Thirteen titles matching the fields PreserveAdapter fills in each row; each starts as
		// ListMember(title, 160, 55), then column 0 is narrowed to 50 and column 3 widened to 300
		// before the members are given to the list with 2.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String mTitleStr[] = new String[]{
				Messages.getStringById(R.string.xushou_xuhao),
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
				Messages.getStringById(R.string.Preserve_EdorValiDate),
		};
		for (int i = 0; i < mTitleStr.length; i++) { 
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(3).setWidth(300);
		sl.setMembers(lstMember, 2);
	}
	
	

	// 重置
	private void Reset() {
		// Restores both date fields to their defaults, the first of this month to today, and
		// clears the contract number.
		setDateTime();
		etpeContNo.setText(null);
	}

	// 触摸关闭软键盘
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Hides the soft keyboard from the focused view on every touch before the touch is
		// dispatched, and the event still goes on to super.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}


	public boolean onTouchEvent(MotionEvent event) {
		// Runs only for touches that no child view consumed; with nothing focused, focus moves to
		// the contract number field so there is a window token to hide the keyboard from.
		View v = this.getCurrentFocus();
		if (v == null) {
			etpeContNo.requestFocus();
			v = etpeContNo;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/******************** 日期控件部分 ********************/
	
	// 日期控件监听，保全日期起始日期
	class DateStartBqrqOnClickListener implements View.OnClickListener {
		/**
		 * Opens DateWidget seeded with the field's current text; the callback writes the picked
		 * value back only if it matches SHORT_DATE_FMT, so any other string leaves the field
		 * unchanged.
		 */
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Math.abs also lets a click through if the clock has moved back by 2000 ms or more
			// since firstClickTime.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(PreserveSearchActivity.this,
						new DateInterface() {
							
							public void setDateOnclick(String Curdate) {
								if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
									etpeStart_bqrq.setText(Curdate);
								}
							}
						}, etpeStart_bqrq.getText().toString()).show();
			}
		}
	}
	// 日期控件监听，保全日期的结束日期
		class DateEndBqrqOnClickListener implements View.OnClickListener {
			/**
			 * Works like the start listener but for the end field; it shares firstClickTime, so
			 * opening one picker blocks the other for 2000 ms.
			 */
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) >= 2000) {
					firstClickTime = ltmp;
					new DateWidget(PreserveSearchActivity.this,
							new DateInterface() {
								
								public void setDateOnclick(String Curdate) {
									if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
										etpeEnd_bqrq.setText(Curdate);
									}
								}
							}, etpeEnd_bqrq.getText().toString()).show();
				}
			}
		}
	
	/** 设置时间，起始时间为当月1日 */
	private void setDateTime() {
		// 起始日期控件为当月1日
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1 before the end date is built by hand.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Moving the same Calendar to day 1 gives the start date; mYear, mMonth and mDay were read
		// first, so the end date still uses today.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String pe_startbqrq = sdf.format(c.getTime());
		etpeStart_bqrq.setText(pe_startbqrq);
		// 结束日期控件为当前系统日期
		String end_date= new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
		// The hand-built string has no zero padding, so month 3 and day 5 give "-3-5"; it is
		// parsed and formatted again with SHORT_DATE_FMT so it matches the start field.
		String pe_endbqrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date,StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		etpeEnd_bqrq.setText(pe_endbqrq);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnPreserveReset:
			Reset();
			break;
		case R.id.btnPreserveSearch:
			if (StringUtil.isDateQualified(String.valueOf(etpeStart_bqrq.getText()),String.valueOf(etpeEnd_bqrq.getText()))){//判断开始日期是否已经大于结束日期
				if (StringUtil.isDataJudge(etpeStart_bqrq.getText().toString(),etpeEnd_bqrq.getText().toString())) {//判断日期区间是否可用
					// checkInputDate runs last and shows its own toast when it fails, so no
					// message is needed on this branch.
					if (checkInputDate()) {
						myDialog = ProgressDialog
								.show(PreserveSearchActivity.this,
										Messages.getStringById(R.string.Finadiagnosis_Education_TS),
										Messages.getStringById(R.string.public_load), true);
						// The dialog can be cancelled, and onKeyListener dismisses it on back, but
						// the thread keeps running and its result still reaches handler.
						myDialog.setCancelable(true);
						myDialog.setOnKeyListener(onKeyListener);
						new Thread() {
							public void run() {
								// result stays null if getPreserveInfo throws, and handler treats
								// null like a network error.
								ReturnResult result = null;
								try {
									PreserveSearchBussiness pe = new PreserveSearchBussiness();
									WSUnit info = new WSUnit();
									result = pe.getPreserveInfo(String.valueOf(etpeStart_bqrq.getText()),String.valueOf(etpeEnd_bqrq.getText()),String.valueOf(etpeContNo.getText()),info);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// finally dismisses the dialog whether the call succeeded or
									// threw, and this happens before the result is posted.
									myDialog.dismiss();
								}
								Message message = new Message();
								message.what = 1;
								message.obj = result;
								// what = 1 is the only case handler acts on.
								handler.sendMessage(message);
							}
						}.start();
					}
				}else{
					Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),
				             Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
			             Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	private boolean checkInputDate(){
		boolean b=false;
		
		// Only a "1" from checkStrLegitimacy with a limit of 90 blocks the search with a toast;
		// any other value lets it go ahead.
		String sContNo = SrxUtil.checkStrLegitimacy(etpeContNo.getText().toString(), 90);
		if("1".equals(sContNo)){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_contno_intszf), 
					Toast.LENGTH_SHORT).show();
		}else{
			b=true;
		}
		
		
		return b;
	}
	
	class PreserveAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null pelist counts as zero rows.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is a horizontal LinearLayout with the fixed layout as child 0 and the
			// movable layout as child 1; when convertView is recycled, it is used in place of this
			// new layout.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.preserve_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(R.layout.preserve_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
	
			// The ViewHolder is cached in the row's tag, so the findViewById lookups run once per
			// row view rather than on every bind.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.tv_xh = (TextView) view.findViewById(R.id.xh);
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
			// Even positions use thingray and odd ones finadiagnosisbackground, which gives
			// alternating row colours.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final PreserveShow peentity = pelist.get(position);
			// The serial number is one-based, so position 0 shows 1.
			holder.tv_xh.setText(new StringBuilder().append(position+1).toString());
			holder.tv_contno.setText(peentity.getCONTNO());
			// The underline marks the contract number and applicant name as links, matching the
			// click listeners set below.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.tv_appntname.setText(peentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
			
			holder.tv_riskname.setText(peentity.getRISKNAME());
			holder.tv_amnt.setText(peentity.getAMNT());
			holder.tv_sumprem.setText(peentity.getSUMPREM());
			// A PAYYEARS of "1000" is shown as 1 year, 1 payment and an empty pay-to date; any
			// other value shows the record's three fields as they are.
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
			// A recycled row brings back the same child 1, so the contains check keeps each
			// movable view in the list only once.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			
			// Listeners are set or cleared on every bind because row views are reused; without the
			// null branch a recycled row would keep the previous record's link.
			if(!StringUtil.isNullOrEmpty(peentity.getAPPNTNO())){
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens SecondDimensionActivity with the applicant number as the "CustNo"
						// extra.
						Intent intent = new Intent(PreserveSearchActivity.this, SecondDimensionActivity.class);
						intent.putExtra("CustNo", String.valueOf(peentity.getAPPNTNO()));
						startActivity(intent);
					}
				});
			} else {
				holder.tv_appntname.setOnClickListener(null);
			}
			if(!StringUtil.isNullOrEmpty(peentity.getCONTNO())){
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens ContInfoActivity with the contract number as the "ContNo" extra.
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
	
		class ViewHolder {
			TextView tv_xh;//序号                               
			TextView tv_contno;//保单号
			TextView tv_appntname; //投保人姓名
			TextView tv_riskname;//险种名称
			TextView tv_amnt; //保额
			TextView tv_sumprem;//保费
			TextView tv_paytodate;//缴费到期日
			TextView tv_payyears;//缴费期年
			TextView tv_paycount;//已交次数
			TextView tv_edortype;//内容
			TextView tv_edorappdate;//申请日期
			TextView tv_edorstatename;//状态
			TextView tv_edorvalidate;//生效日期
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key it returns false without calling super, so the default back handling in
		// onKeyDown is skipped; every other key goes to super.
		if(keyCode ==KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 查询加载进度框
	 */
	private ProgressDialog myDialog;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Result code "-2" shows the generic network message and "-1" shows the server's
				// own message. Any other code is taken as success, with a list of PreserveShow as
				// the result object.
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else {
						// 成功后
						pelist = (ArrayList<PreserveShow>) result.getResultObject();
						// Order matters here: the old movable views are cleared, the new adapter
						// is set, the list is given this same collection for getView to fill, and
						// the movable header is set up last.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new PreserveAdapter());
						sl.setMovabaleView(mArrayListMovable);
						sl.initMovableHead();
						// An empty list still replaces the old results, and then a no-data toast
						// is shown.
						if(pelist.size() == 0){
							Toast.makeText(
									getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
						
						
					}
				} else {
					Toast.makeText(
							getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

	// 进度框返回键监听
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only ACTION_DOWN of the back key dismisses the dialog; returning false leaves the
			// key to the dialog's own handling.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	public void dismissDialog() {
		// Dismissal is skipped when the activity is already finishing, and also when the dialog
		// was never created or is no longer showing.
		if (!PreserveSearchActivity.this.isFinishing()) {// 判断是否已主动finish。
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
}
