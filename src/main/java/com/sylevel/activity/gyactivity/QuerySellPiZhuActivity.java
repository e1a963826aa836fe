/*
 * Fetches SellPiZhuEntity rows for the clue number, creation time and customer number passed in
 * the launching intent, and shows them in a ListView. onCreate reads the extras, shows a
 * cancellable progress dialog and calls getData. The worker thread in getData calls
 * QuerySellClueBuss, dismisses the dialog and posts the result as message 1 to handler, which
 * binds the adapter on the main thread. The record and product buttons forward the same extras to
 * sibling screens and then finish this one.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.gyadapter.SellPiZhuAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

public class QuerySellPiZhuActivity extends SrxPubUIActivity {
	private Button btn_SellRecord,btn_Product,btn_Pizhu;
	private ListView list_pizhu;
	
	/**
	 * These are the query keys, read from the sellClueID, createTime and custNo extras; each is
	 * null when the launching intent lacks that extra, and is passed to getSellPiZhuList as is.
	 */
	private String sClueNo,sCreateTime,sCustNo;
	private SellPiZhuAdapter adapter;
	//progressDialog
	private ProgressDialog myDialog = null;
	
	private ArrayList<SellPiZhuEntity> sellPiZhus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent i = getIntent();
		sClueNo = i.getStringExtra("sellClueID");
		sCreateTime = i.getStringExtra("createTime");
		sCustNo = i.getStringExtra("custNo");
		
		//禁用销售记录按钮
		btn_SellRecord.setEnabled(false);
		//禁用产品按钮
		btn_Product.setEnabled(false);

		//加载数据
		myDialog=ProgressDialog.show(QuerySellPiZhuActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
		// Back can close the dialog, but the worker thread keeps running and still dismisses it in
		// its finally block.
		myDialog.setCancelable(true);
		getData();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_SellRecord:
			Intent iSellRecord = new Intent(this,QuerySellRecordActivity.class);
			// Copies every extra of this screen's intent, so the target receives the same
			// sellClueID, createTime and custNo keys.
			iSellRecord.putExtras(getIntent());
			startActivity(iSellRecord);
			QuerySellPiZhuActivity.this.finish();
			break;
		case R.id.btn_Product:
			Intent iSellProduct = new Intent(this,QuerySellProductActivity.class);
			iSellProduct.putExtras(getIntent());
			startActivity(iSellProduct);
			QuerySellPiZhuActivity.this.finish();
			break;
		}
	}
	
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_query_sell_pizhu, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		btn_SellRecord = (Button) findViewById(R.id.btn_SellRecord);
		btn_Product = (Button) findViewById(R.id.btn_Product);
		btn_Pizhu = (Button) findViewById(R.id.btn_Pizhu);
		list_pizhu = (ListView)findViewById(R.id.list_pizhu);
	}


	@Override
	protected void setListener() {
		// Only the two navigation buttons get this listener, and the current screen's button is
		// disabled instead, so onClick needs no case for it.
		btn_SellRecord.setOnClickListener(this);
		btn_Product.setOnClickListener(this);
		//禁用审批情况按钮
		btn_Pizhu.setEnabled(false);
	}

	@Override
	protected void processLogic() {

	}

	private void getData() {
		// The network call runs off the main thread; the two buttons below are re-enabled as soon
		// as the thread starts, not when its result arrives.
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					//调用webservice--查询批注列表
					result = new QuerySellClueBuss().getSellPiZhuList(sClueNo,sCreateTime,sCustNo);
				} catch (Exception e) {
					// An exception becomes a "-9" result carrying the exception message, which
					// handler reaches through its final else branch and shows as a toast.
					result = new ReturnResult("-9",e.getMessage(), null);
				} finally {
					// Placed in finally so the dialog closes whether the call returns or throws.
					myDialog.dismiss();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		
		//启用销售记录按钮
		btn_SellRecord.setEnabled(true);
		//启用产品按钮
		btn_Product.setEnabled(true);
	}

	/**
	 * Built on the main thread with the no-argument constructor, so handleMessage runs on the main
	 * looper and may touch list_pizhu.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Only code "0" binds data. Code "-2" shows a fixed resource text, and every other
				// code, including the local "-9", shows the result's own message.
				if ("0".equals(result.ResultCode)) {
					sellPiZhus = (ArrayList<SellPiZhuEntity>) result.getResultObject();
					adapter = new SellPiZhuAdapter(QuerySellPiZhuActivity.this, sellPiZhus, list_pizhu);
					list_pizhu.setAdapter(adapter);
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(QuerySellPiZhuActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(QuerySellPiZhuActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};
}
