/*
 * Scales ViewPager pages for a gallery look: the centered page stays at full size, and its
 * neighbours shrink linearly toward MIN_SCALE as they move one page away.
 */
package com.lannoro.vis.applications.eagvisplayer.tools.recyclerview;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.88f;

    /**
     * 画廊效果，页面切换动画
     */
    @Override
    public void transformPage(View page, float position) {
        //调整滑近和滑出的比例
        float mMinScale = MIN_SCALE;
        //居中page的缩放比例，为1.0的话就是不缩放
        float mMaxScale = MAX_SCALE;
        //将位移限制在 [-1, 1] 之间
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // Both branches compute MAX_SCALE - |position| * 0.12; e.g. position -0.5 gives 1.0 - 0.5
        // * 0.12 = 0.94, and any position at or beyond ±1 gives 0.88.
        float scaleFactor = 0;
        if (position < 0) {
            //向右滑的时候
            scaleFactor = mMaxScale + position * (mMaxScale - mMinScale);
        } else {
            //向左滑的时候
            scaleFactor = mMaxScale - position * (mMaxScale - mMinScale);
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        //API 19 以下需手动刷新父布局
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            page.getParent().requestLayout();
        }
    }
}
