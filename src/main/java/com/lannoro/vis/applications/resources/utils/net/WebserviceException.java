package com.lannoro.vis.applications.resources.utils.net;

/**
 * A failed web-service call, with the code of {@link Global.Err} or the server's in its message.
 */
public class WebserviceException extends Exception {

    public WebserviceException(int code, String msg) {
        super("[" + code + "] " + msg);
    }
}
