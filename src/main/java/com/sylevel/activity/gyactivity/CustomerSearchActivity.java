/*
 * Runs a landscape customer search screen that queries customers by name, sex and birthday range.
 * Search checks the inputs and starts CustomerSearchThread, which calls
 * BDSearchBussiness.getCustomer off the UI thread and posts a ReturnResult with what=1 to handler;
 * handler then fills the ListView through a new CustomerSearchAdapter. When the intent extra
 * comeAct is "CustOperateActivity", the page sits inside a shared frame and shows an import button
 * and a select-all box. In that mode the selected rows' customer numbers are joined and sent by
 * CustomerImportThread, whose what=2 result can close the page with result code 101. The threads
 * and the UI share the isflag token, the dialog field, the query fields, customerList and the
 * adapter's static selection map, which is keyed by row position.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.CustomerSearchAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 *客户查询
 */
public class CustomerSearchActivity extends BaseActivity {
    private EditText etKHXM;
    private EditText etBirStart;//出生时间起
    private EditText etBirEnd;//出生时间止
    private Button btnSearch;
    private Button btnReset;
    private Button btnXSXSSC;//线索/市场
    private Button btnBirStart;//生日起
    private Button btnBirEnd;//生日止
    private Button btnCommitImport;//导入页面中 客户的导入功能
    private ListView listView;
    private RadioGroup rgSex;
    private CheckBox checkBox;//是否忽略已导入客户
    private CheckBox allCheckBox;//全选
    private ProgressDialog dialog;  //进度条
    private SharedPreferences sp;
    /**
     * Passed as the last filter to getCustomer. Search recomputes it from checkBox just before
     * each query.
     */
    private String sCheckBoxFlag = "0";//是否忽略已导入客户复选框 0是不忽略，1是忽略,默认不忽略;

    /**
     * Saved under the preference key "dialogFlag" when the hint dialog is confirmed. A stored "1"
     * stops loadViewLayout from showing the hint again, because it shows it only for an empty
     * value or "0".
     */
    private String sCheckBoxDialogFlag = "0";

    /**
     * Shared by both date buttons, so a click on either one within 1000 ms of a click on the other
     * is ignored as well.
     */
    private long firstClickTime;

    /**
     * Stays "" unless the intent extra equals "CustOperateActivity". That value selects the
     * layout, shows the import controls, sets the adapter mode and makes Back finish the page.
     */
    private String comeAct = "";//来源页面标记

    /**
     * Token that a worker thread copies when it starts and compares before posting. Search and the
     * dialog's Back handler write it on the UI thread while worker threads read it.
     */
    private String isflag;//当前线程的标志

    /**
     * Search sets this and the three fields below from the form, and the search thread reads them
     * when it runs.
     */
    private String custSexSC = "";//客户性别

    private String custName = "";//客户名称

    private String custBirStart = "";//起始生日
    private String custBirEnd = "";//结束生日

    /**
     * Replaced by the result list after each successful search. Row positions index this list, the
     * adapter's selection map and the row tap handler.
     */
    private ArrayList<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();

    private CustomerSearchAdapter adapter;

    /**
     * Customer built from the last row tap and used by the add-clue button. It is cleared right
     * after every Search click.
     */
    private CustomerSearchEntity cse;

    /**
     * Evaluated once when the activity object is created; when false, findViewById hides
     * btnXSXSSC.
     */
    private boolean newIndexBtnIsAble = SysEmpuser.HasRight("GY_XJXS");//权限控件是否显示

    private CustomerSearchThread mythread;

    private TextView tvsrxpubtop_username;

