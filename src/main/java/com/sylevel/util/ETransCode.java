/*
 * Holds transaction codes as String fields, grouped by leading digits into 03xx, 04xx, 05xx, 06xx,
 * 07xx and 08xx blocks. XS_FLAG "04" and GY_FLAG "05" are two-character prefixes equal to the
 * start of the 04xx and 05xx codes. Some codes run longer than four characters or carry a letter
 * prefix. Leading zeros and letters are part of each code, so a match must compare the exact text.
 * GETMODULELIST and LOGIN are final, so the compiler copies their values into callers. All the
 * others are non-final static fields that callers read at runtime and that can be reassigned.
 */
package com.sylevel.util;

/**
 * 交易码统一管理
 */
public class ETransCode {
	/**模块列表查询**/
	public final static String GETMODULELIST ="0404";
	/**登录域0300**/
	/**操作员验证**/
	public final static String LOGIN="0400";	
	/**业务用到的一些版本号，键值对一一标注版本号**/
	public static String QX_KZ="0329";
	/** 字典表 **/
	public static String Dictionary_CODE="0330";
		/**模块键值对**/
	public static String Module_CODE="0331";
	/**系统消息返回**/
	public static String Android_Notice="0300";
	/**销售功能域**/
	public static String XS_FLAG = "04";
	/**私有云签到0401**/
	public static String XS_SSY_QD="0401";
	/**压缩云签到0402**/
	public static String XS_YSY_QD="0402";
	/**空云签到0403**/
	public static String XS_KY_QD="0403";
	/**深入式出行签到0405**/
	public static String ZX_SRCX_QD="0405";
	/**服务量查询0406**/
	public static String ZX_FWL_CX="0406";
	/**行动量查询0407**/
	public static String ZX_XDL_CX="0407";
	/**登记签到0408**/
	public static String XS_DJ_QD="0408";
	/**预警查询0409**/
	public static String ZX_YJ_CX="0409";
	/**深入式出行签到0410**/
	public static String ZX_SXQD_CX="0410";
	/**循环式出行租赁待发0411**/
	public static String XKH_YJQD_CX="0411";
	/**销售系统同步预警提醒0412**/
	public static String XS_SYTP_YJTX="0412";
	/**销售系统同步,预设维护数量 **/
	public static String XS_SYTP_YSWSTS="0413";
	/**销售系统同步,预登名单**/
	public static String XS_SYTP_YDYTX="0414";
	/**销售系统同步,生日提醒**/
	public static String XS_SYTP_SRTX="0415";
	/**销售系统同步,圆梦行动浏览提醒**/
	public static String XS_SYTP_YSXTX="0416";
	/**客户档案查询0417**/
	public static String XS_KHDA_CX="0417";
	/**客户档案添加0418**/
	public static String XS_KHDA_TJ="0418";
	/**客户档案删除0419**/
	public static String XS_KHDA_SC="0419";
	/**客户绑定类别0420**/
	public static String XS_KHBD_BDLB="0420";
	/**客户服务量签到0421**/
	public static String XS_KHBD_FWLSQD="0421";
	/**绑定信息查询0422**/
	public static String XS_BD_XX="0422";
	/**客户信息查询0423**/
	public static String XS_KH_XX="0423";
	/**绑定相关人信息查询0424**/
	public static String XS_BBXR_XX="0424";
	/**销售员信息0425**/
	public static String XS_SYR_XX="0425";
	/**服务人员信息0426**/
	public static String XS_FWRY_XX="0426";
	/**获取交易记录信息0427**/
	public static String XS_JYJL_XX="0427";
	/**根据客户Id查询客户信息0428**/
	public static String XS_KHDA_CXBYID="0428";
	/**是否查询缴费采购查询0429**/
	public static String XS_SFCX_JFCGCX="0429";
	/**根据客户编号查看服务订单0430**/
	public static String XS_ServiceRecord_CustNo="0430";
	/**服务订单窗体服务绑定0431**/
	public static String XS_SERVICERECORD_BINDSERVICEFORM="0431";
	/**修改服务订单信息0432**/
	public static String XS_SERVICERECORD_MOD="0432";
	/**服务订单ID查看服务订单0433**/
	public static String XS_GETSERVICERECORD_BYSID="0433";
	/**服务取消0434**/
	public static String XS_ServiceRecord_Delete="0434";
	/**服务订单复制0490**/
	public static String XS_SERVICERECORD_COPY="0490";
	/**小客户销售0435**/
	public static String XKH_EJCX_LRCX="0435";	
	/**系统监控预设未售社区打印0436**/
	public static String XS_SYTP_XSDBSXS="0436";
	/**0437**/
	public static String XKH_EJQD_KHDACX="0437";
	/**0438**/
	public static String XQZBZZBB_YJ_JG="0438";

