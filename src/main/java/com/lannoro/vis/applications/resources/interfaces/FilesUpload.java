package com.lannoro.vis.applications.resources.interfaces;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Files of the chat in the OSS file store: one bucket, objects reached by their public URL. The
 * store's endpoint is the system property {@code lannoro.oss}.
 */
public class FilesUpload {

    private static final String DEFAULT_ENDPOINT = "http://oss.lannoro.example/";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final OSSClient oss;
    private final String bucket;

    public FilesUpload(Context context, String bucket) {
        this.bucket = bucket;
        // the app's keys come with its build; none are kept here
        oss = new OSSClient(context, endpoint(), new OSSPlainTextAKSKCredentialProvider("", ""));
    }

    /**
     * The public URL of an object.
     */
    public static String publicUrl(String bucket, String objectKey) {
        return endpoint() + bucket + "/" + objectKey;
    }

    private static String endpoint() {
        String url = System.getProperty("lannoro.oss", DEFAULT_ENDPOINT);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Uploads the file at {@code localPath} as {@code objectKey}; success gives its public URL.
     */
    public void upload(String objectKey, String localPath, final FileCallBack callBack) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callBack.onProgress((int) (currentSize * 100 / Math.max(1, totalSize)));
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callBack.onSuccess(oss.presignPublicObjectURL(bucket, request.getObjectKey()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callBack.onFailure(failure(clientException, serviceException));
            }
        });
    }

    /**
     * Downloads {@code url} to {@code dir}/{@code fileName}; success gives the local path.
     */
    public void download(String dir, String fileName, String url, final FileCallBack callBack) {
        final File file = new File(dir, fileName);
        HTTP.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(new ClientException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callBack.onFailure(new ClientException("HTTP " + r.code() + " " + call.request().url()));
                        return;
                    }
                    file.getParentFile().mkdirs();
                    long total = r.body().contentLength();
                    long done = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            callBack.onProgress((int) (done * 100 / Math.max(done, total)));
                        }
                    }
                    callBack.onSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    callBack.onFailure(new ClientException(e));
                }
            }
        });
    }

    /**
     * Deletes the object at {@code url}.
     */
    public void delete(final String url, final FileCallBack callBack) {
        String objectKey = url.substring(publicUrl(bucket, "").length());
        oss.asyncDeleteObject(new DeleteObjectRequest(bucket, objectKey), new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                callBack.onSuccess(url);
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callBack.onFailure(failure(clientException, serviceException));
            }
        });
    }

    private static ClientException failure(ClientException clientException, ServiceException serviceException) {
        return clientException != null ? clientException : new ClientException(serviceException);
    }
}
