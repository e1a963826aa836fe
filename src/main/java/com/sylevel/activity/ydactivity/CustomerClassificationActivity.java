/*
 * Lets a user filter customer classification records with three code-list dropdowns and shows the
 * matches in a scrolling five-column table; tapping a row opens an edit screen. processLogic fills
 * the three spinners from system code lists, each starting with an empty-valued prompt entry, and
 * sets the table headers. The spinner listeners copy the chosen code into strKfnd, strXfnl and
 * strBxys. The query button runs the business lookup on a background thread with those strings and
 * the logged-in employee id, then posts the result to handler, which rebuilds custTypeList and the
 * table adapter on the main thread. When the edit screen returns result code 100, the query runs
 * again with the current filters.
 */
package com.sylevel.activity.ydactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.CustomerClassificationAdapter;
import com.sylevel.bussiness.gybussiness.customer.CustomerClassificationBussiness;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;
import com.sylevel.util.CheckBoxPo;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分类查询
 */
public class CustomerClassificationActivity extends SrxPubUIActivity {
	private Button btnSelect;
	private Button btnReset;
	private Spinner spKfnd;
	private Spinner spXfnl;
	private Spinner spBxys;
	
	private ArrayAdapter<CheckBoxPo> kfndAdapter;
    private List<CheckBoxPo> kfndAdapterList;
    
    private ArrayAdapter<CheckBoxPo> xfnlAdapter;
    private List<CheckBoxPo> xfnlAdapterList;
    
    private ArrayAdapter<CheckBoxPo> bxysAdapter;
    private List<CheckBoxPo> bxysAdapterList;
	
	/**
	 * Selected code values passed to the query; an empty string means the prompt entry at position
	 * 0 is chosen, which is also the value before any selection.
	 */
	private String strKfnd = "";
	private String strXfnl = "";
	private String strBxys = "";
	
	private ScrollListView listview;
	private CustomerClassificationAdapter adapter;
	
	private ProgressDialog myDialog;
	private boolean flag = false;
	
	/**
	 * Rows currently shown in the table; a row click uses its position as an index into this list,
	 * so it must stay in the same order as the adapter built from it.
	 */
	private List<CustomerClassificationEntity> custTypeList = new ArrayList<CustomerClassificationEntity>();
	
