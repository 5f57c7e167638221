package com.lannoro.vis.applications.resources.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing the given view in the given style.
 */
public class AlertDialogCustom extends Dialog {

    public AlertDialogCustom(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AlertDialogCustom setView(View view) {
        setContentView(view);
        return this;
    }
}
