// Stand-in for CarLauncherUtils of AOSP's CarLauncher (platform app code, on no registry): whether the device defines its own display policy.
package com.android.car.carlauncher;

import android.content.Context;

public final class CarLauncherUtils {

    private CarLauncherUtils() {
    }

    /** No custom display policy outside the car platform. */
    public static boolean isCustomDisplayPolicyDefined(Context context) {
        return false;
    }
}
