/*
 * Binds a list of contact-address records to rows, one per record. Each row has a radio button,
 * the joined address, a postcode and two phone numbers. The selected row is not held here. It is
 * read on every getView from the static agr of the online-application screen that owns the
 * context, so the screen changes agr and then refreshes this adapter.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.gjbk.ZaiXianTouBaoBussiness;

import java.util.List;

/**
 * 在线投保电子信息选择框中的联系地址列表。选中的行是所在界面的静态 agr（点击行时界面改写它并刷新本适配器）。
 */
public class DZAdapterGR extends BaseAdapter {
	private List<ZaiXianTouBaoBussiness> listdz; // 联系地址列表
	private Context context;

	public DZAdapterGR(List<ZaiXianTouBaoBussiness> listdz, Context context) {
		this.listdz = listdz;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must not be null: unlike some sibling adapters, there is no guard here.
		return listdz.size();
	}

	@Override
	public Object getItem(int position) {
		return listdz.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view. The holder caches its views
		// in the tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_dz, null);
			holder = new ViewHolder();
			holder.rbdz = (RadioButton) convertView.findViewById(R.id.rb_dz_select);
			holder.tvdz = (TextView) convertView.findViewById(R.id.tv_dz_address);
			holder.tvyb = (TextView) convertView.findViewById(R.id.tv_dz_zipcode);
			holder.tvyddh = (TextView) convertView.findViewById(R.id.tv_dz_mobile);
			holder.tvzzgddh = (TextView) convertView.findViewById(R.id.tv_dz_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZaiXianTouBaoBussiness dz = listdz.get(position);
		// 各渠道的在线投保界面各有一个静态 agr，按打开本列表的界面取
		int agr = context instanceof com.sylevel.activity.ydactivity.GYZaiXianTouBaoActivity ? com.sylevel.activity.ydactivity.GYZaiXianTouBaoActivity.agr
				: context instanceof com.sylevel.activity.ydcfactivity.GYZaiXianTouBaoActivity ? com.sylevel.activity.ydcfactivity.GYZaiXianTouBaoActivity.agr
				: com.sylevel.activity.gyactivity.GYZaiXianTouBaoActivity.agr;
		// The check is set on every bind, including false for all other rows. This keeps a
		// recycled view from keeping the check of the row it showed before. For example, with agr
		// 2, only position 2 is checked.
		holder.rbdz.setChecked(position == agr);
		// 省 市 地区 详细地址
		holder.tvdz.setText(nvl(dz.getSsheng()) + nvl(dz.getSshi()) + nvl(dz.getSdiqu()) + nvl(dz.getSjtzz()));
		holder.tvyb.setText(dz.getSyb());
		holder.tvyddh.setText(dz.getSyddh());
		holder.tvzzgddh.setText(dz.getSzzgddh());
		return convertView;
	}

	/**
	 * Turns null into an empty string so the concatenation does not print "null". For example,
	 * province A, city null, district B and street C join to "ABC".
	 */
	private static String nvl(String s) {
		return s == null ? "" : s;
	}

	static class ViewHolder {
		RadioButton rbdz;// 选中
		TextView tvdz;// 联系地址
		TextView tvyb;// 邮编
		TextView tvyddh;// 移动电话
		TextView tvzzgddh;// 住宅电话
	}
}
