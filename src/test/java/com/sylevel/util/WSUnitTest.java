/*
 * Tests WSUnit in both directions. A new unit is filled from fields and input XML, turned into
 * text by getRequestXml, then read back through the String constructor. A response string is
 * parsed into result code, message and OutputData rows.
 */
package com.sylevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.jdom.Element;
import org.junit.Test;

/** 请求报文模板、输入数据与返回报文解析 */
public class WSUnitTest {

	/** 模板 /config/InputParams.txt 载入后，填写的字段与输入数据写进请求报文，可原样解析回来 */
	@Test
	public void requestRoundTrip() {
		WSUnit info = new WSUnit();
		// A new unit already has input and output nodes but no transaction, and it returns empty
		// request XML until a TransCode is set.
		assertNotNull(info.getInputDataNode());
		assertNotNull(info.getOutputDataNode());
		assertFalse(info.hasTrans());
		assertEquals("", info.getRequestXml());

		info.TransCode = "001";
		info.SubTransCode = "S1";
		info.UserName = "张三";
		info.Password = "pwd";
		// setInputData takes a fragment of sibling elements with no wrapping element.
		info.setInputData("<CONTNO>P001</CONTNO><CUSTNAME>李四</CUSTNAME>");

		WSUnit back = new WSUnit(info.getRequestXml());
		assertEquals("001", back.TransCode);
		assertEquals("S1", back.SubTransCode);
		assertEquals("张三", back.UserName);
		assertEquals("pwd", back.Password);
		// 未设置终端时按 PAD 发送
		assertEquals("PAD", back.TransClient);
		assertEquals("P001", back.getInputDataNode().getChildText("CONTNO"));
		assertEquals("李四", back.getInputDataNode().getChildText("CUSTNAME"));
	}

	/** 返回报文：读出结果代码、信息与 OutputData 行；不含 TransCode 的返回视为无交易 */
	@Test
	public void responseParsing() {
		// The response has two OutputData rows, so the second row can be read by index.
		WSUnit result = new WSUnit("<ROOT><BaseInfo><TransCode>001</TransCode><ResultCode>-1</ResultCode>"
				+ "<ResultMsg>密码错误</ResultMsg></BaseInfo><InputData/><OutputData><ROW><ID>7</ID></ROW>"
				+ "<ROW><ID>8</ID></ROW></OutputData></ROOT>");
		assertTrue(result.hasTrans());
		assertEquals("-1", result.ResultCode);
		assertEquals("密码错误", result.ResultMsg);
		Element out = result.getOutputDataNode();
		assertEquals(2, out.getChildren("ROW").size());
		assertEquals("8", ((Element) out.getChildren("ROW").get(1)).getChildText("ID"));

		// Text that is not in the protocol format still builds a unit, but it has no transaction
		// and gives empty request XML.
		WSUnit broken = new WSUnit("<html>error</html>");
		assertFalse(broken.hasTrans());
		assertEquals("", broken.getRequestXml());
	}
}
