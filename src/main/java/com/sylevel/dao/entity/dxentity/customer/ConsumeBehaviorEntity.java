/*
 * Carries a customer's number, name and consumption-behaviour text. The number and name have
 * setters only, while the features text can be both set and read.
 */
package com.sylevel.dao.entity.dxentity.customer;

import java.io.Serializable;

/**
 * 消费行为特征。
 */
public class ConsumeBehaviorEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 客户编号 */
	private String CUSTNO;
	/** 客户姓名 */
	private String CUSTNAME;
	/** 消费行为特征 */
	private String FEATURES;

	public void setCUSTNO(String cUSTNO) {
		this.CUSTNO = cUSTNO;
	}

	public void setCUSTNAME(String cUSTNAME) {
		this.CUSTNAME = cUSTNAME;
	}

	public String getFEATURES() {
		return FEATURES;
	}

	public void setFEATURES(String fEATURES) {
		this.FEATURES = fEATURES;
	}

}
