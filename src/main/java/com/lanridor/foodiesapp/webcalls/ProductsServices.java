/*
 * Fetches the restaurant app's catalogue, store, news and offer data from a SOAP web service, and
 * sends discount and reservation requests to it. Each static method follows the same path: build a
 * request named by a WebserviceUtils constant, add typed parameters, wrap it in a SOAP 1.1
 * envelope with the .NET flag set, and post it to WebserviceUtils.serviceUrl. The response body is
 * then read as JSON text and copied field by field into the app's data objects. No state is kept
 * between calls, so methods may be called in any order, and each one blocks its thread for the
 * whole HTTP exchange. Exceptions inside the network and parsing block are logged and swallowed,
 * so callers get empty, partial, null or false results instead.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.object.CategoriesData;
import com.lanridor.foodiesapp.object.CategoryObject;
import com.lanridor.foodiesapp.object.GalleryObject;
import com.lanridor.foodiesapp.object.MainCategoriesData;
import com.lanridor.foodiesapp.object.NewsEventObject;
import com.lanridor.foodiesapp.object.OffersObject;
import com.lanridor.foodiesapp.object.ProductObject;
import com.lanridor.foodiesapp.object.ProductsData;
import com.lanridor.foodiesapp.object.StoreData;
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
 * Contains the Web call for getting all services related data
 *
 */
public class ProductsServices {
    
    // Gets the categories of the given hotel
    public static List<CategoryObject> getAllCategories(String hotelId){

        // The list is created before the call, so a failed call returns an empty list rather than
        // null, and entries parsed before a failure stay in it.
        List<CategoryObject> allProductsCat = new ArrayList<CategoryObject>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetCategoryListFoodies;
        // The SOAP action is the namespace with the method name appended; ksoap2 sends it as the
        // SOAPAction HTTP header along with the request.
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        // The hotel id goes out as a string parameter named HotelId, and the name must match the
        // service's parameter name exactly.
        PropertyInfo hotelIdInfo = new PropertyInfo();
        hotelIdInfo.setName("HotelId");
        hotelIdInfo.setValue(hotelId);
        hotelIdInfo.setType(String.class);
        Request.addProperty(hotelIdInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // With dotNet set, ksoap2 writes the body in the form .NET web services read, with
        // namespace-qualified parameter elements.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        // With debug on, the transport keeps the raw request and response XML, which helps when
        // tracing an unexpected reply.
        androidHttpTransport.debug = true;
        try {
            // The call blocks until the HTTP reply arrives, and a network error or SOAP fault
            // throws into the catch below.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // getResponse gives the single result value, whose text must be a JSON array of
            // category records for the parsing below to succeed.
            String resultString = envelope.getResponse().toString();
            Log.e("resp of mainCategory ", String.valueOf(resultString));
             System.out.println("resp GetCategoryListFoodies:"+resultString);
            // Text that is not a JSON array, such as an empty string or a JSON object, throws here
            // and leaves the list empty.
            JSONArray arry = new JSONArray(resultString);
            int count = arry.length();
            // getString throws when a key is missing, which ends the loop early, and the records
            // already added are still returned.
            for (int i = 0; i < count; i++) {
                CategoryObject prds = new CategoryObject();
                JSONObject object = arry.getJSONObject(i);
                prds.CategoryId = object.getString("CategoryId");
                prds.ParentId = object.getString("ParentId");
                prds.CategoryName = object.getString("CategoryName");
                prds.FromTime = object.getString("FromTime");
                prds.ToTime = object.getString("ToTime");
                prds.Image = object.getString("Image");
                prds.SubCategories = object.getString("SubCategories");
                allProductsCat.add(prds);
            }
        } catch (Exception ex) {
            // Every exception is only logged, so a caller cannot tell a failed request from a
            // hotel that has no categories.
            Log.e("Error GetAllCategories", ex.toString());
        }

        return allProductsCat;
    }
    
    /**
     * Fetches gallery entries. It returns null if the call or reading the response fails, and an
     * empty list if the reply is an empty array. Otherwise it builds one GalleryObject per
     * element, and a parse error midway keeps the entries read so far.
     */
    public static List<GalleryObject> getGallery() {

		final String NAMESPACE = "http://tempuri.org/";
		final String METHOD_NAME =WebserviceUtils.GetGallery;
		final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
		final String URL = WebserviceUtils.serviceUrl;
		// Starts as null and is replaced only after the call succeeds, so null tells the caller
		// the request itself failed.
		List<GalleryObject> allProductsCat = null;

		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

		// No parameters are added, so the request body holds only the method element.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		androidHttpTransport.debug = true;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			String resultString = envelope.getResponse().toString();

			// Created only after the call succeeds, so from here on any failure yields an empty or
			// partial list, not null.
			allProductsCat = new ArrayList<GalleryObject>();
			JSONArray arry = new JSONArray(resultString);

			Log.e("getGallery", resultString);
			if (arry.length() != 0) {
				for (int i = 0; i < arry.length(); i++) {
					JSONObject object = arry.getJSONObject(i);
					GalleryObject prds = new GalleryObject();

					prds.Id = object.getString("Id");
					prds.Image = object.getString("Image");
					prds.Caption = object.getString("Caption");
					prds.DateTime = object.getString("DateTime");
					allProductsCat.add(prds);
				}
			}

		} catch (Exception ex) {
			// Only the message goes to standard output; the returned value, null or a list, shows
			// which stage failed.
			System.out.println("error = " + ex.getMessage());
		}

		return allProductsCat;

	}

