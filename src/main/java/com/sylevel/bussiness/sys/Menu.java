/*
 * Holds the app's navigation menu as one static, flat list of entries. Each entry carries a
 * hierarchical module code, a permission menu id and a display name, and optionally the activity
 * class to open plus a flag string or parameter map. The static initializer builds the whole tree
 * once and keeps a snapshot of it. filterByChannel narrows the live list to the sections allowed
 * for the logged-in user's channel, and redoes this only when that channel changes. Granted module
 * codes are recorded through setNodeRight and checked per entry by isRight; getModuleTree and
 * getFirstModule both filter before reading, so callers read the list as filtered for the current
 * login's channel.
 */
package com.sylevel.bussiness.sys;

import com.sylevel.dao.entity.sys.MenuEntity;
import com.sylevel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adds no fields of its own: instances are plain MenuEntity records, and the menu state lives in
 * the static fields below, shared across the whole process.
 */
public class Menu extends MenuEntity {
	
	
	/**
	 * Live menu in display order. It starts as the whole tree and is replaced by a filtered copy
	 * whenever the channel changes, so its contents match a channel only after filterByChannel has
	 * run.
	 */
	private static List<Menu> list = null;
	/**
	 * Granted module codes mapped to names. It stays null until the first setNodeRight call, and
	 * while it is null isRight answers false for every entry.
	 */
	private static Map<String, String> mapModule = null; 
	/** Whole module tree before any channel filtering. */
	private static List<Menu> fullList = null;
	/** Channel that list was last filtered for. */
	private static String listChannel = null;
	
