/*
 * Builds and sends three SOAP 1.1 requests to a .NET-style web service and turns each reply, whose
 * result is the text of a JSON array, into a list of HotelData or ItemData objects. Every method
 * follows the same path: build the request with its named string parameters, wrap it in an
 * envelope, post it over HTTP, read the result as a string, parse the array and copy fields key by
 * key. The methods share no state and can be called in any order. fetchHotels uses a different
 * endpoint from the two item calls.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.HotelData;
import com.lanridor.foodiesapp.object.ItemData;
import com.lanridor.foodiesapp.utils.WebserviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP calls for the hotel list, sub-category items and item search. Each call blocks on the
 * network, so callers must run it off the main thread. A failed call or reply returns null.
 */
public class HotelListingServices
{

    /**
     * Calls GetHotelList with no parameters at serviceUrl_new. Returns one HotelData per element
     * of the JSON array in the response; an empty array gives an empty list, a failure null.
     */
    public static ArrayList<HotelData> fetchHotels()
    {
        // The SOAP action is the namespace with the service method name appended. Both it and the
        // request's method name come from the same WebserviceUtils constant, so the two stay in
        // step.
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetHotelList;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        String SOAP_METHOD_NAME = WebserviceUtils.GetHotelList;
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl_new;
        ArrayList<HotelData> hotelDataArrayList = new ArrayList<>();
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, SOAP_METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // dotNet makes ksoap2 write parameters in the form .NET services expect, with each element
        // qualified by the request namespace. Every envelope in these calls sets it.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        // debug makes the transport keep the raw request and response text for inspection; nothing
        // here reads it.
        androidHttpTransport.debug = true;

        Object response = null;
        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // getResponse gives the body's result. If that result is null, toString throws, and
            // the catch below turns the throw into a null return.
            response = envelope.getResponse().toString();

            Log.e("resp of fetchHotels ", String.valueOf(response));
            // The SOAP result must be the text of a JSON array; anything else throws here.
            JSONArray jsonArray = new JSONArray(String.valueOf(response));
            int count = jsonArray.length();
            Log.e("count fetchHotels ", String.valueOf(count));
            // Elements are copied in array order, so the list keeps the order the server sent.
            for (int i = 0; i < count; i++)
            {
                HotelData hotelData = new HotelData();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws if a key is absent, which fails the whole call.
                hotelData.HotelId = jsonObject.getString("HotelId");
                hotelData.HotelName = jsonObject.getString("HotelName");
                hotelData.Description = jsonObject.getString("Description");
                hotelData.Address = jsonObject.getString("Address");

                hotelData.Landmark = jsonObject.getString("Landmark");
                hotelData.Lat = jsonObject.getString("Lat");
                hotelData.Long = jsonObject.getString("Long");
                hotelData.CreatedDate = jsonObject.getString("CreatedDate");
                hotelData.ModifiedDate = jsonObject.getString("ModifiedDate");
                hotelData.ModifiedBy = jsonObject.getString("ModifiedBy");
                hotelData.isDeleted = jsonObject.getString("isDeleted");
                hotelData.ImagePath = jsonObject.getString("ImagePath");
                // isKhamang is read as a boolean, unlike the string fields. A value that is
                // neither a JSON boolean nor the text true or false throws and fails the call.
                hotelData.isKhamang = jsonObject.getBoolean("isKhamang");

                hotelDataArrayList.add(hotelData);
            }

        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Any failure, including one part way through the loop, drops the hotels parsed so far
            // and yields null. Callers must therefore tell null (failure) apart from an empty list
            // (no hotels).
            return null;
        }


