/*
 * A list adapter that builds each row as a horizontal LinearLayout holding two inflated layouts: a
 * fixed part at index 0 and a movable part at index 1. getView binds one GeRenLiuShuiEntity into
 * the text views of both parts. Coded fields are turned into text through SysCode lookups and
 * through an industry list that setValue loads into lstKv. setValue must therefore run before any
 * row with an industry code is bound. Inside getView, setHYValue writes the shared vocation field
 * and setZYValue then reads it back, so the two must be called in that order. The movable part of
 * every row is collected in mArrayListMovable.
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
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.bzbk.GeRenLiuShuiEntity;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GeRenLiuShuiAdapter extends BaseAdapter {
	private Context context; 
	private ArrayList<GeRenLiuShuiEntity> annuciates;
	/**
	 * Industry key/value pairs. This stays null until setValue runs, and setHYValue reads it
	 * without a null check.
	 */
	private List<KeyValuePair<String, String>> lstKv = null;
	/**
	 * Occupations of the industry most recently passed to setZYValue. Each call that gets past the
	 * industry check replaces this list.
	 */
	private List<KeyValuePair<String, String>> lstKvOcc = null;
	/**
	 * Scratch results shared by all rows. vocation and occupation hold the last lookup made and
	 * are valid only right after setHYValue or setZYValue.
	 */
	public String vocation = "";
	public String occupation = "";
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public GeRenLiuShuiAdapter(Context context, ArrayList<GeRenLiuShuiEntity> annuciates){
		this.context = context;
		this.annuciates=annuciates;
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
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is built on every call but thrown away when convertView is given. Later code
		// reads the movable part at child index 1, so it relies on the order in which the parts
		// are added.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);        

		if (convertView == null) {
			View viewFix = ((Activity)context).getLayoutInflater().inflate(R.layout.xushou_danganliushui_listgd, parent, false);  
			View viewMovable = ((Activity)context).getLayoutInflater().inflate(R.layout.xushou_gerendangan_liushui_list, parent, false);  
			view.addView(viewFix);
			view.addView(viewMovable);
		} else {
			// The cast holds only because every recycled view is a row this adapter built.
			view = (LinearLayout) convertView;
		}

		// The holder is kept on the outer row, so one findViewById search covers both children.
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder == null) {
			holder = new ViewHolder();
			holder.tv_jilushijian = (TextView) view.findViewById(R.id.txt_xs_danganliushui_jilushijian);
			holder.tv_hangye = (TextView) view.findViewById(R.id.txt_xs_danganliushui_hangye);
			holder.tv_zhiye = (TextView) view.findViewById(R.id.txt_xs_danganliushui_zhiye);
			holder.tv_zhiwu = (TextView) view.findViewById(R.id.txt_xs_danganliushui_zhiwu);
			holder.tv_shouru = (TextView) view.findViewById(R.id.txt_xs_danganliushui_shouru);
			holder.tv_hunfou = (TextView) view.findViewById(R.id.txt_xs_danganliushui_hunfou);
			holder.tv_jiatingshouru = (TextView) view.findViewById(R.id.txt_xs_danganliushui_jiatingshouru);
			holder.tv_shehuiyingxiangli = (TextView) view.findViewById(R.id.txt_xs_danganliushui_shehuiyingxiangli);
			holder.tv_zhuanjieshaonengli = (TextView) view.findViewById(R.id.txt_xs_danganliushui_zhuanjieshaonengli);
			holder.tv_aihaoleixing = (TextView) view.findViewById(R.id.txt_xs_danganliushui_aihaoleixing);
			holder.tv_aihao = (TextView) view.findViewById(R.id.txt_xs_danganliushui_aihao);
			holder.tv_beizhu = (TextView) view.findViewById(R.id.txt_xs_danganliushui_beizhu);
			holder.tv_zuihouxiugairen = (TextView) view.findViewById(R.id.txt_xs_danganliushui_zuihouxiugairen);

			view.setTag(holder);
		}
		// Rows alternate backgrounds: even positions such as 0 and 2 get xxx_bg1, odd ones get
		// xxx_bg.
		if(position % 2 == 0)
		{
			view.setBackgroundResource(R.drawable.xxx_bg1);
		}
		else
		{
			view.setBackgroundResource(R.drawable.xxx_bg);
		}
		GeRenLiuShuiEntity ls = annuciates.get(position);
		if(!StringUtil.isNullOrEmpty(ls.get_JLSJ())){
			// When the time equals the no-data placeholder string, it is shown as is and not
			// parsed.
			if(context.getString(R.string.NoticeTS_wushuju).equals(ls.get_JLSJ())){
				holder.tv_jilushijian.setText(ls.get_JLSJ());
			}else{
				// Drops the seconds, so 10:05:30 is shown as 10:05. On a parse error the raw text
				// is shown.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					Date date = sdf.parse(ls.get_JLSJ());
					String time= sdf1.format(date) ;
					holder.tv_jilushijian.setText(time);
				} catch (ParseException e) {
					e.printStackTrace();
					holder.tv_jilushijian.setText(ls.get_JLSJ());
				}
			}
		}else{
			holder.tv_jilushijian.setText("");
		}
		//行业
		if(!StringUtil.isNullOrEmpty(ls.get_HYLB())){
			// This sets vocation from lstKv; if no key matches, the industry cell ends up empty.
			setHYValue(ls.get_HYLB());
			holder.tv_hangye.setText(vocation);
		}else{
			holder.tv_hangye.setText("");
		}		
		//职业
		if(!StringUtil.isNullOrEmpty(ls.get_ZYDM()) && !StringUtil.isNullOrEmpty(ls.get_HYLB())){
			setZYValue(vocation,ls.get_ZYDM());
			holder.tv_zhiye.setText(occupation);
		}else{
			holder.tv_zhiye.setText("");
		}
		//职务
		holder.tv_zhiwu.setText(ls.get_ZW());
		//收入
		if(!StringUtil.isNullOrEmpty(ls.get_SR())){
			// The income is shown with a unit string from resources appended.
			holder.tv_shouru.setText(ls.get_SR() + context.getString(R.string.tixing_Yeji8));
		}else{
			holder.tv_shouru.setText("");
		}
		//婚否
		if(!StringUtil.isNullOrEmpty(ls.get_MARRIAGE())){
			// Each coded field is looked up in its own code table, and its CodeDesc is shown.
			SysCode hunfou = SysCode.getCode("FIN_XContacts_CivilState",ls.get_MARRIAGE());
			holder.tv_hunfou.setText(hunfou.CodeDesc);
		}else{
			holder.tv_hunfou.setText("");
		}
		//家庭收入
		if(!StringUtil.isNullOrEmpty(ls.get_JTSR())){
			SysCode jtsr = SysCode.getCode("FIN_JTSR_CODE",ls.get_JTSR());
			holder.tv_jiatingshouru.setText(jtsr.CodeDesc);
		}else{
			holder.tv_jiatingshouru.setText("");
		}
		//社会影响力
		if(!StringUtil.isNullOrEmpty(ls.get_SHYXL())){
			SysCode shyxl = SysCode.getCode("FIN_SHYXL_CODE",ls.get_SHYXL());
			holder.tv_shehuiyingxiangli.setText(shyxl.CodeDesc);
		}else{
			holder.tv_shehuiyingxiangli.setText("");
		}
		//转介绍能力
		if(!StringUtil.isNullOrEmpty(ls.get_ZJSNL())){
			SysCode zjsnl = SysCode.getCode("FIN_ZJSNL_CODE",ls.get_ZJSNL());
			holder.tv_zhuanjieshaonengli.setText(zjsnl.CodeDesc);
		}else{
			holder.tv_zhuanjieshaonengli.setText("");
		}
		//爱好类型
		if(!StringUtil.isNullOrEmpty(ls.get_AHLX())){
			SysCode aihaoleixing = SysCode.getCode("ARCHIVESCUSTINFODL",ls.get_AHLX());
			holder.tv_aihaoleixing.setText(aihaoleixing.CodeDesc);
		}else{
			holder.tv_aihaoleixing.setText("");
		}
		//爱好
		if(!StringUtil.isNullOrEmpty(ls.get_AH())){
			SysCode aihao = SysCode.getCode("ARCHIVESCUSTINFOXL",ls.get_AH());
			holder.tv_aihao.setText(aihao.CodeDesc);
		}else{
			holder.tv_aihao.setText("");
		}
		//备注
		holder.tv_beizhu.setText(ls.get_BZ());
		//最后修改人
		holder.tv_zuihouxiugairen.setText(ls.get_USERNAME());
		// Runs on every bind, recycled rows included; a view already in the list is not added
		// again.
		if(!mArrayListMovable.contains(view.getChildAt(1))) {
			mArrayListMovable.add(view.getChildAt(1));
		}
		//备注
		if(!StringUtil.isNullOrEmpty(ls.get_BZ())){
			// The listener captures position, so a click shows this row's full remark in a long
			// toast. The else branch removes the listener so that a recycled row does not keep the
			// previous row's toast.
			holder.tv_beizhu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context, annuciates.get(position).get_BZ(), Toast.LENGTH_LONG).show();
				}
			});
		}else{
			holder.tv_beizhu.setOnClickListener(null);
		}
		return view;
	}
	/**
	 * Loads the industry list that setHYValue and setZYValue search. Call it before the list is
	 * shown.
	 */
	public void setValue() {
		lstKv = SrxUtil.getAllIndustry();
	}
	/**
	 * Sets vocation to the value whose key equals hy. The last match wins, and vocation is empty
	 * when nothing matches.
	 */
	public void setHYValue(String hy) {
		vocation = "";
		for (int i = 0; i < lstKv.size(); i++) {
			if(hy.equals(lstKv.get(i).getKey())){
				vocation = lstKv.get(i).getValue();
			}
		}
	}
	/**
	 * Finds the occupation name in three steps: it maps the industry name hy back to its key,
	 * loads that industry's occupations, and takes the value whose key equals zydm, with the last
	 * match winning. For example, if lstKv holds ("01","A") and hy is "A", occupations are loaded
	 * for "01". occupation stays empty when either list is empty or either argument is empty.
	 */
	public void setZYValue(String hy, String zydm) {
		occupation = "";
		if(lstKv != null && lstKv.size() > 0 && !StringUtil.isNullOrEmpty(hy)) {
			lstKvOcc = SrxUtil.getOccupational(getKeyByValue(hy, lstKv));
			if(lstKvOcc != null && lstKvOcc.size() > 0 && !StringUtil.isNullOrEmpty(zydm)) {
				for (int i = 0; i < lstKvOcc.size(); i++) {
					if(zydm.equals(lstKvOcc.get(i).getKey())){
						occupation = lstKvOcc.get(i).getValue();
					}
				}
			}
		}
	}
	/**
	 * Reverse lookup by value. It returns the key of the last pair whose value equals the given
	 * value, or an empty string when the list is null or nothing matches.
	 */
	private String getKeyByValue(String value, List<KeyValuePair<String,String>> lstKv) {
		String sKey = "";
		if(lstKv != null) {
			for (int i = 0; i < lstKv.size(); i++) {		
				if(value.equals(lstKv.get(i).getValue())){
					sKey = lstKv.get(i).getKey(); 
				}
			}
		}
		return sKey;
	}
	/**
	 * Caches the text views of both row parts so that rebinding a row skips findViewById.
	 */
	static class ViewHolder {
		TextView tv_jilushijian ; //记录时间
		TextView tv_hangye;//行业
		TextView tv_zhiye;//职业
		TextView tv_zhiwu;//职务
		TextView tv_shouru; //收入
		TextView tv_hunfou; //婚否
		TextView tv_jiatingshouru; //家庭收入
		TextView tv_shehuiyingxiangli; //社会影响力
		TextView tv_zhuanjieshaonengli; //转介绍能力
		TextView tv_aihaoleixing; //爱好类型
		TextView tv_aihao; //爱好
		TextView tv_beizhu; //备注
		TextView tv_zuihouxiugairen; //最后修改人
	}
}
