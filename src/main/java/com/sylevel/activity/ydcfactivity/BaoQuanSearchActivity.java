/*
 * Runs a landscape search screen that looks up policy preservation records by date range and an
 * optional contract number, and shows them in a table whose right-hand part scrolls sideways. The
 * view fields are set in findViewById and must exist before setListener and processLogic use them;
 * processLogic fills in a default range and the column headers. A search checks the input, shows a
 * cancelable progress dialog and calls PreserveSearchBussiness on a background thread. The thread
 * posts its ReturnResult to handler as message 1, and handler stores the list in pelist and
 * installs a new PreserveAdapter. Each row the adapter binds adds its movable half to
 * mArrayListMovable, which ScrollListView uses to keep those halves in step with the header.
 */
package com.sylevel.activity.ydcfactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Handler;
import android.os.IBinder;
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
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 类功能描述：保单保全信息查询
 * </p>
 */
public class BaoQuanSearchActivity extends BaseActivity {
    /**
     * Contract number filter. Its text is checked by checkInputDate, sent as the third search
     * argument, and cleared by Reset; onTouchEvent also falls back to it when no view has focus.
     */
    private EditText etpeContNo;
    /**
     * 起始日期和按钮
     */
    private EditText etpeStart_bqrq;
    /**
     * Opens a DateWidget through DateStartBqrqOnClickListener; the picked date is written back
     * into etpeStart_bqrq.
     */
    private Button btnpeStart_bqrq;

    /**
     * Today's date as set by setDateTime. mMonth is 1-based (Calendar.MONTH + 1), so a
     * Calendar.MONTH of 2 is stored as 3.
     */
    private int mYear, mMonth, mDay;
    /**
     * 查询和重置
     */
    private Button btnpe_Search, btnpe_Reset;
    /**
     * Null until the first search that returns neither "-1" nor "-2"; each such search replaces
     * it. PreserveAdapter reads from it directly.
     */
    private ArrayList<PreserveShow> pelist;// 结果列表List
    /**
     * Each search creates a new dialog; it is closed either by the worker thread's finally block
     * or by the back key through dismissDialog.
     */
    private ProgressDialog myDialog = null;
    private Button btnpeEnd_bqrq;
    private EditText etpeEnd_bqrq;
    /**
     * Shared by both date listeners, so a tap on either button within 2000 ms of the last opened
     * picker is ignored. It starts at 0, so the first tap always passes.
     */
    private long firstClickTime;

    /**
     * Movable halves of the bound rows. The handler clears it before each new adapter, and getView
     * adds to it without duplicates.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    private ScrollListView sl;

    /**
     * 设置页面为横版
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected void loadViewLayout() {
        // The orientation is requested before the layout is set, so the wide table is laid out for
        // landscape.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_preserve);
    }

    /**
     * 页面控件初始化
     */
    protected void findViewById() {
        etpeContNo = (EditText) findViewById(R.id.et_preserve_contno);
        etpeStart_bqrq = (EditText) findViewById(R.id.etpe_start_bqrq);
        btnpeStart_bqrq = (Button) findViewById(R.id.btnpe_start_bqrq);
        etpeEnd_bqrq = (EditText) findViewById(R.id.etpe_end_bqrq);
        btnpeEnd_bqrq = (Button) findViewById(R.id.btnpe_end_bqrq);
        btnpe_Search = (Button) findViewById(R.id.btnPreserveSearch);
        btnpe_Reset = (Button) findViewById(R.id.btnPreserveReset);
        sl = (ScrollListView) findViewById(R.id.scrollListView);
    }

    /**
     * 事件监听初始化
     */
    protected void setListener() {
        // Each date button has its own listener, while search and reset both go to this activity's
        // onClick and are told apart by view id.
        btnpeStart_bqrq
                .setOnClickListener(new DateStartBqrqOnClickListener());
        btnpeEnd_bqrq.setOnClickListener(new DateEndBqrqOnClickListener());
        btnpe_Search.setOnClickListener(this);
        btnpe_Reset.setOnClickListener(this);
    }

