/*
 * Shows the details of one announcement whose id arrives as the "ANID" Intent extra.
 * findViewById() binds the views, shows a progress dialog and starts a background thread that
 * fetches the announcement through GonggaoInformation. The thread posts the outcome to handler as
 * message 1, and the handler fills the text fields, the HTML body WebView and the attachment list
 * on the UI thread. Tapping an attachment opens a yes/no choice, and choosing download hands a
 * built URL to an ACTION_VIEW Intent through downFile().
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.webkit.WebSettings;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GYChaKanGongGaoInfoActivity extends SrxPubUIActivity {

	private TextView edit_GG_LX;// 公告类型
	private TextView edit_GG_BT;// 公告标题
	private TextView edit_GG_ZYX;// 重要性
	private TextView edit_GG_JJCD;// 紧急程度
	private WebView edit_GG_GGNR;// 公告内容
	private TextView edit_GG_GQR;// 公告过期日

	private ReturnResult result;// 请求的返回结果
	private ProgressDialog myDialog;

	private ListView listView;// 附件列表

	/**
	 * Filled from the fetch result; only element 0 is ever read.
	 */
	private ArrayList<ANNUCIATE> lstEntity;
	/**
	 * Attachments built from the first announcement's file map. It stays null when there are no
	 * files, which hides the attachment sections, and list click positions index into it.
	 */
	private ArrayList<FuJianInfoEntity> annuciates;
	/**
	 * Taken from the launching Intent and passed unchanged to the fetch; it is null if the extra
	 * is absent.
	 */
	private String ANID = "";
	private RelativeLayout relalyt1;// 附件列表父布局
	private RelativeLayout relalytFjbt;// 附件标题父布局

	private FuJianAdapter adListView;
	private TextView text_FJTS;
	private FlexForm ff1;

	/**
	 * Any touch that reaches the activity hides the soft keyboard for the focused view, then falls
	 * through to the normal handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = this.getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	protected void findViewById() {

		// 公告类型
		edit_GG_LX = (TextView) findViewById(R.id.editGonggaoInfo_GGLX);
		// 公告标题
		edit_GG_BT = (TextView) findViewById(R.id.editGonggaoInfo_GGBT);
		// 重要性
		edit_GG_ZYX = (TextView) findViewById(R.id.editGonggaoInfo_ZYX);
		// 紧急程度
		edit_GG_JJCD = (TextView) findViewById(R.id.editGonggaoInfo_JJCD);
		// 公告内容
		edit_GG_GGNR = (WebView) findViewById(R.id.editGonggaoInfo_GGNR);
		// 公告过期日
		edit_GG_GQR = (TextView) findViewById(R.id.editGonggaoInfo_GQR);

		// 附件列表
		listView = (ListView) findViewById(R.id.lvGonggaofujian);
		// 附件提示
		text_FJTS = (TextView) findViewById(R.id.text_fjTS);

		relalyt1 = (RelativeLayout) findViewById(R.id.ralat10);
		relalytFjbt = (RelativeLayout) findViewById(R.id.ralat09);

		ff1 = (FlexForm) findViewById(R.id.GongGaoShousuo);
		// Gives ff1 the attachment-list container; ff1's label later shows the attachment count.
		ff1.setOpenOrClose(relalyt1);

		Intent intent = getIntent();
		ANID = intent.getStringExtra("ANID");

		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		// The dialog can be cancelled by the user, but the thread keeps running and still posts
		// its message.
		myDialog.setCancelable(true);
		new Thread() {
			@Override
			public void run() {
				try {

					// Cleared first so an exception in the call leaves null, which the handler
					// reports with the XuShou_WLCS toast.
					result = null;

					GonggaoInformation gginfoJK = new GonggaoInformation();

					result = gginfoJK
							.GonggaoInformationJK(ANID);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether the fetch succeeded or threw, so the dialog never outlives the
					// request.
					myDialog.dismiss();
				}
				// Sent after the try block, so the handler receives message 1 in every case, with
				// a null obj on failure.
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}

		}.start();
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				listView.setItemsCanFocus(true);
				// Two options, with the first (download) preselected at index 0.
				final String[] Item = { getString(R.string.GonggaoFJXZ_Y), getString(R.string.GonggaoFJXZ_N) };

				Dialog dialog = new AlertDialog.Builder(GYChaKanGongGaoInfoActivity.this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setTitle(getString(R.string.GonggaoFJXZ))
						.setSingleChoiceItems(Item, 0,
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Picks the action by comparing label text, and a tap acts
										// at once because the single-choice listener fires on
										// selection.
										if (Item[which].toString().equals(getString(R.string.GonggaoFJXZ_Y))) {
											//下载附件功能
											downFile(annuciates.get(position).getId(),SysEmpuser.getLoginUser().getEmpId(), SysEmpuser.getLoginUser().PassWord);
											dialog.cancel();
										} else {
											dialog.cancel();
										}
									}
								}).create();
				dialog.show();
			}

		});
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * Chooses the base URL by LoginActivity.sLinkType ("1", "2", anything else) and appends id,
	 * DFusername and DFpassword as encoded query parameters. fileId keeps "/" unescaped, so "a/b
	 * c" becomes "a/b%20c". The system then opens the URL with whichever app handles ACTION_VIEW.
	 */
	public void downFile(String fileId,String username,String password)
	{
		String sLinkType=LoginActivity.sLinkType;
		String url;
		if("1".equals(sLinkType)){// 按连接类型选择下载地址
			url=SystemConfig.DownFileUrlN;
		}else if("2".equals(sLinkType)){
			url=SystemConfig.DownFileUrlY_L;
		}else{
			url=SystemConfig.DownFileUrlY_D;
		}
		Uri  duri = Uri.parse(url+"?id="+Uri.encode(fileId, "/")+"&DFusername="+Uri.encode(username)+"&DFpassword="+Uri.encode(password));
		Intent intent=new Intent(Intent.ACTION_VIEW,duri);
		startActivity(intent);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, so
	 * handleMessage runs on the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					// Codes "-2" and "-1" both show the server's message, and any other code is
					// treated as success.
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(GYChaKanGongGaoInfoActivity.this.getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(GYChaKanGongGaoInfoActivity.this.getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else {
						// Assumes the result object is a list of ANNUCIATE; an empty list means no
						// announcement and gets the GonggaoShuJuUpdateOrDelete toast.
						lstEntity = (ArrayList<ANNUCIATE>) result.getResultObject();
						Map<String, String> fileMap = null;
						if (lstEntity.size() != 0) {

							fileMap = lstEntity.get(0).get_files();

							if (fileMap != null && fileMap.size() > 0) {

								// Each map key becomes an attachment id and its value the shown
								// name, in the map's iteration order.
								Set<String> sets = fileMap.keySet();
								Iterator<?> it = sets.iterator();
								annuciates = new ArrayList<FuJianInfoEntity>();

								while (it.hasNext()) {
									String key = (String) it.next();
									String fileName = fileMap.get(key);

									FuJianInfoEntity fjItem = new FuJianInfoEntity();
									fjItem.setId(key);
									fjItem.setName(fileName);
									annuciates.add(fjItem);
								}
							}

							if (annuciates == null) {// 判断附件信息是否为空
								relalyt1.setVisibility(View.GONE);
								relalytFjbt.setVisibility(View.GONE);
							} else {
								text_FJTS.setVisibility(View.GONE);
								// With three files, for example, the label reads the GonggaoFJ
								// string followed by "(3)".
								ff1.setName(getString(R.string.GonggaoFJ) + "(" + annuciates.size() + ")");
								adListView = new FuJianAdapter(GYChaKanGongGaoInfoActivity.this, annuciates, listView);
								listView.setAdapter(adListView);
							}

							// Joins the two class names with "-": both found gives "A-B", only the
							// second gives "-B", and neither leaves it empty.
							String TYPECLASS = "";
							// 公告类型- 一阶分类
							SysCode listCodeGGLX1 = SysCode.getCode("GG_YJFL", lstEntity.get(0)
									.get_FIRSTCLASS());
							if (listCodeGGLX1 != null) {
								TYPECLASS += listCodeGGLX1.toString();
							}

							// 公告类型-二阶分类
							SysCode listCodeGGLX2 = SysCode.getCode("GG_EJFL", lstEntity.get(0)
									.get_SENCONDCLASS());
							if (listCodeGGLX2 != null) {
								TYPECLASS += "-" + listCodeGGLX2.toString();
							}
							edit_GG_LX.setText(TYPECLASS);

							edit_GG_BT.setText(lstEntity.get(0).get_ANTITLE());

							// Codes with no match leave the field's earlier text untouched.
							SysCode listCodeGGZYX = SysCode.getCode("FIN_Annuciate_Import",
									lstEntity.get(0).get_IMPORT());
							if (listCodeGGZYX != null) {
								edit_GG_ZYX.setText(listCodeGGZYX.toString());
							}

							// Urgency is looked up in the same "FIN_Annuciate_Import" code table
							// as importance.
							SysCode listCodeGGJJCD = SysCode.getCode("FIN_Annuciate_Import",
									lstEntity.get(0).get_INSTANCY());
							if (listCodeGGJJCD != null) {
								edit_GG_JJCD.setText(listCodeGGJJCD.toString());
							}

							// The body is loaded as HTML with no base URL; JavaScript and layout
							// settings are applied after the load call.
							edit_GG_GGNR.loadDataWithBaseURL(null, lstEntity.get(0).get_ANCONTENT(),
									"text/html", "utf-8", null);
							edit_GG_GGNR.getSettings().setJavaScriptEnabled(true);
							edit_GG_GGNR.setWebChromeClient(new WebChromeClient());
							WebSettings webSettings = edit_GG_GGNR.getSettings();
							/* 使webview的内容适应其大小 */
							webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

							String sEndDate = "";
							// Converts "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd", dropping the time.
							// If parsing fails, sEndDate stays empty, so the field is cleared just
							// as when no date is given.
							if (!StringUtil.isNullOrEmpty(lstEntity.get(0).get_ENDDATE())) {
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyy/MM/dd HH:mm:ss");
								Date endDate;
								try {
									endDate = formatter.parse(lstEntity.get(0).get_ENDDATE());
									SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
									sEndDate = formatter1.format(endDate);
								} catch (ParseException e) {

									e.printStackTrace();
								}

								edit_GG_GQR.setText(sEndDate);
							} else {
								edit_GG_GQR.setText(sEndDate);
							}
						} else {
							Toast.makeText(
									GYChaKanGongGaoInfoActivity.this.getApplicationContext(),
									getString(R.string.GonggaoShuJuUpdateOrDelete),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(GYChaKanGongGaoInfoActivity.this.getApplicationContext(),
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}
				break;

			}
		}
	};

	@Override
	protected void setViewLayout() {
		// Locks the screen to landscape and inflates this screen's layout into the base class's
		// content frame.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.gy_activity_chakangonggao_info, null);
		fl.addView(view);
	}
}
