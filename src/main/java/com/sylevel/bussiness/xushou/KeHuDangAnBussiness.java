/*
 * Reads and maintains customer archive records through a remote transaction service, with one
 * public method per transaction and no fields. Each method builds a WSUnit holding a transaction
 * code and the employee ID and password of the user that SysEmpuser reports as logged in. It then
 * writes its arguments into a small XML fragment, escaping text through escapeXml, passes that to
 * setInputDataByCheck and SrxUtil.CallService, and maps the reply to a ReturnResult. The code is
 * "-2" when hasTrans() is false, "-1" when ResultCode equals "-1", and otherwise "0", though the
 * save method adds one more check. Query methods turn each child of the output's DATAITEMLIST into
 * one entity by copying named child texts.
 */
package com.sylevel.bussiness.xushou;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.GeRenLiuShuiEntity;
import com.sylevel.dao.entity.bzbk.GeRenXinXiEntity;
import com.sylevel.dao.entity.bzbk.JiaTingBaoZhangEntity;
import com.sylevel.dao.entity.bzbk.LiShiTouBaoEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * JDOM's getChildren returns a raw List, and its items are cast to Element, so the unchecked and
 * rawtypes warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class KeHuDangAnBussiness {
	// Queries XS_KHDA_CX by customer number. For example, id "C01" is sent as
	// <PARAMLIST><CUSTNO>C01</CUSTNO></PARAMLIST>, and each returned row becomes one
	// GeRenLiuShuiEntity in the result list.
	public ReturnResult getGeRenLiuShuiInfo(String id)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.XS_KHDA_CX;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// The list is created before the call so that both error results carry an empty list
		// rather than null.
		ArrayList<GeRenLiuShuiEntity> LSObj=new ArrayList<GeRenLiuShuiEntity>();
		// 拼成接口需要的格式
		StringBuffer sb = new StringBuffer();
		//输入字段
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(id)));
		sb.append("</PARAMLIST>");
		// An exception from setInputDataByCheck is only printed, and execution continues to
		// CallService anyway.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		//调用公共交易，返回WSUnit
		WSUnit unitRtn = SrxUtil.CallService(info);
		//公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			// A false hasTrans() is reported as "-2" together with the reply's message, before
			// ResultCode is looked at.
			return new ReturnResult("-2", unitRtn.ResultMsg,LSObj);
		}else{
			// Any ResultCode other than "-1" counts as success, including a null one, because the
			// literal is the receiver of equals.
			if(!"-1".equals(unitRtn.ResultCode))
			{
				// Rows are the children of DATAITEMLIST. If that element has no children, the loop
				// does nothing and the result is "0" with an empty list.
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lstCustTZ=elCustList.getChildren();
				for(int i=0;i<lstCustTZ.size();i++){
					GeRenLiuShuiEntity lsEntity=new GeRenLiuShuiEntity();
					Element element = (Element)lstCustTZ.get(i);
					// getChildText yields null for a child that is absent, so fields missing from
					// a row stay null on the entity and no error is raised.
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					lsEntity.set_CUSTNO(element.getChildText("CUSTNO"));
					lsEntity.set_JLSJ(element.getChildText("JLSJ"));
					lsEntity.set_HYLB(element.getChildText("HYLB"));
					lsEntity.set_ZYDM(element.getChildText("ZYDM"));
					lsEntity.set_ZW(element.getChildText("ZW"));
					lsEntity.set_SR(element.getChildText("SR"));
					// The wire tag AHTYPE fills the AHLX property. SaveGeRenLiuShuiInfo writes
					// AHLX back under the same AHTYPE tag, so a rename must change both places.
					lsEntity.set_AHLX(element.getChildText("AHTYPE"));
					lsEntity.set_AH(element.getChildText("AH"));
					lsEntity.set_BZ(element.getChildText("BZ"));
					lsEntity.set_CHANNEL(element.getChildText("CHANNEL"));
					lsEntity.set_SUBCHANNEL(element.getChildText("SUBCHANNEL"));
					lsEntity.set_MOD_UID(element.getChildText("MOD_UID"));
					lsEntity.set_MOD_DATE(element.getChildText("MOD_DATE"));
					lsEntity.set_MARRIAGE(element.getChildText("MARRIAGE"));
					lsEntity.set_JTSR(element.getChildText("JTSR"));
					lsEntity.set_SHYXL(element.getChildText("SHYXL"));
					lsEntity.set_ZJSNL(element.getChildText("ZJSNL"));
					// These display-name fields and USERNAME are filled only by this query.
					// GeRenXiangXiByLSBH maps the same base fields but reads ISMOD instead.
					lsEntity.set_HYLBNAME(element.getChildText("HYLBNAME"));
					lsEntity.set_ZYDMNAME(element.getChildText("ZYDMNAME"));
					lsEntity.set_ZWNAME(element.getChildText("ZWNAME"));
					lsEntity.set_MARRIAGENAME(element.getChildText("MARRIAGENAME"));
					lsEntity.set_JTSRNAME(element.getChildText("JTSRNAME"));
					lsEntity.set_SHYXLNAME(element.getChildText("SHYXLNAME"));
					lsEntity.set_ZJSNLNAME(element.getChildText("ZJSNLNAME"));
					lsEntity.set_USERNAME(element.getChildText("USERNAME"));
					LSObj.add(lsEntity);
				}
				// Success carries an empty message and the list in reply order, which may be
				// empty.
				return new ReturnResult("0", "",LSObj);
			}else{
				return new ReturnResult("-1", unitRtn.ResultMsg,LSObj);
			}
		}
	}
	
	// Same flow as getGeRenLiuShuiInfo, but it calls ArchivesFamliyInfo_SELECT and fills
	// JiaTingBaoZhangEntity rows; it also keys the request on CUSTNO.
	public ReturnResult getJiaTingBaoZhangInfo(String id)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.ArchivesFamliyInfo_SELECT;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<JiaTingBaoZhangEntity> JTObj=new ArrayList<JiaTingBaoZhangEntity>();
		// 拼成接口需要的格式
		StringBuffer sb = new StringBuffer();
		//输入字段
		sb.append("<PARAMLIST>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(id)));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		//调用公共交易，返回WSUnit
		WSUnit unitRtn = SrxUtil.CallService(info);
		//公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			return new ReturnResult("-2", unitRtn.ResultMsg,JTObj);
		}else{
			if(!"-1".equals(unitRtn.ResultCode))
			{
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lstCustTZ=elCustList.getChildren();
				for(int i=0;i<lstCustTZ.size();i++){
					JiaTingBaoZhangEntity lsEntity=new JiaTingBaoZhangEntity();
					Element element = (Element)lstCustTZ.get(i);
					lsEntity.set_USERNAME(element.getChildText("USERNAME"));
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					lsEntity.set_CUSTNO(element.getChildText("CUSTNO"));
					lsEntity.set_JLSJ(element.getChildText("JLSJ"));
					lsEntity.set_CYXM(element.getChildText("CYXM"));
					lsEntity.set_XB(element.getChildText("XB"));
					lsEntity.set_NL(element.getChildText("NL"));
					lsEntity.set_HYZK(element.getChildText("HYZK"));
					lsEntity.set_JS(element.getChildText("JS"));
					lsEntity.set_BZLX(element.getChildText("BZLX"));
					lsEntity.set_NJBF(element.getChildText("NJBF"));
					lsEntity.set_BZ(element.getChildText("BZ"));
					lsEntity.set_CHANNEL(element.getChildText("CHANNEL"));
					lsEntity.set_SUBCHANNEL(element.getChildText("SUBCHANNEL"));
					lsEntity.set_MOD_UID(element.getChildText("MOD_UID"));
					lsEntity.set_MOD_DATE(element.getChildText("MOD_DATE"));
					
					// Each code field above has a matching *NAME text in the reply, and both are
					// kept side by side on the entity.
					lsEntity.set_XBNAME(element.getChildText("XBNAME"));
					lsEntity.set_HYZKNAME(element.getChildText("HYZKNAME"));
					lsEntity.set_JSNAME(element.getChildText("JSNAME"));
					lsEntity.set_BZLXNAME(element.getChildText("BZLXNAME"));
					lsEntity.set_NJBFNAME(element.getChildText("NJBFNAME"));
					JTObj.add(lsEntity);
				}
				return new ReturnResult("0", "",JTObj);
			}else{
				return new ReturnResult("-1", unitRtn.ResultMsg,JTObj);
			}
		}
	}

	// Calls CUST_HIS_CONTINFO. The request tag here is ACCCUSTNO, not CUSTNO, and only RISKNAME
	// and SIGNDATE are kept from each row.
	public ReturnResult getLishiTouBaoInfoById(String id)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.CUST_HIS_CONTINFO;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<LiShiTouBaoEntity> lsObj=new ArrayList<LiShiTouBaoEntity>();
		// 拼接接口的格式
		StringBuffer sb= new StringBuffer();
		//输入字段
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>",escapeXml(id)));
		sb.append("</PARAMLIST>");
		try{
			info.setInputDataByCheck(sb.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		//调用公共交易，返回WSUnit
		WSUnit unitRtn = SrxUtil.CallService(info);
		//公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			return new ReturnResult("-2",unitRtn.ResultMsg,lsObj);
		}else{
			if(!"-1".equals(unitRtn.ResultCode)){
				Element elCustList=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lstCustTZ=elCustList.getChildren();
				// The variable is declared once, but a new entity is created on every pass, so
				// each list entry is a separate object.
				LiShiTouBaoEntity lsEntity;
				for(int i=0;i<lstCustTZ.size();i++){
					lsEntity=new LiShiTouBaoEntity();
					Element element=(Element) lstCustTZ.get(i);
					lsEntity.set_RISKNAME(element.getChildText("RISKNAME"));
					lsEntity.set_SIGNDATE(element.getChildText("SIGNDATE"));
					lsObj.add(lsEntity);
				}
				return new ReturnResult("0", "",lsObj);
			}else{
				return new ReturnResult("-1", unitRtn.ResultMsg,lsObj);
			}
		}
	}
	
	// Calls CUST_BASE_INFO keyed on ACCCUSTNO and builds one GeRenXinXiEntity per row. Where each
	// contact and identity field is taken from depends on the row's ISCMBCCUSTOMER flag.
	public ReturnResult getGeRenXinxiById(String id)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.CUST_BASE_INFO;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		ArrayList<GeRenXinXiEntity> grObj=new ArrayList<GeRenXinXiEntity>();
		// 拼接接口的格式
		StringBuffer sb= new StringBuffer();
		//输入字段
		sb.append("<PARAMLIST>");
		sb.append(String.format("<ACCCUSTNO>%s</ACCCUSTNO>",escapeXml(id)));
		sb.append("</PARAMLIST>");
		try{
			info.setInputDataByCheck(sb.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		//调用公共交易，返回WSUnit
		WSUnit unitRtn = SrxUtil.CallService(info);
		//公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			return new ReturnResult("-2",unitRtn.ResultMsg,grObj);
		}else{
			if(!"-1".equals(unitRtn.ResultCode)){
				Element elCustList=unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lstCustTZ=elCustList.getChildren();
				GeRenXinXiEntity lsEntity;
				for(int i=0;i<lstCustTZ.size();i++){
					lsEntity=new GeRenXinXiEntity();
					Element element=(Element) lstCustTZ.get(i);
					lsEntity.setCustno(element.getChildText("CUSTNO"));
					lsEntity.setKehulaiyuan(element.getChildText("KHLY"));
					lsEntity.setName(element.getChildText("CUSTNAME"));
					// Worked case: with ISCMBCCUSTOMER "1", HXPAPERNO empty and CRMPAPERNO "X",
					// the ID number becomes "X". Sex prefers APPNTSEX over SEX rather than an
					// HX/CRM pair. Any other flag value, including a missing child (null), takes
					// the CRM-only branch.
					lsEntity.setISCMBCCUSTOMER(element.getChildText("ISCMBCCUSTOMER"));
					//ISCMBCCUSTOMER为1时，优先取HX字段，为空再取CRM字段
					if("1".equals(element.getChildText("ISCMBCCUSTOMER")))
					{	
						//获取性别 
						if(!StringUtil.isNullOrEmpty(element.getChildText("APPNTSEX")))
							lsEntity.setSex(element.getChildText("APPNTSEX"));
						else lsEntity.setSex(element.getChildText("SEX"));
						//获取证件类型
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXPAPERTYPE")))
							lsEntity.setZhengjianType(element.getChildText("HXPAPERTYPE"));
						else lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));
						//获取证件号码
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXPAPERNO")))
							lsEntity.setZhengjianhaoma(element.getChildText("HXPAPERNO"));
						else lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));
						//获取生日
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXBRITHDAY")))
							lsEntity.setBirthday(element.getChildText("HXBRITHDAY"));
						else lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));
						//获取手机
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXMOBILEPHONE")))
							lsEntity.setShouji(element.getChildText("HXMOBILEPHONE"));
						else lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));
						//获取办公电话
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXDWDH")))
							lsEntity.setBangongshi(element.getChildText("HXDWDH"));
						else lsEntity.setBangongshi(element.getChildText("CRMDWDH"));
						//获取家庭电话
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXPHONE")))
							lsEntity.setJiatingdianhua(element.getChildText("HXPHONE"));
						else lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));
						//获取联系地址
						if(!StringUtil.isNullOrEmpty(element.getChildText("HXADDRESS")))
							lsEntity.setDizhi(element.getChildText("HXADDRESS"));
						else lsEntity.setDizhi(element.getChildText("CRMADDRESS"));
					} 
					else  //只取CRM字段
					{
						// These eight setters match the eight in the branch above. Adding a field
						// to one branch without the other leaves it unset for one kind of
						// customer.
						lsEntity.setSex(element.getChildText("SEX"));  //性别
						lsEntity.setZhengjianType(element.getChildText("CRMPAPERTYPE"));  //证件类型
						lsEntity.setZhengjianhaoma(element.getChildText("CRMPAPERNO"));  //证件号码
						lsEntity.setBirthday(element.getChildText("CRMBRITHDAY"));  //生日
						lsEntity.setShouji(element.getChildText("CRMMOBILEPHONE"));  //手机
						lsEntity.setBangongshi(element.getChildText("CRMDWDH"));  //办公电话
						lsEntity.setJiatingdianhua(element.getChildText("CRMPHONE"));  //家庭电话
						lsEntity.setDizhi(element.getChildText("CRMADDRESS"));  //联系地址
					}
					// The remaining fields are copied the same way whatever the flag is.
					lsEntity.setQQ(element.getChildText("QQ"));  //QQ
					lsEntity.setMSN(element.getChildText("MSN"));  //MSN
					lsEntity.setWeixin(element.getChildText("WX"));  //微信
					lsEntity.setEmail(element.getChildText("EMAIL"));  //电子邮箱
					lsEntity.setQita(element.getChildText("OTHER"));  //其他
					lsEntity.setQuyu(element.getChildText("AGENTAREA"));  //区域
					lsEntity.setZuquyu(element.getChildText("AGENTGRPAREA"));  //组区域
					lsEntity.setSingleFlag(element.getChildText("SINGLEFLAG"));
					grObj.add(lsEntity);
				}
				return new ReturnResult("0", "",grObj);
			}else{
				return new ReturnResult("-1", unitRtn.ResultMsg,grObj);
			}
		}
	}
	
	// Sends a GeRenLiuShuiEntity to XS_KHDA_TJ. sAddOrEdit is echoed as OPTTYPE. Every result
	// carries null data, so callers learn only the code and message.
	public ReturnResult SaveGeRenLiuShuiInfo(GeRenLiuShuiEntity lsObj,String sAddOrEdit)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.XS_KHDA_TJ;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		//拼接接口格式
		StringBuffer sb = new StringBuffer();
		// The root element of this request is ARCHIVESCUSTINFO, not the PARAMLIST used by the
		// other requests.
		sb.append("<ARCHIVESCUSTINFO>");
		// Only the exact string "1" adds the LSBH tag. For example, "1" with LSBH "L9" puts
		// <LSBH>L9</LSBH> first, while any other value sends no LSBH at all.
		if("1".equals(sAddOrEdit))
		{
			sb.append(String.format("<LSBH>%s</LSBH>",escapeXml(lsObj.get_LSBH())));
		}
		// CUSTNO is written unconditionally. The fields after it are skipped when
		// StringUtil.isNullOrEmpty flags them, so a blank property sends no tag rather than an
		// empty one.
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",escapeXml(lsObj.get_CUSTNO())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_HYLB()))
			sb.append(String.format("<HYLB>%s</HYLB>",escapeXml(lsObj.get_HYLB())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_JLSJ()))
			sb.append(String.format("<JLSJ>%s</JLSJ>",escapeXml(lsObj.get_JLSJ())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_ZYDM()))
			sb.append(String.format("<ZYDM>%s</ZYDM>",escapeXml(lsObj.get_ZYDM())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_ZW()))
			sb.append(String.format("<ZW>%s</ZW>",escapeXml(lsObj.get_ZW())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_SR()))
			sb.append(String.format("<SR>%s</SR>",escapeXml(lsObj.get_SR())));
		// The AHLX property goes out under the AHTYPE tag, matching how the queries read it back.
		if(!StringUtil.isNullOrEmpty(lsObj.get_AHLX()))
			sb.append(String.format("<AHTYPE>%s</AHTYPE>",escapeXml(lsObj.get_AHLX())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_AH()))
			sb.append(String.format("<AH>%s</AH>",escapeXml(lsObj.get_AH())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_BZ()))
			sb.append(String.format("<BZ>%s</BZ>",escapeXml(lsObj.get_BZ())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_MARRIAGE()))
			sb.append(String.format("<MARRIAGE>%s</MARRIAGE>",escapeXml(lsObj.get_MARRIAGE())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_JTSR()))
			sb.append(String.format("<JTSR>%s</JTSR>",escapeXml(lsObj.get_JTSR())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_SHYXL()))
			sb.append(String.format("<SHYXL>%s</SHYXL>",escapeXml(lsObj.get_SHYXL())));
		if(!StringUtil.isNullOrEmpty(lsObj.get_ZJSNL()))
			sb.append(String.format("<ZJSNL>%s</ZJSNL>",escapeXml(lsObj.get_ZJSNL())));

		// OPTTYPE is written last, after all optional fields, whatever value sAddOrEdit holds.
		sb.append(String.format("<OPTTYPE>%s</OPTTYPE>",escapeXml(sAddOrEdit)));
		sb.append("</ARCHIVESCUSTINFO>");
		try{
			info.setInputDataByCheck(sb.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		//调用公共交易，返回WSUnit
		WSUnit unitRtn = SrxUtil.CallService(info);
		//公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			// This path and the two "-1" paths below all return null data, unlike the query
			// methods.
			return new ReturnResult("-2", unitRtn.ResultMsg,null);
		}else{
			if(!"-1".equals(unitRtn.ResultCode))
			{
				// The save reply is read from PARAMLIST, not DATAITEMLIST. Each child's LSBH is
				// collected into a list of entities.
				Element elCustList=unitRtn.getOutputDataNode().getChild("PARAMLIST");
				List lstCustTZ=elCustList.getChildren();
				Element element;
				ArrayList<GeRenLiuShuiEntity> listLS=new ArrayList<GeRenLiuShuiEntity>();
				GeRenLiuShuiEntity  lsEntity;
				for(int i=0;i<lstCustTZ.size();i++)
				{
					lsEntity=new GeRenLiuShuiEntity();
					element=(Element) lstCustTZ.get(i);
                    lsEntity.set_LSBH(element.getChildText("LSBH"));
                    listLS.add(lsEntity);
				}
				// Success needs a second check beyond ResultCode: the first returned LSBH must not
				// be "-1". For example, a reply with ResultCode "0" and LSBH "-1" yields "-1" with
				// ResultMsg. Later entries are not examined.
				if(!"-1".equals(listLS.get(0).get_LSBH())) 
				{
					return new ReturnResult("0", "",null);
				}
				else
				{
					return new ReturnResult("-1", unitRtn.ResultMsg,null);
				}
		   }else{
				return new ReturnResult("-1", unitRtn.ResultMsg,null);
		   }
		}
	}
	
	// Calls XS_KHDA_SC for the given LSBH and reads no output data. The result depends only on
	// hasTrans() and ResultCode.
	public ReturnResult DeleteByLSBH(String lsbh)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.XS_KHDA_SC;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// 拼接接口格式
		StringBuffer sb=new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<LSBH>%s</LSBH>", escapeXml(lsbh)));
		sb.append("</PARAMLIST>");
		try{
			info.setInputDataByCheck(sb.toString());
	    	}catch(Exception e){
		    	e.printStackTrace();
	    	}
		//调用公共交易
		WSUnit unitRtn=SrxUtil.CallService(info);
		//公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			return new ReturnResult("-2", unitRtn.ResultMsg,null);
		}else
		{
			// The test is written in the opposite order to the other methods, but the mapping is
			// the same: "-1" stays "-1", and any other code becomes "0".
			if("-1".equals(unitRtn.ResultCode))
			{
				return new ReturnResult("-1", unitRtn.ResultMsg,null);
			}else{
				return new ReturnResult("0", "",null);
			}
		}
	}
	
	// Fetches records by LSBH through ARCHIVESCUSTINFOLSBH, with the same base field mapping as
	// getGeRenLiuShuiInfo plus ISMOD. Unlike the list queries, both error paths here return null
	// data rather than an empty list.
	public ReturnResult GeRenXiangXiByLSBH(String lsbh)
	{
		// 初始 WSUnit
		WSUnit info = new WSUnit();
		// 交易代码
		info.TransCode = ETransCode.ARCHIVESCUSTINFOLSBH;
		// 客户端登录名
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		// 客户端登录密码
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		// The list and loop variables are declared ahead of the request. Only the success path
		// returns the list.
		ArrayList<GeRenLiuShuiEntity> listLS=new ArrayList<GeRenLiuShuiEntity>();
		GeRenLiuShuiEntity lsEntity;
		Element element;
		//拼接接口字段
		StringBuffer sb =new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<LSBH>%s</LSBH>",escapeXml(lsbh)));
		sb.append("</PARAMLIST>");
		try{
			info.setInputDataByCheck(sb.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		//调用公共交易
		WSUnit unitRtn=SrxUtil.CallService(info);
		//判断公共交易是否报错
		if(!unitRtn.hasTrans())
		{
			return new ReturnResult("-2", unitRtn.ResultMsg,null);
		}else{
			if(!"-1".equals(unitRtn.ResultCode))
			{
				Element elCustList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lstCustTZ=elCustList.getChildren();
				for(int i = 0;i < lstCustTZ.size();i++)
				{
					lsEntity = new GeRenLiuShuiEntity();
					element=(Element) lstCustTZ.get(i);
					lsEntity.set_LSBH(element.getChildText("LSBH"));
					lsEntity.set_CUSTNO(element.getChildText("CUSTNO"));
					lsEntity.set_JLSJ(element.getChildText("JLSJ"));
					lsEntity.set_HYLB(element.getChildText("HYLB"));
					lsEntity.set_ZYDM(element.getChildText("ZYDM"));
					lsEntity.set_ZW(element.getChildText("ZW"));
					lsEntity.set_SR(element.getChildText("SR"));
					lsEntity.set_AHLX(element.getChildText("AHTYPE"));
					lsEntity.set_AH(element.getChildText("AH"));
					lsEntity.set_BZ(element.getChildText("BZ"));
					lsEntity.set_CHANNEL(element.getChildText("CHANNEL"));
					lsEntity.set_SUBCHANNEL(element.getChildText("SUBCHANNEL"));
					lsEntity.set_MOD_UID(element.getChildText("MOD_UID"));
					lsEntity.set_MOD_DATE(element.getChildText("MOD_DATE"));
					lsEntity.set_MARRIAGE(element.getChildText("MARRIAGE"));
					lsEntity.set_JTSR(element.getChildText("JTSR"));
					lsEntity.set_SHYXL(element.getChildText("SHYXL"));
					lsEntity.set_ZJSNL(element.getChildText("ZJSNL"));
					// ISMOD is the one field this mapping has that getGeRenLiuShuiInfo does not
					// read.
					lsEntity.set_ISMOD(element.getChildText("ISMOD"));
					listLS.add(lsEntity);
				}
				return new ReturnResult("0", "", listLS);
			}else{
				// Null data here, so callers must check the code before using the list.
				return new ReturnResult("-1", unitRtn.ResultMsg,null);
			}
		}
	}

	// Escapes only '&', '<' and '>', which is enough for element text; quotes are left as they
	// are. Example: "A&B<1>" becomes "A&amp;B&lt;1&gt;". A null input returns null, and
	// String.format then writes it as the four letters "null" inside the tag.
	private static String escapeXml(String value)
	{
		if (value == null)
			return null;
		// The initial capacity equals the input length. Each escaped character adds three or four
		// characters, and the builder grows as needed.
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each character is examined once and independently, so an input that is already
			// escaped, such as "&amp;", becomes "&amp;amp;".
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				// All other characters, including quotes and non-ASCII text, are copied unchanged.
				default: out.append(c);
			}
		}
		return out.toString();
	}

}
