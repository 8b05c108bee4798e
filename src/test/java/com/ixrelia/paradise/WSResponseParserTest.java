/*
 * Tests WSResponseParser on SoapObjects made by parsing small SOAP answers with
 * SoapSerializationEnvelope, the same reading HttpTransportSE.call does, so text children arrive
 * as strings and empty ones as anyType objects. answer wraps any body in an Envelope; record nests
 * fields in GetResponse, GetResult and Table. Each test checks the lists the parser builds,
 * including "None" for fields that are missing, empty or blank.
 */
package com.ixrelia.paradise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class WSResponseParserTest {

	/** The answer's body element, as the ksoap2 replacement reads it from a SOAP answer. */
	private static SoapObject answer(String body) throws Exception {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		// The s prefix must map to SoapEnvelope.ENV; parse finds Body by its local name and reads
		// its first element.
		envelope.parse(new ByteArrayInputStream(("<s:Envelope xmlns:s=\"" + SoapEnvelope.ENV + "\"><s:Body>"
				+ body + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8)));
		return (SoapObject) envelope.bodyIn;
	}

	private static SoapObject record(String fields) throws Exception {
		return answer("<GetResponse><GetResult><Table>" + fields + "</Table></GetResult></GetResponse>");
	}

	@Test
	public void detailGivesNameCategoryDescriptionWithNoneForMissingEmptyAndBlank() throws Exception {
		// Missing Name, empty Category and a lone space in Description all come back "None", and
		// the order is always name, category, description.
		assertEquals(Arrays.asList("Avalon", "None", "None"), WSResponseParser.parseDetailfaordetail(
				record("<Name>Avalon</Name><Category/><Description> </Description>")));
		assertEquals(Arrays.asList("None", "Slots", "Reels"), WSResponseParser.parseDetailfaordetail(
				record("<Category>Slots</Category><Description>Reels</Description>")));
	}

	@Test
	public void otherRecordsGiveTheirFieldsInOrder() throws Exception {
		SoapObject game = record("<ID>7</ID><Name>Avalon</Name><Category>Slots</Category>");
		// The fourth value is "None" because the record has no field for it.
		assertEquals(Arrays.asList("7", "Avalon", "Slots", "None"), WSResponseParser.parseDetailforfavdetails(game));
		assertEquals(Arrays.asList("7", "Avalon"), WSResponseParser.parseDetailforfeel(game));
		// The empty Category parses as an anyType object, and both values still come back "None".
		assertEquals(Arrays.asList("None", "None"), WSResponseParser.parseDetailforfeel(record("<Category/>")));

		SoapObject registration = answer("<RegisterWithEmailIdResponse><RegisterWithEmailIdResult>"
				+ "<RegisterWithEmailId><RegisterWithEmailId><Result>5</Result></RegisterWithEmailId>"
				+ "</RegisterWithEmailId></RegisterWithEmailIdResult></RegisterWithEmailIdResponse>");
		// The parser is handed RegisterWithEmailIdResult, two RegisterWithEmailId levels above
		// Result, and gives back the Result text.
		assertEquals(Arrays.asList("5"),
				WSResponseParser.parseDetailforhn((SoapObject) registration.getProperty("RegisterWithEmailIdResult")));
	}

	@Test
	public void recordListsGiveOneArrayOfIdAndNameRows() throws Exception {
		SoapObject games = answer("<ListResponse><ListResult>"
				+ "<Table><ID>1</ID><Name>Avalon</Name></Table><Table><ID>2</ID><Name>Big Top</Name></Table>"
				+ "</ListResult></ListResponse>");
		String[][] rows = { { "1", "Avalon" }, { "2", "Big Top" } };
		// Both list parsers must give a single entry holding every Table as an {ID, Name} row.
		for (List<?> parsed : Arrays.asList(WSResponseParser.favouriteresult(games), WSResponseParser.searchcontent(games))) {
			assertEquals(1, parsed.size());
			assertArrayEquals(rows, (String[][]) parsed.get(0));
		}
		// A null answer gives an empty list, not an exception.
		assertTrue(WSResponseParser.favouriteresult(null).isEmpty());
		assertTrue(WSResponseParser.searchcontent(null).isEmpty());
	}
}
