/*
 * Shows LiPeiGuiJiInfo records in rows made of a fixed layout and a movable layout placed side by
 * side in a horizontal LinearLayout. getView fills eleven cached TextViews from the record's
 * getters and alternates the background colors. Tapping the XZ cell shows its text in a short
 * toast. The movable half of each distinct row container is gathered in the public
 * mArrayListMovable.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.dao.entity.bzbk.LiPeiGuiJiInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LiPeiGuiJiInfoAdapter extends BaseAdapter {
    private List<LiPeiGuiJiInfo> list;
    /**
     * Holds child 1 of each distinct row container this adapter has returned, in order of first
     * use.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    private Context context;

    public LiPeiGuiJiInfoAdapter(List<LiPeiGuiJiInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Used as the row only when convertView is null. Otherwise it is replaced by the recycled
        // container at the reassignment below.
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        if (convertView == null) {
            holder = new ViewHolder();
            // The context is cast to Activity for its inflater, so it must be an Activity, or this
            // throws ClassCastException.
            View viewFix = ((Activity)context).getLayoutInflater().inflate(
                    R.layout.xushou_lipeiguiji_gd, parent, false);
            View viewMovable = ((Activity)context).getLayoutInflater().inflate(
                    R.layout.xushou_lipeiguiji_hd, parent, false);
            // Fixed half at index 0, movable half at index 1, matching the getChildAt(1) calls
            // below.
            view.addView(viewFix);
            view.addView(viewMovable);
            holder.tvbdh = (TextView)view.findViewById(R.id.tvbdh);
            holder.tvtbr = (TextView)view.findViewById(R.id.tvtbr);
            holder.tvcxr = (TextView)view.findViewById(R.id.tvcxr);
            holder.tvxz = (TextView)view.findViewById(R.id.tvxz);
            holder.tvjfdyr = (TextView)view.findViewById(R.id.tvjfdyr);
            holder.tvbarq = (TextView)view.findViewById(R.id.tvbarq);
            holder.tvlarq = (TextView)view.findViewById(R.id.tvlarq);
            holder.tvjarq = (TextView)view.findViewById(R.id.tvjarq);
            holder.tvpazt = (TextView)view.findViewById(R.id.tvpazt);
            holder.tvlpje = (TextView)view.findViewById(R.id.tvlpje);
            holder.tvsfbz = (TextView)view.findViewById(R.id.tvsfbz);
            convertView = view;
            convertView.setTag(holder);
        } else {
            // view must point at the recycled row, because the background and getChildAt(1) below
            // act on view, not on convertView.
            view = (LinearLayout)convertView;
            holder = (ViewHolder)view.getTag();
        }
        // Declared final so the listener captures this record object itself. A tap shows the text
        // bound here, even if the list changes later.
        final LiPeiGuiJiInfo lpgj = list.get(position);

        holder.tvbdh.setText(lpgj.getSbdh());
        holder.tvtbr.setText(lpgj.getStbr());
        holder.tvcxr.setText(lpgj.getScxr());
        holder.tvxz.setText(lpgj.getSxz());
        holder.tvjfdyr.setText(lpgj.getSjfdyr());
        holder.tvbarq.setText(lpgj.getSbarq());
        holder.tvlarq.setText(lpgj.getSlarq());
        holder.tvjarq.setText(lpgj.getSjarq());
        holder.tvpazt.setText(lpgj.getSpazt());
        holder.tvlpje.setText(lpgj.getSlpje());
        holder.tvsfbz.setText(lpgj.getSsfbz());
        // A new listener replaces the old one on each bind. No toast appears when
        // StringUtil.isNullOrEmpty reports the text as null or empty.
        holder.tvxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isNullOrEmpty(lpgj.getSxz())) {
                    Toast.makeText(context, lpgj.getSxz(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Alternating colors are set on every bind so a recycled row does not keep its old color.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.thingray);
        } else {
            view.setBackgroundResource(R.color.finadiagnosisbackground);
        }
        // Child 1 is the movable layout. It is not added again for reused rows.
        if (!mArrayListMovable.contains(view.getChildAt(1))) {
            mArrayListMovable.add(view.getChildAt(1));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvbdh;
        TextView tvtbr;
        TextView tvcxr;
        TextView tvxz;
        TextView tvjfdyr;
        TextView tvbarq;
        TextView tvlarq;
        TextView tvjarq;
        TextView tvpazt;
        TextView tvlpje;
        TextView tvsfbz;
    }
}
