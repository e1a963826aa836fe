/*
 * Loads a list of records for the logged-in user on a background thread and shows them in a
 * landscape scrolling table with a fixed row of column headers. getDate shows a progress dialog,
 * stamps the request with a fresh token in isflag and starts a MyThread. The thread calls
 * SelectXuShou with the login user's credentials and posts the ReturnResult to handler only if its
 * token still matches isflag, then dismisses the dialog it captured. On the main thread, the
 * handler turns error codes into toasts or rebuilds the adapter and title. processLogic starts the
 * first load, and the refresh button reruns it at most once every two seconds.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.YingShouYueAdapter;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YingShouYueActivity extends BaseActivity
{

    private Button btupdate;

    private TextView tvtitle;

    private String stitle;

    private ScrollListView listview;

    private YingShouYueAdapter ysyadapter;

    /**
     * Holds the rows currently shown; the handler clears it and then replaces the reference with
     * the list from each successful result.
     */
    public List<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();

    /**
     * The most recently started worker; the dialog's back-key listener interrupts this one only.
     */
    private MyThread mythread;

    /**
     * Token of the latest request, written on the main thread; volatile so every worker sees the
     * newest value when it compares tokens.
     */
    private volatile String isflag;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btupdate:
            // Throttles refresh: with the last accepted click at 10000 ms, a click at 11500 is
            // ignored (1500 < 2000) and a click at 12000 starts a new load.
            long currentTime = System.currentTimeMillis();
            if (currentTime - firstClickTime >= 2000)
            {
                firstClickTime = currentTime;
                getDate();
            }
            
            break;
        default:
            break;
        }
    }

    @Override
    protected void loadViewLayout()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.yingshouyue);

    }

    @Override
    protected void findViewById()
    {
        btupdate = (Button) findViewById(R.id.btupdate);
        tvtitle = (TextView) findViewById(R.id.tvysytitle);
        listview = (ScrollListView) findViewById(R.id.ysylist);

        // Every column starts with the default values 100 and 60, and only the widths of a few
        // columns are overridden below.
        List<ListMember> lstMember = new ArrayList<ListMember>();
        String[] mTitleMovableStr = { Messages.getStringById(R.string.xushou_xuhao), // 序号
                Messages.getStringById(R.string.xushou_baodanhao), // 保单号
                Messages.getStringById(R.string.xushou_toubaorenxingming), // 投保人姓名
                Messages.getStringById(R.string.xushou_zhuxianxianzhong), // 主险险种
                Messages.getStringById(R.string.xushou_baofeijheji), // 保费合计
                Messages.getStringById(R.string.xushou_jiaofeiduiyingri), // 缴费对应日
                Messages.getStringById(R.string.xushou_jiaofeiqixian), // 缴费期限
                Messages.getStringById(R.string.xushou_yijiaobaofeicishu), // 已缴保费次数
                Messages.getStringById(R.string.xushou_baodanxianzhuangtai), // 保单状态
                Messages.getStringById(R.string.xushou_shifousuoding), // 是否锁定
                Messages.getStringById(R.string.xushou_fuwuzhuangtai), // 服务状态
                Messages.getStringById(R.string.xushou_baodanfenlei), // 保单分类
                Messages.getStringById(R.string.xushou_xindancuchengkehufenlei), // 新单厝城客户分类
                Messages.getStringById(R.string.xushou_chixujingyingkehufenlei), // 持续经营客户分类
                Messages.getStringById(com.sylevel.R.string.custType_gx), // 客户关系
                Messages.getStringById(R.string.xushou_banlibiaoshi) }; // C是否办理标识

        for (int i = 0; i < mTitleMovableStr.length; i++)
        {
            lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
        }
        lstMember.get(0).setWidth(50);// 序号
        lstMember.get(1).setWidth(180);// 保单号
        lstMember.get(2).setWidth(150);// 投保人姓名
        lstMember.get(3).setWidth(350);// 主险险种
        // Uses size() - 1, so this width goes to whichever header is last in the array.
        lstMember.get(lstMember.size() - 1).setWidth(210);// 是否办理

        listview.setMembers(lstMember, 3);

    }

    @Override
    protected void setListener()
    {

        btupdate.setOnClickListener(this);

    }

    @Override
    protected void processLogic()
    {

        getDate();

    }

    /**
     * Built with the no-argument constructor on the main thread, so messages sent from MyThread
     * are handled on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Only what == 1 is ever sent, and it always carries a ReturnResult in obj.
            switch (msg.what)
            {
            case 1:
                ReturnResult result = (ReturnResult) msg.obj;

                // "-9" is also the code MyThread builds from a caught exception, so the toast then
                // shows that exception's message.
                if ("-9".equals(result.ResultCode))
                {
                    Toast.makeText(YingShouYueActivity.this, result.getResultMessage(),
                            Toast.LENGTH_LONG).show();

                }
                else if ("-2".equals(result.ResultCode))
                {
                    Toast.makeText(YingShouYueActivity.this,
                            getString(R.string.XuShou_WLCS),
                            Toast.LENGTH_LONG).show();
                }
                else if ("-1".equals(result.ResultCode))
                {
                    Toast.makeText(YingShouYueActivity.this, result.getResultMessage(),
                            Toast.LENGTH_LONG).show();

                }
                else if ("0".equals(result.ResultCode))
                {
                    // On success the old rows are cleared and the movable header is reset first;
                    // if the result carries no object, nothing new is attached afterwards.
                    if (list != null)
                    {
                        list.clear();
                    }

                    listview.initMovableHead();
                    if (result.getResultObject() != null)
                    {
                        // Assumes the result object is an ArrayList of XuShouFirstBussiness; any
                        // other type throws ClassCastException here on the UI thread.
                        list = (ArrayList<XuShouFirstBussiness>) result.getResultObject();
                        if (list.size() == 0)
                        {
                            // An empty list only adds a toast; the title and adapter are still
                            // set, so the table shows its header with no rows.
                            Toast.makeText(YingShouYueActivity.this, Messages.getStringById(R.string.xushou_zanwushuju),
                                    1000).show();
                        }
                        stitle = result.getResultStitle();
                        tvtitle.setText(stitle);

                        ysyadapter = new YingShouYueAdapter(list, YingShouYueActivity.this);
                        listview.setScrollListViewAdapter(ysyadapter);
                        listview.setMovabaleView(ysyadapter.mArrayListMovable);

                        // 当列表被点击时改变被点击列表行越色
                        listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView,
                                    View view, int position, long id)
                            {
                                // Even positions get one background and odd positions the other;
                                // for example, position 4 gets greadtextview_bg_thingray.
                                if (position % 2 == 0)
                                {
                                    view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
                                }
                                else
                                {
                                    view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
                                }

                            }
                        });
                    }

                }
                break;
            default:
                break;
            }

        }

    };

    /**
     * The dialog of the latest getDate call; earlier dialogs remain reachable only through their
     * own thread's ownDialog.
     */
    private ProgressDialog dialog;

    // 按返回键时中断查询线程并关闭进度框
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
    {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                // The dialog is not cancelable, so this listener is what lets Back close it at
                // once instead of waiting for the thread's finally block; returning false leaves
                // the key event unconsumed.
                mythread.interrupt();
                dismissDialog();
            }
            return false;
        }
    };

    private void getDate()
    {
        // A new non-cancelable dialog is made for each request, and the field is overwritten with
        // it.
        dialog = new ProgressDialog(this);
        dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
        dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onStart();
        dialog.show();
        dialog.setOnKeyListener(onKeyListener);

        Date date = new Date();
        // The formatted time alone can repeat within one second (and hh is a 12-hour field), so
        // the nanoTime suffix keeps consecutive tokens distinct.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // This timestamp marks the latest request. MyThread compares it against the copy it took
        // when it was created.
        isflag = formatter.format(date) + "-" + System.nanoTime();
        // Any earlier thread keeps running; its result is dropped by the token check, because
        // isflag has just changed.
        mythread = new MyThread();
        mythread.start();
    }

    /**
     * Field initializers run in the constructor, on the main thread inside getDate, so each thread
     * captures the dialog and token of the call that created it.
     */
    class MyThread extends Thread
    {
        private final ProgressDialog ownDialog = dialog;
        // 只有最新一次请求的结果才发送给界面
        private final String startFlag = isflag;

        @Override
        public void run()
        {
            Looper.prepare();
            try
            {
                WSUnit info = new WSUnit();
                info.TransCode = ETransCode.XS_YSY_QD;
                info.UserName = SysEmpuser.getLoginUser().getEmpId();
                info.Password = SysEmpuser.getLoginUser().getPassWord();

                XuShouFirstBussiness yingshouyue = new XuShouFirstBussiness();

                // Runs the blocking service call on this worker thread, keeping it off the UI
                // thread.
                ReturnResult result = yingshouyue.SelectXuShou(
                        SysEmpuser.getLoginUser().getEmpId(), "1", info, "", "");

                // isflag is overwritten by every later getDate call, so a result is posted only if
                // no newer request started meanwhile.
                if (isflag.equals(startFlag))
                {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = result;
                    handler.sendMessage(message);
                }

            }
            catch (Exception ex)
            {
                // Any exception from building the request or from the call is turned into a "-9"
                // result carrying the exception message.
                ReturnResult result = new ReturnResult(
                        "-9", ex.getMessage(), null);

                if (isflag.equals(startFlag))
                {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = result;
                    handler.sendMessage(message);
                }
                return;

            }
            finally
            {
                // Dismisses only the dialog this thread captured, so a stale thread that finishes
                // late never closes the dialog of a newer request.
                if (ownDialog != null)
                {
                    ownDialog.dismiss();

                }

            }


        }

    }

    /**
     * Does nothing while the activity is finishing or before any dialog exists, and dismisses only
     * a dialog that is showing.
     */
    public void dismissDialog()
    {

        if (!isFinishing() && dialog != null)
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
    }
    /**
     * Time in milliseconds of the last accepted refresh click; starting at 0 lets the first click
     * through.
     */
    private Long firstClickTime = 0L;
    /**
     * Returns false for every key, including Back, so this method reports no key event as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)
        {

        }
        return false;
    }
}
