package com.lannoro.auto.xxutils;

import java.util.Locale;

/**
 * Locale helpers, handing on to utilcode's LanguageUtils.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static Locale getSystemLanguage() {
        return com.blankj.utilcode.util.LanguageUtils.getSystemLanguage();
    }
}
