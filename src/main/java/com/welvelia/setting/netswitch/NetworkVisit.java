/*
 * Sends SOAP requests to the uam.services endpoint and passes the outcome to a NetCallback. A
 * caller chains getInstance, setMethodName, any number of addProperty calls, then call.
 * setMethodName must come first because it creates the request that addProperty fills. The request
 * runs on an RxJava io thread and the callback runs on the Android main thread. For most methods,
 * the reply's respCode header is checked before success is reported.
 */
package com.welvelia.setting.netswitch;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannoro.auto.config.GlobalProperty;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.RequestHeaderBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkVisit {
    private static final String TAG = "NetworkVisit";

    /**
     * Holds only the most recent call's subscription; each call replaces it.
     */
    private Subscription subscription;

    /**
     * Created when the class loads, so getInstance returns this one shared object, whose request
     * and methodName are overwritten by the next setMethodName.
     */
    private static NetworkVisit mInstance = new NetworkVisit();
    private SoapObject request;
    private String result;
    String methodName;


    private NetworkVisit() {
    }

    public static NetworkVisit getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkVisit();
        }
        return mInstance;
    }

    /**
     * Starts a fresh SoapObject for methodName, dropping properties added for an earlier request.
     */
    public NetworkVisit setMethodName(String methodName) {
        this.methodName = methodName;
        request = new SoapObject("http://services.vendor.example/", methodName);
        return this;
    }

    public NetworkVisit addProperty(String name, Object value) {
        request.addProperty(name, value);
        return this;
    }

    public void call(final NetCallback callback) {
        if (callback == null) {
            return;
        }
        // Copies the shared fields into finals, so a later setMethodName on the singleton does not
        // change a request already in flight.
        final SoapObject request = this.request;
        final String methodName = this.methodName;
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String result = null;
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.bodyOut = request;

                // The endpoint is rebuilt from GlobalProperty.serverRootUrl() on every call, so a
                // new server root takes effect on the next request.
                final HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalProperty.serverRootUrl() + "services/uam.services?wsdl");

                try {
                    // Called with a null SOAP action, and the reply's first property becomes the
                    // result as a string. Any exception here, including a reply body that is not a
                    // SoapObject, goes to onError instead of onNext.
                    httpTransportSE.call(null, envelope);
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    result = soapObject.getProperty(0).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(new Exception("网络请求出现异常", e));
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the SOAP call reach the callback as code -1 with the
                        // wrapping exception's message.
                        callback.onFailure(-1, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        // 无法请求服务器，返回值为空
                        if (TextUtils.isEmpty(s)) {
                            // An empty or null reply fails with code -1, and that same value is
                            // passed as the message.
                            callback.onFailure(-1, s);
                            return;
                        }
                        // Replies to these four methods are passed through without the
                        // respCode/respMsg check.
                        if ("getNew".equals(methodName)|| "getCarType".equals(methodName)|| "getRta".equals(methodName)|| "getPeccancyQuery".equals(methodName)) {
                            callback.onSucceed(s);
                            return;
                        }
                        RequestHeaderBean body = parserHeadJson(s);
                        if (body == null) {
                            callback.onFailure(-1, "获取服务器数据为空");
                        } else {
                            // Only respCode 200 counts as success; for example, respCode 500 with
                            // respMsg x shows a toast x and calls onFailure(500, x).
                            if (!"200".equals(body.getRespCode())) {
                                // Code 8001 only broadcasts the com.lannoro.LOGIN action, and the
                                // callback receives neither success nor failure.
                                if ("8001".equals(body.getRespCode())) { //登录失效
                                    //发送登录广播
                                    Intent intent = new Intent();
                                    intent.setAction("com.lannoro.LOGIN");
                                    EagvisApplication.getInstance().sendBroadcast(intent);
                                } else {
                                    showToast(body.getRespMsg());
                                    callback.onFailure(Integer.valueOf(body.getRespCode()), body.getRespMsg());
                                }
                            } else {
                                callback.onSucceed(s);
                            }
                        }
                    }
                });
    }

    public void showToast(String showStr) {
        Toast.makeText(EagvisApplication.getInstance(), showStr, Toast.LENGTH_SHORT).show();
    }


    /**
     * Reads respCode and respMsg from the reply's top-level JSON object; getString coerces a
     * numeric code to its string form. Invalid JSON or a missing key returns null, which the
     * caller turns into a failure.
     */
    private RequestHeaderBean parserHeadJson(String data) {
        JSONObject object = null;
        RequestHeaderBean requestHeaderBean = null;
        try {
            object = new JSONObject(data);
            String errorCode = object.getString("respCode");
            String msg = object.getString("respMsg");
            requestHeaderBean = new RequestHeaderBean(errorCode, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            requestHeaderBean = null;
        }
        return requestHeaderBean;
    }


}
