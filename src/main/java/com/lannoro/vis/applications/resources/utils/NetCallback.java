package com.lannoro.vis.applications.resources.utils;

/**
 * Result of a web-service call: onFailure gets -1 for local errors, otherwise the server's respCode.
 */
public interface NetCallback {

    void onSucceed(String result);

    void onFailure(int respCode, String errorMsg);
}
