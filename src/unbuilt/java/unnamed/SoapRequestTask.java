/*
 * Performs one SOAP 1.1 call with ksoap2, sending the request object held in HttpUtils and storing
 * the reply's first property in utils.result. parserHeadJson parses that text. Response code "200"
 * calls onSucceed with the raw text, and any other code calls onFailure with that number and
 * message. An empty reply, an unparsable header or a thrown exception reports -1.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.lannoro.vis.utils.HttpUtils;
import com.lannoro.vis.utils.IRequestCallBack;
import com.lannoro.vis.utils.RequestHeaderBean;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public final class SoapRequestTask implements Runnable {
    final HttpUtils utils;
    final IRequestCallBack callback;

    public SoapRequestTask(HttpUtils utils, IRequestCallBack callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Cleared first so that a call failing before any reply arrives leaves null rather than an
        // earlier result.
        utils.result = null;
        SoapSerializationEnvelope end = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        end.bodyOut = utils.request;// 设置调用的方法参数信息

        HttpTransportSE ht = new HttpTransportSE("http://cloud.example:8889/services/uam.services?wsdl");

        try {
            ht.call(null, end);// 调用web服务
            SoapObject so = (SoapObject) end.bodyIn;// 获取返回的数据
            utils.result = so.getProperty(0).toString();

            if (TextUtils.isEmpty(utils.result)) {
                callback.onFailure(-1, "网络请求出现异常");
                return;
            }
            Log.e("Network", utils.result);
            RequestHeaderBean bean = utils.parserHeadJson(utils.result);
            if (bean == null) {
                callback.onFailure(-1, "网络请求出现异常");
                return;
            }
            if ("200".equals(bean.getRespCode())) {
                callback.onSucceed(utils.result);
            } else {
                // Integer.valueOf throws on a non-numeric or null code; the catch below then
                // reports -1 instead.
                callback.onFailure(Integer.valueOf(bean.getRespCode()), bean.getRespMsg());
            }
        } catch (Exception e) {
            new StringBuilder("网络请求异常：").append(e);
            e.printStackTrace();
            callback.onFailure(-1, "网络请求出现异常");
        }
    }
}
