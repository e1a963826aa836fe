/*
 * Sends the same login request through SrxCallService once for each CallServiceType and parses the
 * answer with WSUnit. loginXml builds the request. call tells StubServerRule which transport to
 * serve, sends the request and requires an answer. assertSignedIn checks the reply for employee
 * 10004.
 */
package com.sylevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylevel.StubServerRule;
import com.sylevel.bussiness.sys.SysEmpuser;

/** 每种 CallServiceType 都经 SrxCallService 到达服务替身并返回它的答复 */
@RunWith(RobolectricTestRunner.class)
public class SrxCallServiceTest {

	@Rule
	public StubServerRule stub = new StubServerRule();

	/** 与 SysEmpuser.connectionNet 相同的登录报文；密码同 LoginActivity：md5(md5(明文))§ */
	private static String loginXml(String empId, String pwd) throws Exception {
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.LOGIN;
		info.UserName = empId;
		info.UserNameMd5 = SrxUtil.md5Digest(empId);
		// Each digest is lowercased before it is hashed again or compared, so the result is all
		// lowercase hex followed by §.
		info.Password = (SrxUtil.md5Digest(SrxUtil.md5Digest(pwd).toLowerCase()).toLowerCase() + "§").toLowerCase();
		info.SubTransCode = SysEmpuser.getLoginCheckCode();
		return info.getRequestXml();
	}

	private static WSUnit call(String type, String empId, String pwd) throws Exception {
		// The type must be set before CallService, so the stub answers over the transport under
		// test.
		StubServerRule.useCallServiceType(type);
		String answer = new SrxCallService().CallService(loginXml(empId, pwd), type);
		assertNotNull("no answer over CallServiceType " + type, answer);
		return new WSUnit(answer);
	}

	private static void assertSignedIn(String type) throws Exception {
		WSUnit rtn = call(type, "10004", "123456");
		assertEquals(ETransCode.LOGIN, rtn.TransCode);
		assertEquals("0", rtn.ResultCode);
		Element out = rtn.getOutputDataNode();
		assertEquals("10004", out.getChildText("EMPID"));
		assertEquals("4", out.getChildText("CHANNEL"));
		// The reply's PASSWORD is the single lowercase md5 of the plain password, not the
		// double-hashed value that was sent.
		assertEquals(SrxUtil.md5Digest("123456").toLowerCase(), out.getChildText("PASSWORD"));
	}

	@Test
	public void webServiceReachesServer() throws Exception {
		assertSignedIn(SystemConfig.CallServiceType.webService.getCode());
	}

	@Test
	public void webServiceHttpsReachesServer() throws Exception {
		assertSignedIn(SystemConfig.CallServiceType.webServiceHttps.getCode());
	}

	@Test
	public void postHttpsReachesServer() throws Exception {
		assertSignedIn(SystemConfig.CallServiceType.postHttps.getCode());
	}

	@Test
	public void postHttpReachesServer() throws Exception {
		assertSignedIn(SystemConfig.CallServiceType.postHttp.getCode());
	}

	@Test
	public void wrongPasswordGivesServerMessage() throws Exception {
		// A wrong password on the same postHttps path must give result code -1 and the server's
		// message text.
		WSUnit rtn = call(SystemConfig.CallServiceType.postHttps.getCode(), "10004", "654321");
		assertEquals("-1", rtn.ResultCode);
		assertEquals("用户名或密码错误！", rtn.ResultMsg);
	}
}
