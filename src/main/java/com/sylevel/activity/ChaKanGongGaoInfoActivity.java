/*
 * Shows the details of one announcement whose ANID comes from the launching Intent. findViewById
 * shows a progress dialog and runs GonggaoInformation.GonggaoInformationJK on a worker thread,
 * which posts the ReturnResult to the handler as message 1. The handler runs on the main thread
 * and fills the read-only fields from the first ANNUCIATE. It also builds the annuciates
 * attachment list that backs the ListView. Tapping an attachment asks for confirmation, and
 * downFile then hands a download URL to whatever app handles ACTION_VIEW.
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
import com.sylevel.bussiness.tixing.GonggaoInformation;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.dao.entity.tixing.FuJianInfoEntity;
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

public class ChaKanGongGaoInfoActivity extends SrxPubUIActivity{
	
	private ListView listView;
	
	private TextView text_FJTS;
	private FuJianAdapter adListView;
	
	private FlexForm ff1;
	private RelativeLayout relalyt1,relalytFjbt;
	
	
	private String ANID = "";
	
	private ReturnResult result;
	private ProgressDialog myDialog;
	private EditText edit_GG_GGNR;
	private EditText edit_GG_LX;
	private EditText edit_GG_BT;
	private EditText edit_GG_ZYX;
	private EditText edit_GG_JJCD;
	private EditText edit_GG_GQR;
	
	private ArrayList<ANNUCIATE> lstEntity; 
	private ArrayList<FuJianInfoEntity> annuciates;
	

    /**
     * Touches that no child view consumes reach here, so tapping empty space hides the soft
     * keyboard before normal handling continues.
     */
    public boolean onTouchEvent(MotionEvent event) {
  	  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
  	  View focus = getCurrentFocus();
  	  if (focus != null) {
  		  imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  	  }
		  return super.onTouchEvent(event);
    }
	

	@Override
	public void onClick(View v) {
	
	}

	@Override
	protected void findViewById() {
		edit_GG_LX = (EditText)this.findViewById(R.id.editGonggaoInfo_GGLX);
		edit_GG_BT = (EditText)this.findViewById(R.id.editGonggaoInfo_GGBT);
		edit_GG_ZYX = (EditText)this.findViewById(R.id.editGonggaoInfo_ZYX);
		edit_GG_JJCD = (EditText)this.findViewById(R.id.editGonggaoInfo_JJCD);
		edit_GG_GGNR = (EditText)this.findViewById(R.id.editGonggaoInfo_GGNR);
		edit_GG_GQR = (EditText)this.findViewById(R.id.editGonggaoInfo_GQR);
		
		listView = (ListView)this.findViewById(R.id.lvGonggaofujian);
		
		text_FJTS = (TextView) findViewById(R.id.text_fjTS);
		relalyt1 = (RelativeLayout) this.findViewById(R.id.ralat10);
		relalytFjbt = (RelativeLayout) this.findViewById(R.id.ralat09);
		ff1 = (FlexForm)this.findViewById(R.id.GongGaoShousuo);
		ff1.setOpenOrClose(relalyt1);
		

    	Intent It = this.getIntent();
    	ANID = It.getStringExtra("ANID");
    	

		// The dialog is cancelable, so the user can close it early; the worker thread still
		// dismisses it in its finally block whether or not the call succeeded.
		myDialog = ProgressDialog.show(ChaKanGongGaoInfoActivity.this,
				getString(R.string.NoticeTSjjiazai),               
				getString(R.string.NoticeTSqingshaohou),
				true);
		myDialog.setCancelable(true);
		new Thread()
		{
			public void run() {
				try {
					// Clearing result first means a thrown exception leaves it null, so the
					// handler shows the XuShou_WLCS toast instead of reusing a value from an
					// earlier call.
					result=null;
					GonggaoInformation gginfoJK = new GonggaoInformation();
					result = gginfoJK.GonggaoInformationJK(ANID);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					myDialog.dismiss();
				}
				// The message is sent even after an exception, so the handler always gets exactly
				// one message 1 per fetch.
				Message message = new Message();
				message.what =1;
				message.obj = result;
				handler.sendMessage(message);

			}
		}.start();
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				listView.setItemsCanFocus(true);
				// Item[0] is preselected, and choosing it starts the download. Any other choice
				// just closes the dialog.
				final String[] Item = {
						getString(R.string.GonggaoFJXZ_Y),
						getString(R.string.GonggaoFJXZ_N) };
				new AlertDialog.Builder(ChaKanGongGaoInfoActivity.this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setTitle(
								getString(R.string.GonggaoFJXZ))
						.setSingleChoiceItems(Item, 0,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											final int which) {
										if (Item[which].equals(getString(R.string.GonggaoFJXZ_Y))) {
											// position indexes annuciates directly because the
											// FuJianAdapter was built from that same list in the
											// same order.
											downFile(annuciates.get(position).getId(),SysEmpuser.getLoginUser().getEmpId(),SysEmpuser.getLoginUser().PassWord);
											dialog.cancel();
										} else {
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
	

	
	/**
	 * The base URL depends on LoginActivity.sLinkType: "1" selects DownFileUrlN, "2" selects
	 * DownFileUrlY_L, and any other value, including null, falls through to DownFileUrlY_D.
	 */
	public void downFile(String fileId,String username,String password){
		String sLinkType = LoginActivity.sLinkType;
		String str = "";
		if("1".equals(sLinkType)){
			str = SystemConfig.DownFileUrlN;
		}else if("2".equals(sLinkType)){
			str = SystemConfig.DownFileUrlY_L;
		}else{
			str = SystemConfig.DownFileUrlY_D;
		}
		// fileId keeps its '/' characters unencoded, so an id of "a/b c" is sent as a/b%20c. The
		// user name and password are fully percent-encoded as query values.
		Uri duri = Uri.parse(str+"?id="+Uri.encode(fileId, "/")+"&DFusername="+Uri.encode(username)+"&DFpassword="+Uri.encode(password));
		Intent intent = new Intent(Intent.ACTION_VIEW,duri);
		this.startActivity(intent);
	}
	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage can touch the views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult rrResult = (ReturnResult) msg.obj;
				if (rrResult != null) {
					// Both -2 and -1 show the server's own message. Any other code is treated as
					// success, and its result object is cast to a list of ANNUCIATE.
					if("-2".equals(rrResult.getResultCode())){
						Toast.makeText(getApplicationContext(), rrResult.getResultMessage(), Toast.LENGTH_LONG).show();
					}else if("-1".equals(rrResult.getResultCode())){
						Toast.makeText(getApplicationContext(), rrResult.getResultMessage(), Toast.LENGTH_LONG).show();
					}else{
						lstEntity = (ArrayList<ANNUCIATE>)rrResult.getResultObject();
						String GGFILE = "";
						Map<String, String> map=new HashMap<String, String>();
						// An empty list shows the GonggaoShuJuUpdateOrDelete toast and leaves
						// every field blank.
						if(lstEntity.size() != 0){
							map =  lstEntity.get(0).get_files();
							// attachments are joined as "id,name;" entries
							if(map != null && map.size() >0){
								Set<String> sets = map.keySet();
								for (Iterator<?> iterator = sets.iterator(); iterator.hasNext();) {
									String name = (String) iterator.next();
									String value = map.get(name);
									// Each key and value is percent-encoded, so a ',' or ';'
									// inside them cannot break the later split. For example, key
									// "a;b" with value "x" becomes "a%3Bb,x;".
									GGFILE = GGFILE + Uri.encode(name)+","+Uri.encode(value)+";";
								}
							}
							if(GGFILE!=null && !"".equals(GGFILE)){
								// The trailing ';' yields no empty last element, because
								// String.split drops trailing empties.
								String[] GGFILES = GGFILE.split(";");
								annuciates = new ArrayList<FuJianInfoEntity>();
								for (int i = 0; i < GGFILES.length; i++) {
									FuJianInfoEntity fjObj = new FuJianInfoEntity();
									// The -1 limit keeps an empty name as "", so ss[1] exists even
									// for an entry like "id,".
									String[] ss = GGFILES[i].split(",", -1);
									fjObj.setId(Uri.decode(ss[0]));
									fjObj.setName(Uri.decode(ss[1]));
									annuciates.add(fjObj);
								}
							}
							// annuciates stays null when the map is null or empty, and both
							// attachment layouts are then hidden.
							if(annuciates==null){
								relalyt1.setVisibility(View.GONE);
								relalytFjbt.setVisibility(View.GONE);
							}else{
								 text_FJTS.setVisibility(View.GONE); 
								 // The header shows the attachment count; with 3 attachments it
								 // reads the GonggaoFJ text followed by "(3)".
								 ff1.setName(getString(R.string.GonggaoFJ)+"("+annuciates.size()+")");
								 adListView = new FuJianAdapter(ChaKanGongGaoInfoActivity.this,annuciates,listView);
								 listView.setAdapter(adListView);
							}
							String TYPECLASS = "";
							// Either code lookup may return null. Only the second adds a "-"
							// separator, so a missing first class with a found second class "X"
							// gives "-X".
							SysCode listCodeGGLX1 = SysCode.getCode("GG_YJFL", lstEntity.get(0).get_FIRSTCLASS());
							if (listCodeGGLX1 != null)
								TYPECLASS = TYPECLASS + listCodeGGLX1.toString();
							
							SysCode listCodeGGLX2 = SysCode.getCode("GG_EJFL", lstEntity.get(0).get_SENCONDCLASS());
							if (listCodeGGLX2 != null)
								TYPECLASS = TYPECLASS +"-"+ listCodeGGLX2.toString();
							
							edit_GG_LX.setText(TYPECLASS);
							edit_GG_BT.setText(lstEntity.get(0).get_ANTITLE());
							
							
							SysCode listCodeGGZYX = SysCode.getCode("FIN_Annuciate_Import", lstEntity.get(0).get_IMPORT());
							if (listCodeGGZYX != null)
								edit_GG_ZYX.setText(listCodeGGZYX.toString());
							
							SysCode listCodeGGJJCD = SysCode.getCode("FIN_Annuciate_Import", lstEntity.get(0).get_INSTANCY());
							if (listCodeGGJJCD != null)
								edit_GG_JJCD.setText(listCodeGGJJCD.toString());
							
							edit_GG_GGNR.setText(lstEntity.get(0).get_ANCONTENT());
							
							String sEndDate = "";
							if(!StringUtil.isNullOrEmpty(lstEntity.get(0).get_ENDDATE())){
								// An end date such as "yyyy/MM/dd HH:mm:ss" is shown as
								// "yyyy-MM-dd". If it fails to parse, sEndDate stays "" and the
								// field is cleared.
								SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");
								try {
									Date endDate = formatter.parse(lstEntity.get(0).get_ENDDATE());
									SimpleDateFormat formatter2 = new SimpleDateFormat ("yyyy-MM-dd");
									sEndDate = formatter2.format(endDate);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								edit_GG_GQR.setText(sEndDate);	
							}else{
								edit_GG_GQR.setText(sEndDate);
							}
						}else{
							Toast.makeText(getApplicationContext(), 
									getString(R.string.GonggaoShuJuUpdateOrDelete), Toast.LENGTH_LONG).show();
						}
					}
				}else{
					Toast.makeText(getApplicationContext(), 
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		};
	};
	
	


	@Override
	protected void setViewLayout() {
		// Forces landscape, then inflates this screen's layout into the layout_srxpubui_content
		// container.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_chakangonggao_info,
				null);
		fl.addView(view);
	}
}
