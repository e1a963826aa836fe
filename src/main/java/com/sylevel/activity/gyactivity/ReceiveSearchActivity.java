/*
 * Searches renewal-receipt records (续收查询) by a date range and an optional contract number, and
 * shows them in a ScrollListView whose rows have a fixed part and a horizontally movable part.
 * processLogic relies on the views bound in findViewById, so it must run after it. A search click
 * validates both dates, shows a non-cancelable progress dialog and runs the query on a background
 * thread. The thread posts its ReturnResult to handler (what = 1), which stores the rows in relist
 * and installs a new ReceiveSearchAdapter. The adapter collects each row's movable part into
 * mArrayListMovable, which ScrollListView scrolls together with the header.
 */
package com.sylevel.activity.gyactivity;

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
 * 续收查询
 * 
 */
public class ReceiveSearchActivity extends BaseActivity {
	private ScrollListView sl;
	// 将移动View集合化
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private EditText etre_startylrq;
	private EditText etre_endylrq;
	private EditText etreContNo;
	private Button btnre_startlyrq;
	private Button btnre_endylrq;
	private Button btnreReset;
	private Button btnreSearch;
	/**
	 * Rows from the last successful search; null until one succeeds, so getCount reports 0 before
	 * that.
	 */
	private ArrayList<ReceiveShow> relist;
	private ReceiveSearchAdapter readapter;

	// 双击判断time
	private long firstClickTime;
	/**
	 * Today's date, filled by setDateTime; mMonth is 1-based.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * Progress dialog of the current search; a new one is created for each search.
	 */
	private ProgressDialog myDialog;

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
		// Fills the two date fields with the default range before the table columns are set up.
		setDateTime();

		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = {
				Messages.getStringById(R.string.xushou_xuhao),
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
		// Every column starts with the same ListMember values (160, 55); afterwards column 0 (the
		// index) is narrowed to 50 and column 3 is widened to 300 through setWidth.
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(3).setWidth(300);

		sl.setMembers(lstMember, 2);
	}

	// 默认日期：本月1日至今天
	private void setDateTime() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH counts from 0, so 1 is added to get the month as written in a date.
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		String end_date;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Must come after mDay is read, because it moves c to day 1 of the current month, which
		// becomes the start date.
		c.set(Calendar.DATE, 1);
		String re_startylrq = sdf.format(c.getTime());

		etre_startylrq.setText(re_startylrq);

		// Built without zero padding (month 3, day 5 gives "-3-5"). The parse-and-format round
		// trip below turns it into SHORT_DATE_FMT text.
		end_date = new StringBuilder().append(mYear).append("-").append(mMonth)
				.append("-").append(mDay).toString();

		String re_endylrq = StringUtil.getDateByFormat(
				StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etre_endylrq.setText(re_endylrq);
	}

