/*
 * Lets the user search sales leads by name, creation-date range, picked customer, customer source
 * and status, then shows the matches in a scrolling table under a per-status count line. A Search
 * click checks the name and the dates, shows a progress dialog and calls mnuSearchClick. That
 * method queries QuerySellClueBuss on a worker thread and posts message 1 or 2 to the main-thread
 * handler, which rebuilds the table and re-enables Search. Tapping a row copies that lead's fields
 * into the selection fields; these decide whether Dispose and Delete are usable and fill the
 * Dispose intent. Delete asks for confirmation, deletes on a worker thread and posts message 3,
 * whose success branch runs the search again. The customer picked through CustomerQueryGyActivity
 * is kept in the static sCustomerNo and sCustType, which feed both the search filter and the New
 * screen.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydcfadapter.SellClueAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueDELNUMEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查询销售线索(业代)
 */
public class QuerySellClueActivity extends BaseActivity {

    private TextView txt_SellClueStatus;
    private EditText edit_ClueName;
    private EditText edit_Start;
    private EditText edit_End;
    private ImageButton ibt_rqstart;
    private ImageButton ibt_rqend;
    private EditText edit_Customer;
    private ImageButton ibt_Select;
    private ImageButton ibt_Clear;
    private Spinner spinner_CustomerSource;
    private Spinner spinner_RespondResule;
    private Button btn_Dispose;
    private Button btn_Create;
    private Button btn_Delete;
    private Button btn_Search;
    private Button btn_Reset;
    private ScrollListView scrollListView;
    private SellClueAdapter adapter;

    private List<SysCode> customerSourceList;
    private List<SysCode> respondResuleList;


    /**
     * The one progress dialog shared by search and delete. It is shown on the main thread, then
     * dismissed from worker threads in their finally blocks and from dismissDialog.
     */
    private ProgressDialog myDialog = null;
    /**
     * Acts as a flag. The search worker sets it to "OutOfMemoryError" and reads and clears it in
     * the same run to choose handler message 1.
     */
    private String strTag;
    /**
     * Customer filter set by onActivityResult and cleared by ibt_Clear and by mnuResetClick.
     * Search and New both read it. Because it is static, the value is not tied to this activity
     * instance.
     */
    public static String sCustomerNo = "";
    /**
     * Holds the count line that the handler formats after each successful search.
     */
    private String disposeStatus;
    private String sCustomerName = "";
    /**
     * Shared by both date buttons, so a tap on either one starts the same 2-second window for
     * both.
     */
    private long firstClickTime;

    private ArrayAdapter<SysCode> customerSourceAdapter;
    private ArrayAdapter<SysCode> respondResuleAdapter;


    /**
     * Replaced by each successful search. The row click listener and the handler both index into
     * it by list position.
     */
    private ArrayList<SellClueEntity> sellClues = null;//销售线索列表--移动端
    private ArrayList<SellClueDELNUMEntity> sellClueDELNUMs = null;//数量状态统计数据--移动端

    /**
     * The counts are kept as strings because they come straight from getSl and are only formatted
     * into text.
     */
    private String untreated = "0";//尚未处理线索个数
    private String inhand = "0";//处理中线索个数
    private String succeed = "0";//处理成功线索个数
    private String fail = "0";//处理失败线索个数


    //当前选中线索的数据
    private String sSellClueID = "";//线索的ID
    private String sSellClueName = "";//线索的名称
    private String sCreateTime = "";//线索的创建时间
    private String sCustNo = "";//客户号

    private String sLeadoppId = "";//销售线索的主键
    private String sInterResult = "";//线索当前的状态
    private String sSellClueStage = "";//跟进结果
    private String sProject = "";//项目的名称

    private String sCreatePeopleID = "";//线索的创建人工号
    private String sZxr = "";//线索的维护人
    private String sZxjg = "";//维护人所属机构
    private String sZxrID = "";//线索的维护人工号
    private String sZxjgID = "";//维护人所属机构的ID
    /**
     * Filled from the login user only when a new row is selected, and cleared by initVariable.
     * Both permission checks compare against it.
     */
    private String sUserId = "";//当前登录用户的工号

    private String sIsTranCust = "";//线索与个人客户的关系（转客户）
    private String sCam = "";//线索状态
    private String sCustSrc = "";//客户来源
    private String sUpdateDate = "";//转移/创建日期
    private String sCustName = "";
    private String sCustomerType = "";


