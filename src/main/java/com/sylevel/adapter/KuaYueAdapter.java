/*
 * Lists XuShouFirstBussiness entries in rows made of a fixed layout and a movable layout placed
 * side by side, with rows numbered from 1 and three cells underlined for tapping. Tapping the
 * TBRXM cell opens CustInfoInsertActivity with the "CustNo" extra taken from get_KHH. Tapping
 * either of the two BDH cells opens ContInfoActivity with the "ContNo" extra. The SFTD and KYBS
 * flags choose which BDH cell is visible and whether the ivky icon shows. Each row's movable half
 * is collected in the public mArrayListMovable.
 */
package com.sylevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ContInfoActivity;
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.xushou.XuShouFirstBussiness;
import com.sylevel.util.Messages;

import java.util.ArrayList;
import java.util.List;

public class KuaYueAdapter extends BaseAdapter {
    /**
     * Kept by reference. The click listeners look up list.get(position) when tapped, so they see
     * the list as it is at that moment.
     */
    private List<XuShouFirstBussiness> list;
    /**
     * The movable half of each returned row is added once, so reused rows are not added again.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    private Context context;

    public KuaYueAdapter(List<XuShouFirstBussiness> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        // Built with the application context, while the two halves use the Activity's inflater. It
        // becomes the row only when convertView is null.
        LinearLayout view = new LinearLayout(context.getApplicationContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        if (convertView == null) {
            holder = new ViewHolder();
            // The context must be an Activity: it is cast here for its inflater, and the listeners
            // call startActivity on it.
            View viewFix = ((Activity)context).getLayoutInflater().inflate(
                    R.layout.xushou_listview_gd, parent, false);
            View viewMovable = ((Activity)context).getLayoutInflater().inflate(
                    R.layout.xushou_listview_hd, parent, false);

            // Fixed half at index 0, movable half at index 1. getChildAt(1) below depends on this
            // order.
            view.addView(viewFix);
            view.addView(viewMovable);
            holder.tvxh = (TextView)view.findViewById(R.id.tvxh);
            holder.tvbdh = (TextView)view.findViewById(R.id.tvbdh);
            // Two cells hold the same BDH text. The visibility switch below shows one and hides
            // the other.
            holder.tvbdhcolor = (TextView)view.findViewById(R.id.tvbdhcolor);

            // setFlags adds the underline to the existing paint flags.
            holder.tvbdh.getPaint().setFlags(holder.tvbdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tvbdhcolor.getPaint().setFlags(holder.tvbdhcolor.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Underline flags are set once at inflation. The paint keeps them when the row is
            // recycled, so binding does not set them again.
            holder.tvtbrxm = (TextView)view.findViewById(R.id.tvtbrxm);
            holder.tvtbrxm.getPaint().setFlags(holder.tvtbrxm.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tvzxxz = (TextView)view.findViewById(R.id.tvzxxz);
            holder.tvbfhj = (TextView)view.findViewById(R.id.tvbfhj);
            holder.tvjfdyr = (TextView)view.findViewById(R.id.tvjfdyr);
            holder.tvjfqx = (TextView)view.findViewById(R.id.tvjfqx);
            holder.tvyjbfcs = (TextView)view.findViewById(R.id.tvyjbfcs);
            holder.tvbdxzt = (TextView)view.findViewById(R.id.tvbdxzt);
            holder.tvsfsd = (TextView)view.findViewById(R.id.tvsfsd);
            holder.tvfwzt = (TextView)view.findViewById(R.id.tvfwzt);
            holder.tvbdfl = (TextView)view.findViewById(R.id.tvbdfl);
            holder.tvxdcckhfl = (TextView)view.findViewById(R.id.tvxdcckhfl);
            holder.tvcxjykhfl = (TextView)view.findViewById(R.id.tvcxjykhfl);
            holder.tvkhgx = (TextView)view.findViewById(R.id.tvkhgx);
            holder.tvkyblbs = (TextView)view.findViewById(R.id.tvkyblbs);
            holder.ivky = (ImageView)view.findViewById(R.id.ivky);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)((LinearLayout)convertView).getTag();
        }
        XuShouFirstBussiness buss = list.get(position);
        // This is evaluated left to right as integer addition first, so position 0 shows "1", not
        // "01".
        holder.tvxh.setText(position + 1 + "");

        // Only SFTD "1" together with KYBS "0" shows tvbdhcolor. Every other pair, including null
        // values, shows tvbdh, because equals is called on the literal.
        if ("1".equals(buss.get_SFTD()) && "0".equals(buss.get_KYBS())) {
            holder.tvbdh.setVisibility(View.GONE);
            holder.tvbdhcolor.setVisibility(View.VISIBLE);
        } else {
            holder.tvbdhcolor.setVisibility(View.GONE);
            holder.tvbdh.setVisibility(View.VISIBLE);
        }
        // Both BDH cells get the text on every bind, so whichever one is visible after a recycle
        // is already current.
        holder.tvbdh.setText(buss.get_BDH());
        holder.tvbdhcolor.setText(buss.get_BDH());
        holder.tvtbrxm.setText(buss.get_TBRXM());
        holder.tvzxxz.setText(buss.get_ZXXZ());
        holder.tvbfhj.setText(buss.get_BFHJ());
        // When SJFJG is "0", JFDYR is blanked and JFQX is forced to "1" instead of using get_JFQX.
        if ("0".equals(buss.get_SJFJG())) {
            holder.tvjfdyr.setText("");
            holder.tvjfqx.setText("1");
        } else {
            holder.tvjfqx.setText(buss.get_JFQX());
            holder.tvjfdyr.setText(buss.get_JFDYR());
        }
        holder.tvyjbfcs.setText(buss.get_YJBFCS());
        holder.tvbdxzt.setText(buss.get_BDXZT());
        holder.tvsfsd.setText(buss.get_SFSD());
        holder.tvfwzt.setText(buss.get_FWZT());
        holder.tvbdfl.setText(buss.get_BDFL());
        holder.tvxdcckhfl.setText(buss.get_XDCCKHFL());
        holder.tvcxjykhfl.setText(buss.get_CXJYKHFL());
        holder.tvkhgx.setText(buss.get_KHGX());
        // The same string-resource label is shown on every row.
        holder.tvkyblbs.setText(Messages.getStringById(R.string.xushou_ky));
        // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the BDH cells.
        if ("1".equals(buss.get_KYBS())) {
            holder.ivky.setVisibility(View.VISIBLE);
        } else {
            holder.ivky.setVisibility(View.INVISIBLE);
        }
        // New listeners replace the previous row's listeners on every bind. Each one captures the
        // final position, not the record.
        holder.tvtbrxm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, CustInfoInsertActivity.class);
                it.putExtra("CustNo", list.get(position).get_KHH());
                context.startActivity(it);
            }
        });
        holder.tvbdh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ContInfoActivity.class);
                it.putExtra("ContNo", list.get(position).get_BDH());
                context.startActivity(it);
            }
        });

        holder.tvbdhcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ContInfoActivity.class);
                it.putExtra("ContNo", list.get(position).get_BDH());
                context.startActivity(it);
            }
        });
        // Set on every bind so a recycled row loses its previous row's color.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.thingray);
        } else {
            convertView.setBackgroundResource(R.color.finadiagnosisbackground);
        }
        View movable = ((ViewGroup)convertView).getChildAt(1);
        if (!mArrayListMovable.contains(movable)) {
            mArrayListMovable.add(movable);
        }
        return convertView;

    }

    /**
     * Caches the row's seventeen TextViews and the icon, found once per created row across both
     * halves.
     */
    static class ViewHolder {
        TextView tvxh;
        TextView tvbdh;
        TextView tvbdhcolor;
        TextView tvtbrxm;
        TextView tvzxxz;
        TextView tvbfhj;
        TextView tvjfdyr;
        TextView tvjfqx;
        TextView tvyjbfcs;
        TextView tvbdxzt;
        TextView tvsfsd;
        TextView tvfwzt;
        TextView tvbdfl;
        TextView tvxdcckhfl;
        TextView tvcxjykhfl;
        TextView tvkhgx;
        TextView tvkyblbs;
        ImageView ivky;
    }
}
