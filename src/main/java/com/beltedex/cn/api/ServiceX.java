package com.beltedex.cn.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every exported module service, and the registry that gives them out by interface name.
 * Each service is created once, at its first request (or at start when its module asks for it).
 */
public abstract class ServiceX {

    private static final Map<String, Class> SERVICES = new HashMap<>();
    private static final Map<String, Object> INSTANCES = new HashMap<>();

    static synchronized void register(Map<String, Class> services) {
        SERVICES.putAll(services);
    }

    public static synchronized Object getService(String serviceName) throws NoServiceException {
        Object service = INSTANCES.get(serviceName);
        if (service != null) {
            return service;
        }
        Class serviceClass = SERVICES.get(serviceName);
        if (serviceClass == null) {
            throw new NoServiceException(serviceName);
        }
        try {
            java.lang.reflect.Constructor<?> constructor = serviceClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            service = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + serviceClass.getName(), e);
        }
        INSTANCES.put(serviceName, service);
        return service;
    }
}
