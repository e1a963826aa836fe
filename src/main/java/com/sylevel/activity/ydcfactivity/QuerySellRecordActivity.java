/*
 * Shows the follow-up records of one sales clue in a read-only ScrollListView. onCreate reads the
 * clue number, creation time and customer number from the intent, shows a cancelable progress
 * dialog and calls getData, whose worker thread queries getClueNoteList and posts the ReturnResult
 * to handler as message 1. handler then rebuilds the table from the returned ClueNote list or
 * shows a toast for an error code, and processLogic defines the ten column titles and widths.
 * There are no buttons, so onClick and setListener do nothing.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.SellRecordAdapter;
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
 * 意向客户界面->跟进记录
 */
public class QuerySellRecordActivity extends SrxPubUIActivity {
	private String sClueNo;
	private String sCreateTime;
	private String sCustNo;

	private ScrollListView scrollListView;
	private ArrayList<ClueNote> sellRecords;
	private SellRecordAdapter adapter;
	private ProgressDialog myDialog;
	@SuppressWarnings("unchecked")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 查询结果集
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// "-9" comes from getData when the query throws; "-2" shows R.string.XuShou_WLCS;
				// "0" rebuilds the table, and a code matching none of these is ignored.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(QuerySellRecordActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(QuerySellRecordActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(QuerySellRecordActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					if (result.getResultObject() != null) {
						sellRecords = (ArrayList<ClueNote>) result.getResultObject();
						adapter = new SellRecordAdapter(sellRecords, QuerySellRecordActivity.this);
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
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent i = getIntent();
		sClueNo = i.getStringExtra("sellClueID");
		sCreateTime = i.getStringExtra("createTime");
		sCustNo = i.getStringExtra("custNo");

		// 获取跟进记录
		myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
		myDialog.setCancelable(true);
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_query_sell_record, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		scrollListView = (ScrollListView) findViewById(R.id.scrollListView_SellRecord);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleMovableStr = { Messages.getStringById(R.string.GY_XXXSXS_XSJD),//销售阶段
				Messages.getStringById(R.string.GY_XXXSXS_CJSJ),//创建时间
				Messages.getStringById(R.string.GY_XXXSXS_GTJL),//沟通结论
				Messages.getStringById(R.string.GY_XXXSXS_GTFS),//沟通方式
				Messages.getStringById(R.string.GY_XXXSXS_YYJH),
				Messages.getStringById(R.string.GY_XXXSXS_YYSJ),
				Messages.getStringById(R.string.GY_XXXSXS_KHTD),//客户态度
				Messages.getStringById(R.string.GY_XXXSXS_JLSJ),//记录时间
				Messages.getStringById(R.string.GY_XXXSXS_DQZXR),//当前执行人
				Messages.getStringById(R.string.GY_XXXSXS_DQZXJG)};//当前执行机构
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column starts from 120 and 60; setWidth below changes six columns by index (1,
			// 2, 5 and 7 to 200; 8 and 9 to 150), so these indices must follow the title order.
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

	/**
	 * 查询跟进记录列表
	 */
	private void getData() {
		new Thread() {
			@Override
			public void run() {
				ReturnResult result;
				try {
					WSUnit info = new WSUnit();
					NewMarketingCluesBussiness nmcbs = new NewMarketingCluesBussiness();
					result = nmcbs.getClueNoteList(sClueNo, sCreateTime, sCustNo, info);
				} catch (Exception e) {
					// Any exception becomes a "-9" result with its message, so handler still
					// receives one message and the dialog is dismissed in finally either way.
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
