/*
 * Stand-in for org.ksoap2.SoapEnvelope (kSOAP2), holding only what com.sylevel.util.SrxCallService
 * uses: the VER11 version constant and the outgoing body (bodyOut). Written for this project.
 */
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** 发送的 Body 内容 */
	public Object bodyOut;

	/** 收到的 Body 内容 */
	public Object bodyIn;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
