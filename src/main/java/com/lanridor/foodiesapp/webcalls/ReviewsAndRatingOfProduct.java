package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.utils.WebserviceUtils;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ReviewsAndRatingOfProduct {

	/**
	 * Returns true when the service stored the review, false on a "-1" reply or a failed call.
	 * orderNo is sent as OrderId, food_rating as HotelRating and service_rating as DeliveryRating.
	 * All four are sent as strings.
	 */
	public static boolean addreviewandRating(String orderNo, String food_rating,
			String service_rating, String comments) {

		String methodname = WebserviceUtils.SubmitReview;
		String soapAction = "http://tempuri.org/" + methodname;
		String URL = WebserviceUtils.serviceUrl;

		SoapObject Request = new SoapObject("http://tempuri.org/", methodname);

		PropertyInfo inputpropertyinfo = new PropertyInfo();
		inputpropertyinfo.setName("OrderId");
		inputpropertyinfo.setValue(orderNo);
		inputpropertyinfo.setType(String.class);
		Request.addProperty(inputpropertyinfo);

		PropertyInfo inputpropertyinfo1 = new PropertyInfo();
		inputpropertyinfo1.setName("HotelRating");
		inputpropertyinfo1.setValue(food_rating);
		inputpropertyinfo1.setType(String.class);
		Request.addProperty(inputpropertyinfo1);

		PropertyInfo inputpropertyinfo2 = new PropertyInfo();
		inputpropertyinfo2.setName("DeliveryRating");
		inputpropertyinfo2.setValue(service_rating);
		inputpropertyinfo2.setType(String.class);
		Request.addProperty(inputpropertyinfo2);

		PropertyInfo inputpropertyinfo3 = new PropertyInfo();
		inputpropertyinfo3.setName("Remark");
		inputpropertyinfo3.setValue(comments);
		inputpropertyinfo3.setType(String.class);
		Request.addProperty(inputpropertyinfo3);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(Request);
		HttpTransportSE transportSE = new HttpTransportSE(URL);
		transportSE.debug = true;

		boolean submitted = true;
		try {
			transportSE.call(soapAction, envelope);

			// The service answers "-1" when it did not store the review.
			String success = envelope.getResponse().toString();
			Log.e(" feedback submitted ", String.valueOf(success));
			if (success.equals("-1")) {
				submitted = false;
			}

		} catch (Exception e) {
			// Network and SOAP faults mean the review was not stored.
			Log.e("Review and Comment", e.toString());
			submitted = false;
		}
		return submitted;
	}
}
