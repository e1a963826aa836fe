/*
 * Shows a customer's past insurance policies in a horizontally scrollable table. onCreateView
 * reads the customer number, binds the list, sets 30 column headers and then starts loading.
 * Loading shows a progress dialog that the user cannot cancel and calls
 * CustBussiness.getHistoryInsuranceInfo on a worker thread. The worker posts the ReturnResult to
 * handler and closes the dialog in its finally block. handler branches on the result code and, on
 * success, attaches a new adapter to the list.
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
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.xsjhadapter.HistoryInsuranceAdapter;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.HistoryInsranceEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史投保信息
 * 
 */

public class FragmentHistoryInsuranceInfo extends Fragment {
	/**
	 * Holds the inflated root so findViewById can look up controls; it must be set before
	 * findViewById runs.
	 */
	public View view;
	/** 客户编号 */
	private String custNo = "";

	/** 列表值 */
	private List<HistoryInsranceEntity> lstHistoryInsrance = new ArrayList<HistoryInsranceEntity>();

	/**
	 * Rebuilt on every successful load; it is never reused between loads.
	 */
	private HistoryInsuranceAdapter historyInsranceAdapter;
	/** 列表控件 */
	private ScrollListView lst_lsbd;
	// 进度条
	private ProgressDialog myDialog;

	/**
	 * The order matters: the root is stored, controls are bound and headers are set before loading
	 * starts, so the handler always finds lst_lsbd ready.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xsjh_history_bd_activity,
				container, false);
		this.view = view;
		// Requires an arguments bundle; a missing "custNo" key replaces the "" default with null.
		custNo = this.getArguments().getString("custNo");
		findViewById();
		processLogic();
		historyInsuranceData();
		return view;
	}

	private void findViewById() {
		lst_lsbd = (ScrollListView) view.findViewById(R.id.lst_lsbd);

	}

	private void processLogic() {
		// 列表表头
		String[] mTitleMovableStr = { "保单号", "投保人姓名", "投保人客户号", "投保人证件类型",
				   "投保人身份证号码", "性别", "生日", "职业", "投保人联系电话", "投保人移动电话", 
				   "投保人地址", "被保险人姓名", "被保险人客户号", "险种代码", "险种名称", "交费方式", "交费期限"
				   , "保费", "保额", "投保日期", "险种止期", "保单合同实际截止日期", "保单现状态", "是否贷过款",  "销售银行", "销售网点", "销售人员工号", "销售人员姓名",
					   "原保单领取金额", "终止原因" };
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Adds one ListMember per header title, 30 in all, each with the same size values.
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 180, 60));
		}
		// Headers are given to the list here, before any adapter exists; the handler attaches the
		// adapter later.
		lst_lsbd.setMembers(lstMember, 1);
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
			// Returning false leaves the key to the dialog's own handling after the dismiss.
			return false;
		}
	};

	/**
	 * 加载列表
	 */
	private void historyInsuranceData() {

		// The dialog is created on the calling thread before the worker starts, so the worker's
		// finally block can always reach it.
		myDialog = ProgressDialog.show(getActivity(),
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// 设置不能取消
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Gives the worker thread a Looper; the loop itself is never started.
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness
							.getHistoryInsuranceInfo(custNo);
					Message msg = new Message();
					// what = 0 matches the only case the handler acts on.
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// On an exception no message is sent, so the table keeps its previous contents
					// and only the dialog closes.
					e.printStackTrace();
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Created when the field is initialised, so it uses the Looper of the thread that constructs
	 * the fragment, not the worker's.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Drops the result if the fragment is detached, since Toast and the adapter need an
			// Activity.
			if (getActivity() == null) return;

			ReturnResult returnResult = (ReturnResult) msg.obj;
			// "-1" and "-9" show the server's message, "-2" shows a fixed resource string, and "0"
			// fills the table; any other code is ignored silently.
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
					if (lstHistoryInsrance == null) {
						lstHistoryInsrance = new ArrayList<HistoryInsranceEntity>();
					}
					if (lstHistoryInsrance != null && lstHistoryInsrance.size() > 0) {
						// Clears the old list before replacing it. If the result object is null,
						// this empty list goes to the adapter, so the table shows as empty and no
						// toast appears.
						lstHistoryInsrance.clear();
					}
					if (returnResult.getResultObject() != null) {
						lstHistoryInsrance = (ArrayList<HistoryInsranceEntity>) returnResult
								.getResultObject();
						// An empty result shows the noData toast but still falls through to build
						// an empty table.
						if (lstHistoryInsrance == null || lstHistoryInsrance.size() <= 0) {
							Toast.makeText(getActivity(),
									Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT)
									.show();
						}
					}
					historyInsranceAdapter = new HistoryInsuranceAdapter(
							getActivity(), lstHistoryInsrance);
					lst_lsbd.setScrollListViewAdapter(historyInsranceAdapter);
					// The adapter's movable views must be set before initMovableHead builds the
					// header from them.
					lst_lsbd.setMovabaleView(historyInsranceAdapter.mArrayListMovable);
					lst_lsbd.initMovableHead();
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
			// Dismisses only while the activity is not finishing and the dialog exists and is
			// showing.
			myDialog.dismiss();
		}
	}

}
