/*
 * Turns a list of BaoQuanInfo records into two-part rows: a fixed half and a movable half inflated
 * from separate layouts into one horizontal LinearLayout. New rows get a ViewHolder stored as
 * their tag and recycled rows reuse it. Each bind copies the record's strings into the cells,
 * shades alternate rows, and adds the movable half to mArrayListMovable for code outside the
 * adapter.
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
import com.sylevel.dao.entity.bzbk.BaoQuanInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BaoQuanInfoAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView tvbdh; // 保单号
        TextView tvtbr; // 投保人
        TextView tvzxxz; // 主险险种
        TextView tvzxbe; // 主险保额
        TextView tvbfhj; // 保费合计
        TextView tvjfdyr; // 缴费对应日
        TextView tvjfqx; // 缴费期限
        TextView tvyjcs;
        TextView tvbqnr; // 保全内容
        TextView tvsqrq; // 申请日期
        TextView tvpgzt; // 批改状态
        TextView tvsxrq; // 生效日期
    }

    private List<BaoQuanInfo> list;
    private Context context;
    /**
     * Holds the movable half (child 1) of each distinct row view; entries are only added, never
     * removed in this class.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    public BaoQuanInfoAdapter(List<BaoQuanInfo> list, Context context) {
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
        // Only the new-row branch uses this container; a recycled call replaces it with
        // convertView.
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        ViewHolder holder = null;
        // The context must be an Activity, because inflation casts it to reach the LayoutInflater.
        if (convertView == null) {
            // - Fixed views
            View viewFix = ((Activity) this.context).getLayoutInflater()
                    .inflate(R.layout.xushou_baoquan_gd, parent, false);
            // - Movable views
            View viewMovable = ((Activity) this.context).getLayoutInflater()
                    .inflate(R.layout.gy_baoquan_hd, parent, false);
            view.addView(viewFix);
            view.addView(viewMovable);
            holder = new ViewHolder();
            holder.tvbdh = (TextView) view.findViewById(R.id.tvbdh);// 保单号
            holder.tvtbr = (TextView) view.findViewById(R.id.tvtbr);// 投保人
            holder.tvzxxz = (TextView) view.findViewById(R.id.tvzxxz);// 主险险种
            holder.tvzxbe = (TextView) view.findViewById(R.id.tvzxbe);// 主险保额
            holder.tvbfhj = (TextView) view.findViewById(R.id.tvbfhj);// 保费合计
            holder.tvjfdyr = (TextView) view.findViewById(R.id.tvjfdyr);// 缴费对应日
            holder.tvjfqx = (TextView) view.findViewById(R.id.tvjfqx);// 缴费期限
            holder.tvyjcs = (TextView) view.findViewById(R.id.tvyjcs);
            holder.tvbqnr = (TextView) view.findViewById(R.id.tvbqnr);// 保全内容
            holder.tvsqrq = (TextView) view.findViewById(R.id.tvsqrq);// 申请日期
            holder.tvpgzt = (TextView) view.findViewById(R.id.tvpgzt);// 批改状态
            holder.tvsxrq = (TextView) view.findViewById(R.id.tvsxrq);// 生效日期
            view.setTag(holder);
        } else {
            view = (LinearLayout) convertView;
            // The holder is only set in the branch above, so convertView must be a row this
            // adapter built.
            holder = (ViewHolder) view.getTag();
        }
        final BaoQuanInfo bq = list.get(position);
        holder.tvbdh.setText(bq.getSbdh());
        holder.tvtbr.setText(bq.getStbr());
        holder.tvzxxz.setText(bq.getSzxxzjc());
        holder.tvzxbe.setText(bq.getSzxbe());
        holder.tvbfhj.setText(bq.getSbfhj());
        // When the sjfjg field is "0" the due-day cell is blanked and the term is forced to "1";
        // any other value, including null, shows the record's own due day and term.
        if ("0".equals(bq.getSjfjg())) {
            holder.tvjfdyr.setText("");
            holder.tvjfqx.setText("1");
        } else {
            holder.tvjfdyr.setText(bq.getSjfdyr());
            holder.tvjfqx.setText(bq.getSjfqx());
        }
        holder.tvyjcs.setText(bq.getSyjcs());
        holder.tvbqnr.setText(bq.getSbqnr());
        holder.tvsqrq.setText(bq.getSsqrq());
        holder.tvpgzt.setText(bq.getSpgzt());
        holder.tvsxrq.setText(bq.getSsxrq());
        // The cell shows getSzxxzjc, while a tap toasts getSzxxz instead; nothing appears when
        // that value is null or empty. The listener is rebuilt per bind, so it refers to the
        // record now in the row.
        holder.tvzxxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isNullOrEmpty(bq.getSzxxz())) {
                    Toast.makeText(context, bq.getSzxxz(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Backgrounds alternate by position: 0, 2, 4 use thingray and 1, 3, 5 use
        // finadiagnosisbackground. Both branches set one, so a recycled row never keeps the
        // previous row's shade.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.thingray);
        } else {
            view.setBackgroundResource(R.color.finadiagnosisbackground);
        }

        // Appended once per row view, so reused rows are not added again.
        if (!mArrayListMovable.contains(view.getChildAt(1))) {
            mArrayListMovable.add(view.getChildAt(1));
        }
        return view;
    }
}
