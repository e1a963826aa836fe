/*
 * Shows a customer's related persons in two horizontally scrollable tables: one for family members
 * and one for other relationships. onCreateView reads the "custNo" argument and binds both lists.
 * It then sets each table's column headers before starting the data load. A worker thread fetches
 * all relationships for that customer and posts the result to the main-thread handler. The handler
 * splits the records by their relation flag into the two lists and builds a fresh adapter for each
 * table.
 */
package com.sylevel.activity.xsjhActivity;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.adapter.xsjhadapter.FamilyAdapter;
import com.sylevel.adapter.xsjhadapter.RelationshipAdapter;
import com.sylevel.bussiness.xsjh.CustBussiness;
import com.sylevel.dao.entity.xsjh.CustRelationshipEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.PadConfigInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentRelationshipInfo extends Fragment {
	
	/**
	 * Shown by relationshipInfoData, then dismissed either by the worker thread's finally block or
	 * by the back-key listener.
	 */
	private ProgressDialog relationshipmyDialog; // 进度条
	private ScrollListView lstSrlrelationshipInfo; // 左右滑动 关系人信息
	private ScrollListView lstSrlfamilyInfo; // 左右滑动 家庭成员信息
	public View view;
	
	/**
	 * Replaced wholesale by the fetched result list; only familyList and relationList are filled
	 * by copying from it.
	 */
	private List<CustRelationshipEntity> relationshipList=new ArrayList<CustRelationshipEntity>(); //信息
	private ArrayList<CustRelationshipEntity> familyList=new ArrayList<CustRelationshipEntity>();    //家庭成员
	private ArrayList<CustRelationshipEntity> relationList=new ArrayList<CustRelationshipEntity>();  //群众关系
	
	private FamilyAdapter familyAdapter;
	private RelationshipAdapter relationshipAdapter;
	private String custNo = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.xsjh_cust_relationshiplist_activity, container,false);
		this.view=view;
		// Throws if the fragment was created without an arguments bundle; a missing "custNo" key
		// leaves the value null.
		custNo=getArguments().getString("custNo");
		findViewById();
		processLogic();
		return view;
	}

	// 加载页面
	private void findViewById() {
		lstSrlrelationshipInfo = (ScrollListView) view.findViewById(R.id.lv_relationshipInfoList);
		lstSrlfamilyInfo = (ScrollListView) view.findViewById(R.id.lv_familyInfoList);
	}

	// 页面逻辑
	private void processLogic() {
		// The headers must be set up before relationshipInfoData, because the handler later calls
		// initMovableHead on both tables.
		relationshipInfoHeader();
		familyInfoHeader();
		relationshipInfoData();
	}

	/**
	 * Builds seven column headers for the family table. The third ListMember argument is 40 on
	 * DENSITY_XHIGH screens and 60 otherwise; the second is always 180.
	 */
	private void familyInfoHeader() {
		String mTitleMovableStr[] = { 
				Messages.getStringById(R.string.gr_xqbd_number),Messages.getStringById(R.string.xsjh_relationshipinfo_txt),
				Messages.getStringById(R.string.xushou_name),
				Messages.getStringById(R.string.KHCX_XB), Messages.getStringById(R.string.xushou_birthday),
				Messages.getStringById(R.string.xushou_hunfou),Messages.getStringById(R.string.xsjh_educationtxt)};
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				lstMember.add(new ListMember(mTitleMovableStr[i], 180, 40));
			} else {
				lstMember.add(new ListMember(mTitleMovableStr[i], 180, 60));
			}
		}
		lstSrlfamilyInfo.setMembers(lstMember, 2);
	}
	
	/**
	 * Builds eight headers for the relationship table: the family table's seven plus an extra
	 * xsjh_relationshiptxt column. Each entry gets 150 and a density-dependent 40 or 60.
	 */
	private void relationshipInfoHeader() {
		String mTitleMovableStr[] = { Messages.getStringById(R.string.gr_xqbd_number),
				Messages.getStringById(R.string.xsjh_relationshiptxt),
				Messages.getStringById(R.string.xsjh_relationshipinfo_txt),
				Messages.getStringById(R.string.xushou_name),
				Messages.getStringById(R.string.KHCX_XB), Messages.getStringById(R.string.xushou_birthday),
				Messages.getStringById(R.string.xushou_hunfou),Messages.getStringById(R.string.xsjh_educationtxt)};
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			if (PadConfigInfo.getDensity() == DisplayMetrics.DENSITY_XHIGH) {
				lstMember.add(new ListMember(mTitleMovableStr[i], 150, 40));
			} else {
				lstMember.add(new ListMember(mTitleMovableStr[i], 150, 60));
			}
		}
		lstSrlrelationshipInfo.setMembers(lstMember, 2);
	}

	/**
	 * Shows a non-cancelable progress dialog, then loads the data off the main thread so the
	 * network or database call does not block the UI.
	 */
	private void relationshipInfoData() {
		relationshipmyDialog = ProgressDialog.show(this.getActivity(), Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		relationshipmyDialog.setCancelable(false);
		relationshipmyDialog.setOnKeyListener(onKeyListenerRelationship);
		
		new Thread(){
			@Override
			public void run() {
				// Gives the worker thread its own Looper. Replies still go through the handler
				// field, which was created when the fragment was constructed, so handleMessage
				// runs on that thread's looper.
				Looper.prepare();
				try {
				CustBussiness custBussiness = new CustBussiness();
					ReturnResult result = custBussiness.getRelationshipByCustNo(custNo);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					// If getRelationshipByCustNo throws, no message is sent and the tables stay
					// empty; only the stack trace is printed.
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					// Runs on success and on failure, so the dialog is closed in both cases.
					relationshipmyDialog.dismiss();
				}
			}
		}.start();
	}
	
	// 取消进度条
	// 点击Phone自带取消键 取消进度条
		private DialogInterface.OnKeyListener onKeyListenerRelationship = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The dialog is non-cancelable, so this explicit dismiss is what lets the back key
				// close it. Returning false leaves the key event unconsumed.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					dismissDialogRelationship();
				}
				return false;
			}
		};
		
		public void dismissDialogRelationship() {
			// Skips dismissal while the activity is finishing or before the dialog has been
			// created.
			if (!getActivity().isFinishing() && relationshipmyDialog != null) {
				if (relationshipmyDialog.isShowing()) {
					relationshipmyDialog.dismiss();
				}
			}
		}
		
	//异步回调
		private Handler handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
			// The result can arrive after the fragment has been detached; in that case there is no
			// context to toast or to build adapters with.
			if (getActivity() == null) return;
			ReturnResult returnResult = (ReturnResult) msg.obj;
			// ResultCode "-1" shows the server's message, "-2" shows a fixed network string, "-9"
			// shows getResultMessage(), and only "0" updates the tables.
			if ("-1".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(), returnResult.ResultMessage, Toast.LENGTH_LONG).show();
			} else if ("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(getActivity(),
				getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
			} else if ("0".equals(returnResult.ResultCode)) {
				switch (msg.what) {
					case 0:
						if (relationshipList == null&&familyList==null&&relationList==null) {
							relationshipList = new ArrayList<CustRelationshipEntity>();
							familyList=new ArrayList<CustRelationshipEntity>();
							relationList=new ArrayList<CustRelationshipEntity>();
						}
						// The old contents are cleared only when all three lists are non-empty.
						if (relationshipList != null && relationshipList.size() > 0
								&& familyList!=null&& familyList.size()>0
								&& relationList!=null && relationList.size()>0) {
							relationshipList.clear();
							relationList.clear();
							familyList.clear();
						}
						if (returnResult.getResultObject() != null) {
							relationshipList = (ArrayList<CustRelationshipEntity>) returnResult
									.getResultObject();
							if (relationshipList != null && relationshipList.size() > 0) {
								for(CustRelationshipEntity info: relationshipList){
									// RelaFlag "0" marks a family member; any other value,
									// including null, goes to relationList. For example, flags
									// "0","1","0" give two family rows and one relationship row.
									if("0".equals(info.getRelaFlag())){//家庭成员
										CustRelationshipEntity relationshipEntity = new CustRelationshipEntity();
										relationshipEntity.setCustRelationship(info.getCustRelationship());
										relationshipEntity.setName(info.getName());
										relationshipEntity.setSex(info.getSex());
										relationshipEntity.setBirthday(info.getBirthday());
										relationshipEntity.setIsMarry(info.getIsMarry());
										relationshipEntity.setEducation(info.getEducation());
										familyList.add(relationshipEntity);
									}else{//群众关系
										// Unlike family entries, relationship entries also copy
										// getRelationship, which fills the relationship table's
										// extra column.
										CustRelationshipEntity relationshipEntity1 = new CustRelationshipEntity();
										relationshipEntity1.setRelationship(info.getRelationship());
										relationshipEntity1.setCustRelationship(info.getCustRelationship());
										relationshipEntity1.setName(info.getName());
										relationshipEntity1.setSex(info.getSex());
										relationshipEntity1.setBirthday(info.getBirthday());
										relationshipEntity1.setIsMarry(info.getIsMarry());
										relationshipEntity1.setEducation(info.getEducation());
										relationList.add(relationshipEntity1);
									}
									
								}
							} else {
								Toast.makeText(getActivity(),
										Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
							}
						}
						// Runs even when the result object is null or empty, so both tables are
						// rebound with whatever the lists currently hold.
						familyAdapter = new FamilyAdapter(getActivity(),familyList);
						lstSrlfamilyInfo.setScrollListViewAdapter(familyAdapter);
						lstSrlfamilyInfo.setMovabaleView(familyAdapter.mArrayListMovable);
						lstSrlfamilyInfo.initMovableHead();
						
						relationshipAdapter = new RelationshipAdapter(getActivity(),relationList);
						lstSrlrelationshipInfo.setScrollListViewAdapter(relationshipAdapter);
						lstSrlrelationshipInfo.setMovabaleView(relationshipAdapter.mArrayListMovable);
						lstSrlrelationshipInfo.initMovableHead();
						break;
						}
					} else if ("-9".equals(returnResult.ResultCode)) {
						Toast.makeText(getActivity(), returnResult.getResultMessage(),Toast.LENGTH_LONG).show();
					}
				}
			};
}
