package com.lannoro.auto.xxutils;


/**
 * File helpers, handing on to utilcode's FileUtils.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean delete(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }
}
