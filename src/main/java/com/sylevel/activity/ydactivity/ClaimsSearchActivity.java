/*
 * Lets the user search claim records by a date range and a policy number, then lists the hits in a
 * table whose rows have a fixed part and a part that scrolls sideways. A search click checks the
 * two dates and the policy number on the UI thread, shows a progress dialog and calls
 * ClaimsSearchBussiness on a new worker thread. The worker dismisses the dialog and posts the
 * ReturnResult to the handler as message 1. The handler stores the list in cslist and installs a
 * fresh ClaimsSearchAdapter, whose getView collects each row's scrolling part into
 * mArrayListMovable, the list that was handed to the ScrollListView. processLogic fills the
 * default dates and the column headers once.
 */
package com.sylevel.activity.ydactivity;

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

/**
 * 个人理赔查询
 * @描述:核赔信息查询
 *
 *
 */
public class ClaimsSearchActivity extends BaseActivity {

    /* 开始日期 */
    private EditText etcs_startbarq;

    /*开始日期DateWidget*/
    private Button btncs_startbarq;

    /* 结束日期 */
    private EditText etcs_endbarq;

    /*结束日期DateWidget*/
    private Button btncs_endbarq;

    /* 保单号 */
    private EditText etcsContNo;

    /*查询按钮*/
    private Button btncsSearch;

    /* 重置按钮 */
    private Button btncsReset;

    /* 满足条件的核赔数据 */
    private ArrayList<ClaimsShow> cslist;

    /* ListView自定义类 */
    private ScrollListView sl;

    /*
     * 会横向滚动的列表区域View集合
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    /* 程序弹出的progress对话框 */
    private ProgressDialog myDialog;

    /* 用来连续两次点击DateWidget，闪退 */
    private long firstClickTime;

    /* 时间控件相关 */
    private int mYear;
    /**
     * One-based month (Calendar.MONTH plus one), written together with mYear and mDay by
     * setDateTime each time the defaults are restored.
     */
    private int mMonth;
    private int mDay;

    /*
     * 处理查询线程返回的结果
     */
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler, the main thread here, so the views can be
        // touched; only message code 1, sent by the search worker, is handled.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    ReturnResult result = (ReturnResult) msg.obj;

