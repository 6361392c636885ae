/*
 * Wraps the dashboard SOAP operations against serviceUrl: slider images, restaurant types, push
 * notifications for a mobile number, and the app version. Every method builds its own request,
 * envelope and transport, so none of them shares state and they can be called in any order or in
 * parallel. The three list methods parse a JSON array into model objects and return what was
 * gathered, even after an error. The version method returns the raw response text, or "-1" on
 * failure.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.HotelTypeObject;
import com.lanridor.foodiesapp.object.ImageSliderObject;
import com.lanridor.foodiesapp.object.NotificationObject;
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

/**
 * web service call for fetch dashboard related information's
 * */
public class DashboardServices {

    /**
     * get the slider images with their paths and names
     */
    public static List<ImageSliderObject> getSliderImages() {
        // The request carries no parameters. Each element of the reply supplies an "ImagePath" and
        // a "Name".
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetSliderImages;
        String METHOD_NAME = WebserviceUtils.GetSliderImages;
        String URL = WebserviceUtils.serviceUrl;

        // No initializer is needed because the variable is only assigned and read inside the try.
        JSONArray jsonArray;
        List<ImageSliderObject> list = new ArrayList<>();
        SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Request);

        HttpTransportSE aht = new HttpTransportSE(URL);

        aht.debug = true;
        try {

            aht.call(SOAP_ACTION, soapEnvelope);
            String resp = soapEnvelope.getResponse().toString();

            System.out.println("resp " + resp);
            jsonArray = new JSONArray(resp);

            int count = jsonArray.length();

            // A JSON array length is never negative, so this loop runs exactly count times.
            for (int i = 0; i != count; i++) {
                ImageSliderObject imageSlider = new ImageSliderObject();
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                imageSlider.imagePath = jsonobject.getString("ImagePath");
                imageSlider.name = jsonobject.getString("Name");
                list.add(imageSlider);
            }

        } catch (Exception e) {
            // The log tag names restaurant types even though this method fetches slider images.
            Log.e(" getRestaurantsType", e.toString());

        }
        return list;
    }

    /**
     * get restaurant types
     */
    public static List<HotelTypeObject> getHotelTypes() {
        // Fetches restaurant types with no parameters. Each element supplies an id, a type name
        // and an image value.
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetHotelTypes;
        String METHOD_NAME = WebserviceUtils.GetHotelTypes;
        String URL = WebserviceUtils.serviceUrl;
        JSONArray jsonArray = null;
        List<HotelTypeObject> list = new ArrayList<>();
        SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Request);
        HttpTransportSE aht = new HttpTransportSE(URL);
        aht.debug = true;
        try {
            aht.call(SOAP_ACTION, soapEnvelope);
            String resp = soapEnvelope.getResponse().toString();
            Log.e("resp of GetHotelType ", String.valueOf(resp));
            System.out.println("resp " + resp);
            jsonArray = new JSONArray(resp);
            int count = jsonArray.length();
            for (int i = 0; i != count; i++) {
                HotelTypeObject obj = new HotelTypeObject();
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                obj.HotelTypeId = jsonobject.getString("HotelTypeId");
                obj.HotelType = jsonobject.getString("HotelType");
                obj.Image = jsonobject.getString("Image");
                list.add(obj);
            }

        } catch (Exception e) {
            Log.e("Error GetHotelType", e.toString());
        }
        return list;
    }

    /**
     * get a list of notifications by mobile
     */
    public static List<NotificationObject> getNotifications(String mobile) {
        // Sends the mobile number under the lowercase argument name "mobile", which must match the
        // server exactly. Each notification keeps only its Title and Message.
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetPushNotificationByNumber;
        String METHOD_NAME = WebserviceUtils.GetPushNotificationByNumber;
        String URL         = WebserviceUtils.serviceUrl;
        JSONArray jsonArray = null;
        List<NotificationObject> list = new ArrayList<>();
        SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        pi.setName("mobile");
        pi.setValue(mobile);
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
            Log.e("resp of GetHotelType ", String.valueOf(resp));
            System.out.println("resp " + resp);
            jsonArray = new JSONArray(resp);
            int count = jsonArray.length();
            for (int i = 0; i != count; i++) {
                NotificationObject obj = new NotificationObject();
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                // The JSON keys are capitalized while the model fields are lowercase, so renaming
                // either side means updating this mapping.
                obj.title = jsonobject.getString("Title");
                obj.message = jsonobject.getString("Message");
                list.add(obj);
            }

        } catch (Exception e) {
            Log.e("Error getNotification", e.toString());
        }
        return list;
    }

    /**get app current version*/
	public static String getAppVersionName(){
		 // Unlike the other methods, this one parses no JSON and hands back the response text
		 // exactly as the server sent it.
		 String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetAppList;
		 String METHOD_NAME = WebserviceUtils.GetAppList;
		 String URL         = WebserviceUtils.serviceUrl;
		 SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
		 SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 soapEnvelope.dotNet = true;
		 soapEnvelope.setOutputSoapObject(Request);
		 HttpTransportSE aht = new HttpTransportSE(URL);
		 aht.debug = true;
		 try {
			 aht.call(SOAP_ACTION, soapEnvelope);
			 String resp = soapEnvelope.getResponse().toString();
			 Log.e(" getting resp of Login ", String.valueOf(resp));
			 System.out.println("resp of app version :"+resp);
			 return  resp; 
		 } catch (Exception e) {
			System.out.println(" version error "+e.getMessage());	
		 }

		// Reached only after an exception, so "-1" marks a failed lookup rather than a real
		// version value.
		return "-1";
	}
}
