/*
 * Shows a read-only table of records in a scrolling list view with ten column headers.
 * processLogic builds the column definitions, shows a dialog that cannot be cancelled by touch and
 * loads the list on a worker thread. The worker always posts a result, which may be null, to
 * handler. On the main thread, handler either installs the adapter and its movable view or shows a
 * toast. The activity ignores the back key at its own level and hides the soft keyboard on any
 * touch.
 */
package com.sylevel.activity.gyactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.gyadapter.XqbdAdapter;
import com.sylevel.bussiness.gybussiness.cxbk.XqbdSearchBussiness;
import com.sylevel.dao.entity.gyentity.cxbk.XqbdEntity;
import com.sylevel.util.GY_ScrollListView;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;
import java.util.List;

public class XqbdSearchActivity extends BaseActivity {
    private GY_ScrollListView sl;
    private ProgressDialog myDialog;
    private ArrayList<XqbdEntity> xqbdlist;
    private XqbdAdapter xqbdadapter;

    @Override
    public void onClick(View arg0) {

    }

    @Override
    protected void findViewById() {

        sl = (GY_ScrollListView) findViewById(R.id.xqbd_list);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        List<ListMember> lstMember = new ArrayList<ListMember>();
        String[] mTitleStr = {Messages.getStringById(R.string.gr_xqbd_number),
                Messages.getStringById(R.string.gr_xqbd_ContNo),
                Messages.getStringById(R.string.gr_xqbd_AppntName),
                Messages.getStringById(R.string.gr_xqbd_RiskCode),
                Messages.getStringById(R.string.gr_xqbd_Sumprem),
                Messages.getStringById(R.string.gr_xqbd_PayToDate),
                Messages.getStringById(R.string.gr_xqbd_PayMode),
                Messages.getStringById(R.string.gr_xqbd_PayBank),
                Messages.getStringById(R.string.gr_xqbd_PayBankNo),
                Messages.getStringById(R.string.gr_xqbd_IsPay)};
        for (int i = 0; i < mTitleStr.length; i++) {
            // Every column starts with 120 and 55; the calls below then change the width of single
            // columns by index.
            lstMember.add(new ListMember(mTitleStr[i], 120, 55));
        }
        // The indexes follow the title order: 0 is the row number, 1 the contract number, 4 the
        // premium and 8 the pay bank number.
        lstMember.get(0).setWidth(40);
        lstMember.get(1).setWidth(180);
        lstMember.get(4).setWidth(200);
        lstMember.get(8).setWidth(180);

        sl.setMembers(lstMember, 3);

        myDialog = ProgressDialog.show(this,
                Messages.getStringById(R.string.Finadiagnosis_Education_TS),
                Messages.getStringById(R.string.public_load), true);
        myDialog.setCancelable(false);
        myDialog.setOnKeyListener(onKeyListener);

        new Thread() {
            public void run() {
                // The result stays null if the call throws, and the handler shows that as a
                // network exception.
                ReturnResult result = null;
                try {
                    XqbdSearchBussiness xb = new XqbdSearchBussiness();
                    result = xb.getXqbdList();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed before the message is sent, so it is already gone
                    // when the handler runs.
                    myDialog.dismiss();
                }
                // The message is sent even after a failure, so the handler runs once for each
                // load.
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
        }.start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnResult result = (ReturnResult) msg.obj;
                    if (result != null) {
                        if ("-2".equals(result.getResultCode())) {
                            Toast.makeText(XqbdSearchActivity.this.getApplicationContext(),
                                    Messages.getStringById(R.string.networkException),
                                    Toast.LENGTH_LONG).show();
                        } else if ("-1".equals(result.getResultCode())) {
                            Toast.makeText(XqbdSearchActivity.this.getApplicationContext(),
                                    result.getResultMessage(), Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            // Any code other than "-2" or "-1" counts as success, and the result
                            // object is cast to the entity list without a check.
                            xqbdlist = (ArrayList<XqbdEntity>) result.getResultObject();
                            xqbdadapter = new XqbdAdapter(XqbdSearchActivity.this,
                                    xqbdlist);
                            sl.setScrollListViewAdapter(xqbdadapter);
                            sl.setMovabaleView(xqbdadapter.mArrayListMovable);
                            // The adapter is installed even when the list is null or empty; in
                            // that case the only other effect is the no-data toast.
                            if (xqbdlist != null && xqbdlist.size() != 0) {
                            } else {
                                Toast.makeText(XqbdSearchActivity.this.getApplicationContext(),
                                        Messages.getStringById(R.string.noData),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(XqbdSearchActivity.this.getApplicationContext(),
                                Messages.getStringById(R.string.networkException),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.act_xqbd);
    }

    public void dismissDialog() {
        // The dialog is dismissed only while the activity is running and the dialog is showing.
        if (!XqbdSearchActivity.this.isFinishing() && myDialog != null
                && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {

                dismissDialog();
            }
            // Returning false leaves the back key event unconsumed after the dialog closes.
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For back key presses the superclass handling is skipped and false is returned; every
        // other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Before each touch is dispatched, the soft keyboard is hidden from whichever view has
        // focus. Nothing happens if no view has focus.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = this.getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(
                    focused.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }
}
