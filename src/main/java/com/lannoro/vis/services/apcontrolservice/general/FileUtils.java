/*
 * Manages per-client folders under Common.LANNORO_PATH, each named after the fourth dot-separated
 * part of a client IP address. The path is built the same way whether a folder is created, named
 * or removed. A recursive helper empties a directory tree.
 */
package com.lannoro.vis.services.apcontrolservice.general;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * Deletes everything below dir but not dir itself; listFiles returns null for a plain file or
     * an I/O error, so nothing happens then.
     */
    public static void deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (file.exists()) {
                        // For a plain file this call returns at once, since listFiles is null, and
                        // the delete below removes the file.
                        deleteDirectory(file);
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static void createFile(String clientIp) {
        if (TextUtils.isEmpty(clientIp)) {
            return;
        }
        String[] ips = clientIp.split("\\.");
        if (ips.length <= 3) {
            return;
        }
        String ip = ips[3];
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        File dir = new File(Common.LANNORO_PATH + "/" + ip);
        if (dir.exists()) {
            // File.delete removes only an empty directory, so an existing folder with contents
            // stays, and mkdirs then leaves it as is.
            dir.delete();
        }
        dir.mkdirs();

    }

    /**
     * return 客户端ip值的最后一段
     * @param clientIp 客户端ip
     * @return ip最后一段，无法解析时为空字符串
     */
    public static String getEndIp(String clientIp) {
        if (TextUtils.isEmpty(clientIp)) {
            return "";
        }
        // Same parsing as createFile, so the value returned here names the folder that createFile
        // makes.
        String[] ips = clientIp.split("\\.");
        if (ips.length <= 3) {
            return "";
        }
        String ip = ips[3];
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        return ip;
    }


    public static void deleteDirectoryIP(String ip) {
        String[] ips = ip.split("\\.");
        if (ips.length <= 3) {
            return;
        }
        // Only an empty folder is removed; call deleteDirectory first to clear its contents.
        File dir = new File(Common.LANNORO_PATH + "/" + ips[3]);
        if (dir.exists()) {
            dir.delete();
        }
    }
}
