/*
 * Lets the user pick contracts and copy a dual-recording service record onto them, identified by
 * the source serial number passed in the launching Intent. findViewById fills the contract list
 * from a static list held by CustInfoInsertActivity, fills the invalidation-reason spinner and
 * reads the "SID" and "SXYY" extras. Row taps record each contract's checked state in
 * mapContIsSelect, which saveCopyServer later reads. The copy runs on a worker thread, and its
 * ReturnResult comes back through the handler as message 2, which shows the outcome and closes the
 * screen on success.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.CopyServerAdapter;
import com.sylevel.bussiness.bzbk.LCCont;
import com.sylevel.bussiness.bzbk.ServerSteps;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 双录服务备份页面
 * 
 * 
 */
public class CopyServerStepsActivity extends SrxPubUIActivity {

	private Button btnfinish;
	private Button btnSaveCopyServer;
	private ListView listCopyContContent; // 未复制合同号列表
	/**
	 * Keyed by the contract number text shown in a row; contracts that were never tapped have no
	 * entry and count as unselected.
	 */
	private HashMap<String, Boolean> mapContIsSelect = new HashMap<String, Boolean>(); // 未复制合同选择状态

	private CopyServerAdapter adapter;
	private List<LCCont> lstCont;

	private RelativeLayout rlCopyServerSXYY; // 是否失效原因
	private Spinner spCopyServerSXYY; // 失效原因
	/**
	 * May arrive as the "SXYY" extra; if it is empty, saveCopyServer fills it from the spinner
	 * when a selected contract has state "1".
	 */
	private String sSXYY; // 失效原因
	private String sSourceServerSid; // 源双录服务

	private ProgressDialog dialog;
	private View view = null;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕为横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Checks the SID again after the base-class setup; the screen closes when no source
		// service number is available.
		if (StringUtil.isNullOrEmpty(sSourceServerSid)) {
			Toast.makeText(CopyServerStepsActivity.this,
					Messages.getStringById(R.string.xushou_yfwjlbhbnwk), Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnfinish:
			this.finish();
			break;
		case R.id.btnSaveCopyServer:
			saveCopyServer();
			break;

		}
	}

	//加载xml
		@Override
		protected void setViewLayout() {
			 // The inflated layout is added to the base screen's content frame instead of
			 // replacing the whole content view.
			 FrameLayout fl =(FrameLayout)findViewById(R.id.layout_srxpubui_content) ;
				view = View.inflate(this, R.layout.activity_copyserversteps, null);
				if (view == null) {
					finishActivity();
				}
			fl.addView(view);
		}
		
