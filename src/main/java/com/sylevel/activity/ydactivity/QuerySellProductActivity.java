/*
 * Lists the products attached to one sales clue in a horizontally scrolling table and lets the
 * user add, edit or delete them. onCreate reads the clue keys and custsrc from the intent and
 * calls getData, whose worker thread fetches the list through NewMarketingCluesBussiness and posts
 * what-code 1 to handler. Tapping a row stores its product id in sProductId and the row's entity
 * in productEntity; Update and Delete act only while sProductId is non-empty. Delete confirms in a
 * dialog, runs deleteProduct on another thread and posts what-code 2, whose success branch reloads
 * the list. NewProductActivity is started with request code 1, and onActivityResult reloads the
 * list when it returns isflag "1".
 */
package com.sylevel.activity.ydactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.SellProductAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：查询销售产品Activity
 */
public class QuerySellProductActivity extends SrxPubUIActivity {

    /*****************
     * 自定义变量区域
     ***************************/
    private ProgressDialog myDialog;// 进度
    // 活动参数变量
    private String sClueNo="";// 线索id
    private String sCreateTime="";// 创建时间
    private String sCustNo="";// 客户号
    /**
     * Holds the id of the selected row, or "" when nothing is selected. Update and Delete check
     * it, and each load with code "0" and each successful delete reset it to "".
     */
    private String sProductId="";// 产品id

    // 接收页面传递参数
    private String sCustSrc="";
    private Button btn_NewCreate;// 新建 按钮
    private Button btn_Update;// 修改 按钮
    private Button btn_Delete;// 删除 按钮
    private ScrollListView scrollListView;// 组件
    // 适配器
    private SellProductAdapter adapter;
    // 数据集
    private ArrayList<Product> sellProducts;
    //销售产品实体
    private Product productEntity=null;

