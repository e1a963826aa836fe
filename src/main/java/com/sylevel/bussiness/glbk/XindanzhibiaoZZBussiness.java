/*
 * Builds XML parameter requests for four remote report transactions, sends each through
 * SrxUtil.CallService under the logged-in user's id and password, and turns the children of the
 * reply's DATAITEMLIST into entity lists wrapped in a ReturnResult. The organization and staff
 * methods split each item's text on "§" and map fields by position into XindanzhibiaoZZYJEntity.
 * The customer and policy methods read named child elements into XindanzhibiaoZZEJEntity and
 * translate coded values through SysCode.getCode. All four return "-2" when hasTrans() is false,
 * "-1" with the service message when ResultCode is "-1", and otherwise "0" with the parsed list.
 */
package com.sylevel.bussiness.glbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.XindanzhibiaoZZEJEntity;
import com.sylevel.dao.entity.glbk.XindanzhibiaoZZYJEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * <h1>心单指标重组报表</h1>
 */
public class XindanzhibiaoZZBussiness {

	/**
	 * Scratch holder for the latest SysCode lookup; it is written and read within one loop step of
	 * the customer and policy methods, but as an instance field it is shared by concurrent calls
	 * on the same object.
	 */
	private SysCode syscode;
	
	/**
	 * 获取下级机构保单指标
	 * @param datesign
	 * @param orgid
	 * @param num
	 * @param salechnlcode
	 */
	public ReturnResult getXDZBZZBBYJJG(String datesign, String orgid, int num,String salechnlcode) {
		// Each call uses a fresh WSUnit, so no request state carries over between calls.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XDZBZZBB_YJ_JG;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<XindanzhibiaoZZYJEntity> list = new ArrayList<XindanzhibiaoZZYJEntity>();
		// Values are inserted with %s and no XML escaping; a null argument becomes the text
		// "null", and num 3 gives <NUM>3</NUM>.
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<DATESIGN>%s</DATESIGN>",datesign));
		sb.append(String.format("<ORGID>%s</ORGID>",orgid));
		sb.append(String.format("<NUM>%s</NUM>",num));
		sb.append(String.format("<SALECHNLCODE>%s</SALECHNLCODE>",salechnlcode));
		sb.append("</PARAMLIST>");
		// If setInputDataByCheck throws, the exception is only printed and the service is still
		// called with whatever input the WSUnit then holds.
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		// Without a transaction the caller gets "-2" and an empty list.
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else {
			// The literal comes first in equals, so a null ResultCode counts as success rather
			// than throwing.
			if (!"-1".equals(unitRtn.ResultCode)) {
				// An empty DATAITEMLIST gives "0" with an empty list.
				Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lst = elList.getChildren();
				for (int i = 0; i < lst.size(); i++) {
					XindanzhibiaoZZYJEntity entity = new XindanzhibiaoZZYJEntity();
					Element element = (Element) lst.get(i);
					// Limit -1 keeps trailing empty fields, so "a§b§" splits into three elements
					// and the indexes stay aligned; a record with fewer than 29 fields throws
					// ArrayIndexOutOfBoundsException.
					String[] aryItem = element.getText().split("§", -1);
					// Fields 0 to 11 are six id and name pairs, one for each organization level.
					entity.setORGID(aryItem[0]);
					entity.setJGMC(aryItem[1]);
					entity.setORGID1(aryItem[2]);
					entity.setJGMC1(aryItem[3]);
					entity.setORGID2(aryItem[4]);
					entity.setJGMC2(aryItem[5]);
					entity.setORGID3(aryItem[6]);
					entity.setJGMC3(aryItem[7]);
					entity.setORGID4(aryItem[8]);
					entity.setJGMC4(aryItem[9]);
					entity.setORGID5(aryItem[10]);
					entity.setJGMC5(aryItem[11]);
					entity.setJZBF(aryItem[12]);
					entity.setGMBF(aryItem[13]);
					entity.setJS(aryItem[14]);
					entity.setYJB(aryItem[15]);
					entity.setYJJ(aryItem[16]);
					// These four counts default to "0" when the field is empty.
					entity.setSYDYAL(StringUtil.isNullOrEmpty(aryItem[17])? "0":aryItem[17]);
					entity.setFDKHS(StringUtil.isNullOrEmpty(aryItem[18])? "0":aryItem[18]);
					entity.setWFDKHS(StringUtil.isNullOrEmpty(aryItem[19])? "0":aryItem[19]);
					entity.setFYC(StringUtil.isNullOrEmpty(aryItem[20])? "0":aryItem[20]);
					entity.setYSGB(aryItem[21]);
					entity.setYSJB(aryItem[22]);
					// On the wire each group of four comes as GB, JB, FYC, JS (21 to 24, then 25
					// to 28), so JS is read after FYC; in this method only the FYC fields get the
					// "0" default.
					entity.setYSJS(aryItem[24]);
					entity.setYSFYC(StringUtil.isNullOrEmpty(aryItem[23])? "0":aryItem[23]);
					entity.setYSDZGB(aryItem[25]);
					entity.setYSDZJB(aryItem[26]);
					entity.setYSDZJS(aryItem[28]);
					entity.setYSDZFYC(StringUtil.isNullOrEmpty(aryItem[27])? "0":aryItem[27]);
					list.add(entity);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		}
	}
	
	/**
	 * 获取下级人员保单指标
	 * @param datesign
	 * @param orgid
	 * @param salechnlcode
	 */
	public ReturnResult getXDZBZZBBYJRY(String datesign, String orgid,String salechnlcode) {
		// Same flow as the organization query but without NUM; each record carries EMPID and
		// USERNAME at 12 and 13, which shifts every later index by two, so it needs 31 fields.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XDZBZZBB_YJ_RY; 
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<XindanzhibiaoZZYJEntity> list = new ArrayList<XindanzhibiaoZZYJEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<DATESIGN>%s</DATESIGN>",datesign));
		sb.append(String.format("<ORGID>%s</ORGID>",orgid));
		sb.append(String.format("<SALECHNLCODE>%s</SALECHNLCODE>",salechnlcode));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lst = elList.getChildren(); 
				for (int i = 0; i < lst.size(); i++) {
					XindanzhibiaoZZYJEntity entity = new XindanzhibiaoZZYJEntity();
					Element element = (Element) lst.get(i);
					String[] aryItem = element.getText().split("§", -1);
					entity.setORGID(aryItem[0]);
					entity.setJGMC(aryItem[1]);
					entity.setORGID1(aryItem[2]);
					entity.setJGMC1(aryItem[3]);
					entity.setORGID2(aryItem[4]);
					entity.setJGMC2(aryItem[5]);
					entity.setORGID3(aryItem[6]);
					entity.setJGMC3(aryItem[7]);
					entity.setORGID4(aryItem[8]);
					entity.setJGMC4(aryItem[9]);
					entity.setORGID5(aryItem[10]);
					entity.setJGMC5(aryItem[11]);
					// The two staff fields come after the six organization pairs; the rest follows
					// the organization layout shifted by two.
					entity.setEMPID(aryItem[12]);
					entity.setUSERNAME(aryItem[13]);
					entity.setJZBF(aryItem[14]);
					entity.setGMBF(aryItem[15]);
					entity.setJS(aryItem[16]);
					entity.setYJB(aryItem[17]);
					entity.setYJJ(aryItem[18]);
					entity.setSYDYAL(StringUtil.isNullOrEmpty(aryItem[19])? "0":aryItem[19]);
					entity.setFDKHS(StringUtil.isNullOrEmpty(aryItem[20])? "0":aryItem[20]);
					entity.setWFDKHS(StringUtil.isNullOrEmpty(aryItem[21])? "0":aryItem[21]);
					entity.setFYC(StringUtil.isNullOrEmpty(aryItem[22])? "0":aryItem[22]);
					entity.setYSGB(aryItem[23]);
					entity.setYSJB(aryItem[24]);
					// Here the JS fields (26 and 30) get the "0" default, while the FYC fields (25
					// and 29) are passed through as received.
					entity.setYSJS(StringUtil.isNullOrEmpty(aryItem[26])? "0":aryItem[26]);
					entity.setYSFYC(aryItem[25]);
					entity.setYSDZGB(aryItem[27]);
					entity.setYSDZJB(aryItem[28]);
					entity.setYSDZJS(StringUtil.isNullOrEmpty(aryItem[30])? "0":aryItem[30]);
					entity.setYSDZFYC(aryItem[29]);
					list.add(entity);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		}
	}
	
	/**
	 * 获取保单二级客户清单
	 * @param empid
	 * @param ljsign
	 */
	public ReturnResult getXDZBZZBBEJKH(String empid, String ljsign) {
		// Unlike the report methods, these lists read each field by child element name, so field
		// order in the reply does not matter; an absent child gives null through JDOM's
		// getChildText.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XDZBZZBB_EJ_KH; 
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<XindanzhibiaoZZEJEntity> list = new ArrayList<XindanzhibiaoZZEJEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<EMPID>%s</EMPID>",empid));
		sb.append(String.format("<LJSIGN>%s</LJSIGN>",ljsign));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);

		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lst = elList.getChildren();
				for (int i = 0; i < lst.size(); i++) {
					XindanzhibiaoZZEJEntity entity = new XindanzhibiaoZZEJEntity();
					Element element = (Element) lst.get(i);
					entity.setCUSTNO(element.getChildText("CUSTNO"));
					entity.setACCCUSTNO(element.getChildText("ACCCUSTNO"));
					entity.setCUSTNAME(element.getChildText("CUSTNAME"));
					
					// Each coded field is looked up by category and raw value; with no match the
					// display field is set to "" rather than keeping the raw code.
					syscode = SysCode.getCode("FIN_XContacts_Sex", element
							.getChildText("XB"));
					if (syscode != null) {
						entity.setXB(syscode.toString());
					} else {
						entity.setXB("");
					}
					
					entity.setLXFS(element.getChildText("LXFS"));
					entity.setPHONE(element.getChildText("PHONE"));
					entity.setJTDH(element.getChildText("JTDH"));
					entity.setDWDH(element.getChildText("DWDH"));
					
					syscode = SysCode.getCode("FIN_KHLY", element
							.getChildText("KHLY"));
					if (syscode != null) {
						entity.setKHLY(syscode.toString());
					} else {
						entity.setKHLY("");
					}
					
					// The KHFL child feeds the XDCCKHFL property.
					syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", element
							.getChildText("KHFL"));
					if (syscode != null) {
						entity.setXDCCKHFL(syscode.toString());
					} else {
						entity.setXDCCKHFL("");
					}
					
					syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", element
							.getChildText("CXJYKHFL"));
					if (syscode != null) {
						entity.setCXJYKHFL(syscode.toString());
					} else {
						entity.setCXJYKHFL("");
					}
					
					// Dates and product fields are copied through without translation.
					entity.setKHCJRQ(element.getChildText("KHCJRQ"));
					entity.setZJYCTBCP(element.getChildText("ZJYCTBCP"));
					entity.setZJYCCBRQ(element.getChildText("ZJYCCBRQ"));
					entity.setSCFWSJ(element.getChildText("SCFWSJ"));
					entity.setSSCFWSJ(element.getChildText("SSCFWSJ"));
					list.add(entity);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		}
	}
	
	/**
	 * 获取保单二级保单清单
	 * @param empid
	 * @param ljsign
	 * @param custno
	 */
	public ReturnResult getXDZBZZBBEJBD(String empid, String ljsign, String custno) {
		// Same request pattern as the customer list, with custno narrowing the policies to one
		// customer; seven coded fields are translated through SysCode.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.XDZBZZBB_EJ_BD; 
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();

		ArrayList<XindanzhibiaoZZEJEntity> list = new ArrayList<XindanzhibiaoZZEJEntity>();
		StringBuffer sb = new StringBuffer();
		sb.append("<PARAMLIST>");
		sb.append(String.format("<EMPID>%s</EMPID>",empid));
		sb.append(String.format("<LJSIGN>%s</LJSIGN>",ljsign));
		sb.append(String.format("<CUSTNO>%s</CUSTNO>",custno));
		sb.append("</PARAMLIST>");
		try {
			info.setInputDataByCheck(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		WSUnit unitRtn = SrxUtil.CallService(info);
		
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", unitRtn.ResultMsg, list);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elList = unitRtn.getOutputDataNode().getChild("DATAITEMLIST");
				List lst = elList.getChildren();
				for (int i = 0; i < lst.size(); i++) {
					XindanzhibiaoZZEJEntity entity = new XindanzhibiaoZZEJEntity();
					Element element = (Element) lst.get(i);
					entity.setCUSTNO(element.getChildText("CUSTNO"));
					entity.setBDH(element.getChildText("BDH"));
					
					syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", element
							.getChildText("BDZT"));
					if (syscode != null) {
						entity.setBDZT(syscode.toString());
					} else {
						entity.setBDZT("");
					}
					
					syscode = SysCode.getCode("FIN_PAYINTV_FLAG", element
							.getChildText("JFLX"));
					if (syscode != null) {
						entity.setJFLX(syscode.toString());
					} else {
						entity.setJFLX("");
					}
					
					syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", element
							.getChildText("SFMQ"));
					if (syscode != null) {
						entity.setSFMQ(syscode.toString());
					} else {
						entity.setSFMQ("");
					}
					
					syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", element
							.getChildText("FWZT"));
					if (syscode != null) {
						entity.setFWZT(syscode.toString());
					} else {
						entity.setFWZT("");
					}
					
					// JFDYR is copied raw, between the translated fields.
					entity.setJFDYR(element.getChildText("JFDYR"));
					
					syscode = SysCode.getCode("FIN_ISLOCK_FLAG", element
							.getChildText("SFSD"));
					if (syscode != null) {
						entity.setSFSD(syscode.toString());
					} else {
						entity.setSFSD("");
					}
					
					syscode = SysCode.getCode("FIN_BDTYPE_FLAG", element
							.getChildText("BDFL"));
					if (syscode != null) {
						entity.setBDFL(syscode.toString());
					} else {
						entity.setBDFL("");
					}
					
					// SSQY and ZQY are copied raw; only QYSX below is translated.
					entity.setSSQY(element.getChildText("SSQY"));
					entity.setZQY(element.getChildText("ZQY"));
					
					syscode = SysCode.getCode("FIN_AgentAreaFlag_FLAG", element
							.getChildText("QYSX"));
					if (syscode != null) {
						entity.setQYSX(syscode.toString());
					} else {
						entity.setQYSX("");
					}
					// Each reply item adds exactly one entity, so the list size matches the item
					// count.
					list.add(entity);
				}
				return new ReturnResult("0", "", list);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		}
	}
}
