/*
 * Claims search screen: the user picks a start date, an end date and an optional policy number.
 * setDateTime defaults the dates to the first of the current month and today. Search validates the
 * input, then runs ClaimsSearchBussiness.getClaimsInfo on a worker thread under a progress dialog.
 * The worker posts its ReturnResult to handler as message 1. On the main thread, handler either
 * reports an error or stores the rows in cslist and rebuilds the ScrollListView.
 * ClaimsSearchAdapter builds each row as a fixed part and a scrollable part, and collects the
 * scrollable parts in mArrayListMovable, which is handed to the list as its movable views. Tapping
 * a row's underlined policy number or applicant name opens a detail screen.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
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
import com.sylevel.activity.ContInfoActivity;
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

public class ClaimsSearchActivity extends BaseActivity{
	/**
	 * Today's date parts, written by setDateTime; mMonth is 1-based because it is Calendar.MONTH +
	 * 1.
	 */
	private  int mYear;
	private  int mMonth;
	private  int mDay;
	
	private EditText etcs_startbarq;
	private Button btncs_startbarq;
	private EditText etcs_endbarq;
	private Button btncs_endbarq;
	
	private EditText etcsContNo;
	
	private Button btncsSearch;
	private Button btncsReset;
	
	/**
	 * Rows of the last successful search; null until then, which getCount in the adapter treats as
	 * zero rows.
	 */
	private ArrayList<ClaimsShow> cslist;
    private ProgressDialog myDialog;
    private ScrollListView sl;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();//可滑动列
    
	/**
	 * Shared by both date buttons: a tap on either is ignored within 2000 ms of the last accepted
	 * tap on either.
	 */
	private long firstClickTime;
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btncsReset:
			Reset();
			break;
		case R.id.btncsSearch:
			// Three checks run in order, each with its own failure: isDateQualified (else the
			// Search_StartDateDYEndDate toast), then isDataJudge (else the StartDate_EndDateBKY
			// toast), then checkInputDate, which shows its own toast.
			if (StringUtil.isDateQualified(String.valueOf(etcs_startbarq.getText()),String.valueOf(etcs_endbarq.getText()))) {
				if (StringUtil.isDataJudge(etcs_startbarq.getText().toString(),etcs_endbarq.getText().toString())) {
					if (checkInputDate()) {
						 // The user cannot cancel the dialog, but onKeyListener closes it when
						 // Back is pressed.
						 myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
									Messages.getStringById(R.string.public_load), true);
						 myDialog.setCancelable(false);
						 myDialog.setOnKeyListener(onKeyListener);
				            // The web-service call runs off the main thread, and the result goes
				            // back through handler because views may only be changed on the main
				            // thread.
				            new Thread() {
				                @Override
				                public void run() {
				   	                // Stays null if getClaimsInfo throws; handler treats a null
				   	                // result the same as a network failure.
				   	                ReturnResult result = null;
				                    try {
							               try {
							            	    ClaimsSearchBussiness from=new ClaimsSearchBussiness();
							                    WSUnit info=new WSUnit();
							                    result = from.getClaimsInfo(String.valueOf(etcs_startbarq.getText()), String.valueOf(etcs_endbarq.getText()),String.valueOf(etcsContNo.getText()), info);
							                    } catch (Exception e){
							                    e.printStackTrace();
						                    }
						                 }finally {
							                // Dismissed in finally so the dialog closes even when
							                // the call throws, and before the result message is
							                // sent.
							                myDialog.dismiss();
						                 }
				                    Message message = new Message();
				                    // 1 is the only what value that handler acts on.
				                    message.what = 1;
				                    message.obj = result;
				                    handler.sendMessage(message);
						       }
				          }.start();
						}
					}else{
						Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY),Toast.LENGTH_SHORT).show();
					}
			}else{
				Toast.makeText(context,Messages.getStringById(R.string.Search_StartDateDYEndDate),Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	private Handler handler = new Handler() {
			  @Override
			   public void handleMessage(Message msg) {
		        switch (msg.what) {
		            case 1:
		                ReturnResult result = (ReturnResult) msg.obj;
		                if (result != null) {
	                	    // "-2" means a network error, and "-1" shows the server's message; any
	                	    // other code counts as success, and getResultObject is cast to a
	                	    // ClaimsShow list.
	                	    if ("-2".equals(result.getResultCode())) {
			                Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
		            	    }else if("-1".equals(result.getResultCode())){
                            Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
                            }else {
                            cslist = (ArrayList<ClaimsShow>) result.getResultObject();
             	            // Emptied before the new adapter is set; getView then adds each drawn
             	            // row's scrollable part, so only views of the current result are
             	            // registered.
             	            mArrayListMovable.clear();
             	            sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
                	        sl.setMovabaleView(mArrayListMovable);//设置可滑动的视图
                	        sl.initMovableHead();//设置头部
                	        // An empty result still replaces the table, which removes the old
                	        // rows, and also shows a no-data toast.
                	        if(cslist.size()==0){//提醒未找到数据
                	        	Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
                	        }
		 	            }
		             }else{
			              Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
		               }             
		            break;
		       }
			}
		};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_claims);
		
	}

	@Override
	protected void findViewById() {
		etcs_startbarq=(EditText) findViewById(R.id.etcs_start_barq);
		btncs_startbarq=(Button) findViewById(R.id.btncs_start_barq);
		etcs_endbarq=(EditText) findViewById(R.id.etcs_end_barq);
		btncs_endbarq=(Button) findViewById(R.id.btncs_end_barq);
		etcsContNo=(EditText) findViewById(R.id.et_claims_contno);
		btncsSearch=(Button) findViewById(R.id.btncsSearch);
		btncsReset=(Button) findViewById(R.id.btncsReset);
		sl = (ScrollListView) findViewById(R.id.scrollListView);

	}

	@Override
	protected void setListener() {
		// The date buttons open a picker; Search and Reset are handled in onClick.
		btncs_startbarq.setOnClickListener(new StartBarqOnClickListener());//设置监听事件
		btncs_endbarq.setOnClickListener(new EndBarqOnClickListener());
		btncsSearch.setOnClickListener(this);
		btncsReset.setOnClickListener(this);
		
	}
	/**
	 * Opens a DateWidget seeded with the current start-date text, and writes back a picked value
	 * only if it matches SHORT_DATE_FMT.
	 */
	class StartBarqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
  			final long ltmp = System.currentTimeMillis();
			// firstClickTime starts at 0, so the first tap always passes; a second tap 1500 ms
			// after an accepted one is dropped, and one 2000 ms later opens the picker again.
			if (Math.abs(ltmp - firstClickTime) >= 2000)// 防止双击两次掉用
			{
				firstClickTime = ltmp;
				new DateWidget(ClaimsSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if (StringUtil
								.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
							etcs_startbarq.setText(Curdate);
						}
					}
				}, etcs_startbarq.getText().toString()).show();
			}
		}
	}
	/**
	 * Same as the start-date listener but for the end date; it shares firstClickTime, so the two
	 * buttons throttle each other.
	 */
	class EndBarqOnClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			final long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000)// 防止双击两次掉用
			{
				firstClickTime = ltmp;
				new DateWidget(ClaimsSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if (StringUtil
								.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
							etcs_endbarq.setText(Curdate);
						}
					}
				},etcs_endbarq.getText().toString()).show();
			}
		}
	}

	@Override
	protected void processLogic() {
		// Both date fields are filled with their defaults before the table columns are defined.
		setDateTime();
		List<ListMember> lstMember=new ArrayList<ListMember>();
		String[] mTitleStr={
	    		Messages.getStringById(R.string.xushou_xuhao),
	    		Messages.getStringById(R.string.AllCustomer_BDH),
	    		Messages.getStringById(R.string.Search_AppntName),
	    		Messages.getStringById(R.string.xushou_chuxianren),
	    		Messages.getStringById(R.string.xushou_xzxx),
	    		Messages.getStringById(R.string.Allcustomer_jfdyr),
	    		Messages.getStringById(R.string.xushou_baoanriqi),
	    		Messages.getStringById(R.string.xushou_lianriqi),
	    		Messages.getStringById(R.string.xushou_jieanriqi),
	    		Messages.getStringById(R.string.xushou_peianzhuangtai),
	    		Messages.getStringById(R.string.xushou_lipeijine),
	    		Messages.getStringById(R.string.xushou_shifubiaozhi)
	    		};
		    // All 12 columns start as ListMember(title, 160, 55); the next lines then override the
		    // widths of columns 0, 1 and 4.
		    for(int i=0;i<mTitleStr.length;i++){//循环设置各列的名称
			     lstMember.add(new ListMember(mTitleStr[i],160,55));
		       }
		    lstMember.get(0).setWidth(50);//手动设置宽度
	    	lstMember.get(1).setWidth(180);//手动设置宽度
	    	lstMember.get(4).setWidth(300);//手动设置宽度
	    	// 2 is the count of fixed columns, here the row number and the policy number; the
	    	// remaining columns are the scrollable ones.
	    	sl.setMembers(lstMember,2);//设置固定列的数量
	   }
	/**
	 * Reads cslist directly, which is why handler sets a new adapter after it replaces cslist.
	 */
	class ClaimsSearchAdapter extends BaseAdapter{
		
		@Override
			public int getCount() {
				return (cslist == null)?0:cslist.size();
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
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new LinearLayout is made on every call but only kept when convertView is null;
				// it then gets the fixed layout as child 0 and the scrollable layout as child 1.
				LinearLayout view=new LinearLayout(getApplicationContext());
				view.setOrientation(LinearLayout.HORIZONTAL);
			    if(convertView==null){
			    	View v1 = getLayoutInflater().inflate(R.layout.claims_listview_gd, parent, false);
				    View v2= getLayoutInflater().inflate(R.layout.claims_listview_hd, parent, false);
				    view.addView(v1);
				    view.addView(v2);
			    }else {
			    	view=(LinearLayout) convertView;
		        }
			
		        // The holder is stored as the row view's tag, so the 12 lookups happen once per
		        // row view rather than once per bind.
		        ViewHolder holder = (ViewHolder) view.getTag();
				if(holder == null){
					holder = new ViewHolder();
					holder.tv_xh = (TextView)view.findViewById(R.id.xh);
					holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
					holder.tv_appntname=(TextView)view.findViewById(R.id.tbr);
					holder.tv_customername=(TextView)view.findViewById(R.id.cxr);
					holder.tv_riskname=(TextView)view.findViewById(R.id.xzxx);
					holder.tv_paytodate=(TextView)view.findViewById(R.id.jfdyr);
					holder.tv_rptdate=(TextView)view.findViewById(R.id.barq);
					holder.tv_rgtdate=(TextView)view.findViewById(R.id.larq);
					holder.tv_endcasedate=(TextView)view.findViewById(R.id.jarq);
					holder.tv_clmstatename=(TextView)view.findViewById(R.id.pazt);
					holder.tv_realpay=(TextView)view.findViewById(R.id.lpje);
					holder.tv_getflag=(TextView)view.findViewById(R.id.sfbz);
					view.setTag(holder);
				}
		        
				// Even positions get thingray and odd positions get finadiagnosisbackground, so
				// the row colors alternate.
				if(position % 2 == 0){
					view.setBackgroundResource(R.color.thingray);
				}else if (position % 2 == 1){ 
					view.setBackgroundResource(R.color.finadiagnosisbackground);					
				}
				final ClaimsShow  csentity=cslist.get(position);
				String sGetFlag=csentity.getGETFLAG();
				// When SysCode has no FIN_GetFlag_CODE entry for the code, the raw GETFLAG value
				// is shown unchanged.
				SysCode getflagcode=SysCode.getCode("FIN_GetFlag_CODE", sGetFlag);
				holder.tv_getflag.setText(getflagcode==null?sGetFlag:getflagcode.toString());
				// Row numbers are 1-based: position 0 shows 1.
				holder.tv_xh.setText(String.valueOf(position + 1));
				holder.tv_contno.setText(csentity.getCONTNO());
				// setFlags adds the underline flag to the existing paint flags.
				holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//设置下划线
				holder.tv_appntname.setText(csentity.getAPPNTNAME());
				holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//设置下划线
				holder.tv_customername.setText(csentity.getCUSTOMERNAME());
				holder.tv_riskname.setText(csentity.getRISKNAME());
				holder.tv_paytodate.setText(csentity.getPAYTODATE());
				holder.tv_rptdate.setText(csentity.getRPTDATE());
				holder.tv_rgtdate.setText(csentity.getRGTDATE());
				holder.tv_endcasedate.setText(csentity.getENDCASEDATE());
				holder.tv_clmstatename.setText(csentity.getCLMSTATENAME());
				holder.tv_realpay.setText(csentity.getREALPAY());
				// Listeners are set or cleared on every bind because a recycled row may still hold
				// the listener of the record it showed before.
				if(!StringUtil.isNullOrEmpty(csentity.getAPPNTNO())){
					holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The applicant number goes to SecondDimensionActivity under the extra
							// CustNo.
							Intent intent=new Intent(ClaimsSearchActivity.this,	SecondDimensionActivity.class);
							intent.putExtra("CustNo", String.valueOf(csentity.getAPPNTNO()));
							startActivity(intent);
							
						}
					});
				}else{
					holder.tv_appntname.setOnClickListener(null);
				}
				if(!StringUtil.isNullOrEmpty(csentity.getCONTNO())){
					 holder.tv_contno.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The policy number goes to ContInfoActivity under the extra ContNo.
							Intent intent=new Intent(ClaimsSearchActivity.this,	ContInfoActivity.class);
							intent.putExtra("ContNo", String.valueOf(csentity.getCONTNO()));
							startActivity(intent);
							
						}
					});
				 }else{
					holder.tv_contno.setOnClickListener(null);
				 }
				// Appended once per row view; recycled rows are not added again.
				if (!mArrayListMovable.contains(view.getChildAt(1))) {
					mArrayListMovable.add(view.getChildAt(1));//添加可以滑动的列
				}
				return view;
			}
	
	}
	
	/**
	 * The 12 TextViews of one row, found once and kept as that row view's tag.
	 */
	static class ViewHolder{
		    private TextView tv_xh;
		    private TextView tv_contno;
		    private TextView tv_appntname;
		    private TextView tv_customername;
		    private TextView tv_riskname;
		    private TextView tv_paytodate;
		    private TextView tv_rptdate;
		    private TextView tv_rgtdate;
		    private TextView tv_endcasedate;
		    private TextView tv_clmstatename;
		    private TextView tv_realpay;
		    private TextView tv_getflag;
		
	}
