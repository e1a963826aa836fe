/*
 * Keeps an in-memory dictionary of code lists grouped by type and serves lookups from it. initData
 * builds one service request naming the types to fetch and reads the reply, either as XML rows or
 * as a JSON array depending on scallapp. It groups each row under its CodeType in the static
 * mapCodes. getCodes, getCode, getCodeList and getOrgMap only read that shared map and never load
 * it, so initData or setMapCodes must run first. Before that, mapCodes is null and getCodes or
 * getCode fail with a NullPointerException.
 */
package com.sylevel.bussiness.sys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.sylevel.R;
import com.sylevel.dao.entity.sys.SysCodeEntity;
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

/**
 * 字典信息表
 */
public class SysCode extends SysCodeEntity {

	/**
	 * Shared by every caller and keyed by the CodeType value, not by a constant's Java name. Each
	 * list keeps its rows in the order the service returned them.
	 */
	private static Map<String, List<SysCode>> mapCodes = null;
	
	/**
	 * The body is empty, so the lookups that call it never load or refresh the dictionary
	 * themselves.
	 */
	private static void init() {
	}
	/**
	 * Each constant below is a type key for getCodes and getCode. A type is only available if its
	 * value also appears in the CodeTypeID list sent by initData.
	 */
	public static final String FIN_GetFlag_CODE = "FIN_GetFlag_CODE";//是否代收代领字段
		public static final String TZ_FL="TZ_FL";//投资分类
	public static final String FIN_Annuciate_Import = "FIN_Annuciate_Import";//重要通知类型
	/**
	 * BASE_CUST_INFO_BASE_PAPERTYPE on the next line holds the same value as FIN_XContacts_PaperType
	 * on the lines after, so both names select the same type.
	 */
	public static final String BASE_CUST_SEX_CODETYPE ="FIN_XContacts_Sex"; 		  //性别
	public static final String BASE_CUST_INFO_BASE_PAPERTYPE ="FIN_XContacts_PaperType";    //证件类型
	public static final String Fin_RISKTYPE_FLAG="Fin_RISKTYPE_FLAG";	  //险种编号
	public static final String Fin_SALECHNLCODE_FLAG="Fin_SALECHNLCODE_FLAG";  //销售渠道编号
	public static final String Fin_AGENTCHANGE_FLAG="Fin_AGENTCHANGE_FLAG";	 //是否续期是否同人
	public static final String Fin_ORPHANFLAG_FLAG="Fin_ORPHANFLAG_FLAG";	  //孤儿单标记
	public static final String FIN_XContacts_CivilState="FIN_XContacts_CivilState"; //个人信息的婚姻状况
	public static final String FIN_ROLE_FLAG="FIN_ROLE_FLAG";//角色编号	
	public static final String FIN_XContacts_PaperType ="FIN_XContacts_PaperType";// 证件属性	
	public static final String FIN_XContacts_FamilyNo ="FIN_XContacts_FamilyNo";//家庭成员关系
	public static final String FIN_EMPISNULL ="FIN_EMPISNULL";//管护人员编号
	public static final String FIN_LEADOPPS_COMMTYPE ="FIN_LEADOPPS_COMMTYPE";//联系方式	
	public static final String FIN_KHGX_CODE ="FIN_KHGX_CODE";//客户关系	
	public static final String FIN_AgentAreaFlag_FLAG="FIN_AgentAreaFlag_FLAG";//	人员所属机构
	public static final String FIN_CHECK_FLAG="FIN_CHECK_FLAG";//支票编号
	public static final String FIN_BDJFXS_CODE="FIN_BDJFXS_CODE";//保单缴费形式
	public static final String FIN_QFXS_FLAG="FIN_QFXS_FLAG";//追缴形式
	public static final String FIN_SFPF_CODE="FIN_SFPF_CODE";//随附凭证	
	public static final String FIN_WQCJJL_CODE="FIN_WQCJJL_CODE";//账务处理结论
	public static final String FIN_ZJSNL_CODE="FIN_ZJSNL_CODE";//自缴所内码	
	public static final String FIN_SHYXL_CODE="FIN_SHYXL_CODE";//用户收入水平	
	public static final String FIN_JTSR_CODE="FIN_JTSR_CODE";//家庭年收入		
	public static final String FIN_EdorState_CODE="FIN_EdorState_CODE";//保全状态		
	public static final String FIN_RReportFlag_CODE="FIN_RReportFlag_CODE";//直通车类型
	public static final String FIN_PAYMODE_CODE = "FIN_PAYMODE_CODE";//直通车交费方式	
	public static final String FIN_IDTYPE_CODE = "FIN_IDTYPE_CODE";//投保人证件类型	
	public static final String FIN_CUST_JTBZLX = "FIN_CUST_JTBZLX";//家庭标志类型	
	public static final String FIN_CUST_INFO_SUB_NJBF = "FIN_CUST_INFO_SUB_NJBF";//年均保费	
	public static final String FIN_CUST_JTChY = "FIN_CUST_JTChY";//客户家庭成员	
	/**
	 * The value differs from the constant's name, so lookups through FIN_XSLY read the
	 * "FIN_LEADOPP_SALESOURCE" list.
	 */
	public static final String FIN_XSLY = "FIN_LEADOPP_SALESOURCE";//销售来源
	public static final String FIN_HYJG = "FIN_LeadOpps_LeadOppInterResult";
	public static final String GY_FWTX_RGHBJL="GY_FWTX_RGHBJL";



