/*
 * Runs a date-range search with a contract number field and shows the returned ReceiveShow rows in
 * a ScrollListView table. Pressing search validates the two dates, then calls
 * ReceiveSearchBussiness on a worker thread and posts the ReturnResult to the main-thread handler.
 * The handler either shows an error toast or rebinds the table with a fresh adapter. Each row the
 * adapter builds has a fixed part and a movable part, and the movable parts are collected into
 * mArrayListMovable, which the handler clears and hands to the ScrollListView on every new result.
 * Tapping a contract number or applicant name opens a detail screen, and touches hide the soft
 * keyboard.
 */
package com.sylevel.activity;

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
import com.sylevel.bussiness.search.ReceiveSearchBussiness;
import com.sylevel.dao.entity.cxbk.ReceiveShow;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：续收查询主页
 * 
 */
public class ReceiveSearchActivity extends BaseActivity {

	private EditText etre_startylrq;											// 起始应领日期，用于查询
	private Button btnre_startlyrq;
	private EditText etre_endylrq;
	private Button btnre_endylrq;												// 结束应领日期，用于查询
	private EditText etreContNo;											// 保单号
	private Button btnreReset;											// 重置按钮
	private Button btnreSearch;												// 查询按钮
	private ScrollListView sl;
	/**
	 * Set only by setDateTime; mMonth is already one-based because one is added to Calendar.MONTH.
	 */
	private int mYear, mMonth, mDay;
	private ProgressDialog myDialog;
	/**
	 * Shared with the ScrollListView through setMovabaleView; the handler clears it before each
	 * rebind and getView refills it as rows are built.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Replaced as a whole on each successful query; until the first one it is null, and the
	 * adapter reports zero rows then.
	 */
	private ArrayList<ReceiveShow> relist;									// 返回数据的集合
	private ReceiveSearchAdapter readapter;
	/**
	 * Shared by both date buttons, so a tap on either within two seconds of the last accepted tap
	 * on either is ignored.
	 */
	private long firstClickTime;										// 按钮双击时用到的变量

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only what = 1 is posted, by the search thread, and msg.obj is null when the business
			// call threw.
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// Code "-2" and a null result both give the same network exception toast and
					// leave the table as it was.
					if("-2".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
						return;
					}
					// For "-1" the server's own message is shown and the previous rows stay on
					// screen.
					if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG).show();
						return;
					} else {
						relist = (ArrayList<ReceiveShow>) result.getResultObject();
						// Cleared before the new adapter is set because getView re-adds each row's
						// movable view, and views from the old rows would otherwise stay in the
						// shared list.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						sl.initMovableHead();
						// An empty list still rebinds, so the old rows are replaced by an empty
						// table before the no-data toast appears.
						if (relist.size() == 0) {
							Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.noData),
								Toast.LENGTH_LONG).show();
						}
						return;
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveSearch: 										// 点击查询按钮
			// The checks run in order. If isDateQualified fails, the Search_StartDateDYEndDate
			// toast is shown. Otherwise isDataJudge decides between running the query and showing
			// the StartDate_EndDateBKY toast.
			if (!StringUtil.isDateQualified(String.valueOf(etre_startylrq
					.getText()), String.valueOf(etre_endylrq.getText()))){
				Toast.makeText(context,
						Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}
			else if (StringUtil.isDataJudge(etre_startylrq.getText()
					.toString(), etre_endylrq.getText().toString())){
				myDialog = ProgressDialog
						.show(ReceiveSearchActivity.this,
								Messages.getStringById(R.string.Finadiagnosis_Education_TS),
								Messages.getStringById(R.string.public_load), true);
				// The dialog cannot be cancelled, so the back key reaches onKeyListener, which
				// dismisses it by hand; the worker thread keeps running and still posts its
				// result.
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(onKeyListener);
				// Captured in a final local so the thread dismisses the dialog it opened, even if
				// a later search replaces myDialog.
				final ProgressDialog dialog = myDialog;
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							try {
								ReceiveSearchBussiness re = new ReceiveSearchBussiness();
								WSUnit info = new WSUnit();
								result = re.getReceiveInfo(
										String.valueOf(etre_startylrq.getText()),
										String.valueOf(etre_endylrq.getText()),
										String.valueOf(etreContNo.getText()), info);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} finally {
							// The dialog is dismissed in finally, so it closes even when the call
							// throws; the message is sent afterwards with result left null in that
							// case.
							dialog.dismiss();
						}
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					};
				}.start();
			} 
			else {
				Toast.makeText(context,
						Messages.getStringById(R.string.StartDate_EndDateBKY),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnReceiveReset:
			Reset();
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_receive);
	}

	@Override
	protected void findViewById() {
		etre_startylrq = (EditText) findViewById(R.id.etre_start_ylrq);
		btnre_startlyrq = (Button) findViewById(R.id.btnre_start_ylrq);
		etre_endylrq = (EditText) findViewById(R.id.etre_end_ylrq);
		btnre_endylrq = (Button) findViewById(R.id.btnre_end_ylrq);
		etreContNo = (EditText) findViewById(R.id.et_receive_contno);
		btnreReset = (Button) findViewById(R.id.btnReceiveReset);
		btnreSearch = (Button) findViewById(R.id.btnReceiveSearch);
		sl = (ScrollListView) findViewById(R.id.scrollListView);
	}

	@Override
	protected void setListener() {
		btnre_startlyrq.setOnClickListener(new StartYlrqOnClickListener());
		btnre_endylrq.setOnClickListener(new EndYlrqOnClickListener());
		btnreReset.setOnClickListener(this);
		btnreSearch.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Fills the two date fields before the column headers are set up.
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = { Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.xushou_zhuxianxianzhong),
				Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Allcustomer_jfdyr),
				Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount),
				Messages.getStringById(R.string.Receive_Ylrq),
				Messages.getStringById(R.string.Receive_Lqrq),
				Messages.getStringById(R.string.Receive_Slrq) };
		// Twelve headers, one ListMember each, all built with 160 and 55. Column 0 (row number) is
		// then narrowed to 50 and column 3 (main risk name) is widened to 300.
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(3).setWidth(300);
		lstMember.get(0).setWidth(50);
		sl.setMembers(lstMember, 2);
	}

	/**
	 * 设置日期
	 */
	private void setDateTime() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1. The start field comes from the same Calendar
		// after its DATE is set to 1, so it shows the first day of the current month, for example
		// day 1 when today is day 17.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		c.set(Calendar.DATE, 1);
		String re_startylrq = sdf.format(c.getTime());
		etre_startylrq.setText(re_startylrq);
		// This text is built without zero padding and then passed through StringUtil's parse and
		// format with SHORT_DATE_FMT before it is displayed.
		String end_date = new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();
		String re_endylrq = StringUtil.getDateByFormat(StringUtil
				.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etre_endylrq.setText(re_endylrq);
	}
	/**
	 * 添加起始应领日期监听事件类
	 */
	class StartYlrqOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Math.abs also lets a tap through if the clock moved backwards. Example: an accepted
			// tap at t followed by one at t+1500 ms gives 1500 < 2000, so the second tap is
			// dropped.
			if (Math.abs(ltmp - firstClickTime) >= 2 * 1000) {
				firstClickTime = ltmp;
				new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						// The DateWidget was opened with the field's current text, and a picked
						// date is written back only if it matches SHORT_DATE_FMT; otherwise the
						// field keeps its value.
						if (StringUtil.isDateFormat(Curdate,
								StringUtil.SHORT_DATE_FMT)) {
							etre_startylrq.setText(Curdate);
						}
					}
				}, etre_startylrq.getText().toString()).show();
			}
		}
	}
	
	/**
	 * 添加结束应领日期监听事件类
	 */
	class EndYlrqOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {

			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2 * 1000) {
				firstClickTime = ltmp;
				new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						// Same guard and shared click timer as the start-date listener, but this
						// one writes to the end field.
						if (StringUtil.isDateFormat(Curdate,
								StringUtil.SHORT_DATE_FMT)) {
							etre_endylrq.setText(Curdate);;
						}
					}
				}, etre_endylrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 重置文字内容
	 */
	private void Reset() {
		// Reset restores both dates to the first of the month and today and empties the contract
		// number; the table is left unchanged.
		setDateTime();
		etreContNo.setText(null);
	}

	/**
	 * 加载ListView布局
	 * 
	 */
	class ReceiveSearchAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return relist == null ? 0 : relist.size();
		}

		@Override
		public Object getItem(int position) {
			return relist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A new row is made of two inflated layouts: child 0 is the fixed part and child 1 the
			// movable part. A recycled convertView is reused instead.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.receive_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.reveive_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is cached in the row's tag so the twelve findViewById lookups run only
			// once per row view.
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
				holder.tv_shoulddate = (TextView) view.findViewById(R.id.ylrq);
				holder.tv_sumgetmoney = (TextView) view.findViewById(R.id.lqje);
				holder.tv_shilingriqi = (TextView) view.findViewById(R.id.slrq);
				view.setTag(holder);
			}
			// Rows alternate two background colours by position parity; positions are never
			// negative, so one branch always applies.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ReceiveShow reentity = relist.get(position);
			holder.tv_xh.setText(String.valueOf(position + 1));
			holder.tv_contno.setText(reentity.getCONTNO());
			// The underline flag is OR-ed into the existing paint flags, so applying it again on a
			// recycled row changes nothing.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_appntname.setText(reentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_riskname.setText(reentity.getRISKNAME());	
			// Tapping the risk name shows it in full as a long toast.
			holder.tv_riskname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context, reentity.getRISKNAME(), Toast.LENGTH_LONG).show();
				}
			});
			holder.tv_amnt.setText(reentity.getAMNT());
			holder.tv_sumprem.setText(reentity.getSUMPREM());
			// When PAYYEARS reads "1000", the term and count cells are forced to "1" and the
			// paid-to date is blanked; any other value is shown as it is.
			if("1000".equals(String.valueOf(reentity.getPAYYEARS()))){
				holder.tv_payyears.setText("1");
				holder.tv_paycount.setText("1");
				holder.tv_paytodate.setText("");
			}
			else{
				holder.tv_payyears.setText(reentity.getPAYYEARS());
				holder.tv_paytodate.setText(reentity.getPAYTODATE());
				holder.tv_paycount.setText(reentity.getPAYCOUNT());
			}
			
			holder.tv_shoulddate.setText(reentity.getSHOULDDATE());
			holder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());
			holder.tv_shilingriqi.setText(reentity.getSLRQ());
			
			if (!StringUtil.isNullOrEmpty(reentity.getAPPNTNO())) {
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReceiveSearchActivity.this,
								CustInfoInsertActivity.class);
						intent.putExtra("CustNo", String.valueOf(reentity.getAPPNTNO()));
						intent.putExtra("BDFWDZ", "3");
						startActivity(intent);
					}
				});
			} else {
				// The listener is cleared when there is no applicant number, because a recycled
				// row would otherwise keep the previous row's listener and open the wrong
				// customer.
				holder.tv_appntname.setOnClickListener(null);
			}
			if (!StringUtil.isNullOrEmpty(reentity.getCONTNO())) {
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReceiveSearchActivity.this,
								ContInfoActivity.class);
						intent.putExtra("ContNo", String.valueOf(reentity.getCONTNO()));
						startActivity(intent);
					}
				});
			} else {
				// Cleared for the same recycling reason as the applicant listener, so an empty
				// contract number never opens another row's contract.
				holder.tv_contno.setOnClickListener(null);
			}
			// Each row's movable half (child 1, added second above) is collected here so the
			// ScrollListView can scroll those columns together. The list is the one handed over by
			// setMovabaleView, so the add order above must stay fixed first, movable second.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}
	/**
	 * Caches the twelve cell views of one row, in the same order as the header titles set in
	 * processLogic.
	 */
	static class ViewHolder {
		TextView tv_xh;
		TextView tv_contno;
		TextView tv_appntname;
		TextView tv_riskname;
		TextView tv_amnt;
		TextView tv_sumprem;
		TextView tv_paytodate;
		TextView tv_payyears;
		TextView tv_paycount;
		TextView tv_shoulddate;
		TextView tv_sumgetmoney;
		TextView tv_shilingriqi;
	}

	/**
	 * 关闭加载框
	 */
	public void dismissDialog() {
		// Guarded so that nothing is dismissed after the activity starts finishing, or before any
		// dialog exists.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	};

	/**
	 * 监听对话框里面的返回键事件
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returns false so the key event is not consumed here and continues to the dialog's
			// normal key handling.
			return false;
		}
	};

	/**
	 * 监听Back按钮
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For the back key, false is returned without calling the superclass, so the activity's
		// default back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 返回false，不会调用父类的方法
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 分发触摸事件前关闭软键盘
	 * 
	 * @param ev
	 * @return
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// The soft keyboard is hidden on every touch before the event is dispatched, including
		// touches on the text fields themselves.
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param event
	 * @return
	 */
	public boolean onTouchEvent(MotionEvent event) {

		View v = getCurrentFocus();
		// 实际开发中为获取view以下会异常
		if (v == null) {
			// When nothing has focus, the start-date field is given focus so its window token can
			// be used to hide the keyboard.
			etre_startylrq.requestFocus();
			v = etre_startylrq;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