    //客户查询线程
    class CustomerSearchThread extends Thread {
        /**
         * Holds the dialog that was current when this thread was created. The finally block
         * therefore closes this search's dialog even if a later Search has replaced the field.
         */
        private final ProgressDialog tdialog = dialog;
        @Override
        public void run() {
            // Gives the worker thread a Looper so that code run here which creates a Handler on
            // the current thread does not fail. Looper.loop is never called, so no messages are
            // processed on this thread.
            Looper.prepare();
            String tflag = isflag;  //如果tflag和isflag一样，标志着是客户在等待过程中没有取消进度条;
            try {
                WSUnit info = new WSUnit();
                BDSearchBussiness khcxSearch = new BDSearchBussiness();//创建一个业务层对象,调用该对象的方法
                //检索客户信息;
                ReturnResult result = khcxSearch.getCustomer(custName,custBirStart,custBirEnd,custSexSC,sCheckBoxFlag,info);
                // The result is posted only if isflag still equals the token captured when this
                // thread started. isflag is a timestamp plus a random suffix, so every search
                // gets a distinct token.
                if (isflag.equals(tflag)) {
                    // Handled by case 1 of handler, on the UI thread.
                    Message mess = new Message(); //定义一个Message对象,发送信息
                    mess.what = 1;
                    mess.obj = result;//封装返回的客户集合
                    //发送消息
                    handler.sendMessage(mess);
                }
            } catch (Exception e) {
                //定义执行结果
                ReturnResult result = new ReturnResult("-9", e.getMessage(), null);
                // The error path keeps the same token check. The exception message becomes
                // ResultMessage under code "-9", which handler shows as a toast.
                if (isflag.equals(tflag)) {
                    Message mess = new Message();
                    mess.what = 1;
                    mess.obj = result;
                    handler.sendMessage(mess);
                }
            } finally {
                // Runs whether or not the result was posted, so the dialog also closes when the
                // result is dropped.
                tdialog.dismiss();
            }
        }
    }

    /**
     * 导入客户线程
     */
    private class CustomerImportThread extends Thread {
        /**
         * Comma-separated customer numbers built by getSelectedCust.
         */
        private String custList;

        public CustomerImportThread(String list) {
            this.custList = list;
        }

        @Override
        public void run() {
            Looper.prepare();
            String tflag = isflag;  //如果tflag和isflag一样，标志着是客户在等待过程中没有取消进度条;
            try {
                WSUnit info = new WSUnit();
                BDSearchBussiness khcxSearch = new BDSearchBussiness();//创建一个业务层对象,调用该对象的方法
                //客户导入;
                ReturnResult result = khcxSearch.importCustomers(custList,info);
                // Same token check as the search thread. isflag is assigned in Search() and on Back
                // in the search dialog, so the token here is the latest of those.
                if (isflag.equals(tflag)) {
                    Message mess = new Message(); //定义一个Message对象,发送信息
                    mess.what = 2;
                    mess.obj = result;//封装返回的导入结果
                    //发送消息
                    handler.sendMessage(mess);
                }
            } catch (Exception e) {
                //定义执行结果
                ReturnResult result = new ReturnResult("-9", e.getMessage(), null);
                if (isflag.equals(tflag)) {
                    Message mess = new Message();
                    mess.what = 2;
                    mess.obj = result;
                    handler.sendMessage(mess);
                }
            } finally {
                // The import does not show a progress dialog of its own. This closes whatever the
                // shared dialog field holds, which is the last search's dialog.
                dialog.dismiss();
            }
        }
    }

