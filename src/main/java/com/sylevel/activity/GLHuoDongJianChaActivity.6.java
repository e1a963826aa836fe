package com.sylevel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HuoDongJianChaBean;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.Messages;
import com.sylevel.util.StringUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements
	OrgInterfaces {

    private RadioButton yes_RadioButton;
    private long firstClickTime = 0;
    private RadioGroup iswqchoujian_RadioGroup;
    private RadioButton no_RadioButton;
    
    private Map<String, String> orgNumMap;

    private GLHuoDongJianChaScrollListViewAdapter adapter;

    private List<HuoDongJianChaBean> list_cx = new ArrayList<HuoDongJianChaBean>();

    private String strs_fwxs_OrgNum = "";
    private EditText jgfw_editText;
    private EditText edit_begin_date;
    private EditText edit_end_date;
    private EditText editText_beizhu;
    private String orgId = SysEmpuser.getLoginUser().getOrgId();
    private String wqiscj = "1";
    /**
     * Field initializers run top to bottom, so this must stay below orgId, or it would read a null
     * field and throw.
     */
    private int spOrgNum = orgId.length();
    private String empid = SysEmpuser.getLoginUser().getEmpId();
    private String orgEmpid = "";
    boolean nqbs = SysEmpuser.getLoginUser().IsNQFlag;

    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private boolean bValue = false;
    private String orgid;
    private int zgs = 0, fgs = 0, zxz = 0, zz = 0, qu = 0, bu = 0, zu = 0, ren = 0;
    private int position_xb;
    private String sign = "";
    private ProgressDialog p_dialog;
    private int flag = 0;// 0 表示没有点击查询
    private AlertDialog alertDialog;

    public void OrgNumValue() {
	orgNumMap = SysCode.getOrgMap();
	if (null != orgNumMap && orgNumMap.size() > 0) {
	    // Integer.valueOf throws NumberFormatException if any of these keys is missing; a null or
	    // empty map leaves every level at 0.
	    zgs = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zgs)));
	    fgs = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.fgs)));
	    zxz = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zxz)));
	    zz = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zz)));
	    qu = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.qu)));
	    bu = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.bu)));
	    zu = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.zu)));
	    ren = Integer.valueOf(orgNumMap.get(Messages.getStringById(R.string.ren)));
	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result;
	// 点击手机上的返回键时
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	    // 判断是主界面时
	    if ("0".equals(sign)) {
		// 进行关闭
		finish();
	    }
	    result = false;
	} else {
	    result = super.onKeyDown(keyCode, event);
	}
	return result;
    }

    public void dismissDialog() {
	// Dialogs are left alone while the activity is finishing.
	if (!isFinishing()) {
	    if (p_dialog != null && p_dialog.isShowing()) {
		p_dialog.dismiss();
	    }
	    if (alertDialog != null && alertDialog.isShowing()) {
		alertDialog.dismiss();
	    }
	}
    }

    @Override
    public void getOrg(String orgname, String orgnum, String org_emp) {
	if (orgname == null) {
	    orgId = SysEmpuser.getLoginUser().getOrgId();
	} else {
	    jgfw_editText.setText(orgname);
	    if (orgnum != null) {
		if ("org".equals(org_emp)) {
		    orgid = orgnum;
		    spOrgNum = orgid.length();
		} else if ("emp".equals(org_emp)) {
		    empid = orgnum;
		    orgEmpid = orgnum;
		    orgid = "";
		}
	    } else {
		orgid = orgId;
	    }
	}
    }

    // 查询
    public void chaxun() {
	map.clear();
	flag = 0;
	long ltmp = System.currentTimeMillis();
	// All query buttons and date pickers share firstClickTime, so any guarded tap within 2 seconds
	// of another is ignored; abs also absorbs the clock being set back.
	if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
	    firstClickTime = ltmp;
	    bValue = false;
	    // The map was cleared above, so after this block the only entry is position_xb mapped to
	    // true before the adapter refreshes.
	    if (map.containsKey(this.position_xb)) {
		bValue = map.get(this.position_xb);
	    }
	    // flag stays 0 when the tap is dropped by the 2-second guard.
	    flag = 1;
	    if (!bValue) {
		map.clear();
		map.put(position_xb, !bValue);
	    }
	    adapter.notifyDataSetChanged();
	    // On the main screen ("0") the organisation, wqiscj and later empid are blanked so the
	    // query is not narrowed to any unit or employee.
	    if("0".equals(sign)){
		strs_fwxs_OrgNum = "";
		wqiscj = "";
		orgid = "";
	    }else if (!nqbs) {
		wqiscj = "";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == yes_RadioButton
		    .getId())) {
		wqiscj = "1";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == no_RadioButton
		    .getId())) {
		wqiscj = "0";
	    }
	    if (orgid != null) {
		if("0".equals(sign)){
		    spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
		}else{
		    // Passing orgid back with "org" recomputes spOrgNum as the length of the chosen
		    // organisation number.
		    getOrg(jgfw_editText.getText().toString().trim(), orgid, "org");
		}
	    } else {
		// With no selection yet, fall back to the login user's organisation.
		orgid = orgId;
	    }

	    if (StringUtil.isDateQualified(String.valueOf(edit_begin_date.getText()), String
		    .valueOf(edit_end_date.getText()))) {
		if(StringUtil.isDataJudge(edit_begin_date.getText().toString(), edit_end_date.getText().toString())){
		    if("0".equals(sign)){
			this.empid = "";
		    }
		    processLogic_HDJC();//处理查询逻辑
		}else{
		    Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
		}
	    } else {
		Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),Toast.LENGTH_SHORT).show();
		return;
	    }
	}
    }

    public void chaxunlist() {
	map.clear();
	flag = 0;
	long ltmp = System.currentTimeMillis();
	if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
	    firstClickTime = ltmp;
	    bValue = true;
	    // Unlike chaxun, this marks position_xb as false.
	    map.put(position_xb, bValue ? false : true);
	    adapter.notifyDataSetChanged();
	    if("0".equals(sign)){
		strs_fwxs_OrgNum = "";
		wqiscj = "";
		orgid = "";
	    }else if (!nqbs) {
		wqiscj = "";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == yes_RadioButton
		    .getId())) {
		wqiscj = "1";
	    } else if ((iswqchoujian_RadioGroup.getCheckedRadioButtonId() == no_RadioButton
		    .getId())) {
		wqiscj = "0";
	    }
	    if (orgid != null) {
	    	if("0".equals(sign)){
	    	    spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
	    	}else{
	    	    getOrg(jgfw_editText.getText().toString().trim(), orgid, "org");
	    	}
	        } else {
	            orgid = orgId;
	        }

	    if (StringUtil.isDateQualified(String.valueOf(edit_begin_date.getText()), String
		    .valueOf(edit_end_date.getText()))) {
		if(StringUtil.isDataJudge(edit_begin_date.getText().toString(), edit_end_date.getText().toString())){
		    if("0".equals(sign)){
			this.empid = "";
		    }
		    processLogic_HDJC();
		}else{
		    Toast.makeText(context,Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
		}
	    } else {
		Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),Toast.LENGTH_SHORT).show();
		return;
	    }
	}
    }

    // 开始日期须晚于结束日期两个月前的日期（按年月比较）
    public static boolean isDateQualified(String sStartDate, String sEndDate) {
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
	boolean dateIsLegal = false;
	if (sStartDate == null || StringUtil.isNullOrEmpty(sStartDate)
		|| sEndDate == null || StringUtil.isNullOrEmpty(sEndDate))
	    ;
	else {
	    try {
		Calendar ca = Calendar.getInstance();
		// 得到输入的结束日期
		ca.setTime(sdf.parse(sEndDate));
		//获取两个月前的日期
		ca.add(Calendar.MONTH, -2);
		// 开始日期生成long型如下：
		long lstartDateTmp = sdf.parse(sStartDate).getTime();
		// 输入的结束日期减去多少个月分之后生成long型参数如下：
		long lendDateTmp = ca.getTime().getTime();
		// 开始日期与结束日期差值
		long lDateTmpdiff = lstartDateTmp - lendDateTmp;
		// 差值大于0时，为满足条件
		if (lDateTmpdiff > 0)
		    dateIsLegal = true;
	    } catch (ParseException e) {
		e.printStackTrace();
	    }
	}
	return dateIsLegal;
    }

    // 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	// Runs for every touch, so the keyboard is hidden even when tapping into another input field.
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	View currentFocus = getCurrentFocus();
	if (currentFocus != null) {
	    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	/* 隐藏软键盘 */
	View view = getCurrentFocus();
	// With nothing focused there is no window token, so the remark field takes focus to supply
	// one.
	if(view == null){
	    this.editText_beizhu.requestFocus();
	    view = this.editText_beizhu;
	}
	if (view != null) {
	    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	return super.onTouchEvent(event);
    }

    public void hidden() {
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(editText_beizhu.getWindowToken(),
		0);
    }// 隐藏输入法
    
    class BeginDateButtonOnClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
	    long ltmp = System.currentTimeMillis();
	    // Shares the 2-second guard with the query buttons, so the picker will not open right
	    // after a query tap.
	    if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
		firstClickTime = ltmp;
		new DateWidget(GLHuoDongJianChaActivity.this, new DateInterface() {
		    @Override
		    public void setDateOnclick(String Curdate) {
			// Only dates matching the short format are written back; anything else leaves the
			// field unchanged.
			if (StringUtil.isDateFormat(Curdate,
				StringUtil.SHORT_DATE_FMT)) {
			    edit_begin_date.setText(Curdate);
			}
		    }
		}, edit_begin_date.getText().toString()).show();
	    }
	}
    }

    class EndDateButtonOnClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
	    if (edit_begin_date.getText().toString().trim() != null
		    && !(edit_begin_date.getText().toString().trim().equals(null))) {
		long ltmp = System.currentTimeMillis();
		if ((Math.abs(ltmp - firstClickTime) >= 2000L)) {
		    firstClickTime = ltmp;
		    new DateWidget(GLHuoDongJianChaActivity.this,new DateInterface() {
			@Override
			public void setDateOnclick(String Curdate) {
			    if (StringUtil.isDateFormat(Curdate,StringUtil.SHORT_DATE_FMT)) {
				edit_end_date.setText(Curdate);
			    }
			}
		    }, edit_end_date.getText().toString()).show();
		}
	    } else {
		Toast.makeText(getApplicationContext(), 
			Messages.getStringById(R.string.srqsdate), Toast.LENGTH_SHORT).show();
	    }
	}
    }

    class GLHuoDongJianChaScrollListViewAdapter extends BaseAdapter {
	@Override
	public int getCount() {
	    // An empty list reports 0 rows.
	    if (list_cx.size() > 0 && list_cx != null) {
		return list_cx.size();
	    } else {
		return 0;
	    }
	}
	@Override
	public Object getItem(int position) {
	    return list_cx.get(position);
	}
	@Override
	public long getItemId(int position) {
	    return position;
	}
    }
}
