/*
 * Runs SOAP 1.1 calls through ksoap2 and reports each one as a reply or an error code. Every
 * public call goes through getResponse, which builds the request from a parameter map and posts it
 * to GlobalProperty.serverRootUrl() plus the wsdl path. It stores the first Set-Cookie header in a
 * static field so that later calls send it back. The callback overloads route the reply through
 * request and parseHeadCode, which read a JSON respCode and call onSucceed or onFailure on the
 * calling thread; the value-returning overload throws WebserviceException instead. A User_Logout
 * code (8001) clears the stored cookie, and calls block on network IO.
 */
package com.lannoro.vis.applications.resources.utils.net;

import com.lannoro.auto.config.GlobalProperty;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.utils.RequestHeaderBean;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Webservice调用工具类
 */
public class Webservice {

    /**
     * Eagerly created single instance that the private constructor keeps unique; mSessionHeader is
     * static, so one session cookie serves every call.
     */
    private static Webservice instance = new Webservice();
    /**
     * Null means there is no session yet: getResponse then sends no cookie header and records the
     * next Set-Cookie it receives.
     */
    private static HeaderProperty mSessionHeader = null;

    private Webservice() {
    }

    public static Webservice getInstance() {
        return instance;
    }

    /**
     * Webservice通用方法
     *
     * @param methodName 远端方法名称
     * @param param      调用远端所需参数
     * @param callback   传输结果回调函数
     */
    public void doTransactionOld(final String wsdl, final String methodName, final Map<String, Object> param,
                                 final NetCallback callback) {
        // Same flow as the NetCallback doTransaction, except that the call is sent under
        // NAME_SPACE1; on success the callback gets the reply's toString() text.
        request(wsdl, Global.NAME_SPACE1, methodName, param, new CallResponse() {
            @Override
            public void onParseHeadCode(Object responseObject) {
                // parseHeadCode calls back into this same anonymous object, so the onSucceed and
                // onFailure below end the call.
                parseHeadCode(responseObject, this);
            }

            @Override
            public void onSucceed(Object responseObject) {
                callback.onSucceed(responseObject.toString());
            }

            @Override
            public void onFailure(int failId, String errorMsg) {
                callback.onFailure(failId, errorMsg);
            }
        });
    }

    /**
     * Webservice通用方法
     *
     * @param methodName 远端方法名称
     * @param param      调用远端所需参数
     * @param callback   传输结果回调函数
     */
    public void doTransaction(final String wsdl, final String methodName, final Map<String, Object> param,
                              final NetCallback callback) {
        request(wsdl, Global.WBS_NAME_SPACE, methodName, param, new CallResponse() {
            @Override
            public void onParseHeadCode(Object responseObject) {
                parseHeadCode(responseObject, this);
            }

            @Override
            public void onSucceed(Object responseObject) {
                callback.onSucceed(responseObject.toString());
            }

            @Override
            public void onFailure(int failId, String errorMsg) {
                callback.onFailure(failId, errorMsg);
            }
        });
    }

    /**
     * Webservice通用方法
     *
     * @param methodName 远端方法名称
     * @param param      调用远端所需参数
     * @param callBack   传输结果回调函数
     */
    public void doTransaction(final String wsdl, final String methodName, Map<String, Object> param,
                              final WbsCallBack callBack) {
        request(wsdl, Global.WBS_NAME_SPACE, methodName, param, new CallResponse() {

            @Override
            public void onParseHeadCode(Object responseObject) {
                parseHeadCode(responseObject, this);
            }

            @Override
            public void onSucceed(Object responseObject) {
                // Unlike the NetCallback overloads, success passes the raw reply object without
                // turning it into a string.
                callBack.onSucceed(responseObject);
            }

            @Override
            public void onFailure(int failId, String errorMsg) {
                callBack.onFailure(failId, errorMsg);
            }
        });

    }

