/*
 * Runs a claims search screen: the user picks a start and end date and may enter a contract
 * number, and a search runs on a background thread while a progress dialog shows. The thread posts
 * its ReturnResult to the handler as message 1, which reports errors as toasts or installs a new
 * ClaimsSearchAdapter. Each row is built from a fixed half and a movable half. The movable halves
 * are collected in mArrayListMovable and handed to the ScrollListView. Tapping a contract number
 * or applicant name opens a detail screen keyed by that value.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * 理赔查询 页面
 */
public class LiPeiActivity extends BaseActivity
{
	/**
	 * Movable right-hand halves of the row views built so far. It is cleared and re-handed to sl
	 * on every successful search, and the adapter's getView refills it as rows are drawn.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private EditText etcs_startbarq, etcs_endbarq, etcsContNo;
	private Button btncs_startbarq, btncs_endbarq, btncsSearch, btncsReset;
	private int mYear, mMonth, mDay;
	/**
	 * Last accepted tap time on either date button. It is shared by both buttons, so one tap also
	 * blocks the other for two seconds.
	 */
	private long firstClickTime;
	private ScrollListView sl;
	private ArrayList<ClaimsShow> cslist;
	private ClaimsSearchAdapter csadapter;
	private ProgressDialog myDialog;

	/**
	 * Receives the search thread's result on the main thread, where toasts and view changes are
	 * made.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch(msg.what)
			{
				case 1: // 查询结果返回
					ReturnResult result = (ReturnResult) msg.obj;
					// A null result means the search threw before returning, so it is reported as
					// a network problem.
					if (result != null)
					{
						// "-2" is shown as a generic network error; "-1" shows the message the
						// result itself carries; any other code counts as success.
						if ("-2".equals(result.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
									Toast.LENGTH_LONG).show();
						}
						else if ("-1".equals(result.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							// 执行成功
							cslist = (ArrayList<ClaimsShow>) result.getResultObject();
							// The list is emptied before the new adapter is set, so getView
							// rebuilds it only from rows of the new result.
							mArrayListMovable.clear();
							sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
							sl.setMovabaleView(mArrayListMovable);
							if (cslist.size() == 0)
							{
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.noData),
										Toast.LENGTH_LONG).show();
							}
						}

					}
					else
					{
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}

					break;
			}
		}
	};
	
	/**
	 * The dialog is made non-cancelable, so this listener is what lets the back key close it.
	 * Returning false leaves the key event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btncsReset:
				Reset();
				break;
			case R.id.btncsSearch:
				// Input is checked in three steps, and the search runs only if all pass: the date
				// pair is checked first, then the start/end relation, then the contract number.
				if (StringUtil.isDateQualified(String.valueOf(etcs_startbarq.getText()), String.valueOf(etcs_endbarq.getText())))
				{
					// 验证开始|结束日期
					if (StringUtil.isDataJudge(etcs_startbarq.getText().toString(), etcs_endbarq.getText().toString()))
					{
						if (checkInputDate())
						{
							myDialog = ProgressDialog.show(LiPeiActivity.this,
									Messages.getStringById(R.string.Finadiagnosis_Education_TS),
									Messages.getStringById(R.string.public_load), true);
							myDialog.setCancelable(false);
							myDialog.setOnKeyListener(onKeyListener);
							// The network call runs off the main thread. The dialog is dismissed
							// in finally, so it closes even when the call throws and result stays
							// null.
							new Thread()
							{
								public void run() {
									ReturnResult result = null;
									try {
										ClaimsSearchBussiness cs = new ClaimsSearchBussiness();
										WSUnit info = new WSUnit();
										result = cs
												.getClaimsInfo(
														String.valueOf(etcs_startbarq
																.getText()),
														String.valueOf(etcs_endbarq
																.getText()),
														String.valueOf(etcsContNo
																.getText()),
														info);
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										myDialog.dismiss();
									}
									// Message 1 is what the handler switches on. result may be
									// null here.
									Message message = new Message();
									message.what = 1;
									message.obj = result;
									handler.sendMessage(message);
								};
							}.start();

						}

					}
					else
					{
						Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),
								Toast.LENGTH_SHORT).show();
					}

				}
				else
				{
					Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
							Toast.LENGTH_SHORT).show();
				}

				break;
		}

	}

	@Override
	protected void loadViewLayout()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_claims);
	}

	@Override
	protected void findViewById()
	{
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
	protected void setListener()
	{
		btncs_startbarq.setOnClickListener(new StartBarqOnClickListener());
		btncs_endbarq.setOnClickListener(new EndBarqOnClickListener());
		btncsSearch.setOnClickListener(this);
		btncsReset.setOnClickListener(this);
	}

	@Override
	protected void processLogic()
	{
		// Fills the date fields with the first of this month and today before the columns are set
		// up.
		setDateTime();
		// Eleven column titles in the order the row layouts show them, starting with contract
		// number and ending with paid flag.
		String[] mTitleStr =
		{ Messages.getStringById(R.string.AllCustomer_BDH),Messages.getStringById(R.string.Search_AppntName), Messages.getStringById(R.string.xushou_chuxianren),
				Messages.getStringById(R.string.xushou_xzxx), Messages.getStringById(R.string.Allcustomer_jfdyr), Messages.getStringById(R.string.xushou_baoanriqi), 
				Messages.getStringById(R.string.xushou_lianriqi), Messages.getStringById(R.string.xushou_jieanriqi), 
				Messages.getStringById(R.string.xushou_peianzhuangtai),Messages.getStringById(R.string.xushou_lipeijine),
				Messages.getStringById(R.string.xushou_shifubiaozhi)};
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.length; i++)
		{
			// Every column starts at 160 by 55. Then the first (contract number) is widened to 180
			// and the fourth (risk info) to 300.
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(0).setWidth(180);
		lstMember.get(3).setWidth(300);
		sl.setMembers(lstMember, 1);

	}

	/**
	 * Restores the default date range and clears only the contract number.
	 */
	private void Reset()
	{
		setDateTime();
		etcsContNo.setText(null);
	}

