/*
 * Carries one record's contract, duty, bonus and dispatch values as string fields with getters and
 * setters and no logic. The class is not Serializable, so passing an instance to an
 * ObjectOutputStream throws NotSerializableException.
 */
package com.sylevel.dao.entity.bzbk;

/**
 * Equality is the inherited identity check, so two records with the same ContNo and BonusNo do not
 * compare equal and do not collapse into one entry in a set.
 */
public class HONGLIInfo {
	private String ContNo;   //保险单号
	private String PolNo;
	private String RiskCode; //险种代码
	private String DutyCode; //险种责任代码
	private String DutyName; //险种责任名称
	private String FisCalYear;//会计年度
	private String BonusNo;   //分红序号  
	private String BonusType; //分红类型  
	/**
	 * Rates and amounts here are text, so no rounding happens in this class. Arithmetic needs
	 * parsing first: new BigDecimal("0.035") works, but the same call throws on null or on
	 * non-numeric text.
	 */
	private String BonusRate; //分红比率   
	private String TerminalBonusRate;
	private String BaseAmnt;  //基础保险金额
	private String SumBonusAmnt;//红利累积总值
	private String BonusAmnt;   //当年度红利
	private String AvailableAmnt;
	/**
	 * The dates are plain strings with no format check; two values compare as dates only if every
	 * producer writes them in the same layout.
	 */
	private String BonusMakeDate;
	private String SDispatchDate;
	private String ADispatchDate;
	public String getContNo() {
		return ContNo;
	}
	/**
	 * Every setter in this class assigns without this. and relies on the parameter's lowercase
	 * first letter to stay distinct from the capitalized field. If both had the same name, the
	 * assignment would quietly do nothing.
	 */
	public void setContNo(String contNo) {
		ContNo = contNo;
	}
	public String getPolNo() {
		return PolNo;
	}
	public void setPolNo(String polNo) {
		PolNo = polNo;
	}
	public String getRiskCode() {
		return RiskCode;
	}
	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}
	public String getDutyCode() {
		return DutyCode;
	}
	public void setDutyCode(String dutyCode) {
		DutyCode = dutyCode;
	}
	public String getDutyName() {
		return DutyName;
	}
	public void setDutyName(String dutyName) {
		DutyName = dutyName;
	}
	public String getFisCalYear() {
		return FisCalYear;
	}
	public void setFisCalYear(String fisCalYear) {
		FisCalYear = fisCalYear;
	}
	public String getBonusNo() {
		return BonusNo;
	}
	public void setBonusNo(String bonusNo) {
		BonusNo = bonusNo;
	}
	public String getBonusType() {
		return BonusType;
	}
	public void setBonusType(String bonusType) {
		BonusType = bonusType;
	}
	public String getBonusRate() {
		return BonusRate;
	}
	public void setBonusRate(String bonusRate) {
		BonusRate = bonusRate;
	}
	public String getTerminalBonusRate() {
		return TerminalBonusRate;
	}
	public void setTerminalBonusRate(String terminalBonusRate) {
		TerminalBonusRate = terminalBonusRate;
	}
	public String getBaseAmnt() {
		return BaseAmnt;
	}
	public void setBaseAmnt(String baseAmnt) {
		BaseAmnt = baseAmnt;
	}
	public String getSumBonusAmnt() {
		return SumBonusAmnt;
	}
	public void setSumBonusAmnt(String sumBonusAmnt) {
		SumBonusAmnt = sumBonusAmnt;
	}
	public String getBonusAmnt() {
		return BonusAmnt;
	}
	public void setBonusAmnt(String bonusAmnt) {
		BonusAmnt = bonusAmnt;
	}
	public String getAvailableAmnt() {
		return AvailableAmnt;
	}
	public void setAvailableAmnt(String availableAmnt) {
		AvailableAmnt = availableAmnt;
	}
	public String getBonusMakeDate() {
		return BonusMakeDate;
	}
	public void setBonusMakeDate(String bonusMakeDate) {
		BonusMakeDate = bonusMakeDate;
	}
	/**
	 * The text after get starts with two capitals, so bean introspection names this property
	 * SDispatchDate, not sDispatchDate; ADispatchDate below follows the same rule.
	 */
	public String getSDispatchDate() {
		return SDispatchDate;
	}
	public void setSDispatchDate(String sDispatchDate) {
		SDispatchDate = sDispatchDate;
	}
	public String getADispatchDate() {
		return ADispatchDate;
	}
	public void setADispatchDate(String aDispatchDate) {
		ADispatchDate = aDispatchDate;
	}
	
}
