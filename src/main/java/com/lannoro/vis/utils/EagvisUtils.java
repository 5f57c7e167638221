package com.lannoro.vis.utils;

/**
 * 通用工具
 */
public class EagvisUtils {

    /**
     * 是否为非负整数，如 "35"；空串和 "3.5" 不是
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * 把 "命令:参数" 拆成 {命令, 参数}，参数（如 JSON）中的冒号保留；没有冒号时参数为空串
     */
    public static String[] toCommands(String text) {
        int idx = text.indexOf(':');
        if (idx < 0) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, idx), text.substring(idx + 1)};
    }
}
