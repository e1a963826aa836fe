/*
 * Shows the notices that NoticeTJActivity passes in. The "tongzhi_list" extra is turned from an
 * Object[] back into TongzhiEntity items and bound to a TongzhiAdapter. The "FW" extra decides
 * whether the status title is shown and is also handed to the adapter as a flag. Tapping a row
 * opens NoticeInformationActivity with that notice's id.
 */
package com.sylevel.activity.ydcfactivity;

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
import com.sylevel.adapter.ydcfadapter.TongzhiAdapter;
import com.sylevel.dao.entity.tixing.TongzhiEntity;

import java.util.ArrayList;

public class NoticeTJshowActivity extends SrxPubUIActivity{
	
	private TextView TZZT;
	private ListView lvnoticeTJinfo;
	private boolean bQuanxian = false;
	private TongzhiAdapter adListView;
	private ArrayList<TongzhiEntity> TZObj;// 结果集
	private ArrayList<TongzhiEntity> noticelist;
	
	@Override
	public void onClick(View arg0) {
		
	}
	@Override
	protected void findViewById() {
		TZZT = (TextView) findViewById(R.id.notice_TZZT);
		lvnoticeTJinfo = (ListView) findViewById(R.id.notice_TZTJ_listinfo);
	}
	
	@Override
	protected void setListener() {
		lvnoticeTJinfo.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(NoticeTJshowActivity.this, NoticeInformationActivity.class);
				// position indexes noticelist, the same list the adapter displays, so each row
				// maps to its own notice id.
				intent.putExtra("NOTICEID", noticelist.get(position).get_NOTICEID());
				startActivity(intent);
			}
			
		});
	}
	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		// Only "1" turns the flag on; any other value or a missing extra leaves it false.
		if ("1".equals(intent.getStringExtra("FW"))) {
			bQuanxian = true;
		} else {
			bQuanxian = false;
		}
		if (bQuanxian) {
			TZZT.setText(R.string.NoticeZTtitle);
		} else {
			TZZT.setVisibility(View.GONE);
		}
		// The sender put the list in as an array, so each element is cast back to TongzhiEntity.
		Object[] o =(Object[]) intent.getSerializableExtra("tongzhi_list");
		TZObj=new ArrayList<TongzhiEntity>();
		for(int i=0;i<o.length;i++){
			TZObj.add((TongzhiEntity) o[i]);
		}
		noticelist = TZObj;
		// The sender only opens this screen for a non-empty list, so the toast covers an empty
		// array.
		if(noticelist.size()!=0){
		adListView = new TongzhiAdapter(NoticeTJshowActivity.this,noticelist,lvnoticeTJinfo, bQuanxian);
		lvnoticeTJinfo.setAdapter(adListView);
		adListView.notifyDataSetChanged();
		}else
		{
			Toast.makeText(NoticeTJshowActivity.this,
					getString(R.string.NoticeSelect_TiShi), Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	protected void setViewLayout() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The content is inflated into the base class's frame rather than set with setContentView.
		FrameLayout fl = (FrameLayout) findViewById(R.id.layout_srxpubui_content);
		View view = View.inflate(this, R.layout.activity_notice_listxianshi, null);
		fl.addView(view);
	}

}
