/*
 * Shows a paged, landscape table of customers that loads its first page on a worker thread and
 * appends further pages when the user scrolls to the bottom. Worker threads never touch the views;
 * they hand their ReturnResult to the main-thread handler, which branches on the result code and
 * then on msg.what (0 for the first load, 1 for a load-more). The footer view moreview doubles as
 * the "load more" control: it is added only when the first page holds at least 20 rows and is
 * removed once a page brings nothing. pageSize is the shared page index, raised before each
 * load-more and rolled back when that request throws.
 */
package com.sylevel.activity.xsjhActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.xsjhadapter.ChanceCustListAdapter;
import com.sylevel.bussiness.xsjh.ChanceCustBussiness;
import com.sylevel.dao.entity.xsjh.ChanceCustEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.SystemConfig;

import java.util.ArrayList;
import java.util.List;

public class ChanceCustActivity extends SrxPubUIActivity implements AbsListView.OnScrollListener{
	private ScrollListView lstCust;//客户列表
	private ChanceCustListAdapter	chanceCustListAdapter;//客户列表适配器
	private List<ChanceCustEntity> chanceCustList = new ArrayList<ChanceCustEntity>();//客户列表数据
	/**
	 * Starts at 0, so the first request asks for page "0" and the first load-more for page "1".
	 */
	private int  pageSize = 0;//加载更多时的页码
	/**
	 * Rows per request, read from SystemConfig in setViewLayout and passed to both the first load
	 * and every load-more.
	 */
	private static int pageCount = 0;
	/**
	 * Set in onScroll and compared with the adapter count in onScrollStateChanged to detect that
	 * the footer row is on screen.
	 */
	private int lastVisibleIndex;//最后一个可视项索引
	private int totalNum;//listView的总条数
	private View moreview; //ListView的脚部布局
	private TextView btn_load;//加载界面上的按钮，“加载更多”
	private TextView tv_moredata;//更多数据
	private ProgressBar pg; //载入更多时的进度条
	private LinearLayout  ll_proAndTv_more;//布局
	private Handler handlerLoad; //载入更多的处理
	private ProgressDialog myDialog;//通信提示
	@Override
	public void onClick(View v) {
	}