	/**0439**/
	public static String XQZBZZBB_YJ_RY="0439";
	/**0440**/
	public static String QYKHTJB_JG = "0440";
	/**0441**/
	public static String QYKHTJB_RY = "0441";
	/**0442**/
	public static String MDKHTJB_JG = "0442";
	/**0443**/
	public static String MDKHTJB_RY = "0443";
	/**0444运营活动查询**/
	public static String HDJC_CX="0444";
	/**0445运营活动创建**/
	public static String HDJC_CJ="0445";
	/**0446圈子客户签到**/
	public static String QZKH_QD="0446";	
	/**0447**/
	public static String XQZBZZBB_EJ="0447";
	/**0448**/
	public static String XQZBZZBB_SJ="0448";
	/**0449缴费采购查询**/
	public static String JFBCG_CX="0449";	
	/**0450标签查询**/
	public static String BQ_CX="0450";	 
	/**0451楼栋查询**/
	public static String LQ_CX="0451";	 
	/**0452楼盘查询**/
	public static String LP_CX="0452";
	/**0453客户普表ID查询**/
	public static String KHXXBH_CX="0453";
	/**0454圈子客户添加**/
	public static String QZKH_TJ="0454";	
	/**0455圈子客户修改**/
	public static String QZKH_XG="0455";	
	/**0456圈子客户删除**/
	public static String QZKH_SC="0456";	
	/**0457**/
	public static String JCKHTJB_JG="0457";
	/**0458**/
	public static String JCKHTJB_RY="0458";
	/**0461全员2浅签到**/
	public static String QYEJQ_RY="0461";
	/**0459全员2浅签到**/
	public static String QYEJZ_JG="0459";	
	/**0460全员2浅签到**/
	public static String QYEJQ_JG="0460";	
	/**0462客户分类统计图**/
	public static String KHFLTJB_JG="0462";	
	/**0463客户分类统计图**/
	public static String KHFLTJB_RY="0463";
	/**0464活动管理**/
	public static String HDGL_CX="0464";
	/**ATypecust请求数据交易码0465获取A类客户列表信息**/
	public static String CUST_TYPEA="0465";
	/**ATypecust请求数据交易码0466获取A类客户详细信息**/
	public static String CUST_TYPEA_INFO="0466";
	/**ATypecust请求数据交易码0467获取A类客户房屋信息**/
	public static String CUST_TYPEA_FWXX="0467";
	/**ATypecust请求数据交易码0468获取BC类客户列表信息**/
	public static String CUST_TYPEBC="0468";
	/**ATypecust请求数据交易码0469获取BC类客户详细信息**/
	public static String CUST_TYPEBC_INFO="0469";
	/**ATypecust请求数据交易码0470获取BC类客户房屋信息**/
	public static String CUST_TYPEBC_FWXX="0470";
	/**ATypecust请求数据交易码0471获取ABC类客户列表信息**/
	public static String CUST_TYPEABC="0471";
	/**ATypecust请求数据交易码0472获取ABC类客户详细信息**/
	public static String CUST_TYPEABC_INFO="0472";
	/**ATypecust请求数据交易码0473获取ABC客户房屋信息**/
	public static String CUST_TYPEABC_FWXX="0473";
	/** 系统监控0474循环圈子交易码日程预警交互导航界面**/
	public static String XDZBZZBB_YJ_JG="0474";
	/** 系统监控循环圈子必签样本预警详细记录0475**/
	public static String XDZBZZBB_YJ_RY="0475";
	/**  系统监控循环圈子二次签到预警客户页面0476**/
	public static String XDZBZZBB_EJ_KH="0476";
	/**  系统监控循环圈子二次签到预 楼栋列表0477**/
	public static String XDZBZZBB_EJ_BD="0477";
	/*查询未服务的客户0478*/
	/**ATypecust请求数据交易码0478获取A类客户未服务信息**/
	public static String CUST_NOSERVICE="0478";
	/**
	 * "0479" is the middle code of the 0478–0480 no-service group: list, then this INFO code, then
	 * the FWXX house-info code. The A, BC and ABC groups at 0465–0473 use the same list, INFO,
	 * FWXX order.
	 */
	public static String CUST_NOSERVICE_INFO="0479";
	/**ATypecust请求数据交易码0480获取未服务客户房屋信息**/
	public static String CUST_NOSERVICE_FWXX="0480";
	
