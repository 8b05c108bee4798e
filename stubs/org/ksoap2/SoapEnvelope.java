package org.ksoap2;

/**
 * Replacement for the ksoap2 library's SoapEnvelope, which no registry here serves. Only what the
 * app uses: the SOAP 1.1 version constant and the parsed answer body.
 */
public class SoapEnvelope {
	public static final int VER10 = 100;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** The first element of the answer's Body, as a SoapObject. */
	public Object bodyIn;

	/**
	 * Unlike ksoap2, sets no xsi/xsd namespaces from version.
	 */
	public SoapEnvelope(int version) {
		this.version = version;
	}
}
