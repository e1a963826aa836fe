/*
 * Searches records by a date range and an optional contract number, then shows them in a
 * ScrollListView whose rows have a fixed left half and a horizontally movable right half. A search
 * click runs the checks, shows a progress dialog and calls PreserveSearchBussiness on a worker
 * thread, which posts the ReturnResult to the handler; the handler stores the rows in pelist and
 * installs a new PreserveAdapter. The adapter reads pelist and appends each new row's movable half
 * to mArrayListMovable, the list handed to the ScrollListView. findViewById must run before
 * setListener and processLogic, which use the fields it fills.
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

public class PreserveSearchActivity extends BaseActivity {
	private Button btnpeStart_bqrq, btnpeEnd_bqrq;
	private EditText etpeContNo, etpeStart_bqrq, etpeEnd_bqrq;
	
	/**
	 * Holds the right-hand half of each row the current adapter has built; the handler clears it
	 * before each new adapter, and getView adds to it.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ScrollListView sl;
	private ProgressDialog myDialog;
	private int mYear;
	private int mMonth;
	private int mDay;
	private Button btnpe_Search, btnpe_Reset;
	/**
	 * Shared by both date buttons, so a click on either within 2 seconds of the last accepted
	 * click on either is ignored; starting at 0, the first click always passes.
	 */
	private long firstClickTime;
	/**
	 * Written only by the handler on a successful result and read by PreserveAdapter; it is null
	 * until then, which getCount treats as no rows.
	 */
	private ArrayList<PreserveShow> pelist;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPreserveSearch: {
			// Three checks run in order and any failure stops the search: the first two show their
			// toasts in the else branches below, and checkInputDate shows its own.
			if (StringUtil.isDateQualified(
					String.valueOf(etpeStart_bqrq.getText()),
					String.valueOf(etpeEnd_bqrq.getText()))) {
				if (StringUtil.isDataJudge(
						etpeStart_bqrq.getText().toString(), etpeEnd_bqrq
								.getText().toString())) {
					if (!checkInputDate()) {
						break;
					}
					// The dialog can be cancelled with the back key, but the worker thread keeps
					// running and still posts its message.
					myDialog = ProgressDialog
							.show(PreserveSearchActivity.this,
									Messages.getStringById(R.string.Finadiagnosis_Education_TS),
									Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(true);
					myDialog.setOnKeyListener(onKeyListener);
					// The thread captures this dialog, so it dismisses the one it was started with
					// even if a later search replaces myDialog.
					final ProgressDialog dialog = myDialog;
					new Thread() {
						@Override
						public void run() {
							// Stays null if getPreserveInfo throws, and the handler reports a null
							// result as a network error.
							ReturnResult result = null;
							try {
								try {
									PreserveSearchBussiness pe = new PreserveSearchBussiness();
									WSUnit info = new WSUnit();
									result = pe
											.getPreserveInfo(
													String.valueOf(etpeStart_bqrq
															.getText()),
													String.valueOf(etpeEnd_bqrq
															.getText()),
													String.valueOf(etpeContNo
															.getText()), info);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} finally {
								dialog.dismiss();
							}
							Message message = new Message();
							// 1 is the only what value the handler acts on.
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
				} else {
					Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}
		}
			break;

		case R.id.btnPreserveReset: {
			Reset();
		}
			break;
		}
	}

	/**
	 * Created during construction of the activity, so messages are handled on that thread's looper
	 * and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" is shown as a network error, "-1" shows the message returned with the
					// result, and any other code is treated as success with the result object cast
					// to a list of PreserveShow.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(
								getApplicationContext(),
								result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else {
						pelist = (ArrayList<PreserveShow>) result
								.getResultObject();
						// Cleared before the new adapter builds rows, so the list passed to
						// setMovabaleView holds only this result's rows.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new PreserveAdapter());
						sl.setMovabaleView(mArrayListMovable);
						sl.initMovableHead();
						// An empty list still installs the new adapter, so the old rows are
						// removed before the no-data toast appears.
						if (pelist.size() == 0) {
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
		// Fills the default date range before the table columns are set up.
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Thirteen column titles; their order must match the order of the cells in the row layouts
		// that getView fills.
		String[] mTitleStr = { Messages.getStringById(R.string.Pay_Success_number), Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.Search_AppntName), Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem), Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount), Messages.getStringById(R.string.Preserve_Content), Messages.getStringById(R.string.Preserve_EdorAppdate),
				Messages.getStringById(R.string.Preserve_EdorStatename), Messages.getStringById(R.string.Preserve_EdorValiDate) };
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// After every column gets 160 and 55, column 3 is widened to 300 and column 0 narrowed to
		// 50.
		lstMember.get(3).setWidth(300);
		lstMember.get(0).setWidth(50);
		sl.setMembers(lstMember, 2);
	}
	
	/**
	 * Restores the default date range and clears the contract number; the table keeps its rows.
	 */
	private void Reset() {
		setDateTime();
		etpeContNo.setText(null);
	}
	class DateStartBqrqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Math.abs makes the 2-second gap hold even if the clock has moved backwards since the
			// last accepted click.
			if (Math.abs(ltmp - firstClickTime) >= 2000L) {
				firstClickTime = ltmp;
				DateWidget dw = new DateWidget(PreserveSearchActivity.this,
						new DateInterface() {
							@Override
							public void setDateOnclick(String Curdate) {
								// The picker's value is applied only if it matches SHORT_DATE_FMT;
								// otherwise the field keeps its text, which was also passed as the
								// picker's starting date.
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									etpeStart_bqrq.setText(Curdate);
								}

							}
						}, etpeStart_bqrq.getText().toString());
				dw.show();
			}
		}
	}

	class DateEndBqrqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000L) {
				firstClickTime = ltmp;
				DateWidget dw = new DateWidget(PreserveSearchActivity.this,
						new DateInterface() {
							@Override
							public void setDateOnclick(String Curdate) {
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									etpeEnd_bqrq.setText(Curdate);
								}

							}
						}, etpeEnd_bqrq.getText().toString());
				dw.show();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Hides the keyboard on every touch, then still dispatches normally so views get the
		// event.
		InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		if (focused != null) {
			imm.hideSoftInputFromWindow(focused.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs only for touches no view consumed; with nothing focused it moves focus to the
		// contract field before hiding the keyboard.
		View curView = getCurrentFocus();
		if (curView == null) {
			etpeContNo.requestFocus();
			curView = etpeContNo;
		}
		if (curView != null) {
			((InputMethodManager) getSystemService(
					android.content.Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(curView.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the key-down of back closes the dialog; returning false leaves the event for
			// the dialog's default handling too.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	public void dismissDialog() {
		// Skips the dismiss while the activity is finishing or when no dialog is showing.
		if (!(this.isFinishing()) && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	/**
	 * Sets the start field to the first day of the current month and the end field to today.
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		// Calendar months start at 0, so a MONTH of 2 becomes 3 here.
		mMonth += 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat(
				StringUtil.SHORT_DATE_FMT);
		// Moves the calendar to day 1 only after mDay has been read, so mDay keeps today's day.
		c.set(Calendar.DATE, 1);
		String pe_startbqrq=sdf.format(c.getTime());
		etpeStart_bqrq.setText(pe_startbqrq);
		// Built without zero padding, e.g. month 3 and day 7 give "...-3-7", so it is parsed and
		// reformatted through SHORT_DATE_FMT to match the start field's format.
		String end_date=mYear+"-"+mMonth+"-"+mDay;
		String pe_endbqrq=StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etpeEnd_bqrq.setText(pe_endbqrq);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is reported as not handled and never reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private boolean checkInputDate() {
		// A return of "1" rejects the contract number with a toast; any other value lets the
		// search go on.
		String sContNo = SrxUtil.checkStrLegitimacy(etpeContNo.getText()
				.toString(), 90);
		if ("1".equals(sContNo)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	class PreserveAdapter extends BaseAdapter {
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
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh LinearLayout is built on every call but discarded when a recycled row is
			// passed in.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// A new row gets the fixed half as child 0 and the movable half as child 1, the index
			// used when adding to mArrayListMovable.
			if (convertView == null) {
				View viewFix = PreserveSearchActivity.this.getLayoutInflater()
						.inflate(R.layout.preserve_listview_gd, parent, false);
				View viewMovable = PreserveSearchActivity.this
						.getLayoutInflater().inflate(
								R.layout.preserve_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);

			} else {
				view = (LinearLayout) convertView;
			}

			// The holder is kept in the row's tag, so the lookups across both halves run once per
			// row view.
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
				holder.tv_edorstatename = (TextView) view
						.findViewById(R.id.pgzt);
				holder.tv_edorvalidate = (TextView) view.findViewById(R.id.sxrq);

				view.setTag(holder);
			}

			// Even positions get one background and odd positions the other, alternating row
			// colours.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			final PreserveShow peentity = pelist.get(position);
			// Shows a one-based sequence number: position 0 shows "1".
			holder.tv_xh.setText(position + 1 + "");
			holder.tv_contno.setText(peentity.getCONTNO());
			// The underline flag is OR-ed into the existing paint flags, so other flags survive
			// when a row is bound again.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_appntname.setText(peentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tv_riskname.setText(peentity.getRISKNAME());
			holder.tv_amnt.setText(peentity.getAMNT());
			holder.tv_sumprem.setText(peentity.getSUMPREM());

			// A PAYYEARS whose string form is "1000" is shown as one year and one payment with an
			// empty pay-to date; other values are shown as given.
			if ("1000".equals(String.valueOf(peentity.getPAYYEARS()))) {
				holder.tv_payyears.setText("1");
				holder.tv_paycount.setText("1");
				holder.tv_paytodate.setText("");
			} else {
				holder.tv_payyears.setText(peentity.getPAYYEARS());
				holder.tv_paytodate.setText(peentity.getPAYTODATE());
				holder.tv_paycount.setText(peentity.getPAYCOUNT());
			}

			holder.tv_edortype.setText(peentity.getEDORTYPENAME());
			holder.tv_edorappdate.setText(peentity.getEDORAPPDATE());
			holder.tv_edorstatename.setText(peentity.getEDORSTATENAME());
			holder.tv_edorvalidate.setText(peentity.getEDORVALIDATE());
			// The right-hand half (child 1) of every new row is added to the same list that was
			// passed to setMovabaleView, so rows made after the search are included too.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			// Cleared first because a recycled row may still carry the previous row's listener; a
			// new one is set only when the customer number is not null or empty.
			holder.tv_appntname.setOnClickListener(null);
			if (!StringUtil.isNullOrEmpty(peentity.getAPPNTNO())) {
				// Opens CustInfoInsertActivity with the customer number under "CustNo" and "1"
				// under "BDFWDZ".
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PreserveSearchActivity.this,
								CustInfoInsertActivity.class);
						intent.putExtra("CustNo", String.valueOf(peentity
								.getAPPNTNO()));
						intent.putExtra("BDFWDZ", "1");
						startActivity(intent);
					}
				});
			}
			
			// Cleared for the same reason; a row with no contract number gets no click action.
			holder.tv_contno.setOnClickListener(null);
			if (!StringUtil.isNullOrEmpty(peentity.getCONTNO())) {
				// Opens ContInfoActivity with the row's contract number under "ContNo".
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(PreserveSearchActivity.this,
								ContInfoActivity.class);
						intent.putExtra("ContNo", String.valueOf(peentity
								.getCONTNO()));
						startActivity(intent);
					}
				});
			}
			return view;
		}

		/**
		 * Holds the cells of both halves of one row so getView can set them without new lookups.
		 */
		class ViewHolder {
			TextView tv_xh, tv_contno, tv_appntname, tv_riskname, tv_amnt,
					tv_sumprem, tv_paytodate, tv_payyears, tv_paycount,
					tv_edortype, tv_edorappdate, tv_edorstatename,
					tv_edorvalidate;
		}
	}

}
