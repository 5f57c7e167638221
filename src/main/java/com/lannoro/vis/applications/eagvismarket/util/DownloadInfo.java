package com.lannoro.vis.applications.eagvismarket.util;

/**
 * State of one download: its address, the file name under {@link DownloadManager#APK_PATH},
 * the total size and the bytes received so far.
 */
public class DownloadInfo {
    private final String url;
    private final String fileName;
    private long total;
    private long progress;

    public DownloadInfo(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTotal() {
        return total;
    }

    void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    void setProgress(long progress) {
        this.progress = progress;
    }
}
