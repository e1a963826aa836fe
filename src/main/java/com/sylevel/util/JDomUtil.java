/*
 * Wraps JDOM parsing and printing. The two build methods turn an XML string or a URL's contents
 * into a Document, printing the stack trace and returning null on any failure. The two output
 * methods print a Document or a node list with the same raw format.
 */
package com.sylevel.util;

import java.io.StringReader;
import java.net.URL;
import java.util.List;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.input.SAXBuilder;

/**
 * XML 文档的解析与输出（JDOM）
 */
public class JDomUtil {

	/** 由 XML 字符串建文档，解析失败返回 null */
	public static Document buildFromXMLString(String xmlString) {
		try {
			return new SAXBuilder().build(new StringReader(xmlString));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 由文件（如 classpath 下的配置文件）建文档，读取失败返回 null */
	public static Document buildFromFile(URL url) {
		try {
			return new SAXBuilder().build(url);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 文档按编码输出为字符串（原样，不重新排版） */
	public static String outputToString(Document doc, String encoding) {
		return new XMLOutputter(getFormat(encoding)).outputString(doc);
	}

	/** 一组节点（如 InputData 的子节点）输出为字符串 */
	public static String outputToString(List list, String encoding) {
		return new XMLOutputter(getFormat(encoding)).outputString(list);
	}

	private static Format getFormat(String encoding) {
		// Raw format keeps the text's original whitespace and only sets the encoding named in the
		// XML declaration.
		Format format = Format.getRawFormat();
		format.setEncoding(encoding);
		return format;
	}
}