	/**
	 * "0481" opens the 0481–0483 group, with CUST_ALL_INFO and CUST_ALL_FWXX after it in the same
	 * list, INFO, FWXX order as the customer groups above.
	 */
	public static String CUST_ALL="0481";
	/**ATypecust请求数据交易码0482获取A类客户详细信息**/
	public static String CUST_ALL_INFO="0482";
	/**ATypecust请求数据交易码0483获取A类客户房屋信息**/
	public static String CUST_ALL_FWXX="0483";
	
	/**
	 * First of three consecutive codes, 0484 to 0486, that share the ArchivesFamliyInfo name and
	 * differ by the suffix MOD, DELETE or SELECT; callers must use these field names exactly as
	 * spelled.
	 */
	public static String ArchivesFamliyInfo_MOD="0484";
	
	/**
	 * "0485" is the DELETE code of the ArchivesFamliyInfo trio, one above MOD.
	 */
	public static String ArchivesFamliyInfo_DELETE="0485";
	
	/**
	 * "0486" is the SELECT code that closes the trio; JG_FW "0487" follows it.
	 */
	public static String ArchivesFamliyInfo_SELECT="0486";
	/*根据地维获取店面碎片信息0487*/
	public static String JG_FW="0487";
	/** 安卓获取当前用户所属部门ID，并获取已开通功能 交易码**/
	public static String Android_GetUsedNotice="0310";
	/** 安卓提醒查询交易码0302**/
	public static String Android_TZCX="0302";
	/** 安卓查看系统详细界面交易码0324**/
	public static String Android_NoticeXX="0324";
	/** 安卓系统公告树状菜单查询  查询当前公告类型为系统维护的公告 0325**/
	public static String Android_Annuciate_XX="0325";
	/*销售提醒查询0488*/
	public static String XS_TZCX="0488";
	/**圈子客户查询0489*/
	public static String QZKH_CX="0489";
	/**圈子客户检验0491**/
	public static String QZKH_PD="0491";
	/**机构层级关系获取 0492**/
	public static String ORGHIERARCHY="0492";
	/**客户历史信息获取 0493**/
	public static String CUST_HIS_CONTINFO="0493";
	/**客户基本信息获取 0494**/
	public static String CUST_BASE_INFO="0494";
	/**按所在部门和职务级别获取人员 0495**/
	public static String STAFFHIERARCHY="0495";
	/**客户流水号查询0496**/
	public static String CUSTOMER_CX = "0496";
	/**客户信息安卓查询0497**/
	public static String ARCHIVESCUSTINFOLSBH = "0497";
	/**客户询盘信息安卓查询0498**/
	public static String CUSTFAMLIYLSBH = "0498";
	/**中删客户修改0499**/
	public static String ZSKH_XG="0499";
	/**管理域0500**/
	/**中级管理上传预警交易码0501**/
	public static String GY_YJ_TX = "0501";
	/**中级管理上传交易码0503**/
	public static String GY_FW_TX="0503";
	/**0504**/
	public static String GY_JL_CX="0504";
	/**聊天交易码**/
	public static String GY_JL_CJ = "0502";
	/**客户档案查询，信用星用作上传选择客户0505**/
	public static String GY_KHXX_HYZY="0505";
	/**圈子维护客户添加交易码0506**/
	public static String GY_QZKH_TJ="0506";
	/**圈子维护客户修改交易码0507**/
	public static String GY_QZKH_XG="0507";
	/**圈子维护客户删除交易码0508**/
	public static String GY_QZKH_SC="0508";
	/**根据客户查询信息，修改用碧家来信息取客户详细信息，用多星途的客户详细信息取**/
	public static String GY_CUST_BASE_INFO="0509";
	/**中删认可路上传预警交易码0510**/
	public static String GY_ZSKH_XG="0510";
	/**楼栋信息查询0515**/
	public static String GY_BD_CX="0515";
	/**小区信息表查询0516**/
	public static String GY_XS_XXQ="0516";
	/**根据怕些搜索圈子客户信息0512**/
	public static String GY_QZKH_CX="0512";
	/**客户分类查询**/
	public static String GY_KHFL_CX="0513";
	/**客户分类修改**/
	public static String GY_KHFL_XG="0514";
	/**圈子维护录制客户0511**/
	public static String GY_YXXS_KHCX="0511";
	/**业务测量0517**/
	public static String GY_YW_CJ="0517";
	/**消息预警查询0518**/
	public static String GY_XS_CLY="0518";
	/**查询客户信息**/
	public static String  GY_KH_CX="0519";
	/**根据客户Id查询建议列表ID**/
	public static String  GY_JLFA_SC="0520";
	/**根据客户ID查询销售信息列表ID**/
	public static String  GY_XSXS_SC="0521";
	/**根据客户ID查询销售信息趋ID**/
	public static String  GY_XSXXQ_SC="0522";
	/**根据客户ID查询意向及列表ID**/
	public static String  GY_YXJLLB_SC="0523";
	/**根据客户ID查询产品列表ID**/
	public static String  GY_CPLB_SC="0524";
	/**跟进剪据客户ID查询跟进结果列表ID**/
	public static String  GY_PZLB_SC="0525";
	/**【优化】上传修改客户产品信息  交易码**/
	public static String GY_ADD_UP_PRO="0526";
	//意向及产品二级选择
	public static String GY_PRO_CHOOICE="0527";
	//录制意向及修改
	public static String GY_ADD_YXJL="0528";
	//录制销售及修改
	public static String GY_ADD_XSJL="0529";
	/**销售信息查询**/
	public static String GY_XSXX_CX="0530";
	//删除二维码绑定产品信息
	public static String GY_DELCP_DEL = "0531";
	/**服务提醒查询**/
	public static String GY_FWTX_CX="0532";
	/**服务提醒详情查询**/
	public static String GY_FWTX_XX="0533";
	/** 公用业务：预警同步提醒0534**/
	public static String GY_ZYTZ_TX = "0534";
	

	
	/**圈子客户检验**/
	public static String GY_QZKH_PD="0535";
	/**楼栋数据下载**/
	public static String GY_BD_XX = "0536";
	
