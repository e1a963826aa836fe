/*
 * Runs a preservation-service search by policy number and date range, then shows the returned rows
 * in a horizontally scrollable table. A search click checks the two dates and the policy number,
 * shows a progress dialog and calls PreserveSearchBussiness on a worker thread. The worker posts
 * the ReturnResult to the handler, which stores the rows in pelist and installs a new
 * PreserveAdapter on the ScrollListView. pelist and mArrayListMovable are shared between the
 * handler and the adapter: the handler clears the movable list, and getView refills it as rows are
 * created. setListener and processLogic use the views looked up in findViewById, so that lookup
 * must run first.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 保全服务查询
 */
public class BaoQuanSearchActivity extends BaseActivity {

    /**
     * Shown while a search runs; the worker thread's finally block dismisses it, and so does the
     * back key through dismissDialog.
     */
    private ProgressDialog myDialog;
    private EditText etpeContNo;
    /**
     * Rows from the last successful search; it stays null until the first one, and the adapter
     * reports zero rows while it is null.
     */
    private ArrayList<PreserveShow> pelist;
    private ScrollListView sl;
    private EditText etpeStart_bqrq;
    private Button btnpeStart_bqrq;
    private EditText etpeEnd_bqrq;
    private Button btnpeEnd_bqrq;
    private Button btnpe_Search;
    private Button btnpe_Reset;
    /**
     * Holds each row's second child, added by getView when a row view is first built; it is handed
     * to the ScrollListView after every successful search.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    /**
     * Shared by both date buttons, so a click on either button within two seconds of the last
     * accepted click on either button is ignored.
     */
    private long firstClickTime;
    /**
     * mYear, mMonth and mDay hold today's date as set by setDateTime; mMonth is one-based.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    @Override
    public void onClick(View v) {
        // Only reset and search come here; the two date buttons have their own listeners.
        switch (v.getId()) {
            case R.id.btnPreserveReset:
                Reset();
                break;
            case R.id.btnPreserveSearch:
                // The first date check failing shows the Search_StartDateDYEndDate toast in the
                // outer else; the second check failing shows StartDate_EndDateBKY.
                if (StringUtil.isDateQualified(
                        String.valueOf(etpeStart_bqrq.getText()),
                        String.valueOf(etpeEnd_bqrq.getText()))) {

                    if (StringUtil.isDataJudge(
                            etpeStart_bqrq.getText().toString(),
                            etpeEnd_bqrq.getText().toString())) {
                        // The request is sent only when the policy number also passes
                        // checkInputDate.
                        boolean isContinue = checkInputDate();
                        if (isContinue) {
                            myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                                    Messages.getStringById(R.string.public_load), true);
                            myDialog.setCancelable(true);
                            myDialog.setOnKeyListener(onKeyListener);
                            // The network call runs off the UI thread, and it reads the three
                            // field texts when the thread runs, not at the moment of the click.
                            new Thread() {
                                @Override
                                public void run() {
                                    // Stays null if the call throws; the handler treats a null
                                    // result as a network exception.
                                    ReturnResult result = null;
                                    try {
                                        PreserveSearchBussiness pe = new PreserveSearchBussiness();
                                        WSUnit info = new WSUnit();
                                        result = pe.getPreserveInfo(String.valueOf(etpeStart_bqrq.getText()), String.valueOf(etpeEnd_bqrq.getText()), String.valueOf(etpeContNo.getText()), info);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Runs whether or not the call threw, so the dialog never
                                        // outlives the request.
                                        myDialog.dismiss();
                                    }

                                    // Posts the result as what 1 to the handler, which was created
                                    // with the activity, so the UI is updated on that thread.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = result;
                                    handler.sendMessage(message);
                                }
                            }.start();
                        }
                    } else {
                        Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void loadViewLayout() {
        // The twelve-column table is laid out for a fixed landscape screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
        setContentView(R.layout.activity_preserve);

    }

    @Override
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

    @Override
    protected void setListener() {
        btnpeStart_bqrq.setOnClickListener(new DateStartBqrqOnClickListener()); // 点击时间选择弹出框
        btnpeEnd_bqrq.setOnClickListener(new DateEndBqrqOnClickListener()); // 点击时间选择弹出框
        btnpe_Search.setOnClickListener(this);
        btnpe_Reset.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        setDateTime();
        List<ListMember> lstMember = new ArrayList<ListMember>();
        String[] mTitleStr = {
                Messages.getStringById(R.string.xushou_baodanhao), Messages.getStringById(R.string.Search_AppntName),
                Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
                Messages.getStringById(R.string.Search_Sumprem), Messages.getStringById(R.string.Search_PayToDate),
                Messages.getStringById(R.string.Search_PayYears), Messages.getStringById(R.string.Search_PayCount),
                Messages.getStringById(R.string.Preserve_Content), Messages.getStringById(R.string.Preserve_EdorAppdate),
                Messages.getStringById(R.string.Preserve_EdorStatename),
                Messages.getStringById(R.string.Preserve_EdorValiDate)};
        // Each of the twelve column titles gets a ListMember with 160 and 55; the order must match
        // the fields the adapter fills in getView.
        for (int i = 0; i < mTitleStr.length; i++) {
            lstMember.add(new ListMember(mTitleStr[i], 160, 55));
        }
        // Index 2 is the third title, Search_RiskCode, so the risk-name column is widened to 300.
        lstMember.get(2).setWidth(300);
        sl.setMembers(lstMember, 1); // 设置标题栏
    }

    /**
     * Restores the default date range and empties the policy number; the rows already shown stay
     * on screen.
     */
    private void Reset() {
        setDateTime();
        etpeContNo.setText(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch anywhere hides the soft keyboard before normal dispatch continues.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child consumed; if nothing has focus, focus moves to
        // the policy-number field so there is a window token for hiding the keyboard.
        View v = getCurrentFocus();
        if (v == null) {
            etpeContNo.requestFocus();
            v = etpeContNo;
        }
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    public void dismissDialog() {
        // Skips the dismissal when the activity is finishing, no search has started yet, or the
        // dialog is already gone.
        if (!isFinishing() && null != myDialog && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                ReturnResult result = (ReturnResult) msg.obj;
                if (result != null) {
                    // Result code "-2" shows the generic network message and "-1" shows the
                    // server's own message; any other code is treated as success.
                    if ("-2".equals(result.getResultCode())) {
                        Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
                        break;
                    } else if ("-1".equals(result.getResultCode())) {
                        Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
                        break;
                    } else {
                        // On success the movable list is cleared before the new adapter is set, so
                        // views from earlier rows are dropped; setMovabaleView gets the same list
                        // object that getView fills afterwards.
                        pelist = (ArrayList<PreserveShow>) result.getResultObject();
                        mArrayListMovable.clear();
                        sl.setScrollListViewAdapter(new PreserveAdapter());
                        sl.setMovabaleView(mArrayListMovable);
                        // An empty result still replaces the table, which leaves it empty, and
                        // then shows the no-data toast.
                        if (pelist.size() == 0) {
                            Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
            }
        }
    };
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back-key down dismisses the dialog; returning false leaves the dialog's own key
            // handling in place.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };

    /**
     * Fills the start field with the first day of the current month and the end field with today;
     * on the 17th, for example, the range runs from the 1st to the 17th of that month.
     */
    private void setDateTime() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the calendar month used in the
        // end-date text.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
        // The day is changed only after mDay has been read, so mDay still holds today.
        c.set(Calendar.DAY_OF_MONTH, 1);
        String pe_startbqrq = sdf.format(c.getTime());
        etpeStart_bqrq.setText(pe_startbqrq);
        // The end date is built as an unpadded year-month-day text and then passed through
        // StringToDate and getDateByFormat, so both fields end up in SHORT_DATE_FMT.
        String end_date = new StringBuilder().append(mYear).append("-")
                .append(mMonth).append("-").append(mDay).toString();
        String pe_endbqrq = StringUtil.getDateByFormat(StringUtil.StringToDate(
                end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
        etpeEnd_bqrq.setText(pe_endbqrq);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the superclass is not called and false is returned; all other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 检查输入的号码是否合法
     */
    private boolean checkInputDate() {
        boolean flag = false;
        // SrxUtil.checkStrLegitimacy is called with 90; only the result "1" rejects the number
        // with a toast, and any other value lets the search go on.
        String sContNo = SrxUtil.checkStrLegitimacy(
                etpeContNo.getText().toString(), 90);
        if ("1".equals(sContNo)) {
            Toast.makeText(getApplicationContext(),
                    Messages.getStringById(R.string.public_contno_intszf), Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds one table row per entry in pelist; the handler creates a fresh instance after each
     * successful search.
     */
    class PreserveAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout view;
            // The row is a horizontal LinearLayout whose child 0 is inflated from
            // preserve_listview_gd and child 1 from preserve_listview_hd; a recycled convertView
            // already has this shape.
            LinearLayout ll = new LinearLayout(getApplicationContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            if (convertView == null) {
                View ll_gd = getLayoutInflater().inflate(
                        R.layout.preserve_listview_gd, parent, false);
                View ll_hd = getLayoutInflater().inflate(
                        R.layout.preserve_listview_hd, parent, false);
                ll.addView(ll_gd);
                ll.addView(ll_hd);
                view = ll;
            } else {
                view = (LinearLayout) convertView;
            }

            // The holder is cached in the row's tag, so the twelve view lookups run once per row
            // view, not on every bind.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.tv_contno = (TextView) view.findViewById(R.id.bdh);// 保单号
                holder.tv_appntname = (TextView) view.findViewById(R.id.tbr);// 投保人
                holder.tv_riskname = (TextView) view.findViewById(R.id.zxxz);// 保险险种
                holder.tv_amnt = (TextView) view.findViewById(R.id.zxbe);// 基本保额
                holder.tv_sumprem = (TextView) view.findViewById(R.id.bfhj);// 累计保费
                holder.tv_paytodate = (TextView) view
                        .findViewById(R.id.jfdyr);// 缴费到约日
                holder.tv_payyears = (TextView) view.findViewById(R.id.jfqx);// 缴费期限
                holder.tv_paycount = (TextView) view.findViewById(R.id.yjcs);// 已缴次数
                holder.tv_edortype = (TextView) view.findViewById(R.id.bqnr);// 保全内容
                holder.tv_edorappdate = (TextView) view.findViewById(R.id.sqrq);// 申请日期
                holder.tv_edorstatename = (TextView) view.findViewById(R.id.pgzt);// 批改状态
                holder.tv_edorvalidate = (TextView) view.findViewById(R.id.sxrq);// 生效日期
                view.setTag(holder);

            }

            // Rows alternate between two backgrounds, even positions thingray and odd positions
            // finadiagnosisbackground; a position is never negative, so one of the two branches
            // always applies.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.thingray);
            } else if (position % 2 == 1) {
                view.setBackgroundResource(R.color.finadiagnosisbackground);
            }
            // Final because the click listeners below capture it to read the row's numbers.
            final PreserveShow peentity = pelist.get(position);
            holder.tv_contno.setText(peentity.getCONTNO());
            // setFlags adds the underline flag to the paint flags already set.
            holder.tv_contno.getPaint().setFlags(holder.tv_contno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 增加下划线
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

            // Child 1 of the row is the part inflated from preserve_listview_hd. It is given to
            // ScrollListView as a movable view, once when the row view is first created.
            if (convertView == null) {
                mArrayListMovable.add(view.getChildAt(1));
            }
            // A non-empty APPNTNO makes the applicant name open SecondDimensionActivity with
            // CustNo; otherwise the listener is cleared, so a recycled row does not keep the
            // previous row's target.
            if (!StringUtil.isNullOrEmpty(peentity.getAPPNTNO())) {
                holder.tv_appntname.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaoQuanSearchActivity.this,
                                SecondDimensionActivity.class);
                        intent.putExtra("CustNo", String.valueOf(peentity.getAPPNTNO()));
                        startActivity(intent);
                    }
                });
            } else {
                holder.tv_appntname.setOnClickListener(null);
            }

            // In the same way, a non-empty CONTNO makes the policy number open ThreeMenuActivity
            // with ContNo, and an empty one clears any listener left by recycling.
            if (!StringUtil.isNullOrEmpty(peentity.getCONTNO())) {
                holder.tv_contno.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(BaoQuanSearchActivity.this,
                                ThreeMenuActivity.class);
                        intent1.putExtra("ContNo", String.valueOf(peentity.getCONTNO()));
                        startActivity(intent1);
                    }
                });
            } else {
                holder.tv_contno.setOnClickListener(null);
            }

            return view;
        }

        /**
         * Caches the twelve cell views of one row, one field for each table column in title order.
         */
        class ViewHolder {
            TextView tv_contno; // 保单号码
            TextView tv_appntname; // 投保人
            TextView tv_riskname; // 险种名称
            TextView tv_amnt; // 基本保额
            TextView tv_sumprem; // 累计保费
            TextView tv_paytodate; // 缴费到约日
            TextView tv_payyears; // 缴费期限
            TextView tv_paycount; // 已缴次数
            TextView tv_edortype; // 保全内容
            TextView tv_edorappdate; // 申请日期
            TextView tv_edorstatename; // 批改状态
            TextView tv_edorvalidate; // 生效日期
        }
    }

