/*
 * Lets the user write a note for a sales lead and save it together with lead details handed over
 * by the calling screen. loadViewLayout copies twelve intent extras into fields; a save click
 * validates the note, then a worker thread calls NewMarketingCluesBussiness.setNewClueNote with
 * those fields and the note text. The worker closes the progress dialog and posts the ReturnResult
 * to the handler, which on code "0" returns result code 1 with an isflag extra and finishes. The
 * exit button finishes without saving.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

/**
 * @描述：线索笔记
 * 
 */
public class ClueNoteActivity extends BaseActivity {

    /**
     * 线索笔记内容
     */
    private EditText et_cn_notecontent;

    /**
     * 返回按钮
     */
    private Button btnCnExit;

    /**
     * 保存信息
     */
    private Button btnCnSave;

    /**
     * 程序弹出的progress对话框
     */
    private ProgressDialog myDialog;

    // 返回参数
    private String sIsFlag = null;

    // 线索处理界面的线索信息
    private String sCustNo = "";// 客户号
    /**
     * These "" defaults are replaced in loadViewLayout by getStringExtra, which gives null for any
     * extra the caller did not send.
     */
    private String sCltId = "";
    private String sConways = "";// 联系方式
    private String sCreateTime = "";
    private String sPhase = "";// 回访阶段
    private String sInsult = "";// 回访结果
    private String sBestCallDate = "";// 最佳联系时间 日期
    private String sBestCallTime = "";// 最佳联系时间 时
    private String sBestCallType = "";
    private String sLikeAddress = "";// 意向地点
    private String sLeadoppId = "";// 线索号
    private String sCustSrc = "";// 客户来源

    /**
     * 处理保存线程返回的结果
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    ReturnResult result = (ReturnResult) msg.obj;

                    if (result != null) {
                        // Codes "-2", "-1" and "-9" each show a toast and break past the toast
                        // below; any other code, including "0", reaches that toast, which shows
                        // whatever sIsFlag holds.
                        if ("-2".equals(result.getResultCode())) {
                            Toast.makeText(
                                    ClueNoteActivity.this.getApplicationContext(),
                                    Messages.getStringById(R.string.networkException),
                                    Toast.LENGTH_LONG).show();
                            break;
                        } else if ("-1".equals(result.getResultCode())) {
                            Toast.makeText(
                                    ClueNoteActivity.this.getApplicationContext(),
                                    result.getResultMessage(), Toast.LENGTH_LONG)
                                    .show();
                            break;
                        } else if ("-9".equals(result.ResultCode)) {
                            Toast.makeText(ClueNoteActivity.this,
                                    result.getResultMessage(),
                                    Toast.LENGTH_LONG).show();
                            break;
                        } else if ("0".equals(result.getResultCode())) {
                            // On success the result object, cast to String, becomes the toast text
                            // shown after finish().
                            sIsFlag = (String) result.getResultObject();
                            // This intent only carries the result back to the caller; result code
                            // 1 with isflag "1" tells it the note was saved.
                            Intent intent = new Intent(ClueNoteActivity.this,
                                    ClueDisposeActivity.class);
                            intent.putExtra("isflag", "1");
                            setResult(1, intent);
                            // The toast that follows still appears, because it uses the
                            // application context rather than this finishing activity.
                            finish();
                        }
                        Toast.makeText(
                                ClueNoteActivity.this.getApplicationContext(),
                                sIsFlag, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(
                                ClueNoteActivity.this.getApplicationContext(),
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

        switch (v.getId()) {
            case R.id.btnCnSave:
                if (checkInputDate()) {
                    myDialog = ProgressDialog
                            .show(ClueNoteActivity.this,
                                    Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                                    Messages.getStringById(R.string.public_load),
                                    true);
                    // Not cancelable and without a key listener, so the dialog stays until the
                    // worker dismisses it.
                    myDialog.setCancelable(false);
                    new Thread() {
                        public void run() {
                            ReturnResult result = null;
                            try {
                                try {

                                    // sMemo keeps "" for an empty field, though checkInputDate has
                                    // already rejected empty text before the thread starts.
                                    String sMemo = "";
                                    if (!StringUtil.isNullOrEmpty(String
                                            .valueOf(et_cn_notecontent.getText()))) {
                                        sMemo = String.valueOf(et_cn_notecontent
                                                .getText());
                                    }
                                    NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                    WSUnit info = new WSUnit();
                                    // 保存线索笔记
                                    result = nmcb.setNewClueNote(sLeadoppId,
                                            sCltId, sCustNo, sCreateTime, sMemo,
                                            sConways, sPhase, sInsult,
                                            sBestCallDate, sBestCallTime,
                                            sBestCallType, sLikeAddress,
                                            sCustSrc, info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } finally {
                                // In finally, so the dialog closes whether the save returned or
                                // threw; a thrown exception leaves result null, which the handler
                                // reports as a network error.
                                myDialog.dismiss();
                            }
                            // The handler runs on the main thread, where it may finish the
                            // activity.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    }.start();
                }
                break;
            case R.id.btnCnExit:
                finish();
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
        // The extras are read as the layout is set, so every lead field is filled before any save
        // click.
        setContentView(R.layout.cluenote);
        // 获得线索界面要保存的时候传过来的数据
        Intent intent = getIntent();
        sCustNo = intent.getStringExtra("custno");// 客户号
        sCltId = intent.getStringExtra("cltid");
        sConways = intent.getStringExtra("conways");// 联系方式
        sCreateTime = intent.getStringExtra("createtime");
        sPhase = intent.getStringExtra("phase");// 回访阶段
        sInsult = intent.getStringExtra("insult");// 回访结果
        sBestCallDate = intent.getStringExtra("bestcalldate");// 最佳联系时间 日期
        sBestCallTime = intent.getStringExtra("bestcalltime");// 最佳联系时间 时
        sBestCallType = intent.getStringExtra("bestcalltype");
        sLikeAddress = intent.getStringExtra("likeaddress");// 意向地点
        sLeadoppId = intent.getStringExtra("leadoppid");// 线索号
        sCustSrc = intent.getStringExtra("custsrc");// 客户来源
    }

    /**
     * 寻找布局中的VIew对象
     */
    @Override
    protected void findViewById() {
        et_cn_notecontent = (EditText) this.findViewById(R.id.et_cn_notecontent);
        btnCnExit = (Button) this.findViewById(R.id.btnCnExit);
        btnCnSave = (Button) this.findViewById(R.id.btnCnSave);
    }

