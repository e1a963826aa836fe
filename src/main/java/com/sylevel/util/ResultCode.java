/*
 * Result code strings: "0" for success, negative values for failures.
 */
package com.sylevel.util;

public class ResultCode {
	/**
	 * 成功
	 */
	public static final String OK = "0";
	/**
	 * 失败原因是系统内某个错误
	 */
	public static final String FAILURE = "-1";
	/**
	 * 网络错误
	 */
	public static final String NETERROR = "-2";
}
