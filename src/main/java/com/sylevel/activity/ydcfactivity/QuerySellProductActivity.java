/*
 * Lists the products being introduced for one sales clue in a ScrollListView and lets the user
 * create, edit or delete them. onCreate reads the clue, creation time, customer number and
 * customer source from the intent and calls getData, whose worker thread posts the product list to
 * handler as message 1. Deletion runs on another worker and posts message 2, after which the list
 * is loaded again. Tapping a row selects or clears one product through sProductId and
 * productEntity, which the edit and delete buttons require. New and edit both open
 * NewProductActivity with request code 1, and onActivityResult reloads when the reply carries
 * isflag "1".
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.SellProductAdapter;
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
 * 意向客户界面->正在介绍产品
 */
public class QuerySellProductActivity extends SrxPubUIActivity {
	private String sClueNo = "";// 销售线索编号
	private String sCreateTime = "";// 创建时间
	private String sCustNo = "";// 对应客户编号
	/**
	 * Id of the selected row, or empty when none is selected; cleared after every successful load
	 * or delete and checked by the update and delete buttons.
	 */
	private String sProductId = "";// 产品编号
	private String sCustSrc = "";
	private ScrollListView scrollListView;
	private Button btn_NewCreate, btn_Update, btn_Delete;
	private ArrayList<Product> sellProducts;
	private SellProductAdapter adapter;
	private ProgressDialog myDialog;
	/**
	 * Row object of the selected product, sent to NewProductActivity for editing; null after a row
	 * is deselected.
	 */
	private Product productEntity = null;