    /**
     * Opens a DateWidget seeded with the current end-date text; a chosen value is written back
     * only if it matches SHORT_DATE_FMT, otherwise the field keeps its old text.
     */
    class DateEndBqrqOnClickListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            long ltmp = System.currentTimeMillis();
            // Math.abs keeps the two-second gate working even if the clock moves backwards;
            // firstClickTime is updated only when a click is accepted.
            if (Math.abs(ltmp - firstClickTime) >= 2 * 1000) {
                firstClickTime = ltmp;

                DateWidget mDateWidget = new DateWidget(
                        BaoQuanSearchActivity.this, new DateInterface() {

                    @Override
                    public void setDateOnclick(String Curdate) {
                        if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
                            etpeEnd_bqrq.setText(Curdate);
                    }
                }, etpeEnd_bqrq.getText().toString());

                mDateWidget.show();
            }

        }
    }

    /**
     * Works the same way as the end-date listener but reads and writes the start-date field, and
     * it shares the same two-second click gate.
     */
    class DateStartBqrqOnClickListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            long ltmp = System.currentTimeMillis();
            if (Math.abs(ltmp - firstClickTime) >= 2 * 1000) {
                firstClickTime = ltmp;

                DateWidget mDateWidget = new DateWidget(
                        BaoQuanSearchActivity.this, new DateInterface() {

                    @Override
                    public void setDateOnclick(String Curdate) {
                        if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
                            etpeStart_bqrq.setText(Curdate);
                    }
                }, etpeStart_bqrq.getText().toString());

                mDateWidget.show();
            }

        }
    }
}
