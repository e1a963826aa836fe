/*
 * Holds the app's shared settings as static fields: link choices, service addresses and paths,
 * login prompt texts, display flags, file names and code type lists. SrxCallService.Config() reads
 * the namespace, one of the webServiceIP* addresses and webServiceURL. Its CallService(xml, type)
 * matches type against CallServiceType codes. Most fields are mutable statics, so any change made
 * at runtime is seen process-wide.
 */
package com.sylevel.util;

import android.util.Log;

public class SystemConfig {
	
	/**
	 * Comma-separated list of code type identifiers in a single string. Any consumer has to split
	 * it on ',' to get the individual types.
	 */
	public static final String CODE_TYPE_ID = "FIN_XDKJ_FLAG,FIN_YSY_FLAG," +
			"GY_GG_GQBS,GG_STATUES,FIN_Questionnaire_IsReadOnly,GY_TZ_GQBS,FIN_XSLY,FIN_XSJD,FIN_HYJG,FIN_GZXS,FIN_XContacts_FamilyNo," +
			"FIN_EMPISNULL,FIN_LEADOPP_SALESOURCE,FIN_LeadOpps_LeadOppPhase,FIN_LeadOpps_LeadOppStatus,FIN_LeadOpps_LeadOppInterResult,FIN_LEADWORKFLAG," +
			"GY_FWTX_RGHBJL,GY_FWTX_CSJL,GY_FWTX_BTGYY,GY_FWTX_WTJLXBM,FIN_CUST_ACTIVITY_CUSTATTITUDE,GY_ID_TYPE,GY_SMOKE_FLAG," +
			"GY_SOCIAL_INSU_FLAG,GY_KFND,GY_XFNL,GY_BXYS,FIN_LEADOPPS_COMMTYPE,FIN_KHGX_CODE,FIN_JFFS_FLAG,FIN_CHECK_FLAG,FIN_BDJFXS_CODE," +
			"FIN_GetFlag_CODE,FIN_QFXS_FLAG,FIN_SFPF_CODE,FIN_WQCJJL_CODE,ARCHIVESCUSTINFODL,ARCHIVESCUSTINFOXL," +
			"FIN_ZJSNL_CODE,FIN_SHYXL_CODE,FIN_JTSR_CODE,FIN_EdorState_CODE,FIN_RReportFlag_CODE,FIN_PAYMODE_CODE,FIN_IDTYPE_CODE,FIN_CUST_JTBZLX," +
			"FIN_CUST_INFO_SUB_NJBF,FIN_CUST_JTChY,FIN_XContacts_CivilState,FIN_XContacts_PaperType,MGT_SERVERSTEPS_SXYY,MGT_SERVERSTEPS_KHLJSFYX," +
			"MGT_SERVERSTEPS_SFXYZGPF,MGT_SERVERSTEPS_FWNR,FIN_KHLY,GG_YJFL,GG_EJFL,FIN_XContacts_Sex," +
			"FIN_AgentAreaFlag_FLAG,FIN_XDCHKHFL_FLAG,FIN_CXJYKHFL_FLAG,FIN_ROLE_FLAG,FINCUSTINFOBASE_ISCMBCCUSTOMER,FIN_KHLY,BASE_CUST_INFO_BASE_PAPERTYPE," +
			"TMP_REAL_SHD_SPR_LIS_FLAG,FIN_ISLOCK_FLAG,Fin_AGENTCHANGE_FLAG,Fin_ORPHANFLAG_FLAG," +
			"Fin_RISKTYPE_FLAG,Fin_SALECHNLCODE_FLAG,FIN_PAYINTV_FLAG,FIN_ISPAYEND_FLAG,FIN_SERVICESTATE_FLAG," +
			"FIN_BDTYPE_FLAG,FIN_CONTSTATE_FLAG,TZ_FL,FIN_Annuciate_Import,FIN_SYS_ORG_RANGE,FIN_FWXS_FLAG,FIN_CJR_CODE,FIN_LEADOPPPRODUCTS_CONFIRMSTAT,CUST_TYPE_PAD," +
			"EC_CUST_SOURCE,CUST_TYPE_GR,YDCF_IS_ONE,FIN_ISPAY,FIN_SXZT,FIN_JFCG_FLAG,FIN_WQDYY,FEEDBACK_TYPE,FIN_XContacts_PaperType";
	/**
	 * 存储引用配置枚举类。
	 */
	public enum eLinkType {
		/**
		 * toString() returns the display name, while getCode() returns the code matched against
		 * SrxCallService.sLinkType in Config().
		 */
		NW("内网","1"),
		WWLT("外网（联通)","2"),
		WWDX("外网（电信)","3");
		private String sName; 
		private String sCode; 
		eLinkType(String sName,String sCode) {
			this.sName=sName;
			this.sCode=sCode;
		}
		
