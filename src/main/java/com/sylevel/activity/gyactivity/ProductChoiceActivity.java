/*
 * Searches products by code and name and returns the one the user taps to the calling screen. A
 * search click copies the field text into `sProductCode` and `sProductName` with `Initialize`,
 * then checks it with `checkInputDate`. It then shows a progress dialog that cannot be cancelled
 * and calls `getProductChoiceList` on a background thread. The result goes to `handler` as message
 * 1, which fills `pc_list` and the list's adapter. Tapping a row returns that `Product` in a
 * `Bundle` under "bundle_product" with result code 101 and finishes; the exit button finishes
 * without setting a result here.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.ProductChoiceAdapter;
import com.sylevel.bussiness.gybussiness.saleclue.NewMarketingCluesBussiness;
import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;

public class ProductChoiceActivity extends BaseActivity {

    private Button btnPcSearch;
    private Button btnPcExit;
    private EditText et_pc_product_code;
    private EditText et_pc_product_name;
    private ProductChoiceAdapter pcadapter;
    /**
     * Replaced by each search result and read by the item-click listener, so positions map to the
     * list last shown.
     */
    private ArrayList<Product> pc_list = new ArrayList<Product>();
    private ListView lv_choice_product;
    private ProgressDialog myDialog;
    private String sProductCode = "";
    private Product product = new Product();
    private String sProductName = "";

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnPcSearch:
                // Copies the field text before validation; the worker thread queries with these
                // copies rather than reading the fields itself.
                Initialize();
                if(checkInputDate())
                {
                     myDialog=ProgressDialog.show(ProductChoiceActivity.this, Messages.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
                     // Back cannot dismiss the dialog; only the worker thread's `finally` closes
                     // it.
                     myDialog.setCancelable(false);

                    Thread thread = new Thread()
                    {
                        @Override
                        public void run()
                        {
                            ReturnResult rr =null;
                            try
                            {
                                NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
                                WSUnit info = new WSUnit();
                                // On an exception `rr` stays null, and `handler` then shows the
                                // network-error toast.
                                rr=nmcb.getProductChoiceList(sProductCode,sProductName,info);

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            } finally
                            {
                                myDialog.dismiss();
                            }
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = rr;
                            handler.sendMessage(msg);
                        }
                    };
                    thread.start();
                }
                break;
            case R.id.btnPcExit:
                this.finish();
                break;
            default:
                break;
        }
    }
    /**
     * Code "-2" or a null result shows the network-error toast, and "-1" shows the server's
     * message. Any other code is treated as a product list.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    ReturnResult rr = (ReturnResult) msg.obj;
                    if (rr != null)
                    {
                        if ("-2".equals(rr.getResultCode()))
                        {
                            Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
                                            Toast.LENGTH_LONG).show();
                            return;
                        }
                        if ("-1".equals(rr.getResultCode()))
                        {
                            Toast.makeText(getApplicationContext(), rr.getResultMessage(), Toast.LENGTH_LONG).show();
                            return;

                        }
                        pc_list = (ArrayList<Product>) rr.getResultObject();
                        // A null or empty result clears the list by setting a null adapter, with
                        // no message to the user.
                        if(pc_list!=null&&pc_list.size()>0)
                        {
                            pcadapter = new ProductChoiceAdapter(ProductChoiceActivity.this, pc_list);
                            lv_choice_product.setAdapter(pcadapter);
                        } else
                        {
                            lv_choice_product.setAdapter(null);
                        }

                    } else
                    {
                        Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
                                        Toast.LENGTH_LONG).show();
                        return;

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.product_choice);
    }

    @Override
    protected void findViewById()
    {
        this.et_pc_product_code = (EditText) this
                .findViewById(R.id.et_pc_product_code);
        this.et_pc_product_name = (EditText) this
                .findViewById(R.id.et_pc_product_name);
        this.btnPcSearch = (Button) this
                .findViewById(R.id.btnPcSearch);
        this.btnPcExit = (Button) this
                .findViewById(R.id.btnPcExit);
        lv_choice_product = (ListView) findViewById(R.id.lv_choice_product);
    }

    @Override
    protected void setListener()
    {
        btnPcSearch.setOnClickListener(this);
        btnPcExit.setOnClickListener(this);
        // The tapped product goes back to the caller through `setResult`. The intent names
        // `NewProductActivity`, but no activity is started here, and the caller must check for
        // result code 101 and the "bundle_product" extra.
        lv_choice_product.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent=new Intent(ProductChoiceActivity.this,NewProductActivity.class);
                product= pc_list.get(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("product", product);
                intent.putExtra("bundle_product", bundle);
                setResult(101, intent);
                ProductChoiceActivity.this.finish();
            }
        });
    }

    @Override
    protected void processLogic()
    {

    }
    /**
     * Empty field text becomes an empty string, so a search with both fields blank sends two empty
     * strings.
     */
    private void Initialize(){
        if(!StringUtil.isNullOrEmpty(String.valueOf(et_pc_product_code.getText()))){
            sProductCode = String.valueOf(et_pc_product_code.getText());
        } else {
            sProductCode = "";
        }
        if(!StringUtil.isNullOrEmpty(String.valueOf(et_pc_product_name.getText()))){
            sProductName = String.valueOf(et_pc_product_name.getText());
        } else {
            sProductName = "";
        }
    }

    /**
     * Checks the code against limit 200 and the name against limit 500; a result of "1" or "2" for
     * either field blocks the search with its own toast. The local names shadow the fields of the
     * same name, so the values set by `Initialize` are left unchanged.
     */
    private boolean checkInputDate() {
        boolean result = false;

        // 校验产品代码是否合法
        String sProductCode = SrxUtil.checkStrLegitimacy(et_pc_product_code.getText().toString(),
                        200);
        if ("1".equals(sProductCode)) {
            Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.xjxsxs_productcode_intszf), Toast.LENGTH_SHORT).show();
            return result;
        } else if ("2".equals(sProductCode)) {
            Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.xjxsxs_productcode_length_more_yslength),
                            Toast.LENGTH_SHORT).show();
            return result;
        }
        // 校验产品名称是否合法
        String sProductName = SrxUtil.checkStrLegitimacy(et_pc_product_name.getText().toString(),
                        500);
        if ("1".equals(sProductName)) {
            Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.xjxsxs_productname_intszf), Toast.LENGTH_SHORT).show();
            return result;
        } else if ("2".equals(sProductName)) {
            Toast.makeText(getApplicationContext(),
                            Messages.getStringById(R.string.xjxsxs_productname_length_more_yslength),
                            Toast.LENGTH_SHORT).show();
            return result;
        }
        result = true;
        return result;
    }
}
