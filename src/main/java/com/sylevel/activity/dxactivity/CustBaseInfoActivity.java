/*
 * Loads one customer's details in four independent background requests and shows them on one
 * landscape screen: personal data, a scrollable table of policies, a family-structure list and a
 * consumption-behaviour note. Each loader thread calls a business object, wraps the ReturnResult
 * in a Message whose what field is 1 to 4, and posts it to the handler. The handler runs on the
 * thread that built the activity, so all view updates happen there. processLogic sets up the
 * policy table's columns and then starts the loaders. getCustBaseInfoValue has to run first
 * because it creates the progress dialog that every loader's finally block dismisses.
 */
package com.sylevel.activity.dxactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.dxadapter.customer.ContInfoTableAdapter;
import com.sylevel.adapter.dxadapter.customer.FamilyJieGouAdapter;
import com.sylevel.bussiness.dx.customer.ConsumeBehaviorBussiness;
import com.sylevel.bussiness.dx.customer.CustBaseInfoBussiness;
import com.sylevel.bussiness.dx.customer.FamilyJieGouBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.dxentity.customer.ConsumeBehaviorEntity;
import com.sylevel.dao.entity.dxentity.customer.ContInfoTableEntity;
import com.sylevel.dao.entity.dxentity.customer.CustBaseInfoEntity;
import com.sylevel.dao.entity.dxentity.customer.FamilyJieGouEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustBaseInfoActivity extends SrxPubUIActivity {

	// 本地保单列表展示
	private ScrollListView srxslvCustContlist;
	/**
	 * custno comes from the "CrmCustNo" extra and is used only for the basic-info request.
	 * acccustno comes from the "CustNo" extra and keys the policy, family and behaviour requests.
	 */
	private String custno = "", acccustno = "";

	/**
	 * Also assigned in processLogic. If an extra is absent, getStringExtra returns null and
	 * replaces the empty-string default.
	 */
	private ArrayList<View> mArrayListMovableCont = new ArrayList<View>();

	/**
	 * Shared by all four loader threads. Only getCustBaseInfoValue assigns it, so any loader
	 * started before that method would hit a null here in its finally block.
	 */
	private ProgressDialog myDialog;

	private TextView tv_name, tv_sex, tv_zjlx, tv_zjhm, tv_birthday,
			tv_cellphone, tv_office, tv_jtdh, tv_kehulaiyuan, tv_quyu,
			tv_zuquyu, tv_quyushuxing, tv_address, tv_qtlxfs,tv_xfxwtz;

	/**
	 * The handler replaces each of these lists with the server's list on success. Each one then
	 * backs its adapter.
	 */
	public List<ContInfoTableEntity> list = new ArrayList<ContInfoTableEntity>();
	public List<FamilyJieGouEntity> jtlist = new ArrayList<FamilyJieGouEntity>();
	public List<ConsumeBehaviorEntity> xfxwtzlist = new ArrayList<>();
	private ListView familyinfolist;
	private FamilyJieGouAdapter familyAdapter;
	private ContInfoTableAdapter contadapter;
	private ArrayList<CustBaseInfoEntity> grxxlist;
	String sagentcode = SysEmpuser.getLoginUser().getEmpId();
	/**
	 * Dispatches on msg.what: 1 is basic info, 2 is policies, 3 is family and 4 is behaviour. In
	 * every case "-2" shows a network toast and "-1" shows the server's message, and both return
	 * without rendering anything. A null result also gets the network toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult resultCustInfo = (ReturnResult) msg.obj;
				if (resultCustInfo != null) {
					// "-9" only shows the server's message and does not return, so execution
					// continues to the size check below.
					if ("-9".equals(resultCustInfo.ResultCode)) {
						Toast.makeText(CustBaseInfoActivity.this,
								resultCustInfo.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-2".equals(resultCustInfo.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.networkException),
								Toast.LENGTH_LONG).show();
						return;
					} else if ("-1".equals(resultCustInfo.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								resultCustInfo.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						grxxlist = (ArrayList<CustBaseInfoEntity>) resultCustInfo
								.getResultObject();
					}

					// Only the first entry is displayed. An empty list produces a no-data toast
					// and leaves the fields as they were.
					if (grxxlist.size() == 0) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.NoticeTS_wushuju),
								Toast.LENGTH_LONG).show();
					} else {
						tv_name.setText(grxxlist.get(0).getName());
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getSex())){
							// Coded fields are translated to display text through SysCode with a
							// code type such as "FIN_XContacts_Sex". When no matching code exists,
							// the raw value is shown, and an empty value clears the field.
							SysCode code = SysCode.getCode("FIN_XContacts_Sex", grxxlist.get(0).getSex());
							if(code!=null){
								tv_sex.setText(code.toString());
							}else{
								tv_sex.setText(grxxlist.get(0).getSex());
							}
						}else{
							tv_sex.setText("");
						}
						
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getZhengjianType())){
							SysCode code1 = SysCode.getCode("FIN_XContacts_PaperType", grxxlist.get(0).getZhengjianType());
							if(code1!=null){
								tv_zjlx.setText(code1.toString());
							}else{
								tv_zjlx.setText(grxxlist.get(0).getZhengjianType());
							}
						}else{
							tv_zjlx.setText("");
						}
						
						
						tv_zjhm.setText(grxxlist.get(0).getZhengjianhaoma());

						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getBirthday())){
							// Keeps only the text before the first space, which drops a time part.
							// For example, "1980-01-01 00:00:00" becomes "1980-01-01".
							String[] br = grxxlist.get(0).getBirthday()
									.split(" ");
							tv_birthday.setText(br[0]);
						}else{
							tv_birthday.setText("");
						}
						
						tv_cellphone.setText(grxxlist.get(0).getShouji());
						tv_office.setText(grxxlist.get(0).getBangongshi());
						tv_jtdh.setText(grxxlist.get(0).getJiatingdianhua());
						
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getKehulaiyuan())){
							SysCode code3 = SysCode.getCode("FIN_KHLY", grxxlist.get(0).getKehulaiyuan());
							if(code3!=null){
								tv_kehulaiyuan.setText(code3.toString());
							}else{
								tv_kehulaiyuan.setText(grxxlist.get(0).getKehulaiyuan());
							}
						}else{
							tv_kehulaiyuan.setText("");
						}
						
						tv_quyu.setText(grxxlist.get(0).getQuyu());
						tv_zuquyu.setText(grxxlist.get(0).getZuquyu());	
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQuyushuxing())){
							SysCode code2 = SysCode.getCode("FIN_AgentAreaFlag_FLAG", grxxlist.get(0).getQuyushuxing());
							if(code2!=null){
								tv_quyushuxing.setText(code2.toString());
							}else{
								tv_quyushuxing.setText(grxxlist.get(0).getQuyushuxing());
							}
						}else{
							tv_quyushuxing.setText("");
						}
						tv_address.setText(grxxlist.get(0).getDizhi());
						
						// Joins each non-empty contact channel as a label, the value and a
						// semicolon. For example, QQ "123" plus Email "a@b" gives "qq:123;
						// Email:a@b;".
						String str = "";
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQQ())){
							str = str+"qq:"+grxxlist.get(0).getQQ()+";";
						}
						
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getMSN())){
							str = str+" MSN:"+grxxlist.get(0).getMSN()+";";
						}
						
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getWeixin())){
							str = str+" "+getString(R.string.NewCustomer_WX)+grxxlist.get(0).getWeixin()+";";
						}
						
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getEmail())){
							str = str+" Email:"+grxxlist.get(0).getEmail()+";";
						}
						
						if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQita())){
							str = str+" "+getString(R.string.NewCustomer_qita)+grxxlist.get(0).getQita()+";";
						}
						tv_qtlxfs.setText(str);
					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				ReturnResult resultCont = (ReturnResult) msg.obj;
				// Unlike the other cases, a non-null result with a null payload falls through both
				// branches and shows nothing.
				if (resultCont != null && resultCont.getResultObject() != null) {
					if ("-9".equals(resultCont.ResultCode)) {
						Toast.makeText(CustBaseInfoActivity.this,
								resultCont.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-2".equals(resultCont.ResultCode)) {
						Toast.makeText(
								CustBaseInfoActivity.this,
								getResources().getString(R.string.XuShou_WLCS),
								Toast.LENGTH_LONG).show();
						return;
					} else if ("-1".equals(resultCont.ResultCode)) {
						Toast.makeText(CustBaseInfoActivity.this,
								resultCont.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else if ("0".equals(resultCont.ResultCode)) {
						if (list == null) {
							list = new ArrayList<ContInfoTableEntity>();
						}
						if (list != null && list.size() > 0) {
							list.clear();
						}
						// Resets the table's movable header before a new adapter is attached.
						srxslvCustContlist.initMovableHead();
						list = (ArrayList<ContInfoTableEntity>) resultCont
								.getResultObject();
						// An empty list gets one placeholder row whose policy-number cell holds
						// the no-data text, so the table shows a message instead of staying blank.
						if (list != null && list.size() == 0) {
							ContInfoTableEntity jtObj = new ContInfoTableEntity();
							jtObj.setContNo(getString(R.string.NoticeTS_wushuju));
							list.add(jtObj);
						}
						contadapter = new ContInfoTableAdapter(list,
								CustBaseInfoActivity.this);
						srxslvCustContlist
								.setScrollListViewAdapter(contadapter);
						// The adapter builds the movable cell views, and handing them to the
						// ScrollListView lets that view scroll them together with the header.
						srxslvCustContlist
								.setMovabaleView(contadapter.mArrayListMovable);
					}
				} else if (resultCont == null) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				ReturnResult resultFamily = (ReturnResult) msg.obj;
				if (resultFamily != null) {
					if ("-9".equals(resultFamily.ResultCode)) {
						Toast.makeText(CustBaseInfoActivity.this,
								resultFamily.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-2".equals(resultFamily.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.networkException),
								Toast.LENGTH_LONG).show();
						return;
					} else if ("-1".equals(resultFamily.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								resultFamily.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						jtlist = (ArrayList<FamilyJieGouEntity>) resultFamily
								.getResultObject();
					}

					// An empty family list gets one placeholder whose name holds the no-data text,
					// so the list shows a message.
					if (jtlist.size() == 0) {
						FamilyJieGouEntity jtObj = new FamilyJieGouEntity();
						jtObj.setUNAME(getString(R.string.NoticeTS_wushuju));
						jtlist.add(jtObj);
					}
					familyAdapter = new FamilyJieGouAdapter(
							CustBaseInfoActivity.this, jtlist);

					familyinfolist.setAdapter(familyAdapter);
					familyAdapter.notifyDataSetChanged();

				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
				
			case 4:
				ReturnResult resultCBehavior = (ReturnResult) msg.obj;
				if (resultCBehavior != null) {
					if ("-9".equals(resultCBehavior.ResultCode)) {
						Toast.makeText(CustBaseInfoActivity.this,
								resultCBehavior.getResultMessage(),
								Toast.LENGTH_LONG).show();
					} else if ("-2".equals(resultCBehavior.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.networkException),
								Toast.LENGTH_LONG).show();
						return;
					} else if ("-1".equals(resultCBehavior.getResultCode())) {
						Toast.makeText(getApplicationContext(),
								resultCBehavior.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						xfxwtzlist = (ArrayList<ConsumeBehaviorEntity>) resultCBehavior
								.getResultObject();
					}

					// Only the FEATURES of the first entry are shown. A null or empty list leaves
					// the text view unchanged.
					if (xfxwtzlist != null && xfxwtzlist.size() > 0) {
						tv_xfxwtz.setText(xfxwtzlist.get(0).getFEATURES());
					}

				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void setViewLayout() {
		// Forces landscape, then inflates cust_base_info into the content frame of the shared base
		// layout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.cust_base_info, null);
		fl.addView(view);

		// Reads both customer numbers here, so they are set before processLogic starts the
		// loaders.
		Intent intent = this.getIntent();
		acccustno = intent.getStringExtra("CustNo");
		custno = intent.getStringExtra("CrmCustNo");
	}

	@Override
	protected void findViewById() {
		tv_name = (TextView) findViewById(R.id.txt_cust_name);
		tv_sex = (TextView) findViewById(R.id.txt_cust_sex);
		tv_zjlx = (TextView) findViewById(R.id.txt_cust_zhengjianleixing);
		tv_zjhm = (TextView) findViewById(R.id.txt_cust_zhengjianhaoma);
		tv_birthday = (TextView) findViewById(R.id.txt_cust_birthday);
		tv_cellphone = (TextView) findViewById(R.id.txt_cust_shouji);
		tv_office = (TextView) findViewById(R.id.txt_cust_bangongshi);
		tv_jtdh = (TextView) findViewById(R.id.txt_cust_jiatingdianhua);
		tv_kehulaiyuan = (TextView) findViewById(R.id.txt_cust_kehulaiyuan);
		tv_quyu = (TextView) findViewById(R.id.txt_cust_quyu);
		tv_zuquyu = (TextView) findViewById(R.id.txt_cust_zuquyu);
		tv_quyushuxing = (TextView) findViewById(R.id.txt_cust_quyushuxing);
		tv_address = (TextView) findViewById(R.id.txt_cust_dizhi);
		tv_qtlxfs = (TextView) findViewById(R.id.txt_cust_qitalianxifangshi);
		tv_xfxwtz = (TextView) findViewById(R.id.txt_cust_xfxwtz);
		// 本地保单框架
		srxslvCustContlist = (ScrollListView) findViewById(R.id.scrollListView_custinfo);
		familyinfolist = (ListView) findViewById(R.id.lv_familyinfo_listview);

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		List<ListMember> lstMemberCont = new ArrayList<ListMember>();
		// Fourteen column titles, with an empty first column, for the policy table. Each column
		// starts as a ListMember built with 150 and 55. The first three then get widths 10, 40 and
		// 180.
		String[] mTitleMovableStrCont = {
				"",
				Messages.getStringById(R.string.xushou_xuhao),
				Messages.getStringById(R.string.xushou_baodanhao),	
				Messages.getStringById(R.string.Search_InsuredName),
				Messages.getStringById(R.string.Search_RelationName),
				Messages.getStringById(R.string.xushou_zhuxianxianzhong),
				Messages.getStringById(R.string.Search_AMNT),
				Messages.getStringById(R.string.Search_Sumprem),
				Messages.getStringById(R.string.Search_PayToDate),
				Messages.getStringById(R.string.xushou_fuwuzhuangtai),
				Messages.getStringById(R.string.xushou_baodanzhaungtai),
				Messages.getStringById(R.string.xushou_jiaofeileixing),
				Messages.getStringById(R.string.xushou_shifousuoding),
				Messages.getStringById(R.string.xushou_xianfuwurenyuan) };
		for (int i = 0; i < mTitleMovableStrCont.length; i++) {
			lstMemberCont.add(new ListMember(mTitleMovableStrCont[i], 150, 55));
		}
		lstMemberCont.get(0).setWidth(10);
		lstMemberCont.get(1).setWidth(40);
		lstMemberCont.get(2).setWidth(180);
		srxslvCustContlist.setMembers(lstMemberCont, 4);

		// Starts the basic-info loader first because it creates myDialog. The other three loaders
		// dismiss that same dialog.
		getCustBaseInfoValue();

		getContInfoTableValue();

		getFamilyJieGouInfo();

		getConsumeBehavior();

	}

	public void getCustBaseInfoValue() {
		// Cancelable, so the user can close the spinner before loading finishes. The first loader
		// to finish closes it for all four.
		myDialog = ProgressDialog.show(this,
				getString(R.string.NoticeTSjjiazai),
				getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(true);
		new Thread() {
			@Override
			public void run() {
				ReturnResult result = null;
				try {
					CustBaseInfoBussiness buss = new CustBaseInfoBussiness();
					result = buss.getCustBaseInfoId(custno);
				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					// Dismissed in finally so the spinner closes even when the request throws. In
					// that case result stays null and the handler shows the network toast.
					myDialog.dismiss();

				}
				// Always posted, even with a null result, so the handler can report the failure on
				// the UI thread.
				Message m = new Message();
				m.what = 1;
				m.obj = result;
				handler.sendMessage(m);
			}

		}.start();
	}

	public void getContInfoTableValue() {
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					CustBaseInfoBussiness buss = new CustBaseInfoBussiness();
					// Policies are fetched for the account customer number and the logged-in
					// employee's id, which is read again here on the worker thread.
					result = buss.getContInfoTableByCustNo(acccustno,
							SysEmpuser.getLoginUser().getEmpId());

				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					myDialog.dismiss();
				}
				Message m = new Message();
				m.what = 2;
				m.obj = result;
				handler.sendMessage(m);
			}

		}.start();
	}

	public void getFamilyJieGouInfo() {
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					// 接口获取家庭结构信息
					FamilyJieGouBussiness buss = new FamilyJieGouBussiness();
					// The family request uses the account customer number with an empty second
					// argument.
					result = buss.getFamilyJGInfo(acccustno, "");

				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					myDialog.dismiss();
				}

				Message m = new Message();
				m.what = 3;
				m.obj = result;
				handler.sendMessage(m);
			}

		}.start();
	}

	public void getConsumeBehavior() {
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					// 接口获取消费行为信息
					ConsumeBehaviorBussiness buss = new ConsumeBehaviorBussiness();
					// The behaviour request uses the same arguments as the family request, and its
					// result goes to handler case 4.
					result = buss.getConsumeBehaviorInfo(acccustno, "");

				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					myDialog.dismiss();
				}

				Message m = new Message();
				m.what = 4;
				m.obj = result;
				handler.sendMessage(m);
			}

		}.start();
	}

	/**
	 * Overrides the base click handler with no action, so clicks routed to this activity do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {

	}

}
