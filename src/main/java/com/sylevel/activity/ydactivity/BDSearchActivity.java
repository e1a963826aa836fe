/*
 * Runs a policy search screen in landscape: date-range fields with picker buttons, a number field,
 * a status radio group built from the "FIN_CONTSTATE_FLAG" codes and a 13-column ScrollListView
 * for the rows. BDSearch copies the inputs into fields, shows a modal progress dialog, stamps the
 * search in isflag and starts a MyThread. That thread calls BDSearchBussiness.getBDinfo with those
 * fields and posts the ReturnResult to handler only if isflag still holds its own stamp. The
 * handler then rebuilds the adapter on the UI thread. The input fields and isflag are written on
 * the UI thread and read by the worker.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.BDSearchAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.BDSearchEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class BDSearchActivity extends BaseActivity {
	private EditText etCBRQStart, etCBRQEnd, BDH;
	private Button btnStart, btnEnd, btnSearch, btnReset;
	private ScrollListView ScrollListView;
	/**
	 * Shared by both date buttons. A tap counts only when at least 1000 ms have passed since the
	 * last accepted tap on either button. For example, a tap at 10,000 ms followed by one at
	 * 10,400 ms gives |400| < 1000, so only one picker opens.
	 */
	private long firstClickTime; 
	private RadioGroup rgBDZT;
	private  String bdzt, bdh, rqStart, rqEnd;
	private List<BDSearchEntity> bdlist = new ArrayList<BDSearchEntity>();
	private BDSearchAdapter adapter;	
	private ProgressDialog dialog;
	private MyThread mythread;///////////////线程
	/**
	 * Stamp of the most recent search. A MyThread whose stamp no longer matches it discards its
	 * result.
	 */
	private String isflag;	

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnBDReselect: 
			BDReset();
			break;
		case R.id.btnBDsearch:// 查询
			BDSearch();
			break;
		case R.id.btnbdStart:  // 承保日期起期
			cbrqStart();
			break;
		case R.id.btnbdEnd:  // 承保日期止期
			cbrqEnd();
			break;
		}
	}
	
	//加载有数据的 RadioGroup
	private void addView(RadioGroup rg,List<SysCode> list,boolean isAll){
		// With isAll, an "all" button with an empty tag and id 0 goes first and the codes take ids
		// 1..n. For three codes the ids are 0, 1, 2, 3, and check(0) selects "all".
		if (isAll)
			rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));

		if (list != null) {
			for (int i = 0; i < list.size(); i++) { 
				rg.addView(generateRadioButton(list.get(i).toString(),
						list.get(i).CodeId, isAll ? i + 1 : i));
			}			
			
			if (isAll){
				rg.check(0);
			}
		}
	}		
	
    //创建radiobutton
	private RadioButton generateRadioButton(String sCodeDescc,String sCodeId,int iId) {
		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);  
		// The id is the position in the group, which lets check(0) and BDReset address the "all"
		// button. The tag carries the code id that getChildView reads back.
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}
	
	//获取选中radiobutton的CodeId
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked button, or "" when none is checked. Both the "all"
		// button and an empty group therefore search with bdzt "".
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked())
					return radioButton.getTag() + "";
			}
		}
		return "";	
	}
	
	//开始时间
	private void cbrqStart(){
		long ltmp = System.currentTimeMillis();
  		
		if (Math.abs(ltmp - firstClickTime) >= 1000)
		{
			firstClickTime = ltmp;
		new DateWidget(this,new DateInterface() {
			   public void setDateOnclick(String Curdate) {
				  // A picked value that fails the short-date format check is dropped, and the
				  // field keeps its old text.
				  if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
						etCBRQStart.setText(Curdate);
					}
			   }
			}, etCBRQStart.getText().toString()).show();
		}
	}
	
	//结束时间
	private void cbrqEnd(){
		long ltmp = System.currentTimeMillis();
  		
		if (Math.abs(ltmp - firstClickTime) >= 1000)
		{
			firstClickTime = ltmp;
			new DateWidget(this,new DateInterface() {
					public void setDateOnclick(String Curdate) {
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
							etCBRQEnd.setText(Curdate);
						}
					}
				}, etCBRQEnd.getText().toString()).show();
		}
	}
	
	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
		setContentView(R.layout.bdsearch);
	}

	@Override
	protected void findViewById() {
		etCBRQStart = (EditText) findViewById(R.id.etbdstart);
		etCBRQEnd = (EditText) findViewById(R.id.etbdend);
		BDH = (EditText) findViewById(R.id.etbdh);
		btnStart = (Button) findViewById(R.id.btnbdStart);
		btnEnd = (Button) findViewById(R.id.btnbdEnd);
		btnSearch = (Button) findViewById(R.id.btnBDsearch);
		btnReset = (Button) findViewById(R.id.btnBDReselect);
		ScrollListView = (ScrollListView) findViewById(R.id.BDSearchScrollListView);
		rgBDZT = (RadioGroup) findViewById(R.id.rgBDZT);  
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = {"保单号", "投保人", "被保人","与投保人关系", "主险险种",
				"主险保额", "保费合计", "保单状态", "承保日期", "交费对应日","交费期限", "交费次数","交费类型" };
		for (int i = 0; i < mCustMovableStr.length; i++) {
			// Each column starts 160 wide and 40 high. The next two lines widen the first and
			// fifth columns.
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		lstMember.get(0).setWidth(200);
		lstMember.get(4).setWidth(350);
		ScrollListView.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		btnStart.setOnClickListener(this);
		btnEnd.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		setDate();

		// When no codes come back, only a toast is shown and the group stays empty, so searches
		// run with bdzt "".
		List<SysCode> bdztList = SysCode.getCodes("FIN_CONTSTATE_FLAG");
		if(bdztList == null){
			 Toast.makeText(this,R.string.AllCustomer_SJKMYSJ,
	                    Toast.LENGTH_LONG).show();
		 }else{
			 addView(rgBDZT,bdztList,true);
		 }
		
	}
	
	//给去当前时间给时间框
	private void setDate(){
		// The start field gets StringUtil.getCurrentOne() and the end field gets today's date in
		// yyyy-MM-dd.
		String rqStart = StringUtil.getCurrentOne();
    	String rqEnd = StringUtil.getDateByFormat("yyyy-MM-dd");
    	etCBRQStart.setText(rqStart);
 		etCBRQEnd.setText(rqEnd);
	}
	
	//重置
	private void BDReset(){
		setDate();		
		BDH.setText("");
		// Selects id 0, which is the "all" button when processLogic built the group.
		rgBDZT.check(0);
	}
	
	//查询
	private void BDSearch(){
		 bdzt = getChildView(rgBDZT);		
		 bdh = BDH.getText().toString();
		 rqStart = etCBRQStart.getText().toString();
		 rqEnd = etCBRQEnd.getText().toString();
		 
		//比较时间大小
    	if ((StringUtil.isDateQualified(rqStart, rqEnd))
    			&& checkInputDate()){
    		dialog=new ProgressDialog(BDSearchActivity.this);
        	dialog.setTitle(R.string.Finadiagnosis_Education_TS);
        	dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
        	// The dialog cannot be cancelled by the user. Only onKeyListener (the back key) or the
        	// worker's finally block closes it.
        	dialog.setCancelable(false);
        	dialog.setCanceledOnTouchOutside(false);
        	dialog.onStart();
        	dialog.show();
        	dialog.setOnKeyListener(onKeyListener);///////////////////////////////////////////////
        	
    		Date dt =new Date();
	        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        // Stamps this search; MyThread compares it to drop stale results. The nanoTime
	        // suffix keeps two searches in the same second apart.
	        isflag = simp.format(dt) + "-" + System.nanoTime();    		
			// Each search starts a new thread. Earlier threads are not stopped, but their results
			// are dropped by the stamp check.
			mythread = new MyThread();
    		mythread.start();
    	}
	}
	
	private boolean checkInputDate(){
		String sContNo = SrxUtil.checkStrLegitimacy(BDH.getText().toString(),
				90);
		// Only the result "1" is treated as rejected and shows the toast. Any other value lets the
		// search proceed.
		if("1".equals(sContNo)){
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_contno_intszf),Toast.LENGTH_SHORT).show();
		}else{
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
		}
		return false;
	}	
	
	public void dismissDialog() {
		// Skips the dismiss while the activity is finishing or when no dialog is showing.
		if (!isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	//加载数据
	class MyThread extends Thread
	{
		/**
		 * Captured when the thread is built, so the finally block closes this search's dialog even
		 * after a later search replaces the dialog field.
		 */
		private final ProgressDialog tdialog = dialog;
		public void run()
		{
			Looper.prepare();
			String tflag = isflag; //把全局变量，每次点击 按钮的值赋个局部变量，不被改变
			 ReturnResult result ;
			  try {
				  WSUnit info = new WSUnit();
				  BDSearchBussiness bdSearch= new BDSearchBussiness();
				  result = bdSearch.getBDinfo(bdzt, bdh, rqStart, rqEnd, info);	 
				  // The result is posted only if no newer search has replaced isflag while
				  // getBDinfo ran.
				  if (isflag.equals(tflag)) {
					  Message mess = new Message();
					  mess.what = 1;
					  mess.obj = result;		
					  handler.sendMessage(mess);
				  }	

			  }catch (Exception e) {
					// On failure the error result is posted; the finally block still dismisses the dialog.
					result = new ReturnResult("-9",e.getMessage(),null);
					if (isflag.equals(tflag)) {
						Message mess = new Message();
						mess.what = 1;
						mess.obj = result;
						handler.sendMessage(mess);
					}
			  }finally{
        		   // Runs on success and failure alike, so the progress dialog never outlives its
        		   // request.
        		   tdialog.dismiss();
        	  }
		}	
	}
	
	/*----接受线程处理返回的 数据----*/
	private Handler handler = new Handler(){
		// The handler was created on the UI thread, so the list is updated there even though
		// MyThread sends the message.
		public void handleMessage(Message msg) {
			switch(msg.what){		
			case 1:		
				// "-1" and "-9" show the result message, "-2" a network error, "0" the rows; other
				// codes are ignored.
				ReturnResult result = (ReturnResult) msg.obj;
				 if("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)){
							Toast.makeText(BDSearchActivity.this, result.ResultMessage,
									Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){	
						Toast.makeText(BDSearchActivity.this, getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
						
					}else if ("0".equals(result.ResultCode)) {
						 //-------------------展示数据-----------------------------//
						if (bdlist != null)
							bdlist.clear();				
						
						if (result.getResultObject() != null) {
							// The adapter is rebuilt around the new list, and the movable columns
							// and header are reset from it.
							bdlist = (ArrayList<BDSearchEntity>) result.getResultObject();
							adapter = new BDSearchAdapter(BDSearchActivity.this, bdlist);
							
							ScrollListView.setScrollListViewAdapter(adapter);
							ScrollListView.setMovabaleView(adapter.mArrayListMovable);
							ScrollListView.initMovableHead();
						}
						// A "0" result with a null object leaves the cleared list, so the size is
						// 0 and the no-data toast is shown.
						if (bdlist.size() == 0)
							Toast.makeText(getApplicationContext(),
									R.string.noData,
									Toast.LENGTH_LONG).show();
	
					
					
				}
				break;
			}
		}		
	};
	
	//按返回键时关闭提示框
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Only the dialog is closed. The running MyThread continues, and its result still
				// fills the list when it arrives.
				dismissDialog();
				return false;
			}
			return false;
		}
	};	
}
