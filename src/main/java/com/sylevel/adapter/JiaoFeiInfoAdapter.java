/*
 * Shows JiaoFeiInfo records as rows built from two inflated layouts placed side by side in a
 * horizontal LinearLayout: a fixed half at child index 0 and a movable half at index 1. getView
 * fills eight cached TextViews from the record's getters, alternates the background colors and
 * blanks one cell when getSjfjg is "0". The movable half of each distinct row container is
 * collected in the public mArrayListMovable.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.JiaoFeiInfo;

import java.util.ArrayList;
import java.util.List;

public class JiaoFeiInfoAdapter extends BaseAdapter {
    /**
     * The movable half of each returned row is added once; reused rows are not added again.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    /**
     * Kept by reference, so getCount and getView see later changes to the caller's list.
     */
    private List<JiaoFeiInfo> list;
    private Context context;

    public JiaoFeiInfoAdapter(List<JiaoFeiInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh container is built on every call, but it becomes the row only when convertView
        // is null. A recycled row keeps its own container.
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        if (convertView == null) {
            holder = new ViewHolder();
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity, or this throws ClassCastException.
            View viewFix = ((Activity)context).getLayoutInflater().inflate(
                    R.layout.xushou_jiaofei_item_gd, parent, false);
            View viewMovable = ((Activity)context).getLayoutInflater().inflate(
                    R.layout.xushou_jiaofei_item, parent, false);
            // The add order fixes the fixed half at index 0 and the movable half at index 1, which
            // getChildAt(1) below relies on.
            view.addView(viewFix);
            view.addView(viewMovable);
            // findViewById on the container searches both halves, so each id must appear only once
            // across the two layouts.
            holder.tvjfsjhm = (TextView)view.findViewById(R.id.tvjfsjhm);
            holder.tvjfmdfl = (TextView)view.findViewById(R.id.tvjfmdfl);
            holder.tvzsjje = (TextView)view.findViewById(R.id.tvzsjje);
            holder.tvjfjg = (TextView)view.findViewById(R.id.tvjfjg);
            holder.tvjfhxrq = (TextView)view.findViewById(R.id.tvjfhxrq);
            holder.tvjflx = (TextView)view.findViewById(R.id.tvjflx);
            holder.tvxjzrq = (TextView)view.findViewById(R.id.tvxjzrq);
            holder.tvjfcs = (TextView)view.findViewById(R.id.tvjfcs);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.thingray);
        } else {
            convertView.setBackgroundResource(R.color.finadiagnosisbackground);
        }
        JiaoFeiInfo jf = list.get(position);
        holder.tvjfsjhm.setText(jf.getSjfsjhm());
        holder.tvjfmdfl.setText(jf.getSjfmdfl());
        holder.tvzsjje.setText(jf.getSzsjje());
        holder.tvjfjg.setText(jf.getSjfjg());
        // When getSjfjg is exactly "0", the tvxjzrq cell is blanked instead of showing getSxjzrq.
        // A null value falls to the else branch.
        if ("0".equals(jf.getSjfjg())) {
            holder.tvxjzrq.setText("");
        } else {
            holder.tvxjzrq.setText(jf.getSxjzrq());
        }
        holder.tvjfhxrq.setText(jf.getSjfhxrq());
        holder.tvjflx.setText(jf.getSjflx());
        holder.tvjfcs.setText(jf.getSjfcs());
        // The contains check is a linear scan over every distinct row container created so far.
        View movable = ((ViewGroup)convertView).getChildAt(1);
        if (!mArrayListMovable.contains(movable)) {
            mArrayListMovable.add(movable);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvjfsjhm;
        TextView tvjfmdfl;
        TextView tvzsjje;
        TextView tvjfjg;
        TextView tvjfhxrq;
        TextView tvjflx;
        TextView tvxjzrq;
        TextView tvjfcs;
    }
}
