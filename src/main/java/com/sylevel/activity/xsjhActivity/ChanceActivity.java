/*
 * Shows, in landscape, a table of the sales opportunities pushed to the login user. processLogic
 * opens a progress dialog and fetches the list on a worker thread. That thread posts the
 * ReturnResult to handler as a message. handler runs on the main thread and either shows a toast
 * for an error code or binds a new ChanceAdapter to the ScrollListView. That list is the one
 * findViewById set up with column headers, so lstChance must exist before a result arrives. While
 * the dialog is up, Back only closes it through dismissDialog.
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
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.xsjhadapter.ChanceAdapter;
import com.sylevel.bussiness.xsjh.ChanceBussiness;
import com.sylevel.dao.entity.xsjh.ChanceEntity;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：销售机会通知，列出推送给登录人的销售机会
 */
public class ChanceActivity extends SrxPubUIActivity {
	private ScrollListView lstChance;//销售机会列表
	private ChanceAdapter chanceAdapter;//销售机会列表适配器
	/**
	 * On code "0" this field is replaced by the fetched list itself, not refilled, so the adapter
	 * shows that same list.
	 */
	private List<ChanceEntity> chanceList = new ArrayList<ChanceEntity>();//销售机会列表数据
	private ProgressDialog myDialog;//通信提示

	@Override
	public void onClick(View v) {
	}

	/**
	 * 键盘监听
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();//通信提示关闭
			}
			// Returning false leaves Back unconsumed. Because the dialog is not cancelable, the
			// dismissDialog call is the only effect.
			return false;
		}
	};

	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横向
		setContentView(R.layout.xsjh_chance_activity);
	}

	@Override
	protected void findViewById() {
		lstChance = (ScrollListView) findViewById(R.id.lv_chanceList);
		//设置标题，顺序同 ChanceAdapter 的各列
		String[] mTitleStr = new String[] {
				Messages.getStringById(R.string.AllCustomer_XH),
				Messages.getStringById(R.string.xsjh_tuisongmessage),
				Messages.getStringById(R.string.xushou_name),
				Messages.getStringById(R.string.xsjh_yxhdmc),
				Messages.getStringById(R.string.xsjh_tuisongtime),
				Messages.getStringById(R.string.xsjg_cust_number),
				Messages.getStringById(R.string.xsjh_yxhdbh),
				Messages.getStringById(R.string.xsjh_jhzt),
				Messages.getStringById(R.string.xsjh_jhbh) };
		List<ListMember> lstMember = new ArrayList<ListMember>();
		for (int i = 0; i < mTitleStr.length; i++) {
			// Every column starts with 150 and 60. The first column is then narrowed to 50 and the
			// second widened to 300.
			lstMember.add(new ListMember(mTitleStr[i], 150, 60));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(1).setWidth(300);
		lstChance.setMembers(lstMember, 2);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		myDialog = ProgressDialog.show(ChanceActivity.this, Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// With cancel disabled, Back is handled only by onKeyListener.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					//对业务逻辑类实例化
					ChanceBussiness chanceBussiness = new ChanceBussiness();
					ReturnResult result = chanceBussiness.getChanceList();
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ReturnResult returnResult = (ReturnResult) msg.obj;
			// "-1" and "-9" show the result's own message, and "-2" shows a fixed resource string.
			// Any other code than these four is ignored.
			if ("-1".equals(returnResult.ResultCode) || "-9".equals(returnResult.ResultCode)) {
				Toast.makeText(ChanceActivity.this, returnResult.getResultMessage(), Toast.LENGTH_LONG).show();
			} else if ("-2".equals(returnResult.ResultCode)) {
				Toast.makeText(ChanceActivity.this, ChanceActivity.this.getString(R.string.XuShou_WLCS),
						Toast.LENGTH_LONG).show();
			} else if ("0".equals(returnResult.ResultCode)) {
				chanceList.clear();
				if (returnResult.getResultObject() != null) {
					// A null result object leaves the cleared list, which triggers the no-data
					// toast and an empty table.
					chanceList = (ArrayList<ChanceEntity>) returnResult.getResultObject();
				}
				if (chanceList == null || chanceList.size() <= 0) {
					// 提示用户没有加载到数据
					Toast.makeText(ChanceActivity.this, Messages.getStringById(R.string.noData),
							Toast.LENGTH_SHORT).show();
				}
				chanceAdapter = new ChanceAdapter(ChanceActivity.this, chanceList);
				// The adapter is set before its mArrayListMovable is passed and before
				// initMovableHead fills the header.
				lstChance.setScrollListViewAdapter(chanceAdapter);
				lstChance.setMovabaleView(chanceAdapter.mArrayListMovable);
				lstChance.initMovableHead(); //给表头赋值
			}
		};
	};

	/**
	 * 关闭提示
	 */
	public void dismissDialog() {
		// Skipping a finishing activity or a dialog that is already closed keeps dismiss from
		// running on a dead window.
		if (!isFinishing() && myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}
}
