/*
 * Shows the annotation comments of one sales clue in a list, with buttons that switch to the
 * sales-record and sales-product pages for the same clue. onCreate reads the clue id, creation
 * time and customer number from the launching intent, shows a cancelable progress dialog and calls
 * getData. getData queries QuerySellClueBuss on a worker thread, which dismisses the dialog and
 * posts what-code 1 with a ReturnResult to handler. The handler binds a SellPiZhuAdapter to
 * list_pizhu when the result code is "0" and otherwise shows a toast.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.SellPiZhuAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.dao.entity.gyentity.sellclue.SellPiZhuEntity;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

/**
 * 功能：批注意见查询Activity
 */
public class QuerySellPiZhuActivity extends SrxPubUIActivity {

    /*****************
     * 自定义变量区域
     ***************************/
    private ProgressDialog myDialog;// 进度
    // 活动参数变量
    private String sClueNo;// 线索id
    /**
     * These fields are filled from the extras sellClueID, createTime and custNo, and all three go
     * unchanged to the query; each is null if the launching intent lacks that extra.
     */
    private String sCreateTime;// 创建时间
    private String sCustNo;// 客户号
    private Button btn_SellRecord;// 销售记录按钮
    private Button btn_Product;// 销售产品按钮
    private Button btn_Pizhu;// 批注意见按钮
    private ListView list_pizhu;// 批注意见列表
    // 适配器
    private SellPiZhuAdapter adapter;
    // 数据集
    private ArrayList<SellPiZhuEntity> sellPiZhus;

    /***************** 处理 **************************/
    // 处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // This message is posted only by getData's thread, so msg.obj is always a
                // ReturnResult: either the query's own result or one built with code "-9" from a
                // caught exception.
                case 1:
                    ReturnResult result = (ReturnResult) msg.obj;
                    // Only "0" counts as success: the result object is cast to a list of
                    // SellPiZhuEntity, and a new adapter replaces any earlier one on the list.
                    if ("0".equals(result.ResultCode)) {
                        sellPiZhus = (ArrayList<SellPiZhuEntity>) result.getResultObject();
                        adapter = new SellPiZhuAdapter(QuerySellPiZhuActivity.this, sellPiZhus, list_pizhu);
                        list_pizhu.setAdapter(adapter);
                    } else {
                        // Code "-2" shows the fixed XuShou_WLCS string. Any other failure code,
                        // including the "-9" made from an exception, shows the message carried in
                        // the result.
                        Toast.makeText(QuerySellPiZhuActivity.this, "-2".equals(result.ResultCode) ? getString(R.string.XuShou_WLCS) : result.getResultMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /***************** 生命周期接口回调方法 **********************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent i = getIntent();
        sClueNo = i.getStringExtra("sellClueID");// 线索id
        sCreateTime = i.getStringExtra("createTime");// 创建时间
        sCustNo = i.getStringExtra("custNo");// 客户号

        // Both navigation buttons start disabled while the first load is set up. They must already
        // be bound here, and only super.onCreate runs before this line.
        btn_SellRecord.setEnabled(false);
        btn_Product.setEnabled(false);
        // 加载绑定数据
        myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
        myDialog.setCancelable(true);

        getData();
    }

    /***************** 关联控件事件处理方法 **********************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击事件 销售记录
            case R.id.btn_SellRecord:
                // The intent passes on this page's clue, creation time and customer. Finishing here
                // swaps pages instead of stacking them.
                startActivity(new Intent(QuerySellPiZhuActivity.this,
                        QuerySellRecordActivity.class).putExtras(getIntent()));
                this.finish();
                break;

            // 点击事件 销售产品
            case R.id.btn_Product:
                // All extras of this page's intent are forwarded, so the product page gets the
                // same sellClueID, createTime and custNo keys it reads in its own onCreate.
                startActivity(new Intent(QuerySellPiZhuActivity.this,
                        QuerySellProductActivity.class).putExtras(getIntent()));
                this.finish();
                break;

            default:
                break;
        }
    }

    /**************** 实现基类抽象/虚方法 ****************************/
    // 获取自定义控件
    @Override
    protected void setViewLayout() {
        FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
        View view = View.inflate(this, R.layout.activity_query_sell_pizhu, null);
        fl.addView(view);
    }

    // 初始化控件
    @Override
    protected void findViewById() {
        // 找到按钮
        btn_SellRecord = (Button) findViewById(R.id.btn_SellRecord);
        btn_Product = (Button) findViewById(R.id.btn_Product);
        btn_Pizhu = (Button) findViewById(R.id.btn_Pizhu);
        list_pizhu = (ListView) findViewById(R.id.list_pizhu);
    }

    // 关联事件
    @Override
    protected void setListener() {
        btn_SellRecord.setOnClickListener(this);
        btn_Product.setOnClickListener(this);
        // btn_Pizhu gets no listener and is only disabled, and onClick has no case for it.
        btn_Pizhu.setEnabled(false);
    }

    // 业务逻辑处理
    @Override
    protected void processLogic() {
    }

    /***************** 自定义方法区域 ******************************/
    /**
     * 获取列表数据
     */
    private void getData() {
        // 加载绑定数据
        new Thread() {
            public void run() {
                ReturnResult result;
                try {
                    // Any exception from the business call becomes a ReturnResult with code "-9"
                    // and the exception message, so the handler receives a result on every path.
                    result = new QuerySellClueBuss().getSellPiZhuList(sClueNo, sCreateTime, sCustNo);
                } catch (Exception e) {
                    result = new ReturnResult("-9", e.getMessage(), null);
                } finally {
                    // The finally block dismisses the progress dialog on both the success path and
                    // the exception path, before the message is posted.
                    myDialog.dismiss();
                }
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                // handler is created with the activity on the main thread, so handleMessage and
                // the list update run there and not on this worker thread.
                handler.sendMessage(message);
            }
        }.start();
        // These lines run on the calling thread right after start(). The buttons therefore become
        // usable while the query may still be running.
        btn_SellRecord.setEnabled(true);
        btn_Product.setEnabled(true);
    }

}
