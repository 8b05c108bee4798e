package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the ksoap2 library's SoapObject, which no registry here serves: a SOAP element
 * whose properties are its child elements, in order. A child with children of its own is a
 * SoapObject, one with text is that string, and an empty one is a SoapObject that prints as
 * "anyType{}".
 */
public class SoapObject {
	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	public Object getProperty(String name) {
		for (PropertyInfo property : properties) {
			if (property.name.equals(name)) {
				return property.value;
			}
		}
		throw new RuntimeException("illegal property: " + name);
	}

	public String getPropertyAsString(int index) {
		return getProperty(index).toString();
	}

	/** name{Key=value; ...}, the form that callers search for "Key=". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (PropertyInfo property : properties) {
			text.append(property.name).append('=').append(property.value).append("; ");
		}
		return text.append('}').toString();
	}
}
