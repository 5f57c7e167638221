package com.lannoro.vis.utils;

/**
 * 坐标系转换
 */
public class CoordinateConvertUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 火星坐标（GCJ-02，高德/腾讯）转百度坐标（BD-09）
     *
     * @return {纬度, 经度}
     */
    public static double[] gcj2BD09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
