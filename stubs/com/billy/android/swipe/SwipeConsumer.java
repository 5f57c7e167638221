// Stand-in for SmartSwipe's SwipeConsumer (com.billy.android:smart-swipe, not served): a swipe handler with its listeners.
package com.billy.android.swipe;

import com.billy.android.swipe.listener.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeConsumer {

    private final List<SimpleSwipeListener> listeners = new ArrayList<>();

    public SwipeConsumer addListener(SimpleSwipeListener listener) {
        listeners.add(listener);
        return this;
    }
}
