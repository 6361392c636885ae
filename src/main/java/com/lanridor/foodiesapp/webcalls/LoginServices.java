/*
 * Sends the sign-up, login and mobile-verification requests to the serviceUrl SOAP endpoint and
 * hands back each reply as a plain string. Each method builds a request from string parameters and
 * posts it in a .NET-style SOAP 1.1 envelope. It returns the result text, or the string -1 if the
 * call or reading the result throws. The methods block on the network and share no state. Nothing
 * here interprets the reply, so callers decide what each returned string means.
 */
package com.lanridor.foodiesapp.webcalls;

import android.util.Log;

import com.lanridor.foodiesapp.utils.WebserviceUtils;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginServices
{
    /**
     * Registers a user by sending Name, Email, Mobile and FCMId, in that order, to RegisterUser.
     * Returns the service's result text, or -1 after printing the error message to standard
     * output.
     */
    public static String SignUpFunction(String name, String emailAddress, String mobile, String FCMID)
    {

        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.RegisterUser;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        String SOAP_METHOD_NAME = WebserviceUtils.RegisterUser;
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, SOAP_METHOD_NAME);


        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("Name");
        propertyInfo.setValue(name);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("Email");
        propertyInfo1.setValue(emailAddress);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("Mobile");
        propertyInfo2.setValue(mobile);
        propertyInfo2.setType(String.class);
        request.addProperty(propertyInfo2);


        PropertyInfo propertyInfo5 = new PropertyInfo();
        propertyInfo5.setName("FCMId");
        propertyInfo5.setValue(FCMID);
        propertyInfo5.setType(String.class);
        request.addProperty(propertyInfo5);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        androidHttpTransport.debug = true;

        Object response = null;
        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // Only the result's text is kept. A null result makes toString throw, and the method
            // then returns -1.
            response = envelope.getResponse().toString();
            Log.e("resp of Signup ", String.valueOf(response));


        }
        catch (Exception exception)
        {
            System.out.println("error registration: " + exception.getMessage());
            return "-1";
        }


        // response is always set when this line is reached, because any throw above returns early.
        return String.valueOf(response);
    }

    /**
     * Sends UserName to Login under the parameter name Mobile, so callers pass the mobile number
     * here. Returns the result text, or -1 with no logging when anything throws.
     */
    public static String LoginFunction(String UserName)
    {
        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.Login;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
        String SOAP_METHOD_NAME = WebserviceUtils.Login;
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, SOAP_METHOD_NAME);

        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("Mobile");
        propertyInfo.setValue(UserName);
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
            Log.e(" getting resp of Login ", String.valueOf(response));
        }
        catch (Exception exception)
        {
            return "-1";
        }

        return String.valueOf(response);
    }

    /**
     * Posts Mobile and VerificationCode to VerifyMobile and returns the service's result text, or
     * -1 on any exception. Only the mobile number is logged, not the code.
     */
    public static String VerificationFunction(String mobNo, String verficationcode)
    {
        Log.d("", "VerificationFunction() called with: mobNo = [" + mobNo + "]");

        String SOAP_ACTION = "http://tempuri.org/" + WebserviceUtils.VerifyMobile;
        String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

        String SOAP_METHOD_NAME = WebserviceUtils.VerifyMobile;
        String SOAP_ADDRESS = WebserviceUtils.serviceUrl;

        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, SOAP_METHOD_NAME);


        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("Mobile");
        propertyInfo.setValue(mobNo);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("VerificationCode");
        propertyInfo1.setValue(verficationcode);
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
            Log.e(" resp of Verification ", String.valueOf(response));


        }
        catch (Exception exception)
        {
            // The exception is dropped without logging, so a -1 from this method leaves no trace
            // of its cause.
            return "-1";
        }


        return String.valueOf(response);
    }


}
