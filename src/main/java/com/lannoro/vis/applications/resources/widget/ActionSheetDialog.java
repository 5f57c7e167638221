package com.lannoro.vis.applications.resources.widget;

/**
 * Choices shown from the bottom of the screen.
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        /**
         * @param which the chosen item
         */
        void onClick(int which);
    }
}
