/*
 * Android screen that searches insurance claims by a report-date range and an optional contract
 * number, and shows the results in a ScrollListView with fixed columns and horizontally movable
 * columns. Search first checks the two dates and the contract number. It then shows a progress
 * dialog that Back cannot cancel and calls ClaimsSearchBussiness.getClaimsInfo on a worker thread.
 * The ReturnResult is posted to the handler with what set to 1. The handler either shows a toast
 * or stores the rows in cslist and installs a fresh ClaimsSearchAdapter. The adapter reads cslist
 * and adds each newly built row's movable half to mArrayListMovable, which the handler clears
 * before every new adapter.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.search.ClaimsSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.cxbk.ClaimsShow;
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
import java.util.Calendar;
import java.util.List;

public class ClaimsSearchActivity  extends BaseActivity {
	private ScrollListView sl;
	private EditText etcsContNo;
	private ArrayList<ClaimsShow> cslist;
	private EditText etcs_startbarq,etcs_endbarq;
	private Button btncs_startbarq,btncs_endbarq;
	private Button btncsSearch,btncsReset;
	/**
	 * Both date listeners share this timestamp, so a click on either button within two seconds of
	 * the last opened picker is ignored, even if the click was on the other button.
	 */
	private long firstClickTime;
	private ClaimsSearchAdapter csadapter;
	/*初始化时间*/
	private  int mYear, mMonth, mDay;
	private ProgressDialog myDialog;
	/**
	 * Holds the movable halves of the rows the current adapter has created; it is passed to
	 * sl.setMovabaleView after each search.
	 */
	public  ArrayList<View> mArrayListMovable =new ArrayList<View>();
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_claims);
	}
	@Override
	protected void findViewById() {
		etcs_startbarq = (EditText) findViewById(R.id.etcs_start_barq);
		btncs_startbarq = (Button) findViewById(R.id.btncs_start_barq);
		etcs_endbarq = (EditText) findViewById(R.id.etcs_end_barq);
		btncs_endbarq = (Button) findViewById(R.id.btncs_end_barq);
		etcsContNo = (EditText) findViewById(R.id.et_claims_contno);
		btncsSearch = (Button) findViewById(R.id.btncsSearch);
		btncsReset = (Button) findViewById(R.id.btncsReset);
		sl = (ScrollListView) findViewById(R.id.scrollListView);
	}
	@Override
	protected void setListener() {
		btncs_startbarq.setOnClickListener(new StartBarqOnClickListener());
		btncs_endbarq.setOnClickListener(new EndBarqOnClickListener());
		btncsSearch.setOnClickListener(this);
		btncsReset.setOnClickListener(this);
	}
	@Override
	protected void processLogic() {
		setDateTime();
		List<ListMember> lstMember=new ArrayList<ListMember>();
		// Twelve titles in the same order as the row columns the adapter fills: sequence number,
		// contract number, applicant, and so on through the get flag.
		String[] mTitleStr={Messages.getStringById(R.string.Pay_Success_number),Messages.getStringById(R.string.AllCustomer_BDH),Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.xushou_chuxianren),Messages.getStringById(R.string.xushou_xzxx),Messages.getStringById(R.string.Allcustomer_jfdyr),
				Messages.getStringById(R.string.xushou_baoanriqi),Messages.getStringById(R.string.xushou_lianriqi),Messages.getStringById(R.string.xushou_jieanriqi),
				Messages.getStringById(R.string.xushou_peianzhuangtai),Messages.getStringById(R.string.xushou_lipeijine),Messages.getStringById(R.string.xushou_shifubiaozhi)};
		// Every column starts with the same 160 and 55 values; the calls below then override the
		// width only at indices 0, 1 and 4.
		for(int i=0;i<mTitleStr.length;i++){
			lstMember.add(new ListMember(mTitleStr[i],160,55));
		}
		lstMember.get(0).setWidth(50);//序号的显示长度
		lstMember.get(1).setWidth(180);//保单号的显示长度
		lstMember.get(4).setWidth(300);//险种信息的显示长度
		sl.setMembers(lstMember, 2);
	}
	/*
	 * 数据处理
	 * */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This case has no break and falls into default, which only breaks, so the
			// fall-through does nothing.
			case	1:
				ReturnResult result = (ReturnResult)msg.obj;
				if(result!=null){
					// "-2" and a null result both toast the network error, and "-1" shows the
					// server's message; any other code counts as success, and the result object is
					// cast to ArrayList<ClaimsShow>.
					if("-2".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					}else if("-1".equals(result.getResultCode())){
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();	
					}else{
						cslist =(ArrayList<ClaimsShow>) result.getResultObject();
						// The new adapter adds rows to this list as it builds them, so it is
						// cleared first; otherwise views from the previous result would still be
						// moved with the header.
						mArrayListMovable.clear();
						sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
						sl.setMovabaleView(mArrayListMovable);//这里要进行初始化
						sl.initMovableHead();
						// An empty result still installs the new adapter, which clears the old
						// rows, and then reports that there is no data.
						if(cslist.size() == 0){
							Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();	
						}
					}
				}else {
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();					
				}
			default:
				break;
			}
		};

	};
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btncsReset:/*重置*/
			Reset();
			break;
		case R.id.btncsSearch:/*查询*/
			// The three checks run in order, and only the first that fails shows a message: the
			// first gives Search_StartDateDYEndDate, the second StartDate_EndDateBKY, and
			// checkInputDate shows its own toast.
			if(StringUtil.isDateQualified(String.valueOf(etcs_startbarq.getText()),String.valueOf(etcs_endbarq.getText()))){
				if(StringUtil.isDataJudge(etcs_startbarq.getText().toString(), etcs_endbarq.getText().toString())){
					if(checkInputDate()){
						myDialog = ProgressDialog.show(ClaimsSearchActivity.this,Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);	
						myDialog.setCancelable(false);
						myDialog.setOnKeyListener(onKeyListener);
						// A final local copy lets the worker thread dismiss the dialog it was
						// started with, even if myDialog is reassigned later.
						final ProgressDialog dialog = myDialog;
						new Thread() {
							public void run() {				
								ReturnResult result = null;
								try {
									ClaimsSearchBussiness cs = new ClaimsSearchBussiness();
									WSUnit info = new WSUnit();
									result = cs.getClaimsInfo(String.valueOf(etcs_startbarq.getText()),String.valueOf(etcs_endbarq.getText()),
											String.valueOf(etcsContNo.getText()),info);
								}catch (Exception e) {
									e.printStackTrace();
								}finally {
									// Dismissing in finally closes the dialog whether the call
									// succeeds or throws; the message is sent afterwards either
									// way.
									dialog.dismiss();
								}
								Message message = new Message();
								message.what = 1;
								message.obj = result;
								// The handler was created with the activity, so handleMessage runs
								// on the thread that created it, not on this worker thread.
								handler.sendMessage(message);
							}
						}.start();
					}
				}
				else {
					Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),Toast.LENGTH_SHORT).show();
			}	
			break;
		default:
			break;
		}

	}
	/**
	 * The dialog is set non-cancelable, so this listener is what lets Back close it: on key down
	 * it calls dismissDialog, and it returns false so the event is not consumed.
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
	/*
	 *时间监听器
	 * */
	class StartBarqOnClickListener implements View.OnClickListener{
		
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();	
			//两秒内的重复点击不再弹出日期控件
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(ClaimsSearchActivity.this, new DateInterface() {
					
					@Override
					public void setDateOnclick(String Curdate) {
						// The picker starts from the field's current text, and only a result that
						// matches StringUtil.SHORT_DATE_FMT is written back; any other value
						// leaves the field unchanged.
						if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							etcs_startbarq.setText(Curdate);
						}
					}
				},etcs_startbarq.getText().toString()).show();
			}
		}
	}
	class EndBarqOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			long ltmp = System.currentTimeMillis();	
			//两秒内的重复点击不再弹出日期控件
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(ClaimsSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							etcs_endbarq.setText(Curdate);
						}
					}
				}, etcs_endbarq.getText().toString()).show();
			}
		}
	      
	}
	/*
	 * 重置
	 **/
	private void Reset()
	{
		// Both date fields go back to the first of the current month and today, and the contract
		// number is cleared.
		setDateTime();
		etcsContNo.setText(null);
	}
	/*
	 * 校验查询条件的合理性
	 * */
	private boolean checkInputDate(){
		String sContNo;
		boolean valid=false;
		// A return of "1" from checkStrLegitimacy is treated as illegal input and blocks the
		// search; any other return passes.
		sContNo=SrxUtil.checkStrLegitimacy(etcsContNo.getText().toString(), 90);
		if ("1".equals(sContNo)){
			Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
		}
		else{
			valid=true;
		}
		return valid;
	}
	public void dismissDialog() {
		// The dialog is dismissed only when the activity is not finishing and a dialog is actually
		// showing, so calling this twice is harmless.
		if (!isFinishing() && myDialog!=null && myDialog.isShowing()) {
			myDialog.dismiss();
		}	
	}
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); //获取当前年份
		// Calendar.MONTH is 0-based, so a March date gives 2 and stores 3.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH); //获取当前月份的日期号码
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// The start date is the first day of the current month, for example the 17th becomes the
		// 1st, formatted with SHORT_DATE_FMT.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String cs_startlprq = sdf.format(c.getTime());
		etcs_startbarq.setText(cs_startlprq);
		// The end date is first built without zero padding, such as year-3-7, then parsed and
		// reformatted with SHORT_DATE_FMT so that it has the same form as the start date.
		String end_date = String.valueOf(mYear)+"-"+String.valueOf(mMonth)+"-"+String.valueOf(mDay);
		String cs_endlprq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etcs_endbarq.setText(cs_endlprq);
	}
	class ClaimsSearchAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return cslist == null?0:cslist.size();
		}
		@Override
		public Object getItem(int position) {
			return cslist.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row puts the fixed layout at child 0 and the movable layout at child 1; when a
			// row is recycled, convertView replaces the LinearLayout created here.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if ( convertView == null ) {
				View viewFix=getLayoutInflater().inflate(R.layout.claims_listview_gd, parent, false);
				View viewMovable=getLayoutInflater().inflate(R.layout.claims_listview_hd, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			}else{
				view=(LinearLayout) convertView;
			}
			// The holder is cached as the row's tag, so the findViewById lookups run only once per
			// row view.
			viewHolder = (ViewHolder)view.getTag();
			if(viewHolder == null)
			{
				viewHolder = new ViewHolder();
				//设置固定栏
				viewHolder.tv_xh = (TextView) view.findViewById(R.id.xh);//序号
				//设置可移动栏
				viewHolder.tv_contno = (TextView) view.findViewById(R.id.bdh);//保单号
				viewHolder.tv_appntname = (TextView) view.findViewById(R.id.tbr);//投保人
				viewHolder.tv_customername = (TextView) view.findViewById(R.id.cxr);//出险人
				viewHolder.tv_riskname = (TextView) view.findViewById(R.id.xzxx);//险种信息
				viewHolder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);//缴费对应日
				viewHolder.tv_rptdate = (TextView) view.findViewById(R.id.barq);//报案日期
				viewHolder.tv_rgtdate = (TextView) view.findViewById(R.id.larq);//立案日期
				viewHolder.tv_endcasedate = (TextView) view.findViewById(R.id.jarq);//结案日期
				viewHolder.tv_clmstatename = (TextView) view.findViewById(R.id.pazt);//赔案状态
				viewHolder.tv_realpay = (TextView) view.findViewById(R.id.lpje);//理赔金额
				viewHolder.tv_getflag = (TextView) view.findViewById(R.id.sfbz);//是否领取
				view.setTag(viewHolder);
			}
			//序号灰黑白色显示
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			final ClaimsShow csentity = cslist.get(position);
			String sGetFlag;
			SysCode getflagcode;
			sGetFlag = csentity.getGETFLAG();
            // GETFLAG is translated through the FIN_GetFlag_CODE table; when no code is found, the
            // raw value is shown instead.
            getflagcode = SysCode.getCode("FIN_GetFlag_CODE", sGetFlag);
	        viewHolder.tv_getflag.setText(getflagcode != null ? getflagcode.toString() : sGetFlag);
			// The sequence number is 1-based: position 0 shows 1.
			viewHolder.tv_xh.setText(String.valueOf(position+1));
			viewHolder.tv_contno.setText(csentity.getCONTNO());//保单号
			// The underline bit is ORed into the existing flags, so binding a recycled row again
			// does not change the result.
			viewHolder.tv_contno.getPaint().setFlags(viewHolder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			viewHolder.tv_appntname.setText(csentity.getAPPNTNAME());//投保人
			viewHolder.tv_appntname.getPaint().setFlags(viewHolder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			viewHolder.tv_customername.setText(csentity.getCUSTOMERNAME());//出险人
			viewHolder.tv_riskname.setText(csentity.getRISKNAME());//险种信息
			viewHolder.tv_paytodate.setText(csentity.getPAYTODATE());//缴费对应日
			viewHolder.tv_rptdate.setText(csentity.getRPTDATE());//报案日期
			viewHolder.tv_rgtdate.setText(csentity.getRGTDATE());//立案日期
			viewHolder.tv_endcasedate.setText(csentity.getENDCASEDATE());//结案日期
			viewHolder.tv_clmstatename.setText(csentity.getCLMSTATENAME());//赔案状态
			viewHolder.tv_realpay.setText(csentity.getREALPAY());//理赔金额
			// The listener is set to null when there is no applicant number, so a recycled row
			// does not keep the click target of an earlier row.
			if(!StringUtil.isNullOrEmpty(csentity.getAPPNTNO())){
				viewHolder.tv_appntname.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ClaimsSearchActivity.this,CustInfoInsertActivity.class);
						intent.putExtra("CustNo", String.valueOf(csentity.getAPPNTNO()));
						intent.putExtra("BDFWDZ", "2");
						startActivity(intent);
					
					}
				});
			}else{
				viewHolder.tv_appntname.setOnClickListener(null);
			}
			if(!StringUtil.isNullOrEmpty(csentity.getCONTNO())){
				viewHolder.tv_contno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ClaimsSearchActivity.this,ContInfoActivity.class);
						intent.putExtra("ContNo", String.valueOf(csentity.getCONTNO()));
						startActivity(intent);
					
					}
				});
			}else{
				viewHolder.tv_contno.setOnClickListener(null);
			}
			// Each new row's movable half is collected so the ScrollListView can scroll these halves
			// together with the header.
			if (convertView == null) {
				// Recycled rows are already in mArrayListMovable, so adding them again would put
				// duplicate entries in the list.
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
		
	}
	static class ViewHolder
	{
		//固定栏
		private TextView tv_xh;//序号	
		//可移动栏
		private TextView tv_contno;//保单号
		private TextView tv_appntname;//投保人
		private TextView tv_customername;//出险人
		private TextView tv_riskname;// 险种信息
		private TextView tv_paytodate;//缴费对应日
		private TextView tv_rptdate;//报案日期
		private TextView tv_rgtdate;//立案日期
		private TextView tv_endcasedate;//结案日期
		private TextView tv_clmstatename;//赔案状态
		private TextView tv_realpay;//理赔金额
		private TextView tv_getflag;//是否领取
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {	
		// On every touch the soft keyboard is hidden from the focused view, and then the event is
		// passed on through normal dispatch.
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 	
		View focus = getCurrentFocus();
		if(focus != null){
			mInputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		//第二个参数可选值为: 0, HIDE_IMPLICIT_ONLY , HIDE_NOT_ALWAYS
		return super.dispatchTouchEvent(ev);	
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When nothing has focus, the contract number field is focused so that there is a window
		// token for hiding the keyboard.
		View view = getCurrentFocus();
		if(view == null){
			etcsContNo.requestFocus();
			view = etcsContNo;
		}
		if(view != null){
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 	
			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down returns false without calling the superclass, so the default Back handling
		// in onKeyDown does not run.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
