/*
 * Shows a landscape table of customer counts per area and loads the data off the UI thread.
 * processLogic reads orgId, empId and flag from the launching Intent, picks the table title and
 * header columns, shows a progress dialog that cannot be cancelled, and starts a worker that asks
 * AreaNumBussiness for the data. The worker posts the ReturnResult to handler with what 1. handler
 * maps the result code to a toast or installs AreaNumAdapter over areaList. The adapter re-checks
 * the same three extras when it draws each row, so the row columns match the header chosen
 * earlier.
 */
package com.sylevel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.AreaNumBussiness;
import com.sylevel.dao.entity.glbk.AreaReportEntity;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class AreaNumActivity extends SrxPubUIActivity {

	private ListView areanumList;
	private ArrayList<AreaReportEntity> areaList = new ArrayList<AreaReportEntity>();
	private String empId = "";
	private String orgId = null;
    private String flag = null;
	private AreaNumAdapter areaNumAdapter;
	// 等待框
	private ProgressDialog myDialog;
	private TextView zdz;
	private TextView dz;
	private TextView table;

	@Override
	protected void setViewLayout() {
		// 横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Adds this screen's layout inside the frame's content container, which is found by id.
		FrameLayout fl = (FrameLayout) this
				.findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_areanum, null);
		fl.addView(view);
	}

	@Override
	protected void findViewById() {
		areanumList = (ListView) this.findViewById(R.id.lv_areanum);
		zdz = (TextView) this.findViewById(R.id.tv_jg_name);
		dz = (TextView) this.findViewById(R.id.tv_zqy_address);
		table = (TextView) this.findViewById(R.id.tv_area_table);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		orgId = intent.getStringExtra("orgId");
		empId = intent.getStringExtra("empId");
		flag = intent.getStringExtra("flag");
		
		// There are three modes, and getView repeats them. With orgId set and flag 1, the
		// managed-area title shows with one header. With orgId set, empId exactly empty and flag
		// 0, the area title shows. Anything else, including a null empId, falls to the personal
		// title.
		if(orgId!=null&&"1".equals(flag)){
			// table名称管辖区域分布情况表，底下是管辖地址
			table.setText(Messages.getStringById(R.string.manage_areanum));
			zdz.setVisibility(View.VISIBLE);
		}else if(orgId!=null&&"".equals(empId)&&"0".equals(flag)){
			// table名称区域分布情况表，底下是客户地址和营销员地址
			table.setText(Messages.getStringById(R.string.areacust_table));
			zdz.setVisibility(View.VISIBLE);
			dz.setVisibility(View.VISIBLE);
		}else{
			// table名称个人区域分布情况表，底下是客户地址和营销员地址
			table.setText(Messages.getStringById(R.string.personal_areacust_table));
			zdz.setVisibility(View.VISIBLE);
			dz.setVisibility(View.VISIBLE);
		}
		myDialog = ProgressDialog.show(AreaNumActivity.this,
				Messages.getStringById(R.string.NoticeTSjjiazai),
				Messages.getStringById(R.string.NoticeTSqingshaohou), true);
		// The dialog cannot be cancelled, so the user waits until the worker's finally block
		// dismisses it.
		myDialog.setCancelable(false);
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ReturnResult result = null;
				try {
					// 实例化service
					AreaNumBussiness areaNumBus = new AreaNumBussiness();

					// 获取区域分布信息
					result = areaNumBus.getGroupAreaNumInfo(empId,orgId,flag);
				} catch (Exception e) {
					// Any failure becomes a result with the minus_nine code and the exception
					// message, so the handler shows that message instead of receiving null.
					result = new ReturnResult(Messages
							.getStringById(R.string.minus_nine), e
							.getMessage(), null);
				} finally {

					// 关闭对话框，关闭loading界面
					myDialog.dismiss();
				}

				// The result goes through handler so that the list and toast updates run on the
				// main thread.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		
		
	}

	// 回调本地化用
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ReturnResult result = (ReturnResult) msg.obj;
				// 返回-9
				if (Messages.getStringById(R.string.minus_nine).equals(
						result.ResultCode)) {
					Toast.makeText(AreaNumActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if (Messages.getStringById(R.string.minus_two).equals(
						result.ResultCode)) {
					Toast.makeText(AreaNumActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if (Messages.getStringById(R.string.minus_one).equals(
						result.ResultCode)) {
					Toast.makeText(AreaNumActivity.this,
							result.getResultMessage(), Toast.LENGTH_LONG)
							.show();
				} else if (Messages.getStringById(R.string.zero).equals(
						result.ResultCode)) {
					if (result.getResultObject() != null) {
						// This replaces the field the adapter reads from. A new adapter is set
						// only when the list has at least one row; otherwise a no-data toast
						// appears.
						areaList = (ArrayList<AreaReportEntity>) result.getResultObject();
						if (areaList != null && areaList.size() > 0) {
							areanumList.setAdapter(new AreaNumAdapter());
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.noData, Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.noData, Toast.LENGTH_LONG).show();
					}
				}
				break;

			}
		}
	};

	/**
	 * 区域分布列表ListView适配器
	 * 
	 */
	class AreaNumAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return areaList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position index itself, not the row entity.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder stored as the view tag, which skips the
			// findViewById lookups.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.areanum_listview, null);
				holder = new ViewHolder();
				holder.groupAddress = (TextView) convertView
						.findViewById(R.id.groupaddressname);
				holder.address = (TextView) convertView
						.findViewById(R.id.addreaname);
				holder.custNum = (TextView) convertView
						.findViewById(R.id.custnum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 背景色
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.color.thingray);
			} else if (position % 2 == 1) {
				convertView.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			AreaReportEntity areaReportEntity = areaList.get(position);
			holder.groupAddress.setText(areaReportEntity.getGroupAddress());
			holder.address.setText(areaReportEntity.getAddress());
			holder.custNum.setText(areaReportEntity.getCustNum());
			// Both address columns are hidden first and then shown by mode, so a recycled view's
			// earlier visibility never carries over. In flag 1 mode the plain address stays
			// hidden.
			holder.groupAddress.setVisibility(View.GONE);
			holder.address.setVisibility(View.GONE);
			
			if(orgId!=null&&"1".equals(flag)){
				// table名称管辖区域分布情况表，底下是管辖地址
				holder.groupAddress.setVisibility(View.VISIBLE);
			}else if(orgId!=null&&"".equals(empId)&&"0".equals(flag)){
				// table名称区域分布情况表，底下是客户地址和营销员地址
				holder.groupAddress.setVisibility(View.VISIBLE);
				holder.address.setVisibility(View.VISIBLE);
			}else{
				// table名称个人区域分布情况表，底下是客户地址和营销员地址
				holder.groupAddress.setVisibility(View.VISIBLE);
				holder.address.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	static class ViewHolder {
		TextView custNum;
		TextView groupAddress;
		TextView address;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly; other keys take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
