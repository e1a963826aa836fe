/*
 * Carries a function's id and name as public fields that plain getters and setters also expose.
 */
package com.sylevel.dao.entity.basefunction;

public class FUNCTIONS {
	
	public String FUNCID;
	
	public String FUNCNAME;

	public String getFUNCID() {
		return FUNCID;
	}

	public void setFUNCID(String fUNCID) {
		FUNCID = fUNCID;
	}

	public String getFUNCNAME() {
		return FUNCNAME;
	}

	public void setFUNCNAME(String fUNCNAME) {
		FUNCNAME = fUNCNAME;
	}

}
