/*
 * Shows two scrollable tables, a customer list and a policy list, for the employee and flag passed
 * in the launching intent. The customer query starts once both tables are set up. It runs on a
 * worker thread and posts its result to the activity's handler as message 1. Tapping a customer
 * stores its number, shows its name and starts a second worker query, posted as message 2. Each
 * message 2 carries a sequence number so late replies are dropped. Each adapter builds rows from a
 * fixed part and a movable part and collects the movable parts in a shared list that
 * ScrollListView scrolls together.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.XindanzhibiaoZZBussiness;
import com.sylevel.dao.entity.glbk.XindanzhibiaoZZEJEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * The views, both ScrollListViews and txt_xdzbzz_ej_khm, are filled by findViewById; setListener
 * and processLogic use them, so they need findViewById to have run first.
 */
public class XDZBZZ_EJActivity extends SrxPubUIActivity {

	/**
	 * These lists only grow: the adapters add a view for every new row, and the lists are
	 * never cleared.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public ArrayList<View> mArrayListMovablebd = new ArrayList<View>();
	/**
	 * Hold the entity last bound by each adapter's getView. They are overwritten on every bind and
	 * only read within that same call.
	 */
	private XindanzhibiaoZZEJEntity khEntity,bdEntity;
	/**
	 * Both lists are replaced whole by the handler, and only when the reply carries a result
	 * object. Click listeners call get(position) when the click happens, so they index whichever
	 * list is current then.
	 */
	private ArrayList<XindanzhibiaoZZEJEntity> khList = new ArrayList<XindanzhibiaoZZEJEntity>();
	private ArrayList<XindanzhibiaoZZEJEntity> bdList = new ArrayList<XindanzhibiaoZZEJEntity>();
	/**
	 * empid and ljsign come unchanged from the intent extras, which are null if missing. They are
	 * sent with both queries, and empid is also forwarded by cjTz.
	 */
	private String empid,ljsign,datasign;
	private ScrollListView listviewkh;
	private ScrollListView listviewbd;
	private TextView txt_xdzbzz_ej_khm;
	
	private ProgressDialog myDialog;
	private ProgressDialog myDialog2;
	private View view;	
	