        return hotelDataArrayList;
    }

    /**
     * Calls GetSubCategoryItemList at otherServiceUrl, sending categoryID as SubCategoryId.
     * Returns the parsed items, or null on a failure.
     */
    public static ArrayList<ItemData> fetchCategoryItems(String categoryID)
    {
        Log.d("", "fetchCategoryItems() called with: categoryID = [" + categoryID + "]");
        ArrayList<ItemData> itemDataList = new ArrayList<>();

        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetSubCategoryItemList;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        String SOAP_METHOD_NAME = WebserviceUtils.GetSubCategoryItemList;
        // Item calls go to otherServiceUrl, not to the serviceUrl_new endpoint used by
        // fetchHotels.
        String SOAP_ADDRESS = WebserviceUtils.otherServiceUrl;
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, SOAP_METHOD_NAME);

        // The request carries one parameter named SubCategoryId, typed as a string. categoryID is
        // sent as given, with no check here.
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("SubCategoryId");
        propertyInfo.setValue(categoryID);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        androidHttpTransport.debug = true;

        Object response = null;
        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            response = envelope.getResponse().toString();

            Log.e("resp of fetchMenuItems ", String.valueOf(response));
            JSONArray jsonArray = new JSONArray(String.valueOf(response));
            int count = jsonArray.length();
            Log.e("count fetchMenuItems ", String.valueOf(count));
            for (int i = 0; i < count; i++)
            {
                ItemData itemData = new ItemData();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // All nine fields are read as strings, including Rate, DiscountRate and
                // isSpicyType, so callers must parse numbers and flags themselves. searchProduct
                // uses the same mapping, so a change to the item JSON has to be made in both
                // places.
                itemData.ItemId = jsonObject.getString("ItemId");
                itemData.ItemName = jsonObject.getString("ItemName");
                itemData.Description = jsonObject.getString("Description");
                itemData.Rate = jsonObject.getString("Rate");
                itemData.DiscountRate = jsonObject.getString("DiscountRate");
                itemData.CategoryId = jsonObject.getString("CategoryId");
                itemData.FoodType = jsonObject.getString("FoodType");
                itemData.ImagePath = jsonObject.getString("ImagePath");
                itemData.isSpicyType = jsonObject.getString("isSpicyType");
                itemDataList.add(itemData);
            }

        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }


        return itemDataList;
    }

    /**
     * Calls Search at otherServiceUrl with SearchString and HotelId and parses the reply into
     * ItemData exactly as fetchCategoryItems does. Returns the matches as an ArrayList typed as
     * List, an empty list when the array is empty, or null on any failure.
     */
    public static List<ItemData> searchProduct(String searchString, String hotelID)
    {
        Log.d("", "searchProduct() called with: searchKey = [" + searchString + "]");
        ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();

        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.Search;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        String SOAP_METHOD_NAME = WebserviceUtils.Search;
        String SOAP_ADDRESS = WebserviceUtils.otherServiceUrl;
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, SOAP_METHOD_NAME);

        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("SearchString");
        propertyInfo.setValue(searchString);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        // HotelId follows SearchString in the request body, because ksoap2 writes properties in
        // the order they are added.
        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("HotelId");
        propertyInfo1.setValue(hotelID);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        androidHttpTransport.debug = true;

        Object response = null;
        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            response = envelope.getResponse().toString();

            Log.e("resp of searchProduct ", String.valueOf(response));
            JSONArray jsonArray = new JSONArray(String.valueOf(response));
            int count = jsonArray.length();
            Log.e("count searchProduct ", String.valueOf(count));
            for (int i = 0; i < count; i++)
            {
                ItemData itemData = new ItemData();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                itemData.ItemId = jsonObject.getString("ItemId");
                itemData.ItemName = jsonObject.getString("ItemName");
                itemData.Description = jsonObject.getString("Description");
                itemData.Rate = jsonObject.getString("Rate");
                itemData.DiscountRate = jsonObject.getString("DiscountRate");
                itemData.CategoryId = jsonObject.getString("CategoryId");
                itemData.FoodType = jsonObject.getString("FoodType");
                itemData.ImagePath = jsonObject.getString("ImagePath");
                itemData.isSpicyType = jsonObject.getString("isSpicyType");

                itemDataList.add(itemData);
            }

        }
        catch (Exception exception)
        {
            // Only the message is logged here, unlike the other fetches.
            Log.d("", "searchProduct: " + exception.getMessage());
            // As in the other fetches, null here means the call or the parse failed, not that the
            // search found nothing.
            return null;
        }


        return itemDataList;
    }
}
