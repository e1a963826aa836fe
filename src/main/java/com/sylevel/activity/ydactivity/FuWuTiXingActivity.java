/*
 * Landscape screen with four figure labels and four list sections, each list shown under a
 * FlexForm header. processLogic calls ThreadAll, which shows a loading dialog and starts five
 * worker threads, one per backend call. Each thread posts its ReturnResult to the handler under
 * its own what code; the result is null when the call threw. The handler runs on the main thread
 * and, per code, fills the labels or a list, then rewrites that section's header with a count, an
 * error text or a no-data text. The list fields it stores are the same ones the item-click
 * listeners index into.
 */
package com.sylevel.activity.ydactivity;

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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.activity.gyactivity.GYChaKanGongGaoInfoActivity;
import com.sylevel.activity.gyactivity.GYNoticeInformationActivity;
import com.sylevel.adapter.ydadapter.FuWuTiXingadaper;
import com.sylevel.adapter.gyadapter.GYGongGaoTiXingAdapter;
import com.sylevel.adapter.gyadapter.GYTongZhiTiXingAdapter;
import com.sylevel.adapter.ydadapter.ShengRiTiXingAdapter;
import com.sylevel.bussiness.gybussiness.fwtx.FuWuTiXingBussiness;
import com.sylevel.bussiness.tixing.GongGaoTiXingBussiness;
import com.sylevel.bussiness.tixing.ShengRiTiXingBussiness;
import com.sylevel.bussiness.tixing.TongZhiTiXingBussiness;
import com.sylevel.bussiness.tixing.YeJiTiXingBussiness;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTXXSEntivity;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTiXingEntivity;
import com.sylevel.dao.entity.gyentity.tixing.YeJiXinXiActivity;
import com.sylevel.dao.entity.tixing.ANNUCIATE;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.util.FlexForm;
import com.sylevel.util.FlexFormGroup;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

public class FuWuTiXingActivity extends BaseActivity {

	/**
	 * Filled only by handler case 1, from the first record of the result, each with "元" appended.
	 */
	private TextView tvDangyueyushoubaofei;
	private TextView tvDangyueyushouFYC;
	private TextView tvDangyuechengbaobaofei;
	private TextView tvDangyuechengbaoFYC;
	/**
	 * Section headers: each is tied to its table layout in findViewById, and the handler rewrites
	 * its name once its request completes.
	 */
	private FlexForm flexFormShengRi;
	private FlexForm flexFormFuWu;
	private FlexForm flexFormTongZhi;
	private FlexForm flexFormGongGao;
	private ListView lvShengri;
	private ListView lvTongzhi;
	private ListView lvFuwu;
	private ListView lvGonggao;

	private RelativeLayout rlyoutSR;
	private RelativeLayout rlyoutFW;
	private RelativeLayout rlyoutTZ;
	private RelativeLayout rlyoutGG;

	/**
	 * Created in ThreadAll. It is closed by the birthday thread's finally block or by the back key
	 * through onKeyListener.
	 */
	private ProgressDialog myDialog;
	/**
	 * Each list is replaced wholesale when its handler case runs. listTongZhi and listGonggao are
	 * also read by the click listeners, so they are null until their result arrives.
	 */
	private ArrayList<YeJiXinXiActivity> listYeJi;
	private ArrayList<ShengRiTiXingEntity> listShengRi;
	private ArrayList<FuWuTiXingEntivity> listFuWu;
	/**
	 * Display rows built in case 5 from listFuWu, one row per raw record, whatever its FLAG.
	 */
	private ArrayList<FuWuTXXSEntivity> listFuWuXX;
	private ArrayList<TongzhiEntity> listTongZhi;
	private ArrayList<ANNUCIATE> listGonggao;

	private ShengRiTiXingAdapter srAdapter;
	private FuWuTiXingadaper fwAdapter;
	private GYTongZhiTiXingAdapter tzAdapter;
	private GYGongGaoTiXingAdapter gonggaoAdaper;

