/*
 * Loads failed payment-deduction records as soon as the screen starts and shows them in a
 * horizontally scrolling table. processLogic shows a progress dialog and calls
 * PayFailSearchBussiness.getPayFailInfo with a new WSUnit on a worker thread. It then posts the
 * result, or null if the call threw, to handler as message 1. The handler turns codes -2 and -1 or
 * a null result into toasts. Otherwise it fills the table through PayFailAdapter and, when both
 * title fields are present, shows a record-count bar. findViewById sets up the column headers
 * before any data arrives.
 */
package com.sylevel.activity.ydactivity;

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
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.PayFailAdapter;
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

public class PayFailSearchActivity extends BaseActivity {

	/** 扣款失败列表 */
	private ScrollListView payfail_list;
	// 数据集合
	private ArrayList<PayFailShow> pflist;
	private PayFailAdapter pfadapter;
	/** 记录数 */
	private LinearLayout payfail_show_list_count;
	/** 列表记录数显示 */
	private TextView tv_payfail_show_list_count;
	/** 进度提示框 */
	private ProgressDialog myDialog;
	
	/** handel处理结果集 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else {
						pflist = (ArrayList<PayFailShow>) result
								.getResultObject();
						RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) payfail_show_list_count
								.getLayoutParams();
						String show = "";
						String sum = "";

						// 判断是否显示记录数
						if (!StringUtil.isNullOrEmpty(result.getResultStitle())
								&& !StringUtil.isNullOrEmpty(result.stitle)) {
							show = result.getResultStitle();
							sum = result.stitle;
							payfail_show_list_count.setVisibility(View.VISIBLE);

							// Places the count bar below the search-condition line in the
							// RelativeLayout.
							lp1.addRule(RelativeLayout.BELOW,
									R.id.pf_search_condition_line);
							tv_payfail_show_list_count.setText("共有"+sum+"条数据，显示"+show+"数据");
						}

						pfadapter = new PayFailAdapter(PayFailSearchActivity.this,
								pflist);
						payfail_list.setScrollListViewAdapter(pfadapter);
						// The movable column views come from the new adapter, so initMovableHead
						// runs after they are handed to the list.
						payfail_list
								.setMovabaleView(pfadapter.mArrayListMovable);
						payfail_list.initMovableHead();

						// An empty list still rebuilds the table, leaving it with no rows, and
						// then shows a no-data toast.
						if (pflist.size() == 0) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData), Toast.LENGTH_LONG)
									.show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_payfail);
	}

	@Override
	protected void findViewById() {
		payfail_list = (ScrollListView)findViewById(R.id.payfail_list);
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String [] payFailTitleMovable={Messages.getStringById(R.string.Pay_Success_number)
								,Messages.getStringById(R.string.Search_ContNo)
								,Messages.getStringById(R.string.Search_AppntName)
								,Messages.getStringById(R.string.Search_RiskCode)
								,Messages.getStringById(R.string.Search_AMNT)
								,Messages.getStringById(R.string.Search_Sumprem)
								,Messages.getStringById(R.string.Search_PayToDate)
								,Messages.getStringById(R.string.Search_PayYears)
								,Messages.getStringById(R.string.Search_PayCount)
								,Messages.getStringById(R.string.Pay_Fail_BankDealDate)
								,Messages.getStringById(R.string.Pay_Fail_REASON)};
		// Each of the eleven headers starts at width 150 and height 60.
		for(int i=0;i<payFailTitleMovable.length;i++){
			lstMember.add(new ListMember(payFailTitleMovable[i], 150, 60));
		}
		// The number column is narrowed to 50 and the contract-number column widened to 180.
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		payfail_list.setMembers(lstMember, 2);

		payfail_show_list_count = (LinearLayout)findViewById(R.id.payfail_show_list_count);
		tv_payfail_show_list_count = (TextView) this
				.findViewById(R.id.tv_payfail_show_list_counts); // 提示用户显示的记录数
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
		// The dialog cannot be cancelled; only the key listener below dismisses it early, and the
		// worker thread keeps running and still posts its result.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					PayFailSearchBussiness pf = new PayFailSearchBussiness();
					WSUnit info = new WSUnit();
					result = pf.getPayFailInfo(info);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// dismissDialog runs in finally, so the dialog closes whether or not the query
					// throws.
					dismissDialog();
				}
				// 得到信息，显示出来，把数据封装成消息对象，利用handle往主线程发送信息
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Runs for every touch before normal dispatch, even when a child view consumes it, and
		// hides the soft keyboard of whatever view has focus.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}
	
	/** 关闭进度提示框 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			// Only a back key press (ACTION_DOWN) dismisses the dialog. Returning false lets the
			// dialog still process the key.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	public void dismissDialog() {
		// Skips dismissal once the activity is finishing.
		if (isFinishing()) {
			return;
		}
		// The null and isShowing checks make a second call harmless, for example after the back
		// key and then the finally block.
		if ((null != myDialog) && (myDialog.isShowing())) {
			myDialog.dismiss();
		}
	}
	
	// 重置查询条件
	private void Reset() {
		
	}
	 public boolean onKeyDown(int keyCode,KeyEvent event) {
		  // The back key returns false without reaching the superclass; every other key gets the
		  // default handling.
		  if (keyCode==KeyEvent.KEYCODE_BACK) {
		    return false;
		  } else {
			  return super.onKeyDown(keyCode,event);
		  }
	}
}
