package com.lannoro.vis.applications.resources.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lannoro.vis.applications.eagvisresmanager.tools.RefreshHeader;
import com.lannoro.vis.applications.eagvisresmanager.tools.State;

/**
 * Pull-to-refresh around one content view (a list, a pager...): dragging down while the content
 * is at its top pulls the header into view; letting go past the header's height refreshes (the
 * listener runs) until {@link #refreshComplete()}, otherwise the header goes back.
 */
public class RefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View header;
    private View content;
    private OnRefreshListener listener;
    private State state = State.RESET;
    private final int touchSlop;
    private float startY, lastY;
    private boolean dragging;
    private int offset;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header is any view that implements {@link RefreshHeader}. */
    public void setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the header shows it is done and slides back. */
    public void refreshComplete() {
        if (header != null) {
            ((RefreshHeader) header).complete();
        }
        state = State.COMPLETE;
        moveTo(0, new Runnable() {
            @Override
            public void run() {
                state = State.RESET;
                if (header != null) {
                    ((RefreshHeader) header).reset();
                }
            }
        });
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (header != null) {
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, offset, r - l, offset + b - t);
        }
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), r - l, offset);
        }
    }

    private int refreshHeight() {
        return header == null ? 0 : Math.max(header.getMeasuredHeight(), 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header == null || content == null || state == State.LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - startY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == State.LOADING) {
                    return true;
                }
                int last = offset;
                // the header follows at half the finger's pace
                setOffset(Math.max(0, offset + (int) ((ev.getY() - lastY) / 2)));
                lastY = ev.getY();
                if (state != State.PULL) {
                    state = State.PULL;
                    ((RefreshHeader) header).pull();
                }
                ((RefreshHeader) header).onPositionChange(offset, last, refreshHeight(), true, state);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == State.PULL) {
                    if (offset >= refreshHeight()) {
                        state = State.LOADING;
                        ((RefreshHeader) header).refreshing();
                        moveTo(refreshHeight(), null);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        moveTo(0, null);
                        state = State.RESET;
                        ((RefreshHeader) header).reset();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    private void moveTo(int target, final Runnable end) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }
}
