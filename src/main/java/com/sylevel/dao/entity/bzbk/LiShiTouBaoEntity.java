/*
 * Holds a risk name and a signing date as two strings behind getters and setters; it is
 * Serializable with a fixed version of 1.
 */
package com.sylevel.dao.entity.bzbk;

import java.io.Serializable;

public class LiShiTouBaoEntity implements Serializable {

    
    private static final long serialVersionUID = 1L;

    
    private String _RISKNAME;//险种名称

     /**
      * The signing date is plain text with no format enforced.
      */
     private String _SIGNDATE;//签署日期

    public String get_RISKNAME() {
		return _RISKNAME;
	}

	public void set_RISKNAME(String _RISKNAME) {
		this._RISKNAME = _RISKNAME;
	}

	public String get_SIGNDATE() {
		return _SIGNDATE;
	}

	public void set_SIGNDATE(String _SIGNDATE) {
		this._SIGNDATE = _SIGNDATE;
	}
     
     
}
