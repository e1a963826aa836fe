package com.sylevel.activity;

import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.GLHuoDongJianChaBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HuoDongJianChaBean;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.ETransCode;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动检查界面
 */
public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements	OrgInterfaces
{
	private ProgressDialog p_dialog;
	private Button button_begin_date;//开始日期
	private Button button_end_date;//结束日期
	private Button jgfw_button; //机构范围
	
	private EditText edit_begin_date;//开始日期
	private EditText edit_end_date;//结束日期

	private Spinner fwxs_spinner;//分销方式
	private Spinner cjr_spinner;//创建人
	private Spinner chouchajielun_spinner;//抽查结论
	private Spinner ispeifang_spinner; //是否剖分
	
	private ScrollListView gl_scrollListView;
	private Button button_chaxun;
	private Button button_chongzhi;
	private Button button_choucha;//抽查
	private GLHuoDongJianChaScrollListViewAdapter adapter;
	private List<HuoDongJianChaBean> list_cx=new ArrayList<HuoDongJianChaBean>(); //查询结果
	
	private int mYear;
	private int mMonth;
	private int mMonths;
	private int mDay;
	private int mDays;
	private int position_xb;
	
	private List<SysCode> list_SysCode_fwxs1=null; //分销范围
	private ArrayAdapter<SysCode> fwxs_adapter;
	private List<SysCode> list_SysCode_cjr1=null; //创建人机构
	private ArrayAdapter<SysCode> cjr_adapter;
	
	private List<SysCode> list_SysCode_cjjl=new ArrayList<SysCode>(); //抽查结论
	private ArrayAdapter<SysCode> cjjl_adapter;
	private List<SysCode> list_SysCode_ispf=new ArrayList<SysCode>(); //是否剖分
	private ArrayAdapter<SysCode> ispf_adapter;
	
	private String strs_fwxs_OrgNum="";
	private String strs_cjr_OrgNum="";
	private String cjjl_CodeIdNum="";
	private String ispf_CodeIdNum="";
	private String strCjbz="";
	private String str_fwxs;
	private String orgid;
	private String wqiscj="1";
	private String empid=SysEmpuser.getLoginUser().getEmpId();
	private String roleflag="0";
	private String roleno= SysEmpuser.getLoginUser().getJobName();
	private String khnum="";
	private String str_sid="";
	private String ftime="";
	
    private Map<Integer, Boolean> map=new HashMap<Integer, Boolean>();
    
    private boolean bValue=false;
    private boolean bFlag=false;
    private int flag=0;
	
	/**
	 * 描述: <b>给各控件添加监听器</b>
	 */
	@Override
	protected void setListener()
	{
		button_begin_date.setOnClickListener(new BeginDateButtonOnClickListener());
		button_end_date.setOnClickListener(new EndDateButtonOnClickListener());
		button_chaxun.setOnClickListener(this);
		button_chongzhi.setOnClickListener(this);
		button_choucha.setOnClickListener(this);
		jgfw_button.setOnClickListener(this);
		
		ListView_Listener();
		
		if(fwxs_spinner!=null){
		   fwxs_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		   {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				if(list_SysCode_fwxs1!=null&&list_SysCode_fwxs1.size()>0){
				   // The position indexes list_SysCode_fwxs1 directly, so this list must keep the
				   // same order as the list given to fwxs_adapter.
				   strs_fwxs_OrgNum=list_SysCode_fwxs1.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		  }); 
		}else{
		   Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.fwxs_kong), Toast.LENGTH_SHORT).show();
		}
		
        if(cjr_spinner!=null){
		   cjr_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		   {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				
				if(list_SysCode_cjr1!=null&&list_SysCode_cjr1.size()>0){
			       strs_cjr_OrgNum=list_SysCode_cjr1.get(position).getCodeId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		}); 
		}else{
		   Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.cjr_kong), Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void ListView_Listener(){
	    gl_scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ViewHolder holder=(ViewHolder)view.getTag();
                if(holder!=null){
                    bValue=false;
	                // The map holds at most one entry, the selected row. Clicking the already
	                // selected row leaves it unchanged, so a row cannot be deselected by clicking
	                // it.
	                if(map.containsKey(position)){
                       bValue=map.get(position);
	                }
	                flag=1;
                    if(!bValue){
	                   map.clear();
	                   map.put(position, !bValue);
                    }
					adapter.notifyDataSetChanged();

					position_xb=position;
					if(list_cx != null && list_cx.size()> 0){
					   str_sid=list_cx.get(position_xb).getSID();
					}
				
					if(!StringUtil.isNullOrEmpty(list_cx.get(position).getMOD_DATE())&&!StringUtil.isNullOrEmpty(SysEmpuser.getLoginUser().getLastLoginTime())){
                      // Compares only the year-month prefix (first 7 characters) of the
                      // modification date and the last login time. Both strings need at least 7
                      // characters.
                      bFlag=isDateQualified(list_cx.get(position).getMOD_DATE().substring(0, 7),SysEmpuser.getLoginUser().getLastLoginTime().substring(0, 7));
					}
					
					// Role 033 reads the ZGWQ fields and sets roleflag to "1". Roles 001 and 031
					// read the BUWQ fields, set roleflag to "2" and clear the 剖分 value. Any other
					// role keeps the values from the previous click.
					if("033".equals(roleno)){
						ftime=list_cx.get(position_xb).getSCZGWQCJSJ();
						if(!"".equals(ftime)&&ftime!=null){
					    	ftime=list_cx.get(position_xb).getSCZGWQCJSJ();
						}else{
						   	ftime="";
						}
						roleflag="1";
						cjjl_CodeIdNum=list_cx.get(position).getZGWQCJJL();
						strCjbz=list_cx.get(position).getZGWQCJBZ();
						ispf_CodeIdNum=list_cx.get(position).getZGWQSFPF();
                    }else if("001".equals(roleno) || "031".equals(roleno)){
		            	ftime=list_cx.get(position_xb).getSCBUWQCJSJ();
			            if(!"".equals(ftime)&&ftime!=null){
			            	ftime=list_cx.get(position_xb).getSCBUWQCJSJ();
			            }else{
			              ftime="";
			            }
			            roleflag="2";
			            cjjl_CodeIdNum=list_cx.get(position).getBUWQCJJL();
			            strCjbz=list_cx.get(position).getBUWQCJBZ();
			            ispf_CodeIdNum="";
                   }
					
					str_fwxs=list_cx.get(position_xb).getFWXS();
                }
			}
	    });
	}
	
    class BeginDateButtonOnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			long secondClickTime = System.currentTimeMillis();
			// 两次点击间隔不足2秒时忽略
			if (Math.abs(secondClickTime - firstClickTime) < 2000L)
				return;
			else
			{
				firstClickTime = secondClickTime;
				new DateWidget(GLHuoDongJianChaActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT))
							edit_begin_date.setText(Curdate);
					}
				}, edit_begin_date.getText().toString()).show();
			}
		}
	}
  
    public void Progress_Dialog()
	{
		p_dialog = new ProgressDialog(this);
		p_dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		p_dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		p_dialog.setCancelable(false);
		p_dialog.setCanceledOnTouchOutside(false);
		p_dialog.onStart();
		p_dialog.show();
	}
    
    private void setDateTime()
	{
		Calendar c = Calendar.getInstance();
		// 当前日期时间
		mYear = c.get(Calendar.YEAR);
		
		mMonth = c.get(Calendar.MONTH);
		// Calendar.MONTH counts from 0, so the date strings use mMonths, which counts from 1.
		// mMonth keeps the 0-based value.
		mMonths = c.get(Calendar.MONTH) + 1;

		// 获得该月当前时间
		mDay = c.get(Calendar.DATE);

		// 获得当月第一天
		mDays = 1;

		// 开始时间赋值
		String start_date = mYear + "-" + mMonths + "-" + mDays;
		// Parsing and formatting again puts the unpadded month and day into the SHORT_DATE_FMT
		// layout. The range runs from the first of the current month to today.
		String str_start_date = StringUtil.getDateByFormat(StringUtil.StringToDate(start_date,StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		
		edit_begin_date.setText(str_start_date);
		// 结束时间赋值
		String end_date = mYear + "-" + mMonths + "-" + mDay;
		String str_end_date = StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT),StringUtil.SHORT_DATE_FMT);
		
		edit_end_date.setText(str_end_date);
	}
    
	 /**
	  * 描述: <b>对客户分销方式登录机构spinner处理</b>
	  */
    public void processLogic_FWXS(){
    	SysCode fwxsCode=new SysCode();
    	fwxsCode.CodeId="";
    	fwxsCode.CodeDesc="全部";
    	StringBuffer str_allCode = new StringBuffer();
	    List<SysCode> fwxsCodeList=new ArrayList<SysCode>();
	    fwxsCodeList=SysCode.getCodes("FIN_QFXS_FLAG");
		if(fwxsCodeList!=null&&fwxsCodeList.size()>0){
		   list_SysCode_fwxs1=new ArrayList<SysCode>();
		   list_SysCode_fwxs1.add(fwxsCode);
		   for(int i=0;i<fwxsCodeList.size();i++){
				SysCode code=new SysCode();
				code.CodeId=fwxsCodeList.get(i).getCodeId();
				code.CodeDesc=fwxsCodeList.get(i).getCodeDesc();
				list_SysCode_fwxs1.add(code);	
				// Only non-empty ids join the combined list. Each is quoted and followed by a
				// comma when the source has more than one code; the trailing comma is removed
				// below.
				if (!StringUtil.isNullOrEmpty(code.CodeId)) {
					if (fwxsCodeList.size() > 1) {
						str_allCode.append("'").append(code.CodeId)
								.append("'").append(",");
					} else {
						str_allCode.append(code.CodeId);
					}
				}		
			}
			String str_fwxsCode = str_allCode.toString();
			if(!StringUtil.isNullOrEmpty(str_fwxsCode)
								&& str_fwxsCode.endsWith(",")) {
		    	str_fwxsCode = str_fwxsCode.substring(0, str_fwxsCode.length() - 1);
		    }
			// The "全部" entry gets the combined id list, so choosing it queries every code. With
			// codes A and B it becomes 'A','B'; with a single code it is the bare, unquoted id.
			list_SysCode_fwxs1.get(0).CodeId=str_fwxsCode;
		}
		if(list_SysCode_fwxs1!=null&&list_SysCode_fwxs1.size()>0){
		   strs_fwxs_OrgNum=list_SysCode_fwxs1.get(0).getCodeId();
		   fwxs_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this, android.R.layout.simple_spinner_dropdown_item,list_SysCode_fwxs1);
		   fwxs_spinner.setAdapter(fwxs_adapter);
		}
    }
    
    /**
     * 描述: <b>对客户创建人机构spinner处理</b>
     */
    public void processLogic_CJR(){
    	StringBuffer str_allCode = new StringBuffer();
	    List<SysCode> cjrCodeList=new ArrayList<SysCode>();	    
	    cjrCodeList=SysCode.getCodes("FIN_CJR_CODE");
		if(cjrCodeList!=null&&cjrCodeList.size()>0){
		   list_SysCode_cjr1=new ArrayList<SysCode>();
		   for(int i=0;i<cjrCodeList.size();i++){
				SysCode code=new SysCode();
				code.CodeId=cjrCodeList.get(i).getCodeId();
				code.CodeDesc=cjrCodeList.get(i).getCodeDesc();
				list_SysCode_cjr1.add(code);	
				if (!StringUtil.isNullOrEmpty(code.CodeId)) {
					if (cjrCodeList.size() > 1) {
						str_allCode.append("'").append(code.CodeId).append("'")
								.append(",");
					} else {
						str_allCode.append(code.CodeId);
					}
				}							
		   }
			String cjrCode = str_allCode.toString();
			if(!StringUtil.isNullOrEmpty(cjrCode)
					&& cjrCode.endsWith(",")) {
		    	cjrCode = cjrCode.substring(0, cjrCode.length() - 1);
		    }
			// This screen adds no "全部" entry, so the first real code's id is replaced by the
			// combined list. Its label stays the same, but selecting it queries all codes.
			list_SysCode_cjr1.get(0).CodeId=cjrCode;
		}
		if(list_SysCode_cjr1!=null&&list_SysCode_cjr1.size()>0){
		   strs_cjr_OrgNum=list_SysCode_cjr1.get(0).getCodeId();
		   cjr_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this,android.R.layout.simple_spinner_dropdown_item, list_SysCode_cjr1);  
		   cjr_spinner.setAdapter(cjr_adapter);
		}
	}
    
    /**
     * 描述: <b>对客户抽查结论spinner处理</b>
     */
    public void processLogic_CJJL(){
    	// This replaces the field's initial empty list. When getCodes returns null, the field
    	// becomes null.
    	list_SysCode_cjjl=SysCode.getCodes("FIN_WQCJJL_CODE");
		if(list_SysCode_cjjl!=null&&list_SysCode_cjjl.size()>0){
		    cjjl_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this,android.R.layout.simple_dropdown_item_1line,list_SysCode_cjjl);
			chouchajielun_spinner.setAdapter(cjjl_adapter);
		}else{
		   Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.cjjl_kong), Toast.LENGTH_SHORT).show();
		}
    }
    
    /**
     * 描述: <b>对客户是否剖分spinner处理</b>
     */
    public void processLogic_ISPF(){
    	list_SysCode_ispf=SysCode.getCodes("FIN_SFPF_CODE");
		if(list_SysCode_ispf!=null&&list_SysCode_ispf.size()>0){
		    ispf_adapter = new ArrayAdapter<SysCode>(GLHuoDongJianChaActivity.this,android.R.layout.simple_dropdown_item_1line,list_SysCode_ispf);
			ispeifang_spinner.setAdapter(ispf_adapter);
		}else{
		    Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.sfpf_kong), Toast.LENGTH_SHORT).show();
		}
    }

    /**
	 * 描述: <b>后台查询活动检查数据，结果交给handler处理</b>
	 */
	public void processLogic_HDJC()
	{
		p_dialog = ProgressDialog.show(
				GLHuoDongJianChaActivity.this, 
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// The dialog cannot be cancelled by touch. Key presses go to onKeyListener.
		p_dialog.setCancelable(false);
		p_dialog.setOnKeyListener(onKeyListener);
		new Thread()
		{
			@Override
			public void run()
			{
				// Gives this worker thread a Looper, so code that needs one (such as a Toast) can
				// run here.
				Looper.prepare();
				try
				{
					WSUnit wsinfo = new WSUnit();
					wsinfo.TransCode = ETransCode.HDJC_CX;
					wsinfo.UserName = SysEmpuser.getLoginUser().getEmpId();
					wsinfo.Password = SysEmpuser.getLoginUser().getPassWord();
					GLHuoDongJianChaBussiness bussiness=new GLHuoDongJianChaBussiness();
					// The time suffixes widen the query from the start of the first day to the end
					// of the last day.
					ReturnResult rc = bussiness.getHuoDongJianChaInfo(edit_begin_date.getText().toString().trim()+" 00:00", 
							edit_end_date.getText().toString().trim()+" 23:59", 
							strs_fwxs_OrgNum, orgid, wqiscj, empid,khnum,wsinfo);
					
					// After the first query, empid is empty, so later queries on this screen send
					// an empty employee id.
					empid="";
					Message message = new Message();
					// The handler treats what == 1 as the result of the activity-check query, with
					// the ReturnResult in obj.
					message.what = 1;
					message.obj = rc;
					handler.sendMessage(message);
				}catch (Exception e){
					new ReturnResult("-9", e.getMessage(), null);
				}finally{
				   // Runs on success and on failure, so the dialog is always closed. On failure no
				   // message is sent to the handler.
				   if(p_dialog != null) p_dialog.dismiss();
				}
			}
			
		}.start();
	}
}
