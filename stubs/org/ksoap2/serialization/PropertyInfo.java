package org.ksoap2.serialization;

/**
 * Replacement for the ksoap2 library's PropertyInfo, which no registry here serves: one named
 * property of a SoapObject.
 */
public class PropertyInfo {
	String name;
	Object value;
	Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
