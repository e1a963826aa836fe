/*
 * Lists the products attached to one clue, identified by the clue number, creation time and
 * customer number from the intent, in a ScrollListView, and lets the user add, edit or delete one
 * of them. getData runs getProductList on a worker thread and posts message 1; handler then
 * rebuilds the adapter and clears the selection. Tapping a row stores its id and entity in
 * sProductId and productEntity, which the update and delete buttons require. Add and edit open
 * NewProductActivity with request code 1 and reload on return. Delete asks for confirmation, calls
 * deleteProduct on a worker thread, posts message 2 and reloads on success.
 */
package com.sylevel.activity.gyactivity;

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
import com.sylevel.adapter.gyadapter.SellProductAdapter;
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

public class QuerySellProductActivity extends SrxPubUIActivity {
	private Button btn_NewCreate,btn_Update,btn_Delete;
	private ScrollListView scrollListView;
	
	//产品实体类
	private Product productEntity = null;
	/**
	 * These start as empty strings so the isNullOrEmpty checks and sProductId.equals in the row
	 * listener work before any selection. The first three are overwritten from the intent and may
	 * then be null.
	 */
	private String sClueNo = "",sCreateTime = "",sCustNo = "",sProductId = "";
	/**
	 * Forwarded only when creating a product; the update path does not send it.
	 */
	private String sCustSrc = "";
	
	private SellProductAdapter adapter;
	//progressDialog
	private ProgressDialog myDialog = null;
	
	/**
	 * Holds the last list the server returned; row positions from the list view index into it.
	 */
	private ArrayList<Product> sellProducts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		//initData
		Intent i = getIntent();
		sClueNo = i.getStringExtra("sellClueID");
		sCreateTime = i.getStringExtra("createTime");
		sCustNo = i.getStringExtra("custNo");
		sCustSrc = getIntent().getStringExtra("custsrc");
		//加载数据
		myDialog=ProgressDialog.show(QuerySellProductActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
		myDialog.setCancelable(true);
		getData();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_NewCreate:
			// Creating needs all three clue keys; if any is null or empty, the literal warning
			// toast appears instead.
			if(StringUtil.isNullOrEmpty(sCustNo) || StringUtil.isNullOrEmpty(sClueNo) || StringUtil.isNullOrEmpty(sCreateTime)){
				Toast.makeText(this, "新建功能不可用！", Toast.LENGTH_SHORT).show();
			}else{
				mnuNewCreateClick();
			}			
			break;
		case R.id.btn_Update:
			// Update and delete both act on the row picked in the list; with no selection, a
			// prompt asks the user to choose a product.
			if(!StringUtil.isNullOrEmpty(sProductId)){
				mnuUpdateClick();
			}else{
				Toast.makeText(this, R.string.GY_XXXSXS_SelectProduct, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_Delete:			
			if(!StringUtil.isNullOrEmpty(sProductId)){
				mnuDeleteClick();
			}else{
				Toast.makeText(this, R.string.GY_XXXSXS_SelectProduct, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	//新建
	private void mnuNewCreateClick(){
		Intent i = new Intent(QuerySellProductActivity.this,NewProductActivity.class);
		// "0" marks a new product, while mnuUpdateClick sends "1" plus the selected entity. Both
		// use request code 1, which onActivityResult checks.
		i.putExtra("addorupdate", "0");		
		i.putExtra("custno", sCustNo);
		i.putExtra("cltid", sClueNo);
		i.putExtra("createtime", sCreateTime);
		i.putExtra("custsrc", sCustSrc);
		startActivityForResult(i, 1);
	}
	//修改
	private void mnuUpdateClick(){
		Intent i = new Intent(QuerySellProductActivity.this,NewProductActivity.class);
		i.putExtra("addorupdate", "1");		
		i.putExtra("custno", sCustNo);
		i.putExtra("cltid", sClueNo);
		i.putExtra("createtime", sCreateTime);
		i.putExtra("product", productEntity);		
		startActivityForResult(i, 1);
	}
	//删除
	private void mnuDeleteClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(QuerySellProductActivity.this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_productmpt));
		builder.setPositiveButton(getText(R.string.alert_dialog_ok),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closes the confirmation dialog before the network call starts on its own thread.
				dialog.dismiss();
				new Thread(){
					public void run(){
						ReturnResult result=null;
						try{
							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
							WSUnit info = new WSUnit();
							result= nmcb.deleteProduct(sCreateTime,sClueNo,sCustNo,sProductId,info);

						}catch(Exception e){
							// On an exception, result stays null, and handler case 2 treats null
							// as nothing to report, so no message is shown.
							e.printStackTrace();
						}finally{
							myDialog.dismiss();
						}
						Message message = new Message();
						message.what = 2;
						message.obj = result;
						handler.sendMessage(message);
					}
				}.start();
			}
		});
		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();
	}
	
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_query_sell_product, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		btn_NewCreate = (Button) findViewById(R.id.btn_NewCreate);
		btn_Update = (Button) findViewById(R.id.btn_Update);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		
		scrollListView = (ScrollListView) findViewById(R.id.scrollListView_SellProduct);
	}