	public static final String ARCHIVESCUSTINFODL="ARCHIVESCUSTINFODL"; //档案类型一级编号

	public static final String FEEDBACK_TYPE="FEEDBACK_TYPE"; //回执类型
	public static final String ARCHIVESCUSTINFOXL="ARCHIVESCUSTINFOXL"; //档案类型二级编号
	public static final String GY_FWTX_CSJL="GY_FWTX_CSJL";
	public static final String GY_FWTX_BTGYY="GY_FWTX_BTGYY";
	public static final String GY_FWTX_WTJLXBM="GY_FWTX_WTJLXBM";
	public static final String GY_GG_GQBS="GY_GG_GQBS";
	public static final String GY_TZ_GQBS="GY_TZ_GQBS";
	public static final String GG_STATUES="GG_STATUES";
	
	public static final String FIN_BDTYPE_FLAG="FIN_BDTYPE_FLAG";//保单类型
	public static final String FIN_CONTSTATE_FLAG="FIN_CONTSTATE_FLAG";//保单状态
	public static final String FIN_SERVICESTATE_FLAG="FIN_SERVICESTATE_FLAG";
	public static final String FIN_JFCG_FLAG="FIN_JFCG_FLAG";//缴费场景	
	/**
	 * FIN_WQDYY_CODE and FIN_WQDYY share one value, so either name selects the same list.
	 */
	public static final String FIN_WQDYY_CODE ="FIN_WQDYY";//电话拨打未接通原因
	public static final String FIN_WQDYY="FIN_WQDYY";//电话拨打未接通原因
	public static final String FIN_CXJYKHFL_FLAG="FIN_CXJYKHFL_FLAG";//持续经营客户分类
	public static final String FIN_XDCHKHFL_FLAG="FIN_XDCHKHFL_FLAG";//险种组合客户分类
	/**
	 * FIN_KHLY_FLAG and FIN_KHLY share one value, so both select the same list.
	 */
	public static final String FIN_KHLY_FLAG="FIN_KHLY";//客户来源
	public static final String FIN_KHLY="FIN_KHLY";//客户来源
	public static final String FIN_PAYINTV_FLAG="FIN_PAYINTV_FLAG";//缴费类型
	public static final String FIN_ISPAYEND_FLAG="FIN_ISPAYEND_FLAG";//是否领取偿还完毕客户
	public static final String FIN_GGYJFL_FLAG="GG_YJFL";//公告分类
	public static final String FIN_GGEJFL_FLAG="GG_EJFL";//公告分类二级
	public static final String FIN_FWXS_FLAG="FIN_FWXS_FLAG";//服务形式
	public static final String FIN_CJR_CODE="FIN_CJR_CODE";
	public static final String FIN_ISLOCK_FLAG = "FIN_ISLOCK_FLAG";//是否锁定
	public static final String FIN_XSJD = "FIN_LeadOpps_LeadOppPhase";//销售阶段
	public static final String FIN_XSZT= "FIN_LeadOpps_LeadOppStatus";//销售状态
	public static final String FIN_QRZT = "FIN_LEADOPPPRODUCTS_CONFIRMSTAT";//确认状态
	public static final String FIN_SXZT = "FIN_SXZT";//生效状态
	public static final String FIN_ISPAY = "FIN_ISPAY";//是否缴费
	public static final String FIN_YSY_FLAG="FIN_YSY_FLAG";  // 银商银标识
	public static final String FIN_JFFS_FLAG="FIN_JFFS_FLAG";  //缴费方式
	public static final String FIN_XDKJ_FLAG="FIN_XDKJ_FLAG"; //下单渠道	
	/**
	 * Same value as FIN_Annuciate_Import, so the two constants are interchangeable for lookups.
	 */
	public static final String FIN_ANNUCIATE_IMPORT="FIN_Annuciate_Import";   //公告重要标识
	public static final String FIN_Questionnaire_IsReadOnly="FIN_Questionnaire_IsReadOnly";
	public static final String GY_BXYS="GY_BXYS";//保险意识程度
	public static final String GY_SMOKE_FLAG="GY_SMOKE_FLAG";
	public static final String GY_SOCIAL_INSU_FLAG="GY_SOCIAL_INSU_FLAG";
	public static final String GY_NEWCREATE_XIANSUO = "GY_XJXS"; // 潜在客户来源
	public static final String GY_KFND = "GY_KFND"; // 开发难度
	public static final String GY_XFNL = "GY_XFNL"; // 消费能力
	public static final String GY_ID_TYPE = "GY_ID_TYPE"; // 证件类型
	// 客户管理 详情说明：FIN_CUST_ACTIVITY_CUSTATTITUDE 跟进状态
	public static final String FIN_KHTD = "FIN_CUST_ACTIVITY_CUSTATTITUDE";
	public static final String FIN_CUST_ACTIVITY_CUSTATTITUDE = "FIN_CUST_ACTIVITY_CUSTATTITUDE";
	public static final String MGT_SERVERSTEPS_SXYY = "MGT_SERVERSTEPS_SXYY";
	public static final String MGT_SERVERSTEPS_KHLJSFYX = "MGT_SERVERSTEPS_KHLJSFYX";
	public static final String MGT_SERVERSTEPS_SFXYZGPF = "MGT_SERVERSTEPS_SFXYZGPF";
	public static final String TMP_REAL_SHD_SPR_LIS_FLAG = "TMP_REAL_SHD_SPR_LIS_FLAG";  //最高级别审批人列表
	/**
	 * Aliases MGT_SERVERSTEPS_SFXYZGPF, so both names read one list.
	 */
	public static final String FIN_ISALARM_FLAG = MGT_SERVERSTEPS_SFXYZGPF;// 是否需要专员跟进
	public static final String FIN_GZXS = "FIN_LEADWORKFLAG";// 跟踪形式

