/*
 * Shows one reward scheme's details in landscape, inside the content frame supplied by
 * SrxPubUIActivity. processLogic reads the scheme id from the "ANID" extra and shows a cancelable
 * progress dialog. It then calls EncourageSchemeBussines.getEncourageSchemeInformation on a worker
 * thread and posts the result as message 1. The handler fills the title, content, start date and
 * end date fields from the first ANNUCIATE in the result, and turns error codes or a missing
 * result into toasts.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Intent;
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
 * 奖励方案详细信息
 */
public class EncourageSchemeDetail extends SrxPubUIActivity {
	private EditText etTitle;// 公告标题
	private EditText etContent;// 公告内容
	private EditText etStartTime;// 公告开始时间
	private EditText etEndTime;// 公告结束时间

	private ArrayList<ANNUCIATE> lstEntity;
	/**
	 * The empty default is replaced in processLogic. getStringExtra gives null if the extra is
	 * absent.
	 */
	private String ANID = "";// 奖励方案标识

	private ProgressDialog myDialog;
	/**
	 * The worker thread writes this field. The handler reads msg.obj into a local of the same name
	 * instead.
	 */
	private ReturnResult result;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置为横屏
		// The detail layout goes into the FrameLayout with id layout_srxpubui_content. The
		// EditTexts can only be found after this has run.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_encourageschemedetail,
				null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		etTitle = (EditText) findViewById(R.id.et_title);
		etContent = (EditText) findViewById(R.id.et_content);
		etStartTime = (EditText) findViewById(R.id.et_start_time);
		etEndTime = (EditText) findViewById(R.id.et_end_time);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		ANID = intent.getStringExtra("ANID");// 接收奖励方案ID
		myDialog = ProgressDialog.show(this,
				getString(R.string.NoticeTSjjiazai),
				getString(R.string.NoticeTSqingshaohou), true);
		// Unlike the list screen, back cancels this dialog, but the worker keeps running and the
		// handler still fills the fields.
		myDialog.setCancelable(true);
		new Thread() {
			@Override
			public void run() {
				try {
					// The result is reset so that an exception, which is only printed, leaves
					// null. The handler then shows the XuShou_WLCS toast.
					result = null;
					EncourageSchemeBussines esinfoJK = new EncourageSchemeBussines();
					result = esinfoJK.getEncourageSchemeInformation(ANID);// 获取奖励方案信息

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					myDialog.dismiss(); // 读取数据完成， 取消该等待框
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}

		}.start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1: // 奖励方案详细信息
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// The codes -2 and -1 both show the server message and leave the switch
					// without touching the fields.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
						break;
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
						break;
					} else {
						// This cast assumes an ArrayList of ANNUCIATE. Only element 0 is
						// displayed.
						lstEntity = (ArrayList<ANNUCIATE>) result
								.getResultObject();
						if (lstEntity.size() != 0) {
							etTitle.setText(lstEntity.get(0).get_ANTITLE());// 显示奖励方案标题
							etContent.setText(lstEntity.get(0).get_ANCONTENT());// 显示奖励方案详细内容
							String screat = "";
							if (!StringUtil.isNullOrEmpty(lstEntity.get(0)
									.get_CREDATE())) {
								// Both patterns must match. A value in the form yyyy/MM/dd
								// HH:mm:ss is parsed and shown as yyyy-MM-dd, dropping the time. A
								// value without the time part throws ParseException, leaving
								// screat empty so the field shows blank.
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyy/MM/dd HH:mm:ss");

								try {
									Date cretime = formatter.parse(lstEntity
											.get(0).get_CREDATE());
									SimpleDateFormat formatter1 = new SimpleDateFormat(
											"yyyy-MM-dd");
									screat = formatter1.format(cretime);
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								etStartTime.setText(screat);
							} else {
								etStartTime.setText(screat);// 显示奖励方案的开始时间

							}
							String endtime = "";
							if (!StringUtil.isNullOrEmpty(lstEntity.get(0)
									.get_ENDDATE())) {
								// The end date goes through the same parse and reformat as the
								// start date, with an empty field on a parse failure.
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyy/MM/dd HH:mm:ss");
								try {
									Date endDate = formatter.parse(lstEntity
											.get(0).get_ENDDATE());
									SimpleDateFormat formatter1 = new SimpleDateFormat(
											"yyyy-MM-dd");
									endtime = formatter1.format(endDate);
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								etEndTime.setText(endtime);
							} else {
								etEndTime.setText(endtime);// 显示奖励方案的结束时间
							}

						} else {
							// An empty list shows the GonggaoShuJuUpdateOrDelete toast, and the
							// fields keep their layout defaults.
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.GonggaoShuJuUpdateOrDelete),
									Toast.LENGTH_LONG).show();
						}

					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				}
				break;
			}

		}
	};
}