		@Override
		public String toString() {
			return this.sName;
		}
		
		public  String getCode()
		{
			return this.sCode;
		}
	}
	/**
	 * 存储引用配置枚举类。（测试）
	 */
	public enum eLinkTypecs {
		/**
		 * Test link choices, with the same name and code layout as eLinkType. Code "3" matches the
		 * sLinkType value that selects webServiceIP2.
		 */
		NW("测试内网","1"),
		WWDX("测试外网","3");
		private String sName; 
		private String sCode; 
		eLinkTypecs(String sName,String sCode) {
			this.sName=sName;
			this.sCode=sCode;
		}
		
		@Override
		public String toString() {
			return this.sName;
		}
		
		public  String getCode()
		{
			return this.sCode;
		}
	}
	
    /**
     * Space-separated list of tokens. It holds words such as CR and LF as literal text, not
     * control characters.
     */
    public final static String SYSTEM_SPECIAL_CHAR="< > & ? | & ; $ @ ' \" \\' \\\" <> () + CR LF \\";
    
    public static final String XS_MODULE_ID = "18";
   
    /**
     * 密码验证特殊字符
     */
    public static String System_SpecialChar_pwd = "' -- ;";
    /**
     * 验证码有效时间	
     */
    public static int System_minute = 2;
    /**
     * 删除代码
     */
    public static String System_delete = "cq";
    public static String System_CustRelevantTable = "";
    
	public static final int IDBVERSION=5;
	/**
	 * 网络异常提示
	 */
	public static String Login_NetworkAnomaly = "网络异常无法登录！";
	
	/**
	 * 存储引用配置次
	 */
	public static String sCallServiceType = CallServiceType.postHttps.getCode();
	/**
	 *警示用词
	 */
	public static String System_SpecialChar = "% < > & # ? | & ; $ %% @ ' \" \\' \\\" <> () + CR LF \\";
	
	
    /**
     * WebService命名空间
     */
	public static String webServiceNameSpace = "http://tempuri.org/";
	/**
	 * 系统定制标识
	 */
	public static String System_project_flag = "0";
	
	/**
	 * WebService指向地址1（外网：联通）
	 */
	public static String webServiceIP1 = "http://203.0.113.1";
	
	/**
	 * WebService指向地址2（外网：电信）
	 */
	public static String webServiceIP2 = "http://203.0.113.2";
	
	/**
	 * WebService指向地址（内网）
	 */
	public static String webServiceIP = "https://192.168.190.2:443";
	
	/**
	 * WebService指向地址（内网）
	 */
	public static String webServiceIP0 = "http://10.1.91.18:8000";
	
	/**
	 * 软件名称
	 */
	public static String SOFTNAME = "/soft/NCICDI.apk";
	
	/**
	 * 政策下载软件名称
	 */
	public static String SAMSOFTNAME = "/soft/NCISAM.apk";
	
	//是否升级新版本
	public static boolean ISUPDATESOFT = true;
	
	//是否隐藏工员滚动栏
	public static boolean GYISHIDESCROLLBAR = false;
	
	//是否隐藏销售滚动栏
	public static boolean XSISHIDESCROLLBAR = true;
	
	//是否隐藏运动栏
	public static boolean YDISHIDESCROLLBAR = true;
	
	//是否隐藏高端栏
	public static boolean CFISHIDESCROLLBAR = true;
	
