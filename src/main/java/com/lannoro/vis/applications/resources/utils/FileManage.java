package com.lannoro.vis.applications.resources.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Files of the old apps: sizes for display, and removing folders.
 */
public class FileManage {

    /** A folder and all it holds (see the AP control service's FileManage). */
    public static boolean deleteDir(File dir) {
        return com.lannoro.vis.services.apcontrolservice.FileManage.deleteDir(dir);
    }

    /** The size for display, two decimals: "512.00B", "1.50KB", "1.23MB", "2.00GB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }
}
