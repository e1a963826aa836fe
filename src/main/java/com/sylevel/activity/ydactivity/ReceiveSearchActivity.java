/*
 * Runs a query by date range and policy number and shows the rows in a table with fixed and
 * scrollable columns. A click on the search button first checks the two dates, then shows a
 * blocking progress dialog and calls ReceiveSearchBussiness on a new thread. The thread posts the
 * ReturnResult to the handler, which stores the list in relist and puts a fresh
 * ReceiveSearchAdapter on the ScrollListView. While the adapter builds rows it fills
 * mArrayListMovable, the views that scroll sideways. The date fields start at the first day of the
 * current month and today, and the reset button restores them.
 */
package com.sylevel.activity.ydactivity;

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
 * 续收查询
 */
public class ReceiveSearchActivity extends BaseActivity {
	private Button btnre_startlyrq; //续收查询起期按钮
	private EditText etre_startylrq; //续收查询起期
	private Button btnre_endylrq; //续收查询止期按钮
	private EditText etre_endylrq; //续收查询止期
	private EditText etreContNo; //保单号
	private Button btnreReset; //重置按钮
	private Button btnreSearch; //查询按钮
	
	
	/**
	 * Rows of the last successful query, replaced on each result; null until the first one
	 * arrives.
	 */
	private ArrayList<ReceiveShow> relist ;
	private ScrollListView sl ;
	private ReceiveSearchAdapter readapter;
	/**
	 * Progress dialog for the running query, dismissed by the worker thread or by the back key.
	 */
	private ProgressDialog myDialog;
	
	/**
	 * Current year, month (1 to 12) and day of month, set on each call to setDateTime.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Scrollable halves of the table rows, handed to the ScrollListView so they can move together.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	
    /**
     * 防双击机制变量
     */
    private long firstClickTime;
	 /**
	  * Runs on the thread that created it and receives only what=1, posted by the query thread.
	  */
	 private Handler handler = new Handler() {
    		@Override
    		public void handleMessage(Message msg) {
    			switch (msg.what) {
    			case 1:
    				// Null means the call threw, so it falls to the network-exception toast below.
    				ReturnResult result = (ReturnResult) msg.obj;
    				if (result != null) {
    					// "-2" gets the generic network message; "-1" shows the server's own
    					// message; any other code is read as a row list.
    					if ("-2".equals(result.getResultCode())) {
    						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
    								.show();
    					} else {
    						if ("-1".equals(result.getResultCode())) {
    							Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
    						} else {
    							relist = (ArrayList<ReceiveShow>)result.getResultObject();
    							// The list must be emptied before the new adapter is set, because
    							// getView adds one view per newly made row and old rows would
    							// remain otherwise.
    							mArrayListMovable.clear();
    							sl.setScrollListViewAdapter(new ReceiveSearchAdapter());
    							sl.setMovabaleView(mArrayListMovable);
    							sl.initMovableHead();
    							//校验查询无数据；如果查询到无数据，显示“无数据”。
    							if(relist.size() == 0){
    								Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
    							}
    						}
    					}
    				} else {
    					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
    								.show();
    				}
    				break;
    			default:
    				break;
    			}
    		}
		
	 };
    /**
     * 按返回键时关闭进度框
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        // Dismisses the dialog on back-key down and returns false, so the event is not consumed.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };
    
	/**
	 * Handles the search and reset buttons; the date pickers have their own listeners.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReceiveSearch:
			 // If this first check on the two dates fails, the Search_StartDateDYEndDate message
			 // is shown; if the second check fails, StartDate_EndDateBKY is shown; only when both
			 // pass does the query run.
			 if (StringUtil.isDateQualified(
	    				String.valueOf(this.etre_startylrq.getText()),
	    				String.valueOf(this.etre_endylrq.getText()) 
	    				)) 
			{ 
	    		//正常查询
	    		if (StringUtil.isDataJudge(
	    				this.etre_startylrq.getText().toString(),
	    				this.etre_endylrq.getText().toString()
	    				)) {
	    			myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
	    					Messages.getStringById(R.string.public_load), true);
	    			// The dialog is not cancelable, so only the back-key listener or the worker
	    			// thread can close it.
	    			myDialog.setCancelable(false);
	    			myDialog.setOnKeyListener(onKeyListener);
	    			new Thread() {
	    				@Override
	    				public void run() {
	    					// Stays null if getReceiveInfo throws, which the handler reports as a
	    					// network exception.
	    					ReturnResult result = null;
	    					try {
	    						ReceiveSearchBussiness re = new ReceiveSearchBussiness();
	    						WSUnit info = new WSUnit();
	    						// 后台逻辑调用
	    						result = re.getReceiveInfo(String.valueOf(etre_startylrq.getText()),
	    								String.valueOf(etre_endylrq.getText()),String.valueOf(etreContNo.getText()), info);
	    					} catch (Exception e) {
	    						e.printStackTrace();
	    					} finally {
	    						// The dialog is dismissed in finally, so it closes whether or not
	    						// the call throws.
	    						myDialog.dismiss();
	    					}
	    					// The result goes back through the handler because the list and
	    					// adapter are changed on the UI side.
	    					Message message = new Message();
	    					message.what = 1;
	    					message.obj = result;
	    					handler.sendMessage(message);

	    				}
	    			}.start();
	    		}else{
	    			//查询起止日期不合理。
	    			Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
	    		}
	    	}else{
	    		Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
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
		this.etre_startylrq = (EditText) findViewById(R.id.etre_start_ylrq); //续收查询起期
		this.btnre_startlyrq = (Button) findViewById(R.id.btnre_start_ylrq);	 //续收查询起期按钮
		this.etre_endylrq = (EditText) findViewById(R.id.etre_end_ylrq); //续收查询止期
		this.btnre_endylrq = (Button) findViewById(R.id.btnre_end_ylrq); //续收查询止期按钮
		this.etreContNo = (EditText) findViewById(R.id.et_receive_contno); //保单号
		this.btnreReset = (Button) findViewById(R.id.btnReceiveReset); //重置按钮
		this.btnreSearch = (Button) findViewById(R.id.btnReceiveSearch); //查询按钮
		sl = (ScrollListView) findViewById(R.id.scrollListView);	//续收查询结果
	}

	/**
	 * Both pickers use their own listeners; reset and search go to this activity's onClick.
	 */
	@Override
	protected void setListener() {
		btnre_startlyrq.setOnClickListener(new StartYlrqOnClickListener());
		btnre_endylrq.setOnClickListener(new EndYlrqOnClickListener());
		btnreReset.setOnClickListener(this);
		btnreSearch.setOnClickListener(this);
	}

