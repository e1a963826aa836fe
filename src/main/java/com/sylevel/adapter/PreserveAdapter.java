/*
 * Shows PreserveShow records in a list, one inflated preserve_info_list row per record. getView
 * creates a row and its ViewHolder on first use, or reads the holder back from a recycled row's
 * tag. It then copies the record's contract, premium, payment and edor fields into the cached
 * TextViews and sets click listeners on the applicant name and the risk name.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.dao.entity.cxbk.PreserveShow;

import java.util.ArrayList;

public class PreserveAdapter extends BaseAdapter {
	private Context context; // 上下文
	/**
	 * Null is allowed and reported as zero rows. The reference is kept as passed, so later edits
	 * to the list appear on the next redraw.
	 */
	private ArrayList<PreserveShow> list; // 数据集合

	public PreserveAdapter(Context context, ArrayList<PreserveShow> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 重用
		if (convertView == null) {
			// Inflating with a null root means the XML root's layout params are not resolved
			// against the list. The holder caches every lookup, so a recycled row skips
			// findViewById.
			convertView = View
					.inflate(context, R.layout.preserve_info_list, null);
			// 赋值重用
			holder = new ViewHolder();

			holder.tv_contno = (TextView)convertView.findViewById(R.id.peContNoItem);
			holder.tv_appntname = (TextView)convertView.findViewById(R.id.peAppntNameItem);
			holder.tv_riskname = (TextView)convertView.findViewById(R.id.peRiskNameItem);
			holder.tv_amnt = (TextView)convertView.findViewById(R.id.peAmntItem);
			holder.tv_sumprem = (TextView)convertView.findViewById(R.id.peSumpremItem);
			holder.tv_paytodate = (TextView)convertView.findViewById(R.id.pePayToDateItem);
			holder.tv_payyears=(TextView)convertView.findViewById(R.id.pePayYearsItem);
			holder.tv_paycount=(TextView)convertView.findViewById(R.id.pePayCountItem);
			holder.tv_edortype=(TextView)convertView.findViewById(R.id.peEdorTypeItem);
			holder.tv_edorappdate=(TextView)convertView.findViewById(R.id.peEdorAppDateItem);
			holder.tv_edorstatename=(TextView)convertView.findViewById(R.id.peEdorStateNameItem);
			holder.tv_edorvalidate=(TextView)convertView.findViewById(R.id.peEdorValiDateItem);
			// The tag is the only way back to the holder, and the else branch depends on it being
			// set before the row is ever recycled.
			convertView.setTag(holder);


		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 斑马线
		if ((position % 2) == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else if ((position % 2) == 1) {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}

		final PreserveShow peentity  = list.get(position);

		// Every field is rewritten on each bind, so no text from the record a recycled row last
		// showed can remain.
		holder.tv_contno.setText(peentity.getCONTNO());
		holder.tv_appntname.setText(peentity.getAPPNTNAME());
		holder.tv_riskname.setText(peentity.getRISKNAME());
		holder.tv_amnt.setText(peentity.getAMNT());
		holder.tv_sumprem.setText(peentity.getSUMPREM());
		holder.tv_paytodate.setText(peentity.getPAYTODATE());
		holder.tv_payyears.setText(peentity.getPAYYEARS());
		holder.tv_paycount.setText(peentity.getPAYCOUNT());

		holder.tv_edortype.setText(peentity.getEDORTYPENAME());
		holder.tv_edorappdate.setText(peentity.getEDORAPPDATE());
		holder.tv_edorstatename.setText(peentity.getEDORSTATENAME());
		holder.tv_edorvalidate.setText(peentity.getEDORVALIDATE());

		// Listeners are replaced on every bind, so a recycled row never keeps the earlier record's
		// target. The applicant number is passed as CustNo without checking whether it is present.
		holder.tv_appntname.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context,CustInfoInsertActivity.class);
				intent.putExtra("CustNo", String.valueOf(peentity.getAPPNTNO()));
				context.startActivity(intent);
			}
		});

		holder.tv_contno.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
			}
		});

		// The null check runs at tap time, so a record without a risk name shows no toast.
		holder.tv_riskname.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if (peentity.getRISKNAME() != null) {
					Toast.makeText(context,peentity.getRISKNAME(), Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertView;
	}
	/*
	 * 用于重用
	 */
	class ViewHolder {
		TextView tv_contno;//保单号
		TextView tv_appntname;//要保人姓名
		TextView tv_riskname;//险种名称
		TextView tv_amnt;//保额
		TextView tv_sumprem;//总保费
		TextView tv_paytodate;//缴费至
		TextView tv_payyears;//缴费年期
		TextView tv_paycount;//缴费次数
		TextView tv_edortype;//保全类型
		TextView tv_edorappdate;//保全申请日期
		TextView tv_edorstatename;//保全状态
		TextView tv_edorvalidate;//保全生效日期
	}
}
