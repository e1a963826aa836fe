/*
 * Shows pre-lapse policy records, one row per record, built from a fixed and a movable layout side
 * by side. The movable part of each row is collected in mArrayListMovable. getView reuses recycled
 * rows through a ViewHolder tag and fills nineteen text columns. Tapping the applicant name opens
 * SecondDimensionActivity with the customer number, tapping the policy number opens
 * ThreeMenuActivity with CONTNO, and tapping the risk name shows it in a toast. The context is
 * cast to Activity for its inflater and used to start activities, so it must be an Activity.
 */
package com.sylevel.adapter.ydcfadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.SecondDimensionActivity;
import com.sylevel.activity.ydcfactivity.ThreeMenuActivity;
import com.sylevel.dao.entity.ydcfentity.YuShiXiaoEntity_YDCF;

import java.util.ArrayList;
import java.util.List;

public class YDCFYuShiXiaoAdapter extends BaseAdapter{
	private List<YuShiXiaoEntity_YDCF> list;
	private Context context;

	public YDCFYuShiXiaoAdapter(List<YuShiXiaoEntity_YDCF> list,Context context) {
		this.list = list;
		this.context = context;
	}


	@Override
	public int getCount() {
		// The list must not be null; its size is the row count.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row slots rather than records.
		return position;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Built on every call but only used when no recycled row is passed in.
		LinearLayout view=new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		ViewHolder holder;
		if (convertView == null) {
			View viewFix = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.yushixiao_listview_gd, parent, false);
			View viewMovable = ((Activity) context)
					.getLayoutInflater().inflate(
							R.layout.yushixiao_listview_hd, parent, false);
			// The fixed layout is added first and the movable one second, which is why child index
			// 1 is read further down.
			view.addView(viewFix);
			view.addView(viewMovable);
			holder = new ViewHolder();
			holder.tvxh = (TextView) view.findViewById(R.id.tvxh);
			holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);
			// setFlags adds the underline to the existing paint flags.
			holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvtbrxm = (TextView) view.findViewById(R.id.tvtbrxm);
			holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			holder.tvzxxz = (TextView) view.findViewById(R.id.tvzxxz);
			holder.tvbfhj = (TextView) view.findViewById(R.id.tvbfhj);
			holder.tvjfdyr = (TextView) view.findViewById(R.id.tvjfdyr);
			holder.tvjfqx = (TextView) view.findViewById(R.id.tvjfqx);
			holder.tvyjbfcs = (TextView) view.findViewById(R.id.tvyjbfcs);
			holder.tvbdxzt = (TextView) view.findViewById(R.id.tvbdxzt);
			holder.tvsfsd = (TextView) view.findViewById(R.id.tvsfsd);
			holder.tvfwzt = (TextView) view.findViewById(R.id.tvfwzt);
			holder.tvjffs = (TextView) view.findViewById(R.id.tvjffs);
			holder.tvjfzk = (TextView) view.findViewById(R.id.tvjfzk);
			holder.tvcustdianhua =(TextView) view.findViewById(R.id.tvcustdianhua);
			holder.tvzhychksj =(TextView) view.findViewById(R.id.tvzhychksj);
			holder.tvbankno =(TextView) view.findViewById(R.id.tvbankno);
			holder.tvzhmc =(TextView) view.findViewById(R.id.tvzhmc);
			holder.tvcustaddress =(TextView) view.findViewById(R.id.tvcustaddress);
			// From here on new and recycled rows are handled alike through convertView.
			convertView=view;
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) ((LinearLayout)convertView).getTag();
		}
		// Row numbers are 1-based: position 0 shows "1".
		holder.tvxh.setText(position+1+"");
		final  YuShiXiaoEntity_YDCF yushixiaoEntity=list.get(position);
		holder.tvbdh.setText(yushixiaoEntity.getCONTNO());
		holder.tvtbrxm.setText(yushixiaoEntity.getAPPNTNAME());
		holder.tvzxxz.setText(yushixiaoEntity.getRISKNAME());
		// Shows the full risk name of the record captured at bind time in a long toast.
		holder.tvzxxz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, yushixiaoEntity.getRISKNAME(), Toast.LENGTH_LONG).show();
				
			}
		});
		holder.tvbfhj.setText(yushixiaoEntity.getSUMPREM());
		holder.tvjfdyr.setText(yushixiaoEntity.getPAYTODATE());
		holder.tvjfqx.setText(yushixiaoEntity.getPAYYEARS());
		holder.tvyjbfcs.setText(yushixiaoEntity.getPAYCOUNT());
		holder.tvbdxzt.setText(yushixiaoEntity.getCONTSTATE());
		holder.tvsfsd.setText(yushixiaoEntity.getISLOCK());
		holder.tvfwzt.setText(yushixiaoEntity.getSERVICESTATE());
		holder.tvjffs.setText(yushixiaoEntity.getPAYMODE());
		holder.tvjfzk.setText(yushixiaoEntity.getPAYFLAG());
		holder.tvcustdianhua.setText(yushixiaoEntity.getMOBILE());
		holder.tvzhychksj.setText(yushixiaoEntity.getBANKDEALDATE());
		holder.tvbankno.setText(yushixiaoEntity.getBANKACCNO());
		holder.tvzhmc.setText(yushixiaoEntity.getACCNAME());
		holder.tvcustaddress.setText(yushixiaoEntity.getPOSTALADDRESS());
		
		// Set again on each bind so a recycled row opens its current record; the list is read at
		// click time through the captured position.
		holder.tvtbrxm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,SecondDimensionActivity.class);
				it.putExtra("CustNo", list.get(position).getAPPNTNO());
				context.startActivity(it);
			}
		});
		// Passes the policy number as "ContNo" to ThreeMenuActivity, read from the list when the
		// click happens.
		holder.tvbdh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,ThreeMenuActivity.class);
				it.putExtra("ContNo", list.get(position).getCONTNO());
				context.startActivity(it);
			}
		});
		// Set on every bind because a recycled row may move between even and odd positions;
		// position 0 is thingray, position 1 finadiagnosisbackground.
		if (position % 2 == 0) {
	          
	          convertView.setBackgroundResource(R.color.thingray);
	         }
	        else{
    	
	          convertView.setBackgroundResource(R.color.finadiagnosisbackground);
	        
	         }
		// An entry is added once per row view, so repeated binds of one view add no duplicates.
		View viewMovableBound = ((ViewGroup) convertView)
				.getChildAt(1);
		if (!mArrayListMovable.contains(viewMovableBound)) {
			mArrayListMovable.add(viewMovableBound);
		}
		return convertView;
	}
	/**
	 * Holds the second child of each distinct row container, growing by one per new row view;
	 * callers use it to reach the movable part of every row built so far.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Caches the row's text views so getView looks them up once per row view.
	 */
	static class ViewHolder {
		private TextView tvxh;//序号
		private TextView tvbdh;//保单号
		private TextView tvbdhcolor;//保单号
		private TextView tvtbrxm;//投保人姓名
		private TextView tvzxxz;//最新险种
		private TextView tvbfhj;//保费合计
		private TextView tvjfdyr;//交费到了日
		private TextView tvjfqx;//交费期限
		private TextView tvyjbfcs;//应交保费次数
		private TextView tvbdxzt;//保单效状态
		private TextView tvsfsd;//是否锁定
		private TextView tvfwzt;//服务状态
		private TextView tvjfzk;//交费状况
		private TextView tvjffs;//交费方式
		private TextView tvcustdianhua;//客户电话
		private TextView tvzhychksj;//账号银行扣款时间
		private TextView tvbankno;//银行账号
		private TextView tvzhmc;//账号名称
		private TextView tvcustaddress;//客户地址
	}
}
