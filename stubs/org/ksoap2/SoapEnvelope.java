// Stand-in for ksoap2-android (not served by any registry): only the members the app's webcalls use.
package org.ksoap2;

/** A SOAP envelope: the request body to send and the result read back. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public Object bodyOut;
    /** The text of the first child of the response element, or null when the reply had none. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
