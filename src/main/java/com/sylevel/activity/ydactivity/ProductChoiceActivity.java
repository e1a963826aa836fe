/*
 * Lets the user search products by code and name, then returns the tapped product to the calling
 * activity. A search runs Initialize to copy the fields, validates them with checkInputDate, and
 * shows a non-cancelable dialog. It then calls NewMarketingCluesBussiness.getProductChoiceList on
 * a worker thread and posts the ReturnResult with what = 1 to handler. The handler runs on the
 * main thread and fills pc_list and the list adapter. Tapping a row puts that Product in a Bundle
 * under "product", adds it as extra "bundle_product", sets result code 101 and finishes.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.ProductChoiceAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;

/**
 * 选择险种界面
 */
public class ProductChoiceActivity extends BaseActivity {
	private Button btnPcSearch;
	private Button btnPcExit;
	 private 	ProgressDialog myDialog;
	 /**
	  * Set by Initialize from the fields on each search; the worker thread reads these values.
	  */
	 private String sProductCode="";
	 private String sProductName="";
	 /**
	  * Overwritten with the tapped row's record just before it is returned.
	  */
	 private Product product=new Product();
	 
	private ProductChoiceAdapter pcadapter;
	
	/**
	 * Replaced by the handler after each successful search. Tapped positions index into it, so it
	 * must match the adapter's list.
	 */
	private ArrayList<Product> pc_list = new ArrayList<Product>();
	private EditText et_pc_product_code;
	private EditText et_pc_product_name;
	private ListView lv_choice_product;
	
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.product_choice);
	}

	@Override
	protected void findViewById() {
		et_pc_product_code = (EditText) findViewById(R.id.et_pc_product_code);
		et_pc_product_name = (EditText) findViewById(R.id.et_pc_product_name);
		btnPcSearch = (Button) findViewById(R.id.btnPcSearch);
		btnPcExit = (Button) findViewById(R.id.btnPcExit);
		lv_choice_product=(ListView) findViewById(R.id.lv_choice_product);
		
	}

	@Override
	protected void setListener() {
		btnPcSearch.setOnClickListener(this);
		btnPcExit.setOnClickListener(this);
		lv_choice_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long arg3) {
				Intent intent = new Intent(ProductChoiceActivity.this,NewProductActivity.class);
				// The position indexes pc_list, the same list the adapter was built from.
				product=pc_list.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("product", product);
				intent.putExtra("bundle_product", bundle);
				// The caller receives result code 101 and reads the Product through the
				// "bundle_product" and "product" keys.
				setResult(101,intent);
				finish();
			}
		});

	}
	@Override
	protected void processLogic() {
	}
	/**
	 * 数据初始化
	 */
	private void Initialize(){
		// Cleared first so that a blank field sends an empty string rather than the previous
		// search's text.
		sProductCode="";
		sProductName="";
		if(!StringUtil.isNullOrEmpty(String.valueOf(et_pc_product_code.getText()))){
			sProductCode=String.valueOf(et_pc_product_code.getText());
		}
		if(!StringUtil.isNullOrEmpty(String.valueOf(et_pc_product_name.getText()))){
			sProductName=String.valueOf(et_pc_product_name.getText());
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnPcExit:
			finish();
			break;
		case R.id.btnPcSearch:{
			//数据初始化
			Initialize();
			if(checkInputDate()){
				myDialog = ProgressDialog.show(
						ProductChoiceActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS),
						Messages.getStringById(R.string.public_load), true);
				// Not cancelable, so the dialog stays until the worker's finally block dismisses
				// it.
				myDialog.setCancelable(false);
				// 开启线程数据加载
				new Thread() {
	
					public void run() {
					ReturnResult rs = null;
					try {
					NewMarketingCluesBussiness nmcb=new NewMarketingCluesBussiness();
					WSUnit info=new WSUnit();
					rs=nmcb.getProductChoiceList(sProductCode, sProductName, info);
					} catch (Exception e) {
					e.printStackTrace();
					} finally {
					// Runs whether or not the call threw. An exception leaves rs null, which the
					// handler reports as a network error.
					myDialog.dismiss();
					}
					final Message message = new Message();
					message.what = 1;
					message.obj = rs;
					handler.sendMessage(message);
					};
				}.start();	
			}
						
		}
		break;
		default:
			break;
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 对UI控件的更新只能由主线程(UI线程)负责，其他线程(非UI线程)不能更新UI控件
			switch (msg.what) {
			case 1:
				// 接口WSUnit返回的ReturnResult
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// A result code of -2 means a network failure, and -1 shows the server's
					// message. Any other code is treated as success.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG)
								.show();

					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(),Toast.LENGTH_LONG)
								.show();

					} else {
						pc_list = (ArrayList<Product>) result.getResultObject();
						// A null or empty result clears the list and shows no toast.
						if ((pc_list != null) && pc_list.size() > 0) {
							pcadapter = new ProductChoiceAdapter(
									ProductChoiceActivity.this, pc_list);
							lv_choice_product.setAdapter(pcadapter);
						} else {
							lv_choice_product.setAdapter(null);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG)
							.show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 验证输入的产品代码和产品名称
	 * 
	 * @return
	 */
	private boolean checkInputDate() {
		boolean flag = false;

		/* 产品代码 */
		String sProductCode = SrxUtil.checkStrLegitimacy(
				et_pc_product_code.getText().toString(), 200);
		// The product code is checked with a limit of 200, and "1" and "2" each show their own
		// toast. The product name, with a limit of 500, is checked only if the code passes.
		if ("1".equals(sProductCode)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_productcode_intszf),
					Toast.LENGTH_SHORT).show();
		} else if ("2".equals(sProductCode)) {
			Toast.makeText(
					getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_productcode_length_more_yslength),
					Toast.LENGTH_SHORT).show();
		} else {
			/* 产品名称 */
			String sProductName = SrxUtil.checkStrLegitimacy(
					et_pc_product_name.getText().toString(), 500);
			if ("1".equals(sProductName)) {
				Toast.makeText(getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_productname_intszf),
						Toast.LENGTH_SHORT).show();
			} else if ("2".equals(sProductName)) {
				Toast.makeText(getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_productname_length_more_yslength),
						Toast.LENGTH_SHORT).show();
			} else {
				// Returns true only when neither check returned "1" or "2".
				flag = true;
			}

		}

		return flag;
	}
	
}
