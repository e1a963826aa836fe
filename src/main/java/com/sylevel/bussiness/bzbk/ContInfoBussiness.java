/*
 * Fetches the full detail of one insurance policy from a remote service and unpacks the reply into
 * typed lists. getXianZhongxinxi builds a PARAMLIST request carrying the policy number and sends
 * it through SrxUtil.CallService under the logged-in employee's id and password. Each failure
 * stage maps to its own result code. On success it walks eleven sections under DATAITEMLIST in a
 * fixed order, turns every child element into one entity, and stores each list in a map under the
 * section's tag name. Coded values for pay form, ID type, pay mode, payout state and endorsement
 * state become text through SysCode lookups, which all go through the shared syscode field.
 */
package com.sylevel.bussiness.bzbk;

import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.BaoQuanInfo;
import com.sylevel.dao.entity.bzbk.BeiBaoXianRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.FuWuRenYuanInfo;
import com.sylevel.dao.entity.bzbk.HONGLIInfo;
import com.sylevel.dao.entity.bzbk.JiaoFeiInfo;
import com.sylevel.dao.entity.bzbk.LiPeiGuiJiInfo;
import com.sylevel.dao.entity.bzbk.LingQuInfo;
import com.sylevel.dao.entity.bzbk.ShouYiRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.TouBaoRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.XianZhongInfo;
import com.sylevel.dao.entity.bzbk.ZhangHuInfo;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 功能描述：保单信息
 */
