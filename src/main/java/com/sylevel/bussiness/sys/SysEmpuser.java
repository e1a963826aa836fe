/*
 * Handles login state for the app: one static SysEmpuser holds the logged-in user, and the other
 * classes here read it through getLoginUser to get credentials for their service calls. The public
 * userLogin either sends a LOGIN transaction with a time-based check code through
 * SrxUtil.CallService and builds the user from the XML reply, or, when a calling app is named,
 * builds the user directly from the given values. Both paths end in a string status that is mapped
 * into a ReturnCode. HasRight searches every role's function list for an ID, and logOff sends a
 * logout transaction with the cached user's credentials.
 */
package com.sylevel.bussiness.sys;

import android.content.res.AssetManager;

import com.sylevel.dao.entity.basefunction.FUNCTIONS;
import com.sylevel.dao.entity.sys.SysEmpuserEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ReturnCode;
import com.sylevel.util.SrxCallService;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.SystemConfig;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jdom.Element;

/**
 * Description ： 登录 - Bussiness
 */
public class SysEmpuser extends SysEmpuserEntity {

    /**
     * Single shared login slot. It stays null until a login succeeds or setLoginUser is called,
     * and each later login overwrites it.
     */
    private static SysEmpuser LoginUser = null;

    /** 登录验证码，之后的请求作为 SubTransCode 发送 */
    public String CheckCoed;

    /**
     * 获得登陆用户
     *
     * @return
     */
    public static SysEmpuser getLoginUser() {
        return LoginUser;
    }

    /**
     * 重新设置登陆用户
     *
     * @param loginUser
     */
    public static void setLoginUser(SysEmpuser loginUser) {
        LoginUser = loginUser;
    }

