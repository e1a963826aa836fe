/*
 * Lets an agent search customers by name, list the matches in a scrolling table, and pass a tapped
 * customer on to another screen as encrypted XML. A search validates the name, shows a progress
 * dialog, stamps isflag with the time and starts MyThread. The thread calls SelectZXTB and posts
 * the result to handler, which splits the result map into listry, listdz and listqz and rebinds
 * the table. Tapping a row stores its index in lisagr, makes sure SNCode is filled, then opens
 * isdialog to collect the electronic-policy choices. On OK, valueinsertebt or valueinsertebtZS
 * fills the EROOT.txt template and IntentEbt launches the next screen.
 */
package com.sylevel.activity.ydactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.activity.LoginActivity;
import com.sylevel.adapter.DZAdapterGR;
import com.sylevel.adapter.ZaiXianTouBaoAdapterGR;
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
 * 卖其他险 在线投保界面
 */
public class GYZaiXianTouBaoActivity extends BaseActivity {

	/**
	 * Replaced wholesale by the result object of each successful search; the handler reads its
	 * "RY", "DZ" and "QZRY" keys.
	 */
	private Map<String, List> map = new HashMap<String, List>();//临时存储的集合
	private ZaiXianTouBaoAdapterGR zxtbadapter;
	public ArrayList<View> mArrayListMovable  = new ArrayList<View>();
	private ScrollListView listview;
	private Button btsearch, btreset;
	private EditText etcustname;
	private String scustname;//客户姓名
	private DZAdapterGR dadaptergy;
	/**
	 * Index into listdz of the address picked in the confirm dialog; isdialog resets it to 0 each
	 * time it opens. Being static, it is shared by every instance of this activity.
	 */
	public static int agr = 0;
	/**
	 * Submit time formatted to the second; MyThread keeps its own copy and delivers results only
	 * while this still matches. Two searches started within the same second get equal stamps, so
	 * both results get through.
	 */
	private String isflag;
	private ProgressDialog dialog;//定义一个进度条
	private MyThread mythread;
	private ListView lvtxdz;
	/**
	 * Rows bound to the table, pointed at listry or listqz by the handler; lisagr indexes
	 * whichever list was chosen.
	 */
	private List<ZaiXianTouBaoBussiness> list = new ArrayList<ZaiXianTouBaoBussiness>();//存储客户信息的注册人的集合
	private List<ZaiXianTouBaoBussiness> listcont = new ArrayList<ZaiXianTouBaoBussiness>();
	private List<String> listcustno;

	private List<ZaiXianTouBaoBussiness> listry = new ArrayList<ZaiXianTouBaoBussiness>();//弹弓客户姓名多个集合集合
	private List<ZaiXianTouBaoBussiness> listdz = new ArrayList<ZaiXianTouBaoBussiness>();//弹弓客户姓名多个联系地址集合
	private List<ZaiXianTouBaoBussiness> listqz = new ArrayList<ZaiXianTouBaoBussiness>();//千险网客户一个集合

