/*
 * Screen for writing a follow-up note on a sales lead. loadViewLayout copies the lead's fields
 * from the launching Intent. Save validates the note, then sends it with those fields through
 * NewMarketingCluesBussiness.setNewClueNote on a worker thread. handler reports the outcome on the
 * main thread; on result code "0" it returns result code 1 with the extra isflag "1" to the caller
 * and finishes. Exit finishes without setting a result.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

public class ClueNoteActivity extends BaseActivity {

	private EditText et_cn_notecontent;
	private Button btnCnExit;
	private Button btnCnSave;
	private ProgressDialog myDialog;
	/**
	 * Holds the success payload string, which is shown as a toast after the screen finishes.
	 */
	private String sIsFlag = null;
	/**
	 * The lead fields below are overwritten from Intent extras in loadViewLayout; a missing extra
	 * replaces the "" default with null.
	 */
	private String sCustNo = "";//客户编号
	private String sCltId = "";//用户Code
	private String sConways = "";//跟进方式
	private String sCreateTime = "";//创建时间
	private String sPhase = "";//阶段
	private String sInsult = "";//客户评级
	private String sBestCallDate = "";//客户电话接通最佳日期
	private String sBestCallTime = "";//客户电话接通最佳时间
	private String sBestCallType = "";//客户电话接通最佳类型
	private String sLikeAddress = "";//客户喜欢地点
	private String sLeadoppId = "";//商机ID
	private String sCustSrc = "";//客户来源

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCnSave:
			if (checkInputDate()) {
				myDialog = ProgressDialog.show(ClueNoteActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS),
						Messages.getStringById(R.string.public_load), true);
				myDialog.setCancelable(false);
				new Thread() {
					@Override
					public void run() {
						// Stays null if setNewClueNote throws; handler then shows the
						// network-error toast.
						ReturnResult result = null;
						try {
							try {
								// sMemo stays "" when the field text is null or empty.
								String sMemo = "";
								if (!StringUtil.isNullOrEmpty(String.valueOf(et_cn_notecontent.getText()))) {
									sMemo = String.valueOf(et_cn_notecontent.getText());
								}
								NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
								WSUnit info = new WSUnit();								
								result = nmcb.setNewClueNote(sLeadoppId, sCltId, sCustNo, sCreateTime, sMemo, sConways, sPhase, sInsult, sBestCallDate, sBestCallTime, sBestCallType, sLikeAddress, sCustSrc, info);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} finally {
							// Dismissed in finally so the dialog closes even when the call throws.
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
		case R.id.btnCnExit:
			finish();
			
			break;
		default:
			break;
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// "-2" means a network error, "-1" and "-9" show the server's message, and "0" is
				// success; any other code shows nothing and leaves the screen open.
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(ClueNoteActivity.this,
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(result.getResultCode())) {
						sIsFlag = (String) result.getResultObject();
						
						// setResult hands this Intent back to the caller as result data; the
						// caller receives the result code 1 and the isflag extra.
						Intent intent = new Intent(ClueNoteActivity.this, ClueDisposeActivity.class);	
							intent.putExtra("isflag", "1");
						
						setResult(1, intent);
						finish();
						// Uses the application context, so the toast still shows after finish.
						Toast.makeText(getApplicationContext(), sIsFlag,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				
				break;

			}
		}

	};
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.cluenote);
		sCustNo = getIntent().getStringExtra("custno");
		sCltId = getIntent().getStringExtra("cltid");
		sConways = getIntent().getStringExtra("conways");
		sCreateTime = getIntent().getStringExtra("createtime");
		sPhase = getIntent().getStringExtra("phase");
		sInsult = getIntent().getStringExtra("insult");
		sBestCallDate = getIntent().getStringExtra("bestcalldate");
		sBestCallTime = getIntent().getStringExtra("bestcalltime");
		sBestCallType = getIntent().getStringExtra("bestcalltype");
		sLikeAddress = getIntent().getStringExtra("likeaddress");
		sLeadoppId = getIntent().getStringExtra("leadoppid");
		sCustSrc = getIntent().getStringExtra("custsrc");
	}

	@Override
	protected void findViewById() {
		et_cn_notecontent = (EditText) findViewById(R.id.et_cn_notecontent);
		btnCnExit = (Button) findViewById(R.id.btnCnExit);
		btnCnSave = (Button) findViewById(R.id.btnCnSave);

	}

	@Override
	protected void setListener() {
		btnCnSave.setOnClickListener(this);
		btnCnExit.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {

	}
	
	/** 检查输入信息是否合格 */
	private boolean checkInputDate() {
		// Three checks in order: an empty note, then checkStrLegitimacy with the limit 1500
		// returning "1", then a length of 500 or more. A 499-character note passes the last check;
		// a 500-character note fails it.
		boolean z = false;
		if (StringUtil.isNullOrEmpty(et_cn_notecontent.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xjxsxs_cluenote_notnull),
					Toast.LENGTH_SHORT).show();
		} else {
			String sClueNote = SrxUtil.checkStrLegitimacy(et_cn_notecontent
					.getText().toString(), 1500);
			if ("1".equals(sClueNote)) {
				Toast.makeText(
						getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_cluenote_intszf),
						Toast.LENGTH_SHORT).show();
			} else if (et_cn_notecontent.getText().toString().length() >= 500) {
				Toast.makeText(
						getApplicationContext(),
						Messages.getStringById(R.string.xjxsxs_cluenote_length_more_yslength),
						Toast.LENGTH_SHORT).show();
			} else {
				z = true;
			}
		}
		return z;
	} 
}
