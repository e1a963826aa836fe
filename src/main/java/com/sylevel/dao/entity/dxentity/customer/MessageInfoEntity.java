/*
 * Holds one message record as a serializable bean: the user code, customer number, a visible-user
 * name, the message time and its content, all stored as Strings with no parsing.
 */
package com.sylevel.dao.entity.dxentity.customer;

import java.io.Serializable;

public class MessageInfoEntity implements Serializable {


	/**
	 * @fieldName: serialVersionUID 
	 * @fieldType: long 
	 * @Description: 缺省
	 */
	private static final long serialVersionUID = 1L;
	
	/** 用户编号  **/
	private String agentcode;
	
	/** 客户编号  **/
	private String custno;
	/** 可见用户  **/
	private String UNAME;	
	/** 消息时间  **/
	private String messageTime;
	/** 消息内容  **/
	private String messageContent;
	
	public String getCustno() {
		return custno;
	}
    
	public void setCustno(String custno) {
		this.custno = custno;
	}

	public String getAgentcode() {
		return agentcode;
	}
	public void setAgentcode(String agentcode) {
		this.agentcode = agentcode;
	}
	public String getUNAME() {
		return UNAME;
	}
	public void setUNAME(String uNAME) {
		UNAME = uNAME;
	}
	/**
	 * messageTime is kept as text, so sorting messages by time with string comparison only works
	 * if every value uses one fixed-width format.
	 */
	public String getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	
	
	

}
