package com.lannoro.vis.applications.eaglauncher;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the crash reporter off in tests and in the starts: its init would send to its outside
 * server and put in a crash handler that ends the test JVM on any uncaught exception.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
