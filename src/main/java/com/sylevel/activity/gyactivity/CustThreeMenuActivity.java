/*
 * Shows one customer's record in landscape: personal details, a scrollable record-flow table, a
 * family protection list and a policy history list. The base-class hooks read the intent extras,
 * bind views, attach listeners and call Threads, which starts four background loads that each post
 * a Message (what 1 to 4) to handler. handler runs on the main thread, stores each result in
 * grlslist, jtlist, lstblist or grxxlist and fills the matching list or the detail fields. Row
 * taps and the three buttons open edit screens with startActivityForResult, and onActivityResult
 * reloads either the personal info alone (ThreadsJT) or all four sections (Threads). The row-click
 * listeners index into grlslist and jtlist, which are only assigned once handler has processed a
 * successful result.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.CustFamilyUpdateActivity;
import com.sylevel.activity.GeRenLiuShuiSaveActivity;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.GeRenLiuShuiAdapter;
import com.sylevel.adapter.JiaTingBaoZhangAdapter;
import com.sylevel.adapter.LiShiTouBaoAdapter;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.xushou.KeHuDangAnBussiness;
import com.sylevel.dao.entity.bzbk.GeRenLiuShuiEntity;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.bzbk.JiaTingBaoZhangEntity;
import com.sylevel.dao.entity.bzbk.LiShiTouBaoEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustThreeMenuActivity extends SrxPubUIActivity{

	/**
	 * Policy history list; its height is set to fit all rows once real data arrives.
	 */
	private ListView lvlishitoubao;
	private ListView lvjiatingbaozhang;
	/**
	 * Record-flow table; its 13 column headers are set in processLogic and its rows in handler
	 * case 1.
	 */
	private ScrollListView sl;

	private TextView tvname;
	private ImageView ivSingleFlag;
	private TextView tvsex;
	private TextView tvzhengjianleixing;
	private TextView tvzhengjianhaoma;
	private TextView tvbirthday;
	private TextView tvshouji;
	private TextView tvbangongshi;
	private TextView tvjiatingdianhua;
	private TextView tvkehulaiyuan;
	private TextView tvquyu;
	private TextView tvzuquyu;
	private TextView tvquyushuxing;
	private TextView tvdizhi;
	private TextView tvqitalianxifangshi;
	private Button btnbianji;
	private ImageButton btnliushuiSave;
	private ImageButton btnjiatingSave;


	private GeRenLiuShuiAdapter grlsAdapter;
	private LiShiTouBaoAdapter lstbAdapter;
	private JiaTingBaoZhangAdapter jtbzAdapter;

	/**
	 * Taken from the "CRMCustNo" extra and used for the personal, flow and family loads and for
	 * every edit screen.
	 */
	private String cousno = "";
	/**
	 * Taken from the "ACCCustNo" extra; it is used only by the policy history load.
	 */
	private String AccCustno = "";
	/**
	 * Overwritten by the "IsSelf" extra and may become null if that extra is absent; every check
	 * uses "1".equals(IsSelf), so null counts as no permission.
	 */
	private String IsSelf = "0";        //是否有自更新权限 1：有  0：无

	//单条显示信息
	private ArrayList<GeRenLiuShuiEntity> grlslist;
	private ArrayList<LiShiTouBaoEntity>  lstblist;
	private ArrayList<JiaTingBaoZhangEntity>  jtlist;
	/**
	 * Only element 0 is read; it fills the personal detail fields.
	 */
	private ArrayList<GeRenXinXiEntity> grxxlist;
	/**
	 * Replaced on each Threads or ThreadsJT call.
	 */
	private ProgressDialog myDialog;
	/**
	 * A missing ACCCustNo only shows a toast and the screen still loads; a missing CRMCustNo
	 * finishes the activity. finish() does not end this method, so the layout is still inflated
	 * below.
	 */
	@Override
	protected void setViewLayout() {
		Intent intent=getIntent();
		cousno=intent.getStringExtra("CRMCustNo");
		AccCustno=intent.getStringExtra("ACCCustNo");
		IsSelf=intent.getStringExtra("IsSelf");
		if(StringUtil.isNullOrEmpty(AccCustno)){
			Toast.makeText(getApplicationContext(), getString(R.string.xushou_HXkehuhaonull), Toast.LENGTH_SHORT).show();
		}
		if(StringUtil.isNullOrEmpty(cousno)){
			finish();
			Toast.makeText(getApplicationContext(), getString(R.string.xushou_CRMkehuhaonotnull), Toast.LENGTH_SHORT).show();
		}
		//设置成横向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// The screen's own layout goes into the base layout's content frame rather than being set
		// as the content view.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.custinfo_xml_gr, null);
		fl.addView(view);
		//顶部相关背景
		setMenuTopColor(181);
	}

	/**
	 * findViewById returns null for ids not in the current content, so this lookup relies on the
	 * layout having been added in setViewLayout first.
	 */
	@Override
	protected void findViewById() {
		lvlishitoubao=(ListView) findViewById(R.id.lv_KHDA_lishitoubao);
		lvjiatingbaozhang=(ListView) findViewById(R.id.lv_KHDA_jiatingbaozhang);
		sl=(ScrollListView) findViewById(R.id.scrollListView_liushui);

		tvname=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_name);
		ivSingleFlag = (ImageView)findViewById(R.id.img_single_flag);
		tvsex=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_sex);
		tvzhengjianleixing=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_zhengjianleixing);
		tvzhengjianhaoma=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_zhengjianhaoma);
		tvbirthday=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_birthday);
		tvshouji=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_shouji);
		tvbangongshi=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_bangongshi);
		tvjiatingdianhua=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_jiatingdianhua);
		tvkehulaiyuan=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_kehulaiyuan);
		tvquyu=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_quyu);
		tvzuquyu=(TextView)findViewById(R.id.txt_kehudangan_gerenxinxi_zuquyu);
		tvquyushuxing=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_quyushuxing);
		tvdizhi=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_dizhi);
		tvqitalianxifangshi=(TextView) findViewById(R.id.txt_kehudangan_gerenxinxi_qitalianxifangshi);
		btnbianji=(Button) findViewById(R.id.btn_KHDA_bianji);
		btnliushuiSave=(ImageButton) findViewById(R.id.btn_KHDA_liushuiSave);
		btnjiatingSave=(ImageButton) findViewById(R.id.btn_KHDA_jiatingbaozhangSave);
	}

	@Override
	protected void setListener() {
		// These three buttons share the activity's onClick below, which switches on the view id.
		btnbianji.setOnClickListener(this);
		btnliushuiSave.setOnClickListener(this);
		btnjiatingSave.setOnClickListener(this);

		// The address and other-contacts fields show their full text in a long toast when tapped.
		tvdizhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(CustThreeMenuActivity.this, tvdizhi.getText(), Toast.LENGTH_LONG).show();
			}
		});
		tvqitalianxifangshi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(CustThreeMenuActivity.this, tvqitalianxifangshi.getText(), Toast.LENGTH_LONG).show();
			}
		});
		//加入家庭保障事件,将选中行的流水编号传到保存页进行修改.
		lvjiatingbaozhang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The "no data" placeholder row built in handler has a null _LSBH, so tapping it
				// does nothing.
				if (jtlist.get(position).get_LSBH() == null) {
					return;
				}
				Intent intent = new Intent(CustThreeMenuActivity.this,CustFamilyUpdateActivity.class);
				intent.putExtra("jtbz_lsbh", jtlist.get(position).get_LSBH());
				// "1" asks the family screen to update an existing row; onClick passes "0" to add.
				// Request code 3 routes the return to case 3 of onActivityResult.
				intent.putExtra("addorupdate", "1");
				startActivityForResult(intent,3);
			}

		});
		//增加流水信息的事件，将选中行的流水编号传送到保存页，进行修改
		sl.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Same placeholder guard as the family list: the empty-result row has no _LSBH.
				if (grlslist.get(position).get_LSBH() == null) {
					return;
				}
				Intent intent = new Intent(CustThreeMenuActivity.this,GeRenLiuShuiSaveActivity.class);
				intent.putExtra("lsbh_GeRenDangAn", grlslist.get(position).get_LSBH());
				intent.putExtra("AddOrUpdate_LS", "1");
				// Request code 2 makes onActivityResult reload all sections when the flow screen
				// returns result code 101.
				startActivityForResult(intent,2);
			}

		});
	}

	/**
	 * All three buttons start hidden; the add buttons are shown only when IsSelf is "1", and the
	 * edit button waits for handler case 4 to find personal info.
	 */
	@Override
	protected void processLogic() {
		//默认为隐藏
		btnliushuiSave.setVisibility(View.GONE);
		btnjiatingSave.setVisibility(View.GONE);
		btnbianji.setVisibility(View.GONE);
		if("1".equals(IsSelf)){
			btnliushuiSave.setVisibility(View.VISIBLE);
			btnjiatingSave.setVisibility(View.VISIBLE);
		}
		// Loads only when a CRM number exists, matching the finish() check in setViewLayout.
		if(!StringUtil.isNullOrEmpty(cousno)){
			Threads(cousno,AccCustno);
		}
		//根据字段数组 生成相应的 TextView
		String[] mTitleStr = {
				getString(R.string.xushou_jilushijian),
				getString(R.string.xushou_danganliushui_hangye1),
				getString(R.string.xushou_zhiye),
				getString(R.string.xushou_zhiwu),
				getString(R.string.xushou_shouru),
				getString(R.string.xushou_hunfou),
				getString(R.string.xushou_danganliushui_jiatingshouru1),
				getString(R.string.xushou_danganliushui_shehuiyingxiang1),
				getString(R.string.xushou_danganliushui_zhuanjieshaonengli1),
				getString(R.string.xushou_aihao),
				getString(R.string.xushou_danganliushui_aihao1),
				getString(R.string.xushou_zuihouweihuren),
				getString(R.string.xushou_beizhu)
		};
		// One ListMember per header, 13 in all, each built with the same 160 and 60 arguments.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 60));
		}
	    sl.setMembers(lstMember, 1);
	}
	 
	
	/**
	 * Shows a cancellable progress dialog and starts four independent threads; their Messages can
	 * reach handler in any order, and each case only touches its own section.
	 */
	public void Threads(final String custon,final String AccCustno){
		myDialog = ProgressDialog.show(this, 
				getString(R.string.NoticeTSjjiazai), 
				getString(R.string.NoticeTSqingshaohou),
				true);
		// The dialog is dismissed by the flow thread's finally block whether or not that load
		// fails, without waiting for the other three loads.
		myDialog.setCancelable(true);
			// 个人流水信息
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						KeHuDangAnBussiness liushuiJK=new KeHuDangAnBussiness();
						// Any exception leaves result null, which handler reports as a network
						// error.
						result=liushuiJK.getGeRenLiuShuiInfo(custon);
					} catch (Exception e) {
						e.printStackTrace();
					}
					finally{
						myDialog.dismiss();
					}
					// handler was created on the main thread, so sending a Message moves the UI
					// update off this worker thread.
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			// 加入家庭保障信息
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						KeHuDangAnBussiness liushuiJK=new KeHuDangAnBussiness();
						result=liushuiJK.getJiaTingBaoZhangInfo(custon);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Message message = new Message();
					message.what = 2;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();

			// 历史投保信息
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						KeHuDangAnBussiness liushuiJK=new KeHuDangAnBussiness();
						// Policy history is the only load keyed by AccCustno rather than the CRM
						// number.
						result=liushuiJK.getLishiTouBaoInfoById(AccCustno);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Message message = new Message();
					message.what = 3;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
		
			// 个人信息
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						KeHuDangAnBussiness liushuiJK=new KeHuDangAnBussiness();
						result=liushuiJK.getGeRenXinxiById(custon);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Message message = new Message();
					message.what = 4;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
	}
	/**
	 * Reloads only the personal details (what 4), used after the customer edit screen returns; the
	 * lists keep their current rows.
	 */
	public void ThreadsJT(final String custon,final String AccCustno){
		myDialog = ProgressDialog.show(this, 
				getString(R.string.NoticeTSjjiazai), 
				getString(R.string.NoticeTSqingshaohou),
				true);
		myDialog.setCancelable(true);
		
			// 个人信息
			new Thread() {
				public void run() {
					ReturnResult result = null;
					try {
						KeHuDangAnBussiness liushuiJK=new KeHuDangAnBussiness();
						result=liushuiJK.getGeRenXinxiById(custon);
					} catch (Exception e) {
						e.printStackTrace();
					}
					finally{
						// Here the dialog is dismissed before the Message is sent, so it closes
						// even if the load throws.
						myDialog.dismiss();
					}
					Message message = new Message();
					message.what = 4;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
	}
	
	/**
	 * Each case follows the same rule: a null result or code "-2" shows the network error toast,
	 * "-1" shows the server's message, and any other code treats getResultObject() as the
	 * section's entity list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult)msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					else if ("-1".equals(result.getResultCode())) {
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
					}
					else {
						grlslist=(ArrayList<GeRenLiuShuiEntity>) result.getResultObject();
						// An empty list gets one placeholder row whose JLSJ reads "no data", so
						// the table still shows a row; its other fields stay unset.
						if(grlslist.size()==0){
							GeRenLiuShuiEntity grObj=new GeRenLiuShuiEntity();
							grObj.set_JLSJ(getString(R.string.NoticeTS_wushuju));
							grlslist.add(grObj);
						}
						// setValue() is called before the adapter is handed to sl, and
						// mArrayListMovable is read from the adapter only after that call.
						grlsAdapter=new GeRenLiuShuiAdapter(CustThreeMenuActivity.this,grlslist);
						grlsAdapter.setValue();
						sl.setScrollListViewAdapter(grlsAdapter, true);
						sl.setMovabaleView(grlsAdapter.mArrayListMovable);
					}
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException) , Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				ReturnResult result2 = (ReturnResult)msg.obj;
				if (result2 != null) {
					if ("-2".equals(result2.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					else if ("-1".equals(result2.getResultCode())) {
						Toast.makeText(getApplicationContext(), result2.getResultMessage(), Toast.LENGTH_LONG).show();
					}
					else{
						jtlist=(ArrayList<JiaTingBaoZhangEntity>) result2.getResultObject();
						
						// The same placeholder rule as the flow list keeps one visible "no data"
						// row.
						if(jtlist.size()==0){
							JiaTingBaoZhangEntity jtObj=new JiaTingBaoZhangEntity();
							jtObj.set_JLSJ(getString(R.string.NoticeTS_wushuju));
							jtlist.add(jtObj);
						}
						jtbzAdapter = new JiaTingBaoZhangAdapter(CustThreeMenuActivity.this,jtlist,lvjiatingbaozhang);
						lvjiatingbaozhang.setAdapter(jtbzAdapter);
						
						jtbzAdapter.notifyDataSetChanged();
						// Sets the list's height to the sum of its rows, so it shows every row at
						// once instead of scrolling inside a fixed height.
						setListViewHeightBasedOnChildren(lvjiatingbaozhang);
					}
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				ReturnResult result3 = (ReturnResult)msg.obj;
				if (result3 != null) {
					if ("-2".equals(result3.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					else if ("-1".equals(result3.getResultCode())) {
						Toast.makeText(getApplicationContext(), result3.getResultMessage(), Toast.LENGTH_LONG).show();
					}
					else{
						lstblist=(ArrayList<LiShiTouBaoEntity>) result3.getResultObject();
						// For an empty history only RISKNAME carries the "no data" text. This
						// branch does not resize the list, unlike the non-empty branch.
						if(lstblist.size()==0){
							//将“无数据”赋给RISKNAME，其他数据为空，让列表显示“无数据”。
							LiShiTouBaoEntity lsObj=new LiShiTouBaoEntity();
							lsObj.set_RISKNAME(getString(R.string.NoticeTS_wushuju));
							lstblist.add(lsObj);
							lstbAdapter=new LiShiTouBaoAdapter(CustThreeMenuActivity.this,lstblist,lvlishitoubao);
							lvlishitoubao.setAdapter(lstbAdapter);
							lstbAdapter.notifyDataSetChanged();
						}
						else{
							lstbAdapter=new LiShiTouBaoAdapter(CustThreeMenuActivity.this,lstblist,lvlishitoubao);
							lvlishitoubao.setAdapter(lstbAdapter);
							lstbAdapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(lvlishitoubao);
						}
					}
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				ReturnResult result4 = (ReturnResult)msg.obj;
				if (result4 != null) {
					if ("-2".equals(result4.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					else if ("-1".equals(result4.getResultCode())) {
						Toast.makeText(getApplicationContext(), result4.getResultMessage(), Toast.LENGTH_LONG).show();
					}
					else{
						grxxlist=(ArrayList<GeRenXinXiEntity>) result4.getResultObject();
						if(grxxlist.size()!=0){
							//如果个人信息不为空，则开放编辑按钮。
							if("1".equals(IsSelf)){
								btnbianji.setVisibility(View.VISIBLE);
							}
							
							//名称
							tvname.setText(grxxlist.get(0).getName());
							// Only "1" shows the flag image; any other value, null included, makes
							// it INVISIBLE, which keeps its space in the layout.
							if ("1".equals(grxxlist.get(0).getSingleFlag())) {
								ivSingleFlag.setVisibility(View.VISIBLE);
							} else {
								ivSingleFlag.setVisibility(View.INVISIBLE);
							}
							//性别
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getSex())){
								// Coded fields are looked up by category and raw value; a known
								// code shows its SysCode text, an unknown code shows the raw
								// value, and an empty one shows blank. The same pattern is used
								// for paper type, customer source and area attribute.
								SysCode sex= SysCode.getCode("FIN_XContacts_Sex", grxxlist.get(0).getSex());
								if(sex!=null){
									tvsex.setText(sex.toString());
								}
								else{
									tvsex.setText(grxxlist.get(0).getSex());
								}
							}
							else{
								tvsex.setText("");
							}
							//证件类型
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getZhengjianType())){
								SysCode zjlx=SysCode.getCode("FIN_XContacts_PaperType", grxxlist.get(0).getZhengjianType());
								if(zjlx!=null){
									tvzhengjianleixing.setText(zjlx.toString());
								}
								else{
									tvzhengjianleixing.setText(grxxlist.get(0).getZhengjianType());
								}
							}
							else{
								tvzhengjianleixing.setText("");
							}
							//证件号码
							tvzhengjianhaoma.setText(grxxlist.get(0).getZhengjianhaoma());
							//生日
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getBirthday())){
								// Keeps the text before the first space, so a value with a time
								// part after a space shows only the part before it.
								String br[] =grxxlist.get(0).getBirthday().split(" ");
								tvbirthday.setText(br[0]);
							}
							else{
								tvbirthday.setText("");
							}
							//手机
							tvshouji.setText(grxxlist.get(0).getShouji());
							//办公室
							tvbangongshi.setText(grxxlist.get(0).getBangongshi());
							//家庭电话
							tvjiatingdianhua.setText(grxxlist.get(0).getJiatingdianhua());
							//客户来源
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getKehulaiyuan())){
								SysCode kehulaiyuan=SysCode.getCode("FIN_KHLY",grxxlist.get(0).getKehulaiyuan());
								if(kehulaiyuan!=null){
									tvkehulaiyuan.setText(kehulaiyuan.toString());
								}
								else{
									tvkehulaiyuan.setText(grxxlist.get(0).getKehulaiyuan());
								}
							}
							else{
								tvkehulaiyuan.setText("");
							}
							tvquyu.setText(grxxlist.get(0).getQuyu());
							tvzuquyu.setText(grxxlist.get(0).getZuquyu());
							// A new listener replaces the old one on each case-4 result, and it
							// reads grxxlist at tap time, so it shows the latest loaded value.
							tvzuquyu.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Toast.makeText(context, grxxlist.get(0).getZuquyu(), Toast.LENGTH_LONG).show();
								}
							});

							//区域属性
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQuyushuxing())){
								SysCode quyushuxing=SysCode.getCode("FIN_AgentAreaFlag_FLAG", grxxlist.get(0).getQuyushuxing());
								if(quyushuxing!=null){
									tvquyushuxing.setText(quyushuxing.toString());
								}
								else{
									tvquyushuxing.setText(grxxlist.get(0).getQuyushuxing());
								}
							}
							else{
								tvquyushuxing.setText("");
							}
							tvdizhi.setText(grxxlist.get(0).getDizhi());
							// Each non-empty contact is appended as label, value and ";", and
							// every label after QQ starts with a space. With QQ "A" and Email "B"
							// the text is "qq:A; Email:B;"; with MSN "C" alone it is " MSN:C;".
							String qtlx="";
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQQ())){
								qtlx=qtlx+"qq:"+grxxlist.get(0).getQQ()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getMSN())){
								qtlx=qtlx+" MSN:"+grxxlist.get(0).getMSN()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getWeixin())){
								qtlx=qtlx+" "+getString(R.string.NewCustomer_WX)+grxxlist.get(0).getWeixin()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getEmail())){
								qtlx=qtlx+" Email:"+grxxlist.get(0).getEmail()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQita())){
								qtlx=qtlx+" "+getString(R.string.NewCustomer_qita)+grxxlist.get(0).getQita()+";";
							}
							tvqitalianxifangshi.setText(qtlx);
						}
						else{
							// Disables the edit button, which processLogic has already hidden.
							btnbianji.setEnabled(false);
							Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_wushuju), Toast.LENGTH_LONG).show();
						}
					}
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
				default:
					break;
			}
		}
	};
	/**
	 * Request codes 1, 2 and 3 match the cases in onActivityResult. The add screens use different
	 * extra keys: "CUSTNO" with "AddOrUpdate_LS"="0" for flow, "CustNo" with "addorupdate"="0" for
	 * family.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_KHDA_bianji:
			Intent intent = new Intent(CustThreeMenuActivity.this,CustomerInfoActivity.class);
			intent.putExtra("CUSTNO", cousno);
			startActivityForResult(intent,1);
			break;
		case R.id.btn_KHDA_liushuiSave:
			Intent intent1 = new Intent(this,GeRenLiuShuiSaveActivity.class);
			intent1.putExtra("CUSTNO", cousno);
			intent1.putExtra("AddOrUpdate_LS", "0");
			startActivityForResult(intent1,2);
			break;
		case R.id.btn_KHDA_jiatingbaozhangSave:
			Intent intent2 = new Intent(CustThreeMenuActivity.this,CustFamilyUpdateActivity.class);
			intent2.putExtra("CustNo", cousno);
			intent2.putExtra("addorupdate", "0");
			startActivityForResult(intent2,3);
			break;
		default:
			break;
		}
	}
	/**
	 * Measures each row with measure(0, 0), which passes UNSPECIFIED specs so every row takes its
	 * natural size, then adds one divider between each pair of rows. Three 50 px rows with a 2 px
	 * divider give 150 + 2*2 = 154. Callers pass lists with at least one row, and the cast below
	 * requires the list's layout params to be MarginLayoutParams.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) { 
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) { 
            return; 
        } 
  
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
            // Passing null as convertView makes the adapter build a fresh row, so measuring does
            // not reuse the list's visible rows.
            View listItem = listAdapter.getView(i, null, listView); 
            listItem.measure(0, 0); // 计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
        } 
  
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        //listView.getDividerHeight()获取子项间分隔符占用的高度 
        //params.height最后得到整个ListView完整显示需要的高度 
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);//设置listview间边距
        //设置margin属性,采用强制转换 
        listView.setLayoutParams(params); 
    }
	/**
	 * Case 1 reloads personal info whatever the result code. Cases 2 and 3 reload all four
	 * sections only when data is not null and the result code is 101 or 102.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		//刷新个人信息
		case 1:
			if(!StringUtil.isNullOrEmpty(cousno)){
				ThreadsJT(cousno,AccCustno);
			}
			break;
		//刷新个人流水
		case 2:
			if(data!=null){
				if(101==resultCode){
					if(!StringUtil.isNullOrEmpty(cousno)){
						Threads(cousno,AccCustno);
					}
				}
			}
			break;
		//刷新家庭保障
		case 3:
			if(data!=null){
				if(102==resultCode){
					if(!StringUtil.isNullOrEmpty(cousno)){
						Threads(cousno,AccCustno);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Touches that reach the activity hide the soft keyboard. With no focused view, focus is first
	 * moved to the mobile field so a window token is available.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		//主要点击后自动隐藏软键盘
		View currentView=this.getCurrentFocus();
		if(currentView == null){
			currentView=tvshouji;
			currentView.requestFocus();
		}
		if (currentView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// The event is still passed to the base class, so hiding the keyboard does not consume the
		// touch.
		return super.onTouchEvent(event);
	}
}
