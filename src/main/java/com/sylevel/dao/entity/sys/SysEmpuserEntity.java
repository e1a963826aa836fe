/*
 * Holds one user account: login and employee ids, a password kept as given, name, org, job and
 * status fields, login-time and version values, and a list of sale channels built up one entry at
 * a time. The fields are public, but getPassWord returns a digest instead of the stored value. The
 * channel list starts as null and is created on first use by setSalechannel, or directly by
 * resetSalechannel.
 */
package com.sylevel.dao.entity.sys;

import com.sylevel.util.SrxUtil;

import java.util.ArrayList;
import java.util.List;

public class SysEmpuserEntity {

	public String UserId;
	public String EmpId;
	public String PassWord;
	public String PassWord1;
	public String UserName;
	public String OrgId;
	public String IsUser;
	public String JobName;
	public String Sex;
	public String StaffLevel;
	public String RecCreateUid;
	public String RecCreateDate;
	public String DimissionStatus;
	public String UserUsetatus;
	public String Last_Update_Date;
	public String AccOrgId;
	public String Channel;
	public String IsPWD;
	public String NW;
	/**
	 * IsWQFlag and IsNQFlag are primitive booleans, so they read as false when unset. Their
	 * getters, isIsWQFlag and isIsNQFlag, give bean properties named isWQFlag and isNQFlag.
	 */
	public boolean IsWQFlag;
	public String WW;
	public boolean IsNQFlag;
	public String ServerSoftVersionNum;
	
	public String LastLoginTime;
	
	/**
	 * This list stays null until resetSalechannel or setSalechannel runs, so read it directly only
	 * after one of them has run.
	 */
	public List<SALECHANNEL> salechannelList;
	
	public String getPassWord1() {
		return PassWord1;
	}

	public void setPassWord1(String passWord1) {
		PassWord1 = passWord1;
	}
	
	public String getIsPWD() {
		return IsPWD;
	}
	public void setIsPWD(String Ispwd) {
		IsPWD = Ispwd;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	// Lower-case MD5 digest of the password followed by a section sign
	public String getPassWord() {
		// Starts empty so that if the digest throws, the stack trace is printed and an empty
		// string is returned instead of an exception.
		String _pwd="";
		try {
			// Each call digests the stored field again, so passing this result back into
			// setPassWord would make the next read a digest of the digest plus the section sign.
			_pwd= SrxUtil.md5Digest(PassWord).toLowerCase()+"§";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return _pwd;
	}
	public void setPassWord(String passWord) {
		PassWord = passWord;
	}
	public String getEmpId() {
		return EmpId;
	}
	public void setEmpId(String empId) {
		EmpId = empId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getOrgId() {
		return OrgId;
	}
	public void setOrgId(String orgId) {
		OrgId = orgId;
	}
	public String getAccOrgId() {
		return AccOrgId;
	}
	public void setAccOrgId(String accOrgId) {
		AccOrgId = accOrgId;
	}
	public String getIsUser() {
		return IsUser;
	}
	public void setIsUser(String isUser) {
		IsUser = isUser;
	}
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getStaffLevel() {
		return StaffLevel;
	}
	public void setStaffLevel(String staffLevel) {
		StaffLevel = staffLevel;
	}
	public String getRecCreateUid() {
		return RecCreateUid;
	}
	public void setRecCreateUid(String recCreateUid) {
		RecCreateUid = recCreateUid;
	}
	public String getRecCreateDate() {
		return RecCreateDate;
	}
	public void setRecCreateDate(String recCreateDate) {
		RecCreateDate = recCreateDate;
	}
	public String getDimissionStatus() {
		return DimissionStatus;
	}
	public void setDimissionStatus(String dimissionStatus) {
		DimissionStatus = dimissionStatus;
	}
	public String getUserUsetatus() {
		return UserUsetatus;
	}
	public void setUserUsetatus(String userUsetatus) {
		UserUsetatus = userUsetatus;
	}
	public String getLast_Update_Date() {
		return Last_Update_Date;
	}
	public void setLast_Update_Date(String last_Update_Date) {
		Last_Update_Date = last_Update_Date;
	}
	public String getChannel() {
		return Channel;
	}
	public void setChannel(String channel) {
		Channel = channel;
	}
	
	public String getLastLoginTime() {
		return LastLoginTime;
	}
	public void setLastLoginTime(String now_Time) {
		LastLoginTime = now_Time;
	}
	public boolean isIsNQFlag() {
		return IsNQFlag;
	}
	public void setIsNQFlag(boolean isNQFlag) {
		IsNQFlag = isNQFlag;
	}
	public boolean isIsWQFlag() {
		return IsWQFlag;
	}
	public void setIsWQFlag(boolean isWQFlag) {
		IsWQFlag = isWQFlag;
	}
	
	// Resets the sale channel list to a new empty list
	public void resetSalechannel(){
		// Assigns a new list instead of clearing the old one, so a list reference taken earlier
		// keeps its entries.
		salechannelList = new ArrayList<SysEmpuserEntity.SALECHANNEL>();
	}
	/**
	 * Appends without checking for duplicates: calling it twice with id "01" leaves two entries
	 * with that id. If the list is still null, it is created first.
	 */
	public void setSalechannel(String id,String name){
		if(salechannelList==null){
			this.resetSalechannel();
		}
		SALECHANNEL s=new SALECHANNEL();
		s.SALECHANNELID=id;
		s.SALECHANNELNAME=name;
		salechannelList.add(s);
	}
	/**
	 * A non-static inner class, so each instance is bound to an enclosing SysEmpuserEntity and
	 * must be built through one, as setSalechannel does.
	 */
	public class SALECHANNEL {
		public String SALECHANNELID;
		public String SALECHANNELNAME;
	}
	public String getServerSoftVersionNum() {
		return ServerSoftVersionNum;
	}
	public void setServerSoftVersionNum(String serverSoftVersionNum) {
		ServerSoftVersionNum = serverSoftVersionNum;
	}
	
}
