/*
 * Loads a list of PayFailShow records as soon as the screen opens and shows it in a ScrollListView
 * with a fixed header. findViewById builds the column definitions, and processLogic shows a
 * progress dialog and fetches the data on a worker thread. handler, on the main thread, then shows
 * errors or binds PayFailAdapter and the record-count line. dismissDialog is shared by the worker
 * thread and the dialog's key listener, and it only dismisses while the activity is not finishing
 * and the dialog is showing.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.PayFailAdapter;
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

/**
 * 
 * @描述：缴费失败保单搜索
 */
public class PayFailSearchActivity extends BaseActivity {

	/**
	 * Made visible only when the server returns both count strings.
	 */
	private LinearLayout payfail_show_list_count;// 缴费失败的保单总数
	private TextView tv_payfail_show_list_count;
	private TableLayout payfail_show_list;
	private ScrollListView payfail_list;//缴费失败保单
	
	private ArrayList<PayFailShow> pflist;
	
	private PayFailAdapter pfadapter;
	/**
	 * @方法功能描述：进度条
	 */
	private ProgressDialog myDialog;
	
	@Override
	public void onClick(View v) {

	}

	/**
	 * dispatchTouchEvent sees every touch before child views do, so the keyboard hides even when a
	 * child consumes the touch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void findViewById() {
		payfail_list = (ScrollListView) findViewById(R.id.payfail_list);
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Eleven titles, one for each column of the table.
		String[] payFailTitleMovable = {
				Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.Search_ContNo),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.Search_RiskCode),
				Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Search_PayToDate),
				Messages.getStringById(R.string.Search_PayYears),
				Messages.getStringById(R.string.Search_PayCount),
				Messages.getStringById(R.string.Pay_Fail_BankDealDate),
				Messages.getStringById(R.string.Pay_Fail_REASON)};
		for (int i = 0; i < payFailTitleMovable.length; i++) {
			// Every column starts with the ListMember values 150 and 60; the first two widths are
			// then changed to 50 and 180.
			lstMember.add(new ListMember(payFailTitleMovable[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		payfail_list.setMembers(lstMember, 2);
		// 查询记录数
		payfail_show_list_count = (LinearLayout) findViewById(R.id.payfail_show_list_count);
		tv_payfail_show_list_count = (TextView) findViewById(R.id.tv_payfail_show_list_counts);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		//对进度条的处理
		myDialog = ProgressDialog.show(PayFailSearchActivity.this,
				Messages.getStringById(R.string.Finadiagnosis_Education_TS),
				Messages.getStringById(R.string.public_load), true);
		// Not cancelable, so back does not close it on its own; onKeyListener dismisses it on the
		// back key's down event.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			@Override
			public void run() {
				// Stays null if the call throws, and the handler treats null like a network error.
				ReturnResult result = null;
				try {
					PayFailSearchBussiness pf = new PayFailSearchBussiness();
					WSUnit info = new WSUnit();
					result = pf.getPayFailInfo(info);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs before the message is posted, so the dialog is gone before the handler
					// updates the table.
					dismissDialog();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);

			};
		}.start();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_payfail);
	}
	
	/**
	 * @描述： 缴费失败保单搜索返回结果的处理
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(
								getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else {
						// Any code other than "-1" or "-2" counts as success.
						pflist = (ArrayList<PayFailShow>) result.getResultObject();
						
						RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) payfail_show_list_count
								.getLayoutParams();/** 查询记录数 */
						// Both strings must be non-empty; only then is the count line shown and
						// placed below the condition line.
						if (!StringUtil.isNullOrEmpty(result.getResultStitle()) && !StringUtil.isNullOrEmpty(result.stitle)) {
							String show = result.getResultStitle();// 返回前面少条查询数据
							String sum = result.stitle;// 满足条件一共有多少条数据
							payfail_show_list_count.setVisibility(View.VISIBLE);
							lp1.addRule(RelativeLayout.BELOW,
									R.id.pf_search_condition_line);
							tv_payfail_show_list_count.setText("共有" + sum + "条数据，显示" + show + "数据");
						}

						// The adapter and movable head are set even for an empty list, which
						// clears the table before the noData toast.
						pfadapter = new PayFailAdapter(PayFailSearchActivity.this, pflist);
						//设置适配器
						payfail_list.setScrollListViewAdapter(pfadapter);
						//当前可移动视图
						payfail_list.setMovabaleView(pfadapter.mArrayListMovable);
						//初始化固定头
						payfail_list.initMovableHead();
						
						if (pflist.size() == 0){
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
	/**
	 * @描述： 点击返回键 隐藏进度条
	 */
		private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN){
				dismissDialog();
			}
			// Returns false so the dialog's own key handling still runs after the dismiss.
			return false;
		}
	};

	/**
	 * @描述： 隐藏进度条
	 */
	public void dismissDialog() {
		// Skips dismissing once the activity is finishing, and when the dialog is absent or
		// already hidden.
		if (!isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
	/**
	 * 重置按钮
	 */
	private void Reset() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so it does not close the screen; every other
		// key goes to the default handling.
		if(KeyEvent.KEYCODE_BACK ==keyCode){
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

}
