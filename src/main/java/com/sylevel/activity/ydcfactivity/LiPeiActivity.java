/*
 * Landscape screen that searches claims between a start and an end date, optionally narrowed by a
 * contract number, and shows the results in a ScrollListView table. processLogic fills the default
 * date range and sets eleven column headers. onClick validates the input, shows a modal progress
 * dialog and runs the query on a worker thread, which posts the ReturnResult to the handler. The
 * handler runs on the main thread, replaces cslist and installs a fresh ClaimsSearchAdapter, whose
 * getView builds each row and records the row's right-hand part in mArrayListMovable. Clicking a
 * row's contract number or applicant name opens another screen.
 */
package com.sylevel.activity.ydcfactivity;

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
import java.util.List;

public class LiPeiActivity extends BaseActivity {

	private EditText etcs_startbarq, etcs_endbarq,etcsContNo;
	private Button btncs_startbarq, btncs_endbarq, btncsSearch, btncsReset;
	/**
	 * Shared by both date-button listeners, so a click on either button within 2000 ms of the last
	 * accepted click on either one is ignored.
	 */
	private long firstClickTime;
	/**
	 * Set by setDateTime to today's date, with mMonth 1-based because Calendar.MONTH is 0-based.
	 */
	private int mYear, mMonth, mDay;
	private ProgressDialog myDialog;
	/**
	 * Replaced on each successful search and read by the adapter; it stays null until then, and
	 * getCount reports 0 rows for null.
	 */
	private ArrayList<ClaimsShow> cslist;
	
	private ClaimsSearchAdapter csadapter;
	
	private ScrollListView sl;
	/**
	 * Holds the second child of every newly built row, and the same list object is handed to
	 * sl.setMovabaleView.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	
	/**
	 * Created while the activity is constructed, so it is bound to the main looper and can touch
	 * views that the worker thread must not.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null result means the worker's query threw, because the worker still sends a
				// message after catching the exception.
				ReturnResult result =  (ReturnResult)msg.obj;
				if (result == null) {
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
				}else {
					// A result code of "-2" gets the generic network message, "-1" shows the
					// server's own message, and any other code is treated as success.
					if("-2".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
					}else if("-1".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					}else {
						cslist = (ArrayList<ClaimsShow>) result.getResultObject();
						// The list is cleared before the new adapter is installed, so it only
						// collects movable views built by the new adapter.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						if(cslist.size()==0){
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), 
											Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void processLogic() {
		// Writes into etcs_startbarq and etcs_endbarq, so it relies on findViewById having
		// assigned them already.
		setDateTime();
		// Each column starts at width 160 and height 55, and then columns 0 and 3 are widened to
		// 180 and 300.
		List<ListMember> lstMember = new ArrayList<ListMember>();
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
				Messages.getStringById(R.string.xushou_shifubiaozhi)};
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(0).setWidth(180);
		lstMember.get(3).setWidth(300);
		sl.setMembers(lstMember, 1);
	}

	// ====================监听事件======================//
	@Override
	public void onClick(View v) {
		// Search runs three checks in order: isDateQualified, then isDataJudge, and then
		// checkInputDate, which shows its own toast on failure. Each failing date check gets its
		// own message.
		switch (v.getId()) {
		case R.id.btncsReset:
			Reset();
			break;
		case R.id.btncsSearch:
			if (StringUtil.isDateQualified(String.valueOf(etcs_startbarq.getText()), String.valueOf(etcs_endbarq.getText()))) {
				if (StringUtil.isDataJudge(etcs_startbarq.getText().toString(), etcs_endbarq.getText().toString())) {
					if (checkInputDate()) {
						myDialog = ProgressDialog.show(
								LiPeiActivity.this,
								Messages.getStringById(R.string.Finadiagnosis_Education_TS),
								Messages.getStringById(R.string.public_load),
								true);
						// The dialog cannot be cancelled by touch, and the back key reaches
						// onKeyListener, which dismisses it through dismissDialog.
						myDialog.setCancelable(false);
						myDialog.setOnKeyListener(onKeyListener);
						// 开启线程联网
						new Thread() {
							public void run() {
								ReturnResult result = null;
								try {
									ClaimsSearchBussiness cs = new ClaimsSearchBussiness();
									WSUnit info = new WSUnit();
									result = cs.getClaimsInfo(String.valueOf(etcs_startbarq.getText()),
																String.valueOf(etcs_endbarq.getText()),
																String.valueOf(etcsContNo.getText()),
																info);
								} catch (Exception e) {
									e.printStackTrace();
								}finally{
									// Dismissal sits in finally so the dialog closes whether or
									// not the query throws. The message below is sent in both
									// cases.
									myDialog.dismiss();
								}
								Message message = new Message();
								// The handler acts only on what == 1.
								message.what = 1;
								message.obj = result;
								handler.sendMessage(message);
							}
						}.start();
					}
				} else {
					Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	// 重置事件
	private void Reset() {
		setDateTime();
		etcsContNo.setText(null);
	}

	@Override
	protected void loadViewLayout() {
		// Forces landscape before the layout is set, to give the wide table room.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_claims);
	}

	@Override
	protected void findViewById() {
		etcs_startbarq = (EditText) findViewById(R.id.etcs_start_barq);
		btncs_startbarq = (Button) findViewById(R.id.btncs_start_barq);
		etcs_endbarq = (EditText) findViewById(R.id.etcs_end_barq);
		btncs_endbarq = (Button) findViewById(R.id.btncs_end_barq);
		etcsContNo = (EditText) findViewById(R.id.et_claims_contno);
		btncsSearch = (Button) findViewById(R.id.btncsSearch);
		btncsReset = (Button) findViewById(R.id.btncsReset);
		sl = (ScrollListView) findViewById(R.id.scrollListView);
	}

	@Override
	protected void setListener() {
		btncs_startbarq.setOnClickListener(new StartBarqOnClickListener());
		btncs_endbarq.setOnClickListener(new EndBarqOnClickListener());
		btncsSearch.setOnClickListener(this);
		btncsReset.setOnClickListener(this);
	}
	
	/**
	 * checkStrLegitimacy is called with 90 and signals rejection by returning "1". Any other
	 * return lets the search proceed.
	 */
	private boolean checkInputDate() {
		boolean b = false;
		String sContNo = SrxUtil.checkStrLegitimacy(etcsContNo.getText().toString(),90);
		if("1".equals(sContNo)){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
		}else{
			b = true;
		}
		return b;
	}

