package com.lannoro.foundation.utils;

import java.io.File;

/**
 * String helpers.
 */
public final class StringX {

    private StringX() {
    }

    /** The path with a file separator at its end; null and "" give "". */
    public static String endOfSeparator(String path) {
        if (path == null) {
            path = "";
        }
        return path.isEmpty() || path.endsWith(File.separator) ? path : path + File.separator;
    }

    /** True for null and for text of only whitespace. */
    public static boolean isNone(String s) {
        return s == null || s.trim().isEmpty();
    }
}
