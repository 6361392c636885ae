// Stand-in for ksoap2-android (not served by any registry): only the members the app's webcalls use.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Kept for the callers; the stand-in always writes the .NET form (unqualified, untyped values). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The result of the call; its toString() is the result text. */
    public Object getResponse() throws java.io.IOException {
        if (bodyIn == null) {
            throw new java.io.IOException("no result in the SOAP response");
        }
        return bodyIn;
    }
}