    @Override
    public void onClick(View v) {
        // Dispatches the six controls registered in setListener by view id.
        switch (v.getId()) {
            case R.id.btn_Search:// 搜索
                // 使用字符函数对常用特殊字符进行判断，并给予提示。
                boolean isValid;
                // A true result means the name holds a character the helper rejects. The search
                // then stops before any button state or dialog changes.
                isValid = StringUtil.checkSpecialchar(edit_ClueName.getText().toString());
                if (isValid) {
                    Toast.makeText(this, R.string.public_edit_illegal_character, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Search stays disabled until the handler re-enables it, so a second query cannot
                // start while one is running. Dispose and Delete are reset to their enabled look;
                // the selection checks in their own cases still guard the actual action.
                btn_Search.setEnabled(false);
                btn_Dispose.setEnabled(true);
                btn_Delete.setEnabled(true);
                btn_Dispose.setBackgroundResource(R.drawable.finish_button);
                btn_Delete.setBackgroundResource(R.drawable.finish_button);
                // The dialog is shown before check, so a failed check has to dismiss it here. On
                // success the worker's finally block dismisses it.
                myDialog = ProgressDialog.show(QuerySellClueActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
                // check itself re-enables Search first, so a date error leaves the button usable.
                if (!check()) {
                    myDialog.dismiss();
                    return;
                } else {
                    mnuSearchClick();
                }
                break;
            case R.id.btn_Reset://重置
                mnuResetClick();
                break;
            case R.id.ibt_Clear://清除客户
                // Clears only the customer filter; sCustomerName keeps its last value.
                sCustomerNo = "";
                sCustType = "";
                edit_Customer.setText("");
                break;
            case R.id.btn_Dispose://处理
                // All three key fields are set only by a row click in the search listener, so with
                // no selected row this shows the select-a-lead toast.
                if (!StringUtil.isNullOrEmpty(sSellClueID) && !StringUtil.isNullOrEmpty(sCreateTime) && !StringUtil.isNullOrEmpty(sCustNo)) {
                    mnuDisposeClick();
                } else {
                    Toast.makeText(QuerySellClueActivity.this, R.string.GY_XXXSXS_SelectSellClue, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_Create://新建
                // sCustomerNo is set only by the customer picker result, so New needs a customer
                // picked first.
                if (!StringUtil.isNullOrEmpty(sCustomerNo)) {
                    mnuNewCreateClick();
                } else {
                    Toast.makeText(QuerySellClueActivity.this, R.string.GY_XXXSXS_SelectCustomer, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_Delete://删除
                if (!StringUtil.isNullOrEmpty(sSellClueID) && !StringUtil.isNullOrEmpty(sCreateTime) && !StringUtil.isNullOrEmpty(sCustNo)) {
                    mnuDeleteClick();
                } else {
                    Toast.makeText(QuerySellClueActivity.this, R.string.GY_XXXSXS_SelectSellClue, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 打开选中线索的处理页面
     */
    private void mnuDisposeClick() {
        // Passes the selection fields captured by the last row click, including the maintainer,
        // the maintainer's organisation and their ids.
        Intent intent = new Intent(this, DisposeClueActivity.class);

        intent.putExtra("custno", sCustNo);
        intent.putExtra("cltid", sSellClueID);
        intent.putExtra("createtime", sCreateTime);
        intent.putExtra("cluename", sSellClueName);
        intent.putExtra("projectname", sProject);
        intent.putExtra("leadoppid", sLeadoppId);

        intent.putExtra("maintainer", sZxr);
        intent.putExtra("belongorg", sZxjg);
        intent.putExtra("maintainerid", sZxrID);
        intent.putExtra("belongorgid", sZxjgID);
        intent.putExtra("custtype", sCustomerType);
        intent.putExtra("custsrc", sCustSrc);
        startActivity(intent);
    }

    /**
     * 为选中的客户新建线索
     */
    private void mnuNewCreateClick() {
        // Passes the picked customer's number and type, not the selected row's customer.
        Intent intent1 = new Intent(this, ClueDetailsActivity.class);
        intent1.putExtra("custno", sCustomerNo);
        intent1.putExtra("custType", sCustType);
        startActivity(intent1);
    }

    /**
     * Asks for confirmation, then deletes the lead identified by id, creation time and customer
     * number. These are the same three fields onClick requires before it calls here.
     */
    private void mnuDeleteClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuerySellClueActivity.this);
        builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
        builder.setMessage(getText(R.string.public_delete_prompt));
        builder.setPositiveButton(getText(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new Thread() {
                    public void run() {
                        ReturnResult returnResult = null;
                        try {
                            QuerySellClueBuss qscbs = new QuerySellClueBuss();
                            returnResult = qscbs.deleteSellClue(sSellClueID, sCreateTime, sCustNo);
                        } catch (Exception e) {
                            // Any exception becomes a "-9" result carrying its message, which the
                            // handler shows as a toast.
                            returnResult = new ReturnResult("-9", e.getMessage(), null);
                        } finally {
                            // Dismisses whatever dialog myDialog last referred to; this method
                            // shows none of its own.
                            myDialog.dismiss();
                        }
                        // The result goes to the handler as message 3 so that all UI updates run
                        // on the main thread.
                        Message message = new Message();
                        message.what = 3;
                        message.obj = returnResult;
                        handler.sendMessage(message);

                    }

                }.start();

            }
        });
        builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.show();
    }

    /**
     * Clears the name, the customer and both spinners but leaves the two date fields as they are.
     * Index 0 is the "全部" entry that bindingSpinner inserts when a code list lacks one.
     */
    private void mnuResetClick() {
        edit_ClueName.setText("");
        edit_Customer.setText("");
        sCustomerNo = "";
        sCustType = "";
        spinner_CustomerSource.setSelection(0);
        spinner_RespondResule.setSelection(0);
    }

    /**
     * Runs the query off the main thread with the current filter values and reports through the
     * handler, then installs the row click listener.
     */
    private void mnuSearchClick() {
        new Thread() {
            public void run() {

                ReturnResult returnResult = null;
                // The employee, product and direction filters are always sent empty from this
                // screen.
                String sFempId = "";
                String sClueName = edit_ClueName.getText().toString();
                String sStartDate = edit_Start.getText().toString();
                String sEndDate = edit_End.getText().toString();
                // The selected SysCode's id is sent as-is, so the "全部" entry sends "-1".
                String sCustomerSource = ((SysCode) spinner_CustomerSource.getSelectedItem()).getCodeId().toString();
                String sRespondResule = ((SysCode) spinner_RespondResule.getSelectedItem()).getCodeId().toString();
                String sProdValue = "";
                String sUserID_Dir = "";
                try {
                    QuerySellClueBuss qscs = new QuerySellClueBuss();
                    returnResult = qscs.querySellClue(sClueName, sStartDate, sEndDate, sCustomerNo, sCustomerSource, sRespondResule, sProdValue, sUserID_Dir, sFempId);
                    // Only a successful query replaces the list; after a failure the rows shown
                    // and the list the row listener reads stay the previous ones.
                    if ("0".equals(returnResult.ResultCode)) {
                        sellClues = qscs.sellClues;
                        sellClueDELNUMs = qscs.sellClueDELNUMs;
                    }

                } catch (Exception e) {
                    returnResult = new ReturnResult("-9", e.getMessage(), null);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    strTag = "OutOfMemoryError";
                } finally {
                    // Closes the dialog the caller opened, before the result message is posted.
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                }

                // The flag is cleared before posting so that the next search starts unflagged.
                if (strTag != null && strTag.equals("OutOfMemoryError")) {
                    strTag = null;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = returnResult;
                    handler.sendMessage(message);
                }

                // Each search installs a fresh listener in place of the old one. It reads
                // sellClues at click time, so it always indexes the latest successful result.
                scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //处理销售线索时判断维护人、状态、客户号、线索ID
                        String curSellClueID = sellClues.get(position).getCz();
                        String curCreateTime = sellClues.get(position).getCjsj();
                        String curCustNo = sellClues.get(position).getKhh();
                        // Clicking the already selected row deselects it: both buttons get their
                        // enabled look and the selection is cleared. The next Dispose or Delete
                        // click then shows the select-a-lead toast.
                        if (sSellClueID.equals(curSellClueID) && sCreateTime.equals(curCreateTime) && sCustNo.equals(curCustNo)) {
                            btn_Dispose.setEnabled(true);
                            btn_Delete.setEnabled(true);
                            btn_Dispose.setBackgroundResource(R.drawable.finish_button);
                            btn_Delete.setBackgroundResource(R.drawable.finish_button);
                            initVariable();

                        } else {
                            sCustName = sellClues.get(position).getKhxm();
                            // Copies the login user's id so the two permission checks below
                            // compare the row against the current user.
                            sUserId = SysEmpuser.getLoginUser().EmpId;
                            sSellClueID = sellClues.get(position).getCz();//线索的ID
                            sCreateTime = sellClues.get(position).getCjsj();//线索的创建时间
                            sCustNo = sellClues.get(position).getKhh();//当前点击的客户号
                            sSellClueName = sellClues.get(position).getXsmc();//线索的名称
                            sLeadoppId = sellClues.get(position).getsLeadoppId();//销售线索主键
                            sIsTranCust = sellClues.get(position).getZjkh();//线索与个人客户的关系（转客户）
                            sInterResult = sellClues.get(position).getHyjg();//销售线索的状态
                            sSellClueStage = sellClues.get(position).getXsjd();//销售线索跟进结果
                            sCam = sellClues.get(position).getYxzt();//线索状态
                            sProject = sellClues.get(position).getYxxm();//项目名称
                            sCustSrc = sellClues.get(position).getKhly();//客户来源
                            sUpdateDate = sellClues.get(position).getZjclrq();//转移/创建日期
                            sCreatePeopleID = sellClues.get(position).getCjrId();//线索创建人工号
                            sZxr = sellClues.get(position).getZxr();//条目维护人
                            sZxjg = sellClues.get(position).getZxjg();//条目维护人所属机构
                            sZxrID = sellClues.get(position).getZxrId();//条目维护人工号
                            sZxjgID = sellClues.get(position).getZxjgId();//条目维护人所属机构ID
                            sCustomerType = sellClues.get(position).getKhlx();
                            //对于“处理”和“删除”按钮进行限制
                            prohibitDisposeButton();
                            prohibitDeleteButton();
                        }

                        //取消其他行的选中状态，再切换当前行的复选框
                        for (int i = 0; i < sellClues.size(); i++) {
                            // Stops at the first selected index, which matches the single-row
                            // selection this listener keeps. getIsSelected is reached through the
                            // adapter class, not through this adapter instance.
                            if (SellClueAdapter.getIsSelected().get(i)) {
                                SellClueAdapter.getIsSelected().put(i, false);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // Toggles the tapped row's checkbox, then stores the new checked state
                        // under that position so the adapter redraws it consistently.
                        SellClueAdapter.ViewHolder holder = (SellClueAdapter.ViewHolder) view.getTag();
                        holder.xz.toggle();
                        SellClueAdapter.getIsSelected().put(position, holder.xz.isChecked());
                    }
                });
            }
        }.start();
    }

    /**
     * 将变量全部清空
     */
    private void initVariable() {
        // Also clears sUserId; the next selection of a different row fills it again.
        sUserId = "";
        sSellClueID = "";//线索的ID
        sSellClueName = "";//线索的名称
        sCreateTime = "";//线索的创建时间
        sCustNo = "";//客户号
        sLeadoppId = "";
        sIsTranCust = "";//与个人客户的关系（转客户）
        sInterResult = "";//线索当前状态
        sSellClueStage = "";//跟进结果
        sCam = "";//线索状态
        sProject = "";//项目名称
        sCustSrc = "";//客户来源
        sUpdateDate = "";//转移/创建日期
        sCreatePeopleID = "";//创建人工号
        sZxr = "";//维护人员
        sZxjg = "";//维护机构
        sZxrID = "";//维护人工号
        sZxjgID = "";//维护机构ID
        sCustomerType = "";
    }

    /**
     * 按线索状态、跟进结果和维护人设置处理按钮是否可用
     */
    private void prohibitDisposeButton() {

        // Dispose is disabled outright when the status is "2", "3" or "8". Otherwise status "6"
        // with follow-up stage "5" also disables it, and any other pair depends on the maintainer
        // id. Example: status "6" with stage "1" enables Dispose only when sZxrID equals sUserId.
        if (!(sInterResult.equals("2") || sInterResult.equals("3") || sInterResult.equals("8"))) {

            btn_Dispose.setEnabled(true);
            btn_Dispose.setBackgroundResource(R.drawable.finish_button);

            if (sInterResult.equals("2") && sSellClueStage.equals("5")) {
                btn_Dispose.setEnabled(false);
                btn_Dispose.setBackgroundResource(R.drawable.button_enable);
            } else {

                btn_Dispose.setEnabled(true);
                btn_Dispose.setBackgroundResource(R.drawable.finish_button);

                if (sInterResult.equals("6") && sSellClueStage.equals("5")) {
                    btn_Dispose.setEnabled(false);
                    btn_Dispose.setBackgroundResource(R.drawable.button_enable);
                } else {
                    btn_Dispose.setEnabled(true);
                    btn_Dispose.setBackgroundResource(R.drawable.finish_button);

                    /* *
                     * 只有该线索维护人与登录用户一致时，才可以点击
                     * */
                    if (!sZxrID.equals(sUserId)) {
                        btn_Dispose.setEnabled(false);
                        btn_Dispose.setBackgroundResource(R.drawable.button_enable);
                    } else {
                        btn_Dispose.setEnabled(true);
                        btn_Dispose.setBackgroundResource(R.drawable.finish_button);
                    }
                }
            }
        } else {
            btn_Dispose.setEnabled(false);
            btn_Dispose.setBackgroundResource(R.drawable.button_enable);
        }
    }

    /**
     * 对于删除按钮进行限制
     */
    private void prohibitDeleteButton() {
        /* *
         * 只有状态为“W”的线索可以删除，且只有线索的创建人可以删除
         * */
        if (!sInterResult.equals("W")) {
            btn_Delete.setEnabled(false);
            btn_Delete.setBackgroundResource(R.drawable.button_enable);
        } else {

            btn_Delete.setEnabled(true);
            btn_Delete.setBackgroundResource(R.drawable.finish_button);

            /*线索创建人相同可以删除*/
            if (!sCreatePeopleID.equals(sUserId)) {
                btn_Delete.setEnabled(false);
                btn_Delete.setBackgroundResource(R.drawable.button_enable);
            } else {
                btn_Delete.setEnabled(true);
                btn_Delete.setBackgroundResource(R.drawable.finish_button);
            }
        }

    }

    @Override
    protected void loadViewLayout() {
        // Layout supplying every view id that findViewById looks up.
        setContentView(R.layout.activity_query_sell_clue);
    }

    @Override
    protected void findViewById() {
        txt_SellClueStatus = (TextView) this.findViewById(R.id.txt_SellClueStatus);
        edit_ClueName = (EditText) this.findViewById(R.id.edit_ClueName);
        edit_Start = (EditText) this.findViewById(R.id.edit_CreateTime_Start);
        edit_End = (EditText) this.findViewById(R.id.edit_CreateTime_End);
        edit_Customer = (EditText) this.findViewById(R.id.edit_Customer);
        ibt_Select = (ImageButton) this.findViewById(R.id.ibt_Select);
        ibt_Clear = (ImageButton) this.findViewById(R.id.ibt_Clear);
        ibt_rqstart = (ImageButton) this.findViewById(R.id.ibt_rqstart);
        ibt_rqend = (ImageButton) this.findViewById(R.id.ibt_rqend);
        spinner_CustomerSource = (Spinner) findViewById(R.id.spinner_CustomerSource);
        spinner_RespondResule = (Spinner) findViewById(R.id.spinner_RespondResule);
        btn_Dispose = (Button) this.findViewById(R.id.btn_Dispose);
        btn_Create = (Button) this.findViewById(R.id.btn_Create);
        btn_Delete = (Button) this.findViewById(R.id.btn_Delete);
        btn_Search = (Button) this.findViewById(R.id.btn_Search);
        btn_Reset = (Button) this.findViewById(R.id.btn_Reset);
        scrollListView = (ScrollListView) this.findViewById(R.id.scrollListView_SellClue);
    }

    @Override
    protected void setListener() {
        // The activity itself handles these six controls, routed by view id in onClick.
        btn_Search.setOnClickListener(this);
        btn_Reset.setOnClickListener(this);
        ibt_Clear.setOnClickListener(this);
        btn_Delete.setOnClickListener(this);
        btn_Create.setOnClickListener(this);
        btn_Dispose.setOnClickListener(this);
        ibt_rqstart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // A tap within 2000 ms of the last accepted tap on either date button is ignored,
                // which keeps a double tap from opening two pickers.
                if ((curTime - firstClickTime) >= 2000) {
                    firstClickTime = curTime;
                    new DateWidget(QuerySellClueActivity.this, new DateInterface() {
                        @Override
                        public void setDateOnclick(String Curdate) {
                            // Only a string matching SHORT_DATE_FMT is written; anything else
                            // leaves the field unchanged.
                            boolean isvaliddate = StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT);
                            if (isvaliddate)
                                edit_Start.setText(Curdate);

                        }

                    }, edit_Start.getText().toString()).show();
                }

            }

        });
        ibt_rqend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The end-date picker opens only once a start date is filled in. trim() never
                // returns null, so the empty check is what decides.
                if (!((edit_Start.getText().toString().trim() == null)
                        || edit_Start.getText().toString().trim()
                        .equals(""))) {
                    long curTime = System.currentTimeMillis();
                    if (Math.abs(curTime - firstClickTime) >= 2000) {
                        firstClickTime = curTime;
                        new DateWidget(QuerySellClueActivity.this, new DateInterface() {
                            @Override
                            public void setDateOnclick(String Curdate) {
                                boolean isvaliddate = StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT);
                                if (isvaliddate)
                                    edit_End.setText(Curdate);

                            }

                        }, edit_End.getText().toString()).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.srqsdate),
                            Toast.LENGTH_SHORT).show();
                }

            }

        });

        ibt_Select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuerySellClueActivity.this, CustomerQueryGyActivity.class);
                // Request code 1 is the one onActivityResult checks before it reads the picked
                // customer.
                QuerySellClueActivity.this.startActivityForResult(intent, 1);

            }

        });
    }

    @Override
    protected void processLogic() {
        List<ListMember> lstMember = new ArrayList<ListMember>();

        // The order of these titles fixes the column indices that the width overrides below use.
        String[] mTitleMovableStr = new String[]{"",//复选框
                "",//复选框
                "操作",//操作
                Messages.getStringById(R.string.GY_XXXSXS_XSMC),//线索名称
                Messages.getStringById(R.string.GY_XXXSXS_KHXM),//客户姓名
                Messages.getStringById(R.string.GY_XXXSXS_YXZT),//意向状态
                Messages.getStringById(R.string.GY_XXXSXS_YXXM),//意向项目
                Messages.getStringById(R.string.GY_XXXSXS_XSZT),//线索状态
                Messages.getStringById(R.string.GY_XXXSXS_KHLY),//客户来源
                Messages.getStringById(R.string.GY_XXXSXS_XSJD),//线索阶段
                Messages.getStringById(R.string.GY_XXXSXS_CFGW),//存放岗位
                Messages.getStringById(R.string.GY_XXXSXS_ZXJG),//执行机构
                Messages.getStringById(R.string.GY_XXXSXS_CJSJ),//创建时间
                Messages.getStringById(R.string.GY_XXXSXS_CJR),//创建人
                Messages.getStringById(R.string.GY_XXXSXS_ZJCLRQ)};//转交处理日期
        for (int i = 0; i < mTitleMovableStr.length; i++) {
            // Every column starts with the values 100 and 60, and chosen indices then get new
            // widths. For example, index 12, creation time, becomes 200.
            lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
        }

        lstMember.get(0).setWidth(40);
        lstMember.get(1).setWidth(40);
        lstMember.get(2).setWidth(140);
        lstMember.get(3).setWidth(150);
        lstMember.get(5).setWidth(140);
        lstMember.get(6).setWidth(140);
        lstMember.get(11).setWidth(150);
        lstMember.get(12).setWidth(200);
        lstMember.get(14).setWidth(200);

        scrollListView.setMembers(lstMember, 5);

        // The spinners must be bound before mnuResetClick, because reset calls setSelection(0) on
        // them.
        bindingSpinner();//写入数据到下拉框
        mnuResetClick();
    }

    /**
     * 设置默认的开始、终止日期
     */
    private void setDateTime() {
        // Picks default start and end dates. The usual case puts the start 30 days before today
        // and the end at today; chosen month-day values use the StringUtil helpers instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayTime = sdf.format(new Date());

        Date currentTime = new Date();
        long now = currentTime.getTime();
        // 86400000 ms is one day. Subtracting 24 days and then 6 days gives 30 days before today.
        now = now - (86400000l * 24);
        Date currentTime1 = new Date(now);
        now = currentTime1.getTime();
        now = now - (86400000l * 6);
        currentTime1 = new Date(now);
        String lastMonthTime = sdf.format(currentTime1);

        if(todayTime.equals(StringUtil.getDefaultDay())) {
            edit_Start.setText(StringUtil.getPreviousMonthEnd());
            edit_End.setText(StringUtil.getDefaultDay());
        } else if (todayTime.substring(5).equals("01-31")) {
            edit_Start.setText(StringUtil.getPreviousYearEnd());
            edit_End.setText(StringUtil.getDefaultDay());
        } else if(todayTime.substring(5).equals("03-29") || todayTime.substring(5).equals("03-30")) {
            edit_Start.setText(StringUtil.getPreviousMonthEnd());
            edit_End.setText(todayTime);
        } else {
            edit_Start.setText(lastMonthTime);
            edit_End.setText(todayTime);
        }
    }

    private ArrayAdapter<SysCode> workClueAdapter;
    private List<SysCode> workClueList;
    private ArrayAdapter<SysCode> clueSourceAdapter;
    private List<SysCode> clueSourceList;
    private ArrayAdapter<SysCode> clueStageAdapter;
    private List<SysCode> clueStageList;
    private List<SysCode> empIsNullList;
    private ArrayAdapter<SysCode> empIsNullAdapter;

    /**
     * Each spinner is bound to a new ArrayList built from the code list. Inserting "全部" therefore
     * changes the copy, not the list getCodes returned.
     */
    private void bindingSpinner() {

        if (customerSourceList != null) {
            customerSourceList = null;
        }
        customerSourceList = new ArrayList<SysCode>(SysCode.getCodes("FIN_KHLY"));
        if (!getIsExistAllQB(customerSourceList))
            customerSourceList.add(0, new SysCode("-1", "全部"));//当List中没有“全部”选项时添加全部选项
        customerSourceAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, customerSourceList);
        customerSourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_CustomerSource.setAdapter(customerSourceAdapter);

        if (respondResuleList != null) {
            respondResuleList = null;
        }
        //线索状态
        respondResuleList = new ArrayList<SysCode>(SysCode.getCodes("FIN_LeadOpps_LeadOppInterResult"));
        if (!getIsExistAllQB(respondResuleList))
            respondResuleList.add(0, new SysCode("-1", "全部"));//当List中没有“全部”选项时添加全部选项
        respondResuleAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, respondResuleList);
        respondResuleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_RespondResule.setAdapter(respondResuleAdapter);

    }

    /**
     * 判断所有的spinner中，是否已经包含了全部项。
     */
    private boolean getIsExistAllQB(List<SysCode> codes) {
        // Returns true at the first CodeId of "-1". An empty list gives false, so "全部" is still
        // added.
        boolean isExistAllQB = false;
        for (int i = 0; i < codes.size(); i++) {
            if ("-1".equals(codes.get(i).CodeId)) {
                isExistAllQB = true;
                break;
            }
        }
        return isExistAllQB;
    }

    /**
     * A Handler created with no Looper argument uses the Looper of the thread that creates the
     * activity. The main thread therefore runs every branch, which is why the workers post here.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ReturnResult returnResult = null;
            switch (msg.what) {
                // Sent only by the search worker's OutOfMemoryError path, which carries no result
                // object.
                case 1:// OutOfMemoryError
                    Toast.makeText(QuerySellClueActivity.this, R.string.public_connection_timeout, Toast.LENGTH_SHORT).show();
                    btn_Search.setEnabled(true);
                    break;
                case 2:
                    returnResult = (ReturnResult) msg.obj;
                    // "-9" and "-1" show the message from the result; "-2" shows a fixed resource
                    // string instead.
                    if ("-9".equals(returnResult.ResultCode)) {
                        Toast.makeText(QuerySellClueActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("-2".equals(returnResult.ResultCode)) {
                        Toast.makeText(QuerySellClueActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(returnResult.ResultCode)) {
                        Toast.makeText(QuerySellClueActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("0".equals(returnResult.ResultCode)) {
                        //重置尚未处理、处理中、成功、失败的数量
                        untreated = "0";//尚未处理个数
                        inhand = "0";//处理中个数
                        succeed = "0";//处理成功个数
                        fail = "0";//处理失败个数
                        //赋值
                        if (sellClueDELNUMs != null && sellClueDELNUMs.size() > 0) {
                            for (int i = 0; i < sellClueDELNUMs.size(); i++) {
                                // Each row's status code picks one counter, a repeated code
                                // overwrites the earlier value, and any other code is ignored.
                                // Example: rows ("1","5") and ("3","2") give
                                // "(尚未处理5条，处理中0条，成功2条，失败0条)".
                                if ("1".equals(sellClueDELNUMs.get(i).getHyzt())) {
                                    untreated = sellClueDELNUMs.get(i).getSl();
                                } else if ("2".equals(sellClueDELNUMs.get(i).getHyzt())) {
                                    inhand = sellClueDELNUMs.get(i).getSl();
                                } else if ("3".equals(sellClueDELNUMs.get(i).getHyzt())) {
                                    succeed = sellClueDELNUMs.get(i).getSl();
                                } else if ("4".equals(sellClueDELNUMs.get(i).getHyzt())) {
                                    fail = sellClueDELNUMs.get(i).getSl();
                                }
                            }
                        } else {//如果返回对象为空将数量重置为0
                            untreated = "0";//尚未处理个数
                            inhand = "0";//处理中个数
                            succeed = "0";//处理成功个数
                            fail = "0";//处理失败个数
                        }
                        disposeStatus = String.format("(尚未处理%s条，处理中%s条，成功%s条，失败%s条)", untreated, inhand, succeed, fail);
                        txt_SellClueStatus.setText(disposeStatus);

                        // Both branches build a new adapter and reset the movable header, so an
                        // empty result also clears the old rows. The empty branch additionally
                        // shows the no-data toast.
                        if (sellClues != null && sellClues.size() > 0) {
                            adapter = new SellClueAdapter(sellClues, QuerySellClueActivity.this);
                            scrollListView.initMovableHead();
                            scrollListView.setScrollListViewAdapter(adapter);
                            scrollListView.setMovabaleView(adapter.mArrayListMovable);
                        } else {
                            adapter = new SellClueAdapter(sellClues, QuerySellClueActivity.this);
                            scrollListView.initMovableHead();
                            scrollListView.setScrollListViewAdapter(adapter);
                            scrollListView.setMovabaleView(adapter.mArrayListMovable);
                            Toast toast = Toast.makeText(QuerySellClueActivity.this, R.string.AllCustomer_SJKMYSJ, 1000);
                            toast.show();
                        }
                    }
                    // Runs for every message-2 outcome, so Search always becomes usable again
                    // after a query.
                    btn_Search.setEnabled(true);
                    break;
                case 3:
                    //删除线索的结果
                    returnResult = (ReturnResult) msg.obj;
                    if ("-9".equals(returnResult.ResultCode)) {
                        Toast.makeText(QuerySellClueActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("-2".equals(returnResult.ResultCode)) {
                        Toast.makeText(QuerySellClueActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(returnResult.ResultCode)) {
                        Toast.makeText(QuerySellClueActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("0".equals(returnResult.ResultCode)) {
                        //刷新列表
                        Toast.makeText(QuerySellClueActivity.this, returnResult.ResultMessage, Toast.LENGTH_LONG).show();
                        // After a successful delete, the search runs again with the filters
                        // currently on screen, behind a new progress dialog.
                        btn_Search.setEnabled(false);
                        myDialog = ProgressDialog.show(QuerySellClueActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
                        mnuSearchClick();
                        //清空选中的线索
                        initVariable();
                        btn_Delete.setEnabled(true);
                        btn_Delete.setBackgroundResource(R.drawable.finish_button);
                    }
                    // Runs for every delete outcome.
                    btn_Search.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * 校验开始、终止日期，间隔不能超过31天
     */
    public Boolean check() {
        // Re-enables Search before validating, so every return path below leaves the button
        // usable.
        btn_Search.setEnabled(true);
        Boolean checkResult = true;
        String s1 = edit_Start.getText().toString();
        String s2 = edit_End.getText().toString();
        // With both dates blank the query runs with no date range.
        if (StringUtil.isNullOrEmpty(s1) && StringUtil.isNullOrEmpty(s2)) { // 如果开始日期、结束日期都为空，则正常执行
            checkResult = true;
        } else if (StringUtil.isNullOrEmpty(s1)) { // 如果开始日期为空，则提示
            Toast.makeText(getApplicationContext(), "请填写开始日期", Toast.LENGTH_SHORT).show();
            checkResult = false;
        } else if (StringUtil.isNullOrEmpty(s2)) { // 如果结束日期为空，则提示
            Toast.makeText(getApplicationContext(), "请填写终止日期", Toast.LENGTH_SHORT).show();
            checkResult = false;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d1;
            Date d2;
            try {
                d1 = sdf.parse(s1);
                d2 = sdf.parse(s2);
                // 如果时间相差不超过31天，则正常执行
                if ((d2.getTime() - d1.getTime()) / (24 * 3600 * 1000) < 0) {
                    checkResult = false;
                    Toast.makeText(getApplicationContext(), "终止日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                } else if ((d2.getTime() - d1.getTime()) / (24 * 3600 * 1000) <= 31 || (d2.getTime() - d1.getTime()) / (24 * 3600 * 1000) < 0) {
                    checkResult = true;
                } else {
                    checkResult = false;
                }
            } catch (ParseException e) {
                // A date that does not parse as yyyy-MM-dd fails the check without a toast.
                checkResult = false;
            }
        }
        return checkResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 copies the customer. Any other outcome keeps the
        // previous selection.
        if (requestCode == 1 && resultCode == 1) {
            sCustomerNo = data.getExtras().getString("customerNo");
            sCustType = data.getExtras().getString("customerType");
            sCustomerName = data.getExtras().getString("customerName");
            edit_Customer.setText(sCustomerName);
        } else {
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the soft keyboard. When nothing has focus, the
        // clue name field takes focus and supplies the window token.
        View view = getCurrentFocus();
        if (view == null) {
            view = edit_ClueName;
            edit_ClueName.requestFocus();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Companion to sCustomerNo. It is set and cleared in the same places and passed to
     * ClueDetailsActivity as "custType".
     */
    public static String sCustType = "";

    /**
     * On the back key's down event it closes the progress dialog. Returning false lets the
     * dialog's own key handling continue.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key and never calls the superclass method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        }
        return false;
    }

    /**
     * Dismisses the dialog only while the activity is not finishing and the dialog is showing.
     */
    public void dismissDialog() {
        if (!this.isFinishing()) {
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }
}
