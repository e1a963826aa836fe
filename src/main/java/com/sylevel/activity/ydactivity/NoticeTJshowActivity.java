/*
 * Shows the notice list produced by NoticeTJActivity. processLogic reads the "FW" flag and the
 * "tongzhi_list" Object array from the launching intent, rebuilds a TongzhiEntity list and binds
 * it to TongzhiAdapter. The status header is shown only when FW is "1", and the same flag is
 * passed to the adapter. Tapping a row opens NoticeInformationActivity with that notice's id,
 * using the noticelist that processLogic fills.
 */
package com.sylevel.activity.ydactivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.NoticeInformationActivity;
import com.sylevel.activity.SrxPubUIActivity;
import com.sylevel.adapter.ydadapter.TongzhiAdapter;
import com.sylevel.dao.entity.tixing.TongzhiEntity;

import java.util.ArrayList;

public class NoticeTJshowActivity extends SrxPubUIActivity{

	/** 通知状态 */
	private TextView TZZT;
	/** 通知列表 */
	private ListView lvnoticeTJinfo;
	/** 是否具有查看通知状态权限* */
	private boolean bQuanxian = false;
	private TongzhiAdapter adListView;
	private ArrayList<TongzhiEntity> noticelist;
	private ArrayList<TongzhiEntity> TZObj ;
	
	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	protected void findViewById() {
		TZZT = (TextView) this.findViewById(R.id.notice_TZZT);
		lvnoticeTJinfo = (ListView) this.findViewById(R.id.notice_TZTJ_listinfo);
	}

	@Override
	protected void setListener() {
		lvnoticeTJinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
						Intent intent = new Intent(NoticeTJshowActivity.this,NoticeInformationActivity.class);
						// position indexes noticelist, the same list the adapter was built from.
						intent.putExtra("NOTICEID",noticelist.get(position).get_NOTICEID());
						startActivity(intent);
					}
		});
		
	}

	@Override
	protected void processLogic() {
		Intent intent = getIntent();//查询页面传来的范围和结果数据
		String  FW = intent.getStringExtra("FW");
		if("1".equals(FW)){//1表示具有权限
			bQuanxian = true;
		}else{
			bQuanxian = false;
		}

		if(bQuanxian){
			TZZT.setText(R.string.NoticeZTtitle);
		}else{
			TZZT.setVisibility(View.GONE);
		}
		
		//结果数据
		Object[] object = (Object[]) intent.getSerializableExtra("tongzhi_list");  
		TZObj = new ArrayList<TongzhiEntity>();
		for (int i = 0; i < object.length; i++) {  
			TZObj.add((TongzhiEntity) object[i]);  
		} 
		noticelist = TZObj;
		if(noticelist.size() !=0 ){
		   adListView = new TongzhiAdapter(this, noticelist,lvnoticeTJinfo,bQuanxian);
		   lvnoticeTJinfo.setAdapter(adListView);
		   adListView.notifyDataSetChanged();
		}else{
			Toast.makeText(this,getString(R.string.NoticeSelect_TiShi), Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void setViewLayout() {
		// The screen layout is inflated into the layout_srxpubui_content frame supplied by
		// SrxPubUIActivity rather than set with setContentView.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_notice_listxianshi, null);
		fl.addView(view);
	}

}