    // Gets all the stores
    public static List<StoreData> getAllStores(){

        // Follows the same empty-on-failure pattern as the category list, and a store record
        // missing any of the thirteen keys stops parsing at that record.
        List<StoreData> allProductsCat = new ArrayList<StoreData>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetAllStore;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        // No filter parameter is sent with this request.
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("resp of GetAllStores ", String.valueOf(resultString));
            JSONArray arry = new JSONArray(resultString);
            int count = arry.length();
            Log.e("count GetAllStores ", String.valueOf(count));
            for (int i = 0; i < count; i++) {
                StoreData prds = new StoreData();
                JSONObject object = arry.getJSONObject(i);
                // Every field is read with getString, which turns JSON numbers into text, so
                // values such as StoreId, LatLong and Zip reach the caller as strings and must be
                // parsed there.
                prds.StoreId = object.getString("StoreId");
                prds.StoreNumber = object.getString("StoreNumber");
                prds.StoreName = object.getString("StoreName");
                prds.LatLong = object.getString("LatLong");
                prds.Mobile1 = object.getString("Mobile1");
                prds.Mobile2 = object.getString("Mobile2");
                prds.Phone = object.getString("Phone");
                prds.Address1 = object.getString("Address1");
                prds.Address2 = object.getString("Address2");
                prds.City = object.getString("City");
                prds.State = object.getString("State");
                prds.Zip = object.getString("Zip");
                prds.StoreImage = object.getString("StoreImage");
                allProductsCat.add(prds);
            }
        } catch (Exception ex) {
            Log.e("Error GetAllStores", ex.toString());
        }

