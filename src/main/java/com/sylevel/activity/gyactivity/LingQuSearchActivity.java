/*
 * Shows a search screen where the user picks a start and end date and may enter a contract number,
 * then lists the matching records. On search, the dates are validated, a modal progress dialog is
 * shown, and a worker thread calls ReceiveSearchBussiness.getReceiveInfo. The result is posted to
 * the handler, which shows an error toast or builds a fresh ReceiveSearchAdapter. The adapter lays
 * each row out as a fixed part and a movable part, and gathers the movable parts into
 * mArrayListMovable. That list is handed to the ScrollListView so those columns can move together.
 */
package com.sylevel.activity.gyactivity;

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

public class LingQuSearchActivity extends BaseActivity {
	private EditText etre_startylrq, etre_endylrq,
			etreContNo;
	private Button btnre_startlyrq, btnre_endylrq, btnreReset, btnreSearch;
	private ArrayList<ReceiveShow> relist;
	private ScrollListView sl;
	/**
	 * Holds the movable half (child 1) of each row built by the adapter. It is cleared before each
	 * new adapter is set, and then getView fills it again as rows are bound.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private int mYear;
	/**
	 * Holds a 1-based month, because setDateTime adds 1 to the zero-based Calendar.MONTH.
	 */
	private int mMonth;
	private int mDay;
	private ReceiveSearchAdapter readapter;
	private ProgressDialog myDialog;
	/**
	 * 上一次点击时间
	 */
	private long firstClickTime;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveReset:
			Reset();
			break;

		// The search runs only if both StringUtil date checks pass; each failed check shows its
		// own toast instead.
		case R.id.btnReceiveSearch:
			if(StringUtil
					.isDateQualified(
							String.valueOf(etre_startylrq.getText()),
							String.valueOf(etre_endylrq.getText()))){
				if(StringUtil.isDataJudge(etre_startylrq.getText()
						.toString(), etre_endylrq.getText()
						.toString())){
					// The dialog ignores outside taps because setCancelable is false, but
					// onKeyListener still dismisses it when back is pressed.
					myDialog = ProgressDialog.show(LingQuSearchActivity.this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
					myDialog.setOnKeyListener(onKeyListener);

					// The worker reads the three fields when it runs. If getReceiveInfo throws,
					// result stays null. The dialog is dismissed in finally, before the message is
					// posted.
					new Thread() {
						public void run() {
							ReturnResult result = null;
							try {

								ReceiveSearchBussiness re = new ReceiveSearchBussiness();
								WSUnit info = new WSUnit();

								result = re.getReceiveInfo(etre_startylrq.getText()
										.toString(), etre_endylrq.getText()
										.toString(), etreContNo.getText()
										.toString(), info);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							}

							// A message is sent even when result is null, so the handler can
							// report the failure as a network exception.
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);
						};
					}.start();
				}else{
					Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context,
						Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}

	/**
	 * Handles code 1 from the search thread. A null result or code "-2" shows the
	 * network-exception toast, and "-1" shows the returned message. Any other code treats the
	 * result object as the row list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result == null) {
					Toast.makeText(LingQuSearchActivity.this.getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
							.show();
				} else {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(LingQuSearchActivity.this.getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(LingQuSearchActivity.this.getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						relist = (ArrayList<ReceiveShow>) result.getResultObject();
						// The old movable views are dropped before the new adapter is set, so the
						// list holds only the rows of this search.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						// An empty list still installs the adapter, which clears the table, and
						// then shows the no-data toast.
						if(relist.size()==0){
							Toast.makeText(LingQuSearchActivity.this.getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}

				}

				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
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
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = {Messages.getStringById(R.string.xushou_baodanhao),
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
		// Each of the 11 headers gets width 160 and height 55. Then the column at index 2, the
		// third header, is widened to 300.
		for (int i = 0; i < mTitleStr.length; i++)
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		lstMember.get(2).setWidth(300);
		sl.setMembers(lstMember, 1);

	}

	/**
	 * Fills the start field with the first day of the current month and the end field with today.
	 * Today's parts are read before the calendar is moved to day 1, so the end date is not
	 * affected. The end date is joined without padding, for example month 3 and day 5 become
	 * "-3-5", then parsed and re-formatted with SHORT_DATE_FMT.
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// 当前月的第一天
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		c.set(Calendar.DAY_OF_MONTH, 1); // 设为当前月的1号
		String re_startylrq = sdf.format(c.getTime());
		etre_startylrq.setText(re_startylrq);

		String end_date = new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();
		String re_endylrq = StringUtil.getDateByFormat(StringUtil
				.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etre_endylrq.setText(re_endylrq);
	}

	/**
	 * Puts the fields back to their defaults only; the results already shown stay on screen.
	 */
	private void Reset() {
		setDateTime();
		etreContNo.setText(null);
	}

	public void dismissDialog() {
		// This check skips the dismiss when the activity is finishing or no dialog is showing.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	private OnKeyListener onKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed, so the dialog's own key handling
			// still runs.
			return false;
		}
	};

	class StartYlrqOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// 防止快速点击
			long ltmp = System.currentTimeMillis();
			// Example: a tap at 1000 ms is accepted, a tap at 2500 ms is ignored because the gap
			// is 1500, and a tap at 3100 ms is accepted because the gap is 2100. Because of abs, a
			// clock set back by less than 2 seconds also blocks the tap.
			if (Math.abs(ltmp - firstClickTime) < 2000) {
				return;
			}
			firstClickTime = ltmp;

