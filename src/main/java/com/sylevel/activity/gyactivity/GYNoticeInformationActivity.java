/*
 * Shows the details of one notice in landscape and lets the user open its attachments. The
 * findViewById hook binds the views, reads the NOTICEID extra, shows a progress dialog and starts
 * a worker thread that calls NoticeInformationJK.selectById. The worker sends its ReturnResult to
 * the handler, which runs on the main thread. The handler fills the text fields, the WebView
 * content and the attachment list from the first returned TongzhiEntity. Tapping an attachment
 * asks for confirmation, then downFile builds a download URI and passes it to another app through
 * an ACTION_VIEW intent.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.LoginActivity;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.FuJianAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.tixing.NoticeInformationJK;
import com.sylevel.dao.entity.tixing.FuJianInfoEntity;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.FlexForm;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.SystemConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The layout is inflated into the base class's content frame rather than set with setContentView.
 */
public class GYNoticeInformationActivity extends SrxPubUIActivity {
	// 控件定义
		private ListView listView;
		/**
		 * Filled from the "NOTICEID" intent extra in findViewById and read by the worker thread as
		 * the id to load.
		 */
		private String NOTICEID="";
		private TextView editInfoTZLX;
		private TextView editInfoTZBT;
		private TextView editInfoZYX;
		private TextView editInfoJJCD;
		private WebView editInfoTZNR;
		private TextView editInfoGQR;
		private TextView text_FJTS;
		private RelativeLayout relalytFjbt;
		private RelativeLayout relalyt1;
		//通知类
		private ArrayList<TongzhiEntity> TZObj;
		private FuJianAdapter adListView;
		// 进度条
		private	ProgressDialog myDialog;
		/**
		 * Header of a collapsible section; it is handed relalyt1, the panel it opens and closes,
		 * and its label shows the attachment count.
		 */
		private FlexForm ff1;
		//附件集合
		private ArrayList<FuJianInfoEntity> annuciates;
	/**
	 * Hides the soft keyboard when a touch reaches the activity, but only if some view has focus,
	 * since its window token is needed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// 隐藏软件盘
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (this.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View arg0) {

	}
		/**
		 * Besides binding views, this hook also starts the data load, so it relies on
		 * setViewLayout having already inflated the layout, or every lookup here returns null.
		 */
		@Override
	protected void findViewById() {
		editInfoTZLX=(TextView) findViewById(R.id.editNoticeInfo_TZLX);
		editInfoTZBT=(TextView) findViewById(R.id.editNoticeInfo_TZBT);
		editInfoZYX=(TextView)findViewById(R.id.editNoticeInfo_ZYX);
		editInfoJJCD=(TextView)findViewById(R.id.editNoticeInfo_JJCD);
		editInfoTZNR=(WebView)findViewById(R.id.editNoticeInfo_TZNR);
		editInfoGQR=(TextView)findViewById(R.id.editNoticeInfo_GQR);
		listView = (ListView) findViewById(R.id.lvNoticefujian);
		text_FJTS=(TextView)findViewById(R.id.text_NoticefjTS);
		relalytFjbt=(RelativeLayout)findViewById(R.id.realativeYout09);
		relalyt1=(RelativeLayout)findViewById(R.id.realativeYout10);
		ff1= (FlexForm) findViewById(R.id.NoticeShousuo);
		ff1.setOpenOrClose(relalyt1);
		
	    Intent o=getIntent();
		NOTICEID=o.getStringExtra("NOTICEID");
		myDialog = ProgressDialog.show(GYNoticeInformationActivity.this,
				getString(R.string.NoticeTSjjiazai),
				getString(R.string.NoticeTSqingshaohou), true);
		// The dialog can be cancelled with Back, but the load still finishes; the worker's finally
		// block dismisses it either way.
		myDialog.setCancelable(true);
		executeTask(myDialog);
	}


