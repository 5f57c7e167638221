/*
 * Opens skin resources and turns size strings into pixels. Image and layout XML streams come first
 * from the asset folder named by Constants.skinName, then from files under Constants.mBasePath,
 * and are null when neither opens. loadPixel resolves a size either through a dimen resource or by
 * parsing the number and scaling dp suffixes with LocalDisplay.dp2px.
 */
package com.lannoro.vis.applications.resources.skinfunction.skin;

import android.content.Context;

import com.lannoro.vis.applications.resources.skinfunction.utils.Constants;
import com.lannoro.vis.applications.resources.skinfunction.utils.LocalDisplay;
import com.lannoro.vis.utils.EagLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 加载外部资源的工具类
 *
 */
public class Utils {
    /**
     * Context used by the one-argument loadPixel for dimen lookups; it must be assigned before
     * that method runs, or the first dereference throws NullPointerException.
     */
    public static Context mContext;

    /**
     * 加载图片，先从assets中读取，失败时再从SD卡读取
     *
     * @param name 图片名称 不加后缀
     */
    public static InputStream loadImages(Context context, String name) {
        // Returned as null when the asset open fails and the fallback file is absent or cannot be
        // opened, so callers must check for null rather than catch.
        InputStream inStream = null;
        try {
            inStream = context.getAssets().open(Constants.skinName + "/images/" + name + ".png");
        } catch (Exception e) {
            e.printStackTrace();
            File file = new File(Constants.mBasePath + "images/" + name + ".png");
            if (file.exists()) {
                try {
                    inStream = new FileInputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return inStream;
    }

    /**
     * 加载layout，先从assets中读取，失败时再从SD卡读取
     *
     * @param name 布局的xml文件的名称 不加后缀
     */
    public static InputStream loadXML(Context context, String name) {
        InputStream inStream = null;
        try {
            inStream = context.getAssets().open(Constants.skinName + "/xml/" + name + ".xml");
        } catch (Exception e) {
            e.printStackTrace();
            File file = new File(Constants.mBasePath+"xml/" + name + ".xml");
            if (file.exists()) {
                try {
                    inStream = new FileInputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return inStream;
    }

    /*
     * 获取像素（Pixel）
     * "@dimen/dp_20"、"dp_20"、"20dp"
     * **/
    public static float loadPixel(String string) {
        // For "@dimen/dp_20" the text after the first slash, "dp_20", is looked up as a dimen;
        // getIdentifier returns 0 for an unknown name, so a miss falls through to numeric parsing.
        if (string.indexOf("@") != -1) {
            String name = string.substring(string.indexOf("/") + 1);
            EagLog.e("皮肤解析,数字", name);
            EagLog.e("皮肤null",mContext.getResources().getIdentifier("dp_20", "dimen", mContext.getPackageName())+"");
            int id = mContext.getResources().getIdentifier(name, "dimen", mContext.getPackageName());
            if (id > 0) {
                return mContext.getResources().getDimensionPixelSize(id);
            }
        } else if (string.indexOf("_") != -1) {
            int id = mContext.getResources().getIdentifier(string, "dimen", mContext.getPackageName());
            if (id > 0) {
                return  mContext.getResources().getDimensionPixelSize(id);
            }
        }
        // Keeps only digits, dots and minus signs, so "20dp" becomes "20" and "-12.5px" becomes
        // "-12.5". Input with no digits leaves "", which makes parseFloat throw NumberFormatException.
        String number = string.replaceAll("[^0-9.\\-]", "");
        EagLog.e("皮肤解析,数字c",mContext.getPackageName()+"ppppppp");
        EagLog.e("皮肤解析,数字b",number);
        // The suffix check ignores case, so "20DP" goes through dp2px while "20px" or "20" is
        // returned as the raw number.
        if (string.toLowerCase().endsWith("dp".toLowerCase())) {
            EagLog.e("皮肤解析,数字a",LocalDisplay.dp2px(Float.parseFloat(number))+"");
            return LocalDisplay.dp2px(Float.parseFloat(number));
        } else {
            return Float.parseFloat(number);
        }
    }

    /**
     * Works like loadPixel(String) but uses the given context and skips the bare underscore-name
     * lookup, so "dp_20" here parses straight to 20.
     */
    public static float loadPixel(Context context, String string) {
        if (string.indexOf("@") != -1) {
            String name = string.substring(string.indexOf("/") + 1);
            int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
            if (id > 0) {
                return context.getResources().getDimensionPixelSize(id);
            }
        }
        String number = string.replaceAll("[^0-9.\\-]", "");
        if (string.toLowerCase().endsWith("dp".toLowerCase())) {
            return LocalDisplay.dp2px(Float.parseFloat(number));
        } else {
            return Float.parseFloat(number);
        }
    }
}
