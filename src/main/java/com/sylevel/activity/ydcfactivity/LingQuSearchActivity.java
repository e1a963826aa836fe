/*
 * Implements a landscape screen that searches receive records by a start date, an end date and a
 * policy number, and shows the results in a table with one fixed column and a horizontally movable
 * part. A click on the search button checks the two dates, shows a progress dialog, and runs the
 * business call on a worker thread. The worker posts the result to the handler, which replaces the
 * result list and installs a new adapter in the ScrollListView. As the adapter builds rows, it
 * adds each row's movable half to mArrayListMovable, a list it shares with the ScrollListView.
 * findViewById must run before setListener and processLogic, because both use the fields it fills.
 */
package com.sylevel.activity.ydcfactivity;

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

/**
 * 领取查询
 * 
 */
public class LingQuSearchActivity extends BaseActivity {
	/**
	 * Closed by the worker thread's finally block once the request ends, or through dismissDialog
	 * when back is pressed while the dialog is showing.
	 */
	private ProgressDialog myDialog;
	/** 开始应领日期 */
	private EditText etre_startylrq;

	/** 开始应领日期 */
	private Button btnre_startlyrq;

	/** 结束应领日期 */
	private EditText etre_endylrq;

	/** 结束应领日期 */
	private Button btnre_endylrq;

	/** 保单号 */
	private EditText etreContNo;

	/** 重置按钮 */
	private Button btnreReset;

	/** 查询按钮 */
	private Button btnreSearch;

	/** 列表适配器 */
	@SuppressWarnings("unused")
	private ReceiveSearchAdapter readapter;

	/** 滑动后出现的view */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/** 存放领取查询信息实体类的集合 */
	private ArrayList<ReceiveShow> relist;

	/**
	 * findViewById fills this field, processLogic sets its header columns, and the handler gives
	 * it a new adapter and the movable-view list for each successful result.
	 */
	private ScrollListView sl;

	/** 系统时间：年 */
	private int mYear;

	/** 系统时间：月 */
	private int mMonth;

	/** 系统时间：日 */
	private int mDay;

	/** 每次点击时用于记时 */
	private long firstClickTime;

	/**
	 * Created with the no-argument constructor, so it runs on the thread that builds the activity.
	 * It handles only what == 1, which the request thread sends. A null result means
	 * getReceiveInfo threw an exception. Code "-2" shows the network toast, "-1" shows the
	 * server's message, and any other code is treated as a list of ReceiveShow records.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else {
						// relist is replaced before the new adapter is installed, because the
						// adapter reads relist directly. mArrayListMovable is cleared so the
						// movable views from the previous adapter's rows are dropped, and getView
						// fills it again as rows are built.
						relist = (ArrayList<ReceiveShow>) result.getResultObject();
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						// An empty success still installs an empty adapter, which clears rows from
						// an earlier search before the no-data toast appears.
						if (relist.size() == 0) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData), Toast.LENGTH_LONG)
									.show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
		}
	};

	/**
	 * Handles the reset and search buttons, both of which setListener routes here by view id. A
	 * search goes through two date checks in order, and each check that fails shows its own short
	 * toast instead of sending the request.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveReset:
			Reset();
			break;

		case R.id.btnReceiveSearch:
			// 校验查询日期
			if (StringUtil.isDateQualified(String.valueOf(etre_startylrq.getText()),
					String.valueOf(etre_endylrq.getText()))) {
				// 比较查询日期范围
				if (StringUtil.isDataJudge(etre_startylrq.getText().toString(), etre_endylrq
						.getText().toString())) {
					// The dialog cannot be cancelled by touch. Only the key listener below can
					// close it early, when back is pressed.
					myDialog = ProgressDialog.show(LingQuSearchActivity.this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
					myDialog.setOnKeyListener(onKeyListener);
					// 开始执行请求
					Thread requestThread = new Thread() {
						@Override
						public void run() {

							// result stays null if the business call throws an exception, and the
							// handler turns null into the network-exception toast.
							ReturnResult result = null;
							try {
								// 业务层:领取查询
								ReceiveSearchBussiness re = new ReceiveSearchBussiness();
								WSUnit info = new WSUnit();
								result = re.getReceiveInfo(
										String.valueOf(etre_startylrq.getText()),
										String.valueOf(etre_endylrq.getText()),
										String.valueOf(etreContNo.getText()), info);

							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// Kept in finally so the dialog closes on both success and
								// failure, before the message is posted.
								myDialog.dismiss();
							}
							// what = 1 matches the only case the handler handles. Any other value
							// would be ignored.
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);

						}
					};
					requestThread.start();

				} else {
					// 查询日期范围不符合要求
					Toast.makeText(context,
							Messages.getStringById(R.string.StartDate_EndDateBKY),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// 开始日期不可大于结束日期
				Toast.makeText(context,
						Messages.getStringById(R.string.Search_StartDateDYEndDate),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	/**
	 * 功能：加载布局文件
	 */
	@Override
	protected void loadViewLayout() {
		// 设置屏幕横向显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_receive);
	}