                    // The worker leaves result null when getClaimsInfo throws, so that case gets
                    // the same network-error toast as code "-2".
                    if (result != null) {
                        // Codes "-2" and "-1" return early and leave the previous table as it was;
                        // any other code is taken as success and must carry a list as the result
                        // object.
                        if ("-2".equals(result.getResultCode())) {
                            Toast.makeText(ClaimsSearchActivity.this
                                            .getApplicationContext(),
                                    Messages.getStringById(R.string.networkException),
                                    Toast.LENGTH_LONG).show();
                            return;
                        } else if ("-1".equals(result.getResultCode())) {
                            Toast.makeText(ClaimsSearchActivity.this
                                            .getApplicationContext(),
                                    result.getResultMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The result object is cast unchecked to ArrayList<ClaimsShow>; a result
                        // object of any other type fails here with a ClassCastException.
                        cslist = (ArrayList<ClaimsShow>) result.getResultObject();
                        // Cleared before the new adapter is set, so rows from the previous result
                        // stop being scrolled; getView refills the same list object as rows are
                        // built.
                        mArrayListMovable.clear();
                        // A new adapter for each result makes the list rebuild its rows from the
                        // new cslist, and the next two calls hand over the movable-view list and
                        // rebuild the header.
                        sl.setScrollListViewAdapter(new ClaimsSearchAdapter());
                        sl.setMovabaleView(mArrayListMovable);
                        sl.initMovableHead();
                        /** 如果此条件下的结果数量为0，直接弹出提示信息. */
                        if (cslist.size() == 0) {
                            Toast.makeText(
                                    ClaimsSearchActivity.this
                                            .getApplicationContext(),
                                    Messages.getStringById(R.string.noData),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(ClaimsSearchActivity.this
                                        .getApplicationContext(),
                                Messages.getStringById(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * 重写监听事件
     */
    @Override
    public void onClick(View v) {
        // Only the search and reset buttons reach this method; the two date buttons have their own
        // listeners.
        switch (v.getId()) {
            case R.id.btncsSearch:
                // Each failed check shows its toast and leaves the switch with break, so no dialog
                // or worker thread is started.
                if (!StringUtil.isDateQualified(String.valueOf(etcs_startbarq.getText()), String.valueOf(etcs_endbarq.getText()))) {
                    Toast.makeText(context,
                            Messages.getStringById(R.string.Search_StartDateDYEndDate),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Second date check, run only after isDateQualified has passed, with its own
                // message.
                if (!StringUtil.isDataJudge(etcs_startbarq.getText().toString(), etcs_endbarq.getText().toString())) {
                    Toast.makeText(context,
                            Messages.getStringById(R.string.StartDate_EndDateBKY),Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                /* 校验保单号，通过后开始查询 */
                if (checkInputDate()) {
                    // The dialog is shown before the thread starts and is not cancelable, so
                    // touches outside it do not close it; only the back key, through
                    // onKeyListener, can dismiss it early.
                    myDialog = ProgressDialog
                            .show(ClaimsSearchActivity.this,
                                    Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                                    Messages.getStringById(R.string.public_load),
                                    true);
                    myDialog.setCancelable(false);
                    myDialog.setOnKeyListener(onKeyListener);
                    // Captured into a final local so the worker dismisses this exact dialog even
                    // if a later search replaces myDialog.
                    final ProgressDialog dialog = myDialog;
                    new Thread() {
                        public void run() {
                            // Stays null if the business call throws, and the handler reports null
                            // as a network error.
                            ReturnResult result = null;
                            try {
                                try {
                                    ClaimsSearchBussiness cs = new ClaimsSearchBussiness();
                                    WSUnit info = new WSUnit();
                                    // The three field texts are read at the moment of the call, so
                                    // edits made while the dialog is up are not picked up.
                                    result = cs.getClaimsInfo(
                                            String.valueOf(etcs_startbarq.getText()),
                                            String.valueOf(etcs_endbarq.getText()),
                                            String.valueOf(etcsContNo.getText()), info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } finally {
                                // In finally, so the dialog is closed whether the call returned or
                                // threw.
                                dialog.dismiss();
                            }
                            // Sent after the dialog is closed; the handler turns the result into
                            // the table or a toast on the main thread.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    }.start();
                }
                break;
            case R.id.btncsReset:
                // Restores the default dates and clears the policy number; the current table stays
                // on screen.
                Reset();
                break;
            default:
                break;
        }
    }

    /**
     * 加载View布局
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_claims);
    }

    /**
     * 寻找布局中的VIew对象
     */
    @Override
    protected void findViewById() {
        etcs_startbarq = (EditText) this.findViewById(R.id.etcs_start_barq);
        btncs_startbarq = (Button) findViewById(R.id.btncs_start_barq);
        etcs_endbarq = (EditText) this.findViewById(R.id.etcs_end_barq);
        btncs_endbarq = (Button) findViewById(R.id.btncs_end_barq);
        etcsContNo = (EditText) findViewById(R.id.et_claims_contno);
        btncsSearch = (Button) findViewById(R.id.btncsSearch);
        btncsReset = (Button) findViewById(R.id.btncsReset);
        // Grid that shows the results; processLogic gives it its headers and the handler gives it
        // adapters.
        sl = (ScrollListView) findViewById(R.id.scrollListView);
    }

    /**
     * 重写设置监听事件
     */
    @Override
    protected void setListener() {
        // Date buttons open a date picker; search and reset are routed to this activity's onClick.
        btncs_startbarq.setOnClickListener(new StartBarqOnClickListener());
        btncs_endbarq.setOnClickListener(new EndBarqOnClickListener());
        btncsSearch.setOnClickListener(this);
        btncsReset.setOnClickListener(this);

    }

    /**
     * 处理业务逻辑
     * ListView头部标题添加
     */
    @Override
    protected void processLogic() {
        // Default dates are written before the headers, so the fields are filled as soon as the
        // screen opens.
        setDateTime();
        List<ListMember> lstMember = new ArrayList<ListMember>();
        // 设置需要序号的标题列
        String mTitleStr[] = {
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
                Messages.getStringById(R.string.xushou_shifubiaozhi)};
        // Each of the 12 header titles starts with the values 160 and 55 passed to ListMember.
        for (int i = 0; i < mTitleStr.length; i++) {
            lstMember.add(new ListMember(mTitleStr[i], 160, 55));
        }
        // Widths for the first, second and fifth columns (sequence number, policy number, and the
        // xushou_xzxx column) are then replaced with 50, 180 and 300.
        lstMember.get(0).setWidth(50);
        lstMember.get(1).setWidth(180);
        lstMember.get(4).setWidth(300);
        sl.setMembers(lstMember, 2);
    }

    /*
     * 重置按钮
     */
    private void Reset() {
        // Resets only the inputs; cslist and the table are left unchanged.
        setDateTime();
        etcsContNo.setText(null);
    }

    /**
     * 校验输入
     */
    private boolean checkInputDate() {
        // Only the policy number is checked here; the date checks run earlier in onClick.
        boolean isValid = false;
        /* 检验保单号 */
        String sContNo = SrxUtil.checkStrLegitimacy(
                etcsContNo.getText().toString(), 90);
        // checkStrLegitimacy, called with 90, returns "1" when it rejects the text; any other
        // return counts as valid.
        if ("1".equals(sContNo)) {
            Toast.makeText(getApplicationContext(),
                    Messages.getStringById(R.string.public_contno_intszf),
                    Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 程序弹出的progress对话框
     */
    public void dismissDialog() {
        // Dismisses only while the activity is not finishing and the dialog exists and is visible,
        // so a back press with no dialog does nothing.
        if (!this.isFinishing() && myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    /**
     * 设置默认显示的开始，结束时间
     * 开始时间：本月的1号
     * 结束时间：本天
     */
    private void setDateTime() {
        // Called from processLogic and Reset; the calendar holds the current time when it is
        // created.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar months start at zero, hence the plus one for the text date built below.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        String cs_startlprq;
        String cs_endlprq;
        //设置开始时间
        SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
        // Moved to day 1 only after today's year, month and day were saved, so the start field
        // gets the first of this month and the end field gets today.
        c.set(Calendar.DAY_OF_MONTH, 1);
        cs_startlprq = sdf.format(c.getTime());
        etcs_startbarq.setText(cs_startlprq);
        //设置结束时间
        String end_date = new StringBuilder().append(mYear).append("-")
                .append(mMonth).append("-").append(mDay).toString();
        java.util.Date d_end_date = StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT);
        cs_endlprq = StringUtil.getDateByFormat(d_end_date, StringUtil.SHORT_DATE_FMT);
        etcs_endbarq.setText(cs_endlprq);
    }

    /**
     * 选择日期控件
     */
    class StartBarqOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A click within 2000 ms of the last accepted click is ignored; firstClickTime is
            // shared with the end-date button, so a quick click on either after the other is also
            // dropped, and Math.abs keeps the check working if the clock goes back.
            long ltmp = System.currentTimeMillis();
            if (Math.abs(ltmp - firstClickTime) >= 2000) {
                firstClickTime = ltmp;
                // The picker opens at the field's current text, and its callback writes back only
                // a date that matches SHORT_DATE_FMT.
                new DateWidget(ClaimsSearchActivity.this, new DateInterface() {
                    @Override
                    public void setDateOnclick(String Curdate) {
                        if (StringUtil.isDateFormat(Curdate,
                                StringUtil.SHORT_DATE_FMT)) {
                            etcs_startbarq.setText(Curdate);
                        }
                    }
                }, etcs_startbarq.getText().toString()).show();
            }
        }
    }

    /**
     * 选择日期控件
     */
    class EndBarqOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            long ltmp = System.currentTimeMillis();
            if (Math.abs(ltmp - firstClickTime) >= 2000) {
                firstClickTime = ltmp;
                // Same throttle and picker as the start date, writing to the end-date field.
                new DateWidget(ClaimsSearchActivity.this, new DateInterface() {
                    @Override
                    public void setDateOnclick(String Curdate) {
                        if (StringUtil.isDateFormat(Curdate,
                                StringUtil.SHORT_DATE_FMT)) {
                            etcs_endbarq.setText(Curdate);
                        }
                    }
                }, etcs_endbarq.getText().toString()).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super.onKeyDown, so the superclass never sees
        // it; all other keys take the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对话框取消监听
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Only the key-down of back dismisses the dialog; returning false leaves the event
            // unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 如果当前activity有输入框
        // 点击键盘以外，键盘自动隐藏(仅限带有输入框布局的activity，否则会绑定空指针异常)
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before every touch is dispatched, so any touch hides the soft keyboard if some view
        // has focus.
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no child view consumed; with no focused view the policy number
        // field takes focus so its window token can be used to hide the keyboard.
        View view = getCurrentFocus();
        if (view == null) {
            etcsContNo.requestFocus();
            view = etcsContNo;
        }
        // 点击键盘以外，键盘自动隐藏
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * ListView 数据绑定器类 继承BaseAdapter
     */
    class ClaimsSearchAdapter extends BaseAdapter {

        /**
         * Returns 0 before the first search, when cslist is still null.
         */
        @Override
        public int getCount() {
            // 获取cslist的大小
            return cslist == null ? 0 : cslist.size();
        }

        @Override
        public Object getItem(int position) {
            return cslist.get(position);
        }

        /**
         * Rows have no stable ids, so the position serves as the id.
         */
        @Override
        public long getItemId(int position) {
            // 获取指定位置的ID
            return position;
        }

        @SuppressWarnings("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 新建一个列表项，由固定列区域和可横向滚动区域组成
            LinearLayout view = new LinearLayout(getApplicationContext());
            view.setOrientation(LinearLayout.HORIZONTAL);// 设置水平显示
            View viewFix = null;
            View viewMovable = null;

            if (convertView == null) {
                viewFix = getLayoutInflater().inflate(R.layout.claims_listview_gd, parent, false);// 加载固定不动列表区域的View
                viewMovable = getLayoutInflater().inflate(R.layout.claims_listview_hd, parent, false);// 加载会横向滚动列表区域的View
                view.addView(viewFix);
                view.addView(viewMovable);

            } else {
                // 当滚动屏幕时，convertView 会把已经加载的View返回回来
                view = (LinearLayout) convertView;
            }
            // The holder is kept as the row's tag, so the twelve lookups across both halves run
            // only once per row.
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder == null) {
                holder = new ViewHolder();
                holder.tv_xh = (TextView) view.findViewById(R.id.xh);
                holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
                holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
                holder.tv_customername = (TextView) view.findViewById(R.id.cxr);
                holder.tv_riskname = (TextView) view.findViewById(R.id.xzxx);
                holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);
                holder.tv_rptdate = (TextView) view.findViewById(R.id.barq);
                holder.tv_rgtdate = (TextView) view.findViewById(R.id.larq);
                holder.tv_endcasedate = (TextView) view.findViewById(R.id.jarq);
                holder.tv_clmstatename = (TextView) view.findViewById(R.id.pazt);
                holder.tv_realpay = (TextView) view.findViewById(R.id.lpje);
                holder.tv_getflag = (TextView) view.findViewById(R.id.sfbz);
                view.setTag(holder);
            }

            // 交替设置颜色
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.thingray);
            } else if (position % 2 == 1) {
                view.setBackgroundResource(R.color.finadiagnosisbackground);
            }

            final ClaimsShow csentity = cslist.get(position);

            // 是否标志 字典转换
            String sGetFlag = csentity.getGETFLAG();
            // The flag code is looked up in the FIN_GetFlag_CODE dictionary; when no entry is
            // found the raw code is shown.
            SysCode getflagcode = SysCode.getCode("FIN_GetFlag_CODE", sGetFlag);
            holder.tv_getflag.setText(getflagcode != null ? getflagcode.toString()
                    : sGetFlag);
            // 设置数据
            holder.tv_xh.setText(String.valueOf(position + 1));
            // The sequence column above is one-based, so position 0 shows "1"; the policy number
            // and applicant name are underlined because they open other screens, and OR-ing keeps
            // the paint's other flags.
            holder.tv_contno.setText(csentity.getCONTNO());
            holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_appntname.setText(csentity.getAPPNTNAME());
            holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_customername.setText(csentity.getCUSTOMERNAME());
            holder.tv_riskname.setText(csentity.getRISKNAME());
            holder.tv_paytodate.setText(csentity.getPAYTODATE());
            holder.tv_rptdate.setText(csentity.getRPTDATE());
            holder.tv_rgtdate.setText(csentity.getRGTDATE());
            holder.tv_endcasedate.setText(csentity.getENDCASEDATE());
            holder.tv_clmstatename.setText(csentity.getCLMSTATENAME());
            holder.tv_realpay.setText(csentity.getREALPAY());
            // Each bind either sets a new listener or clears it, so a recycled row never keeps the
            // previous record's click target; csentity is final so the listener uses this row's
            // record.
            if (!StringUtil.isNullOrEmpty(csentity.getAPPNTNO())) {
                holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                ClaimsSearchActivity.this,
                                SecondDimensionActivity.class);
                        // Opens SecondDimensionActivity with the applicant number as the CustNo
                        // extra.
                        intent.putExtra("CustNo",
                                String.valueOf(csentity.getAPPNTNO()));
                        startActivity(intent);
                    }
                });
            } else {
                holder.tv_appntname.setOnClickListener(null);
            }
            if (!StringUtil.isNullOrEmpty(csentity.getCONTNO())) {
                holder.tv_contno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClaimsSearchActivity.this,
                                ContInfoActivity.class);
                        // Opens ContInfoActivity with the policy number as the ContNo extra.
                        intent.putExtra("ContNo",
                                String.valueOf(csentity.getCONTNO()));
                        startActivity(intent);
                    }
                });
            } else {
                holder.tv_contno.setOnClickListener(null);
            }
            // Child 1 is the scrollable part, because viewMovable was added second. It is added
            // only once, so recycled rows are not listed again.
            if (!mArrayListMovable.contains(view.getChildAt(1))) {
                mArrayListMovable.add(view.getChildAt(1));
            }
            return view;

        }

    }

    /**
     * 编写内部类ViewHolder
     */
    static class ViewHolder {
        /**
         * One TextView per table column, filled once in getView and then reused for each record
         * the row shows.
         */
        private TextView tv_getflag;
        private TextView tv_xh;
        private TextView tv_contno;
        private TextView tv_rgtdate;
        private TextView tv_endcasedate;
        private TextView tv_rptdate;
        private TextView tv_appntname;
        private TextView tv_riskname;
        private TextView tv_paytodate;
        private TextView tv_realpay;
        private TextView tv_clmstatename;
        private TextView tv_customername;
    }
}
