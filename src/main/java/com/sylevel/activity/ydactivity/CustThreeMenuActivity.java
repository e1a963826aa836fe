/*
 * Shows one customer's profile in landscape, split into personal details, a scrolling table of
 * personal flow records, a family protection list and a list of past policies. The base-class
 * hooks setViewLayout, findViewById, setListener and processLogic depend on each other in that
 * order: the layout is inflated first, then views are bound, then listeners attached, then data
 * loaded. Loading runs four background threads, each posting a Message with what 1 to 4 to the
 * handler, which fills the matching section on the UI thread. The edit and add buttons open child
 * screens with request codes 1 to 3, and onActivityResult reloads either the personal details
 * alone or all four sections.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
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

/**
 * 客户档案主界面
 * 
 * @see 加载UI界面和逻辑处理流程还有监听事件的触发
 * 
 */
public class CustThreeMenuActivity extends SrxPubUIActivity {
	// 返回结果对象
	private ArrayList<GeRenLiuShuiEntity> grlslist;
	/**
	 * Filled only by the handler; the item click listeners index these lists by row position, so
	 * they must be the same lists the adapters display.
	 */
	private ArrayList<JiaTingBaoZhangEntity> jtlist;
	private ArrayList<LiShiTouBaoEntity> lstblist;
	private ArrayList<GeRenXinXiEntity> grxxlist;
	/** 网络调用缓冲对话框 */
	private ProgressDialog myDialog;
	/** 个人流水列表 */
	private ScrollListView sl;
	private ListView lvlishitoubao;
	private ListView lvjiatingbaozhang;
	private GeRenLiuShuiAdapter grlsAdapter;
	private JiaTingBaoZhangAdapter jtbzAdapter;
	private LiShiTouBaoAdapter lstbAdapter;
	private Button btnbianji;
	private ImageButton btnliushuiSave;
	private ImageButton btnjiatingSave;
	/**
	 * CRM customer number from the "CRMCustNo" extra; drives the flow, family and personal-detail
	 * fetches and is passed to every child screen.
	 */
	private String cousno = ""; // 客户号
	/**
	 * Taken from the "ACCCustNo" extra and used only for the past-policy fetch.
	 */
	private String AccCustno = ""; // 客户号
	/**
	 * Only "1" makes the add and edit buttons visible; any other value, including null when the
	 * extra is missing, keeps them hidden.
	 */
	private String IsSelf = "0";// 获取该界面是从id资料卡还是crm资料卡跳转过来的
	private TextView tvname;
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

	@Override
	public void onClick(View v) {
		// Each button's request code is matched in onActivityResult: 1 for profile edit, 2 for
		// adding a flow record ("0" means add), 3 for adding a family protection entry.
		switch (v.getId()) {
		// 客户档案
		case R.id.btn_KHDA_bianji:
			Intent intent = new Intent(CustThreeMenuActivity.this, CustomerInfoActivity.class);
			intent.putExtra("CUSTNO", cousno);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_KHDA_liushuiSave:
			Intent intent1 = new Intent(CustThreeMenuActivity.this, GeRenLiuShuiSaveActivity.class);
			intent1.putExtra("CUSTNO", cousno);
			intent1.putExtra("AddOrUpdate_LS", "0");
			startActivityForResult(intent1, 2);
			break;
		case R.id.btn_KHDA_jiatingbaozhangSave:
			Intent intent2 = new Intent(CustThreeMenuActivity.this, CustFamilyUpdateActivity.class);
			intent2.putExtra("CustNo", cousno);
			intent2.putExtra("addorupdate", "0");
			startActivityForResult(intent2, 3);
			break;
		default:
			break;
		}
	}