	/**管家公告查询**/
	public static String GY_GGTX ="0537";	
	
	//[优化]录制销售及修改
	public static String GY_XSXS_ADDPZ = "0538";
	
	
	/**服务提醒查询(城市)**/
	public static String GY_FWTX_CSCX="0540";
	
	/**（服务提醒）添加未推荐楼盘**/
	public static String GY_FWTX_WTJ="0541";
	
	/**（服务提醒）签单保存**/
	public static String GY_FWTX_QDBCG="0542";
	
	/**（回款保存）添加未推荐楼盘**/
	public static String GY_FWTX_HKBCG="0543";
	
	/**标签查询**/
	public static String GY_BQ_CX="0544";
	
	/**楼盘查询**/
	public static String GY_LQ_CX="0545";
	
	/**楼盘查询**/
	public static String GY_LP_CX="0546";
	/**投诉查询**/
	public static String GY_TS_CX="0548";
	
	//中级同步
	/**中级同步之记录同步**/
	public static String GY_SYS_SJ = "0549";
	/**中级同步之记录同步**/
	public static String GY_ZXTB = "0550";
	/**中级客户基因**/
	public static String GY_KHJY = "0551";
	/**中级客户基因楼栋查询时间**/
	public static String GY_BDCX = "0552";
	/**中级客户基因客户查询时间**/
	public static String GY_KHCX = "0553";
	/**中级客户基因查询客户是否可编辑**/
	public static String GY_KHJY_ISLOCK = "0554";
	/**中级客户基因子客户提交客户修改事件**/
	public static String GY_KHCX_CommitImp = "0555";
	/**初始数据下载完成后修改discovery的标识**/
	public static String SEEDSYSUSE = "0556";
	/**根据楼盘下载楼栋样本**/ 
	public static String GY_XQBD = "0557";
	/** 首页：跟进情况列表对应的交易码**/
	public static String GY_BFJL_LIST = "0558";
	/** 首页：跟进情况详情对应的交易码**/
	public static String GY_BFJL_INFO = "0559";
	/** 首页：跟进情况修改对应的交易码**/
	public static String GY_BFJL_UPDATE = "0560";
	/** 首页：跟进情况删除对应的交易码**/
	public static String GY_BFJL_DEL = "0561";
	