	/**
	 * Set by a customer tap just before getBdValue. The worker thread reads this field when it
	 * runs, not when the tap happens.
	 */
	private String custno = "";
	/**
	 * Incremented on the UI thread for each policy query. Example: taps on A then B give 1 and 2.
	 * A reply tagged 1 that arrives after the second tap sees bdRequestSeq at 2 and is dropped,
	 * whichever reply comes first.
	 */
	private int bdRequestSeq = 0;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setViewLayout() {
		// Landscape gives room to the wide tables; setWidth below makes the tenth customer column
		// 300.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		// This local view shadows the field of the same name; the field is not assigned here.
		View view = View.inflate(this, R.layout.activity_xdzbzz_ej, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		Intent intent = getIntent();
		
		empid = intent.getStringExtra("empid");
		ljsign = intent.getStringExtra("ljsign");
		datasign = intent.getStringExtra("datasign");
		
		listviewkh = (ScrollListView) findViewById(R.id.XDZBZZ_EJ_ListViewKH);
		listviewbd = (ScrollListView) findViewById(R.id.XDZBZZ_EJ_ListViewBD);
		
		txt_xdzbzz_ej_khm = (TextView) findViewById(R.id.txt_xdzbzz_ej_khm);
	}
	
	@Override
	protected void setListener() {
		listviewkh.setOnItemClickedListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Recolors the tapped row with drawables that differ from the color resources
				// getView uses. The row keeps this look until it is bound again.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
				// position indexes khList directly. custno must be set before getBdValue, because
				// the worker reads it for the query.
				custno = khList.get(position).getCUSTNO();
				txt_xdzbzz_ej_khm.setText(khList.get(position).getCUSTNAME());
				getBdValue();
				
			}
			
		});
		
		listviewbd.setOnItemClickedListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Policy rows only change background on tap; nothing else happens.
				if (position % 2 == 0) {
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
		// Adapters are installed before any data arrives; with the lists still empty, getCount
		// returns 0 and no rows show.
		listviewkh.setScrollListViewAdapter(new ScrollListViewAdapter());
		listviewkh.setMovabaleView(mArrayListMovable);
		
		listviewbd.setScrollListViewAdapter(new ScrollListViewAdapterbd());
		listviewbd.setMovabaleView(mArrayListMovablebd);
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String mTitleStr[] = new String[] { Messages.getStringById(R.string.tixing_kehuxingming), Messages.getStringById(R.string.xushou_custsex), Messages.getStringById(R.string.manage_hdjc_shouji), Messages.getStringById(R.string.manage_hdjc_jtdianhua), Messages.getStringById(R.string.manage_hdjc_dwdianhua), Messages.getStringById(R.string.manage_xdzbzz_khly), Messages.getStringById(R.string.manage_hdjc_xdcckhfl), Messages.getStringById(R.string.xushou_chixujingyingkehu), Messages.getStringById(R.string.manage_xdzbzz_khcjrq), Messages.getStringById(R.string.manage_xdzbzz_zjyctbcp), Messages.getStringById(R.string.manage_xdzbzz_zjyccbrq), Messages.getStringById(R.string.tixing_shangcifuwushijian), Messages.getStringById(R.string.manage_xdzbzz_sscfwsj), Messages.getStringById(R.string.manage_xdzbzz_cj)};
		for (int i = 0; i < mTitleStr.length; i++) {
			// Each header starts with the same values, 160 and 55.
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		// Index 9 is the tenth title, zjyctbcp. If the titles are reordered, this index must
		// follow that title.
		lstMember.get(9).setWidth(300);
		listviewkh.setMembers(lstMember, 1);
		
		List<ListMember> lstMemberbd = new ArrayList<ListMember>();
		String mTitleStrbd[] = new String[] { Messages.getStringById(R.string.Search_ContNo), Messages.getStringById(R.string.xushou_baodanzhaungtai), Messages.getStringById(R.string.xushou_jiaofeileixing), Messages.getStringById(R.string.manage_xdzbzz_sfmq), Messages.getStringById(R.string.xushou_fuwuzhuangtai), Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.xushou_shifousuoding), Messages.getStringById(R.string.xushou_baodanfenlei), Messages.getStringById(R.string.manage_xdzbzz_ssqy), Messages.getStringById(R.string.xushou_zuquyu), Messages.getStringById(R.string.xushou_quyushuxing)};
		for (int i = 0; i < mTitleStrbd.length; i++) {
			lstMemberbd.add(new ListMember(mTitleStrbd[i], 160, 55));
		}
		listviewbd.setMembers(lstMemberbd, 1);
		
		// Started last, so both tables already have adapters and headers when the handler
		// reinstalls the customer adapter.
		getCustValue();
		
	}
	
	public void getCustValue(){
		// setCancelable(false) blocks normal cancel. The back key is still handled by
		// onKeyListener, which dismisses the dialog but does not stop the thread.
		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					new WSUnit();
					XindanzhibiaoZZBussiness bus = new XindanzhibiaoZZBussiness();
					// Blocking network call, kept off the UI thread. A null result is reported by
					// the handler as a network error.
					result = bus.getXDZBZZBBEJKH(empid, ljsign);

					// handler was created on the thread that built the activity, so handleMessage
					// runs there and may touch views.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;

					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// On an exception a message without a result is sent, so the handler reports a
					// network error. The finally block still closes the dialog.
					handler.sendEmptyMessage(1);
					return;
				} finally {
					// Runs after the message is sent on success, or after the empty message on
					// failure. Dialog.dismiss hands itself over to the dialog's own thread when
					// called from elsewhere.
					myDialog.dismiss();
				}
			}
		}.start();
	}
	
	public void getBdValue(){
		// Captured final so the reply can be matched against bdRequestSeq when it arrives.
		final int seq = ++bdRequestSeq;
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				// This query shows no progress dialog. On failure the handler reports a network
				// error and clears the policy list.
				try {
					new WSUnit();
					XindanzhibiaoZZBussiness bus = new XindanzhibiaoZZBussiness();
					result = bus.getXDZBZZBBEJBD(empid, ljsign, custno);
					Message msg = new Message();
					msg.what = 2;
					msg.arg1 = seq;
					msg.obj = result;

					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// Carries seq in arg1 like the success path, so the staleness check still
					// applies. The null obj sends the handler into its error branch, which clears
					// the policy list.
					handler.sendMessage(handler.obtainMessage(2, seq, 0, null));
				}
			}
		}.start();
	}

	class ScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int result = 0;

			if (khList == null) {
				result = 0;
			} else {
				result = khList.size();
			}

			return result;
		}

		@Override
		public Object getItem(int position) {
			return khList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new LinearLayout is made on every call; when a row is recycled it is simply
			// discarded.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			if (convertView == null) {
				// 加载固定列和可滚动列的布局
				View viewFix = getLayoutInflater().inflate(
						R.layout.xdzbzz_ejkh_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.xdzbzz_ejkh_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				// A recycled row is always one built by this method, so it is a LinearLayout
				// carrying the fixed and movable children. The fresh LinearLayout made above is then
				// dropped.
				view = (LinearLayout) convertView;
			}
			// The tag is null only on a freshly built row, so the lookups below run once per row.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				// 创建一个viewHolder对象，并添加到view中以便下次复用
				holder = new ViewHolder();
				holder.custname = (TextView) view.findViewById(R.id.txt_xdzbzz_ej_custnameItem);
				// The name underline is set once per holder, while the name color below is
				// reapplied on every bind.
				holder.custname.getPaint().setFlags(holder.custname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.sex= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_xbItem);
				holder.sj= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_sjItem);
				holder.jtdh= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_jtdhItem);
				holder.dwdh= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_dwdhItem);
				holder.khly= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_khlyItem);
				holder.khfl= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_khflItem);
				holder.cxjykhfl= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_cxjykhflItem);
				holder.khcjrq= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_khcjrqItem);
				holder.zjyctbcp= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_zjyctbcpItem);
				holder.zjyccbrq= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_zjyccbrqItem);
				holder.scfwsj= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_scfwsjItem);
				holder.sscfwsj= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_sscfwsjItem);
				holder.cj= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_cjItem);
				
				// 将viewHolder对象保存到view对象中
				view.setTag(holder);
	
			}
			holder.custname.setTextColor(Color.rgb(0, 0, 255));
			// A new listener is set on every bind, capturing the current position, so a recycled
			// row opens the customer it now shows.
			holder.custname.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The name link passes ACCCUSTNO, while the cj link below passes CUSTNO. The two
					// targets receive different customer numbers.
					tz(khList.get(position).getACCCUSTNO());
				}

			});
			
			khEntity = khList.get(position);
			holder.custname.setText(khEntity.getCUSTNAME());
			holder.sex.setText(khEntity.getXB());
			holder.sj.setText(khEntity.getPHONE());
			holder.jtdh.setText(khEntity.getJTDH());
			holder.dwdh.setText(khEntity.getDWDH());
			holder.khly.setText(khEntity.getKHLY());
			holder.khfl.setText(khEntity.getXDCCKHFL());
			holder.cxjykhfl.setText(khEntity.getCXJYKHFL());
			holder.khcjrq.setText(khEntity.getKHCJRQ());
			holder.zjyctbcp.setText(khEntity.getZJYCTBCP());
			holder.zjyccbrq.setText(khEntity.getZJYCCBRQ());
			holder.scfwsj.setText(khEntity.getSCFWSJ());
			holder.sscfwsj.setText(khEntity.getSSCFWSJ());
			
			holder.zjyctbcp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Shows the full product text in a toast, because the cell may be too narrow.
					// Nothing shows when StringUtil.isNullOrEmpty reports it empty.
					if (!StringUtil.isNullOrEmpty(khList.get(position).getZJYCTBCP()))
					{
						Toast.makeText(XDZBZZ_EJActivity.this, khList.get(position).getZJYCTBCP(),Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			holder.cj.setTextColor(Color.rgb(0, 0, 255));
			// OR-ing the flag again on every bind changes nothing once it is set.
			holder.cj.getPaint().setFlags(holder.cj.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.cj.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					//传递营销员工号和客户号
					cjTz(empid,khList.get(position).getCUSTNO());
					
				}
			});
				
			// Even positions (0, 2, 4) get thingray and odd ones finadiagnosisbackground. A
			// recycled row is repainted for its new position.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Index 1 is the movable column layout, because the fixed layout is added first
			// above. Each new row appends it here so ScrollListView can scroll all movable parts
			// together; reordering the addView calls would make the fixed columns scroll instead.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}
			return view;
		}

	}

	class ScrollListViewAdapterbd extends BaseAdapter {

		@Override
		public int getCount() {
			int result = 0;

			if (bdList == null) {
				result = 0;
			} else {
				result = bdList.size();
			}

			return result;
		}

		@Override
		public Object getItem(int position) {
			return bdList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);

			if (convertView == null) {
				// 加载固定列和可滚动列的布局
				View viewFix = getLayoutInflater().inflate(
						R.layout.xdzbzz_ejbd_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.xdzbzz_ejbd_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
				// Logs at error level under tag TEST each time a new policy row is built, not each
				// time one is bound.
				Log.e("TEST", "测试getView次数");
			} else {
				view = (LinearLayout) convertView;
			}
			ViewHolderbd holder = (ViewHolderbd) view.getTag();
			if (holder == null) {
				// 创建一个viewHolder对象，并添加到view中以便下次复用
				holder = new ViewHolderbd();
				holder.bdh = (TextView) view.findViewById(R.id.txt_xdzbzz_ej_bdhItem);
				holder.bdzt= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_bdztItem);
				holder.jflx= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_jflxItem);
				holder.sfmq= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_sfmqItem);
				holder.fwzt= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_fwztItem);
				holder.jfdyr= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_jfdyrItem);
				holder.sfsd= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_sfsdItem);
				holder.bdfl= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_bdflItem);
				holder.ssqy= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_ssqyItem);
				holder.zqy= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_zqyItem);
				holder.qysx= (TextView) view.findViewById(R.id.txt_xdzbzz_ej_qysxItem);
				
				// 将viewHolder对象保存到view对象中
				view.setTag(holder);
	
			}
			// Fields are copied in order to the cells of ViewHolderbd; the titles in processLogic
			// list the same columns.
			bdEntity = bdList.get(position);
			holder.bdh.setText(bdEntity.getBDH());
			holder.bdzt.setText(bdEntity.getBDZT());
			holder.jflx.setText(bdEntity.getJFLX());
			holder.sfmq.setText(bdEntity.getSFMQ());
			holder.fwzt.setText(bdEntity.getFWZT());
			holder.jfdyr.setText(bdEntity.getJFDYR());
			holder.sfsd.setText(bdEntity.getSFSD());
			holder.bdfl.setText(bdEntity.getBDFL());
			holder.ssqy.setText(bdEntity.getSSQY());
			holder.zqy.setText(bdEntity.getZQY());
			holder.qysx.setText(bdEntity.getQYSX());
				
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Same rule as the customer list: child 1 is the movable layout added second above,
			// and it is appended when the row is created.
			if (convertView == null) {
				mArrayListMovablebd.add(view.getChildAt(1));
			}
			return view;
		}

	}
	/**
	 * Caches the cell lookups of one customer row. It is stored as the row's tag so recycled rows
	 * skip findViewById.
	 */
	static class ViewHolder {
		TextView custname;
		TextView lxfs;
		TextView sex;
		TextView sj;
		TextView jtdh;
		TextView dwdh;
		TextView khly;
		TextView khfl;
		TextView cxjykhfl;
		TextView khcjrq;
		TextView zjyctbcp;
		TextView zjyccbrq;
		TextView scfwsj;
		TextView sscfwsj;
		TextView cj;
	}
	/**
	 * Same caching for one policy row.
	 */
	static class ViewHolderbd {
		TextView bdh;
		TextView bdzt;
		TextView jflx;
		TextView sfmq;
		TextView fwzt;
		TextView jfdyr;
		TextView sfsd;
		TextView bdfl;
		TextView ssqy;
		TextView zqy;
		TextView qysx;
	}
	// 创建请求后台的handler用
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Message 1 carries the customer reply and message 2 the policy reply. In both,
			// ResultCode "-2" shows the network toast, "-1" shows the server's message and "0"
			// applies the data. Any other code does nothing.
			ReturnResult result = null;

			// 判断是哪个case的消息
			switch (msg.what) {
			case 1:
				// case1处理结果
				result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.ResultCode)) {

						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(result.ResultCode)) {

						if (result.getResultObject() != null) {
							// Unchecked cast. When the result object is null, khList keeps its
							// previous contents, so an empty first load still reaches the noData
							// toast below.
							khList = (ArrayList<XindanzhibiaoZZEJEntity>) result
									.getResultObject();
						}
						// The policy headers are rebuilt on every customer load with the same
						// titles and values as in processLogic.
						List<ListMember> lstMemberbd = new ArrayList<ListMember>();
						String mTitleStrbd[] = new String[] { Messages.getStringById(R.string.Search_ContNo), Messages.getStringById(R.string.xushou_baodanzhaungtai), Messages.getStringById(R.string.xushou_jiaofeileixing), Messages.getStringById(R.string.manage_xdzbzz_sfmq), Messages.getStringById(R.string.xushou_fuwuzhuangtai), Messages.getStringById(R.string.Search_PayToDate), Messages.getStringById(R.string.xushou_shifousuoding), Messages.getStringById(R.string.xushou_baodanfenlei), Messages.getStringById(R.string.manage_xdzbzz_ssqy), Messages.getStringById(R.string.xushou_zuquyu), Messages.getStringById(R.string.xushou_quyushuxing)};
						for (int i = 0; i < mTitleStrbd.length; i++) {
							lstMemberbd.add(new ListMember(mTitleStrbd[i], 160, 55));
						}
						listviewbd.setMembers(lstMemberbd, 1);
						
						// A fresh adapter makes the table reread khList. Movable views of earlier
						// rows stay in mArrayListMovable.
						listviewkh.setScrollListViewAdapter(new ScrollListViewAdapter());
						listviewkh.setMovabaleView(mArrayListMovable);

						// An empty reply still installs the adapter, so the table is cleared
						// before the toast.
						if (null == khList || khList.size() <= 0) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}

					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}

				break;
			case 2:
				// Only the reply to the most recent customer tap is applied.
				if (msg.arg1 != bdRequestSeq) {
					break;
				}

				// case2处理结果
				result = (ReturnResult) msg.obj;
				if (result != null) {
					if ("-2".equals(result.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(result.ResultCode)) {

						Toast.makeText(getApplicationContext(),
								result.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(result.ResultCode)) {

						if (result.getResultObject() != null) {
							bdList = (ArrayList<XindanzhibiaoZZEJEntity>) result
									.getResultObject();
						}

						listviewbd.setScrollListViewAdapter(new ScrollListViewAdapterbd());
						listviewbd.setMovabaleView(mArrayListMovablebd);

						if (null == bdList || bdList.size() <= 0) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}

					}
				} else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
					// Only the null-result path clears the policies. The "-2" and "-1" branches
					// keep the previous customer's rows on screen.
					bdList = new ArrayList<XindanzhibiaoZZEJEntity>();
					listviewbd.setScrollListViewAdapter(new ScrollListViewAdapterbd());
					listviewbd.setMovabaleView(mArrayListMovablebd);
				}
				break;

			}

		}
	};
	
	/**
	 * Returns false, so the key event is never consumed and the dialog still gets it.
	 */
	private OnKeyListener onKeyListener = new OnKeyListener() {
		
 
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode ==KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN) { 
				dismissDialog();
			}
			return false;
		}
			 
	};
	
	public void dismissDialog(){
		// Skips dismiss while the activity is finishing or when no dialog is showing, for example
		// after the worker's finally already closed it.
		if (!XDZBZZ_EJActivity.this.isFinishing()
				&& myDialog!= null && myDialog.isShowing()) {
			myDialog.dismiss();
				}
	}

	/**
	 * Opens CustInfoInsertActivity with the given number under extra "CustNo".
	 */
	public void tz(String CustNo){
		Intent intent = new Intent(this, CustInfoInsertActivity.class);
		intent.putExtra("CustNo", CustNo);
		startActivity(intent);
	}
	
	/**
	 * Opens GLHuoDongJianChaActivity with extras biaoshi "0", empid, and the customer number under
	 * "khnum".
	 */
	public void cjTz(String empid, String custno){
		Intent intent = new Intent(this, GLHuoDongJianChaActivity.class);
		intent.putExtra("biaoshi", "0");
		intent.putExtra("empid", empid);
		intent.putExtra("khnum", custno);
		startActivity(intent);
	}
	

}
