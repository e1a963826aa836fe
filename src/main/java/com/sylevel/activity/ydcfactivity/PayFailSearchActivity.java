/*
 * Loads failed-payment records when the screen starts and shows them in a ScrollListView with
 * eleven column headers. processLogic() shows a progress dialog, calls
 * PayFailSearchBussiness.getPayFailInfo with a new WSUnit on a worker thread, and sends the
 * ReturnResult to handler. handler either shows a toast for errors or builds a PayFailAdapter for
 * the rows, plus a count line when both totals are returned. dismissDialog() is called by both the
 * worker thread and the dialog's back-key listener.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.sylevel.adapter.ydcfadapter.PayFailAdapter;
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
	private ScrollListView payfail_list;
    private PayFailAdapter pfadapter;
	private ProgressDialog myDialog;
	private ArrayList<PayFailShow> pflist;
	private LinearLayout payfail_show_list_count;
	private TextView tv_payfail_show_list_count;
	private TableLayout payfail_show_list;
	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	protected void findViewById() {
		payfail_list=(ScrollListView) findViewById(R.id.payfail_list);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Header labels are listed in column order; each becomes ListMember(title, 150, 60), and
		// the first two columns are then resized to 50 and 180.
		String[] payFailTitleMovable = { Messages.getStringById(R.string.Pay_Success_number), 
				                      Messages.getStringById(R.string.Search_ContNo), Messages.getStringById(R.string.Search_AppntName),
				                     Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
				                    Messages.getStringById(R.string.Search_Sumprem),  Messages.getStringById(R.string.Search_PayToDate),
				                    Messages.getStringById(R.string.Search_PayYears), Messages.getStringById(R.string.Search_PayCount),
				                   Messages.getStringById(R.string.Pay_Fail_BankDealDate), Messages.getStringById(R.string.Pay_Fail_REASON)
		                          };
		for (int i = 0; i < payFailTitleMovable.length; i++) {
			lstMember.add(new ListMember(payFailTitleMovable[i], 150,60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		payfail_list.setMembers(lstMember, 2);
		payfail_show_list_count = (LinearLayout) findViewById(R.id.payfail_show_list_count);
		tv_payfail_show_list_count = (TextView) findViewById(R.id.tv_payfail_show_list_counts);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		myDialog = ProgressDialog.show(PayFailSearchActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
				   Messages.getStringById(R.string.public_load), true);
	// Not cancelable, so back does not cancel the dialog on its own; onKeyListener closes it, and
	// the query thread keeps running and still posts its result.
	myDialog.setCancelable(false);
	myDialog.setOnKeyListener(onKeyListener);
	new  Thread(){
		public void run(){
			ReturnResult result = null;
			try {
				// The inner catch keeps result null on failure; the outer finally closes the
				// dialog before the message is sent.
				try{
					PayFailSearchBussiness pf =new PayFailSearchBussiness();
					WSUnit info = new WSUnit();
					result = pf.getPayFailInfo(info);
				}
				catch (Exception e) {
				e.printStackTrace();
				}
			}finally{
				PayFailSearchActivity.this.dismissDialog();
			}
			
			// Sent even on failure; a null result becomes the network error toast on the main
			// thread.
			Message message = new Message();
			message.what = 1;
			message.obj = result;
			handler.sendMessage(message);
		}
	}.start();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_payfail);
	}
	
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" means a network error, "-1" shows the server's message, and any other
					// code is handled as success.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), 
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} 
					else {
						if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(),
									result.getResultMessage(), 
									Toast.LENGTH_LONG).show();

						} else {
						pflist=(ArrayList<PayFailShow>)result.getResultObject();
						// The cast assumes the count line sits in a RelativeLayout; when shown, it
						// is placed below the condition line.
						RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) payfail_show_list_count.getLayoutParams();
						// Shown only when both the shown count and the total are non-empty; with
						// total "120" and shown "50" the text reads "共有120条数据，显示50数据".
						if (!StringUtil.isNullOrEmpty(result.getResultStitle()) && !StringUtil.isNullOrEmpty(result.stitle)) {
                            String show = result.getResultStitle();
                            String sum = result.stitle;
                            payfail_show_list_count.setVisibility(View.VISIBLE);
                            lp1.addRule(RelativeLayout.BELOW, R.id.pf_search_condition_line);
                            tv_payfail_show_list_count
                                    .setText("共有" + sum + "条数据，显示" + show + "数据");
                        }
						// The adapter is set even for an empty list, so the table is cleared
						// before the no-data toast appears.
						pfadapter=new PayFailAdapter(PayFailSearchActivity.this, pflist);
						payfail_list.setScrollListViewAdapter(pfadapter);
						// The movable cells come from the adapter, so this must run after the
						// adapter is created.
						payfail_list.setMovabaleView(pfadapter.mArrayListMovable);
						
					// The success branch assumes a non-null list here.
					if(pflist.size()==0)
					{
						Toast.makeText(getApplicationContext(), 
								Messages.getStringById(R.string.noData),
								Toast.LENGTH_LONG).show();
					}
					}
					}
				}
				else {
					Toast.makeText(getApplicationContext(), 
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
		
	};
	 private DialogInterface.OnKeyListener onKeyListener=new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on back key-down; returning false lets the dialog see the key too, but as
			// it is not cancelable this dismiss is what closes it.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
				PayFailSearchActivity.this.dismissDialog();
			}
			return false;
		}
	};
	
	
	public void dismissDialog(){
		// Does nothing once the activity is finishing, or when the dialog is absent or already
		// closed.
		if (!this.isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
	private void Reset() {
		
	}
	
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			// Runs on every touch before it reaches any view.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// After the keyboard is hidden, the touch still goes through normal dispatch, so views
		// receive it as usual.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed here, and every other key goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
	}
	
	
	
}