    /**
     * 重写设置监听事件
     */
    @Override
    protected void setListener() {

        btnCnSave.setOnClickListener(this);
        btnCnExit.setOnClickListener(this);
    }

    /**
     * 处理业务逻辑
     */
    @Override
    protected void processLogic() {
    }

    /**
     * 校验输入
     */
    private boolean checkInputDate() {
        boolean isValid = false;
        // Checks run in order: empty text, then checkStrLegitimacy called with 1500, where a "1"
        // return means rejected, then length; each failure shows its own toast and returns false.
        if (StringUtil.isNullOrEmpty(et_cn_notecontent.getText().toString())) {
            Toast.makeText(this.getApplicationContext(),
                    Messages.getStringById(R.string.xjxsxs_cluenote_notnull),
                    Toast.LENGTH_SHORT).show();
        } else {
            /* 检验线索笔记 */
            String sClueNote = SrxUtil.checkStrLegitimacy(
                    et_cn_notecontent.getText().toString(), 1500);
            if ("1".equals(sClueNote)) {
                Toast.makeText(this.getApplicationContext(),
                        Messages.getStringById(R.string.xjxsxs_cluenote_intszf),
                        Toast.LENGTH_SHORT).show();
            } else {
                // A note of 499 characters passes and one of 500 is rejected.
                if (et_cn_notecontent.getText().toString().length() >= 500) {
                    Toast.makeText(
                            this.getApplicationContext(),
                            Messages.getStringById(R.string.xjxsxs_cluenote_length_more_yslength),
                            Toast.LENGTH_SHORT).show();
                } else {
                    isValid = true;
                }
            }
        }

        return isValid;
    }

}
