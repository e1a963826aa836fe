/*
 * Landscape screen with four summary figures and five collapsible list sections, each filled from
 * its own background request. processLogic calls ThreadAll, which shows a progress dialog and
 * starts six threads. Each thread calls one business object and posts its ReturnResult (null on an
 * exception) to the handler with its own what code, 1 to 6. The handler runs on the main thread
 * and reads the result code: "-2" and "-1" are errors; any other code is taken as success, which
 * fills text views or sets a section title, adapter and list height. List fields stored by the
 * handler also give the extras passed by the item click listeners.
 */
package com.sylevel.activity.ydcfactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.activity.ChaKanGongGaoInfoActivity;
import com.sylevel.activity.NoticeInformationActivity;
import com.sylevel.adapter.GongGaoTiXingAdapter;
import com.sylevel.adapter.TongZhiTiXingAdapter;
import com.sylevel.adapter.ydcfadapter.FuWuTiXingKhwdAdaper;
import com.sylevel.adapter.ydcfadapter.FuWuTiXingadaper;
import com.sylevel.adapter.ydcfadapter.ShengRiTiXingAdapter;
import com.sylevel.bussiness.tixing.GongGaoTiXingBussiness;
import com.sylevel.bussiness.tixing.TongZhiTiXingBussiness;
import com.sylevel.bussiness.tixing.YeJiTiXingBussiness;
import com.sylevel.bussiness.yfcfbussiness.fwtx.FuWuTiXingBussiness;
import com.sylevel.bussiness.yfcfbussiness.fwtx.ShengRiTiXingBussiness;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTXXSEntivity;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTiXingEntivity;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.dao.entity.ydcfentity.YeJiTiXingEntity_YDCF;
import com.sylevel.util.FlexForm;
import com.sylevel.util.FlexFormGroup;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

public class FuWuTiXingActivity extends BaseActivity
{

	/**
	 * Filled only by the what == 1 result, from the first element of listYeJi.
	 */
	private TextView tvDangyueyushoubaofei,tvDangyueyushouFYC;
	private TextView tvDangyuechengbaobaofei,tvDangyuechengbaoFYC;
	
	/**
	 * Each FlexForm is a section header whose name the handler rewrites as the base title plus, in
	 * parentheses, a count, the server message, the no-data text or the network error text.
	 */
	private FlexForm  flexFormShengRi, flexFormFuWu , flexFormFuWuKHWD ,flexFormTongZhi ,flexFormGongGao;
	private RelativeLayout rlyoutSR, rlyoutFW, rlyoutFwKhwd, rlyoutTZ, rlyoutGG;
	/**
	 * listFuWu holds raw what == 5 rows, which are turned into listFuWuXX for display;
	 * listFuWuKHWD is bound to its adapter unchanged.
	 */
	private ArrayList<FuWuTiXingEntivity>listFuWu ,listFuWuKHWD;
	private ArrayList<TongzhiEntity> listTongZhi;
	private ArrayList<ShengRiTiXingEntity> listShengRi;
	private ArrayList<ANNUCIATE> listGonggao;
	private ArrayList<FuWuTXXSEntivity> listFuWuXX;

	/**
	 * findViewById pairs each ListView with the FlexForm of the same suffix.
	 */
	private ListView lvFuwu, lvFuwuKhwd, lvShengri,lvTongzhi, lvGonggao;
	/**
	 * Created in ThreadAll before any thread starts, so the finally block of the second thread and
	 * dismissDialog can see it.
	 */
	private ProgressDialog myDialog;
	private ShengRiTiXingAdapter srAdapter;
	private FuWuTiXingadaper fwAdapter;
	private FuWuTiXingKhwdAdaper fwKhwdAdapter;
	private TongZhiTiXingAdapter tzAdapter;
	private GongGaoTiXingAdapter gonggaoAdaper;
	
	private ArrayList<YeJiTiXingEntity_YDCF> listYeJi;

