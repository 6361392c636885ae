/*
 * Asks the server for the delivery charge on a cart total. The total is sent as the CartTotal
 * string, and the charge is read from the "DeliveryCharges" key of a JSON object reply; "-1" is
 * returned when anything fails.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.utils.WebserviceUtils;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Class : CheckoutServices : Web call for get the delivery cost against amount
 * */
public class CheckoutServices {
	/**
	 * web call for get the delivery cost*/
	public static String GetDeliveryCharges(String amount) {
		Log.d("", "GetDeliveryCharges() called with: amount = [" + amount + "]");
		String SOAP_ACTION = "http://tempuri.org/" +  WebserviceUtils.CalculateDeliveryChargesNew;
		String METHOD_NAME = WebserviceUtils.CalculateDeliveryChargesNew;
		String URL         = WebserviceUtils.serviceUrl;
		SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);

		PropertyInfo pi = new PropertyInfo();
		// The amount is forwarded as text with no validation or formatting.
		pi.setName("CartTotal");
		pi.setValue(amount);
		pi.setType(String.class);
		Request.addProperty(pi);

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);

		aht.debug = true;
		try {
			aht.call(SOAP_ACTION, soapEnvelope);
			String resp = soapEnvelope.getResponse().toString();
			Log.e(" resp Delivery charges ", String.valueOf(resp));
			// This operation replies with a single JSON object, not an array. For a reply such as
			// {"DeliveryCharges":40}, getString coerces the value and the method returns "40".
			JSONObject jsonobject = new JSONObject(resp);
			resp =  jsonobject.getString("DeliveryCharges");
			return resp;
		} catch (Exception e) {
			Log.e("", "GetDeliveryCharges: " + e.getMessage() );
		}
		// This point is reached only after an exception, so "-1" is the failure sentinel that
		// callers must check for before using the value as a charge.
		return "-1";
	}
}
