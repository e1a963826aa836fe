/*
 * Loads one insurance policy by the number passed as the "ContNo" intent extra and lays its
 * sections out on a landscape screen. findViewById builds the column headers of the seven
 * GY_ScrollListView tables from the string arrays below, starting from the values given to the
 * ListMember constructor and then widening chosen columns with setWidth. processLogic checks the
 * number, shows a modal progress dialog and starts MyThread, which calls
 * ContInfoBussiness.getXianZhongxinxi and posts the ReturnResult as message 1. handler then runs
 * on the main thread, reads the result object as a map of lists under keys such as "XZ", "ZH",
 * "TBR" and "HL", and binds each list to its adapter and view.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.BaoQuanInfoAdapter;
import com.sylevel.adapter.BeiBaoXianRenInfoAdapter;
import com.sylevel.adapter.FuWuRenYuanInfoAdapter;
import com.sylevel.adapter.HongLiInfoAdapter;
import com.sylevel.adapter.JiaoFeiInfoAdapter;
import com.sylevel.adapter.LiPeiGuiJiInfoAdapter;
import com.sylevel.adapter.LingQuInfoAdapter;
import com.sylevel.adapter.TouBaoRenInfoAdapter;
import com.sylevel.adapter.XianZhongInfoAdapter;
import com.sylevel.adapter.gyadapter.ShouYiRenInfoAdapter;
import com.sylevel.bussiness.bzbk.ContInfoBussiness;
import com.sylevel.dao.entity.bzbk.BaoQuanInfo;
import com.sylevel.dao.entity.bzbk.BeiBaoXianRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.FuWuRenYuanInfo;
import com.sylevel.dao.entity.bzbk.HONGLIInfo;
import com.sylevel.dao.entity.bzbk.JiaoFeiInfo;
import com.sylevel.dao.entity.bzbk.LiPeiGuiJiInfo;
import com.sylevel.dao.entity.bzbk.LingQuInfo;
import com.sylevel.dao.entity.bzbk.ShouYiRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.TouBaoRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.XianZhongInfo;
import com.sylevel.dao.entity.bzbk.ZhangHuInfo;
import com.sylevel.util.GY_ScrollListView;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：保单详情。由保单号 ContNo 打开，列出险种、账户、投保人、被保险人、受益人、交费、领取、保全、
 * 服务人员轨迹、理赔轨迹和红利信息（个险渠道的保单详情 gyactivity.ThreeMenuActivity 为其同型界面）。
 */
