/*
 * Sends order requests to a SOAP web service and turns the replies into strings or lists of order
 * objects. Each method builds a request element in the tempuri.org namespace, named by a
 * WebserviceUtils constant. It attaches named parameters, wraps the request in a SOAP 1.1 envelope
 * set for .NET, and posts it with a new HttpTransportSE to WebserviceUtils.serviceUrl. The add,
 * cancel and review calls return the reply text as it is, while the list calls parse it as a JSON
 * array with one object per row. Calls share no state beyond the WebserviceUtils settings, so they
 * need no set order; the banquet detail call also writes each row through the given DataManager.
 */
package com.lanridor.foodiesapp.webcalls;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lanridor.foodiesapp.data.DataManager;
import com.lanridor.foodiesapp.object.AddOrderObject;
import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.object.OrderListBanquetObject;
import com.lanridor.foodiesapp.object.OrderListObject;
import com.lanridor.foodiesapp.object.OrderProductListObject;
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
 * Static wrappers around the order SOAP methods. Each call blocks until the HTTP exchange ends.
 * Failures never throw to the caller: they come back as a marker value, a short list or null.
 */
public class OrderServices {

	/**
	 * Sends a regular order as four parameters and returns the server's reply text, or "-1" if any
	 * exception occurs during the call or while reading the reply; a reply that is itself "-1"
	 * reads the same as a failure.
	 */
	public static String AddOrderToServer(AddOrderObject data) {
		String result = "-1";
		// The SOAPAction is the namespace followed by the method name, and the same constant names
		// the request element below, so the two stay in step.
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.AddOrder;
		String METHOD_NAME = WebserviceUtils.AddOrder;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);
		// Each name becomes the child element name of the request, so it must match the server's
		// parameter name exactly, case included.
		PropertyInfo OderDetailstring = new PropertyInfo();
		OderDetailstring.setName("orderdetailstring");
		OderDetailstring.setValue(data.OrderDetailString);
		OderDetailstring.setType(String.class);
		Request.addProperty(OderDetailstring);

		PropertyInfo AddressId = new PropertyInfo();
		AddressId.setName("AddressId");
		AddressId.setValue(data.AddressId);
		// AddressId is declared as Integer while CustomerId and OrderRemark go out as strings.
		AddressId.setType(Integer.class);
		Request.addProperty(AddressId);

		PropertyInfo CustomerId = new PropertyInfo();
		CustomerId.setName("CustomerId");
		CustomerId.setValue(data.customerid);
		CustomerId.setType(String.class);
		Request.addProperty(CustomerId);

