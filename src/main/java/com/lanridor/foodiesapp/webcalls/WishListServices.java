/*
 * Calls two SOAP methods for a user's favourite products, both keyed by the user's mobile number,
 * which is sent as Mobile. AddRemoveFavoutites sends one product id and hands back the service's
 * raw reply text. getFavouriteProducts parses the reply's JSON array into ProductsData items. Each
 * call builds its own request, envelope and transport, so the methods share no state and need no
 * call order.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.ProductsData;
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

public class WishListServices {

	// add remove to fav list 
	public static String AddRemoveFavoutites(String userName,String productId) {
		
		String resulttext = null ;
		 
	String methodname = WebserviceUtils.AddRemoveFavourite;
	String soapAction = "http://tempuri.org/" + methodname;
	String URL = WebserviceUtils.serviceUrl;

	SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

	PropertyInfo inputpropertyinfo = new PropertyInfo();
	inputpropertyinfo.setName("Mobile");
	inputpropertyinfo.setValue(userName);
	inputpropertyinfo.setType(String.class);
	Request.addProperty(inputpropertyinfo);

	PropertyInfo inputpropertyinfo1 = new PropertyInfo();
	inputpropertyinfo1.setName("ProductId");
	// ProductId is sent as an integer and parsed before the try block. A non-numeric id such as
	// "12a" therefore throws NumberFormatException to the caller instead of giving "-1".
	inputpropertyinfo1.setValue(Integer.parseInt(productId));
	inputpropertyinfo1.setType(Integer.class);
	Request.addProperty(inputpropertyinfo1);

	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
	envelope.dotNet = true;

	envelope.setOutputSoapObject(Request);
	HttpTransportSE transportSE = new HttpTransportSE(URL);
	transportSE.debug = true;
	try {
		transportSE.call(soapAction, envelope);

		 resulttext = envelope.getResponse().toString();
		Log.e(" getting resp of Login ", String.valueOf(resulttext));
		


	} catch (Exception e) {

		resulttext = "-1";
	}
	return resulttext;


}
	// get my wishList
	public static List<ProductsData> getFavouriteProducts(String userName) {
		List<ProductsData> wishList = new ArrayList<ProductsData>();
		ProductsData wishObj;
		// Create request 
		String methodname = WebserviceUtils.MyFavourites;
		String soapAction = "http://tempuri.org/" + methodname;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

		PropertyInfo inputpropertyinfo = new PropertyInfo();
		inputpropertyinfo.setName("Mobile");
		inputpropertyinfo.setValue(userName);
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
			// An empty JSON array gives an empty list, while a failure gives null, so callers can
			// tell no favourites from a failed call.
			JSONArray jArray = new JSONArray(resulttext);
			int n = jArray.length();
			for (int i = 0; i < n; i++) {

				wishObj = new ProductsData();
				final JSONObject final_object = jArray.getJSONObject(i);
				
				wishObj.ProductId = final_object.getString("ProductId");
				wishObj.ProductName = final_object.getString("ProductName");
				wishObj.UnitPrice = final_object.getString("UnitPrice");
				wishObj.UnitQuantity = final_object.getString("UnitQuantity");
				wishObj.Unit = final_object.getString("Unit");
				wishObj.Size = final_object.getString("Size");
				wishObj.QualityType = final_object.getString("QualityType");
				wishObj.ProductThumb = final_object.getString("ProductThumb");
				wishObj.MinQty = final_object.getString("MinQty");
				// isNew is copied as a string, not read as a boolean, so the caller must interpret
				// its text.
				wishObj.isNew = final_object.getString("isNew");
				wishObj.CustomerId = final_object.getString("CustomerId");
				// The key "Fav" fills isFavoriates. Like every key here, a missing one fails
				// the call.
				wishObj.isFavoriates = final_object.getString("Fav");
				wishObj.OldUnitPrice = final_object.getString("OldUnitPrice");
				

				wishList.add(wishObj);
			}
		} catch (Exception e) {

			// A failed call or reply returns null, not a partly filled list.
			Log.e("Error in ws of MyFav", e.toString());
			return null;
		}
		return wishList;
	}

}