/**
 * Only the Back key-down event closes the progress dialog; returning false leaves the key
 * unconsumed.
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
	/** 重置 */
	private void Reset() {
		// Restores both dates to their defaults and clears the policy number; any shown results
		// stay in place.
		setDateTime();
		etcsContNo.setText(null);
	}
		/** 检查输入信息是否合格 */
	private boolean checkInputDate() {
		// checkStrLegitimacy is called with the limit 90; a return of "1" rejects the policy
		// number with a toast and false, and any other return accepts it.
		boolean z = false;
		String sContNo = SrxUtil.checkStrLegitimacy(
				etcsContNo.getText().toString(),
				90);
		if ("1".equals(sContNo)) {
			Toast.makeText(getApplicationContext(),Messages.getStringById(R.string.public_contno_intszf),Toast.LENGTH_SHORT).show();
		} else {
			z = true;
		}
		return z;
	}
	// 消除当前dialog
	public void dismissDialog() {
		// Does nothing while the activity is finishing, or when the dialog was never created or is
		// already hidden.
		if (!this.isFinishing()) {
			if (myDialog != null) {
				if (myDialog.isShowing()) {
					myDialog.dismiss();
				}
			}
		}
	}
	/** 初始化当前的时间 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		SimpleDateFormat sdf=new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Today's parts are read before the day is set to 1; on the 17th, for example, the start
		// date becomes the 1st of the same month.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String cs_startlprq=sdf.format(c.getTime());
		etcs_startbarq.setText(cs_startlprq);//默认起期为当前月的第一日
		// The end date is built as an unpadded year-month-day string, then parsed and formatted
		// again with SHORT_DATE_FMT so it uses the same form as the start date.
		String end_date=mYear+"-"+mMonth+"-"+mDay;
		String cs_endlprq = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date,
				StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etcs_endbarq.setText(cs_endlprq);//默认止期为当前日期
	}
	
	/**
	 * 点击空白隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 隐藏虚拟键盘
		View focus = getCurrentFocus();
		// Runs for every touch, before the touch is dispatched.
		if (focus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent (MotionEvent event){
		
		// Runs for touches that no child view consumed; with nothing focused, the policy-number
		// field takes focus so there is a window token to hide the keyboard with.
		View view = getCurrentFocus();
        if (view == null) {
        	etcsContNo.requestFocus();
        	view = etcsContNo;
        }
		
		if (view != null) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
		
	}
    /**
     * 禁止系统返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching super.onKeyDown, so the activity does not process
        // it; every other key takes the default path.
        if (keyCode == event.KEYCODE_BACK) {
            return false;
        }
               return super.onKeyDown(keyCode, event);
    }
	
}
