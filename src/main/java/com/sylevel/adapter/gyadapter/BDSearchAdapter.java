/*
 * Builds list rows for BDSearchEntity records, each row a horizontal LinearLayout holding a fixed
 * half and a movable half inflated from two layouts. getView fills a cached ViewHolder from the
 * entity at that position and turns the state and payment-type codes into display text through
 * SysCode. It also wires the two underlined cells to open other activities with the row's ContNo
 * or CustNo extra. The movable half of every distinct row view is collected in mArrayListMovable
 * so code outside the adapter can reach all of them.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.SecondDimensionActivity;
import com.sylevel.activity.gyactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.BDSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class BDSearchAdapter extends BaseAdapter {
    /**
     * Must be an Activity, since inflation and both click handlers cast it to Activity.
     */
    private Context context;
    private List<BDSearchEntity> list;
    /**
     * Grows by one entry per distinct row view and is never cleared in this class, so it can still
     * hold views of rows that have scrolled away.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    public BDSearchAdapter(Context context, List<BDSearchEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh container is built on every call, but when a recycled view is passed it is
        // replaced by convertView below. The application context is used only for this container,
        // while inflation goes through the Activity.
        LinearLayout view = new LinearLayout(context.getApplicationContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        ViewHolder holder;
        if (convertView == null) {
            // ~ Fixed views
            View viewFix = ((Activity) this.context).getLayoutInflater()
                    .inflate(R.layout.bdsearch_gd, parent, false);
            // ~ Movable views
            View viewMovable = ((Activity) this.context)
                    .getLayoutInflater().inflate(R.layout.bdsearch_hd, parent,
                            false);
            // Child 0 is the fixed half and child 1 the movable half; the getChildAt(1) lookup at
            // the end depends on this order.
            view.addView(viewFix);
            view.addView(viewMovable);

        } else {
            view = (LinearLayout) convertView;
        }
        // New and recycled rows both pass through here: a freshly built row has no tag yet, so its
        // holder is created and cached once, while a recycled row returns its cached holder.
        // findViewById finds cells in both halves because they share this container.
        holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.bdh = (TextView) view.findViewById(R.id.tvbdh);
            // OR-ing the underline flag keeps the paint's existing flags; only the two cells that
            // get click handlers are underlined.
            holder.bdh.getPaint().setFlags(holder.bdh.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
            holder.tbr = (TextView) view.findViewById(R.id.tvbdtbr);
            holder.tbr.getPaint().setFlags(holder.tbr.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
            holder.bbr = (TextView) view.findViewById(R.id.tvbdbbr);
            holder.tbrgx = (TextView) view.findViewById(R.id.tvbdytbrgx);
            holder.zxxz = (TextView) view.findViewById(R.id.tvbdzxxz);
            holder.zxbe = (TextView) view.findViewById(R.id.tvbdzxbe);
            holder.bfhj = (TextView) view.findViewById(R.id.tvbdbfhj);
            holder.bdzt = (TextView) view.findViewById(R.id.tvbdzt);
            holder.cbrq = (TextView) view.findViewById(R.id.tvbdcbrq);
            holder.jfdyr = (TextView) view.findViewById(R.id.tvbdjfdyr);
            holder.jfqx = (TextView) view.findViewById(R.id.tvbdjfqx);
            holder.jfcs = (TextView) view.findViewById(R.id.tvbdjfcs);
            holder.jflx = (TextView) view.findViewById(R.id.tvbdjflx);
            view.setTag(holder);
        }
        holder.bdh.setText(list.get(position).getBDH());// 显示保单号
        holder.tbr.setText(list.get(position).getTbName());// 显示投保人姓名
        holder.bbr.setText(list.get(position).getBbName());// 显示被保险人姓名
        holder.tbrgx.setText(list.get(position).getYtbrgx());// 显示与投保人关系
        holder.zxxz.setText(list.get(position).getZxxz());// 显示主险险种
        holder.zxbe.setText(list.get(position).getZxbe());// 显示主险保额
        holder.bfhj.setText(list.get(position).getBfhj());// 显示保费合计
        // The code is looked up in the FIN_CONTSTATE_FLAG table; an unknown code shows as empty
        // text rather than the raw value.
        if (SysCode.getCode("FIN_CONTSTATE_FLAG", list.get(position).getBdzt()) != null) {
            String bdzStr = SysCode.getCode("FIN_CONTSTATE_FLAG", list.get(position).getBdzt()).toString();
            holder.bdzt.setText(bdzStr);// 显示保单状态
        } else {
            holder.bdzt.setText("");
        }

        holder.cbrq.setText(list.get(position).getCbrq());// 显示出单日期
        // A payment type of "0" blanks the due-day cell; any other value, including null, shows
        // the entity's own value.
        if ("0".equals(list.get(position).getJflx())) {
            holder.jfdyr.setText("");// 显示缴费对应日
        } else {
            holder.jfdyr.setText(list.get(position).getJfdyr());// 显示缴费对应日
        }

        holder.jfqx.setText(list.get(position).getJfqx());// 显示缴费期限
        holder.jfcs.setText(list.get(position).getJfcs());// 显示缴费次数
        String spriTmp = null;
        spriTmp = list.get(position).getJflx();
        SysCode.getCode("FIN_CONTSTATE_FLAG", spriTmp);
        // Shows the FIN_PAYINTV_FLAG text when the table knows the code, otherwise the raw code
        // itself, so an unmapped "7" is shown as "7".
        SysCode sysCode = SysCode.getCode("FIN_PAYINTV_FLAG", spriTmp);
        holder.jflx.setText(sysCode == null ? spriTmp : sysCode.toString());// 缴费类型
        // Listeners are reattached on every bind and capture this call's position, so a recycled
        // row opens the entity now bound to it; the entity is read from the list at click time.
        holder.bdh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ThreeMenuActivity.class);
                intent.putExtra("ContNo", list.get(position).getBDH());
                ((Activity) context).startActivity(intent);
            }
        });
        holder.tbr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        SecondDimensionActivity.class);
                // The extra comes from getAcccustno, not from the name shown in the tapped cell.
                intent.putExtra("CustNo", list.get(position).getAcccustno());
                ((Activity) context).startActivity(intent);
            }
        });
        // This appends once per row view; a recycled row's view is already in the list and is not
        // added again.
        if (!mArrayListMovable.contains(view.getChildAt(1))) {
            mArrayListMovable.add(view.getChildAt(1));
        }
        return view;
    }

    /**
     * Caches every cell found once per row so later binds skip findViewById.
     */
    private static class ViewHolder {
        public TextView bdh;
        public TextView tbr;
        public TextView bbr;
        public TextView tbrgx;
        public TextView zxxz;
        public TextView zxbe;
        public TextView bfhj;
        public TextView bdzt;
        public TextView cbrq;
        public TextView jfdyr;
        public TextView jfqx;
        public TextView jfcs;
        public TextView jflx;
    }
}
