/*
 * Carries the outcome of a call: a code expected to be one of the ResultCode strings, a message, a
 * returned object and an optional subtitle. The fields are public, so the setters, the getters and
 * direct access all read and write the same state.
 */
package com.sylevel.util;

/**
 * 调用结果对象 ResultCode: 取值见 ResultCode 常量
 * ResultMessage:提示信息; ResultObject:返回的对象实例
 * 
 */
public class ReturnResult {
	public String ResultCode;
	public String ResultMessage;
	public Object ResultObject;
	public String stitle;

	public String getResultMessage() {
		return ResultMessage;
	}

	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}

	public String getResultCode() {
		return ResultCode;
	}

	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	public Object getResultObject() {
		return ResultObject;
	}

	public void setResultObject(Object resultObject) {
		ResultObject = resultObject;
	}

	/**
	 * Leaves stitle null; use the four-argument form or setResultStitle to fill it.
	 */
	public ReturnResult(String ResultCode, String ResultMessage,
			Object ResultObject) {
		this.ResultCode = ResultCode;
		this.ResultMessage = ResultMessage;
		this.ResultObject = ResultObject;
	}

	// 增加扩展
	public String getResultStitle() {
		return stitle;
	}

	public void setResultStitle(String stitle) {
		this.stitle = stitle;
	}

	/**
	 * Same as the three-argument form, and also fills the subtitle returned by getResultStitle.
	 */
	public ReturnResult(String ResultCode, String ResultMessage,
			Object ResultObject, String stitle) {
		this.ResultCode = ResultCode;
		this.ResultMessage = ResultMessage;
		this.ResultObject = ResultObject;
		this.stitle = stitle;
	}
}
