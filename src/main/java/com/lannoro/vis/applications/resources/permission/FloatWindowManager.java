package com.lannoro.vis.applications.resources.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lannoro.vis.applications.resources.R;

/**
 * The permission to show windows over other apps.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * True when the app has the permission; else asks the user whether to grant it in the settings
     * and returns false.
     *
     * @param result told the user's answer; may be null
     */
    public boolean applyOrShowFloatWindow(final Context context, final OnConfirmResult result) {
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.mq_overlay_permission))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName())));
                        if (result != null) {
                            result.confirmResult(true);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            result.confirmResult(false);
                        }
                    }
                })
                .show();
        return false;
    }
}