	// 读取客户号并加载布局
	@Override
	protected void setViewLayout() {
		Intent intent = this.getIntent();
		// getStringExtra returns null for a missing extra, replacing the field defaults above.
		cousno = intent.getStringExtra("CRMCustNo");
		AccCustno = intent.getStringExtra("ACCCustNo");
		IsSelf = intent.getStringExtra("IsSelf");
		// A missing account number only warns; the past-policy fetch still runs with it.
		if (StringUtil.isNullOrEmpty(AccCustno)) {
			Toast.makeText(this.getApplicationContext(),
					this.getString(R.string.xushou_HXkehuhaonull), Toast.LENGTH_SHORT).show();
		}
		// finish() does not leave this method, so the layout below is still inflated; processLogic
		// then skips the fetch because the number is empty.
		if (StringUtil.isNullOrEmpty(cousno)) {
			this.finish();
			Toast.makeText(this.getApplicationContext(),
					this.getString(R.string.xushou_CRMkehuhaonotnull), Toast.LENGTH_SHORT).show();
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The screen content is placed inside the base layout's frame, so every view bound in
		// findViewById must come from custinfo_xml.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.custinfo_xml, null);
		fl.addView(view);
		this.setMenuTopColor(181);
	}

	@Override
	protected void findViewById() {
		lvlishitoubao=(ListView) this.findViewById(R.id.lv_KHDA_lishitoubao);
		lvjiatingbaozhang=(ListView) this.findViewById(R.id.lv_KHDA_jiatingbaozhang);
		sl = (ScrollListView) this.findViewById(R.id.scrollListView_liushui);
		
		//个人信息的值
		this.tvname=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_name);
		this.tvsex=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_sex);
		this.tvzhengjianleixing=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_zhengjianleixing);
		this.tvzhengjianhaoma=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_zhengjianhaoma);
		this.tvbirthday=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_birthday);
		this.tvshouji=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_shouji);
		this.tvbangongshi=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_bangongshi);
		this.tvjiatingdianhua=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_jiatingdianhua);
		this.tvkehulaiyuan=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_kehulaiyuan);
		this.tvquyu=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_quyu);
		this.tvzuquyu=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_zuquyu);
		this.tvquyushuxing=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_quyushuxing);
		this.tvdizhi=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_dizhi);
		this.tvqitalianxifangshi=(TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_qitalianxifangshi);

		
		// 客户档案
		btnbianji = (Button) this.findViewById(R.id.btn_KHDA_bianji);
		btnliushuiSave = (ImageButton) this.findViewById(R.id.btn_KHDA_liushuiSave);
		btnjiatingSave = (ImageButton) this.findViewById(R.id.btn_KHDA_jiatingbaozhangSave);
		
	}

	@Override
	protected void setListener() {
		// 客户档案
		btnbianji.setOnClickListener(this);
		btnliushuiSave.setOnClickListener(this);
		btnjiatingSave.setOnClickListener(this);
		// Address and other-contact fields show their full text in a long toast when tapped.
		tvdizhi.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Toast.makeText(CustThreeMenuActivity.this, tvdizhi.getText(), Toast.LENGTH_LONG).show();
			}
		});
		tvqitalianxifangshi.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Toast.makeText(CustThreeMenuActivity.this, tvqitalianxifangshi.getText(), Toast.LENGTH_LONG).show();
			}
		});
		// For an empty result the handler adds one fresh placeholder entity; when the tapped row's
		// _LSBH is null the click is ignored, otherwise the family screen opens in update mode "1"
		// under request code 3.
		lvjiatingbaozhang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (jtlist.get(position).get_LSBH() == null) {
					return;
				}
				Intent intent = new Intent(CustThreeMenuActivity.this, CustFamilyUpdateActivity.class);
				intent.putExtra("jtbz_lsbh", jtlist.get(position).get_LSBH());
				intent.putExtra("addorupdate", "1");
				startActivityForResult(intent, 3);
			}
		});
		// Same rule as the family list: a row without _LSBH does nothing, a real flow row opens
		// the flow screen in update mode under request code 2.
		sl.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (grlslist.get(position).get_LSBH() == null) {
					return;
				}
				Intent intent = new Intent(CustThreeMenuActivity.this, GeRenLiuShuiSaveActivity.class);
				intent.putExtra("lsbh_GeRenDangAn", grlslist.get(position).get_LSBH());
				intent.putExtra("AddOrUpdate_LS", "1");
				startActivityForResult(intent, 2);
			}
		});
	}

	// 设置按钮可见性、加载数据并初始化流水列表表头
	@Override
	protected void processLogic() {
		// All three buttons start hidden; the edit button becomes visible only in handler case 4
		// once personal details exist.
		btnliushuiSave.setVisibility(View.GONE);
		btnjiatingSave.setVisibility(View.GONE);
		btnbianji.setVisibility(View.GONE);
		if("1".equals(IsSelf)){// 判断是否是自己的客户资料卡，如果不是，那么按钮隐藏。
			btnliushuiSave.setVisibility(View.VISIBLE);
			btnjiatingSave.setVisibility(View.VISIBLE);
		}
		// 获取数据
		if (!StringUtil.isNullOrEmpty(cousno)) {
			this.Threads(cousno,AccCustno);
		}
		
		// Builds the header of the flow table: thirteen titles, each wrapped in a ListMember with
		// the same 160 and 60 arguments.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = { this.getString(R.string.xushou_jilushijian),
				this.getString(R.string.xushou_danganliushui_hangye1), this.getString(R.string.xushou_zhiye),
				this.getString(R.string.xushou_zhiwu),this.getString(R.string.xushou_shouru),
				this.getString(R.string.xushou_hunfou),
				this.getString(R.string.xushou_danganliushui_jiatingshouru1),
				this.getString(R.string.xushou_danganliushui_shehuiyingxiang1),
				this.getString(R.string.xushou_danganliushui_zhuanjieshaonengli1),	
				this.getString(R.string.xushou_aihao),
				this.getString(R.string.xushou_danganliushui_aihao1),
				this.getString(R.string.xushou_zuihouweihuren),				
				this.getString(R.string.xushou_beizhu) };
		
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 60));
		}
		sl.setMembers(lstMember, 1);
	}

	/**
	 * 在使用网络请求时，为了防止堵塞UI线程，使用多线程实现该需求
	 */
	public void Threads(final String custon, final String AccCustno) {
		// One dialog covers all four fetches, but only the flow-record thread dismisses it, so it
		// closes when that fetch ends whatever the other three are doing.
		myDialog = ProgressDialog.show(CustThreeMenuActivity.this,
				this.getString(R.string.NoticeTSjjiazai),
				this.getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(true);// 设置可以用back键取消

		// Each thread posts its result, or null when the call threw, under its own what code; the
		// handler shows a network error for null.
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
					result = liushuiJK.getGeRenLiuShuiInfo(custon);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block closes the dialog even when the fetch throws, and it runs
					// before the message is posted.
					myDialog.dismiss();// 调用dismiss()方法取消
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
					result = liushuiJK.getJiaTingBaoZhangInfo(custon);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 2;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
					// Only the past-policy query uses the account number; the other three use the
					// CRM number.
					result = liushuiJK.getLishiTouBaoInfoById(AccCustno);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 3;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
					result = liushuiJK.getGeRenXinxiById(custon);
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
	 * 在使用网络请求时，为了防止堵塞UI线程，使用多线程实现该需求
	 */
	public void ThreadsJT(final String custon, final String AccCustno) {
		// Reloads only personal details (what 4), for the return from the profile editor; the
		// dialog closes when this single fetch ends.
		myDialog = ProgressDialog.show(CustThreeMenuActivity.this,
				this.getString(R.string.NoticeTSjjiazai),
				this.getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(true);// 设置可以用back键取消
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					KeHuDangAnBussiness liushuiJK = new KeHuDangAnBussiness();
					result = liushuiJK.getGeRenXinxiById(custon);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					myDialog.dismiss();// 调用dismiss()方法取消
				}
				Message message = new Message();
				message.what = 4;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Created with the no-argument constructor during activity construction, so messages run on
	 * the main thread, where touching views is allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Every case follows one rule: null result shows a network error, code "-2" shows a
			// network error, "-1" shows the server's message, and any other code is treated as
			// success and its result object cast to a list.
			switch (msg.what) {
			case 1://获取个人流水记录
				ReturnResult result1 = (ReturnResult) msg.obj;
				if (result1 != null) {
					if ("-2".equals(result1.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
								.show();
						// Returning here ends handleMessage, with the same effect as break.
						return;
					} else if ("-1".equals(result1.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),
								result1.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						grlslist = (ArrayList<GeRenLiuShuiEntity>) result1
								.getResultObject();
						// An empty list gets one placeholder whose record time holds the no-data
						// text, so the table shows a single row instead of nothing.
						if(grlslist.size()==0){
							GeRenLiuShuiEntity grObj=new GeRenLiuShuiEntity();
							grObj.set_JLSJ(getString(R.string.NoticeTS_wushuju));
							grlslist.add(grObj);
						}
						grlsAdapter = new GeRenLiuShuiAdapter(CustThreeMenuActivity.this,
								grlslist);
						// setValue is called on the adapter before it is handed to the scroll
						// list, and the list then uses the adapter's mArrayListMovable as its
						// movable view.
						grlsAdapter.setValue();// 设置数值
						sl.setScrollListViewAdapter(grlsAdapter, true);
						sl.setMovabaleView(grlsAdapter.mArrayListMovable);
					}
				} else {
					Toast.makeText(CustThreeMenuActivity.this
							.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
							.show();
				}
				break;
			case 2://获取家庭保障
				ReturnResult result2 = (ReturnResult) msg.obj;
				if (result2 != null) {
					if ("-2".equals(result2.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
								.show();
						return;
					} else if ("-1".equals(result2.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),
								result2.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						jtlist= (ArrayList<JiaTingBaoZhangEntity>) result2.getResultObject();
						// Same placeholder rule as the flow list, giving the family list at least
						// one row before its height is computed.
						if(jtlist.size()==0){
							JiaTingBaoZhangEntity jtObj=new JiaTingBaoZhangEntity();
							jtObj.set_JLSJ(CustThreeMenuActivity.this.getString(R.string.NoticeTS_wushuju));
							jtlist.add(jtObj);
						}
						jtbzAdapter = new JiaTingBaoZhangAdapter(
								CustThreeMenuActivity.this, jtlist, lvjiatingbaozhang);
						lvjiatingbaozhang.setAdapter(jtbzAdapter);
						jtbzAdapter.notifyDataSetChanged();
						// The list sits inside a scrolling layout, so its height is set to fit
						// every row.
						setListViewHeightBasedOnChildren(lvjiatingbaozhang);
					}
				} else {
					Toast.makeText(CustThreeMenuActivity.this
							.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
							.show();
				}
				break;
			case 3://获取历史投保记录
				ReturnResult result3 = (ReturnResult) msg.obj;
				if (result3 != null) {
					if ("-2".equals(result3.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
								.show();
						return;
					} else if ("-1".equals(result3.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),
								result3.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						lstblist= (ArrayList<LiShiTouBaoEntity>) result3.getResultObject();
						// For an empty history the placeholder carries the no-data text in
						// RISKNAME, and only the non-empty branch recomputes the list height.
						if(lstblist.size()==0){
							LiShiTouBaoEntity lsObj=new LiShiTouBaoEntity();
							lsObj.set_RISKNAME(CustThreeMenuActivity.this.getString(R.string.NoticeTS_wushuju));
							lstblist.add(lsObj);
							lstbAdapter = new LiShiTouBaoAdapter(
									CustThreeMenuActivity.this, lstblist, lvlishitoubao);
							lvlishitoubao.setAdapter(lstbAdapter);
							lstbAdapter.notifyDataSetChanged();
						}else{
							lstbAdapter = new LiShiTouBaoAdapter(
									CustThreeMenuActivity.this, lstblist, lvlishitoubao);
							lvlishitoubao.setAdapter(lstbAdapter);
							lstbAdapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(lvlishitoubao);
						}
					}
				} else {
					Toast.makeText(CustThreeMenuActivity.this
							.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
							.show();
				}
				break;
				
			case 4://获取个人信息进行赋值
				ReturnResult result4 = (ReturnResult) msg.obj;
				if (result4 != null) {
					if ("-2".equals(result4.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
								.show();
						return;
					} else if ("-1".equals(result4.getResultCode())) {
						Toast.makeText(CustThreeMenuActivity.this
								.getApplicationContext(),
								result4.getResultMessage(),
								Toast.LENGTH_LONG).show();
						return;
					} else {
						// Only the first record is shown.
						grxxlist= (ArrayList<GeRenXinXiEntity>) result4.getResultObject();
						if(grxxlist.size()!=0){
							// The edit button appears only when details exist and IsSelf is "1".
							if("1".equals(IsSelf)){
								btnbianji.setVisibility(View.VISIBLE);
							}
							tvname.setText(grxxlist.get(0).getName());
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getSex())){
								// Coded values are turned into text through SysCode.getCode with a
								// category name; when no entry matches, the raw code is shown, and
								// an empty code clears the field.
								SysCode sex=SysCode.getCode("FIN_XContacts_Sex", grxxlist.get(0).getSex());
								if(sex!=null){
									tvsex.setText(sex.toString());
								}else{
									tvsex.setText(grxxlist.get(0).getSex());
								}
							}else{
								tvsex.setText("");
							}
							
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getZhengjianType())){
								SysCode zjlx=SysCode.getCode("FIN_XContacts_PaperType", grxxlist.get(0).getZhengjianType());
								if(zjlx!=null){
									tvzhengjianleixing.setText(zjlx.toString());
								}else{
									tvzhengjianleixing.setText(grxxlist.get(0).getZhengjianType());
								}
							}else{
								tvzhengjianleixing.setText("");
							}
							tvzhengjianhaoma.setText(grxxlist.get(0).getZhengjianhaoma());
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getBirthday())){
								// Keeps only the text before the first space, so a birthday stored
								// as "A B" shows "A"; a value without a space is shown whole.
								String [] br=grxxlist.get(0).getBirthday().split(" ");
								tvbirthday.setText(br[0]);
							}else{
								tvbirthday.setText("");
							}
							tvshouji.setText(grxxlist.get(0).getShouji());
							tvbangongshi.setText(grxxlist.get(0).getBangongshi());
							tvjiatingdianhua.setText(grxxlist.get(0).getJiatingdianhua());
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getKehulaiyuan())){
								SysCode kehulaiyuan=SysCode.getCode("FIN_KHLY", grxxlist.get(0).getKehulaiyuan());
								if(kehulaiyuan!=null){
									tvkehulaiyuan.setText(kehulaiyuan.toString());
								}else{
									tvkehulaiyuan.setText(grxxlist.get(0).getKehulaiyuan());
								}
							}else{
								tvkehulaiyuan.setText("");
							}
							tvquyu.setText(grxxlist.get(0).getQuyu());
							tvzuquyu.setText(grxxlist.get(0).getZuquyu());
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQuyushuxing())){
								SysCode quyushuxing=SysCode.getCode("FIN_AgentAreaFlag_FLAG", grxxlist.get(0).getQuyushuxing());
								if(quyushuxing!=null){
									tvquyushuxing.setText(quyushuxing.toString());
								}else{
									tvquyushuxing.setText(grxxlist.get(0).getQuyushuxing());
								}
							}else{
								tvquyushuxing.setText("");
							}
							tvdizhi.setText(grxxlist.get(0).getDizhi());
							// Joins each non-empty contact as label plus value plus ";", with a
							// leading space on every label but QQ; QQ "123" plus Email "x" gives
							// "qq:123; Email:x;".
							String qtlx="";
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQQ())){
								qtlx+="qq:"+grxxlist.get(0).getQQ()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getMSN())){
								qtlx+=" MSN:"+grxxlist.get(0).getMSN()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getWeixin())){
								qtlx+=" "+CustThreeMenuActivity.this.getString(R.string.NewCustomer_WX)+grxxlist.get(0).getWeixin()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getEmail())){
								qtlx+=" Email:"+grxxlist.get(0).getEmail()+";";
							}
							if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQita())){
								qtlx+=" "+CustThreeMenuActivity.this.getString(R.string.NewCustomer_qita)+grxxlist.get(0).getQita()+";";
							}
							tvqitalianxifangshi.setText(qtlx);
							
						}else{
							// Disabling matters after a reload, since an earlier successful load
							// may have made the button visible.
							btnbianji.setEnabled(false);
							Toast.makeText(CustThreeMenuActivity.this
									.getApplicationContext(),getString(R.string.NoticeTS_wushuju),Toast.LENGTH_LONG)
									.show();
						}
					}
				} else {
					Toast.makeText(CustThreeMenuActivity.this
							.getApplicationContext(),getString(R.string.networkException),Toast.LENGTH_LONG)
							.show();
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * listview嵌套listview适应，动态设置listview的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter the list keeps its current height.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is built fresh and measured with no size limit, because measure(0, 0)
			// passes MeasureSpec.UNSPECIFIED with size 0.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Sum of row heights plus one divider per gap: three rows of 50 with divider 2 give 150 +
		// 2 * 2 = 154.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		// 为ListView增加左右上下外边距
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Personal details are reloaded whatever the result code or data, including when the user
        // backs out of the editor.
        case 1:
        	if (!StringUtil.isNullOrEmpty(cousno)) {
				this.ThreadsJT(cousno, AccCustno);
			}
            break;
        case 2:// 添加或修改个人流水
			// A full four-section reload happens only when the flow screen returns 101 with
			// non-null data.
			if (data != null && 101 == resultCode) {
				if (!StringUtil.isNullOrEmpty(cousno)) {
					this.Threads(cousno, AccCustno);
				}
			}
			break;
		case 3:// 修改或添加家庭保障
			// The family screen has to return 102 with data to trigger the same full reload.
			if (data != null && 102 == resultCode) {
				if (!StringUtil.isNullOrEmpty(cousno)) {
					this.Threads(cousno, AccCustno);
				}
			}
			break;
        default:
        	break;
        }
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches no child consumed reach here and hide the soft keyboard; with no focused view,
		// the phone field takes focus and supplies the window token.
		View v = getCurrentFocus();
		if (v == null) {
			tvshouji.requestFocus();
			v = tvshouji;
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS );
		}
		return super.onTouchEvent(event);
	}
}
