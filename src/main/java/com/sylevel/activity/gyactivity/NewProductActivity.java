/*
 * Adds or edits one product on a marketing clue and saves it through NewMarketingCluesBussiness on
 * a worker thread. The customer and clue context comes from the launching intent. In edit mode,
 * processLogic fills the form from a passed Product. A product picked in ProductChoiceActivity
 * supplies sProductCode. Saving copies the fields, validates them, calls setProduct off the UI
 * thread and posts the ReturnResult to handler, which reports it and, on success, returns to the
 * caller. Touches anywhere hide the soft keyboard.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

/**
 * 新建产品
 */
public class NewProductActivity extends BaseActivity {

	private EditText et_pn_product_name, et_pn_polno;
	private EditText et_pn_ygmje, et_pn_bz;
	private Button btnNpSave, btnNpCancel, btnProductName;
	private TextView tv_title;

	private ProgressDialog myDialog;

	private String sProductCode = "", sTbdh = "";
	private String sYgmje = "", sBz = "";
	/**
	 * sAddOrUpdate selects the request: "0" sends the new-product identifiers and "1" sends the
	 * identifiers of the edited Product; with any other value no request is made.
	 */
	private String sIsFlag = "", sAddOrUpdate = "";

	/**
	 * Replaced by the intent extra in processLogic and again by each product returned from the
	 * chooser, so it can become null.
	 */
	private Product product = new Product();

	private String sCustNo = "", sCltid = "", sCreateTime = "";
	/**
	 * Set only by setProductValue, so they stay "" unless the screen opened in edit mode with a
	 * Product.
	 */
	private String sUpdateProductCode = "", sUpdateCreateTime = "", sUpdateClueCode = "";
	private String sLeadoppId = "", sCustSrc = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNpCancel:
			// 返回
			this.finish();
			break;
		case R.id.btnNpSave:

