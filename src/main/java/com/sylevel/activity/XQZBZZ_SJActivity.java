/*
 * Loads a list of records through a service call and shows it in landscape as a table: two columns
 * stay fixed on the left while the others scroll sideways together. `findViewById` must run before
 * `processLogic`, because `processLogic` uses `listview` and the three intent extras that
 * `findViewById` reads. `processLogic` sets up the headers and an adapter, shows a progress
 * dialog, and starts a worker thread that calls the business layer. The worker posts its result as
 * message 1 to `handler` on the main thread, which stores the rows, rebuilds headers and adapter,
 * and shows toasts for the failure codes or an empty list. The adapter joins a fixed and a movable
 * layout per row, and adds each new movable part to `mArrayListMovable`, which is passed to
 * `listview`.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.XuqizhibiaoZZBussiness;
import com.sylevel.dao.entity.glbk.XuqizhibiaoZZSJEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

public class XQZBZZ_SJActivity extends SrxPubUIActivity {

	/**
	 * Filled by `getView` with the movable half of each newly created row. The same list instance
	 * is passed to `listview.setMovabaleView` in both `processLogic` and `handler`.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 记录每行移动的item

	/**
	 * Rows shown by the adapter. The handler replaces it only when the service returns a non-null
	 * result object; otherwise the earlier content, initially empty, stays.
	 */
	private ArrayList<XuqizhibiaoZZSJEntity> xqzblist = new ArrayList<XuqizhibiaoZZSJEntity>();

	private ScrollListView listview;

	/**
	 * Intent extras, possibly null if absent, passed unchanged to the service call; `empid` is
	 * also forwarded by the row links to `cjTz`.
	 */
	private String datasign, paycount, empid;

	private ProgressDialog myDialog;

	/**
	 * Entity of the row most recently bound in `getView`, read only inside that method.
	 */
	private XuqizhibiaoZZSJEntity xqzbzzsjEntity;

	/**
	 * The dialog is not cancelable, so a back-key press is caught here and closes it through
	 * `dismissDialog`. Returning false leaves the event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(android.content.DialogInterface dialogInterface,
				int i, KeyEvent keyEvent) {
			if (i == KeyEvent.KEYCODE_BACK
					&& keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		};
	};

	/**
	 * Built by a field initializer when the activity is created, so it runs its messages on the
	 * main thread, where views may be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				ReturnResult resultSq = (ReturnResult) msg.obj;
				if (resultSq != null) {
					// Code "-2" shows the generic network message, "-1" shows the server's own
					// message, "0" shows the data, and any other code does nothing.
					if ("-2".equals(resultSq.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(resultSq.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								resultSq.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(resultSq.ResultCode)) {

						// With code "0" and a null result object, the list keeps its earlier
						// content and the empty check below still runs.
						if (resultSq.getResultObject() != null) {// 有数据

							// 保单信息列表
							xqzblist = (ArrayList<XuqizhibiaoZZSJEntity>) resultSq
									.getResultObject();

						}
						List<ListMember> lstMember = new ArrayList<ListMember>();

						// Sixteen headers in the same order as the cells the row layouts fill.
						// Index 2 is widened to 350, and index 14, the handling flag that each row
						// fills with three label-and-tick pairs, to 240; the rest stay 160 by 55.
						String[] mTitleStr = {
								Messages.getStringById(R.string.Search_ContNo),//保单号
								Messages.getStringById(R.string.xushou_toubaorenxingming),//投保人姓名
								Messages.getStringById(R.string.Search_RiskCode),//险种
								Messages.getStringById(R.string.Search_Sumprem),//总保费
								Messages.getStringById(R.string.Search_PayToDate),//缴费期
								Messages.getStringById(R.string.Search_PayYears),//交费期限
								Messages.getStringById(R.string.manage_yjbfcs),//已交保费次数
								Messages.getStringById(R.string.manage_bdxzt),//保单险状态
								Messages.getStringById(R.string.xushou_shifousuoding),//是否锁定
								Messages.getStringById(R.string.xushou_fuwuzhuangtai),//服务状态
								Messages.getStringById(R.string.xushou_jiaofeizhuangkuang),//缴费状况
								Messages.getStringById(R.string.xushou_baodanfenlei),//保单分类
								Messages.getStringById(R.string.manage_hdjc_xdcckhfl),//客户分类
								Messages.getStringById(R.string.xushou_chixujingyingkehu),//持续经营客户
								Messages.getStringById(R.string.xushou_banlibiaoshi),//办理标识
								Messages.getStringById(R.string.manage_xdzbzz_cj)
						};
						for (int i = 0; i < mTitleStr.length; i++) {
							lstMember.add(new ListMember(mTitleStr[i], 160, 55));
						}
						lstMember.get(2).setWidth(350);
						lstMember.get(14).setWidth(240);
						listview.setMembers(lstMember, 2);// 固定列标题

						// A fresh adapter is set instead of notifying the old one; either way the
						// adapter reads the `xqzblist` field on each call.
						listview.setScrollListViewAdapter(new ScrollListViewAdapter());
						listview.setMovabaleView(mArrayListMovable);

						// The empty table is still installed before the no-data toast, so old
						// headers and rows are replaced.
						if (null == xqzblist || xqzblist.size() <= 0) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}

					}
				} else {
					// A null result arrives when the worker thread caught an exception and sent an
					// empty message 1.
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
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

	@Override
	protected void setViewLayout() {
		// 屏幕横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Puts this screen's layout into the content frame supplied by the parent activity;
		// `XQZBZZ_SJ_ListView` only exists after this inflation.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_xqzbzz_sj, null);
		fl.addView(view);

	}

	@Override
	protected void findViewById() {
		Intent intent = getIntent();
		datasign = intent.getStringExtra("datasign");
		paycount = intent.getStringExtra("paycount");
		empid = intent.getStringExtra("empid");
		
		listview = (ScrollListView) findViewById(R.id.XQZBZZ_SJ_ListView);

	}

	@Override
	protected void setListener() {
		// Recolors the tapped row with drawables that follow the same even/odd alternation as
		// `getView`, so the fixed and movable sides match.
		listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				if (position % 2 == 0) {//由于固定列是一个独立的控件，所以要设置两边的背景颜色
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
			}
		});

	}

	public void Reset() {
	}

	@Override
	protected void processLogic() {

		// Headers and an empty adapter are installed before loading, so the table frame is visible
		// behind the progress dialog; `handler` repeats this setup once data arrives.
		listview.setScrollListViewAdapter(new ScrollListViewAdapter());
		listview.setMovabaleView(mArrayListMovable);
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = {
				Messages.getStringById(R.string.Search_ContNo),//保单号
				Messages.getStringById(R.string.xushou_toubaorenxingming),//投保人姓名
				Messages.getStringById(R.string.Search_RiskCode),//险种
				Messages.getStringById(R.string.Search_Sumprem),//总保费
				Messages.getStringById(R.string.Search_PayToDate),//缴费期
				Messages.getStringById(R.string.Search_PayYears),//交费期限
				Messages.getStringById(R.string.manage_yjbfcs),//已交保费次数
				Messages.getStringById(R.string.manage_bdxzt),//保单险状态
				Messages.getStringById(R.string.xushou_shifousuoding),//是否锁定
				Messages.getStringById(R.string.xushou_fuwuzhuangtai),//服务状态
				Messages.getStringById(R.string.xushou_jiaofeizhuangkuang),//缴费状况
				Messages.getStringById(R.string.xushou_baodanfenlei),//保单分类
				Messages.getStringById(R.string.manage_hdjc_xdcckhfl),//客户分类
				Messages.getStringById(R.string.xushou_chixujingyingkehu),//持续经营客户
				Messages.getStringById(R.string.xushou_banlibiaoshi),//办理标识
				Messages.getStringById(R.string.manage_xdzbzz_cj)

		};
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(2).setWidth(350);
		lstMember.get(14).setWidth(240);
		listview.setMembers(lstMember, 2);// 设定标题

		// Indeterminate, non-cancelable progress dialog; only the back key, through
		// `onKeyListener`, or the worker's finally block close it.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		// The service call runs off the main thread. Its result goes through handler, which was
		// created on the main thread and so updates the views there. The finally block closes the
		// dialog even when the call throws. In that case a message without a result is sent and the
		// network toast appears.
		new Thread() {

			public void run() {
				// Gives the worker thread a Looper so calls that need one on this thread do not
				// throw; `Looper.loop` is never called, so nothing is processed here.
				Looper.prepare();
				try {

					WSUnit info = new WSUnit();
					XuqizhibiaoZZBussiness bus = new XuqizhibiaoZZBussiness();
					
					ReturnResult result = bus.getXQZBZZBBSJ(datasign,paycount,empid,info);

					Message msg = new Message();
					// What value 1 is the only case `handler` acts on.
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				} finally {
					myDialog.dismiss();
				}

			}
		}.start();
	}

	/**
	 * Does nothing while the activity is finishing, or when the dialog was never shown or is
	 * already closed.
	 */
	public void dismissDialog() {
		if (!isFinishing()) {
			if (myDialog != null && myDialog.isShowing())
				myDialog.dismiss();
		}

	}
	
	/**
	 * 客户画像跳转。
	 * @param CustNo
	 */
	public void tz(String CustNo)
	{
		Intent intent = new Intent(this, CustInfoInsertActivity.class);
		// The customer number passed here comes from the row's `ACCCUSTNO` field.
		intent.putExtra("CustNo", CustNo);
		startActivity(intent);		
	}
	
	/**
	 * 参加活动检查跳转。
	 * @param empid
	 * @param custno
	 */
	public void cjTz(String empid,String custno)
	{
		// Opens the activity check screen for the given employee and customer, passing the
		// customer number under the key `khnum`.
		Intent intent = new Intent(this,
				GLHuoDongJianChaActivity.class);// 活动检查
		intent.putExtra("biaoshi", "0");
		intent.putExtra("empid", empid);
		intent.putExtra("khnum", custno);
		startActivity(intent);		
	}

	/**
	 * Every method reads the `xqzblist` field at call time, so replacing the list in `handler`
	 * takes effect without changing this adapter.
	 */
	class ScrollListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero rows, so the table shows only headers.
			return xqzblist==null?0:xqzblist.size();
		}

		@Override
		public Object getItem(int position) {
			return xqzblist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 设定整个listview 的单条数据，整个LinearLayout代表一条数据，而里面有2个linearLayout，即Fixed和Movable
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				// 加载单条布局 固定不动部分
				View viewFix = getLayoutInflater().inflate(R.layout.xqzbzz_sj_fix_items, parent, false);
				// 加载单条布局 可以移动部分
				View viewMovable = getLayoutInflater().inflate(R.layout.xqzbzz_sj_movable_items, parent, false);
				// 将固定部分和可以移动部分加在同一个LinearLayout
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;

			}
			// The holder is stored in the row's tag, so each row view looks up its 21 child views
			// only once.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();

				holder.bdh = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_bdhitem);
				holder.tbrxm = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_tbritem);
				holder.zxxz = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_zxxzitem);
				holder.bfhj = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_bfhjitem);
				holder.jfdyr = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_jfdyritem);
				holder.jfqx = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_jfqxitem);
				holder.yjbfcs = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_yjbfcsitem);
				holder.bdxzt = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_bdxztitem);
				holder.sfsd = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_sfsditem);
				holder.fwzt = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_fwztitem);
				holder.jfzk = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_jfzkitem);
				holder.bdfl = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_bdflitem);
				holder.khfl = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_khflitem);
				holder.cxjykhfl = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_cxjykhflitem);

				holder.kyblbs = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_kyblbsitem);
				holder.ysyblbs = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_ysyblbsitem);
				holder.ssyblbs = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_ssyblbsitem);
				holder.iv_kyblbs = (ImageView)view.findViewById(R.id.iv_xqzbzz_sj_kyblbsitem);
				holder.iv_ysyblbs = (ImageView)view.findViewById(R.id.iv_xqzbzz_sj_ysyblbsitem);
				holder.iv_ssyblbs = (ImageView)view.findViewById(R.id.iv_xqzbzz_sj_ssyblbsitem);
				holder.cj = (TextView) view.findViewById(R.id.txt_xqzbzz_sj_cj);
				
				view.setTag(holder);
				
			}
			holder.tbrxm.setTextColor(Color.rgb(0, 0, 255));
			// OR-ing the underline flag keeps the other paint flags, and repeating it on a
			// recycled row changes nothing.
			holder.tbrxm.getPaint().setFlags(holder.tbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
			// Listeners are set again on each bind, so a recycled row's links use the position now
			// shown instead of the one it had before.
			holder.tbrxm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tz(xqzblist.get(position).ACCCUSTNO);
				}
			});
			holder.cj.setTextColor(Color.rgb(0, 0, 255));
			holder.cj.getPaint().setFlags(holder.cj.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
			holder.cj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cjTz(empid,xqzblist.get(position).getCUSTNO());
				}
			});
			holder.jfzk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping the payment-status cell shows its full text as a toast; an empty or
					// null value shows nothing.
					if (!StringUtil.isNullOrEmpty(xqzblist.get(position).getJFZK()))
					{
						Toast.makeText(XQZBZZ_SJActivity.this, xqzblist.get(position).getJFZK(), Toast.LENGTH_SHORT).show();
					}
				}
			});
			xqzbzzsjEntity = xqzblist.get(position);
			holder.bdh.setText(xqzbzzsjEntity.getBDH());
			holder.tbrxm.setText(xqzbzzsjEntity.getTBRXM());
			holder.zxxz.setText(xqzbzzsjEntity.getZXXZ());
			holder.bfhj.setText(xqzbzzsjEntity.getBFHJ());
			holder.jfdyr.setText(xqzbzzsjEntity.getJFDYR());
			holder.jfqx.setText(xqzbzzsjEntity.getJFQX());
			holder.yjbfcs.setText(xqzbzzsjEntity.getYJBFCS());
			holder.bdxzt.setText(xqzbzzsjEntity.getBDXZT());
			holder.sfsd.setText(xqzbzzsjEntity.getSFSD());
			holder.fwzt.setText(xqzbzzsjEntity.getFWZT());
			holder.jfzk.setText(xqzbzzsjEntity.getJFZK());
			holder.bdfl.setText(xqzbzzsjEntity.getBDFL());
			holder.khfl.setText(xqzbzzsjEntity.getXDCCKHFL());
			
			holder.cxjykhfl.setText(xqzbzzsjEntity.getCXJYKHFL());
			holder.kyblbs.setText(Messages.getStringById(R.string.xushou_ky));
			// Only the string "1" shows the tick; any other value, null included, hides it with
			// INVISIBLE so the cell keeps its width.
			if ("1".equals(xqzbzzsjEntity.getBLBSKY())){
				holder.iv_kyblbs.setVisibility(View.VISIBLE);
			}else{
				holder.iv_kyblbs.setVisibility(View.INVISIBLE);
			}
			holder.ysyblbs.setText(Messages.getStringById(R.string.xushou_ys));
			if ("1".equals(xqzbzzsjEntity.getBLBSYS())){
				holder.iv_ysyblbs.setVisibility(View.VISIBLE);
			}else{
				holder.iv_ysyblbs.setVisibility(View.INVISIBLE);
			}
			holder.ssyblbs.setText(Messages.getStringById(R.string.xushou_ss));
			if ("1".equals(xqzbzzsjEntity.getBLBSSS())){
				holder.iv_ssyblbs.setVisibility(View.VISIBLE);
			}else{
				holder.iv_ssyblbs.setVisibility(View.INVISIBLE);
			}
			// Even positions get `thingray` and odd ones `finadiagnosisbackground`; for example
			// rows 0 and 2 share one color and row 1 the other.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Registers child 1 of each row, the movable layout added second, with the list view.
			// Child 0 is the fixed part. Only newly created rows are appended; recycled rows are
			// already in this list.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}
	}

	/**
	 * Static, so holders kept in view tags hold no reference to the activity.
	 */
	static class ViewHolder{
		TextView bdh;// 保单号
		TextView tbrxm;// 投保人姓名
		TextView zxxz;// 险种
		TextView bfhj;// 总保费
		TextView jfdyr;// 缴费对应日
		TextView jfqx;// 缴费期限
		TextView yjbfcs;// 已交保费次数
		TextView bdxzt;// 保单险状态
		TextView sfsd;// 是否锁定
		TextView fwzt;// 服务状态
		TextView jfzk;// 缴费状况
		TextView bdfl;// 保单分类
		TextView khfl;// 客户分类
		TextView cxjykhfl;// 持续经营客户分类
		TextView kyblbs;// 办理标识
		TextView ysyblbs;// 办理标识
		TextView ssyblbs;// 办理标识
		ImageView iv_kyblbs;// 勾
		ImageView iv_ysyblbs;// 勾
		ImageView iv_ssyblbs;// 勾 	
		TextView cj;
	}
}