    //结果处理;
    private Handler handler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that creates the activity,
        // so this runs on the UI thread and may touch views.
        public void handleMessage(Message msg) {
            ReturnResult result;
            switch (msg.what) {
                case 1://获取查询信息
                    result = (ReturnResult) msg.obj;
                    // For a search, "-1" and "-9" show the returned message, "-2" shows a fixed
                    // network string and "0" loads rows. Any other code changes nothing.
                    if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
                        //定义异常处理信息
                        Toast.makeText(CustomerSearchActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
                    } else if ("-2".equals(result.ResultCode)) {
                        Toast.makeText(CustomerSearchActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                    } else if ("0".equals(result.ResultCode)) {
                        // Clears the old list, which the previous adapter still references, before
                        // the new result replaces it.
                        if (customerList != null) {
                            customerList.clear();
                        }
                        if (result.getResultObject() != null) {//将返回值的对象信息封装于集合
                            customerList = (ArrayList<CustomerSearchEntity>) result.getResultObject();
                            String s = "";
                            // Adapter mode: "0" when opened from CustOperateActivity, otherwise
                            // "1".
                            if ("CustOperateActivity".equals(comeAct)) {
                                s = "0";
                            } else {
                                s = "1";
                            }
                            // Each search builds a fresh adapter over the new list.
                            adapter = new CustomerSearchAdapter(CustomerSearchActivity.this, customerList,s);
                            listView.setAdapter(adapter);
                            // An empty result only shows a toast. The import button below is still
                            // enabled.
                            if (customerList == null || customerList.size() == 0) {
                                Toast.makeText(CustomerSearchActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
                            }

                            //如果显示，则设置为可用;
                            btnCommitImport.setEnabled(true);
                            // The import button stays disabled until the first "0" result that
                            // carries a list.
                            btnCommitImport.setBackgroundResource(R.drawable.finish_button);//设置颜色，按钮亮起来，为可用状态;
                        }
                    }
                    break;
                case 2://客户导入
                    result = (ReturnResult) msg.obj;
                    // On -1, -9 or -2 the page stays open so the user can retry.
                    if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
                        //定义异常处理信息
                        Toast.makeText(CustomerSearchActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
                        break;
                    } else if ("-2".equals(result.ResultCode)) {
                        Toast.makeText(CustomerSearchActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                        break;
                    } else if ("0".equals(result.ResultCode)) {
                        // For "0", shows the server's message and then falls through to
                        // closeActivity.
                        Toast.makeText(CustomerSearchActivity.this, result.ResultMessage, 1000).show();
                    }
                    // Any code other than -1, -9 or -2 closes the page, but only "0" shows a message
                    // first.
                    closeActivity();
                    break;
            }
        }
    };

    /*
     * 功能:加载页面布局;
     * 输入: 无
     * 输出: 无
     */
    @Override
    protected void loadViewLayout() {
        // Any other value, or no extra at all, leaves comeAct as "".
        String act = getIntent().getStringExtra("comeAct");
        if (act != null && "CustOperateActivity".equals(act)) {
            comeAct = act;
        }
        //横屏显示;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if ("CustOperateActivity".equals(comeAct)) {
            // Import mode uses the shared frame, which shows the logged-in user's name, and
            // inflates the search layout into its content FrameLayout. The other mode uses the
            // search layout directly.
            setContentView(R.layout.activity_srxpubui); //公共页面布局
            tvsrxpubtop_username = (TextView) findViewById(R.id.tvsrxpubtop_username);
            tvsrxpubtop_username.setText(SysEmpuser.getLoginUser().UserName);

            FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
            View view = View.inflate(this, R.layout.customersearch_gy, null);
            fl.addView(view);
        } else {
            setContentView(R.layout.customersearch_gy); //导入客户页面
        }
        // Preference file "dialog" persists the hint dialog's "do not show again" choice between
        // launches.
        sp = getSharedPreferences("dialog", Context.MODE_PRIVATE);
        String sDialogFlag = sp.getString("dialogFlag", "");
        // Shows the hint when the key is missing or "0".
        if(StringUtil.isNullOrEmpty(sDialogFlag) || "0".equals(sDialogFlag)){
            dialog();
        }

    }

    @Override
    protected void findViewById() {
        // These ids come from customersearch_gy, which loadViewLayout puts in the view tree in
        // both modes.
        rgSex = (RadioGroup) findViewById(R.id.rgkhcxSex);
        etKHXM = (EditText) findViewById(R.id.etKHName);
        etBirStart = (EditText) findViewById(R.id.etbirthstart);
        etBirEnd = (EditText) findViewById(R.id.etbirthend);
        btnSearch = (Button) findViewById(R.id.btnKHsearch);
        btnReset = (Button) findViewById(R.id.btnKHReset);
        btnXSXSSC = (Button) findViewById(R.id.btnADDYXXS);
        btnBirStart = (Button) findViewById(R.id.btnbirthStart);
        btnBirEnd = (Button) findViewById(R.id.btnbirthEnd);
        btnCommitImport = (Button) findViewById(R.id.btnCommitImport);
        listView = (ListView) findViewById(R.id.KHCXScrollListView);
        checkBox = (CheckBox) findViewById(R.id.checkBox_ydkh);
        allCheckBox = (CheckBox) findViewById(R.id.AllCustomerSelect);
        //是否显示添加意向线索按钮/市场控件 false:不显示;true:显示
        if(!newIndexBtnIsAble){
            btnXSXSSC.setVisibility(View.GONE);
        }
        // Import starts disabled and greyed out. The handler enables it after a successful search.
        btnCommitImport.setEnabled(false);//导入按钮置灰;
        btnCommitImport.setBackgroundResource(R.drawable.button_enable);//按钮置灰;
        allCheckBox.setClickable(false);//全选按钮不可使用;
        //不是从CustOperateActivity而来，则没有导入按钮;
        if(!"CustOperateActivity".equals(comeAct)){
            btnCommitImport.setVisibility(View.GONE);
            allCheckBox.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void setListener() {
        // The activity itself receives these clicks, and onClick dispatches them by view id.
        btnSearch.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnXSXSSC.setOnClickListener(this);
        btnCommitImport.setOnClickListener(this);
        //获取起始出生日期 结束出生日期
        btnBirStart.setOnClickListener(this);
        btnBirEnd.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        //获取性别代码列表
        List<SysCode> sexList = SysCode.getCodes("FIN_XContacts_Sex");
        // With no sex codes, rgSex gets no options, so getChildView returns "" and the search runs
        // without a sex filter.
        if (sexList == null) {
            Toast.makeText(CustomerSearchActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
        } else {
            //给性别控件加选项值
            addView(rgSex, sexList, true);
        }


        // A row tap toggles that row's checkbox and may make the tapped row the current customer
        // in cse.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sFlag = "";
                // sFlag is "1" only when the tapped row has the same customer number as cse, in
                // which case cse is kept as it is.
                if (cse != null && cse.getCustNo().equals(customerList.get(position).getAcccustno())) {
                    sFlag = "1";
                } else {
                    sFlag = "0";
                }
                // Otherwise cse is rebuilt from the tapped row. For example, tapping row 2 and
                // then row 5 leaves cse as row 5, while tapping row 2 twice keeps row 2 even
                // though its checkbox is now off. Acccustno is stored as CustNo.
                if (cse == null || StringUtil.isNullOrEmpty(cse.getCustNo()) || "0".equals(sFlag)) {
                    cse = new CustomerSearchEntity();
                    cse.setCustName(customerList.get(position).getCustName());
                    cse.setSex(customerList.get(position).getSex());
                    cse.setCustNo(customerList.get(position).getAcccustno());
                    cse.setMobile(customerList.get(position).getMobile());
                    cse.setCreateTime(customerList.get(position).getCreateTime());
                    cse.setCustFlag(customerList.get(position).getsIscmbcCustoMer());

                    cse.setCrmCustNo(customerList.get(position).getCrmCustNo());// 唯一性标识
                }
                // The ViewHolder set as the row's tag gives access to the checkbox. Its new state
                // is written to the adapter's static map at this position so that redraws keep it.
                CustomerSearchAdapter.ViewHolder holder = (CustomerSearchAdapter.ViewHolder) view.getTag();
                holder.xz.toggle();
                CustomerSearchAdapter.getIsSelected().put(position, holder.xz.isChecked());
            }
        });

        //绑定复选框 full choose;
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes true or false for every position from 0 to size-1 and then redraws.
                // Nothing happens before a search has filled the list.
                if (customerList != null && customerList.size() > 0) {
                    if (allCheckBox.isChecked()) {
                        for (int i = 0; i < customerList.size(); i++) {
                            CustomerSearchAdapter.getIsSelected().put(i, true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < customerList.size(); i++) {
                            CustomerSearchAdapter.getIsSelected().put(i, false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * 添加单选按钮;
     * @param rg 单选按钮组
     * @param list 代码列表;
     * @param isAll 是否添加“全部”选项
     */
    private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
        // The "All" option has tag "" and id 0, so choosing it sends an empty sex filter.
        if (isAll) {
            rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
        }
        int i = 0;
        if (list != null) {
            for ( i = 0; i < list.size(); i++) {
                // With isAll, the codes get ids 1..n after "All". For example, three codes give
                // ids 0, 1, 2 and 3. The tag holds CodeId, which getChildView reads back.
                rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId, isAll ? i + 1 : i));
            }
            // check(0) selects the "All" button by its id, which makes it the default choice.
            if (isAll)
                rg.check(0);
        }
    }

    /*
     *功能:增加单选按钮样式;
     * 输入:显示名称 代码ID 控件ID
     * 输出: 单选按钮
     */
    private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId) {
        // The id given here is a small position number, which rg.check in addView and reset relies
        // on.
        RadioButton rbtn = new RadioButton(this);
        rbtn.setButtonDrawable(R.drawable.rb_login_bg);//设置RadioButton背景
        rbtn.setText(sCodeDescc);//添加文字
        rbtn.setTextSize(16.0f);
        rbtn.setTag(sCodeId);
        rbtn.setId(iId);
        rbtn.setPadding(20, 0, 15, 0);//设置padding
        return rbtn;
    }

    /*
     * 功能: 起始生日监听事件
     */
    private void birthdayStart() {
        //获取当前系统的毫秒数
        long ltmp = System.currentTimeMillis();
        //为防止连续点击，经验值为1000毫秒同一事件点击
        if (Math.abs(ltmp - firstClickTime) >= 1000) {
            // Debounce: clicks at 5000 ms and 5600 ms mean the second is ignored, while a click at
            // 6000 ms opens the picker.
            firstClickTime = ltmp;
        } else {
            return;
        }
        // The picker starts from the field's current text. A picked value is written only if it
        // matches SHORT_DATE_FMT; otherwise the field is left unchanged.
        DateWidget wdStart = new DateWidget(this, new DateInterface() {
            @Override
            public void setDateOnclick(String Curdate) {
                if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
                    etBirStart.setText(Curdate);
                }
            }
        }, etBirStart.getText().toString());
        wdStart.show();
    }

    /*
     * 功能:生日结束监听事件
     */
    private void birthdayEnd() {
        // 获取系统毫秒数
        long ltmp = System.currentTimeMillis();
        // 防止连续点击
        if (Math.abs(ltmp - firstClickTime) >= 1000) {
            // Shares firstClickTime with birthdayStart, so the same 1000 ms window covers both
            // buttons.
            firstClickTime = ltmp;
        } else {
            return;
        }
        // 生成日期控件
        DateWidget wdEnd = new DateWidget(this, new DateInterface() {
            @Override
            public void setDateOnclick(String Curdate) {
                // 判断日期的格式
                if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)) {
                    // Same format check as the start date. A non-matching value leaves the end
                    // field as it was.
                    etBirEnd.setText(Curdate);
                }
            }
        }, etBirEnd.getText().toString());
        wdEnd.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnKHsearch:
                Search();
                // Clears cse even when Search returned on a validation error, so the add-clue
                // button needs a new row tap after every search click.
                initCustObject();
                break;
            case R.id.btnKHReset:
                reset();
                break;
            case R.id.btnADDYXXS:
                // Requires a tapped customer whose CustNo is not blank. CrmCustNo and CustFlag are
                // passed on to ClueDetailsActivity.
                if (cse != null && cse.getCustNo() != null && !"".equals(cse.getCustNo().trim())) {
                    Intent intent = new Intent(context, ClueDetailsActivity.class);
                    intent.putExtra("custno", cse.getCrmCustNo());// 客户号
                    intent.putExtra("custType", cse.getCustFlag());// 客户类型
                    startActivity(intent);// 跳转到ClueDetailsActivity
                } else {
                    Toast.makeText(CustomerSearchActivity.this, "请选择客户", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnbirthStart:
                birthdayStart();
                break;
            case R.id.btnbirthEnd:
                birthdayEnd();
                break;
            case R.id.btnCommitImport:
                importCustomers();
                break;
            case R.id.AllCustomerSelect:
                allCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    // Screen pressed event
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity hide the soft keyboard for whichever view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键
        }
        return super.onTouchEvent(event);
    }

    /*
     *功能:校验查询条件并启动客户查询线程
     * 输入:无
     * 输出: 无
     */
    private void Search() {
        //选择单选按钮中选项这;
        custSexSC = getChildView(rgSex);
        //获取查询条件;
        custName = etKHXM.getText().toString();
        // The birthday range must be both empty or both filled; a single filled end stops the
        // search with a toast.
        custBirStart = etBirStart.getText().toString();
        custBirEnd = etBirEnd.getText().toString();



        /*************************************************************
         * 描述：如果输入的起始出生日期不为空，结束出生日期为空 弹出提示语句
         * *************************************************************/
        if (!StringUtil.isNullOrEmpty(custBirStart) && StringUtil.isNullOrEmpty(custBirEnd)) {
            Toast.makeText(this, "出生日期范围 结束日期不能为空", Toast.LENGTH_LONG).show();
            return;
        }


        /*************************************************************
         * 描述：如果输入的起始出生日期为空，结束出生日期不为空 弹出提示语句
         * *************************************************************/
        else if (StringUtil.isNullOrEmpty(custBirStart) && !StringUtil.isNullOrEmpty(custBirEnd)) {
            Toast.makeText(this, "出生日期范围 起始日期不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        /*************************************************************
         * 描述：如果输入的起始出生日期和结束出生日期都不为空，校验日期范围，不合格则弹出提示框
         * *************************************************************/
        else if (!StringUtil.isNullOrEmpty(custBirStart) && !StringUtil.isNullOrEmpty(custBirEnd)) {

            // When both dates are given, isDateQualified must pass and then isDataJudge must pass.
            // Each failure shows a toast and returns before any dialog or thread is created.
            if ((!StringUtil.isDateQualified(String.valueOf(custBirStart), String.valueOf(custBirEnd)))) {
                Toast.makeText(this, "出生日期范围 起始日期必须大于结束日期", Toast.LENGTH_LONG).show();
                return;
            } else {
                //判断是否跨月;
                boolean isFlag = StringUtil.isDataJudge(custBirStart, custBirEnd);
                if (!isFlag) {
                    Toast.makeText(this, "出生日期范围 起始日期和结束日期不能跨月", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        //否则查询客户列表;
        StringUtil.isDateQualified(String.valueOf(custBirStart), String.valueOf(custBirEnd));
        //选择复选框中选项;
        if (checkBox.isChecked()) {
            // "1" when the box is checked, otherwise "0".
            sCheckBoxFlag = "1";
        } else {
            sCheckBoxFlag = "0";
        }
        //初始化进度条;
        dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.Finadiagnosis_Education_TS);
        dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
        // Not cancelable, so Back is handled only by onKeyListener, which dismisses the dialog.
        // Dismissing changes isflag, so the running thread drops its result.
        dialog.setCancelable(false);//不可取消
        // Only the key listener can close the dialog early, and it does so on Back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.onStart();
        dialog.show();//显示
        dialog.setOnKeyListener(onKeyListener);//返回监听
        //客户查询线程;
        Date dt = new Date();
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The token is the formatted current time, an underscore and a random UUID. It is assigned
        // before start so the new thread copies this value.
        isflag = simp.format(dt) + "_" + UUID.randomUUID();
        mythread = new CustomerSearchThread();
        mythread.start();


    }

    /**
     * 获取单选框中的内容
     *
     * @param rg
     * @return
     */
    private String getChildView(RadioGroup rg) {
        // Returns the tag of the first checked RadioButton, or "" when none is checked. The "All"
        // option also yields "".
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

    /**
     * 重置按钮
     */
    private void reset() {
        // Selects "All" by id 0 and clears the inputs. The result list and cse are left unchanged.
        rgSex.check(0);
        checkBox.setChecked(false);
        etKHXM.setText("");
        etBirStart.setText("");
        etBirEnd.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //*******************************返回按钮处理******************************************
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only in import mode does Back finish the page here. The method returns false in every
        // case.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN
                && "CustOperateActivity".equals(comeAct)) {
            finish();
        }

        if (keyCode == event.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
        }
        return false;
    }

    //*****************************进度条处理*******************************************************
    /**
     * 说明：监听进度条事件，监听Back事件
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getAction() == event.ACTION_DOWN) {
                        // Any fresh UUID differs from the running thread's token, so that thread's
                        // result is dropped when it finishes. The thread itself keeps running.
                        isflag = UUID.randomUUID().toString();
                        dismissDialog();
                    }
                    break;
            }
            return false;
        }
    };

    //***********************************取消进度条*************************************************
    /**
     * 说明：关闭dialog
     */
    public void dismissDialog() {
        // Skips dismissal while finishing, before the first search, or when the dialog is already
        // closed.
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 导入客户
     */
    private void importCustomers() {
        //获取选中的客户号集合;
        String customerList = getSelectedCust();
        // An empty string means no row is selected, so only a toast is shown.
        if (StringUtil.isNullOrEmpty(customerList)) {
            Toast.makeText(CustomerSearchActivity.this, "请选择客户", 1000).show();
        } else {
            //启动客户导入线程;
            CustomerImportThread impThread = new CustomerImportThread(customerList);
            // Starts the upload with no dialog and no change to the isflag token.
            impThread.start();
        }
    }

    /**
     * 获取选中客户 客户号的集合
     *
     * @return
     */
    private String getSelectedCust() {
        // For each selected row, clears its selection, appends "," and the customer number, then
        // redraws. For example, rows 0 and 2 with numbers A1 and C3 give ",A1,C3", returned as
        // "A1,C3". Selections are cleared before the import result is known.
        StringBuffer custs = new StringBuffer();
        for (int i = 0; i < customerList.size(); i++) {
            if (CustomerSearchAdapter.getIsSelected().get(i)) {
                CustomerSearchAdapter.getIsSelected().put(i, false);
                custs.append("," + customerList.get(i).getAcccustno()); //客户号;
                adapter.notifyDataSetChanged();
            }
        }
        //去掉第一个逗号;
        return custs.length()>1?custs.toString().substring(1):"";
    }

    /*
     * 功能:关闭activity,并退出功能.
     */
    private void closeActivity() {
        //给上一页 返回值101的消息
        setResult(101);
        // The caller receives result code 101 from the line above when this page finishes.
        finish();
    }

    //清空已选客户
    private void initCustObject() {
        // Lets a new search start without a current customer.
        if (cse != null) {
            cse = null;
        }
    }

    /**
     * 功能:弹出提示信息
     */
    private void dialog() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.customer_query_dialog, null);
        // The dialog's checkbox sets the stored flag that decides whether this hint is shown on
        // later launches.
        final CheckBox checkBoxDialog = (CheckBox) layout.findViewById(R.id.checkBox_customerSelect);

        AlertDialog.Builder builder = new AlertDialog.Builder(CustomerSearchActivity.this);
        builder.setView(layout);
        builder.setTitle("提示!");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//消除对话框;
                // Checked is stored as "1", which suppresses the hint from then on, and unchecked
                // as "0".
                if (checkBoxDialog.isChecked()) {
                    sCheckBoxDialogFlag = "1";
                } else {
                    sCheckBoxDialogFlag = "0";
                }
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("dialogFlag", sCheckBoxDialogFlag);
                // commit writes the preference synchronously before the click handler returns.
                edit.commit();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
