/*
 * Lets a user search customers by name, list the matches in a scrollable table, and hand one
 * chosen customer's data to another activity as an encrypted XML document. A search starts
 * MyThread, which calls SelectZXTB off the UI thread and posts the ReturnResult to handler. The
 * handler stores the lists found under the keys RY, DZ and QZRY and rebuilds the table adapter.
 * Tapping a row first makes sure a device serial is cached in SNCode, then opens a choice dialog,
 * fills the EROOT.txt template from the tapped row and launches the target intent. Shared state
 * carries the steps: lisagr holds the tapped row, agr the chosen address row, and sdzbd and sdzhj
 * the radio choices, while isflag keeps results from an older search from being used.
 */
package com.sylevel.activity.gyactivity;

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

public class GYZaiXianTouBaoActivity extends BaseActivity {
	
	private ScrollListView listview;
	private ZaiXianTouBaoAdapterGR zxtbadapter; 
	private Button btsearch,btreset;
	/**
	 * Result object from the last successful search, keyed by "RY", "DZ" and "QZRY"; replaced on
	 * every code "0" result.
	 */
	private Map<String,List> map = new HashMap<String,List> ();
	/**
	 * Rows currently given to the table adapter; it points at listry or listqz after a search that
	 * returned rows.
	 */
	private List<ZaiXianTouBaoBussiness> list = new ArrayList<ZaiXianTouBaoBussiness>();
	private List<ZaiXianTouBaoBussiness> listcont = new ArrayList<ZaiXianTouBaoBussiness>();
	/**
	 * Rows from the "RY" key; valueinsertebtZS reads the tapped row from here.
	 */
	private List<ZaiXianTouBaoBussiness> listry = new ArrayList<ZaiXianTouBaoBussiness>();
	/**
	 * Rows from the "DZ" key; they supply the contact fields in valueinsertebtZS and the optional
	 * address list in the dialog.
	 */
	private List<ZaiXianTouBaoBussiness> listdz = new ArrayList<ZaiXianTouBaoBussiness>();
	/**
	 * Rows from the "QZRY" key; when non-empty they are shown in place of listry and
	 * valueinsertebt reads from them.
	 */
	private List<ZaiXianTouBaoBussiness> listqz = new ArrayList<ZaiXianTouBaoBussiness>();
	private List<String> listcustno;
	private EditText etcustname;
	private ProgressDialog dialog;
	/**
	 * Index into listdz picked in the dialog's address list; static and reset to 0 each time the
	 * dialog opens.
	 */
	public static int agr = 0;
	/**
	 * Position of the tapped table row, used as the index into listry or listqz when the template
	 * is filled.
	 */
	private int lisagr =0;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>(); 
	private String scustname;
	/**
	 * Start time of the latest search, formatted to the second; each MyThread compares it with the
	 * value it saw at start.
	 */
	private String isflag;
	private MyThread mythread;
	private Document doc = null;
	private ListView lvtxdz;
	private DZAdapterGR dadaptergy;
	/**
	 * Tag strings of the checked radio buttons in the choice dialog, written into the policy_ele
	 * and mailService nodes.
	 */
	private String sdzbd,sdzhj;
	/**
	 * Static, so a serial found once is reused by later row taps and by later instances in the
	 * same process.
	 */
	private static String SNCode ="";
	
	
	