	/**
	 * 功能：获得页面中的控件
	 */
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

	/**
	 * 功能:响应事件
	 */
	@Override
	protected void setListener() {
		// The two date buttons use their own listeners. Reset and search go through the activity's
		// onClick, which switches on view id.
		btnre_startlyrq.setOnClickListener(new StartYlrqOnClickListener());
		btnre_endylrq.setOnClickListener(new EndYlrqOnClickListener());
		btnreReset.setOnClickListener(this);
		btnreSearch.setOnClickListener(this);
	}

	/**
	 * 功能：业务处理
	 */
	@Override
	protected void processLogic() {
		// 设置默认查询日期
		setDateTime();
		// 标题栏名称
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = { Messages.getStringById(R.string.xushou_baodanhao),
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

		for (int i = 0; i < mTitleStr.length; i++) {
			// Every title becomes one header column built with the same two sizes, in the order
			// the adapter's row layouts must match.
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// Index 2, the third column, is widened from 160 to 300 after the loop.
		lstMember.get(2).setWidth(300);
		sl.setMembers(lstMember, 1); // 表头固定的列数

	}

	// 设置默认查询日期
	private void setDateTime() {
		// Fills both date fields with defaults. The start is the first day of the current month,
		// and the end is today's date.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH counts from 0, so adding 1 gives 1–12 for the end-date text.
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 开始日期
		c.set(Calendar.DAY_OF_MONTH, 1);
		// c was moved to day 1 only after mDay was read, so mDay still holds today's day for the
		// end date.
		String re_startylrq = sdf.format(c.getTime());
		etre_startylrq.setText(re_startylrq);

		// 结束日期
		String end_date = new StringBuilder().append(mYear)
				.append("-")
				.append(mMonth)
				.append("-")
				.append(mDay).toString();
		// The end date is first built without padding, so month 3, day 7 gives "yyyy-3-7". Parsing
		// it and formatting it again with SHORT_DATE_FMT gives it the same format as the date
		// pickers accept.
		String re_endylrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date,
				StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etre_endylrq.setText(re_endylrq);
	}

	// 重置
	private void Reset() {
		// 设置默认查询日期
		setDateTime();
		// 保单号
		etreContNo.setText(null);
	}

	/**
	 * 关闭加载对话框
	 */
	public void dismissDialog() {
		// Skipped while the activity is finishing. The null and isShowing checks are needed
		// because the worker thread may already have closed the dialog.
		if (!LingQuSearchActivity.this.isFinishing()) {
			if ((myDialog != null) && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	private OnKeyListener onKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false leaves the back-key event unconsumed after the dialog is closed.
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back presses return false here without reaching the superclass's back handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 界面触摸事件，输入法的隐藏
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Runs before every touch is dispatched, so a tap anywhere hides the keyboard from
		// whichever view has focus. The touch itself is still dispatched.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 
	 * @category 触屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Reached only for touches that no child consumed. With no focused view, the start-date
		// field is given focus so there is a window token to hide the keyboard with.
		View view = getCurrentFocus();
		if (view == null) {
			etre_startylrq.requestFocus();
			view = etre_startylrq;
		}
		// 得到InputMethodManager的实例
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);

	}

	/**
	 * 开始应领日期
	 */
	class StartYlrqOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// firstClickTime is shared with EndYlrqOnClickListener, so a tap on either date button
			// within 2000 ms of the last accepted tap is ignored. For example, a tap 1500 ms later
			// does nothing, and one 2100 ms later opens a picker. Math.abs also accepts a clock
			// that has moved backwards.
			long currentTime = System.currentTimeMillis();
			if (Math.abs(currentTime - firstClickTime) >= 2000) {
				firstClickTime = currentTime;
				DateWidget dod = new DateWidget(LingQuSearchActivity.this, new DateInterface() {

					@Override
					public void setDateOnclick(String Curdate) {
						// The picker opens on the field's current text. A chosen date that does
						// not match SHORT_DATE_FMT leaves the field unchanged.
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
							etre_startylrq.setText(Curdate);
						}

					}
				}, etre_startylrq.getText().toString());
				dod.show();

			}
		}
	}

