/*
 * A LinearLayout that, on every intercept check during touch dispatch, logs the incoming event and
 * notifies an optional listener before returning LinearLayout's own decision. The listener only
 * hears that a check happened; it gets no event and cannot change whether the gesture is stolen.
 */
package com.lannoro.vis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EsnLinearLyt extends LinearLayout {

    /**
     * Null until a listener is set; while null, intercept checks only log.
     */
    private OnInterceptTouchEventListener onInterceptTouchEventListener;

    public EsnLinearLyt(Context context) {
        super(context);
    }

    public EsnLinearLyt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsnLinearLyt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EsnLinearLyt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public  void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener){
        this.onInterceptTouchEventListener = listener;
    };
    /**
     * Runs for each event passed down through this layout. The listener fires before the default
     * result is returned, so it sees the event before any child does.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("EsnLinearLyt-Log","执行：" + ev.toString());
        if(onInterceptTouchEventListener!=null){
            onInterceptTouchEventListener.onInterceptTouchEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }



    public interface OnInterceptTouchEventListener {
        void onInterceptTouchEvent();
    }
}
