/*
 * Turns a list of BeiBaoXianRenXiangXiInfo records into two-part rows, a fixed half and a movable
 * half inflated from separate layouts and placed side by side in one horizontal LinearLayout. A
 * ViewHolder is built for each new row and kept as its tag, and each bind copies twelve string
 * fields into the cells. Taps on tvzy and tvdz toast their full text, rows alternate background
 * colour, and the movable half of each distinct row view is collected in mArrayListMovable.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.BeiBaoXianRenXiangXiInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BeiBaoXianRenInfoAdapter extends BaseAdapter {
    private List<BeiBaoXianRenXiangXiInfo> list;
    private Context context;
    /**
     * Receives child 1 of each distinct row view once; nothing in this class removes entries.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    public BeiBaoXianRenInfoAdapter(List<BeiBaoXianRenXiangXiInfo> list,
            Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list, since size() is called directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Used only when convertView is null; otherwise it is replaced by the recycled row.
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        ViewHolder holder;
        // Inflation casts the context to Activity, so the adapter must be built with an Activity.
        if (convertView == null) {
            // ~ Fixed views
            View viewFix = ((Activity) this.context).getLayoutInflater()
                    .inflate(R.layout.gy_beibaoxianren_gd, parent, false);
            // ~ Movable views
            View viewMovable = ((Activity) this.context)
                    .getLayoutInflater().inflate(R.layout.gy_beibaoxianren_hd,
                            parent, false);
            view.addView(viewFix);
            view.addView(viewMovable);
            holder = new ViewHolder();
            // The first holder cell is bound to the view with id tvtbr in these layouts.
            holder.tvbbxrxm = (TextView) view.findViewById(R.id.tvtbr);// 被保险人姓名
            holder.tvytbrgx = (TextView) view.findViewById(R.id.tvytbrgx);// 与投保人关系
            holder.tvxb = (TextView) view.findViewById(R.id.tvxb);// 性别
            holder.tvsj = (TextView) view.findViewById(R.id.tvsj);
            holder.tvjtdh = (TextView) view.findViewById(R.id.tvjtdh);// 家庭电话
            holder.tvbgdh = (TextView) view.findViewById(R.id.tvbgdh);// 办公电话
            holder.tvzy = (TextView) view.findViewById(R.id.tvzy);// 职业
            holder.tvdz = (TextView) view.findViewById(R.id.tvdz);// 地址
            holder.tvyb = (TextView) view.findViewById(R.id.tvyb);// 邮编
            holder.tvzjhm = (TextView) view.findViewById(R.id.tvzjhm);// 证件号码
            holder.tvzjlx = (TextView) view.findViewById(R.id.tvzjlx);// 证件类型
            holder.tvcsrq = (TextView) view.findViewById(R.id.tvcsrq);// 出生日期
            view.setTag(holder);
        } else {
            view = (LinearLayout) convertView;
            // Relies on convertView being a row this adapter built, since only that branch stores
            // a holder tag.
            holder = (ViewHolder) view.getTag();
        }

        // Final so the click listeners below capture the record bound in this call.
        final BeiBaoXianRenXiangXiInfo bbxr = list.get(position);
        holder.tvbbxrxm.setText(bbxr.getStbrxm());
        holder.tvytbrgx.setText(bbxr.getSytbrgx());
        holder.tvxb.setText(bbxr.getSxb());
        holder.tvsj.setText(bbxr.getSsj());
        holder.tvjtdh.setText(bbxr.getSjtdh());
        holder.tvbgdh.setText(bbxr.getSbgdh());
        holder.tvzy.setText(bbxr.getSzy());
        holder.tvdz.setText(bbxr.getSdz());
        holder.tvyb.setText(bbxr.getSyb());
        holder.tvzjhm.setText(bbxr.getSzjh());
        holder.tvzjlx.setText(bbxr.getSzjlx());
        holder.tvcsrq.setText(bbxr.getScsrq());
        // Tapping tvzy or tvdz toasts that field's full text; a null or empty value shows nothing.
        // New listeners replace old ones on each bind, so a recycled row reports its current
        // record.
        holder.tvzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isNullOrEmpty(bbxr.getSzy())) {
                    Toast.makeText(context, bbxr.getSzy(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.tvdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isNullOrEmpty(bbxr.getSdz())) {
                    Toast.makeText(context, bbxr.getSdz(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Even positions get thingray and odd ones finadiagnosisbackground; setting one in both
        // branches overwrites a recycled row's previous shade.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.thingray);
        } else {
            view.setBackgroundResource(R.color.finadiagnosisbackground);
        }

        // Appended once per row view, so reused rows are not added again.
        if (!mArrayListMovable.contains(view.getChildAt(1)))
            mArrayListMovable.add(view.getChildAt(1));
        return view;
    }

    /**
     * Caches every cell found once per row so rebinding skips findViewById.
     */
    static class ViewHolder {
        TextView tvbbxrxm; // 被保险人姓名
        TextView tvytbrgx; // 与投保人关系
        TextView tvxb; // 性别
        TextView tvsj;
        TextView tvjtdh; // 家庭电话
        TextView tvbgdh; // 办公电话
        TextView tvzy; // 职业
        TextView tvdz; // 地址
        TextView tvyb; // 邮编
        TextView tvzjhm; // 证件号码
        TextView tvzjlx; // 证件类型
        TextView tvcsrq; // 出生日期
    }
}
