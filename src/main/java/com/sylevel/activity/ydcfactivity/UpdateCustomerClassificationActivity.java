/*
 * Shows a customer's number, name and three coded ratings for editing, then sends the chosen codes
 * to the update business call. processLogic takes the entity from the launching intent, and
 * setValue fills the fields and builds each spinner from a system code list, preselecting the
 * stored code. Each spinner listener copies the selected item's value into its string field, and
 * save reads those fields on a worker thread. The worker posts its ReturnResult to handler as
 * message 1, which shows a toast and, on success, returns result code 100 and finishes.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.customer.CustomerClassificationBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateCustomerClassificationActivity extends SrxPubUIActivity {

	private Spinner spKfnd, spXfnl, spBxys;
	private Button btn_save;
	private EditText et_khbm, et_khxm;
	// 开发难度
	private List<CheckBoxPo> kfndAdapterList;
	private ArrayAdapter<CheckBoxPo> kfndAdapter;
	/**
	 * Code id of the selected difficulty item; it starts empty and is assigned only by the spinner
	 * listener, and save sends it as it stands.
	 */
	private String strKfnd = "";
	// 消费能力
	private List<CheckBoxPo> xfnlAdapterList;
	private ArrayAdapter<CheckBoxPo> xfnlAdapter;
	private String strXfnl = "";
	// 保险意识
	private List<CheckBoxPo> bxysAdapterList;
	private ArrayAdapter<CheckBoxPo> bxysAdapter;
	private String strBxys = "";

	private ProgressDialog dialog;
	private CustomerClassificationEntity custTypeEntity;
	private String strCustNo = "";
	/**
	 * Holds the result object of a "0" result; when that object is null, the value from an earlier
	 * save stays in place.
	 */
	private String flag = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gy_khflxx_xg_save:
			save();
			break;
		default:
			break;
		}

	}

	@Override
	protected void setViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.gy_activity_khflxx_xg);
	}

	@Override
	protected void findViewById() {

		btn_save = (Button) this.findViewById(R.id.btn_gy_khflxx_xg_save);

		et_khbm = (EditText) this.findViewById(R.id.et_gy_khflxx_xg_khbm);
		et_khxm = (EditText) this.findViewById(R.id.et_gy_khflxx_xg_khxm);

		spKfnd = (Spinner) this.findViewById(R.id.sp_gy_khflxx_xg_kfnd);
		spXfnl = (Spinner) this.findViewById(R.id.sp_gy_khflxx_xg_xfnl);
		spBxys = (Spinner) this.findViewById(R.id.sp_gy_khflxx_xg_bxys);

	}

	@Override
	protected void setListener() {

		btn_save.setOnClickListener(this);

		spKfnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
				// The cast holds because setValue backs this spinner with a list of CheckBoxPo;
				// the placeholder item gives an empty value.
				CheckBoxPo c = (CheckBoxPo) spKfnd.getSelectedItem();
				strKfnd = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spXfnl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
				CheckBoxPo c = (CheckBoxPo) spXfnl.getSelectedItem();
				strXfnl = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spBxys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
				CheckBoxPo c = (CheckBoxPo) spBxys.getSelectedItem();
				strBxys = c.value;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	protected void processLogic() {
		// The starting intent must carry a bundle under "entity" holding the entity under
		// "custtypeentity"; setValue reads it right away.
		custTypeEntity = (CustomerClassificationEntity) this.getIntent().getBundleExtra("entity").getSerializable("custtypeentity");
		setValue();
	}

	/**
	 * 设置页面值
	 */
	public void setValue() {
		et_khbm.setText(custTypeEntity.getCUSTNO());
		et_khxm.setText(custTypeEntity.getCUSTNAME());

		// 开发难度
		List<SysCode> kfndList = SysCode.getCodes("GY_KFND");
		// The list is kept between calls and cleared, so a repeated setValue rebuilds it instead
		// of appending duplicate codes.
		if (kfndAdapterList == null) {
			kfndAdapterList = new ArrayList<CheckBoxPo>();
		} else if (kfndAdapterList != null && kfndAdapterList.size() > 0) {
			kfndAdapterList.clear();
		}
		// 开发难度
		kfndAdapterList.add(new CheckBoxPo("", "请选择"));

		// Position 0 is the "please select" placeholder with value "", so codes start at index 1;
		// three GY_KFND codes give a list of four.
		if (kfndList != null && kfndList.size() > 0) {
			for (int i = 0; i < kfndList.size(); i++) {
				kfndAdapterList.add(new CheckBoxPo(kfndList.get(i).getCodeId(), kfndList.get(i).getCodeDesc()));
			}
		}
		kfndAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, kfndAdapterList);
		kfndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spKfnd.setAdapter(kfndAdapter);
		// 开发难度
		if (!StringUtil.isNullOrEmpty(custTypeEntity.getKFND())) {
			// Each item value is compared with the stored code and there is no break, so the last
			// match is selected; with no match, no selection is set here.
			for (int i = 0; i < kfndAdapterList.size(); i++) {
				if (custTypeEntity.getKFND().equals(kfndAdapterList.get(i).value)) {
					spKfnd.setSelection(i);
				}
			}
		} else {
			// A null or empty stored code selects the placeholder, so save sends "" unless the
			// user picks an item.
			spKfnd.setSelection(0);
		}

		// 消费能力
		List<SysCode> xfnlList = SysCode.getCodes("GY_XFNL");
		if (xfnlAdapterList == null) {
			xfnlAdapterList = new ArrayList<CheckBoxPo>();
		} else if (xfnlAdapterList != null && xfnlAdapterList.size() > 0) {
			xfnlAdapterList.clear();
		}
		// 消费能力
		xfnlAdapterList.add(new CheckBoxPo("", "请选择"));

		if (xfnlList != null && xfnlList.size() > 0) {
			for (int i = 0; i < xfnlList.size(); i++) {
				xfnlAdapterList.add(new CheckBoxPo(xfnlList.get(i).getCodeId(), xfnlList.get(i).getCodeDesc()));
			}
		}
		xfnlAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, xfnlAdapterList);
		xfnlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spXfnl.setAdapter(xfnlAdapter);
		// 消费能力
		if (!StringUtil.isNullOrEmpty(custTypeEntity.getXFNL())) {
			for (int i = 0; i < xfnlAdapterList.size(); i++) {
				if (custTypeEntity.getXFNL().equals(xfnlAdapterList.get(i).value)) {
					spXfnl.setSelection(i);
				}
			}
		} else {
			spXfnl.setSelection(0);
		}

		// 保险意识
		List<SysCode> bxysList = SysCode.getCodes("GY_BXYS");
		if (bxysAdapterList == null) {
			bxysAdapterList = new ArrayList<CheckBoxPo>();
		} else if (bxysAdapterList != null && bxysAdapterList.size() > 0) {
			bxysAdapterList.clear();
		}
		// 保险意识
		bxysAdapterList.add(new CheckBoxPo("", "请选择"));

		if (bxysList != null && bxysList.size() > 0) {
			for (int i = 0; i < bxysList.size(); i++) {
				bxysAdapterList.add(new CheckBoxPo(bxysList.get(i).getCodeId(), bxysList.get(i).getCodeDesc()));
			}
		}
		bxysAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, bxysAdapterList);
		bxysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spBxys.setAdapter(bxysAdapter);
		// 保险意识
		if (!StringUtil.isNullOrEmpty(custTypeEntity.getBXYS())) {
			for (int i = 0; i < bxysAdapterList.size(); i++) {
				if (custTypeEntity.getBXYS().equals(bxysAdapterList.get(i).value)) {
					spBxys.setSelection(i);
				}
			}
		} else {
			spBxys.setSelection(0);
		}

	}

	public void save() {

		// The number comes from the editable field, not from custTypeEntity, so the update targets
		// whatever number the field holds.
		strCustNo = String.valueOf(et_khbm.getText());

		dialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// Touches outside the dialog cannot close it, but onKeyListener still closes it on the
		// back key.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(onKeyListener);

		if (!StringUtil.isNullOrEmpty(strCustNo)) {
			new Thread() {
				public void run() {
					// Gives the worker thread a Looper so objects that need one can be created on
					// it; loop is never called.
					Looper.prepare();
					CustomerClassificationBussiness custBussiness = new CustomerClassificationBussiness();
					ReturnResult result = null;
					try {
						// 修改客户分类登记
						CustomerClassificationEntity entity = new CustomerClassificationEntity();
						entity.setKFND(strKfnd);
						entity.setXFNL(strXfnl);
						entity.setBXYS(strBxys);
						entity.setCUSTNO(strCustNo);
						// The three spinner strings are read at this point on the worker thread,
						// so they hold whatever was last selected.
						result = custBussiness.updateCustType(entity);

						Message mess = new Message();
						mess.what = 1;
						mess.obj = result;
						handler.sendMessage(mess);
					} catch (Exception ex) {
						// Any exception becomes code "-9" with the exception message, so the
						// handler still gets message 1 and can show it.
						result = new ReturnResult("-9", ex.getMessage(), null);
						Message mess = new Message();
						mess.what = 1;
						mess.obj = result;
						handler.sendMessage(mess);
					} finally {
						// Runs after success or failure, so the dialog closes whether or not the
						// update threw.
						dialog.dismiss();
					}
				};
			}.start();
		} else {
			// An empty number starts no thread; the dialog closes at once and a toast reports the
			// missing number.
			dialog.dismiss();
			Toast.makeText(this, "客户编码不能为空", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity and
	 * handleMessage runs there, where toasts and finish are used.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				ReturnResult resultUpdaateBack = (ReturnResult) msg.obj;
				// "-1" shows the returned message, "-2" a fixed text, "0" is checked further
				// through flag, and "-9" shows the exception message; any other code gives no
				// feedback.
				if ("-1".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(UpdateCustomerClassificationActivity.this, resultUpdaateBack.ResultMessage,
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(UpdateCustomerClassificationActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultUpdaateBack.ResultCode)) {
					if (resultUpdaateBack.getResultObject() != null) {
						flag = (String) resultUpdaateBack.getResultObject();
					}
					// Only flag "0" counts as success; "1" and any other value show the failure
					// text and keep the screen open.
					if ("0".equals(flag)) {
						Toast.makeText(UpdateCustomerClassificationActivity.this,
								Messages.getStringById(R.string.NewCustomer_XGCG), Toast.LENGTH_LONG).show();
						Intent intent = new Intent(UpdateCustomerClassificationActivity.this,
								CustomerClassificationActivity.class);
						// The result is set before finish so the caller receives code 100 together
						// with this intent.
						UpdateCustomerClassificationActivity.this.setResult(100, intent);
						finish();
					} else if ("1".equals(flag)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.NewCustomer_XGSB), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.NewCustomer_XGSB), Toast.LENGTH_LONG).show();
					}
				} else if ("-9".equals(resultUpdaateBack.ResultCode)) {
					Toast.makeText(getApplicationContext(), resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG).show();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the back key's down event closes the dialog; returning false leaves the event
			// unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/***
	 * 退出等待
	 */
	public void dismissDialog() {
		// Nothing is dismissed while the activity is finishing, and the null and isShowing checks
		// avoid closing a dialog that was never shown or is already closed.
		if (!this.isFinishing()) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}
}