	@Override
	protected void setListener() {
		btn_NewCreate.setOnClickListener(this);
		btn_Update.setOnClickListener(this);
		btn_Delete.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Builds eleven header columns, the first with an empty title, each starting from
		// ListMember defaults of 120 and 60.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleMovableStr = {"",Messages.getStringById(R.string.GY_XXXSXS_CPMC),
				Messages.getStringById(R.string.GY_XXXSXS_XZDM),
				Messages.getStringById(R.string.GY_XXXSXS_YGMJE),
				Messages.getStringById(R.string.GY_XXXSXS_BZ),
				Messages.getStringById(R.string.GY_XXXSXS_CJSJ),
				Messages.getStringById(R.string.GY_XXXSXS_CJR),
				Messages.getStringById(R.string.GY_XXXSXS_TBSH),
				Messages.getStringById(R.string.GY_XXXSXS_QRZT),
				Messages.getStringById(R.string.GY_XXXSXS_QRJE),
				Messages.getStringById(R.string.GY_XXXSXS_QRSJ)};
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 120, 60));
		}
		
		// These overrides go by index: column 0 is narrowed to 40, columns 1 and 4 are widened to
		// 300, and columns 5 and 10 to 200. Reordering the title array means updating these
		// indices.
		lstMember.get(0).setWidth(40);
		lstMember.get(1).setWidth(300);
		lstMember.get(4).setWidth(300);
		lstMember.get(5).setWidth(200);
		lstMember.get(10).setWidth(200);
		
		scrollListView.setMembers(lstMember, 2);
	}	
	/*
	 * 加载数据
	 */
	private void getData() {
		// Each call reloads the list and also sets the row click listener again.
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					WSUnit info=new WSUnit();
					//调用webservice--获取当前销售线索下的产品
					NewMarketingCluesBussiness nmcbs = new NewMarketingCluesBussiness();
					result= nmcbs.getProductList(sClueNo,sCreateTime,sCustNo,info);
				} catch (Exception e) {
					// An exception becomes a "-9" result, which handler case 1 shows as a toast of
					// the exception message.
					result = new ReturnResult("-9",e.getMessage(), null);
				} finally {
					myDialog.dismiss();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Tapping the selected row again clears the selection, and tapping another row
					// selects it. Example: sProductId is "" and row 2 holds id "P7", so the first
					// tap sets sProductId to "P7"; a second tap on row 2 matches and resets it to
					// "".
					if(sProductId.equals(sellProducts.get(position).getPRODUCTID())){
						sProductId = "";
						productEntity = null;
						
					}else{
						sProductId = sellProducts.get(position).getPRODUCTID();
						productEntity = new Product();
						productEntity = sellProducts.get(position);
						
					}					
					//清除之前的选中状态
					for(int i = 0;i < sellProducts.size();i++){
						// Checked flags live in the map returned by the static
						// SellProductAdapter.getIsSelected(), keyed by position. The loop clears
						// the first checked row it finds and stops, relying on at most one row
						// being checked.
						if(SellProductAdapter.getIsSelected().get(i)){
							SellProductAdapter.getIsSelected().put(i, false);
							adapter.notifyDataSetChanged();
							break;
						}
					}
					// Flips the tapped row's checkbox through its view holder and stores the new
					// state for that position.
					SellProductAdapter.ViewHolder holder =(SellProductAdapter.ViewHolder)view.getTag();  
		            holder.xz.toggle();
		            SellProductAdapter.getIsSelected().put(position, holder.xz.isChecked());   
			}
		});
	}

	//成功后的动作
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 1://查询
				ReturnResult result = (ReturnResult)msg.obj;
				// Codes "-9" and "-1" show the result's message and "-2" a fixed resource text;
				// any other code falls through silently.
				if("-9".equals(result.ResultCode)){
					Toast.makeText(QuerySellProductActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("-2".equals(result.ResultCode)){
					Toast.makeText(QuerySellProductActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-1".equals(result.ResultCode)){
					//提示错误信息
					Toast.makeText(QuerySellProductActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("0".equals(result.ResultCode)){
					//刷新界面
					if(result.getResultObject() != null){
						// Each load builds a new adapter and rebinds the movable head and columns
						// to its mArrayListMovable views.
						sellProducts = (ArrayList<Product>) result.getResultObject();
						adapter = new SellProductAdapter(sellProducts,QuerySellProductActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					}else{
						//初始化sellProducts
						adapter = new SellProductAdapter(sellProducts,QuerySellProductActivity.this);
						//设置listview
						scrollListView.initMovableHead();
						// With no result object, sellProducts keeps the previous list (null on the
						// first load), and the adapter is built from it before the empty-data
						// toast.
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
						Toast.makeText(QuerySellProductActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
					// Cleared after every successful load because the rows are rebuilt and the old
					// selection no longer matches a checked row.
					sProductId = "";
				}
				break;
			case 2://删除
				ReturnResult result1 = (ReturnResult)msg.obj;
				//删除调用异常时没有结果
				if(result1 == null){
					break;
				}
				if("-2".equals(result1.getResultCode())){
					Toast.makeText(QuerySellProductActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("-1".equals(result1.getResultCode())){
					//提示错误信息
					Toast.makeText(QuerySellProductActivity.this, result1.getResultMessage(), Toast.LENGTH_LONG).show();
				}else if("0".equals(result1.getResultCode())){
					//刷新界面
					Toast.makeText(QuerySellProductActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
					//加载数据
					myDialog=ProgressDialog.show(QuerySellProductActivity.this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
					// A new progress dialog is assigned to myDialog here because getData's worker
					// dismisses whatever myDialog points to.
					myDialog.setCancelable(true);
					getData();
					sProductId = "";
				}
				break;
			}
		}
	};
	
	/**
	 * 新建或修改产品返回后刷新数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//get data from intent
		if(data != null){
			// Reloads only for request code 1 when the child returned isflag "1"; a null result
			// intent skips the reload.
			String sIsFlag = data.getStringExtra("isflag");
			if (requestCode == 1 && "1".equals(sIsFlag)) {
				//加载数据
				getData();
			}
		}
	}
}