	static {
		// Entries are added parents first, and a child's module code extends its parent's by two
		// digits ("01", then "0101", then "010101"). The first two digits name the top-level
		// section that filterByChannel keys on. Entries built without a URL are skipped by
		// getFirstModule.
		list = new ArrayList<Menu>();
		// Section "00" has no entry in the channel map, so this entry is kept for every channel.
		// Because it comes first, getFirstModule returns it whenever it is granted.
		list.add(new Menu("00","PAD_SYTX" ,"首页提醒","com.sylevel.activity.TiXingActity"));
		
		list.add(new Menu("01","","我的客户"));
			list.add(new Menu("0101","xs_xqsf" ,"续期收费"));
				list.add(new Menu("010101","xs_xqsf_ky" ,"跨月","com.sylevel.activity.KuaYueActivity"));
				list.add(new Menu("010102","xs_xqsf_ssy" ,"应收月","com.sylevel.activity.YingShouYueActivity"));
				
				// Shares menu id "xs_xqsf_ssy" with the entry above, so the two are granted together;
				// each entry has its own module code, which isRight and setNodeRight key on.
				list.add(new Menu("010103","xs_xqsf_ssy" ,"实收月","com.sylevel.activity.ShiShouYueActivity"));
				list.add(new Menu("010104","xs_xqsf_sx" ,"失效清单","com.sylevel.activity.ShiXiaoQingDanActivity"));
			list.add(new Menu("0102","xs_khjy" ,"客户经营"));
				// The four customer-list entries below open the same activity and differ only in
				// the TYPE value carried in their parameter map: A, BC, ABC and ONE.
				HashMap<String,String> mapParm = new HashMap<String,String>();
				mapParm.put("TYPE", "A");
				list.add(new Menu("010201","xs_khjy_atypecust" ,"3个月+当月A类客户清单","com.sylevel.activity.CustTypeAActivity",mapParm));
				
				HashMap<String,String> mapParm1 = new HashMap<String,String>();
				mapParm1.put("TYPE", "BC");
				list.add(new Menu("010202","xs_khjy_bctypecust" ,"3个月+当月B、C类客户清单","com.sylevel.activity.CustTypeAActivity",mapParm1));
				
				HashMap<String,String> mapParm2 = new HashMap<String,String>();
				mapParm2.put("TYPE", "ABC");
				list.add(new Menu("010203","xs_khjy_abctypecust" ,"3个月-1年A\\B\\C类客户清单","com.sylevel.activity.CustTypeAActivity",mapParm2));
				
				HashMap<String,String> mapParm3 = new HashMap<String,String>();
				mapParm3.put("TYPE", "ONE");
				list.add(new Menu("010204","xs_khjy_oneyearnoserver" ,"1年以上及未服务客户清单","com.sylevel.activity.CustTypeAActivity",mapParm3));
				list.add(new Menu("010205","xs_khjy_allcustlist" ,"全客户清单","com.sylevel.activity.CustAllActivity"));
				list.add(new Menu("010206","xs_khjy_newcustmanager" ,"新客户管理","com.sylevel.activity.CustomerListActivity"));
			
			list.add(new Menu("0103","xs_cxbk" ,"查询版块"));
				list.add(new Menu("010301","XS_YJCX" ,"一键查询","com.sylevel.activity.OneKeySearchActivity"));
				list.add(new Menu("010302","180302" ,"收费类查询"));
					list.add(new Menu("01030201","nci_payment_successfully_query" ,"交费成功查询","com.sylevel.activity.PaySuccessActivity"));
					list.add(new Menu("01030202","nci_payment_failed_query" ,"交费不成功查询","com.sylevel.activity.PayFailSearchActivity"));
				list.add(new Menu("010303","XS_XDCX" ,"新单查询","com.sylevel.activity.FreshOrderSearchActivity"));
				list.add(new Menu("010304","180304" ,"服务类查询"));
					list.add(new Menu("01030401","nci_maintain_query" ,"保全查询","com.sylevel.activity.PreserveSearchActivity"));
					list.add(new Menu("01030402","nci_receive_query" ,"领取查询","com.sylevel.activity.ReceiveSearchActivity"));
					list.add(new Menu("01030403","nci_caim_query" ,"理赔查询","com.sylevel.activity.ClaimsSearchActivity"));
					list.add(new Menu("01030404","XS_FWJL" ,"服务记录查询","com.sylevel.activity.ServiceNoteSearchActivity"));
				list.add(new Menu("010305","XS_SRCX" ,"生日查询","com.sylevel.activity.BirthSearchActivity"));
				list.add(new Menu("010306","XS_KHZHXXCX" ,"客户转换信息查询","com.sylevel.activity.CustInfoChangeSearchActivity"));
				list.add(new Menu("010307","DX_QKHLB" ,"全客户列表","com.sylevel.activity.dxactivity.AllCustomersActivity"));
		list.add(new Menu("02","xs_gjbk" ,"工具版块"));
			list.add(new Menu("0201","xs_gjbk_zlj" ,"资料夹","com.n22.tnt.doc.DOCUMENT","0"));
			list.add(new Menu("0202","xs_gjbk_zxtb" ,"在线投保","com.sylevel.activity.ZaiXianTouBaoActivity"));
			list.add(new Menu("0203","xs_gjbk_xtggxx" ,"系统公共消息提示","com.sylevel.activity.TingXingGongGaoActivity"));
		list.add(new Menu("03","xs_glbk","管理版块"));
			list.add(new Menu("0301","XS_HDJC","活动检查","com.sylevel.activity.GLHuoDongJianChaActivity"));
			list.add(new Menu("0302","xs_glbk_hdzz","活动追踪"));
				list.add(new Menu("030201","XS_XQZBZZBB","续期指标追踪报表","com.sylevel.activity.XQZBZZ_YJActivity"));
				list.add(new Menu("030202","XS_XDZB","新单指标追踪报表","com.sylevel.activity.XDZBZZ_YJActivity"));
			list.add(new Menu("0303","XS_HDGL","活动管理","com.sylevel.activity.HuoDongGuanLiActivity"));
			list.add(new Menu("0304","xs_glbk_khcxjy","客户持续经营报表"));
			    list.add(new Menu("030501","XS_QYKHTJ" ,"区域客户统计","com.sylevel.activity.AreaCustTableActivity"));
			    list.add(new Menu("030502","XS_KHFLTJ" ,"客户分类统计","com.sylevel.activity.CustSortActivity"));
			    list.add(new Menu("030503","XS_MDKHTJ" ,"满趸客户统计","com.sylevel.activity.GLManDunTJBActivity"));
			    list.add(new Menu("030504","XS_JCKHTJ" ,"接触客户统计","com.sylevel.activity.GLJieChuTJBActivity"));
			list.add(new Menu("0306","xs_fwqbdbltj" ,"服务期保单办理统计"));
				list.add(new Menu("030601","xs_sfqfwtj" ,"收费前服务统计"	,"com.sylevel.activity.ChargeBeforeServiceActivity"));
				list.add(new Menu("030602","xs_sfqifwtj" ,"收费期服务统计"	,"com.sylevel.activity.ChargIngServiceActivity"));
				list.add(new Menu("030603","xs_bzqyntcfwtj" ,"标准期疑难、退出单服务统计"	,"com.sylevel.activity.LevelYnExitServiceActivity"));
			list.add(new Menu("0307","xs_qfkhfltj" ,"亲访客户分类统计"	,"com.sylevel.activity.QFCustSortActivity"));
			list.add(new Menu("0308","xs_jcfwfltj" ,"基础服务分类统计"	,"com.sylevel.activity.BasicServiceSortActivity"));
			list.add(new Menu("0309","XS_GLBK_JBZGLBB" ,"金标准管理明细报表"	,"com.sylevel.activity.GStandardReportsDetailActivity"));
		list.add(new Menu("04","CRMP_XSJHGL" ,"销售机会管理"));
		    list.add(new Menu("0401","CRMP_XSJHTZ" ,"销售机会通知","com.sylevel.activity.xsjhActivity.ChanceActivity"));	
		    list.add(new Menu("0402","CRMP_XSJHKHLB" ,"销售机会客户列表","com.sylevel.activity.xsjhActivity.ChanceCustActivity"));	
		    
		// Sections "05", "06", "08" and "10" are kept only for channel "1". Sections 15–19 and
		// 23–29 repeat similar screens from the ydactivity and ydcfactivity packages for channels
		// "3" and "8".
		list.add(new Menu("05","00","个人工作管理"));
			list.add(new Menu("0501","nci_service_tooltip","服务提醒"	,"com.sylevel.activity.gyactivity.FuWuTiXingActivity"));
			list.add(new Menu("0502","nci_query_Incentive_scheme","激励方案"	,"com.sylevel.activity.gyactivity.EncourageSchemeActivity"));
			list.add(new Menu("0503","notice_chakan","通知查看"	,"com.sylevel.activity.gyactivity.NoticeTJActivity"));
			list.add(new Menu("0504","notice_show","公告查看"	,"com.sylevel.activity.gyactivity.ChaKanGongGaoActivity"));
			list.add(new Menu("0505","nci_study_scope","学习园地"	,"com.n22.tnt.doc.DOCUMENT","0"));
			list.add(new Menu("0506","act_calendar","行事历"	,"com.sylevel.activity.gyactivity.CalendarActivity"));
			
		list.add(new Menu("06","02","客户管理"));
			list.add(new Menu("0601","nci_cust_stype","客户分类分级"	,"com.sylevel.activity.gyactivity.CustomerClassificationActivity"));
			list.add(new Menu("0602","xs_gjbk_zxtb","在线投保"	,"com.sylevel.activity.gyactivity.GYZaiXianTouBaoActivity"));
			list.add(new Menu("0603","cust_KHJY_GR","客户经营","com.sylevel.activity.gyactivity.CustOperateActivity","3"));			
		
		list.add(new Menu("08","03","查询版块"));
			list.add(new Menu("0801","cust_search","客户查询"	,"com.sylevel.activity.gyactivity.CustomerSearchActivity"));
			list.add(new Menu("0802","bd_ck","保单查询"	,"com.sylevel.activity.gyactivity.BDSearchActivity"));
			list.add(new Menu("0803","0303","服务类查询"));
			list.add(new Menu("080301","nci_maintain_query","保全查询"	,"com.sylevel.activity.gyactivity.PreserveSearchActivity"));
			list.add(new Menu("080302","nci_receive_query","领取查询"	,"com.sylevel.activity.gyactivity.ReceiveSearchActivity"));
			list.add(new Menu("080303","nci_caim_query"," 理赔查询"	,"com.sylevel.activity.gyactivity.ClaimsSearchActivity"));
			
			list.add(new Menu("0804","0304","收费类查询"));			
			list.add(new Menu("080401","nci_payment_successfully_query","交费成功查询"	,"com.sylevel.activity.gyactivity.PaySuccessActivity"));
			list.add(new Menu("080402","nci_payment_failed_query","交费不成功查询"	,"com.sylevel.activity.gyactivity.PayFailSearchActivity"));

			list.add(new Menu("0805","DX_QKHLB","全客户列表","com.sylevel.activity.dxactivity.AllCustomersActivity"));	
			list.add(new Menu("0806","GR_XQBD","续期保单","com.sylevel.activity.gyactivity.XqbdSearchActivity"));	
			list.add(new Menu("0807","nci_complaint_query","投诉查询"	,"com.sylevel.activity.gyactivity.ComplaintActivity"));

		//营销版块
		list.add(new Menu("10","CRMP_XSJHGL" ,"销售机会管理"));
		    list.add(new Menu("1001","CRMP_XSJHTZ" ,"销售机会通知","com.sylevel.activity.xsjhActivity.ChanceActivity"));	
		    list.add(new Menu("1002","CRMP_XSJHKHLB" ,"销售机会客户列表","com.sylevel.activity.xsjhActivity.ChanceCustActivity"));	
		    list.add(new Menu("1003","CRMP_XSXSCX" ,"查询销售线索","com.sylevel.activity.gyactivity.QuerySellClueActivity"));
		    
			
		// Sections 15, 16, 18 and 19 are kept only for channel "3". The children are not indented
		// here, but their module codes still start with the section prefix that filtering matches
		// on.
		list.add(new Menu("15","00","银代工作管理"));
		list.add(new Menu("1501","nci_service_tooltip","服务提醒"	,"com.sylevel.activity.ydactivity.FuWuTiXingActivity"));
		list.add(new Menu("1502","nci_query_Incentive_scheme","激励方案"	,"com.sylevel.activity.ydactivity.EncourageSchemeActivity"));
		list.add(new Menu("1503","notice_chakan","通知查看"	,"com.sylevel.activity.ydactivity.NoticeTJActivity"));
		list.add(new Menu("1504","notice_show","公告查看"	,"com.sylevel.activity.ydactivity.ChaKanGongGaoActivity"));
		list.add(new Menu("1505","nci_study_scope","学习园地"	,"com.n22.tnt.doc.DOCUMENT","0"));
		list.add(new Menu("1506","act_calendar","行事历"	,"com.sylevel.activity.ydactivity.CalendarActivity"));
		
		list.add(new Menu("16","02","客户管理"));
			list.add(new Menu("1601","nci_cust_stype","客户分类分级"	,"com.sylevel.activity.ydactivity.CustomerClassificationActivity"));
			list.add(new Menu("1602","xs_gjbk_zxtb","在线投保"	,"com.sylevel.activity.ydactivity.GYZaiXianTouBaoActivity"));
			
		
		list.add(new Menu("18","03","查询版块"));
			list.add(new Menu("1801","cust_search","客户查询"	,"com.sylevel.activity.ydactivity.CustomerSearchActivity"));
			list.add(new Menu("1802","bd_ck","保单查询"	,"com.sylevel.activity.ydactivity.BDSearchActivity"));
			list.add(new Menu("1803","0303","服务类查询"));
			list.add(new Menu("180301","nci_maintain_query","保全查询"	,"com.sylevel.activity.ydactivity.PreserveSearchActivity"));
			list.add(new Menu("180302","nci_receive_query","领取查询"	,"com.sylevel.activity.ydactivity.ReceiveSearchActivity"));
			list.add(new Menu("180303","nci_caim_query"," 理赔查询"	,"com.sylevel.activity.ydactivity.ClaimsSearchActivity"));
			
			list.add(new Menu("1804","0304","收费类查询"));			
			list.add(new Menu("180401","nci_payment_successfully_query","交费成功查询"	,"com.sylevel.activity.ydactivity.PaySuccessActivity"));
			list.add(new Menu("180402","nci_payment_failed_query","交费不成功查询"	,"com.sylevel.activity.ydactivity.PayFailSearchActivity"));

			list.add(new Menu("1805","DX_QKHLB","全客户列表","com.sylevel.activity.dxactivity.AllCustomersActivity"));	
			list.add(new Menu("1806","nci_complaint_query","投诉查询"	,"com.sylevel.activity.ydactivity.ComplaintActivity"));
		
			
		//银代营销机会版块
		list.add(new Menu("19","CRMP_XSJHGL" ,"销售机会管理"));
		    list.add(new Menu("1901","CRMP_XSJHTZ" ,"销售机会通知","com.sylevel.activity.xsjhActivity.ChanceActivity"));	
		    list.add(new Menu("1902","CRMP_XSJHKHLB" ,"销售机会客户列表","com.sylevel.activity.xsjhActivity.ChanceCustActivity"));	
		    list.add(new Menu("1903","CRMP_XSXSCX" ,"查询销售线索","com.sylevel.activity.ydactivity.QuerySellClueActivity"));
			
		// 银代财富
		list.add(new Menu("25","00","银代财富工作管理"));
		
			list.add(new Menu("2501","nci_service_tooltip","服务提醒"	,"com.sylevel.activity.ydcfactivity.FuWuTiXingActivity"));
			list.add(new Menu("2502","nci_query_Incentive_scheme","激励方案"	,"com.sylevel.activity.ydcfactivity.EncourageSchemeActivity"));
			list.add(new Menu("2503","notice_chakan","通知查看"	,"com.sylevel.activity.ydcfactivity.NoticeTJActivity"));
			list.add(new Menu("2504","notice_show","公告查看"	,"com.sylevel.activity.ydcfactivity.ChaKanGongGaoActivity"));
			list.add(new Menu("2505","nci_study_scope","学习园地"	,"com.n22.tnt.doc.DOCUMENT","0"));
			list.add(new Menu("2506","act_calendar","行事历"	,"com.sylevel.activity.ydcfactivity.CalendarActivity"));
		
		list.add(new Menu("26","02","客户管理"));
			list.add(new Menu("2601","nci_cust_stype","客户分类分级"	,"com.sylevel.activity.ydcfactivity.CustomerClassificationActivity"));
			list.add(new Menu("2602","xs_gjbk_zxtb","在线投保"	,"com.sylevel.activity.ydcfactivity.GYZaiXianTouBaoActivity"));	
			
			
		// Section "23" is added after "26" but is mapped to channel "8" like sections 25–29, so it
		// is filtered with them. Display order follows position in this list, not the numeric
		// code.
		list.add(new Menu("23","xs_glbk","管理版块"));
		
			list.add(new Menu("2301","XS_HDJC","活动检查","com.sylevel.activity.ydcfactivity.YDCFHuoDongJianChaActivity"));
			list.add(new Menu("2303","XS_HDGL","活动管理","com.sylevel.activity.ydcfactivity.HuoDongGuanLiActivity"));
			
		list.add(new Menu("28","03","查询版块"));
			list.add(new Menu("2801","cust_search","客户查询"	,"com.sylevel.activity.ydcfactivity.CustomerSearchActivity"));
			list.add(new Menu("2802","bd_ck","保单查询"	,"com.sylevel.activity.ydcfactivity.BDSearchActivity"));
			list.add(new Menu("2803","0303","服务类查询"));
			list.add(new Menu("280301","nci_maintain_query","保全查询"	,"com.sylevel.activity.ydcfactivity.PreserveSearchActivity"));
			list.add(new Menu("280302","nci_receive_query","领取查询"	,"com.sylevel.activity.ydcfactivity.ReceiveSearchActivity"));
			list.add(new Menu("280303","nci_caim_query"," 理赔查询"	,"com.sylevel.activity.ydcfactivity.ClaimsSearchActivity"));
			
			list.add(new Menu("2804","0304","收费类查询"));			
			list.add(new Menu("280401","nci_payment_successfully_query","交费成功查询"	,"com.sylevel.activity.ydcfactivity.PaySuccessActivity"));
			list.add(new Menu("280402","nci_payment_failed_query","交费不成功查询"	,"com.sylevel.activity.ydcfactivity.PayFailSearchActivity"));

			list.add(new Menu("2805","DX_QKHLB_YDCF","全客户列表","com.sylevel.activity.dxactivity.AllCustomersActivity"));		
			
			list.add(new Menu("2806","xs_xqsf" ,"续期收费"));
			list.add(new Menu("280601","xs_xqsf_ky" ,"跨月","com.sylevel.activity.ydcfactivity.KuaYueActivity"));
			list.add(new Menu("280602","xs_xqsf_ysy" ,"应收月","com.sylevel.activity.ydcfactivity.YingShouYueActivity"));
			list.add(new Menu("280603","xs_xqsf_ssy" ,"实收月","com.sylevel.activity.ydcfactivity.ShiShouYueActivity"));
			list.add(new Menu("280604","xs_xqsf_sx" ,"失效清单","com.sylevel.activity.ydcfactivity.ShiXiaoQingDanActivity"));
			
			list.add(new Menu("2807","ydcf_ysxtxd","预失效提醒单","com.sylevel.activity.ydcfactivity.YDCFYuShiXiaoActivity"));
			list.add(new Menu("2808","ydcf_srcx","生日查询","com.sylevel.activity.ydcfactivity.YDCFBirthSearchActivity"));
			list.add(new Menu("2809","ydcf_custall","全客户清单","com.sylevel.activity.ydcfactivity.YDCFCustAllActivity"));	
			list.add(new Menu("2810","nci_complaint_query","投诉查询"	,"com.sylevel.activity.ydcfactivity.ComplaintActivity"));
		
		// 银代财富营销机会版块
		list.add(new Menu("29","CRMP_XSJHGL" ,"销售机会管理"));
		list.add(new Menu("2901","CRMP_XSJHTZ" ,"销售机会通知","com.sylevel.activity.xsjhActivity.ChanceActivity"));	
		list.add(new Menu("2902","CRMP_XSJHKHLB" ,"销售机会客户列表","com.sylevel.activity.xsjhActivity.ChanceCustActivity"));
		list.add(new Menu("2903","CRMP_XSXSCX" ,"查询销售线索","com.sylevel.activity.ydcfactivity.QuerySellClueActivity"));
			
		
		
			
		/** 密码管理 */
		list.add(new Menu("09","1900","密码管理 "));
			list.add(new Menu("0901","PAD_XGMM","密码修改","SrxPubMenuUIActivity","2"));
			// The snapshot is taken after every add so filterByChannel can rebuild list from
			// scratch. Without it, entries removed for one channel could not come back after a
			// login under another channel.
			fullList = new ArrayList<Menu>(list);
	}