	/**
	 * Fills the date fields, then sets up twelve column headers. Each is created with 160 and 55,
	 * and then the index and main-risk columns get their own widths.
	 */
	@Override
	protected void processLogic() {
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr =new String[]{
				Messages.getStringById(R.string.xushou_xuhao),Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.Search_AppntName),Messages.getStringById(R.string.xushou_zhuxianxianzhong),
				Messages.getStringById(R.string.Search_AMNT),Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Allcustomer_jfdyr),Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount),Messages.getStringById(R.string.Receive_Ylrq),
				Messages.getStringById(R.string.Receive_Lqrq),Messages.getStringById(R.string.Receive_Slrq)
		};
		// The header order must match the cell order in the row layouts that getView fills.
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		//设置指定列宽度
		lstMember.get(0).setWidth(50);
		// Column 3 holds the main risk name and gets width 300; column 0 holds the row number and
		// gets 50.
		lstMember.get(3).setWidth(300);
		//设置固定列的个数
		sl.setMembers(lstMember, 2);
	}

	/**
	 * Sets the start field to the first day of the current month and the end field to today.
	 */
	private void setDateTime() {
		Calendar c = Calendar.getInstance();
		    mYear = c.get(Calendar.YEAR);
		    // Calendar.MONTH counts from 0, so 1 is added to get the month shown to users.
		    mMonth = c.get(Calendar.MONTH)+1;
		    mDay = c.get(Calendar.DAY_OF_MONTH);
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  

		    // Changing the day after reading mDay keeps mDay as today; only the start date uses
		    // the first of the month.
		    c.set(Calendar.DAY_OF_MONTH,1);  
		    String re_startylrq = sdf.format(c.getTime());
		    etre_startylrq.setText(re_startylrq);
		    
		    // The end date is built without padding (month 3, day 5 gives "…-3-5"), then parsed
		    // and re-formatted with SHORT_DATE_FMT.
		    String end_date = new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
		    String re_endylrq = StringUtil.getDateByFormat(
					StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),
					StringUtil.SHORT_DATE_FMT);
		    etre_endylrq.setText(re_endylrq);
		  
	}
	/**
	 * Clears the policy number and restores both default dates; the table keeps its current rows.
	 */
	private void Reset() {
		//起期置为当月首日，止期默认为系统日期。
		setDateTime();
		etreContNo.setText(null);
	}
	/**
	 * Opens a DateWidget set to the current start date and writes back only a value that passes
	 * the SHORT_DATE_FMT check.
	 */
	class StartYlrqOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			//防双击处理
	        long ltmp = System.currentTimeMillis();
	        // firstClickTime is shared with the end-date listener, so a tap on either picker
	        // button within 2000 ms of the last accepted tap is ignored.
	        if (Math.abs(ltmp - firstClickTime) < 2 * 1000) {
	            return;
	        } else {
	            firstClickTime = ltmp;
	            new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
	                @Override
	                public void setDateOnclick(String Curdate) {
	                    if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
	                        //续收查询起期日期监听
	                        etre_startylrq.setText(Curdate);
	                    }
	                }
	            }, etre_startylrq.getText().toString()).show();
	        }
		}
		
	}
	
	/**
	 * Same as the start-date listener, but it reads and writes the end-date field.
	 */
	class EndYlrqOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			  //防双击处理
	        long ltmp = System.currentTimeMillis();
	        if (Math.abs(ltmp - firstClickTime) < 2 * 1000) {
	            return;
	        } else {
	            firstClickTime = ltmp;
	            new DateWidget(ReceiveSearchActivity.this, new DateInterface() {
	                @Override
	                public void setDateOnclick(String Curdate) {
	                    if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
	                        etre_endylrq.setText(Curdate);
	                    }
	                }
	            }, etre_endylrq.getText().toString()).show();
	        }
		}
		
	}
	
	 /**
	  * Skips dismissal when the activity is finishing, when no dialog was made, or when it is
	  * already closed.
	  */
	 public void dismissDialog() {
	        if (!(ReceiveSearchActivity.this.isFinishing()) && myDialog != null && myDialog.isShowing()) {
	            myDialog.dismiss();
	        }
	    }
	 /**
	  * For the back key it returns false without calling the superclass, so that key gets none of
	  * the default handling here.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            return false;
	        }
	        return super.onKeyDown(keyCode, event);
	    }


    /**
     * 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Hides the soft keyboard on every touch, then passes the event on as usual.
    	View focus = getCurrentFocus();
    	if (focus != null) {
    		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    	}
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘，无焦点时先让起期输入框获得焦点
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only runs for touches no child consumed; with nothing focused, the start-date field
        // takes focus so there is a window token for hiding the keyboard.
        View view = getCurrentFocus();
        if (view == null) {
        	etre_startylrq.requestFocus();
            view = etre_startylrq;
        }
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
	/**
	 * Builds each row from a fixed half and a scrollable half and binds the fields of one
	 * ReceiveShow to them.
	 */
	class ReceiveSearchAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returns 0 before the first query, while relist is still null.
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

		/**
		 * New rows are made from two inflated layouts side by side in a horizontal LinearLayout;
		 * reused rows come in as convertView.
		 */
		@Override
		public View getView(int mainPosition, View convertView,ViewGroup parent) {
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(R.layout.receive_listview_gd,parent,false);
				View viewMovable = getLayoutInflater().inflate(R.layout.reveive_listview_hd,parent,false);
				view.addView(viewFix);
				view.addView(viewMovable);
			}else{
				// A reused row still holds its ViewHolder in the tag, so the lookups below run
				// only once per row.
				view = (LinearLayout) convertView;
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.tv_xh = (TextView) view.findViewById(R.id.xh); //序号
				holder.tv_contno = (TextView) view.findViewById(R.id.bdh); //保单号
				holder.tv_appntname = (TextView) view.findViewById(R.id.tbr); //投保人
				holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz); //主险险种
				holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe); //总保额
				holder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj); //保费合计
				holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr); //缴费对应日
				holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx); //缴费年期
				holder.tv_paycount = (TextView) view.findViewById(R.id.yjcs); //应缴次数
				holder.tv_shoulddate = (TextView) view.findViewById(R.id.ylrq); //应领日期
				holder.tv_sumgetmoney = (TextView) view.findViewById(R.id.lqje); //领取金额
				holder.tv_shilingriqi = (TextView) view.findViewById(R.id.slrq); //失领日期
				view.setTag(holder);
			}
			// Row colours alternate by position: even positions (0, 2, …) get thingray and odd
			// ones get finadiagnosisbackground.
			if (mainPosition % 2 == 0) {// 偶数行
				view.setBackgroundResource(R.color.thingray);
			} else if (mainPosition % 2 == 1) {// 奇数行
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ReceiveShow reentity = relist.get(mainPosition);
			holder.tv_xh.setText(String.valueOf(mainPosition+1)); //序号
			holder.tv_contno.setText(reentity.getCONTNO()); //保单号
			// The underline flag marks the policy number as tappable; OR-ing keeps the flags
			// already set.
			holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.tv_appntname.setText(reentity.getAPPNTNAME()); //投保人
			holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			holder.tv_riskname.setText(reentity.getRISKNAME()); //主险险种
			holder.tv_amnt.setText(reentity.getAMNT()); //主保额
			holder.tv_sumprem.setText(reentity.getSUMPREM()); //保费合计
			//缴费年期
			if(("1000").equals(String.valueOf(reentity.getPAYYEARS()))){
				// When PAYYEARS is 1000, both pay years and pay count show "1" and the pay-to date
				// is blank; otherwise all three come from the row.
				holder.tv_payyears.setText("1");
				//应缴次数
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
			//投保人点击触发 事件
			  if(!StringUtil.isNullOrEmpty(reentity.getAPPNTNO())){
				  // Opens SecondDimensionActivity with the applicant number under "CustNo".
				  holder.tv_appntname.setOnClickListener(new android.view.View.OnClickListener() {
					    
					    @Override
					    public void onClick(View v) {
							  
							 Intent intent = new Intent(ReceiveSearchActivity.this, SecondDimensionActivity.class);
							 intent.putExtra("CustNo", String.valueOf(reentity.getAPPNTNO()));
							 startActivity(intent);
					    }
					  });
			  } else {
				  // The listener is cleared so a reused row cannot keep one from an earlier item.
				  holder.tv_appntname.setOnClickListener(null);
			  }
			  //保单号触发事件
			  if(!StringUtil.isNullOrEmpty(reentity.getCONTNO())){
				  holder.tv_contno.setOnClickListener(new android.view.View.OnClickListener() {
					    
					    @Override
					    public void onClick(View v) {
							Intent intent = new Intent(ReceiveSearchActivity.this, ContInfoActivity.class);
							intent.putExtra("ContNo", String.valueOf(reentity.getCONTNO()));
			    			startActivity(intent);
					    }
					  });
			  } else {
				  // Cleared for the same reason; with a number it opens ContInfoActivity with
				  // "ContNo".
				  holder.tv_contno.setOnClickListener(null);
			  }
			// Adds the row's movable half (child 1) to mArrayListMovable once, when the row is
			// first made. The list is cleared before each new adapter is set.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			return view;
		}
		
	}
	/**
	 * Caches the twelve cell views of a row in its tag so getView does not look them up on each
	 * bind.
	 */
	static class ViewHolder {
		TextView tv_xh; //序号
		TextView tv_contno; //保单号
		TextView tv_appntname; //投保人
		TextView tv_riskname; //主险险种
		TextView tv_amnt; //主保额
		TextView tv_sumprem; //保费合计
		TextView tv_paytodate; //缴费对应日
		TextView tv_payyears; //缴费年期
		TextView tv_paycount; //应缴次数
		TextView tv_shoulddate; //应领日期
		TextView tv_sumgetmoney; //领取金额	
		TextView tv_shilingriqi; //失领日期
		

	}

}
