/*
 * Runs a birthday search for clients: the user picks a start and end day as MM-dd and an optional
 * role, and a search runs the business query on a worker thread. The worker posts the result to
 * the main-thread handler, tagged with a sequence number. The handler shows the rows in the
 * scrolling list or shows a toast. The date pickers and the search button share one two-second
 * click guard in firstClickTime. findViewById must have run before processLogic, because
 * setDateTime writes into the date fields.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.YDCFBirthSearchAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.yfcfbussiness.cxbk.YDCFBirthSearchBussiness;
import com.sylevel.dao.entity.ydcfentity.YDCFBirthSearchShow;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YDCFBirthSearchActivity extends BaseActivity {
	private int mYear;
	private int mMonth;
	private int mMonths;
	private int mDay;
	
	private Button btnbr_start_birthday;
	private Button btnbr_end_birthday;
	private EditText etbr_start_birthday;
    private EditText etbr_end_birthday;
    private Button btnbrSearch;
    private Button btnbrReset;
    private ScrollListView lv_br;
	private Spinner sp_birthPerson_type ;
    private ProgressDialog myDialog;
    private int searchSeq;
    private ArrayAdapter<SysCode> adapterRole;
    private  YDCFBirthSearchAdapter bradapter;
    private ArrayList<YDCFBirthSearchShow> brlist;
    private long firstClickTime;
    
	
	/**
	 * Created on the thread that builds the activity, so it runs on the main thread. Replies whose
	 * sequence number is not the latest searchSeq are dropped, so an older slow search cannot
	 * overwrite newer rows. A null result, which the worker returns when the query throws, is
	 * reported as a network error.
	 */
	private Handler handler = new Handler() { // 成功或者失败的回调关口
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 != searchSeq)
					break;
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else {
						// An empty list is still bound, so the old rows are cleared before the
						// no-data toast appears.
						brlist =  (ArrayList<YDCFBirthSearchShow>) result.getResultObject();
						bradapter = new YDCFBirthSearchAdapter(YDCFBirthSearchActivity.this,
								brlist);
						lv_br.setScrollListViewAdapter(bradapter);
						lv_br.setMovabaleView(bradapter.mArrayListMovable);
						bradapter.notifyDataSetChanged();
						if(brlist==null || brlist.size()==0){
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}

	};
	/**
	 * The progress dialog is not cancelable, so this listener is the only way the back key closes
	 * it. Closing it does not stop the worker, and its result is still shown. Returning false
	 * leaves the key unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
				dismissDialog(); 
			}
			return false;
		}
	};
	
	class StartBirthOnClickListener implements
			android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// firstClickTime is shared with the other date button and the search button, so a
			// click on any of them blocks all three for two seconds.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(YDCFBirthSearchActivity.this, new DateInterface() {
					public void setDateOnclick(String Curdate) {
						etbr_start_birthday.setText(Curdate);
					}
				}, etbr_start_birthday.getText().toString(), "MM-dd").show();
			}
		}
	
	}

	class EndBirthOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(YDCFBirthSearchActivity.this, new DateInterface() {
					public void setDateOnclick(String Curdate) {
						etbr_end_birthday.setText(Curdate);
					}
				}, etbr_end_birthday.getText().toString(), "MM-dd").show();
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.btnBirthSearch:
			// Both texts must parse as MM-dd with the start not after the end. The first two
			// characters, the month, must also match, so a search always stays inside one calendar
			// month.
			if(isBirthDayQualified(String.valueOf(etbr_start_birthday.getText()), String.valueOf(etbr_end_birthday.getText().toString()))){
				long ltmp = System.currentTimeMillis();
				// A click inside the two-second window is ignored without any message.
				if (Math.abs(ltmp - firstClickTime) >= 2000){
					firstClickTime = ltmp;
					 if((etbr_start_birthday.getText().toString().substring(0,2)).equals(etbr_end_birthday.getText().toString().substring(0,2))){
					 myDialog = ProgressDialog.show(YDCFBirthSearchActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
						myDialog.setCancelable(false);
						myDialog.setOnKeyListener(onKeyListener);
						// The dialog and sequence number are copied into finals so this worker
						// dismisses its own dialog and tags its own reply, even if a later search
						// replaces myDialog or raises searchSeq.
						final ProgressDialog searchDialog = myDialog;
						final int seq = ++searchSeq;
						new Thread() {
							@Override
							public void run() {
								ReturnResult result = null;
								try {
									try {
										YDCFBirthSearchBussiness ss = new YDCFBirthSearchBussiness();
										WSUnit info = new WSUnit();
										SysCode code= (SysCode) sp_birthPerson_type.getSelectedItem();
										// The placeholder spinner entry has an empty id, and no
										// selection also leaves this empty, so both send an empty
										// role code.
										String codes="";
										if(code!=null){
											codes=code.getCodeId();
										}
										result = ss.getBirthInfo(String.valueOf(etbr_start_birthday.getText()), String.valueOf(etbr_end_birthday.getText()),codes,info);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} finally {
									// Dismissing in finally closes the dialog even when the query
									// throws. The message is still posted, with a null result.
									searchDialog.dismiss();
								}
								Message message = new Message();
								message.what = 1;
								message.arg1 = seq;
								message.obj = result;
								handler.sendMessage(message);

							};
						}.start();
					 }else{
							   Toast.makeText(context, Messages.getStringById(R.string.Birth_DayBKY), Toast.LENGTH_SHORT).show();
						   }
				   }
					}else{
					Toast.makeText(context,Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT)
						.show();
				}
			
			
			break;
		case R.id.btnBirthReset:
			this.Reset();
			break;
		}
		
	}
	
	@Override
	protected void loadViewLayout() {
		// 初始化界面布局
		setContentView(R.layout.activity_birthsearch);
	}

	@Override
	protected void findViewById() {
		// 查找相关资源控件
		etbr_start_birthday = (EditText) findViewById(R.id.etbr_start_birthday);
		btnbr_start_birthday = (Button) findViewById(R.id.btnbr_start_birthday);
		etbr_end_birthday = (EditText) findViewById(R.id.etbr_end_birthday);
		btnbr_end_birthday = (Button) findViewById(R.id.btnbr_end_birthday);
		btnbrSearch = (Button) findViewById(R.id.btnBirthSearch);
		btnbrReset = (Button) findViewById(R.id.btnBirthReset);
		sp_birthPerson_type = (Spinner) findViewById(R.id.sp_birthPerson_type);
		lv_br=(ScrollListView) findViewById(R.id.birth_list);
		
		// Ten column titles each start with the values 150 and 60. Then columns 0, 2 and 9 are
		// reset to widths 50, 80 and 200, so the title array must keep at least ten entries.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// 设置标题及列宽
		String[] birthSearchTitleMovable = {Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.Search_AppntName),Messages.getStringById(R.string.tixing_xingbie),
				Messages.getStringById(R.string.tixing_shouji),Messages.getStringById(R.string.Birth_CompanyPhone),
				Messages.getStringById(R.string.tixing_jiatingdianhua),Messages.getStringById(R.string.Birth_Person),
				Messages.getStringById(R.string.Birth_Person_Date),Messages.getStringById(R.string.Birth_Person_Role),
				Messages.getStringById(R.string.Birth_RelationName)};
		for (int i = 0; i < birthSearchTitleMovable.length; i++) {
			lstMember.add(new ListMember(birthSearchTitleMovable[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(2).setWidth(80);
		lstMember.get(9).setWidth(200);
		lv_br.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		// 相关事件响应的监听事件
		btnbr_start_birthday.setOnClickListener(new StartBirthOnClickListener());
		btnbr_end_birthday.setOnClickListener(new EndBirthOnClickListener());
		btnbrSearch.setOnClickListener(this);
		btnbrReset.setOnClickListener(this);
		
	}

	@Override
	protected void processLogic() {

		setDateTime();
		// 角色类别
		List<SysCode> roleList = SysCode.getCodes("FIN_ROLE_FLAG");
		if (roleList != null) {
			List<SysCode> lst = new ArrayList<SysCode>();
			// An entry with an empty id goes first so that Reset's setSelection(0) returns to the
			// "please choose" state.
			lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for (SysCode sysCode : roleList) {
			   lst.add(sysCode);
			}
			adapterRole = new ArrayAdapter<SysCode>(this,
					 android.R.layout.simple_spinner_item, lst);
			adapterRole
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_birthPerson_type.setAdapter(adapterRole);
		} else {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_syscode_nodata),
					Toast.LENGTH_SHORT).show();
		}
	}
	private void setDateTime() {
		// The start field becomes day 01 of the current month and the end field becomes today.
		// Both share a month and start does not come after end, so the defaults pass both search
		// checks.
		final Calendar c = Calendar.getInstance();
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// first day of the current month to today, as MM-dd
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Date now = new Date();
		// The calendar is moved to day 1 only after mMonth and mDay are read, so those fields keep
		// today's values.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String start_date = sdf.format(c.getTime());
		String end_date = sdf.format(now);
		try {
			etbr_start_birthday.setText(start_date);
			etbr_end_birthday.setText(end_date);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 重置
	 */
	private void Reset() {
		// Restores the default current-month range and the placeholder role. The result list is
		// left as it is.
		setDateTime();
		sp_birthPerson_type.setSelection(0);
	}
	
	/**
	 * 生日范围判断
	 */
	public static boolean isBirthDayQualified(String sStartDate, String sEndDate) {
		boolean isBirthDayQualified = false;
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		
		// Null or empty input, or text that fails to parse, returns false.
		if (sStartDate != null && !StringUtil.isNullOrEmpty(sStartDate) && sEndDate != null
				&& !StringUtil.isNullOrEmpty(sEndDate)) {
			try {
				// A pattern with no year parses both days into the same default year, so the
				// difference compares month and day only. For example, 03-01 to 03-15 gives a
				// negative value and passes, and equal days give 0 and pass. 12-31 to 01-01 gives
				// a positive value and fails, so ranges that wrap past the year end are rejected.
				long ltmp =( sdf.parse(sStartDate).getTime() - sdf.parse(sEndDate).getTime());
				
				if(ltmp <= 0)
					isBirthDayQualified = true;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return isBirthDayQualified;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key is answered as unhandled without passing through the superclass handler.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		return false;
    	}
        return super.onKeyDown(keyCode, event);
    } 
     
     public void dismissDialog() {
 		// Guards against a finishing activity, a search never started, and a dialog the worker has
 		// already dismissed.
 		if (!this.isFinishing() && myDialog != null && myDialog.isShowing()) {
 			this.myDialog.dismiss();
 		}
 	}
		
}
