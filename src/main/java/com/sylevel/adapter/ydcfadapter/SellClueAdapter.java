/*
 * Binds SellClueEntity records to two-part list rows: a first half from the _gd layout and a
 * second half from the _hd layout, placed side by side in a horizontal LinearLayout. Selection
 * state for each row lives in a static map from position to Boolean. The constructor creates that
 * map and fills it with false, and every bind reads it back into the row's CheckBox. Several
 * status fields are shown through SysCode.getCode lookups rather than as raw values. Two
 * underlined text views open QuerySellRecordActivity or QuerySellProductActivity with the clue's
 * identifiers, and each row's second half is collected in mArrayListMovable.
 */
package com.sylevel.adapter.ydcfadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydcfactivity.QuerySellProductActivity;
import com.sylevel.activity.ydcfactivity.QuerySellRecordActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class SellClueAdapter extends BaseAdapter {

	private ArrayList<SellClueEntity> sellClues;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	private Context context;

	/**
	 * The map is static, so every instance of this class shares it. Building a new adapter
	 * replaces the map and resets all selections to false. Keys are list positions, not entity
	 * identities.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	/**
	 * sellClues must not be null here because its size is read, even though getCount tolerates
	 * null. For example, a list of 3 yields keys 0, 1 and 2, all mapped to false.
	 */
	public SellClueAdapter(ArrayList<SellClueEntity> sellClues, Context context) {
		this.sellClues = sellClues;
		this.context = context;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < sellClues.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replaces the map shared by all instances. The new map needs a value for every position that
	 * getView will bind, because the value is unboxed there.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		SellClueAdapter.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		return sellClues == null ? 0 : sellClues.size();
	}

	@Override
	public Object getItem(int position) {
		return sellClues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		LinearLayout linear = new LinearLayout(context);
		// The container, both halves and the holder are built only for a fresh row. The underline
		// flags set below stay on each paint, so recycled rows keep them.
		if (convertView == null) {
			linear.setOrientation(LinearLayout.HORIZONTAL);

			View convertViewFix = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.activity_query_sell_clue_listview_gd,
							parent, false);
			View convertViewMovable = ((Activity) context)
					.getLayoutInflater()
					.inflate(R.layout.activity_query_sell_clue_listview_hd,
							parent, false);
			linear.addView(convertViewFix);
			linear.addView(convertViewMovable);

			viewHolder = new ViewHolder();
			// The CheckBox is found by id across both halves. Its checked state is driven from
			// isSelected, not kept by the view.
			viewHolder.xz = (CheckBox) linear.findViewById(R.id.cb_Select);
			viewHolder.txt_ckyxjl = (TextView) linear
					.findViewById(R.id.txt_ckyxjl);
			viewHolder.txt_ckyxjl.getPaint().setFlags(viewHolder.txt_ckyxjl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			viewHolder.txt_ckcp = (TextView) linear.findViewById(R.id.txt_ckcp);
			viewHolder.txt_ckcp.getPaint().setFlags(viewHolder.txt_ckcp.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			viewHolder.txt_xsmc = (TextView) linear.findViewById(R.id.txt_xsmc);
			viewHolder.txt_khxm = (TextView) linear.findViewById(R.id.txt_khxm);
			viewHolder.txt_yxzt = (TextView) linear.findViewById(R.id.txt_yxzt);
			viewHolder.txt_yxxm = (TextView) linear.findViewById(R.id.txt_yxxm);
			viewHolder.txt_xszt = (TextView) linear.findViewById(R.id.txt_xszt);
			viewHolder.txt_khly = (TextView) linear.findViewById(R.id.txt_khly);
			viewHolder.txt_hyjg = (TextView) linear.findViewById(R.id.txt_hyjg);
			viewHolder.txt_cfgw = (TextView) linear.findViewById(R.id.txt_cfgw);
			viewHolder.txt_zxjg = (TextView) linear.findViewById(R.id.txt_zxjg);
			viewHolder.txt_cjsj = (TextView) linear.findViewById(R.id.txt_cjsj);
			viewHolder.txt_cjr = (TextView) linear.findViewById(R.id.txt_cjr);
			viewHolder.txt_zjclrq = (TextView) linear
					.findViewById(R.id.txt_zjclrq);
			convertView = linear;
			convertView.setTag(viewHolder);
		} else {
			linear = (LinearLayout) convertView;
			viewHolder = (ViewHolder) linear.getTag();
		}
		SellClueEntity sellClue = sellClues.get(position);
		// Unboxing throws NullPointerException if the map has no entry for this position, for
		// example after items are added to the list without new keys.
		viewHolder.xz.setChecked(getIsSelected().get(position));
		viewHolder.txt_ckyxjl.setText(sellClue.getCkyxjl());
		viewHolder.txt_ckcp.setText(sellClue.getCkcp());
		viewHolder.txt_xsmc.setText(sellClue.getXsmc());
		viewHolder.txt_khxm.setText(sellClue.getKhxm());
		viewHolder.txt_yxzt.setText(sellClue.getYxzt());
		viewHolder.txt_yxxm.setText(sellClue.getYxxm());
		// Each coded field is looked up with its category name and the row's raw value, and
		// getCode is called twice: once to test and once to display. When the lookup returns null
		// the field is blanked, so a recycled row does not keep the previous row's text.
		if (SysCode.getCode("FIN_LeadOpps_LeadOppStatus", sellClue.getXszt()) != null) {
			viewHolder.txt_xszt.setText(SysCode.getCode(
					"FIN_LeadOpps_LeadOppStatus", sellClue.getXszt())
					.toString());
		} else {
			viewHolder.txt_xszt.setText("");
		}

		if (SysCode.getCode("FIN_KHLY", sellClue.getKhly()) != null) {
			viewHolder.txt_khly.setText(SysCode.getCode("FIN_KHLY",
					sellClue.getKhly()).toString());
		} else {
			viewHolder.txt_khly.setText("");
		}

		if (SysCode.getCode("FIN_LeadOpps_LeadOppInterResult",
				sellClue.getHyjg()) != null) {
			viewHolder.txt_hyjg.setText(SysCode.getCode(
					"FIN_LeadOpps_LeadOppInterResult", sellClue.getHyjg())
					.toString());
		} else {
			viewHolder.txt_hyjg.setText("");
		}

		viewHolder.txt_cfgw.setText(sellClue.getZxr());
		viewHolder.txt_zxjg.setText(sellClue.getZxjg());
		viewHolder.txt_cjsj.setText(sellClue.getCjsj());
		viewHolder.txt_cjr.setText(sellClue.getCjr());
		viewHolder.txt_zjclrq.setText(sellClue.getZjclrq());

		// Even positions get thingray and odd ones finadiagnosisbackground. The color is set on
		// every bind because rows are recycled.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		// The listener is replaced on every bind. The click reads sellClues.get(position) when
		// tapped, so it uses whatever entity is at that position then, passing getCz as
		// sellClueID, getCjsj as createTime and getKhh as custNo.
		viewHolder.txt_ckyxjl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						QuerySellRecordActivity.class);
				intent.putExtra("sellClueID", sellClues.get(position).getCz());
				intent.putExtra("createTime", sellClues.get(position).getCjsj()); // 传递参数
				intent.putExtra("custNo", sellClues.get(position).getKhh());
				((Activity) context).startActivity(intent);
			}
		});

		// Sends the same extras as the record link plus getKhly as custsrc. That is the raw value,
		// not the looked-up text shown in txt_khly.
		viewHolder.txt_ckcp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						QuerySellProductActivity.class);
				intent.putExtra("sellClueID", sellClues.get(position).getCz());
				intent.putExtra("createTime", sellClues.get(position).getCjsj()); // 传递参数
				intent.putExtra("custNo", sellClues.get(position).getKhh());
				intent.putExtra("custsrc", sellClues.get(position).getKhly());
				((Activity) context).startActivity(intent);
			}
		});

		// Child 1, the _hd half, is added once per row view; recycled rows are not added again.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}
		return convertView;
	}

	/**
	 * Public holder stored as the row container's tag, so a recycled row can be rebound without
	 * findViewById.
	 */
	public static class ViewHolder {
		public CheckBox xz;
		public TextView txt_ckyxjl;
		public TextView txt_ckcp;
		public TextView txt_xsmc;
		public TextView txt_khxm;
		public TextView txt_yxzt;
		public TextView txt_yxxm;
		public TextView txt_xszt;
		public TextView txt_xsly;
		public TextView txt_khly;
		public TextView txt_hyjg;
		public TextView txt_zxr;
		public TextView txt_cfgw;
		public TextView txt_zxjg;
		public TextView txt_cjsj;
		public TextView txt_cjr;
		public TextView txt_xsjd;
		public TextView txt_zjclrq;
	}
}