			// sTbdh, sYgmje and sBz are taken from their fields, so an empty field sends "".
			Initialize();
			// Needs a customer number and cltid from the intent, plus either a chosen product code
			// or the code of the product being edited; a null extra fails this check just like an
			// empty one.
			if (!StringUtil.isNullOrEmpty(sCustNo) && !StringUtil.isNullOrEmpty(sCltid) && (!StringUtil.isNullOrEmpty(sProductCode) || !StringUtil.isNullOrEmpty(sUpdateProductCode))) {
				boolean isSave = checkInputDate();
				if (isSave) {
					myDialog = ProgressDialog.show(NewProductActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
					// The request runs off the UI thread; its outcome reaches the UI only through
					// the handler message.
					new Thread() {
						@Override
						public void run() {
							ReturnResult result = null;
							try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();
								// If sAddOrUpdate is neither "0" nor "1", result stays null and
								// the handler shows the network error toast.
								if ("0".equals(sAddOrUpdate)) {
									result = nmcb.setProduct(sLeadoppId, sCreateTime, sCltid, sCustNo, sProductCode, sBz, sTbdh, sYgmje, sCustSrc, info);
								} else if ("1".equals(sAddOrUpdate)) {
									result = nmcb.setProduct(sUpdateClueCode, sUpdateCreateTime, sCltid, sCustNo, sUpdateProductCode, sBz, sTbdh, sYgmje, sCustSrc, info);
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							}
							// Sent even after an exception, with a null result, so the user always
							// gets feedback.
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);
						}
					}.start();
				}
			} else {
				Toast.makeText(context, "各项都为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnProductName:
			Intent intent = new Intent(NewProductActivity.this, ProductChoiceActivity.class);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// ProductChoiceActivity must reply with result code 101 and a "bundle_product" bundle
			// holding a Serializable "product"; a cancelled pick leaves the current choice
			// unchanged.
			if (data != null && 101 == resultCode) {
				Bundle bundle = data.getBundleExtra("bundle_product");
				product = (Product) bundle.getSerializable("product");
				if(product != null){
					et_pn_product_name.setText(product.getRISKNAME());
					// Only the new-product request uses this code; in update mode setProduct gets
					// sUpdateProductCode.
					sProductCode = product.getRISKCODE();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The handler is created with the activity, so handleMessage runs on the main thread, where
	 * toasts and finish are allowed.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 接收后台反馈的结果信息
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// "-2" is a network failure, "-1" and "-9" show the server's message, and "0"
					// is success; any other code shows nothing and leaves the screen open.
					if ("-2".equals(result.getResultCode())) {
						// 网络有问题
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("-9".equals(result.getResultCode())) {
						Toast.makeText(NewProductActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("0".equals(result.getResultCode())) {
						// On success the result object is a String, which is shown as the toast
						// text.
						sIsFlag = (String) result.getResultObject();
						Toast.makeText(getApplicationContext(), sIsFlag, Toast.LENGTH_LONG).show();
						Intent intent = new Intent(NewProductActivity.this, ClueDisposeActivity.class);
						intent.putExtra("isflag", "1");
						// Returns result code 1 with isflag "1" to the caller before closing.
						setResult(1, intent);
						NewProductActivity.this.finish();
					}
				} else {
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.new_product);
		// Missing extras become null here; the save check later rejects a null custno or cltid.
		sCustNo = getIntent().getStringExtra("custno");
		sCltid = getIntent().getStringExtra("cltid");
		sCreateTime = getIntent().getStringExtra("createtime");
		sLeadoppId = getIntent().getStringExtra("leadoppid");
		sCustSrc = getIntent().getStringExtra("custsrc");
	}

	@Override
	protected void findViewById() {
		et_pn_product_name = (EditText) this.findViewById(R.id.et_pn_product_name);
		et_pn_polno = (EditText) this.findViewById(R.id.et_pn_polno);
		et_pn_ygmje = (EditText) this.findViewById(R.id.et_pn_ygmje);
		et_pn_bz = (EditText) this.findViewById(R.id.et_pn_bz);

		btnNpSave = (Button) this.findViewById(R.id.btnNpSave);
		btnNpCancel = (Button) this.findViewById(R.id.btnNpCancel);
		btnProductName = (Button) this.findViewById(R.id.btnProductName);

		tv_title = (TextView) findViewById(R.id.sc_title);
	}

	@Override
	protected void setListener() {
		btnNpSave.setOnClickListener(this);
		btnNpCancel.setOnClickListener(this);
		btnProductName.setOnClickListener(this);
	}

	/**
	 * Reads tv_title and the EditTexts, so findViewById must already have run.
	 */
	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		sAddOrUpdate = intent.getStringExtra("addorupdate");
		product = (Product) intent.getSerializableExtra("product");
		if (!StringUtil.isNullOrEmpty(sAddOrUpdate) && "1".equals(sAddOrUpdate)) {
			tv_title.setText(Messages.getStringById(R.string.xjxsxs_xgcp));
			if(product != null)
				setProductValue(product);
		}
	}

	/**
	 * Copies the stored values into the form and keeps the edited record's product id, creation
	 * time and lead id, which the update request sends.
	 */
	private void setProductValue(Product product) {
		et_pn_product_name.setText(product.getRISKNAME());
		et_pn_polno.setText(product.getTBDH());
		et_pn_ygmje.setText(product.getCONFIRMAMT());
		et_pn_bz.setText(product.getMEMO());
		sUpdateProductCode = product.getPRODUCTID();
		sUpdateCreateTime = product.getACDATE();
		sUpdateClueCode = product.getLEADOPPID();
	}

	/**
	 * Must run before each save so that the request carries the current text, not values from an
	 * earlier attempt.
	 */
	private void Initialize() {
		sTbdh = String.valueOf(et_pn_polno.getText());
		sYgmje = String.valueOf(et_pn_ygmje.getText());
		sBz = String.valueOf(et_pn_bz.getText());
	}

	/**
	 * 校验输入信息
	 */
	private boolean checkInputDate() {
		// Checks the fields in order and stops at the first failure, showing one toast. Only the
		// product name must be non-empty. For the other fields, checkStrLegitimacy results "1" and
		// "2" each show their own rejection message; its limits are 200 for the name, 50 for the
		// policy number and 500 for the amount.
		boolean isCheck = false;
		if (StringUtil.isNullOrEmpty(et_pn_product_name.getText().toString())) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productname_notnull), Toast.LENGTH_SHORT).show();
			return isCheck;
		} else {
			String sProductName = SrxUtil.checkStrLegitimacy(et_pn_product_name.getText().toString(), 200);
			if ("1".equals(sProductName)) {
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productname_intszf), Toast.LENGTH_SHORT).show();
				return isCheck;
			} else if ("2".equals(sProductName)) {
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_productname_length_more_yslength), Toast.LENGTH_SHORT).show();
				return isCheck;
			}
		}
		String sPolno = SrxUtil.checkStrLegitimacy(et_pn_polno.getText().toString(), 50);
		if ("1".equals(sPolno)) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_tbdh_intszf), Toast.LENGTH_SHORT).show();
			return isCheck;
		} else if ("2".equals(sPolno)) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_tbdh_length_more_yslength), Toast.LENGTH_SHORT)
					.show();
			return isCheck;
		}
		String sYgmje = SrxUtil.checkStrLegitimacy(et_pn_ygmje.getText().toString(), 500);
		if ("1".equals(sYgmje)) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_ygmje_intszf), Toast.LENGTH_SHORT).show();
			return isCheck;
		} else if ("2".equals(sYgmje)) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xjxsxs_ygmje_length_more_yslength), Toast.LENGTH_SHORT).show();
			return isCheck;
		}
		String sBz = SrxUtil.checkStrLegitimacy(et_pn_bz.getText().toString(), 500);
		if ("1".equals(sBz)) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_beizhu_intszf), Toast.LENGTH_SHORT).show();
			return isCheck;
		} else if (et_pn_bz.getText().toString().length() >= 40) {
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_beizhu_length_more_yslength), Toast.LENGTH_SHORT).show();
			return isCheck;
		}
		isCheck = true;
		return isCheck;
	}
	
	/**
     * 屏蔽布局全屏消失键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 隐藏键盘
        View focus = getCurrentFocus();
        // Runs for every touch before it is dispatched, so the keyboard closes and the tap still
        // reaches the touched view through super.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Called only for touches that no view handled.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  

        View v = getCurrentFocus();  
          
        // With no focused view there is no window token, so the policy number field is focused to
        // supply one.
        if(v == null){  
            et_pn_polno.requestFocus();  
            v = et_pn_polno;  
        }  
          
        if(v != null){  
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 
                    InputMethodManager.HIDE_NOT_ALWAYS);     
        }  
        return super.onTouchEvent(event);          
    }

}
