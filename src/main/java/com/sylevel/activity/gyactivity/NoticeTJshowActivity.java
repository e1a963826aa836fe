/*
 * Shows the notices found by NoticeTJActivity in a landscape list and opens
 * GYNoticeInformationActivity for a tapped row. processLogic reads the "FW" flag and the Object[]
 * extra from the intent, rebuilds an ArrayList of TongzhiEntity and gives it to TongzhiAdapter
 * together with the flag. "1" also shows the status header; any other value hides it.
 */
package com.sylevel.activity.gyactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.gyadapter.TongzhiAdapter;
import com.sylevel.dao.entity.tixing.TongzhiEntity;

import java.util.ArrayList;

/**
 * @描述： 查询显示界面
 */

public class NoticeTJshowActivity extends SrxPubUIActivity {
	// CYBER_SEND 通知状态显示
	private TextView TZZT;
	private ListView lvnoticeTJinfo;

	private TongzhiAdapter adListView;

	// 返回多条通知信息
	private ArrayList<TongzhiEntity> TZObj;
	//显示的通知列表
	private ArrayList<TongzhiEntity> noticelist;

	/**
	 * True only when the "FW" extra is "1"; it is passed on to the adapter.
	 */
	private boolean bQuanxian=false;

	/**
	 * @方法功能描述： （控件）
	 * @param 参数：
	 */
	@Override
	protected void findViewById() {
		TZZT = (TextView) findViewById(R.id.notice_TZZT);
		lvnoticeTJinfo = (ListView) findViewById(R.id.notice_TZTJ_listinfo);
	}

	/**
	 * @方法功能描述： （监听器）
	 * @param 参数：
	 */
	@Override
	protected void setListener() {
		final Context context = this;
		lvnoticeTJinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {

				Intent msninfoIntent = new Intent(context, GYNoticeInformationActivity.class);
				// position indexes noticelist directly, and the NOTICEID of that entity is the
				// only extra passed on.
				msninfoIntent.putExtra("NOTICEID", noticelist.get(position).get_NOTICEID());
				startActivity(msninfoIntent);
			}
		});

	}

	/**
	 * @方法功能描述： （事件方法集）
	 * @param 参数：
	 */
	@Override
	public void onClick(View arg0) {

	}

	/**
	 * @方法功能描述： （处理事件）
	 * @param 参数：
	 */
	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		//取得数据操作权限标志（若fw值为0，表示是对0级员工，只能处理阅读状态，若fw值为1，表示对1级柜员，可进行删除以及修改）
		if("1".equals(intent.getStringExtra("FW"))){
			bQuanxian=true;
		}else{
			bQuanxian=false;
		}
		if(bQuanxian == true){
			TZZT.setText(R.string.NoticeZTtitle);
		}else{
			TZZT.setVisibility(View.GONE);
		}
		// The sender put ArrayList.toArray, so the extra is an Object[] whose elements are cast
		// back one by one.
		Object[] object =  (Object[]) intent.getSerializableExtra("tongzhi_list");
		TZObj = new ArrayList<TongzhiEntity>();

		for (int i = 0; i < object.length; i++) {
			TongzhiEntity gg=(TongzhiEntity)object[i];
			TZObj.add(gg);
		}
		noticelist=TZObj;

		// An empty list leaves the ListView without an adapter and only shows the no-match toast.
		if (noticelist.size() != 0) {
			adListView = new TongzhiAdapter(NoticeTJshowActivity.this,
					noticelist, lvnoticeTJinfo,bQuanxian);

			lvnoticeTJinfo.setAdapter(adListView);
			adListView.notifyDataSetChanged();
		} else {
			Toast.makeText(NoticeTJshowActivity.this, getString(R.string.NoticeSelect_TiShi),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @方法功能描述： （横屏显示）
	 * @param 参数：
	 */
	@Override
	protected void setViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The screen content is inflated into the base class's layout_srxpubui_content frame
		// instead of being set with setContentView.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_notice_listxianshi,
				null);
		fl.addView(view);
		return;
	}

}
