/*
 * Shows a landscape table of policy counts per organisation or per user, and lets the user drill
 * down one organisation level at a time by reopening this same activity. The overridden hooks
 * setViewLayout, findViewById, processLogic and setListener build the screen. processLogic either
 * loads the range spinner (root screen, empty flag) or at once queries the level passed in the
 * intent (drill-down screen, flag "next"). Queries run on worker threads and post their results to
 * handler: case 1 fills list and rebuilds the header through get(), and case 2 fills the spinner.
 * The static nextOrgNum, listNextOrgNum and index are shared by every stacked instance and act as
 * the drill-down stack that onKeyDown pops.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.AreaReportBussiness;
import com.sylevel.bussiness.glbk.GLManDunBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.dao.entity.glbk.ManDunTJBBean;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理——蔓蔻统计表查询
 */
public class GLManDunTJBActivity extends SrxPubUIActivity {

    /**
     * Holds the inflated table layout on drill-down screens, where it is added into the content
     * frame instead of being set as the content view.
     */
    private View view;

    private Spinner md_jgfw_spinner;//机构范围的Spinner
    private Button chaxun_button;//机构范围的查询按钮
    /**
     * Draws the header row set by initList or get, and the rows produced by
     * GLManDunTJBScrollListViewAdapter.
     */
    private ScrollListView sl;
    /**
     * Rows of the current query; handler case 1 replaces the whole list, and every adapter method
     * and row click listener reads it by position.
     */
    private List<ManDunTJBBean> list = new ArrayList<ManDunTJBBean>();
    /**
     * Collects the second child (the gl_mandun_tjb_hd_item part) of each row built by getView and
     * is handed to sl through setMovabaleView; the contains() check in getView keeps each view in
     * it only once.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    /**
     * Bound only on XHIGH density screens, to the same id as layout; processLogic hides this field
     * on that density and layout otherwise, so on other densities it stays null.
     */
    private RelativeLayout mandun_tjb;

    /**
     * Org id used by the person query and as the drill-down source; it starts as the login user's
     * id, so a login user must exist when the activity is constructed. On drill-down it is
     * replaced from the intent or from the clicked row.
     */
    private String orgId = SysEmpuser.getLoginUser().getOrgId();
    /**
     * Org id sent to the organisation query; the query button sets it to the login id, and
     * getOrgValue sets it from the clicked row.
     */
    private String selectOrgId;
    /**
     * Level length sent together with selectOrgId to getManDunInfo.
     */
    private int selectOrgNum;
    /**
     * Length of the level chosen in the spinner; it starts as the login org id length and is
     * overwritten by the first spinner entry when the range list loads.
     */
    private int spOrgNum = SysEmpuser.getLoginUser().getOrgId().length();//spinner选中的机构类型
    /**
     * Static, so every instance on the stack shares one value: the level length currently being
     * listed. A drill-down click raises it to the clicked id length plus two, and onKeyDown
     * restores the previous value from listNextOrgNum before finishing.
     */
    private static int nextOrgNum = SysEmpuser.getLoginUser().getOrgId().length();//初始化的时候为登陆人的机构类型
    /**
     * Handler case 2 sets this to the largest VALUE in the range list; a level becomes a
     * drill-down link only while nextOrgNum is below it.
     */
    private int minOrgNum = 0;
    /**
     * Length of the login org id; the header and cell rules compare levels against it, and it is
     * passed unchanged to each drill-down screen.
     */
    private int maxOrgNum = SysEmpuser.getLoginUser().getOrgId().length();
    /**
     * Static stack of nextOrgNum values indexed by index. Entry 0 is the level of the root query,
     * and each drill-down appends a level only if no entry is stored yet at that depth.
     */
    private static List<Integer> listNextOrgNum = new ArrayList<Integer>();//存入所查看的机构类型的集合
    private RelativeLayout layout;

    /**
     * Spinner labels, one for each list_jgfw entry, taken from that entry's KEY.
     */
    private String[] jgfw;
    /**
     * Range options from the server; each VALUE must parse as an int, because it is read with
     * Integer.valueOf for spOrgNum and minOrgNum.
     */
    private List<AreaReportEntity> list_jgfw = new ArrayList<AreaReportEntity>();
    private ArrayAdapter<String> jgfw_adapter;
    private Map<String, String> orgNumMap;//存放机构类型的集合
    /**
     * Id lengths of the eight organisation levels, filled by OrgNumValue; they stay 0 when the org
     * map is null or empty.
     */
    private int zgs = 0, fgs = 0, zxz = 0, zz = 0, qu = 0, bu = 0, zu = 0, ren = 0;
    /**
     * Null or empty on the root screen, and "next" on screens opened by a drill-down click;
     * setViewLayout, findViewById, processLogic and onKeyDown all branch on it.
     */
    private String flag = "";//判断是哪个界面进入该界面
    /**
     * Static depth of the current screen in listNextOrgNum; the query button resets it to 0, each
     * drill-down increments it and onKeyDown decrements it.
     */
    private static int index = 0;

