/*
 * Fetches lists of records from a remote service and turns each returned record into an instance
 * of this class. SelectXuShou wraps WD, SYSBZ and JFCGBZ in a PARAMLIST XML string and sets it as
 * the request input, while SelectShiXiao sends the WSUnit exactly as the caller prepared it. Both
 * methods call SrxUtil.CallService and split the text of each DATAITEMLIST child on "§" into
 * positional fields. They also turn coded fields into display text through SysCode.getCode, using
 * a fixed code-type name for each field. The result is a ReturnResult: "0" with the list, "-1"
 * with the service message, "-2" when the reply has no transaction, or "-9" (SelectXuShou only)
 * when the input is rejected.
 */
package com.sylevel.bussiness.xushou;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.dao.entity.bzbk.XuShouFirstQuery;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Instances serve both as the object that runs the query and as the row entities placed in the
 * result list; the row fields are inherited from XuShouFirstQuery.
 */
public class XuShouFirstBussiness extends XuShouFirstQuery {

	/**
	 * Both methods reuse this one instance field for every code lookup, so after a call it holds
	 * only the result of the last lookup.
	 */
	private SysCode syscode;

	/**
	 * wd, sflag and jflag are inserted into the XML as given. The transaction code and credentials
	 * are not set here, so info must arrive with them already filled in.
	 */
	public ReturnResult SelectXuShou(String dlrdm, String wd, WSUnit info,String sflag,String jflag){
		ArrayList<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();
		StringBuffer sb = new StringBuffer();

		sb.append("<PARAMLIST>");
		sb.append(String.format("<WD>%s</WD>", wd));
		sb.append(String.format("<SYSBZ>%s</SYSBZ>", sflag));
		sb.append(String.format("<JFCGBZ>%s</JFCGBZ>", jflag));
		sb.append("</PARAMLIST>");
		
		try {
			// If setInputDataByCheck throws, its message is returned with code "-9" and the empty
			// list, and no service call is made.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception ex) {
			return new ReturnResult("-9",ex.getMessage(),list);
		}
		/********************* 返回查询结果集 ********************************/
		WSUnit unitRtn = SrxUtil.CallService(info);
		// A reply without a transaction returns "-2" with an empty message and the empty list.
		if(!unitRtn.hasTrans()){
			return new ReturnResult("-2", "", list);	
		} else {
			// Any ResultCode other than "-1", including null, is treated as success and parsed.
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elOut = unitRtn.getOutputDataNode();
				Element elCustList = elOut.getChild("DATAITEMLIST");
				List<?> listCustEL = elCustList.getChildren();
				int itotal=0;
				int ipagerow=0;
				String stitle = "";
				// The count is parsed only when it is non-empty and not the literal text "null".
				// Otherwise it stays 0, and a non-numeric value makes parseInt throw
				// NumberFormatException out of this method.
				if(!StringUtil.isNullOrEmpty(unitRtn.TotalRowNum) && !"null".equals(unitRtn.TotalRowNum)){
					itotal = Integer.parseInt(unitRtn.TotalRowNum);
				}
				if(!StringUtil.isNullOrEmpty(unitRtn.PageRowNum) && !"null".equals(unitRtn.PageRowNum)){
					ipagerow = Integer.parseInt(unitRtn.PageRowNum);
				}
				// For example, a total of 120 with a page size of 50 sets the xushou_listnum
				// message, which the caller gets as the fourth ReturnResult argument. A total of
				// 50 with 50, or both missing (0 and 0), leaves it empty.
				if(itotal >ipagerow ){
					stitle = Messages.getStringById(R.string.xushou_listnum);
				}
				for (int i = 0; i < listCustEL.size(); i++) {
					XuShouFirstBussiness entity = new XuShouFirstBussiness();
					// A limit of -1 keeps trailing empty fields, so "a§§" yields three items
					// rather than one. Each record must have at least 29 fields (indexes 0–28), or
					// an ArrayIndexOutOfBoundsException stops the loop.
					String[] aryItem = ((Element) listCustEL.get(i)).getText()
							.split("§", -1);
					entity.set_BDH(aryItem[0]);
					entity.set_TBRXM(aryItem[1]);
					entity.set_ZXXZ(aryItem[2]);
					entity.set_BFHJ(aryItem[3]);
					entity.set_JFDYR(aryItem[4]);
					entity.set_JFQX(aryItem[5]);// 缴费期限
					entity.set_YJBFCS(aryItem[6]);
					
					// Every lookup follows the same pattern: an unknown code (null) sets the
					// display field to "" rather than leaving it unset.
					syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", aryItem[7]);
					if (syscode != null){
						entity.set_BDXZT(syscode.toString());
					}else{
						entity.set_BDXZT("");
					}
					syscode = SysCode.getCode("FIN_ISLOCK_FLAG", aryItem[8]);
					if (syscode != null){
						entity.set_SFSD(syscode.toString());
					}else{
						entity.set_SFSD("");
					}
					syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", aryItem[9]);
					if (syscode != null){
						entity.set_FWZT(syscode.toString());//服务状态
					}else{
						entity.set_FWZT("");
					}
					// 第10项为"1"时取第11项，否则取第12项
					if("1".equals(aryItem[10]))
					{
						entity.set_JFZK(aryItem[11]);
					}else{
						entity.set_JFZK(aryItem[12]);
					}
					syscode = SysCode.getCode("FIN_BDTYPE_FLAG", aryItem[13]);
					if (syscode != null){
						entity.set_BDFL(syscode.toString());
					}else{
						entity.set_BDFL("");
					}
					syscode = SysCode.getCode("FIN_JFFS_FLAG", aryItem[14]);
					if (syscode != null){
						entity.set_JFFS(syscode.toString());//缴费方式
					}else{
						entity.set_JFFS("");
					}
					syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", aryItem[15]);
					if (syscode != null){
						entity.set_XDCCKHFL(syscode.toString());
					}else{
						entity.set_XDCCKHFL("");
					}
					syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", aryItem[16]);
					if (syscode != null){
						entity.set_CXJYKHFL(syscode.toString());
					}else{
						entity.set_CXJYKHFL("");
					}
					syscode = SysCode.getCode("FIN_KHGX_CODE", aryItem[17]);
					if (syscode != null){
						entity.set_KHGX(syscode.toString());//客户关系
					}else{
						entity.set_KHGX("");
					}
					
					// Indexes 18, 19 and 20 are each stored twice: raw in the *BS field and
					// translated through TMP_REAL_SHD_SPR_LIS_FLAG in the matching *BLBS field.
					entity.set_KYBS(aryItem[18]);
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[18]);
					if (syscode != null){
						entity.set_KYBLBS(syscode.toString());
					}else{
						entity.set_KYBLBS("");
					}
					entity.set_YSYBS(aryItem[19]);
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[19]);
					if (syscode != null){
						entity.set_YSYBLBS(syscode.toString());
					}else{
						entity.set_YSYBLBS("");
					}
					entity.set_SSYBS(aryItem[20]);
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[20]);
					if (syscode != null){
						entity.set_SSYBLBS(syscode.toString());
					}else{
						entity.set_SSYBLBS("");
					}
					entity.set_SFTD(aryItem[21]);
					entity.set_KHH(aryItem[22]);// 开户行
					entity.set_SJFJG(aryItem[23]);
					entity.set_khdh(aryItem[24]);// 客户电话
					entity.set_zhychksj(aryItem[25]);
					entity.set_yhkh(aryItem[26]);// 银行卡号
					entity.set_zhmc(aryItem[27]);// 银行帐户名称
					entity.set_khdz(aryItem[28]);// 客户地址

