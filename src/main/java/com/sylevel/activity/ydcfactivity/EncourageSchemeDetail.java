/*
 * Displays one reward scheme, identified by the "ANID" extra, inside the content frame of
 * SrxPubUIActivity. processLogic shows a cancellable dialog and fetches the scheme through
 * EncourageSchemeBussines on a worker thread. The thread stores the outcome in result and forwards
 * it to handler as message 1. On the UI thread the handler reads the first ANNUCIATE entry into
 * the title and content fields. It also rewrites the creation and end dates from the "yyyy/MM/dd
 * HH:mm:ss" form to "yyyy-MM-dd".
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.selfhelp.EncourageSchemeBussines;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 激励方案详情
 * 
 */
public class EncourageSchemeDetail extends SrxPubUIActivity {

	/**声明控件**/
	private EditText etTitle,etContent,etStartTime,etEndTime;	
	
	/**声明变量**/
	private String ANID = "";
	/**
	 * Closed by the worker's finally block whether or not the fetch succeeds.
	 */
	private ProgressDialog myDialog;
	private ReturnResult result;
	/**
	 * Only element 0 is ever displayed.
	 */
	private ArrayList<ANNUCIATE> lstEntity;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setViewLayout() {
		// 设置页面显示横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The frame is looked up in the current content view, so the base layout must already be
		// set before this runs.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this,R.layout.activity_encourageschemedetail, null);
		fl.addView(view);
		
	}

	@Override
	protected void findViewById() {	
		etTitle=(EditText) findViewById(R.id.et_title);
		etContent=(EditText) findViewById(R.id.et_content);
		etStartTime=(EditText) findViewById(R.id.et_start_time);
		etEndTime=(EditText) findViewById(R.id.et_end_time);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		// Passed as-is to the business call, null included if the extra is absent.
		ANID = getIntent().getStringExtra("ANID");
		/*** 显示等待对话框 ***/
		myDialog = ProgressDialog.show(EncourageSchemeDetail.this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		// Unlike the list screen, the user may cancel the dialog, but that does not stop the
		// thread or the later UI update.
		myDialog.setCancelable(true);

		Thread tihCQRZHJKThread = new Thread() {
			@Override
			public void run() {
				/*** 请求数据并且返回结果 ***/
				try {
					// Reset first so that an exception leaves result null, which the handler
					// reports as the network error text.
					result = null;
					/*** 调用业务方法获取返回信息 ***/
					EncourageSchemeBussines esinfoJK = new EncourageSchemeBussines();
					result = esinfoJK
							.getEncourageSchemeInformation(ANID);
				} catch (Exception e) {
					// The exception is only printed; the null result still flows on to the
					// handler.
					e.printStackTrace();
				} finally {
					myDialog.dismiss();
				}
				/*** 发送消息，提示请求结果 ***/
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		};
		/*** 开始加载数据线程 ***/
		tihCQRZHJKThread.start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						// "-2" and "-1" both show the server-supplied message as a long toast.
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						if ("-1".equals(result.getResultCode())) {
							Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
						} else {
							// Every other code counts as success, and the result object is
							// expected to be a non-null list.
							lstEntity = (ArrayList<ANNUCIATE>) result.getResultObject();
							// An empty list shows the updated-or-deleted notice and leaves the
							// fields blank.
							if (lstEntity.size() == 0) {
								Toast.makeText(getApplicationContext(), getString(R.string.GonggaoShuJuUpdateOrDelete), Toast.LENGTH_LONG).show();
							} else {
								// Only the first entity is shown, even if several are returned.
								etTitle.setText(lstEntity.get(0).get_ANTITLE());
								etContent.setText(lstEntity.get(0).get_ANCONTENT());
								String screat = "";
								if (!StringUtil.isNullOrEmpty(lstEntity.get(0)
										.get_CREDATE())) {
									// Parsing needs slashes and a time part; the output keeps only
									// the date, joined by dashes.
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date cretime;
									try {
										cretime = formatter.parse(lstEntity
												.get(0).get_CREDATE());
										SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
										screat = formatter1.format(cretime);
									} catch (ParseException e) {
										// If parsing fails, screat stays "", so the start field is
										// cleared.
										e.printStackTrace();
									}
									etStartTime.setText(screat);
								} else {
									// A missing date also writes "", so both branches always
									// overwrite the field.
									etStartTime.setText(screat);
								}
								String endtime = "";
								if (!StringUtil.isNullOrEmpty(lstEntity.get(0).get_ENDDATE())) {
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date endDate;
									try {
										endDate = formatter.parse(lstEntity.get(0).get_ENDDATE());
										SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
										endtime = formatter1.format(endDate);
									} catch (ParseException e) {
										// As with the start date, a parse failure leaves the end
										// field empty.
										e.printStackTrace();
									}
									etEndTime.setText(endtime);
								} else {
									etEndTime.setText(endtime);
								}
								
							}
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};



}
