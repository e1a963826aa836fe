/*
 * Runs a search screen that takes a start date, an end date and a contract number and shows the
 * matching records in a two-part table with fixed and horizontally scrolling columns. A search
 * click checks the date range twice, shows a blocking progress dialog and calls
 * ReceiveSearchBussiness on a worker thread. The worker posts the ReturnResult as a what=1 Message
 * to the Handler, which rebuilds the table on the main thread. setDateTime fills the default range
 * (first of the current month to today) on load and on reset. In the table, the contract number
 * opens ContInfoActivity and the applicant name opens SecondDimensionActivity.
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
 * 【第四模块】：续收查询
 */
public class ReceiveSearchActivity extends BaseActivity {
	private EditText etre_startylrq,etreContNo,etre_endylrq;
	/**
	 * Set by setDateTime; mMonth is 1-based because Calendar months start at 0.
	 */
	private int mYear, mMonth, mDay;
	private Button btnre_startlyrq,btnre_endylrq,btnreReset,btnreSearch;
	private ScrollListView sl;
	private ArrayList<ReceiveShow> relist;
	private ReceiveSearchAdapter readapter;
	private ProgressDialog myDialog;
	/**
	 * Both date buttons share this value, so a tap on either one within 2 seconds of the last
	 * accepted tap on either button is ignored.
	 */
	private long firstClickTime;// 上次点击日期按钮的时间值
	/**
	 * getView adds each row's movable half once, recycled rows included only the first time. The
	 * list is cleared and handed to setMovabaleView after each search.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 所有需要滑动的logicView:用于同步作用
	/**
	 * Reset only restores the inputs; Search validates, loads in the background and hands the
	 * outcome to the handler.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveReset: // 续收查询 重置按钮
			Reset();
			break;
		case R.id.btnReceiveSearch: // 【第四模块】：续收查询 查询按钮
			// 校验开始日期和结束日期
			final boolean isJudgeDate = StringUtil.isDateQualified(String.valueOf(etre_startylrq.getText()), String
					.valueOf(etre_endylrq.getText())); 
			// If the first check fails, the toast is shown and the second check is never run.
			if(!isJudgeDate){
				Toast.makeText(context,Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
				break;
			}
			// 再次校验开始日期和结束日期
			final boolean b = StringUtil.isDataJudge(etre_startylrq.getText().toString(), etre_endylrq.getText().toString());
			if (b) {
				myDialog = ProgressDialog.show(ReceiveSearchActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages
								.getStringById(R.string.public_load), true);
				// Touches outside the dialog cannot close it; only the back-key listener below
				// dismisses it early.
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(onKeyListener);// 返回键关闭加载对话框
				new Thread() { //开启一条附属在当前类中的新线程
					public void run() {
						ReturnResult result = null;
						try {
							// The inner catch swallows any failure, so result stays null, and the
							// handler reports null as a network exception.
							try {
								ReceiveSearchBussiness re=new ReceiveSearchBussiness(); 
								WSUnit info=new WSUnit();
								result = re.getReceiveInfo(String.valueOf(etre_startylrq.getText()), 
										String.valueOf(etre_endylrq.getText()), String.valueOf(etreContNo.getText()), info);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} finally {
							// The dialog is closed whether or not the call threw, and before the
							// result message is posted.
							myDialog.dismiss();
						}
						// what=1 is the only value the handler acts on.
						Message message = new Message();//声明一个Message对象
						message.what = 1; //Message类的what属性
						message.obj = result;  //Message类的obj属性
						handler.sendMessage(message);
					}
				}.start();
			} else {
				Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
	}

	// 处理查询返回的结果
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" means a network problem and "-1" carries a server message; any other
					// code is treated as success, and its result object is taken as the row list.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						relist = (ArrayList<ReceiveShow>) result.getResultObject();
						// Rows of the previous result are dropped before the new adapter is set,
						// so only views created for this result are kept in sync.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
				    	// The same list object is passed, and getView keeps filling it as rows are
				    	// drawn after this call.
				    	sl.setMovabaleView(mArrayListMovable); //设置滑动view集合:使用内置adapter时一定要调
				    	sl.initMovableHead(); //关于TitleTv头部的滑动与变色的初始化
				    	// An empty list still replaces the old table, so earlier rows disappear
				    	// before the no-data toast appears.
				    	if(relist.size()==0){
				    		Toast.makeText(getApplicationContext(), Messages
									.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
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

	// 设置监听对话框只能通过手机上的返回键关闭
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the back key's down event closes the dialog. Returning false leaves the event
			// to the dialog's own handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_receive);	
	}

	@Override
	protected void findViewById() {
		etre_startylrq =(EditText)  findViewById(R.id.etre_start_ylrq);
		btnre_startlyrq = (Button) findViewById(R.id.btnre_start_ylrq);
		etre_endylrq  = (EditText) findViewById(R.id.etre_end_ylrq);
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
	  // Builds twelve headers, each 160 wide and 55 high. Their order must match the field order
	  // that getView binds in each row.
	  setDateTime();
	  List<ListMember> lstMember = new ArrayList<ListMember>();
	   String[] mTitleStr = { Messages.getStringById(R.string.xushou_xuhao),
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
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}

		// Column 0 (the serial number) is narrowed to 50 and column 3 is widened to 300; every
		// other column keeps 160.
		lstMember.get(0).setWidth(50);
		lstMember.get(3).setWidth(300);
		sl.setMembers(lstMember, 2);
	}
	
	/**初始化系统当前时间*/
	private void setDateTime() {
		// 设置时间
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// Today's values were read above, so moving the calendar to day 1 only affects the start
		// field. On the 17th, the start field shows the 1st of the same month.
		c.set(Calendar.DAY_OF_MONTH,1);
		String re_startylrq =sdf.format(c.getTime());
		etre_startylrq.setText(re_startylrq);
		// Built without zero padding, then parsed and reformatted with StringUtil's short date
		// format so the end field is normalized.
		String end_date = mYear + "-" + mMonth + "-" + mDay;
		String re_endylrq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etre_endylrq.setText(re_endylrq);
	}
	
