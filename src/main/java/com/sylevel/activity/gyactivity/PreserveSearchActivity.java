/*
 * Searches records by a start/end date range and an optional contract number, and shows them in a
 * table whose left part stays fixed while the right part scrolls. A search click runs the date
 * checks and `checkInputDate`, then shows a progress dialog and runs
 * `PreserveSearchBussiness.getPreserveInfo` on a background thread. That thread posts the
 * `ReturnResult` to `handler` as message 1, and `handler` reads the result code, replaces `pelist`
 * and installs a fresh `PreserveAdapter`. The adapter reads `pelist` directly and adds the
 * scrolling half of each row to `mArrayListMovable`, which is handed to `sl`. `processLogic` uses
 * `sl` and the date fields, so it needs `findViewById` to have run first.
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
import com.sylevel.bussiness.search.PreserveSearchBussiness;
import com.sylevel.dao.entity.cxbk.PreserveShow;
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

public class PreserveSearchActivity extends BaseActivity {

    private EditText etpeContNo;
    private EditText etpeStart_bqrq;
    private EditText etpeEnd_bqrq;
    private Button btnpeStart_bqrq;
    private Button btnpeEnd_bqrq;
    private Button btnpe_Search;
    private Button btnpe_Reset;
    private ScrollListView sl;
    private ArrayList<PreserveShow> pelist;
    private ProgressDialog myDialog;
    /**
     * Shared by both date-button listeners: a click on either button within 2000 ms of the last
     * accepted click is ignored, so opening one picker also blocks the other for that time.
     */
    private long firstClickTime;
    /**
     * `mYear`, `mMonth` and `mDay` are refreshed by `setDateTime`; `mMonth` is kept 1-based there.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Holds child 1 of each row view built by `getView`, the scrolling half; `handler` clears it
     * before installing a new adapter so it refers only to rows of the latest result.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPreserveReset:
                Reset();
                break;

            case R.id.btnPreserveSearch:
                // The dates pass through two `StringUtil` checks: failing the first shows the
                // `Search_StartDateDYEndDate` message and failing the second shows
                // `StartDate_EndDateBKY`; the contract-number check comes only after both pass.
                if (StringUtil.isDateQualified(String.valueOf(etpeStart_bqrq.getText()), String.valueOf(etpeEnd_bqrq.getText()))) {
                    if (StringUtil.isDataJudge(etpeStart_bqrq.getText().toString(), etpeEnd_bqrq.getText().toString())) {
                        if (checkInputDate()) {
                            myDialog = ProgressDialog.show(PreserveSearchActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                                            Messages.getStringById(R.string.public_load), true);
                            // The dialog can be cancelled, and `onKeyListener` also dismisses it
                            // on back; the worker thread still runs and posts its result either
                            // way.
                            myDialog.setCancelable(true);
                            myDialog.setOnKeyListener(onKeyListener);
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    ReturnResult rr = null;
                                    try {
                                        PreserveSearchBussiness pe = new PreserveSearchBussiness();
                                        WSUnit info = new WSUnit();
                                        // The field text is read when the thread runs, not when
                                        // the button was pressed.
                                        rr = pe.getPreserveInfo(String.valueOf(etpeStart_bqrq.getText()), String.valueOf(etpeEnd_bqrq.getText()), String.valueOf(etpeContNo.getText()), info);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Runs whether the call returned or threw; after an
                                        // exception `rr` stays null, which `handler` reports as a
                                        // network error.
                                        myDialog.dismiss();
                                    }
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = rr;
                                    // The result is passed back through `handler` so the toasts
                                    // and adapter changes happen on the thread that created the
                                    // handler rather than on the worker thread.
                                    handler.sendMessage(msg);
                                }
                            };
                            thread.start();
                        }
                    } else {
                        Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
    /**
     * Handles message 1 only: code "-2" or a null result shows the network-error toast, code "-1"
     * shows the server's own message, and any other code is taken as success with a list of
     * `PreserveShow` in the result object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnResult rr = (ReturnResult) msg.obj;
                    if (rr != null) {
                        if ("-2".equals(rr.getResultCode())) {
                            Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
                                            Toast.LENGTH_LONG).show();
                            return;
                        }
                        if ("-1".equals(rr.getResultCode())) {
                            Toast.makeText(getApplicationContext(), rr.getResultMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The old list is replaced outright; rows from earlier searches are not
                        // kept.
                        pelist = (ArrayList<PreserveShow>) rr.getResultObject();
                        // Order matters: the movable-view list is emptied, the new adapter set,
                        // then the list is passed to `sl` and its head initialised.
                        mArrayListMovable.clear();
                        sl.setScrollListViewAdapter(new  PreserveAdapter());
                        sl.setMovabaleView(mArrayListMovable);
                        sl.initMovableHead();
                        // An empty result still installs the empty adapter, so the old rows
                        // disappear, and then shows the no-data toast.
                        if (pelist.size() == 0) {
                            Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData),
                                            Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
                                        Toast.LENGTH_LONG).show();
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On back key-down it dismisses the progress dialog through `dismissDialog`; returning false
     * leaves the event unconsumed.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, final int keyCode, final KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }

    };


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_preserve);
    }
    @Override
    protected void findViewById() {
        this.etpeContNo = (EditText) this
                .findViewById(R.id.et_preserve_contno);
        this.etpeStart_bqrq = (EditText)this.findViewById(R.id.etpe_start_bqrq);
        this.btnpeStart_bqrq = (Button)this.findViewById(R.id.btnpe_start_bqrq);
        this.etpeEnd_bqrq = (EditText)this.findViewById(R.id.etpe_end_bqrq);
        this.btnpeEnd_bqrq = (Button)this.findViewById(R.id.btnpe_end_bqrq);
        this.btnpe_Search = (Button)this.findViewById(R.id.btnPreserveSearch);
        this.btnpe_Reset = (Button)this.findViewById(R.id.btnPreserveReset);
        this.sl = (ScrollListView)this.findViewById(R.id.scrollListView);
    }

    @Override
    protected void setListener()
    {
        // The date buttons get their own pickers, while search and reset go through this
        // activity's `onClick`.
        btnpeStart_bqrq.setOnClickListener(new DateStartBqrqOnClickListener());
        btnpeEnd_bqrq.setOnClickListener(new DateEndBqrqOnClickListener());
        btnpe_Search.setOnClickListener(this);
        btnpe_Reset.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Fills both date fields with their defaults before the table header is built.
        setDateTime();
        // 放置滚动的表头
        List<ListMember> lstMember = new ArrayList<ListMember>();
        // The 13 titles must stay in the same order as the cells filled in `getView`: serial
        // number, contract number, applicant, risk, amount, total premium, pay-to date, pay years,
        // pay count, content, application date, state and valid date.
        String[] mTitleStr = { Messages.getStringById(R.string.xushou_xuhao), Messages.getStringById(R.string.xushou_baodanhao),
                Messages.getStringById(R.string.Search_AppntName), Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
                Messages.getStringById(R.string.Search_Sumprem), Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.Search_PayYears),
                Messages.getStringById(R.string.Search_PayCount), Messages.getStringById(R.string.Preserve_Content), Messages.getStringById(R.string.Preserve_EdorAppdate),
                Messages.getStringById(R.string.Preserve_EdorStatename), Messages.getStringById(R.string.Preserve_EdorValiDate)};
        for (int i = 0; i < mTitleStr.length; i++) {
            // Every column starts as `ListMember(title, 160, 55)`; the two lines below then set
            // index 0 to width 50 and index 3 (the risk column) to width 300.
            lstMember.add(new ListMember(mTitleStr[i], 160, 55));
        }
        lstMember.get(0).setWidth(50);
        lstMember.get(3).setWidth(300);
        sl.setMembers(lstMember, 2);
    }
    /**
     * Restores the default dates and clears the contract number; the table and `pelist` stay as
     * they were.
     */
    private void Reset(){
        setDateTime();
        etpeContNo.setText(null);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        if (null == view) {
            etpeContNo.requestFocus();
            view = etpeContNo;
        }
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
    /**
     * Dismisses only while the activity is not finishing and a showing dialog exists; it is safe
     * to call before any search.
     */
    public void dismissDialog() {
        if (!this.isFinishing()) {
            if (myDialog != null) {
                if (myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        }
    }
    /**
     * Sets the start field to the first day of the current month and the end field to today, both
     * in `SHORT_DATE_FMT`.
     */
    private void setDateTime() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, hence the +1.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        //默认当月时间

        SimpleDateFormat sdf=new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
        // This runs after `mDay` was read, so `mDay` keeps today's day while the calendar moves to
        // day 1 for the start date.
        c.set(Calendar.DATE,1);
        String pe_startbqrq=sdf.format(c.getTime());
        etpeStart_bqrq.setText(pe_startbqrq);
        // The end date is built unpadded (month 3, day 7 gives "year-3-7"), so it is parsed and
        // reformatted with `SHORT_DATE_FMT` before display.
        String end_date =new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
        String pe_endbqrq=StringUtil.getDateByFormat(StringUtil.StringToDate(end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
        etpeEnd_bqrq.setText(pe_endbqrq);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only a `checkStrLegitimacy` result of "1" for the contract number (limit 90) blocks the
     * search with a toast; any other result lets it proceed.
     */
    private boolean checkInputDate() {
        boolean result = false;

        // 校验保单号是否合法
        String sContNo = SrxUtil.checkStrLegitimacy(etpeContNo.getText().toString(), 90);
        if ("1".equals(sContNo)) {
            Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
            return result;
        }
        result = true;
        return result;
    }

    /**
     * 开始日期点击事件
     *
     */
    class DateStartBqrqOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            long ltmp = System.currentTimeMillis();
            // The absolute difference means a clock moved backwards still needs a 2000 ms gap.
            if (Math.abs(ltmp - firstClickTime) >= 2000) {
                firstClickTime = ltmp;
                // The picker opens at the field's current text, and its callback writes back only
                // a value that matches `SHORT_DATE_FMT`.
                DateWidget dw = new DateWidget(PreserveSearchActivity.this, new DateInterface(){

                    @Override
                    public void setDateOnclick(String Curdate) {
                        if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
                        {
                            etpeStart_bqrq.setText(Curdate);
                        }
                    }}, etpeStart_bqrq.getText().toString());
                dw.show();
            }
        }
    }
    /**
     * 结束日期点击事件
     *
     */
    class DateEndBqrqOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            long ltmp = System.currentTimeMillis();
            // Uses the same `firstClickTime` as the start-date button, so both buttons share one
            // throttle.
            if (Math.abs(ltmp - firstClickTime) >= 2000) {
                firstClickTime = ltmp;
                // Same picker flow as the start date, writing to the end-date field.
                DateWidget dw = new DateWidget(PreserveSearchActivity.this, new DateInterface(){

                    @Override
                    public void setDateOnclick(String Curdate) {
                        if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
                        {
                            etpeEnd_bqrq.setText(Curdate);
                        }
                    }}, etpeEnd_bqrq.getText().toString());
                dw.show();
            }
        }
    }

    /**
     * Reads the activity's `pelist` on every call, so it shows whatever list `handler` last
     * stored; `getCount` gives 0 while `pelist` is null.
     */
    class PreserveAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pelist == null ? 0:pelist.size();
        }

        @Override
        public Object getItem(int position) {
            return pelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new layout is created on every call but is replaced by `convertView` when a row is
            // recycled.
            LinearLayout view = new LinearLayout(getApplicationContext());

            view.setOrientation(LinearLayout.HORIZONTAL);
            // 划动表体视图
            if (convertView == null) {
                // 固定表头
                View viewFix = getLayoutInflater().inflate(
                        R.layout.preserve_listview_gd, parent, false);
                // 划动表头
                View viewMovable = getLayoutInflater().inflate(
                        R.layout.preserve_listview_hd, parent, false);
                // Child 0 is the fixed part and child 1 the scrolling part; `mArrayListMovable`
                // relies on this order.
                view.addView(viewFix);
                view.addView(viewMovable);

            } else
                view = (LinearLayout) convertView;

            // A recycled row already carries its holder in the tag, so the 13 lookups across both
            // halves run only once per row view.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.tv_xh = (TextView) view.findViewById(R.id.xh);
                holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
                holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
                holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);
                holder.tv_amnt =(TextView) view.findViewById(R.id.zxbe);
                holder.tv_sumprem =(TextView) view.findViewById(R.id.bfhj);
                holder.tv_paytodate =(TextView) view.findViewById(R.id.jfdyr);
                holder.tv_payyears =(TextView) view.findViewById(R.id.jfqx);
                holder.tv_paycount =(TextView) view.findViewById(R.id.yjcs);
                holder.tv_edortype =(TextView) view.findViewById(R.id.bqnr);
                holder.tv_edorappdate =(TextView) view.findViewById(R.id.sqrq);
                holder.tv_edorstatename =(TextView) view.findViewById(R.id.pgzt);
                holder.tv_edorvalidate =(TextView) view.findViewById(R.id.sxrq);


                view.setTag(holder);
            }
            // Even positions get `thingray` and odd positions `finadiagnosisbackground`; the
            // background is set each time because recycled rows keep their old colour.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.thingray);
            } else if (position % 2 == 1) {
                view.setBackgroundResource(R.color.finadiagnosisbackground);
            }
            final PreserveShow peentity = pelist.get(position);
            // The serial column is 1-based: position 0 shows "1".
            holder.tv_xh.setText(String.valueOf(position+1));
            holder.tv_contno.setText(peentity.getCONTNO());
            // The underline marks the contract number and applicant as tappable; they open other
            // screens below.
            holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_appntname.setText(peentity.getAPPNTNAME());
            holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_riskname.setText(peentity.getRISKNAME());
            holder.tv_amnt.setText(peentity.getAMNT());
            holder.tv_sumprem.setText(peentity.getSUMPREM());
            // A `PAYYEARS` value of "1000" is shown as 1 year and 1 payment with an empty pay-to
            // date; any other value is shown as received.
            if("1000".equals(String.valueOf(peentity.getPAYYEARS())))
            {
                holder.tv_payyears.setText("1");
                holder.tv_paycount.setText("1");
                holder.tv_paytodate.setText("");
            }else
            {
                holder.tv_payyears.setText(peentity.getPAYYEARS());
                holder.tv_paytodate.setText(peentity.getPAYTODATE());
                holder.tv_paycount.setText(peentity.getPAYCOUNT());

            }
            holder.tv_edortype.setText(peentity.getEDORTYPENAME());
            holder.tv_edorappdate.setText(peentity.getEDORAPPDATE());
            holder.tv_edorstatename.setText(peentity.getEDORSTATENAME());
            holder.tv_edorvalidate.setText(peentity.getEDORVALIDATE());

            // The check stops a recycled row's scrolling half from being added twice.
            if (!mArrayListMovable.contains(view.getChildAt(1))) {
                mArrayListMovable.add(view.getChildAt(1));
            }

            // With no applicant number the listener is cleared, since a recycled view would
            // otherwise keep the previous row's listener.
            if(!StringUtil.isNullOrEmpty(peentity.getAPPNTNO()))
            {
                holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PreserveSearchActivity.this, SecondDimensionActivity.class);
                        // Opens `SecondDimensionActivity` with the applicant number under
                        // "CustNo".
                        intent.putExtra("CustNo", String.valueOf(peentity.getAPPNTNO()));
                        PreserveSearchActivity.this.startActivity(intent);
                    }
                });
            } else {
                holder.tv_appntname.setOnClickListener(null);
            }
            if(!StringUtil.isNullOrEmpty(peentity.getCONTNO()))
            {
                holder.tv_contno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PreserveSearchActivity.this, ThreeMenuActivity.class);
                        // Opens `ThreeMenuActivity` with the contract number under "ContNo".
                        intent.putExtra("ContNo", String.valueOf(peentity.getCONTNO()));
                        PreserveSearchActivity.this.startActivity(intent);
                    }
                });
            } else {
                holder.tv_contno.setOnClickListener(null);
            }
            return view;
        }
        /**
         * Caches the 13 cell views of one row, found across both halves and stored in the row's
         * tag.
         */
        class ViewHolder {

            private TextView tv_xh;//序号
            private TextView tv_contno;//保单号
            private TextView tv_appntname;//投保人
            private TextView tv_riskname;//险种名称
            private TextView tv_amnt;//购买保额
            private TextView tv_sumprem;//保费合计
            private TextView tv_paytodate;//缴费到期日
            private TextView tv_payyears;//缴费期限
            private TextView tv_paycount;//缴费期数
            private TextView tv_edortype;//保全内容
            private TextView tv_edorappdate;//申请日期
            private TextView tv_edorstatename;//批改状态
            private TextView tv_edorvalidate;//生效日期

        }
    }


}
