package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class EagToast {

    /**
     * A toast at the bottom of the screen.
     */
    public static void showToastBottom(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
        toast.show();
    }
}
