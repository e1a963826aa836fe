/*
 * Collects service reminders for the logged-in user by calling several remote query transactions.
 * Each returned DATAITEMLIST entry is appended, as a FuWuTiXingEntivity, to one shared instance
 * list. getXinQiYuebaoDan runs its own query and then the four sub-queries in a fixed order, so
 * its list mixes rows tagged FLAG "1" to "5" by the query that produced them. Each query sets a
 * transaction code and credentials, sends a PARAMLIST with YWYID, returns "-2" or "-1" on failure,
 * and otherwise maps child elements and returns "0". getKeHuFuWuXinXi parses "§"-separated text
 * instead of named children and sets no FLAG.
 */
package com.sylevel.bussiness.yfcfbussiness.fwtx;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.fuwutixing.FuWuTiXingEntivity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 服务提醒
 */
public class FuWuTiXingBussiness {
	/**
	 * Shared by every query method and never cleared, so rows build up across calls on the same
	 * instance. Every ReturnResult, including error ones, hands back this same list with whatever
	 * earlier calls added.
	 */
	private ArrayList<FuWuTiXingEntivity> listFuwutixing = new ArrayList<FuWuTiXingEntivity>();

	/**
	 * 信启月-保单提醒，并追加初审、问题件、签单不成功、划款不成功催缴的提醒
	 * 
	 * @return
	 */
	public ReturnResult getXinQiYuebaoDan() {
		WSUnit info = new WSUnit();
		// Each method uses its own transaction code; credentials are read from the logged-in user
		// afresh on every call.
		info.TransCode = ETransCode.GY_FWTX_CX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// The main query sends the logged-in user's id as YWYID, while the four sub-queries send
		// an empty YWYID.
		sb.append(String.format("<YWYID>%s</YWYID>", SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// An early return here skips all four sub-queries.
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}
		Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		// getChild returns null when DATAITEMLIST is absent, and getChildren would then throw, so
		// a successful response must contain that element.
		List<?> tsList = custinfo.getChildren();

		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("1");
			// JDOM getChildText returns null for a missing child, so an absent element leaves that
			// field null.
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// UWFLAG is stored as its GY_FWTX_RGHBJL CodeDesc, or "" when getCode returns null;
			// the raw code is not kept.
			SysCode rghbjl = SysCode.getCode("GY_FWTX_RGHBJL", el.getChildText("UWFLAG"));
			if (rghbjl != null) {
				fuWuTiXingEntity.setRGHBJL(rghbjl.CodeDesc);
			} else {
				fuWuTiXingEntity.setRGHBJL("");
			}
			fuWuTiXingEntity.setDLRDM(el.getChildText("AGENTCODE"));
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		// The sub-query results are ignored, so a failing sub-query just adds no rows and this
		// method still returns "0". Row order follows call order: main rows, then ChuShen,
		// WenTiJian, QianDanBuChengGong and HuaKuanBuChengGongCuiJiao rows.
		getXinQiYueChuShen();
		getXinQiYueWenTiJian();
		getXinQiYueQianDanBuChengGong();
		getXinQiYueHuaKuanBuChengGongCuiJiao();
		String tips = "";
		return new ReturnResult("0", tips, listFuwutixing);
	}

	/**
	 * 信启月-初审提醒
	 * 
	 * @return
	 */
	public ReturnResult getXinQiYueChuShen() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_CSCX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// YWYID is sent empty here, unlike the main query.
		sb.append(String.format("<YWYID>%s</YWYID>", ""));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			// The list returned on failure already holds the main query's rows when this is called
			// from getXinQiYuebaoDan, which ignores this result.
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}
		Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List<?> tsList = custinfo.getChildren();

		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("2");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			// If StringUtil.isNullOrEmpty reports SUMPREM as null or empty, BF is stored as "0";
			// the other queries copy SUMPREM directly and may leave BF null.
			if (StringUtil.isNullOrEmpty(el.getChildText("SUMPREM"))) {
				fuWuTiXingEntity.setBF("0");
			} else {
				fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			}
			fuWuTiXingEntity.setCCCSSJ(el.getChildText("INPUTDATE"));
			fuWuTiXingEntity.setCSJLRQ(el.getChildText("RESULTDATE"));
			fuWuTiXingEntity.setCSTGRQ(el.getChildText("ENDDATE"));

