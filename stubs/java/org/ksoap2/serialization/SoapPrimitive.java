/*
 * Stand-in for org.ksoap2.serialization.SoapPrimitive (kSOAP2): a simple-typed value read from
 * a SOAP response; toString() gives its text, as com.sylevel.util.SrxCallService uses it.
 * Written for this project.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String namespace;
	private final String name;
	private final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return value;
	}
}
