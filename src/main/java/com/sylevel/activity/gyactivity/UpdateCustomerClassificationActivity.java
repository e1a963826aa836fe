/*
 * Lets the user change three classification codes for one customer. processLogic takes a
 * serialized entity from the launching intent, and setValue fills the number and name fields and
 * builds three spinners from SysCode lists, preselecting the entity's stored codes. The spinner
 * listeners copy each chosen code value into strKfnd, strXfnl and strBxys, and save() reads those
 * fields on a worker thread to build the update entity. The worker posts a ReturnResult to
 * handler, which runs on the main thread, shows a toast for the result code and, on success,
 * returns result 100 and closes the screen.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.bussiness.gybussiness.customer.CustomerClassificationBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分类信息修改
 */
public class UpdateCustomerClassificationActivity extends SrxPubUIActivity{
    private Button btn_save;
    private Spinner spKfnd,spXfnl,spBxys;
    private EditText et_khbm,et_khxm;
    private ArrayAdapter<CheckBoxPo> kfndAdapter, xfnlAdapter, bxysAdapter;
    private List<CheckBoxPo> kfndAdapterList,xfnlAdapterList,bxysAdapterList;
    /**
     * Chosen code values, read by save(); each stays empty until its spinner reports a selection.
     * flag keeps the string returned by a successful update and is overwritten only when that call
     * returns an object.
     */
    private String strKfnd="", strXfnl="", strBxys="",strCustNo = "",flag = "";
    private ProgressDialog dialog;
    private CustomerClassificationEntity custTypeEntity;
    @Override
    public void onClick(View v) {

        // Only the save button is handled; clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.btn_gy_khflxx_xg_save:
                save();//保存
                break;
        }
    }

    /**
     * 设置当前Activity的布局
     */
    @Override
    protected void setViewLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.gy_activity_khflxx_xg);
    }

    /**
     * 布局上的View
     */
    @Override
    protected void findViewById() {
        btn_save = (Button) findViewById(R.id.btn_gy_khflxx_xg_save);
        et_khbm = (EditText) findViewById(R.id.et_gy_khflxx_xg_khbm);
        et_khxm = (EditText) findViewById(R.id.et_gy_khflxx_xg_khxm);
        spKfnd = (Spinner) findViewById(R.id.sp_gy_khflxx_xg_kfnd);
        spXfnl = (Spinner) findViewById(R.id.sp_gy_khflxx_xg_xfnl);
        spBxys = (Spinner) findViewById(R.id.sp_gy_khflxx_xg_bxys);
    }

    /**
     * 布局上的控件监听
     */
    @Override
    protected void setListener() {
        btn_save.setOnClickListener(this);
        // Each listener reads the selected item rather than the position, so choosing the leading
        // placeholder stores an empty code. The preselection made in setValue is also reported
        // through this listener, which fills the field before any user action.
        spKfnd.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxPo c = (CheckBoxPo) spKfnd.getSelectedItem();
                strKfnd = c.value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spXfnl.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxPo c = (CheckBoxPo) spXfnl.getSelectedItem();
                strXfnl = c.value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spBxys.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxPo c = (CheckBoxPo) spBxys.getSelectedItem();
                strBxys = c.value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 该界面的数据处理以及操作
     */
    @Override
    protected void processLogic() {
        // The caller must supply a bundle under "entity" that holds the entity under
        // "custtypeentity"; both are used without null checks.
        Bundle bundle = getIntent().getBundleExtra("entity");

        custTypeEntity = (CustomerClassificationEntity) bundle.getSerializable("custtypeentity");
        setValue();
    }
    /**
     * 赋值
     */
    public void setValue() {
        et_khbm.setText(custTypeEntity.getCUSTNO());
        et_khxm.setText(custTypeEntity.getCUSTNAME());
            List<SysCode> kfndList = SysCode.getCodes("GY_KFND");
            // The list is created once and cleared on later calls, so calling setValue again does
            // not add the entries twice.
            if(kfndAdapterList == null){
                kfndAdapterList = new ArrayList<CheckBoxPo>();
            }else if(kfndAdapterList!=null&&kfndAdapterList.size()>0){
                kfndAdapterList.clear();
            }
            // The placeholder sits at index 0 with an empty value, so code i from SysCode sits at
            // adapter index i + 1; for example, with two codes, the first is at 1 and the second
            // at 2.
            kfndAdapterList.add(new CheckBoxPo("","请选择"));
            if(kfndList!=  null && kfndList.size()>0){
                for(int i = 0; i < kfndList.size(); i++){
                    kfndAdapterList.add(new CheckBoxPo(kfndList.get(i).getCodeId(), kfndList.get(i).getCodeDesc()));
                }
            }

            kfndAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, kfndAdapterList);
            kfndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spKfnd.setAdapter(kfndAdapter);

            // The loop checks every entry and selects each match, so if a value appears twice the
            // last match wins. If nothing matches, the spinner stays at position 0, the
            // placeholder.
            if (!StringUtil.isNullOrEmpty(custTypeEntity.getKFND())) {
                for (int kfndIndex = 0; kfndIndex < kfndAdapterList.size(); kfndIndex++) {
                    if (custTypeEntity.getKFND().equals(kfndAdapterList.get(kfndIndex).value)) {
                        spKfnd.setSelection(kfndIndex);
                    }
                }
            }else{
                spKfnd.setSelection(0);
            }
        //消费能力
            List<SysCode> xfnlList = SysCode.getCodes("GY_XFNL");
            if(xfnlAdapterList == null){
                xfnlAdapterList = new ArrayList<CheckBoxPo>();
            }else if(xfnlAdapterList!=null&&xfnlAdapterList.size()>0){
                xfnlAdapterList.clear();
            }
            xfnlAdapterList.add(new CheckBoxPo("","请选择"));
            if(xfnlList!=  null && xfnlList.size()>0){
                for(int i = 0; i < xfnlList.size(); i++){
                    xfnlAdapterList.add(new CheckBoxPo(xfnlList.get(i).getCodeId(), xfnlList.get(i).getCodeDesc()));
                }
            }

            xfnlAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, xfnlAdapterList);
            xfnlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spXfnl.setAdapter(xfnlAdapter);

            if (!StringUtil.isNullOrEmpty(custTypeEntity.getXFNL())) {
                for (int xfnlIndex = 0; xfnlIndex < xfnlAdapterList.size(); xfnlIndex++) {
                    if (custTypeEntity.getXFNL().equals(xfnlAdapterList.get(xfnlIndex).value)) {
                        spXfnl.setSelection(xfnlIndex);
                    }
                }
            }else{
                spXfnl.setSelection(0);
            }
            // Same steps for the third spinner, matched against the entity's BXYS value.
            List<SysCode> bxysList = SysCode.getCodes("GY_BXYS");
            if(bxysAdapterList == null){
                bxysAdapterList = new ArrayList<CheckBoxPo>();
            }else if(bxysAdapterList!=null&&bxysAdapterList.size()>0){
                bxysAdapterList.clear();
            }
            bxysAdapterList.add(new CheckBoxPo("","请选择"));
            if(bxysList!=  null && bxysList.size()>0){
                for(int i = 0; i < bxysList.size(); i++){
                    bxysAdapterList.add(new CheckBoxPo(bxysList.get(i).getCodeId(), bxysList.get(i).getCodeDesc()));
                }
            }

            bxysAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, bxysAdapterList);
            bxysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spBxys.setAdapter(bxysAdapter);

            if (!StringUtil.isNullOrEmpty(custTypeEntity.getBXYS())) {
                for (int bxysIndex = 0; bxysIndex < bxysAdapterList.size(); bxysIndex++) {
                    if (custTypeEntity.getBXYS().equals(bxysAdapterList.get(bxysIndex).value)) {
                        spBxys.setSelection(bxysIndex);
                    }
                }
            }else{
                spBxys.setSelection(0);
            }
    }

    public void save() {
        // The number comes from the editable field, not from the entity, so an edited number is
        // the one sent.
        strCustNo = String.valueOf(et_khbm.getText());//客户编码

        // The dialog is shown before the number is checked, so both branches below must dismiss
        // it.
        dialog = ProgressDialog.show(
                this,
                Messages.getStringById(R.string.NoticeTSjjiazai),
                Messages.getStringById(R.string.NoticeTSqingshaohou), true);

        // Touching outside cannot cancel the dialog; only the back key listener below can close it
        // early.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(onKeyListener);

        // When the number is empty no request starts; the dialog is closed and a message shown.
        if(!StringUtil.isNullOrEmpty(strCustNo)) {
            new Thread() {
                public void run() {
                    try {
                        // This worker thread gets its own Looper; the result still reaches the
                        // main thread through handler, which is created with the activity.
                        Looper.prepare();
                        CustomerClassificationBussiness custBussiness = new CustomerClassificationBussiness();

                        // Only the three codes and the number are sent; the name field is display
                        // only.
                        CustomerClassificationEntity entity = new CustomerClassificationEntity();
                        entity.setKFND(strKfnd);
                        entity.setXFNL(strXfnl);
                        entity.setBXYS(strBxys);
                        entity.setCUSTNO(strCustNo);

                        ReturnResult entityBack = custBussiness.updateCustType(entity);
                        Message mess = new Message();
                        mess.what = 1;
                        mess.obj = entityBack;
                        handler.sendMessage(mess);

                    } catch (Exception e) {
                        // Any exception becomes a "-9" result that carries the exception's
                        // message, so the handler reports it like any other outcome.
                        ReturnResult entityBack = new ReturnResult("-9", e.getMessage(), null);
                        Message mess = new Message();
                        mess.what = 1;
                        mess.obj = entityBack;
                        handler.sendMessage(mess);
                    } finally {
                        // The dialog is dismissed in finally, after the message has been queued,
                        // whether the call succeeded or threw.
                        dialog.dismiss();
                    }
                }
            }.start();
        } else {
            dialog.dismiss();
            Toast.makeText(this, "客户编码不能为空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     *  Handler
     */
    private Handler handler = new Handler() {
        // Handles result codes as follows: "-1" shows the returned message, "-2" shows a fixed
        // network string, "0" then checks flag, and "-9" shows the exception text. Any other code
        // is ignored and no toast appears.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnResult resultUpdaateBack = (ReturnResult) msg.obj;
                    if("-1".equals(resultUpdaateBack.ResultCode)){
                        Toast.makeText(UpdateCustomerClassificationActivity.this, resultUpdaateBack.ResultMessage, Toast.LENGTH_LONG).show();
                    }else if("-2".equals(resultUpdaateBack.ResultCode)){
                        Toast.makeText(UpdateCustomerClassificationActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                    }else if("0".equals(resultUpdaateBack.ResultCode)) {
                        if(resultUpdaateBack.getResultObject() != null){
                            // The returned object is cast to String. If it is null, flag keeps its
                            // earlier value and decides the branch below.
                            flag = (String)resultUpdaateBack.getResultObject();
                        }
                        // Only a flag of "0" counts as success; "1" and every other value show the
                        // same failure message.
                        if("0".equals(flag)){
                            Toast.makeText(UpdateCustomerClassificationActivity.this,
                                    Messages.getStringById(R.string.NewCustomer_XGCG), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UpdateCustomerClassificationActivity.this, CustomerClassificationActivity.class);
                            // The result code 100 tells the calling activity that an update was
                            // saved.
                            setResult(100, intent);
                            finish();
                        }else if("1".equals(flag)){
                            Toast.makeText(UpdateCustomerClassificationActivity.this.getApplicationContext(),
                                    Messages.getStringById(R.string.NewCustomer_XGSB), Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(UpdateCustomerClassificationActivity.this.getApplicationContext(),
                                    Messages.getStringById(R.string.NewCustomer_XGSB), Toast.LENGTH_LONG).show();
                        }
                    }else if ("-9".equals(resultUpdaateBack.ResultCode)){
                        Toast.makeText(UpdateCustomerClassificationActivity.this.getApplicationContext(),
                                resultUpdaateBack.getResultMessage(), Toast.LENGTH_LONG).show();
                    }
            }
        }
    };

    public void dismissDialog() {
        // The dialog is dismissed only while the activity is still running and the dialog is
        // showing.
        if (!UpdateCustomerClassificationActivity.this.isFinishing() && dialog != null	&& dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private DialogInterface.OnKeyListener onKeyListener= new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog,
                             int keyCode, KeyEvent event) {
            // The dialog closes on the back key's down event. Returning false leaves the event
            // unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };
}
