// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves: the members the app calls, against the file store replacement (com.lannoro.stubs.oss).
package com.alibaba.sdk.android.oss;

/** A request that failed on this side: no connection, unreadable file. */
public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
