/*
 * Adapts a list of BeiBaoXianRenXiangXiInfo records to two-part list rows, a fixed part and a
 * movable part placed side by side in a horizontal LinearLayout. A row and its ViewHolder are
 * built once and reused through the view tag; each bind fills twelve text views, attaches toast
 * listeners to the occupation and address cells, and colours the row by the parity of its
 * position. Each distinct movable part is collected in the public mArrayListMovable list, which
 * other code can read after the rows are bound. The adapter depends on its context being an
 * Activity for layout inflation.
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
import com.sylevel.dao.entity.bzbk.BeiBaoXianRenXiangXiInfo;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BeiBaoXianRenInfoAdapter extends BaseAdapter {

    /**
     * Stored as given with no null check, so a null list makes getCount throw.
     */
    private List<BeiBaoXianRenXiangXiInfo> list;
    private Context context;
    /**
     * Public list that takes the movable part of a row on getView calls. Rebinding a recycled
     * row does not add it again.
     */
    public ArrayList<View> mArrayListMovable=new ArrayList<View>();

    /**
     * getView casts this context to Activity, so passing an application or service context fails
     * on the first new row.
     */
    public BeiBaoXianRenInfoAdapter(  List<BeiBaoXianRenXiangXiInfo> list, Context context){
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
        // Built on each call but used only when convertView is null; a recycled call drops it in
        // favour of convertView.
        LinearLayout view = new LinearLayout(context);//创建一个线型布局
        view.setOrientation(LinearLayout.HORIZONTAL);//设置对齐方式,水平
        ViewHolder holder;
        // On first use, both parts are inflated and attached before the lookups, so every id below
        // may sit in either part. Each cell is found once and cached in the holder.
        if(convertView==null)
        {
            //创建一个静止布局
            View viewFix = ((Activity) context).getLayoutInflater().inflate( R.layout.xushou_beibaoxianren_gd, parent, false);
            //创建一个可动布局
            View viewMovable=((Activity) context).getLayoutInflater().inflate( R.layout.xushou_beibaoxianren_hd, parent, false);
            view.addView(viewFix);
            view.addView(viewMovable);

            holder=new ViewHolder();
            // The name cell uses the view id tvtbr from the layout, not an id named after the
            // holder field.
            holder.tvbbxrxm =(TextView)view.findViewById(R.id.tvtbr);
            holder.tvytbrgx =(TextView)view.findViewById(R.id.tvytbrgx);
            holder.tvxb =(TextView)view.findViewById(R.id.tvxb);
            holder.tvsj =(TextView)view.findViewById(R.id.tvsj);
            holder.tvjtdh =(TextView)view.findViewById(R.id.tvjtdh);
            holder.tvbgdh =(TextView)view.findViewById(R.id.tvbgdh);
            holder.tvzy =(TextView)view.findViewById(R.id.tvzy);
            holder.tvdz =(TextView)view.findViewById(R.id.tvdz);
            holder.tvyb =(TextView)view.findViewById(R.id.tvyb);
            holder.tvzjhm =(TextView)view.findViewById(R.id.tvzjhm);
            holder.tvzjlx =(TextView)view.findViewById(R.id.tvzjlx);
            holder.tvcsrq=(TextView)view.findViewById(R.id.tvcsrq);
            convertView=view;
            convertView.setTag(holder);
        }else
        {
            // A recycled view is taken to be a LinearLayout built here, carrying its ViewHolder as
            // the tag.
            view=(LinearLayout)convertView;
            holder=(ViewHolder) view.getTag();
        }
        final BeiBaoXianRenXiangXiInfo bbxr=list.get(position);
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

        // The listeners are replaced on every bind, so each toast shows the occupation or address
        // of the record now shown rather than the one first bound to the recycled row. Null or
        // empty text shows nothing.
        holder.tvzy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(!StringUtil.isNullOrEmpty(bbxr.getSzy()))
                    Toast.makeText(context, bbxr.getSzy(), Toast.LENGTH_SHORT).show();
            }
        });
        holder.tvdz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(!StringUtil.isNullOrEmpty(bbxr.getSdz()))
                    Toast.makeText(context, bbxr.getSdz(), Toast.LENGTH_SHORT).show();
            }
        });

        // Even positions get thingray and odd positions get finadiagnosisbackground, for example
        // rows 0, 2 and 4 match.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.thingray);
        } else{
            view.setBackgroundResource(R.color.finadiagnosisbackground);
        }

        // getChildAt(1) is the movable part added second. Because of the contains check, rebinding
        // a recycled row leaves the list unchanged, so it holds one entry per row view ever
        // created.
        if (!mArrayListMovable.contains(view.getChildAt(1)))
            mArrayListMovable.add(view.getChildAt(1));

        return convertView;
    }


    static class ViewHolder {

        TextView tvbbxrxm;	    //被保险人姓名
        TextView tvytbrgx;	    //与投保人关系
        TextView tvxb;	        //性别
        TextView tvsj;          //手机
        TextView tvjtdh;	    //家庭电话
        TextView tvbgdh;	    //办公电话
        TextView tvzy;	        //职业
        TextView tvdz;  		//地址
        TextView tvyb;		    //邮编
        TextView tvzjhm;   	    //证件号码
        TextView tvzjlx;	    //证件类型
        TextView tvcsrq;	    //出生日期

    }
}