    /**
     * 初始化业务逻辑代码
     */
    protected void processLogic() {
        // 初始化时间
        setDateTime();
        //初始化标题
        List<ListMember> lstMember = new ArrayList<ListMember>();

        // Twelve headers, in the same order as the twelve TextViews that getView fills for each
        // row.
        String[] mTitleStr = {
                Messages.getStringById(R.string.xushou_baodanhao),
                Messages.getStringById(R.string.Search_AppntName),
                Messages.getStringById(R.string.Search_RiskCode),
                Messages.getStringById(R.string.Search_AMNT),
                Messages.getStringById(R.string.Search_Sumprem),
                Messages.getStringById(R.string.Search_PayToDate),
                Messages.getStringById(R.string.Search_PayYears),
                Messages.getStringById(R.string.Search_PayCount),
                Messages.getStringById(R.string.Preserve_Content),
                Messages.getStringById(R.string.Preserve_EdorAppdate),
                Messages.getStringById(R.string.Preserve_EdorStatename),
                Messages.getStringById(R.string.Preserve_EdorValiDate),
        };
        // Every column gets the same size arguments. Index 2, the risk column, is then widened
        // through setWidth(300).
        for (int i = 0; i < mTitleStr.length; i++) {
            lstMember.add(new ListMember(mTitleStr[i],
                    160, 55));
        }
        lstMember.get(2).setWidth(300);
        sl.setMembers(lstMember,1);

    }

    /**
     * 处理查询结果并填充列表
     */
    private Handler handler = new Handler() {

        // Only what == 1 is acted on. The Handler is built in a field initializer, so it runs on
        // the thread that creates the activity, and the worker thread's results reach the views
        // through it.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // 后台还回的数据封装到一个返回结果对象里面
                    ReturnResult result = (ReturnResult) msg.obj;

                    // A null result means the worker's call threw, because result stays null in
                    // that case; it is reported as a network exception.
                    if (result != null) {
                        // "-2" shows a fixed network message, and "-1" shows the server's own
                        // message. Any other code is taken as success, and the result object is
                        // used as the list.
                        if ("-2".equals(result.getResultCode())) {
                            Toast.makeText(getApplicationContext(),
                                    Messages.getStringById(R.string.networkException),
                                     Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(result.getResultCode())) {
                            Toast.makeText(getApplicationContext(),
                                    result.getResultMessage(), Toast.LENGTH_LONG).show();

                        } else {

                            pelist = (ArrayList<PreserveShow>) result
                                    .getResultObject();
                            //设置横向、纵向滚动
                            mArrayListMovable.clear();
                            sl.setScrollListViewAdapter(new PreserveAdapter());
                            sl.setMovabaleView(mArrayListMovable);
                            // An empty list still installs the adapter, so the previous rows
                            // disappear before the no-data toast appears.
                            if (pelist.size() == 0) {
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
                default:
                    break;
            }
        }
    };

    class DateStartBqrqOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Example: with firstClickTime at 9000 and a tap at 10500 the difference is 1500, so
            // the tap is ignored. A tap at 11000 opens the picker and resets the stamp. Math.abs
            // also lets the tap through if the clock has moved backwards by 2000 ms or more.
            long currentTime = System.currentTimeMillis();
            // 判断两次点击的间隔，如果小于2000，则认为是多次无效点击
            if (Math.abs(currentTime
                    - firstClickTime) >= 2000L) {
                firstClickTime = currentTime;
                new DateWidget(BaoQuanSearchActivity.this, new DateInterface() {

                    @Override
                    public void setDateOnclick(String Curdate) {

                        // A date that does not match SHORT_DATE_FMT is dropped and the field keeps
                        // its old text. The field's current text is passed to DateWidget as its
                        // third argument.
                        if (StringUtil.isDateFormat(Curdate,
                                StringUtil.SHORT_DATE_FMT)) {
                            etpeStart_bqrq.setText(Curdate);
                        }
                    }
                }, etpeStart_bqrq.getText().toString()).show();
            } else {
                return;
            }
        }

    }