	/**
	 * The dialog is made non-cancelable in ThreadAll, so this listener is the only way the back
	 * key closes it before loading ends.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed, so the dialog's own key handling
			// still runs after the dismiss.
			return false;
		}
	};

	/**
	 * Main-thread receiver for the six loader threads. Codes: 1 summary figures, 2
	 * flexFormShengRi, 3 flexFormTongZhi, 4 flexFormGongGao, 5 flexFormFuWu, 6 flexFormFuWuKHWD.
	 * Threads finish in any order, but messages are handled one at a time, so each case updates
	 * its own views without interleaving.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			// The only case that reports errors with toasts instead of a section title, since the
			// summary figures have no header to write to.
			case 1:
				ReturnResult rr1 = (ReturnResult) msg.obj;
				if (null != rr1)
				{
					// The result code is compared as a string; "-2" shows a fixed resource text,
					// while "-1" shows the server's own message.
					if ("-2".equals(rr1.getResultCode()))
					{
						Toast.makeText(getApplicationContext(), getString(R.string.XuShou_WLCS), Toast.LENGTH_SHORT).show();
					}
					else if ("-1".equals(rr1.getResultCode()))
					{
						Toast.makeText(getApplicationContext(), rr1.getResultMessage(), Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Any code other than "-2" or "-1" is treated as success, and the result
						// object is cast to the expected list type.
						listYeJi = (ArrayList<YeJiTiXingEntity_YDCF>) rr1.getResultObject();
						// Only element 0 is read; for example, a list of three rows shows the
						// figures of the first row and ignores the others.
						if(listYeJi.size() != 0 )
						{
							tvDangyueyushoubaofei.setText(listYeJi.get(0).getQJBF() + "元");
							tvDangyueyushouFYC.setText(listYeJi.get(0).getQJJS() + "件");
							tvDangyuechengbaobaofei.setText(listYeJi.get(0).getJZBF() + "元");
							tvDangyuechengbaoFYC.setText(listYeJi.get(0).getFYC_V() + "元");
						}
						else
						{
							Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_wushuju), Toast.LENGTH_LONG).show();
						}
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			// Same three-way pattern as the other list cases: a null result or "-2" gives the
			// network error title, "-1" gives the server message, and success gives the row count
			// or the no-data text.
			case 2:
				ReturnResult rr2 = (ReturnResult) msg.obj;
				if (null != rr2)
				{
					if ("-2".equals(rr2.getResultCode()))
					{
						// As in the other sections, a "-2" here shows the network-error text.
						flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + getString(R.string.networkException) + ")");
					}
					else if ("-1".equals(rr2.getResultCode()))
					{
						flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + rr2.getResultMessage() + ")");
					}
					else
					{
						// Saved in a field rather than a local so it stays referenced after the
						// handler returns.
						listShengRi = (ArrayList<ShengRiTiXingEntity>) rr2.getResultObject();
						if (listShengRi.size() != 0)
						{
							flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + listShengRi.size() + ")");
							srAdapter = new ShengRiTiXingAdapter(FuWuTiXingActivity.this, listShengRi, lvShengri);
							lvShengri.setAdapter(srAdapter);
							srAdapter.notifyDataSetChanged();
							// Must run after setAdapter, because the height is measured from the
							// adapter's rows.
							setListViewHeightBasedOnChildren(lvShengri);
						}
						else
						{
							flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
						}
					}
				}
				else
				{
					flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			case 3:
				ReturnResult rr3 = (ReturnResult) msg.obj;
				if (null != rr3)
				{
					if ("-2".equals(rr3.getResultCode()))
					{
						flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + getString(R.string.networkException) + ")");
					}
					else if ("-1".equals(rr3.getResultCode()))
					{
						flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + rr3.getResultMessage() + ")");
					}
					else
					{
						// listTongZhi must stay the same list the adapter shows, since the item
						// click listener indexes it by position.
						listTongZhi = (ArrayList<TongzhiEntity>) rr3.getResultObject();
						if (listTongZhi.size() != 0)
						{
							flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + listTongZhi.size() + ")");
							tzAdapter = new TongZhiTiXingAdapter(FuWuTiXingActivity.this, listTongZhi, lvTongzhi);
							lvTongzhi.setAdapter(tzAdapter);
							setListViewHeightBasedOnChildren(lvTongzhi);
							tzAdapter.notifyDataSetChanged();
						}
						else
						{
							flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
						}
					}
				}
				else
				{
					flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			case 4:
				ReturnResult rr4 = (ReturnResult) msg.obj;
				if (null != rr4)
				{
					if ("-2".equals(rr4.getResultCode()))
					{
						flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + getString(R.string.networkException) + ")");
					}
					else if ("-1".equals(rr4.getResultCode()))
					{
						flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + rr4.getResultMessage() + ")");
					}
					else
					{
						// As with listTongZhi, the click listener for lvGonggao looks up
						// listGonggao by position.
						listGonggao = (ArrayList<ANNUCIATE>) rr4.getResultObject();
						if (listGonggao.size() != 0)
						{
							flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + listGonggao.size() + ")");
							gonggaoAdaper = new GongGaoTiXingAdapter(FuWuTiXingActivity.this, listGonggao, lvGonggao);
							lvGonggao.setAdapter(gonggaoAdaper);
							setListViewHeightBasedOnChildren(lvGonggao);
							gonggaoAdaper.notifyDataSetChanged();
						}
						else
						{
							flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
						}
					}
				}
				else
				{
					flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			// Turns each raw row into a title, text and time entry. FLAG picks the title resource
			// and the extra fields: "1" adds RGHBJL, "2" adds CSJL (and BTGYY when CSJL is not the
			// compared literal), "3" adds WTJLXBM, "4" adds BCGYY, and any other FLAG, including
			// null, uses the last title with no extra field.
			case 5:
				ReturnResult rr5 = (ReturnResult) msg.obj;
				if (null != rr5)
				{
					if ("-2".equals(rr5.getResultCode()))
					{
						flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT_ywwd) + "(" + getString(R.string.networkException) + ")");
					}
					else if ("-1".equals(rr5.getResultCode()))
					{
						flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT_ywwd) + "(" + rr5.getResultMessage() + ")");
					}
					else
					{
						listFuWu = (ArrayList<FuWuTiXingEntivity>) rr5.getResultObject();
						// Rebuilt on every success, so one display entry exists per raw row, in
						// the same order.
						listFuWuXX = new ArrayList<FuWuTXXSEntivity>();
						FuWuTXXSEntivity fwxxObj;
						String sNR;
						if (listFuWu.size() != 0)
						{
							for (int i = 0; i < listFuWu.size(); i++)
							{
								// "1".equals(...) keeps a null FLAG from throwing; such a row
								// drops to the final else.
								if("1".equals(listFuWu.get(i).getFLAG()))
								{
									sNR = "投保单号:" + listFuWu.get(i).getTBDH()
											+ "; 投保人姓名:" + listFuWu.get(i).getTBRXM()
											+ "; 保费为:" + listFuWu.get(i).getBF()
											+ "元; 人工核保结论:" + listFuWu.get(i).getRGHBJL()
											+ "; 时间为:" + listFuWu.get(i).getXGSJ();
									fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuebaodanxinxi), sNR, listFuWu.get(i).getFSSJ());
								}else 
								if("2".equals(listFuWu.get(i).getFLAG()))
								{
									// For example, a row with FLAG "2" whose CSJL matches this
									// literal yields the text without the BTGYY part; any other
									// CSJL yields it with the BTGYY part.
									if("通过".equals(listFuWu.get(i).getCSJL()))
									{
										sNR = "投保单号:" + listFuWu.get(i).getTBDH()
												+ "; 投保人姓名:" + listFuWu.get(i).getTBRXM()
												+ "; 保费为:" + listFuWu.get(i).getBF()
												+ "元; 初审结论:" + listFuWu.get(i).getCSJL()
												+ "; 时间为:" + listFuWu.get(i).getXGSJ();
									}else{
										sNR = "投保单号:" + listFuWu.get(i).getTBDH()
												+ ";投保人姓名:" + listFuWu.get(i).getTBRXM()
												+ "; 保费为:" + listFuWu.get(i).getBF()
												+ "元; 初审结论:" + listFuWu.get(i).getCSJL()
												+ "; 不通过原因:" + listFuWu.get(i).getBTGYY()
												+ "; 时间为:" + listFuWu.get(i).getXGSJ();
									}
									fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuechushen), sNR, listFuWu.get(i).getFSSJ());
								}
								else if("3".equals(listFuWu.get(i).getFLAG()))
								{
									sNR = "投保单号:" + listFuWu.get(i).getTBDH()
											+ "; 投保人姓名:" + listFuWu.get(i).getTBRXM()
											+ "; 保费为:" + listFuWu.get(i).getBF()
											+ "元; 问题件类型:" + listFuWu.get(i).getWTJLXBM()
											+ "; 时间为:" + listFuWu.get(i).getXGSJ();
									fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuewentijian), sNR, listFuWu.get(i).getFSSJ());
								}
								else if("4".equals(listFuWu.get(i).getFLAG()))
								{
									sNR = "投保单号:" + listFuWu.get(i).getTBDH()
											+ "; 投保人姓名:" + listFuWu.get(i).getTBRXM()
											+ "; 保费为:" + listFuWu.get(i).getBF()
											+ "元; 不成功原因:" + listFuWu.get(i).getBCGYY()
											+ "; 时间为:" + listFuWu.get(i).getXGSJ();
									fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyueqiandanbuchenggong), sNR, listFuWu.get(i).getFSSJ());
								}else{
									sNR = "投保单号:" + listFuWu.get(i).getTBDH()
											+ "; 投保人姓名:" + listFuWu.get(i).getTBRXM()
											+ "; 保费为:" + listFuWu.get(i).getBF()
											+ "元; 时间为:" + listFuWu.get(i).getXGSJ();
									fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuehuakuanbuchenggongcuijiao), sNR, listFuWu.get(i).getFSSJ());
								}
								// Each branch assigns fwxxObj, so exactly one entry is added per
								// row.
								listFuWuXX.add(fwxxObj);
							}
							
							// The count is taken from listFuWuXX, which has the same size as
							// listFuWu.
							flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT) + "(" + listFuWuXX.size() + ")");
							fwAdapter = new FuWuTiXingadaper(FuWuTiXingActivity.this, listFuWuXX, lvFuwu);
							lvFuwu.setAdapter(fwAdapter);
							setListViewHeightBasedOnChildren(lvFuwu);
						}else{
							flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT_ywwd) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
						}
					}
				}
				else
				{
					flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT_ywwd) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			case 6:
				ReturnResult rr6 = (ReturnResult) msg.obj;
				if (null != rr6)
				{
					if ("-2".equals(rr6.getResultCode()))
					{
						flexFormFuWuKHWD.setName(getString(R.string.GY_fuwutixingBT_khwd) + "(" + getString(R.string.networkException) + ")");
					}
					else if ("-1".equals(rr6.getResultCode()))
					{
						flexFormFuWuKHWD.setName(getString(R.string.GY_fuwutixingBT_khwd) + "(" + rr6.getResultMessage() + ")");
					}
					else
					{
						// Bound as it is, with no per-row text building as in case 5.
						listFuWuKHWD = (ArrayList<FuWuTiXingEntivity>) rr6.getResultObject();
						if (listFuWuKHWD.size() != 0)
						{
							flexFormFuWuKHWD.setName(getString(R.string.GY_fuwutixingBT_khwd) + "(" + listFuWuKHWD.size() + ")");
							fwKhwdAdapter = new FuWuTiXingKhwdAdaper(FuWuTiXingActivity.this, listFuWuKHWD, lvFuwuKhwd);
							lvFuwuKhwd.setAdapter(fwKhwdAdapter);
							setListViewHeightBasedOnChildren(lvFuwuKhwd);
						}
						else
						{
							flexFormFuWuKHWD.setName(getString(R.string.GY_fuwutixingBT_khwd) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
						}
					}
				}
				else
				{
					flexFormFuWuKHWD.setName(getString(R.string.GY_fuwutixingBT_khwd) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			}
		};
	};

	/**
	 * Returns false without calling the superclass, so no key press is consumed here and the base
	 * Activity key handling is skipped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
	
	@Override
	public void onClick(View v)
	{
	}

	@Override
	protected void loadViewLayout()
	{
		// Set before setContentView so the layout is inflated for the requested orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_fuwutixing_ydcf);
	}

	/**
	 * The handler dereferences the views assigned here, so they must be set before any loader
	 * result is handled.
	 */
	@Override
	protected void findViewById()
	{
		tvDangyueyushoubaofei = (TextView) findViewById(R.id.txt_yindai_qijiaobaofei);	
		tvDangyueyushouFYC = (TextView) findViewById(R.id.txt_yindai_qijiaojianshu);	
		tvDangyuechengbaobaofei = (TextView) findViewById(R.id.txt_yindai_jiazhibaofei);	
		tvDangyuechengbaoFYC = (TextView) findViewById(R.id.txt_yindai_jiazhitijiang);	
		
		flexFormShengRi = (FlexForm) findViewById(R.id.flexfrom_yindai_shengRi);
		flexFormFuWu = (FlexForm) findViewById(R.id.flexfrom_geyin_fuwutixing);
		flexFormFuWuKHWD = (FlexForm) findViewById(R.id.flexfrom_yindai_fuwutixing_khwd);
		flexFormTongZhi = (FlexForm) findViewById(R.id.flexfrom_tongzhi);
		flexFormGongGao = (FlexForm) findViewById(R.id.flexfrom_gonggao);

		lvShengri = (ListView) findViewById(R.id.lvGeYinShengRi_list);
		lvTongzhi = (ListView) findViewById(R.id.TongZhi_list);
		lvFuwu = (ListView) findViewById(R.id.FuWu_list);
		lvFuwuKhwd = (ListView) findViewById(R.id.FuWu_khwd_list);
		lvGonggao = (ListView) findViewById(R.id.gonggao_list);

		rlyoutSR = (RelativeLayout) findViewById(R.id.yindai_ShengRiTiXingTable);
		rlyoutFW = (RelativeLayout) findViewById(R.id.geyin_FuWuTiXingTable);
		rlyoutFwKhwd = (RelativeLayout) findViewById(R.id.yindai_khwd_FuWuTiXingTable);
		rlyoutTZ = (RelativeLayout) findViewById(R.id.geyin_TongZhiTable);
		rlyoutGG = (RelativeLayout) findViewById(R.id.relat_GongGaoTable);

		// Gives each FlexForm the RelativeLayout it controls.
		flexFormShengRi.setOpenOrClose(rlyoutSR);
		flexFormFuWu.setOpenOrClose(rlyoutFW);
		flexFormFuWuKHWD.setOpenOrClose(rlyoutFwKhwd);
		flexFormTongZhi.setOpenOrClose(rlyoutTZ);
		flexFormGongGao.setOpenOrClose(rlyoutGG);

		// Puts the five forms in one group and selects index 0, the flexFormShengRi section.
		FlexFormGroup group = new FlexFormGroup(true);
		group.addFlexForm(flexFormShengRi);
		group.addFlexForm(flexFormFuWu);
		group.addFlexForm(flexFormFuWuKHWD);
		group.addFlexForm(flexFormTongZhi);
		group.addFlexForm(flexFormGongGao);
		group.select(0);
	}