	//个人客户拓展名单每页条数
	public static int XSJH_KHLB_PAGECOUNT = 20;
	
	/**
	 * 上传下载文件地址
	 */
	public static String FURL = "/SyncDataService/fileService.aspx";
	
	/**
	 * WebService指向
	 */
	public static String webServiceURL = "/SyncDataService/NCISAMService.aspx";
	
	/**
	 * 内网地址
	 */
	public static String DownFileUrlN = "https://192.168.190.2:443/WebView/IE/zhichi/zhishiku/readFileService.aspx";
	
	/**
	 * 联通地址
	 */
	public static String DownFileUrlY_L = "http://203.0.113.1/WebView/IE/zhichi/zhishiku/readFileService.aspx";
	
	/**
	 * 电信地址
	 */
	public static String DownFileUrlY_D = "http://203.0.113.2/WebView/IE/zhichi/zhishiku/readFileService.aspx";
	
	/**
	 * 用户名或密码为空
	 */
	public static String Login_IsNull = "用户名或密码不能为空！";
	
	/**
	 * 用户名密码无效
	 */
	public static String Login_PromptInfoNull = "用户名或密码错误！";
	
	/**
	 * 渠道错误
	 */
	public static String Login_ChannelMessage = "渠道不正确";
	
	/**
	 * 用户未启用
	 */
	public static String Login_UserStateIsNotEnabled = "该用户未启用！";
	
	/**
	 * 用户已失效
	 */
	public static String Login_UserStateInvalid = "该用户已失效！";
	
	/**
	 * 用户已离职
	 */
	public static String Login_UserStateDeparture = "该用户已离职！";
	
	/**
	 * 没有机构信息
	 */
	public static String Login_UserStateNoOrgMessage = "没有机构信息！";
	
	/**
	 * 登陆成功提示
	 */
	public static String Login_Success = "登录成功！";
	
	/**
	 * 登陆失败提示
	 */
	public static String Login_Failure = "登录失败！";
	
	/**
	 * 登陆内存卸载提示
	 */
	public static String Login_Mount = "内部存储已被卸载，无法继续操作！";
	
	/**
	 * 连接方式
	 */
	public static String CONN_WAY = "1";
	
	/**
	 * 连接地址
	 */
	public static String CONN_URL = "";
	
	
	public static String Sysrem_dataBaseEncrypt = "19d1ae73d4114563f8bf991ef6916d2cadc0d6c5629300e76f3cdcbe89745f8b37dd4824c1a64de3c636c1cf391432de";
	public static String System_tempDataBasePath = "resource/fonts/";
	public static String System_tempDataBase = "nsimyuan.ttf";
	
	public static String System_dataBasePath = "calendar/";
	public static String System_dataBase = "ncigy.db";
	
	/**
	 * 声音
	 */
	public static String System_music = "alarm.mp3";
	
	/**
	 * Uses key as a String.format pattern filled with the given arguments. For example, ("%s
	 * items", 3) gives "3 items". A bad pattern or mismatched argument is logged as a warning and
	 * yields "".
	 */
	public static String getValuebyKey(String key,Object... each)
	  {
	    String rtn = "";
	    try
	    {
	      rtn = String.format(key, each);
	    }
	    catch (Exception e) {
	      Log.w("Messages:", key + " not found!");
	    }
	    return rtn;
	  }
	
	/**
	 * Joins the folder and the file name, giving "calendar/ncigy.db" with the current values.
	 */
	public static String getDBPath(){
		return System_dataBasePath + System_dataBase;
	}
	
	/**
	 * The codes "0" to "3" are the type values that SrxCallService.CallService(xml, type) accepts,
	 * and sCallServiceType holds one of them.
	 */
	public enum CallServiceType {
		webService("WebService","0"),
		webServiceHttps("WebServiceHttps","1"),
		postHttps("PostHttps","2"),
		postHttp("PostHttp","3");
		

		private String sName;
		private String code;
		private CallServiceType(String sName,String sCode)
		{
			this.sName=sName;
			this.code=sCode;
		}
		public String getCode() {
			return code;
		}
	}
}
