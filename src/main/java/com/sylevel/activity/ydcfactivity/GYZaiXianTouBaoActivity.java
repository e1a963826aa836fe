/*
 * Lets a user look up a customer by name, pick one result row and delivery options, then fill an
 * XML template with that customer's data and start the activity registered for a fixed intent
 * action. A search click validates the name, shows a blocking progress dialog and starts MyThread,
 * which runs the query off the UI thread and posts a ReturnResult to the main-thread handler. The
 * handler splits the result map into RY, DZ and QZRY lists and rebinds the scrolling list. A row
 * click records its position, makes sure SNCode is known, and opens isdialog. The dialog's OK
 * button fills EROOT.txt from listqz or listry and calls IntentEbt, which encrypts and sends it;
 * the fields lisagr, agr, sdzbd and sdzhj carry the user's choices between these steps.
 */
package com.sylevel.activity.ydcfactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SN;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.activity.LoginActivity;
import com.sylevel.adapter.DZAdapterGR;
import com.sylevel.adapter.ydcfadapter.ZaiXianTouBaoAdapterGR;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * @ClassName: GYZaiXianTouBaoActivity
 * @Description: 在线投保
 *
 */
public class GYZaiXianTouBaoActivity extends BaseActivity {
	
	private Button btsearch, btreset;

	private List<String> listcustno;

	/**
	 * isflag holds the timestamp of the latest search; MyThread compares it with the copy it took
	 * when it started to decide whether its result is still current.
	 */
	private String scustname,isflag;

	private EditText etcustname;

	private ScrollListView listview;
	private ProgressDialog dialog;

	private MyThread mythread;

	private ZaiXianTouBaoAdapterGR zxtbadapter;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * list is what the scrolling list shows; after a successful query it points at listry or, when
	 * QZRY rows exist, at listqz.
	 */
	private List<ZaiXianTouBaoBussiness> list = new ArrayList<ZaiXianTouBaoBussiness>();
	
	private List<ZaiXianTouBaoBussiness> listcont = new ArrayList<ZaiXianTouBaoBussiness>();

	/**
	 * listry, listdz and listqz hold the RY, DZ and QZRY parts of the latest query result; a
	 * search replaces all three with empty lists first, so keys missing from a new result never
	 * leave the previous customer's rows behind.
	 */
	private List<ZaiXianTouBaoBussiness> listry = new ArrayList<ZaiXianTouBaoBussiness>();

	private List<ZaiXianTouBaoBussiness> listdz = new ArrayList<ZaiXianTouBaoBussiness>();

	private List<ZaiXianTouBaoBussiness> listqz = new ArrayList<ZaiXianTouBaoBussiness>();

	/**
	 * doc is the template loaded from EROOT.txt and filled by the valueinsertebt methods;
	 * IntentEbt serializes whatever this field holds.
	 */
	private Document doc = null;

	/**
	 * lisagr is the position of the last clicked result row and indexes listry or listqz when the
	 * XML is filled.
	 */
	private int temp, lisagr = 0;

	private Map<String, List> map = new HashMap<String, List>();

	/**
	 * Static, so once a serial is found it is reused by later clicks and later instances of this
	 * activity without probing again.
	 */
	private static String SNCode = "";

	/**
	 * agr is the chosen position in listdz, reset to 0 each time the options dialog opens; being
	 * public static, it is reachable from other classes.
	 */
	public static   int agr = 0;

	/**
	 * sdzbd and sdzhj hold the tag strings of the checked radio buttons in the options dialog and
	 * end up in policy_ele and mailService.
	 */
	private String sdzbd, sdzhj;
	private DZAdapterGR dadaptergy;

