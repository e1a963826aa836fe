/*
 * Lists a customer's memorial days in a ScrollListView that has three column headings. After the
 * view is inflated and the headings are set, a progress dialog is shown while a worker thread
 * fetches the entries for the "custNo" argument from CustBussiness. The worker posts the
 * ReturnResult to a Handler as message 0. On success the handler replaces memorialDayList with the
 * returned list, builds a new MemorialDaydapter over it and rebinds the list view and its movable
 * header. The dialog is closed when the worker ends or by the back key.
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
import com.sylevel.adapter.xsjhadapter.MemorialDaydapter;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.CustMemorialDay;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentCustMemorialDay extends Fragment {
	public View view;;

	private ProgressDialog myDialog;

	private MemorialDaydapter memorialDaydapter;
	private ScrollListView lv_MemorialDayList;
	/**
	 * Holds the rows shown. It is replaced by the result's list, and it may be set to null before
	 * being handed to the adapter.
	 */
	private List<CustMemorialDay> memorialDayList = new ArrayList<CustMemorialDay>();

	private String custNo = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xsjh_cust_memorialday_activity, container, false);
		custNo = getArguments().getString("custNo");
		findViewById();
		processLogic();
		return view;
	}

	private void findViewById() {
		this.lv_MemorialDayList = (ScrollListView) view.findViewById(R.id.lv_MemorialDayList);
		// Three column headings read from string resources; the ListMember entries are built in
		// this order.
		String[] mTitleMovableStr = new String[] { Messages.getStringById(R.string.xsjh_type_txt),
				Messages.getStringById(R.string.xsjh_memorialday_yin_txt),
				Messages.getStringById(R.string.xsjh_memorialday_yang_txt) };
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every heading gets the same pair of values, 180 and 60.
			lstMember.add(new ListMember(mTitleMovableStr[i], 180, 60));
		}
		this.lv_MemorialDayList.setMembers(lstMember, 0);
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// The dialog is not cancelable, so a back-key press closes it through dismissDialog.
			// Returning false leaves the event unconsumed.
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
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					CustBussiness custBussiness = new CustBussiness();
					 ReturnResult result = custBussiness.getMemorialDayByCustNo(custNo);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					// what = 0 is the only case handleMessage acts on.
					handler.sendMessage(msg);
				} catch (Exception e) {
					// On failure no message is posted, so the list keeps only its headings and the
					// dialog is still closed below.
					e.printStackTrace();
				} finally {
					myDialog.dismiss();
				}
			}

		}.start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Drops the result if the fragment is no longer attached, since toasts and the adapter
			// need the activity.
			if (getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult) msg.obj;
			// Codes "-1" and "-9" show the result's message, "-2" shows a fixed string resource,
			// and "0" rebuilds the list. Other codes are ignored.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			} else if ("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
			} else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what) {
				// 获取客户纪念日
				case 0:
					if (memorialDayList == null) {
						memorialDayList = new ArrayList<CustMemorialDay>();
					}
					// Empties the previous list before the reference may be replaced. A success
					// with a null result object therefore hands an empty list to the adapter.
					if (memorialDayList != null && memorialDayList.size() > 0) {
						memorialDayList.clear();
					}
					if (returnResult.getResultObject() != null) {
						// The result's own list object is used directly from here on.
						memorialDayList = (ArrayList<CustMemorialDay>) returnResult.getResultObject();
						// The no-data toast is only a notice: an empty list still goes on to the
						// adapter below.
						if (memorialDayList == null || memorialDayList.size() <= 0) {
							Toast.makeText(getActivity(), Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT)
									.show();
						} 
						// an entry without any data means the list is shown as empty
						for (CustMemorialDay entity : memorialDayList) {
							// The for-each holds its own iterator over the fetched list, so
							// setting the field to null does not stop the loop. For example,
							// entries [A, blank] give null, and so does [blank] alone.
							if (StringUtil.isNullOrEmpty(entity.getCustType())&&
								StringUtil.isNullOrEmpty(entity.getMemorialDayYang())&&
								StringUtil.isNullOrEmpty(entity.getMemorialDayYin())) {
								memorialDayList = null;
							}
						}
						
					}
					// A new adapter is built for every result and may receive null or an empty
					// list. The list view then takes its header views from the adapter's
					// mArrayListMovable before initMovableHead is called.
					memorialDaydapter = new MemorialDaydapter(getActivity(), memorialDayList);
					lv_MemorialDayList.setScrollListViewAdapter(memorialDaydapter);
					lv_MemorialDayList.setMovabaleView(memorialDaydapter.mArrayListMovable);
					lv_MemorialDayList.initMovableHead();
					break;
				}

			} else if ("-9".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};



	/**
	 * Dismisses only while the activity is not finishing and the dialog is still showing.
	 * getActivity() must be non-null when this runs.
	 */
	public void dismissDialog() {
		if (!getActivity().isFinishing()) {
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
	}
}
