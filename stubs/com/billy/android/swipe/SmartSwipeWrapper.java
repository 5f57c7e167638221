// Stand-in for SmartSwipe's SmartSwipeWrapper (com.billy.android:smart-swipe, not served): the wrapped view and its consumers.
package com.billy.android.swipe;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper {

    private final View contentView;
    private final List<SwipeConsumer> consumers = new ArrayList<>();

    SmartSwipeWrapper(View contentView) {
        this.contentView = contentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumers.add(consumer);
        return consumer;
    }
}