	@Override
	protected void setListener()
	{
		lvTongzhi.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(FuWuTiXingActivity.this, NoticeInformationActivity.class);
				// The NOTICEID extra comes from the row at the tapped position, which matches the
				// adapter's row because both use listTongZhi.
				intent.putExtra("NOTICEID", listTongZhi.get(position).get_NOTICEID());
				startActivity(intent);
			}
		});
		lvGonggao.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(FuWuTiXingActivity.this, ChaKanGongGaoInfoActivity.class);
				intent.putExtra("ANID", listGonggao.get(position).get_ANID());
				startActivity(intent);
			}
		});
	}

	/**
	 * Sets a ListView's height to the total height of all its rows, so the list lays out without
	 * its own scrolling. Each row is built with getView and a null convert view, then measured
	 * with both specs at 0, which is MeasureSpec.UNSPECIFIED. Dividers are added once per gap. For
	 * example, three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. The handler
	 * calls it only after binding a non-empty list.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// Requires the list's layout params to be MarginLayoutParams, or the cast throws
		// ClassCastException; all four margins are then set to 10 px.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
		mlp.setMargins(10, 10, 10, 10);
		listView.setLayoutParams((params));
	}

	public void dismissDialog()
	{
		// Skips the dismiss while the activity is finishing, or when the dialog was never created
		// or is already hidden.
		if (!isFinishing() && myDialog != null && myDialog.isShowing())
		{
			myDialog.dismiss();
		}
	}

	@Override
	protected void processLogic()
	{
		ThreadAll();
	}

	/**
	 * Starts six independent loader threads after showing the dialog. Only the second thread
	 * dismisses the dialog, in its finally block, so the dialog can close while other sections are
	 * still loading. An exception in any call leaves rr null, and the handler shows that as a
	 * network error for that section.
	 */
	public void ThreadAll()
	{
		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		// With cancelable set to false, only onKeyListener or the second thread's finally block
		// closes the dialog.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult rr = null;
				try
				{
					YeJiTiXingBussiness yejiJK = new YeJiTiXingBussiness();
					rr = yejiJK.getYeJiInfo_YDCF();
				}
				catch (Exception e)
				{
					// The exception is only printed; rr stays null and is still posted, so the
					// section still gets an error title instead of staying empty.
					e.printStackTrace();
				}
				// The what value is the key the handler's switch uses to pick the target views;
				// here 1 selects the summary figures.
				Message ms = new Message();
				ms.what = 1;
				ms.obj = rr;
				handler.sendMessage(ms);
			}
		}.start();
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult rr = null;
				try
				{
					ShengRiTiXingBussiness ShengRiJK = new ShengRiTiXingBussiness();
					rr = ShengRiJK.getGeYinShengRiTiXinginfo();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs whether or not the call threw, so the dialog is dismissed as soon as
					// this request finishes, whatever the outcome.
					if (myDialog != null)
					{
						myDialog.dismiss();
					}
				}
				Message ms = new Message();
				ms.what = 2;
				ms.obj = rr;
				handler.sendMessage(ms);
			}
		}.start();
		
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult rr = null;
				try
				{
					FuWuTiXingBussiness fuwuJK = new FuWuTiXingBussiness();
					rr = fuwuJK.getXinQiYuebaoDan();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Message ms = new Message();
				// Code 5 sends this result to the case that builds listFuWuXX for flexFormFuWu.
				ms.what = 5;
				ms.obj = rr;
				handler.sendMessage(ms);
			}
		}.start();
		
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult rr = null;
				try
				{
					FuWuTiXingBussiness fuwuJK = new FuWuTiXingBussiness();
					rr = fuwuJK.getKeHuFuWuXinXi();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Message ms = new Message();
				// Code 6 uses the same business class as the previous thread but a different call,
				// and its rows are bound unchanged to lvFuwuKhwd.
				ms.what = 6;
				ms.obj = rr;
				handler.sendMessage(ms);
			}
		}.start();
		
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult rr = null;
				try
				{
					TongZhiTiXingBussiness tongzhiJK = new TongZhiTiXingBussiness();
					rr = tongzhiJK.getGenYinTongZhi();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Message ms = new Message();
				// Code 3 routes this result to flexFormTongZhi and lvTongzhi.
				ms.what = 3;
				ms.obj = rr;
				handler.sendMessage(ms);
			}
		}.start();
		new Thread()
		{
			@Override
			public void run()
			{
				ReturnResult rr = null;
				try
				{
					GongGaoTiXingBussiness gonggaoJK = new GongGaoTiXingBussiness();
					rr = gonggaoJK.selectGeYinGonggao();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Message ms = new Message();
				// Code 4 routes this result to flexFormGongGao and lvGonggao.
				ms.what = 4;
				ms.obj = rr;
				handler.sendMessage(ms);
			}
		}.start();
	}
}