	/**
	 * 键盘监听
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {

			// A back press while the progress dialog is up closes it through dismissDialog, even
			// though the dialog is not cancelable. Returning false leaves the key event
			// unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();//通信提示关闭
			}
			return false;
		}

	};

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横向
		setContentView(R.layout.xsjh_chancecustlist_activity);
		// moreview has to be inflated here, because findViewById looks up the footer's button,
		// progress bar and texts inside it.
		moreview = getLayoutInflater().inflate(R.layout.xsjh_chancecustlist_loadmoredata, null);
		handlerLoad= new Handler();
		pageCount = SystemConfig.XSJH_KHLB_PAGECOUNT;
	}

	@Override
	protected void findViewById() {
		lstCust = (ScrollListView)findViewById(R.id.lv_chancecustList);
		ll_proAndTv_more = (LinearLayout)moreview.findViewById(R.id.ll_proAndTv_more);//布局
		btn_load  = (TextView) moreview.findViewById(R.id.bt_load);
		pg = (ProgressBar) moreview.findViewById(R.id.pg);
		tv_moredata = (TextView) moreview.findViewById(R.id.tv_moredata);
		//设置标题
		String[] mTitleMovableStr = new String[]{Messages
				.getStringById(R.string.AllCustomer_XH),
				Messages.getStringById(R.string.xushou_name),
				Messages.getStringById(R.string.AllCustomer_gander),               Messages.getStringById(R.string.xushou_age),
				Messages.getStringById(R.string.AllCustomer_MobilePhone),
				Messages.getStringById(R.string.xsjg_cust_number)};
		List<ListMember> lstMember=new ArrayList<ListMember>();
		for(int i=0; i<mTitleMovableStr.length; i++)
		{
			// Each of the six header columns is built with the values 150 and 60. The first column
			// is then narrowed to width 50.
			lstMember.add(new ListMember(mTitleMovableStr[i],150,60));
		}
		lstMember.get(0).setWidth(50);
		lstCust.setMembers(lstMember,2);
	}
	@Override
	protected void setListener() {
		lstCust.setOnScrollListener(this); //设置监听可以自动加载跟多

	}

	@Override
	protected void processLogic() {
		// The dialog stays up until the worker's finally block dismisses it, on success and on
		// failure alike.
		myDialog = ProgressDialog.show(ChanceCustActivity.this, Messages
				.getStringById(R.string.NoticeTSjjiazai), Messages
				.getStringById(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();

				try {
					//对业务逻辑类实例化
					ChanceCustBussiness chanceCustBussiness = new ChanceCustBussiness();
					ReturnResult result = chanceCustBussiness.getChanceCustList(
							String.valueOf(pageSize), pageCount);

					// The handler was built with the activity on the main thread, so the result is
					// handled there. If the call throws, a network error is shown there, and the
					// dialog is still closed.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ChanceCustActivity.this,
									ChanceCustActivity.this.getString(R.string.XuShou_WLCS),
									Toast.LENGTH_LONG).show();
						}
					});
				} finally {
					myDialog.dismiss();
				}

			}
		}.start();

	}

	/**
	 * Runs on the main thread. "-1" drops the footer and shows the server message, "-2" shows the
	 * network-error text, "-9" shows the result message, and "0" is handled per msg.what. Any
	 * other code is ignored.
	 */
	private Handler handler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			ReturnResult returnResult = (ReturnResult) msg.obj;
			if ("-1".equals(returnResult.ResultCode)) {
				//删除尾布局
				lstCust.removeFooterView(moreview);
				Toast.makeText(ChanceCustActivity.this,
						returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			} else if("-2".equals(returnResult.ResultCode)){
				Toast.makeText(ChanceCustActivity.this,
						ChanceCustActivity.this.getString(R.string.XuShou_WLCS),
						Toast.LENGTH_LONG).show();
			}else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what) {
				case 0:
					// The old rows are cleared first, so a null result object leaves an empty list
					// rather than stale rows.
					if (chanceCustList == null) {
						chanceCustList = new ArrayList<ChanceCustEntity>();
					} else if (chanceCustList != null
							&& chanceCustList.size() > 0) {
						chanceCustList.clear();
					}
					if (returnResult.getResultObject() != null) {
						// The returned list replaces the field outright, so later load-mores
						// append to this object.
						chanceCustList = (ArrayList<ChanceCustEntity>) returnResult
								.getResultObject();
						if (chanceCustList == null || chanceCustList.size() <= 0) {
							// 提示用户没有加载到数据
							Toast.makeText(ChanceCustActivity.this,
									Messages.getStringById(R.string.noData),
									Toast.LENGTH_SHORT).show();
						}
					}
					// A fresh adapter wraps the current list. With 15 rows the footer is removed
					// and no paging starts; with 20 or more the footer is added and scrolling to
					// it triggers a load-more.
					chanceCustListAdapter = new ChanceCustListAdapter(ChanceCustActivity.this, chanceCustList);
					//如果总数量小于默认的20，就是一页，不允许滑动，同时让脚布局消失
					if (chanceCustList != null && chanceCustList.size() < 20) {
						//删除尾布局
						lstCust.removeFooterView(moreview);
					} else {
						//设置listview的底布局
						//设置满屏后才加载底部布局
						lstCust.addFooterView(moreview);
					}

					lstCust.setScrollListViewAdapter(chanceCustListAdapter);
					lstCust.setMovabaleView(chanceCustListAdapter.mArrayListMovable);
					lstCust.initMovableHead(); //给表头赋值

					break;
					// 载入更多的处理
				case 1:
					// A null list, or a page that added no rows, removes the footer and reports
					// that everything is loaded.
					if (chanceCustList == null ||
							msg.arg1 <= 0) {
						//删除尾布局
						lstCust.removeFooterView(moreview);
						Toast.makeText(ChanceCustActivity.this.context, "所有数据已加载完毕",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
			} else if ("-9".equals(returnResult.ResultCode)) {
				Toast.makeText(ChanceCustActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			}
		};
	};

	/**
	 * Returns false for every key, so no key press is reported as handled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
		}
		return false;
	}

	/**
	 * 关闭提示
	 */
	public void dismissDialog()
	{
		// Dismisses only while the activity is not finishing and the dialog exists and is showing.
		if (!isFinishing() && myDialog != null && myDialog.isShowing())
		{
			myDialog.dismiss();
		}
	}


	/**
	 * Paging starts only when scrolling stops with the last visible index equal to the adapter
	 * count, which is the footer's position after the rows. For example, with getCount() of 20, a
	 * first visible index of 12 and 9 visible items give 12 + 9 - 1 = 20, so loading begins.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//判断滚动到底部
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleIndex == chanceCustListAdapter.getCount()) {
			//隐藏加载界面的按钮
			btn_load.setVisibility(View.GONE);
			//显示正在加载
			ll_proAndTv_more.setVisibility(View.VISIBLE);
			pg.setVisibility(View.VISIBLE);
			tv_moredata.setVisibility(View.VISIBLE);
			//设置加载时间延迟
			handlerLoad.postDelayed(new Runnable() {

				// After the 2000 ms delay the footer goes back to showing its button, and the
				// request is started.
				@Override
				public void run() {
					//隐藏加载按钮
					btn_load.setVisibility(View.VISIBLE);
					ll_proAndTv_more.setVisibility(View.GONE);
					pg.setVisibility(View.GONE);
					tv_moredata.setVisibility(View.GONE);
					//增加页码
					pageSize++;
					// The page number is captured as a string before the thread starts, so the
					// worker uses this value even if pageSize changes later.
					final String page = String.valueOf(pageSize);
					// Handed to loadMoreDate to collect the new rows. Its size afterwards is taken
					// as the count of rows the page added.
					final List<ChanceCustEntity> moreList = new ArrayList<ChanceCustEntity>();
					new Thread() {
						public void run() {
							try {
								//对业务逻辑类实例化
								ChanceCustBussiness chanceCustBussiness = new ChanceCustBussiness();
								//得到加载更多Date
								ReturnResult result = chanceCustBussiness.loadMoreDate(page,
										pageCount,moreList);

								final Message msg = new Message();
								msg.what = 1;
								msg.obj = result;
								// Appending, notifying the adapter and sending msg all run on the
								// main thread in this order. By the time case 1 checks arg1, the
								// rows are already visible; an arg1 of 0 ends paging.
								ChanceCustActivity.this.handler.post(new Runnable() {
									@Override
									public void run() {
										msg.arg1 = moreList.size();
										chanceCustList.addAll(moreList);
										//更新适配器
										chanceCustListAdapter.notifyDataSetChanged();
										ChanceCustActivity.this.handler.sendMessage(msg);
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
								ChanceCustActivity.this.handler.post(new Runnable() {
									@Override
									public void run() {
										// Rolling the index back means the next scroll to the
										// bottom asks for the same page again instead of skipping
										// it.
										pageSize--;
										Toast.makeText(ChanceCustActivity.this,
												ChanceCustActivity.this.getString(R.string.XuShou_WLCS),
												Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}.start();
				}
			},2000); //设置加载时间延迟
		}

	}

	/**
	 * A first visible index of 5 with 10 visible items gives lastVisibleIndex 14. totalItemCount
	 * includes the footer when it is attached.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		//当前加载到的条目数的编号
		lastVisibleIndex = firstVisibleItem + visibleItemCount-1;
		//从ListView的持有者里面取取出数据总条数
		totalNum = totalItemCount;

	}

}
