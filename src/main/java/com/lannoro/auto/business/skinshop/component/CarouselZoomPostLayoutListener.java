package com.lannoro.auto.business.skinshop.component;

import android.view.View;

/**
 * Shrinks the carousel's items with their distance from the centre: full size in the middle,
 * 4/5 one item away, 2/3 two items away.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + 0.25f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