	@Override
	protected void findViewById() {
		btnfinish = (Button) findViewById(R.id.btnfinish);
		btnSaveCopyServer = (Button) findViewById(R.id.btnSaveCopyServer);
		listCopyContContent = (ListView) this.findViewById(R.id.listCopyContContent);
		rlCopyServerSXYY = (RelativeLayout) this.findViewById(R.id.rlCopyServerSXYY);
		spCopyServerSXYY = (Spinner) this.findViewById(R.id.spCopyServerSXYY);

		// 获取需要复制的合同
		lstCont = CustInfoInsertActivity.lstUserAgentLCCont;
		adapter = new CopyServerAdapter(this, listCopyContContent, lstCont);
		listCopyContContent.setAdapter(adapter);
		// 失效原因适配
		List<SysCode> list = SysCode.getCodes("MGT_SERVERSTEPS_SXYY");
		ArrayAdapter<SysCode> codeAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_dropdown_item_1line, list);
		spCopyServerSXYY.setAdapter(codeAdapter);
		/**
		 * 获取源双录服务备份流水号
		 */
		Intent intent = getIntent();
		sSourceServerSid = intent.getStringExtra("SID");
		sSXYY = intent.getStringExtra("SXYY");
		if (StringUtil.isNullOrEmpty(sSourceServerSid)) {
			Toast.makeText(this, Messages.getStringById(R.string.xushou_yfwjlbhbnwk), Toast.LENGTH_LONG).show();
			this.finish();
		}

	}

	@Override
	protected void setListener() {
		btnfinish.setOnClickListener(this);
		btnSaveCopyServer.setOnClickListener(this);
		//listview点击事件
		listCopyContContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the row's ViewHolder tag, so it depends on CopyServerAdapter setting that
				// tag on every row view.
				CopyServerAdapter.ViewHolder holder = (CopyServerAdapter.ViewHolder) view.getTag();
				holder.cboxSelect.toggle();
				// The value stored is the state after the toggle, so a second tap on the same row
				// records false. Two rows showing the same contract number share one entry.
				mapContIsSelect.put(holder.tvContNo.getText().toString(), holder.cboxSelect.isChecked());
			}
		});
	}

	@Override
	protected void processLogic() {

		// The reason row appears only when some contract in the whole list has state "1" and no
		// reason came in the Intent.
		boolean isSX = false;
		for (LCCont cont : lstCont) {
			if ("1".equals(cont.getContState())) {
				isSX = true;
				break;
			}
		}
		if (isSX && StringUtil.isNullOrEmpty(sSXYY)) {
			rlCopyServerSXYY.setVisibility(View.VISIBLE);
		} else {
			rlCopyServerSXYY.setVisibility(View.GONE);
		}

	}

	/**
	 * 备份合同信息
	 */

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				ReturnResult result = (ReturnResult) msg.obj;
				// Only code "0" closes the screen. Codes "-9", "-2" and "-1" just show a toast so
				// the user can try again, and any other code is ignored.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(CopyServerStepsActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CopyServerStepsActivity.this, CopyServerStepsActivity.this.getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(CopyServerStepsActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					Toast.makeText(CopyServerStepsActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
					CopyServerStepsActivity.this.setResult(RESULT_CANCELED);
					CopyServerStepsActivity.this.finish();
				}
				break;
			
			}

		}
	};

	private void loadCopyContNoList() {

	}

	/**
	 * 保存复制的双录服务
	 */
	private void saveCopyServer() {
		if (StringUtil.isNullOrEmpty(sSourceServerSid)) {
			Toast.makeText(this, Messages.getStringById(R.string.xushou_yfwjlbhbnwk), Toast.LENGTH_LONG).show();
			return;
		}
		List<LCCont> lstSelectCont = new ArrayList<LCCont>();
		LCCont mod;
		String sContNo;
		boolean isSX = false;
		for (int i = 0; i < lstCont.size(); i++) {
			mod = lstCont.get(i);
			sContNo = mod.getContNo();
			// containsKey is checked first so a missing entry is never unboxed. Example: contract
			// A with state "1" and B with state "0"; tapping A once gives {A:true}, so only A is
			// selected and isSX becomes true.
			if (mapContIsSelect.containsKey(sContNo) && mapContIsSelect.get(sContNo)) {
				lstSelectCont.add(mod);
				if ("1".equals(mod.getContState())) { // 判断选择的合同是否有失效的
					isSX = true;
				}
			}
		}
		if (lstSelectCont.size() <= 0) {
			Toast.makeText(this, Messages.getStringById(R.string.xushou_zsxzyz), Toast.LENGTH_LONG).show();
			return;
		}
		if (isSX && StringUtil.isNullOrEmpty(sSXYY)) { // 如果有失效合同并且未选择失效原因
			// Takes the reason from the spinner only if the Intent gave none. The second check
			// below catches a selected code whose id is empty.
			sSXYY = ((SysCode) spCopyServerSXYY.getSelectedItem()).getCodeId();
		}
		if (isSX && StringUtil.isNullOrEmpty(sSXYY)) {
			Toast.makeText(this, Messages.getStringById(R.string.xushou_xzsxyy), Toast.LENGTH_LONG).show();
			return;
		}
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		new Thread() {
			@Override
			public void run() {

				// Prepares a Looper on the worker thread before calling copyServerSteps.
				Looper.prepare();
				try {
					ReturnResult resultCont = ServerSteps.copyServerSteps(lstSelectCont, sSourceServerSid, sSXYY);
					Message message = new Message();
					message.what = 2;
					message.obj = resultCont;
					handler.sendMessage(message);
				} catch (Exception e) {
					// Any exception becomes a "-9" result carrying the exception message, so the
					// handler shows it the same way as a server-side "-9".
					handler.sendMessage(handler.obtainMessage(2, new ReturnResult("-9", e.getMessage(), null)));
				} finally {
					dialog.dismiss();
				}

			}

		}.start();
	}
}
