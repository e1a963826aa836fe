/*
 * Searches insurance claims by report date range and optional policy number, and shows them in a
 * table whose right-hand columns scroll sideways with the header. Pressing search validates the
 * inputs, shows a modal progress dialog and calls ClaimsSearchBussiness.getClaimsInfo on a
 * background thread. The thread posts its ReturnResult to the main-thread handler, which replaces
 * cslist and rebuilds the ScrollListView with a fresh adapter. Each row built by the adapter joins
 * a fixed part and a movable part, and the movable parts are collected in mArrayListMovable for
 * the ScrollListView. The two date pickers share one two-second click guard, and any touch hides
 * the soft keyboard.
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

public class ClaimsSearchActivity extends BaseActivity {

	/** 保单号筛选框*/
	private EditText etcsContNo;
	
	/**搜索按钮 */
	private Button btncsSearch;
	
	/** 重置按钮*/
	private Button btncsReset;

	/** 报案开始日期 **/
	private EditText etcs_startbarq;

	/** 报案结束日期 **/
	private EditText etcs_endbarq;
	
	/** 报案开始日期日历按钮 **/
	private Button btncs_startbarq;

	/** 报案结束日期日历按钮 **/
	private Button btncs_endbarq;
	
	/** 获取系统的年 */
	private int mYear;
	
	/** 获取系统的月 */
	private int mMonth;
	
	/** 获取系统的日 */
	private int mDay;
	
	/** 声明ProgressDialog */
	private ProgressDialog myDialog;
	
	/** 创建Handler */
	private Handler handler = new Handler() {
		// Runs on the main thread because the handler is created with the activity. Code "-2" or a
		// null result (the search thread caught an exception) shows the network error. Code "-1"
		// shows the server's message. Any other code is treated as success, and its result object
		// is used as the list of claims.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						cslist = (ArrayList<ClaimsShow>) result.getResultObject();
						// Views from the previous adapter are discarded, so the movable list is
						// emptied here; getView adds the new rows' movable halves back as they are
						// drawn.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);
						sl.initMovableHead();
						if (cslist.size() == 0) {
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				
				break;
			default:
				break;
			}
		}
	};
	
	/** 理赔信息集合 */
	private ArrayList<ClaimsShow> cslist;
	
	/** 可移动的View集合 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	/** 可滑动的ListView */
	private ScrollListView sl;
	
	/**
	 * 双击防护时效性
	 */
	private long firstClickTime;
	
	/**
	 * Reset restores the default dates and clears the policy number. Search runs three checks in
	 * turn: date format, start not after end, and policy number content. The first failing check
	 * shows its toast and stops the search.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btncsReset:
			Reset();
			break;
		case R.id.btncsSearch:
			//判断输入的日期是否满足条件
			if(!StringUtil.isDateQualified(String
					.valueOf(etcs_startbarq.getText()), String
					.valueOf(etcs_endbarq.getText()))) {
				Toast.makeText(context,Messages.
						getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
				// 判断开始日期晚于结束日期
			} else if (!StringUtil.isDataJudge(etcs_startbarq.getText().toString(), 
					etcs_endbarq.getText().toString())) {
				Toast.makeText(context,Messages.
						getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
			} else if (checkInputDate()) {
				// 创建ProgressDialog对象
				myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), 
						Messages.getStringById(R.string.public_load), true);
				// 设置ProgressDialog 是否可以按退回按键取消
				myDialog.setCancelable(false);
				// 为dialog类设置按键监听事件
				myDialog.setOnKeyListener(onKeyListener);

				// The thread reads the three fields and calls the service. The finally block
				// closes the dialog whether or not the call threw. If it threw, result stays null
				// and is still posted, so the handler reports a network error.
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							ClaimsSearchBussiness cs = new ClaimsSearchBussiness();
							WSUnit info = new WSUnit();
							result = cs
									.getClaimsInfo(String
											.valueOf(etcs_startbarq.getText()),
											String.valueOf(etcs_endbarq.getText()),
											String.valueOf(etcsContNo.getText()),info);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// 关闭进度对话框
							myDialog.dismiss();
						}
						// what = 1 is the only case the handler acts on.
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}
				}.start();
				
			}

			break;
		default:
			break;
		}
		
	}


	/** 继承父类activity的加载布局方法 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_claims);// 加载(实现)xml布局

	}

	/** 继承父类activity的查找id方法 */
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
	 * Sets the default date range, then defines twelve column headers, each 160 wide and 55 high
	 * by default.
	 */
	@Override
	protected void processLogic() {

		// 获得日期
		setDateTime();

		// 创建List<ListMember>集合，每个成员都是表头的名称和相应的宽度和高度
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = new String[] { 
				Messages.getStringById(R.string.xushou_xuhao),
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
				Messages.getStringById(R.string.xushou_shifubiaozhi) };

		for (int i = 0; i < mTitleStr.length; ++i) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		
		// These indexes follow the order of mTitleStr. Sequence number becomes 50, policy number
		// 180 and risk info 300, so reordering the titles requires changing these indexes too.
		lstMember.get(0).setWidth(50);

		lstMember.get(1).setWidth(180);

		lstMember.get(4).setWidth(300);

		sl.setMembers(lstMember, 2);
	}
	/**
	 * 重置条件方法
	 */
	private void Reset() {
		// 日期设置默认值
		setDateTime();

		// 保单号码设置为空
		etcsContNo.setText(null);
	}

	/**
	 * 判断输入数据的合法性
	 * 
	 */
	private boolean checkInputDate() {
		// A return of "1" from checkStrLegitimacy means the policy number is rejected and a toast
		// is shown. Any other return value, including for an empty field, lets the search go
		// ahead.
		boolean bIsSucc = false;
		String sContNo = SrxUtil.checkStrLegitimacy(etcsContNo.getText()
				.toString(), 90);
		if ("1".equals(sContNo)) {
			Toast.makeText(getApplicationContext(), 
					Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT)
					.show();
		} else {
			bIsSucc = true;
		}
		return bIsSucc;
	}
	
	/**
	 * 关闭ProgressDialog方法
	 * 
	 */
	public void dismissDialog() {
		// Skips the dismiss while the activity is finishing, before the dialog exists, or after it
		// has already closed, so a repeated back key does no harm.
		if ((!isFinishing()) && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}
	
	/**
	 * 设置默认日期
	 */
	private void setDateTime() {
		// Calendar.MONTH is zero-based, hence the + 1. For example, on the 17th of a month the
		// start field gets the 1st of that month and the end field gets the 17th.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		
		// Year, month and day were read above, so moving the calendar to day 1 changes only the
		// start date.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String cs_startlprq = sdf.format(c.getTime());
		
		etcs_startbarq.setText(cs_startlprq);

		// The end date is built as year-month-day without zero padding. It is then parsed and
		// formatted again so it matches SHORT_DATE_FMT like the start date does.
		String end_date = new StringBuilder().append(mYear).append("-").append(
				mMonth).append("-").append(mDay).toString();
		String cs_endlprq = StringUtil.getDateByFormat(
				StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etcs_endbarq.setText(cs_endlprq);
	}

	/**
	 * 进度Dialog的按键监听事件 如果点击返回键，则Dialog对话框消失
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// The dialog is not cancelable, so this listener is what closes it on back. Returning
			// false passes the key on. The search thread keeps running and its result is still
			// delivered.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * 结束日期的设置方法btncs_endbarq
	 */
	class EndBarqOnClickListener implements View.OnClickListener {

		/**
		 * firstClickTime is shared with the start-date listener, so a tap on either button less
		 * than 2000 ms after the last accepted tap on either is ignored. Math.abs keeps the guard
		 * working if the clock moves backwards. The picker opens on the field's current text and
		 * writes back only values in SHORT_DATE_FMT.
		 */
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				// 弹出时间选择控件
				new DateWidget(ClaimsSearchActivity.this,
						new DateInterface() {
							@Override
							public void setDateOnclick(String Curdate) {
							// 日期格式的判断
							    if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
								   etcs_endbarq.setText(Curdate);
						   }
							}
						}, etcs_endbarq.getText().toString()).show();
			}
		}

	}
	
	/**
	 * 开始日期的设置方法btncs_startbarq
	 */
	class StartBarqOnClickListener implements View.OnClickListener {
		
		/**
		 * Same guard and picker as the end-date listener, but it fills the start-date field.
		 */
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				// 弹出时间选择控件
				new DateWidget(ClaimsSearchActivity.this,new DateInterface() {
							
							@Override
							public void setDateOnclick(String Curdate) {
								// 日期格式的判断
								if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
									etcs_startbarq.setText(Curdate);
								}
							}

								}, etcs_startbarq.getText().toString()).show();
			}
		}

	}
	
	/**
	 * List的适配器
	 */
	class ClaimsSearchAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// Returns 0 before the first search, while cslist is still null.
			return  (cslist == null) ? 0 : cslist.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row holds the fixed layout as child 0 and the movable layout as child 1. A
			// recycled convertView already has both children and is used in place of the new
			// layout.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.claims_listview_gd, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.claims_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// 把Holder绑定到view里面
			ViewHolder holder = (ViewHolder) view.getTag();
			// 如果holder里面没值
			if (holder == null) {
				holder = new ViewHolder();
				// 序号
				holder.tv_xh = (TextView) view.findViewById(R.id.xh);
				
				// 保单号码
				holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
				
				// 投保人
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
				
				// 出险人
				holder.tv_customername = (TextView) view
						.findViewById(R.id.cxr);
				
				// 险种信息
				holder.tv_riskname = (TextView) view.findViewById(R.id.xzxx);
				
				// 交费到达值
				holder.tv_paytodate = (TextView) view
						.findViewById(R.id.jfdyr);
				
				// 报案日期
				holder.tv_rptdate = (TextView) view.findViewById(R.id.barq);
				
				// 立案日期
				holder.tv_rgtdate = (TextView) view.findViewById(R.id.larq);
				
				// 结案日期
				holder.tv_endcasedate = (TextView) view
						.findViewById(R.id.jarq);
				
				// 赔案状态
				holder.tv_clmstatename = (TextView) view
						.findViewById(R.id.pazt);
				
				// 理赔金额
				holder.tv_realpay = (TextView) view.findViewById(R.id.lpje);
				
				// 实付标志
				holder.tv_getflag = (TextView) view.findViewById(R.id.sfbz);
				
				

				view.setTag(holder);// 把holder绑定到view里面
			}

			// 奇偶行颜色不同
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			
			// 生成相关对象
			ClaimsShow csentity = cslist.get(position);

			// Looks up the paid flag in the FIN_GetFlag_CODE code table and falls back to the raw
			// code when no entry exists.
			String sGetFlag = csentity.getGETFLAG();
			SysCode getflagcode = SysCode.getCode("FIN_GetFlag_CODE", sGetFlag);		
			holder.tv_getflag.setText(getflagcode == null ? sGetFlag : getflagcode.toString());

			// The sequence number shown is one-based: position 0 shows 1.
			holder.tv_xh.setText((position + 1) + "");
			holder.tv_contno.setText(csentity.getCONTNO());
			// The underline marks the policy number and applicant as clickable. The flag is OR-ed
			// in, so repeating it on a recycled row changes nothing.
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
			
			// The listener is set or cleared on every bind. Without the clear, a recycled row
			// could keep the previous claim's listener and open the wrong customer.
			if(!StringUtil.isNullOrEmpty(csentity.getAPPNTNO())) {
				holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ClaimsSearchActivity.this,SecondDimensionActivity.class);
						intent.putExtra("CustNo", String.valueOf(csentity.getAPPNTNO()));
						startActivity(intent);	
					}
				});
			} else {
				holder.tv_appntname.setOnClickListener(null);
			}

			// Opens ContInfoActivity for this row's policy number. The listener is removed when
			// the claim has no policy number.
			if(!StringUtil.isNullOrEmpty(csentity.getCONTNO())) {
				holder.tv_contno.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ClaimsSearchActivity.this,ContInfoActivity.class);
						intent.putExtra("ContNo", String.valueOf(csentity.getCONTNO()));
						startActivity(intent);	
					}
				});
			} else {
				holder.tv_contno.setOnClickListener(null);
			}
				// The movable half of each row view is appended once, not again when it is recycled, so
				// that the ScrollListView can scroll all movable columns together with the header.
				if (!mArrayListMovable.contains(view.getChildAt(1))) {
					mArrayListMovable.add(view.getChildAt(1));
				}
			return view;
		}

	}
		
	/**
	 * 静态类
	 */
	static class ViewHolder {

		/** 序号 */
		private TextView tv_xh;

		/** 保单号码 */
		private TextView tv_contno;

		/** 投保人 */
		private TextView tv_appntname;

		/** 出险人 */
		private TextView tv_customername;

		/** 险种信息 */
		private TextView tv_riskname;

		/** 交费到达值 */
		private TextView tv_paytodate;

		/** 报案日期 */
		private TextView tv_rptdate;

		/** 立案日期 */
		private TextView tv_rgtdate;

		/** 结案日期 */
		private TextView tv_endcasedate;

		/** 理赔状态 */
		private TextView tv_clmstatename;

		/** 理赔金额 */
		private TextView tv_realpay;
		
		/** 实付标志 */
		private TextView tv_getflag;

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached only for touches no child view handled. When nothing has focus, the policy
		// number field takes focus so there is a window token to hide the keyboard with.
		View view = getCurrentFocus();
		if(view == null) {
			view = etcsContNo;
			etcsContNo.requestFocus();
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key presses are not passed to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
