package com.lannoro.vis.applications.eagvismarket.util;

import android.os.Handler;
import android.os.Looper;

import com.lannoro.vis.applications.resources.utils.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files into {@link #APK_PATH}, named after the last part of their address. A download
 * that was cancelled goes on from the bytes already saved where the server answers ranges; an
 * address already downloading is not started twice. Observers are called on the main thread.
 */
public class DownloadManager {
    public static final String APK_PATH = Common.APK_PATH;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final DownLoadObserver observer) {
        if (calls.containsKey(url)) {
            return;
        }
        final DownloadInfo info = new DownloadInfo(url, url.substring(url.lastIndexOf('/') + 1));
        final File file = new File(APK_PATH, info.getFileName());
        // Read under the lock that a cancelled download's last write holds, so a restart resumes after it.
        final long start;
        synchronized (this) {
            start = file.exists() ? file.length() : 0;
        }
        Call call = client.newCall(new Request.Builder().url(url).header("Range", "bytes=" + start + "-").build());
        calls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, url, observer, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.code() == 416) { // all bytes are already here
                        info.setTotal(start);
                        info.setProgress(start);
                    } else if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    } else {
                        boolean append = response.code() == 206;
                        long done = append ? start : 0;
                        info.setTotal(done + body.contentLength());
                        file.getParentFile().mkdirs();
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                synchronized (DownloadManager.this) {
                                    if (call.isCanceled()) {
                                        throw new IOException("Canceled");
                                    }
                                    out.write(buffer, 0, n);
                                }
                                done += n;
                                info.setProgress(done);
                                post(observer, info);
                            }
                        }
                    }
                    calls.remove(url, call);
                    post(observer, info);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            observer.onComplete();
                        }
                    });
                } catch (IOException e) {
                    failed(call, url, observer, e);
                }
            }
        });
    }

    /** Stops the download of {@code url}; what arrived stays on disk for the next start. */
    public void cancel(String url) {
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void post(final DownLoadObserver observer, final DownloadInfo info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                observer.onNext(info);
            }
        });
    }

    private void failed(Call call, String url, final DownLoadObserver observer, final IOException e) {
        calls.remove(url, call);
        if (call.isCanceled()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                observer.onError(e);
            }
        });
    }
}
