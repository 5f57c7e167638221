/*
 * Gives the device a persistent identifier, and optionally a model id, by keeping the value in two
 * places: a hidden ".DEVICES" file under a per-purpose directory, and a SharedPreferences entry
 * through SpUtil. comm reconciles the two. It prefers the file value, copies the stored value into
 * the file when the file is empty, and generates a value only when both are empty. The generated
 * unique ID is the MD5 of IMEI plus MAC, or of a random UUID when neither is available.
 */
package com.lannoro.vis.applications.resources.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 作用：系统ID
 *
 */
public class EagvisDevice {
    /**
     * Each directory holds its own ".DEVICES" file, for example
     * <storage>/aray/cache/devices/.DEVICES, so the unique ID and the model id never share a file.
     */
    private final static String CACHE_IMAGE_DIR = "aray/cache/devices"; // 缓存目录
    private final static String CACHE_MODEL_DIR = "aray/cache/model"; // 缓存目录
    private final static String DEVICES_FILE_NAME = ".DEVICES"; // 默认名称

    /**
     * 获取设备唯一ID
     *
     * @param ctx Context
     */
    public static String getUniqueID(Context ctx) {
        int permission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE);


        String uniqueId = null;
        // 0 is PERMISSION_GRANTED, so either storage permission is enough. Without both of them,
        // this method returns null and no ID is read or created.
        if (permission==0||permission1==0) {
            String spKey = "SP_DEVICES_ID";
            // Passing true means a missing ID is generated from the hardware.
            uniqueId = comm(ctx, spKey, CACHE_IMAGE_DIR, true, null);
        }
        return uniqueId;
    }


    public static boolean isModelApply(Context ctx) {
        // getDevicesDir creates the directory as a side effect, so only the ".DEVICES" file's
        // existence decides the result.
        File file = getDevicesDir(ctx, CACHE_MODEL_DIR);
        if (file.exists()) {
            return true;
        }
        return false;
    }
    
    public static String getModelApply(Context ctx, String ModelID) {
        String spKey = "SP_MODEL_ID";
        // Passing false means no ID is generated; the given ModelID is stored only if neither copy
        // already holds a value.
        String modelId = comm(ctx, spKey, CACHE_MODEL_DIR, false, ModelID);
        return modelId;
    }

    /**
     * 整套流程主方法
     *
     * @param ctx      Context
     * @param spKey    SharedPreferences键
     * @param IMAGEDIR 文件目录
     * @param state    是否生成唯一ID
     * @param id       不生成唯一ID时保存的值
     */
    public static String comm(Context ctx, String spKey, String IMAGEDIR, boolean state, String id) {
        String sp_deviceId = "";
        String imageDE_id;
        boolean readImage;
        try {
            // readDeviceID catches its own IOException and returns null, so a missing file gives
            // null here, not an exception.
            imageDE_id = readDeviceID(ctx, IMAGEDIR);
        } catch (Exception e) {
            e.printStackTrace();
            return sp_deviceId;
        }
        try {
            sp_deviceId = SpUtil.getString(ctx, spKey);
            boolean imageEmpty = "".equals(imageDE_id) || imageDE_id == null;
            // sp没有数据 或 image有数据 从image读
            readImage = "".equals(sp_deviceId) || !imageEmpty || sp_deviceId.equals(imageDE_id);
        } catch (Exception e) {
            e.printStackTrace();
            return imageDE_id;
        }
        try {
            if (readImage) {
                // This can set sp_deviceId to null when the file is missing and nothing is stored,
                // which the null check below handles.
                sp_deviceId = imageDE_id;
            } else { // sp有数据 image读不出来 写数据
                saveDeviceID(sp_deviceId, ctx, IMAGEDIR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sp_deviceId;
        }
        try {
            if ("".equals(sp_deviceId) || sp_deviceId == null) {
                sp_deviceId = getDeviceId(ctx, IMAGEDIR, state, id);
            }
            // The stored copy is rewritten on every call, so it always ends up matching the value
            // returned.
            SpUtil.putString(ctx, spKey, sp_deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp_deviceId;
    }

    /**
     * 获取唯一ID或者机型
     */
    public static String getDeviceId(Context ctx, String IMAGEDIR, boolean state, String type) {
        // The file is read again, so a value written by another caller since comm read it is
        // returned as it is.
        String deviceId = readDeviceID(ctx, IMAGEDIR); // 获取设备文件
        StringBuffer buffer = new StringBuffer();
        if (deviceId != null && !"".equals(deviceId)) { // 设备文件已有
            return deviceId;
        }
        if (state) {
            try {
                deviceId = getIMIEStatus(ctx); // 获取IEMI
                // If the phone permission is missing, the exception is caught and the IMEI is
                // skipped. A null IMEI is appended as the text "null".
                buffer.append(deviceId); // IEMI
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Colons are removed, so a MAC such as "00:1A:2B:3C:4D:5E" adds "001A2B3C4D5E".
                deviceId = getLocalMac(ctx).replace(":", ""); // 获取MAC
                buffer.append(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (buffer.length() <= 0) // IEMI和MAC为空
                buffer.append(UUID.randomUUID().toString().replace("-", "")); // UUID
            // Gives 32 lowercase hex characters, whatever the length of the input.
            String uniqueId = getMD5(buffer.toString(), false);
            if (buffer.length() > 0) { // 任何一个不为空则保存
                saveDeviceID(uniqueId, ctx, IMAGEDIR);
            }
            type = uniqueId;
        } else {
            // With state false, a non-empty type is saved and then returned unchanged.
            if (type.length() > 0) {
                saveDeviceID(type, ctx, IMAGEDIR);
            }
        }
        return type;
    }

    /**
     * 读取设备文件
     */
    public static String readDeviceID(Context ctx, String IMAGEDIR) {
        File file = getDevicesDir(ctx, IMAGEDIR);
        StringBuffer buffer = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int i;
                // Reads one char at a time until read returns -1, so the whole file, including any
                // newline, becomes the ID.
                while ((i = in.read()) > -1) {
                    buffer.append((char) i);
                }
                in.close();
                return buffer.toString();
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IMEI
     *
     * @param ctx
     * @return
     */
    private static String getIMIEStatus(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    /**
     * 获取MAC
     *
     * @param ctx
     * @return
     */
    private static String getLocalMac(Context ctx) {
        StringBuffer buffer = new StringBuffer();
        try {
            // eth1 is tried before wlan0, and an empty string is returned when neither interface
            // exists.
            NetworkInterface ni = NetworkInterface.getByName("eth1");
            if (ni == null) {
                ni = NetworkInterface.getByName("wlan0");
            }
            if (ni == null) {
                return "";
            }
            // getHardwareAddress may return null, and then the loop throws. getDeviceId's catch
            // then skips the MAC.
            byte[] mac = ni.getHardwareAddress();
            for (byte b : mac) {
                // Each byte becomes two uppercase hex digits followed by a colon; the last colon
                // is removed below.
                buffer.append(String.format("%02X:", b));
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 保存设备文件
     */
    public static void saveDeviceID(String deviceId, Context ctx, String IMAGEDIR) {
        File file = getDevicesDir(ctx, IMAGEDIR);
        try {
            // Opening the stream truncates the file, so the new ID fully replaces the old one.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8");
                out.write(deviceId);
                out.close();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * MD5算法
     */
    public static String getMD5(String str, boolean toUpperCase) {
        String ret = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // str.getBytes() uses the platform default charset, so the digest depends on that
            // encoding for non-ASCII input.
            ret = bytesToHex(md.digest(str.getBytes()), toUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytesToHex(byte[] bytes, boolean toUpperCase) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int v = (int) bytes[i];
            if (v < 0)
                v += 256;
            if (v < 16)
                ret.append("0");
            ret.append(java.lang.Integer.toHexString(v));
        }
        return toUpperCase ? ret.toString().toUpperCase() : ret.toString().toLowerCase();
    }

    /**
     * 获取目录
     */
    private static File getDevicesDir(Context ctx, String IMAGEDIR) {
        String state = Environment.getExternalStorageState(); //获取SD卡是否挂载
        // External storage is used while it is mounted, and the internal files directory
        // otherwise. The same ID can therefore resolve to two different files, depending on the
        // storage state when it is read.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File SDCard = Environment.getExternalStorageDirectory();
            File cacheDir = new File(SDCard, IMAGEDIR);
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            File file = new File(cacheDir, DEVICES_FILE_NAME);
            return file;
        } else { // 内部目录
            File cache = ctx.getFilesDir();
            File cacheDir = new File(cache, IMAGEDIR);
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            File file = new File(cacheDir, DEVICES_FILE_NAME);
            return file;
        }
    }
}
