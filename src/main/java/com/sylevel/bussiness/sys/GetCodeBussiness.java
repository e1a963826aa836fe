/*
 * Downloads dictionary codes for the listed code types from the remote service and groups them by
 * code type before handing the whole map to SysCode.setMapCodes. The request is built on the
 * WSUnit input node and sent with SrxUtil.CallService, and each SYSCODELIST row becomes one
 * SysCode. Results come back as ReturnResult codes: -2 when the reply has no transaction, -1 when
 * the service returns -1, -3 with the dictionary_null message when no rows came back, and 0 after
 * the map is stored.
 */
package com.sylevel.bussiness.sys;

import com.sylevel.R;
import com.sylevel.util.ETransCode;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class GetCodeBussiness {

	private ReturnResult getCode(String userid, String pwd) {

		Map<String, List<SysCode>> map = new HashMap<String, List<SysCode>>();
		List<SysCode> lstEntity = new ArrayList<SysCode>();

		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.Dictionary_CODE;
		info.UserName = userid;
		info.Password = pwd;
		// 解析参数设置
		Element input = info.getInputDataNode();
		// SyncTime is sent empty, and CodeTypeID carries a single comma-separated list of type
		// names.
		input.addContent(new Element("SyncTime").setText(""));
		// The fragments are joined with no separator of their own, so each added name needs
		// exactly one comma between it and its neighbours.
		input.addContent(new Element("CodeTypeID").setText(""
				+ "FIN_XDKJ_FLAG,FIN_YSY_FLAG,GY_GG_GQBS,GG_STATUES,"
				+ "FIN_Questionnaire_IsReadOnly,GY_TZ_GQBS,FIN_XSLY,"
				+ "FIN_XSJD,FIN_HYJG,FIN_GZXS,FIN_XContacts_FamilyNo,"
				+ "FIN_EMPISNULL,FIN_LEADOPP_SALESOURCE,FIN_LeadOpps_LeadOppPhase,"
				+ "FIN_LeadOpps_LeadOppStatus,FIN_LeadOpps_LeadOppInterResult,"
				+ "FIN_LEADWORKFLAG,GY_FWTX_RGHBJL,GY_FWTX_CSJL,GY_FWTX_BTGYY,"
				+ "GY_FWTX_WTJLXBM,FIN_CUST_ACTIVITY_CUSTATTITUDE,GY_ID_TYPE,"
				+ "GY_SMOKE_FLAG,GY_SOCIAL_INSU_FLAG,GY_KFND,GY_XFNL,GY_BXYS,FIN_LEADOPPS_COMMTYPE,FIN_KHGX_CODE,"
				+ "FIN_JFFS_FLAG,FIN_CHECK_FLAG,FIN_BDJFXS_CODE,FIN_GetFlag_CODE,FIN_QFXS_FLAG,FIN_SFPF_CODE,"
				+ "FIN_WQCJJL_CODE,ARCHIVESCUSTINFODL,ARCHIVESCUSTINFOXL,FIN_ZJSNL_CODE,FIN_SHYXL_CODE,FIN_JTSR_CODE,"
				+ "FIN_EdorState_CODE,FIN_RReportFlag_CODE,FIN_PAYMODE_CODE,FIN_IDTYPE_CODE,FIN_CUST_JTBZLX,"
				+ "FIN_CUST_INFO_SUB_NJBF,FIN_CUST_JTChY,FIN_XContacts_CivilState,FIN_XContacts_PaperType,MGT_SERVERSTEPS_SXYY,"
				+ "MGT_SERVERSTEPS_KHLJSFYX,MGT_SERVERSTEPS_SFXYZGPF,MGT_SERVERSTEPS_FWNR,FIN_KHLY,"
				+ "GG_YJFL,GG_EJFL,FIN_XContacts_Sex,FIN_AgentAreaFlag_FLAG,FIN_XDCHKHFL_FLAG,FIN_CXJYKHFL_FLAG,FIN_ROLE_FLAG,"
				+ "FINCUSTINFOBASE_ISCMBCCUSTOMER,FIN_KHLY,BASE_CUST_INFO_BASE_PAPERTYPE"
				+ ",TMP_REAL_SHD_SPR_LIS_FLAG,FIN_ISLOCK_FLAG"
				+ ",Fin_AGENTCHANGE_FLAG,Fin_ORPHANFLAG_FLAG,Fin_RISKTYPE_FLAG,Fin_SALECHNLCODE_FLAG,"
				+ "FIN_PAYINTV_FLAG,FIN_ISPAYEND_FLAG,FIN_SERVICESTATE_FLAG,FIN_BDTYPE_FLAG,FIN_CONTSTATE_FLAG,TZ_FL,FIN_Annuciate_Import,FIN_SYS_ORG_RANGE"
				+ ",FIN_FWXS_FLAG,FIN_CJR_CODE"
				+ ",FIN_LEADOPPPRODUCTS_CONFIRMSTAT"
				+ ",CUST_TYPE_PAD,EC_CUST_SOURCE,CUST_TYPE_GR"
				+ ",YDCF_IS_ONE,FIN_ISPAY"
				+ ",FIN_SXZT"
				+ ",FIN_JFCG_FLAG"
				+ ",FIN_WQDYY"
				+ ",FEEDBACK_TYPE"
				+ ",FIN_XContacts_PaperType"
				+ ""
				));
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", "");
		} else if ("-1".equals(unitRtn.ResultCode)) {
			return new ReturnResult("-1", unitRtn.ResultCode, "");
		} else {
			Element elHYZYList = unitRtn.getOutputDataNode().getChild(
					"SYSCODELIST");
			List lstHYZY = elHYZYList.getChildren();

			for (int i = 0; i < lstHYZY.size(); i++) {
				Element elment = (Element) lstHYZY.get(i);
				SysCode entity = new SysCode();
				entity.CodeType = elment.getChildText("CODETYPE");
				entity.CodeId = elment.getChildText("CODEID");
				entity.DepparentCode = elment.getChildText("DEPPARENTCODE");
				entity.CodeDesc = elment.getChildText("CODEDESC");
				entity.DisplayOrder = StringUtil.parseInt(elment
						.getChildText("DISPLAYORDER"));
				entity.Remark = elment.getChildText("REMARK");
				entity.OrgId = elment.getChildText("ORGID");
				entity.Mod_Uid = elment.getChildText("MOD_UID");
				entity.Mod_Date = elment.getChildText("MOD_DATE");

				// Rows are appended in reply order under their CODETYPE; e.g. rows of types A, B,
				// A give {A:[row1,row3], B:[row2]}. A fresh list is made only the first time a
				// type is seen.
				if (map.containsKey(entity.CodeType)) {
					map.get(entity.CodeType).add(entity);
				} else {
					lstEntity = new ArrayList<SysCode>();
					lstEntity.add(entity);
					map.put(entity.CodeType, lstEntity);
				}
			}
			// The shared codes are replaced only when at least one row arrived, so an empty reply
			// leaves the earlier dictionary in place.
			if (map.size() > 0) {
				SysCode.setMapCodes(map);
			} else {
				return new ReturnResult("-3", Messages
						.getStringById(R.string.dictionary_null), "");
			}
		}
		return new ReturnResult("0", "", "");
	}
}
