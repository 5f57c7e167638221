/*
 * Receives a request's outcome: a result string, or a failure code with a message.
 */
package com.welvelia.setting.netswitch;

public interface NetCallback {
    void onSucceed(String result);

    void onFailure(int code, String message);
}
