/*
 * Holds one occupation row: occupational code and title, a risk level, the industry code and
 * description it belongs to, and a modification date. All values are strings, exposed both as
 * public fields and through plain accessors.
 */
package com.sylevel.dao.entity.sys;

public class SysIndOccEntity {

	public String OccupationalCode;
	public String OccupationalTitle;
	/**
	 * Kept as a string, so comparing or ordering risk levels is left to callers.
	 */
	public String LevelOfRisk;
	public String IndustryCode;
	public String IndustryDescription;
	public String MOD_DATE;
	
	
	public String getOccupationalCode() {
		return OccupationalCode;
	}
	public void setOccupationalCode(String occupationalCode) {
		OccupationalCode = occupationalCode;
	}
	public String getOccupationalTitle() {
		return OccupationalTitle;
	}
	public void setOccupationalTitle(String occupationalTitle) {
		OccupationalTitle = occupationalTitle;
	}
	public String getLevelOfRisk() {
		return LevelOfRisk;
	}
	public void setLevelOfRisk(String levelOfRisk) {
		LevelOfRisk = levelOfRisk;
	}
	public String getIndustryCode() {
		return IndustryCode;
	}
	public void setIndustryCode(String industryCode) {
		IndustryCode = industryCode;
	}
	public String getIndustryDescription() {
		return IndustryDescription;
	}
	public void setIndustryDescription(String industryDescription) {
		IndustryDescription = industryDescription;
	}
	/**
	 * These accessors keep the all-caps field name, which gives a bean property named MOD_DATE.
	 */
	public String getMOD_DATE() {
		return MOD_DATE;
	}
	public void setMOD_DATE(String mOD_DATE) {
		MOD_DATE = mOD_DATE;
	}
	
}
