// Stand-in for SmartSwipe (com.billy.android:smart-swipe, not served): wraps a view for swipe consumers.
package com.billy.android.swipe;

import android.view.View;

public final class SmartSwipe {

    private SmartSwipe() {
    }

    public static SmartSwipeWrapper wrap(View view) {
        return new SmartSwipeWrapper(view);
    }
}
