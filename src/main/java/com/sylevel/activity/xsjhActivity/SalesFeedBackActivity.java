/*
 * Lets the user submit sales feedback for the opportunity whose id arrives in the "chanceId"
 * intent extra. The feedback type comes from a spinner, and the text from an edit box.
 * processLogic fills the spinner from the FEEDBACK_TYPE codes behind a leading placeholder.
 * Confirming validates both inputs, then saves on a worker thread and posts the result to a
 * main-thread handler. On success, the chosen type code is returned to the caller with result code
 * 100 and the activity finishes.
 */
package com.sylevel.activity.xsjhActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.xsjh.ChanceCustBussiness;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SalesFeedBackActivity extends BaseActivity{
	private EditText et_saleFeedBackContext;
	private Spinner spinner_saleFeedBackType;
	private Button btnSaleFeedBackConfirm;//确定按钮
	private Button btnSaleFeedBackCencle;
	private ProgressDialog myDialog; // 进度条
	
	/**
	 * Backs the spinner one-to-one by position; index 0 is always the placeholder with an empty
	 * CodeId.
	 */
	List<SysCode> list = null;
	private String channceId ="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSaleFeedBackConfirm:
				// 反馈提交事件
				btnSaleFeedBackConfirm();
				break;
			case R.id.btnSaleFeedBackCencle:
				SalesFeedBackActivity.this.finish();
				break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.xsjh_salefeedback_activity);
		// 点击窗口外部时是否关闭 false=不关闭
		this.setFinishOnTouchOutside(false);
	}

	@Override
	protected void findViewById() {
		et_saleFeedBackContext = (EditText) findViewById(R.id.et_saleFeedBackContext);
		spinner_saleFeedBackType = (Spinner) findViewById(R.id.spinner_saleFeedBackType);
		btnSaleFeedBackConfirm = (Button) findViewById(R.id.btnSaleFeedBackConfirm);
		btnSaleFeedBackCencle = (Button) findViewById(R.id.btnSaleFeedBackCencle);
	}

	@Override
	protected void setListener() {
		btnSaleFeedBackConfirm.setOnClickListener(this);
		btnSaleFeedBackCencle.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		processLogic_FeedBackType();
	}
	
	/**
	 * 确定事件
	 */
	private  void btnSaleFeedBackConfirm(){		
		// The opportunity id is read on each confirm; if the caller sent no "chanceId" extra, it
		// is null.
		channceId = this.getIntent().getStringExtra("chanceId");
		// Selecting the placeholder at position 0 gives CodeId "", so validation fails here before
		// any request is made.
		if(StringUtil.isNullOrEmpty(list.get(spinner_saleFeedBackType.getSelectedItemPosition()).getCodeId())) {
			Toast.makeText(this, "请选择反馈类型", 2000).show();
		} else if(StringUtil.isNullOrEmpty(et_saleFeedBackContext.getText()+"")) {
			Toast.makeText(this, "反馈内容不能空！", 2000).show();
		} else {
			myDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
			myDialog.setTitle(Messages.getStringById(R.string.NoticeTSjjiazai));
			myDialog.setMessage(Messages.getStringById(R.string.NoticeTSqingshaohou));
			myDialog.setCancelable(false);
			myDialog.setOnKeyListener(onKeyListener);
			myDialog.show();
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					try {
						ChanceCustBussiness chanceCustBussiness = new ChanceCustBussiness();
						// The spinner selection and the text are read again on the worker thread
						// at the moment of the call, not captured when the user clicked.
						ReturnResult result = chanceCustBussiness.saveFeedBackInfo(channceId,list.get(spinner_saleFeedBackType.getSelectedItemPosition()).getCodeId()+"",et_saleFeedBackContext.getText()+"");
						Message msg = new Message();
						msg.what = 0;
						msg.obj = result;
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Closes the dialog whether the save succeeded or threw; on an exception
						// no message is posted, so the user sees no result.
						myDialog.dismiss();
					}
				}
			}.start();
		}
	}
	
	/**
	 * 异步回调
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Dispatches on ResultCode the same way as the other screens: "-1" and "-9" show the
			// server message, "-2" shows a network message, and "0" proceeds.
			ReturnResult rt = (ReturnResult) msg.obj;
			if ("-1".equals(rt.ResultCode)) {
				Toast.makeText(SalesFeedBackActivity.this, rt.ResultMessage, Toast.LENGTH_LONG).show();
			} else if ("-2".equals(rt.ResultCode)) {
				Toast.makeText(SalesFeedBackActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
			} else if ("0".equals(rt.ResultCode)) {
				switch (msg.what) {
					case 0:
						String flag =(String) rt.getResultObject();
						// The result object "0" means the save succeeded; any other value,
						// including null, shows the failure toast.
						if("0".equals(flag)){
							TextView message = new TextView(SalesFeedBackActivity.this);
							message.setText(R.string.xsjh_feedbacksucces);
							message.setTextColor(Color.BLACK);
							message.setTextSize(18);
							message.setWidth(LayoutParams.MATCH_PARENT);
							message.setHeight(55);
							message.setGravity(Gravity.CENTER);
							AlertDialog.Builder Builder1 = new AlertDialog.Builder(SalesFeedBackActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
							Builder1.setTitle(R.string.Finadiagnosis_Education_TS);
							Builder1.setView(message);
							Builder1.setCancelable(false);
							Builder1.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
									Intent intent =new Intent(SalesFeedBackActivity.this,SalesOpportunityActivity.class);
									// The intent is only handed back to the caller as result data.
									// nowStatus is the CodeId of the type that is still selected,
									// for example the second real code when the spinner position
									// is 2.
									intent.putExtra("nowStatus",list.get(spinner_saleFeedBackType.getSelectedItemPosition()).getCodeId()+"");
									SalesFeedBackActivity.this.setResult(100, intent);
									SalesFeedBackActivity.this.finish();
								}
							});
							Builder1.show();
						}else{
							Toast.makeText(SalesFeedBackActivity.this, "反馈失败", Toast.LENGTH_LONG).show();
						}
						break;
				}
			}else if ("-9".equals(rt.ResultCode)) {
				Toast.makeText(SalesFeedBackActivity.this, rt.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	
	/**
	 * 拦截返回键，关闭进度条
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Because myDialog is non-cancelable, this manual dismiss is the only way the back key
			// closes it. Returning false lets the event continue.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * 取消加载等待框
	 */
	public void dismissDialog() {
		if (!isFinishing() && myDialog != null) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
	
	/**
	 * 加载spinner
	 */
	@SuppressWarnings("unchecked")
	public void processLogic_FeedBackType(){
		SysCode ssyCode = new SysCode();
		ssyCode.CodeId = "";
		ssyCode.CodeDesc = "请选择";
		List<SysCode> ssyist = SysCode.getCodes("FEEDBACK_TYPE");
		// When FEEDBACK_TYPE has no codes, list holds only the placeholder.
		list = new ArrayList<SysCode>();
		list.add(ssyCode);
		// Copies each code's id and description into new SysCode objects after the placeholder, so
		// real codes start at spinner position 1.
		if(ssyist!=null&&ssyist.size()>0){
			for(int i=0;i<ssyist.size();i++){
				SysCode code = new SysCode();
				code.CodeId = ssyist.get(i).getCodeId();
				code.CodeDesc = ssyist.get(i).getCodeDesc();
				list.add(code);
			}
		}
		// ArrayAdapter displays each item through its toString(), using the xsjh_fankui_spinner
		// row layout.
		ArrayAdapter<SysCode> codeAdapter = new ArrayAdapter<SysCode>(this, R.layout.xsjh_fankui_spinner, list);
		spinner_saleFeedBackType.setAdapter(codeAdapter);
	}
}
