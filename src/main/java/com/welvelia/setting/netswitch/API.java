package com.welvelia.setting.netswitch;

/**
 * Calls of the settings app's web service.
 */
public class API {

    /**
     * The market's apps of one class (0 own, 1 social, 2 audio, 3 map, 4 other).
     */
    public static void getApplyByClass(String applyClass, NetCallback callback) {
        NetworkVisit.getInstance().setMethodName("getApplyByClass")
                .addProperty("applyClass", applyClass).call(callback);
    }
}
