/*
 * Form screen for adding a product entry to a marketing clue, or editing one. Intent extras supply
 * the customer and clue identifiers, and an "addorupdate" value of "1" pre-fills the boxes from a
 * passed Product. Saving reads the boxes and checks the required ids and field rules. It then
 * calls setProduct on a worker thread and posts the result to the handler, which closes the screen
 * with result 1 on code "0". The product name comes from ProductChoiceActivity through
 * onActivityResult.
 */
package com.sylevel.activity.ydactivity;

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

public class NewProductActivity extends BaseActivity {
	private Button btnNpSave;
	private Button btnNpCancel;
	private Button btnProductName;

	private EditText et_pn_product_name;
	private EditText et_pn_polno;
	private EditText et_pn_ygmje;
	private EditText et_pn_bz;

	/**
	 * Set only when a product is picked from the choice screen, so it stays empty until then.
	 */
	private String sProductCode = "";
	private String sTbdh = "";
	private String sYgmje = "";
	private String sBz = "";
	private String sIsFlag = "";

	/**
	 * "0" adds and "1" updates. For any other value the worker calls nothing, returnResult stays
	 * null, and the handler shows the network-exception toast.
	 */
	private String sAddOrUpdate = "";
	private Product product = new Product();
	private String sCustNo = "";
	private String sCltid = "";
	private String sCreateTime = "";

	// 修改时数据
	private String sUpdateProductCode = "";
	private String sUpdateCreateTime = "";
	private String sUpdateClueCode = "";

	/**
	 * Both are read from intent extras and sent unchanged on add and on update.
	 */
	private String sLeadoppId = "";
	private String sCustSrc = "";
	private TextView tv_title;

	private ProgressDialog myDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNpCancel:
			this.finish();
			break;

