/*
 * Wraps the area, store and store-type SOAP operations and turns each JSON reply into a list of
 * model objects. Every method follows the same path. It builds a request element named after the
 * operation, adds any string parameters, wraps it in a SOAP 1.1 envelope and posts it to
 * serviceUrl_new. It then reads the response body as a JSON array and copies fixed keys into one
 * object per element. The methods share no state apart from the namespace constant, so they can be
 * called in any order. Any failure is caught, so callers always get a list, which may be empty or
 * partly filled.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.AreaData;
import com.lanridor.foodiesapp.object.StoreData;
import com.lanridor.foodiesapp.object.StoreTypeData;
import com.lanridor.foodiesapp.utils.WebserviceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Class : AreaServices : web calls for areas, stores and store types
 */
public class AreaServices {
	/**
	 * Serves as the XML namespace of every request element and as the prefix of every SOAP action,
	 * so both must stay in line with what the server declares.
	 */
	private static final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Lists the distinct store cities, each with its "CityName" and "LatLong" strings. It takes no
	 * parameters, so the request element is sent empty.
	 */
	public static ArrayList<AreaData> FetchArea() {
		// The action is the namespace joined directly to the operation name, with no separator,
		// and it has to match the server's action header exactly.
		String SOAP_ACTION = NAMESPACE + WebserviceUtils.GetDistinctStoreCities;
		String METHOD_NAME = WebserviceUtils.GetDistinctStoreCities;
		// This class posts to serviceUrl_new, while the other service classes here use serviceUrl.
		String URL         = WebserviceUtils.serviceUrl_new;
		JSONArray jsonArray = null;
		// The list is created before the try, so it is what comes back when the call or the
		// parsing fails.
		ArrayList<AreaData> arrAreaData = new ArrayList<>();
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		// The dotNet flag switches ksoap2 to the parameter encoding that .NET ASMX services
		// expect.
		soapEnvelope.dotNet = true;
		// The request must be attached to the envelope before call(), because call() serializes
		// whatever output object the envelope holds at that moment.
		soapEnvelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);

