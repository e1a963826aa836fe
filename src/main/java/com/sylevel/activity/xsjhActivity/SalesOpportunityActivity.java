/*
 * Shows a customer's sales opportunities and, for a selected one, its feedback entries, in two
 * scrollable tables. Each load shows a non-cancelable progress dialog, runs the business call on a
 * new thread, and posts the ReturnResult to handler with what 0 for opportunities or 1 for
 * feedback. handler rebuilds the matching adapter on the main thread. Clicking an opportunity row
 * stores its id and status and loads its feedback. The feedback button opens SalesFeedBackActivity
 * only when an opportunity is chosen and its status is not "4".
 */
package com.sylevel.activity.xsjhActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.xsjhadapter.FeedBackAdapter;
import com.sylevel.adapter.xsjhadapter.SalesAdapter;
import com.sylevel.bussiness.xsjh.ChanceCustBussiness;
import com.sylevel.dao.entity.xsjh.ChanceEntity;
import com.sylevel.dao.entity.xsjh.MarketingFeedbackEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售机会，反馈列表
 */
public class SalesOpportunityActivity extends SrxPubUIActivity {

	/**
	 * 反馈消息滚动列表
	 */
	private ScrollListView feedBackList;
	/**
	 * Table of the customer's sales opportunities; row positions index into lstChance.
	 */
	private ScrollListView salesList;

	/**
	 * 条件查询结果列表数据源
	 */
	private List<ChanceEntity> lstChance = new ArrayList<ChanceEntity>();
	/**
	 * Feedback rows for the selected opportunity; handler replaces this list with the server's
	 * list on each load.
	 */
	private List<MarketingFeedbackEntity> lstFeedback = new ArrayList<MarketingFeedbackEntity>();

	// 反馈适配器
	private FeedBackAdapter feedBackAdapter;
	/**
	 * Recreated on every opportunity load; the table reads its movable columns from it.
	 */
	private SalesAdapter salesAdapter;

	/**
	 * 营销活动名称
	 */
	private TextView tv_xsjh_Sales;
	/**
	 * 反馈按钮
	 */
	private Button btnFeedBack;

	// 销售机会ID
	private String chanceId = "";
	/**
	 * Status of the last clicked opportunity, or the one returned by the feedback screen; "4"
	 * blocks the feedback button.
	 */
	private String nowStatus = "";

	/**
	 * Customer number read from the launching Intent's "custNo" extra on every opportunity load.
	 */
	private String custNo = "";

	// 反馈对话框
	private ProgressDialog feedbackDialog;
	// 销售机会对话框
	private ProgressDialog chanceDialog;