public class ContInfoActivity extends SrxPubUIActivity {
	/**
	 * tvbdh shows the policy number; the four text views on the next line show the first entry of
	 * the "ZH" list.
	 */
	private TextView tvbdh;
	private TextView tvbdjf,tvhm,tvkhh,tvzh;
	private ListView lvxzxx;
	private GY_ScrollListView lvjfxx;
	private ListView lvfwrygj;
	/**
	 * The section lists start empty and are replaced, not filled, when message 1 arrives; after
	 * binding each one holds at least one row.
	 */
	private ArrayList<XianZhongInfo> listxz = new ArrayList<XianZhongInfo>() ;
	private ArrayList<ZhangHuInfo>listzh = new ArrayList<ZhangHuInfo>() ;
	private ArrayList<TouBaoRenXiangXiInfo>listtbr = new ArrayList<TouBaoRenXiangXiInfo>() ;
	private ArrayList<BeiBaoXianRenXiangXiInfo>listbbxr = new ArrayList<BeiBaoXianRenXiangXiInfo>();
	private ArrayList<ShouYiRenXiangXiInfo>listsyr = new ArrayList<ShouYiRenXiangXiInfo>() ;
	private ArrayList<JiaoFeiInfo>listjf = new ArrayList<JiaoFeiInfo>() ;
	private ArrayList<LingQuInfo>listlq = new ArrayList<LingQuInfo>() ;
	private ArrayList<BaoQuanInfo>listbq = new ArrayList<BaoQuanInfo>() ;
	private ArrayList<FuWuRenYuanInfo>listfwry = new ArrayList<FuWuRenYuanInfo>() ;
	private ArrayList<LiPeiGuiJiInfo>listlpgj = new ArrayList<LiPeiGuiJiInfo>() ;
	private ArrayList<HONGLIInfo> listfhxx = new ArrayList<HONGLIInfo>();
	/**
	 * Holds the result object of the last load; handler clears it and then replaces it with the
	 * map taken from the result.
	 */
	private Map<String, List> map = new HashMap<String, List>();
	/**
	 * Header texts for sltbrxx, 12 columns; findViewById sets widths by index, so reordering these
	 * entries means reordering those setWidth calls too.
	 */
	private String[] stbrxx = { Messages.getStringById(R.string.xushou_toubaorenxingming), Messages.getStringById(R.string.tixing_xingbie),
			Messages.getStringById(R.string.tixing_shouji), Messages.getStringById(R.string.tixing_jiatingdianhua), Messages.getStringById(R.string.xushou_bgdh),
			Messages.getStringById(R.string.xushou_zhiye), Messages.getStringById(R.string.xushou_addr), Messages.getStringById(R.string.xushou_yb),
			Messages.getStringById(R.string.xushou_wangdian), Messages.getStringById(R.string.xushou_zjhm), Messages.getStringById(R.string.xushou_zhengjianleixing),
			Messages.getStringById(R.string.xushou_birthday)
	};
	/**
	 * Header texts for slbbxrxx, 12 columns, with widths set by index in findViewById.
	 */
	private String[] sbbxrxx = { Messages.getStringById(R.string.xushou_beibaoxianrenxingming), Messages.getStringById(R.string.Search_RelationName),
		Messages.getStringById(R.string.tixing_xingbie), Messages.getStringById(R.string.tixing_shouji), Messages.getStringById(R.string.tixing_jiatingdianhua),
		Messages.getStringById(R.string.xushou_bgdh), Messages.getStringById(R.string.xushou_zhiye), Messages.getStringById(R.string.xushou_addr),
		Messages.getStringById(R.string.xushou_yb), Messages.getStringById(R.string.xushou_zjhm), Messages.getStringById(R.string.xushou_zhengjianleixing),
		Messages.getStringById(R.string.xushou_birthday)
	};
	/**
	 * Header texts for sllqxx, 10 columns.
	 */
	private String[] slqxx = { Messages.getStringById(R.string.xushou_shifuhaoma), Messages.getStringById(R.string.xushou_zerenbianma),
			Messages.getStringById(R.string.xushou_geifuzerenbianma), Messages.getStringById(R.string.xushou_geifuzerenleixing),
			Messages.getStringById(R.string.xushou_geifujine), Messages.getStringById(R.string.xushou_yingfuriqi),
			Messages.getStringById(R.string.xushou_renwuhexiaoriqi), Messages.getStringById(R.string.xushou_caiwudaozhangriqi),
			Messages.getStringById(R.string.xushou_bencilingzhiriqi), Messages.getStringById(R.string.xushou_shifoushengtiao) 
	};
/**
 * Header texts for slbqxx, 12 columns.
 */
private String[] sbqxx = { Messages.getStringById(R.string.Search_ContNo), Messages.getStringById(R.string.Search_AppntName),
	Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Search_AMNT),
	Messages.getStringById(R.string.gy_Search_Sumprem), Messages.getStringById(R.string.Search_PayToDate),
	Messages.getStringById(R.string.Search_PayYears), Messages.getStringById(R.string.Search_PayCount),
	Messages.getStringById(R.string.Preserve_Content), Messages.getStringById(R.string.Preserve_EdorAppdate),
	Messages.getStringById(R.string.Preserve_EdorStatename), Messages.getStringById(R.string.Preserve_EdorValiDate) 
};
/**
 * Header texts for slsyrxx, 12 columns; the last width is set through ssyrxxxx.length - 1 rather
 * than a fixed index.
 */
private String[] ssyrxxxx = { Messages.getStringById(R.string.gy_bs_syrxm), Messages.getStringById(R.string.gy_bs_xb),  Messages.getStringById(R.string.gy_bs_ybbrgx),
	Messages.getStringById(R.string.gy_bs_sysx),  Messages.getStringById(R.string.gy_bs_sybl),  Messages.getStringById(R.string.gy_bs_zjlx),
	Messages.getStringById(R.string.gy_bs_zjhm),  Messages.getStringById(R.string.gy_bs_lxdh),  Messages.getStringById(R.string.gy_bs_zy),
	Messages.getStringById(R.string.gy_bs_dz),  Messages.getStringById(R.string.gy_bs_yb),  Messages.getStringById(R.string.gy_bs_csrq)
};
/**
 * Header texts for sllpgjxx, 11 columns.
 */
