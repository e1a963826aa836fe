/*
 * Fills a horizontally split list row for each customer classification record: a fixed part with
 * the customer number and name, and a movable part with three coded ratings. A new row joins the
 * two inflated layouts in a horizontal LinearLayout, caches the five text views in a ViewHolder
 * set as its tag, and reuses that holder when the list hands the row back. Each bind writes every
 * cell, tints the row by position parity and records the row's movable part in mArrayListMovable.
 */
package com.sylevel.adapter.gyadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.customer.CustomerClassificationEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerClassificationAdapter extends BaseAdapter {
    private List<CustomerClassificationEntity> list;
    private Context context;

    /**
     * The context must be an Activity, since getView casts it to reach the layout inflater; the
     * list is held by reference, not copied, so changes to it show on the next bind.
     */
    public CustomerClassificationAdapter(List<CustomerClassificationEntity> custTypeList, Context context) {
        this.list = custTypeList;
        this.context = context;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    /**
     * getView appends the movable half of each row view once, so a recycled row is not added
     * again.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout view = new LinearLayout(context.getApplicationContext());
        view.setOrientation(LinearLayout.HORIZONTAL);

        ViewHolder holder;
        if (convertView == null) {
            View viewFix = ((Activity) context).getLayoutInflater().inflate(R.layout.customer_classification_fix_items, parent, false);
            View viewMovable = ((Activity) context).getLayoutInflater().inflate(R.layout.gy_customer_classification_movable_items, parent, false);
            view.addView(viewFix);
            view.addView(viewMovable);
            holder = new ViewHolder();
            // Lookups run on the combined row, so ids from either inflated half resolve here.
            holder.khbm = (TextView) view.findViewById(R.id.txt_customer_fl_khbmItem);
            holder.khxm = (TextView) view.findViewById(R.id.txt_gy_customer_fl_custnameItem);
            holder.kfnd = (TextView) view.findViewById(R.id.txt_gy_customer_fl_kfndItem);
            holder.xfnl = (TextView) view.findViewById(R.id.txt_gy_customer_fl_xfnlItem);
            holder.bxys = (TextView) view.findViewById(R.id.txt_gy_customer_fl_bxysItem);
            convertView = view;
            // 给Tag赋值
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) ((LinearLayout) convertView).getTag();
        }

        // 给基本控件的每一个数值赋值
        CustomerClassificationEntity entity = list.get(position);
        // 客户编码、姓名
        holder.khbm.setText(entity.getCUSTNO());
        holder.khxm.setText(entity.getCUSTNAME());
        // 开发能力
        SysCode syscode = SysCode.getCode("GY_KFND", entity.getKFND());
        if (syscode != null) {
            holder.kfnd.setText(syscode.toString());
        } else {
            holder.kfnd.setText("");
        }
        //消费能力
        syscode = SysCode.getCode("GY_XFNL", entity.getXFNL());
        if (syscode != null) {
            holder.xfnl.setText(syscode.toString());
        } else {
            holder.xfnl.setText("");
        }
        //保险意识
        syscode = SysCode.getCode("GY_BXYS", entity.getBXYS());
        if (syscode != null) {
            holder.bxys.setText(syscode.toString());
        } else {
            holder.bxys.setText("");
        }

        // 隔行换色
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.thingray);
        } else {
            convertView.setBackgroundResource(R.color.finadiagnosisbackground);
        }

        // Index 1 is the movable part, because it was added after the fixed part when the row was
        // built.
        View movableChild = ((ViewGroup) convertView).getChildAt(1);
        if (!mArrayListMovable.contains(movableChild)) {
            mArrayListMovable.add(movableChild);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView khbm;
        TextView bxys;
        TextView kfnd;
        TextView xfnl;
        TextView khxm;
    }
}