	@SuppressWarnings("unchecked")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 查询结果集
			case 1:
				ReturnResult result1 = (ReturnResult) msg.obj;
				// Codes "-9" (the query threw in getData), "-2" and "-1" only show a toast; "0"
				// rebuilds the table.
				if ("-9".equals(result1.ResultCode)) {
					Toast.makeText(QuerySellProductActivity.this, result1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result1.ResultCode)) {
					Toast.makeText(QuerySellProductActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result1.ResultCode)) {
					Toast.makeText(QuerySellProductActivity.this, result1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result1.ResultCode)) {
					if (result1.getResultObject() != null) {
						sellProducts = (ArrayList<Product>) result1.getResultObject();
						adapter = new SellProductAdapter(sellProducts, QuerySellProductActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					} else {
						adapter = new SellProductAdapter(sellProducts, QuerySellProductActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
						Toast.makeText(QuerySellProductActivity.this, R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_SHORT).show();
					}
					// Clears the selection after a successful load so the update and delete
					// buttons need a fresh row click.
					sProductId = "";
				}
				break;
			case 2:
				ReturnResult result2 = (ReturnResult) msg.obj;
				if ("-2".equals(result2.getResultCode())) {
					Toast.makeText(QuerySellProductActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(result2.getResultCode())) {
					Toast.makeText(QuerySellProductActivity.this, result2.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result2.getResultCode())) {
					Toast.makeText(QuerySellProductActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
					myDialog = ProgressDialog.show(QuerySellProductActivity.this, getText(R.string.public_warm_prompt),
							getText(R.string.public_load), true);
					myDialog.setCancelable(true);
					getData();
					sProductId = "";
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent i = getIntent();
		sClueNo = i.getStringExtra("sellClueID");
		sCreateTime = i.getStringExtra("createTime");
		sCustNo = i.getStringExtra("custNo");
		sCustSrc = getIntent().getStringExtra("custsrc");
		myDialog = ProgressDialog.show(this, getText(R.string.public_warm_prompt), getText(R.string.public_load), true);
		myDialog.setCancelable(true);
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_NewCreate:// 新建
			// New needs all three clue keys from the launching intent; if any is null or empty the
			// button only shows a toast.
			if (StringUtil.isNullOrEmpty(sCustNo) || StringUtil.isNullOrEmpty(sClueNo)
					|| StringUtil.isNullOrEmpty(sCreateTime)) {
				Toast.makeText(QuerySellProductActivity.this, "新建功能不可用！", Toast.LENGTH_SHORT).show();
			} else {
				mnuNewCreateClick();
			}
			break;
		case R.id.btn_Update:// 修改
			if (!StringUtil.isNullOrEmpty(sProductId)) {// 判断是否选中
				mnuUpdateClick();
			} else {
				Toast.makeText(QuerySellProductActivity.this, R.string.GY_XXXSXS_SelectProduct, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.btn_Delete:// 删除
			if (!StringUtil.isNullOrEmpty(sProductId)) {
				mnuDeleteClick();
			} else {
				Toast.makeText(QuerySellProductActivity.this, R.string.GY_XXXSXS_SelectProduct, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	/**
	 * 菜单点击事件:新建产品
	 */
	private void mnuNewCreateClick() {
		Intent intent = new Intent(QuerySellProductActivity.this, NewProductActivity.class);
		// "0" marks a new product here; mnuUpdateClick sends "1" together with the selected
		// product.
		intent.putExtra("addorupdate", "0");
		intent.putExtra("custno", sCustNo);
		intent.putExtra("cltid", sClueNo);
		intent.putExtra("createtime", sCreateTime);
		intent.putExtra("custsrc", sCustSrc);
		// Request code 1 is the one onActivityResult checks before reloading.
		startActivityForResult(intent, 1);
	}

	/**
	 * 菜单点击事件:修改产品
	 */
	private void mnuUpdateClick() {
		Intent intent = new Intent(QuerySellProductActivity.this, NewProductActivity.class);
		intent.putExtra("addorupdate", "1");
		intent.putExtra("custno", sCustNo);
		intent.putExtra("cltid", sClueNo);
		intent.putExtra("createtime", sCreateTime);
		intent.putExtra("product", productEntity);
		startActivityForResult(intent, 1);
	}

	/**
	 * 菜单点击事件:删除
	 */
	private void mnuDeleteClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_productmpt));

		// Only the confirm button deletes: the dialog closes first, then a worker calls
		// deleteProduct with the current sProductId and posts the result as message 2.
		builder.setPositiveButton(getText(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 关闭提示框
				dialog.dismiss();
				new Thread() {
					@Override
					public void run() {
						ReturnResult result = null;

						try {
							NewMarketingCluesBussiness nmcb = new NewMarketingCluesBussiness();
							WSUnit info = new WSUnit();
							result = nmcb.deleteProduct(sCreateTime, sClueNo, sCustNo, sProductId, info);
						} catch (Exception e) {
							e.printStackTrace();
							// An exception becomes a "-1" result, which case 2 of handler shows as
							// a toast with the exception message.
							result = new ReturnResult("-1", e.getMessage(), null);
						} finally {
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
		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 关闭提示框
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
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Eleven column titles; the first is empty and its column is narrowed to 40 below.
		String[] mTitleMovableStr = { "", Messages.getStringById(R.string.GY_XXXSXS_CPMC),//产品名称
				Messages.getStringById(R.string.GY_XXXSXS_XZDM),
				Messages.getStringById(R.string.GY_XXXSXS_YGMJE),
				Messages.getStringById(R.string.GY_XXXSXS_BZ), Messages.getStringById(R.string.GY_XXXSXS_CJSJ),//创建时间
				Messages.getStringById(R.string.GY_XXXSXS_CJR), Messages.getStringById(R.string.GY_XXXSXS_TBSH),
				Messages.getStringById(R.string.GY_XXXSXS_QRZT), Messages.getStringById(R.string.GY_XXXSXS_QRJE),//确认金额
				Messages.getStringById(R.string.GY_XXXSXS_QRSJ) };
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column is created with 120 and 60; setWidth below then changes single columns
			// by index (1 is GY_XXXSXS_CPMC, 4 GY_XXXSXS_BZ, 5 GY_XXXSXS_CJSJ, 10 GY_XXXSXS_QRSJ),
			// so reordering the titles means moving these indices too.
			lstMember.add(new ListMember(mTitleMovableStr[i], 120, 60));
		}

		lstMember.get(0).setWidth(40);
		lstMember.get(1).setWidth(300);
		lstMember.get(4).setWidth(300);
		lstMember.get(5).setWidth(200);
		lstMember.get(10).setWidth(200);

		scrollListView.setMembers(lstMember, 2);
	}

	/**
	 * 获取产品信息列表
	 */
	private void getData() {
		new Thread() {
			@Override
			public void run() {
				ReturnResult result;
				try {
					WSUnit info = new WSUnit();
					NewMarketingCluesBussiness nmcbs = new NewMarketingCluesBussiness();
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

		// Registered again on each load; it reads sellProducts and adapter when clicked, so a
		// click refers to the list held at that moment.
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking the selected row again clears the selection, and clicking another row
				// makes it the selection. Example: with row 2 selected, clicking row 0 sets
				// sProductId to row 0's id, the loop below clears row 2's flag, and row 0's box is
				// toggled on.
				if (sProductId.equals(sellProducts.get(position).getPRODUCTID())) {
					sProductId = "";
					productEntity = null;
				} else {
					sProductId = sellProducts.get(position).getPRODUCTID();
					// 实例化
					productEntity = new Product();
					productEntity = sellProducts.get(position);
				}
				// Clears the first row flagged in the adapter's static selection map and redraws,
				// so a previous selection is unchecked before the clicked row is toggled.
				for (int i = 0; i < sellProducts.size(); i++) {
					if (SellProductAdapter.getIsSelected().get(i)) {
						SellProductAdapter.getIsSelected().put(i, false);
						adapter.notifyDataSetChanged();
						break;
					}
				}
				// The clicked view's tag is its ViewHolder; toggling its box and storing the new
				// state in the map keeps the map and the visible box in step.
				SellProductAdapter.ViewHolder holder = (SellProductAdapter.ViewHolder) view.getTag();
				holder.xz.toggle();// 反转CheckBox的选中状态
				SellProductAdapter.getIsSelected().put(position, holder.xz.isChecked());// 将CheckBox的选中状况记录下来
			}
		});
	}

	// 处理回传值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply to request code 1 that carries data with isflag "1" reloads; a reply
		// without data leaves the list unchanged.
		if (data != null) {
			String sIsFlag = data.getStringExtra("isflag");
			if (requestCode == 1 && "1".equals(sIsFlag)) {
				getData();
			}
		}
	}
}
