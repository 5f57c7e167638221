package com.lannoro.vis.applications.eagvisplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannoro.vis.applications.resources.model.MusicIo;

import java.util.ArrayList;
import java.util.Map;

/**
 * The player's preferences: song lists (as JSON) and the play/mute modes.
 */
public class SpUtil {

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("eagvisplayer", Context.MODE_PRIVATE);
    }

    /** Song lists by device IP; null when none was saved. */
    public static Map<String, ArrayList<MusicIo>> getMap(Context context, String key) {
        return GSON.fromJson(sp(context).getString(key, null), new TypeToken<Map<String, ArrayList<MusicIo>>>() {
        }.getType());
    }

    public static void putMap(Context context, String key, Map<String, ArrayList<MusicIo>> map) {
        sp(context).edit().putString(key, GSON.toJson(map)).commit();
    }

    /** A song list; null when none was saved. */
    public static ArrayList<MusicIo> getList2(Context context, String key) {
        return GSON.fromJson(sp(context).getString(key, null), new TypeToken<ArrayList<MusicIo>>() {
        }.getType());
    }

    public static void putList2(Context context, String key, ArrayList<MusicIo> list) {
        sp(context).edit().putString(key, GSON.toJson(list)).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }
}