private String[] slpgjxx = { Messages.getStringById(R.string.Search_ContNo), Messages.getStringById(R.string.Search_AppntName), Messages.getStringById(R.string.xushou_chuxianren),
	Messages.getStringById(R.string.xushou_xianzhong),Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.xushou_baoanriqi),
	Messages.getStringById(R.string.xushou_lianriqi), Messages.getStringById(R.string.xushou_jieanriqi), Messages.getStringById(R.string.xushou_peianzhuangtai),
	Messages.getStringById(R.string.xushou_lipeijine),Messages.getStringById(R.string.xushou_shifubiaozhi)
};
/**
 * Header texts for slfhxx, 17 columns.
 */
private String[] headerFhxx = {Messages.getStringById(R.string.Search_ContNo),Messages.getStringById(R.string.xushou_xianzhonghaoma),Messages.getStringById(R.string.xushou_xianzhongbianma),
	Messages.getStringById(R.string.xushou_zerenhaoma),Messages.getStringById(R.string.xushou_zerenmingcheng),Messages.getStringById(R.string.xushou_kuaijiniandu),Messages.getStringById(R.string.xushou_nianneifenhongcishu),
	Messages.getStringById(R.string.xushou_honglileibie),Messages.getStringById(R.string.xushou_fenhonglv),	Messages.getStringById(R.string.xushou_zhonglfenhonglv),
	Messages.getStringById(R.string.xushou_jibenbaoe), Messages.getStringById(R.string.xushou_leijihonglibaoe),	Messages.getStringById(R.string.xushou_honglibaoe),
	Messages.getStringById(R.string.xushou_youxiaobaoe),Messages.getStringById(R.string.xushou_hongligongburi),Messages.getStringById(R.string.xushou_yinggaifenpeiriqi),Messages.getStringById(R.string.xushou_shijifenpeiriqi)
};
	/**
	 * Scratch list for building one table's headers; it is reassigned to a new list after each
	 * setMembers call, so no two tables receive the same list object.
	 */
	List<ListMember> lstMember = new ArrayList<ListMember>();
	private String ContNo;
	private TouBaoRenInfoAdapter tbrinfoadapter;
	private GY_ScrollListView sltbrxx;
	private GY_ScrollListView slsyrxx;
	private GY_ScrollListView slbbxrxx;
	private GY_ScrollListView slfhxx;
	private GY_ScrollListView sllqxx,slbqxx,sllpgjxx;
	private XianZhongInfoAdapter xzxxadapter;
	private ShouYiRenInfoAdapter syradapter;
	private JiaoFeiInfoAdapter jfadapter;
	private LingQuInfoAdapter lqadapter;
	private BaoQuanInfoAdapter bqadapter;
	private FuWuRenYuanInfoAdapter fwryadapter;
	private LiPeiGuiJiInfoAdapter lpgjadapter;
	private HongLiInfoAdapter fhxxadapter;
	private BeiBaoXianRenInfoAdapter bbrinfoadapter;
	private ProgressDialog dialog;
	private MyThread mythread;
	/**
	 * Time stamp taken just before MyThread starts; the thread compares it with its own copy
	 * before posting a result.
	 */
	private String isflag;
	
	@Override
	protected void setViewLayout() {
		// Locks the screen to landscape, where the wide tables fit.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.continfo_xml, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		lvxzxx = (ListView) findViewById(R.id.lvxzxx);
		lvjfxx = (GY_ScrollListView) findViewById(R.id.listjfxx);
		lvfwrygj = (ListView) findViewById(R.id.listfwrygj);
		sltbrxx = (GY_ScrollListView) findViewById(R.id.listtbrxx);
		int i = 0;
		// One ListMember per header with constructor values 100 and 60; selected entries are then
		// overridden by index.
		for (i = 0; i< stbrxx.length; i++) {
			lstMember.add(new ListMember(stbrxx[i], 100, 60));
		}
		// 列宽按表头顺序设置
		lstMember.get(0).setWidth(150);
		lstMember.get(1).setWidth(80);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(150);
		lstMember.get(4).setWidth(150);
		lstMember.get(5).setWidth(200);
		lstMember.get(6).setWidth(280);
		// Index 7 is not set, so that column keeps its constructor value of 100.
		lstMember.get(8).setWidth(200);
		lstMember.get(9).setWidth(200);
		lstMember.get(10).setWidth(120);
		lstMember.get(11).setWidth(120);
		// The first four tables pass 1 as the second setMembers argument; sllqxx, slbqxx and
		// sllpgjxx pass 2.
		sltbrxx.setMembers(lstMember,1);
		lstMember = new ArrayList<ListMember>();
		slbbxrxx = (GY_ScrollListView) findViewById(R.id.listbbxrxx);
		for (i = 0; i< sbbxrxx.length; i++) {
			lstMember.add(new ListMember(sbbxrxx[i], 100, 60));
		}
		// Index 1 is not set and keeps its constructor value of 100.
		lstMember.get(0).setWidth(150);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(120);
		lstMember.get(4).setWidth(120);
		lstMember.get(5).setWidth(140);
		lstMember.get(6).setWidth(290);
		lstMember.get(7).setWidth(180);
		lstMember.get(8).setWidth(230);
		lstMember.get(9).setWidth(80);
		lstMember.get(10).setWidth(160);
		lstMember.get(11).setWidth(100);
		slbbxrxx.setMembers(lstMember,1);
		lstMember = new ArrayList<ListMember>();
		slsyrxx = (GY_ScrollListView) findViewById(R.id.listsyrxx);
		for (i = 0; i< ssyrxxxx.length; i++) {
			lstMember.add(new ListMember(ssyrxxxx[i], 100, 60));
		}
		lstMember.get(0).setWidth(150);
		lstMember.get(1).setWidth(100);
		lstMember.get(2).setWidth(150);
		lstMember.get(3).setWidth(120);
		lstMember.get(4).setWidth(120);
		lstMember.get(5).setWidth(150);
		lstMember.get(6).setWidth(170);
		lstMember.get(7).setWidth(180);
		lstMember.get(8).setWidth(250);
		lstMember.get(9).setWidth(250);
		lstMember.get(10).setWidth(250);
		// ssyrxxxx.length - 1 is 11, the last column.
		lstMember.get(ssyrxxxx.length-1).setWidth(180);
		slsyrxx.setMembers(lstMember,1);
		lstMember = new ArrayList<ListMember>();
		slfhxx = (GY_ScrollListView) findViewById(R.id.listfhxx);
		for (i = 0; i< headerFhxx.length; i++) {
			// These headers start at 150 rather than 100, and only indices 0, 1 and 7 are widened,
			// to 200.
			lstMember.add(new ListMember(headerFhxx[i], 150, 60));
		}
		lstMember.get(0).setWidth(200);
		lstMember.get(1).setWidth(200);
		lstMember.get(7).setWidth(200);
		slfhxx.setMembers(lstMember,1);
		lstMember = new ArrayList<ListMember>();
		sllqxx = (GY_ScrollListView) findViewById(R.id.listlqxx);
		for (i = 0; i< slqxx.length; i++) {
			lstMember.add(new ListMember(slqxx[i], 150, 60));
		}
		lstMember.get(0).setWidth(200);
		lstMember.get(1).setWidth(100);
		sllqxx.setMembers(lstMember,2);
		lstMember = new ArrayList<ListMember>();
		slbqxx = (GY_ScrollListView) findViewById(R.id.listbqxx);
		for (i = 0; i< sbqxx.length; i++) {
			lstMember.add(new ListMember(sbqxx[i], 100, 60));
		}
		lstMember.get(0).setWidth(200);
		lstMember.get(2).setWidth(220);
		lstMember.get(8).setWidth(150);
		slbqxx.setMembers(lstMember,2);
		lstMember = new ArrayList<ListMember>();
		sllpgjxx = (GY_ScrollListView) findViewById(R.id.listlpgjxx);
		for (i = 0; i< slpgjxx.length; i++) {
			lstMember.add(new ListMember(slpgjxx[i], 150, 60));
		}
		lstMember.get(0).setWidth(200);
		lstMember.get(3).setWidth(200);
		sllpgjxx.setMembers(lstMember,2);
		// Targets for the policy number and for the first "ZH" entry.
		tvbdh = (TextView)findViewById(R.id.tvbdhtext);
		tvbdjf = (TextView)findViewById(R.id.tvdisbdjfxx);
		tvhm = (TextView)findViewById(R.id.tvdishm);
		tvkhh = (TextView)findViewById(R.id.tvdiskhh);
		tvzh = (TextView)findViewById(R.id.tvdiszh);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		ContNo = getIntent().getStringExtra("ContNo");
		// finish() only schedules closing, so the method returns at once for a null or empty
		// number, before the dialog shows or the thread starts.
		if(ContNo==null||"".equals(ContNo)){
			Toast.makeText(this,  Messages.getStringById(R.string.xushou_bdhbnwk), 100).show();
			finish();
			return;
		}
		// The number is shown after a dash prefix.
		tvbdh.setText("—"+ContNo);
		dialog = new ProgressDialog(this);
		dialog.setTitle(Messages.getStringById(R.string.Finadiagnosis_Education_TS));
		dialog.setMessage(Messages.getStringById(R.string.Finadiagnosis_Education_JZZ));
		// The dialog cannot be dismissed by back or by an outside touch; back is routed instead to
		// onKeyListener, which closes it through dismissDialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.onStart();
		dialog.show();
		dialog.setOnKeyListener(onKeyListener);
		Date dt = new Date();
		// The stamp is used only as a string for equality in MyThread; it is never parsed back
		// into a date.
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd hh:MM:ss");
		isflag = simp.format(dt);
		mythread = new MyThread();
		mythread.start();
	}
	
	/**
	 * Closes the dialog only while the activity is not finishing and the dialog exists and is
	 * showing, so repeated calls do nothing once it is closed.
	 */
	public void dismissDialog() {
		if (!ContInfoActivity.this.isFinishing()
				&& dialog != null
				&& dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Back pressed down closes the progress dialog; returning false leaves the key event
	 * unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		};

	};
	/**
	 * Runs the load off the main thread; its only way back to the UI is message 1 on handler.
	 */
	class MyThread extends Thread {// 内部子线程
		public void run() {// 在run()中查询数据，并将得到的数据通过消息机制传送到主线程，更新到适配器，显示出来。
			// Prepares a Looper for this worker thread; loop() is never called, so nothing queued
			// to it is run.
			Looper.prepare();
			// Copies the stamp at start; isflag is set only in processLogic, so the checks below
			// pass unless that field has been set again since this thread began.
			String tflag = isflag;
			try {
				ContInfoBussiness continfo = new ContInfoBussiness();
				ReturnResult result = continfo.getXianZhongxinxi(ContNo);
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				// Any exception becomes a "-9" result carrying the exception's message, so the
				// failure still reaches the handler and is shown as a toast.
				ReturnResult result = new ReturnResult("-9", e.getMessage(),
						null);
				if (isflag.equals(tflag)) {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			} finally {
				// Closing in finally covers both the success path and the exception path, after
				// any message has been sent.
				if (dialog != null) 
					dialog.dismiss();
			}
		}
	}
	/**
	 * Created during activity construction, so the no-argument Handler uses the main thread's
	 * Looper and handleMessage may touch views.
	 */
	private Handler handler = new Handler() {// 消息回传处理
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:			
				ReturnResult result = (ReturnResult) msg.obj;
				// "-9" and "-1" show the result's own message, "-2" shows a fixed string, and only
				// "0" binds data; any other code does nothing.
				if ("-9".equals(result.ResultCode)) {
					Toast.makeText(ContInfoActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(result.ResultCode)) {
					Toast.makeText(ContInfoActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
				} else if ("-1".equals(result.ResultCode)) {
					Toast.makeText(ContInfoActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(result.ResultCode)) {
					// A ResultStitle of "0" closes the screen with a toast and the break skips all
					// binding.
					if ("0".equals(result.getResultStitle())){
						finish();
						Toast.makeText(ContInfoActivity.this, "该保单不是当前登陆人维护", Toast.LENGTH_LONG).show();
						break;
					}
					if(map!=null){map.clear();}
					// With a null result object nothing is bound, and the views keep whatever they
					// showed before.
					if(result.getResultObject()!=null){
						map = (Map<String, List>) result.getResultObject();
						listxz = (ArrayList<XianZhongInfo>) map.get("XZ");
						// A null or empty "XZ" list is replaced by one row whose Sxzjc field holds
						// the xushou_zanwushuju text, so the list is never empty.
						if (listxz==null||listxz.size() == 0) {
							listxz = new ArrayList<XianZhongInfo>();
							XianZhongInfo xz = new XianZhongInfo();
							xz.setSxzjc(Messages.getStringById(R.string.xushou_zanwushuju));
							listxz.add(xz);
						}
						xzxxadapter = new XianZhongInfoAdapter(listxz, ContInfoActivity.this);
						lvxzxx.setAdapter(xzxxadapter);
						// This ListView is given the summed height of its rows.
						setListViewHeightBasedOnChildren(lvxzxx);
						
						listzh = (ArrayList<ZhangHuInfo>) map.get("ZH");
						// The four text views show entry 0; an empty "ZH" list gets one entry with
						// all four fields set to the xushou_zanwushuju text.
						if (listzh.size() == 0) {
							listzh = new ArrayList<ZhangHuInfo>();
							ZhangHuInfo zh = new ZhangHuInfo();
							zh.setSbdjfxs(Messages.getStringById(R.string.xushou_zanwushuju));
							zh.setShm(Messages.getStringById(R.string.xushou_zanwushuju));
							zh.setSkhh(Messages.getStringById(R.string.xushou_zanwushuju));
							zh.setSzh(Messages.getStringById(R.string.xushou_zanwushuju));
							listzh.add(zh);
						}
						tvbdjf.setText(listzh.get(0).getSbdjfxs());
						tvhm.setText(listzh.get(0).getShm());
						tvkhh.setText(listzh.get(0).getSkhh());
						tvzh.setText(listzh.get(0).getSzh());
						
						listtbr = (ArrayList<TouBaoRenXiangXiInfo>) map.get("TBR");
						if (listtbr.size() == 0) {
							listtbr = new ArrayList<TouBaoRenXiangXiInfo>();
							TouBaoRenXiangXiInfo tbr = new TouBaoRenXiangXiInfo();
							tbr.setStbrxm(Messages.getStringById(R.string.xushou_zanwushuju));
							listtbr.add(tbr);
						}
						tbrinfoadapter = new TouBaoRenInfoAdapter(listtbr, ContInfoActivity.this);
						// Each table takes the adapter first and then that adapter's
						// mArrayListMovable; the remaining sections repeat this pattern with their
						// own key and placeholder setter.
						sltbrxx.setScrollListViewAdapter(tbrinfoadapter, true);
						sltbrxx.setMovabaleView(tbrinfoadapter.mArrayListMovable);
						
						listbbxr = (ArrayList<BeiBaoXianRenXiangXiInfo>) map.get("BBXR");
						if (listbbxr.size() == 0) {
							listbbxr = new ArrayList<BeiBaoXianRenXiangXiInfo>();
							BeiBaoXianRenXiangXiInfo bbxr = new BeiBaoXianRenXiangXiInfo();
							bbxr.setStbrxm(Messages.getStringById(R.string.xushou_zanwushuju));
							listbbxr.add(bbxr);
						}
						bbrinfoadapter = new BeiBaoXianRenInfoAdapter(listbbxr, ContInfoActivity.this);
						slbbxrxx.setScrollListViewAdapter(bbrinfoadapter, true);
						slbbxrxx.setMovabaleView(bbrinfoadapter.mArrayListMovable);
						
						listsyr = (ArrayList<ShouYiRenXiangXiInfo>) map.get("SYR");
						if (listsyr.size() == 0) {
							listsyr = new ArrayList<ShouYiRenXiangXiInfo>();
							ShouYiRenXiangXiInfo syr = new ShouYiRenXiangXiInfo();
							syr.setSsyrxm(Messages.getStringById(R.string.xushou_zanwushuju));
							listsyr.add(syr);
						}
						syradapter = new ShouYiRenInfoAdapter(listsyr, ContInfoActivity.this);
						slsyrxx.setScrollListViewAdapter(syradapter, true);
						slsyrxx.setMovabaleView(syradapter.mArrayListMovable);
						
						
						listjf = (ArrayList<JiaoFeiInfo>) map.get("JF");
						if (listjf.size() == 0) {
							listjf = new ArrayList<JiaoFeiInfo>();
							JiaoFeiInfo jf = new JiaoFeiInfo();
							jf.setSjfsjhm(Messages.getStringById(R.string.xushou_zanwushuju));
							listjf.add(jf);
						}
						jfadapter = new JiaoFeiInfoAdapter(listjf, ContInfoActivity.this);
						lvjfxx.setScrollListViewAdapter(jfadapter, true);
						lvjfxx.setMovabaleView(jfadapter.mArrayListMovable);
						
						listlq = (ArrayList<LingQuInfo>) map.get("LQ");
						if (listlq.size() == 0) {
							listlq = new ArrayList<LingQuInfo>();
							LingQuInfo lq = new LingQuInfo();
							lq.setSsfhm(Messages.getStringById(R.string.xushou_zanwushuju));
							listlq.add(lq);
						}
						lqadapter = new LingQuInfoAdapter(listlq, ContInfoActivity.this);
						sllqxx.setScrollListViewAdapter(lqadapter, true);
						sllqxx.setMovabaleView(lqadapter.mArrayListMovable);
						
						listbq = (ArrayList<BaoQuanInfo>) map.get("BQ");
						if (listbq.size() == 0) {
							listbq = new ArrayList<BaoQuanInfo>();
							BaoQuanInfo bq = new BaoQuanInfo();
							bq.setSbdh(Messages.getStringById(R.string.xushou_zanwushuju));
							listbq.add(bq);
						}
						bqadapter = new BaoQuanInfoAdapter(listbq, ContInfoActivity.this);
						slbqxx.setScrollListViewAdapter(bqadapter, true);
						slbqxx.setMovabaleView(bqadapter.mArrayListMovable);
						
						// The "FWRYGJ" section uses a plain ListView, sized the same way as the
						// "XZ" list.
						listfwry = (ArrayList<FuWuRenYuanInfo>) map.get("FWRYGJ");
						if (listfwry.size() == 0) {
							listfwry = new ArrayList<FuWuRenYuanInfo>();
							FuWuRenYuanInfo fw = new FuWuRenYuanInfo();
							fw.setSfwryxm(Messages.getStringById(R.string.xushou_zanwushuju));
							listfwry.add(fw);
						}
						fwryadapter = new FuWuRenYuanInfoAdapter(listfwry, ContInfoActivity.this);
						lvfwrygj.setAdapter(fwryadapter);
						setListViewHeightBasedOnChildren(lvfwrygj);
						
						listlpgj = (ArrayList<LiPeiGuiJiInfo>) map.get("LPGJ");
						if (listlpgj.size() == 0) {
							listlpgj = new ArrayList<LiPeiGuiJiInfo>();
							LiPeiGuiJiInfo lp = new LiPeiGuiJiInfo();
							lp.setSbdh(Messages.getStringById(R.string.xushou_zanwushuju));
							listlpgj.add(lp);
						}
						lpgjadapter = new LiPeiGuiJiInfoAdapter(listlpgj, ContInfoActivity.this);
						sllpgjxx.setScrollListViewAdapter(lpgjadapter, true);
						sllpgjxx.setMovabaleView(lpgjadapter.mArrayListMovable);
						
						// The "HL" section fills the slfhxx table.
						listfhxx = (ArrayList<HONGLIInfo>) map.get("HL");
						if (listfhxx.size() == 0) {
							listfhxx = new ArrayList<HONGLIInfo>();
							HONGLIInfo hl = new HONGLIInfo();
							hl.setContNo(Messages.getStringById(R.string.xushou_zanwushuju));
							listfhxx.add(hl);
						}
						fhxxadapter = new HongLiInfoAdapter(listfhxx, ContInfoActivity.this);
						slfhxx.setScrollListViewAdapter(fhxxadapter, true);
						slfhxx.setMovabaleView(fhxxadapter.mArrayListMovable);
					}
					
				}

				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {

	}
	/**
	 * Sums each row's measured height plus the dividers between rows: three rows of 60 with a
	 * divider height of 1 give 180 + 1 × 2 = 182. Both callers pass lists that have at least one
	 * row, because handler adds a placeholder row to an empty section.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {  
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sizes, so each row reports its
            // natural height; with a null convertView, getView builds a new row view for every
            // item.
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Dividers sit only between rows, so there is one fewer divider than there are rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        // listView.getDividerHeight()获取子项间分隔符占用的高度  
        // params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    }  

}
