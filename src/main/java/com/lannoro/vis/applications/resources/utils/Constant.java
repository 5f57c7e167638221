/*
 * Defines fixed names and integer ids for the built-in categories: navigation, music, phone,
 * radio, setting and resource. Each *_NAME string pairs with a *_CLASS id.
 */
package com.lannoro.vis.applications.resources.utils;

public class Constant {

    // 默认数据类型名字
    public static final String MAP_NAME = "DEFAULT_NAVIGATION";

    public static final String MUSIC_NAME = "DEFAULT_MUSIC";

    public static final String PHONE_NAME = "DEFAULT_PHONE";

    public static final String FM_NAME = "DEFAULT_RADIO";

    public static final String SET_NAME = "DEFAULT_SETTING";
    
    public static final String RESOURCE_NAME = "DEFAULT_RESOURCE";


    /**
     * Offsetting from 0 makes the category ids run from 1 to 6, so 0 is never used as a category.
     */
    private static final int BASE_CLASS = 0;

    // 地图
    public static final int MAP_CLASS = BASE_CLASS + 1;

    // 音乐
    public static final int MUSIC_CLASS = BASE_CLASS + 2;

    // 电话
    public static final int PHONE_CLASS = BASE_CLASS + 3;

    // 收音机
    public static final int FM_CLASS = BASE_CLASS + 4;

    // 设置
    public static final int SET_CLASS = BASE_CLASS + 5;

    //资源管理
    public static final int RESOURCE_CLASS = BASE_CLASS + 6;

}
