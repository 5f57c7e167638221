package com.beltedex.cn.api;

/**
 * Thrown when no module is registered under the asked service name.
 */
public class NoServiceException extends RuntimeException {
    public NoServiceException(String serviceName) {
        super("No service registered for " + serviceName);
    }
}
