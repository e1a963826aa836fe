/*
 * Loads one customer's policy records once the view is created and shows them in a scrollable
 * table with sixteen columns. onCreateView reads the customer number from the fragment arguments,
 * binds the list, sets the headers, and then starts the query; there are no user inputs. The
 * CustBussiness call runs on a worker thread under a modal progress dialog. It hands its
 * ReturnResult to the handler, which shows a toast for errors or builds a new PolicyAdapter. The
 * dialog, handler and back-key handling work the same way as in the marketing feedback fragment.
 */
package com.sylevel.activity.xsjhActivity;

import android.annotation.SuppressLint;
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
import com.sylevel.adapter.xsjhadapter.PolicyAdapter;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.PolicyEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FragmentPolicyInfo extends Fragment {
	private ScrollListView lstSrlpolicyInfo;// 客户维护保单信息
	private PolicyAdapter policyAdapter;

	private ProgressDialog myDialog = null;
	public View view;

	private String custNo = "";
	/**
	 * Replaced by the result list on each successful load; the adapter is always built over this
	 * field.
	 */
	private List<PolicyEntity> lstpolicyList = new ArrayList<PolicyEntity>();;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xsjh_cust_policy_activity,
				container, false);
		this.view = rootView;

		// 客户ID
		custNo = getArguments().getString("custNo");

		// The list must be bound first, because both the header setup and the result handler use
		// lstSrlpolicyInfo.
		findViewById();
		processLogic();

		return rootView;
	}

	// 查找控件
	private void findViewById() {
		lstSrlpolicyInfo = (ScrollListView) this.view.findViewById(R.id.lv_policyInfoList);
	}

	/**
	 * Headers are set before the query starts, so the table has its columns before any rows
	 * arrive. The query runs again each time the view is recreated.
	 */
	private void processLogic() {
		// 加载 保单信息 表头
		policyInfoHeader();
		// 保单信息数据
		policyInfoData();
	}

	/**
	 * 描述 : 加载保单信息 表头title
	 * 
	 */
	private void policyInfoHeader() {
		String[] mTitleMovableStr = { Messages.getStringById(R.string.manage_hdjc_baodanhao),// 保单号
				Messages.getStringById(R.string.xsjh_Insurance_txt),// 保险名称
				Messages.getStringById(R.string.xsjh_Search_RiskName),// 险种名称
				Messages.getStringById(R.string.Search_AppntName),// 保单持有人
				Messages.getStringById(R.string.xjxsxs_bbr),// 被保险人
				Messages.getStringById(R.string.xsjh_Beneficiary_txt),// 年度续期保费
				Messages.getStringById(R.string.xushou_be),// 期缴保费
				Messages.getStringById(R.string.xushou_bf),// 趸缴保费
				Messages.getStringById(R.string.xushou_jiaofeifangshi),// 缴费方式
				Messages.getStringById(R.string.xsjh_PaymentPeriod_txt),// 缴费次数
				Messages.getStringById(R.string.xsjh_InsurancePeriod_txt),// 保险期间
				Messages.getStringById(R.string.xsjh_InsuranceStatus_txt),// 保险状态
				Messages.getStringById(R.string.Preserve_EdorValiDate),// 生效日期
				Messages.getStringById(R.string.xsjh_ServiceChannel_txt),// 服务渠道
				Messages.getStringById(R.string.ren),// 人
				Messages.getStringById(R.string.xsjh_NextPaymentDate_txt)// 下次缴费日期
		};

		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Each of the sixteen titles gets the same 150 and 60 arguments.
			ListMember member = new ListMember(mTitleMovableStr[i],150,60);
			lstMember.add(member);
		}
		lstSrlpolicyInfo.setMembers(lstMember,1);
	}

	/**
	 * 描述 : 加载保单信息
	 */
	private void policyInfoData() {
		// Modal and not cancelable; only the back-key listener or the worker's finally block
		// closes it.
		myDialog = ProgressDialog.show(getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai), Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		new Thread() {
			public void run() {
				Looper.prepare();

				try {
					CustBussiness custBussiness = new CustBussiness();

					// The query is by customer number alone, with no date range.
					ReturnResult result = custBussiness.getPolicyInfoByCustNo(custNo);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					// On an exception no message is sent, so the table shows only its headers,
					// while the finally block still closes the dialog.
					e.printStackTrace();
				} finally {
					myDialog.dismiss();

				}
			};
		}.start();
	}
	
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// The fragment may have been detached during the query; without an activity there is
			// nothing to toast on or to build the adapter with.
			if (getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult)msg.obj;
			// -1 and -9 show the server message, -2 shows a fixed string, and 0 loads the rows;
			// other codes are ignored.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			}else if("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
			}else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what)
				{
					case 0 :
						// 加载 保单信息数据
                        if (lstpolicyList == null){
                            lstpolicyList = new ArrayList<PolicyEntity>();
                        }
                        if(lstpolicyList != null && lstpolicyList.size() > 0 ){
                            lstpolicyList.clear();
                        }
						
						if (returnResult.getResultObject() != null)
						{
							// If the result object is null, the list cleared above stays empty and
							// the table shows no rows, without the no-data toast.
							lstpolicyList = (ArrayList<PolicyEntity>)returnResult.getResultObject();
							if (lstpolicyList == null || lstpolicyList.size() <= 0)
							{
								Toast.makeText(getActivity(), Messages.getStringById(R.string.noData)
										, Toast.LENGTH_SHORT).show();

							}
						}
						// A fresh adapter is built each time, and its movable views go to the list
						// before initMovableHead.
						policyAdapter = new PolicyAdapter(getActivity(),lstpolicyList);
						lstSrlpolicyInfo.setScrollListViewAdapter(policyAdapter);
						lstSrlpolicyInfo.setMovabaleView(policyAdapter.mArrayListMovable);
						lstSrlpolicyInfo.initMovableHead();

						break;
					default :
						break;
				}		
			}else if("-9".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.getResultMessage(),Toast.LENGTH_LONG).show();
			}
		}
	};
	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				// Acts on key-down only and returns false, so the dialog still gets default
				// back-key handling.
				dismissDialog();
			}
			return false;
		}
	};

	public void dismissDialog()
	{

		if (!getActivity().isFinishing() && myDialog != null && myDialog.isShowing())
		{
			myDialog.dismiss();
		}
	}
}
