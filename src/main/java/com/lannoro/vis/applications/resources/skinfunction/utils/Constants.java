/*
 * Mutable skin settings: the external fallback directory and the asset folder name.
 */
package com.lannoro.vis.applications.resources.skinfunction.utils;

public class Constants {
    public static String mBasePath="/sdcard/gongyuan/";
    public static String skinName="1";
}
