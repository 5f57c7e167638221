/*
 * Static, stateless form of the SOAP call: the caller passes the parameters as a map and the
 * method name in a single call. Each call builds its own request, runs the exchange on an I/O
 * thread and handles the reply on the main thread by the same rules as the singleton version. The
 * four listed method names take the raw text, and the rest need a JSON header whose respCode is
 * 200. A failed reply for those four methods is retried by recursion with the attempt number
 * passed along, so calls share no state.
 */
package com.lannoro.vis.applications.resources.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.lannoro.auto.config.GlobalProperty;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.RequestHeaderBean;

import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkVisit1 {

    /**
     * Public entry point; starts the attempt counter at 0.
     */
    public static void call(final Map<String, Object> mapCall, String methodNameO, final NetCallback callback) {
        call(mapCall, methodNameO, callback, 0);
    }

    private static void call(final Map<String, Object> mapCall, String methodNameO, final NetCallback callback, int attempt) {
        // Single-element arrays let the anonymous classes below change values captured from this
        // method.
        final int[] count = {attempt};
        final String[] result = {""};
        final SoapObject request;
        final String methodName = methodNameO;

        // A null callback stops the call before anything is built; mapCall must be non-null or
        // entrySet throws.
        if (callback == null) {
            return;
        }
        //命名空间
        String serviceNameSpace = "http://services.namespace.example/";
        // 调用的方法名称
        request = new SoapObject(serviceNameSpace, methodName);
        // Properties are added in the map's iteration order, and that order becomes their order in
        // the request.
        for (Map.Entry<String, Object> entry : mapCall.entrySet()) {

            // String arrays are copied into a Vector so ksoap2 sends them as a list; every other
            // value, null included, is logged and added as given.
            if (entry.getValue() instanceof String[]) {
                Vector<String> values = new Vector<>();
                String[] strs = (String[]) entry.getValue();
                for (int m = 0; m < strs.length; m++) {
                    values.add(strs[m]);
                }
                request.addProperty(entry.getKey(), values);

            } else {
                EagLog.i("getAppInfo解析", entry.getKey() + "::::" + entry.getValue());
                request.addProperty(entry.getKey(), entry.getValue());

            }
        }

        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {


                //生成调用Web Service方法的SOAP请求信息,并指定SOAP的版本
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.bodyOut = request;
                //服务地址,超时3000毫秒
                HttpTransportSE httpTransportSE = new HttpTransportSE(GlobalProperty.serverRootUrl() + "services/uam.services?wsdl", 3000);
                try {
                    //发起请求
                    httpTransportSE.call(null, envelope);
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    // Any exception replaces the result with the marker text, so request failures
                    // arrive through onNext rather than onError.
                    result[0] = object.getProperty(0).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result[0] = "网络请求出现异常";
                }
                subscriber.onNext(result[0]);
                subscriber.onCompleted();
            }
        });
        observable.subscribeOn(Schedulers.io())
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

                        // For these four methods only the marker falls through to the retry check;
                        // any other non-empty text succeeds as it is.
                        if("getNew".equals(methodName) || "getCarType".equals(methodName) || "getRta".equals(methodName) || "getPeccancyQuery".equals(methodName) ){
                            if (!"网络请求出现异常".equals(s)) {
                                callback.onSucceed(s);
                                return;
                            }
                        }else {
                            // result[0] holds the same text as s. The marker is not JSON, so for
                            // any other method a request failure ends as a data-error failure with
                            // no retry.
                            RequestHeaderBean bean = parserHeadJson(result[0]);

                            if (bean == null) {
                                callback.onFailure(-1, "数据异常,请稍后重试");
                                return;
                            }

                            if (!"200".equals(bean.getRespCode())) {
                                count[0] = 0;
                                // 8029 shows its toast only the first time, tracked by
                                // PRELOADREGISTER in SpUtil; the failure callback still fires
                                // every time.
                                if (bean.getRespCode().equals("8029")) {
                                    String sp = SpUtil.getString(EagvisApplication.getInstance(), "PRELOADREGISTER");
                                    if (sp == null || "".equals(sp)) {
                                        SpUtil.putString(EagvisApplication.getInstance(), "PRELOADREGISTER", bean.getRespCode());
                                        EagvisApplication.getInstance().EagToast(bean.getRespMsg(), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    EagvisApplication.getInstance().EagToast(bean.getRespMsg(), Toast.LENGTH_SHORT);
                                }
                                callback.onFailure(Integer.valueOf(bean.getRespCode()), bean.getRespMsg());
                                return;
                            }
                            count[0] = 0;
                            callback.onSucceed(result[0]);
                            return;
                        }


                        // Trace: attempts 0, 1 and 2 fail and call again with 1, 2 and 3; attempt
                        // 3 fails here, so at most four requests go out.
                        if(count[0]==3){
                            callback.onFailure(-1,"数据异常,请稍后重试");
                            return;
                        }
                        // The new call takes its counter from this argument, so the increment
                        // below never reaches it.
                        call(mapCall, methodName, callback, count[0] + 1);
                        count[0]++;
                    }
                });
    }


    public void showToast(String msg) {
        Toast.makeText(EagvisApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 对返回值的公共解析
     */
    private static RequestHeaderBean parserHeadJson(String json) {
        // Needs both respCode and respMsg; a missing key or non-JSON text yields null.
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

}