	class StartYlrqOnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// 防止双击事件双次调用部分代码
			long ltmp = System.currentTimeMillis();
			// firstClickTime is shared with the end-date button, so a tap on either button within
			// 2000 ms of the last accepted tap is ignored. Math.abs also accepts taps if the clock
			// moved backwards by 2 s or more.
			if (Math.abs(ltmp - firstClickTime) >= 2 * 1000) {
				firstClickTime = ltmp;
				// The picker opens at the field's current text. Its callback writes the picked
				// value only if it passes isDateFormat with SHORT_DATE_FMT; otherwise the field
				// keeps its old value.
				new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if (StringUtil.isDateFormat(Curdate,
								StringUtil.SHORT_DATE_FMT)) {
							etre_startylrq.setText(Curdate);
						}
					}
				}, etre_startylrq.getText().toString()).show();
			}

		}
	}

	class EndYlrqOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// 防止双击事件双次调用部分代码
			long ltmp = System.currentTimeMillis();
			// Same 2-second guard, using the timestamp shared with the start-date button.
			if (Math.abs(ltmp - firstClickTime) >= 2 * 1000) {
				firstClickTime = ltmp;
				new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if (StringUtil.isDateFormat(Curdate,
								StringUtil.SHORT_DATE_FMT)) {
							etre_endylrq.setText(Curdate);
						}
					}
				}, etre_endylrq.getText().toString()).show();
			}

		}
	}

	// 设置点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveReset:
			Reset();
			break;
		case R.id.btnReceiveSearch:

			// isDateQualified failing shows Search_StartDateDYEndDate. isDataJudge failing shows
			// StartDate_EndDateBKY. The search runs only if both pass.
			if (StringUtil.isDateQualified(
					String.valueOf(etre_startylrq.getText()),
					String.valueOf(etre_endylrq.getText()))) {
				if (StringUtil.isDataJudge(
						etre_startylrq.getText().toString(), etre_endylrq
								.getText().toString())) {
					myDialog = ProgressDialog
							.show(this,
									Messages.getStringById(R.string.Finadiagnosis_Education_TS),
									Messages.getStringById(R.string.public_load),
									true);
					// Back cannot cancel the dialog in the usual way; only onKeyListener dismisses
					// it early.
					myDialog.setCancelable(false);
					myDialog.setOnKeyListener(onKeyListener);
					// The query runs off the main thread. If it throws, result stays null and the
					// handler reports a network error.
					new Thread() {
						public void run() {
							ReturnResult result = null;
							try {
								try {
									ReceiveSearchBussiness re = new ReceiveSearchBussiness();
									WSUnit info = new WSUnit();
									// The field texts are read here on the background thread; the
									// contract number may be empty.
									result = re.getReceiveInfo(
											String.valueOf(etre_startylrq
													.getText()),
											String.valueOf(etre_endylrq
													.getText()),
											String.valueOf(etreContNo.getText()),
											info);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} finally {
								// The finally block dismisses the dialog whether or not the call
								// threw, before the result is posted.
								myDialog.dismiss();
							}
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							// handler was created with the activity, so handleMessage runs on the
							// main thread and may touch views.
							handler.sendMessage(message);
						}
					}.start();

				} else {
					Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT)
						.show();

			}
			break;
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null result or code "-2" shows networkException, and "-1" shows the server's own
			// message. Any other code counts as success, and the result object is cast to the row
			// list.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else {

						relist = (ArrayList<ReceiveShow>) result
								.getResultObject();
						// Cleared before the new adapter draws rows, so the list holds only views
						// of the new result; getView refills it.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);

						// 初始化表头
						sl.initMovableHead();

						// The adapter is installed even for an empty list, so old rows disappear,
						// and noData is shown as well.
						if (relist.size() == 0) {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}

					}
				} else {
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;

			}
		}
	};

	/**
	 * 重置查询条件
	 */
	private void Reset() {
		// Restores the default date range and clears the contract number; the table keeps its
		// current rows.
		setDateTime();
		etreContNo.setText(null);
	}

	// scrollListView适配器
	class ReceiveSearchAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 before the first successful search, when relist is still null.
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
			// 固定列与可移动列横向排列
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			// 初始化界面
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

			// The holder is cached in the row's tag, and its lookups search both children, so the
			// views are found only once per row view.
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

			// Rows alternate backgrounds: position 0 (shown as row 1) gets thingray, position 1
			// gets finadiagnosisbackground.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ReceiveShow reentity = relist.get(position);
			holder.tv_xh.setText(new StringBuilder().append(position + 1)
					.toString());
			holder.tv_contno.setText(reentity.getCONTNO());
			// The underline marks the tappable contract and name cells. OR-ing it in keeps the
			// other paint flags, and repeating it on a recycled view changes nothing.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_appntname.setText(reentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_riskname.setText(reentity.getRISKNAME());
			holder.tv_amnt.setText(reentity.getAMNT());
			holder.tv_sumprem.setText(reentity.getSUMPREM());

			// A PAYYEARS of 1000 is shown as 1 year and 1 payment with an empty paid-to date.
			// Other values are shown as returned.
			if ("1000".equals(String.valueOf(reentity.getPAYYEARS()))) {
				holder.tv_payyears.setText("1");
				holder.tv_paycount.setText("1");
				holder.tv_paytodate.setText("");
			} else {
				holder.tv_payyears.setText(reentity.getPAYYEARS());
				holder.tv_paytodate.setText(reentity.getPAYTODATE());
				holder.tv_paycount.setText(reentity.getPAYCOUNT());
			}

			holder.tv_shoulddate.setText(reentity.getSHOULDDATE());
			holder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());
			holder.tv_shilingriqi.setText(reentity.getSLRQ());
			// Cleared first because a recycled view still holds the previous row's listener. Only
			// rows with a non-empty APPNTNO get a new one, which opens SecondDimensionActivity
			// with CustNo.
			holder.tv_appntname.setOnClickListener(null);
			if(!StringUtil.isNullOrEmpty(reentity.getAPPNTNO())){
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReceiveSearchActivity.this,
								SecondDimensionActivity.class);
						intent.putExtra("CustNo",
								String.valueOf(reentity.getAPPNTNO()));
						startActivity(intent);
					}
				});
			}
			
			// Same reset-then-set pattern: only a non-empty CONTNO opens ThreeMenuActivity with
			// ContNo.
			holder.tv_contno.setOnClickListener(null);
			if(!StringUtil.isNullOrEmpty(reentity.getCONTNO())){
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ReceiveSearchActivity.this,
								ThreeMenuActivity.class);
						intent.putExtra("ContNo",
								String.valueOf(reentity.getCONTNO()));
						startActivity(intent);
					}
				});
			}
			
			// Child 1 is the movable part. The contains check keeps recycled views from being
			// added twice.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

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
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super.onKeyDown, so the default back action does not
		// run on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 设置返回键若进度条点出 中断加载
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// Back pressed while the dialog shows closes it. The query thread keeps running and
			// its result still reaches handler; returning false leaves the key event unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}

	};

	public void dismissDialog() {
		// Skips the dismiss when the activity is finishing or the dialog is absent or already
		// hidden.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	/**
	 * 失去焦点隐藏软件盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any touch hides the soft keyboard when a view has focus; the event is still dispatched
		// normally afterwards.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no focused view, the start-date field is focused so its window token can be used to
		// hide the keyboard.
		View view = getCurrentFocus();   
		if (view == null){
			etre_startylrq.requestFocus();
			view = etre_startylrq;
		}
	    if (view != null)   
	    {   
	        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
	        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	    }  
		return super.onTouchEvent(event);
	}

}
