package com.lannoro.auto.business.skinshop.component;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Centres the nearest item of a {@link CarouselLayoutManager} whenever scrolling stops, and runs
 * {@code onUserScroll} when the user starts dragging.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private final Runnable onUserScroll;

    public CenterScrollListener(Runnable onUserScroll) {
        this.onUserScroll = onUserScroll;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onUserScroll.run();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE
                && recyclerView.getLayoutManager() instanceof CarouselLayoutManager) {
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            int offset = layoutManager.getOffsetToCenter();
            if (offset != 0) {
                if (layoutManager.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
                    recyclerView.smoothScrollBy(offset, 0);
                } else {
                    recyclerView.smoothScrollBy(0, offset);
                }
            }
        }
    }
}