    /**
     * Time of the last accepted query click, used by the two-second guard in setListener.
     */
    private long firstClickTime = 0;

    /**
     * Loading dialog shared by the two query methods; only the most recently shown one is kept
     * here.
     */
    private ProgressDialog myDialog;

    @Override
    protected void setViewLayout() {
        // Forces landscape before any layout is attached.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Intent intent = getIntent();
        // getStringExtra returns null when no flag was put, and that is how the root screen is
        // recognised.
        flag = intent.getStringExtra("flag");
        // Drill-down screens take their whole hierarchy state from the intent; a missing int extra
        // falls back to 0 and a missing string extra to null.
        if ("next".equals(flag)) {
            orgId = intent.getStringExtra("orgId");
            selectOrgId = intent.getStringExtra("selectOrgId");
            maxOrgNum = intent.getIntExtra("maxOrgNum", 0);
            spOrgNum = intent.getIntExtra("spOrgNum", 0);
            // This writes the static nextOrgNum, so the parent screen still on the stack sees the
            // new value too.
            nextOrgNum = intent.getIntExtra("nextOrgNum", 0);
            selectOrgNum = intent.getIntExtra("selectOrgNum", 0);
            minOrgNum = intent.getIntExtra("minOrgNum", 0);
        }
        // The root screen owns the whole window, while drill-down screens inflate the same layout
        // into the layout_srxpubui_content frame.
        if (StringUtil.isNullOrEmpty(flag)) {
            setContentView(R.layout.gl_mandun_tjb);
        } else {
            FrameLayout layout_buju = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
            view = View.inflate(this, R.layout.gl_mandun_tjb, null);
            layout_buju.addView(view);
        }
    }

