/*
 * Fetches banquet packages for a hotel, and the menus belonging to a package, over SOAP against
 * serviceUrl. Each method builds a request with one string parameter and posts it in a SOAP 1.1
 * envelope. It parses the JSON array in the reply into model objects. The second method also
 * descends into a nested "data" array on each element to build a two-level menu structure. Errors
 * are logged and swallowed, and whatever was parsed up to that point is returned.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.BanquetPackageByHotelIdObject;
import com.lanridor.foodiesapp.object.PackageDecriptionObject;
import com.lanridor.foodiesapp.object.PackageSubMenu;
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
 * web service call for fetch banquet related content 
 * */
public class BanquetService {

    /**
     * Returns the packages of one hotel. HotelId is sent as a string, and each array element
     * becomes one BanquetPackageByHotelIdObject with eight string fields.
     */
    public static ArrayList<BanquetPackageByHotelIdObject> getBanquetPackages(String hotelId) {

        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetBanquetPackageByHotelID;
        String METHOD_NAME = WebserviceUtils.GetBanquetPackageByHotelID;
        // This class uses serviceUrl, not the serviceUrl_new endpoint that AreaServices uses.
        String URL = WebserviceUtils.serviceUrl;

        JSONArray jsonArray = null;
        // The raw ArrayList constructor is unchecked, but only BanquetPackageByHotelIdObject
        // instances are ever added to it.
        ArrayList<BanquetPackageByHotelIdObject> list = new ArrayList();
        SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        pi.setName("HotelId");
        pi.setValue(hotelId);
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
            System.out.println("resp " + resp);

            jsonArray = new JSONArray(resp);

            int count = jsonArray.length();

            // Since a JSON array length is never negative, the != test ends the loop exactly as <
            // would.
            for (int i = 0; i != count; i++) {
                BanquetPackageByHotelIdObject obj = new BanquetPackageByHotelIdObject();
                JSONObject jsonobject = jsonArray.getJSONObject(i);

                obj.HotelId = jsonobject.getString("HotelId");


                obj.Packagename = jsonobject.getString("Packagename");
                obj.CreatedDate = jsonobject.getString("CreatedDate");

                obj.isDeleted = jsonobject.getString("isDeleted");
                obj.PackagePrice = jsonobject.getString("PackagePrice");
                obj.Pdescription = jsonobject.getString("Pdescription");
                obj.MinPeople = jsonobject.getString("MinPeople");
                // A missing key, such as PackageID, throws inside the loop, so the packages before
                // it stay in the list and the later ones are dropped.
                obj.PackageID = jsonobject.getString("PackageID");


                list.add(obj);
            }

        } catch (Exception e) {
            // Only the exception's message is logged, not the stack trace.
            Log.e(" getBanquetPackages", e.toString());

        }
        return list;
    }


    /**
     * Despite the parameter name, the server argument it fills is "PackageID". The method returns
     * that package's sub-menus, each holding its own list of menu items.
     */
    public static ArrayList<PackageSubMenu> getBanquetPackagesDescription(String PackageId) {

        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.GetPackageSubMenu;
        String METHOD_NAME = WebserviceUtils.GetPackageSubMenu;
        String URL = WebserviceUtils.serviceUrl;

        JSONArray jsonArray = null;
        ArrayList<PackageSubMenu> list = new ArrayList();
        SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        pi.setName("PackageID");
        pi.setValue(PackageId);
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
            System.out.println("resp " + resp);

            jsonArray = new JSONArray(resp);

            int count = jsonArray.length();

            for (int i = 0; i != count; i++) {
                PackageSubMenu obj = new PackageSubMenu();
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                obj.MenuId = jsonobject.getString("MenuId");


                obj.HotelId = jsonobject.getString("HotelId");

                obj.MenuName = jsonobject.getString("MenuName");
                obj.AllowedQuentities = jsonobject.getString("AllowedQuentities");
                // Each sub-menu must carry a "data" array. If it is missing, getJSONArray throws
                // and the rest of the outer parse stops.
                JSONArray data = jsonobject.getJSONArray("data");
                ArrayList<PackageDecriptionObject> arrayPackageDecriptionObjects = new ArrayList();
                // The length is read again on every pass, which gives the same result as caching
                // it because the array is never changed.
                for (int j = 0; j != data.length(); j++) {
                    PackageDecriptionObject objObject = new PackageDecriptionObject();
                    JSONObject objJsonobject = data.getJSONObject(j);
                    objObject.MasterMenuID = objJsonobject.getString("MasterMenuID");
                    System.out.println("PackageSubMenu MasterMenuID" + objObject.MasterMenuID);

                    objObject.HotelId = objJsonobject.getString("HotelId");
                    objObject.ParentID = objJsonobject.getString("ParentID");
                    objObject.MenuName = objJsonobject.getString("MenuName");
                    objObject.Mimage = objJsonobject.getString("Mimage");
                    objObject.ParentName = objJsonobject.getString("ParentName");

                    objObject.isDeleted = objJsonobject.getString("isDeleted");

                    // isChecked is kept as the raw string from the server and is not turned into a
                    // boolean here.
                    objObject.isChecked = objJsonobject.getString("isChecked");
                    arrayPackageDecriptionObjects.add(objObject);


                }
                // The inner list is attached before the sub-menu is added, so a sub-menu appears
                // in the result only once all of its items have parsed.
                obj.arrayPackageDecriptionObjects = arrayPackageDecriptionObjects;
                list.add(obj);
            }

        } catch (Exception e) {
            Log.e(" getPackageDescription", e.toString());

        }
        return list;
    }

}
