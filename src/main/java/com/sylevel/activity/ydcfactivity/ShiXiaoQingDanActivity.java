/*
 * Shows a landscape, scrollable table of lapsed policies, filtered by a lapse-status spinner and
 * reloaded by a refresh button that ignores clicks less than two seconds apart. getDate shows a
 * modal progress dialog, stamps a new query tag in isflag and starts a MyThread. The thread sends
 * the chosen status code and the login user's credentials to SelectShiXiao, then posts the
 * ReturnResult to the main-thread handler. The handler turns error codes into toasts, or rebuilds
 * the adapter and title for code "0". Results from a thread whose tag is no longer current are
 * dropped.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.ShiXiaoQingDanAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.yfcfbussiness.xqsf.XuShouFirstBussiness;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 失效清单
 */
public class ShiXiaoQingDanActivity extends BaseActivity {

	private Button btupdate;

	private TextView tvtitle;
	private ScrollListView listview;

	public static String FLAG = "0";

	private String stitle;
	private ShiXiaoQingDanAdapter sxqdadapter;
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
 
	private Spinner sxzt_spinner; //失效状态
	private ArrayAdapter<SysCode> ssybsAdapter; 
	private List<SysCode> ssybzlist;   
	/**
	 * Code id of the chosen status; "" is the 全部 entry and the starting value. The worker thread
	 * reads it when the query runs, not when getDate is called.
	 */
	private String selected = "";
	
	private ProgressDialog dialog;
	private MyThread mythread;
	private volatile String isflag; //查询标识，用于丢弃过期的查询结果
	
	/**
	 * Time in milliseconds of the last accepted refresh click; 0 lets the first click through.
	 */
	private Long firstClickTime=0L;//设置按钮重复操作时间间隔
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btupdate: //刷新
			long ltmp = System.currentTimeMillis();
			// Example: with clicks at 5000, 6500 and 7000 ms, the second is ignored (1500 < 2000)
			// and the third is accepted (2000 >= 2000).
			if(ltmp-firstClickTime>=2000){
				firstClickTime = ltmp;
				getDate();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
		setContentView(R.layout.ydcf_shixiaoqingdan);
	}

