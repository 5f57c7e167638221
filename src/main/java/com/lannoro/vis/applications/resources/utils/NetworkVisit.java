/*
 * Singleton that sends one SOAP 1.1 request to the uam web service and hands the reply to a
 * NetCallback on the main thread. Callers build the request with setMethodName and then
 * addProperty, and call takes a snapshot of both before running the HTTP exchange on an I/O
 * thread. Replies to four named methods are passed through as raw text. Every other method's reply
 * must be JSON with respCode and respMsg, and a code other than 200 is shown as a toast and
 * reported as a failure. A request-error reply to one of the four raw methods is retried up to
 * three times through the shared count field.
 */
package com.lannoro.vis.applications.resources.utils;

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
    /**
     * Request under construction; it is null until setMethodName runs, so calling addProperty
     * first throws.
     */
    private SoapObject request;
    private Subscription subscription;
    private String result;
    private static NetworkVisit mInstance = new NetworkVisit();
    private static final String TAG = "NetworkVisit";
    private NetworkVisit() {

    }

    public static NetworkVisit getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkVisit();
        }
        return mInstance;
    }

    /**
     * Each call replaces the previous request and drops any properties already added to it.
     */
    public NetworkVisit setMethodName(String methodName) {
        this.methodName = methodName;
        //命名空间
        String serviceNameSpace = "http://services.namespace.example/";
        // 调用的方法名称
        request = new SoapObject(serviceNameSpace, methodName);
        return this;
    }

    public NetworkVisit addProperty(String key, Object property) {
        request.addProperty(key, property);
        return this;
    }
    String methodName;
    int count = 0;

    public void call(final NetCallback callback) {
        if (callback == null) {
            return;
        }
        // Snapshot of the request and method name, so reply handling and any retry use them even
        // if another caller rebuilds the singleton's fields meanwhile.
        final SoapObject req = request;
        final String method = methodName;
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                String result = null;
                //生成调用Web Service方法的SOAP请求信息,并指定SOAP的版本
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.bodyOut = req;
                //服务地址,超时3000毫秒
                HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalProperty.serverRootUrl() + "services/uam.services?wsdl", 3000);
                try {
                    //发起请求
                    httpTransportSE.call(null, envelope);
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    // Any exception, a timeout included, replaces the result with the marker text,
                    // so request failures arrive through onNext rather than onError.
                    result = object.getProperty(0).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "网络请求出现异常";
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(-1, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (TextUtils.isEmpty(s)) {
                            callback.onFailure(-1, s);
                            return;
                        }

                        // For these four methods the raw text is the result; only the error marker
                        // falls through to the retry check below.
                        if("getNew".equals(method) || "getCarType".equals(method) || "getRta".equals(method) || "getPeccancyQuery".equals(method) ){
                            if (!"网络请求出现异常".equals(s)) {
                                count = 0;
                                callback.onSucceed(s);
                                return;
                            }
                        }else {
                            // Every other method needs a JSON header; the error marker is not
                            // JSON, so a request failure here ends as a data-error failure and is
                            // never retried.
                            RequestHeaderBean bean = parserHeadJson(s);

                            if (bean == null) {
                                callback.onFailure(-1, "数据异常,请稍后重试");
                                return;
                            }

                            if (!"200".equals(bean.getRespCode())) {
                                count = 0;
                                // Code 8029 is toasted only once: the first time stores it under
                                // PRELOADREGISTER, and later replies find that value and stay
                                // silent, though the failure is still reported every time.
                                if (bean.getRespCode().equals("8029")) {
                                    String sp = SpUtil.getString(EagvisApplication.getInstance(), "PRELOADREGISTER");
                                    if (sp == null || "".equals(sp)) {
                                        SpUtil.putString(EagvisApplication.getInstance(), "PRELOADREGISTER", bean.getRespCode());
                                        EagvisApplication.getInstance().EagToast(bean.getRespMsg(),Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    EagvisApplication.getInstance().EagToast(bean.getRespMsg(),Toast.LENGTH_SHORT);
                                }
                                callback.onFailure(Integer.valueOf(bean.getRespCode()), bean.getRespMsg());
                                return;
                            }
                            count = 0;
                            callback.onSucceed(s);
                            return;
                        }


                        // Trace: attempts one to three fail and raise count to 1, 2 and 3; the
                        // fourth failure sees 3, reports failure and resets, so at most four
                        // requests go out.
                        if(count==3){
                            callback.onFailure(-1,"数据异常,请稍后重试");
                            count = 0;
                            return;
                        }
                        // call reads the shared fields, so they are restored from the snapshot
                        // before re-issuing. count rises after call returns, which is still before
                        // the next reply, because that reply is also delivered on the main thread
                        // where this handler is running.
                        request = req;
                        methodName = method;
                        call(callback);
                        count++;
                    }
                });
    }

    /**
     * 对返回值的公共解析
     */
    private RequestHeaderBean parserHeadJson(String json) {
        // Both respCode and respMsg must be present; a missing key or non-JSON text raises
        // JSONException and yields null.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("respCode");
            String msg = jsonObject.getString("respMsg");
            return new RequestHeaderBean(code, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(EagvisApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
