/*
 * Shows a full-screen dialog where the user walks down an organization tree and long-presses an
 * organization or a staff member to pass its name, id and kind ("org" or "emp") to the
 * OrgInterfaces callback. The constructor shows the dialog and starts a background request for
 * every organization. The reply comes back through handler, which filters the first level under
 * the login user's organization into listjg2 and binds it to the list. Org ids grow by two
 * characters per level, so tapping an item either filters the cached list locally or, for items
 * marked as having staff, starts a staff request whose reply replaces listjg2. The back key climbs
 * one level based on the first shown item, and closes the dialog at the top level.
 */
package com.sylevel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.HDJCJGFWAdapter;
import com.sylevel.adapter.HDJCJGFWRYAdapter;
import com.sylevel.bussiness.glbk.GLHuoDongJianChaBussiness;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HDJCJGBean;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

public class OrgDialog implements AbsListView.OnScrollListener {

	
	/**
	 * Receives the final selection from the long-click listener.
	 */
	private OrgInterfaces orginterface;
	
	private HDJCJGFWAdapter orgadapter;
	private HDJCJGFWRYAdapter orgadapter_ry;
	
	private Dialog mDialog1, mDialog2;
	private View mView;
	private ListView orglistView;
	CharSequence title, message;
	private Context context;
	/**
	 * The three filter methods clear and refill this one shared list in place, and the back-key
	 * handler reads its first item to decide which level is on screen.
	 */
	private List<HDJCJGBean> listjg2 = null;  //listjg2集合，为当前列表显示的数据
	//listJGEntity 集合，为组织机构数据
	private List<HDJCJGBean> listJGEntity;
	/**
	 * Holds the last staff reply; while it is non-null and non-empty, long clicks are read as
	 * staff picks, so the back handler sets it to null when leaving a staff list.
	 */
	private List<HDJCJGBean> listRYEntity;
	
	private String text;
	private int next_orgIdNum, select_orgIdNum;
	/**
	 * The login user's org id, read once when the dialog is built; it is the root of the first
	 * filter and the floor the back key stops at.
	 */
	private String orgId = SysEmpuser.getLoginUser().getOrgId();
	
	
	/**
	 * Reused buffer for the name, id and kind handed to OrgInterfaces.getOrg.
	 */
	private String[] str = new String[3]; 

