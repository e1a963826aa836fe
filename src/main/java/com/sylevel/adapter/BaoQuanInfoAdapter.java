/*
 * Binds a list of BaoQuanInfo records to list rows, each row being a horizontal LinearLayout that
 * holds a fixed part and a movable part inflated from two separate layouts. getView builds a row
 * and its ViewHolder only when no recycled view is passed in, then fills the cached text views
 * from the record at that position and alternates the row background. Every movable part it binds
 * is gathered in the public mArrayListMovable list, so callers outside the adapter can reach those
 * views together. The context passed in must be an Activity, because inflation goes through its
 * layout inflater.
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
import com.sylevel.dao.entity.bzbk.BaoQuanInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BaoQuanInfoAdapter  extends BaseAdapter {

    /**
     * Held by reference and never null-checked, so getCount and getItem fail if a null list is
     * passed in.
     */
    private List<BaoQuanInfo> list;
    private Context context;
    /**
     * Public list that takes the movable part of a row on getView calls. A recycled row is
     * added only once, however often it is rebound.
     */
    public ArrayList<View> mArrayListMovable=new ArrayList<View>();

    /**
     * The context is cast to Activity in getView, so any other kind of context throws
     * ClassCastException when the first row is created.
     */
    public BaoQuanInfoAdapter(  List<BaoQuanInfo> list, Context context){
        this.list=list;
        this.context=context;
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
        // A new layout is made on every call, but it is kept only when convertView is null; for a
        // recycled row it is replaced by convertView below.
        LinearLayout view = new LinearLayout(context);//创建一个线型布局
        view.setOrientation(LinearLayout.HORIZONTAL);//设置对齐方式,水平
        ViewHolder holder;
        // Both halves are added to the row before the lookups, so findViewById searches the fixed
        // and the movable part together and each id is resolved only once per row.
        if(convertView==null)
        {
            //创建一个静止布局
            View viewFix = ((Activity) context).getLayoutInflater().inflate( R.layout.xushou_baoquan_gd, parent, false);
            //创建一个可动布局
            View viewMovable=((Activity) context).getLayoutInflater().inflate( R.layout.xushou_baoquan_hd, parent, false);
            view.addView(viewFix);
            view.addView(viewMovable);

            holder=new ViewHolder();
            holder.tvbdh =(TextView)view.findViewById(R.id.tvbdh);
            holder.tvtbr =(TextView)view.findViewById(R.id.tvtbr);
            holder.tvzxxz =(TextView)view.findViewById(R.id.tvzxxz);
            holder.tvzxbe =(TextView)view.findViewById(R.id.tvzxbe);
            holder.tvbfhj =(TextView)view.findViewById(R.id.tvbfhj);
            holder.tvjfdyr =(TextView)view.findViewById(R.id.tvjfdyr);
            holder.tvjfqx =(TextView)view.findViewById(R.id.tvjfqx);
            holder.tvyjcs =(TextView)view.findViewById(R.id.tvyjcs);
            holder.tvbqnr =(TextView)view.findViewById(R.id.tvbqnr);
            holder.tvsqrq =(TextView)view.findViewById(R.id.tvsqrq);
            holder.tvpgzt =(TextView)view.findViewById(R.id.tvpgzt);
            holder.tvsxrq=(TextView)view.findViewById(R.id.tvsxrq);
            convertView=view;
            convertView.setTag(holder);
        }else
        {
            // Assumes the recycled view was built by this method, so it is a LinearLayout whose
            // tag is a ViewHolder.
            view=(LinearLayout)convertView;
            holder=(ViewHolder) view.getTag();
        }
        final BaoQuanInfo bq=list.get(position);
        holder.tvbdh.setText(bq.getSbdh());
        holder.tvtbr.setText(bq.getStbr());
        holder.tvzxxz.setText(bq.getSzxxz());
        holder.tvzxbe.setText(bq.getSzxbe());
        holder.tvbfhj.setText(bq.getSbfhj());


        // When Sjfjg is exactly "0", the due-day field is blanked and the period field shows "1".
        // Any other value, including null, shows the record's own values, for example "12" shows
        // Sjfdyr and Sjfqx unchanged.
        if("0".equals(bq.getSjfjg())){
            holder.tvjfdyr.setText("");
            holder.tvjfqx.setText("1");
        }
        else{
            holder.tvjfdyr.setText(bq.getSjfdyr());
            holder.tvjfqx.setText(bq.getSjfqx());
        }

        holder.tvyjcs.setText(bq.getSyjcs());
        holder.tvbqnr.setText(bq.getSbqnr());
        holder.tvsqrq.setText(bq.getSsqrq());
        holder.tvpgzt.setText(bq.getSpgzt());
        holder.tvsxrq.setText(bq.getSsxrq());

        // A new listener is set on every bind, so a recycled row toasts the main-risk text of its
        // current record rather than an earlier one. Empty or null text shows no toast.
        holder.tvzxxz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(!StringUtil.isNullOrEmpty(bq.getSzxxz()))
                    Toast.makeText(context, bq.getSzxxz(), Toast.LENGTH_SHORT).show();
            }
        });

        // Rows alternate colours, for example position 0 gets thingray, position 1
        // finadiagnosisbackground and position 2 thingray again.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.thingray);
        } else{
            view.setBackgroundResource(R.color.finadiagnosisbackground);
        }


        // Child 1 is the movable part added second above. The contains check means a recycled row
        // adds nothing, so the list grows only by the number of distinct row views created.
        if (!mArrayListMovable.contains(view.getChildAt(1)))
            mArrayListMovable.add(view.getChildAt(1));

        return convertView;
    }


    static class ViewHolder {

        TextView tvbdh;	//保单号
        TextView tvtbr;	//投保人
        TextView tvzxxz;	//主险
        TextView tvzxbe;	//主险额
        TextView tvbfhj;	//保费合计
        TextView tvjfdyr;
        TextView tvjfqx;
        TextView tvyjcs;
        TextView tvbqnr;	//保全内容
        TextView tvsqrq;	//申请日期
        TextView tvpgzt;	//批改状态
        TextView tvsxrq;	//生效日期

    }

}
