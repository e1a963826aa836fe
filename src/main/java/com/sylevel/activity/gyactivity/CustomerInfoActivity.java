/*
 * Shows a customer form that either creates a customer or edits an existing one, chosen by whether
 * the launching intent carries a CUSTNO extra. With a number, processLogic loads the record and
 * posts message 3. The handler for message 3 stores the record, starts the code-list fetch
 * (message 5) and fills the form; message 5 then builds the two linked code spinners and selects
 * the stored code. Without a number, initValue builds empty radio groups and spinners. Save
 * validates fields in a fixed order, runs a synchronous lookup through message 4, then calls the
 * business layer on a worker thread and reports through message 1 (update) or 2 (insert), closing
 * with result 105 or 103 on success.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.customer.CustomerinfoBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户信息
 *
 */
public class CustomerInfoActivity extends SrxPubUIActivity
{
    private EditText etCustName;
    private EditText etPaperNo;
    private EditText etBirthday;
    private EditText etMobile;
    private EditText etJtdh;
    private EditText etDwdh;
    private EditText etDz;
    private EditText etQQ;
    private EditText etEmail;
    private EditText etWx;
    private EditText etBz;
    private EditText etQT;
    private EditText etZjcx;
    /**
     * Each RadioGroup is filled at runtime by addView with one button per SysCode, and each
     * button's tag holds the code id that getChildView returns on save.
     */
    private RadioGroup rgSex;
    private RadioGroup rgKhly;
    private RadioGroup rgXyzk;
    private RadioGroup rgSfysb;
    private RadioGroup rgJz;
    /**
     * Built anew at the start of each Save and read by the worker thread that sends it, so it
     * holds the values of the latest save attempt.
     */
    private CustomerInfo custinfo;
    /**
     * spZydl lists the four-character codes. spZyxl lists the longer codes whose prefix matches
     * the spZydl choice. spParperType lists SysCode entries after a blank placeholder.
     */
    private Spinner spParperType, spZydl, spZyxl;

    private RelativeLayout rl_customerinfo_qt;
    private Button btnSave;
    private Button btnBirthday;
    /**
     * txtDz takes the place of etDz whenever the address can no longer be edited, and clicking it
     * shows its text through checkDz.
     */
    private TextView txtDz;
    private TextView txtDzMc;


    /**
     * 客户号.
     */
    private String strCustno = "";

    /**
     * 客户姓名
     */
    private String strCustName;
    /**
     * 性别
     */
    private String strSex = "";
    /**
     * 证件类型
     */
    private String strParperType = "";
    /**
     * 证件号码
     */
    private String strPaperNo = "";
    /**
     * 出生日期
     */
    private String strBirthday = "";
    /**
     * 客户来源
     */
    private String strKhly = "";
    /**
     * 手机号码
     */
    private String strMobile = "";
    /**
     * 家庭电话
     */
    private String strJtdh = "";
    /**
     * 单位电话
     */
    private String strDwdh = "";
    /**
     * 地址
     */
    private String strAddress = "";
    /**
     * QQ
     */
    private String strQQ = "";
    /**
     * 邮箱
     */
    private String strEmail = "";
    /**
     * 微信
     */
    private String strWX = "";
    /**
     * 备注
     */
    private String strBz = "";
    /**
     * 其他
     */
    private String strQiTa = "";
    /**
     * 吸烟状态
     */
    private String strXyzt = "";
    /**
     * 是否有社保
     */
    private String strSfysb = "";
    /**
     * Code id of the checked rgJz button, sent through setJZ, or empty when no button is checked.
     */
    private String strJz = "";
    /**
     * Text of etZjcx as typed, or empty when it is blank after trimming.
     */
    private String strZjcx = "";
    /**
     * 职业代码
     */
    private String strZydm = "";
    private String isZskh = "";
    /**
     * 判断客户是否允许被修改
     */
    private String strIsModAllMessages = "";
    /**
     * Records returned by message 3. setCustValue and setHyDm read only the first element.
     */
    private List<GeRenXinXiEntity> custInfo;
    /**
     * 客户信息列表.
     */
    private List<CustomerInfo> customer;
    /**
     * 超过连续点击时间.
     */
    private long firstClickTime;

    /**
     * Object returned by an insert or update. In the handler, a getSfcz value of "0" on it is what
     * counts as success.
     */
    private CustomerInfo customersInsertBack;
    /**
     * 进度条.
     */
    private ProgressDialog dialog;
    /**
     * 证件类型.
     */
    private ArrayAdapter<SysCode> adapter;

    /**
     * Raw key/value list from message 5. setHyDm and setHyZyValue split it into listHy (keys of
     * exactly four characters) and listZy (longer keys). Empty or shorter keys are dropped.
     */
    private List<KeyValuePair<String, String>> listHyZy = new ArrayList<KeyValuePair<String, String>>();
    private List<CheckBoxPo> listHy = new ArrayList<CheckBoxPo>();
    private List<CheckBoxPo> listZy = new ArrayList<CheckBoxPo>();
    /**
     * Backing list of adapterZy and so of spZyxl. Whenever spZydl changes, it is cleared and
     * refilled in place, followed by notifyDataSetChanged, so the adapter object can stay the
     * same.
     */
    private List<CheckBoxPo> listZyAdapter = new ArrayList<CheckBoxPo>();
    private ArrayAdapter<CheckBoxPo> adapterHy = null;
    private ArrayAdapter<CheckBoxPo> adapterZy = null;

    /**
     * Stays false until spZydl first reports a non-empty code, so that first rebuild of spZyxl
     * keeps whatever selection setHyZyValue made. Every later non-empty choice resets spZyxl to
     * its placeholder.
     */
    private boolean flag = false;

