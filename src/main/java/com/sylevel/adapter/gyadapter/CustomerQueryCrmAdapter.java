/*
 * Binds customer query records to list rows, showing only the first count of them. Each row is
 * inflated once from activity_customer_query_list, its views cached in a ViewHolder tag, and every
 * field is rewritten on each bind so a recycled row keeps nothing from its last customer. Plain
 * text fields are copied straight from the record, the VIP grade picks an icon, and five coded
 * fields are shown as descriptions looked up from SysCode lists by category. Even and odd
 * positions get different background drawables.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.gyentity.sellclue.CustomerQuery;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerQueryCrmAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CustomerQuery> customerQuerys;
    //控制listview显示条数
    public int count = 30;
    private ListView listView;
    private TableLayout tl;
    /**
     * Scratch holder for the grade of the row being bound; each getView call overwrites it, so its
     * value only means something during that call.
     */
    private String vipCustomerGradeValue = null;


    private int color[] = new int[]{R.color.white, R.color.thingray};

    /**
     * The list is held by reference, not copied; a null list yields a count of zero.
     */
    public CustomerQueryCrmAdapter(Context context, ArrayList<CustomerQuery> customerQueries, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.customerQuerys = customerQueries;
    }

    public int getCount() {
        // Returns the smaller of the list size and count, or 0 for a null list: 12 records give
        // 12, and 45 give 30 with the default cap.
        return customerQuerys != null ? customerQuerys.size() < count ? customerQuerys.size() : count : 0;
    }

    public Object getItem(int position) {
        // Reads the backing list directly, so any position under getCount is in range.
        return customerQuerys.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

            // Layout lookups and tagging happen only for a fresh view; a recycled one brings its
            // holder in the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.activity_customer_query_list, null);
                holder = new ViewHolder();

                holder.txt_khh = (TextView) convertView.findViewById(R.id.txt_khh);
                holder.txt_hxkhh = (TextView) convertView.findViewById(R.id.txt_hxkhh);
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
                holder.txt_khxm = (TextView) convertView.findViewById(R.id.txt_khxm);
                holder.txt_khlx = (TextView) convertView.findViewById(R.id.txt_khlx);
                holder.txt_khly = (TextView) convertView.findViewById(R.id.txt_khly);
                holder.txt_yddh = (TextView) convertView.findViewById(R.id.txt_yddh);
                holder.txt_nl = (TextView) convertView.findViewById(R.id.txt_nl);
                holder.txt_xb = (TextView) convertView.findViewById(R.id.txt_xb);
                holder.txt_hyzk = (TextView) convertView.findViewById(R.id.txt_hyzk);
                holder.txt_zlqk = (TextView) convertView.findViewById(R.id.txt_zlqk);
                holder.txt_wzdfz = (TextView) convertView.findViewById(R.id.txt_wzdfz);
                holder.txt_zhpf = (TextView) convertView.findViewById(R.id.txt_zhpf);
                holder.txt_qdbs = (TextView) convertView.findViewById(R.id.txt_qdbs);
                tl = (TableLayout) convertView.findViewById(R.id.Table1);
                // 给Tag赋值
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        // Even positions use xxx_bg1 and odd ones xxx_bg, e.g. position 4 gets xxx_bg1 and
        // position 7 gets xxx_bg.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.xxx_bg1);
        } else {
            convertView.setBackgroundResource(R.drawable.xxx_bg);
        }

            // 给基本控件的每一个数值赋值

            CustomerQuery customerQuery = customerQuerys.get(position);

            holder.txt_khh.setText(customerQuery.getKhh());

            holder.txt_hxkhh.setText(customerQuery.getHxkhh());

            vipCustomerGradeValue=customerQuery.getVip();
            // A null or empty grade hides the icon below; INVISIBLE keeps the icon in the layout,
            // so it still takes its space.
            if (!StringUtil.isNullOrEmpty(vipCustomerGradeValue)) {

                // 复用的行可能之前被隐藏了图标
                holder.ivIcon.setVisibility(View.VISIBLE);

                // Only "1" to "4" choose an icon; any other non-empty value hides the icon
                // as an empty grade does.
                if (vipCustomerGradeValue.equals("1")) {

                    holder.ivIcon.setImageResource(R.drawable.vip1);

                } else if (vipCustomerGradeValue.equals("2")) {

                    holder.ivIcon.setImageResource(R.drawable.vip2);

                } else if (vipCustomerGradeValue.equals("3")) {

                    holder.ivIcon.setImageResource(R.drawable.vip3);

                } else if (vipCustomerGradeValue.equals("4")) {

                    holder.ivIcon.setImageResource(R.drawable.vip4);

                } else {

                    holder.ivIcon.setVisibility(View.INVISIBLE);

                }

            } else {

                holder.ivIcon.setVisibility(View.INVISIBLE);

            }

            holder.txt_khxm.setText(customerQuery.getKhxm());

            // The code list is fetched again on every bind, and the row's code is matched against
            // getCodeId. If no entry matches, the cell is left empty. If several entries match,
            // the last one wins.
            List<SysCode> khlxList = SysCode.getCodes("FINCUSTINFOBASE_ISCMBCCUSTOMER");
            if (!StringUtil.isNullOrEmpty(customerQuery.getKhlx())) {
                // The cell is cleared before the scan so that an unmatched code shows empty rather
                // than the previous row's description; with entries "0" and "1", a khlx of "1"
                // shows the second entry's description and a khlx of "7" shows nothing.
                holder.txt_khlx.setText("");

                for (int i = 0; i < khlxList.size(); i++) {

                    SysCode sysCode = khlxList.get(i);
                    if (sysCode.getCodeId().equals(customerQuery.getKhlx())) {
                        holder.txt_khlx.setText(sysCode.getCodeDesc());
                    }

                }

            } else {

                holder.txt_khlx.setText("");

            }

            // Customer source uses the FIN_KHLY list and the same clear-then-scan steps as the
            // customer type above.
            List<SysCode> khlyList = SysCode.getCodes("FIN_KHLY");
            if (!StringUtil.isNullOrEmpty(customerQuery.getKhly())) {
                holder.txt_khly.setText("");

                for (int i = 0; i < khlyList.size(); i++) {

                    SysCode sysCode = khlyList.get(i);
                    if (sysCode.getCodeId().equals(customerQuery.getKhly())) {
                        holder.txt_khly.setText(sysCode.getCodeDesc());
                    }

                }

            } else {

                holder.txt_khly.setText("");

            }


            // Mobile number and age are copied as they are, with no lookup.
            holder.txt_yddh.setText(customerQuery.getYddh());

            holder.txt_nl.setText(customerQuery.getNl());

            // Sex, marital status and the children field below each repeat the clear-then-scan
            // lookup, each against its own category list.
            List<SysCode> xbList = SysCode.getCodes("FIN_XContacts_Sex");
            if (!StringUtil.isNullOrEmpty(customerQuery.getXb())) {
                holder.txt_xb.setText("");

                for (int i = 0; i < xbList.size(); i++) {

                    SysCode sysCode = xbList.get(i);
                    if (sysCode.getCodeId().equals(customerQuery.getXb())) {
                        holder.txt_xb.setText(sysCode.getCodeDesc());
                    }

                }
            } else {
                holder.txt_xb.setText("");

            }

            List<SysCode> hyzkList = SysCode.getCodes("FIN_XContacts_CivilState");
            if (!StringUtil.isNullOrEmpty(customerQuery.getHyzk())) {
                holder.txt_hyzk.setText("");


                for (int i = 0; i < hyzkList.size(); i++) {

                    SysCode sysCode = hyzkList.get(i);
                    if (sysCode.getCodeId().equals(customerQuery.getHyzk())) {
                        holder.txt_hyzk.setText(sysCode.getCodeDesc());
                    }

                }

            } else {

                holder.txt_hyzk.setText("");

            }

            List<SysCode> zlqkList = SysCode.getCodes("FIN_XContacts_FamilyNo");
            if (!StringUtil.isNullOrEmpty(customerQuery.getZlqk())) {
                holder.txt_zlqk.setText("");


                for (int i = 0; i < zlqkList.size(); i++) {

                    SysCode sysCode = zlqkList.get(i);
                    if (sysCode.getCodeId().equals(customerQuery.getZlqk())) {
                        holder.txt_zlqk.setText(sysCode.getCodeDesc());
                    }

                }


            } else {
                holder.txt_zlqk.setText("");

            }

            // The last three fields are set straight from the record, so null or empty values show
            // as empty text.
            holder.txt_wzdfz.setText(customerQuery.getWzdfz());

            holder.txt_zhpf.setText(customerQuery.getZhpf());

            holder.txt_qdbs.setText(customerQuery.getQdbs());

        return convertView;
    }


    /**
     * One holder per inflated row, created with it and kept in its tag, so findViewById runs only
     * once per row view.
     */
    static class ViewHolder {
        TextView txt_khh;
        TextView txt_hxkhh;
        TextView txt_khxm;
        TextView txt_khlx;
        TextView txt_khly;
        TextView txt_yddh;
        TextView txt_nl;
        TextView txt_xb;
        TextView txt_hyzk;
        TextView txt_zlqk;
        TextView txt_wzdfz;
        TextView txt_zhpf;
        TextView txt_qdbs;
        ImageView ivIcon;
    }
}
