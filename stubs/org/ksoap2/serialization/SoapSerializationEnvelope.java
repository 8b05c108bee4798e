package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Replacement for the ksoap2 library's SoapSerializationEnvelope, which no registry here serves.
 * It writes the request SoapObject as a SOAP 1.1 envelope and reads an answer into bodyIn.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Writes the parameters in the method's namespace, as .NET services expect. */
	public boolean dotNet;
	private SoapObject bodyOut;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	/**
	 * Returns the XML text, where ksoap2's write sends it through an XmlSerializer.
	 */
	public String write() {
		String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body><").append(tag)
				.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(bodyOut.namespace)).append("\">");
		for (PropertyInfo property : bodyOut.properties) {
			xml.append('<').append(property.name).append('>').append(escape(String.valueOf(property.value)))
					.append("</").append(property.name).append('>');
		}
		return xml.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
	}

	/**
	 * Takes an InputStream and wraps any failure in IOException; ksoap2's parse takes an
	 * XmlPullParser and can throw XmlPullParserException.
	 */
	public void parse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
			for (Element child = firstElement(envelope); child != null; child = nextElement(child)) {
				if ("Body".equals(child.getLocalName())) {
					bodyIn = read(firstElement(child));
				}
			}
		} catch (Exception e) {
			throw new IOException("unreadable SOAP answer", e);
		}
	}

	private static Object read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Element child = firstElement(element); child != null; child = nextElement(child)) {
			PropertyInfo property = new PropertyInfo();
			property.setName(child.getLocalName());
			property.setValue(read(child));
			object.addProperty(property);
		}
		if (object.getPropertyCount() > 0) {
			return object;
		}
		String text = element.getTextContent();
		// Text comes back as a plain String here; ksoap2 gives a SoapPrimitive, whose toString is
		// that text.
		return text.isEmpty() ? new SoapObject(null, "anyType") : text;
	}

	private static Element firstElement(Node parent) {
		return element(parent.getFirstChild());
	}

	private static Element nextElement(Node node) {
		return element(node.getNextSibling());
	}

	/** The node itself when it is an element, else the first element after it. */
	private static Element element(Node node) {
		while (node != null && !(node instanceof Element)) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
