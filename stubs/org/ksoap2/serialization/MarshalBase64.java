// Stand-in for ksoap2-android (not served): byte[] properties are written as base64 text.
package org.ksoap2.serialization;

public class MarshalBase64 {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64 = true;
    }
}
