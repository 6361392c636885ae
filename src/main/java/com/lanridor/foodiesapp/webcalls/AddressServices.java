/*
 * Blocking SOAP 1.1 calls that list cities and areas and that read, delete and add a customer's
 * addresses, all sent to serviceUrl. Each method names its request after a WebserviceUtils
 * operation, sends it with .NET-style encoding, and then either parses the result text as a JSON
 * array or returns it as a status string. Failures are logged, not thrown, and each method reports
 * them its own way: the city and area lists come back empty or partial, the address list and the
 * delete result as null, and adding as false.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.AddressObject;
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

public class AddressServices {

    /**
     * Returns city names for a picker. When parsing succeeds, index 0 is the prompt "Select City",
     * followed by each element's CItyName in server order, so a two-element array gives three
     * entries. A failure partway through the loop keeps the names read so far.
     */
    public static List<String> getAllCity(){

        List<String> cityList = new ArrayList<>();
        // Every method here uses the fixed namespace followed by the operation name as its SOAP
        // action, and the same name for the request element.
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetAllCity;
        String OPERATION_NAME = WebserviceUtils.GetAllCity;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject soapObject = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Switches ksoap2 to the .NET serialization style used by ASMX services.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        // With debug set, ksoap2 keeps dumps of the request and the response on the transport.
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            // The SOAP result is a string holding a JSON array, which is parsed below. A SOAP
            // fault, or a body that is not an array, ends up in the catch.
            String response = envelope.getResponse().toString();
            Log.e("resp GetParentCategories", String.valueOf(response));


            JSONArray jobjmain = new JSONArray(response);

            int totalInfo = jobjmain.length();
            Log.e("count GetParentCategories", String.valueOf(totalInfo));
            // The prompt is added only after the array parses. An empty list therefore means the
            // call or the parse failed, while a list holding only the prompt means the server
            // returned [].
            cityList.add("Select City");
            for (int i = 0;i<totalInfo;i++){
                JSONObject object = jobjmain.getJSONObject(i);
                // getString throws if an element has no CItyName key, which ends the loop but
                // keeps the earlier names.
                cityList.add(object.getString("CItyName"));
            }

        } catch (Exception ex) {
            Log.e("Error in getAllStates", ex.toString());
        }
        return cityList;
    }

    /**
     * Follows the same flow as getAllCity, with one CityName parameter and the prompt "Select
     * Area" before each AreaName.
     */
    public static List<String> getAllArea(String cityName){

        List<String> areaList = new ArrayList<>();
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetAreaByCity;
        String OPERATION_NAME = WebserviceUtils.GetAreaByCity;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject soapObject = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);


        // The name set here becomes the parameter element inside the request body.
        PropertyInfo pi=new PropertyInfo();
        pi.setName("CityName");
        pi.setValue(cityName);
        pi.setType(String.class);
        soapObject.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            String response = envelope.getResponse().toString();

            Log.e("resp of GetAreaByCity", String.valueOf(response));


            JSONArray jobjmain = new JSONArray(response);

            int totalInfo = jobjmain.length();
            areaList.add("Select Area");
            for (int i = 0;i<totalInfo;i++){
                JSONObject object = jobjmain.getJSONObject(i);
                areaList.add(object.getString("AreaName"));
            }

        } catch (Exception ex) {
            Log.e("Error in GetAreaByCity", ex.toString());
        }
        return areaList;
    }

    /**
     * Returns one AddressObject per array element, with ten string fields copied by key. Unlike
     * the list methods, any failure, including one missing key in any element, discards everything
     * and returns null, so callers must check for null. An empty array gives an empty list.
     */
    public static List<AddressObject> getAddressByUser(String CustomerId){

        List<AddressObject> addressObjects = new ArrayList<>();
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetAddressListByCustomerId;
        String OPERATION_NAME = WebserviceUtils.GetAddressListByCustomerId;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject soapObject = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);

        PropertyInfo pi=new PropertyInfo();
        pi.setName("customerId");
        pi.setValue(CustomerId);
        pi.setType(String.class);
        soapObject.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            String response = envelope.getResponse().toString();
            System.out.println("resp " + response);
            JSONArray jobjmain = new JSONArray(response);

            int totalInfo = jobjmain.length();
            for (int i = 0;i<totalInfo;i++){
                AddressObject addressObject = new AddressObject();
                JSONObject object = jobjmain.getJSONObject(i);
                addressObject.AddressId = object.getString("AddressId");
                addressObject.CustomerId = object.getString("CustomerId");
                addressObject.AddressType = object.getString("AddressType");
                addressObject.Address1 = object.getString("Address1");
                addressObject.Address2 = object.getString("Address2");
                addressObject.City = object.getString("City");
                addressObject.State = object.getString("State");
                addressObject.Mobile = object.getString("Mobile");
                addressObject.ZIP = object.getString("ZIP");
                addressObject.Name = object.getString("Name");
                addressObjects.add(addressObject);
            }

        } catch (Exception ex) {
            Log.e("Error GetAddressListByCustomerId", ex.toString());
            return null;
        }
        return addressObjects;
    }

    /**
     * Returns the raw result text of the delete call, leaving its meaning to the caller, or null
     * if the call fails.
     */
    public static String deleteAddress(String addressId){
        String response = null;
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.DeleteAddress;
        String OPERATION_NAME = WebserviceUtils.DeleteAddress;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject soapObject = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);

        PropertyInfo pi=new PropertyInfo();
        pi.setName("addressId");
        pi.setValue(addressId);
        pi.setType(String.class);
        soapObject.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            Object responseObject = envelope.getResponse();
            // A null result makes toString throw here, and the method still returns null.
            response = responseObject.toString();
            System.out.println("deleteAddress " + response);
        } catch (Exception ex) {
            Log.e("Error in service call of delete", ex.toString());
        }
        return response;
    }

    /**
     * Sends nine values plus an empty CityArea. It returns false only when the call fails or the
     * answer is exactly "-1", so any other answer, including an empty one, counts as success.
     * Mobile must not be null, because the split runs before the try block and a null throws to
     * the caller.
     */
    public static boolean AddAdrress(String custID, String Mobile, String Name, String AddressType, String Address1, String Address2,
                                     String City, String State, String ZIP) {

        // the mobile value may carry extra data after a '$'
        String[] mobileParts = Mobile.split("\\$");

        String TAG = "";
        Log.d(TAG, "AddAdrress() called with: " + "custID = [" + custID + "], Mobile = [" + Mobile + "], Name = [" + Name + "], AddressType = [" + AddressType + "], Address1 = [" + Address1 + "], Address2 = [" + Address2 + "], City = [" + City + "], State = [" + State + "], ZIP = [" + ZIP + "]");
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.AddAddress;
        String OPERATION_NAME = WebserviceUtils.AddAddress;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;
        // The flag starts true, so only the "-1" answer and exceptions clear it.
        boolean success = true;

        SoapObject soapObject = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);

        // ksoap2 writes parameters in the order they are added, so this sequence is the order they
        // appear in the request.
        PropertyInfo pi=new PropertyInfo();
        pi.setName("customerId");
        pi.setValue(custID);
        pi.setType(String.class);
        soapObject.addProperty(pi);

        PropertyInfo name=new PropertyInfo();
        name.setName("name");
        name.setValue(Name);
        name.setType(String.class);
        soapObject.addProperty(name);

        PropertyInfo addresstype=new PropertyInfo();
        addresstype.setName("addresstype");
        addresstype.setValue(AddressType);
        addresstype.setType(String.class);
        soapObject.addProperty(addresstype);

        PropertyInfo address1=new PropertyInfo();
        address1.setName("address1");
        address1.setValue(Address1);
        address1.setType(String.class);
        soapObject.addProperty(address1);

        PropertyInfo address2=new PropertyInfo();
        address2.setName("address2");
        address2.setValue(Address2);
        address2.setType(String.class);
        soapObject.addProperty(address2);

        PropertyInfo city=new PropertyInfo();
        city.setName("city");
        city.setValue(City);
        city.setType(String.class);
        soapObject.addProperty(city);

        PropertyInfo state=new PropertyInfo();
        state.setName("state");
        state.setValue(State);
        state.setType(String.class);
        soapObject.addProperty(state);

        PropertyInfo zip=new PropertyInfo();
        zip.setName("zip");
        zip.setValue(ZIP);
        zip.setType(String.class);
        soapObject.addProperty(zip);

        PropertyInfo mobile=new PropertyInfo();
        mobile.setName("mobile");
        // Only the text before the first '$' is sent: "12345$7" sends "12345", and a value with no
        // '$' is sent whole.
        mobile.setValue(mobileParts[0]);
        mobile.setType(String.class);
        soapObject.addProperty(mobile);


        PropertyInfo cityarea=new PropertyInfo();
        cityarea.setName("CityArea");
        cityarea.setValue("");
        cityarea.setType(String.class);
        soapObject.addProperty(cityarea);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            String response = envelope.getResponse().toString();
            Log.e(" getting resp of AddAddress ", String.valueOf(response));
            if (response!=null){
                if (response.equals("-1")){
                    success = false;
                }

            }
        } catch (Exception ex) {
            Log.e("Error in service call of AddAddress", ex.toString());
            success = false;
        }
        return success;

    }


}
