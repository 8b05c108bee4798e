/*
 * Turns ksoap2 SOAP responses into Vectors that callers read by position. Each parser first
 * unwraps the response's first property to reach the container of records. The detail parsers then
 * read named fields from the first record in a fixed order, putting "None" in place of any field
 * that is absent. The list parsers walk every record and build a table of ID and Name, growing the
 * array one row at a time through expand. The class keeps no state, so its methods can be called
 * in any order.
 */
package com.ixrelia.paradise;

import java.lang.reflect.Array;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class WSResponseParser {
	
	/**
	 * Parses response
	 */
	
	public static Vector parseDetailforhn(SoapObject resultObject){
		
		// The result holds exactly one element, the string form of the first record's Result
		// property.
		Vector predictionList = new Vector();
		
			
			SoapObject resObject = (SoapObject) resultObject.getProperty(0);
			String s=  (((SoapObject) resObject.getProperty(0))
					.getProperty("Result")).toString();
			predictionList.addElement(s);
		return predictionList;
	}
	
	/**
	 * Returns three elements in the order Name, Category, Description, and callers rely on that
	 * position; each one is "None" when the field is absent or empty.
	 */
	public static Vector parseDetailfaordetail(SoapObject resultObject){
		
		Vector predictionList = new Vector();
		
			
		SoapObject resObject = (SoapObject) resultObject.getProperty(0);
		
		
		
		String record = (((SoapObject) resObject.getProperty(0)).toString());
		// Presence is tested on the record's toString text, which lists properties as key=value
		// pairs, so a field is read with getProperty only after its key has been seen.
		int nameIndex = record.indexOf("Name=");
		
		if(nameIndex >=0){
			String name = ((((SoapObject) resObject.getProperty(0)).getProperty("Name")).toString());
			// ksoap2 prints an empty element as "anyType{}", so that text and a single space both
			// count as no value.
			if(name.equalsIgnoreCase("anyType{}") || name.equalsIgnoreCase(" ")){
				predictionList.addElement("None");
			}else{
			predictionList.addElement(((SoapObject) resObject.getProperty(0))
					.getProperty("Name").toString());
			}
			}else{
			predictionList.addElement("None");
		}
		
		int categoryIndex = record.indexOf("Category=");
		if(categoryIndex >=0){
			String category = ((((SoapObject) resObject.getProperty(0)).getProperty("Category")).toString());
			if(category.equalsIgnoreCase("anyType{}") || category.equalsIgnoreCase(" ")){
				predictionList.addElement("None");
			}else{
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("Category").toString());
			}
			}else{
			predictionList.addElement("None");
		}
		
		int descriptionIndex= record.indexOf("Description=");
		if(descriptionIndex >=0){
			String description = ((((SoapObject) resObject.getProperty(0)).getProperty("Description")).toString());
			if(description.equalsIgnoreCase("anyType{}") || description.equalsIgnoreCase(" ")){
				predictionList.addElement("None");
			}else{
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("Description").toString());
			}
			}else{
			predictionList.addElement("None");
		}
		return predictionList;
	}
	
	/**
	 * Returns two elements, ID then Name. Absent keys become "None", but unlike the detail parsers
	 * an empty value is kept as its raw text, such as "anyType{}".
	 */
	public static  Vector parseDetailforfeel(SoapObject resultObject){
		
		Vector predictionList = new Vector();
		
			
		SoapObject resObject = (SoapObject) resultObject.getProperty(0);
		
		
		
		String record = (((SoapObject) resObject.getProperty(0)).toString());
		int idIndex = record.indexOf("ID=");
		if(idIndex >=0){
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("ID").toString());
		}else{
			predictionList.addElement("None");
		}
		
		int nameIndex = record.indexOf("Name=");
		if(nameIndex >=0){
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("Name").toString());
		}else{
			predictionList.addElement("None");
		}
	
		return predictionList;
	}
	/**
	 * Builds an n-by-2 table with one row per child of the first property, column 0 holding ID and
	 * column 1 holding Name, and adds it as the Vector's single element. A null response gives an
	 * empty Vector; for example, three records give a 3-by-2 array.
	 */
	public static  Vector favouriteresult(SoapObject resultObject){
	
	Vector predictionList = new Vector();
	String  value [][]= new String[0][2];
	
	if(resultObject != null ){
		if(resultObject != null ){
			SoapObject resObject = (SoapObject) resultObject.getProperty(0);
			for (int i = 0; i < resObject.getPropertyCount(); i++) {		
				// The table must hold row i before that row is written, so it is grown to i+1 rows
				// each pass; starting from zero rows, it is 1-by-2 after the first record.
				value = expand(value, i+1,2);	
				// This loop body runs once, because its two assignments move repcount from 0 to 2.
				for(int repcount=0;repcount<2;){
					
					String field = (((SoapObject) resObject.getProperty(i))
							.getProperty("ID")).toString();
				
			value[i][repcount++] = field;
			
			field = (((SoapObject) resObject.getProperty(i))
					.getProperty("Name")).toString();			
			value[i][repcount++] = field;
			
					
				}
				
			}
			predictionList.addElement(value);
			
		}
	}
	else
		return predictionList;
	return predictionList;
}
	/**
	 * Works like parseDetailfaordetail but adds the ID first, giving four elements: ID, Name,
	 * Category, Description.
	 */
	public static  Vector parseDetailforfavdetails(SoapObject resultObject){
		
		Vector predictionList = new Vector();
		
			
		SoapObject resObject = (SoapObject) resultObject.getProperty(0);
		
		
		
		String record = (((SoapObject) resObject.getProperty(0)).toString());
		int idIndex = record.indexOf("ID=");
		if(idIndex >=0){
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("ID").toString());
		}else{
			predictionList.addElement("None");
		}
		
		int nameIndex = record.indexOf("Name=");
		if(nameIndex >=0){
			String name = ((((SoapObject) resObject.getProperty(0)).getProperty("Name")).toString());
			if(name.equalsIgnoreCase("anyType{}") || name.equalsIgnoreCase(" ")){
				predictionList.addElement("None");
			}else{
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("Name").toString());
			}
			}else{
			predictionList.addElement("None");
		}
		
		int categoryIndex = record.indexOf("Category=");
		if(categoryIndex >=0){
			String category = ((((SoapObject) resObject.getProperty(0)).getProperty("Category")).toString());
			if(category.equalsIgnoreCase("anyType{}") || category.equalsIgnoreCase(" ")){
				predictionList.addElement("None");
			}else{
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("Category").toString());
			}
			}else{
			predictionList.addElement("None");
		}
		
		int descriptionIndex= record.indexOf("Description=");
		if(descriptionIndex >=0){
			String description = ((((SoapObject) resObject.getProperty(0)).getProperty("Description")).toString());
			if(description.equalsIgnoreCase("anyType{}") || description.equalsIgnoreCase(" ")){
				predictionList.addElement("None");
			}else{
		predictionList.addElement(((SoapObject) resObject.getProperty(0))
				.getProperty("Description").toString());
			}
			}else{
			predictionList.addElement("None");
		}
	
		return predictionList;
	}
	
	/**
	 * Builds the same ID/Name table as favouriteresult from search results, with the same growth
	 * and the same null handling.
	 */
	public static Vector searchcontent(SoapObject resultObject){
		Vector searchlist=new Vector();
		String value1 [][]= new String[0][2];
		if(resultObject != null ){
			if(resultObject != null ){
	           SoapObject resObject = (SoapObject) resultObject.getProperty(0);
	           
			for (int i = 0; i < resObject.getPropertyCount(); i++) {		
				value1 = expand(value1, i+1,2);	
				for(int repcount=0;repcount<2;){
					
	              String field = (((SoapObject) resObject.getProperty(i))
						.getProperty("ID")).toString();		
				  value1[i][repcount++] = field;
			
			field = (((SoapObject) resObject.getProperty(i))
					.getProperty("Name")).toString();			
			value1[i][repcount++] = field;
						}
				}
			searchlist.addElement(value1);
			}
		}else{
			return searchlist;
		}
		return searchlist;
		
		}
	
	
	// Returns a copy of the array grown to the given number of rows and columns
	private static String[][] expand(Object[][] array, int rows,int columns) {
		String temp[][] = new String[rows][columns];
		// Copies the existing row references, so the returned table shares those rows with the
		// input; only rows from array.length onward are new.
		System.arraycopy(array, 0, temp, 0, array.length);
		// Both callers fill both cells of each new row straight after growing, so the blank
		// filling here does not change their results.
		for (int i = array.length; i < rows; ++i)
			for(int j = array.length; j<columns;++j)
			temp[i][j] = "";

		return temp;
	}
	
	
	/**
	 * Returns a copy grown to size, with the added slots set to the empty string; for example,
	 * ["a"] grown to 3 gives ["a", "", ""].
	 */
	private static String[] expand1(String[] array, int size) {
		String temp[] = new String[size];
		System.arraycopy(array, 0, temp, 0, array.length);
		for (int i = array.length; i < size; ++i)
			temp[i] = "";

		return temp;
	}
}
