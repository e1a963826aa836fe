/*
 * Fetches the claim records (ClaimsEntity) for one customer number and shows them as a table with
 * nine header columns. onCreateView reads the "custNo" argument, binds the table, installs the
 * headers, then starts a background fetch behind a modal progress dialog. The worker posts the
 * ReturnResult to a Handler, which acts on its result code and, on success, builds a new
 * ClaimsAdapter over the returned list and attaches it. The dialog, the customer number and the
 * current row list are fields shared by the worker thread, the back-key listener and the handler.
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
import com.sylevel.adapter.xsjhadapter.ClaimsAdapter;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.ClaimsEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentClaimsInfo extends Fragment {

	/**
	 * Root view kept so findViewById can look up children after inflation returns.
	 */
	public View view;

	private String custNo = "";

	/**
	 * Rows behind the table; each successful load points this field at the returned list instead
	 * of copying into it.
	 */
	private List<ClaimsEntity> lstClaimsList = new ArrayList<ClaimsEntity>();

	private ClaimsAdapter claimsAdapter;

	private ScrollListView lstSrlClaimsInfo;

	private ProgressDialog myDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xsjh_cust_claims_activity, container, false);
		this.view = rootView;
		// Arguments must be set with a "custNo" entry before the fragment is shown; with no
		// arguments the bundle is null and the next line throws.
		Bundle bundle = this.getArguments();
		this.custNo = bundle.getString("custNo");
		findViewById();
		processLogic();
		return rootView;
	}

	private void findViewById() {
		this.lstSrlClaimsInfo = (ScrollListView) view.findViewById(R.id.lv_claimsInfoList);
	}

	private void processLogic() {
		// Headers are installed synchronously here, while the rows arrive later through the
		// handler.
		claimsInfoHeader();
		claimsInfoData();
	}

	private void claimsInfoHeader() {
		String mTitleMovableStr[] = { Messages.getStringById(R.string.manage_hdjc_baodanhao),
				Messages.getStringById(R.string.xushou_xianzhong), Messages.getStringById(R.string.xushou_chuxianren),
				Messages.getStringById(R.string.xsjh_PolicyEffectiveDate_txt),
				Messages.getStringById(R.string.xjxsxs_cxrq), Messages.getStringById(R.string.xushou_baoanriqi),
				Messages.getStringById(R.string.xushou_jieanriqi), Messages.getStringById(R.string.xushou_lipeijine),
				Messages.getStringById(R.string.xushou_peianzhuangtai) };

		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column gets the same two size arguments, so all nine headers are laid out
			// alike.
			lstMember.add(new ListMember(mTitleMovableStr[i], 150, 60));
		}
		this.lstSrlClaimsInfo.setMembers(lstMember, 1);
	}

	private void claimsInfoData() {

		// Indeterminate and made non-cancelable, so only the back-key listener or the worker's
		// finally block closes it.
		this.myDialog = ProgressDialog.show(this.getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		this.myDialog.setCancelable(false);
		this.myDialog.setOnKeyListener(onKeyListener);

		// The query runs off the UI thread; its result reaches the views only through handler,
		// tagged with what 0.
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness.getClaimsInfoByCustNo(custNo);

					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					// On an exception no message is sent, so the table keeps its old rows and no
					// toast appears; finally still closes the dialog.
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
			// Acts only on key down so one press dismisses once; returning false leaves the event
			// unconsumed. The worker keeps running, and its result is still shown when it arrives.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 取消加载数据对话框
	public void dismissDialog() {
		if (!this.getActivity().isFinishing()) {

			// The isShowing check skips the dismiss when the worker's finally block has already
			// closed the dialog.
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}

	/**
	 * 按返回码处理查询结果, what为0时显示理赔信息列表
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Results arriving after the fragment is detached are dropped, since toasts and the
			// adapter need the activity.
			if (FragmentClaimsInfo.this.getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult) msg.obj;

			// Codes "-1" and "-9" show the message carried in the result, "-2" shows a fixed
			// resource string, "0" fills the table; any other code does nothing.
			if ("-1".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentClaimsInfo.this.getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG)
						.show();

			} else if ("-2".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentClaimsInfo.this.getActivity(), getString(R.string.XuShou_WLCS),
						Toast.LENGTH_LONG).show();

			} else if ("0".equals(returnResult.ResultCode)) {

				switch (msg.what) {
				case 0: {

					if (lstClaimsList == null) {
						lstClaimsList = new ArrayList<ClaimsEntity>();
					}
					if (lstClaimsList != null && lstClaimsList.size() > 0) {
						// Clears the old list in place, which the previous adapter still
						// references, before the field is pointed at new data.
						lstClaimsList.clear();
					}

					// A null result object skips the no-data toast and leaves the emptied list, so
					// the table is redrawn with no rows.
					if (returnResult.getResultObject() != null) {
						lstClaimsList = (List<ClaimsEntity>) returnResult.getResultObject();
						if (lstClaimsList == null || lstClaimsList.size() <= 0) {
							Toast.makeText(FragmentClaimsInfo.this.getActivity(), Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
						}
					}

					// A new adapter on each load; its mArrayListMovable feeds the movable header,
					// so setMovabaleView and initMovableHead run only after it exists.
					claimsAdapter = new ClaimsAdapter(FragmentClaimsInfo.this.getActivity(), lstClaimsList);
					lstSrlClaimsInfo.setScrollListViewAdapter(claimsAdapter);

					lstSrlClaimsInfo.setMovabaleView(claimsAdapter.mArrayListMovable);
					lstSrlClaimsInfo.initMovableHead();

					break;
				}
				}

			} else if ("-9".equals(returnResult.ResultCode)) {

				Toast.makeText(FragmentClaimsInfo.this.getActivity(), returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};
}