	/**
	 * Despite its name, this checks only the contract-number text. SrxUtil returns "1" to reject
	 * it, and the user gets a toast and false.
	 */
	private boolean checkInputDate()
	{
		boolean isLegal = false;
		String sContNo = SrxUtil.checkStrLegitimacy(etcsContNo.getText().toString(), 90);
		if ("1".equals(sContNo))
		{
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();

		}
		else
		{
			isLegal = true;
		}
		return isLegal;
	}
	
	   public void dismissDialog()
       {
           // Guards against dismissing after the activity is finishing, before any search has
           // created the dialog, or when it is already closed.
           if(!isFinishing() && myDialog != null && myDialog.isShowing())
           {
              myDialog.dismiss();
           }

       }

	class StartBarqOnClickListener implements View.OnClickListener
	{
		long ltmp = 0L;

		@Override
		public void onClick(View v)
		{

			// Math.abs also rejects taps when the clock has moved backwards. For example, a tap at
			// 10000 ms followed by one at 11500 ms gives 1500 < 2000, so the second is ignored.
			ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000L)
				return;
			else
			{
				firstClickTime = ltmp;
				// Opens the picker preset to the field's current text. A date that fails the
				// short-format check leaves the field unchanged.
				new DateWidget(LiPeiActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etcs_startbarq.setText(Curdate);
						}
					}
				}, etcs_startbarq.getText().toString()).show();
			}
		}

	}

	class EndBarqOnClickListener implements View.OnClickListener
	{
		long ltmp = 0L;

		@Override
		public void onClick(View v)
		{
			ltmp = System.currentTimeMillis();
			// Uses the same shared firstClickTime as the start button, so a start tap followed
			// quickly by an end tap is dropped.
			if (Math.abs(ltmp - firstClickTime) < 2000L)
				return;
			else
			{
				firstClickTime = ltmp;
				new DateWidget(LiPeiActivity.this, new DateInterface()
				{

					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etcs_endbarq.setText(Curdate);
						}
					}
				}, etcs_endbarq.getText().toString()).show();
			}

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Hides the keyboard on every touch anywhere in the window, then still dispatches the
		// event normally.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null)
		{
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		View view = this.getCurrentFocus();
		// With nothing focused there is no window token to hide the keyboard from, so the contract
		// field is focused and used instead.
		if (view == null)
		{
			etcsContNo.requestFocus();
			view = etcsContNo;
		}
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);

	}

	private void setDateTime() {
		// Calendar.MONTH is zero-based, hence the +1. mDay is read before the calendar is moved to
		// day 1, so it is still today.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Moving the same calendar to day 1 gives the first of the current month as the default
		// start date.
		c.set(Calendar.DATE, 1); // 设置此月第一天
		String cs_startlprq = sdf.format(c.getTime());
		etcs_startbarq.setText(cs_startlprq);

		// Builds today as unpadded year-month-day text, e.g. month 3 day 5 gives "-3-5". It is
		// then parsed and re-formatted so the end field uses the same short format as the start
		// field.
		String end_date = new StringBuilder().append(mYear).append("-")
				.append((mMonth)).append("-").append(mDay).toString();
		String cs_endlprq = StringUtil.getDateByFormat(StringUtil
				.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etcs_endbarq.setText(cs_endlprq);
	}

	// 监听手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from reaching the default
		// activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads cslist directly. The handler sets a fresh instance after each search, so counts and
	 * rows always match the latest result.
	 */
	class ClaimsSearchAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return (cslist == null) ? 0 : cslist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return cslist.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final ClaimsShow csentity;
			// A fresh two-part horizontal row is built only when there is no view to recycle;
			// otherwise the recycled row replaces it.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null)
			{

				// 固定部分和可移动部分
				View viewFix = LiPeiActivity.this.getLayoutInflater().inflate(R.layout.claims_listview_gd, parent, false);
				View viewMovable = LiPeiActivity.this.getLayoutInflater().inflate(R.layout.claims_listview_hd, parent, false);

				view.addView(viewFix);
				view.addView(viewMovable);
			}
			else
			{
				view = (LinearLayout) convertView;
			}
			// The holder is cached in the row's tag, so the eleven findViewById lookups happen
			// once per row view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null)
			{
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
			// 设置背景颜色
			if (position % 2 == 0)
			{
				view.setBackgroundResource(R.color.thingray);
			}
			else if (position % 2 == 1)
			{
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			csentity = cslist.get(position);
			String sGetFlag = csentity.getGETFLAG();
			// The raw paid flag is turned into display text through the FIN_GetFlag_CODE code
			// table. The raw value is shown when the table has no match.
			SysCode getflagcode = SysCode.getCode("FIN_GetFlag_CODE", sGetFlag);
			holder.tv_getflag.setText((getflagcode == null) ? sGetFlag : getflagcode.toString());

			holder.tv_contno.setText(csentity.getCONTNO());
			// The underline flag is added to the existing paint flags.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 加下划线
			holder.tv_appntname.setText(csentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 加下划线
			holder.tv_customername.setText(csentity.getCUSTOMERNAME());
			holder.tv_riskname.setText(csentity.getRISKNAME());
			holder.tv_paytodate.setText(csentity.getPAYTODATE());
			holder.tv_rptdate.setText(csentity.getRPTDATE());
			holder.tv_rgtdate.setText(csentity.getRGTDATE());
			holder.tv_endcasedate.setText(csentity.getENDCASEDATE());
			holder.tv_clmstatename.setText(csentity.getCLMSTATENAME());
			holder.tv_realpay.setText(csentity.getREALPAY());
			// The listener is set or cleared on every bind, because a recycled row would otherwise
			// keep the previous row's click target.
			if (!StringUtil.isNullOrEmpty(csentity.getAPPNTNO()))
			{
				holder.tv_appntname.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(LiPeiActivity.this,
								SecondDimensionActivity.class);
						// The applicant number goes to the customer detail screen under the extra
						// key "CustNo".
						intent.putExtra("CustNo",
								String.valueOf(csentity.getAPPNTNO()));
						LiPeiActivity.this.startActivity(intent);
					}
				});

			}
			else
			{
				holder.tv_appntname.setOnClickListener(null);
			}
			// As with the applicant, a row without a contract number gets no click handler, so a
			// stale one cannot open the wrong contract.
			if (!StringUtil.isNullOrEmpty(csentity.getCONTNO()))
			{
				holder.tv_contno.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(LiPeiActivity.this,
								ThreeMenuActivity.class);
						// The contract number goes to the policy menu screen under the extra key
						// "ContNo".
						intent.putExtra("ContNo",
								String.valueOf(csentity.getCONTNO()));
						LiPeiActivity.this.startActivity(intent);
					}
				});
			}
			else
			{
				holder.tv_contno.setOnClickListener(null);
			}

			// Index 1 is the movable half, added second when the row is built. Recycled rows keep
			// the same order. This list is the one handed to sl.setMovabaleView, and it is cleared
			// before each new adapter, so each row view is in it once.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			return view;
		}

	}

	/**
	 * Row view lookups, created once per row view and stored in its tag. Each field is filled from
	 * one ClaimsShow getter in getView.
	 */
	static class ViewHolder
	{
		private TextView tv_contno; // 保单号
		private TextView tv_appntname; // 投保人姓名
		private TextView tv_customername; // 出险人
		private TextView tv_riskname; // 险种信息
		private TextView tv_paytodate;     //缴费到期日
		private TextView tv_rptdate;    //报案日期
		private TextView tv_rgtdate;    //立案日期
		private TextView tv_endcasedate;     //结案日期
		private TextView tv_clmstatename;    //赔案状态
		private TextView tv_realpay;   //理赔金额
		private TextView tv_getflag;   //实付标志
	}
}
