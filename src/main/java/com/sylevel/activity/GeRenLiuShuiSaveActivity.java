/*
 * Drives a landscape form that creates, edits or deletes one GeRenLiuShuiEntity record for a
 * customer. processLogic reads the customer number, the mode ("0" for create) and the record
 * number from the launching Intent, fills spinners and radio groups from code tables and, in edit
 * mode, starts a background lookup. Save, Delete and FindXiangxiByLSBH each call
 * KeHuDangAnBussiness on a new thread and post the ReturnResult to handler with what set to 1, 2
 * or 3. handler then reports errors, fills the form for a lookup, or sets result 101 and finishes.
 * The industry and hobby type spinners rebuild their dependent spinners in selection listeners,
 * which also reselect the loaded record's values.
 */
package com.sylevel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.xushou.KeHuDangAnBussiness;
import com.sylevel.dao.entity.bzbk.GeRenLiuShuiEntity;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

//*******************************************************************
//Function Name	：个人流水新建页面
//*******************************************************************
public class GeRenLiuShuiSaveActivity extends SrxPubUIActivity {

    private ImageButton imgbtn_save;
    private ImageButton imgbth_delete;
    private Spinner sphangye;
    private Spinner spzhiye;
    private Spinner spaihaoleixing;
    private Spinner spaihao;
    private EditText etzhiwu;
    private EditText etshouru;
    private EditText etbeizhu;
    private RadioGroup rdghunfou;
    private RadioGroup rdgjiatingshouru;
    private RadioGroup rdgshehuiyingxiang;
    private RadioGroup rdgzhuanjieshaonengli;
    /**
     * Result of the detail lookup in edit mode. Only element 0 is read, and the selection
     * listeners use it to reselect the saved occupation and hobby once it is non-empty.
     */
    private ArrayList<GeRenLiuShuiEntity> grlslist = new ArrayList<GeRenLiuShuiEntity>();
    /**
     * Entity built by the latest Save. The worker thread reads this field, so it is filled
     * completely before the thread starts.
     */
    private GeRenLiuShuiEntity grlsObj;
    private String custno = "";//客户号
    /**
     * Record number from the Intent. When present, Save puts it on the entity, and Delete and the
     * detail lookup use it.
     */
    private String lsbh = "";
    /**
     * Set only from a loaded record, then sent back unchanged by Save.
     */
    private String jlsj = "";
    /**
     * Mode from the Intent: "0" means create, and any other value, including null, is handled as
     * an update.
     */
    private String AddOrUpdate = "";
    /**
     * Industry pairs. The industry spinner shows their values after a placeholder, so spinner
     * position equals list index plus one.
     */
    private List<KeyValuePair<String, String>> lstKv = null;                        //行业list
    /**
     * Occupation pairs for the selected industry. Spinner position i maps to element i here,
     * because the display list puts the placeholder in place of element 0.
     */
    private List<KeyValuePair<String, String>> lstKvOcc = null;                        //职业list
    /**
     * Display strings for the industry spinner: the placeholder, then every value of lstKv.
     */
    private List<String> lstKv1 = new ArrayList<String>();
    /**
     * Display strings for the occupation spinner, rebuilt on each industry selection.
     */
    private List<String> lstKvOcc1 = new ArrayList<String>();
    private List<SysCode> AHLXlist = new ArrayList<SysCode>();                        //爱好类型list


    private ArrayAdapter<String> professionNameAdapter;
    private ArrayAdapter<String> workTradeAdapter;
    private ArrayAdapter<SysCode> hahaoleixingAdapter;
    private ArrayAdapter<SysCode> aihaoAdapter;

    /**
     * Hobby spinner data with a placeholder at index 0, so list index equals spinner position.
     */
    private List<SysCode> AHlist = new ArrayList<SysCode>();//爱好
    /**
     * Hobby type spinner data: the placeholder at position 0, then AHLXlist, so position i+1 holds
     * AHLXlist element i.
     */
    private List<SysCode> lst = new ArrayList<SysCode>();//爱好类型加上 请选择项

    /**
     * Time in milliseconds of the last accepted save tap. It starts at 0, so the first tap is
     * always accepted.
     */
    private long firstClickTime = 0;

