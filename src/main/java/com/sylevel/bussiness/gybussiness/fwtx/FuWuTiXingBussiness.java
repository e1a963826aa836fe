/*
 * Collects service-reminder rows for the logged-in user from five remote transactions into one
 * list of FuWuTiXingEntivity objects. getXinQiYuebaoDan is the entry point: it runs its own query,
 * then calls the four other query methods in a fixed order. Each of those appends its rows to the
 * shared listFuwutixing field and tags them with a FLAG from "1" to "5". Every method follows the
 * same path: build a WSUnit with a transaction code and the login user's credentials, wrap a
 * PARAMLIST as input, call SrxUtil.CallService, map the result code, then turn the DATAITEMLIST
 * children into entities.
 */
package com.sylevel.bussiness.gybussiness.fwtx;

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

public class FuWuTiXingBussiness {

	/**
	 * Shared by all five query methods and never cleared in this class, so rows accumulate across
	 * calls on the same instance. Calling getXinQiYuebaoDan twice on one object returns the first
	 * run's rows followed by the second run's. Error results also hand back this list with
	 * whatever it already holds.
	 */
	private ArrayList<FuWuTiXingEntivity> listFuwutixing = new ArrayList<FuWuTiXingEntivity>();

	/*
	 * 新契约保单
	 */
	public ReturnResult getXinQiYuebaoDan() {
		// 调用原接口：
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_CX;
		// Credentials are read from the current login user on every call, so a logged-in user must
		// exist before any query runs.
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// Only this query filters by the user's employee ID; the four follow-up queries send an
		// empty YWYID element.
		sb.append(String.format("<YWYID>%s</YWYID>", SysEmpuser.getLoginUser()
				.getEmpId()));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			// A failure while setting the input is only printed; the service call below still goes
			// ahead with whatever input the WSUnit holds.
			e.printStackTrace();
		}

