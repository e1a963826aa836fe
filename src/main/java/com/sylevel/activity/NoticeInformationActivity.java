/*
 * Shows the details of one notice, fetched by the id in the launching intent. findViewById binds
 * the views, reads NOTICEID, shows a progress dialog and starts a background thread that calls
 * NoticeInformationJK.selectById. The result comes back to the main thread through handler as a
 * message with what = 1, and handler fills the fields and builds the attachment list. annuciates
 * is shared between handler and the list's item-click listener, which indexes it by position and
 * passes the chosen attachment to downFile. downFile opens a download URL with ACTION_VIEW.
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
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
import java.util.Map;

public class NoticeInformationActivity extends SrxPubUIActivity {

	/** Informatiron界面控件 **/
	private RelativeLayout relalytFjbt;
	private RelativeLayout relalyt1;
	private EditText editInfoTZLX;
	private EditText editInfoTZBT;
	private EditText editInfoZYX;
	private EditText editInfoJJCD;
	private TextView editInfoTZNR;
	private EditText editInfoGQR;
	private ListView listView;
	private TextView text_FJTS;

	/** 附件列表 **/
	private FuJianAdapter adListView;

	private FlexForm ff1;
	private ProgressDialog myDialog;
	/**
	 * Set from the "NOTICEID" intent extra in findViewById; getStringExtra gives null if the extra
	 * is absent.
	 */
	private String NOTICEID = "";

	/**
	 * Query result; only the element at index 0 is ever displayed.
	 */
	private ArrayList<TongzhiEntity> TZObj;
	
	/**
	 * Built in handler from the first notice's file map and left null when that map is null or
	 * empty; the click listener reads it by list position.
	 */
	private ArrayList<FuJianInfoEntity> annuciates;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached only for touches no view consumed, so tapping empty space hides the soft
		// keyboard of whichever view holds focus.
		InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = this.getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void findViewById() {
		editInfoTZLX = (EditText) findViewById(R.id.editNoticeInfo_TZLX);
		editInfoTZBT = (EditText) findViewById(R.id.editNoticeInfo_TZBT);
		editInfoZYX = (EditText) findViewById(R.id.editNoticeInfo_ZYX);
		editInfoJJCD = (EditText) findViewById(R.id.editNoticeInfo_JJCD);
		editInfoTZNR = (TextView) findViewById(R.id.editNoticeInfo_TZNR);
		editInfoGQR = (EditText) findViewById(R.id.editNoticeInfo_GQR);
		listView = (ListView) findViewById(R.id.lvNoticefujian);
		text_FJTS = (TextView) findViewById(R.id.text_NoticefjTS);
		relalytFjbt = (RelativeLayout) findViewById(R.id.realativeYout09);
		relalyt1 = (RelativeLayout) findViewById(R.id.realativeYout10);
		ff1 = (FlexForm) findViewById(R.id.NoticeShousuo);
        ff1.setOpenOrClose(relalyt1);

		Intent con = getIntent();
		NOTICEID = con.getStringExtra("NOTICEID");
		
		// Shown before the thread starts and cancelable; the thread dismisses it in finally, so it
		// closes whether the query returns or throws.
		myDialog = ProgressDialog.show(NoticeInformationActivity.this,getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(true);
        new Thread(){
				public void run() {
					ReturnResult result = null;
					try {
						NoticeInformationJK NoticeInformationJK = new NoticeInformationJK();
						// If this throws, result stays null and handler shows the network error
						// toast.
						result = NoticeInformationJK.selectById(NOTICEID);
					} catch (Exception e) {
						e.printStackTrace();
					}finally{
						myDialog.dismiss();
					}
					
					// The Handler is created in a field initializer, so it is bound to the main
					// thread's looper; the view updates therefore run there, not on this thread.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				}
		}.start();
		
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				listView.setItemsCanFocus(true);
				final String[] Item={getString(R.string.NoticeFJ_Y),getString(R.string.NoticeFJ_N)};
				new AlertDialog.Builder(NoticeInformationActivity.this)
		        .setIcon(R.drawable.alert_dialog_icon)
		        .setTitle(getString(R.string.NoticeFJXiaZai))
		        .setSingleChoiceItems(Item,0,new AlertDialog.OnClickListener(){
		             public void onClick(DialogInterface dialog, int which){
		             if(Item[which].equals(getString(R.string.NoticeFJ_Y))){
		            	 // The attachment id at the tapped position is sent with the logged-in
		            	 // user's emp id and password as credentials.
		            	 downFile(annuciates.get(position).getId(), SysEmpuser.getLoginUser().getEmpId(),SysEmpuser.getLoginUser().PassWord);
		            dialog.cancel();
		             }else{
		            	dialog.cancel();
		             }
		         }
		        }).create().show();
			}

		});
	}

	@Override
	protected void processLogic() {
		
	}


	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
			case 1:
				ReturnResult returnResult = (ReturnResult) msg.obj;
				if(returnResult != null){
					// "-2" shows a fixed network error text, "-1" shows the server's own message,
					// and any other code treats the result object as a list of TongzhiEntity.
					if("-2".equals(returnResult.getResultCode())){
						// 错误消息
						Toast.makeText(getApplicationContext(),getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					}else if("-1".equals(returnResult.getResultCode())){
						// 错误消息
						Toast.makeText(getApplicationContext(),returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
					TZObj = (ArrayList<TongzhiEntity>)returnResult.getResultObject();
					// An empty list means the notice was updated or deleted, which the toast in
					// the final else reports.
					if(TZObj.size() != 0){
					Map<String,String> files = new HashMap<String,String>();
					files = TZObj.get(0).get_files();
					if(files != null && files.size() > 0){
						annuciates = new ArrayList<FuJianInfoEntity>();
						// Each map key becomes the attachment id and its value the display name,
						// in the map's iteration order.
						for(String fjKey : files.keySet()){
							// 取出ID 和 名字
							FuJianInfoEntity fjObj = new FuJianInfoEntity();
							fjObj.setId(fjKey);
							fjObj.setName(files.get(fjKey));
							annuciates.add(fjObj);
						}
					}
					// No attachments hides both the header and the collapsible area; otherwise the
					// hint text is hidden and the header shows a count, e.g. three files give the
					// label followed by "(3)".
					if(annuciates == null){
						relalytFjbt.setVisibility(View.GONE);
						relalyt1.setVisibility(View.GONE);
					}else{
						
					text_FJTS.setVisibility(View.GONE);
					ff1.setName(getString(R.string.NoticeFuJian)+"("+annuciates.size()+")");
					adListView = new FuJianAdapter(NoticeInformationActivity.this,annuciates,listView);
					listView.setAdapter(adListView);
					} 
					
					// Each coded field shows the SysCode text when a code is found and falls back
					// to the raw value; importance and urgency both look up the
					// "FIN_Annuciate_Import" category.
					SysCode TZLX = SysCode.getCode("TZ_FL",TZObj.get(0).get_NOTICETYPE());
					if(TZLX != null){
						editInfoTZLX.setText(TZLX.toString());
					}else{
						editInfoTZLX.setText(TZObj.get(0).get_NOTICETYPE());
					}
					editInfoTZBT.setText(TZObj.get(0).get_TITLE());
					SysCode ZYX = SysCode.getCode("FIN_Annuciate_Import",TZObj.get(0).get_IMPORTANCE());
					if(ZYX != null){
						editInfoZYX.setText(ZYX.toString());
					}else{
						editInfoZYX.setText(TZObj.get(0).get_IMPORTANCE());
					}
					SysCode JJCD = SysCode.getCode("FIN_Annuciate_Import",TZObj.get(0).get_URGENCY());
					if(JJCD != null){
						editInfoJJCD.setText(JJCD.toString());
					}else{
						editInfoJJCD.setText(TZObj.get(0).get_URGENCY());
					}
					String newcontent = TZObj.get(0).get_CONTENT();
					// The "${uid}" placeholder is replaced with the logged-in emp id before the
					// HTML is rendered, and LinkMovementMethod makes its links tappable.
					newcontent = newcontent.replace("${uid}",SysEmpuser.getLoginUser().getEmpId()); // ID替换
					editInfoTZNR.setText(Html.fromHtml(newcontent));
					editInfoTZNR.setMovementMethod(LinkMovementMethod.getInstance());
					String sEndDate = "";
					if(!StringUtil.isNullOrEmpty(TZObj.get(0).get_ENDDATE())){
					// Converts "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd", dropping the time; on a
					// parse failure, or with no end date, the field is set to an empty string.
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss"); 
					Date endDate =  null;
					try {
						endDate = formatter.parse(TZObj.get(0).get_ENDDATE());
						SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy-MM-dd");
						sEndDate = formatter1.format(endDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					editInfoGQR.setText(sEndDate);
					}else{
					editInfoGQR.setText(sEndDate);
					}
				  }else{
					  	Toast.makeText(getApplicationContext(),getString(R.string.GonggaoShuJuUpdateOrDelete), Toast.LENGTH_LONG).show();
					}
				 }
				}else{
					// 错误消息
					Toast.makeText(getApplicationContext(),getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
			 break;
			 default:
			 break;
			}
		}
	};

	/**
	 * 文件下载
	 */
	public void downFile(String fileId,String username,String password){
		 
		 // "1" selects DownFileUrlN and "2" selects DownFileUrlY_L; any other value, null
		 // included, falls through to DownFileUrlY_D.
		 String sLinkType = LoginActivity.sLinkType;
		 String url;
		 if("1".equals(sLinkType))
		 {
			 url = SystemConfig.DownFileUrlN;
		 }else if("2".equals(sLinkType))
		 {
			 url = SystemConfig.DownFileUrlY_L;
		 }else
		 {
			 url = SystemConfig.DownFileUrlY_D;
		 }
		 
		 // Encoding the file id keeps "/" unescaped, while the username and password are fully
		 // escaped; whichever app handles ACTION_VIEW for this URI performs the download.
		 Uri duri = Uri.parse(url+"?id="+Uri.encode(fileId, "/")+"&DFusername="+Uri.encode(username)+"&DFpassword="+Uri.encode(password));
		 Intent intent = new Intent(Intent.ACTION_VIEW, duri);  
		 startActivity(intent);
	}
	

		/**
		 * 设置布局文件
		 */
		@Override
		protected void setViewLayout() {
			// 设置屏幕显示模式
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏

			/** 加载布局文件 **/
			FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
			// The screen is locked to landscape, and the notice layout is inflated into the base
			// class's content frame.
			View view = View.inflate(this, R.layout.activity_notice_infomation,null);
			fl.addView(view);
		}
}
