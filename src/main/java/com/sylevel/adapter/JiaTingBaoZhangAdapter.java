/*
 * Binds a list of JiaTingBaoZhangEntity records to ListView rows, inflating one layout per row and
 * caching its ten TextViews in a ViewHolder. For each row, getView reformats the time field to
 * drop seconds and turns coded fields into display text through SysCode lookups. The BZLX field is
 * read as a string of flag characters, one per index. Rows get alternating backgrounds, and a
 * row's note cell shows the full note in a toast when tapped. The list is held by reference, so
 * getCount and getView always read its current contents.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.bzbk.JiaTingBaoZhangEntity;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JiaTingBaoZhangAdapter extends BaseAdapter {

    private Context context;
    private ListView lv_annuciate;

    // 数据源
    private ArrayList<JiaTingBaoZhangEntity> annuciates = null;


    public JiaTingBaoZhangAdapter(Context context, ArrayList<JiaTingBaoZhangEntity> annuciates, ListView lv_annuciate) {
        super();
        this.context = context;
        this.annuciates = annuciates;
        this.lv_annuciate = lv_annuciate;
    }

    @Override
    public int getCount() {
        return annuciates.size();
    }

    @Override
    public Object getItem(int position) {
        return annuciates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the findViewById lookups run only for a new row. The holder is stored as
        // the view's tag, so a recycled convertView reuses the cached TextViews.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.xushou_gerendangan_jiating, null);
            holder = new ViewHolder();
            holder.tv_jilushijian = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_jilushijian);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_name);
            holder.tv_sex = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_sex);
            holder.tv_nianling = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_nianling);
            holder.tv_hunfou = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_hunfou);
            holder.tv_jiaose = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_jiaose);
            holder.tv_jiatingbaozhangleixing = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_jiatingbaozhangleixing);
            holder.tv_nianjiaobaofei = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_nianjiaobaofei);
            holder.tv_beizhu = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_beizhu);
            holder.tv_xiugairen = (TextView) convertView
                    .findViewById(R.id.txt_xs_jiatingbaozhang_xiugairen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 隔行换色
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.xxx_bg1);
        } else {
            convertView.setBackgroundResource(R.drawable.xxx_bg);
        }
        JiaTingBaoZhangEntity jtObj = annuciates.get(position);
        if (!StringUtil.isNullOrEmpty(jtObj.get_JLSJ())) {
            // When the value matches the NoticeTS_wushuju string resource, it is shown unchanged
            // instead of being parsed as a date.
            if (context.getString(R.string.NoticeTS_wushuju).equals(jtObj.get_JLSJ())) {
                holder.tv_jilushijian.setText(jtObj.get_JLSJ());
            } else {
                // A value in yyyy-MM-dd HH:mm:ss form is parsed and then printed as yyyy-MM-dd
                // HH:mm, so only the seconds are dropped. Both formats use the default time zone,
                // so the hour is unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = sdf.parse(jtObj.get_JLSJ());
                    String time = sdf1.format(date);
                    holder.tv_jilushijian.setText(time);
                } catch (ParseException e) {
                    // When parsing fails, the raw record time is shown as it is.
                    holder.tv_jilushijian.setText(jtObj.get_JLSJ());
                    e.printStackTrace();
                }
            }
        } else {
            // Each empty case sets "" explicitly so that a recycled row does not keep the previous
            // record's text.
            holder.tv_jilushijian.setText("");
        }
        holder.tv_name.setText(jtObj.get_CYXM());
        if (!StringUtil.isNullOrEmpty(jtObj.get_XB())) {
            // The stored code is looked up in the FIN_XContacts_Sex table, and the text of the
            // SysCode's toString is shown.
            SysCode xingbie = SysCode.getCode("FIN_XContacts_Sex", jtObj.get_XB());
            holder.tv_sex.setText(xingbie.toString());
        } else {
            holder.tv_sex.setText("");
        }
        holder.tv_nianling.setText(jtObj.get_NL());
        if (!StringUtil.isNullOrEmpty(jtObj.get_HYZK())) {
            SysCode hunfou = SysCode.getCode("FIN_XContacts_CivilState", jtObj.get_HYZK());
            holder.tv_hunfou.setText(hunfou.toString());
        } else {
            holder.tv_hunfou.setText("");
        }
        if (!StringUtil.isNullOrEmpty(jtObj.get_JS())) {
            SysCode jiaose = SysCode.getCode("FIN_CUST_JTChY", jtObj.get_JS());
            holder.tv_jiaose.setText(jiaose.toString());
        } else {
            holder.tv_jiaose.setText("");
        }
        if (!StringUtil.isNullOrEmpty(jtObj.get_BZLX())) {
            // 每一位为"1"表示选中对应下标的保障类型
            String str_bzlx = "";
            // Example: "101" selects indexes 0 and 2. Codes "0" and "2" are looked up in
            // FIN_CUST_JTBZLX, and their texts are joined with commas.
            char[] ischeck = jtObj.get_BZLX().toCharArray();
            for (int j = 0; j < ischeck.length; j++) {
                if ("1".equals(String.valueOf(ischeck[j]))) {
                    SysCode baozhangleixing = SysCode.getCode("FIN_CUST_JTBZLX", String.valueOf(j));
                    str_bzlx += baozhangleixing + ",";
                }
            }
            // This removes the trailing comma. When no character is '1' the string stays empty, so
            // substring is never called on a zero-length string.
            if (!StringUtil.isNullOrEmpty(str_bzlx)) {
                str_bzlx = str_bzlx.substring(0, str_bzlx.length() - 1);
            }
            holder.tv_jiatingbaozhangleixing.setText(str_bzlx);
        } else {
            holder.tv_jiatingbaozhangleixing.setText("");
        }
        if (!StringUtil.isNullOrEmpty(jtObj.get_NJBF())) {
            SysCode nianjiaobaofei = SysCode.getCode("FIN_CUST_INFO_SUB_NJBF", jtObj.get_NJBF());
            // Only this lookup falls back to the raw NJBF code when SysCode.getCode returns null.
            if (null != nianjiaobaofei) {
                holder.tv_nianjiaobaofei.setText(nianjiaobaofei.toString());
            } else {
                holder.tv_nianjiaobaofei.setText(jtObj.get_NJBF());
            }
        } else {
            holder.tv_nianjiaobaofei.setText("");
        }
        holder.tv_xiugairen.setText(jtObj.get_USERNAME());
        holder.tv_beizhu.setText(jtObj.get_BZ());
        // The listener is set or cleared on every bind, because a recycled view keeps the listener
        // of its previous row. At click time it reads the note of whatever record is at this
        // position in the list.
        if (!StringUtil.isNullOrEmpty(jtObj.get_BZ())) {
            holder.tv_beizhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, annuciates.get(position).get_BZ(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            holder.tv_beizhu.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Holds the row's TextViews so that findViewById runs once per inflated row, not on every
     * bind.
     */
    static class ViewHolder {
        TextView tv_jilushijian;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_nianling;
        TextView tv_hunfou;
        TextView tv_jiaose;
        TextView tv_jiatingbaozhangleixing;
        TextView tv_nianjiaobaofei;
        TextView tv_beizhu;
        TextView tv_xiugairen;
    }
}
