/*
 * Loads the ClueNote rows for the clue number, creation time and customer number passed in the
 * intent, and shows them read-only in a ten-column ScrollListView. onCreate shows a progress
 * dialog and calls getData. The worker thread in getData calls getClueNoteList, dismisses the
 * dialog and posts message 1. handler then builds a SellRecordAdapter on the main thread and
 * attaches its movable views. No buttons are wired, so the screen only displays data.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.SellRecordAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.ClueNote;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

public class QuerySellRecordActivity extends SrxPubUIActivity {
	private ScrollListView scrollListView;

	/**
	 * Read from the sellClueID, createTime and custNo extras; QuerySellPiZhuActivity launches this
	 * screen by copying its own extras under these keys.
	 */
	private String sClueNo,sCreateTime,sCustNo;
	private SellRecordAdapter adapter;
	//progressDialog
	private ProgressDialog myDialog = null;
	
	/**
	 * Replaced on each successful load that returns data; kept as is when the server returns no
	 * object.
	 */
	private ArrayList<ClueNote> sellRecords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		//initData
		Intent i = getIntent();		
		sClueNo = i.getStringExtra("sellClueID");
		sCreateTime = i.getStringExtra("createTime");
		sCustNo = i.getStringExtra("custNo");

		//加载数据
		myDialog=ProgressDialog.show(QuerySellRecordActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
		// Back can cancel the dialog, but the worker thread keeps running and still posts its
		// result.
		myDialog.setCancelable(true);
		getData();
	}

	@Override
	public void onClick(View v) {
		// Empty because setListener registers no click targets.
		switch(v.getId()){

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
		// Ten column titles, each given the ListMember defaults of 120 and 60 below.
		String[] mTitleMovableStr = {Messages.getStringById(R.string.GY_XXXSXS_XSJD),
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
			lstMember.add(new ListMember(mTitleMovableStr[i], 120, 60));
		}
		
		// Widths are set by index, so these overrides must follow the order of mTitleMovableStr.
		// Columns 1, 2, 5 and 7 get 200, and columns 8 and 9 get 150.
		lstMember.get(1).setWidth(200);//cjsj
		lstMember.get(2).setWidth(200);//gtjl
		lstMember.get(5).setWidth(200);//yysj
		lstMember.get(7).setWidth(200);//jlsj
		lstMember.get(8).setWidth(150);//dqzxr
		lstMember.get(9).setWidth(150);//dqzxjg
		
		
		scrollListView.setMembers(lstMember, 1);
	}	
	/*
	 * 加载数据
	 */
	private void getData() {
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					WSUnit info=new WSUnit();
					//调用webservice--获取线索备注数据
					NewMarketingCluesBussiness nmcbs = new NewMarketingCluesBussiness();
					result= nmcbs.getClueNoteList(sClueNo,sCreateTime,sCustNo,info);
				} catch (Exception e) {
					// An exception becomes a "-9" result, so handler always receives a non-null
					// result and shows the exception message.
					result = new ReturnResult("-9",e.getMessage(), null);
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

	
	//成功后的动作
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 1://查询
				ReturnResult result = (ReturnResult)msg.obj;
				// Any code other than "-9", "-2", "-1" or "0" falls through without a message.
				if("-9".equals(result.ResultCode)){
					Toast.makeText(QuerySellRecordActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(QuerySellRecordActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-1".equals(result.ResultCode)){
					//提示错误信息
					Toast.makeText(QuerySellRecordActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("0".equals(result.ResultCode)){
					//刷新界面
					if(result.getResultObject() != null){
						sellRecords = (ArrayList<ClueNote>) result.getResultObject();
						adapter = new SellRecordAdapter(sellRecords,QuerySellRecordActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					}else{
						//初始化adapter
						adapter = new SellRecordAdapter(sellRecords,QuerySellRecordActivity.this);
						//设置listview
						scrollListView.initMovableHead();
						// On "0" with no result object, sellRecords keeps the previous list (null
						// on the first load), and the adapter is still rebuilt before the
						// empty-data toast.
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
						Toast.makeText(QuerySellRecordActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				break;
			}
		}
	};

}
