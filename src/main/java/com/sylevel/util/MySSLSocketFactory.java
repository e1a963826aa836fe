/*
 * Extends HttpClient's SSL socket factory but builds every socket from its own TLS context,
 * initialised with FakeX509TrustManager, rather than from the truststore handed to the superclass
 * constructor.
 */
package com.sylevel.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.protocol.HttpContext;

/**
 * HttpClient 的 https 连接工厂：信任所有证书（服务端为自签名证书），
 * 套接字都由信任所有证书的 SSLContext 建立
 */
public class MySSLSocketFactory extends SSLSocketFactory {
	/**
	 * Field initialisers run after super returns, so the context exists by the time the
	 * constructor body calls init.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public MySSLSocketFactory(KeyStore truststore) throws Exception {
		super(truststore);
		sslContext.init(null, new TrustManager[] { new FakeX509TrustManager() }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	/** HttpClient 4.x 在普通套接字连上后由此换成 SSL 套接字 */
	public Socket createLayeredSocket(Socket socket, String host, int port, HttpContext context) throws IOException {
		// Passing true for autoClose means closing the SSL socket also closes the plain socket
		// beneath it.
		return createSocket(socket, host, port, true);
	}
}