		case R.id.btnNpSave:
			Initialize();
			// Requires the customer number and cltid, plus a picked product code or an update
			// product code. In update mode with no new pick, sProductCode is "" but
			// sUpdateProductCode is set, so the check passes.
			if (!StringUtil.isNullOrEmpty(sCustNo)
					&& !StringUtil.isNullOrEmpty(sCltid)
					&& !(StringUtil.isNullOrEmpty(sProductCode) && StringUtil
							.isNullOrEmpty(sUpdateProductCode))) {

				boolean inputFlag = checkInputDate();
				if (inputFlag) {

					// The dialog cannot be cancelled, so it blocks the screen until the finally
					// block dismisses it, even after an exception.
					myDialog = ProgressDialog.show(this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load),
							true);
					myDialog.setCancelable(false);
					new Thread() {
						public void run() {
							ReturnResult returnResult = null;
							try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit wsUnit = new WSUnit();
								// Add uses the clue id and create time from the intent extras.
								// Update uses the ones taken from the edited Product in
								// setProductValue.
								if ("0".equals(sAddOrUpdate)) {
									returnResult = nmcb.setProduct(sLeadoppId,
											sCreateTime, sCltid, sCustNo,
											sProductCode, sBz, sTbdh, sYgmje,
											sCustSrc, wsUnit);
								} else if ("1".equals(sAddOrUpdate)) {
									returnResult = nmcb.setProduct(
											sUpdateClueCode, sUpdateCreateTime,
											sCltid, sCustNo, sUpdateProductCode,
											sBz, sTbdh, sYgmje, sCustSrc,
											wsUnit);
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							}
							// The message is sent even when setProductValue threw, carrying a null
							// obj that the handler reports as a network exception.
							Message msg = new Message();
							msg.obj = returnResult;
							msg.what = 1;
							handler.sendMessage(msg);
						}
					}.start();
				}
			} else {
				Toast.makeText(context, "各项都为空", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btnProductName:
			// 跳转到产品选择界面
			startActivityForResult(new Intent(NewProductActivity.this,
					ProductChoiceActivity.class), 1);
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
			// The choice screen answers with result code 101 and a "bundle_product" bundle holding
			// the Product under "product".
			if (data != null && 101 == resultCode) {
				Bundle bundleProduct = data.getBundleExtra("bundle_product");
				product = (Product) bundleProduct.getSerializable("product");
				if (product != null) {
					et_pn_product_name.setText(product.getRISKNAME());
					sProductCode = product.getRISKCODE();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 加载布局
	 */
	protected void loadViewLayout() {
		setContentView(R.layout.new_product);
		// All five extras are read here and later checked or sent on save.
		Intent intent = getIntent();
		sCustNo = intent.getStringExtra("custno");
		sCltid = intent.getStringExtra("cltid");
		sCreateTime = intent.getStringExtra("createtime");
		sLeadoppId = intent.getStringExtra("leadoppid");
		sCustSrc = intent.getStringExtra("custsrc");

	}

	/**
	 * 对象引用
	 */
	protected void findViewById() {
		et_pn_product_name = (EditText) findViewById(R.id.et_pn_product_name);
		et_pn_polno = (EditText) findViewById(R.id.et_pn_polno);
		et_pn_ygmje = (EditText) findViewById(R.id.et_pn_ygmje);
		et_pn_bz = (EditText) findViewById(R.id.et_pn_bz);
		btnNpSave = (Button) findViewById(R.id.btnNpSave);
		btnNpCancel = (Button) findViewById(R.id.btnNpCancel);
		btnProductName = (Button) findViewById(R.id.btnProductName);
		// tv_title is bound to sc_title and retitled in update mode.
		tv_title = (TextView) findViewById(R.id.sc_title);
	}

	/**
	 * 控件监听事件
	 */
	protected void setListener() {
		btnNpSave.setOnClickListener(this);
		btnNpCancel.setOnClickListener(this);
		btnProductName.setOnClickListener(this);
	}

	/**
	 * 处理界面逻辑视图
	 */
	protected void processLogic() {
		Intent intent = getIntent();
		// Needs the views bound first, since it writes to tv_title and, through setProductValue,
		// to every box.
		sAddOrUpdate = intent.getStringExtra("addorupdate");
		product = (Product) intent.getSerializableExtra("product");
		
		if (!StringUtil.isNullOrEmpty(sAddOrUpdate) && "1".equals(sAddOrUpdate)) {
			tv_title.setText(Messages.getStringById(R.string.xjxsxs_xgcp));
			if (product != null) {
				setProductValue(product);
			}
		}
	}

	/**
	 * Copies the product into the boxes and keeps the product id, create time and clue id that the
	 * update call sends.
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
	 * Each field is taken from its box on every save attempt, so a cleared box sends an empty
	 * value.
	 */
	private void Initialize() {
		// The product name box is not read here. Only checkInputDate inspects it, and the product
		// code comes from the picker or the edited product.
		sTbdh = String.valueOf(et_pn_polno.getText());
		sYgmje = String.valueOf(et_pn_ygmje.getText());
		sBz = String.valueOf(et_pn_bz.getText());

	}

	/**
	 * Checks name, policy number, amount and memo in that order, stopping at the first failure
	 * with a toast and returning false. From checkStrLegitimacy, "1" and "2" each pick their own
	 * message, and any other return passes. The limits passed are 200, 50, 500 and 500.
	 */
	private boolean checkInputDate() {

		// Only the name must be non-empty. The other boxes may be empty if checkStrLegitimacy
		// accepts them.
		if (StringUtil.isNullOrEmpty(et_pn_product_name.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_productname_notnull),
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			String sProductName = SrxUtil.checkStrLegitimacy(
					et_pn_product_name.getText().toString(), 200);
			if ("1".equals(sProductName)) {
				Toast.makeText(
						getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_productname_intszf),
						Toast.LENGTH_SHORT).show();
				return false;
			} else if ("2".equals(sProductName)) {
				Toast.makeText(
						getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_productname_length_more_yslength), Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}

		String sPolno = SrxUtil.checkStrLegitimacy(et_pn_polno.getText()
				.toString(), 50);
		if ("1".equals(sPolno)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_tbdh_intszf), Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if ("2".equals(sPolno)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_tbdh_length_more_yslength), Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		String sYgmje = SrxUtil.checkStrLegitimacy(et_pn_ygmje.getText()
				.toString(), 500);
		if ("1".equals(sYgmje)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_ygmje_intszf), Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if ("2".equals(sYgmje)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_ygmje_length_more_yslength), Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		String sBz = SrxUtil.checkStrLegitimacy(et_pn_bz.getText().toString(),
				500);
		if ("1".equals(sBz)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_beizhu_intszf), Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (et_pn_bz.getText().toString().length() >= 40) {
			Toast.makeText(
					getApplicationContext(),
                    Messages.getStringById(R.string.public_beizhu_length_more_yslength),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;

	}

	/**
	 * Created with the no-argument constructor during activity construction, so it runs on the
	 * main thread and can show toasts and finish the activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult returnResult = (ReturnResult) msg.obj;
				if (returnResult != null) {
					// "-2" and a null result both show the network-exception text, while "-1" and
					// "-9" show the server's message. Any code not listed leaves the screen open
					// with no toast.
					if ("-2".equals(returnResult.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(returnResult.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								returnResult.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-9".equals(returnResult.ResultCode)) {
						Toast.makeText(NewProductActivity.this,
								returnResult.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("0".equals(returnResult.getResultCode())) {
						// On success the result object is shown as the toast text, so it must be a
						// String or the cast fails.
						sIsFlag = (String) returnResult.getResultObject();
						Toast.makeText(getApplicationContext(), sIsFlag,
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(NewProductActivity.this,
								ClueDisposeActivity.class);
						// The caller gets isflag "1" with result code 1. ClueDisposeActivity is
						// only the intent's target and is not started.
						intent.putExtra("isflag", "1");
						setResult(1, intent);
						finish();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				;
			}
		};
	};

	/**
	 * Every touch, while any view has focus, hides the soft keyboard before normal dispatch, and
	 * the touch still reaches its view.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(
					focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only touches no view consumed arrive here. With nothing focused, the policy-number box takes
	 * focus so its window token can be used to hide the keyboard, which makes the following null
	 * check always true.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		if (v == null) {
			et_pn_polno.requestFocus();
			v = et_pn_polno;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
