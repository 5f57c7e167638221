package com.lannoro.auto.business.amap.util

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson

/**
 * Description: gson单例
 */
object GsonCommon {
    // Gson对象
    val gson: Gson
        get() = GsonUtils.getGson()
}