    /*****************************************************************************
     * 按钮点击事件
     *****************************************************************************/
    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. Save gets "0" only when the mode is "0"; it gets "1"
        // otherwise.
        switch (v.getId()) {
            case R.id.imgBtn_gerenliushui_save://保存按钮
                if ("0".equals(AddOrUpdate)) {//新建
                    Save("0");
                } else {//修改
                    Save("1");
                }
                break;
            case R.id.imgBtn_gerenliushui_delete://删除按钮
                // Delete runs only from the positive button; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(GeRenLiuShuiSaveActivity.this)
                        .setIcon(R.drawable.delete_warning)
                        .setTitle(R.string.alert_dialog_del_warning_title)
                        .setMessage(getString(R.string.CUstomerList_delete))
                        .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {//删除流水
                                // Uses the record number field as it stands when the dialog is
                                // confirmed.
                                Delete(lsbh);
                            }
                        })
                        .setNegativeButton(R.string.Finadiagnosis_Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            default:
                break;
        }
    }


    /*****************************************************************************
     * 软键盘隐藏
     *****************************************************************************/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no child view handled, so tapping empty
        // space hides the keyboard. With no focused view, etzhiwu takes focus so its window token
        // can be used.
        View view = getCurrentFocus();
        if (view == null) {
            etzhiwu.requestFocus();
            view = etzhiwu;
        }
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /*****************************************************************************
     * 布局界面调用/横屏
     *****************************************************************************/
    @SuppressWarnings("deprecation")
    @Override
    protected void setViewLayout() {
        // Forces landscape and inflates the form into the base class's content frame; the form's
        // controls exist only after this inflation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
        View view = View.inflate(this, R.layout.activity_gerenliushui_creat, null);
        fl.addView(view);
    }

    /*****************************************************************************
     * 控件初始化
     *****************************************************************************/
    @Override
    protected void findViewById() {
        imgbtn_save = (ImageButton) findViewById(R.id.imgBtn_gerenliushui_save);
        imgbth_delete = (ImageButton) findViewById(R.id.imgBtn_gerenliushui_delete);
        sphangye = (Spinner) findViewById(R.id.spinner_gerenliushui_hangye);
        spzhiye = (Spinner) findViewById(R.id.spinner_gerenliushui_zhiye);
        spaihaoleixing = (Spinner) findViewById(R.id.spinner_gerenliushui_aihaoleixing);
        spaihao = (Spinner) findViewById(R.id.spinner_gerenliushui_aihao);
        etzhiwu = (EditText) findViewById(R.id.edit_gerenliushui_zhiwu);
        etshouru = (EditText) findViewById(R.id.edit_gerenliushui_shouru);
        etbeizhu = (EditText) findViewById(R.id.edit_gerenliushui_beizhu);
        rdghunfou = (RadioGroup) findViewById(R.id.radioGroup_gerenliushui_hunfou);
        rdgjiatingshouru = (RadioGroup) findViewById(R.id.radioGroup_gerenliushui_jiatingshouru);
        rdgshehuiyingxiang = (RadioGroup) findViewById(R.id.radioGroup_gerenliushui_shehuiyingxiang);
        rdgzhuanjieshaonengli = (RadioGroup) findViewById(R.id.radioGroup_gerenliushui_zhuanjieshaonengli);
    }


    /*****************************************************************************
     * 按钮点击事件监听设置
     *****************************************************************************/
    @Override
    protected void setListener() {
        // Both buttons route to this activity's onClick.
        imgbtn_save.setOnClickListener(GeRenLiuShuiSaveActivity.this);
        imgbth_delete.setOnClickListener(GeRenLiuShuiSaveActivity.this);
    }

    /*****************************************************************************
     * 保存按钮事件
     *****************************************************************************/
    private void Save(String AddOrUpdate) {
        // Taps within 2000 ms of the last accepted tap are dropped, and Math.abs also covers a
        // clock that moved backwards. The time is recorded before validation, so a tap rejected by
        // a check below still blocks another tap for two seconds.
        long ltmp = System.currentTimeMillis();
        //阻止用户快速点击或双击
        if (Math.abs(ltmp - firstClickTime) < 2000) {
            return;
        }
        firstClickTime = ltmp;
        // A fresh entity on each attempt, so values from an earlier attempt never carry over.
        grlsObj = new GeRenLiuShuiEntity();

        // The record number is set only when one exists; in create mode the Intent extra may be
        // absent.
        if (!StringUtil.isNullOrEmpty(lsbh)) {//流水编号
            grlsObj.set_LSBH(lsbh);
        }
        grlsObj.set_CUSTNO(custno);
        grlsObj.set_JLSJ(jlsj);
        // Spinners hold only display text, so each key is recovered by matching the selected text
        // against its pair list (see getKeyByValue).
        grlsObj.set_HYLB(getKeyByValue(sphangye.getSelectedItem().toString(), lstKv));
        grlsObj.set_ZYDM(getKeyByValue(spzhiye.getSelectedItem().toString(), lstKvOcc));
        // Hobby type items are SysCode objects, so CodeId is read directly. The hobby spinner can
        // have no selection yet, hence the null check before reading it.
        grlsObj.set_AHLX(((SysCode) spaihaoleixing.getSelectedItem()).CodeId.toString());
        if (spaihao.getSelectedItem() != null) {
            grlsObj.set_AH(((SysCode) spaihao.getSelectedItem()).CodeId.toString());
        }

        // Checks run in order and only the first failure shows a toast. Nothing is sent unless
        // every check passes.
        if (SrxUtil.checkSpecialchar(etzhiwu.getText().toString())) {
            Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_teshuzifu), Toast.LENGTH_SHORT).show();
        } else if (SrxUtil.checkSpecialchar(etshouru.getText().toString())) {
            Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_teshuzifu), Toast.LENGTH_SHORT).show();
        } else if (etshouru.getText().toString().length() > 12) {
            Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_jineguoda), Toast.LENGTH_SHORT).show();
        } else if (etzhiwu.getText().toString().length() * 3 > 20) {
            Toast.makeText(getApplicationContext(), getString(R.string.xushou_zhiwuguochang), Toast.LENGTH_SHORT).show();
        } else if (etbeizhu.getText().toString().length() * 3 > 500) {
            Toast.makeText(getApplicationContext(), getString(R.string.xushou_beizhuguochang), Toast.LENGTH_SHORT).show();
        } else {
            grlsObj.set_ZW(etzhiwu.getText().toString());
            grlsObj.set_SR(etshouru.getText().toString());
            grlsObj.set_BZ(etbeizhu.getText().toString());
            // Each radio group yields the CodeId tag of its checked button, or an empty string
            // when none is checked.
            grlsObj.set_MARRIAGE(getChildView(rdghunfou)); //婚否
            grlsObj.set_JTSR(getChildView(rdgjiatingshouru)); //家庭收入
            grlsObj.set_SHYXL(getChildView(rdgshehuiyingxiang)); //社会影响力
            grlsObj.set_ZJSNL(getChildView(rdgzhuanjieshaonengli)); //转介绍能力
            // The network call runs off the UI thread. Any exception leaves result null, which
            // handler reports as a network failure; what = 1 marks a save.
            new Thread() {
                public void run() {
                    ReturnResult result = null;
                    try {
                        KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
                        // AddOrUpdate here is the method parameter, "0" or "1", not the field.
                        result = liushuiJK.SaveGeRenLiuShuiInfo(grlsObj, AddOrUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 1;
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }.start();
        }
    }

    /*****************************************************************************
     * 删除，根据流水编号删除流水
     *****************************************************************************/
    public void Delete(final String lsbh) {

        // Same pattern as Save, with what = 2. On success handler sets result 101 and closes the
        // screen.
        new Thread() {
            public void run() {
                ReturnResult result = null;
                try {
                    KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
                    result = liushuiJK.DeleteByLSBH(lsbh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 2;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
    }

    /*****************************************************************************
     * 根据流水编号查询流水详细信息
     *****************************************************************************/
    public void FindXiangxiByLSBH(final String lsbh) {
        // Same pattern, with what = 3. handler fills the form from element 0 of the returned list.
        new Thread() {
            public void run() {
                ReturnResult result = null;
                try {
                    KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
                    result = liushuiJK.GeRenXiangXiByLSBH(lsbh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 3;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
    }


    /*****************************************************************************
     * 界面数据加载
     *****************************************************************************/
    @Override
    protected void processLogic() {
        // Intent extras: the customer number, the mode and, for edit, the record number.
        Intent intent = getIntent();
        custno = intent.getStringExtra("CUSTNO");
        AddOrUpdate = intent.getStringExtra("AddOrUpdate_LS");
        lsbh = intent.getStringExtra("lsbh_GeRenDangAn");
        // Both buttons' params are cast to RelativeLayout params, so their parent must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) imgbtn_save.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) imgbth_delete.getLayoutParams();
        // Create mode needs a customer number and edit mode needs a record number. finish() does
        // not return, so the setup below still runs after it.
        if ("0".equals(AddOrUpdate)) {//新建
            if (StringUtil.isNullOrEmpty(custno)) {
                finish();
            }
            // In create mode delete is hidden, and save takes the right edge with a 130-pixel
            // right margin.
            imgbth_delete.setVisibility(View.GONE);//删除
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp1.setMargins(0, 0, 130, 0);

        } else if (StringUtil.isNullOrEmpty(lsbh)) {//修改
            finish();
        } else {
            // In edit mode save sits left of delete, which takes the right edge. The record is
            // fetched in the background, and the form is filled when message 3 arrives.
            lp1.addRule(RelativeLayout.LEFT_OF, R.id.imgBtn_gerenliushui_delete);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp1.setMargins(0, 0, 20, 0);
            FindXiangxiByLSBH(lsbh);
        }

        /***************************************************************************
         爱好类型
         ***************************************************************************/
        if (AHLXlist != null) {
            AHLXlist.clear();
            AHLXlist = SysCode.getCodes("ARCHIVESCUSTINFODL");
            // Placeholder first, so spinner position i+1 shows AHLXlist element i.
            lst.add(new SysCode("", getString(R.string.NewCustomer_QXZ)));
            if (AHLXlist != null) {
                for (SysCode sysCode : AHLXlist) {
                    lst.add(sysCode);
                }
            }
            hahaoleixingAdapter = new ArrayAdapter<SysCode>(this, android.R.layout.simple_spinner_item, lst);
            hahaoleixingAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spaihaoleixing.setAdapter(hahaoleixingAdapter);
            // Each hobby type selection rebuilds the hobby spinner from the codes under the chosen
            // type's CodeId, with a placeholder inserted at 0. Both branches below do the same
            // work.
            spaihaoleixing.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view,
                                           int position, long id) {
                    if (AHlist != null) {
                        AHlist.clear();
                    }
                    if (spaihaoleixing.getSelectedItemPosition() == 0) {
                        AHlist = SysCode.getCodes("ARCHIVESCUSTINFOXL", lst.get(position).getCodeId());
                        SysCode sysCode = new SysCode("", getString(R.string.NewCustomer_QXZ));
                        AHlist.add(0, sysCode);

                        aihaoAdapter = new ArrayAdapter<SysCode>(GeRenLiuShuiSaveActivity.this, android.R.layout.simple_spinner_item, AHlist);
                        aihaoAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spaihao.setAdapter(aihaoAdapter);
                    } else {
                        AHlist = SysCode.getCodes("ARCHIVESCUSTINFOXL", lst.get(position).getCodeId());
                        SysCode sysCode = new SysCode("", getString(R.string.NewCustomer_QXZ));
                        AHlist.add(0, sysCode);
                        aihaoAdapter = new ArrayAdapter<SysCode>(GeRenLiuShuiSaveActivity.this, android.R.layout.simple_spinner_item, AHlist);
                        aihaoAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spaihao.setAdapter(aihaoAdapter);
                    }
                    //  加载爱好
                    if (grlslist != null && grlslist.size() > 0) {
                        if (!StringUtil.isNullOrEmpty(grlslist.get(0).get_AH())) {
                            if (AHLXlist != null && AHLXlist.size() > 0) {
                                for (int i = 0; i < AHlist.size(); i++) {
                                    if (grlslist.get(0).get_AH().equals(AHlist.get(i).CodeId)) {
                                        spaihao.setSelection(i);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }
        /***************************************************************************
         个人流水界面  婚否
         ***************************************************************************/
        List<SysCode> marryList = SysCode.getCodes("FIN_XContacts_CivilState");
        // Each radio group gets one button per code. A missing table shows a toast and leaves the
        // group empty, so getChildView returns an empty string for it.
        if (marryList == null) {
            Toast.makeText(GeRenLiuShuiSaveActivity.this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
        } else {
            addView(rdghunfou, marryList, false);
        }

        /***************************************************************************
         个人流水界面  家庭收入
         ***************************************************************************/
        List<SysCode> jtsrList = SysCode.getCodes("FIN_JTSR_CODE");
        if (jtsrList == null) {
            Toast.makeText(GeRenLiuShuiSaveActivity.this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
        } else {
            addView(rdgjiatingshouru, jtsrList, false);
        }

        /***************************************************************************
         个人流水界面  社会影响力
         ***************************************************************************/
        List<SysCode> shyxlList = SysCode.getCodes("FIN_SHYXL_CODE");
        if (shyxlList == null) {
            Toast.makeText(GeRenLiuShuiSaveActivity.this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
        } else {
            addView(rdgshehuiyingxiang, shyxlList, false);
        }

        /***************************************************************************
         个人流水界面  转接绍能力
         ***************************************************************************/
        List<SysCode> zjsnlList = SysCode.getCodes("FIN_ZJSNL_CODE");
        if (zjsnlList == null) {
            Toast.makeText(GeRenLiuShuiSaveActivity.this, getString(R.string.AllCustomer_SJKMYSJ), Toast.LENGTH_LONG).show();
        } else {
            addView(rdgzhuanjieshaonengli, zjsnlList, false);
        }


        /***************************************************************************
         行业
         ***************************************************************************/
        lstKv = SrxUtil.getAllIndustry();
        // Placeholder at position 0, then every industry value, so the industry at lstKv index i
        // appears at position i+1. handler relies on this when it selects i+1.
        lstKv1.add(getString(R.string.NewCustomer_QXZ));
        for (int i = 0; i < lstKv.size(); i++) {
            KeyValuePair<String, String> kvp = lstKv.get(i);
            lstKv1.add(kvp.getValue());
        }

        // Industry spinner uses the app's myspinner item layout for the closed view.
        workTradeAdapter = new ArrayAdapter<String>(
                GeRenLiuShuiSaveActivity.this, R.layout.myspinner, lstKv1);
        workTradeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sphangye.setAdapter(workTradeAdapter);

        /***************************************************************************
         职业 监听
         ***************************************************************************/
        lstKvOcc = SrxUtil.getOccupational(getKeyByValue(String.valueOf(sphangye.getSelectedItem()), lstKv));
        // The occupation spinner gets its real list in the industry listener below, which the
        // spinner calls after layout for its initial selection.
        spzhiye.setAdapter(professionNameAdapter);
        sphangye
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Both occupation lists are emptied on every selection, so no entries from
                        // the previous industry remain.
                        lstKvOcc.clear();
                        lstKvOcc1.clear();
                        if (sphangye.getSelectedItemPosition() != 0) {
                            lstKvOcc.clear();
                            lstKvOcc1.clear();
                            // Occupations are fetched for the selected industry's key. The display
                            // list starts with the placeholder and copies values from index 1, so
                            // position i shows element i: for [e0, e1, e2] the spinner shows
                            // [placeholder, e1, e2].
                            lstKvOcc = SrxUtil.getOccupational(getKeyByValue
                                    (String.valueOf(sphangye.getSelectedItem()), lstKv));
                            lstKvOcc1.add(getString(R.string.NewCustomer_QXZ));
                            for (int i = 1; i < lstKvOcc.size(); i++) {
                                lstKvOcc1.add(lstKvOcc.get(i).getValue());
                            }
                            professionNameAdapter = new ArrayAdapter<String>(
                                    GeRenLiuShuiSaveActivity.this, R.layout.myspinner, lstKvOcc1);
                            professionNameAdapter
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spzhiye.setAdapter(professionNameAdapter);


                            //  加载职业
                            if (grlslist != null && grlslist.size() > 0) {
                                if (!StringUtil.isNullOrEmpty(grlslist.get(0).get_ZYDM())) {
                                    if (lstKvOcc != null && lstKvOcc.size() > 0) {
                                        for (int i = 0; i < lstKvOcc.size(); i++) {
                                            if (grlslist.get(0).get_ZYDM().equals(lstKvOcc.get(i).getKey())) {
                                                spzhiye.setSelection(i);
                                            }
                                        }
                                    }
                                }
                            }


                        } else {
                            // With the placeholder industry, the occupation spinner holds only the
                            // placeholder.
                            lstKvOcc1.add(getString(R.string.NewCustomer_QXZ));
                            professionNameAdapter = new ArrayAdapter<String>(
                                    GeRenLiuShuiSaveActivity.this, R.layout.myspinner, lstKvOcc1);
                            professionNameAdapter
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spzhiye.setAdapter(professionNameAdapter);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }


    /*****************************************************************************
     * 静态数据字典radiogroup注入
     * @param rg
     * @param list
     * @param isAll
     *****************************************************************************/
    private void addView(RadioGroup rg, List<SysCode> list, boolean isAll) {
        // When isAll is set, an extra button with an empty tag takes id 0 and the code buttons
        // move to ids 1..n. All four calls here pass false, so the ids run 0..n-1.
        if (isAll) {
            rg.addView(generateRadioButton(getString(R.string.NoticeAll), "", 0));
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Text comes from SysCode.toString and the tag holds CodeId, which getChildView
                // and ShowView read back.
                rg.addView(generateRadioButton(list.get(i).toString(), list.get(i).CodeId,
                        isAll ? i + 1 : i));
            }
        }
    }

    /*****************************************************************************
     * radiogroup布局样式
     * @param sCodeDescc
     * @param sCodeId
     * @param iId
     * @return
     *****************************************************************************/
    private RadioButton generateRadioButton(String sCodeDescc, String sCodeId, int iId) {
        // The id is only the button's position from addView; the code value is kept in the tag.
        RadioButton rbtn = new RadioButton(GeRenLiuShuiSaveActivity.this);
        rbtn.setButtonDrawable(R.drawable.rb_login_bg);
        rbtn.setText(sCodeDescc);
        rbtn.setTextSize(16);
        // Width is 120 units at medium density and 95 otherwise, each multiplied by
        // PadConfigInfo's density divisor.
        if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_MEDIUM) {
            rbtn.setWidth((int) (120 * PadConfigInfo.getDensity_divisor()));
        } else {
            rbtn.setWidth((int) (95 * PadConfigInfo.getDensity_divisor()));
        }
        rbtn.setTag(sCodeId);
        rbtn.setId(iId);
        return rbtn;
    }

    /*****************************************************************************
     * 获取单选列表中选定的选项tag值
     * @param rg
     * @return
     *****************************************************************************/
    private String getChildView(RadioGroup rg) {
        // Returns the tag of the first checked button as a string, or an empty string when none is
        // checked, so an unanswered group is saved as empty.
        int iChildCount = rg.getChildCount();
        for (int i = 0; i < iChildCount; i++) {
            View view = rg.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                if (radioButton.isChecked()) {
                    return radioButton.getTag() + "";
                }
            }
        }
        return "";
    }

    /*****************************************************************************
     * 根据tag值选中单选列表中的选项
     * @param rg
     * @param id
     *****************************************************************************/
    private void ShowView(RadioGroup rg, String id) {
        // A missing group or an empty code checks nothing. Otherwise the first button whose tag
        // equals the code is checked, and the RadioGroup unchecks any other. A code with no
        // matching button leaves the group unchanged.
        if (rg == null || StringUtil.isNullOrEmpty(id)) {
            return;
        }
        int iChildCount = rg.getChildCount();
        for (int i = 0; i < iChildCount; i++) {
            View view = rg.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton rbtn = (RadioButton) view;
                String sRbtnTag = (String) rbtn.getTag();
                if (id.equals(sRbtnTag)) {
                    rbtn.setChecked(true);
                    break;
                }
            }
        }
    }

    /*****************************************************************************
     * handle回调
     *****************************************************************************/
    private Handler handler = new Handler() {
        // The Handler is created with the activity on the main thread, so these branches run on
        // the UI thread and may touch views. what selects the operation: 1 save, 2 delete, 3
        // detail load. Each treats a null result or code "-2" as a network failure, and "-1" as an
        // error whose message is shown.
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    ReturnResult result1 = (ReturnResult) message.obj;
                    if (result1 != null) {
                        if ("-2".equals(result1.getResultCode())) {//网络请求失败
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.networkException),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(result1.getResultCode())) {
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), result1.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // Any other code counts as success: result 101 is set for the caller
                            // and the screen closes.
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), "保存成功",
                                    Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(GeRenLiuShuiSaveActivity.this, CustInfoActivity.class);
                            setResult(101, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    ReturnResult result2 = (ReturnResult) message.obj;
                    if (result2 != null) {
                        if ("-2".equals(result2.getResultCode())) {//网络请求失败
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.networkException),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(result2.getResultCode())) {
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), result2.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // A successful delete ends the same way as a save, but without a
                            // toast.
                            Intent intent = new Intent(GeRenLiuShuiSaveActivity.this, CustInfoActivity.class);
                            setResult(101, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    ReturnResult result3 = (ReturnResult) message.obj;
                    if (result3 != null) {
                        if ("-2".equals(result3.getResultCode())) {//网络请求失败
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.networkException),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(result3.getResultCode())) {
                            Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), result3.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // Assigned before any spinner selection below, so the industry and
                            // hobby type listeners can reselect the saved occupation and hobby
                            // when they fire for those selections.
                            grlslist = (ArrayList<GeRenLiuShuiEntity>) result3.getResultObject();
                            if (grlslist.size() != 0) {//判断流水是否存在，不存在则隐藏按钮
                                // A record with ISMOD "1" is shown read-only: save and delete are
                                // disabled and shown with their disabled images.
                                if ("1".equals(grlslist.get(0).get_ISMOD())) {//是否维护
                                    imgbtn_save.setEnabled(false);
                                    imgbtn_save.setBackgroundResource(R.drawable.finadiagnosis_save_ban);
                                    imgbth_delete.setEnabled(false);
                                    imgbth_delete.setBackgroundResource(R.drawable.finadiagnosis_delete_ban);
                                }
                                //  加载行业
                                if (lstKv != null && lstKv.size() > 0) {
                                    for (int i = 0; i < lstKv.size(); i++) {
                                        if (grlslist.get(0).get_HYLB().equals(lstKv.get(i).getKey())) {
                                            sphangye.setSelection(i + 1);
                                        }
                                    }
                                }

                                //爱好类型
                                if (AHLXlist != null && AHLXlist.size() > 0) {
                                    // The same offset applies here: an AHLX matching AHLXlist
                                    // element 0 selects position 1, and that selection triggers
                                    // the hobby rebuild.
                                    for (int i = 0; i < AHLXlist.size(); i++) {
                                        if (grlslist.get(0).get_AHLX().equals(AHLXlist.get(i).CodeId)) {
                                            spaihaoleixing.setSelection(i + 1);
                                        }
                                    }
                                }

                                etzhiwu.setText(grlslist.get(0).get_ZW());
                                etshouru.setText(grlslist.get(0).get_SR());
                                etbeizhu.setText(grlslist.get(0).get_BZ());
                                // custno and jlsj are taken from the record, so a later Save sends
                                // them back.
                                custno = grlslist.get(0).get_CUSTNO();
                                jlsj = grlslist.get(0).get_JLSJ();


                                // Each radio group checks the button whose tag equals the stored
                                // code.
                                ShowView(rdghunfou, grlslist.get(0).get_MARRIAGE()); //婚否
                                ShowView(rdgjiatingshouru, grlslist.get(0).get_JTSR()); //家庭收入
                                ShowView(rdgshehuiyingxiang, grlslist.get(0).get_SHYXL());//社会影响力
                                ShowView(rdgzhuanjieshaonengli, grlslist.get(0).get_ZJSNL());//转介绍能力


                            } else {
                                // No record exists for this number, so both buttons are hidden and
                                // nothing can be saved or deleted.
                                imgbtn_save.setVisibility(View.GONE);
                                imgbth_delete.setVisibility(View.GONE);
                                Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.NoticeTS_wushuju),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(GeRenLiuShuiSaveActivity.this.getApplicationContext(), GeRenLiuShuiSaveActivity.this.getString(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };


    /**
     * A linear scan that returns the key of the last pair whose value equals the text, or an empty
     * string when the list is null or nothing matches. With pairs (A, Bank) and (B, Retail), the
     * text Retail gives B.
     */
    private String getKeyByValue(String value, List<KeyValuePair<String, String>> lstKv) {
        String sKey = "";
        if (lstKv != null) {
            for (int i = 0; i < lstKv.size(); i++) {
                if (value.equals(lstKv.get(i).getValue())) {
                    sKey = lstKv.get(i).getKey();
                }
            }
            return sKey;
        }
        return sKey;
    }

}