    /**
     * Webservice通用方法
     * <pre>
     * 使用说明:
     * 1.该接口环境中请使用子线程调用，因为SDK将会触发阻塞式IO操作
     * 2.使用该接口时，如果返回值为错误状态则可通过捕获异常来获取错误信息，其中内置错误状态为Webservice异常
     * </pre>
     *
     * @param methodName 远端方法名称
     * @param param      调用远端所需参数
     */
    public Object doTransaction(String wsdl, String methodName, Map<String, Object> param) throws WebserviceException {
        // Bypasses parseHeadCode, so a reply whose JSON respCode is not "200" is still returned
        // normally. Only SOAP faults and other exceptions become a WebserviceException.
        try {
            return getResponse(wsdl, Global.WBS_NAME_SPACE, methodName, param);
        } catch (SoapFault e) {
            // A numeric fault code such as "8002" becomes failId 8002, with the fault's full
            // toString() as the message. A non-numeric code maps to Remote.UnKnown 8000 with the
            // faultstring.
            if (Str.isNumber(e.faultcode)) {
                int failId = Integer.valueOf(e.faultcode);
                if (failId == Global.Err.Net.Remote.User_Logout) {
                    // Dropping the cookie on 8001 makes the next call send none and pick up a new
                    // Set-Cookie.
                    clearCookie();
                    String msg = "Remote session is invalid:" + e.faultstring;
                    throw new WebserviceException(Global.Err.Net.Remote.User_Logout, msg);
                } else {
                    throw new WebserviceException(failId, e.toString());
                }
            }else{
                throw new WebserviceException(Global.Err.Net.Remote.UnKnown, e.faultstring);
            }
        } catch (Exception e) {
            // This clause must stay after the SoapFault one, because Java rejects a catch for a
            // subtype placed after a catch for its supertype.
            e.printStackTrace();
            // Matches on the whole toString() ignoring case, so any text containing "timeout" maps
            // to Time_Out 4008. This overload has no unknown-host branch, so that case becomes
            // Local.UnKnown 4000.
            if (e.toString().toLowerCase().contains("timeout".toLowerCase())) {
                throw new WebserviceException(Global.Err.Net.Local.Time_Out, e.toString());
            } else if (e.toString().toLowerCase().contains("Failed to connect to".toLowerCase())) {
                throw new WebserviceException(Global.Err.Net.Local.Fail_To_Connection, e.toString());
            } else {
                throw new WebserviceException(Global.Err.Net.Local.UnKnown, e.toString());
            }
        }
    }

    /**
     * Webservice通用方法
     * 阻塞式IO调用，请使用子线程调用该方法
     *
     * @param methodName 远端方法名称
     * @param param      调用远端所需参数
     */
    private void request(String wsdl, String namespace, String methodName,
                         Map<String, Object> param, CallResponse response) {
        // Completes synchronously on the caller's thread. An exception thrown from inside a
        // callback, including onSucceed, is caught by the Exception clause below and also reported
        // through onFailure.
        try {
            Object responseObject = getResponse(wsdl, namespace, methodName,
                    param);
            response.onParseHeadCode(responseObject);

        } catch (SoapFault e) {
            // A numeric code passes through unchanged, e.g. "8002" gives onFailure(8002,
            // faultstring). For 8001 the cookie is cleared first, so the next call opens a new
            // session.
            if (Str.isNumber(e.faultcode)) {
                int failId = Integer.valueOf(e.faultcode);
                if (failId == Global.Err.Net.Remote.User_Logout) {
                    clearCookie();
                }
                response.onFailure(failId, e.faultstring);
            } else {
                response.onFailure(Global.Err.Net.Remote.UnKnown, e.faultstring);
            }
        } catch (Exception e) {
            // Lowercased once and tested in order: "sockettimeoutexception" gives 4008, "failed to
            // connect to" gives 4002, "unknownhostexception" gives 4001, and anything else gives
            // 4000. The message passed on is this lowercased text, except in the timeout case.
            String info = e.toString().toLowerCase();
            if (info.contains("SocketTimeoutException".toLowerCase())) {
                response.onFailure(Global.Err.Net.Local.Time_Out, e.toString());
            } else if (info.contains("Failed to connect to".toLowerCase())) {
                if (response != null)
                    response.onFailure(Global.Err.Net.Local.Fail_To_Connection, info);
            } else if (info.contains("unknownhostexception")) {
                if (response != null)
                    response.onFailure(Global.Err.Net.Local.UnKnown_Host, info);
            } else {
                if (response != null)
                    response.onFailure(Global.Err.Net.Local.UnKnown, info);
            }
        }
    }

    /**
     * Resetting the shared header makes the next getResponse send no cookie and record a fresh
     * Set-Cookie.
     */
    public void clearCookie() {
        mSessionHeader = null;
    }

