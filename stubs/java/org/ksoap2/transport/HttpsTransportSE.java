/*
 * Stand-in for org.ksoap2.transport.HttpsTransportSE (kSOAP2): the SOAP transport over HTTPS,
 * built from host, port and file as com.sylevel.util.SrxCallService calls it. The connection is
 * an HttpsURLConnection with the platform defaults, so the trust set by
 * FakeX509TrustManager.allowAllSSL() applies. Written for this project.
 */
package org.ksoap2.transport;

public class HttpsTransportSE extends HttpTransportSE {

	public HttpsTransportSE(String host, int port, String file, int timeout) {
		super("https://" + host + ":" + port + file, timeout);
	}
}
