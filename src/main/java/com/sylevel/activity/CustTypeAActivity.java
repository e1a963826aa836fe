/*
 * Shows a landscape screen with two horizontally scrollable tables: customers of the category
 * given by the TYPE intent extra, and the policies of whichever customer row is tapped.
 * findViewById builds both header rows and sets the title, or finishes the activity when TYPE is
 * missing. processLogic calls query, which shows a progress dialog, stamps isflag and starts
 * MyThread; its result reaches handler as message 1, which rebuilds the upper table. Tapping a new
 * customer row starts a thread whose result reaches hand as message 2, which rebuilds the lower
 * table. The adapters read the list, lst and isSelected fields live, so each rebuild first
 * replaces those fields.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.bussiness.khjy.CustTypeBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.sys.CustomerInfo;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustTypeAActivity extends BaseActivity {
	/**
	 * Adapter of the upper table, recreated on each successful customer query; the row-tap
	 * listener calls notifyDataSetChanged on it to redraw the check boxes.
	 */
	private CustTypeScrollListView adapter;
	/**
	 * Receives the row-count text that handler builds after a customer query.
	 */
	private TextView Shuzi;
	private ScrollListView scrollListView;
	private ScrollListView custListView;
	/**
	 * Customer rows for the upper table; handler clears this list and swaps in the service's
	 * result list when the result code is 0.
	 */
	private List<CustomerInfo> list = new ArrayList<CustomerInfo>();
	/**
	 * Policy rows for the lower table, replaced the same way by hand for the customer selected
	 * above.
	 */
	private List<CustomerInfo> lst = new ArrayList<CustomerInfo>();

	/**
	 * Scrolling halves of the upper table's row views, collected by getView and given to
	 * scrollListView; cleared before each new adapter so only current row views stay in it.
	 */
	private ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Same role as mArrayListMovable, but for custListView and the policy rows.
	 */
	private ArrayList<View> arrayListView = new ArrayList<View>();
	/**
	 * Maps row position to checked state; the tap listener clears it before each put, so it holds
	 * at most one entry and only one customer row is ticked.
	 */
	HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	
	private TextView title;
	private Button btupdate;
	/**
	 * Progress dialog of the customer query; query replaces it on every call.
	 */
	private ProgressDialog dialog;
	/**
	 * Progress dialog of the policy load started by a row tap.
	 */
	private ProgressDialog pdialog;
	private MyThread mythread;
	/**
	 * Time of the latest query call to the second; MyThread compares it with the value it captured
	 * so that a result from a superseded query is dropped.
	 */
	private String isflag;
	
	/**
	 * Category code from the TYPE extra, passed to both service calls.
	 */
	private String type;
	/**
	 * ACCCUSTNO of the customer tapped last; the policy-loading thread reads this field.
	 */
	private String custno;
	private TextView BDInfo;
	
	

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		// Only the refresh button is handled; it reruns the customer query, which also restamps
		// isflag.
		switch (v.getId()) {
		case R.id.btupdate:
			query();
			break;

		default:
			break;
		}
	}

	/** 加载布局 */
	@Override
	protected void loadViewLayout() {
		// The orientation is fixed to landscape before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.cust_typea);
	}

	@Override
	protected void setListener() {
		// btupdate must already have been assigned by findViewById, or this call throws
		// NullPointerException.
		btupdate.setOnClickListener(this);
	}

	@Override
	protected void findViewById() {
		scrollListView = (ScrollListView) this.findViewById(R.id.aCustScrollListView);
		custListView = (ScrollListView) this.findViewById(R.id.custInfoScrollListView);
		title = (TextView) this.findViewById(R.id.tvname);
		btupdate = (Button) this.findViewById(R.id.btupdate);
		BDInfo = (TextView) this.findViewById(R.id.tvCustname);
		Shuzi = (TextView) this.findViewById(R.id.tvshuzi);
		
		
		
		
		// Header cells of the upper table, in the same order in which getView fills the row cells;
		// the empty first entry is the header of the check box column.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = {
				"",// 此空字符串是为了占着操作的位置
				Messages.getStringById(R.string.AllCustomer_XH), // 序号
				Messages.getStringById(R.string.AllCustomer_CustName), // 姓名
				Messages.getStringById(R.string.AllCustomer_gander), // 性别
				Messages.getStringById(R.string.AllCustomer_MobilePhone), // 移动电话
				Messages.getStringById(R.string.AllCustomer_phone), // 个人电话
				Messages.getStringById(R.string.AllCustomer_DWDH), // 单位电话
				Messages.getStringById(R.string.AllCustomer_CustLy), // 客户来源
				Messages.getStringById(R.string.AllCustomer_NewCCKHFL), // CCKHFL
				Messages.getStringById(R.string.AllCustomer_CXJYKHFL), // 存销
				Messages.getStringById(R.string.custType_gx),//关系
				Messages.getStringById(R.string.AllCustomer_CJRQ), // 创建时间
				Messages.getStringById(R.string.AllCustomer_ZJYCTBCP),
				Messages.getStringById(R.string.AllCustomer_ZJYCCBRQ),
				Messages.getStringById(R.string.AllCustomer_SCFWSJ1),
				Messages.getStringById(R.string.AllCustomer_SSCFWSJ)

				
				
				
		};
		// Every column starts at 160 by 30; the check box and index columns then shrink to 50, and
		// column 12, which lines up with the tbcp cell, widens to 350.
		for (int i = 0; i < mCustMovableStr.length; i++)
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 30));
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(50);
		lstMember.get(12).setWidth(350);
		scrollListView.setMembers(lstMember, 3);
		
		// Header cells of the lower table, in the order CustinfoScrollListView fills them; only
		// the index column is narrowed to 50.
		List<ListMember> lstinfoMember = new ArrayList<ListMember>();
		String[] mCustinfoMovableStr = {
				Messages.getStringById(R.string.AllCustomer_XH),
				Messages.getStringById(R.string.AllCustomer_BDH), // 保单号
				Messages.getStringById(R.string.Allcustomer_BDZT), //保单状态
				Messages.getStringById(R.string.AllCustomer_JFLX1), //缴费类型
				Messages.getStringById(R.string.AllCustomer_QJSFMQ1),//全缴是否满期
				Messages.getStringById(R.string.Allcustomer_fwzt),//服务状态
				Messages.getStringById(R.string.Allcustomer_jfdyr),//缴费抵用日
				Messages.getStringById(R.string.AllCustomer_SFSD), //是否锁定
				Messages.getStringById(R.string.Allcustomer_bdfl),//保单分类
				Messages.getStringById(R.string.Allcustomer_ssqy),//所属区域
				Messages.getStringById(R.string.Allcustomer_zqy),//主区域
				Messages.getStringById(R.string.Allcustomer_qysx),//区域属性
				};
		for (int i = 0; i < mCustinfoMovableStr.length; i++)
			lstinfoMember.add(new ListMember(mCustinfoMovableStr[i], 160, 30));
		lstinfoMember.get(0).setWidth(50);
		
		custListView.setMembers(lstinfoMember, 2);
		

		

		
		// A null or empty TYPE finishes the activity; a non-empty code other than A, BC, ABC or
		// ONE keeps the layout's own title text.
		type = getIntent().getStringExtra("TYPE");
		if(type != null && !type.equals("")){
			if("A".equals(type)){
				title.setText(Messages.getStringById(R.string.CustTypeA));
			}else if("BC".equals(type)){
				title.setText(Messages.getStringById(R.string.CustTypeBC));
			} else if ("ABC".equals(type)){
				title.setText(Messages.getStringById(R.string.CustTypeABC));
			} else if ("ONE".equals(type)){
				title.setText(Messages.getStringById(R.string.CustTypeOneYear));
			}
		}else{
			finish();
		}
	}
	
	
	//上面标题list的焦点
	class CustTypeScrollListView extends BaseAdapter {
	

		@Override
		public int getCount() {
			// Reads the list field on each call, so after handler assigns a new list the adapter
			// reports its size.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh LinearLayout is built on every call but used only when convertView is null;
			// a recycled row view replaces it.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {

				// The fixed part and the scrolling part are inflated separately so that the
				// scrolling part is child 1 of the row, which the code below relies on.
				View fix = getLayoutInflater().inflate(R.layout.custtype_gd, parent, false);
				View movable = getLayoutInflater().inflate(R.layout.custtype_hd, parent, false);
				view.addView(fix);
				view.addView(movable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is built once per row view and cached in its tag, so recycled rows skip
			// the view lookups and the underline flag is added only once.
			ViewHolder hold = (ViewHolder) view.getTag();
			if (hold == null) {
				hold = new ViewHolder();
				
				hold.cz = (CheckBox) view.findViewById(R.id.tvcaoZuo);
				hold.xh = (TextView) view.findViewById(R.id.tvxh);
				hold.custName = (TextView) view.findViewById(R.id.tvCustnoName);
				hold.custName.getPaint().setFlags(hold.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				hold.sex = (TextView) view.findViewById(R.id.tvsex);
				hold.mobilePhone = (TextView) view.findViewById(R.id.tvmoblie);
				hold.phone = (TextView) view.findViewById(R.id.tvphone);
				hold.DWDH = (TextView) view.findViewById(R.id.tvdwdh);
				hold.KHLY = (TextView) view.findViewById(R.id.tvkhly);
				hold.KHFL = (TextView) view.findViewById(R.id.tvkhfl);
				hold.CXJYKHFL = (TextView) view.findViewById(R.id.tvCXJYKHFL);
				hold.khgx = (TextView) view.findViewById(R.id.tvKHGX);
				hold.createTime = (TextView) view.findViewById(R.id.tvtime);
				hold.tbcp = (TextView) view.findViewById(R.id.tvtbcp);
				hold.cbri = (TextView) view.findViewById(R.id.tvcbri);
				hold.scfwsj = (TextView) view.findViewById(R.id.tvscfwsj);
				hold.sscfwsj = (TextView) view.findViewById(R.id.tvsscfwsj);
				
				view.setTag(hold);
			}
			// The tick comes from isSelected, not from the recycled view, so a reused row never
			// keeps another position's check state.
			hold.cz.setChecked((isSelected.containsKey(position)) ? isSelected
					.get(position) : false);
			// The index column is 1-based: position 0 shows 1.
			hold.xh.setText(position + 1 + "");
			hold.custName.setText(list.get(position).getCUSTNAME());
			// Each coded field is looked up in its SysCode table; when the lookup returns null,
			// the cell is set to empty so a recycled row shows no text left from an earlier
			// position.
			if(SysCode.getCode("FIN_XContacts_Sex",list.get(position).getSEX()) != null){
			hold.sex.setText(SysCode.getCode("FIN_XContacts_Sex",list.get(position).getSEX()).toString());
			}else{
				hold.sex.setText("");
			}
			hold.mobilePhone.setText(list.get(position).getMOBILEPHONE());
			hold.phone.setText(list.get(position).getPHONE());
			hold.DWDH.setText(list.get(position).getDWDH());	
			if(SysCode.getCode("FIN_KHLY",list.get(position).getKHLY()) != null){
			hold.KHLY.setText(SysCode.getCode("FIN_KHLY",list.get(position).getKHLY()).toString());}
			else{
				hold.KHLY.setText("");
			}
			if(SysCode.getCode("FIN_XDCHKHFL_FLAG",list.get(position).getCustType()) != null){
			hold.KHFL.setText(SysCode.getCode("FIN_XDCHKHFL_FLAG",list.get(position).getCustType()).toString());}
			else{
				hold.KHFL.setText("");
			}
			if(SysCode.getCode("FIN_CXJYKHFL_FLAG",list.get(position).getCXJYKHFL()) != null){
			hold.CXJYKHFL.setText(SysCode.getCode("FIN_CXJYKHFL_FLAG",list.get(position).getCXJYKHFL()).toString());}
			else{
				hold.CXJYKHFL.setText("");
			}
			if(SysCode.getCode("FIN_KHGX_CODE",list.get(position).getKhgx()) != null){
				hold.khgx.setText(SysCode.getCode("FIN_KHGX_CODE",list.get(position).getKhgx()).toString());}
				else{
					hold.khgx.setText("");
				}
			hold.createTime.setText(list.get(position).getCREATETIME());
			
			// 前10位是承保日期，其余是投保产品
			String signRiskDate = list.get(position).getSIGNRISK();
			// SIGNRISK holds the date in its first 10 characters and the product text after them;
			// a 15-character value gives characters 10 to 14 to tbcp and 0 to 9 to cbri. A
			// non-empty value must be at least 10 characters long for these substring calls.
			if(!StringUtil.isNullOrEmpty(signRiskDate)){
				hold.tbcp.setText(signRiskDate.substring(10, signRiskDate.length()));
				hold.cbri.setText(signRiskDate.substring(0, 10));
				
			}else{
				hold.tbcp.setText("");
				hold.cbri.setText("");
			}
			hold.scfwsj.setText(list.get(position).getMOD_DATE());
			hold.sscfwsj.setText(list.get(position).getSCLXSJ());
			// A new listener is set on every bind and captures this position, opening
			// CustInfoInsertActivity with the row's ACCCUSTNO in the CustNo extra.
			hold.custName.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CustTypeAActivity.this,CustInfoInsertActivity.class);
					intent.putExtra("CustNo",list.get(position).getACCCUSTNO());
					startActivity(intent);
				}
				
			});

			// Even positions get thingray and odd positions the other colour, giving alternating
			// row shading.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Each row view's second child, the part inflated from custtype_hd, is appended once to
			// the list given to scrollListView.
			if (!mArrayListMovable.contains(view.getChildAt(1))) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			return view;
		}

	}
	//下面保单表的焦点
	class CustinfoScrollListView extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads lst live, like getCount of the upper adapter.
			return lst == null ? 0 : lst.size();
		}

		@Override
		public Object getItem(int position) {
			return lst.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Row views are built and recycled the same way as in the upper adapter, with
			// custinfo_hd as the scrolling child at index 1.
			LinearLayout layoutView = new LinearLayout(getApplicationContext());
			layoutView.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.custinfo_gd, arg2, false);
				View HD = getLayoutInflater().inflate(
						R.layout.custinfo_hd, arg2, false);
				layoutView.addView(viewFix);
				layoutView.addView(HD);
			} else {
				layoutView = (LinearLayout) convertView;
			}
			ViewHolder hold = (ViewHolder) layoutView.getTag();
			if (hold == null) {
				hold = new ViewHolder();
				hold.xh = (TextView) layoutView.findViewById(R.id.tvXH);
				hold.bdh = (TextView) layoutView.findViewById(R.id.tvBDH);
				hold.bdzt = (TextView) layoutView.findViewById(R.id.tvBDZT);
				hold.jflx = (TextView) layoutView.findViewById(R.id.tvJFLX);
				hold.qjsfmq = (TextView) layoutView.findViewById(R.id.tvSFMQ);
				hold.fwzt = (TextView) layoutView.findViewById(R.id.tvFWZT);
				hold.jfdyr = (TextView) layoutView.findViewById(R.id.tvJFDYR);
				hold.sfsd = (TextView) layoutView.findViewById(R.id.tvSFSD);
				hold.bdfl = (TextView) layoutView.findViewById(R.id.tvBDFL);
				hold.ssqy = (TextView) layoutView.findViewById(R.id.tvSSQY);
				hold.zqy = (TextView) layoutView.findViewById(R.id.tvZQY);
				hold.qysx = (TextView) layoutView.findViewById(R.id.tvQYSX);
				
				layoutView.setTag(hold);
			}
			// The index column is 1-based here as well.
			hold.xh.setText(position+1+"");
			hold.bdh.setText(lst.get(position).getBDH());
			// Coded policy fields use the same SysCode lookup, falling back to empty text when the
			// lookup returns null.
			if(SysCode.getCode("FIN_CONTSTATE_FLAG",lst.get(position).getContState()) != null){
			hold.bdzt.setText(SysCode.getCode("FIN_CONTSTATE_FLAG",lst.get(position).getContState()).toString());	
			}else{
				hold.bdzt.setText("");
			}
			if(SysCode.getCode("FIN_PAYINTV_FLAG",lst.get(position).getPayintv())!= null){
			hold.jflx.setText(SysCode.getCode("FIN_PAYINTV_FLAG",lst.get(position).getPayintv()).toString());}
			else{
				hold.jflx.setText("");
			}
			if(SysCode.getCode("FIN_ISPAYEND_FLAG",lst.get(position).getIsPayEnd()) != null){
			hold.qjsfmq.setText(SysCode.getCode("FIN_ISPAYEND_FLAG",lst.get(position).getIsPayEnd()).toString());}
			else{
				hold.qjsfmq.setText("");
			}
			if(SysCode.getCode("FIN_SERVICESTATE_FLAG",lst.get(position).getServiceState()) != null){
			hold.fwzt.setText(SysCode.getCode("FIN_SERVICESTATE_FLAG",lst.get(position).getServiceState()).toString());}
			else{
				hold.fwzt.setText("");
			}
			// PAYTODATE, AgentArea and AgentGrpArea are shown as stored, without a code lookup.
			hold.jfdyr.setText(lst.get(position).getPAYTODATE());
			if(SysCode.getCode("FIN_ISLOCK_FLAG",lst.get(position).getIsLock()) != null){
			hold.sfsd.setText(SysCode.getCode("FIN_ISLOCK_FLAG",lst.get(position).getIsLock()).toString());}
			else{
				hold.sfsd.setText("");
			}
			if(SysCode.getCode("FIN_BDTYPE_FLAG",lst.get(position).getBDTYPE()) != null){
			hold.bdfl.setText(SysCode.getCode("FIN_BDTYPE_FLAG",lst.get(position).getBDTYPE()).toString());}
			else{
				hold.bdfl.setText("");
			}
			hold.ssqy.setText(lst.get(position).getAgentArea());
			hold.zqy.setText(lst.get(position).getAgentGrpArea());
			if(SysCode.getCode("FIN_AgentAreaFlag_FLAG",lst.get(position).getAgentAreaFlag()) != null){
			hold.qysx.setText(SysCode.getCode("FIN_AgentAreaFlag_FLAG",lst.get(position).getAgentAreaFlag()).toString());}
			else{
				hold.qysx.setText("");
			}
			
			// Tapping the policy number opens ContInfoActivity with that row's BDH in the ContNo
			// extra.
			hold.bdh.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CustTypeAActivity.this,ContInfoActivity.class);
					intent.putExtra("ContNo",lst.get(position).getBDH());
					startActivity(intent);
				}
				
			});
			
			if (position % 2 == 0) {
				layoutView.setBackgroundResource(R.color.thingray);
			} else {
				layoutView.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Each row view's second child, the part inflated from custinfo_hd, is appended once to
			// the list given to custListView.
			if (!arrayListView.contains(layoutView.getChildAt(1))) {
				arrayListView.add(layoutView.getChildAt(1));
			}

			return layoutView;
		}

	}
	
	/**
	 * Shared by both adapters; each one fills only the fields whose views its own layouts contain,
	 * and the rest stay null.
	 */
	static class ViewHolder {
		TextView createTime;
		TextView fwzt;
		TextView xh;
		TextView bdh;
		TextView bdzt;
		TextView jflx;
		TextView qjsfmq;
		TextView jfdyr;
		TextView sfsd;
		TextView bdfl;
		TextView ssqy;
		TextView zqy;
		TextView qysx;
		TextView custName;
		TextView sex;// 性别
		TextView mobilePhone;
		TextView phone;
		TextView DWDH;
		TextView KHLY;
		TextView KHFL;
		TextView CXJYKHFL;
		TextView khgx;//客户关系
		TextView tbcp;
		TextView cbri;
		TextView scfwsj;
		TextView sscfwsj;
		
		CheckBox cz;// 操作
	}

	
	/** 处理逻辑 */
	@Override
	protected void processLogic() {
		// Loads the customer table first, then attaches the listener that loads policies when a
		// row is tapped.
		query();
		scrollListView.setOnItemClickedListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				// A view without a holder in its tag is ignored.
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder != null) {
					// Tapping the row that is already selected does nothing; a different row
					// replaces the single selection and reloads the policies.
					if (!isSelected.containsKey(position)) {// 新行选中
						holder.cz.toggle();
						// 先将所有值清零，然后保存当前选中值
						isSelected.clear();
						isSelected.put(position, true);

						// Rebinds every row from isSelected, which clears the tick on the row that
						// was selected before.
						adapter.notifyDataSetChanged();
						BDInfo.setText(list.get(position).getCUSTNAME());
						// custno is set before the thread starts, because the thread reads the
						// field rather than a copy.
						custno = list.get(position).getACCCUSTNO();
						pdialog = new ProgressDialog(CustTypeAActivity.this);
						pdialog.setTitle(R.string.Finadiagnosis_Education_TS);
						pdialog.setMessage(Messages
								.getStringById(R.string.Finadiagnosis_Education_JZZ));
						pdialog.setCancelable(false);
						pdialog.setCanceledOnTouchOutside(false);
						pdialog.onStart();
						pdialog.show();
						// The service call runs off the main thread; its result, or a -9 result
						// carrying the exception message, goes to hand as message 2.
						new Thread() {
							@Override
							public void run() {
								ReturnResult rs;
								try {
									WSUnit info = new WSUnit();
									CustTypeBussiness custTypeBussiness = new CustTypeBussiness();
									rs =  custTypeBussiness.getCustInfo(type, custno, info);
								} catch (Exception e) {
									rs = new ReturnResult(
											"-9",
											e.getMessage(), null);
								}finally
								{
									// Dismissed in finally, so the dialog closes whether the call
									// returns or throws.
									pdialog.dismiss();
								}
								Message mess = new Message();
								mess.what = 2;
								mess.obj = rs;
								hand.sendMessage(mess);
							}
						}.start();
					}
				}
			}
		});
	}

	/**
	 * Handles message 1 from MyThread: codes -1 and -9 show the result's message, -2 shows a fixed
	 * string resource, and 0 rebuilds the upper table; any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				ReturnResult rs = (ReturnResult) msg.obj;
				if ("-1".equals(rs.ResultCode)) {
					Toast.makeText(CustTypeAActivity.this,
							rs.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(rs.ResultCode)) {
					Toast.makeText(CustTypeAActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();

				} else if ("0".equals(rs.ResultCode)) {
					if (list != null)
						list.clear();
					// When the result object is null, the list that was just emptied stays in
					// place and the table shows no rows.
					if(rs.getResultObject() != null)
						list = (ArrayList<CustomerInfo>) rs.getResultObject();

					// Emptied before the new adapter is attached, so getView collects only views
					// of the new rows.
					mArrayListMovable.clear();
					adapter = new CustTypeScrollListView();
					scrollListView.setScrollListViewAdapter(adapter);
					scrollListView.setMovabaleView(mArrayListMovable);
					scrollListView.initMovableHead();
					
					if(list.size() == 0){
						Toast.makeText(CustTypeAActivity.this,"没有数据!",Toast.LENGTH_LONG).show();
					}
					// Only the first row is read before the break: when it has both TotalRowNum
					// and PageRowNum, for example 500 and 100, the label shows both numbers;
					// otherwise it shows list.size(). An empty list leaves the label unchanged.
					for(int i = 0; i < list.size(); i++){
						if(!StringUtil.isNullOrEmpty(list.get(i).getTotalRowNum()) 
								&& !StringUtil.isNullOrEmpty(list.get(i).getPageRowNum())){
						Shuzi.setText("(共" + list.get(i).getTotalRowNum() + "条数据 只展示前" + list.get(i).getPageRowNum() +"条数据)");
						}else{
						Shuzi.setText("(共" + list.size() +"条数据)");
						}
						break;
					}
				} else if ("-9".equals(rs.ResultCode)) {
					Toast.makeText(CustTypeAActivity.this,
							rs.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
				break;

			}
			}

		}
	};

	/**
	 * A back key press on the query dialog dismisses it; returning false lets the dialog process
	 * the key as well.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
							 KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * Each call creates a new dialog and overwrites isflag with the current second, so an earlier
	 * thread whose captured stamp now differs posts nothing.
	 */
	private void query() {
		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages
				.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		isflag = simp.format(dt);
		mythread = new MyThread();
		mythread.start();
	}

	/**
	 * Dismisses only while the activity is not finishing and the current dialog is showing.
	 */
	public void dismissDialog() {
		if (!this.isFinishing())
			if (null != dialog && dialog.isShowing())
				dialog.dismiss();
	}

	/**
	 * Captures the dialog when the thread is constructed, so it dismisses its own dialog even
	 * after a later query has replaced the field.
	 */
	class MyThread extends Thread {
		private final ProgressDialog tdialog = dialog;
		@Override
		public void run() {
			// Prepares a Looper on the worker thread; results still go to handler, which was
			// created with the activity on the main thread.
			Looper.prepare();
			// Captured when run starts and compared with isflag once the service call has
			// returned.
			String tflag = isflag;
			try {
				WSUnit info = new WSUnit();
				CustTypeBussiness custTypeBussiness = new CustTypeBussiness();
				ReturnResult rs = custTypeBussiness.getCustType(type, info);
				/**
				 * 这里判断当前服务的访问时间还是不是dialog的访问时间
				 */
				if (isflag.equals(tflag)) {
					// Posted only when no later query has changed isflag in the meantime.
					Message message = new Message();
					message.what = 1;
					message.obj = rs;
					handler.sendMessage(message);
				}

			} catch (Exception e) {
				// A thrown exception becomes a -9 result carrying its message, posted under the
				// same isflag check.
				ReturnResult rs = new ReturnResult(
						"-9",
						e.getMessage(), null);
				if (isflag.equals(tflag))
					handler.sendMessage(handler.obtainMessage(1, rs));

			} finally {
				// Dismissed in finally, so this query's dialog closes on success, failure or a
				// dropped result.
				tdialog.dismiss();
			}
		}
	};
	
	/**
	 * Handles message 2 in the same way as handler, but code 0 rebuilds the lower table from lst
	 * and sets no count label.
	 */
	private Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: {
				ReturnResult rs = (ReturnResult) msg.obj;
				if ("-1".equals(rs.ResultCode)) {
					Toast.makeText(CustTypeAActivity.this,
							rs.ResultMessage, Toast.LENGTH_LONG).show();
				} else if ("-2".equals(rs.ResultCode)) {
					Toast.makeText(CustTypeAActivity.this,
							getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();

				} else if ("0".equals(rs.ResultCode)) {
					if (lst != null)
						lst.clear();
					if(rs.getResultObject() != null)
						lst = (ArrayList<CustomerInfo>) rs.getResultObject();

					// Emptied before the new adapter so custListView receives only the views of
					// the new policy rows.
					arrayListView.clear();
					custListView.setScrollListViewAdapter(new CustinfoScrollListView());
					custListView.setMovabaleView(arrayListView);
					custListView.initMovableHead();
					
				} else if ("-9".equals(rs.ResultCode)) {
					Toast.makeText(CustTypeAActivity.this,
							rs.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				}
				break;

			}
			}

		}
	};

	/**
	 * Returns false for every key, so each key event is reported to the framework as not handled
	 * here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键时
		if (KeyEvent.KEYCODE_BACK == keyCode
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

		}

		return false;
	}

}
