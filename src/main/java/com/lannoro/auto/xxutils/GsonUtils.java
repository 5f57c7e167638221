package com.lannoro.auto.xxutils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON helpers over one shared Gson, handing on to utilcode's GsonUtils.
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    public static Gson getGson() {
        return com.blankj.utilcode.util.GsonUtils.getGson();
    }

    public static Gson getInstance() {
        return getGson();
    }

    public static String toJson(Object object) {
        return com.blankj.utilcode.util.GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }
}