	/**
	 * Rebuilds list from the whole tree when the logged-in user's channel differs from the one
	 * it was last filtered for.
	 */
	private static void filterByChannel() {
			// The tree is filtered for whichever user is logged in when the menu is read, and
			// filtered again when a later login brings a different channel.
			String crmChannel = com.sylevel.bussiness.sys.SysEmpuser.getLoginUser().getChannel();
			// Skips the rebuild when the channel is unchanged, so repeated getModuleTree or
			// getFirstModule calls reuse the filtered list. On the first call listChannel is null
			// and the rebuild runs.
			if (listChannel != null && listChannel.equals(crmChannel))
				return;
			// Starts from a fresh copy of the whole tree each time, so removals made for one
			// channel never carry over to another.
			list = new ArrayList<Menu>(fullList);
			// Maps a section's two-digit prefix to the channels allowed to see it. Sections absent
			// from this map, such as "00" and "09", are never removed.
			HashMap<String,String> menuChannel = new HashMap<String,String>();
			menuChannel.put("01", "4|6|7");
			menuChannel.put("02", "4|6|7");
			menuChannel.put("03", "4|6|7");
			menuChannel.put("04", "4|6|7");
			menuChannel.put("05", "1");
			menuChannel.put("06", "1");
			menuChannel.put("08", "1");
			menuChannel.put("10", "1");
			
			menuChannel.put("15", "3");
			menuChannel.put("16", "3");
			menuChannel.put("18", "3");
			menuChannel.put("19", "3");

			//银代财富
			menuChannel.put("25", "8");
			menuChannel.put("26", "8");
			menuChannel.put("28", "8");
			menuChannel.put("23", "8");
			menuChannel.put("29", "8");
			
			// 移除当前登录用户渠道不可访问的菜单
			for( String key :menuChannel.keySet()){
				// Walks backwards so that removing index i does not shift the entries still to be
				// visited. A forward loop would skip the entry after each removal.
				for(int i=list.size()-1; i>=0; i--) {
					Menu m = list.get(i);
					String sModuleId = m.getModule();
					// This is a prefix match: key "08" matches "08", "0803" and "080301", so a
					// section and all its descendants are kept or removed together.
					if(sModuleId.indexOf(key) == 0) {
						String channel = menuChannel.get(key);
						// The mapped value is split into pieces, and the entry is kept if the
						// login channel equals any piece. For example, with channel "1", module
						// "0803" (key "08", value "1") is kept. Module "0101" (key "01", value
						// "4|6|7") yields no piece equal to "1" and is removed.
						String[] ary = channel.split("|");
						boolean b = false;
						for(int j=0; j<ary.length; j++) {
							if(crmChannel.equals(ary[j])) {
								b = true;
							}
						}
						if(!b)
							list.remove(i);
					}
				}
			}
			// Recorded only after filtering finishes, so the next call with the same channel
			// returns early.
			listChannel = crmChannel;
	}
	