	private ListView lvtxdz;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 查询
			case R.id.search:
				listry = new ArrayList<ZaiXianTouBaoBussiness>();
				listdz = new ArrayList<ZaiXianTouBaoBussiness>();
				listqz = new ArrayList<ZaiXianTouBaoBussiness>();
				// IsTextSize shows its own toast on failure, so a rejected name ends the click
				// with no query.
				if (IsTextSize(etcustname,200)) {
					scustname = etcustname.getText().toString();
					if (etcustname.getText().toString() == null
							|| "".equals(etcustname.getText().toString())) {//当客户姓名为空时给出提示
						Toast.makeText(this, Messages.getStringById(R.string.xushou_kehuxingmingnotnull), 1000).show();
					} else {
						// Touch and cancel are both disabled; only the back-key listener below or
						// MyThread's finally block closes this dialog.
						dialog = new ProgressDialog(this);
						dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
						dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);
						dialog.onStart();
						dialog.show();
						dialog.setOnKeyListener(onKeyListener);

						// A second-resolution timestamp: a new search changes isflag, so an older
						// thread still running sees a mismatch and drops its result. Two searches
						// started within the same second get the same value and both results are
						// delivered.
						Date dt = new Date();
						SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						isflag = simp.format(dt);

						mythread = new MyThread();
						mythread.start();
					}
				}
				break;
			// Reset only clears the text box; the table and the stored lists keep the previous
			// result.
			case R.id.reset:
				etcustname.setText("");
				break;
			default:
				break;
		}
	}

	/**
	 *
	 * @see BaseActivity#loadViewLayout()
	 */
	@Override
	protected void loadViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.zaixiantoubao_xml);
	}

	/**
	 *
	 * @see BaseActivity#findViewById()
	 */
	@Override
	protected void findViewById() {
		listview = (ScrollListView) findViewById(R.id.zxtblist);
		btsearch = (Button) this.findViewById(R.id.search);
		btreset = (Button) this.findViewById(R.id.reset);
		etcustname = (EditText) this.findViewById(R.id.custname);

		List<ListMember> lstMember = new ArrayList<ListMember>();

		String[] mTitleMovableStr = { Messages.getStringById(R.string.tixing_kehuxingming),
				Messages.getStringById(R.string.tixing_xingbie), Messages.getStringById(R.string.xushou_birthday),
				Messages.getStringById(R.string.xushou_zhengjianleixing), Messages.getStringById(R.string.xushou_zhengjianhaoma),
				Messages.getStringById(R.string.xushou_yddh),Messages.getStringById(R.string.YD_khcx_one_customer)};

		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// With seven titles, length - 3 is 4, so only the fifth column, the certificate
			// number, is 200 wide; the other six are 150, and all are 60 high.
			if (i == mTitleMovableStr.length - 3) {
				lstMember.add(new ListMember(mTitleMovableStr[i], 200, 60));
			} else {
				lstMember.add(new ListMember(mTitleMovableStr[i], 150, 60));
			}
		}

		listview.setMembers(lstMember, 2);

	}

	/**
	 *
	 * @see BaseActivity#setListener()
	 */
	@Override
	protected void setListener() {
		btsearch.setOnClickListener(this);
		btreset.setOnClickListener(this);

	}

	/**
	 *
	 * @see BaseActivity#processLogic()
	 */
	@Override
	protected void processLogic() {
		listview.setOnItemClickedListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before the serial check so the fill methods later read the row that was
				// clicked.
				lisagr = position;
				// The serial is probed only while SNCode is still empty.
				if (StringUtil.isNullOrEmpty(SNCode)) {
					boolean flag = false;
					try {
						// The reflective probe tests whether the class loads and its getSNtoString
						// returns something other than empty or the literal "null"; any exception
						// simply leaves flag false and moves on to the system-property path.
						Class<?> cl = Class.forName("android.hardware.SN");
						Object obj = cl.newInstance();
						Method method = cl.getMethod("getSNtoString");
						Object result = method.invoke(obj);
						if (StringUtil.isNullOrEmpty(result.toString()) || "null".equals(result.toString())) {
							flag = false;
						} else {
							flag = true;
						}
					} catch (Exception e) {
					}

					if (flag) {
						try {
							// On this path the class is called directly; if it throws, a toast
							// appears and the click ends without opening the dialog.
							SN sn = new SN();
							if (sn != null) {
								SNCode = sn.getSNtoString();
							}
						} catch (Exception e) {
							Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
							return;
						}
					} else {
						String serial = "";
						try {
							// SystemProperties is a hidden platform class, so it is reached by
							// reflection; get is static, hence the null receiver when reading
							// ro.serialno.
							Class<?> c = Class.forName("android.os.SystemProperties");
							Method get = c.getMethod("get", String.class);
							serial = (String) get.invoke(null, "ro.serialno");
							if (serial != null) {
								SNCode = serial;
							}
							// The found value is shown in a toast every time this path runs.
							Toast.makeText(GYZaiXianTouBaoActivity.this, "" + SNCode, 1000).show();
						} catch (Exception e) {
							Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
							return;
						}
						// An empty serial ends the click before the dialog; SNCode stays empty, so
						// the next click probes again.
						if (StringUtil.isNullOrEmpty(serial)) {
							Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
							return;
						}


					}
				}
				// Reached only when SNCode was already set or one of the probes produced a value.
				isdialog();
			}
		});

	}
	
	/**
	 * @Title: valueinsertebtZS 
	 * @Description: 根据LISTRY的值把EBT客户信息插入
	 * @return void
	 */
	private void valueinsertebtZS() {

		// Each call fetches the template again through SrxUtil and replaces doc before filling it.
		doc = SrxUtil.getDocmentByFileName("EROOT.txt");
		Element root = doc.getRootElement();//获取根元素入口
		Element elBaseInfo, elchild;
		//代理人信息
		elBaseInfo = root.getChild("agent");
		//输入代理人
		elchild = elBaseInfo.getChild("name");
		elchild.setText(SysEmpuser.getLoginUser().getEmpId());//工号
		//设置连接方式
		elchild = elBaseInfo.getChild("net");
		String slink = LoginActivity.sLinkType;
		// Link type "1" only shows a toast: nothing is filled and nothing is launched. Type "2"
		// writes net "1", "3" writes "2", and any other value leaves net as the template has it.
		if("1".equals(slink)){
			Toast.makeText(GYZaiXianTouBaoActivity.this, "内网连接不能调用在线投保", 1000).show();
		}else{
			if("2".equals(slink)){
				elchild.setText("1");
			} else if("3".equals(slink)){
				elchild.setText("2");
			}

			elBaseInfo = root.getChild("customer");//获取客户子元素

			// 客户姓名 Custname,  性别:sex,  生日:birthday,  是否吸烟:smoke, 是否参加社保:socialInsurance, 职业编码:occupationCode
			elchild = elBaseInfo.getChild("Custname");
			// Personal fields come from the clicked row, listry.get(lisagr); this method runs only
			// when listqz is empty, and then the table was built from listry.
			elchild.setText(listry.get(lisagr).getSkhxm());

			elchild = elBaseInfo.getChild("sex");
			elchild.setText(listry.get(lisagr).getSxbbm());

			elchild = elBaseInfo.getChild("birthday");
			elchild.setText(listry.get(lisagr).getSsr());

			elchild = elBaseInfo.getChild("smoke");
			elchild.setText(listry.get(lisagr).getSxyzt());

			elchild = elBaseInfo.getChild("socialInsurance");
			elchild.setText(listry.get(lisagr).getSsfysb());

			elchild = elBaseInfo.getChild("occupationCode");
			elchild.setText(listry.get(lisagr).getSzydm());
			
			//是否有车：hasCar,	车型：carType,	证件类型：cardType,	证件号码：cardNum, 证件开始日期：cardStartTime,
			elchild = elBaseInfo.getChild("hasCar");
			elchild.setText(listry.get(lisagr).getSjz());

			elchild = elBaseInfo.getChild("carType");
			elchild.setText(listry.get(lisagr).getSzjcx());

			elchild = elBaseInfo.getChild("cardType");
			elchild.setText(listry.get(lisagr).getSzjlx());

			elchild = elBaseInfo.getChild("cardNum");
			elchild.setText(listry.get(lisagr).getSzjhm());

			elchild = elBaseInfo.getChild("cardStartTime");
			elchild.setText(listry.get(lisagr).getSzjqsrq());
			//国籍：cityship 户籍：household	
			elchild = elBaseInfo.getChild("cityship");
			elchild.setText(listry.get(lisagr).getSgj());

			elchild = elBaseInfo.getChild("household");
			elchild.setText(listry.get(lisagr).getShj());

			//是否长期:isLong,	证件终止日期：cardStopTime,	学历：degree,	婚姻状况：marriage
			elchild = elBaseInfo.getChild("isLong");
			elchild.setText(listry.get(lisagr).getSzjsfcq());

			elchild = elBaseInfo.getChild("cardStopTime");
			elchild.setText(listry.get(lisagr).getSzjjsrq());

			elchild = elBaseInfo.getChild("degree");
			elchild.setText(listry.get(lisagr).getSxl());

			elchild = elBaseInfo.getChild("marriage");
			elchild.setText(listry.get(lisagr).getShyzk());

			// Contact and address fields come from the address chosen in the dialog. If agr is out
			// of range, for example listdz is empty so 0 is not below size 0, a new empty business
			// object is used and its getters supply whatever defaults it has.
			ZaiXianTouBaoBussiness dz = (agr >= 0 && agr < listdz.size()) ? listdz.get(agr) : new ZaiXianTouBaoBussiness();
			// 住宅电话:homeTelephone,	办公电话：workTelephone,	手机：mobile,	邮箱：email,
			elchild = elBaseInfo.getChild("homeTelephone");
			elchild.setText(dz.getSzzgddh());//获取住宅电话

			elchild = elBaseInfo.getChild("workTelephone");
			elchild.setText(dz.getSbggddh());//获取办公电话

			elchild = elBaseInfo.getChild("mobile");
			elchild.setText(dz.getSyddh());//获取手机号

			elchild = elBaseInfo.getChild("email");
			elchild.setText(dz.getSyx());//获取邮箱

			//工作单位:enterprise, 	省:province,   市:city,  区县：area,  地址：familyAddress,
			elchild = elBaseInfo.getChild("enterprise");
			elchild.setText(dz.getSgzdw());

			elchild = elBaseInfo.getChild("province");
			elchild.setText(dz.getSsheng());

			elchild = elBaseInfo.getChild("city");
			elchild.setText(dz.getSshi());

			elchild = elBaseInfo.getChild("area");
			elchild.setText(dz.getSdiqu());

			elchild = elBaseInfo.getChild("familyAddress");
			elchild.setText(dz.getSjtzz());

			//邮政编码zipcode,	工作编码workCodeEdit_type,	职业细类occupation2,	职务jobs
			elchild = elBaseInfo.getChild("zipcode");
			elchild.setText(dz.getSyb());

			elchild = elBaseInfo.getChild("workCodeEdit_type");
			// Occupation detail fields switch back to the person row rather than the address row.
			elchild.setText(listry.get(lisagr).getSzylb());

			elchild = elBaseInfo.getChild("occupation2");
			elchild.setText(listry.get(lisagr).getSzyxl());

			elchild = elBaseInfo.getChild("jobs");
			elchild.setText(listry.get(lisagr).getSzw());

			//婚姻状况:spouse,	子女情况：childCondition,	邮寄服务:mailService
			elchild = elBaseInfo.getChild("spouse");
			// spouse receives the same marital-status value as marriage.
			elchild.setText(listry.get(lisagr).getShyzk());

			elchild = elBaseInfo.getChild("childCondition");
			elchild.setText(listry.get(lisagr).getSznzk());

			elchild = elBaseInfo.getChild("mailService");
			// mailService and policy_ele take the dialog choices, not values from the customer
			// record.
			elchild.setText(sdzhj);

			elchild = elBaseInfo.getChild("policy_ele");
			elchild.setText(sdzbd);

			IntentEbt();
		}
	}

	public void dismissDialog() {
		// Skipped while finishing, when the dialog was never made, or when it is already closed,
		// so it can follow MyThread's own dismissal.
		if (!this.isFinishing()) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}
	/**
	 * Attached to the progress dialog: a back press (down event only) closes it, and returning
	 * false leaves the key unconsumed. The search thread keeps running and may still deliver its
	 * result.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};
	/**
	 * Returns false for every key without calling super, so the activity's default key handling,
	 * back included, does not run from here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When nothing has focus, the name field is focused so there is a window token to hide the
		// keyboard from.
		View view = getCurrentFocus();
		if (view == null) {
			etcustname.requestFocus();
			view = etcustname;
		}
		//触摸屏幕时如果焦点在一个TexView上,收起键盘
		if(view != null){
			InputMethodManager manager = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
                // Message 1 always carries the ReturnResult that MyThread built, either from the
                // query or from a caught exception.
                ReturnResult resources=(ReturnResult)msg.obj;
			   //-9表示异常、-2断网、-1代表査询返回的对象内容没有数据、0正常
				if("-9".equals(resources.ResultCode)){
					Toast.makeText(GYZaiXianTouBaoActivity.this,resources.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("-2".equals(resources.ResultCode)){
					Toast.makeText(GYZaiXianTouBaoActivity.this, getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
				}else if("-1".equals(resources.ResultCode)){
					Toast.makeText(GYZaiXianTouBaoActivity.this,resources.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("0".equals(resources.ResultCode)){
					// Both collections are emptied before the new result is read; a null result
					// object breaks out before any rebind, so the list view keeps its current
					// adapter.
					if (map!=null) {
						map.clear();
					}
					if (list!=null) {
						list.clear();
					}
					if(resources.getResultObject()!=null){
						map=(Map<String, List>)resources.getResultObject();
					}else{
						break;
					}
					
					// A key missing from the map leaves the matching list as the empty one made by
					// the search click.
					if(map.containsKey("RY")){
						listry = (ArrayList<ZaiXianTouBaoBussiness>) map.get("RY"); // 职业信息
					}
					if(map.containsKey("DZ")){
						listdz = (ArrayList<ZaiXianTouBaoBussiness>) map.get("DZ"); // 地址信息
					}
					if(map.containsKey("QZRY")){
						listqz = (ArrayList<ZaiXianTouBaoBussiness>) map.get("QZRY"); // 签准人信息
					}
					//若为空则提示
					if (listry == null || listry.size() == 0) {
						if (listqz == null || listqz.size() == 0) {
							Toast.makeText(GYZaiXianTouBaoActivity.this,
									Messages.getStringById(R.string.xushou_myckh), Toast.LENGTH_LONG).show();
							zxtbadapter = new ZaiXianTouBaoAdapterGR(list, listdz,GYZaiXianTouBaoActivity.this);
							listview.setScrollListViewAdapter(zxtbadapter);
							listview.setMovabaleView(zxtbadapter.mArrayListMovable);
							zxtbadapter.notifyDataSetChanged();
							return;
						}
					}

					//只要正常的 职业信息 或者 签准人信息中只要有一个有数据  就可以进行操作
					if (listry != null && listry.size() != 0) {
						// QZRY rows are checked last, so they win when both lists have data;
						// isdialog follows the same priority. Example: 3 RY rows and 1 QZRY row
						// show one row, and clicking it fills from listqz.get(0).
						list = listry;
					}

					if (listqz != null && listqz.size() != 0) {
						list = listqz;
					}
					
					zxtbadapter = new ZaiXianTouBaoAdapterGR(list, listdz,GYZaiXianTouBaoActivity.this);
					listview.setScrollListViewAdapter(zxtbadapter);
					listview.setMovabaleView(zxtbadapter.mArrayListMovable);
				}
				
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @ClassName: MyThread
	 * @Description: 进行后台查询的线程
	 *
	 */
	class MyThread extends Thread {
		public void run() {
			// Gives this worker thread a Looper; loop() is never called, so nothing queued on it
			// is ever processed.
			Looper.prepare();
			
			// Snapshot of the search token taken when the thread starts, compared again after the
			// blocking query.
			String tflag=isflag;
			try {
				ZaiXianTouBaoBussiness zxtb = new ZaiXianTouBaoBussiness();
				
				// Blocking query, kept off the UI thread; the result goes back only through the
				// handler.
				ReturnResult result = zxtb.SelectZXTB_YD(scustname);
				
				if(isflag.equals(tflag)){
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				// Any exception becomes a "-9" result carrying the exception message, which the
				// handler shows like a server-side "-9".
				ReturnResult error = new ReturnResult("-9",e.getMessage(),null);
				if(isflag.equals(tflag)){
					Message message = new Message();
					message.what = 1;
					message.obj = error;
					handler.sendMessage(message);
				}
			}finally{
				// The dialog field may already point at a newer search's dialog; the token check
				// keeps an outdated thread from closing it.
				if (dialog != null && isflag.equals(tflag)) {
					dialog.dismiss();
				}
			}
        }        
    }
	
// 文本框是否超过 多少个字符
	private boolean IsTextSize(EditText et, int size) {
		boolean z = false;
		// checkStrLegitimacy signals two kinds of rejection with "1" and "2", each with its own
		// toast; any other return value passes.
		String stext = SrxUtil.checkStrLegitimacy(et.getText().toString(),
				size);
		if ("1".equals(stext)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xushou_hytszf), Toast.LENGTH_SHORT).show();
		} else if ("2".equals(stext)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xushou_cdccys), Toast.LENGTH_SHORT).show();
		} else {
			z = true;
		}
		return z;
	}
	
	 /**
	* @Title: isdialog 
	* @Description: 弹出电子保单与邮寄服务的选择对话框
	* @return void
	 */
	private void isdialog(){
		
		LayoutInflater layoutInflater = getLayoutInflater();
		View layout = layoutInflater.inflate(R.layout.activity_czqr, null);
		RadioGroup rgdzbd = (RadioGroup) layout.findViewById(R.id.rgsfxzdzbd);
		final RadioButton rbyes = (RadioButton) layout.findViewById(R.id.rbyes);
		final RadioButton rbno = (RadioButton) layout.findViewById(R.id.rbno);
		RadioGroup rgdzhj = (RadioGroup) layout.findViewById(R.id.rgdzhj);
		final RadioButton rbzz = (RadioButton) layout.findViewById(R.id.rbzzbd);
		final RadioButton rbdz = (RadioButton) layout.findViewById(R.id.rbdzbd);
		final RadioButton rbbx = (RadioButton) layout.findViewById(R.id.rbdzzzbx);
		lvtxdz=(ListView)layout.findViewById(R.id.lvtxdz);
		TextView tv = (TextView) layout.findViewById(R.id.tvtxdz);
		// Each opening defaults to the first address, so a previous choice never carries over.
		agr = 0;
		// The address list appears only with two or more addresses; with one, agr 0 selects it,
		// and with none the range check in valueinsertebtZS falls back to an empty object.
		if (listdz.size() > 1) {

			dadaptergy = new DZAdapterGR(listdz, context);
			lvtxdz.setAdapter(dadaptergy);
			lvtxdz.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
		} else {
			lvtxdz.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
		}
		// One listener serves both radio groups by switching on the group id; the stored values
		// are the buttons' tags from the layout.
		OnCheckedChangeListener checklistener = new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getId()) {
					case R.id.rgsfxzdzbd:
						if (checkedId == rbyes.getId()) {
							sdzbd = (String) rbyes.getTag();
						} else if (checkedId == rbno.getId()) {
							sdzbd = (String) rbno.getTag();
						}
						break;
					case R.id.rgdzhj:
						if (checkedId == rbzz.getId()) {
							sdzhj = (String) rbzz.getTag();
						} else if (checkedId == rbdz.getId()) {
							sdzhj = (String) rbdz.getTag();
						 } else if (checkedId == rbbx.getId()) {
							sdzhj = (String) rbbx.getTag();
						}
						break;
					default:
						break;
				}
			}

		};
		// Defaults are set before the listeners are attached, so pressing OK without touching
		// either group sends the rbyes and rbzz tags.
		sdzbd = (String) rbyes.getTag();
		sdzhj = (String) rbzz.getTag();
		rgdzbd.setOnCheckedChangeListener(checklistener);
		rgdzhj.setOnCheckedChangeListener(checklistener);

		lvtxdz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Records the chosen address and asks the adapter to redraw its rows.
				agr = position;

				if (dadaptergy != null) {
					dadaptergy.notifyDataSetChanged();
				}

			}
		});

		 // The dialog cannot be cancelled by touch or back; the cancel button closes it without
		 // filling or launching anything.
		 new AlertDialog.Builder(GYZaiXianTouBaoActivity.this).setCancelable(false).setTitle(Messages.getStringById(R.string.gy_sjbq))
		 .setView(layout)
		.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),//确定
		 new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int whichButton) {  
			 
			 // Uses the same priority as the handler: any QZRY rows mean the table shows listqz,
			 // so lisagr indexes that list.
			 if(listqz.size()!=0){
				 valueinsertebt();
				 
			 }else{
				 valueinsertebtZS();
			 }

			 }                              
		 }).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel), null).create().show();//取消
		
	}
	
	
	/**
	 * @Title: valueinsertebt 
	 * @Description: 根据LISTQZ的值把EBT客户信息插入
	 * @return void
	 */
	@SuppressLint("NewApi")
	private void valueinsertebt() {

		doc = SrxUtil.getDocmentByFileName("EROOT.txt");
		Element root = doc.getRootElement();//获取根元素入口
		Element elBaseInfo, elchild;
		//代理人信息
		elBaseInfo = root.getChild("agent");
		//输入代理人
		elchild = elBaseInfo.getChild("name");
		elchild.setText(SysEmpuser.getLoginUser().getEmpId());//工号
		//设置连接方式
		elchild = elBaseInfo.getChild("net");
		String slink = LoginActivity.sLinkType;
		if("1".equals(slink)){
			Toast.makeText(GYZaiXianTouBaoActivity.this, "内网连接不能调用在线投保", 1000).show();
		}else{
			if("2".equals(slink)){
				elchild.setText("1");
			} else if("3".equals(slink)){
				elchild.setText("2");
			}

			elBaseInfo = root.getChild("customer");//获取客户子元素
			// 客户姓名 Custname,  性别:sex,  生日:birthday,  是否吸烟:smoke,是否参加社保:socialInsurance, 职业编码:occupationCode
			elchild = elBaseInfo.getChild("Custname");
			elchild.setText(listqz.get(lisagr).getSkhxm());

			elchild = elBaseInfo.getChild("sex");
			// Sex comes from getSxb here, while the listry path uses getSxbbm.
			elchild.setText(listqz.get(lisagr).getSxb());

			elchild = elBaseInfo.getChild("birthday");
			elchild.setText(listqz.get(lisagr).getSsr());

			elchild = elBaseInfo.getChild("smoke");
			elchild.setText(listqz.get(lisagr).getSxyzt());

			elchild = elBaseInfo.getChild("socialInsurance");
			elchild.setText(listqz.get(lisagr).getSsfysb());

			elchild = elBaseInfo.getChild("occupationCode");
			elchild.setText(listqz.get(lisagr).getSzydm());
			//是否有车：hasCar,	车型：carType,	证件类型：cardType,证件号码：cardNum, 证件开始日期：cardStartTime,
			elchild = elBaseInfo.getChild("hasCar");
			elchild.setText(listqz.get(lisagr).getSjz());

			elchild = elBaseInfo.getChild("carType");
			elchild.setText(listqz.get(lisagr).getSzjcx());

			elchild = elBaseInfo.getChild("cardType");
			elchild.setText(listqz.get(lisagr).getSzjlx());

			elchild = elBaseInfo.getChild("cardNum");
			elchild.setText(listqz.get(lisagr).getSzjhm());

			elchild = elBaseInfo.getChild("cardStartTime");
			elchild.setText(listqz.get(lisagr).getSzjqsrq());
			//国籍：cityship户籍：household
			elchild = elBaseInfo.getChild("cityship");
			elchild.setText(listqz.get(lisagr).getSgj());

			elchild = elBaseInfo.getChild("household");
			elchild.setText(listqz.get(lisagr).getShj());

			//是否长期:isLong,	证件终止日期：cardStopTime,	学历：degree,	工作单位:enterprise,	婚姻状况：marriage
			elchild = elBaseInfo.getChild("isLong");
			elchild.setText(listqz.get(lisagr).getSzjsfcq());

			elchild = elBaseInfo.getChild("cardStopTime");
			elchild.setText(listqz.get(lisagr).getSzjjsrq());

			elchild = elBaseInfo.getChild("degree");
			elchild.setText(listqz.get(lisagr).getSxl());

			// In this path contact, address and employer all come from the listqz row, so the
			// address picked in the dialog (agr) is not used, and province, city and area keep
			// whatever the template holds.
			elchild = elBaseInfo.getChild("enterprise");
			elchild.setText(listqz.get(lisagr).getSgzdw());

			elchild = elBaseInfo.getChild("marriage");
			elchild.setText(listqz.get(lisagr).getShyzk());
			//电子保单:policy_ele,	住宅电话:homeTelephone,	办公电话：workTelephone,	手机：mobile,	邮箱：email
			elchild = elBaseInfo.getChild("policy_ele");
			// policy_ele is written again below with sdzbd, so the dialog choice is what ends up
			// in the document.
			elchild.setText(listqz.get(lisagr).getSsfxzdzbd());   //是否选择为电子保单

			elchild = elBaseInfo.getChild("homeTelephone");
			elchild.setText(listqz.get(lisagr).getSzzgddh());

			elchild = elBaseInfo.getChild("workTelephone");
			elchild.setText(listqz.get(lisagr).getSbggddh());

			elchild = elBaseInfo.getChild("mobile");
			elchild.setText(listqz.get(lisagr).getSyddh());

			elchild = elBaseInfo.getChild("email");
			elchild.setText(listqz.get(lisagr).getSyx());

			//地址：familyAddress,	邮政编码zipcode,	工作编码workCodeEdit_type
			elchild = elBaseInfo.getChild("familyAddress");
			elchild.setText(listqz.get(lisagr).getSjtzz());

			elchild = elBaseInfo.getChild("zipcode");
			elchild.setText(listqz.get(lisagr).getSyb());

			elchild = elBaseInfo.getChild("workCodeEdit_type");
			elchild.setText(listqz.get(lisagr).getSzylb());

			elchild = elBaseInfo.getChild("occupation2");//职业详细度
			elchild.setText(listqz.get(lisagr).getSzyxl());

			elchild = elBaseInfo.getChild("jobs");
			elchild.setText(listqz.get(lisagr).getSzw());

			elchild = elBaseInfo.getChild("spouse");
			elchild.setText(listqz.get(lisagr).getShyzk());

			elchild = elBaseInfo.getChild("childCondition");
			elchild.setText(listqz.get(lisagr).getSznzk());

			elchild = elBaseInfo.getChild("mailService");// 邮寄服务
			elchild.setText(sdzhj);

			elchild = elBaseInfo.getChild("policy_ele");// 电子保单
			elchild.setText(sdzbd);

			IntentEbt();
		}
	}
	
	/**
	* @Title: IntentEbt 
	* @Description: EBT跳转
	* @return void
	 */
	private void IntentEbt() {
		// Only null before any fill has run or if loading the template returned null.
		if(doc == null){
			Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.gy_bwyw), 1000).show();
		}else{
			try {
				String str = JDomUtil.outputToString(doc, "UTF-8");
				// Implicit intent by action string; if no activity handles it, startActivity
				// throws and the catch below shows a toast.
				Intent intent = new Intent("com.n22.nci.pages.policy.InsInsured");// 启动的activity的名称
				intent.putExtra("SN", SNCode);
				// The serialized XML travels encrypted under the INSURECE extra, with the serial
				// in the SN extra alongside it.
				intent.putExtra("INSURECE", SimpleCrypto.encrypt("PLACEHOLDER_CRYPTO_SEED",str));
				startActivity(intent);
			} catch (Exception e) {
				// Catches failures from serializing, encrypting or starting the activity alike,
				// with one generic toast.
				Toast.makeText(GYZaiXianTouBaoActivity.this,Messages.getStringById(R.string.xushou_tzyw), 1000).show();
			}
		}
	}

}