	@Override
	protected void processLogic() {

	}
	/**
	 * Locks the screen to landscape and adds the notice layout to the base activity's shared
	 * content frame.
	 */
	@Override
	protected void setViewLayout() {
		// 设置切换屏幕
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) this
				.findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.gy_activity_notice_infomation, null);
		fl.addView(view);
	}


	//查询通知详情
	private void executeTask(final ProgressDialog myDialog2) {
		// The query runs off the main thread, and the UI is touched only through the handler.
		new Thread() {
			public void run() {
				// Stays null if selectById throws; the message is still sent, and the handler
				// shows the network error toast for null.
				ReturnResult result = null;

				try {
					NoticeInformationJK JK=new NoticeInformationJK();
					result=JK.selectById(NOTICEID);

				} catch (Exception e) {
					e.printStackTrace();
				}finally{
				    	myDialog.dismiss();
				}
				// 创建信息
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Created in a field initializer while the activity is built, so it is bound to the main
	 * looper and can update views.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					/**
					 * 正常返回记录 Status==0:SUCCESS; 
					 * Status==-1:ERROR;
					 * Status==-2:UNLOGIN
					 * SUCCESS表示业务执行正常，且存在业务逻辑上正常的返回；
					 * ERROR表示系统错误并抛出运行时异常； 
					 * UNLOGIN表示用户未登录；
					 */
					if ("-2".equals(
							result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(
							result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else{
						/**
						 * Status==0:业务执行正常，默认返回。
						 */
						
						//获取通知信息
						TZObj = (ArrayList<TongzhiEntity>) result
								.getResultObject();
						
					// Only the first entity is shown; an empty list means the notice is gone, and
					// the user gets the updated-or-deleted toast.
					if(TZObj.size()!=0){
						
						Map<String, String> map = new HashMap<String, String>();
						 // The map's keys become attachment ids and its values become display
						 // names, in the map's iteration order.
						 map = TZObj.get(0).get_files();//获取文件map集合
						if (map != null && map.size() > 0) {
							annuciates = new ArrayList<FuJianInfoEntity>();
							Set<String> sets = map.keySet();
							for (Iterator<?> itr = sets.iterator(); itr
									.hasNext();) {
								String key = (String) itr.next();
								String value = map.get(key);
						
								FuJianInfoEntity fjObj = new FuJianInfoEntity();
								fjObj.setId(key);
								fjObj.setName(value);
								annuciates.add(fjObj);
							}
						}
						//判断是否有附件
						if(annuciates==null){
							relalytFjbt.setVisibility(View.GONE);
							relalyt1.setVisibility(View.GONE);
						}else{
							text_FJTS.setVisibility(View.GONE);
							// With three attachments, the header reads the NoticeFuJian string
							// followed by "(3)".
							ff1.setName(getString(R.string.NoticeFuJian)+"("+annuciates.size()+")");
							//设置附件
							adListView = new FuJianAdapter(GYNoticeInformationActivity.this,
									annuciates,listView);
							listView.setAdapter(adListView);
						}
						
						//通知类型
						SysCode TZLX = SysCode.getCode("TZ_FL", TZObj.get(0).get_NOTICETYPE());
						if(TZLX!=null){
							editInfoTZLX.setText(TZLX.toString());
						}else{
							editInfoTZLX.setText(TZObj.get(0).get_NOTICETYPE());
						}
						editInfoTZBT.setText(TZObj.get(0).get_TITLE());
					
						//重要性
						SysCode ZYX = SysCode.getCode("FIN_Annuciate_Import", TZObj.get(0).get_IMPORTANCE());
						if(ZYX!=null){
							editInfoZYX.setText(ZYX.toString());
						}else{
							editInfoZYX.setText(TZObj.get(0).get_IMPORTANCE());
						}
					
						//紧急程度
						SysCode JJCD = SysCode.getCode("FIN_Annuciate_Import", TZObj.get(0).get_URGENCY());
						if(JJCD!=null){
							editInfoJJCD.setText(JJCD.toString());
						}else{
							editInfoJJCD.setText(TZObj.get(0).get_URGENCY());
						}
						
						//通知内容
						String str=TZObj.get(0).get_CONTENT();
						// String.replace swaps every "${uid}" in the HTML for the logged-in
						// employee id before it is rendered.
						str=str.replace("${uid}", SysEmpuser.getLoginUser().getEmpId());
						editInfoTZNR.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
						
						//支持js
						editInfoTZNR.getSettings().setJavaScriptEnabled(true);
						editInfoTZNR.setWebChromeClient(new WebChromeClient());
					
					
						// Parsed as "yyyy/MM/dd HH:mm:ss" and shown as "yyyy-MM-dd", so the time
						// part is dropped; on a parse failure the field is left blank.
						String sEndDate = "";
						if(!StringUtil.isNullOrEmpty(TZObj.get(0).get_ENDDATE())){
							SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");
					        try {
								Date endDate = formatter.parse(TZObj.get(0).get_ENDDATE());
								 
								formatter=new SimpleDateFormat("yyyy-MM-dd");
								sEndDate = formatter.format(endDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}
					       
						}
						editInfoGQR.setText(sEndDate);
					
						}else{
							Toast.makeText(getApplicationContext(),
									getString(R.string.GonggaoShuJuUpdateOrDelete),
									Toast.LENGTH_LONG).show();
						}
						
					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void setListener() {
		// Each tap opens a two-option dialog with the first option preselected; choosing it
		// downloads the tapped attachment.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					final int position, long id) {
				listView.setItemsCanFocus(true);
				final String[] Item = { getString(R.string.NoticeFJ_Y),
						getString(R.string.NoticeFJ_N) };
				new AlertDialog.Builder(GYNoticeInformationActivity.this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setTitle(getString(R.string.NoticeFJXiaZai))
						.setSingleChoiceItems(Item, 0,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									
										// The choice is identified by comparing the selected label
										// with the NoticeFJ_Y string, not by its index.
										if (Item[which].toString().equals(getString(R.string.NoticeFJ_Y))) {
								
											// The click position indexes annuciates directly,
											// because the adapter was built from the same list in
											// the same order.
											downFile(annuciates.get(position).getId(), SysEmpuser.getLoginUser().getEmpId(), SysEmpuser.getLoginUser().PassWord);
											dialog.cancel();
										} else {
											
											dialog.cancel();
										}
									}
								}).create().show();
			}
		});

	}
	/**
	 * Picks one of three base URLs by LoginActivity.sLinkType ("1", "2", or any other value) and
	 * appends the file id and the user's credentials as encoded query parameters. The id keeps "/"
	 * unescaped. The download itself is done by whichever app handles the ACTION_VIEW intent.
	 */
	public void downFile(String fileId, String username, String password){
		
		String sLinkType=LoginActivity.sLinkType;
		Uri duri = null;
		if ("1".equals(sLinkType)) {
			 duri = Uri.parse(SystemConfig.DownFileUrlN+"?id="+Uri.encode(fileId, "/")+"&DFusername="+Uri.encode(username)+"&DFpassword="+Uri.encode(password));
		} else if ("2".equals(sLinkType)) {
			duri = Uri.parse(SystemConfig.DownFileUrlY_L+"?id="+Uri.encode(fileId, "/")+"&DFusername="+Uri.encode(username)+"&DFpassword="+Uri.encode(password));

		} else {
			duri = Uri.parse(SystemConfig.DownFileUrlY_D+"?id="+Uri.encode(fileId, "/")+"&DFusername="+Uri.encode(username)+"&DFpassword="+Uri.encode(password));

		}
		Intent intent = new Intent(Intent.ACTION_VIEW, duri);
		startActivity(intent);

	}
	}
