/*
 * Sends SOAP requests to Common.WSDL_URL and reports each outcome through a NetCallback. A caller
 * builds a request on the shared instance with setMethodName, then addProperty, then call. All
 * three share the request and methodName fields, so two callers must not interleave these steps.
 * call runs the SOAP exchange on an RxJava io thread and delivers the result on the Android main
 * thread. Responses are JSON carrying respCode and respMsg, except for four methods whose bodies
 * are handed through unchanged.
 */
package com.lannoro.vis.applications.eagvislauncher.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannoro.vis.car.EagvisApplication;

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
     * Created when the class loads; nothing shown sets it to null, so getInstance always returns
     * this object.
     */
    private static NetworkVisit mInstance = new NetworkVisit();
    String methodName;
    private SoapObject request;
    /**
     * Overwritten by each call, so only the latest subscription is kept.
     */
    private Subscription subscription;
    private String result;

    private NetworkVisit() {

    }

    public static NetworkVisit getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkVisit();
        }
        return mInstance;
    }

    /**
     * 设置方法名
     */
    public NetworkVisit setMethodName(String methodName) {
        this.methodName = methodName;
        // Replaces the previous request, which drops its properties; addProperty before any
        // setMethodName fails with a NullPointerException because request is still null.
        request = new SoapObject(Common.NAME_SPACE, methodName);
        return this;
    }

    public NetworkVisit addProperty(String str, Object value) {
        // Adds to the request set by the latest setMethodName.
        request.addProperty(str, value);
        return this;
    }

    /**
     * With a null callback nothing is sent. The request and method name are taken from the shared
     * fields when call runs, so set them before calling.
     */
    public void call(final NetCallback callback) {
        if (callback != null) {
            // Copied into locals so that a later setMethodName for another request cannot change
            // this call once it has started.
            final SoapObject callRequest = request;
            final String callMethodName = methodName;
            subscription = Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            String result = null;
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.bodyOut = callRequest;
                            // A new transport for each subscription, so separate calls share no
                            // connection state.
                            HttpTransportSE ht = new HttpTransportSE(Common.WSDL_URL);
                            try {
                                // A failed call emits its error text through onError rather
                                // than onNext.
                                ht.call(null, envelope);
                                // The reply's first property becomes the text result; a body that
                                // is not a SoapObject fails the cast and ends up in the catch
                                // below.
                                SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                                result = bodyIn.getProperty(0).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                result = "网络请求出现异常";
                                subscriber.onError(new Exception(result));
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
                            // Exchange failures reach the callback as code -1 with the fixed
                            // message from the catch.
                            callback.onFailure(-1, e.getMessage());
                        }

                        @Override
                        public void onNext(String s) {
                            // Null or empty text is a failure with code -1, and the empty text is
                            // passed as the message.
                            if (TextUtils.isEmpty(s)) {
                                callback.onFailure(-1, s);
                            } else {
                                // 这些方法的返回数据没有头部信息
                                if ("getNew".equals(callMethodName) || "getCarType".equals(callMethodName) || "getRta".equals(callMethodName) || "getPeccancyQuery".equals(callMethodName)) {
                                    callback.onSucceed(s);
                                    return;
                                }
                                // Parses the emitted result. A body without respCode and
                                // respMsg ends in a failure with a fixed message.
                                RequestHeaderBean headerBean = parserHeadJson(s);
                                if (headerBean == null) {
                                    callback.onFailure(-1, "获取服务器数据为空");
                                    return;
                                }
                                // Example: {"respCode":"200","respMsg":"ok"} goes to onSucceed
                                // with the full text; respCode 8001 only sends the login
                                // broadcast, and the callback receives neither onSucceed nor
                                // onFailure.
                                if ("200".equals(headerBean.getRespCode())) {
                                    callback.onSucceed(s);
                                } else if ("8001".equals(headerBean.getRespCode())) {//登录状态过期
                                    Intent intent = new Intent();
                                    intent.setAction("com.lannoro.LOGIN");
                                    EagvisApplication.getInstance().sendBroadcast(intent);
                                } else {
                                    EagvisApplication.getInstance().EagToast(headerBean.getRespMsg(), 0);
                                    // respCode must be numeric here; a value like "E1" makes
                                    // Integer.valueOf throw NumberFormatException.
                                    callback.onFailure(Integer.valueOf(headerBean.getRespCode()), headerBean.getRespMsg());
                                }
                            }
                        }
                    });
        }
    }

    public void showToast(String toastString) {
        // Uses the application context, so it does not depend on an activity.
        Toast.makeText(EagvisApplication.getInstance(), toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * 解析Json:获取头部json数据
     */
    private RequestHeaderBean parserHeadJson(String result) {
        RequestHeaderBean requestHeaderBean = null;
        try {
            // Text that is not a JSON object, or an object without either key, throws
            // JSONException, so the method returns null.
            JSONObject jsonObject = new JSONObject(result);
            // getString coerces numbers, so {"respCode":200} still yields the string "200".
            String respCode = jsonObject.getString("respCode");
            String respMsg = jsonObject.getString("respMsg");
            requestHeaderBean = new RequestHeaderBean(respCode, respMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestHeaderBean;
    }
}
