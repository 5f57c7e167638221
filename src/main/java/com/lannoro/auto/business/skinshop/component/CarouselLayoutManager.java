package com.lannoro.auto.business.skinshop.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays out equally sized items as a carousel: the centre item sits in the middle of the
 * RecyclerView, up to {@link #getMaxVisibleItems()} items on each side of it; each laid-out child
 * goes through the {@link PostLayoutListener} (zoom, for instance). With circleLayout the items
 * repeat endlessly in both directions.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /** Changes a child after it is laid out, by how far (in items) it is from the centre. */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    /** Told the adapter position of the new centre item. */
    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final int orientation;
    private final boolean circleLayout;
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();

    /** Scroll offset in pixels: item i is centred when it equals i * item size. */
    private int scroll;
    private int itemWidth;
    private int itemHeight;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public PostLayoutListener getPostLayoutListener() {
        return postLayoutListener;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public int getMaxVisibleItems() {
        return maxVisibleItems;
    }

    /** How many items are laid out on each side of the centre one. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = Math.max(0, maxVisibleItems);
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    /** Adapter position of the item nearest the centre, or NO_POSITION when there are none. */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        if (itemSize() == 0) {
            return pendingPosition != RecyclerView.NO_POSITION ? pendingPosition : 0;
        }
        return mod(Math.round((float) scroll / itemSize()), count);
    }

    /** Pixels to scroll so that the item nearest the centre is exactly centred. */
    public int getOffsetToCenter() {
        int size = itemSize();
        return size == 0 ? 0 : Math.round((float) scroll / size) * size - scroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = offsetTo(position);
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            updateCenter(RecyclerView.NO_POSITION);
            return;
        }
        if (itemSize() == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scroll = Math.min(Math.max(pendingPosition, 0), count - 1) * itemSize();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scroll = normalized(scroll, count);
        fill(recycler, count);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemSize() == 0 || delta == 0) {
            return 0;
        }
        int target = circleLayout ? scroll + delta : Math.min(Math.max(scroll + delta, 0), (count - 1) * itemSize());
        int consumed = target - scroll;
        scroll = normalized(target, count);
        fill(recycler, count);
        return consumed;
    }

    /** Lays out the items around the centre, the farthest first so that the centre one is on top. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int size = itemSize();
        if (size == 0) {
            return;
        }
        float center = (float) scroll / size;
        int nearest = Math.round(center);
        List<Integer> slots = new ArrayList<>();
        for (int i = nearest - maxVisibleItems; i <= nearest + maxVisibleItems; i++) {
            if (circleLayout || (i >= 0 && i < count)) {
                slots.add(i);
            }
        }
        // one slot per adapter position: the nearest ones when there are fewer items than slots
        Collections.sort(slots, (a, b) -> Float.compare(Math.abs(a - center), Math.abs(b - center)));
        if (slots.size() > count) {
            slots = new ArrayList<>(slots.subList(0, count));
        }
        Collections.reverse(slots);
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int slot : slots) {
            View child = recycler.getViewForPosition(mod(slot, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float diff = slot - center;
            int left = centerX - width / 2 + (orientation == HORIZONTAL ? Math.round(diff * size) : 0);
            int top = centerY - height / 2 + (orientation == VERTICAL ? Math.round(diff * size) : 0);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, diff, orientation);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        updateCenter(mod(nearest, count));
    }

    private void updateCenter(int position) {
        if (position != centerItemPosition) {
            centerItemPosition = position;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    /** Shortest scroll distance that centres {@code position}. */
    private int offsetTo(int position) {
        int size = itemSize();
        int distance = position * size - scroll;
        if (circleLayout && getItemCount() > 0) {
            int total = getItemCount() * size;
            distance = mod(distance, Math.max(total, 1));
            if (distance > total / 2) {
                distance -= total;
            }
        }
        return distance;
    }

    private int normalized(int offset, int count) {
        return circleLayout ? mod(offset, Math.max(count * itemSize(), 1)) : offset;
    }

    private int itemSize() {
        return orientation == HORIZONTAL ? itemWidth : itemHeight;
    }

    private static int mod(int value, int divisor) {
        return ((value % divisor) + divisor) % divisor;
    }
}
