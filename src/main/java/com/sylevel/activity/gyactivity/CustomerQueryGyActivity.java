/*
 * Runs a customer search screen. Radio-button filter groups are built from SysCode lists, a search
 * runs BDSearchBussiness.getCustomer on a worker thread, and the result comes back through a
 * Handler that rebuilds the table. Tapping a row returns that customer's CRM number, type flag and
 * name to the caller with result code 1 and finishes. The isflag token is shared between the UI
 * thread and the worker so that results from a replaced or cancelled search are dropped. A
 * confirmed delete sends an XML request for the selected customer and then searches again.
 */
package com.sylevel.activity.gyactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.gyadapter.CustomerQueryGyAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.BDSearchBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 客户信息查询
 */
public class CustomerQueryGyActivity extends SrxPubUIActivity {
	
	/**
	 * Each group's buttons carry their code id as tag and a small integer view id, which check()
	 * and reset() select by.
	 */
	private RadioGroup rgSex,rgKHLY,rgCustType;
	private Button btnSearch,btnReset;
	private ScrollListView ScrollListView;
	/**
	 * Filter values copied from the checked buttons at each search and read by MyThread; an empty
	 * string comes from the "all" button.
	 */
	private String custSexSC = "",custKhlySC = "",custTypeSC = "";
	private ProgressDialog dialog;
	/**
	 * The selected customer; a row tap acts only while this is null or has no customer number.
	 */
	private CustomerSearchEntity cse;
	private List<CustomerSearchEntity> customerList = new ArrayList<CustomerSearchEntity>();
	private MyThread mythread;
	private CustomerQueryGyAdapter adapter;
	private String isflag;
	/**
	 * False until the first onResume has passed, so opening the screen does not start a search.
	 */
	private boolean flag = false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnKHsearch:
			// Search only starts the worker and returns, so the selection is cleared before any
			// result arrives.
			Search();
			initCustObject();
			break;
		case R.id.btnKHReset:
			reset();
			break;
		}
	}
	@Override
	protected void setViewLayout() {
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_customer_query_other, null);
		fl.addView(view);
	}
	
	@Override
	protected void findViewById() {
		rgSex=(RadioGroup) findViewById(R.id.rgkhcxSex);
		rgKHLY=(RadioGroup) findViewById(R.id.rgkhcxKHLY);
		rgCustType = (RadioGroup) findViewById(R.id.rgCustType);
		btnSearch=(Button) findViewById(R.id.btnKHsearch);
		btnReset=(Button) findViewById(R.id.btnKHReset);
		// The field shares its type's name, so the cast has to name the class in full.
		ScrollListView=(com.sylevel.util.ScrollListView) findViewById(R.id.KHCXScrollListView);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mCustMovableStr = { "客户姓名", "性别", "手机", "单位电话", "家庭电话",
				"客户来源", "创建时间","最后修改时间"};
		// Eight header columns, each built with the values 160 and 40; indexes 6 and 7 are the two
		// time columns.
		for (int i = 0; i < mCustMovableStr.length; i++) {
			lstMember.add(new ListMember(mCustMovableStr[i], 160, 40));
		}
		//时间列宽度设为200
		lstMember.get(6).setWidth(200);
		lstMember.get(7).setWidth(200);
	
		ScrollListView.setMembers(lstMember, 1);
	}
	
	@Override
	protected void setListener() {
		btnSearch.setOnClickListener(this);
		btnReset.setOnClickListener(this);
	}
	
	@Override
	protected void processLogic() {
		// When a code list is missing, a toast is shown and that group stays empty.
		List<SysCode> lstSex = SysCode.getCodes("FIN_XContacts_Sex");
		if(lstSex==null){
			Toast.makeText(this, com.sylevel.R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}else{
			addView(rgSex, lstSex, true);
		}
		List<SysCode> lstKHLY = SysCode.getCodes("FIN_KHLY");
		if(lstKHLY!=null){
			List<SysCode> lstKHLY1 = new ArrayList<SysCode>();
			for(SysCode i:lstKHLY){
				// Drops codes "-1" and "" so the only button with an empty tag is the "all" one
				// that addView adds.
				if(!"-1".equals(i.CodeId) && !"".equals(i.CodeId)){
					lstKHLY1.add(i);
				}
			}
			addView(rgKHLY, lstKHLY1, true);
		}else{
			Toast.makeText(this, com.sylevel.R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}
		List<SysCode> lstKHLX = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
		if(lstKHLX==null){
			Toast.makeText(this, com.sylevel.R.string.AllCustomer_SJKMYSJ, Toast.LENGTH_LONG).show();
		}else{
			// No "all" button here, so ids run 0..n-1 and check(1) selects the second code; with
			// fewer than two codes no button has id 1.
			addView(rgCustType,lstKHLX,false);
			rgCustType.check(1);
		}
		ScrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Copies the tapped row into a fresh cse before handing it back.
				if(cse == null || StringUtil.isNullOrEmpty(cse.getCustNo())){
					cse = new CustomerSearchEntity();
					cse.setCustName(customerList.get(position).getCustName());
					cse.setSex(customerList.get(position).getSex());
					cse.setCustNo(customerList.get(position).getAcccustno());
					cse.setMobile(customerList.get(position).getMobile());
					cse.setDWDH(customerList.get(position).getDWDH());
					cse.setJTDH(customerList.get(position).getJTDH());
					cse.setKHLY(customerList.get(position).getKHLY());
					cse.setCreateTime(customerList.get(position).getCreateTime());
					cse.setModUserId(customerList.get(position).getMod_date());
					cse.setCustFlag(customerList.get(position).getsIscmbcCustoMer());//设置客户类型
					cse.setPaperType(customerList.get(position).getPaperType());//设置证件类型
					cse.setPaperNo(customerList.get(position).getPaperNo());
					cse.setCrmCustNo(customerList.get(position).getCrmCustNo());
					Intent intent = new Intent();
					intent.putExtra("customerNo", cse.getCrmCustNo());
					intent.putExtra("customerType", cse.getCustFlag());
					intent.putExtra("customerName", cse.getCustName());
					intent.setClass(CustomerQueryGyActivity.this,QuerySellClueActivity.class);
					// The caller gets customerNo from the CRM number, customerType from the
					// customer flag, and customerName.
					setResult(1, intent);
					finish();
				}
			}
		});
	}

	/**
	 * Assigns ids by position, for example isAll with three codes gives "all" id 0 with an empty
	 * tag, then 1, 2 and 3, and checks 0; without isAll the ids are 0, 1 and 2.
	 */
	private void addView(RadioGroup rg, List<SysCode> lstSysCodes,boolean isAll) {
		if (isAll) {
			rg.addView(generateRadioButton(Messages.getStringById(R.string.AllCustomer_QB), "", 0));
		}

		if (lstSysCodes != null) {
			for (int i = 0; i < lstSysCodes.size(); i++) {
				rg.addView(generateRadioButton(lstSysCodes.get(i).toString(),lstSysCodes.get(i).CodeId, isAll ? i + 1 : i));
			}

			if (isAll)
				rg.check(0);
		}
	}

	/**
	 * The id is the position index set by addView, not a generated view id.
	 */
	private RadioButton generateRadioButton(String sCodeDescc, String sCodeId,int iId) {

		RadioButton rbtn = new RadioButton(this);
		rbtn.setButtonDrawable(R.drawable.rb_login_bg);
		rbtn.setText(sCodeDescc);
		rbtn.setTextSize(16);
		rbtn.setTag(sCodeId);
		rbtn.setId(iId);
		rbtn.setPadding(20, 0, 15, 0);
		return rbtn;
	}
	//获取选中单选按钮的代码值
	private String getChildView(RadioGroup rg) {
		// Returns the tag of the first checked button as text, or "" when none is checked.
		String sCodeId = "";
		int iChildCount = rg.getChildCount();
		for (int i = 0; i < iChildCount; i++) {
			View view = rg.getChildAt(i);
			if (view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) view;
				if (radioButton.isChecked()) {
					sCodeId = radioButton.getTag() + "";
					break;
				}
			}

		}
		return sCodeId;
	}

	/**
	 * Restores the default selections by id without running a new search.
	 */
	private void reset() {
		rgSex.check(0);
		rgKHLY.check(0);
		rgCustType.check(1);
	
	}
	
	private void Search(){
		// Filters are read on the UI thread into fields before the worker starts and reads them.
		custSexSC=getChildView(rgSex); 
		custKhlySC=getChildView(rgKHLY); 
		custTypeSC=getChildView(rgCustType); 
		// A new dialog for each search; the MyThread built below captures this instance.
		dialog=new ProgressDialog(this);
		dialog.setTitle(R.string.Finadiagnosis_Education_TS);
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		// Back on the dialog cancels the search through onKeyListener.
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stamps this search with the time and a random suffix. MyThread copies it when it starts
		// and later compares against it to discard stale results.
		isflag = simp.format(dt) + "_" + UUID.randomUUID();
		// Constructed after dialog and isflag are set, so the thread captures this search's dialog
		// and token.
		mythread = new MyThread();
		mythread.start();
	}


	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			// 如果按返回键
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)

			{
				// Replacing the token means the running worker's copy no longer matches, so its
				// result is not sent; returning false leaves the key unconsumed.
				isflag = UUID.randomUUID().toString();
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * 子线程查询客户信息
	 *
	 */
	class MyThread extends Thread{
		/**
		 * Captured at construction so this thread dismisses its own dialog even if a later search
		 * has replaced the field.
		 */
		private final ProgressDialog tdialog = dialog;
		public void run() {
			// Gives the worker thread a Looper; Looper.loop() is never called here.
			Looper.prepare();
			// Matches the current token unless a newer Search or a Back press has replaced it.
			String tflag = isflag;
			try {
				WSUnit info = new WSUnit();
				BDSearchBussiness khcxSearch = new BDSearchBussiness();
				ReturnResult result = khcxSearch.getCustomer(custSexSC, custKhlySC, custTypeSC, info);
				// The query runs only if no newer Search() has replaced isflag in the meantime, so
				// a slower earlier query cannot overwrite newer results. Every search gets a distinct
				// token, and Back on the dialog replaces it, so a cancelled search does not deliver.
				if(isflag.equals(tflag)){
					Message mess = new Message();
					mess.what = 1;
					mess.obj = result;
					handler.sendMessage(mess);
				}
			} catch (Exception e) {
				// A failure becomes a "-9" result carrying the exception message, which the
				// handler shows as a toast, and the same token check applies.
				if(isflag.equals(tflag)){
					Message mess = new Message();
					mess.what = 1;
					mess.obj = new ReturnResult("-9", e.getMessage(), null);
					handler.sendMessage(mess);
				}
			}finally {
		        // Runs whether the result was sent, dropped or failed, so the dialog never stays
		        // open.
		        tdialog.dismiss();
		    }
		}
	}
	
	public void dismissDialog()
	{
		// Dismisses only the most recent search's dialog, and only while the activity is not
		// finishing and the dialog is showing.
		if (!this.isFinishing() && dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}
	
	
	
	/**
	 * Asks for confirmation; only the positive button runs the delete.
	 */
	public void delQZtCust() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_prompt));
		builder.setPositiveButton(getText(R.string.alert_dialog_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							doDelQZtCust();
						} catch (Exception e) {
							Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show();
						}
					}
				});
		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();
	}
	
	/**
	 * 删除潜在客户
	 *
	 */
	private void doDelQZtCust() {
		
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_QZKH_SC;

		// The request carries the logged-in user's employee id and password.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		String nothing = "";

		StringBuffer sb = new StringBuffer();
		sb.append("<DELETECUSTLIST>");
		// Reads the selected customer's number from cse, which must be set at this point.
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", cse.getCustNo()));
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>", nothing));
		sb.append("</DELETECUSTLIST>");

		try {
			// If the input is rejected, its message is shown and nothing is sent.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}

		// The service call runs off the UI thread, and its outcome is handled back on the UI
		// thread.
		new Thread() { public void run() {
		WSUnit unitRtn = SrxUtil.CallService(info);

		runOnUiThread(new Runnable() { public void run() { try {
		// If there was no transaction or the code is "-1", the service message is shown; otherwise
		// the FLAG under DATAITEMLIST/ITEM decides, with "0" meaning success, and any error
		// reading those nodes shows the failure toast.
		if (!unitRtn.hasTrans()) {

			Toast.makeText(CustomerQueryGyActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
		} else if ("-1".equals(unitRtn.ResultCode)) {
			Toast.makeText(CustomerQueryGyActivity.this, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
		} 		
		else {
			String s = unitRtn.getOutputDataNode().getChild("DATAITEMLIST")
					.getChild("ITEM").getChildText("FLAG");
			String msg="";
			if("0".equals(s)){
				msg="删除成功";
			} else {
				msg="删除失败";
			}
			Toast.makeText(CustomerQueryGyActivity.this, msg, Toast.LENGTH_LONG).show();
			// After the outcome message, clears the selection and searches again with the current
			// filters.
			initCustObject();
			Search();
		}
		} catch (Exception e) { Toast.makeText(CustomerQueryGyActivity.this, "删除失败", Toast.LENGTH_LONG).show(); } }});
		}}.start();

	}
	
	/**
	 * 清空当前选中的客户对象
	 *
	 */
	
	private void initCustObject() {
		if (cse != null) {
			cse = null;
		}
	}
	
	/**
	 * Created with the no-argument constructor while the activity is built, so messages are
	 * handled on the main thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// Codes "-1" and "-9" show the result message, "-2" shows a fixed string resource,
				// "0" rebuilds the table, and any other code is ignored.
				if ("-1".equals(result.ResultCode) || "-9".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryGyActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
				}else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(CustomerQueryGyActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				}else if("0".equals(result.ResultCode)){
					if(customerList != null){
						// The old list is emptied first, so a null result object leaves an empty
						// table.
						customerList.clear();
					}
					
					if(result.getResultObject() != null){
						// The result object must be an ArrayList of CustomerSearchEntity.
						customerList = (ArrayList<CustomerSearchEntity>)result.getResultObject();
					}
					// Each result builds a new adapter and rebuilds the movable columns and the
					// header from it.
					adapter = new CustomerQueryGyAdapter(CustomerQueryGyActivity.this, customerList);
					ScrollListView.setScrollListViewAdapter(adapter);
					ScrollListView.setMovabaleView(adapter.mArrayListMovable);
					ScrollListView.initMovableHead();
					if(customerList == null || customerList.size() == 0){
						Toast.makeText(CustomerQueryGyActivity.this, R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				break;
			}
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Later resumes, such as returning from another screen, search again with the current
		// filters and clear the selection.
		if(flag){
			Search();
			initCustObject();
		}
		flag = true;
	}
	
	
}
