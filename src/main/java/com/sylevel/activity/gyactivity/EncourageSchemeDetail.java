/*
 * Shows one incentive scheme from an id passed in the launching Intent under "ANID". setViewLayout
 * inflates the detail layout into the base class's content frame, and findViewById then binds the
 * four views from it. processLogic fetches the record on a worker thread into the shared result
 * field and posts it to handler. handler shows only the first returned entry: its title, its HTML
 * body in a WebView with JavaScript on, and two dates cut down to yyyy-MM-dd.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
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
 * 激励方案详细页面
 */
public class EncourageSchemeDetail extends SrxPubUIActivity{
	
	private TextView etTitle;				//激励方案标题
	private WebView etContent;				//内容
	private TextView etStartTime;			//开始时间
	private TextView etEndTime;				//结束时间
	private ArrayList<ANNUCIATE> lstEntity;//实体类
	/**
	 * Written by the worker thread and then copied into the message, so handler works from the
	 * message copy, not this field.
	 */
	private ReturnResult result;           
	private ProgressDialog myDialog;
	/**
	 * Replaced by the Intent extra in processLogic, and becomes null if the extra is absent or not
	 * a String.
	 */
	private String ANID = "";

	@Override
	public void onClick(View v) {
		
	}

	//**************************************
	/**设置布局、样式、视图、图像等*/
	//**************************************
	@Override
	protected void setViewLayout() {
		//设置横向显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl_layout = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.gy_activity_encourageschemedetail, null);
		fl_layout.addView(view);
	}

	//**************************************
	/**获取控件实例*/
	//**************************************
	@Override
	protected void findViewById() {
		etTitle = (TextView) findViewById(R.id.et_title);
		etContent = (WebView) findViewById(R.id.et_content);
		etStartTime = (TextView) findViewById(R.id.et_start_time);
		etEndTime = (TextView) findViewById(R.id.et_end_time);
	}

	//**************************************
	/**设置监听器*/
	//**************************************
	@Override
	protected void setListener() {
		
	}

	//**************************************
	/**处理逻辑及其它*/
	//**************************************
	@Override
	protected void processLogic() {
		ANID = getIntent().getStringExtra("ANID");
		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		// Unlike the list screen, back closes this dialog. The worker thread keeps running, and
		// its result still reaches handler.
		myDialog.setCancelable(true);
		new Thread(){
			public void run() {
				try {
					// Resetting to null means a thrown exception reaches handler as a null result,
					// which shows the XuShou_WLCS toast.
					result = null;
					/*** 加载激励方案详情 */
					EncourageSchemeBussines esinfoJK = new EncourageSchemeBussines();
					result = esinfoJK.getEncourageSchemeInformation(ANID);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					myDialog.dismiss();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			};
		}.start();
	}
	
	
	//消息处理
	private Handler handler  = new Handler(){
		public void handleMessage(Message msg) {
			switch ( msg.what) {
			//**加载数据**/
			case 1:
				/**返回的结果集*/
				ReturnResult result = (ReturnResult) msg.obj;
				//判断ReturnResult是否为空
				if(result != null){
					// "-2" and "-1" both show the server's message. Every other code is taken as
					// success.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(),Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(),Toast.LENGTH_LONG).show();
					}else{
						//把系统激励方案数据转换成实体对象放在ArrayList<ANNUCIATE>中
						lstEntity = (ArrayList<ANNUCIATE>) result.getResultObject(); 
						// Only entry 0 is displayed. An empty list shows the
						// GonggaoShuJuUpdateOrDelete toast, and the views keep their layout
						// defaults.
						if(lstEntity.size() != 0){
							//加载标题
							etTitle.setText(lstEntity.get(0).get_ANTITLE());
							/**加载激励方案内容    html 格式*/
							etContent.loadDataWithBaseURL(null, lstEntity.get(0).get_ANCONTENT(), "text/html", "utf-8", null);
							// JavaScript is switched on for the HTML body. A default
							// WebChromeClient lets page dialogs such as alert() be handled;
							// without one the WebView ignores them.
							etContent.getSettings().setJavaScriptEnabled(true);
							etContent.setWebChromeClient(new WebChromeClient());
							//**加载激励方案创建时间**//
							String screat = "";
							// The date is parsed as yyyy/MM/dd HH:mm:ss and re-formatted as
							// yyyy-MM-dd, which drops the time. Both formats use the same default
							// zone, so the calendar day is kept.
							if(!StringUtil.isNullOrEmpty(lstEntity.get(0).get_CREDATE())){
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								try {
									Date cretime = formatter.parse(lstEntity.get(0).get_CREDATE());
									SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
									screat = formatter2.format(cretime);  //获取创建时间
								} catch (ParseException e) {
									e.printStackTrace();
								}
								etStartTime.setText(screat);
							}else{
								etStartTime.setText(screat);
							}
						
							
							//**加载激励方案失效时间**//
							String endtime = "";
							// The end date goes through the same parse and re-format as the
							// creation date, and is blank when it is missing or unparsable.
							if(!StringUtil.isNullOrEmpty(lstEntity.get(0).get_ENDDATE())){
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								try {
									Date endDate = formatter.parse(lstEntity.get(0).get_ENDDATE());
									SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
									endtime = formatter2.format(endDate);  //获取失效时间
								} catch (ParseException e) {
									e.printStackTrace();
								}
								etEndTime.setText(endtime);
							}else{
								etEndTime.setText(endtime);
							}
							
						}else{
							Toast.makeText(getApplicationContext(), getString(R.string.GonggaoShuJuUpdateOrDelete), Toast.LENGTH_LONG).show();
						}
					}
				}else{
					Toast.makeText(getApplicationContext(), getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
				break;
			default: 
				break ;
			}
		};
	};
	
}