	/**
	 * Created on the main thread with the default constructor, so handleMessage runs there and may
	 * touch views; only what == 1 is handled.
	 */
	private Handler handler = new Handler(){
		@Override
    	public void handleMessage(Message msg) {
			switch (msg.what) {
    		case 1:
    			ReturnResult result = (ReturnResult)msg.obj;				
    			// Codes handled: "-9" exception text, "-2" no network, "-1" server-side failure,
    			// "0" success; any other code is ignored.
    			if("-9".equals(result.ResultCode)){//异常
					Toast.makeText(GYZaiXianTouBaoActivity.this,result.getResultMessage(),Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){//未联网
					Toast.makeText(GYZaiXianTouBaoActivity.this,getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
			    }else if("-1".equals(result.ResultCode)){//已联网处理失败
					 Toast.makeText(GYZaiXianTouBaoActivity.this,result.getResultMessage(),Toast.LENGTH_LONG).show();
				}else if("0".equals(result.ResultCode)){//成功
					// Empties the previous result and the shown rows before the new result object
					// replaces them.
					if(map!=null){
						map.clear();
					}
					if(list!=null){
						list.clear();
					}
					if(result.getResultObject()!=null){
						map = (Map<String, List>) result.getResultObject();
						if(map.containsKey("RY")){
							listry=map.get("RY");
						}
						if(map.containsKey("DZ")){
						   listdz=map.get("DZ");
						}
						if(map.containsKey("QZRY")){
							listqz=map.get("QZRY");
						}
						// With no RY or QZRY rows the table is rebuilt from the cleared list, so
						// rows from an older search disappear.
						if((listry == null||listry.size() == 0)&& (listqz == null|| listqz.size() == 0)){//无返回信息
							Toast.makeText(GYZaiXianTouBaoActivity.this, Messages.getStringById(R.string.xushou_myckh), 1000).show();
							
							zxtbadapter = new ZaiXianTouBaoAdapterGR(list,listdz,GYZaiXianTouBaoActivity.this);
							listview.setScrollListViewAdapter(zxtbadapter);
							listview.setMovabaleView(zxtbadapter.mArrayListMovable);
							zxtbadapter.notifyDataSetChanged();	 
						}else{
							// QZRY is checked second, so it wins when both are present; for
							// example 3 RY rows and 2 QZRY rows leave list with the 2 QZRY rows.
							if(listry != null && listry.size()!=0){
								list=listry;
							}
							if(listqz != null&& listqz.size() != 0){
								list=listqz;
							}
							zxtbadapter = new ZaiXianTouBaoAdapterGR(list,listdz,GYZaiXianTouBaoActivity.this);
							listview.setScrollListViewAdapter(zxtbadapter);
				            listview.setMovabaleView(zxtbadapter.mArrayListMovable);
						}
				   			
					}
				}
		        
		        break;
    		}
			
		}
    };
	 /**
     * 此线程执行网络操作
     *
     */
    class MyThread extends Thread
    {
    	/**
    	 * Runs one search for scustname and posts the outcome to handler unless a newer search has
    	 * replaced isflag.
    	 */
    	public void run()
    	{
    		Looper.prepare();//让当前线程有绑定管理消息队列的Looper对象
    		// If the user starts another search, isflag gets a new timestamp and this thread drops
    		// its result and leaves the dialog alone; two searches started in the same second
    		// share a flag and both deliver.
    		String startFlag=isflag;//先记录线程启动时的isflag
            try {
            	ZaiXianTouBaoBussiness zxtb = new ZaiXianTouBaoBussiness();
            	ReturnResult result = zxtb.SelectZXTB(scustname);
        		
        		
        		if(isflag.equals(startFlag))//检测当前的isflag标志是否被修改，如果被修改，则不执行
        		{      		
	        		Message message = new Message();
	    	        message.what = 1;
	    	        message.obj  = result;
	    	        handler.sendMessage(message);
        		}
            }
            catch(Exception e){
            	// Any exception, including from SelectZXTB, becomes a "-9" result whose message
            	// the handler shows as a toast.
            	ReturnResult result = new ReturnResult("-9",e.getMessage(),null);
            	if(isflag.equals(startFlag))
            	{
            		Message message = new Message();
            		message.what = 1;
            		message.obj  = result;
            		handler.sendMessage(message);
            	}
           
            }
            finally{
            	// Only the thread of the latest search dismisses the progress dialog.
            	if(dialog!=null && isflag.equals(startFlag)){
            		dialog.dismiss();
            	}
            }    
    	}
    }
	
	
	
	/**
	 * The back key dismisses the progress dialog; this does not stop MyThread, whose result is
	 * still shown if no newer search started.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {   
        public boolean onKey(DialogInterface dialog, int keyCode,   
                KeyEvent event) {   
            if (keyCode == KeyEvent.KEYCODE_BACK      
                    && event.getAction() == KeyEvent.ACTION_DOWN) { 
            	dismissDialog();
            }   
            // Returning false leaves the key event unconsumed.
            return false;   
        }   
    }; 
	
	

	@Override
	protected void loadViewLayout() {
		// The screen is forced to landscape before the layout is set.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.zaixiantoubao_xml);
	}

	@Override
	protected void findViewById() {
		listview = (ScrollListView) findViewById(R.id.zxtblist);
		btsearch = (Button) findViewById(R.id.search);
		btreset = (Button) findViewById(R.id.reset);
		etcustname = (EditText) findViewById(R.id.custname);
		List<ListMember> lstMember =new ArrayList<ListMember>();
		  // Six column headers for the result table.
		  String[] mTitleMovableStr =new String[]{
				Messages.getStringById(R.string.tixing_kehuxingming),
				Messages.getStringById(R.string.tixing_xingbie),
				Messages.getStringById(R.string.xushou_birthday),
				Messages.getStringById(R.string.xushou_zhengjianleixing),
				Messages.getStringById(R.string.xushou_zhengjianhaoma),
				Messages.getStringById(R.string.xushou_yddh),
		  };
		  
		  for(int i = 0;i<mTitleMovableStr.length;i++){
			  // The second-to-last column, the ID number, is 200 wide; the others are 150, all 60
			  // high.
			  if(i==mTitleMovableStr.length-2){
				  lstMember.add(new ListMember(mTitleMovableStr[i],200,60));
			 }else{
		      lstMember.add(new ListMember(mTitleMovableStr[i],150,60));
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
			// A row tap records the row, ensures SNCode is known, and only then opens the choice
			// dialog.
			listview.setOnItemClickedListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					lisagr = arg2;
					// The serial lookup runs only while SNCode is empty; once it is filled, a tap
					// goes straight to the dialog.
					if(StringUtil.isNullOrEmpty(SNCode)){
						boolean flag = false;
						try {
							// Probes android.hardware.SN by reflection; any failure, an empty
							// value or the text "null" leaves flag false and selects the system
							// property path.
							Class<?> cl = Class.forName("android.hardware.SN");
					        Object obj = cl.newInstance();
					        
							java.lang.reflect.Method  method1 = cl.getMethod("getSNtoString");
							Object result = method1.invoke(obj);
							if(StringUtil.isNullOrEmpty(result.toString())||"null".equals(result.toString())){
								flag = false;
							}else{
								flag = true;
							}
							
						}catch(Exception ex){
							
						}
						if(flag){
							try{
								SN sn = new SN();
								if(sn!=null){
									// When the probe succeeded the class is called directly; an
									// exception here shows a toast and no dialog opens.
									SNCode = sn.getSNtoString();
								}
							}catch(Exception ex){
								Toast.makeText(GYZaiXianTouBaoActivity.this,Messages.getStringById(R.string.xushou_snh),1000).show();
								return;
							}
						}else{
								String ret = null;
								try{
									 Method systemProperties_get = null;
								 
								       //通过反射拿到SystemProperties 的get的方法对象
								       systemProperties_get = Class.forName ("android.os.SystemProperties").getMethod ("get", String.class);
								       //通过反射 执行SystemProperties的get方法
								       ret = (String) systemProperties_get.invoke (null,"ro.serialno");
								       if(ret!=null){
										   SNCode = ret;
								       }
								       Toast.makeText(GYZaiXianTouBaoActivity.this,""+SNCode,1000).show();
								}catch(Exception ex){
									Toast.makeText(GYZaiXianTouBaoActivity.this,Messages.getStringById(R.string.xushou_snh),1000).show();
									return;
								}
							   // An empty or null serial stops here with a toast, so the next tap
							   // tries the lookup again.
							   if(StringUtil.isNullOrEmpty(ret)){
								   Toast.makeText(GYZaiXianTouBaoActivity.this,Messages.getStringById(R.string.xushou_snh),1000).show();
								   return;
	                          }
						}
					
					}
					isdialog();		
				}
			});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.search:
			// Fresh lists are made before validation, so a rejected search also empties them.
			listry = new ArrayList<ZaiXianTouBaoBussiness>();
			listdz = new ArrayList<ZaiXianTouBaoBussiness>();
			listqz = new ArrayList<ZaiXianTouBaoBussiness>();
			// Input must pass the 200-character legitimacy check and then be non-empty before a
			// search starts.
			if(IsTextSize(etcustname,200)){
				scustname=etcustname.getText().toString();
				if(etcustname.getText().toString()!=null && !"".equals(etcustname.getText().toString())){
					dialog= new ProgressDialog(this);
		    		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		    		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		    		// The dialog cannot be cancelled by touch or by the default cancel path;
		    		// onKeyListener is the only way to close it before the search ends.
		    		dialog.setCancelable(false);
		    		dialog.setCanceledOnTouchOutside(false);
		    		dialog.onStart();
		    		dialog.show();
		    		dialog.setOnKeyListener(onKeyListener);
		    				    		
		    		Date dt = new Date(); 
		    		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		            // The new timestamp marks this search as the latest; older threads still
		            // running compare against it and drop their results.
		            isflag = simp.format(dt); 
		    		
		             mythread=new MyThread();
		             mythread.start(); 		    		
				}else{
					Toast.makeText(this, Messages.getStringById(R.string.xushou_kehuxingmingnotnull), 1000).show();
				}
			}
			break;
		case R.id.reset:
			// Reset clears only the name field; the table keeps its rows.
			etcustname.setText("");
			break;
		}
	}
	 /**
	  * Fills the EROOT.txt template for a row from listry: agent data, customer fields from the
	  * tapped row, contact fields from listdz, then the dialog choices, and passes the document to
	  * IntentEbt.
	  */
	 private void valueinsertebtZS(){
 		doc=SrxUtil.getDocmentByFileName("EROOT.txt");
 		Element root  =  doc.getRootElement();
 		Element elBaseInfo = root.getChild("agent");
 		Element elchild = elBaseInfo.getChild("name");
 		elchild.setText(SysEmpuser.getLoginUser().getEmpId());
 		elchild = elBaseInfo.getChild("net");
 		   //取用默认值的转换
 		String slink = LoginActivity.sLinkType;
 		// Link type "1" aborts with a toast and no intent; "2" writes net "1", "3" writes net "2",
 		// and any other value leaves net as the template has it.
 		if("1".equals(slink)){
 			Toast.makeText(this, "内网连接不能调用在线投保", 1000).show();
 			return;
 		}else if("2".equals(slink)){
    		elchild.setText("1");
    	}else if("3".equals(slink)){
    		elchild.setText("2");
    	}
 		
 		//customer 节点增加
 		elBaseInfo = root.getChild("customer");
 		elchild = elBaseInfo.getChild("Custname");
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
 		elchild = elBaseInfo.getChild("cityship");
 		elchild.setText(listry.get(lisagr).getSgj());//国籍值
 		elchild = elBaseInfo.getChild("household");
 		elchild.setText(listry.get(lisagr).getShj());//户籍 值
 		elchild = elBaseInfo.getChild("isLong");
 		elchild.setText(listry.get(lisagr).getSzjsfcq());
 		elchild = elBaseInfo.getChild("cardStopTime");
 		elchild.setText(listry.get(lisagr).getSzjjsrq());
 		elchild = elBaseInfo.getChild("degree");
 		elchild.setText(listry.get(lisagr).getSxl());
 		elchild = elBaseInfo.getChild("marriage");
 		elchild.setText(listry.get(lisagr).getShyzk());
 		
 		//电子信息
 		
 		ZaiXianTouBaoBussiness dz = (listdz != null && agr < listdz.size()) ? listdz.get(agr) : new ZaiXianTouBaoBussiness();
 		elchild = elBaseInfo.getChild("homeTelephone");
 		elchild.setText(dz.getSzzgddh());
		elchild = elBaseInfo.getChild("workTelephone");
     	elchild.setText(dz.getSbggddh());  
 		elchild = elBaseInfo.getChild("mobile");
 		elchild.setText(dz.getSyddh());
	     elchild = elBaseInfo.getChild("email");
	   	 elchild.setText(dz.getSyx());   
		    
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
 		 elchild = elBaseInfo.getChild("zipcode");
	   	 elchild.setText(dz.getSyb());
		    
		   elchild = elBaseInfo.getChild("workCodeEdit_type");
		   elchild.setText(listry.get(lisagr).getSzylb());
		 
	    elchild = elBaseInfo.getChild("occupation2");
	   	elchild.setText(listry.get(lisagr).getSzyxl());	  
	    elchild = elBaseInfo.getChild("jobs");
	   	elchild.setText(listry.get(lisagr).getSzw());
	    elchild = elBaseInfo.getChild("spouse");
	   	// spouse and marriage are both filled from getShyzk.
	   	elchild.setText(listry.get(lisagr).getShyzk());
	    elchild = elBaseInfo.getChild("childCondition");
	   	elchild.setText(listry.get(lisagr).getSznzk());
	   elchild = elBaseInfo.getChild("mailService");
	   elchild.setText(sdzhj);
	   
	   elchild = elBaseInfo.getChild("policy_ele");
	   elchild.setText(sdzbd);
	   IntentEbt();
	 }
	
	/**
	 * Dismisses only when the activity is not finishing and the dialog exists and is showing.
	 */
	public void dismissDialog() {
		if (!isFinishing() && dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
	/**
	 * Returns false for every key without calling super, so the base class key handling does not
	 * run here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) { 
		}
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		
		// A touch that reaches the activity hides the soft keyboard; with nothing focused, the
		// name field takes focus to supply a window token.
		View view=getCurrentFocus();           
		if(view==null){                
			etcustname.requestFocus();            
			view=etcustname;          
			} 
		
		
		 if(view!=null){                   
			 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);                  
			 imm.hideSoftInputFromWindow(view.getWindowToken(),                           
					 InputMethodManager.HIDE_NOT_ALWAYS);              
			 }              
		 
		return super.onTouchEvent(event); 
		} 
	
	 /**
	  * checkStrLegitimacy returns "1" for special characters or no data and "2" for a bad length,
	  * each with a toast; any other value passes.
	  */
	 private boolean IsTextSize(EditText et,int size){
			String stext = SrxUtil.checkStrLegitimacy(et.getText().toString(),size);
			boolean bl = false;
			if("1".equals(stext)){
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xushou_hytszf),Toast.LENGTH_SHORT).show();//含有特殊字符\没有数据
			}else if("2".equals(stext)){
				Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.xushou_cdccys),Toast.LENGTH_SHORT).show();//长度不符
			}else{
				bl = true;
			}
			return bl;
	  }
	 
