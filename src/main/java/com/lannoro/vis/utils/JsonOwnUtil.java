package com.lannoro.vis.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonOwnUtil {

    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T toBeanFromJson(Class<T> cls, String json) {
        return GSON.fromJson(json, cls);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
