/*
 * Screen for adding or editing one product on a sales clue: it reads customer, team, clue and
 * source extras from its Intent, fills the fields from a passed Product in edit mode, and lets the
 * user pick a product from ProductChoiceActivity. Saving copies the text fields, validates them,
 * and calls NewMarketingCluesBussiness.setProduct on a worker thread while a non-cancelable
 * progress dialog shows. The worker hands the ReturnResult to the handler as message 1, which
 * toasts errors or, on code "0", returns result code 1 with isflag "1" and finishes.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
 * 功能：设置产品
 */
public class NewProductActivity extends BaseActivity {
	// 产品名称 Btn
	private Button btnProductName;
	// 保存 Btn
	private Button btnNpSave;
	// 取消 Btn
	private Button btnNpCancel;
	// 产品名称 Et
	private EditText et_pn_product_name;
	// 投保单号 Et
	private EditText et_pn_polno;
	// 预估首期保费 Et
	private EditText et_pn_ygmje;
	// 备注 Et
	private EditText et_pn_bz;
	// TITLE
	private TextView tv_title;
	/**
	 * Exists only while a save request runs; it is created in onClick and dismissed by the worker
	 * thread in its finally block.
	 */
	private ProgressDialog myDialog;
	// 产品code
	private String sProductCode = "";
	// 投保单号
	private String sTbdh = "";
	// 预估首期保费
	private String sYgmje = "";
	// 备注
	private String sBz = "";
	// 成功标记
	private String sIsFlag = "";

	// 是新增还是修改 0:新增 1:修改
	private String sAddOrUpdate = "";
	/**
	 * Holds the product picked in ProductChoiceActivity or, after processLogic, the Product extra
	 * of the Intent, which may be null.
	 */
	private Product product = new Product();

