// Stand-in for ksoap2-android (com.google.code.ksoap2-android, not served): the SOAP envelope, body out and body in.
package org.ksoap2;

/** A SOAP envelope: {@link #bodyOut} is sent, {@link #bodyIn} is what the answer's body held. */
public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