					list.add(entity);
				}

				// The four-argument form carries stitle along with the list.
				return new ReturnResult("0","",list,stitle);
			} else {
				return  new ReturnResult("-1",unitRtn.ResultMsg,list);
			}
		}
	
	}

	/**
	 * No input data is built here and there is no "-9" path, so info must already hold its input.
	 * The record layout differs from SelectXuShou: index 5 is SXRQ, so the shared fields shift by
	 * one, and each record needs at least 20 fields (indexes 0–19).
	 */
	public ReturnResult SelectShiXiao(String dlrdm, WSUnit info) {
		ArrayList<XuShouFirstBussiness> list = new ArrayList<XuShouFirstBussiness>();

		/********************* 返回查询结果集 ********************************/
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			return new ReturnResult("-2", "", list);
		} else {
			if (!"-1".equals(unitRtn.ResultCode)) {
				Element elOut = unitRtn.getOutputDataNode();
				Element elCustList = elOut.getChild("DATAITEMLIST");
				List<?> listCustEL = elCustList.getChildren();
				int itotal=0;
				int ipagerow=0;
				String stitle = "";
				if(!StringUtil.isNullOrEmpty(unitRtn.TotalRowNum) && !"null".equals(unitRtn.TotalRowNum)){
					itotal = Integer.parseInt(unitRtn.TotalRowNum);
				}
				if(!StringUtil.isNullOrEmpty(unitRtn.PageRowNum) && !"null".equals(unitRtn.PageRowNum)){
					ipagerow = Integer.parseInt(unitRtn.PageRowNum);
				}
				if(itotal >ipagerow ){
					stitle = Messages.getStringById(R.string.xushou_listnum);
				}
				for (int i = 0; i < listCustEL.size(); i++) {
					XuShouFirstBussiness entity = new XuShouFirstBussiness();

					Element elment = (Element) listCustEL.get(i);
					String[] aryItem = elment.getText().split("§", -1);

					entity.set_BDH(aryItem[0]);
					entity.set_TBRXM(aryItem[1]);
					entity.set_ZXXZ(aryItem[2]);
					entity.set_BFHJ(aryItem[3]);
					entity.set_JFDYR(aryItem[4]);
					entity.set_SXRQ(aryItem[5]);
					entity.set_JFQX(aryItem[6]);// 缴费期限
					
					entity.set_YJBFCS(aryItem[7]);
					syscode = SysCode.getCode("FIN_ISLOCK_FLAG", aryItem[8]);
					if (syscode != null){
						entity.set_SFSD(syscode.toString());
					}else{
						entity.set_SFSD("");
					}
					syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", aryItem[9]);
					if (syscode != null){
						entity.set_FWZT(syscode.toString());//服务状态
					}else{
						entity.set_FWZT("");
					}
					// JFZK is taken directly from index 10, with none of the either-or choice
					// SelectXuShou makes.
					entity.set_JFZK(aryItem[10]);
					syscode = SysCode.getCode("FIN_BDTYPE_FLAG", aryItem[11]);
					if (syscode != null){
						entity.set_BDFL(syscode.toString());
					}else{
						entity.set_BDFL("");
					}
					syscode = SysCode.getCode("FIN_JFFS_FLAG", aryItem[12]);
					if (syscode != null){
						entity.set_JFFS(syscode.toString());//缴费方式
					}else{
						entity.set_JFFS("");
					}
					syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", aryItem[13]);
					if (syscode != null){
						entity.set_XDCCKHFL(syscode.toString());
					}else{
						entity.set_XDCCKHFL("");
					}
					syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", aryItem[14]);
					if (syscode != null){
						entity.set_CXJYKHFL(syscode.toString());
					}else{
						entity.set_CXJYKHFL("");
					}
					syscode = SysCode.getCode("FIN_KHGX_CODE", aryItem[15]);
					if (syscode != null){
						entity.set_KHGX(syscode.toString());//客户关系
					}else{
						entity.set_KHGX("");
					}
					
					// The raw value goes into SXBS and the translated value into SXBLBS, the same
					// raw-plus-translated pattern SelectXuShou uses.
					syscode = SysCode.getCode("TMP_REAL_SHD_SPR_LIS_FLAG", aryItem[16]);
					entity.set_SXBS(aryItem[16]);
					if (syscode != null){
						entity.set_SXBLBS(syscode.toString());
					}else{
						entity.set_SXBLBS("");
					}
					syscode = SysCode.getCode("MGT_SERVERSTEPS_SXYY", aryItem[17]);
					if (syscode != null){
						entity.set_SXYY(syscode.toString());
					}else{
						entity.set_SXYY("");
					}
					// Index 18 is translated into SFTD through Fin_AGENTCHANGE_FLAG, whereas
					// SelectXuShou stores its SFTD value raw.
					syscode = SysCode.getCode("Fin_AGENTCHANGE_FLAG", aryItem[18]);
					if (syscode != null){
						entity.set_SFTD(syscode.toString());
					}else{
						entity.set_SFTD("");
					}
					entity.set_KHH(aryItem[19]);// 开户行

					list.add(entity);
				}
				return new ReturnResult("0", "", list,stitle);
			} else {
				return new ReturnResult("-1", unitRtn.ResultMsg, list);
			}
		}

	}

}
