/*
 * Shows the list of reward schemes in landscape and opens a detail screen for the row the user
 * taps. processLogic shows a progress dialog and fetches the list with
 * JiLiFangAnBussiness.selectJiLiFangAn on a worker thread. The result goes as message 1 to the
 * handler on the main thread, which shows a toast for error codes or binds the list to lvEs.
 * esList is shared: the handler replaces it and the item click listener reads it by position.
 * findViewById must run before setListener, because the listener is attached to lvEs.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.EncourageSchemeAdapter;
import com.sylevel.bussiness.gybussiness.fwtx.JiLiFangAnBussiness;
import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

/**
 * 奖励方案
 */
public class EncourageSchemeActivity extends BaseActivity {
	private ListView lvEs;// 奖励方案显示列表
	private ArrayList<EncourageSchemeEntity> esList;// 奖励方案对象集合
	private EncourageSchemeAdapter esAdapter;// 奖励方案适配器；
	private ProgressDialog myDialog;

	/**
	 * A Handler built with no Looper argument binds to the thread that creates it. This field is
	 * set while the activity is constructed on the main thread, so handleMessage can safely touch
	 * views.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 奖励方案获取
                    // processLogic always sets a result, either from the business call or from the
                    // catch block. So null here means selectJiLiFangAn itself returned null.
                    ReturnResult result = (ReturnResult) msg.obj;
                    if (result != null) {
                        if ("-2".equals(result.getResultCode())) {
                            Toast.makeText(getApplicationContext(), getString(R.string.XuShou_WLCS), Toast.LENGTH_SHORT).show();
                        } else if ("-1".equals(result.getResultCode()) || Messages.getStringById(R.string.minus_nine).equals(result.getResultCode())) {
                            Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (result.getResultObject() != null) {
                                // This is an unchecked cast that assumes the result object is an
                                // ArrayList of EncourageSchemeEntity. Reassigning esList here is
                                // what keeps the click positions in line with the adapter's rows.
                                esList = (ArrayList<EncourageSchemeEntity>) result.getResultObject();
                                if (esList != null && esList.size() > 0) {
                                    esAdapter = new EncourageSchemeAdapter(EncourageSchemeActivity.this, esList, lvEs);
                                    lvEs.setAdapter(esAdapter);
                                } else {
                                    // An empty list and a null result object both end in the same
                                    // noData toast. In the null case, esList keeps its previous
                                    // value.
                                    Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.noData, Toast.LENGTH_SHORT).show();

                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();

                    }
                    break;

                default:
                    break;
            }
        }

    };
	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_selfhelp);// 设置界面布局
	}

	@Override
	protected void findViewById() {
		lvEs = (ListView) findViewById(R.id.lv_encourage_scheme);
	}

	@Override
	protected void setListener() {
		// Each position indexes esList, the same list the adapter was built from, so a row and its
		// entity match.
		lvEs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(EncourageSchemeActivity.this,
						EncourageSchemeDetail.class);
				// The key "ANID" is the one EncourageSchemeDetail reads in its processLogic.
				intent.putExtra("ANID", esList.get(position).getJLFAID());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void processLogic() {
		// The dialog is indeterminate and not cancelable, so only the key listener below or the
		// worker's finally block closes it.
		myDialog = ProgressDialog.show(this, getString(R.string.NoticeTSjjiazai),
                getString(R.string.NoticeTSqingshaohou), true);
		myDialog.setCancelable(false);
        myDialog.setOnKeyListener(onKeyListener);//设置取消键盘的监听事件
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result;
				try {
					JiLiFangAnBussiness jlfa = new JiLiFangAnBussiness();
					result = jlfa.selectJiLiFangAn();
				} catch (Exception e) {
					result = new ReturnResult(
							Messages.getStringById(R.string.minus_nine),
							e.getMessage(), null);
				} finally {
					// The dialog is closed before the message is posted, whether the fetch
					// returned or threw.
					myDialog.dismiss();
				}
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This skips the superclass key handling and reports every key as unhandled.
        return false;
    }
	
	
    /**
     * While the dialog is shown it receives the key events. A back key press-down closes it
     * through dismissDialog. Returning false leaves the dialog's own handling in place.
     */
    private DialogInterface.OnKeyListener onKeyListener =new DialogInterface.OnKeyListener() {
        
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //KEYCODE_BACK监听返回按钮 
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  
                dismissDialog();
            }
            return false;
        }
    };
    /**
     * Closing the dialog does nothing when the activity is finishing or the dialog is already
     * gone. This makes it harmless after the worker has already dismissed it.
     */
    public void dismissDialog(){
        if (!EncourageSchemeActivity.this.isFinishing()) {
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
        
    }
}
