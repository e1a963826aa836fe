/*
 * Stand-in for org.ksoap2.serialization.SoapObject (kSOAP2): a named SOAP call element with
 * ordered properties, holding only what com.sylevel.util.SrxCallService calls
 * (constructor, addProperty). Written for this project.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	private final String namespace;
	private final String name;
	private final List<String[]> properties = new ArrayList<String[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.add(new String[] { name, value == null ? null : value.toString() });
		return this;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	/** 按加入顺序的 {名称, 值} */
	List<String[]> getProperties() {
		return properties;
	}
}