			// 保存期初日期
			DateWidget dw = new DateWidget(LingQuSearchActivity.this,
					new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							// A picked value that does not match SHORT_DATE_FMT leaves the field
							// unchanged.
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etre_startylrq.setText(Curdate);
							}
						}
					}, etre_startylrq.getText().toString());
			dw.show();
		}

	}

	class EndYlrqOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// 防止快速点击
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000) {
				return;
			}
			firstClickTime = ltmp;

			DateWidget dw = new DateWidget(LingQuSearchActivity.this,
					new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								etre_endylrq.setText(Curdate);
							}
						}
					}, etre_endylrq.getText().toString());
			dw.show();

		}
	}

	class ReceiveSearchAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			// The count follows the activity's relist field directly. Before any search, it is 0
			// rows.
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
			View view;
			LinearLayout linearLayout = new LinearLayout(LingQuSearchActivity.this.getApplicationContext());
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// A new row puts the fixed columns from receive_listview_gd at child 0 and the movable
			// columns at child 1. The movable-list code below depends on that order.
			if (convertView == null) {
				View viewFix =LingQuSearchActivity.this.getLayoutInflater().inflate(
						R.layout.receive_listview_gd, parent,false);
				View viewMovable = LingQuSearchActivity.this.getLayoutInflater().inflate(
						R.layout.reveive_listview_hd, parent,false);
				linearLayout.addView(viewFix);
				linearLayout.addView(viewMovable);
				view = linearLayout;
			} else {
				view = linearLayout = (LinearLayout) convertView;
			}
			// The holder is stored in the row's tag, so the eleven findViewById lookups across
			// both halves run only once for each row view.
			ViewHolder reholder = (ViewHolder) view.getTag();
			if (reholder == null) {
				reholder = new ViewHolder();
				reholder.tv_contno = (TextView) view.findViewById(R.id.bdh);
				reholder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
				reholder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);
				reholder.tv_amnt = (TextView) view.findViewById(R.id.zxbe);
				reholder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj);
				reholder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);
				reholder.tv_payyears = (TextView) view.findViewById(R.id.jfqx);
				reholder.tv_paycount = (TextView) view.findViewById(R.id.yjcs);
				reholder.tv_shoulddate = (TextView) view.findViewById(R.id.ylrq);
				reholder.tv_sumgetmoney = (TextView) view.findViewById(R.id.lqje);
				reholder.tv_shilingriqi = (TextView) view.findViewById(R.id.slrq);
				view.setTag(reholder);
			}
			// Even positions get the thingray background and odd positions get
			// finadiagnosisbackground, which gives alternating stripes.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ReceiveShow reentity = relist.get(position);
			reholder.tv_contno.setText(reentity.getCONTNO());
			// setFlags adds underline to the existing paint flags. It marks the policy number
			// and applicant name as tappable.
			reholder.tv_contno.getPaint().setFlags(reholder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			reholder.tv_appntname.setText(reentity.getAPPNTNAME());
			reholder.tv_appntname.getPaint().setFlags(reholder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			reholder.tv_riskname.setText(reentity.getRISKNAME());
			reholder.tv_amnt.setText(reentity.getAMNT());
			reholder.tv_sumprem.setText(reentity.getSUMPREM());
			reholder.tv_paytodate.setText(reentity.getPAYTODATE());
			reholder.tv_payyears.setText(reentity.getPAYYEARS());
			reholder.tv_paycount.setText(reentity.getPAYCOUNT());
			reholder.tv_shoulddate.setText(reentity.getSHOULDDATE());
			reholder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());
			reholder.tv_shilingriqi.setText(reentity.getSLRQ());
			// 添加点击事件
			reholder.tv_appntname.setOnClickListener(null);
			reholder.tv_contno.setOnClickListener(null);
			if(!StringUtil.isNullOrEmpty(reentity.getAPPNTNO()))
			{
				reholder.tv_appntname.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the applicant opens SecondDimensionActivity with extra "CustNo"
						// set to APPNTNO. Tapping the contract number opens ThreeMenuActivity with
						// extra "ContNo".
						Intent intent = new Intent(LingQuSearchActivity.this,
								SecondDimensionActivity.class);
						intent.putExtra("CustNo",
								String.valueOf(reentity.getAPPNTNO()));
						startActivity(intent);
					}
				});
			}
			if(!StringUtil.isNullOrEmpty(reentity.getCONTNO()))
			{
				reholder.tv_contno.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LingQuSearchActivity.this,
								ThreeMenuActivity.class);
						intent.putExtra("ContNo",
								String.valueOf(reentity.getCONTNO()));
						startActivity(intent);
					}
				});
			}
			// The movable part of each bound row is added once to the list passed to
			// sl.setMovabaleView.
			if (!mArrayListMovable.contains(linearLayout.getChildAt(1))) {
				mArrayListMovable.add(linearLayout.getChildAt(1));
			}
			return view;
		}

	}

	static class ViewHolder {
		TextView tv_contno, tv_appntname, tv_riskname, tv_amnt, tv_sumprem,
				tv_paytodate, tv_payyears, tv_paycount, tv_shoulddate,
				tv_sumgetmoney, tv_shilingriqi;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down events return false and are not passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 隐藏软键盘
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent me) {
		// 隐藏软键盘
		View v = getCurrentFocus();

		// When nothing has focus, the start-date field is focused and its window token is used, so
		// there is always a view to hide the keyboard from.
		if (v == null) {
			etre_startylrq.requestFocus();
			v = etre_startylrq;
		}

		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(me);
	}
	
}