public class ContInfoBussiness {
    /**
     * Holds the result of the most recent SysCode lookup. Each lookup in getXianZhongxinxi
     * overwrites it, so its value means nothing between lookups or between calls.
     */
    private SysCode syscode;
    /**
     * Returns code "-9" with the exception message when the request XML fails its check, and "-2"
     * when the reply carries no transaction. Returns "-1" with the service message when the
     * service reports failure. Otherwise returns "0" with the section map and the reply's FLAG
     * text. ContNo goes into the XML as given, so a null ContNo becomes the text "null".
     */
    public ReturnResult getXianZhongxinxi(String ContNo){
        // Keys are the reply's section tag names: XZ, ZH, TBR, BBXR, SYR, JF, LQ, BQ, FWRYGJ, LPGJ
        // and HL. Each value is the list built from that section and is empty when the section has
        // no children.
        Map<String, List> map = new HashMap<>();
        ArrayList<XianZhongInfo> listxz=new ArrayList<XianZhongInfo>();
        ArrayList<ZhangHuInfo> listzh=new ArrayList<ZhangHuInfo>();
        ArrayList<TouBaoRenXiangXiInfo> listtbr=new ArrayList<TouBaoRenXiangXiInfo>();
        ArrayList<BeiBaoXianRenXiangXiInfo> listbbxr=new ArrayList<BeiBaoXianRenXiangXiInfo>();
        ArrayList<ShouYiRenXiangXiInfo> listsyr=new ArrayList<ShouYiRenXiangXiInfo>();
        ArrayList<JiaoFeiInfo> listjf=new ArrayList<JiaoFeiInfo>();
        ArrayList<LingQuInfo> listlq=new ArrayList<LingQuInfo>();
        ArrayList<BaoQuanInfo> listbq=new ArrayList<BaoQuanInfo>();
        ArrayList<FuWuRenYuanInfo> listfwry=new ArrayList<FuWuRenYuanInfo>();
        ArrayList<LiPeiGuiJiInfo> listlpgj=new ArrayList<LiPeiGuiJiInfo>();
        ArrayList<HONGLIInfo>listhlxx=new ArrayList<HONGLIInfo>();
        // The request envelope uses the policy-detail transaction code. Its credentials come from
        // the current login user, so a logged-in user must exist before this method is called.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.XS_BD_XX;
        info.UserName=SysEmpuser.getLoginUser().getEmpId();
        info.Password=SysEmpuser.getLoginUser().getPassWord();
        StringBuffer sb = new StringBuffer();
        sb.append("<PARAMLIST>");
        // For ContNo "P001" the request body becomes <PARAMLIST><CONTNO>P001</CONTNO></PARAMLIST>,
        // with no escaping of the inserted value.
        sb.append(String.format("<CONTNO>%s</CONTNO>", ContNo));
        sb.append("</PARAMLIST>");
        try {
            // The check may throw, and its message is then returned as code "-9" before any
            // service call is made.
            info.setInputDataByCheck(sb.toString());
        } catch (Exception e) {
            return new com.sylevel.util.ReturnResult("-9", e.getMessage(), "");
        }

        // Blocking call to the remote service. The returned unit is inspected for a transaction
        // first and for a "-1" result code second.
        WSUnit unitRtn= SrxUtil.CallService(info);
        if(!unitRtn.hasTrans()) {
            // Code "-2" means no transaction came back, so no message is passed. Any result code
            // other than "-1" counts as success and is parsed below.
            return new com.sylevel.util.ReturnResult(
                    "-2", "", "");
        }
        else if("-1".equals(unitRtn.ResultCode))
            return new com.sylevel.util.ReturnResult(
                    "-1", unitRtn.ResultMsg, "");
        else {
            // Every read below assumes the reply holds DATAITEMLIST and each named section
            // element. JDOM getChild returns null for a missing child, and the next call on it
            // would then throw instead of returning a result code.
            Element elOut = unitRtn.getOutputDataNode();
            Element elCustList = elOut.getChild("DATAITEMLIST");
            // FLAG is read once and passed back as the fourth ReturnResult argument; getChildText
            // gives null when FLAG is absent.
            String sflag=elCustList.getChildText("FLAG");
            //险种信息
            Element emlmentXZ = elCustList.getChild("XZ");
            // Each child of XZ becomes one XianZhongInfo, whatever its tag. A field whose child
            // element is absent is set to null by getChildText.
            List<?> listXZEL = emlmentXZ.getChildren();
            // All sections use this same index loop over getChildren, so the entities keep the
            // reply's order.
            for (int i = 0; i < listXZEL.size(); i++) {
                XianZhongInfo xzinfo=new XianZhongInfo();
                Element elmentxz = (Element) listXZEL.get(i);
                xzinfo.setSxzmc(elmentxz.getChildText("RiskName"));//险种名称
                xzinfo.setSbf(elmentxz.getChildText("Prem"));//保费
                xzinfo.setSbe(elmentxz.getChildText("Amnt"));//保额
                xzinfo.setSjfqx(elmentxz.getChildText("PayYears"));//缴费期限
                xzinfo.setSyjqs(elmentxz.getChildText("PayCount"));//应交期数
                xzinfo.setSjfdyr(elmentxz.getChildText("PaytoDate"));//缴费到以日
                xzinfo.setScbrq(elmentxz.getChildText("SignDate"));//承保日期
                xzinfo.setSjfjg(elmentxz.getChildText("PayIntv"));//缴费间隔
                listxz.add(xzinfo);
            }
            // The put runs after the loop, so the key is present even when the section is empty.
            map.put("XZ", listxz);
            //账户信息
            Element emlmentZH = elCustList.getChild("ZH");
            List<?> listZHEL = emlmentZH.getChildren();
            for (int i = 0; i < listZHEL.size(); i++) {
                ZhangHuInfo zhinfo=new ZhangHuInfo();
                Element elmentxz = (Element) listZHEL.get(i);
                // The raw NewPayMode code is looked up in the FIN_BDJFXS_CODE table.
                syscode = SysCode.getCode("FIN_BDJFXS_CODE", elmentxz.getChildText("NewPayMode"));//保单缴费形式
                // A null lookup result, from an unknown or missing code, stores an empty string
                // rather than null.
                if(syscode!=null)
                {
                    // String.valueOf calls the SysCode object's toString, so the stored text is
                    // whatever that method renders. The StringBuffer wrapping does not change the
                    // value.
                    zhinfo.setSbdjfxs((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    zhinfo.setSbdjfxs("");
                }
                zhinfo.setShm(elmentxz.getChildText("NewAccName"));//户名
                zhinfo.setSkhh(elmentxz.getChildText("NewBankName"));//开户行
                zhinfo.setSzh(elmentxz.getChildText("NewBankAccNo"));//账号
                listzh.add(zhinfo);
            }
            // Account rows differ from the risk rows only in needing the code lookup above; the
            // bank fields are copied as text.
            map.put("ZH", listzh);
            //投保人信息
            Element emlmentTBR = elCustList.getChild("TBR");
            List<?> listTBREL = emlmentTBR.getChildren();
            for (int i = 0; i < listTBREL.size(); i++) {
                TouBaoRenXiangXiInfo tbrinfo=new TouBaoRenXiangXiInfo();
                Element elmentxz = (Element) listTBREL.get(i);
                tbrinfo.setStbrxm(elmentxz.getChildText("AppntName"));//投保人姓名
                tbrinfo.setSxb(elmentxz.getChildText("AppntSexName"));//性别
                tbrinfo.setSsj(elmentxz.getChildText("Mobile"));//手机
                tbrinfo.setSjtdh(elmentxz.getChildText("HomePhone"));//家庭电话
                tbrinfo.setSbgdh(elmentxz.getChildText("CompanyPhone"));//办公电话
                tbrinfo.setSzy(elmentxz.getChildText("OccupationName"));//职业
                tbrinfo.setSdz(elmentxz.getChildText("PostalAddress"));//地址
                tbrinfo.setSyb(elmentxz.getChildText("ZipCode"));//邮编
                tbrinfo.setSwd(elmentxz.getChildText("AgentName"));//网点
                // The ID type is decoded with FIN_IDTYPE_CODE, the same table used for the insured
                // and the beneficiaries below.
                syscode = SysCode.getCode("FIN_IDTYPE_CODE", elmentxz.getChildText("IdType"));//证件类型
                if(syscode!=null)
                {
                    tbrinfo.setSzjlx((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    tbrinfo.setSzjlx("");
                }
                tbrinfo.setSzjh(elmentxz.getChildText("IdNo"));//证件号
                tbrinfo.setScsrq(elmentxz.getChildText("Birthday"));//出生日期
                listtbr.add(tbrinfo);
            }
            map.put("TBR", listtbr);
            //被保险人信息
            Element emlmentBBXR = elCustList.getChild("BBXR");
            List<?> listBBXREL = emlmentBBXR.getChildren();
            for (int i = 0; i < listBBXREL.size(); i++) {
                BeiBaoXianRenXiangXiInfo bbxrinfo=new BeiBaoXianRenXiangXiInfo();
                Element elmentxz = (Element) listBBXREL.get(i);
                // The insured's name is stored through setStbrxm, the same setter name the
                // policyholder entity uses for its name.
                bbxrinfo.setStbrxm(elmentxz.getChildText("Name"));//名称
                bbxrinfo.setSytbrgx(elmentxz.getChildText("RelationToAppntName"));//与投保人关系
                bbxrinfo.setSxb(elmentxz.getChildText("SexName"));//性别
                bbxrinfo.setSsj(elmentxz.getChildText("Mobile"));//手机
                bbxrinfo.setSjtdh(elmentxz.getChildText("HomePhone"));//家庭电话
                bbxrinfo.setSbgdh(elmentxz.getChildText("CompanyPhone"));//办公电话
                bbxrinfo.setSzy(elmentxz.getChildText("OccupationName"));//职业
                bbxrinfo.setSdz(elmentxz.getChildText("PostalAddress"));//地址
                bbxrinfo.setSyb(elmentxz.getChildText("ZipCode"));//邮编
                // Same ID-type decoding and empty-string fallback as for the policyholder.
                syscode = SysCode.getCode("FIN_IDTYPE_CODE", elmentxz.getChildText("IdType"));//证件类型
                if(syscode!=null)
                {
                    bbxrinfo.setSzjlx((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    bbxrinfo.setSzjlx("");
                }
                bbxrinfo.setSzjh(elmentxz.getChildText("IdNo"));//证件号
                // This section reads BirthDay with a capital D, while the policyholder section
                // reads Birthday. JDOM matches child names case-sensitively.
                bbxrinfo.setScsrq(elmentxz.getChildText("BirthDay"));//出生日期
                listbbxr.add(bbxrinfo);
            }
            map.put("BBXR", listbbxr);
            //受益人信息
            Element emlmentSYR = elCustList.getChild("SYR");
            List<?> listSYREL = emlmentSYR.getChildren();
            for (int i = 0; i < listSYREL.size(); i++) {
                ShouYiRenXiangXiInfo syrinfo=new ShouYiRenXiangXiInfo();
                Element elmentxz = (Element) listSYREL.get(i);
                syrinfo.setSsyrxm(elmentxz.getChildText("Name"));//受益人姓名
                syrinfo.setSxb(elmentxz.getChildText("SexName"));//性别
                // Beneficiary ID types share the FIN_IDTYPE_CODE table and the empty-string
                // fallback.
                syscode = SysCode.getCode("FIN_IDTYPE_CODE", elmentxz.getChildText("IdType"));//证件类型
                if(syscode!=null)
                {
                    syrinfo.setSzjlx((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    syrinfo.setSzjlx("");
                }
                syrinfo.setSzjhm(elmentxz.getChildText("IdNo"));//证件号码
                // The relation text is read from RelationToAppntName and stored in the
                // beneficiary's relation field.
                syrinfo.setSybbrgx(elmentxz.getChildText("RelationToAppntName"));//与被保人关系
                listsyr.add(syrinfo);
            }
            map.put("SYR", listsyr);
            //交费信息
            Element emlmentJF = elCustList.getChild("JF");
            List<?> listJFEL = emlmentJF.getChildren();
            for (int i = 0; i < listJFEL.size(); i++) {
                JiaoFeiInfo jfinfo=new JiaoFeiInfo();
                Element elmentxz = (Element) listJFEL.get(i);
                jfinfo.setSjfsjhm(elmentxz.getChildText("tempfeeno"));//交费数据号码
                jfinfo.setSjfmdfl(elmentxz.getChildText("IncomeType"));//交费目的分类
                jfinfo.setSzsjje(elmentxz.getChildText("SumActuPayMoney"));//总实缴金额
                jfinfo.setSjfjg(elmentxz.getChildText("PayIntv"));//缴费间隔
                jfinfo.setSjfhxrq(elmentxz.getChildText("EnterAccDate"));//缴费核销日期
                // PayMode is decoded through FIN_PAYMODE_CODE into the pay-type field, or an empty
                // string when it is not found.
                syscode = SysCode.getCode("FIN_PAYMODE_CODE", elmentxz.getChildText("PayMode"));//缴费方式
                if(syscode!=null)
                {
                    jfinfo.setSjflx((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    jfinfo.setSjflx("");
                }
                jfinfo.setSxjzrq(elmentxz.getChildText("PayToDate"));//下缴止日期
                jfinfo.setSjfcs(elmentxz.getChildText("PayTimes"));//缴费次数
                listjf.add(jfinfo);
            }
            map.put("JF", listjf);
            //理赔领取信息
            Element emlmentLQ = elCustList.getChild("LQ");
            List<?> listLQEL = emlmentLQ.getChildren();
            for (int i = 0; i < listLQEL.size(); i++) {
                LingQuInfo lqinfo=new LingQuInfo();
                Element elmentxz = (Element) listLQEL.get(i);
                lqinfo.setSsfhm(elmentxz.getChildText("ActuGetNo"));//实付号码
                lqinfo.setSzrbm(elmentxz.getChildText("DutyCode"));//责任编码
                lqinfo.setSjfzrbm(elmentxz.getChildText("GetDutyCode"));//给付责任编码
                lqinfo.setSjfzrlx(elmentxz.getChildText("GetDutyName"));//给付责任类型
                lqinfo.setSjfje(elmentxz.getChildText("SumGetMoney"));//给付金额
                lqinfo.setSyfrq(elmentxz.getChildText("ShouldDate"));//应付日期
                lqinfo.setSywhxrq(elmentxz.getChildText("ConfDate"));//原委核销日期
                // ENTERACCDATE is read in upper case, unlike the mixed-case names around it,
                // because JDOM needs the exact name.
                lqinfo.setScwdzrq(elmentxz.getChildText("ENTERACCDATE"));//财务到帐日期
                lqinfo.setSbclzrq(elmentxz.getChildText("GettoDate"));//保单处理止日期
                // RReportFlag is decoded through FIN_RReportFlag_CODE into the actual-payment
                // status.
                syscode = SysCode.getCode("FIN_RReportFlag_CODE", elmentxz.getChildText("RReportFlag"));//实付状态
                if(syscode!=null)
                {
                    lqinfo.setSsfst((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    lqinfo.setSsfst("");
                }
                listlq.add(lqinfo);
            }
            map.put("LQ", listlq);
            //保全信息
            Element emlmentBQ = elCustList.getChild("BQ");
            List<?> listBQEL = emlmentBQ.getChildren();
            for (int i = 0; i < listBQEL.size(); i++) {
                BaoQuanInfo bqinfo=new BaoQuanInfo();
                Element elmentxz = (Element) listBQEL.get(i);
                bqinfo.setSbdh(elmentxz.getChildText("ContNo"));//保单号
                bqinfo.setStbr(elmentxz.getChildText("AppntNo"));//投保人
                bqinfo.setSzxxz(elmentxz.getChildText("RiskName"));//主险名称
                bqinfo.setSzxbe(elmentxz.getChildText("PremToAmnt"));//主险保额
                bqinfo.setSbfhj(elmentxz.getChildText("SumPrem"));//总保费合计
                bqinfo.setSjfdyr(elmentxz.getChildText("PayToDate"));//交费到以日
                bqinfo.setSjfqx(elmentxz.getChildText("PayEndDate"));//缴费期限
                bqinfo.setSyjcs(elmentxz.getChildText("PayTimes"));//已交次数
                bqinfo.setSbqnr(elmentxz.getChildText("EdorName"));//保全内容
                bqinfo.setSsqrq(elmentxz.getChildText("EdorAppDate"));//申请日期
                bqinfo.setSjfjg(elmentxz.getChildText("PayIntv"));//缴费间隔

                // EdorState is decoded through FIN_EdorState_CODE, and an unmatched or missing
                // code leaves the endorsement status empty.
                syscode = SysCode.getCode("FIN_EdorState_CODE", elmentxz.getChildText("EdorState"));//保全批改状态
                if(syscode!=null)
                {
                    bqinfo.setSpgzt((new StringBuffer(String.valueOf(syscode))).toString());
                }
                else{
                    bqinfo.setSpgzt("");
                }
                bqinfo.setSxrq(elmentxz.getChildText("EdorValiDate"));//生效日期
                listbq.add(bqinfo);
            }
            map.put("BQ", listbq);
            //服务人员信息
            Element emlmentFWRYGJ = elCustList.getChild("FWRYGJ");
            // Service-staff rows come from the FWRYGJ element and are stored under that same key,
            // following the tag-name rule of the other sections.
            List<?> listFWRYGJEL = emlmentFWRYGJ.getChildren();
            for (int i = 0; i < listFWRYGJEL.size(); i++) {
                FuWuRenYuanInfo fwryinfo=new FuWuRenYuanInfo();
                Element elmentxz = (Element) listFWRYGJEL.get(i);
                fwryinfo.setSfwqsrq(elmentxz.getChildText("StartDate"));//服务起始日期
                fwryinfo.setSfwzzrq(elmentxz.getChildText("EndDate"));//服务止日期
                fwryinfo.setSfwrybm(elmentxz.getChildText("AgentCode"));//服务人员代码
                fwryinfo.setSfwryxm(elmentxz.getChildText("AgentName"));//服务人员姓名
                fwryinfo.setSqu(elmentxz.getChildText("AreaName"));//区
                fwryinfo.setSbu(elmentxz.getChildText("CodeName"));//部
                fwryinfo.setSzu(elmentxz.getChildText("GroupName"));//组
                listfwry.add(fwryinfo);
            }
            map.put("FWRYGJ", listfwry);

            //理赔轨迹信息
            Element emlmentLPGJ = elCustList.getChild("LPGJ");
            // Claim-trail rows are copied field by field with no code lookups.
            List<?> listLPGJEL = emlmentLPGJ.getChildren();
            for (int i = 0; i < listLPGJEL.size(); i++) {
                LiPeiGuiJiInfo lpgjinfo=new LiPeiGuiJiInfo();
                Element elmentxz = (Element) listLPGJEL.get(i);
                lpgjinfo.setSbdh(elmentxz.getChildText("ContNo"));//保单号
                lpgjinfo.setStbr(elmentxz.getChildText("AppntName"));//投保人
                lpgjinfo.setScxr(elmentxz.getChildText("CustomerName"));//出险人
                lpgjinfo.setSxz(elmentxz.getChildText("RiskName"));//险种
                lpgjinfo.setSjfdyr(elmentxz.getChildText("PayToDate"));//交费到以日
                lpgjinfo.setSbarq(elmentxz.getChildText("MakeDate"));//报案日期
                lpgjinfo.setSlarq(elmentxz.getChildText("RgtDate"));//立案日期
                lpgjinfo.setSjarq(elmentxz.getChildText("EndCaseDate"));//结案日期
                lpgjinfo.setSpazt(elmentxz.getChildText("ClmStateName"));//赔案状态
                lpgjinfo.setSlpje(elmentxz.getChildText("RealPay"));//赔案给付金额
                lpgjinfo.setSsfbz(elmentxz.getChildText("PayFlag"));//是否豁免标志
                listlpgj.add(lpgjinfo);
            }
            map.put("LPGJ", listlpgj);

            //红利信息
            Element emlmentHLXX = elCustList.getChild("HL");
            // Bonus rows keep the reply's field names on the entity and are copied without
            // conversion, so amounts and rates stay as text.
            List<?> listHL = emlmentHLXX.getChildren();
            for (int i = 0; i < listHL.size(); i++) {
                HONGLIInfo hlinfo=new HONGLIInfo();
                Element elmentxz = (Element) listHL.get(i);

                hlinfo.setContNo(elmentxz.getChildText("ContNo"));
                hlinfo.setPolNo(elmentxz.getChildText("PolNo"));
                hlinfo.setRiskCode(elmentxz.getChildText("RiskCode"));
                hlinfo.setDutyCode(elmentxz.getChildText("DutyCode"));
                hlinfo.setDutyName((elmentxz.getChildText("DutyName")));
                hlinfo.setFisCalYear(elmentxz.getChildText("FisCalYear"));
                hlinfo.setBonusNo(elmentxz.getChildText("BonusNo"));
                hlinfo.setBonusType(elmentxz.getChildText("BonusType"));
                hlinfo.setBonusRate(elmentxz.getChildText("BonusRate"));
                hlinfo.setTerminalBonusRate(elmentxz.getChildText("TerminalBonusRate"));
                hlinfo.setBaseAmnt(elmentxz.getChildText("BaseAmnt"));
                hlinfo.setSumBonusAmnt(elmentxz.getChildText("SumBonusAmnt"));
                hlinfo.setBonusAmnt(elmentxz.getChildText("BonusAmnt"));
                hlinfo.setAvailableAmnt(elmentxz.getChildText("AvailableAmnt"));
                hlinfo.setBonusMakeDate(elmentxz.getChildText("BonusMakeDate"));
                hlinfo.setSDispatchDate(elmentxz.getChildText("SDispatchDate"));
                hlinfo.setADispatchDate(elmentxz.getChildText("ADispatchDate"));

                listhlxx.add(hlinfo);
            }
            map.put("HL", listhlxx);
            // Success returns code "0", an empty message, the eleven-entry map and FLAG as the
            // extra value.
            return new com.sylevel.util.ReturnResult("0", "", map,sflag);
        }
    }
}