    /**
     * Routes the three clickable views registered in setListener: save, birthday picker and the
     * read-only address. Other ids are ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_customerInfo_save:
                Save();
                break;
            case R.id.btn_customerinfo_birthday:
                selectBirthday();
                break;
            case R.id.tv_customerinfo_address:
                checkDz();
                break;
            default:
                break;
        }
    }

    /**
     * Locks the screen to landscape and inflates the form into the content FrameLayout supplied by
     * the shared base layout.
     */
    @Override
    protected void setViewLayout()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
        View view = View.inflate(this, R.layout.activity_customer_info, null);
        fl.addView(view);
    }

    /**
     * Binds every widget field. setListener and the fill methods dereference these fields, so the
     * binding must come before them.
     */
    @Override
    protected void findViewById()
    {
        btnSave = (Button) findViewById(R.id.btn_customerInfo_save);
        etCustName = (EditText) findViewById(R.id.et_customerinfo_custname);
        rgSex = (RadioGroup) findViewById(R.id.rg_customerinfo_sex);
        spParperType = (Spinner) findViewById(R.id.sp_customerinfo_papertype);
        etPaperNo = (EditText) findViewById(R.id.et_customerinfo_paperno);
        etBirthday = (EditText) findViewById(R.id.et_customerinfo_birthday);
        btnBirthday = (Button) findViewById(R.id.btn_customerinfo_birthday);
        rgKhly = (RadioGroup) findViewById(R.id.rg_customerinfo_khly);
        etMobile = (EditText) findViewById(R.id.et_customerinfo_mobile);
        etJtdh = (EditText) findViewById(R.id.et_customerinfo_phone);
        etDwdh = (EditText) findViewById(R.id.et_csutomerinfo_dwdh);
        etDz = (EditText) findViewById(R.id.et_customerinfo_address);
        etQQ = (EditText) findViewById(R.id.et_customerinfo_qq);
        etEmail = (EditText) findViewById(R.id.et_customerinfo_email);
        etWx = (EditText) findViewById(R.id.et_customerinfo_wx);
        etBz = (EditText) findViewById(R.id.et_customerinfo_bz);
        etQT = (EditText) findViewById(R.id.et_customerinfo_qt);
        rgXyzk = (RadioGroup) findViewById(R.id.rg_customerinfo_xyzt);
        rgSfysb = (RadioGroup) findViewById(R.id.rg_customerinfo_sfysb);
        rgJz = (RadioGroup) findViewById(R.id.rg_customerinfo_jz);
        etZjcx = (EditText) findViewById(R.id.et_customerinfo_zjcx);
        spZydl = (Spinner) findViewById(R.id.sp_customerinfo_zydl);
        spZyxl = (Spinner) findViewById(R.id.sp_customerinfo_zyxl);
        txtDz = (TextView) findViewById(R.id.tv_customerinfo_address);
        txtDzMc = (TextView) findViewById(R.id.txt_customerinfo_address);
        rl_customerinfo_qt = (RelativeLayout) findViewById(R.id.rl_customerinfo_qt);
    }

    @Override
    protected void setListener()
    {
        btnSave.setOnClickListener(this);
        btnBirthday.setOnClickListener(this);
        txtDz.setOnClickListener(this);
        // Rebuilds spZyxl each time the spZydl choice changes. The placeholder entry has an empty
        // value and takes the first branch.
        spZydl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                CheckBoxPo c = (CheckBoxPo) spZydl.getSelectedItem();
                String zydm = c.value;
                // Placeholder chosen: spZyxl is cut back to its own placeholder and reset to it.
                if (StringUtil.isNullOrEmpty(zydm))
                {
                    if (listZyAdapter != null && listZyAdapter.size() > 0)
                    {
                        listZyAdapter.clear();
                    }
                    listZyAdapter.add(new CheckBoxPo("", "请选择"));
                    adapterZy.notifyDataSetChanged();
                    spZyxl.setSelection(0);
                }
                else
                {
                    if (!StringUtil.isNullOrEmpty(zydm))
                    {
                        if (listZyAdapter != null && listZyAdapter.size() > 0)
                        {
                            listZyAdapter.clear();
                        }
                        listZyAdapter.add(new CheckBoxPo("", "请选择"));
                        // Keeps only longer codes whose leading characters equal the chosen code.
                        // For a choice of 0101, 010203 stays and 020101 is dropped. Non-empty
                        // listZy values are longer than four characters and the chosen code has
                        // four, so the prefix cut stays within each value.
                        for (int i = 0; i < listZy.size(); i++)
                        {
                            if (!StringUtil.isNullOrEmpty(listZy.get(i).value)
                                    && zydm.equals(listZy.get(i).value.subSequence(0, zydm.length())))
                            {
                                listZyAdapter.add(new CheckBoxPo(listZy.get(i).value, listZy.get(i).text));
                            }
                        }
                        adapterZy.notifyDataSetChanged();
                        // Skipped on the first non-empty choice so that a code preselected while
                        // loading a customer survives (see the flag field).
                        if (flag)
                        {
                            spZyxl.setSelection(0);
                        }
                        flag = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        spZyxl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                CheckBoxPo c = (CheckBoxPo) spZyxl.getSelectedItem();
                // Choosing "请选择", whose value is empty, clears strZydm. When editing, the stored
                // code reaches strZydm only through this listener, after setHyZyValue selects it.
                if (!StringUtil.isNullOrEmpty(c.value))
                {
                    strZydm = c.value;
                }
                else
                {
                    strZydm = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

    }

    /**
     * Chooses edit or create mode from the CUSTNO extra. In edit mode the lookup runs directly
     * here, and its result, or a "-9" result carrying the exception message, is queued as message
     * 3 so that the form is filled from handleMessage.
     */
    @Override
    protected void processLogic()
    {
        strCustno = this.getIntent().getStringExtra("CUSTNO");
        if (!StringUtil.isNullOrEmpty(strCustno))
        {
            try
            {
                CustomerinfoBussiness custbus = new CustomerinfoBussiness();
                ReturnResult result = custbus.getGeRenXinxiById(strCustno);
                Message mess = new Message();
                mess.what = 3;
                mess.obj = result;
                handler.sendMessage(mess);
            }
            catch (Exception e)
            {
                Message mess = new Message();
                mess.what = 3;
                mess.obj = new ReturnResult("-9", e.getMessage(), null);
                handler.sendMessage(mess);
            }
        }
        else
        {
            // Create mode: there is no record to load, so only the empty radio groups and spinners
            // are built, and getHyzy starts the code fetch.
            initValue();
        }
    }

    /***
     * 设置修改页面数据
     */
    @SuppressWarnings("deprecation")
    public void setCustValue()
    {
        // Called from message 3 after getHyzy has been started. A null or empty record list shows
        // the noData message and closes the screen. A first record with a null customer number
        // leaves the form untouched.
        if (custInfo != null && custInfo.size() > 0)
        {
            GeRenXinXiEntity cust = new GeRenXinXiEntity();
            cust = custInfo.get(0);
            if (cust.getCustno() != null)
            {
                // 客户名称
                etCustName.setText(cust.getName());
                // 性别
                List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
                if (sexList == null)
                {
                    Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Each coded field goes through the four-argument addView, which checks the
                    // button whose code equals the stored value. The stored value must be
                    // non-null, because addView calls equals on it.
                    addView(rgSex, sexList, cust.getSex(), cust);
                }
                // 证件类型
                List<SysCode> zjlxList = SysCode.getCodes("FIN_XContacts_PaperType");
                // Position 0 of the spinner list is a placeholder with an empty code, so spinner
                // position j corresponds to zjlxList entry j - 1.
                List<SysCode> zjlxLista1 = null;
                if (zjlxList != null)
                {
                    zjlxLista1 = new ArrayList<SysCode>();
                    zjlxLista1.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
                    Iterator<SysCode> itorCode = zjlxList.iterator();
                    while (itorCode.hasNext())
                    {
                        zjlxLista1.add(itorCode.next());
                    }
                    adapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, zjlxLista1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spParperType.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
                }
                // Selects the entry whose code equals the stored type, or the placeholder when the
                // stored type is empty. With no match, the spinner keeps its initial position.
                for (int j = 0; zjlxLista1 != null && j < zjlxLista1.size(); j++)
                {
                    if (!StringUtil.isNullOrEmpty(cust.getZhengjianType())
                            && cust.getZhengjianType().equals(zjlxLista1.get(j).getCodeId()))
                    {
                        spParperType.setSelection(j);
                    }
                    if (StringUtil.isNullOrEmpty(cust.getZhengjianType()))
                    {
                        spParperType.setSelection(0);
                    }
                }

                // 证件号码
                etPaperNo.setText(cust.getZhengjianhaoma());
                // 客户生日
                etBirthday.setText(cust.getBirthday());
                // 客户来源
                List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
                if (khlyList == null)
                {
                    Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
                }
                else
                {
                    addView(rgKhly, khlyList, cust.getKehulaiyuan(), cust);
                }
                // 手机号码
                etMobile.setText(cust.getShouji());
                // 家庭电话
                etJtdh.setText(cust.getJiatingdianhua());
                // 单位电话
                etDwdh.setText(cust.getBangongshi());
                // 地址
                etDz.setText(cust.getDizhi());
                // The address is written to both views because which one is visible depends on the
                // lock checks below.
                txtDz.setText(cust.getDizhi());
                // QQ
                etQQ.setText(cust.getQQ());
                // 邮箱
                etEmail.setText(cust.getEmail());
                // 微信
                etWx.setText(cust.getWeixin());
                // 备注
                etBz.setText(cust.getBz());
                // 其他
                etQT.setText(cust.getQita());
                // 吸烟状态
                List<SysCode> xyzkbList = SysCode.getCodes("GY_SMOKE_FLAG");
                if (xyzkbList == null)
                {
                    Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    addView(rgXyzk, xyzkbList, cust.getXyzt(), cust);
                }
                // 是否有社保
                List<SysCode> sfysbList = SysCode.getCodes("GY_SOCIAL_INSU_FLAG");
                if (sfysbList == null)
                {
                    Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    addView(rgSfysb, sfysbList, cust.getSfysb(), cust);
                }
                List<SysCode> jzList = SysCode.getCodes("GY_ID_TYPE");
                if (jzList == null)
                {
                    Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    addView(rgJz, jzList, cust.getJz(), cust);
                }
                etZjcx.setText(cust.getZjcx());

                // Read later by Save and its worker thread. The value "1" limits the save to the
                // fields after the core block and routes it to updateCustInfo.
                strIsModAllMessages = cust.getISCMBCCUSTOMER();
                // 获取客户锁定状态
                String islock = this.getIntent().getStringExtra("ISLOCK");
                if (!StringUtil.isNullOrEmpty(islock) && "1".equals(islock))
                {
                    setXgByLock();
                }
                // 客户是否允许被修改
                if ("1".equals(cust.getISCMBCCUSTOMER()))
                {
                    etCustName.setEnabled(false);
                    etCustName.setBackgroundResource(R.drawable.ncisam_editview_ban);
                    rgSex.setEnabled(false);
                    spParperType.setEnabled(false);
                    etPaperNo.setEnabled(false);
                    etPaperNo.setBackgroundResource(R.drawable.ncisam_editview_ban);
                    etBirthday.setEnabled(false);
                    rgKhly.setEnabled(false);
                    etMobile.setEnabled(false);
                    etMobile.setBackgroundResource(R.drawable.ncisam_editview_ban);
                    etJtdh.setEnabled(false);
                    etJtdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
                    etDwdh.setEnabled(false);
                    etDwdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
                    rgXyzk.setEnabled(false);
                    rgSfysb.setEnabled(false);
                    rgJz.setEnabled(false);
                    spZydl.setEnabled(false);
                    spZyxl.setEnabled(false);
                    etZjcx.setEnabled(false);
                    etZjcx.setBackgroundResource(R.drawable.ncisam_editview_ban);
                    etDz.setVisibility(View.GONE);
                    txtDz.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            Toast.makeText(this, Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void initValue()
    {
        // Builds the create-mode form. It starts the code fetch, fills the five radio groups with
        // nothing checked, and gives the paper type spinner a placeholder first entry so that
        // saving without a choice yields an empty type. A missing code list only shows a toast and
        // leaves that control empty.
        getHyzy();
        // 性别
        List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
        if (sexList == null)
        {
            Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
        }
        else
        {
            addView(rgSex, sexList);
        }
        // 客户来源
        List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
        if (khlyList == null)
        {
            Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
        }
        else
        {
            addView(rgKhly, khlyList);
        }
        List<SysCode> jzList = SysCode.getCodes("GY_ID_TYPE");
        if (jzList == null)
        {
            Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
        }
        else
        {
            addView(rgJz, jzList);
        }
        // 是否有社保
        List<SysCode> sfysbList = SysCode.getCodes("GY_SOCIAL_INSU_FLAG");
        if (sfysbList == null)
        {
            Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
        }
        else
        {
            addView(rgSfysb, sfysbList);
        }
        // 吸烟状态
        List<SysCode> xyzkbList = SysCode.getCodes("GY_SMOKE_FLAG");
        if (xyzkbList == null)
        {
            Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
        }
        else
        {
            addView(rgXyzk, xyzkbList);
        }
        // 证件类型
        List<SysCode> zjlxList = SysCode.getCodes("FIN_XContacts_PaperType");

        if (zjlxList != null)
        {
            List<SysCode> zjlxLista1 = new ArrayList<>();
            zjlxLista1.add(new SysCode("", Messages.getStringById(R.string.NewCustomer_QXZ)));
            Iterator<SysCode> itorCode = zjlxList.iterator();
            while (itorCode.hasNext())
            {
                zjlxLista1.add(itorCode.next());
            }
            adapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, zjlxLista1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spParperType.setAdapter(adapter);
        }
        else
        {
            Toast.makeText(this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
        }
    }

    public void Save()
    {
        // Checks run in this order and stop at the first failure with a toast: name, sex, paper
        // type and number, customer source, phone numbers, then email and remark. Nothing is sent
        // and no dialog is shown until all of them pass.
        custinfo = new CustomerInfo();
        // For a customer flagged "1", the core fields are locked, so this whole block is skipped.
        // custinfo then carries only the fields after it plus the customer number.
        if (!"1".equals(strIsModAllMessages))
        {
            // 客户名称
            if (StringUtil.isNullOrEmpty(etCustName.getText().toString().trim()))
            {
                Toast.makeText(this, R.string.NewCustomer_CustnameKong, Toast.LENGTH_LONG).show();
                etCustName.requestFocus();
                return;
            }

            // checkStrLegitimacy gets the untrimmed name and a limit of 90. Results "1" and "2"
            // select different messages, and any other result passes.
            String str = SrxUtil.checkStrLegitimacy(etCustName.getText().toString(), 90);
            if ("1".equals(str))
            {
                Toast.makeText(this, Messages.getStringById(R.string.public_custname_intszf), Toast.LENGTH_LONG).show();
                return;
            }
            else if ("2".equals(str))
            {
                Toast.makeText(this, Messages.getStringById(R.string.public_custname_length_more_yslength),
                        Toast.LENGTH_LONG).show();
                return;
            }
            // The name is stored as typed, untrimmed; the trimmed text is used only for the
            // emptiness test above.
            strCustName = etCustName.getText().toString();
            custinfo.setCUSTNAME(strCustName);

            // 性别
            strSex = getChildView(rgSex);
            if (StringUtil.isNullOrEmpty(strSex))
            {
                Toast.makeText(this, Messages.getStringById(R.string.customer_sex_not_null), Toast.LENGTH_LONG).show();
                return;
            }
            custinfo.setSEX(strSex);
            // 证件类型
            strParperType = spParperType.getSelectedItem() == null ? ""
                    : ((SysCode) spParperType.getSelectedItem()).getCodeId();
            // A type without a number is rejected here, and a number without a type just below, so
            // the two are saved together or not at all. The placeholder entry gives an empty type.
            if (!StringUtil.isNullOrEmpty(strParperType))
            {
                if (StringUtil.isNullOrEmpty(etPaperNo.getText().toString().trim()))
                {
                    Toast.makeText(this, R.string.NewCustomer_PatperTypeKong, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            custinfo.setPAPERTYPE(strParperType);

            // 证件号码
            if (!StringUtil.isNullOrEmpty(etPaperNo.getText().toString().trim()))
            {
                if (StringUtil.isNullOrEmpty(strParperType))
                {
                    Toast.makeText(this, R.string.NewCustomer_ParperNoKong, Toast.LENGTH_LONG).show();
                    return;
                }
                strPaperNo = etPaperNo.getText().toString();

                // This local flag hides the field of the same name, which is left untouched. The
                // lookup runs on this thread before any dialog is shown. A true result stops the
                // save with the NewCustomer_YHCZ message.
                boolean flag = checkCust(strCustno, strParperType, strPaperNo);
                if (flag)
                {
                    Toast.makeText(this, R.string.NewCustomer_YHCZ, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            else
            {
                strPaperNo = "";
            }
            custinfo.setPAPERNO(strPaperNo);
            // 出生日期
            if (!StringUtil.isNullOrEmpty(etBirthday.getText().toString().trim()))
            {
                strBirthday = etBirthday.getText().toString();
            }
            else
            {
                strBirthday = "";
            }
            custinfo.setBirthday(strBirthday);
            // 客户来源
            strKhly = getChildView(rgKhly);
            if (StringUtil.isNullOrEmpty(strKhly))
            {
                Toast.makeText(this, Messages.getStringById(R.string.customer_khly_not_null), Toast.LENGTH_LONG).show();
                return;
            }
            custinfo.setKHLY(strKhly);
            // 手机电话
            if (StringUtil.isNullOrEmpty(etMobile.getText().toString().trim())
                    && StringUtil.isNullOrEmpty(etJtdh.getText().toString().trim())
                    && StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim()))
            {
                Toast.makeText(this, R.string.NewCustomer_LianXi, Toast.LENGTH_LONG).show();
                etMobile.requestFocus();
                return;
            }

            // At least one of the three numbers is required, and each one given must pass its own
            // format check. The values are reset first so that a number cleared since the last
            // attempt is not resent from the previous attempt.
            strMobile = "";
            strJtdh = "";
            strDwdh = "";
            //手机号码
            if (!StringUtil.isNullOrEmpty(etMobile.getText().toString().trim()))
            {
                if (!SrxUtil.checkMobilePhone(etMobile.getText().toString().trim()))
                {
                    Toast.makeText(this, R.string.NewCustomer_MobilePhone, Toast.LENGTH_LONG).show();
                    return;
                }
                // Phone numbers are stored trimmed. The other text fields keep the text as typed
                // and use the trimmed text only for the emptiness test.
                strMobile = etMobile.getText().toString().trim();
            }
            //家庭电话
            if (!StringUtil.isNullOrEmpty(etJtdh.getText().toString().trim()))
            {
                if (!SrxUtil.checkWorkPhone(etJtdh.getText().toString().trim()))
                {
                    Toast.makeText(this, R.string.NewCustomer_JiaTDH, Toast.LENGTH_LONG).show();
                    return;
                }
                strJtdh = etJtdh.getText().toString().trim();
            }
            // 单位电话
            if (!StringUtil.isNullOrEmpty(etDwdh.getText().toString().trim()))
            {
                if (!SrxUtil.checkWorkPhone(etDwdh.getText().toString().trim()))
                {
                    Toast.makeText(this, R.string.Newustomer_DWDHBZQ, Toast.LENGTH_LONG).show();
                    return;
                }
                strDwdh = etDwdh.getText().toString().trim();
            }

            custinfo.setMOBILEPHONE(strMobile);
            custinfo.setPHONE(strJtdh);
            custinfo.setDWDH(strDwdh);
            // 地址
            if (!StringUtil.isNullOrEmpty(etDz.getText().toString().trim()))
            {
                strAddress = etDz.getText().toString();
            }
            else
            {
                strAddress = "";
            }
            custinfo.setADDRESS(strAddress);

            // 吸烟状态
            strXyzt = getChildView(rgXyzk);
            // Unlike sex and source, these groups may be left unchecked, in which case
            // getChildView yields an empty string.
            custinfo.setXYZT(strXyzt);

            // 是否有社保
            strSfysb = getChildView(rgSfysb);
            custinfo.setSFYSB(strSfysb);

            strJz = getChildView(rgJz);
            custinfo.setJZ(strJz);

            if (!StringUtil.isNullOrEmpty(etZjcx.getText().toString().trim()))
            {
                strZjcx = etZjcx.getText().toString();
            }
            else
            {
                strZjcx = "";
            }
            custinfo.setZJCX(strZjcx);
            // 职业代码
            custinfo.setZYDM(strZydm);
        }

        // QQ
        if (!StringUtil.isNullOrEmpty(etQQ.getText().toString().trim()))
        {
            strQQ = etQQ.getText().toString();
        }
        else
        {
            strQQ = "";
        }
        custinfo.setQQ(strQQ);
        // 邮箱
        if (!StringUtil.isNullOrEmpty(etEmail.getText().toString().trim()))
        {
            // Email is checked only when it is not blank; a blank field is saved as empty.
            if (!SrxUtil.checkEmail(etEmail.getText().toString().trim()))
            {
                Toast.makeText(this, Messages.getStringById(R.string.customer_email_not_null), Toast.LENGTH_LONG)
                        .show();
                return;
            }
            strEmail = etEmail.getText().toString();
        }
        else
        {
            strEmail = "";
        }
        custinfo.setEMAIL(strEmail);
        // 微信
        if (!StringUtil.isNullOrEmpty(etWx.getText().toString().trim()))
        {
            strWX = etWx.getText().toString();
        }
        else
        {
            strWX = "";
        }
        custinfo.setWx(strWX);
        // A non-blank remark is rejected when checkSpecialchar reports true.
        if (!StringUtil.isNullOrEmpty(etBz.getText().toString().trim()))
        {
            boolean flag = SrxUtil.checkSpecialchar(etBz.getText().toString());
            if (flag)
            {
                Toast.makeText(this, Messages.getStringById(R.string.customer_bz_not_null), Toast.LENGTH_LONG).show();
                return;
            }
            strBz = etBz.getText().toString();
        }
        else
        {
            strBz = "";
        }
        custinfo.setBZ(strBz);
        // 其他
        if (!StringUtil.isNullOrEmpty(etQT.getText().toString().trim()))
        {
            strQiTa = etQT.getText().toString();
        }
        else
        {
            strQiTa = "";
        }
        custinfo.setOther(strQiTa);

        // The user cannot dismiss the dialog. Each worker thread dismisses it in finally, whether
        // the call succeeded or threw.
        dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.Finadiagnosis_Education_TS);
        dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onStart();
        dialog.show();
        // Reset before the request; the handler replaces it with the object that comes back.
        customersInsertBack = new CustomerInfo();
        // With a customer number this is an update, reported as message 1; otherwise it is an
        // insert, reported as message 2.
        if (!StringUtil.isNullOrEmpty(strCustno))
        {
            custinfo.setCustNo(strCustno);
            new Thread()
            {
                public void run()
                {
                    Looper.prepare();

                    ReturnResult result;
                    CustomerinfoBussiness custBussiness = new CustomerinfoBussiness();
                    try
                    {
                        // The update method follows the same "1" flag that decided which fields
                        // Save filled.
                        if ("1".equals(strIsModAllMessages))
                        {
                            result = custBussiness.updateCustInfo(custinfo);
                        }
                        else
                        {
                            result = custBussiness.updateCust(custinfo);
                        }
                    }
                    catch (Exception e)
                    {
                        // An exception becomes a "-9" result, and the handler shows its message.
                        result = new ReturnResult("-9", e.getMessage(), null);
                    }
                    finally
                    {
                        dialog.dismiss();
                    }
                    Message mess = new Message();
                    mess.what = 1;
                    mess.obj = result;
                    handler.sendMessage(mess);
                }
            }.start();
        }
        else
        {
            new Thread()
            {
                public void run()
                {
                    Looper.prepare();
                    ReturnResult result;
                    CustomerinfoBussiness custBussiness = new CustomerinfoBussiness();
                    try
                    {
                        result = custBussiness.insertCustInfo(custinfo);
                    }
                    catch (Exception e)
                    {
                        result = new ReturnResult("-9", e.getMessage(), null);
                    }
                    finally
                    {
                        dialog.dismiss();
                    }
                    Message mess = new Message();
                    mess.what = 2;
                    mess.obj = result;
                    handler.sendMessage(mess);
                }
            }.start();
        }
    }

    /**
     * 发异步消息Handler.
     */
    private Handler handler = new Handler()
    {

        // Dispatches on msg.what: 1 update, 2 insert, 3 customer load, 4 lookup, 5 code lists. In
        // each case "-1" and "-9" show the result message and "-2" shows the XuShou_WLCS text.
        // Cases 1 and 2 also show the message for "-999". Any other code is passed over without a
        // message.
        public void handleMessage(Message msg)
        {
            ReturnResult resultUpdaateBack;
            ReturnResult resultInsertBack;
            ReturnResult resultSelectById;
            ReturnResult resultSelectByTypeId;
            ReturnResult resultHyZy;
            switch (msg.what)
            {
                case 1:
                    resultUpdaateBack = (ReturnResult) msg.obj;
                    if ("-1".equals(resultUpdaateBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.ResultMessage, Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("-2".equals(resultUpdaateBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("0".equals(resultUpdaateBack.ResultCode))
                    {
                        // 发送成功
                        if (customersInsertBack == null)
                        {
                            customersInsertBack = new CustomerInfo();
                        }
                        if (resultUpdaateBack.getResultObject() != null)
                        {
                            customersInsertBack = (CustomerInfo) resultUpdaateBack.getResultObject();
                        }
                        if (customersInsertBack == null)
                        {
                            customersInsertBack = new CustomerInfo();
                        }
                        // Success needs both result code "0" and getSfcz "0" on the returned
                        // object. Then the caller gets result 105 and the screen closes; otherwise
                        // the NewCustomer_XGSB message shows and the form stays open.
                        String icount = customersInsertBack.getSfcz();
                        if ("0".equals(icount))
                        {
                            Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_XGCG, Toast.LENGTH_LONG).show();
                            setResult(105);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_XGSB, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    else if ("-999".equals(resultUpdaateBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("-9".equals(resultUpdaateBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case 2:
                    resultInsertBack = (ReturnResult) msg.obj;
                    if ("-1".equals(resultInsertBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultInsertBack.ResultMessage, Toast.LENGTH_LONG).show();
                    }
                    else if ("-2".equals(resultInsertBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("0".equals(resultInsertBack.ResultCode))
                    {
                        // 发送成功

                        if (customersInsertBack == null)
                        {
                            customersInsertBack = new CustomerInfo();
                        }
                        if (resultInsertBack.getResultObject() != null)
                        {
                            customersInsertBack = (CustomerInfo) resultInsertBack.getResultObject();
                        }
                        if (customersInsertBack == null)
                        {
                            customersInsertBack = new CustomerInfo();
                        }
                        // Same test as the update path, but success sets result 103 and shows
                        // NewCustomer_TJCG, while failure shows NewCustomer_TJSB.
                        String icount = customersInsertBack.getSfcz();
                        if ("0".equals(icount))
                        {
                            Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_TJCG, Toast.LENGTH_LONG).show();
                            setResult(103);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(CustomerInfoActivity.this, R.string.NewCustomer_TJSB, Toast.LENGTH_LONG).show();
                        }

                    }
                    else if ("-999".equals(resultInsertBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultInsertBack.getResultMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("-9".equals(resultInsertBack.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultInsertBack.getResultMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case 3:
                    // 根据客户号获取客户信息
                    resultSelectById = (ReturnResult) msg.obj;
                    if ("-1".equals(resultSelectById.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultSelectById.ResultMessage, Toast.LENGTH_LONG).show();
                    }
                    else if ("-2".equals(resultSelectById.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("0".equals(resultSelectById.ResultCode))
                    {
                        // The previous list is cleared before it is replaced. A null result object
                        // leaves the form unfilled with no message.
                        if (custInfo != null)
                        {
                            custInfo.clear();
                        }
                        if (resultSelectById.getResultObject() != null)
                        {
                            custInfo = (ArrayList<GeRenXinXiEntity>) resultSelectById.getResultObject();
                            if (custInfo != null)
                            {
                                // getHyzy is started before setCustValue, but the handler cannot
                                // process its message 5 until this message finishes, and by then
                                // custInfo is set. setHyDm can then apply the stored code.
                                getHyzy();
                                setCustValue();
                            }
                        }

                    }
                    else if ("-9".equals(resultSelectById.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultSelectById.getResultMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case 4:
                    resultSelectByTypeId = (ReturnResult) msg.obj;
                    // Cleared first so that any failure leaves customer null, and checkCust then
                    // finds no record.
                    customer = null;
                    if ("-1".equals(resultSelectByTypeId.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultSelectByTypeId.ResultMessage, Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("-2".equals(resultSelectByTypeId.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("0".equals(resultSelectByTypeId.ResultCode))
                    {
                        if (resultSelectByTypeId.getResultObject() != null)
                        {
                            customer = (ArrayList<CustomerInfo>) resultSelectByTypeId.getResultObject();

                        }
                    }
                    else if ("-9".equals(resultSelectByTypeId.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultSelectByTypeId.getResultMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case 5:
                    resultHyZy = (ReturnResult) msg.obj;
                    if ("-1".equals(resultHyZy.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultHyZy.ResultMessage, Toast.LENGTH_LONG).show();
                    }
                    else if ("-2".equals(resultHyZy.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
                                .show();
                    }
                    else if ("0".equals(resultHyZy.ResultCode))
                    {
                        // A null result object leaves listHyZy empty and the code spinners
                        // unchanged.
                        if (listHyZy != null && listHyZy.size() > 0)
                        {
                            listHyZy.clear();
                        }
                        if (resultHyZy.getResultObject() != null)
                        {
                            listHyZy = (ArrayList<KeyValuePair<String, String>>) resultHyZy.getResultObject();
                            setHyDm();
                        }
                    }
                    else if ("-9".equals(resultHyZy.ResultCode))
                    {
                        Toast.makeText(CustomerInfoActivity.this, resultHyZy.getResultMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;

            }
        }
    };

    /***
     * 检查证件信息是否存在
     *
     * @return
     */
    private boolean checkCust(String custno, String parperType, String parperNo)
    {
        // Returns true when the lookup by customer number, paper type and number yields a first
        // record whose getSfcz is "0". An empty type or number, a failed call, or an empty list
        // gives false.
        ReturnResult result;
        boolean equals = false;
        if (!StringUtil.isNullOrEmpty(parperType) && !StringUtil.isNullOrEmpty(parperNo))
        {
            try
            {
                CustomerinfoBussiness custTypeBuss = new CustomerinfoBussiness();
                result = custTypeBuss.getCustNameInfo(custno, parperType, parperNo);
            }
            catch (Exception e)
            {
                result = new ReturnResult("-9", e.getMessage(), null);
            }
            Message mess = new Message();
            mess.what = 4;
            mess.obj = result;
            // handleMessage is called directly instead of being queued, so case 4 sets customer
            // before it is read on the next lines.
            handler.handleMessage(mess);
            String count = "";
            if (customer != null && customer.size() > 0)
            {
                count = customer.get(0).getSfcz();
            }

            equals = "0".equals(count);
        }

        return equals;
    }

    /**
     * 选择出生日期.
     */
    private void selectBirthday()
    {
        // Opens the date picker at most once per 2000 ms. firstClickTime starts at 0, so the first
        // tap always opens it. Math.abs also lets a tap through if the clock has moved back by
        // 2000 ms or more.
        long ltmp = System.currentTimeMillis();
        if (Math.abs(ltmp - firstClickTime) >= 2000)
        {
            firstClickTime = ltmp;
            // The picker starts from the current text, and its result is written back only if it
            // matches StringUtil.SHORT_DATE_FMT; any other string leaves the field unchanged.
            new DateWidget(this, new DateInterface()
            {
                @Override
                public void setDateOnclick(String Curdate)
                {
                    if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
                    {
                        etBirthday.setText(Curdate);
                    }
                }
            }, etBirthday.getText().toString()).show();
        }
    }

    /***
     * 动态添加 RadioButton
     *
     * @param rg
     * @param list
     */
    private void addView(RadioGroup rg, List<SysCode> list)
    {
        // Each button's id is its index in the list, starting at 0 in every group, and its tag is
        // the SysCode code id that getChildView returns. On API level 16 (JELLY_BEAN) or lower, or
        // when the version cannot be read, the left padding is set to 20; otherwise the existing
        // left padding is kept.
        int iVersion= getAndroidSDKVersion();
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                RadioButton rbtn = new RadioButton(this);
                rbtn.setButtonDrawable(R.drawable.rb_login_bg);
                rbtn.setText(list.get(i).toString());
                rbtn.setTextSize(16);
                rbtn.setTag(list.get(i).CodeId);
                rbtn.setId(i);
                rg.addView(rbtn);
                if(iVersion <= Build.VERSION_CODES.JELLY_BEAN){
                    rbtn.setPadding(20, 0, 15, 0);
                }else{
                    rbtn.setPadding(rbtn.getPaddingLeft(),0,15,0);
                }
            }
        }
    }
    /**
     * 动态获取SDK的版本号
     * @return
     */
    public static int getAndroidSDKVersion() {
        // Parses the string field Build.VERSION.SDK. An unparsable value is logged and 0 is
        // returned, which addView treats like an old release.
        int version = 0;
        try {
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
            Log.e("ok", "" + version);
        } catch (NumberFormatException e) {
            Log.e("", e.toString());
        }
        return version;
    }

    private void addView(RadioGroup rg, List<SysCode> list, String id, GeRenXinXiEntity custentity)
    {

        // Copies the group's enabled state to each new button, because disabling a RadioGroup does
        // not disable its children. For customers flagged "1", every button is disabled
        // regardless.
        boolean isEnable = rg.isEnabled();
        int iVersion= getAndroidSDKVersion();
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                RadioButton rbtn = new RadioButton(this);
                rbtn.setButtonDrawable(R.drawable.rb_login_bg);
                rbtn.setText(list.get(i).toString());
                rbtn.setTextSize(16);
                rbtn.setTag(list.get(i).CodeId);

                if(iVersion <= Build.VERSION_CODES.JELLY_BEAN){
                    rbtn.setPadding(20, 0, 15, 0);
                }else{
                    rbtn.setPadding(rbtn.getPaddingLeft(),0,15,0);
                }
                rbtn.setEnabled(isEnable);
                // The id is set before the button is added, so rg.check(i) below finds it. When
                // several codes match, the last one checked stays checked.
                rbtn.setId(i);
                rg.addView(rbtn);
                if (id.equals(list.get(i).CodeId))
                {
                    rg.check(i);
                }
                if ("1".equals(custentity.getISCMBCCUSTOMER()))
                {
                    rbtn.setEnabled(false);
                }
            }
        }
    }

    /***
     * 获取被选项的值
     *
     * @param rg
     * @return
     */
    private String getChildView(RadioGroup rg)
    {
        // Returns the tag of the first checked RadioButton as text, or an empty string when none
        // is checked. Children that are not RadioButtons are skipped.
        int iChildCount = rg.getChildCount();
        for (int i = 0; i < iChildCount; i++)
        {
            View view = rg.getChildAt(i);
            if (view instanceof RadioButton)
            {
                RadioButton radioButton = (RadioButton) view;
                if (radioButton.isChecked())
                {
                    return "" + radioButton.getTag();
                }
            }
        }
        return "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Runs on every touch and hides the soft keyboard. When nothing has focus, etCustName is
        // focused first so there is a window token to hide from. The touch is then dispatched as
        // usual.
        View view = getCurrentFocus();
        if (view == null)
        {
            etCustName.requestFocus();
            view = this.getCurrentFocus();
        }
        if (view != null)
        {
            ((InputMethodManager) getSystemService(CustomerInfoActivity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkDz()
    {
        // Shows the full address from txtDz, the read-only view used once the address is locked.
        Toast.makeText(this, txtDz.getText(), Toast.LENGTH_SHORT).show();
    }


    public void getHyzy()
    {
        // Fetches the industry and occupation codes on a worker thread and posts them as message
        // 5. An exception posts a "-9" result as message 5.
        new Thread()
        {
            @Override
            public void run()
            {
                Looper.prepare();
                try
                {
                    CustomerinfoBussiness custbus = new CustomerinfoBussiness();
                    ReturnResult result = custbus.getHyZyDm();
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
                catch (Exception e)
                {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = new ReturnResult(Messages.getStringById(R.string.minus_nine), e.getMessage(), null);
                    handler.sendMessage(msg);
                }
            }
        }.start();

    }

    public void setHyDm()
    {
        // Splits listHyZy into listHy (a placeholder plus keys of exactly four characters) and
        // listZy (longer keys), binds listHy to spZydl and selects the placeholder. With an empty
        // listHyZy, spZydl is left as it was.
        if (listHyZy != null && listHyZy.size() > 0)
        {
            if (listHy != null && listHy.size() > 0)
            {
                listHy.clear();
            }
            if (listZy != null && listZy.size() > 0)
            {
                listZy.clear();
            }
            listHy.add(new CheckBoxPo("", "请选择"));
            for (int i = 0; i < listHyZy.size(); i++)
            {
                KeyValuePair<String, String> key = listHyZy.get(i);
                if (!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() == 4)
                {
                    listHy.add(new CheckBoxPo(key.getKey(), key.getValue()));
                }
                else if (!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() > 4)
                {
                    listZy.add(new CheckBoxPo(key.getKey(), key.getValue()));
                }
            }
            adapterHy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listHy);
            adapterHy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spZydl.setAdapter(adapterHy);
            spZydl.setSelection(0);

        }
        // In both cases a placeholder is appended to listZyAdapter and spZyxl gets a fresh adapter
        // over that list, which the spZydl listener later refills in place.
        listZyAdapter.add(new CheckBoxPo("", "请选择"));
        adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter);
        adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spZyxl.setAdapter(adapterZy);
        spZyxl.setSelection(0);

        // In edit mode, setHyZyValue then applies the stored code and rebuilds both lists again.
        if (custInfo != null && custInfo.size() > 0)
        {
            if (!StringUtil.isNullOrEmpty(custInfo.get(0).getCustno()))
            {
                setHyZyValue(custInfo.get(0));
            }
        }

    }

    public void setHyZyValue(GeRenXinXiEntity cust)
    {
        // Rebuilds both lists like setHyDm, then selects the stored code. For a stored code
        // 010203, hydm is 0102: spZydl selects the 0102 entry, spZyxl gets the placeholder plus
        // every listZy code starting with 0102, and 010203 is selected among them. A stored code
        // of four characters or fewer leaves hydm empty. Every listZy code is then listed, and
        // spZydl is not moved.
        if (listHyZy != null && listHyZy.size() > 0)
        {
            if (listHy != null && listHy.size() > 0)
            {
                listHy.clear();
            }
            if (listZy != null && listZy.size() > 0)
            {
                listZy.clear();
            }
            listHy.add(new CheckBoxPo("", "请选择"));
            // listZy gets its own placeholder here. Its empty value is skipped by the prefix
            // filter below.
            listZy.add(new CheckBoxPo("", "请选择"));
            for (int i = 0; i < listHyZy.size(); i++)
            {

                KeyValuePair<String, String> key = listHyZy.get(i);
                if (!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() == 4)
                {
                    listHy.add(new CheckBoxPo(key.getKey(), key.getValue()));
                }
                else if (!StringUtil.isNullOrEmpty(key.getKey()) && key.getKey().length() > 4)
                {
                    listZy.add(new CheckBoxPo(key.getKey(), key.getValue()));
                }
            }
            adapterHy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listHy);
            adapterHy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spZydl.setAdapter(adapterHy);

            String zydm = cust.getZydm();
            if (!StringUtil.isNullOrEmpty(zydm))
            {
                String hydm = "";
                if (zydm.length() > 4)
                {
                    hydm = zydm.substring(0, 4);
                    for (int i = 0; i < listHy.size(); i++)
                    {
                        if (hydm.equals(listHy.get(i).value))
                        {
                            spZydl.setSelection(i);
                        }
                    }
                }
                if (listZyAdapter != null && listZyAdapter.size() > 0)
                {
                    listZyAdapter.clear();
                }
                listZyAdapter.add(new CheckBoxPo("", "请选择"));
                for (int i = 0; i < listZy.size(); i++)
                {
                    if (!StringUtil.isNullOrEmpty(listZy.get(i).value)
                            && hydm.equals(listZy.get(i).value.substring(0, hydm.length())))
                    {
                        listZyAdapter.add(new CheckBoxPo(listZy.get(i).value, listZy.get(i).text));
                    }
                }
                adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter);
                adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spZyxl.setAdapter(adapterZy);
                for (int i = 0; i < listZyAdapter.size(); i++)
                {
                    if (zydm.equals(listZyAdapter.get(i).value))
                    {
                        spZyxl.setSelection(i);
                    }
                }
            }
            else
            {
                // No stored code: both spinners show only their placeholders.
                spZydl.setSelection(0);
                if (listZyAdapter != null && listZyAdapter.size() > 0)
                {
                    listZyAdapter.clear();
                }
                listZyAdapter.add(new CheckBoxPo("", "请选择"));
                adapterZy = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, listZyAdapter);
                adapterZy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spZyxl.setAdapter(adapterZy);
                spZyxl.setSelection(0);
            }
        }
    }

    public void setXgByLock()
    {

        // Used when ISLOCK is "1". It disables saving and every input, including the fields left
        // editable for customers flagged "1", and swaps etDz for txtDz. Each RadioGroup's buttons
        // are disabled one by one, since the group's own state does not reach them. The casts
        // require every child to be a RadioButton, as addView creates.
        btnSave.setEnabled(false);
        etCustName.setEnabled(false);
        etCustName.setBackgroundResource(R.drawable.ncisam_editview_ban);
        rgSex.setEnabled(false);
        int sexcount = rgSex.getChildCount();
        for (int i = 0; i < sexcount; i++)
        {
            RadioButton rbtn = (RadioButton) rgSex.getChildAt(i);
            rbtn.setEnabled(false);
        }
        spParperType.setEnabled(false);
        etPaperNo.setEnabled(false);
        etPaperNo.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etBirthday.setEnabled(false);
        btnBirthday.setEnabled(false);
        rgKhly.setEnabled(false);
        int Khlycount = rgKhly.getChildCount();
        for (int i = 0; i < Khlycount; i++)
        {
            RadioButton rbtn = (RadioButton) rgKhly.getChildAt(i);
            rbtn.setEnabled(false);
        }
        etMobile.setEnabled(false);
        etMobile.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etJtdh.setEnabled(false);
        etJtdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etDwdh.setEnabled(false);
        etDwdh.setBackgroundResource(R.drawable.ncisam_editview_ban);
        rgXyzk.setEnabled(false);
        int Xyzkcount = rgXyzk.getChildCount();
        for (int i = 0; i < Xyzkcount; i++)
        {
            RadioButton rbtn = (RadioButton) rgXyzk.getChildAt(i);
            rbtn.setEnabled(false);
        }
        rgSfysb.setEnabled(false);
        int Sfysbcount = rgSfysb.getChildCount();
        for (int i = 0; i < Sfysbcount; i++)
        {
            RadioButton rbtn = (RadioButton) rgSfysb.getChildAt(i);
            rbtn.setEnabled(false);
        }
        rgJz.setEnabled(false);
        int Jzcount = rgJz.getChildCount();
        for (int i = 0; i < Jzcount; i++)
        {
            RadioButton rbtn = (RadioButton) rgJz.getChildAt(i);
            rbtn.setEnabled(false);
        }
        spZydl.setEnabled(false);
        spZyxl.setEnabled(false);
        etZjcx.setEnabled(false);
        etZjcx.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etQQ.setEnabled(false);
        etQQ.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etWx.setEnabled(false);
        etWx.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etQT.setEnabled(false);
        etQT.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etEmail.setEnabled(false);
        etEmail.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etBz.setEnabled(false);
        etBz.setBackgroundResource(R.drawable.ncisam_editview_ban);
        etDz.setVisibility(View.GONE);
        txtDz.setVisibility(View.VISIBLE);

    }
}