			// RESULT and REASON are each stored as their code description, or "" when getCode
			// returns null.
			SysCode csjl = SysCode.getCode("GY_FWTX_CSJL", el.getChildText("RESULT"));
			if (csjl != null) {
				fuWuTiXingEntity.setCSJL(csjl.CodeDesc);
			} else {
				fuWuTiXingEntity.setCSJL("");
			}
			
			SysCode btgyy = SysCode.getCode("GY_FWTX_BTGYY", el.getChildText("REASON"));
			if (btgyy != null) {
				fuWuTiXingEntity.setBTGYY(btgyy.CodeDesc);
			} else {
				fuWuTiXingEntity.setBTGYY("");
			}
			
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));

			listFuwutixing.add(fuWuTiXingEntity);
		}

		String tips = "";
		// The "0" result carries the whole shared list, not just the rows this query added.
		return new ReturnResult("0", tips, listFuwutixing);
	}

	/**
	 * 信启月-问题件
	 * 
	 * @return
	 */
	public ReturnResult getXinQiYueWenTiJian() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_WTJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID>%s</YWYID>", ""));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}
		Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List<?> tsList = custinfo.getChildren();

		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("3");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));

			// ISSUETYPE is stored as its GY_FWTX_WTJLXBM description, or "" when the lookup
			// returns null.
			SysCode wtjlx = SysCode.getCode("GY_FWTX_WTJLXBM", el.getChildText("ISSUETYPE"));
			if (wtjlx != null) {
				fuWuTiXingEntity.setWTJLXBM(wtjlx.CodeDesc);
			} else {
				fuWuTiXingEntity.setWTJLXBM("");
			}
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		String tips = "";
		return new ReturnResult("0", tips, listFuwutixing);
	}

	/**
	 * 信启月-签单不成功
	 * 
	 * @return
	 */
	public ReturnResult getXinQiYueQianDanBuChengGong() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_QDBCG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID>%s</YWYID>", ""));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}
		Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List<?> tsList = custinfo.getChildren();

		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("4");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// ERRINFO text is stored directly, without a code lookup.
			fuWuTiXingEntity.setBCGYY(el.getChildText("ERRINFO"));
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		String tips = "";
		return new ReturnResult("0", tips, listFuwutixing);
	}

	/**
	 * 信启月-划款不成功催缴
	 * 
	 * @return
	 */
	public ReturnResult getXinQiYueHuaKuanBuChengGongCuiJiao() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_HKBCG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID>%s</YWYID>", ""));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}
		Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List<?> tsList = custinfo.getChildren();

		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("5");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// ENTERACCSTATE, ENTERACCDATE and REMIND are copied as raw text; no field in this
			// query goes through SysCode.
			fuWuTiXingEntity.setDZZT(el.getChildText("ENTERACCSTATE"));
			fuWuTiXingEntity.setDZRQ(el.getChildText("ENTERACCDATE"));
			fuWuTiXingEntity.setCJZT(el.getChildText("REMIND"));
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		String tips = "";
		return new ReturnResult("0", tips, listFuwutixing);
	}

	/**
	 * 客户服务信息
	 * 
	 * @return
	 */
	public ReturnResult getKeHuFuWuXinXi() {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.YDCF_FWTX_KH;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Like the main query, this one sends the logged-in user's id as YWYID.
		sb.append(String.format("<YWYID>%s</YWYID>", SysEmpuser.getLoginUser().getEmpId()));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}
		Element custinfo = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
		List<?> tsList = custinfo.getChildren();

		for (int i = 0; i < tsList.size(); i++) {
			// Unlike the other queries, this one sets no FLAG.
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			// Limit -1 keeps trailing empty fields; each entry must hold at least six fields or
			// the indexing below throws.
			String[] aryList = el.getText().split("§", -1);
			fuWuTiXingEntity.setTBRKHH(aryList[0]);
			fuWuTiXingEntity.setKHXM(aryList[1]);
			fuWuTiXingEntity.setKHQKJL(aryList[2]);
			fuWuTiXingEntity.setFWGJXS(aryList[3]);
			fuWuTiXingEntity.setFWSJ(aryList[4]);
			fuWuTiXingEntity.setXCLXSJ(aryList[5]);

			// These rows go into the same list as the reminder rows, so calling this after
			// getXinQiYuebaoDan on one instance returns both kinds together.
			listFuwutixing.add(fuWuTiXingEntity);
		}
		String tips = "";
		return new ReturnResult("0", tips, listFuwutixing);
	}
}
