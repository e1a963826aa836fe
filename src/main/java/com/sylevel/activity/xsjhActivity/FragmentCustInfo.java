/*
 * Shows one customer's details in a fragment. The view is inflated and its text fields are looked
 * up, then a modal progress dialog is shown while a worker thread asks CustBussiness for the
 * customer named by the "custNo" argument. The worker posts the ReturnResult to a Handler as
 * message 0. The handler either shows a toast for an error code or copies each CustEntity field
 * into its TextView. The dialog is closed by the worker when the call ends, or by the back key
 * through dismissDialog.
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
import com.sylevel.dao.entity.xsjh.CustEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

public class FragmentCustInfo extends Fragment {
	public View view;;

	/**
	 * Created in processLogic and closed either by the worker thread or by dismissDialog.
	 */
	private ProgressDialog myDialog;

	/**
	 * One TextView per customer attribute. findViewById binds them before loading starts, so the
	 * handler never writes into unbound fields; they are filled only for result code "0" with a
	 * non-null CustEntity.
	 */
	private TextView tv_xsjh_custName, tv_xsjh_sex, tv_xsjh_birthday, tv_xsjh_IdType, tv_xsjh_IdNo, tv_xsjh_Address,
			tv_xsjh_Phone, tv_xsjh_Education, tv_xsjh_Occupation, tv_xsjh_Nation, tv_xsjh_MaritalStatus,
			tv_xsjh_IsBeInsured, tv_xsjh_IsInsured, tv_xsjh_IsSalesman, tv_xsjh_IsReceiptor, tv_xsjh_ishavepolicy,
			tv_xsjh_ishavevalidpolicy, tv_xsjh_orgName, tv_xsjh_channel, tv_xsjh_Grade, tv_xsjh_agent,
			tv_xsjh_PolicyNumber,tv_xsjh_ydkhbs;

	/**
	 * Read from the fragment arguments under the key "custNo" and passed unchanged to the lookup.
	 */
	private String custNo = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xsjh_custinfo_activity, container, false);
		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments Bundle. A missing key yields null, which is passed to the lookup as is.
		custNo = getArguments().getString("custNo");
		findViewById();
		processLogic();
		return view;
	}

	private void findViewById() {
		tv_xsjh_custName = (TextView) view.findViewById(R.id.tv_xsjh_custName);
		tv_xsjh_sex = (TextView) view.findViewById(R.id.tv_xsjh_sex);
		tv_xsjh_birthday = (TextView) view.findViewById(R.id.tv_xsjh_birthday);
		tv_xsjh_IdType = (TextView) view.findViewById(R.id.tv_xsjh_IdType);
		tv_xsjh_IdNo = (TextView) view.findViewById(R.id.tv_xsjh_IdNo);
		tv_xsjh_Address = (TextView) view.findViewById(R.id.tv_xsjh_Address);
		tv_xsjh_Phone = (TextView) view.findViewById(R.id.tv_xsjh_Phone);
		tv_xsjh_Education = (TextView) view.findViewById(R.id.tv_xsjh_Education);
		tv_xsjh_Occupation = (TextView) view.findViewById(R.id.tv_xsjh_Occupation);
		tv_xsjh_Nation = (TextView) view.findViewById(R.id.tv_xsjh_Nation);
		tv_xsjh_MaritalStatus = (TextView) view.findViewById(R.id.tv_xsjh_MaritalStatus);
		tv_xsjh_IsBeInsured = (TextView) view.findViewById(R.id.tv_xsjh_IsBeInsured);
		tv_xsjh_IsInsured = (TextView) view.findViewById(R.id.tv_xsjh_IsInsured);
		tv_xsjh_ishavepolicy = (TextView) view.findViewById(R.id.tv_xsjh_IsHavePolicy);
		tv_xsjh_IsReceiptor = (TextView) view.findViewById(R.id.tv_xsjh_IsReceiptor);
		tv_xsjh_IsSalesman = (TextView) view.findViewById(R.id.tv_xsjh_IsSalesman);
		tv_xsjh_ishavevalidpolicy = (TextView) view.findViewById(R.id.xsjh_IsHavevAlidPolicy);
		tv_xsjh_channel = (TextView) view.findViewById(R.id.tv_xsjh_Channel);
		tv_xsjh_orgName = (TextView) view.findViewById(R.id.tv_xsjh_OrgName);
		tv_xsjh_Grade = (TextView) view.findViewById(R.id.tv_xsjh_Grade);
		tv_xsjh_agent = (TextView) view.findViewById(R.id.tv_xsjh_Agent);
		tv_xsjh_PolicyNumber = (TextView) view.findViewById(R.id.tv_xsjh_PolicyNumber);
		tv_xsjh_ydkhbs = (TextView) view.findViewById(R.id.tv_xsjh_ydkhbs);
	}

	/**
	 * The dialog is not cancelable, so this listener is how the back key closes it. Returning
	 * false leaves the key event unconsumed, so other handling still sees it.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	private void processLogic() {
		myDialog = ProgressDialog.show(getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		// The lookup runs off the calling thread, and its result reaches the views only through
		// handler.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness.getCustInfoByCustNo(custNo);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					// what = 0 selects the customer-info branch in handleMessage, and obj carries
					// the ReturnResult.
					handler.sendMessage(msg);
				} catch (Exception e) {
					// On an exception no message is sent, so the views keep their layout text and
					// only the dialog is closed.
					e.printStackTrace();
				} finally {
					// Runs after both success and failure, so the dialog is closed whether the
					// call returns or throws.
					myDialog.dismiss();
				}
			}

		}.start();
	}

	/**
	 * Built with the no-argument constructor, so it handles messages on the Looper of the thread
	 * that constructs the fragment, not on the worker thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The fragment may be detached by the time the result arrives. In that case the result
			// is dropped, because there is no context for toasts.
			if (getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult) msg.obj;
			// Codes "-1" and "-9" show the result's own message, "-2" shows a fixed string
			// resource, and "0" fills the views. Any other code, including null, is ignored.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			} else if ("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
			} else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what) {
				// 获取客户信息
				case 0:
					// A success whose result object is null leaves every field as it was.
					if (returnResult.getResultObject() != null) {
						CustEntity custEntity = (CustEntity) returnResult.getResultObject();
						tv_xsjh_custName.setText(custEntity.getCustName());
						tv_xsjh_sex.setText(custEntity.getCustSex());
						tv_xsjh_birthday.setText(custEntity.getCustBirthday());
						tv_xsjh_IdType.setText(custEntity.getCustCardType());
						tv_xsjh_IdNo.setText(custEntity.getCustCardId());
						tv_xsjh_Address.setText(custEntity.getCustAdress());
						tv_xsjh_Phone.setText(custEntity.getCustMobile());
						tv_xsjh_Education.setText(custEntity.getCustEducation());
						tv_xsjh_Occupation.setText(custEntity.getCustOccupation());
						tv_xsjh_Nation.setText(custEntity.getCustNation());
						tv_xsjh_MaritalStatus.setText(custEntity.getCustMaritalStatus());
						tv_xsjh_IsInsured.setText(custEntity.getCustIsInsured());
						tv_xsjh_IsReceiptor.setText(custEntity.getCustIsReceiptor());
						tv_xsjh_IsSalesman.setText(custEntity.getCustIsSalesman());
						tv_xsjh_IsBeInsured.setText(custEntity.getCustIsBeInsured());
						tv_xsjh_ishavepolicy.setText(custEntity.getCustIshavepolicy());
						tv_xsjh_ishavevalidpolicy.setText(custEntity.getCustIshavevalidpolicy());
						tv_xsjh_orgName.setText(custEntity.getCustOrgName());
						tv_xsjh_channel.setText(custEntity.getCustchannel());
						tv_xsjh_Grade.setText(custEntity.getCustGrade());
						tv_xsjh_agent.setText(custEntity.getCustAgent());
						tv_xsjh_PolicyNumber.setText(custEntity.getCustPolicyNumber());
						tv_xsjh_ydkhbs.setText(custEntity.getIsYdkh());
					}
					break;
				}

			} else if ("-9".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Dismisses only while the host activity is not finishing and the dialog is still showing, so
	 * a call after the worker has closed it does nothing. getActivity() must be non-null when this
	 * runs.
	 */
	public void dismissDialog() {
		if (!getActivity().isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
}