	/**
	 * From here to SY_GSREPORTS the codes are longer than four characters. The six-digit ones are
	 * the LOGIN value "0400" plus a two-digit suffix: "040001" is "0400" + "01". Since these
	 * fields are not final, a changed value reaches callers without recompiling them, unlike
	 * LOGIN.
	 */
	public static String LOGINXS2PWD="040001";//pad密码修改040001
	/**
	 * "040002" is "0400" plus suffix "02", one after LOGINXS2PWD.
	 */
	public static String NEWPWD="040002";//pad登录密码修改040002
	/**
	 * "040003" is "0400" plus suffix "03", the next step in the same six-digit run.
	 */
	public static String Log_Off ="040003"; //注销
	/**
	 * "040004" is "0400" plus "04" and ends the six-digit run; the next five codes have five
	 * characters.
	 */
	public static String PAD_SOFTUPDATE="040004";//pad软件更新 PAD_SOFTUPDATE
	/**
	 * "04006" has five characters, not the six-digit "040006" form used above, so an exact string
	 * match must use the value as written here.
	 */
	public static String SFQFWTJ = "04006";//二维码扫码是否是服务提交 04006
	/**
	 * "04007" is one above SFQFWTJ "04006", in the same five-character form.
	 */
	public static String SFQIFWTJ = "04007";//二维码扫码是否是服务提交 04007
	/**
	 * "04008" has five characters, like the two codes before it.
	 */
	public static String YNTCKHTJ = "04008";//是否允许添加客户 04008
	/**
	 * "04009" and ZX_YJ_CX "0409" differ by only one zero, and string comparison is what keeps
	 * them apart.
	 */
	public static String QFKHFLTJ = "04009";//潜在客户分类统计图04009
	/**
	 * "04010" is the last of the five-character run; the two codes after it go back to six
	 * characters.
	 */
	public static String JCFWFLTJ = "04010";///据查服务分类统计图04010
	/**
	 * "040011" carries on the count after "04010" but in the six-character form, so its digits
	 * differ from a five-character "04011".
	 */
	public static String GSREPORTS = "040011";
	/**
	 * "040012" is one after GSREPORTS in the same six-character form; its name is GSREPORTS with a
	 * SY_ prefix.
	 */
	public static String SY_GSREPORTS = "040012";
	

	/** 跟进域05开头**/
	public static String GY_FLAG = "05";

