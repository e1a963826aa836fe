/*
 * Renders report rows as a horizontal LinearLayout holding two inflated parts: a fixed part with
 * organisation-level and employee columns, and a movable part with the report figures. setNumValue
 * reads one level number per column from SysCode.getOrgMap. getView compares each level number
 * with the login user's org id length and the requested scope to decide which level columns show
 * text and which are hidden. The column whose level equals the scope is underlined and calls
 * getReports, which starts GStandardReportsDetailActivity. Every bound row's movable part is
 * collected in mArrayListMovable for use outside the adapter.
 */
package com.sylevel.adapter;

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

import com.sylevel.R;
import com.sylevel.activity.GStandardReportsDetailActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.GStandardReportsEntity;
import com.sylevel.util.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GStandardReportsAdapter extends BaseAdapter {
	private Context context;
	private List<GStandardReportsEntity> lsReport = new ArrayList<GStandardReportsEntity>();

	/**
	 * Holds the movable child of every row bound. Each movable child is held once, even when its
	 * row is recycled.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Computed when the instance is created, before either constructor body runs, from the
	 * logged-in user's org id; it is the lower bound for which level columns show.
	 */
	private int empOrgLen = SysEmpuser.getLoginUser().getOrgId().length();
	/**
	 * Level number of the requested scope, parsed from the constructor's string; a non-numeric
	 * scope throws NumberFormatException.
	 */
	private int iScope;
	/**
	 * Passed unchanged to the detail screen by getReports.
	 */
	private String sDate;
	/**
	 * Level numbers filled by setNumValue, one per organisation column; they stay 0 if the org map
	 * is null or empty.
	 */
	private int i_zgs;
	private int i_fgs;
	private int i_zxz;
	private int i_zhi;
	private int i_qu;
	private int i_bu;
	private int i_zu;
	private int i_ren;
	private Map<String, String> orgMap;
	
	/**
	 * Leaves context null and the list empty, so getCount returns 0; getView and getReports cast
	 * the context to Activity and need one.
	 */
	public GStandardReportsAdapter() {
		super();
		setNumValue();
	}

	public GStandardReportsAdapter(Context context,
			List<GStandardReportsEntity> list, String scope, String sdate) {
		this.context = context;
		this.lsReport = list;
		this.iScope = Integer.valueOf(scope);
		this.sDate = sdate;
		setNumValue();
	}

	@Override
	public int getCount() {
		return lsReport.size();
	}

	@Override
	public Object getItem(int position) {
		return lsReport.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new horizontal row is built on each call, but when a row view is passed in, that view
		// is used instead; its two children are the fixed and movable parts inflated earlier.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		holder = (ViewHolder) view.getTag();
		if (convertView == null) {

			// Inflating against the parent with attachToRoot false applies the layout's root
			// attributes without attaching it to the ListView. The parts are added fixed first and
			// movable second, and the movable-list step at the end relies on that order.
			View viewFix = ((Activity) context).getLayoutInflater().inflate(
					R.layout.gstandardreports_ll_gd, parent, false);

			View viewMovable = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.gstandardreports_ll_hd, parent, false);

			view.addView(viewFix);
			view.addView(viewMovable);
		} else {

			view = (LinearLayout) convertView;
		}

		// Looks up every TextView of both parts and stores them as the row's tag.
		if (holder == null) {
			holder = new ViewHolder();

			holder.zgs = (TextView) view.findViewById(R.id.gsreport_gd_zgs);
			holder.fgs = (TextView) view.findViewById(R.id.gsreport_gd_fgs);
			holder.zxz = (TextView) view.findViewById(R.id.gsreport_gd_zxz);
			holder.zhigs = (TextView) view.findViewById(R.id.gsreport_gd_zz);
			holder.qmc = (TextView) view.findViewById(R.id.gsreport_gd_qu);
			holder.bmc = (TextView) view.findViewById(R.id.gsreport_gd_bu);
			holder.zmc = (TextView) view.findViewById(R.id.gsreport_gd_zu);
			holder.username = (TextView) view
					.findViewById(R.id.gsreport_gd_username);
			holder.empid = (TextView) view.findViewById(R.id.gsreport_gd_empid);
			
			holder.fl = (TextView) view.findViewById(R.id.gsreport_hd_fl);
			holder.monthfl = (TextView) view.findViewById(R.id.gsreport_hd_monthfl);
			holder.comfl = (TextView) view.findViewById(R.id.gsreport_hd_comfl);
			holder.monthcomfl = (TextView) view.findViewById(R.id.gsreport_hd_monthcomfl);
			holder.salefl = (TextView) view.findViewById(R.id.gsreport_hd_salefl);
			holder.monthsalefl = (TextView) view.findViewById(R.id.gsreport_hd_monthsalefl);
			holder.action = (TextView) view.findViewById(R.id.gsreport_hd_action);
			holder.monthaction = (TextView) view.findViewById(R.id.gsreport_hd_monthaction);
			holder.blbdl = (TextView) view.findViewById(R.id.gsreport_hd_blbdl);
			holder.monthblbdl = (TextView) view.findViewById(R.id.gsreport_hd_monthblbdl);
			holder.monthbdl = (TextView) view.findViewById(R.id.gsreport_hd_monthbdl);
			holder.customernum = (TextView) view.findViewById(R.id.gsreport_hd_customernum);
			holder.monthcustomernum = (TextView) view.findViewById(R.id.gsreport_hd_monthcustomernum);
			holder.oldcustfl = (TextView) view.findViewById(R.id.gsreport_hd_oldcustfl);
			holder.newcustfl = (TextView) view.findViewById(R.id.gsreport_hd_newcustfl);
			holder.montholdcustfl = (TextView) view.findViewById(R.id.gsreport_hd_montholdcustfl);
			holder.montholdcustmustfl = (TextView) view.findViewById(R.id.gsreport_hd_montholdcustmustfl);
			holder.monthintro = (TextView) view.findViewById(R.id.gsreport_hd_monthintro);
			holder.qfcheck = (TextView) view.findViewById(R.id.gsreport_hd_qfcheck);
			holder.comcheck = (TextView) view.findViewById(R.id.gsreport_hd_comcheck);
			view.setTag(holder);			
		} else {
			holder = (ViewHolder) view.getTag();
		}

		GStandardReportsEntity e = lsReport.get(position);
		// A level column shows text when its number lies above empOrgLen and at most iScope, or
		// when it equals both. For example, with empOrgLen 4 and iScope 8, levels 6 and 8 show
		// while levels 4 and 10 are hidden; with both at 4, only level 4 shows. Otherwise the
		// column is cleared and set GONE. The test reads only adapter fields, so every row shows
		// the same set of columns.
		if ((i_zgs > empOrgLen && i_zgs <= iScope)
				|| (i_zgs == empOrgLen && i_zgs == iScope)) {
			holder.zgs.setText(e.getsZGS());
		} else {
			holder.zgs.setText("");
			holder.zgs.setVisibility(View.GONE);
		}
		// Only the column whose level equals the scope is underlined and clickable, and it opens
		// the detail for this row's position.
		if (i_zgs == iScope) {
			holder.zgs.getPaint().setFlags(holder.zgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.zgs.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		// Same show/hide and click rules as the zgs column, applied to the fgs level.
		if ((i_fgs > empOrgLen && i_fgs <= iScope)
				|| (i_fgs == empOrgLen && i_fgs == iScope)) {
			holder.fgs.setText(e.getsFGS());
		} else {
			holder.fgs.setText("");
			holder.fgs.setVisibility(View.GONE);
		}
		if (i_fgs == iScope) {
			holder.fgs.getPaint().setFlags(holder.fgs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.fgs.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		if ((i_zxz > empOrgLen && i_zxz <= iScope)
				|| (i_zxz == empOrgLen && i_zxz == iScope)) {
			holder.zxz.setText(e.getsZXZ());
		} else {
			holder.zxz.setText("");
			holder.zxz.setVisibility(View.GONE);
		}
		if (i_zxz == iScope) {
			holder.zxz.getPaint().setFlags(holder.zxz.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.zxz.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		if ((i_zhi > empOrgLen && i_zhi <= iScope)
				|| (i_zhi == empOrgLen && i_zhi == iScope)) {
			holder.zhigs.setText(e.getsZZ());
		} else {
			holder.zhigs.setText("");
			holder.zhigs.setVisibility(View.GONE);
		}
		if (i_zhi == iScope) {
			holder.zhigs.getPaint().setFlags(holder.zhigs.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.zhigs.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		if ((i_qu > empOrgLen && i_qu <= iScope)
				|| (i_qu == empOrgLen && i_qu == iScope)) {
			holder.qmc.setText(e.getsQU());
		} else {
			holder.qmc.setText("");
			holder.qmc.setVisibility(View.GONE);
		}
		if (i_qu == iScope) {
			holder.qmc.getPaint().setFlags(holder.qmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.qmc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		if ((i_bu > empOrgLen && i_bu <= iScope)
				|| (i_bu == empOrgLen && i_bu == iScope)) {
			holder.bmc.setText(e.getsBU());
		} else {
			holder.bmc.setText("");
			holder.bmc.setVisibility(View.GONE);
		}
		if (i_bu == iScope) {
			holder.bmc.getPaint().setFlags(holder.bmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.bmc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		if ((i_zu > empOrgLen && i_zu <= iScope)
				|| (i_zu == empOrgLen && i_zu == iScope)) {
			holder.zmc.setText(e.getsZU());
		} else {
			holder.zmc.setText("");
			holder.zmc.setVisibility(View.GONE);
		}
		if (i_zu == iScope) {
			holder.zmc.getPaint().setFlags(holder.zmc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.zmc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getReports(position);
				}
			});
		}

		// The employee level governs two columns, name and id, together, and attaches no click
		// handler, so a person row opens nothing.
		if ((i_ren > empOrgLen && i_ren <= iScope)
				|| (i_ren == empOrgLen && i_ren == iScope)) {
			holder.username.setText(e.getsEmpName());
			holder.empid.setText(e.getsEmpID());
		} else {
			holder.username.setText("");
			holder.empid.setText("");
			holder.username.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
		}
		
		// The report figures in the movable part are filled on every row, whatever the scope.
		holder.fl.setText(e.getsFL());
		holder.monthfl.setText(e.getsMONTHFL());
		holder.comfl.setText(e.getsCOMFL());
		holder.monthcomfl.setText(e.getsMONTHCOMFL());
		holder.salefl.setText(e.getsSALEFL());
		holder.monthsalefl.setText(e.getsMONTHSALEFL());
		holder.action.setText(e.getsACTION());
		holder.monthaction.setText(e.getsMONTHACTION());
		holder.blbdl.setText(e.getsBLBDL());
		holder.monthblbdl.setText(e.getsMONTHBLBDL());
		holder.monthbdl.setText(e.getsMONTHBDL());
		holder.customernum.setText(e.getsCUSTOMERNUM());
		holder.monthcustomernum.setText(e.getsMONTHCUSTOMERNUM());
		holder.oldcustfl.setText(e.getsOLDCUSTFL());
		holder.newcustfl.setText(e.getsNEWCUSTFL());
		holder.montholdcustfl.setText(e.getsMONTHOLDCUSTFL());
		holder.montholdcustmustfl.setText(e.getsMONTHOLDCUSTMUSTFL());
		holder.monthintro.setText(e.getsMONTHINTRO());
		holder.qfcheck.setText(e.getsQFCHECK());
		holder.comcheck.setText(e.getsCOMCHECK());		
		// 隔行的颜色
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.thingray);
		} else {
			view.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		
		// Child 1 is the movable part added after the fixed part. The contains check keeps a
		// reused row's movable part from being added twice, so the list grows only when a new row
		// view is built.
		if (!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		return view;
	}

	/**
	 * 点击查询下级战报信息
	 */
	protected void getReports(int position) {
		// Sends flag GSR, the row's org id, the unchanged date, and a scope two greater than the
		// org id's length; an org id of length 6 gives scope "8".
		Intent intent = new Intent(context, GStandardReportsDetailActivity.class);
		intent.putExtra("flag", "GSR");
		intent.putExtra("scope", String.valueOf(lsReport.get(position).getsOrgID().length() + 2));
		intent.putExtra("orgid", lsReport.get(position).getsOrgID());
		intent.putExtra("sdate", sDate);
		((Activity) context).startActivity(intent);
	}

	
	/**
	 * Looks up each column's level number in SysCode.getOrgMap, keyed by strings resolved through
	 * Messages. A key missing from a non-empty map hands Integer.valueOf a null and throws
	 * NumberFormatException. Both constructors call this method, so the levels are fixed when the
	 * adapter is built.
	 */
	public void setNumValue() {		
		orgMap = SysCode.getOrgMap();
		if (orgMap != null && orgMap.size() > 0) {
			i_zgs = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zgs)));
			i_fgs = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.fgs)));
			i_zxz = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zxz)));
			i_zhi = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zz)));
			i_qu = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.qu)));
			i_bu = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.bu)));
			i_zu = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.zu)));
			i_ren = Integer.valueOf(orgMap.get(Messages
					.getStringById(R.string.ren)));
		}
	}
	
	/**
	 * 组成每行的的内容View
	 */
	static class ViewHolder {
		/**
		 * Fixed part: organisation level columns, then employee name and id.
		 */
		TextView zgs;
		TextView fgs;
		TextView zxz;
		TextView zhigs;
		TextView qmc;
		TextView bmc;
		TextView zmc;
		TextView username;
		TextView empid;
		/**
		 * Movable part: report figures, each bound from the entity's matching getter.
		 */
		TextView fl;
		TextView monthfl;
		TextView comfl;
		TextView monthcomfl;
		TextView salefl;
		TextView monthsalefl;
		TextView action;
		TextView monthaction;
		TextView blbdl;
		TextView monthblbdl;
		TextView monthbdl;
		TextView customernum;
		TextView monthcustomernum;
		TextView oldcustfl;
		TextView newcustfl;
		TextView montholdcustfl;
		TextView montholdcustmustfl;
		TextView monthintro;
		TextView qfcheck;
		TextView comcheck;
	}
}