	/**
	 * Records one granted module code, and repeated calls for the same code keep the first name.
	 * Nothing in this class removes entries, so codes granted under an earlier login stay in the
	 * map.
	 */
	public static void setNodeRight(String sModuleId, String sModuleName){
		if(mapModule == null)
			mapModule = new HashMap<String, String>();
		if(!mapModule.containsKey(sModuleId))
			mapModule.put(sModuleId, sModuleName);
	}
	
	public static List<Menu> getModuleTree() {
		// Filters first so the returned list matches the channel of whoever is logged in now.
		filterByChannel();
		// Returns the shared list itself, not a copy. Callers see the same object until a channel
		// change makes filterByChannel assign a new list; references taken earlier keep the old
		// contents.
		return list;
	}

	/**
	 * Looks up this entry's module code in the granted map; the menu id is not consulted here.
	 */
	public boolean isRight()
	{
		boolean bRight = false;
		if(mapModule != null)
		{
			String sModuleId = this.getModule();
			if(mapModule.containsKey(sModuleId))
			{
				bRight = true;
			}
		}
		return bRight;
	}
	
	/**
	 * Returns the first entry in list order that has a non-empty URL and is granted. It returns
	 * null when none qualifies, including before anything has been granted. Entries without a URL
	 * are skipped even if granted.
	 */
	public static Menu getFirstModule()
    {
		filterByChannel();
		Iterator<Menu> iterator = list.iterator();		
		while(iterator.hasNext())
		{
			Menu mod = iterator.next();		
			if (!StringUtil.isNullOrEmpty(mod.getMenuURL())) {		
				if (mod.isRight()) {		
					return mod;
				}
			}
		}
		return null;		
    } 

	/**
	 * This form has no URL. The other constructors add the target activity class name and then a
	 * flag string or a parameter map, all passed unchanged to MenuEntity.
	 */
	public Menu(String sModule, String menuId, String menuName) {
		super(sModule, menuId, menuName);
	}

	public Menu(String sModule, String menuId, String menuName, String MenuUrl) {
		super(sModule, menuId, menuName, MenuUrl);
	}

	public Menu(String sModule, String menuId, String menuName, String MenuUrl,
			String MenuFlag) {
		super(sModule, menuId, menuName, MenuUrl, MenuFlag);
	}
	
	/**
	 * Used for entries whose activity is shared and needs extra values, such as the TYPE-keyed
	 * customer lists in the static block.
	 */
	public Menu(String sModule, String menuId, String menuName, String MenuUrl,
			HashMap<String, String> mapParam) {
		super(sModule, menuId, menuName, MenuUrl, mapParam);
		
	}
}
