/*
 * Downloads a file over HTTP with OkHttp and saves it as an .apk under Common.APK_PATH. Failure,
 * throttled progress and success are reported through DownloadCallback. downloadFile only queues
 * the request and returns the Call at once, so the callback methods run later on an OkHttp
 * background thread, not the UI thread. The callback may be null, in which case the file is still
 * written.
 */
package com.welvelia.setting.netswitch;

import android.text.TextUtils;

import com.welvelia.setting.utils.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class Network {
    private static final String TAG = "Network";
    static Retrofit retrofit = new Retrofit.Builder().baseUrl(Common.API_MARKET).build();


    /**
     * 下载app
     */
    public static Call downloadFile(String url, final String apkName, final DownloadCallback callback) {
        // Returns null for an empty url without notifying the callback; otherwise returns the
        // queued Call, which the caller can cancel.
        Call call = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final Request request = new Request.Builder().url(url).build();
        // A new client is created for each download.
        OkHttpClient okHttpClient = new OkHttpClient();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response closes the body and reports failure before any file or
                // directory is created.
                if (!response.isSuccessful()) {
                    response.body().close();
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }

                InputStream is = null;
                // Copies the body in chunks of up to 300 KB (307200 bytes).
                byte[] buf = new byte[1024 * 300];

                int len = 0;
                FileOutputStream fos = null;

                File apkPath = new File(Common.APK_PATH);
                if (!apkPath.exists()) {
                    apkPath.mkdirs();
                }

                // The file name is apkName plus .apk; an existing file of that name is
                // overwritten, because FileOutputStream opens it without append.
                File file = new File(Common.APK_PATH + apkName + ".apk");
                if (!file.exists()) {
                    file.createNewFile();
                }
                long sum = 0;
                int time_count = 0;
                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes received so far; for example, 3686400 of 7372800
                        // bytes gives 50.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (time_count > 10) {
                            // Reached only once time_count exceeds 10, so the first report comes
                            // on the 12th chunk and every 11th chunk after that. The last chunk
                            // may not be reported, which leaves onSuccess to mark completion.
                            if (callback != null) {
                                callback.onProgress(progress);
                            }
                            time_count = 0;
                        }
                        time_count++;
                    }
                    fos.flush();
                } catch (Exception e) {
                    // Any read or write error reports failure and returns before onSuccess; the
                    // finally block still closes both streams.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
                // Success is reported only after the whole body has been written and flushed.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        return call;
    }

    public interface DownloadCallback {
        /**
         * 异常
         */
        void onFailure();

        /**
         * 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载完成
         */
        void onSuccess();
    }
}
