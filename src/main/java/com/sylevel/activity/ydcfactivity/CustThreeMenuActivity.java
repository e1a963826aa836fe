/*
 * Shows one customer's record screen in landscape, with personal details, a scrollable grid of
 * record rows, a family list and a history list. The customer numbers come from the launching
 * Intent. processLogic starts Threads, which runs four background queries on KeHuDangAnBussiness;
 * each posts its ReturnResult to handler tagged 1 to 4, and handler fills the matching views on
 * the main thread. The edit and add buttons and the row taps open other screens with request codes
 * 1 to 3. onActivityResult uses those codes to reload either the personal details alone or
 * everything. processLogic, handler and the listeners all use the views bound in findViewById, so
 * that binding must happen before them.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.bussiness.yfcfbussiness.cxbk.KeHuDangAnBussiness;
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
 * 客户档案
 */
public class CustThreeMenuActivity extends SrxPubUIActivity {
	/**
	 * Personal-detail fields, all filled only by handler case 4 from the first entry of
	 * grlxxlist's counterpart grxxlist.
	 */
	private TextView tvname, tvsex, tvzhengjianleixing, tvzhengjianhaoma,
			tvbirthday, tvshouji, tvbangongshi, tvjiatingdianhua,
			tvkehulaiyuan, tvquyu, tvzuquyu, tvquyushuxing, tvdizhi,
			tvqitalianxifangshi, tvqitayidankehu;