    /***************** 处理 **************************/
    // 处理
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 查询加载销售列表
                case 1:
                    // Code "-9" comes from the exception path of getData and carries the exception
                    // message. Code "-1" also shows the result message, and "-2" shows the
                    // XuShou_WLCS string. Any other code produces no toast and leaves the table
                    // and sProductId unchanged.
                    ReturnResult result = (ReturnResult) msg.obj;
                    if ("-9".equals(result.ResultCode)) {
                        Toast.makeText(QuerySellProductActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("-2".equals(result.ResultCode)) {
                        Toast.makeText(QuerySellProductActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(result.ResultCode)) {
                        Toast.makeText(QuerySellProductActivity.this,result.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("0".equals(result.ResultCode)) {
                        // When the result object is null, the table is rebuilt from whatever
                        // sellProducts already holds, which is null before any load has succeeded,
                        // and a toast shows AllCustomer_SJKMYSJ.
                        if (result.getResultObject() != null) {
                            sellProducts=(ArrayList<Product>)result.getResultObject();
                            adapter = new SellProductAdapter(sellProducts, QuerySellProductActivity.this);
                            // Both branches use the same order: reset the movable header, set the
                            // adapter, then hand over the adapter's movable views.
                            scrollListView.initMovableHead();
                            scrollListView.setScrollListViewAdapter(adapter);
                            scrollListView.setMovabaleView(adapter.mArrayListMovable);
                        } else {
                            adapter = new SellProductAdapter(sellProducts, QuerySellProductActivity.this);
                            scrollListView.initMovableHead();
                            scrollListView.setScrollListViewAdapter(adapter);
                            scrollListView.setMovabaleView(adapter.mArrayListMovable);
                            Toast.makeText(QuerySellProductActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
                        }
                        //将产品id置空
                        sProductId = "";
                    }
                    break;
                    
                case 2:
                    // This message is posted only by the delete thread, which turns exceptions
                    // into code "-1". The "-1" branch therefore covers both refusals in the result
                    // and local exceptions, and there is no "-9" branch here.
                    ReturnResult resultDelete = (ReturnResult) msg.obj;
                    if ("-2".equals(resultDelete.getResultCode())) {
                        Toast.makeText(QuerySellProductActivity.this,getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(resultDelete.getResultCode())) {
                        Toast.makeText(QuerySellProductActivity.this,resultDelete.getResultMessage(), Toast.LENGTH_LONG).show();
                    } else if ("0".equals(resultDelete.getResultCode())) {
                        Toast.makeText(QuerySellProductActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
                        // 加载绑定数据
                        myDialog = ProgressDialog.show(QuerySellProductActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
                        myDialog.setCancelable(true);
                        getData();
                        //将产品id置空
                        sProductId = "";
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
        // 接收前一个页面传递的参数
        Intent i = getIntent();
        // custsrc is only forwarded to NewProductActivity on the create path; the update path does
        // not send it.
        sCustSrc = getIntent().getStringExtra("custsrc");
        sClueNo = i.getStringExtra("sellClueID");// 线索id
        sCreateTime = i.getStringExtra("createTime");// 创建时间
        sCustNo = i.getStringExtra("custNo");// 客户号
        // 加载绑定数据
        myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
        myDialog.setCancelable(true);
        getData();
    }

    /***************** 关联控件事件处理方法 **********************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击事件 新增
            case R.id.btn_NewCreate:
            	// Creating a product needs all three clue keys. If any extra was null or empty,
            	// the button only shows a toast.
            	if(!StringUtil.isNullOrEmpty(sCustNo)&&!StringUtil.isNullOrEmpty(sClueNo)&&!StringUtil.isNullOrEmpty(sCreateTime))
            		mnuNewCreateClick();
            	else
            		Toast.makeText(QuerySellProductActivity.this, "新建功能不可用！",Toast.LENGTH_SHORT).show();
                break;

            // 点击事件 修改
            case R.id.btn_Update:
            	//判断是否选择控件
                if(!StringUtil.isNullOrEmpty(sProductId))
                	mnuUpdateClick();
                else
                	Toast.makeText(QuerySellProductActivity.this, R.string.GY_XXXSXS_SelectProduct,Toast.LENGTH_SHORT).show();
                break;
                
            // 点击事件 删除
            case R.id.btn_Delete:
            	//判断是否选择控件
                if(!StringUtil.isNullOrEmpty(sProductId))
                	mnuDeleteClick();
                else
                	Toast.makeText(QuerySellProductActivity.this,R.string.GY_XXXSXS_SelectProduct, Toast.LENGTH_SHORT).show();
                
                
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
        View view = View.inflate(this, R.layout.activity_query_sell_product, null);
        fl.addView(view);
    }

    // 初始化控件
    @Override
    protected void findViewById() {
        // 找到按钮
        btn_NewCreate = (Button) findViewById(R.id.btn_NewCreate);
        btn_Update= (Button) findViewById(R.id.btn_Update);
        btn_Delete= (Button) findViewById(R.id.btn_Delete);
        scrollListView=(ScrollListView) findViewById(R.id.scrollListView_SellProduct);
    }

    // 关联事件
    @Override
    protected void setListener() {
        btn_NewCreate.setOnClickListener(this);
        btn_Update.setOnClickListener(this);
        btn_Delete.setOnClickListener(this);
    }

    // 业务逻辑处理
    @Override
    protected void processLogic() {
        List<ListMember> lstMember = new ArrayList<ListMember>();
        // There are eleven headers, and the first one is an empty title. The setWidth indices
        // below follow this array's order, so they must change if headers are added or moved.
        String[] mTitleMovableStr = { "", Messages.getStringById(R.string.GY_XXXSXS_CPMC),
                Messages.getStringById(R.string.GY_XXXSXS_XZDM), Messages.getStringById(R.string.GY_XXXSXS_YGMJE),
                Messages.getStringById(R.string.GY_XXXSXS_BZ),Messages.getStringById(R.string.GY_XXXSXS_CJSJ),
                Messages.getStringById(R.string.GY_XXXSXS_CJR), Messages.getStringById(R.string.GY_XXXSXS_TBSH),
                Messages.getStringById(R.string.GY_XXXSXS_QRZT), Messages.getStringById(R.string.GY_XXXSXS_QRJE),
                Messages.getStringById(R.string.GY_XXXSXS_QRSJ)};
        for (int i = 0; i < mTitleMovableStr.length; i++) {
            // Every column starts as ListMember(title, 120, 60). setWidth then changes columns 0,
            // 1, 4, 5 and 10; for example, column 1 (GY_XXXSXS_CPMC) goes from 120 to 300, and
            // column 0 drops to 40.
            lstMember.add(new ListMember(mTitleMovableStr[i], 120, 60));
        }
        lstMember.get(0).setWidth(40);
        lstMember.get(1).setWidth(300);
        lstMember.get(4).setWidth(300);
        lstMember.get(5).setWidth(200);
        lstMember.get(10).setWidth(200);
        scrollListView.setMembers(lstMember, 2);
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
                    WSUnit info = new WSUnit();
                    NewMarketingCluesBussiness nmcbs = new NewMarketingCluesBussiness();
                    // Exceptions become code "-9" with their message, the dialog is dismissed in
                    // finally, and the result reaches handler as what-code 1.
                    result = nmcbs.getProductList(sClueNo, sCreateTime, sCustNo, info);
                } catch (Exception e) {
                    result = new ReturnResult("-9", e.getMessage(), null);
                } finally {
                    myDialog.dismiss();
                }
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
        // 为列表元素添加事件
        scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // 修改记录编号
                if (sProductId.equals(sellProducts.get(position).getPRODUCTID())) {
                    sProductId = "";
                    productEntity=null;
                } else {
                    sProductId = sellProducts.get(position).getPRODUCTID();
                    productEntity=new Product();
                    productEntity = sellProducts.get(position);
                }

                // 重置，确保最多只有一个被选中
                for (int i = 0; i < sellProducts.size(); i++) {
                    // Clears the first selected flag found and stops. One clear is enough because
                    // each click leaves at most one flag set; in the example, index 2 becomes
                    // false and the adapter redraws.
                    if (SellProductAdapter.getIsSelected().get(i)) {
                    	SellProductAdapter.getIsSelected().put(i, false);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                SellProductAdapter.ViewHolder holder = (SellProductAdapter.ViewHolder) view.getTag();
                // The tapped row's CheckBox is flipped and its new state stored under its
                // position, so in the example row 5 ends up checked with flag true.
                holder.xz.toggle(); // 改变CheckBox的状态
                SellProductAdapter.getIsSelected().put(position, holder.xz.isChecked()); // 将CheckBox的选中状况记录下来
            }
        });
    }

    /**
     * 添加菜单事件
     */
    private void mnuNewCreateClick(){
    	Intent intent = new Intent(this, NewProductActivity.class);
        // addorupdate "0" marks a new product. The update path sends "1" and the selected Product
        // instead of custsrc, and request code 1 routes the reply to onActivityResult.
        intent.putExtra("addorupdate", "0");
        intent.putExtra("custno", sCustNo);
        intent.putExtra("cltid", sClueNo);
        intent.putExtra("createtime", sCreateTime);
        intent.putExtra("custsrc", sCustSrc);
        startActivityForResult(intent,1 );
    }
    
    /**
     * 修改菜单事件
     */
    private void mnuUpdateClick(){
    	Intent intent = new Intent(this, NewProductActivity.class);
        intent.putExtra("addorupdate", "1");
        intent.putExtra("custno", sCustNo);
        intent.putExtra("cltid", sClueNo);
        intent.putExtra("createtime", sCreateTime);
        // productEntity is the list element stored on the last row tap that selected a row.
        intent.putExtra("product", productEntity);
        startActivityForResult(intent,1 );
    }
    
    /**
     * 删除菜单事件
     */
    private void mnuDeleteClick(){
    	// 声明对象
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
	    builder.setMessage(getText(R.string.public_delete_productmpt));
	    builder.setPositiveButton(getText(R.string.alert_dialog_ok),
	        new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                // The confirm dialog closes first. The delete then runs on a new thread with
	                // the value sProductId holds at that moment.
	                dialog.dismiss();
	                // 加载绑定数据
	                new Thread() {
	                    public void run() {
	                        ReturnResult result = null;
	                        try {
	                            NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
	                            WSUnit info = new WSUnit();
	                            // 服务端服务调用
	                            result = nmcb.deleteProduct(sCreateTime, sClueNo, sCustNo,sProductId, info);
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                            // Exceptions become code "-1", so case 2 of handler shows their
	                            // message.
	                            result = new ReturnResult("-1", e.getMessage(), null);
	                        } finally {
	                            // No new progress dialog is shown before the delete, so this
	                            // dismisses whichever dialog myDialog last referred to.
	                            myDialog.dismiss();
	                        }
	                        Message message = new Message();
	                        // What-code 2 routes the result to the delete branch of handler rather
	                        // than the list-loading branch.
	                        message.what = 2;
	                        message.obj = result;
	                        handler.sendMessage(message);
	                    }
	                }.start();
	            }
	        });
	    builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),
	        new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	            }
	        });
	    builder.setIcon(android.R.drawable.ic_dialog_info);
	    builder.show();
    } 
    
    //返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned intent there is no isflag to read, and nothing is reloaded.
        if (null == data) {
            return;
        }
        String sIsFlag = data.getStringExtra("isflag");
        switch (requestCode) {
            case 1:
                if ("1".equals(sIsFlag)) {
                    // Only isflag "1" triggers a reload. getData is called here without showing a
                    // new progress dialog first.
                    getData();
                }
                break;
            default:
                break;
        }
    }
    
}
