/*
 * Loads failed-payment records once, when the screen's logic runs, and shows them in a scrolling
 * table with two fixed leading columns. processLogic shows a non-cancelable wait dialog and runs
 * the query on a worker thread. That thread closes the dialog in a finally block and always posts
 * message 1 to the Handler field. On the UI thread the Handler turns a null result or result code
 * "-2" or "-1" into a toast. Any other result is bound through PayFailAdapter, and a record-count
 * line is shown when the result carries both count strings.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.PayFailAdapter;
import com.sylevel.bussiness.search.PayFailSearchBussiness;
import com.sylevel.dao.entity.cxbk.PayFailShow;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

public class PayFailSearchActivity extends BaseActivity{

	private long firstClickTime;
	
    private ProgressDialog myDialog = null;	//设置查询等待框
    
	private TextView tv_payfail_show_list_count;
	private LinearLayout payfail_show_list_count;
	private ScrollListView payfail_list;
	private TableLayout payfail_show_list;
	
	/**
	 * Rows of the last result that was not an error, replaced on each delivery.
	 */
	private ArrayList<PayFailShow> pflist;
	private PayFailAdapter pfadapter;
	
	/**  初始化 界面元件  **/
	
	@Override
	protected void findViewById() {	
		payfail_show_list_count = (LinearLayout)findViewById(R.id.payfail_show_list_count);
		tv_payfail_show_list_count  = (TextView)findViewById(R.id.tv_payfail_show_list_counts);
		payfail_list = (ScrollListView)findViewById(R.id.payfail_list); 

		// One column descriptor per header title below: 11 in all, each built with the same 150
		// and 60 arguments before the first two are adjusted.
		List<ListMember> lstMember = new ArrayList<ListMember>(); 

		String[] payFailTitleMovable = new String[] { Messages.getStringById(R.string.Pay_Success_number), Messages.getStringById(R.string.Search_ContNo), Messages.getStringById(R.string.Search_AppntName),
				                                      Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
				                                      Messages.getStringById(R.string.Search_Sumprem), Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.Search_PayYears),
				                                      Messages.getStringById(R.string.Search_PayCount), Messages.getStringById(R.string.Pay_Fail_BankDealDate), Messages.getStringById(R.string.Pay_Fail_REASON)
		}; // 可移动表头

		for (int i = 0; i < payFailTitleMovable.length; i++) {
			lstMember.add(new ListMember(payFailTitleMovable[i], 150, 60));
		}

		lstMember.get(0).setWidth(50); // 设置第1个固定列的宽度
		lstMember.get(1).setWidth(180); // 设置第2个固定列的宽度
		// The 2 matches the two leading fixed columns whose widths were just overridden, so the
		// overrides and this count must change together.
		payfail_list.setMembers(lstMember, 2);	
	}

	/**  设置监听事件   **/
	@Override
	protected void setListener() {	
	}

	/** 页面业务逻辑  **/
	@Override
	protected void processLogic() {
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
				Messages.getStringById(R.string.public_load), true);
		myDialog.setCancelable(false); // 设置点击屏幕Dialog不消失
		myDialog.setOnKeyListener(onKeyListener); // 设置监听
		// The query runs off the UI thread; its outcome reaches the UI only through the Handler
		// message.
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					PayFailSearchBussiness pf = new PayFailSearchBussiness();
					WSUnit info = new WSUnit();
					result = pf.getPayFailInfo(info);
				} catch (Exception e) {
					e.printStackTrace();
					result = null;
				} finally {
					// In finally, so the dialog is closed whether the query returns or throws.
					dismissDialog();
				}
				// Sent even when result is null, so the Handler can report that case as a network
				// error.
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);//发送消息
		   }
	  }.start();		
	}

	/**  加载数据 **/  
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			   // 执行查询
			   case 1:
				   // A null result from a thrown exception and code "-2" both show
				   // networkException, while "-1" shows the server's own message.
				   ReturnResult result = (ReturnResult)msg.obj;
				   if (null != result) {
						if ("-2".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
						} else if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),result.getResultMessage(),Toast.LENGTH_LONG).show();
						} else {
							// 显示数据列表
							pflist = (ArrayList<PayFailShow>) result.getResultObject();
							 
							 // The count row is made visible and placed below the condition line
							 // only when both resultStitle and stitle are non-empty.
							 RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)payfail_show_list_count.getLayoutParams();
							 if(!StringUtil.isNullOrEmpty(result.getResultStitle())&&!StringUtil.isNullOrEmpty(result.stitle)){
							   String show = result.getResultStitle();
							   String sum = result.stitle;
							   payfail_show_list_count.setVisibility(LinearLayout.VISIBLE);//设置为可见和默认显示可用
					           lp1.addRule(RelativeLayout.BELOW,R.id.pf_search_condition_line);
					           // For example, stitle "120" and resultStitle "20" give
					           // "共有120条数据，显示20数据"; stitle is the total and resultStitle the shown
					           // part.
					           tv_payfail_show_list_count.setText("共有"+sum+"条数据，显示"+show+"数据"); 
					         }
							 // A new adapter is built for each result, and the list gets the
							 // adapter's movable views before its movable header is initialised.
							 pfadapter = new PayFailAdapter(PayFailSearchActivity.this, pflist);
							 payfail_list.setScrollListViewAdapter(pfadapter);
							 payfail_list.setMovabaleView(pfadapter.mArrayListMovable);
							 payfail_list.initMovableHead();
							
							// An empty list still replaces the table, so old rows disappear, and
							// then the noData toast appears.
							if (pflist.size() == 0) {
								Toast.makeText(
										getApplicationContext(),
										Messages.getStringById(R.string.noData),
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					}
					break;

			  default:
				    break;
			}
		}
	};
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_payfail);	
	}


	/** 点击事件监听方法  **/
	public void onClick(View v) {
		
	}

	/**  关闭Dialog  **/
	public void dismissDialog() {
		// Returns early while the activity is finishing, and does nothing when there is no dialog
		// or it is already hidden, so the worker's finally and the back key can both call it.
		if (isFinishing()) {
			return;
		}
		if (null == myDialog || !myDialog.isShowing()) {
			return;
		}
		myDialog.dismiss();
	}

	/** 数据筛选区重置 **/
	private void Reset(){
		
		
	}
	@Override
	   public boolean dispatchTouchEvent(MotionEvent ev){
		  // Any touch hides the soft keyboard before normal dispatch.
		  InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		  // Hiding the keyboard needs a focused view's window token, so nothing is hidden when no
		  // view has focus.
		  View currentFocus = getCurrentFocus();
		  if (currentFocus != null)
			  imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		  return super.dispatchTouchEvent(ev);
       }
	 //屏蔽返回键
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		     // Back key presses skip the superclass handling; all other keys go through it.
		     if (keyCode == KeyEvent.KEYCODE_BACK) {
			     return false;
		   } else {
			    return super.onKeyDown(keyCode, event);
		  }
	   }
	 /** 查询Dialog的OnKey监听事件   **/
		private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// The dialog is not cancelable, so this back-key-down check is what lets the user
				// close it; returning false leaves the event unconsumed.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					dismissDialog();
				}
				return false;
			}
		};
	
}
