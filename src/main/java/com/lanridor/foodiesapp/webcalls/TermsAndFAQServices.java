/*
 * Loads the terms and conditions from the SOAP service's GetTermsCondition method, which takes no
 * inputs. Each element of the JSON array in the reply becomes one TermsAndConditionsObject.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.TermsAndConditionsObject;
import com.lanridor.foodiesapp.utils.WebserviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TermsAndFAQServices {

	/**
	 * Needs no parameters. A failure gives null.
	 */
	public static List<TermsAndConditionsObject> getAllTerms() {
		List<TermsAndConditionsObject> termsList = new ArrayList<TermsAndConditionsObject>();
		// Create request (no inputs)
		String methodname = WebserviceUtils.GetTermsCondition;
		String soapAction = "http://tempuri.org/" + methodname;
		String URL = WebserviceUtils.serviceUrl;

		// The request carries only the method name, with no properties added, and uses the same
		// SOAP 1.1 .NET envelope as the other service calls.
		SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(Request);
		HttpTransportSE transportSE = new HttpTransportSE(URL);
		transportSE.debug = true;

		try {
			transportSE.call(soapAction, envelope);

			String resulttext = envelope.getResponse().toString();
			TermsAndConditionsObject terms;
			Log.e(" GetTermsCondition ", String.valueOf(resulttext));
			
			// The reply text must be a JSON array. Any other text throws, and the method then
			// returns null.
			JSONArray jArray = new JSONArray(resulttext);
			int n = jArray.length();
			Log.e("count GetTermsCondition", String.valueOf(n));
			for (int i = 0; i < n; i++) {
				terms = new TermsAndConditionsObject();
			
				final JSONObject final_object = jArray.getJSONObject(i);
				// The service's keys differ from the fields: "tcId" fills TermsId and "Terms"
				// fills Heading. A missing key fails the call.
				terms.TermsId = final_object.getString("tcId");
				terms.Heading = final_object.getString("Terms");
				
				  termsList.add(terms);
			}
	

		} catch (Exception e) {
			Log.e("Error getAllStates", e.toString());
			// Returning null discards any terms parsed before the failing element, so a caller
			// must check for null rather than for an empty list.
			return null;

		}

		return termsList;

	}
}
