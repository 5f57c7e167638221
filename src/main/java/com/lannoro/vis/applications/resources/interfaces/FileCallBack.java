package com.lannoro.vis.applications.resources.interfaces;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * Result of an upload, download or delete of {@link FilesUpload}; called on a worker thread.
 */
public interface FileCallBack {

    /**
     * @param url the object's public URL (upload), the local path (download) or the deleted URL
     */
    void onSuccess(String url);

    /**
     * Percent done, 0..100.
     */
    void onProgress(int progress);

    void onFailure(ClientException clientExcepion);
}