	@Override
	protected void findViewById() {
		//刷新
		btupdate =(Button)findViewById(R.id.btupdate);   
		//标题
		tvtitle =(TextView)findViewById(R.id.tvsxtitle);  
		//失效清单列表
		listview = (ScrollListView) findViewById(R.id.sxqdlist); 
		//失效状态
		sxzt_spinner = (Spinner)findViewById(R.id.sp_sxqd_sxzt); 
		
		 //列表表头
		List<ListMember> lstMember =new ArrayList<ListMember>();
		String mTitleMovableStr[] = { 
				Messages.getStringById(R.string.xushou_xuhao),//序号															
				Messages.getStringById(R.string.xushou_baodanhao),//保单号 
				Messages.getStringById(R.string.xushou_toubaorenxingming),//投保人姓名
				Messages.getStringById(R.string.xushou_zhuxianxianzhong),//主险险种
				Messages.getStringById(R.string.xushou_baofeijheji),//保费合计
				Messages.getStringById(R.string.xushou_jiaofeiduiyingri), //缴费对应日
				Messages.getStringById(R.string.xushou_shixiaoriqi),//失效日期
				Messages.getStringById(R.string.xushou_jiaofeiqixian),//缴费期限
				Messages.getStringById(R.string.xushou_yijiaobaofeicishu),//已缴保费次数
				Messages.getStringById(R.string.xushou_shifousuoding),//是否锁定
				Messages.getStringById(R.string.xushou_fuwuzhuangtai),//服务状态
				Messages.getStringById(R.string.xushou_jiaofeizhuangkuang),//缴费状况
				Messages.getStringById(R.string.xushou_jiaofeifangshi),//缴费方式
		};   
		// Each header is first built with the values 100 and 60; the setWidth calls below then
		// override the widths of chosen columns.
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i],100,60));
		}
		// Sets the serial, policy number, holder name and main risk columns to 50, 180, 150 and
		// 350.
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(180);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(350);
		
		// With 13 titles, length-2 is index 11 (payment status) and length-1 is index 12 (payment
		// method).
		lstMember.get(mTitleMovableStr.length-2).setWidth(120);
		lstMember.get(mTitleMovableStr.length-1).setWidth(140); 
		
		// Runs after the line above, so index 11 ends up at 80, not 120.
		lstMember.get(mTitleMovableStr.length-2).setWidth(80);
	 
		listview.setMembers(lstMember,3);
	 
	}

	@Override
	protected void setListener() {
		btupdate.setOnClickListener(this);//刷新
		sxzt_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// ssybzlist stays null when no status codes load; otherwise position indexes it in
				// the same order the adapter shows.
				if(ssybzlist!=null&&ssybzlist.size()>0){
					selected = ssybzlist.get(position).getCodeId();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void processLogic() {
		//设置Spinner的值
		getDate();
		// getDate runs before the spinner is filled, so the first query uses the initial empty
		// selection.
		processLogic_sxzt();//失效状态
	};

	/**
	 * 失效状态
	 */
	public void processLogic_sxzt()
	{
		SysCode ssyCode=new SysCode();
		ssyCode.CodeId="";
		ssyCode.CodeDesc="全部";
		List<SysCode> ssyist=new ArrayList<SysCode>();
		ssyist=SysCode.getCodes("FIN_SXZT");
		if(ssyist!= null && ssyist.size()>0 )
		{
			ssybzlist= new ArrayList<SysCode>();
			ssybzlist.add(ssyCode);
			for (int i =0; i< ssyist.size(); i++)
			{
				SysCode code= new SysCode();
				code.CodeId=ssyist.get(i).getCodeId();
				code.CodeDesc=ssyist.get(i).getCodeDesc();
				ssybzlist.add(code);
			}
		}
		if(ssybzlist!=null && ssybzlist.size()>0)
		{
			ssybsAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item,ssybzlist);
			ssybsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sxzt_spinner.setAdapter(ssybsAdapter);
		}

	}

	/**
	 * 加载失效清单
	 */
	private void getDate(){
		
		dialog = new ProgressDialog(ShiXiaoQingDanActivity.this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));//正在加载数据，请稍后
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd hh:MM:ss");
		// Adding nanoTime keeps two tags different even when both calls fall within the same
		// formatted second.
		isflag = simp.format(dt) + "-" + System.nanoTime();

		// MyThread's field initializers read dialog and isflag at construction, so both must be
		// set before this line.
		mythread = new MyThread();
		mythread.start();

	}
	
 
	// 查询线程
	class MyThread extends Thread {
		/**
		 * Holds the dialog of this query so that the finally block closes it, even if a later
		 * getDate has replaced the dialog field.
		 */
		private final ProgressDialog tdialog = dialog;
		// Captures the query tag when the thread is created; if getDate runs again, isflag is
		// replaced and this thread's result is dropped below.
		private final String tflag = isflag;
		@Override
		public void run() {
			Looper.prepare();
			try {
				WSUnit info = new WSUnit();
				info.TransCode = ETransCode.YDCF_SXQD_CX;//查询.
				info.UserName = SysEmpuser.getLoginUser().getEmpId();
				info.Password = SysEmpuser.getLoginUser().getPassWord();

				XuShouFirstBussiness kuayue = new XuShouFirstBussiness();
				// Blocking remote call made on this worker thread, using the selected value at
				// this moment.
				ReturnResult result = kuayue.SelectShiXiao(selected,info);

				// 只处理最近一次查询的结果
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}

			} catch (Exception ex) {
				// A thrown exception becomes result code "-9" with the exception's message, which
				// the handler shows as a toast.
				ReturnResult result = new ReturnResult("-9", ex.getMessage(), null);
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			} finally {
				// Runs on success and on failure, and even when the result was dropped as stale.
				if (tdialog != null)
					tdialog.dismiss();
			}
		};
	}

	/**
	 * Built while the activity is being constructed on the main thread, so handleMessage runs on
	 * the UI thread. Codes "-9" and "-1" show the server or exception message, "-2" shows a fixed
	 * string, "0" loads data, and any other code does nothing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ShiXiaoQingDanActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG).show();
					
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ShiXiaoQingDanActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					
				} else if ("-1".equals(result.ResultCode)) { 
					Toast.makeText(ShiXiaoQingDanActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// The old rows are cleared and the movable header reset before the new list
					// replaces them.
					if (list != null)
						list.clear();
					listview.initMovableHead();
					
					// 判断是否有数据
					if (result.getResultObject() != null) {
						list = (ArrayList<XuShouFirstBussiness>) result
								.getResultObject();
						// An empty list still gets an adapter, so the table is shown empty along
						// with the no-data toast.
						if (list.size() == 0) {
							Toast.makeText(ShiXiaoQingDanActivity.this,Messages.getStringById(R.string.xushou_zanwushuju),
									1000).show();
						}
						stitle = result.getResultStitle();
						tvtitle.setText(stitle);
						
						sxqdadapter = new ShiXiaoQingDanAdapter(list, ShiXiaoQingDanActivity.this);
						listview.setScrollListViewAdapter(sxqdadapter);  
						listview.setMovabaleView(sxqdadapter.mArrayListMovable); 
						listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() { 
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View convertView, int position, long id) {
								// Gives the clicked row one of two backgrounds depending on
								// whether its position is even or odd.
								if (position % 2 == 0) {
									convertView.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
								} else {
									convertView.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
								}
							} 
						});
					}
				}
				 
				break;
			} 
		}
	};


	// 取消事件
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		// On back-key down, interrupts the worker and closes the dialog. isflag is left unchanged,
		// so a result that still arrives is shown. Returning false leaves the key unconsumed by
		// this listener.
		@Override
		public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				mythread.interrupt();
				dismissDialog();
			}
			return false;
		}
	}; 
	
	public void dismissDialog() {
		// Skips dismissing while the activity is finishing, when no dialog exists, or when it is
		// already hidden.
		if (!this.isFinishing() && dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
		}
		return false;
	}

}