	/**
	 * 结束应领日期
	 */
	class EndYlrqOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			long currentTime = System.currentTimeMillis();
			// Uses the same shared timer as the start-date button.
			if (Math.abs(currentTime - firstClickTime) >= 2000) {
				firstClickTime = currentTime;
				DateWidget dod = new DateWidget(LingQuSearchActivity.this, new DateInterface() {

					@Override
					public void setDateOnclick(String Curdate) {
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
							etre_endylrq.setText(Curdate);
						}
					}
				}, etre_endylrq.getText().toString());
				dod.show();

			}
		}
	}

	/**
	 * Installed again for each successful result and reads relist directly, so it always reflects
	 * the latest list.
	 */
	class ReceiveSearchAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			// Returns 0 before any search, when relist has not been set yet.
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

			// A new LinearLayout is built on every call, but it is kept only when there is no view
			// to reuse.
			LinearLayout view = new LinearLayout(
					LingQuSearchActivity.this.getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			// A new row is built from two parts: the fixed half at child 0 and the movable half at
			// child 1. Later code relies on index 1.
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.receive_listview_gd, parent,
						false);
				View viewMovable = getLayoutInflater().inflate(R.layout.reveive_listview_hd,
						parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// A reused row already carries its holder in its tag. A new row has no tag, so its
			// TextViews are looked up once and stored.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.tv_contno = (TextView) view.findViewById(R.id.bdh);// 保单号
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);// 投保人
				holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);// 主险险种
				holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe);// 主险保额
				holder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj);// 总保费
				holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);// 缴费对应日
				holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx);// 缴费期限
				holder.tv_paycount = (TextView) view.findViewById(R.id.yjcs);// 已缴次数
				holder.tv_shoulddate = (TextView) view.findViewById(R.id.ylrq);// 应领日期
				holder.tv_sumgetmoney = (TextView) view.findViewById(R.id.lqje);// 领取金额
				holder.tv_shilingriqi = (TextView) view.findViewById(R.id.slrq);// 实领日期

				view.setTag(holder);
			}

			// Rows alternate between two backgrounds: position 0 uses thingray, position 1 uses
			// finadiagnosisbackground, position 2 uses thingray again.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ReceiveShow reentity = relist.get(position);
			// 保单号
			holder.tv_contno.setText(reentity.getCONTNO());
			// The OR adds the underline flag and keeps the paint's existing flags. Only the policy
			// number and applicant name get it, the two fields that can be clicked.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线显示
			// 投保人
			holder.tv_appntname.setText(reentity.getAPPNTNAME());
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线显示
			// 主险险种
			holder.tv_riskname.setText(reentity.getRISKNAME());
			// 主险保额
			holder.tv_amnt.setText(reentity.getAMNT());
			// 总保费
			holder.tv_sumprem.setText(reentity.getSUMPREM());
			// 缴费对应日
			holder.tv_paytodate.setText(reentity.getPAYTODATE());
			// 缴费期限
			holder.tv_payyears.setText(reentity.getPAYYEARS());
			// 已缴次数
			holder.tv_paycount.setText(reentity.getPAYCOUNT());
			// 应领日期
			holder.tv_shoulddate.setText(reentity.getSHOULDDATE());
			// 领取金额
			holder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());
			// 实领日期
			holder.tv_shilingriqi.setText(reentity.getSLRQ());

			// The listener is set or cleared on every bind, because a reused row would otherwise
			// keep the previous record's click target.
			if (!StringUtil.isNullOrEmpty(reentity.getAPPNTNO())) {

				holder.tv_appntname.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LingQuSearchActivity.this,
								SecondDimensionActivity.class);
						// Opens SecondDimensionActivity with the applicant number in the "CustNo"
						// extra.
						intent.putExtra("CustNo", String.valueOf(reentity.getAPPNTNO()));
						LingQuSearchActivity.this.startActivity(intent);
					}
				});

			} else {
				holder.tv_appntname.setOnClickListener(null);
			}

			if (!StringUtil.isNullOrEmpty(reentity.getCONTNO())) {
				holder.tv_contno.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LingQuSearchActivity.this,
								ThreeMenuActivity.class);
						// Opens ThreeMenuActivity with the policy number in the "ContNo" extra.
						intent.putExtra("ContNo", String.valueOf(reentity.getCONTNO()));
						LingQuSearchActivity.this.startActivity(intent);
					}
				});
			} else {
				holder.tv_contno.setOnClickListener(null);
			}
			// The movable half is appended once per row view; reused rows are not added again.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				// The ScrollListView received this list by reference in the handler, so rows added
				// here reach it without another call.
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * 封装ListView中每个单独的TextView
	 * 
	 * 
	 */
	static class ViewHolder {

		/** 保单号 */
		TextView tv_contno;

		/** 投保人姓名 */
		TextView tv_appntname;

		/** 主险险种 */
		TextView tv_riskname;

		/** 主险保额 */
		TextView tv_amnt;

		/** 总保费 */
		TextView tv_sumprem;

		/** 缴费对应日 */
		TextView tv_paytodate;

		/** 缴费期限 */
		TextView tv_payyears;

		/** 已缴次数 */
		TextView tv_paycount;

		/** 应领日期 */
		TextView tv_shoulddate;

		/** 领取金額 */
		TextView tv_sumgetmoney;

		/** 实领日期 */
		TextView tv_shilingriqi;

	}
}