	/**
	 * Grid for the record rows; its column headers are set in processLogic and its rows by handler
	 * case 1.
	 */
	private ScrollListView sl ;
	/**
	 * Rows behind sl; the sl item listener indexes this list by the tapped position, so it must
	 * stay the same list the adapter was built from.
	 */
	private ArrayList<GeRenLiuShuiEntity> grlslist;
	private ListView lvlishitoubao, lvjiatingbaozhang;
	/**
	 * Rows behind lvjiatingbaozhang; the family item listener indexes this list by position in the
	 * same way.
	 */
	private ArrayList<JiaTingBaoZhangEntity> jtlist;
	private ArrayList<LiShiTouBaoEntity> lstblist;
	private Button btnbianji ;
	private ImageButton btnliushuiSave ;
	private ImageButton btnjiatingSave ;
	private GeRenLiuShuiAdapter grlsAdapter ;
	private JiaTingBaoZhangAdapter jtbzAdapter ;
	private LiShiTouBaoAdapter lstbAdapter;
	/**
	 * Only element 0 is ever read; an empty list disables the edit button instead.
	 */
	private ArrayList<GeRenXinXiEntity> grxxlist;
	/**
	 * Value of the "CRMCustNo" extra; it is the key for three of the four queries and is passed to
	 * the edit and add screens.
	 */
	private String cousno="";
	/**
	 * Value of the "ACCCustNo" extra; it is used only for the history query in Threads.
	 */
	private String AccCustno="";
	/**
	 * Becomes the "IsSelf" extra, which may be null; every check compares the literal "1" first,
	 * so null simply counts as not "1".
	 */
	private String IsSelf="0";
	/**
	 * Read in findViewById; a value of "3" keeps the edit button hidden even when IsSelf is "1".
	 */
	private String CustType ="";
	/**
	 * Shared by Threads and ThreadsJT, and each call replaces it with a new dialog; only the
	 * thread that runs the first query dismisses it.
	 */
	private ProgressDialog myDialog = null;
	/**
	 * Created as a field of the activity, so it is bound to the main thread's looper and
	 * handleMessage may touch views; msg.what picks which query's result is being delivered.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Each case reads the result the same way: a null result or code "-2" shows the
			// network toast, "-1" shows the server's message, and any other code is treated as
			// success.
			switch (msg.what) {
				case 1:
					ReturnResult result1=(ReturnResult)msg.obj;
					if(result1!=null)
					{
						if("-2".equals(result1.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
						}
						else if("-1".equals(result1.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), result1.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							grlslist=(ArrayList<GeRenLiuShuiEntity>) result1.getResultObject();
							// An empty result gets one placeholder row whose record-time column
							// holds the no-data text; that row has no _LSBH, so the sl tap
							// listener ignores it.
							if(grlslist.size()==0)
							{
								GeRenLiuShuiEntity grObj = new GeRenLiuShuiEntity();
								grObj.set_JLSJ(getString(R.string.NoticeTS_wushuju));
								grlslist.add(grObj);
							}

							grlsAdapter = new GeRenLiuShuiAdapter(CustThreeMenuActivity.this, grlslist);
		        			grlsAdapter.setValue();
							sl.setScrollListViewAdapter(grlsAdapter, true);
							// Handed over after the adapter is attached, using the adapter's
							// mArrayListMovable list.
							sl.setMovabaleView(grlsAdapter.mArrayListMovable);
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
		
					break;
				case 2:
					ReturnResult result2=(ReturnResult)msg.obj;
					if(result2!=null)
					{
						if("-2".equals(result2.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
						}
						else if("-1".equals(result2.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), result2.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							jtlist=(ArrayList<JiaTingBaoZhangEntity>) result2.getResultObject();
							// Same placeholder approach as case 1, so the family list shows a
							// no-data row that the item listener ignores because it has no _LSBH.
							if(jtlist.size()==0)
							{
								JiaTingBaoZhangEntity jtObj = new JiaTingBaoZhangEntity();
								jtObj.set_JLSJ(getString(R.string.NoticeTS_wushuju));
								jtlist.add(jtObj);
								
							}

							jtbzAdapter = new JiaTingBaoZhangAdapter(CustThreeMenuActivity.this, jtlist,lvjiatingbaozhang);
							lvjiatingbaozhang.setAdapter(jtbzAdapter);
							jtbzAdapter.notifyDataSetChanged();
							
							// The list is stretched to show every row at once, using the summed
							// item heights.
							setListViewHeightBasedOnChildren(lvjiatingbaozhang);
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				case 3:
					ReturnResult result3=(ReturnResult)msg.obj;
					if(result3!=null)
					{
						if("-2".equals(result3.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
						}
						else if("-1".equals(result3.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), result3.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							lstblist=(ArrayList<LiShiTouBaoEntity>) result3.getResultObject();
							// A non-empty history is shown and resized; an empty one gets a
							// placeholder whose risk-name column carries the no-data text, and the
							// list is not resized.
							if(lstblist.size()!=0)
							{
								lstbAdapter = new LiShiTouBaoAdapter(CustThreeMenuActivity.this, lstblist,lvlishitoubao);
								lvlishitoubao.setAdapter(lstbAdapter);
								lstbAdapter.notifyDataSetChanged();
								
								setListViewHeightBasedOnChildren(lvlishitoubao);
							}
							else
							{
								LiShiTouBaoEntity lsObj = new LiShiTouBaoEntity();
								lsObj.set_RISKNAME(getString(R.string.NoticeTS_wushuju));
								lstblist.add(lsObj);
								lstbAdapter = new LiShiTouBaoAdapter(CustThreeMenuActivity.this, lstblist,lvlishitoubao);
								lvlishitoubao.setAdapter(lstbAdapter);
								lstbAdapter.notifyDataSetChanged();
							}
							
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
				case 4:
					ReturnResult result4=(ReturnResult)msg.obj;
					if(result4!=null)
					{
						if("-2".equals(result4.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
						}
						else if("-1".equals(result4.getResultCode()))
						{
							Toast.makeText(getApplicationContext(), result4.getResultMessage(), Toast.LENGTH_LONG).show();
						}
						else
						{
							grxxlist=(ArrayList<GeRenXinXiEntity>) result4.getResultObject();
							if(grxxlist.size()!=0)
							{
								// The order matters: the button is first shown for the customer's
								// own record, then hidden again when CustType is "3".
								if("1".equals(IsSelf)){btnbianji.setVisibility(View.VISIBLE);};
								if(!StringUtil.isNullOrEmpty(CustType)&&"3".equals(CustType))
								{
									btnbianji.setVisibility(View.GONE);
								}
								tvname.setText(grxxlist.get(0).getName());
								// Coded fields follow one pattern: look the value up in a SysCode
								// category and show its label, fall back to the raw code when the
								// lookup returns null, and show blank when the value is empty.
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getSex()))
								{
						    		SysCode sex = SysCode.getCode("FIN_XContacts_Sex", grxxlist.get(0).getSex());
						    		if(sex!=null)
						    		{
						    			tvsex.setText(sex.toString());
						    		}
						    		else
						    		{
						    			tvsex.setText(grxxlist.get(0).getSex());
						    		}
								}
								else
								{
									tvsex.setText("");
								}
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getZhengjianType()))
								{
									SysCode zjlx = SysCode.getCode("FIN_XContacts_PaperType", grxxlist.get(0).getZhengjianType());
						    		tvzhengjianleixing.setText(zjlx!=null ? zjlx.toString() : grxxlist.get(0).getZhengjianType());
								}
								else
								{
									tvzhengjianleixing.setText("");
								}
								
								tvzhengjianhaoma.setText(grxxlist.get(0).getZhengjianhaoma());
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getBirthday()))
								{
									// Only the part before the first space is kept, so "1980-05-01
									// 00:00:00" is shown as "1980-05-01".
									String []br = grxxlist.get(0).getBirthday().split(" ");
									tvbirthday.setText(br[0]);
								}
								else
								{
									tvbirthday.setText("");
								}
								tvshouji.setText(grxxlist.get(0).getShouji());
								tvbangongshi.setText(grxxlist.get(0).getBangongshi());
								tvjiatingdianhua.setText(grxxlist.get(0).getJiatingdianhua());

								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getKehulaiyuan()))
								{
					    			SysCode kehulaiyuan = SysCode.getCode("FIN_KHLY", grxxlist.get(0).getKehulaiyuan());
					    			if(kehulaiyuan!=null)
					    			{
					    				tvkehulaiyuan.setText(kehulaiyuan.toString());
					    			}
					    			else
					    			{
					    				tvkehulaiyuan.setText(grxxlist.get(0).getKehulaiyuan());
					    			}
								}
								else
								{
									tvkehulaiyuan.setText("");
								}
								
								tvquyu.setText(grxxlist.get(0).getQuyu());
								tvzuquyu.setText(grxxlist.get(0).getZuquyu());
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQuyushuxing()))
								{
									SysCode quyushuxing = SysCode.getCode("FIN_AgentAreaFlag_FLAG", grxxlist.get(0).getQuyushuxing());
									tvquyushuxing.setText(quyushuxing!=null ? quyushuxing.toString() : grxxlist.get(0).getQuyushuxing());
								}
								else
								{
									tvquyushuxing.setText("");
								}
								tvdizhi.setText(grxxlist.get(0).getDizhi());

								// Builds one line from whichever contact values are present, each
								// ending in ";". For example, QQ "123" and MSN "x" give "qq:123;
								// MSN:x;".
								String qtlx="";
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQQ())){qtlx+="qq:"+grxxlist.get(0).getQQ()+";";}
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getMSN())){qtlx+=" MSN:"+grxxlist.get(0).getMSN()+";";}
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getWeixin())){qtlx+=" "+getString(R.string.NewCustomer_WX)+grxxlist.get(0).getWeixin()+";";}
								if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getEmail())){qtlx+=" Email:"+grxxlist.get(0).getEmail()+";";}
							    if(!StringUtil.isNullOrEmpty(grxxlist.get(0).getQita())){qtlx+=" "+getString(R.string.NewCustomer_qita)+grxxlist.get(0).getQita()+";";}
								tvqitalianxifangshi.setText(qtlx);
					    		
								// Unlike the other coded fields, this one is looked up without an
								// empty check; when no label is found, the raw flag is shown.
								SysCode yidan = SysCode.getCode("YDCF_IS_ONE", grxxlist.get(0).getSingleFlag());
								if(yidan==null)
								{
					    			tvqitayidankehu.setText(grxxlist.get(0).getSingleFlag());
								}
								else
								{
									tvqitayidankehu.setText(yidan.toString());
								}
							
							}
							else
							{
								// The server returned no personal row, so editing is disabled for
								// this visit.
								btnbianji.setEnabled(false);
								Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_wushuju), Toast.LENGTH_LONG).show();
							}
							
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
					}
					break;
			}
		}
			
	};

	@Override
	public void onClick(View v) {
		// Request codes 1, 2 and 3 are matched in onActivityResult. The "0" extras open the add
		// forms, while the row taps in setListener pass "1" plus the row key. The family screen
		// takes the customer number under "CustNo", and the other two screens under "CUSTNO".
		switch (v.getId()) {
			case R.id.btn_KHDA_bianji:
				Intent intent = new Intent(CustThreeMenuActivity.this,CustomerInfoActivity.class);	
				intent.putExtra("CUSTNO", this.cousno);
				this.startActivityForResult(intent,1);
				break;
			case R.id.btn_KHDA_liushuiSave:
				Intent intent1 = new Intent(CustThreeMenuActivity.this,GeRenLiuShuiSaveActivity.class);	
				intent1.putExtra("CUSTNO", this.cousno);
				intent1.putExtra("AddOrUpdate_LS", "0");
				this.startActivityForResult(intent1,2);
				break;
			case R.id.btn_KHDA_jiatingbaozhangSave:
				Intent intent2 = new Intent(CustThreeMenuActivity.this,CustFamilyUpdateActivity.class);	
				intent2.putExtra("CustNo", this.cousno);
				intent2.putExtra("addorupdate", "0");
				this.startActivityForResult(intent2,3);
				break;
		}
	}
	@Override
	protected void setViewLayout() {
		// Reads the identifiers before anything loads. A missing ACCCustNo only shows a warning,
		// while a missing CRMCustNo closes the screen.
		Intent intent=getIntent();
		cousno= intent.getStringExtra("CRMCustNo");
		AccCustno= intent.getStringExtra("ACCCustNo");
		IsSelf= intent.getStringExtra("IsSelf");
		if(StringUtil.isNullOrEmpty(this.AccCustno)){Toast.makeText(getApplicationContext(), getString(R.string.xushou_HXkehuhaonull), Toast.LENGTH_SHORT).show();}
		// finish() does not return from this method, so the layout below is still inflated before
		// the activity closes.
		if(StringUtil.isNullOrEmpty(this.cousno)){finish();Toast.makeText(getApplicationContext(), getString(R.string.xushou_CRMkehuhaonotnull), Toast.LENGTH_SHORT).show();}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
		FrameLayout fl = (FrameLayout) this
				.findViewById(R.id.layout_srxpubui_content);
		// The screen's own layout is inflated into the content frame provided by SrxPubUIActivity.
		View view = View.inflate(this, R.layout.ydcf_custinfo_xml, null);
		fl.addView(view);
		// 设置标题背景和标题颜色
		this.setMenuTopColor(181);
	}

	@Override
	protected void findViewById() {

		this.lvlishitoubao = (ListView) this.findViewById(R.id.lv_KHDA_lishitoubao);
		this.lvjiatingbaozhang= (ListView) this.findViewById(R.id.lv_KHDA_jiatingbaozhang);
		this.sl= (ScrollListView) this.findViewById(R.id.scrollListView_liushui);
		
		tvname = (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_name);
		tvsex = (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_sex);
		tvzhengjianleixing = (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_zhengjianleixing);
		tvzhengjianhaoma= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_zhengjianhaoma);
		tvbirthday= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_birthday);
		tvshouji= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_shouji);
		tvbangongshi= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_bangongshi);
		tvjiatingdianhua= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_jiatingdianhua);
		tvkehulaiyuan= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_kehulaiyuan);
		tvquyu= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_quyu);
		tvzuquyu= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_zuquyu);
		tvquyushuxing= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_quyushuxing);
		tvdizhi= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_dizhi );
		tvqitalianxifangshi= (TextView) this.findViewById(R.id.txt_kehudangan_gerenxinxi_qitalianxifangshi);
		tvqitayidankehu= (TextView) this.findViewById(R.id.txt_kehudangan_ydcf_ydkh);
		
		btnbianji = (Button) this.findViewById(R.id.btn_KHDA_bianji);
		btnliushuiSave = (ImageButton) this.findViewById(R.id.btn_KHDA_liushuiSave);
		btnjiatingSave = (ImageButton) this.findViewById(R.id.btn_KHDA_jiatingbaozhangSave);

		// CustType is read here rather than in setViewLayout; handler case 4 checks it.
		CustType=getIntent().getStringExtra("CustType");
	}

	@Override
	protected void setListener() {
		btnbianji.setOnClickListener(this);
		btnliushuiSave.setOnClickListener(this);
		btnjiatingSave.setOnClickListener(this);

		// The address and other-contact fields show their full text in a long toast when tapped.
		tvdizhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(CustThreeMenuActivity.this,tvdizhi.getText(), Toast.LENGTH_LONG).show();
			}
		});
		tvqitalianxifangshi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(CustThreeMenuActivity.this,tvqitalianxifangshi.getText(), Toast.LENGTH_LONG).show();
			}
		});
		this.lvjiatingbaozhang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//listview点击事件
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				Intent intent = new Intent(CustThreeMenuActivity.this,CustFamilyUpdateActivity.class);	
				// The placeholder row from handler case 2 has no _LSBH, so tapping it does
				// nothing.
				if(StringUtil.isNullOrEmpty(jtlist.get(position).get_LSBH())){return;}
				intent.putExtra("jtbz_lsbh", jtlist.get(position).get_LSBH());
				intent.putExtra("addorupdate", "1");
				startActivityForResult(intent,3);
			}
		});
		this.sl.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				
				Intent intent = new Intent(CustThreeMenuActivity.this,GeRenLiuShuiSaveActivity.class);	
				// Rows without _LSBH, including the case 1 placeholder, are skipped; other rows
				// open the record form in update mode with that key and request code 2.
				if(StringUtil.isNullOrEmpty(grlslist.get(position).get_LSBH())){return;}
				intent.putExtra("lsbh_GeRenDangAn", grlslist.get(position).get_LSBH());
				intent.putExtra("AddOrUpdate_LS", "1");
				startActivityForResult(intent,2);
			}
		});

	}

	@Override
	protected void processLogic() {
		
		// All three buttons start hidden. The two add buttons appear only for IsSelf "1", and the
		// edit button stays hidden until handler case 4 decides.
		btnliushuiSave.setVisibility(View.GONE);
		btnjiatingSave.setVisibility(View.GONE);
		btnbianji.setVisibility(View.GONE);
		if("1".equals(IsSelf))
		{
			btnliushuiSave.setVisibility(View.VISIBLE);
			btnjiatingSave.setVisibility(View.VISIBLE);
		}
		// Nothing is loaded when cousno is empty; the screen is already finishing in that case.
		if(!StringUtil.isNullOrEmpty(cousno)){Threads(cousno,AccCustno);}
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// The 13 header titles for the sl grid, in column order; the row adapter is expected to
		// supply cells in the same order.
		String mTitleStr[] = {getString(R.string.xushou_jilushijian),getString(R.string.xushou_danganliushui_hangye1),getString(R.string.xushou_zhiye),getString(R.string.xushou_zhiwu),
			getString(R.string.xushou_shouru),getString(R.string.xushou_hunfou),getString(R.string.xushou_danganliushui_jiatingshouru1),getString(R.string.xushou_danganliushui_shehuiyingxiang1),
			getString(R.string.xushou_danganliushui_zhuanjieshaonengli1),getString(R.string.xushou_aihao),getString(R.string.xushou_danganliushui_aihao1),getString(R.string.xushou_zuihouweihuren),
			getString(R.string.xushou_beizhu)
		};
		// Each column gets the same two ListMember values, 160 and 60.
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 60));
		}
		this.sl.setMembers(lstMember, 1);
	}



	
	// 获取信息
	public void Threads(final String custon,final String AccCustno) {
		// Starts four queries on separate threads that run at the same time, so their results may
		// reach handler in any order. An exception is only printed and leaves result null, which
		// handler reports as a network error.
		myDialog = ProgressDialog.show(this,
				getString(R.string.NoticeTSjjiazai),
				getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(true);
		new Thread() {
			public void run() {
				ReturnResult result = null;
				KeHuDangAnBussiness liushuiJK;
				try {
					try {
						liushuiJK = new KeHuDangAnBussiness();
						result = liushuiJK.getGeRenLiuShuiInfo(custon);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}finally {
					// The dialog closes when the record query finishes, whether or not the other
					// three queries are still running.
					myDialog.dismiss();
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
				KeHuDangAnBussiness liushuiJK;
				try {
					liushuiJK = new KeHuDangAnBussiness();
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
				KeHuDangAnBussiness liushuiJK;
				try {
					liushuiJK = new KeHuDangAnBussiness();
					// Only the history query is keyed by AccCustno, so it can run with an empty or
					// null value while the others use cousno.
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
				KeHuDangAnBussiness liushuiJK;
				try {
					liushuiJK = new KeHuDangAnBussiness();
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
	// 获取信息--个人信息
	public void ThreadsJT(final String custon,final String AccCustno) {
		// Reloads only the personal details and reuses handler case 4; here the same thread that
		// fetches the data also dismisses the dialog.
		myDialog = ProgressDialog.show(this,
				getString(R.string.NoticeTSjjiazai),
				getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(true);
		new Thread() {
			public void run() {
				ReturnResult result = null;
				KeHuDangAnBussiness liushuiJK;
				try {
					try {
						liushuiJK = new KeHuDangAnBussiness();
						result = liushuiJK.getGeRenXinxiById(custon);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}finally {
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
	 * Sums each item's measured height plus the dividers between items and fixes the list to that
	 * height, so the list shows all rows without scrolling itself. For example, three 50-pixel
	 * rows with a 2-pixel divider give 150 + 2 × 2 = 154.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) { 
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) { 
            return; 
        } 
 
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
            // Each item view is built fresh from the adapter, with no recycled view, just so it
            // can be measured.
            View listItem = listAdapter.getView(i, null, listView); 
            // measure(0, 0) passes an UNSPECIFIED spec for both sides, so each item reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
        } 
 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params); 
    } 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes match those set in onClick and in the row listeners.
		switch(requestCode) {
			case 1:
				// The edit screen triggers a reload of the personal details whatever result it
				// returns, even when it is cancelled.
				if(!StringUtil.isNullOrEmpty(cousno)){ThreadsJT(cousno,AccCustno);}
				break ;
			case 2:
				// The record and family forms cause a full reload only when they return data with
				// their own success codes, 101 and 102.
				if(data != null && 101 == resultCode) {
					if(!StringUtil.isNullOrEmpty(cousno)){Threads(cousno,AccCustno);}
				}
				break ;
			case 3:
				if(data != null && 102 == resultCode) {
					if(!StringUtil.isNullOrEmpty(cousno)){Threads(cousno,AccCustno);}
				}
				break ;
		}
	}

	/*
	 * 隐藏软键盘
	 * 
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the soft keyboard for any touch that reaches the activity. When nothing has focus,
		// the phone field is focused first so there is a view whose window token can be used.
		View v = getCurrentFocus();
		if (v == null) {
			tvshouji.requestFocus();
			v = tvshouji;
		}
		if (v != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
}
