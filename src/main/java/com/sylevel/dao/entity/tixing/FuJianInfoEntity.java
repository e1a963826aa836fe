/*
 * Holds an attachment's id and name as strings with plain accessors.
 */
package com.sylevel.dao.entity.tixing;

import java.io.Serializable;

/**
 * 公告附件。
 */
public class FuJianInfoEntity implements Serializable {

	/**
	 * A fixed id keeps serialized attachments readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 附件编号 */
	private String id;
	/** 附件名称 */
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
