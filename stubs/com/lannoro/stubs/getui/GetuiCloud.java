// Stands for Getui's push cloud, which can't be had: pushes a pass-through message to a device's cid on this machine.
package com.lannoro.stubs.getui;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;

import java.util.UUID;

public final class GetuiCloud {

    private GetuiCloud() {
    }

    /** Sends {@code payload} to {@code cid}; false when no device here has that cid. */
    public static boolean push(Context context, String cid, byte[] payload) {
        if (cid == null || !cid.equals(PushManager.getInstance().getClientid(context))) {
            return false;
        }
        PushManager.deliver(context, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload)
                .putExtra(GTIntentService.EXTRA_TASK_ID, UUID.randomUUID().toString())
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString()));
        return true;
    }
}
