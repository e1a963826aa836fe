/*
 * Shows the sales notes of one clue in a read-only, horizontally scrolling table. onCreate reads
 * the clue id, creation time and customer number from the intent, shows a cancelable progress
 * dialog and calls getData. getData's worker thread calls getClueNoteList on
 * NewMarketingCluesBussiness, dismisses the dialog and posts what-code 1 to handler. The handler
 * either fills the table or shows a toast for the failure code.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.SellRecordAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：销售记录查询Activity
 */
public class QuerySellRecordActivity extends SrxPubUIActivity {

	/***************** 自定义变量区域 ***************************/
	private ProgressDialog myDialog;// 进度
	// 活动参数变量
	private String sClueNo;// 线索id
	/**
	 * sClueNo, sCreateTime and sCustNo come from the sellClueID, createTime and custNo extras, the
	 * keys the annotation page forwards with putExtras.
	 */
	private String sCreateTime;// 创建时间
	private String sCustNo;// 客户号
	private ScrollListView scrollListView;// 组件
	// 适配器
	private SellRecordAdapter adapter;
	// 数据集
	private ArrayList<ClueNote> sellRecords;

	/***************** 处理 **************************/
	// 处理
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 查询加载销售列表
			case 1:
				// Code "-9" is made by getData's catch block and "-1" carries a message in the
				// result; both show that message. Code "-2" shows XuShou_WLCS, and any other code
				// is ignored without a toast.
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(QuerySellRecordActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(QuerySellRecordActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(QuerySellRecordActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// With a null result object, the adapter is built from whatever sellRecords
					// already holds, which is null before any successful load, and an
					// AllCustomer_SJKMYSJ toast is shown.
					if (result.getResultObject() != null) {
						sellRecords=(ArrayList<ClueNote>)result.getResultObject();
						adapter=new SellRecordAdapter(sellRecords,QuerySellRecordActivity.this);
						// The header is reset before the adapter is set, and the adapter's movable
						// views are handed over last.
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					} else {
						adapter = new SellRecordAdapter(sellRecords, QuerySellRecordActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
						Toast.makeText(QuerySellRecordActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				break;

			default:
				break;
			}
		}
	};

	/***************** 生命周期接口回调方法 **********************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 接收前一个页面传递的参数
		Intent i = getIntent();
		sClueNo = i.getStringExtra("sellClueID");// 线索id
		sCreateTime = i.getStringExtra("createTime");// 创建时间
		sCustNo = i.getStringExtra("custNo");// 客户号
		// 加载绑定数据
		myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
		myDialog.setCancelable(true);
		getData();
	}

	/***************** 关联控件事件处理方法 **********************/
	@Override
	public void onClick(View v) {
		// setListener registers nothing and the switch has only a default branch, so clicks do
		// nothing here.
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**************** 实现基类抽象/虚方法 ****************************/
	// 获取自定义控件
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_query_sell_record, null);
		fl.addView(view);
	}

	// 初始化控件
	@Override
	protected void findViewById() {
		scrollListView=(ScrollListView) findViewById(R.id.scrollListView_SellRecord);
	}

	// 关联事件
	@Override
	protected void setListener() {
	}

	// 业务逻辑处理
	@Override
	protected void processLogic() {
		/** 列表字段 **/
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// There are ten headers in column order. The setWidth indices below depend on this order.
		String[] mTitleMovableStr = {
				Messages.getStringById(R.string.GY_XXXSXS_XSJD),
				Messages.getStringById(R.string.GY_XXXSXS_CJSJ),
				Messages.getStringById(R.string.GY_XXXSXS_GTJL),
				Messages.getStringById(R.string.GY_XXXSXS_GTFS),
				Messages.getStringById(R.string.GY_XXXSXS_YYJH),
				Messages.getStringById(R.string.GY_XXXSXS_YYSJ),
				Messages.getStringById(R.string.GY_XXXSXS_KHTD),
				Messages.getStringById(R.string.GY_XXXSXS_JLSJ),
				Messages.getStringById(R.string.GY_XXXSXS_DQZXR),
				Messages.getStringById(R.string.GY_XXXSXS_DQZXJG)};
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column starts as ListMember(title, 120, 60). Columns 1, 2, 5 and 7 are then
			// set to 200, and columns 8 and 9 to 150.
			lstMember.add(new ListMember(mTitleMovableStr[i], 120, 60));
		}
		lstMember.get(1).setWidth(200);
		lstMember.get(2).setWidth(200);
		lstMember.get(5).setWidth(200);
		lstMember.get(7).setWidth(200);
		lstMember.get(8).setWidth(150);
		lstMember.get(9).setWidth(150);
		scrollListView.setMembers(lstMember, 1);
	}

	/***************** 自定义方法区域 ******************************/
	/**
	 * 获取列表数据
	 */
	private void getData() {
		// 加载绑定数据
		new Thread() {
			public void run() {
				ReturnResult result;
				try {
					WSUnit info = new WSUnit();
					NewMarketingCluesBussiness nmcbs = new NewMarketingCluesBussiness();
					result = nmcbs.getClueNoteList(sClueNo, sCreateTime, sCustNo, info);
				} catch (Exception e) {
					// An exception becomes code "-9" with its message, which the handler shows as
					// a toast. The finally block dismisses the dialog on either path before the
					// message is posted.
					result = new ReturnResult("-9", e.getMessage(), null);
				} finally {
					myDialog.dismiss();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
	}

}
