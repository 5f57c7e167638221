package com.beltedex.cn.api;

import android.content.Context;
import android.util.Log;

import com.beltedex.cn.annotation.MMExportService;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Starts the module registry: every module registration named in
 * META-INF/services/com.beltedex.cn.api.IRegisterServiceJava puts its services in.
 */
public final class ServiceHelper {

    private static final String TAG = "ServiceHelper";

    private ServiceHelper() {
    }

    /**
     * @param debug     logs each registered service
     * @param preLoad   creates at once the services whose {@link MMExportService} says isPrLoad
     */
    public static void init(Context context, boolean debug, boolean preLoad) {
        Map<String, Class> services = new HashMap<>();
        for (IRegisterServiceJava registration : ServiceLoader.load(IRegisterServiceJava.class, ServiceHelper.class.getClassLoader())) {
            registration.registerService(services);
        }
        ServiceX.register(services);
        for (Map.Entry<String, Class> entry : services.entrySet()) {
            if (debug) {
                Log.d(TAG, entry.getKey() + " -> " + entry.getValue().getName());
            }
            MMExportService export = (MMExportService) entry.getValue().getAnnotation(MMExportService.class);
            if (preLoad && export != null && export.isPrLoad()) {
                ServiceX.getService(entry.getKey());
            }
        }
    }
}