		PropertyInfo OrderRemark = new PropertyInfo();
		OrderRemark.setName("OrderRemark");
		OrderRemark.setValue(data.OrderSpecification);
		OrderRemark.setType(String.class);
		Request.addProperty(OrderRemark);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// dotNet makes ksoap2 qualify the parameter elements with the request namespace, which
		// .NET web services need in order to bind them.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		// With debug on, the transport keeps the raw request and response text for inspection.
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			// getResponse takes the first value in the reply body; toString gives its text, which
			// becomes the return value.
			result = envelope.getResponse().toString();
			Log.e("resp of Add Order ", result + "");
		} catch (Exception e) {
			return "-1";
		}
		return result;

	}
	/**
	 * Same flow as AddOrderToServer but for a banquet package. The detail string goes out as
	 * orderMenustring, and the expected date comes from the argument rather than from data. Any
	 * exception returns "-1".
	 */
	public static String AddBanquetOrderToServer(AddOrderObject data,String expectedDate) {
		String result = "-1";
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.AddBanquetOrder;
		String METHOD_NAME = WebserviceUtils.AddBanquetOrder;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);
		PropertyInfo orderMenustring = new PropertyInfo();
		orderMenustring.setName("orderMenustring");
		orderMenustring.setValue(data.OrderDetailString);
		orderMenustring.setType(String.class);
		Request.addProperty(orderMenustring);

		PropertyInfo HotelId = new PropertyInfo();
		HotelId.setName("HotelId");
		// HotelId is the only parameter here declared as Integer; the package fields and the
		// amount are sent as strings.
		HotelId.setValue(data.HotelId);
		HotelId.setType(Integer.class);
		Request.addProperty(HotelId);

		PropertyInfo CustomerId = new PropertyInfo();
		CustomerId.setName("CustomerId");
		CustomerId.setValue(data.customerid);
		CustomerId.setType(String.class);
		Request.addProperty(CustomerId);
		
		PropertyInfo PackageID = new PropertyInfo();
		PackageID.setName("PackageID");
		PackageID.setValue(data.PackageID);
		PackageID.setType(String.class);
		Request.addProperty(PackageID);
		
		PropertyInfo PackageQuentity = new PropertyInfo();
		PackageQuentity.setName("PackageQuentity");
		PackageQuentity.setValue(data.PackageQuentity);
		PackageQuentity.setType(String.class);
		Request.addProperty(PackageQuentity);
		
		PropertyInfo TotalAmount = new PropertyInfo();
		TotalAmount.setName("TotalAmount");
		TotalAmount.setValue(data.TotalAmount);
		TotalAmount.setType(String.class);
		Request.addProperty(TotalAmount);
		
		PropertyInfo Extra = new PropertyInfo();
		Extra.setName("Extra");
		Extra.setValue(data.Extra);
		Extra.setType(String.class);
		Request.addProperty(Extra);
		
		PropertyInfo ExpectedDate = new PropertyInfo();
		ExpectedDate.setName("ExpectedDate");
		// The date is passed through as given, with no format check on this side.
		ExpectedDate.setValue(expectedDate);
		ExpectedDate.setType(String.class);
		Request.addProperty(ExpectedDate);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();
			Log.e("resp of Add Order ", result + "");
		} catch (Exception e) {
			return "-1";
		}
		return result;

	}
	/**
	 * Returns the customer's regular orders, or null if the call or a row fails.
	 */
	public static List<OrderListObject> getMyList(String mobileNumer) {
		// split takes a regex, so the dollar sign is escaped. Only the part before the first "$"
		// is sent, so "9876543210$x" sends "9876543210". Input with no "$" is sent whole.
		String[] ary = mobileNumer.split("\\$");

		List<OrderListObject> objList = new ArrayList<OrderListObject>();
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.MyOrders;
		String METHOD_NAME = WebserviceUtils.MyOrders;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);

		PropertyInfo Mobile = new PropertyInfo();
		Mobile.setName("Mobile");
		Mobile.setValue(ary[0]);
		Mobile.setType(String.class);
		Request.addProperty(Mobile);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			String response = envelope.getResponse().toString();
			System.out.println("getMyList =" + response);

			// A reply that is not JSON array text throws here and the method returns null; an
			// empty array gives an empty list.
			JSONArray jarray = new JSONArray(response);
			for (int i = 0; i < jarray.length(); i++) {
				OrderListObject obj = new OrderListObject();
				JSONObject json_data = jarray.getJSONObject(i);
				// getString throws if a key is missing. That ends the loop, and the rows already
				// parsed are dropped because the method returns null.
				obj.OrderId = json_data.getString("OrderId");
				obj.HotelId = json_data.getString("HotelId");
				obj.CustomerId = json_data.getString("CustomerId");
				obj.TotalAmount = json_data.getString("TotalAmount");
				obj.DiscountAmount = json_data.getString("DiscountAmount");
				obj.isStatus = json_data.getString("isStatus");
				obj.OrderDate = json_data.getString("OrderDate");
				obj.providerHotelId = json_data.getString("providerHotelId");
				obj.DeliveryCharge = json_data.getString("DeliveryCharge");
				obj.OtherCharge = json_data.getString("OtherCharge");
				obj.CreatedDate = json_data.getString("CreatedDate");
				obj.ModifiedDate = json_data.getString("ModifiedDate");
				obj.ModifiedBy = json_data.getString("ModifiedBy");
				obj.OrderNumber = json_data.getString("OrderNumber");
				obj.OrderDate = json_data.getString("OrderDate");
				obj.AddressType = json_data.getString("AddressType");
				obj.Name = json_data.getString("Name");
				obj.Address1 = json_data.getString("Address1");
				obj.Address2 = json_data.getString("Address2");
				obj.City = json_data.getString("City");
				obj.State = json_data.getString("State");
				obj.ZIP = json_data.getString("ZIP");
				objList.add(obj);
			}
		} catch (Exception e) {
			Log.e("Error in GetOrdersLists", e.toString());
			return null;
		}
		return objList;

	}

	/**
	 * The parameter is sent as CustomerId even though its name suggests a mobile number. Returns
	 * null if the call or a row fails.
	 */
	public static List<OrderListBanquetObject> getMyListBanquet(String mobileNumer) {
		// Unlike getMyList, the argument is sent whole, with no "$" split.
		List<OrderListBanquetObject> objList = new ArrayList<OrderListBanquetObject>();
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.GetBOrderByCustomerID;
		String METHOD_NAME = WebserviceUtils.GetBOrderByCustomerID;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);

		PropertyInfo CustomerId = new PropertyInfo();
		CustomerId.setName("CustomerId");
		CustomerId.setValue(mobileNumer);
		CustomerId.setType(String.class);
		Request.addProperty(CustomerId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			String response = envelope.getResponse().toString();
			System.out.println("getMyList =" + response);

			JSONArray jarray = new JSONArray(response);
			for (int i = 0; i < jarray.length(); i++) {
				OrderListBanquetObject obj = new OrderListBanquetObject();
				JSONObject json_data = jarray.getJSONObject(i);
				// getInt makes each of these fields fail unless the server sends a number, and a
				// bad row fails the call.
				// TotalAmount is taken as sent, as it may have a fractional part.
				obj.OrderId = String.valueOf(json_data.getInt("OrderID"));
				obj.HotelId = String.valueOf(json_data.getInt("HotelId"));
				obj.HotelName = json_data.getString("HotelName");
				obj.CustomerId = String.valueOf(json_data.getInt("CustomerId"));
				obj.TotalAmount = json_data.getString("TotalAmount");
				obj.isStatus = String.valueOf(json_data.getInt("isStatus"));
				obj.PackageQuantity = String.valueOf(json_data.getInt("PacksQuantity"));
				obj.PackageID = String.valueOf(json_data.getInt("PackageID"));
				obj.PackageName = json_data.getString("PackageName");
				// Both date fields come from ExpectedDateJSON, so either one shows the expected
				// date of the banquet.
				obj.OrderDate = json_data.getString("ExpectedDateJSON");
				obj.CreatedDate = json_data.getString("ExpectedDateJSON");
				obj.OrderNumber = json_data.getString("OrderNumber");
				// The reply supplies no charge for banquet rows, so the field is filled with "0"
				// instead of being left null.
				obj.DeliveryCharge="0";
				objList.add(obj);
			}
		} catch (Exception e) {
			Log.e("Error in GetOrdersLists", e.toString());
			return null;
		}
		return objList;

	}

	/**
	 * Sends the order id with fixed userId and statusId values and returns the reply text. If the
	 * call or reading the reply throws, it returns "false" instead.
	 */
	public static String CancelOrder(int id) {
		String result = "false";
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.CancelOrder;
		String METHOD_NAME = WebserviceUtils.CancelOrder;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);
		PropertyInfo orderId = new PropertyInfo();
		orderId.setName("orderId");
		// The int id is boxed and sent as text under a String type.
		orderId.setValue(id);
		orderId.setType(String.class);
		Request.addProperty(orderId);

		PropertyInfo userId = new PropertyInfo();
		userId.setName("userId");
		userId.setValue("0");
		userId.setType(String.class);
		Request.addProperty(userId);

		PropertyInfo statusId = new PropertyInfo();
		statusId.setName("statusId");
		statusId.setValue("5");
		statusId.setType(String.class);
		Request.addProperty(statusId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();
			Log.e("Responce: ", result);

		} catch (Exception e) {
			result = "false";
			Log.e("Error in GetOrdersLists", e.toString());
		}
		return result;
	}

	/**
	 * Unlike getMyList, this returns the list even on failure: empty if the call or parsing fails
	 * at once, or holding the rows parsed before a missing key or bad row stopped the loop.
	 */
	public static List<OrderProductListObject> GetOrderDetailByOrderId(int orderId) {
		List<OrderProductListObject> objList = new ArrayList<OrderProductListObject>();
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.GetOrderItemByOrderId;
		String METHOD_NAME = WebserviceUtils.GetOrderItemByOrderId;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);

		PropertyInfo orderid = new PropertyInfo();
		// The parameter name is lower-camel "orderId", while the banquet detail call below uses
		// "OrderID".
		orderid.setName("orderId");
		orderid.setValue(orderId);
		orderid.setType(Integer.class);
		Request.addProperty(orderid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			String response = envelope.getResponse().toString();
			System.out.println("response" + response);

			// Each element must be a JSON object with every key read below present, or the loop
			// stops at that row.
			JSONArray jarray = new JSONArray(response);
			for (int i = 0; i < jarray.length(); i++) {
				OrderProductListObject obj = new OrderProductListObject();
				JSONObject json_data = jarray.getJSONObject(i);
				obj.OrderId = json_data.getString("OrderId");
				obj.ItemId = json_data.getString("ItemId");
				obj.Quantity = json_data.getString("Quantity");
				obj.TotalRate = json_data.getString("TotalRate");
				obj.CreatedDate = json_data.getString("CreatedDate");
				obj.Price = json_data.getString("Price");
				obj.ModifiedDate = json_data.getString("ModifiedDate");
				obj.ModifiedBy = json_data.getString("ModifiedBy");
				obj.ItemName = json_data.getString("ItemName");
				obj.ImagePath = json_data.getString("ImagePath");
				objList.add(obj);
			}
		} catch (Exception e) {
			Log.e("Error in GetOrdersLists", e.toString());
		}
		return objList;

	}

	/**
	 * Fetches the menu lines of a banquet order, stores each one through data and also returns
	 * them. The id arrives as a String but is declared as Integer in the request. As with
	 * GetOrderDetailByOrderId, a failure yields an empty or partial list rather than null.
	 */
	public static List<BanquetObject> GetOrderBanquetDetailByOrderId(String orderId,
			DataManager data) {
		List<BanquetObject> objList = new ArrayList<BanquetObject>();
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.GetBOrderItemsByOrderID;
		String METHOD_NAME = WebserviceUtils.GetBOrderItemsByOrderID;
		String URL = WebserviceUtils.serviceUrl;
		
		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);

		PropertyInfo orderid = new PropertyInfo();
		orderid.setName("OrderID");
		orderid.setValue(orderId);
		orderid.setType(Integer.class);
		Request.addProperty(orderid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			String response = envelope.getResponse().toString();
			System.out.println("response" + response);

			JSONArray jarray = new JSONArray(response);
			// The store is opened once for the whole batch, and each parsed row is inserted before
			// it is added to the returned list. If parsing stops partway, the rows already
			// inserted stay in the store; it is closed in any case.
			data.open();
			for (int i = 0; i < jarray.length(); i++) {
				BanquetObject obj = new BanquetObject();
				JSONObject json_data = jarray.getJSONObject(i);
				// The reply carries no row ids, so positionId and menuId both take the row index;
				// the third row gets "2" for each.
				obj.positionId=String.valueOf(i);
				// menuType from the reply becomes the object's categoryId.
				obj.categoryId = json_data.getString("menuType");
				obj.menuId = String.valueOf(i);
				obj.menuName = json_data.getString("MenuName");
				data.insertBanquet(obj);
				objList.add(obj);
			}

		} catch (Exception e) {
			Log.e("Error in GetOrdersLists", e.toString());
		} finally {
			data.close();
		}
		return objList;

	}

	/**
	 * Android lint warns about log tags longer than 23 characters, and the tag used in the catch
	 * below has 24.
	 */
	@SuppressLint("LongLogTag")
	public static String ReviewOrder(String CustomerId) {
		// Starts as null rather than a marker string, so a failed call returns null.
		String result = null;
		String SOAP_ACTION = "http://tempuri.org/"
				+ WebserviceUtils.GetReviewDailog;
		String METHOD_NAME = WebserviceUtils.GetReviewDailog;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/",
				METHOD_NAME);
		PropertyInfo Mobile = new PropertyInfo();
		Mobile.setName("Mobile");
		// The argument named CustomerId is sent under the parameter name Mobile.
		Mobile.setValue(CustomerId);
		Mobile.setType(String.class);
		Request.addProperty(Mobile);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);

		HttpTransportSE aht = new HttpTransportSE(URL);
		aht.debug = true;

		try {
			aht.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();
			Log.e("Response: ", result);
		} catch (Exception e) {
			// The exception is only logged, so result keeps its initial null.
			Log.e("CompletedOrdersForReview", e.toString());
		}
		return result;

	}
}
