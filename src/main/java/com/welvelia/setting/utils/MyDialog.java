package com.welvelia.setting.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The waiting dialog: a spinner that the back key doesn't close.
 */
public class MyDialog extends Dialog {

    private MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    /** A new waiting dialog for {@code context}, to show while loading. */
    public static MyDialog showDialog(Context context) {
        return new MyDialog(context);
    }
}