	public static final String FIN_SYS_ORG_RANGE= "FIN_SYS_ORG_RANGE"; //财务机构权限

	public static final String MGT_SERVERSTEPS_FWNR = "MGT_SERVERSTEPS_FWNR";
	public static final String YDCF_IS_ONE="YDCF_IS_ONE";   //移动产粉

	public static final String CUST_TYPE_PAD="CUST_TYPE_PAD";// PAD标记
	public static final String EC_CUST_SOURCE="EC_CUST_SOURCE";   //行动足迹客户来源
	public static final String CUST_TYPE_GR="CUST_TYPE_GR";   //客户标记


	public static final String FINCUSTINFOBASE_ISCMBCCUSTOMER="FINCUSTINFOBASE_ISCMBCCUSTOMER";

	/**
	 * 流转单标记 0.是 否则不是
	 */
	public static final String DJ_JFLX="0";

	/********************************* methods **********************************/

	public SysCode() {
	}

	/**
	 * CodeType stays null here, so equals compares this object by CodeId alone.
	 */
	public SysCode(String CodeId) {
		this.CodeId = CodeId;
	}

	public SysCode(String CodeId, String CodeDesc) {
		this.CodeId = CodeId;
		this.CodeDesc = CodeDesc;
	}

	/**
	 * 初始化本地数据
	 */
	public static ReturnResult initData() {
		// Delegates with an empty scallapp, so the route is chosen by the StringUtil.isNullOrEmpty
		// test in the overload.
		return initData("");
	}

