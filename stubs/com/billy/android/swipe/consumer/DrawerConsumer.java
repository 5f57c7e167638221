// Stand-in for SmartSwipe's DrawerConsumer (com.billy.android:smart-swipe, not served): keeps a drawer view per edge.
package com.billy.android.swipe.consumer;

import android.view.View;

import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {

    private final View[] drawers = new View[4];
    private int scrimColor;
    private int shadowColor;

    public DrawerConsumer setLeftDrawerView(View view) {
        drawers[0] = view;
        return this;
    }

    public DrawerConsumer setRightDrawerView(View view) {
        drawers[1] = view;
        return this;
    }

    public DrawerConsumer setTopDrawerView(View view) {
        drawers[2] = view;
        return this;
    }

    public DrawerConsumer setBottomDrawerView(View view) {
        drawers[3] = view;
        return this;
    }

    public DrawerConsumer setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public DrawerConsumer setShadowColor(int color) {
        shadowColor = color;
        return this;
    }
}
