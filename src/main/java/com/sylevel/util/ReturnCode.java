/*
 * Passes null for all three ReturnResult constructor arguments.
 */
package com.sylevel.util;

/** 登录等调用的结果：与 ReturnResult 相同，可先建后设值 */
public class ReturnCode extends ReturnResult {
	public ReturnCode() {
		super(null, null, null);
	}
}
