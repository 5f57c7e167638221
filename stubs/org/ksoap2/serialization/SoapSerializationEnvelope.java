// Stand-in for ksoap2-android (not served): writes the request envelope of a SoapObject and reads the answer's body back into SoapObjects.
package org.ksoap2.serialization;

import android.util.Base64;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.Collection;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

    boolean base64;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The answer's single value, or a Vector of its values; a fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() <= 1) {
            return body.getPropertyCount() == 0 ? null : body.getProperty(0);
        }
        return new Vector<>(body.values);
    }

    /** The SOAP 1.1 request text of {@link #bodyOut}. */
    public String write() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Header /><v:Body><n0:").append(method.getName())
                .append(" xmlns:n0=\"").append(escape(method.getNamespace())).append("\">");
        writeProperties(s, method);
        return s.append("</n0:").append(method.getName()).append("></v:Body></v:Envelope>").toString();
    }

    private void writeProperties(StringBuilder s, SoapObject o) {
        for (int i = 0; i < o.names.size(); i++) {
            writeValue(s, o.names.get(i), o.values.get(i));
        }
    }

    private void writeValue(StringBuilder s, String name, Object value) {
        if (value == null) {
            s.append('<').append(name).append(" nil=\"true\" />");
            return;
        }
        s.append('<').append(name).append('>');
        if (value instanceof SoapObject) {
            writeProperties(s, (SoapObject) value);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                writeValue(s, "item", item);
            }
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            s.append(base64 ? Base64.encodeToString(bytes, Base64.NO_WRAP) : escape(new String(bytes)));
        } else {
            s.append(escape(String.valueOf(value)));
        }
        s.append("</").append(name).append('>');
    }

    /** Reads the answer: {@link #bodyIn} becomes the body's first element, or a SoapFault. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
        Element first = body == null ? null : firstChild(body);
        if (first == null) {
            bodyIn = null;
        } else if ("Fault".equals(first.getLocalName())) {
            bodyIn = new SoapFault(text(first, "faultcode"), text(first, "faultstring"));
        } else {
            bodyIn = read(first);
        }
    }

    private static Object read(Element e) {
        if (firstChild(e) == null) {
            return e.getTextContent();
        }
        SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                o.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return o;
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