		WSUnit unitRtn = SrxUtil.CallService(info);
		// Result mapping shared by all five methods: "-2" when hasTrans() is false, "-1" when the
		// service's ResultCode is "-1", otherwise parsing proceeds and the method ends with "0".
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, listFuwutixing);
		}
		if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultMsg, listFuwutixing);
		}

		// 解析返回对象
		Element custinfo = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");

		// Assumes the output node has a DATAITEMLIST child, where each child element is one row.
		// Fields are read by tag name, and JDOM's getChildText yields null for an absent tag,
		// which is stored as is.
		@SuppressWarnings("rawtypes")
		List tsList = custinfo.getChildren();
		// 解析返回对象
		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			// FLAG records which query produced the row: "1" here, then "2" to "5" in the order
			// the follow-up methods are called below.
			fuWuTiXingEntity.setFLAG("1");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// UWFLAG is translated through the GY_FWTX_RGHBJL code table; an unknown or missing
			// code gives an empty string rather than null.
			SysCode rghbjl = SysCode.getCode("GY_FWTX_RGHBJL", el.getChildText("UWFLAG"));
			if(rghbjl != null){
				fuWuTiXingEntity.setRGHBJL(rghbjl.CodeDesc);
			}else{
				fuWuTiXingEntity.setRGHBJL("");
			}
			fuWuTiXingEntity.setDLRDM(el.getChildText("AGENTCODE"));
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		// These four calls run only after this query has succeeded, and their ReturnResults are
		// discarded. Each one contributes only by appending to listFuwutixing, so if one returns
		// "-1" or "-2", this method still reports "0" with the rows gathered so far.
		getXinQiYueChuShen();
		getXinQiYueWenTiJian();
		getXinQiYueQianDanBuChengGong();
		getXinQiYueHuaKuanBuChengGongCuiJiao();
		return new ReturnResult("0", "", listFuwutixing);
	}

	/*
	 * 新契约初审
	 */
	public ReturnResult getXinQiYueChuShen() {
		// 调用原接口：
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_CSCX;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		// YWYID is sent empty, so the credentials set above are the only per-user data in this
		// request.
		sb.append(String.format("<YWYID></YWYID>"));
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

		// 解析返回对象
		Element custinfo = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");

		@SuppressWarnings("rawtypes")
		List tsList = custinfo.getChildren();
		// 解析返回对象
		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("2");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			// Unlike the other queries, a blank premium becomes "0" here; for example, an empty
			// SUMPREM element stores BF as "0" instead of "".
			if (StringUtil.isNullOrEmpty(el.getChildText("SUMPREM"))) {
				fuWuTiXingEntity.setBF("0");
			} else {
				fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			}
			fuWuTiXingEntity.setCCCSSJ(el.getChildText("INPUTDATE"));
			fuWuTiXingEntity.setCSJLRQ(el.getChildText("RESULTDATE"));
			fuWuTiXingEntity.setCSTGRQ(el.getChildText("ENDDATE"));
			// RESULT and REASON are both decoded through code tables (GY_FWTX_CSJL and
			// GY_FWTX_BTGYY). Each falls back to "" when the lookup returns null.
			SysCode csjl = SysCode.getCode("GY_FWTX_CSJL", el.getChildText("RESULT"));
			if(csjl != null){
				fuWuTiXingEntity.setCSJL(csjl.CodeDesc);
			}else{
				fuWuTiXingEntity.setCSJL("");
			}
			
			SysCode btgyy = SysCode.getCode("GY_FWTX_BTGYY", el.getChildText("REASON"));
			if(btgyy != null){
				fuWuTiXingEntity.setBTGYY(btgyy.CodeDesc);
			}else{
				fuWuTiXingEntity.setBTGYY("");
			}
			
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		// Returns the whole shared list, including rows added by earlier queries, not just this
		// query's rows.
		return new ReturnResult("0", "", listFuwutixing);
	}

	/*
	 * 新契约问题件
	 */
	public ReturnResult getXinQiYueWenTiJian() {
		// 调用原接口：
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_WTJ;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID></YWYID>"));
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

		// 解析返回对象
		Element custinfo = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");

		@SuppressWarnings("rawtypes")
		List tsList = custinfo.getChildren();
		// 解析返回对象
		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("3");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// ISSUETYPE is decoded through GY_FWTX_WTJLXBM with the same empty-string fallback
			// when no code matches.
			SysCode wtjlx = SysCode.getCode("GY_FWTX_WTJLXBM", el.getChildText("ISSUETYPE"));
			if(wtjlx != null){
				fuWuTiXingEntity.setWTJLXBM(wtjlx.CodeDesc);
			}else{
				fuWuTiXingEntity.setWTJLXBM("");
			}
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		return new ReturnResult("0", "", listFuwutixing);
	}

	/*
	 * 新契约签单不成功
	 */
	public ReturnResult getXinQiYueQianDanBuChengGong() {
		// 调用原接口：
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_QDBCG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID></YWYID>"));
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

		// 解析返回对象
		Element custinfo = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");

		@SuppressWarnings("rawtypes")
		List tsList = custinfo.getChildren();
		// 解析返回对象
		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("4");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// ERRINFO is stored verbatim as the failure reason, with no code-table lookup.
			fuWuTiXingEntity.setBCGYY(el.getChildText("ERRINFO"));
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		return new ReturnResult("0", "", listFuwutixing);
	}

	/*
	 * 新契约划款不成功催缴
	 */
	public ReturnResult getXinQiYueHuaKuanBuChengGongCuiJiao() {
		// 调用原接口：
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_FWTX_HKBCG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<YWYID></YWYID>"));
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

		// 解析返回对象
		Element custinfo = unitRtn.getOutputDataNode().getChild(
				"DATAITEMLIST");

		@SuppressWarnings("rawtypes")
		List tsList = custinfo.getChildren();
		// 解析返回对象
		for (int i = 0; i < tsList.size(); i++) {
			FuWuTiXingEntivity fuWuTiXingEntity = new FuWuTiXingEntivity();
			Element el = (Element) tsList.get(i);
			fuWuTiXingEntity.setFLAG("5");
			fuWuTiXingEntity.setTBDH(el.getChildText("PRTNO"));
			fuWuTiXingEntity.setTBRKHH(el.getChildText("APPNTNO"));
			fuWuTiXingEntity.setTBRXM(el.getChildText("APPNTNAME"));
			fuWuTiXingEntity.setBF(el.getChildText("SUMPREM"));
			// The account state, account date and REMIND texts are copied raw, without code-table
			// translation.
			fuWuTiXingEntity.setDZZT(el.getChildText("ENTERACCSTATE"));
			fuWuTiXingEntity.setDZRQ(el.getChildText("ENTERACCDATE"));
			fuWuTiXingEntity.setCJZT(el.getChildText("REMIND"));
			fuWuTiXingEntity.setFSSJ(el.getChildText("MAKEDATE"));
			fuWuTiXingEntity.setXGSJ(el.getChildText("MODIFYDATE"));
			listFuwutixing.add(fuWuTiXingEntity);
		}
		return new ReturnResult("0", "", listFuwutixing);
	}
}