    /**
     * Same as the start-date listener, but it writes into etpeEnd_bqrq and shares the same
     * firstClickTime, so the two buttons debounce each other.
     */
    class DateEndBqrqOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            long currentTime = System.currentTimeMillis();
            // 判断两次点击的间隔，如果小于2000，则认为是多次无效点击
            if (Math.abs(currentTime
                    - firstClickTime) >= 2000L) {
                firstClickTime = currentTime;
                new DateWidget(BaoQuanSearchActivity.this, new DateInterface() {

                    @Override
                    public void setDateOnclick(String Curdate) {

                        if (StringUtil.isDateFormat(Curdate,
                                StringUtil.SHORT_DATE_FMT)) {
                            etpeEnd_bqrq.setText(Curdate);
                        }
                    }
                }, etpeEnd_bqrq.getText().toString()).show();// 结束日期
            } else {
                return;
            }
        }

    }

    /**
     * 按钮的单击事件监听
     */
    public void onClick(View v) {
        // A search runs three checks in order: isDateQualified on both dates, isDataJudge on the
        // pair, then checkInputDate on the contract number. Each of the first two shows its own
        // toast when it fails, and the third shows its toast inside checkInputDate.
        switch (v.getId()) {

            // 查询按钮
            case R.id.btnPreserveSearch:

                if (StringUtil.isDateQualified(String.valueOf(etpeStart_bqrq
                        .getText()), String.valueOf(etpeEnd_bqrq.getText()))) {// 查询开始时间和查询结束时间

                    if (StringUtil.isDataJudge(etpeStart_bqrq.getText().toString(),
                            etpeEnd_bqrq.getText().toString())) {// 判断开始时间不能大于结束时间

                        if (checkInputDate()) {
                            // The dialog is shown before the thread starts, so it is already set
                            // when the thread's finally block dismisses it.
                            myDialog = ProgressDialog.show(this,
                                    Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                                    Messages.getStringById(R.string.public_load), true);
                            // 允许取消对话框
                            myDialog.setCancelable(true);
                            myDialog.setOnKeyListener(onKeyListener);

                            // The thread reads the three fields' current text when it runs and
                            // passes them with a new WSUnit to getPreserveInfo.
                            new Thread() {
                                public void run() {
                                    ReturnResult result = null;
                                    try {
                                        // 开启一个新的线程来调这个边界方法WS
                                        PreserveSearchBussiness pe = new PreserveSearchBussiness();
                                        WSUnit info = new WSUnit();
                                        result = pe
                                                .getPreserveInfo(
                                                        String.valueOf(etpeStart_bqrq
                                                                .getText()),
                                                        String.valueOf(etpeEnd_bqrq
                                                                .getText()),
                                                        String.valueOf(etpeContNo
                                                                .getText()),
                                                        info);
                                    } catch (Exception e) {
                                        // After an exception, result is still null and the message
                                        // below is sent anyway, so the handler runs once for every
                                        // search and reports the failure.
                                        e.printStackTrace();
                                    } finally {
                                        // 隐藏对话框
                                        myDialog.dismiss();
                                    }
                                    // Message 1 is the only case the handler acts on.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = result;
                                    // 调用Handler的sendMessage方法
                                    handler.sendMessage(message);
                                }
                            }.start();
                        }
                    } else {

                        Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY),
                                 Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
                         Toast.LENGTH_SHORT).show();
                }

                break;
            // 重置按钮
            case R.id.btnPreserveReset:
                // 初始化控件
                Reset();
                break;
        }
    }

    /**
     * 分发触摸事件前隐藏软键盘
     *
     * @param event
     * @return
     * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获取输入法控制权限
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every touch hides the soft keyboard of the focused view before normal dispatch goes on,
        // whichever view was touched.
        View focus = getCurrentFocus();
        if (focus != null) {
            // 当前的窗口视图获取焦点的窗口令牌
            IBinder i = focus.getWindowToken();
            // 隐藏输入法
            imm.hideSoftInputFromWindow(i, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     *
     * <p>方法名称: onTouchEvent|描述: 点击屏幕时隐藏软键盘 </p>
     * @param event
     * @return
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取当前输入法的输入事件接受者
        View view = getCurrentFocus();
        // When nothing has focus, focus moves to the contract number field so there is a window
        // token to hide the keyboard from. After this, view is never null.
        if(view==null) {
            etpeContNo.requestFocus();
            view = etpeContNo;
        }
        if (view != null) {// 如果有输入法的输入事件接受者
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder i = view.getWindowToken();
            imm.hideSoftInputFromWindow(i, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 关闭当前对话框
     */
    public void dismissDialog() {
        // Nothing is dismissed once the activity is finishing, or when the dialog is missing or
        // already hidden.
        if (isFinishing() == false) {// 当前的这个activity没有执行finish();
            // 如果当前对话框还在显示
            if (myDialog != null && myDialog.isShowing()) {
                // 那么关闭当前对话框
                myDialog.dismiss();
            }
        }
    }

    /**
     * listener:用于监听back事件
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                KeyEvent event) {
            // A back press dismisses the dialog on ACTION_DOWN only, so the matching ACTION_UP
            // does not run dismissDialog a second time.
            switch (keyCode) {
                // 按返回键，让当前窗体消失
                case KeyEvent.KEYCODE_BACK:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        dismissDialog();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the dialog's own key handling run as well.
            return false;
        }
    };

    /**
     * 初始化时间
     */
    private void setDateTime() {

        // Sets the default range: start is day 1 of the current month, end is today. For example,
        // on day 17 the start field shows that month's day 1 and the end field shows day 17.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // 获取当前年份
        mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
        // The Calendar is moved to day 1 only after mYear, mMonth and mDay have read today's
        // values.
        c.set(Calendar.DATE, 1);
        date = c.getTime();
        String pe_startbqrq = sdf.format(date);
        // 初始化开始时间
        etpeStart_bqrq.setText(pe_startbqrq);// yyyy-mm-dd

        // The end date is built unpadded from the saved parts, for example year-3-7. It is then
        // parsed and formatted again through StringUtil with SHORT_DATE_FMT, the same pattern used
        // for the start date.
        String end_date = mYear + "-" + mMonth + "-" + mDay;

        date = StringUtil
                .StringToDate(end_date, StringUtil.SHORT_DATE_FMT);

        String pe_endbqrq = StringUtil.getDateByFormat(date,
                StringUtil.SHORT_DATE_FMT);
        // 初始化结束时间
        etpeEnd_bqrq.setText(pe_endbqrq);// yyyy-mm-dd

    }

    /**
     * 初始化控件
     */
    private void Reset() {
        // Restores the default date range and clears the contract number. The results already on
        // screen are left as they are.
        setDateTime();// 初始化时间
        etpeContNo.setText(null);

    }
    /**
     * 退出界面的处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key, this returns false without calling super.onKeyDown, so the activity's
        // default back handling is skipped for the key-down event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    class PreserveAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null pelist gives an empty table instead of an exception.
            return pelist == null ? 0 : pelist.size();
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
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // A new container is made on each call but is replaced by convertView when a row is
            // recycled. A new container holds the fixed half as child 0 and the movable half as
            // child 1.
            LinearLayout view = new LinearLayout(getApplicationContext());
            view.setOrientation(LinearLayout.HORIZONTAL);
            // 此处convertView两个条目
            if (convertView == null) {
                View viewFix = getLayoutInflater().inflate(
                        R.layout.preserve_listview_gd, parent, false);
                View viewMovable = getLayoutInflater().inflate(
                        R.layout.preserve_listview_hd, parent, false);
                view.addView(viewFix);
                view.addView(viewMovable);
            } else {
                view = (LinearLayout) convertView;
            }
            // The holder is kept in the row's tag, so the twelve findViewById lookups happen once
            // for each row layout rather than on every bind.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                // 与ViewHolder最终关联
                holder.tv_contno = (TextView) view.findViewById(R.id.bdh);
                holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);
                holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);
                holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe);
                holder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj);
                holder.tv_paytodate = (TextView) view.findViewById(R.id.jfdyr);
                holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx);
                holder.tv_paycount = (TextView) view.findViewById(R.id.yjcs);
                holder.tv_edortype = (TextView) view.findViewById(R.id.bqnr);
                holder.tv_edorappdate = (TextView) view.findViewById(R.id.sqrq);
                holder.tv_edorstatename = (TextView) view.findViewById(R.id.pgzt);
                holder.tv_edorvalidate = (TextView) view.findViewById(R.id.sxrq);
                view.setTag(holder);
            }
            // Positions are never negative, so every row gets one of the two colours: even rows
            // use thingray and odd rows the other colour.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.thingray);
            } else if (position % 2 == 1) {
                view.setBackgroundResource(R.color.finadiagnosisbackground);
            }
            // The record is declared final because the click listeners below capture it.
            final PreserveShow peentity = pelist
                    .get(position);
            holder.tv_contno.setText(peentity.getCONTNO());
            // Underline marks fields that open another page. setFlags adds the underline to the
            // TextView's paint flags.
            holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_appntname.setText(peentity.getAPPNTNAME());
            holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_riskname.setText(peentity.getRISKNAME());
            holder.tv_amnt.setText(peentity.getAMNT());
            holder.tv_sumprem.setText(peentity.getSUMPREM());
            holder.tv_paytodate.setText(peentity.getPAYTODATE());
            holder.tv_payyears.setText(peentity.getPAYYEARS());
            holder.tv_paycount.setText(peentity.getPAYCOUNT());
            holder.tv_edortype.setText(peentity.getEDORTYPENAME());
            holder.tv_edorappdate.setText(peentity.getEDORAPPDATE());
            holder.tv_edorstatename.setText(peentity.getEDORSTATENAME());
            holder.tv_edorvalidate.setText(peentity.getEDORVALIDATE());
            // Each bound row adds its scrollable half to this list so the ScrollListView can move
            // it sideways with the header. A recycled row that is already in the list is not
            // added again.
            if (!mArrayListMovable.contains(view.getChildAt(1))) {
                mArrayListMovable.add(view.getChildAt(1));
            }
            // 这一栏还可以跳转到其他页面
            // 投保人跳转
            if (!StringUtil.isNullOrEmpty(peentity.getAPPNTNO())) {
                holder.tv_appntname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intent = new Intent(
                                BaoQuanSearchActivity.this,
                                SecondDimensionActivity.class);
                        // SecondDimensionActivity receives the applicant number under the key
                        // "CustNo".
                        intent.putExtra("CustNo",
                                String.valueOf(peentity.getAPPNTNO()));
                        startActivity(intent);
                    }
                });
            } else {
                holder.tv_appntname.setOnClickListener(null);
            }
            // 保单号跳转
            if (!StringUtil.isNullOrEmpty(peentity.getCONTNO())) {
                holder.tv_contno.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intent = new Intent(
                                BaoQuanSearchActivity.this,
                                ThreeMenuActivity.class);
                        intent.putExtra("ContNo",
                                String.valueOf(peentity.getCONTNO()));
                        startActivity(intent);
                    }
                });
            } else {
                holder.tv_contno.setOnClickListener(null);
            }
            return view;
        }

        /**
         * Holds the twelve TextViews found in one row, in the same order as the header titles.
         */
        class ViewHolder {
            private TextView tv_contno, tv_appntname, tv_riskname, tv_amnt, tv_sumprem, tv_paytodate, tv_payyears, tv_paycount, tv_edortype, tv_edorappdate, tv_edorstatename, tv_edorvalidate;
        }
    }

    /**
     * Returns true unless SrxUtil.checkStrLegitimacy, called with the contract number and 90,
     * returns "1". In that case it shows a toast and returns false, and no search is started.
     */
    private boolean checkInputDate(){
        boolean success=false;
        String sContNo = SrxUtil.checkStrLegitimacy(
                etpeContNo.getText().toString(), 90);

        if ("1".equals(sContNo)) {
            Toast.makeText(getApplicationContext(),
                    Messages.getStringById(R.string.public_contno_intszf),
                     Toast.LENGTH_SHORT).show();
        }else{
            success=true;
        }
        return  success;
    }
}
