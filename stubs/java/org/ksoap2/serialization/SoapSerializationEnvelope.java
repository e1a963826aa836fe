/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (kSOAP2), holding what
 * com.sylevel.util.SrxCallService uses (constructor, bodyOut, dotNet, getResponse) and what the
 * transports need to write the SOAP 1.1 request and read the answer. Written for this project.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** .NET 服务：方法的子元素用方法的命名空间 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * 结果：应答方法元素的第一个子元素，作为 SoapPrimitive；没有时为 null
	 */
	public Object getResponse() {
		if (!(bodyIn instanceof Element)) {
			return null;
		}
		Element response = (Element) bodyIn;
		for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element el = (Element) n;
				if ("true".equals(el.getAttributeNS(XSI, "nil"))) {
					return null;
				}
				return new SoapPrimitive(el.getNamespaceURI(), el.getLocalName(), el.getTextContent());
			}
		}
		return null;
	}

	/** 生成请求报文（UTF-8） */
	public byte[] createRequestData() throws IOException {
		SoapObject rpc = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI)
				.append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"").append(ENV).append("\">");
		sb.append("<v:Header />");
		sb.append("<v:Body>");
		if (rpc != null) {
			String ns = rpc.getNamespace() == null ? "" : rpc.getNamespace();
			if (dotNet) {
				sb.append('<').append(rpc.getName()).append(" xmlns=\"").append(escape(ns)).append("\">");
			} else {
				sb.append("<n0:").append(rpc.getName()).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
			}
			for (String[] p : rpc.getProperties()) {
				if (p[1] == null) {
					sb.append('<').append(p[0]).append(" i:nil=\"true\" />");
				} else {
					// Every property is written as d:string because the stub SoapObject keeps only
					// text. kSOAP2 picks the XML schema type from the value's class.
					sb.append('<').append(p[0]).append(" i:type=\"d:string\">")
							.append(escape(p[1])).append("</").append(p[0]).append('>');
				}
			}
			sb.append(dotNet ? "</" : "</n0:").append(rpc.getName()).append('>');
		}
		sb.append("</v:Body></v:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	/** 解析应答报文；Fault 时抛出异常 */
	public void parseResponse(InputStream is) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			doc = f.newDocumentBuilder().parse(is);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("SOAP 应答无法解析: " + e.getMessage(), e);
		}
		Element body = null;
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && "Body".equals(n.getLocalName())) {
				body = (Element) n;
			}
		}
		if (body == null) {
			throw new IOException("SOAP 应答没有 Body");
		}
		bodyIn = null;
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				if ("Fault".equals(n.getLocalName())) {
					String msg = n.getTextContent();
					for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
						if ("faultstring".equals(c.getLocalName())) {
							msg = c.getTextContent();
						}
					}
					// This stub throws IOException for a Fault while parsing. kSOAP2 instead keeps
					// the fault as bodyIn and throws SoapFault from getResponse.
					throw new IOException("SOAP Fault: " + msg);
				}
				bodyIn = n;
				break;
			}
		}
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\r': sb.append("&#13;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
