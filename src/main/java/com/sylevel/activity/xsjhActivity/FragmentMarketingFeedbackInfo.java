/*
 * Shows one customer's marketing feedback records for a date range the user picks, in a scrollable
 * table. onCreateView reads the customer number from the fragment arguments and binds the views.
 * It then fills the date fields with the first of the current month and today, sets the column
 * headers, and wires the buttons. The query button checks that both dates are present and in
 * order, then calls CustBussiness on a worker thread. The worker hands its ReturnResult to the
 * handler, which either shows a toast or builds a new adapter for the table. A modal progress
 * dialog covers the query, and the worker dismisses it in its finally block.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.xsjhadapter.MarketingFeedbackAdapter;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.MarketingFeedbackEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FragmentMarketingFeedbackInfo  extends Fragment {
	private ScrollListView lst_markent;//listview
	private MarketingFeedbackAdapter marketingFeedbackAdapter;
	private ProgressDialog myDialog = null;
	private EditText begin_date,end_date;//查询的日期
	private Button button_begin_date,button_end_date,btnSelect_xsjh;//点击日期按钮
	public View view;

	/**
	 * Shared by all three buttons: a click within 2000 ms of the last accepted click on any of
	 * them is ignored.
	 */
	private long firstClickTime = 0;
	/**
	 * Replaced by the result list on each successful query; the adapter is always built over this
	 * field.
	 */
	private List<MarketingFeedbackEntity> lstMarketingFeedback = new ArrayList<MarketingFeedbackEntity>();
	private String custNo = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xsjh_cust_mfeedback_activity,
				container, false);
		this.view = rootView;

		// 客户ID
		custNo = getArguments().getString("custNo");
		// Order matters: the views must be bound before processLogic, because setDateTime writes
		// to begin_date and end_date and the headers go on lst_markent.
		findViewById();
		processLogic();
		setListener();
		return rootView;
	}

	// 查找控件
	private void findViewById() {
		begin_date = (EditText) view.findViewById(R.id.begin_date);
		end_date = (EditText) view.findViewById(R.id.end_date);
		this.button_begin_date = (Button) this.view.findViewById(R.id.xuan_begin_date);
		this.button_end_date = (Button) this.view.findViewById(R.id.xuan_end_date);
		this.btnSelect_xsjh = (Button) this.view.findViewById(R.id.btnSelect_xsjh);// 查询
		this.lst_markent = (ScrollListView) this.view.findViewById(R.id.lst_markent);// 列表
	}
	// 设置监听
	private void setListener() {
		this.btnSelect_xsjh.setOnClickListener(new View.OnClickListener() {// 查询按钮
					@Override
					public void onClick(View v) {
						long ltmp = System.currentTimeMillis();
						// Example: with an accepted click at t=1000 and another at t=2500, the
						// second is dropped because 1500 < 2000. The timestamp is stored before
						// validation, so a query that fails the date check still starts the 2 s
						// window.
						if (Math.abs(ltmp - firstClickTime) < 2000) {
							return;
						}
						firstClickTime = ltmp;
						if (StringUtil.isNullOrEmpty(String.valueOf(begin_date
								.getText()))
								|| StringUtil.isNullOrEmpty(String
										.valueOf(end_date.getText()))) {
							Toast.makeText(getActivity(), "请选择反馈时间！", 2000).show();
						} else {
							boolean check = StringUtil.isDateQualified(
									String.valueOf(begin_date.getText()),
									String.valueOf(end_date.getText()));
							// A false result is reported as the start date being after the end
							// date.
							if (!check) {
								Toast.makeText(getActivity(), "反馈开始日期大于反馈结束日期！",
										2000).show();
							} else {

								MarketingFeedbackData();
							}
						}
					}
				});
		this.button_begin_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				if (Math.abs(ltmp - firstClickTime) < 2000) {
					return;
				}
				firstClickTime = ltmp;
				// The picker opens on the current begin text, and its callback writes back only
				// strings that match SHORT_DATE_FMT; any other string leaves the field unchanged.
				DateWidget mtime = new DateWidget(getActivity(), new DateInterface() {

					@Override
					public void setDateOnclick(String Curdate) {
						if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
							begin_date.setText(Curdate);
						}
					
					}}, String.valueOf(begin_date.getText()));
				mtime.show();
			}
		});
		this.button_end_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (String.valueOf(begin_date.getText()).trim() == null
						|| String.valueOf(begin_date.getText()).trim()
								.equals(null)) {
					Toast.makeText(getActivity(),
							Messages.getStringById(R.string.srqsdate),
							Toast.LENGTH_SHORT).show();
				} else {
					// Unlike the other two buttons, the debounce here runs only after the
					// begin-date check.
					long ltmp = System.currentTimeMillis();
					if (Math.abs(ltmp - firstClickTime) < 2000) {
						return;
					}
					firstClickTime = ltmp;
					DateWidget mtime = new DateWidget(getActivity(), new DateInterface() {

						@Override
						public void setDateOnclick(String Curdate) {
							if(StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT)){
								end_date.setText(Curdate);
							}
						}}, String.valueOf(end_date.getText()));
					mtime.show();
				}
			}
		});
	};

	private void processLogic() {
		setDateTime();
		
		// Seven column titles in display order; MarketingFeedbackAdapter fills the matching cells.
		String[] mTitleMovableStr = { Messages.getStringById(R.string.xsjh_yxhdmc),
				Messages.getStringById(R.string.manage_hdjc_khname),// 客户名称
				Messages.getStringById(R.string.manage_hdjc_khsex),// 客户性别
				Messages.getStringById(R.string.customer_age),// 客户年龄
				Messages.getStringById(R.string.xsjh_feedbacktype),// 反馈类型
				Messages.getStringById(R.string.xsjh_feedbackcontext),// 反馈内容
				Messages.getStringById(R.string.xsjh_feedbacktime)// 反馈时间
		};
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			// Every column gets the same 180 and 60 arguments.
			ListMember member = new ListMember(mTitleMovableStr[i],180,60);
			lstMember.add(member);
		}
		lst_markent.setMembers(lstMember,1);
	}

	/**
	 * 描述 : 查询营销基因反馈方法
	 */
	private void MarketingFeedbackData() {
		// Modal and not cancelable, so only the back-key listener or the worker's finally block
		// closes it.
		myDialog = ProgressDialog.show(getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai), Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);

		new Thread() {
			public void run() {
				// Gives the worker thread its own Looper, which creating a Handler or Toast on
				// this thread requires.
				Looper.prepare();

				try {
					CustBussiness custBussiness = new CustBussiness();

					// The date fields are read when the worker runs, not when the button was
					// clicked.
					ReturnResult result = custBussiness.getMarketingFeedbackInfo(custNo, String
									.valueOf(begin_date.getText()), String.valueOf(end_date.getText()));
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					// The handler is bound to the Looper of the thread that built this fragment,
					// so the result is handled on that thread.
					handler.sendMessage(msg);

				} catch (Exception e) {
					// On an exception no message is sent, so the table keeps its previous rows and
					// no toast appears.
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
			// The fragment may have been detached while the query ran; without an activity there
			// is nothing to toast on or to build the adapter with.
			if (getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult)msg.obj;
			// Result codes: -1 and -9 show the server message, -2 shows a fixed string, and 0
			// loads the rows; any other code is ignored.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			}else if("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
			}else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what)
				{
					case 0 :
						// 加载 营销活动成功反馈数据
						if (lstMarketingFeedback == null){
							lstMarketingFeedback = new ArrayList<MarketingFeedbackEntity>();
						}
						if(lstMarketingFeedback != null && lstMarketingFeedback.size() > 0 ){
							// Clearing empties the old list in place. If the result object is
							// null, this now-empty list goes to the new adapter, so the table
							// empties without the no-data toast.
							lstMarketingFeedback.clear();
						}
						if (returnResult.getResultObject() != null)
						{
							lstMarketingFeedback = (ArrayList<MarketingFeedbackEntity>)returnResult.getResultObject();
							if (lstMarketingFeedback == null || lstMarketingFeedback.size() <= 0)
							{
								Toast.makeText(getActivity(), Messages.getStringById(R.string.noData)
										, Toast.LENGTH_SHORT).show();
							}
						}
						// A new adapter is built on each load, and its movable views must be
						// passed in before initMovableHead rebuilds the header.
						marketingFeedbackAdapter = new MarketingFeedbackAdapter(
								getActivity(),lstMarketingFeedback);
						lst_markent.setScrollListViewAdapter(marketingFeedbackAdapter);
						lst_markent.setMovabaleView(marketingFeedbackAdapter.mArrayListMovable);
						lst_markent.initMovableHead();
						break;
					default :
						break;
				}		
			}else if("-9".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.getResultMessage(),Toast.LENGTH_LONG).show();
			}
		}
	};
	
	

	/**
	 * 描述 : 设置默认查询日期（本月1日至今天）
	 */
	private void setDateTime() {
		// 取时间
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH is zero-based, so +1 gives the calendar month. Example: on the 15th of
		// the fourth month this builds Y-4-1 and Y-4-15.
		int mMonths = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		int mDays = 1;

		String start_date = new StringBuilder().append(mYear).append("-")
				.append(mMonths).append("-").append(mDays).toString();
		// Parsing and reformatting turns the unpadded numbers into SHORT_DATE_FMT, the same format
		// the picker callbacks accept.
		Date start_daten = StringUtil.StringToDate(start_date,
				StringUtil.SHORT_DATE_FMT);
		String str_start_date = StringUtil.getDateByFormat(start_daten,
				StringUtil.SHORT_DATE_FMT);

		begin_date.setText(str_start_date);

		// 结束日期为当天
		String enddate = new StringBuilder().append(mYear).append("-")
				.append(mMonths).append("-").append(mDay).toString();
		Date end_dayn = StringUtil.StringToDate(enddate,
				StringUtil.SHORT_DATE_FMT);
		String str_end_date = StringUtil.getDateByFormat(end_dayn,
				StringUtil.SHORT_DATE_FMT);

		end_date.setText(str_end_date);
	}
	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			// Acts only on key-down, so one press does not trigger twice. Returning false leaves
			// the key to the dialog's default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				dismissDialog();
			}
			return false;
		}
	};

	public void dismissDialog()
	{
		// Dismisses only while the activity is alive and the dialog is still showing; the worker
		// may have dismissed it already.
		if (!getActivity().isFinishing() && myDialog != null && myDialog.isShowing())
		{
			myDialog.dismiss();
		}
	}
}
