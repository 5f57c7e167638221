// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param permissions the granted ones; allGranted: every asked permission is granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param permissions the denied ones */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
