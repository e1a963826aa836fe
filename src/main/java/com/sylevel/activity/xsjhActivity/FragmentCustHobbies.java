/*
 * Fetches one customer's hobby record (CustHobbiesEntity) and shows six of its values in text
 * views. onCreateView reads the "custNo" argument, binds the six views and starts the load
 * straight away under a modal progress dialog. A background thread queries through CustBussiness
 * and posts the ReturnResult to a Handler; the handler toasts on error codes and copies the fields
 * into the views on code "0". The customer number and dialog are fields read from the worker
 * thread, the back-key listener and the handler.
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
import com.sylevel.dao.entity.xsjh.CustHobbiesEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

public class FragmentCustHobbies extends Fragment {

	public View view;

	/**
	 * Set from the fragment arguments before the worker starts, so the thread reads a settled
	 * value.
	 */
	private String custNo = "";
	
	private ProgressDialog myDialog;

	private TextView tv_xsjh_SportsHobbies;
	private TextView tv_xsjh_Investhobbies;
	private TextView tv_xsjh_Travelhobbies;
	private TextView tv_xsjh_Consumerhobbies;
	private TextView tv_xsjh_NetworkApplicationHobbies;
	/**
	 * Each view maps to exactly one getter of CustHobbiesEntity in handleMessage.
	 */
	private TextView tv_xsjh_InsuranceHobbies;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xsjh_custhobbies_activity, container, false);
		this.view = rootView;
		Bundle bundle = this.getArguments();
		// Requires arguments holding "custNo"; with no bundle set, this line throws and nothing is
		// shown.
		this.custNo = bundle.getString("custNo");
		findViewById();
		processLogic();
		return rootView;
	}

	private void findViewById() {

		tv_xsjh_SportsHobbies = (TextView) view.findViewById(R.id.tv_xsjh_SportsHobbies);
		tv_xsjh_Investhobbies = (TextView) view.findViewById(R.id.tv_xsjh_Investhobbies);
		tv_xsjh_Travelhobbies = (TextView) view.findViewById(R.id.tv_xsjh_Travelhobbies);
		tv_xsjh_Consumerhobbies = (TextView) view.findViewById(R.id.tv_xsjh_Consumerhobbies);
		tv_xsjh_NetworkApplicationHobbies = (TextView) view.findViewById(R.id.tv_xsjh_NetworkApplicationHobbies);
		tv_xsjh_InsuranceHobbies = (TextView) view.findViewById(R.id.tv_xsjh_InsuranceHobbies);
	}

	private void processLogic() {

		// Title and message come from string resources; the dialog is indeterminate and made
		// non-cancelable, so closing it is left to the key listener and the worker.
		this.myDialog = ProgressDialog.show(this.getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		this.myDialog.setCancelable(false);
		this.myDialog.setOnKeyListener(onKeyListener);

		// The lookup runs here so the UI thread stays responsive; what 0 marks the message as this
		// hobby query.
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness.getHobbiesInfoByCustNo(custNo);

					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					// An exception skips the message entirely, so the user sees no error text;
					// finally still dismisses the dialog.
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
			// Handles only the down action of back so a press dismisses once; returning false lets
			// the key pass on, and the worker's result is still applied later.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 取消加载数据对话框
	public void dismissDialog() {
		// Does nothing while the host activity is finishing; isShowing guards against dismissing
		// after the worker's finally block already did.
		if (!this.getActivity().isFinishing()) {

			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	/**
	 * 按返回码处理查询结果, what为0时显示客户爱好信息
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A detached fragment ignores late results, because toasts and getString need the
			// activity.
			if (FragmentCustHobbies.this.getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult) msg.obj;

			// "-1" and "-9" toast the message carried in the result, "-2" toasts a fixed resource
			// string, "0" fills the views; any other code has no effect.
			if ("-1".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentCustHobbies.this.getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG)
						.show();

			} else if ("-2".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentCustHobbies.this.getActivity(), getString(R.string.XuShou_WLCS),
						Toast.LENGTH_LONG).show();

			} else if ("0".equals(returnResult.ResultCode)) {

				switch (msg.what) {
				case 0: {

					// If code "0" arrives with a null result object, all six views keep their
					// previous text.
					if (returnResult.getResultObject() != null) {
						CustHobbiesEntity custHobbiesEntity = (CustHobbiesEntity) returnResult.getResultObject();

						tv_xsjh_SportsHobbies.setText(custHobbiesEntity.getSportsHobbies());
						tv_xsjh_Investhobbies.setText(custHobbiesEntity.getInvesthobbies());
						tv_xsjh_Travelhobbies.setText(custHobbiesEntity.getTravelhobbies());
						tv_xsjh_Consumerhobbies.setText(custHobbiesEntity.getConsumerhobbies());
						tv_xsjh_NetworkApplicationHobbies.setText(custHobbiesEntity.getNetworkApplicationHobbies());
						tv_xsjh_InsuranceHobbies.setText(custHobbiesEntity.getInsuranceHobbies());
					}
					break;
				}
				}

			} else if ("-9".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentCustHobbies.this.getActivity(), returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};

}
