/*
 * Landscape table showing one employee's requirement-indicator rows in 17 columns, built on
 * SrxPubUIActivity's content frame. The employee id, name and four count strings come from the
 * launching intent; processLogic builds the column headers, installs the adapter, shows a progress
 * dialog and fetches rows on a worker thread. The handler then replaces xqzblist and rebuilds the
 * headers and adapter. Each row is a fixed part plus a movable part, and every newly built movable
 * part is recorded in mArrayListMovable for the ScrollListView. Non-zero count cells become links
 * that open XQZBZZ_SJActivity through tz.
 */
package com.sylevel.activity;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.XuqizhibiaoZZBussiness;
import com.sylevel.dao.entity.glbk.XuqizhibiaoZZEJEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: XQZBZZ_EJActivity
 * @Description: 需求指标审批表决主页面
 */
public class XQZBZZ_EJActivity extends SrxPubUIActivity {

	private ProgressDialog myDialog;
	private ScrollListView listview;
	private String empid;// 人员编号
	private String username;// 人员姓名
	/**
	 * The four count strings are shown in the same cells of every row; a non-empty value other
	 * than "0" also turns that cell into a link.
	 */
	private String by2wsjs;
	private String zz2wsjs;
	private String zz3wsjs;
	private String zz4wsjs;
	private View view;
	/**
	 * getView appends the second child of each row it builds from scratch; this same list object
	 * is handed to the listview through setMovabaleView.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Starts empty so the adapter reports zero rows until the worker's result arrives.
	 */
	private ArrayList<XuqizhibiaoZZEJEntity> xqzblist = new ArrayList<XuqizhibiaoZZEJEntity>();

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The content frame comes from the shared base layout, so this relies on the base class
		// having already called setContentView.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_xqzbzz_ej, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		listview = (ScrollListView) findViewById(R.id.XQZBZZ_EJ_ListView);
	}

	@Override
	protected void setListener() {

		listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Recolours the clicked row by parity, even rows one background and odd rows the
				// other, like the colours getView gives.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				} else {
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult resultSq = (ReturnResult) msg.obj;
				if (resultSq != null) {
					// "-2" shows a generic network message rather than the server's, "-1" shows
					// the server message, "0" loads data; any other code does nothing.
					if ("-2".equals(resultSq.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(
										R.string.networkException),
								Toast.LENGTH_LONG).show();
					} else if ("-1".equals(resultSq.ResultCode)) {
						Toast.makeText(getApplicationContext(),
								resultSq.getResultMessage(), Toast.LENGTH_LONG)
								.show();
					} else if ("0".equals(resultSq.ResultCode)) {
						// A null result object keeps the previous list rather than clearing it.
						if (resultSq.getResultObject() != null) {
							xqzblist = (ArrayList<XuqizhibiaoZZEJEntity>) resultSq
									.getResultObject();
						}
						List<ListMember> lstMember = new ArrayList<ListMember>();
						// Same 17 titles as in processLogic; headers and a new adapter are set up
						// again so the table redraws with the fetched rows.
						String mTitleStr[] = {
								Messages.getStringById(R.string.manage_mandun_username),
								Messages.getStringById(R.string.manage_xqzbzz_byec_wsjs),
								Messages.getStringById(R.string.manage_xqzbzz_byecynd),
								Messages.getStringById(R.string.manage_xqzbzz_byectcd),
								Messages.getStringById(R.string.manage_xqzbzz_byeczcd),
								Messages.getStringById(R.string.manage_xqzbzz_zzec_wsjs),
								Messages.getStringById(R.string.manage_xqzbzz_zzecynd),
								Messages.getStringById(R.string.manage_xqzbzz_zzectcd),
								Messages.getStringById(R.string.manage_xqzbzz_zzeczcd),
								Messages.getStringById(R.string.manage_xqzbzz_zzsc_wsjs),
								Messages.getStringById(R.string.manage_xqzbzz_zzscynd),
								Messages.getStringById(R.string.manage_xqzbzz_zzsctcd),
								Messages.getStringById(R.string.manage_xqzbzz_zzsczcd),
								Messages.getStringById(R.string.manage_xqzbzz_zzsic_wsjs),
								Messages.getStringById(R.string.manage_xqzbzz_zzsicynd),
								Messages.getStringById(R.string.manage_xqzbzz_zzsictcd),
								Messages.getStringById(R.string.manage_xqzbzz_zzsiczcd) };
						// Each column is 160 wide and 55 high; the four count columns at indices
						// 1, 5, 9 and 13 are widened to 180, so the total width is 17×160 + 4×20 =
						// 2800.
						for (int i = 0; i < mTitleStr.length; i++) {
							lstMember.add(new ListMember(mTitleStr[i], 160, 55));
						}
						lstMember.get(1).setWidth(180);
						lstMember.get(5).setWidth(180);
						lstMember.get(9).setWidth(180);
						lstMember.get(13).setWidth(180);
						XQZBZZ_EJActivity.this.listview.setMembers(lstMember,1);
						XQZBZZ_EJActivity.this.listview
								.setScrollListViewAdapter(new ScrollListViewAdapter());
						XQZBZZ_EJActivity.this.listview
								.setMovabaleView(mArrayListMovable);
						// The headers and adapter are already installed, so an empty result still
						// shows the empty table under this toast.
						if (xqzblist == null || xqzblist.size() <= 0) {
							Toast.makeText(getApplicationContext(),
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(
							getApplicationContext(),
							Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}

	};

	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		// Any extra may be missing and come back null; getView checks the count strings with
		// StringUtil.isNullOrEmpty before using them as links.
		empid = intent.getStringExtra("empid");
		username = intent.getStringExtra("username");
		by2wsjs = intent.getStringExtra("by2wsjs");
		zz2wsjs = intent.getStringExtra("zz2wsjs");
		zz3wsjs = intent.getStringExtra("zz3wsjs");
		zz4wsjs = intent.getStringExtra("zz4wsjs");

		List<ListMember> lstMember = new ArrayList<ListMember>();
		String mTitleStr[] = {
				Messages.getStringById(R.string.manage_mandun_username),
				Messages.getStringById(R.string.manage_xqzbzz_byec_wsjs),
				Messages.getStringById(R.string.manage_xqzbzz_byecynd),
				Messages.getStringById(R.string.manage_xqzbzz_byectcd),
				Messages.getStringById(R.string.manage_xqzbzz_byeczcd),
				Messages.getStringById(R.string.manage_xqzbzz_zzec_wsjs),
				Messages.getStringById(R.string.manage_xqzbzz_zzecynd),
				Messages.getStringById(R.string.manage_xqzbzz_zzectcd),
				Messages.getStringById(R.string.manage_xqzbzz_zzeczcd),
				Messages.getStringById(R.string.manage_xqzbzz_zzsc_wsjs),
				Messages.getStringById(R.string.manage_xqzbzz_zzscynd),
				Messages.getStringById(R.string.manage_xqzbzz_zzsctcd),
				Messages.getStringById(R.string.manage_xqzbzz_zzsczcd),
				Messages.getStringById(R.string.manage_xqzbzz_zzsic_wsjs),
				Messages.getStringById(R.string.manage_xqzbzz_zzsicynd),
				Messages.getStringById(R.string.manage_xqzbzz_zzsictcd),
				Messages.getStringById(R.string.manage_xqzbzz_zzsiczcd) };
		for (int i = 0; i < mTitleStr.length; i++) {
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(1).setWidth(180);
		lstMember.get(5).setWidth(180);
		lstMember.get(9).setWidth(180);
		lstMember.get(13).setWidth(180);
		listview.setMembers(lstMember,1);

		listview.setScrollListViewAdapter(new ScrollListViewAdapter());

		listview.setMovabaleView(mArrayListMovable);

		myDialog = ProgressDialog.show(this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// Not cancelable, so the dialog closes only through dismissDialog from the key listener or
		// through the worker's finally block.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				// Gives the worker thread a Looper, so any code run on this thread that needs one
				// does not throw for lack of it.
				Looper.prepare();
				try {
					WSUnit info = new WSUnit();
					XuqizhibiaoZZBussiness bus = new XuqizhibiaoZZBussiness();
					// The result is posted to the handler instead of being used here, because the
					// table may only be changed on the UI thread.
					ReturnResult resultSq = bus.getXQZBZZBBEJ(empid, info);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = resultSq;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// After an exception, a message with no result is posted, so the handler shows
					// the network error toast. finally still dismisses the dialog.
					handler.sendEmptyMessage(1);
					return;
				} finally {
					// Runs after the return in catch as well, so the dialog is dismissed on both
					// success and failure.
					myDialog.dismiss();
				}
			}

		}.start();
	}

	public void Reset() {
	}

	/**
	 * @Description 点击Back键取消对话框
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		// Back on key-down dismisses the dialog; returning false leaves the event unconsumed.
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * dismiss dialog
	 */
	public void dismissDialog() {
		// Skips the call while the activity is finishing or when the dialog is already gone, which
		// can happen once the worker's finally has run.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	class ScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Null-safe, so a table with no data yet simply shows zero rows.
			return xqzblist == null ? 0 : xqzblist.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh LinearLayout is built on every call; when convertView is given, it is
			// replaced by the recycled row in the else branch.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			if (convertView == null) {
				View viewFix = getLayoutInflater().inflate(
						R.layout.xqzbzz_ej_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(
						R.layout.xqzbzz_ej_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			} else {
				view = (LinearLayout) convertView;
			}
			// The holder is cached in the row's tag, so the id lookups across both parts run only
			// once per row view.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.username = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_usernameitem);
				holder.byecws = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_byecwsitem);
				holder.byecyn = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_byecynitem);
				holder.byecsd = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_byecsditem);
				holder.byeczc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_byeczcitem);
				holder.zzecws = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzecwsitem);
				holder.zzecyn = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzecynitem);
				holder.zzecsd = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzecsditem);
				holder.zzeczc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzeczcitem);
				holder.zzscws = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzscwsitem);
				holder.zzscyn = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzscynitem);
				holder.zzscsd = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzscsditem);
				holder.zzsczc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzsczcitem);
				holder.zzsicws = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzsicwsitem);
				holder.zzsicyn = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzsicynitem);
				holder.zzsicsd = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzsicsditem);
				holder.zzsiczc = (TextView) view
						.findViewById(R.id.txt_xqzbzz_ej_zzsiczcitem);
				view.setTag(holder);
			}
			// The link style and click are added only for a count that is non-empty and not "0";
			// the other three count cells follow the same rule.
			if (!StringUtil.isNullOrEmpty(by2wsjs) && !"0".equals(by2wsjs)) {
				holder.byecws.setTextColor(Color.rgb(0, 0, 255));
				holder.byecws.getPaint().setFlags(holder.byecws.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.byecws.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// tz arguments: datasign "0" for the first count column and "1" for the
						// others, with paycount "1", "2" or "3" choosing the second, third or
						// fourth.
						tz("0", empid, "1");
					}
				});
			}
			if (!StringUtil.isNullOrEmpty(zz2wsjs) && !"0".equals(zz2wsjs)) {
				holder.zzecws.setTextColor(Color.rgb(0, 0, 255));
				holder.zzecws.getPaint().setFlags(holder.zzecws.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zzecws.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tz("1", empid, "1");
					}
				});
			}
			if (!StringUtil.isNullOrEmpty(zz3wsjs) && !"0".equals(zz3wsjs)) {
				holder.zzscws.setTextColor(Color.rgb(0, 0, 255));
				holder.zzscws.getPaint().setFlags(holder.zzscws.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zzscws.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tz("1", empid, "2");
					}
				});
			}
			if (!StringUtil.isNullOrEmpty(zz4wsjs) && !"0".equals(zz4wsjs)) {
				holder.zzsicws.setTextColor(Color.rgb(0, 0, 255));
				holder.zzsicws.getPaint().setFlags(holder.zzsicws.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				holder.zzsicws.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tz("1", empid, "3");
					}
				});
			}
			// Only the detail cells come from the row's entity; the name and the four counts come
			// from the intent and are the same on every row.
			XuqizhibiaoZZEJEntity entity = xqzblist.get(position);
			holder.username.setText(username);
			holder.byecws.setText(by2wsjs);
			holder.byecyn.setText(entity.getBYYN());
			holder.byecsd.setText(entity.getBYSD());
			holder.byeczc.setText(entity.getBYZC());
			holder.zzecws.setText(zz2wsjs);
			holder.zzecyn.setText(entity.getZZECYN());
			holder.zzecsd.setText(entity.getZZECSD());
			holder.zzeczc.setText(entity.getZZECZC());
			holder.zzscws.setText(zz3wsjs);
			holder.zzscyn.setText(entity.getZZSCYN());
			holder.zzscsd.setText(entity.getZZSCSD());
			holder.zzsczc.setText(entity.getZZSCZC());
			holder.zzsicws.setText(zz4wsjs);
			holder.zzsicyn.setText(entity.getZZSICYN());
			holder.zzsicsd.setText(entity.getZZSICSD());
			holder.zzsiczc.setText(entity.getZZSICZC());
			// Even positions use thingray and odd positions use finadiagnosisbackground, so rows
			// alternate.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}

			// Only rows built in this call are added, so a recycled row's movable part is never
			// added twice.
			if (convertView == null) {
				mArrayListMovable.add(view.getChildAt(1));
			}

			return view;
		}

	}

	/**
	 * One field for each row cell, in the same order as the 17 column titles.
	 */
	static class ViewHolder {
		TextView username;//人员名称
		TextView byecws;
		TextView byecyn;
		TextView byecsd;
		TextView byeczc;
		TextView zzecws;
		TextView zzecyn;
		TextView zzecsd;
		TextView zzeczc;
		TextView zzscws;
		TextView zzscyn;
		TextView zzscsd;
		TextView zzsczc;
		TextView zzsicws;
		TextView zzsicyn;
		TextView zzsicsd;
		TextView zzsiczc;
	}

	/**
	 * Opens the detail screen, passing the datasign, employee id and paycount chosen by the
	 * clicked count cell as intent extras.
	 */
	public void tz(String datasign, String empid, String paycount) {
		Intent intent = new Intent(this,XQZBZZ_SJActivity.class);
		intent.putExtra("datasign", datasign);
		intent.putExtra("empid", empid);
		intent.putExtra("paycount", paycount);
		startActivity(intent);
	}
}