	/**重置续收查询的条件*/
	private void Reset() {
     	// Restores the default dates and clears the contract number but leaves the current table
     	// rows as they are.
     	setDateTime();
		etreContNo.setText(null);
	}
	/**
	 * Reads relist directly, so the handler must assign relist before it installs a new adapter.
	 */
	class ReceiveSearchAdapter extends BaseAdapter {
		/**
		 * 返回行数
		 */
			@Override
			public int getCount() {
				// Before the first search relist is null, and the table shows zero rows.
				return relist == null ? 0 : relist.size();
			}
			/**
			 * @param position 下标
			 * 
			 * @return 对应下标行的对象
			 */
			@Override
			public Object getItem(int position) {
				return relist.get(position);
			}
			/**
			 * 
			 * @param position
			 *            下标
			 * @return 对应下标的ID
			 */
			@Override
			public long getItemId(int position) {
				return position;
			}
			/**
			 * @param position
			 *            下标
			 * @param convertView
			 *            当前行对应的view
			 * @param parent
			 *            ListView本身
			 */
			@Override 
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout  view =new LinearLayout(getApplicationContext());
				view.setOrientation(LinearLayout.HORIZONTAL);
				// A new row is the fixed half (child 0) followed by the movable half (child 1);
				// the sync code below relies on this order.
				if (convertView == null) {
					View viewFix = getLayoutInflater().inflate(R.layout.receive_listview_gd, parent, false);
					View viewMovable = getLayoutInflater().inflate(R.layout.reveive_listview_hd, parent, false);
					view.addView(viewFix);
					view.addView(viewMovable);
				}else {
					view = (LinearLayout) convertView;
				}
				// The holder is cached in the row's tag. Its lookups search both halves, so ids
				// from either layout resolve.
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder == null) {
					holder = new ViewHolder();// 创建一个新的ViewHolder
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
					view.setTag(holder); // 将ViewHolder储存在View中（即将控件的引用添加到View中）
				}
				 