    /**
     * 转换服务端远程方法返回值
     */
    private void parseHeadCode(Object responseObject, CallResponse response) {
        // Reads respCode from the reply's text. A null head (not JSON, or missing respCode or
        // respMsg) and "200" both count as success. "8001" clears the cookie and fails with
        // User_Logout and the whole reply, and each listed code fails with that number and
        // respMsg.
        String responseString = responseObject.toString();
        RequestHeaderBean head = parserHeadJson(responseString);
        if (head == null) {
            if (response != null) {
                response.onSucceed(responseObject);
            }
        } else if ("200".equals(head
                .getRespCode())) {
            if (response != null) {
                response.onSucceed(responseObject);
            }
        } else if ("8001"
                .equals(head.getRespCode())) {
            clearCookie();
            if (response != null) {
                response.onFailure(Global.Err.Net.Remote.User_Logout, responseString);
            }
        } else if ("8024"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8024,
                        head.getRespMsg());
            }
        } else if ("8027"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8027, head.getRespMsg());
            }
        } else if ("8025"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8025, head.getRespMsg());
            }
        } else if ("8003"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8003,
                        head.getRespMsg());
            }
        } else if ("8004"
                .equals(head.getRespCode())) {// 用户不存在
            if (response != null) {
                response.onFailure(Global.Err.Net.Remote.User_Non_Existent, head.getRespMsg());
            }
        } else if ("8009"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8009,
                        head.getRespMsg());
            }
        } else if ("8011"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8011,
                        head.getRespMsg());
            }
        } else if ("8019"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8019, head.getRespMsg());
            }
        } else if ("8020"
                .equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8020, head.getRespMsg());
            }
        } else if ("8012".equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8012, head.getRespMsg());
            }
        } else if ("8030".equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8030, head.getRespMsg());
            }
        } else if ("8040".equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(8040, head.getRespMsg());
            }
        } else if ("1000".equals(head.getRespCode())) {
            if (response != null) {
                response.onFailure(1000, head.getRespMsg());
            }
        } else {
            // Any other code, e.g. "500", reports 0 with the full reply text instead of respMsg.
            if (response != null) {
                response.onFailure(0, responseString);
            }
        }
    }

    /**
     * org.json getString throws JSONException for a missing key, so the text must be a JSON object
     * holding both respCode and respMsg. Otherwise the trace is printed and null is returned,
     * which parseHeadCode treats as success.
     */
    public static RequestHeaderBean parserHeadJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new RequestHeaderBean(jsonObject.getString("respCode"), jsonObject.getString("respMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 调用远端方法
     */
    private Object getResponse(String wsdl, String namespace,
                               String methodName, Map<String, Object> param) throws IOException,
            XmlPullParserException {
        // The SOAP action is the namespace followed directly by the method name, so the namespace
        // has to end with its own separator.
        String wsurl = namespace + methodName;
        SoapObject rpc = new SoapObject(namespace, methodName);
        Object obj;
        // Each map entry becomes a request property: a String[] is copied element by element into
        // a Vector, and other values go in as they are. A null map throws here, and the callers
        // report that as Local.UnKnown.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            obj = entry.getValue();
            if (obj instanceof String[]) {
                Vector<String> v = new Vector<String>();
                String[] strs = (String[]) obj;
                for (int i = 0, l = strs.length; i < l; i++) {
                    v.add(strs[i]);
                }
                rpc.addProperty(entry.getKey().toString(), v);
            } else {
                rpc.addProperty(entry.getKey().toString(), entry.getValue());
            }
        }
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        soapEnvelope.bodyOut = rpc;
        // Registering MarshalBase64 lets byte[] values in the map be sent base64-encoded.
        new MarshalBase64().register(soapEnvelope);
        soapEnvelope.setOutputSoapObject(rpc);
        // The endpoint is GlobalProperty.serverRootUrl() followed by the wsdl argument; 60000 is
        // the timeout in milliseconds, i.e. 60 s.
        HttpTransportSE ht = new HttpTransportSE(GlobalProperty.serverRootUrl() + wsdl,
                60000);
        List<HeaderProperty> headerList = new LinkedList<HeaderProperty>();
        // The whole value of the stored Set-Cookie header is sent back under a "cookie" header.
        if (mSessionHeader != null)
            headerList.add(new HeaderProperty("cookie",
                    mSessionHeader.getValue()));
        List<HeaderProperty> response;
        response = ht.call(wsurl, soapEnvelope, headerList);
        // Only looks for a cookie while none is stored, so the first one kept is never replaced
        // until clearCookie runs. Keys match ignoring case, and null entries are skipped.
        if (mSessionHeader == null) {
            // 记录会话Cookie
            for (HeaderProperty h : response) {
                if (h == null || h.getKey() == null) {
                    continue;
                }
                if (h.getKey().equalsIgnoreCase("set-cookie")) {
                    mSessionHeader = h;
                    break;
                }
            }
        }
        // ksoap2's getResponse throws SoapFault when the reply body is a fault, and the callers
        // turn that into error codes.
        return soapEnvelope.getResponse();
    }

    /**
     * Internal callback chain: request passes the raw reply to onParseHeadCode, each anonymous
     * implementation hands it to parseHeadCode, and that ends in onSucceed or onFailure.
     */
    private interface CallResponse extends CallNetOnFailure {

        void onParseHeadCode(Object responseObject);

        void onSucceed(Object responseObject);

    }
}