        return allProductsCat;
    }
    
    /**
     * Fetches top-level categories for a store. StoreId is sent as an Integer parameter, and each
     * element of the returned JSON array becomes a MainCategoriesData. An empty or partial list is
     * returned when the call or parsing fails.
     */
    public static List<MainCategoriesData> getAllMainCategories(int StoreId) {

		List<MainCategoriesData> mainCategories = new ArrayList<MainCategoriesData>();
		final String NAMESPACE = "http://tempuri.org/";
		final String METHOD_NAME = WebserviceUtils.GetParentCategories;
		final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
		final String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

		PropertyInfo storeId = new PropertyInfo();
		storeId.setName("StoreId");
		storeId.setValue(StoreId);
		// The Integer type makes ksoap2 write the value as an int element; the int argument is
		// boxed when it is set above.
		storeId.setType(Integer.class);
		Request.addProperty(storeId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		androidHttpTransport.debug = true;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			String resultString = envelope.getResponse().toString();
			Log.e("resp GetParentCategori ", String.valueOf(resultString));
			JSONArray arry = new JSONArray(resultString);
			int count = arry.length();
			Log.e("GetParentCategories ", String.valueOf(count));
			for (int i = 0; i < count; i++) {
				MainCategoriesData prds = new MainCategoriesData();
				JSONObject object = arry.getJSONObject(i);
				// Category ids are kept as strings, and such a string can be passed as the
				// CategoryId of getProductsByCategory, which parses it back to an int.
				prds.CategoryId = object.getString("CategoryId");
				prds.ParentId = object.getString("ParentId");
				prds.CategoryName = object.getString("CategoryName");
				prds.CategoryImage = object.getString("CategoryImage");
				prds.CategoryDesc = object.getString("CategoryDesc");
				mainCategories.add(prds);
			}
		} catch (Exception ex) {
			Log.e("Err GetParentCategories", ex.toString());
		}

		return mainCategories;
	}

    // Gets the child categories of the given category
    public static List<CategoriesData> getAllCategories(int CategoryId){

        // Overloads the hotel variant by parameter type: an int argument selects this
        // child-category call, and a String selects the hotel call.
        List<CategoriesData> allProductsCat = new ArrayList<CategoriesData>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetChildCategories;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        // The parent category id is sent as an Integer parameter named CategoryId.
        PropertyInfo categoryId = new PropertyInfo();
        categoryId.setName("CategoryId");
        categoryId.setValue(CategoryId);
        categoryId.setType(Integer.class);
        Request.addProperty(categoryId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("GetChildCategories ", String.valueOf(resultString));
            JSONArray arry = new JSONArray(resultString);
            int count = arry.length();
            Log.e("count GetChildCategori ", String.valueOf(count));
            for (int i = 0; i < count; i++) {
               CategoriesData prds = new CategoriesData();
                JSONObject object = arry.getJSONObject(i);
                prds.CategoryId = object.getString("CategoryId");
                prds.ParentId = object.getString("ParentId");
                prds.CategoryName = object.getString("CategoryName");
                // No description is read here, so each CategoriesData gets only these four fields
                // from the reply.
                prds.CategoryImage = object.getString("CategoryImage");
             
                allProductsCat.add(prds);
            }
        } catch (Exception ex) {
            Log.e("Err GetParentCategories", ex.toString());
        }

        return allProductsCat;
    }
    
    /**
     * Fetches the product list for a store and category. CategoryId must be a decimal integer
     * string, because it is parsed before the try block. For example, "12" is sent as 12, but a
     * non-numeric or null value throws NumberFormatException to the caller instead of returning an
     * empty list.
     */
    public static List<ProductsData> getProductsByCategory(int StoreId, String CategoryId) {

        List<ProductsData> allProductsCat = new ArrayList<ProductsData>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetProductShortListByStoreCategory;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo storeId = new PropertyInfo();
        storeId.setName("StoreId");
        storeId.setValue(StoreId);
        storeId.setType(Integer.class);
        Request.addProperty(storeId);

        // Both ids go out as Integer parameters, StoreId first and then CategoryId.
        PropertyInfo categoryId = new PropertyInfo();
        categoryId.setName("CategoryId");
        categoryId.setValue(Integer.parseInt(CategoryId));
        categoryId.setType(Integer.class);
        Request.addProperty(categoryId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("response", resultString);
            JSONArray arry = new JSONArray(resultString);
            int count = arry.length();
            for (int i = 0; i < count; i++) {
                ProductsData prds = new ProductsData();
                JSONObject object = arry.getJSONObject(i);
                // Prices and quantities are copied as text, so callers must parse UnitPrice,
                // OldUnitPrice, UnitQuantity and MinQty before doing arithmetic with them.
                prds.ProductId = object.getString("ProductId");
                prds.ProductName = object.getString("ProductName");
                prds.UnitPrice = object.getString("UnitPrice");
                prds.UnitQuantity = object.getString("UnitQuantity");
                prds.Unit = object.getString("Unit");
                prds.Size = object.getString("Size");
                prds.QualityType = object.getString("QualityType");
                prds.ProductThumb = object.getString("ProductThumb");
                prds.MinQty = object.getString("MinQty");
                prds.isNew = object.getString("isNew");
                prds.CustomerId = object.getString("CustomerId");
                // The service key is Fav while the field is isFavoriates, so a change on either
                // side must keep this mapping in step.
                prds.isFavoriates = object.getString("Fav");
                prds.OldUnitPrice = object.getString("OldUnitPrice");
                prds.StoreId = object.getString("StoreId");
                allProductsCat.add(prds);
            }
        } catch (Exception ex) {
            Log.e("Er " + " GetProductShortList", ex.toString());
        }

        return allProductsCat;
    }

    // Gets the details of a single product
    public static ProductObject getProductByProductID(String productId){

        // Stays null unless the call succeeds, so null means the request failed.
        ProductObject prdObject = null;
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetProdctDetailsById;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo ProductId = new PropertyInfo();
        ProductId.setName("ProductId");
        // productId is parsed outside the try block, so "42" is sent as 42, but "abc" or null
        // throws NumberFormatException to the caller.
        ProductId.setValue(Integer.parseInt(productId));
        ProductId.setType(Integer.class);
        Request.addProperty(ProductId);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("re GetProductShortList ", String.valueOf(resultString));

            // Created before parsing, so a reply that is not a JSON object, or one missing a key,
            // still returns a non-null object holding only the fields read before the failure.
            prdObject = new ProductObject();
            // This reply is a single JSON object, not an array as in the list calls.
            JSONObject object = new JSONObject(resultString);
            prdObject.ProductId = object.getString("ProductId");
            prdObject.ProductName = object.getString("ProductName");
            prdObject.ProductSKU = object.getString("ProductSKU");
            prdObject.BrandName = object.getString("BrandName");
            prdObject.ProductShortDesc = object.getString("ProductShortDesc");
            prdObject.ProductDesc = object.getString("ProductDesc");
            prdObject.ProductTags = object.getString("ProductTags");
            prdObject.UnitPrice = object.getString("UnitPrice");
            prdObject.OldUnitPrice = object.getString("OldUnitPrice");
            prdObject.UnitQuantity = object.getString("UnitQuantity");
            prdObject.Unit = object.getString("Unit");
            prdObject.Size = object.getString("Size");
            prdObject.ColorCode = object.getString("ColorCode");
            prdObject.QualityType = object.getString("QualityType");
            prdObject.ProductImage = object.getString("ProductImage");
            prdObject.ProductThumb = object.getString("ProductThumb");
            prdObject.MinQty = object.getString("MinQty");
            prdObject.isAvailable = object.getString("isAvailable");
            prdObject.isNew = object.getString("isNew");
            prdObject.StoreId = object.getString("StoreId");

        } catch (Exception ex) {
            Log.e("Err GetProductShortList", ex.toString());
        }

        return prdObject;
    }

    // Gets the active offer images
    public static List<OffersObject> getOffers(){

        // Uses the same empty-on-failure list pattern as the other list calls, and each offer
        // keeps only its id and image.
        List<OffersObject> allBanners = new ArrayList<OffersObject>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetActiveOfferImages;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("response getOffers", resultString);
            JSONArray arry = new JSONArray(resultString);
            // length() is read again on each pass, but the array never changes, so the loop
            // behaves the same as counting once.
            for (int i = 0; i < arry.length(); i++) {
                OffersObject prds = new OffersObject();
                JSONObject object = arry.getJSONObject(i);
                prds.OfferId = object.getString("OfferId");
                prds.Image = object.getString("Image");
                allBanners.add(prds);
            }
        } catch (Exception ex) {
            Log.e("Er  getOffers", ex.toString());
        }

        return allBanners;
    }

    // Gets the news entries
    public static List<NewsEventObject> getNews(){

        // News and events share NewsEventObject but fill different fields; here NewsDate is set,
        // while Organizer, FromDate and Todate stay at their defaults.
        List<NewsEventObject> allNews = new ArrayList<NewsEventObject>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetNews;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("response getNewsEvent", resultString);
            JSONArray arry = new JSONArray(resultString);
            for (int i = 0; i < arry.length(); i++) {
                NewsEventObject prds = new NewsEventObject();
                JSONObject object = arry.getJSONObject(i);
                prds.Title = object.getString("Title");
                prds.Description = object.getString("Description");
                // NewsDate is kept as the service's text, with no date parsing applied.
                prds.NewsDate = object.getString("NewsDate");
                prds.Image = object.getString("Image");
                allNews.add(prds);
            }
        } catch (Exception ex) {
            Log.e("Er  getNewsEvent", ex.toString());
        }

        return allNews;
    }

    // Gets the events
    public static List<NewsEventObject> getEvent(){

        // Fills Organizer, FromDate and Todate, but not NewsDate, so code showing a
        // NewsEventObject must know which call produced it.
        List<NewsEventObject> allEvents = new ArrayList<NewsEventObject>();
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.GetEvent;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String resultString = envelope.getResponse().toString();
            Log.e("response getEvent", resultString);
            JSONArray arry = new JSONArray(resultString);
            for (int i = 0; i < arry.length(); i++) {
                NewsEventObject prds = new NewsEventObject();
                JSONObject object = arry.getJSONObject(i);
                prds.Title = object.getString("Title");
                prds.Description = object.getString("Description");
                prds.Image = object.getString("Image");
                prds.Organizer = object.getString("Organizer");
                prds.FromDate = object.getString("FromDate");
                // The key is spelled Todate with a lower-case d, and it must match the service's
                // JSON exactly or the loop stops at this record.
                prds.Todate = object.getString("Todate");
                allEvents.add(prds);
            }
        } catch (Exception ex) {
            Log.e("Er  getEvent", ex.toString());
        }

        return allEvents;
    }

    /**
     * Asks the service for the discount on a cart total for a mobile number and returns the
     * DiscountAmount text. It returns null when the call fails. If the call succeeds but the reply
     * lacks DiscountAmount or is not a JSON object, the raw reply text is returned, because the
     * variable is overwritten only after parsing succeeds. mobNo must not be null, since it is
     * split outside the try block.
     */
    public static String checkOffersDiscount(double amount, String mobNo) {
				   // Only the part before the first '$' is the mobile number
				   String[] parts = mobNo.split("\\$"); 

				    // parts[0] is the value sent. For "555$x" it is "555", and with no '$' in the
				    // string it is the whole string.
				    System.out.println("" + parts[0]);
        Log.d("", "checkOffersDiscount() called with: amount = [" + amount + "], mobNo = [" + mobNo + "]");
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.CheckOfferDiscount;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo cartTotal = new PropertyInfo();
        cartTotal.setName("CartTotal");
        // The double total is sent as text, so 250.0 becomes "250.0", and the parameter is typed
        // as a string rather than a number.
        cartTotal.setValue(String.valueOf(amount));
        cartTotal.setType(String.class);
        Request.addProperty(cartTotal);

        PropertyInfo mobileNo = new PropertyInfo();
        mobileNo.setName("MobileNumber");
        mobileNo.setValue(parts[0]);
        mobileNo.setType(String.class);
        

        Request.addProperty(mobileNo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        // Stays null if the call throws, which is how callers can tell a failed request from a
        // discount reply.
        String discAmount = null;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
             // The raw reply is stored first, so a parse failure below leaves this text as the
             // return value.
             discAmount = envelope.getResponse().toString();
            Log.e("res checkOffersDiscount", discAmount+"");

            JSONObject jObject = new JSONObject(discAmount);
            // The value is replaced only when the DiscountAmount key is found, and getString turns
            // a numeric amount into its text form.
            discAmount = jObject.getString("DiscountAmount");




        } catch (Exception ex) {
            Log.e("Er  checkOffersDiscount", ex.toString());
        }

        return discAmount;
    }

    /**
     * Sends an order id to the service as a string parameter and returns the reply text unparsed,
     * or null if the call or reading the response throws.
     */
    public static String appendDiscount(String orderID){
        Log.d("", "appendDiscount() called with: orderID = [" + orderID + "]");
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.AppendDiscount;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo orderId = new PropertyInfo();
        orderId.setName("OrderId");
        orderId.setValue(orderID);
        orderId.setType(String.class);
        Request.addProperty(orderId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        // Remains null when any exception occurs before the reply is read.
        String response = null;

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            response = envelope.getResponse().toString();
            Log.d("res appendDiscount", response + "");


        } catch (Exception ex) {
            Log.e("Er  appendDiscount", ex.toString());
        }


        return response;
    }


    /**
     * Submits a table reservation as six string parameters and returns true only when the reply is
     * a JSON object whose StatusCode is "200". Any other code, a missing key, a reply that is not
     * JSON, or a network error gives false. The parameters are added in the order Date, Time,
     * NoOfPersons, Name, Email, Mobile, which differs from the argument order.
     */
    public static boolean reservation(String date, String time, String mob, String noOfPersons, String name, String email) {

        Log.d("", "reservation() called with: date = [" + date + "], time = [" + time + "], name = [" + name + "], email = [" + email + "], mob = [" + mob + "]");
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = WebserviceUtils.Reservation;
        final String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        final String URL = WebserviceUtils.serviceUrl;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo resDate = new PropertyInfo();
        resDate.setName("Date");
        resDate.setValue(date);
        resDate.setType(String.class);
        Request.addProperty(resDate);


        PropertyInfo resTime = new PropertyInfo();
        resTime.setName("Time");
        resTime.setValue(time);
        resTime.setType(String.class);
        Request.addProperty(resTime);


        PropertyInfo personsNo = new PropertyInfo();
        personsNo.setName("NoOfPersons");
        // The number of persons is passed through as text, so the caller must supply it already
        // formatted.
        personsNo.setValue(noOfPersons);
        personsNo.setType(String.class);
        Request.addProperty(personsNo);

        PropertyInfo resName = new PropertyInfo();
        resName.setName("Name");
        resName.setValue(name);
        resName.setType(String.class);
        Request.addProperty(resName);


        PropertyInfo resEmail = new PropertyInfo();
        resEmail.setName("Email");
        resEmail.setValue(email);
        resEmail.setType(String.class);
        Request.addProperty(resEmail);


        PropertyInfo resMob = new PropertyInfo();
        resMob.setName("Mobile");
        resMob.setValue(mob);
        resMob.setType(String.class);
        Request.addProperty(resMob);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        // Stays false unless the status check below passes.
        boolean res = false;

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String response = envelope.getResponse().toString();
            Log.d("res reservation", response+"");

            JSONObject jObject = new JSONObject(response);
            // getString turns a numeric StatusCode into text, so a JSON value of 200 or "200" both
            // compare equal to "200".
            String Status = jObject.getString("StatusCode");

            if(Status.equals("200"))
                res = true;

        } catch (Exception ex) {
            Log.e("Er  reservation", ex.toString());
            // Returning here gives the same false that res would hold anyway.
            return false;
        }

        return res;
    }


}
