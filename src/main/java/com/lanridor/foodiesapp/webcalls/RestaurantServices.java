/*
 * Fetches restaurant and area lists from a SOAP web service and turns each reply into Java
 * objects. Each static method builds a request named by a WebserviceUtils constant under the
 * tempuri.org namespace and sends it with ksoap2 to WebserviceUtils.serviceUrl. It then reads the
 * response as text holding a JSON array and copies fields from each element into a new list item.
 * The methods share no state, since every call builds its own envelope and transport. On any
 * failure each method logs the error and returns the list built so far, never null and never an
 * exception.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.CityAreaObject;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.lanridor.foodiesapp.utils.WebserviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RestaurantServices {

	/**
	 * Requests restaurants for a hotel type and area, sending HotelTypeId before AreaId. Its
	 * parameter order is the reverse of getHotelByArea. It returns an empty list when the call
	 * fails before any element is parsed.
	 */
	public static List<RestaurantsObject> getAllOrHotel(String hotelTypeId,
			String areaId) {
		System.out.println("GetAllOrHotelbyId_params: " + hotelTypeId + ","
				+ areaId);

		List<RestaurantsObject> Hotellist = new ArrayList<RestaurantsObject>();
		// Create request
		String methodname = WebserviceUtils.GetAllOrHotelbyId;
		// The SOAP action is the namespace followed by the method name, the form a .NET service
		// uses to route the call.
		String soapAction = "http://tempuri.org/" + methodname;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

		PropertyInfo inputpropertyinfo = new PropertyInfo();
		inputpropertyinfo.setName("HotelTypeId");
		inputpropertyinfo.setValue(hotelTypeId);
		inputpropertyinfo.setType(String.class);
		Request.addProperty(inputpropertyinfo);

		PropertyInfo inputpropertyinfo1 = new PropertyInfo();
		inputpropertyinfo1.setName("AreaId");
		inputpropertyinfo1.setValue(areaId);
		inputpropertyinfo1.setType(String.class);
		Request.addProperty(inputpropertyinfo1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// dotNet makes ksoap2 write the parameters in the namespace-qualified form that .NET
		// services read.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(Request);
		HttpTransportSE transportSE = new HttpTransportSE(URL);
		transportSE.debug = true;

		try {
			// This call blocks on network I/O, so it must run off Android's main thread. A network
			// or SOAP fault jumps straight to the catch.
			transportSE.call(soapAction, envelope);

			String resulttext = envelope.getResponse().toString();

			RestaurantsObject Hotel;
			System.out.println("resp " + resulttext);

			// The reply is JSON text inside the SOAP result. Text that is not a JSON array throws
			// here and leaves the list empty.
			JSONArray jArray = new JSONArray(resulttext);
			int n = jArray.length();

			for (int i = 0; i < n; i++) {

				Hotel = new RestaurantsObject();
				final JSONObject final_object = jArray.getJSONObject(i);
				// getString throws on a missing key, which ends the loop. For example, if element
				// 2 lacks "Cuisines", elements 0 and 1 are still returned.
				Hotel.HotelId = final_object.getString("HotelId");
				Hotel.HotelName = final_object.getString("HotelName");
				Hotel.Description = final_object.getString("Description");
				Hotel.Address = final_object.getString("Address");
				Hotel.Landmark = final_object.getString("Landmark");
				Hotel.Lat = final_object.getString("Lat");
				Hotel.Long = final_object.getString("Long");
				Hotel.Cuisines = final_object.getString("Cuisines");
				Hotel.StarRating = final_object.getString("StarRating");
				Hotel.VegNonVeg = final_object.getString("VegNonVeg");
				Hotel.MinOrderValue = final_object.getString("MinOrderValue");
				Hotel.TimeFrom = final_object.getString("TimeFrom");
				Hotel.TimeTo = final_object.getString("TimeTo");
				Hotel.Contact = final_object.getString("Contact");
				Hotel.ImagePath = final_object.getString("ImagePath");
				// IsOpen is read as a boolean, so a value that JSON cannot convert to true or
				// false throws here.
				Hotel.IsOpen = final_object.getBoolean("IsOpen");

				// Stores the zero-based position as text, so the third element gets "2".
				Hotel.evenrow = String.valueOf(i);

				Hotellist.add(Hotel);
			}
		} catch (Exception e) {
			// The failure is only logged, and the caller gets whatever was added before the
			// exception.
			Log.e(" getRestaurants", e.toString());

		}

		return Hotellist;

	}

	/**
	 * Requests the areas for a city name and maps each element's CityAreaId and AreaName. It
	 * follows the same failure rule and returns an empty or partial list.
	 */
	public static List<CityAreaObject> getAllArea(String cityName) {
		List<CityAreaObject> arealist = new ArrayList<CityAreaObject>();

		// Create request
		String methodname = WebserviceUtils.GetAreaByCity;
		String soapAction = "http://tempuri.org/" + methodname;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

		PropertyInfo inputpropertyinfo = new PropertyInfo();
		inputpropertyinfo.setName("CityName");
		inputpropertyinfo.setValue(cityName);
		inputpropertyinfo.setType(String.class);
		Request.addProperty(inputpropertyinfo);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(Request);
		HttpTransportSE transportSE = new HttpTransportSE(URL);
		transportSE.debug = true;
		try {
			transportSE.call(soapAction, envelope);

			String resulttext = envelope.getResponse().toString();
			CityAreaObject city;
			Log.e("GetAllArea ", String.valueOf(resulttext));

			JSONArray jArray = new JSONArray(resulttext);
			int n = jArray.length();
			Log.e("GetAllArea ", String.valueOf(n));
			for (int i = 0; i < n; i++) {

				city = new CityAreaObject();
				final JSONObject final_object = jArray.getJSONObject(i);
				city.CityAreaId = final_object.getString("CityAreaId");
				city.AreaName = final_object.getString("AreaName");
				arealist.add(city);
			}
		} catch (Exception e) {
			Log.e("Error in GetAllArea", e.toString());
		}

		return arealist;
	}

	/**
	 * Has the same request shape as getAllOrHotel but calls the ExploreByArea method. The
	 * arguments are areaId then hotelTypeId, and AreaId is sent first.
	 */
	public static List<RestaurantsObject> getHotelByArea(String areaId,
			String hotelTypeId) {
		List<RestaurantsObject> Hotellist = new ArrayList<RestaurantsObject>();
		RestaurantsObject Hotel;
		// Create request
		String methodname = WebserviceUtils.ExploreByArea;
		String soapAction = "http://tempuri.org/" + methodname;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

		PropertyInfo inputpropertyinfo = new PropertyInfo();
		inputpropertyinfo.setName("AreaId");
		inputpropertyinfo.setValue(areaId);
		inputpropertyinfo.setType(String.class);
		Request.addProperty(inputpropertyinfo);

		PropertyInfo inputpropertyinfo1 = new PropertyInfo();
		inputpropertyinfo1.setName("HotelTypeId");
		inputpropertyinfo1.setValue(hotelTypeId);
		inputpropertyinfo1.setType(String.class);
		Request.addProperty(inputpropertyinfo1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(Request);
		HttpTransportSE transportSE = new HttpTransportSE(URL);
		transportSE.debug = true;

		try {
			transportSE.call(soapAction, envelope);

			String resulttext = envelope.getResponse().toString();
			System.out.println("resp " + resulttext);

			JSONArray jArray = new JSONArray(resulttext);
			int n = jArray.length();

			for (int i = 0; i < n; i++) {

				Hotel = new RestaurantsObject();
				final JSONObject final_object = jArray.getJSONObject(i);
				Hotel.HotelId = final_object.getString("HotelId");
				Hotel.HotelName = final_object.getString("HotelName");
				Hotel.Description = final_object.getString("Description");
				Hotel.Address = final_object.getString("Address");
				Hotel.Landmark = final_object.getString("Landmark");
				Hotel.Lat = final_object.getString("Lat");
				Hotel.Long = final_object.getString("Long");
				Hotel.Cuisines = final_object.getString("Cuisines");
				Hotel.StarRating = final_object.getString("StarRating");
				Hotel.VegNonVeg = final_object.getString("VegNonVeg");
				Hotel.MinOrderValue = final_object.getString("MinOrderValue");
				Hotel.TimeFrom = final_object.getString("TimeFrom");
				Hotel.TimeTo = final_object.getString("TimeTo");
				Hotel.Contact = final_object.getString("Contact");
				Hotel.ImagePath = final_object.getString("ImagePath");
				// Unlike getAllOrHotel, this loop does not read IsOpen from the reply.
				Hotel.evenrow = String.valueOf(i);

				Hotellist.add(Hotel);
			}
		} catch (Exception e) {
			Log.e(" getRestaurants", e.toString());

		}
		return Hotellist;
	}
}