	@Override
	protected void loadViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_fuwutixing_gy);

	}

	@Override
	protected void findViewById() {
		// 个险业务信息 初始化
		tvDangyueyushoubaofei = (TextView) findViewById(R.id.txt_geyin_dangyueyushouguimobaofei);
		tvDangyueyushouFYC = (TextView) findViewById(R.id.txt_geyin_dangyueyushouFYC);
		tvDangyuechengbaobaofei = (TextView) findViewById(R.id.txt_geyin_dangyuechengbaoguimobaofei);
		tvDangyuechengbaoFYC = (TextView) findViewById(R.id.txt_geyin_dangyuechengbaoFYC);
		// 个险 四种表格表头
		flexFormShengRi = (FlexForm) findViewById(R.id.flexfrom_geyin_shengRi);
		flexFormFuWu = (FlexForm) findViewById(R.id.flexfrom_geyin_fuwutixing);
		flexFormTongZhi = (FlexForm) findViewById(R.id.flexfrom_tongzhi);
		flexFormGongGao = (FlexForm) findViewById(R.id.flexfrom_gonggao);
		// 个险四种表格
		lvShengri = (ListView) findViewById(R.id.lvGeYinShengRi_list);
		lvTongzhi = (ListView) findViewById(R.id.TongZhi_list);
		lvFuwu = (ListView) findViewById(R.id.FuWu_list);
		lvGonggao = (ListView) findViewById(R.id.gonggao_list);

		rlyoutSR = (RelativeLayout) findViewById(R.id.geren_ShengRiTiXingTable);
		rlyoutFW = (RelativeLayout) findViewById(R.id.geyin_FuWuTiXingTable);
		rlyoutTZ = (RelativeLayout) findViewById(R.id.geyin_TongZhiTable);
		rlyoutGG = (RelativeLayout) findViewById(R.id.relat_GongGaoTable);

		// Links each header to the RelativeLayout that holds its table, before the four headers
		// are handed to the group below.
		flexFormShengRi.setOpenOrClose(rlyoutSR);
		flexFormFuWu.setOpenOrClose(rlyoutFW);
		flexFormTongZhi.setOpenOrClose(rlyoutTZ);
		flexFormGongGao.setOpenOrClose(rlyoutGG);

		FlexFormGroup group = new FlexFormGroup(true);
		group.addFlexForm(flexFormShengRi);
		group.addFlexForm(flexFormFuWu);
		group.addFlexForm(flexFormTongZhi);
		group.addFlexForm(flexFormGongGao);
		// Index 0 is the first form added, the birthday header.
		group.select(0);

	}

	@Override
	protected void setListener() {
		lvTongzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(FuWuTiXingActivity.this, GYNoticeInformationActivity.class);
				// The position indexes listTongZhi directly. That matches the rows because case 3
				// built this ListView's adapter over that same list.
				intent.putExtra("NOTICEID", listTongZhi.get(position).get_NOTICEID());
				startActivity(intent);
			}

		});
		lvGonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(FuWuTiXingActivity.this, GYChaKanGongGaoInfoActivity.class);
				// Same pattern as the notification list, but keyed by "ANID" and reading
				// listGonggao, which case 4 gave to this ListView's adapter.
				intent.putExtra("ANID", listGonggao.get(position).get_ANID());
				startActivity(intent);
				
			}
		});
	}

	/**
	 * Sets the list's height to the sum of its rows' measured heights plus the dividers between
	 * them, so the list's height covers every row. Without an adapter it changes nothing. The
	 * handler calls it right after setting an adapter over a non-empty list.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Passing null as convertView asks the adapter for a new row view purely for
			// measuring.
			View listItem = listAdapter.getView(i, null, listView);
			// A 0 spec is MeasureSpec.UNSPECIFIED with size 0, so each row reports its natural
			// height without any width or height limit.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Only count − 1 dividers lie between rows. Example: 3 rows of 60px and a 2px divider give
		// 180 + 2 × 2 = 184px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		// The cast above requires margin-capable params from the list's parent. Re-setting the
		// params makes the new height and the 10px margins take effect.
		listView.setLayoutParams(params);

	}

	/**
	 * Attached in ThreadAll. Because the dialog is made non-cancelable there, this listener is the
	 * back key's only way to close it.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on the press, not the release, so one back tap dismisses once.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();

			}
			// Returning false leaves the key event unconsumed, so the dialog's normal key handling
			// still runs after the dismissal.
			return false;
		}
	};
	public void dismissDialog() {
		// Skips the dismissal while the activity is finishing, or when the dialog was never
		// created or is already hidden.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	@Override
	protected void processLogic() {
		ThreadAll();
	}

	public void ThreadAll() {
		// 启动加载框
		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai), getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		// 当点击返回键的时候 取消加载框
		myDialog.setOnKeyListener(onKeyListener);
		// 线程1 个险业务信息服务接口
		new Thread() {
			@Override
			public void run() {
				// Stays null if the call throws. The handler then shows the network-exception text
				// for this section.
				ReturnResult result = null;
				try {
					YeJiTiXingBussiness yejiJK = new YeJiTiXingBussiness();
					result = yejiJK.getYeJiInfoGeYin();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				// Hands the result to the main thread, because the labels may only be updated
				// there.
				handler.sendMessage(message);
			}
		}.start();
		// 线程2 获取个险生日提醒服务
		new Thread() {
			@Override
			public void run() {
				ReturnResult result = null;
				try {

					try {
						ShengRiTiXingBussiness ShengRiJK = new ShengRiTiXingBussiness();
						result = ShengRiJK.getGeYinShengRiTiXinginfo();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} finally {
					// Only this thread closes the loading dialog. It does so once the birthday
					// call ends, whether or not it threw, without waiting for the other four
					// requests.
					if (myDialog != null) {
						myDialog.dismiss();
					}

				}

				Message message = new Message();
				message.what = 2;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		// 线程3 个险 查询服务提醒接口
		new Thread() {
			@Override
			public void run() {
				ReturnResult result = null;
				try {
					FuWuTiXingBussiness fuwuJK = new FuWuTiXingBussiness();
					result = fuwuJK.getXinQiYuebaoDan();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message message = new Message();
				// The service-reminder result uses code 5, while notifications and announcements
				// use 3 and 4. The codes therefore do not follow the order in which the threads
				// start.
				message.what = 5;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		// 线程4 个险 查询通知服务接口
		new Thread() {
			@Override
			public void run() {
				ReturnResult result = null;
				try {
					TongZhiTiXingBussiness tongzhiJK = new TongZhiTiXingBussiness();
					result = tongzhiJK.getGenYinTongZhi();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Same hand-off as the other threads. The message comes from Android's pool rather
				// than a fresh allocation.
				Message message = Message.obtain();
				message.what = 3;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
		new Thread() {
			@Override
			public void run() {
				ReturnResult result = null;
				try {
					GongGaoTiXingBussiness gonggaoJK = new GongGaoTiXingBussiness();
					result = gonggaoJK.selectGeYinGonggao();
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
	 * Created as a field, so it binds to the looper of the thread that constructs the activity,
	 * the main thread. All five results arrive here in whatever order their threads finish.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 个险 业务信息
				ReturnResult result1 = (ReturnResult) msg.obj;
				if (result1 != null) {
					// Case 1 uses a different "-2" text from the other sections and shows every
					// outcome as a toast, because it fills labels rather than a header.
					if ("-2".equals(result1.getResultCode())) {
						Toast.makeText(getApplicationContext(), getString(R.string.XuShou_WLCS), Toast.LENGTH_SHORT).show();
					} else {
						if ("-1".equals(result1.getResultCode())) {
							Toast.makeText(getApplicationContext(), result1.getResultMessage(), Toast.LENGTH_SHORT).show();
						} else {
							listYeJi = (ArrayList<YeJiXinXiActivity>) result1.getResultObject();
							// Only the first record is shown. An empty list gets the no-data toast
							// instead.
							if (listYeJi.size() != 0) {
								tvDangyueyushoubaofei.setText(listYeJi.get(0).getDyysgmbf() + "元");
								tvDangyueyushouFYC.setText(listYeJi.get(0).getDyysFYC() + "元");
								tvDangyuechengbaobaofei.setText(listYeJi.get(0).getDycbgmbf() + "元");
								tvDangyuechengbaoFYC.setText(listYeJi.get(0).getDycbFYC() + "元");
							} else {
								Toast.makeText(getApplicationContext(), getString(R.string.NoticeTS_wushuju), Toast.LENGTH_LONG).show();
							}
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.networkException), Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				ReturnResult result2 = (ReturnResult) msg.obj;
				// Each section header ends up as its title plus a parenthesised suffix. For
				// example, three birthday records give "title(3)", a "-1" result gives
				// "title(server message)", and an empty list gives "title(no-data text)".
				if (result2 != null) {
					if ("-2".equals(result2.getResultCode())) {
						// As in the other sections, a "-2" here shows the network exception string.
						flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + getString(R.string.networkException) + ")");
					} else if ("-1".equals(result2.getResultCode())) {
						flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + result2.getResultMessage() + ")");
					} else {
						listShengRi = (ArrayList<ShengRiTiXingEntity>) result2.getResultObject();
						if (listShengRi.size() != 0) {
							flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + listShengRi.size() + ")");
							srAdapter = new ShengRiTiXingAdapter(FuWuTiXingActivity.this, listShengRi, lvShengri);
							lvShengri.setAdapter(srAdapter);
							srAdapter.notifyDataSetChanged();
							// Measured after the adapter is set and notified, so every birthday
							// row is counted in the height.
							setListViewHeightBasedOnChildren(lvShengri);
						} else {
							flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
						}
					}
				} else {
					flexFormShengRi.setName(getString(R.string.tixing_shengriBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			case 3:
				// 个险 通知
				ReturnResult result3 = (ReturnResult) msg.obj;
				if (result3 != null) {
					if ("-2".equals(result3.getResultCode())) {
						flexFormTongZhi
								.setName(getString(R.string.tixing_tongzhiBT) + "(" + getString(R.string.networkException) + ")");
					} else {
						if ("-1".equals(result3.getResultCode())) {
							flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + result3.getResultMessage() + ")");
						} else {
							listTongZhi = (ArrayList<TongzhiEntity>) result3.getResultObject();
							// Same header and height logic as the birthday section, applied to the
							// notification list that the click listener reads.
							if (listTongZhi.size() != 0) {
								flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + listTongZhi.size() + ")");
								tzAdapter = new GYTongZhiTiXingAdapter(FuWuTiXingActivity.this, listTongZhi, lvTongzhi);
								lvTongzhi.setAdapter(tzAdapter);
								setListViewHeightBasedOnChildren(lvTongzhi);
								tzAdapter.notifyDataSetChanged();
							} else {
								flexFormTongZhi
										.setName(getString(R.string.tixing_tongzhiBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
							}
						}
					}
				} else {
					flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			case 4:
				ReturnResult result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.getResultCode())) {
						flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + getString(R.string.networkException) + ")");
					} else {
						if ("-1".equals(result.getResultCode())) {
							flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + result.getResultMessage() + ")");
						} else {
							listGonggao = (ArrayList<ANNUCIATE>) result.getResultObject();
							if (listGonggao.size() != 0) {
								// The announcement list stored here is the one the announcement
								// click listener indexes, so the adapter and the listener see the
								// same rows.
								flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + listGonggao.size() + ")");
								gonggaoAdaper = new GYGongGaoTiXingAdapter(FuWuTiXingActivity.this, listGonggao, lvGonggao);
								lvGonggao.setAdapter(gonggaoAdaper);
								setListViewHeightBasedOnChildren(lvGonggao);
								gonggaoAdaper.notifyDataSetChanged();
							} else {
								flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
							}
						}
					}
				} else {
					flexFormGongGao.setName(getString(R.string.GY_zuixingonggaoBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			case 5:
				ReturnResult result5 = (ReturnResult) msg.obj;
				if (result5 != null) {
					if ("-2".equals(result5.getResultCode())) {
						flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT) + "(" + getString(R.string.networkException) + ")");
					} else {
						if ("-1".equals(result5.getResultCode())) {
							flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT) + "(" + result5.getResultMessage() + ")");
						} else {
							// Raw records are turned into display rows with a title string, a
							// composed text and the record's FSSJ value, rather than handed
							// straight to the adapter.
							listFuWu = (ArrayList<FuWuTiXingEntivity>) result5.getResultObject();
							// Rebuilt on every delivery, so rows from an earlier result never pile
							// up.
							listFuWuXX = new ArrayList<FuWuTXXSEntivity>();
							if (listFuWu.size() != 0) {
								for (int i = 0; i < listFuWu.size(); i++) {
									// FLAG picks the title and which extra field goes into the
									// text: "1" a manual underwriting conclusion, "2" an
									// initial-review conclusion, "3" a problem-case type and "4"
									// an unsuccessful reason. Any other value, null included,
									// falls through to the last branch.
									if ("1".equals(listFuWu.get(i).getFLAG())) {
										FuWuTXXSEntivity fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuebaodanxinxi),
												"投保单号:" + listFuWu.get(i).getTBDH() + "; " + "投保人姓名:" + listFuWu.get(i).getTBRXM() + "; "
														+ "保费为:" + listFuWu.get(i).getBF() + "元; "
														+ "人工核保结论:" + listFuWu.get(i).getRGHBJL() + "; " + "时间为:" + listFuWu.get(i).getXGSJ(),
												listFuWu.get(i).getFSSJ());
										listFuWuXX.add(fwxxObj);
									} else if ("2".equals(listFuWu.get(i).getFLAG())) {
										String sNR = "";
										// Only when the conclusion equals "通过" is the "不通过原因"
										// reason left out. Any other conclusion text, null
										// included, takes the longer form that includes it.
										if ("通过".equals(listFuWu.get(i).getCSJL())) {
											sNR = "投保单号:" + listFuWu.get(i).getTBDH() + "; " + "投保人姓名:" + listFuWu.get(i).getTBRXM() + "; "
													+ "保费为:" + listFuWu.get(i).getBF() + "元; " + "初审结论:" + listFuWu.get(i).getCSJL() + "; "
													+ "时间为:" + listFuWu.get(i).getXGSJ();
										} else {
											sNR = "投保单号:" + listFuWu.get(i).getTBDH() + ";" + "投保人姓名:" + listFuWu.get(i).getTBRXM() + "; "
													+ "保费为:" + listFuWu.get(i).getBF() + "元; " + "初审结论:" + listFuWu.get(i).getCSJL() + "; "
													+ "不通过原因:" + listFuWu.get(i).getBTGYY() + "; " + "时间为:" + listFuWu.get(i).getXGSJ();
										}
										FuWuTXXSEntivity fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuechushen), sNR,
												listFuWu.get(i).getFSSJ());
										listFuWuXX.add(fwxxObj);
									} else if ("3".equals(listFuWu.get(i).getFLAG())) {
										FuWuTXXSEntivity fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuewentijian),
												"投保单号:" + listFuWu.get(i).getTBDH() + "; " + "投保人姓名:" + listFuWu.get(i).getTBRXM() + "; "
														+ "保费为:" + listFuWu.get(i).getBF() + "元; " + "问题件类型:" + listFuWu.get(i).getWTJLXBM() + "; "
														+ "时间为:" + listFuWu.get(i).getXGSJ(),
												listFuWu.get(i).getFSSJ());
										listFuWuXX.add(fwxxObj);
									} else if ("4".equals(listFuWu.get(i).getFLAG())) {
										FuWuTXXSEntivity fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyueqiandanbuchenggong),
												"投保单号:" + listFuWu.get(i).getTBDH() + "; " + "投保人姓名:" + listFuWu.get(i).getTBRXM() + "; "
														+ "保费为:" + listFuWu.get(i).getBF() + "元; " + "不成功原因:" + listFuWu.get(i).getBCGYY()
														+ "; " + "时间为:" + listFuWu.get(i).getXGSJ(),
												listFuWu.get(i).getFSSJ());
										listFuWuXX.add(fwxxObj);
									} else {
										// The fallback row carries only the application number,
										// applicant name, premium and time, with no extra field.
										FuWuTXXSEntivity fwxxObj = new FuWuTXXSEntivity(getString(R.string.GY_xinqiyuehuakuanbuchenggongcuijiao),
												"投保单号:" + listFuWu.get(i).getTBDH() + "; " + "投保人姓名:" + listFuWu.get(i).getTBRXM() + "; "
														+ "保费为:" + listFuWu.get(i).getBF() + "元; " + "时间为:" + listFuWu.get(i).getXGSJ(),
												listFuWu.get(i).getFSSJ());
										listFuWuXX.add(fwxxObj);
									}
								}
								// Every raw record adds exactly one row. For example, five records
								// with any mix of flags give "title(5)".
								flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT) + "(" + listFuWuXX.size() + ")");
								fwAdapter = new FuWuTiXingadaper(FuWuTiXingActivity.this, listFuWuXX, lvFuwu);
								lvFuwu.setAdapter(fwAdapter);
								setListViewHeightBasedOnChildren(lvFuwu);
							} else {
								flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT) + "(" + getString(R.string.NoticeTS_wushuju) + ")");
							}
						}
					}
				} else {
					flexFormFuWu.setName(getString(R.string.GY_fuwutixingBT) + "(" + getString(R.string.networkException) + ")");
				}
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called, so Activity's default key handling is skipped for every
		// key that reaches this method.
		return false;
	}

}
