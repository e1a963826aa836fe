/*
 * Edits and saves a free-text note for a sales lead. loadViewLayout copies twelve lead fields from
 * the launching intent into string fields. Save validates the note, then a background thread sends
 * those fields plus the note to NewMarketingCluesBussiness.setNewClueNote. The result is posted to
 * a main-thread handler, which on code "0" returns result code 1 to the caller and finishes.
 */
package com.sylevel.activity.ydcfactivity;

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

/** 
 * Class-name: ClueNoteActivity 
 * Class-description: 备注信息 
 */
public class ClueNoteActivity extends BaseActivity {

	/** 备注内容 */
	private EditText et_cn_notecontent;

	/** 取消按钮 */
	private Button btnCnExit;

	/** 保存按钮 */
	private Button btnCnSave;

	/** 客户号码 */
	private String sCustNo = "";

	/** 客户ID */
	private String sCltId = "";

	/** 联系方式 */
	private String sConways = "";

	/** 取得数据创建时间 */
	private String sCreateTime = "";

	/** 数据所处阶段 */
	private String sPhase = "";

	/** 拜访次数 */
	private String sInsult = "";

	/** 接受访问日 */
	private String sBestCallDate = "";

	/** 接受访问时间 */
	private String sBestCallTime = "";

	/** 接受访问方式 */
	private String sBestCallType = "";

	/** 接受访问地点 */
	private String sLikeAddress = "";

	/** 主键 */
	private String sLeadoppId = "";

	/** 客户来源 */
	private String sCustSrc = "";

	/** 声明ProgressDialog */
	private ProgressDialog myDialog;

	/** 保存成功标志 "1" */
	private String sIsFlag = null;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// 点击取消按钮后将页面返回到上一级页面
		case R.id.btnCnExit:
			// Finishes without calling setResult, so the caller does not receive the "isflag"
			// extra.
			finish();
			break;
		// 点击保存按钮,后台计算方法
		case R.id.btnCnSave:
			// The dialog is not cancelable and has no key listener, so it stays until the save
			// thread's finally block closes it.
			if (checkInputDate()) {
				// 创建ProgressDialog对象
				myDialog = ProgressDialog
						.show(
								ClueNoteActivity.this,
								Messages
										.getStringById(R.string.Finadiagnosis_Education_TS),
								Messages.getStringById(R.string.public_load),
								true);

				// 设置ProgressDialog 是否可以按退回按键取消
				myDialog.setCancelable(false);
				// The memo stays empty only when the field is blank, which checkInputDate already
				// rejects. If the call throws, result stays null and the handler shows the network
				// error.
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							String sMemo = "";
							if (!StringUtil.isNullOrEmpty(String
									.valueOf(et_cn_notecontent.getText()))) {
								sMemo = String.valueOf(et_cn_notecontent
										.getText());
							}

							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
							WSUnit info = new WSUnit();
							result = nmcb.setNewClueNote(sLeadoppId, sCltId,
									sCustNo,sCreateTime,sMemo,sConways,sPhase,sInsult,
									sBestCallDate,sBestCallTime,sBestCallType,sLikeAddress,
									sCustSrc,info);

						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							myDialog.dismiss();
						}
						// 构造消息
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						// 发送消息
						handler.sendMessage(message);
					}
				}.start();
			}
			break;
		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.cluenote);
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, which replaces the empty-string
		// defaults of these fields.
		sCustNo = intent.getStringExtra("custno");
		sCltId = intent.getStringExtra("cltid");
		sConways = intent.getStringExtra("conways");
		sCreateTime = intent.getStringExtra("createtime");
		sPhase = intent.getStringExtra("phase");
		sInsult = intent.getStringExtra("insult");
		sBestCallDate = intent.getStringExtra("bestcalldate");
		sBestCallTime = intent.getStringExtra("bestcalltime");
		sBestCallType = intent.getStringExtra("bestcalltype");
		sLikeAddress = intent.getStringExtra("likeaddress");
		sLeadoppId = intent.getStringExtra("leadoppid");
		sCustSrc = intent.getStringExtra("custsrc");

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

	/**
	 * 判断输入数据的合法性
	 * 
	 */
	private boolean checkInputDate() {
		// Three checks in turn: the note must be non-empty, checkStrLegitimacy must not return
		// "1", and the text must be shorter than 500 characters. A 499-character note passes and a
		// 500-character note is rejected.
		boolean bIsSucc = false;

		if (StringUtil.isNullOrEmpty(et_cn_notecontent.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					Messages
							.getStringById(R.string.xjxsxs_cluenote_notnull),
					Toast.LENGTH_SHORT).show();
		} else {
			String sClueNote = SrxUtil.checkStrLegitimacy(et_cn_notecontent
					.getText().toString(), 1500);
			if ("1".equals(sClueNote)) {
				Toast.makeText(
						getApplicationContext(),
						Messages
								.getStringById(R.string.xjxsxs_cluenote_intszf),
						Toast.LENGTH_SHORT).show();
			} else {
				if (et_cn_notecontent.getText().toString().length() >= 500) {
					Toast
							.makeText(
									getApplicationContext(),
									Messages
											.getStringById(R.string.xjxsxs_cluenote_length_more_yslength),
									Toast.LENGTH_SHORT).show();
				} else {
					bIsSucc = true;
				}
			}
		}
		return bIsSucc;
	}

	/** 创建Handler */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Codes handled are "-2" for network, "-1" and "-9" for the server message, and
				// "0" for success, which also shows the returned message.
				ReturnResult result = (ReturnResult) msg.obj;
				// A null result means the save thread caught an exception and is shown as a
				// network error. Codes other than those listed show nothing and leave the screen
				// open.
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast
								.makeText(
										getApplicationContext(),
										Messages
												.getStringById(R.string.networkException),
										Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result
								.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("-9".equals(result.ResultCode)) {
						Toast.makeText(ClueNoteActivity.this, result
								.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("0".equals(result.getResultCode())) {
						// On success the result object holds the message that is shown after the
						// page closes.
						sIsFlag = (String) result.getResultObject();
						// 回传保存结果并关闭页面
						Intent intent = new Intent(ClueNoteActivity.this,
								ClueDisposeActivity.class);
						intent.putExtra("isflag", "1");
						setResult(1, intent);
						finish();
						Toast.makeText(getApplicationContext(), sIsFlag,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast
							.makeText(
									getApplicationContext(),
									Messages
											.getStringById(R.string.networkException),
									Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
			}
		}
	};

}