	/*0600领导后台的导航界面*/
	/**预警提醒0601**/
	public static String YDCF_YJTX = "0601";
	/**服务量罗列0602**/
	public static String YDCF_FWTX_KH = "0602";
	/**客户查询0603**/
	public static String YDCF_KHCX = "0603";
	/**服务量录入0604**/
	public static String YDCF_FWLS_ADD = "0604";
	/**服务量查询0605**/
	public static String YDCF_FWLS_CX = "0605";
	/**活动交流0606**/
	public static String YDCF_HDJC = "0606";
	/**活动管理0607**/
	public static String YDCF_HDGL = "0607";
	/**服务订单删除0608**/
	public static String YDCF_SERV_DEL = "0608";
	/**根据服务流水拿实体中间字段**/
	public static String YDCF_GETSERV_INFO = "0609";
	/**深入式出行提醒，对象为分店及以上领导，参照服务提醒**/
	public static String YDCF_SRTX = "0610";
	/**中间同步页面号为0611**/
	public static String YDCF_ZXTB = "0611";
	/**深入式满意度查询申请单**/
	public static String YDCF_SXQD_CX = "0612";
	/**客户查询**/
	public static String YDCF_CUST_ALL = "0613";
	/**客户详情**/
	public static String YDCF_CUST_ALL_INFO = "0614";
	/**楼栋语事宿**/
	public static String YDCF_YUSHIXIAO = "0615";
	/**
	 * "M0405" has a letter prefix and sits among the 06xx YDCF_ codes, yet as a string it is
	 * distinct from ZX_SRCX_QD "0405". XSREGISTERSEARCH uses the same "M" prefix with "M0401".
	 */
	public static String YDCF_GETSYSTIME = "M0405";
	

	
	/**0700数据调用调用的后台**/
	/**全宇宙所有客户的样本包括各种字段**/
	public static String DX_ALLCUSTOMERS_CX="0701";
	/**CONTTABLE表全信息**/
	public static String DX_CONTTABLE_CX="0702";
	/**CUSTBASEINFO表全信息**/
	public static String DX_CUSTBASEINFO_CX="0703";
	/**FAMILYJIEGOU表全信息**/
	public static String DX_FAMILYJIEGOU_CX="0704";
	/**CONSUMEBEHAVIOR表全信息**/
	public static String DX_CONSUMEBEHAVIOR_CX="0705";
	/**名称描述表0706**/
	public static String DX_MESSAGECONTENT_CX="0706";
	

	/**XS登记查询**/
	public static String XSREGISTERSEARCH="M0401";
	/**信息搜集域0800**/
	/**常规睡醒0801**/
	public static String CUSTMANAGE_MESSAGESEACH="0801";
	/**添加特殊睡醒0802**/
	public static String CUSTMANAGE_TSMESSAGESEACH="0802";
	/**获取特殊睡醒0803**/
	public static String CUSTMANAGE_JJMESSAGESEACH="0803";
	//销售局后睡醒客户列表0804
	public static String CUSTMANAGE_XSJHKHLBCX="0804";
	//销售局后睡醒列表0805
	public static String CUSTMANAGE_XSJHLBCX="0805";
	//客户负熙查询0806
	public static String CUSTMANAGE_FKXICX="0806";
	//添加负熙0807
	public static String CUSTMANAGE_ADDFKXI="0807";
	//楼栋查询0808
	public static String CUSTMANAGE_BDINFO="0808";
	//楼盘查询0809
	public static String CUSTMANAGE_LPINFO="0809";
	
	//根据类别获取意向活动及反馈信息
	public static String CUSTMANAGE_YXHDFKINFO="0810";
	
	//0811客户基本信息
	public static String CUSTMANAGE_KHJBXX="0811";
	//0812客户联系信息
	public static String CUSTMANAGE_KHLXXX="0812";
	//0813关系人信息
	public static String CUSTMANAGE_GXRXX="0813";
	//0814客户基因信息
	public static String CUSTMANAGE_KHJNR="0814";
	//0815客户偏好信息
	public static String CUSTMANAGE_KHPH="0815";
	//0816客户资产信息
	public static String CUSTMANAGE_KHZCZK="0816";
	//0817楼栋受命基因查询
	public static String CUSTMANAGE_LSBDCX="0817";
	
	
	
	
}
