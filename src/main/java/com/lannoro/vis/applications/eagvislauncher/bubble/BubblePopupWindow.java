/*
 * A popup that wraps a caller's view in a BubbleRelativeLayout and places it beside an anchor
 * view, with the bubble's leg pointing back at the anchor. setBubbleView must run before any show
 * or measure call, because those read the content view. The popup's size is measured from the
 * content's natural size on every call.
 */
package com.lannoro.vis.applications.eagvislauncher.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 气泡弹出窗口
 */

public class BubblePopupWindow extends PopupWindow {

    private Context context;
    private BubbleRelativeLayout bubbleView;

    public BubblePopupWindow(Context context){
        this.context=context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes neither focus nor outside touches, so the screen beneath keeps its
        // input. Clipping is disabled so the bubble can extend past the screen edge, and the
        // background is transparent so only the bubble itself is drawn.
        setFocusable(false);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBubbleView(View view){
        bubbleView = new BubbleRelativeLayout(context);
        bubbleView.setBackgroundColor(Color.TRANSPARENT);
        bubbleView.addView(view);
        setContentView(bubbleView);
    }

    public void setParam(int width,int height){
        setWidth(width);
        setHeight(height);
    }

    public void show(View view){
        // The default leg offset is half the content width, which centres the leg; for example,
        // 200 px of content gives an offset of 100.
        show(view, Gravity.TOP,getMeasuredWidth()/2);
    }

    public void show(View view, int gravity){
        show(view, gravity,getMeasuredWidth()/2);
    }

    public void show(View view, int gravity, float legOffsetX){
        BubbleRelativeLayout.BubbleLegOrientation orientation;
        // A call made while the popup is already showing is ignored, including any new gravity.
        if(!isShowing()) {
            // Gravity names the side of the anchor the bubble goes on, and the leg points the
            // opposite way; for example, TOP gives a BOTTOM leg. Any other gravity sets a LEFT
            // leg, but the second switch then makes no show call.
            switch (gravity) {
                case Gravity.LEFT:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.TOP:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.RIGHT:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                    break;
                case Gravity.BOTTOM:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                    break;
                default:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
            }
            bubbleView.setBubbleParams(orientation, legOffsetX);
            int[] location =new int[2];
            view.getLocationOnScreen(location);
            switch (gravity) {
                case Gravity.LEFT:
                    // Example for LEFT: with the anchor at (500, 300), an anchor height of 80 and
                    // a bubble width of 200, the popup goes to (300, 260).
                    showAtLocation(view,Gravity.NO_GRAVITY,location[0]-getMeasuredWidth(),location[1]-view.getHeight()/2);
                    break;
                case Gravity.TOP:
                    // For TOP, the bubble's bottom edge meets the anchor's top edge, and their
                    // left edges are aligned.
                    showAtLocation(view,Gravity.NO_GRAVITY,location[0],location[1]-getMeasureHeight());
                    break;
                case Gravity.RIGHT:
                    showAtLocation(view,Gravity.NO_GRAVITY,location[0]+view.getWidth(),location[1]-view.getHeight()/2);
                    break;
                case Gravity.BOTTOM:
                    showAsDropDown(view);
                    break;
            }
        }
    }

    public int getMeasureHeight(){
        // Passing 0 as the MeasureSpec means UNSPECIFIED, so the content reports its natural
        // height and any size set through setParam is ignored.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth(){
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }
}
