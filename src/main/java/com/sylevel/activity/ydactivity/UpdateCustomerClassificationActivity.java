/*
 * Edits one customer's classification. The entity arrives through the launching Intent, and its
 * number and name are shown. Three spinners are filled from the GY_KFND, GY_XFNL and GY_BXYS code
 * lists, each with the entity's stored code preselected. Spinner listeners copy each selected code
 * into string fields. save() reads those fields on a worker thread, calls
 * CustomerClassificationBussiness.updateCustType and posts the ReturnResult to a Handler, which
 * shows a toast for the result code. When the result object is "0", the Handler returns result
 * code 100 to the caller and finishes.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
 * 更新客户分类信息
 */
public class UpdateCustomerClassificationActivity extends SrxPubUIActivity {
    private EditText et_khbm;
    private EditText et_khxm;
    private Spinner spKfnd;
    private Spinner spXfnl;
    private Spinner spBxys;
    private Button btn_save;
    private List<CheckBoxPo> kfndAdapterList;
    private List<CheckBoxPo> xfnlAdapterList;
    private List<CheckBoxPo> bxysAdapterList;
    private ArrayAdapter<CheckBoxPo> kfndAdapter;
    private ArrayAdapter<CheckBoxPo> xfnlAdapter;
    private ArrayAdapter<CheckBoxPo> bxysAdapter;
    private CustomerClassificationEntity custTypeEntity;
    /**
     * These three codes start empty and are rewritten by the spinner listeners. Because each
     * placeholder entry carries an empty value, choosing "请选择" sends an empty code to the update.
     */
    private String strKfnd = "";
    private String strXfnl = "";
    private String strBxys = "";
    private String strCustNo = "";
    private ProgressDialog dialog;
    /**
     * Holds the result object of the last "0" reply. Since it is a field, a later "0" reply with a
     * null object reuses the previous value.
     */
    private String flag ="";

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage can touch views and show toasts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnResult resultUpdaateBack = (ReturnResult) msg.obj;
                    // "-1" shows the returned message, "-2" shows a fixed string resource, and
                    // "-9" (built in save's catch block) shows the exception message. Any other
                    // code shows nothing.
                    if ("-1".equals(resultUpdaateBack.ResultCode)) {
                        Toast.makeText(UpdateCustomerClassificationActivity.this,
                                resultUpdaateBack.ResultMessage,
                                Toast.LENGTH_LONG).show();
                    } else if ("-2".equals(resultUpdaateBack.ResultCode)) {
                        Toast.makeText(UpdateCustomerClassificationActivity.this,
                                getString(R.string.XuShou_WLCS),
                                Toast.LENGTH_LONG).show();
                    } else if ("0".equals(resultUpdaateBack.ResultCode)) {
                        if (resultUpdaateBack.getResultObject() != null) {
                            // The result object is cast to String, so updateCustType is expected
                            // to return the status text here.
                            flag = (String) resultUpdaateBack.getResultObject();
                        }
                        if ("0".equals(flag)) {
                            Toast.makeText(UpdateCustomerClassificationActivity.this,
                                    Messages.getStringById(R.string.NewCustomer_XGCG),
                                    Toast.LENGTH_LONG).show();
                            Intent intent=new Intent(UpdateCustomerClassificationActivity.this,CustomerClassificationActivity.class);
                            // The result is set before finish() so that the caller receives code
                            // 100 with this intent.
                            setResult(100, intent);

                            UpdateCustomerClassificationActivity.this.finish();
                        }else if("1".equals(flag)){
                            Toast.makeText(getApplicationContext(),
                                    Messages.getStringById(R.string.NewCustomer_XGSB),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }else{
                            Toast.makeText(getApplicationContext(),
                                    Messages.getStringById(R.string.NewCustomer_XGSB),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    } else if ("-9".equals(resultUpdaateBack.ResultCode)) {
                        Toast.makeText(getApplicationContext(),
                                resultUpdaateBack.getResultMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_gy_khflxx_xg_save:
                save();
                break;
        }
    }

    @Override
    protected void setViewLayout() {
        // Forces landscape before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // set view
        setContentView(R.layout.gy_activity_khflxx_xg);
    }

    @Override
    protected void findViewById() {
        // These views must be bound before processLogic runs, because setValue writes into them
        // right away.
        btn_save = (Button)findViewById(R.id.btn_gy_khflxx_xg_save);
        et_khbm=(EditText)findViewById(R.id.et_gy_khflxx_xg_khbm);
        et_khxm=(EditText)findViewById(R.id.et_gy_khflxx_xg_khxm);
        spKfnd = (Spinner) findViewById(R.id.sp_gy_khflxx_xg_kfnd);
        spXfnl = (Spinner) findViewById(R.id.sp_gy_khflxx_xg_xfnl);
        spBxys = (Spinner) findViewById(R.id.sp_gy_khflxx_xg_bxys);
    }

    @Override
    protected void setListener() {
        btn_save.setOnClickListener(this);
        spKfnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                CheckBoxPo c = (CheckBoxPo) spKfnd
                        .getSelectedItem();
                // This also runs when setValue's setSelection takes effect. That is how a stored
                // code reaches save() even if the user never touches the spinner.
                strKfnd = c.value;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spXfnl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxPo c=(CheckBoxPo) spXfnl.getSelectedItem();
                strXfnl=c.value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spBxys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckBoxPo c=(CheckBoxPo) spBxys.getSelectedItem();
                strBxys=c.value;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void processLogic() {
        // The launching Intent must carry a Bundle extra "entity" holding the serialized entity
        // under "custtypeentity". Both are dereferenced here without a null check.
        custTypeEntity = (CustomerClassificationEntity)getIntent().getBundleExtra("entity").getSerializable("custtypeentity");
        setValue();
    }

    /**
     * Builds each of the three spinners the same way: a placeholder entry, the system codes, a
     * fresh adapter, then the selection that matches the entity's stored code.
     */
    public void setValue(){
        et_khbm.setText(custTypeEntity.getCUSTNO());
        et_khxm.setText(custTypeEntity.getCUSTNAME());
        List<SysCode> kfndList = SysCode.getCodes("GY_KFND");
        // The list is created on the first call and cleared on later calls, so calling setValue
        // again does not append duplicate entries.
        if (kfndAdapterList == null) {
            kfndAdapterList = new ArrayList<CheckBoxPo>();

        } else if (kfndAdapterList != null && kfndAdapterList.size() > 0) {
            kfndAdapterList.clear();
        }
        // The placeholder sits at index 0, so the code at kfndList index i ends up at spinner
        // position i+1. For example, if the stored KFND equals the second code (index 1), the loop
        // selects position 2.
        kfndAdapterList.add(new CheckBoxPo("","请选择"));
        if (kfndList != null && kfndList.size() > 0) {
            for (int i = 0; i < kfndList.size(); i++) {
                kfndAdapterList.add(new CheckBoxPo(kfndList.get(i).getCodeId(),kfndList.get(i).getCodeDesc()));
            }
        }
        kfndAdapter = new ArrayAdapter<CheckBoxPo>(this,
                android.R.layout.simple_spinner_item, kfndAdapterList);
        kfndAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKfnd.setAdapter(kfndAdapter);
        if (!StringUtil.isNullOrEmpty(custTypeEntity.getKFND())) {
            for (int i = 0; i < kfndAdapterList.size(); i++) {
                // The loop does not break. If two codes share an id, the last match is selected;
                // if none match, the spinner keeps the adapter's default first position.
                if (custTypeEntity.getKFND().equals(kfndAdapterList.get(i).value)) {
                    spKfnd.setSelection(i);
                }
            }
        }else{
            // An empty stored code selects the placeholder, so strKfnd becomes "".
            spKfnd.setSelection(0);
        }


        List<SysCode> xfnlList = SysCode.getCodes("GY_XFNL");
        // Uses the same create-or-clear reuse as the KFND list.
        if (xfnlAdapterList == null) {
            xfnlAdapterList = new ArrayList<CheckBoxPo>();

        } else if (xfnlAdapterList != null && xfnlAdapterList.size() > 0) {
            xfnlAdapterList.clear();
        }
        xfnlAdapterList.add(new CheckBoxPo("","请选择"));
        if (xfnlList != null && xfnlList.size() > 0) {
            for (int i = 0; i < xfnlList.size(); i++) {
                xfnlAdapterList.add(new CheckBoxPo(xfnlList.get(i).getCodeId(), xfnlList.get(i).getCodeDesc()));
            }
        }
        xfnlAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, xfnlAdapterList);
        xfnlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spXfnl.setAdapter(xfnlAdapter);
        if (!StringUtil.isNullOrEmpty(custTypeEntity.getXFNL())) {
            for (int i = 0; i < xfnlAdapterList.size(); i++) {
                // The match rule is the same as for KFND, with the placeholder offsetting
                // positions by one.
                if (custTypeEntity.getXFNL().equals(xfnlAdapterList.get(i).value)) {
                    spXfnl.setSelection(i);
                }
            }
        }else{
            spXfnl.setSelection(0);
        }

        //保险意识
        List<SysCode> bxysList=SysCode.getCodes("GY_BXYS");
        // Uses the same create-or-clear reuse, then the placeholder, then the GY_BXYS codes.
        if (bxysAdapterList==null){
            bxysAdapterList = new ArrayList<CheckBoxPo>();
        }else if (bxysAdapterList != null && bxysAdapterList.size() > 0) {
            bxysAdapterList.clear();
        }
        bxysAdapterList.add(new CheckBoxPo("","请选择"));
        if (bxysList != null && bxysList.size() > 0) {
            for (int i = 0; i < bxysList.size(); i++) {
                bxysAdapterList.add(new CheckBoxPo(bxysList.get(i).getCodeId(), bxysList.get(i).getCodeDesc()));
            }
        }
        bxysAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, bxysAdapterList);
        bxysAdapter.setDropDownViewResource(android.R.layout. simple_spinner_dropdown_item);
        spBxys.setAdapter(bxysAdapter);
        if (!StringUtil.isNullOrEmpty(custTypeEntity.getBXYS())) {
            for (int i = 0; i < bxysAdapterList.size(); i++) {
                if (custTypeEntity.getBXYS().equals(bxysAdapterList.get(i).value)) {
                    // Selecting the matching position lets the BXYS listener copy the stored code
                    // into strBxys.
                    spBxys.setSelection(i);
                }
            }
        }else{
            spBxys.setSelection(0);
        }

    }
    public void save() {
        // The customer number is read from the text field, not from the entity, so whatever the
        // field holds decides which customer is updated.
        strCustNo=String.valueOf(et_khbm.getText());
        // The dialog is shown before the number is checked, so the empty-number branch below has
        // to dismiss it.
        dialog = ProgressDialog.show(UpdateCustomerClassificationActivity.this,
                Messages.getStringById(R.string.NoticeTSjjiazai),
                Messages.getStringById(R.string.NoticeTSqingshaohou), true);
        dialog.setCancelable(false);
        // Lets the back key close the dialog even though it is not cancelable.
        dialog.setOnKeyListener(onKeyListener);
        if (!StringUtil.isNullOrEmpty(strCustNo)){
            new Thread() {
                public void run() {
                    // Gives the worker thread its own Looper; loop() is never called on it.
                    Looper.prepare();
                    CustomerClassificationBussiness custBussiness = new CustomerClassificationBussiness();
                    try {
                        CustomerClassificationEntity entity = new CustomerClassificationEntity();
                        // Only the three codes and the customer number are sent; the name is not.
                        entity.setKFND(strKfnd);
                        entity.setXFNL(strXfnl);
                        entity.setBXYS(strBxys);
                        entity.setCUSTNO(strCustNo);

                        ReturnResult result = custBussiness.updateCustType(entity);
                        Message mess = new Message();
                        mess.what = 1;
                        mess.obj = result;
                        handler.sendMessage(mess);
                    } catch (Exception e) {
                        // Any exception from the update becomes a "-9" result, so the Handler
                        // still receives a reply and shows the exception message.
                        ReturnResult result = new ReturnResult("-9", e.getMessage(), null);
                        Message mess = new Message();
                        mess.what = 1;
                        mess.obj = result;
                        handler.sendMessage(mess);
                    } finally {
                        // Runs after the message has been posted, whether the call succeeded or
                        // threw.
                        dialog.dismiss();
                    }
                }
            }
            .start();
        } else {
            // A blank number never starts a thread, so the dialog is closed here before the toast.
            dialog.dismiss();
            Toast.makeText(UpdateCustomerClassificationActivity.this,
                    "客户编码不能为空",
                    Toast.LENGTH_LONG).show();
        }

    }
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Acts only on the key-down of the back key. Returning false leaves the event
            // unconsumed, and the worker thread keeps running, so its result still arrives.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;
        }
    };
    public void dismissDialog() {
        // Skips dismissal while the activity is finishing, when the dialog was never created, or
        // when it is already closed.
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
