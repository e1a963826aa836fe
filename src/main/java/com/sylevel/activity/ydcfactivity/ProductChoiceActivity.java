/*
 * Lets the user search products by code and name, lists the matches, and returns the tapped
 * product to the screen that started this one. A search click copies the fields into sProductCode
 * and sProductName, checks them, then runs getProductChoiceList on a background thread behind a
 * progress dialog that cannot be cancelled. The thread posts the ReturnResult to handler, which
 * shows a toast on error or fills pc_list and a ProductChoiceAdapter. Tapping a row sends that
 * Product back with result code 101 and closes the screen.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.ProductChoiceAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;

public class ProductChoiceActivity extends BaseActivity{
	private Button btnPcSearch;
	private Button btnPcExit;
	private EditText  et_pc_product_code;  
	private EditText  et_pc_product_name;  
	private ListView lv_choice_product;
	
	/**
	 * Starts empty and is replaced after each successful search; onItemClick indexes it by list
	 * position, so it has to match the list the adapter shows.
	 */
	private ArrayList<Product>  pc_list = new ArrayList<Product>(); 
	private ProductChoiceAdapter pcadapter;
	
	private String sProductCode="";
	private Product product = new Product();
	private String sProductName="";
	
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
		lv_choice_product = (ListView) findViewById(R.id.lv_choice_product);
	}

	@Override
	protected void setListener() {
		btnPcSearch.setOnClickListener(this);
		btnPcExit.setOnClickListener(this);
		lv_choice_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				Intent intent = new Intent(ProductChoiceActivity.this,NewProductActivity.class);
				// The chosen Product is returned as a Serializable under "product" inside the
				// "bundle_product" Bundle, with result code 101; setResult does not start
				// NewProductActivity, since the intent only carries the data back to the caller.
				product = pc_list.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("product", product);
				intent.putExtra("bundle_product", bundle);
				setResult(101, intent);
				finish();
			}
		});
	}

	@Override
	protected void processLogic() {
	
	}
	
	private void Initialize(){
		// Both values are reset first, so a field cleared since the last search is sent as an
		// empty string instead of its old text.
		sProductCode = "";
		sProductName = "";
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_pc_product_code.getText()))) {
			sProductCode = String.valueOf(et_pc_product_code.getText());
		}
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_pc_product_name.getText()))) {
			sProductName = String.valueOf(et_pc_product_name.getText());
		}
	}
	private ProgressDialog myDialog;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnPcSearch:
			Initialize();
			if (checkInputDate()) {
				myDialog = ProgressDialog.show(ProductChoiceActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS),
						Messages.getStringById(R.string.public_load), true);
				// The dialog cannot be cancelled, so it stays on screen until the thread's finally
				// block dismisses it.
				myDialog.setCancelable(false);
				new Thread() {
					public void run() {
						// result stays null if the call throws, and handler then shows the network
						// message.
						ReturnResult result = null;
						try {
							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
							WSUnit info = new WSUnit();
							result = nmcb.getProductChoiceList(sProductCode,sProductName,info);
						} catch (Exception e) {
							e.printStackTrace();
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
			break;
		case R.id.btnPcExit:
			finish();
			break;
		default:
			break;
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// Codes "-2" and "-1" show a network or server message; any other code is
					// success, with a list of Product as the result object.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						pc_list = (ArrayList<Product>) result.getResultObject();
						// A null or empty result clears the list, with no message.
						if((pc_list!=null)&&(pc_list.size()>0)){
							pcadapter = new ProductChoiceAdapter(ProductChoiceActivity.this, pc_list);
							lv_choice_product.setAdapter(pcadapter);
						} else {
							lv_choice_product.setAdapter(null);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}

		}
	};
	
	private boolean checkInputDate(){
		// Returns true only when both checks pass; a failing check has already shown its own
		// toast.
		boolean b=false;
		
		// The product code is limited to 200 and the name to 500. Codes "1" and "2" each get their
		// own toast, and the name is checked only once the code passes.
		String sCodeCheck = SrxUtil.checkStrLegitimacy(et_pc_product_code.getText().toString(), 200);
		if("1".equals(sCodeCheck)){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productcode_intszf), Toast.LENGTH_SHORT).show();
		}else if("2".equals(sCodeCheck)){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productcode_length_more_yslength), Toast.LENGTH_SHORT).show();
		}else{
			String sNameCheck = SrxUtil.checkStrLegitimacy(et_pc_product_name.getText().toString(), 500);
			if("1".equals(sNameCheck)){
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productname_intszf), Toast.LENGTH_SHORT).show();
			}else if("2".equals(sNameCheck)){
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productname_length_more_yslength), Toast.LENGTH_SHORT).show();
			}else{
				b=true;
			}
		}
		
		return b;
	}
}
