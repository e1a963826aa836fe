/*
 * Searches customer birthdays within one month and shows them in a horizontally scrollable table.
 * findViewById sets up the ten column headers. processLogic fills the date fields with the current
 * month so far and loads the role spinner, and the two date buttons open MM-dd pickers. A search
 * click validates the range, starts a worker that calls BirthSearchBussiness, and tags the request
 * with searchSeq; handler shows only the reply whose tag matches the latest search. The search
 * button and both date buttons share firstClickTime, so a single two-second debounce window covers
 * all three.
 */
package com.sylevel.activity;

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
import com.sylevel.adapter.BirthSearchAdapter;
import com.sylevel.bussiness.search.BirthSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.cxbk.BirthSearchShow;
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

public class BirthSearchActivity extends BaseActivity {
	/** 上次点击时间 */
	private long firstClickTime;
    //查询开始时间
    private EditText etbr_start_birthday;
    //开始时间button
    private Button btnbr_start_birthday;
    //查询截至时间
    private EditText etbr_end_birthday;
    //截至时间button
    private Button btnbr_end_birthday;
    //查询按钮
    private Button btnbrSearch;
    //重置按钮
    private Button btnbrReset;
    //月份
    private int mMonth;
    //日
    private int mDay;
    private int mYear;
    private int mMonths;
    //列表
	private ScrollListView lv_br;
	//等待框
	private ProgressDialog myDialog;
	//查询序号
	private int searchSeq;
	//人员类型
	private Spinner sp_birthPerson_type;
	//适配器
	private BirthSearchAdapter bradapter;
	//角色适配器
    private ArrayAdapter<SysCode> adapterRole;
	//生日信息
	private ArrayList<BirthSearchShow> brlist;

	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.activity_birthsearch);
	}

	@Override
	protected void findViewById() {
		etbr_start_birthday=(EditText)findViewById(R.id.etbr_start_birthday);
    	btnbr_start_birthday=(Button)findViewById(R.id.btnbr_start_birthday);
    	etbr_end_birthday=(EditText)findViewById(R.id.etbr_end_birthday);
    	btnbr_end_birthday=(Button)findViewById(R.id.btnbr_end_birthday);
    	btnbrSearch=(Button)findViewById(R.id.btnBirthSearch);
    	btnbrReset=(Button)findViewById(R.id.btnBirthReset);
    	sp_birthPerson_type=(Spinner)findViewById(R.id.sp_birthPerson_type);
    	lv_br=(ScrollListView)findViewById(R.id.birth_list);

		List<ListMember> lstMember=new ArrayList<ListMember>();
		// The titles are in display order, and the width overrides below index into this array, so
		// adding or moving a title shifts which columns they hit.
		String[] birthSearchTitleMovable = { 
				Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.Search_AppntName),
				Messages.getStringById(R.string.tixing_xingbie),
				Messages.getStringById(R.string.tixing_shouji),
				Messages.getStringById(R.string.Birth_CompanyPhone), 
				Messages.getStringById(R.string.tixing_jiatingdianhua),
				Messages.getStringById(R.string.Birth_Person),
				Messages.getStringById(R.string.Birth_Person_Date),
                Messages.getStringById(R.string.Birth_Person_Role),
                Messages.getStringById(R.string.Birth_RelationName)};
		//ListMember的宽度
		for(int i=0;i<birthSearchTitleMovable.length;i++){
		   // Every column starts at 150 and 60. Columns 0, 2 and 9 are then set to widths of 50,
		   // 80 and 200.
		   lstMember.add(new ListMember(birthSearchTitleMovable[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(2).setWidth(80);
		lstMember.get(9).setWidth(200);
		//ListMember初始化 
		lv_br.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
		//开始时间监听
		btnbr_start_birthday.setOnClickListener(new StartBirthOnClickListener());
		//截至时间监听
		btnbr_end_birthday.setOnClickListener(new EndBirthOnClickListener());
		//查询按钮
		btnbrSearch.setOnClickListener(this);
		//重置按钮
		btnbrReset.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		//设置当前日期
		setDateTime();
		//查找客户角色
		List<SysCode> roleList = SysCode.getCodes("FIN_ROLE_FLAG");
		if(roleList != null){
			List<SysCode> lst = new ArrayList<SysCode>();
			// A placeholder with an empty id goes first, so a search with no chosen role sends an
			// empty type, and Reset can return to it with index 0.
			lst.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
			for(SysCode sysCode : roleList)
				lst.add(sysCode);
			adapterRole = new ArrayAdapter<SysCode>(BirthSearchActivity.this, android.R.layout.simple_spinner_item,lst);
			adapterRole.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_birthPerson_type.setAdapter(adapterRole);
		}else{
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_syscode_nodata),Toast.LENGTH_SHORT).show();
		}
		
	}
	 // 设置当前日期
		private void setDateTime() {
			// Month and day are read before the calendar is moved to the 1st. For example, on 17
			// March the start field becomes 03-01 and the end field 03-17.
			final Calendar c = Calendar.getInstance();
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			// 开始时间、结束时间只取月份和日份 MM-dd
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			Date now = new Date();
			// 将日期设置为本月1日
			c.set(Calendar.DATE, 1); 
			String start_date=sdf.format(c.getTime());
			String end_date=sdf.format(now);

			try {
				etbr_start_birthday.setText(start_date);
				etbr_end_birthday.setText(end_date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
		//重置，清除所有数据重新选择
		private void Reset() {
			setDateTime();
			// Index 0 is the placeholder role added in processLogic.
			sp_birthPerson_type.setSelection(0); 
		}
		//开始时间监听
		class StartBirthOnClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// A click within 2000 ms of the last accepted click on either date button or on
				// search is ignored. Math.abs also ignores a click when the clock has moved
				// backwards by less than that gap.
				if(Math.abs(ltmp - firstClickTime) < 2000)
					return;
				firstClickTime = ltmp;
				
				// The picker opens at the field's current MM-dd text and writes the chosen date
				// back into the start field.
				new DateWidget(BirthSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						etbr_start_birthday.setText(Curdate);
					}
				}, etbr_start_birthday.getText().toString(),"MM-dd").show();
			}
		}

		//结束时间监听
		class EndBirthOnClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if(Math.abs(ltmp - firstClickTime) < 2000)
					return;
				firstClickTime = ltmp;
				
				// Works like the start picker, but fills the end field.
				new DateWidget(BirthSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						etbr_end_birthday.setText(Curdate);
					}
				}, etbr_end_birthday.getText().toString(),"MM-dd").show();
			}
		}


		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			// Checks run in this order: range order, then debounce, then same month. An invalid
			// range returns before firstClickTime is updated, so it does not start a debounce
			// window. For example, 03-20 to 03-05 fails the order check, while 03-01 to 04-05
			// passes it but fails the month check on the first two characters.
			case R.id.btnBirthSearch:
				//生日日期
			       if(!isBirthDayQualified(String.valueOf(etbr_start_birthday.getText()),
			    		   etbr_end_birthday.getText().toString()))
			       {
			    	   Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
					   return;
			       }
				//重复提交
					long ltmp = System.currentTimeMillis();
					if(Math.abs(ltmp - firstClickTime) < 2000)
						return;
					firstClickTime = ltmp;
				//月份相等
				if(!etbr_start_birthday.getText().toString().substring(0,2).equals(etbr_end_birthday.getText().toString().substring(0,2)))
				{
						Toast.makeText(context, Messages.getStringById(R.string.Birth_DayBKY), Toast.LENGTH_SHORT).show();
						return;
				} 
				//等待框
				myDialog = ProgressDialog.show(BirthSearchActivity.this,
						Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages
								.getStringById(R.string.public_load), true);
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(onKeyListener);
				// The worker dismisses the dialog it was started with, not whatever myDialog holds
				// later. seq numbers this request so the handler can drop replies from earlier
				// searches.
				final ProgressDialog searchDialog = myDialog;
				final int seq = ++searchSeq;
				new Thread() {
					@Override
					public void run() {
						ReturnResult result = null;
						try {
							//调用业务逻辑，按开始日期和结束日期查询
							BirthSearchBussiness ss = new BirthSearchBussiness();
							WSUnit info = new WSUnit();
							String sPerson_Type = "";
							//传人人员类型id
							SysCode code = (SysCode)sp_birthPerson_type.getSelectedItem();
							if(code != null)
								sPerson_Type = code.getCodeId();
							result = ss.getBirthInfo(
									 String.valueOf(etbr_start_birthday.getText()), 
									 String.valueOf(etbr_end_birthday.getText()), sPerson_Type,info);
						} catch (Exception e) {
							// On failure, result stays null, which the handler reports as a
							// network problem.
							e.printStackTrace();
						} finally {
							//关闭等待框
							searchDialog.dismiss();
						}
						Message message = new Message();
						message.what = 1;
						message.arg1 = seq;
						message.obj = result;
						handler.sendMessage(message);
					}
				}.start();
				break;
			case R.id.btnBirthReset:
				Reset();
				break;
			}
		}
		//捕获本地化回调
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Any reply whose tag is not the latest searchSeq is dropped. For example, if
					// searches 1 and 2 both finish, only search 2 fills the list.
					if (msg.arg1 != searchSeq)
						break;
					ReturnResult result = (ReturnResult) msg.obj;
					if(result != null)
					{
						// Codes -2 and -1 are errors. Every other code, including an unknown one,
						// is treated as success, and its object is cast to the result list.
						if("-2".equals(result.getResultCode()))
						{
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
						}
						else if("-1".equals(result.getResultCode()))
				    	{
							Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
				    	} 
						else
						{
							brlist = (ArrayList<BirthSearchShow>)result.getResultObject();
							//连接适配器
							bradapter=new BirthSearchAdapter(BirthSearchActivity.this,brlist);
							lv_br.setScrollListViewAdapter(bradapter);
							lv_br.setMovabaleView(bradapter.mArrayListMovable);
							lv_br.initMovableHead();
							if(brlist==null){
								Toast.makeText(getApplicationContext(),
										Messages.getStringById(R.string.noData),Toast.LENGTH_LONG).show();
							}
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),Toast.LENGTH_LONG).show();
					} 
					break;
				}
			}
		};
		//校验生日日期开始时间和截至时间
		public static boolean isBirthDayQualified(String sStartDate,String sEndDate)
		{
		    // Both dates are parsed as MM-dd in the same default year, so only month and day are
		    // compared, and equal dates pass. For example, 02-28 against 03-01 gives a negative
		    // difference and returns true. An empty, null or unparsable date leaves the result
		    // false.
		    boolean bQualified = false;
		    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		    if((sStartDate != null && !StringUtil.isNullOrEmpty(sStartDate)) && (sEndDate != null  && !StringUtil.isNullOrEmpty(sEndDate)))
		    {
				try {
					bQualified = (sdf.parse(sStartDate).getTime() - sdf.parse(sEndDate).getTime())<=0;
				} catch (ParseException e) {
					e.printStackTrace();
				}
		    }
		    
		    return bQualified;
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is not consumed here and skips the superclass handling; other keys follow the
			// default path.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return false;
				
			}else
			{
				return super.onKeyDown(keyCode, event);
				
			}
		}

		// 取消等待对话框
		public void dismissDialog() {
			// Does nothing once the activity is finishing, and dismisses the dialog only while it
			// is still showing, so a second call does nothing.
			if (isFinishing()) {
				return;
			}
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
		private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// The dialog is not cancelable, so a Back press
				// is the only way to close it before the query ends. Returning false leaves the
				// key event unconsumed.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					dismissDialog();
				}
				return false;
			}
		};
}
