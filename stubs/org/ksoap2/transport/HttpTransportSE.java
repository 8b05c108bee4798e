package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Replacement for the ksoap2 library's HttpTransportSE, which no registry here serves. It POSTs
 * the envelope to the url with the SOAPAction header and parses the answer into envelope.bodyIn.
 * The JVM's http.proxyHost and http.proxyPort settings apply to the connection.
 */
public class HttpTransportSE {
	private final String url;
	/** When set, call keeps the answer's text in responseDump. */
	public boolean debug;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(soapEnvelope.write().getBytes("UTF-8"));
		out.close();

		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		byte[] buffer = new byte[4096];
		for (int count; (count = in.read(buffer)) != -1;) {
			answer.write(buffer, 0, count);
		}
		in.close();
		// Only responseDump is kept; ksoap2's debug mode also keeps the sent envelope in
		// requestDump.
		if (debug) {
			responseDump = answer.toString("UTF-8");
		}
		soapEnvelope.parse(new ByteArrayInputStream(answer.toByteArray()));
	}
}