	public void dismissDialog() {
		// Skips dismissal while finishing, before the first search (myDialog is null) and when the
		// dialog is already hidden.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	private void setDateTime() {
		// The start date is the first of the current month in SHORT_DATE_FMT. The end date is
		// today, built as an unpadded year-month-day string, for example "-3-5" for a month of 3
		// and a day of 5. It is then parsed and re-formatted with SHORT_DATE_FMT so both fields
		// share one format.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		mMonth = c.get(Calendar.MONTH) + 1; // 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// This runs after mDay has been read, so moving the calendar to day 1 does not change the
		// end date.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String cs_startlprq = sdf.format(c.getTime());
		etcs_startbarq.setText(cs_startlprq);
		String end_date = new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
		String cs_endlprq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etcs_endbarq.setText(cs_endlprq);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) { //关闭软键盘
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This is reached only for touches that no child view consumed. If nothing has focus,
		// focus is moved to the contract field so a window token is available for hiding the
		// keyboard.
		View view = getCurrentFocus();
		if (view == null) { //如果获取到焦点为空则对contno单独进行处理
			etcsContNo.requestFocus();
			view = etcsContNo;
		}
		if (view != null)
			((InputMethodManager)this
					.getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(//隐藏键盘
							view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		return super.onTouchEvent(event);
	}
	

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				android.view.KeyEvent event) {
			//按返回键时关闭对话框
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed after the dialog is dismissed.
			return false;
		}
	};
	
	
	// 选择起始日期
	class StartBarqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Math.abs means a clock that jumps backward still counts as a gap. A click within
			// 2000 ms of the last accepted one returns without opening a picker.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
			} else {
				return;
			}
			// The picker is seeded with the field's current text. A chosen date is written back
			// only if it parses in SHORT_DATE_FMT.
			new DateWidget(LiPeiActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etcs_startbarq.setText(Curdate);
					}
				}
			}, etcs_startbarq.getText().toString()).show();
		}
	}

	// 选择结束日期
	class EndBarqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Same 2000 ms debounce, through the shared firstClickTime, so switching between the
			// start and end buttons is throttled too.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
			} else {
				return;
			}
			new DateWidget(LiPeiActivity.this, new DateInterface() {
				@Override
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etcs_endbarq.setText(Curdate);
					}
				}
			}, etcs_endbarq.getText().toString()).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back returns false without calling super, so the default back handling that super would
		// start does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK)//屏蔽下一级菜单的返回键
			return false;
		return super.onKeyDown(keyCode, event);
	}


	// 详细信息显示
	class ClaimsSearchAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			return (cslist == null ? 0 : cslist.size());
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
			// A new LinearLayout is built on every call, but when a recycled convertView is
			// supplied it replaces this one.
			LinearLayout view = new LinearLayout(
					LiPeiActivity.this.getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {

				// The fixed part is added first and becomes child 0, and the movable part becomes
				// child 1. The registration at the end of getView depends on this order.
				View viewFix = LiPeiActivity.this.getLayoutInflater().inflate(
						R.layout.claims_listview_gd, parent, false);
				View viewMovable = LiPeiActivity.this.getLayoutInflater()
						.inflate(R.layout.claims_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is stored as the row's tag, so the eleven lookups happen only once per
			// built row.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();

				holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
				holder.tv_customername = (TextView) view.findViewById(R.id.cxr);
				holder.tv_riskname = (TextView) view.findViewById(R.id.xzxx);
				holder.tv_paytodate = (TextView) view
						.findViewById(R.id.jfdyr);
				holder.tv_rptdate = (TextView) view.findViewById(R.id.barq);
				holder.tv_rgtdate = (TextView) view.findViewById(R.id.larq);
				holder.tv_endcasedate = (TextView) view
						.findViewById(R.id.jarq);
				holder.tv_clmstatename = (TextView) view
						.findViewById(R.id.pazt);
				holder.tv_realpay = (TextView) view.findViewById(R.id.lpje);
				holder.tv_getflag = (TextView) view.findViewById(R.id.sfbz);
				view.setTag(holder);

			}
			// Rows alternate background by position parity, with even rows thingray and odd rows
			// finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ClaimsShow csentity = cslist.get(position);
			String sGetFlag = csentity.getGETFLAG();
			// GETFLAG is looked up in the "FIN_GetFlag_CODE" code table. The raw value is shown
			// when no entry is found.
			SysCode getflagcode = SysCode.getCode("FIN_GetFlag_CODE",sGetFlag);
			holder.tv_getflag.setText(getflagcode != null ? getflagcode.toString():sGetFlag);
			holder.tv_contno.setText(csentity.getCONTNO());
			// OR-ing in the underline flag keeps the paint's existing flags and marks the contract
			// and applicant cells as clickable.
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

			// The listener is set to null when there is no applicant number, because a recycled
			// row would otherwise keep the previous row's listener.
			if (!(StringUtil.isNullOrEmpty(csentity.getAPPNTNO()))) {
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent cs_int = new Intent(LiPeiActivity.this,
								SecondDimensionActivity.class);
						cs_int.putExtra("CustNo",String.valueOf(csentity.getAPPNTNO()));
						startActivity(cs_int);
					}
				});
			} else {
				holder.tv_appntname.setOnClickListener(null);
			}
			// Same reset rule for the contract cell, which opens ThreeMenuActivity with the
			// contract number under "ContNo".
			if (!StringUtil.isNullOrEmpty(csentity.getCONTNO())) {
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent sint = new Intent(LiPeiActivity.this, ThreeMenuActivity.class);
						sint.putExtra("ContNo", String.valueOf(csentity.getCONTNO()));
						startActivity(sint);
					}
				});
			} else {
				holder.tv_contno.setOnClickListener(null);
			}
			// Only newly built rows are registered, so a recycled row's movable part is not added
			// a second time.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}

	}
	/**
	 * Caches the eleven cell views of one row, in the same order as the column headers set in
	 * processLogic.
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
}
