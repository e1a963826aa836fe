/*
 * Holds one claim record as nine String fields behind plain getters and setters, including the
 * policy number, several dates, an amount and a status. Nothing is parsed or checked, so dates and
 * the amount keep whatever text the caller supplies and default to null.
 */
package com.sylevel.dao.entity.xsjh;

import java.io.Serializable;

public class ClaimsEntity implements Serializable{
	private static final long serialVersionUID = 1L;
		private String policyNo;
		private String insurance;
		private String danger;
		private String policyEffectiveDate;
		/**
		 * The claim, report and closing dates are independent strings, and no order between them
		 * is enforced here.
		 */
		private String claimDate;
		private String reportDate;
		private String closingDate;
		/**
		 * Kept as text, so sums or comparisons need the caller to parse it first; an empty or null
		 * value passes through unchanged.
		 */
		private String claimAmount;
		private String claimStatus;
		public String getPolicyNo() {
			return policyNo;
		}
		public void setPolicyNo(String policyNo) {
			this.policyNo = policyNo;
		}
		public String getInsurance() {
			return insurance;
		}
		public void setInsurance(String insurance) {
			this.insurance = insurance;
		}
		public String getDanger() {
			return danger;
		}
		public void setDanger(String danger) {
			this.danger = danger;
		}
		public String getPolicyEffectiveDate() {
			return policyEffectiveDate;
		}
		public void setPolicyEffectiveDate(String policyEffectiveDate) {
			this.policyEffectiveDate = policyEffectiveDate;
		}
		public String getClaimDate() {
			return claimDate;
		}
		public void setClaimDate(String claimDate) {
			this.claimDate = claimDate;
		}
		public String getReportDate() {
			return reportDate;
		}
		public void setReportDate(String reportDate) {
			this.reportDate = reportDate;
		}
		public String getClosingDate() {
			return closingDate;
		}
		public void setClosingDate(String closingDate) {
			this.closingDate = closingDate;
		}
		public String getClaimAmount() {
			return claimAmount;
		}
		public void setClaimAmount(String claimAmount) {
			this.claimAmount = claimAmount;
		}
		public String getClaimStatus() {
			return claimStatus;
		}
		public void setClaimStatus(String claimStatus) {
			this.claimStatus = claimStatus;
		}
		
		
}
