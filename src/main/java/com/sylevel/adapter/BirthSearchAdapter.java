/*
 * Shows birth-survey search results as two-part list rows, a fixed part and a movable part in a
 * horizontal LinearLayout. getView creates a row and its ViewHolder only for a null convertView,
 * then sets a 1-based sequence number, a role label looked up through SysCode, and the record's
 * text fields. The policyholder name is underlined, and it is clickable only when the record has a
 * policyholder number, in which case it opens CustInfoInsertActivity. Every distinct movable part
 * is added to the public mArrayListMovable list, and the context must be an Activity for inflation
 * and for starting the activity.
 */
package com.sylevel.adapter;

import android.annotation.SuppressLint;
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
import com.sylevel.activity.CustInfoInsertActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.cxbk.BirthSearchShow;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;

/**
 * 生调查询
 *
 */
public class BirthSearchAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, in which case getCount reports 0, but getItem and getView still index it
     * directly.
     */
    private ArrayList<BirthSearchShow> list;
    /**
     * Collects the movable part of each distinct row view; the check in getView keeps it free of
     * duplicates.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();


    public BirthSearchAdapter(Context context, ArrayList<BirthSearchShow> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ViewHolder") @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // This throwaway layout is built from the application context and is only used when no
        // recycled view exists. In the recycled case it is never attached or returned.
        LinearLayout view = new LinearLayout(context.getApplicationContext());//创建一个线型布局
        view.setOrientation(LinearLayout.HORIZONTAL);//设置对齐方式,水平

        ViewHolder holder;
        // Both parts are attached before the lookups, so ids from either layout resolve. Each cell
        // is looked up only on this first-time path.
        if (convertView == null) {
            //创建一个静止布局
            View viewFix = ((Activity) context).getLayoutInflater().inflate( R.layout.birth_info_list_gd, parent, false);
            //创建一个可动布局
            View viewMovable=((Activity) context).getLayoutInflater().inflate( R.layout.birth_info_list, parent, false);
            view.addView(viewFix);
            view.addView(viewMovable);

            holder = new ViewHolder();
            holder.tv_xh = (TextView) view.findViewById(R.id.brxh);
            holder.tv_appntname = (TextView) view
                    .findViewById(R.id.brAppntNameItem);
            holder.tv_appntsexname = (TextView) view
                    .findViewById(R.id.brAppntSexNameItem);
            holder.tv_mobile = (TextView) view
                    .findViewById(R.id.brMobileItem);
            holder.tv_companyphone = (TextView) view
                    .findViewById(R.id.brCompAnyPhoneItem);
            holder.tv_homephone = (TextView) view
                    .findViewById(R.id.brHomePhoneItem);
            holder.tv_customername = (TextView) view
                    .findViewById(R.id.brCustomerNameItem);
            holder.tv_birthday = (TextView) view
                    .findViewById(R.id.brBirthdayItem);
            holder.tv_role = (TextView) view.findViewById(R.id.brRoleItem);
            holder.tv_relationtoappntname = (TextView) view
                    .findViewById(R.id.brRelationToAppntNameItem);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For any non-negative position exactly one branch matches, so position 0 gets thingray
        // and position 1 gets finadiagnosisbackground.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.thingray);
        } else if (position % 2 == 1) {
            convertView.setBackgroundResource(R.color.finadiagnosisbackground);
        }

        final BirthSearchShow brentity = list.get(position);
        String sBirthRole = brentity.getROLE();
        // The raw role code is translated through the FIN_ROLE_FLAG code table. If no entry is
        // found, the raw value is shown as it is.
        SysCode code = SysCode.getCode("FIN_ROLE_FLAG", sBirthRole);
        holder.tv_role.setText(code != null ? code.toString() : sBirthRole);
        // Positions are 0-based, so position 0 shows sequence number "1".
        holder.tv_xh.setText((position + 1) + "");
        // Appending "" turns a null field into the text "null" rather than passing null to
        // setText; the same applies to the fields below.
        holder.tv_appntname.setText(brentity.getAPPNTNAME() + "");
        // The underline flag is ORed in, so repeating it on a recycled row leaves the flags
        // unchanged.
        holder.tv_appntname.getPaint().setFlags(holder.tv_appntname.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.tv_appntsexname.setText(brentity.getAPPNTSEXNAME() + "");
        holder.tv_mobile.setText(brentity.getMOBILE() + "");
        holder.tv_companyphone.setText(brentity.getCOMPANYPHONE() + "");
        holder.tv_homephone.setText(brentity.getHOMEPHONE() + "");
        holder.tv_customername.setText(brentity.getCUSTOMERNAME() + "");
        holder.tv_birthday.setText(brentity.getBIRTHDAY() + "");
        holder.tv_relationtoappntname.setText(brentity
                .getRELATIONTOAPPNTNAME()
                + "");

        // The listener is set only when the policyholder number is non-empty. The else branch
        // clears it so that a recycled row cannot keep a listener pointing at an earlier record.
        if (!StringUtil.isNullOrEmpty(brentity.getAPPNTNO())) {
            holder.tv_appntname
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    CustInfoInsertActivity.class);
                            intent.putExtra("CustNo", brentity.getAPPNTNO() + "");
                            context.startActivity(intent);
                        }
                    });
        } else {
            holder.tv_appntname.setOnClickListener(null);
        }
        // Taken from convertView, which here is always the horizontal row, so child 1 is the
        // movable part.
        View movable = ((ViewGroup)convertView).getChildAt(1);
        if (!mArrayListMovable.contains(movable)) {
            mArrayListMovable.add(movable);
        }

        return convertView;
    }


    static class ViewHolder {
        TextView tv_xh;
        TextView tv_appntname;
        TextView tv_appntsexname;
        TextView tv_mobile;
        TextView tv_companyphone;
        TextView tv_homephone;
        TextView tv_customername;
        TextView tv_birthday;
        TextView tv_role;
        TextView tv_relationtoappntname;

    }

}