	private ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);

	private Button btn_exit; // 退出按钮

	/**
	 * The org whose staff getDataRY requests; each caller sets it just before the call.
	 */
	private String orgid;
	
	
	/** 主线程Handler */
	private Handler handler = new Handler() {
		// Runs on the thread that built this dialog, because the Handler binds to that thread's
		// looper; what 1 is an organization reply and what 2 a staff reply.
		public void handleMessage(Message msg) {
			ReturnResult resultEntity;
			
			switch (msg.what) {
			case 1: // 获取组织机构
				resultEntity = (ReturnResult) msg.obj;
				// "-9" carries the message of an exception caught in the worker, "-2" shows a
				// fixed network string, and "-1" shows the server's own message.
				if ("-9".equals(resultEntity.ResultCode)) {
					Toast.makeText(context, resultEntity.getResultMessage(),
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultEntity.ResultCode)) {
					Toast.makeText(context,
							context.getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if ("-1".equals(resultEntity.ResultCode)) {
					Toast.makeText(context, resultEntity.getResultMessage(),
							Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultEntity.ResultCode)) {
					// A reply that arrives after the dialog is closed is dropped.
					if (mDialog1 != null && mDialog1.isShowing()) {
						if (listJGEntity != null) {
							// The old list is cleared before it is replaced; if the reply has no
							// object, the cleared list stays, so the filter below finds nothing
							// and the staff request is made instead.
							listJGEntity.clear();
						}
						if (resultEntity.getResultObject() != null) {
							listJGEntity = (ArrayList<HDJCJGBean>)resultEntity.getResultObject();	 
						}
							// Example: login id "0101" gives 6, so "010101" and "010102" match
							// while "0101" and "01010101" do not.
							select_orgIdNum = orgId.length() + 2;// 当前登录用户下，找下一节点
							getListJG(select_orgIdNum); 
							if (listjg2 != null && listjg2.size() > 0) {
								//创建适配器对象
								orgadapter = new HDJCJGFWAdapter(context,listjg2, orglistView);
								orgadapter.notifyDataSetChanged();
								orglistView.setAdapter(orgadapter);
								orglistView.setOnItemClickListener(new onclick());
								orglistView.setOnItemLongClickListener(new onclicklist());
							}else{  //下级组织为空时，请求人员的数据；
								// When the login org has no child orgs, its own staff are
								// requested.
								orgid = orgId;
								getDataRY();
							}
					}
				} else { // 其他返回码时，请求人员的数据
					// Any code other than the four above also falls back to loading the login
					// org's staff.
					orgid = orgId;
					getDataRY();
				}
				break;

			case 2: // 人员信息
				resultEntity = (ReturnResult) msg.obj;
				if ("-9".equals(resultEntity.ResultCode)) {
					Toast.makeText(context, resultEntity.getResultMessage(),
							Toast.LENGTH_LONG).show();
				} else if ("-2".equals(resultEntity.ResultCode)) {
					Toast.makeText(context,
							context.getString(R.string.XuShou_WLCS),
							Toast.LENGTH_LONG).show();
				} else if ("-1".equals(resultEntity.ResultCode)) {
					Toast.makeText(context, resultEntity.getResultMessage(),
							Toast.LENGTH_LONG).show();
				} else if ("0".equals(resultEntity.ResultCode)) {
					if (mDialog1 != null && mDialog1.isShowing()) {
						if (listRYEntity != null) {
							listRYEntity.clear();
						}
						if (resultEntity.getResultObject() != null) {
							listRYEntity = (ArrayList<HDJCJGBean>)resultEntity.getResultObject();	 
						}
						// Staff rows are copied into listjg2 so the back handler sees their JGRYBS
						// mark in the first item; an empty reply only shows a no-data toast and
						// leaves the current list in place.
						if (listRYEntity != null && listRYEntity.size() > 0) {
							if (listjg2 != null) {
								listjg2.clear();
							}
							if (listjg2 == null) {
								listjg2 = new ArrayList<HDJCJGBean>();
							}
							for (HDJCJGBean hdEntity : listRYEntity) {
								listjg2.add(hdEntity);
							}
							orgadapter_ry = new HDJCJGFWRYAdapter(context,listjg2, orglistView);
							orgadapter_ry.notifyDataSetChanged();
							orglistView.setAdapter(orgadapter_ry);
							// Only the long-click listener is set here; the item click listener
							// set for organizations stays on the list view.
							orglistView.setOnItemLongClickListener(new onclicklist());
						} else {
							Toast.makeText(context, R.string.noData,Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			
		  }
		 }
		};


        //从listJGEntity中查找当前登录组织下指定长度的组织；
		private List<HDJCJGBean> getListJG(int select_orgIdNum) {
			// If the org cache is null or empty, listjg2 is returned untouched, which is null on
			// the first load and sends the handler to the staff request.
			if (listJGEntity != null && listJGEntity.size() > 0) {
				if (listjg2 == null) {
					listjg2 = new ArrayList<HDJCJGBean>();
				} else {
					listjg2.clear();
				}
				for (int i = 0; i < listJGEntity.size(); i++) {
					// Keeps ids that start with the login org id and have exactly the requested
					// length, which is one level below when the length is the login id length plus
					// two.
					if (listJGEntity.get(i).getORGID().startsWith(orgId)
							&& listJGEntity.get(i).getORGID().length() == select_orgIdNum) {
						listjg2.add(listJGEntity.get(i));
					}
				}
			}
			return listjg2;
		}

        //根据点击位置，查找获取该组织下的数据；
		private List<HDJCJGBean> getListJG(int next_orgIdNum, int position) {
			// The clicked id is read before listjg2 is cleared, because the same list is refilled
			// below.
			String orgid = listjg2.get(position).getORGID(); // 点击OrgId
			if (listjg2 == null) {
				listjg2 = new ArrayList<HDJCJGBean>();
			} else {
				listjg2.clear();
			}
			for (int i = 0; i < listJGEntity.size(); i++) {
				if (listJGEntity.get(i).getORGID().startsWith(orgid)
						&& listJGEntity.get(i).getORGID().length() == next_orgIdNum) {
					listjg2.add(listJGEntity.get(i));
				}
			}
			return listjg2;
		}

		/**
		 * Same filter as getListJG but with an explicit prefix, used to go back up: the length
		 * picks the level and the prefix picks the parent, so (6, "0101") lists the children of
		 * "0101".
		 */
		private List<HDJCJGBean> getListJGfh(int next_orgIdNum, String orgid) {
			if (listjg2 == null) {
				listjg2 = new ArrayList<HDJCJGBean>();
			} else {
				listjg2.clear();
			}
			for (int i = 0; i < listJGEntity.size(); i++) {
				if (listJGEntity.get(i).getORGID().startsWith(orgid)
						&& listJGEntity.get(i).getORGID().length() == next_orgIdNum) {
					listjg2.add(listJGEntity.get(i));
				}
			}
			return listjg2;
		}

		/** 
		 * 处理返回键盘事件
		 */
		private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						// Back first closes the progress dialog if it is up; otherwise it moves
						// the list one level up.
						if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getAction() == KeyEvent.ACTION_DOWN) {
							if (mDialog2 != null && mDialog2.isShowing()) {
								mDialog2.dismiss();
							}else {
								if (listjg2 != null && listjg2.size() > 0) {
									String sign = listjg2.get(0).getJGRYBS(); // 获取自己判断获取的是组织信息还是人员信息
									int i_UpOrgNum = 0;      // 自己判断长度
									String strOrgId = "0";    //当前组织机构层次
									if (!StringUtil.isNullOrEmpty(sign) && "JG".equals(sign)) {
										// Example with login id "0101": a list of "010101" gives 6
										// - 2 = 4, which is not deeper than the login level, so
										// the dialog closes; a list of "01010101" gives length 6
										// and prefix "0101", the level that holds its parent.
										if(listjg2.get(0).getORGID().length()-2 <= SysEmpuser.getLoginUser().getOrgId().length()){
											if (mDialog1 != null && mDialog1.isShowing()) {
												mDialog1.dismiss();
											}
											return false;
										}
										i_UpOrgNum = listjg2.get(0).getORGID().length() - 2;
										strOrgId = listjg2.get(0).getORGID().substring(0,
												listjg2.get(0).getORGID().length() - 4);
									} else if (!StringUtil.isNullOrEmpty(sign)&& "RY".equals(sign)) {// 人员
										// A staff member's ORGID is the org whose staff are shown,
										// so keeping its length and dropping its last two
										// characters lists that org again among its siblings;
										// "010102" gives length 6 under "0101".
										i_UpOrgNum = listjg2.get(0).getORGID().length();
										strOrgId = listjg2.get(0).getORGID().substring(0, listjg2.get(0).getORGID().length() - 2);
										// Clearing the staff list makes later long clicks pick
										// organizations again.
										listRYEntity = null;
									}
									
									if (listJGEntity != null && listJGEntity.size() > 0) {
										listjg2 = getListJGfh(i_UpOrgNum, strOrgId); // 获取上一级的组织机构数据
										orgadapter = new HDJCJGFWAdapter(context,listjg2, orglistView);
										orgadapter.notifyDataSetChanged();
										orglistView.setAdapter(orgadapter);
										// Returning true consumes the back press, so the dialog
										// stays open.
										return true;
									} else {
										if (mDialog1 != null && mDialog1.isShowing()) {
											mDialog1.dismiss();
										}
										return false;
									}
									
								} else {
									if (mDialog1 != null && mDialog1.isShowing()) {
										mDialog1.dismiss();
									}
								}
							}
						}
						return false;
					}
				};

			

	/**
	 * Dialog提示框方式显示
	 * 
	 * @param context
	 *            显示对象的环境
	 * @param orginter
	 */
	public OrgDialog(Context context, OrgInterfaces orginter) {
		orginterface = orginter;
		this.context = context;

		// The content view is inflated here, but its list view is looked up only after getDataJG
		// starts; this works because the reply is posted to handler and runs only after this
		// constructor returns on the same thread.
		mView = View.inflate(context, R.layout.orgselect, null);
		mDialog1 = new Dialog(context);
		mDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // 	全屏
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mDialog1.setContentView(mView);
		mDialog1.setOnKeyListener(onKeyListener);
		// Not cancelable, so the back key does only what onKeyListener does.
		mDialog1.setCancelable(false);
		mDialog1.show();
		// title and message are read before getDataJG because the progress dialog is built from
		// them.
		title = context.getText(R.string.public_warm_prompt);
		message = context.getText(R.string.public_load);

		getDataJG();

		orglistView = (ListView) mView.findViewById(R.id.orgSelect);
		orglistView.setDividerHeight(0);

		btn_exit = (Button) mView.findViewById(R.id.orgselect_btn_exit);
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog2 != null && mDialog2.isShowing()) {
					mDialog2.dismiss();
				}
				if (mDialog1 != null && mDialog1.isShowing()) {
					mDialog1.dismiss();
				}
			}
		});
		setupview();
	}

	/**
	 * 加载服务机构的数据；
	 */
	public void getDataJG() {
		// The progress dialog gets the same key listener, so back dismisses it without leaving the
		// organization dialog.
		mDialog2 = ProgressDialog.show(context, title, message, true);
		mDialog2.setCancelable(false);
		mDialog2.setOnKeyListener(onKeyListener);
		// 子线程加载
		new Thread() {
			public void run() {
				// Gives the worker thread its own looper; the result still travels back to handler
				// as a Message.
				Looper.prepare();
				try {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.ORGHIERARCHY;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					GLHuoDongJianChaBussiness bussiness = new GLHuoDongJianChaBussiness();
					// Requests the organization hierarchy from the login org, using the login
					// user's credentials.
					ReturnResult resultEntity = bussiness.getHDJCJGXZInfo(orgId, info);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = resultEntity;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// An exception becomes a "-9" result carrying its message, so the handler gets
					// a reply to show even when the request throws.
					ReturnResult resultEntity = new ReturnResult("-9", e.getMessage(),null);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = resultEntity;
					handler.sendMessage(msg);
				} finally {
					// The progress dialog is closed whether the request succeeded or failed.
					if (mDialog2 != null && mDialog2.isShowing()) {
						mDialog2.dismiss();
					}
				}
			}
		}.start();
	}

	/**
	 * 加载服务机构下的人员数据集合；
	 */
	public void getDataRY() {
		// 子线程加载
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.STAFFHIERARCHY;
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					GLHuoDongJianChaBussiness bussiness = new GLHuoDongJianChaBussiness();
					// Fetches staff for orgid, which the caller must set first; this request opens
					// no progress dialog of its own but closes one if it is showing.
					ReturnResult resultEntity = bussiness.getHDJCRYXZInfo(orgid,info);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = resultEntity;
					handler.sendMessage(msg);
				} catch (Exception e) {
					ReturnResult resultEntity = new ReturnResult("-9", e.getMessage(),
							null);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = resultEntity;
					handler.sendMessage(msg);
				} finally {
					if (mDialog2 != null && mDialog2.isShowing()) {
						mDialog2.dismiss();
					}
				}
			}
		}.start();
	}

	private void setupview() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar progressBar = new ProgressBar(context);
		layout.addView(progressBar, mLayoutParams);

		TextView textView = new TextView(context);
		textView.setTextSize(30);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(textView, FFlayoutParams);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void show() {
		// Shows the same mDialog1 again; the constructor has already shown it once.
		mDialog1.show();
	}

	/**
	 * 若已显示，则关闭显示
	 */
	public void dismissDialog() {
		if (mDialog1 != null && mDialog1.isShowing()) {
			mDialog1.dismiss();
		}
	}

	class onclick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (listjg2 != null && listjg2.size() > 0) {
				text = listjg2.get(position).getISLOWER();
				// ISLOWER "0" drills into child orgs from the cache with no request; "1" loads the
				// clicked org's staff from the server.
				if ("0".equals(text)) {
					String clickedId = listjg2.get(position).getORGID();
					next_orgIdNum = listjg2.get(position).getORGID().length() + 2;// 点击的组织下，找下一节点
					listjg2 = getListJG(next_orgIdNum, position);
					if ("".equals(listjg2) || listjg2.size() == 0) {
						Toast.makeText(context, R.string.noData,
								Toast.LENGTH_SHORT).show();
						// With no child orgs, the clicked org's level is listed again; for
						// "010102" that is length 6 under "0101".
						listjg2 = getListJGfh(clickedId.length(), clickedId.substring(0, clickedId.length() - 2));
					}
					orgadapter = new HDJCJGFWAdapter(context, listjg2,
							orglistView);
					orglistView.setAdapter(orgadapter);
				} else if ("1".equals(text)) {
					//点击加载人员信息数据；
					orgid = listjg2.get(position).getORGID();
					getDataRY(); //获取人员数据
				}
			}else{   //加载数据时，可能为空；
				Toast.makeText(context, R.string.noData, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class onclicklist implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent,View view, final int position, long id) {
			// Marks the pressed row before the dialog is closed.
			view.setBackgroundResource(R.color.orange);
			// Which list is read depends only on listRYEntity, which is non-empty only after a
			// staff reply and until the back key clears it.
			if (listRYEntity != null && listRYEntity.size() > 0) { // 人员
				// A position equal to the list size is ignored, so nothing is sent for it.
				if (position != listRYEntity.size()) {
					str[0] = listRYEntity.get(position).getUSERNAME();
					str[1] = listRYEntity.get(position).getEMPID();
					str[2] = "emp";
					orglistView.setItemsCanFocus(true);
					orginterface.getOrg(str[0], str[1], str[2]);
					if (mDialog1 != null && mDialog1.isShowing()) {
						mDialog1.dismiss();
					}
				}

			} else { // 组织机构
				if (position != listjg2.size()) {
					str[0] = listjg2.get(position).getORGNAME();
					str[1] = listjg2.get(position).getORGID();
					str[2] = "org";
					orglistView.setItemsCanFocus(true);
					orginterface.getOrg(str[0], str[1], str[2]);
					if (mDialog1 != null && mDialog1.isShowing()) {
						mDialog1.dismiss();
					}
				}
			}
			// Returning true consumes the long press, so the normal item click does not also fire.
			return true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
