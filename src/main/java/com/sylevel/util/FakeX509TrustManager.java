/*
 * Supplies a trust manager whose checks return without throwing, so every certificate chain
 * passes. allowAllSSL installs it, together with a hostname verifier that accepts every name, as
 * the process-wide defaults for HttpsURLConnection, affecting connections created afterwards.
 */
package com.sylevel.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** 信任所有证书的证书管理器（HttpsURLConnection 连接自签名证书的服务端用） */
public class FakeX509TrustManager implements X509TrustManager {

	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	/** HttpsURLConnection 默认信任所有证书与主机名 */
	public static void allowAllSSL() {
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		});
		// If building the TLS context fails, only the stack trace is printed; the hostname
		// verifier set above stays installed and the default socket factory is left unchanged.
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new FakeX509TrustManager() }, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
