/*
 * Holds six customer hobby categories as free-form Strings, each with a getter and setter that
 * pass the value through unchanged, so unset categories read as null.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

public class CustHobbiesEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String sportsHobbies;
	/**
	 * investhobbies, travelhobbies and consumerhobbies keep a lower-case h, so their accessors are
	 * getInvesthobbies and so on, unlike getSportsHobbies; the property names follow each field's
	 * spelling exactly.
	 */
	private String investhobbies;
	private String travelhobbies;
	private String consumerhobbies;
	private String networkApplicationHobbies;
	private String insuranceHobbies;
	public String getSportsHobbies() {
		return sportsHobbies;
	}
	public void setSportsHobbies(String sportsHobbies) {
		this.sportsHobbies = sportsHobbies;
	}
	public String getInvesthobbies() {
		return investhobbies;
	}
	public void setInvesthobbies(String investhobbies) {
		this.investhobbies = investhobbies;
	}
	public String getTravelhobbies() {
		return travelhobbies;
	}
	public void setTravelhobbies(String travelhobbies) {
		this.travelhobbies = travelhobbies;
	}
	public String getConsumerhobbies() {
		return consumerhobbies;
	}
	public void setConsumerhobbies(String consumerhobbies) {
		this.consumerhobbies = consumerhobbies;
	}
	public String getNetworkApplicationHobbies() {
		return networkApplicationHobbies;
	}
	public void setNetworkApplicationHobbies(String networkApplicationHobbies) {
		this.networkApplicationHobbies = networkApplicationHobbies;
	}
	/**
	 * No list or delimiter handling is done, so several hobbies in one category are held only as a
	 * single string built by the caller.
	 */
	public String getInsuranceHobbies() {
		return insuranceHobbies;
	}
	public void setInsuranceHobbies(String insuranceHobbies) {
		this.insuranceHobbies = insuranceHobbies;
	}
	
}
