package com.lannoro.auto.xxutils;


/**
 * Manifest meta-data, handing on to utilcode's MetaDataUtils.
 */
public final class MetaDataUtils {

    private MetaDataUtils() {
    }

    /** The application's meta-data value for key (numbers as their text), or "" when absent. */
    public static String getMetaDataInApp(String key) {
        return com.blankj.utilcode.util.MetaDataUtils.getMetaDataInApp(key);
    }
}
