/*
 * Runs a service-note search screen: two date fields default to the first of the current month and
 * today, a spinner filters by service type, and the search button validates the dates and fetches
 * results on a background thread. The thread posts its ReturnResult to the handler with what 1,
 * which reports errors or stores the list, updates the total text and rebinds the ScrollListView.
 * Each row has a fixed part and a movable part, and the adapter registers each newly inflated
 * movable part in mArrayListMovable, which the handler clears before rebinding. The CUSTNAME and
 * BDH cells open CustInfoInsertActivity and ContInfoActivity.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ServiceNoteSearchAdapter;
import com.sylevel.bussiness.search.ServiceNoteSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.sys.ServerSteps;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ServiceNoteSearchActivity extends BaseActivity{
	private EditText etsn_startjlrq;
	private Button btnsn_startjlrq;
	private EditText etsn_endjlrq;
	private Button btnsn_endjlrq;
	private Spinner spinner_sntype;
	private Button btnsn_Search;
	private Button btnsn_Reset;
	private ScrollListView lv_sn;
	private TextView tv_sumServicenote;
	private ProgressDialog myDialog = null;
	private ServiceNoteSearchAdapter snadapter;
	/**
	 * Search results, null until the first successful search; the adapter reports zero rows while
	 * it is null.
	 */
	private ArrayList<ServerSteps> snlist;
	/**
	 * Overwritten with the row being bound on every getView call.
	 */
	private ServerSteps serverEntity = new ServerSteps();
	private ArrayAdapter<SysCode> adapterService;
	private int mYear, mMonth, mDay;
	private long firstClickTime = 0;
	/**
	 * Movable halves of the row views, handed to the ScrollListView; the adapter appends to it and
	 * the handler empties it before each new adapter.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Runs on the thread that created the activity, so the result from the search thread can touch
	 * the views here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// A null result means the business call threw, and it gets the same network
				// message as code "-2"; code "-1" shows the server's own message instead.
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG)
								.show();
						break;
					} else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
					break;
				}
				// Reached only for a non-null result whose code is neither "-2" nor "-1", so the
				// cast and snlist.size() act on the returned list.
				snlist = (ArrayList<ServerSteps>) result.getResultObject();
				tv_sumServicenote.setText(Messages.getStringById(R.string.ServerNote_gy) + snlist.size()
						+ Messages.getStringById(R.string.ServerNote_tfwjl));
				// Cleared first because the new adapter re-registers each freshly inflated movable
				// view; without this, views from the previous result would stay in the list.
				mArrayListMovable.clear();
				lv_sn.setScrollListViewAdapter(new ScrollListViewAdapter());
				lv_sn.setMovabaleView(mArrayListMovable);
				lv_sn.initMovableHead();
				if (snlist.size() == 0) {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.noData), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnServiceNoteSearch:
			// Two checks on the date texts must both pass; the outer one failing shows
			// Search_StartDateDYEndDate, the inner one failing shows StartDate_EndDateBKY, and no
			// search starts in either case.
			if(StringUtil.isDateQualified(String.valueOf(etsn_startjlrq.getText()),String.valueOf(etsn_endjlrq.getText()))){
			if(StringUtil.isDataJudge(etsn_startjlrq.getText().toString(), etsn_endjlrq.getText().toString())){	
			myDialog = ProgressDialog.show(this, Messages
					.getStringById(R.string.Finadiagnosis_Education_TS),
					Messages.getStringById(R.string.public_load), true);
			// Not cancelable by touch; the back key is handled by onKeyListener, which dismisses
			// it.
			myDialog.setCancelable(false);
			myDialog.setOnKeyListener(onKeyListener);
			// The thread dismisses this captured dialog, not whatever myDialog points to when it
			// finishes, so a later search cannot make it close the wrong one.
			final ProgressDialog dialog = myDialog;
			new Thread() {
				@Override
				public void run() {
					ReturnResult result = null;
					try {
						try {
							ServiceNoteSearchBussiness ss = new ServiceNoteSearchBussiness();
							WSUnit info = new WSUnit();
							String s = "";
							// Index 0 is the placeholder with an empty id, so choosing it, or
							// having no selection, sends an empty type filter.
							SysCode code = (SysCode) spinner_sntype.getSelectedItem();
							if (code != null) {
								s = code.getCodeId();
							}
							result = ss.getServiceNoteInfo(
									etsn_startjlrq.getText() + "",
									etsn_endjlrq.getText() + "", s,
									info);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} finally {
						// In finally so the dialog closes even when the call throws; the message
						// is still sent afterwards with result left null.
						dialog.dismiss();
					}
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			}else{
				Toast.makeText(context, Messages.getStringById(R.string.StartDate_EndDateBKY), Toast.LENGTH_SHORT).show();
			}
			}else{
				Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnServiceNoteReset:
			Reset();
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_servicenotes);
	}

	@Override
	protected void findViewById() {
		etsn_startjlrq = (EditText) findViewById(R.id.etsn_start_jlrq);
		btnsn_startjlrq = (Button) findViewById(R.id.btnsn_start_jlrq);
		etsn_endjlrq = (EditText) findViewById(R.id.etsn_end_jlrq);
		btnsn_endjlrq = (Button) findViewById(R.id.btnsn_end_jlrq);
		spinner_sntype = (Spinner) findViewById(R.id.sp_servicenote_type);
		btnsn_Search = (Button) findViewById(R.id.btnServiceNoteSearch);
		btnsn_Reset = (Button) findViewById(R.id.btnServiceNoteReset);
		lv_sn = (ScrollListView) findViewById(R.id.ServiceListView);
		tv_sumServicenote = (TextView) findViewById(R.id.SumServiceNote);

	}

	@Override
	protected void setListener() {
		btnsn_startjlrq.setOnClickListener(new StartJlrqOnClickListener());
		btnsn_endjlrq.setOnClickListener(new EndJlrqOnClickListener());
		btnsn_Search.setOnClickListener(this);
		btnsn_Reset.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {
		setDateTime();
		// Codes for FIN_FWXS_FLAG fill the spinner; if the lookup returns null the spinner gets no
		// adapter and only a toast is shown.
		List<SysCode> serviceList = SysCode.getCodes("FIN_FWXS_FLAG");
		if (serviceList != null) {
			List<SysCode> lst = new ArrayList<SysCode>();
			// Placeholder with an empty code id sits at index 0, which Reset selects and the
			// search reads as no filter.
			lst.add(new SysCode("", Messages.getStringById(R.string.choice)));
			for (SysCode sysCode : serviceList) {
				lst.add(sysCode);
			}
			adapterService = new ArrayAdapter<SysCode>(this,
					android.R.layout.simple_spinner_item, lst);
			adapterService
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_sntype.setAdapter(adapterService);
		} else {
			Toast.makeText(getApplicationContext(),
					Messages.getStringById(R.string.public_syscode_nodata), Toast.LENGTH_SHORT).show();
		}

		// One ListMember per column title, in the same order as the row cells bound in getView.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = { Messages.getStringById(R.string.Pay_Success_number),Messages.getStringById(R.string.xushou_jiluriqi), Messages.getStringById(R.string.tixing_kehuxingming),
				Messages.getStringById(R.string.AllCustomer_BDH), Messages.getStringById(R.string.manage_hdjc_fwxingshi),
				Messages.getStringById(R.string.manage_hdjc_fwneirong), Messages.getStringById(R.string.xushou_kehuqingkuang),
				Messages.getStringById(R.string.Allcustomer_bdfl), Messages.getStringById(R.string.manage_xqzbzz_khfl),
				Messages.getStringById(R.string.manage_xqzbzz_cxjykhfl), Messages.getStringById(R.string.xushou_kehuguanxi),
				Messages.getStringById(R.string.manage_hdjc_isxyzgpf), Messages.getStringById(R.string.xushou_kehujilei),
				Messages.getStringById(R.string.tixing_xiacilianxishijian) };

		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// Overrides the default width of 160: column 0 (row number) becomes 50, column 3 (BDH)
		// 180, columns 5 and 6 (service content and customer situation) 200.
		lstMember.get(0).setWidth(50);
		lstMember.get(3).setWidth(180);
		lstMember.get(5).setWidth(200);
		lstMember.get(6).setWidth(200);
		lv_sn.setMembers(lstMember, 3);
		// Binds an empty adapter before any search, since snlist is still null and getCount
		// returns 0.
		lv_sn.setScrollListViewAdapter(new ScrollListViewAdapter());
		lv_sn.setMovabaleView(mArrayListMovable);
	}

	class ScrollListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (snlist == null) ? 0 : snlist.size();
		}

		@Override
		public Object getItem(int position) {
			return snlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh layout is built on each call but is replaced by convertView when a recycled
			// row is passed in.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				// New rows add the fixed part first and the movable part second, so the movable
				// part is child 1, which is what gets registered below.
				View viewFix = getLayoutInflater().inflate(
						R.layout.service_note_search_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.service_note_search_movable_items, parent,
						false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is cached in the row's tag so recycled rows skip the fourteen
			// findViewById lookups.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.xh = (TextView) view.findViewById(R.id.xh);
				holder.jlrq = (TextView) view
						.findViewById(R.id.txt_service_search_jlrqitem);
				holder.khxm = (TextView) view
						.findViewById(R.id.txt_service_search_custnameitem);
				holder.bdh = (TextView) view
						.findViewById(R.id.txt_service_search_bdhitem);
				holder.fwfs = (TextView) view
						.findViewById(R.id.txt_service_search_fwfsitem);
				holder.fwnr = (TextView) view
						.findViewById(R.id.txt_service_search_fwnritem);
				holder.khqkjl = (TextView) view
						.findViewById(R.id.txt_service_search_khqkjlitem);
				holder.bdfl = (TextView) view
						.findViewById(R.id.txt_service_search_bdflitem);
				holder.khfl = (TextView) view
						.findViewById(R.id.txt_service_search_khflitem);
				holder.cxjykhfl = (TextView) view
						.findViewById(R.id.txt_service_search_cxjykhflitem);
				holder.khgx = (TextView) view
						.findViewById(R.id.txt_service_search_kehuguanxiitem);
				holder.sfxyzgpf = (TextView) view
						.findViewById(R.id.txt_service_search_sfxyzgpfitem);
				holder.khjlsfyx = (TextView) view
						.findViewById(R.id.txt_service_search_khjlsfyxitem);
				holder.xclxsj = (TextView) view
						.findViewById(R.id.txt_service_search_xclxsjitem);
				view.setTag(holder);

			}
			serverEntity = snlist.get(position);
			// The total is rewritten on every getView call and by the handler after each search.
			tv_sumServicenote.setText(Messages.getStringById(R.string.ServerNote_gy) + snlist.size()
					+ Messages.getStringById(R.string.ServerNote_tfwjl));
			// Each coded field is shown as its SysCode text when the lookup finds one and as the
			// raw value otherwise.
			String sServiceType = serverEntity.get_FWXS();
			SysCode servicetypecode = SysCode.getCode(
					"FIN_FWXS_FLAG", sServiceType);
			holder.xh.setText((position + 1) + "");
			holder.fwfs
					.setText((servicetypecode != null) ? servicetypecode
							.toString() : sServiceType);
			String sCXJYKHFL = serverEntity.get_CXJYKHFL();
			SysCode servicecode = SysCode.getCode(
					"FIN_CXJYKHFL_FLAG", sCXJYKHFL);
			holder.cxjykhfl
					.setText((servicecode != null) ? servicecode.toString()
							: sCXJYKHFL);
			String sServiceNR = "";
			String sServiceContent = serverEntity.get_FWNR();
			if (!StringUtil.isNullOrEmpty(sServiceContent)) {
				// The stored content is split on the full-width comma and rejoined with ASCII
				// commas; for "A，B" where A maps to description X and B has no code, the loop
				// builds "X,B," and the substring drops the trailing comma, giving "X,B".
				String[] servicetype = sServiceContent.split("，");
				for (int i = 0; i < servicetype.length; i++) {
					SysCode servicecontentcode = SysCode.getCode(
							"MGT_SERVERSTEPS_FWNR",
							servicetype[i]);
					sServiceNR += ((servicecontentcode != null) ? servicecontentcode.CodeDesc
							: servicetype[i]) + ",";
				}
				if (!StringUtil.isNullOrEmpty(sServiceNR)) {
					sServiceNR = sServiceNR.substring(0,
							sServiceNR.length() - 1);
				}
			}
			holder.fwnr.setText(sServiceNR);
			final String str_servicetype=sServiceNR;
			// Listeners are set or cleared on every bind because row views are recycled; without
			// the null branch an empty cell would keep the previous row's listener.
			if (!StringUtil.isNullOrEmpty(str_servicetype)) {
				holder.fwnr.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(context, str_servicetype, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				holder.fwnr.setOnClickListener(null);
			}
			String sbdfl = serverEntity.get_BDTYPE();
			SysCode bdflcode = SysCode.getCode("FIN_BDTYPE_FLAG", sbdfl);
			holder.bdfl.setText((bdflcode != null) ? bdflcode.toString() : sbdfl);
			String sCustType = serverEntity.get_CUSTTYPE();
			SysCode custtypecode = SysCode.getCode("FIN_XDCHKHFL_FLAG", sCustType);
			holder.khfl.setText((custtypecode != null) ? custtypecode.toString() : sCustType);
			String sKHGX = serverEntity.get_KHGX();
			SysCode KHGXcode = SysCode.getCode("FIN_KHGX_CODE", sKHGX);
			holder.khgx.setText((KHGXcode != null) ? KHGXcode.toString() : sKHGX);
			String sIsNeed = serverEntity.get_SFXYZGPF();
			SysCode isneedcode = SysCode.getCode("MGT_SERVERSTEPS_SFXYZGPF", sIsNeed);
			holder.sfxyzgpf.setText((isneedcode != null) ? isneedcode.toString() : sIsNeed);
			String sKhjlsfyx = serverEntity.get_KHLJSFYX();
			SysCode khjlsfyxcode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", sKhjlsfyx);
			holder.khjlsfyx.setText((khjlsfyxcode != null) ? khjlsfyxcode.toString() : sKhjlsfyx);
			holder.jlrq.setText(serverEntity.get_JLRQ());
			holder.khxm.setText(serverEntity.get_CUSTNAME());
			// Underline is OR-ed into the existing flags, so rebinding a recycled view leaves the
			// flags unchanged.
			holder.khxm.setPaintFlags(holder.khxm.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.bdh.setText(serverEntity.get_BDH());
			holder.bdh.setPaintFlags(holder.bdh.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.khqkjl.setText(serverEntity.get_KHQKJL());
			holder.xclxsj.setText(serverEntity.get_XCLXSJ());
			// Even positions get one background and odd positions the other, giving alternating
			// row colours.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			if(!StringUtil.isNullOrEmpty(serverEntity.get_CUSTNO())){
				holder.khxm.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ServiceNoteSearchActivity.this, CustInfoInsertActivity.class);
						// The position is re-read from snlist at click time, so it opens whatever
						// row holds that position in the current list.
						intent.putExtra("CustNo",String.valueOf(snlist.get(position).get_CUSTNO()));
						startActivity(intent);
					}
				});
			} else {
				holder.khxm.setOnClickListener(null);
			}
			if(!StringUtil.isNullOrEmpty(serverEntity.get_BDH())){
				holder.bdh.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ServiceNoteSearchActivity.this, ContInfoActivity.class);
						intent.putExtra("ContNo",String.valueOf(snlist.get(position).get_BDH()));
						startActivity(intent);
					}
				});
			} else {
				holder.bdh.setOnClickListener(null);
			}
			// Only newly inflated rows register their movable part, so each movable view enters
			// mArrayListMovable once.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * Holds the fourteen cell views of one row, found once and reused each time that row view is
	 * rebound.
	 */
	static class ViewHolder {
		TextView xh;
		TextView jlrq;
		TextView khxm;
		TextView bdh;
		TextView fwfs;
		TextView fwnr;
		TextView khqkjl;
		TextView bdfl;
		TextView khfl;
		TextView cxjykhfl;
		TextView khgx;
		TextView sfxyzgpf;
		TextView khjlsfyx;
		TextView xclxsj;
	}

	// 记录日期
	class StartJlrqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// firstClickTime is shared with the end-date button, so a click on either within 2000
			// ms of the last picker opening is ignored; Math.abs also accepts a clock that moved
			// backwards.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(ServiceNoteSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						// Only a picked date matching SHORT_DATE_FMT is written back; anything
						// else leaves the field as it was.
						if (StringUtil.isDateFormat(Curdate,
								StringUtil.SHORT_DATE_FMT)) {
							ServiceNoteSearchActivity.this.etsn_startjlrq.setText(Curdate);
						}
					}
				},ServiceNoteSearchActivity.this.etsn_startjlrq.getText().toString()).show();
			}
		}
	}

	class EndJlrqOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long ltmp = System.currentTimeMillis();
			// Same 2000 ms gate as the start button, using the same timestamp.
			if (Math.abs(ltmp - firstClickTime) >= 2000) {
				firstClickTime = ltmp;
				new DateWidget(ServiceNoteSearchActivity.this, new DateInterface() {
					@Override
					public void setDateOnclick(String Curdate) {
						if (StringUtil.isDateFormat(Curdate,
								StringUtil.SHORT_DATE_FMT)) {
							etsn_endjlrq.setText(Curdate);
						}
					}
				},etsn_endjlrq.getText().toString()).show();
			}
		}
	}

	/**
	 * Restores the default date range and the placeholder type; the result list and its total are
	 * left as they are.
	 */
	public void Reset() {
		setDateTime();
		spinner_sntype.setSelection(0);
	}

	private void setDateTime() {
		Calendar c = Calendar.getInstance();

		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to get the calendar month, e.g. 2 becomes
		// 3 for March.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// 设置当前的日期开始
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Start date is the first day of the current month, set on the calendar before formatting.
		String sn_startjlrq = sdf.format(c.getTime());
		etsn_startjlrq.setText(sn_startjlrq);
		// 设置当前的日期结束
		String end_date = mYear + "-" + mMonth + "-" + mDay;
		// The end date is built from the unpadded year, month and day, then parsed and reformatted
		// so the field shows it in SHORT_DATE_FMT.
		String sn_endjlrq = StringUtil.getDateByFormat(StringUtil.StringToDate(
				end_date, StringUtil.SHORT_DATE_FMT), StringUtil.SHORT_DATE_FMT);
		etsn_endjlrq.setText(sn_endjlrq);
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(android.content.DialogInterface dialog,
				int keyCode, android.view.KeyEvent event) {
			// Acts only on the key-down event; returning false lets the dialog handle the key as
			// well.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	// 销毁dialog
	public void dismissDialog() {
		// Skips dismissal while the activity is finishing or when no dialog is showing.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is not passed on to super.onKeyDown; every other key is.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
