/*
 * start binds the loopback address and routes /webservice.asmx to handle, which reads the first
 * deviceType, name, surname and emailId elements in any namespace, has the synchronized register
 * number them, and wraps that in a SOAP envelope; a parse failure or missing element gives HTTP
 * 500.
 */
package service;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the .NET registration SOAP service that HomeActivity's url names, which can't be
 * had here. It serves RegisterWithEmailId at /webservice.asmx on localhost, keeps the
 * registrations, and answers the new registration's number (1, 2, ...), or "0" when the email is
 * already registered. Run: java stubs/service/RegistrationService.java PORT
 */
public class RegistrationService implements HttpHandler {
	/** One row a registration: deviceType, name, surname, emailId. Its number is its place + 1. */
	public final List<String[]> registrations = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new RegistrationService());
		System.out.println("Registration service on localhost:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, RegistrationService service) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/webservice.asmx", service);
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String result;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			String[] registration = new String[4];
			String[] keys = { "deviceType", "name", "surname", "emailId" };
			for (int i = 0; i < keys.length; i++) {
				registration[i] = request.getElementsByTagNameNS("*", keys[i]).item(0).getTextContent();
			}
			result = register(registration);
		} catch (Exception e) {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<RegisterWithEmailIdResponse xmlns=\"http://games-service.example/\"><RegisterWithEmailIdResult>"
				+ "<RegisterWithEmailId><RegisterWithEmailId><Result>" + result + "</Result></RegisterWithEmailId>"
				+ "</RegisterWithEmailId></RegisterWithEmailIdResult></RegisterWithEmailIdResponse>"
				+ "</soap:Body></soap:Envelope>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private synchronized String register(String[] registration) {
		for (String[] known : registrations) {
			if (known[3].equals(registration[3])) {
				return "0";
			}
		}
		registrations.add(registration);
		return String.valueOf(registrations.size());
	}
}
