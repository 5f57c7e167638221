// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves: the members the app calls, against the file store replacement (com.lannoro.stubs.oss).
package com.alibaba.sdk.android.oss.common.auth;

/** Gives the keys requests are signed with; the file store replacement checks none. */
public interface OSSCredentialProvider {
}
