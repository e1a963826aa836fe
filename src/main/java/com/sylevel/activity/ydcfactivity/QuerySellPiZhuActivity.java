/*
 * Shows the annotations of one sales clue. onCreate reads the clue number, creation time and
 * customer number from the launching intent, shows a cancelable progress dialog and calls getData,
 * whose worker thread runs getSellPiZhuList and posts the ReturnResult to handler, which fills
 * list_pizhu or shows a toast. The two other tab buttons open the record or product screen and
 * finish this one, while btn_Pizhu stays disabled.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.SellPiZhuAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

/**
 * 意向客户界面->批注
 */
public class QuerySellPiZhuActivity extends SrxPubUIActivity {
	private String sClueNo;
	private String sCreateTime;
	private String sCustNo;
	
	private Button btn_SellRecord,btn_Product,btn_Pizhu;
	private ListView list_pizhu;
	private ArrayList<SellPiZhuEntity> sellPiZhus;
	private SellPiZhuAdapter adapter;
	private ProgressDialog myDialog;
	/**
	 * Created with the activity and with no looper argument, so handleMessage runs on that thread
	 * and list_pizhu is only touched there, never on the worker thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//查询结果集
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// "-2" shows R.string.XuShou_WLCS; any other non-zero code, including the "-9"
				// made in getData, shows the result's own message.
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent i = getIntent();
		sClueNo = i.getStringExtra("sellClueID");
		sCreateTime = i.getStringExtra("createTime");
		sCustNo = i.getStringExtra("custNo");
		// Needs the buttons already bound by findViewById; they stay disabled until getData has
		// started its worker.
		btn_SellRecord.setEnabled(false);
		btn_Product.setEnabled(false);
		myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt),
				getText(R.string.public_load), true);
		myDialog.setCancelable(true);
		getData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_SellRecord:
			// Passes this intent's extras on, so the next tab gets the same sellClueID, createTime
			// and custNo; finish() removes this tab so Back skips it.
			startActivity(new Intent(this, QuerySellRecordActivity.class).putExtras(getIntent()));
			finish();
			break;
		case R.id.btn_Product:
			startActivity(new Intent(this, QuerySellProductActivity.class).putExtras(getIntent()));
			finish();
			break;
		default:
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
		list_pizhu = (ListView) findViewById(R.id.list_pizhu);
	}

	@Override
	protected void setListener() {
		btn_SellRecord.setOnClickListener(this);
		btn_Product.setOnClickListener(this);
		btn_Pizhu.setEnabled(false);
	}

	@Override
	protected void processLogic() {
		
	}

	
	/**
	 * 获取批注列表
	 */
	private void getData() {
		new Thread() {
			@Override
			public void run() {
				ReturnResult result;
				try {
					result = new QuerySellClueBuss().getSellPiZhuList(sClueNo, sCreateTime, sCustNo);
				} catch (Exception e) {
					// An exception turns into a "-9" result so a message is still sent; the dialog
					// is dismissed on both paths.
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
		
		// Runs as soon as the thread starts, not when the query returns.
		btn_SellRecord.setEnabled(true);
		btn_Product.setEnabled(true);
	}
	

}