    /**
     * Binds the table widgets. All four branches bind the same ids; only the XHIGH branches also
     * assign mandun_tjb, which processLogic uses on that density.
     */
    @Override
    protected void findViewById() {
        if (StringUtil.isNullOrEmpty(flag)) {
            if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
                mandun_tjb = (RelativeLayout) findViewById(R.id.mandun_layout_jgfw);
                md_jgfw_spinner = (Spinner) findViewById(R.id.mandun_tjb_spinner);
                chaxun_button = (Button) findViewById(R.id.mandun_chaxun_button);
                sl = (ScrollListView) findViewById(R.id.mandun_tjb_listView);
                layout = (RelativeLayout) findViewById(R.id.mandun_layout_jgfw);
            } else {
                md_jgfw_spinner = (Spinner) findViewById(R.id.mandun_tjb_spinner);
                chaxun_button = (Button) findViewById(R.id.mandun_chaxun_button);
                sl = (ScrollListView) findViewById(R.id.mandun_tjb_listView);
                layout = (RelativeLayout) findViewById(R.id.mandun_layout_jgfw);
            }
        } else {
            if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
                mandun_tjb = (RelativeLayout) findViewById(R.id.mandun_layout_jgfw);
                md_jgfw_spinner = (Spinner) findViewById(R.id.mandun_tjb_spinner);
                chaxun_button = (Button) findViewById(R.id.mandun_chaxun_button);
                sl = (ScrollListView) findViewById(R.id.mandun_tjb_listView);
                layout = (RelativeLayout) findViewById(R.id.mandun_layout_jgfw);
            } else {
                md_jgfw_spinner = (Spinner) findViewById(R.id.mandun_tjb_spinner);
                chaxun_button = (Button) findViewById(R.id.mandun_chaxun_button);
                sl = (ScrollListView) findViewById(R.id.mandun_tjb_listView);
                layout = (RelativeLayout) findViewById(R.id.mandun_layout_jgfw);
            }
        }
    }

    /**
     * Chooses the first query. It seeds the static stack when the stack is empty and loads the
     * level lengths. A drill-down screen then hides the range bar and runs the organisation query
     * while selectOrgId is shorter than zu, or the person query when orgId is at least zu long; if
     * neither holds it queries nothing. The root screen loads the spinner options and shows the
     * initial header.
     */
    @Override
    protected void processLogic() {
        // Only the first screen seeds the stack; screens opened later reuse the static list as it
        // is.
        if (listNextOrgNum != null && listNextOrgNum.size() == 0) {
            listNextOrgNum.add(nextOrgNum);
        }
        // Must run before the length checks below, because zu is 0 until the org map is read.
        OrgNumValue();
        if ("next".equals(flag)) {
            if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
                // mandun_tjb is bound only on XHIGH density, so on other densities the same view
                // is hidden through layout.
                mandun_tjb.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.GONE);
            }

            // Example: with zu equal to 8, a selectOrgId of 6 characters runs the organisation
            // query, while a null selectOrgId with an orgId of 8 characters runs the person query.
            if (!StringUtil.isNullOrEmpty(selectOrgId) && selectOrgId.length() < zu) {
                processLogic_JG();
            } else if (!StringUtil.isNullOrEmpty(orgId) && orgId.length() >= zu) {
                processLogic_RY();
            }
        } else {
            processLogic_JGFW();
            initList();
        }
    }

    /**
     * Reads the map from level name to id length from SysCode and stores each length in its field,
     * looked up by the level names in the string resources. Every key must be present with numeric
     * text, because Integer.valueOf throws NumberFormatException on null or non-numeric input; a
     * null or empty map leaves all eight lengths at 0.
     */
    public void OrgNumValue() {
        orgNumMap = SysCode.getOrgMap();
        if (orgNumMap != null && orgNumMap.size() > 0) {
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

    /**
     * Wires the query button and the range spinner.
     */
    @Override
    protected void setListener() {
        chaxun_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//防止双击
                // Ignores clicks that come within 2000 ms of the last accepted one. Example:
                // clicks at 10000 and 11500 ms differ by 1500, so the second one returns early,
                // while a third click at 12100 ms is accepted.
                long ltmp = System.currentTimeMillis();

                if (Math.abs(ltmp - firstClickTime) < 2000) {
                    return;
                } else {
                    firstClickTime = ltmp;
                }

                // A new query always restarts from the login user's org at the spinner level, so
                // the drill-down stack is cleared and reseeded with that single level at depth 0.
                orgId = SysEmpuser.getLoginUser().getOrgId();//查询按钮使用的机构号
                selectOrgId = orgId;
                selectOrgNum = spOrgNum;
                listNextOrgNum.clear();
                nextOrgNum = spOrgNum;
                index = 0;
                listNextOrgNum.add(nextOrgNum);
                // Only the value "16" in the selected range entry switches to the person query;
                // any other value, or an empty range list, runs the organisation query.
                if (list_jgfw != null && list_jgfw.size() > 0) {
                    if ("16".equals(list_jgfw.get(md_jgfw_spinner.getSelectedItemPosition()).getVALUE())) {
                        processLogic_RY();
                    } else {
                        processLogic_JG();
                    }
                } else {
                    processLogic_JG();
                }

            }
        });
        md_jgfw_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen entry's VALUE as an int; nothing is queried until the button
                // is pressed.
                spOrgNum = Integer.valueOf(list_jgfw.get(position).getVALUE());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    // 初始化显示列表
    private void initList() {
        // Shows the empty table before the first query. It adds one name column (150 by 55) for
        // each level whose length equals maxOrgNum, then the six count columns (160 by 55). It
        // passes 1 as the second argument of setMembers, where get passes the number of name
        // columns.
        sl.setScrollListViewAdapter(new GLManDunTJBScrollListViewAdapter());
        sl.setMovabaleView(mArrayListMovable);
        ArrayList<String> mTitleList = new ArrayList<String>();
        if (maxOrgNum == zgs) {
            mTitleList.add(Messages.getStringById(R.string.manage_headoffice_name));
        }
        if (maxOrgNum == fgs) {
            mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_fgsmc));
        }
        if (maxOrgNum == zxz) {
            mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zxzmc));
        }
        if (maxOrgNum == zz) {
            mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zhimc));
        }
        if (maxOrgNum == qu) {
            mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_qmc));
        }
        if (maxOrgNum == bu) {
            mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_bmc));
        }
        if (maxOrgNum == zu) {
            mTitleList.add(Messages.getStringById(R.string.manage_xqzbzz_zmc));
        }
        if (maxOrgNum == ren) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
        }
        List<ListMember> lstMember = new ArrayList<ListMember>();
        for (int i = 0; i < mTitleList.size(); i++) {
            lstMember.add(new ListMember(mTitleList.get(i), 150, 55));
        }
        //表头名称
        String[] mTitleStr = {Messages.getStringById(R.string.manage_mandun_bdnum),
                Messages.getStringById(R.string.manage_mandun_yxqjwmqnum),
                Messages.getStringById(R.string.manage_mandun_yxqjmqnum),
                Messages.getStringById(R.string.manage_mandun_yxdjnum),
                Messages.getStringById(R.string.manage_mandun_sxnum),
                Messages.getStringById(R.string.manage_mandun_zznum)};
        for (int i = 0; i < mTitleStr.length; i++) {
            lstMember.add(new ListMember(mTitleStr[i], 160, 55));
        }
        sl.setMembers(lstMember, 1);
    }

    public void processLogic_JG() {

        // Shows a loading dialog, then calls getManDunInfo on a worker thread with the selected
        // org id and level; the result reaches handler as message 1.
        myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages
                .getStringById(R.string.NoticeTSqingshaohou), true);
        // Touches and back cannot cancel the dialog; the key listener set next still lets a back
        // press dismiss it.
        myDialog.setCancelable(false);
        myDialog.setOnKeyListener(onKeyListener);
        new Thread() {
            public void run() {
                // Gives the worker thread a Looper so that code it calls may create Handlers;
                // loop() is never called.
                Looper.prepare();
                ReturnResult result;
                try {
                    WSUnit info = new WSUnit();
                    info.TransCode = ETransCode.MDKHTJB_JG;
                    info.UserName = SysEmpuser.getLoginUser().getEmpId();
                    info.Password = SysEmpuser.getLoginUser().getPassWord();
                    GLManDunBussiness bussiness = new GLManDunBussiness();
                    result = bussiness.getManDunInfo(selectOrgId,
                            selectOrgNum, "0", info);
                } catch (Exception e) {
                    // Any exception becomes result code "-9" carrying the exception message, which
                    // handler shows in a toast.
                    result = new ReturnResult("-9",
                            e.getMessage(), null);
                } finally {
                    // The finally block dismisses the dialog on the worker thread, on both success
                    // and failure, before the result is posted.
                    myDialog.dismiss();
                }
                // handler is created while the activity is constructed on the main thread, so
                // handleMessage runs there and may touch views.
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 查询用户信息
     */
    protected void processLogic_RY() {

        // Same flow as processLogic_JG, but it calls getManDunRYInfo with orgId and "1" using the
        // same transaction code. Its result is also posted as message 1, so both query kinds share
        // one handler branch.
        myDialog = ProgressDialog.show(this, Messages.getStringById(R.string.NoticeTSjjiazai), Messages
                .getStringById(R.string.NoticeTSqingshaohou), true);
        myDialog.setCancelable(false);
        myDialog.setOnKeyListener(onKeyListener);
        new Thread() {
            public void run() {
                Looper.prepare();
                ReturnResult result;
                try {
                    WSUnit info = new WSUnit();
                    info.TransCode = ETransCode.MDKHTJB_JG;
                    info.UserName = SysEmpuser.getLoginUser().getEmpId();
                    info.Password = SysEmpuser.getLoginUser().getPassWord();
                    GLManDunBussiness bussiness = new GLManDunBussiness();
                    result = bussiness.getManDunRYInfo(orgId, "1", info);
                } catch (Exception e) {
                    result = new ReturnResult("-9",
                            e.getMessage(), null);
                } finally {
                    myDialog.dismiss();
                }
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 加载机构范围下拉列表
     */
    public void processLogic_JGFW() {
        // Fetches the range options on a worker thread without a loading dialog and posts them as
        // message 2; failures become code "-9" instead of leaving the thread.
        new Thread() {
            public void run() {
                Looper.prepare();
                ReturnResult result;
                try {
                    AreaReportBussiness bussiness = new AreaReportBussiness();
                    result = bussiness.GetSpinnerListConnection();
                } catch (Exception e) {
                    result = new ReturnResult("-9",
                            e.getMessage(), null);
                }
                Message message = new Message();
                message.what = 2;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Receives query results on the main thread. Codes "-9" and "-1" show the server or exception
     * message, "-2" shows a fixed network string, and "0" applies the data.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ReturnResult returnResult;
            switch (msg.what) {
                //蔓蔻统计表
                case 1:
                    returnResult = (ReturnResult) msg.obj;
                    if (returnResult != null) {
                        if ("-9".equals(returnResult.ResultCode)) {
                            Toast.makeText(GLManDunTJBActivity.this, returnResult.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-2".equals(returnResult.ResultCode)) {
                            Toast.makeText(GLManDunTJBActivity.this, getString(R.string.XuShou_WLCS),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(returnResult.ResultCode)) {
                            Toast.makeText(GLManDunTJBActivity.this, returnResult.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else if ("0".equals(returnResult.ResultCode)) {
                            // A null result object keeps the previous rows in list; a non-null one
                            // replaces them and resets the movable header.
                            if (returnResult.getResultObject() != null) {
                                list = (ArrayList<ManDunTJBBean>) returnResult.getResultObject();
                                sl.initMovableHead();
                            }
                            // get runs whether or not rows came back, so the header always matches
                            // the current level; an empty list only adds a no-data toast.
                            if (list != null && list.size() > 0) {
                                get();
                            } else {
                                Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData),
                                        Toast.LENGTH_SHORT).show();
                                get();
                            }
                        }
                    } else {
                        // 网络异常
                        Toast.makeText(getApplicationContext(),
                                R.string.networkException, Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                //机构范围列表
                case 2:
                    returnResult = (ReturnResult) msg.obj;
                    if (returnResult != null) {
                        if ("-9".equals(returnResult.ResultCode)) {
                            Toast.makeText(GLManDunTJBActivity.this, returnResult.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-2".equals(returnResult.ResultCode)) {
                            Toast.makeText(GLManDunTJBActivity.this, getString(R.string.XuShou_WLCS),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(returnResult.ResultCode)) {
                            Toast.makeText(GLManDunTJBActivity.this, returnResult.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else if ("0".equals(returnResult.ResultCode)) {
                            if (returnResult.getResultObject() != null) {
                                // The result object is cast to a list of range entries; each KEY
                                // becomes a spinner label and each VALUE is a level length as
                                // text.
                                list_jgfw = (ArrayList<AreaReportEntity>) returnResult.getResultObject();
                                if (list_jgfw != null && list_jgfw.size() > 0) {
                                    // Finds the largest VALUE. Example: VALUEs "8", "12" and "16"
                                    // give minOrgNum 16, so levels 8 and 12 can become drill-down
                                    // links while 16 cannot.
                                    minOrgNum = Integer.valueOf(list_jgfw.get(0).getVALUE());
                                    for (int i = 0; i < list_jgfw.size(); i++) {
                                        if (minOrgNum < Integer.valueOf(list_jgfw.get(i).getVALUE())) {
                                            minOrgNum = Integer.valueOf(list_jgfw.get(i).getVALUE());
                                        }
                                    }
                                    // Makes the first entry the default spinner level before any
                                    // selection is made.
                                    spOrgNum = Integer.valueOf(list_jgfw.get(0).getVALUE());
                                    jgfw = new String[list_jgfw.size()];
                                    for (int i = 0; i < list_jgfw.size(); i++) {
                                        jgfw[i] = list_jgfw.get(i).getKEY();
                                    }
                                    jgfw_adapter = new ArrayAdapter<String>(GLManDunTJBActivity.this,
                                            android.R.layout.simple_spinner_item, jgfw);
                                    jgfw_adapter
                                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    md_jgfw_spinner.setAdapter(jgfw_adapter);
                                }
                            }
                        } else {
                            // In this case an unknown result code shows the no-data toast, while a
                            // null result shows nothing.
                            Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Rebuilds the header for the current level and attaches a new adapter. A level gets a name
     * column when maxOrgNum, spOrgNum and nextOrgNum all equal its length, or when its length
     * exceeds maxOrgNum and nextOrgNum is at least that long; the zu test also accepts maxOrgNum
     * equal to zu. Example with levels 4, 6 and 8, maxOrgNum 4 and nextOrgNum 8: levels 6 and 8
     * get columns and level 4 does not. getView applies the same tests, so headers and cells line
     * up.
     */
    private void get() {
        ArrayList<String> mTitleList = new ArrayList<String>();
        if ((maxOrgNum == zgs && spOrgNum == zgs && nextOrgNum == zgs) || (maxOrgNum < zgs && nextOrgNum >= zgs)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_zgsname));
        }
        if ((maxOrgNum == fgs && spOrgNum == fgs && nextOrgNum == fgs) || (maxOrgNum < fgs && nextOrgNum >= fgs)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_fgsname));
        }
        if ((maxOrgNum == zxz && spOrgNum == zxz && nextOrgNum == zxz) || (maxOrgNum < zxz && nextOrgNum >= zxz)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_zxzname));
        }
        if ((maxOrgNum == zz && spOrgNum == zz && nextOrgNum == zz) || (maxOrgNum < zz && nextOrgNum >= zz)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_zzname));
        }
        if ((maxOrgNum == qu && spOrgNum == qu && nextOrgNum == qu) || (maxOrgNum < qu && nextOrgNum >= qu)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_quname));
        }
        if ((maxOrgNum == bu && spOrgNum == bu && nextOrgNum == bu) || (maxOrgNum < bu && nextOrgNum >= bu)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_buname));
        }
        if ((maxOrgNum == zu && spOrgNum == zu && nextOrgNum == zu) || (maxOrgNum <= zu && nextOrgNum >= zu)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_zuname));
        }
        if ((maxOrgNum == ren && spOrgNum == ren && nextOrgNum == ren) || (maxOrgNum < ren && nextOrgNum >= ren)) {
            mTitleList.add(Messages.getStringById(R.string.manage_mandun_username));
        }
        List<ListMember> lstMember = new ArrayList<ListMember>();

        String[] mTitleStr = {Messages.getStringById(R.string.manage_mandun_bdnum),
                Messages.getStringById(R.string.manage_mandun_yxqjwmqnum),
                Messages.getStringById(R.string.manage_mandun_yxqjmqnum),
                Messages.getStringById(R.string.manage_mandun_yxdjnum),
                Messages.getStringById(R.string.manage_mandun_sxnum),
                Messages.getStringById(R.string.manage_mandun_zznum)};
        // Name columns are 180 by 60 and count columns 165 by 60; the number of name columns goes
        // to setMembers together with the member list.
        for (int i = 0; i < mTitleList.size(); i++) {
            lstMember.add(new ListMember(mTitleList.get(i), 180, 60));
        }

        for (int i = 0; i < mTitleStr.length; i++) {
            lstMember.add(new ListMember(mTitleStr[i], 165, 60));
        }
        sl.setMembers(lstMember, mTitleList.size());
        // A new adapter and the movable list are attached after the members are set, so rows are
        // drawn under the header just built.
        sl.setScrollListViewAdapter(new GLManDunTJBScrollListViewAdapter());
        sl.setMovabaleView(mArrayListMovable);

    }

    /**
     * Adapter over list. Every call reads the activity's current list and level fields, so
     * changing those fields and attaching a new adapter changes both the content and the column
     * layout.
     */
    class GLManDunTJBScrollListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // Each row is a horizontal LinearLayout holding the fixed part (gd_item) followed by
            // the scrolling part (hd_item); when convertView is given, it replaces the empty
            // layout built here.
            LinearLayout view = new LinearLayout(getApplicationContext());
            view.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            if (convertView == null) {
                View view_gd = getLayoutInflater().inflate(
                        R.layout.gl_mandun_tjb_gd_item, parent, false);
                View view_hd = getLayoutInflater().inflate(
                        R.layout.gl_mandun_tjb_hd_item, parent, false);
                view.addView(view_gd);
                view.addView(view_hd);
            } else {
                view = (LinearLayout) convertView;
            }
            // The ViewHolder is kept in the row's tag, so the fourteen findViewById lookups happen
            // only once per row view.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();

                holder.zgsname = (TextView) view.findViewById(R.id.gl_mandun_zgsname);
                holder.fgsname = (TextView) view.findViewById(R.id.gl_mandun_fgsname);
                holder.zxzname = (TextView) view.findViewById(R.id.gl_mandun_zxzname);
                holder.zzname = (TextView) view.findViewById(R.id.gl_mandun_zzname);
                holder.quname = (TextView) view.findViewById(R.id.gl_mandun_quname);
                holder.buname = (TextView) view.findViewById(R.id.gl_mandun_buname);
                holder.zuname = (TextView) view.findViewById(R.id.gl_mandun_zuname);
                holder.username = (TextView) view.findViewById(R.id.gl_mandun_username);
                holder.bdnum = (TextView) view.findViewById(R.id.gl_mandun_baodannum);
                holder.yxqjwmqnum = (TextView) view.findViewById(R.id.gl_mandun_yxqjwmqbaodannum);
                holder.yxqjmqnum = (TextView) view.findViewById(R.id.gl_mandun_yxqjmqbaodannum);
                holder.djbdnum = (TextView) view.findViewById(R.id.gl_mandun_dunjiaobaodannum);
                holder.sxnum = (TextView) view.findViewById(R.id.gl_mandun_shixiao);
                holder.zznum = (TextView) view.findViewById(R.id.gl_mandun_zhongzhi);

                view.setTag(holder);
            }

            //给各类型的字段赋值
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID()) && zgs == list.get(position).getORGID().length()) {
                holder.zgsname.setText(list.get(position).ORGSHORTNAME);
            } else {
                holder.zgsname.setText("");
            }
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID5()) && fgs == list.get(position).getORGID5().length()) {
                holder.fgsname.setText(list.get(position).getORGSHORTNAME5());
            } else {
                holder.fgsname.setText("");
            }
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID4()) && zxz == list.get(position).getORGID4().length()) {
                holder.zxzname.setText(list.get(position).getORGSHORTNAME4());
            } else {
                holder.zxzname.setText("");
            }
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID3()) && zz == list.get(position).getORGID3().length()) {
                holder.zzname.setText(list.get(position).getORGSHORTNAME3());
            } else {
                holder.zzname.setText("");
            }
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID2()) && qu == list.get(position).getORGID2().length()) {
                holder.quname.setText(list.get(position).getORGSHORTNAME2());
            } else {
                holder.quname.setText("");
            }
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID1()) && bu == list.get(position).getORGID1().length()) {
                holder.buname.setText(list.get(position).getORGSHORTNAME1());
            } else {
                holder.buname.setText("");
            }
            if (!StringUtil.isNullOrEmpty(list.get(position).getORGID()) && zu == list.get(position).getORGID().length()) {
                holder.zuname.setText(list.get(position).getORGSHORTNAME());
            } else {
                holder.zuname.setText("");
            }
            // The user name and the six counts are copied as they are, with no length check.
            holder.username.setText(list.get(position).getUSERNAME());
            holder.bdnum.setText(list.get(position).getBDSL());
            holder.yxqjwmqnum.setText(list.get(position).getYXQJBDSL());
            holder.yxqjmqnum.setText(list.get(position).getYXMQBDSL());
            holder.djbdnum.setText(list.get(position).getYXDJBDSL());
            holder.sxnum.setText(list.get(position).getSXBDSL());
            holder.zznum.setText(list.get(position).getZZBDSL());

            // All name cells are hidden first, then the same rules as in get decide which are
            // shown, so a reused row drops columns from an earlier level.
            holder.zgsname.setVisibility(View.GONE);
            holder.fgsname.setVisibility(View.GONE);
            holder.zxzname.setVisibility(View.GONE);
            holder.zzname.setVisibility(View.GONE);
            holder.quname.setVisibility(View.GONE);
            holder.buname.setVisibility(View.GONE);
            holder.zuname.setVisibility(View.GONE);
            holder.username.setVisibility(View.GONE);

            if ((maxOrgNum == zgs && spOrgNum == zgs && nextOrgNum == zgs) || (maxOrgNum < zgs && nextOrgNum >= zgs)) {
                holder.zgsname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == fgs && spOrgNum == fgs && nextOrgNum == fgs) || (maxOrgNum < fgs && nextOrgNum >= fgs)) {
                holder.fgsname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == zxz && spOrgNum == zxz && nextOrgNum == zxz) || (maxOrgNum < zxz && nextOrgNum >= zxz)) {
                holder.zxzname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == zz && spOrgNum == zz && nextOrgNum == zz) || (maxOrgNum < zz && nextOrgNum >= zz)) {
                holder.zzname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == qu && spOrgNum == qu && nextOrgNum == qu) || (maxOrgNum < qu && nextOrgNum >= qu)) {
                holder.quname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == bu && spOrgNum == bu && nextOrgNum == bu) || (maxOrgNum < bu && nextOrgNum >= bu)) {
                holder.buname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == zu && spOrgNum == zu && nextOrgNum == zu) || (maxOrgNum <= zu && nextOrgNum >= zu)) {
                holder.zuname.setVisibility(View.VISIBLE);
            }
            if ((maxOrgNum == ren && spOrgNum == ren && nextOrgNum == ren) || (maxOrgNum < ren && nextOrgNum >= ren)) {
                holder.username.setVisibility(View.VISIBLE);
            }
            //机构范围内蔓蔻查询时，一级点击事件
            if (nextOrgNum == zgs && nextOrgNum < minOrgNum) {
                holder.zgsname.setTextColor(Color.rgb(0, 0, 255));
                holder.zgsname.getPaint().setFlags(holder.zgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.zgsname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        getOrgValue(position);
                    }
                });
            }
            if (nextOrgNum == fgs && nextOrgNum < minOrgNum) {
                holder.fgsname.setTextColor(Color.rgb(0, 0, 255));
                holder.fgsname.getPaint().setFlags(holder.fgsname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.fgsname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        getOrgValue(position);
                    }
                });
            } else {
                // Otherwise a tap on a non-empty name shows that name in a toast, and an empty
                // name clears any listener left over from a reused row; the zxz, zz, qu, bu and zu
                // cells below follow the same pattern.
                if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME5())) {
                    holder.fgsname.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),
                                    list.get(position).getORGSHORTNAME5(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.fgsname.setOnClickListener(null);
                }
            }
            if (nextOrgNum == zxz && nextOrgNum < minOrgNum) {
                holder.zxzname.setTextColor(Color.rgb(0, 0, 255));
                holder.zxzname.getPaint().setFlags(holder.zxzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.zxzname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        getOrgValue(position);
                    }
                });
            } else {
                if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME4())) {
                    holder.zxzname.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),
                                    list.get(position).getORGSHORTNAME4(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.zxzname.setOnClickListener(null);
                }
            }
            if (nextOrgNum == zz && nextOrgNum < minOrgNum) {
                holder.zzname.setTextColor(Color.rgb(0, 0, 255));
                holder.zzname.getPaint().setFlags(holder.zzname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.zzname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        getOrgValue(position);
                    }
                });
            } else {
                if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME3())) {
                    holder.zzname.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),
                                    list.get(position).getORGSHORTNAME3(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.zzname.setOnClickListener(null);
                }
            }
            if (nextOrgNum == qu && nextOrgNum < minOrgNum) {
                holder.quname.setTextColor(Color.rgb(0, 0, 255));
                holder.quname.getPaint().setFlags(holder.quname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.quname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        getOrgValue(position);
                    }
                });
            } else {
                if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME2())) {
                    holder.quname.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),
                                    list.get(position).getORGSHORTNAME2(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.quname.setOnClickListener(null);
                }
            }
            if (nextOrgNum == bu && nextOrgNum < minOrgNum) {
                holder.buname.setTextColor(Color.rgb(0, 0, 255));
                holder.buname.getPaint().setFlags(holder.buname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.buname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        getOrgValue(position);
                    }
                });
            } else {
                if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME1())) {
                    holder.buname.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),
                                    list.get(position).getORGSHORTNAME1(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.buname.setOnClickListener(null);
                }
            }
            // Drilling from the zu level opens a screen for the clicked org: nextOrgNum becomes
            // the length of its id plus two, and orgId is sent instead of selectOrgId. Having no
            // selectOrgId, the new screen runs the person query when that id is at least zu long.
            if (nextOrgNum == zu && nextOrgNum < minOrgNum) {
                holder.zuname.setTextColor(Color.rgb(0, 0, 255));
                holder.zuname.getPaint().setFlags(holder.zuname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.zuname.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        orgId = list.get(position).getORGID();
                        nextOrgNum = orgId.length() + 2;
                        selectOrgId = orgId;
                        selectOrgNum = nextOrgNum;
                        // Moves one level deeper in the shared stack and appends the new level
                        // only if nothing is stored at this depth yet; an entry left from an
                        // earlier visit is kept as it is.
                        index++;
                        if (index >= listNextOrgNum.size()) {
                            listNextOrgNum.add(nextOrgNum);
                        }
                        Intent intent = new Intent(GLManDunTJBActivity.this,
                                GLManDunTJBActivity.class);
                        intent.putExtra("flag", "next");
                        intent.putExtra("orgId", orgId);
                        intent.putExtra("maxOrgNum", maxOrgNum);
                        intent.putExtra("spOrgNum", spOrgNum);
                        intent.putExtra("nextOrgNum", nextOrgNum);
                        intent.putExtra("minOrgNum", minOrgNum);
                        intent.putExtra("selectOrgNum", selectOrgNum);
                        startActivity(intent);
                    }
                });
            } else {
                if (!StringUtil.isNullOrEmpty(list.get(position).getORGSHORTNAME())) {
                    holder.zuname.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),
                                    list.get(position).getORGSHORTNAME(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.zuname.setOnClickListener(null);
                }
            }

            // Alternates the row colour between even and odd positions.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.thingray);
            } else {
                view.setBackgroundResource(R.color.finadiagnosisbackground);
            }
            // Registers the scrolling half of each row once in the movable list shared with sl.
            if (!mArrayListMovable.contains(view.getChildAt(1))) {
                mArrayListMovable.add(view.getChildAt(1));
            }
            return view;
        }

        //获取机构值
        public void getOrgValue(int position) {
            // Opens a drill-down screen for the clicked row and takes the child level as the
            // clicked id length plus two. Example: an ORGID of 6 characters sets nextOrgNum and
            // selectOrgNum to 8, and because selectOrgId is then sent, the new screen runs the
            // organisation query when that id is shorter than zu.
            orgId = list.get(position).getORGID();
            nextOrgNum = orgId.length() + 2;
            selectOrgId = orgId;
            selectOrgNum = nextOrgNum;
            // index is static, so the child screen inherits this depth and its onKeyDown steps it
            // back.
            index++;
            if (index >= listNextOrgNum.size()) {
                listNextOrgNum.add(nextOrgNum);
            }
            Intent intent = new Intent(GLManDunTJBActivity.this,
                    GLManDunTJBActivity.class);
            intent.putExtra("flag", "next");
            intent.putExtra("maxOrgNum", maxOrgNum);
            intent.putExtra("spOrgNum", spOrgNum);
            intent.putExtra("nextOrgNum", nextOrgNum);
            intent.putExtra("minOrgNum", minOrgNum);
            intent.putExtra("selectOrgId", selectOrgId);
            intent.putExtra("selectOrgNum", selectOrgNum);
            startActivity(intent);
        }

    }

    /**
     * Holds the fourteen cell views of one row: eight name cells and six count cells.
     */
    static class ViewHolder {
        TextView zgsname;
        TextView fgsname;
        TextView zxzname;
        TextView zzname;
        TextView quname;
        TextView buname;
        TextView zuname;
        TextView username;
        TextView bdnum;
        TextView yxqjwmqnum;
        TextView yxqjmqnum;
        TextView djbdnum;
        TextView sxnum;
        TextView zznum;
    }

    /**
     * 重写返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the root screen the back key returns false without calling super. On a drill-down
        // screen the first press (repeat count 0) steps index back and restores nextOrgNum from
        // the stack before finishing, so the parent screen, which reads the same static field,
        // sees its own level again. Example: stack [4, 6, 8] at index 2 becomes index 1 with
        // nextOrgNum 6.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtil.isNullOrEmpty(flag)) {
                return false;
            } else if (event.getRepeatCount() == 0) {
                index--;
                nextOrgNum = listNextOrgNum.get(index);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按返回键时关闭加载框
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        // A back press while loading closes the dialog, although the dialog is set as not
        // cancelable; returning false lets the key event carry on.
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };

    /**
     * 关闭访问服务器时弹出来的progressDialog
     */
    public void dismissDialog() {
        // Does nothing once the activity is finishing; otherwise it dismisses the dialog only if
        // the dialog is still showing.
        if (isFinishing()) {
            return;
        }
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    /**
     * No action here; clicks are handled by the listeners set in setListener and getView.
     */
    @Override
    public void onClick(View arg0) {
    }
}
