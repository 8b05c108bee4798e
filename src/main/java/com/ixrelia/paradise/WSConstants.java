/*
 * Holds SOAP namespace, method-name and action strings: the two namespaces are public and mutable,
 * and the others are package-private constants.
 */
package com.ixrelia.paradise;

public class WSConstants {

	 public static String NAMESPACE =
			 "http://dev-service.example/webservice.asmx";
	 public static String NAMESPACEtemp = "http://tempuri.org/";
	 static final String METHOD_NAME = "GetName";
	 static final String SOAP_ACTION = "http://tempuri.org/RegisterWithEmailId";
	 static final String METHOD_NAME2 = "RegisterWithEmailId";
}