	/**
	 * The dialog is non-cancelable, so this listener is how the back key closes it; returning
	 * false leaves the key event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListenerFeedback = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				android.view.KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialogFeedback();
			}
			return false;
		}
	};

	/**
	 * Same back-key handling as the feedback listener, for the opportunity progress dialog.
	 */
	private DialogInterface.OnKeyListener onKeyListenerChance = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				android.view.KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissChanceDialog();
			}
			return false;
		}
	};

	/**
	 * 查询后台服务获取数据的Hander
	 */
	private Handler handler = new Handler() {

		// Runs on the thread that created the handler, so the adapters and tables are only touched
		// there.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			ReturnResult returnResult = (ReturnResult) msg.obj;
			// ResultCode "-1" and "-9" show the server's message, "-2" a network string, and "0"
			// loads data; any other code shows nothing.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(SalesOpportunityActivity.this,
						returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			} else if ("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(SalesOpportunityActivity.this,
						getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
						.show();
			} else if ("0".equals(returnResult.ResultCode)) {
				// what tells which table to refresh: 0 from salesData, 1 from feedBackData.
				switch (msg.what) {
				// 销售机会
				case 0:
					// The list is cleared before being replaced, so a null result object leaves
					// the table empty instead of stale.
					if (lstChance == null) {
						lstChance = new ArrayList<ChanceEntity>();
					}
					if (lstChance != null && lstChance.size() > 0) {
						lstChance.clear();
					}
					if (returnResult.getResultObject() != null) {
						lstChance = (ArrayList<ChanceEntity>) returnResult.getResultObject();
						if(lstChance == null ||lstChance.size() <= 0){
							Toast.makeText(SalesOpportunityActivity.this, Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
						}
					}
					// A new adapter is built on every load, and setMovabaleView and
					// initMovableHead are rerun so the movable header matches it.
					salesAdapter = new SalesAdapter(SalesOpportunityActivity.this, lstChance);
					salesList.setScrollListViewAdapter(salesAdapter);
					salesList.setMovabaleView(salesAdapter.mArrayListMovable);
					salesList.initMovableHead();
					break;
				// 反馈意见
				case 1:
					// This branch checks lstChance, not lstFeedback, to decide whether to create
					// or clear the feedback list.
					if (lstChance == null) {
						lstFeedback = new ArrayList<MarketingFeedbackEntity>();
					}
					if (lstChance != null && lstChance.size() > 0) {
						lstFeedback.clear();
					}
					if (returnResult.getResultObject() != null) {
						lstFeedback = (ArrayList<MarketingFeedbackEntity>) returnResult.getResultObject();
						if(lstFeedback == null ||lstFeedback.size() <= 0){
							Toast.makeText(SalesOpportunityActivity.this, Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
						}
					}
					
					feedBackAdapter = new FeedBackAdapter(
							SalesOpportunityActivity.this, lstFeedback);
					feedBackList.setScrollListViewAdapter(feedBackAdapter);
					feedBackList
							.setMovabaleView(feedBackAdapter.mArrayListMovable);
					feedBackList.initMovableHead();
					break;
				}
			} else if("-9".equals(returnResult.ResultCode)){
				Toast.makeText(SalesOpportunityActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		};

	};

	@Override
	protected void setViewLayout() {
		// Forces landscape and adds the detail layout into the frame with id
		// layout_srxpubui_content.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) this.findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.xsjh_custlist_detail_activity,null);
		fl.addView(view);

	}

	@Override
	protected void findViewById() {
		// 销售机会、反馈意见列表头
		salesHearData();// 销售机会列表表头
		feedBackHearData();// 客户反馈意见表头
		// Both tables are set up first, then the name label and feedback button are looked up.
		this.tv_xsjh_Sales = (TextView) this.findViewById(R.id.tv_xsjh_Sales);// 营销活动名称
		this.btnFeedBack = (Button) this.findViewById(R.id.btnFeedBack);// 反馈按钮
	}
	
	/**
	 * Description: 销售机会表头初始化
	 */
	private void salesHearData() {
		// Builds eight header columns, each from a string resource.
		salesList = (ScrollListView) this.findViewById(R.id.lv_xsjhList);
		// 标题名称
		final String[] mTitleMovableStr = { Messages.getStringById(R.string.xsjh_yxhdmc),
				Messages.getStringById(R.string.xsjh_tuisongmessage),
				Messages.getStringById(R.string.xushou_name),
				Messages.getStringById(R.string.AllCustomer_gander),
				Messages.getStringById(R.string.xushou_age),
				Messages.getStringById(R.string.xsjh_newstatus),
				Messages.getStringById(R.string.xsjh_activitystarttime),
				Messages.getStringById(R.string.xsjh_activityendtime) };
		// 标题符集合
		ArrayList<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			ListMember listMember;

			// On extra-high-density screens each column gets 150 and 40; otherwise it gets 150 and
			// 60.
			if(PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH){
				listMember = new ListMember(mTitleMovableStr[i], 150, 40);
			}else{
				listMember = new ListMember(mTitleMovableStr[i], 150, 60);
			}
			
			lstMember.add(listMember);
		}
		salesList.setMembers(lstMember, 1);
	}
	/**
	 * Description: 反馈意见表头的初始化
	 */
	private void feedBackHearData() {
		// Builds the three feedback headers: type, content and time.
		this.feedBackList = (ScrollListView) this.findViewById(R.id.lv_FeedBackList);
		// 标题名称
		final String[] mTitleMovableStr = {
				Messages.getStringById(R.string.xsjh_feedbacktype),
				Messages.getStringById(R.string.xsjh_feedbackcontext),
				Messages.getStringById(R.string.xsjh_feedbacktime) };
		// 标题符集合
		ArrayList<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			ListMember listMember = null;

			if(PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH){
				listMember = new ListMember(mTitleMovableStr[i], 150, 40);
			}else{
				listMember = new ListMember(mTitleMovableStr[i], 150, 60);
			}
			
			lstMember.add(listMember);
		}
		feedBackList.setMembers(lstMember, 1);
	}

	/**
	 * Registers the row click and the button; the button click reaches onClick through this
	 * activity.
	 */
	@Override
	protected void setListener() {
		// 销售机会选中事件
		salesList.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Even positions get one background and odd positions another, e.g. row 2 gets
				// greadtextview_bg_thingray.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}

				// A click while no opportunities are loaded does nothing.
				if (lstChance == null || lstChance.size() <= 0) {

				} else {
					// The row's current status is kept in nowStatus. btnFeedBack refuses feedback while
					// it equals "4".
					nowStatus = lstChance.get(position).getNowStatus();
					tv_xsjh_Sales.setText(lstChance.get(position).getMarketingName());
					chanceId = lstChance.get(position).getMarketingId();
					feedBackData(chanceId);
				}

			}
		});
		// 反馈事件
		this.btnFeedBack.setOnClickListener(this);

	}

	/**
	 * Starts the first opportunity load; feedback loads only after a row is clicked.
	 */
	@Override
	protected void processLogic() {
		salesData();
	}

	/**
	 * Description: 销售机会信息初始化
	 */
	private void salesData() {

		// getStringExtra returns null if the Intent has no "custNo" extra.
		custNo = getIntent().getStringExtra("custNo");

		// 异步任务框提示
		 chanceDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai),Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		 // Assigned before the worker starts, because the worker's finally block dismisses it.
		 chanceDialog.setCancelable(false);
		 chanceDialog.setOnKeyListener(onKeyListenerChance);

		new Thread() {
			public void run() {
				// Prepares a Looper on the worker thread but never loops it.
				Looper.prepare();
				try {
					ChanceCustBussiness chanceCustBussiness = new ChanceCustBussiness();
					ReturnResult result = chanceCustBussiness.getSalesChanceList(custNo);

					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					// Sent only if the business call returns; on an exception only the stack trace
					// is printed and no message is posted.
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs in finally, so the dialog closes whether the call succeeds or throws.
					chanceDialog.dismiss();
				}
			}
		}.start();
	}
	
	/**
	 * Description: 反馈意见信息初始化
	 * @param values 销售机会ID
	 */
	private void feedBackData(String values) {
		
		// The old feedback rows are cleared even when the id is empty, but the table is only
		// rebuilt once a load finishes.
		if(lstFeedback!= null&& lstFeedback.size() >0 ){
			lstFeedback.clear();
		}
		
		if (!StringUtil.isNullOrEmpty(values)) {
			
			// Reloads the opportunity list too, so one click starts two loads, each with its own
			// dialog and worker.
			salesData();
			
			// 异步任务框提示
			feedbackDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai),
					Messages.getStringById(R.string.NoticeTSqingshaohou), true);
			feedbackDialog.setCancelable(false);
			feedbackDialog.setOnKeyListener(onKeyListenerFeedback);
				// values is captured by the worker; its result is posted with what 1.
				new Thread() {
					public void run() {
						Looper.prepare();
						try {
							ChanceCustBussiness chanceCustBussiness = new ChanceCustBussiness();
							ReturnResult result = chanceCustBussiness.getFeedBackList(values);

							Message msg = new Message();
							msg.what = 1;
							msg.obj = result;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Closes the feedback dialog in finally, the same way the opportunity
							// worker closes its dialog.
							feedbackDialog.dismiss();
						}
					}
				}.start();
			}

	}

	/**
	 * Description: 反馈按钮事件
	 */
	private void btnFeedBack() {
		// Status "4" always blocks feedback. Otherwise, an empty chanceId shows a prompt to pick
		// an opportunity, and a set one opens the feedback screen with request code 100.
		if(!"4".equals(nowStatus)){
			if(!StringUtil.isNullOrEmpty(chanceId)){
				Intent intent = new Intent(this, SalesFeedBackActivity.class);
				intent.putExtra("chanceId", chanceId);
				startActivityForResult(intent, 100);
			}else{
				// getApplication() is the context used for both toasts here.
				Toast.makeText(getApplication(), "请选择销售机会信息！", 2000).show();
			}
		}else{
			Toast.makeText(getApplication(), "签单之后不可以再进行反馈！", 2000).show();
		}

	}


	/**
	 * btnFeedBack is the only view id handled.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFeedBack:// 反馈
			btnFeedBack();
			break;
		}
	}

	/**
	 * Skips the dismiss while the activity is finishing or when the dialog is absent or already
	 * hidden.
	 */
	public void dismissDialogFeedback() {
		if (!isFinishing() && feedbackDialog != null && feedbackDialog.isShowing()) {
			feedbackDialog.dismiss();
		}
	}

	/**
	 * Same guard as dismissDialogFeedback, for the opportunity dialog.
	 */
	public void dismissChanceDialog() {
		if (!isFinishing() && chanceDialog != null && chanceDialog.isShowing()) {
			chanceDialog.dismiss();
		}
	}
	
	/**
	 * Description: {@inheritDoc}
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode. Code 100 reloads feedback and both lists, and
		// takes the returned "nowStatus"; other codes change nothing.
		switch (resultCode) {
		case 100:
			feedBackData(chanceId);
			// nowStatus takes the status the feedback screen sends back, so a status of "4" blocks
			// further feedback.
			nowStatus = data.getStringExtra("nowStatus");
			break;
		}
	}

}
