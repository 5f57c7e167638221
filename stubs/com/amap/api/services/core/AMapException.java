// Stand-in for the AMap search SDK's AMapException (com.amap.api:search).
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The code a successful search reports. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The code a search with a missing or unknown parameter (e.g. POI id) reports. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message) {
        super(message);
    }
}