	private Document doc=null;//isd的信息
	private String sdzbd;//是否接受电子保单
	private String sdzhj;//电子保单服务
	private int temp;
	private int lisagr=0;//选中的客户行
	/**
	 * Static, so once a serial is read it is reused by later taps and later instances; the tap
	 * handler fetches it only while it is empty.
	 */
	private static String SNCode = "";


	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the activity; it receives what == 1 messages from MyThread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1:
					ReturnResult result = (ReturnResult) msg.obj;
					// Codes handled: "-9" is the thread's own exception result, "-2" shows a fixed
					// network message, "-1" shows the server message and "0" rebinds the table;
					// any other code is ignored.
					if ("-9".equals(result.ResultCode)) {
						Toast.makeText(GYZaiXianTouBaoActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
					}else if ("-2".equals(result.ResultCode)) {
						Toast.makeText(GYZaiXianTouBaoActivity.this,getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.ResultCode)) {
						Toast.makeText(GYZaiXianTouBaoActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
					} else if ("0".equals(result.ResultCode)) {
						if(map!=null){
							map.clear();
						}
						if(list!=null){
							list.clear();
						}
						if(result.getResultObject()!=null){
							map = (Map<String, List>) result.getResultObject();
							// A missing key leaves that list as the empty list that onClick
							// created just before the search.
							if(map.containsKey("RY")){
								listry= (ArrayList<ZaiXianTouBaoBussiness>)map.get("RY");
							}
							if(map.containsKey("DZ")){
								listdz= (ArrayList<ZaiXianTouBaoBussiness>)map.get("DZ");
							}
							if(map.containsKey("QZRY")){
								listqz= (ArrayList<ZaiXianTouBaoBussiness>)map.get("QZRY");
							}

							//生成adapter
							if (listry!=null&&(listry.size()!=0)||(listqz!=null&&(listqz.size()!=0))) {
								if(listry!=null&&(listry.size()!=0)){
									list=listry;
								}
								if(listqz!=null&&(listqz.size()!=0)){
									list=listqz;
								}

								zxtbadapter=new ZaiXianTouBaoAdapterGR( list, listdz, GYZaiXianTouBaoActivity.this);
								listview.setScrollListViewAdapter(zxtbadapter);
								listview.setMovabaleView(zxtbadapter.mArrayListMovable);
							} else {
								Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_myckh), 1000).show();
								zxtbadapter=new ZaiXianTouBaoAdapterGR(list, listdz, GYZaiXianTouBaoActivity.this);
								listview.setScrollListViewAdapter(zxtbadapter);
								listview.setMovabaleView(zxtbadapter.mArrayListMovable);
								zxtbadapter.notifyDataSetChanged();
							}
						}
					}
					break;
			}
		}
	};

	/**
	 * The progress dialog is not cancelable, so this is the only way to close it with back. It
	 * returns false, so the key event still goes on to default handling.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.search://查询
				// Fresh lists for each search, so keys missing from the next result cannot leave
				// rows from an earlier one.
				listry=new ArrayList<ZaiXianTouBaoBussiness>();
				listdz=new ArrayList<ZaiXianTouBaoBussiness>();
				listqz=new ArrayList<ZaiXianTouBaoBussiness>();
				// Length (200) and character checks run before the empty check; a failing check
				// shows its own toast and nothing is submitted.
				if (IsTextSize(etcustname,200)) {
					scustname = etcustname.getText().toString();


					// An empty name stops here, before any dialog is shown or thread is started.
					if (etcustname.getText().toString() == null
							|| "".equals(etcustname.getText().toString())) {
						Toast.makeText(GYZaiXianTouBaoActivity.this,
								Messages.getStringById(R.string.xushou_kehuxingmingnotnull), 1000).show();
						return;
					}

					// 创建进度条对象
					dialog = new ProgressDialog(GYZaiXianTouBaoActivity.this);
					// 设置进度条标题
					dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
					// 设置进度条显示信息
					dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
					// 设置进度条是否可以按退键取消
					dialog.setCancelable(false);
					//当触摸进度条以外的地方时不可消失
					dialog.setCanceledOnTouchOutside(false);
					//开始
					dialog.onStart();
					//显示进度条
					dialog.show();

					dialog.setOnKeyListener(onKeyListener);
					//防止重复点提交
					Date dt = new Date();
					// The stamp has only one-second resolution.
					SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					isflag = simp.format(dt);//记录提交的时间
					// Each search starts a new thread. Older threads keep running, but their
					// results and dialog dismissals are dropped once isflag changes.
					mythread = new MyThread();
					mythread.start();
				}
				break;
			case R.id.reset://重置
				etcustname.setText("");
				break;
		}
	}

	@Override
	protected void loadViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		setContentView(R.layout.zaixiantoubao_xml);
	}

	@Override
	protected void findViewById() {
		listview=(ScrollListView) this.findViewById(R.id.zxtblist);
		btsearch = (Button) this.findViewById(R.id.search);//查询按钮
		btreset = (Button) this.findViewById(R.id.reset);//重置按钮
		etcustname = (EditText) this.findViewById(R.id.custname);//客户信息
		List<ListMember> lstMember = new ArrayList<ListMember>();//创建存储listview抬头的集合
		String[] mTitleMovableStr = { Messages.getStringById(R.string.tixing_kehuxingming),
				Messages.getStringById(R.string.tixing_xingbie), Messages.getStringById(R.string.xushou_birthday), Messages.getStringById(R.string.xushou_zhengjianleixing),
				Messages.getStringById(R.string.xushou_zhengjianhaoma), Messages.getStringById(R.string.xushou_yddh) };
		for (int i = 0; i < mTitleMovableStr.length; i++) {//设置抬头的宽度和高度
			// With six titles, index 4 (the ID number column) gets width 200 and the others get
			// 150.
			if (i == mTitleMovableStr.length - 2) {
				lstMember.add(new ListMember(mTitleMovableStr[i], 200, 60));
			} else {
				lstMember.add(new ListMember(mTitleMovableStr[i], 150, 60));
			}
		}
		listview.setMembers(lstMember, 2);

	}

	@Override
	protected void setListener() {
		btsearch.setOnClickListener(this);
		btreset.setOnClickListener(this);
		
	}

	@Override
	protected void processLogic() {
		// A row tap records the row index, ensures SNCode is set, then opens the confirm dialog. A
		// failed serial lookup returns before the dialog opens.
		listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				lisagr=arg2;


			if(StringUtil.isNullOrEmpty(SNCode)){
				//获取SNcode
				boolean flag=false;//是否能通过SN类获取序列号
				// A reflective probe for whether android.hardware.SN exists and returns text that
				// is neither empty nor "null". A null result throws on toString, and that
				// exception, like any other, is swallowed and leaves flag false.
				try{
					Class cl=Class.forName("android.hardware.SN");
					Object obj=cl.newInstance();
					Method method1=cl.getMethod("getSNtoString");

					Object result=method1.invoke(obj);
					if(StringUtil.isNullOrEmpty(result.toString())||"null".equals(result.toString())){
						flag=false;
					}else{
						flag=true;
					}
				}catch (Exception e){

				}
			  // Calls the SN class directly once the probe succeeded. An exception here toasts and
			  // aborts the tap without opening the dialog.
			  if(flag){//通过SN类获取
				  try{
					  SN sn=new SN();
					  if(sn!=null){
						  SNCode = sn.getSNtoString();
					  }
				  }catch(Exception e){
					  Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
					  return;
				  }
			  }

				else{
				  //通过系统属性ro.serialno获取
				  String ret;
				  // Fallback that reads the ro.serialno system property through the hidden
				  // SystemProperties.get via reflection, then shows the value in a toast.
				  try{
					  Method systemProperties_get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
					  ret = (String) systemProperties_get.invoke(null, "ro.serialno");
					  if(ret!=null){
						  SNCode = ret;
					  }
					  Toast.makeText(GYZaiXianTouBaoActivity.this, SNCode+"", 1000).show();
				  }catch (Exception e){
					  Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
					  return;
				  }
				  // ret is always assigned here, because an exception in the try block already
				  // returned; an empty value aborts the tap.
				  if (StringUtil.isNullOrEmpty(ret)) {
					  Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_snh), 1000).show();
					  return;
				  }
				  }

			}



				// Reached when SNCode was already cached or was just obtained.
				isdialog();

			}
		});
	}

	/**
	 * 弹弓填充ISD字段值
	 */
	private void valueinsertebtZS(){
		// A fresh template is loaded on every confirm, so values left from an earlier customer are
		// overwritten before reuse.
		doc = SrxUtil.getDocmentByFileName("EROOT.txt");
		Element root=doc.getRootElement();
		Element elBaseInfo=root.getChild("agent");
		Element elchild=elBaseInfo.getChild("name");
		elchild.setText(SysEmpuser.getLoginUser().getEmpId());
		elchild=elBaseInfo.getChild("net");
		// Link type "1" stops the flow with a toast, and IntentEbt is never reached. Type "2"
		// writes net "1" and type "3" writes net "2"; any other value leaves the template's net
		// text as loaded.
		String slink=LoginActivity.sLinkType;
		if("1".equals(slink)){
			Toast.makeText(this, "内网连接不能调用在线投保", 1000).show();
			return;
		}else if("2".equals(slink)){
			elchild.setText("1");
		}else if("3".equals(slink)){
			elchild.setText("2");
		}
		// Personal fields come from the listry row the user tapped (lisagr). Contact fields read
		// the listdz address chosen in the dialog (agr, 0 until one is tapped); with no address
		// they are left empty.
		elBaseInfo=root.getChild("customer");

		elchild=elBaseInfo.getChild("Custname");
		// This path runs only when listqz is empty, so the table showed listry and lisagr indexes
		// the same rows.
		elchild.setText(listry.get(lisagr).getSkhxm());
		elchild=elBaseInfo.getChild("sex");
		elchild.setText(listry.get(lisagr).getSxbbm());
		elchild=elBaseInfo.getChild("birthday");
		elchild.setText(listry.get(lisagr).getSsr());
		elchild=elBaseInfo.getChild("smoke");
		elchild.setText(listry.get(lisagr).getSxyzt());
		elchild=elBaseInfo.getChild("socialInsurance");
		elchild.setText(listry.get(lisagr).getSsfysb());
		elchild=elBaseInfo.getChild("occupationCode");
		elchild.setText(listry.get(lisagr).getSzydm());
		elchild=elBaseInfo.getChild("hasCar");
		elchild.setText(listry.get(lisagr).getSjz());
		elchild=elBaseInfo.getChild("carType");
		elchild.setText(listry.get(lisagr).getSzjcx());
		elchild=elBaseInfo.getChild("cardType");
		elchild.setText(listry.get(lisagr).getSzjlx());
		elchild=elBaseInfo.getChild("cardNum");
		elchild.setText(listry.get(lisagr).getSzjhm());
		elchild=elBaseInfo.getChild("cardStartTime");
		elchild.setText(listry.get(lisagr).getSzjqsrq());
		elchild=elBaseInfo.getChild("cityship");
		elchild.setText(listry.get(lisagr).getSgj());
		elchild=elBaseInfo.getChild("household");
		elchild.setText(listry.get(lisagr).getShj());
		elchild=elBaseInfo.getChild("isLong");
		elchild.setText(listry.get(lisagr).getSzjsfcq());
		elchild=elBaseInfo.getChild("cardStopTime");
		elchild.setText(listry.get(lisagr).getSzjjsrq());
		elchild=elBaseInfo.getChild("degree");
		elchild.setText(listry.get(lisagr).getSxl());
		elchild=elBaseInfo.getChild("marriage");
		elchild.setText(listry.get(lisagr).getShyzk());
		ZaiXianTouBaoBussiness dz = agr < listdz.size() ? listdz.get(agr) : new ZaiXianTouBaoBussiness();
		elchild=elBaseInfo.getChild("homeTelephone");
		elchild.setText(dz.getSzzgddh());
		elchild=elBaseInfo.getChild("workTelephone");
		elchild.setText(dz.getSbggddh());
		elchild=elBaseInfo.getChild("mobile");
		elchild.setText(dz.getSyddh());
		elchild=elBaseInfo.getChild("email");
		elchild.setText(dz.getSyx());
		elchild=elBaseInfo.getChild("enterprise");
		elchild.setText(dz.getSgzdw());
		elchild=elBaseInfo.getChild("province");
		elchild.setText(dz.getSsheng());
		elchild=elBaseInfo.getChild("city");
		elchild.setText(dz.getSshi());
		elchild=elBaseInfo.getChild("area");
		elchild.setText(dz.getSdiqu());
		elchild=elBaseInfo.getChild("familyAddress");
		elchild.setText(dz.getSjtzz());
		elchild=elBaseInfo.getChild("zipcode");//邮编
		elchild.setText(dz.getSyb());
		elchild=elBaseInfo.getChild("workCodeEdit_type");
		elchild.setText(listry.get(lisagr).getSzylb());
		elchild=elBaseInfo.getChild("occupation2");//职业小类
		elchild.setText(listry.get(lisagr).getSzyxl());
		elchild=elBaseInfo.getChild("jobs");
		elchild.setText(listry.get(lisagr).getSzw());//职位
		elchild=elBaseInfo.getChild("spouse");//配偶
		elchild.setText(listry.get(lisagr).getShyzk());
		elchild=elBaseInfo.getChild("childCondition");//子女
		elchild.setText(listry.get(lisagr).getSznzk());
		// The two dialog choices; these hold the default tags unless the user changed a radio
		// button.
		elchild=elBaseInfo.getChild("mailService");
		elchild.setText(sdzhj);
		elchild=elBaseInfo.getChild("policy_ele");
		elchild.setText(sdzbd);

		IntentEbt();
	}

	/**
	 * 关闭进度条
	 */
	public void dismissDialog() {
		// Skips the dismissal while the activity is finishing, or when no dialog exists or it is
		// already hidden.
		if (!isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so the base onKeyDown handling is
		// never run from here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}

	/**
	 * 点击空白处的时候回收键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The keyboard is hidden through a focused view's window token. When nothing has focus,
		// the name field is focused first to supply one.
		View view = getCurrentFocus();
		if (view == null) {
			etcustname.requestFocus();
			view = etcustname;
		}
		if (view != null) {
			((InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}


	//控件长度判断
	private boolean IsTextSize(EditText et,int size) {
		boolean z = false;
		// checkStrLegitimacy results "1" and "2" each trigger a different warning; any other
		// result counts as valid.
		String stext = SrxUtil.checkStrLegitimacy(et.getText().toString(),size);
		if ("1".equals(stext)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xushou_hytszf), Toast.LENGTH_SHORT)
					.show();
		} else if ("2".equals(stext)) {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.xushou_cdccys), Toast.LENGTH_SHORT)
					.show();
		} else {
			z = true;
		}
		return z;
	}

	/**
	 * 提示框
	 */

	private void isdialog(){
		LayoutInflater inflater=getLayoutInflater();
		View layout=inflater.inflate(R.layout.activity_czqr,null);
		RadioGroup rgdzbd=(RadioGroup)layout.findViewById(R.id.rgsfxzdzbd);//是否接受电子保单RG
		final RadioButton rbyes=(RadioButton) layout.findViewById(R.id.rbyes);//是
		final RadioButton rbno=(RadioButton) layout.findViewById(R.id.rbno);//否
		RadioGroup rgdzhj=(RadioGroup)layout.findViewById(R.id.rgdzhj);//电子保单服务
		final RadioButton rbzz=(RadioButton)layout.findViewById(R.id.rbzzbd);//纸质保单
		final RadioButton rbdz=(RadioButton)layout.findViewById(R.id.rbdzbd);//电子保单
		final RadioButton rbbx=(RadioButton)layout.findViewById(R.id.rbdzzzbx);//电子加纸质
		lvtxdz=(ListView)layout.findViewById(R.id.lvtxdz);//千险网dz集合
		TextView tv=(TextView)layout.findViewById(R.id.tvtxdz);//标识

		// Each dialog starts on the first address, whether or not an address list is shown.
		agr=0;
		//dz集合比1 多
		if(listdz.size()>1){
			dadaptergy=new DZAdapterGR(listdz, context);
			lvtxdz.setAdapter(dadaptergy);
			lvtxdz.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
		}else{
			lvtxdz.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
		}

		RadioGroup.OnCheckedChangeListener checklistener=new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getId()){
					case R.id.rgsfxzdzbd:
						if(checkedId==rbyes.getId()){
							sdzbd=(String)rbyes.getTag();
						}else if(checkedId==rbno.getId()){
							sdzbd=(String)rbno.getTag();
						}

						break;
					case R.id.rgdzhj:
						if(checkedId==rbzz.getId()){
							sdzhj=(String)rbzz.getTag();
						}else if(checkedId==rbdz.getId()){
							sdzhj=(String)rbdz.getTag();
						}else if(checkedId==rbbx.getId()){
							sdzhj=(String)rbbx.getTag();
						}
						break;
				}
			}
		};
		// Defaults are taken from the tags of the "yes" and paper-policy buttons before the
		// listeners are attached. They are what gets sent if the user changes nothing.
		sdzbd=(String)rbyes.getTag();
		sdzhj=(String)rbzz.getTag();
		rgdzbd.setOnCheckedChangeListener(checklistener);
		rgdzhj.setOnCheckedChangeListener(checklistener);

		//listview 的点击事件
		lvtxdz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Stores the picked address for valueinsertebtZS, then redraws the list.
				agr=arg2;
				if(dadaptergy!=null){
					dadaptergy.notifyDataSetChanged();
				}
			}
		});


		// The dialog can't be dismissed by back or by an outside touch. Cancel does nothing beyond
		// closing, leaving lisagr and agr as set for the next attempt.
		new AlertDialog.Builder(GYZaiXianTouBaoActivity.this).setCancelable(false).setTitle(Messages.getStringById(R.string.gy_sjbq)).setView(layout).setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//判断是千险网还是弹弓，size为0 弹弓  size不为0 千险网
				if(listqz.size()!=0) {//千险网
					valueinsertebt();
				}else{//弹弓
					valueinsertebtZS();
				}
			}
		}).setNegativeButton(Messages.getStringById(R.string.Finadiagnosis_Cancel),null).create().show();
	}


	/**
	 * Same flow as valueinsertebtZS, except that every customer field, contact details included,
	 * comes from the tapped listqz row, so no address index is used.
	 */
	private void valueinsertebt(){
		doc = SrxUtil.getDocmentByFileName("EROOT.txt");
		Element root=doc.getRootElement();
		Element elBaseInfo=root.getChild("agent");
		Element elchild=elBaseInfo.getChild("name");
		elchild.setText(SysEmpuser.getLoginUser().getEmpId());
		elchild=elBaseInfo.getChild("net");
		String slink=LoginActivity.sLinkType;
		if("1".equals(slink)){
			Toast.makeText(this, "内网连接不能调用在线投保", 1000).show();
			return;
		}else if("2".equals(slink)){
			elchild.setText("1");
		}else if("3".equals(slink)){
			elchild.setText("2");
		}
		elBaseInfo=root.getChild("customer");
		elchild=elBaseInfo.getChild("Custname");
		elchild.setText(listqz.get(lisagr).getSkhxm());//客户名称
		elchild=elBaseInfo.getChild("sex");
		elchild.setText(listqz.get(lisagr).getSxb());
		elchild=elBaseInfo.getChild("birthday");
		elchild.setText(listqz.get(lisagr).getSsr());
		elchild=elBaseInfo.getChild("smoke");
		elchild.setText(listqz.get(lisagr).getSxyzt());
		elchild=elBaseInfo.getChild("socialInsurance");
		elchild.setText(listqz.get(lisagr).getSsfysb());
		elchild=elBaseInfo.getChild("occupationCode");//职业代码
		elchild.setText(listqz.get(lisagr).getSzydm());
		elchild=elBaseInfo.getChild("hasCar");
		elchild.setText(listqz.get(lisagr).getSjz());
		elchild=elBaseInfo.getChild("carType");
		elchild.setText(listqz.get(lisagr).getSzjcx());
		elchild=elBaseInfo.getChild("cardType");
		elchild.setText(listqz.get(lisagr).getSzjlx());
		elchild=elBaseInfo.getChild("cardNum");//证件号码
		elchild.setText(listqz.get(lisagr).getSzjhm());
		elchild=elBaseInfo.getChild("cardStartTime");//证件生效日期
		elchild.setText(listqz.get(lisagr).getSzjqsrq());
		elchild=elBaseInfo.getChild("cityship");//国籍
		elchild.setText(listqz.get(lisagr).getSgj());
		elchild=elBaseInfo.getChild("household");//户籍
		elchild.setText(listqz.get(lisagr).getShj());
		elchild=elBaseInfo.getChild("isLong");//证件是否长期
		elchild.setText(listqz.get(lisagr).getSzjsfcq());
		elchild=elBaseInfo.getChild("cardStopTime");//证件失效日期
		elchild.setText(listqz.get(lisagr).getSzjjsrq());
		elchild=elBaseInfo.getChild("degree");//学历
		elchild.setText(listqz.get(lisagr).getSxl());
		elchild=elBaseInfo.getChild("enterprise");//工作单位
		elchild.setText(listqz.get(lisagr).getSgzdw());
		elchild=elBaseInfo.getChild("marriage");//婚姻状况
		elchild.setText(listqz.get(lisagr).getShyzk());
		// This value is overwritten by sdzbd further down, so the dialog choice is what reaches
		// the XML.
		elchild=elBaseInfo.getChild("policy_ele");//是否使用电子保单
		elchild.setText(listqz.get(lisagr).getSsfxzdzbd());
		elchild=elBaseInfo.getChild("homeTelephone");//住宅电话
		elchild.setText(listqz.get(lisagr).getSzzgddh());
		elchild=elBaseInfo.getChild("workTelephone");//办公电话
		elchild.setText(listqz.get(lisagr).getSbggddh());
		elchild=elBaseInfo.getChild("mobile");//移动电话
		elchild.setText(listqz.get(lisagr).getSyddh());
		elchild=elBaseInfo.getChild("email");//邮箱
		elchild.setText(listqz.get(lisagr).getSyx());
		elchild=elBaseInfo.getChild("familyAddress");//家庭住址
		elchild.setText(listqz.get(lisagr).getSjtzz());
		elchild=elBaseInfo.getChild("zipcode");//邮编
		elchild.setText(listqz.get(lisagr).getSyb());
		elchild=elBaseInfo.getChild("workCodeEdit_type");//职业类别
		elchild.setText(listqz.get(lisagr).getSzylb());
		elchild=elBaseInfo.getChild("occupation2");//职业小类
		elchild.setText(listqz.get(lisagr).getSzyxl());
		elchild=elBaseInfo.getChild("jobs");//职务
		elchild.setText(listqz.get(lisagr).getSzw());
		elchild=elBaseInfo.getChild("spouse");//配偶
		elchild.setText(listqz.get(lisagr).getShyzk());
		elchild=elBaseInfo.getChild("childCondition");//子女
		elchild.setText(listqz.get(lisagr).getSznzk());
		elchild=elBaseInfo.getChild("mailService");//电子保单服务
		elchild.setText(sdzhj);
		elchild=elBaseInfo.getChild("policy_ele");//是否接受电子保单
		elchild.setText(sdzbd);

		IntentEbt();
	}


	/**
	 * 跳入ebt页面
	 */
	private void IntentEbt(){
		// doc is set by the fill methods just before this call.
		if (doc==null) {
			Toast.makeText(this, Messages.getStringById(R.string.gy_bwyw), 1000).show();
		}else {
			try{
				// The XML is serialized as UTF-8, encrypted with SimpleCrypto under a fixed key,
				// and sent with the serial in an implicit intent. Any exception, such as no
				// activity handling the action, becomes a toast.
				String str= JDomUtil.outputToString(doc, "UTF-8");
				Intent intent=new Intent("com.n22.nci.pages.policy.InsInsured");
				intent.putExtra("SN",SNCode);
				intent.putExtra("INSURECE", SimpleCrypto.encrypt("nci-new-crm", str));
				startActivity(intent);
			}catch(Exception ex){
				Toast.makeText(this, Messages.getStringById(R.string.xushou_tzyw), 1000).show();
			}
		}
	}


	//线程
	class MyThread extends Thread {

		public MyThread() {
		}

		@Override
		public void run() {

			// Gives this worker thread a Looper so calls that need one don't throw; loop() is
			// never run.
			Looper.prepare();
			// Snapshot of the submit stamp, compared to isflag after the service call to detect a
			// newer search.
			String tflag=isflag;
			try {

				ZaiXianTouBaoBussiness zxtb = new ZaiXianTouBaoBussiness();
				//调用service
				ReturnResult result = zxtb.SelectZXTB(scustname);


				//判断时间是否一致，不一致时不再传递结果
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}catch(Exception ex){
				// Exceptions are wrapped as code "-9" with the exception message, which the
				// handler shows as a long toast.
				ReturnResult result = new ReturnResult("-9", ex.getMessage(), null);
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			} finally {
				// Runs on both success and failure, so the latest search's progress dialog never
				// stays up after its call ends; an older search leaves the newer dialog alone.
				if (dialog != null && isflag.equals(tflag)) {
					dialog.dismiss();
				}
			}
		}
	}
}
