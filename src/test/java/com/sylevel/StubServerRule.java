/*
 * Starts the stub server at most once per JVM and, before each test, points the app's SystemConfig
 * addresses at it. ports() starts the server on the first call and publishes both ports as system
 * properties; later callers, even in other class loaders, only read them back. pointApp writes the
 * https or http URL into each address setting, restores postHttps and the NW link type, and then
 * calls resetCallService. Because SrxCallService caches its configuration, any test that changes
 * these settings must reset it afterwards, as pointApp and useCallServiceType do.
 */
package com.sylevel;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

import com.sylevel.stub.StubServer;
import com.sylevel.util.SrxCallService;
import com.sylevel.util.SystemConfig;

/**
 * 测试用：每个 JVM 只启动一次服务替身（stubs/server 的 StubServer，127.0.0.1 的空闲端口），
 * 并在每个测试前把应用的服务地址设置指向它。用法：{@code @Rule public StubServerRule stub = new StubServerRule();}
 * <p>
 * 端口记在系统属性 stub.server.https.port / stub.server.http.port 里，Robolectric 各沙箱的类加载器
 * 因此共用同一个服务。
 */
public class StubServerRule extends ExternalResource {

	private static final String HTTPS_PORT = "stub.server.https.port";
	private static final String HTTP_PORT = "stub.server.http.port";

	@Override
	protected void before() {
		pointApp();
	}

	/** 启动服务（已启动则不再启动），返回 {https 端口, http 端口} */
	public static int[] ports() {
		// Each Robolectric sandbox loads its own copy of this class, but java.lang.System is
		// shared, so locking on it stops two sandboxes from starting two servers.
		synchronized (System.class) {
			if (System.getProperty(HTTPS_PORT) == null) {
				try {
					final StubServer server = new StubServer();
					// Port 0 lets the system pick free ports; the returned array is read as
					// {https, http}.
					int[] p = server.start(0, 0);
					// The hook stops the server when the JVM exits, since no test stops it.
					Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
					// The properties are written only after start succeeds, so a failed start
					// leaves them unset and the next call tries again.
					System.setProperty(HTTPS_PORT, String.valueOf(p[0]));
					System.setProperty(HTTP_PORT, String.valueOf(p[1]));
				} catch (Exception e) {
					throw new IllegalStateException("stub server did not start", e);
				}
			}
			// Parsed on every call, so a caller in any class loader gets the same two numbers.
			return new int[] { Integer.parseInt(System.getProperty(HTTPS_PORT)),
					Integer.parseInt(System.getProperty(HTTP_PORT)) };
		}
	}

	/** https://127.0.0.1:端口 */
	public static String httpsUrl() {
		return "https://127.0.0.1:" + ports()[0];
	}

	/** http://127.0.0.1:端口 */
	public static String httpUrl() {
		return "http://127.0.0.1:" + ports()[1];
	}

	/**
	 * 应用设置指向替身：内网（连接方式 1，webServiceIP、DownFileUrlN）走 https，
	 * webServiceIP0 与外网（连接方式 2、3：webServiceIP1/IP2、DownFileUrlY_L/Y_D）走 http，
	 * 与各设置原来的协议相同；sCallServiceType 恢复默认 2（PostHttps）。
	 */
	public static void pointApp() {
		String https = httpsUrl();
		String http = httpUrl();
		SystemConfig.webServiceIP = https;
		SystemConfig.webServiceIP0 = http;
		SystemConfig.webServiceIP1 = http;
		SystemConfig.webServiceIP2 = http;
		SystemConfig.DownFileUrlN = https + StubServer.READFILE_PATH;
		SystemConfig.DownFileUrlY_L = http + StubServer.READFILE_PATH;
		SystemConfig.DownFileUrlY_D = http + StubServer.READFILE_PATH;
		SystemConfig.sCallServiceType = SystemConfig.CallServiceType.postHttps.getCode();
		SrxCallService.sLinkType = SystemConfig.eLinkType.NW.getCode();
		// Without this reset, SrxCallService would keep the address and session it loaded under
		// the previous settings.
		resetCallService();
	}

	/**
	 * 选调用方式：0（WebService）、3（PostHttp）经连接方式 0 走 http，1、2 经内网连接方式 1 走 https。
	 */
	public static void useCallServiceType(String type) {
		// pointApp resets every address first, so only the call type and the link type differ from
		// the defaults.
		pointApp();
		SystemConfig.sCallServiceType = type;
		boolean https = SystemConfig.CallServiceType.webServiceHttps.getCode().equals(type)
				|| SystemConfig.CallServiceType.postHttps.getCode().equals(type);
		// For example, type "3" gives link type "0", plain http through webServiceIP0, while
		// postHttps gives NW, the https intranet address.
		SrxCallService.sLinkType = https ? SystemConfig.eLinkType.NW.getCode() : "0";
	}

	/** SrxCallService 只在第一次调用时读设置：清掉它记住的地址与会话，下次调用重新读 */
	public static void resetCallService() {
		try {
			// These fields are private statics; if either is renamed, the lookup fails and
			// surfaces as an IllegalStateException.
			Field f = SrxCallService.class.getDeclaredField("loadConfig");
			f.setAccessible(true);
			f.set(null, Boolean.FALSE);
			Field s = SrxCallService.class.getDeclaredField("SessionId");
			s.setAccessible(true);
			// The session id is cleared so the next call does not send the session from an earlier
			// test.
			s.set(null, "");
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
