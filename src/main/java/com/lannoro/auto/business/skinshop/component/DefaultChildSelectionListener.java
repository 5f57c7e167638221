package com.lannoro.auto.business.skinshop.component;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Clicks on a carousel's items: the centre item goes to the listener, any other item is scrolled
 * to the centre.
 */
public final class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View v);
    }

    private DefaultChildSelectionListener() {
    }

    public static void initCenterItemListener(OnCenterItemClickListener listener, RecyclerView recyclerView,
                                              CarouselLayoutManager layoutManager) {
        View.OnClickListener onClick = v -> {
            int position = recyclerView.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == layoutManager.getCenterItemPosition()) {
                listener.onCenterItemClicked(recyclerView, layoutManager, v);
            } else {
                recyclerView.smoothScrollToPosition(position);
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
