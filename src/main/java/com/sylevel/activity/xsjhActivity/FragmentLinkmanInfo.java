/*
 * Shows one customer's contact details in ten text fields. onCreateView reads the customer number,
 * binds the fields and starts the load in processLogic. processLogic shows a progress dialog that
 * the user cannot cancel, calls CustBussiness.getLinkmanInfoByCustNo on a worker thread and posts
 * the ReturnResult to handler. The worker closes the dialog in its finally block. handler branches
 * on the result code and, on success, copies each CustLinkmanEntity getter into its matching
 * field.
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
import com.sylevel.dao.entity.xsjh.CustLinkmanEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

/**
 * 联系人信息
 * 
 */

public class FragmentLinkmanInfo extends Fragment {
	/**
	 * Holds the inflated root; findViewById reads it, so it must be assigned first.
	 */
	public View view;
	/** 客户编号 */
	private String custNo = "";
	/** 手机号码 */
	private TextView tv_xsjh_Mobile;
	/** 家庭电话 */
	private TextView tv_xsjh_homephone;
	/** 单位电话 */
	private TextView tv_xsjh_officephone;
	/** 家庭住址 */
	private TextView tv_xsjh_homeaddress;
	/** 单位住址 */
	private TextView tv_xsjh_officeaddress;
	/** 合同通信地址 */
	private TextView tv_xsjh_postaddress;
	/** Email */
	private TextView tv_xsjh_email;
	/** 微信 */
	private TextView tv_xsjh_weixin;
	/** 微博 */
	private TextView tv_xsjh_weibo;
	/** QQ */
	private TextView tv_xsjh_qq;

	// 进度条
	private ProgressDialog myDialog;

	/**
	 * Loading starts last because the handler writes into the TextViews that findViewById binds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xsjh_linkmaninfo_activity,
				container, false);
		this.view = view;
		// Requires an arguments bundle; a missing "custNo" key turns the "" default into null.
		custNo = this.getArguments().getString("custNo");
		findViewById();
		processLogic();
		return view;
	}

	private void findViewById() {
		// Each id must exist in the inflated layout, otherwise the handler's setText calls reach a
		// null field.
		tv_xsjh_Mobile = (TextView) view.findViewById(R.id.tv_xsjh_Mobile);
		tv_xsjh_homephone = (TextView) view
				.findViewById(R.id.tv_xsjh_homephone);
		tv_xsjh_officephone = (TextView) view
				.findViewById(R.id.tv_xsjh_officephone);
		tv_xsjh_homeaddress = (TextView) view
				.findViewById(R.id.tv_xsjh_homeaddress);
		tv_xsjh_officeaddress = (TextView) view
				.findViewById(R.id.tv_xsjh_officeaddress);
		tv_xsjh_postaddress = (TextView) view
				.findViewById(R.id.tv_xsjh_postaddress);
		tv_xsjh_email = (TextView) view.findViewById(R.id.tv_xsjh_email);
		tv_xsjh_weixin = (TextView) view.findViewById(R.id.tv_xsjh_weixin);
		tv_xsjh_weibo = (TextView) view.findViewById(R.id.tv_xsjh_weibo);
		tv_xsjh_qq = (TextView) view.findViewById(R.id.tv_xsjh_qq);

	}

	private void processLogic() {
		// The dialog is created before the worker starts, so the worker's finally block can close
		// it.
		myDialog = ProgressDialog.show(getActivity(),
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// 设置不能取消
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Gives the worker thread a Looper; the loop itself is never run.
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness
							.getLinkmanInfoByCustNo(custNo);
					Message msg = new Message();
					// what = 0 is the only value the handler's switch handles.
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// No message is sent on an exception, so the fields keep the layout's defaults
					// and only the dialog closes.
					e.printStackTrace();
				} finally {
					// The dialog closes whether the fetch succeeds or fails.
					myDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * 返回键关闭进度条
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			/* 按下返回键时关闭进度条 */
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			// Returning false passes the key on to the dialog's normal handling.
			return false;
		}
	};

	/**
	 * Bound at field initialisation to the constructing thread's Looper, so updates run there
	 * rather than on the worker.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Ignores results that arrive after the fragment has left its Activity.
			if (getActivity() == null) return;

			ReturnResult returnResult = (ReturnResult) msg.obj;
			// "-1" and "-9" show the server's message, "-2" a fixed string, and "0" fills the
			// fields; other codes are dropped silently.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.ResultMessage,
						Toast.LENGTH_LONG).show();
			} else if ("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(),
						getString(R.string.XuShou_WLCS),
						Toast.LENGTH_LONG).show();
			} else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what) {
				case 0:
					// A success code with a null object leaves every field unchanged and shows no
					// message.
					if (returnResult.getResultObject() != null) {
						CustLinkmanEntity custEntity = (CustLinkmanEntity) returnResult.getResultObject();
						// Each of the ten getters maps one-to-one onto its own TextView; a null
						// value clears that field.
						tv_xsjh_Mobile.setText(custEntity.getMobile());
						tv_xsjh_homephone.setText(custEntity.getHomePhone());
						tv_xsjh_officephone.setText(custEntity.getOfficePhone());
						tv_xsjh_homeaddress.setText(custEntity.getHomeAddress());
						tv_xsjh_officeaddress.setText(custEntity.getOfficeAddress());
						tv_xsjh_postaddress.setText(custEntity.getPostAddress());
						tv_xsjh_email.setText(custEntity.getEmail());
						tv_xsjh_weixin.setText(custEntity.getWeixin());
						tv_xsjh_weibo.setText(custEntity.getWeibo());
						tv_xsjh_qq.setText(custEntity.getQq());
					}
					break;
				}
			} else if ("-9".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(),
						returnResult.getResultMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * 取消进度条
	 */
	public void dismissDialog() {
		// 关闭进度条
		if (!getActivity().isFinishing() && myDialog != null
				&& myDialog.isShowing()) {
			// Closes only when the activity is not finishing and the dialog exists and is showing.
			myDialog.dismiss();
		}
	}

}