	// 客户编码
	private String sCustNo = "";
	// 团队代码
	private String sCltid = "";
	// 创建时间
	private String sCreateTime = "";
	// 修改时候的产品ID
	private String sUpdateProductCode = "";
	// 修改时候的cdi创建时间
	private String sUpdateCreateTime = "";
	// 修改时候的cdi线索号
	private String sUpdateClueCode = "";
	// 意向ID
	private String sLeadoppId = "";
	// 来源
	private String sCustSrc = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNpCancel:
			finish();
			break;
		case R.id.btnNpSave:
			// Copies the text fields into sTbdh, sYgmje and sBz before the check, so the worker
			// sends what is on screen at this moment.
			Initialize();
			// Customer number and team code are both required; add mode gets its product code from
			// the picker (sProductCode) and edit mode from setProductValue (sUpdateProductCode),
			// and either one is enough.
			if (!StringUtil.isNullOrEmpty(sCustNo)
					&& !StringUtil.isNullOrEmpty(sCltid)
					&& (!StringUtil.isNullOrEmpty(sProductCode) || !StringUtil
							.isNullOrEmpty(sUpdateProductCode))) {
				// 校验
				if (checkInputDate()) {
					myDialog = ProgressDialog.show(
							NewProductActivity.this,
							Messages.getStringById(R.string.Finadiagnosis_Education_TS),
							Messages.getStringById(R.string.public_load), true);
					myDialog.setCancelable(false);
					// The request runs off the UI thread and its result goes back through handler,
					// whose toasts and finish run on the main thread.
					new Thread() {
						public void run() {
							ReturnResult info = null;
							try {
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit i = new WSUnit();
								// Add mode sends the leadopp id and create time from the Intent;
								// edit mode sends the clue code, create time and product id read
								// from the Product. If sAddOrUpdate is neither "0" nor "1", info
								// stays null and the handler shows the network error toast.
								if ("0".equals(sAddOrUpdate)) {
									info = nmcb.setProduct(sLeadoppId,
											sCreateTime, sCltid, sCustNo,
											sProductCode, sBz,sTbdh,sYgmje,sCustSrc,i);
								} else if ("1".equals(sAddOrUpdate)) {
									info = nmcb.setProduct(sUpdateClueCode,
											sUpdateCreateTime, sCltid,
											sCustNo, sUpdateProductCode, sBz,sTbdh,sYgmje,sCustSrc,i);
								}
							} catch (Exception e) {
								// A thrown call also leaves info null, which the handler reports
								// as a network error.
								e.printStackTrace();
							} finally {
								myDialog.dismiss();
							}
							Message msg = new Message();
							msg.what = 1;
							msg.obj = info;
							handler.sendMessage(msg);
						}
					}.start();
				}
			} else {
				Toast.makeText(context, "各项都为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnProductName: {
			startActivityForResult(new Intent(NewProductActivity.this,
					ProductChoiceActivity.class), 1);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			// Only resultCode 101 with data counts as a pick; the Product is read from the
			// "bundle_product" bundle under the key "product".
			if (data != null && 101 == resultCode) {
				product = (Product) data.getBundleExtra("bundle_product")
						.getSerializable("product");
				if (product != null) {
					et_pn_product_name.setText(product.getRISKNAME());
					// Sets the add-mode code only; sUpdateProductCode from edit mode is left as it
					// was.
					sProductCode = product.getRISKCODE();
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there; only what 1 is acted on.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// Code "-2" shows the generic network message, "-1" and "-9" show the server's
					// message, and any other code besides "0" shows nothing and keeps the screen
					// open.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(
								NewProductActivity.this.getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(
								NewProductActivity.this.getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(NewProductActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("0".equals(result.getResultCode())) {
						// On success the result object is the text shown to the user.
						sIsFlag = (String) result.getResultObject();
						Toast.makeText(
								NewProductActivity.this.getApplicationContext(),
								sIsFlag, Toast.LENGTH_LONG).show();
						Intent intent = new Intent(NewProductActivity.this,
								ClueDisposeActivity.class);
						// The ClueDisposeActivity target starts nothing here; the Intent only
						// carries isflag "1" back to the caller with result code 1.
						intent.putExtra("isflag", "1");
						NewProductActivity.this.setResult(1, intent);
						NewProductActivity.this.finish();
					}
				} else {
					Toast.makeText(
							NewProductActivity.this.getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.new_product);

		// Absent extras come back null, and a null customer number or team code blocks saving in
		// onClick.
		sCustNo = getIntent().getStringExtra("custno");
		sCltid = getIntent().getStringExtra("cltid");
		sCreateTime = getIntent().getStringExtra("createtime");
		sLeadoppId = getIntent().getStringExtra("leadoppid");
		sCustSrc = getIntent().getStringExtra("custsrc");
	}

	@Override
	protected void findViewById() {
		et_pn_product_name = (EditText) this
				.findViewById(R.id.et_pn_product_name);
		et_pn_polno = (EditText) this.findViewById(R.id.et_pn_polno);
		et_pn_ygmje = (EditText) this.findViewById(R.id.et_pn_ygmje);
		et_pn_bz = (EditText) this.findViewById(R.id.et_pn_bz);
		btnNpSave = (Button) this.findViewById(R.id.btnNpSave);
		btnNpCancel = (Button) this.findViewById(R.id.btnNpCancel);
		btnProductName = (Button) this.findViewById(R.id.btnProductName);
		tv_title = (TextView) this.findViewById(R.id.sc_title);
	}

	@Override
	protected void setListener() {
		btnNpSave.setOnClickListener(this);
		btnNpCancel.setOnClickListener(this);
		btnProductName.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// 获取修改的内容
		Intent intent = getIntent();
		// Only "1" means edit; with any other value the title and fields keep their layout
		// defaults.
		sAddOrUpdate = intent.getStringExtra("addorupdate");
		product = (Product) intent.getSerializableExtra("product");
		// Uses tv_title, so findViewById must already have run.
		if (!StringUtil.isNullOrEmpty(sAddOrUpdate) && "1".equals(sAddOrUpdate)) {
			tv_title.setText(Messages.getStringById(R.string.xjxsxs_xgcp));
			if (product != null) {
				setProductValue(product);
			}
		}
	}

	/**
	 * 页面赋值
	 */
	private void setProductValue(Product product) {
		et_pn_product_name.setText(product.getRISKNAME());
		et_pn_polno.setText(product.getTBDH());
		et_pn_ygmje.setText(product.getCONFIRMAMT());
		et_pn_bz.setText(product.getMEMO());
		// These three feed the edit-mode setProduct call in place of the add-mode values.
		sUpdateProductCode = product.getPRODUCTID();
		sUpdateCreateTime = product.getACDATE();
		sUpdateClueCode = product.getLEADOPPID();
	}

	/**
	 * 初始化数据
	 */
	private void Initialize() {
		// 投保单号
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_pn_polno.getText()))) {
			// An empty field is stored as "", so these three values are sent as empty strings
			// rather than null.
			sTbdh = String.valueOf(et_pn_polno.getText());
		} else {
			sTbdh = "";
		}
		// 预估首期保费
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_pn_ygmje.getText()))) {
			sYgmje = String.valueOf(et_pn_ygmje.getText());
		} else {
			sYgmje = "";
		}
		// 备注
		if (!StringUtil.isNullOrEmpty(String.valueOf(et_pn_bz.getText()))) {
			sBz = String.valueOf(et_pn_bz.getText());
		} else {
			sBz = "";
		}
	}

	/**
	 * 校验
	 */
	private boolean checkInputDate() {
		// Stays false unless every check passes; checks run in field order and stop at the first
		// failure, whose message is toasted.
		boolean returnFlag = false;
		// 1.产品名称不能为空
		if (StringUtil.isNullOrEmpty(et_pn_product_name.getText().toString())) {
			Toast.makeText(
					getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_productname_notnull),
					Toast.LENGTH_SHORT).show();
		} else {
			// 2.产品名称不能包含特殊字符并且长度小于等于200
			String sProductName = SrxUtil.checkStrLegitimacy(et_pn_product_name.getText()
					.toString(), 200);
			// A return of "1" shows the illegal-character message and "2" the too-long message;
			// any other value lets the next check run.
			if ("1".equals(sProductName)) {
				Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_productname_intszf),
						Toast.LENGTH_SHORT).show();
			} else if ("2".equals(sProductName)) {
				Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_productname_length_more_yslength),
						Toast.LENGTH_SHORT).show();
			} else {
				// 3.投保单号不能包含特殊字符并且长度小于等于50
				String sPolno = SrxUtil.checkStrLegitimacy(et_pn_polno.getText()
						.toString(), 50);
				if ("1".equals(sPolno)) {
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_tbdh_intszf),
							Toast.LENGTH_SHORT).show();
				} else if ("2".equals(sPolno)) {
					Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_tbdh_length_more_yslength),
							Toast.LENGTH_SHORT).show();
				} else {
					// 4.预估首期保费不能包含特殊字符并且长度不大于500
					String sYgmje = SrxUtil.checkStrLegitimacy(et_pn_ygmje.getText()
							.toString(), 500);
					// This local sYgmje shadows the field, so validation does not change the value
					// Initialize stored.
					if ("1".equals(sYgmje)) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_ygmje_intszf),
								Toast.LENGTH_SHORT).show();
					} else if ("2".equals(sYgmje)) {
						Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.xjxsxs_ygmje_length_more_yslength),
								Toast.LENGTH_SHORT).show();
					} else {
						// 5.备注不能包含特殊字符并且长度小于40
						String sBz = SrxUtil.checkStrLegitimacy(et_pn_bz.getText()
								.toString(), 500);
						if ("1".equals(sBz)) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.public_beizhu_intszf),
									Toast.LENGTH_SHORT).show();
						} else if (et_pn_bz.getText().toString().length() >= 40) {
							Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.public_beizhu_length_more_yslength),
									Toast.LENGTH_SHORT).show();
						}else{
							returnFlag = true;
						}
					}
				}
			}
		}
		return returnFlag;
	}

	/**
	 * view touch
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view holds focus, and then no keyboard is hidden.
		View focus = getCurrentFocus();
		if (focus != null) {
			// Every touch hides the focused view's keyboard before normal dispatch.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// The touch is still passed on, so buttons and fields react to the same touch.
		return super.dispatchTouchEvent(ev);

	}

	/**
	 * touch
	 */
	public boolean onTouchEvent(MotionEvent event) {

		// This runs only for touches no child view consumed; with nothing focused, the policy
		// number field takes focus so there is a window token to hide the keyboard from.
		View v = getCurrentFocus();
		if (v != null) {
			;
		} else {
			v = et_pn_polno;
			v.requestFocus();
		}

		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);

	}

}
