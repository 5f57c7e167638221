// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves: the members the app calls, against the file store replacement (com.lannoro.stubs.oss).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Objects are kept at endpoint/bucket/key (plain HTTP PUT, GET, DELETE); each call runs on its own thread. */
public class OSSClient {

    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return endpoint + bucketName + "/" + objectKey;
    }

    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(request.getUploadFilePath());
                try (InputStream in = new FileInputStream(file)) {
                    HttpURLConnection c = open(request.getBucketName(), request.getObjectKey(), "PUT");
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(file.length());
                    long sent = 0;
                    try (OutputStream out = c.getOutputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            sent += n;
                            if (request.getProgressCallback() != null) {
                                request.getProgressCallback().onProgress(request, sent, file.length());
                            }
                        }
                    }
                    if (finish(c, request, callback)) {
                        callback.onSuccess(request, new PutObjectResult());
                    }
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(e), null);
                }
            }
        }).start();
    }

    public void asyncDeleteObject(final DeleteObjectRequest request, final OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = open(request.getBucketName(), request.getObjectKey(), "DELETE");
                    if (finish(c, request, callback)) {
                        callback.onSuccess(request, new DeleteObjectResult());
                    }
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(e), null);
                }
            }
        }).start();
    }

    private HttpURLConnection open(String bucketName, String objectKey, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(presignPublicObjectURL(bucketName, objectKey)).openConnection();
        c.setRequestMethod(method);
        return c;
    }

    /** True on a 2xx answer, else reports it as a ServiceException. */
    private static <T> boolean finish(HttpURLConnection c, T request, OSSCompletedCallback<T, ?> callback) throws IOException {
        int code = c.getResponseCode();
        String message = c.getResponseMessage();
        c.disconnect();
        if (code / 100 == 2) {
            return true;
        }
        callback.onFailure(request, null, new ServiceException(code, message));
        return false;
    }
}
