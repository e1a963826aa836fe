/*
 * Fetches one customer's asset record (CustAssetsEntity) and writes four of its values into text
 * views. onCreateView reads the "custNo" argument, binds the views and starts the load at once
 * behind a modal progress dialog. A worker thread runs the query and posts the ReturnResult to a
 * Handler, which shows a toast for error codes or fills the views on code "0". The dialog and
 * customer number are fields shared by the worker, the back-key listener and the handler.
 */
package com.sylevel.activity.xsjhActivity;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.CustAssetsEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

public class FragmentCustAssets extends Fragment {

	public View view;

	private String custNo = "";

	private ProgressDialog myDialog;

	/**
	 * Filled only from a successful result; until then they show whatever the layout defines.
	 */
	private TextView tv_xsjh_ishouse;
	private TextView tv_xsjh_iscar;
	private TextView tv_xsjh_MonetaryAssets;
	private TextView tv_xsjh_Consumption;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xsjh_custassets_activity, container, false);
		this.view = rootView;
		Bundle bundle = this.getArguments();
		// Requires arguments holding "custNo"; without a bundle this call throws before any view
		// is bound.
		this.custNo = bundle.getString("custNo");
		findViewById();
		processLogic();
		return rootView;
	}

	private void findViewById() {

		tv_xsjh_ishouse = (TextView) view.findViewById(R.id.tv_xsjh_ishouse_txt);

		tv_xsjh_iscar = (TextView) view.findViewById(R.id.tv_xsjh_iscar);

		tv_xsjh_MonetaryAssets = (TextView) view.findViewById(R.id.tv_xsjh_MonetaryAssets);

		tv_xsjh_Consumption = (TextView) view.findViewById(R.id.tv_xsjh_Consumption);
	}

	private void processLogic() {

		// Non-cancelable, so back does not close it by itself; onKeyListener handles that key
		// explicitly.
		this.myDialog = ProgressDialog.show(this.getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		this.myDialog.setCancelable(false);
		this.myDialog.setOnKeyListener(onKeyListener);

		// The query must not block the UI thread, so results return only as a message with what 0.
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness.getCustAssetsInfoByCustNo(custNo);

					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					// A failed query sends no message, leaving the views unchanged with no toast;
					// finally still closes the dialog.
					e.printStackTrace();
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();
	}

	/** 按返回键时取消ProgressDialog */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Back only closes the dialog; the query continues and the views are still filled when
			// it completes.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 取消加载数据对话框
	public void dismissDialog() {
		if (!this.getActivity().isFinishing()) {

			// Avoids a second dismiss when the worker's finally block has already closed the
			// dialog.
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	/**
	 * 按返回码处理查询结果, what为0时显示客户资产信息
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Drops results delivered after the fragment is detached, because toasts need the
			// activity.
			if (FragmentCustAssets.this.getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult) msg.obj;

			// "-1" and "-9" toast the message from the result, "-2" toasts a fixed resource
			// string, "0" updates the views; other codes are ignored.
			if ("-1".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentCustAssets.this.getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG)
						.show();

			} else if ("-2".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentCustAssets.this.getActivity(), getString(R.string.XuShou_WLCS),
						Toast.LENGTH_LONG).show();

			} else if ("0".equals(returnResult.ResultCode)) {

				switch (msg.what) {
				case 0: {

					// A null result object under code "0" leaves all four views as they were;
					// getter values are shown unformatted.
					if (returnResult.getResultObject() != null) {
						CustAssetsEntity custAssetsEntity = (CustAssetsEntity) returnResult.getResultObject();
						tv_xsjh_ishouse.setText(custAssetsEntity.getIshouse());
						tv_xsjh_iscar.setText(custAssetsEntity.getIscar());
						tv_xsjh_MonetaryAssets.setText(custAssetsEntity.getMonetaryAssets());
						tv_xsjh_Consumption.setText(custAssetsEntity.getConsumption());

					}
					break;
				}
				}

			} else if ("-9".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentCustAssets.this.getActivity(), returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};
}
