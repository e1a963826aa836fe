/*
 * Landscape screen that looks up customers by name and, when a row is tapped, passes that
 * customer's details to another activity. A search runs `MyThread`, which calls `SelectZXTB` in
 * mode "0" and posts message 1; the handler fills `list` and the scrolling table. A row tap first
 * needs the device serial code in `SNCode`, then `getvaluseebt` calls `SelectZXTB` in mode "1"
 * with the row's customer number and posts message 2. The handler stores that reply in `listcont`,
 * and `valueinsertebt` writes it into a template XML document, encrypts the text and starts an
 * intent with it. The `isflag` timestamp stops an older search from overwriting a newer one.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SN;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ZaiXianTouBaoAdapter;
import com.sylevel.bussiness.gjbk.SimpleCrypto;
import com.sylevel.bussiness.gjbk.ZaiXianTouBaoBussiness;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.util.JDomUtil;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class ZaiXianTouBaoActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every instance of this screen. Once it is filled, later row taps
	 * skip the serial-code check.
	 */
	private static String SNCode = "";//硬件综合编码;
	private EditText etcustname;
	private Button btsearch,btreset;
	private String scustname;
	private ScrollListView listview;
	public  ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private ZaiXianTouBaoAdapter zxtbadapter;
	private List<ZaiXianTouBaoBussiness> list = new ArrayList<ZaiXianTouBaoBussiness>();
	private List<ZaiXianTouBaoBussiness> listcont = new ArrayList<ZaiXianTouBaoBussiness>();
	private ProgressDialog dialog;
	private int temp;
	private Document doc = null;
	private String isflag;
	private List<String> listcustno;
	private MyThread mythread;
	/**
	 * The search path only starts a query when the name passes `IsTextSize` (200 characters at
	 * most) and is not empty.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			if (IsTextSize(etcustname,200)) {
				scustname = etcustname.getText().toString();
			} else {
				break;
			}
			if (scustname==null||"".equals(scustname)) {
				Toast.makeText(ZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_kehuxingmingnotnull), 1000).show();
			} else {
				dialog = new ProgressDialog(this);
				dialog.setTitle(Messages
						.getStringById(R.string.Finadiagnosis_Education_TS));
				dialog.setMessage(Messages
						.getStringById(R.string.Finadiagnosis_Education_JZZ));
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.onStart();
				dialog.show();
				dialog.setOnKeyListener(onKeyListener);
				Date dt = new Date();
				SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
				// Stamps this search with the current time to the second. `MyThread` keeps a copy
				// of the stamp and drops its result if a newer search has changed `isflag` in the
				// meantime.
				isflag = simp.format(dt);
				mythread = new MyThread();
				mythread.start();
			}
			
			break;
		case R.id.reset:
			etcustname.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		//横屏显示
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.zaixiantoubao_xml);	
	}

	@Override
	protected void findViewById() {
		listview = (ScrollListView) this.findViewById(R.id.zxtblist);
		btsearch = (Button)this.findViewById(R.id.search);
		btreset = (Button)this.findViewById(R.id.reset);
		etcustname = (EditText)this.findViewById(R.id.custname);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Six column headings, each given to `ListMember` with the values 150 and 60.
		String[] mTitleMovableStr = new String[] {
				Messages.getStringById(R.string.xushou_huxinkehuhao),
				Messages.getStringById(R.string.tixing_kehuxingming),
				Messages.getStringById(R.string.xushou_khlx),
				Messages.getStringById(R.string.xushou_yddh),
				Messages.getStringById(R.string.xushou_age),
				Messages.getStringById(R.string.tixing_xingbie),};
		for(int i=0;i<mTitleMovableStr.length;i++)
		{
			lstMember.add(new ListMember(mTitleMovableStr[i],150,60));
		}
		listview.setMembers(lstMember,2);
	}

	@Override
	protected void setListener() {
		btsearch.setOnClickListener(this);
		btreset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Guards against a tap whose position is no longer inside the current result list.
				if (list == null || arg2 < 0 || arg2 >= list.size()) {
					return;
				}
				if(StringUtil.isNullOrEmpty(SNCode)) {
					boolean flag = false;
					try {
						// Checks by reflection that the device class exists and returns a usable
						// serial. A missing class, a failed call, or a null result (whose
						// `toString` throws) all land in the catch. An empty string or the text
						// "null" also counts as unavailable.
						Class cl = Class.forName("android.hardware.SN");
						Object obj = cl.newInstance();
						Method method1 = cl.getMethod("getSNtoString");
						Object	result = method1.invoke(obj);
						if(StringUtil.isNullOrEmpty(result.toString())||"null".equals(result.toString())) {
							flag = false;
						} else {
							flag = true;
						}
					} catch (Exception e) {
						flag = false;
					}
					
					if(!flag) {
						Toast.makeText(ZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
						return;
					} else {
						try {
							// Only reached after the reflective check succeeded, so the class is
							// called directly here to cache the serial.
							SN sn = new SN();
							if (sn != null) {
								SNCode = sn.getSNtoString();
							}
						} catch (Exception e) {
							Toast.makeText(ZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
							return;
						}
					}
				}
				
				// Remembers the tapped row. The detail query itself gets only the customer number.
				temp = arg2;
				getvaluseebt(list.get(arg2).getSkhh());
				
			}
		});
	}
	
	
	/**
	 * Expects `listcont` to hold the detail reply. `arg2` indexes that list, not the table.
	 */
	private void valueinsertebt(int arg2) {
		
		// Loads a fresh copy of the template on each call, so values from the previous customer do
		// not carry over.
		doc = SrxUtil.getDocmentByFileName("EROOT.txt");
		Element root = doc.getRootElement();
		
		Element elBaseInfo = root.getChild("agent");
		Element elchild = elBaseInfo.getChild("name");
		elchild.setText(SysEmpuser.getLoginUser().getEmpId());
		elchild = elBaseInfo.getChild("net");
		String slink = LoginActivity.sLinkType;
		// Link type "1" aborts with a message and launches nothing. Type "2" writes net "1" and
		// type "3" writes net "2". Any other type leaves the template's net value unchanged.
		if("1".equals(slink)) {//1：内部网络
			Toast.makeText(ZaiXianTouBaoActivity.this, "内网连接不能调用在线投保", 1000).show();
			return;
		} else if("2".equals(slink)) {
			elchild.setText("1");
		} else if("3".equals(slink)) {
			elchild.setText("2");
		}
		
		elBaseInfo = root.getChild("customer");
		elchild = elBaseInfo.getChild("Custname");
		elchild.setText(listcont.get(arg2).getSkhxm());
		
		elchild = elBaseInfo.getChild("sex");
		elchild.setText(listcont.get(arg2).getSxbbm());
		
		elchild = elBaseInfo.getChild("birthday");
		elchild.setText(listcont.get(arg2).getSsr());
		
		elchild = elBaseInfo.getChild("smoke");
		elchild.setText(listcont.get(arg2).getSxyzt());
		
		elchild = elBaseInfo.getChild("socialInsurance");
		elchild.setText(listcont.get(arg2).getSsfysb());
		
		elchild = elBaseInfo.getChild("occupationCode");
		elchild.setText(listcont.get(arg2).getSzydm());
		
		elchild = elBaseInfo.getChild("hasCar");
		elchild.setText(listcont.get(arg2).getSjz());
		
		elchild = elBaseInfo.getChild("carType");
		elchild.setText(listcont.get(arg2).getSzjcx());
		
		elchild = elBaseInfo.getChild("cardType");
		elchild.setText(listcont.get(arg2).getSzjlx());
		
		elchild = elBaseInfo.getChild("cardNum");
		elchild.setText(listcont.get(arg2).getSzjhm());
		
		elchild = elBaseInfo.getChild("cardStartTime");
		elchild.setText(listcont.get(arg2).getSzjqsrq());
		
		elchild = elBaseInfo.getChild("cityship");
		elchild.setText(listcont.get(arg2).getSgj());
		
		elchild = elBaseInfo.getChild("household");
		elchild.setText(listcont.get(arg2).getShj());
		
		elchild = elBaseInfo.getChild("isLong");
		elchild.setText(listcont.get(arg2).getSzjsfcq());
		
		elchild = elBaseInfo.getChild("cardStopTime");
		elchild.setText(listcont.get(arg2).getSzjjsrq());
		
		elchild = elBaseInfo.getChild("degree");
		elchild.setText(listcont.get(arg2).getSxl());
		
		elchild = elBaseInfo.getChild("enterprise");
		elchild.setText(listcont.get(arg2).getSgzdw());
		
		elchild = elBaseInfo.getChild("marriage");
		elchild.setText(listcont.get(arg2).getShyzk());
		
		elchild = elBaseInfo.getChild("policy_ele");
		elchild.setText(listcont.get(arg2).getSsfxzdzbd());
		
		elchild = elBaseInfo.getChild("homeTelephone");
		elchild.setText(listcont.get(arg2).getSzzgddh());
		
		elchild = elBaseInfo.getChild("workTelephone");
		elchild.setText(listcont.get(arg2).getSbggddh());
		
		elchild = elBaseInfo.getChild("mobile");
		elchild.setText(listcont.get(arg2).getSyddh());
		
		elchild = elBaseInfo.getChild("email");
		elchild.setText(listcont.get(arg2).getSyx());
		
		elchild = elBaseInfo.getChild("familyAddress");
		elchild.setText(listcont.get(arg2).getSjtzz());
		
		elchild = elBaseInfo.getChild("zipcode");
		elchild.setText(listcont.get(arg2).getSyb());
		
		try {
			// Serialization, encryption and the launch share one try block, so a failure in any of
			// them shows the same message.
			String str = JDomUtil.outputToString(doc, "UTF-8");
			Intent intent = new Intent("com.n22.nci.pages.policy.InsInsured");
			intent.putExtra("SN", SNCode);
			// The whole XML text is encrypted with `SimpleCrypto` under a fixed key before it is
			// placed in the extra.
			intent.putExtra("INSURECE",SimpleCrypto.encrypt("nci-new-crm",str));
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(ZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_tzyw), 1000).show();
		}
	}
	/**
	 * Shows a dialog that cannot be cancelled, then queries the details for one customer off the
	 * UI thread. The reply always reaches the handler as message 2.
	 */
	private void getvaluseebt(final String custno){
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages
				.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages
				.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		new Thread(){
			@Override
			public void run() {
				boolean success = false;
		
				if (!success) {
					try {
						ZaiXianTouBaoBussiness zxtb = new ZaiXianTouBaoBussiness();
						// Mode "1" requests the detail record. It reuses the last searched name
						// together with the tapped customer number.
						ReturnResult result = zxtb.SelectZXTB(scustname,custno, "1");
						Message message = new Message();
						message.what = 2;
						message.obj = result;
						handler.sendMessage(message);
					} catch (Exception e) {
						// Any exception becomes a result with code "-9" and the exception message,
						// so the handler shows it like a server error.
						handler.sendMessage(handler.obtainMessage(2, new ReturnResult("-9", e.getMessage(), null)));
					} finally {
						// Runs on success and on failure, so the progress dialog is always
						// dismissed.
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}
			}
		}.start();
	}
	// 获取参数信息Handler
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 1 carries search results and message 2 carries one customer's details. Codes
			// "-9" and "-1" show the returned message, "-2" shows a fixed string, and "0" means
			// success.
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ZaiXianTouBaoActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ZaiXianTouBaoActivity.this, ZaiXianTouBaoActivity.this.getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ZaiXianTouBaoActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					if(list != null){
						list.clear();
					}
					if (result.getResultObject() != null) {
						// The list object is replaced by the returned one rather than copied into.
						// A fresh adapter is then built around it.
						list = (ArrayList<ZaiXianTouBaoBussiness>) result.getResultObject();
						if (list.size() == 0) {
							Toast.makeText(
									ZaiXianTouBaoActivity.this,
									Messages.getStringById(R.string.xushou_myckh),
									1000).show();
						} else {
							zxtbadapter = new ZaiXianTouBaoAdapter(list,ZaiXianTouBaoActivity.this);
							listview.setScrollListViewAdapter(zxtbadapter);
							listview.setMovabaleView(zxtbadapter.mArrayListMovable);
						}
					}
				}
				break;
			case 2:
				ReturnResult resultcont = (ReturnResult) msg.obj;
				if ("-9".equals(resultcont.ResultCode)) {
					Toast.makeText(ZaiXianTouBaoActivity.this, resultcont.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultcont.ResultCode)) {
					Toast.makeText(ZaiXianTouBaoActivity.this, ZaiXianTouBaoActivity.this.getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(resultcont.ResultCode)) {
					Toast.makeText(ZaiXianTouBaoActivity.this, resultcont.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultcont.ResultCode)) {
					if(listcont != null){
						listcont.clear();
					}
					if (resultcont.getResultObject() != null) {
						listcont = (ArrayList<ZaiXianTouBaoBussiness>) resultcont.getResultObject();
						valueinsertebt(0);//明细查询只返回所点客户一行
					}
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Does nothing while the activity is finishing, and only dismisses a dialog that is actually
	 * showing.
	 */
	public void dismissDialog() {
		if (isFinishing())
			return;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	@Override
	public boolean onKeyDown(int keycode,KeyEvent event)
	{
		// The Back branch is empty. Every key returns false without calling the superclass, so the
		// activity's default key handling never runs here.
		if(keycode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN)
		{
			
		}
		return false;
	}
	// 隐藏键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With nothing focused, the name field takes focus so that its window token can be used to
		// hide the keyboard.
		View v = getCurrentFocus();
		if (v == null) {
			v = etcustname;
			etcustname.requestFocus();
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	/**
	 * 校验输入框内容，不合法时给出提示并返回false。
	 * */
	private boolean IsTextSize(EditText et, int size) {
		// A return of "1" or "2" each shows its own message and rejects the input. Any other value
		// accepts it.
		String stext = SrxUtil.checkStrLegitimacy(et.getText()
				.toString(), size);
		if ("1".equals(stext)) {
			Toast.makeText(
					getApplicationContext(),
					Messages.getStringById(R.string.xushou_hytszf),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if ("2".equals(stext)) {
			Toast.makeText(
					getApplicationContext(),
					Messages.getStringById(R.string.xushou_cdccys),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	/**
	 * The progress dialogs are not cancellable, so this listener is what closes one on a Back key
	 * press. Returning false still lets the dialog see the key.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
			  	dismissDialog();
			}
			return false;
		}
	};
	/**
	 * Runs one name search. Its result, error and dialog dismissal only take effect if `isflag`
	 * still equals the stamp captured at start. For example, a search stamped 10:00:01 that
	 * finishes after a 10:00:05 search has started is silently dropped.
	 */
	class MyThread extends Thread{
		@Override
		public void run() {
			// Gives the worker thread a Looper. `loop()` is never called.
			Looper.prepare();
			boolean success = false;
			String tflag = isflag;  
			if (!success) {
				try {
					ZaiXianTouBaoBussiness zxtb = new ZaiXianTouBaoBussiness();
					// Mode "0" with an empty customer number asks for the search list by name
					// only.
					ReturnResult result = zxtb.SelectZXTB(scustname,"", "0");
					
					// 仅处理最近一次查询的结果
					if(isflag.equals(tflag)){
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}
						
				} catch (Exception e) {
					if(isflag.equals(tflag)){
						handler.sendMessage(handler.obtainMessage(1, new ReturnResult("-9", e.getMessage(), null)));
					}
				} finally {
					if (dialog != null && isflag.equals(tflag)) {
						dialog.dismiss();
					}
				}
			}
		}
	}
}