    /**
     * Returns true as soon as funcID equals the FUNCID of any entry in any array of the map,
     * whatever key holds it. An empty funcID, no logged-in user or a null map gives false.
     */
    public static boolean HasRight(String funcID){
        boolean result = false;
        if(!StringUtil.isNullOrEmpty(funcID)) {
            Map<String,FUNCTIONS[]> roleFun = CDIModuleBbussiness.getFUNCTIONSMap();
            if(getLoginUser()!=null &&  roleFun!=null){
                for (FUNCTIONS[] list:roleFun.values()) {
                    for (FUNCTIONS item: list) {
                        if(funcID.equals(item.FUNCID)){
                            result = true;
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 用户登录
     *
     * @param UserName
     * @param Pwd
     * @return
     */
    public static ReturnCode userLogin(String UserName, String Pwd, String sLinkType,android.content.res.AssetManager assetManager) {

        // Passes null for the org and the caller app, so sCallApp is empty and the network login
        // path is taken.
        return userLogin(UserName,Pwd,sLinkType,assetManager,null,null);
    }
    /**
     * 用户登录
     *
     * @param sEmpId
     * @param Pwd
     * @return
     */
    public static ReturnCode userLogin(String sEmpId, String Pwd, String sLinkType,android.content.res.AssetManager assetManager,String sAccorgId,String sCallApp) {
        ReturnCode rtnResult = new ReturnCode();
        // An empty employee ID or password fails at once with "-1", before the link type or the
        // cached user is touched.
        if (StringUtil.isNullOrEmpty(sEmpId) || StringUtil.isNullOrEmpty(Pwd)) {
            rtnResult.setResultCode("-1");
            rtnResult.setResultMessage(SystemConfig.Login_IsNull);
            return rtnResult;
        }

        // The link type is stored in a static field before branching, so it is set even on the
        // caller-app path, which makes no call.
        SrxCallService.sLinkType = sLinkType;
        // Defaults to "0", so the caller-app branch reports success even when building the user
        // throws.
        String sReuslt = "0";
        if(StringUtil.isNullOrEmpty(sCallApp)){
            sReuslt = userLogin(sEmpId, Pwd, sLinkType);
        }else {
            // 由其他应用调起时直接构造登录用户，不再查询
            do{
                // The do/while body runs exactly once; the break ends it whether or not an
                // exception was caught.
                try {
                    SysEmpuser seBuss = new SysEmpuser();
                    seBuss.EmpId = sEmpId;
                    seBuss.UserId = sEmpId;
                    seBuss.PassWord = Pwd;
                    seBuss.UserName = sEmpId;

                    // On this path OrgId is the fixed value "86", not a value read from a server
                    // reply.
                    seBuss.OrgId = "86";

                    // Comes straight from the caller and may be null.
                    seBuss.AccOrgId = sAccorgId;

                    setLoginUser(seBuss);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }while(true);
        }

        // "0" maps to success and "1" to the failure message. Any other status is treated as
        // message text and returned with code "-1", for example the network-anomaly message when
        // no reply arrived.
        if ("0".equals(sReuslt)) {
            rtnResult.setResultCode("0");
            rtnResult.setResultMessage(SystemConfig.Login_Success);
        } else if ("1".equals(sReuslt)) {
            rtnResult.setResultCode("1");
            rtnResult.setResultMessage(SystemConfig.Login_Failure);
        } else {
            rtnResult.setResultCode("-1");
            rtnResult.setResultMessage(sReuslt);
        }
        return rtnResult;
    }

    /**
     * 获得登录验证码
     * @return
     */
    public static String getLoginCheckCode() {

        // Builds a month-day-hour-minute-second stamp and appends Random.nextInt(9999), which
        // gives 0 to 9998 with no padding, so the length varies. For example "0315142530" plus 42
        // gives "031514253042".
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
        String s = dateFormat.format(now);

        Random random = new Random();

        return s + random.nextInt(9999);
    }

    /**
     * 用户登录
     *
     * @param UserName
     * @param Pwd
     * @param sLinkType
     * @return
     */
    private static String userLogin(String UserName, String Pwd, String sLinkType) {

        // 获得登录验证码，
        String s = getLoginCheckCode();

        WSUnit unitRtn = connectionNet(UserName, Pwd, s, sLinkType);

        // Starts as the network-anomaly message, so a null reply or one without a transaction
        // returns that text.
        String result = SystemConfig.Login_NetworkAnomaly;
        if (unitRtn != null && unitRtn.hasTrans()) {
            String rs = unitRtn.ResultCode;
            Element element = unitRtn.getOutputDataNode();
            // Only result code "0" builds a user. Any other code returns the server's ResultMsg as
            // the status text.
            if ("0".equals(rs)) {
                SysEmpuser seBuss = new SysEmpuser();
                // The reply must carry each of these child elements; JDOM's getChild returns null
                // for an absent one, and getText would then throw.
                seBuss.EmpId = element.getChild("EMPID").getText();
                seBuss.UserId = element.getChild("USERID").getText();
                seBuss.PassWord = element.getChild("PASSWORD").getText();
                seBuss.UserName = element.getChild("USERNAME").getText();
                seBuss.IsUser = element.getChild("ISUSER").getText();
                seBuss.Sex = element.getChild("SEX").getText();
                seBuss.StaffLevel = element.getChild("STAFFLEVEL").getText();
                seBuss.OrgId = element.getChild("ORGID").getText();

                seBuss.JobName = element.getChild("JOBNAME").getText();

                seBuss.AccOrgId = element.getChild("ACCORGID").getText();

                seBuss.RecCreateUid = element.getChild("RECCREATEUID").getText();

                seBuss.UserUsetatus = element.getChild("USERUSESTATUS").getText();

                // RecCreateDate is overwritten only when the reply value is non-empty, so the
                // entity's existing value stays otherwise.
                String str = element.getChild("RECCREATEDATE").getText();
                if (!StringUtil.isNullOrEmpty(str)) {
                    seBuss.RecCreateDate = str;
                }

                // 离职人员状态
                seBuss.DimissionStatus = element.getChild("DIMISSIONSTATUS").getText();

                // 最后一次登录时间
                seBuss.Last_Update_Date = element.getChild("LASTLOGINTIME").getText();

                // 是否是无跨 无区
                String sWQBS = element.getChild("WQBS").getText();
                String sNQBS = element.getChild("NQBS").getText();

                // Each flag is true only when its tag text is exactly "0".
                seBuss.setIsWQFlag("0".equals(sWQBS));
                seBuss.setIsNQFlag("0".equals(sNQBS));

                String channel = element.getChild("CHANNEL").getText();
                if (!StringUtil.isNullOrEmpty(channel)) {
                    seBuss.Channel = channel;
                }

                element.getChild("USERUSESTATUS")
                        .getText();
                // LASTLOGINTIME is stored twice: in Last_Update_Date above and through this
                // setter.
                seBuss.setLastLoginTime(element.getChild("LASTLOGINTIME")
                        .getText());

                seBuss.setIsPWD(element.getChild("ISFPWD").getText());
                seBuss.setPassWord1(element.getChild("PASSWORD1").getText());
                // Keeps on the user the same check code that was sent as SubTransCode in this
                // login's request.
                seBuss.CheckCoed = s;

                // Each SALECHANNELS child adds one id/name pair through setSalechannel. An empty
                // list adds none, but the SALECHANNELS element itself must exist.
                List<?> list = element.getChild("SALECHANNELS").getChildren();
                for (int i = 0; i < list.size(); i++) {
                    Element el = (Element) list.get(i);
                    String salechannelid = el.getChild("SALECHANNELID").getText();
                    String salechannelname = el.getChild("SALECHANNELNAME")
                            .getText();
                    seBuss.setSalechannel(salechannelid, salechannelname);
                }
                // 登陆用户缓存
                setLoginUser(seBuss);
                // The user is cached before "0" is returned, so getLoginUser gives the new user as
                // soon as the call returns.
                result = "0";
            } else {
                result = unitRtn.ResultMsg;
            }
        }
        return result;
    }

    /**
     * 执行登录操作
     *
     * @param sUserName
     * @param sPwd
     * @return
     */
    private static WSUnit connectionNet(String sUserName, String sPwd,
                                        String sCheckCoed, String sLinkType) {
        // Builds the LOGIN transaction from the raw user name, its MD5 digest, the lower-cased
        // password and the check code.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.LOGIN;
        info.UserName = sUserName;
        try {
            // If hashing throws, the stack trace is printed, UserNameMd5 is left unset and the
            // call still goes ahead.
            info.UserNameMd5 = SrxUtil.md5Digest(sUserName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null password would throw here. The public entry has already rejected an empty one.
        info.Password = sPwd.toLowerCase();
        info.SubTransCode = sCheckCoed;

        WSUnit unitRtn = SrxUtil.CallService(info);
        return unitRtn;
    }

    /**
     * 用户注销
     */
    public static void logOff() {
        // Needs a logged-in user, because getLoginUser() is dereferenced twice. The reply from
        // CallService is not inspected.
        WSUnit info = new WSUnit();
        info.TransCode = ETransCode.Log_Off;
        info.UserName = getLoginUser().getEmpId();
        info.Password = getLoginUser().getPassWord();
        SrxUtil.CallService(info);

    }

    /**
     * 校验用户登录信息
     *
     * @param se
     * @return
     */
    private static String varUserMessage(SysEmpuser se) {
        // Returns "OK" unless a check fails, and then gives the message of the first failing check
        // in this order: status "00", status empty or "02", DimissionStatus not "1" after
        // trimming, OrgId or AccOrgId empty. For example status "01", dimission " 1 " and both org
        // IDs set give "OK".
        String rtn = "OK";
        // 人员是否可用
        if ("00".equals(se.UserUsetatus)) {// 被禁用不可用
            rtn = SystemConfig.Login_UserStateIsNotEnabled;
        } else if (StringUtil.isNullOrEmpty(se.UserUsetatus)
                || "02".equals(se.UserUsetatus)) {// 配置状态(01,启用;02,临时;00,停用)
            rtn = SystemConfig.Login_UserStateInvalid;
        } // 人员是否在职
        else if (StringUtil.isNullOrEmpty(se.DimissionStatus)
                || !se.DimissionStatus.trim().equals("1")) {// 人员在职(0,离职；1，在职)
            rtn = SystemConfig.Login_UserStateDeparture;
        } else if (StringUtil.isNullOrEmpty(se.OrgId)
                || StringUtil.isNullOrEmpty(se.AccOrgId)) {// 获取会计核算归属部门
            rtn = SystemConfig.Login_UserStateNoOrgMessage;
        }

        return rtn;
    }

}
