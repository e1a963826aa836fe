/*
 * Pairs a VIP grade code with its description; both are strings with plain accessors.
 */
package com.sylevel.dao.entity.gyentity.sellclue;

import java.io.Serializable;

/**
 * 客户VIP等级。
 */
public class VipCustomerGrade implements Serializable {

	/**
	 * A fixed id keeps serialized grades readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/** VIP等级代码 */
	private String vip_level;
	/** VIP等级说明 */
	private String vip_desc;

	public String getVip_level() {
		return vip_level;
	}

	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}

	public String getVip_desc() {
		return vip_desc;
	}

	public void setVip_desc(String vip_desc) {
		this.vip_desc = vip_desc;
	}

}