	/**
	 * Dispatches the two buttons registered in setListener; any other view id is ignored.
	 */
	@Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_customer_fl_reset:
            	reset();
                break;
            case R.id.btn_customer_fl_select:
            	selectValue();
                break;
            default:
                break;
    		}
    }
	
	@Override
	protected void setViewLayout() {
		// Landscape fits the wide five-column table.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.activity_customer_classification);
	}

	@Override
	protected void findViewById() {
		 spKfnd = (Spinner) findViewById(R.id.sp_customer_fl_kfnd);
		 spXfnl = (Spinner) findViewById(R.id.sp_customer_fl_xfnl);
		 spBxys = (Spinner) findViewById(R.id.sp_customer_fl_bxys);
		
		 btnSelect = (Button) findViewById(R.id.btn_customer_fl_select);
		 btnReset = (Button) findViewById(R.id.btn_customer_fl_reset);
		 
		 listview = (ScrollListView) findViewById(R.id.listview_customer_fl);
	}

	@Override
	protected void setListener() {
		 btnSelect.setOnClickListener(this);
		 btnReset.setOnClickListener(this);
		 
		 // Each spinner listener reads the selected CheckBoxPo and stores only its value, the code
		 // id, not the display text; that stored string is what selectValue sends.
		 spKfnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 			@Override
 			public void onItemSelected(AdapterView<?> parent, View view,
 					int pos, long id) {
 				CheckBoxPo c = (CheckBoxPo) spKfnd.getSelectedItem();
 				strKfnd = c.value;
 			}
 			@Override
 			public void onNothingSelected(AdapterView<?> arg0) {
 			}
 		});
		 
		 spXfnl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 			@Override
 			public void onItemSelected(AdapterView<?> parent, View view,
 					int pos, long id) {
 				CheckBoxPo c = (CheckBoxPo) spXfnl.getSelectedItem();
 				strXfnl = c.value;
 			}
 			@Override
 			public void onNothingSelected(AdapterView<?> arg0) {
 			}
 		});
		 
		 spBxys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 			@Override
 			public void onItemSelected(AdapterView<?> parent, View view,
 					int pos, long id) {
 				CheckBoxPo c = (CheckBoxPo) spBxys.getSelectedItem();
 				strBxys = c.value;
 			}
 			@Override
 			public void onNothingSelected(AdapterView<?> arg0) {
 			}
 		});
		 
		 // Row click sets the background by position parity, one drawable for even positions and
		 // another for odd, then opens the edit screen with request code 1 if rows are loaded.
		 listview.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position % 2 == 0)
				{
					view.setBackgroundResource(R.drawable.greadtextview_bg_thingray);
				}
				else
				{
					view.setBackgroundResource(R.drawable.greadtextview_bg_finadiagonsisbackground);
				}
				if (custTypeList != null && custTypeList.size() > 0)
				{
					CustomerClassificationEntity entity = custTypeList.get(position);
					Intent mIntent = new Intent(CustomerClassificationActivity.this, UpdateCustomerClassificationActivity.class);
					Bundle extras = new Bundle();
					// The entity is put under "custtypeentity" in a nested Bundle, which is itself
					// stored under the "entity" extra, so the receiving screen must unwrap both
					// keys.
					extras.putSerializable("custtypeentity", entity);
					mIntent.putExtra("entity", extras);
					startActivityForResult(mIntent, 1);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		// initValue runs first so the spinner adapters and their backing lists exist before the
		// user can press a button.
		initValue();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		String[] mTitleStr = {Messages.getStringById(R.string.khflcx_custno),Messages.getStringById(R.string.khflcx_custname),Messages.getStringById(R.string.khflcx_kfnd),
				Messages.getStringById(R.string.khflcx_xfnl),Messages.getStringById(R.string.khflcx_bxys)};
		for (int i = 0; i < mTitleStr.length; i++)
		{
			// Each of the five header columns is given 220 by 55 through ListMember, in the order
			// customer number, name, then the three filter fields.
			lstMember.add(new ListMember(mTitleStr[i], 220, 55));
		}
		listview.setMembers(lstMember, 1);
	}
	
	 /**
	  * Moves each spinner back to position 0, the prompt entry with an empty value. A spinner
	  * whose list was never built is skipped. The table is not cleared and no new query is run.
	  */
	 public void reset(){
		 if (kfndAdapterList != null && kfndAdapterList.size() > 0)
		 {
			 spKfnd.setSelection(0);
		 }
		 if (xfnlAdapterList != null && xfnlAdapterList.size() > 0)
		 {
			 spXfnl.setSelection(0);
		 }
		 if (bxysAdapterList != null && bxysAdapterList.size() > 0)
		 {
			 spBxys.setSelection(0);
		 }
	 }

	 /**
	  * Shows a non-cancelable progress dialog, then runs the query on a new thread. The outcome
	  * comes back to handler as message 1 carrying a ReturnResult, or as message 2 on any
	  * exception.
	  */
	 public void selectValue(){
		 myDialog = ProgressDialog.show(CustomerClassificationActivity.this,
					Messages.getStringById(R.string.NoticeTSjjiazai),
					Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		 myDialog.setCancelable(false);
		 // setCancelable(false) blocks the default cancel, so the back key is routed to
		 // dismissDialog through onKeyListener instead.
		 myDialog.setOnKeyListener(onKeyListener);
		 new Thread() {
				public void run() {
					// Gives this worker thread a Looper, which Android requires before a Handler
					// or Toast can be created on it.
					Looper.prepare();
		        try {
		        	CustomerClassificationBussiness bus = new CustomerClassificationBussiness();
		        	// The filters are read from the fields when the thread runs; an unselected
		        	// dropdown passes an empty string.
		        	ReturnResult result = bus.getCustTypeValues(SysEmpuser.getLoginUser().getEmpId(), strKfnd, strXfnl, strBxys);
		        	Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
		        }
		        catch (Exception e)
		        {
		        	e.printStackTrace();
		        	handler.sendEmptyMessage(2);
					return;
		        }
		        finally {
			        	// Runs from the worker thread on both success and failure. On an exception
			        	// a failure message is sent instead of a result.
			        	myDialog.dismiss();
				}
		}}.start();
	 }
	 
	 /**
	  * Builds all three spinners the same way. It fetches the codes for a group key, reuses or
	  * creates the backing list and clears it, adds a prompt entry with an empty value first, then
	  * adds one entry per code as code id and description. A null or empty code list leaves only
	  * the prompt. Because the list is cleared, calling this again does not duplicate entries.
	  */
	 public void initValue() {
		 List<SysCode> kfndList = SysCode.getCodes("GY_KFND");
	        if (kfndAdapterList == null)
	        {
	        	kfndAdapterList = new ArrayList<CheckBoxPo>();
	        }
	        else if (kfndAdapterList != null && kfndAdapterList.size() > 0)
	        {
	        	kfndAdapterList.clear();
	        }
	        kfndAdapterList.add(new CheckBoxPo("", "请选择"));
	        if (kfndList != null && kfndList.size() > 0)
	        {
	        	for (int i = 0; i < kfndList.size(); i++)
	        	{
	        		kfndAdapterList.add(new CheckBoxPo(kfndList.get(i).getCodeId(),kfndList.get(i).getCodeDesc()));
	        	}
	        }
	        // A fresh ArrayAdapter is attached each time so the spinner shows the rebuilt list;
	        // selecting position 0 starts the filter at the prompt.
	        kfndAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, kfndAdapterList);
	        kfndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spKfnd.setAdapter(kfndAdapter);
	        spKfnd.setSelection(0);
	        
	        List<SysCode> xfnlList = SysCode.getCodes("GY_XFNL");
	        if (xfnlAdapterList == null)
	        {
	        	xfnlAdapterList = new ArrayList<CheckBoxPo>();
	        }
	        else if (xfnlAdapterList != null && xfnlAdapterList.size() > 0)
	        {
	        	xfnlAdapterList.clear();
	        }
	        xfnlAdapterList.add(new CheckBoxPo("", "请选择"));
	        if (xfnlList != null && xfnlList.size() > 0)
	        {
	        	for (int i = 0; i < xfnlList.size(); i++)
	        	{
	        		xfnlAdapterList.add(new CheckBoxPo(xfnlList.get(i).getCodeId(),xfnlList.get(i).getCodeDesc()));
	        	}
	        }
	        xfnlAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, xfnlAdapterList);
	        xfnlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spXfnl.setAdapter(xfnlAdapter);
	        spXfnl.setSelection(0); 
	        
	        List<SysCode> bxysList = SysCode.getCodes("GY_BXYS");
	        if (bxysAdapterList == null)
	        {
	        	bxysAdapterList = new ArrayList<CheckBoxPo>();
	        }
	        else if (bxysAdapterList != null && bxysAdapterList.size() > 0)
	        {
	        	bxysAdapterList.clear();
	        }
	        bxysAdapterList.add(new CheckBoxPo("", "请选择"));
	        if (bxysList != null && bxysList.size() > 0)
	        {
	        	for (int i = 0; i < bxysList.size(); i++)
	        	{
	        		bxysAdapterList.add(new CheckBoxPo(bxysList.get(i).getCodeId(),bxysList.get(i).getCodeDesc()));
	        	}
	        }
	        bxysAdapter = new ArrayAdapter<CheckBoxPo>(this, android.R.layout.simple_spinner_item, bxysAdapterList);
	        bxysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spBxys.setAdapter(bxysAdapter);
	        spBxys.setSelection(0); 
	 }
	
	/**
	 * Returns false so the key event still goes on to default handling after the dialog is
	 * dismissed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN)
			{
				dismissDialog();
			}
			return false;
		}
	};
	
	/**
	 * Created without a Looper argument, this Handler binds to the thread that constructs the
	 * activity, the main thread, so table and toast updates run there.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					ReturnResult result = (ReturnResult) msg.obj;
					// For result codes -1 and -9 the server message is shown; for -2, and for
					// message 2, the network-error string is shown; for 0 the rows are loaded. Any
					// other code leaves the screen unchanged.
					if ("-1".equals(result.ResultCode))
					{
						Toast.makeText(CustomerClassificationActivity.this, result.ResultMessage, Toast.LENGTH_LONG).show();
					}
					else if ("-2".equals(result.ResultCode))
					{
						Toast.makeText(CustomerClassificationActivity.this, getString(R.string.XuShou_WLCS),Toast.LENGTH_LONG).show();
					}
					else if ("0".equals(result.ResultCode))
					{
						if (custTypeList == null)
						{
							custTypeList = new ArrayList<CustomerClassificationEntity>();
						}
						if (custTypeList != null && custTypeList.size() > 0)
						{
							custTypeList.clear();
						}
						if (result.getResultObject() != null)
						{
					    	// The result object replaces the list reference rather than filling
					    	// it. The earlier clear therefore only shows when the result object is
					    	// null, and the table then empties.
					    	custTypeList = (ArrayList<CustomerClassificationEntity>)result.getResultObject();
					    	adapter = new CustomerClassificationAdapter(custTypeList,CustomerClassificationActivity.this);
					    	listview.setScrollListViewAdapter(adapter);
					    	listview.setMovabaleView(adapter.mArrayListMovable);
					    	if (custTypeList == null || custTypeList.size() <= 0)
							{
								Toast.makeText(CustomerClassificationActivity.this, Messages.getStringById(R.string.noData), Toast.LENGTH_SHORT).show();
							}
					    }
					    // When the result object is null, this adapter is built over the cleared
					    // list, so the table shows no rows.
					    adapter = new CustomerClassificationAdapter(custTypeList,CustomerClassificationActivity.this);
						listview.setScrollListViewAdapter(adapter);
						listview.setMovabaleView(adapter.mArrayListMovable);
					}else if("-9".equals(result.ResultCode)){
						Toast.makeText(CustomerClassificationActivity.this, result.getResultMessage(), Toast.LENGTH_LONG).show();
					}
					break;
				case 2:
					Toast.makeText(CustomerClassificationActivity.this, getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG).show();
					break;
			}
		}
	};
	
	/**
	 * Does nothing while the activity is finishing. It only dismisses a dialog that exists and is
	 * showing, so calling it twice or before any query has no effect.
	 */
	public void dismissDialog()
	{
		if (!this.isFinishing())
		{
			if (myDialog != null && myDialog.isShowing())
			{
				myDialog.dismiss();
			}
		}
	}
	
	/**
	 * Handles no key, including back, and reports every key as unhandled without calling the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
		}
		return false;
	}
	
	/**
	 * Only result code 100 triggers a new query. The request code is not checked, so any child
	 * screen returning 100 refreshes the table.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 100:
			selectValue();
			break;
		default:
			break;
		}
	}
}