				// Even positions get one background and odd positions the other, which stripes the
				// rows.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.color.thingray);
				} else if (position % 2 == 1) {
					view.setBackgroundResource(R.color.finadiagnosisbackground);
				}

				final ReceiveShow reentity = relist.get(position);  
				  // The serial column shows 1-based numbers: position 0 displays "1".
				  holder.tv_xh.setText((position + 1) + "");
			      holder.tv_contno.setText(reentity.getCONTNO());
			      // OR-ing the flag keeps existing paint flags; repeating it on a recycled row
			      // changes nothing.
			      holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
				  holder.tv_appntname.setText(reentity.getAPPNTNAME());
				  holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
				  holder.tv_riskname.setText(reentity.getRISKNAME());
				  holder.tv_amnt.setText(reentity.getAMNT());
				  holder.tv_sumprem.setText(reentity.getSUMPREM());
				  // String.valueOf makes the comparison work whatever type the getter returns; in
				  // this case the pay-to date is also left blank.
				  if("1000".equals(String.valueOf(reentity.getPAYYEARS()))){//缴费年期为1000时(趸交),年期和次数均显示1
					  holder.tv_payyears.setText("1");
					  holder.tv_paycount.setText("1");
					  holder.tv_paytodate.setText("");
				  }else{
					  holder.tv_payyears.setText(reentity.getPAYYEARS());
					  holder.tv_paytodate.setText(reentity.getPAYTODATE());
					  holder.tv_paycount.setText(reentity.getPAYCOUNT());
				  }    
				  holder.tv_shoulddate.setText(reentity.getSHOULDDATE());
				  holder.tv_sumgetmoney.setText(reentity.getSUMGETMONEY());
				  holder.tv_shilingriqi.setText(reentity.getSLRQ());
				// Listeners are set or cleared on every bind because a recycled row would
				// otherwise keep the listener of the record it showed before.
				if (!StringUtil.isNullOrEmpty(reentity.getAPPNTNO())) {
					// 添加投保人姓名点击事件
					holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 获取投保人编号
							Intent intent = new Intent(ReceiveSearchActivity.this, 
									SecondDimensionActivity.class);
							intent.putExtra("CustNo", String.valueOf(reentity.getAPPNTNO()));
							startActivity(intent);
						}
					});
				} else {
					holder.tv_appntname.setOnClickListener(null);
				}
				if (!StringUtil.isNullOrEmpty(reentity.getCONTNO())) {
					// 添加保单号点击事件
					holder.tv_contno.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 获取保单号
							Intent intent = new Intent(ReceiveSearchActivity.this, 
									    ContInfoActivity.class);
							intent.putExtra("ContNo", String.valueOf(reentity.getCONTNO()));
							startActivity(intent);
						}
					});
				} else {
					holder.tv_contno.setOnClickListener(null);
				}
				// The contains check stops recycled rows from being added again, so each movable
				// half appears once in the sync list.
				if (!mArrayListMovable.contains(view.getChildAt(1))) {
					mArrayListMovable.add(view.getChildAt(1));
				}
				return view;
			}
		}
		/**
		 * 获取开始时间的点击事件
		 */
		class StartYlrqOnClickListener implements View.OnClickListener {
			public void onClick(View v) {
				long currentTime = System.currentTimeMillis();
				// Math.abs also accepts a clock that moved backwards. firstClickTime starts at 0,
				// so the first tap always opens the picker. A second tap 1500 ms later is ignored;
				// one 2000 ms later opens it.
				if (Math.abs(currentTime - firstClickTime) >= 2000) {
					firstClickTime = currentTime;
					// 日期控件
					new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							// 设置选择的日期
							// 判断日期格式是否是合法日期格式
							if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
								etre_startylrq.setText(Curdate);
						}
					}, etre_startylrq.getText().toString()).show();
				}
			}
		}
		/**
		 * 获取结束时间的点击事件
		 */
		class EndYlrqOnClickListener implements View.OnClickListener {
			public void onClick(View v) {
				long currentTime = System.currentTimeMillis();
				if (Math.abs(currentTime - firstClickTime) >= 2000) {
					firstClickTime = currentTime;
					// 日期控件
					new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
						@Override
						public void setDateOnclick(String Curdate) {
							// 设置选择的日期
							// 判断日期格式是否是合法日期格式
							if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
								etre_endylrq.setText(Curdate);
						}
					}, etre_endylrq.getText().toString()).show();
				}
			}
		}
		// 对话框的关闭
		public void dismissDialog() {
			// Does nothing if the activity is finishing or the dialog was never created or is
			// already hidden.
			if (!isFinishing() && this.myDialog != null && this.myDialog.isShowing()) {
				this.myDialog.dismiss();
			}
		}

		// 重写返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// For the back key the base class handling is skipped and false is returned; other
			// keys go to the base class.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return false;
			}
			return super.onKeyDown(keyCode, event);
		}
		
		/**
		 * 触摸时隐藏软键盘
		 * 
		 * @param event
		 */
		public boolean dispatchTouchEvent(MotionEvent event) {
			// 点击空白位置 隐藏软键盘
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Runs for every touch before normal dispatch, so the keyboard is hidden even when a
			// child view goes on to handle the touch.
			View focusView = getCurrentFocus();
			if (focusView != null) {
				mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return super.dispatchTouchEvent(event);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Reached only for touches that no child view consumed. With nothing focused, the
			// start date field takes focus so there is a window token to hide the keyboard from.
			View view = getCurrentFocus();
			if (view == null) {
				etre_startylrq.requestFocus();
				view = etre_startylrq;
			}
			if (view != null) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return super.onTouchEvent(event);
		}
		/**
		 * Holds one row's twelve cells in the same order as the headers built in processLogic.
		 */
		static class ViewHolder  {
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
}
