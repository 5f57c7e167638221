// Stand-in for ksoap2-android (not served): posts a SOAP 1.1 envelope over HttpURLConnection and reads the answer.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    /** Sends {@code headers} with the request and gives back the answer's headers. */
    public List<HeaderProperty> call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        byte[] request = ((SoapSerializationEnvelope) envelope).write().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : "\"" + soapAction + "\"");
        if (headers != null) {
            for (HeaderProperty h : headers) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null || (code >= 400 && code != 500)) {
                throw new IOException("HTTP request failed, HTTP status: " + code);
            }
            try (InputStream body = in) {
                ((SoapSerializationEnvelope) envelope).parse(body);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new XmlPullParserException(e.toString());
            }
            List<HeaderProperty> answer = new ArrayList<>();
            for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                for (String value : h.getValue()) {
                    answer.add(new HeaderProperty(h.getKey(), value));
                }
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }
}
