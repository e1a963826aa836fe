/*
 * Builds list rows for complaint records, each row a horizontal LinearLayout joining a fixed part
 * and a movable part inflated from two layouts. getView reuses a passed-in row, caches its text
 * views in a ViewHolder stored as the row's tag, then fills them from the entity at that position.
 * Clicking the bdh view opens ThreeMenuActivity with that value as "ContNo", and clicking the tbr
 * view opens SecondDimensionActivity with the entity's AcccustNo as "CustNo". Each newly built
 * row's movable part is appended to the public mArrayListMovable, and the context must be an
 * Activity, since it is cast to one for inflating and starting screens.
 */
package com.sylevel.adapter.ydadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.ydactivity.SecondDimensionActivity;
import com.sylevel.activity.ydactivity.ThreeMenuActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.cxbk.ComplaintEntity;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseAdapter
{
  /**
   * Backing rows. When it is null, getCount reports zero, but getItem and getView index it
   * directly.
   */
  List<ComplaintEntity> list;
  private Context context;
  /**
   * Movable halves of rows built so far, in creation order; getView only appends to it and nothing
   * here clears it.
   */
  public ArrayList<View> mArrayListMovable=new ArrayList<View>();
  public ComplaintAdapter(List<ComplaintEntity> list, Context context)
  {
	super();
	this.list = list;
	this.context = context;
  }
  public int getCount()
  {
	return list == null ? 0 : list.size();
  }
  
  
  
  public Object getItem(int position)
  {
	return this.list.get(position);
  }

  public long getItemId(int position)
  {
	// The position is the id, so an item's id changes if the list is reordered.
	return position;
  }

  public View getView(final int position, View convertView, 
          ViewGroup parent) 
  {
      // A fresh row container; it is used only when convertView is null, otherwise the recycled
      // row replaces it.
      LinearLayout view= new LinearLayout(context.getApplicationContext());
      view.setOrientation(LinearLayout.HORIZONTAL);

      if (convertView==null) 
      {
          // Inflated against parent with attachToRoot false, so parent's layout params apply while
          // addView below does the adding; the fixed part becomes child 0 and the movable part
          // child 1.
          View viewFix = ((Activity)context).
          getLayoutInflater().inflate(R.layout.complaint_gd, 
              parent, false);
          View viewMovable  = ((Activity)context).
          getLayoutInflater().inflate(R.layout.complaint_hd, 
              parent, false);
          view.addView(viewFix);
          view.addView(viewMovable);
      } else {
          view= (LinearLayout)convertView;
      }
      // A recycled row already carries its holder, while a new row has no tag yet, so the
      // findViewById lookups run once per row.
      ViewHolder holder= (ViewHolder) view.getTag();
      if (holder==null)
      {
      	    holder = new ViewHolder();
    		holder.bdh=(TextView) view.findViewById(R.id.tvtsbdh);
    		holder.tbr=(TextView) view.findViewById(R.id.tvtstbr);
    		holder.zxxz=(TextView) view.findViewById(R.id.tvzxxz);
    		holder.zxbe=(TextView) view.findViewById(R.id.tvzxbe);
    		holder.bfhj=(TextView) view.findViewById(R.id.tvbfhj);
    		holder.jfdyr=(TextView) view.findViewById(R.id.tvjfdyr);
    		holder.jfqx=(TextView) view.findViewById(R.id.tvjfqx);
    		holder.jfcs=(TextView) view.findViewById(R.id.tvyjcs);
    		
    		holder.tsrq=(TextView) view.findViewById(R.id.tvtsrq);
    		holder.tsnr=(TextView) view.findViewById(R.id.tvtsnr);
    		holder.tsrxm=(TextView) view.findViewById(R.id.tvtsrxm);
    		holder.tsrxb=(TextView) view.findViewById(R.id.tvtsrxb);
    		holder.tsrlb=(TextView) view.findViewById(R.id.tvtsrlb);
    		holder.tsrsjh=(TextView) view.findViewById(R.id.tvtsrsjh);
    		holder.jarq=(TextView) view.findViewById(R.id.tvjarq);
          	holder.slyj=(TextView) view.findViewById(R.id.tvslyj);
          	
          	view.setTag(holder);
      }
      holder.bdh.setText(list.get(position).getBDH());
      holder.tbr.setText((list.get(position).getTBR()));
      holder.zxxz.setText((list.get(position).getZxxz()));
      holder.zxbe.setText((list.get(position).getZxbe()));
      holder.bfhj.setText((list.get(position).getBfhj()));
      holder.jfdyr.setText((list.get(position).getJfdyr()));
      holder.jfqx.setText((list.get(position).getJfqx()));
      holder.jfcs.setText(list.get(position).getJfcs());
      
      holder.tsrq.setText((list.get(position).getTsrq()));
      holder.tsnr.setText((list.get(position).getTsnr()));
      holder.tsrxm.setText((list.get(position).getTsrxm()));
      // A null code lookup clears the text, so a recycled row does not keep the previous entry's
      // value.
      if(null!=SysCode.getCode("FIN_XContacts_Sex", list.get(position).getTsrxb()))
      {
    	  holder.tsrxb.setText(SysCode.getCode("FIN_XContacts_Sex", list.get(position).getTsrxb()).toString());
      }else{
    	  holder.tsrxb.setText("");
      }
      holder.tsrlb.setText((list.get(position).getTsrlb()));
      holder.tsrsjh.setText((list.get(position).getTsrsjh()));
      holder.jarq.setText((list.get(position).getJarq()));
      holder.slyj.setText(list.get(position).getSlyj());
      
      //点击保单号跳转到保单详情界面
      holder.bdh.setOnClickListener(new View.OnClickListener() 
      {   //点击按钮
          public void onClick(View view) 
          {   
             //跳转到详情界面
           	Intent intent = new Intent(context,ThreeMenuActivity.class);
           	// position is captured when the listener is made, and every bind sets a new listener,
           	// so a recycled row opens the item it currently shows, read from list at click time.
           	intent.putExtra("ContNo", list.get(position).getBDH());
           	((Activity)context).startActivity(intent);
          }
      });
      //点击投保人跳转到客户查询界面
      holder.tbr.setOnClickListener(new View.OnClickListener() 
      {   //点击按钮
          public void onClick(View view) 
          {   
           	Intent intent = new Intent(context,SecondDimensionActivity.class);
           	// Sends the entity's AcccustNo, not the tbr text that is shown, under the key
           	// "CustNo".
           	intent.putExtra("CustNo", list.get(position).getAcccustNo());
           	((Activity)context).startActivity(intent);
          }
      });
      // A view is added only when its row is first created, so each movable half is held once.
      if (convertView==null)
      {
          mArrayListMovable.add(view.getChildAt(1));
      }
      return view;
  }
 /**
  * Cached references to the sixteen text views of one row, taken from both inflated halves.
  */
 private static class ViewHolder
  {
	public TextView bdh;
	public TextView tbr;
	public TextView zxxz;
	public TextView zxbe;
	public TextView bfhj;
	public TextView jfdyr;
	public TextView jfqx;
	public TextView jfcs;
	public TextView tsrq;
	public TextView tsnr;
	public TextView tsrxm;
	public TextView tsrxb;
	public TextView tsrlb;
	public TextView tsrsjh;
	public TextView jarq;
	public TextView slyj;
  }
}
