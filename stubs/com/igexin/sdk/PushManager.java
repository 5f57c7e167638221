// Stand-in for the Getui push SDK (com.getui:gtsdk, not served): gives the device a client id (cid) and hands it, and later pushed messages, to the app's GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    /** Where the SDK keeps its state: the cid and the app's message service. */
    public static final String PREFS = "getui_sdk";
    public static final String KEY_CID = "cid";
    public static final String KEY_INTENT_SERVICE = "intent_service";

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service and registers the device: from now on it has a cid. */
    public void initialize(Context context, Class<? extends Service> pushService) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_CID, null) == null) {
            prefs.edit().putString(KEY_CID, UUID.randomUUID().toString().replace("-", "")).commit();
        }
        context.startService(new Intent(context, pushService));
        deliver(context, new Intent().putExtra(GTIntentService.EXTRA_CID, getClientid(context)));
    }

    /** The service that receives the cid and the pushed messages. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        prefs(context).edit().putString(KEY_INTENT_SERVICE, service.getName()).commit();
        String cid = getClientid(context);
        if (cid != null) {
            deliver(context, new Intent().putExtra(GTIntentService.EXTRA_CID, cid));
        }
    }

    /** The cid, or null before {@link #initialize}. */
    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CID, null);
    }

    /** Starts the registered message service with {@code message}; nothing when none is registered. */
    public static void deliver(Context context, Intent message) {
        String service = prefs(context).getString(KEY_INTENT_SERVICE, null);
        if (service != null) {
            context.startService(message.setClassName(context, service));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
