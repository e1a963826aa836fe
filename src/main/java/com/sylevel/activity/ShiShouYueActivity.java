/*
 * Shows a landscape table of records fetched for the logged-in user; the table scrolls
 * horizontally and is loaded on start and by a throttled refresh button. getDate opens a progress
 * dialog, stamps the request in isflag and starts a MyThread. That thread calls SelectXuShou with
 * the current spinner flag and posts the ReturnResult to handler only if its own stamp still
 * matches isflag, so once a newer request starts, an older request's result is dropped. handler
 * turns the result code into a toast or rebuilds the table adapter and title. The spinner is
 * filled from the FIN_YSY_FLAG codes behind a blank placeholder and sets sflag, which the next
 * request reads.
 */
package com.sylevel.activity;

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
import com.sylevel.adapter.ShiShouYueAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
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

public class ShiShouYueActivity  extends BaseActivity {
	private Button btupdate;
	private ProgressDialog dialog;
	private ScrollListView listview;
	private Spinner ssy_spinner;
	private ArrayAdapter<SysCode> ssybsAdapter;
	private List<SysCode> ssybzlist;
	private String[] ssybz;
	private TextView tvtitle;
	private String stitle;
	private ShiShouYueAdapter ssyadapter;
	public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
	private MyThread mythread;
	/**
	 * volatile because the worker thread reads it in run() while getDate on the main thread may
	 * overwrite it with a newer stamp.
	 */
	private volatile String isflag;
	private String sflag="";
	/**
	 * Time of the last accepted refresh click; it starts at 0, so the first click is always
	 * accepted.
	 */
	private Long firstClickTime = 0L;
	/**
	 * 线程
	 */
	class MyThread extends Thread {
		// The dialog shown for this request, taken when the thread is created.
		private final ProgressDialog tdialog = dialog;
		/**
		 * Copied when the thread is constructed, after getDate has written the new stamp, so it
		 * equals isflag at the moment this request starts.
		 */
		private final String tflag = isflag;
		public void run() {
			// Gives the worker thread a Looper, which Android requires before a Handler or Toast
			// can be created on that thread.
			Looper.prepare();
					try {
						WSUnit info = new WSUnit();
				        info.TransCode = ETransCode.XS_SSY_QD;
				        info.UserName= SysEmpuser.getLoginUser().getEmpId();
				        info.Password= SysEmpuser.getLoginUser().getPassWord();
				        XuShouFirstBussiness shishouyue=new XuShouFirstBussiness();
						// sflag is read when the thread runs rather than captured, so it reflects
						// the spinner choice at that moment; it is empty for the placeholder or
						// before any selection.
						ReturnResult result =shishouyue.SelectXuShou(SysEmpuser.getLoginUser().getEmpId(),"2",info,sflag,"");
						// Delivers only if no newer getDate call has replaced isflag. For example,
						// request A starts, then a click at least 2 s later sets isflag to B, so
						// A's result is discarded and only B's reaches the table.
						if(isflag.equals(tflag)){
								Message message = new Message();
								message.what = 1;
								message.obj=result;
								handler.sendMessage(message);
						}
					} catch (Exception e) {
						// A thrown exception is wrapped as a -9 result with its message and goes
						// through the same stale-request check.
						ReturnResult result =new ReturnResult("-9",e.getMessage(),null);					
						if(isflag.equals(tflag)){
								Message message = new Message();
								message.what = 1;
								message.obj=result;
								handler.sendMessage(message);
						}
					}finally {
						// Dismisses the dialog this request opened, not the field, which a newer
						// getDate may already have pointed at another dialog.
						if(tdialog!=null){
							tdialog.dismiss();
						}
					}
		}
	};
	/**
	* 主线程(UI线程) 
	* 对于显示控件的界面更新只是由UI线程负责，
	* 如果是在非UI线程更新控件的属性值，更新后的显示界面不会反映到屏幕上
	**/
	private Handler handler = new Handler() {

		// For codes -9 and -1 it shows the result's own message, for -2 a fixed network string,
		// and for 0 it rebuilds the table; other codes do nothing.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 显示结果
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				if("-9".equals(result.ResultCode)){//异常
					Toast.makeText(ShiShouYueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();					
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(ShiShouYueActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-1".equals(result.ResultCode))	{
					Toast.makeText(ShiShouYueActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if ("0".equals(result.ResultCode)) {
					if (list != null) {
						list.clear();
					}
					listview.initMovableHead();
					if (result.getResultObject() != null) {
						// 得到查询总数据
						list = (ArrayList<XuShouFirstBussiness>) result.getResultObject();
						// An empty list still gets a title and an adapter below; the toast only
						// tells the user there is no data.
						if (list.size() == 0) {
							Toast.makeText(ShiShouYueActivity.this,Messages.getStringById(R.string.xushou_zanwushuju),1000).show();
						}
						// The table title comes from the result, not from local strings.
						stitle= result.getResultStitle();
						tvtitle.setText(stitle);//赋值
						ssyadapter = new ShiShouYueAdapter(list,ShiShouYueActivity.this);
						listview.setScrollListViewAdapter(ssyadapter);
						//联动两个ListView
						listview.setMovabaleView(ssyadapter.mArrayListMovable);
						listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// A tapped row's background is set by parity: even positions such
								// as 0 or 2 get the thin-gray drawable, and odd positions get the
								// other one.
								if (position%2==0) {
			                        view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
			                    } else {
			                        view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
			                    }
							}
						});
					} 
				}
				break;
			default:
				break;
			}
		}
	};
	//实收月事件处理函数
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btupdate:	
			long currentTime = System.currentTimeMillis();
			// A click counts only if at least 2000 ms have passed since the last accepted one. For
			// example, after a click accepted at 10000, a click at 11500 is ignored and one at
			// 12100 is accepted and becomes the new base.
			if((currentTime - firstClickTime)>= 2000){
				firstClickTime = currentTime;
			    //更新事件处理程序
			    getDate();	
			}	        
			break;
		}

	}
	/**
	 * 页面加载
	 */	
	@Override
	protected void loadViewLayout() {
		//设置横屏
		this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.shishouyue);
	}

	/**
	 * 组件实例化
	 */
	@Override
	protected void findViewById() {
		// 控件
		btupdate = (Button) findViewById(R.id.btupdate);
		tvtitle=(TextView) findViewById(R.id.tvssytitle);
		ssy_spinner=(Spinner) findViewById(R.id.sp_ssy_yj_ssybz);
		listview=(ScrollListView) findViewById(R.id.ssylist);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		//标题排列顺序（每月3个移动标题）
        String[] mTitleMovableStr={
        		Messages.getStringById(R.string.xushou_xuhao),Messages.getStringById(R.string.xushou_baodanhao),Messages.getStringById(R.string.xushou_toubaorenxingming),Messages.getStringById(R.string.xushou_zhuxianxianzhong),
        		Messages.getStringById(R.string.xushou_baofeijheji),Messages.getStringById(R.string.xushou_jiaofeiduiyingri),Messages.getStringById(R.string.xushou_jiaofeiqixian),Messages.getStringById(R.string.xushou_yijiaobaofeicishu),
        		Messages.getStringById(R.string.xushou_baodanxianzhuangtai),Messages.getStringById(R.string.xushou_shifousuoding),Messages.getStringById(R.string.xushou_fuwuzhuangtai),Messages.getStringById(R.string.xushou_baodanfenlei),
        		Messages.getStringById(R.string.xushou_jiaofeifangshi),Messages.getStringById(R.string.xushou_jiaofeizhuangkuang),Messages.getStringById(R.string.xushou_xindancuchengkehufenlei),Messages.getStringById(R.string.xushou_chixujingyingkehufenlei),Messages.getStringById(R.string.custType_gx),Messages.getStringById(R.string.xushou_banlibiaoshi)};			        
        // Every column starts at 100 and 60, then selected columns are resized by index: 0, 1, 2,
        // 3, 12 and the last.
        for(int i=0;i<mTitleMovableStr.length;i++){
        	lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
        }
        lstMember.get(0).setWidth(50);
        lstMember.get(1).setWidth(180);
        lstMember.get(2).setWidth(150);
        lstMember.get(3).setWidth(350);
        lstMember.get(12).setWidth(250);
        // With the 18 titles above, length-1 is 17, so column 12 and column 17 are both set to
        // 250.
        lstMember.get(mTitleMovableStr.length-1).setWidth(250);				
    	//初始化表头listview
		listview.setMembers(lstMember,3);		
	}
	
   /**
    * 监听查询
    */
	@Override
	protected void setListener() {
		// 为控件添加监听
		btupdate.setOnClickListener(this);
		//实收月标识事件
		ssy_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The guard avoids indexing when processLogic_ssy left the list null because no
				// codes were found; position 0 is the placeholder, whose empty CodeId clears
				// sflag.
				if (ssybzlist != null && ssybzlist.size() > 0) {
					sflag=ssybzlist.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	/**
	 * 加载业务处理
	 */
	@Override
	protected void processLogic() {
		// getDate runs before the spinner is filled, so the first request uses sflag's initial
		// empty value.
		getDate();		
		processLogic_ssy();
	}

	public void processLogic_ssy(){
		//下拉框实收月标识值
		SysCode ssyCode = new SysCode();
        // This is the placeholder at position 0; its empty CodeId means choosing it sends an empty
        // flag.
        ssyCode.CodeId = "";
        ssyCode.CodeDesc = "请选择";
		List<SysCode> ssyist = new ArrayList<SysCode>();
		ssyist = SysCode.getCodes("FIN_YSY_FLAG");
		if (ssyist != null && ssyist.size() > 0) {
			// The list is only created when codes exist; otherwise it stays null and the spinner
			// gets no adapter.
			ssybzlist = new ArrayList<SysCode>();
			ssybzlist.add(ssyCode);
			for (int i = 0; i < ssyist.size(); i++) {
				// Each code is copied into a new SysCode that carries only CodeId and CodeDesc.
				SysCode gyReSysCode = new SysCode();
				gyReSysCode.CodeId = ssyist.get(i).getCodeId();
				gyReSysCode.CodeDesc = ssyist.get(i).getCodeDesc();
				ssybzlist.add(gyReSysCode);
			}
		}
		if (ssybzlist != null && ssybzlist.size() > 0) {
			ssybsAdapter = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, ssybzlist);
			ssybsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			ssy_spinner.setAdapter(ssybsAdapter);
		}	
	}
	//线程
	private void getDate(){
		//显示滚动进度条
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);//后退键不直接取消进度条，由onKeyListener处理
		dialog.setCanceledOnTouchOutside(false);//点击屏幕关闭点击不消失
		dialog.onStart();
		dialog.show();
		// Because the dialog is not cancelable, Back reaches this listener instead of cancelling
		// the dialog.
		dialog.setOnKeyListener(onKeyListener);
		Date dt=new Date(); 
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		// The nanoTime suffix keeps stamps of requests started in the same second apart.
		isflag=simp.format(dt) + "-" + System.nanoTime();
		// Each call starts a new thread without stopping the previous one; the isflag stamp set
		// just above is what makes the older thread's result be ignored.
		mythread = new MyThread();  
        mythread.start();	
	}
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener(){
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
				// interrupt sets the worker's interrupt flag and leaves isflag unchanged, so a
				// result the request still returns passes the stamp check.
				mythread.interrupt();
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed by this listener.
			return false;
		}
	};
	//关闭进度条
	public void dismissDialog() {
		// Dismisses only while the activity is not finishing and the dialog is still showing.
		if(!ShiShouYueActivity.this.isFinishing()){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		default:break;
		}
		// Returns false for every key without calling super, so key presses never reach the base
		// class's onKeyDown from here.
		return false;
	}
}