	/**
	 * 初始化本地数据
	 */
	public static ReturnResult initData(String scallapp) {
		// The dictionary loads only once it holds codes. While mapCodes holds codes, every call
		// returns "0" without contacting the service; a null or empty cache loads again.
		if (mapCodes == null || mapCodes.isEmpty()) {
			// The map is replaced before the service is called. On the "-2" or "-1" early returns
			// it stays empty, so the next initData call loads again.
			mapCodes = new HashMap<String, List<SysCode>>();
			List<SysCode> lstEntity = new ArrayList<SysCode>();
			WSUnit info = new WSUnit();
			info.TransCode = ETransCode.Dictionary_CODE;
			// The request authenticates with the current login user's id and password.
			info.UserName = SysEmpuser.getLoginUser().getEmpId();
			info.Password = SysEmpuser.getLoginUser().getPassWord();
			Element input = info.getInputDataNode();
			input.addContent(new Element("SyncTime").setText(""));// 固定放空
			// The service returns only the types named in this comma-separated list, matched as
			// raw strings. When adding a type constant, add its string value here; otherwise
			// getCodes returns null for it.
			input.addContent(new Element("CodeTypeID").setText("FIN_XDKJ_FLAG,FIN_YSY_FLAG,GY_GG_GQBS,GG_STATUES,FIN_Questionnaire_IsReadOnly,GY_TZ_GQBS,FIN_XSLY,FIN_XSJD,FIN_HYJG,FIN_GZXS,FIN_XContacts_FamilyNo,FIN_EMPISNULL,FIN_LEADOPP_SALESOURCE,FIN_LeadOpps_LeadOppPhase,FIN_LeadOpps_LeadOppStatus,FIN_LeadOpps_LeadOppInterResult,FIN_LEADWORKFLAG,GY_FWTX_RGHBJL,GY_FWTX_CSJL,GY_FWTX_BTGYY,GY_FWTX_WTJLXBM,FIN_CUST_ACTIVITY_CUSTATTITUDE,GY_ID_TYPE,GY_SMOKE_FLAG,GY_SOCIAL_INSU_FLAG,GY_KFND,GY_XFNL,GY_BXYS,FIN_LEADOPPS_COMMTYPE,FIN_KHGX_CODE,FIN_JFFS_FLAG,FIN_CHECK_FLAG,FIN_BDJFXS_CODE,FIN_GetFlag_CODE,FIN_QFXS_FLAG,FIN_SFPF_CODE,FIN_WQCJJL_CODE,ARCHIVESCUSTINFODL,ARCHIVESCUSTINFOXL,FIN_ZJSNL_CODE,FIN_SHYXL_CODE,FIN_JTSR_CODE,FIN_EdorState_CODE,FIN_RReportFlag_CODE,FIN_PAYMODE_CODE,FIN_IDTYPE_CODE,FIN_CUST_JTBZLX,FIN_CUST_INFO_SUB_NJBF,FIN_CUST_JTChY,FIN_XContacts_CivilState,FIN_XContacts_PaperType,MGT_SERVERSTEPS_SXYY,MGT_SERVERSTEPS_KHLJSFYX,MGT_SERVERSTEPS_SFXYZGPF,MGT_SERVERSTEPS_FWNR,FIN_KHLY,GG_YJFL,GG_EJFL,FIN_XContacts_Sex,FIN_AgentAreaFlag_FLAG,FIN_XDCHKHFL_FLAG,FIN_CXJYKHFL_FLAG,FIN_ROLE_FLAG,FINCUSTINFOBASE_ISCMBCCUSTOMER,FIN_KHLY,BASE_CUST_INFO_BASE_PAPERTYPE,TMP_REAL_SHD_SPR_LIS_FLAG,FIN_ISLOCK_FLAG,Fin_AGENTCHANGE_FLAG,Fin_ORPHANFLAG_FLAG,Fin_RISKTYPE_FLAG,Fin_SALECHNLCODE_FLAG,FIN_PAYINTV_FLAG,FIN_ISPAYEND_FLAG,FIN_SERVICESTATE_FLAG,FIN_BDTYPE_FLAG,FIN_CONTSTATE_FLAG,TZ_FL,FIN_Annuciate_Import,FIN_SYS_ORG_RANGE,FIN_FWXS_FLAG,FIN_CJR_CODE,FIN_LEADOPPPRODUCTS_CONFIRMSTAT,CUST_TYPE_PAD,EC_CUST_SOURCE,CUST_TYPE_GR,YDCF_IS_ONE,FIN_ISPAY,FIN_SXZT,FIN_JFCG_FLAG,FIN_WQDYY,FEEDBACK_TYPE,FIN_XContacts_PaperType"));

			if (StringUtil.isNullOrEmpty(scallapp)) {
				// XML route: with no transaction in the reply the result is "-2". A service result
				// code of "-1" is passed back as "-1" with that code in the second field.
				WSUnit unitRtn = SrxUtil.CallService(info);
				if (!unitRtn.hasTrans()) {// 没有得到反馈
					return new ReturnResult("-2", "", ""); // 连接不上网络
				} else {// 网络在忙
					if ("-1".equals(unitRtn.ResultCode)) {
						return new ReturnResult("-1", unitRtn.ResultCode, "");
					}
				}
				Element elOut = unitRtn.getOutputDataNode();
				// The reply must contain a SYSCODELIST element; each child element is one code
				// row.
				Element elHYZYList = elOut.getChild("SYSCODELIST");

				List<?> lstHYZY = elHYZYList.getChildren();

				for (int i = 0; i < lstHYZY.size(); i++) {
					Element elment = (Element) lstHYZY.get(i);
					SysCode entity = new SysCode();
					entity.CodeType = elment.getChildText("CODETYPE");
					entity.CodeId = elment.getChildText("CODEID");
					entity.DepparentCode = elment
							.getChildText("DEPPARENTCODE");
					entity.CodeDesc = elment.getChildText("CODEDESC");
					entity.DisplayOrder = StringUtil.parseInt(elment
							.getChildText("DISPLAYORDER"));
					entity.Remark = elment.getChildText("REMARK");
					entity.OrgId = elment.getChildText("ORGID");
					entity.Mod_Uid = elment.getChildText("MOD_UID");
					entity.Mod_Date = elment.getChildText("MOD_DATE");
					// Rows are grouped by CodeType. For example, rows (A,1), (B,1), (A,2) give
					// {A:[1,2], B:[1]}.
					if (mapCodes.containsKey(entity.CodeType)) {
						mapCodes.get(entity.CodeType).add(entity);
					} else {
						// A fresh list is made for each new type; lstEntity is only a temporary
						// holder, and earlier lists stay in the map.
						lstEntity = new ArrayList<SysCode>();
						lstEntity.add(entity);
						mapCodes.put(entity.CodeType, lstEntity);
					}
				}
				// A reply with no rows gives "-3", and the empty map makes the next call reload.
				if (mapCodes.size() <= 0) {
					return new ReturnResult("-3", Messages.getStringById(R.string.dictionary_null), "");
				}
			} else {
				// JSON route: the output node's text is parsed as a JSON array, one object per
				// code row.
				Element elOut = SrxUtil.CallService(info, scallapp)
						.getOutputDataNode();
				String sOutStr = elOut.getText();
				// The JSON path reads the description from CODENAME and fills only four fields, so
				// DisplayOrder, Remark and the rest stay unset. A JSONException discards the rows
				// parsed before it, and the method returns "-3" so a later call loads again.
				mapCodes = new HashMap<String, List<SysCode>>();
				try {
					JSONArray jsonArray = new JSONArray(sOutStr);
					int iCount = jsonArray.length();
					for (int i = 0; i < iCount; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						SysCode sysCode = new SysCode();
						// org.json getString throws JSONException when a key is absent. A row
						// missing any of these four keys therefore ends the whole load in the
						// catch block.
						sysCode.setCodeType(jsonObject.getString("CODETYPE"));
						sysCode.setCodeId(jsonObject.getString("CODEID"));
						sysCode.setCodeDesc(jsonObject.getString("CODENAME"));
						sysCode.setDepparentCode(jsonObject.getString("DEPPARENTCODE"));
						if (mapCodes.containsKey(sysCode.CodeType)) {
							mapCodes.get(sysCode.CodeType).add(sysCode);
						} else {
							lstEntity = new ArrayList<SysCode>();
							lstEntity.add(sysCode);
							mapCodes.put(sysCode.CodeType, lstEntity);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mapCodes.clear();
					return new ReturnResult("-3", Messages.getStringById(R.string.dictionary_null), "");
				}
			}
		}
		// "0" is also returned when the JSON array was empty. The map then holds no codes, so a
		// later call contacts the service again.
		return new ReturnResult("0", "", "");
	}


	/**
	 * Replaces the whole cache with the given map. Passing null or an empty map makes the next
	 * initData reload, and with null the lookups fail until then.
	 */
	public static void setMapCodes(Map<String, List<SysCode>> codes) {
		mapCodes = codes;
	}

	/**
	 * 获取全部数据字典信息
	 */
	public static Map<String, List<SysCode>> getCodeList() {
		// Returns the shared map itself, so a caller's changes affect every later lookup.
		init();
		return mapCodes;
	}

	/**
	 * 根据类型获取字典信息
	 */
	public static List<SysCode> getCodes(String CodeType) {
		init();
		// Returns null when the type was not loaded.
		return mapCodes.get(CodeType);
	}
	/**
	 * Filters one type's rows by parent code and always returns a new list, never null. For
	 * example, rows with parents "01", "02", "01" and sDepparentCode "01" give the first and third
	 * rows in order. An empty type or parent code, or an unknown type, gives an empty list.
	 */
	public static List<SysCode> getCodes(String CodeType,String sDepparentCode) {
		init();
		List<SysCode> lst=new ArrayList<SysCode>();
		if(!StringUtil.isNullOrEmpty(sDepparentCode) &&!StringUtil.isNullOrEmpty(CodeType)){
		List<SysCode> lstCodes = mapCodes.get(CodeType);
		if(lstCodes!=null){
			SysCode sysCode=null;
			  int c=lstCodes.size();
			  for(int i=0;i<c;i++){
				  sysCode=lstCodes.get(i);
				  if(sDepparentCode.equals(sysCode.getDepparentCode())){
					  lst.add(sysCode);
				  }
			  }
		  }
		}
		return lst;
	}

	/**
	 * 根据类型，和，这条数据的ID获取字典信息
	 */
	public static SysCode getCode(String CodeType, String CodeId) {
		// Linear scan that returns the first row whose CodeId matches. It gives null when the type
		// is not loaded or no row matches.
		List<SysCode> codes = getCodes(CodeType);
		if (codes != null)
			for (SysCode code : codes) {
				if (code.CodeId.equals(CodeId))
					return code;
			}
		return null;
	}

	@Override
	public String toString() {
		// String conversion shows the description, which may be null.
		return this.CodeDesc;
	}

	@Override
	public boolean equals(Object obj) {
		// The argument is cast without a type check. A row with a null or empty CodeType and a
		// non-null CodeId compares by CodeId: new SysCode("01") equals any SysCode whose CodeId is
		// "01". Rows loaded with a CodeType equal only themselves, so the relation is not
		// symmetric.
		SysCode code2 = (SysCode) obj;
		if ((this.CodeType == null || "".equals(this.CodeType))
				&& this.CodeId != null) {
			return this.CodeId.equals(code2.CodeId);
		} else {
			return obj == this;
		}
	}

	/**
	 * 解析财务机构权限字典的第一条，返回以冒号后部分为键、冒号前部分为值的映射
	 */
	public static Map<String, String> getOrgMap() {
		// Stays null when the FIN_SYS_ORG_RANGE type is missing or empty.
		Map<String, String> orgMap = null;
		List<SysCode> OrgList = SysCode.getCodes(FIN_SYS_ORG_RANGE);
		if (OrgList != null&&OrgList.size()>0) {
			for(int i=0;i<OrgList.size();i++) {
				SysCode code = OrgList.get(i);
				// The split uses the full-width comma and colon, not ASCII ones. For example,
				// "01：89756543，02：12345678" gives {"89756543"→"01", "12345678"→"02"}. A piece with
				// no full-width colon is skipped.
				String[] str1 = code.getCodeDesc().split("，"); //str1 的形式为：01：89756543
				orgMap = new HashMap<String, String>();
				for (int j = 0; j < str1.length; j++) {
					String[] str2 = str1[j].split("：");
					if (str2!=null&&str2.length>1) {
						orgMap.put(str2[1], str2[0]);
					}
				}

				// Returning inside the loop means only the first entry's description is parsed.
				return orgMap;
			}
		}
		return orgMap;
	}
}
