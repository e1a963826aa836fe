/*
 * Runs a landscape search screen for scheduled payout records by due-date range and policy number.
 * A search click validates the two dates, shows a blocking progress dialog and queries on a worker
 * thread. The worker posts the ReturnResult to the main-thread handler, which shows an error toast
 * or installs ReceiveSearchAdapter on the ScrollListView. Each adapter row pairs a fixed part with
 * a horizontally movable part, and the movable parts are collected into mArrayListMovable for the
 * list to scroll together. Title cells and default dates are set up in processLogic.
 */
package com.sylevel.activity.ydactivity;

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
	// 按钮
	private Button btnreReset;
	private Button btnreSearch;
	private Button btnre_endylrq;
	private Button btnre_startlyrq;
	// 文本框
	private EditText etreContNo;
	private EditText etre_endylrq;
	private EditText etre_startylrq;
	// 年月日
	private int mYear, mMonth, mDay;
	// 防暴击
	private long firstClickTime;
	// 实例化
	private ScrollListView sl;
	// 显示加载对话框
	private ProgressDialog myDialog;
	// 查询结果
	private ArrayList<ReceiveShow> relist;
	/**
	 * Holds the movable child (index 1) of each row built by the adapter; it is handed to the
	 * ScrollListView so those parts scroll together.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	// 使用Handler处理查询结果
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1, as posted by the search thread in onClick, is handled.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" and a null result both show the network-exception toast; "-1" shows the
					// message supplied in the result.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						relist = (ArrayList<ReceiveShow>) result.getResultObject();
						// Cleared before the new adapter is set, so movable views from an earlier
						// result are not kept in the shared list.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						if (relist.size() == 0) {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						}
					}
				} else {// 响应空
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

	/**
	 * The progress dialog is not cancelable, so this listener is what closes it on back-key down;
	 * returning false leaves the key unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_receive);
	}

	@Override
	protected void findViewById() {
		etre_startylrq = (EditText) findViewById(R.id.etre_start_ylrq);// 应领日期起点文本框
		btnre_startlyrq = (Button) findViewById(R.id.btnre_start_ylrq);// 应领日期起点按钮
		etre_endylrq = (EditText) findViewById(R.id.etre_end_ylrq);// 应领日期止点文本框
		btnre_endylrq = (Button) findViewById(R.id.btnre_end_ylrq);// 应领日期止点点按钮
		etreContNo = (EditText) findViewById(R.id.et_receive_contno);// 保单号文本框
		btnreReset = (Button) findViewById(R.id.btnReceiveReset);// 重置按钮
		btnreSearch = (Button) findViewById(R.id.btnReceiveSearch);// 查询按钮
		sl = (ScrollListView) findViewById(R.id.scrollListView); // 实例化控件
	}

	@Override
	protected void setListener() {
		btnre_startlyrq.setOnClickListener(new StartYlrqOnClickListener());
		btnre_endylrq.setOnClickListener(new EndYlrqOnClickListener());
		btnreReset.setOnClickListener(this);
		btnreSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveReset:// 重置
			Reset();
			break;
		case R.id.btnReceiveSearch:// 查找
			// Both checks must pass before any query starts; each failure shows its own toast and
			// returns without opening the dialog.
			if (!StringUtil.isDateQualified(String.valueOf(etre_startylrq.getText()), String.valueOf(etre_endylrq.getText()))) {
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
				return;
			}
			if (!StringUtil.isDataJudge(etre_startylrq.getText().toString(), etre_endylrq.getText().toString())) {
				Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog is assigned to the field before the thread starts, so dismissDialog and
			// the worker's finally block reach the same instance.
			myDialog = ProgressDialog.show(LingQuSearchActivity.this,Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
			myDialog.setCancelable(false);
			myDialog.setOnKeyListener(onKeyListener);
			new Thread() {
				public void run() {
					// Stays null if getReceiveInfo throws, and the handler then reports a network
					// exception.
					ReturnResult result = null;
					try {
						ReceiveSearchBussiness re = new ReceiveSearchBussiness();
						WSUnit info = new WSUnit();
						result = re.getReceiveInfo(String.valueOf(etre_startylrq.getText()), String.valueOf(etre_endylrq.getText()), String.valueOf(etreContNo.getText()), info);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs whether or not the query threw, so the dialog closes before the
						// result is posted.
						myDialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			break;
		}
	}

	@Override
	protected void processLogic() {
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();// 添加不需要移动的视图
		// Eleven column titles, one for each TextView that getView fills in a row.
		String[] mTitleStr = { Messages.getStringById(R.string.xushou_baodanhao), Messages.getStringById(R.string.Search_AppntName),Messages.getStringById(R.string.xushou_zhuxianxianzhong),
				Messages.getStringById(R.string.Search_AMNT), Messages.getStringById(R.string.Search_Sumprem), Messages.getStringById(R.string.Allcustomer_jfdyr), Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount), Messages.getStringById(R.string.Receive_Ylrq),Messages.getStringById(R.string.Receive_Lqrq) ,Messages.getStringById(R.string.Receive_Slrq) };
		for (int i = 0; i < mTitleStr.length; i++) {
			//固定行数不需要改变，宽度可改
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// Index 2 is the main-risk column; it is widened from 160 to 300 while the other columns
		// keep 160 by 55.
		lstMember.get(2).setWidth(300);
		sl.setMembers(lstMember, 1);
	}

	/** 功能描述：日期文本框选择开始点按钮点击事件监听对象 */
	class StartYlrqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000)
				return;
			firstClickTime = ltmp;
			// Opens the picker seeded with the current start text; a chosen date is written back
			// only if it matches SHORT_DATE_FMT.
			new DateWidget(LingQuSearchActivity.this, new DateInterface() {
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etre_startylrq.setText(Curdate);
					}
				}
			}, etre_startylrq.getText().toString()).show();
		}
	}

	/** 功能描述：日期文本框选择截至点按钮点击事件监听对象 */
	class EndYlrqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) < 2000)
				return;
			firstClickTime = ltmp;
			// Same as the start listener but for the end field, and it shares the same click
			// timestamp.
			new DateWidget(LingQuSearchActivity.this, new DateInterface() {
				public void setDateOnclick(String Curdate) {
					if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etre_endylrq.setText(Curdate);
					}
				}
			}, etre_endylrq.getText().toString()).show();
		}
	}

	/** 功能描述：设置默认日期，起点为当月一日，截至为当天 */
	private void setDateTime() {
		// Today's fields are read first, because the same Calendar is then moved to day 1 to build
		// the start date.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1 before it is joined into the end-date text.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// 获取当前月的最小天
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		c.set(Calendar.DAY_OF_MONTH, 1);
		String re_startylrq = sdf.format(c.getTime());
		etre_startylrq.setText(re_startylrq);// 应领日期起点
		// Built without zero padding, so month 3 and day 5 give parts "3" and "5"; parsing with
		// SHORT_DATE_FMT and formatting back yields the field's normal format.
		String end_date = mYear + "-" + mMonth + "-" + mDay;
		String re_endylrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etre_endylrq.setText(re_endylrq);// 应领日期截至
	}

	/** 功能描述：重置保单查询栏内容 */
	private void Reset() {
		// Restores both dates to the defaults (first of the month to today) and clears the policy
		// number.
		setDateTime();
		etreContNo.setText(null);// 保单号文本框
	}

	/** 功能描述：关闭对话框 */
	public void dismissDialog() {
		// Dismisses only while the activity is alive and the dialog is showing, so a repeated back
		// press or a late call does nothing.
		if (!this.isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back-key down is reported as unhandled and is not passed to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs on every touch before delivery, hiding the soft keyboard of whichever view holds
		// focus.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View view = getCurrentFocus();
		if (view == null) {
			etre_startylrq.requestFocus();
			view = etre_startylrq;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/** 添加id固定滑动内容的适配器*/
	class ReceiveSearchAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 before the first search, when relist is still null.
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
			// A new row is a horizontal LinearLayout with the fixed layout at child 0 and the
			// movable layout at child 1; a recycled convertView replaces it.
			ViewHolder holder;
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				// 固定部分的视图
				View viewFix = getLayoutInflater().inflate(R.layout.receive_listview_gd, parent, false);
				// 可滑动部分的视图
				View viewMovable = getLayoutInflater().inflate(R.layout.reveive_listview_hd, parent, false);

				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// 当前行的View,先进行判断
			holder = (ViewHolder) view.getTag();
			// The holder is looked up once per row view and cached in its tag, so recycled rows
			// skip the findViewById calls.
			if (holder == null) {
				holder = new ViewHolder();
				holder.tv_contno = (TextView) view.findViewById(R.id.bdh); // 保单号
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr); // 投保人姓名
				holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz); // 主险险种
				holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe); // 保额
				holder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj); // 保费合计
				holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr); // 缴费对应日
				holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx); // 缴费期限
				holder.tv_paycount = (TextView) view.findViewById(R.id.yjcs); // 缴费次数
				holder.tv_shoulddate = (TextView) view.findViewById(R.id.ylrq); // 应领日期
				holder.tv_sumgetmoney = (TextView) view.findViewById(R.id.lqje); // 领取金额
				holder.tv_shilingriqi = (TextView) view.findViewById(R.id.slrq); // 实领日期
				view.setTag(holder);
			}
			// 判断视图的背景
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// 给视图赋值
			final ReceiveShow reentity = relist.get(position);
			holder.tv_contno.setText(reentity.getCONTNO()); // 保单号
			// The flag is ORed into the paint's existing flags, so applying it again on a recycled
			// row changes nothing.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
			holder.tv_appntname.setText(reentity.getAPPNTNAME()); // 投保人
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
			holder.tv_riskname.setText(reentity.getRISKNAME());// 主险险种
			holder.tv_amnt.setText(reentity.getAMNT());// 保额
			holder.tv_sumprem.setText(reentity.getSUMPREM());// 保费
			holder.tv_paytodate.setText(reentity.getPAYTODATE());// 缴费对应日
			holder.tv_payyears.setText(reentity.getPAYYEARS());// 缴费期限
			holder.tv_paycount.setText(reentity.getPAYCOUNT());// 缴费次数
			holder.tv_shoulddate.setText(reentity.getSHOULDDATE());// 应领日期
			holder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());// 领取金额
			holder.tv_shilingriqi.setText(reentity.getSLRQ());// 实领日期
			// 投保人链接点击事件
			if (!StringUtil.isNullOrEmpty(reentity.getAPPNTNO())) {
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the customer screen with the applicant number under the "CustNo"
						// key.
						Intent intent = new Intent(LingQuSearchActivity.this, SecondDimensionActivity.class);
						intent.putExtra("CustNo", String.valueOf(reentity.getAPPNTNO()));
						startActivity(intent);
					}
				});
			} else {
				holder.tv_appntname.setOnClickListener(null);
			}
			// 保单号点击事件
			if (!StringUtil.isNullOrEmpty(reentity.getCONTNO())) {
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the policy screen with the policy number under the "ContNo" key.
						Intent intent = new Intent(LingQuSearchActivity.this, ThreeMenuActivity.class);
						intent.putExtra("ContNo", String.valueOf(reentity.getCONTNO()));
						startActivity(intent);
					}
				});
			} else {
				holder.tv_contno.setOnClickListener(null);
			}
			// 添加要移动的View
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * Caches the eleven TextViews of a row so getView fills them without searching the view tree.
	 */
	static class ViewHolder {
		TextView tv_contno; // 保单号
		TextView tv_appntname;// 投保人姓名
		TextView tv_riskname;// 主险险种
		TextView tv_amnt;// 保额
		TextView tv_sumprem;// 保费合计
		TextView tv_paytodate;// 缴费对应日
		TextView tv_payyears;// 缴费期限
		TextView tv_paycount;// 缴费次数
		TextView tv_shoulddate;// 应领日期
		TextView tv_sumgetmoney;// 领取金额
		TextView tv_shilingriqi;// 实领日期
	}
}
