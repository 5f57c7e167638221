package com.lannoro.vis.applications.eagvismarket.util;

/**
 * Receives a download's progress on the main thread; {@link #downloadInfo} holds the last state.
 */
public abstract class DownLoadObserver {
    protected DownloadInfo downloadInfo;

    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public abstract void onComplete();
}