		// With debug on, ksoap2 keeps the raw request and response text on the transport so it can
		// be inspected.
		aht.debug = true;
		try {
			// This is a blocking network call. On Android's main thread it raises
			// NetworkOnMainThreadException, which the catch below turns into an empty list, so
			// callers must run it on a background thread.
			aht.call(SOAP_ACTION, soapEnvelope);
			// The server returns JSON text inside the SOAP result, and toString() extracts it for
			// org.json to parse.
			String resp = soapEnvelope.getResponse().toString();
			Log.e(" getting resp of Login ", String.valueOf(resp));

			// If the text is not a JSON array, this throws and nothing is added.
			jsonArray = new JSONArray(resp);
			int count = jsonArray.length();
			Log.e("count GetAllStores ",String.valueOf(count));
			// Elements are copied in server order. A missing key makes getString throw, which
			// stops the loop and keeps only the elements already added.
			for (int i = 0; i < count; i++) {
				AreaData userObj = new AreaData();
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				userObj.CityName      = jsonobject.getString("CityName");
				userObj.latLng = jsonobject.getString("LatLong");
				arrAreaData.add(userObj);
			}

		} catch (Exception e) {
			// Every exception type, including network, SOAP fault and JSON errors, is only
			// printed, so callers cannot tell a failure apart from a genuinely empty result.
			e.printStackTrace();
		}
		return arrAreaData;
	}
	/**fetch store by city name*/
	public static ArrayList<StoreData> FetchStoreByArea(String area) {
		// The list is built by the same parse loop as FetchStoreByStoreType and SearchStore, which
		// read the same fourteen keys.
		ArrayList<StoreData> arrAreaData = new ArrayList<>();
		String SOAP_ACTION = NAMESPACE + WebserviceUtils.GetStoresByCityName;
		String METHOD_NAME = WebserviceUtils.GetStoresByCityName;
		String URL         = WebserviceUtils.serviceUrl_new;
		JSONArray jsonArray = null;
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		PropertyInfo pi = new PropertyInfo();
		// The parameter name must match the server operation's argument name exactly; this
		// operation calls it "CityName", while the other store queries use "Area".
		pi.setName("CityName");
		pi.setValue(area);
		// Declaring the type as String makes ksoap2 serialize the value as plain text, so area is
		// sent exactly as the caller passed it.
		pi.setType(String.class);
		Request.addProperty(pi);
		
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);

		aht.debug = true;
		try {
			aht.call(SOAP_ACTION, soapEnvelope);
			String resp = soapEnvelope.getResponse().toString();
			Log.e(" getting resp of Login ", String.valueOf(resp));

			jsonArray = new JSONArray(resp);
			int count = jsonArray.length();
			Log.e("count GetAllStores ",String.valueOf(count));
			for (int i = 0; i < count; i++) {
				StoreData userObj = new StoreData();
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				// Every field is read with getString, so numeric JSON values such as StoreId
				// arrive as strings; for example, 12 becomes "12".
				userObj.StoreId        = jsonobject.getString("StoreId");
				userObj.StoreNumber    = jsonobject.getString("StoreNumber");
				userObj.StoreName      = jsonobject.getString("StoreName");
				userObj.LatLong        = jsonobject.getString("LatLong");
				userObj.Mobile1        = jsonobject.getString("Mobile1");
				userObj.Mobile2        = jsonobject.getString("Mobile2");
				userObj.Phone          = jsonobject.getString("Phone");
				userObj.Address1       = jsonobject.getString("Address1");
				userObj.Address2       = jsonobject.getString("Address2");
				userObj.City           = jsonobject.getString("City");
				userObj.State          = jsonobject.getString("State");
				userObj.Zip            = jsonobject.getString("Zip");
				userObj.StoreImage     = jsonobject.getString("StoreImage");
				userObj.StoreTypeColor = jsonobject.getString("StoreTypeColor");
				arrAreaData.add(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrAreaData;
	}
	/**fetch store types
	 * 
	 * */
	public static ArrayList<StoreTypeData> FetchStoreTypes() {
		// Fetches every store type. It takes no parameters and uses the same envelope and
		// transport setup as FetchArea.
		String SOAP_ACTION = NAMESPACE + WebserviceUtils.GetStoreTypes;
		String METHOD_NAME = WebserviceUtils.GetStoreTypes;
		String URL         = WebserviceUtils.serviceUrl_new;
		JSONArray jsonArray = null;
		ArrayList<StoreTypeData> arrAreaData = new ArrayList<>();
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);

		aht.debug = true;
		try {
			aht.call(SOAP_ACTION, soapEnvelope);
			String resp = soapEnvelope.getResponse().toString();
			Log.e(" getting resp of Login ", String.valueOf(resp));
			jsonArray = new JSONArray(resp);
			int count = jsonArray.length();
			Log.e("count GetAllStores ",String.valueOf(count));
			for (int i = 0; i < count; i++) {
				StoreTypeData userObj = new StoreTypeData();
				JSONObject jsonobject  = jsonArray.getJSONObject(i);
				userObj.StoreTypeId    = jsonobject.getString("StoreTypeId");
				userObj.StoreTypes     = jsonobject.getString("StoreTypes");
				userObj.StoreTypeColor = jsonobject.getString("StoreTypeColor");
				// Because every parsed type starts selected, a freshly loaded list acts as if no
				// type filter has been applied.
				userObj.selected       = true; // default is selected
				arrAreaData.add(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrAreaData;
	}
	
	/**fetch store by city and store type*/
	public static ArrayList<StoreData> FetchStoreByStoreType(String area,String storeTypes) {
		// Queries stores by area and store type together, and parses the same fields as
		// FetchStoreByArea.
		ArrayList<StoreData> arrAreaData = new ArrayList<>();
		String SOAP_ACTION = NAMESPACE + WebserviceUtils.GetStoreByStoreTypes;
		String METHOD_NAME = WebserviceUtils.GetStoreByStoreTypes;
		String URL         = WebserviceUtils.serviceUrl_new;
		JSONArray jsonArray = null;
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		PropertyInfo pi = new PropertyInfo();
		pi.setName("Area");
		pi.setValue(area);
		pi.setType(String.class);
		// ksoap2 writes properties in the order they are added, so Area is serialized before
		// StoreTypes.
		Request.addProperty(pi);
		
		PropertyInfo pi2 = new PropertyInfo();
		pi2.setName("StoreTypes");
		// storeTypes is sent as one string value, so any combining of several types has to be done
		// by the caller before the call.
		pi2.setValue(storeTypes);
		pi2.setType(String.class);
		Request.addProperty(pi2);
		
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);
		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;
		try {
			aht.call(SOAP_ACTION, soapEnvelope);
			String resp = soapEnvelope.getResponse().toString();
			Log.e(" getting resp of Login ", String.valueOf(resp));

			jsonArray = new JSONArray(resp);
			int count = jsonArray.length();
			Log.e("count GetAllStores ",String.valueOf(count));
			for (int i = 0; i < count; i++) {
				StoreData userObj = new StoreData();
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				userObj.StoreId        = jsonobject.getString("StoreId");
				userObj.StoreNumber    = jsonobject.getString("StoreNumber");
				userObj.StoreName      = jsonobject.getString("StoreName");
				userObj.LatLong        = jsonobject.getString("LatLong");
				userObj.Mobile1        = jsonobject.getString("Mobile1");
				userObj.Mobile2        = jsonobject.getString("Mobile2");
				userObj.Phone          = jsonobject.getString("Phone");
				userObj.Address1       = jsonobject.getString("Address1");
				userObj.Address2       = jsonobject.getString("Address2");
				userObj.City           = jsonobject.getString("City");
				userObj.State          = jsonobject.getString("State");
				userObj.Zip            = jsonobject.getString("Zip");
				userObj.StoreImage     = jsonobject.getString("StoreImage");
				userObj.StoreTypeColor = jsonobject.getString("StoreTypeColor");
				arrAreaData.add(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrAreaData;
	}
	/**web service call for search store*/
	public static ArrayList<StoreData> SearchStore(String area,String searchString) {
		// Searches stores within an area by a free-text string and parses the reply into the same
		// StoreData shape as the other store queries.
		ArrayList<StoreData> arrAreaData = new ArrayList<>();
		String SOAP_ACTION = NAMESPACE + WebserviceUtils.SearchStoresByStoreOrProduct;
		String METHOD_NAME = WebserviceUtils.SearchStoresByStoreOrProduct;
		String URL         = WebserviceUtils.serviceUrl_new;
		JSONArray jsonArray = null;
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		PropertyInfo pi = new PropertyInfo();
		pi.setName("Area");
		pi.setValue(area);
		pi.setType(String.class);
		Request.addProperty(pi);
		
		PropertyInfo pi2 = new PropertyInfo();
		// The search text goes through unchanged in the SearchString argument, so any trimming or
		// escaping of it is left to the caller.
		pi2.setName("SearchString");
		pi2.setValue(searchString);
		pi2.setType(String.class);
		Request.addProperty(pi2);
		
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);
		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;
		try {
			aht.call(SOAP_ACTION, soapEnvelope);
			String resp = soapEnvelope.getResponse().toString();
			Log.e(" getting resp of Login ", String.valueOf(resp));

			jsonArray = new JSONArray(resp);
			int count = jsonArray.length();
			Log.e("count GetAllStores ",String.valueOf(count));
			for (int i = 0; i < count; i++) {
				StoreData userObj = new StoreData();
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				userObj.StoreId        = jsonobject.getString("StoreId");
				userObj.StoreNumber    = jsonobject.getString("StoreNumber");
				userObj.StoreName      = jsonobject.getString("StoreName");
				userObj.LatLong        = jsonobject.getString("LatLong");
				userObj.Mobile1        = jsonobject.getString("Mobile1");
				userObj.Mobile2        = jsonobject.getString("Mobile2");
				userObj.Phone          = jsonobject.getString("Phone");
				userObj.Address1       = jsonobject.getString("Address1");
				userObj.Address2       = jsonobject.getString("Address2");
				userObj.City           = jsonobject.getString("City");
				userObj.State          = jsonobject.getString("State");
				userObj.Zip            = jsonobject.getString("Zip");
				userObj.StoreImage     = jsonobject.getString("StoreImage");
				userObj.StoreTypeColor = jsonobject.getString("StoreTypeColor");
				arrAreaData.add(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrAreaData;
	}
}