	 /**
		 * 电子信息选择框
		 */
		private void isdialog(){

			// Builds the choice dialog: whether to use the electronic policy, how to deliver, and
			// an address list when several addresses exist.
			LayoutInflater flater = this.getLayoutInflater();
			View layout = flater.inflate(R.layout.activity_czqr, null);
			RadioGroup rgdzbd = (RadioGroup) layout.findViewById(R.id.rgsfxzdzbd);
			RadioButton rbyes = (RadioButton) layout.findViewById(R.id.rbyes);
			RadioButton rbno = (RadioButton) layout.findViewById(R.id.rbno);
			RadioGroup rgdzhj = (RadioGroup) layout.findViewById(R.id.rgdzhj);
			RadioButton rbzz = (RadioButton) layout.findViewById(R.id.rbzzbd);
			RadioButton rbdz = (RadioButton) layout.findViewById(R.id.rbdzbd);
			RadioButton rbbx = (RadioButton) layout.findViewById(R.id.rbdzzzbx);
			lvtxdz = (ListView) layout.findViewById(R.id.lvtxdz);
			TextView tv = (TextView) layout.findViewById(R.id.tvtxdz);
			// agr starts at 0 each time, so with one address or none the first DZ row is the one
			// used.
			agr = 0;
			
			// The address list shows only with more than one DZ row; otherwise it and its label
			// are hidden.
			if(listdz.size()>1){
				dadaptergy = new DZAdapterGR(listdz,context);
				lvtxdz.setAdapter(dadaptergy);
				lvtxdz.setVisibility(View.VISIBLE);
				tv.setVisibility(View.VISIBLE);
			}else{
				lvtxdz.setVisibility(View.GONE);
				tv.setVisibility(View.GONE);
			}
			// One listener serves both groups and tells them apart by group id; each choice is
			// stored as the tag string of the checked button.
			RadioGroup.OnCheckedChangeListener checklistener = new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (group.getId()) {
					case R.id.rgsfxzdzbd:
						if (checkedId == rbyes.getId()) {
							sdzbd=(String) rbyes.getTag();
						} else if(checkedId == rbno.getId()){
							sdzbd=(String) rbno.getTag();
						}
						break;
					case R.id.rgdzhj:
						if (checkedId == rbzz.getId()) {
							sdzhj=(String) rbzz.getTag();
						} else if(checkedId == rbdz.getId()){
							sdzhj=(String) rbdz.getTag();
						}else if(checkedId == rbbx.getId()){
							sdzhj=(String) rbbx.getTag();
						}
						break;
					default:
						break;
					}
				}

			};
			// Defaults come from the rbyes and rbzz tags, so closing the dialog without touching a
			// button still sets both values.
			sdzbd=(String) rbyes.getTag();
			sdzhj =(String) rbzz.getTag();
			rgdzbd.setOnCheckedChangeListener(checklistener);
			rgdzhj.setOnCheckedChangeListener(checklistener);
			
			lvtxdz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
							// Records the chosen address row and refreshes the list so the adapter
							// redraws it.
							agr=arg2;
							if(dadaptergy != null){
								dadaptergy.notifyDataSetChanged();
							}
						}
					});
			new android.app.AlertDialog.Builder(this)
			.setCancelable(false)
			.setTitle(Messages.getStringById(R.string.gy_sjbq))
			.setView(layout)
			.setPositiveButton(Messages.getStringById(R.string.alert_dialog_ok),
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					// With QZRY rows the template is filled from listqz, otherwise from listry and
					// listdz.
					if(listqz.size()!=0){
						valueinsertebt();
					}else{
						valueinsertebtZS();
					}
				}

         	}).setNegativeButton(
  			Messages.getStringById(R.string.Finadiagnosis_Cancel), null)
			.create().show();
		}
	 
	 
	   /**
	    * Fills the EROOT.txt template from the tapped row of listqz, including its own contact
	    * fields, then passes the document to IntentEbt.
	    */
	   private void valueinsertebt(){
		   	 doc=SrxUtil.getDocmentByFileName("EROOT.txt");
		   	 Element root  =  doc.getRootElement();
		   	 Element elBaseInfo = root.getChild("agent");
		     Element elchild = elBaseInfo.getChild("name");
		   	 elchild.setText(SysEmpuser.getLoginUser().getEmpId());
		   	
		   	 elchild = elBaseInfo.getChild("net");
			   	 //取用默认值的转换
			  String slink = LoginActivity.sLinkType;
		   	 if("1".equals(slink)){
		   		 Toast.makeText(this, "内网连接不能调用在线投保", 1000).show();
		   		 return;
		   	 }else if("2".equals(slink)){
		   		 elchild.setText("1");
		   	 }else if("3".equals(slink)){
		   		 elchild.setText("2");
		   	 }
		   	 
		   	 //customer 节点增加
		   	 elBaseInfo = root.getChild("customer");
		   	 elchild = elBaseInfo.getChild("Custname");
		   	 elchild.setText(listqz.get(lisagr).getSkhxm());
		   	 elchild = elBaseInfo.getChild("sex");
		   	 // Sex comes from getSxb here, while valueinsertebtZS uses getSxbbm.
		   	 elchild.setText(listqz.get(lisagr).getSxb());
		   	 elchild = elBaseInfo.getChild("birthday");
		   	 elchild.setText(listqz.get(lisagr).getSsr());
		   	 elchild = elBaseInfo.getChild("smoke");
		   	 elchild.setText(listqz.get(lisagr).getSxyzt());
		   	 elchild = elBaseInfo.getChild("socialInsurance");
		   	 elchild.setText(listqz.get(lisagr).getSsfysb());
		   	 elchild = elBaseInfo.getChild("occupationCode");
		   	 elchild.setText(listqz.get(lisagr).getSzydm());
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
		   	 elchild = elBaseInfo.getChild("cityship");
		   	 elchild.setText(listqz.get(lisagr).getSgj());//国籍值
		   	 elchild = elBaseInfo.getChild("household");
		   	 elchild.setText(listqz.get(lisagr).getShj());//户籍 值
		   	 elchild = elBaseInfo.getChild("isLong");
		   	 elchild.setText(listqz.get(lisagr).getSzjsfcq());
		   	 elchild = elBaseInfo.getChild("cardStopTime");
		   	 elchild.setText(listqz.get(lisagr).getSzjjsrq());
		   	 elchild = elBaseInfo.getChild("degree");
		   	 elchild.setText(listqz.get(lisagr).getSxl());
		   	 elchild = elBaseInfo.getChild("enterprise");
		   	 elchild.setText(listqz.get(lisagr).getSgzdw());
		   	 elchild = elBaseInfo.getChild("marriage");
		   	 elchild.setText(listqz.get(lisagr).getShyzk());
		   	 elchild = elBaseInfo.getChild("policy_ele");
		   	 // This policy_ele value is overwritten further down by the dialog choice sdzbd.
		   	 elchild.setText(listqz.get(lisagr).getSsfxzdzbd());
		   	 
		   	 //电子信息
		     elchild = elBaseInfo.getChild("homeTelephone");
		   	 elchild.setText(listqz.get(lisagr).getSzzgddh());
		     elchild = elBaseInfo.getChild("workTelephone");
		   	 elchild.setText(listqz.get(lisagr).getSbggddh());   
	     	 elchild = elBaseInfo.getChild("mobile");
	   	 	 elchild.setText(listqz.get(lisagr).getSyddh());
	     	 elchild = elBaseInfo.getChild("email");
	   		 elchild.setText(listqz.get(lisagr).getSyx());
	     	 elchild = elBaseInfo.getChild("familyAddress");
	   		 elchild.setText(listqz.get(lisagr).getSjtzz());
	    	 elchild = elBaseInfo.getChild("zipcode");
	   		 elchild.setText(listqz.get(lisagr).getSyb());
	   		 
	    	 elchild = elBaseInfo.getChild("workCodeEdit_type");
	    	 elchild.setText(listqz.get(lisagr).getSzylb());
	    
	     elchild = elBaseInfo.getChild("occupation2");
	    	elchild.setText(listqz.get(lisagr).getSzyxl());	  
	     elchild = elBaseInfo.getChild("jobs");
	    	elchild.setText(listqz.get(lisagr).getSzw());
	     elchild = elBaseInfo.getChild("spouse");
	    	elchild.setText(listqz.get(lisagr).getShyzk());
	     elchild = elBaseInfo.getChild("childCondition");
	    	elchild.setText(listqz.get(lisagr).getSznzk());
	    elchild = elBaseInfo.getChild("mailService");
	    elchild.setText(sdzhj);
	    
	    elchild = elBaseInfo.getChild("policy_ele");
	    elchild.setText(sdzbd);
		   	 IntentEbt();
		   }
	   /**
	    * Serializes doc as UTF-8, encrypts it with SimpleCrypto.encrypt and a fixed seed string,
	    * and starts an activity for a fixed action string with the serial in "SN" and the
	    * encrypted text in "INSURECE".
	    */
	   private void IntentEbt(){
		   // doc is null only if no template was loaded; a toast is shown and nothing is launched.
		   if(doc==null){
			   Toast.makeText(this,Messages.getStringById(R.string.gy_bwyw), 1000).show();
		   }else{
	    	try {
				String str = JDomUtil.outputToString(doc, "UTF-8");
				Intent intent = new Intent("com.n22.nci.pages.policy.InsInsured");
				 intent.putExtra("SN", SNCode);
				intent.putExtra("INSURECE",SimpleCrypto.encrypt("ENCRYPTION_SEED_PLACEHOLDER", str));
				startActivity(intent);
		   } catch (Exception e) {
			Toast.makeText(this,Messages.getStringById(R.string.xushou_tzyw), 1000).show();
		}
	   }}
}
