/*
 * Binds a list of XqbdEntity renewal-policy records to two-part rows for a list view. Each row is
 * a horizontal LinearLayout holding a fixed part and a movable part, inflated from two layouts,
 * and getView fills ten text cells through a ViewHolder cached in the row's tag. Payment-mode and
 * auto-collection codes are turned into display text through SysCode dictionaries, and the
 * policy-number cell opens ThreeMenuActivity with that number. Every movable part handed out is
 * collected in mArrayListMovable so the caller can drive them together.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.XqbdEntity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

/**
 * @function：续期保单成员填充数据适配器
 */
public class XqbdAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<XqbdEntity> list;
	/**
	 * Holds the movable (right-hand) part of every row handed out by getView, so a caller can move
	 * them together. This class only appends to it: one entry per row view; recycled rows are not
	 * added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Keeps the caller's list rather than a copy, so later changes to it show once the list is
	 * refreshed; a null list gives zero rows.
	 */
	public XqbdAdapter(Context context, ArrayList<XqbdEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (null == list ? 0 : list.size());
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, there is no null or range check here, so callers must pass a position
		// from 0 to getCount()-1.
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
//	加入holder来保存数据
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row container is built on every call but is only used when there is no recycled
		// view; otherwise it is replaced by convertView below.
		LinearLayout view = new LinearLayout(context.getApplicationContext());
		view.setOrientation(LinearLayout.HORIZONTAL);

		if (convertView == null) {
			View viewFix = LayoutInflater.from(context).inflate(R.layout.xqbd_info_list_gd, parent, false);
			View viewMovable = LayoutInflater.from(context).inflate(R.layout.xqbd_info_list_hd, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);
		} else {
			view = (LinearLayout) convertView;
		}

		// The tag is null only on a freshly built row, so the findViewById lookups run once per
		// row view.
		ViewHolder holder = (ViewHolder) view.getTag();

		if (holder == null) {
			holder = new ViewHolder();

			holder.tv_xh = (TextView) view.findViewById(R.id.xqbdxh);
			holder.tv_polno = (TextView) view.findViewById(R.id.xqbdPolno);// 保单号
			holder.tv_appntname = (TextView) view.findViewById(R.id.xqbdAppntName);// 投保人
			holder.tv_riskname = (TextView) view.findViewById(R.id.xqbdRiskName);// 险种名称
			holder.tv_sumprem = (TextView) view.findViewById(R.id.xqbdSumprem);// 应缴保费
			holder.tv_paytodate = (TextView) view.findViewById(R.id.xqbdPayToDate);// 应缴日期
			holder.tv_paymode = (TextView) view.findViewById(R.id.xqbdPayMode);// 缴费方式
			holder.tv_paybank = (TextView) view.findViewById(R.id.xqbdPayBank);// 扣款银行
			holder.tv_paybankno = (TextView) view.findViewById(R.id.xqbdPayBankNo);// 扣款银行帐号
			holder.tv_ispay = (TextView) view.findViewById(R.id.xqbdIsPay);// 是否进入自动暂收

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Background alternates by position, e.g. positions 0 and 2 get thingray and 1 and 3 the
		// other colour; it is set on every bind because recycled rows carry the previous row's
		// colour.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else if (position % 2 == 1) {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		final XqbdEntity xqbdentity = list.get(position);

		// The sequence number is 1-based: position 0 displays "1".
		holder.tv_xh.setText((position + 1) + "");
		holder.tv_polno.setText(String.valueOf(xqbdentity.getPOLNO()));
		// OR-ing keeps the other paint flags, and repeating it on a recycled row changes nothing.
		holder.tv_polno.getPaint().setFlags(holder.tv_polno.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 加下划线
		holder.tv_appntname.setText(xqbdentity.getAPPNTNAME());
		holder.tv_riskname.setText(xqbdentity.getRISKNAME());
		holder.tv_sumprem.setText(xqbdentity.getSUMPREM());
		holder.tv_paytodate.setText(xqbdentity.getPAYTODATE());

		// 缴费方式
		if (SysCode.getCode("FIN_JFFS_FLAG", xqbdentity.getPAYMODE()) != null) {
			holder.tv_paymode.setText(SysCode.getCode("FIN_JFFS_FLAG", xqbdentity.getPAYMODE()).toString());
		} else {// 字典中没有对应代码时显示空
			holder.tv_paymode.setText("");
		}

		holder.tv_paybank.setText(xqbdentity.getPAYBANK());
		holder.tv_paybankno.setText(xqbdentity.getPAYBANKNO());

		// 是否进入自动暂收
		if (SysCode.getCode("FIN_ISPAY", xqbdentity.getISPAY()) != null) {
			holder.tv_ispay.setText(SysCode.getCode("FIN_ISPAY", xqbdentity.getISPAY()).toString());
		} else {// 字典中没有对应代码时显示空
			holder.tv_ispay.setText("");
		}

		// Child 1 is the movable part because it was added second.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}

		// The listener is replaced on every bind and captures this row's entity; clearing it for
		// an empty number stops a recycled row from opening the previous row's contract.
		if (!StringUtil.isNullOrEmpty(xqbdentity.getPOLNO())) {
			// 保单号监听
			holder.tv_polno.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ThreeMenuActivity.class);// 点击跳到三级菜单
					// The contract number is passed as a string under the extra key "ContNo".
					intent.putExtra("ContNo", String.valueOf(xqbdentity.getPOLNO()));// 合同号
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_polno.setOnClickListener(null);
		}

		return view;
	}

	static class ViewHolder {
		TextView tv_xh;
		TextView tv_polno;
		TextView tv_appntname;
		TextView tv_riskname;
		TextView tv_sumprem;
		TextView tv_paytodate;
		TextView tv_paymode;
		TextView tv_paybank;
		TextView tv_paybankno;
		TextView tv_ispay;
	}

}
