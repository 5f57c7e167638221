// Stand-in for android.app.ActivityView, the hidden platform view (Android 10-11, system apps only) that shows another app's activity on a virtual display; android-all 35 has none.
package android.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Owns a virtual display while attached to a window and starts activities on it. The state
 * callback hears when the display is ready or gone and when a started activity's task is created.
 */
public class ActivityView extends ViewGroup {

    private VirtualDisplay mVirtualDisplay;
    private StateCallback mActivityViewCallback;
    private int mTaskId;

    public ActivityView(Context context) {
        this(context, null);
    }

    public ActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A display that is already there is reported ready at once. */
    public void setCallback(StateCallback callback) {
        mActivityViewCallback = callback;
        if (mVirtualDisplay != null && callback != null) {
            callback.onActivityViewReady(this);
        }
    }

    /** Starts the activity on this view's display; does nothing before the display is ready. */
    public void startActivity(Intent intent) {
        if (mVirtualDisplay == null) {
            return;
        }
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setLaunchDisplayId(mVirtualDisplay.getDisplay().getDisplayId());
        getContext().startActivity(intent, options.toBundle());
        if (mActivityViewCallback != null) {
            mActivityViewCallback.onTaskCreated(++mTaskId, intent.getComponent());
        }
    }

    /** Releases the display; the view can't show an activity any more. */
    public void release() {
        if (mVirtualDisplay == null) {
            return;
        }
        mVirtualDisplay.release();
        mVirtualDisplay = null;
        if (mActivityViewCallback != null) {
            mActivityViewCallback.onActivityViewDestroyed(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayManager dm = getContext().getSystemService(DisplayManager.class);
        mVirtualDisplay = dm.createVirtualDisplay("ActivityViewVirtualDisplay",
                Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                getResources().getConfiguration().densityDpi, null, 0);
        if (mActivityViewCallback != null) {
            mActivityViewCallback.onActivityViewReady(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public abstract static class StateCallback {
        public abstract void onActivityViewReady(ActivityView view);

        public abstract void onActivityViewDestroyed(ActivityView view);

        public void onTaskCreated(int taskId, ComponentName componentName) {
        }

        public void onTaskMovedToFront(int taskId) {
        }

        public void onTaskRemovalStarted(int taskId) {
        }
    }
}
